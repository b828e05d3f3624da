/*
 * Activity with an empty layout hook that runs WeChat authorization for account binding and closes
 * once the outcome arrives. handleIntent exits at once if WeChat is not installed. Otherwise it
 * registers bindCallback with WeChatBindDispatcher and asks LoginKickHelper to start
 * authorization, so results come back only through the dispatcher's notify methods. onDestroy
 * unregisters the callback so a finished screen stops receiving results.
 */
package com.mivator.bind_wechat;

import android.content.Intent;

import com.mivator.activity.BaseActivity;
import com.common.utils.ToastUtil;
import com.common.widget.dialog.TextLoadingDialog;
import com.mivator.login.helper.LoginKickHelper;
import com.mivator.login.model.PWeChatEntity;
import com.mivator.login.model.entity.User;
import com.mivator.login.repository.LoginRepository;
import com.mivator.main.R;
import com.mivator.wxpay_pre.wxapi.WxApiHelper;

import main.mmwork.com.mmworklib.utils.ThreadUtils;

public class XyBindWechatActivity extends BaseActivity {

    private TextLoadingDialog progressDialog;

    private boolean valueExtra;

    @Override
    protected void handleIntent(Intent intent) {
        if (!WxApiHelper.isWxInstalled()) {
            ToastUtil.showShortToast(ThreadUtils.getAppContext(), R.string.weixin_not_installed);
            finish();
        } else {
            valueExtra = intent.getBooleanExtra("VALUE", false);

            // The dialog is created here but only ever dismissed in this class; the null checks
            // elsewhere cover the path where WeChat was missing and it was never created.
            progressDialog = TextLoadingDialog.create(this);
            // The callback is registered before authorization is requested, so a result delivered
            // straight away is not missed.
            WeChatBindDispatcher.getInstance().addListener(bindCallback);

            LoginKickHelper.getInstance().requestAuth(XyBindWechatActivity.this, 2);
        }

    }

    @Override
    protected void initLayout() {
    }

    private BindWechatCallback bindCallback = new BindWechatCallback() {
        @Override
        public void onEntityResult(PWeChatEntity entity, String failMessage) {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            finish();
        }

        @Override
        public void onUserResult(User user, String failMessage) {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            Intent intent = new Intent();
            // A null user means binding failed, so the failure message is shown; otherwise the
            // bound state is saved locally.
            if (user == null) {
                ToastUtil.showShortToastMessage(ThreadUtils.getAppContext(), failMessage);
            } else {
                LoginRepository.getInstance().saveWeixinBound(true);
            }
            setResult(RESULT_CANCELED, intent);
            finish();
        }
    };

    @Override
    protected void onDestroy() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        // The callback is removed before super.onDestroy, so the singleton drops its reference to
        // this activity's callback.
        WeChatBindDispatcher.getInstance().removeListener(bindCallback);
        super.onDestroy();
    }
}
