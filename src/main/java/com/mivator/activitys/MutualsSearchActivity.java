/*
 * Searches the mutual contacts of the user given in the "ID" extra as the query is typed. Each
 * change to the trimmed search text resets to page 1 and posts a "MUTUALS_SEARCHER_CONTACT"
 * message to the core through getMutualsSearchResult. onReceive then replaces or appends rows,
 * depending on isRefresh. Reaching the last row asks for the next page until a reply shorter than
 * 20 rows marks the results complete. A progress bar is shown for every request and dismissed on
 * every reply.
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
 * 互关 -- 搜索
 */
public class MutualsSearchActivity extends BaseActivity implements AdapterView.OnItemClickListener, View.OnClickListener,
        AbsListView.OnScrollListener, PullToRefreshBase.OnLastItemVisibleListener {
    
    private PullToRefreshListView searchResultListView;
    private ListView mListView;
    private DoubleFollowContactAdapter mAdapter;
    /**
     * Search pages are numbered from 1; a new keyword resets this to 1 and each further page adds
     * 1.
     */
    private int pageIndex = 1;
    private boolean isRefresh = true;
    /**
     * Set when a reply holds fewer than 20 rows; while it is true, reaching the end loads nothing
     * more.
     */
    private boolean isLoadComplete = false;
    private XyProgressBar loadingBar;
    private EditText mEditText;
    private TextView btCancel;
    private LinearLayout noDataView;
    /**
     * Last trimmed query text, reused when loading further pages.
     */
    private String key;
    private String userId;
    
    @Override
    protected void findViewById() {
        mEditText = (EditText)findViewById(R.id.et_double_follow_id);
        btCancel = (TextView)findViewById(R.id.bt_search);
        searchResultListView = (PullToRefreshListView)findViewById(R.id.double_follow_search_list_id);
        searchResultListView.setLoadMoreBackgroundColor(getResources().getColor(R.color.white));
        noDataView = (LinearLayout)findViewById(R.id.nodata_id);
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
        userId = getIntent().getStringExtra("ID");
        
        btCancel.setOnClickListener(this);
        searchResultListView.setOnItemClickListener(this);
        searchResultListView.setOnLastItemVisibleListener(this);
        searchResultListView.setLoadMoreVisibility(false);
        // With pulling disabled, new results come only from typing and from reaching the last row.
        searchResultListView.setMode(PullToRefreshBase.Mode.DISABLED);
        showInputMethod(); // 展示输入法
        
    }
    
    @Override
    protected boolean isRegisterBroadcast() {
        return true;
    }
    
    @Override
    protected void setBroadcaseFilter(IntentFilter filter) {
        filter.addAction("MUTUALS_SEARCHER_CONTACT");
    }
    
    private void getMutualsSearchResult(String key) {
        // The progress bar is shown for every request, including later pages.
        processLoadingBar();
        Bundle bundle = new Bundle();
        bundle.putString("manager_tag", ContactManager.TAG);
        bundle.putString("KEY", key);
        bundle.putInt("PAGE", pageIndex);
        bundle.putString("ID", userId);
        XYApplication.sendMessageToCore("MUTUALS_SEARCHER_CONTACT", bundle);
    }
    
    private void processLoadingBar() {
        loadingBar.show();
    }
    
    private void cancelLoadingBar() {
        loadingBar.dismiss();
    }
    
    @Override
    public void onReceive(String action, int type, Bundle bundle) {
        ArrayList<StarContactModel> ls;
        // The progress bar is dismissed for both success and failure replies; setBroadcaseFilter
        // registers only the search action, so no action check is made.
        cancelLoadingBar();
        if (type == 0) {
            ls = bundle.getParcelableArrayList("VALUE");
            if (isRefresh) {
                mAdapter.refresh(ls);
            }
            else {
                mAdapter.addList(ls);
            }
            
            // An empty result clears the adapter and shows the no-data view.
            if (mAdapter.getCount() == 0) {
                mAdapter.clear();
                noDataView.setVisibility(View.VISIBLE);
            }
            else {
                
                noDataView.setVisibility(View.GONE);
            }
            searchResultListView.setLoadMoreVisibility(false);
            // For example, a reply of 15 rows sets isLoadComplete, while exactly 20 leaves more
            // pages to fetch.
            isLoadComplete = ls.size() < 20 ? true : false;
        }
        else {
            // On failure the message in "VALUE" is shown, or the generic failure string when it is
            // empty.
            String content = bundle.getString("VALUE");
            if (LocalStringUtils.isEmpty(content)) {
                content = this.getString(R.string.common_failed);
            }
            ToastUtil.showShortToastMessage(this, content);
        }
        searchResultListView.onRefreshComplete();
    }
    
    /**
     * 搜索框内容修改监听器
     */
    private TextWatcher watcher = new TextWatcher() {
        
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            
        }
        
        /**
         * 当调用addTextChangedListener(TextWatcher watcher)后 改变文本时，首先执行是beforeTextChanged()方法。
         */
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            
        }
        
        /**
         * afterTextChanged(Editable s)会在文本改变后调用，因此常常用此方法对文本的改变做出反应。
         */
        public void afterTextChanged(Editable s) {
            // Whitespace-only input trims to empty, which clears the list without sending a
            // request.
            key = s.toString().trim();
            if (!TextUtils.isEmpty(key)) {
                // 新关键字从第一页重新搜索
                pageIndex = 1;
                isRefresh = true;
                getMutualsSearchResult(key);
            }
            else {
                mAdapter.clear();
            }
        }
    };
    
    /**
     * item点击事件
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        
        // The list position is shifted down by one before it indexes the adapter, so the first
        // contact is expected at list position 1. Opening the profile also closes this search
        // screen.
        StarContactModel model = (StarContactModel)mAdapter.getItem(position - 1);
        Intent intent = new Intent(this, PersonalHomePage.class);
        intent.putExtra("ID", model.userid);
        startActivity(intent);
        finish();
        
    }
    
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_search:// 取消按钮
                finish();
                break;
        }
    }
    
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {}
    
    /**
     * listview滑动状态改变监听器
     * 当listview处于滚动状态时，关闭键盘
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // The keyboard is hidden on touch and fling scrolls so that it does not cover the results.
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING
                || scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
            KeyboardUtils.hideKeyboardIfActive(context);
        }
    }
    
    @Override
    public void onLastItemVisible() {
        // While more pages remain, the load-more row is shown and the next page is requested with
        // the same key.
        if (!isLoadComplete) {
            searchResultListView.setLoadMoreVisibility(true);
            pageIndex++;
            getMutualsSearchResult(key);
        }
        else {
            searchResultListView.setLoadMoreVisibility(false);
        }
        // Cleared in both branches so that the next reply is appended rather than replacing the
        // list.
        isRefresh = false;
    }
}
