/*
 * Lists received scores in a ListView, with two row kinds chosen by each StarContactModel's
 * itemType: type 1 inflates a plain "show more" row, and type 0 builds a score row. A score row
 * shows the avatar, name, verification and level badges, a rating or a negative mark, the comment
 * and the elapsed time. Data enters through addData and refresh and lives in mDataList, which
 * getData hands out directly. updateFollowStatus reaches into the visible children of a given list
 * view to refresh follow info on profile or dynamic rows. follow posts a FOLLOW message to the
 * core with a Bundle naming ContactManager and this screen.
 */
package com.mivator.adapter;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.mivator.activitys.CommentDetailFragmentActivityNew;
import com.mivator.activitys.MyReceiverScoreActivity;
import com.mivator.activitys.PersonalHomePage;
import com.mivator.application.XYApplication;
import com.mivator.image.XyImage;
import com.mivator.main.R;
import com.mivator.service.cache.model.StarContactModel;
import com.mivator.service.cache.model.UserModel;
import com.mivator.service.manager.ContactManager;
import com.mivator.service.util.Emoticon;
import com.mivator.service.util.XyDateUtil;
import com.mivator.ui.util.ActivityUtil;
import com.mivator.ui.util.ViewHolderFactory;
import com.mivator.ui.util.XyImageLoader;
import com.mivator.utils.AppHelper;
import com.mivator.utils.FollowUtil;
import com.mivator.utils.XyStringHelper;
import com.mivator.widget.CustomImageView;
import com.mivator.widget.LastItemVisibleListView;

import java.math.BigDecimal;
import java.util.ArrayList;

public class MyReciverScoreAdapter extends BaseAdapter {
    private static final String TAG = MyReciverScoreAdapter.class.getSimpleName();
    protected Emoticon emoticon;
    private ArrayList<StarContactModel> mDataList = new ArrayList<StarContactModel>();
    private Context context;
    private XyImageLoader mImageLoader;
    private View.OnClickListener onClickListener;

    public MyReciverScoreAdapter(Context context) {
        this.context = context;
        this.mImageLoader = XyImageLoader.getInstance();
    }

    public void addData(ArrayList<StarContactModel> dList) {
        mDataList.addAll(dList);
        this.notifyDataSetChanged();
    }

    /**
     * Clears the list before appending. If the argument is the same object returned by getData, it
     * is emptied first and the adapter ends up with no rows.
     */
    public void refresh(ArrayList<StarContactModel> dList) {
        mDataList.clear();
        addData(dList);
    }

    /**
     * Only redraws. Use it after changing the list obtained from getData in place.
     */
    public void refresh() {
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mDataList.size();
    }

    /**
     * Returns the live backing list, not a copy, so changes by the caller affect the rows
     * directly.
     */
    public ArrayList<StarContactModel> getData() {
        return mDataList;
    }

    @Override
    public Object getItem(int i) {
        return mDataList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * Every itemType must lie between 0 and TYPE_ARR.length - 1, as ListView requires view types
     * below this count.
     */
    @Override
    public int getViewTypeCount() {
        return StarContactModel.TYPE_ARR.length;
    }

    @Override
    public int getItemViewType(int position) {
        return mDataList.get(position).itemType;
    }

    @Override
    public View getView(final int i, View convertView, ViewGroup viewGroup) {
        // Any exception while binding a row makes getView return null instead of a view.
        try {
            final StarContactModel data = mDataList.get(i);
            final FansViewHolder holder;
            int type = getItemViewType(i);


            switch (type) {
                // The "show more" row has no holder or data binding. A recycled view of this type
                // is returned unchanged.
                case 1:
                    if (convertView == null) {
                        convertView = LayoutInflater.from(context).inflate(R.layout.listview_item_show_more, null);
                    }
                    break;
                case 0:
                    if (convertView == null) {
                        // Inflating with the parent and attachToRoot false keeps the layout
                        // parameters of the row's XML root.
                        convertView = LayoutInflater.from(context).inflate(R.layout.listview_item_marklist, viewGroup, false);
                        holder = new FansViewHolder();
                        holder.portraitView = (CustomImageView) convertView.findViewById(R.id.tv_comment_user_avatar);
                        holder.tvFansName = (TextView) convertView.findViewById(R.id.tv_comment_user_name);
                        holder.tvVLogo = (ImageView) convertView.findViewById(R.id.timeline_v_image_id);
                        holder.sinaVerified = (ImageView) convertView.findViewById(R.id.sina_v_image_id);
                        holder.tvComment = (TextView) convertView.findViewById(R.id.all_score_item_comment_content);
                        holder.tvScoreNum = (TextView) convertView.findViewById(R.id.all_score_item_score);
                        holder.rbScore = (RatingBar) convertView.findViewById(R.id.ratingbar_Small);
                        holder.starBlue = (ImageView) convertView.findViewById(R.id.timeline_star_blue_image_id);
                        holder.starGreen = (ImageView) convertView.findViewById(R.id.timeline_star_green_image_id);
                        holder.tvTime = (TextView) convertView.findViewById(R.id.all_score_item_date);
                        holder.ivBlackStar = (ImageView) convertView.findViewById(R.id.black_star);
                        holder.tvFuline = (TextView) convertView.findViewById(R.id.black_fu_line);
                        holder.userLevel = (TextView) convertView.findViewById(R.id.tv_user_comment_level);
                        convertView.setTag(holder);
                    } else {
                        // This cast holds because ListView only recycles a convertView of the same
                        // view type, and type 0 rows always carry a FansViewHolder tag.
                        holder = (FansViewHolder) convertView.getTag();
                    }

                    // Requests the avatar at the "150" size variant of the user's logo URL.
                    String urlString = XyImage.getImageSizeUrl(data.logourl, "150");
                    mImageLoader.displayImage(holder.portraitView, urlString, XyImageLoader.ImageUtilType.FinalBitmap);

                    // Both the avatar and the name open the personal home page of data.userid.
                    holder.portraitView.setOnClickListener(new ActivityUtil.ToPersonalHomePage(context, data.userid));

                    holder.tvFansName.setText(data.nickname);

                    holder.tvFansName.setOnClickListener(new ActivityUtil.ToPersonalHomePage(context, data.userid));

                    // Passes the Weibo verified reason when the user has Weibo data, and null
                    // otherwise.
                    if (data.weibo != null) {
                        XyStringHelper.setUserLevel(context, holder.tvVLogo, holder.sinaVerified, data.lid, data.weibo.getVerifiedReason());
                    } else {
                        XyStringHelper.setUserLevel(context, holder.tvVLogo, holder.sinaVerified, data.lid, null);
                    }

                    AppHelper.setUserLevel(context, holder.userLevel, data.userLevel, data.getLevelName());

                    // The score is truncated to an int before comparing, so -1.0 shows the
                    // negative mark and 0.4 counts as zero. In the last branch the rating is half
                    // the score, rounded half-up to two decimals. For example, a score of 7 gives
                    // 3.5 stars and the text "7". Each branch sets the visibility of all four
                    // score views, so a recycled row keeps none of the previous row's state.
                    if ((int) data.score == -1) {
                        holder.rbScore.setVisibility(View.GONE);
                        holder.tvScoreNum.setVisibility(View.GONE);
                        holder.ivBlackStar.setVisibility(View.VISIBLE);
                        holder.tvFuline.setVisibility(View.VISIBLE);
                        holder.tvFuline.setText(R.string.negative_score);
                    } else if ((int) data.score == 0) {
                        holder.rbScore.setVisibility(View.VISIBLE);
                        holder.tvScoreNum.setVisibility(View.VISIBLE);
                        holder.ivBlackStar.setVisibility(View.GONE);
                        holder.tvFuline.setVisibility(View.GONE);
                        holder.rbScore.setRating(0.0f);
                        holder.tvScoreNum.setText("0");
                    } else {
                        holder.rbScore.setVisibility(View.VISIBLE);
                        holder.tvScoreNum.setVisibility(View.VISIBLE);
                        holder.ivBlackStar.setVisibility(View.GONE);
                        holder.tvFuline.setVisibility(View.GONE);
                        float value = (new BigDecimal(data.score / 2.0F)).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
                        holder.rbScore.setRating(value);
                        holder.tvScoreNum.setText((int) data.score + "");
                    }

                    // An empty or null reason hides the comment view, so a recycled row does not
                    // keep the previous row's text.
                    if (TextUtils.isEmpty(data.reason)) {
                        holder.tvComment.setVisibility(View.GONE);
                    } else {
                        holder.tvComment.setVisibility(View.VISIBLE);
                        String comment = data.reason;
                        holder.tvComment.setText(comment);
                    }
                    // Shows systime as elapsed time rather than a date.
                    holder.tvTime.setText(XyDateUtil.getInterval(data.systime));
                    break;
                default:
                    break;
            }
            return convertView;
        } catch (Exception e) {

            return null;
        }
    }


    /**
     * Sends the follow request as a FOLLOW message to the core. The Bundle carries
     * ContactManager's tag, the user id and this screen's name as PAGE.
     */
    private void follow(String userId) {
        Bundle bundle = new Bundle();
        bundle.putString("manager_tag", ContactManager.TAG);
        bundle.putString("ID", userId);
        bundle.putString("PAGE", MyReceiverScoreActivity.class.getSimpleName());
        XYApplication.sendMessageToCore("FOLLOW", bundle);
    }

    public void setOnClickListener(View.OnClickListener listener) {
        this.onClickListener = listener;
    }

    /**
     * Turns a data index into a child index of the list view, whose children start at the first
     * visible position. Header rows set the offset: 1 under PersonalHomePage, 2 for other hosts,
     * and 0 under CommentDetailFragmentActivityNew, where the index is used directly as the child
     * index. For example, with the first visible position at 5 on another host, startIndex is 3
     * and index 6 maps to child 3.
     */
    public void updateFollowStatus(int index, UserModel user, LastItemVisibleListView listview) {
        int startIndex = 0;
        if (context instanceof PersonalHomePage) {
            startIndex = listview.getFirstVisiblePosition() - 1;
        } else if (context instanceof CommentDetailFragmentActivityNew) {
            startIndex = 0;
        } else {
            startIndex = listview.getFirstVisiblePosition() - 2;
        }
        // A negative child index is skipped. An index past the last child gives a null view and a
        // null tag, so neither branch runs.
        if ((index - startIndex) >= 0) {
            View view = listview.getChildAt(index - startIndex);
            Object object = view != null ? view.getTag() : null;
            // Only rows tagged with a profile or dynamic holder are updated. Rows holding a
            // FansViewHolder are left alone.
            if (object instanceof ViewHolderFactory.ProfileViewHolder) {
                ViewHolderFactory.ProfileViewHolder holder = (ViewHolderFactory.ProfileViewHolder) view.getTag();
                FollowUtil.setFollowInfo(context, holder.followLayout, user);
            } else if (object instanceof ViewHolderFactory.DynamicViewHolder) {
                ViewHolderFactory.DynamicViewHolder holder = (ViewHolderFactory.DynamicViewHolder) view.getTag();
                FollowUtil.setFollowInfo(context, holder.followLayout, user);
            }
        }
    }

    //ViewHolder
    public static class FansViewHolder {
        public ImageView tvVLogo, starBlue, starGreen;
        public TextView tvFansName;
        public CustomImageView portraitView;
        public TextView tvTime;
        public ImageView sinaVerified;
        public TextView tvComment;
        public TextView tvScoreNum;
        public RatingBar rbScore;
        public ImageView ivBlackStar;
        public TextView tvFuline;
        public TextView userLevel;
    }
}
