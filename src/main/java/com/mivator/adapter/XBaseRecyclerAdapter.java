package com.mivator.adapter;

import android.support.v7.widget.RecyclerView;

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;

import java.util.List;

import main.mmwork.com.mmworklib.utils.EntityUtils;
import main.mmwork.com.mmworklib.utils.IEntity;

/**
 * 扩展的RecyclerView.Adapter
 */

public abstract class XBaseRecyclerAdapter<VH extends RecyclerView.ViewHolder> extends BaseRecyclerAdapter<VH> {

    /**
     * Makes oldList match newList in place and notifies ranges offset by getHeaderCount(). A null or empty
     * newList leaves oldList unchanged.
     */
    public <T extends IEntity> void mergeList(List<T> oldList, List<T> newList) {
        if (newList == null || newList.size() <= 0) {
            return;
        }
        int newLen = newList.size();
        int oldLen = oldList.size();
        if (oldLen == 0) {
            oldList.addAll(newList);
            // The first fill notifies one inserted range starting right after the first getHeaderCount()
            // positions.
            notifyItemRangeInserted(getHeaderCount(), newLen);
            return;
        }

        if (newLen < oldLen) {
            // Removal runs from the end so the indices still to remove stay valid.
            for (int i = oldLen - 1; i >= newLen; i--) {
                remove(oldList, i);
            }

        } else if (newLen > oldLen) {
            for (int i = oldLen; i < newLen; i++) {
                insert(oldList, newList.get(i), i);
            }
        }

        int len = Math.min(newLen, oldLen);
        for (int i = 0; i < len; i++) {
            IEntity newEntity = newList.get(i);
            IEntity oldEntity = oldList.get(i);
            // Matching items are kept as they are; only differing ones are copied into the old
            // object and refreshed.
            if (newEntity != oldEntity && !newEntity.equals(oldEntity)) {
                EntityUtils.copyProperties(oldEntity, newEntity);
                notifyItemChanged(getHeaderCount() + i);
            }

        }
    }
}
