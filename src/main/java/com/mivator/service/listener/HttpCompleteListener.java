/*
 * Callback receiving an HTTP request's integer code and string result.
 */
package com.mivator.service.listener;

public interface HttpCompleteListener {
    public void HttpComplete(int code, String result);
}
