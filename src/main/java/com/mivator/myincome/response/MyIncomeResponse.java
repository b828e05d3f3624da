/*
 * Parses an income result, turning its "data" JSON object into a PMyIncomeEntityNew.
 */
package com.mivator.myincome.response;

import com.common.http.ErrorToastHttpCallback;
import com.mivator.myincome.entity.PMyIncomeEntityNew;

import main.mmwork.com.mmworklib.utils.JsonUtil;

import org.json.JSONObject;

/**
 * @describe 我的账户返回包 【实体类】
 */
public class MyIncomeResponse extends ErrorToastHttpCallback {
    public PMyIncomeEntityNew data;

    @Override
    public void onSuccess(int resultCode, JSONObject resultEntity) {
        // optJSONObject("data") picks the nested object, which JsonUtil then maps from its string
        // form.
        data = JsonUtil.fromJson(resultEntity.optJSONObject("data").toString(), PMyIncomeEntityNew.class);
    }

}
