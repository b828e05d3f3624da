/*
 * Group conversation info screen that shows its layout under the group title.
 */
package com.mivator.activitys;

import com.mivator.main.R;

public class GroupConversationInfoActivity extends BaseActivity {

	@Override
	protected void findViewById() {

	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_groupconversation_info;
	}

	@Override
	protected void init() {
		setActionBarTitleId(R.string.group_string);
	}
}
