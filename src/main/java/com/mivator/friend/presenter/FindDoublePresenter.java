/*
 * Searches the user's mutual follows by keyword. The search bar's action stores the keyword and
 * calls search, which requests page 1 and lets FriendRepository replace model.users; loadMore asks
 * for the next page and appends it. Every request first arms a 20-second timer whose dialog calls
 * release, and the success callbacks cancel that timer. Pull-to-refresh repeats the last search,
 * and tapping a result opens its profile and closes this screen.
 */
package com.mivator.friend.presenter;

import android.app.Activity;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.common.utils.SystemUtils;
import com.common.utils.ToastUtil;
import com.mivator.friend.FriendRepository;
import com.mivator.friend.param.ReqFindDoubleParam;
import com.mivator.friend.response.PeopleSearchCallback;
import com.mivator.friend.viewmodel.FriendUserViewModel;
import com.mivator.login.model.entity.User;
import com.mivator.main.R;
import com.mivator.main.databinding.FindDoubleBinding;
import com.mivator.userdetail.UserDetailNavigator;
import com.mivator.widget.base.SearchTitlebar;

import rx.Subscription;
import rx.functions.Action1;

import main.mmwork.com.mmworklib.http.callback.HttpCallback;
import main.mmwork.com.mmworklib.utils.ThreadUtils;

/**
 * 查找互相关注Presenter
 */
public class FindDoublePresenter {

    private FriendUserViewModel model;
    /**
     * Set only by searchListener and read by search, loadMore and refreshListener, so paging
     * always uses the last submitted text.
     */
    private String keyword;
    private Subscription searchSubscription;
    private Subscription loadMoreSubscription;
    private FindDoubleBinding binding;
    private Activity activity;

    public FindDoublePresenter(Activity activity, FriendUserViewModel model, FindDoubleBinding binding) {
        this.model = model;
        this.binding = binding;
        this.activity = activity;

        binding.searchTitlebar.setOnSearchEditorActionListener(searchListener);
        binding.searchTitlebar.setSearchEtHint(R.string.search_hint);
    }

    /**
     * 搜索
     */
    private void search() {
        // The timer is armed before the request so it covers the whole round trip.
        startTimeout();
        ReqFindDoubleParam param = new ReqFindDoubleParam();
        param.page = 1;
        param.con = keyword;

        searchSubscription = FriendRepository.getInstance().loadFindUsers(model, param, searchCallback)
                .doOnNext(new Action1<PeopleSearchCallback>() {
                    @Override
                    public void call(PeopleSearchCallback peopleSearchCallback) {
                        // The empty-state view appears only for a successful search with zero
                        // users; failures and non-empty results hide it. This runs after the
                        // repository has replaced the list.
                        if (peopleSearchCallback.success && peopleSearchCallback.result.users.size() == 0) {

                            binding.getRoot().findViewById(R.id.nodata_id).setVisibility(View.VISIBLE);
                        } else {
                            binding.getRoot().findViewById(R.id.nodata_id).setVisibility(View.GONE);
                        }
                    }
                })
                .subscribe();
    }

    /**
     * 加载更多
     */
    private void loadMore() {
        startTimeout();
        ReqFindDoubleParam param = new ReqFindDoubleParam();
        // Converts the loaded count to a 1-based page of 20, e.g. 40 users gives 40 / 20 + 1 = 3.
        param.page = model.users.size() / 20 + 1;
        param.con = keyword;

        loadMoreSubscription = FriendRepository.getInstance().loadMoreFindUsers(model, param, loadMoreCallback)
                .subscribe();
    }

    /**
     * Also called from the timeout dialog; it stops both requests and the pending timer.
     */
    public void release() {
        if (searchSubscription != null) {
            searchSubscription.unsubscribe();
        }

        if (loadMoreSubscription != null) {
            loadMoreSubscription.unsubscribe();
        }

        cancelTimeout();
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
            // With no keyword there is nothing to repeat, so the list is cleared and the indicator
            // stopped without a request.
            if (!TextUtils.isEmpty(keyword)) {
                search();
            } else {
                model.users.clear();
                binding.refreshLayout.refreshComplete();
            }
        }
    };


    public HttpCallback<PeopleSearchCallback> searchCallback = new HttpCallback<PeopleSearchCallback>() {
        @Override
        public void onFailure(int statusCode, String msg) {
            binding.refreshLayout.refreshComplete();
            ToastUtil.showShortToastMessage(ThreadUtils.getAppContext(), msg);
        }

        @Override
        public void onSuccess(PeopleSearchCallback object) {
            // Stops the indicator with the page size 20 and the number of users received, then
            // cancels the timeout.
            binding.refreshLayout.refreshComplete(20, object.result.users.size());
            cancelTimeout();
        }
    };

    public HttpCallback<PeopleSearchCallback> loadMoreCallback = new HttpCallback<PeopleSearchCallback>() {
        @Override
        public void onFailure(int statusCode, String msg) {
            binding.refreshLayout.loadMoreComplete();
            ToastUtil.showShortToastMessage(ThreadUtils.getAppContext(), msg);
        }

        @Override
        public void onSuccess(PeopleSearchCallback object) {
            // Same as a search success, but for the load-more indicator.
            binding.refreshLayout.loadMoreComplete(20, object.result.users.size());
            cancelTimeout();
        }
    };


    // 搜索

    private SearchTitlebar.SearchListener searchListener = new SearchTitlebar.SearchListener() {
        @Override
        public void onSearch(String urlName) {
            // The keyword is stored even when empty, so a later refresh sees it and only clears
            // the list.
            keyword = urlName;

            if (!TextUtils.isEmpty(urlName))
                search();
            else
                model.users.clear();
        }
    };

    public AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            User user = model.users.get(position);
            UserDetailNavigator.open(activity, user.userid);
            // Finishing after the navigation closes the search screen.
            activity.finish();
        }
    };

    /*********************************20秒超时******************************************/

    private Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            showCancelDialog();
        }
    };

    /**
     * Removing any pending run before posting keeps a single timer, so each new request restarts
     * the 20 * 1000 ms countdown.
     */
    private void startTimeout() {
        if (timeoutRunnable != null) {
            ThreadUtils.removeCallbacks(timeoutRunnable);
            ThreadUtils.postToMainDelayed(timeoutRunnable, 20 * 1000);
        }
    }

    private void cancelTimeout() {
        if (timeoutRunnable != null) {
            ThreadUtils.removeCallbacks(timeoutRunnable);
        }
    }

    private void showCancelDialog() {

        // Uses the root view's context. The dialog's click listener calls release, which drops
        // both requests and the timer.
        SystemUtils.showTimeoutDialog(binding.getRoot().getContext(), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                release();
            }
        });
    }

}
