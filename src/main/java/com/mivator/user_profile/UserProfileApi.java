/*
 * Fetches the profile by building an empty profile request, sending it through the shared HTTP
 * helper and handing the parsed UserProfileResponse to the caller's callback.
 */
package com.mivator.user_profile;

import com.mivator.user_profile.reqparam.ReqUserProfileParam;
import com.mivator.user_profile.response.UserProfileResponse;

import main.mmwork.com.mmworklib.http.HttpRequestHelper;
import main.mmwork.com.mmworklib.http.callback.HttpCallback;
import main.mmwork.com.mmworklib.utils.ThreadUtils;

public class UserProfileApi {
    /**
     * 请求用户数据
     *
     * @param valueCallback
     */
    public static void getUserProfile(HttpCallback<UserProfileResponse> valueCallback) {
        ReqUserProfileParam param = new ReqUserProfileParam();
        // Subscribes at once so the request runs here; false turns loading display off, and
        // results arrive only through the callback.
        HttpRequestHelper.getInstance(ThreadUtils.getAppContext()).request(param, UserProfileResponse.class, valueCallback, false).subscribe();
    }
}
