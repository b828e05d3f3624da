/*
 * Bundles a banner widget's data binding with its view model, both fixed at construction, plus a
 * banner tag that setBanner can attach or replace later.
 */
package com.mivator.widget.bannerLayout.controller;

import com.mivator.banner.listener.BannerTag;
import com.mivator.main.databinding.WidgetBannerBinding;
import com.mivator.widget.bannerLayout.BannerViewModel;

public class BannerHolder {

    public WidgetBannerBinding model;
    public BannerViewModel callback;
    private BannerTag banner;

    public BannerHolder(WidgetBannerBinding model, BannerViewModel callback) {
        this.model = model;
        this.callback = callback;
    }

    public void setBanner(BannerTag banner) {
        this.banner = banner;
    }
}
