/*
 * Feeds a ListView on the show detail screen, where each CommonModel in the list carries a type
 * code that selects one of seventeen row layouts. These cover the author header, text, images and
 * video, related users, the zan and count bars, comment sections and related tags. getView
 * inflates a row once per type, stores its view holder as the tag, and on reuse passes the holder
 * and model to an init method that binds text, images and click listeners. Most clicks start other
 * activities or call back into ShowDetailFragmentActivity when that is the hosting context.
 * updateData must run before the list is drawn, and setListView must run before updateView.
 */
package com.mivator.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivator.activitys.AllCommentsActivityNew;
import com.mivator.activitys.CommentDetailFragmentActivityNew;
import com.mivator.activitys.LoginActivity;
import com.mivator.activitys.PhotoAlbumActivity;
import com.mivator.activitys.RelatedTagsActivity;
import com.mivator.activitys.ShowDetailFragmentActivity;
import com.mivator.activitys.VisitorCountActivity;
import com.mivator.webview.BrowserLauncher;
import com.mivator.webview.XyBrowserActivity;
import com.mivator.activitys.dialog.DialogFactory;
import com.mivator.activitys.dialog.DialogFactory.OnConfirmClickListener;
import com.mivator.application.XYApplication;
import com.mivator.image.XyImage;
import com.mivator.main.R;
import com.mivator.model.CommonModel;
import com.mivator.model.UrlModel;
import com.mivator.service.cache.model.BaseIdNameDataModel;
import com.mivator.service.cache.model.CommentModel;
import com.mivator.service.cache.model.DynamicDataModel;
import com.mivator.service.cache.model.DynamicPicModel;
import com.mivator.service.cache.model.PostModel;
import com.mivator.service.cache.model.StarContactModel;
import com.mivator.service.cache.model.TimeLineWorksModel;
import com.mivator.service.cache.model.UserModel;
import com.mivator.service.cache.model.ZanDataModel;
import com.mivator.service.model.entity.PostCounter;
import com.mivator.service.util.Emoticon;
import com.mivator.service.util.Logger;
import com.mivator.service.util.XyDateUtil;
import com.mivator.ui.util.ActivityUtil;
import com.common.utils.ActivityIntentUtil;
import com.mivator.ui.util.ActivityUtil.ToPersonalHomePage;
import com.mivator.ui.util.ActivityUtil.ToPersonalInfoClickListener;
import com.mivator.ui.util.DensityUtility;
import com.mivator.ui.util.DisplayUtil;
import com.mivator.ui.util.StartShowUtil;
import com.mivator.ui.util.ViewHolderFactory;
import com.mivator.ui.util.ViewHolderFactory.CommentViewHolder;
import com.mivator.ui.util.ViewHolderFactory.DynamicViewHolder;
import com.mivator.ui.util.ViewHolderFactory.ShowFootViewHolder;
import com.mivator.ui.util.ViewHolderFactory.ShowRelatedUserViewHolder;
import com.mivator.ui.util.ViewHolderFactory.ShowZanViewHolder;
import com.mivator.ui.util.ViewUtil;
import com.mivator.ui.util.XyImageLoader;
import com.mivator.ui.util.XyTextUtil;
import com.mivator.utils.DynamicUtilNew;
import com.mivator.utils.FollowUtil;
import com.mivator.utils.UserCacheUtil;
import com.mivator.utils.XyStringHelper;
import com.mivator.widget.CustomImageView;
import com.mivator.widget.InnerGridView;
import com.mivator.widget.TextViewFixTouchConsume;
import com.mivator.widget.URLSpan;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import pl.droidsonroids.gif.GifImageView;

/**
 * Keeps no copy of the rows: it reads the list handed to updateData on every call, so changes to
 * that list appear after notifyDataSetChanged.
 */
public class ShowDetailsNewAdapter extends BaseAdapter {

	private static final String TAG = "ShowDetailsAdapter";
	/**
	 * Id of the show this screen displays; it is sent as the ID extra when a comment-section
	 * header opens the full comment list.
	 */
	private int showId;
	private Context context;
	private LayoutInflater inflater;
	private XyImageLoader imageLoader;
	private Emoticon emoticon;
	/**
	 * Rows to draw; null until updateData is called, and while null getCount reports zero.
	 */
	private List<CommonModel> list;
	private List<WebView> webViewList;
	/**
	 * Template URL; initVideo replaces its fixed id segment with the fifth entry of the video
	 * data.
	 */
	private static final String STANDARD_VIDEO_PATH = "http://v.youku.com/player/getRealM3U8/vid/XNDM5MzQwNjYw/type/mp4/v.m3u8";

	/**
	 * Set through setListView; updateView reads this view's visible children, so it must be set
	 * first.
	 */
	private ListView listView;
	/**
	 * Scratch field that initCorrelationDynamic reuses for the text it builds; it belongs to no
	 * single row.
	 */
	private CharSequence content;
	private String fromTag = null;
	/**
	 * Starts true; initVideo binds the video row only while this is true or when the video data
	 * has more than five entries.
	 */
	private boolean firstInVideo = true;
	private boolean canPlay;
	private ArrayList<ZanDataModel> zanListData;

	/**
	 * Takes the image loader from the application singleton and the emoticon helper once, so every
	 * row shares them; the tag is kept in fromTag.
	 */
	public ShowDetailsNewAdapter(Context context, int showId, String tag) {
		this.showId = showId;
		this.context = context;
		inflater = LayoutInflater.from(context);
		imageLoader = XYApplication.getInstance().getImageLoader();
		emoticon = Emoticon.getInstance(context);
		webViewList = new ArrayList<WebView>();
		fromTag = tag;
	}

	/**
	 * Replaces the list reference rather than copying it, then asks the ListView to redraw, so
	 * later edits to the same list only need refresh.
	 */
	public void updateData(List<CommonModel> list) {
		this.list = list;
		notifyDataSetChanged();
	}

	/**
	 * Redraws with the current list, for callers that changed the models in place.
	 */
	public void refresh() {
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
	}

	/**
	 * Returns the position boxed, not the model; callers that want the model must read the list.
	 */
	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * ListView requires every value from getItemViewType to be below this count, so each model
	 * type must be a valid index into CommonModel.TYPE_SHOW_ARR.
	 */
	@Override
	public int getViewTypeCount() {
		return CommonModel.TYPE_SHOW_ARR.length;
	}

	/**
	 * The model's own type code is used directly, both as the view type and as the switch key in
	 * getView.
	 */
	@Override
	public int getItemViewType(int position) {
		int type = list.get(position).getType();
		return type;
	}

	/**
	 * The ListView only recycles a row into the same view type, so each case can cast the tag of a
	 * non-null convertView back to the holder that case stored when it inflated the row. Unknown
	 * types fall to default and return convertView unchanged.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		int type = getItemViewType(position);
		InfoViewHolder infoViewHolder = null;
		TextViewHolder textViewHolder = null;
		ImageViewHolder imageViewHolder = null;
		ShowRelatedUserViewHolder showRelatedUserViewHolder = null;
		ShowFootViewHolder videoFootViewHolder = null;
		ShowZanViewHolder showZanViewHolder = null;
		CommentViewHolder commentViewHolder = null;
		DynamicViewHolder dynamicViewHolder = null;

		// The model is read once and passed to the matching init method for the row's type.
		CommonModel data = list.get(position);
		switch (type) {
		// 作品信息
		case 0:
			// Header row: the holder caches every view the author and rating binding needs, so
			// findViewById runs only when the row is first inflated.
			if (convertView == null) {
				infoViewHolder = new InfoViewHolder();
				convertView = inflater.inflate(
						R.layout.listview_item_show_title_new, null);
				infoViewHolder.ratingBar = (RatingBar) convertView
						.findViewById(R.id.name_title_new_rate);
				infoViewHolder.score = (TextView) convertView
						.findViewById(R.id.name_title_new_score);
				infoViewHolder.scoreUserCount = (TextView) convertView
						.findViewById(R.id.name_title_new_score_count);
				infoViewHolder.gotoScore = (LinearLayout) convertView
						.findViewById(R.id.name_title_new_goto_score);
				infoViewHolder.labType = (TextView) convertView
						.findViewById(R.id.timeline_header_new_lab_type);

				infoViewHolder.llTimeLayout = (LinearLayout) convertView
						.findViewById(R.id.ll_time_layout);
				infoViewHolder.tvSeeCount = (TextView) convertView
						.findViewById(R.id.tv_visitors_count);

				infoViewHolder.ivAvatar = (CustomImageView) convertView
						.findViewById(R.id.portrait_image_id);
				infoViewHolder.btnRecomment = (RelativeLayout) convertView
						.findViewById(R.id.btn_recommend);
				infoViewHolder.tvUserFlag = (ImageView) convertView
						.findViewById(R.id.timeline_v_image_id);
				infoViewHolder.tvName = (TextView) convertView
						.findViewById(R.id.timeline_name_id);
				infoViewHolder.sinaVerified = (ImageView) convertView
						.findViewById(R.id.sina_v_image_id);
				infoViewHolder.starBlue = (ImageView) convertView
						.findViewById(R.id.timeline_star_blue_image_id);
				infoViewHolder.starGreen = (ImageView) convertView
						.findViewById(R.id.timeline_star_green_image_id);
				infoViewHolder.dashangLevel = (ImageView) convertView
						.findViewById(R.id.dashang_level_image_id);
				infoViewHolder.ivFollow = (ImageView) convertView
						.findViewById(R.id.follow_result);
				infoViewHolder.tvTitle = (TextView) convertView
						.findViewById(R.id.tv_title);
				infoViewHolder.ivStarLevlel = (ImageView) convertView
						.findViewById(R.id.iv_star_level);
				infoViewHolder.tvPublishDate = (TextView) convertView
						.findViewById(R.id.timeline_time_id);
				// Same view id as tvSeeCount above, so both fields point at one TextView, and
				// whichever text initTitleInfo sets last is the one shown.
				infoViewHolder.tvVisitors = (TextView) convertView
						.findViewById(R.id.tv_visitors_count);
				infoViewHolder.followLayout = (RelativeLayout) convertView
						.findViewById(R.id.follow_btn_layout);
				convertView.setTag(infoViewHolder);
			} else {
				infoViewHolder = (InfoViewHolder) convertView.getTag();
			}
			initTitleInfo(infoViewHolder, data, position);
			break;

		// Plain text row; initText accepts either a String or a CommentModel as the data.
		case 1:
			if (convertView == null) {
				textViewHolder = new TextViewHolder();
				convertView = inflater.inflate(
						R.layout.listview_item_show_text, null);
				textViewHolder.tvComment = (TextView) convertView
						.findViewById(R.id.tv_text_desc);
				convertView.setTag(textViewHolder);
			} else {
				textViewHolder = (TextViewHolder) convertView.getTag();
			}
			initText(textViewHolder, data);
			break;

		// Image row; fills every ImageViewHolder field, including the gif views and the layout
		// wrapper that initImage resizes.
		case 2:
			if (convertView == null) {
				imageViewHolder = new ImageViewHolder();
				convertView = inflater.inflate(
						R.layout.listview_item_show_image_text, null);
				imageViewHolder.ivImage = (ImageView) convertView
						.findViewById(R.id.iv_image);
				imageViewHolder.gifLayout = (RelativeLayout) convertView
						.findViewById(R.id.gif_layout);
				imageViewHolder.gifImage = (GifImageView) convertView
						.findViewById(R.id.gif_image);
				imageViewHolder.ivPreload = (ImageView) convertView
						.findViewById(R.id.iv_show_preload);
				imageViewHolder.tvImageDesc = (TextView) convertView
						.findViewById(R.id.tv_image_desc);
				imageViewHolder.pb = (ProgressBar) convertView
						.findViewById(R.id.pb_loading_image);
				imageViewHolder.wbYouku = (WebView) convertView
						.findViewById(R.id.wb_youku);
				imageViewHolder.imageLayout = convertView
						.findViewById(R.id.image_layout);
				convertView.setTag(imageViewHolder);
			} else {
				imageViewHolder = (ImageViewHolder) convertView.getTag();
			}
			initImage(imageViewHolder, data);
			break;

		// Video row: reuses the image layout but looks up only the views initVideo touches, so the
		// gif fields, ivPreload and imageLayout stay null in this holder.
		case 3:
			if (convertView == null) {
				imageViewHolder = new ImageViewHolder();
				convertView = inflater.inflate(
						R.layout.listview_item_show_image_text, null);
				imageViewHolder.ivImage = (ImageView) convertView
						.findViewById(R.id.iv_image);
				imageViewHolder.tvImageDesc = (TextView) convertView
						.findViewById(R.id.tv_image_desc);
				imageViewHolder.pb = (ProgressBar) convertView
						.findViewById(R.id.pb_loading_image);
				imageViewHolder.wbYouku = (WebView) convertView
						.findViewById(R.id.wb_youku);
				convertView.setTag(imageViewHolder);
			} else {
				imageViewHolder = (ImageViewHolder) convertView.getTag();
			}
			initVideo(imageViewHolder, data);
			break;

		// Related users: the grid sits inside a horizontal scroll view, and initRelatedUsers hides
		// the whole row when the post has no related users.
		case 4:

			if (convertView == null) {
				showRelatedUserViewHolder = new ShowRelatedUserViewHolder();
				convertView = inflater.inflate(
						R.layout.layout_timeline_related_users, null);

				showRelatedUserViewHolder.relatedUsers = (InnerGridView) convertView
						.findViewById(R.id.grid_showdetail_related_users);
				showRelatedUserViewHolder.hsView = (HorizontalScrollView) convertView
						.findViewById(R.id.hsv_showdetail_related_users);

				convertView.setTag(showRelatedUserViewHolder);
			} else {
				showRelatedUserViewHolder = (ShowRelatedUserViewHolder) convertView
						.getTag();
			}
			initRelatedUsers(convertView,
					showRelatedUserViewHolder.relatedUsers, data);
			break;
		// Footer row; ViewHolderFactory fills the holder, and initFoot only hides its delete view.
		case 5:

			if (convertView == null) {
				videoFootViewHolder = new ShowFootViewHolder();
				convertView = inflater.inflate(
						R.layout.layout_timeline_forward_foot_new, null);
				ViewHolderFactory.initShowFootViewHolder(convertView,
						videoFootViewHolder);

				convertView.setTag(videoFootViewHolder);
			} else {
				videoFootViewHolder = (ShowFootViewHolder) convertView.getTag();
			}

			initFoot(videoFootViewHolder, data);
			break;
		// Zan, visitor and comment count bar for the show; updateView later finds this row by
		// position and casts its tag to ShowZanViewHolder.
		case 6:

			if (convertView == null) {
				showZanViewHolder = new ShowZanViewHolder();
				convertView = inflater.inflate(R.layout.layout_visitor_zan_view,
						null);
				ViewHolderFactory.initShowZanViewHolder(convertView,
						showZanViewHolder);

				convertView.setTag(showZanViewHolder);
			} else {
				showZanViewHolder = (ShowZanViewHolder) convertView.getTag();
			}

			initZanGridView(showZanViewHolder, data, position);
			break;
		// Comment row in the newer layout, bound by DynamicUtilNew.initCommentViewNew; the log
		// lines record whether the view was inflated or recycled.
		case 7:
			if (convertView == null) {
				commentViewHolder = new CommentViewHolder();
				convertView = inflater.inflate(
						R.layout.listview_item_show_comment_text, null);
				ViewHolderFactory.initCommentViewHolderNew(convertView,
						commentViewHolder);
				convertView.setTag(commentViewHolder);
				Logger.w(TAG, "评论view为null，初始化...");
			} else {
				commentViewHolder = (CommentViewHolder) convertView.getTag();
				Logger.d(TAG, "从缓存中取出评论view");
			}
			initCommentNew(commentViewHolder, data, position);
			break;

		// 评论
		case 8:
			// Comment row in the older text layout; type 13 below builds the same row.
			if (convertView == null) {
				commentViewHolder = new CommentViewHolder();
				convertView = inflater.inflate(R.layout.listview_item_text_new,
						null);
				ViewHolderFactory.initCommentViewHolder(convertView,
						commentViewHolder);
				convertView.setTag(commentViewHolder);
			} else {
				commentViewHolder = (CommentViewHolder) convertView.getTag();
			}

			initComment(commentViewHolder, data, position);
			break;
		// 热门评论标题
		case 9:
			// Section headers 9, 10 and 12 share one layout and need no holder, because
			// initHotTitle looks their views up each time. Its second argument is its own code,
			// not the view type: type 9 maps to 10 (hot comments), type 10 to 11 (related title)
			// and type 12 to 12 (newest comments).
			if (convertView == null) {
				convertView = inflater.inflate(
						R.layout.listview_item_hot_comment_title, null);
			}
			initHotTitle(convertView, 10, data);

			break;
		// 相关标题
		case 10:

			if (convertView == null) {
				convertView = inflater.inflate(
						R.layout.listview_item_hot_comment_title, null);

			}

			initHotTitle(convertView, 11, data);
			break;
		// Related dynamic row, bound by initCorrelationDynamic with a small picture grid.
		case 11:
			if (convertView == null) {
				dynamicViewHolder = new DynamicViewHolder();
				convertView = inflater.inflate(
						R.layout.listview_item_hot_dynamic, null);
				ViewHolderFactory.initDynamicViewHolder(convertView,
						dynamicViewHolder);
				convertView.setTag(dynamicViewHolder);

			} else {
				dynamicViewHolder = (DynamicViewHolder) convertView.getTag();
			}

			initCorrelationDynamic(dynamicViewHolder, data, position);
			break;

		// 最新评论标题
		case 12:

			if (convertView == null) {
				convertView = inflater.inflate(
						R.layout.listview_item_hot_comment_title, null);
			}
			initHotTitle(convertView, 12, data);

			break;

		// Same comment row and binding as type 8.
		case 13:
			if (convertView == null) {
				commentViewHolder = new CommentViewHolder();
				convertView = inflater.inflate(R.layout.listview_item_text_new,
						null);
				ViewHolderFactory.initCommentViewHolder(convertView,
						commentViewHolder);
				convertView.setTag(commentViewHolder);
			} else {
				commentViewHolder = (CommentViewHolder) convertView.getTag();
			}

			initComment(commentViewHolder, data, position);
			break;

		// Related tags: the grid view itself is stored as the tag, so this row needs no holder
		// class.
		case 14:
			if (convertView == null) {
				new ShowRelatedUserViewHolder();
				convertView = inflater.inflate(
						R.layout.layout_timeline_related_tags, null);
				InnerGridView gvRelateTag = (InnerGridView) convertView
						.findViewById(R.id.gv_related_tags);

				convertView.setTag(gvRelateTag);
			}
			// Read back from the tag for both fresh and recycled rows.
			InnerGridView gvRelateTag = (InnerGridView) convertView.getTag();
			initRelatedTags(gvRelateTag, data);
			break;
		// Zan counter row for the show; initZanTag looks its views up each time it binds.
		case 15:
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.layout_zan_dashang_item,
						null);

			}

			initZanTag(convertView, data);
			break;
		// Comment count title; the data must be a DynamicDataModel, and its commentcount fills the
		// formatted string.
		case 16:

			if (convertView == null) {
				convertView = inflater.inflate(
						R.layout.listview_item_show_comment_title, null);

			}
			TextView commentTitle = (TextView) convertView
					.findViewById(R.id.tv_show_comment_count);
			DynamicDataModel dynamic = (DynamicDataModel) data.getData();
			int count = dynamic.commentcount;
			commentTitle.setText(context.getResources().getString(
					R.string.detail_comment_count, count));

			break;
		default:
			break;
		}
		return convertView;
	}

	/**
	 * Shows the zan count and makes the icon clickable only when the user has not zanned yet.
	 * Without a login token a click opens LoginActivity. Otherwise the click shows the count
	 * captured at bind time plus one (7 becomes 8) and asks the hosting ShowDetailFragmentActivity
	 * to record the zan. Because zanCount is captured here, repeated clicks before a rebind keep
	 * showing the same plus-one value.
	 */
	private void initZanTag(View convertView, CommonModel data) {
		final ImageView zanIconIv = (ImageView) convertView
				.findViewById(R.id.iv_dazan);
		final TextView zanCountTv = (TextView) convertView
				.findViewById(R.id.tv_zan_count);

		final PostModel model = (PostModel) data.getData();
		PostCounter counter = model.counter;
		final int zanCount = counter.getZancount();
		zanCountTv.setText(context.getResources().getString(
				R.string.detail_zan_count, zanCount));
		if (model.alreadyZan == 0) {
			zanIconIv.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {

					if (TextUtils.isEmpty(UserCacheUtil.getToken())) {
						Intent intent = new Intent(context, LoginActivity.class);
						context.startActivity(intent);
					} else {
						if (model == null || model.alreadyZan != 1) {

							if (zanIconIv != null && zanCountTv != null) {
								zanCountTv.setText(context.getResources()
										.getString(R.string.detail_zan_count,
												zanCount + 1));
							}
							if (context instanceof ShowDetailFragmentActivity) {
								ShowDetailFragmentActivity activity = (ShowDetailFragmentActivity) context;
								activity.setZan(model.alreadyZan, 0);
							}
						}
					}
				}
			});
		}

	}

	/**
	 * Only hides the delete entry; the footer shows no other data from the model.
	 */
	private void initFoot(ShowFootViewHolder videoFootViewHolder, CommonModel data) {
		videoFootViewHolder.tvDel.setVisibility(View.GONE);
	}

	/**
	 * Builds a compact dynamic row with counts, text, up to three thumbnails and the author's
	 * name, while hiding the time bar, the top comment count and the avatar. Rows with no data or
	 * no fromUser are left as the recycled view had them.
	 */
	private void initCorrelationDynamic(final DynamicViewHolder holder,
			CommonModel data, int position) {
		final DynamicDataModel d = (DynamicDataModel) data.getData();

		if (d != null) {
			final UserModel userModel = d.fromUser;
			if (userModel != null) {
				holder.commentCountParentTopView.setVisibility(View.GONE);
				holder.llTimeLayout.setVisibility(View.GONE);

				TextViewFixTouchConsume tvContent;
				// One picture uses the side text view, capped at two thirds of the screen width
				// minus 50 px; with integer math, a 1080 px screen gives 1080 / 3 * 2 - 50 = 670.
				if (d.dynamicPics != null && d.dynamicPics.size() == 1) {
					holder.tvContent.setVisibility(View.GONE);
					holder.tvOneImageContent.setVisibility(View.VISIBLE);
					// 设置最大行数，单图
					holder.tvOneImageContent.setMaxLines(3);
					holder.tvOneImageContent
							.setMaxWidth(DisplayUtil
									.getScreenWidth(context) / 3 * 2 - 50);
					tvContent = holder.tvOneImageContent;
				} else {
					// Zero or several pictures use the full-width text view instead.
					holder.tvContent.setVisibility(View.VISIBLE);
					holder.tvOneImageContent.setVisibility(View.GONE);
					// 设置最大行数，多图
					holder.tvContent.setMaxLines(3);
					tvContent = holder.tvContent;
				}
				holder.tvHotSeeCount.setText(XyStringHelper
						.countToStringFormat(d.visitCount));
				holder.tvHotSeeCount.setTextColor(context.getResources().getColor(
						R.color.xy_gray_m));
				holder.tvHotZanCount.setText(XyStringHelper
						.countToStringFormat(d.zanCount));
				holder.tvHotZanCount.setTextColor(context.getResources().getColor(
						R.color.xy_gray_m));

				// 过滤表情
				if (d.saying != null) {
					// 点睛
					content = TextUtils.isEmpty(d.recommendReason) ? d.saying.content
							: d.recommendReason;

					// For a saying, the recommend reason replaces the saying's own text when
					// present. Emoticons are drawn at 1.2 times the text size, so 40 px text gives
					// 48 px icons.
					content = emoticon.getSmileyCharSequence(content,
							(int) (tvContent.getTextSize() * 1.2), true);
					// If emoticon parsing leaves nothing, the trimmed raw saying text is used
					// instead.
					if (TextUtils.isEmpty(content)) {
						content = d.saying.content.trim();
						tvContent.setVisibility(View.GONE);
					}

					tvContent.setVisibility(View.VISIBLE);
					tvContent.setText(content);

					// With several pictures, the filter count is only logged and changes nothing.
					if (d.dynamicPics != null && d.dynamicPics.size() > 1) {
						InputFilter[] filters = tvContent.getFilters();
						int length = filters.length;
						Logger.d(TAG, "文本长度：" + length);
					}

				} else {

					// 作品
					TimeLineWorksModel works = d.works;
					// Without a saying the row is a work, and works must be non-null here: its
					// text is the recommend reason, or else the work title.
					content = TextUtils.isEmpty(d.recommendReason) ? works.title
							: d.recommendReason;

					content = emoticon.getSmileyCharSequence(content,
							(int) (tvContent.getTextSize() * 1.2), true);
					// Empty text hides the view instead of showing a blank line.
					if (TextUtils.isEmpty(content)) {
						content = "";
						tvContent.setVisibility(View.GONE);
					} else {
						tvContent.setVisibility(View.VISIBLE);
						tvContent.setText(content);
					}
					if (d.dynamicPics != null && d.dynamicPics.size() > 1) {
						InputFilter[] filters = tvContent.getFilters();
						int length = filters.length;
						Logger.d(TAG, "文本长度：" + length);
					}

					tvContent.setText(content);
				}

				// MyInnerGvAdapter turns the picture list into at most three grid cells.
				holder.gvHot.setAdapter(new MyInnerGvAdapter(d.dynamicPics));
				holder.gvHot.setOnItemClickListener(new OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						// Type 0 opens the show detail with topicId under ID inside the VALUE
						// bundle, type 3 opens the comment detail with the dynamic's own id, and
						// every other type does nothing.
						switch (d.type) {
						case 0:
							Intent intent = new Intent(context,
									ShowDetailFragmentActivity.class);
							Bundle bundle = new Bundle();
							bundle.putInt("ID", d.topicId);
							intent.putExtra("VALUE", bundle);
							context.startActivity(intent);
							break;
						case 3:
							Intent commentIntent = new Intent(context,
									CommentDetailFragmentActivityNew.class);
							commentIntent.putExtra("ID", d.id);
							context.startActivity(commentIntent);
							break;
						}

					}
				});

				Logger.d(TAG, "动态：" + userModel.nickname);
				// Sets the level and verification badges, then the star badges through
				// StartShowUtil without the green variant.
				setUserFlag(holder.ivUserFlag, holder.sinaVerified, userModel);
				StartShowUtil.setUserTypeNoGreen(holder.dashangLevel,
						holder.starBlue, holder.starGreen, userModel);

				String logourl;

				if (userModel.nickname.startsWith("测试账号")) {
					Logger.d("", "");
				}
				// For the signed-in user, the cached nickname and logo replace the ones carried by
				// the model.
				if (!TextUtils.isEmpty(UserCacheUtil.getUserId())
						&& userModel.userid.equals(UserCacheUtil.getUserId())) {
					holder.tvName.setText(UserCacheUtil.getUserNickName());
					logourl = UserCacheUtil.getLogoUrl();
					// 当前用户，使用缓存中的名称和头像
				} else {
					holder.tvName.setText(userModel.nickname + "");
					logourl = userModel.logourl;
				}
				ViewGroup.LayoutParams layoutParams = holder.tvName
						.getLayoutParams();
				holder.tvName.setLayoutParams(layoutParams);
				holder.tvName.setOnClickListener(new ToPersonalHomePage(context,
						userModel.userid));

				// Writes the chosen logo back into the UserModel held by the list, so the model
				// itself changes.
				userModel.logourl = logourl;
				holder.ivAvartar.setVisibility(View.GONE);

			}
		}
	}

	// 设置用户Level
	private void setUserFlag(ImageView tvUserFlag, ImageView sinaVerified,
			UserModel user) {
		// A null user leaves the views untouched; without weibo data, the verified reason passed
		// on is null.
		if (user != null) {
			if (user.weibo == null) {
				XyStringHelper.setUserLevel(context, tvUserFlag, sinaVerified,
						user.lid, null);
			} else {
				XyStringHelper.setUserLevel(context, tvUserFlag, sinaVerified,
						user.lid, user.weibo.getVerifiedReason());
			}
		}

	}

	/**
	 * Sizes the grid as one row as wide as all its users, so the surrounding HorizontalScrollView
	 * can scroll it. Each cell takes 79 dp plus 10 dp; for 3 users at density 2 the grid is 3 * 89
	 * * 2 = 534 px wide and each column is 158 px. The context must be an Activity for the display
	 * metrics cast.
	 */
	private void initRelatedUsers(View convertView, InnerGridView relatedUserView,
			CommonModel model) {
		PostModel pmodel = (PostModel) model.getData();
		ArrayList<UserModel> relatedUsers = pmodel.relatedUsers;

		if (relatedUsers == null || relatedUsers.size() == 0) {
			convertView.setVisibility(View.GONE);
		} else {
			convertView.setVisibility(View.VISIBLE);
			// 根据条目的多少动态的设定gridView
			int size = relatedUsers.size();
			int length = 79;

			DisplayMetrics dm = new DisplayMetrics();
			((Activity) context).getWindowManager().getDefaultDisplay()
					.getMetrics(dm);
			float density = dm.density;
			int gridviewWidth = (int) (size * (length + 10) * density);
			int itemWidth = (int) (length * density);

			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					gridviewWidth, LinearLayout.LayoutParams.FILL_PARENT);
			relatedUserView.setLayoutParams(params);
			relatedUserView.setColumnWidth(itemWidth); // 设置列表项宽
			relatedUserView.setHorizontalSpacing(12); // 设置列表项水平间距
			relatedUserView.setStretchMode(GridView.NO_STRETCH);
			// A column count equal to the item count keeps every user on a single row.
			relatedUserView.setNumColumns(size); // 设置列数量=列表集合数

			RelatedUsersAdapter adapter = new RelatedUsersAdapter(context,
					relatedUsers);
			relatedUserView.setAdapter(adapter);

		}
	}

	/**
	 * The model data is the tag list itself; the same list backs the adapter and the click
	 * handler, so their positions line up.
	 */
	private void initRelatedTags(InnerGridView gridView, CommonModel model) {
		List<BaseIdNameDataModel> relatedTags = (List<BaseIdNameDataModel>) model
				.getData();

		RelatedTagAdapter tagAdapter = new RelatedTagAdapter(context, relatedTags);
		gridView.setAdapter(tagAdapter);

		gridView.setOnItemClickListener(new RelatedTagOnItemClick(relatedTags));

		Logger.d(TAG, "related tags : " + relatedTags);
	}

	/**
	 * The data is a list of strings read by index: entry 0 picks the branch, 1 is the caption, 2
	 * is the path opened on click and 4 is the id for the template. The list must therefore hold
	 * at least five entries.
	 */
	@SuppressLint("SetJavaScriptEnabled")
	private void initVideo(ImageViewHolder holder, CommonModel data) {
		List<String> videoList = (List<String>) data.getData();

		// Binds only while firstInVideo is true or when the list has more than five entries;
		// otherwise a recycled view keeps whatever it showed before.
		if (firstInVideo || videoList.size() > 5) {
			// 虚拟的宽高
			int[] wh = ViewUtil.getImageFullScreen(context, 640, 360);

			String c1Path = videoList.get(0);
			String c5Id = videoList.get(4);
			String sourcePath;

			// The branch changes only the canPlay field; either way, the click path is entry 2.
			if (c1Path.contains("youku")) {
				// 合并视频地址
				String youkuPath = STANDARD_VIDEO_PATH.replace("XNDM5MzQwNjYw",
						c5Id);
				sourcePath = videoList.get(2);
				canPlay = true;
			} else {
				sourcePath = videoList.get(2);
				canPlay = false;
			}

			// The placeholder image is sized from a 640 by 360 frame scaled by
			// ViewUtil.getImageFullScreen.
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(wh[0], wh[1]);

			holder.ivImage.setScaleType(ImageView.ScaleType.FIT_XY);

			holder.ivImage.setLayoutParams(params);
			holder.ivImage.setImageResource(R.drawable.movie_player);

			// The caption is shown only when entry 1 is non-empty.
			if (!TextUtils.isEmpty(videoList.get(1))) {
				holder.tvImageDesc.setVisibility(View.VISIBLE);
				holder.tvImageDesc.setText(videoList.get(1));// 视频说明
			} else {
				holder.tvImageDesc.setVisibility(View.GONE);
			}

			holder.pb.setVisibility(View.GONE);

			// Passing false sends clicks to the in-app browser branch of PlayVideoClickListener.
			holder.ivImage.setOnClickListener(new PlayVideoClickListener(false,
					sourcePath));

			// The image stands in for the player, and the web view stays hidden.
			holder.ivImage.setVisibility(View.VISIBLE);
			holder.wbYouku.setVisibility(View.GONE);
		}

	}

	/**
	 * Entry 0 of the data is the image path and entry 1 its caption; the width and height on the
	 * model drive the view size.
	 */
	private void initImage(ImageViewHolder holder, CommonModel data) {

		// Still images never use the web view.
		holder.wbYouku.setVisibility(View.GONE);

		int picWidth = 0;
		int picHeight = 0;

		picWidth = data.getWidth();
		picHeight = data.getHeight();

		Logger.d(TAG, "width:" + picWidth + ",height:" + picHeight);

		List<String> imageList = (List<String>) data.getData();
		String imagePath = imageList.get(0);
		// Loads the 1010 size variant for display, while clicks use the unsized path so it matches
		// an entry in the activity's image list.
		String url = XyImage.getImageSizeUrl(imagePath, "1010");

		// setBigImageView returns the scaled width and height, which also size the centered
		// preload placeholder.
		int[] params = ViewUtil.setBigImageView(context, holder.ivImage, picWidth,
				picHeight, 1);
		RelativeLayout.LayoutParams centerHorizontal = ViewUtil.setCenterHorizontal(params[0],
				params[1]);

		holder.ivPreload.setLayoutParams(centerHorizontal);
		holder.ivPreload.setVisibility(View.VISIBLE);
		holder.ivImage.setVisibility(View.VISIBLE);

		int userType = 1;
		// Gifs show in the GifImageView and hide the static view, and other images hide the gif
		// view, so a recycled row never shows both.
		if (XyStringHelper.isGifImage(url)) {

			ViewUtil.setGifParams(context, holder.imageLayout, picWidth, picHeight,
					0, false);
			ViewUtil.setGifParams(context, holder.gifLayout, picWidth, picHeight,
					userType, false);
			imageLoader.displayGif(holder.gifImage, holder.ivPreload, holder.pb,
					data.getWidth(), data.getHeight(), 1, url);
			holder.ivImage.setVisibility(View.GONE);
		} else {
			holder.gifImage.setVisibility(View.GONE);
			ViewUtil.setGifParams(context, holder.ivImage, picWidth, picHeight,
					userType, true);
			imageLoader.displayImageProgress(holder.ivImage, url, holder.pb,
					holder.ivPreload, XyImageLoader.ImageUtilType.BitmapUtils);
		}

		// Both views open the album; only the visible one can receive clicks.
		holder.ivImage.setOnClickListener(new ToPhotoAlbum(imagePath));
		holder.gifImage.setOnClickListener(new ToPhotoAlbum(imagePath));

		// A caption with a link gets a clickable URLSpan over the matched range, then emoticons;
		// without a link it is set as plain text. An empty caption hides the view.
		if (!TextUtils.isEmpty(imageList.get(1))) {
			holder.tvImageDesc.setVisibility(View.VISIBLE);
			// 过滤链接文本
			UrlModel model = XyStringHelper.getUrlModel(imageList.get(1));
			if (model.isContainsUrl()) {
				SpannableString ss = new SpannableString(imageList.get(1));
				// text中是匹配到的url，我们设置个下划线并且添加超链接事件
				URLSpan url2 = new URLSpan(context, model.getUrl());
				ss.setSpan(url2, model.getStartIndex(), model.getEndIndex(),
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				// 过滤表情
				CharSequence cs = emoticon.getSmileyCharSequence(ss,
						(int) (holder.tvImageDesc.getTextSize() * 1.2), true);
				holder.tvImageDesc.setText(cs);
			} else {
				holder.tvImageDesc.setText(imageList.get(1));
			}
		} else {
			if (getLastImage(imagePath)) {
				holder.tvImageDesc.setVisibility(View.GONE);
			} else {
				holder.tvImageDesc.setVisibility(View.GONE);
			}
		}

	}

	/**
	 * 显示点赞状态
	 * 
	 * @param ivZan
	 * @param model
	 */
	private void showZanStatus(ImageView ivZan, PostModel model) {

		// An alreadyZan of 0 means not yet zanned and shows the support icon; any other value
		// shows supported.
		if (model.alreadyZan == 0) {
			ivZan.setImageResource(R.drawable.support);
		} else {
			ivZan.setImageResource(R.drawable.supported);
		}
	}

	/**
	 * True only when hosted by ShowDetailFragmentActivity with more than one image, and the path
	 * equals the last of them.
	 */
	private boolean getLastImage(String imagePath) {
		if (context instanceof ShowDetailFragmentActivity) {
			ShowDetailFragmentActivity activity = (ShowDetailFragmentActivity) context;
			List<String> showImages = activity.getShowImages();
			ArrayList<String> images = (ArrayList<String>) showImages;
			if (images != null && images.size() > 1
					&& imagePath.equals(images.get(images.size() - 1))) {
				return true;
			}
		}

		return false;
	}

	private void initText(TextViewHolder holder, CommonModel data) {

		// Data that is neither a String nor a CommentModel leaves content null.
		String content = null;
		if (data.getData() instanceof String) {
			content = (String) data.getData();
		} else if (data.getData() instanceof CommentModel) {
			CommentModel model = (CommentModel) data.getData();
			content = model.content;
		}

		content = XyTextUtil.stringFilter(content);
		// 过滤链接文本
		UrlModel model = XyStringHelper.getUrlModel(content);
		// A URL in the text becomes a clickable span with emoticons applied; the custom movement
		// method lets the link respond to taps, and the highlight color marks it when pressed.
		if (model.isContainsUrl()) {
			SpannableString ss = new SpannableString(content);
			// text中是匹配到的url，我们设置个下划线并且添加超链接事件
			URLSpan url = new URLSpan(context, model.getUrl());
			ss.setSpan(url, model.getStartIndex(), model.getEndIndex(),
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			// 过滤表情
			CharSequence cs = emoticon.getSmileyCharSequence(ss,
					(int) (holder.tvComment.getTextSize() * 1.2), true);
			holder.tvComment.setText(cs);
			holder.tvComment
					.setMovementMethod(TextViewFixTouchConsume.LocalLinkMovementMethod
							.getInstance_2());
			holder.tvComment.setHighlightColor(context.getResources().getColor(
					R.color.xy_gray_h));
		} else {
			// Without a link, the filtered text is set with no emoticon parsing.
			holder.tvComment.setText(content);
		}

	}

	/**
	 * Delegates the whole row to DynamicUtilNew.initCommentView with the shared emoticon helper.
	 */
	private void initComment(CommentViewHolder holder, CommonModel data, int position) {

		DynamicUtilNew.initCommentView(context, emoticon, holder, data, position);
	}

	private void initCommentNew(CommentViewHolder holder, CommonModel data,
			int position) {

		DynamicUtilNew.initCommentViewNew(context, emoticon, holder, data, position);
	}

	/**
	 * Binds the count bar: visitors, the comment count as plain text, the zan state, and the
	 * delete link for the author.
	 */
	private void initZanGridView(final ShowZanViewHolder holder, CommonModel data,
			final int position) {
		final PostModel model = (PostModel) data.getData();
		final PostCounter counter = model.counter;

		final Integer viewcount = model.visitCount;
		Integer commentcount = counter.getCommentcount();

		holder.seeCountParentView.setVisibility(View.VISIBLE);
		// A null visit count shows as 0.
		holder.tvSeeCount
				.setText(viewcount == null ? "0人看过" : viewcount + "人看过");
		holder.seeCountParentView.setOnClickListener(new VisitorClickListener(
				model.id));

		// In this bar the comment counter gets no background and no click handling.
		holder.tvCommentCount.setBackgroundDrawable(null);
		holder.tvCommentCount
				.setTextColor(context.getResources().getColor(R.color.gray));
		holder.commentCountParentView.setClickable(false);
		holder.tvCommentCount.setClickable(false);
		holder.commentCountParentView.setBackgroundResource(R.color.transparent);
		holder.seeCountParentView.setBackgroundResource(R.color.transparent);

		// setZanAndCount3 reads this tag to find the view whose background marks the zan state, so
		// the tag must be set before that call.
		holder.zanCountParentView.setTag(holder.zanCountRealView);

		setZanAndCount3(model, holder.funTimeText, holder.zanSeeView,
				holder.zanCountParentView, holder.tvZanCountText, position,
				model.counter.getZancount(), holder.seeCountParentView,
				commentcount, holder.tvCommentCount, holder.tvSeeCount, holder.ivZan);

		holder.ivCommIcon.setImageResource(R.drawable.showcomment);

		holder.shareView.setVisibility(View.GONE);
		ViewUtil.marginLeftRightLinear(context, 0, 15);

		LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		// Pulls the visitor counter 5 dp to the left; dip2px converts that to pixels using the
		// screen density.
		param.leftMargin = DensityUtility.dip2px(context, -5);

		holder.seeCountParentView.setLayoutParams(param);

		// Delete appears only for a signed-in user whose id equals the author's id.
		if (!TextUtils.isEmpty(UserCacheUtil.getUserId())) {
			if (UserCacheUtil.getUserId().equals(model.author.userid)) {
				holder.tvDelete.setVisibility(View.VISIBLE);
				holder.tvDelete
						.setOnClickListener(new DeleteShowListener(model.id, position));
			} else {
				holder.tvDelete.setVisibility(View.GONE);
			}
		} else {
			holder.tvDelete.setVisibility(View.GONE);
		}
	}

	/**
	 * Fills the comment and visitor counts and sets the zan button's state from alreadyZan.
	 */
	private void setZanAndCount3(final PostModel d, TextView funTimeText,
			LinearLayout zanSeeView, RelativeLayout zanCountParentView,
			final TextView tvZanCountText, final int position, int zancount,
			RelativeLayout seeCountParentView, int commentcount,
			final TextView tvCommentCount, TextView tvSeeCount, final ImageView ivZan) {
		// 点赞
		funTimeText.setVisibility(View.GONE);
		tvCommentCount.setVisibility(View.VISIBLE);

		// 设置评论数
		tvCommentCount.setText(XyStringHelper.countToStringFormat(commentcount));
		tvCommentCount
				.setTextColor(context.getResources().getColor(R.color.xy_gray_m));

		// 设置看过数
		seeCountParentView.setOnClickListener(null);
		seeCountParentView.setVisibility(View.VISIBLE);
		tvSeeCount.setText(XyStringHelper.countToStringFormat(d.visitCount));
		tvSeeCount.setTextColor(context.getResources().getColor(R.color.xy_gray_m));

		// 点赞字体
		if (d.zans == null || zancount == 0) {
			// Hidden when there is no zan list or the count is zero, so the button never shows a
			// 0.
			tvZanCountText.setVisibility(View.GONE);
			tvZanCountText.setText("");
		} else {
			tvZanCountText.setVisibility(View.VISIBLE);
			tvZanCountText.setText(XyStringHelper.countToStringFormat(zancount));
		}
		// 点赞layout
		final View zanLayout = (View) zanCountParentView.getTag();
		// An alreadyZan of 0 means the user can still zan: the button gets CommentAndZanListener,
		// the highlighted background and white text. Otherwise it loses its listener and turns
		// gray; the icon is the same in both cases.
		if (d.alreadyZan == 0) {
			// 可点击
			zanCountParentView
					.setOnClickListener(new ActivityUtil.CommentAndZanListener(
							context, position, zanLayout, tvZanCountText, d));
			// 点赞背景
			zanLayout.setBackgroundResource(R.drawable.zan_btn_bg);
			// 点赞图标
			ivZan.setImageResource(R.drawable.supported);
			// 点赞字体
			tvZanCountText.setTextColor(context.getResources().getColor(
					R.color.white));
		} else {
			// 不可点击
			zanCountParentView.setOnClickListener(null);
			// 点赞背景
			zanLayout.setBackgroundResource(R.drawable.zan_command_btn_bg);
			// 点赞图标
			ivZan.setImageResource(R.drawable.supported);
			// 点赞字体
			tvZanCountText.setTextColor(context.getResources().getColor(
					R.color.xy_gray_m));
		}

	}

	/**
	 * Null and zero both show the formatted zero, and the counter stays visible in every case.
	 */
	private void setCommentCount(ShowZanViewHolder holder, Integer commentcount) {
		if (commentcount == null || commentcount == 0) {
			holder.commentCountParentView.setVisibility(View.VISIBLE);
			holder.tvCommentCount.setText(XyStringHelper.countToStringFormat(0));
		} else {
			holder.commentCountParentView.setVisibility(View.VISIBLE);

			holder.tvCommentCount.setText(XyStringHelper
					.countToStringFormat(commentcount));
		}
	}

	/**
	 * Must be called before updateView, which reads this list view's children.
	 */
	public void setListView(ListView listView) {
		this.listView = listView;
	}

	/**
	 * Refreshes one zan bar in place without redrawing the list. The child index is itemIndex
	 * minus (first visible position - 1), so with first visible 4 and item 6 it is child 3. The
	 * row there must be a zan bar, because its tag is cast to ShowZanViewHolder.
	 */
	public void updateView(int itemIndex, PostModel model) {

		// 更新单个view
		if (list != null) {

			int visiblePosition = listView.getFirstVisiblePosition() - 1;
			// A negative offset means the item is above the screen, and nothing is updated.
			if (itemIndex - visiblePosition >= 0) {

				View view = listView.getChildAt(itemIndex - visiblePosition);
				if (view == null) {
					return;
				}

				ShowZanViewHolder holder = (ShowZanViewHolder) view.getTag();

				PostCounter counter = model.counter;
				Integer commentcount = counter.getCommentcount();
				// 评论数
				setCommentCount(holder, commentcount);

				showZanStatus(holder.ivZan, model);
			}
		}

	}

	/**
	 * typeHot picks the header style: 10 for hot comments, 11 for the related title, 12 for newest
	 * comments; any other value leaves the recycled header as it was.
	 */
	private void initHotTitle(View convertView, int typeHot, final CommonModel data) {

		TextView tvHotTitle = (TextView) convertView.findViewById(R.id.tv_hot_title);

		TextView tvShowMore = (TextView) convertView.findViewById(R.id.tv_showmore);
		LinearLayout rl_right = (LinearLayout) convertView.findViewById(R.id.rl_right);
		ImageView ivIcon = (ImageView) convertView.findViewById(R.id.iv_hot_left_icon);

		switch (typeHot) {
		case 10:
			ivIcon.setBackgroundResource(R.drawable.bg_hot_title);
			tvHotTitle.setTextColor(context.getResources().getColor(
					R.color.hot_comment_bg));
			tvHotTitle.setText(R.string.common_hot_comment);

			// The more link is visible only when the model flags more hot comments with 1.
			if (data.getHasMoreHotComments() == 1) {
				tvShowMore.setText(R.string.common_view_more);
				rl_right.setVisibility(View.VISIBLE);
			} else {
				rl_right.setVisibility(View.GONE);
			}
			// Opens the full comment list with the DynamicDataModel, the show id and the
			// hot-comment flag as extras.
			rl_right.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {

					Intent intent = new Intent(context, AllCommentsActivityNew.class);
					DynamicDataModel dynamic = (DynamicDataModel) data.getData();
					intent.putExtra("DATA", dynamic);
					intent.putExtra("ID", showId);
					intent.putExtra("TYPE", 1);
					intent.putExtra("IS_HOT_ZAN_COMMENT",
							data.getHasMoreHotComments());
					intent.putExtra("IS_MORE_COMMENT", false);
					context.startActivity(intent);
				}
			});
			break;
		case 11:
			ivIcon.setBackgroundResource(R.drawable.bg_hot_title);
			tvHotTitle.setTextColor(context.getResources().getColor(
					R.color.hot_comment_bg));

			// Here the data is a PostModel, and its relatedTitle is the header text.
			PostModel postModel = (PostModel) data.getData();
			tvHotTitle.setText(postModel.relatedTitle);
			rl_right.setVisibility(View.GONE);
			break;
		case 12:

			ivIcon.setBackgroundResource(R.drawable.bg_hot_new_title);
			tvHotTitle.setTextColor(context.getResources().getColor(
					R.color.new_comment_bg));
			tvHotTitle.setText(R.string.common_new_comment);

			// The newest-comments header always offers the more link.
			tvShowMore.setText(R.string.common_view_more);
			rl_right.setVisibility(View.VISIBLE);
			rl_right.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {

					Intent intent = new Intent(context, AllCommentsActivityNew.class);
					DynamicDataModel dynamic = (DynamicDataModel) data.getData();
					intent.putExtra("DATA", dynamic);
					intent.putExtra("ID", showId);
					intent.putExtra("TYPE", 1);
					intent.putExtra("IS_HOT_ZAN_COMMENT",
							data.getHasMoreHotComments());
					intent.putExtra("IS_MORE_COMMENT", false);
					context.startActivity(intent);
				}
			});
			break;

		default:
			break;
		}

	}

	/**
	 * Binds the show header: rating, visitors, recommend label, date, author with follow or
	 * delete, title and star level. The data must be a PostModel whose author is set.
	 */
	private void initTitleInfo(InfoViewHolder holder, CommonModel data, int position) {

		PostModel model = (PostModel) data.getData();
		final StarContactModel d = model.author;

		// 评分
		if (d.voteUser == 1) {

			// Scores show only once enough users have voted; below minScoreUserCount the rating
			// views are hidden.
			if (d.scoreUserCount < d.minScoreUserCount) {
				holder.ratingBar.setVisibility(View.GONE);
				holder.score.setVisibility(View.GONE);
				holder.scoreUserCount.setVisibility(View.GONE);
			} else {
				holder.ratingBar.setVisibility(View.VISIBLE);
				holder.score.setVisibility(View.VISIBLE);
				holder.scoreUserCount.setVisibility(View.VISIBLE);
				// The score is halved onto the rating bar and rounded half up to two decimals, so
				// a score of 9 gives 4.5 stars.
				BigDecimal b = new BigDecimal(d.score / 2f);
				holder.ratingBar.setRating(b.setScale(2, BigDecimal.ROUND_HALF_UP)
						.floatValue());
				holder.score.setText(d.score + "");
				holder.scoreUserCount.setText("("
						+ XyStringHelper.countToStringFormat(d.scoreUserCount) + "人)");
			}

		} else {
			// Authors who do not take votes lose the time layout.
			holder.llTimeLayout.setVisibility(View.GONE);
		}

		holder.tvSeeCount.setText(XyStringHelper
				.countToStringFormat(d.visitCount == null ? 0 : d.visitCount) + "人看过");

		// Reads a static flag on the activity: 0 hides the label, and any other value sets it to
		// 推荐.
		if (ShowDetailFragmentActivity.isRecommend == 0) {
			holder.labType.setVisibility(View.GONE);
		} else {
			holder.labType.setText("推荐");
		}

		holder.tvPublishDate.setText(XyDateUtil.getDynamicDate(model.systime));
		holder.tvPublishDate.setVisibility(View.VISIBLE);

		// A null or zero count clears the text instead of showing 0.
		if (model.visitCount != null && model.visitCount != 0) {
			holder.tvVisitors.setText(XyStringHelper.countToStringFormat(model.visitCount)
					+ "人看过");
		} else {
			holder.tvVisitors.setText(null);
		}

		final StarContactModel author = model.author;
		// Copies the author into a UserModel for the id check and for FollowUtil.
		UserModel model2 = new UserModel(author);
		// An author viewing their own show gets a delete icon; anyone else gets the follow button,
		// tagged with the row position.
		if (!TextUtils.isEmpty(UserCacheUtil.getUserId())
				&& model2.userid.equals(UserCacheUtil.getUserId())) {
			holder.ivFollow.setVisibility(View.VISIBLE);
			holder.ivFollow.setImageDrawable(context.getResources().getDrawable(
					R.drawable.deleteit));
			holder.ivFollow.setOnClickListener(new DeleteShowListener(model.id,
					position));
		} else {
			holder.followLayout.setTag(position);
			FollowUtil.setFollowInfo(context, holder.followLayout, model2);
		}

		if (author != null) {
			imageLoader.displayImage(holder.ivAvatar, model.author.logourl, "150");

			// Only the second listener stays, so the avatar opens the personal home page.
			holder.ivAvatar.setOnClickListener(new ToPersonalInfoClickListener(
					context, model.author.userid));
			holder.ivAvatar.setOnClickListener(new ToPersonalHomePage(context,
					model.author.userid));

			// The verified reason is passed only when the author has weibo data.
			if (author.weibo != null) {
				XyStringHelper.setUserLevel(context, holder.tvUserFlag,
						holder.sinaVerified, author.lid,
						author.weibo.getVerifiedReason());
			} else {
				XyStringHelper.setUserLevel(context, holder.tvUserFlag,
						holder.sinaVerified, author.lid, null);
			}

			StartShowUtil.setUserType(holder.dashangLevel, holder.starBlue,
					holder.starGreen, author, false);

			holder.tvName.setText(author.nickname);
			holder.tvName.setOnClickListener(new ToPersonalHomePage(context,
					author.userid));

			author.getCity();
			author.getProvince();
		}

		holder.tvTitle.setText(model.title);
		if (model != null) {
			try {
				// Star values other than 1 to 3 leave whatever image the recycled view already
				// had.
				if (model.star == 1) {
					holder.ivStarLevlel.setImageResource(R.drawable.star_1);
				} else if (model.star == 2) {
					holder.ivStarLevlel.setImageResource(R.drawable.star_2);
				} else if (model.star == 3) {
					holder.ivStarLevlel.setImageResource(R.drawable.star_3);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		// The recommend button is hidden but stays wired to the activity's recommend call.
		if (holder.btnRecomment != null) {
			holder.btnRecomment.setVisibility(View.GONE);
			holder.btnRecomment.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (context instanceof ShowDetailFragmentActivity) {
						ShowDetailFragmentActivity activity = (ShowDetailFragmentActivity) context;
						activity.recommend();
					}

				}
			});

		}
	}

	/**
	 * Holder shared by image and video rows; video rows leave imageLayout, gifLayout, gifImage and
	 * ivPreload null.
	 */
	private class ImageViewHolder {
		private ImageView ivImage;
		private TextView tvImageDesc;
		private ProgressBar pb;
		private WebView wbYouku;
		private View imageLayout;
		private RelativeLayout gifLayout;
		private GifImageView gifImage;
		private ImageView ivPreload;
	}

	private class TextViewHolder {
		private TextView tvComment;
	}

	/**
	 * Public holder for the header row; getView case 0 fills every field.
	 */
	public class InfoViewHolder {
		public RatingBar ratingBar;
		public TextView score;
		public TextView scoreUserCount;
		public LinearLayout gotoScore;
		public TextView labType;
		public LinearLayout llTimeLayout;
		public TextView tvSeeCount;

		public CustomImageView ivAvatar;
		public RelativeLayout btnRecomment;
		public ImageView tvUserFlag;
		public TextView tvName;
		public ImageView sinaVerified;
		public ImageView starBlue;
		public ImageView starGreen;
		public ImageView dashangLevel;
		public ImageView ivFollow;
		public TextView tvTitle;
		public ImageView ivStarLevlel;
		public TextView tvPublishDate;
		public TextView tvVisitors;
		public RelativeLayout followLayout;
	}

	/**
	 * Opens a video path: with canPlay set it goes through ActivityIntentUtil.playVideoFromUri,
	 * otherwise to XyBrowserActivity with the path as its start URL.
	 */
	private class PlayVideoClickListener implements OnClickListener {
		/**
		 * The listener's own flag, set once at construction; it shadows the adapter field of the
		 * same name.
		 */
		private boolean canPlay;
		private String path;

		public PlayVideoClickListener(boolean canPlay, String path) {
			super();
			this.canPlay = canPlay;
			this.path = path;
		}

		@Override
		public void onClick(View v) {
			if (canPlay) {
				Logger.d(TAG, "local videopath:" + path);
				ActivityIntentUtil.playVideoFromUri(context, path);
			} else {
				Logger.d(TAG, "online videopath:" + path);
				Bundle bundle = new Bundle();
				bundle.putString(BrowserLauncher.KEY_INIT_URL, path);
				ActivityUtil.toActivity(context, XyBrowserActivity.class, bundle);
			}

		}

	}

	/**
	 * Opens PhotoAlbumActivity at the clicked image. The position is the last index whose URL
	 * equals path, so path a in [a, b, a] gives 2; with no match, or no images, no album opens.
	 */
	private class ToPhotoAlbum implements OnClickListener {

		private String path;

		public ToPhotoAlbum(String path) {
			super();
			this.path = path;
		}

		@Override
		public void onClick(View v) {
			Logger.e(TAG, "HAHA");
			if (context instanceof ShowDetailFragmentActivity) {
				ShowDetailFragmentActivity activity = (ShowDetailFragmentActivity) context;
				List<String> showImages = activity.getShowImages();
				final ArrayList<String> images = (ArrayList<String>) showImages;
				if (images == null || images.size() <= 0) {
					return;
				}
				int currentPosition = -1;
				for (int i = 0; i < images.size(); i++) {
					String url = images.get(i);
					if (url.equals(path)) {
						currentPosition = i;
					}
				}

				if (currentPosition != -1) {
					// Extras go in a bundle under VALUE: the position, the whole image list, the
					// calling page tag and TYPE 1.
					Bundle bundle = new Bundle();
					bundle.putInt("POSITION", currentPosition);
					bundle.putStringArrayList("VALUE", images);
					bundle.putString("PAGE",
							ShowDetailFragmentActivity.TAG);
					bundle.putInt("TYPE", 1);
					Intent intent = new Intent();
					intent.putExtra("VALUE", bundle);
					intent.setClass(context, PhotoAlbumActivity.class);
					context.startActivity(intent);
				}

			}

		}

	}

	/**
	 * Asks for confirmation before deleting; the show id and position are passed on to
	 * delShowDialogListener.
	 */
	private class DeleteShowListener implements OnClickListener {

		private int showId;
		private int position;

		public DeleteShowListener(int showId, int position) {
			this.showId = showId;
			this.position = position;
		}

		@Override
		public void onClick(View v) {
			DialogFactory.createConfirmDialog(
					context,
					context.getString(R.string.common_delete),
					context.getString(R.string.time_line_delete_warning),
					new delShowDialogListener(showId, position)).show();
		}
	}

	/**
	 * On confirm, hands the id to the activity's delShow; the context must be a
	 * ShowDetailFragmentActivity, because it is cast without a check.
	 */
	private class delShowDialogListener implements OnConfirmClickListener {

		private int position;
		private int showid;

		public delShowDialogListener(int showid, int position) {
			this.showid = showid;
			this.position = position;
		}

		@Override
		public void onConfirmClick(DialogInterface dialog, int which) {
			// 删除show
			ShowDetailFragmentActivity activity = (ShowDetailFragmentActivity) context;
			activity.delShow(showid);
		}

	}

	/**
	 * Thumbnail grid for a related dynamic, capped at three cells.
	 */
	class MyInnerGvAdapter extends BaseAdapter {
		private ArrayList<DynamicPicModel> mpics;

		public MyInnerGvAdapter(ArrayList<DynamicPicModel> mpics) {
			this.mpics = mpics;
		}

		@Override
		public int getCount() {
			// Cell count: null or empty gives 0, one picture gives 3, two or three give their own
			// count, and more than three gives 3.
			return mpics == null ? 0 : mpics.size() == 1 ? 3
					: (mpics.size() > 1 && mpics.size() <= 3 ? mpics.size()
							: (mpics.size() > 3 ? 3 : 0));
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = View.inflate(context, R.layout.gridview_item_hot, null);
			}
			ImageView iv = (ImageView) convertView.findViewById(R.id.iv);

			// A single picture goes in the last of the three cells, position 2, and the other two
			// stay blank, so the image sits at the right.
			if (mpics.size() == 1) {
				if (position == 2) {
					imageLoader.displayImage(iv, mpics.get(0).pic, "150");
				} else {
					iv.setBackgroundResource(context.getResources().getColor(
							android.R.color.transparent));
				}
			}

			// With several pictures, each position maps to its picture, so only the first three
			// are shown.
			if (mpics.size() > 1) {
				imageLoader.displayImage(iv, mpics.get(position).pic, "150");
			}
			return convertView;
		}

	}

	/**
	 * 
	 * 相关标签点击
	 */
	private class RelatedTagOnItemClick implements OnItemClickListener {
		private List<BaseIdNameDataModel> relatedTags;

		public RelatedTagOnItemClick(List<BaseIdNameDataModel> relatedTags) {
			super();
			this.relatedTags = relatedTags;
		}

		/**
		 * The clicked position indexes the same list the tag adapter shows, and that tag model
		 * opens RelatedTagsActivity under VALUE.
		 */
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			BaseIdNameDataModel model = relatedTags.get(position);
			ActivityUtil.toActivity(context, RelatedTagsActivity.class, "VALUE",
					model);
		}

	}

	/**
	 * Opens the visitor list for a show, passing SHOW_WORK 1 along with the id inside the VALUE
	 * bundle.
	 */
	private class VisitorClickListener implements OnClickListener {
		private int showWorkId;

		public VisitorClickListener(int showWorkId) {
			this.showWorkId = showWorkId;
		}

		@Override
		public void onClick(View v) {
			Bundle bundle = new Bundle();
			bundle.putInt("ID", showWorkId);
			bundle.putInt("SHOW_WORK", 1);
			ActivityUtil.toActivity(context, VisitorCountActivity.class, "VALUE",
					bundle);
		}
	}

}
