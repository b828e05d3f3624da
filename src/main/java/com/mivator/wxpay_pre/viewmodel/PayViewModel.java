/*
 * Holds the reward screen's shared state, with each field created once: button state, pre-reward
 * data, reward target and the grid list. WxPayController reads and writes these same instances, so
 * the bound views follow its changes. itemBinding ties each grid entry to its item layout through
 * the variable BR.entity.
 */
package com.mivator.wxpay_pre.viewmodel;

import android.databinding.ObservableArrayList;

import com.mivator.main.BR;
import com.mivator.main.R;
import com.mivator.wxpay_pre.entity.BtnEnableEntity;
import com.mivator.wxpay_pre.entity.IntentEntity;
import com.mivator.wxpay_pre.entity.PWinXinPayPreEntity;
import com.mivator.wxpay_pre.entity.PayEntity;

import main.mmwork.com.mmworklib.bindingcollectionadapter.ItemBinding;

public class PayViewModel {

    // 打赏按钮改变
    public BtnEnableEntity btnEnableState = new BtnEnableEntity();

    // 打赏前接口数据
    public PWinXinPayPreEntity preState = new PWinXinPayPreEntity();

    // 打赏Id数据类型变量改变
    public IntentEntity intentState = new IntentEntity();

    // 打赏金额列表
    public ObservableArrayList<PayEntity> payList = new ObservableArrayList<>();

    // 打赏列表Item布局
    public final ItemBinding itemBinding = ItemBinding.of(BR.entity, R.layout.item_weixinpay_pre);

}
