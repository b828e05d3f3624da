package com.mivator.login.activity;

import android.app.Activity;

import com.mivator.login.callback.UserInfoCallback;
import com.mivator.login.helper.LoginKickHelper;
import com.mivator.main.Navigator;

/**
 * Signs in a signed-out user from wherever an action needs it, and reports how the sign-in ended.
 */
public class LoginFlow {

    public interface LoginCallback {
        void onSuccess();

        void onFailure(int type);

        void onCancel();
    }

    private final Activity activity;

    private LoginFlow(Activity activity) {
        this.activity = activity;
    }

    /**
     * Each call makes a new flow bound to the given activity.
     */
    public static LoginFlow with(Activity activity) {
        return new LoginFlow(activity);
    }

    /**
     * Opens the sign-in screen; the first result that comes back goes to the callback.
     */
    public void start(final LoginCallback callback) {
        // The listener removes itself on its first result, so a later sign-in does not call back
        // again.
        LoginKickHelper.getInstance().addLoginListener(new com.mivator.login.presenter.LoginCallback() {
            @Override
            public void onUserLoaded(UserInfoCallback rsp) {
                LoginKickHelper.getInstance().removeLoginListener(this);
                callback.onSuccess();
            }

            // Every failure step goes to onFailure; onCancel is never called from here.
            @Override
            public void onStepChanged(int step) {
                LoginKickHelper.getInstance().removeLoginListener(this);
                callback.onFailure(step);
            }
        });
        // The listener is registered before the screen opens, so an early result is not missed.
        Navigator.startLoginActivity(activity);
    }
}
