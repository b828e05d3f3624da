/*
 * Shows ranking type 2 in a pull-to-refresh list, with a pinned item for the viewer's own rank
 * underneath. refresh asks for page 1 and replaces the adapter's rows. loadMore asks for page + 1,
 * and loadMoreCallback moves page forward only when rows arrive, so the request and its callback
 * share page and loading. Scrolling slides the pinned item away and back, and its content is
 * posted 300 ms later and checked against login state. onDestroy unregisters the fragment, clears
 * the held requests and cancels the animators and the pending update.
 */
package com.mivator.ranking.fragment;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.common.base.fragment.LazyFragment;
import rx.subscriptions.CompositeSubscription;
import com.common.utils.ToastUtil;
import com.mivator.event.EventRegistry;
import com.mivator.event.PageRefreshListener;
import com.mivator.login.helper.LoginHelper;
import com.mivator.login.model.entity.User;
import com.mivator.main.R;
import com.mivator.main.databinding.SuperRichFragmentBinding;
import com.mivator.ranking.adapter.SuperRankingAdapter;
import com.mivator.ranking.viewmodel.RichRankingViewModel;
import com.mivator.ranking.model.RankingResponse;
import com.mivator.ranking.RankingApi;
import com.mivator.ranking.widget.CommonRankingItem;
import com.mivator.widget.listener.HidingRecyclerViewScrollListener;
import com.mivator.widget.refresh.XyRotateRefreshFooterView;

import rx.Subscription;

import main.mmwork.com.mmworklib.http.callback.HttpCallback;
import com.mivator.ui.util.DensityUtility;
import main.mmwork.com.mmworklib.utils.ThreadUtils;
import main.mmwork.com.mmworklib.utils.ScreenUtils;

public class SuperRichFragment extends LazyFragment implements PageRefreshListener {

    private SuperRichFragmentBinding binding;
    private RichRankingViewModel viewModel;
    private RecyclerView recyclerView;
    private SuperRankingAdapter adapter;
    private View headerView;
    private XyRotateRefreshFooterView footerView;
    private CommonRankingItem rankingItem;
    /**
     * Taken once in onCreate and used as the slide distance for the pinned item.
     */
    private int screenHeight;
    /**
     * Created on the first show or hide and reused after that.
     */
    private ObjectAnimator showAnimator;
    private ObjectAnimator hideAnimator;
    /**
     * Kept as one object so a single removeCallbacks in onDestroy cancels whatever is pending.
     */
    private RichItemUpdateTask itemUpdateTask;
    /**
     * Every request from refresh and loadMore is added here, so clear in onDestroy unsubscribes
     * them together.
     */
    private CompositeSubscription requestManager = new CompositeSubscription();
    /**
     * Only refresh sets this true; each callback sets it false, and the touch listener swallows
     * touches while it is true.
     */
    private boolean loading = false;
    /**
     * The last page that loaded; refresh resets it to 1.
     */
    private int page = 1;
    /**
     * The viewer's own rank, cached from the last good refresh for onVisible.
     */
    private User currentUser;

    /**
     * Handles page 1. On success, the list is replaced, the header is inflated once per view, and the
     * viewer's own rank is cached for onVisible.
     */
    private HttpCallback<RankingResponse> refreshCallback = new HttpCallback<RankingResponse>() {

        @Override
        public void onFailure(int code, String msg) {
            loading = false;
            // The existing rows are left untouched on failure; only the refresh layout and a toast
            // report it.
            binding.refreshLayout.refreshFailed();
            ToastUtil.showShortToastMessage(ThreadUtils.getAppContext(), msg);
        }

        @Override
        public void onSuccess(RankingResponse response) {
            loading = false;
            // An empty or unsuccessful reply counts as a failed refresh and keeps the rows already
            // shown.
            if (response != null && response.success && response.rankList != null && !response.rankList.isEmpty()) {
                if (headerView == null) {
                    // Inflated against recyclerView for its layout params but not attached; the
                    // adapter adds it as the header.
                    headerView = LayoutInflater.from(getContext()).inflate(R.layout.super_rich_header_item, recyclerView, false);
                    adapter.addHeaderView(headerView, recyclerView);
                }
                if (adapter != null) {
                    adapter.setUsers(response.rankList);
                    // Needed because setUsers changes the list without notifying the RecyclerView.
                    adapter.notifyDataSetChanged();
                }
                /**
                 * 显示自己的排名信息
                 */
                currentUser = response.myRanking;
                // Passing a null myRanking hides the pinned item immediately.
                showRankingItem(response.myRanking);

                binding.refreshLayout.refreshComplete(20, response.rankList.size());
            } else {
                binding.refreshLayout.refreshFailed();
            }
        }

    };

    /**
     * Appends the next page after the rows already held. page advances only when a non-empty page
     * arrives.
     */
    private HttpCallback<RankingResponse> loadMoreCallback = new HttpCallback<RankingResponse>() {

        @Override
        public void onFailure(int code, String msg) {
            loading = false;
            // page is left alone here, since it only advances on success.
            binding.refreshLayout.loadMoreFailed();
        }

        @Override
        public void onSuccess(RankingResponse response) {
            loading = false;
            if (response != null && response.success && response.rankList != null && !response.rankList.isEmpty()) {
                page++;
                if (adapter != null) {
                    // Appends after the last held row; with 40 rows held and 20 received, the new
                    // rows take indices 40 to 59.
                    adapter.addItems(adapter.users, response.rankList, adapter.users.size());
                }
                binding.refreshLayout.loadMoreComplete(20, response.rankList.size());

            } else {
                binding.refreshLayout.loadMoreFailed();
            }
        }
    };


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The key must match the one passed to unregister in onDestroy.
        EventRegistry.getInstance().register("SuperRichFragment", this);
        screenHeight = ScreenUtils.getScreenHeight();
    }

    @Override
    protected void onLazyLoad(Bundle savedInstanceState) {
        // No request is made until onCreateView has created viewModel.
        refresh();
    }

    @Override
    public void onTabSelected(int position) {
        // A reload happens only for tab position 0.
        if (position == 0) {
            refresh();
        }
    }

    @Override
    public void stopRefreshing() {
        // binding is null until onCreateView runs, so an early call does nothing.
        if (binding != null && binding.refreshLayout != null) {
            binding.refreshLayout.stopRefresh();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = SuperRichFragmentBinding.inflate(inflater, container, false);
        // Must be set before any refresh or loadMore, which read viewModel.queryParam.
        viewModel = new RichRankingViewModel(this);
        binding.setViewModel(viewModel);
        rankingItem = binding.rankingItem;
        initRecyclerView();
        return binding.getRoot();

    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // Posts the cached rank again so the pinned item reflects the login state at the moment
        // the fragment becomes visible.
        showRankingItem(currentUser);
    }

    @Override
    protected void onRefreshData() {
        super.onRefreshData();
        Log.d("SuperRichFragment", "onRefreshData==>");
        refresh();
    }


    private void initRecyclerView() {
        recyclerView = binding.recyclerView;
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // 2 matches the ranking type used in the requests and in rankingItem.bind.
        adapter = new SuperRankingAdapter(2);
        // Cleared so the recreated view gets a fresh header on its first non-empty refresh.
        headerView = null;
        footerView = new XyRotateRefreshFooterView(getContext());
        adapter.addFooterView(footerView);
        recyclerView.setAdapter(adapter);
        // swallow touches while a refresh is running
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return loading;
            }
        });

        recyclerView.addOnScrollListener(new HidingRecyclerViewScrollListener() {
            @Override
            public void onHide() {
                if (hideAnimator == null) {
                    // Moves the pinned item down by screenHeight minus 50 dp; if the screen is
                    // 1920 pixels and 50 dp is 150 pixels, that is 1770 pixels over 500 ms.
                    hideAnimator = ObjectAnimator.ofFloat(rankingItem, View.TRANSLATION_Y, 0, screenHeight - DensityUtility.dip2px(getContext(), 50));
                    hideAnimator.setDuration(500);
                }
                if (hideAnimator != null) {
                    hideAnimator.start();
                }
            }

            @Override
            public void onShow() {
                if (showAnimator == null) {
                    // The reverse slide, from the hidden offset back to 0.
                    showAnimator = ObjectAnimator.ofFloat(rankingItem, View.TRANSLATION_Y, screenHeight - DensityUtility.dip2px(getContext(), 50), 0);
                    showAnimator.setDuration(500);
                }
                if (showAnimator != null) {
                    showAnimator.start();
                }
            }
        });
    }

    private void refresh() {
        if (viewModel != null) {
            loading = true;
            // Reset so the next loadMore asks for page 2.
            page = 1;
            Subscription request = RankingApi.getInstance().requestRanking(2, viewModel.queryParam, refreshCallback);
            if (requestManager != null) {
                requestManager.add(request);
            }

        }
    }

    public void reload() {
        refresh();
    }

    /**
     * For example, with page at 1 this requests page 2; a non-empty reply makes page 2, so the
     * next call requests page 3.
     */
    public void loadMore() {
        // loading is not set here, so the list keeps taking touches while a page loads.
        if (viewModel != null) {
            // The next page is requested; page itself advances on success, so a failed page is retried.
            Subscription request = RankingApi.getInstance().requestRankingPage(2, page + 1, viewModel.queryParam, loadMoreCallback);
            if (requestManager != null) {
                requestManager.add(request);
            }
        }
    }

    private void showRankingItem(User user) {
        // A null user hides the item immediately, without the 300 ms delay used when showing.
        if (user == null) {
            rankingItem.setVisibility(View.GONE);
        } else {
            // The same task is reused and only its user replaced, so a post still waiting runs
            // with the latest user.
            if (itemUpdateTask == null) {
                itemUpdateTask = new RichItemUpdateTask(user);
            } else {
                itemUpdateTask.setUser(user);
            }
            ThreadUtils.postToMainDelayed(itemUpdateTask, 300);
        }
    }

    private class RichItemUpdateTask implements Runnable {
        private User user;

        public RichItemUpdateTask(User user) {
            this.user = user;
        }

        public void setUser(User user) {
            this.user = user;
        }

        @Override
        public void run() {
            LoginHelper.getInstance();
            // Login is checked when the task runs, 300 ms after it was posted.
            if (LoginHelper.isNotLoggedIn()) {
                rankingItem.setVisibility(View.GONE);
            } else {
                rankingItem.setVisibility(View.VISIBLE);
                // 2 is this fragment's ranking type, matching the adapter's.
                rankingItem.bind(user, 2);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventRegistry.getInstance().unregister("SuperRichFragment", this);
        if (footerView != null) {
            footerView.stopLoading();
        }
        if (recyclerView != null) {
            recyclerView.setAdapter(null);
        }
        if (requestManager != null) {
            // Unsubscribes all requests still held.
            requestManager.clear();
        }

        if (showAnimator != null) {
            showAnimator.cancel();
        }

        if (hideAnimator != null) {
            hideAnimator.cancel();
        }

        if (itemUpdateTask != null) {
            // Removes a pending item update so it does not run after the fragment is destroyed.
            ThreadUtils.removeCallbacks(itemUpdateTask);
        }
    }
}
