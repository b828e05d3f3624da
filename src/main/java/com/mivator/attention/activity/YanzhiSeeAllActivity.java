/*
 * Shows one "see all" list chosen by the category passed in the intent. handleIntent reads a
 * ConfigurationEntity stored under "category_data", sets the title from it and adds the matching
 * fragment to the container.
 */
package com.mivator.attention.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.text.TextUtils;

import com.mivator.activity.BaseActivity;
import com.mivator.attention.entity.ConfigurationEntity;
import com.mivator.attention.fragment.DianpingExpertSeeAllFragment;
import com.mivator.attention.fragment.YanzhiDynamicSeeAllFragment;
import com.mivator.main.R;
import com.mivator.main.databinding.YanzhiSeeAllBinding;

public class YanzhiSeeAllActivity extends BaseActivity {
    private YanzhiSeeAllBinding binding;
    private int categoryType;

    /**
     * Uses binding, so initLayout must have run first; a missing intent or entity leaves the
     * screen empty.
     */
    @Override protected void handleIntent(Intent intent) {
        if (intent != null) {
            ConfigurationEntity configurationEntity =
                (ConfigurationEntity) intent.getSerializableExtra("category_data");
            if (configurationEntity != null) {
                // Integer.parseInt throws NumberFormatException if the type is not a decimal
                // integer.
                categoryType = Integer.parseInt(configurationEntity.getType());
                // An empty or null title keeps the layout's default middle text.
                if (!TextUtils.isEmpty(configurationEntity.getTitle())) {
                    binding.titleLayout.setMiddleText(configurationEntity.getTitle());
                }
                // Only types 7 and 5 add a fragment; any other type leaves the container empty.
                if (categoryType == 7) {
                    YanzhiDynamicSeeAllFragment fragment = new YanzhiDynamicSeeAllFragment();
                    addFragment(R.id.fragment_container, fragment);
                } else if (categoryType == 5) {
                    DianpingExpertSeeAllFragment fragment = new DianpingExpertSeeAllFragment();
                    addFragment(R.id.fragment_container, fragment);
                }
            }
        }
    }

    @Override protected void initLayout() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_yanzhi_see_all);
    }

    @Override protected void onDestroy() {
        super.onDestroy();
    }
}
