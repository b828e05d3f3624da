/*
 * Binds the follow-list screen. A FriendUserListViewModel supplies the list adapter's items, a
 * FollowListPresenter supplies the refresh, load-more and item-click listeners, and the header
 * shows the logged-in user's follow count. The setters and observable callbacks only OR bits into
 * dirtyFlags and request a rebind. executeBindings then snapshots the bits and updates just the
 * views whose inputs changed. The bits are 1 user, 2 counter, 4 user list, 8 model, 16 presenter,
 * 32 follow count and 64 full refresh, and all access to them holds the instance lock.
 */
package com.mivator.main.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.mivator.friend.presenter.FollowListPresenter;
import com.mivator.friend.viewmodel.FriendUserListViewModel;
import com.mivator.login.model.entity.User;
import com.mivator.login.model.entity.UserCounter;
import com.mivator.main.BR;
import com.mivator.main.R;
import com.mivator.widget.base.HeaderTitleLayout;
import com.mivator.widget.refresh.XyRefresh;
import main.mmwork.com.mmworklib.bindingcollectionadapter.BindingCollectionAdapters;
import main.mmwork.com.mmworklib.bindingcollectionadapter.ItemBinding;

public class FollowBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // There are no id-only views, so every mapped slot is a bound view.
        sViewsWithIds = null;
    }

    public final ListView followList;
    public final XyRefresh refreshLayout;
    public final HeaderTitleLayout headerTitle;
    private final RelativeLayout rootLayout;
    public final RelativeLayout emptyLayout;
    private FriendUserListViewModel viewModel;
    private FollowListPresenter presenter;
    private long dirtyFlags;

    public FollowBinding(DataBindingComponent bindingComponent, View root) {
        // Reserves three observable listener slots: 0 for a User, 1 for the UserCounter read in
        // executeBindings, and 2 for the model's user list.
        super(bindingComponent, root, 3);
        dirtyFlags = -1;
        // Uses 5 slots: root at 0, header 1, empty layout 2, refresh layout 3 and list 4.
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);

        followList = (ListView) bindings[4];
        followList.setTag(null);
        rootLayout = (RelativeLayout) bindings[0];
        rootLayout.setTag(null);
        refreshLayout = (XyRefresh) bindings[3];
        refreshLayout.setTag(null);
        emptyLayout = (RelativeLayout) bindings[2];
        emptyLayout.setTag(null);
        headerTitle = (HeaderTitleLayout) bindings[1];
        headerTitle.setTag(null);
        setRootTag(root);
        // Leaves bit 64 set, so the first pass sets the adapter, the listeners and the header
        // text.
        invalidateAll();
    }

    public static FollowBinding bind(View view, DataBindingComponent bindingComponent) {
        // Any tag other than this layout's, including no tag, throws before construction.
        if (!"layout/activity_follow_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FollowBinding(bindingComponent, view);
    }

    /**
     * Handles slot 2. Any change to the list object sets bit 4, which is in mask 76, so the
     * adapter is set again with the current list.
     */
    private boolean onChangeUserList(android.databinding.ObservableArrayList<User> userList, int fieldId) {
        boolean result = false;
        switch (fieldId) {
            case BR._all:
                synchronized (this) {
                    dirtyFlags |= 4;
                }
                result = true;
                break;
        }
        return result;
    }

    /**
     * Handles slot 0. A whole-User change sets bit 1, and a change to its counter property sets
     * bit 2, which lies in mask 98 and re-reads the header count.
     */
    private boolean onChangeUser(User user, int fieldId) {
        boolean result = false;
        switch (fieldId) {
            case BR._all:
                synchronized (this) {
                    dirtyFlags |= 1;
                }
                result = true;
                break;
            case BR.counter:
                synchronized (this) {
                    dirtyFlags |= 2;
                }
                result = true;
                break;
        }
        return result;
    }

    /**
     * Handles slot 1. A whole-object change sets bit 2 and a followcount change sets bit 32; both
     * are in mask 98, so the header is reformatted. Any other property returns false and causes no
     * pass.
     */
    private boolean onChangeUserCounter(UserCounter userCounter, int fieldId) {
        boolean result = false;
        switch (fieldId) {
            case BR._all:
                synchronized (this) {
                    dirtyFlags |= 2;
                }
                result = true;
                break;
            case BR.followcount:
                synchronized (this) {
                    dirtyFlags |= 32;
                }
                result = true;
                break;
        }
        return result;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        boolean result = true;
        switch (variableId) {
            // model and listener are the only variables. A value of the wrong type throws
            // ClassCastException, and any other id returns false.
            case BR.model:
                setViewModel((FriendUserListViewModel) value);
                break;
            case BR.listener:
                setPresenter((FollowListPresenter) value);
                break;
            default:
                result = false;
                break;
        }
        return result;
    }

    /**
     * Bit 8 lies only in mask 76, so a new model resets the adapter and the list registration but
     * leaves the listeners and the header alone.
     */
    public void setViewModel(FriendUserListViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 8;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    /**
     * Bit 16 lies only in mask 80, so a new presenter rewires the three listeners and nothing
     * else.
     */
    public void setPresenter(FollowListPresenter Presenter) {
        this.presenter = Presenter;
        synchronized (this) {
            dirtyFlags |= 16;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeUser((User) object, fieldId);
            case 1:
                return onChangeUserCounter((UserCounter) object, fieldId);
            case 2:
                return onChangeUserList((android.databinding.ObservableArrayList) object, fieldId);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String viewModelUserFindperopleFriendNum = null;
        int userCounterFollowcount = 0;
        ItemBinding viewModelItemBinding = null;
        UserCounter viewModelUserGetCounter = null;
        com.canyinghao.canrefresh.CanRefreshLayout.OnRefreshListener presenterRefreshListener = null;
        FriendUserListViewModel viewModel = this.viewModel;
        com.canyinghao.canrefresh.CanRefreshLayout.OnLoadMoreListener presenterLoadMoreListener = null;
        FollowListPresenter presenter = this.presenter;
        android.widget.AdapterView.OnItemClickListener presenterItemClickListener = null;
        android.databinding.ObservableArrayList viewModelUsers = null;
        // Mask 76 is 64|8|4: full refresh, model replaced or list changed. With no model, both the
        // item binding and the list stay null and slot 2 is pointed at null.
        if ((dirtyFlags & 76) != 0) {
            if (viewModel != null) {
                viewModelItemBinding = viewModel.itemBinding;
                viewModelUsers = viewModel.users;
            }
            updateRegistration(2, viewModelUsers);
        }
        if ((dirtyFlags & 80) != 0) {
            if (presenter != null) {
                presenterRefreshListener = presenter.refreshListener;
                presenterLoadMoreListener = presenter.loadMoreListener;
                presenterItemClickListener = presenter.itemClickListener;
            }
        }
        // Mask 98 is 64|32|2. The counter comes from the user held by the LoginRepository
        // singleton, not from the model, so the header updates even when no model is set.
        if ((dirtyFlags & 98) != 0) {
            viewModelUserGetCounter = com.mivator.login.repository.LoginRepository.getInstance().getUser().getCounter();
            updateRegistration(1, viewModelUserGetCounter);
            if (viewModelUserGetCounter != null) {
                // A missing counter leaves the count at 0. Example: a followcount of 12 formats
                // R.string.follow_num with 12 as its argument.
                userCounterFollowcount = viewModelUserGetCounter.getFollowcount();
            }
            viewModelUserFindperopleFriendNum = String.format(
                    headerTitle.getResources().getString(R.string.follow_num),
                    userCounterFollowcount);
        }
        // When the presenter is null, each listener value here is null, which clears the listeners
        // on the list and the refresh layout.
        if ((dirtyFlags & 80) != 0) {
            this.followList.setOnItemClickListener(presenterItemClickListener);
            this.refreshLayout.setOnLoadMoreListener(presenterLoadMoreListener);
            this.refreshLayout.setOnRefreshListener(presenterRefreshListener);
        }
        // Hands the adapter helper the item binding and the list from the same model, so rows and
        // their layout always come from one model.
        if ((dirtyFlags & 76) != 0) {
            BindingCollectionAdapters.setAdapter(
                    this.followList,
                    viewModelItemBinding,
                    viewModelUsers);
        }
        if ((dirtyFlags & 98) != 0) {
            headerTitle.setMiddleText(viewModelUserFindperopleFriendNum);
        }
    }

    /**
     * Bit 64 alone reaches all three masks, so assigning it refreshes every view.
     */
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 64;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
}
