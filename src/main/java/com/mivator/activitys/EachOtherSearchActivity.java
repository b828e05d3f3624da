/*
 * Searches mutual-follow contacts by keyword. Each edit of the search box that leaves non-empty
 * trimmed text sends a "DOUBLE_FOLLOW_SEARCH_CONTACT" request for page 1, and onReceive fills the
 * list from the reply. Reaching the last row requests the next page for the same key unless the
 * last reply marked the results complete. isRefresh decides whether a reply replaces or extends
 * the results. A progress bar is shown for each request and dismissed by each reply.
 */
package com.mivator.activitys;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.mivator.activitys.dialog.XyProgressBar;
import com.mivator.adapter.DoubleFollowContactAdapter;
import com.mivator.application.XYApplication;
import com.mivator.main.R;
import com.mivator.service.cache.model.StarContactModel;
import com.mivator.service.manager.ContactManager;
import com.mivator.service.util.LocalStringUtils;
import com.common.utils.ToastUtil;
import com.common.utils.KeyboardUtils;

import java.util.ArrayList;

/**
 * 互相关注联系人列表搜索
 * 
 *
 */
public class EachOtherSearchActivity extends BaseActivity implements AdapterView.OnItemClickListener, View.OnClickListener, AbsListView.OnScrollListener,PullToRefreshBase.OnLastItemVisibleListener {

	private EditText mEditText;
	private TextView btCancel;
	private DoubleFollowContactAdapter mAdapter;
	private PullToRefreshListView searchResultListView;
	private ListView mListView;
	private String key;
	private XyProgressBar loadingBar;
	private LinearLayout noDataView;
	
	private int pageIndex =1;//当前需要加载的页数
	/**
	 * True when the next reply should replace the results, false when it should be appended.
	 */
	private boolean isRefresh = true;
	/**
	 * Set from each successful reply: true when it held fewer than 20 rows, which stops
	 * onLastItemVisible from requesting more pages.
	 */
	private boolean isLoadComplete = false;//是否加载完成
	@Override
	protected void findViewById() {
		mEditText = (EditText) findViewById(R.id.et_double_follow_id);
		btCancel = (TextView) findViewById(R.id.bt_search);
		searchResultListView = (PullToRefreshListView) findViewById(R.id.double_follow_search_list_id);
		searchResultListView.setLoadMoreBackgroundColor(getResources().getColor(R.color.white));
		noDataView = (LinearLayout) findViewById(R.id.nodata_id);
		mListView = searchResultListView.getRefreshableView();
		mAdapter = new DoubleFollowContactAdapter(this);
		mListView.setAdapter(mAdapter);
		mListView.setOnScrollListener(this);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_each_other_search;
	}

	@Override
	protected void init() {
		getActionBar().hide();
		loadingBar = new XyProgressBar(this);
		
		mEditText.addTextChangedListener(watcher);
		mEditText.setFocusable(true);
		mEditText.setFocusableInTouchMode(true);
		mEditText.requestFocus();
		btCancel.setOnClickListener(this);
		searchResultListView.setOnItemClickListener(this);
		searchResultListView.setOnLastItemVisibleListener(this);
		//第一次加载数据不显示底部加载条
		searchResultListView.setLoadMoreVisibility(false);
		// Pull gestures are off; more pages come only through the last-item listener.
		searchResultListView.setMode(PullToRefreshBase.Mode.DISABLED);
		showInputMethod();
	}

	@Override
	protected boolean isRegisterBroadcast() {
		return true;
	}

	@Override
	protected void setBroadcaseFilter(IntentFilter intentFilter) {
		intentFilter.addAction("DOUBLE_FOLLOW_SEARCH_CONTACT");
	}

	
	/**
	 * Sends the current pageIndex, so callers set it before calling.
	 */
	private void getDoubleFollowSearchResult(String key){
		processLoadingBar();
		Bundle bundle = new Bundle();
		bundle.putString("manager_tag", ContactManager.TAG);
		bundle.putString("KEY", key);
		bundle.putInt("PAGE", pageIndex);
		XYApplication.sendMessageToCore("DOUBLE_FOLLOW_SEARCH_CONTACT", bundle);
	}
	private void processLoadingBar(){
		loadingBar.show();
	}
	private void cancelLoadingBar(){
		loadingBar.dismiss();
	}
	@Override
	public void onReceive(String action, int resultCode, Bundle bundle) {
		cancelLoadingBar();
		if(resultCode == 0){
			ArrayList<StarContactModel> ls = bundle.getParcelableArrayList("VALUE");
			if(isRefresh){
				mAdapter.refresh(ls);
			}else{
				mAdapter.addList(ls);
			}
			if (mAdapter.getCount() == 0) {
				mAdapter.clear();
				noDataView.setVisibility(View.VISIBLE);
			} else {
				noDataView.setVisibility(View.GONE);
			}
			// Hides the load-more footer that onLastItemVisible shows.
			searchResultListView.setLoadMoreVisibility(false);
			// E.g. a reply of 20 rows leaves more pages possible, while 15 rows mark the search
			// complete.
			isLoadComplete = ls.size()<20? true :false;
		}else{
			String errMessage = bundle.getString("VALUE");
			if(LocalStringUtils.isEmpty(errMessage)){
				errMessage = getString(R.string.common_failed);
			}
			ToastUtil.showShortToastMessage(this, errMessage);
		}
		searchResultListView.onRefreshComplete();
	}
	
	private TextWatcher watcher = new TextWatcher() {
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			
		}
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,int after) {
			
		}
		@Override
		public void afterTextChanged(Editable s) {
			// Every change with non-empty text fires a request, so typing two letters sends two
			// searches.
			key = s.toString().trim();
			if(!TextUtils.isEmpty(key)){
				// 新的关键字从第一页重新搜索
				pageIndex = 1;
				isRefresh = true;
				getDoubleFollowSearchResult(key);
			}else{
				// Clearing the box empties the results without sending a request.
				mAdapter.clear();
			}
		}
	};
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Subtracts one to map the list position to the adapter index, e.g. position 1 is item 0;
		// the search screen closes after opening the home page.
		StarContactModel contactModel = (StarContactModel) mAdapter.getItem(position - 1);
		Intent mIntent = new Intent(this, PersonalHomePage.class);
		mIntent.putExtra("ID", contactModel.userid);
		startActivity(mIntent);
		finish();
	}

	@Override
	public void onClick(View view) {
		int viewId = view.getId();
		if (viewId == R.id.bt_search) {
			finish();
		}
	}
	
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Hides the keyboard once the user drags or flings the list.
		if (scrollState == SCROLL_STATE_TOUCH_SCROLL
				|| scrollState == SCROLL_STATE_FLING) {
			KeyboardUtils.hideKeyboardIfActive(context);
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {

	}

	@Override
	public void onLastItemVisible() {
		if (!isLoadComplete) {
			searchResultListView.setLoadMoreVisibility(true);
			pageIndex ++;
			getDoubleFollowSearchResult(key);
		}else{
			searchResultListView.setLoadMoreVisibility(false);
		}
		// Set after every last-row event, so the next reply is appended; a new key sets it back to
		// true.
		isRefresh = false;
	}
}
