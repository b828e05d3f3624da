/*
 * Runs the older start chain under Robolectric. It starts the launcher and lets the main looper
 * run, then reads the intent the launcher started and starts that intent itself. Last, it taps a
 * tab on the main screen to see where a signed-out user is sent.
 */
package com.mivator.activitys;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import com.mivator.host.Host;
import com.mivator.login.TestUser;
import com.mivator.main.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /** Older chain: the splash waits for the core, then opens the older main screen; signed out, its friends tab goes to sign-in. */
    @Test
    public void launcherOpensTheOlderMainScreen() {
        Host.backend();
        LauncherActivity launcher = Host.start(LauncherActivity.class);
        // Runs main-thread work posted up to five seconds ahead, so the launcher has already
        // started its next screen when that intent is read.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        Intent next = Host.nextStarted();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(launcher.isFinishing());
        // Robolectric only records the started intent, so the test starts the main screen from it
        // by hand.
        Activity main = Host.start(next);
        // Index 2 is the third child of the tab bar, which the assertion below treats as the
        // friends tab.
        TestUser.tap(((ViewGroup) main.findViewById(R.id.xy_main_tabs)).getChildAt(2));
        assertEquals("signed out, the friends tab asks to sign in", LoginActivity.class.getName(), Host.nextStarted().getComponent().getClassName());
    }
}
