package com.mivator.main_message.response;

import com.common.http.ErrorToastHttpCallback;
import com.mivator.main_message.entity.RewardDetailEntity;

import main.mmwork.com.mmworklib.utils.JsonUtil;

import org.json.JSONObject;

/***
 *
 * 打赏详情应答
 *
 *
 ***/
public class RewardDetailResponse extends ErrorToastHttpCallback {
  public RewardDetailEntity detail;

  @Override
  public void onSuccess(int errno, JSONObject json) {
    // 获取返回值
    detail = JsonUtil.parseObject(json.optJSONObject("data").toString(), RewardDetailEntity.class);
  }
}
