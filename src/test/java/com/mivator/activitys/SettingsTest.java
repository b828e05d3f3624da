/*
 * Robolectric tests for the older settings screens. Each test signs a user in with Older, sets up
 * server state through TestUser.call and starts a screen with Host. It then acts on the screen's
 * views and polls with Older.waitFor until the screen or the server shows the change. The two
 * paged blacklist tests share releaseOneThenLoadMore. It expects a first page of 20 rows built
 * from 21 entries, removes one row, triggers a load of more rows, and checks that exactly 20
 * distinct users end up shown.
 */
package com.mivator.activitys;

import android.app.AlertDialog;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.kyleduo.switchbutton.SwitchButton;
import com.mivator.host.Host;
import com.mivator.login.TestUser;
import com.mivator.main.R;
import com.mivator.service.cache.model.StarContactModel;
import com.mivator.utils.SPUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * Fetches the user's profile again on every call, so a polling loop sees the latest saved
     * values rather than an old snapshot.
     */
    private static JsonObject me(TestUser user) {
        return TestUser.call("/my/profile/get.api", "{}", user.token()).getAsJsonObject();
    }

    /** Older screens: old, new and repeated password change the password. */
    @Test
    public void changesThePassword() {
        TestUser user = Older.signedIn("小红");
        final XyBindPhoneChangePWActivity page = Host.start(XyBindPhoneChangePWActivity.class);
        ((EditText) page.findViewById(R.id.bind_change_edit1)).setText(user.password);
        ((EditText) page.findViewById(R.id.bind_change_edit2)).setText("secret2");
        ((EditText) page.findViewById(R.id.bind_change_edit3)).setText("secret2");
        page.findViewById(R.id.actionbar_right_layout_id).performClick();
        // The next step runs only once the page has finished after the submit, so the login below
        // tries the new password after the page has acted on it.
        assertTrue(Older.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return page.isFinishing();
            }
        }));
        // The result is not read; this call itself is the check that the new password is accepted
        // for the user's mobile number.
        TestUser.call("/login.api", "{\"type\":\"mobile\",\"userid\":\"" + user.mobile + "\",\"token\":\"secret2\"}", null);
    }

    /** Older screens: logging out forgets the token and reopens the older main screen. */
    @Test
    public void logsOut() {
        Older.signedIn("小刚");
        SettingMainActivity page = Host.start(SettingMainActivity.class);
        page.findViewById(R.id.logout_button_id).performClick();
        // Confirms the logout dialog; Host.idle then runs the pending work before the started
        // screen and the stored token are checked.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Host.idle();
        assertEquals(MainActivity.class.getName(), Host.nextStarted().getComponent().getClassName());
        // The stored TOKEN is expected to hold an empty value after logout; a missing key would
        // return the null default and fail this check.
        assertEquals("", SPUtil.getString("TOKEN", null));
        assertTrue(page.isFinishing());
    }

    /** Older screens: a push switch is saved in the user's settings. */
    @Test
    public void savesAPushSwitch() {
        final TestUser user = Older.signedIn("小丽");
        SettingPushMsgActivity page = Host.start(SettingPushMsgActivity.class);
        ((SwitchButton) page.findViewById(R.id.push_msg_setting_mayknow_btn_id)).setChecked(false);
        assertTrue(Older.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return me(user).getAsJsonObject("control").get("pushMayknown").getAsInt() == 0;
            }
        }));
        // rpush still being 1 shows that the save changed only the one flag.
        assertEquals("the other switches stay on", 1, me(user).getAsJsonObject("control").get("rpush").getAsInt());
    }

    /** Older screens: the new-comment switch shows the user's setting and turning it off is saved. */
    @Test
    public void savesTheCommentPushSwitch() {
        final TestUser user = Older.signedIn("小评");
        SettingPushMsgActivity page = Host.start(SettingPushMsgActivity.class);
        ((SwitchButton) page.findViewById(R.id.push_msg_setting_newcomment_btn_id)).setChecked(false);
        assertTrue(Older.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return me(user).getAsJsonObject("control").get("pushComment").getAsInt() == 0;
            }
        }));
    }

    /** Older screens: the blacklist shows the blocked user. */
    @Test
    public void listsTheBlacklist() {
        TestUser other = Older.named("小黑");
        final TestUser user = Older.signedIn("小白");
        TestUser.call("/bl/add.api", "{\"userid\":\"" + other.userid() + "\"}", user.token());
        SettingBlackListActivity page = Host.start(SettingBlackListActivity.class);
        final ListView list = ((PullToRefreshListView) page.findViewById(R.id.blacklist_id)).getRefreshableView();
        assertTrue(Older.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The list view's adapter counts the header row too, so a count above 1 means at
                // least one blocked user has loaded.
                return list.getAdapter() != null && list.getAdapter().getCount() > 1;
            }
        }));
        assertTrue(Host.texts(list).contains("小黑"));
    }

    /** Older screens: after one of a full page is released, loading more adds the next blocked user once. */
    @Test
    public void loadsTheBlacklistsNextUserOnce() {
        TestUser user = Older.signedIn("拉黑很多的人");
        // 21 blocked users is one more than the 20 that the helper waits for as the first page, so
        // a second page exists to load.
        for (int i = 0; i < 21; i++) {
            TestUser.call("/bl/add.api", "{\"userid\":\"" + TestUser.register("secret1").userid() + "\"}", user.token());
        }
        SettingBlackListActivity page = Host.start(SettingBlackListActivity.class);
        releaseOneThenLoadMore(page, R.id.blacklist_id);
    }

    /** Older screens: after one of a full page of hidden timelines is released, loading more adds the next hidden user once. */
    @Test
    public void loadsTheTimelineBlacklistsNextUserOnce() {
        TestUser user = Older.signedIn("屏蔽很多的人");
        for (int i = 0; i < 21; i++) {
            // blockStatus 1 hides each new user's timeline, giving the same 21 entries as the
            // plain blacklist test.
            TestUser.call("/v3/status/block/update.api", "{\"userid\":\"" + TestUser.register("secret1").userid() + "\",\"blockStatus\":1}", user.token());
        }
        SettingTimelineBlackListActivity page = Host.start(SettingTimelineBlackListActivity.class);
        releaseOneThenLoadMore(page, R.id.timeline_blacklist_id);
    }

    /** On a blacklist page holding a full page of 21 users: releases the first, loads more, and checks the next user comes once. */
    private static void releaseOneThenLoadMore(android.app.Activity page, int listId) {
        PullToRefreshListView list = (PullToRefreshListView) page.findViewById(listId);
        // mAdapter is read by reflection because its count covers data rows only, unlike the list
        // view's adapter with its header.
        final ListAdapter shown = ReflectionHelpers.getField(page, "mAdapter");
        assertTrue(Older.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shown.getCount() == 20;
            }
        }));
        // Presses the release button in the list's first child view; the count then drops from 20
        // to 19 once the release is done.
        list.getRefreshableView().getChildAt(0).findViewById(R.id.blacklist_verified_btn_id).performClick();
        assertTrue(Older.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shown.getCount() == 19;
            }
        }));
        // what the list calls when its last row shows
        ((PullToRefreshBase.OnLastItemVisibleListener) ReflectionHelpers.getField(list, "onLastItemVisibleListener")).onLastItemVisible();
        assertTrue(Older.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The wait uses >= 20 rather than == 20 so that a load which adds too many still
                // ends the wait. For example, 19 + 2 = 21 stops the loop and then fails the exact
                // check below.
                return shown.getCount() >= 20;
            }
        }));
        // Collecting userids in a set catches a user added twice: 20 rows with one repeat give a
        // set of only 19.
        Set<String> ids = new HashSet<String>();
        for (int i = 0; i < shown.getCount(); i++) {
            ids.add(((StarContactModel) shown.getItem(i)).userid);
        }
        assertEquals(20, shown.getCount());
        assertEquals(20, ids.size());
    }
}
