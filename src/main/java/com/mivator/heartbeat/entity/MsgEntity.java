/*
 * Holds one chat message as a flat set of nullable fields: sender and receiver profile data, plus
 * a payload for each kind of message. Plain getters and setters return or assign fields with no
 * conversion. The string in type decides which payload fields matter. getMessageCategory turns
 * that string into a small int category by lowercasing it and comparing it with the single-letter
 * MSG_TYPE constants. Reward, work, status and card payloads are references to other entity
 * objects. The sender and receiver logo fields are declared further down but read by getters above
 * them.
 */
package com.mivator.heartbeat.entity;

import android.databinding.BaseObservable;

import com.mivator.login.model.entity.User;

import java.util.List;
import java.util.Locale;

import main.mmwork.com.mmworklib.utils.IEntity;

/**
 * Most fields are boxed types, so an unset value reads back as null rather than zero, and unboxing
 * one into an int or long throws NullPointerException.
 */
public class MsgEntity extends BaseObservable implements IEntity {


    /**
     * These codes are compared with the lowercased type in getMessageCategory, so an incoming "T"
     * matches this constant just as "t" does.
     */
    public final static String MSG_TYPE_TEXT = "t";
    public final static String MSG_TYPE_IMAGE = "i";
    public final static String MSG_TYPE_SOUND = "s";
    public final static String MSG_TYPE_CARD = "c";
    public final static String MSG_TYPE_VIDEO = "v";
    public final static String MSG_TYPE_WORK = "w";
    public final static String MSG_TYPE_POSITION = "p";
    public final static String MSG_TYPE_EMOTION = "e";
    public final static String MSG_TYPE_REWARD = "r";
    public final static String MSG_TYPE_ERROR = "z";

    /**
     * Set apart from the other codes but handled the same way: getMessageCategory maps it to
     * category 9.
     */
    public final static String MSG_TYPE_STATUS = "a";



    /**
     * chatType is an Integer, so comparing a null chatType with == against these int constants
     * unboxes it and throws NullPointerException.
     */
    public final static int CHAT_TYPE_MSG = 1;
    public final static int CHAT_TYPE_GROUP = 2;

    Long systime;       // 消息发送时间
    String type;       // 消息类型
    String messageId;       // 消息ID

    String cardid;     //名片ID String
    String fromid;     //发送者ID String
    String fromName;   //发送者名字 String
    String toid;       //接受者ID String
    String toName;     //接受者名字 String
    private String topicid; //话题ID

    Integer fromHostUser; //发送者是否VIP用户
    Integer fromPayUser; //发送者是否付费用户
    Integer fromUserLevel;         // 发送者用户的等级
    Integer fromLid;         //发送者用户的等级ID
    Integer fromConsumeLevel;         //发送者消费等级
    Integer fromVerified;         //发送者用户是否是认证用户
    String fromUserLevelName ;     //发送者用户等级的名字

    Integer toPayUser; //接受者是否付费用户
    Integer toHostUser; //接受者是否VIP用户
    Integer toConsumeLevel;         //接受者消费等级
    Integer toUserLevel;         // 接受者用户的等级
    Integer toLid;         // 接受者用户的等级ID
    Integer toVerified;         //接受者是否是认证用户
    String toUserLevelName ;      //接受者用户等级的名字

    Integer sid;       // 作品ID
    /**
     * Separate from picUrl, picWidth and picHeight: nothing here derives those from pic, so each
     * must be set on its own.
     */
    UploadPictureEntity pic;  //MSG_TYPE_IMAGE图片消息体
    String picUrl;

    Integer picWidth;
    Integer picHeight;
    DynamicDataEntity status;
    PostEntity work;

    User card;

    Integer chatType;

    private String easterEgg;
    private String emotionUrl;//表情图url
    private String emotionCode;//表情图code
    private  Double latitude;//纬度
    private  Double longitude;//经度
    private  String address;//地址

    /**
     * Public and a primitive int, so it can be written directly without setTopChat and starts at 0
     * rather than null.
     */
    public int topChat = 0;//置顶聊天

    Integer size;       // 文件的大小
    String content;
    Long audioId;
    String audioType;
    String audioUrl;
    /**
     * Both getAudioLenght and getAudioDuration read this one field, so the two getters always
     * return the same value.
     */
    Integer audioLenght;
    Long groupid;
    String groupName;

    Integer rid;

    /**
     * rewardId, reward, rewards and rewardMsg are set independently; nothing here checks that the
     * id of reward matches rewardId.
     */
    private Integer rewardId;
    private PayRewardEntity reward;
    private List<RewardEntity> rewards;
    private String rewardMsg;

    /**
     * Kept apart from status; no code here keeps statusId and the status object in step.
     */
    Integer statusId;


    public String getAddress() {
        return address;
    }

    /**
     * Returns the same field as getAudioLenght; there is no separate duration field.
     */
    public Integer getAudioDuration() {
        return audioLenght;
    }

    public Long getAudioId() {
        return audioId;
    }

    public Integer getAudioLenght() {
        return audioLenght;
    }

    public String getAudioType() {
        return audioType;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public User getCard() {
        return card;
    }

    public String getCardid() {
        return cardid;
    }

    public Integer getChatType() {
        return chatType;
    }

    public String getContent() {
        return content;
    }

    public String getEasterEgg() {
        return easterEgg;
    }

    public String getEmotionCode() {
        return emotionCode;
    }

    public String getEmotionUrl() {
        return emotionUrl;
    }

    public Integer getFromConsumeLevel() {
        return fromConsumeLevel;
    }

    public Integer getFromHostUser() {
        return fromHostUser;
    }

    public Integer getFromLid() {
        return fromLid;
    }

    /**
     * Reads fromLogo, which is declared further down next to toLogo.
     */
    public String getFromLogo() {
        return fromLogo;
    }

    public String getFromName() {
        return fromName;
    }

    public Integer getFromPayUser() {
        return fromPayUser;
    }

    public Integer getFromUserLevel() {
        return fromUserLevel;
    }

    public String getFromUserLevelName() {
        return fromUserLevelName;
    }

    public Integer getFromVerified() {
        return fromVerified;
    }

    public String getFromid() {
        return fromid;
    }

    public String getGroupName() {
        return groupName;
    }

    /**
     * 对方是群聊时提供的groupid
     */
    public Long getGroupid() {
        return groupid;
    }

    /**
     * 获取纬度
     */
    public Double getLatitude() {
        // Boxed Double that is null until setLatitude is called, so unbox it only after a null
        // check.
        return latitude;
    }

    /**
     * 获取经度
     */
    public Double getLongitude() {
        return longitude;
    }

    /**
     * 根据消息类型得到本条消息的分类
     *
     * @return 这个消息的分类
     */
    public int getMessageCategory() {

        // Starts at 0, so a type that matches none of the codes, such as "x", lands in the same
        // category as text.
        int key = 0;
        // type must be non-null, because toLowerCase on null throws NullPointerException.
        // Lowercasing lets uppercase codes match, so "I" becomes "i" and returns 1.
        String t = type.toLowerCase(Locale.getDefault());
        // Categories do not follow the order of the constants: text 0, image 1, sound 2, position
        // 3, card 4, emotion 5, work 6, error 7, video 8, status 9, reward 10. Changing any number
        // changes the category every caller receives for that type.
        if (t.equals(MSG_TYPE_TEXT)) {
            key = 0;
        } else if (t.equals(MSG_TYPE_IMAGE)) {
            key = 1;
        } else if (t.equals(MSG_TYPE_SOUND)) {
            key = 2;
        } else if (t.equals(MSG_TYPE_CARD)) {
            key = 4;
        } else if (t.equals(MSG_TYPE_VIDEO)) {
            key = 8;
        } else if (t.equals(MSG_TYPE_WORK)) {
            key = 6;
        } else if (t.equals(MSG_TYPE_POSITION)) {
            key = 3;
        } else if (t.equals(MSG_TYPE_EMOTION)) {
            key = 5;
        } else if (t.equals(MSG_TYPE_REWARD)) {
            key = 10;
        }else if (t.equalsIgnoreCase(MSG_TYPE_ERROR)) {
            key = 7;
        } else if (t.equalsIgnoreCase(MSG_TYPE_STATUS)) {
            key = 9;
        }
        return key;
    }

    public String getMessageId() {
        return messageId;
    }

    public UploadPictureEntity getPic() {
        return pic;
    }
    public Integer getPicHeight() {
        return picHeight;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public Integer getPicWidth() {
        return picWidth;
    }

    public PayRewardEntity getReward() {
        return reward;
    }

    public Integer getRewardId() {
        return rewardId;
    }

    public String getRewardMsg() {
        return rewardMsg;
    }

    public List<RewardEntity> getRewards() {
        return rewards;
    }

    public Integer getRid() {
        return rid;
    }

    public Integer getSid() {
        return sid;
    }

    public Integer getSize() {
        return size;
    }

    public DynamicDataEntity getStatus() {
        return status;
    }

    public Integer getStatusId() {
        return statusId;
    }

    /**
     * Boxed Long that stays null until set, so unboxing it for sorting or arithmetic throws
     * NullPointerException.
     */
    public Long getSystime() {
        return systime;
    }

    public Integer getToConsumeLevel() {
        return toConsumeLevel;
    }

    public Integer getToHostUser() {
        return toHostUser;
    }

    public Integer getToLid() {
        return toLid;
    }

    public String getToLogo() {
        return toLogo;
    }

    public String getToName() {
        return toName;
    }

    public Integer getToPayUser() {
        return toPayUser;
    }

    public Integer getToUserLevel() {
        return toUserLevel;
    }

    public String getToUserLevelName() {
        return toUserLevelName;
    }

    public Integer getToVerified() {
        return toVerified;
    }

    public String getToid() {
        return toid;
    }

    /**
     * Returns the primitive topChat, so it never returns null and gives 0 when unset.
     */
    public int getTopChat() {
        return topChat;
    }

    public String getTopicid() {
        return topicid;
    }

    public String getType() {
        return type;
    }

    public PostEntity getWork() {
        return work;
    }

    /**
     * Declared after the getters that read them; field order has no effect in Java, so these still
     * back getFromLogo and getToLogo.
     */
    String fromLogo;   //发送者头像 String
    String toLogo;      //接受者头像 String

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAudioId(Long audioId) {
        this.audioId = audioId;
    }

    public void setAudioLenght(Integer audioLenght) {
        this.audioLenght = audioLenght;
    }

    public void setAudioType(String audioType) {
        this.audioType = audioType;
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }

    /**
     * Stores the User reference itself, so later changes to that User object are visible through
     * getCard.
     */
    public void setCard(User card) {
        this.card = card;
    }

    public void setCardid(String cardid) {
        this.cardid = cardid;
    }

    public void setChatType(Integer chatType) {
        this.chatType = chatType;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setEasterEgg(String easterEgg) {
        this.easterEgg = easterEgg;
    }

    public void setEmotionCode(String emotionCode) {
        this.emotionCode = emotionCode;
    }

    public void setEmotionUrl(String emotionUrl) {
        this.emotionUrl = emotionUrl;
    }

    public void setFromConsumeLevel(Integer fromConsumeLevel) {
        this.fromConsumeLevel = fromConsumeLevel;
    }

    public void setFromHostUser(Integer fromHostUser) {
        this.fromHostUser = fromHostUser;
    }

    public void setFromLid(Integer fromLid) {
        this.fromLid = fromLid;
    }

    public void setFromLogo(String fromLogo) {
        this.fromLogo = fromLogo;
    }

    public void setFromName(String fromName) {
        this.fromName = fromName;
    }

    public void setFromPayUser(Integer fromPayUser) {
        this.fromPayUser = fromPayUser;
    }

    public void setFromUserLevel(Integer fromUserLevel) {
        this.fromUserLevel = fromUserLevel;
    }

    public void setFromUserLevelName(String fromUserLevelName) {
        this.fromUserLevelName = fromUserLevelName;
    }

    public void setFromVerified(Integer fromVerified) {
        this.fromVerified = fromVerified;
    }

    public void setFromid(String fromid) {
        this.fromid = fromid;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setGroupid(Long groupid) {
        this.groupid = groupid;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public void setPic(UploadPictureEntity pic) {
        this.pic = pic;
    }

    public void setPicHeight(Integer picHeight) {
        this.picHeight = picHeight;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public void setPicWidth(Integer picWidth) {
        this.picWidth = picWidth;
    }

    public void setReward(PayRewardEntity reward) {
        this.reward = reward;
    }

    public void setRewardId(Integer rewardId) {
        this.rewardId = rewardId;
    }

    public void setRewardMsg(String rewardMsg) {
        this.rewardMsg = rewardMsg;
    }

    /**
     * Stores the caller's list reference, not a copy, so adding to that list afterwards changes
     * what getRewards returns.
     */
    public void setRewards(List<RewardEntity> rewards) {
        this.rewards = rewards;
    }

    public void setRid(Integer rid) {
        this.rid = rid;
    }

    public void setSid(Integer sid) {
        this.sid = sid;
    }

    public void setSize(Integer size) {
        this.size = size;
    }

    public void setStatus(DynamicDataEntity status) {
        this.status = status;
    }

    public void setStatusId(Integer statusId) {
        this.statusId = statusId;
    }

    public void setSystime(Long systime) {
        this.systime = systime;
    }

    public void setToConsumeLevel(Integer toConsumeLevel) {
        this.toConsumeLevel = toConsumeLevel;
    }

    public void setToHostUser(Integer toHostUser) {
        this.toHostUser = toHostUser;
    }

    public void setToLid(Integer toLid) {
        this.toLid = toLid;
    }

    public void setToLogo(String toLogo) {
        this.toLogo = toLogo;
    }

    public void setToName(String toName) {
        this.toName = toName;
    }

    public void setToPayUser(Integer toPayUser) {
        this.toPayUser = toPayUser;
    }

    public void setToUserLevel(Integer toUserLevel) {
        this.toUserLevel = toUserLevel;
    }

    public void setToUserLevelName(String toUserLevelName) {
        this.toUserLevelName = toUserLevelName;
    }

    public void setToVerified(Integer toVerified) {
        this.toVerified = toVerified;
    }

    public void setToid(String toid) {
        this.toid = toid;
    }

    public void setTopChat(int topChat) {
        this.topChat = topChat;
    }

    public void setTopicid(String topicid) {
        this.topicid = topicid;
    }

    /**
     * Sets the code that getMessageCategory reads; setting null makes a later getMessageCategory
     * call throw NullPointerException.
     */
    public void setType(String type) {
        this.type = type;
    }

    /**
     * Holds a PostEntity reference separately from sid; no code here keeps the two in step.
     */
    public void setWork(PostEntity work) {
        this.work = work;
    }
}
