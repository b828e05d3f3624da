/*
 * Runs the mobile-change flow as fragments in one container, starting with
 * ChangeOldMobileFragment, and keeps the intent's mobile number for those fragments to read
 * through getMobile. Fragments register themselves through registerSwitchFragment, and a back
 * press checks the registered fragment before the fragment back stack is popped or the activity
 * finished.
 */
package com.mivator.login.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.util.Log;

import com.mivator.activity.BaseActivity;
import com.common.base.fragment.BaseSwitchFragment;
import com.common.base.fragment.SwitchFragmentInterface;
import com.mivator.login.fragment.ChangeOldMobileFragment;
import com.mivator.login.presenter.ChangeMobilePresenter;
import com.mivator.main.R;
import com.mivator.main.databinding.ChangeMobileBinding;

public class ChangeMobileActivity extends BaseActivity implements SwitchFragmentInterface {

    private ChangeMobileBinding binding;
    private ChangeMobilePresenter presenter;

    private String mobile;
    private BaseSwitchFragment currentFragment;

    @Override
    protected void handleIntent(Intent intent) {
        if (null != intent) {
            mobile = intent.getStringExtra("mobile");

        }

        // The first fragment is added even when the intent is null; mobile then stays null.
        addFragment(R.id.fragment_container, ChangeOldMobileFragment.newInstance());
    }

    @Override
    public void registerSwitchFragment(BaseSwitchFragment fragment) {
        // Only the most recent fragment to register is kept; each call replaces the previous one.
        currentFragment = fragment;
    }

    @Override
    protected void initLayout() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_change_mobile);
        presenter = new ChangeMobilePresenter(binding);
        binding.setPresenter(presenter);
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
        // When the current fragment reports it is switchable, this method does nothing else with
        // the press.
        if(currentFragment == null || ! currentFragment.isSwitchable()){
            superOnBackPressed();
        }
    }

    private void superOnBackPressed() {
        Log.d("BaseActivity", "backpressed count=" + getSupportFragmentManager().getBackStackEntryCount());
        // With zero entries the activity closes through the overridden finish, so the slide-down
        // exit plays; otherwise one entry is popped, which returns to the previous fragment.
        if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
            finish();
        } else {
            getSupportFragmentManager().popBackStack();
        }
    }
}
