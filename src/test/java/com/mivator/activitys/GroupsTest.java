package com.mivator.activitys;

import android.widget.ListView;

import com.mivator.host.Host;
import com.mivator.login.TestUser;
import com.mivator.main.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GroupsTest {

    /** Job 50 (older screens): my groups list a group I am in, its detail shows its members, and my system notices show. */
    @Test
    public void listsGroupsAndNotices() {
        TestUser friend = Older.named("爬山的");
        TestUser helper = Older.named("小助手");
        TestUser me = Older.signedIn("建群的");
        TestUser.call("/group/create.api", "{\"groupName\":\"周末爬山\",\"userids\":[\"" + friend.userid() + "\"]}", me.token());
        // A test-only backend route, called without a token, that gives me a notice from helper.
        TestUser.call("/__test/notice", "{\"userid\":\"" + me.userid() + "\",\"fromid\":\"" + helper.userid() + "\",\"content\":\"欢迎加入\"}", null);
        MyGroupActivity groups = Host.start(MyGroupActivity.class);
        Older.waitForText(groups, "周末爬山");
        ListView list = (ListView) groups.findViewById(R.id.group_list_id);
        // The first row is taken; it is the only group this fresh user has.
        list.performItemClick(list.getChildAt(0), 0, 0);
        // The group detail should list the invited friend by nickname.
        Older.waitForText(Older.follow(), "爬山的");
        Older.waitForText(Host.start(MySysMsgListActivity.class), "欢迎加入");
    }
}
