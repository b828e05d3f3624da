/*
 * Reads the caller's limit, page tag and already chosen images, then loads every image of the
 * media store on a background task. When loading ends, it checks the images whose path matches a
 * chosen one and fills the grid. updateSelected replaces the chosen list and the count shown on
 * the done button. Tapping that button returns the list and, for the show page, also stores it in
 * a shared static field.
 */
package com.mivator.activitys;

import android.content.Intent;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.mivator.adapter.ChoosePhotoAdapterNew;
import com.mivator.common.CommonConstans;
import com.mivator.fragment.PublishShowFragment;
import com.mivator.main.R;
import com.mivator.media.cache.model.ImageItem;

import java.util.ArrayList;

/**
 * 从相册选择图片：勾选后点“完成”，选中的图片在 "VALUE" 里以结果码 900 返回给调用者。
 * 调用者可传入已选的图片 "SELECTED_IMAGES"（可含一个 "#" 开头的占位项）和可选数量 "COUNT"。
 */
public class ChoosePhotoActivityNew extends BaseActivity {

	@ViewInject(R.id.gridview)
	private GridView gridView;

	@ViewInject(R.id.loading_tips)
	private View loadingLayout;

	@ViewInject(R.id.nodata_id)
	private View nodataView;

	@ViewInject(R.id.tv_choose_photo_count)
	private TextView tvChooseCount;

	private ArrayList<ImageItem> selectedImages = new ArrayList<ImageItem>();

	private int allowChooseCount;

	/** The asking page's tag, which its publish service looks for on each chosen image. */
	private String page;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_choose_photo_gridview;
	}

	@Override
	protected void findViewById() {
	}

	@Override
	protected void init() {
		setActionBarTitleId(R.string.attachment_panel_picture);
		ViewUtils.inject(this);
		Bundle extras = getIntent().getBundleExtra("VALUE");
		if (extras == null) {
			extras = getIntent().getExtras();
		}
		// Without "COUNT", up to 10 images may be chosen.
		allowChooseCount = extras.getInt("COUNT", 10);
		page = extras.getString("PAGE");
		ArrayList<ImageItem> chosen = extras.getParcelableArrayList("SELECTED_IMAGES");
		// A missing list is treated as empty, so the merge after loading always has a list to
		// copy.
		new LoadPhotoTask(chosen != null ? chosen : new ArrayList<ImageItem>()).execute();
	}

	public int getAllowChoosePhotoSize() {
		return allowChooseCount;
	}

	public ArrayList<ImageItem> getSelectedImages() {
		return selectedImages;
	}

	public void updateSelected(ArrayList<ImageItem> selectedImages) {
		this.selectedImages = selectedImages;
		// The count includes every entry of the list, even handed-in ones that are not in the
		// album.
		tvChooseCount.setText(getString(R.string.commpleted_count, selectedImages.size()));
	}

	@OnClick(R.id.tv_choose_photo_count)
	public void tvChooseCountClick(View v) {
		Intent intent = new Intent();
		intent.putParcelableArrayListExtra("VALUE", selectedImages);
		if (PublishShowFragment.TAG.equals(page)) {		// the show page reads them back when it resumes
			CommonConstans.showSelectedImages = selectedImages;
		}
		setResult(900, intent);
		finish();
	}

	/**
	 * Reads every image of the media store, newest first; those whose path was handed in come
	 * back checked, and the chosen list keeps the handed-in entries that are not in the album.
	 */
	private class LoadPhotoTask extends AsyncTask<Void, Void, ArrayList<ImageItem>> {
		private ArrayList<ImageItem> chosen;

		LoadPhotoTask(ArrayList<ImageItem> chosen) {
			this.chosen = chosen;
		}

		@Override
		protected ArrayList<ImageItem> doInBackground(Void... params) {
			ArrayList<ImageItem> images = new ArrayList<ImageItem>();
			// Images are sorted newest modified first; a null cursor gives an empty list, which
			// later shows the no-data view.
			Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
					new String[] { MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA,
							MediaStore.Images.Media.ORIENTATION }, null, null,
					MediaStore.Images.Media.DATE_MODIFIED + " desc");
			if (cursor != null) {
				while (cursor.moveToNext()) {
					ImageItem item = new ImageItem();
					item.imageId = cursor.getString(0);
					item.imagePath = cursor.getString(1);
					item.orientation = cursor.getInt(2);
					item.setTag(page);
					images.add(item);
				}
				cursor.close();
			}
			return images;
		}

		@Override
		protected void onPostExecute(ArrayList<ImageItem> images) {
			loadingLayout.setVisibility(View.GONE);
			// selected starts as a copy of the handed-in list, so its order and any unmatched
			// entries, such as a placeholder, are kept; matched entries are then swapped in at the
			// same slot.
			ArrayList<ImageItem> selected = new ArrayList<ImageItem>(chosen);
			for (ImageItem image : images) {
				for (ImageItem old : chosen) {
					// Matching goes by path only, because the handed-in items are different
					// objects from the freshly loaded ones.
					if (image.imagePath != null && image.imagePath.equals(old.imagePath)) {
						image.isSelected = true;
						// With handed-in [placeholder, a.jpg] and album [b.jpg, a.jpg], selected
						// becomes [placeholder, the loaded a.jpg item], and that item shows as
						// checked in the grid.
						selected.set(selected.indexOf(old), image);
					}
				}
			}
			updateSelected(selected);
			if (images.isEmpty()) {
				nodataView.setVisibility(View.VISIBLE);
			}
			gridView.setAdapter(new ChoosePhotoAdapterNew(ChoosePhotoActivityNew.this, images));
		}
	}
}
