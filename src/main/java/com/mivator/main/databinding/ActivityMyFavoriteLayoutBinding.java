/*
 * Binds the favourites list screen: a refresh container around a RecyclerView and a header, driven
 * by one MyFavoriteViewModel variable held in the field listHandler. Setting the model sets bit 1,
 * and invalidateAll sets bit 2. executeBindings copies the model's click, refresh and load-more
 * listeners onto the refresh container when either bit is set, and sets the header title only on a
 * full invalidate. Nothing here is observed, so changes inside the model after it is set reach the
 * views only if the model is set again or the binding is invalidated.
 */
package com.mivator.main.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.mivator.dianping.viewmodel.MyFavoriteViewModel;
import com.mivator.main.BR;
import com.mivator.main.R;
import com.mivator.widget.base.HeaderTitleLayout;
import com.mivator.widget.refresh.XyRefresh;

public class ActivityMyFavoriteLayoutBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Only the RecyclerView is found by id, in slot 3; the root, header and refresh container
        // take slots 0 to 2 from their tags.
        sViewsWithIds.put(R.id.can_content_view , 3);
    }
    // views
    public final RecyclerView recyclerView;
    public final XyRefresh refreshLayout;
    public final HeaderTitleLayout headerTitle;
    // variables
    private MyFavoriteViewModel listHandler;

    private long mDirtyFlags = -1L;
    private final LinearLayout rootLayout;

    public ActivityMyFavoriteLayoutBinding(DataBindingComponent bindingComponent, View root) {
        // Zero observed slots: no field is ever registered, and onFieldChange always returns
        // false.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.recyclerView = (RecyclerView) bindings[3];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.refreshLayout = (XyRefresh) bindings[2];
        this.refreshLayout.setTag(null);
        this.headerTitle = (HeaderTitleLayout) bindings[1];
        this.headerTitle.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch(variableId) {
            // The model is accepted under the BR.viewModel id even though it is stored in
            // listHandler.
            case BR.viewModel :
                setListHandler((MyFavoriteViewModel) variable);
                return true;
        }
        return false;
    }

    public static ActivityMyFavoriteLayoutBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/activity_my_favorite_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityMyFavoriteLayoutBinding(bindingComponent, view);

    }

    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public void setListHandler(MyFavoriteViewModel listHandler) {
        this.listHandler = listHandler;
        synchronized (this) {
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MyFavoriteViewModel listHandler = this.listHandler;
        View.OnClickListener listHandlerGoExperience = null;
        com.canyinghao.canrefresh.CanRefreshLayout.OnRefreshListener listHandlerRefresh = null;
        com.canyinghao.canrefresh.CanRefreshLayout.OnLoadMoreListener listHandlerLoadMore = null;
        // 0x3 means either a new model or a full invalidate; with a null model all three listeners
        // stay null.
        if ((dirtyFlags & 0x3L) != 0) {
            if (listHandler != null) {
                listHandlerGoExperience = listHandler.clickListener;
                listHandlerRefresh = listHandler.refreshListener;
                listHandlerLoadMore = listHandler.loadMoreListener;
            }
        }
        // Applies all three listeners, which clears any previous ones when the model is null.
        if ((dirtyFlags & 0x3L) != 0) {
            this.refreshLayout.setGoExperienceListener(listHandlerGoExperience);
            this.refreshLayout.setOnLoadMoreListener(listHandlerLoadMore);
            this.refreshLayout.setOnRefreshListener(listHandlerRefresh);
        }
        // Bit 2 comes only from invalidateAll, so the title is set on the first pass and after any
        // later full invalidate.
        if ((dirtyFlags & 0x2L) != 0) {
            this.headerTitle.setMiddleText(this.headerTitle.getResources().getString(R.string.myself_favorite));
        }
    }

}
