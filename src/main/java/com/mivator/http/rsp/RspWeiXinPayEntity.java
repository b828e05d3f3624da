/*
 * Pay result response: parse maps jsonObj onto a PWinXinPayEntity with a default Gson instance and
 * keeps it in mEntity.
 */
package com.mivator.http.rsp;

import com.google.gson.Gson;
import com.mivator.entity.PWinXinPayEntity;
import com.mivator.http.base.RspBaseEntity;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 微信支付结果实体
 */
public class RspWeiXinPayEntity extends RspBaseEntity {

    public PWinXinPayEntity mEntity;


    @Override
    public void parse(JSONObject jsonObj, JSONArray jsonArray) {

        Gson gson=new Gson();
        // jsonArray is ignored, and a null jsonObj throws at toString.
        mEntity=gson.fromJson(jsonObj.toString(), PWinXinPayEntity.class);

    }
}
