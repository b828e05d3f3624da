/*
 * Binds the black-list screen's views to a presenter and a view model. The presenter supplies the
 * refresh and load-more listeners for the pull-to-refresh container, and the view model supplies
 * the ListView's items and their item binding. Setters and the observed list record pending work
 * as bits in mDirtyFlags (1 list contents, 2 presenter, 4 view model, 8 full invalidation) and
 * request a rebind. executeBindings later takes and clears those bits and updates only the views
 * whose masks they hit.
 */
package com.mivator.main.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableList;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.mivator.black.presenter.BlackPresenter;
import com.mivator.black.viewmodel.BlackViewModel;
import com.mivator.login.model.entity.User;
import com.mivator.main.BR;
import com.mivator.main.R;
import com.mivator.widget.base.HeaderTitleLayout;
import com.mivator.widget.refresh.XyRefresh;
import main.mmwork.com.mmworklib.bindingcollectionadapter.BindingCollectionAdapters;
import main.mmwork.com.mmworklib.bindingcollectionadapter.ItemBinding;

public class ActivityBlackBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private BlackPresenter blackListHandler;
    public final ListView blackList;
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with bit 8 alone
     * before the first pass.
     */
    private long mDirtyFlags = -1;
    public final XyRefresh refreshLayout;
    private final LinearLayout rootLayout;
    public final HeaderTitleLayout titleLayout;
    private BlackViewModel viewModel;

    public ActivityBlackBinding(DataBindingComponent bindingComponent, View root) {
        // The last argument is how many observable slots this binding tracks; slot 0 holds the
        // view model's list.
        super(bindingComponent, root, 1);
        // Collects the four tagged views into an array by index; no id map or includes are needed
        // because every bound view here carries a binding tag.
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.blackList = (ListView) bindings[3];
        // Clearing each tag removes the binding marker once the view has been captured.
        this.blackList.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.refreshLayout = (XyRefresh) bindings[2];
        this.refreshLayout.setTag(null);
        this.titleLayout = (HeaderTitleLayout) bindings[1];
        this.titleLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static ActivityBlackBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry the tag that data binding layout processing writes for this layout;
        // any other tag, or none, ends in a RuntimeException.
        if ("layout/activity_black_0".equals(view.getTag())) {
            return new ActivityBlackBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    /**
     * Reached through onFieldChange for slot 0. Any change to the list marks bit 1 so the next
     * pass sets the adapter again, and returning true has the base class schedule that pass.
     */
    private boolean onChangeUsers(ObservableList<User> users, int fieldId) {
        switch (fieldId) {
            case BR._all:
                synchronized (this) {
                    this.mDirtyFlags |= 1;
                }
                return true;
            default:
                return false;
        }
    }

    public void setBlackListHandler(BlackPresenter blackListHandler) {
        this.blackListHandler = blackListHandler;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }

    public void setViewModel(BlackViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(BR.modelView);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case BR.listener:
                setBlackListHandler((BlackPresenter) variable);
                return true;
            case BR.modelView:
                setViewModel((BlackViewModel) variable);
                return true;
            default:
                return false;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeUsers((ObservableList) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        com.canyinghao.canrefresh.CanRefreshLayout.OnRefreshListener blackListHandlerRefreshListener = null;
        ObservableList viewModelBlacklist = null;
        ItemBinding viewModelItemBinding = null;
        com.canyinghao.canrefresh.CanRefreshLayout.OnLoadMoreListener blackListHandlerLoadMoreListener = null;
        // Copying and clearing under the lock means changes that arrive while views are being
        // updated set fresh bits and lead to another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        BlackPresenter blackListHandler = this.blackListHandler;
        BlackViewModel viewModel = this.viewModel;
        // Mask 10 is bits 2 and 8, so this runs when the presenter changed or everything was
        // invalidated; with a null presenter both listeners stay null and are cleared on the
        // refresh layout.
        if ((10 & dirtyFlags) != 0) {
            if (blackListHandler != null) {
                blackListHandlerRefreshListener = blackListHandler.refreshListener;
                blackListHandlerLoadMoreListener = blackListHandler.loadMoreListener;
            }
        }
        // Mask 13 is bits 1, 4 and 8; for example a list change alone gives 1 & 13 = 1, so the
        // adapter is set again with the current list and item binding.
        if ((13 & dirtyFlags) != 0) {
            if (viewModel != null) {
                viewModelBlacklist = viewModel.blacklist;
                viewModelItemBinding = viewModel.itemBinding;
            }
            // Moves slot 0's listener to the current list and drops the old one; a null list
            // leaves the slot unobserved.
            updateRegistration(0, viewModelBlacklist);
        }
        if ((13 & dirtyFlags) != 0) {
            BindingCollectionAdapters.setAdapter(this.blackList, viewModelItemBinding, viewModelBlacklist);
        }
        if ((10 & dirtyFlags) != 0) {
            this.refreshLayout.setOnLoadMoreListener(blackListHandlerLoadMoreListener);
            this.refreshLayout.setOnRefreshListener(blackListHandlerRefreshListener);
        }
        if ((8 & dirtyFlags) != 0) {
            // Mask 8 holds only the full-invalidation bit, since the title is a constant string
            // resource.
            this.titleLayout.setMiddleText(this.titleLayout.getResources().getString(R.string.black_list));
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
            // Bit 8 is inside every mask used in executeBindings, so the next pass refreshes all
            // views.
            this.mDirtyFlags = 8;
        }
        requestRebind();
    }
}
