/*
 * Runs the app the way a user opening it would. The backend is started, the manifest's permissions
 * are granted, and one activity is launched, followed by each activity it starts in turn, up to
 * ten hops. After about a second of both real and looper time, the last screen is drawn to a PNG
 * and its visible texts are printed. Only the default launch is asserted to end on the login page.
 */
package com.mivator.host;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import com.mivator.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.time.Duration;
import java.util.List;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (README): starts the backend on this machine, launches the manifest's launcher
 * (or the activity named by -Dstart.activity), follows the screens the app opens, prints what the
 * last one shows and draws it into target/start.png. As a test: a fresh start reaches
 * the login page.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartProgram {

    @Test
    public void start() throws Exception {
        // The backend comes first so the first screen's requests find a server.
        Host.backend();
        // the device's user grants what the manifest asks for
        String[] asked = RuntimeEnvironment.getApplication().getPackageManager().getPackageInfo(
                RuntimeEnvironment.getApplication().getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
        // requestedPermissions is null when the manifest asks for none, hence the check.
        if (asked != null) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
        }
        // An empty property means the default launch. Any other value is an activity class name in
        // the app's package.
        String name = System.getProperty("start.activity", "");
        Intent intent;
        if (name.isEmpty()) {
            Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setPackage(RuntimeEnvironment.getApplication().getPackageName());
            List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0);
            // Exactly one launcher activity must match, so the starting screen is never ambiguous.
            assertEquals(1, found.size());
            // The resolved package and class turn the implicit launcher intent into an explicit
            // one, since Host.start(Intent) needs a component.
            intent = main.setClassName(found.get(0).activityInfo.packageName, found.get(0).activityInfo.name);
        } else {
            intent = new Intent().setClassName(RuntimeEnvironment.getApplication(), name);
        }
        Activity screen = Host.start(intent);
        // At most ten hops are followed, so a screen that keeps starting others still ends the
        // loop.
        for (int i = 0; i < 10; i++) {
            Intent next = Host.nextStarted();
            if (next == null) {
                break;
            }
            // An intent with no component that no activity answers points outside the app. It is
            // logged and passed over, and it has already been removed from the queue.
            if (next.getComponent() == null && next.resolveActivity(screen.getPackageManager()) == null) {
                System.out.println("START outside the app: " + next);
                continue;
            }
            // An implicit intent that an activity does answer is given that component before
            // launch.
            screen = Host.start(next.getComponent() == null ? next.setComponent(next.resolveActivity(screen.getPackageManager())) : next);
        }
        // a second for the screen's requests to come back and be laid out
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        File png = Host.screenshot(screen, new File("target/start.png"));
        System.out.println("START " + screen.getClass().getName() + " -> " + png.getAbsolutePath());
        System.out.println(Host.texts(screen.getWindow().getDecorView()));
        // Only the default launch has a known end screen. A named activity is just shown.
        if (name.isEmpty()) {
            assertTrue(screen instanceof LoginActivity);
        }
    }
}
