/*
 * Holds typed references to the gift rain widget's views and binds no data: it takes no variables,
 * observes nothing, and its executeBindings only clears the pending flags. The id map gives each
 * named view an index in a six-slot bindings array, with the root at index 0. Callers obtain an
 * instance through bind, which first checks the root view's layout tag.
 */
package com.mivator.main.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.mivator.main.R;

public class LiveGiftRainWidgetBinding extends ViewDataBinding {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.live_gift_rain_container, 1);
        sViewsWithIds.put(R.id.ripple_layout, 2);
        sViewsWithIds.put(R.id.live_gift_rain_header_layout, 3);
        sViewsWithIds.put(R.id.iv_user_logo, 4);
        sViewsWithIds.put(R.id.tv_live_gift_rain_description, 5);
    }
    // views
    public final android.widget.ImageView userLogo;
    public final android.widget.RelativeLayout liveGiftRainContainer;
    public final android.widget.RelativeLayout headerLayout;
    private final android.widget.RelativeLayout rootLayout;
    public final com.mivator.live_comment.giftrain.RippleLayout rippleLayout;
    public final android.widget.TextView description;

    public LiveGiftRainWidgetBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Zero observable slots, because nothing here is registered for change notifications.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.userLogo = (android.widget.ImageView) bindings[4];
        this.liveGiftRainContainer = (android.widget.RelativeLayout) bindings[1];
        this.headerLayout = (android.widget.RelativeLayout) bindings[3];
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.rippleLayout = (com.mivator.live_comment.giftrain.RippleLayout) bindings[2];
        this.description = (android.widget.TextView) bindings[5];
        setRootTag(root);
        // Leaves flag 0x1 set, so hasPendingBindings reports true until the first executeBindings
        // clears it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
        // Every variable id is reported as unhandled.
        return false;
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
            // Clearing the flags is the whole rebind; no view is changed here.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

        public static LiveGiftRainWidgetBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
            // Throws when the root view does not carry this layout's tag.
            if (!"layout/live_gift_rain_widget_0".equals(view.getTag())) {
                throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
            }
            return new LiveGiftRainWidgetBinding(bindingComponent, view);
        }
}
