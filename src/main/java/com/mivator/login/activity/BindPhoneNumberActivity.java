/*
 * Hosts the phone-binding screen: it inflates the data-bound layout and gives the binding to a
 * BindPhonePresenter, which also serves as the layout's view model. It also creates a loading
 * dialog that the presenter shows and hides around its bind request. An intent flag decides
 * whether closing plays the slide-down exit animation.
 */
package com.mivator.login.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;

import com.mivator.activity.BaseActivity;
import com.common.utils.KeyboardUtils;
import com.common.widget.dialog.TextLoadingDialog;
import com.mivator.login.presenter.BindPhonePresenter;
import com.mivator.main.R;
import com.mivator.main.databinding.ActivityBindPhoneBinding;

public class BindPhoneNumberActivity extends BaseActivity {
    private BindPhonePresenter presenter;

    private ActivityBindPhoneBinding binding;

    private TextLoadingDialog loadingDialog;

    private boolean fromMainMe;

    @Override
    protected void handleIntent(Intent intent) {
        if (null != intent) {
            // Defaults to false when the extra is absent, so the slide-down exit is used unless
            // the caller sets the flag.
            fromMainMe = intent.getBooleanExtra("isFromMainMe", false);
        }
    }

    @Override
    protected void initLayout() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_bind_phone);
        presenter = new BindPhonePresenter(binding);
        binding.setViewModel(presenter);
        loadingDialog = TextLoadingDialog.create(this);
    }

    @Override
    public void finish() {
        super.finish();
        // overridePendingTransition has to come right after finish to take effect; 0 means the
        // screen underneath gets no enter animation.
        if(!fromMainMe)
            overridePendingTransition(0, R.anim.score_activity_down);
    }

    public void showLoading() {
        if (loadingDialog != null && !loadingDialog.isShowing()) loadingDialog.show();
    }

    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) loadingDialog.dismiss();
    }

    @Override
    protected void onStop() {
        super.onStop();
        KeyboardUtils.hideKeyboardIfActive(this);
    }
}
