/*
 * Carries the paging, refresh, channel, city and location parameters for the hot-dynamic endpoint
 * whose path getUrl returns.
 */
package com.mivator.home.req;

import com.common.http.base.YanzhiReqParamEntity;

public class ReqHotDynamic extends YanzhiReqParamEntity{
     public int page;
     public int size;
     public int refreshType;
     public int channelid;
     public int dynamicIndex;
     public int cityId;
     /**
      * lon and lat are boxed so they can stay null, while the int fields default to 0.
      */
     public Double lon;
     public Double lat;

    @Override
    public String getUrl() {
        return "/index/hotdynamic.api";
    }
}
