/*
 * Default API callback that leaves success empty and funnels most failures into one fail(code,
 * desc, resp) hook. Generic exceptions map to code -1 and connection errors to -2. Business errors
 * pass their own code and description, and HTTP errors pass the HTTP status and response body.
 * System errors for an unknown token, a single-login conflict, a frozen account or expiry do not
 * call fail. Instead they force a logout through the CoreManager singleton.
 */
package com.mivator.service.listener;

import com.mivator.service.exception.BusinessException;
import com.mivator.service.exception.sys.ApiHttpException;
import com.mivator.service.exception.sys.ApiSystemException;
import com.mivator.service.exception.sys.NetworkConnectionException;
import com.mivator.service.manager.CoreManager;
import com.mivator.service.model.vo.base.ApiSystemStatus;
import com.mivator.service.util.Logger;

public class ApiPostHandler<RESP> implements
        ApiCompleteListener<RESP> {

    private static final String TAG = "ApiPostHandler";

    @Override
    public void success(RESP resp) {

    }

    protected String getToken() {

        return CoreManager.getToken();
    }

    public void fail(int code, String desc, RESP resp) {

    }

    @Override
    public final void fail(Exception e) {
        e.printStackTrace();
        fail(-1, null, null);
    }

    @Override
    public void connectionError(NetworkConnectionException e) {
        e.printStackTrace();
        fail(-2, null, null);
    }

    @Override
    public void apiBizError(BusinessException e, RESP resp) {

        Logger.e("xy.api.invoke", e.toString(), e);
        fail(e.getCode(), e.getDesc(), resp);
    }

    @Override
    public void apiSystemError(ApiSystemException e, RESP resp) {
        Logger.e("xy.api.invoke", e.toString(), e);
        // Each of the four session statuses sends its own status value as the code and a distinct
        // source number (9 to 12) to forceLogout. forceLogout writes that number to the token-save
        // file log, and no fail callback follows.
        if (e.getStatus() == ApiSystemStatus.API_UNKNOWN_TOKEN) {
            int code = ApiSystemStatus.API_UNKNOWN_TOKEN.getValue();
            CoreManager.getInstance().forceLogout(code, e.getDesc(),
                    9);
            Logger.d(TAG, "ApiSystemStatus.API_UNKNOWN_TOKEN");
        } else if (e.getStatus() == ApiSystemStatus.API_SINGLE_LOGIN) {
            int code = ApiSystemStatus.API_SINGLE_LOGIN.getValue();
            CoreManager.getInstance().forceLogout(code, e.getDesc(),
                    10);
            Logger.d(TAG, "ApiSystemStatus.API_SINGLE_LOGIN");
        } else if (e.getStatus() == ApiSystemStatus.API_ACC_FREEZE) {
            int code = ApiSystemStatus.API_ACC_FREEZE.getValue();
            CoreManager.getInstance().forceLogout(code, e.getDesc(),
                    11);
            Logger.d(TAG, "ApiSystemStatus.API_ACC_FREEZE");
        } else if (e.getStatus() == ApiSystemStatus.API_EXPIRES) {
            int code = ApiSystemStatus.API_EXPIRES.getValue();
            CoreManager.getInstance().forceLogout(code, e.getDesc(),
                    12);
            Logger.d(TAG, "ApiSystemStatus.API_EXPIRES");
        } else {
            // Any other status reports its enum ordinal as the code and its constant name as the
            // description. Reordering the ApiSystemStatus constants therefore changes the codes
            // sent here.
            fail(e.getStatus().ordinal(), e.getStatus().name(), resp);
        }
    }

    @Override
    public void apiHttpError(ApiHttpException e) {
        e.printStackTrace();
        // An HTTP failure has no parsed response, so resp is passed as null.
        fail(e.getHttpCode(), e.getHttpResponse(), null);
    }

}
