/*
 * Shows a pager of already chosen images and lets the user delete pages or save or send the
 * current one, returning the remaining and deleted lists to the caller. init reads the image list
 * and display flags from the intent's "VALUE" bundle into static fields and sets up the title bar.
 * initData then binds the list to the pager and builds a row of indicator dots. currentPageIndex,
 * kept current by the page listener, is the shared pointer used by deletion, saving and the dot
 * and title updates. back sets result 700 with both lists and also stores the deleted list in
 * CommonConstans.
 */
package com.mivator.activitys;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.mivator.activitys.dialog.DialogFactory;
import com.mivator.adapter.PhotoAlbumAdapter;
import com.mivator.common.CommonConstans;
import com.mivator.fragment.StarMessageFragment;
import com.mivator.main.R;
import com.mivator.media.cache.model.ImageItem;
import com.mivator.service.common.ConstCode;
import com.mivator.service.util.Logger;
import com.mivator.service.util.MivatorHelper;
import com.mivator.ui.util.ActivityUtil;
import com.mivator.ui.util.DensityUtility;
import com.common.utils.ToastUtil;
import com.mivator.utils.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public class ChoosePhotoPublishPreviewActivity extends BaseActivity {

	private static final String TAG = "SelectedPhotoPreviewActivity";

	@ViewInject(R.id.tvTitle)
	private TextView tvTitle;

	@ViewInject(R.id.photo_indicator_layout)
	private LinearLayout indicatorLayout;

	@ViewInject(R.id.viewpager)
	private ViewPager viewPager;

	@ViewInject(R.id.title_bar)
	private RelativeLayout titleBar;

	@ViewInject(R.id.fragment_actionbar_right_img_2)
	private ImageView btnDelete;

	@ViewInject(R.id.fragment_actionbar_left_layout_id)
	private RelativeLayout ivLeftBack;

	@ViewInject(R.id.actionbar_right_layout_id)
	private RelativeLayout ivRightLayout;

	@ViewInject(R.id.fragment_actionbar_right_img)
	private ImageView rightImage;

	@ViewInject(R.id.fragment_actionbar_right_layout_id)
	private View rightView;

	// 显示标题栏
	public final static String SHOW_TITLE_BAR_KEY = "show_title_bar";
	// 设置标题栏模式
	public final static String SHOW_TITLE_BAR_MODE_KEY = "show_title_bar_mode";
	// 显示删除按钮
	public final static String SHOW_DELETE_BUTTON_KEY = "show_delete_button";

	public final static String SHOW_MORE_BUTTON_KEY = "show_more_button";

	public final static String SHOW_INDICATOR_VIEW_KEY = "show_indicator_view";

	/**
	 * These display flags are static, so values read by one instance stay until the next getData
	 * overwrites them.
	 */
	public static boolean SHOW_TITLE = false;

	public static boolean TITLE_BAR_MODE = false;

	public static boolean SHOW_DELETE = false;

	public static boolean SHOW_MORE = false;

	public static boolean SHOW_INDICATOR;

	/**
	 * Static, starting at -1; deletePhotoClick does nothing while it is -1.
	 */
	private static int currentPageIndex = -1;

	private PhotoAlbumAdapter adapter;

	/**
	 * 选中的图片列表
	 */
	private ArrayList<ImageItem> imageList;

	/**
	 * 选中要删除的图片列表
	 */
	private ArrayList<ImageItem> deleteImageList;

	/**
	 * 删除该图片 对话框
	 */
	private AlertDialog deleteCommentDialog;

	// 更多选项：发送、保存
	private AlertDialog.Builder operationDialog;

	/**
	 * Image count used as the denominator in the title, e.g. page 2 of 5.
	 */
	private int maxSize;

	private DialogFactory.OnConfirmClickListener confirmClickListener = new DialogFactory.OnConfirmClickListener() {
		@Override
		public void onConfirmClick(DialogInterface dialog, int which) {
			deletePhotoClick();
		}
	};

	private ViewPager.OnPageChangeListener changeListener = new ViewPager.OnPageChangeListener() {
		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
			Logger.d(TAG, "onPageScrolled arg0:" + arg0);
			Logger.d(TAG, "onPageScrolled arg1:" + arg1);
			Logger.d(TAG, "onPageScrolled arg2:" + arg2);
		}

		@Override
		public void onPageSelected(int index) {
			// 改变指示器
			changeIndicator(index);

			// Swiping hides the title bar unless the caller asked for it to stay shown.
			if (SHOW_TITLE == false) {
				// 关闭 标题
				hideTitleBar();
			}
			// Clears a static flag on the adapter class, so it applies to every adapter instance.
			PhotoAlbumAdapter.showTitleBar = false;
			// Keeps currentPageIndex in step for deletion and saving; the title shows it
			// one-based.
			currentPageIndex = index;
			tvTitle.setText(getString(R.string.selected_photo_index, index + 1,
					maxSize));
		}

		@Override
		public void onPageScrollStateChanged(int arg0) {
			Logger.d(TAG, "onPageScrollStateChanged arg0:" + arg0);
		}
	};

	@Override
	protected int getLayoutId() {
		return R.layout.activity_photo_album;
	}

	@Override
	protected void findViewById() {

	}

	/**
	 * Returns true for every key, so no key reaches the default handling; on back the result is
	 * set and the screen finished before the cached preview bitmaps are cleared.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			back();
			SparseArray<Bitmap> previewPic = adapter.getPreviewPic();
			if (previewPic != null)
				previewPic.clear();
		}
		return true;
	}

	// 获取数据和相关设置
	@Override
	protected void init() {
		// Injection must come first, because every later step touches the @ViewInject fields.
		ViewUtils.inject(this);

		hideActionBar();

		Intent intent = getIntent();

		// 初始化显示数据
		initViews();

		Logger.d(TAG, "fuck it");

		Bundle bundle = intent.getBundleExtra("VALUE");
		if (bundle != null) {

			// getData fills the static flags before resetViews reads them.
			getData(bundle);

			resetViews();

			if (imageList != null && imageList.size() > 0) {
				// When ARGS is true, removes only the first item whose path starts with "#",
				// breaking right after because the list changed outside the iterator.
				boolean isDelete = bundle.getBoolean("ARGS");
				if (isDelete) {
					Iterator<ImageItem> iterator = imageList.iterator();
					while (iterator.hasNext()) {
						ImageItem next = iterator.next();
						if (next.getImagePath().startsWith("#")) {
							imageList.remove(next);
							break;
						}
					}
				}

				// The start index is applied to the list as it stands after the optional removal.
				int index = bundle.getInt("CURRENT_POSITION");
				currentPageIndex = index;

				// 图片总数
				maxSize = imageList.size();
				tvTitle.setText(getString(R.string.selected_photo_index,
						index + 1, maxSize));
				initData(imageList, index);
				// deletePhotoClick adds to this list and back returns it.
				deleteImageList = new ArrayList<ImageItem>();
			} else {
				ToastUtil.showShortToast(context, R.string.in_data_error);
				return;
			}
		} else {
			ToastUtil.showShortToast(context, R.string.in_data_error);
		}

		deleteImageList.clear();

		// The builder is kept and given its items anew each time moreClick runs.
		operationDialog = new AlertDialog.Builder(context);

		String title = getString(R.string.common_prompt);
		String message = getString(R.string.publish_preview_delete_confirm);
		// Confirming this dialog calls deletePhotoClick through confirmClickListener.
		deleteCommentDialog = DialogFactory.createConfirmDialog(context, title,
				message, confirmClickListener);
	}

	/**
	 * Reads the image list and the four flags; all flags default to false except the indicator
	 * flag, which defaults to true.
	 */
	private void getData(Bundle bundle) {
		imageList = bundle.getParcelableArrayList("VALUE");

		SHOW_TITLE = bundle.getBoolean(SHOW_TITLE_BAR_KEY, false);
		TITLE_BAR_MODE = bundle.getBoolean(SHOW_TITLE_BAR_MODE_KEY, false);
		SHOW_DELETE = bundle.getBoolean(SHOW_DELETE_BUTTON_KEY, false);
		SHOW_MORE = bundle.getBoolean(SHOW_MORE_BUTTON_KEY, false);

		SHOW_INDICATOR = bundle.getBoolean(SHOW_INDICATOR_VIEW_KEY, true);
	}

	private void resetViews() {
		// 显示删除按钮
		if (SHOW_DELETE) {
			btnDelete.setVisibility(View.VISIBLE);
		} else {
			btnDelete.setVisibility(View.GONE);
		}

		if (SHOW_MORE) {
			rightImage.setVisibility(View.VISIBLE);
		} else {
			rightImage.setVisibility(View.GONE);
		}

		if (SHOW_TITLE) {
			showTitleBar();
		} else {
			hideTitleBar();
		}

	}

	/**
	 * Sets baseline visibility before the caller's flags are known; resetViews then applies them.
	 */
	private void initViews() {
		// 初始化标题栏控件可见性
		titleBar.setVisibility(View.VISIBLE);
		tvTitle.setVisibility(View.VISIBLE);
		rightImage.setVisibility(View.GONE);
		btnDelete.setVisibility(View.VISIBLE);
	}

	/**
	 * Moves the item on screen from imageList to deleteImageList with isSelected cleared, then
	 * refreshes the adapter data, title and dots. The pager is set back to the same index, so with
	 * three photos at index 0, deleting shows the former second photo as 1 of 2. A list that
	 * becomes empty exits through back at once.
	 */
	public void deletePhotoClick() {
		if (currentPageIndex > -1) {
			ImageItem item = imageList.get(currentPageIndex);
			item.isSelected = false;
			deleteImageList.add(item);
			imageList.remove(currentPageIndex);
			adapter.updateData(imageList);

			// 改变标题值
			maxSize = imageList.size();
			tvTitle.setText(getString(R.string.selected_photo_index,
					currentPageIndex + 1, maxSize));

			// 更新指示器
			initIndicator(imageList.size());
			// 设置当前页
			setCurrentItem(currentPageIndex);

			if (imageList.size() == 0) {
				back();
			}
		}
	}

	@OnClick(R.id.fragment_actionbar_right_layout_id)
	public void rightViewClick(View v) {
		// One title-bar button serves two roles: the more menu when SHOW_MORE is set, otherwise
		// the delete confirmation.
		if (SHOW_MORE) {
			moreClick();
		} else {
			deleteCommentDialog.show();
		}
	}

	public void moreClick() {
		// Nothing happens when the adapter has no bitmap cache.
		final SparseArray<Bitmap> previewPic = adapter.getPreviewPic();
		if (previewPic != null) {
			operationDialog.setItems(R.array.private_msg_pic_mode,
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							switch (which) {
							// Option 0 saves the current bitmap and opens EachOtherActivity with
							// the file path under SELECTED_IMAGES and the message fragment's tag
							// under PAGE, then closes this screen without setting a result.
							case 0:
								// to customer chat page ,share the imgage
								File sendFile = saveAndGetPic(previewPic);
								if (sendFile != null && sendFile.exists()) {
									Bundle bundle = new Bundle();

									bundle.putString(
											"SELECTED_IMAGES",
											sendFile.getAbsolutePath());
									bundle.putString(
											"PAGE",
											StarMessageFragment.TAG);

									ActivityUtil.toActivity(context,
											EachOtherActivity.class, bundle);
									finish();
								} else {
									ToastUtil.showLongToastMessage(context, "发送图片失败");
								}
								break;
							// Option 1 only saves the bitmap and reports the saved path or a
							// failure.
							case 1:
								// save to local system
								File saveFile = saveAndGetPic(previewPic);
								if (saveFile != null)
									ToastUtil.showLongToastMessage(context, "保存到目录："
											+ saveFile.getAbsolutePath());
								else
									ToastUtil.showLongToastMessage(context, "保存失败");
								break;
							}
						}
					});
			AlertDialog dialog = operationDialog.create();
			dialog.setCanceledOnTouchOutside(true);
			dialog.setCancelable(true);
			dialog.show();
		}
	}

	/**
	 * Takes the bitmap cached under currentPageIndex, creates the save directory if needed, and
	 * writes the bitmap under a fresh UUID name through FileUtils.saveBitmap, returning the file
	 * that call gives back.
	 */
	private File saveAndGetPic(SparseArray<Bitmap> previewPic) {
		Bitmap bitmap = previewPic.get(currentPageIndex);

		String uuid = MivatorHelper.getStringUUID();

		File dir = new File(ConstCode.DISK_SAVE_PIC_PATH);
		if (!dir.exists())
			dir.mkdirs();
		File saveFile = FileUtils.saveBitmap(bitmap, uuid, dir.getAbsolutePath());
		return saveFile;
	}

	@OnClick(R.id.fragment_actionbar_left_layout_id)
	public void leftImageClick(View v) {
		back();
	}

	/**
	 * Returns the remaining images under VALUE and the removed ones under DELETE_ITEM with result
	 * code 700; the deleted list is also placed in the static CommonConstans field for code that
	 * reads it there.
	 */
	private void back() {
		Intent data = new Intent();
		data.putParcelableArrayListExtra("VALUE", imageList);
		data.putParcelableArrayListExtra("DELETE_ITEM", deleteImageList);
		CommonConstans.deleteImageList = deleteImageList;
		setResult(700, data);
		
		finish();
	}

	public void showTitleBar() {
		titleBar.setVisibility(View.VISIBLE);
	}

	public void hideTitleBar() {
		titleBar.setVisibility(View.GONE);
	}

	private void initData(ArrayList<ImageItem> imageList, int index) {
		// 初始化底部指示器
		initIndicator(imageList.size());

		// The adapter is built once here; deletePhotoClick later refreshes it through updateData.
		adapter = new PhotoAlbumAdapter(this, (Collection<ImageItem>) imageList, 2);
		viewPager.setAdapter(adapter);

		// Attached before setCurrentItem, so a nonzero start index also passes through
		// onPageSelected.
		viewPager.setOnPageChangeListener(changeListener);
		// 设置当前页
		setCurrentItem(index);
	}

	/**
	 * Moves the pager and updates the dots directly, because onPageSelected does not fire when the
	 * index is unchanged, as after a deletion.
	 */
	private void setCurrentItem(int index) {
		viewPager.setCurrentItem(index);
		// 改变指示器
		changeIndicator(index);
	}

	// 初始化指示器
	private void initIndicator(int size) {
		// Rebuilds one dot per image from scratch, each with a 5 dp left margin converted to
		// pixels; with SHOW_INDICATOR off the layout is left untouched.
		if (SHOW_INDICATOR) {
			if (indicatorLayout.getChildCount() > 0)
				indicatorLayout.removeAllViews();
			for (int i = 0; i < size; i++) {
				ImageView imageView = new ImageView(this);
				imageView.setImageResource(R.drawable.chat_bottom_navi_normal);
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
				params.setMargins(DensityUtility.dip2px(this, 5.0F), 0, 0, 0);
				imageView.setLayoutParams(params);
				indicatorLayout.addView(imageView);
			}
		}

	}

	// 改变指示器
	private void changeIndicator(int position) {
		// Highlights the dot at position only when it exists, e.g. with 3 dots position 2 passes
		// (2 >= 2) but position 3 only logs an error; every other dot is reset to normal.
		if (indicatorLayout.getChildCount() - 1 >= position) {
			((ImageView) indicatorLayout.getChildAt(position))
					.setImageResource(R.drawable.chat_bottom_navi_selected);
		} else {
			Logger.e(TAG, "position 大于图片数量 出错...");
		}

		for (int i = 0; i < indicatorLayout.getChildCount(); i++) {
			if (i != position) {
				((ImageView) indicatorLayout.getChildAt(i))
						.setImageResource(R.drawable.chat_bottom_navi_normal);
			}
		}
	}
}
