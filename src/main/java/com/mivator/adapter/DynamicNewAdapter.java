/*
 * Renders a mixed feed of CommonModel rows as a ListView adapter, picking one of a dozen layouts
 * from each row's type and filling it from the DynamicDataModel, user list or tag list the row
 * carries. getView inflates a layout once per recycled view and stores its holder in the view tag;
 * type-specific init methods then set text, images, visibility and click listeners. Clicks either
 * open other activities through intents or call back into the hosting screen, which is found by
 * instanceof checks on the context and, inside MainActivity, on rootFragment. The list, context,
 * isHot flag and listView are shared by every binder. setData or updateData must run before the
 * list draws, and setListView before updateFollowStatus or updateView.
 */
package com.mivator.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.content.DialogInterface.OnDismissListener;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivator.activitys.AllCommentsActivityNew;
import com.mivator.activitys.BaseFragmentActivity;
import com.mivator.activitys.CommentDetailFragmentActivityNew;
import com.mivator.activitys.ExperienceDetailActivity;
import com.mivator.activitys.LoginActivity;
import com.mivator.activitys.MainActivity;
import com.mivator.activitys.PersonalHomePage;
import com.mivator.activitys.PhotoAlbumActivity;
import com.mivator.activitys.PrivateSettingActivity;
import com.mivator.activitys.RelatedTagsActivity;
import com.mivator.activitys.ShowDetailFragmentActivity;
import com.mivator.activitys.TimeLineActivity;
import com.mivator.activitys.ZansActivity;
import com.mivator.activitys.dialog.DialogFactory;
import com.mivator.activitys.dialog.DialogFactory.OnConfirmClickListener;
import com.mivator.activitys.dialog.SharePopWindow;
import com.mivator.application.XYApplication;
import com.mivator.fragment.BeautyFaceFragment;
import com.mivator.fragment.HotFragmentNew;
import com.mivator.fragment.StarFriendsMainFragment;
import com.mivator.fragment.TimeLineFragment;
import com.mivator.image.XyImage;
import com.mivator.main.R;
import com.mivator.model.CommonModel;
import com.mivator.main_nearby.location.LocationInfo;
import com.mivator.service.cache.model.BaseIdNameDataModel;
import com.mivator.service.cache.model.DynamicDataModel;
import com.mivator.service.cache.model.DynamicPicModel;
import com.mivator.service.cache.model.TimeLineSayingModel;
import com.mivator.service.cache.model.TimeLineWorksModel;
import com.mivator.service.cache.model.UserModel;
import com.mivator.service.manager.ContactManager;
import com.mivator.service.util.Emoticon;
import com.mivator.service.util.Logger;
import com.mivator.service.util.XyDateUtil;
import com.mivator.ui.util.ActivityUtil;
import com.mivator.ui.util.ActivityUtil.ToPersonalHomePage;
import com.mivator.ui.util.ActivityUtil.ToPersonalInfoClickListener;
import com.mivator.ui.util.DensityUtility;
import com.mivator.ui.util.DisplayUtil;
import com.mivator.ui.util.StartShowUtil;
import com.common.utils.ToastUtil;
import com.mivator.ui.util.ViewHolderFactory;
import com.mivator.ui.util.ViewHolderFactory.CommentViewHolder;
import com.mivator.ui.util.ViewHolderFactory.CommonViewHolder;
import com.mivator.ui.util.ViewHolderFactory.DynamicViewHolder;
import com.mivator.ui.util.ViewHolderFactory.ProfileViewHolder;
import com.mivator.ui.util.ViewHolderFactory.RecommentViewHolder;
import com.mivator.ui.util.ViewHolderFactory.ShowViewHolder;
import com.mivator.ui.util.ViewUtil;
import com.mivator.ui.util.XyImageLoader;
import com.mivator.ui.util.XyTextUtil;
import com.mivator.utils.DynamicUtilNew;
import com.mivator.utils.FollowUtil;
import com.mivator.main_nearby.location.provider.LocationProvider;
import com.mivator.utils.UserCacheUtil;
import com.mivator.utils.XyStringHelper;
import com.mivator.widget.InnerGridView;
import com.mivator.widget.TextViewFixTouchConsume;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class DynamicNewAdapter extends BaseAdapter implements OnClickListener {

	/**
	 * Log tag passed to every Logger call in this adapter.
	 */
	private static final String TAG = "DynamicAdapter";
	/**
	 * Row id forwarded as the "ID" extra when the all-comments screen is opened; only the
	 * three-argument constructor assigns it, so with the other constructors it stays null.
	 */
	protected Integer dynamicId;
	/**
	 * Rows shown by the list; a null list counts as zero rows, but getItemViewType and getView
	 * index it directly and expect it to be non-null.
	 */
	private List<CommonModel> list;
	private Context context;
	private LayoutInflater inflater;
	/**
	 * Scratch text shared by the steps of initCorrelationDynamic; it holds the reason or title and
	 * then its emoticon-expanded form within one bind.
	 */
	private CharSequence content;
	private XyImageLoader imageLoader;
	private Emoticon emoticon;
	/**
	 * Target list for updateFollowStatus and updateView; only setListView assigns it, so that must
	 * be called before either refresh.
	 */
	private ListView listView;
	/**
	 * Hot-feed flag set only through the two-argument constructor; it chooses compact text views
	 * and thumbnail grids, hides avatars, and is pushed into DynamicUtilNew on each getView.
	 */
	private boolean isHot = false;
	private BaseFragmentActivity fragmentContext;
	/**
	 * Tab fragment of MainActivity, resolved in init; ZanClickListener and OnWarningDialogListener
	 * inspect its type to pick which fragment gets the like or delete call.
	 */
	private Fragment rootFragment;
	private View rootView;
	/**
	 * Created on the constructing thread and used to delay the follow-button update by 3000 ms
	 * after a follow request.
	 */
	private Handler handler = new Handler();
	/**
	 * Not assigned anywhere in this class, yet switchFollowingState dereferences it, so callers in
	 * the same package must set it before that call.
	 */
	UserModel fromUser;
	public static final int PAGE_PERSONAL_HOME_PAGE = 1;

	/**
	 * Long-press handler that marks the pressed TextView with a highlighted background and opens a
	 * copy dialog with its text. Both the cancel and the dismiss callbacks put the normal selector
	 * back, so the highlight is cleared however the dialog closes. The view passed in must be a
	 * TextView, and returning true consumes the long press so no click follows it.
	 */
	private View.OnLongClickListener copyOnLongClickListener = new View.OnLongClickListener() {

		@Override
		public boolean onLongClick(View view) {
			final TextView tv = (TextView) view;
			tv.setBackgroundResource(R.drawable.textview_click_pressed);
			AlertDialog copyDialog = DialogFactory.showCopyDialog(context, tv.getText().toString());
			copyDialog.setOnCancelListener(new OnCancelListener() {
				@Override
				public void onCancel(DialogInterface dialog) {
					Logger.d(TAG, "onCancel");
					tv.setBackgroundResource(R.drawable.giridview_image_item_selector);
				}
			});
			copyDialog.setOnDismissListener(new OnDismissListener() {

				@Override
				public void onDismiss(DialogInterface dialog) {
					Logger.d(TAG, "onDismiss");
					tv.setBackgroundResource(R.drawable.giridview_image_item_selector);
				}
			});
			Logger.d(TAG, "onLongClick");
			return true;
		}
	};

	/**
	 * Builds an adapter bound to one row id. The tag argument is not stored, isHot stays false,
	 * and no rootFragment is resolved, so like and delete routing that relies on rootFragment
	 * finds nothing.
	 */
	public DynamicNewAdapter(Context context, int dynamicId, String tag) {
		this.dynamicId = dynamicId;
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.imageLoader = XYApplication.getInstance().getImageLoader();
		emoticon = Emoticon.getInstance(context);
	}

	/**
	 * Hot-aware constructor; everything, including the MainActivity fragment lookup, happens in
	 * init.
	 */
	public DynamicNewAdapter(Context context,boolean isHot) {
        init(context,isHot);
	}

	/**
	 * Plain constructor: isHot stays false, dynamicId stays null and rootFragment is not resolved.
	 */
	public DynamicNewAdapter(Context context) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.imageLoader = XYApplication.getInstance().getImageLoader();
		emoticon = Emoticon.getInstance(context);
	}

	/**
	 * Shared setup for the hot-aware constructor. The context must be set before inflater and
	 * emoticon are used anywhere else, and the MainActivity cast below only happens once
	 * fragmentContext was assigned from a MainActivity context.
	 */
	private void init(Context context, boolean isHot) {
		emoticon = Emoticon.getInstance(context);
		this.context = context;
		this.isHot = isHot;
		this.inflater = LayoutInflater.from(context);
		this.imageLoader = XYApplication.getInstance().getImageLoader();
		if (context instanceof MainActivity) {
			fragmentContext = (MainActivity) context;
		}
		// With a MainActivity host, rootFragment becomes the tab-2 fragment; the like and delete
		// listeners later test it against StarFriendsMainFragment, TimeLineFragment and
		// BeautyFaceFragment.
		if (fragmentContext != null || fragmentContext instanceof MainActivity) {
			rootFragment =  ((MainActivity) fragmentContext).getTab2Fragment();
		}
	}

	/**
	 * Swaps the rows without notifying; the caller must refresh the list, or the ListView keeps
	 * the old count until its next layout pass.
	 */
	public void setData(List<CommonModel> list) {
		this.list = list;
	}

	/**
	 * Swaps the rows and redraws at once.
	 */
	public void updateData(List<CommonModel> list) {
		this.list = list;
		notifyDataSetChanged();
	}
	
	/**
	 * Redraws the current rows, for callers that changed models in place, such as isFollower or
	 * isLike.
	 */
	public void updateData() {
	    notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return null == list ? 0 : list.size();
	}

	/**
	 * Returns the position itself rather than a model; use getData() to reach the CommonModel
	 * rows.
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
     * ListView requires every value from getItemViewType to lie from 0 to this count minus one;
     * because raw types up to 24 are returned, TYPE_TIMELINE_ARR must hold at least 25 entries.
     */
    @Override
    public int getViewTypeCount() {
        return CommonModel.TYPE_TIMELINE_ARR.length;
    }

    /**
     * The row's CommonModel type is used as the view type unchanged, so it both selects the layout
     * in getView and keys ListView's recycling pools.
     */
    @Override
    public int getItemViewType(int position) {
        int type = list.get(position).getType();
        return type;
    }

	/**
	 * Each case follows one pattern: on a fresh view, inflate the layout for that type, build its
	 * holder and store it in the tag; on a recycled view, read the holder back. ListView only
	 * returns a convertView made for the same view type, so the tag cast matches the holder
	 * created here. A type not listed returns convertView unchanged, which is null for a fresh
	 * row.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// DynamicUtilNew keeps this flag in static state, so it is set on every bind in case
		// another adapter changed it in between.
		DynamicUtilNew.setIsTimeLine(isHot);
		int type = getItemViewType(position);
		CommonModel data = list.get(position);
		switch (type) {
		    // Comment row using the newer comment layout and holder initializer.
		    case 1:
		        ViewHolderFactory.CommentViewHolder commentViewHolder;
		        if (convertView == null) {
		            commentViewHolder = new ViewHolderFactory.CommentViewHolder();
		            convertView = inflater.inflate(R.layout.listview_item_show_comment_text, null);
		            ViewHolderFactory.initCommentViewHolderNew(convertView, commentViewHolder);
		            convertView.setTag(commentViewHolder);
		        } else {
		            commentViewHolder = (ViewHolderFactory.CommentViewHolder) convertView.getTag();
		        }
		        initCommentNew(commentViewHolder, data, position);
		        break;
			// Comment row built with the older holder initializer and bound through
			// initNewComment.
			case 9:
			    ViewHolderFactory.CommentViewHolder newCommentHolder;
			    if (convertView == null) {
			        newCommentHolder = new ViewHolderFactory.CommentViewHolder();
			        convertView = inflater.inflate(R.layout.listview_item_text_new, null);
			        ViewHolderFactory.initCommentViewHolder(convertView, newCommentHolder);
			        convertView.setTag(newCommentHolder);
			    } else {
			        newCommentHolder = (ViewHolderFactory.CommentViewHolder) convertView.getTag();
			    }
			    initNewComment(newCommentHolder, data ,position); 
				break;
            // Own show post; initShow picks the hot or big-image presentation.
            case 2:
                ViewHolderFactory.ShowViewHolder showViewHolder;
                if (convertView == null) {
                    showViewHolder = new ViewHolderFactory.ShowViewHolder();
                    convertView = inflater.inflate(R.layout.listview_item_star_show_new, null);
                    ViewHolderFactory.initShowViewHolder(convertView, showViewHolder);
                    convertView.setTag(showViewHolder);
                } else {
                    showViewHolder = (ViewHolderFactory.ShowViewHolder) convertView.getTag();
                }
                initShow(showViewHolder, data, position); // 展示
                break;
            // Forwarded show: same holder class as type 2 but a different layout, which is why the
            // two keep separate view types.
            case 3:
                showViewHolder = null;
                if (convertView == null) {
                    showViewHolder = new ViewHolderFactory.ShowViewHolder();
                    convertView = inflater.inflate(R.layout.listview_item_star_forward_show_new, null);
                    ViewHolderFactory.initShowViewHolder(convertView, showViewHolder);
                    convertView.setTag(showViewHolder);
                } else {
                    showViewHolder = (ViewHolderFactory.ShowViewHolder) convertView.getTag();
                }
                initForwardShow(showViewHolder, data, position); // 转发作品
                break;
            // Recommended-user row.
            case 4:
                ViewHolderFactory.RecommentViewHolder recommentViewHolder;
                if (convertView == null) {
                    recommentViewHolder = new ViewHolderFactory.RecommentViewHolder();
                    convertView = inflater.inflate(R.layout.listview_item_new_star_recommend, null);
                    ViewHolderFactory.initRecommentViewHolder(convertView, recommentViewHolder);
                    convertView.setTag(recommentViewHolder);
                } else {
                    recommentViewHolder = (ViewHolderFactory.RecommentViewHolder) convertView.getTag();
                }
                initRecommendUser(recommentViewHolder, data, position);
                break;
            // Ordinary dynamic post, the most complex binder.
            case 5:
                ViewHolderFactory.DynamicViewHolder dynamicViewHolder;
                if (convertView == null) {
                    dynamicViewHolder = new ViewHolderFactory.DynamicViewHolder();
                    convertView = inflater.inflate(R.layout.listview_item_dynamic,null);
                    ViewHolderFactory.initDynamicViewHolder(convertView, dynamicViewHolder);
                    convertView.setTag(dynamicViewHolder);
                } else {
                    dynamicViewHolder = (ViewHolderFactory.DynamicViewHolder) convertView.getTag();
                }
                initDefaultDynamic(dynamicViewHolder, data, position);
                break;
            // Forwarded dynamic; DynamicViewHolder again, with the forward layout.
            case 6:
                dynamicViewHolder = null;
                if (convertView == null) {
                    dynamicViewHolder = new ViewHolderFactory.DynamicViewHolder();
                    convertView = inflater.inflate(R.layout.listview_item_star_forward_dynamic_new, null);
                    ViewHolderFactory.initDynamicViewHolder(convertView, dynamicViewHolder);
                    convertView.setTag(dynamicViewHolder);
                } else {
                    dynamicViewHolder = (ViewHolderFactory.DynamicViewHolder) convertView.getTag();
                }
                initForwardDynamic(dynamicViewHolder, data, position);
                break;
            // Section title rows 10, 14 and 11 share one layout but keep distinct view types, so a
            // recycled title view only ever carries listeners set for its own kind.
            case 10:
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.listview_item_hot_comment_title, null);   
                }
                initHotTitle(convertView, 10, data);
                break;
            case 14:
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.listview_item_hot_comment_title, null);
                }
                initHotTitle(convertView, 14, data);
                break;
            case 11:
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.listview_item_hot_comment_title, null);
                }
                initHotTitle(convertView, 11, data);
                break;
            // Related dynamic shown under a detail page, with a three-cell thumbnail grid.
            case 12:
                dynamicViewHolder = null;
                if (convertView == null) {
                    dynamicViewHolder = new ViewHolderFactory.DynamicViewHolder();
                    convertView = inflater.inflate(R.layout.listview_item_hot_dynamic, null);
                    ViewHolderFactory.initDynamicViewHolder(convertView, dynamicViewHolder);
                    convertView.setTag(dynamicViewHolder);
                } else {
                    dynamicViewHolder = (ViewHolderFactory.DynamicViewHolder) convertView.getTag();
                }
                initCorrelationDynamic(dynamicViewHolder, data, position);
                break;
            // Bottom bar of a detail page with like, comment and share controls.
            case 13:
                dynamicViewHolder = null;
                if (convertView == null) {
                    dynamicViewHolder = new ViewHolderFactory.DynamicViewHolder();
                    convertView = inflater.inflate(R.layout.layout_visitor_zan_view_new, null);
                    ViewHolderFactory.initDynamicViewHolder(convertView, dynamicViewHolder);
                    convertView.setTag(dynamicViewHolder);
                } else {
                    dynamicViewHolder = (ViewHolderFactory.DynamicViewHolder) convertView.getTag();
                }
                initBottomDynamic(dynamicViewHolder, data, position);
                break;
            // Related-tag grid; the tag stores the grid itself instead of a holder, and the
            // divider is hidden once at inflate time.
            case 21:
                InnerGridView gvRelateTag;
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.layout_timeline_related_tags, null);
                    convertView.findViewById(R.id.relate_line_layout).setVisibility(View.GONE);
                    gvRelateTag = (InnerGridView) convertView.findViewById(R.id.gv_related_tags);
                    convertView.setTag(gvRelateTag);
                } else {
                    gvRelateTag = (InnerGridView) convertView.getTag();
                }
                initRelatedTags(gvRelateTag, data);
                break;
            // Like-count tag row; initZanTag finds its views on every bind since no holder is
            // kept.
            case 23:
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.layout_zan_dashang_item, null);
                }
                initZanTag(convertView, data);
                break;
            // Comment-count header; the row data must be a DynamicDataModel, and commentcount is
            // read as an int.
            case 24:
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.listview_item_show_comment_title, null);
                }
                TextView commentTitle = (TextView) convertView.findViewById(R.id.tv_show_comment_count);
                DynamicDataModel dynamic = (DynamicDataModel) data.getData();
                int count = dynamic.commentcount;
                commentTitle.setText(context.getResources().getString(R.string.detail_comment_count, count));
		    default:
		        break;
		}
		return convertView;
	}
	
	/**
	 * Shows the like count and, when the post is not yet liked, lets a tap like it from the detail
	 * screen. Without a token the tap opens login. Otherwise the label shows the captured count
	 * plus one, for example 7 becomes 8, and CommentDetailFragmentActivityNew.setZan is called
	 * with the current isLike and 0. The model's isLike and zanCount are not changed here, so
	 * repeated taps show the same number.
	 */
	private void initZanTag(View convertView, CommonModel data) {
	    final ImageView zanIconIv;
	    final TextView zanCountTv;
	    zanIconIv = (ImageView) convertView.findViewById(R.id.iv_dazan);
	    zanCountTv = (TextView) convertView.findViewById(R.id.tv_zan_count);
	    final DynamicDataModel model = (DynamicDataModel) data.getData();
	    final int zanCount = model.zanCount;
	    zanCountTv.setText(context.getResources().getString(R.string.detail_zan_count, zanCount));

	    if (model.isLike == 0) {
	        zanIconIv.setOnClickListener(new OnClickListener() {

	            @Override
	            public void onClick(View v) {
	                if (TextUtils.isEmpty(UserCacheUtil.getToken())) {
	                    Intent intent = new Intent(context,LoginActivity.class);
	                    context.startActivity(intent);
	                } else {
	                    if ((model == null) || (model.isLike != 1)) {
	                        if ((zanIconIv != null) && (zanCountTv != null)) {
	                            zanCountTv.setText(context.getResources().getString(R.string.detail_zan_count, zanCount+1));
	                        }
	                        if (context instanceof CommentDetailFragmentActivityNew) {
	                            CommentDetailFragmentActivityNew activity = (CommentDetailFragmentActivityNew) context;
	                            activity.setZan(model.isLike, 0);
	                        }
	                    }
	                }
	            }
	        });
	    }
    }

	/** 底部动态 */
	private void initBottomDynamic(DynamicViewHolder holder,CommonModel data, int position) {
		// Nothing is bound when the post has no author; the row keeps whatever a previous bind
		// left in it.
		DynamicDataModel d = (DynamicDataModel) data.getData();
		UserModel userModel = d.fromUser;
		if (userModel != null) {
			// A zero count clears the text so no "0" is drawn next to the comment icon.
			if (d.commentcount == 0) {
				holder.tvCommentCount.setText(null);
			} else {
				holder.tvCommentCount.setText("" + d.commentcount);
			}

			// Delete only shows for the owner inside the detail screen; the listener is attached
			// either way but an invisible view takes no taps.
			isShowDelete(userModel, holder.tvDelete);

			holder.tvDelete.setOnClickListener(new DeleteDynamicListener(position,d.id));

			// The bottom bar uses the variant that also wires the comment button to the
			// all-comments screen.
			setZanAndCountNew(d, holder.funTimeText, holder.zanSeeView, holder.zanCountParentView,
					holder.tvZanCountText, position, holder.commentCountParentView,
					holder.commentCountParentTopView, holder.tvSeeCountTop,
					holder.tvPublishDate, holder.seeCountParentView,
					holder.tvCommentCount, holder.tvSeeCount, holder.ivZan, holder.shareView, holder.ivCommentIcon);
		}
	}

	/** 相关动态 */
	private void initCorrelationDynamic(DynamicViewHolder holder, CommonModel data, int position) {
		// Binds a compact related-post row: up to three lines of text, the visit and like counts,
		// a thumbnail grid and the author's name. The avatar and time area are hidden.
		DynamicDataModel d = (DynamicDataModel) data.getData();
		UserModel userModel = d.fromUser;
		if (userModel != null) {
			holder.commentCountParentTopView.setVisibility(View.GONE);
			holder.llTimeLayout.setVisibility(View.GONE);
			TextViewFixTouchConsume tvContent;
			// With exactly one picture the text sits beside the image, so its width is capped at
			// two thirds of the screen minus 50 px; on a 1080 px screen that is 1080 / 3 * 2 - 50
			// = 670 px.
			if (d.dynamicPics != null && d.dynamicPics.size() == 1) {
				holder.tvContent.setVisibility(View.GONE);
				holder.tvOneImageContent.setVisibility(View.VISIBLE);
				holder.tvOneImageContent.setMaxLines(3);
				holder.tvOneImageContent.setMaxWidth(DisplayUtil.getScreenWidth(context) / 3 * 2-50);
				tvContent = holder.tvOneImageContent;
			} else {
				holder.tvContent.setVisibility(View.VISIBLE);
				holder.tvOneImageContent.setVisibility(View.GONE);
				holder.tvContent.setMaxLines(3);
				tvContent = holder.tvContent;
			}

			holder.tvHotSeeCount.setText(XyStringHelper.countToStringFormat(d.visitCount));
			holder.tvHotSeeCount.setTextColor(context.getResources().getColor(R.color.xy_gray_m));

			holder.tvHotZanCount.setText(XyStringHelper.countToStringFormat(d.zanCount));
			holder.tvHotZanCount.setTextColor(context.getResources().getColor(R.color.xy_gray_m));

			// A text post reads from saying, a show from works; in both cases a non-empty
			// recommendReason replaces the post's own text.
			TimeLineSayingModel saying = d.saying;
			if (null != saying) {// 动态
				if (TextUtils.isEmpty(d.recommendReason)) {
					content = d.saying.content;
				} else {
					content = d.recommendReason;
				}
				// Emoticons are drawn at 1.2 times the text size, truncated to int; a 14 px font
				// gives 16 px icons.
				content = emoticon.getSmileyCharSequence(content,
						(int) (tvContent.getTextSize() * 1.2), true);
				// When conversion yields nothing the text view is hidden; content is reset to the
				// trimmed raw text but is not displayed.
				if (TextUtils.isEmpty(content)) {
					content = d.saying.content.trim();
					tvContent.setVisibility(View.GONE);
				} else {
					tvContent.setVisibility(View.VISIBLE);
					tvContent.setText(content);
				}
				// Only logs the number of input filters on the view; the length computed first is
				// overwritten and nothing is displayed from it.
				if (d.dynamicPics != null && d.dynamicPics.size() > 1) {
					int length = content.toString().length();
					InputFilter[] filters = tvContent.getFilters();
					length = filters.length;
					Logger.d(TAG, "文本长度：" + length);
				}
			} else {// 作品
				// With no saying the row is treated as a show, so works must be non-null here or
				// the title read throws.
				TimeLineWorksModel works = d.works;
				if (TextUtils.isEmpty(d.recommendReason)) {
					content = works.title;
				} else {
					content = d.recommendReason;
				}
				content = emoticon.getSmileyCharSequence(content,
						(int) (tvContent.getTextSize() * 1.2), true);
				if (TextUtils.isEmpty(content)) {
					content = works.title == null ? "" : works.title.trim();
					tvContent.setVisibility(View.GONE);
				} else {
					tvContent.setVisibility(View.VISIBLE);
					tvContent.setText(content);
				}
				if (d.dynamicPics != null && d.dynamicPics.size() > 1) {
					int length = content.toString().length();
					InputFilter[] filters = tvContent.getFilters();
					length = filters.length;
					Logger.d(TAG, "文本长度：" + length);
				}

				// Sets the text again after the branch, so even a hidden view holds the final
				// content.
				tvContent.setText(content);
			}

			// A new grid adapter is made on each bind; MyInnerGvAdapter decides the cell count
			// from the picture list.
			holder.gvHot.setAdapter(new MyInnerGvAdapter(d.dynamicPics));
			holder.gvHot.setOnItemClickListener(new OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {

					// Grid taps route by the post's own type: 0 opens the show detail by topicId,
					// 3 opens the dynamic detail by id, and any other type does nothing.
					switch (d.type) {
						case 0: // 作品
							Intent intent = new Intent(context,ShowDetailFragmentActivity.class);
							Bundle bundle = new Bundle();
							bundle.putInt("ID", d.topicId);
							intent.putExtra("VALUE", bundle);
							context.startActivity(intent);
							break;
						case 3: // 动态
							intent = new Intent(context,CommentDetailFragmentActivityNew.class);
							intent.putExtra("ID",d.id);
							context.startActivity(intent);
							break;
					}
				}
			});
			Logger.d(TAG, "动态：" + userModel.nickname);

			setUserFlag(holder.ivUserFlag, holder.sinaVerified, userModel);

			StartShowUtil.setUserTypeNoGreen(holder.dashangLevel, holder.starBlue, holder.starGreen, userModel);
			
			// For the signed-in user's own post the cached nickname and logo are used instead of
			// the server copy, so local profile edits show up at once.
			String logourl = "";
			if (!TextUtils.isEmpty(UserCacheUtil.getUserId()) &&
					userModel.userid.equals(UserCacheUtil.getUserId())) {
                holder.tvName.setText(UserCacheUtil.getUserNickName());
                logourl = UserCacheUtil.getLogoUrl();
            } else {
                holder.tvName.setText(new StringBuilder().append(userModel.nickname).toString());
                logourl = userModel.logourl;
            }
			holder.tvName.setOnClickListener(new ToPersonalHomePage(context, userModel.userid));
            // Writes the chosen logo back into the shared UserModel, so later reads of this model
            // see the cached URL.
            userModel.logourl = logourl;
            holder.ivAvartar.setVisibility(View.GONE);
		}
	}

	/**
	 * Binds one of three section headers. Type 10 is the hot-comments header, whose "more" link
	 * shows only when getHasMoreHotComments returns 1; type 14 is the newest-comments header and
	 * always shows "more"; type 11 shows the model's relatedTitle with no link. Types 10 and 14
	 * make the whole row open the all-comments screen even when "more" is hidden.
	 */
	private void initHotTitle(View convertView, int typeHot, CommonModel data) {
		TextView tvHotTitle = (TextView) convertView.findViewById(R.id.tv_hot_title);
		TextView tvShowMore = (TextView) convertView.findViewById(R.id.tv_showmore);
		LinearLayout rl_right = (LinearLayout) convertView.findViewById(R.id.rl_right);
        ImageView ivIcon = (ImageView) convertView.findViewById(R.id.iv_hot_left_icon);
        switch (typeHot) {
            case 10:
                if (data.getHasMoreHotComments() == 1) {
                    tvShowMore.setText(R.string.common_view_more);
                    rl_right.setVisibility(View.VISIBLE);
                } else {
                    rl_right.setVisibility(View.GONE);
                }
                ivIcon.setBackgroundResource(R.drawable.bg_hot_title);
                tvHotTitle.setTextColor(context.getResources().getColor(R.color.hot_comment_bg));
                tvHotTitle.setText(R.string.common_hot_comment);
                convertView.setOnClickListener(new View.OnClickListener() {
                    
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, AllCommentsActivityNew.class);
                        // relatedTitle is cleared on the shared model before it is put into the
                        // intent, so the related section header bound later from this model shows
                        // no title.
                        DynamicDataModel dynamic = (DynamicDataModel) data.getData();
                        dynamic.relatedTitle = null;
                        intent.putExtra("DATA", dynamic);
                        intent.putExtra("ID", dynamicId);
                        // TYPE 5 marks the target as a dynamic; IS_HOT_ZAN_COMMENT passes the hot
                        // flag through so the next screen knows whether more hot comments exist.
                        intent.putExtra("TYPE", 5);
                        intent.putExtra("IS_HOT_ZAN_COMMENT", data.getHasMoreHotComments());
                        intent.putExtra("IS_MORE_COMMENT", false);
                        context.startActivity(intent);
                    }
                });
                break;
            case 14:
                ivIcon.setBackgroundResource(R.drawable.bg_hot_new_title);
                tvHotTitle.setTextColor(context.getResources().getColor(R.color.new_comment_bg));
                tvHotTitle.setText(R.string.common_new_comment);
                tvShowMore.setText(R.string.common_view_more);
                rl_right.setVisibility(View.VISIBLE);
                convertView.setOnClickListener(new View.OnClickListener() {
                    
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, AllCommentsActivityNew.class);
                        DynamicDataModel dynamic = (DynamicDataModel) data.getData();
                        dynamic.relatedTitle = null;
                        intent.putExtra("DATA", dynamic);
                        intent.putExtra("ID", dynamicId);
                        intent.putExtra("TYPE", 5);
                        intent.putExtra("IS_MORE_COMMENT", false);
                        context.startActivity(intent);
                    }
                });
                break;
            case 11:
                ivIcon.setBackgroundResource(R.drawable.bg_hot_title);
                tvHotTitle.setTextColor(context.getResources().getColor(R.color.hot_comment_bg));
                DynamicDataModel dataModel = (DynamicDataModel) data.getData();
                tvHotTitle.setText(dataModel.relatedTitle);
                rl_right.setVisibility(View.GONE);
                break;
        }
	}


	/**
	 * The row data must be a List of BaseIdNameDataModel; the cast is unchecked and fails only
	 * when an element is used.
	 */
	private void initRelatedTags(InnerGridView gridView, CommonModel model) {
	    List<BaseIdNameDataModel> relatedTags = (List<BaseIdNameDataModel>) model.getData();
		RelatedTagAdapter tagAdapter = new RelatedTagAdapter(context, relatedTags);
		gridView.setAdapter(tagAdapter);
		gridView.setOnItemClickListener(new RelatedTagOnItemClick(relatedTags));
		Logger.d(TAG, "related tags : " + relatedTags);
	}

	/**
	 * Comment binding lives in DynamicUtilNew so other adapters can share it.
	 */
	private void initNewComment(CommentViewHolder holder, CommonModel data, int position) {
	    DynamicUtilNew.initCommentView(context, emoticon, holder, data, position);
	}

	/**
	 * Hides the row divider only on the detail screen. Since the context never changes for an
	 * adapter, recycled views in other screens never need it shown again.
	 */
	private void hideBottomLine(View lineBg) {
		if (context instanceof CommentDetailFragmentActivityNew) {
			lineBg.setVisibility(View.GONE);
		}
	}

	private void initComment(CommentViewHolder holder, CommonModel data, int position) {
	    DynamicUtilNew.initCommentView(context, emoticon, holder, data, position);
	}

    private void initCommentNew(CommentViewHolder holder, CommonModel data, int position) {
        DynamicUtilNew.initCommentViewNew(context, emoticon, holder, data, position);
    }

	/**
	 * Binds a forwarded dynamic: the forwarder's rating, counts, date, reason and voice clip on
	 * top, and the original post inside forwardLayout, or a deleted notice when the original is
	 * gone. Own posts get a delete action where others get a follow action. fromUser and author
	 * must both be non-null.
	 */
	private void initForwardDynamic(DynamicViewHolder dholder, CommonModel data,
			int position) {
		hideBottomLine(dholder.lineBg);
		DynamicDataModel d = (DynamicDataModel) data.getData();
		showExperienceTitleAddr(dholder.rlExperienceLayoutForward, dholder.tvExperienceTitleForward, 
		        dholder.tvExperienceAddrForward, d);
		// Rating views appear only for vote users with enough raters: 3 raters against a minimum
		// of 5 hides them. The score is halved to fit the rating bar and rounded half-up to two
		// decimals before being converted to float.
		if (d.fromUser.voteUser == 1) {
			if (d.fromUser.scoreUserCount < d.fromUser.minScoreUserCount) {
				dholder.ratingBar.setVisibility(View.GONE);
				dholder.score.setVisibility(View.GONE);
				dholder.scoreUserCount.setVisibility(View.GONE);
			} else {
				dholder.ratingBar.setVisibility(View.VISIBLE);
				dholder.score.setVisibility(View.VISIBLE);
				dholder.scoreUserCount.setVisibility(View.VISIBLE);

				BigDecimal b = new BigDecimal((d.fromUser.score / 2));
				dholder.ratingBar.setRating(b.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue());
				dholder.score.setText(new StringBuilder().append(
						d.fromUser.score).toString());
				dholder.scoreUserCount
						.setText("("
								+ XyStringHelper.countToStringFormat(d.fromUser.scoreUserCount)
								+ "人)");
			}
		} else {
			// Non-vote users lose the whole rating line.
			dholder.llTimeLayout.setVisibility(View.GONE);
		}

		dholder.tvSeeCount
				.setText(new StringBuilder(XyStringHelper
						.countToStringFormat(d.visitCount)).append("人看过")
						.toString());

		// Recommended posts get a label; others hide it.
		if (d.isRecommend == 0) {
			dholder.labType.setVisibility(View.GONE);
		} else {
			dholder.labType.setText("推荐");
		}

		// getInterval at a later step replaces this text, so the relative interval is what the
		// user finally sees.
		dholder.tvPublishDate.setText(XyDateUtil
				.getDynamicDate(d.systime));
		dholder.tvPublishDate.setVisibility(View.VISIBLE);

		// A deleted original hides every forward sub-view; otherwise DynamicUtilNew fills the
		// embedded original post.
		if (d.topicDeleted == 1) {
            hideForwardContent(dholder);
		} else {
		    DynamicUtilNew.setForwardContent(context, dholder, d, position);
		}
		CharSequence reson = emoticon.getSmileyCharSequence(d.reason,
				(int) (dholder.tvContent.getTextSize() * 1.2), true);
		dholder.tvContent.setText(reson);
		dholder.tvContent.setBackgroundDrawable(null);

		UserModel userModel = d.fromUser;

		// Position tags let FollowUtil and the follow callbacks find which row a tap came from.
		dholder.ivFollow.setTag(position);
		dholder.followLayout.setTag(position);
		// 关注操作
		if (!TextUtils.isEmpty(UserCacheUtil.getUserId()) &&
				userModel.userid.equals(UserCacheUtil.getUserId())) {
			dholder.ivFollow.setVisibility(View.VISIBLE);
			dholder.ivFollow.setImageResource(R.drawable.deleteit);
			dholder.ivFollow.setOnClickListener(new DeleteDynamicListener(position,d.id));
		} else {
			FollowUtil.setFollowInfo(context, dholder.followLayout, userModel);
		}
		
		XyTextUtil.hasShowMore(context, dholder.tvContent, dholder.tvHasMore, position);
		
		dholder.tvName.setText(new StringBuilder().append(userModel.nickname).toString());
		dholder.tvName.setOnClickListener(new ToPersonalHomePage(context,userModel.userid));

		Date systime = d.systime;
		dholder.tvPublishDate.setText(XyDateUtil.getInterval(systime));
		dholder.tvPublishDate.setVisibility(View.VISIBLE);

		// The embedded original shows the author's avatar, while the outer avatar is the
		// forwarder's.
		String logoforwardurl = d.author.logourl;
		imageLoader.displayImage(dholder.ivForwardAvartar, logoforwardurl, "150");

		String logourl = d.fromUser.logourl;
		imageLoader.displayImage(dholder.ivAvartar, logourl, "150");
		dholder.ivAvartar.setTag(userModel);
		setAvatarClick(dholder.ivAvartar, userModel.userid);

		dholder.zanSeeView.setVisibility(View.GONE);// 下面的点赞部分

		dholder.shareView.setVisibility(View.GONE);

		setUserFlag(dholder.ivUserFlag, dholder.sinaVerified, userModel);

		StartShowUtil.setUserTypeNoGreen(dholder.dashangLevel, dholder.starBlue, dholder.starGreen, d.fromUser);
		// Taps on the embedded post open the original by upid, or show a toast when it was
		// deleted; setting a listener makes the layout clickable again after hideForwardContent
		// turned that off.
		dholder.forwardLayout
				.setOnClickListener(new ForwardClickcListener(d.topicDeleted, d.upid));

		//语音
		CommonViewHolder cHolder = dholder.commonViewHolder;
		// A voice clip needs an id, a URL and a duration; when present it replaces the reason text
		// instead of sitting beside it.
		if (d.audioId != null && !TextUtils.isEmpty(d.audiourl) && d.audioDuration != null) {
			cHolder.tvVoiceDurationForward.setText(d.audioDuration + "\"");
			DynamicUtilNew.setAudioInfo(context,d.audioId,d.audiourl,
					cHolder.voiceLayoutForward,cHolder.ivVoiceForward,cHolder.ivVoiceAnimForward,cHolder.pbVoiceForward);
			cHolder.voiceLayoutForward.setVisibility(View.VISIBLE);
			dholder.tvContent.setVisibility(View.GONE);
		} else {
			dholder.tvContent.setVisibility(View.VISIBLE);
			cHolder.voiceLayoutForward.setVisibility(View.GONE);
		}

		// A null isFollower counts as not followed. The follow tap opens login when signed out;
		// otherwise it shows the following background, sends the request, and 3000 ms later marks
		// the model followed and hides the button in the holder captured at bind time.
		int isFollower = userModel.isFollower == null ? 0 : userModel.isFollower;
		if (isFollower == 0) {// 没关注则显示关注按钮
			dholder.followLayout.setVisibility(View.VISIBLE);
			dholder.followLayout.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					if (TextUtils.isEmpty(UserCacheUtil.getUserId())) {
						context.startActivity(new Intent(context,
								LoginActivity.class));
					} else {
						dholder.followLayout.setBackgroundResource(R.drawable.following);
						follow(userModel.userid);
						handler.postDelayed(new Runnable() {

							@Override
							public void run() {
								userModel.isFollower = 1;
								dholder.followLayout.setVisibility(View.GONE);
							}
						}, 3000);
					}
				}
			});
		} else {
			dholder.followLayout.setVisibility(View.GONE);
		}

		// Runs after the follow block so the owner's delete action overrides whatever that block
		// set on followLayout.
		if (!TextUtils.isEmpty(UserCacheUtil.getUserId()) &&
				userModel.userid.equals(UserCacheUtil.getUserId())) {
			dholder.followLayout.setVisibility(View.VISIBLE);
			dholder.followLayout.setBackgroundResource(R.drawable.deleteit);
			dholder.followLayout.setOnClickListener(new DeleteDynamicListener(position,d.id));
		}

		setZanButtonStatus(dholder.ivZan, d);

		// The green star is hidden for both the forwarder and the embedded author in this layout.
		dholder.starGreen.setVisibility(View.GONE);

		dholder.ivForwardStarGreen.setVisibility(View.GONE);// 隐藏转发作者的绿色V

	}

	/* 关注 */
	private void follow(String userId) {
		Bundle bundle = new Bundle();
		bundle.putString("manager_tag", ContactManager.TAG);
		bundle.putString("PAGE",context.getClass().getSimpleName());
		bundle.putString("ID", userId);
		XYApplication.sendMessageToCore("FOLLOW", bundle);
	}

	/**
	 * Sets up the like, visit and share controls shared by show, forwarded-show and recommendation
	 * rows. The like count is hidden when null or zero. While unliked, the first child of
	 * zanCountParentView gets the active background and a ZanClickListener; once liked its
	 * listener is removed and it is greyed. Unlike setZanAndCountNew it does not wire the comment
	 * button.
	 */
	private void setZanAndCount3(DynamicDataModel d, TextView funTimeText, LinearLayout zanSeeView,
			RelativeLayout zanCountParentView,TextView tvZanCountText, int position,RelativeLayout commentCountParentView,
			LinearLayout commentCountParentTopView,TextView tvSeeCountTop, TextView tvPublishDate,
			RelativeLayout seeCountParentView,TextView tvCommentCount,TextView tvSeeCount, 
			final ImageView ivZan, RelativeLayout shareView, ImageView ivComm) {

		if (ivComm!=null) {
            ivComm.setImageResource(R.drawable.showcomment);
        }

		LinearLayout.LayoutParams params = ViewUtil.marginLeftRightLinear(context, 0, 15);
		zanSeeView.setLayoutParams(params);
		funTimeText.setVisibility(View.GONE);
		seeCountParentView.setVisibility(View.GONE);
		if (tvSeeCountTop != null) {
			tvSeeCountTop.setText(XyStringHelper.countToStringFormat(d.visitCount));
			tvSeeCountTop.setTextColor(context.getResources().getColor(R.color.xy_gray_m));
		}
		// 点赞
		if ((d.zanCount == null) || (d.zanCount == 0)) {
			tvZanCountText.setText("");
			tvZanCountText.setVisibility(View.GONE);
		} else {
			tvZanCountText.setVisibility(View.VISIBLE);
			tvZanCountText.setText(XyStringHelper.countToStringFormat(d.zanCount));
		}
		// The clickable container's first child is the styled pill, so the layout must keep that
		// child order.
		final View zanLayout = zanCountParentView.getChildAt(0);
		if (d.isLike == 0) {
			zanCountParentView.setOnClickListener(new ZanClickListener(zanLayout,ivZan,tvZanCountText,position,d));
			zanLayout.setBackgroundResource(R.drawable.zan_btn_bg);
			ivZan.setImageResource(R.drawable.support);
			tvZanCountText.setTextColor(context.getResources().getColor(R.color.white));
		} else {
			// Clearing the listener matters on recycled rows: without it a liked post would keep a
			// listener left by an earlier unliked bind.
			zanCountParentView.setOnClickListener(null);
			zanLayout.setBackgroundResource(R.drawable.zan_command_btn_bg);
			ivZan.setImageResource(R.drawable.supported);
			tvZanCountText.setTextColor(context.getResources().getColor(R.color.xy_gray_m));
		}
		seeCountParentView.setOnClickListener(null);
		
		// 分享
		shareView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (d != null) {
					new SharePopWindow(context, rootView, d);
				}
			}
		});
	}
	
	/**
	 * Same like, visit and share setup as setZanAndCount3, plus a comment button that opens the
	 * all-comments screen for dynamicId with no hot-comment flag.
	 */
	private void setZanAndCountNew(DynamicDataModel d, TextView funTimeText, LinearLayout zanSeeView,
            RelativeLayout zanCountParentView,TextView tvZanCountText, int position,RelativeLayout commentCountParentView,
            LinearLayout commentCountParentTopView,TextView tvSeeCountTop, TextView tvPublishDate,
            RelativeLayout seeCountParentView,TextView tvCommentCount,TextView tvSeeCount, 
            final ImageView ivZan, RelativeLayout shareView, ImageView ivComm) {

        if (ivComm!=null) {
            ivComm.setImageResource(R.drawable.showcomment);
        }

        LinearLayout.LayoutParams params = ViewUtil.marginLeftRightLinear(context, 0, 15);
        zanSeeView.setLayoutParams(params);
        funTimeText.setVisibility(View.GONE);
        seeCountParentView.setVisibility(View.GONE);
        if (tvSeeCountTop != null) {
            tvSeeCountTop.setText(XyStringHelper.countToStringFormat(d.visitCount));
            tvSeeCountTop.setTextColor(context.getResources().getColor(R.color.xy_gray_m));
        }

        // 点赞
        if ((d.zanCount == null) || (d.zanCount == 0)) {
            tvZanCountText.setText("");
            tvZanCountText.setVisibility(View.GONE);
        } else {
            tvZanCountText.setVisibility(View.VISIBLE);
            tvZanCountText.setText(XyStringHelper.countToStringFormat(d.zanCount));
        }
        final View zanLayout = zanCountParentView.getChildAt(0);
        if (d.isLike == 0) {
            zanCountParentView.setOnClickListener(new ZanClickListener(zanLayout,ivZan,tvZanCountText,position,d));
            zanLayout.setBackgroundResource(R.drawable.zan_btn_bg);
            ivZan.setImageResource(R.drawable.support);
            tvZanCountText.setTextColor(context.getResources().getColor(R.color.white));
        } else {
            zanCountParentView.setOnClickListener(null);
            zanLayout.setBackgroundResource(R.drawable.zan_command_btn_bg);
            ivZan.setImageResource(R.drawable.supported);
            tvZanCountText.setTextColor(context.getResources().getColor(R.color.xy_gray_m));
        }
        seeCountParentView.setOnClickListener(null);
        commentCountParentView.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                // 点击评论按钮，进入全部评论页面
                Intent intent = new Intent(context,AllCommentsActivityNew.class);
                intent.putExtra("ID", dynamicId);
                intent.putExtra("TYPE", 5);
                intent.putExtra("IS_HOT_ZAN_COMMENT", 0);
                context.startActivity(intent);
                
            }
        });

        // 分享
        shareView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (d != null) {
                    new SharePopWindow(context, rootView, d);
                }
            }
        });
    }

	/**
	 * Feeds the three-cell thumbnail grid of related-post rows. getCount gives 0 for no list, 3
	 * for one picture, the picture count for 2 or 3, 0 for an empty list and 3 for more than 3.
	 * With one picture it is drawn in the last cell and the other two are left transparent, so the
	 * image lines up to the right.
	 */
	class MyInnerGvAdapter extends BaseAdapter {
		private ArrayList<DynamicPicModel> mpics;

		public MyInnerGvAdapter(ArrayList<DynamicPicModel> pics) {
			this.mpics = pics;

		}

		@Override
		public int getCount() {
			int count = 3;

			if (null == mpics) {
				return 0;
			}
			if ((null != mpics) && (mpics.size() == 1)) {
				return count;
			}
			if (mpics.size() > 1 && mpics.size() <= 3) {
				count = mpics.size();
			} else if (mpics.size() <= 3) {
				return 0;
			} else {
				return count;
			}
			return count;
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

			// Cells are recycled from gridview_item_hot; getView only runs when getCount is above
			// zero, so mpics is non-null below.
			if (null == convertView) {
				convertView = View.inflate(context, R.layout.gridview_item_hot, null);
			}

			ImageView iv = (ImageView) convertView.findViewById(R.id.iv);

			// One-picture case: only position 2 loads the small URL.
			if ((null != mpics) && (mpics.size() == 1)) {// 只有一张图片
				if (position == 2) {
					String url = XyStringHelper.getDynamicSmallUrl(mpics.get(0).pic);
					imageLoader.displayImage(iv, url);
				} else {
					iv.setBackgroundResource(context.getResources().getColor(android.R.color.transparent));
				}
			}

			// Several pictures map one-to-one to cells; since getCount caps at 3, at most pictures
			// 0 to 2 are loaded.
			if (mpics.size() > 1) {
				String url = XyStringHelper.getDynamicSmallUrl(mpics.get(position).pic);
				imageLoader.displayImage(iv, url);
			}

			return convertView;
		}
	}

	/**
	 * Shows the operation dialog for a post with no experience attached. Items 1 to 3 are tagged
	 * with their number, which AddExperienceClickListener switches on; each item gets its own
	 * listener instance bound to the same dialog and post.
	 */
	private void createAddExperienceDialog(DynamicDataModel data) {
		LayoutInflater inflater = LayoutInflater.from(context);
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		View view = inflater.inflate(R.layout.layout_add_experience_dialog, null);
		view.findViewById(R.id.tv_item_1).setTag(1);
		view.findViewById(R.id.tv_item_2).setTag(2);
		view.findViewById(R.id.tv_item_3).setTag(3);
		((TextView) view.findViewById(R.id.tv_dialog_title)).setText(R.string.common_choose_operation);
		builder.setView(view);
		AlertDialog dialog = builder.create();
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
		view.findViewById(R.id.tv_item_1).setOnClickListener(new AddExperienceClickListener(dialog, data));
		view.findViewById(R.id.tv_item_2).setOnClickListener(new AddExperienceClickListener(dialog, data));
		view.findViewById(R.id.tv_item_3).setOnClickListener(new AddExperienceClickListener(dialog, data));
    }

	
	/**
	 * Handles the add-experience dialog items: 1 attaches an experience, 2 confirms deletion, and
	 * any other tag only closes the dialog.
	 */
	public class AddExperienceClickListener implements OnClickListener {

		private AlertDialog dialog;
		private DynamicDataModel data;
		private int position;

		public AddExperienceClickListener(AlertDialog dialog, DynamicDataModel data) {
			this.dialog = dialog;
			this.data = data;
			// The row position is not passed in, so it is found by identity in the adapter's list.
			this.position = indexOfData(data);
		}

		/**
		 * Compares references, not equals, so only the exact model object matches; a post not in
		 * the list falls back to row 0, and that position goes to the delete callback.
		 */
		private int indexOfData(DynamicDataModel data) {
			for (int i = 0; list != null && i < list.size(); i++) {
				if (list.get(i).getData() == data) {
					return i;
				}
			}
			return 0;
		}

		@Override
		public void onClick(View v) {
			int tag = (Integer) v.getTag();
			switch (tag) {
				case 1: // 选择一处经历
					// An experience can only be added to a text post or one with audio. Audio
					// counts only when audioid is set and positive.
					if ((data.saying == null) || (TextUtils.isEmpty(data.saying.content)&&(data.saying.audioid == null || data.saying.audioid<=0))) {
						ToastUtil.showShortToast(context,R.string.experience_can_not_update);
					} else if (context instanceof CommentDetailFragmentActivityNew) {
						CommentDetailFragmentActivityNew ac = (CommentDetailFragmentActivityNew) context;
						LocationInfo location = LocationProvider.getLastLocation();
						if (location == null || !location.success) {
							ToastUtil.showShortToast(context,R.string.experience_location_error);
						} else {
							ac.addChooseExperienceBiz();
						}
					}
					break;
				case 2: // 删除这条动态
					DialogFactory.createConfirmDialog(
							context,
							context.getString(R.string.common_delete),
							context.getString(R.string.time_line_delete_warning),
							new OnWarningDialogListener(position, data.id))
							.show();
					break;
				default:
					break;
			}
			// Every item, including ones that did nothing, closes the dialog afterwards.
			dialog.dismiss();
		}

	}

	/**
	 * Shows the operation dialog for a post that already has an experience; items 1 to 4 are
	 * tagged with their number for UpdateExperienceClickListener.
	 */
	private void createUpdateExperienceDialog(DynamicDataModel data,int position) {
		LayoutInflater inflater = LayoutInflater.from(context);
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		View view = inflater.inflate(R.layout.layout_update_experience_dialog, null);
		view.findViewById(R.id.tv_item_1).setTag(1);
		view.findViewById(R.id.tv_item_2).setTag(2);
		view.findViewById(R.id.tv_item_3).setTag(3);
		view.findViewById(R.id.tv_item_4).setTag(4);
		((TextView) view.findViewById(R.id.tv_dialog_title)).setText(R.string.common_choose_operation);
		builder.setView(view);
		AlertDialog dialog = builder.create();
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
		view.findViewById(R.id.tv_item_1).setOnClickListener(
				new UpdateExperienceClickListener(dialog, data, position));
		view.findViewById(R.id.tv_item_2).setOnClickListener(
				new UpdateExperienceClickListener(dialog, data, position));
		view.findViewById(R.id.tv_item_3).setOnClickListener(
		        new UpdateExperienceClickListener(dialog, data, position));
		view.findViewById(R.id.tv_item_4).setOnClickListener(
		        new UpdateExperienceClickListener(dialog, data, position));
    }

	/**
	 * Handles the update-experience items: 1 changes the experience, 2 asks before cancelling it,
	 * 3 confirms deletion, and 4 only closes the dialog.
	 */
	public class UpdateExperienceClickListener implements OnClickListener {

		private AlertDialog dialog;
		private int dynamicId;
		private DynamicDataModel data;
		private int position;

		public UpdateExperienceClickListener(AlertDialog dialog,DynamicDataModel data,int position) {
			this.dialog = dialog;
			this.dynamicId = data.id;
			this.position = position;
			this.data = data;
		}

		@Override
		public void onClick(View v) {
			int tag = (Integer) v.getTag();
			switch (tag) {
				case 1: // 修改经历
					if ((data.saying == null) || (TextUtils.isEmpty(data.saying.content)&&data.saying.audioid<=0)) {
						ToastUtil.showShortToast(context,R.string.experience_can_not_update);
					} else if (context instanceof CommentDetailFragmentActivityNew) {
						CommentDetailFragmentActivityNew ac = (CommentDetailFragmentActivityNew) context;
						LocationInfo location = LocationProvider.getLastLocation();
						if (location == null || !location.success) {
							ToastUtil.showShortToast(context,R.string.experience_location_error);
						} else {
							ac.updateChooseExperienceBiz(data.experience.bizid);
						}
					}
					break;
				case 2: // 取消经历
				    // Cancelling only works from the detail screen; the negative button simply
				    // closes the prompt.
				    if (context instanceof CommentDetailFragmentActivityNew) {
					    new AlertDialog.Builder(context)
					        .setTitle(R.string.common_prompt)
                            .setMessage(R.string.experience_cancel_tips)
                            .setPositiveButton(R.string.common_yes, new DialogInterface.OnClickListener() {
                                
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    CommentDetailFragmentActivityNew ac = (CommentDetailFragmentActivityNew) context;
                                    ac.cancelExperienceBiz();
                                }
                            })
                            .setNegativeButton(R.string.common_no, new DialogInterface.OnClickListener() {
                                
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    
                                }
                            }).show();
				    }
					break;
				case 3: // 删除这条动态
					DialogFactory.createConfirmDialog(
							context,
							context.getString(R.string.common_delete),
							context.getString(R.string.time_line_delete_warning),
							new OnWarningDialogListener(position, dynamicId))
							.show();
					break;
				default:
					break;
			}
			dialog.dismiss();
		}
	}

	/**
	 * Opens the update dialog when the post already has an experience and the add dialog
	 * otherwise.
	 */
	private class DynamicSettingDialog implements OnClickListener {
		private DynamicDataModel d;
		private int position;

		public DynamicSettingDialog(DynamicDataModel d, int position) {
			this.d = d;
			this.position = position;
		}

		@Override
		public void onClick(View v) {
			if (d.experience != null) {
				createUpdateExperienceDialog(d, position);
			} else {
				createAddExperienceDialog(d);
			}
		}
	}

	/**
	 * Replaces the embedded original with the deleted notice by hiding every sub-view that would
	 * show its content, and turns off clicks on the forward block.
	 */
	private void hideForwardContent(DynamicViewHolder dholder) {
		dholder.tvForwardContentDeleted.setVisibility(View.VISIBLE);
		dholder.forwardLayout.setClickable(false);
		dholder.gridView.setVisibility(View.GONE);
		dholder.tvForwardHasMore.setVisibility(View.GONE);
		dholder.tvForwardContent.setVisibility(View.GONE);
		dholder.tvForwardAuthorName.setVisibility(View.GONE);
		dholder.tvForwardUserFlag.setVisibility(View.GONE);
		dholder.ivForwardStarBlue.setVisibility(View.GONE);
		dholder.ivForwardStarGreen.setVisibility(View.GONE);
		dholder.ivForwardAvartar.setVisibility(View.GONE);
		dholder.videoLayout.setVisibility(View.GONE);
		dholder.commonViewHolder.voiceLayout.setVisibility(View.GONE);
	}

	/**
	 * Opens the original post by upId while it exists; a topicDeleted value other than 0 shows a
	 * toast instead.
	 */
	private class ForwardClickcListener implements OnClickListener {
		private int topicDeleted;
		private int upId;

		public ForwardClickcListener(int topicDeleted,int upId) {
			this.topicDeleted = topicDeleted;
			this.upId = upId;
		}

		@Override
		public void onClick(View v) {
			if (topicDeleted == 0) {
				ActivityUtil.toActivity(context, CommentDetailFragmentActivityNew.class, "ID",upId);
			} else {
				ToastUtil.showShortToastMessage(context, "内容已删除");
			}
		}
	}

	/**
	 * Shows the experience title and address with a link to its detail page. Inside
	 * ExperienceDetailActivity the block is always hidden, as it is for posts without an
	 * experience.
	 */
	private void showExperienceTitleAddr(final RelativeLayout experienceLayout, 
	        TextView title, TextView addr, final DynamicDataModel d) {
	    boolean isExperienceDetailActivity = context instanceof ExperienceDetailActivity;
		if ((d.experience != null) && !isExperienceDetailActivity) {
			experienceLayout.setVisibility(View.VISIBLE);
            SpannableString experienceString = XyStringHelper.getExperienceString(context, d.experience);
            title.setText(experienceString);
			addr.setText(d.experience.experienceAddress);
			experienceLayout.setOnClickListener(new OnClickListener() {
                
                @Override
                public void onClick(View v) {
                    ActivityUtil.toActivity(context, ExperienceDetailActivity.class, "ID", d.experience.bizid);
                }
            });
		} else {
			experienceLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * Binds an ordinary dynamic post: experience block and counts, body text, author badges,
	 * follow, delete or settings control, picture grid, rating, visit count, date, name, avatar,
	 * video and voice. Nothing is bound when fromUser is null.
	 */
	private void initDefaultDynamic(ViewHolderFactory.DynamicViewHolder holder, CommonModel data, int position) {
		hideBottomLine(holder.lineBg);    //底部分割线
		final DynamicDataModel d = (DynamicDataModel) data.getData();
		UserModel userModel = d.fromUser;
		if (userModel != null) {
		    showExperienceTitleAddr(holder.rlExperienceLayout, holder.tvExperienceTitle, 
                    holder.tvExperienceAddr, d);
		    // Sign-in and collect counts only exist in some layouts, hence the null checks on the
		    // views.
		    if ((d.experience != null) && (holder.tvExperienceSign != null) 
		            && (holder.tvExperienceCollect != null)) {
		        holder.tvExperienceSign.setText(context.getString(R.string.experience_counts, d.experience.experienceCount));
		        holder.tvExperienceCollect.setText(context.getString(R.string.experience_sign_counts, d.experience.signInCount));
		    }
			TextViewFixTouchConsume tvContent;
            // The hot feed in MainActivity uses one of three text views by picture count: one
            // picture uses the side text fixed at three lines; several use the top text limited to
            // 33 characters; none uses the plain text and hides the picture area.
            if (isHot && context instanceof MainActivity) {
                holder.commonViewHolder.picLayout.setVisibility(View.VISIBLE);
                if (d.dynamicPics != null && d.dynamicPics.size() == 1) {
                    tvContent = holder.commonViewHolder.tvHotContent;
                    holder.tvHotTopContent.setVisibility(View.GONE);
                    holder.tvContent.setVisibility(View.GONE);
                    tvContent.setLines(3);
                } else if (d.dynamicPics != null && d.dynamicPics.size() > 1) {
                    tvContent = holder.tvHotTopContent;
                    holder.commonViewHolder.tvHotContent.setVisibility(View.GONE);
                    holder.tvContent.setVisibility(View.GONE);
                    if (isHot) {
                        // tvHotTopContent is only used in this branch, so the length filter it
                        // keeps across recycled binds always applies there.
                        tvContent.setFilters(new InputFilter[] { new InputFilter.LengthFilter(33) });
                    }
                } else {
                    tvContent = holder.tvContent;
                    holder.tvHotTopContent.setVisibility(View.GONE);
                    holder.commonViewHolder.tvHotContent.setVisibility(View.GONE);
                    holder.commonViewHolder.picLayout.setVisibility(View.GONE);
                }
            } else {
                tvContent = holder.tvContent;
                holder.tvHotTopContent.setVisibility(View.GONE);
                holder.commonViewHolder.tvHotContent.setVisibility(View.GONE);
                holder.commonViewHolder.picLayout.setVisibility(View.GONE);
            }
            
            tvContent.setVisibility(View.VISIBLE);
			if (holder.ivHot != null && d != null) {
            	holder.ivHot.setVisibility(d.hot == 1 ? View.VISIBLE : View.GONE);
            }
            
            // Clears any background and long-press handler left on the recycled view by an earlier
            // bind.
            tvContent.setBackgroundDrawable(null);
            tvContent.setOnLongClickListener(null);
            Logger.d(TAG, "动态：" + userModel.nickname);
            TimeLineSayingModel saying = d.saying;
            // A non-empty recommendReason replaces the post text; if emoticon conversion yields
            // nothing, the trimmed raw content is shown instead.
            if (null != saying) {
                	String s;
				if (TextUtils.isEmpty(d.recommendReason)) {
					s = d.saying.content;
				} else {
					s = d.recommendReason;
				}
                CharSequence content = emoticon.getSmileyCharSequence(s,(int) (tvContent.getTextSize() * 1.2), true);
       
                	if (TextUtils.isEmpty(content)) {
					content = d.saying.content.trim();
				}
				tvContent.setText(content);
				// Only logs how many input filters the view has.
				if (d.dynamicPics != null && d.dynamicPics.size() > 1) {
					InputFilter[] filters = tvContent.getFilters();
					int length = filters.length;
					Logger.d(TAG, "文本长度：" + length);
				}
				XyTextUtil.hasShowMore(context, tvContent, holder.tvHasMore,position);
				DynamicUtilNew.setTextClick(context, tvContent);
			} else {
				tvContent.setText("");
			}
			setUserFlag(holder.ivUserFlag, holder.sinaVerified, userModel);
			StartShowUtil.setUserTypeNoGreen(holder.dashangLevel, holder.starBlue, holder.starGreen, userModel);

			holder.ivFollow.setTag(position);
			holder.followLayout.setTag(position);

			/** 关注操作 */
			if (!TextUtils.isEmpty(UserCacheUtil.getUserId()) &&
					userModel.userid.equals(UserCacheUtil.getUserId())) {
			    holder.followLayout.setVisibility(View.VISIBLE);
			    holder.ivFollow.setVisibility(View.VISIBLE);
				Integer allowDianping = UserCacheUtil.getUser(context).getAllowDianping();
                if (allowDianping != null && allowDianping == 1) {
			    holder.tvExperienceSettings.setVisibility(View.VISIBLE);
                holder.tvExperienceSettings.setOnClickListener(new DynamicSettingDialog(d,position));
                } else {
                    holder.ivFollow.setImageResource(R.drawable.deleteit);
                    holder.tvExperienceSettings.setVisibility(View.GONE);
                    holder.ivFollow.setOnClickListener(new DeleteDynamicListener(position,d.id));    
                }
			} else {
				holder.tvExperienceSettings.setVisibility(View.GONE);
				holder.followLayout.setTag(position);
				FollowUtil.setFollowInfo(context, holder.followLayout, userModel);
			}
			// The last argument 0 is passed through to the shared grid builder.
			DynamicUtilNew.showDynamicGridView(context, holder, d ,0);
			if (d.fromUser.voteUser == 1) {
				if (d.fromUser.scoreUserCount < d.fromUser.minScoreUserCount) {
					holder.ratingBar.setVisibility(View.GONE);
					holder.score.setVisibility(View.GONE);
					holder.scoreUserCount.setVisibility(View.GONE);
				} else {
					holder.ratingBar.setVisibility(View.VISIBLE);
					holder.score.setVisibility(View.VISIBLE);
					holder.scoreUserCount.setVisibility(View.VISIBLE);

					BigDecimal b = new BigDecimal((d.fromUser.score / 2));
					holder.ratingBar.setRating(b.setScale(2,BigDecimal.ROUND_HALF_UP).floatValue());
					holder.score.setText(new StringBuilder()
							.append(d.fromUser.score).toString());
					holder.scoreUserCount
							.setText("("
									+ XyStringHelper
											.countToStringFormat(d.fromUser.scoreUserCount)
									+ "人)");
				}
			} else {
				holder.llTimeLayout.setVisibility(View.GONE);
			}

			holder.tvSeeCount.setText(new StringBuilder(XyStringHelper
					.countToStringFormat(d.visitCount)).append("人看过").toString());

			if (d.isRecommend == 0) {
				holder.labType.setVisibility(View.GONE);
			} else {
				holder.labType.setText("推荐");
			}
			
			holder.tvPublishDate.setText(XyDateUtil.getDynamicDate(d.systime));
			holder.tvPublishDate.setVisibility(View.VISIBLE);
			String logourl = "";
			if (!TextUtils.isEmpty(UserCacheUtil.getUserId()) &&
					userModel.userid.equals(UserCacheUtil.getUserId())) {
                holder.tvName.setText(UserCacheUtil.getUserNickName());
                logourl = UserCacheUtil.getLogoUrl();
            } else {
                holder.tvName.setText(new StringBuilder().append(userModel.nickname).toString());
                logourl = userModel.logourl;
            }
			holder.tvName.setOnClickListener(new ToPersonalHomePage(context, userModel.userid));
            // Writes the chosen logo back so isHideAvatar, which reads userModel.logourl, shows
            // the cached image for the owner.
            userModel.logourl = logourl;
			isHideAvatar(holder.ivAvartar,userModel);

			holder.zanSeeView.setVisibility(View.GONE);// 下面的点赞部分
			
			// The detail screen is already the target of this click, so the listener is removed
			// there.
			if (context instanceof CommentDetailFragmentActivityNew) {
				holder.commentCountParentView.setOnClickListener(null);
			} else {
				holder.commentCountParentView.setOnClickListener(new OnCommentCountLayoutClick(data));
			}
			
			// Video covers are set up only outside the hot feed, using the corner-less cover.
			if (!isHot) {
				holder.ivVideoCoverNoCorner.setVisibility(View.VISIBLE);
				holder.ivVideoCoverCorner.setVisibility(View.GONE);
				DynamicUtilNew.setVideoInfo(context,saying,holder.videoLayout,holder.ivVideoCoverNoCorner,0);
			}

			//语音
			CommonViewHolder cHolder = holder.commonViewHolder;
			// Voice needs an id, a URL and a duration on saying; otherwise the voice block is
			// hidden so a recycled row does not keep an old clip.
			if (saying != null && saying.audioid != null && !TextUtils.isEmpty(saying.audiourl)
					&& saying.audioduration != null) {
				cHolder.voiceLayout.setVisibility(View.VISIBLE);
				cHolder.tvVoiceDuration.setText(saying.audioduration + "\"");
				DynamicUtilNew.setAudioInfo(context,saying.audioid,saying.audiourl,
						cHolder.voiceLayout,cHolder.ivVoice,cHolder.ivVoiceAnim,cHolder.pbVoice);
				cHolder.voiceLayout.setVisibility(View.VISIBLE);
			} else {
				cHolder.voiceLayout.setVisibility(View.GONE);
			}
		}
	}

	/** 点击评论框和评论按钮都应该跳到详情 */
	private class OnCommentCountLayoutClick implements OnClickListener {

		/**
		 * Row whose view type decides the target: type 2 opens the show detail by works.id, types
		 * 3 to 6 open the post detail by id, and any other type does nothing.
		 */
		private CommonModel model;

		public OnCommentCountLayoutClick(CommonModel model) {
			this.model = model;
		}

		@Override
		public void onClick(View v) {
			DynamicDataModel data = (DynamicDataModel) model.getData();
			int type = model.getType();

			switch (type) {
				case 2:
					ActivityUtil.toShowDetails(context, data.works.id, 1);
					break;
				case 3:
				case 4:
				case 5:
				case 6:
					ActivityUtil.toCommentDetails(context, data.id, 1);
					break;
			}
		}
	}

	/**
	 * In the hot feed avatars are hidden. Elsewhere the avatar loads the 150 size URL and keeps
	 * the user in its tag, which the long-press handler from setAvatarClick reads back.
	 */
	private void isHideAvatar(ImageView ivAvatar, UserModel userModel){
		String logourl = userModel.logourl;
		if ((isHot)) {
			ivAvatar.setVisibility(View.GONE);
		} else {
			ivAvatar.setVisibility(View.VISIBLE);

			logourl = XyImage.getImageSizeUrl(logourl, "150");
			imageLoader.displayImage(ivAvatar, logourl);
			ivAvatar.setTag(userModel);
			setAvatarClick(ivAvatar, userModel.userid);
		}
	}
	/**
	 * 注释：初始化转发作品
	 * 
	 * @Title: initForwardShow
	 */
	private void initForwardShow(ShowViewHolder holder, CommonModel d,
			int position) {
		hideBottomLine(holder.lineBg);
		DynamicDataModel data = (DynamicDataModel) d.getData();
		final UserModel userModel = data.fromUser;
		TimeLineWorksModel works = data.works;

		if (data.fromUser.voteUser == 1) {
			if (data.fromUser.scoreUserCount < data.fromUser.minScoreUserCount) {
				holder.ratingBar.setVisibility(View.GONE);
				holder.score.setVisibility(View.GONE);
				holder.scoreUserCount.setVisibility(View.GONE);
			} else {
				holder.ratingBar.setVisibility(View.VISIBLE);
				holder.score.setVisibility(View.VISIBLE);
				holder.scoreUserCount.setVisibility(View.VISIBLE);

				BigDecimal b = new BigDecimal((data.fromUser.score / 2));
				holder.ratingBar.setRating(b.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue());
				holder.score.setText(new StringBuilder().append(
						data.fromUser.score).toString());
				holder.scoreUserCount
						.setText("("
								+ XyStringHelper
										.countToStringFormat(data.fromUser.scoreUserCount)
								+ "人)");
			}
		} else {
			holder.llTimeLayout.setVisibility(View.GONE);
		}

		holder.tvSeeCount
				.setText(new StringBuilder(XyStringHelper
						.countToStringFormat(data.visitCount)).append("人看过")
						.toString());

		if (data.isRecommend == 0) {
			holder.labType.setVisibility(View.GONE);
		} else {
			holder.labType.setText("推荐");
		}

		if (works != null) {
			holder.tvWorkTitle.setText(works.title);

			holder.tvPublishDate.setText(XyDateUtil.getInterval(data.systime));
			holder.tvPublishDate.setVisibility(View.VISIBLE);

			// Pictures fill workImgLayout children in order and stop at the child count; with 5
			// pictures and 3 slots only the first three load. Each slot's first child is the image
			// and its second the GIF badge.
			ArrayList<String> pics = works.pics;

			if ((pics != null) && (pics.size() > 0)) {
				for (int i = 0; i < pics.size(); i++) {
					if (i <= (holder.workImgLayout.getChildCount() - 1)) {
						RelativeLayout imgLayout = (RelativeLayout) holder.workImgLayout
								.getChildAt(i);
						ImageView img = (ImageView) imgLayout.getChildAt(0);
						TextView tvGif = (TextView) imgLayout.getChildAt(1);
						img.setVisibility(View.VISIBLE);
						imageLoader.displayImage(img, pics.get(i), "150");
						tvGif.setVisibility(XyStringHelper.isGifImage(pics.get(i)) ? View.VISIBLE : View.GONE);
					}
				}

				if (pics.size() == 0) {
					holder.workImgLayout.getChildAt(0).setVisibility(View.GONE);
					holder.workImgLayout.getChildAt(1).setVisibility(View.GONE);
					holder.workImgLayout.getChildAt(2).setVisibility(View.GONE);
				} else if (pics.size() == 1) {
					holder.workImgLayout.getChildAt(1).setVisibility(View.GONE);
					holder.workImgLayout.getChildAt(2).setVisibility(View.GONE);
				} else if (pics.size() == 2) {
					holder.workImgLayout.getChildAt(2).setVisibility(View.GONE);
				}
			}

			holder.tvForwardAuthorName.setText(data.author.nickname);
			holder.tvForwardAuthorName.setOnClickListener(new ToPersonalHomePage(context, data.author.userid));

			setUserFlag(holder.tvForwardLevel, holder.forwardSinaVerified, data.author);
			StartShowUtil.setUserTypeNoGreen(holder.dashangLevel, holder.forwardStarBlue, holder.forwardStarGreen, data.author);
			// Tapping the embedded show opens it by works.id; works is non-null inside this block.
			holder.forwardShowLayout.setOnClickListener(new ActivityUtil.ToShowDetailsListener(context, data, works.id));
		}

		String logourl = data.author.logourl;
		imageLoader.displayImage(holder.ivForwardAvatar, logourl, "150");

		holder.tvContent.setBackgroundDrawable(null);
		
		setZanAndCount3(data, holder.funTimeText, holder.zanSeeView, holder.zanCountParentView,holder.tvZanCountText, 
				position, holder.commentCountParentView, holder.commentCountParentTopView, holder.tvSeeCountTop,
				holder.tvPublishDate,holder.seeCountParentView, holder.tvCommentCount,holder.tvSeeCount, 
				holder.ivZan, holder.shareView, holder.ivCommentIcon);
		
		// Forwarded shows have no share control, so it is hidden after setZanAndCount3 wired it.
		holder.shareView.setVisibility(View.GONE);	// 作品隐藏分享
		
		/** 关注操作 */
		if (!TextUtils.isEmpty(UserCacheUtil.getUserId()) &&
				userModel.userid.equals(UserCacheUtil.getUserId())) {
			holder.ivFollow.setVisibility(View.VISIBLE);
			holder.ivFollow.setImageResource(R.drawable.deleteit);
			holder.ivFollow.setOnClickListener(new DeleteDynamicListener(position,data.id));
		} else {

			holder.followLayout.setTag(position);
			FollowUtil.setFollowInfo(context, holder.followLayout, userModel);
		}
		
		// Same follow flow as the other binders but on ivForward: signed out opens login; signed
		// in sends the request and hides the button 3000 ms later.
		int isFollower = userModel.isFollower == null ? 0 : userModel.isFollower;
		if (isFollower == 0) {// 没关注则显示关注按钮
			holder.ivForward.setVisibility(View.VISIBLE);
			holder.ivForward.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					if (TextUtils.isEmpty(UserCacheUtil.getUserId())) {
						context.startActivity(new Intent(context,LoginActivity.class));
					} else {
						holder.ivForward.setBackgroundResource(R.drawable.following);
						follow(userModel.userid);
						handler.postDelayed(new Runnable() {

							@Override
							public void run() {
								userModel.isFollower = 1;
								holder.ivForward.setVisibility(View.GONE);
							}
						}, 3000);
					}
				}
			});
		} else {
			holder.ivForward.setVisibility(View.GONE);
		}
		
		// Placed after the follow block so the owner's delete action wins.
		if (!TextUtils.isEmpty(UserCacheUtil.getUserId()) &&
				userModel.userid.equals(UserCacheUtil.getUserId())) {
			holder.ivForward.setVisibility(View.VISIBLE);
			holder.ivForward.setBackgroundResource(R.drawable.deleteit);
			holder.ivForward.setOnClickListener(new DeleteDynamicListener(position,data.id));
		}

		StartShowUtil.setUserTypeNoGreen(holder.dashangLevel, holder.starBlue, holder.starGreen, userModel);
		setUserFlag(holder.tvUserFlag, holder.sinaVerified, userModel);
		holder.tvName.setText(new StringBuilder().append(userModel.nickname).toString());
		holder.tvName.setOnClickListener(new ToPersonalHomePage(context,userModel.userid));
		if (data.type == 2) {
			holder.tvContent
					.setText(new StringBuilder().append(data.reason)
							.append("转发展示").toString());
		}

		// The reason text is run through emoticon conversion and set as the content.
		CharSequence content = emoticon.getSmileyCharSequence(data.reason,
				(int) (holder.tvContent.getTextSize() * 1.2), true);
		holder.tvContent.setText(content);

		imageLoader.displayImage(holder.ivAvartar, userModel.logourl, "150");
		holder.ivAvartar.setTag(userModel);
		setAvatarClick(holder.ivAvartar, userModel.userid);
		
		// Talent data only adds a portrait and, for verified users, a verification line; a row
		// without talent keeps whatever a previous bind showed in those views.
		UserModel talent = data.talent;
		if (talent != null) {
			imageLoader.displayImage(holder.rPortrait, talent.logourl, "150");
			if (talent.verified == 1) {
				holder.authentication.setText("认证： " + talent.verifiedReason);
			}
		}
		
		//语音
		CommonViewHolder commonViewHolder = holder.commonViewHolder;
		// The forward voice block replaces the reason text when a clip is present.
		if (data.audioId != null && !TextUtils.isEmpty(data.audiourl) && data.audioDuration != null) {
			commonViewHolder.tvVoiceDurationForward.setText(data.audioDuration + "\"");
			DynamicUtilNew.setAudioInfo(context,data.audioId,data.audiourl,
					commonViewHolder.voiceLayoutForward,commonViewHolder.ivVoiceForward,commonViewHolder.ivVoiceAnimForward,commonViewHolder.pbVoiceForward);
			holder.tvContent.setVisibility(View.GONE);
		} else {
			commonViewHolder.voiceLayoutForward.setVisibility(View.GONE);
		}
		
		//下面的点赞部分
		setZanButtonStatus(holder.ivZan, data);
        holder.zanSeeView.setVisibility(View.GONE);
	}

	/**
	 * 注释：初始化 推荐用户
	 * @Title: initRecommendUser
	 */
	private void initRecommendUser(RecommentViewHolder holder, CommonModel d,
			int position) {
		hideBottomLine(holder.lineBg);
		DynamicDataModel data = (DynamicDataModel) d.getData();
		final UserModel userModel = data.fromUser;



		if (data.talent != null) {
		    String userId = data.talent.userid;
		    holder.recommentLayout.setOnClickListener(new ToPersonalHomePage(context, userId));
        }

		holder.tvPublishDate.setText(XyDateUtil.getInterval(data.systime));
		holder.tvPublishDate.setVisibility(View.VISIBLE);

		// A null or zero visit count shows a fixed zero text instead of formatting.
		if ((data.visitCount != null) && (data.visitCount != 0)) {
			holder.tvSeeCount.setText(new StringBuilder(XyStringHelper
					.countToStringFormat(data.visitCount)).append("人看过")
					.toString());
		} else {
			holder.tvSeeCount.setText("0人看过");
		}

		setUserFlag(holder.tvUserFlag, holder.sinaVerified, data.fromUser);

		StartShowUtil.setUserTypeNoGreen(holder.dashangLevel, holder.starBlue, holder.starGreen, data.fromUser);

		/** 关注操作 */
		if (!TextUtils.isEmpty(UserCacheUtil.getUserId()) &&
				userModel.userid.equals(UserCacheUtil.getUserId())) {
			holder.btFollowOrDelete.setImageResource(R.drawable.deleteit);
			holder.btFollowOrDelete.setVisibility(View.VISIBLE);
			holder.btFollowOrDelete.setOnClickListener(new DeleteDynamicListener(position,data.id));
		} else {
			holder.btFollowOrDelete.setVisibility(View.GONE);
		}

		holder.tvName.setText(new StringBuilder().append(userModel.nickname).toString());
		holder.tvName.setOnClickListener(new ToPersonalHomePage(context, userModel.userid));
		if (data.type == 1) {
			holder.tvContent.setText(context.getString(
					R.string.support_user_prefix, data.reason));
		}


		CharSequence reson = emoticon.getSmileyCharSequence(data.reason,(int) (holder.tvContent.getTextSize() * 1.2), true);
		holder.tvContent.setText(reson);
		
		if (reson!=null&& reson.toString().startsWith("热烈欢迎")) {
			Logger.d(TAG, "wait");
		}
		
		isHideAvatar(holder.ivAvartar,userModel);
		
		// The hot feed drops the horizontal margins; other screens use 10 px on both sides; both
		// get 5 dp top and bottom.
		if (isHot) { 
			LinearLayout.LayoutParams params = ViewUtil.marginLinearLayout(context, 0,
					DensityUtility.dip2px(context, 5),0,DensityUtility.dip2px(context, 5));
			holder.recommentLayout.setLayoutParams(params);
		} else {
			LinearLayout.LayoutParams params = ViewUtil.marginLinearLayout(context, 10,
					DensityUtility.dip2px(context, 5),10,DensityUtility.dip2px(context, 5));
			holder.recommentLayout.setLayoutParams(params);
		}

		UserModel talent = data.talent;

		if (talent != null) {

			// The portrait is 70 dp square, indented 10 dp on the detail screen and 62 dp
			// elsewhere.
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(DensityUtility.dip2px(context, 70), DensityUtility.dip2px(context, 70));
			if (context instanceof CommentDetailFragmentActivityNew ) {
				params.setMargins(DensityUtility.dip2px(context, 10), 0, 0, 0);
			} else {
				params.setMargins(DensityUtility.dip2px(context, 62), 0, 0, 0);
			}
			holder.rPortrait.setLayoutParams(params);

			imageLoader.displayImage(holder.rPortrait, talent.logourl, "150");
			holder.recommendUserName.setText(talent.nickname);
			holder.recommendUserName.setOnClickListener(new ToPersonalHomePage(context, talent.userid));
			setUserFlag(holder.recommendUserFlag, holder.recommendSinaVerified, talent);
			
			StartShowUtil.setUserTypeNoGreen(holder.dashangLevel, holder.recommendStarBlue, holder.recommendStarGreen, talent);
			holder.recommendStarGreen.setVisibility(View.GONE);
			
			if (talent.verified == 1) {
				CharSequence authString = XyStringHelper.getAuthString(context, talent);
				holder.authentication.setVisibility(View.VISIBLE);
				holder.authentication.setText(authString);
			} else {
				holder.authentication.setVisibility(View.GONE);
			}

		}

		if (data.fromUser.voteUser == 1) {
			if (data.fromUser.scoreUserCount < data.fromUser.minScoreUserCount) {
				holder.ratingBar.setVisibility(View.GONE);
				holder.score.setVisibility(View.GONE);
				holder.scoreUserCount.setVisibility(View.GONE);
			} else {
				holder.ratingBar.setVisibility(View.VISIBLE);
				holder.score.setVisibility(View.VISIBLE);
				holder.scoreUserCount.setVisibility(View.VISIBLE);

				BigDecimal b = new BigDecimal((data.fromUser.score / 2));
				holder.ratingBar.setRating(b.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue());
				holder.score.setText(new StringBuilder().append(
						data.fromUser.score).toString());
				holder.scoreUserCount
						.setText("("
								+ XyStringHelper
										.countToStringFormat(data.fromUser.scoreUserCount)
								+ "人)");
			}
		} else {
			holder.llTimeLayout.setVisibility(View.GONE);
		}

		if ((data.visitCount != null) && (data.visitCount != 0)) {
			holder.tvSeeCount.setText(new StringBuilder(XyStringHelper
					.countToStringFormat(data.visitCount)).append("人看过")
					.toString());
		} else {
			holder.tvSeeCount.setText("0人看过");
		}

		if (data.isRecommend == 0) {
			holder.labType.setVisibility(View.GONE);
		} else {
			holder.labType.setText("推荐");
		}
		
		// null for the comment icon tells setZanAndCount3 to skip restyling it; this layout has
		// none.
		setZanAndCount3(data, holder.funTimeText, holder.zanSeeView,
				holder.zanCountParentView, holder.tvZanCountText, position,
				holder.commentCountParentView,holder.commentCountParentTopView,holder.tvSeeCountTop, 
				holder.tvPublishDate,holder.seeCountParentView, holder.tvCommentCount,
				holder.tvSeeCount, holder.ivZan, holder.shareView, null);
		
		setZanButtonStatus(holder.ivZan, data);

        holder.zanSeeView.setVisibility(View.GONE);
		holder.shareView.setVisibility(View.GONE);  // 隐藏分享
	}



	/**
	 * 注释：初始化展示布局
	 * 
	 * @Title: initShow
	 */
	private void initShow(ShowViewHolder holder, CommonModel d, int position) {
		hideBottomLine(holder.lineBg);
		DynamicDataModel data = (DynamicDataModel) d.getData();

		TextViewFixTouchConsume tvContent ;
		// Text view choice mirrors initDefaultDynamic: the hot feed in MainActivity picks by
		// picture count, every other case uses the plain text view.
		if (isHot && context instanceof MainActivity) {
			if (data.dynamicPics != null && data.dynamicPics.size() == 1) {
				tvContent = holder.commonViewHolder.tvHotContent;
				holder.tvHotTopContent.setVisibility(View.GONE);
				holder.tvContent.setVisibility(View.GONE);
			} else if (data.dynamicPics != null && data.dynamicPics.size() > 1) {
				tvContent = holder.tvHotTopContent;
				holder.commonViewHolder.tvHotContent.setVisibility(View.GONE);
				holder.tvContent.setVisibility(View.GONE);
			} else {
				tvContent = holder.tvContent;
				holder.tvHotTopContent.setVisibility(View.GONE);
				holder.commonViewHolder.tvHotContent.setVisibility(View.GONE);
			}
		} else {
			tvContent = holder.tvContent;
			holder.tvHotTopContent.setVisibility(View.GONE);
			holder.commonViewHolder.tvHotContent.setVisibility(View.GONE);
		}
		
		tvContent.setVisibility(View.VISIBLE);

		// The saying text is trimmed before emoticon conversion, so saying.content must be
		// non-null when saying exists.
		if (data.saying != null) {
			CharSequence content = emoticon.getSmileyCharSequence(
					data.saying.content.trim(),
					(int) (tvContent.getTextSize() * 1.2), true);
			tvContent.setText(content);
			XyTextUtil.hasShowMore(context, tvContent, holder.tvHasMore, position);
		} else {
			tvContent.setText("");
		}

		// When works exists its title, or a non-empty recommendReason, replaces the text set from
		// saying.
		if (data.works != null) {

			CharSequence content ;
			if (TextUtils.isEmpty(data.recommendReason)) {
				content = data.works.title;
			} else {
				content = data.recommendReason;
			}

			content = emoticon.getSmileyCharSequence(content, 
					(int)(tvContent.getTextSize()*1.2), true);
			tvContent.setText(content);

			// Hot rows hand pictures to DynamicUtilNew for the small grid; the grid is tagged with
			// the work id. Other rows load the big image through initShowGridView.
			if (isHot) {
				Logger.d(TAG, "是热门，显示GridView小图");
				holder.ivImageIcon.setVisibility(View.GONE);
				GridView gvHotGridView = holder.commonViewHolder.gvHotGridView;
				ImageView ivHotImage = holder.commonViewHolder.ivHotImage;
				ivHotImage.setTag(holder.commonViewHolder.tvGif);
				ImageView ivHotVideoIcon = holder.commonViewHolder.ivHotVideoIcon;
				ArrayList<DynamicPicModel> dynamicPics = data.dynamicPics;
				gvHotGridView.setTag(data.works.id);
				DynamicUtilNew.handlerHotImage(context,ivHotImage,ivHotVideoIcon,gvHotGridView, dynamicPics, true);
				
				holder.pbLoadImage.setVisibility(View.GONE);
			} else {
				holder.ivImageIcon.setVisibility(View.VISIBLE);
				holder.pbLoadImage.setVisibility(View.GONE);
				holder.tvImageSize.setVisibility(View.GONE);
				initShowGridView(holder, data.works);
				Logger.d(TAG, "不是热门，显示展示大图");
			}
		} 
		
		tvContent.setOnClickListener(null);

		if (data.fromUser.voteUser == 1) {
			if (data.fromUser.scoreUserCount < data.fromUser.minScoreUserCount) {
				holder.ratingBar.setVisibility(View.GONE);
				holder.score.setVisibility(View.GONE);
				holder.scoreUserCount.setVisibility(View.GONE);
			} else {
				holder.ratingBar.setVisibility(View.VISIBLE);
				holder.score.setVisibility(View.VISIBLE);
				holder.scoreUserCount.setVisibility(View.VISIBLE);

				BigDecimal b = new BigDecimal((data.fromUser.score / 2));
				holder.ratingBar.setRating(b.setScale(2,
						BigDecimal.ROUND_HALF_UP).floatValue());
				holder.score.setText(new StringBuilder().append(
						data.fromUser.score).toString());
				holder.scoreUserCount
						.setText("("
								+ XyStringHelper
										.countToStringFormat(data.fromUser.scoreUserCount)
								+ "人)");
			}
		} else {
			holder.llTimeLayout.setVisibility(View.GONE);
		}

		holder.tvSeeCount
				.setText(new StringBuilder(XyStringHelper
						.countToStringFormat(data.visitCount)).append("人看过")
						.toString());

		if (data.isRecommend == 0) {
			holder.labType.setVisibility(View.GONE);
		} else {
			holder.labType.setText("推荐");
		}
		holder.tvPublishDate.setText(XyDateUtil.getInterval(data.systime));
		holder.tvPublishDate.setVisibility(View.VISIBLE);

		UserModel userModel = data.fromUser;
		// Follow, name, avatar and like controls are only bound when the author exists.
		if (userModel != null) {
			int isFollower = userModel.isFollower == null ? 0 : userModel.isFollower;
			if (isFollower == 0) {// 没关注则显示关注按钮
				holder.ivFollow.setVisibility(View.VISIBLE);
				holder.ivFollow.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						if (TextUtils.isEmpty(UserCacheUtil.getUserId())) {
							context.startActivity(new Intent(context,LoginActivity.class));
						} else {
							holder.ivFollow.setBackgroundResource(R.drawable.following);
							follow(userModel.userid);
							handler.postDelayed(new Runnable() {

								@Override
								public void run() {
									userModel.isFollower = 1;
									holder.ivFollow.setVisibility(View.GONE);
								}
							}, 3000);
						}
					}
				});
			} else {
				holder.ivFollow.setVisibility(View.GONE);
			}

			if (!TextUtils.isEmpty(UserCacheUtil.getUserId()) &&
					userModel.userid.equals(UserCacheUtil.getUserId())) {
				holder.ivFollow.setVisibility(View.VISIBLE);
				holder.ivFollow.setBackgroundResource(R.drawable.deleteit);
				holder.ivFollow.setOnClickListener(new DeleteDynamicListener(position,data.id));
			}

			holder.ivHot.setVisibility(data.hot == 1 ? View.VISIBLE : View.GONE);
			setUserFlag(holder.tvUserFlag, holder.sinaVerified, userModel);
			holder.tvName.setText(new StringBuilder().append(userModel.nickname).toString());
			Logger.d(TAG, "展示：" + userModel.nickname);

			holder.tvName.setOnClickListener(new ToPersonalHomePage(context,userModel.userid));

			isHideAvatar(holder.ivAvartar, userModel);
			// Only MainActivity and PersonalHomePage make the comment area open the detail screen;
			// anywhere else the listener is cleared.
			if ((context instanceof MainActivity)) {
				holder.commentCountParentView.setOnClickListener(new OnCommentCountLayoutClick(d));
			} else if ((context instanceof PersonalHomePage)) {
				holder.commentCountParentView.setOnClickListener(new OnCommentCountLayoutClick(d));
			} else {
				holder.commentCountParentView.setOnClickListener(null);
			}

			isShowDelete(userModel, holder.tvDelete);
			holder.tvDelete.setOnClickListener(new DeleteDynamicListener(position,data.id));

			setZanAndCount3(data, holder.funTimeText, holder.zanSeeView,
					holder.zanCountParentView, holder.tvZanCountText, position,
					holder.commentCountParentView,holder.commentCountParentTopView,holder.tvSeeCountTop,
					holder.tvPublishDate,holder.seeCountParentView, holder.tvCommentCount,
					holder.tvSeeCount, holder.ivZan, holder.shareView, holder.ivCommentIcon);

			StartShowUtil.setUserTypeNoGreen(holder.dashangLevel, holder.starBlue, holder.starGreen, userModel);
		}
	}

	/**
	 * The delete text shows only on the detail screen and only for the signed-in user's own post.
	 */
	private void isShowDelete(UserModel userModel, TextView tvDelete) {
		if (!(context instanceof CommentDetailFragmentActivityNew )) {
			tvDelete.setVisibility(View.GONE);
		} else {
			if (!TextUtils.isEmpty(UserCacheUtil.getUserId()) &&
					userModel.userid.equals(UserCacheUtil.getUserId())) {
				tvDelete.setVisibility(View.VISIBLE);
			} else {
				tvDelete.setVisibility(View.GONE);
			}
		}
	}

	/** 点赞 */
	public class ZanClickListener implements OnClickListener {
		/**
		 * Like tap handler that updates the row at once and then tells the host. The count view,
		 * icon and pill are those of the row at bind time, and the model is shared with the list,
		 * so marking it liked also affects later binds.
		 */
		private TextView zanCountView;
		private DynamicDataModel model;
		private int position;
		private View zanCountParentView;
		private ImageView ivZan;

		public ZanClickListener(final View zanCountParentView,final ImageView ivZan,final TextView zanCount,int position,final DynamicDataModel d) {
			this.zanCountView = zanCount;
			this.model = d;
			this.position = position;
			this.zanCountParentView = zanCountParentView;
			this.ivZan = ivZan;
		}

		@Override
		public void onClick(View arg0) {
			Logger.d(TAG, "zan:click zan");
			// With no token the user is sent to login and nothing changes.
			if (TextUtils.isEmpty(UserCacheUtil.getToken())) {
				Intent intent = new Intent(context, LoginActivity.class);
				context.startActivity(intent);
			} else {
				if ((model == null) || (model.isLike != 1)) {// 没赞过才能赞
					model.isLike = 1;

					zanCountParentView.setBackgroundResource(R.drawable.zan_command_btn_bg);
					ivZan.setImageResource(R.drawable.supported);

					// The count is parsed from the label; an empty label, used for zero, counts as
					// 0, so "" becomes 1 and "12" becomes 13.
					int zanmun = TextUtils.isEmpty(zanCountView.getText().toString()) ? 0 :Integer.parseInt(zanCountView.getText().toString());
					zanCountView.setVisibility(View.VISIBLE);
					zanCountView.setText(XyStringHelper.countToStringFormat(++zanmun));
					zanCountView.setTextColor(context.getResources().getColor(R.color.xy_gray_m));

					// The host decides persistence: inside MainActivity the current timeline or
					// hot fragment gets zan with type 5 and the row position; PersonalHomePage and
					// the detail screen get their own setZan calls.
					if (context instanceof MainActivity) {
						if (rootFragment instanceof StarFriendsMainFragment) {
							StarFriendsMainFragment fragment = (StarFriendsMainFragment) rootFragment;
							Fragment currentFragment = fragment.getCurrentFragment();
							if (currentFragment instanceof TimeLineFragment) {
								((TimeLineFragment) currentFragment).zan(model, 5, position);
								
							} else if (currentFragment instanceof HotFragmentNew) {
								((HotFragmentNew) currentFragment).zan(model, 5, position);
							}
						} else if (rootFragment instanceof BeautyFaceFragment) {
						}

					} else if (context instanceof PersonalHomePage) {
						((PersonalHomePage) context).setZan(model.id, 0, position);
					} else if (context instanceof CommentDetailFragmentActivityNew) {
						((CommentDetailFragmentActivityNew) context).setZan(0 ,position);
					}
				}
			}
		}
	}

	/**
	 * 注释：初始化展示布局中的gridView
	 * 
	 * @param holder
	 * @param works
	 * @Title: initShowGridView
	 */
	private void initShowGridView(final ShowViewHolder holder, final TimeLineWorksModel works) {
		// works.pic is read before the null check below, so works must be non-null here.
		String path = works.pic;
		int[] params;
		
		// 设置宽高
		if (works != null && works.width != null && works.height != null) {
			params = ViewUtil.setBigImageView(context, holder.ivImage,works.width, works.height, 1);
			
			holder.ivPreload.setVisibility(View.VISIBLE);
			RelativeLayout.LayoutParams centerHorizontal = ViewUtil.setCenterHorizontal(params[0], params[1]);
			holder.ivPreload.setLayoutParams(centerHorizontal);
			
			holder.ivImage.setVisibility(View.GONE);
			holder.ivImage.setScaleType(ScaleType.CENTER_CROP);
		} else {
			holder.ivPreload.setVisibility(View.GONE);
		}

		if (TextUtils.isEmpty(path)) {
			holder.ivPreload.setVisibility(View.GONE);
			holder.ivImageIcon.setVisibility(View.GONE);
			holder.ivImage.setVisibility(View.GONE);
		} else {

			holder.ivImage.setVisibility(View.VISIBLE);

			path = XyImage.getImageSizeUrl(path, "608");

			holder.ivImage.setVisibility(View.VISIBLE);
			holder.tVGif.setVisibility(XyStringHelper.isGifImage(path) ? View.VISIBLE : View.GONE);
			imageLoader.displayShowImageProgress(path, holder.ivImage, holder.pbLoadImage,
			        holder.ivPreload, holder.ivVideoIcon, works.isVideo, true);
                
		}
		Logger.w(TAG, "PreloadBigImageCallBack");
	}

	/**
	 * Share handler that opens the popup with no anchor view.
	 */
	class ShareClickListener implements OnClickListener {
		private DynamicDataModel model;

		public ShareClickListener(DynamicDataModel d) {
			this.model = d;
		}

		@Override
		public void onClick(final View view) {

			new SharePopWindow(context, null, model);

		}
	}

	/**
	 * Picks the liked icon for any isLike other than 0.
	 */
	private void setZanButtonStatus(ImageView ivZan, DynamicDataModel d) {
		if (d.isLike == 0) {
			ivZan.setImageResource(R.drawable.support);
		} else {
			ivZan.setImageResource(R.drawable.supported);
		}
	}

	/**
	 * A zero or negative count makes the area INVISIBLE rather than GONE, so its space stays and
	 * the row layout does not shift.
	 */
	private void setCommentCount(RelativeLayout commentCountParentView,
			TextView tvCommentCount, DynamicDataModel d) {
		if (d.commentcount > 0) {
			commentCountParentView.setVisibility(View.VISIBLE);
			tvCommentCount.setText(XyStringHelper.countToStringFormat(d.commentcount));
		} else {
			commentCountParentView.setVisibility(View.INVISIBLE);
		}

	}

	/**
	 * Avatars open the personal-info screen on PersonalHomePage and the user's home page
	 * elsewhere. In MainActivity outside the hot feed a long press also works: on another user's
	 * avatar with a token it opens the privacy dialog; without a token it returns false; on one's
	 * own avatar it consumes the press and does nothing.
	 */
	private void setAvatarClick(ImageView ivAvartar,String userId) {
    	if (context instanceof PersonalHomePage) {
        	ivAvartar.setOnClickListener(new ToPersonalInfoClickListener(context, userId));
        } else {
        	ivAvartar.setOnClickListener(new ToPersonalHomePage(context, userId));
        }
        
    	if (context instanceof MainActivity && !isHot) {
            ivAvartar.setOnLongClickListener(new View.OnLongClickListener() {
        	
                @Override
                public boolean onLongClick(View v) {
                	// The tag must hold the UserModel, which isHideAvatar and the forward binders
                	// set right before this call.
                	UserModel user = (UserModel) v.getTag();
                	if (TextUtils.isEmpty(UserCacheUtil.getUserId()) || !user.userid.equals(UserCacheUtil.getUserId())) {
						if(TextUtils.isEmpty(UserCacheUtil.getToken())) {
							return false;
						}
            		create2PrivateSettingDialog(user);
					}
            		return true;
            	}
            });
        }
    }
    
    /**
     * Offers a list from private_set_start_friend; only item 0 does something, opening
     * PrivateSettingActivity with the user as a parcel.
     */
    private void create2PrivateSettingDialog(final UserModel user) {
        AlertDialog.Builder dialog =  new AlertDialog.Builder(context);
        dialog.setItems(R.array.private_set_start_friend, new DialogInterface.OnClickListener() {
        
            @Override
            public void onClick(DialogInterface dialog, int which) {
            	if (which == 0) {	
            		Bundle bundle = new Bundle();
            		bundle.putParcelable("VALUE", user);
            		ActivityUtil.toActivity(context, PrivateSettingActivity.class, bundle);
            	}
            }
        });
        dialog.setCancelable(true);
        AlertDialog create = dialog.create();
        create.setCanceledOnTouchOutside(true);
        create.show();
    }

    /**
     * Asks for confirmation before deleting; the deletion happens in OnWarningDialogListener.
     */
    private class DeleteDynamicListener implements OnClickListener {
		private int dynamicId;
		private int position;

		public DeleteDynamicListener(int position,int dynamicId) {
			this.dynamicId = dynamicId;
			this.position = position;
		}

		@Override
		public void onClick(View v) {
			DialogFactory.createConfirmDialog(
					context,
					context.getString(R.string.common_delete),
					context.getString(R.string.time_line_delete_warning),
					new OnWarningDialogListener(position, dynamicId))
					.show();
		}
	}

	/**
	 * Sends a confirmed delete to the host. TimeLineActivity and MainActivity fragments take the
	 * id then the position, PersonalHomePage takes the position then the id, and the detail screen
	 * deletes its own post with no arguments. Other hosts do nothing.
	 */
	public class OnWarningDialogListener implements OnConfirmClickListener {
		private int dynamicId;
		private int position;

		public OnWarningDialogListener(int position,int dynamicId) {
			this.dynamicId = dynamicId;
			this.position = position;
		}

		@Override
		public void onConfirmClick(DialogInterface dialog, int which) {
			if (context instanceof TimeLineActivity) {
				TimeLineActivity appearActivity = (TimeLineActivity) context;
				Fragment curFragment = appearActivity.getCurrentFragment();
				if (curFragment instanceof TimeLineFragment) {
					((TimeLineFragment) curFragment).deleteDynamicData(dynamicId,position);
				}
			} else if (context instanceof PersonalHomePage) {
				PersonalHomePage activity = (PersonalHomePage) context;
				activity.deleteDynamicData(position,dynamicId);
			} else if (context instanceof CommentDetailFragmentActivityNew) {
				CommentDetailFragmentActivityNew activity = (CommentDetailFragmentActivityNew) context;
				activity.deleteDynamicData();
			} else if (context instanceof MainActivity) {

				if (rootFragment instanceof TimeLineFragment) {
					((TimeLineFragment) rootFragment).deleteDynamicData(dynamicId,position);
				} else if (rootFragment instanceof StarFriendsMainFragment) {
					StarFriendsMainFragment fragment = (StarFriendsMainFragment) rootFragment;
					fragment.deleteDynamicData(dynamicId, position);
				}

			}
		}
	}

	public void updateFollowStatus(int itemIndex,UserModel model) {
		// 个人主页列表要减去一个个人信息头部 动态要减动态头部
		int visiblePosition;
		// Header offsets: PersonalHomePage has one header row, the detail screen uses 0, and other
		// screens assume two header rows.
		if (context instanceof PersonalHomePage) {
			visiblePosition = listView.getFirstVisiblePosition() - 1;
		} else if ((context instanceof CommentDetailFragmentActivityNew)) {
			visiblePosition = 0;
		} else {
			visiblePosition = listView.getFirstVisiblePosition() - 2;
		}

		// The offset turns a data index into a child index of the ListView, because getChildAt
		// counts only attached rows from the first visible one. For example, with the first
		// visible position at 5 and two header rows, item 7 maps to child 4. A negative result
		// means the row is above the screen and is skipped; a row below the screen has no child
		// and is skipped too.
		if ((itemIndex - visiblePosition) >= 0) {
			View view = listView.getChildAt(itemIndex - visiblePosition);
			Object obj = view != null ? view.getTag() : null;
			// Profile header rows always refresh their follow control; dynamic rows refresh only
			// once the model is followed.
			if (obj instanceof ProfileViewHolder) {
				ProfileViewHolder holder = (ProfileViewHolder) view.getTag();
				FollowUtil.setFollowInfo(context, holder.followLayout, model);
			} else if (obj instanceof DynamicViewHolder) {
				DynamicViewHolder holder = (DynamicViewHolder) view.getTag();
				UserModel user = model;
				if (model.isFollower == 1 && holder.ivFollow != null) {
					FollowUtil.setFollowInfo(context, holder.followLayout, user);
				}
			}
		}

	}

	/**
	 * Refreshes the like icon and comment count of one visible row without rebinding it. Rows
	 * above or below the screen are skipped. The holder cast follows data.type: 0 and 2 use
	 * ShowViewHolder, 1 RecommentViewHolder, 3 and 7 DynamicViewHolder, and other types change
	 * nothing.
	 */
	public void updateView(int itemIndex,DynamicDataModel data) {
		if (null != list) {
			// 个人主页列表要减去一个个人信息头部 动态要减动态头部
			int visiblePosition;

			// The detail screens and PersonalHomePage have one header row; other screens assume
			// two.
			if (((context instanceof CommentDetailFragmentActivityNew))
					|| ((context instanceof ShowDetailFragmentActivity))
					|| ((context instanceof PersonalHomePage))) {
				visiblePosition = listView.getFirstVisiblePosition() - 1;
			} else {
				visiblePosition = listView.getFirstVisiblePosition() - 2;
			}

			if ((itemIndex - visiblePosition) >= 0) {
				View view = listView.getChildAt(itemIndex - visiblePosition);
				if (view == null) {
					return;
				}

				Integer type = data.type;

				switch (type) {
					case 0: // 展示
						ShowViewHolder sholder = (ShowViewHolder) view.getTag();
						setZanButtonStatus(sholder.ivZan, data);
						setCommentCount(sholder.commentCountParentView, sholder.tvCommentCount, data);
						break;
					case 1: // 推荐用户
						RecommentViewHolder rHolder = (RecommentViewHolder) view.getTag();
						setZanButtonStatus(rHolder.ivZan, data);
						setCommentCount(rHolder.commentCountParentView, rHolder.tvCommentCount, data);
						break;
					case 2:
						sholder = (ShowViewHolder) view.getTag();
						setZanButtonStatus(sholder.ivZan, data);
						setCommentCount(sholder.commentCountParentView, sholder.tvCommentCount, data);
						break;
					case 3: // 动态
						DynamicViewHolder dholder = (DynamicViewHolder) view.getTag();
						setZanButtonStatus(dholder.ivZan, data);
						setCommentCount(dholder.commentCountParentView, dholder.tvCommentCount, data);
						// On the detail screen a dynamic row also redraws its grid of liker
						// avatars.
						if (context instanceof CommentDetailFragmentActivityNew) {
							CommonViewHolder commonViewHolder = dholder.commonViewHolder;
							DynamicUtilNew.showZanGridView(context,commonViewHolder,dholder.zanLayout, dholder.zanInnerGridView,data ,false);
						}
						break;
					case 7:
						dholder = (DynamicViewHolder) view.getTag();
						setZanButtonStatus(dholder.ivZan, data);
						setCommentCount(dholder.commentCountParentView, dholder.tvCommentCount, data);
						break;
				}
			}
		}
	}

	/**
	 * A user with no weibo data gets a null verified reason; a null user leaves both views
	 * unchanged.
	 */
	private void setUserFlag(ImageView tvUserFlag, ImageView sinaVerified, UserModel user) {
		if (user != null) {
			if (user.weibo == null) {
				XyStringHelper.setUserLevel(context, tvUserFlag, sinaVerified, user.lid, null);
			} else {
				XyStringHelper.setUserLevel(context, tvUserFlag, sinaVerified, user.lid,user.weibo.getVerifiedReason());
			}
		}
	}

	/**
	 * Opens RelatedTagsActivity with the tapped tag, using the grid position to index the list
	 * captured at bind time.
	 */
	private class RelatedTagOnItemClick implements OnItemClickListener {
		
	    private List<BaseIdNameDataModel> relatedTags;

		public RelatedTagOnItemClick(List<BaseIdNameDataModel> relatedTags) {
		    this.relatedTags = relatedTags;
		}
		
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
		    BaseIdNameDataModel model = relatedTags.get(position);
			ActivityUtil.toActivity(context, RelatedTagsActivity.class, "VALUE", model);
		}
	}

   /**
    * Only the like-count layout is handled; its tag must be the Integer topic id, which becomes
    * the ID in ZansActivity's bundle.
    */
   @Override
   public void onClick(View v) {
       Integer id;
       switch (v.getId()) {
           case R.id.rl_zan_count_layout:  //点赞
               id = (Integer) v.getTag();
               toZansPage(id);
               break;
           default:
               break;
       }
   }

    private void toZansPage(Integer topicId) {
        Intent intent = new Intent(context, ZansActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("ID", topicId);
        intent.putExtra("VALUE", bundle);
        context.startActivity(intent);
    }

    public void setListView(ListView listView) {
        this.listView = listView;
    }

    /**
     * When isFollowing is true only fromUser changes. When false, every row whose author id equals
     * fromUser's gets isFollower = 1, which hides the follow button on the next bind; every row's
     * data is cast to DynamicDataModel, so the list must hold only those. A redraw follows in both
     * cases.
     */
    public void switchFollowingState(boolean isFollowing) {
        if (isFollowing) {
            fromUser.isFollowing = true;
        } else {
            fromUser.isFollowing = false;
            for (int i = 0; i < list.size(); i++) {
                DynamicDataModel data = (DynamicDataModel) list.get(i).getData();
                UserModel m = data.fromUser;
                if (m!= null && fromUser.userid.equals(m.userid)) {
                   m.isFollower = 1; 
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the live list, not a copy; edits through it show after updateData().
     */
    public List<CommonModel> getData() {
        return list;
    }

    /**
     * Opens the photo album at a position with the given URLs; the context must be an Activity
     * because of the cast.
     */
    public class ToPhotoAlbumClick implements OnClickListener {

        private int position;
        private ArrayList<String> list;

        public ToPhotoAlbumClick(int position, ArrayList<String> list) {
            this.position = position;
            this.list = list;
        }

        @Override
        public void onClick(View v) {
            Intent intent = new Intent();
            intent.putExtra("POSITION", position);
            intent.setClass(context, PhotoAlbumActivity.class);
            intent.putStringArrayListExtra("VALUE", list);
            ((Activity) context).startActivity(intent);
        }
    }

 

    /**
     * Grid variant of the album opener: position and URLs go into one bundle passed as the VALUE
     * extra.
     */
    public class ImageItemClickListener implements OnItemClickListener {
		private ArrayList<String> list;

		public ImageItemClickListener(ArrayList<String> list) {
			this.list = list;
		}

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			Bundle bundle = new Bundle();
			bundle.putInt("POSITION",position);
			bundle.putStringArrayList("VALUE",list);

			ActivityUtil.toActivity(context, PhotoAlbumActivity.class, "VALUE",bundle);
		}
	}
}
