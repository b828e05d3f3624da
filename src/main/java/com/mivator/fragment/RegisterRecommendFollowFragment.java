/*
 * Shows recommended accounts to follow after registration in a list that grows page by page. It
 * requests each page from the core with RECOMMEND_FOLLOW and fills the adapter from the reply
 * broadcast. isRefresh decides whether a reply replaces the list or is appended to it. Tapping an
 * item sends FOLLOW and keeps that item in `data` until the reply updates it. The confirm button
 * may send SUBSCRIBE_ALL and then navigates home through whichever listener applies, without
 * waiting for a reply.
 */
package com.mivator.fragment;

import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.mivator.activitys.LoginActivity;
import com.mivator.adapter.ZansListViewAdapter;
import com.mivator.application.XYApplication;
import com.mivator.main.R;
import com.mivator.service.cache.model.StarContactModel;
import com.mivator.service.manager.ContactManager;
import com.mivator.service.manager.TimeLineManager;
import com.mivator.service.util.Logger;
import com.mivator.utils.XyStringHelper;

import java.util.ArrayList;

public class RegisterRecommendFollowFragment extends BaseFragment implements View.OnClickListener, PullToRefreshBase.OnLastItemVisibleListener{
	private static final String TAG = RegisterRecommendFollowFragment.class.getSimpleName();

	/**
	 * These views are filled by ViewUtils.inject in createView and are null before it runs.
	 */
	@ViewInject(R.id.actionbar_left_layout_id)
	private View leftLayout;  
	@ViewInject(R.id.actionbar_right_layout_id)
	private RelativeLayout rlRightLayout;
	@ViewInject(R.id.actionbar_title_text_id)
	private TextView tvTitle;

	@ViewInject(R.id.bt_follow_confirm)
	private TextView tvConfirm;
	@ViewInject(R.id.cb_follow_all)
	private CheckBox cbFollow;
	
	@ViewInject(R.id.loading_data_tips)
	private View loadingTips;
	@ViewInject(R.id.lv_recomment_follow)
	private PullToRefreshListView pullToRefreshListView;
	
	private RegisterFromMobileMainFragment.IMobileRegister mListerner;
	public void setOnListerner(RegisterFromMobileMainFragment.IMobileRegister listener){
		mListerner = listener;
	}

	/**
	 * Used only when no mobile-flow listener has been set; followAll tries mListerner first.
	 */
	private LoginActivity.IRegisterListener mRegisterListener;
	public void setOnRegisterListener(LoginActivity.IRegisterListener listener){
		mRegisterListener = listener;
	}
	
	private ListView listView;
	private ZansListViewAdapter adapter;
	private StarContactModel data;

	/**
	 * Page 1 is loaded by init. onLastItemVisible increments this before each request, so the
	 * first scroll to the end asks for page 2.
	 */
	private int pageCount = 1;
	/**
	 * True means the next reply replaces the adapter contents; false means it is appended.
	 */
	private boolean isRefresh = true;
	/**
	 * Starts true, so the follow-all request is sent unless the user unchecks the box.
	 */
	private boolean checkFollow = true;
	private CompoundButton.OnCheckedChangeListener checkedChangeListener = new CompoundButton.OnCheckedChangeListener() {
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			checkFollow = isChecked;
			if(checkFollow){
				cbFollow.setChecked(true);
			}else{
				cbFollow.setChecked(false);
			}
		};
	};
	

	@Override
	public int getLayoutId() {
		return R.layout.fragment_recommend_follow;
	}

	@Override
	public void createView(LayoutInflater inflater, ViewGroup container,
			View parentView, Bundle savedInstanceState) {
		ViewUtils.inject(this, parentView);
		
	}

	@Override
	public void init(Bundle savedInstanceState) {
		leftLayout.setVisibility(View.GONE);
		rlRightLayout.setVisibility(View.GONE);
		tvTitle.setText(R.string.register_recomment_follow_title);
		listView = pullToRefreshListView.getRefreshableView();
		pullToRefreshListView.setOnRefreshListener(onRefreshListener);
		// With the mode disabled there is no pull gesture. More pages come only through
		// onLastItemVisible.
		pullToRefreshListView.setMode(PullToRefreshBase.Mode.DISABLED);
		
		pullToRefreshListView.setOnLastItemVisibleListener(this);
		pullToRefreshListView.setLoadMoreVisibility(false);
		pullToRefreshListView.setLoadMoreBackgroundColor(getResources().getColor(R.color.white));
		pullToRefreshListView.setMode(PullToRefreshBase.Mode.DISABLED);
		
		cbFollow.setOnCheckedChangeListener(checkedChangeListener);
		adapter = new ZansListViewAdapter(getActivity());
		listView.setAdapter(adapter);
		
		getRecommendList(1);
	}

	private PullToRefreshBase.OnRefreshListener<ListView> onRefreshListener = new PullToRefreshBase.OnRefreshListener<ListView>() {
		@Override
		public void onRefresh(PullToRefreshBase<ListView> refreshView) {
			isRefresh = true;
			getRecommendList(1);
		}
	};
	
	@OnClick(R.id.bt_follow_confirm)
	public void followAll(View v){
		if(adapter != null && checkFollow){
			Bundle bundle = new Bundle();
			bundle.putString("manager_tag", ContactManager.TAG);
			bundle.putString("PAGE", TAG);
			XYApplication.sendMessageToCore("SUBSCRIBE_ALL", bundle);
		}

		if(mListerner != null){
			Logger.d(TAG, "followAll NAV_HOME_MOBILE");
			mListerner.onNavigationRegister(RegisterFromMobileMainFragment.MobileRegisterEnum.NAV_HOME_MOBILE);
			Logger.d(TAG, "手机注册");
		}else{
			// Without a mobile listener, only a TYPE argument of "weibo" together with a register
			// listener leads anywhere. Any other case leaves the screen in place.
			String type = getArguments().getString("TYPE");
			if(!TextUtils.isEmpty(type) && type.equals("weibo")){
				if(mRegisterListener != null){
					mRegisterListener.onNavigationFragment(LoginActivity.NavigationEnum.NAV_HOME);
					Logger.d(TAG, "新浪微博注册");
				}
			}
		}
	}


	private void getRecommendList(int pageIndex){
		Bundle bundle = new Bundle();
		bundle.putString("manager_tag", TimeLineManager.TAG);
		bundle.putString("PAGE", TAG);
		bundle.putInt("POSITION", pageIndex);
		XYApplication.sendMessageToCore("RECOMMEND_FOLLOW", bundle);
	}


	@Override
	protected boolean isRegisterBroadcast(){
		return true;
	}

	@Override
	protected void setBroadcaseFilter(IntentFilter filter){
		filter.addAction("RECOMMEND_FOLLOW");
		filter.addAction("FOLLOW");
		filter.addAction("FOLLOW_ALL");
	}

	@Override
	public void onReceive(String action, int resultCode, Bundle bundle) {
		// Each handler ignores replies whose PAGE is not this class's simple name.
		if(action.equals("RECOMMEND_FOLLOW")){
			getRecommendList(resultCode, bundle);
		}else if(action.equals("FOLLOW")){
			notifyDataSetChanged(resultCode, bundle);
		}else if(action.equals("FOLLOW_ALL")){
			followAll(resultCode, bundle);
		}
	}

	
	private void followAll(int resultCode, Bundle bundle) {
		String page = bundle.getString("PAGE");		
		if(!TextUtils.isEmpty(page)){
			if(page.equals(TAG)){
				if(resultCode == 0){
					Logger.d(TAG, "关注全部成功 ... ");
				}else{
					Logger.d(TAG, "关注全部返回失败 ... ");
				}
			}
		}
	}

	private void getRecommendList(int resultCode, Bundle bundle) {
		String page = bundle.getString("PAGE");		
		if(!TextUtils.isEmpty(page)){
			if(page.equals(TAG)){
				// The refresh indicator is completed for both success and failure replies.
				pullToRefreshListView.onRefreshComplete();
				if(resultCode == 0){
					loadingTips.setVisibility(View.GONE);
					@SuppressWarnings("unchecked")
					ArrayList<StarContactModel> userModels = bundle.getParcelableArrayList("VALUE");
					// A null or empty page leaves the adapter unchanged, for example when a
					// request goes past the last page.
					if(userModels!=null&&userModels.size()>0){
						listView.setVisibility(View.VISIBLE);
						if(isRefresh){
							adapter.refresh(userModels);
						}else{
							adapter.addData(userModels);
						}
					}
					// The adapter forwards item taps to onClick below.
					adapter.setOnClickListener(this);
				}else{
					XyStringHelper.showErrorTips(context, bundle);
					Logger.d(TAG, "获取推荐列表失败");
				}
			}
		}
	}
	
	private void notifyDataSetChanged(int resultCode, Bundle bundle) {
		String page = bundle.getString("PAGE");
		if(!TextUtils.isEmpty(page)){
			if(page.equals(TAG)){
				if(resultCode == 0){
					// This updates the item last stored by onClick: it is marked as followed, the
					// pending flag is cleared, and its fan count goes up by one.
					data.isFollower = 1;
					data.isFollowing = false;
					data.counter.fanscount++; 
					adapter.notifyDataSetChanged();
				}else{
					Logger.d(TAG, "关注失败");
				}
			}
		}
	}

	@Override
	public void onClick(View v) {
		// The adapter stores each item's model in the tapped view's tag. Setting isFollowing marks
		// the item as pending until the FOLLOW reply arrives.
		data = (StarContactModel) v.getTag();
		data.isFollowing = true;
		adapter.notifyDataSetChanged();
		follow(data.userid);
	}
	
	private void follow(String userId){
		Bundle bundle = new Bundle();
		bundle.putString("manager_tag", ContactManager.TAG);
		bundle.putString("PAGE", TAG);
		bundle.putString("ID", userId);
		XYApplication.sendMessageToCore("FOLLOW", bundle);
	}

	@Override
	public void onLastItemVisible() {
		++pageCount;
		getRecommendList(pageCount);
		// This is set right after the request is sent and before the reply can arrive, so the
		// reply is appended rather than replacing the list.
		isRefresh = false;
	}
}
