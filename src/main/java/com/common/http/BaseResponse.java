package com.common.http;

/**
 * Base of the replies whose failures are shown to the user.
 */
public abstract class BaseResponse extends ErrorToastHttpCallback {
}
