/*
 * Hosts the favourites fragment in the shared single-container layout and hands it the ids of the
 * action bar's right-hand layout and text, which it uses for its filter.
 */
package com.mivator.activitys;

import android.os.Bundle;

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
		// A page made anew (a rotation) gets its fragment back from the saved state.
		if (findFaragment(R.id.realtabcontent) == null) {
			ExperienceFavoriteFragment fragment = new ExperienceFavoriteFragment();
			Bundle args = new Bundle();
			// The fragment receives plain resource ids in its arguments rather than views, so
			// those ids must exist in this activity's action bar layout.
			args.putInt("FILTER_ID", R.id.actionbar_right_layout_id);
			args.putInt("RIGHT_TEXT_ID", R.id.actionbar_right_txt_id);
			fragment.setArguments(args);
			addFragment(R.id.realtabcontent, fragment);
		}
	}
}
