/*
 * Callback interface that receives either a downloaded size or an integer error code.
 */
package com.kepler.jd.sdk.util;

/**
 * 结果回调接口
 */
public interface ResultCallback {
    public void onResult(int downloadedSize);
    public void onError(int error_code);
}
