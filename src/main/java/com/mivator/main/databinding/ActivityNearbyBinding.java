/*
 * Gives typed access to a nearby screen's title bar and fragment container, both found by id in
 * the inflated layout. Nothing is bound from data and no observable is registered, so the dirty
 * mask holds only the full-refresh bit and each pass simply clears it.
 */
package com.mivator.main.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.mivator.main.R;
import com.mivator.widget.base.ActionTitlebar;

public class ActivityNearbyBinding extends ViewDataBinding {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Root at 0, title bar at 1 and fragment container at 2; the last two are located by id.
        sViewsWithIds.put(R.id.action_titlebar, 1);
        sViewsWithIds.put(R.id.fragment_container, 2);
    }
    public final ActionTitlebar titleBar;
    public final FrameLayout fragmentContainer;
    private final LinearLayout rootLayout;
    private long dirtyFlags = -1L;
    public ActivityNearbyBinding(DataBindingComponent bindingComponent, View root) {
        // Zero observable slots, since nothing here is watched for changes.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.titleBar = (ActionTitlebar) bindings[1];
        this.fragmentContainer = (FrameLayout) bindings[2];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Schedules one pass; once it has run, hasPendingBindings returns false.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables belong to this layout, so every id is rejected with false.
        boolean variableSet = false;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // With no data bindings, the pass only resets the flag.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
    public static ActivityNearbyBinding bind(View view, DataBindingComponent bindingComponent) {
        // A root without this layout's tag is rejected before any view is cast.
        if (!"layout/activity_nearby_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityNearbyBinding(bindingComponent, view);
    }
}
