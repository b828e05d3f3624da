/*
 * Inflates a root RelativeLayout holding a MultiRippleLayout and an ImageView, and exposes those
 * two views to callers. The layout declares no binding variables and no observed objects, so
 * nothing is ever bound to its views. Its only state is mDirtyFlags, set by invalidateAll and
 * zeroed by executeBindings.
 */
package com.mivator.main.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.mivator.live_comment.giftrain.MultiRippleLayout;
import com.mivator.main.R;

public class VillaViewItemBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    /**
     * These two views are found by view id rather than binding tag; the map gives each id its slot
     * in the bindings array read by the constructor.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final ImageView mIvVilla;
    public final MultiRippleLayout mRippleLayout;
    private long mDirtyFlags = -1;
    private final RelativeLayout mboundView0;

    static {
        sViewsWithIds.put(R.id.ripple_layout, 1);
        sViewsWithIds.put(R.id.iv_villa, 2);
    }

    public VillaViewItemBinding(DataBindingComponent bindingComponent, View root) {
        // Zero observable slots, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        // Views found by id carry no binding tag, so only the root's tag is cleared.
        this.mIvVilla = (ImageView) bindings[2];
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mRippleLayout = (MultiRippleLayout) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every id gives false because the layout declares no variables.
        switch (variableId) {
            default:
                return false;
        }
    }

    public static VillaViewItemBinding bind(View view, DataBindingComponent bindingComponent) {
        if ("layout/villa_view_item_0".equals(view.getTag())) {
            return new VillaViewItemBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only resets the flags so hasPendingBindings reports false after a pass; no view is
        // changed.
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }
}
