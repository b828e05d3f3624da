/*
 * Holds the detail page state for one business: its ExperienceEntity and a list of statuses loaded
 * page by page. loadDetail fetches page 1, and refreshListener calls it again on pull-to-refresh;
 * it replaces the list and reports the page size to userCountView. loadMore fetches the next page,
 * worked out from fetchedCount, and reports to statusCountView. Both hand the raw statuses to
 * addStatuses, which filters them on an IO thread, appends the rest on the main thread and then
 * asks detailView to refresh. All subscriptions go into requestTracker so that cancelRequests can
 * stop them.
 */
package com.mivator.dianping.viewmodel;

import android.databinding.BaseObservable;
import android.databinding.ObservableArrayList;
import android.util.Log;
import android.view.View;

import rx.subscriptions.CompositeSubscription;
import com.common.utils.ToastUtil;
import com.mivator.dianping.DianPingApi;
import com.mivator.dianping.activity.DianPingDetailActivity;
import com.mivator.dianping.entity.DianPingStatusEntity;
import com.mivator.dianping.entity.ExperienceEntity;
import com.mivator.dianping.listener.DianPingDetailView;
import com.mivator.dianping.listener.PositionListener;
import com.mivator.dianping.response.DianPingExperienceDetailResponse;
import com.mivator.login.model.entity.User;
import com.mivator.login.repository.LoginRepository;
import com.mivator.main.BR;
import com.mivator.share.ShareDialog;

import rx.Subscriber;
import rx.Subscription;

import java.util.List;

import main.mmwork.com.mmworklib.http.callback.HttpCallback;
import main.mmwork.com.mmworklib.utils.ThreadUtils;

public class DianPingDetailViewModel extends BaseObservable {

    public ExperienceEntity experience;
    /**
     * Set by loadDetail and reused by refresh and loadMore; it stays 0 until loadDetail has run.
     */
    private int bizId;
    /**
     * Size of the most recent page as the server returned it, before filtering.
     */
    public int lastPageCount = 0;
    /**
     * Running total of statuses returned so far, before filtering, so statuses that get hidden
     * still move the page number forward.
     */
    private int fetchedCount = 0;
    public com.canyinghao.canrefresh.CanRefreshLayout.OnRefreshListener refreshListener = new com.canyinghao.canrefresh.CanRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            Log.d("DianPingDetailViewModel", "onRefresh...");
            loadDetail(bizId);
        }
    };

    public com.canyinghao.canrefresh.CanRefreshLayout.OnLoadMoreListener loadMoreListener = new com.canyinghao.canrefresh.CanRefreshLayout.OnLoadMoreListener() {
        @Override
        public void onLoadMore() {
            Log.d("DianPingDetailViewModel", "onLoadMore...");
            loadMore();
        }
    };
    /**
     * An ObservableArrayList, so each add and clear notifies registered list-change callbacks,
     * separately from the later refreshList call.
     */
    public List<DianPingStatusEntity> statuses = new ObservableArrayList<>();

    /**
     * CompositeSubscription.clear unsubscribes and removes every tracked subscription, but the
     * composite itself stays usable, so new requests can be added after cancelRequests.
     */
    CompositeSubscription requestTracker = new CompositeSubscription();

    DianPingDetailView detailView;
    private PositionListener userCountView;
    private PositionListener statusCountView;

    public DianPingDetailViewModel(DianPingDetailView dianPingDetailView, PositionListener userCount, PositionListener statusCount) {
        this.detailView = dianPingDetailView;
        this.userCountView = userCount;
        this.statusCountView = statusCount;
    }

    private void loadMore() {
        // Clearing first unsubscribes anything still tracked, including a pending loadDetail
        // request or a filtering pass, before the next page starts.
        requestTracker.clear();
        // The page number comes from the count of statuses fetched before filtering, e.g. 40 gives
        // page 3.
        int pageno = fetchedCount / 20 + 1;
        // The page size is fixed at 20, the same as loadDetail's first page.
        Subscription request = DianPingApi.getInstance().getDetail(bizId, pageno, 20, new HttpCallback<DianPingExperienceDetailResponse>() {


            @Override
            public void onFailure(int code, String msg) {
                Log.d("DianPingDetailViewModel", "onFailed==>code=" + code + ", msg=" + msg);
                ToastUtil.showShortToastMessage(ThreadUtils.getAppContext(), msg);
                // A failure, like an empty or unsuccessful page, reports 0 to statusCountView.
                // fetchedCount is unchanged, so the next loadMore asks for the same page again.
                statusCountView.onPositionChanged(0);
            }

            @Override
            public void onSuccess(DianPingExperienceDetailResponse dianPingExperienceDetailResponse) {
                if (dianPingExperienceDetailResponse.success && dianPingExperienceDetailResponse.statuses != null && dianPingExperienceDetailResponse.statuses.size() > 0) {
                    lastPageCount = dianPingExperienceDetailResponse.statuses.size();
                    // Counts the raw page before filtering. For example, pages of 20 and 13 give
                    // 33, and the next request asks for page 33 / 20 + 1 = 2 again.
                    fetchedCount += lastPageCount;
                    addStatuses(dianPingExperienceDetailResponse.statuses);
                    statusCountView.onPositionChanged(lastPageCount);
                } else {
                    statusCountView.onPositionChanged(0);
                }
            }
        }).subscribe();
        requestTracker.add(request);
    }

    public ExperienceEntity getExperience() {
        return experience;
    }

    public void loadDetail(int bizId) {
        this.bizId = bizId;
        // Always requests page 1 with 20 items, however many pages were loaded before.
        Subscription disposableRequest = DianPingApi.getInstance().getDetail(bizId, 1, 20,
                new HttpCallback<DianPingExperienceDetailResponse>() {
                    public void onFailure(int code, String msg) {
                        userCountView.onPositionChanged(0);
                        ToastUtil.showShortToastMessage(ThreadUtils.getAppContext(), msg);
                    }

                    @Override
                    public void onSuccess(DianPingExperienceDetailResponse dianPingExperienceDetailResponse) {
                        // When success is false nothing is updated, and neither the listeners nor
                        // detailView are told.
                        if (dianPingExperienceDetailResponse.success) {
                            if (dianPingExperienceDetailResponse.experience != null) {
                                setExperience(dianPingExperienceDetailResponse.experience);
                                detailView.showExperience(dianPingExperienceDetailResponse.experience);
                            }
                            // The list is replaced, not appended to: it is cleared and refilled
                            // through addStatuses. fetchedCount restarts at this page's size; for
                            // example, 20 makes the next loadMore ask for page 2.
                            if (statuses != null && dianPingExperienceDetailResponse.statuses != null) {
                                statuses.clear();
                                lastPageCount = dianPingExperienceDetailResponse.statuses.size();
                                fetchedCount = lastPageCount;
                                addStatuses(dianPingExperienceDetailResponse.statuses);
                                userCountView.onPositionChanged(lastPageCount);
                            } else {
                                // With no statuses in the response, addStatuses is not called, so
                                // this branch refreshes the list itself; it reports 1 to
                                // userCountView.
                                if (statuses != null) {
                                    statuses.clear();
                                }
                                fetchedCount = 0;
                                userCountView.onPositionChanged(1);
                                detailView.refreshList();
                            }
                        }
                    }
                }).subscribe();
        // Tracked so that cancelRequests or the next loadMore can unsubscribe it.
        requestTracker.add(disposableRequest);
    }

    public void onShareClick(View view) {
        // Sharing works only when the view's context is the detail activity; any other context
        // does nothing. Before the detail has loaded, a loading toast is shown instead.
        if (view.getContext() instanceof DianPingDetailActivity) {
            final DianPingDetailActivity activity = (DianPingDetailActivity) view.getContext();
            User user = LoginRepository.getInstance().getUser();
            if (experience != null) {
                ShareDialog.create(activity, 1, experience.getBizid() + "")
                        .setUser(user)
                        .show();
            } else {
                ToastUtil.showShortToastMessage(activity, "数据正在加载");
            }
        }
    }

    public void setExperience(ExperienceEntity experience) {
        this.experience = experience;
        // Data-bound views then read the new value through getExperience.
        notifyPropertyChanged(BR.experience);
    }

    public void addStatuses(List<DianPingStatusEntity> statuses) {
        // Filtering runs on the IO scheduler and each kept status is appended on the main thread,
        // so statuses is only changed on the main thread. refreshList runs once, after the last
        // item.
        Subscription request = rx.Observable.from(statuses)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .filter(new rx.functions.Func1() {

                    public Boolean isDisplayable(DianPingStatusEntity statusEntity) {

                        // 过滤掉类型为12且直播状态为2的动态
                        if (statusEntity.getType() == 12 && Integer.valueOf(statusEntity.getLiveStatus()) == 2) {
                            return false;
                        }
                        return true;
                    }

                    @Override
                    public Object call(Object o) {
                        return isDisplayable((DianPingStatusEntity) o);
                    }

                })
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DianPingStatusEntity>() {
                    @Override
                    public void onCompleted() {
                        detailView.refreshList();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                    }

                    @Override
                    public void onNext(DianPingStatusEntity statusEntity) {
                        DianPingDetailViewModel.this.statuses.add(statusEntity);
                    }

                });

        requestTracker.add(request);
    }

    /**
     * Unsubscribes all tracked requests and filtering passes; results that have not arrived yet
     * are dropped.
     */
    public void cancelRequests() {
        requestTracker.clear();
    }
}
