/*
 * Searches cooperation entries by keyword and lists them with sorting, an area filter and paging.
 * The search button reads "取消" while the input is empty and then closes the screen; otherwise it
 * reads "搜索" and starts a search. Each search sends COOPERATION_ACTION with the keyword, area
 * code, sort order and page to the core through searchCooperators. onReceive handles the reply and
 * uses isRefresh to decide whether to replace the list or append to it. Sorting, area clicks and
 * pull-to-refresh all restart at page 1 with the stored keyword, area and order. Scrolling to the
 * last item fetches the next page as long as the previous reply held at least 20 entries.
 */
package com.mivator.activitys;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.mivator.activitys.dialog.LoadFailView;
import com.mivator.activitys.dialog.XyProgressBar;
import com.mivator.adapter.CooperationSearchAdapter;
import com.mivator.application.XYApplication;
import com.mivator.main.R;
import com.mivator.service.cache.model.CodeValueModel;
import com.mivator.service.cache.model.ServicesResultModel;
import com.mivator.service.cache.model.WarrantyModel;
import com.mivator.service.manager.DiscoveryManager;
import com.mivator.service.util.LocalStringUtils;
import com.mivator.service.util.Logger;
import com.mivator.service.util.NetUtil;
import com.common.utils.ToastUtil;
import com.common.utils.KeyboardUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 合作发现搜索
 */
public class CooperationSearchActivity extends BaseActivity implements View.OnClickListener,
		PullToRefreshBase.OnRefreshListener<ListView>, PullToRefreshBase.OnLastItemVisibleListener {
	/**
	 * This tag is also sent with each request, so onReceive can ignore replies meant for other
	 * screens.
	 */
	protected static final String TAG = "CooperationSearchActivity";
	/** 筛选成交 */
	private static final String FILTER_VOB = "vob";
	/** 筛选价格升序 */
	private static final String FILTER_PRICE_ASC = "price_asc";
	/** 筛选价格降序 */
	private static final String FILTER_PRICE_DESC = "price_desc";
	/** 输入筛选 */
	private EditText etKeyword;
	/** 取消,搜索 */
	private TextView btSearch;

	/**
	 * The inner list view of the pull-to-refresh widget, which receives both the header row and
	 * the adapter.
	 */
	private ListView mListView;
	/** Pull快刷listview */
	private PullToRefreshListView mPullListview;

	/** 成交量 */
	private RadioButton mVobRb;
	/** 价格 */
	private RadioButton mPriceRb;
	/**
	 * A progress dialog shown for each request and dismissed on any reply.
	 */
	private XyProgressBar xyLoadingBar;

	/** 是刷新还是加载更多 **/
	private boolean isRefresh = true;
	/** 地区id **/
	private String attri = "0";
	/**
	 * The page number starts at 1. Every new search, sort, area choice and pull-to-refresh sets it
	 * back to 1, and onLastItemVisible adds one per extra page.
	 */
	private int pageIndex = 1;
	/**
	 * Once the user picks an area, later refresh replies stop rebuilding the area row. reset
	 * clears this flag for a new keyword.
	 */
	private boolean hasShownFilter = false;

	/**
	 * Holds the last submitted keyword, which paging, sorting and refresh reuse. It stays null
	 * until the first search.
	 */
	private String keyword;
	private View headView;
	private LinearLayout mAreaList;
	private LayoutInflater mInflater;
	private ImageView divider;
	/**
	 * Decides which price order the next price click sends. It flips after each click, and reset
	 * does not touch it.
	 */
	private boolean isPriceAsc = true;
	/**
	 * An empty string means no sort order is requested.
	 */
	private String order = "";
	/**
	 * True while the trimmed input is empty. The search action then closes the screen instead of
	 * searching.
	 */
	private boolean isFinish = true;
	/**
	 * True only when the last reply held 20 or more entries.
	 */
	private boolean allowLoadMore = true;
	private CooperationSearchAdapter mAdapter;
	private LinearLayout noDataView;
	private LinearLayout loadingBar;
	private LoadFailView loadFailView;

	/** listView item 的点击事件 */
	private AdapterView.OnItemClickListener mItemClick = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// The parent's adapter takes the header row into account, so position can be passed to
			// it as is.
			WarrantyModel data = (WarrantyModel) parent.getAdapter().getItem(position);

			// The detail screen reads the entry back from the "VALUE" extra.
			Intent intent = new Intent(CooperationSearchActivity.this, CooperationDetailActivity.class);
			Bundle bundle = new Bundle();
			bundle.putParcelable("VALUE", data);
			intent.putExtras(bundle);
			startActivity(intent);
		}
	};

	@SuppressLint("ResourceAsColor")
	@Override
	protected void findViewById() {
		mPullListview = (PullToRefreshListView) findViewById(R.id.cooperater_search_result_listview_id);
		mListView = mPullListview.getRefreshableView();
		loadingBar = (LinearLayout) findViewById(R.id.loading_data_tips);
		// The loading view stays hidden until a search starts.
		loadingBar.setVisibility(View.GONE);
		loadFailView = new LoadFailView(this, loadingBar);
		loadFailView.setOnReloadDataListener(onReloadDataListener);
		mPullListview.setOnItemClickListener(mItemClick);
		// Only pulling from the top is enabled. Further pages come from the last-item listener
		// instead.
		mPullListview.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		mPullListview.setOnItemClickListener(mItemClick);
		mPullListview.setOnRefreshListener(this);
		mPullListview.setOnLastItemVisibleListener(this);
		mPullListview.setLoadMoreVisibility(false);
		mPullListview.setLoadMoreBackgroundColor(getResources().getColor(R.color.white));
		mPullListview.setRefreshBackgroundColor(R.color.heder_color_bg);
		mPullListview.setRefreshInnerBackgroundColor(R.color.heder_color_bg_for_xiaomi);

		mAreaList = (LinearLayout) findViewById(R.id.ll_attri_list);
		divider = (ImageView) findViewById(R.id.divider_line);
	}

	/** 错误响应 */
	private LoadFailView.OnReloadDataListener onReloadDataListener = new LoadFailView.OnReloadDataListener() {

		// With a connection, the next request is set to page 1 in replace mode. Without one, the
		// load-fail layout is shown again.
		@Override
		public void onReload() {
			try {
				if (NetUtil.isConnnected(context)) {
					isRefresh = true;
					pageIndex = 1;
				} else {
					showLoadFail();
				}

			} catch (Exception e) {
				Logger.e(TAG, "onReloadDataListener", e);
			}
		}
	};

	@Override
	protected int getLayoutId() {
		return R.layout.activity_cooperation_search;

	}

	@Override
	protected void initTitle() {
		// The custom action bar view replaces the normal title. That is why the input and the
		// button are looked up only after setCustomView.
		ActionBar bar = getActionBar();
		bar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		bar.setCustomView(R.layout.activity_cooperation_search_actionbar);
		bar.setDisplayShowHomeEnabled(false);
		bar.setDisplayHomeAsUpEnabled(false);

		etKeyword = (EditText) findViewById(R.id.co_actionbar_input_id);
		btSearch = (TextView) findViewById(R.id.co_actionbar_search_button_id);

		etKeyword.setOnClickListener(this);
		btSearch.setOnClickListener(this);
		etKeyword.addTextChangedListener(watcher);
		etKeyword.requestFocus();
		etKeyword.setOnEditorActionListener(onEditorActionListener);
	}

	/** 软键盘搜索事件 */
	private TextView.OnEditorActionListener onEditorActionListener = new TextView.OnEditorActionListener() {

		@Override
		public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
			// The keyboard's done key runs the same path as the search button. Returning false
			// lets the editor handle the action as well.
			if (actionId == EditorInfo.IME_ACTION_DONE) {
				executeSearch();
			}
			return false;
		}
	};

	private TextWatcher watcher = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			// The input is trimmed first, so input made only of spaces counts as empty and the
			// button stays "取消".
			String keyWord = etKeyword.getText().toString().trim();
			if (TextUtils.isEmpty(keyWord)) {
				isFinish = true;
				btSearch.setText("取消");
			} else {
				isFinish = false;
				btSearch.setText("搜索");
			}
		}
	};

	@Override
	protected void init() {
		mInflater = LayoutInflater.from(this);
		xyLoadingBar = new XyProgressBar(context);
		// The sort header is added before setAdapter. On older Android versions, adding a header
		// after the adapter is set throws.
		headView = mInflater.inflate(R.layout.layout_checkbox_cooperation, null);

		mListView.addHeaderView(headView);
		mAdapter = new CooperationSearchAdapter(this);
		mListView.setAdapter(mAdapter);

		mVobRb = (RadioButton) headView.findViewById(R.id.rb_volumn_of_business);
		mPriceRb = (RadioButton) headView.findViewById(R.id.rb_price);

		mVobRb.setOnClickListener(this);
		mPriceRb.setOnClickListener(this);
		noDataView = (LinearLayout) findViewById(R.id.nodata_id);
		etKeyword.requestFocus();
	}

	/** 显示联网失败界面 */
	private void showLoadFail() {
		// The fail layout is shown only when there are no results yet, so a failed later page
		// keeps the earlier results on screen.
		if (mAdapter.getCount() <= 0) {
			loadFailView.showLoadFailLayoutDelay(loadingBar);
			// Pulling is disabled while the fail layout is showing.
			mPullListview.setMode(PullToRefreshBase.Mode.DISABLED);
		}
	}

	@Override
	protected boolean isRegisterBroadcast() {
		return true;
	}

	@Override
	protected void setBroadcaseFilter(IntentFilter filter) {
		filter.addAction("COOPERATION_ACTION");
	}

	@Override
	public void onReceive(String action, int type, Bundle bundle) {

		// The dialog is dismissed before the tag check, so even replies meant for other screens
		// close it.
		cancelLoadingDialog();

		if (type == 0) {

			if (action.equals("COOPERATION_ACTION")) {

				// A non-empty tag that differs from this screen's TAG means the reply belongs to
				// another screen. A missing tag is accepted.
				String tag = bundle.getString("TAG");
				// 如果tag不为空，说明是sendMessageToCore（）传递过来的 TAG，标识的是那个界面需要更新此数据
				if (!TextUtils.isEmpty(tag)) {
					if (!tag.equals(TAG)) {
						// 判断当前Tag值，如果不相等就不执行下面的代码了
						Logger.d(TAG, "tag is not my tag go out,TAG:" + tag);
						return;
					}
				}
				loadingBar.setVisibility(View.GONE);
				mPullListview.onRefreshComplete();
				ServicesResultModel services = bundle.getParcelable("VALUE");

				ArrayList<WarrantyModel> searchResult = services.services;

				// For example, 20 results allow another page, while 15 results or a null list stop
				// paging.
				allowLoadMore = searchResult != null && searchResult.size() >= 20;

				// In refresh mode the list is replaced; otherwise the new page is appended to the
				// current rows.
				if (isRefresh) {
					if (searchResult == null || searchResult.size() == 0) {
						// An empty first page shows the no-data view and hides the list.
						noDataView.setVisibility(View.VISIBLE);
						mPullListview.setVisibility(View.GONE);
					} else {
						noDataView.setVisibility(View.GONE);
						mPullListview.setVisibility(View.VISIBLE);
						mAdapter.refresh(services.services);
						if (headView.getVisibility() == View.GONE) {
							headView.setVisibility(View.VISIBLE);
						}
					}

					// The area row is rebuilt from this reply's atts on every refresh until an
					// area has been chosen.
					if (!hasShownFilter) {
						badgeFilter(services.atts);
					}
				} else {
					mAdapter.addData(services.services);
				}
			}
		} else {
			mPullListview.onRefreshComplete();
			String content = bundle.getString("VALUE");
			if (LocalStringUtils.isEmpty(content)) {
				getString(R.string.common_failed);
			}
			ToastUtil.showShortToast(this, R.string.common_failed);

		}
	}

	/**
	 * One text view is added per area, and the first is highlighted. A click recolours all of
	 * them, highlights the chosen one and searches from page 1 with that area code.
	 */
	private void badgeFilter(final ArrayList<CodeValueModel> data) {
		// Old area views are removed so that a rebuild does not duplicate them.
		mAreaList.removeAllViews();
		// Keeps every area view so a click can reset all of their colours before highlighting one.
		final List<TextView> selectedFilters = new ArrayList<TextView>();
		for (int i = 0; i < data.size(); i++) {
			final View view = (View) mInflater.inflate(R.layout.layout_filter_listview_item, null);
			final TextView tvFilter = (TextView) view.findViewById(R.id.tv_filter_item);
			final CodeValueModel model = data.get(i);
			tvFilter.setText(model.name);
			tvFilter.setTag(model);
			mAreaList.addView(tvFilter);
			if (i == 0) {
				// The first area is only coloured as selected; no search is sent for it here.
				tvFilter.setTextColor(getResources().getColor(R.color.xy_blue));
			}
			selectedFilters.add(tvFilter);

			tvFilter.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					for (int i = 0; i < selectedFilters.size(); i++) {
						selectedFilters.get(i).setTextColor(getResources().getColor(R.color.xy_gray_m));
					}
					tvFilter.setTextColor(getResources().getColor(R.color.xy_blue));
					// Starts again from page 1 and keeps the chosen area for later paging and
					// sorting.
					attri = model.code;
					isRefresh = true;
					pageIndex = 1;
					searchCooperators(keyword, attri, order, pageIndex, true);
					// Set after the search is sent, so replies from now on keep the current area
					// row.
					hasShownFilter = true;
				}
			});
		}
		// The divider under the area row is shown once the row has been built.
		divider.setVisibility(View.VISIBLE);
	}

	private void processDialog() {
		xyLoadingBar.show();
	}

	private void cancelLoadingDialog() {
		xyLoadingBar.dismiss();
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.co_actionbar_search_button_id:
			executeSearch();
			break;
		case R.id.rb_volumn_of_business:
			// Sorting by volume restarts at page 1 and replaces the current list.
			order = FILTER_VOB;
			// Re-sorting starts again from page 1 and replaces the list.
			isRefresh = true;
			pageIndex = 1;
			searchCooperators(keyword, attri, order, pageIndex, true);
			break;
		case R.id.rb_price:
			// The order alternates on each click: the first click sends ascending, the second
			// descending, the third ascending again. The label shows the order that was just sent.
			if (isPriceAsc) {
				mPriceRb.setText(R.string.cooperation_price_asc);
				order = FILTER_PRICE_ASC;
			} else {
				mPriceRb.setText(R.string.cooperation_price_desc);
				order = FILTER_PRICE_DESC;
			}
			isRefresh = true;
			pageIndex = 1;
			searchCooperators(keyword, attri, order, pageIndex, true);
			isPriceAsc = !isPriceAsc;
			break;
		}
	}

	private void executeSearch() {
		// An empty input closes the screen.
		if (isFinish) {
			finish();
		} else {
			keyword = etKeyword.getText().toString().trim();
			if (!TextUtils.isEmpty(keyword)) {
				// reset sets the area back to "0", clears the order and returns to page 1 before
				// the new keyword is sent.
				reset();
				KeyboardUtils.hideKeyboard(this);
				processDialog();
				loadingBar.setVisibility(View.VISIBLE);
				searchCooperators(keyword, attri, order, pageIndex, true);
			} else {
				ToastUtil.showShortToast(this, R.string.cooperation_more_search_null_hint);

			}
		}
	}

	private void reset() {
		attri = "0";
		order = "";
		pageIndex = 1;
		isRefresh = true;
		hasShownFilter = false;
		mVobRb.setChecked(true);
		mPriceRb.setChecked(false);

	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		// Pull-to-refresh reloads page 1 using the stored keyword, area and order.
		isRefresh = true;
		pageIndex = 1;
		searchCooperators(keyword, attri, order, pageIndex, true);
	}

	@Override
	public void onLastItemVisible() {
		// Each load-more request moves one page forward and switches to append mode. Once the last
		// reply held fewer than 20 entries, the load-more footer is hidden instead.
		if (allowLoadMore) {
			mPullListview.setLoadMoreVisibility(true);
			isRefresh = false;
			pageIndex++;
			searchCooperators(keyword, attri, order, pageIndex, true);
		} else {
			mPullListview.setLoadMoreVisibility(false);
		}
	}

	/**
	 * Builds the request bundle: "VALUE" holds the area code, "VALUE_1" the order, "KEY" the
	 * keyword and "PAGE" the page number. "TAG" carries this screen's tag, which onReceive checks
	 * on the reply.
	 */
	private void searchCooperators(String keyword, String attri, String order, int index, boolean isShowDialog) {
		if (isShowDialog) {
			processDialog();
		}
		Bundle bundle = new Bundle();
		bundle.putString("manager_tag", DiscoveryManager.TAG);
		bundle.putString("TAG", TAG);
		bundle.putString("VALUE", attri);
		bundle.putString("VALUE_1", order);
		bundle.putString("KEY", keyword);
		bundle.putInt("PAGE", index);
		XYApplication.sendMessageToCore("COOPERATION_ACTION", bundle);

	}
}
