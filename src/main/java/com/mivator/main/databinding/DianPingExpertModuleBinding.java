/*
 * Shows or hides the whole expert module root based on an observable flag in the view model.
 * setViewModel stores the model and requests a rebind. executeBindings reads its dianpingShown
 * flag, registers that flag for observation in slot 0, and sets the root to VISIBLE when the flag
 * is true and GONE otherwise. When the flag changes, onFieldChange routes the notice back here to
 * mark the binding dirty.
 */
package com.mivator.main.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.mivator.attention.viewmodel.YanzhiFragmentViewModel;
import com.mivator.attention.widget.CategoryFooterView;
import com.mivator.attention.widget.CategoryHeaderView;
import com.mivator.main.BR;
import com.mivator.main.R;

public class DianPingExpertModuleBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // The header, the recycler list and the footer are located by id into slots 1 to 3. Slot 0
        // is the root layout, which is the only view bound to data.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.dianpingExpertHeaderView, 1);
        sViewsWithIds.put(R.id.dianping_expert, 2);
        sViewsWithIds.put(R.id.dianpingExpertFooterView, 3);
    }

    public final RecyclerView expertRecyclerView;
    public final CategoryFooterView footerView;
    public final CategoryHeaderView headerView;
    private final LinearLayout rootLayout;
    private YanzhiFragmentViewModel expertViewModel;
    /**
     * Bit 1 marks a change of the observed flag, bit 2 a new view model and bit 4 a full
     * invalidation. Starting at -1 sets all of them.
     */
    private long mDirtyFlags = -1L;

    public DianPingExpertModuleBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.expertRecyclerView = (RecyclerView) bindings[2];

        this.footerView = (CategoryFooterView) bindings[3];

        this.headerView = (CategoryHeaderView) bindings[1];

        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);

        setRootTag(root);

        invalidateAll();
    }

    public static DianPingExpertModuleBinding bind(View view, DataBindingComponent component) {
        if (!"layout/dianping_expert_module_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DianPingExpertModuleBinding(component, view);
    }

    /**
     * Only a whole-object notice marks bit 1; any other field id returns false without a rebind.
     */
    private boolean onChangeDianpingShown(ObservableBoolean viewModelDianpingShown, int fieldId) {
        switch (fieldId) {
            case BR._all :
                synchronized(this) {
                    this.mDirtyFlags |= 1L;
                }
                return true;
        }
        return false;
    }

    /**
     * The view model itself is not observed; only its dianpingShown flag is registered, and that
     * happens during executeBindings. The change notice uses BR.modelView, the same id that
     * setVariable accepts.
     */
    public void setViewModel(YanzhiFragmentViewModel viewModel) {
        this.expertViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(BR.modelView);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case BR.modelView :
                setViewModel((YanzhiFragmentViewModel) variable);
                break;
            default :
                variableSet = false;
                break;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeDianpingShown((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelDianpingShownCombineImgViewModelDianpingShownImgRootLayout8 = 0;
        boolean viewModelDianpingShownImg = false;
        ObservableBoolean viewModelDianpingShown = null;
        YanzhiFragmentViewModel viewModel = this.expertViewModel;

        // Any of the three bits recomputes the visibility.
        if ((dirtyFlags & 7L) != 0) {
            if (viewModel != null) {
                // read viewModel.dianpingShown
                viewModelDianpingShown = viewModel.dianpingShown;
            }
            // Registering on every pass, even with null, moves observation to the current view
            // model's flag and drops the previous one.
            updateRegistration(0, viewModelDianpingShown);

            if (viewModelDianpingShown != null) {
                // read viewModel.dianpingShown.get()
                viewModelDianpingShownImg = viewModelDianpingShown.get();
            }
            if ((dirtyFlags & 7L) != 0) {
                if (viewModelDianpingShownImg) {
                    dirtyFlags |= 16L;
                } else {
                    dirtyFlags |= 8L;
                }
            }

                // A missing view model or flag counts as false, so the root stays hidden until a
                // model with a true flag is bound. A true flag gives 0 (VISIBLE) and a false flag
                // gives 8 (GONE).
                viewModelDianpingShownCombineImgViewModelDianpingShownImgRootLayout8 = viewModelDianpingShownImg ? 0 : 8;
        }
        if ((dirtyFlags & 7L) != 0) {
            this.rootLayout.setVisibility(viewModelDianpingShownCombineImgViewModelDianpingShownImgRootLayout8);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 4 alone is enough to recompute the root visibility on the next pass.
            mDirtyFlags = 4L;
        }
        requestRebind();
    }
}
