/*
 * Binds the recommendation layout: a ListView fed from a RecommendViewModel's observable item
 * list, and an XyRefresh whose load-more and refresh listeners come from a RecommendPresenter.
 * setViewModel sets bit 2, setItemViewModel sets bit 4, and a change to the observed list sets bit
 * 1 through onChangeItems. executeBindings clears the flags under the lock, then rebuilds the
 * adapter when the list, model or invalidate-all bit is set, and reinstalls the listeners when the
 * presenter or invalidate-all bit is set. The two halves run independently, so a list update does
 * not touch the listeners.
 */
package com.mivator.main.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableList;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.mivator.findpeople.presenter.RecommendPresenter;
import com.mivator.findpeople.viewmodel.RecommendViewModel;
import com.mivator.login.model.entity.User;
import com.mivator.main.BR;
import com.mivator.main.R;
import com.mivator.widget.refresh.XyRefresh;
import main.mmwork.com.mmworklib.bindingcollectionadapter.BindingCollectionAdapters;
import main.mmwork.com.mmworklib.bindingcollectionadapter.ItemBinding;

public class FragmentSousuoRecommBinding extends ViewDataBinding {
    private static final IncludedLayouts includes = null;
    /**
     * Null because none of the three slots is filled from an id map.
     */
    private static final SparseIntArray sViewsWithIds = null;
    private RecommendViewModel viewModel;
    private RecommendPresenter itemViewModel;
    // dirty bits: 1 = items list changed, 2 = view model, 4 = item view model, 8 = invalidate all
    private long dirtyFlags = -1;
    public final ListView listView;
    private final LinearLayout rootLayout;
    public final XyRefresh refreshLayout;

    public FragmentSousuoRecommBinding(DataBindingComponent bindingComponent, View root) {
        // One observed local field is reserved; slot 0 receives the model's item list in
        // executeBindings.
        super(bindingComponent, root, 1);
        // Slot 0 is the root LinearLayout, slot 1 the refresh layout and slot 2 the ListView.
        Object[] bindings = mapBindings(bindingComponent, root, 3, includes, sViewsWithIds);
        this.listView = (ListView) bindings[2];
        this.listView.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.refreshLayout = (XyRefresh) bindings[1];
        this.refreshLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static FragmentSousuoRecommBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentSousuoRecommBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (FragmentSousuoRecommBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_sousuo_recomm, root, attachToRoot, bindingComponent);
    }

    public static FragmentSousuoRecommBinding bind(View view, DataBindingComponent bindingComponent) {
        // A root with any other tag, or none, throws a RuntimeException.
        if ("layout/fragment_sousuo_recomm_0".equals(view.getTag())) {
            return new FragmentSousuoRecommBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 8 is part of both masks, 11 and 12, so every view is rebound on the next pass.
            this.dirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Each known id goes to its setter; the cast throws ClassCastException on a type mismatch,
        // and unknown ids return false.
        switch (variableId) {
            case BR.listener:
                setItemViewModel((RecommendPresenter) variable);
                break;
            case BR.model:
                setViewModel((RecommendViewModel) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setViewModel(RecommendViewModel ViewModel) {
        this.viewModel = ViewModel;
        // Bit 2 makes the next pass re-read the model's item binding and list.
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    public void setItemViewModel(RecommendPresenter ItemViewModel) {
        this.itemViewModel = ItemViewModel;
        synchronized (this) {
            // Bit 4 makes the next pass replace only the refresh listeners.
            this.dirtyFlags |= 4;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed field, set by updateRegistration in executeBindings.
        switch (localFieldId) {
            case 0:
                return onChangeItems((ObservableList) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long j;
        com.canyinghao.canrefresh.CanRefreshLayout.OnLoadMoreListener androidDatabindingAdapterCanrefreshcanRefreshLayoutOnLoadmoreListener = null;
        synchronized (this) {
            j = this.dirtyFlags;
            // The flags are read and zeroed in one locked step so that a concurrent change sets
            // its bit again rather than being lost.
            this.dirtyFlags = 0;
        }
        RecommendViewModel viewModel = this.viewModel;
        RecommendPresenter itemViewModel = this.itemViewModel;
        com.canyinghao.canrefresh.CanRefreshLayout.OnRefreshListener androidDatabindingAdapterCanrefreshcanRefreshLayoutOnRefreshListener = null;
        ObservableList viewModelItems = null;
        ItemBinding viewModelItemBinding = null;
        // Mask 11 is bits 1, 2 and 8. For example, setViewModel alone gives j = 2, and 11 & 2 = 2
        // rebuilds the adapter.
        if ((11 & j) != 0) {
            if (viewModel != null) {
                viewModelItemBinding = viewModel.itemBinding;
                viewModelItems = viewModel.items;
            }
            // When the model or its list is null, observation of any earlier list is removed.
            updateRegistration(0, viewModelItems);
        }
        // Mask 12 is bits 4 and 8; with no presenter the listeners are set to null.
        if ((12 & j) != 0 && itemViewModel != null) {
            androidDatabindingAdapterCanrefreshcanRefreshLayoutOnLoadmoreListener = itemViewModel.loadMoreListener;
            androidDatabindingAdapterCanrefreshcanRefreshLayoutOnRefreshListener = itemViewModel.refreshListener;
        }
        if ((11 & j) != 0) {
            BindingCollectionAdapters.setAdapter(this.listView, viewModelItemBinding, viewModelItems);
        }
        if ((12 & j) != 0) {
            this.refreshLayout.setOnLoadMoreListener(androidDatabindingAdapterCanrefreshcanRefreshLayoutOnLoadmoreListener);
            this.refreshLayout.setOnRefreshListener(androidDatabindingAdapterCanrefreshcanRefreshLayoutOnRefreshListener);
        }
    }

    /**
     * Only BR._all marks the list dirty; returning true tells the base class to request a rebind.
     */
    private boolean onChangeItems(ObservableList<User> ObservableList, int fieldId) {
        switch (fieldId) {
            case BR._all:
                synchronized (this) {
                    this.dirtyFlags |= 1;
                }
                return true;
            default:
                return false;
        }
    }
}
