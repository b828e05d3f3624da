/*
 * Handles taps on the profile's membership row by opening the member introduction screen, with no
 * extras.
 */
package com.mivator.activitys;

import android.view.View;

import com.mivator.ui.util.ActivityUtil;

/**
 * 个人信息页点会员行：打开星云会员介绍
 */
class PersonalInfoVipClickListener implements View.OnClickListener {
	private PersonalInfoActivity activity;

	PersonalInfoVipClickListener(PersonalInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		ActivityUtil.toActivity(activity, XyMemberActivity.class);
	}
}
