/*
 * Shows a paged, filterable list of user entries. Each request goes out through
 * XYApplication.sendMessageToCore under the "XY_RECOMMENDS" action with this fragment's TAG, and
 * each reply comes back as a broadcast to onReceive, which ignores replies tagged for other pages.
 * lid, pageIndex and isRefresh are shared between the request side and the reply side: a refresh
 * or a filter click resets to page 1 and replaces the list, while reaching the last row asks for
 * the next page and appends. Follow and unfollow change the row at followPosition at once and
 * again when the "FOLLOW" reply arrives.
 */
package com.mivator.fragment;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivator.activitys.PersonalHomePage;
import com.mivator.activitys.dialog.LoadFailView;
import com.mivator.adapter.XingXingAdapter;
import com.mivator.application.XYApplication;
import com.mivator.main.R;
import com.mivator.service.cache.model.ContactCounterModel;
import com.mivator.service.cache.model.PostRecommendModel;
import com.mivator.service.cache.model.StarContactModel;
import com.mivator.service.cache.model.UserModel;
import com.mivator.service.cache.model.XingXingModel;
import com.mivator.service.manager.XingXingManager;
import com.mivator.service.util.LocalStringUtils;
import com.mivator.service.util.Logger;
import com.mivator.service.util.NetUtil;
import com.common.utils.ToastUtil;
import com.mivator.utils.BroadcastHelper;
import com.mivator.utils.XyStringHelper;
import com.mivator.widget.LastItemVisibleListView;
import com.mivator.widget.OnLastItemVisibleListener;

import java.util.ArrayList;
import java.util.List;

import uk.co.senab.actionbarpulltorefresh.library.ActionBarPullToRefresh;
import uk.co.senab.actionbarpulltorefresh.library.PullToRefreshLayout;
import uk.co.senab.actionbarpulltorefresh.library.listeners.OnRefreshListener;

public class BeautyFaceFragment extends BaseFragment implements View.OnClickListener,
		OnLastItemVisibleListener {
	public static final String TAG = BeautyFaceFragment.class.getSimpleName();
	/**
	 * True makes the next list reply replace the adapter contents; false, set by load-more, makes
	 * it append.
	 */
	private boolean isRefresh = true;// 是否刷新
	private LinearLayout mFilterLayout;// 筛选按钮布局
	private LinearLayout mPeriodsLayout;// 筛选条件布局
	/**
	 * Filter entries from the first successful reply; kept so the filter bar is built only once.
	 */
	private ArrayList<PostRecommendModel> periods;// 筛选条件
	private PullToRefreshLayout mPullToRefresh;// 下拉刷新layout
	private XingXingAdapter mAdapter;// 美女数据适配器

	private LayoutInflater mLayoutInflater;
	private LinearLayout loadingBar;
	private LoadFailView loadFailView;
	/**
	 * Recomputed on each successful reply: true when fewer than 20 entries came back, which stops
	 * onLastItemVisible from asking for more.
	 */
	private boolean isLoadComplete = false;
	/**
	 * One-based page number; reset to 1 on each refresh and bumped before each load-more request.
	 */
	private int pageIndex = 1;
	/**
	 * Current filter id; -1 means none chosen yet, and initFilterView then takes the first
	 * filter's id.
	 */
	private Integer lid = -1;
	private LastItemVisibleListView mListView;
	private LinearLayout noDataView;
	private boolean isFirst = true;
	private StarContactModel data;// 临时存放关注的MODEL
	/**
	 * Adapter row touched by the last follow or unfollow; each use checks it against the adapter
	 * count first.
	 */
	private int followPosition;// 关注的位置
	@Override
	public void createView(LayoutInflater inflater, ViewGroup container,
			View parentView, Bundle savedInstanceState) {
		mLayoutInflater = LayoutInflater.from(getActivity());
		// Views are looked up before the adapter is attached, since mListView is null until then.
		findViews(parentView);
		mAdapter = new XingXingAdapter(getActivity());
		mListView.setAdapter(mAdapter);

		// Every child view can start a pull, which calls setRefresh(true).
		ActionBarPullToRefresh.from(getActivity())
				.allChildrenArePullable()
				.listener(myOnRefreshListener)
				.setup(mPullToRefresh);

		mListView.setOnItemClickListener(mItemClick);
		mListView.setOnLastItemVisibleListener(this);
		mAdapter.setTag(1);
	}

	@Override
	public void init(Bundle savedInstanceState) {
		// Without a connection no request is sent, and showLoadFail decides from the adapter's
		// count whether to show the reload layout.
		if (NetUtil.isConnnected(getActivity())) {
			getXingXingList(-1, pageIndex);
		 } else {
			 showLoadFail();
		}
	}

	private void findViews(View parentView) {
		mFilterLayout = (LinearLayout) parentView
				.findViewById(R.id.xingxing_filter_layout);
		mPeriodsLayout = (LinearLayout) parentView
				.findViewById(R.id.xingxing_period_list);
		mPullToRefresh = (PullToRefreshLayout) parentView
				.findViewById(R.id.xingxing_result_listview_id);
		mListView = (LastItemVisibleListView) parentView
				.findViewById(R.id.ptr_listview);
		loadingBar = (LinearLayout) parentView.findViewById(R.id.loading_data_tips);
		noDataView = (LinearLayout) parentView.findViewById(R.id.nodata_id);
		// The fail view gets the loading bar and calls onReloadDataListener when the user asks to
		// retry.
		loadFailView = new LoadFailView(getActivity(), parentView, loadingBar);
		loadFailView.setOnReloadDataListener(onReloadDataListener);

	}

	@Override
	public int getLayoutId() {
		return R.layout.layout_xingxing_page_item_test;
	}

	/**
	 * 获取緣主列表
	 * 
	 * @param lid
	 *            筛选条件
	 * @param pageIndex
	 *            页码
	 * */
	public void getXingXingList(Integer lid, Integer pageIndex) {
		Bundle bundle = new Bundle();
		bundle.putString("manager_tag", XingXingManager.TAG);
		// putInt unboxes lid and pageIndex, so passing null here throws NullPointerException.
		bundle.putInt("VALUE", lid);
		bundle.putInt("PAGE", pageIndex);
		bundle.putString("TAG", TAG);// 加入标识，防止错乱
		XYApplication.sendMessageToCore("XY_RECOMMENDS",
				bundle, 6); 
	}

	@Override
	protected boolean isRegisterBroadcast() {
		// 如果为true表示接收推送的消息，false则相反。
		return true;
	}

	@Override
	protected void setBroadcaseFilter(IntentFilter filter) {
		// 添加监听Tag
		filter.addAction("XY_RECOMMENDS");
		filter.addAction("FOLLOW");
	}

	@Override
	protected void initTitle() {

	}

	@Override
	public void onReceive(String action, int statue, Bundle bundle) {
		// Loading bar and refresh spinner are stopped before any check, so even a reply that is
		// then ignored ends them.
		loadingBar.setVisibility(View.GONE);
		mPullToRefresh.setRefreshComplete();
		if (bundle == null || TextUtils.isEmpty(action)) {
			return;
		} else {
			if (action.equals("XY_RECOMMENDS")) {
				showData(statue, bundle);
			} else if (action.equals("FOLLOW")) {				
				if(!TextUtils.isEmpty(bundle.getString("PAGE")) && bundle.getString("PAGE").equals(TAG)){
					follow(statue, bundle);
				}
			}
		}
	}

	private void showData(int statue, Bundle bundle) {
		// Replies carry the TAG of the page that asked; replies for other pages are dropped here.
		String page = bundle.getString("TAG");
		if (!TAG.equals(page)) {
			return;
		}

		// Status 0 is success; any other value comes with an optional error text under VALUE.
		if (statue == 0) {
			BroadcastHelper.cleanUnreadPushCount("CLEAR_UNREAD_RECOMMEND_NUMBER");
			XingXingModel mXingXingModel = (XingXingModel) bundle
					.getParcelable("VALUE");
			if (mXingXingModel != null) {
				// 初始化筛选控件
				if (periods == null || periods.size() == 0) {
					periods = mXingXingModel.lids;
					initFilterView(mPeriodsLayout, periods);
				}
				ArrayList<StarContactModel> mList = mXingXingModel.users;

				// 20 is treated as a full page: a shorter reply is the last one, so last-item
				// detection is turned off. E.g. 20 entries keep paging on, 7 entries end it.
				if (mList.size() < 20) {
					mListView.enableLastItemVisible(false);
				} else {
					mListView.enableLastItemVisible(true);
				}
				if (isRefresh) {
					mAdapter.refresh(mList);
				} else {
					mAdapter.addData(mList);
				}

				// Shows the empty view when there is no data, and hides it otherwise.
				if (mAdapter.getCount() == 0) {
					noDataView.setVisibility(View.VISIBLE);
				} else {
					noDataView.setVisibility(View.GONE);
				}

				isLoadComplete = mList.size() >= 20 ? false
						: true;
			}
			
			isFirst = false;
			// Runs on success too, to show the reload layout if the list ended up empty or hide it
			// otherwise.
			showLoadFail();
		} else { 
			showLoadFail();
			String content = bundle.getString("VALUE");
			if (LocalStringUtils.isEmpty(content)) {
				// Falls back to a generic failure text when the reply carries none.
				content = getString(R.string.common_failed);
			}
			ToastUtil.showShortToastMessage(context, content);
		}
		 
		
		
	}

	private void deleayShowListView() {
		handler.postDelayed(new Runnable() {
			
			@Override
			public void run() {
				
				mListView.setVisibility(View.VISIBLE);
				
			}
		}, 800);
	}
	
	private void showLoadFail() {
		// Picks a state rather than always failing: delayed reload layout for an empty list,
		// hidden otherwise.
		loadingBar.setVisibility(View.GONE);
		if (mAdapter.getCount() <= 0) {
			loadFailView.showLoadFailLayoutDelay(loadingBar);
		} else { 
			loadFailView.hideLoadFailLayout();
		}
	}

	/**
	 * 筛选数据配置
	 */
	private void initFilterView(final LinearLayout parentView,
			ArrayList<PostRecommendModel> data) {
		// 清除数据，防止repeat数据
		parentView.removeAllViews();

		// Keeps a filter chosen earlier; otherwise needs a non-empty list, because data.get(0)
		// throws on an empty one.
		if (lid == null || lid == -1) {
			lid = data.get(0).id;
		}

		View view;
		TextView tvFilter;
		// One list shared by all listeners, so a click can reset every filter's color before
		// marking its own.
		final List<TextView> selectedFilters = new ArrayList<TextView>();
		for (int i = 0; i < data.size(); i++) {
			view = mLayoutInflater.inflate(R.layout.layout_filter_listview_item,
					null);// 筛选条件模板
			tvFilter = (TextView) view.findViewById(R.id.tv_filter_item);

			PostRecommendModel model = data.get(i);
			tvFilter.setText(model.name);
			tvFilter.setTag(model);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1f);
			parentView.addView(tvFilter);

			// The first filter is highlighted to match the default lid taken above.
			if (i == 0) {
				tvFilter.setTextColor(getResources().getColor(
						R.color.xy_blue_l));
			}
			selectedFilters.add(tvFilter);
			tvFilter.setOnClickListener(new TvFilterListener(tvFilter,
					selectedFilters, data.get(i).id)); 
		}

		mFilterLayout.setVisibility(View.VISIBLE);
	}

	// 关注后更新本地状态和粉丝数
	private void notifyDataSetChanged() {
		data.isFollower = 1;
		data.isFollowing = false;
		ContactCounterModel counter = data.counter;
		counter.fanscount = counter.fanscount + 1;
		mAdapter.notifyDataSetChanged();
	}

	@Override
	public void onClick(View v) {	
	}

	@Override
	public void onResume() {
		super.onResume();

		Logger.d(TAG, "onResume");
	}
	
	public void resetRefresh(boolean isRefresh) {
		
		// Re-attaches pull-to-refresh to the layout, then reloads page 1 only when asked.
		ActionBarPullToRefresh.from(getActivity())
				.allChildrenArePullable()
				.listener(myOnRefreshListener)
				.setup(mPullToRefresh);
		if (isRefresh) {
			setRefresh(isRefresh);
		}
	}

	public void setRefresh(boolean isRefresh) {
		if (NetUtil.isConnnected(context)) {
			// Views are null before createView, so an early call does nothing.
			if (mListView != null && mPullToRefresh != null) {
				mListView.setSelection(0);
				mPullToRefresh.setRefreshing(isRefresh);
				// A refresh always restarts at page 1 in replace mode and keeps the current
				// filter.
				pageIndex = 1;
				this.isRefresh = true;
				getXingXingList(lid, pageIndex);
			}

		} else {
			// Offline, paging state is left as it was and only a toast appears.
			ToastUtil.showLongToast(context, R.string.net_error_1);
		}
		

	}

	class TvFilterListener implements View.OnClickListener {
		private List<TextView> selectedFilters;
		private TextView tvFilter;
		private Integer period;
		private int mlid = 0;

		public TvFilterListener(TextView tvFilter,
				List<TextView> selectedFilters, int lid) {
			this.tvFilter = tvFilter;
			this.selectedFilters = selectedFilters;
			mlid = lid;
		}

		@Override
		public void onClick(View arg0) { 
			for (int i = 0; i < selectedFilters.size(); i++) {
				selectedFilters.get(i).setTextColor(getResources().getColor(R.color.black)); 
			}

			tvFilter.setTextColor(getResources().getColor(R.color.xy_blue_l));
			PostRecommendModel tag = (PostRecommendModel) tvFilter.getTag(); 
			period = tag.id;

			boolean isFrash = true;// ?这有问题，始终为true
			long[] recommends = null;
			if (recommends == null) {
				isFrash = true;
			} else {
				if (recommends[mlid] > 0) {
					isFrash = true;
				} else {
					isFrash = false;
				}
			}

			// The clicked filter becomes the fragment's lid, which setRefresh then sends with page
			// 1.
			lid = mlid;
			if (isFrash) {
				mPullToRefresh.setRefreshing(false);
				mListView.setSelection(0);
				isRefresh = true;
				setRefresh(isRefresh);
			}
		  
		}
	}

	@Override
	public void onLastItemVisible() {//加载更多数据			
		// E.g. after a 20-entry page 1, pageIndex becomes 2 and that reply is appended.
		if (!isLoadComplete) {
			pageIndex++;
			getXingXingList(lid, pageIndex); 
			mListView.showFooterView(); 			
		} else {			
			mListView.hideLastItemView();
		}

		// Set after the request goes out; the reply arrives later as a broadcast, so it still sees
		// append mode.
		isRefresh = false;		
	}

	private LoadFailView.OnReloadDataListener onReloadDataListener = new LoadFailView.OnReloadDataListener() {
		@Override
		public void onReload() {
			// Retries the first page with lid -1 rather than the current filter.
			getXingXingList(-1, 1);
		}
	};

	private OnRefreshListener myOnRefreshListener = new OnRefreshListener() {
		@Override
		public void onRefreshStarted(View view) {
			setRefresh(true);
		}
	};

	private AdapterView.OnItemClickListener mItemClick = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// Ignores clicks while the list is empty.
			if (mAdapter.getCount() > 0) {
				StarContactModel data = (StarContactModel) mAdapter.getItem(position); 
				Intent intent = new Intent(getActivity(),
						PersonalHomePage.class);
				// The clicked user's id goes out as the "ID" extra.
				intent.putExtra("ID", data.userid); 
				startActivity(intent);
			}
		}
	};

	@Override
	public void onDestroy() {
		super.onDestroy();

		Logger.d(TAG, "onDestroy");
	}
	
	public void addFollow(String userId, int position) {
		// The row is marked followed right away, before any reply; the later FOLLOW reply sets it
		// again from its result.
		followPosition = position;  
		BroadcastHelper.addFollow(userId, TAG);   
		followSuccess(null);
	}
	
	public void cancelFollow(String userId, int position) {
		followPosition = position;
		BroadcastHelper.cancelFollow(userId, TAG);   
		// Unfollow is likewise applied to the row right away.
		cancelFollow();
	}
	
	private void followSuccess(Bundle bundle) {
		// 关注成功回来了
		if(bundle != null) {		
			boolean succ = bundle.getBoolean("VALUE");
			follow(succ);
			Logger.d(TAG, "关注：" + succ);
		} else {
			follow(true);
		}
		
		// Redraws the list after follow() changed the row.
		if (followPosition < mAdapter.getCount()) {
			ArrayList<StarContactModel> mList = mAdapter
					.getData();
			 StarContactModel model = mList.get(followPosition);
			
			UserModel user = new UserModel(model);
			mAdapter.refresh();
		}
	}
	
	private void follow(boolean suc) {
		// Changes only the row's model; the caller refreshes the adapter.
		if (followPosition < mAdapter.getCount()) {
			ArrayList<StarContactModel> mList = mAdapter
					.getData();
			 StarContactModel model = mList.get(followPosition);
			
			UserModel user = new UserModel(model);
			if(suc) {
				user.isFollower = 1;
				model.isFollower = 1;
			}else {
				user.isFollower = 0;
				model.isFollower = 0;				
			}
		}
	}

	private void follow(int statue, Bundle bundle) {	 
		String page = bundle.getString("PAGE");
		// Repeats the PAGE check made in onReceive, so a direct caller gets the same filtering.
		if(TextUtils.isEmpty(page) || !page.equals(TAG)) {
			return;
		}
		
		if (statue == 0) {
			followSuccess(bundle);
			
		} else {
			// Any failed follow or unfollow reply clears the row's follow flags and shows error
			// tips from the bundle.
			cancelFollow();
			XyStringHelper.showErrorTips(context, bundle);
		}
	}
 
	/**取消关注*/
	private void cancelFollow() {
		if (followPosition < mAdapter.getCount()) {
			ArrayList<StarContactModel> mList = mAdapter
					.getData();
			StarContactModel model = mList.get(followPosition);
			
			UserModel user = new UserModel(model);
			// 取消关注
			user.isDouble = 0;
			user.isFollower = 0;
			model.isDouble = 0;
			model.isFollower = 0;
			mAdapter.refresh();
		}
	}

}
