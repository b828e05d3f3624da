/*
 * Sets the spacing around each RecyclerView item when the adapter is a BaseRecyclerAdapter.
 * Headers get no spacing, footers get a 10-pixel gap on top, and ordinary items get a 10-pixel top
 * gap plus a 10-pixel right gap in every column but the last. The span count is read from the
 * layout manager on each call.
 */
package com.andview.refreshview.recyclerview;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class XGridItemDecoration extends RecyclerView.ItemDecoration {

    private BaseRecyclerAdapter adapter;

    private int spanCount;

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Any other adapter type leaves outRect as it was passed in.
        if (!(parent.getAdapter() instanceof BaseRecyclerAdapter)) {
            return;
        }
        adapter = (BaseRecyclerAdapter) parent.getAdapter();
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        // Any manager that is not a GridLayoutManager counts as one column, so order is always 0,
        // which equals spanCount - 1, and the right gap is 0.
        spanCount = manager instanceof GridLayoutManager ? ((GridLayoutManager) manager).getSpanCount() : 1;
        int position = parent.getChildAdapterPosition(view);
        boolean isHeadView = adapter.isHeader(position);
        boolean isBottomView = adapter.isFooter(position);
        if (isHeadView) {
            outRect.left = 0;
            outRect.right = 0;
            outRect.bottom = 0;
            outRect.top = 0;
        } else if (isBottomView) {
            outRect.left = 0;
            outRect.right = 0;
            outRect.bottom = 0;
            outRect.top = 10;
        } else {
            // One is subtracted when getHeaderCount() is positive so that columns are counted from
            // the first data item. For example, with 3 spans and a header, position 3 gives index
            // 2 and order 2, the last column, so the right gap is 0. Position 4 gives order 0, so
            // the right gap is 10.
            int index = position;
            if (adapter.getHeaderCount() > 0) {
                index --;
            }
            int order = index % spanCount;
            outRect.top = 10;
            outRect.bottom = 0;
            outRect.left = 0;
            outRect.right = order == spanCount - 1 ? 0 : 10;
        }
    }
}
