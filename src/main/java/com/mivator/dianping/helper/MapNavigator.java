/*
 * Launches driving directions in Baidu Map, or a map view in Amap, through intent URIs, and checks
 * by package name whether either app is installed. Each launcher builds a URI string, parses it
 * with Intent.getIntent and starts it from the given context. A URISyntaxException is only logged
 * or printed.
 */
package com.mivator.dianping.helper;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import java.net.URISyntaxException;

import main.mmwork.com.mmworklib.utils.ThreadUtils;

/**
 * 导航工具类
 */

public class MapNavigator {
    public static void openBaiduMap(Context context, double latitude, double longitude, double tolatitude, double tolongitude, String destitle) {
        Intent intent;
        try {
            // Origin and destination are latitude,longitude pairs built from the double values.
            // destitle is concatenated into the URI exactly as given.
            String uri = "intent://map/direction?origin=latlng:" + latitude + "," + longitude + "|name:我的位置&destination=latlng:" + tolatitude + "," + tolongitude + "|name:" + destitle + "&mode=driving&src=yourCompanyName|yourAppName#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end";
            intent = Intent.getIntent(uri);
            context.startActivity(intent); //启动调用

        } catch (URISyntaxException e) {
            Log.e("MapUtil", e.getMessage());
        }
    }

    public static void openAmap(Context context, double toLat, double toLon, String poiname) {

        // The destination name and coordinates are appended as plain strings, with doubles in
        // their default Java text form.
        StringBuilder sb = new StringBuilder()
                .append("androidamap://viewMap?")
                .append("sourceApplication=")
                .append("示例应用")
                .append("&poiname=")
                .append(poiname)
                .append("&lat=")
                .append(toLat)
                .append("&lon=")
                .append(toLon)
                .append("&dev=").append(0);
        String encodeUrl = sb.toString();

        try {
            Intent intent = Intent.getIntent(encodeUrl);
            context.startActivity(intent); //启动调用
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
    }

    public static final boolean isBaiduMapInstalled() {
        return isAppInstalled("com.baidu.BaiduMap");
    }

    /**
     * Looks the package up through the application context, so callers don't need to pass a
     * context.
     */
    private static final boolean isAppInstalled(String packageName) {
        final Context context = ThreadUtils.getAppContext();
        final PackageManager packageManager = context.getPackageManager();
        PackageInfo packageInfo = null;
        try {
            // getPackageInfo throws NameNotFoundException for a package that is not installed,
            // which leaves packageInfo null.
            packageInfo = packageManager.getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            // 未安装
        }

        // Reports the app as installed only when the info, its applicationInfo and a positive uid
        // are all present.
        return packageInfo != null && packageInfo.applicationInfo != null && packageInfo.applicationInfo.uid > 0;
    }

    public static final boolean isAmapInstalled() {
        return isAppInstalled("com.autonavi.minimap");
    }
}
