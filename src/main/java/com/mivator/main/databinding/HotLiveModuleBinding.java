/*
 * Shows or hides a hot-live section and feeds its RecyclerView from a view model. setViewModel
 * marks bit 2, changes to the model's hotLiveShown flag mark bit 1 through observable slot 0, and
 * invalidateAll sets bit 4. executeBindings reads and clears these bits, sets the root's
 * visibility from the flag and, when the model or everything changed, sets the adapter from the
 * hot-live entity's list and item binding. The header and footer views are exposed as fields but
 * not bound.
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
import com.mivator.play.entity.LiveMainEntity;
import main.mmwork.com.mmworklib.bindingcollectionadapter.BindingCollectionAdapters;
import main.mmwork.com.mmworklib.bindingcollectionadapter.ItemBinding;
import main.mmwork.com.mmworklib.bindingcollectionadapter.RecyclerViewBindings;

import java.util.List;

public class HotLiveModuleBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Header and footer have ids but no binding expressions, so they are located by id into
        // array slots 2 and 3 rather than by binding tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.hotLiveHeaderView, 2);
        sViewsWithIds.put(R.id.hotLiveFooterView, 3);
    }

    public final CategoryFooterView footerView;
    public final CategoryHeaderView headerView;
    private long mDirtyFlags = -1;
    public final RecyclerView recyclerView;
    private final LinearLayout rootLayout;
    private YanzhiFragmentViewModel viewModel;

    public HotLiveModuleBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.recyclerView = (RecyclerView) bindings[1];
        this.recyclerView.setTag(null);
        // Found by id, these two views carry no binding tag to clear.
        this.footerView = (CategoryFooterView) bindings[3];
        this.headerView = (CategoryHeaderView) bindings[2];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static HotLiveModuleBinding bind(View view, DataBindingComponent bindingComponent) {
        // Any view whose tag differs from the one written for this layout, including a missing
        // tag, is rejected with a RuntimeException.
        if ("layout/hot_live_module_layout_0".equals(view.getTag())) {
            return new HotLiveModuleBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    /**
     * A change to the observed hotLiveShown flag sets bit 1, which reaches the visibility update
     * but not the adapter.
     */
    private boolean onChangeViewModelLoading(ObservableBoolean viewModelLoading, int fieldId) {
        switch (fieldId) {
            case BR._all:
                synchronized (this) {
                    this.mDirtyFlags |= 1;
                }
                return true;
            default:
                return false;
        }
    }

    public void setViewModel(YanzhiFragmentViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(BR.modelView);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case BR.modelView:
                setViewModel((YanzhiFragmentViewModel) variable);
                return true;
            default:
                return false;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelLoading((ObservableBoolean) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        int viewModelHotLiveShownViewGONEViewVISIBLE = 0;
        ItemBinding viewModelHotTimelineItem = null;
        List viewModelHotLiveGetList = null;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        YanzhiFragmentViewModel viewModel = this.viewModel;
        // Mask 7 covers the flag (1), the view model (2) and full invalidation (4).
        if ((dirtyFlags & 7) != 0) {
            // The list and item binding are read again only for bits 2 or 4; a null view model or
            // a null getHotLive() leaves the list null.
            if ((dirtyFlags & 6) != 0) {
                LiveMainEntity viewModelHotLive = null;
                if (viewModel != null) {
                    viewModelHotLive = viewModel.getHotLive();
                    viewModelHotTimelineItem = viewModel.hotTimelineItem;
                }
                if (viewModelHotLive != null) {
                    viewModelHotLiveGetList = viewModelHotLive.getList();
                }
            }
            // Reads the flag on every pass under mask 7 and moves slot 0 to the current
            // ObservableBoolean, so replacing the view model also moves the observation to its
            // flag.
            ObservableBoolean viewModelHotLiveShown = viewModel != null ? viewModel.hotLiveShown : null;
            updateRegistration(0, viewModelHotLiveShown);
            boolean viewModelHotLiveShownGet = false;
            if (viewModelHotLiveShown != null) {
                viewModelHotLiveShownGet = viewModelHotLiveShown.get();
            }
            if ((dirtyFlags & 7) != 0) {
                if (viewModelHotLiveShownGet) {
                    dirtyFlags |= 16;
                } else {
                    dirtyFlags |= 8;
                }
            }
            // VISIBLE (0) when the flag is true, GONE (8) otherwise; a null model or flag counts
            // as false, so the section is hidden.
            viewModelHotLiveShownViewGONEViewVISIBLE = viewModelHotLiveShownGet ? 0 : 8;
        }
        if ((dirtyFlags & 6) != 0) {
            // A flag change alone (bit 1) fails mask 6 and keeps the existing adapter.
            RecyclerViewBindings.setAdapter(this.recyclerView, viewModelHotTimelineItem, viewModelHotLiveGetList);
        }
        if ((7 & dirtyFlags) != 0) {
            this.rootLayout.setVisibility(viewModelHotLiveShownViewGONEViewVISIBLE);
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
            // Bit 4 is inside every mask used above, so the next pass redoes all bindings.
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }
}
