/*
 * Binds a YanzhiFragmentViewModel to a module layout whose LinearLayout root is shown or hidden by
 * the model's yanzhiDapianShown observable. The RecyclerView and CategoryFooterView are only
 * located and exposed; executeBindings writes nothing to them. Bit 0x1 marks an observable change,
 * 0x2 a new model and 0x4 a full invalidation, and all three share the single mask 0x7.
 */
package com.mivator.main.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.mivator.attention.viewmodel.YanzhiFragmentViewModel;
import com.mivator.main.BR;
import com.mivator.main.R;

public class YanzhiDapianModuleLayoutBinding extends android.databinding.ViewDataBinding {
    public final RecyclerView recyclerView;
    public final com.mivator.attention.widget.CategoryFooterView footerView;
    private final android.widget.LinearLayout rootLayout;
    private YanzhiFragmentViewModel viewModel;

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots 1 and 2 of the bindings array, so the recycler and footer are found
     * by id rather than by binding tag.
     */
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.yanzhi_dapian, 1);
        sViewsWithIds.put(R.id.yanzhiDapianFooterView, 2);
    }


    public YanzhiDapianModuleLayoutBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // There are three slots: the root at 0 comes from its binding tag, and the two id-mapped
        // views follow. Only the root's tag is cleared.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.recyclerView = (RecyclerView) bindings[1];
        this.footerView = (com.mivator.attention.widget.CategoryFooterView) bindings[2];

        setRootTag(root);
        invalidateAll();
    }

    public static YanzhiDapianModuleLayoutBinding bind(View view, DataBindingComponent bindingComponent) {
        final Object tag = view.getTag();
        // Any other tag, null included, throws rather than binding a different layout.
        if (!"layout/yanzhi_dapian_module_layout_0".equals(tag)) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
         return new YanzhiDapianModuleLayoutBinding(bindingComponent, view);  
    }

    public void setViewModel(YanzhiFragmentViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 0x2 alone is enough to rerun the visibility pass, because the only mask in use
            // is 0x7.
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(BR.modelView);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            // Unknown variable ids return false and leave the model unchanged.
            switch(variableId) {
                case BR.modelView:
                    setViewModel((com.mivator.attention.viewmodel.YanzhiFragmentViewModel) variable);
                    break;
            default:
                variableSet = false;
            }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        case 0 :
            // Slot 0 holds yanzhiDapianShown despite the handler's name, so its changes toggle the
            // root layout, not the footer.
            return onChangeFooterVisible((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    private boolean onChangeFooterVisible(ObservableBoolean ViewModelFooterVisible, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        // Only a whole-value notification sets bit 0x1. Other field ids return
                        // false and schedule nothing.
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Flags are read and zeroed under the lock, so a change arriving mid-pass leaves its
            // bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int ViewModelFooterVisibleViewVISIBLEViewGONE = 0;
        boolean ViewModelFooterVisible = false;
        android.databinding.ObservableBoolean ViewModelFooterVisible1 = null;
        com.mivator.attention.viewmodel.YanzhiFragmentViewModel viewModel = this.viewModel;

        // Example: yanzhiDapianShown true gives VISIBLE. False, a null model or a null observable
        // all leave the boolean false, which hides the whole module with GONE, recycler and footer
        // included.
        if ((dirtyFlags & 0x7L) != 0) {

                if (viewModel != null) {
                    // read viewModel.yanzhiDapianShown
                    ViewModelFooterVisible1 = viewModel.yanzhiDapianShown;
                }
                // Re-registering slot 0 on each pass, including with null, moves the listener off
                // any previous model's observable and onto the current one.
                updateRegistration(0, ViewModelFooterVisible1);


                if (ViewModelFooterVisible1 != null) {
                    // read viewModel.yanzhiDapianShown.get()
                    ViewModelFooterVisible = ViewModelFooterVisible1.get();
                }
            if((dirtyFlags & 0x7L) != 0) {
                if(ViewModelFooterVisible) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read viewModel.yanzhiDapianShown.get() ? View.VISIBLE : View.GONE
                ViewModelFooterVisibleViewVISIBLEViewGONE = ((ViewModelFooterVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {

                // read viewModel.yanzhiDapianShown.get() ? View.VISIBLE : View.GONE
                this.rootLayout.setVisibility(ViewModelFooterVisibleViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = -1L;

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void invalidateAll() {
        synchronized (this) {
                // This assigns rather than ORs. Since 0x4 is within 0x7, the next pass recomputes
                // visibility whatever was pending.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }
}
