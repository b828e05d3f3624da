/*
 * Callback contract for the outcome of an API call: one success path carrying the parsed response,
 * and separate failure paths for generic exceptions, lost network connections, business errors,
 * system status errors and HTTP errors.
 */
package com.mivator.service.listener;

import com.mivator.service.exception.BusinessException;
import com.mivator.service.exception.sys.ApiHttpException;
import com.mivator.service.exception.sys.ApiSystemException;
import com.mivator.service.exception.sys.NetworkConnectionException;

public interface ApiCompleteListener<RESP> {
    public void success(RESP resp);

    public void fail(Exception exception);

    public void connectionError(
            NetworkConnectionException exception);

    public void apiBizError(BusinessException exception,
            RESP resp);

    public void apiSystemError(ApiSystemException exception, RESP resp);

    public void apiHttpError(ApiHttpException exception);
}
