/*
 * Exercises signing out through the settings screen and through a broadcast, and the forced
 * sign-out paths that follow when the server refuses the session or a push reports a sign-in
 * elsewhere. Each test starts from TestUser.freshStart and registers and signs in a user. It then
 * acts through the UI or sends requests with that user's token, and checks the next started
 * activity or LoginRepository's token state. Outcomes that arrive asynchronously are polled with
 * Host.waitFor or Older.waitFor. Two tests wrap the sign-in in Older.signedIn before acting.
 */
package com.mivator.loginout;

import android.app.Activity;
import android.content.Intent;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.mivator.activitys.Older;
import com.mivator.host.Host;
import com.mivator.login.LoginActivity;
import com.mivator.login.TestUser;
import com.mivator.login.repository.LoginRepository;
import com.mivator.main.LaunchActivity;
import com.mivator.main.databinding.ActivityLogoutDialogBinding;
import com.mivator.main_me.HomeMeAcivity;
import com.mivator.setting.account.SettingItemsPresenter;
import com.mivator.setting.activity.SystemSettingActivity;
import com.mivator.utils.BroadcastHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Signing out from the settings, and being signed out when the server refuses the session. */
@RunWith(RobolectricTestRunner.class)
public class LogoutTest {

    /**
     * Runs before every test so each one begins from the state TestUser.freshStart sets up and not
     * from one left by the previous test.
     */
    @Before
    public void freshStart() {
        TestUser.freshStart();
    }

    @Test
    public void logOutFromSettings() {
        TestUser.register("secret1").signIn();
        SystemSettingActivity settings = Host.start(SystemSettingActivity.class);
        // The logout listener is read from the activity's private field named "presenter" by
        // reflection, so renaming that field breaks this test at run time and not at compile time.
        SettingItemsPresenter items = ReflectionHelpers.getField(settings, "presenter");
        TestUser.click(settings.getWindow().getDecorView(), items.logoutListener);
        // The logout click is expected to raise a confirmation MaterialDialog; the cast fails with
        // ClassCastException if the latest dialog is of another kind.
        MaterialDialog confirm = (MaterialDialog) ShadowDialog.getLatestDialog();
        TestUser.tap(confirm.getActionButton(DialogAction.POSITIVE));
        // Confirming must both open the login screen and clear the stored token; one without the
        // other fails the test.
        assertEquals(LoginActivity.class.getName(), Host.waitForStarted().getComponent().getClassName());
        assertFalse(LoginRepository.getInstance().hasToken());
    }

    @Test
    public void logOutThroughTheOlderCoreEndsTheServerSession() {
        final TestUser user = Older.signedIn(TestUser.register("secret1").signIn());
        BroadcastHelper.sendLogoutBroadcast(false);
        // The session counts as ended once a profile request with the old token is refused. An
        // AssertionError from TestUser.call is taken as that refusal, and a normal return means
        // the session is still alive, so the check is retried.
        assertTrue("the server session is ended", Older.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                try {
                    TestUser.call("/my/profile/get.api", "{}", user.token());
                    return false;
                } catch (AssertionError refused) {
                    return true;
                }
            }
        }));
    }

    @Test
    public void forcedLogoutWhenTheSessionIsGone() {
        TestUser user = TestUser.register("secret1").signIn();
        // The session is ended on the server directly, so the app still holds a token it believes
        // is valid until a screen makes a request with it.
        TestUser.call("/logout.api", "{}", user.token());
        Host.start(HomeMeAcivity.class);
        // The Me page launches the dialog screen through an intent; the test starts it itself from
        // the captured intent to get the activity.
        Activity dialog = Host.start(Host.waitForStarted());
        ActivityLogoutDialogBinding b = TestUser.binding(dialog);
        assertEquals("请先登录", b.logoutTextTip.getText().toString());
        // The token is already cleared when the dialog shows, before the user confirms anything.
        assertFalse(LoginRepository.getInstance().hasToken());
        TestUser.tap(b.confirmButton);
        // Confirming this dialog leads to the launch screen, unlike the settings path, which ends
        // on the login screen.
        assertEquals(LaunchActivity.class.getName(), Host.nextStarted().getComponent().getClassName());
    }

    @Test
    public void forcedLogoutBySignInElsewherePushWithTheOlderCoreRunning() {
        Older.signedIn(TestUser.register("secret1").signIn());
        // The push is sent as an app-wide broadcast with title and content extras; the content
        // value is used as it stands.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.tencent.android.tpush.action.PUSH_MESSAGE")
                .putExtra("title", "SSO").putExtra("content", "x@@elsewhere"));
        assertEquals(LogoutDialogActivity.class.getName(), Host.waitForStarted().getComponent().getClassName());
    }
}
