/*
 * Sets up a phone-number login screen. initLayout inflates the data-bound layout. handleIntent
 * then finds the phone and password inputs, attaches click listeners to the login button, the
 * register button and the title bar's right text, and creates a loading dialog. A LoginListener is
 * added to the LoginManager singleton in handleIntent and removed in onDestroy; the two calls must
 * stay paired, or the manager keeps a reference to a finished activity.
 */
package com.mivator.login;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;

import com.mivator.activity.BaseActivity;
import com.common.widget.dialog.DefaultLoadingDialog;
import com.mivator.login.entity.LoginResult;
import com.mivator.login.manager.LoginManager;
import com.mivator.login.presenter.LoginListener;
import com.mivator.main.R;
import com.mivator.main.databinding.ActivityTelephoneLoginBinding;

import main.mmwork.com.mmworklib.http.callback.HttpCallback;
import main.mmwork.com.mmworklib.listener.DebouncedClickListener;

public class LoginTelephoneActivity extends BaseActivity {

    ActivityTelephoneLoginBinding binding;

    DefaultLoadingDialog loadingDialog;

    /**
     * Built with this activity, as is each listener and callback field below.
     */
    Handler handler = new LoginHandler(this);

    /** 手机号 控件 */
    EditText phoneNumberInput;

    /** 密码 控件 */
    EditText passwordInput;

    private View.OnClickListener rightTextClickListener = new RightTextClickListener(this);

    /**
     * One instance handles both the login and register buttons.
     */
    private DebouncedClickListener buttonClickListener = new ButtonClickListener(this);

    HttpCallback<LoginResult> requestCallback = new LoginRequestCallback(this);

    private LoginListener loginCallback = new TelephoneLoginListener(this);

    @Override
    protected void initLayout() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_telephone_login);
    }

    @Override
    protected void handleIntent(Intent savedInstanceState) {
        phoneNumberInput = (EditText) findViewById(R.id.et_login_phonenum);
        passwordInput = (EditText) findViewById(R.id.et_login_password);

        // Paired with removeListener in onDestroy; the same loginCallback instance must be used
        // for both.
        LoginManager.getInstance().addListener(loginCallback);
        findViewById(R.id.btn_telephone_login).setOnClickListener(buttonClickListener);
        findViewById(R.id.btn_regist).setOnClickListener(buttonClickListener);
        binding.titleBar.getRightTxtView().setOnClickListener(rightTextClickListener);

        initWindow(this);
        loadingDialog = DefaultLoadingDialog.create(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Removed before super.onDestroy so the manager no longer reaches this activity once it is
        // torn down.
        LoginManager.getInstance().removeListener(loginCallback);
        super.onDestroy();
    }
}
