/*
 * Holds direct references to the four image views of a rocket item layout, so callers can reach
 * them without lookups. The layout has no variables and no observed fields: setVariable rejects
 * every id and onFieldChange ignores every change. executeBindings only clears the dirty flag, so
 * the rebind scheduled at construction sets nothing on the views.
 */
package com.mivator.main.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.mivator.main.R;

public class RocketViewItemBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final ImageView ivLeftRocketCloud;
    public final ImageView ivRightAboveRocketCloud;
    public final ImageView ivRightBelowRocketCloud;
    public final ImageView ivRocket;
    private long mDirtyFlags = -1;
    private final RelativeLayout rootLayout;

    static {
        // Maps each view id to its slot in the bindings array; slot 0 is the root, so the ids
        // start at 1.
        sViewsWithIds.put(R.id.iv_right_above_rocket_cloud, 1);
        sViewsWithIds.put(R.id.iv_right_below_rocket_cloud, 2);
        sViewsWithIds.put(R.id.iv_left_rocket_cloud, 3);
        sViewsWithIds.put(R.id.iv_rocket, 4);
    }

    public RocketViewItemBinding(DataBindingComponent bindingComponent, View root) {
        // Zero observed fields, which matches onFieldChange never reporting a change.
        super(bindingComponent, root, 0);
        // Five slots: the root plus the four images, filled using sViewsWithIds.
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.ivLeftRocketCloud = (ImageView) bindings[3];
        this.ivRightAboveRocketCloud = (ImageView) bindings[1];
        this.ivRightBelowRocketCloud = (ImageView) bindings[2];
        this.ivRocket = (ImageView) bindings[4];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 0 is the only flag; hasPendingBindings stays true until executeBindings clears
            // it.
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
        // Reading and zeroing under one lock means an invalidateAll from another thread either
        // lands before the read or leaves a fresh pending bit.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    public static RocketViewItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a view inflated with this layout's tag passes; that keeps the slot casts in the
        // constructor valid.
        if ("layout/rocket_view_item_0".equals(view.getTag())) {
            return new RocketViewItemBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
