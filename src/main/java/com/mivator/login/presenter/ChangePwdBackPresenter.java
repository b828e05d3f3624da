/*
 * Gives the change-password screen its back control: clicking it finishes the ChangePwdActivity
 * that hosts the clicked view.
 */
package com.mivator.login.presenter;

import android.view.View;

import com.mivator.login.activity.ChangePwdActivity;
import com.mivator.main.databinding.ChangePwdBinding;

public class ChangePwdBackPresenter {

    private ChangePwdBinding binding;

    //返回
    public View.OnClickListener backClickListener = new View.OnClickListener() {
        // The clicked view's context must be a ChangePwdActivity or the cast throws.
        @Override
        public void onClick(View v) {
            ((ChangePwdActivity)v.getContext()).finish();
        }
    };

    public ChangePwdBackPresenter(ChangePwdBinding binding) {
        this.binding = binding;
    }
}
