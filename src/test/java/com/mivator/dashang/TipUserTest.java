/*
 * Drives one gift from a fan to another user end to end in Robolectric against the local backend:
 * two users are registered through the API, the fan is credited 500 and signed in, and the test
 * walks from the recipient's profile through the gift screen, a refused over-budget order, a paid
 * one and the chat that follows. Each screen is reached by taking the intent the app asked to
 * start and launching it with Host.start. Waits go through Host.waitFor, which runs the main
 * looper until a condition holds, and server-side effects are read back with TestUser.call.
 */
package com.mivator.dashang;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.mivator.dashang.activity.DaShangActivity;
import com.mivator.home.Browse;
import com.mivator.host.Host;
import com.mivator.live.LiveSteps;
import com.mivator.login.TestUser;
import com.mivator.main.MainActivity;
import com.mivator.main.R;
import com.mivator.main.databinding.HeadUserDetailBinding;
import com.mivator.main_message.activity.SingleConversationActivity;
import com.mivator.userdetail.UserDetailActivity;
import com.mivator.userdetail.UserDetailNavigator;
import com.mivator.wxpay_pre.recharge.RechargeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class TipUserTest {

    @Test
    public void aGiftToAUserOpensTheChatAndReachesTheirIncome() throws Exception {
        Host.backend();
        TestUser lily = TestUser.register("secret1");
        // The nickname is set so the profile page can be recognised by the text Lily once its data
        // has loaded.
        TestUser.call("/my/profile/update.api", "{\"nickname\":\"Lily\"}", lily.token());
        TestUser fan = TestUser.register("secret2");
        // A test-only path, sent with no token; 500 covers two cakes at 100 each but not six.
        TestUser.call("/__test/credit", "{\"userid\":\"" + fan.userid() + "\",\"amount\":500}", null);
        MainActivity main = LiveSteps.signIn(fan);

        // Lily's page: a private message needs a gift first
        UserDetailNavigator.open(main, lily.userid());
        final Activity page = Host.start(LiveSteps.waitForStarted(UserDetailActivity.class));
        // The profile loads in the background, so the looper is run for up to ten seconds until
        // the name appears anywhere under the window.
        assertTrue(Host.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return Host.texts(page.getWindow().getDecorView()).contains("Lily");
            }
        }));
        LiveSteps.pause();
        LiveSteps.binding(page.getWindow().getDecorView(), HeadUserDetailBinding.class).chatButton.performClick();
        // The chat button brings up a dialog, and its send-gift entry is clicked by its text.
        LiveSteps.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), page.getString(R.string.send_gift));
        final Activity tip = Host.start(LiveSteps.waitForStarted(DaShangActivity.class));
        assertTrue(Host.texts(tip.getWindow().getDecorView()).contains("礼物送出后，对方三天内回复你即可领取"));

        // six cakes (100 each) are more than the 500 on hand: the app offers a recharge and pays nothing
        LiveSteps.pickGift((ViewPager) tip.findViewById(R.id.gift_viewpager), "蛋糕");
        ((EditText) tip.findViewById(R.id.gift_num_et)).setText("6");
        tip.findViewById(R.id.dashan_send_btn).performClick();
        View offer = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The dialog's texts are the failure message, so a mismatch shows what the dialog did say.
        assertTrue(Host.texts(offer), Host.texts(offer).contains(tip.getString(R.string.live_gift_no_money)));
        LiveSteps.clickText(offer, tip.getString(android.R.string.yes));
        // The recharge screen is only asked for, not launched, so the gift screen stays the one in
        // use below.
        LiveSteps.waitForStarted(RechargeActivity.class);

        // two cakes with a note, confirmed
        ((EditText) tip.findViewById(R.id.gift_num_et)).setText("2");
        ((EditText) tip.findViewById(R.id.message_et)).setText("for the song");
        tip.findViewById(R.id.dashan_send_btn).performClick();
        LiveSteps.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), tip.getString(R.string.common_ok));

        // paid: the app goes on to the chat with Lily (the messages part's screen), and the gifts are her income
        Intent chat = LiveSteps.waitForStarted(SingleConversationActivity.class);
        // The chat is opened for the recipient, who is identified by this extra.
        assertEquals(lily.userid(), chat.getExtras().getString("KEY_TO_USER_ID"));
        assertTrue(tip.isFinishing());
        JsonObject income = TestUser.call("/payaccount/myincome.api", "{}", lily.token()).getAsJsonObject();
        assertEquals(100, income.get("balanceValue").getAsInt());
        // Two cakes cost 200, so the fan's 500 drops to 300; an error reply would fail inside
        // TestUser.call rather than at these asserts.
        assertEquals(300, TestUser.call("/reward/recharge/config.api", "{}", fan.token()).getAsJsonObject().get("availableAmount").getAsInt());

        // the chat shows the gift sent, with its note
        Activity conversation = Host.start(chat);
        assertTrue(Browse.shows(conversation.getWindow().getDecorView(), "送2个蛋糕，回复领取"));
        assertTrue(Browse.shows(conversation.getWindow().getDecorView(), "for the song"));

        // a tap on the gift tells whether Lily has collected it: not yet; she does by replying
        View gift = (View) conversation.findViewById(R.id.right_dashang_tips_tv).getParent();
        LiveSteps.pause();
        gift.performClick();
        assertTrue(tipShows("等待对方领取礼物"));
        // Dismissed so the first dialog is no longer showing when the next tap is checked.
        ShadowDialog.getLatestDialog().dismiss();
        // The reply is sent through the API with Lily's token and addressed to the fan's user id.
        TestUser.call("/msg/send.api", "{\"messageId\":\"thanks\",\"toid\":\"" + fan.userid() + "\",\"content\":\"谢谢\"}", lily.token());
        LiveSteps.pause();
        gift.performClick();
        assertTrue(tipShows("对方已领取"));
    }

    /**
     * Polls for up to ten seconds until the latest dialog is showing and its views' texts include
     * the given text; returns false on time-out.
     */
    private static boolean tipShows(final String text) {
        return Host.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Dialog tip = ShadowDialog.getLatestDialog();
                return tip.isShowing() && Host.texts(tip.getWindow().getDecorView()).contains(text);
            }
        });
    }
}
