// Stand-in for the JD Kepler SDK (not served): it can't be authorized, so start-up fails and no JD page or account opens.
package com.kepler.jd.login;

import android.app.Application;
import android.content.Context;

import com.kepler.jd.Listener.AsyncInitListener;
import com.kepler.jd.sdk.exception.KeplerBufferOverflowException;

public class KeplerApiManager {

    private static final KeplerApiManager SERVICE = new KeplerApiManager();

    public static void asyncInitSdk(Application application, String appKey, String appSecret, AsyncInitListener listener) {
        listener.onFailure();
    }

    public static KeplerApiManager getWebViewService() {
        return SERVICE;
    }

    public void openJDUrlWebViewPage(String url, String pin) throws KeplerBufferOverflowException {
        throw new KeplerBufferOverflowException("JD pages are not available");
    }

    public void openOrderListWebViewPage(String pin) throws KeplerBufferOverflowException {
        throw new KeplerBufferOverflowException("JD pages are not available");
    }

    /** There is no JD account signed in, so there is nothing to cancel. */
    public void cancelAuth(Context context) {
    }
}
