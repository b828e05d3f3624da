/*
 * Drives the one-to-one chat screen against the backend Host.backend provides. A saved user opens
 * a conversation with a second registered user, sends text and a picture, and receives a reply
 * delivered through MivaTorService's polling. Two further tests check that typed text survives a
 * leave-and-return lifecycle and that an emoticon picked from the panel shows as an ImageSpan
 * sized against the text. Server state is read by calling the message API with the peer's token,
 * and screen state by gathering the window's texts. Host.waitFor polls wherever the result arrives
 * asynchronously.
 */
package com.mivator.main_message;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.widget.GridView;
import android.os.Looper;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonArray;
import com.mivator.heartbeat.service.MivaTorService;
import com.mivator.home.Browse;
import com.mivator.host.Host;
import com.mivator.login.TestUser;
import com.mivator.login.model.entity.User;
import com.mivator.login.repository.LoginRepository;
import com.mivator.main.MainActivity;
import com.mivator.main.R;
import com.mivator.main.databinding.ActivityChoosePhotoAlbumBinding;
import com.mivator.main.databinding.ItemGridviewPhotoChooseNewBinding;
import com.mivator.main_message.activity.SingleConversationActivity;
import com.mivator.main_message.service.ConversationNavigator;
import com.mivator.sendnews.DeviceMedia;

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

/** A one-to-one chat, sent from the chat screen (a text, then a picture) and answered through the heartbeat's polling. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {

    @Test
    public void chatSendsAndReceivesThroughPolling() throws Exception {
        Host.backend();
        final TestUser me = TestUser.register("secret1");
        // The user is saved straight into LoginRepository instead of going through the login
        // screen, so the app treats them as signed in when MainActivity starts.
        LoginRepository.getInstance().saveUser(JsonUtil.fromJson(me.json.toString(), User.class));
        final TestUser peer = TestUser.register("secret1");
        Activity main = Host.start(MainActivity.class);
        // The service is started so its polling can bring in the peer's reply; it is destroyed at
        // the end of the test.
        ServiceController<MivaTorService> service = Host.startService(MivaTorService.class);

        ConversationNavigator.openConversation(main, JsonUtil.fromJson(peer.json.toString(), User.class), 5);
        final SingleConversationActivity chat = (SingleConversationActivity) Host.follow();
        EditText input = (EditText) chat.findViewById(R.id.chat_bottom_input_edittext);

        // Input of spaces alone is expected to be refused with a toast and not sent; idling the
        // main looper for 200 ms lets the toast be posted before it is read.
        input.setText("   ");
        chat.findViewById(R.id.chat_bottom_input_send).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());

        input.setText("你好，在吗");
        chat.findViewById(R.id.chat_bottom_input_send).performClick();
        // Requires exactly one message in the peer's history, so the earlier blank attempt must
        // not have produced a message.
        assertTrue(Host.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                JsonArray got = TestUser.call("/msg/history.api", "{}", peer.token()).getAsJsonArray();
                return got.size() == 1 && "你好，在吗".equals(got.get(0).getAsJsonObject().get("content").getAsString());
            }
        }));
        assertTrue(Host.texts(chat.getWindow().getDecorView()).contains("你好，在吗"));

        // The reply carries an emoticon code after its plain text, so the screen is checked for
        // the plain part only.
        TestUser.call("/msg/send.api", "{\"messageId\":\"reply-1\",\"toid\":\"" + me.userid() + "\",\"content\":\"在的[e01]\",\"chatType\":1}",
                peer.token());
        assertTrue(Host.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return Host.texts(chat.getWindow().getDecorView()).contains("在的");
            }
        }));
        // on the left alone
        String shown = Host.texts(chat.getWindow().getDecorView());
        // Splitting with limit -1 keeps trailing empty pieces, so the piece count minus one is the
        // number of occurrences. For example, "a在的b" gives 2 pieces and a count of 1, while a
        // reply shown twice gives 2.
        assertEquals(shown, 1, shown.split("在的", -1).length - 1);

        // a picture from the phone's album, through the attachment panel
        DeviceMedia.installPhoto("chat.jpg", "8");
        TestUser.tap(chat.findViewById(R.id.chat_bottom_input_text_attachment));
        assertTrue(Browse.shows(chat.getWindow().getDecorView(), "图片"));
        Browse.click(chat.getWindow().getDecorView(), "图片");
        // The pick intent is kept because the result has to be handed back to the chat together
        // with that same intent.
        Intent pick = Host.waitForStarted();
        // Robolectric records started activities without launching them, so the chooser is started
        // here from the captured intent.
        final Activity chooser = Host.start(pick);
        final GridView grid = ((ActivityChoosePhotoAlbumBinding) TestUser.binding(chooser)).gridView;
        assertTrue(Host.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // One installed photo means the grid should settle at exactly one cell.
                return grid.getChildCount() == 1;
            }
        }));
        TestUser.tap(((ItemGridviewPhotoChooseNewBinding) DataBindingUtil.getBinding(grid.getChildAt(0))).selectCheckBox);
        // Selecting the cell's checkbox and then tapping the title's right view confirms the
        // choice.
        TestUser.tap(((ActivityChoosePhotoAlbumBinding) TestUser.binding(chooser)).titleLayout.getRightView());
        // Waiting for the chooser to finish ensures it has set its result before the result code
        // and intent are read.
        assertTrue(Host.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return chooser.isFinishing();
            }
        }));
        // Passes the chooser's result to the chat's result handling, the way the system would when
        // the chooser closes.
        shadowOf(chat).receiveResult(pick, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
        assertTrue(Host.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The sent picture is recognised in the peer's history by a file path containing
                // "/files/".
                return TestUser.call("/msg/history.api", "{}", peer.token()).toString().contains("/files/");
            }
        }));
        // Stops the service so its polling does not go on running once the test has ended.
        service.destroy();
    }

    /** A half-typed message stays in the box when the chat comes back from another screen. */
    @Test
    public void typedTextStaysWhenChatComesBack() {
        SingleConversationActivity chat = openChatWithANewPeer();
        EditText input = (EditText) chat.findViewById(R.id.chat_bottom_input_edittext);
        input.setText("周末有空吗");
        // The lifecycle calls run in the order the system uses when another screen covers the chat
        // and then goes away; the text must survive the stop and the restart.
        android.app.Instrumentation system = new android.app.Instrumentation();
        system.callActivityOnPause(chat);
        system.callActivityOnStop(chat);
        system.callActivityOnRestart(chat);
        system.callActivityOnStart(chat);
        system.callActivityOnResume(chat);
        // Runs work posted during the resume before the box is read.
        Host.idle();
        assertEquals("周末有空吗", input.getText().toString());
    }

    /** An emoticon picked from the chat's emoticon panel shows in the box at the text's size. */
    @Test
    public void pickedEmoticonShowsInTheBox() {
        SingleConversationActivity chat = openChatWithANewPeer();
        final EditText input = (EditText) chat.findViewById(R.id.chat_bottom_input_edittext);
        TestUser.tap(chat.findViewById(R.id.iv_chat_emoticon));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300)); // the panel opens after the keyboard
        final View pager = chat.findViewById(R.id.chat_bottom_emoticon_viewpager);
        // The panel's first GridView is filled asynchronously; more than one child is required
        // before row 0 is clicked.
        assertTrue(Host.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                GridView grid = Browse.first(pager, GridView.class);
                return grid != null && grid.getChildCount() > 1;
            }
        }));
        Browse.clickRow(Browse.first(pager, GridView.class), 0);
        // The emoticon enters the box as an ImageSpan and not as text, so the spans are counted.
        ImageSpan[] shown = input.getText().getSpans(0, input.length(), ImageSpan.class);
        assertEquals(1, shown.length);
        int side = shown[0].getDrawable().getBounds().width();
        // The drawable must be wider than half the text size; with 32 px text it must exceed 16
        // px.
        assertTrue("emoticon " + side + "px in " + input.getTextSize() + "px text", side > input.getTextSize() / 2);
    }

    /** Signs a new user in, opens the app and a chat with another new user. */
    private static SingleConversationActivity openChatWithANewPeer() {
        // Same setup as the first test, except that MivaTorService is not started, so no polling
        // runs in the tests that use it.
        Host.backend();
        TestUser me = TestUser.register("secret1");
        LoginRepository.getInstance().saveUser(JsonUtil.fromJson(me.json.toString(), User.class));
        TestUser peer = TestUser.register("secret1");
        Activity main = Host.start(MainActivity.class);
        ConversationNavigator.openConversation(main, JsonUtil.fromJson(peer.json.toString(), User.class), 5);
        return (SingleConversationActivity) Host.follow();
    }
}
