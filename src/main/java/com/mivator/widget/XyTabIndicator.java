/*
 * Builds a row of equal-width text tabs from a list of titles, keeps exactly one selected and
 * tells an optional listener which one was tapped. The text color and size chosen through the
 * setters are kept in fields and reapplied by style() both when they change and after the tabs are
 * rebuilt, so they can be set before or after the content.
 */
package com.mivator.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * A row of text tabs; the tapped one is selected and reported.
 */
public class XyTabIndicator extends LinearLayout {

    public interface OnTabClickListener {
        void onTabClick(View view, int position);
    }

    private OnTabClickListener listener;
    private int textColorRes;
    private int textSizePx;

    public XyTabIndicator(Context context) {
        super(context);
    }

    public XyTabIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnTabClickListener(OnTabClickListener listener) {
        this.listener = listener;
    }

    public void setTextSize(int px) {
        textSizePx = px;
        style();
    }

    public void setTextColorResource(int colorRes) {
        textColorRes = colorRes;
        style();
    }

    private void style() {
        for (int i = 0; i < getChildCount(); i++) {
            TextView tab = (TextView) getChildAt(i);
            // A color resource of 0 means none was chosen and sizes of 0 or less are ignored, so
            // unset values leave the tab's defaults.
            if (textColorRes != 0) {
                tab.setTextColor(getResources().getColor(textColorRes));
            }
            if (textSizePx > 0) {
                tab.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, textSizePx);
            }
        }
    }

    public void setTabContent(ArrayList<String> titles) {
        removeAllViews();
        for (int i = 0; i < titles.size(); i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(titles.get(i));
            tab.setGravity(Gravity.CENTER);
            // The first tab starts selected; each tap moves the selection to the tapped tab before
            // the listener hears of it.
            tab.setSelected(i == 0);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    for (int k = 0; k < getChildCount(); k++) {
                        getChildAt(k).setSelected(k == position);
                    }
                    if (listener != null) {
                        listener.onTabClick(v, position);
                    }
                }
            });
            // Zero width with weight 1 splits the row evenly, so four tabs each take a quarter.
            addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        style();
    }
}
