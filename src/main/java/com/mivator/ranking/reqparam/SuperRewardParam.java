/*
 * Request parameters for the super reward ranking call, carrying catlogid, page and size alongside
 * the relative API path that getUrl returns.
 */
package com.mivator.ranking.reqparam;

import com.common.http.base.YanzhiReqParamEntity;

public class SuperRewardParam extends YanzhiReqParamEntity {
    public int catlogid;
    public int page;
    public int size;

    @Override
    public String getUrl() {
        return "/ranking/super/reward.api";
    }
}
