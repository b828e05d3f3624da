/*
 * Binds one live comment to a text view and two frame layouts, rebuilding the text layout, the
 * click and long-click handlers and the right frame's badge from the comment and the pushed
 * message it carries. setComment or setVariable store the comment and raise a dirty bit, and
 * requestRebind later runs executeBindings. executeBindings takes and clears the bits under the
 * object lock and applies only the blocks those bits select. The pushed message is observed
 * through slot 0, so its whole-object change notifications also raise a bit and cause another
 * pass.
 */
package com.mivator.main.databinding;

import android.view.View;

import com.mivator.main.BR;

public class LiveCommentItemBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;

    public final com.common.widget.staticlayout.StaticLayoutTextView commentText;
    private final android.widget.FrameLayout leftFrame;
    private final android.widget.FrameLayout rightFrame;
    private com.mivator.live_comment.entity.LiveStaticCommentEntity mComment;

    public LiveCommentItemBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 1 is the number of observable slots; slot 0 holds the pushed message registered in
        // executeBindings.
        super(bindingComponent, root, 1);
        // Three tagged views are mapped: index 0 is the left frame at the root, 1 the right frame
        // and 2 the text view, and each tag is cleared once mapped.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.commentText = (com.common.widget.staticlayout.StaticLayoutTextView) bindings[2];
        this.commentText.setTag(null);
        this.leftFrame = (android.widget.FrameLayout) bindings[0];
        this.leftFrame.setTag(null);
        this.rightFrame = (android.widget.FrameLayout) bindings[1];
        this.rightFrame.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with the full-rebind bit, so the first pass runs
        // every block.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so only bit 2 remains, and every mask in
                // executeBindings includes it.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit counts, the full-rebind bit included.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Any other id returns false, telling the caller that the variable is not part of this
        // layout.
        if (BR.liveComment == variableId) {
            setComment((com.mivator.live_comment.entity.LiveStaticCommentEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setComment(com.mivator.live_comment.entity.LiveStaticCommentEntity Comment) {
        // The reference is stored before the bit is raised, so the next executeBindings() reads the new comment.
        this.mComment = Comment;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.liveComment);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is whatever message executeBindings last registered; any other slot is
                // ignored.
                return onChangeCommentEntity((com.mivator.xypush.entity.MqttPushLiveMsgEntity) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCommentEntity(com.mivator.xypush.entity.MqttPushLiveMsgEntity CommentEntity, int fieldId) {
        switch (fieldId) {
            // Only a whole-object change counts; a notification for a single named field returns
            // false and causes no rebind.
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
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
        com.mivator.live_comment.entity.LiveStaticCommentEntity Comment = mComment;
        com.mivator.xypush.entity.MqttPushLiveMsgEntity CommentEntity = null;

        // Mask 0x7 covers all three bits, so even a message notification re-reads comment.entity
        // and re-registers slot 0; a null comment leaves the message null.
        if ((dirtyFlags & 0x7L) != 0) {
            if (Comment != null) {
                CommentEntity = Comment.entity;
            }
            // observe the pushed message behind the comment
            updateRegistration(0, CommentEntity);
        }
        // Mask 0x6 leaves out bit 0, so a change notified by the message alone rebuilds the
        // handlers and badge but keeps the current text layout.
        if ((dirtyFlags & 0x6L) != 0) {
            com.mivator.live_comment.LiveCommentHelper.setStaticLayout(this.commentText, Comment);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // With a null comment these helpers receive a null message.
            com.mivator.live_comment.LiveCommentHelper.setOnUserClickListener(this.commentText, CommentEntity);
            com.mivator.live_comment.LiveCommentHelper.setOnUserLongClickListener(this.commentText, CommentEntity);
            com.mivator.live_comment.LiveCommentHelper.setBadgeBackground(this.rightFrame, CommentEntity);
        }
    }
    // bit 0: comment entity changed, bit 1: comment set, bit 2: full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;

    public static LiveCommentItemBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // The root's tag must name this layout; any other view, or one without a tag, throws
        // before a binding is built.
        if (!"layout/layout_live_comment_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LiveCommentItemBinding(bindingComponent, view);
    }
}
