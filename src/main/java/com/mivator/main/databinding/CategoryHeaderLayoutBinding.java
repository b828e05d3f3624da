/*
 * Exposes a category header's title text view and divider image view, plus its root layout, with
 * no variables or observed data. The views are located and a single refresh bit is tracked.
 * Nothing here sets the content of any view, and executeBindings changes nothing on screen.
 */
package com.mivator.main.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.mivator.main.R;

public class CategoryHeaderLayoutBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The title and divider are found by resource id and stored at slots 1 and 2; only the root at
     * slot 0 is found by binding tag.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tv_category_title, 1);
        sViewsWithIds.put(R.id.iv_divide_line, 2);
    }
    // views
    public final android.widget.ImageView divider;
    private final android.widget.LinearLayout rootLayout;
    public final android.widget.TextView titleView;

    public CategoryHeaderLayoutBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        // The views found by id keep their tags; only the tagged root has its tag cleared.
        this.divider = (android.widget.ImageView) bindings[2];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleView = (android.widget.TextView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    public static CategoryHeaderLayoutBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/category_header_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CategoryHeaderLayoutBinding(bindingComponent, view);
    }

    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag, and it exists just so hasPendingBindings reports a pass is
                // due.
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
    public boolean setVariable(int variableId, Object variable)  {
        // Every variable id is refused, since no variables exist.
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
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing the flags is the whole pass; afterwards hasPendingBindings returns false
            // until invalidateAll is called again.
            mDirtyFlags = 0;
        }
        // batch finished
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
