/*
 * Binds the contribution-rank layout to two variables: a view model that supplies observable user
 * and channel lists, and a callback presenter that supplies refresh, load-more and tab listeners.
 * Setting either variable sets its dirty bit and requests a rebind. Changes inside the two
 * observable lists come back through onFieldChange and set their own bits. executeBindings reads
 * and clears the flags under a lock and uses bit masks to redo only the bindings affected. The
 * users list feeds the ListView adapter, the channels list feeds the tab header, and the
 * presenter's listeners go to the refresh layout and the tab header.
 */
package com.mivator.main.databinding;

import android.support.design.widget.TabLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mivator.main.BR;
import com.mivator.main.R;

public class ContributeRankFragmentBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // With no id map, every view this binding holds is found through its binding tag.
        sViewsWithIds = null;
    }
    // views
    public final android.widget.ListView rankList;
    private final android.widget.LinearLayout rootLayout;
    public final com.mivator.widget.refresh.XyRefresh refreshLayout;
    public final com.mivator.widget.childtab.ListTabHeaderLayout tabHeader;
    // variables
    private com.mivator.contributerank.model.ContributeRankViewModel mRankViewModel;
    private com.mivator.contributerank.presenter.ContributeRankPresenter mRankCallback;

    public ContributeRankFragmentBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Two observable fields are tracked: slot 0 is the users list and slot 1 is the channels
        // list. These match the updateRegistration ids in executeBindings and the cases in
        // onFieldChange.
        super(bindingComponent, root, 2);
        // The four slots are the root, the tab header, the refresh layout and the list, at indexes
        // 0 to 3.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.rankList = (android.widget.ListView) bindings[3];
        this.rankList.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.refreshLayout = (com.mivator.widget.refresh.XyRefresh) bindings[2];
        this.refreshLayout.setTag(null);
        this.tabHeader = (com.mivator.widget.childtab.ListTabHeaderLayout) bindings[1];
        this.tabHeader.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static ContributeRankFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static ContributeRankFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.inflate(inflater, R.layout.fragment_contribute_rank, root, attachToRoot, bindingComponent);
    }

    public static ContributeRankFragmentBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // The view must carry the fragment_contribute_rank tag, or a RuntimeException is thrown.
        if (!"layout/fragment_contribute_rank_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ContributeRankFragmentBinding(bindingComponent, view);
    }

    /**
     * 0x10 is the invalidate bit, and it passes every mask in executeBindings, so a full pass
     * rebinds everything.
     */
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setRankViewModel((com.mivator.contributerank.model.ContributeRankViewModel) variable);
        } else if (BR.listener == variableId) {
            setRankCallback((com.mivator.contributerank.presenter.ContributeRankPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets bit 0x4, which falls in the 0x15 and 0x16 masks, so both lists and the item binding are
     * re-read on the next pass.
     */
    public void setRankViewModel(com.mivator.contributerank.model.ContributeRankViewModel RankViewModel) {
        this.mRankViewModel = RankViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    /**
     * Sets bit 0x8, which only the 0x18 mask includes, so replacing the callback re-applies the
     * listeners without touching the list adapter or the tabs.
     */
    public void setRankCallback(com.mivator.contributerank.presenter.ContributeRankPresenter RankCallback) {
        this.mRankCallback = RankCallback;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeRankViewModelUsers((android.databinding.ObservableArrayList<com.mivator.login.model.entity.User>) object, fieldId);
            case 1 :
                return onChangeRankViewModelChannels((android.databinding.ObservableArrayList<com.mivator.home.rsp.entity.HomeChannelEntity>) object, fieldId);
        }
        return false;
    }
    /**
     * Only BR._all marks bit 0x1. Any other fieldId returns false, and no rebind is requested for
     * it.
     */
    private boolean onChangeRankViewModelUsers(android.databinding.ObservableArrayList<com.mivator.login.model.entity.User> RankViewModelUsers, int fieldId) {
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
    /**
     * Same as the users handler, but it sets bit 0x2 for the channels list.
     */
    private boolean onChangeRankViewModelChannels(android.databinding.ObservableArrayList<com.mivator.home.rsp.entity.HomeChannelEntity> RankViewModelChannels, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.mivator.contributerank.presenter.ContributeRankPresenter rankCallback = mRankCallback;
        com.mivator.contributerank.model.ContributeRankViewModel rankViewModel = mRankViewModel;
        android.databinding.ObservableArrayList<com.mivator.login.model.entity.User> rankViewModelUsers = null;
        com.canyinghao.canrefresh.CanRefreshLayout.OnLoadMoreListener rankCallbackLoadMoreListener = null;
        com.canyinghao.canrefresh.CanRefreshLayout.OnRefreshListener rankCallbackRefreshListener = null;
        android.databinding.ObservableArrayList<com.mivator.home.rsp.entity.HomeChannelEntity> rankViewModelChannels = null;
        main.mmwork.com.mmworklib.bindingcollectionadapter.ItemViewSelector<com.mivator.login.model.entity.User> rankViewModelItemBinding = null;
        TabLayout.OnTabSelectedListener rankCallbackTabListener = null;

        // 0x18 is the callback bit 0x8 or the invalidate bit 0x10. A null callback leaves all
        // three listeners null, which clears them on the views.
        if ((dirtyFlags & 0x18L) != 0) {
            if (rankCallback != null) {
                // read rankCallback.loadMoreListener
                rankCallbackLoadMoreListener = rankCallback.loadMoreListener;
                // read rankCallback.refreshListener
                rankCallbackRefreshListener = rankCallback.refreshListener;
                // read rankCallback.tabListener
                rankCallbackTabListener = rankCallback.tabListener;
            }
        }
        // 0x17 covers both list bits, the model bit and the invalidate bit. The inner masks then
        // split the work per list.
        if ((dirtyFlags & 0x17L) != 0) {
            // 0x15 excludes the channels bit 0x2. Example: a channel-list change sets only 0x2,
            // 0x2 & 0x15 is 0, so the users adapter is not reset.
            if ((dirtyFlags & 0x15L) != 0) {
                    if (rankViewModel != null) {
                        // read rankViewModel.users
                        rankViewModelUsers = rankViewModel.users;
                        // read rankViewModel.itemBinding
                        rankViewModelItemBinding = rankViewModel.itemBinding;
                    }
                    // Moves the slot-0 observer to the current users list, so later changes to
                    // that list call onFieldChange with slot 0. A null list leaves the slot with
                    // nothing to observe.
                    updateRegistration(0, rankViewModelUsers);
            }
            if ((dirtyFlags & 0x16L) != 0) {
                    if (rankViewModel != null) {
                        // read rankViewModel.channels
                        rankViewModelChannels = rankViewModel.channels;
                    }
                    // Same for slot 1 and the channels list.
                    updateRegistration(1, rankViewModelChannels);
            }
        }
        if ((dirtyFlags & 0x15L) != 0) {

            // Sets the ListView adapter from the item binding and the users list; both are null
            // when the model is null.
            main.mmwork.com.mmworklib.bindingcollectionadapter.BindingCollectionAdapters.setAdapter(this.rankList, rankViewModelItemBinding, rankViewModelUsers);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            this.refreshLayout.setOnLoadMoreListener(rankCallbackLoadMoreListener);
            this.refreshLayout.setOnRefreshListener(rankCallbackRefreshListener);
            // The tab header gets the callback's tab listener through setOnTabSelectListener.
            this.tabHeader.setOnTabSelectListener(rankCallbackTabListener);
        }
        if ((dirtyFlags & 0x16L) != 0) {

            // Passes the channels list to the tab header, including null when there is no model.
            this.tabHeader.setTabList(rankViewModelChannels);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): rankViewModel.users
        flag 1 (0x2L): rankViewModel.channels
        flag 2 (0x4L): rankViewModel
        flag 3 (0x8L): rankCallback
        flag 4 (0x10L): null
    flag mapping end*/
}
