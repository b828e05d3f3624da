/*
 * Adapter that fills a ranked list of star contacts, one row per model, with a portrait, name,
 * badges, a 1-based rank number, a fan-count line and a follow button. The view type chosen at
 * construction sets the layout for every row: the new layout adds a score block with a rating bar
 * and a vote button, while the default layout shows a grid of saying pictures. Rows come in
 * through addData or refresh(list), and each getView call rebuilds the row from its
 * StarContactModel through the init helpers. When fromPage equals FALG_RECOMMEND, each row hides
 * its rank and replaces the fan-count text with verification text. Two shared listeners read their
 * target from view tags set during binding: the score block's tag holds the row model and the
 * grid's tag holds its picture list.
 */
package com.mivator.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivator.activitys.AllScoreActivity;
import com.mivator.activitys.CommentDetailFragmentActivityNew;
import com.mivator.activitys.LoginActivity;
import com.mivator.activitys.NewScoreDetailActivity;
import com.mivator.activitys.ShowDetailFragmentActivity;
import com.mivator.image.XyImage;
import com.mivator.main.R;
import com.mivator.service.cache.model.DynamicPicModel;
import com.mivator.service.cache.model.StarContactModel;
import com.mivator.service.cache.model.UserModel;
import com.mivator.ui.util.ActivityUtil;
import com.mivator.ui.util.CommonUtils;
import com.mivator.ui.util.SpannableStringUtil;
import com.mivator.ui.util.StartShowUtil;
import com.mivator.ui.util.XyImageLoader;
import com.mivator.utils.FollowUtil;
import com.mivator.utils.UserCacheUtil;
import com.mivator.utils.XyStringHelper;
import com.mivator.widget.CustomImageView;
import com.mivator.widget.InnerGridView;

import java.math.BigDecimal;
import java.util.ArrayList;

public class XingXingAdapter extends BaseAdapter {

    /**
     * View type ids returned by getItemViewType; both must stay below getViewTypeCount, which is
     * 2.
     */
    private static final int DEFAULT_TYPE = 0;
    private static final int NEW_TYPE = 1;

    private Context mContext;
    /**
     * Compared with FALG_RECOMMEND in getView; the default 0 keeps the ranking display.
     */
    private int fromPage = 0;
    /**
     * Set only by the two-argument constructor; the one-argument constructor leaves 0, which is
     * DEFAULT_TYPE.
     */
    private int currentType;

    /**
     * Period values that initRankingDescribe switches on; any other value leaves the description
     * empty.
     */
    public static final int RANKING_TOTAL = 0;
    public static final int RANKING_WEEKLY = 7;
    public static final int RANKING_MONTHLY = 30;
    public static final int FALG_RECOMMEND = 1;

    /**
     * Public and weekly by default; setCurrentRankingType changes it without redrawing.
     */
    public int currentRanking = RANKING_WEEKLY;
    private XyImageLoader mImageLoader;
    /**
     * Scratch value overwritten by every initRankingDescribe call; it carries nothing between
     * rows.
     */
    private SpannableString highlightText;
    /**
     * Holds the sayings list of the row bound most recently.
     */
    private ArrayList<DynamicPicModel> picList;
    /**
     * Owned by the adapter, and getData hands out this same list, so a caller's edits show after
     * refresh().
     */
    private ArrayList<StarContactModel> dataList = new ArrayList<StarContactModel>();
    private XingXingInnerGridViewAdapter xXIGVadapter;

    public XingXingAdapter(Context context) {
        mContext = context;
        mImageLoader = XyImageLoader.getInstance();
    }

    public XingXingAdapter(Context context, int type) {
        mContext = context;
        mImageLoader = XyImageLoader.getInstance();
        currentType = type;
    }

    /**
     * Sets fromPage; despite the name it has nothing to do with View.setTag.
     */
    public void setTag(int fromPage) {
        this.fromPage = fromPage;
    }

    /**
     * Appends without removing duplicates; ArrayList.addAll throws NullPointerException on a null
     * list.
     */
    public void addData(ArrayList<StarContactModel> list) {
        dataList.addAll(list);
        notifyDataSetChanged();
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    public ArrayList<StarContactModel> getData() {
        return dataList;
    }

    /**
     * Clears first, so the list ends up holding only the new rows.
     */
    public void refresh(ArrayList<StarContactModel> list) {
        dataList.clear();
        addData(list);
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids move whenever rows are added or cleared.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // The result depends only on currentType, so every row in one adapter has the same type.
        return currentType == NEW_TYPE ? NEW_TYPE : DEFAULT_TYPE;
    }

    @Override
    public int getViewTypeCount() {
        // Two types keep a separate recycle pool per layout, so a reused view always matches its
        // holder.
        return 2;
    }

    @SuppressLint({"NewApi", "ResourceAsColor"})
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final StarContactModel data = dataList.get(position);
        int viewType = getItemViewType(position);
        XingXingViewHolder holder = null;

        if (convertView == null) {
            if (viewType == NEW_TYPE) {
                holder = new XingXingViewHolder();
                // The new layout also binds the score views and dashangLevel, which the default
                // layout leaves null.
                convertView = LayoutInflater.from(mContext).inflate(R.layout.layout_xingxing_item_new, null);

                holder.portrait = (CustomImageView) convertView.findViewById(R.id.xingxing_portrait_id);
                holder.starName = (TextView) convertView.findViewById(R.id.timeline_name_id);
                holder.tvVimage = (ImageView) convertView.findViewById(R.id.timeline_v_image_id);
                holder.sinaVerified = (ImageView) convertView.findViewById(R.id.sina_v_image_id);
                holder.describe = (TextView) convertView.findViewById(R.id.xingxing_describe_content_id);
                holder.ranking = (TextView) convertView.findViewById(R.id.ranking_id);
                holder.gvPics = (InnerGridView) convertView.findViewById(R.id.gridview_sayings_id);
                holder.followLayout = (RelativeLayout) convertView.findViewById(R.id.follow_btn_layout);
                holder.btFollow = (ImageView) convertView.findViewById(R.id.follow_result);
                holder.starBlue = (ImageView) convertView.findViewById(R.id.timeline_star_blue_image_id);
                holder.starGreen = (ImageView) convertView.findViewById(R.id.timeline_star_green_image_id);
                holder.dashangLevel = (ImageView) convertView.findViewById(R.id.dashang_level_image_id);
                holder.tvTime = (TextView) convertView.findViewById(R.id.timeline_time_id);

                holder.scoreLayout = (LinearLayout) convertView.findViewById(R.id.score_layout);
                holder.tvScore = (TextView) convertView.findViewById(R.id.tv_face_score);
                holder.tvVote = (TextView) convertView.findViewById(R.id.btn_vote);
                holder.rbFaceScore = (RatingBar) convertView.findViewById(R.id.rb_score);
                holder.scoreUserCount = (TextView) convertView.findViewById(R.id.rank_score_user_count);

                convertView.setTag(holder);
            } else {
                holder = new XingXingViewHolder();
                // No score views or dashangLevel are bound here, so those holder fields stay null;
                // the null checks below depend on that.
                convertView = LayoutInflater.from(mContext).inflate(R.layout.layout_xingxing_item, null);

                holder.portrait = (CustomImageView) convertView.findViewById(R.id.xingxing_portrait_id);
                holder.starName = (TextView) convertView.findViewById(R.id.timeline_name_id);
                holder.tvVimage = (ImageView) convertView.findViewById(R.id.timeline_v_image_id);
                holder.sinaVerified = (ImageView) convertView.findViewById(R.id.sina_v_image_id);
                holder.describe = (TextView) convertView.findViewById(R.id.xingxing_describe_content_id);
                holder.ranking = (TextView) convertView.findViewById(R.id.ranking_id);
                holder.gvPics = (InnerGridView) convertView.findViewById(R.id.gridview_sayings_id);
                holder.followLayout = (RelativeLayout) convertView.findViewById(R.id.follow_btn_layout);
                holder.btFollow = (ImageView) convertView.findViewById(R.id.follow_result);
                holder.starBlue = (ImageView) convertView.findViewById(R.id.timeline_star_blue_image_id);
                holder.starGreen = (ImageView) convertView.findViewById(R.id.timeline_star_green_image_id);
                holder.tvTime = (TextView) convertView.findViewById(R.id.timeline_time_id);

                convertView.setTag(holder);
            }
        } else {
            // Reuse the holder stored at inflation instead of looking the views up again.
            holder = (XingXingViewHolder) convertView.getTag();
        }

        //大赏爬榜去掉时间
        holder.tvTime.setVisibility(View.GONE);
        // Null only in the default layout, which has no score block.
        if (holder.scoreUserCount != null) {
            holder.scoreUserCount.setText(data.getScoreUserCount() + "人");
        }
        if (holder.scoreLayout != null) {
            holder.scoreLayout.setOnClickListener(scoreLayoutClickListener);
            holder.tvScore.setText(CommonUtils.getScrore(data.score));

            // The score is halved and rounded half-up to two places for the rating bar; for
            // example 7.5 gives 3.75.
            float Scropy2 = data.score / (float) 2;
            BigDecimal b = new BigDecimal(Scropy2);
            float faceScore = b.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();

            holder.rbFaceScore.setRating(faceScore);
            // 1 means the user already voted: show "查看" in orange, otherwise "评分" in white on the
            // pressed background.
            if (data.isVote == 1) {
                holder.tvVote.setText("查看");
                ColorStateList colorStateList = mContext.getResources().getColorStateList(R.color.xy_orange);
                holder.tvVote.setTextColor(colorStateList);
                holder.tvVote.setBackground(mContext.getResources().getDrawable(R.drawable.shape_orange_btn_normal));
            } else {
                holder.tvVote.setText("评分");
                holder.tvVote.setTextColor(Color.WHITE);
                holder.tvVote.setBackground(mContext.getResources().getDrawable(R.drawable.shape_orange_btn_press));
            }
            // The model rides on the tag because one listener serves every row.
            holder.scoreLayout.setTag(data);
        }

        // 加载并设置头像
        initTitle(data, holder, position);
        // 加载简介
        initRankingDescribe(data, holder);
        // Only the default layout fills the saying grid; the new layout's grid is left as
        // inflated.
        if (viewType != NEW_TYPE) {
            //加载说说
            initSayings(data, holder);
        }
        //加载关注按钮状态
        initFollowButtonState(data, holder, position);

        // Recommend mode hides the rank and sets the description again after initRankingDescribe.
        if (fromPage == FALG_RECOMMEND) {
            String verifiedReason = data.getVerifiedReason();
            holder.ranking.setVisibility(View.GONE);
            // With no own verification reason, the Weibo reason is used. It is cut to 12
            // characters plus "...", so a 20-character reason keeps its first 12.
            if (TextUtils.isEmpty(verifiedReason)) {
                String weiboVerifiedReason = data.getWeiboVerifiedReason();
                if (!TextUtils.isEmpty(weiboVerifiedReason)) {
                    XyStringHelper.getAuthString(mContext, data);
                    String verifiedReasonDis;
                    if (weiboVerifiedReason.length() > 12) {
                        verifiedReasonDis = mContext.getString(R.string.common_verified_prefix, weiboVerifiedReason.substring(0, 12)+"...");
                    } else {
                        verifiedReasonDis = mContext.getString(R.string.common_verified_prefix, weiboVerifiedReason);

                    }
                    holder.describe.setText(verifiedReasonDis);
                }
                // Whatever getAuthString returns becomes the final description in this branch.
                CharSequence verifiedText = XyStringHelper.getAuthString(mContext, data);
                holder.describe.setText(verifiedText);
            } else {
                String verifiedReasonDis;
                // Same 12-character cut as the Weibo case before the text goes into the prefix
                // string.
                if (verifiedReason.length() > 12) {
                    verifiedReasonDis = mContext.getString(R.string.common_verified_prefix, verifiedReason.substring(0, 12)+"...");
                } else {
                    verifiedReasonDis = mContext.getString(R.string.common_verified_prefix, verifiedReason);
                }
                holder.describe.setText(verifiedReasonDis);
                // Here too the getAuthString result is the description the row ends with.
                CharSequence verifiedText = XyStringHelper.getAuthString(mContext, data);
                holder.describe.setText(verifiedText);
            }
        }
        // Reapplied on every bind, so recycled rows always get the selector background.
        convertView.setBackgroundResource(R.drawable.comment_item_selector);
        return convertView;
    }

    /**
     * Loads the portrait through the size "150" URL variant, links the name to the user's home
     * page and sets the badges. The rank is position + 1, orange for the top three: position 2
     * shows 3 in orange, position 3 shows 4 in green.
     */
    private void initTitle(StarContactModel data, XingXingViewHolder holder, int position) {
        String url = XyImage.getImageSizeUrl(data.logourl, "150");
        mImageLoader.displayImage(holder.portrait, url, XyImageLoader.ImageUtilType.FinalBitmap);
        holder.starName.setText(data.nickname);
        holder.starName.setOnClickListener(new ActivityUtil.ToPersonalHomePage(mContext, data.userid));

        // Without Weibo data the level helper gets a null reason.
        if (data.weibo != null) {
            XyStringHelper.setUserLevel(mContext, holder.tvVimage, holder.sinaVerified, data.lid, data.weibo.getVerifiedReason());
        } else {
            XyStringHelper.setUserLevel(mContext, holder.tvVimage, holder.sinaVerified, data.lid, null);
        }
        StartShowUtil.setUserType(holder.dashangLevel, holder.starBlue, holder.starGreen, data, false);

        int ranking = position + 1;

        if (ranking <= 3) {
            holder.ranking.setTextColor(mContext.getResources().getColor(R.color.xy_orange));
        } else {
            holder.ranking.setTextColor(mContext.getResources().getColor(R.color.xy_green));
        }
        holder.ranking.setText("" + ranking);
    }

    /**
     * Builds the fan-count line for currentRanking, highlighting each count in green. Null scores
     * are set to 0 on the model itself, so later reads see 0. Highlight offsets are fixed (3, 4 or
     * 5) and span the formatted count's length, so they assume the count sits at that place in the
     * string resource. A five-character count with offset 4 gives the range 4 to 9.
     */
    private void initRankingDescribe(StarContactModel data, XingXingViewHolder holder) {
        StringBuilder strTotal = new StringBuilder();
        SpannableStringBuilder style = new SpannableStringBuilder();

        if (data.surpportScore == null) data.surpportScore = 0;
        if (data.ladderScore == null) data.ladderScore = 0;

        switch (currentRanking) {
            case RANKING_TOTAL:
                String totalFans = mContext.getString(R.string.common_total_fans, XyStringHelper.countToStringFormat(data.surpportScore.intValue()));
                strTotal.append(totalFans);

                highlightText = SpannableStringUtil.highlightText(strTotal.toString(), 3, XyStringHelper.countToStringFormat(data.surpportScore).length() + 3, mContext.getResources().getColor(R.color.xy_green));
                style.append(highlightText);
                break;
            case RANKING_WEEKLY:
                // With no ladder gain only the total shows; otherwise the total, a space and the
                // period's new-fan count are joined.
                if (data.ladderScore == 0) {
                    String totalFaninOneWeek = mContext.getString(R.string.common_total_fans, XyStringHelper.countToStringFormat(data.surpportScore.intValue()));
                    strTotal.append(totalFaninOneWeek);

                    highlightText = SpannableStringUtil.highlightText(strTotal.toString(), 4, XyStringHelper.countToStringFormat(data.surpportScore).length() + 4, mContext.getResources().getColor(R.color.xy_green));
                    style.append(highlightText);
                } else {
                    // The space goes after the total and before the highlight, so the total's
                    // offsets are unchanged.
                    String totalFaninOneWeek = mContext.getString(R.string.common_total_fans, XyStringHelper.countToStringFormat(data.surpportScore.intValue()));
                    strTotal.append(totalFaninOneWeek).append(" ");

                    highlightText = SpannableStringUtil.highlightText(strTotal.toString(), 4, XyStringHelper.countToStringFormat(data.surpportScore).length() + 4, mContext.getResources().getColor(R.color.xy_green));
                    style.append(highlightText);

                    // Offset 5 applies to the new-fan string on its own, since it is highlighted
                    // before being appended.
                    String newFaninOneWeek = mContext.getString(R.string.common_week_new_fans, XyStringHelper.countToStringFormat(data.ladderScore.intValue()));
                    highlightText = SpannableStringUtil.highlightText(newFaninOneWeek, 5, XyStringHelper.countToStringFormat(data.ladderScore).length() + 5, mContext.getResources().getColor(R.color.xy_green));
                    style.append(highlightText);
                }
                break;
            case RANKING_MONTHLY:
                if (data.ladderScore == 0) {
                    String totalFaninOnemonth = mContext.getString(R.string.common_total_fans, XyStringHelper.countToStringFormat(data.surpportScore.intValue()));
                    strTotal.append(totalFaninOnemonth);

                    highlightText = SpannableStringUtil.highlightText(strTotal.toString(), 4, XyStringHelper.countToStringFormat(data.surpportScore).length() + 4, mContext.getResources().getColor(R.color.xy_green));
                    style.append(highlightText);
                } else {
                    String totalFaninOnemonth = mContext.getString(R.string.common_total_fans, XyStringHelper.countToStringFormat(data.surpportScore.intValue()));
                    strTotal.append(totalFaninOnemonth).append(" ");

                    highlightText = SpannableStringUtil.highlightText(strTotal.toString(), 4, XyStringHelper.countToStringFormat(data.surpportScore).length() + 4, mContext.getResources().getColor(R.color.xy_green));
                    style.append(highlightText);

                    String newFaninOnemonth = mContext.getString(R.string.common_month_new_fans, XyStringHelper.countToStringFormat(data.ladderScore.intValue()));
                    highlightText = SpannableStringUtil.highlightText(newFaninOnemonth, 5, XyStringHelper.countToStringFormat(data.ladderScore).length() + 5, mContext.getResources().getColor(R.color.xy_green));
                    style.append(highlightText);
                }
                break;
        }
        // If currentRanking matched no case, this sets empty text.
        holder.describe.setText(style);
    }

    /**
     * A non-empty list gets a fresh grid adapter on each bind and is stored as the grid's tag for
     * onItemClickListener; an empty list hides the grid. The sayings list must not be null,
     * because size() is called on it.
     */
    private void initSayings(StarContactModel data, XingXingViewHolder holder) {
        picList = data.sayings;
        if (picList.size() > 0) {
            xXIGVadapter = new XingXingInnerGridViewAdapter(mContext, picList);
            holder.gvPics.setAdapter(xXIGVadapter);
            holder.gvPics.setTag(picList);
            holder.gvPics.setOnItemClickListener(onItemClickListener);
            holder.gvPics.setVisibility(View.VISIBLE);
        } else {
            holder.gvPics.setVisibility(View.GONE);
        }
    }

    /**
     * Wraps the star in a UserModel for FollowUtil and tags the follow layout with the row
     * position.
     */
    private void initFollowButtonState(StarContactModel data, XingXingViewHolder holder, int position) {
        UserModel m = new UserModel(data);
        holder.followLayout.setTag(position);
        FollowUtil.setFollowInfo(mContext, holder.followLayout, m);
    }


    /**
     * Does not notify the list, so call refresh() afterwards to redraw visible rows.
     */
    public void setCurrentRankingType(int type) {
        this.currentRanking = type;
    }

    /**
     * A missing token sends the user to login; otherwise voted stars open AllScoreActivity, and
     * unvoted ones open NewScoreDetailActivity with a slide transition. That last branch casts
     * mContext to Activity, so the adapter must be built with an Activity there.
     */
    private View.OnClickListener scoreLayoutClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Rows in the default layout never get this listener, but an untagged view is ignored
            // anyway.
            if (v.getTag() == null) return;
            StarContactModel starModel = (StarContactModel) v.getTag();

            if (TextUtils.isEmpty(UserCacheUtil.getToken())) {
                Intent intent = new Intent(mContext.getApplicationContext(), LoginActivity.class);
                mContext.startActivity(intent);
            } else {
                if (starModel.isVote == 1) {
                    Intent intent = new Intent(mContext, AllScoreActivity.class);
                    intent.putExtra("ID", starModel.userid);
                    mContext.startActivity(intent);
                } else {
                    Intent intent = new Intent(mContext, NewScoreDetailActivity.class);
                    intent.putExtra("ID", starModel.userid);
                    mContext.startActivity(intent);
                    ((Activity) mContext).overridePendingTransition(R.anim.score_activity_up, R.anim.score_activity_nomal);
                }
            }
        }
    };

    /**
     * Reads the picture list from the grid's tag, so position indexes the same list the inner
     * adapter shows. A dtype of 0 opens the show detail with topicid in a Bundle under "VALUE";
     * any other dtype opens the comment detail with the picture's id.
     */
    private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            @SuppressWarnings("unchecked")
            ArrayList<DynamicPicModel> picList = (ArrayList<DynamicPicModel>) parent.getTag();
            DynamicPicModel pModel = picList.get(position);
            //大赏
            if (pModel.getDtype() == 0) {
                Bundle bundle = new Bundle();
                bundle.putInt("ID", pModel.topicid);
                ActivityUtil.toActivity(mContext, ShowDetailFragmentActivity.class, "VALUE", bundle);
            } else {
                //吐槽
                Intent intent = new Intent(mContext, CommentDetailFragmentActivityNew.class);
                intent.putExtra("ID", pModel.id);
                mContext.startActivity(intent);
            }
        }
    };

    /**
     * Bound once per inflated row; score fields and dashangLevel stay null for the default layout.
     */
    public static class XingXingViewHolder {
        public CustomImageView portrait;
        private TextView starName;
        public ImageView tvVimage;
        public TextView describe;
        public ImageView starBlue,starGreen;
        public ImageView sinaVerified;
        public ImageView dashangLevel;

        public TextView ranking;//名次
        public InnerGridView gvPics;//说说
        public TextView tvTime;

        // 详细的评分信息
        public LinearLayout scoreLayout;
        public TextView tvScore;// 打分
        public TextView tvVote;// 是否投票 1代表投过，0代表没有
        public RatingBar rbFaceScore;//小星星评分
        public TextView scoreUserCount;

        // 关注按钮
        public RelativeLayout followLayout;
        public ImageView btFollow;
    }
}
