/*
 * Test screen with two buttons that start and stop the animation of a footer view from
 * layout_test; it logs that view once when the layout is set up.
 */
package com.mivator.home.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.util.Log;
import android.view.View;

import com.mivator.activity.BaseActivity;
import com.mivator.main.R;
import com.mivator.main.databinding.LayoutTestBinding;

public class TestActivity extends BaseActivity {
    @Override
    protected void handleIntent(Intent intent) {

    }

    @Override
    protected void initLayout() {
        // Declared final so the click listeners below can capture the binding and reach the same
        // footerView.
        final LayoutTestBinding binding = DataBindingUtil.setContentView(this, R.layout.layout_test);




        Log.d("RotateRefreshFooterView","TestActivity, view:"+binding.footerView);
        binding.startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               binding.footerView.startAnimation();
            }
        });
        binding.stopButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.footerView.stopAnimation();
            }
        });
    }
}
