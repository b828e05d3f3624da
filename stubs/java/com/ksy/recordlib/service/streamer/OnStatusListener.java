// Stand-in for the KSY streamer's OnStatusListener.
package com.ksy.recordlib.service.streamer;

public interface OnStatusListener {
    void onStatus(int status, int value0, int value1, String desc);
}
