/*
 * Binds the my-comments screen: a header, a refresh container and a ListView whose rows come from
 * a MyCommentsViewModel, with listeners supplied by a CommentListHandler. The bits are 1 for
 * changes to the observed comment list, 2 for a new handler, 4 for a new view model and 8 for a
 * full invalidate. executeBindings walks model to entity to list and registers that list in slot
 * 0, so changes to it set bit 1. It then hands the model's item binding and list to the collection
 * adapter helper. Handler listeners go to the ListView and refresh container only when bit 2 or
 * bit 8 is set.
 */
package com.mivator.main.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableList;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.mivator.main.BR;
import com.mivator.main.R;
import com.mivator.mycomment.entity.CommentEntity;
import com.mivator.mycomment.entity.MyCommentsEntity;
import com.mivator.mycomment.list.CommentListHandler;
import com.mivator.mycomment.viewmodel.MyCommentsViewModel;
import com.mivator.widget.base.HeaderTitleLayout;
import com.mivator.widget.refresh.XyRefresh;
import main.mmwork.com.mmworklib.bindingcollectionadapter.BindingCollectionAdapters;
import main.mmwork.com.mmworklib.bindingcollectionadapter.ItemBinding;

public class ActivityMycommentLayoutBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * There is no id map: every bound view is found by its tag, giving root 0, header 1, refresh
     * container 2 and list 3.
     */
    private static final SparseIntArray sViewsWithIds = null;

    // views
    public final ListView commentList;
    public final XyRefresh refreshLayout;
    public final HeaderTitleLayout headerTitle;
    // variables
    private CommentListHandler commentListHandler;
    private MyCommentsViewModel commentViewModel;

    private long mDirtyFlags = -1L;
    private final LinearLayout rootLayout;

    public ActivityMycommentLayoutBinding(DataBindingComponent bindingComponent, View root) {
        // One observed slot, index 0, used for the comment list.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.commentList = (ListView) bindings[3];
        this.commentList.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.refreshLayout = (XyRefresh) bindings[2];
        this.refreshLayout.setTag(null);
        this.headerTitle = (HeaderTitleLayout) bindings[1];
        this.headerTitle.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch(variableId) {
            case BR.myCommentHandler :
                setCommentListHandler((CommentListHandler) variable);
                return true;
            case BR.myCommentViewModel :
                setCommentViewModel((MyCommentsViewModel) variable);
                return true;
        }
        return false;
    }

    public static ActivityMycommentLayoutBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/activity_mycomment_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityMycommentLayoutBinding(bindingComponent, view);

    }

    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // The cast relies on slot 0 being registered only with the comment list in
                // executeBindings.
                return onChangeCommentViewModelCommentList((ObservableList<CommentEntity>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeCommentViewModelCommentList(ObservableList<CommentEntity> CommentViewModelCommentListobj, int fieldId) {
        switch (fieldId) {
            // Any list change reported as BR._all sets bit 1, which the 0xD checks include, so the
            // adapter is refreshed.
            case BR._all :
                synchronized(this) {
                    mDirtyFlags |= 1;
                }
                return true;
        }
        return false;
    }

    /**
     * Bit 2 is only in 0xA, so a new handler rewires listeners without rebuilding the adapter.
     */
    public void setCommentListHandler(CommentListHandler commentListHandler) {
        this.commentListHandler = commentListHandler;
        synchronized (this) {
            mDirtyFlags |= 2;
        }
        notifyPropertyChanged(BR.myCommentHandler);
        super.requestRebind();
    }
    /**
     * Bit 4 is in 0xD, so a new model re-reads the entity and list and resets the adapter.
     */
    public void setCommentViewModel(MyCommentsViewModel commentViewModel) {
        this.commentViewModel = commentViewModel;
        synchronized (this) {
            mDirtyFlags |= 4;
        }
        notifyPropertyChanged(BR.myCommentViewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CommentListHandler commentListHandler = this.commentListHandler;
        ItemBinding commentViewModelItemBinding = null;
        MyCommentsViewModel commentViewModel = this.commentViewModel;
        MyCommentsEntity commentViewModelEntity = null;
        ObservableList<CommentEntity> commentViewModelCommentList = null;
        // 0xD = 8|4|1. A new handler alone (2) skips this block, and the adapter step below is
        // skipped under the same mask.
        if ((dirtyFlags & 0xDL) != 0) {
            if (commentViewModel != null) {
                commentViewModelEntity = commentViewModel.entity;
                commentViewModelItemBinding = commentViewModel.itemBinding;
            }

            // A null model or entity gives a null list, and registering null then stops observing
            // the previous list.
            if (commentViewModelEntity != null) {
                commentViewModelCommentList = commentViewModelEntity.list;
            }
            updateRegistration(0, commentViewModelCommentList);
        }
        com.canyinghao.canrefresh.CanRefreshLayout.OnRefreshListener commentListHandlerRefresh = null;
        AdapterView.OnItemClickListener commentListHandlerCommentClick = null;
        com.canyinghao.canrefresh.CanRefreshLayout.OnLoadMoreListener commentListHandlerLoadMore = null;
        // 0xA = 8|2. A null handler leaves all three listeners null, which clears them below.
        if ((dirtyFlags & 0xAL) != 0) {
            if (commentListHandler != null) {
                commentListHandlerRefresh = commentListHandler.loadMoreListener;
                commentListHandlerCommentClick = commentListHandler.itemClickListener;
                commentListHandlerLoadMore = commentListHandler.refreshListener;
            }
        }
        if ((dirtyFlags & 0xAL) != 0) {
            this.commentList.setOnItemClickListener(commentListHandlerCommentClick);
            this.refreshLayout.setOnLoadMoreListener(commentListHandlerLoadMore);
            this.refreshLayout.setOnRefreshListener(commentListHandlerRefresh);
        }
        // Passes the item binding and list, either of which may be null, to the adapter helper
        // under the same 0xD condition used to read them.
        if ((dirtyFlags & 0xDL) != 0) {
            BindingCollectionAdapters.setAdapter(this.commentList,
                    commentViewModelItemBinding, commentViewModelCommentList);
        }
        // The title and back button are set only after a full invalidate, since no bound variable
        // affects them.
        if ((dirtyFlags & 0x8L) != 0) {
            this.headerTitle.setMiddleText(this.headerTitle.getResources().getString(R.string.xy_receiver_comment));
            this.headerTitle.setLeftEnabled(true);
        }
    }

}
