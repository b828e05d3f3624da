/*
 * Binds the receive-gift ranking layout to two variables. A ReceiveGiftRankViewModel supplies the
 * user list, its item binding and the channel list, and a ReceiveGiftRankPresenter supplies the
 * refresh, load-more and tab-selection listeners. Both ObservableLists are registered as local
 * fields 0 and 1, so a change to either reaches onFieldChange and sets that list's bit.
 * setViewModel sets bit 4, setData sets bit 8 and invalidateAll sets bit 16. executeBindings takes
 * and clears the bits under the lock and updates only the views whose inputs changed.
 */
package com.mivator.main.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableList;
import android.databinding.ViewDataBinding;
import android.support.design.widget.TabLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.mivator.home.rsp.entity.HomeChannelEntity;
import com.mivator.login.model.entity.User;
import com.mivator.main.BR;
import com.mivator.main.R;
import com.mivator.receivegiftrank.presenter.ReceiveGiftRankPresenter;
import com.mivator.receivegiftrank.viewmodel.ReceiveGiftRankViewModel;
import com.mivator.widget.childtab.ListTabHeaderLayout;
import com.mivator.widget.refresh.XyRefresh;
import main.mmwork.com.mmworklib.bindingcollectionadapter.BindingCollectionAdapters;
import main.mmwork.com.mmworklib.bindingcollectionadapter.ItemBinding;

public class FragmentReceivegiftRankBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    private ReceiveGiftRankViewModel mData;
    private ReceiveGiftRankPresenter mPresenter;

    public final ListView lvRank;
    /**
     * -1 marks every bit dirty until invalidateAll, at the end of the constructor, replaces the
     * flags with 16.
     */
    private long mDirtyFlags = -1L;
    private final LinearLayout rootLayout;
    public final XyRefresh refreshLayout;
    public final ListTabHeaderLayout tabHeader;

    public FragmentReceivegiftRankBinding(DataBindingComponent bindingComponent, View root) {
        // 2 is the number of observable local fields: slot 0 holds the user list and slot 1 holds
        // the channel list.
        super(bindingComponent, root, 2);
        // sViewsWithIds is null, so all four views are found by tag, and each has its tag cleared
        // below.
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.lvRank = (ListView) bindings[3];
        this.lvRank.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.refreshLayout = (XyRefresh) bindings[2];
        this.refreshLayout.setTag(null);
        this.tabHeader = (ListTabHeaderLayout) bindings[1];
        this.tabHeader.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static FragmentReceivegiftRankBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentReceivegiftRankBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (FragmentReceivegiftRankBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_receivegift_rank, root, attachToRoot, bindingComponent);
    }

    public static FragmentReceivegiftRankBinding bind(View view, DataBindingComponent bindingComponent) {
        if ("layout/fragment_receivegift_rank_0".equals(view.getTag())) {
            return new FragmentReceivegiftRankBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    private boolean onChangeUserList(ObservableList<User> observableList, int localFieldId) {
        switch (localFieldId) {
            // Only BR._all is handled. It sets bit 1, so the next pass rebuilds the ListView
            // adapter. Any other id returns false and no rebind is requested.
            case BR._all:
                synchronized (this) {
                    this.mDirtyFlags |= 1;
                    return true;
                }
            default:
                return false;
        }
    }

    private boolean onChangeChannelList(ObservableList<HomeChannelEntity> observableList, int localFieldId) {
        switch (localFieldId) {
            case BR._all:
                synchronized (this) {
                    this.mDirtyFlags |= 2;
                    return true;
                }
            default:
                return false;
        }
    }

    /**
     * The presenter is kept in mPresenter, and bit 8 makes the next pass reinstall its three
     * listeners.
     */
    public void setData(ReceiveGiftRankPresenter data) {
        this.mPresenter = data;
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }

    /**
     * The view model is kept in mData, and bit 4 makes the next pass re-read both lists.
     */
    public void setViewModel(ReceiveGiftRankViewModel viewModel) {
        this.mData = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case BR.listener:
                setData((ReceiveGiftRankPresenter) variable);
                return true;
            case BR.viewModel:
                setViewModel((ReceiveGiftRankViewModel) variable);
                return true;
            default:
                return false;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration: 0 is the user list and 1 is the
        // channel list.
        switch (localFieldId) {
            case 0:
                return onChangeUserList((ObservableList) object, fieldId);
            case 1:
                return onChangeChannelList((ObservableList) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        ObservableList<HomeChannelEntity> channelOL = null;
        ItemBinding<User> userListItemBinding = null;
        ObservableList<User> userList = null;
        com.canyinghao.canrefresh.CanRefreshLayout.OnRefreshListener presenterOnRefreshListener = null;
        TabLayout.OnTabSelectedListener presenterOnTabSelectListenerOnTabSelectedListener = null;
        com.canyinghao.canrefresh.CanRefreshLayout.OnLoadMoreListener presenterOnLoadMoreListener = null;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        ReceiveGiftRankViewModel data = mData;
        ReceiveGiftRankPresenter presenter = mPresenter;
        // 23 is 16|4|2|1, meaning any change that can alter the view model's lists. For example,
        // after setViewModel alone the flags are 4: 4 & 21 and 4 & 22 are both non-zero, so both
        // lists are re-read, but 4 & 24 is 0, so the listeners stay as they are.
        if ((dirtyFlags & 23) != 0) {
            if ((dirtyFlags & 21) != 0) {
                if (data != null) {
                    userList = data.users;
                    userListItemBinding = data.userItemBinding;
                }
                // This runs even when the view model is null. Slot 0 then stops observing the old
                // list, and a later change to the old list no longer triggers a rebind.
                updateRegistration(0, userList);
            }
            if ((dirtyFlags & 22) != 0) {
                if (data != null) {
                    channelOL = data.channels;
                }
                // The channel list is re-registered in slot 1, so its changes set bit 2 through
                // onChangeChannelList.
                updateRegistration(1, channelOL);
            }
        }
        // 24 is 16|8: a new presenter or a full rebind. A null presenter leaves the three listener
        // locals null, so they are cleared on the views.
        if ((dirtyFlags & 24) != 0 && presenter != null) {
            presenterOnRefreshListener = presenter.refreshListener;
            presenterOnTabSelectListenerOnTabSelectedListener = presenter.tabSelectedListener;
            presenterOnLoadMoreListener = presenter.loadMoreListener;
        }
        if ((dirtyFlags & 21) != 0) {
            // The item binding and the list come from the same view-model read, so the adapter
            // gets both together under mask 21.
            BindingCollectionAdapters.setAdapter(this.lvRank, userListItemBinding, userList);
        }
        if ((dirtyFlags & 24) != 0) {
            this.refreshLayout.setOnLoadMoreListener(presenterOnLoadMoreListener);
            this.refreshLayout.setOnRefreshListener(presenterOnRefreshListener);
            this.tabHeader.setOnTabSelectListener(presenterOnTabSelectListenerOnTabSelectedListener);
        }
        if ((dirtyFlags & 22) != 0) {
            // The tab header gets the current channel list, or null when the view model is null or
            // has no channels.
            this.tabHeader.setTabList(channelOL);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            // 16 lies inside all three masks (21, 22 and 24), so one pass after invalidateAll
            // rebinds the adapter, the listeners and the tabs.
            this.mDirtyFlags = 16;
        }
        requestRebind();
    }
}
