/*
 * Connects the refresh layout to the repository. loadAdmins passes the bound users list and the
 * room id stored in adminCount. The callback ends the refresh with 20 and the received count on
 * success, or ends it and shows a toast on failure. Load-more sends no request.
 */
package com.mivator.liveuseradmin.presenter;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.common.utils.ToastUtil;
import com.mivator.liveuseradmin.AdminListRepository;
import com.mivator.liveuseradmin.response.AdminListResponse;
import com.mivator.liveuseradmin.viewmodel.AdminListViewModel;
import com.mivator.main.databinding.ActivityLiveUserAdminBinding;

import main.mmwork.com.mmworklib.http.callback.HttpCallback;
import main.mmwork.com.mmworklib.utils.ThreadUtils;

public class AdminPresenter {
    private ActivityLiveUserAdminBinding binding;
    private AdminListViewModel viewModel;

    public AdminPresenter(AdminListViewModel viewModel, ActivityLiveUserAdminBinding binding) {
        this.viewModel = viewModel;
        this.binding = binding;
    }

    public void loadAdmins() {
        // The repository fills viewModel.users itself, so this method only needs to start the
        // call.
        AdminListRepository.getInstance().loadAdmins(viewModel.users, viewModel.adminCount.get(), responseCallback);
    }

    private HttpCallback<AdminListResponse> responseCallback = new HttpCallback<AdminListResponse>() {
        @Override
        public void onSuccess(AdminListResponse response) {
            // Five received users give refreshComplete(20, 5). This callback runs apart from the
            // repository's list update.
            binding.refreshLayout.refreshComplete(20, response.users.size());
        }

        @Override
        public void onFailure(int failureCode, String failureMessage) {
            // On failure the layout gets the no-argument refreshComplete and the server message is
            // shown as a short toast.
            binding.refreshLayout.refreshComplete();
            ToastUtil.showShortToastMessage(ThreadUtils.getAppContext(), failureMessage);
        }
    };


    /**
     * Pull-to-refresh reloads the whole list and does not fetch page by page.
     */
    public CanRefreshLayout.OnRefreshListener refreshListener = new CanRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            loadAdmins();
        }
    };

    public CanRefreshLayout.OnLoadMoreListener loadMoreListener = new CanRefreshLayout.OnLoadMoreListener() {
        @Override
        public void onLoadMore() {
            // No request is made here. It only reports the current list size with 20, so load-more
            // never adds users.
            binding.refreshLayout.loadMoreComplete(20, viewModel.users.size());
        }
    };

}
