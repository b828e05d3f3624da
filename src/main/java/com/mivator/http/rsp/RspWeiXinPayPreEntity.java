/*
 * Maps jsonObj onto a PWeiXinPayPreEntity with a default Gson instance and stores it in mEntity;
 * jsonArray is not read.
 */
package com.mivator.http.rsp;

import com.google.gson.Gson;
import com.mivator.entity.PWeiXinPayPreEntity;
import com.mivator.http.base.RspBaseEntity;

import org.json.JSONArray;
import org.json.JSONObject;

public class RspWeiXinPayPreEntity extends RspBaseEntity{
    public PWeiXinPayPreEntity mEntity;


    @Override
    public void parse(JSONObject jsonObj, JSONArray jsonArray) {

        Gson gson=new Gson();
        mEntity=gson.fromJson(jsonObj.toString(), PWeiXinPayPreEntity.class);

    }
}
