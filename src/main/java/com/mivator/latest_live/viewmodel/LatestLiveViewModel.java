/*
 * Connects the refresh layout's pull-to-refresh and load-more gestures to LatestLiveManager and
 * applies each reply to the shared LatestLiveState. A refresh replaces state.liveInfo's list,
 * while load-more appends to it. Both treat 20 items as a full page, and a shorter or empty result
 * turns load-more off.
 */
package com.mivator.latest_live.viewmodel;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.common.utils.ToastUtil;
import com.mivator.helper.ListUtils;
import com.mivator.latest_live.LatestLiveManager;
import com.mivator.latest_live.model.LatestLiveState;
import com.mivator.latest_live.response.LatestLiveResponse;
import com.mivator.listener.LoadCallback;
import com.mivator.main.databinding.LiveLatestBinding;

import main.mmwork.com.mmworklib.http.callback.HttpCallback;
import main.mmwork.com.mmworklib.utils.ThreadUtils;

public class LatestLiveViewModel {

    /**
     * DB层
     */
    private LatestLiveState state;
    /**
     * VIEW层
     */
    private LiveLatestBinding binding;


    private LoadCallback listener;

    public LatestLiveViewModel(LoadCallback listener, LiveLatestBinding binding, LatestLiveState state) {
        this.binding = binding;
        this.state = state;
        this.listener = listener;
    }

    public CanRefreshLayout.OnRefreshListener refreshListener = new CanRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {

            // Asks the manager again for live info, passing the current state.liveInfo. The reply
            // is handled by refreshCallback.
            LatestLiveManager.getInstance().requestLiveInfo(state.liveInfo, refreshCallback);

        }
    };

    public CanRefreshLayout.OnLoadMoreListener loadMoreListener = new CanRefreshLayout.OnLoadMoreListener() {
        @Override
        public void onLoadMore() {
            // Hands the manager the list already shown, so the next page can be fetched and
            // appended by loadMoreCallback.
            LatestLiveManager.getInstance().loadMore(state.liveInfo.list, loadMoreCallback);
        }
    };

    public HttpCallback loadMoreCallback = new HttpCallback<LatestLiveResponse>() {

        @Override
        public void onSuccess(LatestLiveResponse response) {
            // Only a successful reply with a non-null list changes the list or the layout.
            if (response.success && response.liveInfo.list != null) {
                if (response.liveInfo.list.size() > 0) {
                    // Inserting at the current size appends the page after the items already
                    // shown. For example, 20 shown plus 12 received gives 32.
                    state.liveInfo.list.addAll(state.liveInfo.list.size(), response.liveInfo.getList());
                    binding.refreshLayout.loadMoreComplete(20, response.liveInfo.getList().size());
                } else {
                    binding.refreshLayout.loadMoreComplete();
                }
                // A page shorter than 20 is taken as the last one. With 12 items, load-more is
                // switched off; with exactly 20 it stays on. An empty page also switches it off.
                if (response.liveInfo.list.size() < 20) {
                    binding.refreshLayout.setLoadMoreEnabled(false);
                }
            }
        }

        @Override
        public void onFailure(int code, String error) {
            binding.refreshLayout.loadMoreComplete();
            ToastUtil.showShortToastMessage(ThreadUtils.getAppContext(), error);
        }
    };

    public HttpCallback<LatestLiveResponse> refreshCallback = new HttpCallback<LatestLiveResponse>() {

        @Override
        public void onSuccess(LatestLiveResponse response) {
            // On a non-empty reply, the state's list is replaced and the refresh ends with the
            // count received. An empty reply ends it with 0 and disables load-more.
            if (response.liveInfo != null) {
                if (!ListUtils.isEmpty(response.liveInfo.getList())) {
                    state.liveInfo.setList(response.liveInfo.getList());
                    binding.refreshLayout.refreshComplete(20, response.liveInfo.getList().size());
                } else {
                    binding.refreshLayout.refreshComplete(20, 0);
                    binding.refreshLayout.setLoadMoreEnabled(false);
                }
            }
        }

        @Override
        public void onFailure(int code, String error) {
            // Ends the refresh animation without changing the list.
            binding.refreshLayout.refreshComplete();
        }
    };

}
