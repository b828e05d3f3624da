package com.mivator.service;

import android.content.Intent;
import android.os.Bundle;

import com.mivator.activitys.PersonalInfoActivity;
import com.mivator.host.Host;
import com.mivator.login.TestUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertTrue;

/**
 * An older screen's request through the core: PersonalInfoActivity sends USER_HOME_PAGE with
 * XYApplication.sendMessageToCore, the bound MivaTorService hands it to UserManager, ApiHandler
 * asks the backend, and the answer comes back through CoreAidlReceiver's broadcast to the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class OlderScreenCoreTest {

    @Test
    public void informationPageShowsTheUserTheCoreFetched() {
        String base = Host.backend();
        TestUser user = TestUser.register("secret1");
        // a user with an avatar and an introduction, as the information page lists them
        TestUser.call("/my/logo/new.api", "{\"id\":\"" + base + "/logo.png\"}", user.token());
        TestUser.call("/my/profile/update.api", "{\"introduction\":\"Older core introduction\"}", user.token());

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PersonalInfoActivity.class);
        Bundle value = new Bundle();
        value.putString("ID", user.userid());
        intent.putExtra("VALUE", value);
        final PersonalInfoActivity screen = Host.start(PersonalInfoActivity.class, intent);

        assertTrue(Host.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return Host.texts(screen.getWindow().getDecorView()).contains("Older core introduction");
            }
        }));
    }
}
