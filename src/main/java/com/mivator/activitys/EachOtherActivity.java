/*
 * Shows the current user's mutual-follow contacts as a paged list, fetched by sending
 * "FRIENDS_CONTACT" requests to the core and received through the broadcast callback onReceive.
 * Pull-to-refresh and a new sort order reset pageIndex to 1 and set isRefreshing, so the next
 * reply replaces the list. Reaching the last row increments pageIndex and clears the flag, so that
 * reply is appended. Sort options come with each successful reply and go to ContactFilterActivity,
 * whose chosen order is kept in mOrder for all later requests.
 */
package com.mivator.activitys;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivator.activitys.dialog.LoadFailView;
import com.mivator.adapter.DoubleFollowContactAdapter;
import com.mivator.application.XYApplication;
import com.mivator.fragment.StarMessageFragment;
import com.mivator.main.R;
import com.mivator.service.cache.model.PostRecommendModel;
import com.mivator.service.cache.model.StarContactModel;
import com.mivator.service.cache.model.UserModel;
import com.mivator.service.manager.ContactManager;
import com.mivator.service.model.entity.User;
import com.mivator.service.util.LocalStringUtils;
import com.mivator.ui.util.ActivityUtil;
import com.common.utils.ToastUtil;
import com.mivator.utils.UserCacheUtil;
import com.mivator.widget.LastItemVisibleListView;
import com.mivator.widget.OnLastItemVisibleListener;

import java.util.ArrayList;

import uk.co.senab.actionbarpulltorefresh.library.ActionBarPullToRefresh;
import uk.co.senab.actionbarpulltorefresh.library.PullToRefreshLayout;
import uk.co.senab.actionbarpulltorefresh.library.listeners.OnRefreshListener;

/**
 * 互相关注的联系人列表
 * 
 */
public class EachOtherActivity extends BaseActivity implements AdapterView.OnItemClickListener, View.OnClickListener , OnLastItemVisibleListener{

	private static final String TAG = "EachOtherActivity";
	
	private TextView mSearchBarTv;
	private LastItemVisibleListView mListView;
	private View headerView;
	private LayoutInflater mInflater;
	private DoubleFollowContactAdapter mAdapter;
	/**
	 * Read when a reply arrives: true makes it replace the adapter's contents, false appends them;
	 * it starts true so the first page replaces.
	 */
	private boolean isRefreshing = true;
	private LinearLayout noDataView;
	private LoadFailView loadFailView;
	private View loadingBar;

	/**
	 * Sort type sent as "TYPE" with every request; 0 is the default order, and any value above 0
	 * marks the list as sorted in the title bar.
	 */
	private int mOrder = 0;
	public final static int REQUEST_CODE_FILTER_TYPE = 1;
	/**
	 * Filter options from the last successful reply's "VALUE_1"; the sort button does nothing
	 * while this is null.
	 */
	private ArrayList<PostRecommendModel> filterList;
	private PullToRefreshLayout mPullToRefreshLayout;
	/**
	 * Page requested next; 1 is the first page.
	 */
	private int pageIndex = 1;
	/**
	 * Both come from the launching intent: fromTag picks what a click opens, and imagePath is
	 * forwarded to the chat screen.
	 */
	private String imagePath;
	private String fromTag;
	
	@Override
	protected void findViewById() {
		mPullToRefreshLayout = (PullToRefreshLayout) findViewById(R.id.ptr_layout);
		mListView = (LastItemVisibleListView) findViewById(R.id.ptr_listview);
		noDataView = (LinearLayout) findViewById(R.id.nodata_id);
		loadingBar = (View) findViewById(R.id.loading_data_tips);
		
		// Any child of the layout can start a pull, which calls onRefreshListener.
		ActionBarPullToRefresh.from(this)
		.allChildrenArePullable()
		.listener(onRefreshListener)
		.setup(mPullToRefreshLayout);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_each_other;
	}

	@Override
	protected void init() {
		User user = UserCacheUtil.getUser(XYApplication.getInstance());
		// Title shows the cached mutual-follow count; e.g. 12 gives the friends label followed by
		// "12人", while 0 or a negative count gives "0人".
		final int followCount = user.getCounter().getBifollowcount();
		String text="";
		if (followCount > 0) {
			text =getResources().getString(R.string.friends_string)+ followCount+"人";
		} else {
			text = getResources().getString(R.string.friends_string)+"0人";
		}
		setActionBarTitle(text);
		mInflater = LayoutInflater.from(context);
		initHeaderView();
		mAdapter = new DoubleFollowContactAdapter(this);
		mListView.setAdapter(mAdapter);
		mListView.setOnLastItemVisibleListener(this);
		mListView.setOnItemClickListener(this);
		// Requests page 1 in the default order; the reply replaces the list because isRefreshing
		// starts true.
		getDoubleFollowContacts(pageIndex, mOrder);
		
		Bundle bundle = getIntent().getExtras();
		if(bundle != null){
			imagePath = bundle.getString("SELECTED_IMAGES");
			fromTag = bundle.getString("PAGE");
		}
		
		loadFailView = new LoadFailView(this, loadingBar);
		loadFailView.setOnReloadDataListener(onReloadDataListener);
	}

	 private LoadFailView.OnReloadDataListener onReloadDataListener=new LoadFailView.OnReloadDataListener(){
	        @Override
	        public void onReload() {
	        	// Retries with the current page and order, so a failed load-more asks for that
	        	// same page again.
	        	getDoubleFollowContacts(pageIndex, mOrder);
	        }
	    };

	@Override
	protected void initTitle() {
		super.initTitle();
		// The right side of the title bar shows only the sort text; tapping it reaches
		// onActionBarRightClick.
		actionBarRightImage.setVisibility(View.GONE);
		mActionBarRightLayout.setVisibility(View.GONE);
		rightText.setVisibility(View.VISIBLE);
		rightText.setText(R.string.common_sort);
	}

	private void initHeaderView() {
		// Added as the list's first row, the header shifts item positions by one; onItemClick
		// reads items through the list's own adapter, which accounts for it.
		headerView = mInflater.inflate(R.layout.each_other_radiogroup_layout, null);
		mListView.addHeaderView(headerView);
		
		RelativeLayout searchLayout = (RelativeLayout) headerView.findViewById(R.id.rl_each_other_search_layout);
		mSearchBarTv = (TextView) searchLayout.findViewById(R.id.search_contact_textview);
		mSearchBarTv.setText(R.string.search_friends);
		searchLayout.setOnClickListener(this);
	}

	/*
	 * 请求互相关注的联系人
	 * @param pageIndex 页码
	 * @param order 排序方式
	 * */
	private void getDoubleFollowContacts(int pageIndex, int order ) {
		// "manager_tag" routes the message to ContactManager; "ID" is the cached user id, "PAGE"
		// the page and "TYPE" the sort order.
		Bundle bundle = new Bundle();
		bundle.putString("manager_tag",
				ContactManager.TAG);
		bundle.putString("ID", UserCacheUtil.getUserId());
		bundle.putInt("PAGE", pageIndex);
		bundle.putInt("TYPE", order);

		XYApplication.sendMessageToCore("FRIENDS_CONTACT", bundle);
	}
	
	/*
	 * 下拉刷新
	 * */
	private OnRefreshListener onRefreshListener=new OnRefreshListener() {
		@Override
		public void onRefreshStarted(View view) {
			// Restarts at page 1 with the current order; the flag makes that reply replace the
			// list.
			pageIndex=1;
			getDoubleFollowContacts(pageIndex, mOrder);
			isRefreshing = true;
		}
	};
	@Override
	protected boolean isRegisterBroadcast() {
		return true;
	}

	@Override
	protected void setBroadcaseFilter(IntentFilter intentFilter) {
		intentFilter.addAction("FRIENDS_CONTACT");
	}

	@Override
	public void onReceive(String action, int resultCode, Bundle bundle) {
		// The loading bar is hidden on every reply, success or failure.
		loadingBar.setVisibility(View.GONE);
		if (resultCode == 0) {
			if (action.equals("FRIENDS_CONTACT")) {
				ArrayList<StarContactModel> ls = bundle
						.getParcelableArrayList("VALUE");
				// Kept for the sort button; a successful reply without "VALUE_1" leaves filterList
				// null and disables sorting again.
				filterList = bundle.getParcelableArrayList("VALUE_1");
				if (mAdapter == null){
					mAdapter = new DoubleFollowContactAdapter(this);
					mListView.setAdapter(mAdapter);
				}
				if(isRefreshing){
					mAdapter.refresh(ls);
				}else{
					mAdapter.addList(ls);
				}
				if(mAdapter.getCount()==0){
					noDataView.setVisibility(View.VISIBLE);
				}
				// A page shorter than 20 rows is taken as the last one; e.g. 20 rows keep
				// load-more on, so reaching the end requests page 2, while 7 rows turn it off.
				if (ls.size() < 20) {
					mListView.enableLastItemVisible(false);// 关闭加载更多
				} else {
					mListView.enableLastItemVisible(true);// 开启加载更多
				}
			}
		}else{
			// On failure the reply's "VALUE" carries the message; an empty one falls back to the
			// generic failure text, and the load-fail layout then offers a reload.
			String errMessage = bundle.getString("VALUE");
			if(LocalStringUtils.isEmpty(errMessage)){
				errMessage = getString(R.string.common_failed);
			}
			ToastUtil.showShortToastMessage(this, errMessage);
			loadFailView.showLoadFailLayoutDelay();
		}
		// Ends the pull indicator for both outcomes.
		mPullToRefreshLayout.setRefreshComplete();
	}
	
	@Override
	public void onLastItemVisible() {
		// Moves to the next page and marks the coming reply to be appended.
		pageIndex++;
		getDoubleFollowContacts(pageIndex, mOrder);
		isRefreshing = false;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// For the header row the list's adapter gives null, so that click is ignored.
		StarContactModel contact = (StarContactModel) parent.getAdapter().getItem(position);
		if (contact == null) return;
		/**从消息页进入时跳到单聊页面，否则跳到个人主页*/
		if(!TextUtils.isEmpty(fromTag) && fromTag.equals(StarMessageFragment.TAG)){
			for (Activity acti : XYApplication.getInstance().getmActivitys()) {
				if (acti instanceof ConversationActivity) {
					acti.finish();
				}
			}
			UserModel userModel = new UserModel(contact);
			Bundle bundle = new Bundle();
			bundle.putParcelable("ARGS", userModel);
			bundle.putString("SELECTED_IMAGES", imagePath);
			ActivityUtil.toActivity(context, SingleConversationActivity.class, bundle);
		}else{
			Intent mIntent = new Intent(context,PersonalHomePage.class);
			mIntent.putExtra("ID", contact.userid);
			startActivity(mIntent);
		}
	}
	
	@Override
	public void onClick(View v) {
		int id = v.getId();
		
		if(id == R.id.rl_each_other_search_layout){
			Intent intent = new Intent(this, EachOtherSearchActivity.class);
			startActivity(intent);
		}
	}


	@Override
	protected void onActionBarRightClick() {
		super.onActionBarRightClick();
		
		// The current order is passed along so the filter screen can show it.
		if(filterList != null){
			Intent intent = new Intent(this, ContactFilterActivity.class);
			intent.putExtra("VALUE", filterList);
			intent.putExtra("VALUE_1", mOrder);
			startActivityForResult(intent, REQUEST_CODE_FILTER_TYPE);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if(resultCode == RESULT_OK){
			if (requestCode == REQUEST_CODE_FILTER_TYPE) {
				// "TYPE" is read through toString, so the extra may hold a number or numeric text;
				// anything non-numeric makes Integer.valueOf throw.
				mOrder = Integer.valueOf(data.getExtras().get("TYPE").toString());
				if(mOrder > 0){
					actionBarRightImage.setVisibility(View.GONE);
					rightText.setText("已排序");
				}else{
					rightText.setText(R.string.common_sort);
				}
				setRefreshing();
			}
		}
	}

	/**
	 * Resets pageIndex and isRefreshing, then requests page 1 so the reply replaces the list.
	 */
	private void setRefreshing(){
		// Scrolls to the top and shows the pull indicator before page 1 is requested with the new
		// order.
		mListView.setSelection(0);
		mPullToRefreshLayout.setRefreshing(true);
		pageIndex = 1;
		isRefreshing = true;
		getDoubleFollowContacts(pageIndex, mOrder);
	}
}
