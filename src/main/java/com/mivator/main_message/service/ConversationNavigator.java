/*
 * Starts the single-conversation screen from either a recent-contact row or a user, packing the
 * chosen object under "VALUE" and the caller's tag under "TAG" in the intent extras.
 */
package com.mivator.main_message.service;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.mivator.login.model.entity.User;
import com.mivator.main_message.DB.table.RecentContactTable;
import com.mivator.main_message.activity.SingleConversationActivity;

public class ConversationNavigator {

    /**
     * 跳转到最近联系人
     */
    public static void openConversation(Context context, RecentContactTable table, int tag) {

        Intent intent = new Intent(context, SingleConversationActivity.class);
        Bundle b = new Bundle();
        // Both overloads use the same "VALUE" key, so the extras carry no separate marker of which
        // object type was passed.
        b.putSerializable("VALUE", table);
        b.putInt("TAG", tag);
        intent.putExtras(b);
        context.startActivity(intent);
    }

    /**
     * 跳转到与该用户的单聊
     */
    public static void openConversation(Context context, User user, int tag) {

        Intent intent = new Intent(context, SingleConversationActivity.class);
        Bundle b = new Bundle();
        b.putSerializable("VALUE", user);
        b.putInt("TAG", tag);
        intent.putExtras(b);
        context.startActivity(intent);
    }
}
