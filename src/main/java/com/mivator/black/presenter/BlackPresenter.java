/*
 * Drives the blacklist screen: refresh replaces the shared view-model list with page one, and
 * loadNextPage appends the page holding the next unlisted user. Both go through BlackService,
 * which edits the list, while the callbacks here finish the refresh layout's loading state and
 * show errors. Each request's subscription is kept so unsubscribe can cancel all of them at once.
 */
package com.mivator.black.presenter;

import com.canyinghao.canrefresh.CanRefreshLayout;
import rx.subscriptions.CompositeSubscription;
import com.common.utils.ToastUtil;
import com.mivator.black.BlackService;
import com.mivator.black.response.BlackListResponse;
import com.mivator.black.viewmodel.BlackViewModel;
import com.mivator.main.R;
import com.mivator.main.databinding.ActivityBlackBinding;

import rx.Subscription;

import main.mmwork.com.mmworklib.http.callback.HttpCallback;
import main.mmwork.com.mmworklib.utils.ThreadUtils;

public class BlackPresenter {

    private ActivityBlackBinding binding;

    private BlackViewModel viewModel;
    private CompositeSubscription subscriptions = new CompositeSubscription();

    public BlackPresenter(ActivityBlackBinding binding, BlackViewModel viewModel) {
        this.binding = binding;
        this.viewModel = viewModel;
    }

    /**
     * 载入下一页
     */
    private void loadNextPage() {
        // Pages hold 20 users, so the page after the listed ones is size/20+1; e.g. 45 listed
        // users give 2+1, page 3, whose first 5 users BlackService skips as already listed.
        final int nextPage = viewModel.blacklist.size() / 20 + 1;
        Subscription disposableRequest = BlackService.getInstance().loadPage(viewModel.blacklist, nextPage, loadMoreCallback)
                .subscribe();
        subscriptions.add(disposableRequest);
    }

    /**
     * 刷新
     */
    public void refresh() {
        Subscription disposableRequest = BlackService.getInstance().refreshList(viewModel.blacklist, refreshCallback)
                .subscribe();
        subscriptions.add(disposableRequest);
    }

    /**
     * Public so the layout, bound to this presenter, can reach them; both listeners just start a
     * request.
     */
    public CanRefreshLayout.OnLoadMoreListener loadMoreListener = new CanRefreshLayout.OnLoadMoreListener() {
        @Override
        public void onLoadMore() {
            loadNextPage();
        }
    };

    public CanRefreshLayout.OnRefreshListener refreshListener = new CanRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            refresh();
        }
    };

    private HttpCallback<BlackListResponse> loadMoreCallback = new HttpCallback<BlackListResponse>() {
        @Override
        public void onFailure(int code, String message) {
            binding.refreshLayout.loadMoreComplete();
            ToastUtil.showLongToastMessage(ThreadUtils.getAppContext(), message);
        }

        @Override
        public void onSuccess(BlackListResponse response) {
            // Passes the page size and the number of users received to the refresh layout.
            binding.refreshLayout.loadMoreComplete(20, response.blackUsers.size());
        }
    };

    private HttpCallback<BlackListResponse> refreshCallback = new HttpCallback<BlackListResponse>() {
        @Override
        public void onFailure(int code, String message) {
            binding.refreshLayout.refreshComplete();
            ToastUtil.showLongToastMessage(ThreadUtils.getAppContext(), message);
        }

        @Override
        public void onSuccess(BlackListResponse response) {
            // Only successful responses end the refresh here; an empty or missing list shows the
            // no_black toast instead of passing counts.
            if (response.success) {
                if (response.blackUsers != null && response.blackUsers.size() > 0) {
                    binding.refreshLayout.refreshComplete(20, response.blackUsers.size());
                } else {
                    ToastUtil.showLongToast(ThreadUtils.getAppContext(), R.string.no_black);
                    binding.refreshLayout.refreshComplete();
                }
            }
        }
    };

    /**
     * 取消订阅
     */
    public void unsubscribe() {
        // clear, unlike CompositeSubscription.unsubscribe, leaves the composite usable, so
        // subscriptions added later are not unsubscribed at once.
        subscriptions.clear();
    }

}
