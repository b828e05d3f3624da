/*
 * Holds one timeline entry as a parcelable model that is filled in one of three ways: from the
 * DynamicData value object, from a TimeLineDataTable row through copyFrom, or from a Parcel. The
 * two source conversions wrap each nested object and each list item in its own model class, and
 * they skip null nested objects and empty lists, so those fields stay null. The Parcel constructor
 * must read the fields in exactly the order writeToParcel writes them. After that round trip,
 * every list field is non-null, though it may be empty. Related entries are themselves
 * DynamicDataModel instances, so conversion and parceling both recurse through them.
 */
package com.mivator.service.cache.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.j256.ormlite.dao.ForeignCollection;
import com.mivator.service.database.table.DynamicPicTable;
import com.mivator.service.database.table.TimeLineCommentTable;
import com.mivator.service.database.table.TimeLineDataTable;
import com.mivator.service.database.table.TimeLineZanTable;
import com.mivator.service.model.entity.User;
import com.mivator.service.model.entity.XyComment;
import com.mivator.service.model.vo.dynamic.DynamicData;
import com.mivator.service.model.vo.dynamic.DynamicPic;
import com.mivator.service.model.vo.dynamic.ZanData;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Fields are public and mutable, so callers read and assign them directly. Boxed fields go through
 * writeValue, so a null value survives parceling.
 */
public class DynamicDataModel implements Parcelable {

	public Integer id;
	public Integer upid;
	// 来源类型 0：用户
	public Integer fromType;
	// 是否点赞 0：未点赞，1：已点赞
	public Integer isLike;
	public Integer canForward;

	// type 0 原创动态，1 转发动态
	public Integer type;
	public Integer topicId;
	public Integer topicDeleted;

	// 转发用户
	public UserModel fromUser;
	public UserModel talent;
	// 原创作者信息
	public UserModel author;

	public TimeLineWorksModel works;
	public TimeLineSayingModel saying;
	public UserServeModel service;
	public UserJobModel offer;
	public TimeLineWarrantyModel warranty;

	// 原因
	public String reason;

	/**
	 * Both source conversions copy this only when it is non-empty, so an empty string from the
	 * source leaves it null.
	 */
	public String recommendReason;
	// 语音 专辑id（类似歌曲id）
	public Long audioId;
	// 语音地址
	public String audiourl;
	// 时长
	public Integer audioDuration;
	// 压缩类型 amr amr_wb
	public String audiotype;

	public Integer commentcount;
	public Integer hasmorecomment;
	public Integer hasMoreHotComments;
	/**
	 * After either source conversion this is null when the source has no comments, but after
	 * unparceling it is an empty list.
	 */
	public ArrayList<CommentModel> comments;
	public ArrayList<ZanDataModel> zans;

	public Date systime;
	public Date sorttime;
	public Integer hasprivate;
	public Integer visitCount;
	// 点赞数
	public Integer zanCount;

	public List<UserModel> visitors;
	
	/**
	 * This is a primitive, so it is 0 when the DynamicData source gives null, and it is parceled
	 * with writeInt rather than writeValue.
	 */
	public int hot;
	public ArrayList<DynamicPicModel> dynamicPics;
	
	public List<CommentModel> hotComments;
	
	/**
	 * Holds nested entries of this same type; each one is converted by the DynamicData
	 * constructor, including its own relatedHots.
	 */
	public List<DynamicDataModel> relatedHots;
	
	/**
	 * Neither source conversion in this class fills this field; only the Parcel constructor or a
	 * direct assignment sets it.
	 */
	public String relatedTitle;
	
	/**
	 * The DynamicData constructor turns a null source value into 0, so this is never null after
	 * that conversion.
	 */
	public Integer isRecommend ;
	/**
	 * 帖子、动态、分享商机相关标签
	 */
	public List<BaseIdNameDataModel> relatedTags;
	/**
	 * 是否置顶帖子 0：不置顶 1：置顶
	 */
	public Integer top;

	/**
	 *  体验数据
	 */
	public ExperienceModel experience;

	/**
	 * Converts a server value object field by field. A null dd gives an instance with every
	 * reference field null and hot at 0. Boxed scalars are copied as they are, while nested
	 * objects and non-empty lists are wrapped in model types.
	 */
	public DynamicDataModel(DynamicData dd){
		if(dd != null){
			this.id = dd.getId();
			this.upid = dd.getUpid();
			this.fromType = dd.getFromType();
			this.isLike = dd.getIsLike();
			this.canForward = dd.getCanForward();

			this.type = dd.getType();
			this.visitCount = dd.getVisitCount();
			// Converted only when present, because Integer.valueOf would throw on a null argument.
			if(dd.getTopicId() != null){
				this.topicId = Integer.valueOf(dd.getTopicId());
			}
			this.topicDeleted = dd.getTopicDeleted();
			// Each nested user is wrapped only when present; a null source user leaves the field
			// null.
			if(dd.getFromUser() != null){
				this.fromUser = new UserModel(dd.getFromUser());
			}
			if(dd.getTalent() != null){
				this.talent = new UserModel(dd.getTalent());
			}
			if(dd.getAuthor() != null){
				this.author = new UserModel(dd.getAuthor());
			}
			// works, saying, service, offer and warranty are each optional and are checked one by
			// one; nothing here picks just one of them, so several can be set on the same entry.
			if(dd.getWorks() != null){
				this.works = new TimeLineWorksModel(dd.getWorks());
			}
			if(dd.getSaying() != null){
				this.saying = new TimeLineSayingModel(dd.getSaying());
			}
			if(dd.getService() != null){
				this.service = new UserServeModel(dd.getService());
			}
			if(dd.getOffer() != null){
				this.offer = new UserJobModel(dd.getOffer());
			}
			if(dd.getWarranty() != null){
				this.warranty = new TimeLineWarrantyModel(dd.getWarranty());
			}
			this.reason = dd.getReason();
			this.audioId = dd.getAudioId();
			this.audiourl = dd.getAudioUrl();
			this.audioDuration = dd.getAudioDuration();
			this.audiotype = dd.getAudioType();

			this.commentcount = dd.getCommentCount();
			this.hasmorecomment = dd.getHasMoreComment();
			this.hasMoreHotComments = dd.getHasMoreHotComments();
			// An empty source list is treated like null, so comments stays null rather than
			// becoming an empty list.
			if(dd.getComments() != null&& dd.getComments().size() > 0){
				comments = new ArrayList<CommentModel>();
				for(XyComment comment : dd.getComments()){
					CommentModel  cModel = new CommentModel(comment);
					comments.add(cModel);
				}
			}
			// Follows the same rule as comments: with no source zans, the field stays null.
			if(dd.getZans() != null&& dd.getZans().size() > 0){
				zans = new ArrayList<ZanDataModel>();
				for(ZanData zan : dd.getZans()){
					ZanDataModel  zModel = new ZanDataModel(zan);
					zans.add(zModel);
				}
			}
			this.systime = dd.getSystime();
			this.sorttime = dd.getSorttime();
			this.hasprivate = dd.getHasPrivate();
			this.visitCount = dd.getVisitCount();
			this.zanCount = dd.getZanCount();
			// TextUtils.isEmpty is true for both null and "", so a source reason of "" leaves
			// recommendReason null.
			if (!TextUtils.isEmpty(dd.getRecommendReason())) {
				this.recommendReason = dd.getRecommendReason();
			}
			
			if(dd.getVisitors() != null&& dd.getVisitors().size() > 0){
				visitors = new ArrayList<UserModel>();
				for(User user : dd.getVisitors()){
					UserModel model = new UserModel(user);
					visitors.add(model);
				}
			}
			// hot is a primitive int, so a null source value keeps the default 0 instead of
			// failing on unboxing.
			if(dd.getHot() != null){
				this.hot = dd.getHot();
			}
			List<DynamicPic> pics = dd.getDynamicPics();
			if(pics != null&& pics.size() > 0){
				dynamicPics = new ArrayList<DynamicPicModel>();
				for(DynamicPic model : pics){
					DynamicPicModel dynamicPicModel = new DynamicPicModel(model);
					dynamicPics.add(dynamicPicModel);
				}
			}
			// Each related entry goes through this same constructor, so the depth of relatedHots
			// follows the nesting in the source data.
			if(dd.getRelatedHots()!=null&&dd.getRelatedHots().size()>0){
				relatedHots = new ArrayList<DynamicDataModel>();
				for(DynamicData comment : dd.getRelatedHots()){
					DynamicDataModel dynamicDataModel = new DynamicDataModel(comment);
					relatedHots.add(dynamicDataModel);
				}
			}
			if(dd.getHotComments()!=null&&dd.getHotComments().size()>0){
				hotComments = new ArrayList<CommentModel>();
				for(XyComment comment : dd.getHotComments()){
					CommentModel commentModel = new CommentModel(comment);
					hotComments.add(commentModel);
				}
			}
			// For example, a source value of null gives 0, and a source value of 1 gives 1.
			this.isRecommend = dd.getIsRecommend() == null ? 0 : dd.getIsRecommend();
			if(dd.getRelatedTags()!=null&&dd.getRelatedTags().size()>0){
				relatedTags = new ArrayList<>();
				for (BaseIdNameData baseIdNameData : dd.getRelatedTags()) {
					BaseIdNameDataModel baseIdNameDataModel = new BaseIdNameDataModel(baseIdNameData);
					relatedTags.add(baseIdNameDataModel);
				}
			}

			this.top = dd.getTop();

			if(dd.getExperience() != null){
				this.experience = new ExperienceModel(dd.getExperience());
			}
		}

	}

	/**
	 * Leaves every reference field null and hot at 0; copyFrom can fill the instance afterwards.
	 */
	public DynamicDataModel() {
	}

	/**
	 * Builds an instance from a cached database row by handing the whole row to copyFrom.
	 */
	public DynamicDataModel(TimeLineDataTable tb) {
		copyFrom(tb);
	}

	/**
	 * Overwrites fields from a database row; tb must be non-null. It does not touch hotComments,
	 * visitors, hot, isRecommend, relatedTags, relatedTitle, top or experience. A list field is
	 * replaced only when the row's collection is non-empty, so on a reused instance these keep
	 * their earlier values.
	 */
	public void copyFrom(TimeLineDataTable tb) {
		this.id = tb.id;
		this.upid = tb.upid;
		this.fromType = tb.fromType;
		this.isLike = tb.isLike;
		this.canForward = tb.canForward;

		this.type = tb.type;
		this.topicId = tb.topicId;
		this.topicDeleted = tb.topicDeleted;
		if(tb.fromUser != null){
			this.fromUser = new UserModel(tb.fromUser);
		}
		if(tb.talent!= null){
			this.talent = new UserModel(tb.talent);
		}
		if(tb.author != null){
			this.author = new UserModel(tb.author);
		}
		if(tb.works != null){
			this.works = new TimeLineWorksModel(tb.works);
		}
		if(tb.saying != null){
			this.saying = new TimeLineSayingModel(tb.saying);
		}
		if(tb.service != null){
			this.service = new UserServeModel(tb.service);
		}
		if(tb.offer != null){
			this.offer = new UserJobModel(tb.offer);
		}
		if(tb.warranty != null){
			this.warranty = new TimeLineWarrantyModel(tb.warranty);
		}
		this.reason = tb.reason;
		this.audioId = tb.audioId;
		this.audiourl = tb.audiourl;
		this.audioDuration = tb.audioDuration;
		this.audiotype = tb.audiotype;
		this.commentcount = tb.commentcount;

		this.hasmorecomment = tb.hasmorecomment;
		this.hasMoreHotComments = tb.hasMoreHotComments;
		// tb.comments and tb.zans must be non-null here, since they are read without a check. An
		// empty collection leaves the model list unchanged.
		if(tb.comments.size() > 0){
			comments = new ArrayList<CommentModel>();
			for(TimeLineCommentTable comt : tb.comments){
				CommentModel  model = new CommentModel(comt);
				comments.add(model);
			}
		}
		if(tb.zans.size() > 0){
			zans = new ArrayList<ZanDataModel>();
			for(TimeLineZanTable ztb : tb.zans){
				ZanDataModel model = new ZanDataModel(ztb);
				zans.add(model);
			}
		}
		this.systime = tb.systime;
		this.sorttime = tb.sorttime;
		this.hasprivate = tb.hasprivate;
		// The row's column is named visitorCount, while the model field is visitCount.
		this.visitCount = tb.visitorCount;
		this.zanCount = tb.zanCount;
		if (!TextUtils.isEmpty(tb.recommendReason)) {
			this.recommendReason = tb.recommendReason;
		}
		// An ORMLite foreign collection of picture rows; each row becomes a DynamicPicModel
		// through that class's table constructor.
		ForeignCollection<DynamicPicTable> pics = tb.dynamicPics;
		if(pics != null&& pics.size() > 0){
			dynamicPics = new ArrayList<DynamicPicModel>();
			for(DynamicPicTable model : pics){
				DynamicPicModel dynamicPicModel = new DynamicPicModel(model);
				dynamicPics.add(dynamicPicModel);
			}
		}
		// Related entries are stored on the row as DynamicData objects, so they go through the
		// value-object constructor, not through copyFrom.
		if(tb.relatedHots!=null&&tb.relatedHots.size()>0){
			relatedHots = new ArrayList<DynamicDataModel>();
			for(DynamicData model : tb.relatedHots){
				DynamicDataModel dynamicDataModel = new DynamicDataModel(model);
				relatedHots.add(dynamicDataModel);
			}
		}
	}

	/**
	 * Parcel uses this to rebuild instances, and the Parcel constructor also uses it to read
	 * relatedHots recursively.
	 */
	public static final Parcelable.Creator<DynamicDataModel> CREATOR = new Parcelable.Creator<DynamicDataModel>(){

		@Override
		public DynamicDataModel createFromParcel(Parcel in) {
			return new DynamicDataModel(in);
		}

		@Override
		public DynamicDataModel[] newArray(int size) {
			return new DynamicDataModel[size];
		}
	};

	/**
	 * Reads the fields in exactly the order writeToParcel writes them. Moving, adding or removing
	 * a field on only one side shifts every later read and corrupts the result. readValue returns
	 * boxed values and keeps nulls.
	 */
	public DynamicDataModel(Parcel in) {
		super();
		this.id = (Integer) in.readValue(Integer.class.getClassLoader());
		this.upid = (Integer) in.readValue(Integer.class.getClassLoader());
		this.fromType = (Integer) in.readValue(Integer.class.getClassLoader());
		this.isLike = (Integer) in.readValue(Integer.class.getClassLoader());
		this.canForward = (Integer) in.readValue(Integer.class.getClassLoader());
		this.type = (Integer) in.readValue(Integer.class.getClassLoader());
		this.topicId = (Integer) in.readValue(Integer.class.getClassLoader());
		this.topicDeleted = (Integer) in.readValue(Integer.class.getClassLoader());
		// readValue on a Parcelable needs a class loader that can find the model class named in
		// the stream.
		this.fromUser = (UserModel) in.readValue(UserModel.class.getClassLoader());
		this.talent = (UserModel) in.readValue(UserModel.class.getClassLoader());
		this.author = (UserModel) in.readValue(UserModel.class.getClassLoader());
		this.works = (TimeLineWorksModel) in.readValue(TimeLineWorksModel.class.getClassLoader());
		this.saying = (TimeLineSayingModel) in.readValue(TimeLineSayingModel.class.getClassLoader());
		this.service = (UserServeModel) in.readValue(UserServeModel.class.getClassLoader());
		this.offer = (UserJobModel) in.readValue(UserJobModel.class.getClassLoader());
		this.warranty = (TimeLineWarrantyModel) in.readValue(TimeLineWarrantyModel.class.getClassLoader());
		this.reason = in.readString();
		this.recommendReason = in.readString();
		this.audioId = (Long) in.readValue(Long.class.getClassLoader());
		this.audiourl = in.readString();
		this.audioDuration = (Integer) in.readValue(Integer.class.getClassLoader());
		this.audiotype = in.readString();
		this.commentcount = (Integer) in.readValue(Integer.class.getClassLoader());
		this.hasmorecomment = (Integer) in.readValue(Integer.class.getClassLoader());
		this.hasMoreHotComments = (Integer) in.readValue(Integer.class.getClassLoader());

		// Each list is created before it is read, so a list written as null comes back empty
		// rather than null.
		this.comments = new ArrayList<CommentModel>();
		in.readTypedList(comments, CommentModel.CREATOR);
		this.zans = new ArrayList<ZanDataModel>();
		in.readTypedList(zans, ZanDataModel.CREATOR);
		// Date goes through writeValue's Serializable path, so readValue deserializes it here.
		this.systime = (Date) in.readValue(Date.class.getClassLoader());
		this.sorttime = (Date) in.readValue(Date.class.getClassLoader());
		this.hasprivate = (Integer) in.readValue(Integer.class.getClassLoader());
		this.visitCount = (Integer) in.readValue(Integer.class.getClassLoader());
		this.zanCount = (Integer) in.readValue(Integer.class.getClassLoader());
		this.visitors = new ArrayList<>();
		in.readTypedList(this.visitors, UserModel.CREATOR);
		// Matches writeInt(hot), the only primitive written in the sequence.
		this.hot = in.readInt();
		this.dynamicPics = new ArrayList<DynamicPicModel>();
		in.readTypedList(dynamicPics, DynamicPicModel.CREATOR);
		this.isRecommend = (Integer) in.readValue(Integer.class.getClassLoader());
		this.hotComments = new ArrayList<>();
		in.readTypedList(this.hotComments, CommentModel.CREATOR);
		this.relatedHots = new ArrayList<DynamicDataModel>();
		// Reads the nested entries with this class's own CREATOR, so each one runs this
		// constructor in turn.
		in.readTypedList(this.relatedHots, CREATOR);
		this.relatedTitle = in.readString();
		this.relatedTags = new ArrayList<>();
		in.readTypedList(this.relatedTags,BaseIdNameDataModel.CREATOR);

		this.top = (Integer) in.readValue(Integer.class.getClassLoader());

		// experience was written with writeParcelable, which stores its class name; the value may
		// be null.
		this.experience = in.readParcelable(ExperienceModel.class.getClassLoader());
	}

	/**
	 * The content written holds no file descriptors, so this returns 0.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeValue(id);
		dest.writeValue(upid);
		dest.writeValue(fromType);
		dest.writeValue(isLike);
		dest.writeValue(canForward);
		dest.writeValue(type);
		dest.writeValue(topicId);
		dest.writeValue(topicDeleted);
		dest.writeValue(fromUser);
		dest.writeValue(talent);
		dest.writeValue(author);
		dest.writeValue(works);
		dest.writeValue(saying);
		dest.writeValue(service);
		dest.writeValue(offer);
		dest.writeValue(warranty);
		dest.writeString(reason);
		dest.writeString(recommendReason);
		dest.writeValue(audioId);
		dest.writeString(audiourl);
		dest.writeValue(audioDuration);
		dest.writeString(audiotype);
		dest.writeValue(commentcount);
		dest.writeValue(hasmorecomment);
		dest.writeValue(hasMoreHotComments);
		dest.writeTypedList(comments);
		dest.writeTypedList(zans);
		dest.writeValue(systime);
		dest.writeValue(sorttime);
		dest.writeValue(hasprivate);
		dest.writeValue(visitCount);
		dest.writeValue(zanCount);
		dest.writeTypedList(visitors);
		dest.writeInt(hot);
		dest.writeTypedList(dynamicPics);
		dest.writeValue(isRecommend);
		dest.writeTypedList(hotComments);
		dest.writeTypedList(relatedHots);
		dest.writeString(relatedTitle);
		dest.writeTypedList(relatedTags);
		dest.writeValue(top);
		// Passes the incoming flags through, so nested parceling sees the same write flags.
		dest.writeParcelable(experience, flags);
	}

	@Override
	public String toString() {
		return "DynamicDataModel [" +
				"hasMoreHotComments=" + hasMoreHotComments +
				", id=" + id +
				", upid=" + upid +
				", fromType=" + fromType +
				", isLike=" + isLike +
				", canForward=" + canForward +
				", type=" + type +
				", topicId=" + topicId +
				", topicDeleted=" + topicDeleted +
				", fromUser=" + fromUser +
				", talent=" + talent +
				", author=" + author +
				", works=" + works +
				", saying=" + saying +
				", service=" + service +
				", offer=" + offer +
				", warranty=" + warranty +
				", reason=" + reason +
				", audioId=" + audioId +
				", audiourl=" + audiourl +
				", audioDuration=" + audioDuration +
				", audiotype=" + audiotype +
				", commentcount=" + commentcount +
				", hasmorecomment=" + hasmorecomment +
				", comments=" + comments +
				", zans=" + zans +
				", systime=" + systime +
				", sorttime=" + sorttime +
				", hasprivate=" + hasprivate +
				", visitCount=" + visitCount +
				", zanCount=" + zanCount +
				", recommendReason=" + recommendReason +
				", visitors=" + visitors +
				", hot=" + hot +
				", dynamicPics=" + dynamicPics +
				", hotComments=" + hotComments +
				", relatedHots=" + relatedHots +
				", relatedTitle=" + relatedTitle +
				", isRecommend=" + isRecommend +
				", relatedTags=" + relatedTags +
				"]";
	}

	

}
