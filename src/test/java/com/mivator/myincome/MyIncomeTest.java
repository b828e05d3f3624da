/*
 * Checks that a gift paid to a user shows up as income on that user's own income screen. The
 * backend is set up, a singer and a fan are registered and the fan is given credit, then the fan's
 * token pays for the gift. After that the singer signs in, goes through the me tab's income row
 * and waits for the income screen to show the amount.
 */
package com.mivator.myincome;

import android.app.Activity;

import com.mivator.host.Host;
import com.mivator.live.LiveSteps;
import com.mivator.login.TestUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MyIncomeTest {

    @Test
    public void giftsReceivedShowAsIncome() throws Exception {
        Host.backend();
        TestUser singer = TestUser.register("secret1");
        TestUser fan = TestUser.register("secret2");
        // The fan gets 2000 in credit so that the 1000 gift can be paid for.
        TestUser.call("/__test/credit", "{\"userid\":\"" + fan.userid() + "\",\"amount\":2000}", null);
        // the fan's phone tips the singer a car (1000; the singer's share is 500)
        TestUser.call("/reward/recharge/pay.api", "{\"userid\":\"" + singer.userid() + "\",\"giftNo\":4,\"rewardNum\":1,\"type\":5,\"id\":0}", fan.token());

        LiveSteps.meTab(LiveSteps.signIn(singer)).incomeRow.performClick();
        final Activity income = Host.start(LiveSteps.waitForStarted(MyIncomeActivity.class));
        assertTrue(Host.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // This is polled until the screen shows the singer's 500 share, because the income
                // arrives after the screen has started.
                return Host.texts(income.getWindow().getDecorView()).contains("500");
            }
        }));
    }
}
