/*
 * Lists visitor users, each with avatar, name, level and reward badges, verification text, fan
 * count and a follow button. addData appends and refresh replaces the list, and getView binds each
 * StarContactModel into a recycled row. The button's look comes from the model's isFans and
 * isFollower flags. When it is enabled, a tap updates the model and the row at once, then follow
 * sends a FOLLOW message through XYApplication.
 */
package com.mivator.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.mivator.activitys.LoginActivity;
import com.mivator.application.XYApplication;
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

public class VisitorAdapter extends BaseAdapter {

    private View.OnClickListener onClickListener;
    /**
     * getData returns this list itself, so changes a caller makes show up after the next
     * notifyDataSetChanged.
     */
    private ArrayList<StarContactModel> userList = new ArrayList<StarContactModel>();
    private Context context;

    private XyImageLoader imageLoader;

    public VisitorAdapter(Context context) {
        this.context = context;

        imageLoader = XyImageLoader.getInstance();
    }

    public void addData(ArrayList<StarContactModel> dList) {
        userList.addAll(dList);
        notifyDataSetChanged();
    }

    /**
     * Clears first, then addData appends and notifies once, so the list ends up holding only
     * dList.
     */
    public void refresh(ArrayList<StarContactModel> dList) {
        userList.clear();
        addData(dList);
    }

    @Override
    public int getCount() {
        return userList.size();
    }

    @Override
    public Object getItem(int position) {
        return userList.get(position);
    }

    public ArrayList<StarContactModel> getData() {
        return userList;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final StarContactModel model = userList.get(position);

        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.listview_item_user_info, null);
            // xUtils fills the holder's @ViewInject fields with the views found under the
            // annotated ids in the inflated row.
            ViewUtils.inject(holder, convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The time view of the shared row layout is always hidden in this list.
        holder.tvTime.setVisibility(View.GONE);
        imageLoader.loadImage(holder.ivAvatar, model.logourl, "150");
        // 用户名称、等级、认证信息
        holder.tvName.setText(model.nickname);
        holder.tvName.setOnClickListener(new ActivityUtil.ToPersonalHomePage(context, model.userid));
        // The weibo verified reason is passed only when weibo data is present; otherwise null goes
        // in its place.
        if (model.weibo != null) {
            XyStringHelper.setUserLevel(context, holder.tvVLogo, holder.sinaVerified, model.lid, model.weibo.getVerifiedReason());
        } else {
            XyStringHelper.setUserLevel(context, holder.tvVLogo, holder.sinaVerified, model.lid, null);
        }

        // 设置用户打赏等级
        StartShowUtil.setUserType(holder.dashangLevel, holder.starBlue, holder.starGreen, model, false);

        // The verification line shows only when the auth text is non-empty; GONE removes its space
        // otherwise.
        CharSequence charSequence = XyStringHelper.getAuthString(context, model);
        if (!TextUtils.isEmpty(charSequence.toString())) {
            holder.tvVerified.setVisibility(View.VISIBLE);
            holder.tvVerified.setText(charSequence);
        } else {
            holder.tvVerified.setVisibility(View.GONE);
        }

        // A null fan count shows the fans_none text instead of a number.
        if (model.counter.fanscount == null) {
            holder.tvfollowCount.setText(R.string.fans_none);
        } else {
            holder.tvfollowCount.setText(model.counter.fanscount + context.getResources().getString(R.string.fans_count));
        }

        // No user id removes the follow area; the viewer's own row keeps the space but hides it;
        // every other user gets a button.
        if (model.userid == null) {
            holder.followLayout.setVisibility(View.GONE);
        } else if (model.userid != null && model.userid.equals(UserCacheUtil.getUserId())) {
            holder.followLayout.setVisibility(View.INVISIBLE);

        } else {
            holder.followLayout.setVisibility(View.VISIBLE);
            // isFans 1 with isFollower 1 is shown as mutual follow and isFans 0 with isFollower 1
            // as already followed, both disabled; any other combination gets an enabled add-follow
            // button with a click listener.
            if (model.isFans == 1 && model.isFollower == 1) {// 已关注/互相
                holder.btnFollow.setBackgroundResource(R.drawable.friend_follow_bn_normal);
                holder.followLayout.setEnabled(false);

            } else if (model.isFans == 0 && model.isFollower == 1) {// 已关注
                holder.btnFollow.setBackgroundResource(R.drawable.cancel_follow_bn_normal);
                holder.followLayout.setEnabled(false);
            } else {
                holder.btnFollow.setBackgroundResource(R.drawable.selector_add_follow_button_bg);
                holder.followLayout.setEnabled(true);
                holder.followLayout.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        // Without a token the user is sent to LoginActivity, and the model and row
                        // stay unchanged.
                        if (TextUtils.isEmpty(UserCacheUtil.getToken())) {// 未登陆
                            Intent intent = new Intent(context, LoginActivity.class);
                            context.startActivity(intent);
                        } else {
                            // The row changes before the request goes out: isFollower becomes 1,
                            // the fan count rises by one (null counts as 0, so it becomes 1), and
                            // the button is disabled. The two branches differ only in the
                            // background: mutual when isFans is 1, followed otherwise.
                            model.isFollowing = true;
                            if (model.isFans != null && model.isFans == 1) {// 互相关注
                                model.isFollower = 1;
                                model.isFollowing = false;
                                model.counter.fanscount = model.counter.fanscount == null ? 1 : model.counter.fanscount + 1;
                                holder.tvfollowCount.setText(model.counter.fanscount
                                    + context.getResources().getString(R.string.fans_count));
                                holder.btnFollow.setBackgroundResource(R.drawable.friend_follow_bn_normal);
                                holder.followLayout.setEnabled(false);
                            } else {// 关注
                                model.isFollower = 1;
                                model.isFollowing = false;
                                model.counter.fanscount = model.counter.fanscount == null ? 1 : model.counter.fanscount + 1;
                                holder.tvfollowCount.setText(model.counter.fanscount
                                    + context.getResources().getString(R.string.fans_count));
                                holder.btnFollow.setBackgroundResource(R.drawable.cancel_follow_bn_normal);
                                holder.followLayout.setEnabled(false);
                            }
                            // The request is sent last, after the row already shows the follow.
                            follow(model.userid);
                        }
                    }
                });
                // The model is also kept as the layout's tag, besides being captured by the
                // listener.
                holder.followLayout.setTag(model);
            }
        }

        return convertView;
    }

    /**
     * Sends the FOLLOW command to the core with the target user id under "ID" and
     * ContactManager.TAG under "manager_tag".
     */
    private void follow(String userId) {
        Bundle bundle = new Bundle();
        bundle.putString("manager_tag", ContactManager.TAG);
        bundle.putString("ID", userId);
        XYApplication.sendMessageToCore("FOLLOW", bundle);
    }

    /**
     * Row views, filled by ViewUtils.inject from the ids in the annotations.
     */
    private static class ViewHolder {
        @ViewInject(R.id.user_portrait_id)
        CustomImageView ivAvatar;

        @ViewInject(R.id.timeline_name_id)
        TextView tvName;

        @ViewInject(R.id.timeline_v_image_id)
        ImageView tvVLogo;

        @ViewInject(R.id.sina_v_image_id)
        ImageView sinaVerified;

        @ViewInject(R.id.dashang_level_image_id)
        ImageView dashangLevel;// 打赏等级

        @ViewInject(R.id.timeline_star_blue_image_id)
        ImageView starBlue;

        @ViewInject(R.id.timeline_star_green_image_id)
        ImageView starGreen;

        @ViewInject(R.id.verified_reason_id)
        TextView tvVerified;// 认证原因

        @ViewInject(R.id.follow_count_id)
        TextView tvfollowCount;// 粉丝数

        @ViewInject(R.id.timeline_time_id)
        TextView tvTime;

        @ViewInject(R.id.bt_follow_id)
        TextView btnFollow;

        @ViewInject(R.id.follow_btn_layout)
        RelativeLayout followLayout;

    }

    public void setOnClickListener(View.OnClickListener listener) {
        this.onClickListener = listener;
    }

}
