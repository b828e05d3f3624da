/*
 * Handles taps on the Weibo row, whose view tag holds the Weibo user id. A non-empty tag opens the
 * in-app browser in Weibo mode, with that id passed under the initial URL key.
 */
package com.mivator.activitys;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.mivator.ui.util.ActivityUtil;
import com.mivator.webview.BrowserLauncher;
import com.mivator.webview.XyBrowserActivity;

/**
 * 个人信息页点微博行：打开 tag 里的微博用户主页
 */
class PersonalInfoWeiboClickListener implements View.OnClickListener {
	private PersonalInfoActivity activity;

	PersonalInfoWeiboClickListener(PersonalInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String sinaUserId = (String) v.getTag();
		// A null or empty tag makes the tap do nothing.
		if (!TextUtils.isEmpty(sinaUserId)) {
			Bundle bundle = new Bundle();
			bundle.putBoolean(BrowserLauncher.EXTRA_SINA_WEIBO, true);
			bundle.putString(BrowserLauncher.KEY_INIT_URL, sinaUserId);
			ActivityUtil.toActivity(activity, XyBrowserActivity.class, bundle);
		}
	}
}
