/*
 * Static request builders for the account endpoints. Each method fills a request parameter object
 * from its arguments, or sends one with no fields set, and hands it to the shared
 * HttpRequestHelper, which it gets through the application context from ThreadUtils. The helper
 * receives the parameter, the response class that types the returned rx.Observable, the caller's
 * HttpCallback and a silent flag. Nothing is cached here; LoginRepository wraps several of these
 * calls and applies cache updates to their results. Methods without a silent parameter pass false.
 */
package com.mivator.login.repository;

import com.common.callback.JsonCallback;
import com.mivator.bind_wechat.ReqBindWeChaParam;
import com.mivator.bind_weibo.BindWeiboResponse;
import com.mivator.bind_weibo.ReqBindWeiBoParam;
import com.mivator.bind_weibo.ReqUnBindWeiBoParam;
import com.mivator.login.callback.DeleteRecentCallback;
import com.mivator.login.callback.EmptyResponseCallback;
import com.mivator.login.callback.IgnoredResponseCallback;
import com.mivator.login.callback.SilentResponseCallback;
import com.mivator.login.callback.UserDataCallback;
import com.mivator.login.callback.UserInfoCallback;
import com.mivator.login.model.PWeChatEntity;
import com.mivator.login.reqparam.ReqBindQQParam;
import com.mivator.login.reqparam.ReqBindingMobileParam;
import com.mivator.login.reqparam.ReqChangeMobileConfirmParam;
import com.mivator.login.reqparam.ReqChangeMobileOldConfirmParam;
import com.mivator.login.reqparam.ReqChangeMobileOldSmsParam;
import com.mivator.login.reqparam.ReqChangeMoblieParam;
import com.mivator.login.reqparam.ReqChangePwdParam;
import com.mivator.login.reqparam.ReqForgetConfirmParam;
import com.mivator.login.reqparam.ReqForgetPwdParam;
import com.mivator.login.reqparam.ReqLoginParam;
import com.mivator.login.reqparam.ReqMobileLoginParam;
import com.mivator.login.reqparam.ReqMobileRegisterParam;
import com.mivator.login.reqparam.ReqRebindWeixinParam;
import com.mivator.login.reqparam.ReqRegistVerification;
import com.mivator.login.reqparam.ReqResetPwdParam;
import com.mivator.login.reqparam.ReqUnBoundWechatParam;
import com.mivator.login.reqparam.ReqUnboundQQParam;
import com.mivator.login.reqparam.ReqVcParam;

import main.mmwork.com.mmworklib.http.HttpRequestHelper;
import main.mmwork.com.mmworklib.http.callback.HttpCallback;
import main.mmwork.com.mmworklib.utils.ThreadUtils;

/**
 * Holds no state, and every method is static and independent, so calls can be made in any order by
 * any caller that has an HttpCallback of the matching response type.
 */
public class LoginApi {

    /**
     * Copies the WeChat authorization entity into a ReqBindWeChaParam: openid goes to userid,
     * access_token to token, refresh_token to refreshToken, and unionid is copied as is. The
     * argument order here is (entity, callback, silent), while requestBindQq and the login methods
     * take silent before callback.
     */
    public static rx.Observable<UserInfoCallback> requestBindWeChat(PWeChatEntity entity, HttpCallback<UserInfoCallback> callback, boolean silent) {
        ReqBindWeChaParam param = new ReqBindWeChaParam();
        param.userid = entity.openid;
        param.token = entity.access_token;
        param.refreshToken = entity.refresh_token;
        // Concatenating with an empty string turns expires_in into text, so a value of 7200 is
        // sent as "7200"; if the field is an object and is null, it becomes the text null.
        param.expires = entity.expires_in + "";
        param.unionid = entity.unionid;

        // The returned Observable is typed UserInfoCallback, and LoginRepository.bindWeChat saves
        // the user from each response it emits.
        return HttpRequestHelper.getInstance(ThreadUtils.getAppContext()).request(param, UserInfoCallback.class, callback, silent);
    }

    /**
     * The caller builds the whole ReqBindQQParam; this method only forwards it with the chosen
     * silent flag.
     */
    public static rx.Observable<UserInfoCallback> requestBindQq(ReqBindQQParam param , boolean silent, HttpCallback<UserInfoCallback> callback){
        return HttpRequestHelper.getInstance(ThreadUtils.getAppContext()).request(param, UserInfoCallback.class, callback, silent);
    }

    /**
     * Password login. LoginRepository.login keeps only successful responses that carry a user
     * before caching it.
     */
    public static rx.Observable<UserInfoCallback> requestLogin(ReqLoginParam param, boolean silent, HttpCallback<UserInfoCallback> callback){
        return HttpRequestHelper.getInstance(ThreadUtils.getAppContext()).request(param, UserInfoCallback.class, callback, silent);
    }

    /**
     * Mobile login takes a caller-built parameter and returns the same UserInfoCallback type as
     * requestLogin.
     */
    public static rx.Observable<UserInfoCallback> requestLoginByMobile(ReqMobileLoginParam param, boolean silent, HttpCallback<UserInfoCallback> callback){
        return HttpRequestHelper.getInstance(ThreadUtils.getAppContext()).request(param, UserInfoCallback.class, callback, silent);
    }

    /**
     * Registration returns a UserInfoCallback too, so LoginRepository.registerByMobile can cache
     * the new user directly.
     */
    public static rx.Observable<UserInfoCallback> requestRegister(ReqMobileRegisterParam param, boolean silent, HttpCallback<UserInfoCallback> callback){
        return HttpRequestHelper.getInstance(ThreadUtils.getAppContext()).request(param, UserInfoCallback.class, callback, silent);
    }

    /**
     * The rebind parameter is forwarded unchanged; its result is cached by
     * LoginRepository.rebindWeixin.
     */
    public static rx.Observable<UserInfoCallback> requestRebindWeixin(ReqRebindWeixinParam param, boolean silent, HttpCallback<UserInfoCallback> callback){
        return HttpRequestHelper.getInstance(ThreadUtils.getAppContext()).request(param, UserInfoCallback.class, callback, silent);
    }

    /**
     * Typed as DeleteRecentCallback. LoginRepository.unbindQq clears the cached QQ profile only
     * when this response's success flag is set.
     */
    public static rx.Observable<DeleteRecentCallback> requestUnboundQq(ReqUnboundQQParam param, boolean silent, HttpCallback<DeleteRecentCallback> callback){
        return HttpRequestHelper.getInstance(ThreadUtils.getAppContext()).request(param, DeleteRecentCallback.class, callback, silent);
    }

    /**
     * Builds the Weibo bind request from the three strings without checking them, so empty or null
     * values are placed in the parameter unchanged.
     */
    public static rx.Observable<UserInfoCallback> requestBindWeibo(String token, String userid, String expires, HttpCallback<UserInfoCallback> callback, boolean silent) {
        ReqBindWeiBoParam paramTmp = new ReqBindWeiBoParam();
        paramTmp.token = token;
        paramTmp.userid = userid;
        paramTmp.expires = expires;
        return HttpRequestHelper.getInstance(ThreadUtils.getAppContext()).request(paramTmp, UserInfoCallback.class, callback, silent);
    }

    /**
     * Silent is fixed to false; the code and password go into the parameter exactly as passed.
     */
    public static rx.Observable<DeleteRecentCallback> requestBindingMobile(String code, String password, HttpCallback<DeleteRecentCallback> callback){
        ReqBindingMobileParam param = new ReqBindingMobileParam();
        param.code = code;
        param.password = password;
        return HttpRequestHelper.getInstance(ThreadUtils.getAppContext()).request(param, DeleteRecentCallback.class, callback, false);
    }

    /**
     * Sends only the mobile number; LoginRepository.sendRegistVerification passes on only
     * successful responses.
     */
    public static rx.Observable<DeleteRecentCallback> requestRegistVerification(String mobile, HttpCallback<DeleteRecentCallback> callback){
        ReqRegistVerification param = new ReqRegistVerification();
        param.mobile = mobile;
        return HttpRequestHelper.getInstance(ThreadUtils.getAppContext()).request(param, DeleteRecentCallback.class, callback, false);
    }

    /**
     * The parameter gets no fields here, so whatever it carries comes from its own class; there is
     * no silent argument.
     */
    public static rx.Observable<DeleteRecentCallback> requestChangeMobileOldSms(HttpCallback<DeleteRecentCallback> callback){
        ReqChangeMobileOldSmsParam param = new ReqChangeMobileOldSmsParam();
        return HttpRequestHelper.getInstance(ThreadUtils.getAppContext()).request(param, DeleteRecentCallback.class, callback, false);
    }

    /**
     * The unbind parameter also has no fields set. LoginRepository.unbindWeibo checks both success
     * and statusCode of the BindWeiboResponse before clearing the cached Weibo profile.
     */
    public static rx.Observable<BindWeiboResponse> requestUnbindWeibo(HttpCallback<BindWeiboResponse> callback, boolean silent) {
        ReqUnBindWeiBoParam paramTmp = new ReqUnBindWeiBoParam();
        return HttpRequestHelper.getInstance(ThreadUtils.getAppContext()).request(paramTmp, BindWeiboResponse.class, callback, silent);
    }

    /**
     * Carries both the old and the new password; the reply is a plain JsonCallback.
     */
    public static rx.Observable<JsonCallback> requestChangePassword(String oldPassword, String password, HttpCallback<JsonCallback> callback) {
        ReqChangePwdParam paramTmp = new ReqChangePwdParam();
        paramTmp.oldPassword = oldPassword;
        paramTmp.password = password;
        return HttpRequestHelper.getInstance(ThreadUtils.getAppContext()).request(paramTmp, JsonCallback.class, callback, false);
    }

    /**
     * Typed to EmptyResponseCallback, so callers get no payload beyond what that class holds.
     */
    public static rx.Observable<EmptyResponseCallback> requestVerificationCode(String mobile, HttpCallback<EmptyResponseCallback> callback) {
        ReqVcParam paramTmp = new ReqVcParam();
        paramTmp.mobile = mobile;
        return HttpRequestHelper.getInstance(ThreadUtils.getAppContext()).request(paramTmp, EmptyResponseCallback.class, callback, false);
    }

    /**
     * Sends an unbind parameter with no fields set; LoginRepository.unbindWeChat clears the cached
     * WeChat data when the reply succeeds.
     */
    public static rx.Observable<JsonCallback> requestUnbindWeChat(HttpCallback<JsonCallback> callback) {
        ReqUnBoundWechatParam param = new ReqUnBoundWechatParam();
        return HttpRequestHelper.getInstance(ThreadUtils.getAppContext()).request(param, JsonCallback.class, callback, false);
    }

    /**
     * Carries the mobile number together with the code the user entered.
     */
    public static rx.Observable<JsonCallback> requestForgetConfirm(String mobile, String code, HttpCallback<JsonCallback> callback) {
        ReqForgetConfirmParam paramTmp = new ReqForgetConfirmParam();
        paramTmp.mobile = mobile;
        paramTmp.code = code;
        return HttpRequestHelper.getInstance(ThreadUtils.getAppContext()).request(paramTmp, JsonCallback.class, callback, false);
    }

    /**
     * The phone argument is stored in the parameter's mobile field.
     */
    public static rx.Observable<DeleteRecentCallback> requestChangeMobile(String phone, HttpCallback<DeleteRecentCallback> callback) {
        ReqChangeMoblieParam param = new ReqChangeMoblieParam();
        param.mobile = phone;
        return HttpRequestHelper.getInstance(ThreadUtils.getAppContext()).request(param,DeleteRecentCallback.class, callback, false);
    }

    /**
     * Returns a UserDataCallback rather than UserInfoCallback, and no LoginRepository method wraps
     * it, so its result is not written to the user cache.
     */
    public static rx.Observable<UserDataCallback> requestResetPassword(String mobile, String password, HttpCallback<UserDataCallback> callback) {
        ReqResetPwdParam paramTmp = new ReqResetPwdParam();
        paramTmp.mobile = mobile;
        paramTmp.password = password;
        return HttpRequestHelper.getInstance(ThreadUtils.getAppContext()).request(paramTmp, UserDataCallback.class, callback, false);
    }

    /**
     * Sends only the code; the reply is typed SilentResponseCallback.
     */
    public static rx.Observable<SilentResponseCallback> requestChangeMobileConfirm(String code, HttpCallback<SilentResponseCallback> callback) {
        ReqChangeMobileConfirmParam param = new ReqChangeMobileConfirmParam();
        param.code = code;
        return HttpRequestHelper.getInstance(ThreadUtils.getAppContext()).request(param, SilentResponseCallback.class, callback, false);
    }

    /**
     * Sends only the code; the reply is typed IgnoredResponseCallback.
     */
    public static rx.Observable<IgnoredResponseCallback> requestChangeMobileOldConfirm(String code, HttpCallback<IgnoredResponseCallback> callback) {
        ReqChangeMobileOldConfirmParam paramTmp = new ReqChangeMobileOldConfirmParam();
        paramTmp.code = code;
        return HttpRequestHelper.getInstance(ThreadUtils.getAppContext()).request(paramTmp, IgnoredResponseCallback.class, callback, false);
    }

    /**
     * Sends only the mobile number and gets back a JsonCallback.
     */
    public static rx.Observable<JsonCallback> requestForgetPassword(String mobile, HttpCallback<JsonCallback> callback) {
        ReqForgetPwdParam paramTmp = new ReqForgetPwdParam();
        paramTmp.mobile = mobile;
        return HttpRequestHelper.getInstance(ThreadUtils.getAppContext()).request(paramTmp, JsonCallback.class, callback, false);
    }
}
