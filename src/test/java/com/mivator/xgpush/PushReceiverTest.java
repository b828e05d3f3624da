/*
 * Sends push broadcasts whose content JSON carries a type, an info id and an alert. It then finds
 * the notification posted for that alert and taps it by starting the service named in its content
 * intent, returning the first screen that start opens. Each test first registers and saves a user
 * and turns ThreadUtils debug off. Only notifications whose content intent is a service intent are
 * matched, so notifications posted with other intents are ignored.
 */
package com.mivator.xgpush;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;

import com.mivator.host.Host;
import com.mivator.live.LiveSteps;
import com.mivator.login.TestUser;
import com.mivator.login.model.entity.User;
import com.mivator.login.repository.LoginRepository;
import com.mivator.main.MainActivity;
import com.mivator.mycomment.activity.MyCommentActivity;
import com.mivator.play.activity.XyLivePlayerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import main.mmwork.com.mmworklib.utils.JsonUtil;
import main.mmwork.com.mmworklib.utils.ThreadUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** A push message broadcast to the app's push receiver is notified, and its tap opens its page (the comments page, a live room). */
@RunWith(RobolectricTestRunner.class)
public class PushReceiverTest {

    @Test
    public void pushMessageIsNotifiedAndOpensItsPage() throws Exception {
        signedInWithNoScreenInFront();
        // Type 11 with info id 7 must open the comments page.
        assertEquals(MyCommentActivity.class.getName(), tapPush(11, "7", "有人回复了你的评论").getComponent().getClassName());
        // a push of type 25: a live room, entered with the default cover the service names
        int roomId = LiveSteps.openRoom(TestUser.register("secret1"), "晚安电台");
        // A real room is opened first so that its id can go in the push's info.
        assertEquals(XyLivePlayerActivity.class.getName(), tapPush(25, "" + roomId, "主播开播了").getComponent().getClassName());
        // an earlier notification keeps its own page
        assertEquals("7", shadowOf(notification("有人回复了你的评论").contentIntent).getSavedIntent().getStringExtra("VALUE_1"));
    }

    @Test
    public void pushWithoutItsPostOpensTheMainScreen() throws Exception {
        signedInWithNoScreenInFront();
        // a push of type 2 (a post) that names no post falls back to the main screen
        assertEquals(MainActivity.class.getName(), tapPush(2, "", "你关注的人发了新动态").getComponent().getClassName());
    }

    @Test
    public void pushWithoutItsInfoIsNotNotified() throws Exception {
        signedInWithNoScreenInFront();
        // a push whose content names no info: nothing to open, so no notification
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.tencent.android.tpush.action.PUSH_MESSAGE")
                .putExtra("title", "MSG")
                .putExtra("content", "{\"type\":11,\"aps\":{\"alert\":\"没有内容的推送\",\"sound\":\"default\"}}"));
        Host.idle();
        assertNull(notification("没有内容的推送"));
    }

    /** A user is signed in and no screen of the app is in front (a screen's onResume sets this flag and its onPause clears it). */
    private static void signedInWithNoScreenInFront() {
        // The return value is discarded here.
        Host.backend();
        TestUser me = TestUser.register("secret1");
        LoginRepository.getInstance().saveUser(JsonUtil.fromJson(me.json.toString(), User.class));
        ThreadUtils.setDebug(false);
    }

    /** Broadcasts a push, finds its notification and taps it (its intent runs the push service); the screen it starts. */
    @SuppressWarnings("unchecked")
    private static Intent tapPush(int type, String id, String alert) throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The content is built by hand: type is a number, id is a string inside info, and the
        // alert inside aps becomes the notification text used to find it.
        app.sendBroadcast(new Intent("com.tencent.android.tpush.action.PUSH_MESSAGE")
                .putExtra("title", "MSG")
                .putExtra("content", "{\"type\":" + type + ",\"info\":{\"id\":\"" + id + "\"},\"aps\":{\"alert\":\"" + alert + "\",\"sound\":\"default\"}}"));
        Host.idle();
        // getSavedIntent gives the intent behind the pending intent, and its component names the
        // service class to build.
        Intent tap = shadowOf(notification(alert).contentIntent).getSavedIntent();
        // The service is built from the class named in the intent and given that intent. Its start
        // command then runs with flags 0 and start id 1.
        Robolectric.buildService((Class<Service>) Class.forName(tap.getComponent().getClassName()), tap).create().startCommand(0, 1);
        // The first screen the service starts is the one returned.
        return Host.waitForStarted();
    }

    /** The push service's notification of this text (the older screens' notifier, when a test before ran them, opens their own page). */
    private static Notification notification(String alert) {
        Notification shown = null;
        for (Notification n : shadowOf((NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications()) {
            // The last match in the shadow's list is kept, and the method returns null when
            // nothing matches.
            if (alert.equals(shadowOf(n).getContentText()) && shadowOf(n.contentIntent).isServiceIntent()) shown = n;
        }
        return shown;
    }
}
