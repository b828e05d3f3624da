package com.mivator.black.presenter;

import com.canyinghao.canrefresh.b_2;
import com.common.utils.AppSettings;
import com.common.utils.ToastUtil;
import com.mivator.black.BlackService;
import com.mivator.black.response.BlackListResponse;
import com.mivator.black.viewmodel.BlackViewModel;
import com.mivator.main.R;
import com.mivator.main.databinding.ActivityBlackBinding;

import d.i_2;

import main.mmwork.com.mmworklib.http.callback.HttpCallback;
import main.mmwork.com.mmworklib.utils.ThreadUtils;

/**
 * Loads the blacklist into the view model and drives the refresh layout's loading state. Owns
 * every request it starts until unsubscribe is called.
 */
public class BlackPresenter {

    private ActivityBlackBinding binding;

    private BlackViewModel viewModel;
    private AppSettings subscriptions = AppSettings.create();

    public BlackPresenter(ActivityBlackBinding binding, BlackViewModel viewModel) {
        this.binding = binding;
        this.viewModel = viewModel;
    }

    /**
     * 载入下一页
     */
    private void loadNextPage() {
        // The page size is 20, so the next page is derived from how many users are already loaded.
        // 40 users give page 3; 45 users also give page 3.
        final int nextPage = viewModel.blacklist.size() / 20 + 1;
        i_2 disposableRequest = BlackService.getInstance().loadPage(viewModel.blacklist, nextPage, loadMoreCallback)
                .f();
        // Tracked so that unsubscribe can cancel the request when the screen is destroyed.
        subscriptions.add(disposableRequest);
    }

    /**
     * 刷新
     */
    public void refresh() {
        i_2 disposableRequest = BlackService.getInstance().refreshList(viewModel.blacklist, refreshCallback)
                .f();
        subscriptions.add(disposableRequest);
    }

    /**
     * Bound from the layout, and called when the user scrolls to the end.
     */
    public b_2.a_2 loadMoreListener = new b_2.a_2() {
        @Override
        public void a() {
            loadNextPage();
        }
    };

    /**
     * Bound from the layout, and called on pull-to-refresh.
     */
    public b_2.b_3 refreshListener = new b_2.b_3() {
        @Override
        public void a() {
            refresh();
        }
    };

    private HttpCallback<BlackListResponse> loadMoreCallback = new HttpCallback<BlackListResponse>() {
        @Override
        public void onFailure(int code, String message) {
            binding.refreshLayout.a();
            ToastUtil.showLongToastMessage(ThreadUtils.getAppContext(), message);
        }

        @Override
        public void onSuccess(BlackListResponse response) {
            // 20 matches the page size. The list is read without a null check, so a success
            // response with no data list would throw here.
            binding.refreshLayout.e(20, response.blackUsers.size());
        }
    };

    private HttpCallback<BlackListResponse> refreshCallback = new HttpCallback<BlackListResponse>() {
        @Override
        public void onFailure(int code, String message) {
            binding.refreshLayout.a();
            ToastUtil.showLongToastMessage(ThreadUtils.getAppContext(), message);
        }

        @Override
        public void onSuccess(BlackListResponse response) {
            // An unsuccessful response does nothing here, so the loading state is not reset.
            if (response.success) {
                // An empty or missing list shows the "no blacklist" toast instead of reporting a
                // page count.
                if (response.blackUsers != null && response.blackUsers.size() > 0) {
                    binding.refreshLayout.e(20, response.blackUsers.size());
                } else {
                    ToastUtil.showLongToast(ThreadUtils.getAppContext(), R.string.no_black);
                    binding.refreshLayout.a();
                }
            }
        }
    };

    /**
     * 取消订阅
     */
    public void unsubscribe() {
        // Must be called from onDestroy, or callbacks can reach the binding after the screen is
        // gone.
        subscriptions.unsubscribeAll();
    }

}
