/*
 * Holds typed references to the wave view and the image view of the cruise item layout, with no
 * layout variables to bind. setVariable accepts no id and executeBindings only clears the pending
 * mask. The views therefore change only through calls made on the public fields.
 */
package com.mivator.main.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.mivator.live_comment.giftrain.WaveView;
import com.mivator.main.R;

public class CruiseViewItemBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.wave_view, 1);
        sViewsWithIds.put(R.id.iv_cruise, 2);
    }
    public final ImageView cruiseImageView;
    private final RelativeLayout rootLayout;
    public final WaveView waveView;
    private long dirtyFlags = -1;

    public CruiseViewItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Three slots: 0 root, 1 wave view, 2 image. Only the root carries a binding tag to clear;
        // the other two are found by id.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.cruiseImageView = (ImageView) bindings[2];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.waveView = (WaveView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }
    public static CruiseViewItemBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/cruise_view_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CruiseViewItemBinding(bindingComponent, view);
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
        // Clearing the mask under the lock is the whole pass, so hasPendingBindings returns false
        // afterwards.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 only marks the binding as pending; no view reads it.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }
}
