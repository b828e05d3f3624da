/*
 * Binding for activity_home_nearby. It maps the root LinearLayout and the title_bar view, and
 * holds a presenter and a view model. Setting either variable sets a dirty bit, notifies its own
 * id and schedules a rebind. executeBindings only reads and clears the bits, so neither object is
 * written into any view. bind checks the root's tag before it builds a binding.
 */
package com.mivator.main.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.mivator.main.BR;
import com.mivator.main.R;
import com.mivator.main_nearby.presenter.HomeNearbyPresenter;
import com.mivator.main_nearby.viewmodel.HomeNearbyViewModel;
import com.mivator.widget.base.HeaderTitleLayout;

public class ActivityHomeNearbyBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the bindings array: title_bar goes to slot 1, and slot 0 is the
     * root.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_bar, 1);
    }
    // views
    public final HeaderTitleLayout titleBar;
    private final LinearLayout mboundView0;
    // variables
    private HomeNearbyPresenter mPresenter;
    private HomeNearbyViewModel mViewModel;

    public ActivityHomeNearbyBinding(DataBindingComponent bindingComponent, View root) {
        // The 0 is the number of observed local fields, which matches onFieldChange never
        // reporting a change.
        super(bindingComponent, root, 0);
        // 2 is the slot count: the root at 0 and the title bar at 1.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.titleBar = (HeaderTitleLayout) bindings[1];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 lies above the two variable bits, 0x1 for the presenter and 0x2 for the
                // view model, and marks a full rebind.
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
        switch(variableId) {
            // The layout's variable ids are listener and modelView. An unknown id returns false,
            // so the caller knows the variable was not taken.
            case BR.listener :
                // A variable of the wrong type throws ClassCastException here.
                setPresenter((HomeNearbyPresenter) variable);
                return true;
            case BR.modelView :
                setViewModel((HomeNearbyViewModel) variable);
                return true;
        }
        return false;
    }

    public void setPresenter(HomeNearbyPresenter presenter) {
        this.mPresenter = presenter;
        // The bit is set under the same lock that executeBindings uses to read and clear the
        // flags, so no bit is lost between the two.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }

    public void setViewModel(HomeNearbyViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.modelView);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is registered, so a field change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and zeroed inside the lock. The copy is not used afterwards, so
            // a pass only consumes the pending state.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static ActivityHomeNearbyBinding bind(View view, DataBindingComponent bindingComponent) {
        // The tag must equal the layout's marker string; any other view throws, including one with
        // a null tag.
        if (!"layout/activity_home_nearby_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityHomeNearbyBinding(bindingComponent, view);
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
