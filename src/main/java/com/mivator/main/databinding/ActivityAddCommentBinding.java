/*
 * Connects the add-comment screen's views to a CommentListPresenter and a LiveCommentViewModel
 * through a bit mask of pending changes. Each setter, and each whole-list change in the observed
 * comment list, sets its own bit and requests a rebind. executeBindings then takes and clears the
 * mask under the object lock. It writes only the values whose bits are set: the list adapter, the
 * refresh and load-more listeners, the back-button listener, and a fixed header title. The
 * constructor ends with invalidateAll, so the first pass writes everything.
 */
package com.mivator.main.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableList;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.mivator.live.action.CommentListPresenter;
import com.mivator.live.entity.DianpingNearbyBiz;
import com.mivator.live.viewmodel.LiveCommentViewModel;
import com.mivator.main.BR;
import com.mivator.main.R;
import com.mivator.widget.base.HeaderTitleLayout;
import com.mivator.widget.refresh.XyRefresh;
import main.mmwork.com.mmworklib.bindingcollectionadapter.BindingCollectionAdapters;
import main.mmwork.com.mmworklib.bindingcollectionadapter.ItemBinding;

public class ActivityAddCommentBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    public final ListView commentListView;
    public final HeaderTitleLayout headerTitleLayout;
    private final LinearLayout rootLayout;
    public final XyRefresh refreshLayout;
    private LiveCommentViewModel viewModel;
    private CommentListPresenter presenter;
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x8 before
     * any pass. The bits are 0x1 comment list changed, 0x2 presenter set, 0x4 view model set and
     * 0x8 full refresh.
     */
    private long dirtyFlags = -1;

    public ActivityAddCommentBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // The slots follow the layout: 0 root, 1 header, 2 refresh layout, 3 list. Each of these
        // views has its binding tag cleared once it is taken.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.commentListView = (ListView) bindings[3];
        this.commentListView.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.refreshLayout = (XyRefresh) bindings[2];
        this.refreshLayout.setTag(null);
        this.headerTitleLayout = (HeaderTitleLayout) bindings[1];
        this.headerTitleLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    public static ActivityAddCommentBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root whose tag matches this layout can be bound. Any other view, including one
        // with no tag, throws before construction.
        if (!"layout/activity_add_comment_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityAddCommentBinding(bindingComponent, view);
    }
    /**
     * Reached through onFieldChange for slot 0, which executeBindings points at the view model's
     * comment list. Only the BR._all field id marks bit 0x1, so the adapter is set again on the
     * next pass; any other field id is reported as unhandled.
     */
    private boolean onChangeItems(ObservableList<DianpingNearbyBiz> Items, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * The reference is stored before the bit is set, so the next pass reads the new presenter. A
     * null presenter is accepted, and the next pass then sets all three listeners to null.
     */
    public void setPresenter(CommentListPresenter Presenter) {
        this.presenter = Presenter;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }
    public void setViewModel(LiveCommentViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.modelView);
        super.requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch(variableId) {
            case BR.listener:
                setPresenter((CommentListPresenter) variable);
                return true;
            case BR.modelView:
                setViewModel((LiveCommentViewModel) variable);
                return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItems((ObservableList<DianpingNearbyBiz>) object, fieldId);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the mask in one locked step means a setter that runs during this
        // pass sets a fresh bit. That bit triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        android.view.View.OnClickListener presenterBackClick = null;
        com.canyinghao.canrefresh.CanRefreshLayout.OnRefreshListener presenterRefreshListener = null;
        com.mivator.live.action.CommentListPresenter presenter = this.presenter;
        com.canyinghao.canrefresh.CanRefreshLayout.OnLoadMoreListener presenterFooterLoadClick = null;
        ObservableList<DianpingNearbyBiz> viewModelComments = null;
        ItemBinding viewModelCommentItemBinding = null;
        com.mivator.live.viewmodel.LiveCommentViewModel viewModel = this.viewModel;

        // 0xa is 0x8 or 0x2, so the presenter's listeners are re-read on a full refresh or after a
        // presenter change.
        if ((dirtyFlags & 0xaL) != 0) {


            if (presenter != null) {
                presenterBackClick = presenter.backClickListener;
                presenterRefreshListener = presenter.refreshListener;
                presenterFooterLoadClick = presenter.loadMoreListener;
            }
        }
        // 0xd is 0x8, 0x4 or 0x1. Example: setViewModel sets 0x4, and 0x4 & 0xd is nonzero, so the
        // list and its item binding are read again.
        if ((dirtyFlags & 0xdL) != 0) {


            if (viewModel != null) {
                viewModelComments = viewModel.comments;
                viewModelCommentItemBinding = viewModel.commentItemBinding;
            }
            // Points slot 0 at the current list, so later whole-list changes set 0x1. With no view
            // model, a null list is registered here.
            updateRegistration(0, viewModelComments);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            BindingCollectionAdapters.setAdapter(this.commentListView, viewModelCommentItemBinding, viewModelComments);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            this.refreshLayout.setOnLoadMoreListener(presenterFooterLoadClick);
            this.refreshLayout.setOnRefreshListener(presenterRefreshListener);
            this.headerTitleLayout.setLeftImageViewListener(presenterBackClick);
        }
        // Only a full refresh (0x8), which only invalidateAll sets, writes the fixed add_comment
        // title and enables the left button.
        if ((dirtyFlags & 0x8L) != 0) {
            this.headerTitleLayout.setMiddleText(this.headerTitleLayout.getResources().getString(R.string.add_comment));
            this.headerTitleLayout.setLeftEnabled(true);
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    /**
     * Replaces the mask instead of OR-ing into it, because 0x8 passes the 0xa, 0xd and 0x8 checks
     * and so covers every partial bit.
     */
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x8L;
        }
        requestRebind();
    }
}
