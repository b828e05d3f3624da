/*
 * Loads recommended users into RecommendViewModel.items through FindPeopleService: page 1 on
 * pull-to-refresh and the next page on load-more, 20 per page. The callbacks end the refresh
 * layout's refresh or load-more state. On success they pass 20 and the number of users returned,
 * and on failure they toast the error message. Request subscriptions are collected so release can
 * cancel both callbacks and clear them. No timeout is armed here.
 */
package com.mivator.findpeople.presenter;

import rx.subscriptions.CompositeSubscription;
import com.common.utils.ToastUtil;
import com.mivator.findpeople.FindPeopleService;
import com.mivator.findpeople.response.UserRatingResponse;
import com.mivator.findpeople.viewmodel.RecommendViewModel;
import com.mivator.main.databinding.FragmentSousuoRecommBinding;

import rx.Subscription;

import main.mmwork.com.mmworklib.http.callback.HttpCallback;
import main.mmwork.com.mmworklib.http.HttpRequestHelper;
import main.mmwork.com.mmworklib.utils.ThreadUtils;

public class RecommendPresenter {
    private static final String TAG = RecommendPresenter.class.getSimpleName();
    private RecommendViewModel viewModel;
    private FragmentSousuoRecommBinding view;
    private CompositeSubscription subscriptions;


    public RecommendPresenter(RecommendViewModel viewModel, FragmentSousuoRecommBinding view) {
        this.subscriptions = new CompositeSubscription();
        this.view = view;
        this.viewModel = viewModel;
    }

    public com.canyinghao.canrefresh.CanRefreshLayout.OnLoadMoreListener loadMoreListener = new com.canyinghao.canrefresh.CanRefreshLayout.OnLoadMoreListener() {
        @Override
        public void onLoadMore() {
            loadNextPage();
        }
    };
    public com.canyinghao.canrefresh.CanRefreshLayout.OnRefreshListener refreshListener = new com.canyinghao.canrefresh.CanRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            loadFirstPage();
        }
    };

    /**
     * Failure ends the refresh without counts and shows the server message as a short toast.
     */
    public HttpCallback<UserRatingResponse> refreshCallback = new HttpCallback<UserRatingResponse>() {
        @Override
        public void onFailure(int code, String msg) {
            view.refreshLayout.refreshComplete();
            ToastUtil.showShortToastMessage(ThreadUtils.getAppContext(), msg);
        }

        @Override
        public void onSuccess(UserRatingResponse response) {
            // response.users is the users list taken from the parsed rating entity and must be
            // non-null here.
            view.refreshLayout.refreshComplete(20, response.users.size());
        }
    };

    public HttpCallback<UserRatingResponse> loadMoreCallback = new HttpCallback<UserRatingResponse>() {
        @Override
        public void onFailure(int code, String msg) {
            view.refreshLayout.loadMoreComplete();
            ToastUtil.showShortToastMessage(ThreadUtils.getAppContext(), msg);
        }

        @Override
        public void onSuccess(UserRatingResponse response) {
            view.refreshLayout.loadMoreComplete(20, response.users.size());
        }
    };

    private void loadNextPage() {
        // Integer division turns the loaded count into the next page: 20 items gives 2, and 39
        // items also gives 2.
        int page = viewModel.items.size() / 20 + 1;
        Subscription request = FindPeopleService.getInstance().loadMoreRecommend(viewModel.items, page, false, loadMoreCallback).subscribe();
        subscriptions.add(request);
    }

    private void loadFirstPage() {
        Subscription request = FindPeopleService.getInstance().refreshRecommend(viewModel.items, 1, false, refreshCallback).subscribe();
        subscriptions.add(request);
    }

    /**
     * clear rather than unsubscribe, so later refreshes can still add subscriptions to the same
     * composite.
     */
    public void release() {
        HttpRequestHelper.cancel(loadMoreCallback);
        HttpRequestHelper.cancel(refreshCallback);
        subscriptions.clear();

    }
}
