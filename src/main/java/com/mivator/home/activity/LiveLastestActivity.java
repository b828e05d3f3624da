/*
 * Shows the latest live rooms. initLayout binds the layout to a LatestLiveState and a
 * LatestLiveViewModel and registers for room-deleted broadcasts. handleIntent issues the first
 * load, and every deletion broadcast with a valid room id loads the list again. Loads report
 * through liveAdapter.refreshCallback. onDestroy unregisters the receiver, clears the
 * subscriptions and cancels requests tied to that callback.
 */
package com.mivator.home.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.databinding.DataBindingUtil;
import android.view.View;

import com.mivator.activity.BaseActivity;
import com.common.bindingcollectionadapter.item_decoration.GridSpacingItemDecoration;
import rx.subscriptions.CompositeSubscription;
import com.mivator.banner.entity.RecommendBannerEntity;
import com.mivator.latest_live.LatestLiveManager;
import com.mivator.latest_live.model.LatestLiveState;
import com.mivator.latest_live.viewmodel.LatestLiveViewModel;
import com.mivator.listener.LoadCallback;
import com.mivator.main.R;
import com.mivator.main.databinding.LiveLatestBinding;

import java.util.List;

import main.mmwork.com.mmworklib.http.HttpRequestHelper;

/**
 * 最新直播列表
 */

public class LiveLastestActivity extends BaseActivity implements LoadCallback {
    private LiveLatestBinding binding;
    private LatestLiveState presenter;
    private LatestLiveViewModel liveAdapter;
    private CompositeSubscription subscriptions = new CompositeSubscription();
    private BroadcastReceiver deleteRoomReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(final Context context, Intent intent) {
            // A missing VALUE extra reads as -1 and is ignored. Any room id of 0 or more reloads
            // the whole list rather than removing one item.
            if (intent.getAction().equals("com.mivator.main.home.delete.room")) {
                int value = intent.getIntExtra("VALUE", -1);
                if (value < 0) {
                    return;
                }
                loadLatestLives();
            }
        }

    };

    /**
     * Each load adds another subscription to the composite, and onDestroy clears them all at once.
     */
    private void loadLatestLives() {
        subscriptions.add(LatestLiveManager.getInstance().requestLiveInfo(presenter.liveInfo, liveAdapter.refreshCallback));
    }

    @Override
    protected void handleIntent(Intent intent) {
        loadLatestLives();
    }

    @Override
    public void onResult(Object obj) {
    }

    @Override
    public void onBannersLoaded(List<RecommendBannerEntity> banners) {

    }

    @Override
    protected void initLayout() {
        binding = DataBindingUtil.setContentView(this, R.layout.layout_livelatest);
        presenter = new LatestLiveState(this);
        liveAdapter = new LatestLiveViewModel(this, binding, presenter);
        binding.setLatestLiveState(presenter);
        binding.setLatestLiveModel(liveAdapter);
        // Spacing decoration created with a span count of 2, added once here so reloads do not
        // stack decorations.
        GridSpacingItemDecoration decoration = new GridSpacingItemDecoration(2, true, 20);
        binding.recyclerView.addItemDecoration(decoration);
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.mivator.main.home.delete.room");
        registerReceiver(deleteRoomReceiver, filter);
    }

    @Override
    protected void initData() {
        super.initData();
        binding.headerTitle.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(deleteRoomReceiver);
        if (subscriptions != null) {
            subscriptions.clear();
        }
        // Cancels the HTTP work registered under refreshCallback, after the subscriptions are
        // cleared.
        HttpRequestHelper.cancel(liveAdapter.refreshCallback);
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
}
