/*
 * Hosts the mobile registration flow and routes navigation between its steps. createView looks up
 * the embedded mobile-entry fragment, and init, which uses that reference, creates the later step
 * fragments and hands the same IMobileRegister callback to the mobile-entry fragment and four of
 * them. Each enum value either opens the agreement page in a browser, pushes a step fragment into
 * the root layout, or forwards a home navigation to the activity's listener. The static
 * CURRENT_FRAGMENT_NAME records the step most recently pushed and is shared by all instances.
 */
package com.mivator.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mivator.activitys.LoginActivity;
import com.mivator.main.R;
import com.mivator.service.util.Logger;
import com.mivator.ui.util.ActivityUtil;

/**
 * @ClassName: RegisterFromMobileMainFragment
 * @Description: 手机 主界面
 */
public class RegisterFromMobileMainFragment extends BaseFragment {
	private static final String TAG = "RegisterFromMobileMainFragment";
	/**
	 * Starts as the mobile-entry step and is overwritten each time a later step is pushed.
	 */
	public static String CURRENT_FRAGMENT_NAME = RegisterFromMobileFragment.class.getSimpleName();

    /**
     * Activity-level listener; the VERIFICATION_OK and NAV_HOME_MOBILE events are dropped while it
     * is null.
     */
    private LoginActivity.IRegisterListener mListener;
 	private RegisterFromMobileFragment mMobileRegister;	// 手机号码注册
 	private MivaTorRegisterAgreementFragment mAgreementFragment;// 同意协议
    private RegisterSMSVerifyFragment mVerificationFragment;	// 获取验证码
    private RegisterPersonalInfoFragment personalInfoFragment;
    private RegisterSetAvatarFragment setAvatarFragment;
    private RegisterRecommendFollowFragment recommendFollowFragment;

 	/**
	 * 回调监听者
	 * @param listener
	 */
	public void setOnRegisterListener(LoginActivity.IRegisterListener listener) {
		this.mListener = listener;
	}

	@Override
	public void createView(LayoutInflater inflater, ViewGroup container, View parentView, Bundle savedInstanceState) {
	    mMobileRegister = (RegisterFromMobileFragment) findFaragment(R.id.register_mobile_fragment_id);
	}

	@Override
	public int getLayoutId() {
		return R.layout.fragment_register_mobile_main;
	}

	@Override
	public void init(Bundle savedInstanceState) {
	    try {
	        // Skips building the steps when the fragment is not attached; any exception here is
	        // only logged, leaving the step fields null.
	        if (isAdded()) {
            mAgreementFragment = new MivaTorRegisterAgreementFragment();
            mVerificationFragment = new RegisterSMSVerifyFragment();
            personalInfoFragment = new RegisterPersonalInfoFragment();
            setAvatarFragment = new RegisterSetAvatarFragment();
            recommendFollowFragment = new RegisterRecommendFollowFragment();

                // mListerner is a field initializer, so it already exists here; mMobileRegister
                // comes from createView.
                mMobileRegister.setOnListerner(mListerner);
                mVerificationFragment.setOnListerner(mListerner);
                personalInfoFragment.setOnListerner(mListerner);
                setAvatarFragment.setOnListerner(mListerner);
                recommendFollowFragment.setOnListerner(mListerner);
            }
        } catch(Exception e){
	        Logger.e(TAG, "init", e);
        }
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Detaches the embedded mobile-entry fragment along with this view.
		removeFragment(mMobileRegister);
	}

	private IMobileRegister mListerner = new IMobileRegister() {
		@Override
		public void onNavigationRegister(MobileRegisterEnum navEnum) {
			switch (navEnum) {
                case AGREEMENT:
                    // 启动浏览器
                    ActivityUtil.toBrowser(getActivity(), "http://help.example/html/phone_help/009.html");
                    break;
                case VERIFICATION: // 显示验证页面
                    // Copies the mobile-entry fragment's snapshots into the verification step
                    // before showing it, relying on toRegisterNextPage having just refreshed them.
                    mVerificationFragment.setMobileNumber(mMobileRegister.getMobileNum());
                    mVerificationFragment.setPassWord(mMobileRegister.getPassword());
                    // Each pushed step is tagged with its simple class name, the same value then
                    // written to CURRENT_FRAGMENT_NAME.
                    addNewFragment(mVerificationFragment, R.id.register_mobile_rootlayout_id, true, mVerificationFragment.getClass().getSimpleName());
                    CURRENT_FRAGMENT_NAME = RegisterSMSVerifyFragment.class.getSimpleName();
                    break;
                case VERIFICATION_OK://验证成功 跳到主页
                    if (mListener != null) {
                        mListener.onNavigationFragment(LoginActivity.NavigationEnum.NAV_HOME);
                    }
                    break;
                case PERSONAL_INFO:
                    addNewFragment(personalInfoFragment, R.id.register_mobile_rootlayout_id, true, personalInfoFragment.getClass().getSimpleName());
                    CURRENT_FRAGMENT_NAME = RegisterPersonalInfoFragment.class.getSimpleName();
                    break;
                case CHOOSE_AVATAR:
                    addNewFragment(setAvatarFragment, R.id.register_mobile_rootlayout_id, true,
                            setAvatarFragment.getClass().getSimpleName());
                    CURRENT_FRAGMENT_NAME = RegisterSetAvatarFragment.class.getSimpleName();
                    break;
                case RECOMMENT_FOLLOW:
                    addNewFragment(recommendFollowFragment, R.id.register_mobile_rootlayout_id, true,
                            recommendFollowFragment.getClass().getSimpleName());
                    CURRENT_FRAGMENT_NAME = RegisterRecommendFollowFragment.class.getSimpleName();
                    break;
                case NAV_HOME_MOBILE:
                    if (mListener != null) {
                        mListener.onNavigationFragment(LoginActivity.NavigationEnum.NAV_HOME_MOBILE);
                    }
                    break;
			}
		}
	};

    /**
     * 监听接口
     */
    public static interface IMobileRegister {
        void onNavigationRegister(MobileRegisterEnum navEnum);
    }

    /**
     * 导航
     *
     */
    public  enum MobileRegisterEnum {
        AGREEMENT, VERIFICATION, VERIFICATION_OK, PERSONAL_INFO, CHOOSE_AVATAR, RECOMMENT_FOLLOW, NAV_HOME_MOBILE
    }

}
