/*
 * Checks that a message a peer sends through the API shows on the main page's messages tab with
 * the peer's nickname, and that tapping the row opens the conversation showing that message. The
 * test starts from LaunchActivity and follows the activities it starts, so the app's own launch
 * path leads to the main page. Before the new user is saved, any user already saved in the process
 * has their message store cleared and released.
 */
package com.mivator.main_message;

import android.app.Activity;
import android.app.ActivityGroup;
import android.widget.ListView;

import com.mivator.host.Host;
import com.mivator.login.TestUser;
import com.mivator.login.model.entity.User;
import com.mivator.login.repository.LoginRepository;
import com.mivator.main.LaunchActivity;
import com.mivator.main.R;
import com.mivator.main_message.DB.DatabaseHelper;
import com.mivator.main_message.activity.SingleConversationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

import main.mmwork.com.mmworklib.utils.JsonUtil;

import static org.junit.Assert.assertTrue;

/** The conversation list on the main page's messages tab, and a conversation opened from it. */
@RunWith(RobolectricTestRunner.class)
public class ConversationListTest {

    @Test
    public void messagesTabListsConversationsAndOpensOne() {
        Host.backend();
        TestUser me = TestUser.register("secret1");
        // A null or empty id means no user was saved earlier in this process, and there is no
        // store to close.
        String previous = LoginRepository.getInstance().getUserId();
        if (previous != null && !previous.isEmpty()) {
            // a user switch in one process: the previous user's message store is closed, as logging out does
            DatabaseHelper.getInstance(previous).clearData();
            DatabaseHelper.releaseHelper();
        }
        LoginRepository.getInstance().saveUser(JsonUtil.fromJson(me.json.toString(), User.class));
        TestUser peer = TestUser.register("secret1");
        // The expected name is taken from the server's response, so the check matches whatever
        // nickname the server stored.
        final String peerName = TestUser.call("/my/profile/update.api", "{\"nickname\":\"小林\"}", peer.token())
                .getAsJsonObject().get("nickname").getAsString();
        TestUser.call("/msg/send.api", "{\"messageId\":\"list-1\",\"toid\":\"" + me.userid() + "\",\"content\":\"周末一起去看展\",\"chatType\":1}",
                peer.token());

        Host.start(LaunchActivity.class);
        // Host.follow returns the activity LaunchActivity passed on to, which the code below
        // treats as the main ActivityGroup.
        final Activity main = Host.follow();
        main.findViewById(R.id.tv_message).performClick();
        assertTrue(Host.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                String shown = Host.texts(main.getWindow().getDecorView());
                return shown.contains(peerName) && shown.contains("周末一起去看展");
            }
        }));

        // The list lives in the group's current child activity, not among the main activity's own
        // views.
        ListView list = (ListView) ((ActivityGroup) main).getCurrentActivity().findViewById(R.id.msg_list);
        // Row 0 is clicked because the peer's single message makes exactly one conversation.
        list.performItemClick(list.getChildAt(0), 0, 0);
        final Activity chat = Host.follow();
        assertTrue(chat instanceof SingleConversationActivity);
        assertTrue(Host.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return Host.texts(chat.getWindow().getDecorView()).contains("周末一起去看展");
            }
        }));
    }
}
