/*
 * Drives the blacklist screen end to end under Robolectric. Each test registers users against the
 * backend through TestUser and blocks them with the add call. It then reaches BlackActivity
 * through the system settings screen's blacklist listener, and releases a row with its button and
 * the confirm dialog. Host.waitFor lets the main looper run while replies arrive, so each check on
 * the list or the server is polled rather than read once. The second test reads the view model's
 * list directly to check that paging after a release neither repeats nor skips a user.
 */
package com.mivator.black;

import android.view.View;
import android.view.ViewGroup;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.mivator.black.viewmodel.BlackViewModel;
import com.mivator.host.Host;
import com.mivator.login.model.entity.User;
import com.mivator.login.TestUser;
import com.mivator.main.databinding.ActivityBlackBinding;
import com.mivator.main.databinding.ItemBlackBinding;
import com.mivator.setting.account.SettingItemsPresenter;
import com.mivator.setting.activity.SystemSettingActivity;

import android.databinding.DataBindingUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The blacklist lists the people I blocked, and releases one. */
@RunWith(RobolectricTestRunner.class)
public class BlacklistTest {

    @Before
    public void freshStart() {
        // Runs before each test, so each one starts from TestUser's fresh state rather than from
        // the previous test's state.
        TestUser.freshStart();
    }

    @Test
    public void blacklistListsAndReleases() {
        TestUser blocked = TestUser.register("secret1");
        // The blocked user gets a nickname first, because the list is later searched for that text
        // rather than for an id.
        TestUser.call("/my/profile/update.api", "{\"nickname\":\"拉黑的人\"}", blocked.token());
        // This second user is the blocker. The blocked user's token is used only to set their
        // nickname.
        final TestUser me = TestUser.register("secret1").signIn();
        TestUser.call("/bl/add.api", "{\"userid\":\"" + blocked.userid() + "\"}", me.token());
        SystemSettingActivity settings = Host.start(SystemSettingActivity.class);
        SettingItemsPresenter items = ReflectionHelpers.getField(settings, "presenter");
        // The presenter's listener, read by reflection from the settings screen's field named
        // presenter, opens the blacklist as a tap on the settings row would. Host.follow then
        // launches the activity the app asked for.
        TestUser.click(settings.getWindow().getDecorView(), items.blackListListener);
        final BlackActivity screen = (BlackActivity) Host.follow();
        final ViewGroup list = TestUser.<ActivityBlackBinding>binding(screen).blackList;
        // The list fills after an asynchronous request, so the nickname is awaited for up to ten
        // seconds instead of being checked at once.
        assertTrue(Host.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return Host.texts(list).contains("拉黑的人");
            }
        }));
        // With only one blocked user, the first child is that user's row.
        View row = list.getChildAt(0);
        ItemBlackBinding item = DataBindingUtil.getBinding(row);
        TestUser.tap(item.blockButton);
        // A release must be confirmed, so the positive button of the latest MaterialDialog is
        // tapped.
        TestUser.tap(((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE));
        // The server's list must be empty, and separately the screen must drop the row, so a
        // release that updates only one side fails.
        assertTrue(Host.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return TestUser.call("/bl/list.api", "{}", me.token()).getAsJsonArray().size() == 0;
            }
        }));
        assertTrue(Host.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return !Host.texts(list).contains("拉黑的人");
            }
        }));
    }

    /** After one of a full page is released, loading more adds the next user once, not the page again. */
    @Test
    public void loadingMoreAfterAReleaseListsEachUserOnce() {
        final TestUser me = TestUser.register("secret1").signIn();
        // The later wait for exactly 20 shows that the first page holds twenty users, which leaves
        // one of these 21 for the next page.
        for (int i = 0; i < 21; i++) {
            TestUser.call("/bl/add.api", "{\"userid\":\"" + TestUser.register("secret1").userid() + "\"}", me.token());
        }
        SystemSettingActivity settings = Host.start(SystemSettingActivity.class);
        SettingItemsPresenter items = ReflectionHelpers.getField(settings, "presenter");
        TestUser.click(settings.getWindow().getDecorView(), items.blackListListener);
        final BlackActivity screen = (BlackActivity) Host.follow();
        final ActivityBlackBinding page = TestUser.binding(screen);
        // This is the view model's blacklist, read by reflection. Counting it avoids depending on
        // which rows happen to be laid out.
        final List<User> shown = ((BlackViewModel) ReflectionHelpers.getField(screen, "viewModel")).blacklist;
        assertTrue(Host.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return shown.size() == 20 && page.blackList.getChildCount() > 0;
            }
        }));
        // After this release, 19 users are shown while the server still holds 20. The next page
        // must add only the one user not yet shown.
        TestUser.tap(((ItemBlackBinding) DataBindingUtil.getBinding(page.blackList.getChildAt(0))).blockButton);
        TestUser.tap(((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE));
        assertTrue(Host.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return shown.size() == 19;
            }
        }));
        // drags upward on the list, as a user scrolls to its end and pulls up there to load more
        for (int drag = 0; drag < 30 && !page.refreshLayout.isLoadingMore(); drag++) {
            // The loop stops as soon as the refresh layout reports loading more, and gives up
            // after 30 upward drags of 200 px.
            Host.drag(page.blackList, -200);
        }
        assertTrue(Host.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // The wait accepts at least 20, so a reply that repeats the page still passes here
                // and is caught by the exact checks below.
                return shown.size() >= 20;
            }
        }));
        // A set of ids catches a user who is listed twice: 19 plus the one remaining user means
        // both the count and the distinct ids must be 20.
        Set<String> ids = new HashSet<String>();
        for (User user : shown) {
            ids.add(user.userid);
        }
        assertEquals(20, shown.size());
        assertEquals(20, ids.size());
    }
}
