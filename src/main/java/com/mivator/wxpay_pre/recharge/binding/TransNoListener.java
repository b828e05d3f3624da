/*
 * Callback that receives a trade result from TransNoDispatcher.
 */
package com.mivator.wxpay_pre.recharge.binding;

import com.mivator.wxpay_pre.recharge.entity.PTransNoEntity;

public interface TransNoListener {
    public void onTransNo(PTransNoEntity transNo);
}
