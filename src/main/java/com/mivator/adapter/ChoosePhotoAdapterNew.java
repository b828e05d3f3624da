/*
 * Shows local photos in a grid with a checkbox on each and keeps the host picker's selected list
 * in step as boxes are ticked. getView reuses the ViewHolder stored in a recycled view's tag,
 * loads the photo through the inherited image loader and attaches a new CheckClickListener
 * carrying the cell's position and ImageItem. A click reads the box's new state and checks it
 * against the limit the ChoosePhotoActivityNew host reports. It then updates the item's isSelected
 * flag and the host's selected list, and hands that list back to the host.
 */
package com.mivator.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;

import com.mivator.activitys.ChoosePhotoActivityNew;
import com.mivator.main.R;
import com.mivator.media.cache.model.ImageItem;
import com.mivator.service.util.Logger;
import com.common.utils.ToastUtil;
import com.mivator.ui.util.XyImageLoader;
import com.mivator.utils.FileUtils;

import java.io.File;
import java.util.ArrayList;

/**
 * 选择图片适配器
 * 
 */
public class ChoosePhotoAdapterNew extends XyBaseAdapter {

	private static final String TAG = "PhotoChooseAdapter";
	private Context context;
	private ArrayList<ImageItem> images;
	/**
	 * Filled once in the constructor from each item's isSelected flag, keyed by position; neither
	 * updateData nor the click listener writes to it afterwards.
	 */
	private SparseBooleanArray selectedMap; // 记录用户选择的图片

	public ChoosePhotoAdapterNew(Context context,
			ArrayList<ImageItem> images) {
		this.context = context;
		this.images = images;
		selectedMap = new SparseBooleanArray();
		for (int i = 0; i < images.size(); i++) {
			selectedMap.put(i, images.get(i).isSelected);
		}
	}

	/**
	 * Builds the same state as the two-argument constructor; the grid view argument is not stored.
	 */
	public ChoosePhotoAdapterNew(Context context,
			ArrayList<ImageItem> images, GridView gridView) {
		this.context = context;
		this.images = images;
		selectedMap = new SparseBooleanArray();
		for (int i = 0; i < images.size(); i++) {
			selectedMap.put(i, images.get(i).isSelected);
		}
	}

	/**
	 * Replaces the backing list and redraws; selectedMap keeps the flags read from the list given
	 * at construction.
	 */
	public void updateData(ArrayList<ImageItem> images) {
		this.images = images;
		notifyDataSetChanged();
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
		// Returns the position itself, not the ImageItem, so callers must look the item up in
		// their own list.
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
			convertView = inflater.inflate(
					R.layout.gridview_item_photo_choose_new, parent, false);
			holder = new ViewHolder();
			holder.image = (ImageView) convertView.findViewById(R.id.iv_image);
			holder.cbChoosed = (CheckBox) convertView
					.findViewById(R.id.cb_choosed);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		ImageItem item = images.get(position);
		int angle = item.orientation;
		if (angle != 0) {
			Logger.d(TAG, "postion:" + position + ",orientation:"
					+ item.orientation + "，地址："+ item.getImagePath());
		}

		// Every branch below makes the same call with item.imagePath; the thumbnail path, its
		// existence, its size and the orientation only decide which message is logged.
		if (!TextUtils.isEmpty(item.thumbnailPath)) {
			Logger.v(TAG, "缩略图地址：" + item.thumbnailPath);
			File thumbFile = new File(item.thumbnailPath);
			if (thumbFile.exists()) {
				String fileSize = FileUtils.getFileSize(thumbFile.length());
				// Integer division happens before widening to double, so this is whole kilobytes
				// rounded down: a 10239-byte thumbnail gives 9 and takes the first branch below.
				double size = thumbFile.length() / 1024;
				Logger.d(TAG, "filesize:" + fileSize + ",size:" + size);
				// 先检验缩略图文件是否有效，无效则加载原图
				if (size<10) {
					imageLoader.displayImageLocal(holder.image,
							item.imagePath, XyImageLoader.ImageUtilType.FinalBitmap, true);
				} else if (angle != 0) {
					Logger.d(TAG, "图片角度不正确，加载原图显示");
					imageLoader.displayImageLocal(holder.image,
							item.imagePath, XyImageLoader.ImageUtilType.FinalBitmap, true);
				} else {
					Logger.d(TAG, "图片正确，缩略图存在，加载缩略图显示");
					imageLoader.displayImageLocal(holder.image,
							item.imagePath, XyImageLoader.ImageUtilType.FinalBitmap, true);
				}
			} else {
				imageLoader.displayImageLocal(holder.image,
						item.imagePath, XyImageLoader.ImageUtilType.FinalBitmap, true);
				Logger.d(TAG, "缩略图地址存在，但缩略图文件无效,，取原图显示，地址："
						+ item.imagePath);
			}
		} else {
			imageLoader.displayImageLocal(holder.image,
					item.imagePath, XyImageLoader.ImageUtilType.FinalBitmap, true);
			Logger.d(TAG, "缩略图地址不存在,，取原图显示，地址："
					+ item.imagePath);
		}
		
		holder.cbChoosed.setChecked(item.isSelected);
		holder.cbChoosed.setOnClickListener(new CheckClickListener(position,
				holder, item));
		return convertView;
	}

	private class CheckClickListener implements View.OnClickListener {

		private int position;
		private ViewHolder holder;
		private ImageItem item;

		public CheckClickListener(int position, ViewHolder holder,
				ImageItem item) {
			this.position = position;
			this.holder = holder;
			this.item = item;
		}

		@Override
		public void onClick(View paramView) {
			// The CheckBox has already toggled when onClick runs, so this is the state the user
			// asked for.
			boolean status = holder.cbChoosed.isChecked();
			Logger.d(TAG, "点击之后的选中状态 position:" + position + ",status:"
					+ status);
			// With any other context a click only logs, leaving the box toggled but the item and
			// the lists unchanged.
			if (context instanceof ChoosePhotoActivityNew) {
				ChoosePhotoActivityNew activity = (ChoosePhotoActivityNew) context;
				int size = activity.getAllowChoosePhotoSize();
				ArrayList<ImageItem> selectedImages = activity
						.getSelectedImages();
				// Equivalent to selectedImages.size() == size: with a limit of 9 and 9 already
				// chosen, ticking another is undone here before the item or the list changes,
				// while unticking is always let through.
				if (selectedImages.size() - 1 == size - 1 && status) {
					holder.cbChoosed.setChecked(false);
					ToastUtil.showShortToastMessage(context,
							context.getString(R.string.max_selected_photo, size - 1));
					return;
				}
				// Reached only when the limit was not hit; the host then gets back the list it
				// returned from getSelectedImages, with this item added or removed.
				item.isSelected = status;
				if (status) {
					selectedImages.add(item);
				} else {
					selectedImages.remove(item);
				}

				activity.updateSelected(selectedImages);
			}
		}
	}

	public static class ViewHolder {
		public ImageView image;
		public CheckBox cbChoosed;
	}
}
