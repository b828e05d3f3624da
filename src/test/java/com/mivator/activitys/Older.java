package com.mivator.activitys;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.mivator.application.XYApplication;
import com.mivator.controller.LoginController;
import com.mivator.host.Host;
import com.mivator.login.TestUser;
import com.mivator.service.manager.model.SinaAccessTokenModel;
import com.mivator.service.manager.LoginManager;
import com.mivator.service.manager.UserManager;
import com.mivator.utils.UserCacheUtil;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

/**
 * Test helper for the older screens: backend users with a nickname and an avatar (so a sign-in
 * needs no profile step) and a sign-in through the older core, as its login page sends it.
 */
public final class Older {

    /**
     * Static helpers only; never instantiated.
     */
    private Older() {
    }

    /**
     * Registers a fresh backend user with the password secret1 on every call. Two calls with one
     * nickname give two users.
     */
    public static TestUser named(String nickname) {
        Host.backend();
        TestUser user = TestUser.register("secret1");
        TestUser.call("/my/profile/update.api", "{\"nickname\":\"" + nickname + "\"}", user.token());
        TestUser.call("/my/logo/new.api", "{\"id\":\"" + Host.backend() + "/files/avatar.png\"}", user.token());
        return user;
    }

    public static TestUser signedIn(String nickname) {
        return signedIn(named(nickname));
    }

    /**
     * Signs in through the core and waits up to ten seconds. Throws AssertionError if the core
     * never finishes.
     */
    public static TestUser signedIn(final TestUser user) {
        Bundle data = new Bundle();
        data.putString("manager_tag", LoginManager.TAG);
        // Carries the user's password and mobile, in that argument order.
        data.putSerializable("model", new SinaAccessTokenModel(user.password, "", "", user.mobile));
        XYApplication.sendMessageToCore("MOBILE_LOGIN_ACTION", data);
        if (!waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                try {
                    // Waits until the cached id is this user's and a saved user exists. An earlier
                    // user's cache must not pass.
                    if (!user.userid().equals(UserCacheUtil.getUserId())
                            || UserManager.getUser(RuntimeEnvironment.getApplication()) == null) {
                        return false;
                    }
                    // what the login page does once the core has saved the user's profile
                    LoginController.getInstance().loadUserInfo();
                    return LoginController.getInstance().getUser() != null;
                } catch (RuntimeException halfWritten) {
                    // the core is still writing the profile file
                    return false;
                }
            }
        })) {
            throw new AssertionError("the older core did not sign in " + user.mobile);
        }
        return user;
    }

    /**
     * Lets the app run, the main looper's clock moving on with the real one, until the condition
     * holds (ten seconds at most): the older screens post their updates with delays.
     */
    public static boolean waitFor(Callable<Boolean> condition) {
        // The ten-second deadline is measured on the wall clock, not the looper's clock.
        long end = System.currentTimeMillis() + 10000;
        try {
            while (true) {
                // Each round advances the main looper by 50 ms, so delayed posts run. The
                // condition is checked before the deadline, so one that already holds returns true
                // at once.
                ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
                if (Boolean.TRUE.equals(condition.call())) {
                    return true;
                }
                if (System.currentTimeMillis() > end) {
                    return false;
                }
                // The short sleep lets background threads progress between rounds.
                Thread.sleep(20);
            }
        } catch (Exception e) {
            // Exceptions from the condition, and interruption, fail the wait as an
            // IllegalStateException.
            throw new IllegalStateException(e);
        }
    }

    /** Waits until the text shows on the activity's window. */
    public static void waitForText(final Activity page, final String text) {
        if (!waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return Host.texts(page.getWindow().getDecorView()).contains(text);
            }
        })) {
            // The message lists every text on screen, to show what was shown instead.
            throw new AssertionError("not shown: " + text + "\n" + Host.texts(page.getWindow().getDecorView()));
        }
    }

    /** Waits until the app asks to start an activity, and launches it as the system would. */
    public static Activity follow() {
        // A one-element array, so the anonymous callable can hand the intent out.
        final Intent[] next = new Intent[1];
        if (!waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                next[0] = Host.nextStarted();
                return next[0] != null;
            }
        })) {
            throw new AssertionError("no activity was started");
        }
        return Host.start(next[0]);
    }
}
