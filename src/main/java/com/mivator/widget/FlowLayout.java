/*
 * Places children in rows inside its padding, starting a new row when the next child would run
 * past the width. onMeasure and onLayout walk the children with the same wrap rule, so the
 * laid-out positions match the measured height; each row is as tall as its tallest child. setTags
 * replaces every child with one padded TextView per search word, each passing its word and type to
 * the listener.
 */
package com.mivator.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivator.findpeople.entity.SearchRecommandKey;

import java.util.List;

/**
 * Lays its children out left to right, wrapping to a new line when a row is full; shows search words
 * as tappable tags.
 */
public class FlowLayout extends ViewGroup {

    public interface OnTagClickListener {
        void onTagClick(String tag, int type);
    }

    public FlowLayout(Context context) {
        super(context);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Clears the old tags first, so each call shows exactly the given words in list order.
     */
    public void setTags(List<SearchRecommandKey> keys, final OnTagClickListener listener) {
        removeAllViews();
        // 8dp in pixels: at density 2.0 this gives 16px sides and 8px top and bottom.
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        for (final SearchRecommandKey key : keys) {
            TextView tag = new TextView(getContext());
            tag.setText(key.key);
            tag.setPadding(padding, padding / 2, padding, padding / 2);
            tag.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onTagClick(key.key, key.type);
                }
            });
            addView(tag);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int y = 0;
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            // The x > 0 test keeps a child wider than the row on a line of its own instead of
            // pushing an empty row first.
            if (x > 0 && x + child.getMeasuredWidth() > maxWidth) {
                x = 0;
                y += rowHeight;
                rowHeight = 0;
            }
            x += child.getMeasuredWidth();
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
        // Always takes the full offered width; the height is the rows plus padding, fitted by
        // resolveSize to the parent's limit or exact size.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec),
                resolveSize(y + rowHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxWidth = r - l - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int y = 0;
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (x > 0 && x + child.getMeasuredWidth() > maxWidth) {
                x = 0;
                y += rowHeight;
                rowHeight = 0;
            }
            child.layout(getPaddingLeft() + x, getPaddingTop() + y, getPaddingLeft() + x + child.getMeasuredWidth(),
                    getPaddingTop() + y + child.getMeasuredHeight());
            x += child.getMeasuredWidth();
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
    }
}
