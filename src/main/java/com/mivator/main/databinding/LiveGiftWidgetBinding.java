/*
 * Exposes the gift widget's two LiveGiftItem views, top and bottom, inside a FrameLayout root,
 * without binding any data to them. The id map puts the bottom item at index 1 and the top item at
 * index 2 of a three-slot bindings array. setVariable accepts the listener and viewmodel ids but
 * keeps no value, so executeBindings has nothing to apply and only clears the pending flags.
 */
package com.mivator.main.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.mivator.main.BR;
import com.mivator.main.R;

public class LiveGiftWidgetBinding extends ViewDataBinding {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.liveGiftItemBottom, 1);
        sViewsWithIds.put(R.id.liveGiftItemTop, 2);
    }
    // views
    public final android.widget.FrameLayout rootLayout;
    public final com.mivator.live_comment.LiveGiftItem liveGiftItemBottom;
    public final com.mivator.live_comment.LiveGiftItem liveGiftItemTop;

    public LiveGiftWidgetBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Zero observable slots: nothing is registered, so onFieldChange never has a slot to
        // dispatch.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.liveGiftItemBottom = (com.mivator.live_comment.LiveGiftItem) bindings[1];
        this.liveGiftItemTop = (com.mivator.live_comment.LiveGiftItem) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 marks the binding as pending until the first executeBindings runs.
                mDirtyFlags = 0x4L;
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
        boolean variableSet = true;
        switch (variableId) {
            case BR.listener:
            // Both ids return true without the value being stored or applied; any other id returns
            // false.
            case BR.viewmodel:
                break;
            default:
                variableSet = false;
                break;
        }
            return variableSet;
    }

    public void setLiveRoomEventListener(com.mivator.live.action.LiveRoomBinder liveRoomEventListener) {
    }
    public void setLiveRoomStateListener(com.mivator.live.viewmodel.AudienceStateViewModel liveRoomStateListener) {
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
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

        public static LiveGiftWidgetBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
            // Throws for any root whose tag is not this layout's tag.
            if (!"layout/live_gift_widget_0".equals(view.getTag())) {
                throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
            }
            return new LiveGiftWidgetBinding(bindingComponent, view);
        }
}
