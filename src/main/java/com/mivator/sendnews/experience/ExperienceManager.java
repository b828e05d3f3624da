/*
 * Process-wide singleton that turns experience requests into observables which also fill a
 * bindable list. loadExperience replaces the list contents with the returned items, and
 * loadMoreExperience appends them. Both delegate the network call to ExperienceRequest with
 * caching on. Neither does anything until the caller subscribes.
 */
package com.mivator.sendnews.experience;

import android.databinding.ObservableArrayList;

import com.mivator.sendnews.experience.response.ExperienceResponse;
import com.mivator.sendnews.experience.entity.NearbyBizEntity;
import com.mivator.sendnews.experience.param.ReqExperienceParam;

import rx.Observable;

import rx.functions.Action1;

import main.mmwork.com.mmworklib.http.callback.HttpCallback;

public class ExperienceManager {
    /**
     * volatile is needed for double-checked locking, so no thread can see a reference to a partly
     * constructed instance.
     */
    private static volatile ExperienceManager instance;
    public static final String TAG = ExperienceManager.class.getSimpleName();

    public static ExperienceManager getInstance() {
        if (instance == null) {
            synchronized (ExperienceManager.class) {
                if (instance == null) {
                    instance = new ExperienceManager();
                }
            }
        }
        return instance;
    }

    /**
     * The constructor is public, so code that calls it directly gets a separate instance apart
     * from getInstance.
     */
    public ExperienceManager() {

    }

    public Observable<ExperienceResponse> loadExperience(final ObservableArrayList<NearbyBizEntity> list, ReqExperienceParam param, HttpCallback<ExperienceResponse> callback) {
        return ExperienceRequest.requestExperience(param, true, callback).doOnNext(new Action1<ExperienceResponse>() {
            @Override
            public void call(ExperienceResponse experienceResponse) {
                // A response is applied only when success is true and items is non-null; otherwise
                // the list keeps its old contents. Clearing first makes a refresh replace entries
                // rather than add to them.
                if (experienceResponse.success == true && experienceResponse.result.items != null) {
                    list.clear();
                    list.addAll(experienceResponse.result.items);
                }
            }
        });
    }

    public Observable<ExperienceResponse> loadMoreExperience(final ObservableArrayList<NearbyBizEntity> list, ReqExperienceParam param, HttpCallback<ExperienceResponse> callback) {
        return ExperienceRequest.requestExperience(param, true, callback).doOnNext(new Action1<ExperienceResponse>() {
            @Override
            public void call(ExperienceResponse experienceResponse) {
                if (experienceResponse.success == true && experienceResponse.result.items != null) {
                    // Items are appended without clearing or checking for duplicates, so receiving
                    // the same page twice adds its items twice.
                    list.addAll(experienceResponse.result.items);
                }
            }
        });
    }
}
