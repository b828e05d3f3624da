/*
 * Collects a nickname and a gender during registration and submits them. It enables the action-bar
 * confirm image only while the nickname text and the gender label are non-empty. On confirm it
 * sends a USER_BASIC_INFO_MODIFY message to the core with PAGE set to this class's simple name. It
 * then waits for the matching broadcast; on result 0 it hides the form and asks the listener to
 * move to CHOOSE_AVATAR. createView must run before init, because init and the listeners use the
 * views it looks up. onResume pre-fills the form from the cached user, and onPause hides it again.
 */
package com.mivator.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivator.activitys.dialog.XyProgressBar;
import com.mivator.application.XYApplication;
import com.mivator.main.R;
import com.mivator.service.manager.SettingManager;
import com.mivator.service.model.entity.User;
import com.mivator.service.util.Logger;
import com.common.utils.ToastUtil;
import com.mivator.helper.InputValidator;
import com.common.utils.KeyboardUtils;
import com.mivator.utils.UserCacheUtil;

public class RegisterPersonalInfoFragment extends BaseFragment implements View.OnClickListener {
	private static final String TAG = RegisterPersonalInfoFragment.class.getSimpleName();

	private View leftLayout;  
	private View mRightLayout;
	private TextView mTitle;
	private ImageView rightImg;	
	private EditText etNikename;
	private EditText etEmail;

	
	private TextView tvGender;
	private AlertDialog genderDialog;
	private String nickName;
	private String email;
	/**
	 * The number sent as GENDER. The dialog stores the index of the picked item here. A value of 1
	 * is labelled popup_man and 0 popup_girl. It starts at 1, so a user who never opens the dialog
	 * submits 1.
	 */
	private int gender =new Integer(1);

	/**
	 * Set by the owning flow. While it is null, a successful reply neither hides the form nor
	 * navigates.
	 */
	private RegisterFromMobileMainFragment.IMobileRegister listerner;
	public void setOnListerner(RegisterFromMobileMainFragment.IMobileRegister listener){
		listerner = listener;
	}

	private LinearLayout rootView;
	private XyProgressBar mLoadingDialog;
	
	@Override
	public int getLayoutId() {
		return R.layout.fragment_set_personal_info;
	}

	@Override
	public void createView(LayoutInflater inflater,
			ViewGroup container, View parentView, Bundle savedInstanceState) {
		// onResume and hideRootView test this for null to tell whether createView has run yet.
		rootView = (LinearLayout) parentView.findViewById(R.id.root_view);
		
		leftLayout = parentView.findViewById(R.id.actionbar_left_layout_id);
		leftLayout.setOnClickListener(this);  
		// The left slot loses its background and image but keeps this click listener; onClick has
		// no case for its id, so its clicks reach the default branch.
		leftLayout.setBackgroundColor(0);
		((ImageView)leftLayout.findViewById(R.id.actionbar_left_image_id)).setImageBitmap(null);;
		mTitle = (TextView)parentView.findViewById(R.id.actionbar_title_text_id);
		// The right text and the first right image are hidden. The confirm control is image2
		// inside the right layout, which setNextStepButtonState drives.
		parentView.findViewById(R.id.actionbar_right_text_id).setVisibility(View.GONE);
		parentView.findViewById(R.id.actionbar_right_image_id).setVisibility(View.GONE);
		rightImg=(ImageView) parentView.findViewById(R.id.actionbar_right_image2_id);
		mRightLayout = (RelativeLayout)parentView.findViewById(R.id.actionbar_right_layout_id);
		mRightLayout.setOnClickListener(this);
		parentView.findViewById(R.id.gender_layout).setOnClickListener(this);
		etNikename=(EditText) parentView.findViewById(R.id.et_nikename);
		etEmail=(EditText) parentView.findViewById(R.id.et_email);
		tvGender=(TextView) parentView.findViewById(R.id.tv_gender);
	}

	@Override
	public void init(Bundle savedInstanceState) {
		// This needs getActivity() and the views from createView, since the dialog's item handler
		// writes to tvGender and reads etNikename.
		initGenderDialog();
		mTitle.setText(R.string.personal_info);
		etNikename.requestFocus();
		// Only the nickname field is watched. Email edits do not change the confirm state.
		etNikename.addTextChangedListener(nickNameChangeListerner);
		etNikename.setOnEditorActionListener(null);
		etNikename.setOnEditorActionListener(null);		
		// Created before any request can be sent. commitPersonalInfo shows it and onReceive
		// dismisses it.
		mLoadingDialog =new XyProgressBar(getActivity());
		// Confirm starts disabled until the watcher or the gender dialog sees a nickname.
		setNextStepButtonState(false);
		showInputMethod();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// The form is shown again only while the parent reports this class's simple name as the
		// current step. This restores everything hideRootView turned off.
		if(rootView != null && TAG.equals(RegisterFromMobileMainFragment.CURRENT_FRAGMENT_NAME)){
			rootView.setVisibility(View.VISIBLE);
			etNikename.setVisibility(View.VISIBLE);
			etEmail.setVisibility(View.VISIBLE);
			etNikename.setEnabled(true);
			etNikename.setClickable(true);
			etNikename.setFocusable(true);
			etNikename.setFocusableInTouchMode(true);
		}
		// Pre-fills the form from the cached user. Setting the nickname text fires the nickname
		// watcher, so a cached nickname plus a shown gender label enables confirm.
		User user = UserCacheUtil.getUser(getActivity());
		if (user!=null) {
			String nickName=user.getNickname();
			String email=user.getEmail();
			Integer gender=user.getGender();
			
			if (!TextUtils.isEmpty(nickName)) {
				etNikename.setText(nickName);
			}
			
			if (!TextUtils.isEmpty(email)) {
				etEmail.setText(email);
			}
			
			// A gender other than 0 or 1 leaves the gender label untouched.
			if (gender == 1) {
				tvGender.setText(R.string.popup_man);
			}else if (gender == 0) {
				tvGender.setText(R.string.popup_girl);
			}
		}
	}
	
	/**
	 * Hides the form and its edit fields and closes the keyboard, so that no input stays focused
	 * after leaving the step. This runs on every pause and before moving to the avatar step;
	 * onResume shows the form again while this step is still the current one.
	 */
	private void hideRootView(){
		if(rootView != null){
			rootView.setVisibility(View.GONE);
			etNikename.setFocusable(false);
			etNikename.setEnabled(false);
			etNikename.setClickable(false);
			etNikename.setVisibility(View.GONE);
			etEmail.setVisibility(View.GONE);
			KeyboardUtils.hideKeyboardIfActive(getActivity());
		}
	}

	/**
	 * The single-choice list preselects index 0. The dialog is not cancelable, so only picking an
	 * item or the dismiss in onPause closes it.
	 */
	private void initGenderDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setTitle(getString(R.string.register_choose_gender));
		builder.setCancelable(false);
		builder.setSingleChoiceItems(R.array.dialog_genders, 0,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						String genders[] = getResources().getStringArray(R.array.dialog_genders);
						Logger.d(TAG, "选择的性别是："+genders[which]);
						// The index is stored directly. For example, picking index 1 sets gender
						// to 1 and the label to popup_man.
						gender=which;
						tvGender.setText(gender==1?getString(R.string.popup_man):getString(R.string.popup_girl));						
						genderDialog.dismiss();
						String nickname = etNikename.getText().toString().trim();
						String email = etEmail.getText().toString().trim();
						// Only the nickname is checked here, because the gender label has just
						// been filled.
						if(TextUtils.isEmpty(nickname)){
							setNextStepButtonState(false);
						}else{
							setNextStepButtonState(true);
						}
					}
				});
		genderDialog = builder.create();
	}

	private TextWatcher nickNameChangeListerner = new TextWatcher() {
		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			String email = etEmail.getText().toString().trim();
			String tvg = tvGender.getText().toString().trim();
			// Trimming makes a nickname of only spaces count as empty, so confirm stays disabled.
			if (TextUtils.isEmpty(s.toString().trim())||TextUtils.isEmpty(tvg)) {
				setNextStepButtonState(false);
			} else {
				setNextStepButtonState(true);
			}
		}
	};
	
	private TextWatcher EmailChangeListerner = new TextWatcher() {
		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			String nickname = etNikename.getText().toString().trim();
			String tvg = tvGender.getText().toString().trim();
			if (TextUtils.isEmpty(s.toString().trim())||TextUtils.isEmpty(nickname)||TextUtils.isEmpty(tvg)) {
				setNextStepButtonState(false);
			} else {
				setNextStepButtonState(true);
			}
		}
	};

	@Override
	protected boolean isRegisterBroadcast(){
		return true;
	}

	@Override
	protected void setBroadcaseFilter(IntentFilter filter){
		// This is the same action name that commitPersonalInfo sends, so the reply comes back on
		// it.
		filter.addAction("USER_BASIC_INFO_MODIFY");
	}

	@Override
	public void onReceive(String action, int resultCode, Bundle bundle) {
		// The loading dialog is dismissed before the action is checked, so it also closes when a
		// reply is a failure.
		mLoadingDialog.dismiss();
		if(action.equals("USER_BASIC_INFO_MODIFY")){
			updatePersonalInfo(resultCode, bundle);
		}
	}
	

	private void updatePersonalInfo(int resultCode, Bundle bundle) {
		String page = bundle.getString("PAGE");		
		// Other screens may receive the same action. Only replies whose PAGE equals this class's
		// simple name are handled. Any result other than 0 shows the reply's VALUE text as a
		// toast.
		if(!TextUtils.isEmpty(page)){
			if(page.equals(TAG)){
				if(resultCode == 0){
					if(listerner != null){
						// The form is hidden and the keyboard closed before handing control to the
						// avatar step.
						hideRootView();
						listerner.onNavigationRegister(RegisterFromMobileMainFragment.MobileRegisterEnum.CHOOSE_AVATAR);
					}
				}else{
					String desc = bundle.getString("VALUE") ;
					ToastUtil.showLongToastMessage(context, desc);
				}
			}
		}
	}

	/**
	 * The right layout and image are always made visible. The flag only switches clickability and
	 * the drawable, so a disabled confirm stays on screen but ignores taps.
	 */
	private void setNextStepButtonState(boolean valuable) {
		mRightLayout.setVisibility(View.VISIBLE);
		rightImg.setVisibility(View.VISIBLE);
		if (valuable) {
			mRightLayout.setClickable(true);
			rightImg.setImageResource(R.drawable.selector_confirm_button_bg);
		} else {
			mRightLayout.setClickable(false);
			rightImg.setImageResource(R.drawable.confirm_disable);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.actionbar_right_layout_id :
				KeyboardUtils.hideKeyboard(getActivity());
				// The raw, untrimmed text is read here and kept in fields for commitPersonalInfo.
				nickName = etNikename.getText().toString();
				email = etEmail.getText().toString();
				commitPersonalInfo();
				break;
				
			case R.id.gender_layout :
				KeyboardUtils.hideKeyboard(getActivity());
				genderDialog.show();
				break;
			default :
				break;
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is swallowed on this step
		if(keyCode == KeyEvent.KEYCODE_BACK){
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	private boolean isValidateInfo(){
		boolean isValidaType = true;
		if(!InputValidator.isEmail(email)){
			ToastUtil.showShortToastMessage(context, "邮箱格式不正确");
			isValidaType=false;
		}
		return isValidaType;
	}

	private void commitPersonalInfo() {
		// The progress dialog stays up until onReceive gets a reply.
		mLoadingDialog.show();
		Bundle bundle = new Bundle();
		// manager_tag routes the message to SettingManager. PAGE lets updatePersonalInfo match the
		// reply to this screen.
		bundle.putString("manager_tag", SettingManager.TAG);
		bundle.putString("PAGE", TAG);
		bundle.putString("TYPE", "PERSONAL_INFO");
		bundle.putString("NIKE_NAME", nickName);
		bundle.putInt("GENDER", gender);
		XYApplication.sendMessageToCore("USER_BASIC_INFO_MODIFY", bundle);
	}

	@Override
	public void onPause() {
		super.onPause();
		Logger.d(TAG, "onPause()");
		// The null check covers a pause before init has built the dialog. Dismissing it keeps the
		// non-cancelable dialog from staying on screen.
		if(genderDialog != null){
			genderDialog.dismiss();
		}
		this.hideRootView();
	}
	
}
