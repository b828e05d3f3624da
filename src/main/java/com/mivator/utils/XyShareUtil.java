/*
 * Builds and sends shares of text, an image and a link to WeChat chats, WeChat Moments and Sina
 * Weibo through the social SDK controller. The Bundle-based entry points read the image URL, link
 * and text from the bundle, take the cached user nickname, store the bundle in
 * CommonConstans.shareBundle and hand off to the string-based methods. Those methods fill the
 * controller's content and image, register WeChat handlers built with APP_ID and AppSecret, then
 * call postShare for one platform. getShareServiceFactory differs: it only configures the
 * controller and returns it. mShareContent and mWebUrl are static, so a later call can reuse
 * values from an earlier one.
 */
package com.mivator.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.weixin.controller.UMWXHandler;
import com.mivator.common.CommonConstans;
import com.mivator.image.XyImage;
import com.mivator.main.R;
import com.mivator.service.common.XYConfig;
import com.mivator.service.util.LocalStringUtils;

/**
 * 分享工具类
 */
public class XyShareUtil {

    // 推荐内容 mShareContent
    private static String mShareContent = "星云app iphone版现已升级！ 新增：“看过的人”有趣功能！！！ 下载地址：http://itunes.apple.com/cn/app/id669412115?mt=8&ls=1 或app store搜索“星云”";

    /**
     * APP_ID and AppSecret are passed to the constructor of every UMWXHandler this class creates.
     */
    private static String APP_ID="YOUR_WEIXIN_APP_ID";//分享需要id
    /**
     * Replaced only when getShareServiceFactory or share2Weibo gets a non-empty webUrl.
     * addWXPlatform reads it as the Moments target, so an empty argument keeps the previous call's
     * link.
     */
    private static String mWebUrl = "";// 跳转链接
    private static String AppSecret = "YOUR_WEIXIN_APP_SECRET";

    /**
     * Prepares the controller without posting and returns it to the caller. The WeChat chat
     * handler gets nickName as its title and mWebUrl as its target. The Moments handler is added
     * through addWXPlatform with a combined title.
     */
    public static UMSocialService getShareServiceFactory(Activity context, String nickName, String context2, String imgUrl, String webUrl) {
        
        String mImgPathDef = context.getString(R.string.share_default_img_path);// mImgPath
        // Image precedence: a non-empty imgUrl wins, then the saved "WEIXIN_SHARE_LOGO"
        // preference, then the string resource default.
        String mImgPath = SPUtil.getString("WEIXIN_SHARE_LOGO", mImgPathDef);
        mShareContent = context2;
        if (!LocalStringUtils.isEmpty(imgUrl)) {
            mImgPath = imgUrl;
        }
        if (!LocalStringUtils.isEmpty(webUrl)) {
            mWebUrl = webUrl;
        }
        // Every method in this class requests the controller with this same descriptor string.
        UMSocialService mController = UMServiceFactory.getUMSocialService(
            "com.umeng.share");// NON-NLS

        mController.getConfig().closeToast();
        mController.setShareContent(mShareContent);
        // 设置分享图片, 参数2为图片的url地址//
        if (SPUtil.getInt("WEIXIN_SHARE_ISLOGO", 1) == 1) {
            mController.setShareMedia(new UMImage(context, mImgPath));//
        }
        // Registers a Sina Weibo follow using XYConfig.SINA_APP_KEY.
        mController.getConfig().addFollow(SHARE_MEDIA.SINA, XYConfig.SINA_APP_KEY);

        //------------------
        UMWXHandler wxHandler = new UMWXHandler(context, APP_ID, AppSecret);
        wxHandler.setTitle(nickName);
        String share2Url = mWebUrl;
        wxHandler.setTargetUrl(share2Url);
        String sharetitle = "";
        // Example: nickName "Amy" with content "hello" gives "Amyhello". If either is empty the
        // title is just the content, which may itself be empty, leaving addWXPlatform to pick a
        // fallback.
        if(!TextUtils.isEmpty(nickName) && !TextUtils.isEmpty(context2)) {
            sharetitle = nickName + "" + context2;
        } else {
            sharetitle = context2;
        }
        wxHandler.addToSocialSDK();
        addWXPlatform(mController, context, sharetitle);// 微信朋友圈
        // -------------微信end-----------------
        mController.getConfig().closeToast();
        return mController;
    }

    /**
     * 朋友圈分享
     * 
     * @param activity
     * @param bundle
     */
    public static void share2WeixinFriendCirlcle(Activity activity, Bundle bundle) {
        String imgUrl = bundle.getString("SHARE_IMAGE_URL");
        // The image URL is rewritten by XyImage.getImageSizeUrl with "150" before any platform
        // sees it.
        imgUrl = XyImage.getImageSizeUrl(imgUrl, "150");
        String shareUrl = bundle.getString("SHARE_WEIXIN_URL");
        String shareTitle = bundle.getString("SHARE_CONTENT_TEXT");
        String nickName = UserCacheUtil.getUserNickName();
        
        // Overwrites the static CommonConstans.shareBundle with this request's bundle before
        // sharing starts.
        CommonConstans.shareBundle = bundle;
        
        // 微信朋友圈
        share2WexinFriendCircle(activity, nickName, shareTitle, imgUrl, shareUrl);
    }

    /**
     * 微信朋友分享
     * 
     * @param activity
     * @param bundle
     */
    public static void share2WeixinFriend(Activity activity, Bundle bundle) {
        String imgUrl = bundle.getString("SHARE_IMAGE_URL");
        imgUrl = XyImage.getImageSizeUrl(imgUrl, "150");
        String shareUrl = bundle.getString("SHARE_WEIXIN_URL");
        String shareTitle = bundle.getString("SHARE_CONTENT_TEXT");
        String nickName = UserCacheUtil.getUserNickName();
        
        CommonConstans.shareBundle = bundle;
        
        // 微信朋友
        share2WexinFriend(activity, nickName, shareTitle, imgUrl, shareUrl);
    }

    /**
     * 微博分享
     * 
     * @param activity
     * @param bundle
     */
    public static void share2Weibo(Activity activity, Bundle bundle) {
        String imgUrl = bundle.getString("SHARE_IMAGE_URL");
        imgUrl = XyImage.getImageSizeUrl(imgUrl, "150");
        // The link is read from the "SHARE_WEIXIN_URL" key here too, as in the WeChat entry
        // points.
        String shareUrl = bundle.getString("SHARE_WEIXIN_URL");
        String shareTitle = bundle.getString("SHARE_CONTENT_TEXT");
        String nickName = UserCacheUtil.getUserNickName();
        
        CommonConstans.shareBundle = bundle;
        
        // 新浪微博
        share2Weibo(activity, nickName, shareTitle, imgUrl, shareUrl);
    }

    /******
     * 微信朋友分享
     * 
     * @param context
     * @param nickName
     * @param shareTitle
     * @param imgUrl
     * @param webUrl
     */
    public static void share2WexinFriend(Activity context, String nickName, String shareTitle,
        String imgUrl, String webUrl) {
        // Passes a null Moments title, so share2Wexin uses the composed share content as that
        // title.
        share2Wexin(context, nickName, shareTitle, imgUrl, webUrl, SHARE_MEDIA.WEIXIN, null);
    }

    /********
     * 微信朋友圈分享
     * 
     * @param context
     * @param nickName
     * @param shareTitle
     * @param imgUrl
     * @param webUrl
     */
    public static void share2WexinFriendCircle(Activity context, String nickName, String shareTitle,
        String imgUrl, String webUrl) {
        // Same as share2WexinFriend except the post target is WEIXIN_CIRCLE.
        share2Wexin(context, nickName, shareTitle, imgUrl, webUrl, SHARE_MEDIA.WEIXIN_CIRCLE, null);
    }

    /**********
     * 微博分享
     * 
     * @param activity
     * @param nickName
     * @param context2
     * @param imgUrl
     * @param webUrl
     */
    public static void share2Weibo(Activity activity, String nickName, String context2,
        String imgUrl, String webUrl) {
        // nickName is not used on this path. The image is imgUrl when non-empty, otherwise the
        // string resource; unlike the WeChat paths, the "WEIXIN_SHARE_LOGO" preference is not
        // consulted and the image is attached unconditionally.
        String mImgPathDef = activity.getString(R.string.share_default_img_path);// mImgPath
        String mImgPath = mImgPathDef;
        mShareContent = context2;
        if (!LocalStringUtils.isEmpty(imgUrl)) {
            mImgPath = imgUrl;
        }
        if (!LocalStringUtils.isEmpty(webUrl)) {
            mWebUrl = webUrl;
        }
        UMSocialService mController = UMServiceFactory.getUMSocialService(
            "com.umeng.share");// NON-NLS

        mController.getConfig().closeToast();
        mController.setShareContent(mShareContent);
        // 设置分享图片, 参数2为图片的url地址
        mController.setShareMedia(new UMImage(activity, mImgPath));
        mController.getConfig().closeToast();
        // Posts straight to SINA once the content and image are set.
        postShare(activity, mController, SHARE_MEDIA.SINA);
    }

    /**
     * 微信分享 ，包括微信 微信朋友圈
     * 
     * @param context
     * @param target 分享平台
     * @param weixinCircleTitle 朋友圈标题，为空时使用分享内容
     */
    public static void share2Wexin(Activity context, String nickName, String context2, String imgUrl, String webUrl, SHARE_MEDIA target,String weixinCircleTitle) {
        // Content, image and both WeChat handlers are set up per call, then the controller posts
        // to the given target. The chat handler is titled with the app name resource, and the
        // Moments handler with weixinCircleTitle or the composed content.
        String mImgPathDef = context.getString(R.string.share_default_img_path);// mImgPath
        String mImgPath = SPUtil.getString("WEIXIN_SHARE_LOGO", mImgPathDef);
        String newShareContent = context2;
        if (!LocalStringUtils.isEmpty(imgUrl)) {
            mImgPath = imgUrl;
        }
        UMSocialService mController = UMServiceFactory.getUMSocialService(
                "com.umeng.share");// NON-NLS
        mController.getConfig().closeToast();
        if (!TextUtils.isEmpty(nickName) && !TextUtils.isEmpty(context2)) {
            // Example: "Amy" and "hello" become "Amy：hello" with a full-width colon. Without both
            // parts, the plain content is shared.
            newShareContent = nickName + "：" + context2;
            mController.setShareContent(newShareContent);
        } else {
            mController.setShareContent(context2);
        }
        // 设置分享图片, 参数2为图片的url地址//
        if (SPUtil.getInt("WEIXIN_SHARE_ISLOGO", 1) == 1) {
            mController.setShareMedia(new UMImage(context, mImgPath));
        }

        // -------------微信-----------------
        UMWXHandler wxHandler = new UMWXHandler(context, APP_ID, AppSecret);
        // The chat title comes from the mivator_net_name resource, not from the nickname.
        wxHandler.setTitle(context.getString(R.string.mivator_net_name));
        String share2Url = webUrl;
        wxHandler.setTargetUrl(share2Url);
        boolean b = wxHandler.isClientInstalled();
        wxHandler.showCompressToast(false);
        wxHandler.addToSocialSDK();

        // 添加微信朋友圈
        UMWXHandler wxCircleHandler = new UMWXHandler(context, APP_ID, AppSecret);
        wxCircleHandler.setTargetUrl(share2Url);
        if (TextUtils.isEmpty(weixinCircleTitle)) {
            // With no explicit Moments title, the title becomes the composed content, for example
            // "Amy：hello".
            wxCircleHandler.setTitle(newShareContent);
        }else {
            wxCircleHandler.setTitle(weixinCircleTitle);
        }
        b = wxCircleHandler.isClientInstalled();
        wxCircleHandler.showCompressToast(false);
        
        postShare(context, mController, target);
        wxCircleHandler.setToCircle(true);
        wxCircleHandler.addToSocialSDK();
    }

    /**
     * Sends the controller's prepared share to the given platform, despite the parameter name. The
     * listener's onStart and onComplete are empty, so the platform and status code returned are
     * not acted on here.
     */
    private static void postShare(Context context,
        UMSocialService mController, SHARE_MEDIA qzone) {
        mController.postShare(context, qzone, new SocializeListeners.SnsPostListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int stCode,
                    SocializeEntity entity) {
            }
        });
    }

    /**
     * 添加微信平台分享
     * 
     * @param controller
     */
    public static void addWXPlatform(UMSocialService controller, Context context, String shareTitle) {
        // 添加微信朋友圈

        UMWXHandler wxCircleHandler = new UMWXHandler(context, APP_ID, AppSecret);
        // Uses the static mWebUrl, so the target is whatever link was last stored by
        // getShareServiceFactory or share2Weibo.
        wxCircleHandler.setTargetUrl(mWebUrl);
        wxCircleHandler.showCompressToast(false);        
        String shareTitleStr = shareTitle;
        // Title fallback chain: the given shareTitle, then UserCacheUtil.getShareWeixinContent(),
        // then the fixed default text on the next line.
        if (TextUtils.isEmpty(shareTitleStr)) {
            shareTitleStr = UserCacheUtil.getShareWeixinContent();
        } 
        wxCircleHandler.setTitle(TextUtils.isEmpty(shareTitleStr) ? "星云网-云集中国最美的人！" : shareTitleStr);
        // Marks this handler as the Moments handler before it is added to the SDK.
        wxCircleHandler.setToCircle(true);
        wxCircleHandler.addToSocialSDK();
    }
}
