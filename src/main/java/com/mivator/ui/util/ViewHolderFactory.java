/*
 * Caches references to the child views of an inflated list row, so that code binding data to a row
 * looks each widget up once instead of searching the view tree on every bind. Each nested static
 * class is a plain bag of public view fields. A matching static init method takes an
 * already-inflated row and a holder, fills the fields with findViewById lookups and casts, and
 * returns that same holder. The Show, Recomment and Dynamic holders each own a CommonViewHolder
 * created with them, and their init methods fill it last through the private initCommonViewHolder.
 * Ids absent from the inflated layout leave null fields, so which fields are usable depends on the
 * layout the caller inflated.
 */
package com.mivator.ui.util;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivator.main.R;
import com.mivator.widget.CustomImageView;
import com.mivator.widget.InnerGridView;
import com.mivator.widget.TapAwareRelativeLayout;
import com.mivator.widget.TextViewFixTouchConsume;

import pl.droidsonroids.gif.GifImageView;

/**
 * Holds no state of its own: every method is static and works only on the row and holder passed
 * in, so holders for different rows never share data. A lookup whose id exists but names a view of
 * another type fails its cast with a ClassCastException. Changing a widget's type in a layout
 * therefore means changing the matching field type and cast here as well.
 */
public class ViewHolderFactory {

	/**
	 * Holder for a row showing a new-comment notice: its text and an avatar, both filled by
	 * initNewCommentViewHolder.
	 */
	public static class NewCommentViewHolder {

		public TextView tvNewComment;
		public ImageView ivAvatar;
	}

	/**
	 * Holder for the like, visit-count and comment-count footer of a post, filled by
	 * initShowZanViewHolder. It reads many of the same ids as the footer parts of ShowViewHolder,
	 * RecommentViewHolder and DynamicViewHolder, so renaming one of those ids in a layout affects
	 * all four holders.
	 */
	public static class ShowZanViewHolder {
		/**
		 * Read from zan_inner_gridview as a plain GridView, while the larger holders read that
		 * same id as InnerGridView.
		 */
		public GridView gv;
		public RelativeLayout zanCountParentView;
		public LinearLayout zanCountRealView;
		public RelativeLayout seeCountParentView;
		public RelativeLayout commentCountParentView;
		public TextView tvZanCountText;
		public TextView tvSeeCount;
		public TextView tvCommentCount;
		public RelativeLayout zanLayout;
		public View blankFillLayout;
		public RelativeLayout rlZan;
		public ImageView ivZan;
		public View zanCountDetailsLayout;
		public TextView tvZanCountDetails;
		public TextView tvDelete;
		public RelativeLayout shareView;
		public LinearLayout zanSeeView;
		public TextView funTimeText;
		public View line1;
		public View line2;
		public ImageView ivCommIcon;

	}

	/**
	 * Holder for a short footer with a date, a like button and a delete text, filled by
	 * initShowFootViewHolder.
	 */
	public static class ShowFootViewHolder {
		public TextView tvPublishDate; // 发布日期
		public RelativeLayout rlZan;
		public ImageView ivZan;
		public TextView tvDel;

	}

	/**
	 * Holder for a horizontally scrolling strip of users. No method in this class assigns its
	 * fields, so whoever uses it must set both fields directly.
	 */
	public static class ShowRelatedUserViewHolder {
		public HorizontalScrollView hsView;
		public InnerGridView relatedUsers;
	}

	/**
	 * Holder for one comment row, shared by two init methods that cover different fields.
	 * initCommentViewHolder fills everything except rlCommentBox. initCommentViewHolderNew fills
	 * only the name, badge, content, type, date, avatar and voice views, plus rlCommentBox. Fields
	 * a method skips keep whatever the holder already had, which is null for a fresh holder, so
	 * binding code must match the init method that was used.
	 */
	public static class CommentViewHolder {

		public TextView tvCommentUserName;
		public ImageView tvVLogo;
		public ImageView sinaVerified;
		public ImageView starBlue;
		public ImageView dashangLevel;
		public ImageView starGreen;
		/**
		 * Content and type are cast to TextViewFixTouchConsume, so the layout must place that
		 * widget, or a subclass of it, at these ids for the casts to succeed.
		 */
		public TextViewFixTouchConsume tvCommentContent;
		public TextViewFixTouchConsume tvCommentType;
		public TextView tvCommentDate;
		public ImageView ivCommentUserAvatar;
		public LinearLayout voiceLayout;
		public TextView tvVoiceDuration;
		public ImageView ivVoice;
		public ImageView ivVoiceAnim;
		public ProgressBar pb;
		/**
		 * Set only by initCommentViewHolderNew.
		 */
		public RelativeLayout rlCommentBox;
		public View commentZanLayout;
		public ImageView ivComment;
		public TextView tvCommentLevlel;
		public TextView tvCommentCount;
		public View commentVoiceLayout;
		public View normalHeaderLine;
		public View normalBottomLine;
		/**
		 * Together with btnMoreHotComment, set only by initCommentViewHolder.
		 */
		public View hotMoreCommentBottomLine;
		public Button btnMoreHotComment;
	}

	/**
	 * Holder for a cover header with post, fan and support counts and an apply section, filled by
	 * initCoverViewHolder.
	 */
	public static class CoverViewHolder {
		public ImageView ivCover;
		public TextView tvPostCount;
		public TextView tvFansCount;
		public TextView tvRecommentCount;
		public View supportLayout;
		public View fansLayout;
		public View wemeetLayout;
		public TextView tvWemeetApply;
		public TextView tvWemeetApplyCount;
		public TextView tvWemeetDetails;
	}

	/**
	 * Holder for a profile header: avatar, name badges, verification texts, follow controls and a
	 * private message button, filled by initProfileViewHolder.
	 */
	public static class ProfileViewHolder {
		public CustomImageView ivAvatar;
		public ImageView tvUserFlag;
		public TextView tvName;
		public TextView tvPersonalInfo;
		public LinearLayout verifyLayout;
		public LinearLayout weiboLayout;
		public TextView tvVerified;
		public TextView tvWeiboVerifyReason;
		public ImageView sinaVerified;
		public ImageView starBlue;
		public ImageView starGreen;
		public RelativeLayout btnRecomment;
		public RelativeLayout followLayout;
		public ImageView followResult;
		public LinearLayout followSupportLayout;
		public View groupView;
		public ImageView ivPrivateMsg;
	}

	/**
	 * Groups the views found in all three large row layouts, so that initCommonViewHolder can fill
	 * them in one place. There are two voice-player sets. The plain set is read from the base
	 * voice ids. The Forward set is read from separate ids ending in _forward, so both sets can
	 * exist in one row without their lookups colliding.
	 */
	public static class CommonViewHolder {
		public LinearLayout voiceLayout;
		public TextView tvVoiceDuration;// 语音时长
		public ImageView ivVoice;
		public ImageView ivVoiceAnim;
		public ProgressBar pbVoice;
		public LinearLayout voiceLayoutForward;
		public TextView tvVoiceDurationForward;// 语音时长
		public ImageView ivVoiceForward;
		public ImageView ivVoiceAnimForward;
		public ProgressBar pbVoiceForward;

		/**
		 * Read from the same ids as RecommentViewHolder's own zanCountDetailsLayout and
		 * tvZanCountDetails, so on a recommend row both pairs point at the same views.
		 */
		public View zanCountDetailsLayout;
		public TextView tvZanCountDetails;

		/**
		 * Read from the same gridview id as DynamicViewHolder.gridView, so on a dynamic row both
		 * fields refer to one view.
		 */
		public GridView gridView;
		public GridView gvHotGridView;

		public CustomImageView ivHotImage;
		public TextView tvGif;
		public TextViewFixTouchConsume tvHotContent;

		public View picLayout;
		public ImageView ivHotVideoIcon;
	}

	/**
	 * Holder for a post row, filled by initShowViewHolder. It is the widest holder here, covering
	 * the author header, the rating block, the text content, a single image with its loading and
	 * preload views, the forwarded-author badges, the count footer, the like grid and a nested
	 * CommonViewHolder.
	 */
	public static class ShowViewHolder {
		public TextView authentication;
		public View blankFillLayout;
		public TextView btFollow;
		public LinearLayout commentCountParentTopView;
		public RelativeLayout commentCountParentView;
		public ImageView dashangLevel;
		public RelativeLayout dashangParentView;
		public RelativeLayout followLayout;
		/**
		 * Read from rl_star_forward_show_layout at row level. The forward badge fields below are
		 * instead searched only inside rlForwardLayout.
		 */
		public RelativeLayout forwardShowLayout;
		/**
		 * forwardSinaVerified, forwardStarBlue and forwardStarGreen, together with
		 * tvForwardAuthorName and tvForwardLevel, stay unset when the row has no
		 * forward_user_level container.
		 */
		public ImageView forwardSinaVerified;
		public ImageView forwardStarBlue;
		public ImageView forwardStarGreen;
		public TextView funTimeText;
		public GifImageView gifImage1;
		public LinearLayout gotoScore;
		public View imageLayout;
		public CustomImageView ivAvartar;
		public ImageView ivCommentIcon;
		public ImageView ivFollow;
		public ImageView ivForward;
		public CustomImageView ivForwardAvatar;
		public ImageView ivHot;
		public ImageView ivImage;
		public View ivImageIcon;
		public ImageView ivPreload;
		public ImageView ivTop;
		public ImageView ivVideoIcon;
		public ImageView ivViewCountIcon;
		public ImageView ivZan;
		public TextView labType;
		public View line1;
		public View line2;
		public View lineBg;
		public LinearLayout llTimeLayout;
		public ProgressBar pbLoadImage;
		public CustomImageView rPortrait;
		public RatingBar ratingBar;
		public RelativeLayout rlForwardLayout;
		public RelativeLayout rlZan;
		public TextView score;
		public TextView scoreUserCount;
		public RelativeLayout seeCountParentView;
		public RelativeLayout shareView;
		public RelativeLayout showImgViewRL;
		public ImageView sinaVerified;
		public ImageView starBlue;
		public ImageView starGreen;
		/**
		 * Read from tv_gif_1, the same id DynamicViewHolder reads into tvGif1.
		 */
		public TextView tVGif;
		public TextView tvCommentCount;
		public TextViewFixTouchConsume tvContent;
		public TextView tvDelete;
		public TextView tvForwardAuthorName;
		public ImageView tvForwardLevel;
		public TextView tvHasMore;
		public TextViewFixTouchConsume tvHotTopContent;
		public TextView tvImageSize;
		public TextView tvName;
		public TextView tvPublishDate;
		public TextView tvReason;
		public TextView tvSeeCount;
		public TextView tvSeeCountTop;
		public ImageView tvUserFlag;
		public TextView tvVerified;
		public TextView tvWorkTitle;
		public TextView tvZanCountText;
		public TextView tvZanCountTop;
		public LinearLayout workImgLayout;
		public LinearLayout zanCountParentTopView;
		public RelativeLayout zanCountParentView;
		public InnerGridView zanInnerGridView;
		public RelativeLayout zanLayout;
		public LinearLayout zanSeeView;
		/**
		 * Created together with the holder, so initShowViewHolder can fill it without a null
		 * check. Each ShowViewHolder owns its own instance.
		 */
		public CommonViewHolder commonViewHolder = new CommonViewHolder();
	}

	/**
	 * Holder for a recommend row, filled by initRecommentViewHolder. It mirrors much of
	 * ShowViewHolder's header and footer and adds a second name block for another user, read from
	 * inside recommend_user_name_layout.
	 */
	public static class RecommentViewHolder {
		public TextView authentication;
		public View blankFillLayout;
		/**
		 * Read from follow_result, the id that ShowViewHolder reads into ivFollow.
		 */
		public ImageView btFollowOrDelete;
		public LinearLayout commentCountParentTopView;
		public RelativeLayout commentCountParentView;
		public ImageView dashangLevel;
		public RelativeLayout dashangParentView;
		public RelativeLayout followLayout;
		public TextView funTimeText;
		public LinearLayout gotoScore;
		public CustomImageView ivAvartar;
		public ImageView ivZan;
		public TextView labType;
		public View line1;
		public View line2;
		public View lineBg;
		public LinearLayout llTimeLayout;
		public CustomImageView rPortrait;
		public RatingBar ratingBar;
		/**
		 * These five recommend fields come from inside rlRecommendUserNameLayout. They can
		 * therefore differ from tvName, tvUserFlag, sinaVerified, starBlue and starGreen, which
		 * use the same ids but are searched from the whole row.
		 */
		public ImageView recommendSinaVerified;
		public ImageView recommendStarBlue;
		public ImageView recommendStarGreen;
		public ImageView recommendUserFlag;
		public TextView recommendUserName;
		public RelativeLayout recommentLayout;
		public RelativeLayout rlRecommendUserNameLayout;
		public RelativeLayout rlZan;
		public TextView score;
		public TextView scoreUserCount;
		public RelativeLayout seeCountParentView;
		public RelativeLayout shareView;
		public ImageView sinaVerified;
		public ImageView starBlue;
		public ImageView starGreen;
		public TextView tvCommentCount;
		/**
		 * Cast only to TextView here, while ShowViewHolder and DynamicViewHolder cast
		 * content_txt_id to TextViewFixTouchConsume.
		 */
		public TextView tvContent;
		public TextView tvDelete;
		public TextView tvName;
		public TextView tvPublishDate;
		public TextView tvReason;
		public TextView tvSeeCount;
		public TextView tvSeeCountTop;
		public ImageView tvUserFlag;
		public TextView tvVerified;
		public TextView tvZanCountDetails;
		public TextView tvZanCountText;
		public View zanCountDetailsLayout;
		public RelativeLayout zanCountParentView;
		public InnerGridView zanInnerGridView;
		public RelativeLayout zanLayout;
		public LinearLayout zanSeeView;
		/**
		 * Created eagerly in the same way as in ShowViewHolder, and filled last by
		 * initRecommentViewHolder.
		 */
		public CommonViewHolder commonViewHolder = new CommonViewHolder();
	}

	/**
	 * Holder for a dynamic feed row, filled by initDynamicViewHolder. Besides the header and
	 * footer it holds a video cover, a multi-image GridView, a ListView for single images, and two
	 * big-image slots, each with an image, GIF, WebView, progress and preload view. It also holds
	 * a forwarded-post block and an experience block in original and forward variants.
	 */
	public static class DynamicViewHolder {

		/**
		 * Created eagerly, so initDynamicViewHolder can pass it straight to initCommonViewHolder.
		 */
		public CommonViewHolder commonViewHolder = new CommonViewHolder();

		public RatingBar ratingBar;
		public TextView score;
		public TextView scoreUserCount;
		public LinearLayout gotoScore;
		public TextView labType;
		public TextView tvHotSeeCount;
		public TextView tvHotZanCount;
		public LinearLayout llTimeLayout;
		public TextViewFixTouchConsume tvOneImageContent;
		public InnerGridView gvHot;
		public CustomImageView ivAvartar;
		public TextView tvPublishDate;
		public ImageView ivUserFlag;
		public TextView tvName;
		public ImageView sinaVerified;
		public TextViewFixTouchConsume tvContent;
		public TextViewFixTouchConsume tvHotTopContent;
		public TextView tvHasMore;
		public ImageView starBlue;
		public ImageView dashangLevel;
		public ImageView starGreen;

		public TextView tvDelete;
		public ImageView ivFollow;
		public TextView tvVerified;
		public TextView tvReason;
		public RelativeLayout followLayout;

		public RelativeLayout zanCountParentView;
		public RelativeLayout zanCountRealView;
		public RelativeLayout dashangParentView;
		public RelativeLayout seeCountParentView;
		public RelativeLayout commentCountParentView;
		public LinearLayout commentCountParentTopView;
		public RelativeLayout shareView;
		public LinearLayout zanSeeView;
		public TextView funTimeText;
		public TextView tvCommentCount;
		public TextView tvSeeCount;
		public TextView tvSeeCountTop;

		public TextView tvZanCountText;
		public View blankFillLayout;

		public ImageView ivCommentIcon;
		public ImageView ivViewCountIcon;

		public View line1;
		public View line2;

		public RelativeLayout videoLayout;

		public ImageView ivVideoCoverCorner;
		public ImageView ivVideoCoverNoCorner;

		public RelativeLayout rlZan;
		public ImageView ivZan;

		public GridView gridView;

		/**
		 * Cast to ListView, so the layout must put a ListView, or a subclass of it, at
		 * gridviewsingle for the lookup to succeed.
		 */
		public ListView gridViewSingle;

		public LinearLayout bigImageLayout;
		public View imageLayout;

		/**
		 * The big-image slots come in pairs ending in 1 and 2, read from ids ending in a and b.
		 * Slot 1 is a CustomImageView while slot 2 is a plain ImageView, so code that treats both
		 * slots alike can rely only on ImageView methods.
		 */
		public CustomImageView ivBig1;
		public ImageView ivBig2;
		public RelativeLayout gifLayout1;
		public RelativeLayout gifLayout2;
		public GifImageView gifBig1;
		public GifImageView gifBig2;
		public TextView tvGif1;
		public TextView tvGif2;
		public WebView wbBigImg1;
		public WebView wbBigImg2;

		public View rlBigSubImageLayout1;
		public View rlBigSubImageLayout2;
		/**
		 * Cast to TapAwareRelativeLayout, so layout_dynamic_a and layout_dynamic_b must be that
		 * widget in the layout.
		 */
		public TapAwareRelativeLayout rlWbImgLayout1;
		public TapAwareRelativeLayout rlWbImgLayout2;

		public RelativeLayout zanLayout;
		public InnerGridView zanInnerGridView;

		public View lineBg;

		public ProgressBar pbLoadingImage1;
		public ProgressBar pbLoadingImage2;

		public ImageView ivPreload1;
		public ImageView ivPreload2;

		/**
		 * The forward fields here come from forward-specific ids at row level, rather than from a
		 * search inside a container as initShowViewHolder does.
		 */
		public TextView tvForwardHasMore;
		public LinearLayout forwardLayout;
		public TextView tvForwardContent;
		public TextView tvForwardAuthorName;
		public ImageView tvForwardUserFlag;
		public TextView tvForwardContentDeleted;
		public ImageView ivForwardStarBlue;
		public ImageView ivForwardStarGreen;
		public ImageView ivHot;
		public CustomImageView ivForwardAvartar;

		public ImageView ivTop;
		public View rlHeaderLayout;

		public RelativeLayout rlExperienceLayout;
		public TextView tvExperienceTitle;
		public TextView tvExperienceAddr;
		public RelativeLayout rlExperienceLayoutForward;
		public TextView tvExperienceTitleForward;
		public TextView tvExperienceAddrForward;

		public TextView tvExperienceSettings;//设置
		public TextView tvExperienceSign;//签到
		public TextView tvExperienceCollect;//收藏
	}

	/**
	 * Fills both fields from the row and returns the holder passed in, so a caller can create,
	 * fill and keep a holder in a single expression.
	 */
	public static NewCommentViewHolder initNewCommentViewHolder(View row, NewCommentViewHolder holder) {
		holder.tvNewComment = (TextView) row.findViewById(R.id.tv_new_comment);
		holder.ivAvatar = (ImageView) row.findViewById(R.id.iv_new_comment_avatar);
		return holder;
	}

	/**
	 * Fills every ShowZanViewHolder field from the row and returns the same holder. A field whose
	 * id is missing from the layout is set to null, which also replaces any value left from an
	 * earlier row.
	 */
	public static ShowZanViewHolder initShowZanViewHolder(View row, ShowZanViewHolder holder) {
		holder.gv = (GridView) row.findViewById(R.id.zan_inner_gridview);
		holder.zanCountParentView = (RelativeLayout) row.findViewById(R.id.rl_zan_count_layout);
		holder.zanCountRealView = (LinearLayout) row.findViewById(R.id.ll_zan_real_layout);
		holder.seeCountParentView = (RelativeLayout) row.findViewById(R.id.rl_visit_count_layout);
		holder.commentCountParentView = (RelativeLayout) row.findViewById(R.id.rl_comment_count_layout);
		holder.tvSeeCount = (TextView) row.findViewById(R.id.tv_visitors_count);
		holder.tvCommentCount = (TextView) row.findViewById(R.id.tv_comments_count2);
		holder.tvZanCountText = (TextView) row.findViewById(R.id.tv_zan_count_text);
		holder.zanLayout = (RelativeLayout) row.findViewById(R.id.rl_timeline_zan_root_id);
		// Kept as View rather than a subtype, so no cast is needed and any widget type works at
		// that id.
		holder.blankFillLayout = row.findViewById(R.id.blank_fill_layout);
		holder.rlZan = (RelativeLayout) row.findViewById(R.id.zan_layout);
		holder.ivZan = (ImageView) row.findViewById(R.id.zan_imageview_id);
		holder.zanCountDetailsLayout = row.findViewById(R.id.zan_count_layout);
		holder.tvZanCountDetails = (TextView) row.findViewById(R.id.tv_zan_count_details);
		holder.tvDelete = (TextView) row.findViewById(R.id.tv_delete_show);
		holder.shareView = (RelativeLayout) row.findViewById(R.id.share_view);
		holder.zanSeeView = (LinearLayout) row.findViewById(R.id.ll_zan_see_view);
		holder.funTimeText = (TextView) row.findViewById(R.id.fun_time);
		holder.line1 = row.findViewById(R.id.line1);
		holder.line2 = row.findViewById(R.id.line2);
		holder.ivCommIcon = (ImageView) row.findViewById(R.id.iv_comment_icon);
		return holder;
	}

	/**
	 * Fills all four footer fields. The delete text is read from tv_delete, not from the
	 * tv_delete_show id that the larger holders use.
	 */
	public static ShowFootViewHolder initShowFootViewHolder(View row, ShowFootViewHolder holder) {
		holder.tvPublishDate = (TextView) row.findViewById(R.id.timeline_time_id);
		holder.rlZan = (RelativeLayout) row.findViewById(R.id.zan_layout);
		holder.ivZan = (ImageView) row.findViewById(R.id.zan_imageview_id);
		holder.tvDel = (TextView) row.findViewById(R.id.tv_delete);
		return holder;
	}

	/**
	 * Fills every CommentViewHolder field except rlCommentBox, including the like, level, count
	 * and divider views and the more-hot-comments button. Calling it on a holder already filled by
	 * initCommentViewHolderNew leaves that method's rlCommentBox untouched.
	 */
	public static CommentViewHolder initCommentViewHolder(View row, CommentViewHolder holder) {
		holder.tvCommentUserName = (TextView) row.findViewById(R.id.tv_comment_user_name);
		holder.tvVLogo = (ImageView) row.findViewById(R.id.timeline_v_image_id);
		holder.sinaVerified = (ImageView) row.findViewById(R.id.sina_v_image_id);
		holder.starBlue = (ImageView) row.findViewById(R.id.timeline_star_blue_image_id);
		holder.dashangLevel = (ImageView) row.findViewById(R.id.dashang_level_image_id);
		holder.starGreen = (ImageView) row.findViewById(R.id.timeline_star_green_image_id);
		holder.tvCommentContent = (TextViewFixTouchConsume) row.findViewById(R.id.tv_comment_content);
		holder.tvCommentType = (TextViewFixTouchConsume) row.findViewById(R.id.tv_comment_type);
		holder.tvCommentDate = (TextView) row.findViewById(R.id.tv_comment_date);
		holder.ivCommentUserAvatar = (ImageView) row.findViewById(R.id.tv_comment_user_avatar);

		// These voice ids are the same ones that CommonViewHolder's non-forward voice set reads.
		holder.voiceLayout = (LinearLayout) row.findViewById(R.id.timeline_voice_root_id);
		holder.tvVoiceDuration = (TextView) row.findViewById(R.id.timeline_voice_seconds_id);
		holder.ivVoice = (ImageView) row.findViewById(R.id.timeline_voice_play_id);
		holder.ivVoiceAnim = (ImageView) row.findViewById(R.id.iv_voice_anim);
		holder.pb = (ProgressBar) row.findViewById(R.id.pb_loading_voice);

		holder.commentZanLayout = row.findViewById(R.id.comment_layout_zan);
		holder.ivComment = (ImageView) row.findViewById(R.id.iv_comment_like);
		holder.tvCommentLevlel = (TextView) row.findViewById(R.id.tv_user_comment_level);
		holder.tvCommentCount = (TextView) row.findViewById(R.id.tv_comment_count);
		holder.commentVoiceLayout = row.findViewById(R.id.comment_voice_layout);

		// The header and footer dividers come from ids separate from the hot-comment line below,
		// so each can be reached on its own.
		holder.normalHeaderLine = row.findViewById(R.id.comment_layout_header_divider);
		holder.normalBottomLine = row.findViewById(R.id.comment_layout_footer_divider);

		holder.hotMoreCommentBottomLine = row.findViewById(R.id.hot_more_comment_line_layout);
		holder.btnMoreHotComment = (Button) row.findViewById(R.id.btn_more_hot_comment);
		return holder;
	}

	/**
	 * Fills a lighter set than initCommentViewHolder: name, badge, content, date, avatar, voice
	 * layout, type, the voice player views and rlCommentBox. It never touches sinaVerified,
	 * starBlue, starGreen, dashangLevel, the like and count views, the dividers or the button. On
	 * a fresh holder those stay null, so binding code must check them before use.
	 */
	public static CommentViewHolder initCommentViewHolderNew(View row, CommentViewHolder holder) {
		holder.tvCommentUserName = (TextView) row.findViewById(R.id.tv_comment_user_name);
		holder.tvVLogo = (ImageView) row.findViewById(R.id.timeline_v_image_id);
		holder.tvCommentContent = (TextViewFixTouchConsume) row.findViewById(R.id.tv_comment_content);
		holder.tvCommentDate = (TextView) row.findViewById(R.id.tv_comment_date);
		holder.ivCommentUserAvatar = (ImageView) row.findViewById(R.id.tv_comment_user_avatar);
		holder.commentVoiceLayout = row.findViewById(R.id.comment_voice_layout);
		holder.tvCommentType = (TextViewFixTouchConsume) row.findViewById(R.id.tv_comment_type);

		holder.voiceLayout = (LinearLayout) row.findViewById(R.id.timeline_voice_root_id);
		holder.tvVoiceDuration = (TextView) row.findViewById(R.id.timeline_voice_seconds_id);
		holder.ivVoice = (ImageView) row.findViewById(R.id.timeline_voice_play_id);
		holder.ivVoiceAnim = (ImageView) row.findViewById(R.id.iv_voice_anim);
		holder.pb = (ProgressBar) row.findViewById(R.id.pb_loading_voice);

		holder.rlCommentBox = (RelativeLayout) row.findViewById(R.id.layout_comment_content);
		return holder;
	}

	/**
	 * Fills all ten CoverViewHolder fields. tvRecommentCount is read from tv_support_count.
	 */
	public static CoverViewHolder initCoverViewHolder(View row, CoverViewHolder holder) {
		holder.ivCover = (ImageView) row.findViewById(R.id.iv_conver);
		holder.tvPostCount = (TextView) row.findViewById(R.id.tv_post_count);
		holder.tvFansCount = (TextView) row.findViewById(R.id.tv_fans_count);
		holder.tvRecommentCount = (TextView) row.findViewById(R.id.tv_support_count);
		holder.supportLayout = row.findViewById(R.id.support_layout);
		holder.fansLayout = row.findViewById(R.id.fans_layout);
		holder.wemeetLayout = row.findViewById(R.id.wemeet_layout);
		holder.tvWemeetApply = (TextView) row.findViewById(R.id.tv_wemeet_apply);
		holder.tvWemeetApplyCount = (TextView) row.findViewById(R.id.tv_wemeet_apply_count);
		holder.tvWemeetDetails = (TextView) row.findViewById(R.id.tv_wemeet_details);
		return holder;
	}

	/**
	 * Fills every ProfileViewHolder field. Here tvVerified is read from tv_verified_reason,
	 * whereas the Show, Recomment and Dynamic methods read that id into tvReason and read
	 * tv_verified into tvVerified.
	 */
	public static ProfileViewHolder initProfileViewHolder(View row, ProfileViewHolder holder) {
		holder.ivAvatar = (CustomImageView) row.findViewById(R.id.iv_avatar);
		holder.btnRecomment = (RelativeLayout) row.findViewById(R.id.btn_recommend);
		holder.verifyLayout = (LinearLayout) row.findViewById(R.id.verify_layout);
		holder.tvVerified = (TextView) row.findViewById(R.id.tv_verified_reason);
		holder.tvUserFlag = (ImageView) row.findViewById(R.id.timeline_v_image_id);
		holder.tvName = (TextView) row.findViewById(R.id.timeline_name_id);
		holder.sinaVerified = (ImageView) row.findViewById(R.id.sina_v_image_id);
		holder.starBlue = (ImageView) row.findViewById(R.id.timeline_star_blue_image_id);
		holder.starGreen = (ImageView) row.findViewById(R.id.timeline_star_green_image_id);
		holder.weiboLayout = (LinearLayout) row.findViewById(R.id.weibo_verify_layout);
		holder.tvWeiboVerifyReason = (TextView) row.findViewById(R.id.tv_weibo_verify_reason);
		holder.followLayout = (RelativeLayout) row.findViewById(R.id.follow_layout);
		holder.followResult = (ImageView) row.findViewById(R.id.follow_result);
		holder.followSupportLayout = (LinearLayout) row.findViewById(R.id.follow_support_layout);
		holder.groupView = row.findViewById(R.id.listview_item_show_group_info);
		holder.ivPrivateMsg = (ImageView) row.findViewById(R.id.private_msg_button);
		holder.tvPersonalInfo = (TextView) row.findViewById(R.id.tv_personal_info);
		return holder;
	}

	/**
	 * Fills the ShowViewHolder from the row and fills its CommonViewHolder last. Only the forward
	 * badge lookups are guarded; every other field is set on each call, and is null when its id is
	 * absent. For example, with a layout lacking forward_user_level, rlForwardLayout is null and
	 * the five forward fields are skipped. On a fresh holder they stay null; on a reused holder
	 * they keep the views from the earlier row.
	 */
	public static ShowViewHolder initShowViewHolder(View row, ShowViewHolder holder) {

		holder.ratingBar = (RatingBar) row.findViewById(R.id.name_title_new_rate);
		holder.score = (TextView) row.findViewById(R.id.name_title_new_score);
		holder.scoreUserCount = (TextView) row.findViewById(R.id.name_title_new_score_count);
		holder.gotoScore = (LinearLayout) row.findViewById(R.id.name_title_new_goto_score);
		holder.labType = (TextView) row.findViewById(R.id.timeline_header_new_lab_type);
		holder.llTimeLayout = (LinearLayout) row.findViewById(R.id.ll_time_layout);
		holder.showImgViewRL = (RelativeLayout) row.findViewById(R.id.rl_layout);
		// ivFollow and ivForward are both looked up by follow_result, so they hold the same view,
		// and anything set through one field shows through the other.
		holder.ivFollow = (ImageView) row.findViewById(R.id.follow_result);
		holder.ivForward = (ImageView) row.findViewById(R.id.follow_result);

		holder.rPortrait = (CustomImageView) row.findViewById(R.id.recommend_portrait_id);
		holder.tvName = (TextView) row.findViewById(R.id.timeline_name_id);
		holder.tvWorkTitle = (TextView) row.findViewById(R.id.s_title_id);
		holder.tvContent = (TextViewFixTouchConsume) row.findViewById(R.id.content_txt_id);
		holder.tvHotTopContent = (TextViewFixTouchConsume) row.findViewById(R.id.tv_hot_top_content);

		// The forward author badge reuses the same ids as the main author header. Searching from
		// the row would return the first match in depth-first order, so searching from this
		// container is what picks out the nested copies.
		holder.rlForwardLayout = (RelativeLayout) row.findViewById(R.id.forward_user_level);

		// Guards against layouts without the forward container, since calling findViewById on a
		// null container would throw a NullPointerException.
		if (holder.rlForwardLayout != null) {
			holder.tvForwardAuthorName = (TextView) holder.rlForwardLayout.findViewById(R.id.timeline_name_id);
			holder.tvForwardLevel = (ImageView) holder.rlForwardLayout.findViewById(R.id.timeline_v_image_id);
			holder.forwardSinaVerified = (ImageView) holder.rlForwardLayout.findViewById(R.id.sina_v_image_id);
			holder.forwardStarBlue = (ImageView) holder.rlForwardLayout.findViewById(R.id.timeline_star_blue_image_id);
			holder.forwardStarGreen = (ImageView) holder.rlForwardLayout.findViewById(R.id.timeline_star_green_image_id);
		}
		holder.tvPublishDate = (TextView) row.findViewById(R.id.timeline_time_id);
		holder.authentication = (TextView) row.findViewById(R.id.authentication_id);

		// These row-level lookups use the same ids as the guarded block above. Each returns
		// whichever match a depth-first search from the row reaches first, so layout order decides
		// whether it is the main header or the forward one.
		holder.tvUserFlag = (ImageView) row.findViewById(R.id.timeline_v_image_id);
		holder.ivAvartar = (CustomImageView) row.findViewById(R.id.portrait_image_id);
		// The forward avatar has its own id, so it is read from the row rather than from
		// rlForwardLayout.
		holder.ivForwardAvatar = (CustomImageView) row.findViewById(R.id.iv_forward_portrait_image_id);
		holder.sinaVerified = (ImageView) row.findViewById(R.id.sina_v_image_id);
		holder.starBlue = (ImageView) row.findViewById(R.id.timeline_star_blue_image_id);
		holder.dashangLevel = (ImageView) row.findViewById(R.id.dashang_level_image_id);
		holder.starGreen = (ImageView) row.findViewById(R.id.timeline_star_green_image_id);
		holder.workImgLayout = (LinearLayout) row.findViewById(R.id.work_show_layout);
		holder.tvHasMore = (TextView) row.findViewById(R.id.tv_conent_more);

		holder.ivImage = (ImageView) row.findViewById(R.id.iv_dynamic_1);
		holder.tVGif = (TextView) row.findViewById(R.id.tv_gif_1);

		holder.dashangParentView = (RelativeLayout) row.findViewById(R.id.rl_dashang_count_layout);
		holder.zanCountParentView = (RelativeLayout) row.findViewById(R.id.rl_zan_count_layout);
		holder.seeCountParentView = (RelativeLayout) row.findViewById(R.id.rl_visit_count_layout);
		holder.commentCountParentView = (RelativeLayout) row.findViewById(R.id.rl_comment_count_layout);

		holder.tvSeeCount = (TextView) row.findViewById(R.id.tv_visitors_count);
		holder.tvCommentCount = (TextView) row.findViewById(R.id.tv_comments_count2);
		holder.tvZanCountText = (TextView) row.findViewById(R.id.tv_zan_count_text);
		holder.blankFillLayout = row.findViewById(R.id.blank_fill_layout);

		holder.ivCommentIcon = (ImageView) row.findViewById(R.id.iv_comment_icon);
		holder.ivViewCountIcon = (ImageView) row.findViewById(R.id.iv_view_icon);

		// Reads ll_visit_count_layout; the recommend and dynamic methods read that same id into
		// their own commentCountParentTopView.
		holder.commentCountParentTopView = (LinearLayout) row.findViewById(R.id.ll_visit_count_layout);
		holder.tvSeeCountTop = (TextView) row.findViewById(R.id.tv_visitors_count_top);

		// Among the holders here, only ShowViewHolder reads this top like-count pair.
		holder.zanCountParentTopView = (LinearLayout) row.findViewById(R.id.ll_zan_count_layout_top);
		holder.tvZanCountTop = (TextView) row.findViewById(R.id.tv_hot_zan_count_top);

		holder.shareView = (RelativeLayout) row.findViewById(R.id.share_view);
		holder.zanSeeView = (LinearLayout) row.findViewById(R.id.ll_zan_see_view);
		holder.funTimeText = (TextView) row.findViewById(R.id.fun_time);
		holder.line1 = row.findViewById(R.id.line1);
		holder.line2 = row.findViewById(R.id.line2);

		// Kept as View, so the widget at iv_show_icon can be of any type without a cast failing.
		holder.ivImageIcon = row.findViewById(R.id.iv_show_icon);
		holder.tvImageSize = (TextView) row.findViewById(R.id.show_img_size);
		holder.ivVideoIcon = (ImageView) row.findViewById(R.id.iv_video_icon);
		holder.forwardShowLayout = (RelativeLayout) row.findViewById(R.id.rl_star_forward_show_layout);

		holder.tvVerified = (TextView) row.findViewById(R.id.tv_verified);
		holder.tvReason = (TextView) row.findViewById(R.id.tv_verified_reason);
		holder.followLayout = (RelativeLayout) row.findViewById(R.id.follow_btn_layout);
		holder.tvDelete = (TextView) row.findViewById(R.id.tv_delete_show);

		holder.rlZan = (RelativeLayout) row.findViewById(R.id.zan_layout);
		holder.ivZan = (ImageView) row.findViewById(R.id.zan_imageview_id);
		holder.zanLayout = (RelativeLayout) row.findViewById(R.id.rl_timeline_zan_root_id);
		holder.zanInnerGridView = (InnerGridView) row.findViewById(R.id.zan_inner_gridview);

		holder.lineBg = row.findViewById(R.id.listview_line_bg);
		// DynamicViewHolder reads the same pb_loading_image id into pbLoadingImage1 and keeps a
		// second bar under its own id.
		holder.pbLoadImage = (ProgressBar) row.findViewById(R.id.pb_loading_image);
		holder.ivPreload = (ImageView) row.findViewById(R.id.iv_show_preload_1);
		holder.ivHot = (ImageView) row.findViewById(R.id.iv_hot_dynamic);
		// timeline_images_root_id is also read by initDynamicViewHolder into its imageLayout.
		holder.imageLayout = row.findViewById(R.id.timeline_images_root_id);

		holder.ivTop = (ImageView) row.findViewById(R.id.iv_is_top);

		// Runs after the holder's own fields are set, using the same row. Because commonViewHolder
		// is created with the holder, it is never null here.
		initCommonViewHolder(row, holder.commonViewHolder);
		return holder;
	}

	/**
	 * Fills RecommentViewHolder and then its CommonViewHolder. The row must contain
	 * recommend_user_name_layout, because unlike the forward block in initShowViewHolder, the
	 * nested lookups here are not guarded.
	 */
	public static RecommentViewHolder initRecommentViewHolder(View row, RecommentViewHolder holder) {

		holder.ratingBar = (RatingBar) row.findViewById(R.id.name_title_new_rate);
		holder.score = (TextView) row.findViewById(R.id.name_title_new_score);
		holder.scoreUserCount = (TextView) row.findViewById(R.id.name_title_new_score_count);
		holder.gotoScore = (LinearLayout) row.findViewById(R.id.name_title_new_goto_score);
		holder.labType = (TextView) row.findViewById(R.id.timeline_header_new_lab_type);
		holder.llTimeLayout = (LinearLayout) row.findViewById(R.id.ll_time_layout);
		holder.btFollowOrDelete = (ImageView) row.findViewById(R.id.follow_result);
		holder.rPortrait = (CustomImageView) row.findViewById(R.id.recommend_portrait_id);

		holder.tvName = (TextView) row.findViewById(R.id.timeline_name_id);
		holder.tvContent = (TextView) row.findViewById(R.id.content_txt_id);
		holder.authentication = (TextView) row.findViewById(R.id.authentication_id);
		holder.tvUserFlag = (ImageView) row.findViewById(R.id.timeline_v_image_id);
		holder.sinaVerified = (ImageView) row.findViewById(R.id.sina_v_image_id);
		holder.ivAvartar = (CustomImageView) row.findViewById(R.id.portrait_image_id);
		holder.starBlue = (ImageView) row.findViewById(R.id.timeline_star_blue_image_id);
		holder.dashangLevel = (ImageView) row.findViewById(R.id.dashang_level_image_id);
		holder.starGreen = (ImageView) row.findViewById(R.id.timeline_star_green_image_id);

		holder.rlRecommendUserNameLayout = (RelativeLayout) row.findViewById(R.id.recommend_user_name_layout);

		// If the row has no recommend_user_name_layout, rlRecommendUserNameLayout is null and this
		// call throws a NullPointerException before any later field is set. Searching inside the
		// container finds the nested name block rather than whichever copy the row-level tvName
		// lookup above reaches first.
		holder.recommendUserName = (TextView) holder.rlRecommendUserNameLayout.findViewById(R.id.timeline_name_id);
		holder.recommendUserFlag = (ImageView) holder.rlRecommendUserNameLayout.findViewById(R.id.timeline_v_image_id);
		holder.recommendSinaVerified = (ImageView) holder.rlRecommendUserNameLayout.findViewById(R.id.sina_v_image_id);
		holder.recommendStarBlue = (ImageView) holder.rlRecommendUserNameLayout.findViewById(R.id.timeline_star_blue_image_id);
		holder.recommendStarGreen = (ImageView) holder.rlRecommendUserNameLayout.findViewById(R.id.timeline_star_green_image_id);

		holder.recommentLayout = (RelativeLayout) row.findViewById(R.id.recommend_layout);
		holder.tvPublishDate = (TextView) row.findViewById(R.id.timeline_time_id);
		holder.rlZan = (RelativeLayout) row.findViewById(R.id.zan_layout);
		holder.ivZan = (ImageView) row.findViewById(R.id.zan_imageview_id);

		holder.dashangParentView = (RelativeLayout) row.findViewById(R.id.rl_dashang_count_layout);
		holder.zanCountParentView = (RelativeLayout) row.findViewById(R.id.rl_zan_count_layout);
		holder.seeCountParentView = (RelativeLayout) row.findViewById(R.id.rl_visit_count_layout);
		holder.commentCountParentView = (RelativeLayout) row.findViewById(R.id.rl_comment_count_layout);
		holder.tvSeeCount = (TextView) row.findViewById(R.id.tv_visitors_count);
		holder.tvCommentCount = (TextView) row.findViewById(R.id.tv_comments_count2);
		holder.tvZanCountText = (TextView) row.findViewById(R.id.tv_zan_count_text);
		holder.blankFillLayout = row.findViewById(R.id.blank_fill_layout);

		// initCommonViewHolder reads these two ids again into holder.commonViewHolder, so both
		// places end up holding the same views.
		holder.zanCountDetailsLayout = row.findViewById(R.id.zan_count_layout);
		holder.tvZanCountDetails = (TextView) row.findViewById(R.id.tv_zan_count_details);
		holder.shareView = (RelativeLayout) row.findViewById(R.id.share_view);
		holder.zanSeeView = (LinearLayout) row.findViewById(R.id.ll_zan_see_view);
		holder.funTimeText = (TextView) row.findViewById(R.id.fun_time);
		holder.line1 = row.findViewById(R.id.line1);
		holder.line2 = row.findViewById(R.id.line2);
		holder.commentCountParentTopView = (LinearLayout) row.findViewById(R.id.ll_visit_count_layout);
		holder.tvSeeCountTop = (TextView) row.findViewById(R.id.tv_visitors_count_top);

		holder.tvDelete = (TextView) row.findViewById(R.id.tv_delete_show);

		holder.tvVerified = (TextView) row.findViewById(R.id.tv_verified);
		holder.tvReason = (TextView) row.findViewById(R.id.tv_verified_reason);
		holder.followLayout = (RelativeLayout) row.findViewById(R.id.follow_btn_layout);

		holder.zanLayout = (RelativeLayout) row.findViewById(R.id.rl_timeline_zan_root_id);
		holder.zanInnerGridView = (InnerGridView) row.findViewById(R.id.zan_inner_gridview);

		holder.lineBg = row.findViewById(R.id.listview_line_bg);

		// Last step, as in initShowViewHolder.
		initCommonViewHolder(row, holder.commonViewHolder);
		return holder;
	}

	/**
	 * Fills DynamicViewHolder from the row and then its CommonViewHolder. No lookup is guarded, so
	 * each call sets every field, using null where the layout lacks the id. Reusing a holder for a
	 * different layout therefore replaces all of its fields, unlike the guarded forward fields of
	 * initShowViewHolder.
	 */
	public static DynamicViewHolder initDynamicViewHolder(View row, DynamicViewHolder holder) {

		holder.ratingBar = (RatingBar) row.findViewById(R.id.name_title_new_rate);
		holder.score = (TextView) row.findViewById(R.id.name_title_new_score);
		holder.scoreUserCount = (TextView) row.findViewById(R.id.name_title_new_score_count);
		holder.gotoScore = (LinearLayout) row.findViewById(R.id.name_title_new_goto_score);
		holder.labType = (TextView) row.findViewById(R.id.timeline_header_new_lab_type);
		holder.tvHotSeeCount = (TextView) row.findViewById(R.id.tv_hot_see_count);
		holder.tvHotZanCount = (TextView) row.findViewById(R.id.tv_hot_zan_count);
		holder.llTimeLayout = (LinearLayout) row.findViewById(R.id.ll_time_layout);
		// The one-image, content and hot-top text views are cast to TextViewFixTouchConsume, so
		// these ids must name that widget in the layout.
		holder.tvOneImageContent = (TextViewFixTouchConsume) row.findViewById(R.id.tv_one_image);
		holder.gvHot = (InnerGridView) row.findViewById(R.id.gv_hot);
		holder.ivAvartar = (CustomImageView) row.findViewById(R.id.portrait_image_id);
		holder.tvPublishDate = (TextView) row.findViewById(R.id.timeline_time_id);
		holder.ivUserFlag = (ImageView) row.findViewById(R.id.timeline_v_image_id);
		holder.tvName = (TextView) row.findViewById(R.id.timeline_name_id);
		holder.sinaVerified = (ImageView) row.findViewById(R.id.sina_v_image_id);
		holder.tvContent = (TextViewFixTouchConsume) row.findViewById(R.id.content_txt_id);
		holder.tvHotTopContent = (TextViewFixTouchConsume) row.findViewById(R.id.tv_hot_top_content);
		holder.tvHasMore = (TextView) row.findViewById(R.id.tv_conent_more);
		holder.starBlue = (ImageView) row.findViewById(R.id.timeline_star_blue_image_id);
		holder.dashangLevel = (ImageView) row.findViewById(R.id.dashang_level_image_id);
		holder.starGreen = (ImageView) row.findViewById(R.id.timeline_star_green_image_id);
		holder.tvDelete = (TextView) row.findViewById(R.id.tv_delete_show);
		holder.ivFollow = (ImageView) row.findViewById(R.id.follow_result);
		holder.tvVerified = (TextView) row.findViewById(R.id.tv_verified);
		holder.tvReason = (TextView) row.findViewById(R.id.tv_verified_reason);
		holder.followLayout = (RelativeLayout) row.findViewById(R.id.follow_btn_layout);

		holder.zanCountParentView = (RelativeLayout) row.findViewById(R.id.rl_zan_count_layout);
		holder.dashangParentView = (RelativeLayout) row.findViewById(R.id.rl_dashang_count_layout);
		holder.seeCountParentView = (RelativeLayout) row.findViewById(R.id.rl_visit_count_layout);
		holder.commentCountParentView = (RelativeLayout) row.findViewById(R.id.rl_comment_count_layout);
		holder.commentCountParentTopView = (LinearLayout) row.findViewById(R.id.ll_visit_count_layout);
		holder.shareView = (RelativeLayout) row.findViewById(R.id.share_view);
		holder.zanSeeView = (LinearLayout) row.findViewById(R.id.ll_zan_see_view);
		holder.funTimeText = (TextView) row.findViewById(R.id.fun_time);
		holder.tvCommentCount = (TextView) row.findViewById(R.id.tv_comments_count2);
		holder.tvSeeCount = (TextView) row.findViewById(R.id.tv_visitors_count);
		holder.tvSeeCountTop = (TextView) row.findViewById(R.id.tv_visitors_count_top);
		holder.tvZanCountText = (TextView) row.findViewById(R.id.tv_zan_count_text);
		holder.blankFillLayout = row.findViewById(R.id.blank_fill_layout);
		holder.ivCommentIcon = (ImageView) row.findViewById(R.id.iv_comment_icon);
		holder.ivViewCountIcon = (ImageView) row.findViewById(R.id.iv_view_icon);
		holder.line1 = row.findViewById(R.id.line1);
		holder.line2 = row.findViewById(R.id.line2);

		holder.videoLayout = (RelativeLayout) row.findViewById(R.id.video_layout);
		holder.ivVideoCoverCorner = (ImageView) row.findViewById(R.id.iv_video_cover);
		holder.ivVideoCoverNoCorner = (ImageView) row.findViewById(R.id.iv_video_cover_no_corner);

		holder.rlZan = (RelativeLayout) row.findViewById(R.id.zan_layout);
		holder.ivZan = (ImageView) row.findViewById(R.id.zan_imageview_id);

		// The gridview id is read here and again by initCommonViewHolder into
		// commonViewHolder.gridView, so both fields refer to one view.
		holder.gridView = (GridView) row.findViewById(R.id.gridview);

		holder.gridViewSingle = (ListView) row.findViewById(R.id.gridviewsingle);

		holder.bigImageLayout = (LinearLayout) row.findViewById(R.id.big_img_layout);
		holder.imageLayout = row.findViewById(R.id.timeline_images_root_id);

		// Slots a and b each bring an image view, a GIF view with its label and a WebView. The
		// label ids tv_gif_1 and tv_gif_2 include the id that ShowViewHolder reads into tVGif.
		holder.ivBig1 = (CustomImageView) row.findViewById(R.id.iv_dynamic_a);
		holder.ivBig2 = (ImageView) row.findViewById(R.id.iv_dynamic_b);
		holder.gifLayout1 = (RelativeLayout) row.findViewById(R.id.gif_layout_1);
		holder.gifLayout2 = (RelativeLayout) row.findViewById(R.id.gif_layout_2);
		holder.gifBig1 = (GifImageView) row.findViewById(R.id.gif_dynamic_a);
		holder.gifBig2 = (GifImageView) row.findViewById(R.id.gif_dynamic_b);
		holder.tvGif1 = (TextView) row.findViewById(R.id.tv_gif_1);
		holder.tvGif2 = (TextView) row.findViewById(R.id.tv_gif_2);
		holder.wbBigImg1 = (WebView) row.findViewById(R.id.wb_dynamic_a);
		holder.wbBigImg2 = (WebView) row.findViewById(R.id.wb_dynamic_b);

		// These are the wrappers around each slot; the WebView wrappers must be
		// TapAwareRelativeLayout for their casts to succeed.
		holder.rlBigSubImageLayout1 = row.findViewById(R.id.image_layout_1);
		holder.rlBigSubImageLayout2 = row.findViewById(R.id.image_layout_2);
		holder.rlWbImgLayout1 = (TapAwareRelativeLayout) row.findViewById(R.id.layout_dynamic_a);
		holder.rlWbImgLayout2 = (TapAwareRelativeLayout) row.findViewById(R.id.layout_dynamic_b);

		// 赞
		holder.zanLayout = (RelativeLayout) row.findViewById(R.id.rl_timeline_zan_root_id);
		holder.zanInnerGridView = (InnerGridView) row.findViewById(R.id.zan_inner_gridview);
		holder.lineBg = row.findViewById(R.id.listview_line_bg);

		// Slot 1's bar shares the pb_loading_image id with ShowViewHolder.pbLoadImage, while slot
		// 2 has an id of its own.
		holder.pbLoadingImage1 = (ProgressBar) row.findViewById(R.id.pb_loading_image);

		holder.pbLoadingImage2 = (ProgressBar) row.findViewById(R.id.pb_loading_image_2);

		// Both preload views use ids built on iv_dynamic_b, so their slot number comes from the
		// trailing suffix rather than from a or b.
		holder.ivPreload1 = (ImageView) row.findViewById(R.id.iv_dynamic_b_preload_1);

		holder.ivPreload2 = (ImageView) row.findViewById(R.id.iv_dynamic_b_preload_2);
		holder.tvForwardHasMore = (TextView) row.findViewById(R.id.tv_has_more_content);
		// The forwarded author's name, badge and stars have forward-specific ids, so plain
		// row-level lookups reach them without scoping the search to this container.
		holder.forwardLayout = (LinearLayout) row.findViewById(R.id.ll_forward_dynamic_layout);
		holder.tvForwardContent = (TextView) row.findViewById(R.id.forward_content_txt_id);
		holder.tvForwardAuthorName = (TextView) row.findViewById(R.id.timeline_forward_name_id);
		holder.tvForwardUserFlag = (ImageView) row.findViewById(R.id.timeline_forward_v_image_id);
		holder.tvForwardContentDeleted = (TextView) row.findViewById(R.id.tv_content_null);
		holder.ivForwardStarBlue = (ImageView) row.findViewById(R.id.timeline_forward_star_blue_image_id);
		holder.ivForwardStarGreen = (ImageView) row.findViewById(R.id.timeline_forward_star_green_image_id);

		holder.ivHot = (ImageView) row.findViewById(R.id.iv_hot_dynamic);
		holder.ivForwardAvartar = (CustomImageView) row.findViewById(R.id.forward_portrait_image_id);

		holder.ivTop = (ImageView) row.findViewById(R.id.iv_is_top);
		holder.rlHeaderLayout = row.findViewById(R.id.rl_header_layout);

		// The experience block comes in two variants, the second read from ids ending in _forward.
		holder.rlExperienceLayout = (RelativeLayout) row.findViewById(R.id.rl_experience_layout);
		holder.tvExperienceTitle = (TextView) row.findViewById(R.id.tv_experience_title);
		holder.tvExperienceAddr = (TextView) row.findViewById(R.id.tv_experience_addr);

		holder.rlExperienceLayoutForward = (RelativeLayout) row.findViewById(R.id.rl_experience_layout_forward);
		holder.tvExperienceTitleForward = (TextView) row.findViewById(R.id.tv_experience_title_forward);
		holder.tvExperienceAddrForward = (TextView) row.findViewById(R.id.tv_experience_addr_forward);

		// The three action labels come from tv_settings and two experience_center ids, not from
		// ids named after the experience layout.
		holder.tvExperienceSettings =  (TextView) row.findViewById(R.id.tv_settings);
		holder.tvExperienceSign =  (TextView) row.findViewById(R.id.experience_center_tv3);
		holder.tvExperienceCollect =  (TextView) row.findViewById(R.id.experience_center_tv4);

		// Filled last; its gridview lookup repeats one made above, so the two fields share that
		// view.
		initCommonViewHolder(row, holder.commonViewHolder);
		return holder;
	}

	/**
	 * Fills a CommonViewHolder from the same row its owner was filled from. Being private, it is
	 * reached only through the Show, Recomment and Dynamic init methods, each after setting its
	 * own fields. Every lookup is unguarded, so absent ids give null fields. findViewById does not
	 * change the view tree, so running this before or after the owner's lookups gives the same
	 * results.
	 */
	private static void initCommonViewHolder(View row, CommonViewHolder holder) {
		// The non-forward voice ids are the same ones CommentViewHolder reads for its own voice
		// fields.
		holder.voiceLayout = (LinearLayout) row.findViewById(R.id.timeline_voice_root_id);
		holder.tvVoiceDuration = (TextView) row.findViewById(R.id.timeline_voice_seconds_id);
		holder.ivVoice = (ImageView) row.findViewById(R.id.timeline_voice_play_id);
		holder.ivVoiceAnim = (ImageView) row.findViewById(R.id.iv_voice_anim);
		holder.pbVoice = (ProgressBar) row.findViewById(R.id.pb_loading_voice);

		// The forward voice set is read from ids ending in _forward, so it never picks up the
		// plain player's views.
		holder.voiceLayoutForward = (LinearLayout) row.findViewById(R.id.timeline_voice_root_forward);
		holder.tvVoiceDurationForward = (TextView) row.findViewById(R.id.timeline_voice_seconds_forward);
		holder.ivVoiceForward = (ImageView) row.findViewById(R.id.timeline_voice_play_forward);
		holder.ivVoiceAnimForward = (ImageView) row.findViewById(R.id.iv_voice_anim_forward);
		holder.pbVoiceForward = (ProgressBar) row.findViewById(R.id.pb_loading_voice_forward);

		// 赞
		holder.zanCountDetailsLayout = row.findViewById(R.id.zan_count_layout);
		holder.tvZanCountDetails = (TextView) row.findViewById(R.id.tv_zan_count_details);

		holder.gridView = (GridView) row.findViewById(R.id.gridview);

		// 热门
		holder.gvHotGridView = (GridView) row.findViewById(R.id.gv_hot_gridview);

		// iv_dynamic_image differs from iv_dynamic_1, read into ShowViewHolder.ivImage, and from
		// iv_dynamic_a, read into DynamicViewHolder.ivBig1.
		holder.ivHotImage = (CustomImageView) row.findViewById(R.id.iv_dynamic_image);
		holder.tvGif = (TextView) row.findViewById(R.id.tv_gif);
		holder.picLayout = row.findViewById(R.id.pic_layout);
		holder.ivHotVideoIcon = (ImageView) row.findViewById(R.id.iv_video_play_icon);
		holder.tvHotContent = (TextViewFixTouchConsume) row.findViewById(R.id.tv_hot_content);
	}
}
