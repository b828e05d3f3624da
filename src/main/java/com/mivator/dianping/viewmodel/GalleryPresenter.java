/*
 * Loads a shop's gallery in pages of 40 into an observable list and drives the bound refresh
 * layout and recycler view from the responses. The refresh listener runs loadFirstPage, which
 * replaces the list; the load-more listener runs loadNextPage, which appends to it. Both read
 * shopId when the request is built, so it must be set first. Every request's subscription is added
 * to requestManager so cancel can stop them all.
 */
package com.mivator.dianping.viewmodel;

import android.databinding.ObservableArrayList;

import com.canyinghao.canrefresh.CanRefreshLayout;
import rx.subscriptions.CompositeSubscription;
import com.common.utils.ToastUtil;
import com.mivator.dianping.DianPingApi;
import com.mivator.dianping.entity.ShangJiaGalleryEntity;
import com.mivator.dianping.response.ShangJiaGalleryResponse;
import com.mivator.main.databinding.ActivityShangjiaGalleryLayoutBinding;

import rx.Subscription;

import main.mmwork.com.mmworklib.http.callback.HttpCallback;
import main.mmwork.com.mmworklib.utils.ThreadUtils;

public class GalleryPresenter {

    private ActivityShangjiaGalleryLayoutBinding binding;

    private CompositeSubscription requestManager;

    public int shopId;

    public ObservableArrayList<ShangJiaGalleryEntity> galleryList;

    /**
     * Used for every first-page load. A successful non-empty response replaces the whole list; an
     * empty or unsuccessful one leaves the list as it was and only completes the refresh.
     */
    private HttpCallback<ShangJiaGalleryResponse> loadCallback = new HttpCallback<ShangJiaGalleryResponse>() {
        @Override
        public void onFailure(int code, String msg) {
            // Completes the refresh even on failure so the layout leaves its refreshing state,
            // then shows the server message as a toast.
            binding.refreshLayout.refreshComplete();
            ToastUtil.showShortToastMessage(ThreadUtils.getAppContext(), msg);
        }

        @Override
        public void onSuccess(ShangJiaGalleryResponse response) {
            if (response.success && response.galleries != null && response.galleries.size() > 0) {
                galleryList.clear();
                galleryList.addAll(response.galleries);
                binding.recyclerView.getAdapter().notifyDataSetChanged();
                // Reports page size 40 and the full list size, after the adapter has been told to
                // redraw.
                binding.refreshLayout.refreshComplete(40, galleryList.size());
            } else {
                binding.refreshLayout.refreshComplete();
            }
        }
    };

    public CanRefreshLayout.OnRefreshListener refreshListener = new CanRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            loadFirstPage();
        }
    };

    public CanRefreshLayout.OnLoadMoreListener loadMoreListener = new CanRefreshLayout.OnLoadMoreListener() {
        @Override
        public void onLoadMore() {
            loadNextPage();
        }
    };

    public GalleryPresenter(ActivityShangjiaGalleryLayoutBinding binding) {
        this.binding = binding;
        this.galleryList = new ObservableArrayList<>();
        this.requestManager = new CompositeSubscription();
    }

    public void loadFirstPage() {
        Subscription request = DianPingApi.getInstance()
                .getGallery(shopId, 1, 40, loadCallback)
                .subscribe();

        requestManager.add(request);
    }

    public void setShopId(int shopId) {
        this.shopId = shopId;
    }

    public void loadNextPage() {
        // Derived from how many items are held: an empty list gives 0/40 + 1 = 1, 80 items give 3,
        // and 85 items give 85/40 + 1 = 3 as well, so page 3 is requested again.
        int pageIndex = galleryList.size() / 40 + 1;
        Subscription request = DianPingApi.getInstance()
                .getGallery(shopId, pageIndex, 40, new HttpCallback<ShangJiaGalleryResponse>() {
                    @Override
                    public void onFailure(int code, String msg) {
                        binding.refreshLayout.loadMoreComplete();
                        ToastUtil.showShortToastMessage(ThreadUtils.getAppContext(), msg);
                    }

                    @Override
                    public void onSuccess(ShangJiaGalleryResponse response) {
                        if (response.success && response.galleries != null && response.galleries.size() > 0) {
                            galleryList.addAll(galleryList.size(), response.galleries);
                            // Reports the size of this batch, not of the whole list as the
                            // first-page path does.
                            binding.refreshLayout.loadMoreComplete(40, response.galleries.size());
                            binding.recyclerView.getAdapter().notifyDataSetChanged();
                        } else {
                            binding.refreshLayout.loadMoreComplete();
                        }
                    }
                })
                .subscribe();

        requestManager.add(request);
    }

    /**
     * Cancels every request held by the shared CompositeSubscription instance, not only this presenter's.
     */
    public void cancel() {
        // CompositeSubscription.clear unsubscribes the held requests but leaves the composite
        // usable, so loads can start again after cancel.
        requestManager.clear();
    }
}
