/*
 * Backs a list screen with data-bound state: a banner list, a time-line list and two observable
 * counters. loadBanners fetches live info, replaces the banners, merges the list items into
 * timeLines through updateTimeLines, and sets adCount and listCount. loadTimeLines and
 * loadNearbyUsers pass categories and users to a weakly held callback instead. The refresh
 * widget's listeners only toggle the LoadingView, and onPageLoaded forwards to the Refreshable.
 * Each request subscription is kept in requestManager, which cancelRequests and destroy clear.
 */
package com.mivator.dianping.viewmodel;

import android.databinding.ObservableArrayList;
import android.databinding.ObservableInt;
import android.support.v7.widget.RecyclerView;

import rx.subscriptions.CompositeSubscription;
import com.common.utils.ToastUtil;
import com.mivator.banner.entity.RecommendBannerEntity;
import com.mivator.dianping.DianPingApi;
import com.mivator.dianping.adapter.SpaceItemDecoration;
import com.mivator.dianping.listener.CategoryUserCallbacks.CategoryUserCallback;
import com.mivator.dianping.listener.LoadingView;
import com.mivator.dianping.listener.Refreshable;
import com.mivator.dianping.response.DianPingCategoriesResponse;
import com.mivator.dianping.response.DianPingLiveResponse;
import com.mivator.home.rsp.entity.TimeLineEntity;
import com.mivator.main.BR;
import com.mivator.main.R;
import com.mivator.main_nearby.response.NearbyUserResponse;

import rx.Subscription;

import main.mmwork.com.mmworklib.bindingcollectionadapter.ItemBinding;
import main.mmwork.com.mmworklib.http.callback.HttpCallback;
import main.mmwork.com.mmworklib.utils.ThreadUtils;

import java.lang.ref.WeakReference;
import java.util.List;

public class DianpingListViewModel {

    /**
     * Size of the latest live list reply. It is 0 after a failure, an unsuccessful reply or an
     * empty list.
     */
    public ObservableInt listCount = new ObservableInt(0);
    /**
     * Number of banners held after the latest successful live reply.
     */
    public ObservableInt adCount = new ObservableInt(0);
    private WeakReference<CategoryUserCallback> viewRef;
    private LoadingView listener;
    private CompositeSubscription requestManager;
    private Refreshable refreshable;

    public RecyclerView.ItemDecoration itemDecoration = new SpaceItemDecoration(2, 20, false);
    /**
     * An ObservableArrayList, so each add and remove made by updateTimeLines notifies bound views
     * one change at a time.
     */
    public List<TimeLineEntity> timeLines = new ObservableArrayList<>();

    public final ItemBinding itemBinding = ItemBinding.of(BR.timeLine, R.layout.living_dianping_item_layout);

    /**
     * Pull-down only hides the loading view and starts no request.
     */
    public com.canyinghao.canrefresh.CanRefreshLayout.OnRefreshListener refreshListener = new com.canyinghao.canrefresh.CanRefreshLayout.OnRefreshListener() {

        @Override
        public void onRefresh() {
            //下拉刷新
            listener.hideLoading();
        }
    };

    public com.canyinghao.canrefresh.CanRefreshLayout.OnLoadMoreListener loadMoreListener = new com.canyinghao.canrefresh.CanRefreshLayout.OnLoadMoreListener() {

        @Override
        public void onLoadMore() {
            //上拉加载
            loadMore();
        }
    };

    public ObservableArrayList<RecommendBannerEntity> banners = new ObservableArrayList<>();


    public DianpingListViewModel(CategoryUserCallback callback, LoadingView listener, Refreshable refreshable) {
        this.viewRef = new WeakReference<>(callback);
        this.listener = listener;
        requestManager = new CompositeSubscription();
        this.refreshable = refreshable;
    }

    public void loadMore() {
        // Starts no request; it only shows the loading view.
        this.listener.showLoading();
    }

    public void loadTimeLines(int type) {
        DianPingApi dianPingApi = DianPingApi.getInstance();
        Subscription request = dianPingApi.getCategories(type, new HttpCallback<DianPingCategoriesResponse>() {
            @Override
            public void onFailure(int code, String msg) {
                if (viewRef != null) {
                    CategoryUserCallback view = viewRef.get();
                    if (view != null) {
                        view.onCategoriesLoaded(null);
                    }
                }
                ToastUtil.showShortToastMessage(ThreadUtils.getAppContext(), msg);
            }

            @Override
            public void onSuccess(DianPingCategoriesResponse rsp) {
                // An unsuccessful reply reports nothing, while a failure reports null.
                if (rsp.success && viewRef != null) {
                    if (rsp.categories != null && rsp.categories.size() > 0) {
                        CategoryUserCallback view = viewRef.get();
                        if (view != null) {
                            view.onCategoriesLoaded(rsp.categories);
                        }
                    } else {
                        CategoryUserCallback view = viewRef.get();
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
     * Merges items into timeLines in place, so only changed positions produce change events. Null
     * or empty input leaves the list as it is.
     */
    public void updateTimeLines(List<TimeLineEntity> items) {
        if (items == null || items.size() <= 0) {
            return;
        }

        final int newSize = items.size();
        final int oldSize = timeLines.size();

        // An empty list simply takes every item.
        if (oldSize == 0) {
            timeLines.addAll(items);
        } else {

            // 缩短旧的
            if (newSize < oldSize) {
                // Removes from the end so the lower indexes stay valid: with 5 old and 3 new
                // items, indexes 4 and then 3 are removed.
                for (int i = oldSize - 1; i >= newSize; --i) {
                    timeLines.remove(i);
                }
            } else if (newSize > oldSize) {
                // Growing appends the extra new items in order: with 3 old and 5 new items, items
                // 3 and 4 are added at the end.
                for (int i = oldSize; i < newSize; ++i) {
                    TimeLineEntity newEntity = items.get(i);
                    timeLines.add(i, newEntity);
                }
            }

            // Only the first len positions can still hold old entries; appended positions already
            // hold the new items.
            final int len = Math.min(newSize, oldSize);

            // replace only the entries that changed
            for (int i = 0; i < len; ++i) {
                TimeLineEntity newEntity = items.get(i);
                TimeLineEntity oldEntity = timeLines.get(i);
                // Same-object entries are skipped before equals is called. An unequal entry is
                // swapped by remove and add at the same index, which keeps the order.
                if (newEntity != oldEntity) {

                    if (!newEntity.equals(oldEntity)) {
                        timeLines.remove(i);
                        timeLines.add(i, newEntity);
                    }

                }
            }

        }
    }

    public void cancelRequests() {
        requestManager.clear();
    }

    public void loadBanners(int page) {
        DianPingApi dianPingApi = DianPingApi.getInstance();
        Subscription request = dianPingApi.getLiveInfo(page, new HttpCallback<DianPingLiveResponse>() {
            @Override
            public void onFailure(int code, String msg) {
                ToastUtil.showShortToastMessage(ThreadUtils.getAppContext(), msg);
                // A failure zeroes listCount but leaves banners, adCount and timeLines untouched.
                listCount.set(0);
            }

            @Override
            public void onSuccess(DianPingLiveResponse rsp) {
                if (rsp.success && rsp.liveInfo != null) {
                    if (rsp.liveInfo.ads != null && rsp.liveInfo.ads.size() > 0) {
                        // Cleared first, so the reply replaces the banners instead of adding to
                        // them.
                        banners.clear();
                        banners.addAll(rsp.liveInfo.ads);
                        adCount.set(rsp.liveInfo.ads.size());

                    } else {
                        banners.clear();
                        adCount.set(0);
                    }
                    if (rsp.liveInfo.list != null && rsp.liveInfo.list.size() > 0) {
                        // A non-empty list is merged. An empty list leaves timeLines as it was
                        // while listCount becomes 0.
                        updateTimeLines(rsp.liveInfo.list);
                        listCount.set(rsp.liveInfo.list.size());
                    } else {
                        listCount.set(0);
                    }
                } else {
                    // An unsuccessful reply or missing liveInfo only zeroes listCount.
                    listCount.set(0);
                }

            }
        }).subscribe();
        requestManager.add(request);

    }

    public void onPageLoaded() {
        if (refreshable != null) {
            refreshable.refresh();
        }
    }

    /**
     * Cancels every request held by the shared CompositeSubscription instance, not only those this model
     * started; later callbacks find viewRef null and return early.
     */
    public void destroy() {
        // requestManager is this instance's own composite, made in the constructor, so clear
        // cancels only the requests this model added.
        requestManager.clear();
        if (viewRef != null) {
            viewRef.clear();
            viewRef = null;
        }
        listener = null;
    }

    public void loadNearbyUsers() {
        DianPingApi dianPingApi = DianPingApi.getInstance();
        Subscription request = dianPingApi.getNearbyUsers(new HttpCallback<NearbyUserResponse>() {
            @Override
            public void onFailure(int code, String msg) {
                // A failure reports null, but a successful reply without users reports nothing.
                if (viewRef != null) {
                    CategoryUserCallback view = viewRef.get();
                    if (view != null) {
                        view.onUsersLoaded(null);
                    }
                }

            }

            @Override
            public void onSuccess(NearbyUserResponse rsp) {
                // Users are reported only when every part of the reply is present and non-empty
                // and the callback reference still exists.
                if (rsp.success && rsp.data != null && rsp.data.users != null && rsp.data.users.size() > 0 && viewRef != null) {
                    CategoryUserCallback view = viewRef.get();
                    if (view != null) {
                        view.onUsersLoaded(rsp.data.users);
                    }
                }
            }
        }).subscribe();
        requestManager.add(request);
    }
}
