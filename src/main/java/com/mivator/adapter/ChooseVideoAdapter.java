/*
 * Binds video items into grid cells that show a thumbnail and a length written as hours, minutes
 * and seconds. getView reuses the ViewHolder stored in a recycled view's tag, has VideoHelper set
 * the thumbnail and passes the duration, cut from milliseconds to whole seconds, through convert.
 */
package com.mivator.adapter;

import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivator.image.BitmapCache;
import com.mivator.main.R;
import com.mivator.media.VideoHelper;
import com.mivator.sendnews.entity.VideoItem;

import java.util.ArrayList;

public class ChooseVideoAdapter extends XyVideoAdapter {
	private static final String TAG = "ChooseVideoAdapter";
	private ArrayList<VideoItem> images;
	private ArrayList<String> selectedImages;
	/**
	 * Built in the constructor from each item's isSelected flag, keyed by position, and not
	 * changed afterwards in this class.
	 */
	private SparseBooleanArray selectedMap; // 记录用户选择的图片
	private BitmapCache cache = BitmapCache.getInstatnce();;


	public ChooseVideoAdapter(ArrayList<VideoItem> images, ArrayList<String> selectedImages) {
		this.images = images;
		this.selectedImages = selectedImages;
		selectedMap = new SparseBooleanArray();
		for (int i = 0; i < images.size(); i++) {
			selectedMap.put(i, images.get(i).isSelected);
		}
	}

	public SparseBooleanArray getSelectedMap() {
		return selectedMap;
	}

	@Override
	public int getCount() {
		return images != null ? images.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.gridview_item_video_choose, parent, false);
			holder = new ViewHolder();
			holder.iv = (ImageView) convertView.findViewById(R.id.iv_image);
			holder.tvDuration=(TextView) convertView.findViewById(R.id.tv_duration);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		VideoItem videoItem = images.get(position);
		VideoHelper.setVideoThumbnail(holder.iv, videoItem);
		
		// The cast truncates, so 59999 ms becomes 59 seconds.
		int time=(int) (videoItem.getDuration()/1000);
		holder.tvDuration.setText(convert(time)+"");
		return convertView;
	}
	
	/**
	 * 
	* @Title: calcDuration 
	* @Description: 计算视频时长 
	* @param duration
	 */
	private void calcDuration(long duration)
	{
		int second=(int) (duration/1000);
		int retime1=second%60;
	}
	
	/**
	 * Splits seconds into hour, minute and second counts: 3725 gives sec 5 and min 62, which then
	 * becomes hour 1 and min 2, returning 1时2分5秒. Hours are not capped, and a negative input
	 * yields negative parts.
	 */
	public   String   convert(int   second)   {   
	      	   int   sec=0;   
	      	   int   min=0;   
	      	   int   hour=0;   
	      	   int   len=0;   
	      	   sec=second%60;//重新计算剩余秒数   
	      	   min=second/60;   
	      	   if(min>=60){   
	      	   len=min%60;//重新计算剩余分钟   
	      	   hour=min/60;//计算小时数   
	      	   min=len;   
	      	   }   
	      	   return	 hour+"时"+min+"分"+sec+"秒";   
	  }   

	public class ViewHolder {
		public ImageView iv;
		public TextView tvDuration;
	}
}
