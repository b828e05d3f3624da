/*
 * Stores one chat message locally and builds it from two inputs: a MessageModel, copied nearly
 * field for field, or an API Msg, where optional numbers are null-checked before filling primitive
 * columns and voice fields are read only for voice messages. Image and reward objects become
 * ImageItemTable and RewardTable links that ORMLite reloads when a message is read; saving a
 * message writes only their ids. The rewards list has no column and lives in memory only.
 */
package com.mivator.service.database.table;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.mivator.service.cache.model.MessageModel;
import com.mivator.service.model.vo.msg.Msg;
import com.mivator.service.model.vo.reward.Reward;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@DatabaseTable
public class MessageTable {

    public static final String ID = "id";

    /**
     * Column name of messagedate, kept as a constant so queries can sort or filter by time through
     * it.
     */
    public static final String MessageDate = "message_date";

    @DatabaseField(columnName = ID, generatedId = true)
    public int id;

    @DatabaseField
    public String messageId;

    @DatabaseField
    public int rid;// receipt user id，记住一定是userid所对应的内部标识

    @DatabaseField
    public int sid;// send user id，记住一定是userid所对应的内部标识

    @DatabaseField
    public int contacttype;// 0:cs 1 friend 2 group

    @DatabaseField
    public int messagesendtype;// 1:left 2:right 3:center

    @DatabaseField
    public int messagecategory;// 1:文字 2:语音 3:图片 4:系统消息 5:地址 6:名片 7:通用交互行为 8:退群消息

    @DatabaseField
    public String messagetext;

    @DatabaseField
    public String filepath;

    @DatabaseField(columnName = MessageDate)
    public Date messagedate;

    @DatabaseField
    public double longitude;

    @DatabaseField
    public double latitude;

    @DatabaseField
    public String address;

    @DatabaseField
    public int messagestatus;// 1:unread 2:read

    @DatabaseField
    public String fromId;// USERID(fromid)

    @DatabaseField
    public String toId;// USERID(toid)

    @DatabaseField
    public long voiceduration;// seconds

    @DatabaseField
    public String voicetype;// mp3/amr

    @DatabaseField
    public long audioId;

    @DatabaseField
    public String fromLogo;

    @DatabaseField
    public String toLogo;

    @DatabaseField
    public String picUrl;

    /**
     * Rows built from a Msg keep this 0, since that constructor never assigns it.
     */
    @DatabaseField
    public int sendStatus = 0; // 0：正在插入 ；3：正在发送 ；1：发送成功 ；2：发送失败

    @DatabaseField
    public String reason;

    @DatabaseField
    public int resendMsg = 0; // only 2 r 0 ,是失败的消息，而且这个消息没有重新发送过。 --- 强制使用

    @DatabaseField(foreign = true, foreignAutoRefresh = true)
    public ImageItemTable imageItemTable;

    @DatabaseField
    public String voiceLocalPath;// 语音本地地址

    @DatabaseField
    public String voiceurl;// 语音网络地址

    /**
     * Neither constructor assigns it, so every new row starts at 1 until changed.
     */
    @DatabaseField
    public int alreadyListen = 1; // 语音是否已经听了

    @DatabaseField
    public int rewardId;

    public List<Reward> rewards;

    /**
     * Optional link: ORMLite stores only the RewardTable id and loads that row again when the
     * message is read.
     */
    @DatabaseField(canBeNull = true, foreign = true, foreignAutoRefresh = true)
    public RewardTable reward;

    public MessageTable() {
    }

    /**
     * id stays unset so the database assigns it; voicetype, voiceLocalPath and alreadyListen keep
     * their defaults. Image and reward tables are built only when the model has them, otherwise
     * both links stay null.
     */
    public MessageTable(MessageModel model) {
        this.messageId = model.getMessageId();
        this.rid = model.getRid();
        this.sid = model.getSid();
        this.contacttype = model.getChatType();
        this.messagesendtype = model.getMessageSendType();
        this.messagecategory = model.getMessageCategory();
        this.messagetext = model.getMessageTxt();
        this.filepath = model.getPath();
        this.messagedate = model.getMessageDate();
        this.longitude = model.getLongitude();
        this.latitude = model.getLatitude();
        this.address = model.getAddress();
        this.messagestatus = model.getMessageStatu();
        this.fromId = model.getFromId();
        this.toId = model.getToId();
        this.voiceduration = model.getVoiceDuration();
        this.fromLogo = model.getFromLogo();
        this.toLogo = model.getToLogo();
        this.picUrl = model.getPicUrl();
        this.sendStatus = model.getSendStatus();
        this.reason = model.getReason();
        this.resendMsg = model.getResendMsg();
        if (model.getImageItem() != null) {
            this.imageItemTable = new ImageItemTable(model.getImageItem());
        }
        this.audioId = model.getAudioId();
        this.voiceurl = model.getVoiceUrl();
        this.rewardId = model.getRewardId();
        if (model.getReward() != null) {
            this.reward = new RewardTable(model.getReward());
        }
    }

    /**
     * getSystime must be non-null, as its longValue is read unchecked and passed to Date as epoch
     * milliseconds. id, filepath, messagestatus, sendStatus, resendMsg and alreadyListen are not
     * assigned and keep their defaults.
     */
    public MessageTable(Msg apiMessage) {
        // Always 2 for rows built from a Msg, whatever the API message holds.
        this.messagesendtype = 2;
        this.messagecategory = apiMessage.getMessageCategory();
        this.contacttype = apiMessage.getChatType();

        // These values fill primitive columns, so a null is skipped and leaves 0 or 0.0 instead of
        // failing on unboxing.
        if (apiMessage.getRid() != null) {
            this.rid = apiMessage.getRid();
        }
        if (apiMessage.getSid() != null) {
            this.sid = apiMessage.getSid();
        }

        this.messageId = apiMessage.getMessageId();
        this.messagetext = apiMessage.getContent();
        this.messagedate = new Date(apiMessage.getSystime().longValue());

        if (apiMessage.getLongitude() != null) {
            this.longitude = apiMessage.getLongitude();
        }

        if (apiMessage.getLatitude() != null) {
            this.latitude = apiMessage.getLatitude();
        }

        this.address = apiMessage.getAddress();

        this.fromId = apiMessage.getFromid();
        this.toId = apiMessage.getToid();

        // category 2 is a voice message
        if (this.messagecategory == 2) {
            // intValue drops any fractional part before the value goes into the long column, e.g.
            // 12.7 gives 12; for other categories the voice fields stay 0 or null.
            if (apiMessage.getAudioDuration() != null) {
                this.voiceduration = apiMessage.getAudioDuration().intValue();
            }
            if (apiMessage.getAudioId() != null) {
                this.audioId = apiMessage.getAudioId();
            }
            this.voiceurl = apiMessage.getAudioUrl();
            this.voicetype = apiMessage.getAudioType();
        }

        this.fromLogo = apiMessage.getFromLogo();
        this.toLogo = apiMessage.getToLogo();
        this.picUrl = apiMessage.getPicUrl();
        // A missing reward id becomes 0; e.g. null gives 0 and 15 gives 15.
        this.rewardId = apiMessage.getRewardId() == null ? 0 : apiMessage.getRewardId().intValue();
        // reward is always null in a fresh object, so this amounts to wrapping any non-null API
        // reward in a new RewardTable.
        if (this.reward == null && apiMessage.getReward() != null) {
            this.reward = new RewardTable(apiMessage.getReward());
        }
        // The new list means later changes to the API message's list do not alter this one, though
        // the Reward objects themselves are shared.
        if (apiMessage.getRewards() != null) {
            this.rewards = new ArrayList<Reward>();
            this.rewards.addAll(apiMessage.getRewards());
        }
    }

    /**
     * Wraps each Reward in a RewardTable in list order; a null input yields an empty list, never
     * null.
     */
    private List<RewardTable> getRewardsTable(List<Reward> mList) {
        final List<RewardTable> rList = new ArrayList<RewardTable>();
        if (mList != null) {
            for (int i = 0; i < mList.size(); i++) {
                final Reward rewardEntity = mList.get(i);
                final RewardTable table = new RewardTable(rewardEntity);
                rList.add(table);
            }
            return rList;
        } else {
            return rList;
        }
    }

    @Override
    public String toString() {
        return "MessageTable [id=" + id + ", messageId=" + messageId + ", rid=" + rid + ", sid=" + sid
                + ", contacttype=" + contacttype + ", messagesendtype=" + messagesendtype + ", messagecategory="
                + messagecategory + ", messagetext=" + messagetext + ", filepath=" + filepath + ", messagedate="
                + messagedate + ", longitude=" + longitude + ", latitude=" + latitude + ", address=" + address
                + ", messagestatus=" + messagestatus + ", fromId=" + fromId + ", toId=" + toId + ", voiceduration="
                + voiceduration + ", audioId=" + audioId + ", voiceurl=" + voiceurl + ", voicetype=" + voicetype
                + ", fromLogo=" + fromLogo + ", toLogo=" + toLogo + ", picUrl=" + picUrl + ", sendStatus="
                + sendStatus + ", reason=" + reason + ", resendMsg=" + resendMsg + ", imageItemTable="
                + imageItemTable + ", voiceLocalPath=" + voiceLocalPath + ", alreadyListen=" + alreadyListen
                + ", rewardId=" + rewardId + ", rewards=" + rewards + ", reward=" + reward + "]";
    }

}
