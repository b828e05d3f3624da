/*
 * On a successful reply, turns the body's data array back into text and parses it into MsgEntity
 * objects kept in messages for the caller.
 */
package com.mivator.main_message.response;

import com.common.http.ErrorToastHttpCallback;
import com.mivator.heartbeat.entity.MsgEntity;

import java.util.List;

import main.mmwork.com.mmworklib.utils.JsonUtil;

import org.json.JSONObject;

/***
 *
 * 消息列表应答
 *
 *
 ***/
public class MsgListResponse extends ErrorToastHttpCallback {
  /**
   * Stays null until onSuccess has run.
   */
  public List<MsgEntity> messages;

  @Override
  public void onSuccess(int errno, JSONObject json) {
    // 获取返回值
    messages = JsonUtil.parseList(json.optJSONArray("data").toString(), MsgEntity.class);
  }
}
