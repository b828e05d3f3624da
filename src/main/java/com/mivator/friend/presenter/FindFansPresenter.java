/*
 * Searches users by keyword and pages the results into data.users. A search from the title bar, or
 * a pull-to-refresh with a keyword set, runs refresh, which requests page 1. Scrolling to the end
 * runs loadMore for the next page. Both go through FriendRepository and finish the refresh layout
 * in searchCallback or loadMoreCallback. Each request restarts a 20-second timer that shows a
 * dialog if it expires, a successful response stops the timer, and cancelAll stops both requests
 * and the timer.
 */
package com.mivator.friend.presenter;

import android.app.Activity;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.common.utils.SystemUtils;
import com.common.utils.ToastUtil;
import com.mivator.friend.FindFansActivity;
import com.mivator.friend.FriendRepository;
import com.mivator.friend.param.ReqFindFansParam;
import com.mivator.friend.response.PeopleSearchCallback;
import com.mivator.friend.viewmodel.FriendUserViewModel;
import com.mivator.login.model.entity.User;
import com.mivator.main.R;
import com.mivator.main.databinding.FindFansBinding;
import com.mivator.userdetail.UserDetailNavigator;
import com.mivator.widget.base.SearchTitlebar;

import rx.functions.Action1;
import rx.Subscription;

import main.mmwork.com.mmworklib.http.callback.HttpCallback;
import main.mmwork.com.mmworklib.utils.ThreadUtils;

public class FindFansPresenter {


    private FriendUserViewModel data;
    private FindFansBinding layout;
    private Activity activity;
    /**
     * Holds the last keyword from the title bar; loadMore and pull-to-refresh read it so that
     * paging stays on the same search.
     */
    private String searchKeyword;
    private Subscription searchSubscription;
    private Subscription loadMoreSubscription;


    /**
     * searchListener is a field initialized before this body runs, so it is non-null when
     * registered with the title bar.
     */
    public FindFansPresenter(FindFansActivity activity, FriendUserViewModel data, FindFansBinding layout) {
        this.data = data;
        this.layout = layout;
        this.activity = activity;
        layout.searchTitlebar.setOnSearchEditorActionListener(searchListener);
        layout.searchTitlebar.setSearchEtHint(R.string.search_hint);
    }

    public com.canyinghao.canrefresh.CanRefreshLayout.OnLoadMoreListener loadMoreListener = new com.canyinghao.canrefresh.CanRefreshLayout.OnLoadMoreListener() {
        @Override
        public void onLoadMore() {
            loadMore();
        }
    };

    public com.canyinghao.canrefresh.CanRefreshLayout.OnRefreshListener refreshListener = new com.canyinghao.canrefresh.CanRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            // With no keyword there is nothing to search, so the list is cleared and the refresh
            // spinner is stopped at once without sending a request.
            if (!TextUtils.isEmpty(searchKeyword)) {
                refresh();
            } else {
                data.users.clear();
                layout.refreshLayout.refreshComplete();
            }
        }
    };

    public HttpCallback<PeopleSearchCallback> searchCallback = new HttpCallback<PeopleSearchCallback>() {
        @Override
        public void onFailure(int code, String message) {
            layout.refreshLayout.refreshComplete();
            ToastUtil.showShortToastMessage(ThreadUtils.getAppContext(), message);
        }

        @Override
        public void onSuccess(PeopleSearchCallback response) {
            // Passes the page size 20 with the number of users this response returned.
            layout.refreshLayout.refreshComplete(20, response.result.users.size());
            // A successful search stops the pending timeout, so the dialog does not appear after
            // results have arrived.
            cancelTimeout();
        }
    };

    public HttpCallback<PeopleSearchCallback> loadMoreCallback = new HttpCallback<PeopleSearchCallback>() {
        @Override
        public void onFailure(int code, String message) {
            layout.refreshLayout.loadMoreComplete();
            ToastUtil.showShortToastMessage(ThreadUtils.getAppContext(), message);
        }

        @Override
        public void onSuccess(PeopleSearchCallback response) {
            layout.refreshLayout.loadMoreComplete(20, response.result.users.size());
            cancelTimeout();
        }
    };

    private void loadMore() {
        startTimeout();
        ReqFindFansParam param = new ReqFindFansParam();
        // Pages of 20 are counted from 1. With 20 results shown, 20 / 20 + 1 = 2 is requested.
        param.page = data.users.size() / 20 + 1;
        param.con = searchKeyword;
        param.size = 20;
        // Hands the repository the whole view model rather than only its list.
        loadMoreSubscription = FriendRepository.getInstance().loadMoreFindUsers(data, param, loadMoreCallback).subscribe();
    }

    private SearchTitlebar.SearchListener searchListener = new SearchTitlebar.SearchListener() {
        @Override
        public void onSearch(String keyword) {
            searchKeyword = keyword;
            // An empty search clears the results without a request and leaves the refresh layout
            // and no-data view as they were.
            if (!TextUtils.isEmpty(keyword)) {
                refresh();
            } else {
                data.users.clear();
            }

        }
    };

    public AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            User user = data.users.get(position);
            UserDetailNavigator.open(activity, user.userid);
            // Finishing the search screen after opening the user detail makes back return to the
            // screen below it, not to the search.
            activity.finish();
        }
    };


    /**
     * startTimeout posts this runnable to the main thread; when it fires, it shows the timeout
     * dialog.
     */
    private Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            showTimeoutDialog();
        }
    };

    // Shows the timeout dialog if no response arrives within 20 seconds
    private void startTimeout() {
        if (timeoutRunnable != null) {
            // Removing before posting restarts the timer instead of stacking it. A loadMore at 0 s
            // followed by a refresh at 5 s gives one dialog at 25 s.
            ThreadUtils.removeCallbacks(timeoutRunnable);
            ThreadUtils.postToMainDelayed(timeoutRunnable, 20 * 1000);
        }
    }

    private void cancelTimeout() {
        if (timeoutRunnable != null) {
            ThreadUtils.removeCallbacks(timeoutRunnable);
        }
    }

    private void showTimeoutDialog() {
        // The dialog's button handler calls cancelAll, which drops any request still running.
        SystemUtils.showTimeoutDialog(layout.getRoot().getContext(), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                cancelAll();
            }
        });
    }


    public void refresh() {

        startTimeout();

        ReqFindFansParam param = new ReqFindFansParam();
        // A new search always starts over at page 1, with 20 results per page.
        param.page = 1;
        param.con = searchKeyword;
        param.size = 20;
        searchSubscription = FriendRepository.getInstance().loadFindUsers(data, param, searchCallback).doOnNext(new Action1<PeopleSearchCallback>() {
            @Override
            public void call(PeopleSearchCallback response) {
                // Runs for each emitted response. The no-data view shows only for a response
                // marked as a refresh with no users, so an empty later page leaves it hidden.
                if (response.isRefresh && response.result.users.size() == 0) {
                    layout.getRoot().findViewById(R.id.nodata_id).setVisibility(
                            View.VISIBLE);
                } else {
                    layout.getRoot().findViewById(R.id.nodata_id).setVisibility(
                            View.GONE);
                }
            }
        }).subscribe();
    }

    public void cancelAll() {
        // Unsubscribing stops delivery to the callbacks, and the timer is then removed so no
        // dialog follows.
        if (searchSubscription != null) {
            searchSubscription.unsubscribe();
        }
        if (loadMoreSubscription != null) {
            loadMoreSubscription.unsubscribe();
        }
        cancelTimeout();
    }



}
