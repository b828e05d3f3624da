package com.common.bindingcollectionadapter.item_decoration;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/***
 * 管理间距
 */

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private int spacing; // item之间的间距
    private int spanCount; //每行个数

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Every item gets spacing on its left and bottom. spacing is never assigned here, so it
        // stays 0.
        outRect.left = spacing;
        outRect.bottom = spacing;

        // Items whose position is a multiple of spanCount start a row and get no left inset.
        // spanCount is never set here, so it stays 0 and the row-start check is skipped.
        int pos = parent.getChildLayoutPosition(view);
        if (spanCount > 0 && (pos % spanCount) == 0) {
            outRect.left = 0;
        }
    }
}
