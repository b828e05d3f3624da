/*
 * Callback notified with the present network status as an integer.
 */
package com.mivator.service.listener;

public interface NetworkStatusListener {
    public void networkStatusChange(int presentStatus);
}
