/*
 * When a request fails, passes the server's desc to LoginKickHelper, but only if the failure code
 * is listed in errorCodes and the user holds a login token; other failures are dropped. An empty
 * or null desc is replaced by a string resource.
 */
package com.common.http;

import android.text.TextUtils;

import com.common.http.base.BaseHttpCallback;
import com.mivator.login.helper.LoginKickHelper;
import com.mivator.login.repository.LoginRepository;
import com.mivator.main.R;

import main.mmwork.com.mmworklib.utils.ThreadUtils;

/***
 * http请求失败且错误码属于errorCodes、用户已登录时，把服务器响应的desc字段交给LoginKickHelper处理，想拦截某些error code,就修改errorCodes
 * 继承这个类请求网络时,如果是交互性很强的操作，比如发布帖子、提交订单等操作，建议用这个类
 * 在一些浏览类的请求时，操作用户交互性很弱，建议用SilentHttpCallback
 */
public abstract class ErrorToastHttpCallback extends BaseHttpCallback {
    /**
     * Public and mutable, so callers can change which codes get handled; 5 + 1 is 6.
     */
    public int[] errorCodes = new int[]{3, 5 + 1, 15, 16};

    private void showErrorToast(int errorCode, String desc) {
        for (int code : errorCodes) {//增加code 判断，加下登录判断，未登录时不处理
            if (code == errorCode && LoginRepository.getInstance().hasToken()) {
                if (TextUtils.isEmpty(desc)) {
                    desc = ThreadUtils.getAppContext().getString(R.string.rsp_no_desc);
                }
                LoginKickHelper.getInstance().handle(ThreadUtils.getAppContext(), desc);

                // Stops at the first match, so a code listed twice is still handled only once.
                break;
            }
        }
    }

    @Override
    protected void onFailure(int i, String s) {
        showErrorToast(i, s);
    }
}
