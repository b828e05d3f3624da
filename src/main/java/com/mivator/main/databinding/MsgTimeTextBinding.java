/*
 * Binds a message's time to one text view, which shows only while the message's showMsgDateType is
 * non-zero. The message table sits in observable slot 0. A whole-object change raises bit 0 and a
 * showMsgDateType change raises bit 1. The time text is rebound only when the message is set,
 * changes wholesale or a full rebind is due, while a type change alone only toggles visibility.
 */
package com.mivator.main.databinding;

import android.view.View;

import com.mivator.main.BR;

public class MsgTimeTextBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;

    public final android.widget.TextView timeText;
    private com.mivator.main_message.DB.table.MessageTable mMessageTable;

    public MsgTimeTextBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // One observable slot, used for the message table.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.timeText = (android.widget.TextView) bindings[0];
        this.timeText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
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

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.messageTable == variableId) {
            setMessageTable((com.mivator.main_message.DB.table.MessageTable) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setMessageTable(com.mivator.main_message.DB.table.MessageTable MessageTable) {
        // Registering before the field is stored moves observation from the old message to the new
        // one; a null message leaves nothing observed.
        updateRegistration(0, MessageTable);
        this.mMessageTable = MessageTable;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.messageTable);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeMessageTable((com.mivator.main_message.DB.table.MessageTable) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMessageTable(com.mivator.main_message.DB.table.MessageTable MessageTable, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
            // A change to showMsgDateType alone raises bit 1, which reruns visibility but not the
            // time text; notifications for any other field return false.
            case BR.showMsgDateType: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Starts at 0, the value of View.VISIBLE, and becomes GONE only in the branch below.
        int messageTableVisibility = 0;
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.mivator.main_message.DB.table.MessageTable messageTable = mMessageTable;

        if ((dirtyFlags & 0x7L) != 0) {
                // A null message counts as type 0, so the text is hidden. Example: type 0 gives
                // GONE, type 3 keeps VISIBLE.
                boolean messageTableShowMsgDateTypeInt0 = ((messageTable != null) ? (messageTable.getShowMsgDateType()) : (0)) != (0);
                if ((dirtyFlags & 0x7L) != 0) {
                    if (messageTableShowMsgDateTypeInt0) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }
                if (!messageTableShowMsgDateTypeInt0) {
                    messageTableVisibility = android.view.View.GONE;
                }
        }
        // Mask 0x5 excludes bit 1, so a type-only change skips the time text and changes only
        // visibility.
        if ((dirtyFlags & 0x5L) != 0) {
            com.mivator.main_message.binder.TimeBinder.bindMessageTime(this.timeText, messageTable);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            this.timeText.setVisibility(messageTableVisibility);
        }
    }
    // bit 0: messageTable, bit 1: messageTable.showMsgDateType, bit 2: full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;

    public static MsgTimeTextBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // The root's tag must name this layout; any other view, or one without a tag, throws
        // before a binding is built.
        if (!"layout/layout_msg_time_text_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MsgTimeTextBinding(bindingComponent, view);
    }
}
