package com.mivator.play;

import android.app.Dialog;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.PopupWindow;

import com.google.gson.JsonObject;
import com.mivator.home.Browse;
import com.mivator.host.Broker;
import com.mivator.host.Host;
import com.mivator.live.LiveSteps;
import com.mivator.login.TestUser;
import com.mivator.main.R;
import com.mivator.main.databinding.PageXyLivePlayerBinding;
import com.mivator.play.activity.XyLivePlayerActivity;
import com.mivator.play.weiget.SlideLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SendGiftTest {

    private Broker broker;

    @Before
    public void setUp() throws Exception {
        broker = Broker.start();
        Host.backend();
    }

    @After
    public void tearDown() {
        broker.stop();
    }

    /** Picks the gift of that name in the open gift panel and presses send. */
    private static void send(PopupWindow panel, String name) {
        LiveSteps.pickGift((ViewPager) panel.getContentView().findViewById(R.id.gift_viewpager), name);
        panel.getContentView().findViewById(R.id.gift_send_btn).performClick();
        Host.idle();
    }

    /** Runs the main looper's clock on by that many milliseconds, a frame at a time. */
    private static void play(long millis) {
        for (long t = 0; t < millis; t += 16) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
    }

    /**
     * Runs the main looper's tasks one at a time, moving its clock on a frame whenever none is due,
     * until the condition holds, for at most ten seconds; unlike Host.waitFor it also comes back
     * while the app keeps queueing work that is due at once.
     */
    private static boolean runUntil(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                return false;
            }
            if (shadowOf(Looper.getMainLooper()).isIdle()) {
                ShadowSystemClock.advanceBy(Duration.ofMillis(16));
                Thread.sleep(5);
            } else {
                shadowOf(Looper.getMainLooper()).runOneTask();
            }
        }
        return true;
    }

    /** The viewer opens the host's room and waits until the host's "ready" is in its chat; gives the room's page binding. */
    private static PageXyLivePlayerBinding watchUntilReady(TestUser viewer, TestUser host, int roomId, String cover) throws InterruptedException {
        XyLivePlayerActivity room = LiveSteps.watch(LiveSteps.signIn(viewer), host, roomId, cover);
        View page = room.findViewById(android.R.id.content);
        assertTrue(LiveSteps.waitForChat(page, "ready", host, roomId));
        return android.databinding.DataBindingUtil.getBinding(Browse.first(page, SlideLayout.class));
    }

    /** A fan's phone gives the room a rose: the reward, then the rose's message to the room, as the app sends them. */
    private static void giveRose(TestUser fan, String name, String picture, int roomId) {
        TestUser.call("/__test/credit", "{\"userid\":\"" + fan.userid() + "\",\"amount\":10}", null);
        TestUser.call("/vb/live/reward.api", "{\"roomId\":" + roomId + ",\"giftNo\":1,\"rewardNum\":1}", fan.token());
        JsonObject rose = new JsonObject();
        rose.addProperty("type", 13);
        rose.addProperty("liveRoomId", roomId);
        rose.addProperty("userphone", fan.userid());
        rose.addProperty("username", name);
        rose.addProperty("userlogo", picture);
        rose.addProperty("giftType", 1);
        rose.addProperty("giftName", "玫瑰");
        rose.addProperty("reward", "送了玫瑰");
        rose.addProperty("evenReward", 1);
        JsonObject say = new JsonObject();
        say.addProperty("roomId", roomId);
        say.addProperty("content", rose.toString());
        TestUser.call("/vb/msg/send.api", say.toString(), fan.token());
    }

    @Test
    public void viewerSendsACakeButCannotAffordACar() throws Exception {
        final TestUser host = TestUser.register("secret1");
        String cover = host.avatar();
        final int roomId = LiveSteps.openRoom(host, "Gift night");
        final TestUser viewer = TestUser.register("secret2");
        TestUser.call("/__test/credit", "{\"userid\":\"" + viewer.userid() + "\",\"amount\":150}", null);
        TestUser.call("/my/profile/update.api", "{\"nickname\":\"Gift Fan\"}", viewer.token());

        XyLivePlayerActivity room = LiveSteps.watch(LiveSteps.signIn(viewer), host, roomId, cover);
        final View page = room.findViewById(android.R.id.content);
        assertTrue(LiveSteps.waitForChat(page, "ready", host, roomId));
        PageXyLivePlayerBinding binding = android.databinding.DataBindingUtil.getBinding(Browse.first(page, SlideLayout.class));

        // a cake (100) out of 150: the server takes it and the room's chat says so
        LiveSteps.pause();
        binding.sendButton.performClick();
        PopupWindow panel = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        send(panel, "蛋糕");
        assertTrue(LiveSteps.waitForChat(page, "送了蛋糕", null, roomId));
        assertEquals(100, TestUser.call("/vb/live/info.api", "{\"roomId\":" + roomId + "}", host.token()).getAsJsonObject()
                .get("rewardFee").getAsInt());

        // the room's gift total opens the ranking of givers, with the viewer on it
        LiveSteps.pause();
        binding.yanRewardFeeWidget.performClick();
        final Dialog rank = ShadowDialog.getLatestDialog();
        assertTrue(Host.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return Host.texts(rank.getWindow().getDecorView()).contains("Gift Fan");
            }
        }));

        // a car (1000) with 50 left: the app asks to recharge and nothing is sent
        send(panel, "跑车");
        assertTrue(Host.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()),
                Host.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(room.getString(R.string.live_gift_no_money)));
        assertEquals(100, TestUser.call("/vb/live/info.api", "{\"roomId\":" + roomId + "}", host.token()).getAsJsonObject()
                .get("rewardFee").getAsInt());
    }

    @Test
    public void aCakesBannerSlidesThroughItsPhasesAndGoesAtTheEnd() throws Exception {
        TestUser host = TestUser.register("secret1");
        String cover = host.avatar();
        int roomId = LiveSteps.openRoom(host, "Cake time");
        TestUser viewer = TestUser.register("secret2");
        TestUser.call("/__test/credit", "{\"userid\":\"" + viewer.userid() + "\",\"amount\":150}", null);
        TestUser.call("/my/profile/update.api", "{\"nickname\":\"Gift Fan\"}", viewer.token());
        // the giver's picture is one of the banner's
        viewer.avatar();

        final PageXyLivePlayerBinding binding = watchUntilReady(viewer, host, roomId, cover);
        LiveSteps.pause();
        binding.sendButton.performClick();
        PopupWindow panel = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        LiveSteps.pickGift((ViewPager) panel.getContentView().findViewById(R.id.gift_viewpager), "蛋糕");
        // from here on the clock, and with it the frames, moves only as the test runs it on
        ShadowChoreographer.setPaused(true);
        play(1000);
        panel.getContentView().findViewById(R.id.gift_send_btn).performClick();

        // the cake comes back through the broker; once its pictures are in, its banner slides in
        assertTrue("the banner slides in", Host.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                play(16);
                return Host.texts(binding.bigGiftWidget).contains("Gift Fan赠送蛋糕");
            }
        }));
        // 4 s in it has drifted off to the left and waits there for its return pass: still on show
        play(4000);
        assertTrue(Host.texts(binding.bigGiftWidget), Host.texts(binding.bigGiftWidget).contains("Gift Fan赠送蛋糕"));
        // the whole run (8 s) over, it has slid out to the right and is gone
        play(6000);
        assertFalse(Host.texts(binding.bigGiftWidget).contains("Gift Fan赠送蛋糕"));
        assertNull(binding.bigGiftWidget.getLiveBigGiftItem());
    }

    @Test
    public void aRoseFromAFanWithNoPictureMakesWayForTheNextRose() throws Exception {
        TestUser host = TestUser.register("secret1");
        String cover = host.avatar();
        int roomId = LiveSteps.openRoom(host, "Rose time");
        TestUser viewer = TestUser.register("secret2");
        final PageXyLivePlayerBinding binding = watchUntilReady(viewer, host, roomId, cover);

        // a fan who has set no picture gives a rose, then a fan with one: the second rose's row comes up
        giveRose(TestUser.register("secret3"), "No Picture", "", roomId);
        TestUser fan = TestUser.register("secret4");
        giveRose(fan, "Rose Fan", fan.avatar(), roomId);
        assertTrue("the second rose's row comes up", runUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return Host.texts(binding.giftWidget).contains("Rose Fan");
            }
        }));
    }
}
