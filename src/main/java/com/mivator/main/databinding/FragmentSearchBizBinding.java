/*
 * Binds the biz-search layout, an XyRefresh wrapping a RecyclerView, and gives the refresh layout
 * the load-more and refresh listeners held by a BizSearchViewModel. setViewModel records the
 * model, sets dirty bit 1 and requests a rebind, and invalidateAll sets bit 2. executeBindings
 * snapshots and clears the flags under the lock and, if either bit is set, installs the model's
 * two listeners, or nulls when no model is set. The RecyclerView is only exposed as a field; this
 * binding attaches nothing to it.
 */
package com.mivator.main.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.mivator.findpeople.viewmodel.BizSearchViewModel;
import com.mivator.main.BR;
import com.mivator.main.R;
import com.mivator.widget.refresh.XyRefresh;

public class FragmentSearchBizBinding extends ViewDataBinding {
    private static final IncludedLayouts includes = null;
    private static final SparseIntArray sViewsWithIds;
    private BizSearchViewModel viewModel;
    // dirty bits: 1 = view model, 2 = invalidate all
    private long dirtyFlags = -1;
    public final RecyclerView recyclerView;
    private final LinearLayout rootLayout;
    public final XyRefresh refreshLayout;

    static {
        sViewsWithIds = new SparseIntArray();
        // The RecyclerView is located by id, so its slot 2 comes from this map. The array size 3
        // passed to mapBindings must stay above that slot.
        sViewsWithIds.put(R.id.can_content_view, 2);
    }

    public FragmentSearchBizBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Slot 0 is the root LinearLayout and slot 1 is the refresh layout; both have their tags
        // cleared below.
        Object[] bindings = mapBindings(bindingComponent, root, 3, includes, sViewsWithIds);
        this.recyclerView = (RecyclerView) bindings[2];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.refreshLayout = (XyRefresh) bindings[1];
        this.refreshLayout.setTag(null);
        setRootTag(root);
        // Sets bit 2 and queues the first pass, which installs the refresh listeners, as nulls if
        // no view model has been set yet.
        invalidateAll();
    }

    public static FragmentSearchBizBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentSearchBizBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (FragmentSearchBizBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_search_biz, root, attachToRoot, bindingComponent);
    }

    public static FragmentSearchBizBinding bind(View view, DataBindingComponent bindingComponent) {
        // Any root whose tag is not this layout's marker is rejected with a RuntimeException.
        if ("layout/fragment_search_biz_0".equals(view.getTag())) {
            return new FragmentSearchBizBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 on its own satisfies the mask-3 test in executeBindings.
            this.dirtyFlags = 2;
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
        switch (variableId) {
            case BR.modelView:
                // The cast throws ClassCastException for an object of any other type passed under
                // BR.modelView.
                setViewModel((BizSearchViewModel) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setViewModel(BizSearchViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        // Fires property-change callbacks for BR.modelView, then schedules the pass.
        notifyPropertyChanged(BR.modelView);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The base constructor was given 0 local fields, so nothing is observed and no change can
        // mark this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long j;
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        BizSearchViewModel viewModel = this.viewModel;
        com.canyinghao.canrefresh.CanRefreshLayout.OnLoadMoreListener androidDatabindingAdapterCanrefreshcanRefreshLayoutOnLoadmoreListener = null;
        com.canyinghao.canrefresh.CanRefreshLayout.OnRefreshListener androidDatabindingAdapterCanrefreshcanRefreshLayoutOnRefreshListener = null;
        // Mask 3 is view-model bit 1 plus invalidate-all bit 2. After construction the flags are
        // 2, and 2 & 3 = 2 lets the pass run.
        if ((j & 3) != 0 && viewModel != null) {
            androidDatabindingAdapterCanrefreshcanRefreshLayoutOnLoadmoreListener = viewModel.loadMoreListener;
            androidDatabindingAdapterCanrefreshcanRefreshLayoutOnRefreshListener = viewModel.refreshListener;
        }
        if ((j & 3) != 0) {
            // Both setters run on every qualifying pass and replace whatever listener was
            // installed before.
            this.refreshLayout.setOnLoadMoreListener(androidDatabindingAdapterCanrefreshcanRefreshLayoutOnLoadmoreListener);
            this.refreshLayout.setOnRefreshListener(androidDatabindingAdapterCanrefreshcanRefreshLayoutOnRefreshListener);
        }
    }
}
