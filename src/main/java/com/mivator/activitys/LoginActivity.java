/*
 * Hosts the whole login and registration flow in one activity. The login fragment declared in the
 * layout raises NavigationEnum values through one shared IRegisterListener. The listener then
 * either finishes towards the main screen or pushes the matching pre-built fragment into
 * register_layout_root_id, tagged with its simple class name. The fragments are created in init,
 * and all of them except the agreement page get that same listener. Back-key handling depends on
 * those tags and on which registration step RegisterFromMobileMainFragment reports, while the
 * start intent's "key_public" extra decides whether finishing opens MainActivity or only returns a
 * result to the caller.
 */
package com.mivator.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;

import com.mivator.application.XYApplication;
import com.mivator.controller.LoginController;
import com.mivator.fragment.BaseFragment;
import com.mivator.fragment.ForgetPasswordFragment;
import com.mivator.fragment.ForgetPasswordSMSVerifyFragment;
import com.mivator.fragment.InputEmailFragment;
import com.mivator.fragment.LoginMainFragment;
import com.mivator.fragment.LoginMobileFragment;
import com.mivator.fragment.RegisterFromMobileMainFragment;
import com.mivator.fragment.RegisterPersonalInfoFragment;
import com.mivator.fragment.RegisterRecommendFollowFragment;
import com.mivator.fragment.RegisterSetAvatarFragment;
import com.mivator.fragment.SinaNickNameFragment;
import com.mivator.fragment.SinaOauthFragment;
import com.mivator.fragment.WeixinOauthFragment;
import com.mivator.fragment.MivaTorRegisterAgreementFragment;
import com.mivator.main.R;
import com.mivator.model.AppInfo;
import com.mivator.service.manager.LoginManager;
import com.mivator.service.util.Logger;
import com.mivator.utils.AppHelper;
import com.mivator.utils.SPUtil;

public class LoginActivity extends BaseFragmentActivity implements View.OnClickListener {

	protected static final String TAG = "LoginActivity";

	private LoginMainFragment mLoginMainFragment;
	// 微信
	private WeixinOauthFragment mWeixinFragment;
	// 新浪微博授权
	private SinaOauthFragment mSinaFragment;
	// 新浪昵称输入
	private SinaNickNameFragment sinaNickNameFragment;
	// 手机注册
	private RegisterFromMobileMainFragment mMobileMainRegister;
	// 忘记密码
	private ForgetPasswordFragment mForgetPassword;
	// 手机号码登录
	private LoginMobileFragment mLoginFromMobile;

	// 注册邮箱(注册页面第三项)
	private InputEmailFragment emailFragment;

	// 注册协议页面
	private MivaTorRegisterAgreementFragment mAgreementFragment;

	private RegisterRecommendFollowFragment recommendFollowFragment;

	private AppInfo appInfo;

	/**
	 * Read from the "key_public" extra in init and true when the extra is absent; toMainActivity
	 * uses it to choose between launching MainActivity and only returning a result.
	 */
	private boolean isToMain;

	/**
	 * 页面跳转监听
	 */
	public interface IRegisterListener {
		void onNavigationFragment(NavigationEnum eNav);
	}

	public enum NavigationEnum {
		NAV_HOME, // 注册到主页
		NAV_HOME_MOBILE, // 注册到首页并跳转到添加头像界面
		NAV_SINA, // 获取新浪数据
		NAV_MOBILE_LOGIN, // 用户点击手机登录
		NAV_MOBILE_REG, // 用户点击手机直接注册
		NAV_FORGOTTEN_PASSWORD, // 用户点击忘记密码
		INPUT_NICKNAME, // 用户输入昵称
		INPUT_EMAIL, // 用户输入邮箱
		AGREEMENT, // 行云注册协议页面
		RECOMMENT_FOLLOW, // 来自微博好友推荐
		NAV_BOOT, // 启动页面
		NAV_RESUME, // 注册完成
		NAV_WEIXIN, // 微信
	}

	/**
	 * A single listener instance is handed to every child fragment, so each navigation request
	 * passes through here; every call first asks LoginController to reload user info, whatever the
	 * target.
	 */
	private IRegisterListener mListener = new IRegisterListener() {

		@Override
		public void onNavigationFragment(NavigationEnum eNav) {
			if (Logger.isDebug()) {
				Logger.d(TAG, "[onNavigationFragment] onLogin result...");
			}
			LoginController.getInstance().loadUserInfo();

			SPUtil.getBoolean("IS_FIRST_INSTALL_XY", true);
			SPUtil.getLong("VERSION", -1L);
			switch (eNav) {

			// NAV_HOME and NAV_HOME_MOBILE take the same path, and both end this activity.
			case NAV_HOME:
				toMainActivity();
				break;

			case NAV_HOME_MOBILE:
				toMainActivity();
				break;

			case NAV_SINA:
				// Each pushed fragment is tagged with its simple class name; onKeyDown finds
				// ForgetPasswordSMSVerifyFragment by exactly such a tag.
				addFragmentStateLoss(R.id.register_layout_root_id, mSinaFragment,
						true, mSinaFragment.getClass().getSimpleName());
				break;

			case NAV_MOBILE_LOGIN:
				// The welcome action goes to the core before the mobile login page is shown, and
				// the main login fragment is paused afterwards, as it is for mobile registration.
				sendWelcomAction();
				addFragmentStateLoss(R.id.register_layout_root_id,
						mLoginFromMobile, true, mLoginFromMobile.getClass()
								.getSimpleName());

				mLoginMainFragment.toPause();
				break;

			case NAV_MOBILE_REG:
				addFragmentStateLoss(R.id.register_layout_root_id,
						mMobileMainRegister, true, mMobileMainRegister
								.getClass().getSimpleName());
				mLoginMainFragment.toPause();
				break;

			case NAV_FORGOTTEN_PASSWORD:
				addFragmentStateLoss(R.id.register_layout_root_id,
						mForgetPassword, true, mForgetPassword.getClass()
								.getSimpleName());
				break;

			case INPUT_NICKNAME:
				addFragmentStateLoss(R.id.register_layout_root_id,
						sinaNickNameFragment, true, sinaNickNameFragment
								.getClass().getSimpleName());
				break;

			case INPUT_EMAIL:
				addFragmentStateLoss(R.id.register_layout_root_id,
						emailFragment, true, emailFragment.getClass()
								.getSimpleName());
				break;

			case AGREEMENT:
				addFragmentStateLoss(R.id.register_layout_root_id,
						mAgreementFragment, true, mAgreementFragment.getClass()
								.getSimpleName());
				break;

			case RECOMMENT_FOLLOW:
				// The recommendation page learns through its arguments that the request came by
				// the "weibo" path; the same fragment instance gets a fresh Bundle on each visit.
				Bundle bundle = new Bundle();
				bundle.putString("TYPE", "weibo");
				recommendFollowFragment.setArguments(bundle);
				addFragmentStateLoss(R.id.register_layout_root_id,
						recommendFollowFragment, true,
						recommendFollowFragment.getClass().getSimpleName());
				break;

			case NAV_WEIXIN:
				addFragmentStateLoss(R.id.register_layout_root_id,
						mWeixinFragment, true, mWeixinFragment.getClass()
								.getSimpleName());
				break;
			default:
				break;
			}
		}

		private void toMainActivity() {
			// With isToMain true (the default), MainActivity is started and result code 5 is set;
			// otherwise only -1, the value of Activity.RESULT_OK, is set for the caller, and both
			// paths finish.
			if (isToMain) {
				Intent intent = new Intent(LoginActivity.this,
						MainActivity.class);
				startActivity(intent);
				setResult(5);
			} else {
				setResult(-1);
			}
			finish();
		}
	};

	@Override
	protected int getLayoutId() {
		// requestWindowFeature only takes effect before the content view is set, so this relies on
		// the base class asking for the layout id before it inflates the layout.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		return R.layout.activity_register;
	}

	@Override
	protected void initWindowFeature() {
	}

	@Override
	protected void findViewById() {
		// The main login fragment comes from the layout rather than from init, and init calls
		// setOnRegisterListener on it, so this lookup has to run first.
		mLoginMainFragment = (LoginMainFragment) findFaragment(R.id.register_fragment_id);

	}

	@Override
	protected void init() {
		mSinaFragment = new SinaOauthFragment(); // 授权页面
		mLoginFromMobile = new LoginMobileFragment(); // 手机登录
		mForgetPassword = new ForgetPasswordFragment(); // 忘记密码
		mMobileMainRegister = new RegisterFromMobileMainFragment(); // 手机直接注册
		sinaNickNameFragment = new SinaNickNameFragment(); // 输入新浪昵称
		mAgreementFragment = new MivaTorRegisterAgreementFragment();
		emailFragment = new InputEmailFragment(); // 登录进来的邮箱页面
		recommendFollowFragment = new RegisterRecommendFollowFragment(); // 补充登录获取的推荐好友
		mWeixinFragment = new WeixinOauthFragment();

		mLoginMainFragment.setOnRegisterListener(mListener);
		mSinaFragment.setOnRegisterListener(mListener);
		mLoginFromMobile.setOnRegisterListener(mListener);
		mForgetPassword.setOnRegisterListener(mListener);
		mMobileMainRegister.setOnRegisterListener(mListener);
		sinaNickNameFragment.setOnRegisterListener(mListener);
		emailFragment.setOnRegisterListener(mListener);
		recommendFollowFragment.setOnRegisterListener(mListener);
		mWeixinFragment.setOnRegisterListener(mListener);

		appInfo = AppHelper.getAppVersion(this);

		XYApplication.getInstance().addTempActivity("LoginActivity", this);
		isToMain = getIntent().getBooleanExtra("key_public", true);

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The superclass handler runs first and its return value is the default answer, which the
		// back-key branch may then override.
		boolean ret = super.onKeyDown(keyCode, event);

		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// The main login fragment is restarted on every back press, before the code checks
			// whether anything is stacked above it.
			mLoginMainFragment.tostart();
			// With nothing stacked, back closes the activity and reports the key as unhandled.
			if (getStackCount() == 0) {
				ret = false;
				finish();
			} else {
				// 当前在Fragment的回退键处理
				BaseFragment fragment = (BaseFragment) findFaragment(R.id.register_layout_root_id);
				// RegisterFromMobileMainFragment publishes its current step in the static
				// CURRENT_FRAGMENT_NAME. On the personal-info or set-avatar step, back returns
				// false here and never reaches the fragment; on earlier steps the fragment's own
				// onKeyDown decides.
				if (fragment instanceof RegisterFromMobileMainFragment) {
					// 填写用户名密码和完成注册界面不允许回退
					if (RegisterFromMobileMainFragment.CURRENT_FRAGMENT_NAME
							.equals(RegisterPersonalInfoFragment.class.getSimpleName())
							|| RegisterFromMobileMainFragment.CURRENT_FRAGMENT_NAME
									.equals(RegisterSetAvatarFragment.class.getSimpleName())) {
						ret = false;
					} else {
						mLoginMainFragment.tostart();
						ret = fragment.onKeyDown(keyCode, event);
					}
				}
				// 忘记密码进行到验证短信时销毁计时器
				BaseFragment fra = (BaseFragment) findbyTag(ForgetPasswordSMSVerifyFragment.class
						.getSimpleName());
				// Whenever the forgotten-password SMS verification page is found by its tag, its
				// countdown timer is cancelled on back, whatever fragment is on top.
				if (fra instanceof ForgetPasswordSMSVerifyFragment) {
					((ForgetPasswordSMSVerifyFragment) findbyTag(ForgetPasswordSMSVerifyFragment.class
							.getSimpleName())).smsCountDown.cancel();
				}

			}

		}
		return ret;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.actionbar_left_layout_id) {
			finish();
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// SSO 授权回调
		if (mSinaFragment.getmSsoHandler() != null) {
			// Activity results are passed to the SSO handler of mSinaFragment to complete the
			// third-party authorization; while that handler is null the result goes nowhere else.
			mSinaFragment.getmSsoHandler().authorizeCallBack(requestCode,
					resultCode, data);
		}
	}

	private void sendWelcomAction() {
		Bundle bundle = new Bundle();
		bundle.putString("manager_tag",
				LoginManager.TAG);
		XYApplication.sendMessageToCore("WELCOME_ACTION", bundle);
	}

	@Override
	public void onStop() {
		super.onStop();
		Logger.d(TAG, "onStop");
	}

	@Override
	public void onPause() {
		super.onPause();
		Logger.d(TAG, "onPause");
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Activity.onTouchEvent only receives touches that no view consumed, so tapping empty
		// space hides the soft keyboard of the focused view; each link of the chain is
		// null-checked first.
		InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		if(im!=null && this.getCurrentFocus()!=null && this.getCurrentFocus().getApplicationWindowToken()!=null){
			im.hideSoftInputFromWindow(this.getCurrentFocus()
					.getApplicationWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
		}
		return super.onTouchEvent(event);
	}
	@Override
	public void onBackPressed() {
		// Back pops one entry from the framework FragmentManager's back stack when it has any, and
		// falls back to the default finish only when that stack is empty.
		if (getFragmentManager().getBackStackEntryCount() > 0) {
			getFragmentManager().popBackStack();
		}else {
			super.onBackPressed();
		}
	}
}
