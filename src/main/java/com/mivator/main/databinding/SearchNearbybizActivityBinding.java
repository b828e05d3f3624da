/*
 * Binds a nearby-business search screen: a refresh layout wrapping a ListView, plus a title bar
 * found by id. NearbyBizSearchPresenter supplies an item click listener and a load-more listener.
 * CommentListViewModel supplies the observable business list, read from its comments field, and
 * the ItemBinding for rows. Each setter sets its own dirty bit and asks for a rebind.
 * executeBindings applies the presenter's two listeners when bit 1 or 3 is set, and rebuilds the
 * adapter when bit 0, 2 or 3 is set. Bit 0 comes from observing the list, so list changes refresh
 * the adapter without any setter call.
 */
package com.mivator.main.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableList;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.mivator.live.action.NearbyBizSearchPresenter;
import com.mivator.live.entity.DianpingNearbyBiz;
import com.mivator.live.viewmodel.CommentListViewModel;
import com.mivator.main.BR;
import com.mivator.main.R;
import com.mivator.widget.base.SearchTitlebar;
import com.mivator.widget.refresh.XyRefresh;

import main.mmwork.com.mmworklib.bindingcollectionadapter.BindingCollectionAdapters;
import main.mmwork.com.mmworklib.bindingcollectionadapter.ItemBinding;

public class SearchNearbybizActivityBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final ListView bizList;
    private long mDirtyFlags = -1;
    private NearbyBizSearchPresenter presenter;
    public final XyRefresh refreshLayout;
    private final RelativeLayout rootLayout;
    public final SearchTitlebar searchTitlebar;
    private CommentListViewModel viewModel;

    static {
        // The title bar is slot 3; the root, refresh layout and list take slots 0-2 through their
        // tags, which the constructor clears.
        sViewsWithIds.put(R.id.search_titlebar, 3);
    }

    public SearchNearbybizActivityBinding(DataBindingComponent bindingComponent, View root) {
        // One observed field, the business list, under local id 0.
        super(bindingComponent, root, 1);
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.bizList = (ListView) bindings[2];
        this.bizList.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.refreshLayout = (XyRefresh) bindings[1];
        this.refreshLayout.setTag(null);
        this.searchTitlebar = (SearchTitlebar) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 3 is the full-invalidation bit and falls inside both masks, 10 and 13.
            this.mDirtyFlags = 8;
        }
        requestRebind();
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

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Stays true for BR.listener and BR.modelView; any other id returns false and changes
        // nothing.
        boolean z = true;
        switch (variableId) {
            case BR.listener:
                setPresenter((NearbyBizSearchPresenter) variable);
                break;
            case BR.modelView:
                setViewModel((CommentListViewModel) variable);
                break;
            default:
                z = false;
                break;
        }
        return z;
    }

    public void setPresenter(NearbyBizSearchPresenter presenter) {
        // The presenter is not observed; replacing listeners on the same presenter needs another
        // setPresenter call to reach the views.
        this.presenter = presenter;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }

    public void setViewModel(CommentListViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(BR.modelView);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelBizs((ObservableList) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Only BR._all sets bit 0; every other field id returns false.
     */
    private boolean onChangeViewModelBizs(ObservableList<DianpingNearbyBiz> observableList, int fieldId) {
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

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        NearbyBizSearchPresenter presenter = this.presenter;
        CanRefreshLayout.OnLoadMoreListener presenterLoadMoreListener = null;
        CommentListViewModel viewModel = this.viewModel;
        ObservableList<DianpingNearbyBiz> viewModelComments = null;
        ItemBinding viewModelItemBinding = null;
        AdapterView.OnItemClickListener presenterItemClickListener = null;
        // bit 1: presenter changed; bits 0 and 2: list or view model changed
        if ((10 & dirtyFlags) != 0 && presenter != null) {
            // Both listeners are read together, so a presenter change updates the click and
            // load-more listeners in the same pass.
            presenterLoadMoreListener = presenter.loadMoreListener;
            presenterItemClickListener = presenter.itemClickListener;
        }
        // Example: a list notification sets the flags to 1. Then 13 & 1 = 1 re-reads the view
        // model and resets the adapter, while 10 & 1 = 0 leaves both listeners as they are.
        if ((13 & dirtyFlags) != 0) {
            if (viewModel != null) {
                viewModelComments = viewModel.comments;
                viewModelItemBinding = viewModel.itemBinding;
            }
            // Called even when viewModel is null, which moves observation to the current list so
            // that bit 0 follows the list now shown.
            updateRegistration(0, viewModelComments);
        }
        if ((10 & dirtyFlags) != 0) {
            this.bizList.setOnItemClickListener(presenterItemClickListener);
            // With a null presenter, both listeners are set to null.
            this.refreshLayout.setOnLoadMoreListener(presenterLoadMoreListener);
        }
        if ((13 & dirtyFlags) != 0) {
            BindingCollectionAdapters.setAdapter(this.bizList, viewModelItemBinding, viewModelComments);
        }
    }

    public static SearchNearbybizActivityBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a view carrying the search_nearbybiz_activity tag is accepted; any other tag
        // throws.
        if ("layout/search_nearbybiz_activity_0".equals(view.getTag())) {
            return new SearchNearbybizActivityBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
