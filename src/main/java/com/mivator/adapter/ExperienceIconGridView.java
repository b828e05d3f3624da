/*
 * Backs the avatar grid inside each experience row, showing at most five users' avatars at size
 * "250". Tapping an avatar opens PersonalHomePage with that user's id in the "ID" extra.
 */
package com.mivator.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.mivator.activitys.PersonalHomePage;
import com.mivator.image.XyImage;
import com.mivator.main.R;
import com.mivator.service.cache.model.ExperienceUserModel;
import com.mivator.ui.util.XyImageLoader;

import java.util.List;

public class ExperienceIconGridView extends BaseAdapter {
    public static final String TAG = "ExperienceIconGridView";
    private Context mContext;
    private List<ExperienceUserModel> list;
	private LayoutInflater mInflater;
    private XyImageLoader mImageLoader;

    public ExperienceIconGridView(Context context, List<ExperienceUserModel> list) {
  		mContext = context;
		this.list = list;
		mInflater = LayoutInflater.from(mContext);
		 mImageLoader = XyImageLoader.getInstance();
	}
    

	@Override
	public int getCount() {
		// Null or empty gives 0; 1 to 5 gives the size; more than five is capped at 5, so 8 users
		// show 5 avatars.
		int count = (list != null && list.size() > 0 && list.size() <= 5) ? list.size() : 5;
		if (list == null || list.size() == 0){
			count = 0;
		}
		return count;
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		IconListViewHolder holder ;
		if (convertView == null){
			holder = new IconListViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.layout_experience_icon_gridview, null);
			holder.ivIcon = (ImageView) convertView.findViewById(R.id.iv_avatar_experience);
			convertView.setTag(holder);
		}else{
			holder = (IconListViewHolder) convertView.getTag();
		}
		// position is always below getCount(), which never exceeds the list size, so this get
		// stays in range.
		String avatarUrl = XyImage.getImageSizeUrl(list.get(position).logourl,"250"); 
		mImageLoader.displayImage(holder.ivIcon, avatarUrl);
		// The listener is replaced on every bind so that a recycled cell opens the user at its
		// current position, captured through the final parameter.
		holder.ivIcon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext,PersonalHomePage.class);
				intent.putExtra("ID", list.get(position).userid);
				mContext.startActivity(intent);
			}
		});
		return convertView;
	}
	
	public class IconListViewHolder{
		public ImageView ivIcon;
	}
}
