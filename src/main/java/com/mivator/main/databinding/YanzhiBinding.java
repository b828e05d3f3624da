/*
 * Binds a layout with an ActionTitlebar and a ViewPager under a LinearLayout root; it has no
 * variables and observes nothing. Both child views are public fields for the caller to set up.
 * executeBindings only clears the dirty flags, so a rebind never touches the views.
 */
package com.mivator.main.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.mivator.main.R;
import com.mivator.widget.base.ActionTitlebar;

public class YanzhiBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Both children are looked up by id at slots 1 and 2; only the root at slot 0 has its tag
        // cleared.
        sViewsWithIds.put(R.id.action_titlebar, 1);
        sViewsWithIds.put(R.id.viewpager, 2);
    }

    public final ActionTitlebar actionTitlebar;
    public final ViewPager viewpager;
    private final LinearLayout layoutRoot;
    private long dirtyFlags = -1;

    public YanzhiBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings =
                mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.actionTitlebar = (ActionTitlebar) bindings[1];
        this.layoutRoot = (LinearLayout) bindings[0];
        this.layoutRoot.setTag(null);
        this.viewpager = (ViewPager) bindings[2];
        setRootTag(root);
        // mark everything dirty and schedule the first binding pass
        invalidateAll();
    }

    public static YanzhiBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root tagged with this layout's name is accepted; anything else throws.
        if (!"layout/activity_yanzhi_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new YanzhiBinding(bindingComponent, view);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every id is rejected; this layout has no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Clearing the flags is the whole pass; it makes hasPendingBindings return false
        // afterwards.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
}
