package com.mivator.activitys;

import android.content.Intent;

import com.mivator.host.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /** Job 1 (older chain): the splash waits for the core, then opens the older main screen. */
    @Test
    public void launcherOpensTheOlderMainScreen() {
        Host.backend();
        LauncherActivity launcher = Host.start(LauncherActivity.class);
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        Intent next = Host.nextStarted();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(launcher.isFinishing());
    }
}
