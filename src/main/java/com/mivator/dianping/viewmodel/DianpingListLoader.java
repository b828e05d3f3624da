/*
 * Loads pages of experiences through DianPingApi.getBizInfo and reports them to a listener held
 * only through a WeakReference, so pending requests do not keep the listener reachable. loadPage
 * delivers through onExperiencesLoaded and loadPageOfSize through onExperiencesAppended. Both
 * report null on failure, on an unsuccessful reply or on an empty list, so null means no new
 * items. Subscriptions collect in requestManager; destroy clears the reference and cancels them,
 * and any callback that still runs then reaches no listener.
 */
package com.mivator.dianping.viewmodel;

import rx.subscriptions.CompositeSubscription;
import com.common.utils.ToastUtil;
import com.mivator.dianping.DianPingApi;
import com.mivator.dianping.listener.ExperienceDataListener;
import com.mivator.dianping.response.DianPingHomeResponse;

import rx.Subscription;

import main.mmwork.com.mmworklib.http.callback.HttpCallback;
import main.mmwork.com.mmworklib.utils.ThreadUtils;

import java.lang.ref.WeakReference;

public class DianpingListLoader {

    private WeakReference<ExperienceDataListener> viewRef;
    private CompositeSubscription requestManager;
    /**
     * Fixed at construction and sent as getBizInfo's third argument by both load methods.
     */
    private int pageSize;

    public DianpingListLoader(ExperienceDataListener callback, int size) {
        this.viewRef = new WeakReference<>(callback);

        requestManager = new CompositeSubscription();
        pageSize = size;
    }

    public void destroy() {
        if (viewRef != null) {
            viewRef.clear();
            viewRef = null;
        }
        requestManager.clear();
    }

    public void loadPage(int page) {
        DianPingApi dianPingApi = DianPingApi.getInstance();
        // The fourth argument is fixed at 1 here; loadPageOfSize passes its size parameter there
        // instead.
        Subscription request = dianPingApi.getBizInfo(0, page, pageSize, 1, new HttpCallback<DianPingHomeResponse>() {
            @Override
            public void onFailure(int code, String msg) {
                // Both checks are needed: viewRef is null after destroy, and get() returns null
                // once the listener has been collected.
                if (viewRef != null) {
                    ExperienceDataListener view = viewRef.get();
                    if (view != null) {
                        view.onExperiencesLoaded(null);
                    }
                }
                // The toast is shown even when no listener is left to be told.
                ToastUtil.showShortToastMessage(ThreadUtils.getAppContext(), msg);
            }

            @Override
            public void onSuccess(DianPingHomeResponse rsp) {
                // When success is false the listener is called with null, so a loading state
                // ends.
                if (viewRef != null) {
                    if (rsp.success && rsp.experiences != null && rsp.experiences.size() > 0) {
                        ExperienceDataListener view = viewRef.get();
                        if (view != null) {
                            view.onExperiencesLoaded(rsp.experiences);
                        }
                    } else {
                        ExperienceDataListener view = viewRef.get();
                        if (view != null) {
                            view.onExperiencesLoaded(null);
                        }
                    }
                }
            }
        }).subscribe();
        requestManager.add(request);
    }

    public void loadPageOfSize(int page, int size) {
        DianPingApi dianPingApi = DianPingApi.getInstance();
        // The caller's size fills the fourth argument, while pageSize still fills the third:
        // loadPageOfSize(2, 5) sends (0, 2, pageSize, 5).
        Subscription request = dianPingApi.getBizInfo(0, page, pageSize, size, new HttpCallback<DianPingHomeResponse>() {
            @Override
            public void onFailure(int code, String msg) {
                if (viewRef != null) {
                    ExperienceDataListener view = viewRef.get();
                    if (view != null) {
                        // Failure reports null through the append callback, matching the
                        // empty-result case below.
                        view.onExperiencesAppended(null);
                    }
                }
                ToastUtil.showShortToastMessage(ThreadUtils.getAppContext(), msg);
            }

            @Override
            public void onSuccess(DianPingHomeResponse rsp) {
                if (viewRef != null) {
                    if (rsp.success && rsp.experiences != null && rsp.experiences.size() > 0) {
                        ExperienceDataListener view = viewRef.get();
                        if (view != null) {
                            view.onExperiencesAppended(rsp.experiences);
                        }
                    } else {
                        ExperienceDataListener view = viewRef.get();
                        if (view != null) {
                            view.onExperiencesAppended(null);
                        }
                    }
                }
            }
        }).subscribe();
        requestManager.add(request);
    }
}
