/*
 * Shows ranking type 1 in a pull-to-refresh list, plus a pinned item with the viewer's own rank.
 * refresh asks for page 1 and replaces the adapter's rows. loadMore asks for the next page and
 * appends it, sharing page and loading with the two callbacks. The pinned item slides off-screen
 * and back as the list scrolls, and after a 300 ms delay it is shown only while someone is logged
 * in. Each request subscription goes into requestManager, and onDestroy clears it along with the
 * animators and any pending item update.
 */
package com.mivator.ranking.fragment;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.mivator.main.databinding.SuperBeautyFragmentBinding;
import com.mivator.ranking.adapter.SuperRankingAdapter;
import com.mivator.ranking.viewmodel.BeautyRankingViewModel;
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

public class SuperBeautyFragment extends LazyFragment implements PageRefreshListener {

    private SuperBeautyFragmentBinding binding;
    private BeautyRankingViewModel viewModel;
    private RecyclerView recyclerView;
    private SuperRankingAdapter adapter;
    private View headerView;
    private XyRotateRefreshFooterView footerView;
    private CommonRankingItem rankingItem;
    /**
     * Read once in onCreate; both animators use it to set how far the pinned item slides.
     */
    private int screenHeight;
    /**
     * Both animators are built lazily on the first hide or show, then reused for every later
     * scroll.
     */
    private ObjectAnimator showAnimator;
    private ObjectAnimator hideAnimator;
    /**
     * A single reusable Runnable, so onDestroy can drop any pending update with one
     * removeCallbacks call.
     */
    private BeautyItemUpdateTask itemUpdateTask;
    /**
     * Collects every ranking request, so onDestroy can unsubscribe all of them with one clear.
     */
    private CompositeSubscription requestManager = new CompositeSubscription();
    /**
     * Set true only by refresh and set false by every callback; the touch listener returns it to
     * swallow touches.
     */
    private boolean loading = false;
    /**
     * The last page asked for; refresh puts it back to 1.
     */
    private int page = 1;
    /**
     * The viewer's own rank from the last successful refresh, kept so onVisible can show it again.
     */
    private User currentUser;

    /**
     * Handles page 1. On success, the list is replaced, and the header is added once per view, on
     * the first response that is not empty.
     */
    private HttpCallback<RankingResponse> refreshCallback = new HttpCallback<RankingResponse>() {

        @Override
        public void onFailure(int code, String msg) {
            loading = false;
            // On failure the rows already shown stay as they are; the layout is told the refresh
            // failed and the server message is toasted.
            binding.refreshLayout.refreshFailed();
            ToastUtil.showShortToastMessage(ThreadUtils.getAppContext(), msg);
        }

        @Override
        public void onSuccess(RankingResponse response) {
            loading = false;
            // A successful reply with an empty rankList is treated like a failure, so the previous
            // rows are kept.
            if (response != null && response.success && response.rankList != null && !response.rankList.isEmpty()) {
                if (headerView == null) {
                    // attachToRoot is false, so the header joins the list only through
                    // addHeaderView.
                    headerView = LayoutInflater.from(getContext()).inflate(R.layout.super_beauty_header_item, recyclerView, false);
                    adapter.addHeaderView(headerView, recyclerView);
                }
                if (adapter != null) {
                    adapter.setUsers(response.rankList);
                    // setUsers does not notify, so this explicit notifyDataSetChanged is what
                    // redraws the new rows.
                    adapter.notifyDataSetChanged();
                }
                /**
                 * 显示自己的排名信息
                 */
                currentUser = response.myRanking;
                // A null myRanking hides the pinned item at once through showRankingItem.
                showRankingItem(response.myRanking);

                binding.refreshLayout.refreshComplete(20, response.rankList.size());
            } else {
                binding.refreshLayout.refreshFailed();
            }
        }

    };

    /**
     * Appends a later page to adapter.users at its current end. An empty page counts as a
     * load-more failure, and page is rolled back so the same page is asked for again.
     */
    private HttpCallback<RankingResponse> loadMoreCallback = new HttpCallback<RankingResponse>() {

        @Override
        public void onFailure(int code, String msg) {
            loading = false;
            page--;
            binding.refreshLayout.loadMoreFailed();
        }

        @Override
        public void onSuccess(RankingResponse response) {
            loading = false;
            if (response != null && response.success && response.rankList != null && !response.rankList.isEmpty()) {
                if (adapter != null) {
                    // Inserts at the current end; with 20 rows held and 20 received, the new rows
                    // take indices 20 to 39.
                    adapter.addItems(adapter.users, response.rankList, adapter.users.size());
                }
                binding.refreshLayout.loadMoreComplete(20, response.rankList.size());

            } else {
                page--;
                binding.refreshLayout.loadMoreFailed();
            }
        }
    };


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered under this key and unregistered with the same key in onDestroy, so the two
        // strings must match.
        EventRegistry.getInstance().register("SuperBeautyFragment", this);
        screenHeight = ScreenUtils.getScreenHeight();
    }

    @Override
    protected void onLazyLoad(Bundle savedInstanceState) {
        // Does nothing until onCreateView has set viewModel, because refresh returns early while
        // it is null.
        refresh();
    }

    @Override
    public void onTabSelected(int position) {
        // Only tab position 0 triggers a reload.
        if (position == 0) {
            refresh();
        }
    }

    @Override
    public void stopRefreshing() {
        // Guards against a call before onCreateView has set binding.
        if (binding != null && binding.refreshLayout != null) {
            binding.refreshLayout.stopRefresh();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = SuperBeautyFragmentBinding.inflate(inflater, container, false);
        // viewModel must exist before any request, because refresh and loadMore read
        // viewModel.queryParam.
        viewModel = new BeautyRankingViewModel(this);
        binding.setViewModel(viewModel);
        rankingItem = binding.rankingItem;
        initRecyclerView();
        return binding.getRoot();

    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // Posts the cached rank again so the pinned item follows the current login state each time
        // the fragment becomes visible; a null rank hides it.
        showRankingItem(currentUser);
    }

    @Override
    protected void onRefreshData() {
        super.onRefreshData();
        refresh();
    }


    private void initRecyclerView() {
        recyclerView = binding.recyclerView;
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // 1 matches the ranking type sent by refresh and loadMore and passed to rankingItem.bind.
        adapter = new SuperRankingAdapter(1);
        // Cleared so the new view's adapter gets its own header on the next non-empty refresh.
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
                    // Slides the pinned item down by screenHeight minus 50 dp; if the screen is
                    // 1920 pixels tall and 50 dp is 150 pixels, it moves 1770 pixels over 500 ms.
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
                    // The same distance in reverse, ending at translation 0.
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
            // Back to 1, so after a refresh the next loadMore asks for page 2 again.
            page = 1;
            Subscription request = RankingApi.getInstance().requestRanking(1, viewModel.queryParam, refreshCallback);
            if (requestManager != null) {
                requestManager.add(request);
            }

        }
    }

    public void reload() {
        refresh();
    }

    /**
     * For example, with page at 1 this asks for page 2; an empty or failed reply sets page back to
     * 1, so the next call asks for 2 again.
     */
    public void loadMore() {
        // Unlike refresh, this does not set loading, so touches stay enabled during a load-more.
        if (viewModel != null) {
            // page is pre-incremented; a failed load-more rolls it back so that page is retried.
            Subscription request = RankingApi.getInstance().requestRankingPage(1, ++page, viewModel.queryParam, loadMoreCallback);
            if (requestManager != null) {
                requestManager.add(request);
            }
        }
    }

    private void showRankingItem(User user) {
        // A null user is hidden at once, without the 300 ms delay used when showing.
        if (user == null) {
            rankingItem.setVisibility(View.GONE);
        } else {
            // The task is reused and only its user is swapped, so a post still pending shows the
            // newest user when it runs.
            if (itemUpdateTask == null) {
                itemUpdateTask = new BeautyItemUpdateTask(user);
            } else {
                itemUpdateTask.setUser(user);
            }
            ThreadUtils.postToMainDelayed(itemUpdateTask, 300);
        }
    }

    private class BeautyItemUpdateTask implements Runnable {
        private User user;

        public BeautyItemUpdateTask(User user) {
            this.user = user;
        }

        public void setUser(User user) {
            this.user = user;
        }

        @Override
        public void run() {
            LoginHelper.getInstance();
            // Login state is read when the task runs, not when it was posted.
            if (LoginHelper.isNotLoggedIn()) {
                rankingItem.setVisibility(View.GONE);
            } else {
                rankingItem.setVisibility(View.VISIBLE);
                // 1 is this fragment's ranking type, the same value given to the adapter.
                rankingItem.bind(user, 1);
            }
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventRegistry.getInstance().unregister("SuperBeautyFragment", this);
        if (footerView != null) {
            footerView.stopLoading();
        }
        if (recyclerView != null) {
            recyclerView.setAdapter(null);
        }
        if (requestManager != null) {
            // Unsubscribes every request still held in the composite.
            requestManager.clear();
        }

        if (showAnimator != null) {
            showAnimator.cancel();
        }

        if (hideAnimator != null) {
            hideAnimator.cancel();
        }

        if (itemUpdateTask != null) {
            // Drops a pending 300 ms item update so it cannot touch rankingItem after destruction.
            ThreadUtils.removeCallbacks(itemUpdateTask);
        }
    }
}
