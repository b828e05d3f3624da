/*
 * Loads ranking banners and categories for a screen and reports them to a HomeDataListener held
 * through a WeakReference. count shows how many banners were delivered. loadUsers calls
 * getRankingAds with a fixed second argument of 45 and passes the banners on, and loadTimeLines
 * fetches categories for a type. The refresh widget's listeners only toggle the LoadingView.
 * Subscriptions gather in requestManager until destroy clears them and drops the listener
 * reference.
 */
package com.mivator.dianping.viewmodel;

import android.databinding.ObservableInt;

import rx.subscriptions.CompositeSubscription;
import com.common.utils.ToastUtil;
import com.mivator.dianping.DianPingApi;
import com.mivator.dianping.listener.HomeDataListener;
import com.mivator.dianping.listener.LoadingView;
import com.mivator.dianping.response.DianPingBannersResponse;
import com.mivator.dianping.response.DianPingCategoriesResponse;

import rx.Subscription;

import main.mmwork.com.mmworklib.http.callback.HttpCallback;
import main.mmwork.com.mmworklib.utils.ThreadUtils;

import java.lang.ref.WeakReference;

public class DianpingNearbyViewModel {

    /**
     * Banner count from the last delivered ranking reply, 0 after a failure or when the listener
     * is gone.
     */
    public ObservableInt count = new ObservableInt(0);
    private WeakReference<HomeDataListener> viewRef;
    private LoadingView callback;
    private CompositeSubscription requestManager;


    public com.canyinghao.canrefresh.CanRefreshLayout.OnRefreshListener refreshListener = new com.canyinghao.canrefresh.CanRefreshLayout.OnRefreshListener() {

        @Override
        public void onRefresh() {
            //下拉刷新
            callback.hideLoading();
        }
    };

    public com.canyinghao.canrefresh.CanRefreshLayout.OnLoadMoreListener loadMoreListener = new com.canyinghao.canrefresh.CanRefreshLayout.OnLoadMoreListener() {

        @Override
        public void onLoadMore() {
            //上拉加载
            callback.showLoading();
        }
    };

    public DianpingNearbyViewModel(HomeDataListener view, LoadingView callback) {
        this.viewRef = new WeakReference<>(view);
        this.callback = callback;
        requestManager = new CompositeSubscription();
    }

    public void loadUsers() {
        DianPingApi dianPingApi = DianPingApi.getInstance();
        Subscription request = dianPingApi.getRankingAds(new HttpCallback<DianPingBannersResponse>() {
            @Override
            public void onFailure(int code, String msg) {
                ToastUtil.showShortToastMessage(ThreadUtils.getAppContext(), msg);
                count.set(0);
            }

            @Override
            public void onSuccess(DianPingBannersResponse rsp) {
                // An unsuccessful or empty reply leaves count unchanged. Only a collected listener
                // resets it to 0.
                if (rsp.success && viewRef != null && rsp.banners != null && rsp.banners.size() > 0) {
                    HomeDataListener view = viewRef.get();
                    if (view != null) {
                        // count is set before the listener receives the banners.
                        count.set(rsp.banners.size());
                        view.onBannersLoaded(rsp.banners);
                    } else {
                        count.set(0);
                    }
                }
            }
        }, 45).subscribe();
        requestManager.add(request);
    }

    public void loadTimeLines(int type) {
        DianPingApi dianPingApi = DianPingApi.getInstance();
        Subscription request = dianPingApi.getCategories(type, new HttpCallback<DianPingCategoriesResponse>() {
            @Override
            public void onFailure(int code, String msg) {
                if (viewRef != null) {
                    HomeDataListener view = viewRef.get();
                    if (view != null) {
                        view.onCategoriesLoaded(null);
                    }
                }
                ToastUtil.showShortToastMessage(ThreadUtils.getAppContext(), msg);
            }

            @Override
            public void onSuccess(DianPingCategoriesResponse rsp) {
                // An unsuccessful reply reports nothing, while a failure or an empty list reports
                // null.
                if (rsp.success && viewRef != null) {
                    if (rsp.categories != null && rsp.categories.size() > 0) {
                        HomeDataListener view = viewRef.get();
                        if (view != null) {
                            view.onCategoriesLoaded(rsp.categories);
                        }
                    } else {
                        HomeDataListener view = viewRef.get();
                        if (view != null) {
                            view.onCategoriesLoaded(null);
                        }
                    }
                }
            }
        }).subscribe();
        requestManager.add(request);
    }

    /**
     * Cancels every request held by the shared CompositeSubscription instance, including those of other
     * models.
     */
    public void destroy() {
        // requestManager was created in this instance's constructor, so clear cancels this model's
        // requests and leaves other models' requests running.
        requestManager.clear();
        if (viewRef != null) {
            viewRef.clear();
            viewRef = null;
        }

    }

}
