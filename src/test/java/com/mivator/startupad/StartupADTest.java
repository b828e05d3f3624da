package com.mivator.startupad;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;

import com.mivator.dianping.activity.DianPingDetailActivity;
import com.mivator.home.Browse;
import com.mivator.host.Host;
import com.mivator.login.TestUser;
import com.mivator.main.LaunchActivity;
import com.mivator.main.MainActivity;
import com.mivator.main.R;
import com.mivator.startupad.activity.StartupADActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StartupADTest {

    /**
     * A start fetches the startup ad the backend announces; the next start shows it before the
     * main page, and a tap on it opens what it links to (a business).
     */
    @Test
    public void startupAdShowsAtTheNextStartAndOpensItsLink() {
        Browse.signIn("我");
        Host.start(LaunchActivity.class);
        Intent first = Host.waitForStarted();
        assertEquals(MainActivity.class.getName(), first.getComponent().getClassName());
        // the ad is fetched and kept for the next start
        assertTrue(Host.waitFor(() -> RuntimeEnvironment.getApplication()
                .getSharedPreferences("STARTUP_AD", Context.MODE_PRIVATE).getBoolean("flag", false)));
        // the next start of the program: a new process holds a new ad manager
        ReflectionHelpers.setStaticField(StartupADManager.class, "instance", null);
        Host.start(LaunchActivity.class);
        // the main page and, over it, the ad
        Intent one = Host.waitForStarted();
        Intent two = Host.waitForStarted();
        assertTrue(one != null && two != null);
        Intent ad = one.getComponent().getClassName().equals(StartupADActivity.class.getName()) ? one : two;
        Intent main = ad == one ? two : one;
        assertEquals(StartupADActivity.class.getName(), ad.getComponent().getClassName());
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        Activity adScreen = Host.start(ad);
        // the ad's picture shows
        ImageView picture = adScreen.findViewById(R.id.startup_ad_iv);
        assertTrue(Host.waitFor(() -> picture.getDrawable() != null));
        TestUser.tap(adScreen.findViewById(R.id.startup_ad_iv));
        assertTrue(adScreen.isFinishing());
        Activity biz = Browse.next();
        assertTrue(biz instanceof DianPingDetailActivity);
        assertTrue(Browse.shows(biz.getWindow().getDecorView(), "老街烤鸭"));
    }

    /**
     * The backend's ad shows at every launch: the program opened again while its process lives
     * shows the ad that its first launch fetched.
     */
    @Test
    public void startupAdShowsAtTheNextLaunchOfTheSameProcess() {
        Browse.signIn("我");
        Host.start(LaunchActivity.class);
        assertEquals(MainActivity.class.getName(), Host.waitForStarted().getComponent().getClassName());
        assertTrue(Host.waitFor(() -> RuntimeEnvironment.getApplication()
                .getSharedPreferences("STARTUP_AD", Context.MODE_PRIVATE).getBoolean("flag", false)));
        Host.start(LaunchActivity.class);
        Intent one = Host.waitForStarted();
        Intent two = Host.waitForStarted();
        assertTrue(one != null && two != null);
        assertTrue(StartupADActivity.class.getName().equals(one.getComponent().getClassName())
                || StartupADActivity.class.getName().equals(two.getComponent().getClassName()));
    }
}
