/*
 * Holds a NewYanItemModel for a row with a RelativeLayout root and one child view found by the
 * hidden_view id. setViewModel, reached through the modelView id, stores the model, sets bit 0x1
 * and requests a rebind. executeBindings only takes and clears the flags, so the model changes no
 * view and hasPendingBindings turns false after each pass. The child is public, so callers work on
 * it directly.
 */
package com.mivator.main.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.mivator.main.BR;
import com.mivator.main.R;
import com.mivator.newrecommend.viewmodel.NewYanItemModel;

public class NewYanItemLayoutBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The id table places hidden_view at index 1. mapBindings finds it by id, so its tag is
        // left as it is, unlike the root's.
        sViewsWithIds.put(R.id.hidden_view, 1);
    }
    // views
    public final View hiddenView;
    private final RelativeLayout mboundView0;
    // variables
    private NewYanItemModel mViewModel;

    public NewYanItemLayoutBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.hiddenView = (View) bindings[1];
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x2 rather than ORing drops any pending model bit. That changes
                // nothing here, since executeBindings reads no bit.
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
        switch(variableId) {
            case BR.modelView :
                setViewModel((NewYanItemModel) variable);
                return true;
        }
        return false;
    }

    public void setViewModel(NewYanItemModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.modelView);
        super.requestRebind();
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

    public static NewYanItemLayoutBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root tagged with the newyan_item_layout name is accepted; any other tag throws
        // with the actual tag in the message.
        if (!"layout/newyan_item_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new NewYanItemLayoutBinding(bindingComponent, view);
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
