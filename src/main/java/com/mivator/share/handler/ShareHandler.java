/*
 * Drives the actions behind a share dialog: sending content to WeChat, Weibo and QQ, and the menu
 * actions for nearby comments, blocking or unblocking a user, reporting, and deleting a post. A
 * share call shows a loading dialog and checks that the target app is installed. It then asks
 * ShareApi for the share info, hands the result to the matching platform path, and closes the
 * share dialog. Values saved at share time (content id, mask, type) are read later by
 * dismissCallback, which is registered with DialogStateHolder to report the share result. The
 * click listeners are public fields for the dialog layout to attach, and many of them close
 * shareDialog themselves.
 */
package com.mivator.share.handler;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.util.Util;
import com.common.utils.ActivityIntentUtil;
import rx.subscriptions.CompositeSubscription;
import com.common.utils.SessionManager;
import com.common.utils.SystemUtils;
import com.common.utils.ToastUtil;
import com.common.widget.dialog.TextLoadingDialog;
import com.permission.PermissionCallback;
import com.permission.PermissionRequester;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.mivator.bind_weibo.BindWeiboLauncher;
import com.mivator.black.BlackService;
import com.mivator.black.response.ReleaseResponse;
import com.mivator.helper.ShareHelper;
import com.mivator.live.activity.AddCommentActivity;
import com.mivator.login.model.entity.User;
import com.mivator.login.repository.LoginRepository;
import com.mivator.main.R;
import com.mivator.main.WBShareActivity;
import com.mivator.main.databinding.DialogShareBinding;
import com.mivator.play.weiget.report.ReportDialog;
import com.mivator.share.QqInstallChecker;
import com.mivator.share.ShareApi;
import com.mivator.share.ShareDialog;
import com.mivator.share.callback.BlackResultCallback;
import com.mivator.share.callback.ShareInfoCallback;
import com.mivator.share.viewmodel.ShareItemsViewModel;
import com.mivator.timelinedetail.activity.TimelineDetailActivity;
import com.mivator.user_profile.UserProfileApi;
import com.mivator.user_profile.response.UserProfileResponse;
import com.mivator.userdetail.UserDetailRepository;
import com.mivator.userdetail.request.DeleteDynamicRequest;
import com.mivator.widget.dialog.DialogStateHolder;
import com.mivator.widget.searchbar.BaseAction;

import rx.Subscription;
import rx.functions.Action1;

import main.mmwork.com.mmworklib.http.callback.HttpCallback;
import main.mmwork.com.mmworklib.listener.DebouncedClickListener;
import main.mmwork.com.mmworklib.utils.ThreadUtils;

public class ShareHandler {
    private static final String WXAPPID = "YOUR_WECHAT_APP_ID";
    /**
     * Fallback thumbnail for WeChat web-page shares, used when the share info carries no picture
     * URL.
     */
    private static final String DefaultUrl = "https://images.example/share/logo03.jpg";
    private CompositeSubscription helper = new CompositeSubscription();

    private DialogShareBinding host;
    private ShareDialog shareDialog;
    private int shareAction;
    private int contentType;
    private String contentId;
    private Subscription shareSubscription;
    private IWXAPI wxApi;
    private HttpCallback<DeleteDynamicRequest> userDetailCallback;
    private ShareItemsViewModel shareData;
    private TextLoadingDialog loadingDialog;

    public ShareHandler(ShareDialog shareDialog, DialogShareBinding host, ShareItemsViewModel shareData) {
        this.host = host;
        this.shareData = shareData;
        this.shareDialog = shareDialog;
        // The loading dialog is built once from the binding's context and shown or dismissed by
        // share, shareWebpage and the Weibo listener.
        this.loadingDialog = TextLoadingDialog.create(host.getRoot().getContext());
    }

    /**
     * Clears the shared CompositeSubscription instance, not just state owned by this handler.
     */
    public void release() {
        // CompositeSubscription.clear unsubscribes everything it holds and leaves the composite
        // usable for new subscriptions.
        helper.clear();
    }

    // type: 1 微信好友, 2 微信朋友圈, 3 微博, 4 QQ好友, 5 QQ空间
    public void share(final int type) {
        // Shown before the install checks, so each early return below must dismiss it again.
        loadingDialog.show();

        if (type == 2 || type == 1) {
            // A new WeChat API object is created and registered on every WeChat share. The wxApi
            // field is later read inside the Glide callback in shareWebpage, so it must be set
            // before shareWebpage runs.
            wxApi = WXAPIFactory.createWXAPI(ThreadUtils.getAppContext(), WXAPPID, true);
            wxApi.registerApp(WXAPPID);
            if (!wxApi.isWXAppInstalled()) {
                Toast.makeText(ThreadUtils.getAppContext(), "您还未安装微信客户端", Toast.LENGTH_SHORT).show();
                loadingDialog.dismiss();
                return;
            }
        }
        if (type == 4 || type == 5) {
            if (!QqInstallChecker.isQqInstalled(ThreadUtils.getAppContext())) {
                ToastUtil.showShortToastMessage(shareData.activity, "亲您的QQ未安装呢!");
                loadingDialog.dismiss();
                return;
            }
        }
        // These three fields are saved before the dismiss listener is registered because
        // dismissCallback reads them when it fires. It reports whatever the latest share call
        // stored.
        this.shareAction = type;
        this.contentType = shareData.shareMask.get();
        this.contentId = shareData.titleText.get();

        // 弹窗消失时回调
        DialogStateHolder.getInstance().setListener(dismissCallback);

        // The title text serves as the content id, while the mask and type are sent as strings.
        // Server failures surface through shareCallback. Each emitted result dismisses the loader
        // and closes the share dialog whether or not it succeeded; only a successful result
        // reaches a platform.
        shareSubscription = ShareApi.shareTopic(shareData.titleText.get(), "" + shareData.shareMask.get(), "" + type, null, shareCallback)
                .doOnNext(new Action1<ShareInfoCallback>() {
                    @Override
                    public void call(ShareInfoCallback shareInfoCallback) {
                        loadingDialog.dismiss();
                        if (shareInfoCallback.success) {
                            if (type == 1) {
                                // Type 1 goes to the WeChat chat scene and type 2 to the timeline
                                // scene, both as a web page built from the returned url, pic,
                                // title and content.
                                shareWebpage(SendMessageToWX.Req.WXSceneSession, shareInfoCallback.entity.url, shareInfoCallback.entity.pic, shareInfoCallback.entity.title, shareInfoCallback.entity.content);
                            } else if (type == 2) {
                                shareWebpage(SendMessageToWX.Req.WXSceneTimeline, shareInfoCallback.entity.url, shareInfoCallback.entity.pic, shareInfoCallback.entity.title, shareInfoCallback.entity.content);
                            } else if (type == 3) {
                                // Weibo sharing runs in its own activity, which receives the whole
                                // share entity as a Serializable under the "VALUE" key.
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("VALUE", shareInfoCallback.entity);
                                ActivityIntentUtil.startActivityWithExtras(shareData.activity, WBShareActivity.class, bundle);
                            } else if (type == 4) {
                                QqInstallChecker.getInstance(shareData.activity).shareToQq(shareData.activity, shareInfoCallback.entity);
                            } else if (type == 5) {
                                QqInstallChecker.getInstance(shareData.activity).shareToQzone(shareData.activity, shareInfoCallback.entity);
                            }

                        }
                        shareDialog.dismiss();
                    }
                }).subscribe();
    }

    /**
     * Builds a WeChat web-page message and sends it once the thumbnail bitmap has loaded. It adds
     * a pending flag to DialogStateHolder before anything is sent.
     */
    private void shareWebpage(final int scene, final String webpageUrl, String thumbUrl, String title, final String description) {
        loadingDialog.dismiss();

        DialogStateHolder.getInstance().addPendingFlag();

        final WXWebpageObject webpageObject = new WXWebpageObject();
        webpageObject.webpageUrl = webpageUrl;

        final WXMediaMessage message = new WXMediaMessage();
        // Title falls back to the description when it is null, empty or a single space. For
        // example, title " " with description "Hello" gives message.title "Hello".
        if(!TextUtils.isEmpty(title) && !title.equalsIgnoreCase(" ")) {
            message.title = title;
        } else {
            message.title = description;
        }
        message.description = description;

        // Only a null URL is replaced here. An empty string is passed to Glide as it is.
        if (null == thumbUrl) {
            thumbUrl = DefaultUrl;
        }


        // The request is built inside onResourceReady, so nothing reaches WeChat until Glide
        // delivers the bitmap.
        SimpleTarget target = new SimpleTarget<Bitmap>() {

            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                // Scales to a fixed 120×120 without keeping the aspect ratio. The true flag turns
                // on bilinear filtering.
                Bitmap thumb = Bitmap.createScaledBitmap(resource, 120, 120, true);
                message.setThumbImage(thumb);
                message.mediaObject = webpageObject;

                SendMessageToWX.Req req = new SendMessageToWX.Req();
                // The current time in milliseconds serves as the transaction id that identifies
                // this request.
                req.transaction = String.valueOf(System.currentTimeMillis());
                req.message = message;
                req.scene = scene;
                wxApi.sendReq(req);

            }
        };

        //Glide必须在主线程中使用
        if (Util.isOnMainThread()) {
            // Off the main thread this branch is skipped, so no thumbnail is loaded and no request
            // is sent.
            Glide.with(ThreadUtils.getAppContext())
                    .load(thumbUrl)
                    .asBitmap()
                    .into(target);
        }
    }
    /**
     * Sends the share result for the content id, mask and type stored by the last share call.
     * Before any share call those fields still hold 0 and null.
     */
    private BaseAction dismissCallback = new BaseAction() {
        @Override
        public void execute() {
            ShareApi.shareResult(contentId, contentType, shareAction, null).subscribe();
        }
    };
    /**
     * A failure shows the server's message as a toast. Success handling lives in the doOnNext
     * chain inside share, so onSuccess is left empty.
     */
    public HttpCallback<ShareInfoCallback> shareCallback = new HttpCallback<ShareInfoCallback>() {
        @Override
        public void onFailure(int i, String s) {
            ToastUtil.showShortToastMessage(ThreadUtils.getAppContext(), s);
        }

        @Override
        public void onSuccess(ShareInfoCallback shareInfoCallback) {
        }
    };

    /**
     * Starts share type 2 from the type table above share.
     */
    public View.OnClickListener wxSessionListener = new DebouncedClickListener() {
        @Override
        public void onSafeClick(View v) {
            share(2);
        }
    };

    /**
     * Starts share type 4, the QQ path, which first checks that QQ is installed.
     */
    public View.OnClickListener wxTimelineListener = new DebouncedClickListener() {
        @Override
        public void onSafeClick(View v) {
            share(4);
        }
    };

    /**
     * Starts share type 5, the QQ path that ends in shareToQzone.
     */
    public View.OnClickListener qqListener = new DebouncedClickListener() {
        @Override
        public void onSafeClick(View v) {
            share(5);
        }
    };

    /**
     * Starts share type 1, the WeChat chat-scene path.
     */
    public View.OnClickListener wxMomentsListener = new DebouncedClickListener() {
        @Override
        public void onSafeClick(View v) {
            share(1);
        }
    };

    /**
     * When shareData.blocked is false, this goes through the normal type 3 Weibo share. Otherwise
     * it loads the user profile and shares through ShareHelper only if a Weibo account is bound
     * with getExpired() equal to 0. With no bound account, or an expired one, it starts the bind
     * flow instead.
     */
    public View.OnClickListener weiboListener = new DebouncedClickListener() {
        @Override
        public void onSafeClick(View v) {
            if (shareData.blocked) {
                loadingDialog.show();
                UserProfileApi.getUserProfile(new HttpCallback<UserProfileResponse>() {
                    @Override
                    public void onFailure(int i, String s) {
                        loadingDialog.dismiss();
                        ToastUtil.showShortToastMessage(ThreadUtils.getAppContext(), s);
                    }

                    @Override
                    public void onSuccess(UserProfileResponse userProfileResponse) {
                        loadingDialog.dismiss();
                        if (userProfileResponse.success && userProfileResponse.user != null
                                && userProfileResponse.user.weibo != null && userProfileResponse.user.weibo.getExpired() == 0) {
                            ShareHelper shareHelper = ShareHelper.create(shareDialog.getActivity());
                            User loginUser = LoginRepository.getInstance().getUser();
                            try {
                                // Seconds since the share session started. For example, a start
                                // 12,500 ms ago gives 12, which is sent as the string "12".
                                long sharetime = (System.currentTimeMillis() - com.mivator.share.ShareSession.getStartTime()) / 1000L;
                                // The title text must parse as an int. If it does not, the
                                // NumberFormatException is caught and nothing is shared.
                                shareHelper.shareToUser(Integer.parseInt(shareData.titleText.get())
                                        , loginUser, "" + sharetime
                                        , shareData.topicId, shareData.shareType);
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                        } else {
                            BindWeiboLauncher.launchForResult(shareDialog.getActivity(), 1, 263);
                        }
                    }
                });
                // Runs right after the profile request starts, so the share dialog closes before
                // the response arrives. The response callbacks use shareDialog.getActivity()
                // afterwards.
                shareDialog.dismiss();
            } else {
                share(3);
            }
        }
    };
    /**
     * Click handler that does nothing, for items with no action.
     */
    public View.OnClickListener emptyListener = new DebouncedClickListener() {
        @Override
        public void onSafeClick(View v) {
        }
    };

    public View.OnClickListener nearbyCommentListener = new DebouncedClickListener() {
        @Override
        public void onSafeClick(final View v) {
            // Only on grant does this start a location request, open AddCommentActivity with
            // startActivityType 2 and close the share dialog. If the permission is not granted,
            // the dialog stays open.
            PermissionRequester.request(v.getContext(), new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, new PermissionCallback() {
                @Override
                public void onGranted() {
                    SessionManager.getInstance().requestLocation(null);
                    Intent intent = new Intent();
                    intent.setClass(host.getRoot().getContext(), AddCommentActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("startActivityType", 2);
                    intent.putExtras(bundle);
                    host.getRoot().getContext().startActivity(intent);
                    shareDialog.dismiss();
                }
            });
        }
    };

    public View.OnClickListener commentMenuListener = new DebouncedClickListener() {
        @Override
        public void onSafeClick(final View v) {
            // Item index 0 is "change comment" and index 1 is "delete comment". The onClick below
            // branches on that index.
            final String[] items = {v.getContext().getString(R.string.change_comment), v.getContext().getString(R.string.delete_comment)};
            new AlertDialog.Builder(v.getContext())
                    .setItems(items, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (which == 0) {
                                // The editor opens only if location permission is granted, and it
                                // carries the current business, startActivityType 2 and
                                // addCommentType 1.
                                RxPermissions.getInstance(v.getContext())
                                        .request(Manifest.permission.ACCESS_FINE_LOCATION)
                                        .doOnNext(new Action1<Boolean>() {
                                            @Override
                                            public void call(Boolean result) {
                                                if (result) {
                                                    SessionManager.getInstance().requestLocation(null);

                                                    Intent intent = new Intent();
                                                    intent.setClass(host.getRoot().getContext(), AddCommentActivity.class);
                                                    Bundle bundle = new Bundle();
                                                    bundle.putParcelable("dianpingNearbyBiz", shareData.dianpingBiz);
                                                    bundle.putInt("startActivityType", 2);
                                                    bundle.putInt("addCommentType", 1);
                                                    intent.putExtras(bundle);
                                                    host.getRoot().getContext().startActivity(intent);
                                                }
                                            }
                                        }).subscribe();
                            } else {
                                // The other item opens TimelineDetailActivity with key_comment 2
                                // instead of deleting anything here.
                                Intent intent = new Intent();
                                intent.setClass(v.getContext(), TimelineDetailActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putInt("key_comment", 2);
                                intent.putExtras(bundle);

                                host.getRoot().getContext().startActivity(intent);
                            }
                        }
                    })
                    .setNegativeButton(R.string.common_cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .show();
            // Closes the share dialog right after showing the menu. The menu's activities are
            // started with the binding root's context.
            shareDialog.dismiss();
        }
    };

    public View.OnClickListener blacklistListener = new DebouncedClickListener() {
        @Override
        public void onSafeClick(final View v) {
            // Blocking is offered only for another user whose isBlock is 0. If shareData.user is
            // set, its userid must be non-null because equals is called on it.
            if (shareData.user != null && !shareData.user.userid.equals(LoginRepository.getInstance().getUserId()) && shareData.user.isBlock == 0) {
                // 已解除黑名单，弹出对话框

                String titleInfo = ThreadUtils.getAppContext().getString(R.string.is_add_black);
                String messageInfo = ThreadUtils.getAppContext().getString(R.string.is_add_black_tip);

                SystemUtils.showDialogSafely(v.getContext(), titleInfo, messageInfo, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // isBlock becomes 1 only after the server confirms the block.
                        ShareApi.blockUser(shareData.user.userid, "", new HttpCallback<BlackResultCallback>() {
                            @Override
                            public void onFailure(int i, String s) {
                                ToastUtil.showShortToastMessage(ThreadUtils.getAppContext(), s);
                            }

                            @Override
                            public void onSuccess(BlackResultCallback blackResultCallback) {
                                shareData.user.setIsBlock(1);
                                ToastUtil.showShortToast(ThreadUtils.getAppContext(), R.string.succee_add_black);
                            }
                        }).subscribe();
                    }
                });
            } else if (shareData.user != null && shareData.user.isBlock == 1) {
                // The unblock is applied locally before the request and reset to 1 if the request
                // fails, so the local flag matches the server again after an error.
                shareData.user.setIsBlock(0);
                BlackService.getInstance().releaseUser(shareData.user.userid, new HttpCallback<ReleaseResponse>() {
                    @Override
                    public void onFailure(int i, String s) {
                        shareData.user.setIsBlock(1);
                        ToastUtil.showShortToastMessage(ThreadUtils.getAppContext(), s);
                    }

                    @Override
                    public void onSuccess(ReleaseResponse releaseResponse) {
                        ToastUtil.showShortToast(ThreadUtils.getAppContext(), R.string.succee_release);
                    }
                }).subscribe();
            } else {
                // Every other case reaches here, including a null user or the signed-in user's own
                // entry, and it asks to delete the item identified by the title text.
                confirmDeleteComment(v.getContext(), shareData.titleText.get());
            }
            // Runs after whichever branch was taken. The dialogs above use the clicked view's
            // context.
            if (shareDialog != null && shareDialog.isShowing()) {
                shareDialog.dismiss();
            }
        }
    };
    public View.OnClickListener reportListener = new DebouncedClickListener() {
        @Override
        public void onSafeClick(View v) {
            // The share dialog is closed first, and the report dialog is then shown with the
            // shared user and mode 2.
            shareDialog.dismiss();

            new ReportDialog(v.getContext(), shareData.user, 2){
                @Override
                public void onReported() {
                    // do nothing
                }
            }.show();
        }
    };

    /**
     * Must be set before a delete is confirmed. While it is null, confirming a delete does
     * nothing.
     */
    public void setUserDetailCallback(HttpCallback<DeleteDynamicRequest> callback) {
        this.userDetailCallback = callback;
    }

    /**
     * Shows a delete warning, and on confirm parses commentId, which must be an int string because
     * parseInt throws otherwise. An id of -1 means there is nothing to delete, so the dialog
     * returns without calling the repository.
     */
    private void confirmDeleteComment(Context context, final String commentId) {
        SystemUtils.showDialogSafely(context, context.getResources().getString(R.string.time_line_delete_warning), "", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                int id = Integer.parseInt(commentId);
                if (id == -1) {
                    return;
                }

                if (userDetailCallback != null) {
                    UserDetailRepository.getInstance().deleteDynamic(id, userDetailCallback).subscribe();
                }
            }
        });
    }

}
