/*
 * Trade number response: parse maps jsonObj onto a PTransNoEntity with the same Gson setup as the
 * reward detail response, using DateDeserializer for Date fields.
 */
package com.mivator.http.rsp;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.mivator.entity.PTransNoEntity;
import com.mivator.http.base.RspBaseEntity;
import com.mivator.main_message.json.DateDeserializer;

import java.text.DateFormat;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 获取交易流水号
 */
public class RspTransNoEntity extends RspBaseEntity {

    public PTransNoEntity mEntity;


    @Override
    public void parse(JSONObject jsonObj, JSONArray jsonArray) {

        // setDateFormat(DateFormat.LONG) also sets a LONG date style on the builder, alongside the
        // registered DateDeserializer.
        Gson gson=new GsonBuilder().registerTypeAdapter(Date.class,new DateDeserializer()).setDateFormat(DateFormat.LONG).create();
        mEntity=gson.fromJson(jsonObj.toString(), PTransNoEntity.class);

    }
}
