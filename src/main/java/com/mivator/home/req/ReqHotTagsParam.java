/*
 * Request with no parameters of its own, naming only the hot-tags endpoint path.
 */
package com.mivator.home.req;

import com.common.http.base.YanzhiReqParamEntity;

public class ReqHotTagsParam extends YanzhiReqParamEntity {
    @Override
    public String getUrl() {
        return "/index/hottags.api";
    }
}
