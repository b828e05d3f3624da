/*
 * Signals a request that the API answered with a business-level failure, carrying the returned
 * ApiSystemStatus, an untyped response payload and a description in fields of their own. The
 * three-argument constructor passes none of these to SystemException, so they are read through the
 * getters rather than from the exception message.
 */
package com.mivator.service.exception.sys;

import com.mivator.service.exception.SystemException;
import com.mivator.service.model.vo.base.ApiSystemStatus;

/**
 * Api 请求相关异常（业务异常，语义异常（如：登录失败））
 */
public class ApiSystemException extends SystemException {

    private static final long serialVersionUID = -7442082406058731946L;

    /**
     * Null unless set through the three-argument constructor or setStatus.
     */
    private ApiSystemStatus   status;

    public ApiSystemStatus getStatus() {
        return status;
    }

    public void setStatus(ApiSystemStatus status) {
        this.status = status;
    }

    /**
     * 用于接受包含在异常中的信息
     */
    private Object            resp;

    /**
     * 用于接受包含在异常中的描述
     */
    private String            desc;

    public ApiSystemException() {
        super();
    }

    public ApiSystemException(ApiSystemStatus status, Object resp, String desc) {
        super();
        this.status = status;
        this.resp = resp;
        this.desc = desc;
    }

    /**
     * @return the resp
     */
    public Object getResp() {
        return resp;
    }

    /**
     * @param resp
     *            the resp to set
     */
    public void setResp(Object resp) {
        this.resp = resp;
    }

    /**
     * @return the desc
     */
    public String getDesc() {
        return desc;
    }

    /**
     * @param desc
     *            the desc to set
     */
    public void setDesc(String desc) {
        this.desc = desc;
    }

    /**
     * These constructors leave status, resp and desc null; the caller sets them afterwards if
     * needed.
     */
    public ApiSystemException(String detailMessage) {
        super(detailMessage);
    }

    public ApiSystemException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }

    public ApiSystemException(Throwable throwable) {
        super(throwable);
    }

}
