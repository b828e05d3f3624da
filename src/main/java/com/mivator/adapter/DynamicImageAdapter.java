/*
 * Feeds a grid of image URLs for a post. getCount caps how many cells appear. getView picks one of
 * three renderings per cell: an animated GIF player when a GIF is shown inside
 * CommentDetailFragmentActivityNew and the adapter is not in forward mode, a sized large image
 * when the adapter is off the main page and big images are on, and a small thumbnail with a GIF
 * label otherwise. The flags that pick the layout are set only in constructors, so a recycled view
 * always matches the layout it was inflated with.
 */
package com.mivator.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivator.activitys.CommentDetailFragmentActivityNew;
import com.mivator.application.XYApplication;
import com.mivator.image.XyImage;
import com.mivator.main.R;
import com.mivator.service.cache.model.TimeLineImageModel;
import com.mivator.ui.util.DensityUtility;
import com.mivator.ui.util.ViewUtil;
import com.mivator.ui.util.XyImageLoader;
import com.mivator.utils.XyStringHelper;
import com.mivator.widget.CustomImageView;

import java.util.ArrayList;
import java.util.List;

import pl.droidsonroids.gif.GifImageView;

/**
 * @description 首页时间线图片adapter
 */
public class DynamicImageAdapter extends BaseAdapter {

	private Context context;
	private List<String> list;
	private XyImageLoader imageLoader;
	private boolean isShowInMain = false;// 是否在首页展示图片
	/**
	 * Per-image size data indexed like list. Only the constructor that takes it sets it, and only
	 * the big-image branch reads it, so in that mode it needs an entry for every cell shown.
	 */
	private ArrayList<TimeLineImageModel> saying;
	/**
	 * Set only by the constructor that also takes saying; true selects the big-image layout and
	 * sizing unless isShowInMain is set.
	 */
	private boolean isShowBigImage = false;
	/**
	 * Set only by the four-argument constructor; when true, GIFs never take the player branch.
	 */
	private boolean isFroward = false;

	public DynamicImageAdapter(Context context, List<String> list) {
		this.context = context;
		this.list = list;
		imageLoader = XYApplication.getInstance().getImageLoader();
	}

	public DynamicImageAdapter(Context context, List<String> list, boolean isShowInMain) {
		this.context = context;
		this.list = list;
		this.isShowInMain = isShowInMain;
		imageLoader = XYApplication.getInstance().getImageLoader();
	}

	public DynamicImageAdapter(Context context, List<String> list, boolean isShowInMain, boolean isForward) {
		this.context = context;
		this.list = list;
		this.isShowInMain = isShowInMain;
		this.isFroward = isForward;
		imageLoader = XYApplication.getInstance().getImageLoader();
	}

	public DynamicImageAdapter(Context context, List<String> list, ArrayList<TimeLineImageModel> saying, boolean isShowInMain,
			boolean isAllBigImage) {
		this.context = context;
		this.list = list;
		this.isShowInMain = isShowInMain;
		this.saying = saying;
		this.isShowBigImage = isAllBigImage;
		imageLoader = XYApplication.getInstance().getImageLoader();
	}

	@Override
	public int getCount() {
		// Example: 5 URLs give 3 cells on the main page and 5 elsewhere; 12 URLs give 3 and 9.
		if (isShowInMain) {
			return list.size() > 3 ? 3 : list.size();
		} else {
			return list.size() > 9 ? 9 : list.size();
		}
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, not the URL.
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
			holder = new ViewHolder();
			// tvGif exists only in the small layout and stays null for big-image cells, which is
			// why every use below checks it for null.
			if (!isShowInMain && isShowBigImage) {
				convertView = LayoutInflater.from(context).inflate(R.layout.gridview_item_big_image, null);
				holder.image = (ImageView) convertView.findViewById(R.id.iv_big_image);
				holder.ivPreload = (ImageView) convertView.findViewById(R.id.iv_big_image_preload);
				holder.gifImageView = (GifImageView) convertView.findViewById(R.id.iv_gif_big_image);
				holder.pb = (ProgressBar) convertView.findViewById(R.id.pb_loading_image);
			} else {
				convertView = LayoutInflater.from(context).inflate(R.layout.gridview_item_dyanmic_image, null);
				holder.image = (CustomImageView) convertView.findViewById(R.id.iv_dynamic_image);
				holder.ivPreload = (ImageView) convertView.findViewById(R.id.iv_big_image_preload);
				holder.gifImageView = (GifImageView) convertView.findViewById(R.id.iv_gif_big_image);
				holder.pb = (ProgressBar) convertView.findViewById(R.id.pb_loading_image);
				holder.tvGif = (TextView) convertView.findViewById(R.id.tv_gif_1);
			}
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		String url = list.get(position);
		// The GIF player branch needs all three conditions: a URL recognized as GIF, a host of
		// CommentDetailFragmentActivityNew, and no forward mode. In that branch the URL is first
		// rewritten with the "640" size argument.
		if(XyStringHelper.isGifImage(url) && context instanceof CommentDetailFragmentActivityNew && !isFroward){
			url = XyImage.getImageSizeUrl(url, "640");
			XyImageLoader.getInstance().displayGif(holder.gifImageView,holder.ivPreload,holder.pb,0,0,1,url);
			// Every branch sets the visibility of gifImageView, image and tvGif explicitly,
			// because a recycled cell may last have been drawn by another branch.
			holder.gifImageView.setVisibility(View.VISIBLE);
			if (holder.tvGif != null) {
				holder.tvGif.setVisibility(View.GONE);
			}
			holder.image.setVisibility(View.GONE);
		}else if (!isShowInMain && isShowBigImage) {
			url = XyStringHelper.getDynamicBigUrl(context, url);
			// The stored width and height for this position are scaled by
			// ViewUtil.getImageNewSize; element 0 of the result becomes the layout width and
			// element 1 the height.
			int orirectionPic640Width = saying.get(position).pic640Width;
			int orirectionPic640Height = saying.get(position).pic640Height;
			int[] imageNewSize = ViewUtil.getImageNewSize(context,orirectionPic640Width, orirectionPic640Height,true);
			RelativeLayout.LayoutParams rll = new RelativeLayout.LayoutParams(imageNewSize[0],imageNewSize[1]);
			rll.setMargins(DensityUtility.dip2px(context, 0), 0, 0, 0);
			holder.image.setLayoutParams(rll);
			// FIT_XY stretches the bitmap to exactly the computed box.
			holder.image.setScaleType(ImageView.ScaleType.FIT_XY);
			XyImageLoader.getInstance().displayImage(holder.image, url);
			holder.gifImageView.setVisibility(View.GONE);
			holder.image.setVisibility(View.VISIBLE);
			if (holder.tvGif != null) {
				holder.tvGif.setVisibility(View.GONE);
			}
		} else {
			holder.gifImageView.setVisibility(View.GONE);
			holder.image.setVisibility(View.VISIBLE);
			if (holder.tvGif != null) {
				// In the thumbnail branch a GIF is loaded as a plain image with tvGif shown as a
				// marker. The GIF test uses the URL before getDynamicSmallUrl rewrites it.
				holder.tvGif.setVisibility(XyStringHelper.isGifImage(url) ? View.VISIBLE : View.GONE);
			}
			url = XyStringHelper.getDynamicSmallUrl(url);
			XyImageLoader.getInstance().displayImage(holder.image, url);
		}
		return convertView;
	}

	private static class ViewHolder {
		private ImageView image;
		private GifImageView gifImageView;
		private ImageView ivPreload;
		private TextView tvGif;
		private ProgressBar pb;
	}

}
