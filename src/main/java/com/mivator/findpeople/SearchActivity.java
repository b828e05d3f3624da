/*
 * Runs a search page made of a text box with a user/business type selector, a flow of recommended
 * keywords fetched for the current city, and a stored search history list; these give way to a
 * result fragment once a search runs. Tags, history rows, the selector and the keyboard's search
 * key all end in performSearch with a type of 1 (user) or 2 (business), usually after saveHistory
 * records the keyword. The field keyword mirrors the text box through keywordWatcher and is also
 * set directly before each search. handleIntent uses binding and searchState, which initLayout
 * creates.
 */
package com.mivator.findpeople;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.mivator.activity.BaseActivity;
import rx.subscriptions.CompositeSubscription;
import com.common.utils.KeyboardHeightWatcher;
import com.common.utils.KeyboardUtils;
import com.common.utils.SystemUtils;
import com.mivator.city_list.CityDataManager;
import com.mivator.findpeople.entity.SearchRecommandKey;
import com.mivator.findpeople.fragment.SearchBizFragment;
import com.mivator.findpeople.fragment.SearchUserFragment;
import com.mivator.findpeople.popup.SearchTypePopupWindow;
import com.mivator.findpeople.presenter.PageChangeListener;
import com.mivator.findpeople.response.SearchKeyResponse;
import com.mivator.findpeople.viewmodel.LoadingState;
import com.mivator.main.R;
import com.mivator.main.databinding.FindPeopleBinding;
import com.mivator.widget.FlowLayout;

import rx.functions.Func1;
import rx.Subscription;

import java.util.LinkedList;
import java.util.List;

import main.mmwork.com.mmworklib.http.callback.HttpCallback;
import com.mivator.ui.util.DensityUtility;

public class SearchActivity extends BaseActivity {
    private FindPeopleBinding binding;
    private LoadingState searchState;
    private List<SearchRecommandKey> recommendKeys;
    public int pageNo;
    private SearchHistoryStore historyStore;
    private SearchHistoryAdapter historyAdapter;
    private String keyword;
    private SearchTypePopupWindow spinnerPopup;
    /**
     * Selected position in the type popup: 0 for user, 1 for business. Searches use a different
     * code, 1 for user and 2 for business, so each caller maps it before calling performSearch.
     */
    private int searchType = 0;
    /**
     * Updated by KeyboardHeightWatcher; guards hideKeyboard2 and showKeyboard so they only act
     * when the keyboard is reported in the opposite state.
     */
    private boolean keyboardShown = false;
    /**
     * Holds the recommended-keyword request so onDestroy can unsubscribe it.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();
    private HttpCallback<SearchKeyResponse> recommendCallback = new HttpCallback<SearchKeyResponse>() {

        @Override
        public void onFailure(int errorNo, String strMsg) {
            Log.e("SearchActivity", "onFailed==>code=" + errorNo + ", msg=" + strMsg);
        }

        @Override
        public void onSuccess(SearchKeyResponse t) {
            // Failed or null responses leave recommendKeys and the tag area unchanged.
            if (t != null && t.success) {
                recommendKeys = t.keys;
                showRecommendKeys();
            }
        }
    };

    /**
     * 加载推荐关键词
     */
    private void loadRecommendKeys() {

        // The stream is subscribed with no handlers, so the screen is updated only through
        // recommendCallback; the subscription is kept for onDestroy.
        Subscription sub =
                FindPeopleApi.fetchSearchKeys(String.valueOf(CityDataManager.getInstance().getCurrentCity().cityId), false, recommendCallback)
                        .filter(new Func1<SearchKeyResponse, Boolean>() {

                            @Override
                            public Boolean call(SearchKeyResponse response) {
                                return response != null && response.success ? true : false;
                            }

                        }).subscribe();

        subscriptions.add(sub);
    }

    /**
     * 显示推荐关键词
     */
    private void showRecommendKeys() {
        // loading is true only while there are keys to display; a null or empty list sets it false
        // and leaves the existing tags in place.
        if (recommendKeys == null || recommendKeys.size() <= 0) {
            searchState.loading.set(false);
            return;
        }
        searchState.loading.set(true);
        // Clears the previous tags so switching types or reloading does not append a second set.
        binding.searchHistoryFlow.removeAllViews();
        binding.searchHistoryFlow.setTags(recommendKeys, new FlowLayout.OnTagClickListener() {

            @Override
            public void onTagClick(String tag, int type) {
                hideKeyboard2();
                // setText also fires keywordWatcher, which updates keyword and shows the clear
                // button; the cursor is then moved to the end.
                binding.etSearch.setText(tag);
                try {
                    binding.etSearch.setSelection(tag.length());
                } catch (IndexOutOfBoundsException e) {
                    Log.e("SearchActivity", "search edittext err: " + e.getMessage());
                }
                keyword = tag;
                // A tag that is blank after trimming is put in the box but neither saved nor
                // searched.
                if (!TextUtils.isEmpty(tag.trim())) {
                    saveHistory(new SearchRecommandKey(tag, type));
                    performSearch(type);
                }
            }
        });
    }

    private void saveHistory(SearchRecommandKey history) {
        historyStore.add(history);
        // A null history list counts as non-empty here, so empty becomes false.
        if (historyStore.getHistory() != null && historyStore.getHistory().size() == 0) {
            searchState.empty.set(true);
        } else {
            searchState.empty.set(false);
        }
        // Null until handleIntent builds it.
        if (historyAdapter != null) {
            historyAdapter.notifyDataSetChanged();
        }
    }
    /************************* 搜索实现 *******************************/

    /**
     * 搜索框关键词光标变化监听
     */
    private TextWatcher keywordWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Any edit, including setText from tags and history rows, rewrites keyword; clearing
            // the box switches from results back to the history panel and shows the keyboard.
            SearchActivity.this.keyword = s.toString();
            //只要编辑框内容有变化就显示右侧的删除按钮
            if (!TextUtils.isEmpty(keyword)) {
                if (binding.layoutSearchDelete.getVisibility() != View.VISIBLE) {
                    binding.layoutSearchDelete.setVisibility(View.VISIBLE);
                }
            } else { //编辑框为空，隐藏删除按钮，显示关键词搜索以及历史界面
                binding.layoutSearchDelete.setVisibility(View.GONE);
                binding.fragmentContainer.setVisibility(View.GONE);
                binding.scrollView.setVisibility(View.VISIBLE);
                showKeyboard();
            }
        }
    };

    /**
     * Called once from handleIntent; the keyboard listener keeps keyboardShown in step with the
     * keyboard.
     */
    private void bindListeners() {
        binding.etSearch.addTextChangedListener(keywordWatcher);//编辑框光标改动监听
        binding.etSearch.setOnEditorActionListener(editorActionListener);//搜索按钮监听
        binding.spinnerLayout.setOnClickListener(spinnerClickListener);
        binding.rightLayout.setOnClickListener(closeClickListener);
        binding.layoutSearchDelete.setOnClickListener(clearInputClickListener);
        binding.searchHistoryClearLayout.setOnClickListener(clearHistoryClickListener);

        KeyboardHeightWatcher.attach(this, new KeyboardHeightWatcher.KeyboardHeightListener() {

            @Override
            public void onKeyboardShow(int height) {
                Log.d("SearchActivity", "keyBoardShow==>");
                keyboardShown = true;

            }

            @Override
            public void onKeyboardHide(int height) {
                Log.d("SearchActivity", "keyBoardHide==>");
                keyboardShown = false;
            }
        });
    }

    @Override
    protected void handleIntent(Intent intent) {
        // Listeners are bound first, then the history store is created, which the adapter and the
        // empty flag below read; recommended keys arrive later through recommendCallback.
        pageNo = 0;
        bindListeners();
        historyStore = new SearchHistoryStore();
        loadRecommendKeys();

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Orientation 1 puts a 1dp line under each history row.
        binding.recyclerView.addItemDecoration(new DividerItemDecoration(this, 1));

        LinkedList<SearchRecommandKey> histories = historyStore.getHistory();
        // The adapter receives the list returned by getHistory; each handler below calls
        // notifyDataSetChanged after changing the store.
        historyAdapter = new SearchHistoryAdapter(this, histories);
        historyAdapter.setItemClickListener(new SearchHistoryAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(View view, int pos, SearchRecommandKey history) {
                hideKeyboard2();
                // The keyword is read from the store at pos, while the type saved and searched
                // comes from the clicked item; a null item still fills the box but stops before
                // saving.
                final String strkeyword = historyStore.getHistory().get(pos).key;
                binding.etSearch.setText(strkeyword);
                try {
                    binding.etSearch.setSelection(strkeyword.length());
                } catch (IndexOutOfBoundsException e) {
                    Log.e("SearchActivity", "search edittext err: " + e.getMessage());
                }
                keyword = strkeyword;
                if (history == null) {
                    return;
                }
                if (TextUtils.isEmpty(keyword.trim())) {
                    return;
                }
                saveHistory(history);
                performSearch(history.type);
            }
        });

        historyAdapter.setDeleteListener(new SearchHistoryAdapter.OnDeleteClickListener() {

            @Override
            public void onDeleteClick(View view, int pos) {
                // Removes by adapter position, so pos must index the store's current list.
                historyStore.removeAt(pos);
                if (historyStore.getHistory() != null && historyStore.getHistory().size() == 0) {
                    searchState.empty.set(true);
                } else {
                    searchState.empty.set(false);
                }
                historyAdapter.notifyDataSetChanged();
            }
        });
        binding.recyclerView.setAdapter(historyAdapter);
        // Sets the initial empty flag the same way saveHistory does.
        if (historyStore.getHistory() != null && historyStore.getHistory().size() == 0) {
            searchState.empty.set(true);
        } else {
            searchState.empty.set(false);
        }
        historyAdapter.notifyDataSetChanged();
        hideKeyboardDelayed(this);
    }

    /**
     * 显示搜索类型选择框事件处理
     */
    public View.OnClickListener spinnerClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Created once on the first click and reused; shown under spinnerText shifted 14dp to
            // the left.
            if (spinnerPopup == null) {
                spinnerPopup = new SearchTypePopupWindow(SearchActivity.this, spinnerItemListener);
            }
            if (spinnerPopup != null) {
                spinnerPopup.showAsDropDown(binding.spinnerText, -DensityUtility.dip2px(SearchActivity.this, 14.0F), 0);
            }
        }
    };

    /**
     * 搜索类型选择回调
     */
    private PageChangeListener spinnerItemListener = new PageChangeListener() {

        @Override
        public void onPageChanged(int position) {
            // Only positions 0 and 1 change the label and hint; searchType takes any position
            // given.
            searchType = position;
            int tempType = 0;
            if (position == 0) {
                binding.spinnerText.setText(getString(R.string.search_spinner_user));
                binding.etSearch.setHint(R.string.search_name_number);
            } else if (position == 1) {
                binding.spinnerText.setText(getString(R.string.search_spinner_business));
                binding.etSearch.setHint(R.string.search_business_name);
            }
            showRecommendKeys();
            // Maps position to search type: 0 gives 1, 1 gives 2, anything else 0. With text
            // present, the current keyword is re-run as the new type, e.g. switching to business
            // with "abc" saves and searches ("abc", 2).
            tempType = searchType == 0 ? 1 : (searchType == 1 ? 2 : 0);
            if (!TextUtils.isEmpty(keyword)) {
                hideKeyboard2();
                saveHistory(new SearchRecommandKey(keyword, tempType));
                performSearch(tempType);
            }
        }
    };

    /**
     * Does nothing for an empty keyword. Otherwise it hides the history panel, shows the result
     * container and adds a fragment with the keyword under the key "keyword"; type 1 adds the user
     * fragment, 2 the business one, and any other type only switches the panels.
     */
    public void performSearch(int type) {
        if (!TextUtils.isEmpty(keyword)) {
            binding.scrollView.setVisibility(View.GONE);
            if (binding.fragmentContainer.getVisibility() != View.VISIBLE) {
                binding.fragmentContainer.setVisibility(View.VISIBLE);
            }
            Bundle args = new Bundle();
            args.putString("keyword", keyword);
            if (type == 1) {
                binding.spinnerText.setText(getString(R.string.search_spinner_user));
                // Resets searchType, label and hint so the selector matches a search started from
                // a tag or history row of the other type.
                searchType = 0;
                binding.etSearch.setHint(R.string.search_name_number);
                addFragment(R.id.fragment_container, SearchUserFragment.newInstance(), args);
            } else if (type == 2) {
                binding.spinnerText.setText(getString(R.string.search_spinner_business));
                searchType = 1;
                binding.etSearch.setHint(R.string.search_business_name);
                addFragment(R.id.fragment_container, SearchBizFragment.newInstance(), args);
            }
        }
    }

    /**
     * 软键盘搜索按钮监听
     */
    private TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {

        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            boolean handled = false;
            // IME_NULL is what an Enter key press reports, so both the keyboard's search key and
            // Enter start a search.
            if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_NULL) {
                int tempType = 0;
                KeyboardUtils.hideKeyboardIfActive(SearchActivity.this);
                // Same mapping as the type popup: searchType 0 gives 1, 1 gives 2, other values
                // keep 0.
                tempType = searchType == 0 ? 1 : (searchType == 1 ? 2 : tempType);
                performSearch(tempType);
                // The search runs first; history is saved only for text that is non-blank after
                // trimming, so "  " is searched but not recorded.
                if (!TextUtils.isEmpty(keyword) && !TextUtils.isEmpty(keyword.trim())) {
                    saveHistory(new SearchRecommandKey(keyword, tempType));
                }
                // Returning true consumes the action; other action ids fall through with false.
                handled = true;
            }
            return handled;
        }
    };

    /**
     * 搜索框右侧清除按钮响应
     */
    public View.OnClickListener clearInputClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (!TextUtils.isEmpty(binding.etSearch.getText().toString())) {
                // Setting empty text also fires keywordWatcher, which hides results and shows the
                // history panel and keyboard.
                binding.etSearch.setText("");
                binding.layoutSearchDelete.setVisibility(View.GONE);
            }
        }
    };

    public View.OnClickListener backClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // The view's context must be an Activity, or the cast throws.
            Activity activity = (Activity) v.getContext();
            if (KeyboardUtils.isKeyboardActive(activity)) {
                KeyboardUtils.hideKeyboard(activity);
            }
            activity.finish();
        }
    };

    public View.OnClickListener clearHistoryClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            confirmClearHistory();
        }
    };

    /**
     * 取消按钮点击事件，关闭当前页面
     */
    public View.OnClickListener closeClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (KeyboardUtils.isKeyboardActive(SearchActivity.this)) {
                KeyboardUtils.hideKeyboardIfActive(SearchActivity.this);
            }
            finish();
        }
    };

    /**
     * 点击隐藏软键盘
     */
    private void hideKeyboard2() {
        if (keyboardShown) {
            KeyboardUtils.hideKeyboardIfActive(this);
        }
    }

    /**
     * 获取焦点，显示软键盘
     */
    private void showKeyboard() {
        // toggleKeyboard is only called while keyboardShown reports the keyboard hidden.
        if (!keyboardShown) {
            KeyboardUtils.toggleKeyboard(this);
        }
    }

    private void confirmClearHistory() {
        SystemUtils.showDialog(SearchActivity.this, getString(R.string.clear_search_history_message), new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Runs only from the dialog's button listener; empty is set true directly since
                // the store was just cleared.
                historyStore.clear();
                searchState.empty.set(true);
                if (historyAdapter != null) {
                    historyAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    protected void initLayout() {
        // Creates the binding and searchState that the other methods here dereference.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_find_people);
        searchState = new LoadingState();
        binding.setViewModel(searchState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // clear() unsubscribes the pending keyword request; the adapter is then detached from the
        // RecyclerView.
        subscriptions.clear();
        if (binding != null && binding.recyclerView != null) {
            binding.recyclerView.setAdapter(null);
        }
    }
}
