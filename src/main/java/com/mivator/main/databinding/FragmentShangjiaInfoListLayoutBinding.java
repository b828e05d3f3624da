/*
 * Binds a layout made of a root LinearLayout and one RecyclerView, exposing the list as a public
 * field for other code to set up. It declares no variables, so setVariable rejects every id and
 * executeBindings does nothing but clear the dirty flags. It offers no inflate helpers, only bind
 * on an existing root view.
 */
package com.mivator.main.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.mivator.main.R;

public class FragmentShangjiaInfoListLayoutBinding extends ViewDataBinding {
    private static final IncludedLayouts includes = null;
    private static final SparseIntArray sViewsWithIds;
    private long dirtyFlags = -1;
    private final LinearLayout rootLayout;
    public final RecyclerView shangjiaRecyclerView;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 1 of the two-slot array holds the RecyclerView located by this id; slot 0 holds the
        // root.
        sViewsWithIds.put(R.id.shangjia_info_recyclerview, 1);
    }

    public FragmentShangjiaInfoListLayoutBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 2, includes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.shangjiaRecyclerView = (RecyclerView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    public static FragmentShangjiaInfoListLayoutBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root tagged with this layout's marker is accepted; any other tag throws a
        // RuntimeException.
        if ("layout/fragment_shangjia_info_list_layout_0".equals(view.getTag())) {
            return new FragmentShangjiaInfoListLayoutBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the only flag. Nothing reads it except the pending check and the pass that
            // clears it.
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            default:
                // The layout has no variables, so every id returns false.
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
            // Zeroing the flags is the pass's only work; it makes hasPendingBindings return false
            // afterwards.
            long j = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
}
