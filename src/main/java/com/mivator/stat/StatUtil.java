/*
 * Static helpers for the statistics code: measuring a string's UTF-8 byte size, building upload
 * file names from a PlayLogBean or from streamer details plus the config's Android tag and suffix,
 * writing log lines under the YZ_STAT tag, and gzip-compressing text.
 */
package com.mivator.stat;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;
import java.util.zip.GZIPOutputStream;

public class StatUtil {

    public static int getByteLength(String str) {

        try {

            // A null string counts as 0 bytes. The fallbacks below run only if UTF-8 is
            // unsupported: first the platform default charset, then the char count.
            return str == null ? 0 : str.getBytes("utf-8").length;

        } catch (UnsupportedEncodingException e) {

            StatUtil.log(e);

            try {
                return str.getBytes().length;
            } catch (Exception f) {

                StatUtil.log(f);
                return str.length();
            }
        }
    }

    public static String getPlayerLogFileName(PlayLogBean playLog) {
        if (playLog == null)
            return null;
        StringBuilder sb = new StringBuilder();
        // Example: a live session in room 5 for user "0" with no SDK version gives live_5_0_null_,
        // then the tag, initTime and destroyTime, with the suffix appended without an underscore.
        sb.append(playLog.getIsLive() ? "live" : "play");
        sb.append("_").append(playLog.getRoomId());
        sb.append("_").append(playLog.getUserId());
        sb.append("_").append(playLog.getSdkVersion());
        sb.append("_").append(ConfigLoader.getInstance().getConfig().getAndroidTag());
        sb.append("_").append(playLog.getInitTime());
        sb.append("_").append(playLog.getDestroyTime());
        sb.append(ConfigLoader.getInstance().getConfig().getFileSuffix());
        return sb.toString();
    }

    /**
     * Same pattern with a fixed "stream" prefix, and the uid takes the place of the session times.
     */
    public static String getStreamerLogFileName(int roomId, String sdkVersion, String streamerId, long uid) {
        StringBuilder sb = new StringBuilder();
        sb.append("stream");
        sb.append("_").append(roomId);
        sb.append("_").append(sdkVersion);
        sb.append("_").append(streamerId);
        sb.append("_").append(ConfigLoader.getInstance().getConfig().getAndroidTag());
        sb.append("_").append(uid);
        sb.append(ConfigLoader.getInstance().getConfig().getFileSuffix());
        return sb.toString();
    }

    public static void log(Exception e) {
        Log.e("YZ_STAT", e.toString());
    }

    public static void log(String data) {
        Log.d("YZ_STAT", data);
    }

    public static byte[] zip(String str, String encoding) {
        // Null or empty input returns null rather than an empty array.
        if (str == null || str.length() == 0) {
            return null;
        }
        byte[] compressed;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        GZIPOutputStream gzout = null;
        try {
            gzout = new GZIPOutputStream(out);
            gzout.write(str.getBytes(encoding));
            // close finishes the gzip stream and must run before toByteArray. If an exception is
            // thrown, the stack trace is printed and whatever bytes the buffer already holds are
            // returned.
            gzout.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        compressed = out.toByteArray();
        return compressed;
    }

}
