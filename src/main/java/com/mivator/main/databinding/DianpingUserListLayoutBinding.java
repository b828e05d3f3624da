/*
 * Binds the Dianping user list screen: a header title showing a count, a RecyclerView fed by the
 * view model's users and item binding, and a refresh layout whose listener comes from a
 * DianPingExpersLoader. setPresenter and setViewModel store their objects and OR a bit into
 * mDirtyFlags. The view model's ObservableInt count is observed in registration slot 0 and marks
 * its own bit when it changes. executeBindings snapshots the bits and uses masks to reread and
 * rebind only the views whose inputs changed; the layout manager is installed only on a full
 * invalidate.
 */
package com.mivator.main.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.mivator.dianping.presenter.DianPingExpersLoader;
import com.mivator.dianping.viewmodel.DianpingUsersViewModel;
import com.mivator.main.BR;
import com.mivator.main.R;
import com.mivator.widget.base.HeaderTitleLayout;
import com.mivator.widget.refresh.XyRefresh;
import main.mmwork.com.mmworklib.bindingcollectionadapter.BindingCollectionAdapters;
import main.mmwork.com.mmworklib.bindingcollectionadapter.ItemBinding;
import main.mmwork.com.mmworklib.bindingcollectionadapter.LayoutManagers;
import main.mmwork.com.mmworklib.bindingcollectionadapter.RecyclerViewBindings;

import java.util.List;

public class DianpingUserListLayoutBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    public final RecyclerView recyclerView;
    public final XyRefresh refreshLayout;
    public final HeaderTitleLayout headerTitleLayout;
    private final RelativeLayout rootLayout;
    /**
     * Bit 1 means the count changed, bit 2 the presenter was set, bit 4 the view model was set,
     * and bit 8 a full invalidate. The constructor's invalidateAll replaces the initial all-ones
     * value with 0x8.
     */
    private long mDirtyFlags = -1L;
    private DianPingExpersLoader mPresenter;
    private DianpingUsersViewModel mViewModel;

    public DianpingUserListLayoutBinding(DataBindingComponent bindingComponent, View root) {
        // One observable slot, used for the count.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes,
            sViewsWithIds);
        this.recyclerView = (RecyclerView) bindings[3];
        // Each bound view is found through its layout tag, so that tag is cleared once the view is
        // found.
        this.recyclerView.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.refreshLayout = (XyRefresh) bindings[2];
        this.refreshLayout.setTag(null);
        this.headerTitleLayout = (HeaderTitleLayout) bindings[1];
        this.headerTitleLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static DianpingUserListLayoutBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/dianping_user_list_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DianpingUserListLayoutBinding(bindingComponent, view);
    }

    /**
     * Only BR._all is handled. It marks bit 1, which is inside the 0xd mask, so the header text is
     * reformatted without touching the adapter.
     */
    private boolean onChangeViewModelCount(ObservableInt ViewModelCount, int fieldId) {
        switch (fieldId) {
            case BR._all:
                synchronized (this) {
                    mDirtyFlags |= 1L;
                }
                return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            // The layout variable listener feeds setPresenter and viewmodel feeds setViewModel;
            // any other id returns false.
            case BR.listener:
                setPresenter((DianPingExpersLoader) variable);
                break;
            case BR.viewmodel:
                setViewModel((DianpingUsersViewModel) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setPresenter(DianPingExpersLoader Presenter) {
        // The presenter is not observed; only replacing it through this setter updates the refresh
        // listener.
        this.mPresenter = Presenter;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }

    public void setViewModel(DianpingUsersViewModel ViewModel) {
        // The view model is not observed either. Setting a new one marks bit 4, which drives the
        // adapter, the count registration and the title.
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(BR.viewmodel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelCount((ObservableInt) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        String headerTitleText = null;
        ItemBinding viewModelItemBinding = null;
        List viewModelUsers = null;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // presenter
        DianPingExpersLoader Presenter = mPresenter;
        // viewModel
        DianpingUsersViewModel ViewModel = mViewModel;
        // presenter.loadMoreListener
        CanRefreshLayout.OnRefreshListener PresenterLoadMoreListener = null;
        // viewModel != null
        boolean ViewModelJavaLangObjectNull = false;
        // viewModel.count
        ObservableInt ViewModelCount = null;
        // viewModel.count != null
        boolean ViewModelCountJavaLangObjectNull = false;
        // viewModel.count.get()
        int ViewModelCountInt0 = 0;


        // 0xa means the presenter was replaced or a full invalidate ran. With no presenter the
        // listener stays null, so the refresh layout's listener is cleared.
        if ((dirtyFlags & 0xaL) != 0) {
            if (Presenter != null) {
                // read presenter.loadMoreListener
                PresenterLoadMoreListener = Presenter.loadMoreListener;
            }
        }
        // 0xd means the count changed, the view model was replaced or a full invalidate ran; each
        // of these needs the title rebuilt.
        if ((dirtyFlags & 0xdL) != 0) {


            // Users and item binding are reread only when the view model itself may have changed,
            // not when only the count changed.
            if ((dirtyFlags & 0xcL) != 0) {

                if (ViewModel != null) {
                    // read viewModel.users
                    viewModelUsers = ViewModel.users;
                    // read viewModel.itemBinding
                    viewModelItemBinding = ViewModel.itemBinding;
                }
            }

            ViewModelJavaLangObjectNull = (ViewModel) != (null);
            if (ViewModelJavaLangObjectNull) {


                ViewModelCount = ViewModel.getCount();
            }

            // Keeps slot 0 on the current count object. The observer moves when a new view model
            // carries a different ObservableInt, and is dropped when there is none.
            updateRegistration(0, ViewModelCount);


            ViewModelCountJavaLangObjectNull = (ViewModelCount) != (null);
            if (ViewModelCountJavaLangObjectNull) {


                ViewModelCountInt0 = ViewModelCount.get();
            }


            // read String.format(headerTitleLayout.getResources().getString(R.string.title_dianping_user_list), viewModel.count != null ? viewModel.count.get() : 0)
            headerTitleText = String.format(headerTitleLayout.getResources().getString(R.string.title_dianping_user_list), ViewModelCountInt0);
        }
        // 0x8 is set only by invalidateAll, so a new linear layout manager is installed on a full
        // invalidate, not on each data change.
        if ((dirtyFlags & 0x8L) != 0) {

            RecyclerViewBindings.setLayoutManager(this.recyclerView,
                LayoutManagers.linear());
        }
        // Uses the same 0xc mask as the reads above, so both values passed here are current; a
        // null view model passes nulls.
        if ((dirtyFlags & 0xcL) != 0) {

            RecyclerViewBindings.setAdapter(this.recyclerView,
                viewModelItemBinding,
                viewModelUsers);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            this.refreshLayout.setOnRefreshListener(PresenterLoadMoreListener);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            this.headerTitleLayout.setMiddleText(headerTitleText);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

}
