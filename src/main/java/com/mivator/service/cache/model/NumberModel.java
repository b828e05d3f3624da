/*
 * Carries the counters, red-dot nick/logo strings, version-update fields and discovery entries
 * reported by a heartbeat, as one Parcelable object. It is filled in one of two ways: from a
 * HeartBeatData response, where each nullable Integer getter becomes 0, or from a Parcel through
 * CREATOR. writeToParcel and the Parcel constructor must visit the fields in the same order and
 * with the same types, because the parcel holds only values and no field names.
 */
package com.mivator.service.cache.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.mivator.service.model.vo.portal.IosDiscoveryInfo;
import com.mivator.service.model.vo.portal.RedData;
import com.mivator.service.model.vo.status.HeartBeatData;
import com.mivator.service.model.vo.welcome.VersionUpdatePush;

import java.util.ArrayList;
import java.util.List;

/**
 * cityStatus, cityUser, mainRecommend, faceTest, faceTopic, scoreTime, newRecommUser and
 * recommRank are not set by the heartbeat constructor. They keep 0 unless a caller assigns them or
 * they arrive through a parcel.
 */
public class NumberModel implements Parcelable {

    //关注的人的数量
    public int fanscount;

    public int recommendcount;

    /**
     * Filled from getAndroidNoticecount in the heartbeat constructor.
     */
    public int noticecount;

    //分享列表相关
    public int commentcount;

    //圈子更新
    public int dynamiccount;

    //观看半小时后是否引导评论
    public int viewHelp;

    //最多认识
    public int friendsOfFriendsCount;

    //星红人
    public int starhostCount;

    //红人秀
    public int hostShowCount;

    //正在看人气版数据
    public int starshowRecommendCount;

    //正在看精英版数据
    public int starshowEliteCount;

    //正在看最新版数据
    public int starshowNewCount;

    //星广场
    public int starCount;

    //新用户关注多少被关注的用户后请求"邀你加入"
    public int bifollowcount;

    //"邀你加入"数量
    public int newjoin;

    //有声好友
    public int mayknown;

    //保单数量
    public int warrantyCount;

    //话题
    public int topicCount;

    /**
     * 版本控制
     * 新版本信息
     */
    public String version;

    /**
     * 版本更新级别
     * 1：普通 2：推荐  3：强制
     */
    public int level;

    /**
     * 版本更新说明
     */
    public String releaseNote;

    /**
     * 新版本下载地址
     */
    public String updateUrl;

    //遇见
    public int wemeet;

    //是否显示热门红点
    public int hot;

    //频道和遇见传回最新用户的头像
    public String myCommentLogo;

    //频道标识
    public int channel;

    //专属推荐红点和用户信息
    public String recomUserNick;
    /**
     * Pairs with recomUserNick; both come from the heartbeat's RedData and stay null when that
     * block is absent.
     */
    public String recomUserLogo;

    //0未开启1已开启（2本身不是同城，注册城市开启）（3本身不开启，注册城市开启）（4本身开启，注册城市不开启）
    public int cityStatus;
    /**
     * In the parcel, cityUser is written and read before cityStatus, the reverse of their
     * declaration order; the parcel order is the one that must be kept.
     */
    public int cityUser;

    /**
     * Parceled right after scoreUserLogo and just before the discovery list.
     */
    public int newRecommUser;

    //新用户加入 红点和用户信息
    public String newUserNick;
    public String newUserLogo;

    //逛逛同城提和用户信息
    public String sameCityUserNick;
    public String sameCityUserLogo;

    //推荐和同城红包逻辑
    public String hbChannel;
    public String hbMeet;

    //广告
    public ArrayList<DiscoveryInfoModel> discoveryInfos;

    //给该用户打过分
    public int scorecount;

    //给该用户打过分用户logo
    public String scoreUserLogo;
    public String scoreNick;

    //打分控制
    public int scoreTime;

    //形象测试
    public String hbFaceTest;
    /**
     * faceTest is parceled between hbFaceTest and logoFaceTest, while faceTopic is parceled near
     * the end after the discovery list, so the two are not adjacent in the parcel.
     */
    public int faceTest;
    public int faceTopic;
    public String logoFaceTest;


    //主频道推荐
    public int mainRecommend;

    public long[] hots;
    /**
     * Assigned straight from the heartbeat's getRecommends and parceled last as a long array,
     * which the reader rebuilds with createLongArray.
     */
    public long[] recommends;
    public String selfChannelLogo;
    public String meetStarLogo;
    /**
     * Parceled after faceTopic and before recommends.
     */
    public int recommRank;

    /**
     * Leaves every counter at 0 and every reference field null, for callers that fill the fields
     * themselves.
     */
    public NumberModel() {
    }

    /**
     * Reads values back in exactly the order writeToParcel wrote them. A read out of step shifts
     * every later field; for example, swapping the cityUser and cityStatus reads would silently
     * exchange their values, since both are ints.
     */
    public NumberModel(Parcel in) {
        fanscount = in.readInt();
        recommendcount = in.readInt();
        noticecount = in.readInt();
        commentcount = in.readInt();
        dynamiccount = in.readInt();
        viewHelp = in.readInt();
        friendsOfFriendsCount = in.readInt();
        starhostCount = in.readInt();
        hostShowCount = in.readInt();
        starshowRecommendCount = in.readInt();
        starshowEliteCount = in.readInt();
        starshowNewCount = in.readInt();
        starCount = in.readInt();
        bifollowcount = in.readInt();
        newjoin = in.readInt();
        mayknown = in.readInt();
        warrantyCount = in.readInt();
        topicCount = in.readInt();
        version = in.readString();
        level = in.readInt();
        releaseNote = in.readString();
        updateUrl = in.readString();
        wemeet = in.readInt();
        hot = in.readInt();
        // channel is read before myCommentLogo even though it is declared after it, matching
        // writeToParcel.
        channel = in.readInt();
        myCommentLogo = in.readString();
        cityUser = in.readInt();
        cityStatus = in.readInt();
        mainRecommend = in.readInt();
        recomUserNick = in.readString();
        recomUserLogo = in.readString();
        newUserNick = in.readString();
        newUserLogo = in.readString();
        sameCityUserNick = in.readString();
        sameCityUserLogo = in.readString();
        hbChannel = in.readString();
        hbMeet = in.readString();
        hbFaceTest = in.readString();
        faceTest = in.readInt();
        logoFaceTest = in.readString();
        selfChannelLogo = in.readString();
        meetStarLogo = in.readString();
        scorecount = in.readInt();
        scoreTime = in.readInt();
        scoreNick = in.readString();
        scoreUserLogo = in.readString();
        newRecommUser = in.readInt();

        // readTypedList fills an existing list, so a new one is created first; after a parcel
        // round trip discoveryInfos is therefore a list even if it was null when written.
        discoveryInfos = new ArrayList<>();
        in.readTypedList(discoveryInfos, DiscoveryInfoModel.CREATOR);

        faceTopic = in.readInt();
        recommRank = in.readInt();
        // Last read, mirroring the last write; a new field has to take the same position in both
        // this constructor and writeToParcel.
        recommends = in.createLongArray();
    }

    /**
     * Converts a heartbeat response; data must be non-null because its getters are called
     * unconditionally.
     */
    public NumberModel(HeartBeatData data) {
        // Each boxed Integer count maps null to 0. For example, a heartbeat with no scorecount
        // yields scorecount 0, so afterwards a missing count and a zero count look the same.
        scorecount = data.getScorecount() == null ? 0 : data.getScorecount();
        fanscount = data.getFanscount() == null ? 0 : data.getFanscount();
        recommendcount = data.getRecommendcount() == null ? 0 : data.getRecommendcount();
        noticecount = data.getAndroidNoticecount() == null ? 0 : data.getAndroidNoticecount();
        commentcount = data.getCommentcount() == null ? 0 : data.getCommentcount();
        dynamiccount = data.getDynamiccount() == null ? 0 : data.getDynamiccount();
        viewHelp = data.getViewHelp() == null ? 0 : data.getViewHelp();
        friendsOfFriendsCount = data.getFriendsOfFriendsCount() == null ? 0 : data.getFriendsOfFriendsCount();
        starhostCount = data.getStarhostCount() == null ? 0 : data.getStarhostCount();
        hostShowCount = data.getHostShowCount() == null ? 0 : data.getHostShowCount();
        starshowRecommendCount = data.getStarshowRecommendCount() == null ? 0
                : data.getStarshowRecommendCount();
        starshowEliteCount = data.getStarshowEliteCount() == null ? 0 : data.getStarshowEliteCount();
        starshowNewCount = data.getStarshowNewCount() == null ? 0 : data.getStarshowNewCount();
        starCount = data.getStarCount() == null ? 0 : data.getStarCount();
        bifollowcount = data.getBifollowcount() == null ? 0 : data.getBifollowcount();
        newjoin = data.getNewjoin() == null ? 0 : data.getNewjoin();
        // Filled from getMayknowncount; the field and getter names differ.
        mayknown = data.getMayknowncount() == null ? 0 : data.getMayknowncount();
        warrantyCount = data.getWarrantyCount() == null ? 0 : data.getWarrantyCount();
        topicCount = data.getTopicCount() == null ? 0 : data.getTopicCount();
        wemeet = data.getWemeet() == null ? 0 : data.getWemeet();
        hot = data.getHot() == null ? 0 : data.getHot();

        // Version fields are set only when the heartbeat carries a VersionUpdatePush; otherwise
        // version, releaseNote and updateUrl stay null and level stays 0.
        if (data.getNewVersion() != null) {
            VersionUpdatePush verP = data.getNewVersion();
            version = verP.getVersion();
            level = verP.getLevel() == null ? 0 : verP.getLevel();
            releaseNote = verP.getReleaseNote();
            updateUrl = verP.getUpdateUrl();
        }

        myCommentLogo = data.getMyCommentLogo();

        recommends = data.getRecommends();

        channel = data.getChannel() == null ? 0 : data.getChannel();

        // All the nick/logo strings and the discovery list come from the optional RedData block;
        // without it they all stay null.
        RedData red = data.getRed();
        if (red != null) {
            recomUserNick = red.getRecomUserNick();
            recomUserLogo = red.getRecomUserLogo();

            newUserNick = red.getNewUserNick();
            newUserLogo = red.getNewUserLogo();

            sameCityUserNick = red.getSameCityUserNick();
            sameCityUserLogo = red.getSameCityUserLogo();

            hbChannel = red.getHbChannel();
            hbMeet = red.getHbMeet();

            hbFaceTest = red.getHbFaceTest();

            logoFaceTest = red.getLogoFaceTest();

            selfChannelLogo = red.getSelfChannelLogo();
            meetStarLogo = red.getMeetStarLogo();

            scoreNick = red.getScoreNick();
            scoreUserLogo = red.getScoreUserLogo();
            List<IosDiscoveryInfo> disList = red.getDiscoveryInfos();
            // An absent or empty discovery list returns early, leaving discoveryInfos null rather
            // than empty; this is the constructor's last step, so nothing else is skipped.
            if (disList == null || disList.size() <= 0) {
                return;
            }

            // Each IosDiscoveryInfo is wrapped in a DiscoveryInfoModel, keeping the response's
            // order.
            discoveryInfos = new ArrayList<>();
            for (IosDiscoveryInfo dis : disList) {
                discoveryInfos.add(new DiscoveryInfoModel(dis));
            }
        }
    }

    /**
     * 0 signals that the parcel contains no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }


    /**
     * Writes fields in the fixed order the Parcel constructor reads them; the strings and the long
     * array may be null, and the ints carry 0 when unset.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(fanscount);
        dest.writeInt(recommendcount);
        dest.writeInt(noticecount);
        dest.writeInt(commentcount);
        dest.writeInt(dynamiccount);
        dest.writeInt(viewHelp);
        dest.writeInt(friendsOfFriendsCount);
        dest.writeInt(starhostCount);
        dest.writeInt(hostShowCount);
        dest.writeInt(starshowRecommendCount);
        dest.writeInt(starshowEliteCount);
        dest.writeInt(starshowNewCount);
        dest.writeInt(starCount);
        dest.writeInt(bifollowcount);
        dest.writeInt(newjoin);
        dest.writeInt(mayknown);
        dest.writeInt(warrantyCount);
        dest.writeInt(topicCount);
        dest.writeString(version);
        dest.writeInt(level);
        dest.writeString(releaseNote);
        dest.writeString(updateUrl);
        dest.writeInt(wemeet);
        dest.writeInt(hot);
        dest.writeInt(channel);
        dest.writeString(myCommentLogo);
        dest.writeInt(cityUser);
        dest.writeInt(cityStatus);
        dest.writeInt(mainRecommend);
        dest.writeString(recomUserNick);
        dest.writeString(recomUserLogo);
        dest.writeString(newUserNick);
        dest.writeString(newUserLogo);
        dest.writeString(sameCityUserNick);
        dest.writeString(sameCityUserLogo);
        dest.writeString(hbChannel);
        dest.writeString(hbMeet);
        dest.writeString(hbFaceTest);
        dest.writeInt(faceTest);
        dest.writeString(logoFaceTest);
        dest.writeString(selfChannelLogo);
        dest.writeString(meetStarLogo);
        dest.writeInt(scorecount);
        dest.writeInt(scoreTime);
        dest.writeString(scoreNick);
        dest.writeString(scoreUserLogo);
        dest.writeInt(newRecommUser);
        // Each DiscoveryInfoModel is written through its own writeToParcel and read back with
        // DiscoveryInfoModel.CREATOR.
        dest.writeTypedList(discoveryInfos);
        dest.writeInt(faceTopic);
        dest.writeInt(recommRank);
        dest.writeLongArray(recommends);

    }

    /**
     * Parcel looks up this static field named CREATOR to rebuild instances; newArray allocates an
     * empty typed array of the requested size.
     */
    public static final Creator<NumberModel> CREATOR = new Creator<NumberModel>() {
        public NumberModel createFromParcel(Parcel in) {
            return new NumberModel(in);
        }

        public NumberModel[] newArray(int size) {
            return new NumberModel[size];
        }
    };


}
