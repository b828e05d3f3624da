/*
 * Builds JSON payloads for live-room messages. Reward, chat and gift-chat payloads fill an
 * MqttPushLiveMsgEntity from the sending user and serialise it with JsonUtil, and each one sets
 * its own numeric type code. Follow and unfollow payloads are a one-key map serialised with Gson.
 * The two reward builders return a cold Observable, while the other builders return the string at
 * once.
 */
package com.mivator.play;

import com.mivator.login.model.entity.User;
import com.mivator.live_comment.LiveCommentHelper;
import com.mivator.main.R;
import com.mivator.xypush.entity.MqttPushLiveMsgEntity;
import main.mmwork.com.mmworklib.utils.JsonUtil;
import main.mmwork.com.mmworklib.utils.ThreadUtils;

import java.util.HashMap;

public class LiveMessageFactory {
    /**
     * The entity and its localized reward text are built on the calling thread when this method is
     * called; only the JSON conversion waits for subscription.
     */
    public static rx.Observable<String> createRewardMessage(User user, String giftName, int
            giftType, int rewardCount, int income) {
        // 礼物消息
        final MqttPushLiveMsgEntity entityI = new MqttPushLiveMsgEntity(user);
        entityI.type = 4;
        // The text is the resource prefix followed directly by giftName with no separator, so a
        // null giftName appends the literal text null.
        entityI.reward = ThreadUtils.getAppContext().getString(R.string.reward_content_start) +
                giftName;
        entityI.giftType = giftType;
        entityI.rewardFee = rewardCount;
        entityI.hostIncome = income;
        entityI.giftName = giftName;
        // Serialisation runs on the scheduler given by Schedulers.io(), so callers receive the JSON
        // asynchronously and must subscribe.
        return rx.Observable.just(entityI).subscribeOn(rx.schedulers.Schedulers.io())
                .map(new rx.functions.Func1<MqttPushLiveMsgEntity, String>() {
                    @Override
                    public String call(MqttPushLiveMsgEntity entityI) {
                        return JsonUtil.toJson(entityI);
                    }
                });
    }

    /**
     * Same as createRewardMessage except that it uses type 13 and also fills the evenReward field.
     */
    public static rx.Observable<String> createRewardMessageWithEven(User user, String giftName, int
            giftType, int rewardCount, int income, int evenReward) {
        // 礼物消息
        final MqttPushLiveMsgEntity entityI = new MqttPushLiveMsgEntity(user);
        entityI.type = 13;
        entityI.reward = ThreadUtils.getAppContext().getString(R.string.reward_content_start) +
                giftName;
        entityI.giftType = giftType;
        entityI.rewardFee = rewardCount;
        entityI.hostIncome = income;
        entityI.evenReward = evenReward;
        entityI.giftName = giftName;
        return rx.Observable.just(entityI).subscribeOn(rx.schedulers.Schedulers.io())
                .map(new rx.functions.Func1<MqttPushLiveMsgEntity, String>() {
                    @Override
                    public String call(MqttPushLiveMsgEntity entityI) {
                        return JsonUtil.toJson(entityI);
                    }
                });
    }


    public static String createFollowMessage() {
        // Produces {"type":"7"}. The value is a JSON string, not a number, because the map holds
        // strings.
        HashMap<String, String> extensionMap = new HashMap<>();
        extensionMap.put("type", "7");
        com.google.gson.Gson gson = new com.google.gson.Gson();
        return gson.toJson(extensionMap);
    }

    /**
     * Same one-key shape as the follow payload, with the value "8".
     */
    public static String createUnfollowMessage() {
        HashMap<String, String> extensionMap = new HashMap<>();
        extensionMap.put("type", "8");
        com.google.gson.Gson gson = new com.google.gson.Gson();
        return gson.toJson(extensionMap);
    }

    public static String createChatMessage(User user, String content) {
        // 消息
        final MqttPushLiveMsgEntity entityI = new MqttPushLiveMsgEntity(user);
        entityI.type = 0;
        entityI.message = content;

        // 获取@人
        String aitUserName = LiveCommentHelper.extractFirstMention(content);
        if (aitUserName != null) {
            entityI.aitUserName = "@" + aitUserName + " ";
        }

        return JsonUtil.toJson(entityI);
    }

    /**
     * Chat payload with type 5 that also carries rewardFee and hostIncome; mention handling
     * matches createChatMessage.
     */
    public static String createGiftChatMessage(User user, String content, int rewardCount, int
            income) {
        // 消息
        final MqttPushLiveMsgEntity entityI = new MqttPushLiveMsgEntity(user);
        entityI.type = 5;
        entityI.message = content;
        entityI.rewardFee = rewardCount;
        entityI.hostIncome = income;

        // 获取@人
        String aitUserName = LiveCommentHelper.extractFirstMention(content);

        if (aitUserName != null) {
            entityI.aitUserName = "@" + aitUserName + " ";
        }

        return JsonUtil.toJson(entityI);
    }
}
