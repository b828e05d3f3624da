/*
 * Drives the mutual-follow list for the logged-in user. Pull-to-refresh and loadDoubleFollows
 * request the first page, and load-more requests the next one. Both build a ReqFriendparam of type
 * double_follow and pass it, with the shared data.users list, to FriendRepository. The observables
 * it returns report back through refreshCallback or loadMoreCallback, which end the matching state
 * of layout.refreshLayout and toast any failure message. The two Subscription fields keep the
 * latest requests so cancelRequests can stop them.
 */
package com.mivator.friend.presenter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.common.utils.ToastUtil;
import com.common.widget.dialog.TextLoadingDialog;
import com.mivator.friend.FindDoubleActivity;
import com.mivator.friend.FriendRepository;
import com.mivator.friend.entity.FriendRelationType;
import com.mivator.friend.param.ReqFriendparam;
import com.mivator.friend.response.PeopleCallback;
import com.mivator.friend.viewmodel.FriendUserListViewModel;
import com.mivator.login.repository.LoginRepository;
import com.mivator.main.R;
import com.mivator.main.databinding.FriendBinding;
import com.mivator.userdetail.UserDetailNavigator;

import rx.Subscription;

import main.mmwork.com.mmworklib.http.callback.HttpCallback;
import main.mmwork.com.mmworklib.listener.DebouncedClickListener;
import main.mmwork.com.mmworklib.utils.ThreadUtils;

public class DoubleFollowPresenter {


    /**
     * View model whose users list is handed to the repository to fill, counted for paging and
     * indexed by item clicks.
     */
    private FriendUserListViewModel data;
    private FriendBinding layout;
    private TextLoadingDialog dialog;
    /**
     * Each of the two subscription fields holds only the newest request of its kind; a later call
     * overwrites the field.
     */
    private Subscription loadMoreSubscription;
    private Subscription refreshSubscription;


    /**
     * Field initializers run before this constructor body, so clickListener is already set when it
     * is attached to the search row.
     */
    public DoubleFollowPresenter(FriendUserListViewModel data, FriendBinding layout) {
        this.data = data;
        this.layout = layout;

        layout.getRoot().findViewById(R.id.rl_each_other_search_layout).setOnClickListener(clickListener);
        // The dialog is created once from the root view's context and reused by every
        // loadDoubleFollows(true) call.
        dialog = TextLoadingDialog.create(layout.getRoot().getContext());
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
            loadDoubleFollows(false);


        }
    };

    public HttpCallback<PeopleCallback> refreshCallback = new HttpCallback<PeopleCallback>() {
        @Override
        public void onFailure(int code, String message) {
            layout.refreshLayout.refreshComplete();
            // The dialog is closed on failure too, so a failed explicit load does not leave it on
            // screen.
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            ToastUtil.showShortToastMessage(ThreadUtils.getAppContext(), message);
        }

        @Override
        public void onSuccess(PeopleCallback response) {
            // Passes the page size 20 together with the number of users this response returned.
            layout.refreshLayout.refreshComplete(20, response.result.list.size());
            // The loading dialog closes when the refresh finishes, whether it succeeds or fails.
            if(dialog != null){
                if(dialog.isShowing()){
                    dialog.dismiss();
                }
            }
        }
    };

    public HttpCallback<PeopleCallback> loadMoreCallback = new HttpCallback<PeopleCallback>() {
        @Override
        public void onFailure(int code, String message) {
            layout.refreshLayout.loadMoreComplete();
            ToastUtil.showShortToastMessage(ThreadUtils.getAppContext(), message);
        }

        @Override
        public void onSuccess(PeopleCallback response) {
            // Uses the same page size 20 as loadMore's page arithmetic, paired with the count this
            // page returned.
            layout.refreshLayout.loadMoreComplete(20, response.result.list.size());
        }
    };

    private void loadMore() {
        ReqFriendparam param = new ReqFriendparam();
        param.userid = LoginRepository.getInstance().getUserId();
        // Pages are 20 long and counted from 1. With 40 users loaded, 40 / 20 + 1 = 3 is
        // requested, and with 45 integer division still gives 3.
        param.page = data.users.size() / 20 + 1;
        param.order = 0;
        param.returnCount = 1;
        param.type = FriendRelationType.double_follow;
        // Only the newest load-more subscription is kept, and cancelRequests unsubscribes that
        // one.
        loadMoreSubscription = FriendRepository.getInstance().loadMoreFriends(data.users, param, loadMoreCallback).subscribe();
    }



    public View.OnClickListener clickListener = new DebouncedClickListener() {
        // The view's context is cast to Activity, so this listener must be attached to a view that
        // lives inside an Activity.
        @Override
        public void onSafeClick(View v) {
            ((Activity)v.getContext()).startActivity(new Intent(v.getContext(), FindDoubleActivity.class));
        }
    };

    public AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // position indexes data.users directly, so the adapter's rows must line up one-to-one
            // with that list.
            UserDetailNavigator.open(view.getContext(), data.users.get(position).userid);
        }
    };


    /**
     * Each subscription is unsubscribed only when it is set and still active, so calling this
     * before any load, or twice, does nothing extra.
     */
    public void cancelRequests() {
        if (loadMoreSubscription != null && !loadMoreSubscription.isUnsubscribed()) {
            loadMoreSubscription.unsubscribe();
        }
        if (refreshSubscription != null && !refreshSubscription.isUnsubscribed()) {
            refreshSubscription.unsubscribe();
        }

    }

    public void loadDoubleFollows(boolean showLoading) {
        ReqFriendparam param = new ReqFriendparam();
        param.userid = LoginRepository.getInstance().getUserId();
        // A refresh sends page 0, while loadMore computes pages from 1 upward.
        param.page = 0;
        param.order = 0;
        param.returnCount = 1;
        param.type = FriendRelationType.double_follow;
        // Pull-to-refresh passes false, so the dialog appears only when a caller explicitly asks
        // for it.
        if(showLoading){
            dialog.show();
        }

        refreshSubscription = FriendRepository.getInstance().loadFriends(data.users, param, refreshCallback).subscribe();
    }

}
