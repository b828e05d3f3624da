/*
 * Binds a MessageTable to an image message row with a header, a left row and a right row, chosen
 * by send type, plus a reward status list driven by the send status. setTable stores and observes
 * the table. Each pass reads sendStatus and sendType as the dirty bits require and decides which
 * side is visible and which table each side's image binder receives. It then re-registers
 * listeners on the per-side tables, pushes the table into the five included bindings and flushes
 * them. In dirtyFlags, bit 1 is the table, bits 2 and 4 are changes on the per-side tables in
 * slots 1 and 2, bit 8 is a sendStatus change and bit 16 is a full invalidation.
 */
package com.mivator.main.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivator.main.BR;
import com.mivator.main.R;
import com.mivator.main_message.DB.table.MessageTable;
import com.mivator.main_message.binder.ImageBinder;
import com.mivator.main_message.binder.RewardBinder;

public class SessionItemImageBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewsWithIds;

    static {
        // There are twenty-three view slots. Time text sits under the header (view 1) at slot 10,
        // the peer avatar under leftRow (view 2) at 11, the self avatar under rightRow (view 3) at
        // 12, the message status under view 7 at 13, and send-fail under view 8 at 14.
        includes = new IncludedLayouts(23);

        includes.setIncludes(1, new String[]{"layout_msg_time_text"}, new int[]{10}, new int[]{R.layout.layout_msg_time_text});

        includes.setIncludes(2, new String[]{"layout_session_item_avatar"}, new int[]{11}, new int[]{R.layout.layout_session_item_avatar});
        includes.setIncludes(3, new String[]{"layout_session_item_self_avatar"}, new int[]{12}, new int[]{R.layout.layout_session_item_self_avatar});

        includes.setIncludes(7, new String[]{"layout_session_item_message_status"}, new int[]{13}, new int[]{R.layout.layout_session_item_message_status});
        includes.setIncludes(8, new String[]{"layout_session_item_send_fail"}, new int[]{14}, new int[]{R.layout.layout_session_item_send_fail});

        viewsWithIds = new SparseIntArray();
        // Slots 15 to 22 are found by resource id rather than by binding tag, which is why the
        // constructor does not clear their tags.
        viewsWithIds.put(R.id.session_item_image_left_buddy_name, 15);
        viewsWithIds.put(R.id.session_item_image_left_context, 16);
        viewsWithIds.put(R.id.session_item_image_left_context_mask, 17);
        viewsWithIds.put(R.id.session_item_image_left_progressbar, 18);
        viewsWithIds.put(R.id.session_item_image_left_text, 19);
        viewsWithIds.put(R.id.session_item_image_left_check, 20);
        viewsWithIds.put(R.id.session_item_image_right_context, 21);
        viewsWithIds.put(R.id.session_item_image_right_context_mask, 22);
    }

    private final LinearLayout rootLayout;
    public final RelativeLayout leftRow;
    public final RelativeLayout rightRow;

    private final RelativeLayout headerLayout;
    private final MsgTimeTextBinding timeTextPart;
    private final SessionItemAvatarBinding avatarPart;
    private final SessionItemSelfAvatarBinding selfAvatarPart;

    public final TextView leftBuddyName;
    private final LinearLayout leftMessageLayout;
    public final TextView leftCheckText;
    public final ImageView leftContextImage;
    public final ImageView leftContextMaskImage;
    public final ProgressBar leftProgressBar;
    public final TextView leftText;
    private final SessionItemMessageStatusBinding statusPart;
    private final LinearLayout rightMessageLayout;
    private final SessionItemSendFailBinding sendFailPart;
    public final ImageView rightContextImage;
    public final ImageView rightContextMaskImage;
    public final LinearLayout sendStatusContainer;
    public final RelativeLayout rightBubble;
    public final RelativeLayout leftBubble;
    public final LinearLayout rightBubbleContainer;

    private MessageTable table;
    private long dirtyFlags = -1L;

    public SessionItemImageBinding(DataBindingComponent bindingComponent, View root) {
        // There are three observed slots: 0 is the table, and 1 and 2 are the per-side tables
        // registered in executeBindings.
        super(bindingComponent, root, 3);
        Object[] objects = mapBindings(bindingComponent, root, 23, includes, viewsWithIds);
        rootLayout = (LinearLayout) objects[0];
        rootLayout.setTag(null);
        headerLayout = (RelativeLayout) objects[1];
        headerLayout.setTag(null);
        timeTextPart = (MsgTimeTextBinding) objects[10];
        avatarPart = (SessionItemAvatarBinding) objects[11];
        selfAvatarPart = (SessionItemSelfAvatarBinding) objects[12];

        leftRow = (RelativeLayout) objects[2];
        leftRow.setTag(null);
        rightRow = (RelativeLayout) objects[3];
        rightRow.setTag(null);

        leftBuddyName = (TextView) objects[15];
        leftMessageLayout = (LinearLayout) objects[7];
        leftMessageLayout.setTag(null);
        leftCheckText = (TextView) objects[20];
        leftContextImage = (ImageView) objects[16];
        leftContextMaskImage = (ImageView) objects[17];
        leftProgressBar = (ProgressBar) objects[18];
        leftText = (TextView) objects[19];
        statusPart = (SessionItemMessageStatusBinding) objects[13];
        rightMessageLayout = (LinearLayout) objects[8];
        rightMessageLayout.setTag(null);
        sendFailPart = (SessionItemSendFailBinding) objects[14];
        rightContextImage = (ImageView) objects[21];
        rightContextMaskImage = (ImageView) objects[22];

        rightBubble = (RelativeLayout) objects[6];
        rightBubble.setTag(null);
        leftBubble = (RelativeLayout) objects[4];
        leftBubble.setTag(null);

        sendStatusContainer = (LinearLayout) objects[9];
        sendStatusContainer.setTag(null);
        rightBubbleContainer = (LinearLayout) objects[5];
        rightBubbleContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static SessionItemImageBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/layout_session_item_image_0".equals(view.getTag()))
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        return new SessionItemImageBinding(bindingComponent, view);
    }

    private boolean onTableChanged(MessageTable value, int fieldId) {
        switch (fieldId) {
            case BR._all:
                synchronized (this) {
                    dirtyFlags |= 1L;

                }
                return true;
            // A sendStatus change sets only bit 8, so the next pass re-reads the status and
            // rebuilds the reward list without touching sides or images. Example: flags 8 passes
            // 0x19 but not 0x17, 0x13, 0x15 or 0x11.
            case BR.sendStatus:
                synchronized (this) {
                    dirtyFlags |= 8L;

                }
                return true;
        }
        return false;
    }

    /**
     * Slot 1 holds tableLeft, so any change on it sets bit 2, which the left-side mask 0x13 and
     * the send-type mask 0x17 include.
     */
    private boolean onSendStatusChanged(MessageTable value, int fieldId) {
        switch (fieldId) {
            case BR._all:
                synchronized (this) {
                    dirtyFlags |= 2L;

                }
                return true;
        }
        return false;
    }

    /**
     * Slot 2 holds tableRight; bit 4 feeds the right-side mask 0x15 and the send-type mask 0x17.
     */
    private boolean onSendTypeChanged(MessageTable value, int fieldId) {
        switch (fieldId) {
            case BR._all:
                synchronized (this) {
                    dirtyFlags |= 4L;

                }
                return true;
        }
        return false;
    }

    public void setTable(MessageTable table) {
        // Moves the slot 0 listener to the new table; null removes it, and the later reads then
        // fall back to 0 for both status and type.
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
            case 1:
                return onSendStatusChanged((MessageTable) object, fieldId);
            case 2:
                return onSendTypeChanged((MessageTable) object, fieldId);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        MessageTable table = this.table;
        int sendStatus = 0;
        int sendType = 0;
        int tableLeftVisibility = 0;
        int tableRightVisibility = 0;

        MessageTable tableRight = null;
        MessageTable tableLeft = null;

        // Mask 0x1f is any dirty bit. With a null table, sendStatus and sendType stay 0, which
        // hides both sides.
        if ((dirtyFlags & 0x1fL) != 0L) {

            // Mask 0x19 is the table, a sendStatus change or a full invalidation.
            if ((dirtyFlags & 0x19L) != 0L) {
                if (table != null)
                    sendStatus = table.getSendStatus();
            }
            // Mask 0x17 is the table, either per-side table or a full invalidation; a sendStatus
            // change alone skips this block.
            if ((dirtyFlags & 0x17L) != 0L) {
                if (table != null)
                    sendType = table.getMessagesendtype();

                // send type 2 shows the left row, send type 1 the right one
                if ((dirtyFlags & 0x13L) != 0L) {
                    // Left side, mask 0x13: the resulting visibility goes to both leftRow and
                    // leftBubble, and the left image binder gets the table only when VISIBLE, null
                    // otherwise.
                    final boolean isLeft = (sendType == 2);
                    // These higher bits only record which branch was taken; every later check
                    // tests the low masks.
                    dirtyFlags = (((0x13L & dirtyFlags) != 0L) ? (isLeft ? (dirtyFlags | 0x400L) : (dirtyFlags | 0x200L)) : dirtyFlags);

                    tableLeftVisibility = isLeft ? View.VISIBLE : View.GONE;
                    tableLeft = (tableLeftVisibility == View.VISIBLE) ? table : null;
                    if ((0x13L & dirtyFlags) != 0L)
                        dirtyFlags = (((0x13L & dirtyFlags) != 0L) ? ((tableLeft != null) ? (dirtyFlags | 0x40L) : (dirtyFlags | 0x20L)) : dirtyFlags);
                }
                if ((dirtyFlags & 0x15L) != 0L) {
                    // Right side, mask 0x15: sendType 1 gives VISIBLE and the table, otherwise
                    // GONE and null. Example: sendType 1 yields left GONE with null and right
                    // VISIBLE with the table.
                    final boolean isRight = sendType == 1;
                    tableRightVisibility = isRight ? View.VISIBLE : View.GONE;
                    dirtyFlags = (((0x15L & dirtyFlags) != 0L) ? (isRight ? (dirtyFlags | 0x1000L) : (dirtyFlags | 0x800L)) : dirtyFlags);

                    tableRight = (tableRightVisibility == View.VISIBLE) ? table : null;
                    if ((dirtyFlags & 0x15L) != 0L)
                        dirtyFlags = (((dirtyFlags & 0x15L) != 0L) ? ((tableRight != null) ? (dirtyFlags | 0x100L) : (dirtyFlags | 0x80L)) : dirtyFlags);
                }
            }
        }

        // Re-points slots 1 and 2 at the per-side tables; the hidden side gets null, which drops
        // its listener.
        if ((dirtyFlags & 0x13L) != 0L)
            updateRegistration(1, tableLeft);
        if ((dirtyFlags & 0x15L) != 0L)
            updateRegistration(2, tableRight);

        // Mask 0x11 is the table or a full invalidation. Both also pass 0x13 and 0x15, so the
        // visibilities set here are the freshly computed ones.
        if ((dirtyFlags & 0x11L) != 0L) {
            // Each include receives the whole table, regardless of which side is visible.
            this.timeTextPart.setMessageTable(table);
            this.avatarPart.setTable(table);
            this.selfAvatarPart.setMessage(table);
            this.statusPart.setTable(table);
            this.sendFailPart.setMessage(table);

            this.leftRow.setVisibility(tableLeftVisibility);
            this.rightRow.setVisibility(tableRightVisibility);
            this.leftBubble.setVisibility(tableLeftVisibility);
            this.rightBubbleContainer.setVisibility(tableRightVisibility);
        }
        if ((dirtyFlags & 0x15L) != 0L) {
            // Each side's image binder gets null when that side is hidden.
            ImageBinder.bindImage(rightBubble,tableRight);
        }
        if ((dirtyFlags & 0x13L) != 0L) {
            ImageBinder.bindImage(leftBubble,tableLeft);
        }

        // Passes the status read above, which is 0 when the table is null.
        if ((dirtyFlags & 0x19L) != 0L)
            RewardBinder.bindRewardStatusList(sendStatusContainer,table,sendStatus);

        // Flushes the included bindings now, so their views match this pass.
        this.timeTextPart.executePendingBindings();
        this.avatarPart.executePendingBindings();
        this.selfAvatarPart.executePendingBindings();
        this.statusPart.executePendingBindings();
        this.sendFailPart.executePendingBindings();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending if this binding has dirty bits or any of the five includes has pending work.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }

        if (timeTextPart.hasPendingBindings()) {
            return true;
        }
        if (avatarPart.hasPendingBindings()) {
            return true;
        }
        if (selfAvatarPart.hasPendingBindings()) {
            return true;
        }
        if (statusPart.hasPendingBindings()) {
            return true;
        }
        if (sendFailPart.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 16 passes every mask in executeBindings, forcing a full rebind; all five
            // includes are invalidated too.
            dirtyFlags = 16L;
        }
        timeTextPart.invalidateAll();
        avatarPart.invalidateAll();
        selfAvatarPart.invalidateAll();
        statusPart.invalidateAll();
        sendFailPart.invalidateAll();
        requestRebind();
    }

}
