package com.mivator.activitys;

import com.mivator.fragment.ExperienceFavoriteFragment;
import com.mivator.main.R;

/**
 * 收藏的商家：装着 ExperienceFavoriteFragment，标题栏右边的文字是它的地区筛选
 */
public class ExperienceFavoriteActivity extends BaseFragmentActivity {

	@Override
	protected void findViewById() {
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_fragment_container;
	}

	@Override
	protected void init() {
		setActionBarTitleId(R.string.my_collection);
		// The fragment gets the title bar's right layout and text to use as its area filter.
		addFragment(R.id.realtabcontent, new ExperienceFavoriteFragment(mActionBarRightLayout, rightText));
	}
}
