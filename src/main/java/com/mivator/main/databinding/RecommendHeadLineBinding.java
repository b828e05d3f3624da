/*
 * Binds a refreshable list layout to a RecommendChoiceViewModel and a RecommendListController. The
 * view model's item binding and the list from its items entity go to the ListView through
 * BindingCollectionAdapters.setAdapter. The controller's load-more and refresh listeners go to the
 * refresh layout. Each setter sets its own dirty bit and requests a rebind, and executeBindings
 * uses the bits to update only the part whose source changed. This binding registers no observer
 * inside the view model, so it re-reads the list only through the setters or invalidateAll.
 */
package com.mivator.main.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.mivator.home.rsp.entity.RecommendChoiceEntity;
import com.mivator.main.BR;
import com.mivator.main.R;
import com.mivator.recommend.presenter.RecommendListController;
import com.mivator.recommend.viewmodel.RecommendChoiceViewModel;
import com.mivator.widget.refresh.XyRefresh;

import java.util.List;

import main.mmwork.com.mmworklib.bindingcollectionadapter.BindingCollectionAdapters;
import main.mmwork.com.mmworklib.bindingcollectionadapter.ItemBinding;

public class RecommendHeadLineBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    public final ListView listView;
    public final XyRefresh refreshLayout;
    // variables
    private RecommendChoiceViewModel viewModel;
    private RecommendListController refreshHandler;
    private final FrameLayout rootLayout;

    public RecommendHeadLineBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Three tagged views come back by index: 0 is the root FrameLayout, 1 the refresh layout
        // and 2 the list view.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.listView = (ListView) bindings[2];
        this.listView.setTag(null);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.refreshLayout = (XyRefresh) bindings[1];
        this.refreshLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    /**
     * Bits: 0x1 means the controller was replaced, 0x2 the view model was replaced, and 0x4 a full
     * rebind. The -1 start value is replaced by 0x4 in the constructor.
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
            // The view model arrives under the modelView id and the controller under listener; any
            // other id returns false.
            case BR.modelView :
                setViewModel((RecommendChoiceViewModel) variable);
            break;
            case BR.listener :
                setRefreshHandler((RecommendListController) variable);
            break;
            default:
                variableSet = false;
            break;
        }
        return variableSet;
    }

    public void setViewModel(RecommendChoiceViewModel ViewModel) {
        this.viewModel = ViewModel;
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            notifyPropertyChanged(BR.modelView);
            super.requestRebind();
    }
    public void setRefreshHandler(RecommendListController RefreshHandler) {
        this.refreshHandler = RefreshHandler;
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(BR.listener);
            super.requestRebind();
    }

    public static RecommendHeadLineBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component when the caller supplies none.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static RecommendHeadLineBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout resource and builds its binding; the cast relies on
        // this resource mapping to this binding class.
        return (RecommendHeadLineBinding)DataBindingUtil.inflate(inflater, R.layout.layout_recommend_head_line, root, attachToRoot, bindingComponent);
    }
    public static RecommendHeadLineBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root tag is checked, so a view from another layout is rejected with an exception
        // instead of being mapped.
        if (!"layout/layout_recommend_head_line_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RecommendHeadLineBinding(bindingComponent, view);
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // This binding registers no observable, so this always returns false.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are snapshotted and cleared under the lock, so changes made during binding
            // schedule a fresh pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RecommendChoiceEntity viewModelItems = null;
        RecommendListController refreshHandler = this.refreshHandler;
        CanRefreshLayout.OnLoadMoreListener refreshHandlerLoadMoreListener = null;
        com.mivator.recommend.viewmodel.RecommendChoiceViewModel viewModel = this.viewModel;
        ItemBinding viewModelItemView = null;
        List viewModelItemsList = null;
        CanRefreshLayout.OnRefreshListener refreshHandlerRefreshListener = null;

        // Mask 0x5 joins the controller and full-rebind bits; a view-model change alone (0x2)
        // leaves the refresh listeners untouched.
        if ((dirtyFlags & 0x5L) != 0) {

                // With no controller, both listeners stay null and are set as null, which removes
                // earlier callbacks.
                if (refreshHandler != null) {
                    // read refreshHandler::loadMoreListener
                    refreshHandlerLoadMoreListener = refreshHandler.loadMoreListener;
                    // read refreshHandler::refreshListener
                    refreshHandlerRefreshListener = refreshHandler.refreshListener;
                }
        }
        // Mask 0x6 joins the view-model and full-rebind bits. For example, calling setViewModel
        // alone leaves flags at 0x2: 0x2 & 0x6 passes here, while 0x2 & 0x5 is zero and the
        // listener block is skipped.
        if ((dirtyFlags & 0x6L) != 0) {

                if (viewModel != null) {
                    // read viewModel::items
                    viewModelItems = viewModel.items;
                    // read viewModel::itemView
                    viewModelItemView = viewModel.itemView;
                }


                // Items and list are read behind null checks, so a missing view model or items
                // entity passes a null list and a null item binding to the adapter.
                if (viewModelItems != null) {
                    // read viewModel::items.list
                    viewModelItemsList = viewModelItems.getList();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

                // The adapter is set again on every qualifying pass, with the current item binding
                // and list.
                BindingCollectionAdapters.setAdapter(this.listView, viewModelItemView, viewModelItemsList);
        }
        if ((dirtyFlags & 0x5L) != 0) {

                this.refreshLayout.setOnLoadMoreListener(refreshHandlerLoadMoreListener);
                this.refreshLayout.setOnRefreshListener(refreshHandlerRefreshListener);
        }
    }

}
