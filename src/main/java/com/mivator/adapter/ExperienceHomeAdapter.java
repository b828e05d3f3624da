/*
 * Lists experience entries. Each row shows the author's portrait, title, nickname, sign-in and
 * favourite counts, address and a pay badge. It also shows a distance in metres when mShowType is
 * 1, an experience count when above one, and a nested grid of participant avatars. dataList
 * accumulates entries: addData appends, refresh(list) clears then appends, and refresh() only
 * redraws. Rows are recycled through ExperienceViewHolder kept in the view tag.
 */
package com.mivator.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivator.image.XyImage;
import com.mivator.main.R;
import com.mivator.service.cache.model.ExperienceModel;
import com.mivator.ui.util.XyImageLoader;

import java.util.ArrayList;

public class ExperienceHomeAdapter extends BaseAdapter {

    public static final String TAG = "ExperienceHomeAdapter";
    private ArrayList<ExperienceModel> dataList = new ArrayList<ExperienceModel>();
    private Context mContext;
    private XyImageLoader mImageLoader;
    /**
     * 1 shows the distance line; the single-argument constructor leaves it 0. setType does not
     * redraw, so refresh() is needed afterwards.
     */
    private int mShowType;

    public ExperienceHomeAdapter(Context context) {
        this.mContext = context;
        mImageLoader = XyImageLoader.getInstance();
    }

    public ExperienceHomeAdapter(Context context,int type) {
        this.mContext = context;
        this.mShowType = type;
        mImageLoader = XyImageLoader.getInstance();
    }
    
    public void setType(int type) {
        mShowType = type;
    }

    /**
     * The list must not be null; items are appended to those already held.
     */
    public void addData(ArrayList<ExperienceModel> list) {
        dataList.addAll(list);
        notifyDataSetChanged();
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    public ArrayList<ExperienceModel> getData() {
        return dataList;
    }

    public void refresh(ArrayList<ExperienceModel> list) {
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
        return position;
    }
    /**
     * Both overrides defer to BaseAdapter, leaving one view type, so every recycled row carries an
     * ExperienceViewHolder tag.
     */
    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }
    @Override
	public int getViewTypeCount() {
    	return super.getViewTypeCount();
    }
    @SuppressLint("NewApi")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
    	ExperienceViewHolder holder;
        ExperienceModel model = dataList.get(position);
        if(convertView == null){
        	holder = new ExperienceViewHolder();
        	convertView = LayoutInflater.from(mContext).inflate(R.layout.layout_experience_item, null);
        	holder.tvTitle = (TextView) convertView.findViewById(R.id.experience_timeline_name_id);
        	holder.tvNickName = (TextView) convertView.findViewById(R.id.experience_center_tv1);
        	holder.tvSignCount = (TextView) convertView.findViewById(R.id.experience_center_tv3);
        	holder.tvCollectCount = (TextView) convertView.findViewById(R.id.experience_center_tv4);
        	holder.tvAdress = (TextView) convertView.findViewById(R.id.experience_user_area_id);
        	holder.tvDistance = (TextView) convertView.findViewById(R.id.tv_experience_distance);
        	holder.tvExperienceCount = (TextView) convertView.findViewById(R.id.tv_experience_numbers);
        	holder.ivStarYan = (ImageView) convertView.findViewById(R.id.experience_v_image_id);
        	holder.ivTitleIcon = (ImageView) convertView.findViewById(R.id.experience_user_portrait_id);
        	holder.gridViewIcon = (GridView) convertView.findViewById(R.id.layout_experience_headicon_gridview);
        	holder.tvSignExperience = (TextView) convertView.findViewById(R.id.tv_experience_sign_layout);
        	convertView.setTag(holder);
        }else{
        	holder = (ExperienceViewHolder) convertView.getTag();
        }

		String logoUrl = XyImage.getImageSizeUrl(model.authorLogo,"150");
		// Sets the loading placeholder before each display so the portrait shows it until the
		// "150" sized logo arrives.
		mImageLoader.getFinalBitmap().configLoadingImage(R.drawable.default_loading_image);
		mImageLoader.displayImage(holder.ivTitleIcon, logoUrl, XyImageLoader.ImageUtilType.FinalBitmap);
        holder.tvTitle.setText(model.title);
        holder.tvNickName.setText(model.authorNickname);
        holder.tvSignCount.setText(mContext.getString(R.string.experience_sign_counts, model.signInCount));
        holder.tvCollectCount.setText(mContext.getString(R.string.experience_collect_counts, model.favoriteCount));
        holder.tvAdress.setText(model.experienceAddress);
        if (mShowType == 1){
        	holder.tvDistance.setVisibility(View.VISIBLE);
        	// The distance is appended as is with an "m" suffix, so a distance of 350 shows
        	// "350m".
        	holder.tvDistance.setText(new StringBuilder().append(model.distance).append("m").toString());
        }else{
        	holder.tvDistance.setVisibility(View.GONE);
		}
        // A count of 0 or 1 hides the line; 3 shows it through the experience_numbers string.
        if (model.experienceCount > 1){
        	holder.tvExperienceCount.setVisibility(View.VISIBLE);
        	holder.tvExperienceCount.setText(mContext.getString(R.string.experience_numbers, model.experienceCount));
        }else{
        	holder.tvExperienceCount.setVisibility(View.GONE);
        }
        holder.tvSignExperience.setText(mContext.getString(R.string.experience_sign_collect, model.signInCount, model.favoriteCount));
        
        // The badge is first made visible and then hidden unless payUser is 1; the null check
        // keeps the Integer from being unboxed when null.
        holder.ivStarYan.setVisibility(View.VISIBLE);
        if(model.payUser!= null && model.payUser == 1){
        	holder.ivStarYan.setBackgroundResource(R.drawable.star_yan);
        }else {
        	holder.ivStarYan.setVisibility(View.GONE);
		}
        
        // Fewer than six users gives that many columns (3 users, 3 columns); six or more gives 5,
        // matching the five-cell cap in ExperienceIconGridView. A null list keeps the column count
        // from the row's last use.
        holder.gridViewIcon.setStretchMode(GridView.NO_STRETCH);
        if (model.experienceUsersArray!= null && model.experienceUsersArray.size()<6){
			holder.gridViewIcon.setNumColumns(model.experienceUsersArray.size());
        }else if (model.experienceUsersArray != null && model.experienceUsersArray.size() >= 6){
        	holder.gridViewIcon.setNumColumns(5);
        }
		// A new avatar adapter is built on every bind, so a recycled row always shows the current
		// model's users.
		holder.gridViewIcon.setAdapter(new ExperienceIconGridView(mContext,model.experienceUsersArray));
        return convertView;
    }
    
    public class ExperienceViewHolder{
    	public TextView tvTitle;
    	public ImageView ivTitleIcon;
    	public ImageView ivStarYan;
    	public TextView tvAdress;
    	public TextView tvCollectCount;
    	public TextView tvDistance;
    	public TextView tvExperienceCount;
    	public TextView tvNickName;
    	public TextView tvSignCount;
    	public GridView gridViewIcon;
    	public TextView tvSignExperience;
    }
}
