/*
 * Runs a keyword search for nearby businesses on SearchNearbyBizActivity. The title bar's search
 * action fetches page 1 into model.comments, load-more appends further pages of 20, and tapping a
 * row hands that business back to the caller before finishing. Every fetch starts a 20-second
 * timer that cancelTimeout stops on success; if the timer fires, a timeout dialog appears whose
 * button calls release. The retry button instead calls FindPeopleApi.searchDianping, and a
 * successful response shows a feedback dialog that a posted task dismisses after one second.
 * keyword is the state shared by the search, load-more and retry paths.
 */
package com.mivator.live.action;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import rx.subscriptions.CompositeSubscription;
import com.common.utils.KeyboardUtils;
import com.common.utils.SystemUtils;
import com.mivator.findpeople.FindPeopleApi;
import com.mivator.live.LiveRoomManager;
import com.mivator.live.activity.SearchNearbyBizActivity;
import com.mivator.live.entity.DianpingNearbyBiz;
import com.mivator.live.response.NearbyBizResponse;
import com.mivator.live.viewmodel.CommentListViewModel;
import com.mivator.login.callback.DeleteRecentCallback;
import com.mivator.main.R;
import com.mivator.main.databinding.SearchNearbybizActivityBinding;
import com.mivator.widget.base.SearchTitlebar;

import rx.Subscription;
import main.mmwork.com.mmworklib.http.callback.HttpCallback;
import main.mmwork.com.mmworklib.utils.ThreadUtils;

/**
 * Requests are stored in CompositeSubscription and cleared by release(), which also cancels both timers;
 * call it when the screen goes away.
 */
public class NearbyBizSearchPresenter {
    private final CommentListViewModel model;
    private final SearchNearbybizActivityBinding binding;
    private Dialog loadingDialog;
    private DismissDialogTask dismissTask;
    private String keyword;
    private CompositeSubscription preferences = new CompositeSubscription();

    /**
     * Registers searchListener on the title bar, so searchBiz is reached only through the title
     * bar's editor action.
     */
    public NearbyBizSearchPresenter(SearchNearbybizActivityBinding binding, CommentListViewModel model) {
        this.binding = binding;
        this.model = model;

        this.binding.searchTitlebar.setOnSearchEditorActionListener(searchListener);
        this.binding.searchTitlebar.setSearchEtHint(R.string.search);

    }

    public View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The view's context must be a SearchNearbyBizActivity for this cast. The keyboard is
            // hidden first so it does not linger after the screen closes.
            SearchNearbyBizActivity activity = (SearchNearbyBizActivity) v.getContext();
            if (KeyboardUtils.isKeyboardActive(activity)) {
                KeyboardUtils.hideKeyboard(activity);
            }
            activity.finish();
        }
    };

    public com.canyinghao.canrefresh.CanRefreshLayout.OnLoadMoreListener loadMoreListener = new com.canyinghao.canrefresh.CanRefreshLayout.OnLoadMoreListener() {
        @Override
        public void onLoadMore() {
            NearbyBizSearchPresenter.this.loadMore();
        }
    };

    private SearchTitlebar.SearchListener searchListener = new SearchTitlebar.SearchListener() {
        @Override
        public void onSearch(String search) {
            // The keyword is stored even when empty, so a later load-more sends an empty keyword
            // and retry does nothing. An empty search only clears the list and sends no request.
            keyword = search;
            if (!TextUtils.isEmpty(search)) {
                binding.refreshLayout.autoRefresh();
                searchBiz(search);
            } else {
                if (model.comments != null) {
                    model.comments.clear();
                }
            }
        }
    };

    public AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            // The result is set only when the list is non-empty and the item at the tapped
            // position is non-null. In that case the caller receives result code 911 with
            // addCommentType 1 and the parcelable biz; in every case the Activity finishes.
            if (model.comments != null && model.comments.size() >0){
                Intent result = new Intent();
                DianpingNearbyBiz biz = model.comments.get(i);
                if(biz != null){
                    result.putExtra("addCommentType",1);
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("dianpingNearbyBiz",biz);
                    result.putExtras(bundle);
                    ((SearchNearbyBizActivity)view.getContext()).setResult(911,result);
                }
            }
            SearchNearbyBizActivity activity = (SearchNearbyBizActivity) view.getContext();
            activity.finish();
        }
    };

    public View.OnClickListener retryClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            searchPeople();
        }
    };

    private void searchPeople() {
        if (!TextUtils.isEmpty(keyword)) {
            FindPeopleApi.searchDianping(keyword, "", false, followCallback).subscribe();
        }
    }

    private void searchBiz(String keyword) {
        // The timer starts before the request and only onSuccess cancels it, so a failed request
        // still ends in the timeout dialog about 20 seconds later.
        this.startTimeout();
        Subscription disposableRequest = LiveRoomManager.getInstance().fetchRoomList(keyword, "", 1, 20, new HttpCallback<NearbyBizResponse>() {
            @Override
            public void onFailure(int errCode, String errMsg) {
                if (binding.refreshLayout != null) {
                    binding.refreshLayout.refreshComplete();
                    binding.refreshLayout.refreshComplete();
                }
            }

            @Override
            public void onSuccess(NearbyBizResponse response) {
                if (binding.refreshLayout != null) {
                    binding.refreshLayout.refreshComplete();
                }
                if (model.comments != null) {
                    Log.d("SearchNearbyBizListener", "onSucessed==>");
                    // Page 1 replaces the list rather than appending to it. refreshComplete
                    // receives the page size 20 and the new total count.
                    model.comments.clear();
                    model.comments.addAll(response.bizList);

                    if (binding.refreshLayout != null) {
                        binding.refreshLayout.refreshComplete(20, model.comments.size());
                    }
                }
                NearbyBizSearchPresenter.this.cancelTimeout();
            }
        }).filter(new rx.functions.Func1<NearbyBizResponse, Boolean>() {
            @Override
            public Boolean call(NearbyBizResponse response) {
                // The filter admits only non-null, successful responses that carry a bizList. The
                // resulting Subscription goes into preferences so release can cancel it.
                return response != null && response.success && response.bizList != null;
            }
        }).subscribe();

        preferences.add(disposableRequest);

    }
    private void loadMore() {
        if (model.comments != null) {
            startTimeout();
            // The next page comes from the loaded count by integer division. For 40 items, 40 / 20
            // + 1 = 3; for 45 items the result is also 3, so the partly filled third page is
            // requested again.
            int page = model.comments.size() / 20 + 1;
            // Load-more sends the current search text, or an empty keyword when none is set.
            Subscription disposableRequest = LiveRoomManager.getInstance().fetchRoomList(keyword == null ? "" : keyword, "", page, 20, new HttpCallback<NearbyBizResponse>() {
                @Override
                public void onFailure(int errCode, String errMsg) {
                    if (binding.refreshLayout != null) {
                        binding.refreshLayout.loadMoreComplete();
                    }
                }

                @Override
                public void onSuccess(NearbyBizResponse response) {

                    if (binding.refreshLayout != null) {
                        // Results are appended only while refreshLayout exists. loadMoreComplete
                        // gets the page size and the size of this page, not the total.
                        model.comments.addAll(response.bizList);

                        binding.refreshLayout.loadMoreComplete(20, response.bizList.size());
                    }
                    NearbyBizSearchPresenter.this.cancelTimeout();
                }
            }).filter(new rx.functions.Func1<NearbyBizResponse, Boolean>() {
                @Override
                public Boolean call(NearbyBizResponse response) {
                    return response != null && response.success && response.bizList != null;
                }
            }).subscribe();

            preferences.add(disposableRequest);

        }
    }
    private void showFollowDialog() {
        // A new Dialog is built on each call. The single DismissDialogTask is reused and posted to
        // close it after 1000 ms.
        loadingDialog = new Dialog(binding.getRoot().getContext(), R.style.Dialog_Fullscreen_Not_Dim);
        loadingDialog.setContentView(R.layout.feedback_dialog);
        if (loadingDialog != null) {
            loadingDialog.show();
        }
        if (dismissTask == null) {
            dismissTask = new DismissDialogTask();
        }
        ThreadUtils.postToMainDelayed(dismissTask, 1000L);

    }
    private HttpCallback<DeleteRecentCallback> followCallback = new HttpCallback<DeleteRecentCallback>() {
        @Override
        public void onSuccess(DeleteRecentCallback response) {
            // The feedback dialog appears only when the response is non-null and flagged
            // successful; failures show the server message as a toast.
            if (response != null && response.success) {
                showFollowDialog();
            }
        }

        @Override
        public void onFailure(int errCode, String msg) {
            Toast.makeText(ThreadUtils.getAppContext(), msg, Toast.LENGTH_SHORT).show();
        }
    };
    private void showRetryDialog() {
        SystemUtils.showTimeoutDialog(binding.getRoot().getContext(), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Confirming the timeout dialog calls release, which drops pending requests and
                // timers instead of retrying them.
                release();
            }
        });
    }

    private Runnable timeoutTask = new Runnable() {
        @Override
        public void run() {
            showRetryDialog();
        }
    };
    private void startTimeout() {
        if (timeoutTask != null) {
            // Any pending timer is removed before reposting, so each new request restarts the
            // 20-second window rather than stacking timers.
            ThreadUtils.removeCallbacks(timeoutTask);
            ThreadUtils.postToMainDelayed(timeoutTask, 20 * 1000);
        }
    }

    private void cancelTimeout() {
        if (timeoutTask != null) {
            ThreadUtils.removeCallbacks(timeoutTask);
        }
    }
    public void release() {
        if (dismissTask != null) {
            ThreadUtils.removeCallbacks(dismissTask);
        }
        // CompositeSubscription.clear cancels the held requests but leaves the composite usable,
        // so later searches can still add to it.
        if (preferences != null) {
            preferences.clear();
        }
        cancelTimeout();
    }

    private class DismissDialogTask implements Runnable {
        @Override
        public void run() {
            // Dismisses only a dialog that is still showing, so a run after the dialog was closed
            // does nothing.
            if (loadingDialog != null && loadingDialog.isShowing() == true) {
                loadingDialog.dismiss();
            }
        }
    }
}
