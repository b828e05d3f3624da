/*
 * Runs a paged people search: a keyword starts a first-page request, and the refresh layout's
 * listeners fetch page 1 or the next page, 20 per page. Each request passes the shared items list
 * and a callback to FindPeopleService, and its Subscription is kept so release can clear it. Every
 * request arms a 20-second timeout that the success callbacks disarm. If the timeout fires, a
 * dialog is shown whose button calls release, which cancels both callbacks, clears the
 * subscriptions and disarms the timer.
 */
package com.mivator.findpeople.presenter;

import android.content.DialogInterface;
import android.os.Handler;
import android.text.TextUtils;

import com.jakewharton.rxbinding.widget.TextViewTextChangeEvent;
import rx.subscriptions.CompositeSubscription;
import com.common.utils.SystemUtils;
import com.mivator.findpeople.FindPeopleService;
import com.mivator.findpeople.reqparam.ReqFindPeople;
import com.mivator.findpeople.response.PeopleResultResponse;
import com.mivator.findpeople.viewmodel.PeopleSearchViewModel;
import com.mivator.main.databinding.FragmentSousuoBinding;

import rx.Subscription;
import rx.functions.Action1;

import main.mmwork.com.mmworklib.http.callback.HttpCallback;
import main.mmwork.com.mmworklib.http.HttpRequestHelper;

public class PeopleSearchPresenter {
    private PeopleSearchViewModel viewModel;
    private FragmentSousuoBinding view;
    private CompositeSubscription subscriptions;
    /**
     * The no-argument Handler binds to the constructing thread's Looper, so the presenter must be
     * created on a thread that has one, such as the main thread.
     */
    private Handler handler = new Handler();

    /**
     * Reacts to text-change events. A non-empty trimmed text restarts the first page, and an empty
     * one clears the list. It does not store the text, so loadFirstPage uses whatever keyword the
     * view model already holds.
     */
    private Action1 keywordSubscriber = new Action1<TextViewTextChangeEvent>() {
        @Override
        public void call(TextViewTextChangeEvent event) {
            String keyword = event.text().toString().trim();
            String line = System.getProperty("line.separator");
            keyword.replaceAll(line, "");

            if (!TextUtils.isEmpty(keyword)) {
                // Drops any pending request tied to refreshCallback before a new first page is
                // requested.
                HttpRequestHelper.cancel(refreshCallback);
                loadFirstPage();
            } else {
                //清空数据
                viewModel.items.clear();
            }
        }
    };

    ;

    public PeopleSearchPresenter(PeopleSearchViewModel viewModel, FragmentSousuoBinding view) {
        this.viewModel = viewModel;

        this.view = view;

        subscriptions = new CompositeSubscription();
    }

    public com.canyinghao.canrefresh.CanRefreshLayout.OnLoadMoreListener loadMoreListener = new com.canyinghao.canrefresh.CanRefreshLayout.OnLoadMoreListener() {
        @Override
        public void onLoadMore() {
            loadNextPage();
        }
    };
    public com.canyinghao.canrefresh.CanRefreshLayout.OnRefreshListener refreshListener = new com.canyinghao.canrefresh.CanRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            loadFirstPage();
        }
    };

    /**
     * On success, completes the refresh with the page size and the returned user count, for
     * example 20 and 7.
     */
    public HttpCallback<PeopleResultResponse> refreshCallback = new HttpCallback<PeopleResultResponse>() {
        @Override
        public void onFailure(int code, String msg) {
            view.refreshLayout.refreshComplete();
        }

        @Override
        public void onSuccess(PeopleResultResponse response) {

            // Requires response.result and its users list to be non-null.
            view.refreshLayout.refreshComplete(20, response.result.users.size());

            cancelTimeout();
        }
    };

    public HttpCallback<PeopleResultResponse> loadMoreCallback = new HttpCallback<PeopleResultResponse>() {
        @Override
        public void onFailure(int code, String msg) {
            view.refreshLayout.loadMoreComplete();
        }

        @Override
        public void onSuccess(PeopleResultResponse response) {
            view.refreshLayout.loadMoreComplete(20, response.result.users.size());
            cancelTimeout();
        }
    };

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
     * Removing before posting keeps a single pending timer, so each new request restarts the
     * 20,000 ms countdown.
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
        SystemUtils.showTimeoutDialog(view.getRoot().getContext(), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                release();
            }
        });
    }

    /**
     * Page 1 with size 20, and the keyword is read back from the view model. subscribe() starts
     * the request, and the Subscription is stored so release can clear it.
     */
    public void loadFirstPage() {
        startTimeout();
        ReqFindPeople reqFindPeople = new ReqFindPeople();
        reqFindPeople.con = viewModel.keyword.get();
        reqFindPeople.page = 1;
        reqFindPeople.size = 20;
        Subscription request = FindPeopleService.getInstance().refreshPeople(viewModel.items, reqFindPeople, false, refreshCallback).subscribe();
        subscriptions.add(request);
    }

    private void loadNextPage() {
        startTimeout();
        ReqFindPeople req = new ReqFindPeople();
        req.con = viewModel.keyword.get();
        // The page comes from the current list size by integer division: 40 items gives 40/20+1 =
        // 3, and 45 items also gives 3.
        req.page = viewModel.items.size() / 20 + 1;
        Subscription request = FindPeopleService.getInstance().loadMorePeople(viewModel.items, req, false, loadMoreCallback).subscribe();
        subscriptions.add(request);
    }


    /**
     * The keyword is stored first because loadFirstPage reads it from the view model. An empty
     * keyword clears the list instead of requesting.
     */
    public void search(String keyword) {
        viewModel.keyword.set(keyword);

        String line = System.getProperty("line.separator");
        keyword.replaceAll(line, "");

        if (!TextUtils.isEmpty(keyword)) {
            HttpRequestHelper.cancel(refreshCallback);
            loadFirstPage();
        } else {
            //清空数据
            viewModel.items.clear();
        }
    }

    /**
     * CompositeSubscription.clear unsubscribes everything but leaves the composite usable, so the
     * presenter can still load after release.
     */
    public void release() {
        HttpRequestHelper.cancel(loadMoreCallback);
        HttpRequestHelper.cancel(refreshCallback);
        if (subscriptions != null) {
            subscriptions.clear();
        }

        cancelTimeout();
    }
}
