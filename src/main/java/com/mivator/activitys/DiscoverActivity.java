package com.mivator.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.mivator.main.R;
import com.mivator.service.util.Logger;
import com.mivator.service.util.XyDateUtil;
import com.mivator.utils.BroadcastHelper;

import java.util.Date;

/**
 * The discover menu. It shows unread badges passed in by the caller and returns the updated counts
 * as a result when it exits.
 */
public class DiscoverActivity extends BaseActivity implements View.OnClickListener {
	private static final String TAG = "DiscoverActivity";
	
	private int newJoinCount;
	private int xyChannelCount;
	private int wemeetCount;
	
	private ImageView ivXYChannelBadge;
	private ImageView ivWemeetBadge;
	
	@Override
	protected void findViewById() {
		// Only the recommend and wemeet entries do anything in onClick. Clicks on the other rows
		// fall to the default branch.
		findViewById(R.id.discovery_item_recommend_star_id).setOnClickListener(this);//兴运专区
		
		findViewById(R.id.discovery_item_famous_star_id).setOnClickListener(this);//名人访谈
		findViewById(R.id.discovery_item_vip_priority_id).setOnClickListener(this);//VIP专区
		findViewById(R.id.discovery_item_star_id).setOnClickListener(this);//温约
		findViewById(R.id.discovery_cooperation_item_star_id).setOnClickListener(this);//商务合作
		findViewById(R.id.discovery_item_star_opportunity_id).setOnClickListener(this);//星运机会
		findViewById(R.id.discovery_item_wemeet_id).setOnClickListener(this);//星温约
		
		ivXYChannelBadge = (ImageView) findViewById(R.id.discovery_item_xy_channel_badge_id);
		ivWemeetBadge = (ImageView) findViewById(R.id.discovery_item_wemeet_badge_id);
	}
	
	@Override
	protected int getLayoutId() {
		return R.layout.activity_discovery;
	}
	
	@Override
	protected void init() {
		setActionBarTitleId(R.string.star_find);
		Bundle b = getIntent().getExtras();
		if(null != b) {
			// A missing key reads as 0, which hides the badge. NEW_JOIN_COUNT is stored but never
			// shown or returned.
			newJoinCount = b.getInt("NEW_JOIN_COUNT");
			xyChannelCount = b.getInt("XY_CHANNEL_COUNT");
			wemeetCount = b.getInt("STAR_COUNT");
			
			ivXYChannelBadge.setVisibility((xyChannelCount>0?View.VISIBLE:View.GONE));
			ivWemeetBadge.setVisibility((wemeetCount>0?View.VISIBLE:View.GONE));
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.discovery_item_recommend_star_id://兴运专区
			// Request code 4 must match the channel branch in onActivityResult. Code 3 below
			// matches the wemeet branch.
			startActivityForResult(new Intent(this, MivaTorUGCFragmentActivity.class),4);
			break;
		case R.id.discovery_item_wemeet_id:
			Intent starWeMeetIntent = new Intent(this, StarWeMeetActivity.class);//明星温约
			startActivityForResult(starWeMeetIntent, 3);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActionBarLeftClick() {
		exit();
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode==KeyEvent.KEYCODE_BACK) {
			// Back goes through exit() so the caller receives the counts, then still passes to
			// super.
			exit();
		}
		return super.onKeyDown(keyCode, event);
	}
	@Override
	protected void onResume() {
		super.onResume();
		// In this pattern "sss" repeats the seconds field; it is not milliseconds.
		String date = XyDateUtil.getFormatTime(new Date(), "yyyy-MM-dd HH:mm:ss:sss");
		Logger.d(TAG, "onResume date:" + date);
	}

	private void exit() {
		Intent i = new Intent();
		final Bundle d = new Bundle();
		d.putInt("XY_CHANNEL_COUNT", xyChannelCount);
		d.putInt("STAR_COUNT", wemeetCount);
		i.putExtras(d);
		
		// Result code 500 always carries both counts. Once a child screen clears a badge, its
		// count is 0 here.
		setResult(500, i);
		finish();
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 1:
			if (data != null && null != data.getExtras()) {
				Bundle d = data.getExtras();
				// Request code 1 is never started here. Its result value is read and then
				// discarded.
				d.getBoolean("VALUE");
			}
			break;
		case 4://兴运频道：点击后去除红点并清除未读数
			if (data != null && null != data.getExtras()) {
				Bundle d = data.getExtras();
				boolean xyClickedFlag = d.getBoolean("VALUE");
				if(xyClickedFlag){
					xyChannelCount = 0;//未读数设为0
					ivXYChannelBadge.setVisibility(View.GONE);//去除红点
					BroadcastHelper.cleanUnreadPushCount("CLEAR_UNREAD_CHANNEL_NUMBER");//清除未读频道消息数
				}
			}
			break;
		case 3://温约界面点击后去除红点
			if (data != null && null != data.getExtras()) {
				Bundle d = data.getExtras();
				boolean JoinClickedFlag = d.getBoolean("VALUE");
				if(JoinClickedFlag){
					wemeetCount = 0;//未读数设为0
					ivWemeetBadge.setVisibility(View.GONE);//隐藏温约红点
					BroadcastHelper.cleanUnreadPushCount("CLEAR_UNREAD_WEMEET_NUMBER");//清除未读温约消息数
				}
			}
			break;
		default:
			break;
		}
	}
}
