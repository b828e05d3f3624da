// Stand-in for the CanRefresh library's CanRefreshLayout: pull down at the top refreshes, pull up at the bottom loads more.
package com.canyinghao.canrefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class CanRefreshLayout extends FrameLayout {

    public interface OnRefreshListener {
        void onRefresh();
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    private OnRefreshListener onRefreshListener;
    private OnLoadMoreListener onLoadMoreListener;
    private boolean refreshEnabled = true;
    private boolean loadMoreEnabled = true;
    private boolean refreshing;
    private boolean loadingMore;
    private float downY;
    private float offset;
    private final int touchSlop;

    public CanRefreshLayout(Context context) {
        this(context, null);
    }

    public CanRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CanRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        onRefreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        onLoadMoreListener = listener;
    }

    public void setRefreshEnabled(boolean enabled) {
        refreshEnabled = enabled;
    }

    public void setLoadMoreEnabled(boolean enabled) {
        loadMoreEnabled = enabled;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public boolean isLoadingMore() {
        return loadingMore;
    }

    /** Starts a refresh as a pull would: the header shows and the listener is called. */
    public void autoRefresh() {
        if (refreshing || !refreshEnabled) {
            return;
        }
        refreshing = true;
        CanRefresh header = header();
        if (header != null) {
            header.onPrepare();
            header.onRelease();
            // In this stub the content jumps straight to the header's height, where the library
            // slides it there with an animation.
            moveContent(((View) header).getHeight());
        }
        if (onRefreshListener != null) {
            onRefreshListener.onRefresh();
        }
    }

    public void refreshComplete() {
        refreshing = false;
        finish(header());
    }

    public void loadMoreComplete() {
        loadingMore = false;
        finish(footer());
    }

    private void finish(CanRefresh view) {
        if (view != null) {
            view.onComplete();
            view.onReset();
        }
        // The content snaps back at once here, with no return animation as the library has.
        moveContent(0);
    }

    /** The child whose id is named so (as the layouts name them), else the first child that fits. */
    private View part(String idName, boolean refreshView, int skip) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            try {
                if (child.getId() != NO_ID && idName.equals(getResources().getResourceEntryName(child.getId()))) {
                    return child;
                }
            } catch (android.content.res.Resources.NotFoundException e) {
                // an id made at run time has no name
            }
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if ((child instanceof CanRefresh) == refreshView && skip-- == 0) {
                return child;
            }
        }
        return null;
    }

    private CanRefresh header() {
        View v = part("can_refresh_header", true, 0);
        return v instanceof CanRefresh ? (CanRefresh) v : null;
    }

    private CanRefresh footer() {
        View v = part("can_refresh_footer", true, 1);
        return v instanceof CanRefresh ? (CanRefresh) v : null;
    }

    private View content() {
        return part("can_content_view", false, 0);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        CanRefresh header = header();
        if (header != null) {
            header.setIsHeaderOrFooter(true);
            ((View) header).setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, android.view.Gravity.TOP));
        }
        CanRefresh footer = footer();
        if (footer != null) {
            footer.setIsHeaderOrFooter(false);
            ((View) footer).setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, android.view.Gravity.BOTTOM));
        }
        View content = content();
        if (content != null) {
            content.bringToFront();
        }
    }

    private boolean canPullDown() {
        View content = content();
        return refreshEnabled && !refreshing && !loadingMore && content != null && !content.canScrollVertically(-1);
    }

    private boolean canPullUp() {
        View content = content();
        return loadMoreEnabled && onLoadMoreListener != null && !refreshing && !loadingMore && content != null && !content.canScrollVertically(1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                offset = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if ((dy > touchSlop && canPullDown()) || (dy < -touchSlop && canPullUp())) {
                    return true;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                offset = (ev.getY() - downY) / 2;
                CanRefresh view = offset > 0 ? header() : footer();
                if (view != null) {
                    view.onPositionChange(Math.abs(offset) / Math.max(1, ((View) view).getHeight()));
                }
                moveContent(offset);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                release();
                return true;
        }
        return super.onTouchEvent(ev);
    }

    private void release() {
        CanRefresh header = header();
        CanRefresh footer = footer();
        int threshold = touchSlop * 4;
        if (offset > 0 && header != null) {
            threshold = Math.max(threshold, ((View) header).getHeight());
        } else if (offset < 0 && footer != null) {
            threshold = Math.max(threshold, ((View) footer).getHeight());
        }
        if (offset >= threshold && canPullDown()) {
            autoRefresh();
        } else if (-offset >= threshold && canPullUp()) {
            loadingMore = true;
            if (footer != null) {
                footer.onRelease();
                moveContent(-((View) footer).getHeight());
            }
            onLoadMoreListener.onLoadMore();
        } else {
            finish(offset > 0 ? header : footer);
        }
        offset = 0;
    }

    private void moveContent(float y) {
        View content = content();
        if (content != null) {
            content.setTranslationY(y);
        }
    }
}
