/*
 * Gathers the values of one heartbeat result: many boxed Integer counters, several last-seen ids,
 * three long[] id lists, a RedData, a VersionUpdatePush and a list of Msg. No method computes or
 * checks anything; each field is written only by its setter and read back by its getter, so the
 * code that fills an instance decides every value and which fields stay null. Counters are boxed,
 * so an unset one is null, not 0, and readers must handle both. There is no equals, hashCode or
 * toString, so two instances compare by identity.
 */
package com.mivator.service.model.vo.status;

import com.mivator.service.model.vo.msg.Msg;
import com.mivator.service.model.vo.portal.RedData;
import com.mivator.service.model.vo.welcome.VersionUpdatePush;

import java.util.List;

public class HeartBeatData {

	private Integer scorecount;//14积分兑换商品页面黄点(List<JfGoodsInfo>)
	/**
	 * No bound or default is applied to yunxincount, fanscount, recommendcount, commentcount or
	 * forwardcount; whatever value the filler sets, negative or null, comes back unchanged from
	 * the getter.
	 */
	private Integer yunxincount;
	private Integer fanscount;
	private Integer recommendcount;
	private Integer commentcount;
	private Integer forwardcount;
	
	private Integer wemeet;//邂逅的数量
	private Integer hot;//热门的数量
	/**
	 * One of only two String fields in the class, the other being inputStatusUserid; null when no
	 * logo was set.
	 */
	private String myCommentLogo;//我的评论|我的@的展示logo
	
	//新增数量
	
	private Integer starshowCount;	//明星秀
	private Integer hostShowCount;	//我关注的好友的秀
	private Integer starhostCount;	//好友秀
	private Integer friendsOfFriendsCount;	//内联秀
	private Integer topicCount;	//邀约秀/话题
	//-----咨询tab
	private Integer offerPlazaCount;	//创业新商机两个tab红点
	private Integer opportunityAdsCount;
	//-----邀约tab
	private Integer dynamicPlazaCount;	//盟约大厅
	private Integer warrantyCount;	//优惠折扣(红点脉搏)
	
	
	private Integer viewDiscount;//0优惠折扣
	private Integer starCount;//12个性化推荐的个数

	/**
	 * A primitive long array, so each element is a plain long and never null; the array itself may
	 * be null, and null and an empty array are kept apart, since neither accessor replaces one
	 * with the other.
	 */
	private long[] mainRecommend;
	
	private Integer featuredCount;//18精品推荐未查看的个数
	
	
	
	private Integer bifollowcount;//我关注的和互相关注对我的关注的和）

	private Integer starshowEliteCount;	//明星秀tab精品
	private Integer starshowRecommendCount;	//	推荐用户
	private Integer starshowNewCount;	//	最新
	/**
	 * Nested object kept by reference and returned as is; the getter yields null when no RedData
	 * was attached.
	 */
	private RedData red;	//redData：{地图位置,服务红点:13 15 }
	private long[] recommends;	//推荐列表	
	private long[] nhot;//随信星推荐的个数
	private Integer channel;//渠道 nhot =1不启用推荐
	private Integer newjoin;//新加入用户
	//---新增
	private Integer newJoinEliteCount;	//精英-新加入
	private Integer newJoinStarCount;	//米聊明星-新加入
	private Integer coopCount;	//找帮手红点0，10
	
	/**
	 * Kept by reference like red; null here only means no VersionUpdatePush object was attached.
	 */
	private VersionUpdatePush newVersion;	//2 :新版本
	
	/**
	 * setNewMsgs stores the list instance it is given, so later changes to that list by the caller
	 * show up through getNewMsgs.
	 */
	private List<Msg> newMsgs;

	private Integer viewHelp;//0：找帮手 1：修改电话 2：消息设置
	
	/**
	 * Four separate works counters; the class does not tie worksStar23count to worksStar2count or
	 * worksStar3count, so any relation between them is up to whoever sets them.
	 */
	private Integer worksStar1count;
	private Integer worksStar2count;
	private Integer worksStar3count;
	private Integer worksStar23count;
	private Integer workscount;
	private Integer worksId;
	private Integer dynamiccount;
	
	/**
	 * Long, not Integer, so it can hold values past the Integer range; null when not set.
	 */
	private Long lastMessage;

	/**
	 * forwardId, commentId, noticeId, recommendId, fansId and dynamicId match HeartBeatParam's
	 * fields of the same names in both name and type, so each value can be copied across without
	 * conversion; commentId is the only Long among them.
	 */
	private Integer forwardId;
	private Long commentId;//评论id
	private Integer noticeId;
	private Integer recommendId;
	private Integer fansId;

	/**
	 * inputStatus and inputStatusUserid are independent fields; nothing in the class links one to
	 * the other, so a reader can find one set while the other is null.
	 */
	private Integer inputStatus;
	private String  inputStatusUserid;
	private Integer dynamicId;
	private Integer mayknowncount;
	private Integer androidNoticecount;
	
	public Integer getScorecount() {
		return scorecount;
	}
	public void setScorecount(Integer scorecount) {
		this.scorecount = scorecount;
	}
	public Integer getYunxincount() {
		return yunxincount;
	}
	/**
	 * Returns the stored array itself, not a copy, so changing its elements through the result
	 * changes this object as well.
	 */
	public long[] getMainRecommend() {
		return mainRecommend;
	}
	public void setMainRecommend(long[] mainRecommend) {
		this.mainRecommend = mainRecommend;
	}
	/**
	 * Belongs to the yunxincount pair that the mainRecommend accessors split; Java and bean-style
	 * property lookup match accessors by name, so their order has no effect.
	 */
	public void setYunxincount(Integer yunxincount) {
		this.yunxincount = yunxincount;
	}
	public Integer getFanscount() {
		return fanscount;
	}
	public void setFanscount(Integer fanscount) {
		this.fanscount = fanscount;
	}
	public Integer getRecommendcount() {
		return recommendcount;
	}
	public void setRecommendcount(Integer recommendcount) {
		this.recommendcount = recommendcount;
	}
	public Integer getCommentcount() {
		return commentcount;
	}
	public void setCommentcount(Integer commentcount) {
		this.commentcount = commentcount;
	}
	public Integer getForwardcount() {
		return forwardcount;
	}
	public void setForwardcount(Integer forwardcount) {
		this.forwardcount = forwardcount;
	}
	/**
	 * Returns the list reference as stored; null if setNewMsgs was never called.
	 */
	public List<Msg> getNewMsgs() {
		return newMsgs;
	}
	public void setNewMsgs(List<Msg> newMsgs) {
		this.newMsgs = newMsgs;
	}
	public String getInputStatusUserid() {
		return inputStatusUserid;
	}
	public void setInputStatusUserid(String inputStatusUserid) {
		this.inputStatusUserid = inputStatusUserid;
	}
	public Integer getInputStatus() {
		return inputStatus;
	}
	public void setInputStatus(Integer inputStatus) {
		this.inputStatus = inputStatus;
	}
	
	public Integer getFansId() {
		return fansId;
	}
	public void setFansId(Integer fansId) {
		this.fansId = fansId;
	}
	public Integer getRecommendId() {
		return recommendId;
	}
	public void setRecommendId(Integer recommendId) {
		this.recommendId = recommendId;
	}
	public Integer getNoticeId() {
		return noticeId;
	}
	public void setNoticeId(Integer noticeId) {
		this.noticeId = noticeId;
	}
	/**
	 * The Long type matches the commentId field and the Long commentId in HeartBeatParam, so
	 * widening or narrowing is never needed when copying it.
	 */
	public Long getCommentId() {
		return commentId;
	}
	public void setCommentId(Long commentId) {
		this.commentId = commentId;
	}
	public Integer getForwardId() {
		return forwardId;
	}
	public void setForwardId(Integer forwardId) {
		this.forwardId = forwardId;
	}
	public Long getLastMessage() {
		return lastMessage;
	}
	public void setLastMessage(Long lastMessage) {
		this.lastMessage = lastMessage;
	}
	public Integer getDynamiccount() {
		return dynamiccount;
	}
	public void setDynamiccount(Integer dynamiccount) {
		this.dynamiccount = dynamiccount;
	}
	public Integer getMayknowncount() {
		return mayknowncount;
	}
	public void setMayknowncount(Integer mayknowncount) {
		this.mayknowncount = mayknowncount;
	}
	public Integer getDynamicId() {
		return dynamicId;
	}
	public void setDynamicId(Integer dynamicId) {
		this.dynamicId = dynamicId;
	}

	public Integer getWorksId() {
		return worksId;
	}
	public void setWorksId(Integer worksId) {
		this.worksId = worksId;
	}
	public Integer getWorkscount() {
		return workscount;
	}
	public void setWorkscount(Integer workscount) {
		this.workscount = workscount;
	}
	public Integer getWorksStar1count() {
		return worksStar1count;
	}
	public void setWorksStar1count(Integer worksStar1count) {
		this.worksStar1count = worksStar1count;
	}
	public Integer getWorksStar2count() {
		return worksStar2count;
	}
	public void setWorksStar2count(Integer worksStar2count) {
		this.worksStar2count = worksStar2count;
	}
	public Integer getWorksStar3count() {
		return worksStar3count;
	}
	public void setWorksStar3count(Integer worksStar3count) {
		this.worksStar3count = worksStar3count;
	}
	public Integer getWorksStar23count() {
		return worksStar23count;
	}
	public void setWorksStar23count(Integer worksStar23count) {
		this.worksStar23count = worksStar23count;
	}
	public Integer getViewHelp() {
		return viewHelp;
	}
	public void setViewHelp(Integer viewHelp) {
		this.viewHelp = viewHelp;
	}
	public VersionUpdatePush getNewVersion() {
		return newVersion;
	}
	public void setNewVersion(VersionUpdatePush newVersion) {
		this.newVersion = newVersion;
	}
	public Integer getNewJoinEliteCount() {
		return newJoinEliteCount;
	}
	public void setNewJoinEliteCount(Integer newJoinEliteCount) {
		this.newJoinEliteCount = newJoinEliteCount;
	}
	public Integer getNewJoinStarCount() {
		return newJoinStarCount;
	}
	public void setNewJoinStarCount(Integer newJoinStarCount) {
		this.newJoinStarCount = newJoinStarCount;
	}
	public Integer getCoopCount() {
		return coopCount;
	}
	public void setCoopCount(Integer coopCount) {
		this.coopCount = coopCount;
	}
	public Integer getNewjoin() {
		return newjoin;
	}
	public void setNewjoin(Integer newjoin) {
		this.newjoin = newjoin;
	}
	public Integer getDynamicPlazaCount() {
		return dynamicPlazaCount;
	}
	public void setDynamicPlazaCount(Integer dynamicPlazaCount) {
		this.dynamicPlazaCount = dynamicPlazaCount;
	}
	public Integer getOfferPlazaCount() {
		return offerPlazaCount;
	}
	public void setOfferPlazaCount(Integer offerPlazaCount) {
		this.offerPlazaCount = offerPlazaCount;
	}
	public Integer getOpportunityAdsCount() {
		return opportunityAdsCount;
	}
	public void setOpportunityAdsCount(Integer opportunityAdsCount) {
		this.opportunityAdsCount = opportunityAdsCount;
	}
	public Integer getWarrantyCount() {
		return warrantyCount;
	}
	public void setWarrantyCount(Integer warrantyCount) {
		this.warrantyCount = warrantyCount;
	}
	public Integer getViewDiscount() {
		return viewDiscount;
	}
	public void setViewDiscount(Integer viewDiscount) {
		this.viewDiscount = viewDiscount;
	}
	public Integer getStarCount() {
		return starCount;
	}
	public void setStarCount(Integer starCount) {
		this.starCount = starCount;
	}
	public Integer getBifollowcount() {
		return bifollowcount;
	}
	public void setBifollowcount(Integer bifollowcount) {
		this.bifollowcount = bifollowcount;
	}
	public Integer getStarshowCount() {
		return starshowCount;
	}
	public void setStarshowCount(Integer starshowCount) {
		this.starshowCount = starshowCount;
	}
	public Integer getStarhostCount() {
		return starhostCount;
	}
	public void setStarhostCount(Integer starhostCount) {
		this.starhostCount = starhostCount;
	}
	public Integer getHostShowCount() {
		return hostShowCount;
	}
	public void setHostShowCount(Integer hostShowCount) {
		this.hostShowCount = hostShowCount;
	}
	public Integer getFriendsOfFriendsCount() {
		return friendsOfFriendsCount;
	}
	public void setFriendsOfFriendsCount(Integer friendsOfFriendsCount) {
		this.friendsOfFriendsCount = friendsOfFriendsCount;
	}
	public Integer getTopicCount() {
		return topicCount;
	}
	public void setTopicCount(Integer topicCount) {
		this.topicCount = topicCount;
	}
	public Integer getStarshowRecommendCount() {
		return starshowRecommendCount;
	}
	public void setStarshowRecommendCount(Integer starshowRecommendCount) {
		this.starshowRecommendCount = starshowRecommendCount;
	}
	public Integer getStarshowEliteCount() {
		return starshowEliteCount;
	}
	public void setStarshowEliteCount(Integer starshowEliteCount) {
		this.starshowEliteCount = starshowEliteCount;
	}
	public Integer getStarshowNewCount() {
		return starshowNewCount;
	}
	public void setStarshowNewCount(Integer starshowNewCount) {
		this.starshowNewCount = starshowNewCount;
	}
	public Integer getAndroidNoticecount() {
		return androidNoticecount;
	}
	public void setAndroidNoticecount(Integer androidNoticecount) {
		this.androidNoticecount = androidNoticecount;
	}
	public Integer getFeaturedCount() {
		return featuredCount;
	}
	public void setFeaturedCount(Integer featuredCount) {
		this.featuredCount = featuredCount;
	}
	public Integer getWemeet() {
		return wemeet;
	}
	public void setWemeet(Integer wemeet) {
		this.wemeet = wemeet;
	}
	public Integer getHot() {
		return hot;
	}
	public void setHot(Integer hot) {
		this.hot = hot;
	}
	public String getMyCommentLogo() {
		return myCommentLogo;
	}
	public void setMyCommentLogo(String myCommentLogo) {
		this.myCommentLogo = myCommentLogo;
	}
	public RedData getRed() {
		return red;
	}
	public void setRed(RedData red) {
		this.red = red;
	}
	/**
	 * Stores the given array reference itself; later changes to that array by the caller show up
	 * through getRecommends.
	 */
	public void setRecommends(long[] recommends) {
		this.recommends = recommends;
	}
	public long[] getRecommends() {
		return recommends;
	}
	/**
	 * Returns the stored nhot array itself, so edits made through it are seen by every later
	 * reader of this object.
	 */
	public long[] getNhot() {
		return nhot;
	}
	public void setNhot(long[] nhot) {
		this.nhot = nhot;
	}
	/**
	 * Boxed Integer, so an unset channel reads null, which stays distinct from every numeric value
	 * the filler may use.
	 */
	public Integer getChannel() {
		return channel;
	}
	public void setChannel(Integer channel) {
		this.channel = channel;
	}
	
}
