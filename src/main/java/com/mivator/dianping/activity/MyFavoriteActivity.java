/*
 * Lists the user's favourite experiences with pull-to-refresh and load-more. The view model owns
 * the favorites list that the adapter is built over, and it calls back through RefreshLoadListener
 * when a refresh or a load-more finishes. handleIntent and onReloadPage both trigger a refresh.
 */
package com.mivator.dianping.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.mivator.activity.BaseActivity;
import com.mivator.dianping.adapter.DianPingExperienceAdapter;
import com.mivator.dianping.listener.RefreshLoadListener;
import com.mivator.dianping.viewmodel.MyFavoriteViewModel;
import com.mivator.main.R;
import com.mivator.main.databinding.ActivityMyFavoriteLayoutBinding;

import main.mmwork.com.mmworklib.listener.DebouncedClickListener;

public class MyFavoriteActivity extends BaseActivity implements RefreshLoadListener {
    ActivityMyFavoriteLayoutBinding binding;
    MyFavoriteViewModel presenter;
    private DianPingExperienceAdapter adapter;

    /**
     * Must run after the view model exists, because the adapter is built from presenter.favorites.
     */
    private void setupRecycler(RecyclerView mRecyclerView) {
        adapter = new DianPingExperienceAdapter(this, presenter.favorites);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void handleIntent(Intent intent) {
        presenter.refresh();
    }

    @Override
    protected void initLayout() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_my_favorite_layout);
        presenter = new MyFavoriteViewModel(binding, this);
        binding.setListHandler(presenter);
        binding.headerTitle.setLeftImageViewListener(new DebouncedClickListener() {
            @Override
            public void onSafeClick(View view) {
                finish();
            }
        });
        setupRecycler(binding.recyclerView);

    }

    @Override
    public void onRefresh() {
        // Only ends the refresh state and does not notify the adapter.
        binding.refreshLayout.refreshComplete();
    }

    @Override
    public void onLoadMore() {
        // Ends load-more with 20 and the current number of favourites, then redraws the whole
        // list.
        binding.refreshLayout.loadMoreComplete(20, presenter.favorites.size());
        binding.recyclerView.getAdapter().notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy that happens before initLayout has created the view
        // model.
        if (presenter != null)
            presenter.cancelRequests();
    }

    @Override
    protected void onReloadPage() {
        presenter.refresh();
    }

}
