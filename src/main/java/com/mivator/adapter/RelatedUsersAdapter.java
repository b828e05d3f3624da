/*
 * Feeds an AdapterView with one cell per UserModel, showing the nickname, a portrait requested at
 * size "150" and a badge chosen from the payUser and verified flags. Tapping a cell opens that
 * user's personal home page through ActivityUtil.ToPersonalHomePage. The list is supplied only by
 * the two-argument constructor; the one-argument constructor leaves it empty. Cells are recycled,
 * and their child views are cached in a ViewHolder stored in each view's tag.
 */
package com.mivator.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivator.image.XyImage;
import com.mivator.main.R;
import com.mivator.service.cache.model.UserModel;
import com.mivator.service.util.Logger;
import com.mivator.ui.util.ActivityUtil;
import com.mivator.ui.util.XyImageLoader;
import com.mivator.widget.CustomImageView;

import java.util.ArrayList;

/**
 * Description:  	相关用户Adapter
 */
public class RelatedUsersAdapter extends BaseAdapter {
    public static final String TAG = RelatedUsersAdapter.class.getSimpleName();
    /**
     * Starts empty so getCount returns 0 when the one-argument constructor is used.
     */
    private ArrayList<UserModel> mDataList = new ArrayList<UserModel>();
    private XyImageLoader mImageLoader;
    private Context mContext;

    public RelatedUsersAdapter(Context context) {
        mContext = context;
        mImageLoader = XyImageLoader.getInstance();
    }

    public RelatedUsersAdapter(Context context, ArrayList<UserModel> data) {
        mContext = context;
        // The caller's list is kept by reference, so getCount and getView read whatever that list
        // holds at call time, and a null list makes getCount throw.
        mDataList = data;
        mImageLoader = XyImageLoader.getInstance();
    }

    @Override
    public int getCount() {
        Logger.e("adapter","---count--" + mDataList.size());
        return mDataList.size();
    }

    @Override
    public Object getItem(int position) {
        return mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids do not follow an item when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        final UserModel data = mDataList.get(position);
        Logger.e("adapter","---count--" + mDataList.size() + "--" + position);
        Logger.e("adapter","---logo---" + data.userid + data.logourl);
        ViewHolder holder;

        // Only a fresh view is inflated and searched for its children; a recycled view gets its
        // holder back from the tag.
        if (view == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.gridview_item_user_info_ralated, null);
            holder.portrait = (CustomImageView) view.findViewById(R.id.ralated_user_portrait_id);
            holder.tvName = (TextView) view.findViewById(R.id.ralated_user_name);
            holder.tvVLogo = (ImageView) view.findViewById(R.id.ralated_v_image_id);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        holder.tvName.setText(data.nickname);

        String imagePath = XyImage.getImageSizeUrl(data.logourl, "150");
        mImageLoader.displayImage(holder.portrait, imagePath, false);

        // Reset to VISIBLE on every bind because a recycled view may have been set to GONE for an
        // earlier user.
        holder.tvVLogo.setVisibility(View.VISIBLE);
        // payUser 1 gives star_yan whatever verified is; payUser 0 with verified 1 gives
        // star_blue; a null flag or any other combination hides the badge. The null checks come
        // before the comparisons because unboxing a null value would throw.
        if (data.payUser != null && data.payUser == 1) {
            holder.tvVLogo.setBackgroundResource(R.drawable.star_yan);
        } else if (data.payUser != null && data.verified != null && data.payUser == 0 && data.verified == 1) { // payUser = 0, verified = 1
            holder.tvVLogo.setBackgroundResource(R.drawable.star_blue);        	
        } else {
            holder.tvVLogo.setVisibility(View.GONE);
        }

        // A new listener is set on every bind so a recycled view opens the current row's user, not
        // the user it showed before.
        view.setOnClickListener(new ActivityUtil.ToPersonalHomePage(mContext, data.userid));

        return view;
    }

    private static class ViewHolder {
        CustomImageView portrait;
        TextView tvName;
        ImageView tvVLogo;
    }

}
