/*
 * Drives the first registration step, where the user enters a mobile number and a password. Two
 * text watchers cap each field's length and enable the action bar's next-step button only while
 * both fields are non-empty. Next, or the keyboard's Done action, validates the input and shows a
 * confirmation dialog. On OK, registerNext sends a REG_SMS_CODE message tagged with this page's
 * name, then asks the parent listener to open the verification step. The parent reads the entered
 * values back through getMobileNum and getPassword, and onReceive reports a failed send with a
 * toast.
 */
package com.mivator.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.common.utils.ToastUtil;
import com.common.utils.KeyboardUtils;
import com.mivator.utils.TelephoneUtil;

public class RegisterFromMobileFragment extends BaseFragment implements
        View.OnClickListener {
    private static final String TAG = "RegisterFromMobileFragment";
    private Context mContext;

    // textview
    private TextView mTitle;
    /**
     * Navigation callback from the parent fragment; the agreement link and the move to
     * verification do nothing while it is null.
     */
    private RegisterFromMobileMainFragment.IMobileRegister mListerner;

    private EditText mRegisterMobile;
    private EditText mRegisterPassword;

    /**
     * Snapshots of the field text, refreshed on validation and before navigation so the parent's
     * getters see the latest input.
     */
    private String mobile;
    private String password;

    private XyProgressBar mProgressBar;
    private Dialog mDialog;

    private RelativeLayout mRightLayout;

    private ImageView rightImg;

    FragmentManager fm;

    /**
     * Fields are truncated to these lengths as the user types.
     */
    public static final int MOBILE_MAX = 11;
    public static final int PASSWORD_MAX = 16;
    public static final int PASSWORD_MIN = 6;


    /**
     * Done on the password keyboard runs the same validation and dialog as the next-step button,
     * except that here only the password snapshot is refreshed before validation re-reads the
     * mobile.
     */
    private TextView.OnEditorActionListener onEditorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                password = mRegisterPassword.getText().toString().trim();
                if (isValidateMobile()) {
                    showRegisterDialog();
                }
            }
            // Returning false leaves the action unconsumed, so the framework's default handling
            // still runs.
            return false;
        }
    };
    /**
     * 注册回调监听者
     *
     * @param listener
     */
    public void setOnListerner(RegisterFromMobileMainFragment.IMobileRegister listener) {
        this.mListerner = listener;
    }

    /**
     * 手机号码
     *
     * @return
     */
    public String getMobileNum() {
        return mobile;
    }

    /**
     * 用户密码
     *
     * @return
     */
    public String getPassword() {
        return password;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity();
    }

    @Override
    public void createView(LayoutInflater inflater, ViewGroup container,
                           View parentView, Bundle savedInstanceState) {
        // header
        mTitle = (TextView) parentView.findViewById(R.id.actionbar_title_text_id);
        parentView.findViewById(R.id.actionbar_left_layout_id).setOnClickListener(this);
        parentView.findViewById(R.id.actionbar_right_text_id).setVisibility(View.GONE);
        parentView.findViewById(R.id.actionbar_right_image_id).setVisibility(View.GONE);
        parentView.findViewById(R.id.agreement_id).setOnClickListener(this);
        rightImg = (ImageView) parentView.findViewById(R.id.actionbar_right_image2_id);
        mRightLayout = (RelativeLayout) parentView.findViewById(R.id.actionbar_right_layout_id);
        mRightLayout.setOnClickListener(this);

        mRegisterMobile = (EditText) parentView.findViewById(R.id.register_mobile);
        mRegisterPassword = (EditText) parentView.findViewById(R.id.register_password);

        // Prefills the mobile field from the device only when the number is non-empty and parses
        // to a non-zero value, stripping a "+86" prefix first.
        String mobileNumber=TelephoneUtil.getMobileNumber(getActivity());
        if(!TextUtils.isEmpty(mobileNumber) && Long.parseLong(mobileNumber)!=0){
           mobileNumber= mobileNumber.replace("+86","");
            mRegisterMobile.setText(mobileNumber);
        }
        Logger.e("RegisterFromMobileFragment","tel:"+mobileNumber);


        // Must run after mRightLayout and rightImg are looked up above, since it touches both.
        setNextStepButtonState(false);

        LinearLayout linearLayout = (LinearLayout) parentView.findViewById(R.id.regist_ll);
        //禁止事件向下传递
        linearLayout.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_register_from_mobile;
    }

    @Override
    public void onStart() {
        super.onStart();
        Logger.d(TAG, "onStart");
        if (this.getActivity() == null) {
            Logger.d(TAG, "onStart getActivity() is null");
        } else {
            Logger.d(TAG, "onStart getActivity() is not null");
        }
        // Runs on every start, not just once: it resets the mobile snapshot, attaches the watchers
        // and creates a fresh progress bar.
        executeInit();

    }

    @Override
    public void init(Bundle savedInstanceState) {
        Logger.d(TAG, "init");


    }

    private void executeInit() {

        if (this.getActivity() == null) {
            Logger.d(TAG, "init getActivity() is null");
        } else {
            Logger.d(TAG, "init getActivity() is not null");
        }
        mobile = "";

        // mTitle and the edit texts come from createView, so this step depends on the view having
        // been created.
        mTitle.setText(R.string.mobile_number);


        mRegisterMobile.requestFocus();
        mRegisterMobile.addTextChangedListener(mTextMobileChangeListerner);
        mRegisterPassword.addTextChangedListener(mTextPasswordChangeListerner);
        mRegisterPassword.setOnEditorActionListener(onEditorActionListener);


        mProgressBar = new XyProgressBar(getActivity());
        setNextStepButtonState(false);
        showInputMethod();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.actionbar_left_layout_id: // 返回上一级
                // Pops this step off the back stack, then asks the LoginMainFragment in
                // register_fragment_id to restart its own flow.
                fragmentManager.popBackStackImmediate();
                closeSoftInput();
                LoginMainFragment loginFragment = (LoginMainFragment) findFaragment(R.id.register_fragment_id);
                loginFragment.tostart();
                break;
            case R.id.actionbar_right_layout_id: // 下一步

                // Only reachable when the watchers have made the button clickable, i.e. both
                // fields non-empty.
                if (KeyboardUtils.isKeyboardActive(context)) {
                    KeyboardUtils.hideKeyboard((LoginActivity) mContext);
                }
                mobile = mRegisterMobile.getText().toString().trim();
                password = mRegisterPassword.getText().toString().trim();
                if (isValidateMobile()) {
                    showRegisterDialog();
                }
                break;
            case R.id.agreement_id:
                if (mListerner != null) {
                    mListerner.onNavigationRegister(RegisterFromMobileMainFragment.MobileRegisterEnum.AGREEMENT);
                }

                break;

            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Logger.d(TAG, "onKeyDown");
        return super.onKeyDown(keyCode, event);
    }

    private TextWatcher mTextMobileChangeListerner = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
        }
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,    int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Changing the Editable here fires afterTextChanged again; e.g. pasting 13 digits
            // deletes positions 11 to 13, leaving 11, and the second pass finds nothing to trim.
            int currLen = s.length();
            if (currLen > MOBILE_MAX) {
                s.delete(MOBILE_MAX, currLen);
            }
            String curPassword = mRegisterPassword.getText().toString().trim();
            // The button state depends on both fields, so each watcher also checks the other
            // field's trimmed text.
            if (!TextUtils.isEmpty(s.toString().trim()) && !TextUtils.isEmpty(curPassword)) {
                setNextStepButtonState(true);
            } else {
                setNextStepButtonState(false);
            }
        }

    };

    private TextWatcher	mTextPasswordChangeListerner = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before,int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            int currLen = s.length();
            if (currLen > PASSWORD_MAX) {
                s.delete(PASSWORD_MAX, currLen);
            }
            String curMobile = mRegisterMobile.getText().toString().trim();
            if (!TextUtils.isEmpty(s.toString().trim()) && !TextUtils.isEmpty(curMobile)) {
                setNextStepButtonState(true);
            } else {
                setNextStepButtonState(false);
            }
        }
    };

    /**
     * Checks in order and toasts only the first failure: the mobile needs at least 11 characters,
     * which, with the 11-character cap, means exactly 11. Refreshes the mobile snapshot as a side
     * effect.
     */
    private boolean isValidateMobile() {
        boolean res = false;
        mobile = mRegisterMobile.getText().toString().trim();
        if (TextUtils.isEmpty(mobile) || mobile.length() < 11) {
            ToastUtil.showShortToastMessage(context, "手机号码格式不正确");
        } else {
            // Uses the raw field length, not the trimmed password, against a minimum of 6.
            if (mRegisterPassword.length() < 6) {
                ToastUtil.showShortToastMessage(context, "密码至少为6位");
            } else {
                res = true;
            }
        }
        return res;
    }


    /**
     * Opts this fragment into broadcasts; the filter below subscribes to the same action that
     * registerNext sends and onReceive checks.
     */
    @Override
    protected boolean isRegisterBroadcast() {
        return true;
    }

    @Override
    protected void setBroadcaseFilter(IntentFilter filter) {
        filter.addAction("REG_SMS_CODE");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Views exist only after createView; clearing the fields also fires the watchers, which
        // disable the next-step button.
        if (null != mRegisterMobile) {
            mRegisterMobile.setText(null);
            mRegisterPassword.setText(null);
        }
    }

    /**
     * 注册确认对话框
     */
    private void showRegisterDialog() {

        try {
            // Drops any earlier confirmation dialog so that only one is showing.
            if (mDialog != null) {
                mDialog.cancel();
                mDialog.dismiss();
            }

            // Message is the localized tip followed directly by the mobile snapshot.
            String content = new StringBuilder(XYApplication.getInstance().getString(R.string.ensure_mobile_number_tip)).append(mobile).toString();
            mDialog = DialogFactory.createSureCancleWarningDialog(mContext, 0, 0, mContext.getString(R.string.ensure_mobile_number), content, 0, new DialogFactory.WarningDialogListener() {
                @Override
                public void onWarningDialogOK(int dialogId) {
                    // Only the OK button proceeds; the middle and cancel buttons just close the
                    // dialog.
                    registerNext();
                }

                @Override
                public void onWarningDialogMiddle(int dialogId) {
                }

                @Override
                public void onWarningDialogCancel(int dialogId) {
                }
            });

            mDialog.show();

        } catch (Exception e) {
            Logger.e(TAG, "showRegisterDialog", e);
        }
    }

    private void setNextStepButtonState(boolean valuable) {
        // Both views are always made visible; only clickability and the icon change with the
        // state.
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

    private void registerNext() {
        // The bar is shown and dismissed within this call, and navigation does not wait for the
        // reply that later reaches onReceive.
        mProgressBar.show();
        Bundle bundle = new Bundle();
        bundle.putString("manager_tag", LoginManager.TAG);
        bundle.putString("VALUE", mobile);
        bundle.putString("VALUE_1", password);
        // PAGE tags the request so that onReceive can tell replies to this page from others on the
        // same action.
        bundle.putString("PAGE", "RegisterFromMobileFragment");
        XYApplication.sendMessageToCore("REG_SMS_CODE", bundle);
        mProgressBar.dismiss();
        toRegisterNextPage();
    }

    @Override
    public void onReceive(String aAction, int aResult, Bundle aBundle) {
        // Dismisses the progress bar for every broadcast received, even those meant for other
        // pages.
        mProgressBar.dismiss();
        String pageString = aBundle.getString("PAGE");
        if (aAction.equals("REG_SMS_CODE") && !TextUtils.isEmpty(pageString) && pageString.equals("RegisterFromMobileFragment")) {
            // Result 0 means the send succeeded; anything else shows the server's VALUE text, or a
            // generic failure string when that is empty.
            if (aResult == 0) {
                Logger.d(TAG, "通知server发送注册验证码成功");

            } else {
                String message = aBundle.getString("VALUE");
                if (LocalStringUtils.isEmpty(message)) {
                    message = getString(R.string.register_failed);
                }
                ToastUtil.showShortToastMessage(getActivity(), message);
            }
        }
    }

    /**
     * 跳转到下一页面，输入验证码
     */
    private void toRegisterNextPage() {
        if (mListerner != null) {
            // Refreshes the snapshots just before the parent reads them through getMobileNum and
            // getPassword.
            mobile = mRegisterMobile.getText().toString().trim();
            password = mRegisterPassword.getText().toString().trim();
            mListerner.onNavigationRegister(RegisterFromMobileMainFragment.MobileRegisterEnum.VERIFICATION);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mProgressBar != null) {
            mProgressBar.dismiss();
        }
    }

    /**
     * Makes the next-step button usable again without re-running the watchers' non-empty check.
     */
    public void torequest(){
        mRightLayout.setEnabled(true);
        mRightLayout.setClickable(true);
    }
}
