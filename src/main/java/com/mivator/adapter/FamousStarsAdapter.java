/*
 * Fills list rows for StarContactModel users: a nickname that opens the user's home page,
 * verification badges, a portrait, auth text, region, fan count and a follow button. The rows live
 * in mDataList, which refresh replaces and addData extends. Tapping follow while logged in changes
 * the model and the row at once. It then sends a "FOLLOW" message through
 * XYApplication.sendMessageToCore with the user id and the context's class name. notifyFollowAll
 * marks every listed user as followed and redraws. The private notifyDataSetChanged overload
 * applies a named command, "FOLLOW" or "FOLLOW_ALL", in the same way.
 */
package com.mivator.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivator.activitys.LoginActivity;
import com.mivator.application.XYApplication;
import com.mivator.image.XyImage;
import com.mivator.main.R;
import com.mivator.service.cache.model.StarContactModel;
import com.mivator.service.manager.ContactManager;
import com.mivator.ui.util.ActivityUtil;
import com.mivator.ui.util.StartShowUtil;
import com.mivator.ui.util.XyImageLoader;
import com.mivator.utils.UserCacheUtil;
import com.mivator.utils.XyStringHelper;
import com.mivator.widget.CustomImageView;

import java.util.ArrayList;

/**
 * 名人堂Adapter
 */
public class FamousStarsAdapter extends BaseAdapter {

    /**
     * Starts as an empty list owned by the adapter; addData copies elements into it, so callers'
     * lists are never held.
     */
    private ArrayList<StarContactModel> mDataList = new ArrayList<StarContactModel>();
    private Context mContext;
    private View.OnClickListener onClickListener;
    private XyImageLoader mImageLoader;

    public FamousStarsAdapter(Context context) {
        mContext = context;
        mImageLoader = XyImageLoader.getInstance();
    }

    public void addData(ArrayList<StarContactModel> dList) {
        mDataList.addAll(dList);
        notifyDataSetChanged();
    }

    /**
     * Clearing first and then reusing addData yields a single notifyDataSetChanged for the full
     * replacement.
     */
    public void refresh(ArrayList<StarContactModel> dList) {
        mDataList.clear();
        addData(dList);
    }

    @Override
    public int getCount() {
        return mDataList.size();
    }

    @Override
    public Object getItem(int position) {
        return mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Declared final so the follow click listener below can capture this row's model and
        // change it.
        final StarContactModel data = mDataList.get(position);
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.listview_item_user_info_with_area, null);
            holder.portrait = (CustomImageView) convertView.findViewById(R.id.user_portrait_id);
            holder.userName = (TextView) convertView.findViewById(R.id.timeline_name_id);
            holder.tvVLogo = (ImageView) convertView.findViewById(R.id.timeline_v_image_id);
            holder.sinaVerified = (ImageView) convertView.findViewById(R.id.sina_v_image_id);
            holder.authTextView = (TextView) convertView.findViewById(R.id.verified_reason_id);
            holder.locationTextView = (TextView) convertView.findViewById(R.id.user_area_id);
            holder.followerTextView = (TextView) convertView.findViewById(R.id.follow_count_id);
            holder.starBlue = (ImageView) convertView.findViewById(R.id.timeline_star_blue_image_id);
            holder.starGreen = (ImageView) convertView.findViewById(R.id.timeline_star_green_image_id);
            holder.dashangLevel = (ImageView) convertView.findViewById(R.id.dashang_level_image_id);
            holder.followLayout = (RelativeLayout) convertView.findViewById(R.id.follow_btn_layout);
            holder.btFollow = (TextView) convertView.findViewById(R.id.bt_follow_id);
            holder.tvTime = (TextView)convertView.findViewById(R.id.timeline_time_id);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The time view exists in the shared row layout but is hidden on every row of this list.
        holder.tvTime.setVisibility(View.GONE);
        // 昵称
        holder.userName.setText(data.nickname);
        holder.userName.setOnClickListener(new ActivityUtil.ToPersonalHomePage(mContext, data.userid ));

        // weibo may be missing, and in that case null is passed as the verified reason instead of
        // dereferencing it.
        if(data.weibo != null){
            XyStringHelper.setUserLevel(mContext, holder.tvVLogo, holder.sinaVerified, data.lid, data.weibo.getVerifiedReason());
        } else {
            XyStringHelper.setUserLevel(mContext, holder.tvVLogo, holder.sinaVerified, data.lid, null);
        }
        StartShowUtil.setUserType(holder.dashangLevel, holder.starBlue, holder.starGreen, data, false);
        // 头像
        String portraitUrl = XyImage.getImageSizeUrl(data.logourl,"150");
        mImageLoader.displayImage(holder.portrait, portraitUrl, false);
        // 认证文字
        CharSequence authString = XyStringHelper.getAuthString(mContext, data);
        // The auth line is hidden when empty, so a recycled row never shows the previous user's
        // text.
        if (!TextUtils.isEmpty(authString)) {
            holder.authTextView.setVisibility(View.VISIBLE);
            holder.authTextView.setText(authString);
        } else {
            holder.authTextView.setVisibility(View.GONE);
        }
        // 地区
        if (TextUtils.isEmpty(data.city)) {
            holder.locationTextView.setText(data.province);
        } else {
            holder.locationTextView.setText(data.province + " " + data.city);
        }
        // 粉丝数

        if (data.counter.fanscount == null) {
            holder.followerTextView.setText(R.string.fans_none);
        } else {
            holder.followerTextView.setText(data.counter.fanscount + mContext.getResources().getString(R.string.fans_count));
        }


        // Hides the follow control on the current user's own row. When no user id is cached, every
        // row shows it.
        if (!TextUtils.isEmpty(UserCacheUtil.getUserId()) && UserCacheUtil.getUserId().equals(data.userid)) {
            holder.followLayout.setVisibility(View.GONE);
        } else {
            holder.followLayout.setVisibility(View.VISIBLE);
            //关注状态为互相关注，再次关注群  取消关注
            if (data.isFans != null && data.isFans == 1 && data.isFollower == 1) {
                holder.btFollow.setBackgroundResource(R.drawable.friend_follow_bn_normal);
                holder.followLayout.setEnabled(false);
                //关注状态为单向关注，再次关注群  取消关注
            } else if ((data.isFans == null || data.isFans == 0) && data.isFollower == 1) {
                holder.btFollow.setBackgroundResource(R.drawable.cancel_follow_bn_normal);
                holder.followLayout.setEnabled(false);
            } else {
                //未关注状态，点击关注，更新组件UI和关注状态
                holder.btFollow.setBackgroundResource(R.drawable.selector_add_follow_button_bg);
                holder.followLayout.setEnabled(true);
                // The anonymous listener needs a final reference to the holder bound at this
                // moment.
                final ViewHolder holderForClick = holder;
                holder.followLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // With no cached token the tap only opens LoginActivity and leaves the
                        // model and row unchanged.
                        if (TextUtils.isEmpty(UserCacheUtil.getToken())) {
                            mContext.startActivity(new Intent(mContext, LoginActivity.class));
                        } else {
                            data.isFollowing = true;
                            // If the user already follows the viewer (isFans 1), following makes
                            // it mutual; otherwise it becomes one-way. Both paths disable the
                            // control, set isFollower to 1, end with isFollowing false and raise
                            // fanscount, treating null as 0: null becomes 1 and 7 becomes 8.
                            if(data.isFans != null && data.isFans == 1) {
                                holderForClick.btFollow.setBackgroundResource(R.drawable.friend_follow_bn_normal);
                                holderForClick.followLayout.setEnabled(false);
                                data.isFollower = 1;
                                data.isFollowing = false;
                                data.counter.fanscount = data.counter.fanscount == null ? 1 : (data.counter.fanscount) + 1;
                                holderForClick.followerTextView.setText(data.counter.fanscount  +mContext.getResources().getString(R.string.fans_count));
                            } else {
                                holderForClick.btFollow.setBackgroundResource(R.drawable.cancel_follow_bn_normal);
                                holderForClick.followLayout.setEnabled(false);
                                data.isFollower = 1;
                                data.isFollowing = false;
                                data.counter.fanscount = data.counter.fanscount == null ? 1 : (data.counter.fanscount) + 1;
                                holderForClick.followerTextView.setText(data.counter.fanscount + mContext.getResources().getString(R.string.fans_count));
                            }
                            // The request is sent only after the model and views have already been
                            // changed locally.
                            follow(data.userid);
                        }
                    }
                });
                // Leaves the bound model on the follow layout as its tag.
                holder.followLayout.setTag(data);
            }
        }
        return convertView;
    }
    private static class ViewHolder {
        CustomImageView portrait;
        TextView userName;
        ImageView tvVLogo;
        ImageView sinaVerified;
        TextView authTextView;
        TextView locationTextView;
        TextView followerTextView;
        RelativeLayout followLayout;
        ImageView dashangLevel;
        ImageView starBlue;
        ImageView starGreen;
        TextView btFollow;
        private TextView tvTime;
    }
    /**
     * "FOLLOW" applies the same local follow update to the given button and count view, choosing
     * the drawable by isFans. "FOLLOW_ALL" delegates to notifyFollowAll, and any other command
     * does nothing. This path adds 1 to fanscount without a null check.
     */
    private void notifyDataSetChanged(String command, StarContactModel data, TextView btFollow, TextView followerTextView) {
        if (command.equals("FOLLOW")) {
            data.isFollower = 1;
            if (data.isFans != null && data.isFans == 1) {
                data.isFollowing = false;
                btFollow.setEnabled(false);
                data.counter.fanscount = (data.counter.fanscount) + 1;
                followerTextView.setText(data.counter.fanscount + mContext.getResources().getString(R.string.fans_count));
                btFollow.setBackgroundResource(R.drawable.friend_follow_bn_normal);
            } else {
                data.isFollowing = false;
                btFollow.setEnabled(false);
                data.counter.fanscount = (data.counter.fanscount) + 1;
                followerTextView.setText(data.counter.fanscount + mContext.getResources().getString(R.string.fans_count));
                btFollow.setBackgroundResource(R.drawable.cancel_follow_bn_normal);
            }
        } else if (command.equals("FOLLOW_ALL")) {
            notifyFollowAll();
        }

    }

    /**
     * The message Bundle carries manager_tag set to ContactManager.TAG, ID set to the followed
     * user's id, and PAGE set to the simple class name of the adapter's context.
     */
    private void follow(String id) {
        Bundle data = new Bundle();
        data.putString("manager_tag", ContactManager.TAG);
        data.putString("ID", id);
        data.putString("PAGE", mContext.getClass().getSimpleName());
        XYApplication.sendMessageToCore("FOLLOW", data);
    }


    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * Returns a new list of user ids in display order, or an empty list when there are no rows.
     */
    public ArrayList<String> getUserIds() {
        ArrayList<String> idsList = new ArrayList<String>();
        ArrayList<StarContactModel> userList = getUserList();
        if (userList != null && userList.size() > 0) {
            for (int i = 0; i < userList.size(); i++) {
                StarContactModel s = userList.get(i);
                idsList.add(s.userid);
            }
            return idsList;
        }
        return idsList;
    }

    /**
     * Returns a new ArrayList holding the same model objects, so changing a returned model, as
     * notifyFollowAll does, changes the adapter's rows.
     */
    public ArrayList<StarContactModel> getUserList() {
        ArrayList<StarContactModel> list  =new ArrayList<StarContactModel>();
        if (mDataList != null && mDataList.size() > 0) {
            for (int i = 0; i < mDataList.size(); i++) {
                StarContactModel s = mDataList.get(i);
                list.add(s);
            }
            return list;
        }
        return list;
    }
    /**
     * Only isFollower is set, not isFans or counts. On the next bind each row therefore renders as
     * mutual or one-way according to its own isFans.
     */
    public void notifyFollowAll() {
        ArrayList<StarContactModel> userList = getUserList();
        if (userList != null && userList.size() > 0) {
            for (int i = 0; i < userList.size(); i++) {
                StarContactModel s = userList.get(i);
                s.isFollower = 1;
            }
        }
        notifyDataSetChanged();
    }
}
