/*
 * Sets each grid cell's insets from its adapter position and its column, taken as position modulo
 * spanCount, so every item is assumed to fill one column. With includeEdge the outer edges get
 * spacing too; otherwise only the gaps between cells do, and includeTop adds a top gap to the
 * first row as well.
 */
package com.common.bindingcollectionadapter.item_decoration;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
    private int spanCount;
    private int spacing;
    private boolean includeEdge;
    private boolean includeTop;

    public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
    }

    /**
     * Only the argument order tells this apart from the other constructor; includeEdge stays false
     * here.
     */
    public GridSpacingItemDecoration(int spanCount, boolean includeTop, int spacing) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.includeTop = includeTop;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view); // item position
        int column = position % spanCount; // item column

        if (includeEdge) {
            // With 3 columns and spacing 30, columns 0, 1 and 2 get left 30, 20, 10 and right 10,
            // 20, 30, so each gap adds up to 30.
            outRect.left = spacing - column * spacing / spanCount;
            outRect.right = (column + 1) * spacing / spanCount;

            if (position < spanCount) { // top edge
                outRect.top = spacing;
            }
            outRect.bottom = spacing; // item bottom
        } else {
            outRect.left = column * spacing / spanCount;
            outRect.right = spacing - (column + 1) * spacing / spanCount;
            if (includeTop) {
                outRect.top = spacing;
            } else {
                if (position >= spanCount) {
                    outRect.top = spacing; // item top
                }
            }
        }
    }
}
