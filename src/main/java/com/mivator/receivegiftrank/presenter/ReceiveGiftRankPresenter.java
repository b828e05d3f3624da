/*
 * Drives the received-gift ranking through the view model and the fragment's binding. loadRank
 * fetches the first page for the model's current rank type; it serves the first load, pull to
 * refresh and tab changes. Load more asks for the next page based on how many users the model
 * holds. Each callback ends its matching refresh or load-more state on the refresh layout, passing
 * the page size and the rows received on success, or toasting the message on failure.
 */
package com.mivator.receivegiftrank.presenter;

import android.support.design.widget.TabLayout;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.common.utils.ToastUtil;
import com.mivator.main.databinding.FragmentReceivegiftRankBinding;
import com.mivator.receivegiftrank.viewmodel.ReceiveGiftRankViewModel;
import com.mivator.reward_rank.RewardRankRepository;
import com.mivator.reward_rank.rsp.RewardRankResponse;

import main.mmwork.com.mmworklib.http.HttpRequestHelper;
import main.mmwork.com.mmworklib.http.callback.HttpCallback;
import main.mmwork.com.mmworklib.utils.ThreadUtils;

/**
 * Loads the users who received the most gifts in the chosen period (catalogue 1), a page of 20 at a time.
 */
public class ReceiveGiftRankPresenter {

    private FragmentReceivegiftRankBinding binding;
    private ReceiveGiftRankViewModel model;

    public ReceiveGiftRankPresenter(ReceiveGiftRankViewModel model, FragmentReceivegiftRankBinding binding) {
        this.binding = binding;
        this.model = model;
    }

    public TabLayout.OnTabSelectedListener tabSelectedListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            int position = tab.getPosition();
            // Tapping the tab that is already selected does nothing.
            if (!model.isSelectedTab(position)) {
                // The pending request on rankCallback is cancelled first, so only the new tab's
                // request answers to it.
                HttpRequestHelper.cancel(rankCallback);
                model.selectTab(position);
                // The list goes back to its first row before the new tab's data loads.
                binding.lvRank.setSelection(0);
                loadRank();
            }
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {
        }
    };

    public void loadRank() {
        RewardRankRepository.getInstance().fetchReceiveRankWithPeriods(model, model.getRankType(), 1, rankCallback).subscribe();
    }

    public CanRefreshLayout.OnRefreshListener refreshListener = new CanRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            loadRank();
        }
    };

    public CanRefreshLayout.OnLoadMoreListener loadMoreListener = new CanRefreshLayout.OnLoadMoreListener() {
        @Override
        public void onLoadMore() {
            // Pages hold 20 rows, so 40 loaded users give page 3; a partial last page such as 45
            // users also gives page 3.
            int page = model.users.size() / 20 + 1;
            RewardRankRepository.getInstance().fetchReceiveRank(model, model.getRankType(), 1, page, loadMoreCallback).subscribe();
        }
    };

    private HttpCallback<RewardRankResponse> rankCallback = new HttpCallback<RewardRankResponse>() {
        @Override
        public void onFailure(int errorCode, String message) {
            binding.refreshLayout.refreshComplete();
            ToastUtil.showLongToastMessage(ThreadUtils.getAppContext(), message);
        }

        @Override
        public void onSuccess(RewardRankResponse response) {
            // response.entity.users must be non-null here; its size goes in beside the page size
            // 20.
            binding.refreshLayout.refreshComplete(20, response.entity.users.size());
        }
    };

    private HttpCallback<RewardRankResponse> loadMoreCallback = new HttpCallback<RewardRankResponse>() {
        @Override
        public void onFailure(int errorCode, String message) {
            binding.refreshLayout.loadMoreComplete();
            ToastUtil.showLongToastMessage(ThreadUtils.getAppContext(), message);
        }

        @Override
        public void onSuccess(RewardRankResponse response) {
            // Same as the refresh path, but it ends the load-more state.
            binding.refreshLayout.loadMoreComplete(20, response.entity.users.size());
        }
    };
}
