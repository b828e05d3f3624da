/*
 * Checks that the Me tab inside MainActivity shows the nickname and follower count the server
 * holds for the signed-in user, and that tapping the fans row opens FansActivity. The server state
 * is built first through API calls. MainActivity is then started on page 3, so that its current
 * activity is the Me tab.
 */
package com.mivator.main_me;

import android.content.Intent;
import android.os.Bundle;

import com.mivator.friend.FansActivity;
import com.mivator.host.Host;
import com.mivator.login.TestUser;
import com.mivator.main.MainActivity;
import com.mivator.main.databinding.ActivityHomeMeBinding;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The Me tab shows my name and counts from the server and opens my lists. */
@RunWith(RobolectricTestRunner.class)
public class MePageTest {

    @Before
    public void freshStart() {
        TestUser.freshStart();
    }

    @Test
    public void mePageShowsMyNameAndCounts() {
        TestUser me = TestUser.register("secret1").signIn();
        TestUser.call("/my/profile/update.api", "{\"nickname\":\"我自己\"}", me.token());
        // A second user follows me, so the expected fans count is exactly 1.
        TestUser fan = TestUser.register("secret1");
        TestUser.call("/user/follow.api", "{\"userid\":\"" + me.userid() + "\"}", fan.token());
        Bundle page = new Bundle();
        // Page 3 has to select the Me tab, or the cast of the current activity to HomeMeAcivity
        // fails.
        page.putInt(MainActivity.PAGE, 3);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra(MainActivity.VALUE, page);
        MainActivity main = Host.start(MainActivity.class, intent);
        HomeMeAcivity tab = (HomeMeAcivity) main.getCurrentActivity();
        final ActivityHomeMeBinding b = TestUser.binding(tab);
        // The profile arrives asynchronously, so the nickname is polled first; the count is then
        // read once without waiting, relying on it being filled by that time.
        assertTrue(Host.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return b.nickname.getText().toString().equals("我自己");
            }
        }));
        assertEquals("1", b.fansCount.getText().toString());
        TestUser.tap(b.fansRow);
        assertEquals(FansActivity.class.getName(), Host.nextStarted().getComponent().getClassName());
    }
}
