/*
 * Shows the home message screen's unread badge, unread total and empty text from three observables
 * of the stored conversation held by the MessageManager singleton. The binding declares no
 * variables of its own. Observable callbacks set bit 1 (count), bit 2 (index) or bit 4 (selected),
 * and invalidateAll sets bit 8. executeBindings snapshots and clears the bits, re-reads the
 * conversation for each changed input and writes only the matching views. Masks 9, 10 and 12 each
 * pair one input bit with the full-refresh bit 8, and all access to dirtyFlags holds the instance
 * lock.
 */
package com.mivator.main.databinding;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableInt;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivator.main.BR;
import com.mivator.main.R;
import com.mivator.main_message.service.MessageManager;
import com.mivator.widget.base.HeaderTitleLayout;

public class HomeMessageBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Title, message list and divider have ids but no expressions, taking slots 6 to 8.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_layout, 6);
        sViewsWithIds.put(R.id.msg_list, 7);
        sViewsWithIds.put(R.id.divider, 8);
    }

    public final RelativeLayout contentLayout;
    public final View divider;
    private final RelativeLayout rootLayout;
    private final LinearLayout badgeLayout;
    public final TextView unreadCount;
    public final ListView msgList;
    public final TextView unreadTotal;
    public final TextView emptyText;
    public final HeaderTitleLayout titleLayout;
    private long dirtyFlags;

    public HomeMessageBinding(DataBindingComponent bindingComponent, View root) {
        // Reserves three listener slots: 0 for count, 1 for index and 2 for selected, each
        // registered in executeBindings.
        super(bindingComponent, root, 3);
        dirtyFlags = -1;
        // 9 slots: 0 to 5 bound views, 6 to 8 from sViewsWithIds.
        Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);

        // The views with expressions lose their binding tag here; msgList and titleLayout are only
        // kept as references.
        contentLayout = (RelativeLayout) bindings[1];
        contentLayout.setTag(null);
        divider = (View) bindings[8];
        divider.setTag(null);
        rootLayout = (RelativeLayout) bindings[0];
        rootLayout.setTag(null);
        badgeLayout = (LinearLayout) bindings[3];
        badgeLayout.setTag(null);
        unreadCount = (TextView) bindings[5];
        unreadCount.setTag(null);
        msgList = (ListView) bindings[7];
        unreadTotal = (TextView) bindings[4];
        unreadTotal.setTag(null);
        emptyText = (TextView) bindings[2];
        emptyText.setTag(null);
        titleLayout = (HeaderTitleLayout) bindings[6];
        setRootTag(root);
        // Replaces the -1 with bit 8, so the first pass fills the badge, both texts and the empty
        // text.
        invalidateAll();
    }

    public static HomeMessageBinding bind(View view, DataBindingComponent bindingComponent) {
        // Any tag other than this layout's, including null, throws before construction.
        if (!"layout/activity_home_message_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new HomeMessageBinding(bindingComponent, view);
    }

    /**
     * Handles slot 0, the conversation's count. A change sets bit 1, inside mask 9, so the badge
     * visibility and the count text are refreshed. Other field ids return false.
     */
    private boolean onChangeUnreadCount(ObservableInt unreadCount, int fieldId) {
        boolean result = false;
        switch (fieldId) {
            case BR._all:
                synchronized (this) {
                    dirtyFlags |= 1;
                }
                result = true;
                break;
        }
        return result;
    }

    /**
     * Handles slot 1, the conversation's index. Bit 2 reaches only mask 10, so only unreadTotal is
     * rewritten.
     */
    private boolean onChangeUnreadTotal(ObservableInt unreadTotal, int fieldId) {
        boolean result = false;
        switch (fieldId) {
            case BR._all:
                synchronized (this) {
                    dirtyFlags |= 2;
                }
                result = true;
                break;
        }
        return result;
    }

    /**
     * Handles slot 2, the conversation's selected flag. Bit 4 reaches only mask 12, so only
     * emptyText's visibility changes.
     */
    private boolean onChangeEmptyState(ObservableBoolean emptyState, int fieldId) {
        boolean result = false;
        switch (fieldId) {
            case BR._all:
                synchronized (this) {
                    dirtyFlags |= 4;
                }
                result = true;
                break;
        }
        return result;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        boolean result = true;
        // No variables exist for this layout, so every id returns false and nothing is stored.
        switch (variableId) {
            default:
                result = false;
                break;
        }
        return result;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Maps each slot number given to updateRegistration to its handler; an unknown slot
        // reports no change.
        switch (localFieldId) {
            case 0:
                return onChangeUnreadCount((ObservableInt) object, fieldId);
            case 1:
                return onChangeUnreadTotal((ObservableInt) object, fieldId);
            case 2:
                return onChangeEmptyState((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing the bits together means a change during this pass sets new bits and
        // schedules another pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String storedConversationUnreadCountGetJavaLangString = null;
        int storedConversationUnreadCountGetViewVISIBLEGONE = 0;
        java.lang.String storedConversationUnreadTotalGetJavaLangString = null;
        ObservableInt storedConversationUnreadCount = null;
        int storedConversationUnreadCountGetInt = 0;
        int storedConversationUnreadTotalGetInt = 0;
        int storedConversationEmptyStateGetBooleanViewGONEViewVISIBLE = 0;
        ObservableInt storedConversationUnreadTotal = null;
        ObservableBoolean storedConversationEmptyState = null;
        boolean storedConversationUnreadCountGetIntEquals0 = false;
        boolean storedConversationEmptyStateGetBoolean = false;
        // Mask 9 is 8|1. The stored conversation is fetched again on each pass, so if
        // MessageManager returns a different object, slot 0 follows that object's count.
        if ((dirtyFlags & 9) != 0) {
            storedConversationUnreadCount = MessageManager.getInstance().getStoredConversation().count;
            updateRegistration(0, storedConversationUnreadCount);
            // A null observable counts as 0.
            storedConversationUnreadCountGetInt = storedConversationUnreadCount != null ? storedConversationUnreadCount.get() : 0;
            storedConversationUnreadCountGetJavaLangString = java.lang.String.valueOf(
                    storedConversationUnreadCountGetInt);
            storedConversationUnreadCountGetIntEquals0 = (storedConversationUnreadCountGetInt) == (0);
            if ((dirtyFlags & 9) != 0) {
                if (storedConversationUnreadCountGetIntEquals0) {
                    dirtyFlags |= 128;
                } else {
                    dirtyFlags |= 64;
                }
            }
            // Zero hides the badge and any other value shows it. Example: a count of 3 gives the
            // text "3" with the badge visible, and a count of 0 gives "0" with the badge hidden.
            storedConversationUnreadCountGetViewVISIBLEGONE = storedConversationUnreadCountGetIntEquals0 ? android.view.View.GONE : android.view.View.VISIBLE;
        }
        if ((dirtyFlags & 10) != 0) {
            // Mask 10 is 8|2. The total text is the index written as a decimal string, or "0" when
            // the observable is null.
            storedConversationUnreadTotal = MessageManager.getInstance().getStoredConversation().index;
            updateRegistration(1, storedConversationUnreadTotal);
            storedConversationUnreadTotalGetInt = storedConversationUnreadTotal != null ? storedConversationUnreadTotal.get() : 0;
            storedConversationUnreadTotalGetJavaLangString = java.lang.String.valueOf(
                    storedConversationUnreadTotalGetInt);
        }
        if ((dirtyFlags & 12) != 0) {
            storedConversationEmptyState = MessageManager.getInstance().getStoredConversation().selected;
            updateRegistration(2, storedConversationEmptyState);
            storedConversationEmptyStateGetBoolean = storedConversationEmptyState != null ? storedConversationEmptyState.get() : false;
            if ((dirtyFlags & 12) != 0) {
                if (storedConversationEmptyStateGetBoolean) {
                    dirtyFlags |= 32;
                } else {
                    dirtyFlags |= 16;
                }
            }
            // When selected is true, emptyText is hidden. When selected is false or null, it is
            // shown.
            storedConversationEmptyStateGetBooleanViewGONEViewVISIBLE = storedConversationEmptyStateGetBoolean ? android.view.View.GONE : android.view.View.VISIBLE;
        }
        // Each view is written under the same mask that computed its value, so a pass for one
        // input leaves the others as they were.
        if ((dirtyFlags & 9) != 0) {
            this.badgeLayout.setVisibility(storedConversationUnreadCountGetViewVISIBLEGONE);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.unreadCount,
                    storedConversationUnreadCountGetJavaLangString);
        }
        if ((dirtyFlags & 10) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.unreadTotal,
                    storedConversationUnreadTotalGetJavaLangString);
        }
        if ((dirtyFlags & 12) != 0) {
            this.emptyText.setVisibility(storedConversationEmptyStateGetBooleanViewGONEViewVISIBLE);
        }
    }

    /**
     * Bit 8 alone reaches masks 9, 10 and 12, so assigning it refreshes every bound view.
     */
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true while any bit is set, that is, until executeBindings takes the snapshot.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
}
