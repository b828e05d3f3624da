/*
 * Loads pages of experiences through getBizInfo and hands them to a view callback held only
 * through a WeakReference, so a pending request does not keep the view alive. loadPage delivers
 * through onExperiencesLoaded and loadMorePage through onExperiencesAppended; while the view is
 * still reachable, each response path calls back exactly once. release cancels pending requests
 * and drops the reference.
 */
package com.mivator.dianping.viewmodel;

import rx.subscriptions.CompositeSubscription;
import com.common.utils.ToastUtil;
import com.mivator.dianping.DianPingApi;
import com.mivator.dianping.listener.ExperienceCallbacks;
import com.mivator.dianping.response.DianPingHomeResponse;

import rx.Subscription;

import java.lang.ref.WeakReference;

import main.mmwork.com.mmworklib.http.callback.HttpCallback;
import main.mmwork.com.mmworklib.utils.ThreadUtils;

public class ListPresenter {

    /**
     * Set to null by release; every callback checks that first, and get() can still return null
     * once the view has been collected.
     */
    private WeakReference<ExperienceCallbacks.ExperienceListCallback> viewRef;

    private CompositeSubscription requestManager;

    /**
     * The argument is the view itself; only a weak reference to it is kept.
     */
    public ListPresenter(ExperienceCallbacks.ExperienceListCallback viewRef) {
        this.viewRef = new WeakReference<ExperienceCallbacks.ExperienceListCallback>(viewRef);
        this.requestManager = new CompositeSubscription();
    }

    /**
     * Requests are cleared first, then the reference; a callback that still runs afterwards sees
     * viewRef null and skips the view, though a failure still shows its toast. The composite stays
     * usable, so later loads are sent but reach no view.
     */
    public void release() {
        requestManager.clear();
        if (viewRef != null) {
            viewRef.clear();
            viewRef = null;
        }
    }

    /**
     * The fourth argument to getBizInfo is fixed at 1 here, where loadMorePage passes the caller's
     * cid; txn and size go through unchanged.
     */
    public void loadPage(int txn, int size) {
        Subscription request = DianPingApi.getInstance()
                .getBizInfo(1, txn, size, 1, new HttpCallback<DianPingHomeResponse>() {
                    @Override
                    public void onFailure(int code, String msg) {
                        if (viewRef != null) {
                            ExperienceCallbacks.ExperienceListCallback callback = viewRef.get();
                            if (callback != null) {
                                // null tells the view the load failed; the empty list below is a
                                // different value, sent when the load succeeded with nothing in
                                // it.
                                callback.onExperiencesLoaded(null);
                            }
                        }
                        // Shown with the application context, so it appears even after the view is
                        // gone or released.
                        ToastUtil.showShortToastMessage(ThreadUtils.getAppContext(), msg);
                    }

                    @Override
                    public void onSuccess(DianPingHomeResponse response) {
                        // When success is false the view gets null, the same as on failure.
                        if (response.success && viewRef != null) {
                            if (response.experiences != null && response.experiences.size() > 0) {
                                ExperienceCallbacks.ExperienceListCallback callback = viewRef.get();
                                if (callback != null) {
                                    callback.onExperiencesLoaded(response.experiences);
                                }
                            } else {
                                // No business here (another city, say): the page shows none.
                                ExperienceCallbacks.ExperienceListCallback callback = viewRef.get();
                                if (callback != null) {
                                    callback.onExperiencesLoaded(new java.util.ArrayList<com.mivator.dianping.entity.ExperienceEntity>());
                                }
                            }
                        } else if (viewRef != null) {
                            ExperienceCallbacks.ExperienceListCallback callback = viewRef.get();
                            if (callback != null) {
                                callback.onExperiencesLoaded(null);
                            }
                        }
                    }
                })
                .subscribe();
        requestManager.add(request);
    }

    /**
     * Same request as loadPage except that cid is the caller's; results go to
     * onExperiencesAppended.
     */
    public void loadMorePage(int txn, int size, int cid) {
        Subscription request = DianPingApi.getInstance()
                .getBizInfo(1, txn, size, cid, new HttpCallback<DianPingHomeResponse>() {
                    @Override
                    public void onFailure(int code, String msg) {
                        if (viewRef != null) {
                            ExperienceCallbacks.ExperienceListCallback callback = viewRef.get();
                            if (callback != null) {
                                callback.onExperiencesAppended(null);
                            }
                        }
                        ToastUtil.showShortToastMessage(ThreadUtils.getAppContext(), msg);
                    }

                    @Override
                    public void onSuccess(DianPingHomeResponse response) {
                        if (response.success && viewRef != null) {
                            if (response.experiences != null && response.experiences.size() > 0) {
                                ExperienceCallbacks.ExperienceListCallback callback = viewRef.get();
                                if (callback != null) {
                                    callback.onExperiencesAppended(response.experiences);
                                }
                            } else {
                                ExperienceCallbacks.ExperienceListCallback callback = viewRef.get();
                                if (callback != null) {
                                    // Unlike loadPage, an empty successful page is reported as
                                    // null here, the same value as a failure or an unsuccessful
                                    // response.
                                    callback.onExperiencesAppended(null);
                                }
                            }
                        } else if (viewRef != null) {
                            ExperienceCallbacks.ExperienceListCallback callback = viewRef.get();
                            if (callback != null) {
                                callback.onExperiencesAppended(null);
                            }
                        }
                    }
                })
                .subscribe();
        requestManager.add(request);
    }
}
