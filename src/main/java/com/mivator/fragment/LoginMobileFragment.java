/*
 * Runs a standalone mobile-number login screen with the same validate, send and wait flow as
 * LoginMainFragment. isValidateMobile trims and checks the fields, login sends a
 * MOBILE_LOGIN_ACTION bundle to the core and shows a progress bar, and onReceive closes the bar
 * when LOGIN_ACTION arrives. Navigation to home or to password recovery goes through the
 * IRegisterListener set by the activity. Leaving through finish or the back key re-enables the
 * Sina button on the LoginMainFragment found under register_fragment_id. In test mode an AsyncTask
 * fills in fixed credentials and logs in.
 */
package com.mivator.fragment;

import android.app.ProgressDialog;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.mivator.activitys.LoginActivity;
import com.mivator.activitys.dialog.XyProgressBar;
import com.mivator.application.XYApplication;
import com.mivator.main.R;
import com.mivator.service.common.XYConfig;
import com.mivator.service.manager.LoginManager;
import com.mivator.service.manager.model.SinaAccessTokenModel;
import com.mivator.service.util.LocalStringUtils;
import com.mivator.service.util.Logger;
import com.common.utils.ToastUtil;
import com.common.utils.KeyboardUtils;

/**
 * 手机号码登录<br/>
 */
public class LoginMobileFragment extends BaseFragment implements View.OnClickListener {

    private static final String TAG = "LoginMobileFragment";
    private EditText mMobileEditText;
    private EditText mPasswordEditText;
    private Button mLoginBtn;
    private TextView mTitle;
    private TextView mForgottenText;
    /**
     * When null, navigation to home and to password recovery does nothing.
     */
    private LoginActivity.IRegisterListener mListenter;
    /**
     * Shown by login and dismissed only in onReceive.
     */
    private XyProgressBar xyProgressBar;

    private String mobile;
    private String password;

    public static final int MOBILE_MAX = 11;
    public static final int PASSWORD_MAX = 16;
    public static final int PASSWORD_MIN = 6;

    /**
     * Runs validate-then-login when Done is pressed in the password field. Returning false leaves
     * the action unconsumed, so the editor's default handling still runs.
     */
    private TextView.OnEditorActionListener onEditorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                if (isValidateMobile()) {
                    login();
                }
            }
            return false;
        }
    };

    /** 设置注册按钮监听器 **/
    public void setOnRegisterListener(LoginActivity.IRegisterListener listener) {
        this.mListenter = listener;
    }

    /**
     * Here the login button is the action bar's actionbar_button_id, and the right-hand text is
     * hidden. Action bar clicks are wired here, while the forgotten-password and text listeners
     * are attached in init.
     */
    @Override
    public void createView(LayoutInflater inflater, ViewGroup container, View parentView, Bundle savedInstanceState) {
        parentView.findViewById(R.id.actionbar_left_layout_id).setOnClickListener(this);
        parentView.findViewById(R.id.actionbar_right_layout_id).setOnClickListener(this);

        parentView.findViewById(R.id.actionbar_right_text_id).setVisibility(View.GONE);
        mLoginBtn = (Button) parentView.findViewById(R.id.actionbar_button_id);
        mLoginBtn.setVisibility(View.VISIBLE);
        mLoginBtn.setOnClickListener(this);

        mMobileEditText = (EditText) parentView.findViewById(R.id.mobile_edittext_id);

        mPasswordEditText = (EditText) parentView.findViewById(R.id.password_edittext_id);

        mForgottenText = (TextView) parentView.findViewById(R.id.forgotten_password_id);

        mTitle = (TextView) parentView.findViewById(R.id.actionbar_title_text_id);

        LinearLayout view = (LinearLayout) parentView.findViewById(R.id.login_ll);
        // Returning true consumes every touch delivered to login_ll, so those touches are not
        // passed on to its parents.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return true;
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_login_from_mobile;
    }

    /**
     * Uses the views found in createView, so createView must have run first. It shows the input
     * method and focuses the mobile field.
     */
    @Override
    public void init(Bundle savedInstanceState) {
        xyProgressBar = new XyProgressBar(this.getActivity());
        mForgottenText.setOnClickListener(this);

        // Eidt 手机号监听器
        mMobileEditText.addTextChangedListener(mTextMobileChangeListerner);

        // Eidt 密码监听器
        mPasswordEditText.addTextChangedListener(mTextPasswordChangeListerner);

        mPasswordEditText.setOnEditorActionListener(onEditorActionListener);
        mTitle.setText(R.string.login_from_mobile);
        showInputMethod();
        mMobileEditText.requestFocus();

        // progressDialog must be created before AutoLoginTask executes, because onPreExecute shows
        // it.
        if (XYConfig.isTestMode()) {
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setMessage("正在自动登陆");
            new AutoLoginTask().execute();
        }

    }

    @Override
    protected boolean isRegisterBroadcast() {
        return true;
    }

    @Override
    protected void setBroadcaseFilter(IntentFilter mBroadcaseFilter) {
        mBroadcaseFilter.addAction("LOGIN_ACTION");
    }

    /**
     * Unlike LoginMainFragment, a whichFilter of 0 navigates home directly without reading
     * CANLOGIN. Any other value shows VALUE, or login_failed when VALUE is empty. The progress bar
     * is dismissed before either branch, and exceptions are logged.
     */
    @Override
    public void onReceive(String action, int whichFilter, Bundle data) {
        try {
            if (action.equals("LOGIN_ACTION")) {
                xyProgressBar.dismiss();
                if (whichFilter == 0) {
                    if (mListenter != null) {
                        mListenter.onNavigationFragment(LoginActivity.NavigationEnum.NAV_HOME_MOBILE);
                    }
                } else {
                    String msg = data.getString("VALUE");
                    if (LocalStringUtils.isEmpty(msg)) {
                        msg = getString(R.string.login_failed);
                    }
                    ToastUtil.showShortToastMessage(getActivity(), msg);
                }
            }
        } catch (Exception e) {
            Logger.e(TAG, "onReceive", e);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // "返回"按钮
            case R.id.actionbar_left_layout_id:
                // Goes through this fragment's finish, which re-enables the Sina button before the
                // base class finishes.
                finish();
                break;

            // 登录按钮
            case R.id.actionbar_button_id:
                KeyboardUtils.hideKeyboard(getActivity());
                if (isValidateMobile()) {
                    login();
                }
                break;

            // 忘记密码
            case R.id.forgotten_password_id:
                if (mListenter != null) {
                    mListenter.onNavigationFragment(LoginActivity.NavigationEnum.NAV_FORGOTTEN_PASSWORD);
                }
                break;

        }
    }

    /**
     * Re-enables the Sina button on the LoginMainFragment under register_fragment_id, then defers
     * to the base class. The cast requires that id to hold a LoginMainFragment.
     */
    @Override
    protected void finish() {
        LoginMainFragment loginMobileFragment = (LoginMainFragment) findFaragment(R.id.register_fragment_id);
        loginMobileFragment.tostart();
        super.finish();

    }

    private ProgressDialog progressDialog;

    /**
     * On KEYCODE_BACK, shows a toast and re-enables the Sina button. The result always comes from
     * the base class.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Toast.makeText(getActivity(), "点击了", Toast.LENGTH_SHORT).show();
            LoginMainFragment loginMobileFragment = (LoginMainFragment) findFaragment(R.id.register_fragment_id);
            loginMobileFragment.tostart();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 手机号码是否合法
     */
    private boolean isValidateMobile() {
        // Trims both fields into mobile and password and checks mobile first, so only one toast
        // appears per call. Only emptiness is checked.
        boolean b = false;
        mobile = mMobileEditText.getText().toString().trim();
        password = mPasswordEditText.getText().toString().trim();
        if (TextUtils.isEmpty(mobile)) {
            ToastUtil.showShortToastMessage(context, "手机号码不能为空");
        } else if (TextUtils.isEmpty(password)) {
            ToastUtil.showShortToastMessage(context, "密码不能为空");
        } else {
            b = true;
        }
        return b;
    }

    /**
     * 用户登录
     */
    private void login() {

        // Must follow a passing isValidateMobile, since it reads the fields that method sets. The
        // password goes first in the model and the mobile last, and the bundle carries
        // LoginManager.TAG under manager_tag.
        SinaAccessTokenModel sinaAccessTokenModel = new SinaAccessTokenModel(password, "", "", mobile);
        Bundle data = new Bundle();
        data.putString("manager_tag", LoginManager.TAG);
        data.putSerializable("model", sinaAccessTokenModel);
        XYApplication.sendMessageToCore("MOBILE_LOGIN_ACTION", data);

        xyProgressBar.show();

    }

    /**
     * Keeps at most MOBILE_MAX characters: a 13-digit paste calls delete(11, 13). The re-fired
     * watcher then sees length 11 and stops.
     */
    private TextWatcher mTextMobileChangeListerner = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            int len = s.length();
            if (len > MOBILE_MAX) {
                s.delete(MOBILE_MAX, len);
            }
        }
    };

    /**
     * Caps the password at PASSWORD_MAX in the same way, so 18 pasted characters become the first
     * 16.
     */
    private TextWatcher mTextPasswordChangeListerner = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            int len = s.length();
            if (len > PASSWORD_MAX) {
                s.delete(PASSWORD_MAX, len);
            }
        }
    };

    /**
     * Test-mode auto login. It shows the dialog, sleeps 1 ms in the background, then on the main
     * thread sets fixed credentials and runs the normal validate-then-login path.
     */
    class AutoLoginTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.show();
        }

        @Override
        protected Void doInBackground(Void... params) {
            SystemClock.sleep(1);
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            progressDialog.dismiss();
            mMobileEditText.setText("13800000000");
            mPasswordEditText.setText("TEST_PASSWORD");
            if (isValidateMobile()) {
                login();
            }
        }
    }

}
