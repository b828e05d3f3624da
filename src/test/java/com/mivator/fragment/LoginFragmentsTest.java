/*
 * Drives the older login activity's step fragments for registration and password reset. Each step
 * is found by its fragment tag, and its fields are filled by view id. shown waits for each step's
 * view before it is used, and toNicknameStep chains the phone step, its dialog and the code step,
 * returning the nickname step. Results are checked on the backend by signing in with the phone and
 * password and reading the profile.
 */
package com.mivator.fragment;

import android.app.ActivityThread;
import android.app.Instrumentation;
import android.content.DialogInterface;
import android.os.Looper;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.mivator.activitys.LoginActivity;
import com.mivator.activitys.MainActivity;
import com.mivator.activitys.Older;
import com.mivator.host.Host;
import com.mivator.login.TestUser;
import com.mivator.main.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The older login page's step fragments: registering and resetting a forgotten password. */
@RunWith(RobolectricTestRunner.class)
public class LoginFragmentsTest {

    /**
     * Polls through Older.waitFor and fails with the tag as its message if the step never appears.
     * The fragment is looked up again after the wait, so the caller gets the instance current at
     * that moment.
     */
    private static Fragment shown(final FragmentActivity activity, final String tag) {
        assertTrue(tag, Older.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Fragment f = activity.getSupportFragmentManager().findFragmentByTag(tag);
                // A fragment that is added but has not yet created its view is not enough, since
                // callers read fields through getView.
                return f != null && f.getView() != null;
            }
        }));
        return activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /** From the login page through the phone step (its Done key or its next-step button) and the texted code: the nickname step. */
    private static Fragment toNicknameStep(FragmentActivity login, String mobile, boolean doneKey) {
        login.findViewById(R.id.btn_regist).performClick();

        Fragment phoneStep = shown(login, "RegisterFromMobileMainFragment");
        ((EditText) phoneStep.getView().findViewById(R.id.register_mobile)).setText(mobile);
        EditText password = (EditText) phoneStep.getView().findViewById(R.id.register_password);
        password.setText("secret5");
        // The Done key and the next-step button both lead to the same confirmation dialog.
        if (doneKey) {
            password.onEditorAction(EditorInfo.IME_ACTION_DONE);
        } else {
            phoneStep.getView().findViewById(R.id.actionbar_right_layout_id).performClick();
        }
        // The latest alert dialog is taken as the phone step's confirmation; its positive button
        // leads to the code step.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        Fragment smsStep = shown(login, "RegisterSMSVerifyFragment");
        ((EditText) smsStep.getView().findViewById(R.id.check_verification_text_id)).setText(TestUser.waitForSms(mobile));
        smsStep.getView().findViewById(R.id.actionbar_right_layout_id).performClick();

        return shown(login, "RegisterPersonalInfoFragment");
    }

    /** The nickname the backend holds for the account registered with this phone and secret5. */
    private static String nicknameOf(String mobile) {
        // Signs in with the registration password for a token, then reads the nickname with it. If
        // the login answer has no token, get returns null and getAsString throws.
        String token = TestUser.call("/mobilelogin.api", "{\"userid\":\"" + mobile + "\",\"token\":\"secret5\"}", null)
                .getAsJsonObject().get("token").getAsString();
        return TestUser.call("/my/profile/get.api", "{}", token).getAsJsonObject().get("nickname").getAsString();
    }

    /** Older screens: phone and password, the texted code, then a nickname: the account exists under that name. */
    @Test
    public void registersByPhone() {
        Host.backend();
        String mobile = TestUser.newMobile();
        FragmentActivity login = Host.start(LoginActivity.class);
        Fragment infoStep = toNicknameStep(login, mobile, false);
        ((EditText) infoStep.getView().findViewById(R.id.et_nikename)).setText("新用户");
        infoStep.getView().findViewById(R.id.actionbar_right_layout_id).performClick();
        // Waiting for the avatar step makes sure the nickname was submitted before the backend is
        // asked.
        shown(login, "RegisterSetAvatarFragment");
        assertEquals("新用户", nicknameOf(mobile));
    }

    /** Older screens: the Done key on the password field registers with that password. */
    @Test
    public void registersByPhoneWithTheDoneKey() {
        Host.backend();
        String mobile = TestUser.newMobile();
        FragmentActivity login = Host.start(LoginActivity.class);
        // The returned nickname step is not used; reaching it is enough, and the account is then
        // proven by signing in.
        toNicknameStep(login, mobile, true);
        assertTrue(TestUser.call("/mobilelogin.api", "{\"userid\":\"" + mobile + "\",\"token\":\"secret5\"}", null)
                .getAsJsonObject().has("token"));
    }

    /** Older screens: leaving the app on the nickname step and coming back leaves the step usable. */
    @Test
    public void nicknameStepSurvivesLeavingTheApp() {
        Host.backend();
        String mobile = TestUser.newMobile();
        FragmentActivity login = Host.start(LoginActivity.class);
        Fragment infoStep = toNicknameStep(login, mobile, false);
        // Pause and resume go through the instrumentation, so the activity's lifecycle callbacks
        // run as they would on a device.
        Instrumentation instrumentation = ((ActivityThread) RuntimeEnvironment.getActivityThread()).getInstrumentation();
        instrumentation.callActivityOnPause(login); // the user leaves the app
        instrumentation.callActivityOnResume(login); // and comes back
        // Idling the main looper runs work posted during resume before the field is checked.
        shadowOf(Looper.getMainLooper()).idle();
        // The field is looked up in the fragment instance held from before the pause, so that same
        // step must still be attached and usable.
        EditText nickname = (EditText) infoStep.getView().findViewById(R.id.et_nikename);
        assertTrue("shown", nickname.isShown());
        assertTrue("enabled", nickname.isEnabled());
        nickname.setText("回来的人");
        infoStep.getView().findViewById(R.id.actionbar_right_layout_id).performClick();
        shown(login, "RegisterSetAvatarFragment");
        assertEquals("回来的人", nicknameOf(mobile));
    }

    /** Older screens: the forgotten-password steps reset the password by a texted code and sign the user in. */
    @Test
    public void resetsByTextedCode() {
        // The phone number for the reset steps comes from the mobile field of the user Older.named
        // returns.
        TestUser user = Older.named("忘记密码");
        FragmentActivity login = Host.start(LoginActivity.class);
        // On the login page, the action bar's right button opens the forgotten-password steps.
        login.findViewById(R.id.actionbar_right_layout_id).performClick();

        Fragment forget = shown(login, "ForgetPasswordFragment");
        // The mobile step is a child of the forget fragment, so it is found through the child
        // fragment manager by container id, not by tag.
        Fragment mobileStep = forget.getChildFragmentManager().findFragmentById(R.id.forget_mobile_fragment_id);
        ((EditText) mobileStep.getView().findViewById(R.id.forget_mobile_id)).setText(user.mobile);
        mobileStep.getView().findViewById(R.id.actionbar_right_layout_id).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        Fragment smsStep = shown(login, "ForgetPasswordSMSVerifyFragment");
        ((EditText) smsStep.getView().findViewById(R.id.check_verification_text_id)).setText(TestUser.waitForSms(user.mobile));
        smsStep.getView().findViewById(R.id.actionbar_right_layout_id).performClick();

        Fragment resetStep = shown(login, "ResetPasswordFragment");
        ((EditText) resetStep.getView().findViewById(R.id.froget_password1_id)).setText("newpass2");
        ((EditText) resetStep.getView().findViewById(R.id.forget_password2_id)).setText("newpass2");
        resetStep.getView().findViewById(R.id.actionbar_right_layout_id).performClick();

        // The reset ends by starting the main screen; the new password is then proven by signing
        // in on the backend.
        Intent next = Host.waitForStarted();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(TestUser.call("/mobilelogin.api", "{\"userid\":\"" + user.mobile + "\",\"token\":\"newpass2\"}", null)
                .getAsJsonObject().has("token"));
    }
}
