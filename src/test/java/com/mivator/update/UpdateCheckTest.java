package com.mivator.update;

import android.app.Dialog;

import com.mivator.host.Host;
import com.mivator.login.TestUser;
import com.mivator.login.model.entity.User;
import com.mivator.login.repository.LoginRepository;
import com.mivator.main.LaunchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

import main.mmwork.com.mmworklib.utils.JsonUtil;

import static org.junit.Assert.assertTrue;

/** The update check: once a newer release is published, opening the app offers it. */
@RunWith(RobolectricTestRunner.class)
public class UpdateCheckTest {

    @Test
    public void newerReleaseIsOffered() throws Exception {
        String base = Host.backend();
        TestUser me = TestUser.register("secret1");
        // The saved user lets the launch go on without a sign-in.
        LoginRepository.getInstance().saveUser(JsonUtil.fromJson(me.json.toString(), User.class));
        // The test endpoint publishes versionCode 99 as version "9.9"; opening and closing the
        // stream just sends the request.
        new java.net.URL(base + "/__test/release?versionCode=99&version=9.9&level=1&updateUrl="
                + java.net.URLEncoder.encode(base + "/files/app-9.9.apk", "UTF-8") + "&releaseNote=fixes").openStream().close();

        try {
            Host.start(LaunchActivity.class);
            Host.follow();
            assertTrue(Host.waitFor(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    Dialog dialog = ShadowDialog.getLatestDialog();
                    // The dialog is matched by its text containing the version name "9.9".
                    return dialog != null && dialog.isShowing() && Host.texts(dialog.getWindow().getDecorView()).contains("9.9");
                }
            }));
        } finally {
            // Resets the published release to versionCode 0, so later starts are not offered an
            // update.
            new java.net.URL(base + "/__test/release?versionCode=0&version=0&updateUrl=none").openStream().close();
        }
    }
}
