/*
 * Holds the process-wide encode method for the live streamer, software by default.
 */
package com.mivator.live;

import com.ksy.recordlib.service.core.KSYStreamerConfig;

public class LiveEncodeConfig {

    public static KSYStreamerConfig.ENCODE_METHOD encodeMethod = KSYStreamerConfig.ENCODE_METHOD.SOFTWARE;

}
