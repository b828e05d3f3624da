/*
 * Searches experiences for a keyword in the current city through FindPeopleApi.searchBiz, in pages
 * of 20. search loads page 1 and replaces dianping.mExperiences, while loadMore appends the next
 * page, whose number comes from the list size. Outcomes go to the RefreshLoadListener. onLoadMore
 * follows a first-page success or a non-empty next page, and onRefresh follows a failure or an
 * empty next page. Each request arms a 20-second timeout that the success callbacks disarm; its
 * dialog cancels all requests.
 */
package com.mivator.findpeople.viewmodel;

import android.content.DialogInterface;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import rx.subscriptions.CompositeSubscription;
import com.common.utils.SystemUtils;
import com.common.utils.ToastUtil;
import com.mivator.city_list.CityDataManager;
import com.mivator.dianping.entity.DianpingEntity;
import com.mivator.dianping.listener.RefreshLoadListener;
import com.mivator.findpeople.FindPeopleApi;
import com.mivator.findpeople.response.ExperienceResponse;
import com.mivator.main.databinding.FragmentSearchBizBinding;

import rx.Subscription;

import main.mmwork.com.mmworklib.http.callback.HttpCallback;
import main.mmwork.com.mmworklib.http.HttpRequestHelper;
import main.mmwork.com.mmworklib.utils.ThreadUtils;

public class BizSearchViewModel {
    public DianpingEntity dianping = new DianpingEntity();
    /**
     * Size of the latest batch received, not the total. An empty or failed load-more leaves it
     * unchanged.
     */
    public int count = 0;
    private Handler handler = new Handler();
    private final FragmentSearchBizBinding binding;

    /**
     * Last keyword given to search, reused by pull-to-refresh and loadMore. loadMore does nothing
     * while it is empty.
     */
    private String keyword;
    private CompositeSubscription subscriptions;

    public BizSearchViewModel(FragmentSearchBizBinding binding, RefreshLoadListener view) {
        this.binding = binding;
        this.view = view;
        subscriptions = new CompositeSubscription();
    }

    private RefreshLoadListener view;

    /**
     * On success, replaces the list contents in place with clear then addAll, but only if dianping
     * and its list exist. A null experiences list leaves the old items, yet onLoadMore is still
     * called.
     */
    private HttpCallback<ExperienceResponse> firstPageCallback = new HttpCallback<ExperienceResponse>() {
        @Override
        public void onFailure(int code, String msg) {
            if (view != null) {
                view.onRefresh();
            }
            ToastUtil.showShortToastMessage(ThreadUtils.getAppContext(), msg);
        }

        @Override
        public void onSuccess(ExperienceResponse response) {
            if (response != null && response.experiences != null) {
                if (dianping != null && dianping.mExperiences != null) {
                    dianping.mExperiences.clear();
                    dianping.mExperiences.addAll(response.experiences);
                }
                count = response.experiences.size();
            }
            if (view != null) {
                view.onLoadMore();
            }
            cancelTimeout();
        }
    };

    public com.canyinghao.canrefresh.CanRefreshLayout.OnRefreshListener refreshListener = new com.canyinghao.canrefresh.CanRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            Log.d("SearchBizViewModel", "onRefresh...");
            search(keyword);
        }
    };
    public com.canyinghao.canrefresh.CanRefreshLayout.OnLoadMoreListener loadMoreListener = new com.canyinghao.canrefresh.CanRefreshLayout.OnLoadMoreListener() {
        @Override
        public void onLoadMore() {
            Log.d("SearchBizViewModel", "onLoadMore...");
            loadMore();
        }
    };

    private HttpCallback<ExperienceResponse> loadMoreCallback = new HttpCallback<ExperienceResponse>() {
        @Override
        public void onFailure(int code, String msg) {
            Log.d("SearchBizViewModel", "onFailed==>code=" + code + ", msg=" + msg);
            ToastUtil.showShortToastMessage(ThreadUtils.getAppContext(), msg);
            view.onRefresh();
        }

        @Override
        public void onSuccess(ExperienceResponse response) {
            // Appends only when the response is flagged successful and carries at least one item.
            // Anything else reports onRefresh instead.
            if (response.success && response.experiences != null && response.experiences.size() > 0) {
                // Inserting at index size appends after the existing items.
                dianping.mExperiences.addAll(dianping.mExperiences.size(), response.experiences);
                count = response.experiences.size();
                view.onLoadMore();
            } else {
                view.onRefresh();
            }

            cancelTimeout();
        }
    };

    private void loadMore() {
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        Log.d("SearchBizViewModel", "reqMore...");
        startTimeout();
        // For example, 40 loaded experiences gives page 40/20+1 = 3, matching the page size of 20
        // sent below.
        int page = dianping.mExperiences.size() / 20 + 1;
        // The city id is read from CityDataManager at request time, so a city change affects the
        // next page.
        Subscription request = FindPeopleApi.searchBiz(keyword, CityDataManager.getInstance().getCurrentCity().cityId, page, 20, false, loadMoreCallback).subscribe();
        subscriptions.add(request);
    }


    /**
     * 请求超时
     */
    private Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            showTimeoutDialog();
        }
    };

    /**
     * Clearing any pending timer before posting means each request restarts the 20,000 ms
     * countdown.
     */
    private void startTimeout() {
        if (handler != null) {
            handler.removeCallbacks(timeoutRunnable);
            handler.postDelayed(timeoutRunnable, 20 * 1000);
        }
    }

    private void cancelTimeout() {
        if (handler != null && timeoutRunnable != null) {
            handler.removeCallbacks(timeoutRunnable);
        }
    }

    private void showTimeoutDialog() {
        SystemUtils.showTimeoutDialog(binding.getRoot().getContext(), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                releaseRequests();
            }
        });
    }

    /**
     * Cancels both callbacks, unsubscribes every collected request and stops the timer. The
     * composite stays reusable for later searches.
     */
    private void releaseRequests() {
        HttpRequestHelper.cancel(firstPageCallback);
        HttpRequestHelper.cancel(loadMoreCallback);
        if (subscriptions != null) {
            subscriptions.clear();
        }


        cancelTimeout();
    }

    public void cancel() {
        releaseRequests();
    }

    /**
     * The keyword is stored even when empty, so a later loadMore or refresh with no keyword does
     * nothing.
     */
    public void search(String keyword) {
        this.keyword = keyword;
        if (TextUtils.isEmpty(this.keyword)) {
            return;
        }
        startTimeout();

        Subscription request = FindPeopleApi.searchBiz(this.keyword, CityDataManager.getInstance().getCurrentCity().cityId, 1, 20, false, firstPageCallback).subscribe();
        subscriptions.add(request);
    }
}
