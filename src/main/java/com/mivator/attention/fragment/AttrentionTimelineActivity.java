/*
 * Shows a timeline list with a banner carousel as its list header, filled through
 * AttentionRequestManager.requestTimeline from the view model's timelines, banners and loadState
 * plus the adapter's callback. initLayout builds the binding, view model and adapter, adds the
 * banner header, sets up the list and registers a local broadcast receiver. handleIntent and each
 * received "PUBLISH_STATUS_SUCCES_REFRESH_DATA" broadcast both run that same request. Banner
 * auto-scroll follows onStart and onStop, and onDestroy unregisters the receiver and clears the
 * banner.
 */
package com.mivator.attention.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;

import com.mivator.activity.BaseActivity;
import com.mivator.attention.AttentionRequestManager;
import com.mivator.attention.adapter.AttentionStatusAdapter;
import com.mivator.attention.viewmodel.AttentionDataViewModel;
import com.mivator.banner.entity.RecommendBannerEntity;
import com.mivator.callback.LiveMainCallback;
import com.mivator.main.R;
import com.mivator.main.databinding.TimelineLayoutBinding;
import com.mivator.widget.bannerLayout.MyBannerLayout;

import java.lang.ref.WeakReference;
import java.util.List;

public class AttrentionTimelineActivity extends BaseActivity implements LiveMainCallback {
    private AttentionDataViewModel presenter;
    private AttentionStatusAdapter adapter;
    private TimelineLayoutBinding binding;
    private MyBannerLayout bannerLayout;

    private MyPublishReceiver publishReceiver;

    private void registerPublishReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("PUBLISH_STATUS_SUCCES_REFRESH_DATA");
        publishReceiver = new MyPublishReceiver(this);
        LocalBroadcastManager.getInstance(this).registerReceiver(publishReceiver, intentFilter);
    }

    @Override
    protected void handleIntent(Intent intent) {
        requestTimelineData();
    }

    @Override
    protected void initLayout() {
        // The binding has to exist first, because the adapter is built from it and addBannerHeader
        // reads binding.listView.
        binding = (TimelineLayoutBinding) DataBindingUtil.setContentView(this, R.layout.timeline_layout);
        presenter = new AttentionDataViewModel();
        adapter = new AttentionStatusAdapter(this, binding, presenter);
        binding.setPresenter(presenter);
        binding.setAdapter(adapter);
        // Runs after presenter is created, since MyBannerLayout is built from presenter.banners,
        // the same object requestTimelineData passes to the request manager.
        addBannerHeader();
        setupListView(binding.listView);
        // Registered last, so a refresh broadcast can only reach requestTimelineData after
        // presenter and adapter exist.
        registerPublishReceiver();
    }

    @Override
    protected void onDestroy() {
        // Matches the registration in initLayout on the same LocalBroadcastManager, so refresh
        // broadcasts stop arriving once the activity is destroyed.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(publishReceiver);
        if (bannerLayout != null) {
            bannerLayout.clear();
        }

        super.onDestroy();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * 请求关注列表数据
     */
    private void requestTimelineData() {
        // The request manager gets the view model's timelines, banners and loadState together with
        // adapter.callback, which is handed the result.
        AttentionRequestManager.getInstance().requestTimeline(presenter.timelines, presenter.banners, presenter.loadState, adapter.callback);
    }

    /**
     * 添加轮播图头
     */
    private void addBannerHeader() {
        bannerLayout = new MyBannerLayout(this, presenter.banners);
        binding.listView.addHeaderView(bannerLayout);
    }

    @Override
    public void onDataLoaded(Object entity) {
    }

    @Override
    public void onBannersLoaded(List<RecommendBannerEntity> entities) {
        // A null list is ignored, so the banners already shown stay as they are.
        if (entities != null) {
            bannerLayout.setBannerEntitites(entities);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Auto-scroll runs only between onStart and onStop, which pauses it again below.
        bannerLayout.startAutoScroll();
    }

    @Override
    protected void onStop() {
        super.onStop();
        bannerLayout.stopAutoScroll();
    }

    public class MyPublishReceiver extends BroadcastReceiver {

        private WeakReference<AttrentionTimelineActivity> activityRef;

        public MyPublishReceiver(AttrentionTimelineActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // The activity is read through the weak reference on each broadcast; if get() returns
            // null the broadcast does nothing.
            AttrentionTimelineActivity activity = activityRef.get();
            if (activity != null) {
                activity.requestTimelineData();
            }
        }
    }
}
