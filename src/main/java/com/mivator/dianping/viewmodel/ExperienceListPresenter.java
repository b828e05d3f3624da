/*
 * Loads one page of experiences through DianPingApi.getBizInfo and hands the result to an
 * ExperienceListCallback, passing null whenever there is nothing to show. Requests are kept in a
 * CompositeSubscription so that cancelRequests can unsubscribe them; the presenter can still load
 * pages afterwards.
 */
package com.mivator.dianping.viewmodel;

import rx.subscriptions.CompositeSubscription;
import com.common.utils.ToastUtil;
import com.mivator.dianping.DianPingApi;
import com.mivator.dianping.listener.ExperienceCallbacks;
import com.mivator.dianping.response.DianPingHomeResponse;

import rx.Subscription;

import main.mmwork.com.mmworklib.http.callback.HttpCallback;
import main.mmwork.com.mmworklib.utils.ThreadUtils;

public class ExperienceListPresenter {

    private ExperienceCallbacks.ExperienceListCallback view;
    CompositeSubscription requestTracker;

    public ExperienceListPresenter(ExperienceCallbacks.ExperienceListCallback view) {
        this.view = view;
        this.requestTracker = new CompositeSubscription();
    }

    public void cancelRequests() {
        requestTracker.clear();
    }

    public void loadExperienceUsers(int pageno) {


        // Only pageno varies; the other three arguments are fixed at 0, 0 and 1.
        final Subscription request = DianPingApi.getInstance().getBizInfo(0, pageno, 0, 1, new HttpCallback<DianPingHomeResponse>() {
            @Override
            public void onFailure(int code, String msg) {
                // A failure also passes null, so the callback can't tell an error from an empty
                // page; the toast is the only difference.
                view.onExperiencesLoaded(null);
                ToastUtil.showShortToastMessage(ThreadUtils.getAppContext(), msg);
            }

            @Override
            public void onSuccess(DianPingHomeResponse dianPingHomeResponse) {
                // When success is false, the view gets null, the same value it gets for an empty
                // page.
                if (dianPingHomeResponse.success) {
                    // A null or empty list is reported as null, not as an empty list.
                    if (dianPingHomeResponse.experiences != null && dianPingHomeResponse.experiences.size() > 0) {
                        view.onExperiencesLoaded(dianPingHomeResponse.experiences);
                    } else {
                        view.onExperiencesLoaded(null);
                    }
                } else {
                    view.onExperiencesLoaded(null);
                }
            }
        }).subscribe();
        requestTracker.add(request);
    }

}
