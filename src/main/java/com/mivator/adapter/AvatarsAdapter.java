/*
 * Feeds an AdapterView one avatar image per row, taken either from a list of user logos or from a
 * user home model's sayings or works. In every method a non-empty logo list wins; otherwise the
 * works list chosen at construction is shown, capped at three entries. Each inflated row keeps a
 * ViewHolder in its tag, so the image view is looked up once per view.
 */
package com.mivator.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.mivator.image.XyImage;
import com.mivator.main.R;
import com.mivator.service.cache.model.DynamicPicModel;
import com.mivator.service.cache.model.UserHomeModel;
import com.mivator.service.cache.model.UserLogoModel;
import com.mivator.ui.util.XyImageLoader;
import com.mivator.widget.CustomImageView;

import java.util.List;

public class AvatarsAdapter extends BaseAdapter {

	private Context mContext;
	private List<UserLogoModel> logos;
	private List<DynamicPicModel> works;
	
	private LayoutInflater mInflater;
	private UserHomeModel mHomeModel;
	private XyImageLoader mImageLoader;

	public AvatarsAdapter(Context mContext, List<UserLogoModel> logos) {
		super();
		this.mContext = mContext;
		this.logos = logos;
		this.mInflater = LayoutInflater.from(this.mContext);
		this.mImageLoader = XyImageLoader.getInstance();
	}
	
	public AvatarsAdapter(Context mContext, UserHomeModel homeModel){
		super();
		this.mContext = mContext;
		this.mHomeModel = homeModel;
		this.mInflater = LayoutInflater.from(this.mContext);
		this.mImageLoader = XyImageLoader.getInstance();
		// Sayings are chosen whenever sayingCount is positive. For example, sayingCount 2 shows
		// the sayings even if works exist. At zero or below the works list is used, and that list
		// may be null.
		if(mHomeModel.homeData.sayingCount > 0){
			works = mHomeModel.homeData.sayings;
		}else{
			works = mHomeModel.homeData.works;
		}
	}

	@Override
	public int getCount() {
		// Example: 5 logos gives 5; no logos and 7 works gives 3; no logos and null works gives 0,
		// so getItem and getView are never reached with a null works list.
		if(logos != null && logos.size() > 0)
			return logos.size();
		else if(works == null)
			return 0;
		else if(works.size() > 3)
			return 3;
		else
			return works.size();
	}

	@Override
	public Object getItem(int position) {
		if(logos != null && logos.size() > 0)
			return logos.get(position);
		else
			return works.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		// The holder is created only for a freshly inflated view; recycled views hand back the
		// holder stored in their tag.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.layout_avatar, null);
			viewHolder.avatar = (CustomImageView) convertView.findViewById(R.id.iv_avatar);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		if(logos!= null &&  logos.size() > 0){
			// Logo URLs are resized through XyImage.getImageSizeUrl with "250", while work
			// pictures are passed to the loader with "150".
			String logoUrl = logos.get(position).getLogourl();
			String avatarUrl = XyImage.getImageSizeUrl(logoUrl, "250");
			mImageLoader.displayImage(viewHolder.avatar, avatarUrl);
		}else{
			mImageLoader.displayImage(viewHolder.avatar, works.get(position).pic, "150");
		}
		
		return convertView;
	}

	private static class ViewHolder {
		CustomImageView avatar;
	}
}
