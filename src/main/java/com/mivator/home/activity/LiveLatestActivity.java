/*
 * Screen that lists recently started live rooms in a two-column grid. initLayout connects the
 * binding to a LatestLiveProvider and a LatestLiveViewModel, sets up the grid, adapter and
 * load-more footer, and registers a receiver for live-room status broadcasts. A load through
 * LatestLiveRepository starts from handleIntent and from each broadcast whose VALUE extra is not
 * negative. Load subscriptions collect in one CompositeSubscription. onDestroy unregisters the
 * receiver, clears the subscriptions and cancels the requests tagged with the view model's
 * requestTag.
 */
package com.mivator.home.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;

import com.mivator.activity.BaseActivity;
import com.common.bindingcollectionadapter.item_decoration.GridSpacingItemDecoration;
import rx.subscriptions.CompositeSubscription;
import com.mivator.banner.entity.RecommendBannerEntity;
import com.mivator.contract.LiveLatestView;
import com.mivator.home.adapter.LiveLastestAdapter;
import com.mivator.latest_live.LatestLiveRepository;
import com.mivator.latest_live.viewmodel.LatestLiveViewModel;
import com.mivator.latest_live.provider.LatestLiveProvider;
import com.mivator.main.R;
import com.mivator.main.databinding.LiveLatestBinding;
import com.mivator.widget.refresh.XyRotateRefreshFooterView;

import java.util.List;

import main.mmwork.com.mmworklib.http.HttpRequestHelper;

/**
 * 最近开播页面
 */
public class LiveLatestActivity extends BaseActivity implements LiveLatestView {


    private LatestLiveProvider presenter;
    private LiveLatestBinding binding;
    private LatestLiveViewModel viewModel;
    /**
     * Holds every load subscription so that onDestroy can clear them together.
     */
    private CompositeSubscription subscription = new CompositeSubscription();
    private LiveLastestAdapter adapter;
    private XyRotateRefreshFooterView footerView;


    private BroadcastReceiver statusReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals("com.mivator.main.live_room.status.CHANGED")) {
                // A missing VALUE extra yields -1 and is ignored. For example, VALUE 0 or 3
                // reloads the list, but -1 does not.
                if (intent.getIntExtra("VALUE", -1) >= 0) {
                    loadLatestLive();
                }
            }
        }
    };

    @Override
    protected void handleIntent(Intent intent) {

        loadLatestLive();
    }

    @Override
    protected void initLayout() {

        binding = DataBindingUtil.setContentView(this, R.layout.layout_livelatest);
        presenter = new LatestLiveProvider(this);
        viewModel = new LatestLiveViewModel(this, binding, presenter);
        binding.setProvider(presenter);
        binding.setViewModel(viewModel);
        // Spacing decoration for two columns with spacing 20; its column count matches the
        // GridLayoutManager span of 2 below.
        GridSpacingItemDecoration spacing = new GridSpacingItemDecoration(2, true, 20);
        binding.recyclerView.addItemDecoration(spacing);
        GridLayoutManager layout = new GridLayoutManager(this,2);
        binding.recyclerView.setLayoutManager(layout);

        IntentFilter filter = new IntentFilter();
        filter.addAction("com.mivator.main.live_room.status.CHANGED");
        // Registered here and unregistered in onDestroy; the two calls must stay paired so the
        // receiver is released.
        registerReceiver(statusReceiver, filter);
        adapter = new LiveLastestAdapter(presenter);
        binding.recyclerView.setAdapter(adapter);
        footerView = new XyRotateRefreshFooterView(this);
        adapter.setLoadMoreView(footerView);

    }


    @Override
    public void onBannersLoaded(List<RecommendBannerEntity> data) {

    }

    @Override
    public void onDataLoaded(Object o) {

    }

    @Override
    protected void showContentView() {
        super.showContentView();

        binding.contentLayout.setVisibility(View.VISIBLE);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(statusReceiver);
        if (subscription != null) {
            subscription.clear();
        }
        // Cancels outstanding requests sent with the view model's tag, the same tag that
        // loadLatestLive passes to the repository.
        HttpRequestHelper.cancel(viewModel.requestTag);
        footerView.stopLoading();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onStop() {
        super.onStop();

    }


    private void loadLatestLive() {

        // Loads the page described by presenter.pageParams; the returned subscription is kept so
        // that onDestroy can clear it.
        subscription.add(LatestLiveRepository.getInstance().loadLatest(presenter.pageParams, viewModel.requestTag));

    }
}
