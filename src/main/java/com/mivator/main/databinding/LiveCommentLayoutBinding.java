/*
 * Binds a LiveCommentViewModel to a ListView by passing the model's itemBinding and comment list
 * to BindingCollectionAdapters.setAdapter. Two objects are observed: the commentEntities holder as
 * slot 0 and its list as slot 1. Both are registered again on each pass, so they follow whatever
 * the view model holds at that time. A new view model, a change to the holder's list property or a
 * whole-list notification sets a dirty bit, and the next executeBindings passes the current pair
 * to the adapter again.
 */
package com.mivator.main.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableList;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.mivator.live_comment.entity.LiveCommentEntitys;
import com.mivator.live_comment.entity.LiveStaticCommentEntity;
import com.mivator.live_comment.LiveCommentViewModel;
import com.mivator.main.BR;
import main.mmwork.com.mmworklib.bindingcollectionadapter.BindingCollectionAdapters;
import main.mmwork.com.mmworklib.bindingcollectionadapter.ItemBinding;

public class LiveCommentLayoutBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray sViewsWithIds = null;

    private LiveCommentViewModel viewModel;
    /**
     * Bit 0x1 is the holder, 0x2 the list, 0x4 the view model and 0x8 a full rebind; the starting
     * -1 is replaced by invalidateAll in the constructor.
     */
    private long mDirtyFlags = -1;
    public final ListView commentList;
    private final RelativeLayout rootLayout;

    public LiveCommentLayoutBinding(DataBindingComponent bindingComponent, View root) {
        // Two observed-field slots, one for the entities holder and one for its list.
        super(bindingComponent, root, 2);
        // Two slots: root 0 and the list view 1.
        Object[] bindings = mapBindings(bindingComponent, root, 2, includes, sViewsWithIds);
        commentList = (ListView) bindings[1];
        commentList.setTag(null);
        rootLayout = (RelativeLayout) bindings[0];
        rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
        }
        requestRebind();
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
        switch (variableId) {
            case BR.liveCommentViewModel:
                setViewModel((LiveCommentViewModel) variable);
                return true;
        }
        return false;
    }

    public void setViewModel(LiveCommentViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // The view model is not itself observed; setting it is what makes the next pass
            // re-read its holder and item binding.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.liveCommentViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeEntitys((LiveCommentEntitys) object, fieldId);
            case 1:
                // Slot 1 is registered only with the list read in executeBindings, which is what
                // this cast relies on.
                return onChangeList((ObservableList<LiveStaticCommentEntity>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeEntitys(LiveCommentEntitys entitys, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            // list
            case BR.list: {
                synchronized (this) {
                    // A replaced list property sets the same bit as a change inside the list,
                    // since either way the adapter must be given the current list.
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeList(ObservableList<LiveStaticCommentEntity> list, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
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
        ObservableList<LiveStaticCommentEntity> viewModelCommentEntitiesList = null;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LiveCommentViewModel viewModel = this.viewModel;
        ItemBinding viewModelItemBinding;

        // Every input bit falls within 0xf, so any change re-reads the item binding, the holder
        // and its list together.
        if ((dirtyFlags & 0xfL) != 0) {
            LiveCommentEntitys viewModelCommentEntities;
            if (viewModel != null) {
                // read viewModel.itemBinding
                viewModelItemBinding = viewModel.itemBinding;
                // read viewModel.commentEntities
                viewModelCommentEntities = viewModel.commentEntities;
            } else {
                viewModelCommentEntities = null;
                viewModelItemBinding = null;
            }
            // Moves slot 0 to the current holder, or clears it when the view model or holder is
            // null.
            updateRegistration(0, viewModelCommentEntities);

            if (viewModelCommentEntities != null) {
                // read viewModel.commentEntities.list
                viewModelCommentEntitiesList = viewModelCommentEntities.list;
            }
            // Registered after the holder is read, so slot 1 follows a list replaced through the
            // holder; a null holder leaves the list null and clears the slot.
            updateRegistration(1, viewModelCommentEntitiesList);
        } else {
            viewModelItemBinding = null;
        }
        if ((dirtyFlags & 0xfL) != 0) {
            // A null view model passes null for both the item binding and the list.
            BindingCollectionAdapters.setAdapter(this.commentList,
                    viewModelItemBinding, viewModelCommentEntitiesList);
        }

    }

    public static LiveCommentLayoutBinding bind(View view, DataBindingComponent bindingComponent) {
        // Throws RuntimeException when the root tag is missing or names another layout.
        if (!"layout/live_comment_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LiveCommentLayoutBinding(bindingComponent, view);
    }

}
