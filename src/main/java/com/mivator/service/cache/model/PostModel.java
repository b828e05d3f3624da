/*
 * Holds one post as a Parcelable cache model, so it can travel between Android components through
 * a Parcel. It can be filled from a stored PostTable row or from a Post entity, and nested
 * entities are converted into their own model types on the way in. writeToParcel and the Parcel
 * constructor form a pair: each field is written and read at the same position, so they must be
 * changed together.
 */
package com.mivator.service.cache.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.mivator.service.database.table.PostTable;
import com.mivator.service.model.entity.Post;
import com.mivator.service.model.entity.PostCounter;
import com.mivator.service.model.entity.PostItem;
import com.mivator.service.model.entity.User;
import com.mivator.service.model.entity.XyComment;
import com.mivator.service.model.vo.dynamic.DynamicData;
import com.mivator.service.model.vo.dynamic.ZanData;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class PostModel implements Parcelable {
	/**
	 * Only the Post constructor and the Parcel round trip set these two fields. They are the first
	 * two values written to the Parcel, ahead of id.
	 */
	public Integer top;
	public Integer dynamicId;
	
	public Integer id;

	public String userid;

	public String title;

	public String coverpath;

	public Integer displaytype;

	public Integer tradeid;

	public Integer classid;

	public Integer status;

	public Integer isindex;

	public Integer isdel;

	public Integer statusCms;

	public Date updatetime;

	public Date systime;

	public Integer posttype;

	public Integer istop;

	public Integer fromtype;

	public Integer typeid;

	public StarContactModel author;

	public String group;

	public PostCounter counter;

	public List<String> tags;

	public List<BaseIdNameDataModel> relatedTags;

	public List<PostItemModel> items;

	public List<CommentModel> comments;

	public List<ZanDataModel> zans;

	public Integer star;

	public UploadPictureModel coverPic;

	public Integer forwardCount;

	public Integer hasFavor;

	public String url;

	public String weiboUrl;

	public Integer hasPrivate;

	public String messageId;

	public Integer subscribed;

	public List<String> pics;

	public Integer isVideo;

	public Integer alreadyZan;

	public Date sortTime;

	public String reason;

	public Integer reasonType;

	public Integer size;

	public Integer visitCount;

	public Integer hasMoreHotComments;

	public List<CommentModel> hotComments;

	public ArrayList<UserModel> relatedUsers;

	public List<DynamicDataModel> relatedHots;

	public String relatedTitle;
	
	/**
	 * Unlike the boxed flags around it, this is a primitive int, so it is 0 when unset and can
	 * never be null.
	 */
	public int isRecommend;

	/**
	 * Returns 0 because no field carries a file descriptor.
	 */
	public int describeContents() {
		return 0;
	}

	/**
	 * Copies only the columns the table row holds. The counter, tags, items, comments, zans,
	 * coverPic, pics, visitCount, hot comments, related users and tags, relatedTitle, isRecommend,
	 * dynamicId and top are left at their defaults (null, or 0 for isRecommend).
	 */
	public PostModel(PostTable table) {
		this.id = table.id;
		userid = table.userid;
		this.title = table.title;
		this.coverpath = table.coverpath;
		this.displaytype = table.displaytype;
		this.tradeid = table.tradeid;
		this.classid = table.classid;
		this.status = table.status;
		this.isindex = table.isindex;
		this.isdel = table.isdel;
		this.statusCms = table.statusCms;
		this.updatetime = table.updatetime;
		this.systime = table.systime;
		this.posttype = table.posttype;
		this.istop = table.istop;
		this.fromtype = table.fromtype;
		this.typeid = table.typeid;
		// The author is wrapped in a StarContactModel only when present, so a row without an
		// author leaves author null.
		if (table.author != null)
			this.author = new StarContactModel(table.author);
		this.group = table.group;
		this.star = table.star;
		this.forwardCount = table.forwardCount;
		this.hasFavor = table.hasFavor;
		this.url = table.url;
		this.weiboUrl = table.weiboUrl;
		this.hasPrivate = table.hasPrivate;
		this.messageId = table.messageId;
		this.subscribed = table.subscribed;
		this.isVideo = table.isVideo;
		this.alreadyZan = table.alreadyZan;
		this.sortTime = table.sortTime;
		this.reason = table.reason;
		this.reasonType = table.reasonType;
		this.size = table.size;
		this.hasMoreHotComments = table.hasMoreHotComments;
		// Fills a fresh list with the same DynamicDataModel objects the row holds. A null or empty
		// source leaves relatedHots null rather than empty.
		if (table.relatedHots != null && table.relatedHots.size() > 0) {
			this.relatedHots = new ArrayList<DynamicDataModel>();
			for (DynamicDataModel data : table.relatedHots) {
				relatedHots.add(data);
			}
		}
	}

	/**
	 * Converts a service entity field by field, mapping each nested entity list to its model type
	 * with the matching model constructor.
	 */
	public PostModel(Post data) {
		this.id = data.getId();
		this.userid = data.getUserid();
		this.title = data.getTitle();
		this.coverpath = data.getCoverpath();
		this.displaytype = data.getDisplaytype();
		this.tradeid = data.getTradeid();
		this.classid = data.getClassid();
		this.status = data.getStatus();
		this.isindex = data.getIsindex();
		this.isdel = data.getIsdel();
		this.statusCms = data.getStatusCms();
		this.updatetime = data.getUpdatetime();
		this.systime = data.getSystime();
		this.posttype = data.getPosttype();
		this.istop = data.getIstop();
		this.fromtype = data.getFromtype();
		this.typeid = data.getTypeid();
		if (data.getAuthor() != null)
			this.author = new StarContactModel(data.getAuthor());
		this.group = data.getGroup();
		// The counter and tag list are assigned by reference, so later changes to the entity's
		// objects show through this model.
		this.counter = data.getCounter();
		this.tags = data.getTags();
		// Items and zans are converted whenever the source list is non-null, so an empty source
		// gives an empty list. Comments, hot comments, related users, related hots and related
		// tags are built only for non-empty sources, so an empty source leaves them null.
		if (data.getItems() != null) {
			this.items = new ArrayList<PostItemModel>();
			for (PostItem postItem : data.getItems()) {
				PostItemModel smodel = new PostItemModel(postItem);
				this.items.add(smodel);
			}
		}
		if (data.getComments() != null && data.getComments().size() > 0) {
			this.comments = new ArrayList<CommentModel>();
			for (XyComment xyComment : data.getComments()) {
				CommentModel smodel = new CommentModel(xyComment);
				this.comments.add(smodel);
			}
		}
		if (data.getZans() != null) {
			this.zans = new ArrayList<ZanDataModel>();
			for (ZanData zanData : data.getZans()) {
				ZanDataModel smodel = new ZanDataModel(zanData);
				this.zans.add(smodel);
			}
		}
		this.star = data.getStar();
		if (data.getCoverPic() != null)
			this.coverPic = new UploadPictureModel(data.getCoverPic());
		this.forwardCount = data.getForwardCount();
		this.hasFavor = data.getHasFavor();
		this.url = data.getUrl();
		this.weiboUrl = data.getWeiboUrl();
		this.hasPrivate = data.getHasPrivate();
		this.messageId = data.getMessageId();
		this.subscribed = data.getSubscribed();
		// Assigned by reference, like tags.
		this.pics = data.getPics();
		this.isVideo = data.getIsVideo();
		this.alreadyZan = data.getAlreadyZan();
		this.sortTime = data.getSortTime();
		this.reason = data.getReason();
		this.reasonType = data.getReasonType();
		this.size = data.getSize();
		this.visitCount = data.getVisitCount();
		this.hasMoreHotComments = data.getHasMoreHotComments();
		if (data.getHotComments() != null && data.getHotComments().size() > 0) {
			this.hotComments = new ArrayList<CommentModel>();
			for (XyComment xyComment : data.getHotComments()) {
				CommentModel smodel = new CommentModel(xyComment);
				this.hotComments.add(smodel);
			}
		}
		if (data.getRelatedUsers() != null && data.getRelatedUsers().size() > 0) {
			this.relatedUsers = new ArrayList<UserModel>();
			for (User user : data.getRelatedUsers()) {
				UserModel smodel = new UserModel(user);
				this.relatedUsers.add(smodel);
			}
		}
		if (data.getRelatedHots() != null && data.getRelatedHots().size() > 0) {
			this.relatedHots = new ArrayList<DynamicDataModel>();
			for (DynamicData dynamic : data.getRelatedHots()) {
				DynamicDataModel sModel = new DynamicDataModel(dynamic);
				this.relatedHots.add(sModel);
			}
		}
		this.relatedTitle = data.getRelatedTitle();
		this.isRecommend = data.getIsRecommend();
		if (data.getRelatedTags() != null && data.getRelatedTags().size() > 0) {
			this.relatedTags = new ArrayList<BaseIdNameDataModel>();
			for (BaseIdNameData data2 : data.getRelatedTags()) {
				BaseIdNameDataModel model = new BaseIdNameDataModel(data2);
				this.relatedTags.add(model);
			}
		}
		// The getter is spelled getDynamicid, with a lowercase i, on the entity.
		this.dynamicId = data.getDynamicid();
		this.top = data.getTop();
	}

	public PostModel() {
	}
	
	/**
	 * Builds a minimal user from the post's author: userid always comes from the post, while
	 * nickname, logourl and lid are copied only when author is non-null, so a post with no author
	 * yields a user with just userid set.
	 */
	public static UserModel createUserModel(PostModel postModel) {
		UserModel uModel = new UserModel();
		uModel.userid = postModel.userid;
		if (postModel.author != null) {
			uModel.nickname = postModel.author.nickname;
			uModel.logourl = postModel.author.logourl;
			uModel.lid = postModel.author.lid;
		}
		return uModel;
	}

	/**
	 * The write order here is the read order in the Parcel constructor. Inserting or moving a line
	 * on one side only shifts every later value and breaks reading. Boxed numbers and Dates go
	 * through writeValue, which also records null, so null fields come back as null.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeValue(top);
		dest.writeValue(dynamicId);
		dest.writeValue(id);
		dest.writeString(userid);
		dest.writeString(title);
		dest.writeString(coverpath);
		dest.writeValue(displaytype);
		dest.writeValue(tradeid);
		dest.writeValue(classid);
		dest.writeValue(status);
		dest.writeValue(isindex);
		dest.writeValue(isdel);
		dest.writeValue(statusCms);
		dest.writeValue(updatetime);
		dest.writeValue(systime);
		dest.writeValue(posttype);
		dest.writeValue(istop);
		dest.writeValue(fromtype);
		dest.writeValue(typeid);
		dest.writeValue(author);
		dest.writeString(group);
		// PostCounter is written with Java serialization rather than as a Parcelable, so it is
		// read back with readSerializable.
		dest.writeSerializable(counter);
		// Lists of plain strings use writeList, while lists of Parcelable models use
		// writeTypedList, which pairs with readTypedList and each model's CREATOR.
		dest.writeList(tags);
		dest.writeTypedList(relatedTags);
		dest.writeTypedList(items);
		dest.writeTypedList(comments);
		dest.writeTypedList(zans);
		dest.writeValue(star);
		dest.writeValue(coverPic);
		dest.writeValue(forwardCount);
		dest.writeValue(hasFavor);
		dest.writeString(url);
		dest.writeString(weiboUrl);
		dest.writeValue(hasPrivate);
		dest.writeString(messageId);
		dest.writeValue(subscribed);
		dest.writeList(pics);
		dest.writeValue(isVideo);
		dest.writeValue(alreadyZan);
		dest.writeValue(sortTime);
		dest.writeString(reason);
		dest.writeValue(reasonType);
		dest.writeValue(size);
		dest.writeValue(visitCount);
		dest.writeValue(hasMoreHotComments);
		dest.writeTypedList(hotComments);
		dest.writeTypedList(relatedUsers);
		dest.writeTypedList(relatedHots);
		dest.writeString(relatedTitle);
		// The only primitive write, so it must be read back with readInt, not readValue.
		dest.writeInt(isRecommend);
	}

	/**
	 * Rebuilds the model in exactly the order writeToParcel used. Every list field is allocated
	 * before being read, so a list that was null when written comes back as an empty list, not
	 * null.
	 */
	public PostModel(Parcel in) {
		this.top = (Integer) in.readValue(Integer.class.getClassLoader());
		this.dynamicId = (Integer) in.readValue(Integer.class.getClassLoader());
		this.id = (Integer) in.readValue(Integer.class.getClassLoader());
		this.userid = in.readString();
		this.title = in.readString();
		this.coverpath = in.readString();
		this.displaytype = (Integer) in.readValue(Integer.class.getClassLoader());
		this.tradeid = (Integer) in.readValue(Integer.class.getClassLoader());
		this.classid = (Integer) in.readValue(Integer.class.getClassLoader());
		this.status = (Integer) in.readValue(Integer.class.getClassLoader());
		this.isindex = (Integer) in.readValue(Integer.class.getClassLoader());
		this.isdel = (Integer) in.readValue(Integer.class.getClassLoader());
		this.statusCms = (Integer) in.readValue(Integer.class.getClassLoader());
		this.updatetime = (Date) in.readValue(Date.class.getClassLoader());
		this.systime = (Date) in.readValue(Date.class.getClassLoader());
		this.posttype = (Integer) in.readValue(Integer.class.getClassLoader());
		this.istop = (Integer) in.readValue(Integer.class.getClassLoader());
		this.fromtype = (Integer) in.readValue(Integer.class.getClassLoader());
		this.typeid = (Integer) in.readValue(Integer.class.getClassLoader());
		// readValue needs a class loader that can see StarContactModel to rebuild the Parcelable
		// written by writeValue.
		this.author = (StarContactModel) in.readValue(StarContactModel.class.getClassLoader());
		this.group = in.readString();
		this.counter = (PostCounter) in.readSerializable();
		this.tags = new ArrayList<String>();
		// The system class loader is enough here because the elements are Strings.
		in.readList(tags, ClassLoader.getSystemClassLoader());
		this.relatedTags = new ArrayList<BaseIdNameDataModel>();
		in.readTypedList(relatedTags, BaseIdNameDataModel.CREATOR);
		this.items = new ArrayList<PostItemModel>();
		in.readTypedList(this.items, PostItemModel.CREATOR);
		this.comments = new ArrayList<CommentModel>();
		in.readTypedList(this.comments, CommentModel.CREATOR);
		this.zans = new ArrayList<ZanDataModel>();
		in.readTypedList(this.zans, ZanDataModel.CREATOR);
		this.star = (Integer) in.readValue(Integer.class.getClassLoader());
		this.coverPic = (UploadPictureModel) in.readValue(UploadPictureModel.class.getClassLoader());
		this.forwardCount = (Integer) in.readValue(Integer.class.getClassLoader());
		this.hasFavor = (Integer) in.readValue(Integer.class.getClassLoader());
		this.url = in.readString();
		this.weiboUrl = in.readString();
		this.hasPrivate = (Integer) in.readValue(Integer.class.getClassLoader());
		this.messageId = in.readString();
		this.subscribed = (Integer) in.readValue(Integer.class.getClassLoader());
		this.pics = new ArrayList<String>();
		in.readList(this.pics, ClassLoader.getSystemClassLoader());
		this.isVideo = (Integer) in.readValue(Integer.class.getClassLoader());
		this.alreadyZan = (Integer) in.readValue(Integer.class.getClassLoader());
		this.sortTime = (Date) in.readValue(Date.class.getClassLoader());
		this.reason = in.readString();
		this.reasonType = (Integer) in.readValue(Integer.class.getClassLoader());
		this.size = (Integer) in.readValue(Integer.class.getClassLoader());
		this.visitCount = (Integer) in.readValue(Integer.class.getClassLoader());
		this.hasMoreHotComments = (Integer) in.readValue(Integer.class.getClassLoader());
		this.hotComments = new ArrayList<CommentModel>();
		in.readTypedList(this.hotComments, CommentModel.CREATOR);
		this.relatedUsers = new ArrayList<UserModel>();
		in.readTypedList(this.relatedUsers, UserModel.CREATOR);
		this.relatedHots = new ArrayList<DynamicDataModel>();
		in.readTypedList(this.relatedHots, DynamicDataModel.CREATOR);
		this.relatedTitle = in.readString();
		this.isRecommend = in.readInt();
	}

	/**
	 * Android uses this factory to rebuild instances and arrays from a Parcel, and it delegates to
	 * the Parcel constructor.
	 */
	public static final Parcelable.Creator<PostModel> CREATOR = new Parcelable.Creator<PostModel>() {
		@Override
		public PostModel createFromParcel(Parcel in) {
			return new PostModel(in);
		}

		@Override
		public PostModel[] newArray(int size) {
			return new PostModel[size];
		}
	};
}
