// Stand-in for MagicWindow's MagicWindowSDK: keeps the one MLink router.
package com.zxinsight;

public class MagicWindowSDK {

    private static final MLink M_LINK = new MLink();

    public static void initSDK(MWConfiguration config) {
        M_LINK.context = config.context;
    }

    public static MLink getMLink() {
        return M_LINK;
    }
}
