/*
 * Opens the photo album screen when an avatar in the profile grid is tapped. It passes the tapped
 * position and the activity's logoUrls, so the album starts at that avatar.
 */
package com.mivator.activitys;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.mivator.ui.util.ActivityUtil;

/**
 * 个人信息页点头像：从点中的那张开始看大图
 */
class PersonalInfoLogoClickListener implements AdapterView.OnItemClickListener {
	private PersonalInfoActivity activity;

	PersonalInfoLogoClickListener(PersonalInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Bundle bundle = new Bundle();
		bundle.putInt("POSITION", position);
		// logoUrls is read at click time, so the album gets the activity's list as it stands then.
		bundle.putStringArrayList("VALUE", activity.logoUrls);
		ActivityUtil.toActivity(activity, PhotoAlbumActivity.class, "VALUE", bundle);
	}
}
