/*
 * Activity that sets its layout through data binding and puts one AttentionFragment into the
 * fragment_container view.
 */
package com.mivator.attention.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;

import com.mivator.attention.fragment.AttentionFragment;
import com.mivator.main.R;
import com.mivator.main.databinding.AttentionActivityBinding;

public class AttentionActivity extends FragmentActivity {

    private AttentionFragment attentionFragment;

    private AttentionActivityBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_attention);

        // This field is null on every new activity instance, so a new fragment is created each
        // time onCreate runs, including after recreation.
        if (attentionFragment == null) {
            attentionFragment = AttentionFragment.newInstance();
        }
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // replace removes any fragment already in the container, such as one the fragment manager
        // restored. commitAllowingStateLoss commits even after state has been saved, but then the
        // transaction may not be restored.
        fragmentTransaction.replace(R.id.fragment_container, attentionFragment);
        fragmentTransaction.commitAllowingStateLoss();
    }
}
