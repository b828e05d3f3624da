/*
 * Gives the change-mobile layout's back button a listener that casts the view's context to
 * ChangeMobileActivity and finishes it, which plays that activity's slide-down exit.
 */
package com.mivator.login.presenter;

import android.view.View;

import com.mivator.login.activity.ChangeMobileActivity;
import com.mivator.main.databinding.ChangeMobileBinding;

public class ChangeMobilePresenter {

    private ChangeMobileBinding binding;

    public ChangeMobilePresenter(ChangeMobileBinding binding) {
        this.binding = binding;
    }

    public View.OnClickListener onBackClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ((ChangeMobileActivity)v.getContext()).finish();
        }
    };
}
