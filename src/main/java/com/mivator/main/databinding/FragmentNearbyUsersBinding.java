/*
 * Gives typed access to the nearby-users layout: the root LinearLayout, an XyRefresh and a
 * ListView. It declares no binding variables and observes no fields, so executeBindings only
 * consumes the dirty flags, which matter only to hasPendingBindings.
 */
package com.mivator.main.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.mivator.main.R;
import com.mivator.widget.refresh.XyRefresh;

public class FragmentNearbyUsersBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rf_refresh, 1);
        sViewsWithIds.put(R.id.can_content_view, 2);
    }

    public final ListView lvUsers;
    private long mDirtyFlags;
    private final LinearLayout rootLayout;
    public final XyRefresh rfRefresh;

    public FragmentNearbyUsersBinding(DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        this.mDirtyFlags = -1L;
        // There are three slots. Slot 0 is the root, found by its tag. Slots 1 and 2 come from the
        // id map above, which places R.id.can_content_view in slot 2, the one cast to ListView.
        Object[] bindings = mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds);
        this.lvUsers = (ListView) bindings[2];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.rfRefresh = (XyRefresh) bindings[1];
        setRootTag(view);
        invalidateAll();
    }

    public static FragmentNearbyUsersBinding bind(View view, DataBindingComponent bindingComponent) {
        // Any other tag on the view, including null, throws instead of building a binding.
        if ("layout/fragment_nearby_users_0".equals(view.getTag())) {
            return new FragmentNearbyUsersBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable ids are known here, so every call returns false.
        switch (variableId) {
            default:
                return false;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are cleared without touching any view. After one pass, hasPendingBindings
        // reports false until invalidateAll runs again.
        synchronized (this) {
            long j = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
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

    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the only flag this binding uses.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }
}
