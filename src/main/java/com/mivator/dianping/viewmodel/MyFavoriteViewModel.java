/*
 * Loads favorites page by page through getMyFavorites into the favorites list and tells the
 * RefreshLoadListener when each request ends. refresh replaces the list with page 1, and loadMore
 * appends the page after those already held. The pull-to-refresh listeners call these two methods.
 * clickListener opens MainActivity with a Bundle holding page 0 under "VALUE". Subscriptions are
 * kept in requestManager, which cancelRequests clears.
 */
package com.mivator.dianping.viewmodel;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.common.utils.ActivityIntentUtil;
import rx.subscriptions.CompositeSubscription;
import com.mivator.dianping.DianPingApi;
import com.mivator.dianping.entity.ExperienceEntity;
import com.mivator.dianping.listener.RefreshLoadListener;
import com.mivator.dianping.response.DianPingExperiencesResponse;
import com.mivator.main.MainActivity;
import com.mivator.main.databinding.ActivityMyFavoriteLayoutBinding;

import rx.Subscription;

import main.mmwork.com.mmworklib.http.callback.HttpCallback;

import java.util.ArrayList;

public class MyFavoriteViewModel {
    private RefreshLoadListener view;
    /**
     * The binding is used only to reach a Context for clickListener.
     */
    private ActivityMyFavoriteLayoutBinding host;

    public com.canyinghao.canrefresh.CanRefreshLayout.OnRefreshListener refreshListener = new com.canyinghao.canrefresh.CanRefreshLayout.OnRefreshListener() {

        @Override
        public void onRefresh() {
            //下拉刷新
            Log.d("MyFavoriteViewModel", "onRefresh...");
            refresh();
        }
    };

    public com.canyinghao.canrefresh.CanRefreshLayout.OnLoadMoreListener loadMoreListener = new com.canyinghao.canrefresh.CanRefreshLayout.OnLoadMoreListener() {

        @Override
        public void onLoadMore() {
            //上拉加载
            Log.d("MyFavoriteViewModel", "onLoadMore...");
            loadMore();
        }
    };

    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Bundle args = new Bundle();
            args.putInt("PAGE", 0);
            // The binding's root view supplies the Context for starting MainActivity.
            ActivityIntentUtil.startActivityWithExtra(host.getRoot().getContext(), MainActivity.class, "VALUE", args);

        }
    };

    public ArrayList<ExperienceEntity> favorites = new ArrayList<>();
    /**
     * Package-private; set once in the constructor.
     */
    CompositeSubscription requestManager;

    public MyFavoriteViewModel(ActivityMyFavoriteLayoutBinding binding, RefreshLoadListener view) {
        this.view = view;
        this.host = binding;
        requestManager = new CompositeSubscription();
    }

    private void loadMore() {
        // Pages are 20 items long, as refresh asks for the first one.
        int page = favorites.size() / 20 + 1;
        DianPingApi dianPingApi = DianPingApi.getInstance();
        Subscription request = dianPingApi.getMyFavorites(page, 20, new HttpCallback<DianPingExperiencesResponse>() {
            @Override
            public void onFailure(int code, String msg) {
                Log.d("MyFavoriteViewModel", "onFailed==>code=" + code + ", msg=" + msg);
                // A failure also ends with onLoadMore, and no toast is shown, so the load-more
                // state ends either way.
                view.onLoadMore();
            }

            @Override
            public void onSuccess(DianPingExperiencesResponse rsp) {
                if (rsp != null && rsp.success) {
                    if (rsp.experiences != null && rsp.experiences.size() > 0) {
                        // Appends the next page of favorites.
                        favorites.addAll(favorites.size(), rsp.experiences);
                    }

                }
                // The view is signalled for every reply, including an empty or unsuccessful page.
                view.onLoadMore();

            }
        }).subscribe();
        requestManager.add(request);
    }

    public void refresh() {
        DianPingApi dianPingApi = DianPingApi.getInstance();
        Subscription request = dianPingApi.getMyFavorites(1, 20, new HttpCallback<DianPingExperiencesResponse>() {
            @Override
            public void onFailure(int code, String msg) {
                // A failure only ends the refresh and keeps the favorites already shown.
                view.onRefresh();
            }

            @Override
            public void onSuccess(DianPingExperiencesResponse rsp) {
                if (rsp != null && rsp.success) {
                    // The list is cleared only after a successful reply, so a failed refresh keeps
                    // the current items.
                    favorites.clear();
                    // A null experiences list leaves favorites empty.
                    if (rsp.experiences != null) {
                        favorites.addAll(rsp.experiences);
                    }
                    // Both signals are sent: the refresh is over and the list content has changed.
                    view.onRefresh();
                    view.onLoadMore();
                } else {
                    // An unsuccessful reply ends the refresh, as a failure does.
                    view.onRefresh();
                }

            }
        }).subscribe();
        requestManager.add(request);
    }


    public void cancelRequests() {
        // Guards against a null requestManager, although the constructor always sets it.
        if (requestManager != null) {
            requestManager.clear();
        }
    }

}
