package com.common.patch;

import com.app.config.ChannelInfo;

/**
 * Where the downloaded fix patch is kept.
 */
public class PatchConfig {

    /**
     * Fixed when the class loads, from the channel's download directory.
     */
    public static final String PATCH_PATH = ChannelInfo.getDownloadPath() + "/patch.jar";
}
