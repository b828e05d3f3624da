/*
 * Hosts one NearbyFragment under a title bar. handleIntent creates and adds the fragment,
 * initLayout inflates the data-bound layout, and initData wires the title bar, whose right filter
 * icon reaches the fragment's filter dialog through refreshList.
 */
package com.mivator.attention.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.view.View;

import com.mivator.activity.BaseActivity;
import com.mivator.attention.fragment.NearbyFragment;
import com.mivator.main.R;
import com.mivator.main.databinding.ActivityNearbyBinding;
import com.mivator.widget.base.ActionTitlebar;

public class NearbyActivity extends BaseActivity {
    private ActivityNearbyBinding binding;
    private ActionTitlebar titleBar;
    private NearbyFragment fragment;

    /**
     * Keeps the fragment in a field so that refreshList can reach it later.
     */
    @Override protected void handleIntent(Intent intent) {
        fragment = new NearbyFragment();
        addFragment(R.id.fragment_container, fragment);
    }

    @Override protected void initLayout() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_nearby);
    }

    /**
     * Opens the fragment's filter dialog instead of reloading data, and does nothing if
     * handleIntent has not created the fragment yet.
     */
    public void refreshList() {
        if (fragment != null) {
            fragment.showFilterDialog();
        }
    }

    /**
     * Reads binding.titleBar, so it depends on initLayout having set binding first.
     */
    @Override protected void initData() {
        super.initData();
        titleBar = binding.titleBar;
        titleBar.getTitleTv().setVisibility(View.VISIBLE);
        titleBar.getTitleTv().setText(R.string.nearby_title);
        titleBar.getLeftIv().setVisibility(View.VISIBLE);
        titleBar.getLeftIv().setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                finish();
            }
        });
        titleBar.getRightIv().setImageResource(R.drawable.ic_actionbar_filter);
        titleBar.getRightIvLayout().setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                refreshList();
            }
        });
    }
}
