/*
 * Connects a pull-to-refresh layout to the refresh and load-more listeners held by a home view
 * model. setViewModel registers the model for observation in slot 0, stores it and requests a
 * rebind. executeBindings then copies both listener fields onto the refresh layout. A whole-object
 * change notice from the model marks the binding dirty again, so the listeners are read again.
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

import com.mivator.dianping.viewmodel.DianPingHomeViewModel;
import com.mivator.main.BR;
import com.mivator.main.R;
import com.mivator.widget.refresh.XyRefresh;

public class DianPingHomeBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Only the content recycler list is located by id, into slot 2. The root layout and the
        // refresh layout occupy slots 0 and 1.
        sViewsWithIds.put(R.id.can_content_view, 2);
    }

    public final RecyclerView canContentView;
    public final XyRefresh refreshLayout;
    private DianPingHomeViewModel viewModel;
    /**
     * Bit 1 marks a new or changed view model and bit 2 a full invalidation. Starting at -1 sets
     * all bits.
     */
    private long mDirtyFlags = -1L;
    private final LinearLayout dianPingLayout;

    public DianPingHomeBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.canContentView = (RecyclerView) bindings[2];

        this.dianPingLayout = (LinearLayout) bindings[0];
        this.dianPingLayout.setTag(null);

        this.refreshLayout = (XyRefresh) bindings[1];
        this.refreshLayout.setTag(null);

        setRootTag(root);

        invalidateAll();
    }

    /**
     * Uses the default binding component.
     */
    public static DianPingHomeBinding inflate(LayoutInflater inflater, ViewGroup container, boolean attachToParent) {
        return inflate(inflater, container, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    public static DianPingHomeBinding inflate(LayoutInflater inflater, ViewGroup container,
                                              boolean attachToParent, DataBindingComponent component) {
        // Inflation goes through DataBindingUtil with this layout id, and the result is cast to
        // this class.
        return (DianPingHomeBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater,
                R.layout.dian_ping_home_layout, container, attachToParent, component);
    }

    public static DianPingHomeBinding bind(View view, DataBindingComponent component) {
        // A root with any other tag, or with no tag, raises a RuntimeException instead of being
        // bound.
        if (!"layout/dian_ping_home_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DianPingHomeBinding(component, view);
    }

    /**
     * Only BR._all marks the model dirty. Notices for a single property return false and do not
     * cause the listeners to be read again.
     */
    private boolean onChangeViewModel(DianPingHomeViewModel viewModel, int fieldId) {
        switch (fieldId) {
            case BR._all :
                synchronized(this) {
                    this.mDirtyFlags |= 1L;
                }
                return true;
        }
        return false;
    }

    public void setViewModel(DianPingHomeViewModel viewModel) {
        // The registration is switched first, so notices from the old model stop before the new
        // model is stored.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case BR.viewModel :
                setViewModel((DianPingHomeViewModel) variable);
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
                return onChangeViewModel((DianPingHomeViewModel) object, fieldId);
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
        com.canyinghao.canrefresh.CanRefreshLayout.OnLoadMoreListener viewModelLoadMoreListener = null;
        com.canyinghao.canrefresh.CanRefreshLayout.OnRefreshListener viewModelRefreshListener = null;
        DianPingHomeViewModel viewModel = this.viewModel;

        if ((dirtyFlags & 3L) != 0) {

                // With no view model, both listeners stay null and are passed to the refresh
                // layout as null.
                if (viewModel != null) {
                    // read viewModel.loadMoreListener
                    viewModelLoadMoreListener = viewModel.loadMoreListener;
                    // read viewModel.refreshListener
                    viewModelRefreshListener = viewModel.refreshListener;
                }
        }
        if ((dirtyFlags & 3L) != 0) {

                this.refreshLayout.setOnLoadMoreListener(viewModelLoadMoreListener);
                // The listeners are read from fields at bind time. A new listener object assigned
                // in the model therefore appears here only after a whole-object notice or a new
                // setViewModel.
                this.refreshLayout.setOnRefreshListener(viewModelRefreshListener);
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
            // Bit 2 alone causes both listeners to be read and applied again on the next pass.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }
}
