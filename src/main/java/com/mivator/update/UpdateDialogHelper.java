/*
 * Asks the welcome service for a newer release and shows a confirm dialog whose positive button
 * starts a DownloadManager download through DownloadUtil. The version's level decides how the
 * dialog behaves. Levels 0 and 1 show it once per version string, and level 2 shows a dialog that
 * cannot be cancelled and whose negative button exits the app. Level 3 shows a cancellable dialog
 * on every check, and any other level shows nothing.
 */
package com.mivator.update;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.mivator.utils.SPUtil;
import com.common.utils.SystemUtils;
import com.mivator.main.R;
import com.mivator.wlecome.WelcomeRepository;
import com.mivator.wlecome.callback.WelcomeCallback;
import com.mivator.wlecome.entity.NewVersion;

import java.lang.reflect.Field;

import main.mmwork.com.mmworklib.http.HttpRequestHelper;
import rx.functions.Action1;

public class UpdateDialogHelper {

    /**
     * Asks the welcome service for the release this version should move to, and offers it.
     */
    public static void checkUpdate(final Activity activity) {
        WelcomeRepository.getInstance().loadWelcome(null).subscribe(new Action1<WelcomeCallback>() {
            @Override
            public void call(WelcomeCallback welcome) {
                // A dialog appears only when the call succeeded and the response carries a version
                // string.
                if (welcome.success && welcome.welcomeEntity.newVersion.version != null) {
                    showUpdateDialog(activity, welcome.welcomeEntity.newVersion);
                }
            }
        });
    }

    public static void showUpdateDialog(Context context, NewVersion version) {
        String version1 = version.version;
        final String url = version.updateUrl;
        String description = version.releaseNote;
        int level = version.level;

        UpdateDownloadClickListener listener = new UpdateDownloadClickListener(context, url);
        String title = context.getString(R.string.updata_title) + version1;
        // The context is cast to Activity, so callers must pass an Activity.
        Dialog dialog = SystemUtils.createConfirmDialog(
                (Activity) context,
                title,
                description,
                listener
        ).create();

        switch (level) {
            case 0:
                // The flag is keyed by the version string. The first check for "2.1" stores true
                // and shows the dialog, and later checks for "2.1" skip it.
                if (!SPUtil.getBoolean(version.version, false)) {
                    SPUtil.putBoolean(version.version, true);
                    dialog.show();
                }
                break;
            case 1:
                if (!SPUtil.getBoolean(version.version, false)) {
                    SPUtil.putBoolean(version.version, true);
                    dialog.show();
                }
                break;
            case 2:
                // This branch builds its own dialog with an exit button and ignores the dialog
                // created above.
                Dialog dialog1 = SystemUtils.createConfirmDialog(
                        (Activity) context,
                        title,
                        description,
                        listener
                ).setNegativeButton(R.string.popup_gender_select_cancel, new ExitAppClickListener(context))
                        .setCancelable(false)
                        .create();

                dialog1.setCancelable(false);
                dialog1.setCanceledOnTouchOutside(false);
                dialog1.show();

                // Pending HTTP requests are cancelled once the forced-update dialog is up.
                HttpRequestHelper.getInstance(context).cancelAll();
                break;
            case 3:
                dialog.setCancelable(true);
                // The dialog has just been created, so the isShowing check passes and the dialog
                // is shown on each check.
                if (!dialog.isShowing()) {
                    dialog.show();
                }
                break;
            default:
                break;
        }
    }

    private static class ExitAppClickListener implements DialogInterface.OnClickListener {

        private Context context;

        public ExitAppClickListener(Context context) {
            this.context = context;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            //退出程序
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_HOME);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            // After sending the user to the home screen, System.exit ends the process.
            System.exit(0);
        }
    }

    private static class UpdateDownloadClickListener implements DialogInterface.OnClickListener {

        private String url;
        private Context context;

        public UpdateDownloadClickListener(Context context, String url) {
            this.url = url;
            this.context = context;
        }

        @Override
        public void onClick(DialogInterface dialog, int buttonId) {
            // Every click enqueues a new download of the same url.
            DownloadUtil.enqueueDownload(context, url);
            //点击更新不关闭弹框
            try {
                // Setting mShowing to false makes the dismissal that follows a button click see
                // the dialog as already hidden, so it stays open.
                Field field = dialog.getClass().getSuperclass().getDeclaredField("mShowing");
                field.setAccessible(true);
                field.set(dialog, false);
            } catch (Exception e) {
                // If the field lookup or write fails, the dialog is dismissed as usual after the
                // click.
                e.printStackTrace();
            }

        }
    }
}
