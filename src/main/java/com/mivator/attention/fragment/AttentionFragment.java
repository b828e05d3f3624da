/*
 * Shows the followed-users feed: a timeline list whose header holds a banner strip and a row of
 * live users. onCreateView builds the binding, an AttentionDataViewModel and an AttentionCallbacks
 * presenter, and registers a broadcast receiver. Refreshes come from the first lazy load, from two
 * broadcasts and from the app returning to the foreground. Each of these posts refreshTask 500 ms
 * later, and refreshTask calls loadData. While a load runs, the loading flag blocks touches on the
 * list. onResult or onBannersLoaded clears that flag, and onBannersLoaded also rebuilds or removes
 * the header from the view model's lists.
 */
package com.mivator.attention.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.common.base.fragment.LazyFragment;
import rx.subscriptions.CompositeSubscription;
import com.mivator.attention.AttentionManager;
import com.mivator.attention.adapter.AttentionStatusAdapter;
import com.mivator.attention.handler.AttentionCallbacks;
import com.mivator.attention.viewmodel.AttentionDataViewModel;
import com.mivator.banner.entity.RecommendBannerEntity;
import com.mivator.dianping.listener.EntityClickListener;
import com.mivator.home.rsp.entity.TimeLineEntity;
import com.mivator.lifecycle.ForegroundMonitor;
import com.mivator.lifecycle.OnForegroundListener;
import com.mivator.listener.LoadCallback;
import com.mivator.liveusers.LiveUsersView;
import com.mivator.main.R;
import com.mivator.main.databinding.FragmentAttentionBinding;
import com.mivator.play.LiveRouter;
import com.mivator.showdetail.ShowDetailNavigator;
import com.mivator.timelinedetail.TimelineDetailNavigator;
import com.mivator.widget.bannerLayout.MyBannerLayout;

import rx.Subscription;

import java.util.List;

import main.mmwork.com.mmworklib.utils.IEntity;

/**
 * 关注页面
 */

public class AttentionFragment extends LazyFragment implements LoadCallback, OnForegroundListener {

    private FragmentAttentionBinding binding;
    private RecyclerView recyclerView;
    private AttentionStatusAdapter statusAdapter;

    private AttentionDataViewModel viewModel;
    private AttentionCallbacks presenter;

    /**
     * Set in loadData and cleared in onResult and onBannersLoaded. While it is true, the touch
     * listener consumes every event on the list.
     */
    private boolean loading = false;
    /**
     * A Handler built with no arguments uses the Looper of the thread that constructs the
     * fragment, so refreshTask and loadData run on that thread.
     */
    private Handler handler = new Handler();

    /**
     * Keeps every load subscription so that onDestroy can cancel any still in flight.
     */
    private CompositeSubscription disposables = new CompositeSubscription();
    private CommonReceiver receiver;
    private LinearLayout headerLayout;
    private MyBannerLayout bannerLayout;
    private LiveUsersView liveUsersView;
    private View headerView;

    public static AttentionFragment newInstance() {
        AttentionFragment fragment = new AttentionFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentAttentionBinding.inflate(inflater, container, false);
        viewModel = new AttentionDataViewModel();
        // The fragment is passed to the presenter along with the binding and view model. The
        // presenter's loadCallback is what loadData hands to AttentionManager.
        presenter = new AttentionCallbacks(this, this, binding, viewModel);
        binding.setViewModel(viewModel);
        binding.setHandler(presenter);
        recyclerView = binding.recyclerView;
        initRecyclerView();
        // Returning true from onTouch consumes the event, so scrolling and item touches are
        // ignored while loading is true.
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                //当loading的时候，禁止滑动
                return loading;
            }
        });
        registerReceiver2();
        return binding.getRoot();
    }

    private void initRecyclerView() {
        statusAdapter = new AttentionStatusAdapter(getContext());

        // Opens a screen based on topictype: 6 enters a live room, 1 opens show detail and 0 opens
        // timeline detail. Any other value does nothing. The cast assumes that every entity the
        // adapter reports is a TimeLineEntity.
        statusAdapter.setListener(new EntityClickListener() {
            @Override
            public void onItemClick(IEntity entity) {
                if (entity != null) {
                    TimeLineEntity timeLine = (TimeLineEntity) entity;
                    if (timeLine != null) {
                        if (timeLine.topictype == 6) {
                            LiveRouter.enterLiveRoom(binding.getRoot().getContext(), timeLine.authorId, timeLine.topicid, timeLine.image);
                        } else if (timeLine.topictype == 1) {
                            // This branch needs the fragment's context to be an Activity, or the
                            // cast throws.
                            ShowDetailNavigator.startWithBundle((Activity) getContext(), timeLine.id);
                        } else if (timeLine.topictype == 0) {
                            TimelineDetailNavigator.openDetail(getActivity(), timeLine.getId());
                        }
                    }
                }
            }
        });
        recyclerView.setAdapter(statusAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
    }

    private void registerReceiver2() {
        // receiver stays non-null after the first registration, so later calls return here. It is
        // never set back to null, including in onDestroy.
        if (receiver != null) {
            return;
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction("PUBLISH_STATUS_SUCCES_REFRESH_DATA");
        filter.addAction("com.mivator.main.home.delete.room");

        /**
         * 发布动态或删除房间之后会收到广播,接收到广播之后隔500ms刷新关注数据
         */
        receiver = new CommonReceiver();
        // Registered on the fragment's context and undone in onDestroy, so each registration must
        // be paired with that one unregister.
        getContext().registerReceiver(receiver, filter);

    }

    public class CommonReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                String action = intent.getAction();
                if (!TextUtils.isEmpty(action)) {
                    if ("PUBLISH_STATUS_SUCCES_REFRESH_DATA".equals(action) ||
                            "com.mivator.main.home.delete.room".equals(action)) {
                        scheduleRefresh();
                    }
                }
            }
        }
    }

    /**
     * Each call posts a separate delayed run. For example, two broadcasts 100 ms apart lead to
     * loadData running twice, at about 500 ms and 600 ms.
     */
    private void scheduleRefresh() {
        if (handler != null) {
            handler.postDelayed(refreshTask, 500);
        }
    }

    private Runnable refreshTask = new Runnable() {
        @Override
        public void run() {
            loadData();
        }
    };


    @Override
    protected void onVisibilityChanged(boolean visible) {
        super.onVisibilityChanged(visible);
        // Hiding the fragment drops every pending refresh. A load that has already started is not
        // affected.
        if (!visible && handler != null) {
            handler.removeCallbacks(refreshTask);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with removeListener in onDestroy so the monitor does not keep the fragment after
        // it is destroyed.
        ForegroundMonitor.getInstance().addListener(this);
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    @Override
    public void onStart() {
        super.onStart();
        // bannerLayout stays null until refreshHeader first finds banners, so auto-scroll only
        // starts once a header has been built.
        if (bannerLayout != null) {
            bannerLayout.startAutoScroll();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (bannerLayout != null) {
            bannerLayout.stopAutoScroll();
        }
    }

    @Override
    protected void lazyLoad(Bundle savedInstanceState) {
        //onViewStateRestored之后，activity销毁重建的情况下，不刷新页面
        if (savedInstanceState == null) {
            // The first load also goes through the 500 ms delay rather than running at once.
            scheduleRefresh();
        }
    }

    public AttentionStatusAdapter getAdapter() {
        return statusAdapter;
    }

    public void loadData() {
        // Before onCreateView has run, viewModel is null and the call does nothing, so loading
        // stays false.
        if (viewModel != null) {
            loading = true;
            // Passes the view model's timeline, banner and live-user collections together with the
            // presenter's callback. loading stays true until one of the callbacks on this fragment
            // resets it.
            Subscription request = AttentionManager.getInstance().loadAttentionData(viewModel.timeLines,
                    viewModel.banners,
                    viewModel.liveUsers,
                    presenter.loadCallback);
            if (disposables != null) {
                disposables.add(request);
            }
        }
    }

    public void scrollToTop() {
        if (recyclerView != null) {
            recyclerView.smoothScrollToPosition(0);
        }
    }

    public LiveUsersView getLiveUsersView() {
        return liveUsersView;
    }

    @Override
    public void onResult(Object object) {
        // Clears the flag whatever the result object holds, so touches on the list work again.
        loading = false;
    }

    @Override
    public void onForeground() {
        scheduleRefresh();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ForegroundMonitor.getInstance().removeListener(this);
        // Pairs with the single registration in registerReceiver2.
        getContext().unregisterReceiver(receiver);
        if (bannerLayout != null) {
            bannerLayout.clear();
        }
        if (handler != null) {
            handler.removeCallbacks(refreshTask);
        }
        if (disposables != null) {
            // clear unsubscribes every pending request, so callbacks from loads started earlier do
            // not run after destruction.
            disposables.clear();
        }
        //避免leak
        if (recyclerView != null) {
            recyclerView.setAdapter(null);
        }
    }

    private void refreshHeader() {
        // The header view is inflated once and then reused on every refresh. Only its children are
        // rebuilt.
        if (headerView == null) {
            headerView = LayoutInflater.from(getContext()).inflate(R.layout.attention_timeline_header_layout, binding.recyclerView, false);
        }
        headerLayout = (LinearLayout) headerView.findViewById(R.id.header_layout);
        // Removing all children first lets the same bannerLayout and liveUsersView be added again.
        // A view that still had a parent could not be added a second time.
        headerLayout.removeAllViews();
        if (viewModel.banners != null && !viewModel.banners.isEmpty()) {
            if (bannerLayout == null) {
                bannerLayout = new MyBannerLayout(getContext(), viewModel.banners);
            }
            bannerLayout.setBannerEntitites(viewModel.banners);
            headerLayout.addView(bannerLayout);
        }
        if (viewModel.liveUsers != null && !viewModel.liveUsers.isEmpty()) {
            if (liveUsersView == null) {
                // Created once with the list it is given at that moment. Later refreshes reuse
                // this instance and only add it back to the header.
                liveUsersView = new LiveUsersView(binding.getRoot().getContext(), viewModel.liveUsers, binding.getRoot().getContext().getString(R.string.attention_living), false);
                liveUsersView.setOnUserItemClickListener(presenter.liveUserClickListener);
            }
            headerLayout.addView(liveUsersView);
        }
        if (statusAdapter != null) {
            // The same header view is handed to the adapter on every refresh.
            statusAdapter.addHeader(headerView);
        }
    }

    @Override
    public void onBannersLoaded(List<RecommendBannerEntity> banners) {
        loading = false;
        // Checks the view model's lists, not the banners argument. For example, no banners and
        // three live users gives a header that holds only the live-users row, while both lists
        // empty removes the header.
        if (viewModel.banners != null && !viewModel.banners.isEmpty() ||
                viewModel.liveUsers != null && !viewModel.liveUsers.isEmpty()) {
            refreshHeader();
        } else {
            statusAdapter.removeHeader();
        }
    }
}
