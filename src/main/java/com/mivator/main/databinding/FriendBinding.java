/*
 * Binds the friends screen to a FriendUserListViewModel for its list items and a
 * DoubleFollowPresenter for its refresh, load-more and item-click listeners. The header shows the
 * logged-in user's mutual-follow count. Setters and observable callbacks record bits in dirtyFlags
 * and request a rebind. executeBindings snapshots and clears those bits and updates only the views
 * tied to them. The bits are 1 user, 2 counter, 4 list, 8 model, 16 presenter, 32 beFollowed
 * change and 64 full refresh, always changed under the instance lock.
 */
package com.mivator.main.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.mivator.friend.presenter.DoubleFollowPresenter;
import com.mivator.friend.viewmodel.FriendUserListViewModel;
import com.mivator.login.model.entity.User;
import com.mivator.login.model.entity.UserCounter;
import com.mivator.main.BR;
import com.mivator.main.R;
import com.mivator.widget.base.HeaderTitleLayout;
import com.mivator.widget.refresh.XyRefresh;
import main.mmwork.com.mmworklib.bindingcollectionadapter.BindingCollectionAdapters;
import main.mmwork.com.mmworklib.bindingcollectionadapter.ItemBinding;

public class FriendBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // With no id-only views, mapBindings fills every slot from binding tags alone.
        sViewsWithIds = null;
    }

    public final ListView friendList;
    public final XyRefresh refreshLayout;
    public final HeaderTitleLayout headerTitle;
    private final RelativeLayout rootLayout;
    public final RelativeLayout emptyLayout;
    private FriendUserListViewModel viewModel;
    private DoubleFollowPresenter presenter;
    private long dirtyFlags;

    public FriendBinding(DataBindingComponent bindingComponent, View root) {
        // Reserves three listener slots: 0 User, 1 UserCounter and 2 the model's user list.
        super(bindingComponent, root, 3);
        dirtyFlags = -1;
        // The 5 slots are the root, header, empty layout, refresh layout and list, in that order
        // from 0 to 4.
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);

        friendList = (ListView) bindings[4];
        friendList.setTag(null);
        rootLayout = (RelativeLayout) bindings[0];
        rootLayout.setTag(null);
        refreshLayout = (XyRefresh) bindings[3];
        refreshLayout.setTag(null);
        emptyLayout = (RelativeLayout) bindings[2];
        emptyLayout.setTag(null);
        headerTitle = (HeaderTitleLayout) bindings[1];
        headerTitle.setTag(null);
        setRootTag(root);
        // Overwrites the -1 with bit 64, so the first pass fills the adapter, listeners and
        // header.
        invalidateAll();
    }

    public static FriendBinding bind(View view, DataBindingComponent bindingComponent) {
        // A root without this exact tag throws, so a wrong layout fails before any cast.
        if (!"layout/activity_friend_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FriendBinding(bindingComponent, view);
    }

    /**
     * Handles slot 2. A list change sets bit 4, and mask 76 then resets the adapter with the list.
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
     * A whole-User change sets bit 1, and a counter property change sets bit 2, which reaches mask
     * 98 and the header text.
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
     * Handles slot 1. A whole-object change sets bit 2 and a beFollowed change sets bit 32; either
     * one re-reads bifollowcount through mask 98. Any other property id returns false.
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
            case BR.beFollowed:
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
            // Only model and listener are accepted. A wrong type throws ClassCastException, and
            // any other id returns false.
            case BR.model:
                setViewModel((FriendUserListViewModel) value);
                break;
            case BR.listener:
                setPresenter((DoubleFollowPresenter) value);
                break;
            default:
                result = false;
                break;
        }
        return result;
    }

    /**
     * Bit 8 reaches only mask 76, so replacing the model touches just the adapter and the list
     * registration.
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
     * Bit 16 reaches only mask 80, so replacing the presenter only rewires the listeners. A null
     * presenter clears them.
     */
    public void setPresenter(DoubleFollowPresenter Presenter) {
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
        int userCounterBifollowcount = 0;
        ItemBinding viewModelItemBinding = null;
        UserCounter viewModelUserGetCounter = null;
        com.canyinghao.canrefresh.CanRefreshLayout.OnRefreshListener presenterRefreshListener = null;
        FriendUserListViewModel viewModel = this.viewModel;
        com.canyinghao.canrefresh.CanRefreshLayout.OnLoadMoreListener presenterLoadMoreListener = null;
        DoubleFollowPresenter presenter = this.presenter;
        android.widget.AdapterView.OnItemClickListener presenterItemClickListener = null;
        android.databinding.ObservableArrayList viewModelUsers = null;
        // Mask 76 is 64|8|4. When the model is null, the adapter receives null for both the item
        // binding and the list.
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
        // Mask 98 is 64|32|2. The counter is fetched from the LoginRepository singleton's current
        // user on every such pass, and slot 1 is re-pointed at it.
        if ((dirtyFlags & 98) != 0) {
            viewModelUserGetCounter = com.mivator.login.repository.LoginRepository.getInstance().getUser().getCounter();
            updateRegistration(1, viewModelUserGetCounter);
            if (viewModelUserGetCounter != null) {
                // A null counter gives 0. Example: a bifollowcount of 5 fills R.string.friends_num
                // with 5.
                userCounterBifollowcount = viewModelUserGetCounter.getBifollowcount();
            }
            viewModelUserFindperopleFriendNum = String.format(
                    headerTitle.getResources().getString(R.string.friends_num),
                    userCounterBifollowcount);
        }
        // Mask 80 is 64|16. All three listeners are set together from the same presenter.
        if ((dirtyFlags & 80) != 0) {
            this.friendList.setOnItemClickListener(presenterItemClickListener);
            this.refreshLayout.setOnLoadMoreListener(presenterLoadMoreListener);
            this.refreshLayout.setOnRefreshListener(presenterRefreshListener);
        }
        // The item binding and the list come from the same model, so the rows match their layout.
        if ((dirtyFlags & 76) != 0) {
            BindingCollectionAdapters.setAdapter(
                    this.friendList,
                    viewModelItemBinding,
                    viewModelUsers);
        }
        if ((dirtyFlags & 98) != 0) {
            headerTitle.setMiddleText(viewModelUserFindperopleFriendNum);
        }
    }

    /**
     * Bit 64 alone satisfies masks 76, 80 and 98.
     */
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 64;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true while any recorded change is still waiting for executeBindings.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
}
