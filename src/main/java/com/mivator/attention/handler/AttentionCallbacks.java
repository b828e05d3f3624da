/*
 * Connects the attention screen's refresh layout and list to AttentionManager and to the view
 * model's timeLines, banners and liveUsers lists. A pull-to-refresh calls loadAttentionData with
 * loadCallback. That callback copies each non-null returned list into the view model, feeds live
 * users to the fragment's strip, hands banners to the LoadCallback and redraws the adapter with
 * the new timeline. Load-more calls loadMore with refreshCallback, which redraws from
 * viewModel.timeLines itself. Clicks open search or enter a live room, and all state comes from
 * the constructor.
 */
package com.mivator.attention.handler;

import android.view.View;

import com.common.bindingcollectionadapter.recyclerbinding.RecyclerViewOnclickBindingAdapter;
import com.common.utils.ToastUtil;
import com.mivator.attention.AttentionManager;
import com.mivator.attention.fragment.AttentionFragment;
import com.mivator.attention.response.HomeFeedResponse;
import com.mivator.attention.viewmodel.AttentionDataViewModel;
import com.mivator.liveusers.handler.OnUserItemClickListener;
import com.mivator.liveusers.entity.LiveUserEntity;
import com.mivator.listener.LoadCallback;
import com.mivator.main.databinding.FragmentAttentionBinding;
import com.mivator.play.LiveRouter;
import com.mivator.findpeople.SearchLauncher;

import java.util.ArrayList;

import main.mmwork.com.mmworklib.http.callback.HttpCallback;
import main.mmwork.com.mmworklib.listener.DebouncedClickListener;
import main.mmwork.com.mmworklib.utils.ThreadUtils;

public class AttentionCallbacks {

    private AttentionFragment fragment;
    private FragmentAttentionBinding binding;
    private AttentionDataViewModel viewModel;
    /**
     * Receives the banners of a successful refresh, or null when the refresh fails; if it is
     * itself null, nothing is reported.
     */
    private LoadCallback callback;

    public AttentionCallbacks(AttentionFragment fragment, LoadCallback callback, FragmentAttentionBinding binding, AttentionDataViewModel viewModel) {
        this.fragment = fragment;
        this.binding = binding;
        this.viewModel = viewModel;
        this.callback = callback;
    }

    public View.OnClickListener findPeopleListener = new DebouncedClickListener() {
        @Override
        public void onSafeClick(View v) {
            SearchLauncher.start(v.getContext());
        }
    };

    /**
     * The field names are swapped relative to the library interfaces: this one, typed OnLoadMoreListener,
     * triggers load-more, while loadMoreListener performs the full refresh.
     */
    public com.canyinghao.canrefresh.CanRefreshLayout.OnLoadMoreListener refreshListener = new com.canyinghao.canrefresh.CanRefreshLayout.OnLoadMoreListener() {

        /**
         * 加载更多
         */
        @Override
        public void onLoadMore() {
            // The view model's own timeLines list goes to loadMore, and refreshCallback later
            // redraws from that same list rather than from the response, so the adapter shows
            // whatever the list holds when the call succeeds.
            AttentionManager.getInstance().loadMore(viewModel.timeLines, refreshCallback);
        }

    };

    public com.canyinghao.canrefresh.CanRefreshLayout.OnRefreshListener loadMoreListener = new com.canyinghao.canrefresh.CanRefreshLayout.OnRefreshListener() {

        /**
         * 刷新
         */
        @Override
        public void onRefresh() {
            AttentionManager.getInstance().loadAttentionData(viewModel.timeLines, viewModel.banners, viewModel.liveUsers, loadCallback);
        }

    };

    public HttpCallback<HomeFeedResponse> refreshCallback = new HttpCallback<HomeFeedResponse>() {

        @Override
        public void onFailure(int code, String message) {
            // On load-more failure the refresh layout is told with loadMoreComplete(), the counterpart of loadMoreComplete(int, int) in
            // onSuccess.
            binding.refreshLayout.loadMoreComplete();
            ToastUtil.showShortToastMessage(ThreadUtils.getAppContext(), message);
        }

        @Override
        public void onSuccess(HomeFeedResponse homeFeedResponse) {
            if (fragment != null && fragment.getAdapter() != null) {
                fragment.getAdapter().setStatuses(viewModel.timeLines);
                fragment.getAdapter().notifyDataSetChanged();
            }
            // The first argument is the page size 20 and the second the count of timeline rows in
            // this response, so homeFeedResponse.timeLines must be non-null here.
            binding.refreshLayout.loadMoreComplete(20, homeFeedResponse.timeLines.size());
        }

    };

    public HttpCallback<HomeFeedResponse> loadCallback = new HttpCallback<HomeFeedResponse>() {

        @Override
        public void onFailure(int code, String message) {
            binding.refreshLayout.refreshComplete();
            ToastUtil.showShortToastMessage(ThreadUtils.getAppContext(), message);
            if (callback != null) {
                // Null tells the LoadCallback that the refresh failed, where success passes the
                // banner list.
                callback.onResult(null);
            }
        }

        @Override
        public void onSuccess(HomeFeedResponse data) {
            if (data != null) {

                /**
                 * 不为空才赋值
                 */
                if (viewModel.timeLines != null && data.timeLines != null) {
                    // The raw ArrayList cast needs the response list to be an ArrayList at runtime
                    // or a ClassCastException is thrown; the same holds for banners and live users
                    // below.
                    viewModel.setTimeLines((ArrayList) data.timeLines);
                }

                if (viewModel.banners != null && data.banners != null) {
                    viewModel.setBanners((ArrayList) data.banners);
                }

                if (viewModel.liveUsers != null && data.liveUsers != null) {
                    viewModel.setLiveUsers((ArrayList) data.liveUsers);
                }

                if (fragment != null && fragment.getLiveUsersView() != null && data.liveUsers != null) {
                    // The live-user strip is fed from the response even when viewModel.liveUsers
                    // is null, because this check does not look at the view model.
                    fragment.getLiveUsersView().setLiveUserEntities(data.liveUsers);
                }

                if (callback != null && data != null) {
                    callback.onResult(data.banners);
                }

                // An empty or missing timeline only ends the refresh with refreshComplete(); the adapter keeps
                // its old rows.
                if (data.timeLines != null && data.timeLines.size() > 0) {
                    if (fragment != null && fragment.getAdapter() != null) {
                        fragment.getAdapter().setStatuses(data.timeLines);
                        fragment.getAdapter().notifyDataSetChanged();
                    }
                    // Passes the page size 20 and the count of returned rows, the same pair that
                    // loadMoreComplete gets in refreshCallback.
                    binding.refreshLayout.refreshComplete(20, data.timeLines.size());
                } else {
                    binding.refreshLayout.refreshComplete();
                }
            }
        }
    };

    public OnUserItemClickListener liveUserClickListener = new OnUserItemClickListener() {
        @Override
        public void onItemClick(RecyclerViewOnclickBindingAdapter parent, View view, int position, Object entity) {
            // The entity must be a LiveUserEntity or the cast throws; enterLiveRoom gets its
            // author id, topic id and avatar together with the binding's root context.
            LiveUserEntity liveUserEntity = (LiveUserEntity) entity;
            LiveRouter.enterLiveRoom(binding.getRoot().getContext(), liveUserEntity.authorId, liveUserEntity.topicid, liveUserEntity.authorAvatar);
        }
    };
}
