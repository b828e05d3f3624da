/*
 * Binds a layout whose only view is its root LinearLayout. setVariable accepts the entity id
 * without storing the value, and executeBindings only clears the dirty flags, so no data reaches
 * the view.
 */
package com.mivator.main.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.mivator.live.entity.LiveActivityEntity;
import com.mivator.main.BR;

public class LiveActivityImgLayoutBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Bit 0x1 is the observed entity and 0x2 a full rebind; the starting -1 is overwritten by
     * invalidateAll in the constructor.
     */
    private long mDirtyFlags = -1;
    private final LinearLayout rootLayout;

    public LiveActivityImgLayoutBinding(DataBindingComponent bindingComponent, View root) {
        // Reserves one observed-field slot, though nothing in this class registers an object in
        // it.
        super(bindingComponent, root, 1);
        // One slot, the root at 0, since sViewsWithIds is null.
        Object[] bindings = mapBindings(bindingComponent, root, 1, includes, sViewsWithIds);
        rootLayout = (LinearLayout) bindings[0];
        rootLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returning true tells the caller the entity id is handled; any other id returns false.
        switch (variableId) {
            // the entity variable is accepted but not stored
            case BR.entity:
                return true;
        }
        return false;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeEntity((LiveActivityEntity) object, fieldId);
        }
        return false;
    }

    /**
     * Only a whole-object change sets a bit; every other property id returns false.
     */
    private boolean onChangeEntity(LiveActivityEntity entity, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are still reset so hasPendingBindings reports false after a pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }


    public static LiveActivityImgLayoutBinding bind(View view, DataBindingComponent bindingComponent) {
        // Throws RuntimeException when the root tag is missing or names another layout.
        if (!"layout/live_activity_img_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LiveActivityImgLayoutBinding(bindingComponent, view);
    }

}
