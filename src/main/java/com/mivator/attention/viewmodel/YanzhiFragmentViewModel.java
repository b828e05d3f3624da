/*
 * Keeps the state of a page made of several sections: banners, configuration entries, a hot live,
 * experts, a latest live, star users, recommended users, dapian entries and dynamic entries. Most
 * sections pair their content with an item binding and a shown flag. onSaveInstanceState writes
 * every shown flag, each non-empty list and each non-null live entity into a Bundle, and
 * onViewStateRestored reads them back through the setters. The two methods must agree on keys, and
 * restore expects a bundle written by save, because every flag is read back without a presence
 * check.
 */
package com.mivator.attention.viewmodel;

import android.databinding.ObservableArrayList;
import android.databinding.ObservableBoolean;
import android.os.Bundle;
import android.util.Log;

import com.common.utils.PageListeners;
import com.mivator.attention.entity.ConfigurationEntity;
import com.mivator.attention.entity.DianpingExpertEntity;
import com.mivator.banner.entity.RecommendBannerEntity;
import com.mivator.login.model.entity.User;
import com.mivator.main.BR;
import com.mivator.main.R;
import com.mivator.play.entity.LiveMainEntity;

import java.io.Serializable;
import java.util.List;

import main.mmwork.com.mmworklib.bindingcollectionadapter.ItemBinding;

public class YanzhiFragmentViewModel implements PageListeners {
    /**
     * banners and configurations have no item binding or shown flag here. Like the other lists,
     * they start as empty observable lists and are refilled in place by their setters.
     */
    public List<RecommendBannerEntity> banners = new ObservableArrayList<>();
    public List<ConfigurationEntity> configurations = new ObservableArrayList<>();

    /**
     * Both live entities start as empty objects. Unlike the lists, setHotLive and setLatestLive
     * replace them by reference.
     */
    public LiveMainEntity hotLive = new LiveMainEntity();
    /**
     * hotTimelineItem and latestLiveItem both bind the timeLine variable of the grid item layout.
     */
    public final ItemBinding hotTimelineItem = ItemBinding.of(BR.timeLine, R.layout.home_timeline_grid_item);
    public ObservableBoolean hotLiveShown = new ObservableBoolean();


    public List<DianpingExpertEntity> dianpingExperts = new ObservableArrayList<>();
    /**
     * The expert and dapian sections share the horizontal timeline item layout and the timeLine
     * variable.
     */
    public final ItemBinding dianpingItem = ItemBinding.of(BR.timeLine, R.layout.timeline_recyclerview_horizontal_item);
    public ObservableBoolean dianpingShown = new ObservableBoolean();

    public LiveMainEntity latestLive = new LiveMainEntity();
    public final ItemBinding latestLiveItem = ItemBinding.of(BR.timeLine, R.layout.home_timeline_grid_item);
    public ObservableBoolean latestLiveShown = new ObservableBoolean();


    public List<User> yanzhiStars = new ObservableArrayList<>();
    /**
     * Star users and recommended users each bind the user variable, each with its own horizontal
     * item layout.
     */
    public final ItemBinding yanzhiStarItem = ItemBinding.of(BR.user, R.layout.yanzhi_star_recyclerview_horizontal_item);
    public ObservableBoolean yanzhiStarShown = new ObservableBoolean();

    public List<User> recommendNewLookUsers = new ObservableArrayList<>();
    public final ItemBinding recommendItem = ItemBinding.of(BR.user, R.layout.recommand_new_look_recyclerview_horizontal_item);
    public ObservableBoolean recommendShown = new ObservableBoolean();

    public List<DianpingExpertEntity> yanzhiDapianEntities = new ObservableArrayList<>();
    public final ItemBinding yanzhiDapianItem = ItemBinding.of(BR.timeLine, R.layout.timeline_recyclerview_horizontal_item);
    public ObservableBoolean yanzhiDapianShown = new ObservableBoolean();


    public List<RecommendBannerEntity> yanzhiDynamicEntities = new ObservableArrayList<>();
    /**
     * Dynamic entries are banner entities bound through recommendBanner in a horizontal layout.
     */
    public final ItemBinding yanzhiDynamicItem = ItemBinding.of(BR.recommendBanner, R.layout.yanzhi_dynamic_recyclerview_horizontal_item);
    public ObservableBoolean yanzhiDynamicShown = new ObservableBoolean();


    public List<ConfigurationEntity> getConfigurations() {
        return configurations;
    }

    public void onSaveInstanceState(Bundle savedInstanceState, PageListener pageListener) {
        Log.d("YanzhiFragmentViewModel", "onSaveInstanceState==>");
        // All seven shown flags are written on every save, even when false, so restore can read
        // them without checks.
        savedInstanceState.putBoolean("key_is_hot_live_show", hotLiveShown.get());
        savedInstanceState.putBoolean("key_is_dianping_expert_show", dianpingShown.get());
        savedInstanceState.putBoolean("key_is_lastest_live_show", latestLiveShown.get());
        savedInstanceState.putBoolean("key_is_yanzhi_star_show", yanzhiStarShown.get());
        savedInstanceState.putBoolean("key_is_recommand_new_look_show", recommendShown.get());
        savedInstanceState.putBoolean("key_is_yanzhi_dapian_show", yanzhiDapianShown.get());
        savedInstanceState.putBoolean("key_is_yanzhi_dynamic_show", yanzhiDynamicShown.get());
        // Lists are stored only when non-empty. The cast holds because each list is the
        // ObservableArrayList built at field init and only ever refilled, and ArrayList is
        // Serializable. An empty list leaves no key, so restore keeps whatever that list then
        // holds.
        if (!(banners == null || banners.isEmpty())) {
            savedInstanceState.putSerializable("key_banner_entity_List", (Serializable) banners);
        }
        if (!(configurations == null || configurations.isEmpty())) {
            savedInstanceState.putSerializable("key_configuration_entities", (Serializable) configurations);
        }
        // Live entities are stored whenever they are non-null. putSerializable accepting them
        // means LiveMainEntity implements Serializable.
        if (hotLive != null) {
            savedInstanceState.putSerializable("key_hot_Live_entity", hotLive);
        }
        if (!(dianpingExperts == null || dianpingExperts.isEmpty())) {
            savedInstanceState.putSerializable("key_dianping_expert_list", (Serializable) dianpingExperts);
        }
        if (latestLive != null) {
            savedInstanceState.putSerializable("key_lastest_live_entity", latestLive);
        }
        if (!(yanzhiStars == null || yanzhiStars.isEmpty())) {
            savedInstanceState.putSerializable("key_yanzhi_star_users", (Serializable) yanzhiStars);
        }
        if (!(recommendNewLookUsers == null || recommendNewLookUsers.isEmpty())) {
            savedInstanceState.putSerializable("key_recommand_new_look_users", (Serializable) recommendNewLookUsers);
        }
        if (!(yanzhiDapianEntities == null || yanzhiDapianEntities.isEmpty())) {
            savedInstanceState.putSerializable("key_yanzhi_dapian_entities", (Serializable) yanzhiDapianEntities);
        }
        if (yanzhiDynamicEntities != null && !yanzhiDynamicEntities.isEmpty()) {
            savedInstanceState.putSerializable("key_yanzhi_dynamic_entities", (Serializable) yanzhiDynamicEntities);
        }
    }

    /**
     * Replaces the reference rather than copying fields. null is accepted, and save then skips the
     * entity.
     */
    public void setHotLive(LiveMainEntity hotLive) {
        this.hotLive = hotLive;
    }

    /**
     * Clears the existing list and adds into it, so bindings keep the same instance. A null
     * argument throws from addAll.
     */
    public void setBanners(List<RecommendBannerEntity> banners) {
        this.banners.clear();
        this.banners.addAll(banners);
    }

    public List<User> getYanzhiStars() {
        return yanzhiStars;
    }

    /**
     * A null bundle, as on a first start, restores nothing. Lists and live entities are put back
     * first through the setters, and then the seven shown flags.
     */
    public void onViewStateRestored(Bundle savedInstanceState, PageListener pageListener) {
        Log.d("YanzhiFragmentViewModel", "onViewStateRestored==>");
        if (savedInstanceState != null) {
            // Raw List casts accept whatever was stored under each key. Missing or empty entries
            // leave the current list untouched.
            List datas = (List) savedInstanceState.getSerializable("key_banner_entity_List");
            if (!(datas == null || datas.isEmpty())) {
                setBanners(datas);
            }

            List listConfigs = (List) savedInstanceState.getSerializable("key_configuration_entities");
            if (!(listConfigs == null || listConfigs.isEmpty())) {
                setConfigurations(listConfigs);
            }

            // A missing live entity keeps the current object, which starts as an empty
            // LiveMainEntity.
            LiveMainEntity hot = (LiveMainEntity) savedInstanceState.getSerializable("key_hot_Live_entity");
            if (hot != null) {
                setHotLive(hot);
            }

            List dianpingExpertList = (List) savedInstanceState.getSerializable("key_dianping_expert_list");
            if (!(dianpingExpertList == null || dianpingExpertList.isEmpty())) {
                setDianpingExperts(dianpingExpertList);
            }

            LiveMainEntity lastestLive = (LiveMainEntity) savedInstanceState.getSerializable("key_lastest_live_entity");
            if (lastestLive != null) {
                setLatestLive(lastestLive);
            }

            List yanzhiStarList = (List) savedInstanceState.getSerializable("key_yanzhi_star_users");
            if (!(yanzhiStarList == null || yanzhiStarList.isEmpty())) {
                setYanzhiStars(yanzhiStarList);
            }

            List recommendNewLookUserList = (List) savedInstanceState.getSerializable("key_recommand_new_look_users");
            if (!(recommendNewLookUserList == null || recommendNewLookUserList.isEmpty())) {
                setRecommendNewLookUsers(recommendNewLookUserList);
            }

            List yanzhiDapianEntityList = (List) savedInstanceState.getSerializable("key_yanzhi_dapian_entities");
            if (!(yanzhiDapianEntityList == null || yanzhiDapianEntityList.isEmpty())) {
                setYanzhiDapianEntities(yanzhiDapianEntityList);
            }
            List yanzhiDynamicList = (List) savedInstanceState.getSerializable("key_yanzhi_dynamic_entities");
            if (yanzhiDynamicList != null && !yanzhiDynamicList.isEmpty()) {
                setYanzhiDynamicEntities(yanzhiDynamicList);
            }

            // Flags come back from getSerializable as boxed Booleans and are unboxed into set, so
            // each key must exist. Any bundle written by onSaveInstanceState contains all of them.
            Boolean isHotLiveShow = (Boolean) savedInstanceState.getSerializable("key_is_hot_live_show");
            hotLiveShown.set(isHotLiveShow);

            Boolean isDianPingExpertShow = (Boolean) savedInstanceState.getSerializable("key_is_dianping_expert_show");
            dianpingShown.set(isDianPingExpertShow);

            Boolean isLastestLiveShow = (Boolean) savedInstanceState.getSerializable("key_is_lastest_live_show");
            latestLiveShown.set(isLastestLiveShow);

            Boolean isYanzhiStarShow = (Boolean) savedInstanceState.getSerializable("key_is_yanzhi_star_show");
            yanzhiStarShown.set(isYanzhiStarShow);

            Boolean isRecommendNewlookShow = (Boolean) savedInstanceState.getSerializable("key_is_recommand_new_look_show");
            recommendShown.set(isRecommendNewlookShow);

            Boolean isYanzhiDaPianShow = (Boolean) savedInstanceState.getSerializable("key_is_yanzhi_dapian_show");
            yanzhiDapianShown.set(isYanzhiDaPianShow);

            Boolean isYanzhiDynamicShow = (Boolean) savedInstanceState.getSerializable("key_is_yanzhi_dynamic_show");
            yanzhiDynamicShown.set(isYanzhiDynamicShow);
        }
    }

    /**
     * Replaces the reference, the same way setHotLive does.
     */
    public void setLatestLive(LiveMainEntity latestLive) {
        this.latestLive = latestLive;
    }

    /**
     * The setters from here on share one pattern: clear, then addAll into the field's own
     * observable list, keeping the bound instance. An empty argument empties that section's list.
     */
    public void setConfigurations(List<ConfigurationEntity> configurations) {
        this.configurations.clear();
        this.configurations.addAll(configurations);
    }

    public List<User> getRecommendNewLookUsers() {
        return recommendNewLookUsers;
    }

    public void setDianpingExperts(List<DianpingExpertEntity> dianpingExperts) {
        this.dianpingExperts.clear();
        this.dianpingExperts.addAll(dianpingExperts);
    }

    public List<RecommendBannerEntity> getYanzhiDynamicEntities() {
        return yanzhiDynamicEntities;
    }

    public void setYanzhiStars(List<User> yanzhiStars) {
        this.yanzhiStars.clear();
        this.yanzhiStars.addAll(yanzhiStars);
    }

    /**
     * Returns the live object itself, so changes made through it are included in the next save.
     */
    public LiveMainEntity getHotLive() {
        return hotLive;
    }

    public void setRecommendNewLookUsers(List<User> recommendNewLookUsers) {
        this.recommendNewLookUsers.clear();
        this.recommendNewLookUsers.addAll(recommendNewLookUsers);
    }

    public LiveMainEntity getLatestLive() {
        return latestLive;
    }

    public void setYanzhiDynamicEntities(List<RecommendBannerEntity> yanzhiDynamicEntities) {
        this.yanzhiDynamicEntities.clear();
        this.yanzhiDynamicEntities.addAll(yanzhiDynamicEntities);
    }

    public void setYanzhiDapianEntities(List<DianpingExpertEntity> yanzhiDapianEntities) {
        this.yanzhiDapianEntities.clear();
        this.yanzhiDapianEntities.addAll(yanzhiDapianEntities);
    }
}
