/*
 * Request parameters with a position field, aimed at the dianping recomm.api path.
 */
package com.mivator.dianping.param;

import com.common.http.base.YanzhiReqParamEntity;

public class NewlyJoinParam extends YanzhiReqParamEntity {
    public int position;

    @Override
    public String getUrl() {
        return "/dianping/recomm.api";
    }
}
