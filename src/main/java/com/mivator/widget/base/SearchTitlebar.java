/*
 * Provides a search bar whose edit text drives a search callback in two ways: on every text change
 * while auto search is on (the default), and on an editor search action. A text watcher trims the
 * input into the keyword field and shows the search button layout only while the keyword is
 * non-empty; the editor listener reuses that stored keyword. Button clicks are delegated to a
 * SearchBarActions object bound to the same layout.
 */
package com.mivator.widget.base;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.common.utils.KeyboardUtils;
import com.mivator.main.R;
import com.mivator.main.databinding.CommonSearchTitlebarBinding;
import com.mivator.widget.searchbar.SearchBarActions;

/**
 * 搜索栏
 *
 */
public class SearchTitlebar extends RelativeLayout {

    private CommonSearchTitlebarBinding binding;
    private SearchBarActions clickHandler;

    private EditText searchEt;

    public boolean isAutoSearch() {
        return autoSearch;
    }

    public EditText getSearchEt() {
        return searchEt;
    }

    public void setAutoSearch(boolean autoSearch) {
        this.autoSearch = autoSearch;
    }

    private boolean autoSearch = true;


    /**
     * Set only by the text watcher, so it stays null until the first text change, and an editor
     * action before any typing passes null to onSearch.
     */
    private String keyword;

    public interface SearchListener {
        void onSearch(String keyword);
    }

    private SearchListener searchListener;

    public void setOnSearchEditorActionListener(SearchListener searchListener) {
        this.searchListener = searchListener;
    }

    /**
     * Accepts both the search action and the unspecified action id; the event is consumed and the
     * keyboard hidden only when a listener is set, otherwise it returns false so default handling
     * proceeds.
     */
    private TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            boolean isSearch = false;
            if ((actionId == EditorInfo.IME_ACTION_SEARCH
                    || actionId == EditorInfo.IME_ACTION_UNSPECIFIED)
                    && searchListener != null) {
                searchListener.onSearch(keyword);
                KeyboardUtils.hideKeyboardIfActive(getContext());
                isSearch = true;
            }

            return isSearch;
        }
    };

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Trimming makes whitespace-only input count as empty: three spaces give an empty
            // keyword, hide the button layout and skip the search, while "  tea " searches for
            // "tea".
            keyword = s.toString().trim();

            if (!TextUtils.isEmpty(keyword)) {
                if (binding.searchButtonLayout.getVisibility() != View.VISIBLE) {
                    binding.searchButtonLayout.setVisibility(View.VISIBLE);
                }

                // With auto search on, every change that leaves a non-empty keyword triggers a
                // search; typing "tea" calls onSearch with "t", "te" and "tea".
                if(isAutoSearch() && searchListener != null){
                    searchListener.onSearch(keyword);
                }
            } else {
                binding.searchButtonLayout.setVisibility(View.GONE);
            }
        }
    };

    public SearchTitlebar(Context context) {
        this(context, null);
    }

    public SearchTitlebar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SearchTitlebar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initViews();
    }

    /**
     * The listener fields are field initializers, so they already exist here; binding is assigned
     * before the watcher is added, so it is non-null whenever the watcher runs.
     */
    private void initViews() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        binding = DataBindingUtil.inflate(inflater, R.layout.common_search_titlebar, this, true);

        clickHandler = new SearchBarActions(binding);
        binding.setHandler(clickHandler);

        searchEt = binding.searchEditText;
        searchEt.addTextChangedListener(textWatcher);

        searchEt.setOnEditorActionListener(editorActionListener);
    }

    public void setSearchEtHint(int resId) {
        if (searchEt != null)
            searchEt.setHint(resId);
    }
}
