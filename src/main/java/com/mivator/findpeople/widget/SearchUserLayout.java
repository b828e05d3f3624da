/*
 * Search results panel for users. It inflates a data-bound layout, then builds a
 * PeopleSearchViewModel and a PeopleSearchPresenter over that model and the binding. The presenter
 * is given a SearchUserAdapter. Dragging the list hides the host SearchActivity's keyboard, focus
 * and suggestions. Callers pass keywords to search and clear state through reset or
 * resetAndFinish.
 */
package com.mivator.findpeople.widget;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.mivator.findpeople.SearchActivity;
import com.mivator.findpeople.presenter.PeopleSearchPresenter;
import com.mivator.findpeople.adapter.SearchUserAdapter;
import com.mivator.findpeople.viewmodel.PeopleSearchViewModel;
import com.mivator.main.R;
import com.mivator.main.databinding.SearchUserLayoutBinding;
import com.mivator.widget.refresh.XyRotateRefreshFooterView;

public class SearchUserLayout extends RelativeLayout {
    private PeopleSearchPresenter presenter;
    private SearchUserLayoutBinding binding;
    private SearchUserAdapter adapter;

    private String keyword;

    private XyRotateRefreshFooterView footerView;

    public SearchUserLayout(Context context) {
        this(context, null);
    }

    public SearchUserLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SearchUserLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initBinding();
    }

    private void initBinding() {
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.search_user_layout, this, true);
        // The same model instance goes to the presenter and to the binding, so both work on one
        // shared model.
        PeopleSearchViewModel model = new PeopleSearchViewModel();
        presenter = new PeopleSearchPresenter(model, binding);
        binding.setModel(model);
        binding.setPresenter(presenter);
        initRecycler();
    }

    private void initRecycler() {
        adapter = new SearchUserAdapter();
        footerView = new XyRotateRefreshFooterView(getContext());
        // The footer is kept in a field so that resetAndFinish can stop its loading state later.
        adapter.setLoadMoreView(footerView);
        binding.recyclerView.setAdapter(adapter);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        binding.recyclerView.setLayoutManager(manager);
        // The presenter gets the same adapter this list displays.
        presenter.setAdapter(adapter);
        binding.recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Once the user starts dragging the list, tidy up the search screen's input state
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    // Only a SearchActivity host has its input tidied; in any other context,
                    // dragging has no side effects.
                    if (binding.getRoot().getContext() instanceof SearchActivity) {
                        ((SearchActivity) binding.getRoot().getContext()).hideSoftInput();
                        ((SearchActivity) binding.getRoot().getContext()).clearInputFocus();
                        if (((SearchActivity) binding.getRoot().getContext()).isSuggestionShowing()) {
                            ((SearchActivity) binding.getRoot().getContext()).showSuggestion(false);
                        }
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    public void reset() {
        if (presenter != null) {
            presenter.reset();
        }
    }

    public void search(String key) {
        keyword = key;
        // Empty or null keys are remembered, but no search is started.
        if (!TextUtils.isEmpty(keyword)) {
            presenter.search(keyword);
        }
    }

    /**
     * Clears the presenter's state and also stops the footer's loading indicator, which reset
     * alone does not touch.
     */
    public void resetAndFinish() {
        reset();
        footerView.stopLoading();
    }
}
