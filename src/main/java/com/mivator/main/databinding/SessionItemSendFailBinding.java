/*
 * Shows a MessageTable's failure state in a single TextView, which is the layout's root, by
 * passing both to MessageBinder.bindFailReason. setMessage and whole-object change notices set
 * dirty bit 0x1, and invalidateAll sets 0x2; either bit makes executeBindings redraw. Parent row
 * bindings feed it through setMessage and then call executePendingBindings.
 */
package com.mivator.main.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.mivator.main.BR;
import com.mivator.main_message.DB.table.MessageTable;
import com.mivator.main_message.binder.MessageBinder;

public class SessionItemSendFailBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    public final TextView sendFailView;
    private MessageTable message;
    /**
     * Starts with every bit set. The constructor's invalidateAll call replaces this with 0x2
     * before the first pass.
     */
    private long dirtyFlags = -1L;

    public SessionItemSendFailBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // Only one slot is needed, because the root view itself is the TextView and there is no
        // separate container.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.sendFailView = (TextView) bindings[0];
        this.sendFailView.setTag(null);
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
        // Returns false for any id other than BR.messageTable, so the caller knows the variable
        // was not taken.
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
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        MessageTable message = this.message;

        // Runs when either bit is set. The message is passed on as it is, null included.
        if ((dirtyFlags & 0x3L) != 0) {
            MessageBinder.bindFailReason(this.sendFailView, message);
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so any pending 0x1 bit is dropped. Bit 0x2 alone already
            // makes executeBindings run.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    public static SessionItemSendFailBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/layout_session_item_send_fail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SessionItemSendFailBinding(bindingComponent, view);
    }
    private boolean onChangeMessage(MessageTable message, int fieldId) {
        switch (fieldId) {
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
                // Local field 0 is the only observed object and is registered in setMessage. Other
                // ids are ignored.
                return onChangeMessage((MessageTable) object, fieldId);
        }
        return false;
    }
}
