/*
 * Wires the account-binding screen's buttons to the phone, QQ, WeChat and Weibo binding flows.
 * Each third-party click reads the phone number shown in the binding's mobile text view and the
 * current user from LoginRepository. An unbound platform is bound only when that text is a valid
 * phone number; otherwise a bind-phone prompt appears. A bound platform leads to an unbind dialog,
 * and Weibo unbinding runs here as an Rx request that shows and hides the shared loading dialog
 * field. Click handlers cast the view's context to an Activity, and the phone flows cast it to
 * AccountBindSettingActivity, so the views must live in such an activity.
 */
package com.mivator.setting.account;

import android.app.Activity;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;

import com.common.utils.DialogUtils;
import com.common.utils.FormatUtils;
import com.common.utils.SystemUtils;
import com.common.utils.ToastUtil;
import com.common.widget.dialog.TextLoadingDialog;
import com.mivator.bind_weibo.BindWeiboLauncher;
import com.mivator.bind_weibo.BindWeiboResponse;
import com.mivator.bind_wechat.BindWechatLauncher;
import com.mivator.login.LoginNavigator;
import com.mivator.login.model.entity.User;
import com.mivator.login.repository.LoginRepository;
import com.mivator.main.R;
import com.mivator.main.databinding.AccountSettingBinding;
import com.mivator.controller.BindQQController;
import com.mivator.setting.activity.AccountBindSettingActivity;
import com.mivator.setting.model.AccountSettingModel;
import main.mmwork.com.mmworklib.listener.DebouncedClickListener;

public class AccountBindPresenter {
    /**
     * Set from BindQQController on each QQ click that gets past the phone check, and read only
     * inside that same click.
     */
    private com.tencent.tauth.Tencent tencentAuth;

    private AccountSettingBinding binding;
    private AccountSettingModel viewModel;
    private TextLoadingDialog loadingDialog;
    private Activity activity;

    /**
     * Only the three third-party buttons are attached here; the three public phone listeners are
     * not attached by this constructor.
     */
    public AccountBindPresenter(Activity activity, AccountSettingBinding binding, AccountSettingModel viewModel) {
        this.binding = binding;
        this.viewModel = viewModel;
        this.activity = activity;

        binding.btnBindWeibo.setOnClickListener(weiboBindListener);
        binding.btnBindWechat.setOnClickListener(wechatBindListener);
        binding.btnBindQq.setOnClickListener(qqBindListener);
    }

    public View.OnClickListener bindPhoneListener = new DebouncedClickListener() {
        @Override
        public void onSafeClick(View v) {
            // Debounced, so quick repeated taps open the bind-phone screen once; the transition
            // override follows the navigation call so it applies to the screen just opened.
            LoginNavigator.openBindPhone(v.getContext(), false);
            ((AccountBindSettingActivity) v.getContext()).overridePendingTransition(R.anim.score_activity_up, R.anim.score_activity_down);
        }

    };

    public View.OnClickListener rebindPhoneListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The change-password screen opens only when the displayed text passes
            // FormatUtils.isPhoneNumber; otherwise the click does nothing, and this plain listener
            // acts on every click.
            String mobileNumber = binding.tvMobileNumber.getText().toString().trim();
            if (FormatUtils.isPhoneNumber(mobileNumber)) {
                LoginNavigator.openChangePassword(v.getContext(), mobileNumber);
                ((AccountBindSettingActivity) v.getContext()).overridePendingTransition(R.anim.score_activity_up, R.anim.score_activity_down);
            }
        }
    };

    public View.OnClickListener bindPhoneWithCodeListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Same guard as the change-password click: with no valid phone number displayed,
            // nothing opens.
            String mobileNumber = binding.tvMobileNumber.getText().toString().trim();
            if (FormatUtils.isPhoneNumber(mobileNumber)) {
                LoginNavigator.openChangeMobile(v.getContext(), mobileNumber);
                ((AccountBindSettingActivity) v.getContext()).overridePendingTransition(R.anim.score_activity_up, R.anim.score_activity_down);
            }
        }
    };

    private View.OnClickListener qqBindListener = new DebouncedClickListener() {
        @Override
        public void onSafeClick(View v) {
            // A missing or non-phone display text counts as no phone bound, and third-party
            // binding is refused until one is bound.
            String mobileNumber = binding.tvMobileNumber.getText().toString().trim();
            User user = LoginRepository.getInstance().getUser();
            // A null qqProfile means QQ is not bound yet; a non-null one leads straight to the
            // unbind dialog at the end.
            if (user.qqProfile == null) {
                if (TextUtils.isEmpty(mobileNumber) || !FormatUtils.isPhoneNumber(mobileNumber)) {
                    showBindPhoneFirstDialog(v);
                } else {
                    // initTencent has to run before getTencent; a null result ends the click with
                    // no message to the user.
                    BindQQController.getInstance().initTencent((AccountBindSettingActivity) v.getContext());
                    tencentAuth = BindQQController.getInstance().getTencent();
                    if (tencentAuth == null) {
                        return;
                    }
                    // If the QQ session reports false from isSessionValid() or has no getOpenId() value, the user info
                    // is fetched through getUserInfo first; otherwise bindAccount is called
                    // straight away.
                    if (!tencentAuth.isSessionValid() || tencentAuth.getOpenId() == null) {
                        BindQQController.getInstance().getUserInfo((AccountBindSettingActivity) v.getContext());
                    } else {
                        BindQQController.getInstance().bindAccount();
                    }
                }
            } else {
                DialogUtils.showUnbindQqDialog((android.app.Activity) v.getContext());
            }
        }
    };

    private View.OnClickListener wechatBindListener = new DebouncedClickListener() {
        @Override
        public void onSafeClick(View v) {
            String mobileNumber = binding.tvMobileNumber.getText().toString().trim();
            User user = LoginRepository.getInstance().getUser();
            // Same phone-first rule as QQ; binding itself is handed to BindWechatLauncher.
            if (user.weChat == null) {
                if (TextUtils.isEmpty(mobileNumber) || !FormatUtils.isPhoneNumber(mobileNumber)) {
                    showBindPhoneFirstDialog(v);
                } else {
                    BindWechatLauncher.start((Activity) v.getContext());
                }
            } else {
                DialogUtils.showUnbindWechatDialog((Activity) v.getContext());
            }
        }
    };

    private View.OnClickListener weiboBindListener = new DebouncedClickListener() {
        @Override
        public void onSafeClick(View v) {
            String mobileNumber = binding.tvMobileNumber.getText().toString().trim();
            User user = LoginRepository.getInstance().getUser();
            // Unlike the QQ and WeChat branches, the unbind branch here also checks the phone;
            // without a valid number only an explanatory message dialog appears.
            if (user.weibo == null) {
                if (TextUtils.isEmpty(mobileNumber) || !FormatUtils.isPhoneNumber(mobileNumber)) {
                    showBindPhoneFirstDialog(v);
                } else {
                    BindWeiboLauncher.launch((Activity) v.getContext(), 1);
                }
            } else {
                // The same empty and format tests as the bind branch, inverted, decide whether the
                // unbind confirmation may be shown.
                boolean hasMobile = !TextUtils.isEmpty(mobileNumber) && FormatUtils.isPhoneNumber(mobileNumber);
                if (hasMobile) {
                    String unbindTitle = v.getContext().getResources().getString(R.string.unbind_weibo);
                    String unbindMessage = v.getContext().getResources().getString(R.string.unbind_weibo_detail);
                    // The builder from showConfirmDialog is not shown until show() is called on it.
                    DialogUtils.showConfirmDialog(((android.app.Activity) v.getContext()), unbindTitle, unbindMessage, unbindWeiboConfirmListener).show();
                } else {
                    String tip = v.getContext().getResources().getString(R.string.unable_unbind_account_tip);
                    SystemUtils.showMessageDialog(v.getContext(), tip);
                }
            }
        }

    };

    /**
     * Runs from the confirm button of the Weibo unbind dialog; the loading dialog is kept in a
     * field so both the response action and the error action can dismiss it.
     */
    private DialogInterface.OnClickListener unbindWeiboConfirmListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            loadingDialog = TextLoadingDialog.create((Activity) binding.getRoot().getContext());
            loadingDialog.show();
            // All response handling sits in doOnNext, so the onNext action passed to subscribe is
            // empty and exists only to start the subscription.
            LoginRepository.getInstance().unbindWeibo(null)
                    .doOnNext(new rx.functions.Action1() {
                        // Called from call() below after the raw Action1's Object argument is
                        // cast, so a response of any other type throws ClassCastException there.
                        public void handleResponse(BindWeiboResponse unBindWeiboResponse) {
                            // The local Weibo flag is cleared only when success is true and
                            // statusCode is 0; any other response shows the server's message.
                            // The loading dialog is dismissed for any response.
                            if (unBindWeiboResponse.success
                                    && unBindWeiboResponse.statusCode == 0) {
                                LoginRepository.getInstance().saveWeiboBound(false);
                            } else {
                                ToastUtil.showShortToastMessage(activity, unBindWeiboResponse.desc);
                            }
                            loadingDialog.dismiss();
                        }

                        @Override
                        public void call(Object response) {
                            handleResponse((BindWeiboResponse) response);
                        }
                    }).subscribe(new rx.functions.Action1() {
                        @Override
                        public void call(Object response) {
                        }
                    }, new rx.functions.Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            // On an error no toast is shown and the stored Weibo flag is left as
                            // it was; only the loading dialog closes.
                            loadingDialog.dismiss();
                        }
                    });
        }
    };

    /**
     * 显示未绑定手机号码时, 第三方平台登录或绑定的提示框
     */
    private void showBindPhoneFirstDialog(final View v) {
        // v is captured by the confirm action, which opens the bind-phone screen with the same
        // transition as bindPhoneListener; the cancel button gets no listener of its own here.
        SystemUtils.showFourButtonDialog(
                v.getContext(),
                v.getContext().getResources().getString(R.string.common_prompt),
                v.getContext().getResources().getString(R.string.bind_phone_before_bind_third_part_msg),
                v.getContext().getResources().getString(R.string.common_cancel),
                v.getContext().getResources().getString(R.string.bind_phone),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        LoginNavigator.openBindPhone(v.getContext(), false);
                        ((AccountBindSettingActivity) v.getContext()).overridePendingTransition(R.anim.score_activity_up, R.anim.score_activity_down);
                    }
                });

    }

}
