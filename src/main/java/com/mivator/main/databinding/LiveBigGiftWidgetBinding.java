/*
 * Binds a big-gift widget whose only view is its root LinearLayout. setVariable accepts the
 * listener id without storing the value, setHandler keeps nothing, and executeBindings only clears
 * the dirty flags, so no variable reaches the view.
 */
package com.mivator.main.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.mivator.live.action.CommentContext;
import com.mivator.main.BR;

public class LiveBigGiftWidgetBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray sViewsWithIds = null;

    private long mDirtyFlags = -1;
    public final LinearLayout rootLayout;

    public LiveBigGiftWidgetBinding(DataBindingComponent bindingComponent, View view) {
        // Zero observed-field slots; onFieldChange returns false for every change.
        super(bindingComponent, view, 0);
        Object[] bindings = mapBindings(bindingComponent, view, 1, includes, sViewsWithIds);
        rootLayout = (LinearLayout) bindings[0];
        rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only bit ever set, and only here.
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
        // BR.listener returns true without storing the value; any other id returns false.
        switch(variableId) {
            // the handler variable is accepted but not stored
            case BR.listener :
                return true;
        }
        return false;
    }

    /**
     * Takes a CommentContext but stores nothing, so calling it has no effect on the binding.
     */
    public void setHandler(CommentContext handler) {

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
    public static LiveBigGiftWidgetBinding bind(View view, DataBindingComponent bindingComponent) {
        // Throws RuntimeException when the root tag is missing or names another layout.
        if (!"layout/live_big_gift_widget_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LiveBigGiftWidgetBinding(bindingComponent, view);
    }

}
