/*
 * Binds the activity_find_follow layout: a search title bar and a pull-to-refresh list. The list's
 * users and item binding come from a FriendUserViewModel, and its listeners come from a
 * FindFollowPresenter. Setting either variable, or a change to the observed user list, sets a
 * dirty bit and requests a rebind. executeBindings reads and clears the bits, then updates the
 * adapter and the listeners as their masks allow. The user list sits in observer slot 0, so its
 * changes flow back through onFieldChange.
 */
package com.mivator.main.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableList;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.mivator.friend.presenter.FindFollowPresenter;
import com.mivator.friend.viewmodel.FriendUserViewModel;
import com.mivator.login.model.entity.User;
import com.mivator.main.BR;
import com.mivator.main.R;
import com.mivator.widget.base.SearchTitlebar;
import com.mivator.widget.refresh.XyRefresh;
import main.mmwork.com.mmworklib.bindingcollectionadapter.BindingCollectionAdapters;
import main.mmwork.com.mmworklib.bindingcollectionadapter.ItemBinding;

/**
 * Data binding for the activity_find_follow layout.
 */
public class FindFollowBinding extends ViewDataBinding {


    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();


    public final ListView listView;
    private final RelativeLayout root;
    public final XyRefresh refreshLayout;
    public final SearchTitlebar searchTitlebar;
    /**
     * Bits: 0x1 means the list contents changed, 0x2 the holder was set, 0x4 the presenter was
     * set, and 0x8 everything was invalidated. The -1 start value is replaced with 0x8 by
     * invalidateAll in the constructor.
     */
    private long dirtyFlags = -1L;
    private FriendUserViewModel itemsHolder;

    private FindFollowPresenter viewModel;

    static {
        sViewsWithIds.put(R.id.search_titlebar, 3);
    }

    public FindFollowBinding(DataBindingComponent bindingComponent, View root) {
        // One observer slot is reserved, and the user list is registered in it.
        super(bindingComponent, root, 1);
        // Slots: the root is 0, the refresh layout 1, the list 2 and the search bar 3. The search
        // bar is found by id, and the other views have their tags cleared once they are mapped.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.listView = (ListView) bindings[2];
        this.listView.setTag(null);
        this.root = (RelativeLayout) bindings[0];
        this.root.setTag(null);
        this.refreshLayout = (XyRefresh) bindings[1];
        this.refreshLayout.setTag(null);
        this.searchTitlebar = (SearchTitlebar) bindings[3];
        setRootTag(root);
        invalidateAll();
    }


    @Override
    public boolean setVariable(int variableId, Object variable) {


        // 148: view model variable, 130: presenter variable
        switch (variableId) {
            case BR.model:
                setItemsHolder((FriendUserViewModel) variable);
                return true;
            case BR.listener:
                setViewModel((FindFollowPresenter) variable);
                return true;
        }
        return false;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeItems((ObservableList<User>) object, fieldId);
        }
        return false;
    }

    /**
     * A whole-list change report sets bit 0x1 and returns true. Other field ids leave the flags
     * alone and return false.
     */
    private boolean onChangeItems(ObservableList<User> Items, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    this.dirtyFlags |= 0x1L;
                }
                return true;
            }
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
        com.mivator.friend.viewmodel.FriendUserViewModel itemsHolder = this.itemsHolder;

        ObservableList itemsHolderItems = null;
        com.mivator.friend.presenter.FindFollowPresenter viewModel = this.viewModel;
        com.canyinghao.canrefresh.CanRefreshLayout.OnRefreshListener viewModelRefreshListener = null;
        com.canyinghao.canrefresh.CanRefreshLayout.OnLoadMoreListener viewModelLoadMoreListener = null;
        AdapterView.OnItemClickListener viewModelItemClickListener = null;
        ItemBinding itemsHolderItemBinding = null;

        // 0xb means the list changed, the holder was set or everything was invalidated. A null
        // holder yields null items and item binding, and registering null in slot 0 releases the
        // earlier list.
        if ((dirtyFlags & 0xbL) != 0) {
            if (itemsHolder != null) {
                itemsHolderItems = itemsHolder.users;
                itemsHolderItemBinding = itemsHolder.itemBinding;
            }
            updateRegistration(0, itemsHolderItems);
        }
        // 0xc means the presenter was set or everything was invalidated. With no presenter the
        // listeners stay null, and writing them below clears whatever the views held.
        if ((dirtyFlags & 0xcL) != 0 && viewModel != null) {
            viewModelRefreshListener = viewModel.refreshListener;
            viewModelLoadMoreListener = viewModel.loadMoreListener;
            viewModelItemClickListener = viewModel.itemClickListener;

        }

        if ((dirtyFlags & 0xcL) != 0) {
            listView.setOnItemClickListener(viewModelItemClickListener);
            refreshLayout.setOnLoadMoreListener(viewModelLoadMoreListener);
            refreshLayout.setOnRefreshListener(viewModelRefreshListener);
        }

        // Example: setViewModel sets only 0x4, and 0x4 & 0xb is zero, so the adapter is kept and
        // just the listeners are reapplied.
        if ((dirtyFlags & 0xbL) != 0) {
            BindingCollectionAdapters.setAdapter(listView, itemsHolderItemBinding, itemsHolderItems);
        }

    }


    /**
     * Stores the presenter under the listener property and sets bit 0x4 before asking for a
     * rebind.
     */
    public void setViewModel(FindFollowPresenter ViewModel) {

        this.viewModel = ViewModel;
        synchronized (this) {
            this.dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }


    /**
     * Stores the holder, sets bit 0x2 and announces the model property. The next pass then watches
     * the new list and reapplies the adapter.
     */
    public void setItemsHolder(FriendUserViewModel ItemsHolder) {

        this.itemsHolder = ItemsHolder;
        synchronized (this) {
            this.dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    public static FindFollowBinding bind(View view, DataBindingComponent bindingComponent) {
        // Throws a RuntimeException naming the tag it found whenever the view's tag is not this
        // layout's tag, including a null tag.
        if (!"layout/activity_find_follow_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FindFollowBinding(bindingComponent, view);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            // Setting only 0x8 is enough for a full refresh, because both masks in executeBindings
            // include that bit.
            this.dirtyFlags = 0x8L;
        }
        requestRebind();
    }
}
