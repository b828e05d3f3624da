/*
 * Turns the flag passed to onSuccess into a boolean on entity: a flag of 0 sets result to true,
 * and any other value sets it to false.
 */
package com.mivator.share.callback;

import com.common.http.ErrorToastHttpCallback;
import com.mivator.share.entity.BlackEntity;

import org.json.JSONObject;

public class BlackResultCallback extends ErrorToastHttpCallback{

    /**
     * Created up front, so callers can read result before onSuccess runs, when it is still false.
     */
    public BlackEntity entity = new BlackEntity();

    @Override
    public void onSuccess(int flag, JSONObject jsonObject) {

        int status;
        status=flag;
        if (status==0){
            entity.result=true;
        }else{
            entity.result=false;
        }
    }
}
