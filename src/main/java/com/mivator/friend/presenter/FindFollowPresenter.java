/*
 * Looks up users by keyword and pages the matches into data.users. A title-bar search, or a
 * pull-to-refresh while a keyword is set, calls refresh for page 1. Reaching the list end calls
 * loadMore for the following page. Both requests run through FriendRepository, and searchCallback
 * or loadMoreCallback ends the refresh layout's state. Every request rearms a 20-second timer that
 * shows a timeout dialog, success disarms it, and cancelAll drops both subscriptions along with
 * the timer.
 */
package com.mivator.friend.presenter;

import android.app.Activity;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.common.utils.SystemUtils;
import com.common.utils.ToastUtil;
import com.mivator.friend.FindFollowActivity;
import com.mivator.friend.FriendRepository;
import com.mivator.friend.param.ReqFindFollowParam;
import com.mivator.friend.response.PeopleSearchCallback;
import com.mivator.friend.viewmodel.FriendUserViewModel;
import com.mivator.login.model.entity.User;
import com.mivator.main.R;
import com.mivator.main.databinding.FindFollowBinding;
import com.mivator.userdetail.UserDetailNavigator;
import com.mivator.widget.base.SearchTitlebar;

import rx.functions.Action1;
import rx.Subscription;

import main.mmwork.com.mmworklib.http.callback.HttpCallback;
import main.mmwork.com.mmworklib.utils.ThreadUtils;

public class FindFollowPresenter {


    private FriendUserViewModel data;
    private FindFollowBinding layout;
    private Activity activity;
    /**
     * Holds the keyword of the latest search; loadMore and pull-to-refresh reuse it so that later
     * pages match the same term.
     */
    private String searchKeyword;
    private Subscription searchSubscription;
    private Subscription loadMoreSubscription;


    /**
     * Field initializers, including searchListener, complete before this body, so the listener
     * passed to the title bar is never null.
     */
    public FindFollowPresenter(FindFollowActivity activity, FriendUserViewModel data, FindFollowBinding layout) {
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
            // Without a keyword, a refresh only empties the list and immediately ends the spinner;
            // no request is made.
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
            // Reports page size 20 and the number of users this response held.
            layout.refreshLayout.refreshComplete(20, response.result.users.size());
            // Success clears the scheduled timeout, so no dialog shows once results are in.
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
        ReqFindFollowParam param = new ReqFindFollowParam();
        // Pages hold 20 users and start at 1. With 60 users listed, 60 / 20 + 1 = 4 is requested.
        param.page = data.users.size() / 20 + 1;
        param.con = searchKeyword;
        // The request carries only a page and the keyword, and the repository receives the whole
        // view model.
        loadMoreSubscription = FriendRepository.getInstance().loadMoreFindUsers(data, param, loadMoreCallback).subscribe();
    }

    private SearchTitlebar.SearchListener searchListener = new SearchTitlebar.SearchListener() {
        @Override
        public void onSearch(String keyword) {
            searchKeyword = keyword;
            // Clearing the search empties the list without a request; the refresh layout and
            // no-data view are left untouched.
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
            // The search screen closes after the user detail opens, so going back skips the
            // search.
            activity.finish();
        }
    };


    /**
     * Scheduled on the main thread by startTimeout; running it opens the timeout dialog.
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
            // Clearing any pending post first means each request restarts the 20-second wait. A
            // refresh at 0 s and a loadMore at 8 s give a single dialog at 28 s.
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
        // Pressing the dialog's button calls cancelAll, abandoning whatever request is still
        // running.
        SystemUtils.showTimeoutDialog(layout.getRoot().getContext(), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                cancelAll();
            }
        });
    }


    public void refresh() {

        startTimeout();

        ReqFindFollowParam param = new ReqFindFollowParam();
        // Every new search restarts from page 1.
        param.page = 1;
        param.con = searchKeyword;
        searchSubscription = FriendRepository.getInstance().loadFindUsers(data, param, searchCallback).doOnNext(new Action1<PeopleSearchCallback>() {
            @Override
            public void call(PeopleSearchCallback response) {
                // Called per emitted response. The no-data view appears only for a refresh-marked
                // response with zero users, and otherwise it is hidden.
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
        // Unsubscribing ends delivery to the callbacks, and removing the timer afterwards keeps
        // the dialog from appearing.
        if (searchSubscription != null) {
            searchSubscription.unsubscribe();
        }
        if (loadMoreSubscription != null) {
            loadMoreSubscription.unsubscribe();
        }
        cancelTimeout();
    }



}
