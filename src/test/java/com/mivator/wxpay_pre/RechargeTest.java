package com.mivator.wxpay_pre;

import android.app.Activity;
import android.app.ActivityThread;
import android.app.Instrumentation;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;

import com.mivator.home.Browse;
import com.mivator.host.Host;
import com.mivator.live.LiveSteps;
import com.mivator.login.TestUser;
import com.mivator.main.R;
import com.mivator.wxpay_pre.recharge.RechargeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RechargeTest {

    @Test
    public void rechargeOrdersThroughWeChatAndTheServerSaysUnpaid() throws Exception {
        Host.backend();
        TestUser fan = TestUser.register("secret1");
        // The 70 credited here is the balance the screen shows as 7. The same 7 after the unpaid
        // order shows that nothing was added.
        TestUser.call("/__test/credit", "{\"userid\":\"" + fan.userid() + "\",\"amount\":70}", null);

        LiveSteps.meTab(LiveSteps.signIn(fan)).item3Row.performClick();
        final Activity recharge = Host.start(LiveSteps.waitForStarted(RechargeActivity.class));
        // The options arrive after the screen opens. Waiting for one known entry keeps the asserts
        // that follow from reading a list that is still empty.
        assertTrue(Host.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                String shown = Host.texts(recharge.getWindow().getDecorView());
                return shown.contains("2980星币\n￥ 298\n");
            }
        }));
        // each option reads its coins and its price in whole yuan; the balance, 70, shows as 7 coins
        assertTrue(Host.texts(recharge.getWindow().getDecorView()).contains("60星币\n￥ 6\n"));
        assertTrue(Host.texts(recharge.getWindow().getDecorView()).startsWith("充值\n兑换星币\n7\n"));

        // paying goes through WeChat, which this phone does not have: the app says so and orders nothing
        LiveSteps.pause();
        // The pay button is taken as the first Button in the view tree, so adding a Button above
        // it would change what this test taps.
        Browse.first(recharge.getWindow().getDecorView(), Button.class).performClick();
        // The toast must match the string resource exactly, not just contain it.
        assertEquals(recharge.getString(R.string.weixin_not_installed), ShadowToast.getTextOfLatestToast());

        // with WeChat on the phone: the server makes an order, and the app hands it to WeChat to pay
        Host.installWeChat();
        LiveSteps.pause();
        Browse.first(recharge.getWindow().getDecorView(), Button.class).performClick();
        // A one-element array, because the anonymous Callable can only capture effectively final
        // locals and still needs to hand the intent back.
        final Intent[] toWeChat = new Intent[1];
        assertTrue(Host.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Started intents that do not go to com.tencent.mm are read and dropped until
                // WeChat's intent turns up.
                Intent next = Host.nextStarted();
                if (next != null && "com.tencent.mm".equals(next.getComponent().getPackageName())) {
                    toWeChat[0] = next;
                }
                return toWeChat[0] != null;
            }
        }));
        // Only the prefix of the prepay id is checked.
        assertTrue(toWeChat[0].getStringExtra("_wxapi_payreq_prepayid").startsWith("prepay"));

        // nothing is paid in WeChat; back on the recharge screen the app asks the server, which says unpaid
        Instrumentation instrumentation = ((ActivityThread) RuntimeEnvironment.getActivityThread()).getInstrumentation();
        // The pause comes before the resume so the screen goes through a real pause-resume pair,
        // as on returning from WeChat.
        instrumentation.callActivityOnPause(recharge);
        instrumentation.callActivityOnResume(recharge);
        assertTrue(Host.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // the app's toasts show a moment after they are asked for
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                return "未支付".equals(ShadowToast.getTextOfLatestToast());
            }
        }));
        // The header is unchanged, so the unpaid order added no coins.
        assertTrue(Host.texts(recharge.getWindow().getDecorView()).startsWith("充值\n兑换星币\n7\n"));
    }
}
