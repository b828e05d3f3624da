/*
 * Runs the SMS-code step of mobile registration: the user types the code that was sent, can ask
 * for a new one, and confirms it. The host must call the setters for the number, password and
 * listener before the view starts, because executeInit reads them. Confirming sends
 * CHECK_REGISTER_SMS_VERIFICATION and resending sends REG_SMS_CODE, both through
 * XYApplication.sendMessageToCore. The results come back through onReceive for the two actions
 * listed in setBroadcaseFilter. A 60-second SMSCountDown keeps the resend button locked, and the
 * confirm control is enabled only while the input holds non-blank text.
 */
package com.mivator.fragment;

import android.content.IntentFilter;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivator.activitys.dialog.XyProgressBar;
import com.mivator.application.XYApplication;
import com.mivator.main.R;
import com.mivator.service.manager.LoginManager;
import com.mivator.service.util.LocalStringUtils;
import com.mivator.service.util.Logger;
import com.mivator.ui.util.SpannableStringUtil;
import com.common.utils.ToastUtil;
import com.common.utils.KeyboardUtils;

public class RegisterSMSVerifyFragment extends BaseFragment implements View.OnClickListener{

	private static final String TAG = "RegisterSMSVerifyFragment";
	private TextView mMobileTextView;
	private TextView mTitle;
	private EditText mVerificationEdittext;
	private Button btnRepeatSms;//重新发送短信按钮
	private String mMobileNumber;
	private String pwdStr;
	private XyProgressBar mProgressBar;
	private RelativeLayout mRightLayout;
	private ImageView rightImg;

	private String verifyCode;

	private SMSCountDown smsCountDown;//验证倒计时

	/**
	 * 回调Listener
	 */
	private RegisterFromMobileMainFragment.IMobileRegister mListerner;
	/**
	 * The listener is only called when verification succeeds, to move to the personal-info step;
	 * if it is null, success only cancels the countdown.
	 */
	public void setOnListerner(RegisterFromMobileMainFragment.IMobileRegister listerner){
		this.mListerner = listerner;
	}

	/**
	 * Must be set before executeInit runs, since it is shown in the view and sent as VALUE in both
	 * the verify and resend requests.
	 */
	public void setMobileNumber(String mobileNumber){
		mMobileNumber = mobileNumber;
	}

	/**
	 * Sent as VALUE_1 only in the resend request.
	 */
	public void setPassWord(String pwdStr){
		this.pwdStr = pwdStr;
	}

	private TextView tvVerificationCode;


	@Override
	public void createView(LayoutInflater inflater, ViewGroup container, View parentView, Bundle savedInstanceState) {
		//绑定title事件
		mMobileTextView = (TextView)parentView.findViewById(R.id.mobile_number_id);
		parentView.findViewById(R.id.actionbar_left_layout_id).setOnClickListener(this);
		// The first right image is hidden; the second right image inside mRightLayout serves as
		// the confirm control.
		parentView.findViewById(R.id.actionbar_right_image_id).setVisibility(View.GONE);
		mTitle = (TextView) parentView.findViewById(R.id.actionbar_title_text_id);

		rightImg = (ImageView)parentView.findViewById(R.id.actionbar_right_image2_id);
		rightImg.setVisibility(View.VISIBLE);
		rightImg.setImageResource(R.drawable.selector_confirm_button_bg);
		mRightLayout = (RelativeLayout) parentView.findViewById(R.id.actionbar_right_layout_id);
		mRightLayout.setOnClickListener(this);
		mRightLayout.setVisibility(View.VISIBLE);

		//绑定验证编辑事件
		mVerificationEdittext = (EditText)parentView.findViewById(R.id.check_verification_text_id);
		btnRepeatSms = (Button) parentView.findViewById(R.id.btn_repeat_send_sms);
		tvVerificationCode = (TextView) parentView.findViewById(R.id.sms_verify_title);
	}


	@Override
	public int getLayoutId() {
		return R.layout.fragment_register_verify_smscode;
	}

	@Override
	public void onStart() {
		super.onStart();
		Logger.d(TAG, "onStart");
		if(getActivity()==null){
			Logger.d(TAG, "onStart getActivity() is null");
		} else {
			Logger.d(TAG, "onStart getActivity() is not null");
		}
		// executeInit runs from both onStart and init. The isEnabled guard in setSendSmsFaild
		// stops a running countdown from being restarted, because the resend button stays disabled
		// while it ticks.
		executeInit();
	}

	@Override
	public void init(Bundle savedInstanceState) {
		Logger.d(TAG, "init");
		if(getActivity()==null){
			Logger.d(TAG, "init getActivity() is null");
		} else {
			Logger.d(TAG, "init getActivity() is not null");
		}
		executeInit();
	}

	private void executeInit(){
		// A new progress dialog is made on each init; checkRegisterVerifyCode shows it and
		// onReceive dismisses it.
		mProgressBar = new XyProgressBar(getActivity());
		mMobileTextView.setText(mMobileNumber);
		mTitle.setText(R.string.input_verification_code);
		//绑定事件
		btnRepeatSms.setOnClickListener(this);
		mVerificationEdittext.addTextChangedListener(mTextWatcher);
		mVerificationEdittext.requestFocus();
		mVerificationEdittext.setCursorVisible(true);
		mVerificationEdittext.setSelection(0);
		mVerificationEdittext.setOnEditorActionListener(onEditorActionListener);

		String txt = getString(R.string.ensure_mobile_number_tip);
		int color = context.getResources().getColor(R.color.xy_blue);
		// Highlights a character range of the tip in xy_blue.
		SpannableString ss = SpannableStringUtil.highlightText(txt, 6, 11, color);
		tvVerificationCode.setText(ss);

		// Locks resend for the first 60 seconds after the page opens.
		setSendSmsFaild();//开始重新发送验证码的倒计时
		// Confirm starts disabled; the text watcher enables it once non-blank text is entered.
		setNextStepButtonState(false);
		showInputMethod();
	}

	private void setSendSmsFaild(){
		// Starts a countdown only when resend is enabled, that is on first entry, after onFinish,
		// or after the back button. 60 * 1000 ms with 1000 ms ticks gives about sixty label
		// updates.
		if(btnRepeatSms.isEnabled()){
			smsCountDown = new SMSCountDown(60 * 1000, 1000);
			smsCountDown.start();
			btnRepeatSms.setBackgroundResource(R.drawable.big_button_pressed);
			btnRepeatSms.setEnabled(false);
		}
	}

	private TextView.OnEditorActionListener onEditorActionListener = new TextView.OnEditorActionListener() {
		@Override
		public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
			// Only the Done action submits. Returning false leaves the event unconsumed, so the
			// IME's default handling still runs.
			if(actionId == EditorInfo.IME_ACTION_DONE){
				registerNextPage();
			}
			return false;
		}
	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.actionbar_left_layout_id:
				// Leaving re-enables resend and stops the timer so its callbacks stop changing the
				// button.
				btnRepeatSms.setEnabled(true);
				smsCountDown.cancel();
				finish();
				break;
			case R.id.actionbar_right_layout_id://下一步
				registerNextPage();
				break;
			case R.id.btn_repeat_send_sms:
				resendVerifyCode();
				break;
			default:
				break;
		}
	}

	private  void registerNextPage(){
		KeyboardUtils.hideKeyboard(getActivity());
		// The input is trimmed, so whitespace-only input gets the "code cannot be empty" toast.
		// This check is needed because the IME Done path bypasses the disabled confirm layout.
		verifyCode = mVerificationEdittext.getText().toString().trim();
		if(!TextUtils.isEmpty(verifyCode)){
			checkRegisterVerifyCode();
		}else{
			ToastUtil.showShortToastMessage(context,"验证码不能为空");
		}
	}

	/*
	 * 验证注册验证码
	 */
	private void checkRegisterVerifyCode(){
		// The dialog stays up until any registered action reaches onReceive.
		mProgressBar.show();
		Bundle mBundle = new Bundle();
		mBundle.putString("manager_tag", LoginManager.TAG);
		mBundle.putString("VALUE", mMobileNumber);
		mBundle.putString("VALUE_1", verifyCode);
		// The answer comes back asynchronously in onReceive under this same action name.
		XYApplication.sendMessageToCore("CHECK_REGISTER_SMS_VERIFICATION", mBundle);
	}

	/*
	 * 请求获取手机号验证码
	 */
	private void resendVerifyCode(){
		Bundle mBundle = new Bundle();
		mBundle.putString("manager_tag", LoginManager.TAG);
		mBundle.putString("VALUE", mMobileNumber);
		mBundle.putString("VALUE_1", pwdStr);
		// PAGE carries this fragment's TAG with the request.
		mBundle.putString("PAGE", TAG);
		XYApplication.sendMessageToCore("REG_SMS_CODE", mBundle);

		//重新请求的时候设置button无效状态
		setSendSmsFaild();
	}

	@Override
	protected boolean isRegisterBroadcast() {
		// Returning true makes the base class register a receiver using the filter below.
		return true;
	}

	@Override
	protected void setBroadcaseFilter(IntentFilter intentFilter) {
		//手机号验证码
		intentFilter.addAction("REG_SMS_CODE");
		//验证注册验证码
		intentFilter.addAction("CHECK_REGISTER_SMS_VERIFICATION");
	}

	private TextWatcher mTextWatcher = new TextWatcher() {
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {

		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {

		}

		@Override
		public void afterTextChanged(Editable s) {
			allowExecuteNext(s.toString());
		}
	};

	private void allowExecuteNext(String text){
		// Trimming means whitespace-only text keeps confirm disabled.
		if(!TextUtils.isEmpty(text.toString().trim())){
			setNextStepButtonState(true);
		}else{
			setNextStepButtonState(false);
		}
	}


	@Override
	public void onReceive(String action, int status, Bundle mBundle) {
		// The dialog is dismissed for both actions, including REG_SMS_CODE, which never showed it.
		mProgressBar.dismiss();
		mBundle.getString("PAGE");

		if(action.equals("CHECK_REGISTER_SMS_VERIFICATION")){
			// Status 0 means success for both actions.
			if(status == 0){
				if (mListerner != null) {
					mVerificationEdittext.setVisibility(View.GONE);
					mListerner.onNavigationRegister(RegisterFromMobileMainFragment.MobileRegisterEnum.PERSONAL_INFO);
				}

				if(smsCountDown != null){
					// A failure while cancelling is logged instead of stopping the success path.
					try{
						smsCountDown.cancel();
					}catch (Exception e){
						Logger.e(TAG, "smsCountDown.cancel()", e);
					}
				}
			}else{
				String verifyResultInfo = mBundle.getString("VALUE");
				// The server message in VALUE is shown if present; otherwise the generic
				// verification_failed text is used.
				if(LocalStringUtils.isEmpty(verifyResultInfo)){
					verifyResultInfo = getString(R.string.verification_failed);
				}
				ToastUtil.showShortToastMessage(getActivity(), verifyResultInfo);
			}
		}else if(action.equals("REG_SMS_CODE")){
			if(status == 0){
				Logger.d(TAG, "发送成功");
			}else{
				String message = mBundle.getString("VALUE");
				int code = mBundle.getInt("CODE");
				Logger.d(TAG, "验证码失败code:" + code);
				// CODE -2 shows the net_error_1 text. Any other failure shows the returned
				// message, or send_verifycode_fail when none came back.
				if(code == -2){
					ToastUtil.showShortToastMessage(getActivity(), getString(R.string.net_error_1));
				}else {
					if(!TextUtils.isEmpty(message)){
						ToastUtil.showShortToastMessage(getActivity(), message);
					}else{
						ToastUtil.showShortToastMessage(getActivity(), getString(R.string.send_verifycode_fail));
					}
				}
				Logger.d(TAG, "发送失败");
			}
		}
	}

	//设置下一步按钮状态
	private void setNextStepButtonState(boolean enable) {
		// Both views stay visible in either state; only the image and the layout's clickability
		// change.
		mRightLayout.setVisibility(View.VISIBLE);
		rightImg.setVisibility(View.VISIBLE);
		if (enable) {
			mRightLayout.setClickable(true);
			rightImg.setImageResource(R.drawable.selector_confirm_button_bg);
		} else {
			mRightLayout.setClickable(false);
			rightImg.setImageResource(R.drawable.confirm_disable);
		}
	}



	@Override
	public void onDestroy() {
		super.onDestroy();
		// The null check is needed because smsCountDown exists only if setSendSmsFaild actually
		// started one.
		if(smsCountDown != null){
			smsCountDown.cancel();
		}
	}

	@Override public void onResume() {
		super.onResume();
		// Recomputes the confirm state from the current text, which may be present again when the
		// fragment resumes.
		if(mVerificationEdittext != null){
			allowExecuteNext(mVerificationEdittext.getText().toString());
		}
	}

	/**
	 * 短信验证倒计时
	 */
	class SMSCountDown extends CountDownTimer {
		public SMSCountDown(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onTick(long millisUntilFinished) {
			try{
				// Integer division floors the seconds: 59500 ms remaining is shown as 59.
				int time = (int)(millisUntilFinished / 1000);
				btnRepeatSms.setText(getString(R.string.renew_request_verification_code, time));
				// Disabled again on every tick, which also overrides the enable done by the back
				// button if the timer is still running.
				btnRepeatSms.setEnabled(false);
				btnRepeatSms.setTextColor(getResources().getColor(R.color.xy_gray_m));
			}catch (Exception e){
				Logger.e(TAG, "onTick", e);
			}
		}

		@Override
		public void onFinish() {
			try{
				// Restores the normal background and label and re-enables resend, so the next
				// setSendSmsFaild call can start a new countdown.
				btnRepeatSms.setBackgroundResource(R.drawable.big_btn_background);
				btnRepeatSms.setEnabled(true);
				btnRepeatSms.setText(getString(R.string.renew_request_verification_code_2));
				btnRepeatSms.setTextColor(getResources().getColor(R.color.xy_blue_l));
			}catch (Exception e){
				Logger.e(TAG, "onFinish", e);
			}
		}
	}
}
