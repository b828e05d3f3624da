/*
 * Plain data holder that JSON parsing fills with one reward's ID, message and status.
 */
package com.mivator.main_message.entity;

import main.mmwork.com.mmworklib.utils.IEntity;

public class RewardDetailEntity implements IEntity {
    public int id;          // 打赏ID
    public String tips;     // 打赏消息
    public int rewardStatus;  // 打赏状态
}
