/*
 * Holds the banner widget's data for data binding: an observable list of banner entries, an
 * observable index that setBanners sets to the entry count, the item binding that maps each entry
 * to its item layout, and a list of share items.
 */
package com.mivator.widget.bannerLayout;

import android.databinding.ObservableArrayList;
import android.databinding.ObservableInt;

import com.mivator.banner.entity.RecommendBannerEntity;
import com.mivator.main.BR;
import com.mivator.main.R;
import com.mivator.share.entity.ShareItem;
import com.mivator.wlecome.WelcomeRepository;

import java.util.List;

import main.mmwork.com.mmworklib.bindingcollectionadapter.ItemBinding;

/**
 * View model of the banner widget.
 */
public class BannerViewModel {
    /**
     * Read once when the view model is created, from the WelcomeRepository singleton's entity.
     */
    public String officialUserId = WelcomeRepository.getInstance().getEntity().getOfficialFilmUserid();
    public List<RecommendBannerEntity> banners = new ObservableArrayList<>();
    public ObservableInt bannerIndex = new ObservableInt(0);
    public final ItemBinding itemBinding = ItemBinding.of(BR.recommendBannerEntity, R.layout.banner_item_layout);
    public List<ShareItem> shares = new ObservableArrayList<>();

    /**
     * banner数据
     */
    public void setBanners(List<RecommendBannerEntity> bannerEntityList) {
        if (bannerEntityList == null || bannerEntityList.size() == 0) {
            bannerIndex.set(0);
        } else {
            // The list is cleared before the copy so it holds only the new entries and observers
            // see the replacement.
            banners.clear();
            banners.addAll(bannerEntityList);
            // Set to the entry count: three entries give 3. A null or empty list leaves the
            // banners untouched and only sets this to 0.
            bannerIndex.set(bannerEntityList.size());
        }
    }
}
