/*
 * Wraps a list whose first header row is a FrameLayout, and after inflation moves every view the
 * layout placed inside this widget into that header. A downward drag that begins with the list at
 * its top resizes the header by half the drag and reports it to the OnPullZoomListener. Lifting or
 * cancelling restores the height. Every touch event is still passed on to the list.
 */
package com.mivator.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListAdapter;

import pulltozoomview.PullToZoomBase;

/**
 * A profile page's list under a tall header picture; pulling down at the top stretches the header and
 * tells the listener, which may then refresh. The views the layout puts inside it make the header.
 */
public class PullToZoomListViewEx extends FrameLayout {

    private final LastItemVisibleListView listView;
    private final FrameLayout header;
    private PullToZoomBase.OnPullZoomListener listener;
    private float downY = -1;
    private boolean pulling;
    private int headerHeight;

    public PullToZoomListViewEx(Context context) {
        this(context, null);
    }

    public PullToZoomListViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
        listView = new LastItemVisibleListView(context);
        header = new FrameLayout(context);
        listView.addHeaderView(header);
        addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Index 0 is the list added in the constructor, so every later child came from the layout.
        // Each one is removed before being added to the header, because a view may have only one
        // parent.
        while (getChildCount() > 1) {
            View child = getChildAt(1);
            removeViewAt(1);
            header.addView(child);
        }
    }

    public LastItemVisibleListView getPullRootView() {
        return listView;
    }

    public void setAdapter(ListAdapter adapter) {
        listView.setAdapter(adapter);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener l) {
        listView.setOnItemClickListener(l);
    }

    public void setOnPullZoomListener(PullToZoomBase.OnPullZoomListener listener) {
        this.listener = listener;
    }

    public void setHeaderLayoutParams(AbsListView.LayoutParams params) {
        headerHeight = params.height;
        header.setLayoutParams(params);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean atTop = listView.getFirstVisiblePosition() == 0 && (listView.getChildCount() == 0 || listView.getChildAt(0).getTop() >= 0);
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = atTop ? ev.getY() : -1;
                break;
            case MotionEvent.ACTION_MOVE:
                // Without a listener no pull starts, and the header keeps its size.
                if (downY >= 0 && ev.getY() > downY && listener != null) {
                    pulling = true;
                    // A drag of 80 px gives 40: the header grows by 40 and the listener gets -40.
                    int pull = (int) (ev.getY() - downY) / 2;
                    stretch(headerHeight + pull);
                    listener.onPullZooming(-pull);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pulling && listener != null) {
                    stretch(headerHeight);
                    listener.onPullZoomEnd();
                }
                pulling = false;
                downY = -1;
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    private void stretch(int height) {
        // Resizes only after setHeaderLayoutParams has given a positive height, so the params cast
        // here are the ones set there.
        if (headerHeight > 0) {
            AbsListView.LayoutParams params = (AbsListView.LayoutParams) header.getLayoutParams();
            params.height = height;
            header.setLayoutParams(params);
        }
    }
}
