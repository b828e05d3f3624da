/*
 * Runs the password-change flow as fragments in one container, starting with
 * ChangePasswordFragment, and keeps the intent's mobile number for fragments to read. The layout's
 * handler is a ChangePwdBackPresenter. Back presses first check the fragment that last called
 * registerSwitchFragment, then either pop the fragment back stack or finish.
 */
package com.mivator.login.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.util.Log;

import com.mivator.activity.BaseActivity;
import com.common.base.fragment.BaseSwitchFragment;
import com.common.base.fragment.SwitchFragmentInterface;
import com.mivator.login.fragment.ChangePasswordFragment;
import com.mivator.login.presenter.ChangePwdBackPresenter;
import com.mivator.main.R;
import com.mivator.main.databinding.ChangePwdBinding;

public class ChangePwdActivity extends BaseActivity implements SwitchFragmentInterface {

    private ChangePwdBinding binding;
    private ChangePwdBackPresenter presenter;

    private String mobile;
    private BaseSwitchFragment currentFragment;

    @Override
    protected void handleIntent(Intent intent) {
        if (null != intent) {
            mobile = intent.getStringExtra("mobile");

        }

        // Added whether or not an intent arrived; without one, getMobile returns null.
        addFragment(R.id.fragment_container, ChangePasswordFragment.newInstance());
    }

    @Override
    public void registerSwitchFragment(BaseSwitchFragment fragment) {
        // Later registrations overwrite earlier ones, so the back logic only sees the newest
        // fragment.
        currentFragment = fragment;
    }

    @Override
    protected void initLayout() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_change_pwd);
        presenter = new ChangePwdBackPresenter(binding);
        binding.setHandler(presenter);
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, R.anim.score_activity_down);
    }

    public String getMobile() {
        return mobile;
    }

    public int getFragmentContainerId() {
        return R.id.fragment_container;
    }

    @Override
    public void onBackPressed() {
        // A switchable current fragment makes this method ignore the press entirely.
        if(currentFragment == null || ! currentFragment.isSwitchable()){
            superOnBackPressed();
        }
    }

    private void superOnBackPressed() {
        Log.d("BaseActivity", "backpressed count=" + getSupportFragmentManager().getBackStackEntryCount());
        // An empty back stack finishes the activity and plays the slide-down exit from finish;
        // otherwise popping one entry shows the previous fragment.
        if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
            finish();
        } else {
            getSupportFragmentManager().popBackStack();
        }
    }
}
