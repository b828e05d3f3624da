/*
 * Loads the people list in pages of 20 into an observable list that the grid binds to, and drives
 * the refresh layout. Pull-to-refresh reloads page 1 and replaces the items. Load-more works out
 * the next page number from the number of items held and appends the results. Every request
 * subscription is kept in one CompositeSubscription so that cancelRequests can drop them all, and
 * the callbacks end the refresh layout's loading state.
 */
package com.mivator.redpeople.presenter;

import android.databinding.ObservableArrayList;

import com.canyinghao.canrefresh.CanRefreshLayout;
import rx.subscriptions.CompositeSubscription;
import com.common.utils.PageListeners;
import com.mivator.helper.ListUtils;
import com.mivator.main.BR;
import com.mivator.main.R;
import com.mivator.main.databinding.RedPeopleBinding;
import com.mivator.redpeople.RedPeopleApi;
import com.mivator.redpeople.response.RedPeopleResponse;
import com.mivator.redpeople.entity.RedPeopleEntity;

import rx.Subscription;

import main.mmwork.com.mmworklib.bindingcollectionadapter.ItemBinding;
import main.mmwork.com.mmworklib.http.callback.HttpCallback;

public class RedPeoplePresenter implements PageListeners {

    private RedPeopleBinding binding;
    public ObservableArrayList<RedPeopleEntity> items;

    public final ItemBinding itemBinding = ItemBinding.of(BR.redPeople,
            R.layout.red_people_grid_item);

    public CanRefreshLayout.OnRefreshListener refreshListener = new CanRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            loadFirstPage();
        }
    };
    public CanRefreshLayout.OnLoadMoreListener loadMoreListener = new CanRefreshLayout.OnLoadMoreListener() {
        @Override
        public void onLoadMore() {
            // Example: 40 items gives 40 / 20 + 1 = 3. A short last page, say 45 items, also gives
            // 3, so page 3 is requested again.
            int page = items.size() / PAGE_SIZE + 1;
            loadPage(page);
        }
    };
    private CompositeSubscription taskManager;

    public RedPeoplePresenter(RedPeopleBinding binding) {
        this.binding = binding;
        items = new ObservableArrayList<>();
        taskManager = new CompositeSubscription();
    }

    public void loadFirstPage() {
        Subscription request = RedPeopleApi.getInstance().fetchPage(1, new HttpCallback<RedPeopleResponse>() {
            @Override
            public void onFailure(int errNo, String errMsg) {
                binding.refreshLayout.refreshComplete();
            }

            @Override
            public void onSuccess(RedPeopleResponse obj) {
                // Nothing here runs when success is false, refreshComplete included. A successful
                // but empty reply keeps the old items instead of clearing them.
                if (obj.success) {
                    if (items != null
                            && obj.users != null
                            && !obj.users.isEmpty()) {
                        items.clear();
                        items.addAll(obj.users);
                    }
                    if(!ListUtils.isEmpty(obj.users)){
                        binding.refreshLayout.refreshComplete(PAGE_SIZE,obj.users.size());
                    }
                    binding.refreshLayout.refreshComplete();
                }
            }
        }).subscribe();

        // Adding the request to taskManager lets cancelRequests unsubscribe it later.
        taskManager.add(request);
    }

    /**
     * The page size serves both for the next-page number and for refreshComplete.
     */
    private static final int PAGE_SIZE = 20;

    public void loadPage(int page) {
        Subscription request = RedPeopleApi.getInstance().fetchPage(page, new HttpCallback<RedPeopleResponse>() {
            @Override
            public void onFailure(int errNo, String errMsg) {
                binding.refreshLayout.refreshComplete();
            }

            @Override
            public void onSuccess(RedPeopleResponse obj) {
                if (obj.success
                        && obj.users != null
                        && obj.users.size() > 0
                        ) {

                    // Appends at the end, and entries repeated from a reloaded page are not
                    // filtered out.
                    items.addAll(items.size(), obj.users);
                    if(!ListUtils.isEmpty(obj.users)){
                        binding.refreshLayout.refreshComplete(PAGE_SIZE,obj.users.size());
                    }
                }
                // Unlike in loadFirstPage, this call runs on any reply, whether or not it
                // succeeded.
                binding.refreshLayout.refreshComplete();
            }
        }).subscribe();
        taskManager.add(request);
    }

    public void cancelRequests() {
        // clear() unsubscribes every held request but leaves the container usable, so later loads
        // can still be added to it.
        taskManager.clear();
    }

}
