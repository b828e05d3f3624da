/*
 * Shows a swipeable full-screen preview of album images where the user can tick or untick each
 * one, then reports the choice back to the calling screen. init reads the image list, the selected
 * list, the start position and the limits from the intent's "VALUE" bundle. It drops the first
 * entry whose path starts with "#" and binds the list to a pager. The pager listener and the
 * checkbox listener share currentPage to find the item on screen, flip its isSelected flag and
 * move it between selectedImages and deleteImages. Back and the title-bar buttons end in finish or
 * back, which returns both lists as result extras.
 */
package com.mivator.activitys;

import android.app.ActionBar;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.mivator.adapter.PhotoAlbumAdapter;
import com.mivator.main.R;
import com.mivator.media.cache.model.ImageItem;
import com.mivator.service.util.Logger;
import com.common.utils.ToastUtil;
import com.mivator.widget.viewpager.HackyViewPager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public class ChoosePhotoPreviewActivity extends BaseActivity implements
		View.OnClickListener {
	
	protected static final String TAG = "ChoosePhotoPreviewActivity";
	
	/** 预览的图片列表 **/
	private Collection<ImageItem> imageList;
	/**
	 * Selected items passed in by the caller; every count shown on screen is its size minus one,
	 * so a size of 1 is displayed as zero chosen.
	 */
	private ArrayList<ImageItem> selectedImages;
	/** 该次 滑动已经删除的 **/
	private ArrayList<ImageItem> deleteImages;
	@ViewInject(R.id.viewpager) private HackyViewPager viewPager;
	@ViewInject(R.id.cb_choosed) private CheckBox cbChoose;
	private PhotoAlbumAdapter adapter;
	
	private Button btnChoosePhoto;
	/**
	 * Upper bound on chosen images, used both in the button label and in the limit check of the
	 * checkbox listener.
	 */
	private int allowChooseCount;
	/**
	 * Count passed in by the caller, used only to set the first button label.
	 */
	private int currentCount;
	/**
	 * Index into imageList of the page on screen; read by the checkbox listener and by back.
	 */
	private int currentPage;
	/** 默认图片，选中单张时  则为该图片 ，多张则为null **/
	@SuppressWarnings("unused")
	private ImageItem defaultItem;
	
	@Override
	protected int getLayoutId() {
		return R.layout.activity_photo_album_preview;
	}

	@Override
	protected void findViewById() {
	}

	@Override
	protected void init() {
		ViewUtils.inject(this);
		deleteImages = new ArrayList<ImageItem>();
		// The caller must put every input into a nested Bundle under the "VALUE" key.
		Bundle bundle = getIntent().getBundleExtra("VALUE");
		imageList = bundle.getParcelableArrayList("VALUE");
		selectedImages = bundle.getParcelableArrayList("SELECTED_IMAGES");
		int position = bundle.getInt("CURRENT_POSITION");
		currentCount = bundle.getInt("COUNT");
		allowChooseCount = bundle.getInt("ALLOW_CHOOSE_COUNT");
		
		// Runs before the adapter is built, so the pager never receives the "#" entry.
		initImageList();
		
		adapter = new PhotoAlbumAdapter(this, imageList, 2);
		viewPager.setAdapter(adapter);
		// The listener is attached after setCurrentItem, so the first page is not reported through
		// onPageSelected; currentPage and the checkbox are set by hand below instead.
		viewPager.setCurrentItem(position);
		viewPager.setOnPageChangeListener(onPageChangeListener);

		currentPage = position;

		// The cast holds because getParcelableArrayList returns an ArrayList; position must be
		// valid for the list as left by initImageList.
		Boolean isChecked = ((ArrayList<ImageItem>)imageList).get(position).isSelected;
		cbChoose.setChecked(isChecked);
		cbChoose.setOnClickListener(cbChooseOnClickListener);
	}

	/**
	 * Removes at most one item, the first whose image path starts with "#", and leaves a null or
	 * empty list alone. The loop breaks right after remove because the list was changed outside
	 * the iterator, and advancing it again could throw ConcurrentModificationException.
	 */
	private void initImageList() {
		if(imageList == null || imageList.size() <= 0)
			return;
		ArrayList<ImageItem> lst = (ArrayList<ImageItem>)imageList;
		Iterator<ImageItem> it = imageList.iterator();
		ImageItem item = null;
		while(it.hasNext()){
			item = it.next();
			if (item.getImagePath().startsWith("#")) {
				lst.remove(item);
				break;
			}
		}
	}

	@Override
	protected void initTitle() {
		findViewById(R.id.loading_tips).setVisibility(View.GONE);
		ActionBar actionBar = getActionBar();
		actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		actionBar.setCustomView(R.layout.actionbar_title);
		TextView left = (TextView) findViewById(R.id.actionbar_title_text_id);
		left.setText(R.string.attachment_panel_picture);
		findViewById(R.id.actionbar_left_layout_id).setOnClickListener(this);
		findViewById(R.id.actionbar_right_image_id).setVisibility(View.GONE);

		btnChoosePhoto = (Button) findViewById(R.id.actionbar_button_custom_count);
		btnChoosePhoto.setVisibility(View.VISIBLE);
		btnChoosePhoto.setOnClickListener(this);

		setChoosePhotoEnable(currentCount);
	}

	/**
	 * Sets the done button label: the plain done text for zero or fewer, otherwise the
	 * count-of-limit text, e.g. 3 and 9 are formatted into that string.
	 */
	private void setChoosePhotoEnable(int count) {
		if (count <= 0) {
			btnChoosePhoto.setText(getString(R.string.common_done));
		} else {
			btnChoosePhoto.setText(getString(R.string.commpleted_count_percent, count, allowChooseCount));
		}
	}

	/**
	 * Keeps the item only while selectedImages holds exactly one entry; otherwise defaultItem is
	 * cleared.
	 */
	private void setDefaultImageItem(ImageItem item){
		if(selectedImages.size() == 1){
			defaultItem = item;
		} else {
			defaultItem = null;
		}
	}

	private ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
		/**
		 * This method will be invoked when the current page is scrolled, either
		 * as part of a programmatically initiated smooth scroll or a user
		 * initiated touch scroll.
		 */
		@Override
		public void onPageScrolled(int position, float positionOffset,
								   int positionOffsetPixels) {

		}

		/**
		 * This method will be invoked when a new page becomes selected.
		 * Animation is not necessarily complete.
		 */
		@Override
		public void onPageSelected(int position) {
			// Keeps currentPage in step with the pager so the checkbox listener and back act on
			// the item now shown, and syncs the checkbox to that item's isSelected flag.
			currentPage = position;
			Boolean isChecked = ((ArrayList<ImageItem>)imageList).get(currentPage).isSelected;
			if(isChecked){
				cbChoose.setChecked(true);
			} else{
				cbChoose.setChecked(false);
			}
		}

		/**
		 * Called when the scroll state changes.
		 */
		@Override
		public void onPageScrollStateChanged(int state) {
		}
	};

	private View.OnClickListener cbChooseOnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Decides by the item's stored isSelected flag, not by the checkbox state, which the
			// click has already toggled.
			ImageItem item = ((ArrayList<ImageItem>)imageList).get(currentPage);
			Boolean isChecked = item.isSelected;
			if(isChecked){
				// 如果已经选中，则改为未选中
				item.isSelected = false;
				deleteImages.add(item);
				selectedImages.remove(item);
				// setChoosePhotoEnable right after replaces this text, showing the plain done
				// label when the count falls to zero.
				btnChoosePhoto.setText(getString(R.string.commpleted_count_percent, selectedImages.size() - 1, allowChooseCount));
				setChoosePhotoEnable(selectedImages.size() - 1);
				Logger.d(TAG, "当前已经选中 " + (selectedImages.size() - 1) + " 张照片 ");
			} else {
				boolean isChoose = cbChoose.isChecked();
				// Limit check: with allowChooseCount 9 and selectedImages of size 10, nine already
				// count as chosen, so the tick is undone and a toast names the limit while the
				// item and both lists stay unchanged.
				if((selectedImages.size() - 1) == allowChooseCount && isChoose){
					cbChoose.setChecked(false);
					ToastUtil.showShortToastMessage(context,context.getString(R.string.max_selected_photo,allowChooseCount));
				} else {
					// 已处于未选中状态，改为 选中
					item.isSelected = true;
					selectedImages.add(item);
					deleteImages.remove(item);
					btnChoosePhoto.setText(getString(R.string.commpleted_count_percent, (selectedImages.size() - 1), allowChooseCount));
					Logger.d(TAG, "当前已经选中 " + (selectedImages.size() - 1) + " 张照片 ");
				}
			}
		}
	};
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back takes the same exit as the title-bar left button before the default key handling
		// runs.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finishOrBack2Publish();
		}
		return super.onKeyDown(keyCode, event);
	}
	
	private void finishOrBack2Publish(){
		// More than one entry in selectedImages sends result 903 with the lists; otherwise the
		// screen closes with no result set.
		if(selectedImages.size() > 1){
			back(903);
		} else {
			finish();
		}
	}
	
	private void back(int resultCode){
		Intent intent = new Intent();
		// 如果单选，直接返回，选中项
		if (selectedImages.size() == 1) {
			ImageItem item = ((ArrayList<ImageItem>)imageList).get(currentPage);
			item.isSelected = true;
			selectedImages.add(item);
			intent.putParcelableArrayListExtra("VALUE", selectedImages);
		} else {
			intent.putParcelableArrayListExtra("VALUE", selectedImages);
		}
		
		// 要删除的 和  选中的 图片
		intent.putParcelableArrayListExtra("DELETE_ITEM", deleteImages);
		// setResult must come before finish for the caller to receive the data.
		setResult(resultCode, intent);
		finish();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.actionbar_left_layout_id:
			finishOrBack2Publish();
			break;
		// The done button always returns result 902, unlike back, which may finish without a
		// result.
		case R.id.actionbar_button_custom_count:
			back(902);
			break;
		}
	}
}
