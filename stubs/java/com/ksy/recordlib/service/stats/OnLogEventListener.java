// Stand-in for the KSY streamer's OnLogEventListener.
package com.ksy.recordlib.service.stats;

public interface OnLogEventListener {
    void onLogEvent(StringBuffer singleLogEvent);
}
