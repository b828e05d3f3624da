/*
 * Fixed set of message-sending outcomes, each pairing an integer code with a dotted label key;
 * callers read the code through getValue or getValueAsObject and the key through getLabel.
 */
package com.mivator.heartbeat.entity;

public enum SendStatus {
    SEND_SUCCESS(0, "api.msg.success"), //成功
    SEND_NEED_FOLLOW(1, "api.msg.need.follow"),
    SEND_NEED_ELITE(2, "api.msg.need.elite"),
    SEND_TO_NOT_EXIST(3, "api.msg.not.exist"), //对方账号不存在
    SEND_TO_SELF(4, "api.msg.self"), //自己不能给自己发消息
    SEND_BLOCK(5, "api.msg.block"), //已屏蔽
    /**
     * Shares code 0 with SEND_SUCCESS, so a lookup by getValue alone cannot tell the two apart;
     * compare the constant itself or its label instead.
     */
    SEND_DUP(0, "api.msg.dup"), // 消息重复
    SEND_AUDIO(6, "api.msg.audio"),
    SEND_LIMIT(7, "api.msg.pay.user.limit"),
    SEND_CARD(8, "api.msg.card"), //暂时无法发送名片
    /**
     * Codes do not follow declaration order: SEND_POSITION is 13 while the group constants below
     * take 9 to 12, so ordinal() does not match the code.
     */
    SEND_POSITION(13, "api.msg.position"), //暂时无法发送位置
    SEND_GROUP_NOT_EXIST(9, "api.msg.group.not.exist"), //群不存在
    SEND_GROUP_DISMISSED(10, "api.msg.group.dismissed"), //群已被解散
    SEND_GROUP_NOT_IN(11, "api.msg.group.not.in"), //你已不在这群中
    SEND_GROUP_NO_ACCESS(12, "api.msg.group.no.access"), //你没有访问权限

    SEND_EMOTION(14, "api.msg.emotion"), //暂无法使用表情消息
    SEND_EMOTION_SEND(15, "api.msg.emotion.send"), //表情已发送成功

    SEND_STATUS(16, "api.msg.status"), //暂无法发送状态

    SEND_WORK(17, "api.msg.work"), //暂无法发送作品

    SEND_REWARD(18, "api.msg.reward"), //已打赏
    SEND_NO_REWARD(19, "api.msg.no.reward"), //暂无法打赏
    SEND_NO_REWARD_NEW(29, "api.msg.no.reward.new"),//暂无法打赏
    SEND_PENDING_REPLY(20, "api.msg.reward.pending.reply"), //待回复
    SEND_PENDING_REPLY_NEW(30, "api.msg.reward.pending.reply.new"), //待回复

    SEND_REWARD_EXPIRES(21, "api.msg.reward.expires"), //打赏过期
    SEND_REWARD_EXPIRES_NEW(31, "api.msg.reward.expires.new"),//打赏过期

    SEND_NO_REWARD_ANDROID(22, "api.msg.no.reward.android"),

    SEND_REPLY_REWARD(23, "api.msg.reply.reward"),
    SEND_REPLY_REWARD_ANDROID(24, "api.msg.reply.reward.android"),

    SEND_REWARD_ANDROID(25, "api.msg.reward.andriod");


    private int value;
    private String label;

    SendStatus(int value, String label) {
        this.value = value;
        this.label = label;

    }


    public String getLabel() {
        return this.label;
    }

    /**
     * Boxes the stored int into an Integer; getValueAsObject returns this same boxed value typed
     * as Object.
     */
    public Integer getValue() {
        return this.value;
    }

    public Object getValueAsObject() {
        return getValue();
    }


}
