package com.common.http;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Proxy;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import main.mmwork.com.mmworklib.utils.ThreadUtils;

/**
 * The active network as HttpUtils reads it: its type number, its name and whether it is up.
 */
public class NetWorkUtils {

    private static NetworkInfo activeNetwork(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager and no active network both come back as null, which the
        // callers read as no network.
        return manager == null ? null : manager.getActiveNetworkInfo();
    }

    /**
     * ConnectivityManager's type of the active network (TYPE_WIFI, TYPE_MOBILE ...), -1 for none.
     */
    public static int getNetworkType(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info == null ? -1 : info.getType();
    }

    public static String getNetworkName(Context context) {
        NetworkInfo info = activeNetwork(context);
        // The network's extra info when it has any, otherwise its type name such as "WIFI"; empty
        // with no network.
        return info == null ? "" : (TextUtils.isEmpty(info.getExtraInfo()) ? info.getTypeName() : info.getExtraInfo());
    }

    /**
     * A WAP access point is one that goes through a proxy.
     */
    public static boolean isWap() {
        // A null or empty default proxy host means not WAP.
        return !TextUtils.isEmpty(Proxy.getDefaultHost());
    }

    public static boolean isNetworkActive() {
        // Uses the app context, so callers need no Context of their own.
        NetworkInfo info = activeNetwork(ThreadUtils.getAppContext());
        return info != null && info.isConnected();
    }

    /**
     * The SIM's operator code (MCC and MNC, e.g. "46000"), empty without a SIM.
     */
    public static String getMccMnc(Context context) {
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return manager == null ? "" : manager.getSimOperator();
    }
}
