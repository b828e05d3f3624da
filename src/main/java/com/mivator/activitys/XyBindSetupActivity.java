/*
 * Shows and manages the account's phone, Sina Weibo and WeChat bindings. init reads the cached
 * User once to set the three binding flags, and onResume redraws the rows from those flags. Clicks
 * then open a binding screen, ask the user to bind a phone first, or open an unbind confirmation.
 * A confirmed unbind shows a progress bar and posts a message to the core. The UNBIND_* broadcast
 * replies clear the matching profile in the cached user and reset the flag, while successful bind
 * screens report back through onActivityResult.
 */
package com.mivator.activitys;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.mivator.activitys.dialog.DialogFactory;
import com.mivator.activitys.dialog.XyProgressBar;
import com.mivator.application.XYApplication;
import com.mivator.bind_weibo.XyBindWeiboActivity;
import main.mmwork.com.mmworklib.utils.ThreadUtils;
import com.mivator.main.R;
import com.mivator.service.cache.model.XyKeyValueModel;
import com.mivator.service.manager.SettingManager;
import com.mivator.service.manager.UserManager;
import com.mivator.service.model.entity.User;
import com.mivator.service.util.LocalStringUtils;
import com.common.utils.ToastUtil;
import com.mivator.utils.UserCacheUtil;

public class XyBindSetupActivity extends BaseActivity implements
		View.OnClickListener {
	private TextView phoneTxt;
	private TextView wechatTxt;
	private TextView sinaTxt;
	private Button sinaBtn;
	private Button wechatBtn;
	private Button phoneBtn;
	private AlertDialog logoutConfirmDialog;
	private AlertDialog weixinConfirmDialog;
	private boolean isBind;
	private boolean isBindWeibo;
	private boolean isBindWechat;
	private XyProgressBar mLoadingBar;
	/**
	 * Shared WeChat API handle created from the application context when the class loads; here it
	 * is used to check whether the WeChat client is installed before the WeChat flow starts.
	 */
	private static IWXAPI api = WXAPIFactory.createWXAPI(ThreadUtils.getAppContext(), "YOUR_WECHAT_APP_ID");
	private RelativeLayout llBindIndfo;

	/**
	 * Runs when the Weibo unbind confirmation is accepted. It shows the progress bar before
	 * sending, so the reply in onReceive has a dialog to dismiss.
	 */
	private DialogFactory.OnConfirmClickListener confirmClickListener = new DialogFactory.OnConfirmClickListener() {

		@Override
		public void onConfirmClick(DialogInterface dialog, int which) {
			processDialog();
			unbindWeibo();
		}
	};
	private DialogFactory.OnConfirmClickListener weixinconfirmClickListener = new DialogFactory.OnConfirmClickListener() {

		@Override
		public void onConfirmClick(DialogInterface dialog, int which) {
			processDialog();
			unbindWeixin();
		}
	};

	/**
	 * onActivityResult compares resultCode, not requestCode, against the first two values;
	 * XyBindWechatActivity finishes with result code 2, which equals REQUEST_CODE_BIND_WECHAT.
	 */
	public static final int REQUEST_CODE_BIND_SINA_WEIBO = 1;
	public static final int REQUEST_CODE_BIND_WECHAT = 2;
	public static final int REQUEST_CODE_BIND_WECHAT_PHONE = 3;
	public static final int REQUEST_CODE_UPLOAD_ADDRESS = 0;

	@Override
	protected void findViewById() {
		phoneBtn = (Button) findViewById(R.id.bind_phone_btn_id);
		phoneTxt = (TextView) findViewById(R.id.bind_phone_txt_id);
		llBindIndfo = (RelativeLayout) findViewById(R.id.ll_bind_info);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_bind_setup;
	}

	@Override
	protected void initTitle() {
		super.initTitle();
		mActionBarRightLayout.setVisibility(View.GONE);

	}

	@Override
	protected boolean isShowRightImage() {
		return true;
	}

	@Override
	protected void init() {
		setActionBarTitleId(R.string.bind);
		// Both confirmation dialogs are built once here with the same warning text and differ only
		// in the listener that runs on confirm.
		logoutConfirmDialog = DialogFactory.createConfirmDialog(context, "",
				getString(R.string.unbind_mobile_warning), confirmClickListener);
		weixinConfirmDialog = DialogFactory.createConfirmDialog(context, "",
				getString(R.string.unbind_mobile_warning), weixinconfirmClickListener);

		// A null nested profile leaves its flag at the field default, false. A profile that exists
		// but has an empty number or name also sets false, so only a non-empty value counts as
		// bound.
		User user = UserCacheUtil.getUser(this);
		if (null != user.getBindingMobile()) {
			if (!TextUtils.isEmpty(user.getBindingMobile().getMobileNumber())) {
				isBind = true;
			} else {
				isBind = false;
			}
		}
		if (null != user.getWeibo()) {
			if (!TextUtils.isEmpty(user.getWeibo().getScreenName())) {
				isBindWeibo = true;
			} else {
				isBindWeibo = false;
			}
		}
		if (null != user.getWeChat()) {
			if (!TextUtils.isEmpty(user.getWeChat().getNickname())) {
				isBindWechat = true;
			} else {
				isBindWechat = false;
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		
		// These views inside the bound-info panel are looked up on every resume, and the
		// change-mobile button gets its listener each time, whether the panel is shown or not.
		TextView tvBoundMobile = (TextView) llBindIndfo.findViewById(R.id.tv_bound_mobile_info);
		RelativeLayout rLayout = (RelativeLayout) llBindIndfo.findViewById(R.id.bind_password_id);
		Button btChangeMobile = (Button) llBindIndfo.findViewById(R.id.bt_change_mobile);
		btChangeMobile.setOnClickListener(this);
		User user = UserCacheUtil.getUser(this);
		// When a phone is bound, the phone button gets no listener here and the panel with the
		// number and the password row is shown. Otherwise only the phone button is wired, and it
		// leads to XyBindPhoneActivity.
		if (isBind) {
			phoneTxt.setText(user.getBindingMobile().getMobileNumber());
			phoneBtn.setText(R.string.bind_main_count);
			phoneBtn.setTextColor(getResources().getColor(R.color.gray));
			phoneBtn.setBackgroundColor(getResources().getColor(R.color.white));
			llBindIndfo.setVisibility(View.VISIBLE);
			tvBoundMobile.setText("本机号码 " + user.getBindingMobile().getMobileNumber());
			rLayout.setOnClickListener(this);
		}else{
			phoneBtn.setOnClickListener(this);
			
		}
		
		
		// The Weibo and WeChat views are assigned here rather than in findViewById, so onReceive
		// and onActivityResult update the instances set by the latest resume.
		sinaBtn = (Button) findViewById(R.id.bind_sina_btn_id);
		sinaTxt = (TextView) findViewById(R.id.bind_sina_txt_id);

		if (isBindWeibo) {
			sinaBtn.setText(R.string.unbind);
			sinaTxt.setText("(" + user.getWeibo().getScreenName() + ")");
		} else {
			sinaBtn.setText(R.string.bind_yet);
			sinaTxt.setText("");
		}
		sinaBtn.setOnClickListener(this);

		wechatBtn = (Button) findViewById(R.id.bind_wechat_btn_id);
		wechatTxt = (TextView) findViewById(R.id.bind_wechat_txt_id);
		if (isBindWechat) {
			wechatBtn.setText(R.string.unbind);
			wechatTxt.setText("(" + user.getWeChat().getNickname() + ")");
		} else {
			wechatBtn.setText(R.string.bind_yet);
			wechatTxt.setText("");
		}
		wechatBtn.setOnClickListener(this);
	}

	@Override
	protected boolean isRegisterBroadcast() {
		return true;
	}

	@Override
	protected void setBroadcaseFilter(IntentFilter intentFilte) {
		// Only the Weibo and WeChat unbind replies are registered for this screen.
		intentFilte.addAction("UNBIND_WEIBO");
		intentFilte.addAction("UNBIND_WEIXIN");
	}

	@Override
	public void onReceive(String action, int code, Bundle receiver) {
		// Dismissed first, for success and failure alike, so a reply always clears the progress
		// bar.
		cancelLoadingDialog();
		// Code 0 is success: the matching binding is set to null in the cached User and saved
		// through UserManager, the row goes back to the unbound text, and the flag is cleared so
		// the next click offers binding again.
		if (code == 0) {
			if (action.equals("UNBIND_MOBILE")) {
				llBindIndfo.setVisibility(View.GONE);
				phoneTxt.setText("");
				phoneBtn.setText(R.string.bind_yet);
				User user = UserCacheUtil.getUser(this);
				user.setBindingMobile(null);
				UserManager.saveUserInfo(this, user);
				isBind = false;
			} else if (action.equals("UPLOAD_ADDRESS")) {

			} else if (action.equals("UNBIND_WEIBO")) {
				sinaBtn.setText(R.string.bind_yet);
				sinaTxt.setText("");
				User user = UserCacheUtil.getUser(this);
				user.setWeibo(null);
				UserManager.saveUserInfo(this, user);
				isBindWeibo = false;
			} else if (action.equals("UNBIND_WEIXIN")) {
				wechatBtn.setText(R.string.bind_yet);
				wechatTxt.setText("");
				User user = UserCacheUtil.getUser(this);
				user.setWeChat(null);
				UserManager.saveUserInfo(this, user);
				isBindWechat = false;
			}
		} else {
			// On failure nothing changes except a toast with the reply's "VALUE" text, or
			// common_failed when that is empty.
			String value = receiver.getString("VALUE");
			if (LocalStringUtils.isEmpty(value)) {
				value = getString(R.string.common_failed);
			}
			ToastUtil.showShortToastMessage(XyBindSetupActivity.this, value);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bind_phone_btn_id:
			// An already bound phone makes this click do nothing; changing the number goes through
			// bt_change_mobile instead.
			if (!isBind) {
				Intent intent = new Intent(this, XyBindPhoneActivity.class);
				startActivity(intent);
			}
			break;
		case R.id.bind_sina_btn_id:
			// Binding Weibo needs a bound phone. Without one, a dialog offers to open
			// XyBindPhoneActivity; with one, XyBindWeiboActivity is started for a result with
			// request code 1. If Weibo is already bound, the unbind confirmation is shown instead.
			if (!isBindWeibo) {
				if (!isBind) {
					new AlertDialog.Builder(context)
							.setTitle(R.string.bind_wechat_tips)
							.setPositiveButton(R.string.bind_phone_first,
									new DialogInterface.OnClickListener() {
										@Override
										public void onClick(
												DialogInterface dialog,
												int which) {
											startActivity(new Intent(
													XyBindSetupActivity.this,
													XyBindPhoneActivity.class));
										}
									})
							.setNegativeButton(R.string.xy_cancel_like,
									new DialogInterface.OnClickListener() {
										@Override
										public void onClick(
												DialogInterface dialog,
												int which) {
										}
									}).show();
				} else {
					startActivityForResult(new Intent(
							XyBindSetupActivity.this, XyBindWeiboActivity.class),
							1);
				}
			} else {
				logoutConfirmDialog.show();
			}
			break;
			
		case R.id.bind_wechat_btn_id:
			// WeChat follows the same rules as Weibo but first needs the WeChat client installed;
			// if it is missing, a short toast is shown and nothing else happens.
			boolean isInstalled =api.isWXAppInstalled();
			if(isInstalled) {
				if (!isBindWechat) {
					if (!isBind) {
						new AlertDialog.Builder(context)
						.setTitle(R.string.bind_wechat_tips)
						.setPositiveButton(R.string.bind_phone_first,
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(
											DialogInterface dialog,
											int which) {
										startActivity(new Intent(
												XyBindSetupActivity.this,
												XyBindPhoneActivity.class));
									}
								})
						.setNegativeButton(R.string.xy_cancel_like,
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(
											DialogInterface dialog,
											int which) {
									}
								}).show();
					} else {
						startActivityForResult(new Intent(
								XyBindSetupActivity.this, XyBindWechatActivity.class),
								REQUEST_CODE_BIND_WECHAT);
					}
				}else {
					weixinConfirmDialog.show();
				}
			}else {
				Toast.makeText(context, "未安装微信客户端", Toast.LENGTH_SHORT).show();
			}
			
			break;
		case R.id.contacts_id:
			Intent intent2 = new Intent(this, ContactsActivity.class);
			startActivityForResult(intent2, REQUEST_CODE_UPLOAD_ADDRESS);
			break;
		case R.id.bind_password_id:
			Intent intent3 = new Intent(this, XyBindPhoneChangePWActivity.class);
			startActivity(intent3);
			break;
		// Opens the same phone-binding screen in change-number mode, marked by the
		// INTENT_FLAG_CHANGE_MOBILE extra.
		case R.id.bt_change_mobile:
			Intent intent4 = new Intent(this, XyBindPhoneActivity.class);
			intent4.putExtra("INTENT_FLAG_CHANGE_MOBILE",
					"INTENT_FLAG_CHANGE_MOBILE");
			startActivity(intent4);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only results with RESULT true update the row, and the branch is picked by resultCode.
		// For example, XyBindWechatActivity finishing with setResult(2, ...) lands in the WeChat
		// branch and shows its "NAME" in parentheses. The cached User is not written here;
		// XyBindWechatActivity saves it itself.
		if (null != data && data.getBooleanExtra("RESULT", false)) {
				if(resultCode == REQUEST_CODE_BIND_SINA_WEIBO){
				String sinaNickname = data.getStringExtra("NAME");
				sinaBtn.setText(R.string.unbind);
				sinaTxt.setText("(" + sinaNickname + ")");
				isBindWeibo = true;
				}else if(resultCode == REQUEST_CODE_BIND_WECHAT){
					String wechatNickname = data.getStringExtra("NAME");
					wechatBtn.setText(getString(R.string.unbind));
					wechatTxt.setText("(" + wechatNickname + ")");
					isBindWechat = true;
				}
		}
	}

	private void unbindMobile() {
		Bundle args = new Bundle();
		args.putString("manager_tag", SettingManager.TAG);
		XyKeyValueModel model = (XyKeyValueModel) UserCacheUtil.getUserSetting().get(
				"UploadAddressState");
		model.boolValue = false;
		args.putParcelable("VALUE_1", model);
		XYApplication.sendMessageToCore("UNBIND_MOBILE", args,
				6);

	}

	/**
	 * Sends the unbind request with the cached UploadAddressState setting set to false as VALUE_1.
	 * That entry must exist in getUserSetting(), because the cast result is dereferenced right
	 * away.
	 */
	private void unbindWeibo() {
		Bundle args = new Bundle();
		args.putString("manager_tag", SettingManager.TAG);
		XyKeyValueModel model = (XyKeyValueModel) UserCacheUtil.getUserSetting().get(
				"UploadAddressState");
		model.boolValue = false;
		args.putParcelable("VALUE_1", model);
		XYApplication.sendMessageToCore("UNBIND_WEIBO", args,
				6);

	}
	
	private void unbindWeixin() {
		Bundle args = new Bundle();
		args.putString("manager_tag", SettingManager.TAG);
		XyKeyValueModel model = (XyKeyValueModel) UserCacheUtil.getUserSetting().get(
				"UploadAddressState");
		model.boolValue = false;
		args.putParcelable("VALUE_1", model);
		XYApplication.sendMessageToCore("UNBIND_WEIXIN", args,
				6);

	}

	/**
	 * Creates the progress bar on first use and then reuses it. cancelLoadingDialog dismisses this
	 * same field, so it has to run before any reply is handled.
	 */
	private void processDialog() {
		if (null == mLoadingBar) {
			mLoadingBar = new XyProgressBar(context);
		}
		mLoadingBar.show();
	}

	private void cancelLoadingDialog() {
		mLoadingBar.dismiss();
	}

}
