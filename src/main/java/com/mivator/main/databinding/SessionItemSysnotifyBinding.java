/*
 * Shows the text of a MessageTable in a TextView held inside a LinearLayout root, setting it
 * through TextViewBindingAdapter.setText. A new message or a whole-object change notice sets dirty
 * bit 0x1, and invalidateAll sets 0x2. executeBindings reads getMessagetext only when one of those
 * bits is set.
 */
package com.mivator.main.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivator.main.BR;
import com.mivator.main_message.DB.table.MessageTable;

public class SessionItemSysnotifyBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    public final TextView messageText;
    private final LinearLayout root;
    private MessageTable message;
    /**
     * Bit 0x1 tracks the message and bit 0x2 a full invalidation. The starting value of -1 is
     * overwritten by invalidateAll in the constructor.
     */
    private long dirtyFlags = -1L;

    public SessionItemSysnotifyBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // Uses two slots: 0 is the LinearLayout root and 1 is the text view. Their binding tags
        // are cleared once they are held.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
        this.messageText = (TextView) bindings[1];
        this.messageText.setTag(null);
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
        // Moves observation to the new message under local field 0, so its whole-object notices
        // reach onChangeMessage.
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
        // Stays null when the message is null. In that case, for example a row given no message,
        // setText receives null.
        String messageMessagetext = null;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        MessageTable message = this.message;

        if ((dirtyFlags & 0x3L) != 0) {

            if (message != null) {
                // read message.messagetext
                messageMessagetext = message. getMessagetext();
            }
        }
        // Uses the same mask as the read above, so the view is only touched on passes where the
        // text was actually read.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.messageText, messageMessagetext);
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    public static SessionItemSysnotifyBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects a view whose tag is not this layout's root tag, and throws with the tag it
        // found.
        if (!"layout/layout_session_item_sysnotify_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SessionItemSysnotifyBinding(bindingComponent, view);
    }
    private boolean onChangeMessage(MessageTable message, int fieldId) {
        switch (fieldId) {
            // Whole-object notices are the only change handled. Other property ids return false
            // and cause no rebind.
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
