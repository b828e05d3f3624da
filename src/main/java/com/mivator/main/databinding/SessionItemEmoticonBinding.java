/*
 * Binds a row made of a header, left and right containers and a frame, hosting three included
 * layouts: a time text, a peer avatar and a self avatar. Its own executeBindings writes to none of
 * its views. Each pass clears the dirty bits and then has the three included bindings run their
 * pending work. hasPendingBindings and invalidateAll likewise cover both this binding and the
 * three includes.
 */
package com.mivator.main.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.mivator.main.BR;
import com.mivator.main.R;
import com.mivator.main_message.DB.table.MessageTable;

public class SessionItemEmoticonBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewsWithIds;
    public final RelativeLayout leftContainer;
    public final RelativeLayout rightContainer;
    public final View emoticonView;
    public final LinearLayout emoticonList;
    public final View emoticonDivider;
    private final LinearLayout rootLayout;
    private final RelativeLayout headerLayout;
    private final MsgTimeTextBinding timeTextPart;
    private final SessionItemAvatarBinding avatarPart;
    private final SessionItemSelfAvatarBinding selfAvatarPart;
    private final FrameLayout emoticonFrame;
    private long dirtyFlags = -1L;

    static {
        // The time text is included under view 1 at slot 5, the avatar under view 2 at slot 6, and
        // the self avatar under view 3 at slot 7.
        includes = new IncludedLayouts(11);

        includes.setIncludes(1, new String[]{"layout_msg_time_text"}, new int[]{5}, new int[]{R.layout.layout_msg_time_text});

        includes.setIncludes(2, new String[]{"layout_session_item_avatar"}, new int[]{6}, new int[]{R.layout.layout_session_item_avatar});
        includes.setIncludes(3, new String[]{"layout_session_item_self_avatar"}, new int[]{7}, new int[]{R.layout.layout_session_item_self_avatar});

        viewsWithIds = new SparseIntArray();
        // The list is found by its resource id and lands in slot 8, so its tag is not cleared in
        // the constructor.
        viewsWithIds.put(R.id.session_linshang_list, 8);
    }

    public SessionItemEmoticonBinding(DataBindingComponent bindingComponent, View root) {
        // There is one observed slot, handled by onTableChanged.
        super(bindingComponent, root, 1);
        // Maps the nine view slots; the tagged views are cleared after mapping because their tags
        // only served to find them.
        Object[] objects = mapBindings(bindingComponent, root, 9, includes, viewsWithIds);
        rootLayout = (LinearLayout) objects[0];
        rootLayout.setTag(null);
        headerLayout = (RelativeLayout) objects[1];
        headerLayout.setTag(null);
        timeTextPart = (MsgTimeTextBinding) objects[5];
        avatarPart = (SessionItemAvatarBinding) objects[6];
        selfAvatarPart = (SessionItemSelfAvatarBinding) objects[7];

        emoticonFrame = (FrameLayout) objects[4];
        emoticonFrame.setTag(null);
        leftContainer = (RelativeLayout) objects[2];
        leftContainer.setTag(null);
        rightContainer = (RelativeLayout) objects[3];
        rightContainer.setTag(null);
        emoticonView = (View) objects[4];
        emoticonView.setTag(null);
        emoticonList = (LinearLayout) objects[8];
        emoticonDivider = (View) objects[4];
        emoticonDivider.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    public static SessionItemEmoticonBinding bind(View view, DataBindingComponent bindingComponent) {
        // Accepts only a view inflated from the emoticon layout; any other tag throws.
        if (!"layout/layout_session_item_emoticon_0".equals(view.getTag()))
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        return new SessionItemEmoticonBinding(bindingComponent, view);
    }

    private boolean onTableChanged(MessageTable table, int fieldId) {
        switch (fieldId) {
            // Any change on the object in slot 0 sets bit 1 and returns true to ask for a rebind.
            case BR._all:
                synchronized (this) {
                    dirtyFlags |= 1L;

                }
                return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            // BR.messageTable is the only id reported as handled; any other id returns false.
            case BR.messageTable:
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
        // Takes and clears the flags under the lock, so changes arriving mid-pass schedule a new
        // pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        // Flushes the included bindings synchronously, in the order time text, avatar, self
        // avatar.
        this.timeTextPart.executePendingBindings();
        this.avatarPart.executePendingBindings();
        this.selfAvatarPart.executePendingBindings();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending if this binding has dirty bits or any of the three includes has pending work.
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }

        if (this.timeTextPart.hasPendingBindings()) {
            return true;
        }
        if (this.avatarPart.hasPendingBindings()) {
            return true;
        }
        if (this.selfAvatarPart.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 marks a full invalidation; the three includes are invalidated as well.
            this.dirtyFlags = 2L;
        }
        timeTextPart.invalidateAll();
        avatarPart.invalidateAll();
        selfAvatarPart.invalidateAll();
        requestRebind();
    }

}
