/*
 * Binds the activity_fans layout: a title bar that shows the signed-in user's fan count, and a
 * pull-to-refresh list of users. The list is fed by a FriendUserListViewModel and wired to a
 * FansPresenter's listeners. Setters and observed changes OR bits into dirtyFlags and request a
 * rebind. executeBindings then takes and clears the flags and updates only the parts whose bits
 * are set. The user list is watched through observer slot 2 and the fan counter through slot 1, so
 * their changes come back through onFieldChange and run the same path.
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

import com.mivator.friend.presenter.FansPresenter;
import com.mivator.friend.viewmodel.FriendUserListViewModel;
import com.mivator.login.model.entity.User;
import com.mivator.login.model.entity.UserCounter;
import com.mivator.login.repository.LoginRepository;
import com.mivator.main.BR;
import com.mivator.main.R;
import com.mivator.widget.base.HeaderTitleLayout;
import com.mivator.widget.refresh.XyRefresh;
import main.mmwork.com.mmworklib.bindingcollectionadapter.BindingCollectionAdapters;
import main.mmwork.com.mmworklib.bindingcollectionadapter.ItemBinding;

/**
 * Data binding for the activity_fans layout.
 */
public class FansBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes =null;
    private static final SparseIntArray sViewsWithIds = null;
    public final ListView listView;
    private final RelativeLayout root;
    public final XyRefresh refreshLayout;
    private FriendUserListViewModel headerModel;

    public final RelativeLayout contentLayout;
    /**
     * Bits as used here: 0x1 is set by a user change, 0x2 and 0x20 by counter changes, 0x4 by list
     * contents, 0x8 when the model is set, 0x10 when the presenter is set, and 0x40 on full
     * invalidation.
     */
    private long dirtyFlags = -1L;
    public final HeaderTitleLayout titleBar;
    private FansPresenter listPresenter;

    public FansBinding(DataBindingComponent bindingComponent, View root) {
        // Three observer slots: 0 for a User, 1 for its UserCounter and 2 for the user list.
        super(bindingComponent, root, 3);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.listView = (ListView) bindings[4];
        this.listView.setTag(null);
        this.root = (RelativeLayout) bindings[0];
        this.root.setTag(null);
        this.refreshLayout = (XyRefresh) bindings[3];
        this.refreshLayout.setTag(null);
        this.contentLayout = (RelativeLayout) bindings[2];
        this.contentLayout.setTag(null);
        this.titleBar = (HeaderTitleLayout) bindings[1];
        this.titleBar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 130: presenter variable, 148: view model variable
        switch (variableId) {
            case BR.listener:
                setListPresenter((FansPresenter) variable);
                return true;
            case BR.model:
                setHeaderModel((FriendUserListViewModel) variable);
                return true;
            default:
                return false;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes a change from an observed slot to its handler. Returning true tells the framework
        // that a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeUser((User) object, fieldId);
            case 1 :
                return onChangeCounter((UserCounter) object, fieldId);
            case 2 :
                return onChangeItems((ObservableList<User>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeUser(User User, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                    this.dirtyFlags |= 0x1L;
                }
                return true;
            }
            case BR.counter: {
                synchronized(this) {
                    this.dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeCounter(UserCounter Counter, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                    this.dirtyFlags |= 0x2L;
                }
                return true;
            }
            // A fans count change sets its own bit. That bit is part of the 0x62 mask, so only the
            // title text is recomputed.
            case BR.fanscount: {
                synchronized(this) {
                    this.dirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeItems(ObservableList<User> Items, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                    this.dirtyFlags |= 0x4L;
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
        FriendUserListViewModel headerModel = this.headerModel;
        FansPresenter listPresenter = this.listPresenter;
        ItemBinding headerModelItemBinding = null;
        ObservableList headerModelItems = null;
        // 0x4c means the list changed (0x4), the model was replaced (0x8) or everything was
        // invalidated (0x40). With a null model the list and item binding stay null, and
        // registering null in slot 2 drops the watch on any earlier list.
        if ((dirtyFlags & 0x4cL) != 0) {
            if (headerModel != null) {
                headerModelItemBinding = headerModel.itemBinding;
                headerModelItems = headerModel.users;
            }
            updateRegistration(2, headerModelItems);
        }
        com.canyinghao.canrefresh.CanRefreshLayout.OnRefreshListener listPresenterRefreshListener;
        AdapterView.OnItemClickListener listPresenterItemClickListener;
        com.canyinghao.canrefresh.CanRefreshLayout.OnLoadMoreListener listPresenterLoadMoreListener;
        // 0x50 means the presenter was replaced (0x10) or everything was invalidated (0x40). A
        // null presenter leaves all three listeners null, so the views lose the listeners they had
        // before.
        if ((dirtyFlags & 0x50L) != 0 && listPresenter != null) {
            listPresenterRefreshListener = listPresenter.refreshListener;
            listPresenterItemClickListener = listPresenter.itemClickListener;
            listPresenterLoadMoreListener = listPresenter.loadMoreListener;
        } else {
            listPresenterLoadMoreListener = null;
            listPresenterItemClickListener = null;
            listPresenterRefreshListener = null;
        }
        String middleText;
        if ((dirtyFlags & 0x62L) != 0) {
            // The counter comes from the login repository's current user, not from the model. It
            // is registered again in slot 1 on each pass, so fanscount updates reach
            // onChangeCounter. Example: a null counter gives a count of 0, which is then formatted
            // into the fans_num string.
            UserCounter counter = LoginRepository.getInstance().getUser().getCounter();
            updateRegistration(1, counter);
            int fansCount = counter != null ? counter.getFanscount() : 0;
            middleText = String.format(titleBar.getResources().getString(R.string.fans_num), fansCount);
        } else {
            middleText = null;
        }
        // View updates run only after every value has been read, and each one is guarded by the
        // same mask that computed its value.
        if ((dirtyFlags & 0x50L) != 0) {
            this.listView.setOnItemClickListener(listPresenterItemClickListener);
            this.refreshLayout.setOnLoadMoreListener(listPresenterLoadMoreListener);
            this.refreshLayout.setOnRefreshListener(listPresenterRefreshListener);
        }
        if ((dirtyFlags & 0x4cL) != 0) {
            BindingCollectionAdapters.setAdapter(this.listView, headerModelItemBinding, headerModelItems);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            this.titleBar.setMiddleText(middleText);
        }
    }


    /**
     * Stores the presenter and sets bit 0x10 so that the next pass rewires the list and refresh
     * listeners. It then announces the listener property change before scheduling the rebind.
     */
    public void setListPresenter(FansPresenter ListPresenter) {
        this.listPresenter = ListPresenter;
        synchronized(this) {
            this.dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }



    /**
     * Stores the list model and sets bit 0x8, so the next pass reattaches the adapter and
     * registers its user list again.
     */
    public void setHeaderModel(FriendUserListViewModel HeaderModel) {
        this.headerModel = HeaderModel;
        synchronized(this) {
            this.dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    public static FansBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/activity_fans_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FansBinding(bindingComponent, view);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0;
        }
    }

    public void invalidateAll() {
        synchronized(this) {
            // Full invalidation uses 0x40, which every mask in executeBindings includes. One pass
            // then refreshes the listeners, the adapter and the title.
            this.dirtyFlags = 0x40L;
        }
        requestRebind();
    }
}
