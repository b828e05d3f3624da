/*
 * Carries one contact's profile, relationship flags, score data and attached media as public
 * fields, and converts that data between three forms: a StarContactTable record, a User entity and
 * an Android Parcel. The Parcel constructor reads fields in exactly the order writeToParcel writes
 * them, so any field added, removed or moved must change in both places in step, or every later
 * field is read from the wrong bytes. copyFrom fills only the profile, relationship, audio and
 * weibo-verification fields. The User constructor fills nearly every field and turns several null
 * counts into 0 and null texts into "". paiming, weekno, itemType, itemHomeType and isFollowing
 * are never parceled, so a copy read back from a Parcel has them at their defaults.
 */
package com.mivator.service.cache.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.mivator.service.database.table.IntegerTable;
import com.mivator.service.database.table.StarContactTable;
import com.mivator.service.database.table.StringTable;
import com.mivator.service.model.entity.User;
import com.mivator.service.model.entity.UserCounter;
import com.mivator.service.model.entity.UserLogo;
import com.mivator.service.model.entity.WechatProfile;
import com.mivator.service.model.entity.WeiboProfile;
import com.mivator.service.model.vo.dynamic.DynamicPic;
import com.mivator.service.util.Logger;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class StarContactModel implements Parcelable {
    
    /**
     * Log tag used by the User constructor when it is handed a null user.
     */
    public static final String TAG = "StarContactModel";
    /**
     * Boxed Integer and Long fields here may hold null. writeToParcel stores them with writeValue,
     * which tags null, so null survives a Parcel round trip instead of turning into 0. Strings go
     * through writeString, which also keeps null.
     */
    public String userid;
    public Integer lid;
    public String nickname;
    public String introduction;
    public String pinyinname;
    public String wkey;
    public Integer rencai;
    public Integer verified;
    public String verifiedName;
    public String verifiedReason;
    public String email;
    public Integer jobStatus;
    public String logourl;
    public String xynumber;
    public Date systime;
    /**
     * Built as a new ContactCounterModel from the source's counter, never shared with it. It is
     * parceled as a Parcelable, unlike userCounter, which goes through Java serialization.
     */
    public ContactCounterModel counter;
    public Integer isFollower;
    public Integer isFans;
    public Integer isDouble;
    public Integer isRecommend;
    public Integer canSendMessage;
    public Integer canRecommend;
    public Integer gender;
    public Integer provinceid;
    public String province;
    public Integer cityid;
    public String city;
    /**
     * From the User or table path this is a fresh copy, or null when the source list is null.
     * After a Parcel read it is never null, because a null written list reads back into the newly
     * created empty list.
     */
    public ArrayList<Integer> tradeIds;
    public ArrayList<String> trades;
    public ArrayList<String> goodAt;

    public Integer vob;
    public Integer isAgent;
    public Integer isWarranty;

    public Integer payUser;
    public Integer hostUser;

    public Integer subscribed;
    public Long sortTime;
    public String title;
    public Integer myCommentsCount;
    public Integer fowardMyCount;
    public Integer id;
    public String reason;
    public Long audioId;
    public String audioUrl;
    public Integer audioDuration;
    public String audioType;

    public Integer canCancelReccomend;
    public Integer visitCount;

    public Integer master;
    public Integer isHide;

    public Integer weiboV;

    public Integer weiboVerified;
    public String weiboVerifiedReason;

    public Integer isBlock;

    /**
     * Each element is a DynamicPicModel built from a User's DynamicPic. It is parceled as a typed
     * list, so no class names are stored per element.
     */
    public ArrayList<DynamicPicModel> sayings;

    public Integer surpportScore;
    public Integer ladderScore;
    public Integer recommendByMe;
    public Integer blockStatus;
    public Integer mastertype;
    public Integer recommendCount;
    /**
     * The User constructor keeps the same UserCounter object that counter was converted from, so
     * both describe one source. Only that constructor and setUserCounter fill it.
     */
    public UserCounter userCounter;
    public String mobileBackground;
    public String interest;
    /**
     * The User constructor takes the User's own list object rather than a copy, so edits through
     * either reference are seen by both.
     */
    public List<String> contactShows;
    public WeiboProfile weibo;
    /**
     * Like contactShows, this is shared by reference with the User it came from.
     */
    public List<UserLogo> logos;
    public String defaultMobileBackground;
    /**
     * Primitive floats have no null state. They default to 0, and the User constructor and Parcel
     * both copy them as plain values.
     */
    public float score;

    /**
     * Never null after the User constructor or a Parcel read. It is null after the no-arg or table
     * constructor.
     */
    public ArrayList<String> scoreTips;//评分,改进提示
    public float starScore;
    public Integer isVote;
    public Integer voteUser;
    public Integer scoreUserCount;
    public float myScore;
    public String myScoreContent;
    
    /**
     * No constructor, copyFrom or Parcel read sets this; only setPaiming does, and writeToParcel
     * skips it.
     */
    public Integer paiming;//明星排行
    public Integer userLevel;//我的等级
    public String levelName;//等级名称
    /**
     * Like paiming, this is filled only by its setter and is lost when the object is parceled.
     */
    public Integer weekno;//明星周排行星期排名
    public Integer minScoreUserCount;
    public String awardMsg;
    
    public WechatProfile weixin;
    
    public User upUser;
    public Integer rewardAmount;
    public String balanceMsg;

	/**
	 * Returns the live list, so changes made by the caller change this model.
	 */
	public ArrayList<String> getScoreTips() {
        return scoreTips;
    }

    public void setScoreTips(ArrayList<String> scoreTips) {
        this.scoreTips = scoreTips;
    }

    public static final int TYPE_NORMAL = 0;
    public static final int TYPE_MORE = 1;
    public static final int TYPE_REPLY = 2;
    /**
     * Holds 0, 1 and 2, the values of TYPE_NORMAL, TYPE_MORE and TYPE_REPLY, so index i holds type
     * i.
     */
    public static int[]TYPE_ARR={0,1,2};
    
    public static final int HOME_TYPE_NORMAL = 0;
    public static final int HOME_TYPE_MORE = 1;
    public static final int HOME_TYPE_LAST = 2;
    public static final int HOME_TYPE_OTHER = 3;
    public static final int HOME_TYPE_WEEK = 4;
    /**
     * Holds the five HOME_TYPE_ values in ascending order, 0 through 4.
     */
    public static int[]HOME_TYPE_ARR={0,1,2,3,4};
    
    /** additional **/
    public int itemType = TYPE_NORMAL;
    /**
     * Together with itemType and isFollowing, this is set only through setters. No constructor
     * fills them and writeToParcel skips them, so a parceled copy comes back as TYPE_NORMAL,
     * HOME_TYPE_NORMAL and false.
     */
    public int itemHomeType = HOME_TYPE_NORMAL;
    public boolean isFollowing = false;

    /**
     * Android looks up this static field by name to rebuild instances. createFromParcel hands the
     * parcel to the reading constructor, so that constructor's read order must match
     * writeToParcel.
     */
    public static final Parcelable.Creator<StarContactModel> CREATOR = new Parcelable.Creator<StarContactModel>() {
        
        @Override
        public StarContactModel createFromParcel(Parcel source) {
            return new StarContactModel(source);
        }

        @Override
        public StarContactModel[] newArray(int size) {
            return new StarContactModel[size];
        }
        
    };

    /**
     * Leaves boxed and reference fields null, floats at 0, and the item types at their NORMAL
     * values.
     */
    public StarContactModel() {
    }
    
    /**
     * Rebuilds a model by reading every slot in the same sequence writeToParcel wrote it. A
     * mismatch in one slot shifts all later reads and typically ends in a ClassCastException or
     * garbage values.
     */
    public StarContactModel(Parcel source) {
        userid = source.readString();
        // readValue returns null when the writer stored null, so an absent lid stays null rather
        // than becoming 0.
        lid = (Integer) source.readValue(Integer.class.getClassLoader());
        nickname = source.readString();
        introduction = source.readString();
        pinyinname = source.readString();
        wkey = source.readString();
        rencai = (Integer) source.readValue(Integer.class.getClassLoader());
        verified = (Integer) source.readValue(Integer.class.getClassLoader());
        verifiedName = source.readString();
        verifiedReason = source.readString();
        email = source.readString();
        jobStatus = (Integer) source.readValue(Integer.class.getClassLoader());
        logourl = source.readString();
        xynumber = source.readString();
        // writeValue stored the Date as a Serializable, so this yields a new Date with the same
        // time, not the original object.
        systime = (Date) source.readValue(Date.class.getClassLoader());
        // The class loader lets readParcelable find ContactCounterModel's CREATOR. A null counter
        // that was written reads back as null.
        counter = source.readParcelable(ContactCounterModel.class.getClassLoader());
        isFollower = (Integer) source.readValue(Integer.class.getClassLoader());
        isFans = (Integer) source.readValue(Integer.class.getClassLoader());
        isDouble = (Integer) source.readValue(Integer.class.getClassLoader());
        isRecommend = (Integer) source.readValue(Integer.class.getClassLoader());
        canSendMessage = (Integer) source.readValue(Integer.class.getClassLoader());
        canRecommend = (Integer) source.readValue(Integer.class.getClassLoader());
        gender = (Integer) source.readValue(Integer.class.getClassLoader());
        provinceid = (Integer) source.readValue(Integer.class.getClassLoader());
        province = source.readString();
        cityid = (Integer) source.readValue(Integer.class.getClassLoader());
        city = source.readString();

        // The list is created first because readList appends into an existing list. When the
        // writer passed null, nothing is appended and the field stays an empty list.
        tradeIds = new ArrayList<Integer>();
        source.readList(tradeIds, ArrayList.class.getClassLoader());
        trades = new ArrayList<String>();
        source.readList(trades, ArrayList.class.getClassLoader());
        goodAt = new ArrayList<String>();
        source.readList(goodAt, ArrayList.class.getClassLoader());
        
        vob = (Integer) source.readValue(Integer.class.getClassLoader());
        isAgent = (Integer) source.readValue(Integer.class.getClassLoader());
        isWarranty = (Integer) source.readValue(Integer.class.getClassLoader());

        payUser = (Integer) source.readValue(Integer.class.getClassLoader());
        hostUser = (Integer) source.readValue(Integer.class.getClassLoader());

        subscribed = (Integer) source.readValue(Integer.class.getClassLoader());
        sortTime = (Long) source.readValue(Long.class.getClassLoader());
        title = source.readString();
        myCommentsCount = (Integer) source.readValue(Integer.class.getClassLoader());
        fowardMyCount = (Integer) source.readValue(Integer.class.getClassLoader());
        id = (Integer) source.readValue(Integer.class.getClassLoader());
        reason = source.readString();
        audioId = (Long) source.readValue(Long.class.getClassLoader());
        audioUrl = source.readString();
        audioDuration = (Integer) source.readValue(Integer.class.getClassLoader());
        audioType = source.readString();

        canCancelReccomend = (Integer) source.readValue(Integer.class.getClassLoader());
        visitCount = (Integer) source.readValue(Integer.class.getClassLoader());
        master = (Integer) source.readValue(Integer.class.getClassLoader());
        isHide = (Integer) source.readValue(Integer.class.getClassLoader());

        weiboV = (Integer) source.readValue(Integer.class.getClassLoader());
        weiboVerified = (Integer) source.readValue(Integer.class.getClassLoader());
        weiboVerifiedReason = source.readString();
        
        sayings = new ArrayList<DynamicPicModel>();
        // The CREATOR rebuilds each element directly, which only works because writeToParcel used
        // writeTypedList for this slot.
        source.readTypedList(sayings, DynamicPicModel.CREATOR);
        
        surpportScore = (Integer) source.readValue(Integer.class.getClassLoader());
        ladderScore = (Integer) source.readValue(Integer.class.getClassLoader());
        recommendByMe = (Integer) source.readValue(Integer.class.getClassLoader());
        blockStatus = (Integer) source.readValue(Integer.class.getClassLoader());
        mastertype = (Integer) source.readValue(Integer.class.getClassLoader());
        recommendCount = (Integer) source.readValue(Integer.class.getClassLoader());
        // The cast succeeds only if this slot holds a serialized UserCounter, which depends on
        // every earlier read lining up with the writer.
        userCounter = (UserCounter) source.readSerializable();
        
        mobileBackground = source.readString();
        interest = source.readString();
        contactShows = new ArrayList<String>();
        // Strings are built-in parcel values, so the system class loader is enough to read them.
        source.readList(contactShows, ClassLoader.getSystemClassLoader());
        weibo = (WeiboProfile) source.readSerializable();
        logos = new ArrayList<UserLogo>();
        source.readList(logos, UserLogo.class.getClassLoader());
        
        defaultMobileBackground = source.readString();
        isBlock = (Integer) source.readValue(Integer.class.getClassLoader());
        // Floats are stored raw with no type tag, so this slot must be a writeFloat on the writing
        // side.
        score = source.readFloat();
        scoreTips = new ArrayList<String>();
        source.readList(scoreTips, ClassLoader.getSystemClassLoader());
        starScore = source.readFloat();
        isVote = (Integer) source.readValue(Integer.class.getClassLoader());
        voteUser = (Integer) source.readValue(Integer.class.getClassLoader());
        scoreUserCount = (Integer) source.readValue(Integer.class.getClassLoader());
        myScore = source.readFloat();
        myScoreContent = source.readString();
        
        userLevel = (Integer) source.readValue(Integer.class.getClassLoader());//我的等级
        levelName = source.readString();
        
        minScoreUserCount = (Integer)source.readValue(Integer.class.getClassLoader());
        awardMsg = source.readString();
        
        // Both objects come back through Java deserialization as new instances.
        weixin = (WechatProfile)source.readSerializable();
        upUser = (User)source.readSerializable();
        
        // These fields are declared at the end of the class but occupy these slots, after upUser,
        // matching writeToParcel.
        allowChangeViewFollowersSetting = (Integer) source.readValue(Integer.class.getClassLoader());
        allowViewFollowers = (Integer) source.readValue(Integer.class.getClassLoader());
        consumeLevel = (Integer) source.readValue(Integer.class.getClassLoader());
        consumeLevelName = source.readString();
        
        // income was written as a plain double, so this autoboxes it. A null income on the writing
        // side arrives as 0.0, never null.
        income = source.readDouble();
        mutualCount = (Integer) source.readValue(Integer.class.getClassLoader());
    }
    
    /**
     * contact must be non-null, since copyFrom reads contact.userid at once. Fields copyFrom never
     * sets keep their defaults here, such as scoreTips null and score 0.
     */
    public StarContactModel(StarContactTable contact) {
        copyFrom(contact);
    }

    /**
     * Copies a User into this model. A null user is logged and leaves the object as the no-arg
     * constructor would.
     */
    public StarContactModel(User user) {
        if (user == null) {
            Logger.d(TAG, "User is null");
            return;
        }
        // Profile fields are copied as they are, nulls included; the defaulting to 0 or "" happens
        // only further down.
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
        email = user.getEmail();
        jobStatus = user.getJobStatus();
        logourl = user.getLogourl();
        xynumber = user.getXynumber();
        systime = user.getSystime();
        // The counter is wrapped in a new ContactCounterModel only when present; otherwise it
        // stays null.
        if(user.getCounter() != null) {
            counter = new ContactCounterModel(user.getCounter());
        }
        
        isFollower = user.getIsFollower();
        isFans = user.getIsFans();
        isDouble = user.getIsDouble();
        isRecommend = user.getIsRecommend();
        canSendMessage = user.getCanSendMessage();
        canRecommend = user.getCanRecommend();
        gender  = user.getGender();
        provinceid = user.getProvinceid();
        province = user.getProvince();
        cityid = user.getCityid();
        city = user.getCity();
        
        // tradeIds, trades and goodAt are copied into new lists, so later edits to the User's
        // lists do not reach this model. A null element in getTradeIds throws NullPointerException
        // at intValue.
        if (user.getTradeIds() != null) {
            tradeIds = new ArrayList<Integer>();
            for (Integer it : user.getTradeIds()) {
                tradeIds.add(it.intValue());
            }
            
        }
        if (user.getTrades() != null) {
            trades = new ArrayList<String>();
            for (String st : user.getTrades()) {
                trades.add(st);
            }
        }
        if (user.getGoodAt() != null) {
            goodAt = new ArrayList<String>();
            for (String st : user.getGoodAt()) {
                goodAt.add(st);
            }
        }
        
        
        vob = user.getVob();
        isAgent = user.getIsAgent();
        isWarranty = user.getIsWarranty();

        payUser = user.getPayUser();
        hostUser = user.getHostUser();

        subscribed = user.getSubscribed();
        sortTime = user.getSortTime();
        title = user.getTitle();
        myCommentsCount = user.getMyCommentsCount();
        fowardMyCount = user.getFowardMyCount();
        id = user.getId();
        reason = user.getReason();
        audioId = user.getAudioId();
        audioUrl = user.getAudioUrl();
        audioDuration = user.getAudioDuration();
        audioType = user.getAudioType();

        canCancelReccomend = user.getCanCancelReccomend();
        visitCount = user.getVisitCount();
        // master and mastertype are both taken from getMastertype here, whereas copyFrom fills
        // only master.
        master = user.getMastertype();
        isHide = user.getIsHide();

        // weiboV comes from the User's own getWeiboVerified flag. weiboVerified and its reason
        // come from the nested WeiboProfile and stay null when there is none.
        weiboV = user.getWeiboVerified();
        if (user.getWeibo() != null) {
            weiboVerified = user.getWeibo().getVerified();
            weiboVerifiedReason = user.getWeibo().getVerifiedReason();
        }
        
        // Each DynamicPic is converted into its own DynamicPicModel. A null sayings list leaves
        // the field null.
        if (user.getSayings() != null) {
            sayings = new ArrayList<DynamicPicModel>();
            for (DynamicPic d : user.getSayings()) {
                DynamicPicModel picModel = new DynamicPicModel(d);
                sayings.add(picModel);
            }
        }
        
        surpportScore = user.getSurpportScore();
        ladderScore = user.getLadderScore();
        
        // A null count becomes 0. For example, getRecommendByMe() returning null stores 0, while 3
        // stores 3, so this field is never null after this constructor.
        recommendByMe = user.getRecommendByMe() == null ? 0 : user.getRecommendByMe();
        blockStatus = user.getBlockStatus();
        mastertype = user.getMastertype();
        recommendCount = user.getRecommendCount();
        // This is the same UserCounter object that counter was built from above, kept unconverted.
        userCounter = user.getCounter();
        mobileBackground = user.getMobileBackground();
        interest = user.getInterest();
        // These are the User's list objects themselves, not copies.
        contactShows = user.getContactShows();
        weibo = user.getWeibo();
        
        weiboV = user.getWeiboVerified();
        if (user.getWeibo() != null) {
            weiboVerified = user.getWeibo().getVerified();
            weiboVerifiedReason = user.getWeibo().getVerifiedReason();
        }
        logos = user.getLogos();
        isBlock = user.getIsBlock();
        defaultMobileBackground = user.getDefaultMobileBackground();
        score = user.getScore();
        // Either the User's own list or a new empty list, so scoreTips is never null here.
        scoreTips = user.getScoreTips() == null ? new ArrayList<String>() : user.getScoreTips();
        starScore = user.getStarScore();
        isVote = user.getIsVote() == null ? 0 : user.getIsVote();
        voteUser = user.getVoteUser() == null ? 0 : user.getVoteUser();
        scoreUserCount = user.getScoreUserCount() == null ? 0 : user.getScoreUserCount();
        myScore = user.getMyScore();
        // The source getter is getMyScoreComment; null becomes an empty string.
        myScoreContent = user.getMyScoreComment() == null ? "" : user.getMyScoreComment();
        
        userLevel = user.getUserLevel() == null ? 0 : user.getUserLevel() ;
        levelName = user.getLevelName() == null ? "" : user.getLevelName();
        
        minScoreUserCount = user.getMinScoreUserCount() == null ? 0 : user.getMinScoreUserCount();
        awardMsg = user.getAwardMsg() == null ? "" : user.getAwardMsg();
        
        // Taken from getWeChat by reference.
        weixin = user.getWeChat();
        if(user.getUpUser() != null) {
		upUser = user.getUpUser();
        }
        // The remaining boxed fields default to 0 and the name to "". For income, the ternary
        // unboxes the Double, so a missing income stores 0.0.
        allowChangeViewFollowersSetting = user.getAllowChangeViewFollowersSetting() == null ? 0 : user.getAllowChangeViewFollowersSetting();
        allowViewFollowers = user.getAllowViewFollowers() == null ? 0 : user.getAllowViewFollowers();
        consumeLevel = user.getConsumeLevel() == null ? 0 : user.getConsumeLevel() ;
        consumeLevelName= user.getConsumeLevelName() == null ? "" : user.getConsumeLevelName();
        income = user.getIncome() == null ? 0:user.getIncome();
        mutualCount = user.getMutualCount() == null ? 0 : user.getMutualCount();
    }

    /**
     * Writes every field except paiming, weekno, itemType, itemHomeType and isFollowing, in the
     * order the Parcel constructor reads them. flags is not consulted; the nested counter always
     * gets PARCELABLE_WRITE_RETURN_VALUE.
     */
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(userid);
        // writeValue writes a type tag before the value, which is what lets readValue give back
        // null or an Integer.
        out.writeValue(lid);
        out.writeString(nickname);
        out.writeString(introduction);
        out.writeString(pinyinname);
        out.writeString(wkey);
        out.writeValue(rencai);
        out.writeValue(verified);
        out.writeString(verifiedName);
        out.writeString(verifiedReason);
        out.writeString(email);
        out.writeValue(jobStatus);
        out.writeString(logourl);
        out.writeString(xynumber);
        // writeValue has no dedicated Date case, so the Date is stored through Java serialization.
        out.writeValue(systime);
        // writeParcelable writes the class name and then the contents, or a null marker when
        // counter is null.
        out.writeParcelable(counter, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
        out.writeValue(isFollower);
        out.writeValue(isFans);
        out.writeValue(isDouble);
        out.writeValue(isRecommend);
        out.writeValue(canSendMessage);
        out.writeValue(canRecommend);
        out.writeValue(gender);
        out.writeValue(provinceid);
        out.writeString(province);
        out.writeValue(cityid);
        out.writeString(city);
        // writeList writes a length and then each element through writeValue. A null list writes
        // -1, which the reader turns into an empty list.
        out.writeList(tradeIds);
        out.writeList(trades);
        out.writeList(goodAt);
        
        out.writeValue(vob);
        out.writeValue(isAgent);
        out.writeValue(isWarranty);
        
        out.writeValue(payUser);
        out.writeValue(hostUser);
        
        out.writeValue(subscribed);
        out.writeValue(sortTime);
        out.writeString(title);
        out.writeValue(myCommentsCount);
        out.writeValue(fowardMyCount);
        out.writeValue(id);
        out.writeString(reason);
        out.writeValue(audioId);
        out.writeString(audioUrl);
        out.writeValue(audioDuration);
        out.writeString(audioType);
        
        out.writeValue(canCancelReccomend);
        out.writeValue(visitCount);
        out.writeValue(master);
        out.writeValue(isHide);
        
        out.writeValue(weiboV);
        out.writeValue(weiboVerified);
        out.writeString(weiboVerifiedReason);
        // writeTypedList stores no per-element class name, so the reader must supply
        // DynamicPicModel.CREATOR.
        out.writeTypedList(sayings);
        
        out.writeValue(surpportScore);
        out.writeValue(ladderScore);
        out.writeValue(recommendByMe);
        out.writeValue(blockStatus);
        out.writeValue(mastertype);
        out.writeValue(recommendCount);
        // writeSerializable only accepts Serializable types and stores the whole object graph, so
        // this and the weibo, weixin and upUser slots carry copies, not references.
        out.writeSerializable(userCounter);
        
        out.writeString(mobileBackground);
        out.writeString(interest);
        out.writeList(contactShows);
        out.writeSerializable(weibo);
        out.writeList(logos);
        
        out.writeString(defaultMobileBackground);
        out.writeValue(isBlock);
        // Floats are written raw, with no type tag and no null form.
        out.writeFloat(score);
        out.writeList(scoreTips);
        out.writeFloat(starScore);
        out.writeValue(isVote);
        out.writeValue(voteUser);
        out.writeValue(scoreUserCount);
        out.writeFloat(myScore);
        out.writeString(myScoreContent);
        
        out.writeValue(userLevel);
        out.writeString(levelName);
        out.writeValue(minScoreUserCount);
        out.writeString(awardMsg);

        out.writeSerializable(weixin);
        out.writeSerializable(upUser);

        out.writeValue(allowChangeViewFollowersSetting);
        out.writeValue(allowViewFollowers);
        out.writeValue(consumeLevel);
        out.writeString(consumeLevelName);
        
        // A null income is written as 0. For example, null goes out as 0.0 and reads back as 0.0,
        // while 12.5 reads back as 12.5.
        out.writeDouble(income == null ? 0 : income);
        out.writeValue(mutualCount);
    }

    /**
     * Returns 0, declaring no file descriptors among the written contents.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * A null argument can only bind to this Integer overload. The int overload further down
     * autoboxes into the same field.
     */
    public void setIsVote(Integer isVote) {
        this.isVote = isVote;
    }

    public void setVoteUser(Integer voteUser) {
        this.voteUser = voteUser;
    }

    public float getMyScore() {
        return myScore;
    }

    public void setMyScore(float myScore) {
        this.myScore = myScore;
    }

    /**
     * 从数据库StarContactTable完成值赋
     */
    public void copyFrom(StarContactTable contact) {
        // Copies only the profile, location, trade, relationship, audio and weibo-verification
        // fields plus isBlock. Fields such as sayings, userCounter, weibo, logos and the score and
        // level fields are not touched and keep whatever value they had before the call.
        userid = contact.userid;
        lid = contact.lid;
        nickname = contact.nickname;
        introduction = contact.introduction;
        pinyinname = contact.pinyinname;
        wkey = contact.wkey;
        rencai = contact.rencai;
        verified = contact.verified;
        verifiedName = contact.verifiedName;
        verifiedReason = contact.verifiedReason;
        email = contact.email;
        jobStatus = contact.jobStatus;
        logourl = contact.logourl;
        xynumber = contact.xynumber;
        systime = contact.systime;
        
        // counter is replaced only when the table has one. Otherwise an existing counter stays in
        // place rather than being cleared.
        if(contact.counter != null) {
            counter = new ContactCounterModel(contact.counter);
        }
        
        isFollower = contact.isFollower;
        isFans = contact.isFans;
        isDouble = contact.isDouble;
        isRecommend = contact.isRecommend;
        canSendMessage = contact.canSendMessage;
        canRecommend = contact.canRecommend;
        gender = contact.gender;
        provinceid = contact.provinceid;
        province = contact.province;
        cityid = contact.cityid;
        city = contact.city;
        
        // Each IntegerTable row is unwrapped through intvalue. A null table list leaves the
        // current tradeIds list untouched.
        if (contact.tradeIds != null) {
            tradeIds = new ArrayList<Integer>();
            for (IntegerTable it : contact.tradeIds) {
                tradeIds.add(it.intvalue);
            }
        }
        if (contact.trades != null) {
            trades = new ArrayList<String>();
            // Each StringTable row contributes its stringvalue. goodAt below is handled the same
            // way.
            for (StringTable st : contact.trades) {
                trades.add(st.stringvalue);
            }
        }
        if (contact.goodAt != null) {
            goodAt = new ArrayList<String>();
            for (StringTable st : contact.goodAt) {
                goodAt.add(st.stringvalue);
            }
        }
        
        
        vob = contact.vob;
        isAgent = contact.isAgent;
        isWarranty = contact.isWarranty;

        payUser = contact.payUser;
        hostUser = contact.hostUser;

        subscribed = contact.subscribed;
        sortTime = contact.sortTime;
        title = contact.title;
        myCommentsCount = contact.myCommentsCount;
        fowardMyCount = contact.fowardMyCount;
        id = contact.id;
        reason = contact.reason;
        audioId = contact.audioId;
        audioUrl = contact.audioUrl;
        audioDuration = contact.audioDuration;
        audioType = contact.audioType;
        canCancelReccomend = contact.canCancelReccomend;
        visitCount = contact.visitCount;
        // Only master is filled here; mastertype keeps its previous value.
        master = contact.master;
        isHide = contact.isHide;
        weiboV = contact.weiboV;
        weiboVerified = contact.weiboVerified;
        weiboVerifiedReason = contact.weiboVerifiedReason;
        isBlock = contact.isBlock;
    }
    
    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public Integer getLid() {
        return lid;
    }

    public void setLid(Integer lid) {
        this.lid = lid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getPinyinname() {
        return pinyinname;
    }

    public void setPinyinname(String pinyinname) {
        this.pinyinname = pinyinname;
    }

    public String getWkey() {
        return wkey;
    }

    public void setWkey(String wkey) {
        this.wkey = wkey;
    }

    public Integer getRencai() {
        return rencai;
    }

    public void setRencai(Integer rencai) {
        this.rencai = rencai;
    }

    public Integer getVerified() {
        return verified;
    }

    public void setVerified(Integer verified) {
        this.verified = verified;
    }

    public String getVerifiedName() {
        return verifiedName;
    }

    public void setVerifiedName(String verifiedName) {
        this.verifiedName = verifiedName;
    }

    public String getVerifiedReason() {
        return verifiedReason;
    }

    public void setVerifiedReason(String verifiedReason) {
        this.verifiedReason = verifiedReason;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public Integer getJobStatus() {
        return jobStatus;
    }

    public void setJobStatus(Integer jobStatus) {
        this.jobStatus = jobStatus;
    }

    public String getLogourl() {
        return logourl;
    }

    public void setLogourl(String logourl) {
        this.logourl = logourl;
    }

    public String getXynumber() {
        return xynumber;
    }

    public void setXynumber(String xynumber) {
        this.xynumber = xynumber;
    }

    public Date getSystime() {
        return systime;
    }

    public void setSystime(Date systime) {
        this.systime = systime;
    }

    /**
     * Returns the converted ContactCounterModel, not the raw UserCounter kept by getUserCounter.
     */
    public ContactCounterModel getCounter() {
        return counter;
    }

    public void setCounter(ContactCounterModel counter) {
        this.counter = counter;
    }

    public Integer getIsFollower() {
        return isFollower;
    }

    public void setIsFollower(Integer isFollower) {
        this.isFollower = isFollower;
    }

    public Integer getIsFans() {
        return isFans;
    }

    public void setIsFans(Integer isFans) {
        this.isFans = isFans;
    }

    public Integer getIsDouble() {
        return isDouble;
    }

    public void setIsDouble(Integer isDouble) {
        this.isDouble = isDouble;
    }

    public Integer getIsRecommend() {
        return isRecommend;
    }

    public void setIsRecommend(Integer isRecommend) {
        this.isRecommend = isRecommend;
    }

    public Integer getCanSendMessage() {
        return canSendMessage;
    }

    public void setCanSendMessage(Integer canSendMessage) {
        this.canSendMessage = canSendMessage;
    }
    
    public Integer getCanRecommend() {
        return canRecommend;
    }

    public void setCanRecommend(Integer canRecommend) {
        this.canRecommend = canRecommend;
    }

    public Integer getGender() {
        return gender;
    }

    public void setGender(Integer gender) {
        this.gender = gender;
    }

    public Integer getProvinceid() {
        return provinceid;
    }

    public void setProvinceid(Integer provinceid) {
        this.provinceid = provinceid;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public Integer getCityid() {
        return cityid;
    }

    public void setCityid(Integer cityid) {
        this.cityid = cityid;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }


    /**
     * May be null after the User or table paths when the source had no list, but is never null
     * after a Parcel read.
     */
    public ArrayList<Integer> getTradeIds() {
        return tradeIds;
    }

    public void setTradeIds(ArrayList<Integer> tradeIds) {
        this.tradeIds = tradeIds;
    }

    public ArrayList<String> getTrades() {
        return trades;
    }

    public void setTrades(ArrayList<String> trades) {
        this.trades = trades;
    }

    public ArrayList<String> getGoodAt() {
        return goodAt;
    }

    public void setGoodAt(ArrayList<String> goodAt) {
        this.goodAt = goodAt;
    }

    public Integer getVob() {
        return vob;
    }

    public void setVob(Integer vob) {
        this.vob = vob;
    }

    public Integer getIsAgent() {
        return isAgent;
    }

    public void setIsAgent(Integer isAgent) {
        this.isAgent = isAgent;
    }

    public Integer getIsWarranty() {
        return isWarranty;
    }

    public void setIsWarranty(Integer isWarranty) {
        this.isWarranty = isWarranty;
    }

    public Integer getPayUser() {
        return payUser;
    }

    public void setPayUser(Integer payUser) {
        this.payUser = payUser;
    }

    public Integer getHostUser() {
        return hostUser;
    }

    public void setHostUser(Integer hostUser) {
        this.hostUser = hostUser;
    }

    public Integer getSubscribed() {
        return subscribed;
    }

    public void setSubscribed(Integer subscribed) {
        this.subscribed = subscribed;
    }

    public Long getSortTime() {
        return sortTime;
    }

    public void setSortTime(Long sortTime) {
        this.sortTime = sortTime;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Integer getMyCommentsCount() {
        return myCommentsCount;
    }

    public void setMyCommentsCount(Integer myCommentsCount) {
        this.myCommentsCount = myCommentsCount;
    }

    public Integer getFowardMyCount() {
        return fowardMyCount;
    }

    public void setFowardMyCount(Integer fowardMyCount) {
        this.fowardMyCount = fowardMyCount;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public Long getAudioId() {
        return audioId;
    }

    public void setAudioId(Long audioId) {
        this.audioId = audioId;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }

    public Integer getAudioDuration() {
        return audioDuration;
    }

    public void setAudioDuration(Integer audioDuration) {
        this.audioDuration = audioDuration;
    }

    public String getAudioType() {
        return audioType;
    }

    public void setAudioType(String audioType) {
        this.audioType = audioType;
    }

    public Integer getCanCancelReccomend() {
        return canCancelReccomend;
    }

    public void setCanCancelReccomend(Integer canCancelReccomend) {
        this.canCancelReccomend = canCancelReccomend;
    }

    public Integer getVisitCount() {
        return visitCount;
    }

    public void setVisitCount(Integer visitCount) {
        this.visitCount = visitCount;
    }

    /**
     * After the User constructor this equals getMastertype. After copyFrom it is the table's
     * master value.
     */
    public Integer getMaster() {
        return master;
    }

    public void setMaster(Integer master) {
        this.master = master;
    }

    public Integer getIsHide() {
        return isHide;
    }

    public void setIsHide(Integer isHide) {
        this.isHide = isHide;
    }

    /**
     * Holds the User-level flag. getWeiboVerified below holds the WeiboProfile's own verification
     * value.
     */
    public Integer getWeiboV() {
        return weiboV;
    }

    public void setWeiboV(Integer weiboV) {
        this.weiboV = weiboV;
    }

    public Integer getWeiboVerified() {
        return weiboVerified;
    }

    public void setWeiboVerified(Integer weiboVerified) {
        this.weiboVerified = weiboVerified;
    }

    public String getWeiboVerifiedReason() {
        return weiboVerifiedReason;
    }

    public void setWeiboVerifiedReason(String weiboVerifiedReason) {
        this.weiboVerifiedReason = weiboVerifiedReason;
    }

    /**
     * Local state only. No constructor or copyFrom sets it, and it is not parceled.
     */
    public boolean isFollowing() {
        return isFollowing;
    }

    public void setFollowing(boolean isFollowing) {
        this.isFollowing = isFollowing;
    }

    public ArrayList<DynamicPicModel> getSayings() {
        return sayings;
    }

    public void setSayings(ArrayList<DynamicPicModel> sayings) {
        this.sayings = sayings;
    }

    public Integer getSurpportScore() {
        return surpportScore;
    }

    public void setSurpportScore(Integer surpportScore) {
        this.surpportScore = surpportScore;
    }

    public Integer getLadderScore() {
        return ladderScore;
    }

    public void setLadderScore(Integer ladderScore) {
        this.ladderScore = ladderScore;
    }

    public Integer getRecommendByMe() {
        return recommendByMe;
    }

    public void setRecommendByMe(Integer recommendByMe) {
        this.recommendByMe = recommendByMe;
    }

    public Integer getBlockStatus() {
        return blockStatus;
    }

    public void setBlockStatus(Integer blockStatus) {
        this.blockStatus = blockStatus;
    }

    public Integer getMastertype() {
        return mastertype;
    }

    public void setMastertype(Integer mastertype) {
        this.mastertype = mastertype;
    }

    public Integer getRecommendCount() {
        return recommendCount;
    }

    public void setRecommendCount(Integer recommendCount) {
        this.recommendCount = recommendCount;
    }

    public UserCounter getUserCounter() {
        return userCounter;
    }

    public void setUserCounter(UserCounter userCounter) {
        this.userCounter = userCounter;
    }

    public String getMobileBackground() {
        return mobileBackground;
    }

    public void setMobileBackground(String mobileBackground) {
        this.mobileBackground = mobileBackground;
    }

    public String getInterest() {
        return interest;
    }

    public void setInterest(String interest) {
        this.interest = interest;
    }

    /**
     * The returned list may be the same object the source User holds.
     */
    public List<String> getContactShows() {
        return contactShows;
    }

    public void setContactShows(List<String> contactShows) {
        this.contactShows = contactShows;
    }

    public WeiboProfile getWeibo() {
        return weibo;
    }

    public void setWeibo(WeiboProfile weibo) {
        this.weibo = weibo;
    }

    /**
     * Like getContactShows, this may return the list shared with the source User.
     */
    public List<UserLogo> getLogos() {
        return logos;
    }
    
    public void setLogos(List<UserLogo> logos) {
        this.logos = logos;
    }

    public Integer getIsBlock() {
        return isBlock;
    }
    
    public void setIsBlock(Integer isBlock) {
        this.isBlock = isBlock;
    }

    /**
     * Expected to hold one of the TYPE_ constants, though the setter accepts any int.
     */
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    /**
     * Expected to hold one of the HOME_TYPE_ constants, 0 through 4; nothing checks the range.
     */
    public int getItemHomeType() {
        return itemHomeType;
    }

    public void setItemHomeType(int itemHomeType) {
        this.itemHomeType = itemHomeType;
    }
    
    public float getScore() {
        return score;
    }

    public void setScore(float score) {
        this.score = score;
    }

    public float getStarScore() {
        return starScore;
    }

    public void setStarScore(float starScore) {
        this.starScore = starScore;
    }

    /**
     * After the User constructor this is 0 rather than null when the source had no value.
     */
    public Integer getIsVote() {
        return isVote;
    }

    /**
     * Boxes the int into the same Integer field used by the Integer overload above.
     */
    public void setIsVote(int isVote) {
        this.isVote = isVote;
    }

    public Integer getVoteUser() {
        return voteUser;
    }

    public void setVoteUser(int voteUser) {
        this.voteUser = voteUser;
    }

    public Integer getScoreUserCount() {
        return scoreUserCount;
    }

    public void setScoreUserCount(Integer scoreUserCount) {
        this.scoreUserCount = scoreUserCount;
    }
    
    public String getMyScoreContent() {
        return myScoreContent;
    }

    public void setMyScoreContent(String myScoreContent) {
        this.myScoreContent = myScoreContent;
    }

    /**
     * Null unless setPaiming was called on this instance; a parceled copy always returns null.
     */
    public Integer getPaiming() {
        return paiming;
    }

    public void setPaiming(Integer paiming) {
        this.paiming = paiming;
    }

    public Integer getUserLevel() {
        return userLevel;
    }

    public void setUserLevel(Integer userLevel) {
        this.userLevel = userLevel;
    }

    public String getLevelName() {
        return levelName;
    }

    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }

    /**
     * Like getPaiming, this survives neither constructors nor a Parcel round trip.
     */
    public Integer getWeekno() {
        return weekno;
    }

    public void setWeekno(Integer weekno) {
        this.weekno = weekno;
    }

    public Integer getMinScoreUserCount() {
        return minScoreUserCount;
    }

    public void setMinScoreUserCount(Integer minScoreUserCount) {
        this.minScoreUserCount = minScoreUserCount;
    }

    public String getAwardMsg() {
        return awardMsg;
    }

    public void setAwardMsg(String awardMsg) {
        this.awardMsg = awardMsg;
    }
    
    /**
     * Serialized as a whole when parceled, so a copy read back is a separate object.
     */
    public WechatProfile getWeixin() {
		return weixin;
	}

	public void setWeixin(WechatProfile weixin) {
		this.weixin = weixin;
	}

	/**
	 * The User constructor assigns it only when present, so it stays null otherwise.
	 */
	public User getUpUser() {
		return upUser;
	}

	public void setUpUser(User upUser) {
		this.upUser = upUser;
	}

	/**
	 * These fields come last in both the Parcel read and write order. The User constructor turns
	 * their nulls into 0 or "".
	 */
	public Integer allowChangeViewFollowersSetting;
    public Integer allowViewFollowers;
    public Integer consumeLevel;
    public String consumeLevelName;
    /**
     * Boxed, but parceled as a primitive double, so a null here comes back as 0.0 in a copy read
     * from a Parcel.
     */
    public Double income;
    public Integer mutualCount;
}
