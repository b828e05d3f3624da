/*
 * Holds the pre-reward data: balance, minimum and maximum amounts, amount options with labels,
 * recipient, sender, default message and reward source. Most setters store the value and notify
 * bindings through the BR id of the same name. The setters for toUserid, fromUserid,
 * rewardSourceType and rewardSourceId only store the value. WxPayController reads availableAmount,
 * min, max, options and message from the one instance kept in PayViewModel. All fields are public,
 * so a direct write skips any notification.
 */
package com.mivator.wxpay_pre.entity;

import android.databinding.BaseObservable;

import com.mivator.main.BR;

import java.util.List;

import main.mmwork.com.mmworklib.utils.EntityUtils;
import main.mmwork.com.mmworklib.utils.IEntity;

/**
 * 打赏前接口需要返回的实体
 */
public class PWinXinPayPreEntity extends BaseObservable implements IEntity {


        /**
         * Status code of the pre-reward reply; setCode notifies bindings through BR.code.
         */
        public int code;

        // 状态码描述
        public String desc;
        // 可用的消费金额
        public int availableAmount;
        // 不足提示
        public String notEnoughAmountTips;
        // 最低消费提示
        public String minTips;
        // 提示信息
        public String tips;
        // 打赏对象(被打赏的用户)
        public String toUserid;
        // 打赏对象名称
        public String toUserName;
        // 打赏人(打赏的用户)
        public String fromUserid;
        // 留言
        public String message;
        // 最低限额
        public int min;
        // 最高限额
        public int max;
        // 打赏选项
        public List<Integer> options;
        // 选项文字
        public List<String> optionMsgs;
        // 区分正确打赏数据返回
        public int rewardSourceType;
        /**
         * Pairs with rewardSourceType to identify the reward source. Its setter stores the value
         * without a change notification.
         */
        public int rewardSourceId;

        public int getCode() {
                return code;
        }

        public String getDesc() {
                return desc;
        }

        /**
         * This is the balance the pay listener compares the chosen amount against, e.g. 50 blocks
         * a reward of 80.
         */
        public int getAvailableAmount() {
                return availableAmount;
        }

        public String getNotEnoughAmountTips() {
                return notEnoughAmountTips;
        }

        public String getMinTips() {
                return minTips;
        }

        public String getTips() {
                return tips;
        }

        public String getToUserid() {
                return toUserid;
        }

        public String getToUserName() {
                return toUserName;
        }

        public String getFromUserid() {
                return fromUserid;
        }

        public String getMessage() {
                return message;
        }

        /**
         * min and max bound the typed amount in WxPayController: below min the amount resets, and
         * above max the field is clamped to max.
         */
        public int getMin() {
                return min;
        }

        public int getMax() {
                return max;
        }

        /**
         * Returns the stored list reference itself. WxPayController reads it by grid position, so
         * its order must match payList.
         */
        public List<Integer> getOptions() {
                return options;
        }

        public List<String> getOptionMsgs() {
                return optionMsgs;
        }

        public int getRewardSourceType() {
                return rewardSourceType;
        }

        public int getRewardSourceId() {
                return rewardSourceId;
        }


        /**
         * Each notifying setter assigns the field first and then fires the event, so a bound view
         * that re-reads the getter sees the new value.
         */
        public void setCode(int code) {
                this.code = code;
                notifyPropertyChanged(BR.code);
        }

        public void setDesc(String desc) {
                this.desc = desc;
                notifyPropertyChanged(BR.desc);
        }

        public void setAvailableAmount(int availableAmount) {
                this.availableAmount = availableAmount;
                notifyPropertyChanged(BR.availableAmount);
        }

        public void setNotEnoughAmountTips(String notEnoughAmountTips) {
                this.notEnoughAmountTips = notEnoughAmountTips;
                notifyPropertyChanged(BR.notEnoughAmountTips);
        }

        public void setMinTips(String minTips) {
                this.minTips = minTips;
                notifyPropertyChanged(BR.minTips);
        }

        public void setTips(String tips) {
                this.tips = tips;
                notifyPropertyChanged(BR.tips);
        }

        /**
         * Stores the value without notifying bindings, like the setters for fromUserid,
         * rewardSourceType and rewardSourceId.
         */
        public void setToUserid(String toUserid) {
                this.toUserid = toUserid;
        }

        public void setToUserName(String toUserName) {
                this.toUserName = toUserName;
                notifyPropertyChanged(BR.toUserName);
        }

        public void setFromUserid(String fromUserid) {
                this.fromUserid = fromUserid;
        }

        public void setMessage(String message) {
                this.message = message;
                notifyPropertyChanged(BR.message);
        }

        public void setMin(int min) {
                this.min = min;
                notifyPropertyChanged(BR.min);
        }

        public void setMax(int max) {
                this.max = max;
                notifyPropertyChanged(BR.max);
        }

        /**
         * Stores the given list reference as it is and fires BR.options once.
         */
        public void setOptions(List<Integer> options) {
                this.options = options;
                notifyPropertyChanged(BR.options);
        }

        public void setOptionMsgs(List<String> optionMsgs) {
                this.optionMsgs = optionMsgs;
                notifyPropertyChanged(BR.optionMsgs);
        }

        public void setRewardSourceType(int rewardSourceType) {
                this.rewardSourceType = rewardSourceType;
        }

        public void setRewardSourceId(int rewardSourceId) {
                this.rewardSourceId = rewardSourceId;
        }

        // 数据转换
        public void setPreEntity(PWinXinPayPreEntity entity) {
                // Hands this instance, as the first argument, and the given entity, as the second,
                // to EntityUtils.copyProperties; what gets copied is decided by that utility.
                EntityUtils.copyProperties(this, entity);
        }


}
