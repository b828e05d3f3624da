/*
 * Binds one MessageTable to a voice-message row with a left and a right side, chosen by send type,
 * and passes the same message to five included child bindings. The message is observed as local
 * field 0. The same object is also observed as field 1 while shown on the left and as field 2
 * while shown on the right, so a change on the displayed side sets its own dirty bit.
 * executeBindings reads send status and send type, derives each side's visibility, and picks which
 * voice view gets the message and the listened value. It then updates the children, the voice
 * widths and the reward list, and runs the children's pending bindings.
 */
package com.mivator.main.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivator.main.BR;
import com.mivator.main.R;
import com.mivator.main_message.DB.table.MessageTable;
import com.mivator.main_message.binder.RewardBinder;
import com.mivator.main_message.binder.VoiceBinder;

public class SessionItemVoiceBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    public final RelativeLayout leftLayout;
    public final RelativeLayout rightLayout;
    public final TextView leftBuddyName;
    public final ImageView leftContextIcon;
    public final View leftVoiceView;
    public final TextView leftContextText;
    public final TextView leftContextTime;
    public final ImageView leftIsListen;
    public final ImageView rightContextIcon;
    public final View rightVoiceView;
    public final TextView rightContextText;
    public final TextView rightContextTime;
    public final RelativeLayout leftContextLayout;
    public final LinearLayout rewardStatusList;
    public final LinearLayout rightContainer;
    private final LinearLayout rootLayout;
    private final RelativeLayout itemLayout;
    private final MsgTimeTextBinding timeBinding;
    private final SessionItemAvatarBinding avatarBinding;
    private final SessionItemSelfAvatarBinding selfAvatarBinding;
    private final RelativeLayout rightContextLayout;
    private final LinearLayout leftBubble;
    private final SessionItemMessageStatusBinding statusBinding;
    private final LinearLayout rightBubble;
    private final SessionItemSendFailBinding sendFailBinding;

    private MessageTable message;
    /**
     * Bits: 0x1 message, 0x2 left-side message, 0x4 right-side message, 0x8 alreadyListen, 0x10
     * sendStatus, 0x20 invalidateAll. Bits from 0x40 up are only set on the local copy inside
     * executeBindings.
     */
    private long dirtyFlags = -1;
    public SessionItemVoiceBinding(DataBindingComponent bindingComponent, View root) {
        // Three observed local fields: the message, then the same message again under the
        // left-side id and under the right-side id. These match the three cases in onFieldChange.
        super(bindingComponent, root, 3);
        // Twenty-three slots: tagged views in 0 to 9, the included child bindings in 10 to 14, and
        // views found by id in 15 to 22.
        final Object[] bindings = mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.itemLayout = (RelativeLayout) bindings[1];
        this.itemLayout.setTag(null);
        this.timeBinding = (MsgTimeTextBinding) bindings[10];
        this.avatarBinding = (SessionItemAvatarBinding) bindings[11];
        this.selfAvatarBinding = (SessionItemSelfAvatarBinding) bindings[12];
        this.rightContextLayout = (RelativeLayout) bindings[6];
        this.rightContextLayout.setTag(null);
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
        this.leftBuddyName = (TextView) bindings[15];
        this.leftContextIcon = (ImageView) bindings[16];
        this.leftVoiceView = (View) bindings[4];
        this.leftVoiceView.setTag(null);
        this.leftContextText = (TextView) bindings[18];
        this.leftContextTime = (TextView) bindings[17];
        this.leftIsListen = (ImageView) bindings[19];
        this.rightContextIcon = (ImageView) bindings[20];
        this.rightVoiceView = (View) bindings[6];
        this.rightVoiceView.setTag(null);
        this.rightContextText = (TextView) bindings[22];
        this.rightContextTime = (TextView) bindings[21];
        this.leftContextLayout = (RelativeLayout) bindings[4];
        this.leftContextLayout.setTag(null);
        this.rewardStatusList = (LinearLayout) bindings[9];
        this.rewardStatusList.setTag(null);
        this.rightContainer = (LinearLayout) bindings[5];
        this.rightContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending if this row's flags are non-zero or any of the five children reports pending
        // work, checked in order.
        synchronized (this) {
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
        boolean isRightSide = false;
        boolean isLeftSide = false;
        // Defaults used for a null message: send status 0 and send type 0. Send type 0 hides both
        // sides.
        int messageSendStatus = 0;
        MessageTable rightVoiceMessage = null;
        int leftSideVisibility = 0;
        int messageMessagesendtype = 0;
        int rightSideVisibility = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        MessageTable message = this.message;

        // 0x3f is the union of all six real bits, so any change enters here. The inner masks then
        // choose which values to derive.
        if ((dirtyFlags & 0x3fL) != 0) {

            // 0x31 is message, sendStatus or invalidateAll. This is the same set that later
            // rebinds the reward list.
            if ((dirtyFlags & 0x31L) != 0) {

                if (message != null) {
                    // read message.sendStatus
                    messageSendStatus = message.getSendStatus();
                }
            }
            // 0x2f is every bit except sendStatus, since both side computations depend on the send
            // type.
            if ((dirtyFlags & 0x2fL) != 0) {

                if (message != null) {
                    // read message.messagesendtype
                    messageMessagesendtype = message.getMessagesendtype();
                }
                // 0x2b is the left-side set: message, left-side message, alreadyListen or
                // invalidateAll.
                if ((dirtyFlags & 0x2bL) != 0) {

                    // send type 2 shows the left side
                    boolean sendTypeLeft = (messageMessagesendtype) == 2;
                    if((dirtyFlags & 0x2bL) != 0) {
                        if(sendTypeLeft) {
                                dirtyFlags |= 0x800L;
                        }
                        else {
                                dirtyFlags |= 0x400L;
                        }
                    }


                    leftSideVisibility = ((sendTypeLeft) ? View.VISIBLE: View.GONE);
                    // isLeftSide equals sendTypeLeft, derived through the visibility value. For
                    // example, send type 2 gives VISIBLE and so true, while type 1 gives GONE and
                    // false.
                    isLeftSide = (leftSideVisibility) == (View.VISIBLE);
                    if((dirtyFlags & 0x2bL) != 0) {
                        if(isLeftSide) {
                                // Bit 0x2000 on the local flags is what later allows
                                // getAlreadyListen to be read. It is set only when the left side
                                // is shown.
                                dirtyFlags |= 0x80L;
                                dirtyFlags |= 0x2000L;
                        }
                        else {
                                dirtyFlags |= 0x40L;
                                dirtyFlags |= 0x1000L;
                        }
                    }
                }
                // 0x25 is the right-side set: message, right-side message or invalidateAll.
                // alreadyListen does not affect the right side.
                if ((dirtyFlags & 0x25L) != 0) {

                    // send type 1 shows the right side
                    boolean sendTypeRight = (messageMessagesendtype) == 1;
                    if((dirtyFlags & 0x25L) != 0) {
                        if(sendTypeRight) {
                                dirtyFlags |= 0x8000L;
                        }
                        else {
                                dirtyFlags |= 0x4000L;
                        }
                    }


                    rightSideVisibility = ((sendTypeRight) ? View.VISIBLE: View.GONE);
                    // Example: send type 1 makes rightSideVisibility VISIBLE and isRightSide true.
                    // Any other type, including 0 for a null message, gives GONE and false.
                    isRightSide = (rightSideVisibility) == (View.VISIBLE);
                    if((dirtyFlags & 0x25L) != 0) {
                        if(isRightSide) {
                                dirtyFlags |= 0x200L;
                        }
                        else {
                                dirtyFlags |= 0x100L;
                        }
                    }
                }
            }
        }
        MessageTable leftVoiceMessage;
        if ((dirtyFlags & 0x2bL) != 0) {
            // The message goes to the left voice view only while it is shown on the left, and null
            // otherwise. The value is then observed as local field 1, so its whole-object notices
            // set bit 0x2.
            leftVoiceMessage = ((isLeftSide) ? message : null);
            updateRegistration(1, leftVoiceMessage);
        } else {
            leftVoiceMessage = null;
        }
        if ((dirtyFlags & 0x25L) != 0) {
            rightVoiceMessage = ((isRightSide) ? message : null);
            // The right-side value is observed the same way, as local field 2, whose notices set
            // bit 0x4.
            updateRegistration(2, rightVoiceMessage);
        }
        // Trace: with send type 2 and alreadyListen 0, an invalidate pass sets 0x2000, so 0 is
        // read and kept. With send type 1 the read is skipped and the value is forced to 1 below.
        // On a pass with no left-side bits it becomes 0 and is not used.
        int messageAlreadyListen = (dirtyFlags & 0x2000L) != 0 && message != null ? message.getAlreadyListen() : 0;
        if ((dirtyFlags & 0x2bL) != 0) {
            if (!isLeftSide) {
                messageAlreadyListen = 1;
            }
        } else {
            messageAlreadyListen = 0;
        }
        // Children and side visibilities update only when the message was replaced or everything
        // was invalidated. Both of those bits lie inside the 0x2b and 0x25 masks, so the
        // visibility values used here were computed in this pass.
        if ((dirtyFlags & 0x21L) != 0) {
            this.timeBinding.setMessageTable(message);
            this.avatarBinding.setTable(message);
            this.selfAvatarBinding.setMessage(message);
            this.statusBinding.setTable(message);
            this.sendFailBinding.setMessage(message);
            this.leftLayout.setVisibility(leftSideVisibility);
            this.rightLayout.setVisibility(rightSideVisibility);
            // The left context layout and the right container take the same visibility as their
            // side's outer layout.
            this.leftContextLayout.setVisibility(leftSideVisibility);
            this.rightContainer.setVisibility(rightSideVisibility);
        }
        if ((dirtyFlags & 0x2bL) != 0) {
            // Receives null and 1 when the message is on the right. When it is on the left, it
            // receives the message and its listened value.
            VoiceBinder.setVoiceWidth(this.leftVoiceView, leftVoiceMessage, messageAlreadyListen);
        }
        if ((dirtyFlags & 0x25L) != 0) {
            // The right voice view always gets 1 as the listened value, together with either the
            // message or null.
            VoiceBinder.setVoiceWidth(this.rightVoiceView, rightVoiceMessage, 1);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            // Rebinds the reward list on message, sendStatus or invalidateAll changes, using the
            // status read under the matching 0x31 mask.
            RewardBinder.bindRewardStatusList(this.rewardStatusList, message, messageSendStatus);
        }
        timeBinding.executePendingBindings();
        avatarBinding.executePendingBindings();
        selfAvatarBinding.executePendingBindings();
        statusBinding.executePendingBindings();
        sendFailBinding.executePendingBindings();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Replaces all bits with 0x20, which falls inside every mask in executeBindings, so
            // the next pass rebuilds everything.
            dirtyFlags = 0x20L;
        }
        timeBinding.invalidateAll();
        avatarBinding.invalidateAll();
        selfAvatarBinding.invalidateAll();
        statusBinding.invalidateAll();
        sendFailBinding.invalidateAll();
        requestRebind();
    }

    public static SessionItemVoiceBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/layout_session_item_voice_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SessionItemVoiceBinding(bindingComponent, view);
    }
    static {
        // Each setIncludes call gives the parent slot, the include's layout name, the child
        // binding's slot and its layout resource. For example, the self-avatar include sits under
        // slot 3, the right layout, and binds into slot 12.
        sIncludes = new IncludedLayouts(25);
        sIncludes.setIncludes(3, new String[]{"layout_session_item_self_avatar"},
            new int[]{12},
            new int[]{R.layout.layout_session_item_self_avatar});
        sIncludes.setIncludes(7, new String[]{"layout_session_item_message_status"},
            new int[]{13},
            new int[]{R.layout.layout_session_item_message_status});
        sIncludes.setIncludes(1, new String[]{"layout_msg_time_text"},
            new int[]{10},
            new int[]{R.layout.layout_msg_time_text});
        sIncludes.setIncludes(8, new String[]{"layout_session_item_send_fail"},
            new int[]{14},
            new int[]{R.layout.layout_session_item_send_fail});
        sIncludes.setIncludes(2, new String[]{"layout_session_item_avatar"},
            new int[]{11},
            new int[]{R.layout.layout_session_item_avatar});
        sViewsWithIds = new SparseIntArray();
        // Views with no binding expressions are found by resource id and stored in slots 15 to 22.
        sViewsWithIds.put(R.id.session_item_voice_left_buddy_name, 15);
        sViewsWithIds.put(R.id.session_item_voice_left_context_icon, 16);
        sViewsWithIds.put(R.id.session_item_voice_left_context_time, 17);
        sViewsWithIds.put(R.id.session_item_voice_left_context_text, 18);
        sViewsWithIds.put(R.id.session_item_voice_left_is_listen, 19);
        sViewsWithIds.put(R.id.session_item_voice_right_context_icon, 20);
        sViewsWithIds.put(R.id.session_item_voice_right_context_time, 21);
        sViewsWithIds.put(R.id.session_item_voice_right_context_text, 22);
    }
    private boolean onChangeMessage(MessageTable message, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
            // An alreadyListen notice sets 0x8, which falls only in the left-side mask. So only
            // the left voice width is recomputed, with a fresh getAlreadyListen read when the left
            // side is shown.
            case BR.alreadyListen: {
                synchronized (this) {
                    dirtyFlags |= 0x8L;
                }
                return true;
            }
            // A sendStatus notice sets 0x10, which only the 0x31 mask covers, so only the reward
            // list is rebound.
            case BR.sendStatus: {
                synchronized (this) {
                    dirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeLeftVoiceMessage(MessageTable message, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeRightVoiceMessage(MessageTable message, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    dirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local fields 1 and 2 may hold the same object as field 0. One notice on a displayed
        // message can therefore arrive under two ids and set both bits.
        switch (localFieldId) {
            case 0 :
                return onChangeMessage((MessageTable) object, fieldId);
            case 1 :
                return onChangeLeftVoiceMessage((MessageTable) object, fieldId);
            case 2 :
                return onChangeRightVoiceMessage((MessageTable) object, fieldId);
        }
        return false;
    }
}
