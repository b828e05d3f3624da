/*
 * Pages the live audience list. page starts at 1, and each load-more pre-increments it before
 * asking for that page. A failed load-more steps back so a retry asks for the same page, while a
 * successful reload resets it to 1. The no-argument constructor leaves activity, viewModel and
 * binding null, so the listeners need the three-argument one.
 */
package com.mivator.live.action;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;

import com.mivator.live.LiveActionHelper;
import com.mivator.live.LiveRoomManager;
import com.mivator.live.response.LiveAudienceResponse;
import com.mivator.live.viewmodel.AudienceItemViewModel;
import com.mivator.main.databinding.ActivityLiveAudienceBinding;

import main.mmwork.com.mmworklib.http.callback.HttpCallback;
import main.mmwork.com.mmworklib.listener.DebouncedClickListener;

/**
 * Description: 列表action
 */
public class ExperienceListPresenter {

    private Activity activity;
    private AudienceItemViewModel viewModel;
    private ActivityLiveAudienceBinding binding;

    private int page = 1;

    public ExperienceListPresenter() {
    }

    public ExperienceListPresenter(Activity activity, AudienceItemViewModel viewModel,
                                   ActivityLiveAudienceBinding binding) {
        this.activity = activity;
        this.viewModel = viewModel;
        this.binding = binding;
    }

    public com.canyinghao.canrefresh.CanRefreshLayout.OnLoadMoreListener loadMoreListener = new com.canyinghao.canrefresh.CanRefreshLayout.OnLoadMoreListener() {
        @Override
        public void onLoadMore() {
            // The pre-increment means the first load-more asks for page 2.
            LiveRoomManager.getInstance().refreshAudiences(viewModel.audience, ++page,
                    viewModel.index, loadMoreCallback);
        }
    };

    public void reload() {
        LiveRoomManager.getInstance().reloadAudiences(viewModel.audience, viewModel.index,
                refreshCallback);
    }

    public com.canyinghao.canrefresh.CanRefreshLayout.OnRefreshListener refreshListener = new com.canyinghao.canrefresh.CanRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            reload();
        }
    };

    /**
     * Only a successful reload resets page to 1; after a failed reload, later load-mores continue
     * from the old page.
     */
    private HttpCallback<LiveAudienceResponse> refreshCallback = new HttpCallback<LiveAudienceResponse>() {
        @Override
        public void onFailure(int backCode, String msg) {
            binding.refreshLayout.refreshComplete();
        }

        @Override
        public void onSuccess(LiveAudienceResponse data) {
            binding.refreshLayout.refreshComplete();
            page = 1;
        }
    };

    private HttpCallback<LiveAudienceResponse> loadMoreCallback = new
            HttpCallback<LiveAudienceResponse>() {
        @Override
        public void onFailure(int backCode, String msg) {
            binding.refreshLayout.loadMoreComplete();
            // Rolling back keeps page at least 1: failing on page 3 returns to 2, so the next
            // load-more retries page 3.
            if (page > 1) page--;
        }

        @Override
        public void onSuccess(LiveAudienceResponse data) {
            binding.refreshLayout.loadMoreComplete();
        }
    };


    public AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        }
    };

    public View.OnClickListener searchClick = new DebouncedClickListener() {
        @Override
        public void onSafeClick(View v) {
            // The search screen is opened with the same index that the audience requests use.
            LiveActionHelper.openSearchAudience(activity, viewModel.index);
        }
    };
}
