/*
 * Turns the reply code into result.success: 0 gives true, and any other code, such as 1 or -1,
 * gives false.
 */
package com.mivator.black.response;

import com.common.http.ErrorToastHttpCallback;
import com.mivator.black.OperationResult;

import org.json.JSONObject;

public class ReleaseResponse extends ErrorToastHttpCallback {

    public OperationResult result = new OperationResult();

    @Override
    public void onSuccess(int i, JSONObject jsonObject) {
        if (i == 0) {
            result.success = true;
        } else {
            result.success = false;
        }
    }
}
