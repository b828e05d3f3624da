/*
 * Searches contacts as the user types and shows the matches in a paged list. Each text change
 * resets to page 1 and sends a "CARE_SEARCHER_CONTACT" message with the key and page to the core
 * through XYApplication.sendMessageToCore. The isRegisterBroadcast and setBroadcaseFilter
 * overrides opt into that same action, and onReceive fills or extends the adapter from the reply.
 * When the last row becomes visible, the next page is requested unless the previous reply held
 * fewer than 20 items. Tapping a result opens PersonalHomePage for that user and closes the
 * search.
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

public class CareSearchActivity extends BaseActivity implements
        AdapterView.OnItemClickListener, View.OnClickListener, AbsListView.OnScrollListener,
        PullToRefreshBase.OnLastItemVisibleListener {

	private EditText mEditText;
	private TextView btCancel;

	private PullToRefreshListView searchResultListView;
	private LinearLayout noDataView;

	private DoubleFollowContactAdapter mAdapter;

	private String key;
	/**
	 * One-based page number, reset to 1 on every text change and raised by one per load-more.
	 */
	private int pageIndex = 1;
	private boolean isRefresh = true;
	/**
	 * Set from each successful reply; true stops onLastItemVisible from asking for more pages.
	 */
	private boolean isLoadComplete = false;
	private ListView mListView;

	private XyProgressBar loadingBar;

	@Override
	protected void findViewById() {
		mEditText = (EditText) findViewById(R.id.et_double_follow_id);
		btCancel = (TextView) findViewById(R.id.bt_search);

		searchResultListView = (PullToRefreshListView) findViewById(R.id.double_follow_search_list_id);
		searchResultListView.setLoadMoreBackgroundColor(getResources().getColor(
				R.color.white));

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
		searchResultListView.setLoadMoreVisibility(false);
		// Pull-to-refresh is turned off; extra pages come only through onLastItemVisible.
		searchResultListView.setMode(PullToRefreshBase.Mode.DISABLED);

		showInputMethod();
	}

	@Override
	protected boolean isRegisterBroadcast() {
		return true;
	}

	@Override
	protected void setBroadcaseFilter(IntentFilter filter) {
		filter.addAction("CARE_SEARCHER_CONTACT");
	}

	private TextWatcher watcher = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {

		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {

		}

		@Override
		public void afterTextChanged(Editable s) {
			// Trimmed, so input made only of spaces counts as empty and sends no request.
			key = s.toString().trim();
			pageIndex = 1;
			isRefresh = true;
			if (!TextUtils.isEmpty(key)) {
				getCareSearchResult(key);
			} else {
				// Emptying the field clears the results without a request to the core.
				mAdapter.clear();
			}

		}
	};

	private void getCareSearchResult(String key) {
		// The progress bar stays up until onReceive dismisses it on the reply.
		processLoadingBar();
		Bundle bundle = new Bundle();
		bundle.putString("manager_tag", ContactManager.TAG);
		bundle.putString("KEY", key);
		bundle.putInt("PAGE", pageIndex);
		XYApplication.sendMessageToCore("CARE_SEARCHER_CONTACT", bundle);
	}

	private void processLoadingBar() {
		loadingBar.show();
	}

	private void cancelLoadingBar() {
		loadingBar.dismiss();
	}

	@Override
	public void onReceive(String action, int type, Bundle bundle) {
		cancelLoadingBar();
		// Type 0 carries a contact list under "VALUE"; any other type carries an error message
		// string under the same key.
		if (type == 0) {
			ArrayList<StarContactModel> ls = bundle.getParcelableArrayList("VALUE");
			// isRefresh is true only until the first load-more of each search. Results then append instead of
			// replacing the list.
			if (isRefresh) {
				mAdapter.refresh(ls);
			} else {
				mAdapter.addList(ls);
			}
			// An empty result after merging shows the no-data view instead of the list.
			if (mAdapter.getCount() == 0) {
				mAdapter.clear();
				noDataView.setVisibility(View.VISIBLE);
			} else {
				noDataView.setVisibility(View.GONE);
			}
			searchResultListView.setLoadMoreVisibility(false);
			// A full page is taken to be 20 items: for example 20 results leave paging open, 7
			// results mark the search complete.
			isLoadComplete = ls.size() < 20 ? true : false;
		} else {
			String content = bundle.getString("VALUE");
			// Falls back to the generic failure text when the core sent no message.
			if (LocalStringUtils.isEmpty(content)) {
				content = getString(R.string.common_failed);
			}
			ToastUtil.showShortToastMessage(this, content);
		}

		searchResultListView.onRefreshComplete();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
		// The list position is one ahead of the adapter index, so tapping position 1 opens adapter
		// item 0.
		StarContactModel model = (StarContactModel) mAdapter.getItem(pos - 1);
		Intent intent = new Intent(this, PersonalHomePage.class);
		intent.putExtra("ID", model.userid);
		startActivity(intent);
		finish();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bt_search:
			finish();
			break;

		default:
			break;
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {

	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Hides the keyboard once the user starts scrolling or flinging the results.
		if (AbsListView.OnScrollListener.SCROLL_STATE_FLING == scrollState
				|| AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL == scrollState) {
			KeyboardUtils.hideKeyboardIfActive(context);
		}
	}

	@Override
	public void onLastItemVisible() {
		// Shows the load-more row and asks for the next page with the same key.
		if (!isLoadComplete) {
			searchResultListView.setLoadMoreVisibility(true);
			pageIndex++;
			getCareSearchResult(key);
		} else {
			searchResultListView.setLoadMoreVisibility(false);
		}
		// Cleared even when no request is sent, so only a new text change brings back replace
		// mode.
		isRefresh = false;
	}
}
