/*
 * Drives the group list, group detail and system-notice screens under Robolectric against a
 * backend seeded through TestUser.call. Each test first creates its users, then has one of them
 * create a group or receive notices, and only then starts a screen through Host and waits for the
 * expected text.
 */
package com.mivator.activitys;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.mivator.host.Host;
import com.mivator.login.TestUser;
import com.mivator.main.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class GroupsTest {

    /** Older screens: my groups list a group I am in, its detail shows its members, and my system notices show. */
    @Test
    public void listsGroupsAndNotices() {
        TestUser friend = Older.named("爬山的");
        TestUser helper = Older.named("小助手");
        TestUser me = Older.signedIn("建群的");
        // The signed-in user creates the group with the friend as its only listed member, so the
        // detail page opened below has a known member name to wait for.
        TestUser.call("/group/create.api", "{\"groupName\":\"周末爬山\",\"userids\":[\"" + friend.userid() + "\"]}", me.token());
        TestUser.call("/__test/notice", "{\"userid\":\"" + me.userid() + "\",\"fromid\":\"" + helper.userid() + "\",\"content\":\"欢迎加入\"}", null);
        MyGroupActivity groups = Host.start(MyGroupActivity.class);
        Older.waitForText(groups, "周末爬山");
        ListView list = (ListView) groups.findViewById(R.id.group_list_id);
        // Position 0 is the group just created, since it is the only group this user has; the
        // click starts the detail screen that Older.follow returns.
        list.performItemClick(list.getChildAt(0), 0, 0);
        Older.waitForText(Older.follow(), "爬山的");
        Older.waitForText(Host.start(MySysMsgListActivity.class), "欢迎加入");
    }

    /** A notice's portrait opens the home page of that notice's sender. */
    @Test
    public void noticePortraitOpensItsSender() {
        TestUser earlier = Older.named("先发通知的");
        TestUser later = Older.named("后发通知的");
        TestUser me = Older.signedIn("收通知的");
        TestUser.call("/__test/notice", "{\"userid\":\"" + me.userid() + "\",\"fromid\":\"" + earlier.userid() + "\",\"content\":\"先到的通知\"}", null);
        TestUser.call("/__test/notice", "{\"userid\":\"" + me.userid() + "\",\"fromid\":\"" + later.userid() + "\",\"content\":\"后到的通知\"}", null);
        MySysMsgListActivity page = Host.start(MySysMsgListActivity.class);
        Older.waitForText(page, "先到的通知");
        Older.waitForText(page, "后到的通知");
        // the newest notice is the first row
        View row = ((ListView) page.findViewById(R.id.ptr_listview)).getChildAt(0);
        assertEquals("后到的通知", ((TextView) row.findViewById(R.id.sysmsg_content_id)).getText().toString());
        // Reads started intents until none is left, so the Host.nextStarted call after the
        // portrait click sees only the intent that click started.
        while (Host.nextStarted() != null) {
        }
        row.findViewById(R.id.sysmsg_contact_portrait_id).performClick();
        Intent home = Host.nextStarted();
        assertEquals(PersonalHomePage.class.getName(), home.getComponent().getClassName());
        // The later notice is row 0, so this check fails if the portrait carries the sender of a
        // different row.
        assertEquals(later.userid(), home.getStringExtra("ID"));
    }
}
