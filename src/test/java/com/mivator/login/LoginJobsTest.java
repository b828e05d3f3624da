/*
 * Walks the account flows through the real screens against the local backend: sign-in,
 * registration with a texted code, the forgotten and the changed password, third-party sign-in,
 * following recommended people, and binding or changing the phone number. Each test opens a screen
 * through Host, fills the screen's data-binding fields and taps, then follows the started intents
 * or polls the app's state. Where a button has no binding, the listener held by the screen's
 * presenter is read by reflection and fired through TestUser.click. Outcomes are confirmed on the
 * server with calls such as /user/my.api, using the repository's token.
 */
package com.mivator.login;

import android.content.Intent;
import android.os.Looper;
import android.app.Activity;
import com.mivator.login.activity.BindPhoneNumberActivity;
import com.mivator.login.activity.ChangeMobileActivity;
import com.mivator.login.presenter.BindPhonePresenter;
import com.mivator.main.MainActivity;
import com.mivator.main.Navigator;
import com.mivator.main.databinding.AccountSettingBinding;
import com.mivator.main.databinding.ActivityBindPhoneBinding;
import com.mivator.main.databinding.FragmentChangeNewMobileBinding;
import com.mivator.main.databinding.FragmentChangeOldMobileBinding;
import com.mivator.recommend_entertainer.prefs.RecommendPrefs;
import com.mivator.recommend_entertainer.presenter.SelectAllHelper;
import com.mivator.recommend_entertainer.viewmodel.RecommendViewModel;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.app.config.ChannelInfo;
import com.mivator.host.Host;
import com.mivator.login.activity.ChangePwdActivity;
import com.mivator.setting.account.SettingItemsPresenter;
import com.mivator.setting.account.AccountBindPresenter;
import com.mivator.setting.activity.AccountBindSettingActivity;
import com.mivator.setting.activity.SystemSettingActivity;
import com.mivator.login.repository.LoginRepository;
import com.mivator.main.databinding.ActivityLoginBinding;
import com.mivator.main.databinding.ChangePasswordFragmentBinding;
import com.mivator.main.databinding.ForgetPasswordFragmentBinding;
import com.mivator.main.databinding.FragmentRegisterBinding;
import com.mivator.main.databinding.FragmentSetPasswordBinding;
import com.mivator.main.databinding.RegisterSetUserInfoBinding;
import com.mivator.main.R;
import com.mivator.main.databinding.LoginFragmentBinding;
import com.mivator.media.cache.model.ImageItem;
import com.mivator.login.presenter.LoginActivityPresenter;
import com.mivator.recommend_entertainer.activity.RecommendEntertainerActivity;
import com.mivator.login.fragment.RegisterSetUserInfoActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.Callable;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Signing in, registering and the two password changes, through the screens. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {

    @Before
    public void freshStart() {
        // This runs before every test, and each test then registers and signs in its own users.
        TestUser.freshStart();
    }

    /**
     * A pageType of 1 taps the default sign-in button, and any other value goes through the
     * presenter's loginClickListener. Either way the form is the next activity started, launched
     * by Host.follow and then cast.
     */
    private static LoginRegisterActivity openForm(int pageType) {
        // The backend is ensured before the first screen sends any request.
        Host.backend();
        LoginActivity login = Host.start(LoginActivity.class);
        if (pageType == 1) {
            TestUser.tap(TestUser.<ActivityLoginBinding>binding(login).btnDefaultLogin);
        } else {
            // The presenter field is private, so it is read by reflection. Its listener is fired
            // through TestUser.click on the window.
            LoginActivityPresenter presenter = ReflectionHelpers.getField(login, "presenter");
            TestUser.click(login.getWindow().getDecorView(), presenter.loginClickListener);
        }
        return (LoginRegisterActivity) Host.follow();
    }

    @Test
    public void signInWithPhoneAndPassword() {
        TestUser user = TestUser.register("secret1");
        LoginRegisterActivity form = openForm(1);
        final LoginFragmentBinding b = TestUser.fragmentBinding(form);
        b.accountEdit.setText(user.mobile);
        // With only a number entered the button is disabled. The tap is still made, and no
        // activity may start from it.
        assertFalse("no password, no sign-in button", b.loginButton.isEnabled());
        TestUser.tap(b.loginButton);
        assertNull("no password, no request", Host.nextStarted());
        b.passwordEdit.setText("wrong99");
        assertTrue(b.loginButton.isEnabled());
        TestUser.tap(b.loginButton);
        // The error text is polled because the wrong-password answer comes back from the server
        // asynchronously.
        assertTrue(Host.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return b.errorMessage.getText().toString().equals("*手机号或密码错误");
            }
        }));
        assertFalse(LoginRepository.getInstance().hasToken());
        b.passwordEdit.setText(user.password);
        TestUser.tap(b.loginButton);
        // A first sign-in leads to the recommended-people screen. waitForStarted also takes that
        // intent off the queue, so the later check sees only the next start.
        Intent next = Host.waitForStarted();
        assertEquals(RecommendEntertainerActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(user.userid(), LoginRepository.getInstance().getUserId());
        assertTrue(LoginRepository.getInstance().hasToken());
        // Marking the recommendations as shown, then signing out, lets the same form sign in again
        // as a returning user.
        RecommendPrefs.markShown(user.userid());
        LoginRepository.getInstance().logout();
        TestUser.tap(b.loginButton);
        final String id = user.userid();
        Host.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return id.equals(LoginRepository.getInstance().getUserId());
            }
        });
        // The wait above ignores its result. idleFor then moves the looper clock on one second, so
        // delayed posts run before the next started intent is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("a returning user goes to the main page", MainActivity.class.getName(), Host.nextStarted().getComponent().getClassName());
    }

    @Test
    public void registerByPhone() throws Exception {
        String mobile = TestUser.newMobile();
        LoginRegisterActivity form = openForm(2);
        FragmentRegisterBinding b = TestUser.fragmentBinding(form);
        b.etMobile.setText(mobile);
        // tvLogin is the tap that asks for the code. waitForSms then supplies the code texted to
        // that number.
        TestUser.tap(b.tvLogin);
        String code = TestUser.waitForSms(mobile);
        b.etIdentifyCode.setText(code);
        b.etPassword.setText("secret1");
        // The registration is submitted by the tap on tvAgreement.
        TestUser.tap(b.tvAgreement);
        Intent next = Host.waitForStarted();
        assertEquals(RegisterSetUserInfoActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(LoginRepository.getInstance().hasToken());
        // The server's profile must show the new number as bound. It is read with the token the
        // sign-up stored.
        assertEquals(mobile, TestUser.call("/user/my.api", "{}", LoginRepository.getInstance().getToken())
                .getAsJsonObject().getAsJsonObject("bindingMobile").get("mobileNumber").getAsString());

        // waitForStarted already took this intent off the queue, so it is launched here
        // explicitly.
        RegisterSetUserInfoActivity page = (RegisterSetUserInfoActivity) Host.start(next);
        RegisterSetUserInfoBinding info = TestUser.binding(page);
        TestUser.tap(info.ivUserLogo);
        // Choosing the album starts the picker. Its intent, read by Host.nextStarted, is handed to
        // receiveResult so the result matches that request.
        TestUser.tap(ShadowDialog.getLatestDialog().findViewById(com.mivator.main.R.id.tv_choose_album));
        ImageItem picked = new ImageItem();
        // A real 64 by 64 JPEG is written at this path, so the picked item points at a readable
        // image file.
        picked.imagePath = new File(ChannelInfo.getPhotoDir(), "face.jpg").getPath(); // a photo the app's camera took
        new File(picked.imagePath).getParentFile().mkdirs();
        ImageIO.write(new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB), "jpg", new File(picked.imagePath));
        // The picker's answer is a RESULT_OK intent carrying the picked ImageItem list under the
        // VALUE key.
        shadowOf(page).receiveResult(Host.nextStarted(), Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra("VALUE", new ArrayList<ImageItem>(Arrays.asList(picked))));
        // 200 ms of looper time lets the page handle the result and start the crop screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        Activity crop = Host.start(Host.waitForStarted());
        TestUser.tap(crop.findViewById(com.mivator.main.R.id.crop_done));
        // The crop screen must end with RESULT_OK once crop_done is tapped.
        assertEquals("the cropped avatar is saved", Activity.RESULT_OK, shadowOf(crop).getResultCode());
        // a nickname and a gender, then submit; the server keeps the nickname
        info.etNickname.setText("小明");
        // The taps go tvNickname, then the dialog's tv_man, then tvGender. The dialog is read as
        // the latest one shown.
        TestUser.tap(info.tvNickname);
        TestUser.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_man));
        TestUser.tap(info.tvGender);
        // The server is polled until the profile's nickname matches, because the submit answers
        // asynchronously.
        assertTrue(Host.waitFor(() -> "小明".equals(TestUser.call("/user/my.api", "{}", LoginRepository.getInstance().getToken())
                .getAsJsonObject().get("nickname").getAsString())));
    }

    @Test
    public void resetForgottenPassword() {
        TestUser user = TestUser.register("secret1");
        LoginRegisterActivity form = openForm(1);
        // The tap swaps the form's fragment. Idling commits the swap before the new binding is
        // read.
        TestUser.tap(TestUser.<LoginFragmentBinding>fragmentBinding(form).forgetPasswordButton);
        Host.idle();
        ForgetPasswordFragmentBinding f = TestUser.fragmentBinding(form);
        // The number goes into codeEdit and the texted code into mobileEdit, as the bindings are
        // named.
        f.codeEdit.setText(user.mobile);
        TestUser.tap(f.sendCodeButton);
        f.mobileEdit.setText(TestUser.waitForSms(user.mobile));
        TestUser.tap(f.submitButton);
        final FragmentSetPasswordBinding[] s = new FragmentSetPasswordBinding[1];
        final LoginRegisterActivity formRef = form;
        // The set-password fragment arrives only after the code is answered, so the form's binding
        // is polled until it is a FragmentSetPasswordBinding.
        assertTrue(Host.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                Object b = TestUser.fragmentBindingOrNull(formRef);
                if (b instanceof FragmentSetPasswordBinding) s[0] = (FragmentSetPasswordBinding) b;
                return s[0] != null;
            }
        }));
        s[0].newPasswordEdit.setText("newpass2");
        s[0].confirmPasswordEdit.setText("newpass2");
        TestUser.tap(s[0].submitText);
        Intent next = Host.waitForStarted();
        assertEquals(RecommendEntertainerActivity.class.getName(), next.getComponent().getClassName());
        // The new password then serves for an API sign-in with no token. Its answer is not
        // examined here.
        TestUser.call("/mobilelogin.api", "{\"userid\":\"" + user.mobile + "\",\"token\":\"newpass2\",\"type\":\"mobile\"}", null);
    }

    @Test
    public void changePassword() {
        TestUser user = TestUser.register("secret1").signIn();
        SystemSettingActivity settings = Host.start(SystemSettingActivity.class);
        // aboutListener is the settings entry that is followed here to AccountBindSettingActivity.
        SettingItemsPresenter items = ReflectionHelpers.getField(settings, "presenter");
        TestUser.click(settings.getWindow().getDecorView(), items.aboutListener);
        AccountBindSettingActivity account = (AccountBindSettingActivity) Host.follow();
        AccountBindPresenter presenter = ReflectionHelpers.getField(account, "presenter");
        TestUser.click(account.getWindow().getDecorView(), presenter.rebindPhoneListener);
        final ChangePwdActivity screen = (ChangePwdActivity) Host.follow();
        ChangePasswordFragmentBinding b = TestUser.fragmentBinding(screen);
        b.etOldPassword.setText("secret1");
        b.etNewPassword.setText("newpass2");
        // A mismatched confirmation is rejected on the spot: the error text is read right after
        // the tap, with no wait.
        b.etConfirmPassword.setText("newpass3");
        TestUser.tap(b.tvSubmit);
        assertEquals("*两次输入的密码不一致", b.tvErrorMsg.getText().toString());
        b.etConfirmPassword.setText("newpass2");
        TestUser.tap(b.tvSubmit);
        // The screen finishing marks a successful change. It is polled because the request is
        // asynchronous.
        assertTrue(Host.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return screen.isFinishing();
            }
        }));
        TestUser.call("/mobilelogin.api", "{\"userid\":\"" + user.mobile + "\",\"token\":\"newpass2\",\"type\":\"mobile\"}", null);
    }

    /** WeChat, QQ and Weibo sign-in go as far as the platforms' stand-ins answer. */
    @Test
    public void signInWithWeChatQqOrWeibo() {
        Host.backend();
        LoginActivity login = Host.start(LoginActivity.class);
        ActivityLoginBinding b = TestUser.binding(login);
        // No WeChat package is installed in this test, so the tap only shows the not-installed
        // toast.
        TestUser.tap(b.btnWeixinLogin);
        assertEquals(login.getString(com.mivator.main.R.string.weixin_not_installed), ShadowToast.getTextOfLatestToast());
        // The QQ tap is made, but nothing about it is asserted.
        TestUser.tap(b.btnQqLogin);
        TestUser.tap(b.btnWeiboLogin);
        // The Weibo tap starts an activity. Once launched by follow, it must leave the 取消 toast
        // and be finishing.
        final Activity weibo = Host.follow();
        assertEquals("取消", ShadowToast.getTextOfLatestToast());
        assertTrue(weibo.isFinishing());
        assertFalse(LoginRepository.getInstance().hasToken());
    }

    /** After the first sign-in, follow the recommended people and go on to the main page. */
    @Test
    public void followRecommendedPeopleAfterSignUp() {
        // Two accounts are registered and only the second signs in, so another user already
        // exists.
        TestUser.register("secret1");
        TestUser.register("secret1").signIn();
        LoginActivity login = Host.start(LoginActivity.class);
        Navigator.startRecommendEntertainer(login);
        final RecommendEntertainerActivity screen = (RecommendEntertainerActivity) Host.follow();
        final RecommendViewModel model = ReflectionHelpers.getField(screen, "viewModel");
        // The recommended list loads from the server, and the wait ends as soon as the view model
        // holds any entity.
        assertTrue(Host.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return model.entities.size() > 0;
            }
        }));
        SelectAllHelper helper = ReflectionHelpers.getField(screen, "selectAllHelper");
        // After the confirm listener fires, the main page's start is checked, then the server's
        // follow count is polled until it is above zero.
        TestUser.click(screen.getWindow().getDecorView(), helper.confirmClickListener);
        assertEquals(MainActivity.class.getName(), Host.waitForStarted().getComponent().getClassName());
        assertTrue(Host.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return TestUser.call("/user/my.api", "{}", LoginRepository.getInstance().getToken()).getAsJsonObject()
                        .getAsJsonObject("counter").get("followcount").getAsInt() > 0;
            }
        }));
    }

    /** Bind a phone number with a texted code and a password. */
    @Test
    public void bindPhone() {
        TestUser.register("secret1").signIn();
        AccountBindSettingActivity account = Host.start(AccountBindSettingActivity.class);
        AccountBindPresenter presenter = ReflectionHelpers.getField(account, "presenter");
        TestUser.click(account.getWindow().getDecorView(), presenter.bindPhoneListener);
        final BindPhoneNumberActivity screen = (BindPhoneNumberActivity) Host.follow();
        ActivityBindPhoneBinding b = TestUser.binding(screen);
        String mobile = TestUser.newMobile();
        // The number goes into etIdentifyCode, tvSkip is the tap that asks for the code, and the
        // texted code goes into etMobile, as the bindings are named.
        b.etIdentifyCode.setText(mobile);
        TestUser.tap(b.tvSkip);
        b.etMobile.setText(TestUser.waitForSms(mobile));
        b.etPassword.setText("secret2");
        BindPhonePresenter bind = ReflectionHelpers.getField(screen, "presenter");
        TestUser.click(screen.getWindow().getDecorView(), bind.onSubmitClick);
        assertTrue(Host.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return screen.isFinishing();
            }
        }));
        // Besides the screen finishing, the locally kept user must carry the new number. The
        // number and secret2 are then used for an API sign-in.
        assertEquals(mobile, LoginRepository.getInstance().getUser().getBindingMobile().getMobileNumber());
        TestUser.call("/mobilelogin.api", "{\"userid\":\"" + mobile + "\",\"token\":\"secret2\",\"type\":\"mobile\"}", null);
    }

    /** Change the bound phone, confirming the old number first and then the new one. */
    @Test
    public void changeBoundPhone() {
        TestUser user = TestUser.register("secret1").signIn();
        AccountBindSettingActivity account = Host.start(AccountBindSettingActivity.class);
        TestUser.tap(TestUser.<AccountSettingBinding>binding(account).btnBindMobile);
        final ChangeMobileActivity screen = (ChangeMobileActivity) Host.follow();
        FragmentChangeOldMobileBinding old = TestUser.fragmentBinding(screen);
        // identifyText asks for a code to the old number, and that code is typed into
        // mobileEditText.
        TestUser.tap(old.identifyText);
        old.mobileEditText.setText(TestUser.waitForSms(user.mobile));
        TestUser.tap(old.nextText);
        final Object[] next = new Object[1];
        // The new-number fragment replaces the old-number one only after the server answers, so
        // the screen's binding is polled until it has that type.
        assertTrue(Host.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                next[0] = TestUser.fragmentBindingOrNull(screen);
                return next[0] instanceof FragmentChangeNewMobileBinding;
            }
        }));
        FragmentChangeNewMobileBinding b = (FragmentChangeNewMobileBinding) next[0];
        String mobile = TestUser.newMobile();
        // The new number goes into identifyCodeEditText and its code into mobileEditText, matching
        // the old-number page's use of these names.
        b.identifyCodeEditText.setText(mobile);
        TestUser.tap(b.identifyText);
        b.mobileEditText.setText(TestUser.waitForSms(mobile));
        TestUser.tap(b.nextText);
        assertTrue(Host.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return screen.isFinishing();
            }
        }));
        // The server must then report the new number as bound, read with the user's own token.
        assertEquals(mobile, TestUser.call("/user/my.api", "{}", user.token()).getAsJsonObject()
                .getAsJsonObject("bindingMobile").get("mobileNumber").getAsString());
    }
}
