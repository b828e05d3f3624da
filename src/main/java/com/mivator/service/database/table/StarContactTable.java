/*
 * Stores a contact's profile through ORMLite, keyed by userid, built from either a User entity or
 * a cached StarContactModel. Both copyFrom overloads assign the same scalar columns and differ
 * only in where master, the weibo fields and isBlock are read from. Neither overload touches
 * goodAt, tradeIds, trades or counter. Those are filled by ORMLite: the collections hold child
 * rows carrying a foreign reference to this table, such as StringTable.contact. The counter field
 * is loaded from ContactCounterTable when this row is read.
 */
package com.mivator.service.database.table;

import com.j256.ormlite.dao.ForeignCollection;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;
import com.mivator.service.cache.model.StarContactModel;
import com.mivator.service.model.entity.User;

import java.util.Date;

@DatabaseTable
public class StarContactTable {

    /**
     * No-argument constructor that ORMLite uses to create instances before setting fields from a
     * result row.
     */
    public StarContactTable() {
    }

    public StarContactTable(User u) {
        copyFrom(u);
    }

    /**
     * The only way outside code reaches the private StarContactModel overload of copyFrom.
     */
    public StarContactTable(StarContactModel u) {
        copyFrom(u);
    }

    /**
     * Assigned from the source's userid, so saving the same user again addresses the existing row.
     */
    @DatabaseField(id = true)
    public String userid;
    @DatabaseField
    public Integer lid;
    @DatabaseField
    public String nickname;
    @DatabaseField
    public String introduction;
    @DatabaseField
    public String pinyinname;
    @DatabaseField
    public String wkey;
    @DatabaseField
    public Integer rencai;
    @DatabaseField
    public Integer verified;
    @DatabaseField
    public String verifiedName;
    @DatabaseField
    public String verifiedReason;
    @DatabaseField
    public String email;
    @DatabaseField
    public Integer jobStatus;
    @DatabaseField
    public String logourl;
    @DatabaseField
    public String xynumber;
    @DatabaseField
    public Date systime;
    @DatabaseField
    public Integer isFollower;
    @DatabaseField
    public Integer isFans;
    @DatabaseField
    public Integer isDouble;
    @DatabaseField
    public Integer isRecommend;
    @DatabaseField
    public Integer canSendMessage;
    @DatabaseField
    public Integer canRecommend;
    @DatabaseField
    public Integer gender;
    @DatabaseField
    public Integer provinceid;
    @DatabaseField
    public String province;
    @DatabaseField
    public Integer cityid;
    @DatabaseField
    public String city;
    @DatabaseField
    public Integer vob;
    @DatabaseField
    public Integer isAgent;
    @DatabaseField
    public Integer isWarranty;
    @DatabaseField
    public Integer payUser;
    @DatabaseField
    public Integer hostUser;
    @DatabaseField
    public Integer subscribed;
    @DatabaseField
    public Long sortTime;
    @DatabaseField
    public String title;
    @DatabaseField
    public Integer myCommentsCount;
    @DatabaseField
    public Integer fowardMyCount;
    /**
     * A plain column holding the source's id value, separate from the userid primary key.
     */
    @DatabaseField
    public Integer id;
    @DatabaseField
    public String reason;
    @DatabaseField
    public Long audioId;
    @DatabaseField
    public String audioUrl;

    /**
     * ORMLite manages this collection from StringTable rows that reference this contact; it is not
     * persisted as a column of this table.
     */
    @ForeignCollectionField
    public ForeignCollection<StringTable> goodAt;
    @ForeignCollectionField
    public ForeignCollection<IntegerTable> tradeIds;
    @ForeignCollectionField
    public ForeignCollection<StringTable> trades;
    @DatabaseField
    public Integer audioDuration;
    @DatabaseField
    public String audioType;
    @DatabaseField
    public Integer canCancelReccomend;

    /**
     * Stored as the counter row's key; foreignAutoRefresh makes ORMLite load the full
     * ContactCounterTable object whenever this row is read.
     */
    @DatabaseField(foreign = true, foreignAutoRefresh = true)
    public ContactCounterTable counter;
    @DatabaseField
    public Integer visitCount;
    @DatabaseField
    public Integer master;
    @DatabaseField
    public Integer isHide;
    @DatabaseField
    public Integer weiboV;
    @DatabaseField
    public Integer weiboVerified;
    @DatabaseField
    public String weiboVerifiedReason;
    @DatabaseField
    public Integer isBlock;

    /**
     * Public, so an existing object can be refreshed in place from a newer User. Fields not
     * assigned here, namely the collections and counter, keep their current values.
     */
    public void copyFrom(User u) {
        userid = u.getUserid();
        lid = u.getLid();
        nickname = u.getNickname();
        introduction = u.getIntroduction();
        pinyinname = u.getPinyinname();
        wkey = u.getWkey();
        rencai = u.getRencai();
        verified = u.getVerified();
        verifiedName = u.getVerifiedName();
        verifiedReason = u.getVerifiedReason();
        email = u.getEmail();
        jobStatus = u.getJobStatus();
        logourl = u.getLogourl();
        xynumber = u.getXynumber();
        systime = u.getSystime();
        isFollower = u.getIsFollower();
        isFans = u.getIsFans();
        isDouble = u.getIsDouble();
        isRecommend = u.getIsRecommend();
        canSendMessage = u.getCanSendMessage();
        canRecommend = u.getCanRecommend();
        gender = u.getGender();
        provinceid = u.getProvinceid();
        province = u.getProvince();
        cityid = u.getCityid();
        city = u.getCity();
        vob = u.getVob();
        isAgent = u.getIsAgent();
        isWarranty = u.getIsWarranty();
        payUser = u.getPayUser();
        hostUser = u.getHostUser();
        subscribed = u.getSubscribed();
        sortTime = u.getSortTime();
        title = u.getTitle();
        myCommentsCount = u.getMyCommentsCount();
        fowardMyCount = u.getFowardMyCount();
        id = u.getId();
        reason = u.getReason();
        audioId = u.getAudioId();
        audioUrl = u.getAudioUrl();
        audioDuration = u.getAudioDuration();
        audioType = u.getAudioType();
        canCancelReccomend = u.getCanCancelReccomend();
        visitCount = u.getVisitCount();
        // Here master comes from getMastertype(); the model overload uses getMaster().
        master = u.getMastertype();
        isHide = u.getIsHide();
        // weiboV takes the user's top-level getWeiboVerified(), while weiboVerified below comes
        // from the nested weibo object.
        weiboV = u.getWeiboVerified();

        // The null check keeps a user without weibo data from throwing; in that case weiboVerified
        // and weiboVerifiedReason keep their previous values.
        if (u.getWeibo() != null) {
            weiboVerified = u.getWeibo().getVerified();
            weiboVerifiedReason = u.getWeibo().getVerifiedReason();
        }
        isBlock = u.getIsBlock();
    }

    private void copyFrom(StarContactModel u) {
        userid = u.getUserid();
        lid = u.getLid();
        nickname = u.getNickname();
        introduction = u.getIntroduction();
        pinyinname = u.getPinyinname();
        wkey = u.getWkey();
        rencai = u.getRencai();
        verified = u.getVerified();
        verifiedName = u.getVerifiedName();
        verifiedReason = u.getVerifiedReason();
        email = u.getEmail();
        jobStatus = u.getJobStatus();
        logourl = u.getLogourl();
        xynumber = u.getXynumber();
        systime = u.getSystime();
        isFollower = u.getIsFollower();
        isFans = u.getIsFans();
        isDouble = u.getIsDouble();
        isRecommend = u.getIsRecommend();
        canSendMessage = u.getCanSendMessage();
        canRecommend = u.getCanRecommend();
        gender = u.getGender();
        provinceid = u.getProvinceid();
        province = u.getProvince();
        cityid = u.getCityid();
        city = u.getCity();
        vob = u.getVob();
        isAgent = u.getIsAgent();
        isWarranty = u.getIsWarranty();
        payUser = u.getPayUser();
        hostUser = u.getHostUser();
        subscribed = u.getSubscribed();
        sortTime = u.getSortTime();
        title = u.getTitle();
        myCommentsCount = u.getMyCommentsCount();
        fowardMyCount = u.getFowardMyCount();
        id = u.getId();
        reason = u.getReason();
        audioId = u.getAudioId();
        audioUrl = u.getAudioUrl();
        audioDuration = u.getAudioDuration();
        audioType = u.getAudioType();
        canCancelReccomend = u.getCanCancelReccomend();
        visitCount = u.getVisitCount();
        master = u.getMaster();
        isHide = u.getIsHide();
        weiboV = u.getWeiboVerified();

        // When getWeiboV() is null, weiboVerified and weiboVerifiedReason are left as they were,
        // as in the User overload.
        if (u.getWeiboV() != null) {
            weiboVerified = u.getWeiboVerified();
            weiboVerifiedReason = u.getWeiboVerifiedReason();
        }
        // Read from the model's isBlock field directly rather than through a getter.
        isBlock = u.isBlock;
    }

}
