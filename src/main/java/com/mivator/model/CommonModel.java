/*
 * Describes one row of a mixed list: an int type, a payload of generic type T, comment data, a
 * size and a show flag, together with the integer codes used as types. The codes form separate
 * groups whose values overlap. For example, TYPE_ZAN and TYPE_FORWARD_DYNAMIC are both 6, and
 * TYPE_SHOW_COMMENT_NEW and TYPE_DYNAMIC_BOTTOM are both 13, so a code has meaning only within its
 * group. Each group is listed in one of the int arrays, and only plain getters and setters touch
 * the instance fields.
 */
package com.mivator.model;

import com.mivator.service.cache.model.CommentModel;
import com.mivator.service.cache.model.StarContactModel;

import java.util.ArrayList;
import java.util.List;

/**
 * T is the type of data only. No member checks that data fits the value of type.
 */
public class CommonModel<T> {
	/**
	 * 图片
	 */
	@Deprecated
	public static final int TYPE_ZAN_IMAGES = 0;
	/**
	 * 非秀客专家体验
	 */
	public static final int TYPE_EXPERIENCE_NORMAL = 1;
	/**
	 * 秀客专家体验
	 */
	public static final int TYPE_EXPERIENCE_NULL = 0;
	/**
	 * 秀客
	 */
	public static final int TYPE_SHOW = 2;
	/**
	 * 星录信息
	 */
	public static final int TYPE_SHOW_TITLE_INFO = 0;
	/**
	 * 文字类型
	 */
	public static final int TYPE_SHOW_TEXT = 1;
	/**
	 * 图片类型
	 */
	public static final int TYPE_SHOW_IMAGE = 2;
	/**
	 * 视频类型
	 */
	public static final int TYPE_SHOW_VIDEO = 3;
	/**
	 * 相关用户
	 */
	public static final int TYPE_SHOW_RELATED_USER = 4;
	/**
	 * 底部
	 */
	public static final int TYPE_SHOW_FOOT = 5;
	/**
	 * 赞标题
	 */
	public static final int TYPE_SHOW_ZAN_TAG = 15;
	/**
	 * 评论数
	 */
	public static final int TYPE_SHOW_COMMENT_COUNT = 16;
	/**
	 * 最新评论标题
	 */
	public static final int TYPE_SHOW_COMMENT_TITLE_NEW = 12;
	/**
	 * 秀客新评论
	 */
	public static final int TYPE_SHOW_COMMENT_NEW = 13;
	/**
	 * 星录相关标签
	 */
	public static final int TYPE_SHOW_RELATED_TAG = 14;
	/**
	 * 秀客评论
	 */
	public static final int TYPE_SHOW_COMMENT = 7;
	/**
	 * 秀客热评论
	 */
	public static final int TYPE_SHOW_COMMENT_HOT = 8;
	/**
	 * 秀客热评论标题
	 */
	public static final int TYPE_SHOW_COMMENT_TITLE_HOT = 9;
	/**
	 * 秀客热门相关标签标题
	 */
	public static final int TYPE_SHOW_CORRELATION_TITLE_HOT = 10;
	/**
	 * 秀客热门相关标签
	 */
	public static final int TYPE_SHOW_CORRELATION = 11;

	/**
	 * 赞
	 */
	public static final int TYPE_ZAN = 6;
	/**
	 * 动态
	 */
	public static final int TYPE_DYNAMIC_COMMENT_COUNT = 24;
	/**
	 * 动态
	 */
	public static final int TYPE_RELATED_TAG = 21;
	/**
	 * 动态
	 */
	public static final int TYPE_DYNAMIC_TYPE_TAG = 22;
	/**
	 * 动态
	 */
	public static final int TYPE_DYNAMIC_ZAN_TAG = 23;
	/**
	 * 动态
	 */
	public static final int TYPE_DYNAMIC_BOTTOM = 13;
	/**
	 * 动态
	 */
	public static final int TYPE_DYNAMIC_MORE = 17;
	/**
	 * 动态
	 */
	public static final int TYPE_PROGRESS = 18;
	/**
	 * 用户头信息
	 */
	public static final int TYPE_USER_PROFILE = 8;
	/**
	 * 热门推荐
	 */
	public static final int TYPE_HOT_RECOMMEND = 12;
	/**
	 * 热门评论标题
	 */
	public static final int TYPE_HOT_COMMENT_TITLE = 10;
	/**
	 * 新的评论标题
	 */
	public static final int TYPE_NEW_COMMENT_TITLE = 14;
	/**
	 * 热门推荐标题
	 */
	public static final int TYPE_HOT_RECOMMEND_TITLE = 11;
	/**
	 * 新的评论
	 */
	public static final int TYPE_NEW_COMMENT = 9;
	/**
	 * 星录
	 */
	public static final int TYPE_FORWARD_DYNAMIC = 6;
	/**
	 * 推荐
	 */
	public static final int TYPE_RECOMMEND = 4;
	/**
	 * 秀
	 */
	public static final int TYPE_FORWARD_SHOW = 3;
	/**
	 * 动态
	 */
	public static final int TYPE_STAR_DYNAMIC = 5;
	/**
	 * 评论头部
	 */
	public static final int TYPE_COMMENT = 1;
	/**
	 * 顶
	 */
	public static final int TYPE_STICK = 15;
	/**
	 * 默认封面
	 */
	public static final int TYPE_DEFAULT_COVER = 7;
	/**
	 * 等级
	 */
	public static final int TYPE_LEVEL = 20; 

	/**
	 * 互相关注;
	 */
	public static final int TYPE_MUTUAL = 19; 
	/**
	 * 是否为空提示
	 */
	public static final int TYPE_IS_NULL_TIP = 16;

	/**
	 * 默认
	 */
	public static final int DEFAULT_COMMENT = 0;
	/**
	 * 解释评论
	 */
	public static final int REPLAY_COMMENT = 1;
	/**
	 * 私信(彼此都是粉丝)
	 */
	public static final int PRIVATE_COMMENT = 5;
	/**
	 * 回复私信
	 */
	public static final int REPLAY_COMMENT_PRIVATE = 6;
	/**
	 * 直接发评论
	 */
	public static final int DIRECT_COMMENT = 2;
	/**
	 * 回复赞
	 */
	public static final int REPLAY_ZAN = 3;
	/**
	 * 回复赞(彼此都是粉丝)
	 */
	public static final int REPLAY_ZAN_PRIVATE = 4;
	/**
	 * The TAG_ codes form their own group, 1 to 4. TAG_TEXT, TAG_IMAGE and TAG_VIDEO share the
	 * values of TYPE_SHOW_TEXT, TYPE_SHOW_IMAGE and TYPE_SHOW_VIDEO, but nothing in this class
	 * links the two groups.
	 */
	public static final int TAG_TEXT = 1;
	public static final int TAG_IMAGE = 2;
	public static final int TAG_VIDEO = 3;
	/**
	 * 星星视频
	 */
	public static final int TAG_VIDEO_XY = 4;

	/**
	 * Holds all 17 show codes, 0 to 16 each once, but not in value order. Index 4 holds
	 * TYPE_SHOW_FOOT (5) and index 7 holds TYPE_SHOW_RELATED_USER (4), so a code cannot be used as
	 * an index into this array. TYPE_ZAN (6) is part of this group.
	 */
	public final static int[] TYPE_SHOW_ARR = { 
		 TYPE_SHOW_TITLE_INFO,
		 TYPE_SHOW_TEXT, 
		 TYPE_SHOW_IMAGE,
		 TYPE_SHOW_VIDEO,
		 TYPE_SHOW_FOOT,
		 TYPE_ZAN,
		 TYPE_SHOW_COMMENT,
		 TYPE_SHOW_RELATED_USER,
		 TYPE_SHOW_COMMENT_HOT,
		 TYPE_SHOW_COMMENT_TITLE_HOT,
		 TYPE_SHOW_CORRELATION_TITLE_HOT,
		 TYPE_SHOW_CORRELATION,
		 TYPE_SHOW_COMMENT_TITLE_NEW,
		 TYPE_SHOW_COMMENT_NEW,
		 TYPE_SHOW_RELATED_TAG,
		 TYPE_SHOW_ZAN_TAG,
		 TYPE_SHOW_COMMENT_COUNT,
	};
	/**
	 * Holds 25 timeline codes, 0 to 24 each once and in value order, so each code equals its
	 * index. For example, TYPE_DYNAMIC_MORE, which is 17, sits at index 17. Inserting a code out
	 * of order would break that match.
	 */
	public final static int[] TYPE_TIMELINE_ARR = { 
													TYPE_ZAN_IMAGES, 
													TYPE_COMMENT,
													TYPE_SHOW,
													TYPE_FORWARD_SHOW,
													TYPE_RECOMMEND,
													TYPE_STAR_DYNAMIC,
													TYPE_FORWARD_DYNAMIC,
													TYPE_DEFAULT_COVER,
													TYPE_USER_PROFILE,
													TYPE_NEW_COMMENT,
													TYPE_HOT_COMMENT_TITLE,
													TYPE_HOT_RECOMMEND_TITLE,
													TYPE_HOT_RECOMMEND,
													TYPE_DYNAMIC_BOTTOM,
													TYPE_NEW_COMMENT_TITLE,
													TYPE_STICK,
													TYPE_IS_NULL_TIP,
													TYPE_DYNAMIC_MORE,
													TYPE_PROGRESS,
													TYPE_MUTUAL,
													TYPE_LEVEL,
													TYPE_RELATED_TAG,
													TYPE_DYNAMIC_TYPE_TAG,
													TYPE_DYNAMIC_ZAN_TAG,
													TYPE_DYNAMIC_COMMENT_COUNT
	};
	/**
	 * The experience codes are 0 and 1. TYPE_EXPERIENCE_NULL shares 0 with TYPE_ZAN_IMAGES and
	 * TYPE_SHOW_TITLE_INFO.
	 */
	public final static int[] TYPE_EXPERIENCE_ARR = { 
													TYPE_EXPERIENCE_NULL,
													TYPE_EXPERIENCE_NORMAL
	}; 
	/**
	 * A subset of the show group, codes 1, 2, 3 and 5, without the title, comment, tag and user
	 * rows.
	 */
	public final static int[] SHOW_ITEM_ARR = { 
	 											 TYPE_SHOW_TEXT, 
	 											 TYPE_SHOW_IMAGE,
	 											 TYPE_SHOW_VIDEO,
	 											 TYPE_SHOW_FOOT,
	};

	/*是否有更多最新评论**/
	private int hasMoreNewComments;
	/*是否有更多热点评论**/
	private int hasMoreHotComments;

	public ArrayList<StarContactModel> starContactModels;
	/*用户id**/
	public String userId;

	/**
	 * Read this value against the group that matches the list, because the same number means
	 * different rows in different groups. For example, 8 is TYPE_SHOW_COMMENT_HOT in the show
	 * group and TYPE_USER_PROFILE in the timeline group. The default 0 is itself a code in several
	 * groups.
	 */
	private int type;
	private T data;
	/**
	 * The comment codes DEFAULT_COMMENT to REPLAY_COMMENT_PRIVATE cover 0 to 6 once each.
	 * setCommentType stores any int without checking it against them.
	 */
	private int commentType;

	/**
	 * Null until setCommentList is called. The getter returns the stored list itself, not a copy.
	 */
	private List<CommentModel> commentList;
	private int width;
	private int height;
	private boolean show;

	/**
	 * An int flag. Nothing here limits it to 0 or 1.
	 */
	public int getHasMoreNewComments() {
		return hasMoreNewComments;
	}

	public void setHasMoreNewComments(int hasMoreNewComments) {
		this.hasMoreNewComments = hasMoreNewComments;
	}

	public int getHasMoreHotComments() {
		return hasMoreHotComments;
	}

	public void setHasMoreHotComments(int hasMoreHotComments) {
		this.hasMoreHotComments = hasMoreHotComments;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public T getData() {
		return data;
	}

	public void setData(T data) {
		this.data = data;
	}

	public int getCommentType() {
		return commentType;
	}

	public void setCommentType(int commentType) {
		this.commentType = commentType;
	}

	public List<CommentModel> getCommentList() {
		return commentList;
	}

	public void setCommentList(List<CommentModel> commentList) {
		this.commentList = commentList;
	}

	public int getWidth() {
		return width;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public int getHeight() {
		return height;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public boolean isShow() {
		return show;
	}

	public void setShow(boolean show) {
		this.show = show;
	}

	@Override
	public String toString() {
		// Leaves out hasMoreNewComments, hasMoreHotComments, starContactModels, userId and show,
		// so log output does not reveal them. data and commentList print through their own
		// toString.
		return "CommonModel [type=" + type + ", data=" + data + ", commentType=" + commentType + ", width=" + width + ", height=" + height
				+ ", commentList=" + commentList + "]";
	}

}
