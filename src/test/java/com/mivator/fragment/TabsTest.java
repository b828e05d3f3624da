package com.mivator.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.mivator.activitys.MainActivity;
import com.mivator.activitys.Older;
import com.mivator.activitys.SingleConversationActivity;
import com.mivator.host.Host;
import com.mivator.login.TestUser;
import com.mivator.main.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** The older main screen's tabs, each opened by its button in the bottom bar. */
@RunWith(RobolectricTestRunner.class)
public class TabsTest {

    private static Activity tab(int index) {
        Activity main = Host.start(MainActivity.class);
        ((ViewGroup) main.findViewById(R.id.xy_main_tabs)).getChildAt(index).performClick();
        return main;
    }

    /** Job 47 (older screens): the messages tab lists the recent conversations; a row opens its conversation. */
    @Test
    public void recentConversationOpens() {
        TestUser me = Older.named("收消息");
        TestUser peer = Older.named("发消息");
        TestUser.call("/msg/send.api", "{\"messageId\":\"old-1\",\"toid\":\"" + me.userid()
                + "\",\"content\":\"周末一起去看展\",\"chatType\":1}", peer.token());
        Older.signedIn(me);
        Activity main = tab(3);
        Older.waitForText(main, "周末一起去看展");
        ListView list = (ListView) ((MainActivity) main).getCurrentFragment().getView().findViewById(R.id.ptr_listview);
        list.performItemClick(list.getChildAt(0), 0, 0);
        Intent chat = Host.nextStarted();
        assertEquals(SingleConversationActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(3, chat.getIntExtra("TYPE", 0));
    }

    /** Job 51 (older screens): the me tab shows the signed-in user's counts (a new fan here). */
    @Test
    public void meTabCountsFans() {
        TestUser me = Older.named("有粉丝");
        TestUser fan = Older.named("粉丝");
        TestUser.call("/user/follow.api", "{\"userid\":\"" + me.userid() + "\"}", fan.token());
        Older.signedIn(me);
        Activity main = tab(5);
        Older.waitForText(main, "有粉丝");
        TextView fans = (TextView) ((MainActivity) main).getCurrentFragment().getView().findViewById(R.id.fans_count_id);
        assertEquals("1", fans.getText().toString());
    }
}
