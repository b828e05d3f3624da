/*
 * UserModel holds a flattened user profile that the app can build from a User entity, a
 * StarContactModel, a TimeLineUserTable row, or a Parcel. The first two constructors copy field by
 * field, turn nulls into 0, "" or an empty list for several counters and settings, and wrap each
 * UserLogo in a UserLogoModel. The table path copies a narrower set of fields through copyFrom,
 * and copyFrom can also refresh an existing instance. writeToParcel and the Parcel constructor
 * form one contract: they must handle the same fields, in the same order, with matching read and
 * write calls, and CREATOR lets Android rebuild instances from that stream.
 */
package com.mivator.service.cache.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.mivator.service.database.table.TimeLineUserTable;
import com.mivator.service.model.entity.User;
import com.mivator.service.model.entity.UserCounter;
import com.mivator.service.model.entity.UserLogo;
import com.mivator.service.model.entity.WeiboProfile;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class UserModel implements Parcelable {
    public String userid;
    public String nickname;
    public String verifiedName;
    public String verifiedReason;
    public String title;
    public String pinyinname;
    public String city;
    public String province;
    public String interest;
    public String introduction;
    public String wkey;
    public Integer rencai; // 好人卡个数
    public String logourl;
    public String xynumber;
    public String email;
    public Integer jobStatus;
    /**
     * This is a primitive int, so it stays 0 when a source reports a null id. It is parcelled with
     * writeInt and not with writeValue.
     */
    public int id;
    public Integer isRecommend;
    public Integer blockStatus;
    public Date system;
    public String reason;
    public Long audioId;
    public Integer mastertype; // 1-名人专家 2-品牌机构
    public UserCounter userCounter; // 用户计数
    public String audioUrl;
    public Integer audioDuration;
    public String audioType;
    public String mobileBackground;
    public String defaultMobileBackground;
    public Integer visitCount;
    public Integer isBlock;
    public Integer canSendMessage;
    public Integer lid; // 认证等级id
    public Integer verified; // "0" - 未认证， "1" -身份认证 "2" - 企业认证
    public Integer payUser; // 付费用户
    public Integer hostUser; // 2-主持账户
    public Integer isVote; // 是否已经投票 0: 未投票, 1: 已经投票
    public Integer weiboVerified;
    /**
     * This is a primitive int, so both source constructors map a null recommendByMe to 0 before
     * assigning it. Unboxing a null here would throw a NullPointerException.
     */
    public int recommendByMe;
    public Integer recommendCount; // 推荐数
    public Integer isFollower;
    public Integer isDouble; // 是否相互关注, 0: 非相互关注, 1: 相互关注" , isFollower = 1才能执行此操作
    public Integer isFans;
    public WeiboProfile weibo; // "mobile": "xynumber", "verified" : 0, "follow_url": "", "followers_count": 0
    public Integer weiboV;
    public String weiboVerifiedReason;
    public String scoreShareTitle;
    public Integer voteUser;//有多少人投票的数量
    public Integer scoreUserCount;//当前是多少分
    public float score = 0;//投过票了是多少分
    public ArrayList<String> scoreTips;//提示
    public float myScore = 0;//分值有4个：1、2、3、4分，是标签，有4个分值就有4个不同的标签
    public Integer userLevel;//认证的等级：0:普通用户，1：专家，2：明星，11：机构专家，12：机构明星
    public String levelName;////专家，明星，机构专家，机构明星这种文字
    public Integer minScoreUserCount;//最少要达到多少人投票以后，才能显示均分
    public List<String> goodAt;//擅长领域
    public List<String> contactShows;//TA的动态列表，显示在明星详情里
    /**
     * This stays null when the source has no logos or an empty logo list. After unparceling it is
     * always a non-null list, because the Parcel constructor creates it before reading.
     */
    public List<UserLogoModel> logos;
    public Integer allowChangeViewFollowersSetting;//是否允许自己改变设置，使得粉丝列表可以被其他用户查看
    public Integer allowViewFollowers;//是否允许其他用户查看自己的粉丝而不论自己有没有、或者能不能改变设置
    public Integer mutualCount;//互相关注的数量
    public Integer consumeLevel;//0-9
    public String consumeLevelName;//宅男、屌丝等名称
    public double income;//收入

    /**
     * Only the User constructor sets this, and only when that user has a wemeet object. The
     * StarContactModel and table paths leave it null.
     */
    public XyWemeetModel wemeetModel;

    public Integer rewardAmount;
    public String balanceMsg;

    /**
     * This is not written to the parcel and not set by any constructor, so an instance rebuilt
     * from a Parcel always has false here.
     */
    public boolean isFollowing = false;

    /**
     * The constructor copies a User entity. Optional fields that later code treats as numbers are
     * defaulted, so that, for example, a null getVoteUser() becomes voteUser = 0 and a null
     * getConsumeLevelName() becomes "".
     */
    public UserModel(User user) {
        // The guard is needed because assigning a null Integer to the int field would throw when
        // it is auto-unboxed.
        if (user.getId() != null) {
            id = user.getId();
        }
        userid = user.getUserid();
        lid = user.getLid();
        nickname = user.getNickname();
        introduction = user.getIntroduction();
        pinyinname = user.getPinyinname();
        wkey = user.getWkey();
        rencai = user.getRencai();
        verified = user.getVerified();
        verifiedName = user.getVerifiedName();
        verifiedReason = user.getVerifiedReason();
        payUser = user.getPayUser();
        hostUser = user.getHostUser();
        mastertype = user.getMastertype();
        email = user.getEmail();
        jobStatus = user.getJobStatus();
        logourl = user.getLogourl();
        xynumber = user.getXynumber();
        isRecommend = user.getIsRecommend();
        blockStatus = user.getBlockStatus();
        recommendCount = user.getRecommendCount();
        system = user.getSystime();
        reason = user.getReason();
        audioId = user.getAudioId();
        audioUrl = user.getAudioUrl();
        audioDuration = user.getAudioDuration();
        audioType = user.getAudioType();
        userCounter = user.getCounter();
        visitCount = user.getVisitCount();
        mobileBackground = user.getMobileBackground();
        isFollower = user.getIsFollower();
        isFans = user.getIsFans();
        isDouble = user.getIsDouble();
        city = user.getCity();
        province = user.getProvince();
        title = user.getTitle();
        goodAt = user.getGoodAt();
        interest = user.getInterest();
        contactShows = user.getContactShows();
        weibo = user.getWeibo();
        weiboV = user.getWeiboVerified();
        // weiboV comes from the user-level flag. weiboVerified and its reason come from the nested
        // Weibo profile, so they stay null when that profile is absent.
        if (user.getWeibo() != null) {
            weiboVerified = user.getWeibo().getVerified();
            weiboVerifiedReason = user.getWeibo().getVerifiedReason();
        }

        // Each UserLogo is converted one to one in source order. A null or empty source list
        // leaves logos null rather than making an empty list.
        if (user.getLogos() != null && user.getLogos().size() > 0) {
            logos = new ArrayList<>();
            for (UserLogo logo : user.getLogos()) {
                UserLogoModel userLogoModel = new UserLogoModel(logo);
                logos.add(userLogoModel);
            }
        }
        recommendByMe = user.getRecommendByMe() == null ? 0 : user.getRecommendByMe();
        isBlock = user.getIsBlock();
        canSendMessage = user.getCanSendMessage();
        if (user.getWemeet() != null) {
            wemeetModel = new XyWemeetModel(user.getWemeet());
        }
        defaultMobileBackground = user.getDefaultMobileBackground();
        voteUser = user.getVoteUser() == null ? 0 : user.getVoteUser();
        scoreUserCount = user.getScoreUserCount() == null ? 0 : user.getScoreUserCount();
        score = user.getScore();
        // A non-null source list is kept as the same object, not copied, so later changes to
        // either side are visible through both.
        scoreTips = user.getScoreTips() == null ? new ArrayList<String>() : user.getScoreTips();
        isVote = user.getIsVote() == null ? 0 : user.getIsVote();
        myScore = user.getMyScore();
        userLevel = user.getUserLevel();
        levelName = user.getLevelName();
        minScoreUserCount = user.getMinScoreUserCount();
        scoreShareTitle = user.getScoreShareTitle();
        allowChangeViewFollowersSetting = user.getAllowChangeViewFollowersSetting() == null ? 0 : user.getAllowChangeViewFollowersSetting();
        allowViewFollowers = user.getAllowViewFollowers() == null ? 0 : user.getAllowViewFollowers();
        consumeLevel = user.getConsumeLevel() == null ? 0 : user.getConsumeLevel();
        consumeLevelName = user.getConsumeLevelName() == null ? "" : user.getConsumeLevelName();
        // The 0 is promoted to double, so a null income yields 0.0. A non-null value is unboxed.
        income = user.getIncome() == null ? 0 : user.getIncome();
        mutualCount = user.getMutualCount() == null ? 0 : user.getMutualCount();
    }

    /**
     * The constructor mirrors the User constructor for a StarContactModel, with some differences.
     * The counter comes from getUserCounter. Several fields are read directly from public fields
     * rather than getters. wemeetModel, userLevel, levelName, minScoreUserCount and
     * scoreShareTitle are never set here, so they keep their defaults.
     */
    public UserModel(StarContactModel user) {
        if (user.getId() != null) {
            id = user.getId();
        }
        userid = user.getUserid();
        lid = user.getLid();
        nickname = user.getNickname();
        introduction = user.getIntroduction();
        pinyinname = user.getPinyinname();
        wkey = user.getWkey();
        rencai = user.getRencai();
        verified = user.getVerified();
        verifiedName = user.getVerifiedName();
        verifiedReason = user.getVerifiedReason();
        payUser = user.getPayUser();
        hostUser = user.getHostUser();
        mastertype = user.getMastertype();
        email = user.getEmail();
        jobStatus = user.getJobStatus();
        logourl = user.getLogourl();
        xynumber = user.getXynumber();
        isRecommend = user.getIsRecommend();
        blockStatus = user.getBlockStatus();
        recommendCount = user.getRecommendCount();
        system = user.getSystime();
        reason = user.getReason();
        audioId = user.getAudioId();
        audioUrl = user.getAudioUrl();
        audioDuration = user.getAudioDuration();
        audioType = user.getAudioType();
        userCounter = user.getUserCounter();
        visitCount = user.getVisitCount();
        mobileBackground = user.getMobileBackground();
        isFollower = user.getIsFollower();
        isFans = user.getIsFans();
        isDouble = user.getIsDouble();
        city = user.getCity();
        province = user.getProvince();
        title = user.getTitle();
        goodAt = user.getGoodAt();
        interest = user.getInterest();
        contactShows = user.getContactShows();
        weibo = user.getWeibo();
        weiboV = user.getWeiboVerified();
        if (user.getWeibo() != null) {
            weiboVerified = user.getWeibo().getVerified();
            weiboVerifiedReason = user.getWeibo().getVerifiedReason();
        }

        if (user.getLogos() != null && user.getLogos().size() > 0) {
            logos = new ArrayList<>();
            // getLogos() on this source yields UserLogo items, so they go through the same
            // UserLogoModel wrapper as in the User path.
            for (UserLogo logo : user.getLogos()) {
                UserLogoModel userLogoModel = new UserLogoModel(logo);
                logos.add(userLogoModel);
            }
        }
        recommendByMe = user.getRecommendByMe() == null ? 0 : user.getRecommendByMe();
        isBlock = user.getIsBlock();
        canSendMessage = user.getCanSendMessage();

        defaultMobileBackground = user.defaultMobileBackground;
        voteUser = user.getVoteUser() == null ? 0 : user.getVoteUser();
        scoreUserCount = user.getScoreUserCount() == null ? 0 : user.getScoreUserCount();
        score = user.getScore();
        scoreTips = user.getScoreTips() == null ? new ArrayList<String>() : user.getScoreTips();
        isVote = user.getIsVote() == null ? 0 : user.getIsVote();
        myScore = user.getMyScore();
        // The null-to-default rules match the User path, so both sources give the same values for
        // missing settings: 0, "" for the level name, and 0.0 for income.
        allowChangeViewFollowersSetting = user.allowChangeViewFollowersSetting == null ? 0 : user.allowChangeViewFollowersSetting;
        allowViewFollowers = user.allowViewFollowers == null ? 0 : user.allowViewFollowers;
        consumeLevel = user.consumeLevel == null ? 0 : user.consumeLevel;
        consumeLevelName = user.consumeLevelName == null ? "" : user.consumeLevelName;
        income = user.income == null ? 0 : user.income;
        mutualCount = user.mutualCount == null ? 0 : user.mutualCount;

    }

    /**
     * The constructor delegates to copyFrom. Every field that copyFrom does not touch keeps its
     * Java default: null, 0, or false.
     */
    public UserModel(TimeLineUserTable tb) {
        copyFrom(tb);
    }

    /**
     * copyFrom overwrites only the fields listed here. Called on an existing instance, it leaves
     * these unchanged: id, userCounter, goodAt, contactShows, weibo, logos, scores, settings,
     * wemeetModel and the other unlisted fields. That lets a table row refresh basic profile data
     * without erasing richer data.
     */
    public void copyFrom(TimeLineUserTable tb) {
        userid = tb.userid;
        lid = tb.lid;
        nickname = tb.nickname;
        introduction = tb.introduction;
        pinyinname = tb.pinyinname;
        wkey = tb.wkey;
        rencai = tb.rencai;
        verified = tb.verified;
        verifiedName = tb.verifiedName;
        verifiedReason = tb.verifiedReason;
        payUser = tb.payUser;
        hostUser = tb.hostUser;
        mastertype = tb.mastertype;
        email = tb.email;
        jobStatus = tb.jobStatus;
        logourl = tb.logourl;
        xynumber = tb.xynumber;
        isRecommend = tb.isRecommend;
        blockStatus = tb.blockStatus;
        recommendCount = tb.recommendCount;
        system = tb.system;
        reason = tb.reason;
        audioId = tb.audioId;
        audioUrl = tb.audioUrl;
        audioDuration = tb.audioDuration;
        audioType = tb.audioType;
        visitCount = tb.visitCount;
        mobileBackground = tb.mobileBackground;
        isFollower = tb.isFollower;
        isFans = tb.isFans;
        isDouble = tb.isDouble;
        city = tb.city;
        province = tb.province;
        title = tb.title;
        weiboV = tb.weiboV;
        weiboVerified = tb.weiboVerified;
        weiboVerifiedReason = tb.weiboVerifiedReason;
        isBlock = tb.isBlock;
        canSendMessage = tb.canSendMessage;
    }

    /**
     * The no-argument constructor leaves every reference field null and every primitive at 0 or
     * false, so callers must fill fields themselves before use.
     */
    public UserModel() {

    }

    // 认证等级id
    public static final Integer LVL_YOUKE = 0;
    /**
     * These values correspond to the userLevel codes described at that field. Both the constants
     * and userLevel are Integer objects, so compare them with equals rather than ==.
     */
    public static final Integer LVL_ELITE = 1;
    public static final Integer LVL_STAR = 2;
    public static final Integer LVL_ELITE_ORG = 11;
    public static final Integer LVL_STAR_ORG = 12;

    @Override
    public int describeContents() {
        // Returning 0 declares that the parcelled content holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is the wire format. Each line must have a counterpart at the same
        // position and of the same kind in the Parcel constructor, or every later field is read
        // misaligned. Boxed fields use writeValue so that a null is recorded and comes back as
        // null.
        dest.writeString(this.scoreShareTitle);
        dest.writeInt(this.id);
        dest.writeString(this.userid);
        dest.writeValue(this.lid);
        dest.writeString(this.nickname);
        dest.writeString(this.introduction);
        dest.writeString(this.pinyinname);
        dest.writeString(this.wkey);
        dest.writeValue(this.rencai);
        dest.writeValue(this.verified);
        dest.writeString(this.verifiedName);
        dest.writeString(this.verifiedReason);
        dest.writeValue(this.payUser);
        dest.writeValue(this.hostUser);
        dest.writeValue(this.mastertype);
        dest.writeString(this.email);
        dest.writeValue(this.jobStatus);
        dest.writeString(this.logourl);
        dest.writeString(this.xynumber);
        dest.writeValue(this.isRecommend);
        dest.writeValue(this.blockStatus);
        dest.writeValue(this.recommendCount);
        dest.writeValue(this.system);
        dest.writeString(this.reason);
        dest.writeValue(this.audioId);
        dest.writeString(this.audioUrl);
        dest.writeValue(this.audioDuration);
        dest.writeString(this.audioType);
        // userCounter and weibo travel through Java serialization, so changes to those classes
        // affect what can be read back.
        dest.writeSerializable(this.userCounter);
        dest.writeValue(this.visitCount);
        dest.writeString(this.mobileBackground);
        dest.writeValue(this.isFollower);
        dest.writeValue(this.isFans);
        dest.writeValue(this.isDouble);
        dest.writeString(this.city);
        dest.writeString(this.province);
        dest.writeString(this.title);
        dest.writeList(this.goodAt);
        dest.writeString(this.interest);
        dest.writeList(this.contactShows);
        dest.writeSerializable(this.weibo);
        dest.writeValue(this.weiboV);
        dest.writeValue(this.weiboVerified);
        dest.writeString(this.weiboVerifiedReason);
        // The logos list may be null here. writeTypedList records that, and the reader always
        // fills a fresh list instead.
        dest.writeTypedList(logos);
        // recommendByMe is an int, so writeValue boxes it and writes a non-null Integer. The
        // reader casts it back and unboxes it.
        dest.writeValue(this.recommendByMe);
        dest.writeValue(this.isBlock);
        dest.writeValue(this.canSendMessage);
        // wemeetModel may be null, and writeParcelable writes a null marker that readParcelable
        // turns back into null.
        dest.writeParcelable(this.wemeetModel, flags);
        dest.writeString(this.defaultMobileBackground);
        dest.writeValue(this.voteUser);
        dest.writeValue(this.scoreUserCount);
        // The primitive floats and the income double are written raw, so the reader must use
        // readFloat and readDouble at exactly these positions.
        dest.writeFloat(this.score);
        dest.writeList(this.scoreTips);
        dest.writeValue(this.isVote);
        dest.writeFloat(this.myScore);
        dest.writeValue(this.userLevel);
        dest.writeString(this.levelName);
        dest.writeValue(this.minScoreUserCount);
        dest.writeValue(this.allowChangeViewFollowersSetting);
        dest.writeValue(this.allowViewFollowers);
        dest.writeValue(this.consumeLevel);
        dest.writeString(this.consumeLevelName);
        dest.writeDouble(this.income);
        dest.writeValue(this.mutualCount);
    }

    /**
     * The constructor reads the stream in the exact order that writeToParcel wrote it. Each cast
     * to Integer, Long or Date depends on the type tag that writeValue stored for that slot.
     */
    public UserModel(Parcel in) {
        this.scoreShareTitle = in.readString();
        // scoreShareTitle was read first and id second, matching the first two writes.
        this.id = in.readInt();
        this.userid = in.readString();
        this.lid = (Integer) in.readValue(Integer.class.getClassLoader());
        this.nickname = in.readString();
        this.introduction = in.readString();
        this.pinyinname = in.readString();
        this.wkey = in.readString();
        this.rencai = (Integer) in.readValue(Integer.class.getClassLoader());
        this.verified = (Integer) in.readValue(Integer.class.getClassLoader());
        this.verifiedName = in.readString();
        this.verifiedReason = in.readString();
        this.payUser = (Integer) in.readValue(Integer.class.getClassLoader());
        this.hostUser = (Integer) in.readValue(Integer.class.getClassLoader());
        this.mastertype = (Integer) in.readValue(Integer.class.getClassLoader());
        this.email = in.readString();
        this.jobStatus = (Integer) in.readValue(Integer.class.getClassLoader());
        this.logourl = in.readString();
        this.xynumber = in.readString();
        this.isRecommend = (Integer) in.readValue(Integer.class.getClassLoader());
        this.blockStatus = (Integer) in.readValue(Integer.class.getClassLoader());
        this.recommendCount = (Integer) in.readValue(Integer.class.getClassLoader());
        // writeValue stored the Date as a Serializable value, so reading it back yields a Date or
        // null.
        this.system = (Date) in.readValue(Date.class.getClassLoader());
        this.reason = in.readString();
        this.audioId = (Long) in.readValue(Long.class.getClassLoader());
        this.audioUrl = in.readString();
        this.audioDuration = (Integer) in.readValue(Integer.class.getClassLoader());
        this.audioType = in.readString();
        this.userCounter = (UserCounter) in.readSerializable();
        this.visitCount = (Integer) in.readValue(Integer.class.getClassLoader());
        this.mobileBackground = in.readString();
        this.isFollower = (Integer) in.readValue(Integer.class.getClassLoader());
        this.isFans = (Integer) in.readValue(Integer.class.getClassLoader());
        this.isDouble = (Integer) in.readValue(Integer.class.getClassLoader());
        this.city = in.readString();
        this.province = in.readString();
        this.title = in.readString();
        // String lists are read into new ArrayLists using the system class loader, which is enough
        // for String elements. goodAt, contactShows and scoreTips are therefore never null after
        // unparceling, even if they were null before writing.
        this.goodAt = new ArrayList<String>();
        in.readList(this.goodAt, ClassLoader.getSystemClassLoader());
        this.interest = in.readString();
        this.contactShows = new ArrayList<String>();
        in.readList(this.contactShows, ClassLoader.getSystemClassLoader());
        this.weibo = (WeiboProfile) in.readSerializable();
        this.weiboV = (Integer) in.readValue(Integer.class.getClassLoader());
        this.weiboVerified = (Integer) in.readValue(Integer.class.getClassLoader());
        this.weiboVerifiedReason = in.readString();
        this.logos = new ArrayList<UserLogoModel>();
        // The logo entries are rebuilt with UserLogoModel.CREATOR. That creator must read what
        // UserLogoModel writes in writeTypedList.
        in.readTypedList(this.logos, UserLogoModel.CREATOR);
        // The cast value is never null here, because it was written from a primitive int, so
        // unboxing into recommendByMe does not throw.
        this.recommendByMe = (Integer) in.readValue(Integer.class.getClassLoader());
        this.isBlock = (Integer) in.readValue(Integer.class.getClassLoader());
        this.canSendMessage = (Integer) in.readValue(Integer.class.getClassLoader());
        // XyWemeetModel's class loader is passed so that readParcelable can find that type's
        // CREATOR.
        this.wemeetModel = in.readParcelable(XyWemeetModel.class.getClassLoader());
        this.defaultMobileBackground = in.readString();
        this.voteUser = (Integer) in.readValue(Integer.class.getClassLoader());
        this.scoreUserCount = (Integer) in.readValue(Integer.class.getClassLoader());
        this.score = in.readFloat();
        this.scoreTips = new ArrayList<String>();
        in.readList(this.scoreTips, ClassLoader.getSystemClassLoader());
        this.isVote = (Integer) in.readValue(Integer.class.getClassLoader());
        this.myScore = in.readFloat();
        this.userLevel = (Integer) in.readValue(Integer.class.getClassLoader());
        this.levelName = in.readString();
        this.minScoreUserCount = (Integer) in.readValue(Integer.class.getClassLoader());
        this.allowChangeViewFollowersSetting = (Integer) in.readValue(Integer.class.getClassLoader());
        this.allowViewFollowers = (Integer) in.readValue(Integer.class.getClassLoader());
        this.consumeLevel = (Integer) in.readValue(Integer.class.getClassLoader());
        this.consumeLevelName = in.readString();
        this.income = in.readDouble();
        // mutualCount is the last field written, so it is the last field read. A new field added
        // to both methods keeps the order aligned if it goes at the same position in each.
        this.mutualCount = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    /**
     * Android uses CREATOR to rebuild UserModel instances from a Parcel, for example when one is
     * passed between components. createFromParcel delegates to the Parcel constructor, and
     * newArray returns an array whose slots are all null.
     */
    public static final Creator<UserModel> CREATOR = new Creator<UserModel>() {
        @Override
        public UserModel createFromParcel(Parcel source) {
            return new UserModel(source);
        }

        @Override
        public UserModel[] newArray(int size) {
            return new UserModel[size];
        }
    };
}
