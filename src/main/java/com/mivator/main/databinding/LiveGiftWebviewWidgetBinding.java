/*
 * Wraps the webview widget layout, exposing only its root LinearLayout and binding no data. With
 * no id map and a one-slot bindings array, index 0 is the root. Every variable is rejected, and a
 * rebind only clears the pending flags.
 */
package com.mivator.main.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

public class LiveGiftWebviewWidgetBinding extends ViewDataBinding {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    public final android.widget.LinearLayout rootLayout;

    public LiveGiftWebviewWidgetBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // A size of 1 with a null id map means only the root view is looked up.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The single 0x1 bit makes hasPendingBindings return true until executeBindings
                // clears it.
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
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

        public static LiveGiftWebviewWidgetBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
            // A root view whose tag differs from this layout's tag, or is null, causes a
            // RuntimeException.
            if (!"layout/live_gift_webview_widget_0".equals(view.getTag())) {
                throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
            }
            return new LiveGiftWebviewWidgetBinding(bindingComponent, view);
        }
}
