/*
 * Creates one shared repository on first use and builds two requests through HttpRequestHelper
 * with the application context: the recommended entertainer list, and a single follow request for
 * many user ids. Each returns the helper's Observable and passes the callback on. The response
 * class is given so the helper knows which type to deliver.
 */
package com.mivator.recommend_entertainer;

import com.mivator.recommend_entertainer.param.LotFollowsRecommendEntertainerParam;
import com.mivator.recommend_entertainer.param.RecommendEntertainerParam;
import com.mivator.recommend_entertainer.response.FollowResponse;
import com.mivator.recommend_entertainer.response.RecommendListResponse;

import java.util.List;

import main.mmwork.com.mmworklib.http.HttpRequestHelper;
import main.mmwork.com.mmworklib.http.callback.HttpCallback;
import main.mmwork.com.mmworklib.utils.ThreadUtils;
import rx.Observable;

/**
 * 推荐主播: the recommended list and following the chosen ones in one call.
 */
public class RecommendEntertainerRepository {
    private static RecommendEntertainerRepository instance;

    /**
     * synchronized keeps two threads from each creating an instance on first use.
     */
    public static synchronized RecommendEntertainerRepository getInstance() {
        if (instance == null) {
            instance = new RecommendEntertainerRepository();
        }
        return instance;
    }

    public Observable<RecommendListResponse> fetchRecommend(HttpCallback<RecommendListResponse> callback) {
        return HttpRequestHelper.getInstance(ThreadUtils.getAppContext())
                .request(new RecommendEntertainerParam(), RecommendListResponse.class, callback, false);
    }

    public Observable<FollowResponse> fetchLotFollows(List<String> userids, HttpCallback<FollowResponse> callback) {
        LotFollowsRecommendEntertainerParam param = new LotFollowsRecommendEntertainerParam();
        // The whole list goes into one param, so a single request carries every id in it.
        param.userids = userids;
        return HttpRequestHelper.getInstance(ThreadUtils.getAppContext())
                .request(param, FollowResponse.class, callback, false);
    }
}
