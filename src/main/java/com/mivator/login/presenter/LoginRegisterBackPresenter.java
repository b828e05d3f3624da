/*
 * Gives the login-register screen its back control: clicking it finishes the LoginRegisterActivity
 * that hosts the clicked view.
 */
package com.mivator.login.presenter;

import android.view.View;

import com.mivator.login.LoginRegisterActivity;
import com.mivator.main.databinding.ActivityLoginRegisterBinding;

public class LoginRegisterBackPresenter {

    private final ActivityLoginRegisterBinding binding;

    //返回操作
    public View.OnClickListener backClickListener = new View.OnClickListener() {
        // The clicked view's context must be a LoginRegisterActivity or the cast throws.
        @Override
        public void onClick(View v) {
            ((LoginRegisterActivity) v.getContext()).finish();
        }
    };

    public LoginRegisterBackPresenter(ActivityLoginRegisterBinding binding) {
        this.binding = binding;
    }
}
