/*
 * Binds a mixed feed of CommonModel rows to a ListView, picking one of many layouts from each
 * row's integer type and reusing holders stored in the row view's tag. getView inflates or
 * recycles the row, then hands it to an init method that fills text, images, voice and video parts
 * and wires click listeners. Most of these share helpers such as setZanAndCount3, isShowDelete and
 * setAvatarClick, whose output depends on the concrete class of the host context and on the isHot
 * flag. Click handlers pass likes, deletes, rewards and navigation back to the host activity or to
 * its current fragment. Callers must supply data through setData or updateData, and must call
 * setListView before updateFollowStatus or updateView.
 */
package com.mivator.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivator.activitys.AllScoreActivity;
import com.mivator.activitys.BaseFragmentActivity;
import com.mivator.activitys.CommentDetailFragmentActivityNew;
import com.mivator.activitys.ExperienceDetailActivity;
import com.mivator.activitys.FansActivity;
import com.mivator.activitys.LoginActivity;
import com.mivator.activitys.MainActivity;
import com.mivator.activitys.MutualsActivity;
import com.mivator.activitys.PersonalHomePage;
import com.mivator.activitys.PhotoAlbumActivity;
import com.mivator.activitys.PrivateSettingActivity;
import com.mivator.activitys.RelatedTagsActivity;
import com.mivator.activitys.ShowDetailFragmentActivity;
import com.mivator.activitys.SingleConversationActivity;
import com.mivator.activitys.SupportersActivity;
import com.mivator.activitys.TimeLineActivity;
import com.mivator.activitys.MivaTorUGCFragmentActivity;
import com.mivator.webview.BrowserLauncher;
import com.mivator.webview.XyBrowserActivity;
import com.mivator.activitys.ZansActivity;
import com.mivator.activitys.dialog.DialogFactory;
import com.mivator.application.XYApplication;
import com.mivator.controller.PayController;
import com.mivator.entity.PTransNoEntity;
import com.mivator.fragment.BeautyFaceFragment;
import com.mivator.fragment.HotFragmentNew;
import com.mivator.fragment.MainFragment;
import com.mivator.fragment.MainRecommendFragment;
import com.mivator.fragment.RecommendFragment;
import com.mivator.fragment.StarFriendsMainFragment;
import com.mivator.fragment.TimeLineFragment;
import com.mivator.image.XyImage;
import com.mivator.listener.IPayListner;
import com.mivator.main.R;
import com.mivator.model.CommonModel;
import com.mivator.model.TypeModel;
import com.mivator.service.PublishService;
import com.mivator.service.cache.model.BaseIdNameDataModel;
import com.mivator.service.cache.model.DynamicDataModel;
import com.mivator.service.cache.model.DynamicPicModel;
import com.mivator.service.cache.model.TimeLineSayingModel;
import com.mivator.service.cache.model.TimeLineWorksModel;
import com.mivator.service.cache.model.UserHomeModel;
import com.mivator.service.cache.model.UserModel;
import com.mivator.service.cache.model.XyWemeetModel;
import com.mivator.service.model.entity.UserCounter;
import com.mivator.service.util.Emoticon;
import com.mivator.service.util.LocalStringUtils;
import com.mivator.service.util.Logger;
import com.mivator.service.util.XyDateUtil;
import com.mivator.ui.util.ActivityUtil;
import com.mivator.ui.util.DensityUtility;
import com.mivator.ui.util.StartShowUtil;
import com.common.utils.ToastUtil;
import com.mivator.ui.util.ViewHolderFactory;
import com.mivator.ui.util.ViewHolderFactory.CommentViewHolder;
import com.mivator.ui.util.ViewHolderFactory.CommonViewHolder;
import com.mivator.ui.util.ViewHolderFactory.CoverViewHolder;
import com.mivator.ui.util.ViewHolderFactory.DynamicViewHolder;
import com.mivator.ui.util.ViewHolderFactory.NewCommentViewHolder;
import com.mivator.ui.util.ViewHolderFactory.ProfileViewHolder;
import com.mivator.ui.util.ViewHolderFactory.RecommentViewHolder;
import com.mivator.ui.util.ViewHolderFactory.ShowViewHolder;
import com.mivator.ui.util.ViewUtil;
import com.mivator.ui.util.XyImageLoader;
import com.mivator.ui.util.XyTextUtil;
import com.mivator.utils.AppHelper;
import com.mivator.utils.DynamicUtilNew;
import com.mivator.utils.FollowUtil;
import com.mivator.utils.SPUtil;
import com.mivator.utils.UserCacheUtil;
import com.mivator.utils.XyStringHelper;
import com.mivator.widget.InnerGridView;
import de.halfbit.pinnedsection.PinnedSectionListView;
import com.mivator.widget.TextViewFixTouchConsume;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**
 * 动态界面Adapter
 *
 */
public class DynamicAdapter extends BaseAdapter implements OnClickListener, PinnedSectionListView.PinnedSectionListAdapter {

    /**
     * Log tag shared by every Logger call in this adapter and its inner listeners.
     */
    private static final String TAG = "DynamicAdapter";
    /**
     * Prefix placed before a talent's verified reason when a forwarded show is bound, followed by
     * one space.
     */
    private static final String AUTHENTICATION_STR = "认证：";
    /**
     * 展示个人主页的标示
     */
    public static final int PAGE_PERSONAL_HOME_PAGE = 1;
    /**
     * Set only by init, and only when the context is a MainActivity; it is used just to fetch that
     * activity's tab-2 fragment into rootFragment.
     */
    private BaseFragmentActivity fragmentContext;
    /**
     * Backing rows, held by reference: setData and updateData store the caller's list itself, so
     * later changes to that list appear on the next getView. A null list reads as empty in
     * getCount.
     */
    private List<CommonModel> list;
    /**
     * Shared loader taken from the application singleton; every avatar and thumbnail below is
     * loaded through it.
     */
    private XyImageLoader imageLoader;
    private LayoutInflater inflater;
    private Context context;
    /**
     * Hot-feed mode. It hides avatars, picks the hot text views, collapses the like and see bar,
     * switches shows to a small image grid, and is pushed into DynamicUtilNew before each bind.
     */
    private boolean isHot = false;
    /**
     * Author of the most recently clicked reward button. DaShangClickListener writes it and
     * payListner reads it when a payment result arrives, so a later click replaces the target of
     * an earlier one.
     */
    private UserModel mUserModel;
    /**
     * Profile model passed through updateData(list, model). Only the score row reads it, and while
     * it is null that row shows no values and has no click action.
     */
    private UserHomeModel mModel;
    private Emoticon emoticon;
    /**
     * Tab fragment of a MainActivity host. The like, delete and stats code checks its concrete
     * type to decide which fragment receives the action.
     */
    private Fragment rootFragment;
    /**
     * Row container used to turn adapter positions into visible child views. It stays null until
     * setListView is called, and updateFollowStatus and updateView read it without a null check.
     */
    private ListView listView;
    /**
     * Last non-empty image path seen in publish progress bundles. It lets the failure state still
     * show a thumbnail when the failure bundle has no path.
     */
    private String lastImagePath;

    /**
     * Unlike the two-argument constructor, this one never goes through init, so fragmentContext
     * and rootFragment stay null and isHot is false. Branches that test rootFragment then take
     * their fallback paths.
     */
    public DynamicAdapter(Context context) {
        isHot = false;
        this.context = context;
        inflater = LayoutInflater.from(context);
        imageLoader = XYApplication.getInstance().getImageLoader();
        emoticon = Emoticon.getInstance(context);
    }

    /**
     * Swaps the backing list without notifyDataSetChanged, so the caller must notify or use
     * updateData.
     */
    public void setData(List<CommonModel> list) {
        this.list = list;
    }

    /**
     * Stores the hot flag and resolves rootFragment through init.
     */
    public DynamicAdapter(Context context, boolean isHot) {
        init(context, isHot);
    }

    /**
     * 初始化context
     *
     * @param context
     * @param isHot
     */
    private void init(Context context, boolean isHot) {
        // Emoticon renderer used by every text bind to turn the smiley markup in content and
        // reasons into image spans.
        emoticon = Emoticon.getInstance(context);
        this.context = context;
        this.isHot = isHot;
        inflater = LayoutInflater.from(context);
        imageLoader = XYApplication.getInstance().getImageLoader();
        // Only a MainActivity host gets a fragmentContext. For every other host, rootFragment
        // stays null.
        if (this.context instanceof MainActivity) {
            fragmentContext = (MainActivity) context;
        }
        // fragmentContext is non-null only when init set it from a MainActivity, so the cast runs
        // only for that host and the second operand never decides the result.
        if (null != fragmentContext || fragmentContext instanceof MainActivity) {
            rootFragment = ((MainActivity) fragmentContext).getTab2Fragment();
        }
    }

    /**
     * 点赞或者取消赞
     *
     * @param curFragment
     * @param model
     * @param position
     */
    private void actionZanOrCancel(Fragment curFragment, DynamicDataModel model, int position) {
        // Picks the fragment API from the fragment's concrete class. isLike equal to 1 means
        // already liked, so the like is cancelled, and any other value adds a like. The constant 5
        // is passed through unchanged. Fragments of any other class are ignored.
        if (curFragment instanceof RecommendFragment) {
            if (model.isLike.intValue() == 1) {
                ((RecommendFragment) curFragment).cancelZan(model, 5);
            } else {
                ((RecommendFragment) curFragment).zan(model, 5);
            }
        } else if (curFragment instanceof TimeLineFragment) {
            if (model.isLike.intValue() == 1) {
                ((TimeLineFragment) curFragment).cancelZan(model, 5, position);
            } else {
                ((TimeLineFragment) curFragment).zan(model, 5, position);
            }
        } else if (curFragment instanceof HotFragmentNew) {
            if (model.isLike.intValue() == 1) {
                ((HotFragmentNew) curFragment).cancelZan(model, 5, position);
            } else {
                ((HotFragmentNew) curFragment).zan(model, 5, position);
            }
        }
    }

    /**
     * Finds the on-screen child for a list position and rebinds only its follow button. Rows that
     * are off screen keep their old state.
     */
    public void updateFollowStatus(int position, UserHomeModel model) {
        int top;
        // Both host cases compute the same offset: one below the first visible position, raised
        // back to zero when that would go negative.
        if (context instanceof PersonalHomePage) {
            top = listView.getFirstVisiblePosition() - 1;
        } else {
            top = listView.getFirstVisiblePosition() - 1;
        }
        if (top < 0) {
            ++top;
        }
        // Worked example: first visible position 4 gives top 3, so position 5 maps to child index
        // 2. With first visible 0, top is clamped to 0 and the child index equals the position.
        int visiblePosition = position - top;
        if (visiblePosition >= 0) {
            View view = listView.getChildAt(visiblePosition);
            // Only rows whose tag is a ProfileViewHolder are touched. A negative index or a
            // missing child leaves every view unchanged.
            if (null != view && view.getTag() != null) {
                Object item = view.getTag() == null ? null : view.getTag();
                if (null != item && item instanceof ProfileViewHolder) {
                    ProfileViewHolder profileViewHolder = (ProfileViewHolder) view.getTag();
                    final UserModel userModel = model.user;
                    FollowUtil.setFollowInfo(context, profileViewHolder.followLayout, userModel);
                }
            }
        }
    }

    /**
     * 点赞或者取消赞时，计算Listview中相应Item的位置
     *
     * @param position
     */
    public void updateView(int position, DynamicDataModel model) {
        // Does nothing when no data has been set.
        if (list == null) {
            return;
        }

        int top;
        if (!(context instanceof CommentDetailFragmentActivityNew) && !(context instanceof ShowDetailFragmentActivity)
                && !(context instanceof PersonalHomePage)) {
            top = listView.getFirstVisiblePosition() - 1;
        } else {
            top = listView.getFirstVisiblePosition() - 1;
        }
        if (top < 0) {
            ++top;
        }
    }


    @Override
    public int getCount() {
        // A null list counts as zero rows, so the ListView asks for no views before data arrives.
        return list == null ? 0 : list.size();
    }

    public void updateData(List<CommonModel> list) {
        this.list = list;
        DynamicAdapter.this.notifyDataSetChanged();
    }

    public void updateData(List<CommonModel> list, UserHomeModel model) {
        this.list = list;
        mModel = model;
        DynamicAdapter.this.notifyDataSetChanged();
    }

    public void updateData() {
        DynamicAdapter.this.notifyDataSetChanged();
    }

    @Override
    public Object getItem(int position) {
        // Returns the boxed position, not the model. Code that needs row data has to go through
        // getData.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // ListView requires every getItemViewType result to lie in 0 up to this count minus one.
        // The types handled below go up to 22, so the array must have more than 22 entries for
        // recycling to stay per-type.
        return CommonModel.TYPE_TIMELINE_ARR.length;
    }

    @Override
    public int getItemViewType(int position) {
        // The model's raw type is used directly as the recycling bucket. It needs a non-null list
        // and a position inside it.
        int type = list.get(position).getType();
        return type;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Sets DynamicUtilNew's time-line flag from this adapter's hot mode before any helper
        // runs, so the helpers called during this bind format for the right feed.
        DynamicUtilNew.setIsTimeLine(isHot);
        int viewType = getItemViewType(position);
        final CommonModel commonModel = list.get(position);
        UserModel userModel;
        // Because recycling is bucketed by type, a non-null convertView always came from the same
        // case, so each getTag cast matches the holder stored there. The empty-tips and level
        // cases ignore convertView and inflate a new row on every call.
        switch (viewType) {
            case 22: { // 动态/体验切换
                final DynamicTypeHolder dHolder;
                if (convertView == null) {
                    dHolder = new DynamicTypeHolder();
                    // Inflates against the parent with attachToRoot false, so the layout's own
                    // width and height params apply. Most other cases pass a null root instead.
                    convertView = LayoutInflater.from(context).inflate(R.layout.listview_item_dyanmic_type, parent, false);
                    dHolder.tvDynamicCount = (TextView) convertView.findViewById(R.id.tv_dyanmic_count);
                    dHolder.tvExperienceCount = (TextView) convertView.findViewById(R.id.tv_experience_count);
                    convertView.setTag(dHolder);
                } else {
                    dHolder = (DynamicTypeHolder) convertView.getTag();
                }
                // The count row shows two tabs whose highlight follows the persisted choice
                // between dynamics and experiences.
                initDynamiTyple(dHolder, commonModel);
                break;
            }
            case 9: { // 新评论提醒
                final NewCommentViewHolder newCommentViewHolder;
                if (convertView == null) {
                    newCommentViewHolder = new NewCommentViewHolder();
                    // New-comment reminder rows expect their model data to be an Object array of
                    // logo URL and count.
                    convertView = inflater.inflate(R.layout.listview_item_new_comment, null);
                    ViewHolderFactory.initNewCommentViewHolder(convertView, newCommentViewHolder);
                    convertView.setTag(newCommentViewHolder);
                } else {
                    newCommentViewHolder = (NewCommentViewHolder) convertView.getTag();
                }
                initNewComment(newCommentViewHolder, commonModel);
                break;
            }
            case 1: { // 评论
                final CommentViewHolder commentViewHolder;
                if (convertView == null) {
                    commentViewHolder = new CommentViewHolder();
                    convertView = inflater.inflate(R.layout.listview_item_text, null);
                    ViewHolderFactory.initCommentViewHolder(convertView, commentViewHolder);
                    convertView.setTag(commentViewHolder);
                } else {
                    commentViewHolder = (CommentViewHolder) convertView.getTag();
                }
                // Comment rows are bound entirely by DynamicUtilNew.initCommentView with the
                // shared emoticon renderer.
                initComment(commentViewHolder, commonModel, position);
                break;
            }
            case 2: { // 展示
                final ShowViewHolder showViewHolder;
                if (convertView == null) {
                    showViewHolder = new ShowViewHolder();
                    // Plain and forwarded shows share ShowViewHolder but inflate different
                    // layouts, so the two must stay separate types to keep recycled views apart.
                    convertView = inflater.inflate(R.layout.listview_item_star_show, null);
                    ViewHolderFactory.initShowViewHolder(convertView, showViewHolder);
                    convertView.setTag(showViewHolder);
                } else {
                    showViewHolder = (ShowViewHolder) convertView.getTag();
                }
                initShow(showViewHolder, commonModel, position);
                break;
            }
            case 3: { // 转发展示
                final ShowViewHolder showViewHolder;
                if (convertView == null) {
                    showViewHolder = new ShowViewHolder();
                    convertView = inflater.inflate(R.layout.listview_item_star_forward_show, null);
                    ViewHolderFactory.initShowViewHolder(convertView, showViewHolder);
                    convertView.setTag(showViewHolder);
                } else {
                    showViewHolder = (ShowViewHolder) convertView.getTag();
                }
                initForwardShow(showViewHolder, commonModel, position);
                break;
            }
            case 4: { // 推荐用户
                final RecommentViewHolder recommentViewHolder;
                if (convertView == null) {
                    recommentViewHolder = new RecommentViewHolder();
                    convertView = inflater.inflate(R.layout.listview_item_star_recommend, null);
                    ViewHolderFactory.initRecommentViewHolder(convertView, recommentViewHolder);
                    convertView.setTag(recommentViewHolder);
                } else {
                    recommentViewHolder = (RecommentViewHolder) convertView.getTag();
                }
                initRecommendUser(recommentViewHolder, commonModel, position);
                break;
            }
            case 5: { // 普通动态
                final DynamicViewHolder dynamicViewHolder;
                if (convertView == null) {
                    dynamicViewHolder = new DynamicViewHolder();
                    // Plain and forwarded dynamics also share DynamicViewHolder with separate
                    // layouts. initDefaultDynamic and initForwardDynamic rely on the fields each
                    // layout supplies.
                    convertView = inflater.inflate(R.layout.listview_item_star_dynamic, null);
                    ViewHolderFactory.initDynamicViewHolder(convertView, dynamicViewHolder);
                    convertView.setTag(dynamicViewHolder);
                } else {
                    dynamicViewHolder = (DynamicViewHolder) convertView.getTag();
                }
                initDefaultDynamic(dynamicViewHolder, commonModel, position);
                break;
            }
            case 6: { // 转发动态
                final DynamicViewHolder dynamicViewHolder;
                if (convertView == null) {
                    dynamicViewHolder = new DynamicViewHolder();
                    convertView = inflater.inflate(R.layout.listview_item_star_forward_dynamic, null);
                    convertView.setTag(true);
                    ViewHolderFactory.initDynamicViewHolder(convertView, dynamicViewHolder);
                    convertView.setTag(dynamicViewHolder);
                } else {
                    dynamicViewHolder = (DynamicViewHolder) convertView.getTag();
                }
                initForwardDynamic(dynamicViewHolder, commonModel, position);
                break;
            }
            // For related tags the tag is the InnerGridView itself, not a holder object, and the
            // separator line is hidden once at inflation.
            case 14: { // 相关标签
                final InnerGridView gvRelateTag;
                if (null == convertView) {
                    convertView = inflater.inflate(R.layout.layout_timeline_related_tags, null);
                    View relateLineLayout = convertView.findViewById(R.id.relate_line_layout);
                    relateLineLayout.setVisibility(View.GONE);
                    gvRelateTag = (InnerGridView) convertView.findViewById(R.id.gv_related_tags);
                    convertView.setTag(gvRelateTag);
                } else {
                    gvRelateTag = (InnerGridView) convertView.getTag();
                }
                // A new RelatedTagAdapter and click listener are attached on every bind, so a
                // recycled grid always shows the current row's tags.
                initRelatedTags(gvRelateTag, commonModel);
            }
            break;
            // Every value in this pinned score row is written only when the view is first
            // inflated. A recycled score view is returned unchanged and keeps what it showed at
            // its first bind.
            case 15: // 颜值评分
                if (convertView == null) {
                    convertView = LayoutInflater
                            .from(context)
                            .inflate(R.layout.layout_home_page_score_item, parent, false);

                    final TextView title = (TextView) convertView.findViewById(R.id.tv_left_title);
                    RatingBar ratingBar = (RatingBar) convertView.findViewById(R.id.home_page_score_ratingbar);
                    TextView score = (TextView) convertView.findViewById(R.id.home_page_score_score_tv);
                    TextView scoreCount = (TextView) convertView.findViewById(R.id.home_page_score_count);
                    TextView tips = (TextView) convertView.findViewById(R.id.tips);
                    final ImageView blackStar = (ImageView) convertView.findViewById(R.id.iv_reciver_ratingbar_black);

                    title.setText(R.string.face_score);
                    if (mModel != null) {
                        ColorStateList textColor = context.getApplicationContext().getResources().getColorStateList(R.color.xy_gray_m);
                        float rating = mModel.user.score;
                        // The score appears only when the number of raters is strictly greater
                        // than the minimum; a count equal to the minimum shows the no-score tip
                        // instead. A negative score hides the rating bar and shows the black star
                        // with a grey negative-score label.
                        if (mModel.user.scoreUserCount > mModel.user.minScoreUserCount) {//打分人数大于最少打分人数
                            if (rating < 0) { //分数是负分
                                ratingBar.setVisibility(View.GONE);
                                blackStar.setVisibility(View.VISIBLE);
                                score.setText("负分");
                                score.setTextColor(textColor);
                            } else {
                                blackStar.setVisibility(View.GONE);
                                // The rating bar gets half the score, rounded half-up to two
                                // decimals; for example 6.25 becomes 3.125 and then 3.13 stars.
                                // BigDecimal receives the float's exact binary value, so halves
                                // that floats cannot hold exactly may round down.
                                BigDecimal b = new BigDecimal(mModel.user.score / 2f);
                                float f = b.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
                                ratingBar.setRating(f);
                                score.setText(mModel.user.score+"");
                            }
                            if (mModel.user.scoreUserCount == 0) {//没有人打分
                                scoreCount.setVisibility(View.GONE);
                            } else {
                                scoreCount.setText("(" + mModel.user.scoreUserCount + "人打分)");
                            }
                        } else {//打分人数不超过最少打分人数
                            ratingBar.setVisibility(View.GONE);
                            score.setVisibility(View.GONE);
                            scoreCount.setVisibility(View.GONE);
                            blackStar.setVisibility(View.GONE);
                            tips.setVisibility(View.VISIBLE);
                            tips.setText(context.getResources().getString(R.string.no_score));
                        }
                        // Tapping the score row opens the full score list, passing the profile
                        // user's id under "ID".
                        convertView.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(context, AllScoreActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putString("ID", mModel.user.userid);
                                intent.putExtras(bundle);
                                context.startActivity(intent);
                            }
                        });
                    }


                }
                break;
            case 16: // 动态为空提示
                // Rebuilt on every bind. The logged-in owner sees two tip lines; anyone else sees
                // only the first one, with different text.
                convertView = LayoutInflater.from(context).inflate(R.layout.layout_personal_home_dynamic_isnull_tips, parent, false);
                TextView topTv = (TextView) convertView.findViewById(R.id.dynamic_isnull_tips_top_tv);
                TextView bommonTv = (TextView) convertView.findViewById(R.id.dynamic_isnull_tips_bommon_tv);
                userModel = (UserModel) commonModel.getData();
                if (userModel.userid.equals(UserCacheUtil.getUserId())) {
                    topTv.setText((context.getResources().getString(R.string.dynamic_tip_you)));
                    bommonTv.setText(context.getResources().getString(R.string.dynamic_tip_show));
                } else {
                    topTv.setText(context.getResources().getString(R.string.dynamic_tip_send));
                    bommonTv.setVisibility(View.GONE);
                }
                break;
            case 19: // 共同好友
                // The grid adapter and both listeners are created once, from the first row bound
                // into this view. A recycled view keeps the contacts and user id it was built
                // with.
                if (convertView == null) {
                    final PersonalHomeAdapter.GridViewHolder gridViewHolder = new PersonalHomeAdapter.GridViewHolder();
                    convertView = LayoutInflater.from(context).inflate(R.layout.layout_personal_home_page_mutual, parent, false);
                    gridViewHolder.gridView = (GridView) convertView.findViewById(R.id.layout_personal_home_page_headicon_gridview);
                    gridViewHolder.gridView.setAdapter(new MutualGridViewAdapter(context, commonModel.starContactModels));
                    final String userId = commonModel.userId;
                    // Starts the mutuals screen on ACTION_UP so taps that land on the grid open
                    // the same screen as a tap on the row. Returning false leaves the grid's own
                    // touch handling running, and a drag that ends on the grid also triggers it.
                    gridViewHolder.gridView.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            if (event.getAction() == MotionEvent.ACTION_UP) {
                                Intent intent = new Intent(context, MutualsActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putString("ID", userId);
                                intent.putExtras(bundle);
                                context.startActivity(intent);
                            }
                            return false;
                        }

                    });
                    convertView.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(context, MutualsActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("ID", userId);
                            intent.putExtras(bundle);
                            context.startActivity(intent);
                        }
                    });
                    convertView.setTag(gridViewHolder);
                } else {
                    final PersonalHomeAdapter.GridViewHolder gridViewHolder = (PersonalHomeAdapter.GridViewHolder) convertView.getTag();
                }

                break;
            case 20: // 用户等级
                // Rebuilt on every bind, so the level text and click target always follow the
                // current row's user.
                convertView = LayoutInflater.from(context).inflate(R.layout.layout_home_page_level_item, parent, false);
                final TextView tvUserLevel = (TextView) convertView.findViewById(R.id.tv_user_comment_level);
                final TextView levelTitle = (TextView) convertView.findViewById(R.id.layout_home_level_item_title);
                UserModel u = (UserModel) commonModel.getData();
                final UserModel levelUser = u;
                levelTitle.setText(R.string.psersonal_level);
                AppHelper.setUserLevel(context, tvUserLevel, u.userLevel, u.levelName, AppHelper.Orientation.RIGHT);
                convertView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The level page URL comes from the user's id and level. The browser
                        // bundle carries it under "VALUE", the tag "level" under "TAG", and the
                        // nickname under "VALUE_1".
                        String url = XyStringHelper.getPersonLevel(levelUser.userid, levelUser.userLevel, 1);
                        Bundle b = new Bundle();
                        b.putString("VALUE", url);
                        b.putString("TAG", "level");
                        b.putString("VALUE_1", levelUser.nickname);
                        ActivityUtil.toBrowser(context, b);
                    }
                });
                break;
            case 18: // 发布状态
                // Retry and cancel listeners are attached once at inflation. Retry restarts
                // PublishService with operation type 1, and cancel casts the context to
                // PersonalHomePage, so this row works only on that host.
                ProgressViewHolder pvh;
                if (convertView == null) {
                    pvh = new ProgressViewHolder();
                    convertView = LayoutInflater.from(context).inflate(R.layout.layout_publish_status, parent, false);
                    pvh.tvPublishStatus = (TextView) convertView.findViewById(R.id.tv_publish_status);
                    pvh.ivPublishImage = (ImageView) convertView.findViewById(R.id.iv_publish_image);
                    pvh.ivCancelPublish = (ImageView) convertView.findViewById(R.id.iv_cancel_publish);
                    pvh.ivTryAgainPublish = (ImageView) convertView.findViewById(R.id.iv_try_again_publish);
                    pvh.pbPublish = (ProgressBar) convertView.findViewById(R.id.pb_publish_image);
                    pvh.ivTryAgainPublish.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Logger.d(TAG, "重试");
                            Bundle bundle = new Bundle();
                            bundle.putInt("publish_operation_type", 1);
                            PublishService.startPublish(context, bundle);
                        }
                    });
                    pvh.ivCancelPublish.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Logger.d(TAG, "取消发布");
                            ((PersonalHomePage) context).cancelSendDynamic();
                        }
                    });
                    convertView.setTag(pvh);
                } else {
                    pvh = (ProgressViewHolder) convertView.getTag();
                }
                // Each bind resets the row to its in-progress look with retry and cancel hidden.
                // After that, the progress listener drives its state.
                convertView.setVisibility(View.VISIBLE);
                pvh.ivCancelPublish.setVisibility(View.GONE);
                pvh.ivTryAgainPublish.setVisibility(View.GONE);
                if (context instanceof PersonalHomePage) {
                    final ProgressViewHolder holder = pvh;
                    ((PersonalHomePage) context).setPublishProgressListener(new PersonalHomePage.PublishProgressListener() {
                        @Override
                        public void onPublishing(Bundle bundle) {
                            if (bundle != null) {
                                // Keys read: publish_type defaults to 0 and publish_status to -1.
                                // Status 1 is success, 2 is failure with retry and cancel shown,
                                // and otherwise a non-zero type shows the progress bar, whose
                                // value moves only on status 3. A bundle with type 0 and no status
                                // changes nothing.
                                int type = bundle.getInt("publish_type", 0);
                                int publishStatus = bundle.getInt("publish_status", -1);
                                String imagePath = bundle.getString("publish_image_path");
                                if (!TextUtils.isEmpty(imagePath)) {
                                    lastImagePath = imagePath;
                                }
                                int progress = bundle.getInt("publish_image_progress");
                                // On success the status text changes and the list is reloaded
                                // through PersonalHomePage.refreshData, which drops the progress
                                // row.
                                if (publishStatus == 1) {
                                    Logger.d(TAG, "发布成功");
                                    holder.tvPublishStatus.setText(R.string.publish_success);
                                    holder.pbPublish.setVisibility(View.GONE);
                                    ((PersonalHomePage) context).refreshData();
                                } else if (publishStatus == 2) {
                                    if (!TextUtils.isEmpty(imagePath)) {
                                        XyImageLoader.getInstance().displayImageLocal(holder.ivPublishImage, imagePath);
                                    } else {
                                        XyImageLoader.getInstance().displayImageLocal(holder.ivPublishImage, lastImagePath);
                                    }
                                    holder.tvPublishStatus.setText(R.string.publish_dynamic_fail);
                                    holder.ivCancelPublish.setVisibility(View.VISIBLE);
                                    holder.ivTryAgainPublish.setVisibility(View.VISIBLE);
                                    holder.pbPublish.setVisibility(View.GONE);
                                } else if (type != 0) {
                                    holder.ivCancelPublish.setVisibility(View.GONE);
                                    holder.ivTryAgainPublish.setVisibility(View.GONE);
                                    holder.pbPublish.setVisibility(View.VISIBLE);
                                    holder.tvPublishStatus.setText("");
                                    XyImageLoader.getInstance().displayImageLocal(holder.ivPublishImage, imagePath);
                                    if (publishStatus == 3) {
                                        holder.pbPublish.setProgress(progress);
                                    }
                                }
                            }
                        }
                    });
                }
                break;
            default:
                break;
        }
        return convertView;
    }

    /**
     * Binds the two count tabs and keeps the choice in the "ISEXPERIENCE" preference. Both clicks
     * do something only on PersonalHomePage: the dynamics tab reloads page 0 of home data and the
     * experience tab requests page 0 of experience dynamics. Each one then swaps the blue and grey
     * styling between the tabs.
     */
    private void initDynamiTyple(final DynamicTypeHolder dHolder, final CommonModel<TypeModel> commonModel) {
        TypeModel typeModel = commonModel.getData();
        // Both counts go into format strings, so the tab labels follow the resource text rather
        // than a bare number.
        String dynamicCount = context.getString(R.string.dynamic_count, typeModel.getDynamicCount());
        String experienceCount = context.getString(R.string.experience_count, typeModel.getExperienceCount());
        dHolder.tvDynamicCount.setText(dynamicCount);
        dHolder.tvExperienceCount.setText(experienceCount);
        // Read on every bind, so a recycled tab row shows the choice saved by the last click.
        boolean isExperience = SPUtil.getBoolean("ISEXPERIENCE", false);
        if (isExperience) {
            dHolder.tvExperienceCount.setBackgroundResource(R.drawable.selector_experience_type_bg);
            dHolder.tvDynamicCount.setBackgroundResource(R.drawable.selector_dynamic_type_bg_unselected);
            dHolder.tvExperienceCount.setTextColor(context.getResources().getColor(R.color.xy_blue));
            dHolder.tvDynamicCount.setTextColor(context.getResources().getColor(R.color.xy_gray_m));
        } else {
            dHolder.tvDynamicCount.setBackgroundResource(R.drawable.selector_dynamic_type_bg);
            dHolder.tvExperienceCount.setBackgroundResource(R.drawable.selector_experience_type_bg_unselected);
            dHolder.tvDynamicCount.setTextColor(context.getResources().getColor(R.color.xy_blue));
            dHolder.tvExperienceCount.setTextColor(context.getResources().getColor(R.color.xy_gray_m));
        }
        dHolder.tvDynamicCount.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (context instanceof PersonalHomePage) {
                    // The choice is saved before the reload, so the row that rebinds after the new
                    // data arrives reads the new tab as selected.
                    SPUtil.putBoolean("ISEXPERIENCE", false);
                    PersonalHomePage personalHomePage = (PersonalHomePage) context;
                    personalHomePage.getPersonalHomeData(personalHomePage.getUserId_2(), 0);
                    personalHomePage.showProgressBar();
                    personalHomePage.hideMeteorProgressBar();
                    personalHomePage.removeFootView();
                    dHolder.tvDynamicCount.setBackgroundResource(R.drawable.selector_dynamic_type_bg);
                    dHolder.tvExperienceCount.setBackgroundResource(R.drawable.selector_experience_type_bg_unselected);
                    dHolder.tvDynamicCount.setTextColor(context.getResources().getColor(R.color.xy_blue));
                    dHolder.tvExperienceCount.setTextColor(context.getResources().getColor(R.color.xy_gray_m));
                }
            }
        });
        dHolder.tvExperienceCount.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (context instanceof PersonalHomePage) {
                    SPUtil.putBoolean("ISEXPERIENCE", true);
                    PersonalHomePage personalHomePage = (PersonalHomePage) context;
                    personalHomePage.getExperienceDynamicCount(personalHomePage.getUserId_2(), 0);
                    personalHomePage.showProgressBar();
                    // Only the experience path sets this refresh flag and leaves the meteor
                    // progress bar and footer view alone. The dynamics path hides and removes them
                    // instead.
                    personalHomePage.setRefreshExperience(true);
                    dHolder.tvExperienceCount.setBackgroundResource(R.drawable.selector_experience_type_bg);
                    dHolder.tvDynamicCount.setBackgroundResource(R.drawable.selector_dynamic_type_bg_unselected);
                    dHolder.tvExperienceCount.setTextColor(context.getResources().getColor(R.color.xy_blue));
                    dHolder.tvDynamicCount.setTextColor(context.getResources().getColor(R.color.xy_gray_m));

                }
            }
        });
    }

    /**
     * Row data must be a list of BaseIdNameDataModel. The same list backs both the adapter and the
     * click listener, so clicked positions match the tags shown.
     */
    private void initRelatedTags(InnerGridView gridView, CommonModel commonModel) {
        List<BaseIdNameDataModel> relatedTags = (List<BaseIdNameDataModel>) commonModel.getData();
        RelatedTagAdapter tagAdapter = new RelatedTagAdapter(context, relatedTags);
        gridView.setAdapter(tagAdapter);
        gridView.setOnItemClickListener(new RelatedTagOnItemClick(relatedTags));
        Logger.d(TAG, "related tags : " + relatedTags);
    }

    /**
     * 隐藏底部背景线条
     *
     * @param lineBg
     */
    private void hideBottomLine(View lineBg) {
        // Only the comment detail host hides the line. The context is fixed for each adapter, so a
        // row never needs the line shown again.
        if (context instanceof CommentDetailFragmentActivityNew) {
            lineBg.setVisibility(View.GONE);
        }
    }

    /**
     * 初始化新消息提醒
     *
     * @param holder
     * @param commonModel
     */
    private void initNewComment(NewCommentViewHolder holder, CommonModel commonModel) {
        // Expected shape is an array with the logo URL at index 0 and the new-comment count as an
        // Integer at index 1.
        Object[] objects = (Object[]) commonModel.getData();
        String logoUrl = (String) objects[0];
        int newComments = (Integer) objects[1];
        //设置新消息提醒
        holder.tvNewComment.setText(context.getString(R.string.comment_new_count, newComments));
        //设置消息第一个logo
        if (!LocalStringUtils.isEmpty(logoUrl)) {
            // The logo is requested at size "150". An empty URL only logs, leaving the image view
            // as it was.
            logoUrl = XyImage.getImageSizeUrl(logoUrl, "150");
            Logger.w(TAG, "new comment logo url:" + logoUrl);
            imageLoader.displayImage(holder.ivAvatar, logoUrl);
        } else {
            Logger.w(TAG, "new comment logo url is null:" + logoUrl);
        }
    }

    /**
     * 初始化评论
     *
     * @param holder
     * @param commonModel
     */
    private void initComment(final CommentViewHolder holder,
                             CommonModel commonModel, int position) {
        DynamicUtilNew.initCommentView(context, emoticon, holder, commonModel, position);
    }

    /**
     * 初始化转发动态
     *
     * @param holder
     * @param commonModel
     * @param position
     */
    private void initForwardDynamic(final DynamicViewHolder holder, CommonModel commonModel, int position) {
        // Forwarded dynamic: if the original topic is marked deleted (value 1), the forwarded
        // block is replaced by the deleted notice; otherwise DynamicUtilNew fills it from the
        // model.
        hideBottomLine(holder.lineBg);
        DynamicDataModel d = (DynamicDataModel) commonModel.getData();

        if (d.topicDeleted == 1) {
            hideForwardContent(holder);
        } else {
            DynamicUtilNew.setForwardContent(context, holder, d, position);
        }
        showExperienceTitleAddr(holder.rlExperienceLayoutForward, holder.tvExperienceTitleForward, holder.tvExperienceAddrForward, d);
        // Emoticons are drawn at 1.2 times the text size, cut to an int. For example, a 30 px font
        // gives 36 px smileys.
        int textSize = (int) (holder.tvContent.getTextSize() * 1.2);
        CharSequence reson = emoticon.getSmileyCharSequence(d.reason, textSize, true);
        holder.tvContent.setText(reson);
        holder.tvContent.setBackgroundDrawable(null);
        final UserModel userModel = d.fromUser;

        // The comment-count area opens comment details only on MainActivity or PersonalHomePage.
        // Other hosts get its listener cleared, so recycled views drop old targets.
        if ((context instanceof MainActivity) || (context instanceof PersonalHomePage)) {
            holder.commentCountParentView.setOnClickListener(new OnCommentCountLayoutClick(commonModel));
        } else {
            holder.commentCountParentView.setOnClickListener(null);
        }
        isShowDelete(userModel, holder.tvDelete);
        holder.tvDelete.setOnClickListener(new DeleteDynamicListener(position, d.id));

        // Decides from the rendered text whether the "more" marker is needed for this position.
        XyTextUtil.hasShowMore(context, holder.tvContent, holder.tvHasMore, position);
        holder.tvName.setText(userModel.nickname + "");
        holder.tvName.setOnClickListener(new ActivityUtil.ToPersonalHomePage(context, userModel.userid));
        Date systime = d.systime;
        holder.tvPublishDate.setText(XyDateUtil.getInterval(systime));
        holder.tvPublishDate.setVisibility(View.VISIBLE);
        String logourl = d.fromUser.logourl;
        // The forwarder's avatar loads at size "150" and the original author's at "100". The
        // forwarder's UserModel goes in the avatar tag because the long-press handler in
        // setAvatarClick reads it from there.
        imageLoader.displayImage(holder.ivAvartar, logourl, "150");
        holder.ivAvartar.setTag(userModel);
        setAvatarClick(holder.ivAvartar, userModel.userid);
        imageLoader.displayImage(holder.ivForwardAvartar, d.author.logourl, "100");
        // The share view is hidden after setZanAndCount3 runs, because that helper hides it only
        // for some hosts.
        setZanAndCount3(d, holder.funTimeText, holder.zanSeeView, holder.zanCountParentView, holder.dashangParentView,
                holder.tvZanCountText, position, holder.commentCountParentView, holder.commentCountParentTopView,
                holder.tvSeeCountTop, holder.tvPublishDate, holder.seeCountParentView, holder.tvCommentCount, holder.tvSeeCount, holder.ivZan, holder.shareView, holder.ivCommentIcon);
        holder.shareView.setVisibility(View.GONE);
        setUserFlag(holder.ivUserFlag, holder.sinaVerified, userModel);
        StartShowUtil.setUserTypeNoGreen(holder.dashangLevel, holder.starBlue, holder.starGreen, d.fromUser);
        holder.forwardLayout.setOnClickListener(new ForwardClickcListener(d.topicDeleted, d.upid));
        CommonViewHolder cHolder = holder.commonViewHolder;
        // A voice clip needs an id, a non-empty URL and a duration. The duration is shown followed
        // by a double-quote mark, and the forward text is hidden while the clip is shown.
        if(d.audioId != null && !TextUtils.isEmpty(d.audiourl) && d.audioDuration != null) {
            cHolder.tvVoiceDurationForward.setText(d.audioDuration + "\"");
            DynamicUtilNew.setAudioInfo(context, d.audioId, d.audiourl, cHolder.voiceLayoutForward, cHolder.ivVoiceForward, cHolder.ivVoiceAnimForward, cHolder.pbVoiceForward);
            holder.tvContent.setVisibility(View.GONE);  // 有语音时隐藏文本
        } else {
            holder.tvContent.setVisibility(View.VISIBLE);
            cHolder.voiceLayoutForward.setVisibility(View.GONE);
        }
        setZanButtonStatus(holder.ivZan, d);
        // Green stars are hidden after StartShowUtil sets user type, so only the blue mark can
        // remain on forwarded dynamics.
        holder.starGreen.setVisibility(View.GONE);
        holder.ivForwardStarGreen.setVisibility(View.GONE);
    }

    /**
     * 点击转发内容
     *
     */
    private class ForwardClickcListener implements OnClickListener {
        /**
         * Keeps the original topic's deleted flag and id from bind time. A flag of 0 opens comment
         * detail for the original, and any other value shows the content-deleted toast.
         */
        private int topicDeleted;
        private int upId;

        public ForwardClickcListener(int topicDeleted, int upId) {
            this.topicDeleted = topicDeleted;
            this.upId = upId;
        }

        @Override
        public void onClick(View v) {
            if (topicDeleted == 0) {
                ActivityUtil.toActivity(context, CommentDetailFragmentActivityNew.class, "ID", upId);
            } else {
                ToastUtil.showShortToastMessage(context, "内容已删除");
            }
        }
    }

    /**
     * 隐藏转发内容
     *
     * @param holder
     */
    private void hideForwardContent(DynamicViewHolder holder) {
        // Shows the deleted notice and hides every part of the forwarded block: images, text,
        // author name, flags, stars, avatar, video and voice.
        holder.tvForwardContentDeleted.setVisibility(View.VISIBLE);
        holder.forwardLayout.setClickable(false);
        holder.gridView.setVisibility(View.GONE);
        holder.tvForwardHasMore.setVisibility(View.GONE);
        holder.tvForwardContent.setVisibility(View.GONE);
        holder.tvForwardAuthorName.setVisibility(View.GONE);
        holder.tvForwardUserFlag.setVisibility(View.GONE);
        holder.ivForwardStarBlue.setVisibility(View.GONE);
        holder.ivForwardStarGreen.setVisibility(View.GONE);
        holder.ivForwardAvartar.setVisibility(View.GONE);
        holder.videoLayout.setVisibility(View.GONE);
        holder.commonViewHolder.voiceLayout.setVisibility(View.GONE);
    }

    /**
     * 初始化普通动态数据
     *
     * @param holder
     * @param commonModel
     * @param position
     */
    private void initDefaultDynamic(final DynamicViewHolder holder, CommonModel commonModel, final int position) {
        // Plain dynamic. A missing author returns early after only the bottom line step, so
        // nothing else in the recycled view is rebound.
        hideBottomLine(holder.lineBg);
        final DynamicDataModel d = (DynamicDataModel) commonModel.getData();

        final UserModel userModel = d.fromUser;
        if (userModel == null) {
            return;
        }
        showExperienceTitleAddr(holder.rlExperienceLayout, holder.tvExperienceTitle, holder.tvExperienceAddr, d);

        //是否置顶
        if (d.top != null && d.top == 1) {
            holder.ivTop.setVisibility(View.VISIBLE);
        } else {
            holder.ivTop.setVisibility(View.GONE);
        }

        TextViewFixTouchConsume tvContent;
        //热门页面单独显示部分图片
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
                    // A LengthFilter also applies to setText on a TextView, so longer content is
                    // cut at 33 characters rather than wrapped.
                    tvContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(33)});
                }
            } else {
                tvContent = holder.tvContent;
                holder.tvHotTopContent.setVisibility(View.GONE);
                holder.commonViewHolder.tvHotContent.setVisibility(View.GONE);
            }
        } else {
            tvContent = holder.tvContent;
            holder.tvHotTopContent.setVisibility(View.GONE);
            holder.commonViewHolder.tvHotContent.setVisibility(View.GONE);
            holder.commonViewHolder.picLayout.setVisibility(View.GONE);
        }
        // Whichever text view was chosen is made visible, because an earlier bind of this recycled
        // row may have hidden it.
        tvContent.setVisibility(View.VISIBLE);
        //是否显示热门标签
        if (holder.ivHot != null && d != null) {
            holder.ivHot.setVisibility(d.hot == 1 ? View.VISIBLE : View.GONE);
        }

        // Outside comment detail, the background and long-press handler are cleared so a recycled
        // text view loses any copy highlight it had.
        if (!(context instanceof CommentDetailFragmentActivityNew)) {
            tvContent.setBackgroundDrawable(null);
            tvContent.setOnLongClickListener(null);
        }
        Logger.d(TAG, "动态：" + userModel.nickname);
        TimeLineSayingModel saying = d.saying;
        if (saying != null) {
            // The recommend reason replaces the saying text when present. If emoticon parsing
            // produces empty text, the trimmed raw content is used instead.
            String originText = TextUtils.isEmpty(d.recommendReason) ? d.saying.content : d.recommendReason;
            CharSequence content = emoticon.getSmileyCharSequence(originText, (int) (tvContent.getTextSize() * 1.2), true);
            if (TextUtils.isEmpty(content) && null != d.saying.content) {
                content = d.saying.content.trim();
            }
            tvContent.setText(content);
            XyTextUtil.hasShowMore(context, tvContent, holder.tvHasMore, position);
            DynamicUtilNew.setTextClick(context, tvContent);
        } else {
            tvContent.setText("");
        }


        setUserFlag(holder.ivUserFlag, holder.sinaVerified, userModel);
        StartShowUtil.setUserTypeNoGreen(holder.dashangLevel, holder.starBlue, holder.starGreen, userModel);

        //显示或者隐藏删除
        isShowDelete(userModel, holder.tvDelete);
        holder.tvDelete.setOnClickListener(new DeleteDynamicListener(position, d.id));
        //显示图片或者视频
        DynamicUtilNew.showDynamicGridView(context, holder, d, 0);
        //显示日期
        holder.tvPublishDate.setText(XyDateUtil.getInterval(d.systime));
        holder.tvPublishDate.setVisibility(View.VISIBLE);
        //若是自己，则显示在缓存中的用户名，而不是动态中携带的用户名
        String logourl;
        // The chosen logo URL is written back into the row's UserModel, so later binds and
        // isHideAvatar see the cached logo for the user's own posts.
        if (!TextUtils.isEmpty(UserCacheUtil.getUserId())
                && userModel.userid.equals(UserCacheUtil.getUserId())) {
            holder.tvName.setText(UserCacheUtil.getUserNickName());
            logourl = UserCacheUtil.getLogoUrl();
        } else {
            holder.tvName.setText(userModel.nickname + "");
            logourl = userModel.logourl;
        }
        holder.tvName.setOnClickListener(new ActivityUtil.ToPersonalHomePage(context, userModel.userid));

        userModel.logourl = logourl;
        isHideAvatar(holder.ivAvartar, userModel);
        //显示或者赞或者赏
        setZanAndCount3(d, holder.funTimeText, holder.zanSeeView, holder.zanCountParentView, holder.dashangParentView,
                holder.tvZanCountText,
                position, holder.commentCountParentView, holder.commentCountParentTopView, holder.tvSeeCountTop,
                holder.tvPublishDate, holder.seeCountParentView, holder.tvCommentCount, holder.tvSeeCount, holder.ivZan,
                holder.shareView, holder.ivCommentIcon);

        // Comment-count taps are disabled on the comment detail screen and open details everywhere
        // else.
        if (context instanceof CommentDetailFragmentActivityNew) {
            holder.commentCountParentView.setOnClickListener(null);
        } else {
            holder.commentCountParentView.setOnClickListener(new OnCommentCountLayoutClick(commonModel));
        }

        // Video covers are set only outside the hot feed. MainActivity and PersonalHomePage use
        // the rounded-corner cover and other hosts the plain one, with the unused view hidden.
        if (!isHot) {
            ImageView coverImageView;
            if ((context instanceof MainActivity) || (context instanceof PersonalHomePage)) {
                coverImageView = holder.ivVideoCoverCorner;
                holder.ivVideoCoverNoCorner.setVisibility(View.GONE);
            } else {
                coverImageView = holder.ivVideoCoverNoCorner;
                holder.ivVideoCoverCorner.setVisibility(View.GONE);
            }
            DynamicUtilNew.setVideoInfo(context, saying, holder.videoLayout, coverImageView, 0);
        }

        CommonViewHolder cHolder = holder.commonViewHolder;
        // The voice layout is shown only when the saying has an id, a non-empty URL and a
        // duration, and is hidden otherwise so recycled rows do not keep a stale clip.
        if (saying != null && saying.audioid != null && !TextUtils.isEmpty(saying.audiourl) && saying.audioduration != null) {
            cHolder.tvVoiceDuration.setText(saying.audioduration + "\"");
            DynamicUtilNew.setAudioInfo(context, saying.audioid, saying.audiourl, cHolder.voiceLayout, cHolder.ivVoice, cHolder.ivVoiceAnim, cHolder.pbVoice);
        } else {
            cHolder.voiceLayout.setVisibility(View.GONE);
        }
    }

    private void showExperienceTitleAddr(RelativeLayout experienceLayout, TextView title, TextView addr, final DynamicDataModel d) {
        // 若显示的动态属于体验馆，则无需显示体验馆信息
        boolean isExperienceDetailActivity = context instanceof ExperienceDetailActivity;
        // The experience block appears when the dynamic carries an experience, except on
        // ExperienceDetailActivity. Tapping it opens that experience by its bizid.
        if (d.experience != null && !isExperienceDetailActivity) {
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

    /***
     * 点赞、赏、评论数和浏览数
     *
     * @param d
     * @param funTimeText
     * @param zanCountParentView
     * @param dashangParentView
     * @param tvZanCountText
     * @param commentCountParentView
     * @param tvSeeCountTop
     * @param tvPublishDate
     */
    private void setZanAndCount3(DynamicDataModel d, TextView funTimeText, LinearLayout zanSeeView, RelativeLayout zanCountParentView, RelativeLayout dashangParentView, TextView tvZanCountText, int position,
                                 RelativeLayout commentCountParentView, LinearLayout commentCountParentTopView,
                                 TextView tvSeeCountTop, TextView tvPublishDate, RelativeLayout seeCountParentView, TextView tvCommentCount, TextView tvSeeCount, ImageView ivZan,
                                 RelativeLayout shareView, ImageView ivComm) {
        // On these three hosts the see count and comment count start hidden. Branches below may
        // show the comment count again.
        if ((context instanceof PersonalHomePage) || (context instanceof TimeLineActivity) || (context instanceof ExperienceDetailActivity)) {
            seeCountParentView.setVisibility(View.GONE);
            tvCommentCount.setVisibility(View.GONE);
        }
        // The reward view is shown and given a new DaShangClickListener on every bind, for every
        // host.
        dashangParentView.setVisibility(View.VISIBLE);
        dashangParentView.setOnClickListener(new DaShangClickListener(d));
        // MainActivity and UGC hosts show relative time in funTimeText only when the star-friends
        // tab is on its time-line or main-recommend page. Both outcomes set the same 70 and 15
        // margin params.
        if ((context instanceof MainActivity) || (context instanceof MivaTorUGCFragmentActivity)) {
            if (rootFragment instanceof StarFriendsMainFragment) {
                StarFriendsMainFragment fragment = (StarFriendsMainFragment) rootFragment;
                Fragment currentFragment = fragment.getCurrentFragment();
                if (!(currentFragment instanceof TimeLineFragment) && !(currentFragment instanceof MainRecommendFragment)) {

                    funTimeText.setVisibility(View.GONE);
                    LinearLayout.LayoutParams params = ViewUtil.marginLeftRightLinear(context, 70, 15);
                    zanSeeView.setLayoutParams(params);
                } else {
                    funTimeText.setText(XyDateUtil.getInterval(d.systime));
                    funTimeText.setVisibility(View.VISIBLE);
                    LinearLayout.LayoutParams params = ViewUtil.marginLeftRightLinear(context,
                            70, 15);
                    zanSeeView.setLayoutParams(params);
                }
            } else {
                funTimeText.setVisibility(View.GONE);
            }
            // The hot feed replaces those params with a full-width, 10 dp tall strip and makes the
            // bar invisible, so it still takes up space.
            if (isHot) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtility.dip2px(context, 10));
                zanSeeView.setLayoutParams(params);
                zanSeeView.setVisibility(View.INVISIBLE);
            }
            tvPublishDate.setVisibility(View.GONE);
            commentCountParentTopView.setVisibility(View.VISIBLE);
            // A null visit count is set to 0 on the model itself before formatting.
            if (d.visitCount == null) {
                d.visitCount = 0;
            }
            tvSeeCountTop.setText(XyStringHelper.countToStringFormat((d.visitCount)));
            seeCountParentView.setVisibility(View.GONE);
            if (d.commentcount != null && d.commentcount > 0) {
                tvCommentCount.setVisibility(View.VISIBLE);
                tvCommentCount.setText(d.commentcount + "");
            } else {
                tvCommentCount.setVisibility(View.GONE);
            }
            seeCountParentView.setVisibility(View.GONE);
        } else {
            // Other hosts: PersonalHomePage and ExperienceDetailActivity keep the 70-margin
            // layout. All remaining hosts get a 0 left margin, the comment icon swap, and a
            // see-count layout pulled 5 dp left.
            if ((context instanceof PersonalHomePage) || (context instanceof ExperienceDetailActivity)) {
                LinearLayout.LayoutParams params = ViewUtil.marginLeftRightLinear(context,
                        70, 15);
                zanSeeView.setLayoutParams(params);
            } else {
                // Callers without a comment icon pass null, which skips the swap.
                if (null != ivComm) {
                    ivComm.setImageResource(R.drawable.showcomment);
                }
                LinearLayout.LayoutParams params = ViewUtil.marginLeftRightLinear(context,
                        0, 15);
                zanSeeView.setLayoutParams(params);
                LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                param.leftMargin = DensityUtility.dip2px(context, -5);
                seeCountParentView.setLayoutParams(param);
                commentCountParentView.setBackgroundResource(R.color.transparent);
                seeCountParentView.setBackgroundResource(R.color.transparent);
            }
            shareView.setVisibility(View.GONE);
            tvPublishDate.setVisibility(View.VISIBLE);
            commentCountParentTopView.setVisibility(View.GONE);
            // Comment detail shows the formatted comment count in grey and hides funTimeText.
            if (context instanceof CommentDetailFragmentActivityNew) {
                tvCommentCount.setVisibility(View.VISIBLE);
                tvCommentCount.setText(XyStringHelper.countToStringFormat(d.commentcount));
                tvCommentCount.setTextColor(context.getResources().getColor(
                        R.color.xy_gray_m));
                funTimeText.setVisibility(View.GONE);
            } else if ((context instanceof PersonalHomePage) || (context instanceof ExperienceDetailActivity)) {
                funTimeText.setText(XyDateUtil.getInterval(d.systime));
                funTimeText.setVisibility(View.VISIBLE);
                tvPublishDate.setVisibility(View.GONE);
                commentCountParentTopView.setVisibility(View.VISIBLE);
                tvSeeCountTop.setText(XyStringHelper.countToStringFormat((d.visitCount)));
                tvCommentCount.setVisibility(View.VISIBLE);
                tvCommentCount.setText(XyStringHelper.countToStringFormat(d.commentcount));
                tvCommentCount.setTextColor(context.getResources().getColor(
                        R.color.xy_gray_m));
            } else {
                funTimeText.setVisibility(View.GONE);
            }
        }

        // Applied after every branch: a missing or zero comment count hides the count view,
        // whichever branch showed it.
        if (d.commentcount == null || d.commentcount <= 0) {
            tvCommentCount.setVisibility(View.GONE);
        }

        tvSeeCount.setText(XyStringHelper.countToStringFormat((d.visitCount)));
        tvSeeCount.setTextColor(context.getResources().getColor(
                R.color.xy_gray_m));
        // A null or zero like count writes "0" and hides the view. ZanClickListener parses this
        // text, so a hidden "0" becomes 1 after a like.
        if (d.zanCount != null && d.zanCount != 0) {
            tvZanCountText.setVisibility(View.VISIBLE);
            tvZanCountText.setText(XyStringHelper.countToStringFormat(d.zanCount));
        } else {
            tvZanCountText.setText("0");
            tvZanCountText.setVisibility(View.GONE);
        }
        //点赞布局
        View zanLayout = zanCountParentView.getChildAt(0);
        // Only an unliked row gets a click handler. A liked row has its handler cleared, so a like
        // cannot be undone from here.
        if (d.isLike == 0) {
            zanCountParentView.setOnClickListener(new ZanClickListener(zanLayout, ivZan, tvZanCountText, position, d));
            zanLayout.setBackgroundResource(R.drawable.zan_btn_bg);
            ivZan.setImageResource(R.drawable.support);
            tvZanCountText.setTextColor(context.getResources().getColor(R.color.white));
        } else {
            zanCountParentView.setOnClickListener(null);
            zanLayout.setBackgroundResource(R.drawable.zan_command_btn_bg);
            ivZan.setImageResource(R.drawable.supported);
            tvZanCountText.setTextColor(context.getResources().getColor(
                    R.color.xy_gray_m));
        }
        seeCountParentView.setOnClickListener(null);

    }

    /**
     * 刷新点赞按钮状态
     *
     * @param ivZan
     * @param d
     */
    private void setZanButtonStatus(ImageView ivZan, DynamicDataModel d) {
        // Only isLike equal to 0 shows the unliked icon; any other value shows the liked one.
        if (d.isLike == 0) {
            ivZan.setImageResource(R.drawable.support);
        } else {
            ivZan.setImageResource(R.drawable.supported);
        }
    }

    /**
     * 设置头像的点击事件
     *
     * @param ivAvartar
     */
    private void setAvatarClick(ImageView ivAvartar, String userId) {
        // On PersonalHomePage the avatar opens personal info; everywhere else it opens the user's
        // home page.
        if (context instanceof PersonalHomePage) {
            ivAvartar.setOnClickListener(new ActivityUtil.ToPersonalInfoClickListener(context, userId));
        } else {
            ivAvartar.setOnClickListener(new ActivityUtil.ToPersonalHomePage(context, userId));
        }
        // Long press is wired only on MainActivity outside the hot feed. It reads the UserModel
        // from the view's tag, so callers must set that tag first.
        if (context instanceof MainActivity && !isHot) {
            ivAvartar.setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    final UserModel u = (UserModel) v.getTag();
                    // Long-pressing your own avatar is consumed with no action. For others, a
                    // stored token opens the privacy dialog; without one, the event is not
                    // consumed.
                    if (!TextUtils.isEmpty(UserCacheUtil.getUserId())
                            && u.userid.equals(UserCacheUtil.getUserId())) {
                        return true;
                    } else if (!TextUtils.isEmpty(UserCacheUtil.getToken())) {
                        create2PrivateSettingDialog(u);
                        return true;
                    }
                    return false;
                }
            });
        }
    }

    /**
     * 点赞、评论、赏
     *
     * @param view
     */
    private void commentAndZan(View view, int position, DynamicDataModel d) {
        // Without a root fragment or a time-line or main host, clicks go to ActivityUtil's generic
        // handler with only the position.
        if ((rootFragment != null) || (context instanceof TimeLineActivity) || (context instanceof MainActivity)) {
            view.setTag(d);
            view.setOnClickListener(new OnCommentAndZanClickListener(d, position));
        } else {
            view.setTag(d);
            OnClickListener commentAndZanListener = new ActivityUtil.CommentAndZanListener(context, position);
            view.setOnClickListener(commentAndZanListener);
        }
    }

    /**
     * 显示或者隐藏删除按钮
     *
     * @param userModel
     * @param tvDelete
     */
    private void isShowDelete(UserModel userModel, TextView tvDelete) {
        // Delete is shown only on comment detail, PersonalHomePage or MainActivity, and only when
        // a cached user id exists and equals the author's id.
        if ((!(context instanceof CommentDetailFragmentActivityNew) && !(context instanceof PersonalHomePage)
                && !(context instanceof MainActivity)) || TextUtils.isEmpty(UserCacheUtil.getUserId())
                || !userModel.userid.equals(UserCacheUtil.getUserId())) {
            tvDelete.setVisibility(View.GONE);
        } else {
            tvDelete.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 赞
     *
     */
    class ZanClickListener implements OnClickListener {

        /**
         * Views and model captured at bind time. The click updates these exact views directly
         * instead of waiting for a rebind.
         */
        private TextView zanCountView;
        private ImageView ivZan;
        private DynamicDataModel model;
        private int position;
        private View zanCountParentView;

        public ZanClickListener(View zanCountParentView, ImageView ivZan, TextView zanTxt, int position, DynamicDataModel d) {
            this.zanCountView = zanTxt;
            model = d;
            this.position = position;
            this.zanCountParentView = zanCountParentView;
            this.ivZan = ivZan;
        }

        @Override
        public void onClick(View arg0) {
            Logger.d(TAG, "zan:click zan");
            // Without a token, the click only opens login and the like is not recorded.
            if (TextUtils.isEmpty(UserCacheUtil.getToken())) {
                Intent intent = new Intent(context, LoginActivity.class);
                context.startActivity(intent);
            } else if (null == model || model.isLike != 1) {
                // The like is recorded on the local model first, so a rebind before the server
                // replies already shows the liked state.
                model.isLike = 1;
                zanCountParentView
                        .setBackgroundResource(R.drawable.zan_command_btn_bg);
                ivZan.setImageResource(R.drawable.supported);
                // 点赞
                int zanmun = 0;
                // The new count is read back from the label: an empty label counts as 0, and "12"
                // becomes 13 before formatting.
                if (TextUtils.isEmpty(zanCountView.getText().toString())) {
                    zanmun = 0;
                } else {
                    zanmun = Integer.parseInt(zanCountView.getText().toString());
                }
                zanCountView.setVisibility(View.VISIBLE);
                zanCountView.setText(XyStringHelper.countToStringFormat(zanmun + 1));
                zanCountView.setTextColor(context.getResources().getColor(R.color.xy_gray_m));

                // The like is then sent to the host. On MainActivity it goes to the star-friends
                // tab's current time-line or hot fragment. PersonalHomePage and
                // ExperienceDetailActivity get the id and position, and comment detail gets only
                // the position.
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
                    ((CommentDetailFragmentActivityNew) context).setZan(0, position);
                } else if (context instanceof ExperienceDetailActivity) {
                    ((ExperienceDetailActivity) context).setZan(model.id, 0, position);
                }
            }
        }

    }

    /**
     * 初始化动态转发中的展示
     *
     * @param holder
     * @param d
     * @param position
     */
    private void initForwardShow(final ShowViewHolder holder, CommonModel d, int position) {
        hideBottomLine(holder.lineBg);
        DynamicDataModel data = (DynamicDataModel) d.getData();
        UserModel userModel = data.fromUser;
        TimeLineWorksModel works = data.works;
        if (works != null) {
            holder.tvWorkTitle.setText(works.title);
            holder.tvPublishDate.setText(XyDateUtil.getInterval(data.systime));
            holder.tvPublishDate.setVisibility(View.VISIBLE);
            ArrayList<String> pics = works.pics;
            // Fills one slot per picture, up to the slot count. Each slot must be a RelativeLayout
            // with the image at child 0 and the GIF label at child 1.
            if (pics != null && pics.size() > 0) {
                for (int i = 0; i < pics.size(); i++) {
                    if (i <= holder.workImgLayout.getChildCount() - 1) {
                        RelativeLayout imgLayout = (RelativeLayout) holder.workImgLayout.getChildAt(i);
                        imgLayout.setVisibility(View.VISIBLE);
                        ImageView img = (ImageView) imgLayout.getChildAt(0);
                        TextView tvGif = (TextView) imgLayout.getChildAt(1);
                        img.setVisibility(View.VISIBLE);
                        imageLoader.displayImage(img, pics.get(i), "150");
                        tvGif.setVisibility(XyStringHelper.isGifImage(pics.get(i)) ? View.VISIBLE : View.GONE);
                    }
                }
                // Unused slots are hidden, which assumes exactly three slots. For example, two
                // pictures leave slots 0 and 1 visible and hide slot 2.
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
            holder.tvForwardAuthorName.setOnClickListener(new ActivityUtil.ToPersonalHomePage(context, data.author.userid));
            setUserFlag(holder.tvForwardLevel, holder.forwardSinaVerified, data.author);
            StartShowUtil.setUserTypeNoGreen(holder.dashangLevel, holder.forwardStarBlue, holder.forwardStarGreen, data.author);
            // Tapping the forwarded block opens show details for the works id of the original
            // show.
            holder.forwardShowLayout.setOnClickListener(new ActivityUtil.ToShowDetailsListener(context, data, works.id));
            final String logourl = data.author.logourl;
            imageLoader.displayImage(holder.ivForwardAvatar, logourl, "150");
        }
        holder.tvContent.setBackgroundDrawable(null);
        setZanAndCount3(data, holder.funTimeText, holder.zanSeeView, holder.zanCountParentView, holder.dashangParentView, holder.tvZanCountText,
                position, holder.commentCountParentView, holder.commentCountParentTopView, holder.tvSeeCountTop,
                holder.tvPublishDate, holder.seeCountParentView, holder.tvCommentCount, holder.tvSeeCount, holder.ivZan, holder.shareView, holder.ivCommentIcon);
        holder.shareView.setVisibility(View.GONE);
        if ((context instanceof MainActivity) || (context instanceof PersonalHomePage)) {
            holder.commentCountParentView.setOnClickListener(new OnCommentCountLayoutClick(d));
        } else {
            isShowDelete(userModel, holder.tvDelete);
            holder.tvDelete.setOnClickListener(new DeleteDynamicListener(position, data.id));
            holder.commentCountParentView.setOnClickListener(null);
        }
        isShowDelete(userModel, holder.tvDelete);
        holder.tvDelete.setOnClickListener(new DeleteDynamicListener(position, data.id));
        StartShowUtil.setUserTypeNoGreen(holder.dashangLevel, holder.starBlue, holder.starGreen, userModel);
        setUserFlag(holder.tvUserFlag, holder.sinaVerified, userModel);
        ActivityUtil.ToPersonalHomePage toPersonalHome = new ActivityUtil.ToPersonalHomePage(context, userModel.userid);
        holder.tvName.setText(userModel.nickname + "");
        holder.tvName.setOnClickListener(toPersonalHome);
        if (data.type == 2) {
            holder.tvContent.setText(String.valueOf(data.reason) + "转发展示");
        }
        // The reason text is set with emoticon spans at 1.2 times the text size.
        CharSequence content = emoticon.getSmileyCharSequence(data.reason, (int) (holder.tvContent.getTextSize() * 1.2), true);
        holder.tvContent.setText(content);
        imageLoader.displayImage(holder.ivAvartar, userModel.logourl, "150");
        holder.ivAvartar.setTag(userModel);
        setAvatarClick(holder.ivAvartar, userModel.userid);

        // The talent portrait loads at "150". The verification text is written only when verified
        // equals 1.
        UserModel talent = data.talent;
        if (talent != null) {
            imageLoader.displayImage(holder.rPortrait, talent.logourl, "150");
            if (talent.verified == 1) {
                holder.authentication.setText(AUTHENTICATION_STR + " " + talent.verifiedReason);
            }
        }
        CommonViewHolder commonViewHolder = holder.commonViewHolder;
        // Same voice rule as forwarded dynamics: id, non-empty URL and duration are all required.
        // The text hides only when a clip is shown.
        if(data.audioId != null && !TextUtils.isEmpty(data.audiourl) && data.audioDuration != null) {
            commonViewHolder.tvVoiceDurationForward.setText(data.audioDuration + "\"");
            DynamicUtilNew.setAudioInfo(context, data.audioId, data.audiourl, commonViewHolder.voiceLayoutForward, commonViewHolder.ivVoiceForward, commonViewHolder.ivVoiceAnimForward, commonViewHolder.pbVoiceForward);
            holder.tvContent.setVisibility(View.GONE);  // 有语音时隐藏文本
        } else {
            commonViewHolder.voiceLayoutForward.setVisibility(View.GONE);
        }
        setZanButtonStatus(holder.ivZan, data);
    }

    /**
     * 初始化推荐用户
     *
     * @param holder
     * @param d
     * @param position
     */
    private void initRecommendUser(final RecommentViewHolder holder, CommonModel d, int position) {
        hideBottomLine(holder.lineBg);
        DynamicDataModel data = (DynamicDataModel) d.getData();
        final UserModel userModel = data.fromUser;
        // Tapping the recommend card opens the recommended talent's home page, but only when a
        // talent is present.
        if (data.talent != null) {
            final String userId = data.talent.userid;
            holder.recommentLayout.setOnClickListener(new ActivityUtil.ToPersonalHomePage(context, userId));
        }
        holder.tvPublishDate.setText(XyDateUtil.getInterval(data.systime));
        holder.tvPublishDate.setVisibility(View.VISIBLE);
        setUserFlag(holder.tvUserFlag, holder.sinaVerified, data.fromUser);
        StartShowUtil.setUserTypeNoGreen(holder.dashangLevel, holder.starBlue, holder.starGreen, data.fromUser);
        if ((context instanceof MainActivity) || (context instanceof PersonalHomePage)) {
            holder.commentCountParentView.setOnClickListener(new OnCommentCountLayoutClick(d));
        } else {
            holder.commentCountParentView.setOnClickListener(null);
        }
        isShowDelete(userModel, holder.tvDelete);
        holder.tvDelete.setOnClickListener(new DeleteDynamicListener(position, data.id));

        holder.tvName.setText(userModel.nickname + "");
        holder.tvName.setOnClickListener(new ActivityUtil.ToPersonalHomePage(context, userModel.userid));
        if (data.type == 1) {
            holder.tvContent.setText(context.getString(R.string.support_user_prefix, data.reason));
        }
        CharSequence reson = emoticon.getSmileyCharSequence(data.reason, (int) (holder.tvContent.getTextSize() * 1.2), true);
        holder.tvContent.setText(reson);
        if (reson.toString().startsWith("热烈欢迎")) {
            Logger.d(TAG, "wait");
        }
        isHideAvatar(holder.ivAvartar, userModel);
        // Hot rows drop the card's horizontal margins; other rows pass 10 for each side. The
        // vertical margins are 5 dp converted to pixels in both cases.
        if (isHot) {
            LinearLayout.LayoutParams params = ViewUtil.marginLinearLayout(context, 0, DensityUtility.dip2px(context, 5),
                    0, DensityUtility.dip2px(context, 5));
            holder.recommentLayout.setLayoutParams(params);
        } else {
            LinearLayout.LayoutParams params = ViewUtil.marginLinearLayout(context,
                    10, DensityUtility.dip2px(context, 5),
                    10, DensityUtility.dip2px(context, 5));
            holder.recommentLayout.setLayoutParams(params);
        }
        UserModel talent = data.talent;
        if (talent != null) {
            imageLoader.displayImage(holder.rPortrait, talent.logourl, "150");
            holder.recommendUserName.setText(talent.nickname);
            holder.recommendUserName.setOnClickListener(new ActivityUtil.ToPersonalHomePage(context, talent.userid));
            setUserFlag(holder.recommendUserFlag, holder.recommendSinaVerified, talent);
            StartShowUtil.setUserTypeNoGreen(holder.dashangLevel, holder.recommendStarBlue, holder.recommendStarGreen, talent);
            // The green star is hidden again after StartShowUtil sets it, so recommend cards show
            // only the blue mark.
            holder.recommendStarGreen.setVisibility(View.GONE);
            if (talent.verified == 1) {
                CharSequence authString = XyStringHelper.getAuthString(context, talent);
                holder.authentication.setVisibility(View.VISIBLE);
                holder.authentication.setText(authString);
            } else {
                holder.authentication.setVisibility(View.GONE);
            }
        }
        // Passes null for the comment icon because recommend rows have none, which skips the icon
        // swap inside setZanAndCount3.
        setZanAndCount3(data, holder.funTimeText, holder.zanSeeView, holder.zanCountParentView, holder.dashangParentView,
                holder.tvZanCountText,
                position, holder.commentCountParentView, holder.commentCountParentTopView, holder.tvSeeCountTop,
                holder.tvPublishDate, holder.seeCountParentView, holder.tvCommentCount, holder.tvSeeCount, holder.ivZan, holder.shareView, null);
        holder.shareView.setVisibility(View.GONE);
        setZanButtonStatus(holder.ivZan, data);
    }


    /**
     * 初始化个人资料部分
     *
     * @param holder
     * @param commonModel
     * @param position
     */
    private void initProfile(ProfileViewHolder holder,
                             CommonModel commonModel, int position) {
        // Profile binding runs only when the host is PersonalHomePage.
        if (!(context instanceof ShowDetailFragmentActivity) && context instanceof PersonalHomePage) {
            initDynamicProfile(holder, commonModel, position);
        }
    }

    /**
     * 个人动态--->个人资料部分
     *
     * @param commonModel
     */
    private void initDynamicProfile(ProfileViewHolder holder,
                                    CommonModel commonModel, int position) {
        UserHomeModel model = (UserHomeModel) commonModel.getData();
        UserModel userModel = model.user;
        holder.groupView.setVisibility(View.GONE);
        imageLoader.displayImage(holder.ivAvatar, userModel.logourl, "150");
        holder.ivAvatar.setOnClickListener(new ActivityUtil.ToPersonalInfoClickListener(context, model.user.userid));
        // Viewing your own profile hides both the follow area and the message button.
        if (!TextUtils.isEmpty(UserCacheUtil.getUserId())
                && UserCacheUtil.getUserId().equals(userModel.userid)) {
            holder.followSupportLayout.setVisibility(View.GONE);
            holder.ivPrivateMsg.setVisibility(View.GONE);
        } else {
            // A null canSendMessage is stored back as 0. Only 1 enables the message button and its
            // listener; any other value shows the disabled image.
            userModel.canSendMessage = userModel.canSendMessage == null ? 0 : userModel.canSendMessage;
            if (userModel.canSendMessage == 1) {
                holder.ivPrivateMsg.setClickable(true);
                holder.ivPrivateMsg.setOnClickListener(new OnSendMessageClick(model));
                holder.ivPrivateMsg.setImageResource(R.drawable.can_send_message_bg_selector);
            } else {
                holder.ivPrivateMsg.setClickable(false);
                holder.ivPrivateMsg.setOnClickListener(null);
                holder.ivPrivateMsg.setImageResource(R.drawable.can_not_send_message);
            }
            holder.followSupportLayout.setVisibility(View.VISIBLE);
            holder.ivPrivateMsg.setVisibility(View.VISIBLE);
            holder.followLayout.setTag(position);
            FollowUtil.setFollowInfo(context, holder.followLayout, userModel);
        }
        setUserFlag(holder.tvUserFlag, holder.sinaVerified, userModel);
        StartShowUtil.setUserType(holder.starBlue, holder.starGreen, userModel);
        holder.tvName.setText(userModel.nickname);
        holder.tvName.setOnClickListener(new ActivityUtil.ToPersonalInfoClickListener(context, model.user.userid));
        // Verification shows in priority order: app verification when verified equals 1, then a
        // non-empty weibo reason with its link, and otherwise neither block.
        if (userModel.verified == 1) {
            holder.weiboLayout.setVisibility(View.GONE);
            holder.verifyLayout.setVisibility(View.VISIBLE);
            holder.tvVerified.setText(userModel.verifiedReason);
        } else if (null != userModel.weibo && !TextUtils.isEmpty(userModel.weibo.getVerifiedReason())) {
            holder.weiboLayout.setVisibility(View.VISIBLE);
            holder.tvWeiboVerifyReason.setText(userModel.weibo.getVerifiedReason());
            holder.verifyLayout.setVisibility(View.GONE);
            holder.weiboLayout.setOnClickListener(new OnSinaWeiboProfileClick(userModel));
        } else {
            holder.weiboLayout.setVisibility(View.GONE);
            holder.verifyLayout.setVisibility(View.GONE);
        }
        // Recommend needs login. A logged-in tap calls PersonalHomePage.recommend, and other hosts
        // ignore it.
        holder.btnRecomment.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(UserCacheUtil.getToken())) {
                    Intent intent = new Intent(context, LoginActivity.class);
                    context.startActivity(intent);
                } else {
                    if (context instanceof PersonalHomePage) {
                        PersonalHomePage activity = (PersonalHomePage) context;
                        activity.recommend();
                    }
                }
            }
        });
    }

    /**
     * 加载个人信息
     * @param holder
     */
    private void initCover(CoverViewHolder holder, CommonModel commonModel) {
        final UserModel user = (UserModel) commonModel.getData();
        UserCounter userCounter = user.userCounter;
        XyWemeetModel wemeetModel = user.wemeetModel;
        // The meeting block appears only when the user carries one. Its details link opens in the
        // browser with the URL under "VALUE" and the share title under "TITLE".
        if(wemeetModel != null){
            holder.wemeetLayout.setVisibility(View.VISIBLE);
            holder.tvWemeetApplyCount.setText(context.getString(R.string.wemeet_apply_count_2,wemeetModel.getShowCount()));
            final String url = wemeetModel.getUrl();
            holder.tvWemeetDetails.setTag(context.getString(R.string.common_share));
            Bundle bundle = new Bundle();
            bundle.putString("VALUE", url);
            bundle.putString("TITLE", context.getString(R.string.common_share));
            holder.tvWemeetDetails.setOnClickListener(new ActivityUtil.ToBrowseerClickListener(
                    context, url,bundle));
            wemeetEvent(wemeetModel,holder.tvWemeetApply);
        } else {
            holder.wemeetLayout.setVisibility(View.GONE);
        }
        // Counters are written only when userCounter exists, so a recycled cover keeps its old
        // numbers otherwise.
        if (userCounter != null) {
            holder.tvPostCount.setText(user.visitCount + "");
            holder.tvFansCount.setText(userCounter.getFanscount() + "");
            holder.tvRecommentCount.setText(userCounter.getSupportCount() + "");
        }
        holder.fansLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtil.toActivity(context, FansActivity.class, "ID", user.userid);
            }
        });
        holder.supportLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtil.toActivity(context, SupportersActivity.class, "ID", user.userid);
            }
        });
    }

    /**
     * Styles the apply button from the enroll state. States 1 and 2 stay clickable and open the
     * meeting with true and false respectively, while 3 and 0 are disabled grey. Any other value
     * leaves the button as it was.
     */
    private void wemeetEvent(XyWemeetModel model, TextView tvWemeetApply) {
        final Integer enroll = model.getEnroll();
        Integer id = model.getId();
        switch (enroll) {
            case 1:
                tvWemeetApply.setClickable(true);
                tvWemeetApply.setText(R.string.wemeet_apply_see);
                tvWemeetApply.setBackgroundResource(R.drawable.wemeet_apply_btn_selector);
                tvWemeetApply.setTextColor(context.getResources().getColor(R.color.white));
                tvWemeetApply.setOnClickListener(new ActivityUtil.ToWemeetClickListener(context, id, true));
                break;
            case 2:
                tvWemeetApply.setClickable(true);
                tvWemeetApply.setText(R.string.wemeet_already_apply);
                tvWemeetApply.setBackgroundResource(R.drawable.wemeet_disable_gray_color);
                tvWemeetApply.setTextColor(context.getResources().getColor(R.color.xy_gray_l));
                tvWemeetApply.setOnClickListener(new ActivityUtil.ToWemeetClickListener(context, id, false));
                break;
            case 3:
                tvWemeetApply.setClickable(false);
                tvWemeetApply.setText(R.string.wemeet_selected);
                tvWemeetApply.setBackgroundResource(R.drawable.wemeet_disable_gray_color);
                tvWemeetApply.setTextColor(context.getResources().getColor(R.color.xy_gray_l));
                break;
            case 0:
                tvWemeetApply.setClickable(false);
                tvWemeetApply.setBackgroundResource(R.drawable.wemeet_disable_gray_color);
                tvWemeetApply.setText(R.string.wemeet_finish);
                tvWemeetApply.setTextColor(context.getResources().getColor(R.color.xy_gray_l));
                break;
        }
    }

    /**
     * 初始化展示布局
     *
     * @param holder
     * @param d
     */
    private void initShow(final ShowViewHolder holder, CommonModel d, int position) {
        hideBottomLine(holder.lineBg);
        DynamicDataModel data = (DynamicDataModel) d.getData();
        final UserModel userModel = data.fromUser;
        if (data.top != null && data.top == 1) {
            holder.ivTop.setVisibility(View.VISIBLE);
        } else {
            holder.ivTop.setVisibility(View.GONE);
        }
        if (data.saying != null && data.saying.content != null && data.saying.content.contains("北京")) {
            Logger.d(TAG, "");
        }
        TextViewFixTouchConsume tvContent;
        // Hot text placement here also applies to MivaTorUGCFragmentActivity, unlike
        // initDefaultDynamic.
        if (isHot && (context instanceof MainActivity || context instanceof MivaTorUGCFragmentActivity)) {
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
        if (data.saying != null) {
            // The saying text is trimmed and shown blue with emoticons. The "more" check runs on
            // that text before any works title replaces it.
            CharSequence content = emoticon.getSmileyCharSequence(data.saying.content.trim(), (int) (tvContent.getTextSize() * 1.2), true);
            tvContent.setText(content);
            tvContent.setTextColor(context.getResources().getColor(R.color.xy_blue));
            XyTextUtil.hasShowMore(context, tvContent, holder.tvHasMore, position);
        } else {
            tvContent.setText("");
        }
        // A show with works replaces the saying text with its own title or recommend reason, and
        // the "more" marker is not re-checked afterwards.
        if (data.works != null) {
            CharSequence content;// 有推荐语时优先显示推荐语
            if(TextUtils.isEmpty(data.recommendReason)){
                content = data.works.title;
            }else {
                content = data.recommendReason;
            }
            content = emoticon.getSmileyCharSequence(content, (int) (tvContent.getTextSize() * 1.2), true);
            tvContent.setTextColor(context.getResources().getColor(R.color.xy_blue));
            tvContent.setText(content);
            // The hot feed shows a small image grid tagged with the works id, with the GIF label
            // kept on the hot image's tag. Other feeds show one large image through
            // initShowGridView.
            if (isHot) {
                Logger.d(TAG, "是热门，显示GridView小图");
                holder.ivImageIcon.setVisibility(View.GONE);
                GridView gvHotGridView = holder.commonViewHolder.gvHotGridView;
                ImageView ivHotImage = holder.commonViewHolder.ivHotImage;
                final TextView tvGif = holder.commonViewHolder.tvGif;
                ivHotImage.setTag(tvGif);
                ImageView ivHotVideoIcon = holder.commonViewHolder.ivHotVideoIcon;
                ArrayList<DynamicPicModel> dynamicPics = data.dynamicPics;
                gvHotGridView.setTag(data.works.id);
                DynamicUtilNew.handlerHotImage(context, ivHotImage, ivHotVideoIcon, gvHotGridView, dynamicPics, true);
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
        holder.tvPublishDate.setText(XyDateUtil.getInterval(data.systime));
        holder.tvPublishDate.setVisibility(View.VISIBLE);
        // Without an author, the hot mark, name, avatar, delete button, counts and stars are all
        // left from the previous bind.
        if (userModel != null) {
            holder.ivHot.setVisibility(data.hot == 1 ? View.VISIBLE : View.GONE);
            setUserFlag(holder.tvUserFlag, holder.sinaVerified, userModel);
            holder.tvName.setText(userModel.nickname + "");
            Logger.d(TAG, "展示：" + userModel.nickname);
            holder.tvName.setOnClickListener(new ActivityUtil.ToPersonalHomePage(context, userModel.userid));
            isHideAvatar(holder.ivAvartar, userModel);
            if (context instanceof MainActivity) {
                holder.commentCountParentView
                        .setOnClickListener(new OnCommentCountLayoutClick(d));
            } else if (context instanceof PersonalHomePage) {
                holder.commentCountParentView
                        .setOnClickListener(new OnCommentCountLayoutClick(d));
            } else {
                holder.commentCountParentView.setOnClickListener(null);
            }
            isShowDelete(userModel, holder.tvDelete);
            holder.tvDelete.setOnClickListener(new DeleteDynamicListener(position, data.id));
            setZanAndCount3(data, holder.funTimeText, holder.zanSeeView, holder.zanCountParentView, holder.dashangParentView, holder.tvZanCountText, position, holder.commentCountParentView,
                    holder.commentCountParentTopView, holder.tvSeeCountTop, holder.tvPublishDate, holder.seeCountParentView,
                  holder.tvCommentCount, holder.tvSeeCount, holder.ivZan, holder.shareView, holder.ivCommentIcon);
            //点赞部分
            if (data.zanCount != null && data.zanCount > 0) {
                holder.zanCountParentTopView.setVisibility(View.VISIBLE);
                holder.tvZanCountTop.setVisibility(View.VISIBLE);
                holder.tvZanCountTop.setText(XyStringHelper.countToStringFormat(data.zanCount));
            } else {
                holder.zanCountParentTopView.setVisibility(View.GONE);
            }

            StartShowUtil.setUserTypeNoGreen(holder.dashangLevel, holder.starBlue, holder.starGreen, userModel);


        }
    }

    /**
     * The hot feed hides avatars. Otherwise the 150-size image loads, and the UserModel tag is set
     * before setAvatarClick because its long press reads that tag.
     */
    private void isHideAvatar(ImageView ivAvatar, UserModel userModel) {
        String logourl;
        logourl = userModel.logourl;
        if (isHot) {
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
     * ShowViewHolder的初始化展示部分
     *
     * @param holder
     * @param work
     */
    private void initShowGridView(final ShowViewHolder holder, final TimeLineWorksModel work) {
        String path = work.pic;
        // With known width and height, the container height comes from countImageHeigh, with 72 dp
        // and 22 dp side margins. The preload placeholder is centered at the width and height
        // returned by setBigImageView.
        if (work != null && work.width != null && work.height != null) {
            int currentHeight = DynamicUtilNew.countImageHeigh(work, context);
            RelativeLayout.LayoutParams currentImgParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, currentHeight);
            currentImgParams.setMargins(DensityUtility.dip2px(context, 72), 0, DensityUtility.dip2px(context, 22), 0);
            holder.showImgViewRL.setLayoutParams(currentImgParams);
            int[] params = ViewUtil.setBigImageView(context, holder.ivImage, work.width, work.height, 1);
            CommonViewHolder cHolder = holder.commonViewHolder;
            holder.ivPreload.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams centerHorizontal = ViewUtil.setCenterHorizontal(params[0], params[1]);
            holder.ivPreload.setLayoutParams(centerHorizontal);
            holder.ivImage.setVisibility(View.GONE);
            holder.ivImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
            cHolder.picLayout.setVisibility(View.VISIBLE);
        } else {
            holder.commonViewHolder.picLayout.setVisibility(View.GONE);
            holder.ivPreload.setVisibility(View.GONE);
        }
        // An empty path hides the preload, icon and image. Otherwise the "608" size is loaded with
        // a progress bar, and the preload view and video icon are passed to the loader.
        if (TextUtils.isEmpty(path)) {
            holder.ivPreload.setVisibility(View.GONE);
            holder.ivImageIcon.setVisibility(View.GONE);
            holder.ivImage.setVisibility(View.GONE);
        } else {
            holder.ivImage.setVisibility(View.VISIBLE);
            path = XyImage.getImageSizeUrl(path, "608");
            holder.ivImage.setVisibility(View.VISIBLE);
            holder.tVGif.setVisibility(!XyStringHelper.isGifImage(path) ? View.GONE : View.VISIBLE);
            imageLoader.displayShowImageProgress(path, holder.ivImage, holder.pbLoadImage, holder.ivPreload, holder.ivVideoIcon, work.isVideo, true);
        }
        Logger.w(TAG, "PreloadBigImageCallBack");
    }

    /**
     * Delete first asks for confirmation. Position and id are captured at bind time and passed on
     * to OnWarningDialogListener.
     */
    private class DeleteDynamicListener implements OnClickListener {
        private int position;
        private int dynamicId;

        public DeleteDynamicListener(int position, int dynamicId) {
            this.dynamicId = dynamicId;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            DialogFactory.createConfirmDialog(context,
                    context.getString(R.string.common_delete),
                    context.getString(R.string.time_line_delete_warning), new OnWarningDialogListener(position, dynamicId)).show();
        }
    }

    /**
     * Uses the package-level fromUser field, which must be assigned first. true marks that user as
     * followed. false clears the flag and sets isFollower to 1 on each dynamic whose author id
     * matches, then refreshes the list.
     */
    public void switchFollowingState(boolean flag) {
        if (flag) {
            fromUser.isFollowing = true;
        } else {
            fromUser.isFollowing = false;
            for (int i = 0; i < list.size(); i++) {
                // Rows whose data is not a DynamicDataModel are skipped.
                if (!(list.get(i).getData() instanceof DynamicDataModel)) continue;
                DynamicDataModel data = (DynamicDataModel) list.get(i).getData();
                UserModel m = data.fromUser;
                if (m != null && fromUser.userid.equals(m.userid))
                    m.isFollower = 1;
            }
        }
        notifyDataSetChanged();
    }


    /**
     * Sends a confirmed delete to the host. TimeLineActivity's current time-line fragment and
     * MainActivity's root fragment take id then position, PersonalHomePage takes position then id,
     * and comment detail takes no arguments. Other hosts ignore it.
     */
    private class OnWarningDialogListener implements DialogFactory.OnConfirmClickListener {
        private int position;
        private int dynamicId;

        public OnWarningDialogListener(int position, int dynamicId) {
            this.dynamicId = dynamicId;
            this.position = position;
        }

        @Override
        public void onConfirmClick(DialogInterface dialog, int which) {
            if (context instanceof TimeLineActivity) {
                TimeLineActivity timeLineActivity = (TimeLineActivity) context;
                Fragment currentFragment = timeLineActivity.getCurrentFragment();
                if (currentFragment instanceof TimeLineFragment) {
                    TimeLineFragment fragment = (TimeLineFragment) currentFragment;
                    fragment.deleteDynamicData(dynamicId, position);
                }
            } else if (context instanceof PersonalHomePage) {
                PersonalHomePage personalHomePage = (PersonalHomePage) context;
                personalHomePage.deleteDynamicData(position, dynamicId);
            } else if (context instanceof CommentDetailFragmentActivityNew) {
                CommentDetailFragmentActivityNew commentDetailsFragment = (CommentDetailFragmentActivityNew) context;
                commentDetailsFragment.deleteDynamicData();
            } else if (context instanceof MainActivity) {
                if (rootFragment instanceof TimeLineFragment) {
                    TimeLineFragment fragment = (TimeLineFragment) rootFragment;
                    fragment.deleteDynamicData(dynamicId, position);
                } else if (rootFragment instanceof StarFriendsMainFragment) {
                    StarFriendsMainFragment fragment = (StarFriendsMainFragment) rootFragment;
                    fragment.deleteDynamicData(dynamicId, position);
                }
            }
        }
    }

    /**
     * 设置用户标识，当前不显示
     *
     * @param ivUserFlag
     * @param ivSinaVerified
     * @param user
     */
    private void setUserFlag(ImageView ivUserFlag, ImageView ivSinaVerified, final UserModel user) {
    }

    /**
     * Two-callback interface for clicks on a main view and a dynamic view.
     */
    public interface OnStickClickListener {
        public void onClickMain(View v);

        public void onClickDynamic(View v);
    }

    @Override
    public void onClick(View v) {
        // Only the like-count layout is handled. Its tag must be the Integer dynamic id.
        switch (v.getId()) {
            case R.id.rl_zan_count_layout: {
                Integer id = (Integer) v.getTag();
                toZansPage(id);
                break;
            }
        }
    }

    /**
     * 跳转到点赞用户列表
     *
     */
    private void toZansPage(Integer id) {
        // The id goes in a Bundle that is itself stored under the "VALUE" extra, not as a
        // top-level extra.
        Intent intent = new Intent(context, ZansActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("ID", id);
        intent.putExtra("VALUE", bundle);
        context.startActivity(intent);
    }


    /**
     * 打赏
     *
     */
    class DaShangClickListener implements OnClickListener {
        /**
         * Pay parameters fixed at bind time. Type is 4 when the dynamic type is 0, 3 when an
         * experience is attached, and 2 otherwise, and payType is always 0.
         */
        private int type;
        private String userName;
        private String userId;
        private int payType;
        private DynamicDataModel model;

        public DaShangClickListener(DynamicDataModel d) {
            model = d;
            if (d.type == 0) {
                type = 4;
            } else if (null != d.experience) {
                //体验馆
                type = 3;
            } else {
                type = 2;
            }
            payType = 0;
            userId = d.fromUser.userid;
            userName = d.fromUser.nickname;
        }

        @Override
        public void onClick(View v) {
            // The author is stored and the pay listener registered before the login and self
            // checks, so both happen even when no payment starts.
            mUserModel = model.fromUser;
            //注册支付结果监听
            PayController.getInstance().regisListener(payListner);
            if (TextUtils.isEmpty(UserCacheUtil.getToken())) {
                //没有登录
                Intent intent = new Intent(context, LoginActivity.class);
                context.startActivity(intent);
            } else if (!UserCacheUtil.getUserId().equals(mUserModel.userid)) {
                ActivityUtil.toWeiXinPayActivity(context, payType, type, userId, userName, model.id + "");
            } else {
                ToastUtil.showShortToastMessage(context, "用户不能给自己打赏！");
            }
        }

    }

    /**
     * 支付结果回调
     *
     */
    protected IPayListner payListner = new IPayListner() {
        // Removes itself through the iterator, so one registration handles one result. It then
        // opens a conversation with the stored author and the transaction.
        @Override
        public void onNotify(PTransNoEntity t, Iterator<IPayListner> it) {
            Logger.d(TAG, "dynmicadpter : [PTransNoEntity] : " + t.toString());
            it.remove();
            ActivityUtil.toSingleConversionActivity2(context, mUserModel, t);
            Logger.d(TAG, "[DynimicAdpter]");
        }
    };
    /**
     * Highlights the pressed text and shows a copy dialog. Both cancel and dismiss restore the
     * normal background, and returning true consumes the long press.
     */
    private View.OnLongClickListener copyOnLongClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            final TextView tv = (TextView) v;
            tv.setBackgroundResource(R.drawable.textview_click_pressed);
            AlertDialog copyDialog = DialogFactory.showCopyDialog(context, tv.getText().toString());
            copyDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    Logger.d(TAG, "onCancel");
                    tv.setBackgroundResource(R.drawable.giridview_image_item_selector);
                }
            });
            copyDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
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

    class ShareClickListener implements OnClickListener {

        private DynamicDataModel model;

        /**
         * Opens the share dialog for the dynamic captured at bind time.
         */
        public ShareClickListener(DynamicDataModel d) {
            model = d;
        }

        @Override
        public void onClick(View view) {
            AppHelper.showShareDialogDyn(context, model);
        }
    }

    /**
     * 点击图片查看相册
     *
     */
    public class ImageItemClickListener implements AdapterView.OnItemClickListener {
        private ArrayList<String> list;

        /**
         * Sends the tapped index under "POSITION" and the URL list under "VALUE", wrapped in a
         * Bundle that is itself passed under "VALUE".
         */
        public ImageItemClickListener(ArrayList<String> list) {
            this.list = list;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Bundle bundle = new Bundle();
            bundle.putInt("POSITION", position);
            bundle.putStringArrayList("VALUE", list);
            ActivityUtil.toActivity(context, PhotoAlbumActivity.class, "VALUE", bundle);
        }
    }

    /**
     * 跳转到相册
     *
     */
    public class ToPhotoAlbumClick implements OnClickListener {
        private int position;
        private ArrayList<String> list;

        /**
         * Unlike ImageItemClickListener, these extras are flat on the Intent. The launch casts the
         * context to Activity, so it needs an Activity host.
         */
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
     * 点赞或取消赞
     *
     */
    private class OnCommentAndZanClickListener implements OnClickListener {
        /**
         * Finds the fragment that owns the like, from TimeLineActivity first, then a MainFragment
         * root, then a star-friends root, and lets actionZanOrCancel decide between like and
         * cancel.
         */
        private DynamicDataModel model;
        private int position;

        public OnCommentAndZanClickListener(DynamicDataModel m, int position) {
            model = m;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            if (context instanceof TimeLineActivity) {
                Fragment curFragment = ((TimeLineActivity) context).getCurrentFragment();
                actionZanOrCancel(curFragment, model, position);
            } else if (rootFragment instanceof MainFragment) {
                Fragment curFragment = ((MainFragment) rootFragment).getCurrentFragment();
                actionZanOrCancel(curFragment, model, position);
            } else if (rootFragment instanceof StarFriendsMainFragment) {
                StarFriendsMainFragment fragment = (StarFriendsMainFragment) rootFragment;
                Fragment currentFragment = fragment.getCurrentFragment();
                actionZanOrCancel(currentFragment, model, position);
            }
        }
    }

    /**
     * 发布状态 holder
     *
     */
    private static class ProgressViewHolder {
        /**
         * Views of the publish status row, found once at inflation and reused through the row's
         * tag.
         */
        public TextView tvPublishStatus;
        public ImageView ivPublishImage;
        public ImageView ivCancelPublish;
        public ImageView ivTryAgainPublish;
        public ProgressBar pbPublish;
    }

    /**
     * The clicked grid position indexes the same tag list that feeds the grid adapter, so the two
     * must stay in the same order.
     */
    private class RelatedTagOnItemClick implements AdapterView.OnItemClickListener {
        private List<BaseIdNameDataModel> relatedTags;

        public RelatedTagOnItemClick(List<BaseIdNameDataModel> relatedTags) {
            this.relatedTags = relatedTags;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            BaseIdNameDataModel model = relatedTags.get(position);
            ActivityUtil.toActivity(context, RelatedTagsActivity.class, "VALUE", model);
        }
    }

    /**
     * Holds the two count tabs so their click handlers can restyle both tabs.
     */
    static class DynamicTypeHolder {
        TextView tvDynamicCount;
        TextView tvExperienceCount;
    }

    /**
     * 评论个数点击事件
     *
     */
    private class OnCommentCountLayoutClick implements OnClickListener {
        /**
         * Opens details by row type. Type 2 opens show details by works id, types 3 to 6 open
         * comment details by dynamic id, and any other type does nothing. The data cast runs
         * first, so the model must hold a DynamicDataModel.
         */
        private CommonModel model;

        public OnCommentCountLayoutClick(CommonModel model) {
            this.model = model;
        }

        @Override
        public void onClick(View v) {
            DynamicDataModel data = (DynamicDataModel) model.getData();
            switch (model.getType()) {
                case 5:
                    ActivityUtil.toCommentDetails(context, data.id, 1);//初始化页面显示评论页面
                    break;
                case 6:
                    ActivityUtil.toCommentDetails(context, data.id, 1);//初始化页面显示评论页面
                    break;
                case 2:
                    ActivityUtil.toShowDetails(context, data.works.id, 1);
                    break;
                case 3:
                    ActivityUtil.toCommentDetails(context, data.id, 1);//初始化页面显示评论页面
                    break;
                case 4:
                    ActivityUtil.toCommentDetails(context, data.id, 1);//初始化页面显示评论页面
                    break;
            }
        }
    }

    /**
     * 点击发私信
     *
     */
    private class OnSendMessageClick implements OnClickListener {
        /**
         * Opens a single conversation with TYPE 3 and the profile's user under "ARGS".
         */
        private UserHomeModel model;

        public OnSendMessageClick(UserHomeModel model) {
            this.model = model;
        }

        @Override
        public void onClick(View v) {
            Bundle b = new Bundle();
            b.putInt("TYPE", 3);
            b.putParcelable("ARGS", model.user);
            ActivityUtil.toActivity(context, SingleConversationActivity.class, b);
        }
    }

    /**
     * 跳转到新浪微博认证页面
     *
     */
    private class OnSinaWeiboProfileClick implements OnClickListener {
        /**
         * Opens the in-app browser in weibo mode only when the user has a non-empty weibo id,
         * which is passed as the starting URL.
         */
        UserModel model;

        public OnSinaWeiboProfileClick(UserModel model) {
            this.model = model;
        }

        @Override
        public void onClick(View v) {
            if (null != model) {
                String sinaUserId = null != model.weibo ? model.weibo.getSinauserid() : null;
                if (null != model && model.weibo != null && TextUtils.isEmpty(sinaUserId) == false) {
                    Bundle b = new Bundle();
                    b.putBoolean(BrowserLauncher.EXTRA_SINA_WEIBO, true);
                    b.putString(BrowserLauncher.KEY_INIT_URL, sinaUserId);
                    ActivityUtil.toActivity(context, XyBrowserActivity.class, b);
                }
            }
        }
    }

    /**
     * 弹出隐私设置对话框
     *
     * @param user
     */
    private void create2PrivateSettingDialog(final UserModel user) {
        // Builds the privacy dialog from a string array. Only the first item acts, opening privacy
        // settings with the user under "VALUE", and the dialog closes on back or an outside tap.
        AlertDialog.Builder builer = new AlertDialog.Builder(context);
        builer.setItems(R.array.private_set_start_friend, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == 0) {
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("VALUE", user);
                    ActivityUtil.toActivity(context, PrivateSettingActivity.class, bundle);
                }
            }
        });
        builer.setCancelable(true);
        final AlertDialog create = builer.create();
        create.setCanceledOnTouchOutside(true);
        create.show();
    }

    /**
     * Returns the live backing list, not a copy.
     */
    public List<CommonModel> getData() {
        return list;
    }

    @Override
    public boolean isItemViewTypePinned(int viewType) {
        // Only the score row type is pinned as a section header by PinnedSectionListView.
        return viewType == 15;
    }

    /**
     * Stores the list used for position-to-child lookups. It must be called before
     * updateFollowStatus or updateView.
     */
    public <T extends ListView> void setListView(T listView2) {
        listView  =listView2;
    }


    /**
     * Package-visible user read by switchFollowingState. Code in the same package must assign it
     * before that call.
     */
    UserModel fromUser;

}
