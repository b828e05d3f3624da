/*
 * Shows a live session's like count in a single TextView. It reads it from
 * LivePraiseViewModel.entity, a LiveCreateEntity that the binding observes. A new view model sets
 * bit 0x2, a general change on the entity sets 0x1, a likeNum change sets 0x4 and invalidateAll
 * sets 0x8; any of them makes executeBindings reread the count and rewrite the text.
 */
package com.mivator.main.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivator.live.entity.LiveCreateEntity;
import com.mivator.live_comment.viewmodel.LivePraiseViewModel;
import com.mivator.main.BR;

public class LivePraiseCountBinding extends ViewDataBinding {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    
    /**
     * Null because every view in this layout is located through its binding tag, not by id.
     */
    private static final SparseIntArray sViewsWithIds = null;
    
    // views
    private final LinearLayout rootLayout;
    private final TextView likeCountText;
    // variables
    private LivePraiseViewModel viewModel;

    // dirty flag
    private long mDirtyFlags = -1L;

    public LivePraiseCountBinding(DataBindingComponent bindingComponent, View root) {
        // One observable slot, slot 0, used for the entity.
        super(bindingComponent, root, 1);

        // Two slots: 0 is the root LinearLayout and 1 is the like-count TextView.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.likeCountText = (TextView) bindings[1];
        this.likeCountText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }


    public static LivePraiseCountBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects any view whose tag differs from this layout's binding tag with a
        // RuntimeException.
        if (!"layout/live_praise_count_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LivePraiseCountBinding(bindingComponent, view);
    }

    /**
     * Reached through slot 0; BR._all marks 0x1 and BR.likeNum marks 0x4, and both lie inside the
     * 0xf mask, so either one rewrites the text.
     */
    private boolean onChangeEntity(LiveCreateEntity entity, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            case BR.likeNum: {
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 0x2 plus a requested rebind; observers are notified under BR.modelView.
     */
    public void setViewModel(LivePraiseViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.modelView);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only BR.modelView is accepted; other ids return false.
        switch (variableId) {
            case BR.modelView :
                setViewModel((LivePraiseViewModel) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeEntity((LiveCreateEntity) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags under the lock keeps concurrent change notifications for
        // the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        LivePraiseViewModel viewModel = this.viewModel;
        LiveCreateEntity entity = null;
        String likeCount = null;

        // 0xf covers all four bits, so every kind of change recomputes the text.
        if ((dirtyFlags & 0xfL) != 0) {
                if (viewModel != null) {
                    // read viewModel.entity
                    entity = viewModel.entity;
                }
                // Registering the entity in slot 0 before reading it means a later likeNum change
                // calls onChangeEntity; a null entity clears the slot.
                updateRegistration(0, entity);

                // read viewModel.entity.likeNum
                likeCount = String.valueOf(entity != null ? entity.getLikeNum() : 0);
        }

        if ((dirtyFlags & 0xfL) != 0) {
            // The count goes through String.valueOf, so a missing model or entity shows "0" and a
            // likeNum of 12 shows "12".
            TextViewBindingAdapter.setText(this.likeCountText, likeCount);
        }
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

    public void invalidateAll() {
        synchronized(this) {
            // 0x8 is a bit that only invalidateAll sets, and it lies inside the 0xf mask, so the
            // text is bound on the first pass.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }
}
