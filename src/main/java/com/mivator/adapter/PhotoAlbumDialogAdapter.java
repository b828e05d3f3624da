/*
 * Fills the album list of a photo chooser dialog, one row per ImageBucket with a cover image, name
 * and photo count. The cover comes from the bucket's first image: its thumbnail file if it exists,
 * else the original file, else no image. The default album's row is drawn with bold text and a
 * check mark. updateData swaps the list and redraws.
 */
package com.mivator.adapter;

import android.content.Context;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivator.main.R;
import com.mivator.service.cache.model.ImageBucket;
import com.mivator.service.util.Logger;
import com.mivator.ui.util.XyImageLoader;

import java.io.File;
import java.util.List;

public class PhotoAlbumDialogAdapter extends BaseAdapter {
	
	private static final String TAG = "ChoosePhotoAlbumAdapter";
	
	private LayoutInflater inflater;
	
	private Context context;
	
	private XyImageLoader imageLoader;
	
	private List<ImageBucket> dataList;
	
	public PhotoAlbumDialogAdapter(Context context, List<ImageBucket> dataList) {
		this.context = context;
		this.dataList = dataList;
		imageLoader = XyImageLoader.getInstance();
		inflater = LayoutInflater.from(context);
	}
	
	// 更新数据
	public void updateData(List<ImageBucket> dataList) {
		this.dataList = dataList;
		notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		// A null list shows no rows.
		return dataList != null ? dataList.size() : 0;
	}
	
	@Override
	public Object getItem(int position) {
		// Returns the position rather than the bucket, so callers read buckets from their own
		// list.
		return position;
	}
	
	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Rows are recycled through a ViewHolder kept in the view tag, so every field below must
		// be set on each call.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.listview_choose_photo_album_item, null);
			holder.ivAlbum = (ImageView) convertView.findViewById(R.id.iv_photo_album);
			holder.tvAlbumName = (TextView) convertView.findViewById(R.id.tv_album_name);
			holder.tvAlbumCount = (TextView) convertView.findViewById(R.id.tv_album_count);
			holder.ivAlbumChoose = (ImageView) convertView.findViewById(R.id.iv_album_choosed);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		ImageBucket bucket = dataList.get(position);
		// Each bucket must hold at least one image, since its first entry supplies the cover
		// paths.
		String path = bucket.imageList.get(0).thumbnailPath;
		String path2 = bucket.imageList.get(0).imagePath;
		holder.tvAlbumCount.setText(context.getString(R.string.album_count_prefix, bucket.count));
		if (!TextUtils.isEmpty(path)) {
			File file = new File(path);
			if (file.exists()) {
				imageLoader.displayImageLocal(holder.ivAlbum, path);
				Logger.d(TAG, "封面显示缩略图成功");
			} else {
				File file2 = new File(path2);
				if (file2.exists()) {
					imageLoader.displayImageLocal(holder.ivAlbum, path2);
					Logger.d(TAG, "封面缩略图地址无效1，原图显示,地址：" + path2);
				} else {
					// Clears the cover so a recycled row does not keep the previous album's image.
					holder.ivAlbum.setImageBitmap(null);
				}
			}
		} else {
			File file2 = new File(path2);
			if (file2.exists()) {
				imageLoader.displayImageLocal(holder.ivAlbum, path2);
			} else {
				holder.ivAlbum.setImageBitmap(null);
			}
			Logger.d(TAG, "封面缩略图地址无效2，原图显示,地址：" + path2);
		}
		holder.tvAlbumName.setText(bucket.bucketName);
		TextPaint textPaint = holder.tvAlbumName.getPaint();
		// Bold and check-mark state are set on both branches so recycled rows don't keep another
		// album's styling.
		if (bucket.isDefaulPhotoAlbum) {
			textPaint.setFakeBoldText(true);
			holder.ivAlbumChoose.setVisibility(View.VISIBLE);
		} else {
			textPaint.setFakeBoldText(false);
			holder.ivAlbumChoose.setVisibility(View.GONE);
		}
		return convertView;
	}
	
	static class ViewHolder {
		private ImageView ivAlbum;
		
		private TextView tvAlbumName;
		
		private TextView tvAlbumCount;
		
		private ImageView ivAlbumChoose;
	}
	
}
