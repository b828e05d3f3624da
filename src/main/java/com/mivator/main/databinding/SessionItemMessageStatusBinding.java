/*
 * Binds a MessageTable's send status to a status area holding an icon and a progress bar. setTable
 * stores and observes the table, and each binding pass reads getSendStatus and hands the root
 * layout, the table and that status to MessageBinder.bindRightStatus. In dirtyFlags, bit 1 is the
 * table being set or any change on it, bit 2 is a sendStatus change, and bit 4 is a full
 * invalidation.
 */
package com.mivator.main.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.mivator.main.BR;
import com.mivator.main.R;
import com.mivator.main_message.DB.table.MessageTable;
import com.mivator.main_message.binder.MessageBinder;

public class SessionItemMessageStatusBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewsWithIds;
    public final ImageView statusIcon;
    public final ProgressBar progressBar;
    private final RelativeLayout rootLayout;
    private MessageTable table;
    private long dirtyFlags = -1;

    static {
        includes = null;
        viewsWithIds = new SparseIntArray();
        // Both child views are found by resource id, so their tags are left alone; only the root's
        // tag is cleared in the constructor.
        viewsWithIds.put(R.id.session_item_right_message_status, 1);
        viewsWithIds.put(R.id.session_item_right_message_status_progress_bar, 2);
    }

    public SessionItemMessageStatusBinding(DataBindingComponent bindingComponent, View root) {
        // There is one observed slot, 0, for the table.
        super(bindingComponent, root, 1);
        Object[] objects = mapBindings(bindingComponent, root, 3, includes, viewsWithIds);
        rootLayout = (RelativeLayout) objects[0];
        rootLayout.setTag(null);
        statusIcon = (ImageView) objects[1];
        progressBar = (ProgressBar) objects[2];
        setRootTag(root);
        invalidateAll();
    }

    public static SessionItemMessageStatusBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/layout_session_item_message_status_0".equals(view.getTag()))
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        return new SessionItemMessageStatusBinding(bindingComponent, view);
    }

    private boolean onTableChanged(MessageTable table, int fieldId) {
        switch (fieldId) {
            // Any change on the table sets bit 1, while a sendStatus change sets bit 2 instead.
            // Both return true so a rebind is scheduled.
            case BR._all:
                synchronized (this) {
                    dirtyFlags |= 1;
                }
                return true;
            case BR.sendStatus:
                synchronized (this) {
                    dirtyFlags |= 2;
                }
                return true;
        }
        return false;
    }

    public void setTable(MessageTable table) {
        // Moves the listener to the new table; null just removes it.
        updateRegistration(0, table);
        this.table = table;
        synchronized (this) {
            dirtyFlags |= 1;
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
        long dirtyFlags = 0L;
        // Takes and clears the flags under the lock, so changes made during the pass schedule
        // another one.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        MessageTable table = this.table;
        int sendStatus = 0;
        // Mask 0x7 is all three bits, so any dirty bit re-reads the status and rebinds; with a
        // null table the status passed on is 0. Example: flags 2 after a status change still
        // passes 0x7.
        if ((dirtyFlags & 0x7L) != 0L) {
            if (table != null)
                sendStatus = table.getSendStatus();
        }

        if ((dirtyFlags & 0x7L) != 0)
            MessageBinder.bindRightStatus(rootLayout,table,sendStatus);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // This binding has no included bindings, so only its own flags count.
            return dirtyFlags != 0;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 alone passes the 0x7 mask, so the next pass binds fully.
            dirtyFlags = 4L;
        }
        requestRebind();
    }

}
