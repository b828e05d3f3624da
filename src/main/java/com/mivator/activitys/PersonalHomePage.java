/*
 * Wraps PersonalHomeFragment so that lists and dialogs holding this activity can reach the
 * fragment's actions; every public method other than init forwards to the fragment field
 * unchanged. That field is set only in init, so these calls are meant to come after init has run;
 * before that the field is null and any of them would throw.
 */
package com.mivator.activitys;

import android.os.Bundle;

import com.mivator.fragment.PersonalHomeFragment;
import com.mivator.main.R;
import com.mivator.service.cache.model.CommentModel;

/**
 * 个人主页：装着 PersonalHomeFragment，用户 id 由 extra "ID" 传入；列表和弹窗对本页的调用都交给该 fragment
 */
public class PersonalHomePage extends BaseFragmentActivity {

	/**
	 * Set in init, either to the fragment already in the container or to a new one; every
	 * forwarding method below dereferences it.
	 */
	private PersonalHomeFragment fragment;

	/**
	 * Lets callers name the listener type through this activity; it declares nothing beyond the
	 * fragment's own interface.
	 */
	public interface PublishProgressListener extends PersonalHomeFragment.PublishProgressListener {
	}

	@Override
	protected void findViewById() {
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_fragment_container;
	}

	@Override
	protected void init() {
		// A page made anew (a rotation) gets its fragment back from the saved state.
		fragment = (PersonalHomeFragment) findFaragment(R.id.realtabcontent);
		// The intent's user id is copied into the arguments only when the fragment is first made;
		// a fragment found in the container keeps the arguments it already has.
		if (fragment == null) {
			fragment = new PersonalHomeFragment();
			Bundle args = new Bundle();
			// The id arrives as a flat String extra under "ID", as toPersonalHomePage sends it,
			// and passes on under the same key.
			args.putString("ID", getIntent().getStringExtra("ID"));
			fragment.setArguments(args);
			addFragment(R.id.realtabcontent, fragment);
		}
	}

	public void addFollow(String userId, int position) {
		fragment.addFollow(userId, position);
	}

	public void cancelFollow(String userId, int position) {
		fragment.cancelFollow(userId, position);
	}

	public void deleteDynamicData(int position, int dynamicId) {
		fragment.deleteDynamicData(position, dynamicId);
	}

	public void setZan(int did, int isLike, int position) {
		fragment.setZan(did, isLike, position);
	}

	public void recommend() {
		fragment.recommend();
	}

	public void shareTo(Object data, int shareType, int shareTo) {
		fragment.shareTo(data, shareType, shareTo);
	}

	public void setPublishProgressListener(PublishProgressListener l) {
		fragment.setPublishProgressListener(l);
	}

	public String getUserId_2() {
		return fragment.getUserId();
	}

	public void getPersonalHomeData(String uid, int maxId) {
		fragment.getPersonalHomeData(uid, maxId);
	}

	public void getExperienceDynamicCount(String uid, int maxId) {
		fragment.getExperienceDynamicCount(uid, maxId);
	}

	public void setRefreshExperience(boolean refreshExperience) {
		fragment.setRefreshExperience(refreshExperience);
	}

	public void showProgressBar() {
		fragment.showProgressBar();
	}

	/**
	 * Puts the header's pull-refresh indicator back to its resting state.
	 */
	public void hideMeteorProgressBar() {
		// The activity-side name differs from the fragment method it calls; callers must use
		// hideMeteorProgressBar here.
		fragment.onPullZoomDisRefresh();
	}

	public void removeFootView() {
		fragment.removeFootView();
	}

	public void deleteComment(CommentModel commentModel, int outerPosition, int position) {
		fragment.deleteComment(commentModel, outerPosition, position);
	}

	public void refreshData() {
		fragment.refreshData();
	}

	public void cancelSendDynamic() {
		fragment.cancelSendDynamic();
	}
}
