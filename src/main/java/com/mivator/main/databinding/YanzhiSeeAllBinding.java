/*
 * Binds a layout with a HeaderTitleLayout above a FrameLayout container; it has no variables and
 * enables the title's left control on each full invalidation. The constructor maps the three views
 * and calls invalidateAll, so the first pass sees bit 0x1 and calls setLeftEnabled(true). The
 * container is only exposed as a public field for the caller to fill.
 */
package com.mivator.main.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.mivator.main.R;
import com.mivator.widget.base.HeaderTitleLayout;

public class YanzhiSeeAllBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Only the container is looked up by id, at slot 2; the root at slot 0 and the title
        // layout at slot 1 have their tags cleared by the constructor.
        sViewsWithIds.put(R.id.fragment_container, 2);
    }

    public final FrameLayout fragmentContainer;
    public final HeaderTitleLayout titleLayout;
    private final LinearLayout layoutRoot;
    private long dirtyFlags = -1;

    public YanzhiSeeAllBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings =
                mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.fragmentContainer = (FrameLayout) bindings[2];
        this.layoutRoot = (LinearLayout) bindings[0];
        this.layoutRoot.setTag(null);
        this.titleLayout = (HeaderTitleLayout) bindings[1];
        this.titleLayout.setTag(null);
        setRootTag(root);
        // mark everything dirty and schedule the first binding pass
        invalidateAll();
    }

    public static YanzhiSeeAllBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root tagged with this layout's name is accepted; anything else throws.
        if (!"layout/activity_yanzhi_see_all_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new YanzhiSeeAllBinding(bindingComponent, view);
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
            // 0x1 is the only bit in use, and only this method sets it once the constructor has
            // run.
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
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Runs only after invalidateAll, so the left control is enabled once per full
        // invalidation.
        if ((dirtyFlags & 0x1L) != 0) {
            this.titleLayout.setLeftEnabled(true);
        }
    }
}
