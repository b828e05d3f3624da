// Stand-in for ActionBar-PullToRefresh's PullToRefreshLayout: a pull down on a child at its top starts a refresh.
package uk.co.senab.actionbarpulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import uk.co.senab.actionbarpulltorefresh.library.listeners.OnRefreshListener;

public class PullToRefreshLayout extends FrameLayout {

    private int[] pullableIds;
    private OnRefreshListener listener;
    /**
     * Only a flag here: no header or progress bar is drawn, unlike the library, which shows one in
     * the action bar.
     */
    private boolean refreshing;
    private View pulled;
    private float downY;
    private final int touchSlop;

    public PullToRefreshLayout(Context context) {
        this(context, null);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    void setup(int[] pullableIds, OnRefreshListener listener) {
        this.pullableIds = pullableIds;
        this.listener = listener;
    }

    /** Shows or hides the refresh state; unlike a pull, it does not call the listener. */
    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
    }

    public void setRefreshComplete() {
        setRefreshing(false);
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    private View pullableAt(float x, float y) {
        if (pullableIds == null) {
            for (int i = getChildCount() - 1; i >= 0; i--) {
                View child = getChildAt(i);
                if (child.getVisibility() == VISIBLE && x >= child.getLeft() && x < child.getRight()
                        && y >= child.getTop() && y < child.getBottom()) {
                    return child;
                }
            }
            return null;
        }
        for (int id : pullableIds) {
            View child = findViewById(id);
            if (child != null && child.getVisibility() == VISIBLE) {
                return child;
            }
        }
        return null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (listener == null || refreshing) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                pulled = pullableAt(ev.getX(), ev.getY());
                break;
            case MotionEvent.ACTION_MOVE:
                if (pulled != null && ev.getY() - downY > touchSlop && !pulled.canScrollVertically(-1)) {
                    return true;
                }
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_UP && listener != null && !refreshing
                && ev.getY() - downY > touchSlop * 4) {
            setRefreshing(true);
            listener.onRefreshStarted(pulled != null ? pulled : this);
            return true;
        }
        return action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE || super.onTouchEvent(ev);
    }
}
