/*
 * Draws a thin filled divider after each visible RecyclerView row or column and reserves the
 * matching space for it. getItemOffsets adds dividerSize pixels to the bottom of each item
 * (orientation 1) or to its right (orientation 0). onDraw paints a rectangle in exactly that gap,
 * so both must keep using the same orientation and size.
 */
package com.mivator.findpeople;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;

import com.mivator.main.R;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * 1 draws horizontal lines under items and 0 draws vertical lines to their right; the
     * constructor rejects any other value.
     */
    private int orientation = 1;//分割线的方向
    private int dividerSize = 1;//分割线的宽度
    private Paint dividerPaint;//分割线的画笔对象
    /**
     * 指定分割线的方向为水平或者垂直
     */
    public DividerItemDecoration(Context context, int orientation){
        this.orientation = orientation;
        if(orientation!= 1 && orientation!= 0){
            throw new IllegalArgumentException("请传入正确的参数");
        }
        // The initial value 1 is passed as the unit argument, which equals
        // TypedValue.COMPLEX_UNIT_DIP, so the result is 1dp in pixels truncated to int: 3 px at
        // density 3.0, 1 px at density 1.5.
        dividerSize = (int)TypedValue.applyDimension(dividerSize, 1.0F, context.getResources().getDisplayMetrics());
        dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);//设置画笔的抗锯齿特性
        dividerPaint.setColor(context.getResources().getColor(R.color.card_line));//设置画笔的颜色
        dividerPaint.setStyle(Paint.Style.FILL);//设置画笔的风格
    }

    /**
     * 绘制水平的分割线
     */
    private void drawHorizontalDividers(Canvas c, RecyclerView parent) {
        int left = parent.getPaddingLeft();
        int right = parent.getMeasuredWidth() - parent.getPaddingRight();
        int childSize = parent.getChildCount();
        for (int i = 0; i < childSize; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Starts below the child's bottom margin so the line sits inside the gap from
            // getItemOffsets; e.g. bottom 200, margin 0 and size 3 paint from 200 to 203 across
            // the padded width.
            int top = child.getBottom() + layoutParams.bottomMargin;
            int bottom = top + dividerSize;
            c.drawRect(left, top, right, bottom, dividerPaint);
        }
    }

    /**
     * 绘制竖屏的分割线
     */
    private void drawVerticalDividers(Canvas c, RecyclerView parent) {
        int top = parent.getPaddingTop();
        int bottom = parent.getMeasuredHeight() - parent.getPaddingBottom();
        int childSize = parent.getChildCount();
        for (int i = 0; i < childSize; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Mirrors the horizontal case on the right edge, spanning the padded height of the
            // list.
            int left = child.getRight() + layoutParams.rightMargin;
            int right = left + dividerSize;
            c.drawRect(left, top, right, bottom, dividerPaint);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (orientation == 1) {
            drawHorizontalDividers(c, parent);
        } else {
            drawVerticalDividers(c, parent);
        }

    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        //留出分割线的位置
        if (orientation == 1) {
            //水平分割线
            outRect.set(0, 0, 0, dividerSize);
        } else {
            //竖屏分割线
            outRect.set(0, 0, dividerSize, 0);
        }
    }
}
