/*
 * Static helpers that each build an explicit Intent for one screen and start it from the given
 * Activity or Context. No state is shared between them; they differ only in the flags and extras
 * they attach.
 */
package com.mivator.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.mivator.login.LoginActivity;
import com.mivator.login.LoginRegisterActivity;
import com.mivator.main_nearby.HomeNearbyActivity;
import com.mivator.recommend_entertainer.activity.RecommendEntertainerActivity;
import com.mivator.startupad.activity.StartupADActivity;

/**
 * Opens the app-level screens: launch, login, register, main page, startup ad and nearby.
 */
public class Navigator {

    public static void startLaunchActivity(Activity activity) {
        Intent intent = new Intent(activity, LaunchActivity.class);
        // NEW_TASK together with CLEAR_TASK empties the current task before the launch screen
        // starts, so Back from it does not return to the caller's screens.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
    }

    public static void startLoginActivity(Activity activity) {
        activity.startActivity(new Intent(activity, LoginActivity.class));
    }

    /**
     * pageType 1 shows the login form, 2 the register form.
     */
    public static void startLoginRegisterActivity(Activity activity, int pageType) {
        Intent intent = new Intent(activity, LoginRegisterActivity.class);
        // The value travels under the key "pageType", so whatever reads this Intent must use that
        // same key.
        intent.putExtra("pageType", pageType);
        activity.startActivity(intent);
    }

    public static void startRecommendEntertainer(Activity activity) {
        activity.startActivity(new Intent(activity, RecommendEntertainerActivity.class));
    }

    /**
     * The main page replaces the task, so the login and launch screens behind it close.
     */
    public static void startMainActivity(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    public static void startStartupAd(Context context) {
        Intent intent = new Intent(context, StartupADActivity.class);
        // Only NEW_TASK is set, which lets a non-Activity Context start this screen; unlike the
        // launch and main screens, the existing task is kept.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void startNearbyActivity(Context context) {
        // No NEW_TASK flag is added here, so callers must pass an Activity context.
        context.startActivity(new Intent(context, HomeNearbyActivity.class));
    }

    /**
     * The categories are the first page of the main screen.
     */
    public static void openCategoryPage(Context context) {
        Bundle args = new Bundle();
        // Page index 0 goes into a Bundle that is itself stored as the VALUE extra, so
        // MainActivity has to read the Bundle first and then PAGE from it.
        args.putInt(MainActivity.PAGE, 0);
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra(MainActivity.VALUE, args);
        // CLEAR_TOP with SINGLE_TOP reuses a MainActivity already in the task and closes the
        // screens above it. This Intent then arrives through onNewIntent instead of creating a new
        // instance.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }
}
