/*
 * Invitation screen with three rows: one opens a share popup for the cached user, the other two
 * ask the core through AppHelper.shareTo to prepare invite content for WeChat friends or WeChat
 * Moments. The prepared content comes back as a SHARE_TO broadcast, which is handled only for
 * share type 10 with result 0. The handler builds a UMSocialService from that content, then posts
 * it to the platform chosen by SHARE_TO.
 */
package com.mivator.activitys;

import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.mivator.activitys.dialog.SharePopWindowDyn;
import com.mivator.main.R;
import com.mivator.service.model.entity.User;
import com.mivator.utils.AppHelper;
import com.mivator.utils.UserCacheUtil;
import com.mivator.utils.XyShareUtil;

public class InviteActivity extends BaseActivity implements  View.OnClickListener{
	public static final String TAG = "InviteActivity";

	private RelativeLayout rlSharePage;
	private RelativeLayout rlShareFriend;
	private RelativeLayout rlShareCycle;

	
	private UMSocialService mController;
	/**
	 * At most one popup exists at a time; hidePopWin dismisses the old one and clears this field
	 * before a new one is made.
	 */
	private SharePopWindowDyn mSharePopWin;

	
	@Override
	protected int getLayoutId() {
		return R.layout.activity_invite;
	}

	@Override
	protected void findViewById() {
		rlSharePage = (RelativeLayout) findViewById(R.id.rl_invite_sharepage_id);
		rlShareFriend = (RelativeLayout) findViewById(R.id.rl_invite_sharefriend);
		rlShareCycle = (RelativeLayout) findViewById(R.id.rl_invite_sharecycle);
		
		rlSharePage.setOnClickListener(this);
		rlShareFriend.setOnClickListener(this);
		rlShareCycle.setOnClickListener(this);
		
		
		
	}


	@Override
	protected void init() {
		setActionBarTitle(R.string.myself_invite);
	}

	@Override
	protected boolean isRegisterBroadcast() {
		return true;
	}

	@Override
	protected void setBroadcaseFilter(IntentFilter filter) {
		filter.addAction("SHARE_TO");
	}

	@Override
	public void onReceive(String action, int type, Bundle bundle) {
		if (action.equals("SHARE_TO")) {

			int shareType = bundle.getInt("SHARE_TYPE");
			// Type 10 is the value the two invite rows pass to AppHelper.shareTo, so only those
			// requests are acted on here.
			if (shareType == 10) {
				if (type == 0) {
					String shareContent = bundle.getString("SHARE_CONTENT");
					String shareTitle = bundle.getString("SHARE_TITLE");
					String sharePic = bundle.getString("SHARE_PIC");
					String shareUrl = bundle.getString("SHARE_URL");

					int shareTo = bundle.getInt("SHARE_TO");
					// A SHARE_TO of 1 posts to WeChat with a title; any other value posts to
					// WeChat Moments, and the title is passed as null.
					if (shareTo == 1) {
						mController = XyShareUtil.getShareServiceFactory(this,
								shareTitle, shareContent, sharePic, shareUrl);
						textAndPicShare(SHARE_MEDIA.WEIXIN);
					} else {
						mController = XyShareUtil.getShareServiceFactory(this,
								null, shareContent, sharePic, shareUrl);
						textAndPicShare(SHARE_MEDIA.WEIXIN_CIRCLE);
					}
				}
			}
		}
	}

	private void hidePopWin() {
		if (mSharePopWin != null) {
			mSharePopWin.hideSlide();
			mSharePopWin = null;
		}
	}
	
	private void showPopWin(View view,User user) {
		hidePopWin();
		mSharePopWin = new SharePopWindowDyn(context,view,user);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_invite_sharepage_id:
			User user = UserCacheUtil.getUser(context);
			// With no cached user the click does nothing.
			if (user != null) {
				showPopWin(v,user);
			}
			break;
		case R.id.rl_invite_sharefriend:
			// The third argument, 1 here and 2 below, comes back as SHARE_TO and picks the target
			// platform in onReceive.
			AppHelper.shareTo("", 10, 1, "InviteActivity");
			break;
		case R.id.rl_invite_sharecycle:
			AppHelper.shareTo("", 10, 2, "InviteActivity");
			break;
			
		}
		
	}
	
	/**
	 * 先只实现微信分享，其他平台没有分配
	 */
	private void textAndPicShare(SHARE_MEDIA tencent) {

		// mController must already be built by onReceive; both listener callbacks are empty, so
		// the outcome of the post is not handled.
		mController.postShare(this, tencent, new SocializeListeners.SnsPostListener() {

			@Override
			public void onStart() {

			}

			@Override
			public void onComplete(SHARE_MEDIA platform, int stCode,
					SocializeEntity entity) {

			}
		});
	}
}
