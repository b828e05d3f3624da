/*
 * Account-binding settings screen. initLayout builds an AccountSettingModel from the logged-in
 * user, inflates the data-bound layout and hands the binding and model to AccountBindPresenter. It
 * then registers wechatListener with the WeChatBindDispatcher singleton, which delivers WeChat
 * bind results; when credentials arrive, the user confirms a rebind in a dialog and the tokens go
 * to LoginRepository. QQ bind results arrive through onActivityResult and are forwarded to
 * BindQQController. onDestroy removes the listener that initLayout added, so each activity
 * instance adds it once and removes it once.
 */
package com.mivator.setting.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.view.WindowManager;

import com.mivator.activity.BaseActivity;
import com.common.utils.SystemUtils;
import com.common.utils.ToastUtil;
import com.mivator.bind_wechat.BindWechatCallback;
import com.mivator.bind_wechat.WeChatBindDispatcher;
import com.mivator.controller.BindQQController;
import com.mivator.login.callback.UserInfoCallback;
import com.mivator.login.model.PWeChatEntity;
import com.mivator.login.model.entity.User;
import com.mivator.login.reqparam.ReqRebindWeixinParam;
import com.mivator.login.repository.LoginRepository;
import com.mivator.main.R;
import com.mivator.main.databinding.AccountSettingBinding;
import com.mivator.setting.account.AccountBindPresenter;
import com.mivator.setting.model.AccountSettingModel;

public class AccountBindSettingActivity extends BaseActivity {
    private AccountSettingModel model;
    private AccountBindPresenter presenter;
    private AccountSettingBinding binding;
    /**
     * 微信绑定回调
     */
    private final BindWechatCallback wechatListener = new BindWechatCallback() {
        // Receives third-party credentials. Nothing is sent at this point: the rebind request is
        // built only inside the click listener given to the confirmation dialog.
        @Override
        public void onEntityResult(PWeChatEntity entity, final String errorMsg) {
            //重新绑定前弹框确认
            SystemUtils.showFourButtonDialog(AccountBindSettingActivity.this, getResources().getString(R.string.rebind_prompt),
                    getResources().getString(R.string.rebind_third_part_msg), getResources().getString(R.string.common_cancel), getResources().getString(R.string.rebind_ok),
                    new DialogInterface.OnClickListener() {
                        @Override public void onClick(DialogInterface dialog, int which) {
                            // Copies the credentials into the request field by field; expires is
                            // sent as text, so an expires_in of 7200 becomes "7200".
                            ReqRebindWeixinParam param = new ReqRebindWeixinParam();
                            param.userid = entity.openid;
                            param.token = entity.access_token;
                            param.refreshToken = entity.refresh_token;
                            param.expires = String.valueOf(entity.expires_in);
                            param.unionid = entity.unionid;
                            // The bare subscribe() starts the request. The success toast appears
                            // only when a non-null callback reports success; an unsuccessful or
                            // empty result shows nothing here.
                            LoginRepository.getInstance().rebindWeixin(param, null)
                                    .doOnNext(new rx.functions.Action1<UserInfoCallback>() {
                                        @Override public void call(UserInfoCallback userInfoCallback) {
                                            if (userInfoCallback != null && userInfoCallback.success) {
                                                ToastUtil.showShortToastMessage(AccountBindSettingActivity.this, getResources().getString(R.string.rebind_weixin_success));
                                            }
                                        }
                                    }).subscribe();
                        }
                    });
        }

        // Result path that already carries a user: a non-null user shows the same success toast,
        // while a null user is ignored and errorMsg is not displayed.
        @Override
        public void onUserResult(User user, String errorMsg) {
            if (user != null) {
                ToastUtil.showShortToastMessage(AccountBindSettingActivity.this, getResources().getString(R.string.rebind_weixin_success));
            }
        }
    };

    @Override
    protected void handleIntent(Intent intent) {

    }

    @Override
    protected void initLayout() {
        // The model reads the current user once, so the screen reflects the user as it was when
        // the activity was created.
        model = new AccountSettingModel();
        binding = DataBindingUtil
            .setContentView(this, R.layout.activity_account_setting);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        presenter = new AccountBindPresenter(this, binding, model);
        binding.setUserViewModel(model);
        binding.setPresenter(presenter);
        // This registration is paired with the removal in onDestroy; the listener is an anonymous
        // inner class that holds a reference to this activity.
        WeChatBindDispatcher.getInstance().addListener(wechatListener);
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 11101 is forwarded to BindQQController; every result, including that
        // one, still reaches the superclass afterwards.
        if (requestCode == 11101) {
            BindQQController.getInstance().handleResult(data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override protected void onDestroy() {
        WeChatBindDispatcher.getInstance().removeListener(wechatListener);
        super.onDestroy();
    }
}
