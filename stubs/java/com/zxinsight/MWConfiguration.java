// Stand-in for MagicWindow's MWConfiguration.
package com.zxinsight;

import android.content.Context;

public class MWConfiguration {

    /**
     * Only stored: initSDK here reads just the context, while MagicWindow's SDK applies these
     * settings.
     */
    private String channel;
    private boolean debug;
    private boolean pageTrackWithFragment;
    private int sharePlatform;
    private boolean mLinkOpen;

    final Context context;

    public MWConfiguration(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public MWConfiguration setChannel(String channel) {
        this.channel = channel;
        return this;
    }

    public MWConfiguration setDebugModel(boolean debug) {
        this.debug = debug;
        return this;
    }

    public MWConfiguration setPageTrackWithFragment(boolean enabled) {
        this.pageTrackWithFragment = enabled;
        return this;
    }

    public MWConfiguration setSharePlatform(int platform) {
        this.sharePlatform = platform;
        return this;
    }

    public MWConfiguration setMLinkOpen() {
        this.mLinkOpen = true;
        return this;
    }
}
