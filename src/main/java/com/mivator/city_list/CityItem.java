/*
 * Frame layout whose height is forced to a fixed ratio of its width, 320:750; touch events are
 * logged and handled as usual.
 */
package com.mivator.city_list;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class CityItem extends FrameLayout {

    private Context context;
    public CityItem(Context context){
        super(context);
        this.context = context;
    }

    public CityItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public CityItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int measuredWidth = MeasureSpec.getSize(widthMeasureSpec);
        // Integer math, e.g. a width of 1080 gives 1080 * 320 / 750 = 460 after truncation;
        // multiplying first keeps precision.
        int desireHeight = measuredWidth * 320 / 750;
        // EXACTLY makes the children measure against this height and ignores the height the parent
        // proposed.
        int heightMeasureSpecNew = MeasureSpec.makeMeasureSpec(desireHeight, MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpecNew);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Log.d("CityItem", "CityItem action:" + event.getAction());
        return super.onTouchEvent(event);
    }

}
