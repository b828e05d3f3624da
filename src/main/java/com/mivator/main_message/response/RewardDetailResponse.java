/*
 * On a successful reply, parses the body's data object into one RewardDetailEntity kept in data
 * for the caller to read.
 */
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
  /**
   * Stays null until onSuccess has run.
   */
  public RewardDetailEntity data;

  @Override
  public void onSuccess(int errno, JSONObject json) {
    // 获取返回值
    data = JsonUtil.fromJson(json.optJSONObject("data").toString(), RewardDetailEntity.class);
  }
}
