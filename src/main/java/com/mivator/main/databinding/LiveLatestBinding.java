/*
 * Binds a latest-live screen: a header title, a refresh layout and a recycler view fed from a
 * state object and a view model. The state object supplies the recycler's item binding and the
 * list inside its live info. The view model supplies the refresh and load-more listeners. Neither
 * object is observed, since there are no slots and onFieldChange always returns false, so changes
 * inside them show only after a setter is called again or invalidateAll runs.
 */
package com.mivator.main.databinding;

import android.view.View;

import com.mivator.main.BR;

public class LiveLatestBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;

    public final android.support.v7.widget.RecyclerView recyclerView;
    private final android.widget.LinearLayout rootLayout;
    public final com.mivator.widget.refresh.XyRefresh refreshLayout;
    public final com.mivator.widget.base.HeaderTitleLayout headerTitle;
    private com.mivator.latest_live.model.LatestLiveState mLatestLiveModel;
    private com.mivator.latest_live.viewmodel.LatestLiveViewModel mRefreshHandler;

    public LiveLatestBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Zero observable slots: nothing here registers for property changes.
        super(bindingComponent, root, 0);
        // Four tagged views are mapped: index 0 is the root linear layout, 1 the header title, 2
        // the refresh layout and 3 the recycler view; each tag is cleared once mapped.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.recyclerView = (android.support.v7.widget.RecyclerView) bindings[3];
        this.recyclerView.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.refreshLayout = (com.mivator.widget.refresh.XyRefresh) bindings[2];
        this.refreshLayout.setTag(null);
        this.headerTitle = (com.mivator.widget.base.HeaderTitleLayout) bindings[1];
        this.headerTitle.setTag(null);
        setRootTag(root);
        // Drops the all-ones initial value to the full-rebind bit, so the first pass also sets the
        // layout manager and header text.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // BR.listener and BR.viewModel are the only ids recognised; any other returns false.
        if (BR.listener == variableId) {
            setLatestLiveModel((com.mivator.latest_live.viewmodel.LatestLiveViewModel) variable);
        }
        else if (BR.viewModel == variableId) {
            setLatestLiveState((com.mivator.latest_live.model.LatestLiveState) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Odd naming: this setter, with id 130, stores into mRefreshHandler and raises bit 0x2, while
     * setLatestLiveState (id 279) fills mLatestLiveModel and raises bit 0x1.
     */
    public void setLatestLiveModel(com.mivator.latest_live.viewmodel.LatestLiveViewModel LatestLiveModel) {
        this.mRefreshHandler = LatestLiveModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }

    /**
     * Stores the state behind the recycler's item binding and list; bit 0x1 on its own reruns only
     * the adapter block.
     */
    public void setLatestLiveState(com.mivator.latest_live.model.LatestLiveState LatestLive) {
        this.mLatestLiveModel = LatestLive;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false: with no slots there is no field change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.canyinghao.canrefresh.CanRefreshLayout.OnRefreshListener refreshHandlerRefreshListener = null;
        com.mivator.latest_live.model.LatestLiveState latestLiveModel = mLatestLiveModel;
        java.util.List latestLiveModelLiveInfoList = null;
        com.mivator.latest_live.viewmodel.LatestLiveViewModel refreshHandler = mRefreshHandler;
        com.canyinghao.canrefresh.CanRefreshLayout.OnLoadMoreListener refreshHandlerLoadMoreListener = null;
        main.mmwork.com.mmworklib.bindingcollectionadapter.ItemBinding latestLiveModelItemBinding = null;
        com.mivator.play.entity.LiveMainEntity latestLiveModelLiveInfo = null;

        // Mask 0x5 means the state changed or a full rebind is due. A null state or null liveInfo
        // leaves both the item binding and the list null, and those nulls are still passed to
        // setAdapter below.
        if ((dirtyFlags & 0x5L) != 0) {
                if (latestLiveModel != null) {
                    latestLiveModelItemBinding = latestLiveModel.itemBinding;
                    latestLiveModelLiveInfo = latestLiveModel.liveInfo;
                }
                if (latestLiveModelLiveInfo != null) {
                    latestLiveModelLiveInfoList = latestLiveModelLiveInfo.getList();
                }
        }
        // Mask 0x6 means the view model changed or a full rebind is due; with a null view model
        // both listeners stay null.
        if ((dirtyFlags & 0x6L) != 0 && refreshHandler != null) {
                refreshHandlerRefreshListener = refreshHandler.refreshListener;
                refreshHandlerLoadMoreListener = refreshHandler.loadMoreListener;
        }

        // The layout manager and title string depend on no variable, so they are set only on a
        // full rebind and never on a plain setter call.
        if ((dirtyFlags & 0x4L) != 0) {
            main.mmwork.com.mmworklib.bindingcollectionadapter.RecyclerViewBindings.setLayoutManager(this.recyclerView, main.mmwork.com.mmworklib.bindingcollectionadapter.LayoutManagers.grid(2, 1, false));
            this.headerTitle.setMiddleText(this.headerTitle.getResources().getString(com.mivator.main.R.string.live_lastest_tips));
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // The adapter is rebuilt from the whole list each time the state is set, even when the
            // same state object is passed again.
            main.mmwork.com.mmworklib.bindingcollectionadapter.RecyclerViewBindings.setAdapter(this.recyclerView, latestLiveModelItemBinding, latestLiveModelLiveInfoList);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // Runs whenever bit 1 or 2 is set, so a null view model clears both listeners instead
            // of leaving the old ones in place.
            this.refreshLayout.setOnLoadMoreListener(refreshHandlerLoadMoreListener);
            this.refreshLayout.setOnRefreshListener(refreshHandlerRefreshListener);
        }
    }
    // bit 0: latestLive, bit 1: latestLiveModel, bit 2: full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;

    public static LiveLatestBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component held by DataBindingUtil.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static LiveLatestBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and builds this binding for it.
        return android.databinding.DataBindingUtil.<LiveLatestBinding>inflate(inflater, com.mivator.main.R.layout.layout_livelatest, root, attachToRoot, bindingComponent);
    }
    public static LiveLatestBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // The root's tag must name this layout; any other view, or one without a tag, throws
        // before a binding is built.
        if (!"layout/layout_livelatest_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LiveLatestBinding(bindingComponent, view);
    }
}
