/*
 * Takes the new password twice for the mobile number the caller set, checks it locally, and sends
 * it to the core as RESET_PASSWORD under LoginManager's tag. The matching reply broadcast
 * dismisses the progress dialog and either passes ResetPassword_OK to the listener or shows the
 * core's message in a toast.
 */
package com.mivator.fragment;

import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.common.utils.ToastUtil;
import com.mivator.activitys.dialog.XyProgressBar;
import com.mivator.application.XYApplication;
import com.mivator.main.R;
import com.mivator.service.manager.LoginManager;
import com.mivator.service.util.LocalStringUtils;

/**
 * 重置密码: the last step of the forgotten-password flow (RESET_PASSWORD signs the user in).
 */
public class ResetPasswordFragment extends BaseFragment implements View.OnClickListener {

    /**
     * The minimum length after trimming. The toast text states the same limit, so the two must
     * change together.
     */
    private static final int PASSWORD_MIN = 6;
    private EditText mPassword1;
    private EditText mPassword2;
    private String mMobile;
    private XyProgressBar mProgressBar;
    private ForgetPasswordFragment.IForgetPasswordListener mListener;

    public void setOnListener(ForgetPasswordFragment.IForgetPasswordListener listener) {
        mListener = listener;
    }

    public void setMobile(String mobile) {
        mMobile = mobile;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_reset_password;
    }

    @Override
    public void createView(LayoutInflater inflater, ViewGroup container, View parentView, Bundle extral) {
        ((TextView) parentView.findViewById(R.id.actionbar_title_text_id)).setText(R.string.reset_password);
        parentView.findViewById(R.id.actionbar_left_layout_id).setOnClickListener(this);
        parentView.findViewById(R.id.actionbar_right_layout_id).setOnClickListener(this);
        mPassword1 = (EditText) parentView.findViewById(R.id.froget_password1_id);
        mPassword2 = (EditText) parentView.findViewById(R.id.forget_password2_id);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        mProgressBar = new XyProgressBar(getActivity());
    }

    @Override
    public void onClick(View v) {
        // The back button leaves at once; any other click reaching here comes from the right-hand
        // button and starts validation.
        if (v.getId() == R.id.actionbar_left_layout_id) {
            finish();
            return;
        }
        String password = mPassword1.getText().toString().trim();
        // Length is counted after trim, so "  abc12  " becomes "abc12", 5 characters, and is
        // rejected.
        if (password.length() < PASSWORD_MIN) {
            ToastUtil.showShortToastMessage(context, "密码不能少于6位");
        } else if (!password.equals(mPassword2.getText().toString().trim())) {
            ToastUtil.showShortToastMessage(context, "两次输入的密码不一致");
        } else {
            mProgressBar.show();
            Bundle bundle = new Bundle();
            bundle.putString("manager_tag", LoginManager.TAG);
            // VALUE is the mobile number from setMobile, and VALUE_1 is the trimmed password.
            bundle.putString("VALUE", mMobile);
            bundle.putString("VALUE_1", password);
            XYApplication.sendMessageToCore("RESET_PASSWORD", bundle);
        }
    }

    @Override
    protected boolean isRegisterBroadcast() {
        return true;
    }

    @Override
    protected void setBroadcaseFilter(IntentFilter filter) {
        filter.addAction("RESET_PASSWORD");
    }

    @Override
    public void onReceive(String action, int type, Bundle bundle) {
        // mProgressBar exists here because init creates it before the receiver is registered.
        mProgressBar.dismiss();
        // DataBroadcast reads a missing type as 0, which counts as success here.
        if (type == 0) {
            if (mListener != null) {
                mListener.onNavForgetPassword(ForgetPasswordFragment.ForgetEnum.ResetPassword_OK);
            }
        } else {
            String msg = bundle.getString("VALUE");
            if (LocalStringUtils.isEmpty(msg)) {
                // Falls back to the common_failed string when the core sends no text.
                msg = getString(R.string.common_failed);
            }
            ToastUtil.showShortToastMessage(getActivity(), msg);
        }
    }
}
