/*
 * Public data holder for reward preparation data: an available amount, tip texts, source and
 * target ids, and lists of options and gifts, with no methods or validation.
 */
package com.mivator.dashang.entity;

import com.mivator.play.entity.LiveGiftEntity;

import java.util.List;

import main.mmwork.com.mmworklib.utils.IEntity;

public class RewardPrepareEntity implements IEntity {

    public String fromUserid;
    public String notEnoughAmountTips;
    public int availableAmount;
    public int rewardSourceType;
    public String tips;
    public String toUserid;
    public int rewardSourceId;
    /**
     * The list fields stay null until assigned, and nothing here keeps them the same length.
     */
    public List<Integer> options;
    public List<Integer> giftNoList;
    public List<String> giftNameList;
    public List<String> optionMsgs;
    public String message;

    public List<LiveGiftEntity> gifts;
}
