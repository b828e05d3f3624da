/*
 * Binds a grid screen with pull-to-refresh to a single RedPeoplePresenter, which supplies an
 * observable item list, its item binding and the refresh listeners. The list is observed through
 * local slot 0, so a change to it marks a dirty bit and rebinds the grid adapter without touching
 * the listeners. Setting the presenter or invalidating rebinds both the grid and the listeners.
 * The header's middle text is set only on a full rebind.
 */
package com.mivator.main.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableList;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.common.widget.gridheader.GridViewWithHeaderAndFooter;
import com.mivator.main.BR;
import com.mivator.main.R;
import com.mivator.redpeople.presenter.RedPeoplePresenter;
import com.mivator.redpeople.entity.RedPeopleEntity;
import com.mivator.widget.base.HeaderTitleLayout;
import com.mivator.widget.refresh.XyRefresh;

import main.mmwork.com.mmworklib.bindingcollectionadapter.BindingCollectionAdapters;
import main.mmwork.com.mmworklib.bindingcollectionadapter.ItemBinding;

public class RedPeopleBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    public final GridViewWithHeaderAndFooter gridView;
    public final XyRefresh refreshLayout;
    public final HeaderTitleLayout headerTitle;
    // variables
    private RedPeoplePresenter viewModel;
    private final RelativeLayout rootLayout;

    public RedPeopleBinding(DataBindingComponent bindingComponent, View root) {
        // One observable slot is reserved, for the presenter's items list.
        super(bindingComponent, root, 1);
        // Four tagged views come back by index: 0 is the root layout, 1 the header title, 2 the
        // refresh layout and 3 the grid.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.gridView = (GridViewWithHeaderAndFooter) bindings[3];
        this.gridView.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.refreshLayout = (XyRefresh) bindings[2];
        this.refreshLayout.setTag(null);
        this.headerTitle = (HeaderTitleLayout) bindings[1];
        this.headerTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    /**
     * Bits: 0x1 means the items list changed, 0x2 the presenter was replaced, and 0x4 a full
     * rebind.
     */
    private long mDirtyFlags = -1;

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
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case BR.viewModel :
                setViewModel((RedPeoplePresenter) variable);
            break;
            default:
                variableSet = false;
            break;
        }
        return variableSet;
    }

    public void setViewModel(RedPeoplePresenter ViewModel) {
        this.viewModel = ViewModel;
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            notifyPropertyChanged(BR.viewModel);
            super.requestRebind();
    }

    public static RedPeopleBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/layout_redpeople_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RedPeopleBinding(bindingComponent, view);
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the items list registered in executeBindings, which is why the object
                // is cast to an ObservableList.
                return onChangeItems((ObservableList<RedPeopleEntity>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItems(ObservableList<RedPeopleEntity> Items, int fieldId) {
        switch (fieldId) {
            // A change reported as BR._all marks the list bit and returns true, so a rebind is
            // requested; any other field id is ignored.
            case BR._all: {
                synchronized(this) {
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
        synchronized(this) {
            // Flags are copied and cleared together under the lock, so a change arriving mid-pass
            // is kept for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ObservableList<RedPeopleEntity> itemsItem = null;
        RedPeoplePresenter viewModel = this.viewModel;
        ItemBinding itemsItemItemView = null;
        CanRefreshLayout.OnLoadMoreListener viewModelLoadMoreListener = null;
        CanRefreshLayout.OnRefreshListener viewModelRefreshListener = null;

        // Mask 0x7 includes the list bit, so a change inside the list re-reads the items and
        // re-sets the adapter.
        if ((dirtyFlags & 0x7L) != 0) {

                if (viewModel != null) {
                    // read viewModel::items
                    itemsItem = viewModel.items;
                    // read viewModel::itemView
                    itemsItemItemView = viewModel.itemBinding;
                }
            // Re-registering slot 0 moves observation to the current list and drops the previous
            // presenter's list; with no presenter, the slot is cleared.
            updateRegistration(0, itemsItem);
        }
        // Mask 0x6 excludes the list bit. For example, a list change reported to onChangeItems
        // sets only 0x1: 0x1 & 0x7 is nonzero, so the adapter is re-set; 0x1 & 0x6 is zero, so the
        // listeners stay; and 0x1 & 0x4 is zero, so the header is skipped.
        if ((dirtyFlags & 0x6L) != 0) {

                if (viewModel != null) {
                    // read viewModel::loadMoreListener
                    viewModelLoadMoreListener = viewModel.loadMoreListener;
                    // read viewModel::refreshListener
                    viewModelRefreshListener = viewModel.refreshListener;
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            this.refreshLayout.setOnLoadMoreListener(viewModelLoadMoreListener);
            this.refreshLayout.setOnRefreshListener(viewModelRefreshListener);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            BindingCollectionAdapters.setAdapter(this.gridView, itemsItemItemView, itemsItem);
        }
        // Only the full-rebind bit sets the header text, because the text comes from a string
        // resource and depends on no variable.
        if ((dirtyFlags & 0x4L) != 0) {

            this.headerTitle.setMiddleText(headerTitle.getResources().getString(R.string.yanzhi_star));
        }
    }

}
