/*
 * Lists transaction detail entries on top of BaseListAdapter, supplying a TradeDetailItemView for
 * each entry.
 */
package com.mivator.adapter.adapter;

import com.mivator.adapter.base.BaseItemView;
import com.mivator.adapter.base.BaseListAdapter;
import com.mivator.adapter.itemview.TradeDetailItemView;
import main.mmwork.com.mmworklib.utils.ThreadUtils;
import com.mivator.entity.PTransactionDetailEntity;

import java.util.List;

/**
 * <p/>
 * 交易明细
 */
public class TradeDetailAdapter extends BaseListAdapter<PTransactionDetailEntity> {

    public TradeDetailAdapter(List<PTransactionDetailEntity> mList) {
        super(mList);
    }

    @Override
    protected BaseItemView<PTransactionDetailEntity> getItemView(PTransactionDetailEntity entity, int pos) {
        // A fresh item view is built from the application context on each call; neither entity nor
        // pos is read here.
        BaseItemView<PTransactionDetailEntity> itemView = new TradeDetailItemView(ThreadUtils.getAppContext());
        return itemView;
    }

}
