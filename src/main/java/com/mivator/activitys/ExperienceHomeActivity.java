/*
 * Shows a new ExperienceHomeFragment in the realtabcontent container of the shared fragment
 * layout, added once in init.
 */
package com.mivator.activitys;

import com.mivator.fragment.ExperienceHomeFragment;
import com.mivator.main.R;

/**
 * 兴运社群：装着 ExperienceHomeFragment
 */
public class ExperienceHomeActivity extends BaseFragmentActivity {

	@Override
	protected void findViewById() {
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_fragment_container;
	}

	@Override
	protected void init() {
		addFragment(R.id.realtabcontent, new ExperienceHomeFragment());
	}
}
