/*
 * On a successful reply, parses the body's data object into one MsgSendResultEntity kept in result
 * for the caller to read.
 */
package com.mivator.main_message.response;

import com.common.http.ErrorToastHttpCallback;
import com.mivator.heartbeat.entity.MsgSendResultEntity;

import main.mmwork.com.mmworklib.utils.JsonUtil;

import org.json.JSONObject;

/***
 *
 * 发送结果应答
 *
 *
 ***/
public class SendResult extends ErrorToastHttpCallback {
  /**
   * Stays null until onSuccess has run.
   */
  public MsgSendResultEntity result;

  @Override
  public void onSuccess(int errno, JSONObject json) {
    result = JsonUtil.fromJson(json.optJSONObject("data").toString(), MsgSendResultEntity.class);
  }
}
