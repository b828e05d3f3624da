/*
 * Loads one page of experiences through getBizInfo and hands it to a callback held by a strong
 * reference. The callback gets null on failure, on an unsuccessful reply or on an empty list.
 * cancelRequests clears the pending subscriptions; the callback reference itself stays in place.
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

public class DianpingSubListViewModel {
    private ExperienceCallbacks.ExperienceListCallback callback;
    private CompositeSubscription requestManager;

    public DianpingSubListViewModel(ExperienceCallbacks.ExperienceListCallback cb) {
        this.callback = cb;
        requestManager = new CompositeSubscription();
    }

    public void cancelRequests() {
        requestManager.clear();
    }

    public void loadItems(int page) {
        DianPingApi dianPingApi = DianPingApi.getInstance();
        // When success is false the callback reports null, the same as an empty result.
        Subscription request = dianPingApi.getBizInfo(1, page, 0, 1, new HttpCallback<DianPingHomeResponse>() {
            @Override
            public void onFailure(int code, String msg) {
                // Null lets the callback end its loading state the same way as for an empty page.
                callback.onExperiencesLoaded(null);
                ToastUtil.showShortToastMessage(ThreadUtils.getAppContext(), msg);
            }

            @Override
            public void onSuccess(DianPingHomeResponse rsp) {
                if (rsp.success) {
                    if (rsp.experiences != null && rsp.experiences.size() > 0) {
                        callback.onExperiencesLoaded(rsp.experiences);
                    } else {
                        callback.onExperiencesLoaded(null);
                    }
                } else {
                    callback.onExperiencesLoaded(null);
                }
            }
        }).subscribe();
        requestManager.add(request);
    }
}
