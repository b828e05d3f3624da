/*
 * Lets a caller receive the loaded user info and each step change.
 */
package com.mivator.login.presenter;

import com.mivator.login.callback.UserInfoCallback;

public interface LoginCallback {
    public abstract void onUserLoaded(UserInfoCallback rsp);
    public abstract void onStepChanged(int step);
}
