/*
 * Holds one list entity for the hot tab and one for the latest tab, both created empty.
 */
package com.mivator.home.model;

import com.mivator.play.entity.LiveMainEntity;

public class LiveHotLatestData {
    public LiveMainEntity hot = new LiveMainEntity();
    public LiveMainEntity latest = new LiveMainEntity();
}
