/*
 * Backs a list of contact search results, showing for each row a portrait, a clickable nickname,
 * level and user-type badges, an optional auth line, the location and the fan count. Results come
 * in through addData, which appends, or refresh, which replaces, and both end in
 * notifyDataSetChanged. Rows are recycled with a ViewHolder kept in the view's tag. Badge,
 * auth-text and user-type rendering is delegated to XyStringHelper and StartShowUtil.
 */
package com.mivator.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivator.image.XyImage;
import com.mivator.main.R;
import com.mivator.service.cache.model.StarContactModel;
import com.mivator.ui.util.ActivityUtil;
import com.mivator.ui.util.StartShowUtil;
import com.mivator.ui.util.XyImageLoader;
import com.mivator.utils.XyStringHelper;
import com.mivator.widget.CustomImageView;

import java.util.ArrayList;

/**
 * Description:  	搜索用户
 */
public class SearchContactAdapter extends BaseAdapter {
    /**
     * Changed only by addData and refresh, so every change is followed by notifyDataSetChanged.
     */
    private ArrayList<StarContactModel> mList;
    private Context mContext;
    private XyImageLoader mImageLoader;

    public SearchContactAdapter(Context context) {
        mList = new ArrayList<StarContactModel>();
        mContext = context;
        mImageLoader = XyImageLoader.getInstance();
    }

    public void addData(ArrayList<StarContactModel> data) {
        // addAll copies the elements into this adapter's list, so later changes to the passed list
        // are not shown; a null argument throws.
        mList.addAll(data);
        notifyDataSetChanged();
    }

    public void refresh(ArrayList<StarContactModel> data) {
        // Clearing first and then reusing addData means one notifyDataSetChanged covers the whole
        // replacement.
        mList.clear();
        addData(data);
    }


    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        // A position one past the end maps to the last item: with 5 items, position 5 returns item
        // 4. Any other out-of-range position still throws.
        if (position == mList.size() && mList.size() > 0 && (position -1) >= 0) {
            position--;
            return mList.get(position);
        }
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Unlike getItem, no position adjustment is made here, so the position must be below
        // getCount.
        StarContactModel data = mList.get(position);
        ViewHolder holder;
        // A fresh row inflates the layout and looks up its ten children once; a recycled row
        // reuses the holder from its tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.listview_item_search_contact_result, null);
            holder.portraitView = (CustomImageView) convertView.findViewById(R.id.search_contact_portrait_id);
            holder.tvName = (TextView)convertView.findViewById(R.id.timeline_name_id);
            holder.tvVLogo = (ImageView) convertView.findViewById(R.id.timeline_v_image_id);
            holder.sinaVerified = (ImageView) convertView.findViewById(R.id.sina_v_image_id);
            holder.starBlue = (ImageView) convertView.findViewById(R.id.timeline_star_blue_image_id);
            holder.starGreen = (ImageView) convertView.findViewById(R.id.timeline_star_green_image_id);
            holder.dashangLevel = (ImageView) convertView.findViewById(R.id.dashang_level_image_id);
            holder.tvVerified = (TextView) convertView.findViewById(R.id.auth_text_id);
            holder.tvArea = (TextView) convertView.findViewById(R.id.location_id);
            holder.tvFollowCount = (TextView) convertView.findViewById(R.id.follower_count_id);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        String imagePath = XyImage.getImageSizeUrl(data.logourl, "150");
        mImageLoader.displayImage(holder.portraitView, imagePath);

        holder.tvName.setText(data.nickname);
        // Only the name is clickable, and a new listener is set on each bind so a recycled row
        // points to its current user.
        holder.tvName.setOnClickListener(new ActivityUtil.ToPersonalHomePage(mContext, data.userid));

        // With no weibo object, a null verified reason is passed instead of reading from it.
        if (data.weibo != null) {
            XyStringHelper.setUserLevel(mContext, holder.tvVLogo, holder.sinaVerified, data.lid, data.weibo.getVerifiedReason());
        } else {
            XyStringHelper.setUserLevel(mContext, holder.tvVLogo, holder.sinaVerified, data.lid, null);
        }
        
        StartShowUtil.setUserType(holder.dashangLevel, holder.starBlue, holder.starGreen, data, false);

        CharSequence authString = XyStringHelper.getAuthString(mContext, data);
        // Hidden when empty so a recycled row does not keep the auth text of an earlier result.
        if (!TextUtils.isEmpty(authString.toString())) {
            holder.tvVerified.setVisibility(View.VISIBLE);
            holder.tvVerified.setText(authString);
        } else {
            holder.tvVerified.setVisibility(View.GONE);
        }

        // With province "P" and an empty city the text is "P"; with city "C" it becomes "P C".
        if (TextUtils.isEmpty(data.city)) {
            holder.tvArea.setText(data.province);
        } else {
            holder.tvArea.setText(data.province + " " + data.city);
        }

        // counter must be non-null; a null fanscount shows the follow_none string, otherwise the
        // count is followed by the follow_count string, so 12 becomes "12" plus that suffix.
        if (data.counter.fanscount == null) {
            holder.tvFollowCount.setText(R.string.follow_none);
        } else {
            holder.tvFollowCount.setText(data.counter.fanscount + mContext.getResources().getString(R.string.follow_count));
        }

        return convertView;
    }

    private static class ViewHolder {
        CustomImageView portraitView;
        TextView tvName;
        ImageView tvVLogo;
        ImageView sinaVerified;
        ImageView starBlue;
        ImageView starGreen;
        ImageView dashangLevel;
        TextView tvVerified;
        TextView tvArea;
        TextView tvFollowCount;
    }
}
