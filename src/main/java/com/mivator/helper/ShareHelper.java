/*
 * Shares content to social channels chosen by an integer shareType. Types 1 and 2 send a web page
 * through the WeChat SDK, 3 starts WBShareActivity, and 4 and 5 go to QqInstallChecker's shareToQq
 * and shareToQzone. share and shareWithFlag first check that the needed client is installed, then
 * request the share content from the server and dispatch it to the channel when the request
 * succeeds. progressListener later reads the content id and types they store, and shareWebpage
 * uses the WeChat API object they create, so one of them must run before a WeChat send.
 */
package com.mivator.helper;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.common.utils.ActivityIntentUtil;
import com.common.utils.ToastUtil;
import com.common.widget.dialog.TextLoadingDialog;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.mivator.login.model.entity.User;
import com.mivator.main.R;
import com.mivator.main.WBShareActivity;
import com.mivator.share.QqInstallChecker;
import com.mivator.share.ShareApi;
import com.mivator.share.callback.ShareInfoCallback;
import com.mivator.widget.dialog.DialogStateHolder;
import com.mivator.widget.searchbar.BaseAction;
import com.mivator.wxpay_pre.wxapi.WxApiHelper;
import main.mmwork.com.mmworklib.utils.ThreadUtils;

/**
 * 用于分享
 */
public class ShareHelper {
    /**
     * When true, shareWebpage registers progressListener with DialogStateHolder; the two-argument
     * constructor lets callers turn this off.
     */
    private boolean showProgress = true;
    private Activity activity;
    /**
     * 微信分享需要的 api
     */
    private IWXAPI wxApi;
    /**
     * Set at the start of share and shareWithFlag so that progressListener reports the latest
     * share; a later call on the same helper overwrites them.
     */
    private String contentId;
    private int contentType;
    private int shareType;

    private BaseAction progressListener = new BaseAction() {
        @Override
        public void execute() {
            // Reports the share result to the server with the stored fields; subscribe starts the
            // request and ignores its response.
            ShareApi.shareResult(contentId, contentType, shareType, null).subscribe();
        }
    };

    public ShareHelper(Activity activity) {
        this.activity = activity;
    }

    public ShareHelper(Activity activity, boolean showProgressDlg) {
        this.activity = activity;
        this.showProgress = showProgressDlg;
    }

    /**
     * 创建一个 ShareHelper
     */
    public static ShareHelper create(Activity activity) {
        return new ShareHelper(activity);
    }

    public static ShareHelper create(Activity activity, boolean showProgress) {
        return new ShareHelper(activity, showProgress);
    }

    /**
     * 微信分享
     */
    private void shareWebpage(final Activity activity,
                              final int scene,
                              String url,
                              String picUrl,
                              final String title,
                              final String content
    ) {
        // The pending flag is added on every WeChat send, but the listener is set only when
        // showProgress is true.
        DialogStateHolder.getInstance().addPendingFlag();
        if (showProgress) {
            DialogStateHolder.getInstance().setListener(progressListener);
        }

        final WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        final WXMediaMessage msg = new WXMediaMessage();
        // An empty or null title falls back to the content text.
        if (TextUtils.isEmpty(title)) {
            msg.title = content;
        } else {
            msg.title = title;
        }
        msg.description = content;
        // A null picture URL is replaced by a default logo so a thumbnail can be loaded; an empty
        // string is not replaced.
        if (picUrl == null) {
            picUrl = "https://cdn.sample-app.example/logo03.jpg";
        }

        final com.bumptech.glide.request.target.SimpleTarget valueCallback = new com.bumptech.glide.request.target.SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap bitmap, com.bumptech.glide.request.animation.GlideAnimation glideAnimation) {
                // The loaded bitmap is scaled to a 120 by 120 thumbnail, and only then is the
                // message completed and sent, so nothing is sent if the image never loads.
                Bitmap bmp = Bitmap.createScaledBitmap(bitmap, 120, 120, true);
                msg.setThumbImage(bmp);
                msg.mediaObject = webpage;
                SendMessageToWX.Req req = new SendMessageToWX.Req();
                // The current time in milliseconds serves as the request's transaction id.
                req.transaction = String.valueOf(System.currentTimeMillis());
                req.message = msg;
                req.scene = scene;
                // Uses the wxApi created in share or shareWithFlag; the scene is 0 for shareType 1
                // and 1 for shareType 2.
                wxApi.sendReq(req);
            }
        };
        //如果 Activity 已经销毁，不再进行 sendMessage
        if (!activity.isDestroyed() && com.bumptech.glide.util.Util.isOnMainThread()) {
                // Loading with the application context ties the request to the application's
                // lifecycle rather than the activity's.
                Glide.with(ThreadUtils.getAppContext()).load(picUrl).asBitmap()
                        .into(valueCallback);
        }

    }

    /**
     * 站内消息分享，分享给某用户
     * @param msctype 消息类型
     * @param target 用户
     */
    public void shareToUser(int contentType,User target, String contentId, String msgContent,int msctype) {
        // Sends the content straight to another user through ShareApi with the target's userid and
        // token; no client check or dialog is involved.
        ShareApi.shareWeiboLive(contentType,target.userid,target.token,contentId,msgContent,null,msctype).subscribe();
    }

    /**
     * 通过请求分享接口获取分享内容，再按 shareType 分享到对应渠道
     * @param shareType 分享类型
     * @param extra 额外信息
     */
    public void share(
            final String contentId,
            final int contentType,
            final int shareType,
            final String extra
    ) {
        this.contentId = contentId;
        this.contentType = contentType;
        this.shareType = shareType;
        // The dialog is made non-cancelable and is dismissed when the server's response arrives.
        final TextLoadingDialog loadingDialog = TextLoadingDialog.create(activity);
        loadingDialog.setCancelable(false);

        // For the two WeChat types a new API object is created and registered on each call, before
        // the install check, so shareWebpage has an object to send with.
        if (shareType == 1 || shareType == 2) {
            // 通过WXAPIFactory工厂，获取IWXAPI的实例
            wxApi = WXAPIFactory.createWXAPI(ThreadUtils.getAppContext(), "YOUR_WECHAT_APP_ID", true);
            // 将应用的appId注册到微信
            wxApi.registerApp("YOUR_WECHAT_APP_ID");
            // A missing client stops the method with a toast before any request is made.
            if (!WxApiHelper.isWxInstalled()) {
                Toast.makeText(ThreadUtils.getAppContext(), R.string.weixin_not_installed, Toast
                        .LENGTH_SHORT).show();
                return;
            }
        }
        if(shareType == 4 || shareType == 5){
            QqInstallChecker.getInstance(activity);
            // Types 4 and 5 likewise stop with a toast when the QQ check fails.
            if(!QqInstallChecker.isQqInstalled(ThreadUtils.getAppContext())){
                Toast.makeText(ThreadUtils.getAppContext(), R.string.qq_not_installed, Toast
                        .LENGTH_SHORT).show();
                return;
            }
        }

        // contentType and shareType are sent as strings; the numeric shareType also selects the
        // branch below.
        ShareApi.shareTopic(contentId, contentType + "", shareType + "", extra, null)
                .doOnNext(new rx.functions.Action1<ShareInfoCallback>() {
                    @Override
                    public void call(ShareInfoCallback shareInfoCallback) {
                        // The dialog is dismissed for every response, successful or not; a
                        // response with success false ends the share without any message.
                        loadingDialog.dismiss();
                        if (shareInfoCallback.success) {
                            // Types 1 and 2 differ only in the scene passed to shareWebpage, 4 and
                            // 5 hand the whole entity to the QQ helper, and 3 passes it to
                            // WBShareActivity as a serializable extra under the key VALUE.
                            if (shareType == 1) {
                                shareWebpage(activity,
                                        0,
                                        shareInfoCallback.entity.url,
                                        shareInfoCallback.entity.pic,
                                        shareInfoCallback.entity.title,
                                        shareInfoCallback.entity.content
                                );
                            } else if (shareType == 2) {
                                shareWebpage(activity,
                                        1,
                                        shareInfoCallback.entity.url,
                                        shareInfoCallback.entity.pic,
                                        shareInfoCallback.entity.title,
                                        shareInfoCallback.entity.content
                                );

                            }else if(shareType == 4){
                                //QQ 好友分享
                                QqInstallChecker.getInstance(activity).shareToQq(activity,shareInfoCallback.entity);

                            }else if(shareType == 5){
                                //QQ 空间分享
                                QqInstallChecker.getInstance(activity).shareToQzone(activity,shareInfoCallback.entity);

                            }else if (shareType == 3) {
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("VALUE", shareInfoCallback.entity);
                                ActivityIntentUtil.startActivityWithExtras(activity, WBShareActivity.class, bundle);
                            }
                        }
                    }
                }).subscribe();

    }

    /**
     * 与 share 方法的不同在于多传一个 actionFlag，且不支持微博分享
     */
    public void shareWithFlag(
            final String contentId,
            final int contentType,
            final int shareType,
            final String extra,
            int actionFlag
    ) {
        // Stores the same fields as share, so progressListener reports this share too.
        this.contentId = contentId;
        this.contentType = contentType;
        this.shareType = shareType;

        final TextLoadingDialog loadingDialog = TextLoadingDialog.create(activity);
        loadingDialog.setCancelable(false);

        if (shareType == 2 || shareType == 1) {
            // 通过WXAPIFactory工厂，获取IWXAPI的实例
            wxApi = WXAPIFactory.createWXAPI(ThreadUtils.getAppContext(), "YOUR_WECHAT_APP_ID", true);
            // 将应用的appId注册到微信
            wxApi.registerApp("YOUR_WECHAT_APP_ID");
            // Unlike share, this asks the API object itself whether the client is installed, and
            // it dismisses the dialog before returning; the QQ check below does the same.
            if (!wxApi.isWXAppInstalled()) {
                Toast.makeText(activity, "您还未安装微信客户端", Toast.LENGTH_SHORT).show();
                loadingDialog.dismiss();
                return;
            }
        }
        if(shareType == 4 || shareType == 5){
            if(!QqInstallChecker.isQqInstalled(ThreadUtils.getAppContext())){
                ToastUtil.showShortToastMessage(activity, "亲您的QQ未安装呢!");
                loadingDialog.dismiss();
                return;
            }
        }
        // Requests content through shareTopicNearby with the extra actionFlag. There is no branch
        // for shareType 3, so a successful response for it only dismisses the dialog.
        ShareApi.shareTopicNearby(contentId, contentType + "", shareType + "", extra, null,actionFlag)
                .doOnNext(new rx.functions.Action1<ShareInfoCallback>() {
                    @Override
                    public void call(ShareInfoCallback shareInfoCallback) {
                        loadingDialog.dismiss();
                        if (shareInfoCallback.success) {
                            if (shareType == 1) {
                                shareWebpage(activity,
                                        0,
                                        shareInfoCallback.entity.url,
                                        shareInfoCallback.entity.pic,
                                        shareInfoCallback.entity.title,
                                        shareInfoCallback.entity.content
                                );
                            } else if (shareType == 2) {
                                shareWebpage(activity,
                                        1,
                                        shareInfoCallback.entity.url,
                                        shareInfoCallback.entity.pic,
                                        shareInfoCallback.entity.title,
                                        shareInfoCallback.entity.content
                                );
                            }else if (shareType == 4) {
                                QqInstallChecker.getInstance(activity).shareToQq(activity, shareInfoCallback.entity);
                            }else if(shareType == 5){

                                QqInstallChecker.getInstance(activity).shareToQzone(activity, shareInfoCallback.entity);
                            }
                        }
                    }
                }).subscribe();
    }

}
