/*
 * Loads the follow list of the user given to setUserId into data.users. loadFollows and
 * pull-to-refresh request the first page, and load-more requests further ones, through
 * FriendRepository with type follows. Every successful response stores the total follow count in
 * LoginRepository and shows it in the header title. Failures toast the message and show the
 * no-data view. The refresh chain also closes the loading dialog and toggles the no-data view, and
 * cancelRequests stops both requests.
 */
package com.mivator.friend.presenter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.common.utils.ToastUtil;
import com.common.widget.dialog.TextLoadingDialog;
import com.mivator.friend.FindFollowActivity;
import com.mivator.friend.FriendRepository;
import com.mivator.friend.entity.FriendRelationType;
import com.mivator.friend.param.ReqFollowParam;
import com.mivator.friend.response.PeopleCallback;
import com.mivator.friend.viewmodel.FriendUserListViewModel;
import com.mivator.login.repository.LoginRepository;
import com.mivator.main.R;
import com.mivator.main.databinding.FollowBinding;
import com.mivator.userdetail.UserDetailNavigator;

import rx.functions.Action1;
import rx.Subscription;

import main.mmwork.com.mmworklib.http.callback.HttpCallback;
import main.mmwork.com.mmworklib.utils.ThreadUtils;

public class FollowListPresenter {


    private FriendUserListViewModel data;
    private FollowBinding layout;
    private TextLoadingDialog dialog;
    /**
     * Stays null until setUserId is called, and both requests send it as is, so setUserId must
     * come before loadFollows.
     */
    private String userId;
    private Activity activity;
    private Subscription refreshSubscription;
    private Subscription loadMoreSubscription;


    public FollowListPresenter(Activity activity, FriendUserListViewModel data, FollowBinding layout) {
        this.data = data;
        this.layout = layout;
        this.activity = activity;

        // Field initializers run before the constructor body, so clickListener already exists when
        // it is attached here.
        layout.getRoot().findViewById(R.id.rl_each_other_search_layout).setOnClickListener(clickListener);
        // Created once from the activity and reused by every loadFollows(true) call.
        dialog = TextLoadingDialog.create(activity);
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
            loadFollows(false);
        }
    };

    public HttpCallback<PeopleCallback> refreshCallback = new HttpCallback<PeopleCallback>() {
        @Override
        public void onFailure(int code, String message) {
            layout.refreshLayout.refreshComplete();
            ToastUtil.showShortToastMessage(ThreadUtils.getAppContext(), message);
            // A failed refresh shows the no-data view even if earlier results are still in the
            // list.
            layout.getRoot().findViewById(R.id.nodata_id).setVisibility(View.VISIBLE);
        }

        @Override
        public void onSuccess(PeopleCallback response) {
            // Passes the page size 20 with the number of users this response returned.
            layout.refreshLayout.refreshComplete(20, response.result.list.size());
            int count = response.result.count;
            // Stores the total follow count in LoginRepository, which keeps the value held there
            // in step with this list.
            LoginRepository.getInstance().updateFollowCount(count);
            String title;
            // Any count of zero or below is shown as 0. Count 12 gives follow_string followed by
            // "12人", and count -1 gives follow_string followed by "0人".
            if (count > 0) {
                title = ThreadUtils.getAppContext().getResources().getString(R.string.follow_string) + count + "人";
            } else {
                title = ThreadUtils.getAppContext().getResources().getString(R.string.follow_string) + "0人";
            }
            layout.headerTitle.setMiddleText(title);
        }
    };

    public HttpCallback<PeopleCallback> loadMoreCallback = new HttpCallback<PeopleCallback>() {
        @Override
        public void onFailure(int code, String message) {
            layout.refreshLayout.loadMoreComplete();
            ToastUtil.showShortToastMessage(ThreadUtils.getAppContext(), message);
            // A failed load-more also shows the no-data view, even though earlier pages remain
            // listed.
            layout.getRoot().findViewById(R.id.nodata_id).setVisibility(View.VISIBLE);
        }

        @Override
        public void onSuccess(PeopleCallback response) {
            layout.refreshLayout.loadMoreComplete(20, response.result.list.size());
            int count = response.result.count;
            // Load-more responses update the stored count and the title in the same way a refresh
            // does.
            LoginRepository.getInstance().updateFollowCount(count);
            String title;
            if (count > 0) {
                title = ThreadUtils.getAppContext().getResources().getString(R.string.follow_string) + count + "人";
            } else {
                title = ThreadUtils.getAppContext().getResources().getString(R.string.follow_string) + "0人";
            }
            layout.headerTitle.setMiddleText(title);
        }
    };

    private void loadMore() {

        ReqFollowParam param = new ReqFollowParam();
        param.userid = userId;
        // page is set to the number of users already held, not computed from the page size. With
        // 20 users loaded it sends 20, while loadFollows sends 0.
        param.page = data.users.size();
        param.returnCount = 1;
        param.type = FriendRelationType.follows;
        param.order = 0;
        loadMoreSubscription = FriendRepository.getInstance().loadMoreFollowers(data.users, param, loadMoreCallback).subscribe();
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Opens the follow search screen from the search row, using the activity given to the
            // constructor.
            activity.startActivity(new Intent(activity, FindFollowActivity.class));
        }
    };

    public AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // position indexes data.users directly, so adapter rows must match that list
            // one-to-one.
            UserDetailNavigator.open(activity, data.users.get(position).userid);
        }
    };


    public void cancelRequests() {
        // Each subscription is unsubscribed whenever it was ever set, without checking whether it
        // has already finished.
        if (loadMoreSubscription != null) {
            loadMoreSubscription.unsubscribe();
        }
        if (refreshSubscription != null) {
            refreshSubscription.unsubscribe();
        }

    }

    /**
     * Must be called before loadFollows or loadMore, since both read userId when building their
     * request.
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void loadFollows(boolean showLoading) {

        ReqFollowParam param = new ReqFollowParam();
        param.userid = userId;
        param.page = 0;
        param.returnCount = 1;
        param.type = FriendRelationType.follows;
        param.order = 0;

        // Pull-to-refresh passes false, so only explicit callers get the dialog.
        if (showLoading) {
            dialog.show();
        }


        // doOnNext runs for each emitted response, so the dialog closes and the no-data view
        // updates only when a response is emitted.
        refreshSubscription = FriendRepository.getInstance().loadFollowers(data.users, param, refreshCallback).doOnNext(new Action1<PeopleCallback>() {
            @Override
            public void call(PeopleCallback max) {
                if(dialog != null){
                    if(dialog.isShowing()){
                        dialog.dismiss();
                    }
                }

                // The no-data view shows only for a response marked as a refresh with an empty
                // list; any other emitted response hides it.
                if (max.isRefresh && max.result.list.size() == 0) {
                    layout.getRoot().findViewById(R.id.nodata_id).setVisibility(
                            View.VISIBLE);
                } else {
                    layout.getRoot().findViewById(R.id.nodata_id).setVisibility(
                            View.GONE);
                }
            }
        }).subscribe();
    }
}
