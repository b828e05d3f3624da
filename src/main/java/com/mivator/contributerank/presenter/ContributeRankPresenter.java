/*
 * Drives the contribution rank list: tab changes, pull-to-refresh and the fragment's first load
 * all go through loadRank, while load-more asks for the next page. Both requests go through
 * RewardRankRepository with the shared view model, and tab and page come from that model. Separate
 * callbacks end the refresh or the load-more state of the refresh layout and toast the message on
 * failure. The listeners are public fields so the layout binding can attach them.
 */
package com.mivator.contributerank.presenter;

import android.support.design.widget.TabLayout;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.common.utils.ToastUtil;
import com.mivator.contributerank.model.ContributeRankViewModel;
import com.mivator.main.databinding.ContributeRankFragmentBinding;
import com.mivator.reward_rank.RewardRankRepository;
import com.mivator.reward_rank.rsp.RewardRankResponse;

import main.mmwork.com.mmworklib.http.HttpRequestHelper;
import main.mmwork.com.mmworklib.http.callback.HttpCallback;
import main.mmwork.com.mmworklib.utils.ThreadUtils;

public class ContributeRankPresenter {

    private ContributeRankFragmentBinding binding;
    private ContributeRankViewModel model;

    public ContributeRankPresenter(ContributeRankViewModel model, ContributeRankFragmentBinding binding) {
        this.binding = binding;
        this.model = model;
    }

    public TabLayout.OnTabSelectedListener tabListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            int position = tab.getPosition();

            // Ignores a tab that is already selected; otherwise the pending rank request is
            // cancelled first, so a late reply for the old tab is not handled after the switch.
            if (!model.isSelectedTab(position)) {
                HttpRequestHelper.cancel(rankCallback);
                model.selectTab(position);
                // Scrolls the list back to the top before reloading for the new tab.
                binding.rankList.setSelection(0);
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
        int rankType = model.getRankType();

        // subscribe() starts the fetch for the model's current rank type; completion is reported
        // to rankCallback, which is the callback a tab switch cancels.
        RewardRankRepository.getInstance().fetchContributeRankWithPeriods(model, rankType, 2, rankCallback).subscribe();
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
            int rankType = model.getRankType();
            // Assumes pages of 20: with 40 users loaded, 40 / 20 + 1 = 3 is requested, and with 45
            // users integer division still gives page 3.
            int page = model.users.size() / 20 + 1;
            RewardRankRepository.getInstance().fetchContributeRank(model, rankType, 2, page, loadMoreCallback).subscribe();
        }
    };

    private HttpCallback<RewardRankResponse> rankCallback = new HttpCallback<RewardRankResponse>() {

        @Override
        public void onFailure(int errorCode, String message) {
            binding.refreshLayout.refreshComplete();
            ToastUtil.showLongToastMessage(
                    ThreadUtils.getAppContext(),
                    message);
        }

        @Override
        public void onSuccess(RewardRankResponse response) {
            // Ends the refresh, passing the page size 20 and how many users this reply held.
            binding.refreshLayout.refreshComplete(20, response.entity.users.size());
        }
    };

    private HttpCallback<RewardRankResponse> loadMoreCallback = new HttpCallback<RewardRankResponse>() {

        @Override
        public void onFailure(int errorCode, String message) {
            binding.refreshLayout.loadMoreComplete();
            ToastUtil.showLongToastMessage(
                    ThreadUtils.getAppContext(),
                    message);
        }

        @Override
        public void onSuccess(RewardRankResponse response) {
            // Same as the refresh case, but ends the load-more state with the count from the extra
            // page.
            binding.refreshLayout.loadMoreComplete(20, response.entity.users.size());
        }
    };
}
