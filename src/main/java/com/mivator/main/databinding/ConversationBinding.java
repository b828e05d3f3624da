/*
 * Binds a conversation screen's message list and pull-to-refresh layout to a ConversationViewModel
 * and a RefreshBridge. The setters record dirty bits and request a rebind. executeBindings then
 * attaches the message adapter, scrolls to the last message and wires the refresh listener. No
 * observable is registered: the constructor reserves zero slots and onFieldChange always returns
 * false. A change inside the view model therefore reaches the views only after
 * setConversationViewModel or invalidateAll is called again.
 */
package com.mivator.main.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.mivator.main.BR;
import com.mivator.main.R;
import com.mivator.main_message.DB.table.MessageTable;
import com.mivator.main_message.callback.RefreshBridge;
import com.mivator.main_message.conversation.ConversationViewModel;
import com.mivator.widget.base.HeaderTitleLayout;
import com.mivator.widget.refresh.XyRefresh;

import java.util.ArrayList;

import main.mmwork.com.mmworklib.bindingcollectionadapter.BindingCollectionAdapters;
import main.mmwork.com.mmworklib.bindingcollectionadapter.ItemViewSelector;

public class ConversationBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private ConversationViewModel conversationViewModel;
    /**
     * Pending work as bits: 1 means the view model was set, 2 the bridge was set, 4 means a full
     * invalidation.
     */
    private long dirtyFlags;
    private RefreshBridge handlers;
    public final ListView messageList;
    public final XyRefresh refreshLayout;
    private final RelativeLayout rootLayout;
    public final FrameLayout titleLayout;
    public final HeaderTitleLayout vMessageListTitle;

    static {
        // Title at slot 3 and panel at slot 4 are located by id only and keep their tags.
        sViewsWithIds.put(R.id.title_layout, 3);
        sViewsWithIds.put(R.id.panel_id, 4);
    }

    public ConversationBinding(DataBindingComponent bindingComponent, View root) {
        // Zero observable slots, so no field of the view model is watched.
        super(bindingComponent, root, 0);
        this.dirtyFlags = -1L;
        // Five slots: 0 root, 1 refresh layout, 2 message list, 3 header title, 4 title frame.
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.messageList = (ListView) bindings[2];
        this.messageList.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.refreshLayout = (XyRefresh) bindings[1];
        this.refreshLayout.setTag(null);
        this.titleLayout = (FrameLayout) bindings[4];
        this.vMessageListTitle = (HeaderTitleLayout) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 matches all three masks (5, 6 and 4), so every step of executeBindings runs.
            this.dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case BR.listener:
                setHandlers((RefreshBridge) variable);
                return true;
            case BR.viewModel:
                setConversationViewModel((ConversationViewModel) variable);
                return true;
            default:
                return false;
        }
    }

    public void setHandlers(RefreshBridge handlers) {
        this.handlers = handlers;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }

    public void setConversationViewModel(ConversationViewModel conversationViewModel) {
        this.conversationViewModel = conversationViewModel;
        synchronized (this) {
            // Bit 1 matches only mask 5, so the adapter and selection are reapplied and the
            // refresh listener is left as is.
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no registered observables, this never reports a change.
        return false;
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        ConversationViewModel conversationViewModel2 = this.conversationViewModel;
        RefreshBridge refreshBridge = this.handlers;
        int count = 0;
        int position = 0;
        ArrayList arrayList = null;
        ItemViewSelector<MessageTable> itemViewSelector = null;
        // Mask 5 is bit 1 or bit 4, meaning a new view model or a full invalidation.
        if ((5 & flags) != 0) {
            if (conversationViewModel2 != null) {
                // The count is read through getCount, separately from the messages list.
                count = conversationViewModel2.getCount();
                arrayList = conversationViewModel2.messages;
                itemViewSelector = conversationViewModel2.itemViewSelector;
            }
            // select the last message
            count--;
            // Example: with getCount() returning 10, count becomes 9 and the list is asked to
            // select index 9.
            position = count;
        } else {
            arrayList = null;
            itemViewSelector = null;
        }
        // Mask 6 is bit 2 or bit 4. A null bridge yields a null listener, which replaces any
        // listener set earlier.
        com.canyinghao.canrefresh.CanRefreshLayout.OnRefreshListener onRefreshListener =
                (6 & flags) != 0 && refreshBridge != null ? refreshBridge.onRefreshListener : null;
        if ((5 & flags) != 0) {
            // The selection is set once the adapter is attached.
            BindingCollectionAdapters.setAdapter(this.messageList,
                    itemViewSelector, arrayList);
            this.messageList.setSelection(position);
        }
        // Load-more is turned off only when bit 4 is set, as on the constructor's invalidateAll,
        // not on every setter call.
        if ((4 & flags) != 0) {
            this.refreshLayout.setLoadMoreEnabled(false);
        }
        if ((6 & flags) != 0) {
            this.refreshLayout.setOnRefreshListener(onRefreshListener);
        }
    }

    public static ConversationBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root tag must name this layout exactly, or a RuntimeException is thrown.
        if ("layout/activity_conversation_0".equals(view.getTag())) {
            return new ConversationBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
