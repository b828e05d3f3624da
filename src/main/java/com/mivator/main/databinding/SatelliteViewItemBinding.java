/*
 * Exposes the satellite image and the ripple layout around it from a satellite item layout, with
 * nothing to bind from data. Construction maps three slots, clears the root tag and schedules one
 * rebind; executeBindings then only resets the dirty flag. setVariable returns false for every
 * variable id.
 */
package com.mivator.main.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.mivator.live_comment.giftrain.RippleLayout;
import com.mivator.main.R;

public class SatelliteViewItemBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final ImageView ivSatellite;
    private long mDirtyFlags = -1;
    private final RelativeLayout rootLayout;
    public final RippleLayout rippleLayout;

    static {
        // The ripple layout takes slot 1 and the image slot 2. The constructor casts each slot to
        // these types, so swapping the views in the layout would throw ClassCastException there.
        sViewsWithIds.put(R.id.ripple_layout, 1);
        sViewsWithIds.put(R.id.iv_satellite, 2);
    }

    public SatelliteViewItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.ivSatellite = (ImageView) bindings[2];
        this.rootLayout = (RelativeLayout) bindings[0];
        // Only the root is found through its tag, so it is the only tag cleared; the other two
        // views come from the id map.
        this.rootLayout.setTag(null);
        this.rippleLayout = (RippleLayout) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // A single bit is enough because no variables exist; it marks the one pending pass
            // scheduled at construction.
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
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    public static SatelliteViewItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view with any other tag, or none, throws instead of being cast to the wrong view
        // types.
        if ("layout/satellite_view_item_0".equals(view.getTag())) {
            return new SatelliteViewItemBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
