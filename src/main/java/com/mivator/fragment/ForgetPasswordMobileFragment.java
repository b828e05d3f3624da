/*
 * Collects a phone number for password recovery and enables the next-step button once the field
 * has non-blank text. A click validates the number and shows a confirmation dialog. On OK the
 * number is validated again and a FORGET_PASSWORD message is sent to the core with this class's
 * name as its tag. At the same time a loading dialog is shown and a 10-second timeout message is
 * queued. The FORGET_PASSWORD broadcast reply closes the loading dialog. A type 0 reply carrying
 * the matching tag advances the parent flow, and any other type shows the failure text.
 * shouldTimeout is shared between the reply and the timeout handler.
 */
package com.mivator.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivator.activitys.LoginActivity;
import com.mivator.activitys.dialog.DialogFactory;
import com.mivator.activitys.dialog.XyProgressBar;
import com.mivator.application.XYApplication;
import com.mivator.main.R;
import com.mivator.service.manager.LoginManager;
import com.mivator.service.util.LocalStringUtils;
import com.mivator.service.util.Logger;
import com.common.utils.FormatUtils;
import com.common.utils.ToastUtil;
import com.common.utils.KeyboardUtils;
import com.mivator.utils.SPUtil;

public class ForgetPasswordMobileFragment extends BaseFragment implements View.OnClickListener {

    private final static String TAG = ForgetPasswordMobileFragment.class.getName();
    /**
     * The text watcher enforces this 11-character limit by deleting any extra characters.
     */
    private static final int MOBILE_MAX = 11;

    private TextView mTitle;
    private EditText mForgottenMobile;
    private Dialog mDialog;
    private ImageView rightImg;

    private XyProgressBar mLoadingDialog;
    private RelativeLayout mRightLayout;
    private String mobile;
    private Context mContext;
    private ForgetPasswordFragment.IForgetPasswordListener mListener;

    public void setOnListener(ForgetPasswordFragment.IForgetPasswordListener listener) {
        mListener = listener;
    }

    public String getMobile() {
        return mobile;
    }
    static FragmentActivity activity = null;

    private FragmentManager fragmentManager;

    private TextWatcher mWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            int len = s.length();
            // For example, pasting 13 digits deletes characters 11 and 12. The delete fires
            // afterTextChanged again with a length of 11, which passes the check.
            if (len > MOBILE_MAX) {
                s.delete(MOBILE_MAX, len);
            }
            String curMobile = mForgottenMobile.getText().toString().trim();
            // The button is enabled only when the trimmed text is not empty, so input of spaces
            // alone keeps it disabled.
            if (TextUtils.isEmpty(s.toString().trim()) || TextUtils.isEmpty(curMobile)) {
                setNextStepButtonState(false);
            } else {
                setNextStepButtonState(true);
            }
        }
    };

    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // The timeout acts only while the loading dialog is still showing and shouldTimeout is
            // true. If a reply has already closed the dialog, the queued message does nothing.
            if (mLoadingDialog.isShowing()) {
                if (shouldTimeout == true) {
                    mLoadingDialog.dismiss();
                    ToastUtil.showShortToastMessage(context, "亲，请求无响应，请重新发送");
                }
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity();
        // The timeout is armed again each time the fragment is created.
        shouldTimeout = true;

    }

    @Override
    public void createView(LayoutInflater inflater, ViewGroup container, View parentView, Bundle savedInstanceState) {
        parentView.findViewById(R.id.actionbar_left_layout_id).setOnClickListener(this);
        mTitle = (TextView) parentView.findViewById(R.id.actionbar_title_text_id);
        parentView.findViewById(R.id.actionbar_right_text_id).setVisibility(View.GONE);
        parentView.findViewById(R.id.actionbar_right_image_id).setVisibility(View.GONE);
        rightImg = (ImageView) parentView.findViewById(R.id.actionbar_right_image2_id);
        mRightLayout = (RelativeLayout) parentView.findViewById(R.id.actionbar_right_layout_id);
        mRightLayout.setOnClickListener(this);

        mForgottenMobile = (EditText) parentView.findViewById(R.id.forget_mobile_id);

        // The button starts disabled until the watcher sees non-blank text.
        setNextStepButtonState(false);
    }

    private void setNextStepButtonState(boolean valuable) {
        // The right button and image are always visible, and only their clickability and drawable
        // change with the input state.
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
    public int getLayoutId() {
        return R.layout.fragment_forgotten_password_mobile;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        mTitle.setText(R.string.mobile_number);
        mForgottenMobile.addTextChangedListener(mWatcher);
        mLoadingDialog = new XyProgressBar(getActivity());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.actionbar_left_layout_id:// 返回
            finish();
            break;

        case R.id.actionbar_right_layout_id:// 下一步
            // The cast needs the host activity to be LoginActivity.
            KeyboardUtils.hideKeyboard((LoginActivity) mContext);
            // The trimmed number is stored here. Validation, the dialog text and getMobile, which
            // the parent reads for later steps, all use this stored value.
            mobile = mForgottenMobile.getText().toString().trim();
            if (isValidateMobile()) {
                showConfirmDialog();
            }
            break;
        default:
            break;
        }
    }

    private void showConfirmDialog() {
        // A new dialog is built only when none is showing, so quick repeated taps do not stack
        // dialogs.
        if (mDialog == null || !mDialog.isShowing()) {
            String msgString = mContext.getString(R.string.ensure_mobile_number_tip) + mobile;
            mDialog =
                    DialogFactory.createSureCancleWarningDialog(mContext, 0, 0, mContext
                            .getString(R.string.ensure_mobile_number), msgString, 0,
                            new DialogFactory.WarningDialogListener() {

                                @Override
                                public void onWarningDialogOK(int locationButton) {
                                    // The number is checked again before sending, because the
                                    // dialog uses whatever mobile holds when OK is pressed.
                                    if (isValidateMobile()) {
                                        getVerifyCode();
                                    }
                                }

                                @Override
                                public void onWarningDialogMiddle(int locationButton) {
                                }

                                @Override
                                public void onWarningDialogCancel(int locationButton) {
                                }
                            });
            mDialog.show();
        }
    }

    private boolean isValidateMobile() {
        // Empty input and input with a bad format each show their own toast and stop the request.
        if (TextUtils.isEmpty(mobile)) {
            ToastUtil.showShortToastMessage(context, "手机号码不能为空");
            return false;
        }
        if (!FormatUtils.isPhoneNumber(mobile)) {
            ToastUtil.showShortToastMessage(context, "手机号码格式不正确");
            return false;
        }
        return true;
    }

    private void getVerifyCode() {
        mLoadingDialog.show();
        Bundle bundle = new Bundle();
        bundle.putString("manager_tag", LoginManager.TAG);
        bundle.putString("VALUE", mobile);
        bundle.putString("TAG", TAG);
        XYApplication.sendMessageToCore("FORGET_PASSWORD", bundle);
        // The timeout message is due after 10 * 1000 ms, which is 10 seconds. The handler acts on
        // any message, whatever its what value.
        handler.sendEmptyMessageDelayed(1, 10 * 1000);// 10s超时
        // This value is read from SharedPreferences after the message is queued, so it decides
        // whether the timeout will show its toast. It defaults to true.
        shouldTimeout = SPUtil.getBoolean("tobetrue", true);
    }

    @Override
    protected boolean isRegisterBroadcast() {
        return true;
    }

    @Override
    protected void setBroadcaseFilter(IntentFilter filter) {
        filter.addAction("FORGET_PASSWORD");
    }

    /**
     * This field is declared here, but the timeout handler above also reads it.
     */
    private boolean shouldTimeout = true;

    @Override
    public void onReceive(String action, int type, Bundle bundle) {
        Logger.e(TAG, "是否接收到广播");
        // 取消等待框
        if (mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
        if (type == 0) {

            if (action.equals("FORGET_PASSWORD")) {
                String tag = bundle.getString("TAG");
                // Only a reply that carries this class's tag advances the flow, so replies to
                // other senders of FORGET_PASSWORD are ignored.
                if (TAG.equals(tag)) {
                    if (mListener != null) {
                        // Success clears the flag so that a timeout message still waiting in the
                        // queue cannot show its toast.
                        shouldTimeout = false;
                        mListener.onNavForgetPassword(ForgetPasswordFragment.ForgetEnum.ForgetVerify);
                    }
                }
            }

        } else { // 否则走失败
            String content = bundle.getString("VALUE");
            // If the failure text in "VALUE" is empty, the no_binding string is shown instead.
            if (LocalStringUtils.isEmpty(content)) {
                content = getString(R.string.no_binding);
            }
            ToastUtil.showShortToastMessage(getActivity(), content);
        }
    }
}
