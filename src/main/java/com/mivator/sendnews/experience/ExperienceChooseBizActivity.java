/*
 * Screen that hosts an ExperienceFragment in its framelayout container and shows a title bar with
 * a visible left image and the experienceing string as its middle text. initData uses binding,
 * which only initLayout assigns, so initLayout must run before it.
 */
package com.mivator.sendnews.experience;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.view.View;

import com.mivator.activity.BaseActivity;
import com.mivator.main.R;
import com.mivator.main.databinding.ExperienceChooseBizBinding;
import com.mivator.sendnews.experience.fragment.ExperienceFragment;

import main.mmwork.com.mmworklib.utils.ThreadUtils;

public class ExperienceChooseBizActivity extends BaseActivity {
    private ExperienceChooseBizBinding binding;

    @Override
    protected void handleIntent(Intent intent) {
        ExperienceFragment fragment = new ExperienceFragment();
        // replace removes any fragment already in the container, so handling another intent leaves
        // one ExperienceFragment rather than stacking a second.
        getSupportFragmentManager().beginTransaction().replace(R.id.framelayout, fragment).commit();
    }

    @Override
    protected void initLayout() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_exoerience_choose_biz);
    }


    @Override
    protected void initData() {
        binding.titleBar.getLeftImageView().setVisibility(View.VISIBLE);
        // The title string is resolved through the application context from ThreadUtils rather
        // than through this activity.
        binding.titleBar.setMiddleText(ThreadUtils.getAppContext().getString(R.string.experienceing));
    }
}
