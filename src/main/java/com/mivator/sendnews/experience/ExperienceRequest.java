/*
 * Sends a ReqExperienceParam through the shared HttpRequestHelper, obtained with the application
 * context, and returns the typed ExperienceResponse as an observable. The callback and cache flag
 * are passed straight through.
 */
package com.mivator.sendnews.experience;

import com.mivator.sendnews.experience.response.ExperienceResponse;
import com.mivator.sendnews.experience.param.ReqExperienceParam;

import rx.Observable;

import main.mmwork.com.mmworklib.http.HttpRequestHelper;
import main.mmwork.com.mmworklib.http.callback.HttpCallback;
import main.mmwork.com.mmworklib.utils.ThreadUtils;

public class ExperienceRequest {
    public static Observable<ExperienceResponse> requestExperience(ReqExperienceParam param, boolean isCache, HttpCallback<ExperienceResponse> httpCallback) {
        return HttpRequestHelper.getInstance(ThreadUtils.getAppContext()).request(param, ExperienceResponse.class, httpCallback, isCache);
    }
}
