/*
 * Checks the in-app update offer against a backend that has a test hook for publishing a release.
 * Each test publishes a version with versionCode 99, launches the app signed in, and waits for a
 * dialog whose texts include that version. The second test then accepts the dialog and finds the
 * download that was enqueued through Robolectric's download manager shadow. It sends completion
 * broadcasts to check that only a successful download leads to an install intent.
 */
package com.mivator.update;

import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import com.mivator.host.Host;
import com.mivator.login.TestUser;
import com.mivator.login.model.entity.User;
import com.mivator.login.repository.LoginRepository;
import com.mivator.main.LaunchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

import main.mmwork.com.mmworklib.utils.JsonUtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The update check: once a newer release is published, opening the app offers it. */
@RunWith(RobolectricTestRunner.class)
public class UpdateCheckTest {

    @Test
    public void newerReleaseIsOffered() throws Exception {
        String base = Host.backend();
        try {
            openWithRelease(base, "9.9");
        } finally {
            // The published release is reset to versionCode 0 even when the test fails, so the
            // offer cannot carry over into other tests that open the app.
            new java.net.URL(base + "/__test/release?versionCode=0&version=0&updateUrl=none").openStream().close();
        }
    }

    @Test
    public void onlyAFinishedDownloadIsInstalled() throws Exception {
        String base = Host.backend();
        try {
            openWithRelease(base, "9.8");
            ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
            Context app = RuntimeEnvironment.getApplication();
            DownloadManager downloads = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
            Cursor c = downloads.query(new DownloadManager.Query());
            assertTrue(c.moveToFirst());
            // The download id ties the completion broadcast to this request, and the shadow
            // request lets the test set its status.
            long id = c.getLong(c.getColumnIndex(DownloadManager.COLUMN_ID));
            c.close();
            ShadowDownloadManager.ShadowRequest download = shadowOf(shadowOf(downloads).getRequest(id));
            // Every intent started so far is drained, so the checks below see only what the
            // broadcasts start.
            while (Host.nextStarted() != null) {
                // passes over the screens that the start opened
            }

            // A failed download still sends ACTION_DOWNLOAD_COMPLETE, so the app must read the
            // status before it offers an install.
            download.setStatus(DownloadManager.STATUS_FAILED);
            app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
            // Host.idle lets the receiver run before the check.
            Host.idle();
            assertNull(Host.nextStarted());

            download.setStatus(DownloadManager.STATUS_SUCCESSFUL);
            app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
            Host.idle();
            Intent install = Host.nextStarted();
            // The install intent must carry the APK MIME type.
            assertEquals("application/vnd.android.package-archive", install.getType());
        } finally {
            new java.net.URL(base + "/__test/release?versionCode=0&version=0&updateUrl=none").openStream().close();
        }
    }

    /** Publishes a release of the given version, opens the app signed in and waits for its offer. */
    private static void openWithRelease(String base, final String version) throws Exception {
        TestUser me = TestUser.register("secret1");
        // Saving the user in the login repository makes the launch take the signed-in path.
        LoginRepository.getInstance().saveUser(JsonUtil.fromJson(me.json.toString(), User.class));
        // The offer relies on versionCode 99 being above the installed version code. The update
        // URL is encoded because it travels as one query value, and the APK name contains the
        // version.
        new java.net.URL(base + "/__test/release?versionCode=99&version=" + version + "&level=1&updateUrl="
                + java.net.URLEncoder.encode(base + "/files/app-" + version + ".apk", "UTF-8") + "&releaseNote=fixes").openStream().close();
        Host.start(LaunchActivity.class);
        Host.follow();
        assertTrue(Host.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Dialog dialog = ShadowDialog.getLatestDialog();
                // A dialog counts only while it is showing and its texts contain the version, so
                // an older dialog cannot end the wait.
                return dialog != null && dialog.isShowing() && Host.texts(dialog.getWindow().getDecorView()).contains(version);
            }
        }));
    }
}
