/*
 * Holds the data for a show detail video row whose layout has only a RelativeLayout root. A row
 * set through setItem sets bit 0x1 and requests a rebind, while a detailItem is stored with no
 * flag, notification or rebind. executeBindings reads neither variable. It only takes and clears
 * the flags, so hasPendingBindings turns false after each pass.
 */
package com.mivator.main.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.mivator.main.BR;
import com.mivator.showdetail.entity.ShowDetailRow;

public class ItemShowDetailVideoLayoutBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final RelativeLayout mboundView0;
    // variables
    private ShowDetailRow mItem;
    private com.mivator.showdetail.entity.ShowDetailItemEntity mDetailItem;

    public ItemShowDetailVideoLayoutBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Only the root is mapped, at index 0, and its tag is cleared once it is stored.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the full-rebind bit above the row bit. The constructor's call leaves
                // it set until the first executeBindings clears it.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch(variableId) {
            case BR.detailItem :
                // the detail list's video item: its view holds nothing of it yet
                mDetailItem = (com.mivator.showdetail.entity.ShowDetailItemEntity) variable;
                return true;
            case BR.entity :
                setItem((ShowDetailRow) variable);
                return true;
        }
        return false;
    }

    public void setItem(ShowDetailRow item) {
        this.mItem = item;
        // The flag is raised under the same lock that executeBindings uses to read and clear it,
        // so a set that lands during a pass is seen on the next one.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.entity);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static ItemShowDetailVideoLayoutBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/item_show_detail_video_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemShowDetailVideoLayoutBinding(bindingComponent, view);
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
