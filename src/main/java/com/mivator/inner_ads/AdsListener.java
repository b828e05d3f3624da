package com.mivator.inner_ads;

/**
 * Hears when the inner ads are stored and ready to show.
 */
public interface AdsListener {
    /**
     * Takes no arguments: the call only says the stored ads can be shown.
     */
    void onAdsReady();
}
