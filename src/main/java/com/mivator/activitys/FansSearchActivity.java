/*
 * Searches fans by keyword as the user types and lists the matches 20 per page. Each text change
 * resets to page 1 and sends FANS_SEARCHER_CONTACT to the core, and the broadcast reply in
 * onReceive replaces the list. Reaching the last row asks for the next page and appends to the
 * list until a reply returns fewer than 20 entries. Tapping a result opens that user's home page
 * and closes the search.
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
 * 
 * 我的粉丝搜索
 */
public class FansSearchActivity extends BaseActivity implements AdapterView.OnItemClickListener, View.OnClickListener, AbsListView.OnScrollListener, PullToRefreshBase.OnLastItemVisibleListener {

    private EditText mEditText;
    private TextView btCancel;
    private PullToRefreshListView searchResultListView;
    private String key;
    private DoubleFollowContactAdapter mAdapter;
    /**
     * 1-based page number sent as PAGE; a new keyword resets it to 1 and each load-more raises it
     * by one.
     */
    private int pageIndex = 1;
    /**
     * Read when a reply arrives: true replaces the adapter contents, false appends them.
     */
    private boolean isRefresh = true;
    private ListView mListView;
    private XyProgressBar loadingBar;
    private LinearLayout noDataView;
    /**
     * Set once a reply returns fewer than 20 entries; while true, reaching the last row requests
     * nothing.
     */
    private boolean isLoadComplete = false;

    @Override
    protected void findViewById() {
        mEditText = (EditText) findViewById(R.id.et_double_follow_id);
        btCancel = (TextView) findViewById(R.id.bt_search);
        searchResultListView = (PullToRefreshListView) findViewById(R.id.double_follow_search_list_id);
        // 重置加载更多圆圈的背景
        searchResultListView.setLoadMoreBackgroundColor(getResources().getColor(R.color.white));
        noDataView = (LinearLayout) findViewById(R.id.nodata_id);
        // The inner ListView gets the adapter and scroll listener directly, while item clicks and
        // last-item events are set on the wrapper in init.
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
        // The action bar is hidden; the screen's own cancel button closes it instead.
        getActionBar().hide();
        loadingBar = new XyProgressBar(this);
        mEditText.addTextChangedListener(watcher);
        mEditText.setFocusable(true);
        mEditText.setFocusableInTouchMode(true);
        mEditText.requestFocus();
        btCancel.setOnClickListener(this);
        searchResultListView.setOnItemClickListener(this);
        searchResultListView.setOnLastItemVisibleListener(this);
        // Pull-to-refresh is switched off and the load-more indicator stays hidden until
        // onLastItemVisible asks for another page.
        searchResultListView.setLoadMoreVisibility(false);
        searchResultListView.setMode(PullToRefreshBase.Mode.DISABLED);
        // 显示键盘
        showInputMethod();
    }

    @Override
    protected boolean isRegisterBroadcast() {
        return true;
    }

    @Override
    protected void setBroadcaseFilter(IntentFilter intentFilter) {
        intentFilter.addAction("FANS_SEARCHER_CONTACT");
    }

    /**
     * 获得搜索出来的粉丝列表
     */
    private void getFansSearchResult(String keyWord) {
        // A modal progress bar is shown for each request and dismissed in onReceive.
        processLoadingBar();
        Bundle bundle = new Bundle();
        bundle.putString("manager_tag", ContactManager.TAG);
        bundle.putString("KEY", keyWord);
        bundle.putInt("PAGE", pageIndex);
        XYApplication.sendMessageToCore("FANS_SEARCHER_CONTACT", bundle);
    }

    private void processLoadingBar() {
        loadingBar.show();
    }

    private void cancelLoadingBar() {
        loadingBar.dismiss();
    }

    /**
     * Only FANS_SEARCHER_CONTACT is registered in setBroadcaseFilter, so the action is not
     * checked; the progress bar is dismissed on success and on failure.
     */
    @Override
    public void onReceive(String action, int resultCode, Bundle data) {
        cancelLoadingBar();
        if (resultCode == 0) {
            // 取得数据
            ArrayList<StarContactModel> ls = data.getParcelableArrayList("VALUE");
            // isRefresh is read when the reply arrives, so a load-more reply appends and a
            // new-keyword reply replaces.
            if (isRefresh) {
                mAdapter.refresh(ls);
            } else {
                mAdapter.addList(ls);
            }
            if (mAdapter.getCount() == 0) {
                mAdapter.clear();
                noDataView.setVisibility(View.VISIBLE);
            } else {
                noDataView.setVisibility(View.GONE);
            }
            // 解除上拉加载更多问题
            searchResultListView.setLoadMoreVisibility(false);
            // 判断搜索结果是否加载完成
            isLoadComplete = ls.size() < 20 ? true : false;
        } else {
            String failedTips = data.getString("VALUE");
            if (LocalStringUtils.isEmpty(failedTips)) {
                failedTips = getString(R.string.common_failed);
            }
            ToastUtil.showShortToastMessage(this, failedTips);
        }
        // Ends any pending pull or load-more state on the wrapper after every reply.
        searchResultListView.onRefreshComplete();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The wrapper reports positions with its leading header row counted, so one is subtracted
        // to index into the adapter.
        StarContactModel model = (StarContactModel) mAdapter.getItem(position - 1);
        Intent intent = new Intent(this, PersonalHomePage.class);
        intent.putExtra("ID", model.userid);
        startActivity(intent);
        // The search screen closes after the home page opens.
        finish();
    }

    private TextWatcher watcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // The keyword is trimmed, so input made only of spaces counts as empty.
            key = s.toString().trim();
            // 新的搜索从第一页重新开始
            pageIndex = 1;
            isRefresh = true;
            isLoadComplete = false;
            if (!TextUtils.isEmpty(key)) {
                getFansSearchResult(key);
            } else {
                // An empty keyword clears the results without sending a request.
                mAdapter.clear();
            }
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        // 取消按钮
        case R.id.bt_search:
            finish();
            break;
        default:
            break;
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        switch (scrollState) {
        case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
            break;
        case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
        case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
            // Any touch scroll or fling hides the keyboard so the results can be seen.
            KeyboardUtils.hideKeyboardIfActive(context);
            break;
        default:
            break;
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    @Override
    public void onLastItemVisible() {
        // 从第二页开始增加新数据，不做重复加载
        if (!isLoadComplete) {
            searchResultListView.setLoadMoreVisibility(true);
            // 累积增加第二页
            pageIndex++;
            getFansSearchResult(key);
        } else {
            searchResultListView.setLoadMoreVisibility(false);
        }
        // Cleared even when nothing is requested, so the next reply, if any, appends.
        isRefresh = false;
    }
}
