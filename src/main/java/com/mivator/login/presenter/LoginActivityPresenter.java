/*
 * Handles the login screen's entry button: clicking it starts LoginRegisterActivity through
 * Navigator with the argument 2 and applies an upward slide-in transition.
 */
package com.mivator.login.presenter;

import android.view.View;

import com.mivator.login.LoginActivity;
import com.mivator.login.viewmodel.BindViewModel;
import com.mivator.main.Navigator;
import com.mivator.main.R;
import com.mivator.main.databinding.ActivityLoginBinding;

/**
 * LoginActivity 渲染类
 */
public class LoginActivityPresenter {

    private ActivityLoginBinding binding;
    private BindViewModel presenter;

    public View.OnClickListener loginClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // overridePendingTransition must follow the start call to apply to that transition;
            // the view's context must be LoginActivity for both casts.
            Navigator.startLoginRegisterActivity((LoginActivity) v.getContext(), 2);
            ((LoginActivity) v.getContext()).overridePendingTransition(R.anim.score_activity_up, R.anim.score_activity_nomal);
        }
    };

    public LoginActivityPresenter(ActivityLoginBinding binding, BindViewModel bindViewModel) {
        this.binding = binding;
        this.presenter = bindViewModel;
    }
}
