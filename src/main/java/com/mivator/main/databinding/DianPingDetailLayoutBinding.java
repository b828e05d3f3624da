/*
 * Binds the shop detail screen to a DianPingDetailViewModel. The model's refresh and load-more
 * listeners go to the refresh layout, and the model itself is handed to the included title binding
 * as its presenter. The view model object is observed in slot 0, so its whole-object notification
 * sets bit 0x1 just as setViewModel does. invalidateAll sets 0x4 and also invalidates the child
 * binding. Every executeBindings pass ends by flushing the title binding, and hasPendingBindings
 * reports pending work in either binding.
 */
package com.mivator.main.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.mivator.dianping.viewmodel.DianPingDetailViewModel;
import com.mivator.main.BR;
import com.mivator.main.R;

public class DianPingDetailLayoutBinding extends ViewDataBinding {
    private DianPingDetailViewModel viewModel;

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot 2 holds the included dianping_store_detail_title layout under the root. Slots 3 and
        // 4 are views found only by id, so they keep their tags.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, new String[] {"dianping_store_detail_title"}, new int[] {2}, new int[] {R.layout.dianping_store_detail_title});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.can_content_view, 3);
        sViewsWithIds.put(R.id.dianping_floating_button, 4);
    }
    public final DianpingStoreDetailTitleBinding dianpingStoreTitle;
    public final RecyclerView recyclerView;
    public final com.mivator.widget.refresh.XyRefresh refreshLayout;
    public final FloatingActionButton floatingButton;
    private final RelativeLayout rootLayout;
    private long dirtyFlags = -1;

    public DianPingDetailLayoutBinding(DataBindingComponent bindingComponent, View root) {
        // Two observable slots: 0 for the view model and 1 for the title binding.
        super(bindingComponent, root, 2);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.recyclerView = (RecyclerView) bindings[3];
        this.floatingButton = (FloatingActionButton) bindings[4];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.refreshLayout = (com.mivator.widget.refresh.XyRefresh) bindings[1];
        this.refreshLayout.setTag(null);
        // Slot 2 yields the included layout's binding object, not a view.
        this.dianpingStoreTitle = (DianpingStoreDetailTitleBinding) bindings[2];
        setRootTag(root);
        invalidateAll();
    }
    public static DianPingDetailLayoutBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/dian_ping_detail_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DianPingDetailLayoutBinding(bindingComponent, view);
    }
    /**
     * Reached through onFieldChange for slot 0. BR._all sets the same 0x1 bit as setViewModel, so
     * the listeners are read again on the next pass.
     */
    private boolean onChangeViewModel(DianPingDetailViewModel ViewModel, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeDianpingStoreTitle(DianpingStoreDetailTitleBinding DianpingStoreTitle, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Registration comes before storing, so slot 0 moves to the new view model. A null view model
     * later sets null listeners and a null presenter.
     */
    public void setViewModel(DianPingDetailViewModel ViewModel) {
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch(variableId) {
            case BR.viewModel:
                setViewModel((DianPingDetailViewModel) variable);
                return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((DianPingDetailViewModel) object, fieldId);
            case 1 :
                return onChangeDianpingStoreTitle((DianpingStoreDetailTitleBinding) object, fieldId);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.canyinghao.canrefresh.CanRefreshLayout.OnRefreshListener viewModelRefreshListener = null;
        com.mivator.dianping.viewmodel.DianPingDetailViewModel viewModel = this.viewModel;
        com.canyinghao.canrefresh.CanRefreshLayout.OnLoadMoreListener viewModelLoadMoreListener = null;

        // 0x5 is 0x4 or 0x1: a full refresh, a new view model or a whole-model change.
        if ((dirtyFlags & 0x5L) != 0) {


                if (viewModel != null) {
                    // read viewModel.refreshListener
                    viewModelRefreshListener = viewModel.refreshListener;
                    // read viewModel.loadMoreListener
                    viewModelLoadMoreListener = viewModel.loadMoreListener;
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            this.refreshLayout.setOnLoadMoreListener(viewModelLoadMoreListener);
            this.refreshLayout.setOnRefreshListener(viewModelRefreshListener);
            // The title binding receives the same view model object as its presenter, so both
            // layouts work from one instance.
            this.dianpingStoreTitle.setPresenter(viewModel);
        }
        // Runs on every pass, even when no bit was set, so the title's own pending changes are
        // applied together with this layout.
        dianpingStoreTitle.executePendingBindings();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // The child's state is checked after the lock is released, because that state belongs to
        // the title binding.
        if (dianpingStoreTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x4L;
        }
        // The child is invalidated too, so a full refresh also rewrites the title views.
        dianpingStoreTitle.invalidateAll();
        requestRebind();
    }

}
