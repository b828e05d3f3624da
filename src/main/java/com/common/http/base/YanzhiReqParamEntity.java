/*
 * Base class for request parameter entities that builds requests with YanZhiUrlBuilder and sends
 * them to the host set in the AppConfig singleton.
 */
package com.common.http.base;

import com.common.http.YanZhiUrlBuilder;
import com.mivator.config.AppConfig;

import main.mmwork.com.mmworklib.http.builder.ReqParamEntity;
import main.mmwork.com.mmworklib.http.builder.HttpRequest;

/**
 * desc: 颜值业务相关的参数实体
 */
public abstract class YanzhiReqParamEntity extends ReqParamEntity {

    @Override
    public Class<? extends HttpRequest> getBuilder() {
        return YanZhiUrlBuilder.class;
    }

    @Override
    public String getHost() {
        // The host is read on every call, not cached, so later calls see any change in AppConfig.
        return AppConfig.getInstance().host;
    }
}
