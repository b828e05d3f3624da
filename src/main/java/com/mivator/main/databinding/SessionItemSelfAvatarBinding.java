/*
 * Draws a MessageTable into one CustomImageView inside a RelativeLayout root by handing both to
 * AvatarBinder.bindSelfAvatar. setMessage or a whole-object change notice sets dirty bit 0x1, and
 * invalidateAll sets 0x2. executeBindings redraws the avatar when either bit is set. The text and
 * voice row bindings use it as an included child: they call setMessage and then
 * executePendingBindings.
 */
package com.mivator.main.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.mivator.main.BR;
import com.mivator.main_message.DB.table.MessageTable;
import com.mivator.main_message.binder.AvatarBinder;
import com.mivator.widget.CustomImageView;

public class SessionItemSelfAvatarBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    public final CustomImageView avatar;
    private final RelativeLayout root;
    private MessageTable message;
    /**
     * Bit 0x1 means the message was set or fully changed, and 0x2 means invalidateAll. The
     * starting value of -1 is replaced by the constructor's invalidateAll.
     */
    private long dirtyFlags = -1L;

    public SessionItemSelfAvatarBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // Collects the two bound views into slot 0 (the root) and slot 1 (the avatar). The
        // setTag(null) calls that follow clear the lookup tags once the views are held.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.root = (RelativeLayout) bindings[0];
        this.root.setTag(null);
        this.avatar = (CustomImageView) bindings[1];
        this.avatar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case BR.messageTable:
                setMessage((MessageTable) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setMessage(MessageTable Message) {
        // Registers the new message as observed local field 0, so its change notices arrive in
        // onFieldChange under that id.
        updateRegistration(0, Message);
        this.message = Message;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.messageTable);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Takes and clears the flags under the lock. A change that arrives during binding then
            // sets fresh bits and schedules another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        MessageTable message = this.message;

        if ((dirtyFlags & 0x3L) != 0) {
            AvatarBinder.bindSelfAvatar(this.avatar, message);
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    public static SessionItemSelfAvatarBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag. Any other view throws, and the tag it found goes
        // into the message.
        if (!"layout/layout_session_item_self_avatar_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SessionItemSelfAvatarBinding(bindingComponent, view);
    }
    private boolean onChangeMessage(MessageTable message, int fieldId) {
        switch (fieldId) {
            // Only a whole-object notice marks the binding dirty. Notices for single properties
            // return false and leave the avatar as drawn.
            case BR._all: {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeMessage((MessageTable) object, fieldId);
        }
        return false;
    }
}
