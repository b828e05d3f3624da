/*
 * Binds a gallery screen's pull-to-refresh layout to a GalleryPresenter. Setting the presenter, or
 * invalidating, marks dirtyFlags. executeBindings then reads the presenter's refresh and load-more
 * listeners and installs them on the refresh layout. No observable fields are watched, so only
 * these two paths trigger a rebind.
 */
package com.mivator.main.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.mivator.dianping.viewmodel.GalleryPresenter;
import com.mivator.main.BR;
import com.mivator.main.R;
import com.mivator.widget.base.HeaderTitleLayout;
import com.mivator.widget.refresh.XyRefresh;

public class ActivityShangjiaGalleryLayoutBinding extends ViewDataBinding {

    private final static IncludedLayouts includedLayouts;
    private final static SparseIntArray viewIds;

    /**
     * Supplies only the two listeners read in executeBindings.
     */
    private GalleryPresenter viewModel;


    /**
     * 0x1 means the presenter changed and 0x2 means a full rebind. The -1 start value is replaced
     * by 0x2 when the constructor calls invalidateAll.
     */
    private long dirtyFlags = -1;

    public final RecyclerView recyclerView;
    private final RelativeLayout rootLayout;
    public final XyRefresh refreshLayout;
    public final HeaderTitleLayout titleBar;


    static {
        includedLayouts = null;
        viewIds = new SparseIntArray();
        viewIds.put(R.id.title, 2);
        viewIds.put(R.id.can_content_view, 3);
    }

    public ActivityShangjiaGalleryLayoutBinding(DataBindingComponent bindingComponent, View root) {
        // Zero observed fields: nothing calls updateRegistration here, so onFieldChange never has
        // a change to act on.
        super(bindingComponent, root, 0);
        // Four slots: 0 and 1 are tagged views, while 2 (title) and 3 (recycler) are found by ID
        // through viewIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, includedLayouts, viewIds);
        this.recyclerView = (RecyclerView) bindings[3];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.refreshLayout = (XyRefresh) bindings[1];
        this.refreshLayout.setTag(null);
        this.titleBar = (HeaderTitleLayout) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    public static ActivityShangjiaGalleryLayoutBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/activity_shangjia_gallery_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityShangjiaGalleryLayoutBinding(bindingComponent, view);
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, leaving only 0x2, which is inside the 0x3 mask
                // used by executeBindings.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch(variableId) {
            case BR.viewModel :
                setViewModel((GalleryPresenter) variable);
                return true;
            default :
                return false;
        }
    }

    public void setViewModel(GalleryPresenter ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x1 is inside the 0x3 mask, so a new presenter re-reads and reinstalls both
            // listeners.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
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
        com.mivator.dianping.viewmodel.GalleryPresenter viewModel = this.viewModel;
        com.canyinghao.canrefresh.CanRefreshLayout.OnLoadMoreListener viewModelLoadMoreListener = null;

        // 0x3 matches either a presenter change or a full rebind; with a null presenter, both
        // listeners stay null.
        if ((dirtyFlags & 0x3L) != 0) {
            if (viewModel != null) {
                // read viewModel.refreshListener
                viewModelRefreshListener = viewModel.refreshListener;
                // read viewModel.loadMoreListener
                viewModelLoadMoreListener = viewModel.loadMoreListener;
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Both listeners are always replaced together, so setting a null presenter removes
            // both from the refresh layout.
            this.refreshLayout.setOnLoadMoreListener(viewModelLoadMoreListener);
            this.refreshLayout.setOnRefreshListener(viewModelRefreshListener);
        }
    }
}
