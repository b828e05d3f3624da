/*
 * A SwipeRefreshLayout that wraps a list and runs two behaviours from that list's scroll events:
 * pull-to-refresh and load-more. On its first layout it takes its first child if that child is an
 * AbsListView. It reads the list's existing scroll listener by reflection, then installs itself as
 * the list's listener and passes every event on to the old one. Each time scrolling stops, refresh
 * is enabled only if the list sits exactly at its top, and a load-more callback fires once the end
 * is near. The isLoading flag blocks further load-more calls until stopLoading is called.
 */
package com.mivator.widget.swip;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;

import com.mivator.service.util.Logger;
import com.mivator.main.R;

import main.mmwork.com.mmworklib.utils.ReflectionUtils;

public class MyRefreshLayout extends SwipeRefreshLayout implements
		AbsListView.OnScrollListener {

    /**
     * Log tag for the scroll and load-more trace lines in checkLoadMore.
     */
    private final String tag=MyRefreshLayout.class.getName();
	private AbsListView listView;
	private AbsListView.OnScrollListener externalScrollListener;
	/**
	 * Set when load-more fires or when setRefreshing(true) is called, and cleared only by
	 * stopLoading; while it is true, checkLoadMore returns at once.
	 */
	private boolean isLoading = false;
	private ScrollToBottomListener scrollToBottomListener;

	public interface ScrollToBottomListener {
		void onScrollToBottom();
	}

	/**
	 * 判斷滾動到底部并加載更多.
	 * 
	 * @param absListView
	 */
	private void checkLoadMore(AbsListView absListView) {
        Logger.d(tag, "isLoading===" + isLoading);
        Logger.d(tag,"getLastVisiblePosition==="+absListView.getLastVisiblePosition());
        Logger.d(tag,"getCount==="+absListView.getCount());
		if (isLoading) {
			return;
		}
		// Load-more fires when one of the last three items is visible: with 20 items the threshold
		// is 16, so last visible positions 17 to 19 trigger it. With fewer than four items the
		// threshold is negative, so any non-negative last position triggers.
		int maxVisibleItemTolLoad = absListView.getCount() - 4;
		if (absListView.getLastVisiblePosition() > maxVisibleItemTolLoad) {
			// The flag is set before the callback and stays set even when no listener is
			// registered, so nothing fires again until stopLoading.
			isLoading = true;
			if (scrollToBottomListener != null) {
				scrollToBottomListener.onScrollToBottom();
			}
		}
	}

	/**
	 * 是否可下拉刷新.
	 */
	private void updateRefreshEnabled() {
		boolean canRefresh = false;
		// With no child views, canRefresh stays false and pull-to-refresh is disabled.
		if (listView.getChildCount() > 0) {
			boolean firstItemVisible = listView.getFirstVisiblePosition() == 0;
			// The first row must be fully in view, with its top at or below the list's top
			// padding; a partly scrolled first row disables refresh.
			boolean topOfFirstItemVisible = listView.getChildAt(0).getTop() >= listView
					.getPaddingTop();
			if (firstItemVisible && topOfFirstItemVisible) {
				canRefresh = true;
			}
		}
		setEnabled(canRefresh);
	}

	/**
	 * 获取ListView.
	 */
	private void getListView() {
		// Only the first child is checked; if it is not an AbsListView, listView stays null and
		// the lookup runs again on every layout.
		if (getChildCount() > 0) {
			View view = getChildAt(0);
			if (view instanceof AbsListView) {
				listView = (AbsListView) view;
				// 取出列表原有的滚动监听，以便继续转发事件
				externalScrollListener = (AbsListView.OnScrollListener) ReflectionUtils
						.getFieldValue(listView,
								"mOnScrollListener");
				// This must come after the reflective read; in the other order the stored listener
				// would be this layout itself, and forwarding would loop.
				listView.setOnScrollListener(this);
			}
		}
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		// The lookup waits for layout because children inflated from XML are attached after the
		// constructor has run.
		if (listView == null) {
			getListView();
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		if (externalScrollListener != null) {
			externalScrollListener.onScroll(view, firstVisibleItem,
					visibleItemCount, totalItemCount);
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView absListView, int scrollState) {
		switch (scrollState) {
		// Only the idle state does any work, so the refresh check and the load-more check run once
		// per scroll stop rather than on every frame.
		case SCROLL_STATE_IDLE:
			updateRefreshEnabled();
			checkLoadMore(absListView);
			break;
		case SCROLL_STATE_FLING:
			break;
		case SCROLL_STATE_TOUCH_SCROLL:
			break;
		}
		// The original listener receives every state change, after this layout's own handling.
		if (externalScrollListener != null) {
			externalScrollListener.onScrollStateChanged(absListView, scrollState);
		}
	}

	/**
	 * Callers must call this when a load-more or refresh finishes, or load-more stays blocked.
	 */
	public void stopLoading() {
		isLoading = false;
		setRefreshing(false);
	}

	public void setOnScrollInTheBottomListener(
			ScrollToBottomListener scrollToBottomListener) {
		this.scrollToBottomListener = scrollToBottomListener;
	}

	@Override
	public void setRefreshing(boolean refreshing) {
		super.setRefreshing(refreshing);
		// Starting a refresh also blocks load-more; passing false does not clear the flag, which
		// only stopLoading does.
		if (refreshing) {
			isLoading = true;
		}
	}

	public MyRefreshLayout(Context context) {
		this(context, null);
	}

	public MyRefreshLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray typedArray = context.obtainStyledAttributes(attrs,
				R.styleable.MyRefreshLayout);
		// Reads styleable index 0 as a pixel size, with 0 as the default.
		int offsetTop = typedArray.getDimensionPixelSize(0, 0);
		// The spinner starts 40dp above offsetTop and ends 64 unscaled pixels below it: for
		// offsetTop 100 at density 2, the start is 20 and the end is 164.
		int refreshCircleEnd = offsetTop - (int) (40 * getResources()
				.getDisplayMetrics().density);
		setProgressViewOffset(false, refreshCircleEnd,
				offsetTop + 64);
		// The TypedArray must be recycled once the single value has been read.
		typedArray.recycle();
	}
}
