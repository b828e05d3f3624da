/*
 * Holds what is known about one installed app: label, package, launcher class and icon, plus a
 * version name and code. Fields are filled through setters, and of them only the version pair can
 * be read back through this class; all start null or 0.
 */
package com.mivator.model;

import android.graphics.drawable.Drawable;

/**
 * An installed app: the share targets' names and icons, or this app's version.
 */
public class AppInfo {
    private String appName;
    private String appPkgName;
    private String appLauncherClassName;
    private Drawable appIcon;
    private String versionName;
    private int versionCode;

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setAppPkgName(String appPkgName) {
        this.appPkgName = appPkgName;
    }

    public void setAppLauncherClassName(String appLauncherClassName) {
        this.appLauncherClassName = appLauncherClassName;
    }

    public void setAppIcon(Drawable appIcon) {
        this.appIcon = appIcon;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }
}
