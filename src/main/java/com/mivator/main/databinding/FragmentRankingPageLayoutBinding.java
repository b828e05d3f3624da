/*
 * Gives typed access to the ranking page: the root LinearLayout and a RecyclerView found through
 * R.id.can_content_view. No value is bound to any view. executeBindings only clears mDirtyFlags,
 * while setVariable and setListener accept values without storing them.
 */
package com.mivator.main.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.mivator.dianping.viewmodel.DianpingListLoader;
import com.mivator.main.BR;
import com.mivator.main.R;

/**
 * Binds the ranking page layout. Bit 2 is the full-rebind bit set by invalidateAll.
 */
public class FragmentRankingPageLayoutBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.can_content_view, 1);
    }

    private long mDirtyFlags;
    private final LinearLayout rootLayout;
    public final RecyclerView rvRanking;

    public FragmentRankingPageLayoutBinding(DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        // -1 marks every bit dirty until invalidateAll, at the end of this constructor, sets the
        // flags to 2.
        this.mDirtyFlags = -1L;
        // There are two slots. Slot 0 is the root, found by its tag, and slot 1 is the
        // RecyclerView, found by id.
        Object[] bindings = mapBindings(bindingComponent, view, 2, sIncludes, sViewsWithIds);
        this.rvRanking = (RecyclerView) bindings[1];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    public static FragmentRankingPageLayoutBinding bind(View view, DataBindingComponent bindingComponent) {
        // Any other tag, including null, throws instead of building a binding.
        if ("layout/fragment_ranking_page_layout_0".equals(view.getTag())) {
            return new FragmentRankingPageLayoutBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    // The listener is not used by any binding expression.
    public void setListener(DianpingListLoader listener) {
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            // BR.viewmodel returns true, so callers treat it as handled, but the value is not
            // kept. Any other id returns false.
            case BR.viewmodel:
                return true;
            default:
                return false;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flags is the whole pass. After it runs, hasPendingBindings returns
            // false until invalidateAll runs again.
            long j = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // This is true from construction or invalidateAll until the next executeBindings.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }
}
