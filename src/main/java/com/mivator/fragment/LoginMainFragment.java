/*
 * Runs the main login screen: a mobile-number and password form, plus entries to registration,
 * Sina Weibo, WeChat and password recovery that are passed to the activity's IRegisterListener as
 * navigation targets. createView looks up the views and init wires the listeners onto them, so
 * init depends on createView having run. A login validates the trimmed inputs, sends them to the
 * core as a MOBILE_LOGIN_ACTION bundle and shows a progress bar. The reply arrives as a
 * LOGIN_ACTION broadcast in onReceive, which dismisses the bar and either navigates home or shows
 * an error. In test mode an AsyncTask fills in fixed credentials and logs in automatically.
 */
package com.mivator.fragment;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.mivator.activitys.LoginActivity;
import com.mivator.activitys.dialog.XyProgressBar;
import com.mivator.application.XYApplication;
import main.mmwork.com.mmworklib.utils.ThreadUtils;
import com.mivator.main.R;
import com.mivator.service.common.XYConfig;
import com.mivator.service.manager.LoginManager;
import com.mivator.service.manager.model.SinaAccessTokenModel;
import com.mivator.service.util.LocalStringUtils;
import com.mivator.service.util.Logger;
import com.common.utils.ToastUtil;
import com.common.utils.KeyboardUtils;

/**
 * The enabled state of mSinaEntryButton is switched by toPause and tostart, which finish and
 * onKeyDown call on the instance found under register_fragment_id.
 */
public class LoginMainFragment extends BaseFragment implements View.OnClickListener {


    private static final String TAG = "LoginMainFragment";
    private SharedPreferences sp;

    /**
     * Receives every navigation request. When it is null, the registration, Sina, WeChat,
     * forgotten-password and post-login transitions do nothing, so setOnRegisterListener must be
     * called before the user can leave this screen that way.
     */
    private LoginActivity.IRegisterListener mListener;

    private EditText mMobileEditText;
    private EditText mPasswordEditText;
    private Button mMobileRegisterBtn;
    private Button mMobileLoginBtn;
    private ImageView mWechatEntryButton;
    private ImageView mSinaEntryButton;
    private TextView mForgottenText;

    /**
     * Created in init and shown by login. Only onReceive dismisses it, so it stays up until a
     * LOGIN_ACTION broadcast arrives.
     */
    private XyProgressBar xyProgressBar;

    /**
     * Written by isValidateMobile with the trimmed field text and read by login. They keep
     * whatever the last validation read, even when that validation failed.
     */
    private String mobile;
    private String password;

    /**
     * Length caps enforced by the text watchers below; typed or pasted text past them is cut back.
     */
    public static final int MOBILE_MAX = 11;
    public static final int PASSWORD_MAX = 16;
    public static final int PASSWORD_MIN = 6;


    /**
     * Lets the keyboard's Done key on the password field run the same validate-then-login path as
     * the login button. Returning false leaves the action unconsumed, so the editor's default Done
     * handling still runs.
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


    /**
     * Truncates the mobile field to MOBILE_MAX characters after each edit: pasting 14 digits calls
     * delete(11, 14) and keeps the first 11. The delete edits the same Editable and fires this
     * watcher again, but the second pass sees a length of 11 and stops.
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
     * Applies the same truncation to the password at PASSWORD_MAX, so a 20-character paste keeps
     * its first 16 characters.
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
     * Stores the navigation target used by the buttons and by the login result. Passing null turns
     * those transitions off.
     */
    public void setOnRegisterListener(LoginActivity.IRegisterListener listener) {
        this.mListener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_about_login;
    }

    /**
     * Wires click, text and editor listeners onto the views found in createView, then shows the
     * input method and focuses the mobile field.
     */
    @Override
    public void init(Bundle savedInstanceState) {
        xyProgressBar = new XyProgressBar(this.getActivity());
        mSinaEntryButton.setOnClickListener(this);
        mWechatEntryButton.setOnClickListener(this);
        mMobileLoginBtn.setOnClickListener(this);
        mMobileRegisterBtn.setOnClickListener(this);

        sp = getActivity().getSharedPreferences("isFirst", getActivity().MODE_PRIVATE);
        // Eidt 手机号监听器
        mMobileEditText.addTextChangedListener(mTextMobileChangeListerner);

        // Eidt 密码监听器
        mPasswordEditText.addTextChangedListener(mTextPasswordChangeListerner);

        mPasswordEditText.setOnEditorActionListener(onEditorActionListener);
        showInputMethod();
        mMobileEditText.requestFocus();

        // The progress dialog must exist before AutoLoginTask runs, because the task's
        // onPreExecute shows it.
        if (XYConfig.isTestMode()) {
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setMessage("自动登陆");
            new AutoLoginTask().execute();
        }

        // The action bar's right layout opens password recovery and its left layout acts as back;
        // both are handled in onClick.
        parentView.findViewById(R.id.actionbar_right_layout_id).setOnClickListener(this);
        parentView.findViewById(R.id.actionbar_left_layout_id).setOnClickListener(this);

        TextView mTitle = (TextView) parentView.findViewById(R.id.actionbar_title_text_id);
        mTitle.setText(R.string.app_login);

    }

    /**
     * Only looks up views and makes the action bar's right slot show the forgotten-password text
     * instead of an image; no listeners are attached until init.
     */
    @Override
    public void createView(LayoutInflater inflater, ViewGroup container, View parentView, Bundle savedInstanceState) {
        mSinaEntryButton = (ImageView) parentView.findViewById(R.id.weibo_btn);
        mWechatEntryButton = (ImageView) parentView.findViewById(R.id.wechat_btn);
        mMobileLoginBtn = (Button) parentView.findViewById(R.id.btn_login);
        mMobileRegisterBtn = (Button) parentView.findViewById(R.id.btn_regist);
        mMobileEditText = (EditText) parentView.findViewById(R.id.et_login_phonenum);
        mPasswordEditText = (EditText) parentView.findViewById(R.id.et_login_password);

        mForgottenText = (TextView) parentView.findViewById(R.id.actionbar_right_txt_id);
        parentView.findViewById(R.id.actionbar_right_image_id).setVisibility(View.GONE);
        mForgottenText.setVisibility(View.VISIBLE);
        mForgottenText.setText(R.string.forgotten_password);


    }

    /**
     * Dispatches by view id; an id without a case does nothing.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // 手机号码登陆
            case R.id.btn_login:
                // The keyboard is hidden whether or not the validation that follows passes.
                KeyboardUtils.hideKeyboard(getActivity());
                if (isValidateMobile()) {
                    login();
                }
                break;

            //手机号码注册按钮
            case R.id.btn_regist:
                if (mListener != null) {
                    mListener.onNavigationFragment(LoginActivity.NavigationEnum.NAV_MOBILE_REG);
                }
                break;

            // 新浪微博登录
            case R.id.weibo_btn:
                if (mListener != null) {
                    mListener.onNavigationFragment(LoginActivity.NavigationEnum.NAV_SINA);
                }
                break;

            // 微信登录
            case R.id.wechat_btn:
                // WeChat login is offered only when the client is installed; otherwise a toast is
                // shown and nothing else happens. When it is installed, the user must confirm in a
                // dialog before NAV_WEIXIN is requested, and the negative button just closes the
                // dialog.
                boolean isInstalled = api.isWXAppInstalled();
                if (!isInstalled) {
                    Toast.makeText(context, "未安装微信客户端", Toast.LENGTH_SHORT).show();
                } else {
                    new AlertDialog.Builder(context)
                            .setTitle(R.string.common_prompt)
                            .setMessage(R.string.weixin_login_tips)
                            .setPositiveButton(R.string.common_ahead,
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog,
                                                            int which) {
                                            if (mListener != null) {
                                                mListener
                                                        .onNavigationFragment(LoginActivity.NavigationEnum.NAV_WEIXIN);
                                            }
                                        }
                                    })
                            .setNegativeButton(R.string.common_back,
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog,
                                                            int which) {
                                        }
                                    }).show();
                }
                break;


            // "返回"按钮
            case R.id.actionbar_left_layout_id:
                // Hides the soft keyboard only when the manager exists, is active and some view
                // has focus, because the window token is taken from the focused view. It then
                // finishes the hosting activity.
                InputMethodManager mInputMethodManager =
                        (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (mInputMethodManager != null && mInputMethodManager.isActive() && getActivity().getCurrentFocus() != null) {
                    mInputMethodManager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(),
                            0);
                }
                getActivity().finish();
                break;
            // 忘记密码
            case R.id.actionbar_right_layout_id:
                if (mListener != null) {
                    mListener
                            .onNavigationFragment(LoginActivity.NavigationEnum.NAV_FORGOTTEN_PASSWORD);
                }
                break;

        }

    }

    /**
     * 用户登录
     */
    private void login() {

        // Reads mobile and password as isValidateMobile left them, so it must run only after a
        // successful validation. The credentials go into a SinaAccessTokenModel with the password
        // first, two empty strings, and the mobile last, and the bundle names LoginManager.TAG
        // under manager_tag.
        SinaAccessTokenModel sinaAccessTokenModel = new SinaAccessTokenModel(password, "", "", mobile);
        Bundle data = new Bundle();
        data.putString("manager_tag", LoginManager.TAG);
        data.putSerializable("model", sinaAccessTokenModel);
        XYApplication.sendMessageToCore("MOBILE_LOGIN_ACTION", data);

        // Shown after the message is sent and dismissed when onReceive handles LOGIN_ACTION.
        xyProgressBar.show();


    }

    /**
     * 手机号码是否合法
     */
    private boolean isValidateMobile() {
        // Trims both fields into mobile and password, then checks them in order. If both are
        // empty, only the mobile toast appears. A mobile of "  " trims to empty and fails. Only
        // emptiness is checked; length and format are not.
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
     * Opts into broadcast delivery. The only action added to the filter is LOGIN_ACTION, which
     * onReceive handles.
     */
    @Override
    protected boolean isRegisterBroadcast() {
        return true;
    }

    @Override
    protected void setBroadcaseFilter(IntentFilter mBroadcaseFilter) {
        mBroadcaseFilter.addAction("LOGIN_ACTION");
    }

    /**
     * Dismisses the progress bar first, so it closes on any LOGIN_ACTION even if a later step
     * throws. A whichFilter of 0 consults CANLOGIN: true navigates to NAV_HOME_MOBILE, while false
     * or a missing key (getBoolean then returns false) shows VALUE, or the login_failed string
     * when VALUE is empty. Any other whichFilter shows that same message. Exceptions, such as a
     * null data bundle, are caught and logged.
     */
    @Override
    public void onReceive(String action, int whichFilter, Bundle data) {
        try {
            if (action.equals("LOGIN_ACTION")) {

                xyProgressBar.dismiss();
                if (whichFilter == 0) {
                    boolean aBoolean = data.getBoolean("CANLOGIN");
                    if (aBoolean) {
                        if (mListener != null) {
                            mListener
                                    .onNavigationFragment(LoginActivity.NavigationEnum.NAV_HOME_MOBILE);
                        }
                    } else {
                        String msg = data.getString("VALUE");
                        if (LocalStringUtils.isEmpty(msg)) {
                            msg = getString(R.string.login_failed);
                        }
                        ToastUtil.showShortToastMessage(getActivity(), msg);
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

    /**
     * Before finishing, re-enables the Sina button on the LoginMainFragment found under
     * register_fragment_id through tostart. The cast requires that id to hold a LoginMainFragment.
     */
    @Override
    protected void finish() {
        LoginMainFragment loginMobileFragment = (LoginMainFragment) findFaragment(R.id.register_fragment_id);
        loginMobileFragment.tostart();
        super.finish();

    }

    /**
     * Created only in init under test mode, and used only by AutoLoginTask.
     */
    private ProgressDialog progressDialog;

    /**
     * When the event's action equals 4, shows a toast and re-enables the Sina button on the
     * fragment under register_fragment_id. The return value always comes from the base class, so
     * this method never consumes the key on its own.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getAction() == 4) {
            Toast.makeText(getActivity(), "点击了", Toast.LENGTH_SHORT).show();
            LoginMainFragment loginMobileFragment = (LoginMainFragment) findFaragment(R.id.register_fragment_id);
            loginMobileFragment.tostart();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onResume() {
        super.onResume();

        Logger.d(TAG, "onResume");
    }

    @Override
    public void onStop() {
        super.onStop();
        Logger.d(TAG, "onStop");

    }

    /**
     * toPause and tostart form a pair that disables and re-enables the Sina entry button only; no
     * other view is touched.
     */
    public void toPause() {

        mSinaEntryButton.setEnabled(false);

    }

    public void tostart() {

        mSinaEntryButton.setEnabled(true);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        Logger.d(TAG, "onDetach");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Logger.d(TAG, "onDestroyView");
    }

    @Override
    public void onPause() {
        super.onPause();
        Logger.d(TAG, "onDestroyView");
    }

    /**
     * Test-mode auto login. It shows a dialog that outside touches cannot cancel and sleeps 1 ms
     * off the main thread. Then, on the main thread, it fills in fixed credentials and runs the
     * normal validate-then-login path.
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
            // These texts pass through the text watchers unchanged, since both fit under
            // MOBILE_MAX and PASSWORD_MAX.
            mMobileEditText.setText("13800000000");
            mPasswordEditText.setText("TEST_PASSWORD");
            if (isValidateMobile()) {
                login();
            }
        }
    }

    /**
     * Created once per class load from ThreadUtils.getAppContext(), so ThreadUtils.getAppContext() must already be set
     * when this class first loads.
     */
    private static IWXAPI api = WXAPIFactory.createWXAPI(ThreadUtils.getAppContext(), "WECHAT_APP_ID");

}
