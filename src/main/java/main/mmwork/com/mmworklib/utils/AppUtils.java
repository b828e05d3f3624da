/*
 * Answers app version and lock-screen questions through the application context from ThreadUtils.
 * The version getters return 0 or an empty name when AppHelper yields no info.
 */
package main.mmwork.com.mmworklib.utils;

import android.app.KeyguardManager;
import android.content.Context;

import com.mivator.model.AppInfo;
import com.mivator.utils.AppHelper;

public class AppUtils {

    public static int getVersionCode() {
        AppInfo info = AppHelper.getAppVersion(ThreadUtils.getAppContext());
        return info == null ? 0 : info.getVersionCode();
    }

    public static String getVersionName() {
        AppInfo info = AppHelper.getAppVersion(ThreadUtils.getAppContext());
        return info == null ? "" : info.getVersionName();
    }

    public static boolean isScreenLocked() {
        KeyguardManager keyguard = (KeyguardManager) ThreadUtils.getAppContext().getSystemService(Context.KEYGUARD_SERVICE);
        // True while the keyguard restricts input, such as when the lock screen is showing.
        return keyguard.inKeyguardRestrictedInputMode();
    }
}
