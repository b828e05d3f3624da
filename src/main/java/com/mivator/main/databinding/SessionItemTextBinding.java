/*
 * Binds one MessageTable to a chat row with a left and a right side, chosen by the message's send
 * type, and passes the same message to five included child bindings. setMessage or a whole-object
 * notice sets dirty bit 0x1, a sendStatus notice sets 0x2, and invalidateAll sets 0x4.
 * executeBindings takes a snapshot of those bits and then works in order: it shows or hides each
 * side, hands the message to every child, and rebinds the reward status list. Last, it runs each
 * child's pending bindings in the same pass. hasPendingBindings and invalidateAll also reach all
 * five children.
 */
package com.mivator.main.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivator.main.BR;
import com.mivator.main.R;
import com.mivator.main_message.DB.table.MessageTable;
import com.mivator.main_message.binder.MessageBinder;
import com.mivator.main_message.binder.RewardBinder;

public class SessionItemTextBinding extends ViewDataBinding {
    /**
     * Both tables are filled in the static block at the end. They tell mapBindings where included
     * layouts and id-only views go in the bindings array.
     */
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    public final RelativeLayout itemLayout;
    public final FrameLayout layoutText;
    public final TextView leftBuddyName;
    public final TextView leftContext;
    public final RelativeLayout leftContextLayout;
    public final RelativeLayout leftLayout;
    public final TextView rightContext;
    public final RelativeLayout rightContextLayout;
    public final RelativeLayout rightLayout;
    public final RelativeLayout rightContainer;
    private final LinearLayout rootLayout;
    private final MsgTimeTextBinding timeBinding;
    private final SessionItemAvatarBinding avatarBinding;
    private final SessionItemSelfAvatarBinding selfAvatarBinding;
    private final LinearLayout leftBubble;
    private final SessionItemMessageStatusBinding statusBinding;
    private final LinearLayout rightBubble;
    private final SessionItemSendFailBinding sendFailBinding;
    public final LinearLayout rewardStatusList;

    private MessageTable message;
    /**
     * Bits: 0x1 means the message was replaced or fully changed, 0x2 means sendStatus changed, and
     * 0x4 means invalidateAll. The starting -1 is overwritten by the constructor's invalidateAll.
     */
    private long dirtyFlags = -1;
    public SessionItemTextBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // Nineteen slots: 0 to 9 are tagged views, 10 to 14 are the included child bindings, and
        // 15 to 18 are the views looked up by id through sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds);
        this.itemLayout = (RelativeLayout) bindings[1];
        this.itemLayout.setTag(null);
        // Views at slots 15 to 18 come through sViewsWithIds, so no setTag(null) follows them.
        this.layoutText = (FrameLayout) bindings[15];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.timeBinding = (MsgTimeTextBinding) bindings[10];
        this.avatarBinding = (SessionItemAvatarBinding) bindings[11];
        this.selfAvatarBinding = (SessionItemSelfAvatarBinding) bindings[12];
        this.leftBubble = (LinearLayout) bindings[7];
        this.leftBubble.setTag(null);
        this.statusBinding = (SessionItemMessageStatusBinding) bindings[13];
        this.rightBubble = (LinearLayout) bindings[8];
        this.rightBubble.setTag(null);
        this.sendFailBinding = (SessionItemSendFailBinding) bindings[14];
        this.leftLayout = (RelativeLayout) bindings[2];
        this.leftLayout.setTag(null);
        this.rightLayout = (RelativeLayout) bindings[3];
        this.rightLayout.setTag(null);
        this.leftBuddyName = (TextView) bindings[16];
        this.leftContext = (TextView) bindings[17];
        this.leftContextLayout = (RelativeLayout) bindings[4];
        this.leftContextLayout.setTag(null);
        this.rightContext = (TextView) bindings[18];
        this.rightContextLayout = (RelativeLayout) bindings[6];
        this.rightContextLayout.setTag(null);
        this.rewardStatusList = (LinearLayout) bindings[9];
        this.rewardStatusList.setTag(null);
        this.rightContainer = (RelativeLayout) bindings[5];
        this.rightContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // The row counts as pending if its own flags or any of the five children still have
            // work. They are checked in that order, stopping at the first hit.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (this.timeBinding.hasPendingBindings()) {
            return true;
        }
        if (this.avatarBinding.hasPendingBindings()) {
            return true;
        }
        if (this.selfAvatarBinding.hasPendingBindings()) {
            return true;
        }
        if (this.statusBinding.hasPendingBindings()) {
            return true;
        }
        if (this.sendFailBinding.hasPendingBindings()) {
            return true;
        }
        return false;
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
        // Defaults used when the message is null: send status 0 and send type 0. Send type 0 hides
        // both sides.
        int messageSendStatus = 0;
        int messageMessagesendtype = 0;
        boolean isLeftSide = false;
        boolean isRightSide = false;
        int rightLayoutVisibility = 0;
        int leftLayoutVisibility = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        MessageTable message = this.message;

        // 0x7 covers every bit, so sendStatus is read on any pass. A sendStatus-only notice (0x2)
        // reaches this read but not the side layout below.
        if ((dirtyFlags & 0x7L) != 0) {

            if (message != null) {
                // read message.sendStatus
                messageSendStatus = message.getSendStatus();
            }
        }
        // 0x5 means the message was replaced or everything was invalidated. A sendStatus notice
        // alone skips this block and leaves visibilities and children untouched.
        if ((dirtyFlags & 0x5L) != 0) {

            if (message != null) {
                // read message.messagesendtype
                messageMessagesendtype = message.getMessagesendtype();
            }


            // send type 2 shows the left side, send type 1 the right side
            isLeftSide = messageMessagesendtype == 2;
            isRightSide = messageMessagesendtype == 1;
            if((dirtyFlags & 0x5L) != 0) {
                if(isLeftSide) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(isRightSide) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }


            // Example: send type 1 gives right VISIBLE and left GONE, and type 2 gives the
            // reverse. Any other type, including 0 from a null message, hides both sides.
            rightLayoutVisibility = ((isRightSide) ? View.VISIBLE: View.GONE);
            leftLayoutVisibility = ((isLeftSide) ? View.VISIBLE: View.GONE);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // Each child setter marks that child dirty and requests its rebind. The
            // executePendingBindings calls at the end then run those children within this pass.
            this.timeBinding.setMessageTable(message);
            this.avatarBinding.setTable(message);
            this.selfAvatarBinding.setMessage(message);
            this.statusBinding.setTable(message);
            this.sendFailBinding.setMessage(message);
            this.leftLayout.setVisibility(leftLayoutVisibility);
            this.rightLayout.setVisibility(rightLayoutVisibility);
            // The left context layout shares the left side's visibility. The right context layout
            // gets no visibility call here and only goes through bindRightText.
            this.leftContextLayout.setVisibility(leftLayoutVisibility);
            MessageBinder.bindLeftText(this.leftContextLayout, message);
            MessageBinder.bindRightText(this.rightContextLayout, message);
            this.rightContainer.setVisibility(rightLayoutVisibility);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Takes the status read above as its own argument, so a sendStatus notice refreshes
            // the list without touching the side layouts.
            RewardBinder.bindRewardStatusList(this.rewardStatusList, message, messageSendStatus);
        }
        // Runs the children's bindings now, so they are drawn together with this row instead of
        // waiting for their own scheduled rebind.
        timeBinding.executePendingBindings();
        avatarBinding.executePendingBindings();
        selfAvatarBinding.executePendingBindings();
        statusBinding.executePendingBindings();
        sendFailBinding.executePendingBindings();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigns 0x4 and drops any other bits. Bit 0x4 alone falls inside both the 0x7 and
            // 0x5 masks, so the next pass redraws everything.
            dirtyFlags = 0x4L;
        }
        // Each child is invalidated as well, so a full redraw reaches the included layouts and
        // hasPendingBindings reports them.
        timeBinding.invalidateAll();
        avatarBinding.invalidateAll();
        selfAvatarBinding.invalidateAll();
        statusBinding.invalidateAll();
        sendFailBinding.invalidateAll();
        requestRebind();
    }

    public static SessionItemTextBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/layout_session_item_text_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SessionItemTextBinding(bindingComponent, view);
    }
    static {
        // Sized to the 19 binding slots. Each setIncludes call names the parent slot, the
        // include's layout name, the slot its child binding takes, and the layout resource.
        sIncludes = new IncludedLayouts(19);
        // For example, the send-fail layout is included under slot 8, the right bubble, and its
        // binding lands in slot 14, the sendFailBinding field.
        sIncludes.setIncludes(8, new String[]{"layout_session_item_send_fail"},
            new int[]{14},
            new int[]{R.layout.layout_session_item_send_fail});
        sIncludes.setIncludes(3, new String[]{"layout_session_item_self_avatar"},
            new int[]{12},
            new int[]{R.layout.layout_session_item_self_avatar});
        sIncludes.setIncludes(7, new String[]{"layout_session_item_message_status"},
            new int[]{13},
            new int[]{R.layout.layout_session_item_message_status});
        sIncludes.setIncludes(1, new String[]{"layout_msg_time_text"},
            new int[]{10},
            new int[]{R.layout.layout_msg_time_text});
        sIncludes.setIncludes(2, new String[]{"layout_session_item_avatar"},
            new int[]{11},
            new int[]{R.layout.layout_session_item_avatar});
        // Views without binding expressions are found by resource id and placed in slots 15 to 18.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_session_text, 15);
        sViewsWithIds.put(R.id.session_item_text_left_buddy_name, 16);
        sViewsWithIds.put(R.id.session_item_text_left_context, 17);
        sViewsWithIds.put(R.id.session_item_text_right_context, 18);
    }
    private boolean onChangeMessage(MessageTable message, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
            // A sendStatus notice sets only 0x2. That triggers the status read and the reward list
            // rebind, but not the side layout.
            case BR.sendStatus: {
                synchronized (this) {
                    dirtyFlags |= 0x2L;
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
