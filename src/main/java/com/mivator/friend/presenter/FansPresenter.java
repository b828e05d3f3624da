/*
 * Drives the fans list of one user. refresh asks for the first page and lets FriendRepository
 * replace model.users; loadMore asks for the next slice and appends it. Their callbacks stop the
 * refresh layout's indicators, store the total in LoginRepository as the fans count and show it in
 * the title. The public listener fields are meant for the layout, which receives this presenter
 * through the binding. setUserId must be called before either request, and release unsubscribes
 * whatever is still pending.
 */
package com.mivator.friend.presenter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.common.utils.ToastUtil;
import com.common.widget.dialog.TextLoadingDialog;
import com.mivator.friend.FindFansActivity;
import com.mivator.friend.FriendRepository;
import com.mivator.friend.entity.FriendRelationType;
import com.mivator.friend.param.ReqFollowParam;
import com.mivator.friend.response.PeopleCallback;
import com.mivator.friend.viewmodel.FriendUserListViewModel;
import com.mivator.login.model.entity.User;
import com.mivator.login.repository.LoginRepository;
import com.mivator.main.R;
import com.mivator.main.databinding.FansBinding;
import com.mivator.userdetail.UserDetailNavigator;

import rx.Subscription;
import rx.functions.Action1;

import main.mmwork.com.mmworklib.http.callback.HttpCallback;
import main.mmwork.com.mmworklib.listener.DebouncedClickListener;
import main.mmwork.com.mmworklib.utils.ThreadUtils;

public class FansPresenter {

    private FriendUserListViewModel model;
    private String userId;
    /**
     * Only the latest subscription of each kind is held, and release unsubscribes these two.
     */
    private Subscription loadMoreSubscription;
    private Subscription refreshSubscription;
    private FansBinding binding;
    private TextLoadingDialog dialog;
    private Activity activity;

    public FansPresenter(Activity activity, FriendUserListViewModel model, FansBinding binding) {
        this.model = model;
        this.binding = binding;
        this.activity = activity;

        // The search row opens the fan search screen. The loading dialog is created once here and
        // reused by every refresh.
        binding.getRoot().findViewById(R.id.rl_each_other_search_layout).setOnClickListener(clickListener);
        dialog = TextLoadingDialog.create(activity);
    }

    /**
     * 加载更多他人粉丝
     */
    private void loadMore() {
        ReqFollowParam param = new ReqFollowParam();
        param.userid = userId;
        // page carries the number of users already loaded rather than a page index, e.g. 40 after
        // two full pages of 20, while refresh sends 0. The other fields match refresh.
        param.page = model.users.size();
        param.returnCount = 1;
        param.type = FriendRelationType.followers;
        param.order = 0;

        loadMoreSubscription = FriendRepository.getInstance().loadMoreFollowers(model.users, param, loadMoreCallback)
                .subscribe();
    }

    public void release() {
        if (loadMoreSubscription != null) {
            loadMoreSubscription.unsubscribe();
        }

        if (refreshSubscription != null) {
            refreshSubscription.unsubscribe();
        }
    }

    public void setUserId(String userId) {
        this.userId = userId;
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
            refresh(false);
        }
    };

    public void refresh(boolean show) {
        ReqFollowParam param = new ReqFollowParam();
        param.userid = userId;
        param.page = 0;
        param.returnCount = 1;
        param.type = FriendRelationType.followers;
        param.order = 0;

        // Only an explicit refresh(true) shows the dialog; pull-to-refresh and the activity's
        // first load pass false.
        if (show) {
            dialog.show();
        }

        refreshSubscription = FriendRepository.getInstance().loadFollowers(model.users, param, refreshCallback)
                .doOnNext(new Action1<PeopleCallback>() {
                    @Override
                    public void call(PeopleCallback peopleCallback) {
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    }
                })
                .subscribe();
    }

    public HttpCallback<PeopleCallback> refreshCallback = new HttpCallback<PeopleCallback>() {
        @Override
        public void onFailure(int statusCode, String msg) {
            // Stops the refresh indicator and shows the server's message; the title keeps its
            // previous text.
            binding.refreshLayout.refreshComplete();
            ToastUtil.showShortToastMessage(ThreadUtils.getAppContext(), msg);
        }

        @Override
        public void onSuccess(PeopleCallback object) {
            int count = 0;
            if (object != null && object.result != null && object.result.list != null) {
                // Passes the page size 20 and the number of users received to the layout. When
                // result or its list is missing, count stays 0, so the stored fans count and the
                // title are reset to 0.
                binding.refreshLayout.refreshComplete(20, object.result.list.size());
                count = object.result.count;
            }
            LoginRepository.getInstance().updateFansCount(count);
            String title;
            // Zero and negative counts both read as 0; e.g. count 12 yields the fans label
            // followed by 12人.
            if (count > 0)
                title = ThreadUtils.getAppContext().getResources().getString(R.string.fans) + count + "人";
            else
                title = ThreadUtils.getAppContext().getResources().getString(R.string.fans) + "0人";

            binding.titleBar.setMiddleText(title);
        }
    };

    public HttpCallback<PeopleCallback> loadMoreCallback = new HttpCallback<PeopleCallback>() {
        @Override
        public void onFailure(int statusCode, String msg) {
            binding.refreshLayout.loadMoreComplete();
            ToastUtil.showShortToastMessage(ThreadUtils.getAppContext(), msg);
        }

        @Override
        public void onSuccess(PeopleCallback object) {
            // Unlike refreshCallback, object, result and list are read without null checks, so a
            // successful response must carry all three.
            binding.refreshLayout.loadMoreComplete(20, object.result.list.size());
            int count = object.result.count;
            LoginRepository.getInstance().updateFansCount(count);
            String title;
            // Same title rule as a refresh, built from the total in this page's response.
            if (count > 0)
                title = ThreadUtils.getAppContext().getResources().getString(R.string.fans) + count + "人";
            else
                title = ThreadUtils.getAppContext().getResources().getString(R.string.fans) + "0人";

            binding.titleBar.setMiddleText(title);
        }
    };

    private View.OnClickListener clickListener = new DebouncedClickListener() {
        @Override
        public void onSafeClick(View v) {
            activity.startActivity(new Intent(activity, FindFansActivity.class));
        }
    };

    public AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // position indexes model.users directly, so the list adapter must show users in model
            // order.
            User user = model.users.get(position);
            UserDetailNavigator.open(activity, user.userid);
        }
    };

}
