/*
 * Binds the activity_find_double layout: a search title bar above a pull-to-refresh list. The
 * list's users and item layout come from a FriendUserViewModel, and its refresh, load-more and
 * click listeners come from a FindDoublePresenter. Setters and list changes set dirty bits and
 * request a rebind. executeBindings takes and clears the bits and reapplies the adapter, the
 * listeners, or both. The user list is watched in observer slot 0, so any change to it triggers a
 * new adapter pass.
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

import com.mivator.friend.presenter.FindDoublePresenter;
import com.mivator.friend.viewmodel.FriendUserViewModel;
import com.mivator.login.model.entity.User;
import com.mivator.main.BR;
import com.mivator.main.R;
import com.mivator.widget.base.SearchTitlebar;
import com.mivator.widget.refresh.XyRefresh;
import main.mmwork.com.mmworklib.bindingcollectionadapter.BindingCollectionAdapters;
import main.mmwork.com.mmworklib.bindingcollectionadapter.ItemBinding;

/**
 * Data binding for the activity_find_double layout.
 */
public class FindDoubleBinding  extends ViewDataBinding {


    private  static  final  ViewDataBinding.IncludedLayouts sIncludes = null;
    private  static  final SparseIntArray sViewsWithIds = new SparseIntArray();


    public final ListView listView;
    private  final RelativeLayout root;
    public final XyRefresh refreshLayout;
    public  final SearchTitlebar searchTitlebar;
    /**
     * Bits: 0x1 means the list contents changed, 0x2 the model was set, 0x4 the presenter was set,
     * and 0x8 everything was invalidated. The field starts at -1, but the constructor's call to
     * invalidateAll replaces that with 0x8.
     */
    private long dirtyFlags=-1L;
    private FriendUserViewModel itemsHolder;
    private FindDoublePresenter viewModel;

    static {
        sViewsWithIds.put(R.id.search_titlebar,3);
    }

    public FindDoubleBinding(DataBindingComponent bindingComponent, View root) {
        // There is one observer slot, and it is used for the user list.
        super(bindingComponent, root, 1);
        // Slots: the root is 0, the refresh layout 1, the list 2 and the search bar 3. Only the
        // search bar is looked up by id, and the tags of the other three are cleared once they are
        // mapped.
        final  Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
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
            case BR.model :
                setItemsHolder((FriendUserViewModel) variable);
                return true;
            case BR.listener :
                setViewModel((FindDoublePresenter) variable);
                return true;
        }
        return false;
    }



    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItems((ObservableList<User>) object, fieldId);
        }
        return false;
    }
    /**
     * Any change reported for the observed list sets bit 0x1. Other field ids are ignored and
     * return false.
     */
    private boolean onChangeItems(ObservableList<User> Items, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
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
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.mivator.friend.viewmodel.FriendUserViewModel itemsHolder = this.itemsHolder;
        ObservableList itemsHolderItems = null;
        com.mivator.friend.presenter.FindDoublePresenter viewModel = this.viewModel;
        com.canyinghao.canrefresh.CanRefreshLayout.OnRefreshListener viewModelRefreshListener = null;
        com.canyinghao.canrefresh.CanRefreshLayout.OnLoadMoreListener viewModelLoadMoreListener = null;
        AdapterView.OnItemClickListener viewModelItemClickListener = null;
        ItemBinding itemsHolderItemBinding = null;

        // 0xb means the list changed, the model was set or everything was invalidated. A null
        // holder leaves the items and item binding null, and registering null in slot 0 stops
        // watching the previous list.
        if ((dirtyFlags & 0xbL) != 0) {
            if (itemsHolder != null) {
                itemsHolderItems = itemsHolder.users;
                itemsHolderItemBinding = itemsHolder.itemBinding;
            }
            updateRegistration(0, itemsHolderItems);
        }
        // 0xc means the presenter was set or everything was invalidated. With a null presenter the
        // listeners stay null and are written as null below, which clears the old ones.
        if ((dirtyFlags & 0xcL) != 0 && viewModel != null) {
            viewModelRefreshListener = viewModel.refreshListener;
            viewModelLoadMoreListener = viewModel.loadMoreListener;
            viewModelItemClickListener = viewModel.itemClickListener;
        }

        if((dirtyFlags & 0xcL) != 0) {
            listView.setOnItemClickListener(viewModelItemClickListener);
            refreshLayout.setOnLoadMoreListener(viewModelLoadMoreListener);
            refreshLayout.setOnRefreshListener(viewModelRefreshListener);
        }

        // Example: setItemsHolder sets 0x2, and 0x2 & 0xb is nonzero, so the adapter is rebuilt.
        // The listener block, masked with 0xc, is skipped.
        if ((dirtyFlags & 0xbL) != 0) {
            BindingCollectionAdapters.setAdapter(listView, itemsHolderItemBinding, itemsHolderItems);
        }

    }


    /**
     * Stores the presenter and sets bit 0x4, so only the listener block runs on the next pass. The
     * change is announced under the listener property.
     */
    public void setViewModel( FindDoublePresenter ViewModel) {

        this.viewModel = ViewModel;
        synchronized(this) {
            this.dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }



    /**
     * Stores the list model under the model property and sets bit 0x2. On the next pass the list
     * is registered again and its adapter reapplied.
     */
    public void setItemsHolder( FriendUserViewModel ItemsHolder) {

        this.itemsHolder = ItemsHolder;
        synchronized(this) {
            this.dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    public static FindDoubleBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects any view whose tag differs from this layout's tag, including null, with a
        // RuntimeException.
        if (!"layout/activity_find_double_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FindDoubleBinding(bindingComponent, view);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0;
        }
    }

    public void invalidateAll() {
        synchronized(this) {
            // 0x8 is part of both masks, so a single pass reapplies the adapter and all three
            // listeners.
            this.dirtyFlags = 0x8L;
        }
        requestRebind();
    }
}
