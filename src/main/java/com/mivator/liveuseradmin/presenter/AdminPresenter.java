package com.mivator.liveuseradmin.presenter;

import com.canyinghao.canrefresh.b_2;
import com.common.utils.ToastUtil;
import com.mivator.liveuseradmin.AdminListRepository;
import com.mivator.liveuseradmin.response.AdminListResponse;
import com.mivator.liveuseradmin.viewmodel.AdminListViewModel;
import com.mivator.main.databinding.ActivityLiveUserAdminBinding;

import main.mmwork.com.mmworklib.http.callback.HttpCallback;
import main.mmwork.com.mmworklib.utils.ThreadUtils;

/**
 * Loads the admin list and handles the refresh-layout callbacks for the admin screen.
 */
public class AdminPresenter {
    private ActivityLiveUserAdminBinding binding;
    private AdminListViewModel viewModel;

    public AdminPresenter(AdminListViewModel viewModel, ActivityLiveUserAdminBinding binding) {
        this.viewModel = viewModel;
        this.binding = binding;
    }

    /**
     * The list is filled in place by the repository; this callback only updates the refresh
     * layout.
     */
    public void loadAdmins() {
        AdminListRepository.getInstance().loadAdmins(viewModel.users, viewModel.adminCount.get(), responseCallback);
    }

    /**
     * On failure the server message is shown as a short toast.
     */
    private HttpCallback<AdminListResponse> responseCallback = new HttpCallback<AdminListResponse>() {
        @Override
        public void onSuccess(AdminListResponse response) {
            binding.refreshLayout.e(20, response.users.size());
        }

        @Override
        public void onFailure(int failureCode, String failureMessage) {
            binding.refreshLayout.a();
            ToastUtil.showShortToastMessage(ThreadUtils.getAppContext(), failureMessage);
        }
    };


    /**
     * Pull-to-refresh reloads the whole list.
     */
    public b_2.b_3 refreshListener = new b_2.b_3() {
        @Override
        public void a() {
            loadAdmins();
        }
    };

    /**
     * Load-more sends no new request; it only reports the current list size.
     */
    public b_2.a_2 loadMoreListener = new b_2.a_2() {
        @Override
        public void a() {
            binding.refreshLayout.e(20, viewModel.users.size());
        }
    };

}
