/*
 * Shows a paged list of newly joined star users, filtered by trade and gender. Data is requested
 * by sending "NEW_JOIN_ACTION" messages through XYApplication.sendMessageToCore, and results come
 * back in onReceive. The pull gesture, setRefresh, the trade chips and the gender dialog set
 * pageIndex to 1 and isRefresh to true, so the reply replaces the list. onLastItemVisible instead
 * increments pageIndex and clears isRefresh, so the reply is appended. Tapping a follow button
 * updates the item locally and sends "FOLLOW"; on back, the result intent carries clearNewJoin.
 */
package com.mivator.activitys;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivator.activitys.dialog.LoadFailView;
import com.mivator.adapter.NewJoinListViewAdapter;
import com.mivator.application.XYApplication;
import com.mivator.main.R;
import com.mivator.service.cache.model.ContactCounterModel;
import com.mivator.service.cache.model.IdValueModel;
import com.mivator.service.cache.model.NewJoinDataModel;
import com.mivator.service.cache.model.StarContactModel;
import com.mivator.service.manager.ContactManager;
import com.mivator.service.manager.DiscoveryManager;
import com.mivator.service.util.LocalStringUtils;
import com.mivator.service.util.Logger;
import com.mivator.service.util.NetUtil;
import com.mivator.service.util.XyDateUtil;
import com.common.utils.ToastUtil;
import com.mivator.utils.BroadcastHelper;
import com.mivator.utils.UserCacheUtil;
import com.mivator.widget.LastItemVisibleListView;
import com.mivator.widget.OnLastItemVisibleListener;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import uk.co.senab.actionbarpulltorefresh.library.ActionBarPullToRefresh;
import uk.co.senab.actionbarpulltorefresh.library.PullToRefreshLayout;
import uk.co.senab.actionbarpulltorefresh.library.listeners.OnRefreshListener;

/**
 * 新人明星列表
 *
 */
public class NewJoinStarActivity extends BaseActivity implements View.OnClickListener, OnLastItemVisibleListener {

	/**
	 * Also sent as the "PAGE" value of the FOLLOW request in follow.
	 */
	public static final String TAG = NewJoinStarActivity.class.getSimpleName();

	private PullToRefreshLayout mPullListView;

	private LayoutInflater mInflater;

	private NewJoinListViewAdapter mAdapter;

	/**
	 * tradeId and gender start at -1 and are sent unchanged as VALUE and VALUE_1; the gender
	 * dialog's "all" button sets gender back to -1.
	 */
	private Integer tradeId = -1;
	private Integer gender = -1;
	/**
	 * Page numbers start at 1; every refresh path resets to 1 and onLastItemVisible advances it.
	 */
	private Integer pageIndex = 1;

	private LinearLayout mOrderLayout;
	private HorizontalScrollView filterLayout;
	private LastItemVisibleListView mListView;
	private AlertDialog genderSelectDialog;

	private LinearLayout loadingBar;
	private LoadFailView loadFailView;
	private LinearLayout noDataView;

	/**
	 * Read by onReceive to choose between mAdapter.refresh (replace) and mAdapter.addData
	 * (append).
	 */
	private boolean isRefresh = true;

	/**
	 * Once set, later refresh replies do not rebuild the trade chips, so the chip the user picked
	 * stays highlighted.
	 */
	private boolean hasShownFilter = false;
	/**
	 * Becomes true when a page returns fewer than 20 users, which stops onLastItemVisible from
	 * requesting more pages.
	 */
	private boolean isLoadComplete = false;
	/**
	 * Set after any successful list reply and returned to the caller by processBackEvent.
	 */
	private boolean clearNewJoin = false;

	// item whose follow button was tapped last
	private StarContactModel data;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_recommend_star;
	}

	@Override
	protected boolean isShowRightImage() {
		return true;
	}

	@Override
	protected void onActionBarRightClick() {
		// The dialog is built in init, so this relies on init having run first.
		genderSelectDialog.show();
	}

	@Override
	protected boolean isRegisterBroadcast() {
		return true;
	}

	@Override
	protected void setBroadcaseFilter(IntentFilter filter) {
		// These are the two actions this screen sends to the core; their replies arrive in
		// onReceive.
		filter.addAction("NEW_JOIN_ACTION");
		filter.addAction("FOLLOW");
	}

	@Override
	protected void findViewById() {
		mPullListView = (PullToRefreshLayout) findViewById(R.id.new_join_listview_id);
		mOrderLayout = (LinearLayout) findViewById(R.id.new_join_order_list);
		filterLayout = (HorizontalScrollView) findViewById(R.id.new_join_filter_layout);
		noDataView = (LinearLayout) findViewById(R.id.nodata_id);
		mListView = (LastItemVisibleListView) findViewById(R.id.ptr_listview);
		loadingBar = (LinearLayout) findViewById(R.id.loading_data_tips);
		// The fail view works on loadingBar, swapping it for a reload layout when showLoadFail is
		// called.
		loadFailView = new LoadFailView(this, loadingBar);
		loadFailView.setOnReloadDataListener(onReloadDataListener);
	}

	@SuppressLint("ResourceAsColor")
	@Override
	protected void init() {
		setActionBarTitleId(R.string.new_join);
		this.initGenderSelectDialog();

		mInflater = LayoutInflater.from(context);
		mAdapter = new NewJoinListViewAdapter(context);
		mListView.setAdapter(mAdapter);
		mListView.setOnItemClickListener(mItemClick);
		mListView.setOnLastItemVisibleListener(this);

		// Both stay hidden until the first successful reply shows them from the delayed runnable
		// in onReceive.
		mListView.setVisibility(View.GONE);
		filterLayout.setVisibility(View.GONE);

		// A pull on any child view triggers myOnRefreshListener.
		ActionBarPullToRefresh.from(this).allChildrenArePullable().listener(myOnRefreshListener).setup(mPullListView);

		// First request: all trades, all genders, page 1, with isRefresh already true so the reply
		// replaces the adapter content.
		getNewJoin(tradeId, gender, pageIndex, false);
	}

	private OnRefreshListener myOnRefreshListener = new OnRefreshListener() {

		@Override
		public void onRefreshStarted(View view) {
			// When offline, no request is sent, so no reply will ever call setRefreshComplete; the
			// delayed runnable dismisses the spinner after 1000 ms instead.
			if (NetUtil.isConnnected(NewJoinStarActivity.this)) {
				pageIndex = 1;
				setRefresh();
				isRefresh = true;
			} else {
				ToastUtil.showLongToast(NewJoinStarActivity.this, R.string.net_error_1);
				// Creates a Handler only if the inherited handler field is still null.
				if (handler == null) {
					handler = new Handler();
				}
				handler.postDelayed(new Runnable() {

					@Override
					public void run() {
						mPullListView.setRefreshComplete();
					}
				}, 1000);
			}
		}
	};

	private View.OnClickListener onDialogClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			genderSelectDialog.dismiss();
			// Gender codes sent as VALUE_1 are -1 for all, 1 for male and 0 for female; the cancel
			// button (profile_pop_id_5) falls to default and only dismisses the dialog.
			switch (v.getId()) {
				case R.id.profile_pop_id_1:
					// 全部
					gender = -1;
					String rightTxt = getResources().getString(R.string.filter);
					// The right action bar text shows the chosen gender, e.g. the filter label
					// followed by the male label in parentheses.
					mActionBarRightTxtView.setText(rightTxt);
					setRefresh();
					break;
				case R.id.profile_pop_id_2:
					// 男
					gender = 1;
					rightTxt = getResources().getString(R.string.filter) + "(" + getResources().getString(R.string.popup_man) + ")";
					mActionBarRightTxtView.setText(rightTxt);
					setRefresh();
					break;
				case R.id.profile_pop_id_3:
					// 女
					gender = 0;
					rightTxt = getResources().getString(R.string.filter) + "(" + getResources().getString(R.string.popup_girl) + ")";
					mActionBarRightTxtView.setText(rightTxt);
					setRefresh();
					break;
				default:
					break;
			}
		}
	};

	private LoadFailView.OnReloadDataListener onReloadDataListener = new LoadFailView.OnReloadDataListener() {
		@Override
		public void onReload() {
			try {
				// Retries with the current pageIndex and isRefresh, so a failed page 3 is
				// requested again as page 3.
				if (NetUtil.isConnnected(context)) {
					getNewJoin(tradeId, gender, pageIndex, false);
				} else {
					showLoadFail();
				}
			} catch (Exception e) {
				Logger.e(TAG, "onReloadDataListener", e);
			}
		}
	};

	/**
	 * The core routes this by manager_tag to DiscoveryManager; VALUE is the trade, VALUE_1 the
	 * gender and PAGE the page number.
	 */
	private void getNewJoin(Integer tradeId, Integer gender, Integer pageIndex, boolean isShowDialog) {
		Bundle bundle = new Bundle();
		bundle.putString("manager_tag", DiscoveryManager.TAG);
		bundle.putInt("VALUE", tradeId);
		bundle.putInt("VALUE_1", gender);
		bundle.putInt("PAGE", pageIndex);
		XYApplication.sendMessageToCore("NEW_JOIN_ACTION", bundle);
	}

	private void initGenderSelectDialog() {
		final AlertDialog.Builder builder = new AlertDialog.Builder(context);
		// Reuses the profile popup layout: buttons 1, 2, 3 and 5 become All, Male, Female and
		// Cancel, and its own title is hidden in favour of the dialog title.
		View genderSelectView = LayoutInflater.from(context).inflate(R.layout.listview_item_personal_profile_pop, null);
		TextView title = (TextView) genderSelectView.findViewById(R.id.profile_pop_title);

		Button btAll = (Button) genderSelectView.findViewById(R.id.profile_pop_id_1);
		Button btMale = (Button) genderSelectView.findViewById(R.id.profile_pop_id_2);
		Button btFemale = (Button) genderSelectView.findViewById(R.id.profile_pop_id_3);
		Button btCancel = (Button) genderSelectView.findViewById(R.id.profile_pop_id_5);

		btAll.setText(R.string.popup_gender_select_all);
		btMale.setText(R.string.popup_gender_select_male);
		btFemale.setText(R.string.popup_gender_select_female);
		btCancel.setText(R.string.popup_gender_select_cancel);

		btAll.setTextColor(getResources().getColor(R.color.xy_blue_l));
		btMale.setTextColor(getResources().getColor(R.color.xy_blue_l));
		btFemale.setTextColor(getResources().getColor(R.color.xy_blue_l));
		btCancel.setTextColor(getResources().getColor(R.color.xy_blue_l));

		btAll.setOnClickListener(onDialogClickListener);
		btMale.setOnClickListener(onDialogClickListener);
		btFemale.setOnClickListener(onDialogClickListener);
		btCancel.setOnClickListener(onDialogClickListener);

		title.setVisibility(View.GONE);
		btAll.setVisibility(View.VISIBLE);
		btMale.setVisibility(View.VISIBLE);
		btFemale.setVisibility(View.VISIBLE);
		btCancel.setVisibility(View.VISIBLE);

		builder.setTitle(R.string.filter);
		builder.setView(genderSelectView);
		genderSelectDialog = builder.create();
		// The dialog is created once here and shown again on each right action bar tap.
		genderSelectDialog.setCanceledOnTouchOutside(true);
	}

	/**
	 * Reloads page 1 with the current filters in replace mode while showing the spinner; offline it
	 * only shows a toast and changes nothing.
	 */
	private void setRefresh() {
		if(NetUtil.isConnnected(this)) {
			pageIndex = 1;
			isRefresh = true;
			mListView.setSelection(0);
			mPullListView.setRefreshing(true);
			getNewJoin(tradeId, gender, pageIndex, false);
		} else {
			ToastUtil.showLongToast(this, R.string.net_error_1);
		}

	}

	private void showLoadFail() {
		// The fail layout appears only while the list is empty, so a failed later page leaves the
		// loaded items on screen.
		if (mAdapter.getCount() <= 0) {
			loadFailView.showLoadFailLayoutDelay(loadingBar);
		}
	}

	@Override
	public void onReceive(String action, int status, Bundle data) {
		// Every reply, successful or not, hides the loading bar.
		loadingBar.setVisibility(View.GONE);
		data.getString("PAGE");
		// A status of 0 means success; any other status takes the error path, which shows the
		// message from VALUE.
		if (status == 0) {
			if (action.equals("NEW_JOIN_ACTION")) {
				clearNewJoin = true;
				NewJoinDataModel model = (NewJoinDataModel) data.getParcelable("VALUE");
				ArrayList<StarContactModel> result = model.users;
				ArrayList<IdValueModel> trades = model.trades;
				// On a refresh reply, the trade chips are built on the first refresh only, and
				// then the list is replaced and scrolled to the top.
				if (isRefresh) {
					if (!hasShownFilter) {
						badgeFilter(trades);
						hasShownFilter = true;
					}
					mAdapter.refresh(result);
					mListView.setSelection(0);
				} else {
					mAdapter.addData(result);
				}

				if (mAdapter.getCount() == 0) {
					noDataView.setVisibility(View.VISIBLE);
				} else {
					noDataView.setVisibility(View.GONE);
				}

				// A page of 20 users means more may exist; for example, a reply with 7 users marks
				// the list complete, so scrolling to the end fetches nothing more.
				isLoadComplete = (result.size() >= 20) ? false : true;

				// Tells other screens that the unread new-join count can be cleared.
				BroadcastHelper.sendNativeBroadcast("CLEAR_UNREAD_NEW_JOIN_NUMBER", status);

			} else if (action.equals("FOLLOW")) {
			}

			// Reveals the list and filter row 50 ms after a successful reply; this applies to
			// FOLLOW replies as well.
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					filterLayout.setVisibility(View.VISIBLE);
					mListView.setVisibility(View.VISIBLE);
				}
			}, 50);
		} else {
			showLoadFail();
			// Falls back to the generic failure string when the core sends no message.
			String error = data.getString("VALUE");
			if (LocalStringUtils.isEmpty(error)) {
				error = this.getString(R.string.common_failed);
			}
			ToastUtil.showShortToastMessage(this, error);
		}
		// Stops the pull spinner for both success and failure.
		mPullListView.setRefreshComplete();
	}

	private void badgeFilter(ArrayList<IdValueModel> trades) {
		initFilterView(mOrderLayout, trades);
		filterLayout.setVisibility(View.VISIBLE);
	}

	private void initFilterView(LinearLayout parentView, ArrayList<IdValueModel> trades) {
		// Removes the chips from a previous build; selectedFilters is shared by this build's click
		// listeners so they can recolour every chip.
		parentView.removeAllViews();
		final List<TextView> selectedFilters = new ArrayList<TextView>();

		for (int i = 0; i < trades.size(); i++) {
			View itemView = mInflater.inflate(R.layout.layout_filter_listview_item, null);
			final TextView tvFilter = (TextView) itemView.findViewById(R.id.tv_filter_item);
			final IdValueModel model = trades.get(i);
			tvFilter.setText(model.name);
			tvFilter.setTag(model);
			parentView.addView(tvFilter);
			// The first chip starts out highlighted.
			if (i == 0) {
				tvFilter.setTextColor(getResources().getColor(R.color.xy_blue_l));
			}
			selectedFilters.add(tvFilter);

			tvFilter.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Every chip is greyed and then the tapped one is made blue, so only one chip
					// is highlighted at a time.
					for (int i = 0; i < selectedFilters.size(); i++) {
						selectedFilters.get(i).setTextColor(getResources().getColor(R.color.xy_gray_m));
					}
					tvFilter.setTextColor(getResources().getColor(R.color.xy_blue_l));
					// The tap stores tradeId, resets the scroll and reloads the list from page 1.
					tradeId = model.id;
					mListView.setSelection(0);
					mPullListView.setRefreshing(false);
					setRefresh();
				}
			});
		}
	}

	private AdapterView.OnItemClickListener mItemClick = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// Guards against clicks while the adapter holds no data.
			if (mAdapter.getData() != null && mAdapter.getData().size() > 0) {
				StarContactModel data = (StarContactModel) mAdapter.getItem(position);

				Intent intent = new Intent(NewJoinStarActivity.this, PersonalHomePage.class);
				intent.putExtra("ID", data.userid);
				startActivity(intent);
			}
		}
	};

	private void notifyDataSetChanged() {
		// Changes the tapped item in place and adds one to its fan count before the server
		// answers; data must already be set by onClick.
		this.data.isFollower = 1;
		this.data.isFollowing = false;
		ContactCounterModel model = this.data.counter;
		model.fanscount = model.fanscount + 1;
		mAdapter.notifyDataSetChanged();
	}

	@Override
	public void onClick(View v) {
		// The follow button's tag is cast to StarContactModel, which identifies the item to
		// follow.
		if (v.getId() == R.id.follow_btn_layout) {
			// Without a login token, the login screen opens and no follow request is sent.
			if (TextUtils.isEmpty(UserCacheUtil.getToken())) {
				startActivity(new Intent(this, LoginActivity.class));
				return;
			}

			StarContactModel model = (StarContactModel) v.getTag();
			data = model;
			data.isFollowing = true;
			notifyDataSetChanged();
			follow(model.userid);
		}
	}

	private void follow(String userId) {
		Bundle bundle = new Bundle();
		bundle.putString("manager_tag", ContactManager.TAG);
		bundle.putString("PAGE", NewJoinStarActivity.TAG);
		bundle.putString("ID", userId);
		XYApplication.sendMessageToCore("FOLLOW", bundle);
	}

	@Override
	protected void onActionBarLeftClick() {
		processBackEvent();
	}

	private void processBackEvent() {
		Bundle extras = new Bundle();
		// Result code 1 with VALUE set to clearNewJoin lets the caller know whether a list reply
		// succeeded.
		extras.putBoolean("VALUE", clearNewJoin);
		Intent mIntent = new Intent();
		mIntent.putExtras(extras);
		NewJoinStarActivity.this.setResult(1, mIntent);
		finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Sets the result before the default back handling finishes the activity; super.onKeyDown
		// still runs afterwards.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			processBackEvent();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Logs the resume time to the debug log.
		String date = XyDateUtil.getFormatTime(new Date(), "yyyy-MM-dd HH:mm:ss:sss");
		Logger.d(TAG, "onResume date:" + date);
	}

	@Override
	public void onLastItemVisible() {
		// With isRefresh false, the next reply is appended; for example, after page 1 returns 20
		// users, reaching the end requests page 2.
		if (!isLoadComplete) {
			pageIndex++;
			getNewJoin(tradeId, gender, pageIndex, false);
		}
		isRefresh = false;
	}
}
