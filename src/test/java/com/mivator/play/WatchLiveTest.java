/*
 * Drives the live room from a viewer's phone against the test backend and a message broker started
 * for each test. One test opens a room, checks the room's title and chat from both sides, then has
 * the host mute the viewer and taps the talk strip until the muted-post toast appears. The other
 * closes a room before the viewer enters and expects the ended-room summary to open with the
 * host's nickname. The private divider helper finds the talk strip among the slide layout's
 * children.
 */
package com.mivator.play;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.mivator.home.Browse;
import com.mivator.host.Broker;
import com.mivator.host.Host;
import com.mivator.live.LiveSteps;
import com.mivator.login.TestUser;
import com.mivator.main.R;
import com.mivator.play.activity.LiveDoneActivity;
import com.mivator.play.activity.XyLivePlayerActivity;
import com.mivator.play.weiget.SlideLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WatchLiveTest {

    private Broker broker;

    @Before
    public void setUp() throws Exception {
        broker = Broker.start();
        Host.backend();
    }

    @After
    public void tearDown() {
        // JUnit runs this after every test, even a failing one, so the broker started in setUp is
        // always stopped.
        broker.stop();
    }

    @Test
    public void viewerWatchesARoomChatsThroughTheBrokerAndIsMuted() throws Exception {
        TestUser host = TestUser.register("secret1");
        String cover = host.avatar();
        int roomId = LiveSteps.openRoom(host, "Morning show");
        TestUser viewer = TestUser.register("secret2");

        XyLivePlayerActivity room = LiveSteps.watch(LiveSteps.signIn(viewer), host, roomId, cover);
        View page = room.findViewById(android.R.id.content);
        // The texts are passed as the failure message, so a missing title shows what the page held
        // instead.
        assertTrue(Host.texts(page), Host.texts(page).contains("Morning show"));

        // the host's phone says something in the room: it reaches this screen through the broker
        assertTrue(LiveSteps.waitForChat(page, "welcome all", host, roomId));

        // the viewer answers through the room's input: the line comes back from the broker too
        ((EditText) page.findViewById(R.id.edit_text)).setText("hello from the sofa");
        page.findViewById(R.id.btn_send).performClick();
        assertTrue(LiveSteps.waitForChat(page, "hello from the sofa", null, roomId));

        // the host mutes the viewer: the broker tells this phone, and tapping to talk now says so instead
        TestUser.call("/vb/msg/mute.api", "{\"roomId\":" + roomId + ",\"userid\":\"" + viewer.userid() + "\",\"type\":1}", host.token());
        // The muted-post text is read from the app's resources, so the toast is compared with
        // exactly what the app would show.
        final String banned = room.getString(R.string.live_banned_post);
        final View talk = divider(Browse.first(page, SlideLayout.class));
        // A one-element array lets the anonymous Callable update the last tap time from inside
        // call().
        final long[] tapped = {0};
        assertTrue(Host.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Taps at most once per wall-clock second. Because tapped starts at 0, the first
                // poll taps at once. Tapping again covers the time before the mute notice has
                // reached this phone.
                if (System.currentTimeMillis() - tapped[0] > 1000) {
                    talk.performClick();
                    tapped[0] = System.currentTimeMillis();
                }
                // the app's toasts show a moment after they are asked for
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                // Calling equals on banned keeps a null toast, meaning none shown yet, a plain
                // false.
                return banned.equals(ShadowToast.getTextOfLatestToast());
            }
        }));
    }

    /** The strip above the room's chat that opens the input: the page's one plain view. */
    private static View divider(ViewGroup page) {
        for (int i = 0; i < page.getChildCount(); i++) {
            // The exact class comparison skips every subclass such as TextView or ViewGroup, so
            // only a plain View matches.
            if (page.getChildAt(i).getClass() == View.class) {
                return page.getChildAt(i);
            }
        }
        // Failing with an AssertionError turns a changed layout into a test failure rather than a
        // null view.
        throw new AssertionError("no divider");
    }

    @Test
    public void anEndedRoomOpensItsSummary() throws Exception {
        TestUser host = TestUser.register("secret1");
        // The nickname is set before the room is opened and closed, and the summary is expected to
        // show it.
        TestUser.call("/my/profile/update.api", "{\"nickname\":\"Night Owl\"}", host.token());
        String cover = host.avatar();
        int roomId = LiveSteps.openRoom(host, "Late show");
        TestUser.call("/vb/live/close.api", "{\"roomId\":" + roomId + "}", host.token());
        TestUser viewer = TestUser.register("secret2");

        // The room is entered through the router rather than the watch step, because a closed room
        // is expected to lead to the summary screen instead of the player.
        LiveRouter.enterLiveRoom(LiveSteps.signIn(viewer), host.userid(), roomId, cover);
        Activity done = Host.start(LiveSteps.waitForStarted(LiveDoneActivity.class));
        String shown = Host.texts(done.getWindow().getDecorView());
        assertTrue(shown, shown.contains(done.getString(R.string.live_end)) && shown.contains("Night Owl"));
    }
}
