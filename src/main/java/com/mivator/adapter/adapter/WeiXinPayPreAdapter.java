/*
 * Lists top-up amount choices as WeiXinPayPreItemView rows over BaseListAdapter, and marks a
 * single one selected through setSelect.
 */
package com.mivator.adapter.adapter;

import com.mivator.adapter.base.BaseItemView;
import com.mivator.adapter.base.BaseListAdapter;
import com.mivator.adapter.itemview.WeiXinPayPreItemView;
import main.mmwork.com.mmworklib.utils.ThreadUtils;
import com.mivator.entity.VPayItem;

import java.util.ArrayList;
import java.util.List;

/**
 * <p/>
 * 微信充值金额选择列表适配
 */
public class WeiXinPayPreAdapter extends BaseListAdapter<VPayItem> {

    public WeiXinPayPreAdapter(ArrayList<VPayItem> mList){
        super(mList);

    }
    @Override
    protected BaseItemView getItemView(VPayItem t,int pos) {
        BaseItemView<VPayItem> itemView = new WeiXinPayPreItemView(ThreadUtils.getAppContext());
        return itemView;
    }

    /**
     * 设置选中的item
     */
    public void setSelect(int index){
        // Sets isSelect true only at index and false everywhere else: setSelect(2) on four items
        // selects just the third, while -1 or an index past the end clears them all, and one
        // redraw then shows the change.
        List<VPayItem> mList = getList();
        for(int i=0;i<mList.size();i++){
            VPayItem t = mList.get(i);
            if(index == i){
                t.isSelect = true;
            }else {
                t.isSelect = false;
            }
        }
        notifyDataSetChanged();
    }
}
