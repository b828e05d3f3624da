/*
 * Callback pair signalling a service connection and a disconnection.
 */
package com.mivator.service.listener;

public interface ServicesConnectedListener {
    public void Connected();
    public void DisConnected();

}
