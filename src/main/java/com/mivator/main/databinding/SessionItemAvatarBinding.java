/*
 * Binds one MessageTable to an avatar image. setTable or setVariable stores and observes the
 * table, and the next binding pass hands the image view and the table to
 * AvatarBinder.bindPeerAvatar. Bit 1 of dirtyFlags means the table was set or reported a change,
 * and bit 2 means a full invalidation. The constructor ends by invalidating, so the first pass
 * always binds.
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

public class SessionItemAvatarBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewsWithIds;
    private final RelativeLayout rootLayout;
    public final CustomImageView avatarImage;
    private MessageTable table;
    private long dirtyFlags = -1;

    static {
        includes = null;
        viewsWithIds = null;
    }

    public SessionItemAvatarBinding(DataBindingComponent bindingComponent, View root) {
        // There is one observed slot, 0, for the table; mapBindings then fills two view slots, the
        // root and the image.
        super(bindingComponent, root, 1);
        Object objects[] = mapBindings(bindingComponent, root, 2, includes, viewsWithIds);
        rootLayout = (RelativeLayout) objects[0];
        rootLayout.setTag(null);
        avatarImage = (CustomImageView) objects[1];
        avatarImage.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    public static SessionItemAvatarBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a view inflated from the avatar layout carries this tag; any other view, including
        // one with no tag, throws.
        if (!"layout/layout_session_item_avatar_0".equals(view.getTag()))
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        return new SessionItemAvatarBinding(bindingComponent, view);
    }

    private boolean onTableChanged(MessageTable value, int fieldId) {
        switch (fieldId) {
            // Any change on the observed table sets bit 1 and returns true so a rebind is
            // scheduled; other field ids return false and are ignored.
            case BR._all:
                synchronized (this) {
                    dirtyFlags |= 1L;

                }
                return true;
        }
        return false;
    }

    public void setTable(MessageTable table) {
        // Moves the slot 0 listener to the new table; a null table just removes it.
        updateRegistration(0, table);
        this.table = table;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.messageTable);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case BR.messageTable:
                setTable((MessageTable) variable);
                return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onTableChanged((MessageTable) object, fieldId);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags under the lock, so a change arriving during the pass sets
        // fresh bits and gets its own pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        MessageTable table = this.table;
        // Mask 0x3 covers both bits, e.g. flags 1 after setTable or 2 after invalidateAll; either
        // one calls the binder, even with a null table.
        if ((dirtyFlags & 0x3L) != 0) {
            AvatarBinder.bindPeerAvatar(avatarImage,table);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2L;
        }
        requestRebind();
    }
}
