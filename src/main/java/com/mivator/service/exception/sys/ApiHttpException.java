/*
 * Signals a failed HTTP exchange with an API and can carry the HTTP status code and response body
 * alongside the usual message and cause.
 */
package com.mivator.service.exception.sys;

import com.mivator.service.exception.SystemException;

/**
 * Api 请求相关异常（Http连接问题）
 */
public class ApiHttpException extends SystemException {

    private static final long serialVersionUID = -7442082406058731946L;

    private int               httpCode;

    private String            httpResponse;

    public ApiHttpException() {
        super();
    }

    /**
     * Keeps code and body in their own fields; no message or cause is passed to SystemException.
     */
    public ApiHttpException(int code, String resp) {
        super();
        httpCode = code;
        httpResponse = resp;
    }

    /**
     * @return the httpCode
     */
    public int getHttpCode() {
        return httpCode;
    }

    /**
     * @param httpCode
     *            the httpCode to set
     */
    public void setHttpCode(int httpCode) {
        this.httpCode = httpCode;
    }

    /**
     * @return the httpResponse
     */
    public String getHttpResponse() {
        return httpResponse;
    }

    /**
     * @param httpResponse
     *            the httpResponse to set
     */
    public void setHttpResponse(String httpResponse) {
        this.httpResponse = httpResponse;
    }

    /**
     * The message and cause constructors leave httpCode at 0 and httpResponse null; the setters
     * can fill them in afterwards.
     */
    public ApiHttpException(String detailMessage) {
        super(detailMessage);
    }

    public ApiHttpException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }

    public ApiHttpException(Throwable throwable) {
        super(throwable);
    }

}
