/*
 * Shows a login sheet with WeChat, Weibo, QQ, default login and register buttons, and closes it
 * through finish, which plays a slide-down exit. The activity registers itself with LoginManager
 * in initLayout and removes itself in onDestroy, so the manager's success, end and cancel
 * callbacks reach it while it lives. The WeChat and Weibo paths show a loading dialog, and those
 * callbacks dismiss it before passing the result on to LoginFlow. QQ results come back through
 * onActivityResult and are forwarded to the Tencent SDK.
 */
package com.mivator.login.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.mivator.activity.BaseActivity;
import com.common.widget.dialog.DefaultLoadingDialog;
import com.statusbar.utils.StatusBarUtils;
import com.tencent.tauth.Tencent;
import com.mivator.bind_weibo.WeiboAuthHelper;
import com.mivator.login.bean.StepBean;
import com.mivator.login.callback.LoginListener;
import com.mivator.login.manager.LoginManager;
import com.mivator.main.R;
import com.mivator.main.CityNavigator;
import com.mivator.qqlogin.QqLoginHelper;
import com.mivator.wxpay_pre.util.WeixinUtils;

import main.mmwork.com.mmworklib.utils.ThreadUtils;
import main.mmwork.com.mmworklib.utils.ScreenUtils;

public class LoginCallbackActivity extends BaseActivity implements View.OnClickListener, LoginListener {
    private DefaultLoadingDialog loadingDialog;

    @Override
    protected void handleIntent(Intent intent) {

    }

    @Override
    protected void initLayout() {
        // The listener is added before loadingDialog is created, so dismissLoading checks for null
        // in case a callback arrives early.
        LoginManager.getInstance().addListener(this);
        setContentView(R.layout.activity_login_callback);
        StatusBarUtils.setColor(this  , getResources().getColor(R.color.translucent), true);
        RelativeLayout rl=(RelativeLayout)findViewById(R.id.root);
        RelativeLayout ll = (RelativeLayout) findViewById(R.id.pop_content);
        findViewById(R.id.btn_weixin_login).setOnClickListener(this);
        findViewById(R.id.btn_weibo_login).setOnClickListener(this);
        findViewById(R.id.btn_default_login).setOnClickListener(this);
        findViewById(R.id.btn_qq_login).setOnClickListener(this);
        findViewById(R.id.register_tv).setOnClickListener(this);
        findViewById(R.id.close_pop).setOnClickListener(this);
        // Tapping the root background closes the sheet.
        rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        loadingDialog = DefaultLoadingDialog.create(this);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)ll.getLayoutParams();
        // The popup is 90% of the screen width, truncated; for example, 1080 px gives 972 px.
        params.width = (int) (ScreenUtils.getScreenWidth()*0.9);
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        ll.setLayoutParams(params);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void finish() {
        super.finish();
        // Every way of closing goes through this override (close button, back, background tap,
        // login success), so each one gets the same exit animation.
        overridePendingTransition(0, R.anim.score_activity_down);
    }

    public void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    private void showLoading() {
        if (loadingDialog != null && !loadingDialog.isShowing()){
            loadingDialog.show();
        }
    }

    public void openRegister(){
        CityNavigator.start(this, 2);
        overridePendingTransition(R.anim.score_activity_up, R.anim.score_activity_nomal);
    }

    /**
     * weixin登录
     */
    public void loginWeixin() {
        // When WeChat is missing, only a toast is shown and no loading dialog is opened, so there
        // is nothing left to dismiss.
        if (!WeixinUtils.isWeixinInstalled()) {
            Toast.makeText(ThreadUtils.getAppContext(), R.string.weixin_not_installed, Toast.LENGTH_SHORT).show();
        } else {
            showLoading();
            LoginManager.getInstance().loginWeixin(ThreadUtils.getAppContext(), 1);
        }
    }

    /**
     * weibo登录
     */
    public void loginWeibo() {
        showLoading();
        WeiboAuthHelper.authorize(this, 2);
    }

    /** 默认登录 */
    public void loginDefault() {
        CityNavigator.start(this, 1);
        overridePendingTransition(R.anim.score_activity_up, R.anim.score_activity_nomal);
    }

    /** qq登录 */
    public void loginQq() {
        // The QQ path shows no loading dialog; its result arrives through onActivityResult.
        QqLoginHelper.getInstance().login(this, 1);
    }

    /** 登录成功 */
    @Override
    public void onLoginSuccess(StepBean stepBeanArgs) {
        // The activity finishes, then sends the login-success broadcast, and then passes the
        // result on to the LoginFlow handler.
        dismissLoading();
        finish();
        sendBroadcast(new Intent("com.mivator.facepower.LOGIN_SUCCESS"));
        LoginFlow.with(this).getHandler().success();
    }

    /** 登录流程结束 */
    @Override
    public void onLoginEnd() {
        dismissLoading();
        LoginFlow.with(this).getHandler().end();
    }

    /** 登录流程中取消登录 */
    @Override
    public void onLoginCancel(int type) {
        dismissLoading();
        LoginFlow.with(this).getHandler().cancel(type);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 11101 is forwarded, and only when the QQ helper holds a UI listener;
        // other results are ignored here.
        if (requestCode == 11101) {
            if (QqLoginHelper.getInstance().getUiListener() != null) {
                Tencent.onActivityResultData(requestCode, resultCode, data, QqLoginHelper.getInstance().getUiListener());
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back presses go through finish so they get the same exit animation as the close button.
        finish();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_weixin_login:
                loginWeixin();
                break;
            case R.id.btn_qq_login:
                loginQq();
                break;
            case R.id.btn_weibo_login:
                loginWeibo();
                break;
            case R.id.btn_default_login:
                loginDefault();
                break;
            case R.id.close_pop:
                finish();
                break;
            case R.id.register_tv:
                openRegister();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the listener stops LoginManager from calling into this activity after it is
        // destroyed.
        LoginManager.getInstance().removeListener(this);
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }
}
