/*
 * Binds the left-hand reward chat item to a MessageTable and to the RewardTable it returns. It
 * drives the item's click listener, reward visuals and status list, and passes the same message to
 * an included avatar binding. Setters and observer callbacks only mark bits in mDirtyFlags.
 * executeBindings then snapshots the bits, reads only the values they require, hands them to
 * RewardBinder, and finally flushes the avatar binding in the same pass. The message is observed
 * in slot 0; its reward is re-registered in slot 1 each time it is read.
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

public class SessionDashangLeftPartBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot 1 (bubbleLayout) hosts the layout_session_item_avatar include, whose binding object
        // lands in slot 4. The id-mapped views fill slots 5 to 11.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(1, new String[]{"layout_session_item_avatar"}, new int[]{4}, new int[]{R.layout.layout_session_item_avatar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.left_dashang_tips_tv, 5);
        sViewsWithIds.put(R.id.middle_ll, 6);
        sViewsWithIds.put(R.id.left_dashang_gift_icon, 7);
        sViewsWithIds.put(R.id.left_dashang_totalfee_id, 8);
        sViewsWithIds.put(R.id.left_expired_mask, 9);
        sViewsWithIds.put(R.id.left_expired_tv, 10);
        sViewsWithIds.put(R.id.left_dashang_msg_content, 11);
    }

    public final RelativeLayout bubbleLayout;
    public final ImageView giftIcon;
    public final TextView msgContentText;
    public final RelativeLayout messageContainer;
    public final FrameLayout expiredMask;
    public final TextView expiredText;
    public final LinearLayout middleLayout;
    public final TextView tipsText;
    public final TextView totalFeeText;
    private final SessionItemAvatarBinding mboundView1;
    public final LinearLayout mboundView3;
    private final RelativeLayout mboundView0;
    /**
     * Bits: 0x1 message replaced or fully changed, 0x2 reward fully changed, 0x4 sendStatus, 0x8
     * reward field id 204, 0x10 full rebind. The field starts at -1 until the constructor's
     * invalidateAll sets it to 0x10.
     */
    private long mDirtyFlags = -1;
    private MessageTable message;

    public SessionDashangLeftPartBinding(DataBindingComponent bindingComponent, View root) {
        // Two observer slots: 0 for the message and 1 for its reward.
        super(bindingComponent, root, 2);
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.bubbleLayout = (RelativeLayout) bindings[1];
        this.bubbleLayout.setTag(null);
        this.giftIcon = (ImageView) bindings[7];
        // The include's binding is read before invalidateAll at the end of the constructor, which
        // calls into it. Moving that call above this line would throw a NullPointerException.
        this.mboundView1 = (SessionItemAvatarBinding) bindings[4];
        this.mboundView3 = (LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.msgContentText = (TextView) bindings[11];
        this.messageContainer = (RelativeLayout) bindings[2];
        this.messageContainer.setTag(null);
        this.expiredMask = (FrameLayout) bindings[9];
        this.expiredText = (TextView) bindings[10];
        this.middleLayout = (LinearLayout) bindings[6];
        this.tipsText = (TextView) bindings[5];
        this.totalFeeText = (TextView) bindings[8];
        setRootTag(root);
        invalidateAll();
    }

    public static SessionDashangLeftPartBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/layout_session_dashang_left_part_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SessionDashangLeftPartBinding(bindingComponent, view);
    }

    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x10L;
        }
        // The avatar include is invalidated too, so a full rebind also redraws the avatar.
        mboundView1.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending change inside the avatar include counts as pending for this item.
        if (mboundView1.hasPendingBindings()) {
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
            variableSet = false;
        }
        return variableSet;
    }

    public void setMessage(MessageTable message) {
        // Registering before storing means later property changes on this message arrive at
        // onFieldChange slot 0. Passing a different message moves the observer to it.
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
                // Slot 1 is the reward registered inside executeBindings, not a setter-supplied
                // object.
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
            // Bits set while the pass runs survive for the next rebind, because the mask is
            // cleared only at the moment it is copied.
            mDirtyFlags = 0;
        }
        int messageRewardRewardStatus6 = 0;
        RewardTable messageReward5 = null;
        com.mivator.main_message.DB.table.MessageTable message = this.message;
        View.OnClickListener messageRewardClickListenermessage14 = null;
        int messageSendStatus22 = 0;

        if ((dirtyFlags & 0x1fL) != 0) {
            // Example: a sendStatus change sets 0x4. 0x4 & 0x15 is non-zero, so the status is
            // re-read. 0x4 & 0x11 and 0x4 & 0x1b are both zero, so the listener and the reward are
            // left alone.
            if ((dirtyFlags & 0x15L) != 0) {
                if (message != null) {
                    messageSendStatus22 = message.getSendStatus();
                }
            }
            if ((dirtyFlags & 0x11L) != 0) {
                // rewardClickListener receives the message even when it is null.
                messageRewardClickListenermessage14 = RewardBinder.rewardClickListener(message);
            }
            if ((dirtyFlags & 0x1bL) != 0) {
                if (message != null) {
                    messageReward5 = message.getReward();
                }
                // With no message the reward is null and 0 is registered as the status, so the
                // reward item is bound with status 0.
                updateRegistration(1, messageReward5);
                if (messageReward5 != null) {
                    messageRewardRewardStatus6 = messageReward5.getRewardStatus();
                }
            }
        }

        if ((dirtyFlags & 0x11L) != 0) {
            this.messageContainer.setOnClickListener(messageRewardClickListenermessage14);
            // The avatar include gets the same message whenever the message is replaced or a full
            // rebind runs.
            this.mboundView1.setTable(message);
        }
        if ((dirtyFlags & 0x1bL) != 0) {
            RewardBinder.bindRewardItem(messageContainer, message, messageRewardRewardStatus6);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            // Slot 3, a LinearLayout, receives the send-status list.
            RewardBinder.bindRewardStatusList(mboundView3, message, messageSendStatus22);
        }
        // The include is flushed at the end of every pass so the avatar updates together with this
        // item instead of on a later frame.
        mboundView1.executePendingBindings();
    }
}
