/*
 * Loads recommended users page by page into the items of a shared RecommendViewModel and drives
 * the refresh layout's completion state. A pull-to-refresh calls loadFirstPage and a load-more
 * calls loadNextPage. Each starts a FindPeopleService request with its own HttpCallback and keeps
 * the Subscription in one CompositeSubscription. The callbacks end the refresh or load-more
 * animation and toast error messages. release cancels both callbacks and clears the subscriptions,
 * so the owning screen calls it on destroy.
 */
package com.mivator.newrecommend.presenter;

import com.canyinghao.canrefresh.CanRefreshLayout;
import rx.subscriptions.CompositeSubscription;
import com.common.utils.ToastUtil;
import com.mivator.findpeople.FindPeopleService;
import com.mivator.findpeople.presenter.RecommendPresenter;
import com.mivator.findpeople.response.UserRatingResponse;
import com.mivator.findpeople.viewmodel.RecommendViewModel;
import com.mivator.main.databinding.ActivityNewyanRecommendBinding;

import rx.Subscription;

import main.mmwork.com.mmworklib.http.HttpRequestHelper;
import main.mmwork.com.mmworklib.http.callback.HttpCallback;
import main.mmwork.com.mmworklib.utils.ThreadUtils;

public class NewYanRecommendPresenter {
    private static final String TAG =RecommendPresenter.class.getSimpleName();

    /**
     * Holds every request subscription started here, so release can drop them all in one call.
     */
    private CompositeSubscription dataHelper =new CompositeSubscription();
    private ActivityNewyanRecommendBinding binding;
    private RecommendViewModel model;


    public NewYanRecommendPresenter(RecommendViewModel model, ActivityNewyanRecommendBinding binding){
        this.binding=binding;
        this.model=model;

    }

    /**
     * Load-more handler: fetches the page that follows those already held in model.items.
     */
    public CanRefreshLayout.OnLoadMoreListener refreshListener =new CanRefreshLayout.OnLoadMoreListener() {
        @Override
        public void onLoadMore() {
            loadNextPage();
        }
    };
    /**
     * Pull-to-refresh handler: reloads starting from page 1.
     */
    public CanRefreshLayout.OnRefreshListener loadMoreListener =new CanRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            loadFirstPage();
        }
    };


    public HttpCallback<UserRatingResponse> firstPageCallback =new HttpCallback<UserRatingResponse>() {
        @Override
        public void onFailure(int retCode, String errorMsg) {
            binding.refreshLayout.refreshComplete();
            ToastUtil.showShortToastMessage(ThreadUtils.getAppContext(),errorMsg);
        }

        @Override
        public void onSuccess(UserRatingResponse response) {
            // An empty or null first page still ends the refresh without a page count.
            if (response.users!=null&&response.users.size()>0){
                // Hands the layout the page size of 20 and the number of users actually received,
                // for example 7 when a short page comes back.
                binding.refreshLayout.refreshComplete(20, response.users.size());
            } else {
                binding.refreshLayout.refreshComplete();
            }
        }
    } ;
    public HttpCallback<UserRatingResponse> nextPageCallback=new HttpCallback<UserRatingResponse>() {
        @Override
        public void onFailure(int retCode, String errorMsg) {
            binding.refreshLayout.loadMoreComplete();
            ToastUtil.showShortToastMessage(ThreadUtils.getAppContext(),errorMsg);
        }

        @Override
        public void onSuccess(UserRatingResponse response) {

            // Reports the page size of 20 and how many users this page returned.
            binding.refreshLayout.loadMoreComplete(20, response.users.size());
        }
    } ;

    private void loadNextPage(){
        // Derives the next page from items already loaded at 20 per page. With 40 items, 40/20+1 =
        // 3. With 45 items it is also 3, because integer division drops the partial page.
        int nextPage = model.items.size() / 20 + 1;
        // The service is given model.items to fill and nextPageCallback for the outcome. subscribe
        // starts the request.
        Subscription request =
                FindPeopleService.getInstance().
                        loadMoreRecommend(model.items,nextPage,false,nextPageCallback)
                        .subscribe();
        dataHelper.add(request);
    }

    public void loadFirstPage(){
        // Requests page 1 through refreshRecommend, handing over the same model.items list that
        // loadNextPage counts.
        Subscription request =
                FindPeopleService.getInstance().refreshRecommend(model.items,1,false,firstPageCallback)
                        .subscribe();
        dataHelper.add(request);
    }

    public void release(){
        // Cancels requests registered under each callback, then clears the Rx subscriptions. clear
        // unsubscribes everything held but keeps dataHelper usable for later adds.
        HttpRequestHelper.cancel(nextPageCallback);
        HttpRequestHelper.cancel(firstPageCallback);
        dataHelper.clear(  );

    }
}
