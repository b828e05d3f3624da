/*
 * Keeps the home feed for a data-bound screen and loads it page by page through
 * DianPingApi.getHome. refresh fetches page 1, copies the reply's overview into the shared entity
 * and passes its banners to the banner callback; loadMore works out the next page from the
 * experiences already held and appends the reply. The two public listeners connect the
 * pull-to-refresh widget to these methods. Each request subscription is kept in requestManager so
 * cancelRequests can drop it, and saveState and restoreState carry entity through a Bundle under
 * one key.
 */
package com.mivator.dianping.viewmodel;

import android.databinding.BaseObservable;
import android.os.Bundle;
import android.util.Log;

import rx.subscriptions.CompositeSubscription;
import com.common.utils.PageListeners;
import com.common.utils.ToastUtil;
import com.mivator.dianping.DianPingApi;
import com.mivator.dianping.entity.DianpingEntity;
import com.mivator.dianping.listener.RefreshLoadListener;
import com.mivator.dianping.response.DianPingOverviewResponse;
import com.mivator.helper.ListUtils;
import com.mivator.listener.LoadCallback;

import rx.Subscription;

import main.mmwork.com.mmworklib.http.callback.HttpCallback;
import main.mmwork.com.mmworklib.utils.EntityUtils;
import main.mmwork.com.mmworklib.utils.ThreadUtils;

public class DianPingHomeViewModel extends BaseObservable implements PageListeners {
    private RefreshLoadListener view;
    private LoadCallback bannerCallback;

    public DianpingEntity entity = new DianpingEntity();
    /**
     * Item count of the latest page reply, set by refresh and loadMore only when the reply has an
     * experiences list.
     */
    public int lastPageSize = 0;
    private CompositeSubscription requestManager;

    /**
     * Bound to the refresh widget; onRefresh() runs on pull-down and triggers a full first-page reload.
     */
    public com.canyinghao.canrefresh.CanRefreshLayout.OnRefreshListener refreshListener = new com.canyinghao.canrefresh.CanRefreshLayout.OnRefreshListener() {

        @Override
        public void onRefresh() {
            //下拉刷新
            Log.d("DianPingHomeViewModel", "onRefresh...");
            refresh();
        }
    };

    public com.canyinghao.canrefresh.CanRefreshLayout.OnLoadMoreListener loadMoreListener = new com.canyinghao.canrefresh.CanRefreshLayout.OnLoadMoreListener() {

        @Override
        public void onLoadMore() {
            //上拉加载
            Log.d("DianPingHomeViewModel", "onLoadMore...");
            loadMore();

        }
    };

    public DianPingHomeViewModel(RefreshLoadListener view, LoadCallback callback) {
        this.view = view;
        this.bannerCallback = callback;
        requestManager = new CompositeSubscription();
    }

    private void loadMore() {
        // The page number comes from the number of items already held, at 20 per page, the same
        // size passed to getHome: 40 held gives 40 / 20 + 1 = 3.
        int page = entity.mExperiences.size() / 20 + 1;
        DianPingApi dianPingApi = DianPingApi.getInstance();
        Subscription request = dianPingApi.getHome(0, page, 20, new HttpCallback<DianPingOverviewResponse>() {
            @Override
            public void onFailure(int code, String msg) {
                Log.d("DianPingHomeViewModel", "onFailed==>code=" + code + ", msg=" + msg);
                ToastUtil.showShortToastMessage(ThreadUtils.getAppContext(), msg);
                // A failed load-more is reported through onRefresh, after the server message is
                // shown as a short toast.
                view.onRefresh();
            }

            @Override
            public void onSuccess(DianPingOverviewResponse rsp) {
                if (rsp != null && rsp.success && rsp.overview != null
                        && rsp.overview.mExperiences != null && rsp.overview.mExperiences.size() > 0) {
                    // New experiences go at the end, after the pages already held.
                    entity.mExperiences.addAll(entity.mExperiences.size(), rsp.overview.mExperiences);
                    lastPageSize = rsp.overview.mExperiences.size();
                    view.onLoadMore();
                } else {
                    // Any reply without new experiences goes to onRefresh instead of onLoadMore: a
                    // null reply, success false, or a null or empty list.
                    view.onRefresh();
                }

            }
        }).subscribe();
        requestManager.add(request);
    }

    public void refresh() {
        DianPingApi dianPingApi = DianPingApi.getInstance();
        Subscription request = dianPingApi.getHome(0, 1, 20, new HttpCallback<DianPingOverviewResponse>() {
            @Override
            public void onFailure(int code, String msg) {
                view.onRefresh();
                ToastUtil.showShortToastMessage(ThreadUtils.getAppContext(), msg);
            }

            @Override
            public void onSuccess(DianPingOverviewResponse rsp) {
                if (rsp != null) {
                    if (rsp.overview != null) {
                        // entity keeps its identity and only has its fields overwritten, so
                        // bindings that hold the entity reference keep it.
                        EntityUtils.copyProperties(entity, rsp.overview);
                        if (rsp.overview.mExperiences != null) {
                            lastPageSize = rsp.overview.mExperiences.size();
                        }
                        // Banners are forwarded only when the reply has a banner list and a
                        // callback was given.
                        if (rsp.overview.bannerEntityList != null && bannerCallback != null) {
                            bannerCallback.onBannersLoaded(rsp.overview.bannerEntityList);
                        }
                    }

                }
                // Called for every successful reply, including a null one. The success flag is not
                // checked here, unlike in loadMore.
                view.onLoadMore();

            }
        }).subscribe();
        requestManager.add(request);
    }


    public void saveState(Bundle outState, PageListener listener) {
        // Stored under "KEY_DATA", the key restoreState reads back.
        outState.putParcelable("KEY_DATA", entity);
    }

    public void cancelRequests() {
        // clear unsubscribes every held request, and the composite still accepts requests added
        // later.
        requestManager.clear();
    }


    public void restoreState(Bundle savedInstanceState, PageListener listener) {
        if (savedInstanceState == null) {
            return;
        }
        DianpingEntity saved = savedInstanceState.getParcelable("KEY_DATA");
        EntityUtils.copyProperties(entity, saved);
        // The value passed on depends on what was restored. No experiences but some banners gives
        // 1, and neither gives 0. Otherwise it is the experience count: 35 restored experiences
        // give 35.
        if (ListUtils.isEmpty(entity.mExperiences) && !ListUtils.isEmpty(entity.bannerEntityList)) {
            listener.onPageScrollStateChanged(1);
        } else if (ListUtils.isEmpty(entity.mExperiences) && ListUtils.isEmpty(entity.bannerEntityList)) {
            listener.onPageScrollStateChanged(0);
        } else {
            listener.onPageScrollStateChanged(entity.mExperiences.size());
        }
    }

}
