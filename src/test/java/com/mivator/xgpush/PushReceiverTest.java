package com.mivator.xgpush;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;

import com.mivator.host.Host;
import com.mivator.login.TestUser;
import com.mivator.login.model.entity.User;
import com.mivator.login.repository.LoginRepository;
import com.mivator.mycomment.activity.MyCommentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import main.mmwork.com.mmworklib.utils.JsonUtil;
import main.mmwork.com.mmworklib.utils.ThreadUtils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Background job B1: a push message broadcast to the app's push receiver is notified, and its tap opens the comments page. */
@RunWith(RobolectricTestRunner.class)
public class PushReceiverTest {

    @Test
    @SuppressWarnings("unchecked")
    public void pushMessageIsNotifiedAndOpensItsPage() throws Exception {
        Host.backend();
        TestUser me = TestUser.register("secret1");
        LoginRepository.getInstance().saveUser(JsonUtil.fromJson(me.json.toString(), User.class));
        Context app = RuntimeEnvironment.getApplication();
        // no screen of the app is in front (a screen's onResume sets this flag and its onPause clears it)
        ThreadUtils.setDebug(false);
        app.sendBroadcast(new Intent("com.tencent.android.tpush.action.PUSH_MESSAGE")
                .putExtra("title", "MSG")
                .putExtra("content", "{\"type\":11,\"info\":{\"id\":\"7\"},\"aps\":{\"alert\":\"有人回复了你的评论\",\"sound\":\"default\"}}"));
        Host.idle();
        List<Notification> shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        assertEquals(1, shown.size());
        assertEquals("有人回复了你的评论", shadowOf(shown.get(0)).getContentText());

        app.sendBroadcast(new Intent("com.tencent.android.tpush.action.PUSH_MESSAGE").putExtra("title", "MSG")
                .putExtra("content", "{\"type\":11,\"info\":{\"id\":\"8\"},\"aps\":{\"alert\":\"later\"}}"));
        Host.idle();
        Intent tap = shadowOf(shown.get(0).contentIntent).getSavedIntent();
        assertEquals("an earlier notification keeps its own page", "7", tap.getStringExtra("VALUE_1"));
        Robolectric.buildService((Class<Service>) Class.forName(tap.getComponent().getClassName()), tap).create().startCommand(0, 1);
        assertEquals(MyCommentActivity.class.getName(), Host.waitForStarted().getComponent().getClassName());
    }
}
