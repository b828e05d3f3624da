/*
 * Shows a timeline list with a banner header, loading both through AttentionManager into lists
 * held by a view model that the adapter and the binding also read. onCreate builds the view model;
 * onCreateView inflates the binding, wires the adapter and model and registers a local broadcast
 * receiver; onViewCreated then adds the banner as a list header. lazyLoad, reloadData and the
 * receiver all reload through loadData. The banner's auto-scroll follows onStart and onStop, and
 * onDestroy unregisters the receiver and clears the banner.
 */
package com.mivator.attention.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.common.base.fragment.LazyFragment;
import com.mivator.attention.AttentionManager;
import com.mivator.attention.adapter.AttentionStatusAdapter;
import com.mivator.attention.viewmodel.AttentionDataViewModel;
import com.mivator.main.databinding.FragmentAttentionTimelineBinding;
import com.mivator.share.ShareHelper;
import com.mivator.widget.bannerLayout.MyBannerLayout;

import java.lang.ref.WeakReference;
import java.util.List;

import com.mivator.service.util.Logger;

/**
 * 关注-动态
 */
public class AttrentionTimelineFragment extends LazyFragment {

    private FragmentAttentionTimelineBinding binding;
    /**
     * Created in onCreate and shared with the adapter and binding; saved and restored state is
     * delegated to it.
     */
    private AttentionDataViewModel model;
    private AttentionStatusAdapter adapter;
    private Context context;
    /**
     * Kept so a later registration or onDestroy can unregister this exact instance.
     */
    private MyPublishReceiver publishReceiver;
    /**
     * Set in onViewCreated. onStart and onStop call it without a null check, while onDestroy
     * checks for null.
     */
    private MyBannerLayout bannerLayout;

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        model.saveState(outState, this);
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        model.restoreState(savedInstanceState, this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.d("AttrentionTimelineFragment", "onCreate: ");
        model = new AttentionDataViewModel();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment returns the root view rather than adding it
        // to the container itself.
        binding = FragmentAttentionTimelineBinding.inflate(inflater, container, false);
        adapter = new AttentionStatusAdapter(binding, model);
        binding.setModel(model);
        binding.setAdapter(adapter);
        // Cached for the LocalBroadcastManager calls in registerPublishReceiver and onDestroy.
        context = getContext();
        initPullToZoomListView(binding.listView);
        // Registered on every view creation; a receiver from an earlier view is unregistered
        // first, and the last one is unregistered in onDestroy.
        registerPublishReceiver();
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Added once the view exists; the banner is built on the same bannerItems list that
        // loadData passes to the manager.
        addBanner();
    }

    @Override
    protected void lazyLoad(Bundle savedInstanceState) {
        // Loads only on a fresh start; with saved state no request is made and the view model's
        // restoreState handles that case.
        if (savedInstanceState == null) {
            loadData();
        }
    }

    /**
     * 注册发表动态的广播接收者
     */
    private void registerPublishReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("PUBLISH_STATUS_SUCCES_REFRESH_DATA");
        if (publishReceiver != null) {
            LocalBroadcastManager.getInstance(context).unregisterReceiver(publishReceiver);
        }
        publishReceiver = new MyPublishReceiver(this);
        LocalBroadcastManager.getInstance(context).registerReceiver(publishReceiver, filter);
    }

    @Override
    public void onStart() {
        super.onStart();
        bannerLayout.startAutoScroll();
    }
    @Override
    public void onStop() {
        super.onStop();
        bannerLayout.stopAutoScroll();
    }
    @Override
    public void onDestroy() {
        LocalBroadcastManager.getInstance(context).unregisterReceiver(publishReceiver);
        if (bannerLayout != null) {
            bannerLayout.clear();
        }
        super.onDestroy();
    }

    private void loadData() {
        // Hands over the view model's timeline list, banner list and page state plus the adapter
        // callback, the same objects the list and banner header were built on.
        AttentionManager.getInstance().loadTimeline(
                model.timelineItems,
                model.bannerItems,
                model.pageState,
                adapter.callback);
    }

    private void addBanner() {
        bannerLayout = new MyBannerLayout(getContext(), model.bannerItems);
        binding.listView.addHeaderView(bannerLayout);
    }

    /**
     * 获取当前第一个可见的Item索引
     */
    @Override
    public int getFirstVisibleItemPosition() {
        // ListView positions count header views, so the banner header takes a position of its own.
        return binding.listView.getFirstVisiblePosition();
    }

    @Override
    public void scrollToPosition(int position) {
        scrollListToPosition(binding.listView, position);
    }

    /**
     * 按每页20条和本次数据条数更新列表的加载状态
     *
     * @param data
     */
    @Override
    public void onDataLoaded(List data) {
        binding.loadMoreLayout.updateLoadMore(20, data.size());
    }

    @Override
    protected void reloadData() {
        loadData();
    }

    /**
     * 发表动态成功的广播接收者
     */
    public class MyPublishReceiver extends BroadcastReceiver {
        /**
         * A weak reference, so a pending receiver does not keep a destroyed fragment alive.
         */
        private WeakReference<AttrentionTimelineFragment> fragmentRef;

        public MyPublishReceiver(AttrentionTimelineFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            AttrentionTimelineFragment fragment = fragmentRef.get();
            // The fragment has been collected, so there is nothing to reload or share from.
            if (fragment == null) {
                return;
            }
            fragment.loadData();
            // A missing extra defaults to 0, in which case only the reload happens.
            int shareweixin = intent.getIntExtra("Shareweixin", 0);
            String dyid = intent.getStringExtra("dyid");
            if (1 == shareweixin) {
                // Shares the item named by the broadcast's dyid; getActivity() is the enclosing
                // fragment's method, since this receiver is an inner class.
                ShareHelper.with(getActivity(), false).share(
                        dyid,
                        4,
                        2,
                        null);
            }
        }
    }
}
