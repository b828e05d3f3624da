/*
 * Gives every RecyclerView item a top inset equal to the top value passed to the constructor, and
 * no left, right or bottom inset.
 */
package com.common.bindingcollectionadapter.item_decoration;

import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class VerticalDividerDecoration extends RecyclerView.ItemDecoration {
    /**
     * Runs vertically from black at y 0 to transparent at y 100, and CLAMP keeps the end colours
     * beyond that range.
     */
    private LinearGradient divider =
            new LinearGradient(0, 0, 0, 100, new int[]{Color.BLACK, Color.TRANSPARENT}, null, Shader.TileMode.CLAMP);

    private Paint paint = new Paint();
    private int left;
    private int right;
    private int top;
    private int bottom;

    /**
     * Of the four values, only top is read by getItemOffsets.
     */
    public VerticalDividerDecoration(int left, int right, int top, int bottom) {
        this.left = left;
        this.right = right;
        this.top = top;
        this.bottom = bottom;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewAdapterPosition();

        parent.getAdapter().getItemCount();
        // only a top offset is applied to every item
        outRect.set(0, top, 0, 0);
    }
}
