/*
 * Robolectric tests that drive the account screens: signing in, resetting a password, and binding
 * or changing the phone number. Each test gets its user from Older.named or Older.signedIn, starts
 * a screen with Host.start, fills its EditText fields and clicks its buttons. It then follows each
 * next screen with Older.follow. Results are checked either on screen or through the backend with
 * TestUser.call. Verification codes are read with TestUser.sms for the phone they were sent to.
 * The tests that reach the code confirmation screen cancel its mTimer field by reflection as their
 * last step.
 */
package com.mivator.activitys;

import android.app.AlertDialog;
import android.widget.EditText;

import com.mivator.host.Host;
import com.mivator.login.TestUser;
import com.mivator.main.R;
import com.mivator.utils.UserCacheUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Timer;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /** Older screens: phone and password on the login page sign the user in. */
    @Test
    public void signsInWithPhoneAndPassword() {
        TestUser user = Older.named("小明");
        final LoginActivity login = Host.start(LoginActivity.class);
        ((EditText) login.findViewById(R.id.et_login_phonenum)).setText(user.mobile);
        ((EditText) login.findViewById(R.id.et_login_password)).setText(user.password);
        // The test passes only if the login screen starts finishing and the cached user id equals
        // the test user's id, so both the screen flow and the stored session are checked.
        login.findViewById(R.id.btn_login).performClick();
        assertTrue(Older.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return login.isFinishing();
            }
        }));
        assertEquals(user.userid(), UserCacheUtil.getUserId());
    }

    /** Older screens: a forgotten password is reset with the code texted to the bound phone. */
    @Test
    public void resetsAForgottenPassword() {
        TestUser user = Older.signedIn("忘了密码");
        XyBindPhoneChangePWActivity change = Host.start(XyBindPhoneChangePWActivity.class);
        change.findViewById(R.id.bind_password_forgotton_btn).performClick();
        // Forgot-password first asks for confirmation in an alert dialog, and its positive button
        // is what opens the code screen.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The code typed here is the one TestUser.sms returns for the user's own mobile, the phone
        // already bound to the account.
        XyIdentifyCodeConfirmActivity confirm = (XyIdentifyCodeConfirmActivity) Older.follow();
        ((EditText) confirm.findViewById(R.id.et_identify_code)).setText(TestUser.sms(user.mobile));
        confirm.findViewById(R.id.actionbar_right_layout_id).performClick();
        XyBindPhoneForgetPWActivity reset = (XyBindPhoneForgetPWActivity) Older.follow();
        ((EditText) reset.findViewById(R.id.froget_password1_id)).setText("secret3");
        ((EditText) reset.findViewById(R.id.forget_password2_id)).setText("secret3");
        reset.findViewById(R.id.actionbar_right_text_id).performClick();
        // After the reset, the next screen started must be the binding setup page; class names are
        // compared, not instances.
        assertEquals(XyBindSetupActivity.class.getName(), Older.follow().getClass().getName());
        // The reset is confirmed by signing in through the backend with the new password, not
        // through the screens.
        TestUser.call("/login.api", "{\"type\":\"mobile\",\"userid\":\"" + user.mobile + "\",\"token\":\"secret3\"}", null);
        // the code screen's resend countdown ends with this test's process
        ((Timer) ReflectionHelpers.getField(confirm, "mTimer")).cancel();
    }

    /** Older screens: the account binding page shows the bound phone, which is changed with the new phone's code. */
    @Test
    public void showsAndChangesTheBoundPhone() {
        TestUser user = Older.signedIn("绑定页");
        XyBindSetupActivity page = Host.start(XyBindSetupActivity.class);
        // The binding page must show the current mobile before the change starts, which also
        // proves that it loaded the user's data.
        Older.waitForText(page, user.mobile);
        // The new number comes from TestUser.newMobile, and the code sent to that new number, not
        // to the old phone, confirms the change.
        String mobile = TestUser.newMobile();
        page.findViewById(R.id.bt_change_mobile).performClick();
        XyBindPhoneActivity bind = (XyBindPhoneActivity) Older.follow();
        ((EditText) bind.findViewById(R.id.personal_nickname_edit_id)).setText(mobile);
        bind.findViewById(R.id.actionbar_right_layout_id).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        XyIdentifyCodeConfirmActivity confirm = (XyIdentifyCodeConfirmActivity) Older.follow();
        ((EditText) confirm.findViewById(R.id.et_identify_code)).setText(TestUser.sms(mobile));
        confirm.findViewById(R.id.actionbar_right_layout_id).performClick();
        // A correct code moves on to the password screen. The bound number is then read back from
        // the user's profile response under bindingMobile.mobileNumber.
        assertTrue(Older.follow() instanceof XyBindPhonePassWordActivity);
        assertEquals(mobile, TestUser.call("/user/my.api", "{}", user.token()).getAsJsonObject()
                .getAsJsonObject("bindingMobile").get("mobileNumber").getAsString());
        ((Timer) ReflectionHelpers.getField(confirm, "mTimer")).cancel();
    }

    /** Older screens: a new phone is bound with its texted code and a password. */
    @Test
    public void bindsANewPhone() {
        TestUser user = Older.signedIn("换手机");
        String mobile = TestUser.newMobile();
        XyBindPhoneActivity bind = Host.start(XyBindPhoneActivity.class);
        ((EditText) bind.findViewById(R.id.personal_nickname_edit_id)).setText(mobile);
        bind.findViewById(R.id.actionbar_right_layout_id).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        XyIdentifyCodeConfirmActivity confirm = (XyIdentifyCodeConfirmActivity) Older.follow();
        String code = TestUser.sms(mobile);
        ((EditText) confirm.findViewById(R.id.et_identify_code)).setText("x" + code);
        confirm.findViewById(R.id.actionbar_right_layout_id).performClick();
        assertTrue("a wrong code is refused on the screen", Older.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Any toast counts as the refusal; its text is not checked.
                return ShadowToast.getTextOfLatestToast() != null;
            }
        }));
        ((EditText) confirm.findViewById(R.id.et_identify_code)).setText(code);
        confirm.findViewById(R.id.actionbar_right_layout_id).performClick();
        // With the right code the flow moves to the password screen, where the password for the
        // new phone is set.
        XyBindPhonePassWordActivity password = (XyBindPhonePassWordActivity) Older.follow();
        ((EditText) password.findViewById(R.id.bind_password_content_id)).setText("secret4");
        password.findViewById(R.id.actionbar_right_layout_id).performClick();
        final XyBindPhonePassWordActivity done = password;
        // The password screen must start finishing once the password is sent.
        assertTrue(Older.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return done.isFinishing();
            }
        }));
        // Signing in through the backend with the new phone and the new password shows that both
        // were stored together.
        TestUser.call("/login.api", "{\"type\":\"mobile\",\"userid\":\"" + mobile + "\",\"token\":\"secret4\"}", null);
        ((Timer) ReflectionHelpers.getField(confirm, "mTimer")).cancel();
    }
}
