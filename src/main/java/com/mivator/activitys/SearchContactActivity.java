/*
 * Searches contacts by keyword and lists the results with paging, 20 items per page. A search
 * starts from the keyboard's search action or from a button that doubles as "cancel". A
 * TextWatcher sets isSearchState so the button searches when the box has unsubmitted text and
 * closes the screen otherwise. searchByName sends "SEARCH_CONTACTS" to the core, and onReceive
 * either replaces the list or appends to it depending on isRefresh. Scrolling to the last item
 * requests the next page with the stored keyword until a short page sets isLoadComplete.
 */
package com.mivator.activitys;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.mivator.activitys.dialog.XyProgressBar;
import com.mivator.adapter.SearchContactAdapter;
import com.mivator.application.XYApplication;
import com.mivator.main.R;
import com.mivator.service.cache.model.StarContactModel;
import com.mivator.service.manager.ContactManager;
import com.mivator.service.util.LocalStringUtils;
import com.common.utils.ToastUtil;
import com.common.utils.KeyboardUtils;

import java.util.ArrayList;

/**
 * 搜索星友界面
 */
public class SearchContactActivity extends BaseActivity implements View.OnClickListener, PullToRefreshBase.OnLastItemVisibleListener {

    /**
     * Runs a search or closes the screen, depending on isSearchState.
     */
    private RelativeLayout btSearch;

    /**
     * The label switches between search and cancel to show which action the button will take.
     */
    private TextView tvSearch;

    private EditText etKeyword;

    private PullToRefreshListView mPullListView;

    private ListView mListView;

    /**
     * Shown instead of the list when the first page of a search comes back empty.
     */
    private LinearLayout noDataView;

    private SearchContactAdapter mAdapter;

    /**
     * Reset to 1 for each new search and incremented for each further page.
     */
    private int pageIndex = 1;// 分页

    /**
     * The last submitted keyword. Later pages reuse it, so editing the box does not affect paging
     * until a new search is run.
     */
    private String keyword;

    /**
     * A submitted search sets it false, so the button closes the screen until the text is edited
     * again.
     */
    private boolean isSearchState = false;

    /**
     * True for a new search, whose reply replaces the list. False once paging starts, so replies
     * are appended.
     */
    private boolean isRefresh = true;// 判断是否刷新数据
    /**
     * Set when a reply holds fewer than 20 contacts. It stops further page requests.
     */
    private boolean isLoadComplete = false;
    private XyProgressBar loadingBar;

    @Override
    protected void findViewById() {
        btSearch = (RelativeLayout) this.findViewById(R.id.bt_search_user);
        tvSearch = (TextView) this.findViewById(R.id.tv_search_user);
        etKeyword = (EditText) this.findViewById(R.id.et_search_user);
        // The load-more footer background is set to white.
        mPullListView = (PullToRefreshListView) this.findViewById(R.id.search_result_listview_id);
        mPullListView.setLoadMoreBackgroundColor(getResources().getColor(R.color.white));

        mListView = mPullListView.getRefreshableView();
        noDataView = (LinearLayout) this.findViewById(R.id.nodata_id);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_contacts_result;
    }

    /**
     * Hides the action bar and disables pull modes, so results load only through last-item paging.
     * It also focuses the keyword box for input.
     */
    @Override
    protected void init() {

        getActionBar().hide();
        loadingBar = new XyProgressBar(SearchContactActivity.this);

        mAdapter = new SearchContactAdapter(context);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(mItemClick);
        mPullListView.setOnLastItemVisibleListener(this);
        mPullListView.setLoadMoreVisibility(false);
        mPullListView.setMode(PullToRefreshBase.Mode.DISABLED);


        etKeyword.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        etKeyword.setInputType(InputType.TYPE_CLASS_TEXT);
        etKeyword.setFocusable(true);
        etKeyword.setFocusableInTouchMode(true);
        etKeyword.requestFocus();

        etKeyword.setOnEditorActionListener(mEditorActionListener);// 软键盘搜索操作
        etKeyword.addTextChangedListener(watcher);// 搜索框内容监听
        btSearch.setOnClickListener(this);
    }

    private TextView.OnEditorActionListener mEditorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
            // Only the keyboard's search action is handled. A blank keyword shows a toast and
            // sends nothing.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                keyword = etKeyword.getText().toString().trim();
                KeyboardUtils.hideKeyboardIfActive(context);
                if (!TextUtils.isEmpty(keyword)) {
                    reset();
                    searchByName(keyword, pageIndex, true);
                    tvSearch.setText(R.string.common_cancel);
                    // After a submit the button reverts to cancel, even though the box still holds
                    // text.
                    isSearchState = false;
                } else {
                    ToastUtil.showShortToastMessage(context, "搜索内容不能为空");
                }
            }
            // Returning false leaves the editor action unconsumed.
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
            // Whitespace-only text counts as empty, so it leaves the button in cancel mode.
            if (!TextUtils.isEmpty(s.toString().trim())) {
                tvSearch.setText(R.string.common_search);
                isSearchState = true;
            } else {
                tvSearch.setText(R.string.common_cancel);
                isSearchState = false;
            }
        }
    };

    private AdapterView.OnItemClickListener mItemClick = new AdapterView.OnItemClickListener() {

        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The adapter index is the row position minus one; for example, tapping position 1
            // opens the first result.
            StarContactModel dataModel = (StarContactModel) mAdapter.getItem(position - 1);
            Intent intent = new Intent(SearchContactActivity.this, PersonalHomePage.class);
            intent.putExtra("ID", dataModel.userid);
            startActivity(intent);
        }
    };

    @Override
    protected boolean isRegisterBroadcast() {
        return true;
    }

    @Override
    protected void setBroadcaseFilter(IntentFilter filter) {
        filter.addAction("SEARCH_CONTACTS");
    }

    /**
     * The loading dialog is dismissed for every reply. A failed result shows the returned message,
     * or a default one when none is given.
     */
    @Override
    public void onReceive(String action, int result, Bundle values) {
        cancelLoadingDialog();
        if (result == 0) {
            if (action.equals("SEARCH_CONTACTS")) {
                mPullListView.setLoadMoreVisibility(false);
                ArrayList<StarContactModel> modList = (ArrayList<StarContactModel>) values.get("VALUE");
                // On the first page, an empty or null result hides the list and shows the no-data
                // view. Otherwise the adapter content is replaced.
                if (isRefresh) {
                    if (modList == null || modList.size() == 0) {
                        mPullListView.setVisibility(View.GONE);
                        noDataView.setVisibility(View.VISIBLE);
                    } else {
                        mPullListView.setVisibility(View.VISIBLE);
                        noDataView.setVisibility(View.GONE);
                        mAdapter.refresh(modList);
                    }
                } else {
                    mAdapter.addData(modList);
                }
                mPullListView.setLoadMoreVisibility(false);
                // For example, 20 results keep paging open, while 7 results or a null list end it.
                isLoadComplete = modList == null || modList.size() < 20;
            }
        } else {
            String errorMsg = values.getString("VALUE");
            if (LocalStringUtils.isEmpty(errorMsg)) {
                errorMsg = getString(R.string.common_failed);
            }
            ToastUtil.showShortToastMessage(SearchContactActivity.this, errorMsg);
        }
        mPullListView.onRefreshComplete();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_search_user://搜索
                // isSearchState is only true when the trimmed text is non-empty, so this branch
                // never searches with a blank keyword.
                if (isSearchState) {
                    keyword = etKeyword.getText().toString().trim();
                    reset();
                    searchByName(keyword, pageIndex, true);
                    tvSearch.setText(R.string.common_cancel);
                    isSearchState = false;
                } else {
                    this.finish();
                }
                KeyboardUtils.hideKeyboardIfActive(context);
                break;
        }
    }

    /**
     * 搜索前重置参数
     */
    private void reset() {
        isRefresh = true;
        pageIndex = 1;
    }

    /**
     * 搜索
     *
     * @param name
     */
    private void searchByName(String name, int page, boolean showLoaddingDialog) {
        if (showLoaddingDialog) {
            processDialog();
        }
        Bundle params = new Bundle();
        params.putString("manager_tag", ContactManager.TAG);
        params.putString("VALUE", name);
        params.putInt("VALUE_1", page);
        XYApplication.sendMessageToCore("SEARCH_CONTACTS", params);
    }

    /**
     * 加载框
     */
    private void processDialog() {
        loadingBar.show();
    }

    /**
     * 取消加载框
     */
    private void cancelLoadingDialog() {
        loadingBar.dismiss();
    }

    /**
     * Because the reply arrives asynchronously, isRefresh is already false when it is handled, so
     * the next page is appended. The flag is set even when nothing was requested.
     */
    @Override
    public void onLastItemVisible() {
        if (!isLoadComplete) {
            pageIndex++;
            searchByName(keyword, pageIndex, false);
            mPullListView.setLoadMoreVisibility(true);
        } else {
            mPullListView.setLoadMoreVisibility(false);
        }
        isRefresh = false;
    }


}
