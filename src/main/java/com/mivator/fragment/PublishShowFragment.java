/*
 * A fragment for composing a post from a title, body text, a video path, a grid of attached
 * pictures and a cropped square cover image. Pictures live in the static list
 * CommonConstans.showSelectedImages, which this fragment, the picker activities and the host
 * SendNewsActivity all share. The host enables sending from the title watcher, gets the pictures
 * to compress on each resume, and is told when a new cover is ready. Camera, gallery and crop
 * screens are chained through startActivityForResult, with the output file paths kept in fields
 * and saved across recreation.
 */
package com.mivator.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.mivator.activitys.ChoosePhotoActivityNew;
import com.mivator.activitys.ChoosePhotoPublishPreviewActivity;
import com.mivator.activitys.SendNewsActivity;
import com.mivator.activitys.ShowGroupManagerActivity;
import com.mivator.activitys.dialog.DialogFactory;
import com.mivator.adapter.SelectedPhotoAdapter;
import com.mivator.common.CommonConstans;
import com.mivator.main.R;
import com.mivator.media.cache.model.ImageItem;
import com.mivator.service.common.ConstCode;
import com.mivator.service.util.Logger;
import com.mivator.ui.util.ActivityUtil;
import com.common.utils.ToastUtil;
import com.mivator.utils.FileUtils;
import com.mivator.widget.InnerGridView;

import java.io.File;
import java.util.ArrayList;

public class PublishShowFragment extends BaseFragment implements View.OnClickListener{
	public static final String TAG = "PublishShowFragment";
	/**
	 * 群管理请求码
	 */
	private static final int GROUP_REQUEST = 100;
	
	/**
	 * Has the same value, 200, as TYPE_SELECTE_PHOTO, so one code serves both paths. After the
	 * placeholder click, the album item goes to ChoosePhotoActivityNew and a camera result lands
	 * in the SHOW_TAKE_PHOTO case.
	 */
	private static final int SHOW_TAKE_PHOTO = 200;
	/**
	 * 拍照的标记
	 */
	private static final int TYPE_SELECTE_PHOTO = 200;
	/**
	 * 选择封面的标记
	 */
	private static final int TYPE_SELECTE_COVER = 300;
	/**
	 * 调用系统相册的请求码
	 */
	private static final int GET_SYSTEM_PHOTO_REQUEST_CODE = 500;
	
	/**
	 * Result code of the system crop screen, which startPhotoZoom launches for both camera and
	 * gallery covers.
	 */
	private static final int GET_SYSTEM_CROP_PHOTO_REQUEST_CODE = 600;
	
	/**
	 * Holds the code passed to the most recent initPhotoFromDialog, so onClick knows whether the
	 * dialog was opened for grid pictures (200) or the cover (300). Being static, its value is
	 * shared by every instance.
	 */
	private static int DEFAULT_REQUEST_CODE = -1;
	
	/**
	 * Camera output file. takePhoto sets it, onActivityResult reads it, and onSaveInstanceState
	 * keeps it in case the fragment is recreated while the camera is open.
	 */
	private String photoPath;
	/**
	 * 视频封面的地址
	 */
	private String coverPhotoPath;
	/**
	 * 显示标题
	 */
	@ViewInject(R.id.et_show_title)
	private EditText etTitle;
	/**
	 * 显示内容
	 */
	@ViewInject(R.id.et_content)
	private EditText etContent;


	/**
	 * 秀视频的封面
	 */
	@ViewInject(R.id.publish_corver_image)
	private ImageView corverImage;
	/**
	 * 视频的路径
	 */
	@ViewInject(R.id.et_video_path)
	private EditText etVideoPath;
	/**
	 * 管理群
	 */
	@ViewInject(R.id.layout_group)
	private RelativeLayout groupLayout;
	
	
	/**
	 * Renders selectedImages, whose last entry is always the add-picture placeholder once
	 * updatePlaceholder has run.
	 */
	private SelectedPhotoAdapter adapter;

	@ViewInject(R.id.gridview)
	private InnerGridView gridView;

	@ViewInject(R.id.tv_manager_group)
	private TextView tvManagerGroup;

	/**
	 * Not cancelable, so the user cannot leave while a cropped cover is decoded and saved.
	 */
	private ProgressDialog operationDialog;

	@Override
	public int getLayoutId() {
		return R.layout.fragment_publish_show;
	}

	@Override
	public void createView(LayoutInflater inflatr, ViewGroup container,
			View parentView, Bundle savedInstanceState) {
		ViewUtils.inject(this, parentView);
	}

	@Override
	public void init(Bundle savedInstanceState) {
		initGridView();
		// Only the title decides whether the host allows sending; body text and pictures have no
		// effect.
		etTitle.addTextChangedListener(textWatcher);

		operationDialog = DialogFactory.createIndetemineProgressDialog(getActivity(), null);
		operationDialog.setCancelable(false);
		operationDialog.setCanceledOnTouchOutside(false);
	}

	private void initGridView()
	{
		// Takes the shared static list itself, not a copy, so later additions here also change
		// CommonConstans.showSelectedImages.
		selectedImages = CommonConstans.showSelectedImages;
		adapter = new SelectedPhotoAdapter(selectedImages);
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(selectedPhotoItemClickListener);
	}

	public String getShowTitle(){
		return etTitle.getText().toString();
	}

	public String getShowContent() {
		return etContent.getText().toString();
	}
	
	public String getVideoPath() {
		return etVideoPath.getText().toString();
	}

	private TextWatcher textWatcher = new TextWatcher() {
		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			Logger.d(TAG, "onTextChanged content:" + s);
			// Sending is enabled while the title has at least one character and disabled when it
			// is cleared. Any other host activity is ignored.
			if(getActivity() instanceof SendNewsActivity) {
				SendNewsActivity activity = (SendNewsActivity) getActivity();
				if (!TextUtils.isEmpty(s)) {
					Logger.d(TAG,"允许发送");
					activity.allowSend(true);
				} else {
					Logger.d(TAG,"不允许发送");
					activity.allowSend(false);
				}
			}
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		@Override
		public void afterTextChanged(Editable s) {
		}
	};  

	/**
	 * Reloads the shared static list each time the fragment resumes, so picks made in
	 * ChoosePhotoActivityNew or the preview page appear here, then re-adds the placeholder and
	 * hands the pictures to the host for compression.
	 */
	@Override
	public void onResume() {
		super.onResume();

		ImageItem coverImage = CommonConstans.coverImage;
		selectedImages = CommonConstans.showSelectedImages;
		adapter.updateData(selectedImages);
		updatePlaceholder();
		if(getActivity() instanceof SendNewsActivity) {
			((SendNewsActivity) getActivity()).compressImage(new ArrayList<ImageItem>(selectedImages));
		}
	}
	/**
	 * Removes the first placeholder found and appends a fresh one, so the placeholder always ends
	 * up last. For example, [a, #, b] becomes [a, b, #], and an empty list becomes [#].
	 * onItemClick depends on this by treating the last position as "add picture". If the list is
	 * null, only the adapter is refreshed.
	 */
	private void updatePlaceholder()
	{
		if(selectedImages != null)
		{
			int postion = -1;
			for(int i=0;i<selectedImages.size();i++)
			{
				ImageItem  item = selectedImages.get(i);
				if(item.getImagePath().startsWith("#"))
				{
					postion = i;
					break;
				}
			}
			if(postion >= 0)
			{
				selectedImages.remove(postion);
			}
			// 以 "#" 开头的路径表示添加图片的占位项
			ImageItem item = new ImageItem();
			item.setImagePath("#2130837524");
			selectedImages.add(item);
		}
		adapter.notifyDataSetChanged();
	}


	/**
	 * The chooser that is showing, kept so onPause can dismiss it and avoid leaking its window.
	 */
	private AlertDialog dialog;

	/**
	 * 拍照时需要使用
	 * @param requestCode
	 */
	private void initPhotoFromDialog( int requestCode) {
		LayoutInflater  inflater = LayoutInflater.from(context);
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		final View view = inflater.inflate(R.layout.layout_choose_double_item, null);
		builder.setTitle(getString(R.string.select_photo_title));
		builder.setView(view);
		dialog = builder.create();
		dialog.show();
		// Must be stored before the items are clicked, because both items share the fragment's
		// onClick, which has no other way to learn the purpose.
		DEFAULT_REQUEST_CODE = requestCode;
		view.findViewById(R.id.tv_item_1).setOnClickListener(this);
			view.findViewById(R.id.tv_item_2).setOnClickListener(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		if(dialog != null)dialog.dismiss();
	}
	
	@OnClick(R.id.layout_group)
	public void groupClickListener(View view) {
		// 群管理界面
		ActivityUtil.toActivityForResult(context, ShowGroupManagerActivity.class, GROUP_REQUEST);
	}
	
	@OnClick(R.id.publish_corver_image)
	public void corverImageClickListener(View view) {
		//选择图片
		initPhotoFromDialog(TYPE_SELECTE_COVER);
	}

	public void show(){
		showFragment(this);
	}

	public void hidden(){
		hideFragment(this);
	}

	private ArrayList<ImageItem> selectedImages;
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.tv_item_1:
			takePhoto(DEFAULT_REQUEST_CODE);
			break;
		case R.id.tv_item_2:
			toPhotoAlbum(DEFAULT_REQUEST_CODE);
			break;

		default:
			break;
		}
	}

	/**
	 * Code 200 opens the app's multi-picker with the current selection, and the picks come back
	 * through the shared static list in onResume. Code 300 asks any app for a JPEG. Any other code
	 * does nothing.
	 */
	private void toPhotoAlbum(int requestCode){
		if(requestCode == TYPE_SELECTE_PHOTO){
			//系统本地相册选择图片
			if(selectedImages != null){
				Bundle bundle = new Bundle();
				bundle.putParcelableArrayList("SELECTED_IMAGES", selectedImages);
				bundle.putString("PAGE", TAG);
				ActivityUtil.toActivity(context, ChoosePhotoActivityNew.class, "VALUE", bundle);
			}
		}else if(requestCode == TYPE_SELECTE_COVER){
			//选择视频封面
			Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
			intent.addCategory(Intent.CATEGORY_OPENABLE);
			intent.setType("image/jpeg");
			// This path is replaced in startPhotoZoom before the crop runs, so the crop output is
			// what is finally read.
			coverPhotoPath = ConstCode.DISK_TAKE_PHOTO_PATH + "/" + System.currentTimeMillis() +".jpg";
			intent.putExtra(MediaStore.EXTRA_OUTPUT, coverPhotoPath);
			startActivityForResult(intent,GET_SYSTEM_PHOTO_REQUEST_CODE);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch(requestCode){
		// Success is judged by whether the camera wrote photoPath, not by resultCode. The list is
		// refreshed at once and then again in onResume.
		case SHOW_TAKE_PHOTO:
			File imageFile = new File(photoPath);
			if(imageFile.exists())
			{
				
				ImageItem item = new ImageItem();
				item.setImagePath(imageFile.getAbsolutePath());
				item.setTag("PublishShowFragment");
				String name = FileUtils.getName(imageFile);
				item.setImageId(name + "xy");
				selectedImages.add(item);
				CommonConstans.showSelectedImages = selectedImages;
				updatePlaceholder();
				adapter.updateData(selectedImages);
			}
			break;
		// A cover photo from the camera is not used directly. It is first cropped to a square
		// through startPhotoZoom.
		case TYPE_SELECTE_COVER:
			//拍照上传视频封面
			File file = new File(photoPath);
			if(file.exists()){
				Logger.d(TAG, "拍照的地址:" + file.getAbsolutePath());
				//进行视频封面剪裁
				Uri uri = Uri.fromFile(file);
				startPhotoZoom(uri);
			}else {
				ToastUtil.showShortToastMessage(context, "拍照失败");
				Logger.d(TAG, "拍照失败");
			}
			break;
		// Returned data holds the content Uri of the picked image. A null Intent, such as after a
		// cancel, does nothing.
		case GET_SYSTEM_PHOTO_REQUEST_CODE:
			//通过发送意图调用社交软件或者文件管理器之类的返回值
			if(data != null)
			{
				startPhotoZoom(data.getData());
			}
			break;
		// The progress dialog is shown before decoding and is dismissed on every exit: null
		// bitmap, success, or a failed crop.
		case GET_SYSTEM_CROP_PHOTO_REQUEST_CODE:
			//通过发送意图调用文件管理裁剪之后的返回值
			if(resultCode == Activity.RESULT_OK)
			{
			    operationDialog.setMessage("正在处理封面 ...");
			    operationDialog.show();
				// The crop intent writes its output to coverPhotoPath, so the cropped image is
				// read from that file rather than from the result Intent.
				Bitmap bitmap = BitmapFactory.decodeFile(coverPhotoPath);

				if(bitmap == null){
					operationDialog.dismiss();
					return;
				}
				// Re-saves the decoded bitmap under a "cover_" name. That file, not the crop
				// output, becomes CommonConstans.coverImage and is shown in corverImage.
				File file2 = FileUtils.saveBitmap(bitmap, "cover_"
								+ System.currentTimeMillis());
				if (file2.exists()) {
					Logger.d(TAG,"剪切的照片成功");
					ImageItem item = new ImageItem();
					item.setImagePath(file2.getAbsolutePath());
					item.setTag("PublishShowFragment");
					String name = FileUtils.getName(file2);
					item.setImageId(name + "_xy");
					
					CommonConstans.coverImage = item;
					imageLoader.displayImageLocal(corverImage,
							file2.getAbsolutePath());
					Logger.e(TAG, "封面照片的路径为：" + CommonConstans.coverImage.getImagePath());

					if(getActivity() instanceof SendNewsActivity)
					{
						SendNewsActivity activity = (SendNewsActivity) getActivity();
						// Tells the host the shared cover has changed so it can read
						// CommonConstans.coverImage.
						activity.receiveCoverImage();
					}
				}

			}else {
				Logger.d(TAG,"剪切的照片失败");
			}
			operationDialog.dismiss();
			break;
		// Result from ChoosePhotoPublishPreviewActivity, which may have removed pictures. The list
		// only replaces the shared one here. onResume, which runs after this, pushes it to the
		// adapter and re-adds the placeholder.
		case 700:
			 ArrayList<ImageItem> imageList = data.getExtras().getParcelableArrayList("VALUE");
				if(imageList != null)
				{
					CommonConstans.showSelectedImages = imageList;
					selectedImages = imageList;
				}
			break;
		}
	}

	/**
	 * 拍照上传
	 */
	private void takePhoto(int requestCode){
		// Creates the capture folder first, because the camera app writes to photoPath itself. The
		// request code is passed through, so the result is handled as either a grid picture (200)
		// or a cover (300).
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.addCategory(Intent.CATEGORY_DEFAULT);
		//确保拍照目录存在
		File file = new File(ConstCode.DISK_TAKE_PHOTO_PATH);
		if(!file.exists()){
			//创建文件上级目录
			file.mkdirs();
		}
		// A timestamp file name, such as <DISK_TAKE_PHOTO_PATH>/1700000000000.jpg, keeps each
		// capture from overwriting an earlier one.
		photoPath = ConstCode.DISK_TAKE_PHOTO_PATH + "/" + System.currentTimeMillis() + ".jpg";
		Uri imageUri = Uri.fromFile(new File(photoPath));
		intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
		startActivityForResult(intent, requestCode);
	}
	/**
	 * 裁剪本地相册或者相机拍摄的图片
	 * @param uri
	 */
	public void startPhotoZoom(Uri uri) {
		// Asks the system crop screen to write a square JPEG to a new crop_ file instead of
		// returning the bitmap in the Intent. The result arrives as
		// GET_SYSTEM_CROP_PHOTO_REQUEST_CODE.
		Display display = getActivity().getWindowManager().getDefaultDisplay();
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		// aspectX aspectY 是宽高的比例
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		// outputX outputY 是裁剪图片宽高
		intent.putExtra("outputX", display.getWidth());
		intent.putExtra("outputY", display.getWidth());
		intent.putExtra("scale", false);
		new File(ConstCode.DISK_TAKE_PHOTO_PATH).mkdirs();
		coverPhotoPath = ConstCode.DISK_TAKE_PHOTO_PATH + "/crop_" + System.currentTimeMillis() + ".jpg";
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(coverPhotoPath)));
		intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
		intent.putExtra("return-data", false);
		intent.putExtra("noFaceDetection", true);
		startActivityForResult(intent, GET_SYSTEM_CROP_PHOTO_REQUEST_CODE);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Restores both paths so a result arriving after recreation can still find the camera or
		// crop file.
		if (savedInstanceState != null) {
			photoPath = savedInstanceState.getString("photoPath");
			coverPhotoPath = savedInstanceState.getString("coverPhotoPath");
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("photoPath", photoPath);
		outState.putString("coverPhotoPath", coverPhotoPath);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	
	private AdapterView.OnItemClickListener selectedPhotoItemClickListener = new android.widget.AdapterView.OnItemClickListener() {
		
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// The last cell is the placeholder and opens the camera/album chooser. Any other cell
			// opens the preview at that position with the full list, and its result comes back as
			// code 700.
			if(position == selectedImages.size()-1)
			{
				initPhotoFromDialog(SHOW_TAKE_PHOTO);  
			}else {
				Bundle bundle  = new Bundle();
				bundle.putInt("CURRENT_POSITION", position);
				bundle.putParcelableArrayList("VALUE", selectedImages);
	            Intent intent = new Intent();
	            intent.putExtra("VALUE", bundle);
	            intent.setClass(getActivity(), ChoosePhotoPublishPreviewActivity.class);
	            startActivityForResult(intent,700);
			}
		}
	};
	
}
