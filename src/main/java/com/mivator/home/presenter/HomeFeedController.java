/*
 * Handles pull-to-refresh and load-more for the live list held in owner.entity: bindListener
 * reloads the list through LiveRepository into adsCallback, and unbindListener loads the next page
 * into insertCallback. adsCallback passes banners to the LoadCallback and ends the refresh;
 * insertCallback notifies the RecyclerView adapter of the inserted range and ends the load-more,
 * showing a toast on failure.
 */
package com.mivator.home.presenter;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.common.utils.ToastUtil;
import com.mivator.home.model.LiveMainViewModel;
import com.mivator.listener.LoadCallback;
import com.mivator.main.databinding.LiveMainBinding;
import com.mivator.play.LiveRepository;
import com.mivator.play.response.LiveMainResponse;

import main.mmwork.com.mmworklib.http.callback.HttpCallback;
import main.mmwork.com.mmworklib.utils.ThreadUtils;

public class HomeFeedController {

    private LiveMainViewModel owner;
    private LiveMainBinding view;
    private LoadCallback adsListener;

    //广告轮播等数据回调
    public HomeFeedController(LiveMainViewModel owner, LiveMainBinding view, LoadCallback callback) {
        this.owner = owner;
        this.view = view;
        adsListener = callback;
    }

    public CanRefreshLayout.OnLoadMoreListener unbindListener = new CanRefreshLayout.OnLoadMoreListener() {
        @Override
        public void onLoadMore() {
            LiveRepository.getInstance().loadMoreLive(owner.entity, insertCallback);
        }
    };

    public CanRefreshLayout.OnRefreshListener bindListener = new CanRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            LiveRepository.getInstance().loadLiveList(owner.entity, adsCallback);
        }
    };


    public HttpCallback<LiveMainResponse> adsCallback = new HttpCallback<LiveMainResponse>() {
        @Override
        public void onFailure(int errorCode, String m) {
            // A failed refresh only ends the refresh; no message is shown, unlike the load-more
            // failure below.
            view.refreshLayout.refreshComplete();
        }

        @Override
        public void onSuccess(LiveMainResponse result) {
            // Banners are forwarded whenever the list exists, including an empty list.
            if (result != null && result.liveMain != null && result.liveMain.ads != null && result.liveMain.ads.size() >= 0) {
                if (adsListener != null) {
                    adsListener.onBannersLoaded(result.liveMain.ads);
                }
            }
            // refreshComplete is called only when the response carries a list, with 20 and the
            // number of items returned.
            if (result != null && result.liveMain != null && result.liveMain.list != null) {
                view.refreshLayout.refreshComplete(20, result.liveMain.list.size());
            }
        }
    };

    public HttpCallback<LiveMainResponse> insertCallback = new HttpCallback<LiveMainResponse>() {

        @Override
        public void onFailure(int errorCode, String message) {
            view.refreshLayout.loadMoreComplete();
            ToastUtil.showShortToastMessage(ThreadUtils.getAppContext(), message);
        }

        @Override
        public void onSuccess(LiveMainResponse result) {
            if (view != null && view.recyclerView != null && view.recyclerView.getAdapter() != null) {
                // The start position is the current size of owner.entity's list and the count is
                // the size of the returned page.
                view.recyclerView.getAdapter().notifyItemRangeInserted(owner.entity.getList().size(), result.liveMain.getList().size());
            }
            view.refreshLayout.loadMoreComplete(20, owner.entity.getList().size());
        }
    };


}
