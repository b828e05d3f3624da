/*
 * Carries the values of one live room as a single object: counters, stream addresses, video
 * settings, host and follow flags, and nested config, control and activity objects. As a
 * BaseObservable, some of its setters announce changes by binding id so bound views refresh. The
 * other setters, and any direct write to the public fields, change values without notice.
 * writeToParcel flattens every field into a Parcel in a fixed order, and the protected Parcel
 * constructor, reached through CREATOR, reads them back in that same order. setRewardTopThree
 * reads creator, so creator must be set before it is called.
 */
package com.mivator.live.entity;

import android.databinding.BaseObservable;
import android.databinding.ObservableArrayList;
import android.os.Parcel;
import android.os.Parcelable;

import com.mivator.login.model.entity.User;
import com.mivator.main.BR;

import java.util.ArrayList;
import java.util.List;

import main.mmwork.com.mmworklib.utils.IEntity;

public class LiveCreateEntity extends BaseObservable implements Parcelable, IEntity {

    /**
     * Most fields are public, so code may assign them directly, but only the setters that call
     * notifyPropertyChanged make bound views redraw. A direct assignment to roomId, for example,
     * leaves a bound view showing the old value.
     */
    public int roomId;
    public int hostIncome;
    public String creator;
    public String chatGroupId;
    public String roomNo;
    public int roomStatus;
    public int illegal;
    public int audienceNum;
    public int audienceTotal;
    public int rewardFee;
    public int likeNum;
    public String publishSecurity;
    public String publishRtmp;      //直播推流端地址
    public String liveRtmp;
    public String liveHdl;
    public String liveHls;
    public String liveHttp;
    public String playRtmp;
    public String playHttp;
    public String playBackHls; //录播hls回看地址
    public String playBackHttp; //录播http回看地址
    public String json;
    public int visitCount;
    /**
     * The values from resolutionWidth to maxKeyFrameInterval have setters that never notify, so
     * changing them after views are bound does not refresh those views.
     */
    public int resolutionWidth;
    public int resolutionHeight;
    public int frameNumber;
    public int bitRate;  //比特率
    public int maxKeyFrameInterval;
    public long created;
    public long updated;
    public int isFollower;
    public int isFans;
    public int mute;
    /**
     * Parceled with writeSerializable, which compiles only because User is Serializable; a parcel
     * round trip gives back a separate User object rather than this reference.
     */
    public User host;
    /**
     * configOption and userPayInfo start null, unlike liveConfig and liveControl below; the parcel
     * code carries a null through as null, so readers must check them.
     */
    public KsConfigOptionEntity configOption;
    public UserPayInfoEntity userPayInfo;
    /**
     * setEnterTips swaps this reference, so anyone holding the old list stops seeing later
     * updates.
     */
    public List<String> enterTips = new ArrayList<>();
    /**
     * Its setter refills this same instance rather than replacing it, so list observers stay
     * attached; only the Parcel constructor assigns a new instance.
     */
    public ObservableArrayList<AudienceEntity> rewardTopThree = new ObservableArrayList<>();
    public String liveTitle;
    public int likeAnimationNum;
    public String distance;
    public String constellation;
    public int collectPraiseTime;
    public int nearbyBizId;
    public String nearbyBizTitle;
    public int nearbyBizAvgPrice;
    public String hub;
    public String publicKey;
    /**
     * liveConfig and liveControl start as empty instances so a fresh object can be read without
     * null checks, though their setters accept null and the parcel carries it.
     */
    public LiveConfigEntity liveConfig = new LiveConfigEntity();
    public LiveControlEntity liveControl = new LiveControlEntity();
    public String elapseStr;   //已播直播时长
    public int playElapse;   //已播录播时长
    public int elapse;         //直播间时长
    /**
     * liveActivity and height are private, so their accessors are the only way in; setLiveActivity
     * notifies bound views but setHeight does not.
     */
    private LiveActivityEntity liveActivity = new LiveActivityEntity();
    private String height;

    public String getChatGroupId() {
        return chatGroupId;
    }

    public void setChatGroupId(String chatGroupId) {
        this.chatGroupId = chatGroupId;
    }

    public ObservableArrayList<AudienceEntity> getRewardTopThree() {
        return rewardTopThree;
    }

    /**
     * Copies the given entries into the existing list instead of replacing it, so observers of
     * rewardTopThree see a clear and then an insertion. Each entry is then stamped with creator as
     * host user id; the entries are the caller's objects, not copies, so the caller's items change
     * too. Example: with creator "7" and two entries passed in, the list holds both and each
     * reports host id "7"; if creator is still null, each gets null. A null argument throws in
     * addAll.
     */
    public void setRewardTopThree(ObservableArrayList<AudienceEntity> rewardTopThree) {
        this.rewardTopThree.clear();
        this.rewardTopThree.addAll(rewardTopThree);
        for (int i = 0; i < this.rewardTopThree.size(); i++) {
            this.rewardTopThree.get(i).setHostUserId(creator);
        }
    }

    public int getHostIncome() {
        return hostIncome;
    }

    public void setHostIncome(int hostIncome) {
        // Storing before notifying matters because observers read the getter when the hostIncome
        // id fires, and would otherwise see the old value.
        this.hostIncome = hostIncome;
        notifyPropertyChanged(BR.hostIncome);
    }

    public List<String> getEnterTips() {
        return enterTips;
    }

    public void setEnterTips(List<String> enterTips) {
        this.enterTips = enterTips;
    }

    public UserPayInfoEntity getUserPayInfo() {
        return userPayInfo;
    }

    public void setUserPayInfo(UserPayInfoEntity userPayInfo) {
        this.userPayInfo = userPayInfo;
    }

    public KsConfigOptionEntity getConfigOption() {
        return configOption;
    }

    public void setConfigOption(KsConfigOptionEntity configOption) {
        this.configOption = configOption;
    }

    public int getMute() {
        return mute;
    }

    public void setMute(int mute) {
        this.mute = mute;
        notifyPropertyChanged(BR.mute);
    }

    public int getVisitCount() {
        return visitCount;
    }

    public void setVisitCount(int visitCount) {
        // Unlike notifying setters such as setAudienceNum, this only stores the value, so a bound
        // view keeps showing the old count until a notification for this id arrives.
        this.visitCount = visitCount;
    }

    public int getAudienceTotal() {
        return audienceTotal;
    }

    public void setAudienceTotal(int audienceTotal) {
        this.audienceTotal = audienceTotal;
    }

    public int getRewardFee() {
        return rewardFee;
    }

    public void setRewardFee(int rewardFee) {
        this.rewardFee = rewardFee;
        notifyPropertyChanged(BR.rewardFee);
    }

    public int getLikeNum() {
        return likeNum;
    }

    public void setLikeNum(int likeNum) {
        this.likeNum = likeNum;
        notifyPropertyChanged(BR.likeNum);
    }

    public int getElapse() {
        return elapse;
    }

    public void setElapse(int elapse) {
        // Notifies on every call, even when the value is unchanged, since notifyPropertyChanged
        // does no comparison.
        this.elapse = elapse;
        notifyPropertyChanged(BR.elapse);
    }

    public String getPlayRtmp() {
        return playRtmp;
    }

    public void setPlayRtmp(String playRtmp) {
        this.playRtmp = playRtmp;
    }

    public String getCreator() {
        return creator;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    public int getResolutionWidth() {
        return resolutionWidth;
    }

    public void setResolutionWidth(int resolutionWidth) {
        this.resolutionWidth = resolutionWidth;
    }

    public int getResolutionHeight() {
        return resolutionHeight;
    }

    public void setResolutionHeight(int resolutionHeight) {
        this.resolutionHeight = resolutionHeight;
    }

    public int getFrameNumber() {
        return frameNumber;
    }

    public void setFrameNumber(int frameNumber) {
        this.frameNumber = frameNumber;
    }

    public int getBitRate() {
        return bitRate;
    }

    public void setBitRate(int bitRate) {
        this.bitRate = bitRate;
    }

    public int getMaxKeyFrameInterval() {
        return maxKeyFrameInterval;
    }

    public void setMaxKeyFrameInterval(int maxKeyFrameInterval) {
        this.maxKeyFrameInterval = maxKeyFrameInterval;
    }

    public String getRoomNo() {
        return roomNo;
    }

    public void setRoomNo(String roomNo) {
        this.roomNo = roomNo;
    }

    public String getPublishRtmp() {
        return publishRtmp;
    }

    public void setPublishRtmp(String publishRtmp) {
        this.publishRtmp = publishRtmp;
    }

    public String getPlayHttp() {
        return playHttp;
    }

    public void setPlayHttp(String playHttp) {
        this.playHttp = playHttp;
    }

    public String getPublishSecurity() {
        return publishSecurity;
    }

    public void setPublishSecurity(String publishSecurity) {
        this.publishSecurity = publishSecurity;
    }

    public String getLiveRtmp() {
        return liveRtmp;
    }

    public void setLiveRtmp(String liveRtmp) {
        this.liveRtmp = liveRtmp;
    }

    public String getPlayBackHls() {
        return playBackHls;
    }

    public void setPlayBackHls(String playBackHls) {
        this.playBackHls = playBackHls;
    }

    public String getPlayBackHttp() {
        return playBackHttp;
    }

    public void setPlayBackHttp(String playBackHttp) {
        this.playBackHttp = playBackHttp;
    }

    public String getJson() {
        return json;
    }

    public void setJson(String json) {
        this.json = json;
    }

    public String getLiveHttp() {
        return liveHttp;
    }

    public void setLiveHttp(String liveHttp) {
        this.liveHttp = liveHttp;
    }

    public String getLiveHls() {
        return liveHls;
    }

    public void setLiveHls(String liveHls) {
        this.liveHls = liveHls;
    }

    public int getRoomStatus() {
        return roomStatus;
    }

    public void setRoomStatus(int roomStatus) {
        this.roomStatus = roomStatus;
        notifyPropertyChanged(BR.roomStatus);
    }

    public int getIllegal() {
        return illegal;
    }

    public void setIllegal(int illegal) {
        this.illegal = illegal;
    }

    public int getAudienceNum() {
        return audienceNum;
    }

    public void setAudienceNum(int audienceNum) {
        this.audienceNum = audienceNum;
        notifyPropertyChanged(BR.audienceNum);
    }

    public String getLiveHdl() {
        return liveHdl;
    }

    public void setLiveHdl(String liveHdl) {
        this.liveHdl = liveHdl;
    }

    public int getRoomId() {
        return roomId;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
        notifyPropertyChanged(BR.roomId);
    }

    public long getCreated() {
        return created;
    }

    public void setCreated(long created) {
        this.created = created;
    }

    public long getUpdated() {
        return updated;
    }

    public void setUpdated(long updated) {
        this.updated = updated;
    }

    public int getIsFollower() {
        return isFollower;
    }

    public void setIsFollower(int isFollower) {
        this.isFollower = isFollower;
        notifyPropertyChanged(BR.isFollower);
    }

    public int getIsFans() {
        return isFans;
    }

    public void setIsFans(int isFans) {
        this.isFans = isFans;
        notifyPropertyChanged(BR.isFans);
    }

    public User getHost() {
        return host;
    }

    public void setHost(User host) {
        // Notifies the host id when the User reference is replaced; changes made inside the User
        // object afterwards are not announced by this class.
        this.host = host;
        notifyPropertyChanged(BR.host);
    }

    public String getPublicKey() {
        return publicKey;
    }

    public void setPublicKey(String publicKey) {
        this.publicKey = publicKey;
    }

    public String getHub() {
        return hub;
    }

    public void setHub(String hub) {
        this.hub = hub;
    }

    public String getLiveTitle() {
        return liveTitle;
    }

    public void setLiveTitle(String liveTitle) {
        this.liveTitle = liveTitle;
        notifyPropertyChanged(BR.liveTitle);
    }

    public int getLikeAnimationNum() {
        return likeAnimationNum;
    }

    public void setLikeAnimationNum(int likeAnimationNum) {
        this.likeAnimationNum = likeAnimationNum;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
        notifyPropertyChanged(BR.distance);
    }

    public String getConstellation() {
        return constellation;
    }

    public void setConstellation(String constellation) {
        this.constellation = constellation;
        notifyPropertyChanged(BR.constellation);
    }

    public int getCollectPraiseTime() {
        return collectPraiseTime;
    }

    public void setCollectPraiseTime(int collectPraiseTime) {
        this.collectPraiseTime = collectPraiseTime;
    }

    public int getNearbyBizId() {
        return nearbyBizId;
    }

    public void setNearbyBizId(int nearbyBizId) {
        this.nearbyBizId = nearbyBizId;
    }

    public String getNearbyBizTitle() {
        return nearbyBizTitle;
    }

    public void setNearbyBizTitle(String nearbyBizTitle) {
        this.nearbyBizTitle = nearbyBizTitle;
        notifyPropertyChanged(BR.nearbyBizTitle);
    }

    public int getNearbyBizAvgPrice() {
        return nearbyBizAvgPrice;
    }

    public void setNearbyBizAvgPrice(int nearbyBizAvgPrice) {
        this.nearbyBizAvgPrice = nearbyBizAvgPrice;
        notifyPropertyChanged(BR.nearbyBizAvgPrice);
    }


    public LiveConfigEntity getLiveConfig() {
        return liveConfig;
    }

    public void setLiveConfig(LiveConfigEntity liveConfig) {
        // Replaces the nested object without notifying and accepts null; a null here is written to
        // the parcel as null and read back as null.
        this.liveConfig = liveConfig;
    }

    public LiveControlEntity getLiveControl() {
        return liveControl;
    }

    public void setLiveControl(LiveControlEntity liveControl) {
        this.liveControl = liveControl;
    }

    public String getElapseStr() {
        return elapseStr;
    }

    public void setElapseStr(String elapseStr) {
        this.elapseStr = elapseStr;
    }

    public int getPlayElapse() {
        return playElapse;
    }

    public void setPlayElapse(int playElapse) {
        this.playElapse = playElapse;
    }

    public LiveActivityEntity getLiveActivity() {
        return liveActivity;
    }

    public void setLiveActivity(LiveActivityEntity liveActivity) {
        this.liveActivity = liveActivity;
        notifyPropertyChanged(BR.liveActivity);
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    /**
     * Declared explicitly because the Parcel constructor exists, and Java supplies no default
     * constructor once any constructor is declared.
     */
    public LiveCreateEntity() {
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors, matching the fields written below.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.roomId);
        dest.writeInt(this.hostIncome);
        dest.writeInt(this.roomStatus);
        dest.writeInt(this.illegal);
        dest.writeInt(this.audienceNum);
        dest.writeInt(this.audienceTotal);
        dest.writeInt(this.rewardFee);
        dest.writeInt(this.likeNum);
        dest.writeInt(this.elapse);
        dest.writeString(this.creator);
        dest.writeString(this.chatGroupId);
        dest.writeString(this.roomNo);
        dest.writeString(this.hub);
        dest.writeString(this.publicKey);
        dest.writeString(this.publishSecurity);
        dest.writeString(this.publishRtmp);
        dest.writeString(this.liveHdl);
        dest.writeString(this.liveHls);
        dest.writeString(this.liveHttp);
        dest.writeString(this.liveRtmp);
        dest.writeString(this.playHttp);
        dest.writeString(this.playRtmp);
        dest.writeString(this.playBackHls);
        dest.writeString(this.playBackHttp);
        dest.writeString(this.json);
        dest.writeInt(this.visitCount);
        dest.writeInt(this.resolutionWidth);
        dest.writeInt(this.resolutionHeight);
        dest.writeInt(this.frameNumber);
        dest.writeInt(this.bitRate);
        dest.writeInt(this.maxKeyFrameInterval);
        dest.writeLong(this.created);
        dest.writeLong(this.updated);
        dest.writeInt(this.isFollower);
        dest.writeInt(this.isFans);
        dest.writeInt(this.mute);
        // Uses Java serialization rather than Parcelable; the constructor casts the result back to
        // User.
        dest.writeSerializable(this.host);
        // writeParcelable records the object's class name ahead of its data, and a null marker for
        // null, which is why each read passes a class loader.
        dest.writeParcelable(this.configOption, flags);
        dest.writeParcelable(this.userPayInfo, flags);
        // Writes the size and then each string; the reader gets a fresh ArrayList, or null if the
        // list here was null.
        dest.writeStringList(this.enterTips);
        // writeList tags each element with its type, so the reader needs AudienceEntity's class
        // loader to rebuild the entries.
        dest.writeList(this.rewardTopThree);
        dest.writeString(this.liveTitle);
        dest.writeInt(this.likeAnimationNum);
        dest.writeString(this.distance);
        dest.writeString(this.constellation);
        dest.writeInt(this.collectPraiseTime);
        dest.writeInt(this.nearbyBizId);
        dest.writeString(this.nearbyBizTitle);
        dest.writeInt(this.nearbyBizAvgPrice);
        dest.writeParcelable(this.liveConfig, flags);
        dest.writeParcelable(this.liveControl, flags);
        dest.writeString(this.elapseStr);
        dest.writeInt(this.playElapse);
        dest.writeParcelable(this.liveActivity, flags);
        dest.writeString(this.height);
    }

    /**
     * Reached through CREATOR below; each read consumes the next value, so the order must mirror
     * writeToParcel one for one.
     */
    protected LiveCreateEntity(Parcel in) {
        this.roomId = in.readInt();
        this.hostIncome = in.readInt();
        this.roomStatus = in.readInt();
        this.illegal = in.readInt();
        this.audienceNum = in.readInt();
        this.audienceTotal = in.readInt();
        this.rewardFee = in.readInt();
        this.likeNum = in.readInt();
        this.elapse = in.readInt();
        this.creator = in.readString();
        this.chatGroupId = in.readString();
        this.roomNo = in.readString();
        this.hub = in.readString();
        this.publicKey = in.readString();
        this.publishSecurity = in.readString();
        this.publishRtmp = in.readString();
        this.liveHdl = in.readString();
        this.liveHls = in.readString();
        this.liveHttp = in.readString();
        this.liveRtmp = in.readString();
        this.playHttp = in.readString();
        this.playRtmp = in.readString();
        this.playBackHls = in.readString();
        this.playBackHttp = in.readString();
        this.json = in.readString();
        this.visitCount = in.readInt();
        this.resolutionWidth = in.readInt();
        this.resolutionHeight = in.readInt();
        this.frameNumber = in.readInt();
        this.bitRate = in.readInt();
        this.maxKeyFrameInterval = in.readInt();
        this.created = in.readLong();
        this.updated = in.readLong();
        this.isFollower = in.readInt();
        this.isFans = in.readInt();
        this.mute = in.readInt();
        // The cast relies on this slot holding the User written by writeSerializable at the same
        // position.
        this.host = (User) in.readSerializable();
        this.configOption = in.readParcelable(KsConfigOptionEntity.class.getClassLoader());
        this.userPayInfo = in.readParcelable(UserPayInfoEntity.class.getClassLoader());
        // createStringArrayList builds a new list, replacing the empty one from the field
        // initializer.
        this.enterTips = in.createStringArrayList();
        // readList appends into the list it is given, so an empty ObservableArrayList is supplied
        // first; the class loader lets Parcel rebuild AudienceEntity elements.
        this.rewardTopThree = new ObservableArrayList<>();
        in.readList(this.rewardTopThree, AudienceEntity.class.getClassLoader());
        this.liveTitle = in.readString();
        this.likeAnimationNum = in.readInt();
        this.distance = in.readString();
        this.constellation = in.readString();
        this.collectPraiseTime = in.readInt();
        this.nearbyBizId = in.readInt();
        this.nearbyBizTitle = in.readString();
        this.nearbyBizAvgPrice = in.readInt();
        // These three reads overwrite the default instances from the field initializers, so a null
        // written by writeToParcel comes back as null here.
        this.liveConfig = in.readParcelable(LiveConfigEntity.class.getClassLoader());
        this.liveControl = in.readParcelable(LiveControlEntity.class.getClassLoader());
        this.elapseStr = in.readString();
        this.playElapse = in.readInt();
        this.liveActivity = in.readParcelable(LiveActivityEntity.class.getClassLoader());
        this.height = in.readString();
    }

    /**
     * Parcelable requires this public static CREATOR field: createFromParcel hands the stream to
     * the Parcel constructor, and newArray returns an array of the given size whose slots are all
     * null.
     */
    public static final Creator<LiveCreateEntity> CREATOR = new Creator<LiveCreateEntity>() {
        @Override
        public LiveCreateEntity createFromParcel(Parcel source) {
            return new LiveCreateEntity(source);
        }

        @Override
        public LiveCreateEntity[] newArray(int size) {
            return new LiveCreateEntity[size];
        }
    };
}
