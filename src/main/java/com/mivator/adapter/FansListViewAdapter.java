/*
 * Shows StarContactModel entries as one of two row kinds chosen by each entry's itemType. Type 0
 * is a user row; type 1 is a "show more" row with no bound data. A user row shows level, portrait,
 * a linked name, badges, auth text, province and city, and hands its follow control to
 * FollowUtil.setFollowInfo. updateFollowStatus re-renders the follow control of one on-screen row
 * without a full redraw. It maps the item index to a child index with a shift that depends on the
 * context's activity class. getData exposes the backing list itself.
 */
package com.mivator.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivator.activitys.CommentDetailFragmentActivityNew;
import com.mivator.activitys.PersonalHomePage;
import com.mivator.image.XyImage;
import com.mivator.main.R;
import com.mivator.service.cache.model.StarContactModel;
import com.mivator.service.cache.model.UserModel;
import com.mivator.ui.util.ActivityUtil;
import com.mivator.ui.util.StartShowUtil;
import com.mivator.ui.util.ViewHolderFactory;
import com.mivator.ui.util.XyImageLoader;
import com.mivator.utils.AppHelper;
import com.mivator.utils.FollowUtil;
import com.mivator.utils.UserCacheUtil;
import com.mivator.utils.XyStringHelper;
import com.mivator.widget.CustomImageView;
import com.mivator.widget.LastItemVisibleListView;

import java.util.ArrayList;

public class FansListViewAdapter extends BaseAdapter {

    /**
     * The same list object is returned by getData, so changes made through it appear only after
     * refresh() or another notifyDataSetChanged.
     */
    private ArrayList<StarContactModel> mDataList = new ArrayList<StarContactModel>();
    private Context context;
    private XyImageLoader mImageLoader;
    private static final String TAG = FansListViewAdapter.class.getSimpleName();

    public FansListViewAdapter(Context context) {
        this.context = context;
        mImageLoader = XyImageLoader.getInstance();
    }

    public void addData(ArrayList<StarContactModel> dList) {
        mDataList.addAll(dList);
        notifyDataSetChanged();
    }

    public void refresh(ArrayList<StarContactModel> dList) {
        mDataList.clear();
        addData(dList);
    }

    /**
     * Redraws without touching the data, for use after models were changed in place.
     */
    public void refresh() {
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mDataList.size();
    }

    public ArrayList<StarContactModel> getData() {
        return mDataList;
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
    public int getViewTypeCount() {
        // The count of view types is the length of TYPE_ARR. Every itemType must fall in 0 to that
        // length minus 1, as ListView requires for recycling.
        return StarContactModel.TYPE_ARR.length;
    }

    @Override
    public int getItemViewType(int position) {
        return mDataList.get(position).itemType;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = null;
        try {
            StarContactModel data = mDataList.get(position);
            int type = getItemViewType(position);
            // Any type other than 0 or 1 leaves convertView exactly as passed, which may be null.
            switch (type) {
                case 0:
                    FansViewHolder holder;
                    if (convertView == null) {
                        // Inflating against the parent with attachToRoot false keeps the root
                        // layout params from the XML.
                        convertView = LayoutInflater.from(context).inflate(R.layout.listview_item_user_info, parent, false);
                        holder = new FansViewHolder();
                        holder.portraitView = (CustomImageView) convertView.findViewById(R.id.user_portrait_id);
                        holder.tvFansName = (TextView) convertView.findViewById(R.id.timeline_name_id);
                        holder.tvVLogo = (ImageView) convertView.findViewById(R.id.timeline_v_image_id);
                        holder.sinaVerified = (ImageView) convertView.findViewById(R.id.sina_v_image_id);
                        holder.tvFansVerified = (TextView) convertView.findViewById(R.id.verified_reason_id);
                        holder.tvFansProvince = (TextView) convertView.findViewById(R.id.location_province_id);
                        holder.tvFansCity = (TextView) convertView.findViewById(R.id.location_city_id);
                        holder.tvUserLevel = (TextView) convertView.findViewById(R.id.tv_user_comment_level);
                        holder.starBlue = (ImageView) convertView.findViewById(R.id.timeline_star_blue_image_id);
                        holder.starGreen = (ImageView) convertView.findViewById(R.id.timeline_star_green_image_id);
                        holder.dashangLevel = (ImageView) convertView.findViewById(R.id.dashang_level_image_id);
                        holder.followLayout = (RelativeLayout) convertView.findViewById(R.id.follow_btn_layout);
                        holder.btFollow = (ImageView) convertView.findViewById(R.id.follow_result);
                        convertView.setTag(holder);
                    } else {
                        holder = (FansViewHolder) convertView.getTag();
                    }
                    AppHelper.setUserLevel(context, holder.tvUserLevel, data.userLevel, data.levelName);
                    String portraitUrl = XyImage.getImageSizeUrl(data.logourl, "150");
                    mImageLoader.displayImage(holder.portraitView, portraitUrl, XyImageLoader.ImageUtilType.FinalBitmap);
                    holder.tvFansName.setText(data.nickname);
                    holder.tvFansName.setOnClickListener(new ActivityUtil.ToPersonalHomePage(context, data.userid));

                    if (data.weibo != null) {
                        XyStringHelper.setUserLevel(context, holder.tvVLogo, holder.sinaVerified, data.lid, data.weibo.getVerifiedReason());
                    } else {
                        XyStringHelper.setUserLevel(context, holder.tvVLogo, holder.sinaVerified, data.lid, null);
                    }
                    StartShowUtil.setUserType(holder.dashangLevel, holder.starBlue, holder.starGreen, data, false);
                    // 认证文字
                    CharSequence authString = XyStringHelper.getAuthString(context, data);
                    // Calling toString requires getAuthString to return non-null. An empty result
                    // hides the line so recycled rows drop old text.
                    if (!TextUtils.isEmpty(authString.toString())) {
                        holder.tvFansVerified.setVisibility(View.VISIBLE);
                        holder.tvFansVerified.setText(authString);
                    } else {
                        holder.tvFansVerified.setVisibility(View.GONE);
                    }
                    holder.tvFansProvince.setText(data.province);
                    holder.tvFansCity.setText(data.city);
                    // The UserModel built from this entry supplies the id compared with the cached
                    // user and the data FollowUtil renders. On the viewer's own row the follow
                    // control is hidden.
                    UserModel user = new UserModel(data);
                    if (user.userid.equals(UserCacheUtil.getUserId())) {
                        holder.followLayout.setVisibility(View.GONE);
                    } else {
                        holder.followLayout.setVisibility(View.VISIBLE);
                        // The row position is stored on the follow layout before FollowUtil sets
                        // its state, so whoever reads the tag can find the item.
                        holder.followLayout.setTag(position);
                        FollowUtil.setFollowInfo(context, holder.followLayout, user);
                    }
                    break;
                // The show-more row has no data to bind; a recycled view is reused as is.
                case 1:
                    if (convertView == null) {
                        convertView = LayoutInflater.from(context).inflate(R.layout.listview_item_show_more, null);
                    }
                    break;
            }
            view = convertView;
        } catch (Exception e) {
        }
        return view;
    }

    /**
     * 控制关注与取消关注的更新
     *
     * @param itemIndex 选择的item
     */
    public void updateFollowStatus(int itemIndex,UserModel user, LastItemVisibleListView listView) {

        // The base subtracted from getFirstVisiblePosition is 1 inside PersonalHomePage, 2 for
        // other contexts, and the base is 0 in CommentDetailFragmentActivityNew. For example, in
        // another context with first visible 5, the base is 3, so itemIndex 6 maps to child 3.
        int firstVisiblePosition = 0;
        if(context instanceof PersonalHomePage) {
            firstVisiblePosition = listView.getFirstVisiblePosition()-1;
        }
        else if(context instanceof CommentDetailFragmentActivityNew) {
            firstVisiblePosition = 0;
        }
        else {
            firstVisiblePosition = listView.getFirstVisiblePosition()-2;
        }
        //可见的第一个Item的位置
        if (itemIndex - firstVisiblePosition >= 0) {
            View view = listView.getChildAt(itemIndex - firstVisiblePosition);
            if (view == null) {
                return;
            }
            Object obj = view.getTag();
            // Only children tagged with ViewHolderFactory.ProfileViewHolder or DynamicViewHolder
            // get their follow control re-rendered. Any other tag, including this adapter's
            // FansViewHolder, is left unchanged.
            if(obj instanceof ViewHolderFactory.ProfileViewHolder)
            {
                ViewHolderFactory.ProfileViewHolder holder = (ViewHolderFactory.ProfileViewHolder) view.getTag();
                FollowUtil.setFollowInfo(context, holder.followLayout, user);
            }
            else if (obj instanceof ViewHolderFactory.DynamicViewHolder)
            {
                ViewHolderFactory.DynamicViewHolder holder = (ViewHolderFactory.DynamicViewHolder) view.getTag();
                FollowUtil.setFollowInfo(context, holder.followLayout, user);
            }

        }
    }

    /**
     * Public and static, so other classes can read a row's views through the tag set in getView.
     */
    public static class FansViewHolder {
        public CustomImageView portraitView;
        public TextView tvFansName;
        public ImageView tvVLogo;
        public ImageView sinaVerified;
        public TextView tvFansVerified;
        public TextView tvFansProvince;
        public TextView tvFansCity;
        public TextView tvUserLevel;
        public ImageView starBlue;
        public ImageView starGreen;
        public ImageView dashangLevel;
        public RelativeLayout followLayout;
        public ImageView btFollow;
    }


}
