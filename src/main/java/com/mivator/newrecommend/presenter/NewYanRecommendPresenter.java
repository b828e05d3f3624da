package com.mivator.newrecommend.presenter;

import com.canyinghao.canrefresh.b_2;
import com.common.utils.AppSettings;
import com.common.utils.ToastUtil;
import com.mivator.findpeople.FindPeopleService;
import com.mivator.findpeople.presenter.RecommendPresenter;
import com.mivator.findpeople.response.UserRatingResponse;
import com.mivator.findpeople.viewmodel.RecommendViewModel;
import com.mivator.main.databinding.ActivityNewyanRecommendBinding;

import d.i_2;

import main.mmwork.com.mmworklib.http.HttpClientHolder;
import main.mmwork.com.mmworklib.http.callback.HttpCallback;
import main.mmwork.com.mmworklib.utils.ThreadUtils;

public class NewYanRecommendPresenter {
    /**
     * The tag reuses another presenter's class name, so log lines read as coming from
     * RecommendPresenter.
     */
    private static final String TAG =RecommendPresenter.class.getSimpleName();

    private AppSettings dataHelper =AppSettings.create();
    private ActivityNewyanRecommendBinding binding;
    private RecommendViewModel model;


    public NewYanRecommendPresenter(RecommendViewModel model, ActivityNewyanRecommendBinding binding){
        this.binding=binding;
        this.model=model;

    }

    /**
     * Despite the name, this listener's callback loads the next page.
     */
    public b_2.a_2 refreshListener =new b_2.a_2() {
        @Override
        public void a() {
            loadNextPage();
        }
    };
    /**
     * Despite the name, this listener's callback reloads the first page.
     */
    public b_2.b_3 loadMoreListener =new b_2.b_3() {
        @Override
        public void a() {
            loadFirstPage();
        }
    };


    public HttpCallback<UserRatingResponse> firstPageCallback =new HttpCallback<UserRatingResponse>() {
        @Override
        public void onError(int retCode, String errorMsg) {
            binding.refreshLayout.a();
            ToastUtil.showShortToastMessage(ThreadUtils.getAppContext(),errorMsg);
        }

        @Override
        public void onSuccess(UserRatingResponse response) {
            // Nothing is reported to the refresh layout when the first page is empty or null.
            if (response.users!=null&&response.users.size()>0){
                // Passes the page size of 20 with the count received so the layout can decide
                // whether more pages exist.
                binding.refreshLayout.e(20, response.users.size());
            }
        }
    } ;
    public HttpCallback<UserRatingResponse> nextPageCallback=new HttpCallback<UserRatingResponse>() {
        @Override
        public void onError(int retCode, String errorMsg) {
            binding.refreshLayout.b();
            ToastUtil.showShortToastMessage(ThreadUtils.getAppContext(),errorMsg);
        }

        @Override
        public void onSuccess(UserRatingResponse response) {

            // Assumes users is non-null on success; an empty list reports zero items.
            binding.refreshLayout.d(20, response.users.size());
        }
    } ;

    private void loadNextPage(){
        // Page numbers start at 1 with 20 items per page; 45 loaded items gives 45 / 20 + 1 = 3.
        int nextPage = model.items.size() / 20 + 1;
        i_2 request =
                FindPeopleService.getInstance().
                        loadMoreRecommend(model.items,nextPage,false,nextPageCallback)
                        .f();
        // Tracked so release can clear it when the screen is destroyed.
        dataHelper.add(request);
    }

    public void loadFirstPage(){
        i_2 request =
                FindPeopleService.getInstance().refreshRecommend(model.items,1,false,firstPageCallback)
                        .f();
        dataHelper.add(request);
    }

    /**
     * Call once when the owning screen is destroyed; cancels both callbacks and clears tracked
     * requests.
     */
    public void release(){
        HttpClientHolder.cancel(nextPageCallback);
        HttpClientHolder.cancel(firstPageCallback);
        dataHelper.clear(  );

    }
}
