/*
 * Binds a list of StarContactModel entries to rows of a face-rank list, picking one of several row
 * layouts from each entry's itemHomeType. Callers fill the shared dataList through addData or a
 * refresh overload, and the refresh overloads also set firstIndex, the rank threshold for badge
 * colour. For ranked rows, getView reuses a cached FaceRankViewHolder and fills in the portrait,
 * name, level, score and city. It also wires a score button that opens login, the score list or
 * the scoring screen, depending on token and vote state. initFollowButtonState decides whether the
 * follow button shows; a follow tap marks the model followed and re-binds the list after a 500 ms
 * fade.
 */
package com.mivator.adapter;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivator.activitys.AllScoreActivity;
import com.mivator.activitys.LoginActivity;
import com.mivator.activitys.NewScoreDetailActivity;
import com.mivator.image.XyImage;
import com.mivator.main.R;
import com.mivator.service.cache.model.StarContactModel;
import com.mivator.service.util.Logger;
import com.mivator.ui.util.ActivityUtil;
import com.mivator.ui.util.XyImageLoader;
import com.mivator.utils.BroadcastHelper;
import com.mivator.utils.UserCacheUtil;
import com.mivator.utils.XyStringHelper;
import com.mivator.widget.CustomImageView;

import java.util.ArrayList;

/**
 * Holds its rows in dataList and the Context it was built with. Whenever a score tap opens the
 * scoring screen, that Context must be an Activity, because that path casts it to Activity to call
 * startActivityForResult and overridePendingTransition; any other Context type throws
 * ClassCastException there.
 */
public class BaseFaceRankAdapter extends BaseAdapter {

    /**
     * Used both as the log tag in initFollowButtonState and as the source tag passed to
     * BroadcastHelper.addFollow.
     */
    public static final String TAG = BaseFaceRankAdapter.class.getSimpleName();
    /**
     * Owned by the adapter and handed out by reference from getData, so edits a caller makes
     * through that reference only reach the screen after refresh() or another notify.
     */
    private ArrayList<StarContactModel> dataList = new ArrayList<StarContactModel>();
    private Context mContext;

    /**
     * Badge-colour threshold for ranks. A rank at or below it gets home_facerank_item_number, and
     * a higher rank gets the blue variant. With a value of 3, ranks 1 to 3 use the first drawable
     * and rank 4 uses blue. It starts at 0, so until a refresh sets it, every rank gets blue.
     */
    private int firstIndex;

    private int fromPage = 0;
    private int rankIndex = 1;
    private int weekno;

    // 时间轴图片加载控件
    private XyImageLoader mImageLoader;
    private int currentType;

    private Handler handler = new Handler();

    /**
     * Takes the shared XyImageLoader once; every row's portrait request goes through this
     * instance.
     */
    public BaseFaceRankAdapter(Context context) {
        mContext = context;
        mImageLoader = XyImageLoader.getInstance();
    }

    public BaseFaceRankAdapter(Context context, int type) {
        mContext = context;
        mImageLoader = XyImageLoader.getInstance();
        currentType = type;
    }

    public void setTag(int tag) {
        fromPage = tag;
    }

    /**
     * Appends to the current rows instead of replacing them, then notifies so visible rows
     * re-bind. A null argument makes ArrayList.addAll throw NullPointerException.
     */
    public void addData(ArrayList<StarContactModel> data) {
        this.dataList.addAll(data);
        this.notifyDataSetChanged();
    }

    /**
     * Re-binds visible rows from dataList without changing it, for callers that edited models in
     * place, such as through getData.
     */
    public void refresh() {
        this.notifyDataSetChanged();
    }

    /**
     * Returns the live backing list, not a copy.
     */
    public ArrayList<StarContactModel> getData() {
        return this.dataList;
    }

    /**
     * Replaces every row with data. The Integer threshold is unboxed when assigned to the int
     * field, so passing null throws NullPointerException after the list has already been swapped.
     */
    public void refresh(ArrayList<StarContactModel> data, Integer firstIndex) {
        this.dataList.clear();
        addData(data);
        this.firstIndex = firstIndex;

    }

    /**
     * Same replacement and threshold update as the two-argument overload, also storing the week
     * number passed in.
     */
    public void refresh(ArrayList<StarContactModel> data, Integer firstIndex, Integer weekno) {
        this.dataList.clear();
        addData(data);
        this.firstIndex = firstIndex;
        this.weekno = weekno;
    }

    @Override
    public int getCount() {
        // Counts every entry, including the non-ranked footer types 1 and 2, since they live in
        // the same list.
        return this.dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return this.dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Uses the position as the id, so ids shift whenever rows are cleared or prepended.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // ListView only hands back a convertView that was built for the same type, so this value
        // picks the switch branch in getView and what kind of recycled view arrives. It must be at
        // least 0 and below getViewTypeCount.
        int navItemType = this.dataList.get(position).itemHomeType;
        return navItemType;
    }

    @Override
    public int getViewTypeCount() {
        // One view type per element of HOME_TYPE_ARR. For example, a length of five allows types 0
        // to 4, which are the cases getView handles.
        return StarContactModel.HOME_TYPE_ARR.length;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final StarContactModel model = this.dataList.get(position);
        int type = getItemViewType(position);
        FaceRankViewHolder viewHolder;
        switch (type) {
            // Type 0: the rank shown is the list position plus one, and the week label ends up
            // hidden.
            case 0:
                // A null convertView means nothing can be recycled, so the row is inflated and
                // every child view is looked up once into a new holder. A recycled view of this
                // type already carries its holder as its tag.
                if (null == convertView) {
                    viewHolder = new FaceRankViewHolder();
                    // Inflating with parent and attachToRoot false gives the row the parent's
                    // layout params without adding it to the parent, which ListView does itself.
                    convertView = LayoutInflater.from(this.mContext).inflate(
                            R.layout.listview_item_base_face_rank, parent, false);

                    viewHolder.portrait = (CustomImageView) convertView
                            .findViewById(R.id.face_user_portrait_id);
                    viewHolder.starName = (TextView) convertView
                            .findViewById(R.id.face_timeline_name_id);

                    viewHolder.tvVimage = (ImageView) convertView
                            .findViewById(R.id.timeline_v_image_id);
                    viewHolder.sinaVerified = (ImageView) convertView
                            .findViewById(R.id.sina_v_image_id);

                    viewHolder.starBlue = (ImageView) convertView
                            .findViewById(R.id.timeline_star_blue_image_id);
                    viewHolder.starGreen = (ImageView) convertView
                            .findViewById(R.id.timeline_star_green_image_id);

                    viewHolder.tvRank = (TextView) convertView
                            .findViewById(R.id.face_user_rank_id);
                    viewHolder.tvYanzhi = (TextView) convertView
                            .findViewById(R.id.face_center_tv1);
                    viewHolder.tvScore = (TextView) convertView
                            .findViewById(R.id.face_center_tv2);
                    viewHolder.tvRankTime = (TextView) convertView
                            .findViewById(R.id.face_center_tv3);

                    viewHolder.tvCity = (TextView) convertView.findViewById(R.id.face_user_area_id);
                    viewHolder.tvScoreBtn = (TextView) convertView
                            .findViewById(R.id.face_score_button_id);
                    viewHolder.tvScoreUserCount = (TextView) convertView
                            .findViewById(R.id.face_center_tv4);

                    viewHolder.ivFollow = (ImageView) convertView
                            .findViewById(R.id.face_follow_button_id);
                    viewHolder.tvPrizeTips = (TextView) convertView.findViewById(R.id.face_prize_tips);

                    // Stored as the tag so the else branch can read the same lookups back when
                    // this view is recycled.
                    convertView.setTag(viewHolder);
                } else {

                    viewHolder = (FaceRankViewHolder) convertView.getTag();
                }
                // 加载图片
                String logoUrl = XyImage.getImageSizeUrl(model.logourl, "150");
                // Sets default_loading_image as the placeholder on the shared loader before
                // requesting this row's portrait URL, which getImageSizeUrl sizes with "150".
                mImageLoader.getFinalBitmap().configLoadingImage(R.drawable.default_loading_image);
                mImageLoader.displayImage(viewHolder.portrait, logoUrl,
                        XyImageLoader.ImageUtilType.FinalBitmap);
                // 用户名
                viewHolder.starName.setText(model.nickname);
                // A new listener is set on every bind so a recycled name view opens the personal
                // page of the row it now shows, not of the row it showed before.
                viewHolder.starName.setOnClickListener((new ActivityUtil.ToPersonalHomePage(mContext, model.userid)));
                // 加V 等级
                if (model.weibo != null) {
                    // Passes the weibo verified reason when the model has weibo data and null
                    // otherwise; the level id lid is passed the same way in both branches.
                    XyStringHelper.setUserLevel(mContext, viewHolder.tvVimage,
                            viewHolder.sinaVerified, model.lid, model.weibo.getVerifiedReason());
                } else {
                    XyStringHelper.setUserLevel(mContext, viewHolder.tvVimage, viewHolder.sinaVerified, model.lid, null);
                }
                // 排名

                viewHolder.tvRank.setVisibility(View.VISIBLE);
                // Rank follows list order: position 0 shows 1 and position 4 shows 5.
                int currentRank = position + 1;

                // Rows with fewer raters than minScoreUserCount hide the score texts with
                // INVISIBLE, which keeps their space so the rest of the row keeps its place. For
                // example, 2 raters against a minimum of 5 shows no score. Both branches set
                // visibility because a recycled view keeps whatever the previous row left.
                if (model.scoreUserCount < model.minScoreUserCount) {
                    viewHolder.tvYanzhi.setVisibility(View.INVISIBLE);
                    viewHolder.tvScore.setVisibility(View.INVISIBLE);
                    viewHolder.tvRankTime.setVisibility(View.INVISIBLE);
                    viewHolder.tvScoreUserCount.setVisibility(View.INVISIBLE);

                } else {
                    viewHolder.tvYanzhi.setVisibility(View.VISIBLE);
                    viewHolder.tvScore.setVisibility(View.VISIBLE);
                    viewHolder.tvRankTime.setVisibility(View.VISIBLE);
                    viewHolder.tvScoreUserCount.setVisibility(View.VISIBLE);
                    viewHolder.tvScore.setText(model.score + "");
                    // Shows the rater count followed by the gradecount_mivator text, for example
                    // 12 then that string.
                    viewHolder.tvScoreUserCount
                            .setText(model.scoreUserCount
                                    + mContext.getResources().getString(
                                            R.string.gradecount_mivator));
                    viewHolder.tvRankTime.setText(mContext.getResources().getString(
                            R.string.this_week));
                }

                // 本周排行
                viewHolder.tvRankTime.setVisibility(View.GONE);

                // 背景色
                if (currentRank <= firstIndex) {
                    // Reached when currentRank is at most firstIndex. With firstIndex 3, rank 3
                    // lands here and rank 4 takes the blue badge in the else branch.
                    viewHolder.tvRank.setBackgroundResource(R.drawable.home_facerank_item_number);
                } else {
                    viewHolder.tvRank.setBackgroundResource(R.drawable.home_facerank_item_blue_number);
                }

                // Concatenating with an empty string passes text. TextView.setText with a bare int
                // would instead look up a string resource with that id.
                viewHolder.tvRank.setText(currentRank + "");
                viewHolder.tvCity.setText(model.city);
                // The model rides on the button as its tag and is read back in onClick, so a tap
                // acts on the model bound most recently to this recycled view.
                viewHolder.tvScoreBtn.setTag(model);
                viewHolder.tvScoreBtn.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                StarContactModel model = (StarContactModel) v
                                        .getTag();
                                // With no token, the tap only opens LoginActivity, started from
                                // the application context, whatever the vote state.
                                if (TextUtils.isEmpty(UserCacheUtil.getToken())) {
                                    Intent startIntent = new Intent(mContext
                                            .getApplicationContext(),
                                            LoginActivity.class);
                                    mContext.startActivity(startIntent);
                                } else {
                                    // Logged in with isVote 1 opens AllScoreActivity for this user
                                    // id. Any other value, including on one's own row, opens
                                    // NewScoreDetailActivity for request code 100 with the user id
                                    // and this row's position as VALUE.
                                    if (model.isVote == 1) {
                                        Intent startIntent = new Intent(
                                                mContext,
                                                AllScoreActivity.class);
                                        startIntent.putExtra("ID",
                                                model.userid);
                                        mContext.startActivity(startIntent);
                                    } else {
                                        Intent startIntent = new Intent(
                                                mContext,
                                                NewScoreDetailActivity.class);
                                        startIntent.putExtra("ID",
                                                model.userid);
                                        startIntent.putExtra("VALUE",
                                                position);
                                        ((Activity) mContext).startActivityForResult(startIntent, 100);
                                        ((Activity) mContext).overridePendingTransition(
                                                R.anim.score_activity_up,
                                                R.anim.score_activity_nomal);

                                    }
                                }
                            }
                        });
                // Runs before the own-row check below. That check hides the follow button again
                // when the cached user id matches this row, even when there is no token and
                // initFollowButtonState has just shown it.
                initFollowButtonState(model, viewHolder, position);
                int isVote = model.isVote;
                // Because && binds tighter than ||, this is true when there is no token, or when a
                // cached user id exists, differs from the row's user and isVote is 0. For example,
                // a logged-out viewer always sees the grade text, while a logged-in viewer on
                // their own row sees the check text.
                if (UserCacheUtil.getUserId() != null && !UserCacheUtil.getUserId().equals(model.userid)
                        && isVote == 0 || TextUtils.isEmpty(UserCacheUtil.getToken())) {
                    viewHolder.tvScoreBtn.setText(mContext.getResources()
                            .getString(R.string.grade_mivator));
                    viewHolder.tvScoreBtn.setTextColor(Color.WHITE);
                    viewHolder.tvScoreBtn
                            .setBackgroundResource(R.drawable.shape_orange_btn_press);
                } else {
                    viewHolder.tvScoreBtn.setText(mContext.getResources()
                            .getString(R.string.check_mivator));
                    ColorStateList colors = mContext.getResources().getColorStateList(R.color.xy_gray_m);
                    viewHolder.tvScoreBtn.setTextColor(colors);
                    viewHolder.tvScoreBtn
                            .setBackgroundResource(R.drawable.shape_orange_btn_normal);
                }

                // Hides follow on the viewer's own row. When logged in, initFollowButtonState
                // already does this; this check also covers a cached user id with no token.
                if (UserCacheUtil.getUserId() != null && UserCacheUtil.getUserId().equals(model.userid)) {
                    viewHolder.ivFollow.setVisibility(View.GONE);
                }
                // 记录获奖信息
                if (!TextUtils.isEmpty(model.awardMsg)) {
                    // Both branches set the text because a recycled row would otherwise keep the
                    // previous row's award message.
                    viewHolder.tvPrizeTips.setText(model.awardMsg);
                } else {
                    viewHolder.tvPrizeTips.setText("");
                }
                break;
            // Type 1 inflates layout_listview_more with no parent and binds nothing; a recycled
            // view of this type is returned untouched.
            case 1:
                if (null == convertView) {
                    convertView = LayoutInflater.from(this.mContext).inflate(
                            R.layout.layout_listview_more, null);
                    rankIndex = 1;
                }
                break;
            // Type 2 inflates layout_last_item the same way, as a static trailing row with no data
            // shown.
            case 2:
                if (null == convertView) {
                    convertView = LayoutInflater.from(this.mContext).inflate(
                            R.layout.layout_last_item, null);
                }
                break;
            // Type 3 uses the same row layout as type 0, but hides both the rank number and the
            // week label and applies its own rule for the score-button target.
            case 3:
            {
                if (null == convertView) {
                    // Same inflation and holder caching as type 0. ListView still pools these
                    // views apart from type 0 and type 4 views because their type number differs.
                    viewHolder = new FaceRankViewHolder();
                    convertView = LayoutInflater.from(this.mContext).inflate(
                            R.layout.listview_item_base_face_rank, parent, false);

                    viewHolder.portrait = (CustomImageView) convertView
                            .findViewById(R.id.face_user_portrait_id);
                    viewHolder.starName = (TextView) convertView
                            .findViewById(R.id.face_timeline_name_id);

                    viewHolder.tvVimage = (ImageView) convertView
                            .findViewById(R.id.timeline_v_image_id);
                    viewHolder.sinaVerified = (ImageView) convertView
                            .findViewById(R.id.sina_v_image_id);

                    viewHolder.starBlue = (ImageView) convertView
                            .findViewById(R.id.timeline_star_blue_image_id);
                    viewHolder.starGreen = (ImageView) convertView
                            .findViewById(R.id.timeline_star_green_image_id);

                    viewHolder.tvRank = (TextView) convertView
                            .findViewById(R.id.face_user_rank_id);
                    viewHolder.tvYanzhi = (TextView) convertView
                            .findViewById(R.id.face_center_tv1);
                    viewHolder.tvScore = (TextView) convertView
                            .findViewById(R.id.face_center_tv2);
                    viewHolder.tvRankTime = (TextView) convertView
                            .findViewById(R.id.face_center_tv3);

                    viewHolder.tvCity = (TextView) convertView.findViewById(R.id.face_user_area_id);
                    viewHolder.tvScoreBtn = (TextView) convertView
                            .findViewById(R.id.face_score_button_id);
                    viewHolder.tvScoreUserCount = (TextView) convertView
                            .findViewById(R.id.face_center_tv4);

                    viewHolder.ivFollow = (ImageView) convertView
                            .findViewById(R.id.face_follow_button_id);
                    viewHolder.tvPrizeTips = (TextView) convertView.findViewById(R.id.face_prize_tips);

                    convertView.setTag(viewHolder);
                } else {

                    viewHolder = (FaceRankViewHolder) convertView.getTag();
                }
                // 加载图片
                String logoUrlSaiji = XyImage.getImageSizeUrl(model.logourl, "150");
                mImageLoader.getFinalBitmap().configLoadingImage(R.drawable.default_loading_image);
                mImageLoader.displayImage(viewHolder.portrait, logoUrlSaiji,
                        XyImageLoader.ImageUtilType.FinalBitmap);
                // 用户名
                viewHolder.starName.setText(model.nickname);
                viewHolder.starName.setOnClickListener((new ActivityUtil.ToPersonalHomePage(mContext, model.userid)));
                // 加V 等级
                if (model.weibo != null) {
                    XyStringHelper.setUserLevel(mContext, viewHolder.tvVimage,
                            viewHolder.sinaVerified, model.lid, model.weibo.getVerifiedReason());
                } else {
                    XyStringHelper.setUserLevel(mContext, viewHolder.tvVimage, viewHolder.sinaVerified, model.lid, null);
                }

                // 排名
                int paiming = position + 1;
                // 背景色
                if (paiming <= firstIndex) {
                    viewHolder.tvRank.setBackgroundResource(R.drawable.home_facerank_item_number);
                } else {
                    viewHolder.tvRank.setBackgroundResource(R.drawable.home_facerank_item_blue_number);
                }
                viewHolder.tvRank.setText(paiming + "");
                // The rank text and background are still set, but the badge is then hidden, so
                // this type never shows a rank.
                viewHolder.tvRank.setVisibility(View.GONE);
                // Same rater-threshold rule as type 0: too few raters leaves the score texts
                // invisible but still taking space.
                if (model.scoreUserCount < model.minScoreUserCount) {
                    viewHolder.tvYanzhi.setVisibility(View.INVISIBLE);
                    viewHolder.tvScore.setVisibility(View.INVISIBLE);
                    viewHolder.tvRankTime.setVisibility(View.INVISIBLE);
                    viewHolder.tvScoreUserCount.setVisibility(View.INVISIBLE);

                } else {
                    viewHolder.tvYanzhi.setVisibility(View.VISIBLE);
                    viewHolder.tvScore.setVisibility(View.VISIBLE);
                    viewHolder.tvRankTime.setVisibility(View.VISIBLE);
                    viewHolder.tvScoreUserCount.setVisibility(View.VISIBLE);
                    viewHolder.tvScore.setText(model.score + "");
                    viewHolder.tvScoreUserCount
                            .setText(model.scoreUserCount
                                    + mContext.getResources().getString(
                                            R.string.gradecount_mivator));
                    viewHolder.tvRankTime.setText(mContext.getResources().getString(
                            R.string.this_week));
                }

                // 本周排行
                viewHolder.tvRankTime.setVisibility(View.GONE);
                viewHolder.tvCity.setText(model.city);
                // 总评分

                viewHolder.tvScoreBtn.setTag(model);
                // Unlike types 0 and 4, this handler opens the scoring screen only for a logged-in
                // viewer on another user's row with isVote 0. Every other logged-in case,
                // including one's own row, opens AllScoreActivity.
                viewHolder.tvScoreBtn.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                StarContactModel model = (StarContactModel) v
                                        .getTag();
                                if (TextUtils.isEmpty(UserCacheUtil.getToken())) {
                                    Intent startIntent = new Intent(mContext
                                            .getApplicationContext(),
                                            LoginActivity.class);
                                    mContext.startActivity(startIntent);
                                } else if (UserCacheUtil.getUserId() != null
                                        && !UserCacheUtil.getUserId().equals(
                                                model.userid) && model.isVote == 0) {
                                    Intent startIntent = new Intent(mContext,
                                            NewScoreDetailActivity.class);
                                    startIntent.putExtra("ID", model.userid);
                                    startIntent.putExtra("VALUE", position);
                                    ((Activity) mContext).startActivityForResult(startIntent, 100);
                                    ((Activity) mContext)
                                              .overridePendingTransition(R.anim.score_activity_up,
                                                        R.anim.score_activity_nomal);

                                } else {
                                    Intent startIntent = new Intent(mContext,
                                            AllScoreActivity.class);
                                    startIntent.putExtra("ID",
                                            model.userid);
                                    mContext.startActivity(startIntent);
                                }
                            }
                        });
                initFollowButtonState(model, viewHolder, position);
                // 评分状态
                int isVote2 = model.isVote;
                // Same precedence as in type 0: no token, or another user's row with isVote 0,
                // gives the grade text; everything else gives the check text.
                if (UserCacheUtil.getUserId() != null && !UserCacheUtil.getUserId().equals(model.userid)
                        && isVote2 == 0 || TextUtils.isEmpty(UserCacheUtil.getToken())) {
                    viewHolder.tvScoreBtn.setText(mContext.getResources()
                            .getString(R.string.grade_mivator));
                    viewHolder.tvScoreBtn.setTextColor(Color.WHITE);
                    viewHolder.tvScoreBtn
                            .setBackgroundResource(R.drawable.shape_orange_btn_press);
                } else {
                    viewHolder.tvScoreBtn.setText(mContext.getResources()
                            .getString(R.string.check_mivator));
                    ColorStateList colors = mContext.getResources().getColorStateList(R.color.xy_gray_m);
                    viewHolder.tvScoreBtn.setTextColor(colors);
                    viewHolder.tvScoreBtn
                            .setBackgroundResource(R.drawable.shape_orange_btn_normal);
                }

                if (UserCacheUtil.getUserId() != null && UserCacheUtil.getUserId().equals(model.userid)) {
                    viewHolder.ivFollow.setVisibility(View.GONE);
                }
                // 记录获奖信息
                if (!TextUtils.isEmpty(model.awardMsg)) {
                    viewHolder.tvPrizeTips.setText(model.awardMsg);
                } else {
                    viewHolder.tvPrizeTips.setText("");
                }
            }
                break;
            // Type 4 takes the rank from the model's getPaiming instead of the position, and keeps
            // the week label, whose text comes from getWeekno.
            case 4:
            {
                if (null == convertView)
                {
                    // Same holder setup as types 0 and 3, with its own pool of recycled views.
                    viewHolder = new FaceRankViewHolder();
                    convertView = LayoutInflater.from(this.mContext).inflate(
                            R.layout.listview_item_base_face_rank, parent, false);
                    viewHolder.portrait = (CustomImageView) convertView
                            .findViewById(R.id.face_user_portrait_id);
                    viewHolder.starName = (TextView) convertView
                            .findViewById(R.id.face_timeline_name_id);

                    viewHolder.tvVimage = (ImageView) convertView
                            .findViewById(R.id.timeline_v_image_id);
                    viewHolder.sinaVerified = (ImageView) convertView
                            .findViewById(R.id.sina_v_image_id);

                    viewHolder.starBlue = (ImageView) convertView
                            .findViewById(R.id.timeline_star_blue_image_id);
                    viewHolder.starGreen = (ImageView) convertView
                            .findViewById(R.id.timeline_star_green_image_id);

                    viewHolder.tvRank = (TextView) convertView
                            .findViewById(R.id.face_user_rank_id);
                    viewHolder.tvYanzhi = (TextView) convertView
                            .findViewById(R.id.face_center_tv1);
                    viewHolder.tvScore = (TextView) convertView
                            .findViewById(R.id.face_center_tv2);
                    viewHolder.tvRankTime = (TextView) convertView
                            .findViewById(R.id.face_center_tv3);

                    viewHolder.tvCity = (TextView) convertView.findViewById(R.id.face_user_area_id);
                    viewHolder.tvScoreBtn = (TextView) convertView
                            .findViewById(R.id.face_score_button_id);
                    viewHolder.tvScoreUserCount = (TextView) convertView
                            .findViewById(R.id.face_center_tv4);

                    viewHolder.ivFollow = (ImageView) convertView
                            .findViewById(R.id.face_follow_button_id);

                    viewHolder.tvPrizeTips = (TextView) convertView
                            .findViewById(R.id.face_prize_tips);
                    convertView.setTag(viewHolder);
                }
                else {
                    viewHolder = (FaceRankViewHolder) convertView.getTag();
                }
                // 加载图片
                String logoUrlStar = XyImage.getImageSizeUrl(model.logourl, "150");
                mImageLoader.getFinalBitmap()
                        .configLoadingImage(R.drawable.default_loading_image);
                mImageLoader.displayImage(viewHolder.portrait, logoUrlStar,
                        XyImageLoader.ImageUtilType.FinalBitmap);
                // 用户名
                viewHolder.starName.setText(model.nickname);
                viewHolder.starName.setOnClickListener((new ActivityUtil.ToPersonalHomePage(mContext,
                        model.userid)));
                // 加V 等级
                if (model.weibo != null)
                {
                    XyStringHelper.setUserLevel(this.mContext, viewHolder.tvVimage,
                            viewHolder.sinaVerified, model.lid,
                            model.weibo.getVerifiedReason());
                }
                else
                {
                    XyStringHelper.setUserLevel(this.mContext, viewHolder.tvVimage,
                            viewHolder.sinaVerified, model.lid, null);
                }

                // 排名
                viewHolder.tvRank.setVisibility(View.VISIBLE);
                // Because the rank comes from the model, it need not match list order. For
                // example, a row at position 0 with rank 7 gets the blue badge when firstIndex is
                // 3.
                int rank = model.getPaiming();
                // 背景色
                if (rank <= firstIndex)
                {
                    viewHolder.tvRank
                            .setBackgroundResource(R.drawable.home_facerank_item_number);
                }
                else
                {
                    viewHolder.tvRank
                            .setBackgroundResource(R.drawable.home_facerank_item_blue_number);
                }
                viewHolder.tvRank.setText(rank + "");
                // Same rater-threshold rule as the other ranked types. This branch does not set
                // the week text, which is filled in just below whether or not the label is
                // visible.
                if (model.scoreUserCount < model.minScoreUserCount) {
                    viewHolder.tvYanzhi.setVisibility(View.INVISIBLE);
                    viewHolder.tvScore.setVisibility(View.INVISIBLE);
                    viewHolder.tvRankTime.setVisibility(View.INVISIBLE);
                    viewHolder.tvScoreUserCount.setVisibility(View.INVISIBLE);
                } else {
                    viewHolder.tvYanzhi.setVisibility(View.VISIBLE);
                    viewHolder.tvScore.setVisibility(View.VISIBLE);
                    viewHolder.tvRankTime.setVisibility(View.VISIBLE);
                    viewHolder.tvScoreUserCount.setVisibility(View.VISIBLE);
                    viewHolder.tvScore.setText(model.score + "");
                    viewHolder.tvScoreUserCount
                            .setText(model.scoreUserCount
                                    + mContext.getResources().getString(
                                            R.string.gradecount_mivator));
                }

                // 本周排行
                if (model.getWeekno() == 0) {
                    // getWeekno 0 selects this_week, 1 selects next_week, and any other value
                    // selects that_week.
                    viewHolder.tvRankTime.setText(mContext.getResources().getString(
                            R.string.this_week));
                } else if (model.getWeekno() == 1) {
                    viewHolder.tvRankTime.setText(mContext.getResources().getString(
                            R.string.next_week));
                } else {
                    viewHolder.tvRankTime.setText(mContext.getResources().getString(
                            R.string.that_week));
                }

                viewHolder.tvCity.setText(model.city);

                // 评分控件
                viewHolder.tvScoreBtn.setTag(model);
                // Same routing as type 0: no token opens login, isVote 1 opens AllScoreActivity,
                // and anything else opens NewScoreDetailActivity for request code 100 with the row
                // position.
                viewHolder.tvScoreBtn.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        StarContactModel model = (StarContactModel)v.getTag();
                        if (TextUtils.isEmpty(UserCacheUtil.getToken()))
                        {
                            Intent startIntent = new Intent(mContext.getApplicationContext(),
                                    LoginActivity.class);
                            mContext.startActivity(startIntent);
                        }
                        else
                        {
                            if (model.isVote == 1)
                            {
                                Intent startIntent = new Intent(mContext, AllScoreActivity.class);
                                startIntent.putExtra("ID", model.userid);
                                mContext.startActivity(startIntent);
                            }
                            else
                            {
                                Intent startIntent = new Intent(mContext, NewScoreDetailActivity.class);
                                startIntent.putExtra("ID", model.userid);
                                startIntent.putExtra("VALUE", position);
                                ((Activity)mContext).startActivityForResult(startIntent, 100);
                                ((Activity)mContext).overridePendingTransition(R.anim.score_activity_up,
                                        R.anim.score_activity_nomal);
                            }
                        }
                    }
                });
                // 初始化关注按钮状态
                initFollowButtonState(model, viewHolder, position);
                // 评分状态
                int isVote3 = model.isVote;
                // Same &&-before-|| grouping as the other types: no token, or another user's row
                // with isVote 0, shows the grade text.
                if (UserCacheUtil.getUserId() != null
                        && !UserCacheUtil.getUserId().equals(model.userid)
                        && isVote3 == 0 || TextUtils.isEmpty(UserCacheUtil.getToken()))
                {
                    viewHolder.tvScoreBtn.setText(mContext.getResources()
                            .getString(R.string.grade_mivator));
                    viewHolder.tvScoreBtn.setTextColor(Color.WHITE);
                    viewHolder.tvScoreBtn
                            .setBackgroundResource(R.drawable.shape_orange_btn_press);
                }
                else
                {
                    viewHolder.tvScoreBtn.setText(mContext.getResources()
                            .getString(R.string.check_mivator));
                    ColorStateList colors = mContext.getResources()
                            .getColorStateList(R.color.xy_gray_m);
                    viewHolder.tvScoreBtn.setTextColor(colors);
                    viewHolder.tvScoreBtn
                            .setBackgroundResource(R.drawable.shape_orange_btn_normal);
                }
                // As in the other ranked types, the viewer's own row hides the follow button after
                // initFollowButtonState has run.
                if (UserCacheUtil.getUserId() != null
                        && UserCacheUtil.getUserId().equals(model.userid))
                {
                    viewHolder.ivFollow.setVisibility(View.GONE);
                }
                // 记录获奖信息
                if (!TextUtils.isEmpty(model.awardMsg))
                {
                    // Set in both branches so a recycled row never shows an earlier row's award
                    // text.
                    viewHolder.tvPrizeTips.setText(model.awardMsg);
                }
                else
                {
                    viewHolder.tvPrizeTips.setText("");
                }
            }
                break;
        }
        // Returns the inflated or recycled row; a type with no case returns convertView exactly as
        // it was passed in.
        return convertView;
    }

    /**
     * 初始化关注按钮的点击事件
     *
     * @param model
     * @param viewHolder
     * @param position
     */
    private void initFollowButtonState(final StarContactModel model, FaceRankViewHolder viewHolder,
                                       final int position) {
        // Three outcomes. With no token, the follow icon shows and taps go to login. For a
        // logged-in viewer on another user's row with isFollower 0, an active follow icon shows.
        // Every other case, including a null or non-zero isFollower, one's own row, or no cached
        // user id, hides the button.
        Logger.d(TAG, "UserCacheUtil +\u3000" + UserCacheUtil.getUserId() + "  model.userid + " + model.userid);
        if (TextUtils.isEmpty(UserCacheUtil.getToken())) {
            //未登录
            viewHolder.ivFollow.setVisibility(View.VISIBLE);

            viewHolder.ivFollow
                    .setImageResource(R.drawable.home_facerank_item_bigfocus);
            // This tap only opens LoginActivity, without touching the model.
            viewHolder.ivFollow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent startIntent = new Intent(mContext.getApplicationContext(),
                            LoginActivity.class);
                    mContext.startActivity(startIntent);

                }
            });
        } else if (UserCacheUtil.getUserId() != null
                && !UserCacheUtil.getUserId().equals(model.userid)
                && model.isFollower != null && model.isFollower == 0) {
            // The null check on isFollower comes before comparing it to 0, so a missing value
            // falls to the GONE branch instead of failing on unboxing.
            viewHolder.ivFollow.setVisibility(View.VISIBLE);
            viewHolder.ivFollow
                    .setImageResource(R.drawable.home_facerank_item_bigfocus);
            // A zero-length fade to full opacity undoes the fade-out a follow tap leaves on this
            // ImageView, because a recycled row keeps the alpha from the row it last showed.
            ObjectAnimator.ofFloat(viewHolder.ivFollow, "alpha", 0.0f, 1.0f).setDuration(0).start();
            viewHolder.ivFollow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Checks the token again at tap time, since it may have been cleared after
                    // this row was bound.
                    if (TextUtils.isEmpty(UserCacheUtil.getToken())) {
                        Intent startIntent = new Intent(mContext
                                .getApplicationContext(),
                                LoginActivity.class);
                        mContext.startActivity(startIntent);
                    } else {
                        // The view passed to onClick is the follow ImageView this listener was set
                        // on, so it swaps to the followed icon and fades out over 500 ms.
                        ImageView iv = (ImageView) v;
                        iv.setImageResource(R.drawable.home_facerank_item_bigfocused);
                        ObjectAnimator.ofFloat(v, "alpha", 1.0f, 0.0f).setDuration(500).start();
                        // Broadcasts the follow for this row's user id under TAG before the local
                        // model is updated.
                        BroadcastHelper.addFollow(model.userid, TAG);
                        // Marks the model followed, so the next bind skips the active branch and
                        // the button becomes GONE.
                        model.setIsFollower(1);

                        // After the same 500 ms as the fade, notifyDataSetChanged re-binds the
                        // rows. This row then hides its button, and recycled rows get their alpha
                        // reset by the zero-length fade-in.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                notifyDataSetChanged();

                            }
                        }, 500);
                    }
                }
            });
        } else {
            // Covers one's own row, already-followed rows, a null isFollower, and a logged-in
            // state with no cached user id.
            viewHolder.ivFollow.setVisibility(View.GONE);
        }
    }

    private static final int DURATION_TIME = 500;

	private View.OnClickListener followBtnClickListener = new View.OnClickListener()
	{

		@Override
		public void onClick(View v)
		{

		}
	};

	/**
	 * Caches the child views of one listview_item_base_face_rank row. It is stored as that row's
	 * tag and read back whenever ListView recycles the row for types 0, 3 or 4.
	 */
	public static class FaceRankViewHolder
	{
		public CustomImageView portrait;// 头像
		private TextView starName;// 演员名
		public ImageView tvVimage;// 时间轴v 加
		public ImageView sinaVerified;// 认证等级
		public ImageView starBlue;// 是否是蓝色技巧
		public ImageView starGreen;// 是否是绿色技巧
		public TextView tvRank;// 排名
		public TextView tvYanzhi;// 颜值
		public TextView tvScore; // 颜值分数
		public TextView tvRankTime;// 时间
		public TextView tvCity;// 城市
		public TextView tvScoreBtn;// 评分
		public TextView tvScoreUserCount;// 评分人数
		public ImageView ivFollow;// 关注按钮
		public TextView tvPrizeTips;//获奖提示
	}

}
