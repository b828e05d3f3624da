/*
 * Runs a three-step password reset inside forget_layout_id. The phone-entry child comes from the
 * layout in createView, and the SMS-verify and reset children are created in init. All three
 * report to one shared IForgetPasswordListener. Each step event adds the next fragment and passes
 * it the phone number read from the phone-entry child. The last event asks the login activity's
 * listener to go home.
 */
package com.mivator.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mivator.activitys.LoginActivity;
import com.mivator.main.R;

public class ForgetPasswordFragment extends BaseFragment {

    private ForgetPasswordMobileFragment mForgetMobileFragment;
    private ForgetPasswordSMSVerifyFragment mSmsVerifyFragment;
    private ResetPasswordFragment mResetPasswordFragment;
    /**
     * This listener is optional, and the final step checks it for null before calling it.
     */
    private LoginActivity.IRegisterListener mListener;

    public enum ForgetEnum {
        ForgetVerify, // 验证码下一步
        ForgetVerify_OK, // 验证码验证成功，跳转到密码重置界面
        ResetPassword_OK // 密码重置成功
    }

    public interface IForgetPasswordListener {
        void onNavForgetPassword(ForgetEnum eType);
    }

    public void setOnRegisterListener(LoginActivity.IRegisterListener listener) {
        mListener = listener;
    }

    /**
     * The number is read from the phone-entry child at every step, so it must still hold the
     * number the user confirmed.
     */
    private IForgetPasswordListener mForgetListener = new IForgetPasswordListener() {

        @Override
        public void onNavForgetPassword(ForgetEnum eType) {
            switch (eType) {
            case ForgetVerify:
                mSmsVerifyFragment.setMobileNumber(mForgetMobileFragment.getMobile());
                addNewFragment(mSmsVerifyFragment, R.id.forget_layout_id, true, mSmsVerifyFragment.getClass()
                        .getSimpleName());
                break;

            case ForgetVerify_OK:
                mResetPasswordFragment.setMobile(mForgetMobileFragment.getMobile());
                addNewFragment(mResetPasswordFragment, R.id.forget_layout_id, true, mResetPasswordFragment.getClass()
                        .getSimpleName());
                break;
            case ResetPassword_OK:
                if (mListener != null) {
                    mListener.onNavigationFragment(LoginActivity.NavigationEnum.NAV_HOME);
                }
                break;
            default:
                break;
            }

        }
    };

    @Override
    public void createView(LayoutInflater inflater, ViewGroup container, View parentView, Bundle savedInstanceState) {
        // The phone-entry child is found here because init calls setOnListener on it, so init
        // would fail if createView had not run first.
        mForgetMobileFragment = (ForgetPasswordMobileFragment) findFaragment(R.id.forget_mobile_fragment_id);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_forgotten_password;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        mSmsVerifyFragment = new ForgetPasswordSMSVerifyFragment();
        mResetPasswordFragment = new ResetPasswordFragment();
        mResetPasswordFragment.setOnListener(mForgetListener); // 重置密码成功
        mSmsVerifyFragment.setOnListerner(mForgetListener);
        mForgetMobileFragment.setOnListener(mForgetListener);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The phone-entry child is removed only while the activity is not finishing.
        if (!getActivity().isFinishing()) {
            removeFragment(mForgetMobileFragment);
        }
    }
}
