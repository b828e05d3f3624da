/*
 * Reward detail response: parse maps jsonObj onto a PRewardDetailEntity through a Gson that reads
 * Date fields with DateDeserializer, and stores the result in mEntity.
 */
package com.mivator.http.rsp;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.mivator.entity.PRewardDetailEntity;
import com.mivator.http.base.RspBaseEntity;
import com.mivator.main_message.json.DateDeserializer;

import java.text.DateFormat;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 赏金详情实体
 */
public class RspRewardDetailEntity extends RspBaseEntity {

    public PRewardDetailEntity mEntity;


    @Override
    public void parse(JSONObject jsonObj, JSONArray jsonArray) {

        // A new Gson is built on each call, jsonArray is not read, and a null jsonObj throws at
        // toString.
        Gson gson=new GsonBuilder().registerTypeAdapter(Date.class,new DateDeserializer()).setDateFormat(DateFormat.LONG).create();
        mEntity=gson.fromJson(jsonObj.toString(), PRewardDetailEntity.class);

    }
}
