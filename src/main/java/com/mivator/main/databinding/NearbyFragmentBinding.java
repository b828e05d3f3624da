/*
 * Binds the nearby-users list and its refresh layout to a NearbyPresenter and a
 * NearbyUsersViewModel. Each setter marks its own dirty bit and requests a rebind. The view
 * model's user list is observed as local field 0, so a change to that list sets bit 0x1.
 * executeBindings rebinds the adapter for list or view-model changes, and the refresh listeners
 * for presenter changes. A full invalidate does both.
 */
package com.mivator.main.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableList;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.mivator.attention.handler.NearbyPresenter;
import com.mivator.attention.viewmodel.NearbyUsersViewModel;
import com.mivator.login.model.entity.User;
import com.mivator.main.BR;
import com.mivator.main.R;
import com.mivator.widget.refresh.XyRefresh;
import main.mmwork.com.mmworklib.bindingcollectionadapter.BindingCollectionAdapters;
import main.mmwork.com.mmworklib.bindingcollectionadapter.ItemBinding;

public class NearbyFragmentBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Null, because both views are found by binding tag and none by id.
     */
    private static final SparseIntArray sViewsWithIds = null;

    public final ListView listView;
    public final XyRefresh refreshLayout;

    private NearbyPresenter presenter;
    private NearbyUsersViewModel viewModel;
    /**
     * Dirty bits: 0x1 is the list's contents, 0x2 the presenter, 0x4 the view model and 0x8 a full
     * invalidate.
     */
    private long dirtyFlags0 = -1;

    public NearbyFragmentBinding(DataBindingComponent bindingComponent, View root) {
        // Reserves one observable local field slot, used for the user list at index 0.
        super(bindingComponent, root, 1);
        final Object[] bindings0 = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.listView = (ListView) bindings0[1];
        this.listView.setTag(null);
        this.refreshLayout = (XyRefresh) bindings0[0];
        this.refreshLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    public static NearbyFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static NearbyFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (NearbyFragmentBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_nearby, root, attachToRoot, bindingComponent);
    }
    public static NearbyFragmentBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/fragment_nearby_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new NearbyFragmentBinding(bindingComponent, view);
    }
    /**
     * Marks bit 0x1 and returns true only for BR._all. Any other field id leaves the binding
     * unchanged.
     */
    private boolean onChangeList(ObservableList<User> list, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                    dirtyFlags0 |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    public void setPresenter(NearbyPresenter Presenter) {
        this.presenter = Presenter;
        synchronized(this) {
            dirtyFlags0 |= 0x2L;
        }
        // The presenter is published under BR.listener, and the view model under BR.modelView.
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }
    public void setViewModel(NearbyUsersViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            dirtyFlags0 |= 0x4L;
        }
        notifyPropertyChanged(BR.modelView);
        super.requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch(variableId) {
            case BR.listener:
                setPresenter((NearbyPresenter) variable);
                break;
            case BR.modelView:
                setViewModel((NearbyUsersViewModel) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Only slot 0 is registered, so any other localFieldId returns false.
                return onChangeList((ObservableList<User>) object, fieldId);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags0;
            // Bits are copied and cleared under the lock so that setter calls made during this
            // pass are kept for the next one.
            this.dirtyFlags0 = 0;
        }
        com.canyinghao.canrefresh.CanRefreshLayout.OnRefreshListener PresenterRefreshNica = null;
        com.mivator.attention.handler.NearbyPresenter Presenter = this.presenter;
        com.canyinghao.canrefresh.CanRefreshLayout.OnLoadMoreListener PresenterLoadMoreListenerNica = null;
        com.mivator.attention.viewmodel.NearbyUsersViewModel ViewModel = this.viewModel;
        ItemBinding<User> itemBinding = null;
        ObservableList<User> list = null;

        // 0xa is 0x2 and 0x8 combined, so presenter changes and full invalidates reach this block.
        // A null presenter leaves both locals null.
        if (((dirtyFlags & 0xaL) != 0) && (Presenter != null)) {

                PresenterLoadMoreListenerNica = Presenter.refreshListener;
                PresenterRefreshNica = Presenter.loadMoreListener;
        }
        // 0xd is 0x1, 0x4 and 0x8 combined. For example, after the list changes only (0x1), the
        // adapter is rebound but the refresh listeners are not touched.
        if ((dirtyFlags & 0xdL) != 0) {

                if (ViewModel != null) {

                    // read ViewModel.list
                    list = ViewModel.users;
                    // read ViewModel.itemBinding
                    itemBinding = ViewModel.itemBinding;
                }
            // Registering null drops the old list's observer when the view model or its users list
            // is gone.
            updateRegistration(0, list);
            BindingCollectionAdapters.setAdapter(this.listView, itemBinding, list);
        }
        // Uses the same 0xa mask as the read above, so the listeners are replaced, or cleared when
        // null, exactly when they were re-read.
        if ((dirtyFlags & 0xaL) != 0) {

            this.refreshLayout.setOnLoadMoreListener(PresenterLoadMoreListenerNica);
            this.refreshLayout.setOnRefreshListener(PresenterRefreshNica);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags0 != 0;
        }
    }
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x8 rather than ORing it, and 0x8 lies in both the 0xa mask and the 0xd
                // mask, so every view is rebound.
                dirtyFlags0 = 0x8L;
        }
        requestRebind();
    }
}
