/*
 * One test checks that a follow made before launch reaches the bottom bar's badge. The user is
 * stored as signed in, so the launch screen goes on to the main page. The test then starts
 * MivaTorService itself and polls the bottom bar's texts for up to 20 seconds until "1" appears.
 * The service is destroyed at the end.
 */
package com.mivator.heartbeat;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.view.ViewGroup;

import com.mivator.heartbeat.service.MivaTorService;
import com.mivator.host.Host;
import com.mivator.login.TestUser;
import com.mivator.login.model.entity.User;
import com.mivator.login.repository.LoginRepository;
import com.mivator.main.LaunchActivity;
import com.mivator.main.databinding.ActivityMainBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

import java.util.concurrent.Callable;

import main.mmwork.com.mmworklib.utils.JsonUtil;

import static org.junit.Assert.assertTrue;

/** The heartbeat that the main page starts brings a new fan onto the bottom bar's badge. */
@RunWith(RobolectricTestRunner.class)
public class BadgeTest {

    @Test
    public void heartbeatPutsNewFansOnTheBadge() {
        Host.backend();
        TestUser me = TestUser.register("secret1");
        // Saving the registered user's JSON in the login repository is what signs the user in for
        // the launch screen.
        LoginRepository.getInstance().saveUser(JsonUtil.fromJson(me.json.toString(), User.class));
        TestUser fan = TestUser.register("secret1");
        // A second user follows me before launch, so one new fan is waiting to be counted.
        TestUser.call("/user/follow.api", "{\"userid\":\"" + me.userid() + "\"}", fan.token());

        Host.start(LaunchActivity.class);
        // Host.follow() is taken as the main page that the launch screen started.
        Activity main = Host.follow();
        ServiceController<MivaTorService> service = Host.startService(MivaTorService.class);

        // The main page's binding is read from the first child of its content view.
        final ActivityMainBinding binding = DataBindingUtil.getBinding(((ViewGroup) main.findViewById(android.R.id.content)).getChildAt(0));
        // within the count task's first two runs (HeartbeatManager runs it at once, then every 15 s)
        assertTrue(Host.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return Host.texts(binding.bottomBarContainer).contains("1");
            }
        }, 20000));
        // Destroys the service so that it does not keep running after the test.
        service.destroy();
    }
}
