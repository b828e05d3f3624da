/*
 * Publishes a post from one screen: by default a text-and-photo fragment, or a second "show"
 * fragment (title, content, video, cover) when the launch extra PAGE is SHOW. Selected photos and
 * the cover image go through a background compression task into compressImageList. sendDynamic or
 * sendShow then hands that list to PublishService in a Bundle, together with the text, share
 * flags, topic and location setting. The back key and the left title button ask for confirmation
 * when the dynamic fragment requests it. onReceive handles the registered SEND_DYNAMIC and
 * PUBLISH_SHOW results, and onDestroy resets the shared static image, video and cover state in
 * CommonConstans.
 */
package com.mivator.activitys;

import android.app.ActionBar;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.mivator.activitys.dialog.DialogFactory;
import com.mivator.activitys.dialog.XyProgressBar;
import com.mivator.application.XYApplication;
import android.support.v4.content.LocalBroadcastManager;
import com.mivator.common.CommonConstans;
import com.mivator.fragment.PublishDynamicFragment;
import com.mivator.fragment.PublishShowFragment;
import com.mivator.main.R;
import com.mivator.media.ScanMediaReceiver;
import com.mivator.service.PublishService;
import com.mivator.media.cache.model.ImageItem;
import com.mivator.service.common.ConstCode;
import com.mivator.service.util.Logger;
import com.mivator.ui.util.ImageCompressUtil;
import com.common.utils.ToastUtil;
import com.mivator.utils.NotificationUtil;
import com.mivator.utils.SPUtil;
import com.mivator.utils.XyStringHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * @desp 发布动态界面
 * 
 */
public class SendNewsActivity extends BaseFragmentActivity implements View.OnClickListener {

	private static final String TAG = "SendNewsActivity";

	/**
	 * Compared against the result code, not the request code, in onActivityResult, so the group
	 * screen has to finish with result code 100 and an ID extra.
	 */
	private static final int GROUP_REQUEST = 100;
	/** 跳转至动态页标志 */
	public static final int DYNAMIC = 100;
	/**
	 * PAGE value that adds PublishShowFragment and makes the send button call sendShow.
	 */
	public static final int SHOW = 200;

	/**
	 * Static, so a second instance of this screen overwrites the value read by the first; only
	 * DYNAMIC enables photo handling, and DYNAMIC or SHOW the send button.
	 */
	private static int PAGE;

	/**
	 * Unregistered in onDestroy only when it has been set.
	 */
	private ScanMediaReceiver scanSdReceiver;

	/** 用户选择的图片列表 */
	private ArrayList<ImageItem> selectedImages = new ArrayList<ImageItem>();
	/** 选择的分组id */
	private int groupId;

	/**
	 * Looks a fragment up by container id through the base class's findFaragment.
	 */
	public Fragment getFragmentById(int id) {
		return findFaragment(id);
	}

	/**
	 * Shown while a CompressAsyncTask runs and hidden when it finishes.
	 */
	private XyProgressBar xyProgressBar;
	
	private PublishDynamicFragment dynamicFragment;
	private PublishShowFragment showFragment;
	
	/**
	 * Accumulates compressed items across every CompressAsyncTask run and is not cleared in this
	 * class; isCompress checks it to skip repeats, and both send methods pass it as ITEMS.
	 */
	private ArrayList<ImageItem> compressImageList = new ArrayList<ImageItem>();
	
	/**
	 * Both share flags are overwritten in init from preferences with default false, so the initial
	 * true here is replaced before any use.
	 */
	private boolean share2Weixin = true;
	private boolean share2Weibo = false;
	
	/**
	 * Read from the TYPE extra; 0 when the extra is absent.
	 */
	private int wherePage;
	
	private Dialog warningDialog;
	
	/**
	 * topicId and notShow come from the launch extras and are forwarded unchanged by sendDynamic.
	 */
	private int topicId;
	private boolean notShow;
	
	private ImageView ivSend;
	private RelativeLayout rightLayout;
	
	/**
	 * Confirming the abort dialog closes the screen without publishing anything.
	 */
	private DialogFactory.OnConfirmClickListener confirmClickListener = new DialogFactory.OnConfirmClickListener() {
        
        @Override
        public void onConfirmClick(DialogInterface dialog, int which)
        {
            finish();
        }
    };
	
	@Override
	protected int getLayoutId() {
		return R.layout.activity_send_news;
	}
	
	/**
	 * Makes only the first successful result broadcast notify and finish; later successes do not
	 * repeat the success path.
	 */
	private boolean onceSuccess = true;

	@Override
	protected void init() {
		share2Weibo = SPUtil.getBoolean("weibo", false);
		share2Weixin = SPUtil.getBoolean("weixin", false);
		
		ViewUtils.inject(this);
		xyProgressBar = new XyProgressBar(context);
		// The dynamic fragment is added in every mode, because the back key and the title buttons
		// always call into it; in SHOW mode it is hidden below.
		initViewListener();
		
		String positiveString = getString(R.string.send_news_string);
		String contentString = getString(R.string.abort_send_dynamic_warning);
		// Built once here and reused by both the back key and the left title button.
		warningDialog = DialogFactory.createConfirmDialog(context, positiveString, contentString, confirmClickListener);
		
		// The launching intent must carry extras; absent int keys read as 0 and NOT_SHOW as false.
		Bundle bundle = getIntent().getExtras();
		PAGE = bundle.getInt("PAGE");
		wherePage = bundle.getInt("TYPE");
		topicId = bundle.getInt("TOPIC_ID");
		notShow = bundle.getBoolean("NOT_SHOW");
		// The show fragment shares the same container; the dynamic fragment stays attached but
		// hidden.
		if (PAGE == SendNewsActivity.SHOW) {		// 晒作品
			showFragment = new PublishShowFragment();
			addFragment(R.id.publish_content_id_2, showFragment);
			hideFragment(dynamicFragment);
		}
		// Starts with the keyboard hidden and resizes the window when it opens, so the input
		// fields stay visible.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN|WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		
		//开启定位
		XYApplication.getInstance().startLocation(null);
	}

	private void initViewListener() {
		dynamicFragment = new PublishDynamicFragment();
		addFragment(R.id.publish_content_id_2, dynamicFragment);
	}
	
	/**
	 * 动态内容
	 * @return
	 */
	public String getDynamicContent() {
		return dynamicFragment.getDynamicContent();
	}
	
	public String getUploadVideoId() {
		return dynamicFragment.getVideoId();
	}
	
	public void setVideoIdNull() {
		dynamicFragment.setVideoId(null);
	}
	
	public int getBizId() {
		return dynamicFragment.getBizId();
	}
	
	public String getBizName() {
		return dynamicFragment.getBizName();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back shows the abort dialog when the fragment asks for it. Otherwise it finishes when
		// softKeyStatus is true and still falls through to super.onKeyDown. When softKeyStatus is
		// false it only resets the emoticon panel and consumes the key.
		if (keyCode == KeyEvent.KEYCODE_BACK){
			if (dynamicFragment.isShowWarningDialog()) {
				warningDialog.show();
				return true;
			}else {
				boolean status = dynamicFragment.softKeyStatus();
				if(status) {
					finish();
				}else {
					dynamicFragment.resetEmoticon();
					return true;
				}
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 接收选择的照片
	 * 
	 * @param result
	 */
	public void receiveSelectedPhotos(ArrayList<ImageItem> result) {
		// Only DYNAMIC mode handles photos. Paths starting with "#" are the add-button entry and
		// are not compressed, so [a.jpg, b.jpg, #add] gives a batch of two.
		if (PAGE == SendNewsActivity.DYNAMIC) {
			this.selectedImages = result;
			if (selectedImages != null) {
				ArrayList<ImageItem> compressPicList = new ArrayList<ImageItem>();
				for (ImageItem item : selectedImages) {
					String imagePath = item.getImagePath();
					if(!imagePath.startsWith("#")){
						Logger.d(TAG, "选择的图片地址为：" + item.getImagePath());
						compressPicList.add(item);
					}
				}
				
				//判断图片集合里面是否需要压缩的照片
				if(compressPicList != null && compressPicList.size() > 0){
					new CompressAsyncTask().execute(compressPicList);
				}
			}
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}
	
	/**
	 * 接收选择的封面照片
	 */
	public void receiveCoverImage(){
		// Reads the shared static cover item and tags it in place as a show cover, so other
		// readers of CommonConstans.coverImage see the tag too; then it compresses it as a
		// one-item batch regardless of PAGE.
		if(CommonConstans.coverImage != null){
			ArrayList<ImageItem> compressPicList = new ArrayList<ImageItem>();
			ImageItem corverItem = CommonConstans.coverImage;
			corverItem.setTag("PublishShowFragment");		//设置秀场标识
			corverItem.setCorver(true);		//设置封面图片
			compressPicList.clear();
			compressPicList.add(corverItem);
			Logger.e(TAG, "封面照片的路径为：" + corverItem.getImagePath());
			
			//判断图片集合里面是否需要压缩的照片
			if(compressPicList != null && compressPicList.size() > 0){
				new CompressAsyncTask().execute(compressPicList);
			}
		}
	}
	
	/**
	 * 接收选择的分组
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Keeps the previous groupId when the result carries no data or another result code;
		// sendShow sends 0 if no group was ever chosen.
		if (resultCode == GROUP_REQUEST && data != null) {
			groupId = data.getIntExtra("ID", 0);
			Logger.d(TAG, "goupId:" + groupId);
		}
	}

	@Override
	protected void findViewById() {

	}

	@Override
	protected void initTitle() {

		// Replaces the action bar with a custom layout: the left area acts as back, and the right
		// area is the send button, whose icon starts in its disabled look.
		final ActionBar actionBar = getActionBar();
		actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		actionBar.setCustomView(R.layout.actionbar_title);
		ImageView imageView = (ImageView)findViewById(R.id.actionbar_left_image_id);
		Drawable drawab = getResources().getDrawable(R.drawable.selector_title_clickable_area_bg_2);
		imageView.setImageDrawable(drawab);
		findViewById(R.id.actionbar_left_layout_id).setOnClickListener(this);
		((TextView) findViewById(R.id.actionbar_title_text_id)).setText(R.string.publishcommon_string);
		findViewById(R.id.actionbar_right_image_id).setVisibility(View.GONE);
		rightLayout = ((RelativeLayout) findViewById(R.id.actionbar_right_layout_id));
		rightLayout.setOnClickListener(this);
		ivSend = (ImageView)findViewById(R.id.actionbar_right_image2_id);
		ivSend.setImageResource(R.drawable.confirm_disable);
		ivSend.setVisibility(View.VISIBLE);
	}
	
	/**
	 * Switches clickability, enabled state and icon together, so the send button's look matches
	 * whether it reacts.
	 */
	public void allowSend(boolean allow){
		rightLayout.setClickable(allow);
		rightLayout.setEnabled(allow);
		if(allow){
			ivSend.setImageResource(R.drawable.selector_confirm_button_bg);
		}else{
			ivSend.setImageResource(R.drawable.confirm_disable);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Same confirm-or-finish rule as the back key, without the keyboard handling.
		case R.id.actionbar_left_layout_id:
			if(dynamicFragment.isShowWarningDialog()) {
				warningDialog.show();
			}else {
				finish();
			}
			break;
		case R.id.actionbar_right_layout_id:
			// A dynamic post needs non-blank text after trimming, otherwise a hint toast is shown.
			// The upload is handed to PublishService before the screen closes.
			if(PAGE==SendNewsActivity.DYNAMIC){
				// 发布动态
				if(!TextUtils.isEmpty(getDynamicContent().trim())) {
					
					if (wherePage == 0) {
						sendDynamic();
						finish();
					}else {
						sendDynamic();
						finish();
					}
					Logger.d(TAG, "发布动态");
				}else {
					ToastUtil.showShortToast(this, R.string.publish_text_hint_string);
				}
			}else if(PAGE==SendNewsActivity.SHOW){
				// 发布作品
				sendShow();
				finish();
			}
			break;
		}

	}
	
	   public boolean getShare2Wexin() {
			return share2Weixin;
		}

		public void setShare2Wexin(boolean share2Wexin) {
			this.share2Weixin = share2Wexin;
		}

		public boolean getShare2Weibo() {
			return share2Weibo;
		}

		public void setShare2Weibo(boolean share2Weibo) {
			this.share2Weibo = share2Weibo;
		}


	/**
	 * 发送动态
	 */
	private void sendDynamic() {
		// Builds the publish request. IGNORE is added only when bizId > 0, and BIZ_NAME and
		// uploadVideoId only when non-empty. The WeChat flag is also copied into static
		// CommonConstans.share2Wexin. After starting the publish, the video id is cleared and the
		// two local broadcasts are sent.
		Bundle data = new Bundle();
		data.putString("CONTENT", getDynamicContent());
		data.putParcelableArrayList("ITEMS", compressImageList);
		CommonConstans.share2Wexin = getShare2Wexin();
		data.putBoolean("SHARE_2_WEIXIN", getShare2Wexin());
		data.putBoolean("SHARE_2_WEIBO", getShare2Weibo());
		data.putInt("TOPIC_ID", topicId);
		if(getBizId() > 0) {
			data.putInt("IGNORE", getBizId());
		}
		if(!TextUtils.isEmpty(getBizName())) {
			data.putString("BIZ_NAME", getBizName());
		}
		if(!TextUtils.isEmpty(getUploadVideoId())) {
			data.putString("uploadVideoId", getUploadVideoId());
		}
		int enable_location = dynamicFragment.isLocation();
		data.putInt("ENABLE_LOCATION", enable_location);
		data.putBoolean("NOT_SHOW", notShow);
		
		PublishService.startPublish(this, data);
		setVideoIdNull();
		sendPublishTypeBroadcast();
		sendTab2MeiyanBroadcast();
	}
	
	/**
	 * 发布作品
	 */
	private void sendShow() {
		// CLASS_ID carries the group chosen through onActivityResult, or 0.
		Bundle data = new Bundle();
		data.putString("TITLE", showFragment.getShowTitle());
		data.putString("CONTENT", showFragment.getShowContent());
		data.putString("VIDEO_PATH", showFragment.getVideoPath());
		data.putParcelableArrayList("ITEMS", compressImageList);
		data.putInt("CLASS_ID", groupId);
		PublishService.startPublish(this, data);
	}

	private void sendTab2MeiyanBroadcast() {
		// LocalBroadcastManager delivers only inside this app's process.
		Intent intent = new Intent("public_status_2_meiyan_action");
		LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
	}
	
	private void sendPublishTypeBroadcast() {
		Intent intent = new Intent("publish_status_2_follow_action");
		LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
		
		// ISEXPERIENCE records whether the last dynamic post was tied to a bizId above 0.
		if (getBizId() > 0) {
			SPUtil.putBoolean("ISEXPERIENCE", true);
		}else {
			SPUtil.putBoolean("ISEXPERIENCE", false);
		}
	}
	
	private void sendTab2Broadcast() {
		Intent intent = new Intent("PUBLISH_JUMP_TAB_2");
		LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
	}
	
	@Override
	protected boolean isRegisterBroadcast() {
		// Returning true opts into the base class's broadcast registration, filtered by the
		// actions added below.
		return true;
	}
	
	@Override
	protected void setBroadcaseFilter(IntentFilter filter) {
		filter.addAction("SEND_DYNAMIC");
		filter.addAction("PUBLISH_SHOW");
	}

	@Override
	public void onReceive(String action, int resultCode, Bundle data) {
		
		// data must not be null. Results tagged for any other page are ignored; for this page, the
		// shared image list is cleared before success or failure is handled.
		String pageName = data.getString("PAGE");
		if(!TextUtils.isEmpty(pageName) && pageName.equals("SendNewsActivity")){		//判断不为空，且是SendNewsActivity
			CommonConstans.clearImageList();
		}else{
			return;
		}
		
		if(action.equals("SEND_DYNAMIC")){
			//发动态
			if (resultCode == 0) {
				final boolean result = data.getBoolean("VALUE");
				if (result && onceSuccess) {
					onceSuccess = false;
					Logger.d(TAG, "发送成功");
					String notifyContent = getString(R.string.send_dynamic_success);
					NotificationUtil.sendTimerNotification(context, notifyContent, notifyContent);
					finish();
				}
			}else {
				String notifyContent = getString(R.string.send_dynamic_fail);
				NotificationUtil.sendTimerNotification(context, notifyContent, notifyContent);
                XyStringHelper.showErrorTips(context, data);
			}
		}else if(action.equals("PUBLISH_SHOW")){
			//发秀场信息
			if (resultCode == 0) {
				final boolean result = data.getBoolean("VALUE");
				if (result && onceSuccess) {
					onceSuccess = false;
					Logger.d(TAG, "发送成功");
					String notifyContent = getString(R.string.send_show_success);
					NotificationUtil.sendTimerNotification(context, notifyContent, notifyContent);
					finish();
				}else {
					String notifyContent = getString(R.string.send_show_fail);
					NotificationUtil.sendTimerNotification(context, notifyContent, notifyContent);
				}	 
			}else {
			    XyStringHelper.showErrorTips(context, data);
			}
		}
	}
	
	/**
	 * 接受压缩照片的信息
	 */
	public void compressImage(ArrayList<ImageItem> compressPicList){
		new CompressAsyncTask().execute(compressPicList);
	}

	/**
	 * Takes one list, compresses each new image into compressImageList on a worker thread and
	 * returns that same accumulated list, not only this batch.
	 */
	private class CompressAsyncTask extends AsyncTask<ArrayList<ImageItem>, Void, ArrayList<ImageItem>>{
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			try {
				// Guarded because showing the bar can throw if the window is no longer available.
				xyProgressBar.show();
			}catch (Exception e) {
				Logger.e(TAG, "CompressAsyncTask onPreExecute", e);
			}
			
		}

		@Override
		protected ArrayList<ImageItem> doInBackground(ArrayList<ImageItem>... params) {
			ArrayList<ImageItem> compressPicList = params[0];
			Logger.d(TAG, "需要压缩的图片数量:" + compressPicList.size());

			//遍历选择图片list
			for (ImageItem compressItem : compressPicList) {
				// The upload path is set on this new item, which is what gets added to the list,
				// not on the caller's item.
				ImageItem imageItem = new ImageItem(compressItem);
				String imagePath = imageItem.getImagePath();		//原图路径
				String imageId = imageItem.getImageId();		//原图id

				if(imagePath.startsWith("#")){		//如果图片时添加的按钮
					continue;
				}
				
				//判断是否已经压缩过
				boolean result = isCompress(imageId);
				if(result){
					Logger.w(TAG, compressItem.getImageId() + " 已经压缩过，无需再次压缩");
					continue;
				}

				//压缩图片
				File srcFile = new File(imagePath);		//原图
				// An item whose source file no longer exists is dropped without being added.
				if(srcFile != null && srcFile.exists()){
					// Output is named by image id, so compressing the same id again writes to the
					// same file.
					String compressPath = ConstCode.DISK_TAKE_PHOTO_PATH + "/" + compressItem.getImageId() + ".jpg";	//压缩图片保存地址
					File file = ImageCompressUtil.compressImage(imagePath, compressPath);
					if(file != null && file.exists()){
						Logger.d(TAG, "压缩前图片大小：" + srcFile.length() / 1024 + " kb");
						Logger.d(TAG, "压缩后图片大小：" + file.length() / 1024 + " kb");

						String newPath = file.getAbsolutePath();		//返回的压缩图片地址
						imageItem.setUploadThumbnailPath(newPath);		//设置上传地址
						compressImageList.add(imageItem);		//添加到压缩图片集合
					}else{
						Logger.e(TAG, "压缩图片保存失败，原图上传");
						imageItem.setUploadThumbnailPath(imagePath);
						compressImageList.add(imageItem);
					}
				}
			}
			
			return compressImageList;
		}
		
		@Override
		protected void onPostExecute(ArrayList<ImageItem> compressPicList) {
			
			if(compressPicList != null && compressPicList.size() > 0){
				
				// Works on compressImageList itself, so images the user removed are dropped from
				// what the send methods upload.
				deleteCompressImage(compressPicList);
				
				for (ImageItem item : compressPicList) {
					Logger.d(TAG, "选中的图片压缩完毕：" + item.getImagePath());
				}
				
				int size = compressPicList.size();
				int selectImageSize = compressImageList.size();
				if(size == selectImageSize){
					Logger.e(TAG, "所有图片压缩完成");
					hideProgressBar();
				}
			}else{
				Logger.e(TAG, "没有图片压缩");
			}
			
			hideProgressBar();
		}

		/**
		 * Guarded like show, since the task may finish after the window is gone.
		 */
		private void hideProgressBar() {
			try {
				xyProgressBar.hide();
			}catch (Exception e) {
				Logger.e(TAG, "hideProgressBar", e);
			}
		}

		/**
		 * 如果是编辑动态，有需要删除的照片，先删除不需要压缩的照片
		 * @param compressPicList 
		 */
		private void deleteCompressImage(ArrayList<ImageItem> compressPicList) {
			// Matches by imageId, collecting first and removing afterwards so the list is not
			// changed while being iterated. Example: deleted ids {3} and compressed ids {1,3}
			// leave {1}.
			if(CommonConstans.deleteImageList != null && CommonConstans.deleteImageList.size() > 0){		//如果已经有删除的照片
				List<ImageItem> arrayList = new ArrayList<ImageItem>();
				for (ImageItem item : CommonConstans.deleteImageList) {
					for (ImageItem imageItem : compressPicList) {
						if(item.getImageId().equals(imageItem.getImageId())){		//判断删除的照片集合中有压缩过的照片
							arrayList.add(imageItem);
						}
					}
				}

				if(arrayList.size() > 0){
					for (ImageItem item : arrayList) {
						if(compressPicList.contains(item)){
							Logger.d(TAG, "从已经压缩过的照片list中删除：" + item.getImagePath());
							compressPicList.remove(item);
						}
					}
				}

				//清理
				arrayList.clear();
			}
		}
	}
	
	/**
	 * 判断原图是否需要压缩
	 * @param imageId 
	 * @return true已经被压缩过
	 */
	private boolean isCompress(String imageId) {
		// Linear search by imageId through the compressed list; false when it is empty.
		if(compressImageList != null && compressImageList.size() > 0){
			for (ImageItem item : compressImageList) {
				if(item.getImageId().equals(imageId)){
					return true;
				}
			}
		}

		return false;
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		// Clears the static selection, video and cover state so the next publish screen starts
		// empty.
		CommonConstans.clearImageList();
		
		CommonConstans.video = null;
		CommonConstans.coverImage = null;
		CommonConstans.showSelectedImages.clear();
		
		if (selectedImages != null) {
			selectedImages.clear();
		}
		
		if(scanSdReceiver != null){
			unregisterReceiver(scanSdReceiver);
		}
	}
	
	@Override
	public void finish() {
		super.finish();
		//关闭键盘
		InputMethodManager mInputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		if (mInputMethodManager != null && mInputMethodManager.isActive()) {
			if (null!=getCurrentFocus()) {
				mInputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
			}
		}
		overridePendingTransition(0, R.anim.score_activity_down);
	}
}
