/*
 * Wraps a ListView whose first header row is a FrameLayout holding the zoom view behind the header
 * view. Touches are seen here before the list does. A downward drag that starts with the list at
 * its top is taken over, stretching the header by half the drag and reporting to the
 * HeaderCallback. On release, the header snaps back and the callback learns whether the pull
 * passed a quarter of the header height. List scroll events go to the ScrollListener.
 */
package com.mivator.userdetail.widger;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ListView;

/**
 * The user detail list: a header picture (the zoom view) with the header views over it, then the
 * posts. Pulling down at the top stretches the header and reloads once pulled far enough;
 * scrolling reports the first visible item and the bottom.
 */
public class PullToZoomListViewEx extends FrameLayout {

    public interface ScrollListener {
        void onScrollToBottom();

        void onFirstVisibleItem(int firstVisibleItem);
    }

    private final ListView listView;
    private final FrameLayout header;
    private View headerView;
    private PullRefreshHeader.HeaderCallback pullListener;
    private ScrollListener scrollListener;
    /**
     * The unstretched height from setHeaderSize; it stays 0 until then, and while it is 0, stretch
     * changes no layout.
     */
    private int headerHeight;
    /**
     * The Y of a down event made at the list top, or -1 when no pull may start.
     */
    private float downY = -1;
    private int pulled;

    public PullToZoomListViewEx(Context context) {
        this(context, null);
    }

    public PullToZoomListViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
        listView = new ListView(context);
        header = new FrameLayout(context);
        listView.addHeaderView(header);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (scrollListener != null) {
                    scrollListener.onFirstVisibleItem(firstVisibleItem);
                    // Reports the end when the last item is visible and not every item fits on
                    // screen. It fires again on each scroll callback while that holds.
                    if (totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount && visibleItemCount < totalItemCount) {
                        scrollListener.onScrollToBottom();
                    }
                }
            }
        });
        addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public ListView getPullRootView() {
        return listView;
    }

    public void setHeaderSize(int width, int height) {
        headerHeight = height;
        header.setLayoutParams(new AbsListView.LayoutParams(width, height));
    }

    public void setZoomView(View zoomView) {
        // Index 0 keeps the zoom view under any header view, which the FrameLayout draws later, on
        // top.
        header.addView(zoomView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setHeaderView(View headerView) {
        this.headerView = headerView;
        header.addView(headerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public View getHeaderView() {
        return headerView;
    }

    public void setOnPullZoomListener(PullRefreshHeader.HeaderCallback listener) {
        this.pullListener = listener;
    }

    public void setOnDataMoreListenner(ScrollListener listener) {
        this.scrollListener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean atTop = listView.getFirstVisiblePosition() == 0
                && (listView.getChildCount() == 0 || listView.getChildAt(0).getTop() >= 0);
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = atTop ? ev.getY() : -1;
                break;
            case MotionEvent.ACTION_MOVE:
                if (downY >= 0 && ev.getY() > downY) {
                    // Half the finger travel, truncated: 101.5 px gives 50.
                    int distance = (int) (ev.getY() - downY) / 2;
                    // The first move that stretches sends the list a copy of the event as
                    // ACTION_CANCEL, so it drops its press or scroll. Returning true below keeps
                    // later moves from it.
                    if (pulled == 0 && distance > 0) {
                        MotionEvent cancel = MotionEvent.obtain(ev);
                        cancel.setAction(MotionEvent.ACTION_CANCEL);
                        super.dispatchTouchEvent(cancel);
                        cancel.recycle();
                    }
                    // Fires on each move while pulled is still 0, so it stops once a move
                    // stretches the header.
                    if (pulled == 0 && pullListener != null) {
                        pullListener.onPullDown();
                    }
                    stretch(distance);
                    if (pullListener != null) {
                        // Percent of the header height: 50 px on a 400 px header reports 12, and
                        // with a height of 0 it reports 0.
                        pullListener.onPulling(headerHeight == 0 ? 0 : distance * 100 / headerHeight);
                        // Passes at more than a quarter of the height, e.g. over 100 px on 400,
                        // which takes over 200 px of finger travel. With a height of 0, any
                        // stretch passes. It fires on every such move.
                        if (isFarEnough()) {
                            pullListener.onReleaseToLoad();
                        }
                    }
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pulled > 0) {
                    // Taken before stretch(0), which resets pulled.
                    boolean load = isFarEnough();
                    stretch(0);
                    downY = -1;
                    if (pullListener != null) {
                        if (load) {
                            pullListener.onLoading();
                        } else {
                            pullListener.onNormal();
                        }
                    }
                    // The release isn't passed on, so the list, which was already cancelled, sees
                    // no tap.
                    return true;
                }
                downY = -1;
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    private boolean isFarEnough() {
        return pulled > headerHeight / 4;
    }

    private void stretch(int distance) {
        pulled = distance;
        if (headerHeight > 0) {
            AbsListView.LayoutParams params = (AbsListView.LayoutParams) header.getLayoutParams();
            params.height = headerHeight + distance;
            header.setLayoutParams(params);
        }
    }
}
