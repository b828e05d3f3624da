/*
 * Extends the library's refresh layout with page-size rules for ending a load and with a lazily
 * made empty view. The empty view is created and added as a full-size hidden child the first time
 * any accessor touches it, so its text and click listener can be set before it is ever shown.
 */
package com.mivator.widget.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.canyinghao.canrefresh.CanRefreshLayout;

/**
 * The app's refresh layout. After a page of pageSize items was asked for and count came back,
 * load-more stays on only while a full page came back, and the empty view shows when none came.
 */
public class XyRefresh extends CanRefreshLayout {

    private LinearLayout emptyView;
    private TextView emptyBottomTv;

    public XyRefresh(Context context) {
        super(context);
    }

    public XyRefresh(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XyRefresh(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void refreshComplete(int pageSize, int count) {
        refreshComplete();
        // With a page size of 20, a refresh returning 20 keeps load-more on, 7 turns it off, and 0
        // also shows the empty view.
        setLoadMoreEnabled(count >= pageSize);
        setEmptyViewVisibility(count == 0 ? VISIBLE : GONE);
    }

    public void loadMoreComplete(int pageSize, int count) {
        loadMoreComplete();
        // Leaves the empty view alone, unlike the refresh variant.
        setLoadMoreEnabled(count >= pageSize);
    }

    private LinearLayout emptyView() {
        if (emptyView == null) {
            emptyView = new LinearLayout(getContext());
            emptyView.setOrientation(LinearLayout.VERTICAL);
            emptyView.setGravity(Gravity.CENTER);
            emptyBottomTv = new TextView(getContext());
            emptyView.addView(emptyBottomTv);
            emptyView.setVisibility(GONE);
            addView(emptyView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        return emptyView;
    }

    public TextView getEmptyBottomTv() {
        // Called for its side effect, so the text view exists before it is returned.
        emptyView();
        return emptyBottomTv;
    }

    public void setEmptyViewVisibility(int visibility) {
        emptyView().setVisibility(visibility);
    }

    public void setGoExperienceListener(OnClickListener listener) {
        emptyView().setOnClickListener(listener);
    }
}
