/*
 * Lets a user who signed in through Weibo pick a nickname, prefilled from the cached Weibo screen
 * name, and sends it to the core service as a USER_BASIC_INFO_MODIFY message. A text watcher turns
 * the "next step" action text blue and clickable only while the field has text. Clicking it builds
 * a request bundle whose PAGE is this fragment's TAG. The reply arrives as a broadcast of the same
 * action, and only replies with a matching PAGE are handled: type 0 moves on to email input, and
 * any other type shows the returned description. Navigation happens only once a register listener
 * has been set.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivator.activitys.LoginActivity;
import com.mivator.activitys.dialog.DialogFactory;
import com.mivator.application.XYApplication;
import com.mivator.main.R;
import com.mivator.service.manager.SettingManager;
import com.mivator.service.model.entity.User;
import com.mivator.service.model.entity.WeiboProfile;
import com.common.utils.ToastUtil;
import com.mivator.utils.UserCacheUtil;

public class SinaNickNameFragment extends BaseFragment implements View.OnClickListener{
	private static final String TAG = "SinaNickNameFragment";

	private EditText etNickName;
	private TextView agreement;
	
	private RelativeLayout mLeftLayout;
	private TextView mRightText;
	private TextView mTitle;
	private ProgressDialog operationDialog;
	
	/**
	 * Runs after every edit, including the setText in init, so a prefilled Weibo name enables the
	 * next-step text straight away.
	 */
	private TextWatcher NikeNameChangeListerner = new TextWatcher() {
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}
		@Override
		public void afterTextChanged(Editable s) {
			checkNextStatus();
		}
	};
	
	/**
	 * Set by the hosting activity through setOnRegisterListener; while it is null, navigation
	 * calls are skipped instead of failing.
	 */
	private LoginActivity.IRegisterListener mListerner;
	
	public void setOnRegisterListener(LoginActivity.IRegisterListener listerner) {
		mListerner = listerner;
	}
	
	@Override
	public int getLayoutId() {
		return R.layout.fragment_set_sina_nickname;
	}

	@Override
	public void createView(LayoutInflater inflater, ViewGroup container,	View parentView, Bundle savedInstanceState) {
		mTitle = (TextView) parentView.findViewById(R.id.actionbar_title_text_id);
		mLeftLayout = (RelativeLayout) parentView.findViewById(R.id.actionbar_left_layout_id);
		parentView.findViewById(R.id.agreement_id).setOnClickListener(this);
		etNickName = (EditText) parentView.findViewById(R.id.et_nikename);
		mRightText = (TextView) parentView.findViewById(R.id.actionbar_right_text_id);
		agreement = (TextView)parentView.findViewById(R.id.agreement_url);
		parentView.findViewById(R.id.actionbar_right_layout_id).setVisibility(View.GONE);
		
		etNickName.addTextChangedListener(NikeNameChangeListerner);
	}

	@Override
	public void init(Bundle savedInstanceState) {
		mRightText.setVisibility(View.VISIBLE);
		mRightText.setText(R.string.next_step);
		// Starts grey; checkNextStatus switches it to blue and clickable once the field holds
		// text.
		mRightText.setTextColor(getResources().getColor(R.color.xy_gray_l));
		
		mTitle.setText(R.string.intpu_nickname);
		
		etNickName.requestFocus();
		
		mLeftLayout.setOnClickListener(this);
		mRightText.setOnClickListener(this);
		agreement.setOnClickListener(this);
		
		operationDialog = DialogFactory.createIndetemineProgressDialog(getActivity(), null);
		// Expects a cached user; getWeibo may return null when there is no Weibo profile, and then
		// the field stays empty.
		User user = UserCacheUtil.getUser(getActivity());
		WeiboProfile weibo = user.getWeibo();
		if(weibo != null){
			String name = weibo.getScreenName();
			etNickName.setText(name);
		}
		showInputMethod();
		
		// Puts the caret after the prefilled name, e.g. a 6-character screen name leaves the caret
		// at index 6.
		etNickName.setSelection(etNickName.getText().length());
	}
	
	private void checkNextStatus() {
		// TextUtils.isEmpty checks only for zero length, so a name made of spaces still enables
		// the action.
		if (!TextUtils.isEmpty(etNickName.getText().toString())) {
			mRightText.setTextColor(getResources().getColor(R.color.xy_blue_l));
			mRightText.setClickable(true);
		} else {
			mRightText.setTextColor(getResources().getColor(R.color.xy_gray_l));;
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
	public void onReceive(String action, int type, Bundle bundle) {
		if (action.equals("USER_BASIC_INFO_MODIFY")) {
			updatePersonalInfo(type, bundle);
		}
	}
	
	private void updatePersonalInfo(final int type, Bundle bundle) {
		String page = bundle.getString("PAGE");
		// Every page that edits user info gets this same broadcast; comparing PAGE with TAG keeps
		// only replies to this fragment's own request.
		if (!TextUtils.isEmpty(page) && page.equals(TAG)) {
			if (type == 0) {
				//nickname saved, navigate to next step
				if (mListerner != null) {
					mListerner.onNavigationFragment(LoginActivity.NavigationEnum.INPUT_EMAIL);
				}
			} else {
				String desc = bundle.getString("VALUE");
				ToastUtil.showLongToastMessage(context, desc);
				// Makes the action clickable again so the user can change the name and retry after
				// a failure.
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
			operationDialog.setMessage(getString(R.string.set_input_nick));
			String nikeName = etNickName.getText().toString();
			
			Bundle bundle = new Bundle();
			// manager_tag routes the message to the settings manager in the core, and PAGE is
			// echoed back so updatePersonalInfo can recognise the reply.
			bundle.putString("manager_tag", SettingManager.TAG);
			bundle.putString("PAGE", TAG);
			bundle.putString("TYPE", "PERSONAL_INFO");
			bundle.putString("NIKE_NAME", nikeName);
			XYApplication.sendMessageToCore("USER_BASIC_INFO_MODIFY", bundle);
			break;
		// The agreement container and the link text both open the same agreement page.
		case R.id.agreement_id:
		case R.id.agreement_url:
			//navigation to agreement page
			if (mListerner != null) {
				mListerner.onNavigationFragment(LoginActivity.NavigationEnum.AGREEMENT);
			}
			break;

		default:
			break;
		}
	}
}
