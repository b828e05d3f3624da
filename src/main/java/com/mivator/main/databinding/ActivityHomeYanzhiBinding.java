/*
 * Binds the activity_home_yanzhi layout to typed references for its title bar and view pager, and
 * pushes no values into either. setVariable and setViewModel accept a CityIndexState, but neither
 * stores it. The dirty flags therefore change only through invalidateAll, or through a change that
 * observable slot 0 reports to onFieldChange. executeBindings then just clears the flags.
 */
package com.mivator.main.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.mivator.home.model.CityIndexState;
import com.mivator.main.BR;
import com.mivator.main.R;
import com.mivator.widget.base.ActionTitlebar;

public class ActivityHomeYanzhiBinding extends ViewDataBinding {

    public final ActionTitlebar actionTitlebar;

    private long mDirtyFlags = -1;
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // Slot 0 is the root LinearLayout and slots 1 and 2 are the title bar and pager, hence the
        // 3-slot array.
        sViewsWithIds.put(R.id.action_titlebar, 1); sViewsWithIds.put(R.id.viewpager, 2);
    }


    public final ViewPager viewPager;

    // views
    private final android.widget.LinearLayout rootLayout;

    public ActivityHomeYanzhiBinding(DataBindingComponent bindingComponent, View root) {
        // Reserves one observable slot; onFieldChange routes slot 0 to onChangeViewModel.
        super( bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 3,
                sIncludes, sViewsWithIds);
        this.actionTitlebar = (com.mivator.widget.base.ActionTitlebar) bindings[1];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.viewPager = (ViewPager) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    public static ActivityHomeYanzhiBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/activity_home_yanzhi_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityHomeYanzhiBinding(bindingComponent, view);
    }

    /**
     * Only a whole-object change (BR._all) sets bit 0x1 and returns true; a change to any single
     * property returns false and triggers no rebind.
     */
    private boolean onChangeViewModel(CityIndexState ViewModel, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }


    public void setViewModel(CityIndexState ViewModel) {
    }


    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch(variableId) {
            // Returning true tells the caller this id belongs to the layout, even though the value
            // is dropped.
            case BR.viewmodel :
                // accepted, but not bound by this layout
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copies and resets the flags in one locked step, so a change reported mid-bind is
            // kept for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 marks a full rebind; executeBindings clears it without reading it.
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((CityIndexState) object, fieldId);
        }
        return false;
    }
}
