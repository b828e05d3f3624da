/*
 * Registration step that collects an email address. A text watcher recolours the "next" text as
 * the field changes. Tapping next validates the address and sends a USER_BASIC_INFO_MODIFY request
 * to the core, tagged with this page. The reply arrives as a broadcast with the same action.
 * Replies for this page either hand navigation to the listener or show the error text.
 */
package com.mivator.fragment;

import android.app.ProgressDialog;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivator.activitys.LoginActivity;
import com.mivator.activitys.dialog.DialogFactory;
import com.mivator.application.XYApplication;
import com.mivator.main.R;
import com.mivator.service.manager.SettingManager;
import com.common.utils.ToastUtil;
import com.mivator.helper.InputValidator;

/**
 * @ClassName: InputEmailFragment
 * @Description: 输入email页面
 */

public class InputEmailFragment extends BaseFragment implements View.OnClickListener {

	/**
	 * Also sent as PAGE in the request and used to match the reply, so the two must stay equal.
	 */
	private static final String TAG = "InputEmailFragment";

	private ProgressDialog operationDialog;
	private LinearLayout agreementLayout;
	private EditText etEmail;
	private EditText mRegisterPassword;
	private TextView agreement;
	
	private TextView mTitle;
	private ImageView mLeftImage;
	private TextView mRightText;
	
	/**
	 * Optional; while it is null, a successful reply does nothing.
	 */
	private LoginActivity.IRegisterListener mListerner;
	
	private TextWatcher EmailChangeListerner = new TextWatcher() {
	
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {

		}
		
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {

		}

		@Override
		public void afterTextChanged(Editable s) {
			// Runs after every edit, so the next button's colour and clickability follow each
			// keystroke.
			checkNextStatus();
		}
	};
	
	public void setOnRegisterListener(LoginActivity.IRegisterListener l) {
		mListerner = l;
	}
	

	@Override
	public int getLayoutId() {
		return R.layout.fragment_set_sina_nickname;
	}

	@Override
	public void createView(LayoutInflater inflater, ViewGroup container, View parentView, Bundle savedInstanceState) {

		mTitle = (TextView)parentView.findViewById(R.id.actionbar_title_text_id);
		agreement = (TextView)parentView.findViewById(R.id.agreement_id); 
		etEmail = (EditText)parentView.findViewById(R.id.et_nikename);
		mRightText = (TextView)parentView.findViewById(R.id.actionbar_right_text_id);
		
		parentView.findViewById(R.id.agreement_layout).setVisibility(View.GONE);
		
		parentView.findViewById(R.id.actionbar_right_layout_id).setVisibility(View.GONE);
		
		parentView.findViewById(R.id.actionbar_left_layout_id).setOnClickListener(this);
 
	}

	@Override
	public void init(Bundle savedInstanceState) {
		agreement.setVisibility(View.VISIBLE);
		agreement.setText(getString(R.string.intpu_your_email_tips));
		etEmail.requestFocus();
		etEmail.setHint(getString(R.string.intpu_your_email));
		
		mTitle.setText(R.string.intpu_email);
		mRightText.setVisibility(View.VISIBLE);
		mRightText.setText(R.string.next_step);
		mRightText.setTextColor(getResources().getColor(R.color.black));
		// setOnClickListener makes the view clickable, so next can be tapped before any typing; an
		// empty field then fails isEmail and shows the invalid-email toast.
		mRightText.setOnClickListener(this);

		// Created with no message; the click handler sets its text.
		operationDialog = DialogFactory.createIndetemineProgressDialog(getActivity(), null);
		etEmail.addTextChangedListener(EmailChangeListerner);
		
		showInputMethod();

	}


	private void checkNextStatus() {
		// Only checks for emptiness; the format is checked on click.
		if (!TextUtils.isEmpty(etEmail.getText().toString())) {  
			mRightText.setTextColor(getResources().getColor(R.color.xy_blue_l));
			mRightText.setClickable(true);
			
		} else {
			mRightText.setTextColor(getResources().getColor(R.color.xy_gray_l));
			mRightText.setClickable(false);
		}
	}

	@Override
	protected boolean isRegisterBroadcast() {
		return true;
	}

	@Override
	protected void setBroadcaseFilter(IntentFilter filter) {
		filter.addAction("USER_BASIC_INFO_MODIFY");
	}

	@Override
	public void onReceive(String action, int dataType, Bundle data) {
		// The action string must not be null, since equals is called on it.
		if(action.equals("USER_BASIC_INFO_MODIFY")){
			updatePersonalInfo(dataType, data);
		}
	}

	/**
	 * 处理本页提交邮箱的结果：成功则进入推荐关注页，失败则提示错误
	 */
	private void updatePersonalInfo(int type, Bundle data) {
		// The reply must carry PAGE; replies tagged for other pages are ignored.
		String page = data.getString("PAGE");
		if (!TextUtils.isEmpty(TAG) && page.equals(TAG)) {
			// Type 0 means success; any other type carries an error description in VALUE.
			if (type == 0) {
				
				if (mListerner != null) {
					mListerner.onNavigationFragment(LoginActivity.NavigationEnum.RECOMMENT_FOLLOW);
				}
			} else {
				String desc = data.getString("VALUE");
				ToastUtil.showLongToastMessage(context, desc);
				// Makes next tappable again after a failed reply.
				mRightText.setClickable(true);	
			}
		}
	}

	
	
	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		
		case R.id.actionbar_left_layout_id:
			
			finish();
			
			break;
			
		case R.id.actionbar_right_text_id:
			
			boolean email = InputValidator.isEmail(etEmail.getText().toString());
			
			if(email){
				
				operationDialog.setMessage(getString(R.string.set_input_nick));
	
				String emailStr = etEmail.getText().toString();
				
				Bundle bundle = new Bundle();
				// The bundle names SettingManager as the handler and carries the page tag, the
				// field type and the value.
				bundle.putString("manager_tag", SettingManager.TAG);
				bundle.putString("PAGE", TAG);
				bundle.putString("TYPE", "EMAIL");
				bundle.putString("EMAIL", emailStr);
				// The result comes back asynchronously through onReceive.
				XYApplication.sendMessageToCore("USER_BASIC_INFO_MODIFY", bundle);
				
			}else {
				
				ToastUtil.showShortToastMessage(context, getString(R.string.email_illegal));
				
			}
			break;
			
		default:
			break;
		}
		

	}

}
