/*
 * Holds the observable list of nearby businesses and binds each one to item_experience_biz through
 * its entity variable, so list changes reach the bound list.
 */
package com.mivator.sendnews.experience.viewmodel;

import android.databinding.ObservableArrayList;

import com.mivator.main.BR;
import com.mivator.main.R;
import com.mivator.sendnews.experience.entity.NearbyBizEntity;

import main.mmwork.com.mmworklib.bindingcollectionadapter.ItemBinding;

public class BizListViewModel {
    public ObservableArrayList<NearbyBizEntity> bizList = new ObservableArrayList<>();
    public final ItemBinding itemBinding = ItemBinding.of(BR.entity, R.layout.item_experience_biz);
}
