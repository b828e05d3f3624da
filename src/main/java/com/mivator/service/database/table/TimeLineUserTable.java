/*
 * Caches a User as an ORMLite row that TimeLineDataTable references as talent, author or fromUser,
 * filled by copyFrom. The row key is the generated id, while the account identifier lives in
 * userid. userid has no unique constraint, so each reference can point at its own copy of the same
 * user.
 */
package com.mivator.service.database.table;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.mivator.service.model.entity.User;

import java.util.Date;

@DatabaseTable
public class TimeLineUserTable {

	/**
	 * Unlike the sibling tables, the generated key here is named id rather than gid. The foreign
	 * columns in TimeLineDataTable store this value.
	 */
	@DatabaseField(generatedId = true)
	public int id;

	@DatabaseField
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
	public Integer payUser;
	@DatabaseField
	public Integer hostUser;
	@DatabaseField
	public Integer mastertype;
	@DatabaseField
	public String email;
	@DatabaseField
	public Integer jobStatus;
	@DatabaseField
	public String logourl;
	@DatabaseField
	public String xynumber;
	@DatabaseField
	public Integer isRecommend;
	@DatabaseField
	public Integer blockStatus;
	@DatabaseField
	public Integer recommendCount;
	/**
	 * Holds the value from getSystime, under the column name system.
	 */
	@DatabaseField
	public Date system;
	@DatabaseField
	public String reason;
	@DatabaseField
	public Long audioId;
	@DatabaseField
	public String audioUrl;
	@DatabaseField
	public Integer audioDuration;
	@DatabaseField
	public String audioType;
	@DatabaseField
	public Integer visitCount;
	@DatabaseField
	public String mobileBackground;
	@DatabaseField
	public Integer isFollower;
	@DatabaseField
	public Integer isFans;
	@DatabaseField
	public Integer isDouble;
	@DatabaseField
	public String city;
	@DatabaseField
	public String province;
	@DatabaseField
	public String title;
	// 关注用户是否为微博加V
	@DatabaseField
	public Integer weiboV;
	// 关注用户微博V信息
	@DatabaseField
	public Integer weiboVerified;
	/**
	 * weiboVerified and weiboVerifiedReason come from the user's nested weibo object and are only
	 * written when that object exists. weiboV is read from getWeiboVerified on the user itself.
	 */
	@DatabaseField
	public String weiboVerifiedReason;
	// 是否允许对方发送私信
	@DatabaseField
	public Integer canSendMessage;
	// 是否被对方拉黑
	@DatabaseField
	public Integer isBlock;

	public TimeLineUserTable() {
	}

	public TimeLineUserTable(User user) {
		copyFrom(user);
	}

	/**
	 * Copies the user fields but not the generated id. When getWeibo() is null, the two weibo
	 * columns are skipped rather than cleared, so a reused object keeps its earlier values. For
	 * example, an object copied first from a user with weibo data and then from one without still
	 * holds the first user's weiboVerified.
	 */
	public void copyFrom(User user) {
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
		visitCount = user.getVisitCount();
		mobileBackground = user.getMobileBackground();
		isFollower = user.getIsFollower();
		isFans = user.getIsFans();
		isDouble = user.getIsDouble();
		city = user.getCity();
		province = user.getProvince();
		title = user.getTitle();
		weiboV = user.getWeiboVerified();
		// The null check keeps a user with no weibo object from throwing NullPointerException on
		// getVerified.
		if (user.getWeibo() != null) {
			weiboVerified = user.getWeibo().getVerified();
			weiboVerifiedReason = user.getWeibo().getVerifiedReason();
		}
		isBlock = user.getIsBlock();
		canSendMessage = user.getCanSendMessage();
	}
}
