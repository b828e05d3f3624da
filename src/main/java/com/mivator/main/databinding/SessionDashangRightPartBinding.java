/*
 * Binds the right-hand (sender-side) reward chat item to a MessageTable and the RewardTable it
 * returns. It drives the click listener, reward visuals and status list, and shares the same
 * message with three included bindings: the self avatar, the message status and the send-failure
 * view. Observer callbacks and setMessage only mark bits in mDirtyFlags. executeBindings snapshots
 * those bits, recomputes the affected values, hands them to RewardBinder, and finally flushes all
 * three includes in the same pass. The message is observed in slot 0 and its reward in slot 1.
 */
package com.mivator.main.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;

import com.mivator.main.BR;
import com.mivator.main.R;
import com.mivator.main_message.DB.table.MessageTable;
import com.mivator.main_message.DB.table.RewardTable;
import com.mivator.main_message.binder.RewardBinder;

public class SessionDashangRightPartBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    static {
        // Includes: slot 1 hosts the self-avatar layout (binding in slot 6), slot 3 the
        // message-status layout (slot 7), and slot 4 the send-failure layout (slot 8).
        sIncludes = new ViewDataBinding.IncludedLayouts(16);
        sIncludes.setIncludes(1, new String[]{"layout_session_item_self_avatar"}, new int[]{6}, new int[]{R.layout.layout_session_item_self_avatar});
        sIncludes.setIncludes(3, new String[]{"layout_session_item_message_status"}, new int[]{7}, new int[]{R.layout.layout_session_item_message_status});
        sIncludes.setIncludes(4, new String[]{"layout_session_item_send_fail"}, new int[]{8}, new int[]{R.layout.layout_session_item_send_fail});
    }

    private static final SparseIntArray sViewsWithIds;

    static {
        // The id-mapped views fill slots 9 to 15, after the three include bindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.right_dashang_tips_tv, 9);
        sViewsWithIds.put(R.id.middle_ll, 10);
        sViewsWithIds.put(R.id.right_dashang_gift_icon, 11);
        sViewsWithIds.put(R.id.right_dashang_totalfee_id, 12);
        sViewsWithIds.put(R.id.right_expired_mask, 13);
        sViewsWithIds.put(R.id.right_expired_tv, 14);
        sViewsWithIds.put(R.id.right_dashang_msg_content, 15);
    }

    public final ImageView giftIcon;
    public final RelativeLayout messageContainer;
    public final LinearLayout middleLayout;
    public final TextView msgContentText;
    public final RelativeLayout bubbleLayout;
    public final FrameLayout expiredMask;
    public final TextView tipsText;
    public final TextView totalFeeText;
    public final TextView expiredText;
    /**
     * The field name does not match the slot: this binding comes from slot 7, while slot 3 is its
     * host layout, messageStatusLayout.
     */
    private final SessionItemMessageStatusBinding mboundView3;
    private final SessionItemSelfAvatarBinding mboundView6;
    private final SessionItemSendFailBinding mboundView8;
    private final LinearLayout messageStatusLayout;
    private final LinearLayout mboundView4;
    public final LinearLayout mboundView5;
    private final RelativeLayout mboundView0;
    /**
     * Bits: 0x1 message replaced or fully changed, 0x2 reward fully changed, 0x4 sendStatus, 0x8
     * reward field id 204, 0x10 full rebind. The field starts at -1 until the constructor's
     * invalidateAll sets it to 0x10.
     */
    private long mDirtyFlags = -1;
    private MessageTable message;

    public SessionDashangRightPartBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 2);
        final Object[] bindings = mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds);
        this.messageStatusLayout = (LinearLayout) bindings[3];
        this.messageStatusLayout.setTag(null);
        // The include bindings are assigned before the constructor reaches invalidateAll, which
        // calls invalidateAll on each of them.
        this.mboundView3 = (SessionItemMessageStatusBinding) bindings[7];
        this.mboundView4 = (LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (SessionItemSelfAvatarBinding) bindings[6];
        this.mboundView8 = (SessionItemSendFailBinding) bindings[8];
        this.middleLayout = (LinearLayout) bindings[10];
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.giftIcon = (ImageView) bindings[11];
        this.msgContentText = (TextView) bindings[15];
        this.messageContainer = (RelativeLayout) bindings[2];
        this.messageContainer.setTag(null);
        this.bubbleLayout = (RelativeLayout) bindings[1];
        this.bubbleLayout.setTag(null);
        this.expiredMask = (FrameLayout) bindings[13];
        this.tipsText = (TextView) bindings[9];
        this.totalFeeText = (TextView) bindings[12];
        this.expiredText = (TextView) bindings[14];
        setRootTag(root);
        // Starts the first full pass. Since invalidateAll also invalidates all three includes,
        // they render their initial state too.
        invalidateAll();
    }

    public static SessionDashangRightPartBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/layout_session_dashang_right_part_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SessionDashangRightPartBinding(bindingComponent, view);
    }

    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x10L;
        }
        // Each include is invalidated so a full rebind here also redraws the avatar, the status
        // and the failure view.
        mboundView6.invalidateAll();
        mboundView3.invalidateAll();
        mboundView8.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // This item counts as pending while any of the three includes still has pending work,
        // checked in turn.
        if (mboundView6.hasPendingBindings()) {
            return true;
        }
        if (mboundView3.hasPendingBindings()) {
            return true;
        }
        if (mboundView8.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.messageTable == variableId) {
            setMessage((com.mivator.main_message.DB.table.MessageTable) variable);
        } else {
            // Any id other than BR.messageTable is reported as not handled.
            variableSet = false;
        }

        return variableSet;
    }

    public void setMessage(MessageTable message) {
        // Registering the message in slot 0 routes its sendStatus and full-change notifications to
        // onChangeMessage. A new message moves the observer to it.
        this.updateRegistration(0, message);
        this.message = message;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.messageTable);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeMessage((MessageTable) object, fieldId);
            case 1:
                return onChangeReward((RewardTable) object, fieldId);
        }
        return false;
    }

    private boolean onChangeMessage(MessageTable message, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == BR.sendStatus) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeReward(RewardTable reward, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == 204) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // The copy-then-clear under the lock keeps bits set during the pass for a later
            // rebind.
            mDirtyFlags = 0;
        }
        int messageRewardRewardStatus6 = 0;
        RewardTable messageReward5 = null;
        com.mivator.main_message.DB.table.MessageTable message = this.message;
        View.OnClickListener messageRewardClickListenermessage14 = null;
        int messageSendStatus22 = 0;

        if ((dirtyFlags & 0x1fL) != 0) {
            // 0x15 is the full-rebind, sendStatus and message-replaced bits. A sendStatus change
            // alone skips the listener, the includes and the reward re-read.
            if ((dirtyFlags & 0x15L) != 0) {
                if (message != null) {
                    messageSendStatus22 = message.getSendStatus();
                }
            }
            if ((dirtyFlags & 0x11L) != 0) {
                messageRewardClickListenermessage14 = RewardBinder.rewardClickListener(message);
            }
            // Mask 0x1b covers the message and both reward bits plus full rebind. It re-reads the
            // reward and re-registers it in slot 1, so a new reward object is observed from then
            // on.
            if ((dirtyFlags & 0x1bL) != 0) {
                if (message != null) {
                    messageReward5 = message.getReward();
                }
                updateRegistration(1, messageReward5);
                if (messageReward5 != null) {
                    // With no reward, status 0 is passed to bindRewardItem.
                    messageRewardRewardStatus6 = messageReward5.getRewardStatus();
                }
            }
        }

        if ((dirtyFlags & 0x11L) != 0) {
            // All three includes receive the same message, but only when the message is replaced
            // or on a full rebind, via mask 0x11.
            this.mboundView6.setMessage(message);
            this.mboundView3.setTable(message);
            this.mboundView8.setMessage(message);
            this.messageContainer.setOnClickListener(messageRewardClickListenermessage14);
        }
        if ((dirtyFlags & 0x1bL) != 0) {
            RewardBinder.bindRewardItem(messageContainer, message, messageRewardRewardStatus6);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            // Slot 5, the public mboundView5 LinearLayout, receives the send-status list.
            RewardBinder.bindRewardStatusList(mboundView5, message, messageSendStatus22);
        }
        // All three includes are flushed on every pass, changed or not, so their views match this
        // item before the pass returns.
        mboundView6.executePendingBindings();
        mboundView3.executePendingBindings();
        mboundView8.executePendingBindings();
    }
}
