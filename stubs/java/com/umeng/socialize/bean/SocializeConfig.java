// Stand-in for Umeng social's SocializeConfig: the share settings the project changes.
package com.umeng.socialize.bean;

import java.util.HashMap;
import java.util.Map;

public class SocializeConfig {

    private boolean showToast = true;
    private final Map<SHARE_MEDIA, String> follows = new HashMap<SHARE_MEDIA, String>();

    public void closeToast() {
        showToast = false;
    }

    public void addFollow(SHARE_MEDIA platform, String usid) {
        follows.put(platform, usid);
    }
}
