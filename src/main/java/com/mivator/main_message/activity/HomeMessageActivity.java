/*
 * Shows the cached recent conversations in a list. initLayout binds the layout, fills the adapter
 * from RecentContactCache and subscribes to a local broadcast that refills it; onDestroy
 * unsubscribes. Tapping a row deletes that recent contact through MessageManager and then opens
 * the conversation. Each resume calls MessageManager's clearUserMessages.
 */
package com.mivator.main_message.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.databinding.DataBindingUtil;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.AdapterView;

import com.mivator.activity.BaseActivity;
import com.mivator.helper.UserDataRefresher;
import com.mivator.main.R;
import com.mivator.main.databinding.HomeMessageBinding;
import com.mivator.main_message.DB.table.RecentContactTable;
import com.mivator.main_message.adapter.RecentListAdapter;
import com.mivator.main_message.recentcontact.RecentContactCache;
import com.mivator.main_message.service.ConversationNavigator;
import com.mivator.main_message.service.MessageManager;

/**
 * 私信: the recent conversations of the main page's messages tab; a row opens the chat.
 */
public class HomeMessageActivity extends BaseActivity {

    private HomeMessageBinding binding;
    private RecentListAdapter adapter;

    /**
     * Refills the adapter from the shared static list on each "NOTIFY_MSG_RECENT_SORTDATA"
     * broadcast. It stays registered from initLayout until onDestroy.
     */
    private final BroadcastReceiver recentReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            adapter.setData(RecentContactCache.recentContacts);
        }
    };

    @Override
    protected void initLayout() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_home_message);
        binding.titleLayout.setMiddleText(R.string.private_msg);
        adapter = new RecentListAdapter(this);
        binding.msgList.setAdapter(adapter);
        binding.msgList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The item is cast to RecentContactTable, so the adapter must hold only rows of
                // that type.
                RecentContactTable contact = (RecentContactTable) adapter.getItem(position);
                MessageManager.getInstance().deleteRecentContact(contact);
                // The deletion above happens before the chat opens; the value 3 is passed
                // unchanged to ConversationNavigator.
                ConversationNavigator.openConversation(HomeMessageActivity.this, contact, 3);
            }
        });
        // Registering before the refresh and the first fill means any broadcast sent after this
        // point reaches the list.
        LocalBroadcastManager.getInstance(this).registerReceiver(recentReceiver, new IntentFilter("NOTIFY_MSG_RECENT_SORTDATA"));
        UserDataRefresher.refreshUserData();
        // Fills the list from the cache as it stands now; later changes arrive through the
        // broadcast.
        adapter.setData(RecentContactCache.recentContacts);
    }

    @Override
    protected void handleIntent(Intent intent) {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the page, not only the first.
        MessageManager.getInstance().clearUserMessages();
    }

    @Override
    protected void onDestroy() {
        // Unregistering here stops broadcasts from reaching the adapter of a destroyed page.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(recentReceiver);
        super.onDestroy();
    }
}
