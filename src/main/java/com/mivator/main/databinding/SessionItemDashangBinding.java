/*
 * Binds a MessageTable to a row that shows a time text plus either a left or a right container,
 * chosen by the message send type. setTable stores and observes the table. Each binding pass
 * recomputes both visibilities and decides which table each side's included part receives, then
 * registers listeners on those per-side tables as well. In dirtyFlags, bit 1 is the table, bits 2
 * and 4 are changes on the per-side tables in slots 1 and 2, and bit 8 is a full invalidation.
 */
package com.mivator.main.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.mivator.main.BR;
import com.mivator.main.R;
import com.mivator.main_message.DB.table.MessageTable;

public class SessionItemDashangBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewsWithIds;
    public final RelativeLayout leftContainer;
    public final RelativeLayout rightContainer;
    private final MsgTimeTextBinding timeText;
    private final RelativeLayout rootLayout;
    private final SessionDashangLeftPartBinding leftPart;
    private final SessionDashangRightPartBinding rightPart;
    private MessageTable table;
    private long dirtyFlags = -1L;

    static {
        // Slots 0 to 2 are the root and the two containers. The time text is included under the
        // root at slot 3, the left part under leftContainer at slot 4, and the right part under
        // rightContainer at slot 5.
        includes = new IncludedLayouts(6);
        includes.setIncludes(0, new String[]{"layout_msg_time_text"}, new int[]{3}, new int[]{R.layout.layout_msg_time_text});
        includes.setIncludes(1, new String[]{"layout_session_dashang_left_part"}, new int[]{4}, new int[]{R.layout.layout_session_dashang_left_part});
        includes.setIncludes(2, new String[]{"layout_session_dashang_right_part"}, new int[]{5}, new int[]{R.layout.layout_session_dashang_right_part});
        viewsWithIds = null;
    }

    public SessionItemDashangBinding(DataBindingComponent bindingComponent, View root) {
        // There are three observed slots: 0 for the table, and 1 and 2 for the per-side tables
        // registered in executeBindings.
        super(bindingComponent, root, 3);
        Object[] objects = mapBindings(bindingComponent, root, 6, includes, viewsWithIds);
        leftContainer = (RelativeLayout) objects[1];
        leftContainer.setTag(null);
        timeText = (MsgTimeTextBinding) objects[3];
        rootLayout = (RelativeLayout) objects[0];
        rootLayout.setTag(null);
        leftPart = (SessionDashangLeftPartBinding) objects[4];
        rightPart = (SessionDashangRightPartBinding) objects[5];
        rightContainer = (RelativeLayout) objects[2];
        rightContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static SessionItemDashangBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/layout_session_item1_dashang_0".equals(view.getTag()))
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        return new SessionItemDashangBinding(bindingComponent, view);
    }

    private boolean onTableChanged(MessageTable value, int fieldId) {
        switch (fieldId) {
            case BR._all:
                synchronized (this) {
                    dirtyFlags |= 1L;

                }
                return true;
        }
        return false;
    }

    /**
     * Slot 1 is registered on tableRight in executeBindings, so a change there sets bit 2, which
     * only the right-side mask 0xb includes.
     */
    private boolean onLeftPartChanged(MessageTable value, int fieldId) {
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
     * Slot 2 is registered on tableLeft, so a change there sets bit 4, which only the left-side
     * mask 0xd includes.
     */
    private boolean onRightPartChanged(MessageTable value, int fieldId) {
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
                return onLeftPartChanged((MessageTable) object, fieldId);
            case 2:
                return onRightPartChanged((MessageTable) object, fieldId);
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
        int sendType = 0;
        int tableRightVisibility = 0;
        int tableLeftVisibility = 0;

        MessageTable tableLeft = null;
        MessageTable tableRight = null;
        MessageTable table = this.table;
        // Mask 0xf is any of the four bits. A null table leaves sendType at 0, so both sides end
        // up GONE.
        if ((0xfL & dirtyFlags) != 0L) {
            if (table != null) {
                sendType = table.getMessagesendtype();
            }
            // send type 2 shows the left container, send type 1 the right one
            if ((0xdL & dirtyFlags) != 0L) {
                // Mask 0xd is bits 1, 4 and 8: the table, the left slot or a full invalidation.
                // The left part receives the table itself only when its side is VISIBLE, and null
                // otherwise.
                final boolean isLeft = sendType == 2;
                // The higher bits set here and below only record which branch was taken; every
                // later check tests the low masks 0x9, 0xb and 0xd.
                dirtyFlags = (((0xdL & dirtyFlags) != 0L) ? (isLeft ? (dirtyFlags | 0x80L) : (dirtyFlags | 0x40L)) : dirtyFlags);

                tableLeftVisibility = isLeft ? View.VISIBLE : View.GONE;
                tableLeft = (tableLeftVisibility == View.VISIBLE) ? table : null;
                if ((0xdL & dirtyFlags) != 0L)
                    dirtyFlags = (((0xdL & dirtyFlags) != 0L) ? ((tableLeft != null) ? (dirtyFlags | 0x200L) : (dirtyFlags | 0x100L)) : dirtyFlags);
            }
            // Mask 0xb is bits 1, 2 and 8. Example: sendType 2 gives left VISIBLE with the table,
            // and here right GONE with tableRight null.
            if ((0xbL & dirtyFlags) != 0L) {
                final boolean isRight = sendType == 1;
                tableRightVisibility = isRight ? View.VISIBLE : View.GONE;
                dirtyFlags = (((0xbL & dirtyFlags) != 0L) ? (isRight ? (dirtyFlags | 0x800L) : (dirtyFlags | 0x400L)) : dirtyFlags);

                tableRight = (tableRightVisibility == View.VISIBLE) ? table : null;
                if ((0xbL & dirtyFlags) != 0L)
                    dirtyFlags = (((0xbL & dirtyFlags) != 0L) ? ((tableRight != null) ? (dirtyFlags | 0x20L) : (dirtyFlags | 0x10L)) : dirtyFlags);

            }
        }

        // Re-points slots 1 and 2 at the per-side tables; the hidden side's slot gets null, which
        // drops its listener.
        if ((0xbL & dirtyFlags) != 0L)
            updateRegistration(1, tableRight);

        if ((0xdL & dirtyFlags) != 0L)
            updateRegistration(2, tableLeft);

        // Mask 0x9 is the table or a full invalidation. Either one also passes 0xb and 0xd above,
        // so both visibilities applied here were freshly computed rather than left at their
        // defaults.
        if ((0x9L & dirtyFlags) != 0L) {
            this.leftContainer.setVisibility(tableLeftVisibility);
            this.timeText.setMessageTable(table);
            this.rightContainer.setVisibility(tableRightVisibility);
        }
        if ((0xdL & dirtyFlags) != 0L)
            leftPart.setMessage(tableLeft);
        if ((0xbL & dirtyFlags) != 0L)
            rightPart.setMessage(tableRight);

        // Runs any pending work in the included bindings now, so they update in the same pass as
        // this row.
        timeText.executePendingBindings();
        leftPart.executePendingBindings();
        rightPart.executePendingBindings();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending if this binding has dirty bits or any included binding still has pending work.
        synchronized (this) {
            if (dirtyFlags != 0)
                return true;
        }

        if (timeText.hasPendingBindings()) {
            return true;
        }
        if (leftPart.hasPendingBindings()) {
            return true;
        }
        if (rightPart.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 8 alone passes every mask used in executeBindings; the included bindings are
            // invalidated too so they rebind fully.
            dirtyFlags = 8L;
        }
        timeText.invalidateAll();
        leftPart.invalidateAll();
        rightPart.invalidateAll();
        requestRebind();
    }
}
