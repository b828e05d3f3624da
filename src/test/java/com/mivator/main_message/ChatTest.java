package com.mivator.main_message;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;

import com.google.gson.JsonArray;
import com.mivator.heartbeat.service.MivaTorService;
import com.mivator.host.Host;
import com.mivator.login.TestUser;
import com.mivator.login.model.entity.User;
import com.mivator.login.repository.LoginRepository;
import com.mivator.main.MainActivity;
import com.mivator.main.R;
import com.mivator.main_message.activity.SingleConversationActivity;
import com.mivator.main_message.service.ConversationNavigator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.Callable;

import main.mmwork.com.mmworklib.utils.JsonUtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 46: a one-to-one chat, sent from the chat screen and answered through the heartbeat's polling. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {

    @Test
    public void chatSendsAndReceivesThroughPolling() {
        Host.backend();
        final TestUser me = TestUser.register("secret1");
        LoginRepository.getInstance().saveUser(JsonUtil.fromJson(me.json.toString(), User.class));
        final TestUser peer = TestUser.register("secret1");
        Activity main = Host.start(MainActivity.class);
        ServiceController<MivaTorService> service = Host.startService(MivaTorService.class);

        ConversationNavigator.openConversation(main, JsonUtil.fromJson(peer.json.toString(), User.class), 5);
        final SingleConversationActivity chat = (SingleConversationActivity) Host.follow();
        EditText input = (EditText) chat.findViewById(R.id.chat_bottom_input_edittext);

        input.setText("   ");
        chat.findViewById(R.id.chat_bottom_input_send).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());

        input.setText("你好，在吗");
        chat.findViewById(R.id.chat_bottom_input_send).performClick();
        assertTrue(Host.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                JsonArray got = TestUser.call("/msg/history.api", "{}", peer.token()).getAsJsonArray();
                return got.size() == 1 && "你好，在吗".equals(got.get(0).getAsJsonObject().get("content").getAsString());
            }
        }));
        assertTrue(Host.texts(chat.getWindow().getDecorView()).contains("你好，在吗"));

        TestUser.call("/msg/send.api", "{\"messageId\":\"reply-1\",\"toid\":\"" + me.userid() + "\",\"content\":\"在的[e01]\",\"chatType\":1}",
                peer.token());
        assertTrue(Host.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return Host.texts(chat.getWindow().getDecorView()).contains("在的");
            }
        }));
        service.destroy();
    }
}
