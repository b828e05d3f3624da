/*
 * Holds references to a root LinearLayout and a TextView for a layout that has no variables or
 * binding expressions. Callers set the text themselves through the public textInfo field. The
 * binding machinery only tracks the one dirty bit that invalidateAll sets and clears it.
 */
package com.mivator.main.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivator.main.R;

public class LiveTextViewBinding extends ViewDataBinding {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    
    static {
        // The info TextView has no binding tag, so it is found by its id and stored in slot 1.
        sViewsWithIds.put(R.id.text_Info, 1);
    }
    // views
    public final LinearLayout rootLayout;
    public final TextView textInfo;

    // dirty flag
    private long mDirtyFlags = -1L;

    public LiveTextViewBinding(DataBindingComponent bindingComponent, View root) {
        // Zero observable slots, since there are no variables to observe.
        super(bindingComponent, root, 0);

        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Only the root's tag is cleared; textInfo keeps its own because nothing is bound to it.
        this.textInfo = (TextView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }


    public static LiveTextViewBinding bind(View view, DataBindingComponent bindingComponent) {
        // Throws RuntimeException when the view's tag is not this layout's binding tag.
        if (!"layout/live_text_view_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LiveTextViewBinding(bindingComponent, view);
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

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void invalidateAll() {
        synchronized(this) {
            // A single bit is enough to mark the binding as pending until the next pass.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
}
