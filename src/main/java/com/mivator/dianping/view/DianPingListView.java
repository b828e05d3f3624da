/*
 * A ListView that ignores the height limit its parent offers and measures itself tall enough to
 * show every row, so the whole list can sit inside a scrolling container.
 */
package com.mivator.dianping.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class DianPingListView extends ListView {
    public DianPingListView(Context context) {
        super(context);
    }

    public DianPingListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DianPingListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public DianPingListView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A MeasureSpec keeps its mode in the top two bits, so Integer.MAX_VALUE shifted right by
        // two is the largest size that fits. With AT_MOST, ListView then measures all its rows up
        // to that limit.
        int expandSpec = MeasureSpec.makeMeasureSpec(
                Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

}
