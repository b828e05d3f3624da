/*
 * Hosts a FaceRankingFragment in the realtabcontent container with the action bar hidden, and
 * forwards follow actions to whichever ranking page that fragment is currently showing. addFollow
 * asks the fragment for its current child and passes the user id and row position to it when the
 * child is a StarGirlFragment, StarManFragment or StarFamousFragment.
 */
package com.mivator.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;

import com.mivator.fragment.FaceRankingFragment;
import com.mivator.fragment.StarFamousFragment;
import com.mivator.fragment.StarGirlFragment;
import com.mivator.fragment.StarManFragment;
import com.mivator.main.R;
import com.mivator.service.cache.model.PostRecommendModel;

import java.util.ArrayList;

@SuppressWarnings("deprecation")
public class FaceRankingFragmentActivity extends BaseFragmentActivity implements View.OnClickListener {
	private FaceRankingFragment mRankingFragment;
	private boolean clearXYChannelCount = false;
	
	@Override
	protected void findViewById() {

	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_fragment_container;
	}

	@Override
	protected void init() {
		// The action bar is hidden before the fragment is added, and this screen sets no title of
		// its own.
		getActionBar().hide();
		mRankingFragment = new FaceRankingFragment();
		this.addFragment(R.id.realtabcontent, mRankingFragment);
	}
	
	@Override
	protected void initTitle() {

	}
	
	@Override
	protected void initWindowFeature() {

	}
	
	public void updateTitie(ArrayList<PostRecommendModel> lids) {

	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.actionbar_left_layout_id:
			finish();
			break;

		default:
			break;
		}
	}

	public void setXYChannelCountClear() {
		this.clearXYChannelCount = true;
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes the activity, and the key event is still passed on to the superclass.
		if(keyCode == KeyEvent.KEYCODE_BACK ){
			finish();
        }
		return super.onKeyDown(keyCode, event);
	}
	
	private void saveClearBadgeBundle() {
		Bundle clearBadgeBundle= new Bundle();
		clearBadgeBundle.putBoolean("VALUE",this.clearXYChannelCount);
		Intent clearBadge = new Intent();
        clearBadge.putExtras(clearBadgeBundle);
        setResult(4, clearBadge);
	}

	public void addFollow(String userId, int position) {
		// If the current child is none of the three checked types, the call does nothing.
		Fragment mFragment  = mRankingFragment.getCurrentFragment();
		if(mFragment instanceof StarGirlFragment){
			StarGirlFragment mGirlFragment = (StarGirlFragment)mFragment;
			mGirlFragment.addFollow(userId, position);
		}else if(mFragment instanceof StarManFragment){
			StarManFragment  manfragment  = (StarManFragment)mFragment;
			manfragment.addFollow(userId, position);
		}else if(mFragment instanceof StarFamousFragment){
			StarFamousFragment  mStarFragment  = (StarFamousFragment)mFragment;
			mStarFragment.addFollow(userId, position);
		}
		
	}

}
