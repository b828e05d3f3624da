/*
 * Exercises a live room's audience management as its host. A broker is started before each test
 * and stopped after it, alongside the backend, so the room can receive pushed messages. The first
 * test has a viewer enter the host's room through backend calls. On the host's screens it then
 * opens the audience list, mutes the viewer from their row's menu, makes them an admin from their
 * avatar's card and finds them in the admin list. Each step is confirmed by polling the server or
 * the screen. The second test checks that pulling up at the end of a full admin list stops loading
 * more.
 */
package com.mivator.live;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.databinding.DataBindingUtil;
import android.view.View;
import android.widget.ListView;

import com.mivator.home.Browse;
import com.mivator.host.Broker;
import com.mivator.host.Host;
import com.mivator.live.activity.LiveAudienceActivity;
import com.mivator.live.activity.XyLiveActivity;
import com.mivator.liveuseradmin.LiveUserAdminsActivity;
import com.mivator.liveuseradmin.LiveUserAdminsLauncher;
import com.mivator.login.TestUser;
import com.mivator.main.R;
import com.mivator.main.databinding.ActivityLiveUserAdminBinding;
import com.mivator.main.databinding.ItemAudienceAvatarBinding;
import com.mivator.main.databinding.LiveBroadcastBinding;
import com.mivator.main.databinding.ItemLiveAudienceBinding;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ManageAudienceTest {

    /**
     * Held from setUp to tearDown, so the broker started for one test is stopped after it even
     * when the test fails.
     */
    private Broker broker;

    @Before
    public void setUp() throws Exception {
        broker = Broker.start();
        // Starts the backend only once per JVM; the returned address is not needed here.
        Host.backend();
    }

    @After
    public void tearDown() {
        broker.stop();
    }

    @Test
    public void hostSeesTheAudienceMutesAViewerAndMakesThemAdmin() throws Exception {
        TestUser host = TestUser.register("secret1");
        final XyLiveActivity live = LiveSteps.goLive(LiveSteps.signIn(host), "Q and A");
        // The id of the host's room is read from the create call's reply, and every viewer and
        // server call below uses it.
        final int roomId = TestUser.call("/vb/live/create.api", "{}", host.token()).getAsJsonObject().get("roomId").getAsInt();

        // a viewer's phone enters the room
        final TestUser viewer = TestUser.register("secret2");
        TestUser.call("/my/profile/update.api", "{\"nickname\":\"Sofa Sam\"}", viewer.token());
        TestUser.call("/vb/live/enter.api", "{\"roomId\":" + roomId + "}", viewer.token());

        // the host opens the audience list from the room's audience count
        LiveSteps.pause();
        // The count's click asks for the audience list. LiveSteps.waitForStarted waits for the
        // intent naming LiveAudienceActivity, and Host.start launches it.
        LiveSteps.broadcast(live).audienceTotalText.performClick();
        final Activity audience = Host.start(LiveSteps.waitForStarted(LiveAudienceActivity.class));
        assertTrue(Host.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return Host.texts(audience.getWindow().getDecorView()).contains("Sofa Sam");
            }
        }));

        // the viewer's row: mute; the server mutes the viewer and the row then offers to unmute
        ListView list = Browse.first(audience.getWindow().getDecorView(), ListView.class);
        // The first viewer row follows the list's header views, so the child index skips them.
        final ItemLiveAudienceBinding row = DataBindingUtil.getBinding(list.getChildAt(list.getHeaderViewsCount()));
        row.followView.performClick();
        ListView menu = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Item 1 must be the mute entry before it is clicked, so a changed menu fails here instead
        // of clicking something else.
        assertEquals("禁言", menu.getAdapter().getItem(1));
        menu.performItemClick(menu.getChildAt(1), 1, 1);
        // Checks the server first: the viewer's card for this room must report mute as 1.
        assertTrue(Host.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return TestUser.call("/vb/user/card.api", "{\"roomId\":" + roomId + ",\"userid\":\"" + viewer.userid() + "\"}", host.token())
                        .getAsJsonObject().get("mute").getAsInt() == 1;
            }
        }));
        // and once the app has its own reply, the row offers to unmute
        assertTrue(Host.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Each poll opens the row's menu and dismisses it before reading, so repeated
                // polls do not stack dialogs. Item 1 becomes the unmute entry once the app has
                // processed its reply.
                row.followView.performClick();
                AlertDialog offered = (AlertDialog) ShadowDialog.getLatestDialog();
                offered.dismiss();
                return "解除禁言".equals(offered.getListView().getAdapter().getItem(1));
            }
        }));

        // the viewer's avatar on the room's bar opens their card; its admin menu makes them an admin
        final LiveBroadcastBinding room = LiveSteps.broadcast(live);
        // Holds the time of the last re-entry in an array so the anonymous class can update it.
        // Starting at 0 makes the first poll re-enter at once.
        final long[] entered = {0};
        assertTrue(Host.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The viewer leaves and re-enters at most once a second, until an avatar row is
                // bound on the room's top audience bar.
                if (System.currentTimeMillis() - entered[0] > 1000) {
                    // leaving and entering again tells the room (once it listens to the broker) to reload its audience
                    TestUser.call("/vb/live/leave.api", "{\"roomId\":" + roomId + "}", viewer.token());
                    TestUser.call("/vb/live/enter.api", "{\"roomId\":" + roomId + "}", viewer.token());
                    entered[0] = System.currentTimeMillis();
                }
                return LiveSteps.binding(room.topAudienceWidget, ItemAudienceAvatarBinding.class) != null;
            }
        }));
        LiveSteps.pause();
        // Clicking the avatar opens the viewer's card, and adminMenu then works that card's admin
        // menu.
        LiveSteps.binding(room.topAudienceWidget, ItemAudienceAvatarBinding.class).getRoot().performClick();
        adminMenu(live, "设为管理员");
        assertTrue(Host.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Success is read from the latest toast, which must match the app's
                // setting-success string.
                return live.getString(R.string.setting_success).equals(ShadowToast.getTextOfLatestToast());
            }
        }));

        // the card's menu again: the admin list shows the viewer
        LiveSteps.pause();
        LiveSteps.binding(room.topAudienceWidget, ItemAudienceAvatarBinding.class).getRoot().performClick();
        adminMenu(live, "管理员列表");
        final Activity admins = Host.start(LiveSteps.waitForStarted(LiveUserAdminsActivity.class));
        assertTrue(Host.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return Host.texts(admins.getWindow().getDecorView()).contains("Sofa Sam");
            }
        }));
    }

    /** A full page of admins, pulled up at the list's end, ends its loading more. */
    @Test
    public void adminListPulledUpAtItsEndEndsLoadingMore() {
        TestUser host = TestUser.register("secret1");
        int roomId = TestUser.call("/vb/live/create.api", "{}", host.token()).getAsJsonObject().get("roomId").getAsInt();
        // Twenty admins make the first load a full page, so loading more can start at the list's
        // end.
        for (int i = 0; i < 20; i++) {
            TestUser.call("/vb/user/admin.api", "{\"roomId\":" + roomId + ",\"type\":1,\"userid\":\"" + TestUser.register("secret2").userid() + "\"}", host.token());
        }
        LiveUserAdminsActivity screen = Host.start(LiveUserAdminsActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                LiveUserAdminsActivity.class).putExtra(LiveUserAdminsLauncher.EXTRA_ROOM_ID, roomId));
        final ActivityLiveUserAdminBinding page = TestUser.binding(screen);
        // All twenty rows must be listed before dragging starts.
        assertTrue(Host.waitFor(() -> page.listView.getCount() == 20));
        // drags upward on the list, as a user scrolls to its end and pulls up there
        for (int drag = 0; drag < 30 && page.listView.canScrollVertically(1); drag++) {
            Host.drag(page.listView, -200);
            Host.idle();
        }
        // One more drag at the end is the pull-up. The test passes only if the refresh layout
        // stops loading more within ten seconds.
        Host.drag(page.listView, -200);
        assertTrue(Host.waitFor(() -> !page.refreshLayout.isLoadingMore()));
    }

    /** On the open user card, once it has loaded: the admin label, then an item of its menu. */
    private static void adminMenu(final Activity live, String item) throws InterruptedException {
        // The card is captured while it is still the latest dialog, because clicking its admin
        // label opens another dialog.
        final Dialog card = ShadowDialog.getLatestDialog();
        assertTrue(Host.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The card fills after loading, so the admin label is awaited before it is
                // clicked.
                return Host.texts(card.getWindow().getDecorView()).contains(live.getString(R.string.admin));
            }
        }));
        LiveSteps.clickText(card.getWindow().getDecorView(), live.getString(R.string.admin));
        Host.idle();
        // The menu opened by the label is now the latest dialog, and the item is picked from it by
        // its text.
        LiveSteps.pickItem(ShadowDialog.getLatestDialog(), item);
        // Runs the work the pick posted on the main looper before the caller continues.
        Host.idle();
    }
}
