/*
 * Checks that the chat settings screen opened from a chat shows its title and the peer's nickname,
 * and that turning on the pin switch shows its toast. The User passed to the chat is parsed from
 * the profile update response and so carries the new nickname. The settings screen is reached
 * through the chat's info listener.
 */
package com.mivator.main_message.activity;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.os.Looper;
import android.view.ViewGroup;

import com.mivator.host.Host;
import com.mivator.login.TestUser;
import com.mivator.login.model.entity.User;
import com.mivator.login.repository.LoginRepository;
import com.mivator.main.MainActivity;
import com.mivator.main.R;
import com.mivator.main.databinding.ConversationInfoBinding;
import com.mivator.main_message.service.ConversationNavigator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import main.mmwork.com.mmworklib.utils.JsonUtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The chat settings that the chat screen opens, with the peer's name and the pin switch. */
@RunWith(RobolectricTestRunner.class)
public class ChatSettingsTest {

    @Test
    public void chatSettingsShowThePeer() {
        Host.backend();
        TestUser me = TestUser.register("secret1");
        LoginRepository.getInstance().saveUser(JsonUtil.fromJson(me.json.toString(), User.class));
        TestUser peer = TestUser.register("secret1");
        Activity main = Host.start(MainActivity.class);
        // The nickname is set before the chat opens, and the response itself becomes the peer
        // handed to openConversation.
        String peerUser = TestUser.call("/my/profile/update.api", "{\"nickname\":\"小林\"}", peer.token()).toString();
        ConversationNavigator.openConversation(main, JsonUtil.fromJson(peerUser, User.class), 5);
        SingleConversationActivity chat = (SingleConversationActivity) Host.follow();

        // The info listener is called directly, with the title layout as the clicked view, instead
        // of through a touch on the screen.
        chat.infoClickListener.onClick(chat.findViewById(R.id.title_layout));
        Activity settings = Host.follow();
        String shown = Host.texts(settings.getWindow().getDecorView());
        // The failure message includes the activity and its texts, so a failure shows which screen
        // opened and what it showed.
        assertTrue(settings + shown, shown.contains("聊天信息"));
        assertTrue(shown, shown.contains("小林"));

        // The binding is taken from the first child of the content view, which is where the
        // settings layout sits.
        ConversationInfoBinding binding = DataBindingUtil.getBinding(((ViewGroup) settings.findViewById(android.R.id.content)).getChildAt(0));
        binding.top1on1Btn.toggle();
        // Idling the main looper for 200 ms lets the toggle's toast be posted before it is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals("置顶聊天", ShadowToast.getTextOfLatestToast());
    }
}
