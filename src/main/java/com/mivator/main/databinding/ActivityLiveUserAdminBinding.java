/*
 * Binds the live user admin screen: a header showing how many admins are listed out of a fixed
 * five, and a refreshable list of users. The presenter supplies the refresh and load-more
 * handlers. The AdminListViewModel supplies the item binding and an observable user list. Each
 * setter sets its own dirty bit and requests a rebind. executeBindings registers the list in
 * observable slot 0, so a list change notification sets bit 0x1 and re-runs the adapter and header
 * updates.
 */
package com.mivator.main.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableList;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.mivator.live.entity.UserCardEntity;
import com.mivator.liveuseradmin.presenter.AdminPresenter;
import com.mivator.liveuseradmin.viewmodel.AdminListViewModel;
import com.mivator.main.BR;
import com.mivator.main.R;
import com.mivator.widget.base.HeaderTitleLayout;
import com.mivator.widget.refresh.XyRefresh;

import main.mmwork.com.mmworklib.bindingcollectionadapter.BindingCollectionAdapters;
import main.mmwork.com.mmworklib.bindingcollectionadapter.ItemBinding;

public class ActivityLiveUserAdminBinding extends ViewDataBinding {

    public final HeaderTitleLayout headerTitle;

    public final ListView listView;

    /**
     * Bits: 0x1 user list changed, 0x2 presenter set, 0x4 view model set, 0x8 full invalidate;
     * starts with every bit set.
     */
    private long mDirtyFlags = -1;

    public final XyRefresh refreshLayout;

    private static final IncludedLayouts sIncludes = null;

    private static final android.util.SparseIntArray sViewsWithIds = null;

    private AdminListViewModel viewModel;

    // views
    private final android.widget.LinearLayout rootLayout;
    // variables
    private AdminPresenter presenter;

    public ActivityLiveUserAdminBinding(DataBindingComponent bindingComponent, View root) {
        super( bindingComponent, root, 1);
        // Four slots: the root, header, refresh layout and list, all matched by binding tag
        // because sViewsWithIds is null.
        final Object[] bindings = mapBindings(bindingComponent, root, 4,
                sIncludes, sViewsWithIds);
        this.headerTitle = (com.mivator.widget.base.HeaderTitleLayout) bindings[1];
        this.headerTitle.setTag(null);
        this.listView = (android.widget.ListView) bindings[3];
        this.listView.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.refreshLayout = (com.mivator.widget.refresh.XyRefresh) bindings[2];
        this.refreshLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static ActivityLiveUserAdminBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/activity_live_user_admin_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityLiveUserAdminBinding(bindingComponent, view);
    }

    /**
     * A list change handled here arrives as BR._all and sets 0x1, so both the adapter and the
     * count text are rebuilt.
     */
    private boolean onChangeUserList(ObservableList<UserCardEntity> userList, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }


    public void setPresenter(AdminPresenter Presenter) {
        this.presenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }
    public void setViewModel(AdminListViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.modelView);
        super.requestRebind();
    }


    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch(variableId) {
            case BR.listener :
                setPresenter((AdminPresenter) variable);
                break;
            case BR.modelView :
                setViewModel((AdminListViewModel) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.canyinghao.canrefresh.CanRefreshLayout.OnRefreshListener localPresenterRefreshListener = null;
        AdminPresenter localPresenter = this.presenter;
        AdminListViewModel localViewModel = this.viewModel;
        ItemBinding localViewModelItemBinding = null;
        int localDefaultSize = 0;
        ObservableList viewModelUserList = null;
        com.canyinghao.canrefresh.CanRefreshLayout.OnLoadMoreListener localPresenterLoadMoreListener = null;
        // 0xa means presenter set or full invalidate; with a null presenter both listeners stay
        // null.
        if ((dirtyFlags & 0xaL) != 0 && localPresenter != null) {
            localPresenterRefreshListener = localPresenter.refreshListener;
            localPresenterLoadMoreListener = localPresenter.loadMoreListener;
        }
        java.lang.String localViewModelUsersSizeText;
        // 0xd covers list change, view model set and invalidate, which are the inputs to both the
        // adapter and the count text.
        if ((dirtyFlags & 0xdL) != 0) {
            if (localViewModel != null) {
                localViewModelItemBinding = localViewModel.itemBinding;
                viewModelUserList = localViewModel.users;
            }
            // Registers the current list in slot 0 and drops any earlier list, so only the view
            // model's present list triggers rebinds.
            updateRegistration(0, viewModelUserList);
            // A null view model or list counts as 0; for example, 3 users fills admin_list_percent
            // with 3 and 5.
            int localViewModelUsersSize = viewModelUserList != null ? viewModelUserList.size() : localDefaultSize;
            // current admin count out of 5
            localViewModelUsersSizeText = java.lang.String.format(this.headerTitle.getResources().getString(R.string.admin_list_percent),
                    localViewModelUsersSize,
                    5);
        } else {
            localViewModelUsersSizeText = null;
        }
        // The adapter and header are updated together, under the same mask that computed their
        // inputs.
        if ((dirtyFlags & 0xdL) != 0) {
            BindingCollectionAdapters.setAdapter(this.listView,
                    localViewModelItemBinding, viewModelUserList);
            this.headerTitle.setMiddleText(localViewModelUsersSizeText);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            this.refreshLayout.setOnLoadMoreListener(localPresenterLoadMoreListener);
            this.refreshLayout.setOnRefreshListener(localPresenterRefreshListener);
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            // Only 0x8 is needed, since both masks in executeBindings include it.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the user list; any other slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeUserList((ObservableList<UserCardEntity>) object, fieldId);
        }
        return false;
    }
}
