// Stand-in for the Baidu map SDK's BaiduMapNavigation: there is no map app or map web service to hand the route to.
package com.baidu.mapapi.navi;

import android.content.Context;

public class BaiduMapNavigation {

    public static void openBaiduMapNavi(NaviParaOption option, Context context) {
    }

    public static void openWebBaiduMapNavi(NaviParaOption option, Context context) {
    }
}
