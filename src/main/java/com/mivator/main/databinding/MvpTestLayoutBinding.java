/*
 * Binds a LinearLayout with one TextView to an MvpViewModel and shows its mvpName. setPresenter
 * registers the presenter as observable field 0. A new presenter or an _all change sets bit 0x1, a
 * mvpName property change sets 0x2, and invalidateAll sets 0x4. executeBindings tests all three
 * bits together, so any of them rereads getMvpName and rewrites the text. The text is null when no
 * presenter is set.
 */
package com.mivator.main.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivator.main.BR;
import com.mivator.mvp.MvpViewModel;

public class MvpTestLayoutBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = null;



    private final LinearLayout root;

    private final TextView titleView;

    private MvpViewModel presenter;
    private long mDirtyFlags = -1L;

    public MvpTestLayoutBinding(DataBindingComponent bindingComponent, View root) {
        // One observable local field: the presenter, slot 0.
        super(bindingComponent, root, 1);

        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
        this.titleView = (TextView) bindings[1];
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
                // 0x4 falls inside the 0x7 mask, so the first pass always writes the title.
                mDirtyFlags = 4L;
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.viewHandler == variableId) {
            setPresenter((MvpViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPresenter(MvpViewModel presenter) {
        // Registering moves observation to the new presenter; a null presenter registers null and
        // the title becomes null on the next pass.
        updateRegistration(0, presenter);
        this.presenter = presenter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewHandler);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MvpViewModel presenter = this.presenter;
        String presenterMvpName = null;


        // All three bits share one outcome, so which one fired does not change the work done here.
        if ((dirtyFlags & 0x7L) != 0 && presenter != null) {



                // read presenter.mvpName
                presenterMvpName = presenter.getMvpName();
        }
        if ((dirtyFlags & 0x7L) != 0) {

            TextViewBindingAdapter.setText(this.titleView, presenterMvpName);
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangePresenter((MvpViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangePresenter(MvpViewModel Presenter, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
            // A mvpName notification sets its own bit, and like _all it returns true so a rebind
            // is requested.
            case BR.mvpName: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    public static MvpTestLayoutBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root's tag must name mvp_test_layout, or construction stops here.
        if (!"layout/mvp_test_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MvpTestLayoutBinding(bindingComponent, view);
    }
}
