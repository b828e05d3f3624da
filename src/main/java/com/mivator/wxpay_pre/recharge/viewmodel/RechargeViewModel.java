/*
 * State bound to the recharge screen: a config that is never null, an observable list of option
 * items, and an item binding that renders each ConfigEntity into item_recharge_config through its
 * entity variable.
 */
package com.mivator.wxpay_pre.recharge.viewmodel;

import android.databinding.ObservableArrayList;

import com.mivator.main.BR;
import com.mivator.main.R;
import com.mivator.wxpay_pre.recharge.entity.ConfigEntity;
import com.mivator.wxpay_pre.recharge.entity.PRechargeConfigEntity;

import main.mmwork.com.mmworklib.bindingcollectionadapter.ItemBinding;

public class RechargeViewModel {
    public PRechargeConfigEntity config = new PRechargeConfigEntity();

    public ObservableArrayList<ConfigEntity> configItems = new ObservableArrayList<>();

    public final ItemBinding itemBinding = ItemBinding.of(BR.entity, R.layout.item_recharge_config);
}
