/*
 * Robolectric tests of the settings page, push settings and social account binding. Each test
 * starts after TestUser.freshStart and signs in a newly registered user. Private fields such as
 * handlers, presenter and loadingDialog are read with ReflectionHelpers so their listeners can be
 * clicked or their dialogs watched. Results are checked by the class of the next started activity,
 * by the latest toast, or by querying the backend as the same user until it shows the change.
 */
package com.mivator.setting;

import android.app.Activity;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.common.widget.dialog.TextLoadingDialog;
import com.google.gson.JsonObject;
import com.mivator.black.BlackActivity;
import com.mivator.host.Host;
import com.mivator.login.TestUser;
import com.mivator.main.databinding.AccountSettingBinding;
import com.mivator.main.databinding.ActivityMessagePushSettingBinding;
import com.mivator.main.databinding.SystemSettingBinding;
import com.mivator.main_me.HomeMeAcivity;
import com.mivator.main_me.MainMeClickHandler;
import com.mivator.setting.account.AccountBindPresenter;
import com.mivator.setting.account.SettingItemsPresenter;
import com.mivator.setting.activity.AccountBindSettingActivity;
import com.mivator.setting.activity.MessagePushSettingActivity;
import com.mivator.setting.activity.SystemSettingActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The settings page, push settings, and binding or unbinding WeChat, Weibo and QQ. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Before
    public void freshStart() {
        // This runs before every test, so each one registers and signs in its own user from a
        // clean start.
        TestUser.freshStart();
    }

    private static SystemSettingActivity openSettings() {
        HomeMeAcivity me = Host.start(HomeMeAcivity.class);
        // The handlers field is private to the binding, so ReflectionHelpers reads it. Its
        // settingsClick listener is then clicked against the window's decor view.
        MainMeClickHandler handlers = ReflectionHelpers.getField(TestUser.binding(me), "handlers");
        TestUser.click(me.getWindow().getDecorView(), handlers.settingsClick);
        return (SystemSettingActivity) Host.follow();
    }

    @Test
    public void settingsPage() {
        TestUser.register("secret1").signIn();
        SystemSettingActivity settings = openSettings();
        // A user registered with a mobile number should see that number binding in the mobile
        // text, including the trailing space.
        assertEquals("已绑定：手机 ", TestUser.<SystemSettingBinding>binding(settings).mobileText.getText().toString());
        SettingItemsPresenter items = ReflectionHelpers.getField(settings, "presenter");
        TestUser.click(settings.getWindow().getDecorView(), items.feedbackListener);
        // Each listener is checked by the class of the activity it starts. The mapping asserted
        // here is feedbackListener to MessagePushSettingActivity, blackListListener to
        // BlackActivity and aboutListener to AccountBindSettingActivity.
        assertEquals(MessagePushSettingActivity.class.getName(), Host.nextStarted().getComponent().getClassName());
        TestUser.click(settings.getWindow().getDecorView(), items.blackListListener);
        assertEquals(BlackActivity.class.getName(), Host.nextStarted().getComponent().getClassName());
        TestUser.click(settings.getWindow().getDecorView(), items.aboutListener);
        assertEquals(AccountBindSettingActivity.class.getName(), Host.nextStarted().getComponent().getClassName());
    }

    @Test
    public void pushSettings() {
        final TestUser user = TestUser.register("secret1").signIn();
        MessagePushSettingActivity screen = Host.start(MessagePushSettingActivity.class);
        ActivityMessagePushSettingBinding b = TestUser.binding(screen);
        // The rpush switch starts checked, so turning it off is a change the backend must record.
        assertTrue(b.switchRpush.isChecked());
        b.switchRpush.setChecked(false);
        // The change counts as saved only once the user's control.rpush on the backend reads 0.
        assertTrue(Host.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return TestUser.call("/user/my.api", "{}", user.token()).getAsJsonObject()
                        .getAsJsonObject("control").get("rpush").getAsInt() == 0;
            }
        }));
    }

    @Test
    public void bindOrUnbindWeChatWeiboQq() {
        final TestUser user = TestUser.register("secret1");
        // Weibo is bound on the backend before sign-in, with a userid built from the mobile
        // number. The next line copies the server's weibo field into the user JSON, so the
        // signed-in app sees the account as bound.
        TestUser.call("/bindweibo.api", "{\"userid\":\"wb" + user.mobile + "\",\"token\":\"t\",\"expires\":\"0\"}", user.token());
        user.json.add("weibo", TestUser.call("/user/my.api", "{}", user.token()).getAsJsonObject().get("weibo"));
        user.signIn();
        AccountBindSettingActivity account = Host.start(AccountBindSettingActivity.class);
        AccountSettingBinding b = TestUser.binding(account);
        TestUser.tap(b.btnBindWechat);
        // Without WeChat installed, the started activity finishes at once and a toast gives the
        // not-installed text.
        Activity wechat = Host.follow();
        assertTrue(wechat.isFinishing());
        assertEquals(account.getString(com.mivator.main.R.string.weixin_not_installed), TestUser.latestToast());
        TestUser.tap(b.btnBindQq);
        // Weibo is already bound, so the tap asks for confirmation. The positive button confirms
        // the unbind.
        TestUser.tap(b.btnBindWeibo);
        MaterialDialog confirm = (MaterialDialog) ShadowDialog.getLatestDialog();
        TestUser.tap(confirm.getActionButton(DialogAction.POSITIVE));
        assertTrue(Host.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return !TestUser.call("/user/my.api", "{}", user.token()).getAsJsonObject().has("weibo");
            }
        }));
        // The QQ tap above must not have bound a QQ profile on the backend.
        assertFalse(((JsonObject) TestUser.call("/user/my.api", "{}", user.token())).has("qqProfile"));
    }

    /** Weibo was unbound meanwhile on another phone; the server refuses the unbind, the loading dialog closes and its reason shows. */
    @Test
    public void refusedWeiboUnbindClosesTheLoadingDialogAndShowsTheReason() {
        TestUser user = TestUser.register("secret1");
        TestUser.call("/bindweibo.api", "{\"userid\":\"wb" + user.mobile + "\",\"token\":\"t\",\"expires\":\"0\"}", user.token());
        user.json.add("weibo", TestUser.call("/user/my.api", "{}", user.token()).getAsJsonObject().get("weibo"));
        user.signIn();
        // The unbind is made directly on the backend after sign-in. The app still believes Weibo
        // is bound and offers to unbind it, which the server then refuses.
        TestUser.call("/unboundweibo.api", "{}", user.token());
        AccountBindSettingActivity account = Host.start(AccountBindSettingActivity.class);
        TestUser.tap(TestUser.<AccountSettingBinding>binding(account).btnBindWeibo);
        MaterialDialog confirm = (MaterialDialog) ShadowDialog.getLatestDialog();
        TestUser.tap(confirm.getActionButton(DialogAction.POSITIVE));
        AccountBindPresenter presenter = ReflectionHelpers.getField(account, "presenter");
        // The presenter's private loadingDialog is taken so the test can wait for it to close
        // after the refusal.
        final TextLoadingDialog loading = ReflectionHelpers.getField(presenter, "loadingDialog");
        assertTrue(Host.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return !loading.isShowing();
            }
        }));
        // The toast is expected to carry the server's refusal message.
        assertEquals("未绑定", TestUser.latestToast());
    }
}
