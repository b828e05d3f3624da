/*
 * Loads and reloads the home screen's banners and its two live tabs, hot (loadType 0, homeData.hot
 * via LiveRepository) and latest (loadType 1, homeData.latest via LatestLiveManager). loadAll
 * fetches everything, while the refresh and load-more listeners act only on the tab chosen by
 * setLoadType. Each HTTP callback ends the refresh layout on failure with a toast and, on success,
 * reports tab index 0 or 1 with the returned data to the RoomItemListener; banner results go
 * straight into the banner layout.
 */
package com.mivator.home.presenter;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.common.utils.ToastUtil;
import com.mivator.banner.BannerApi;
import com.mivator.banner.response.BannerListResponse;
import com.mivator.home.model.LiveHotLatestData;
import com.mivator.latest_live.LatestLiveManager;
import com.mivator.latest_live.response.LatestLiveResponse;
import com.mivator.main.databinding.LiveLayoutFragmentBinding;
import com.mivator.play.LiveRepository;
import com.mivator.play.presenters.RoomItemListener;
import com.mivator.play.response.LiveMainResponse;

import main.mmwork.com.mmworklib.http.callback.HttpCallback;
import main.mmwork.com.mmworklib.utils.ThreadUtils;

public class HomePresenter {
    private LiveLayoutFragmentBinding view;
    /**
     * Defaults to 0, so the hot tab is used until setLoadType is called; any value other than 0 or
     * 1 makes reloadCurrent fetch only banners and loadMore do nothing.
     */
    private int loadType; //0为热门 1为最新
    private LiveHotLatestData homeData;
    private RoomItemListener listener;

    public HomePresenter(LiveHotLatestData homeData, LiveLayoutFragmentBinding view, RoomItemListener listener) {
        this.view = view;
        this.homeData = homeData;
        this.listener = listener;
    }

    /**
     * Issues the banner, hot and latest requests together, whatever loadType is.
     */
    public void loadAll() {
        BannerApi.requestBanners(false, bannerCallback).subscribe();
        LiveRepository.getInstance().loadLiveList(homeData.hot, playCallback);
        LatestLiveManager.getInstance().requestLiveInfo(homeData.latest, liveCallback);
    }

    //热门最新 tabindex
    public void setLoadType(int loadType) {
        this.loadType = loadType;
    }

    public void reloadCurrent() {
        BannerApi.requestBanners(false, bannerCallback).subscribe();
        if (loadType == 0) {
            LiveRepository.getInstance().loadLiveList(homeData.hot, playCallback);
        } else if (loadType == 1) {
            LatestLiveManager.getInstance().requestLiveInfo(homeData.latest, liveCallback);
        }
    }

    public void loadMore() {
        if (loadType == 0) {
            LiveRepository.getInstance().loadMoreLive(homeData.hot, refreshCallback);
        } else if (loadType == 1) {
            // The latest tab passes only its list to loadMore, whereas the hot tab passes the
            // whole homeData.hot entry.
            LatestLiveManager.getInstance().loadMore(homeData.latest.list, loadMoreCallback);
        }
    }

    public CanRefreshLayout.OnRefreshListener refreshListener = new CanRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            reloadCurrent();
        }
    };

    public CanRefreshLayout.OnLoadMoreListener loadMoreListener = new CanRefreshLayout.OnLoadMoreListener() {
        @Override
        public void onLoadMore() {
            loadMore();

        }
    };
    //加载更多热门直播
    public HttpCallback<LiveMainResponse> refreshCallback = new HttpCallback<LiveMainResponse>() {
        @Override
        public void onFailure(int errorCode, String message) {
            view.refreshLayout.loadMoreComplete();
            ToastUtil.showShortToastMessage(ThreadUtils.getAppContext(), message);

        }

        @Override
        public void onSuccess(LiveMainResponse result) {
            // On success the layout is given 20 and the hot list's current size, then the listener
            // is told that tab 0 changed.
            if (result.success) {
                view.refreshLayout.loadMoreComplete(20, homeData.hot.getList().size());
                if (listener != null) {
                    listener.onItemUpdated(0, result.liveMain);
                }
            }
        }


    };

    public HttpCallback<LatestLiveResponse> loadMoreCallback = new HttpCallback<LatestLiveResponse>() {
        @Override
        public void onFailure(int errorCode, String message) {
            view.refreshLayout.loadMoreComplete();
            ToastUtil.showShortToastMessage(ThreadUtils.getAppContext(), message);
        }

        @Override
        public void onSuccess(LatestLiveResponse result) {
            // Success forwards the latest-tab page to the listener with index 1.
            if (result.success) {
                if (listener != null) {
                    listener.onItemUpdated(1, result.liveInfo);
                }
            }
        }
    };

    public HttpCallback<LiveMainResponse> playCallback = new HttpCallback<LiveMainResponse>() {
        @Override
        public void onFailure(int errorCode, String message) {
            view.refreshLayout.refreshComplete();
            ToastUtil.showShortToastMessage(ThreadUtils.getAppContext(), message);
            // A failed hot load tells the listener to remove tab 0's item, after ending the
            // refresh and showing the server message.
            if (listener != null) {
                listener.onItemRemoved(0);
            }
        }

        @Override
        public void onSuccess(LiveMainResponse result) {
            if (result.success) {
                if (listener != null) {
                    // Success hands the new hot data to onItemFollowChanged with index 0; the
                    // latest tab uses the same call with index 1 below.
                    listener.onItemFollowChanged(0, result.liveMain);
                }
            }
        }
    };

    public HttpCallback<LatestLiveResponse> liveCallback = new HttpCallback<LatestLiveResponse>() {
        @Override
        public void onFailure(int errorCode, String message) {
            view.refreshLayout.refreshComplete();
            ToastUtil.showShortToastMessage(ThreadUtils.getAppContext(), message);
            if (listener != null) {
                listener.onItemRemoved(1);
            }
        }

        @Override
        public void onSuccess(LatestLiveResponse result) {
            if (result.success) {
                if (listener != null) {
                    listener.onItemFollowChanged(1, result.liveInfo);
                }
            }
        }
    };
    /**
     * Banner request failures change nothing here.
     */
    private HttpCallback<BannerListResponse> bannerCallback = new HttpCallback<BannerListResponse>() {
        @Override
        public void onFailure(int errorCode, String message) {
        }

        @Override
        public void onSuccess(BannerListResponse result) {
            if (result.success) {
                // A null or empty banner list clears the banner layout by passing null; a response
                // with success false changes nothing.
                if (result.banners != null && result.banners.size() > 0) {
                    view.bannerLayout.setBannerEntitites(result.banners);
                } else {
                    view.bannerLayout.setBannerEntitites(null);
                }

            }

        }
    };
}
