/*
 * Holds the click listeners for the pre-live page, reading and writing share choices on
 * LiveStatusViewModel and reporting outcomes through LiveRoomHandler. Every listener extends
 * ClickAction, which hides the soft keyboard before it runs handleClick. The WeChat, WeChat
 * Moments, QQ and QQ Zone buttons toggle tabIndex between their own slot (0 to 3) and 9, which
 * syncShareState treats as no target chosen. The Weibo button flips statusIndex between 0 and 1
 * once the binding checks out. The start button checks the network and slides three views out; 360
 * ms later LiveStartSubscriber calls finishStart, which hands the typed title and the chosen
 * shares to the handler.
 */
package com.mivator.live.action;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.common.bindingcollectionadapter.binding.ViewAnimations;
import com.common.utils.KeyboardUtils;
import com.common.utils.SessionManager;
import com.common.utils.ToastUtil;
import com.permission.PermissionCallback;
import com.permission.PermissionRequester;
import com.mivator.bind_weibo.BindWeiboLauncher;
import com.mivator.service.util.NetUtil;
import com.mivator.live.activity.AddCommentActivity;
import com.mivator.live.activity.LiveRoomHandler;
import com.mivator.live.activity.XyLiveActivity;
import com.mivator.live.viewmodel.LiveStatusViewModel;
import com.mivator.login.repository.LoginRepository;
import com.mivator.main.R;
import com.mivator.main.databinding.PreparelivePageBinding;
import com.mivator.share.QqInstallChecker;
import com.mivator.share.ShareSession;
import com.mivator.user_profile.UserProfileApi;
import com.mivator.user_profile.response.UserProfileResponse;
import com.mivator.wxpay_pre.wxapi.WxApiHelper;

import rx.android.schedulers.AndroidSchedulers;
import rx.Observable;

import java.util.concurrent.TimeUnit;

import main.mmwork.com.mmworklib.http.callback.HttpCallback;
import main.mmwork.com.mmworklib.utils.ThreadUtils;

/**
 * 直播action面板
 */
public class LiveActionPanel {

    /**
     * These three are read when a listener fires, not when it is created, so all listeners see the
     * values the constructor stored.
     */
    PreparelivePageBinding binding;
    LiveStatusViewModel liveModel;
    LiveRoomHandler callback;

    public LiveActionPanel(PreparelivePageBinding binding, LiveStatusViewModel liveModel, LiveRoomHandler callback) {
        this.binding = binding;
        this.liveModel = liveModel;
        this.callback = callback;
    }

    /**
     * Returns null rather than an empty string when the title field is blank, so isAllowed
     * receives null for no title.
     */
    private String getCommentText() {
        Editable text = binding.etxtInputTitle.getText();
        return TextUtils.isEmpty(text) ? null : text.toString();
    }

    /**
     * Asks for fine location permission first and opens AddCommentActivity, with request code 910,
     * only once it is granted.
     */
    public View.OnClickListener commentClick = new ClickAction() {
        @Override
        void handleClick(View v) {
            PermissionRequester.request(v.getContext(), new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, new PermissionCallback() {
                @Override
                public void onGranted() {
                    // 打开输入框说明 禁掉自动定位回调
                    SessionManager.getInstance().setLocationCallback(null);
                    Intent intent = new Intent(v.getContext(), AddCommentActivity.class);
                    Bundle bundle = new Bundle();
                    // The nearby business extra is optional; when the model has none, the key is
                    // simply absent from the bundle.
                    if (liveModel.nearbyBiz != null)
                        bundle.putParcelable("dianpingNearbyBiz", liveModel.nearbyBiz);
                    bundle.putInt("startActivityType", 0);
                    // The view's context must be an XyLiveActivity, since both this cast and the
                    // one below throw ClassCastException otherwise.
                    bundle.putInt("addCommentType", ((XyLiveActivity) v.getContext()).getAddCommentType());
                    intent.putExtras(bundle);
                    ((XyLiveActivity) v.getContext()).startActivityForResult(intent, 910);

                }
            });
        }
    };

    public View.OnClickListener startClick = new ClickAction() {
        @Override
        void handleClick(final View v) {
            // When offline, shows a toast and returns before any animation, so the handler is
            // never told to start.
            if (!NetUtil.isConnnected(ThreadUtils.getAppContext())) {
                ToastUtil.showShortToast(binding.getRoot().getContext(), R.string.live_start_net_error);
                return;
            }

            // 播放上场动画
            startWithDelay(v);

        }
    };

    /**
     * Swallows clicks on views that should not react; the only effect is the keyboard hide done by
     * ClickAction.
     */
    public final View.OnClickListener noopClick = new ClickAction() {
        @Override
        void handleClick(View v) {
            // 忽略
        }
    };

    /**
     * The view's context must be an Activity, which is finished directly.
     */
    public View.OnClickListener closeClick = new ClickAction() {
        @Override
        void handleClick(View v) {
            ((Activity) v.getContext()).finish();
        }
    };

    public View.OnClickListener endClick = new ClickAction() {
        @Override
        void handleClick(View v) {
            callback.isReady();
        }
    };

    public View.OnClickListener weixinShareClick = new ClickAction() {
        @Override
        void handleClick(View v) {
            // 没安装微信, 提示
            if (!WxApiHelper.isWxInstalled()) {
                Toast.makeText(ThreadUtils.getAppContext(), R.string.weixin_not_installed, Toast.LENGTH_SHORT).show();
            } else {
                // Tapping the chosen target again clears it to 9; tapping while another slot is
                // chosen switches to this one, e.g. tabIndex 2 (QQ) becomes 0, so only one target
                // is ever chosen.
                if (liveModel.tabIndex.get() != 0) {
                    liveModel.tabIndex.set(0);
                } else {
                    liveModel.tabIndex.set(9);
                }
            }
        }
    };

    public View.OnClickListener weixinFriendsShareClick = new ClickAction() {
        @Override
        void handleClick(View v) {
            // 没安装微信, 提示
            if (!WxApiHelper.isWxInstalled()) {
                Toast.makeText(ThreadUtils.getAppContext(), R.string.weixin_not_installed, Toast.LENGTH_SHORT).show();
            } else {
                // Same toggle as the WeChat button, using slot 1.
                if (liveModel.tabIndex.get() != 1) {
                    liveModel.tabIndex.set(1);
                } else {
                    liveModel.tabIndex.set(9);
                }
            }
        }
    };

    public View.OnClickListener weiboShareClick = new ClickAction() {
        @Override
        void handleClick(final View v) {
            // With no cached weibo record the user goes straight to binding; otherwise the profile
            // is fetched again to confirm the binding still holds.
            if (LoginRepository.getInstance().getUser().weibo != null) {
                HttpCallback<UserProfileResponse> response = new HttpCallback<UserProfileResponse>() {
                    @Override
                    public void onFailure(int code, String msg) {
                        // Shows the server's message as a toast; statusIndex is left unchanged.
                        ToastUtil.showShortToastMessage(ThreadUtils.getAppContext(), msg);
                    }

                    @Override
                    public void onSuccess(UserProfileResponse response) {
                        if (response.success) {
                            // Rebinding, with request code 262, is launched when the fresh profile
                            // lacks a user or weibo record or expired is nonzero; when
                            // response.success is false, nothing happens at all.
                            if (response.user == null || response.user.weibo == null || (response.user.weibo.getExpired() != 0)) {
                                BindWeiboLauncher.launchForResult((Activity) v.getContext(), 1, 262);
                            } else {
                                // Flips Weibo sharing: 0 becomes 1 and anything else becomes 0.
                                if (liveModel.statusIndex.get() == 0) {
                                    liveModel.statusIndex.set(1);
                                } else {
                                    liveModel.statusIndex.set(0);
                                }
                            }
                        }
                    }
                };
                UserProfileApi.getUserProfile(response);
            } else {
                BindWeiboLauncher.launchForResult((Activity) v.getContext(), 1, 262);
            }

        }
    };

    public View.OnClickListener qqShareClick = new ClickAction() {
        @Override
        void handleClick(View v) {
            // Same toggle as the WeChat buttons, using slot 2; the install check is shared with QQ
            // Zone.
            if (!QqInstallChecker.isQqInstalled(ThreadUtils.getAppContext())) {
                ToastUtil.showShortToastMessage(v.getContext(), "亲您的QQ未安装呢!");
            } else {
                if (liveModel.tabIndex.get() != 2) {
                    liveModel.tabIndex.set(2);
                } else {
                    liveModel.tabIndex.set(9);
                }
            }
        }
    };

    public View.OnClickListener qqZoneShareClick = new ClickAction() {
        @Override
        void handleClick(View v) {
            if (!QqInstallChecker.isQqInstalled(ThreadUtils.getAppContext())) {
                ToastUtil.showShortToastMessage(v.getContext(), "亲您的QQ未安装呢!");
            } else {
                // Same toggle, using slot 3.
                if (liveModel.tabIndex.get() != 3) {
                    liveModel.tabIndex.set(3);
                } else {
                    liveModel.tabIndex.set(9);
                }
            }
        }
    };

    public View.OnClickListener moreClick = new ClickAction() {
        @Override
        void handleClick(View v) {
            // Only forwards to the handler's isPaused().
            callback.isPaused();
        }
    };

    /**
     * The three views slide out over 350 ms; the 360 ms timer fires just after they finish and
     * moves to the main thread before finishStart touches views and the handler.
     */
    private void startWithDelay(View startView) {
        ViewAnimations.slideOutToLeft(binding.rlLiveDone, 350L);
        ViewAnimations.slideOutToRight(binding.rlLittleLens, 350L);
        ViewAnimations.slideOutToRight(binding.startContainer, 350L);

        Observable.timer(360L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(LiveStartSubscriber.create(this))
                .subscribe();
    }

    /**
     * aLong is the timer's tick and is ignored. The title is passed to isAllowed before the share
     * choices are reported.
     */
    void finishStart(Long aLong) {
        callback.isAllowed(getCommentText());
        syncShareState();
    }

    private void syncShareState() {
        // The value 9 means no target, so isAccepted is called only with a slot from 0 to 3.
        if (liveModel.tabIndex.get() != 9)
            callback.isAccepted(liveModel.tabIndex.get());
        // Weibo sharing is reported only when the cached user has a weibo record and statusIndex
        // is 1.
        boolean isBindWeibo = LoginRepository.getInstance().getUser().weibo != null && (liveModel.statusIndex.get() == 1);
        if (isBindWeibo) {
            // Whole seconds since the share session start, as a string; e.g. 125400 ms elapsed
            // gives "125" by integer division.
            String durations = "" + (System.currentTimeMillis() - ShareSession.getStartTime()) / 1000L;
            callback.isBlocked(durations);
            ToastUtil.showShortToast(binding.getRoot().getContext(), R.string.weibosdk_demo_toast_share_success);
        }
    }

    /**
     * Puts the keyboard hide ahead of every button's own action, so each tap dismisses the title
     * input's keyboard first.
     */
    abstract class ClickAction implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            KeyboardUtils.hideKeyboardIfActive(view.getContext());
            handleClick(view);
        }

        abstract void handleClick(View v);
    }

}
