/*
 * Base chat screen for one conversation. It shows a pull-to-refresh message list above a
 * ChatBottomFragment input panel, and turns text, GIF, voice, camera, album and reward actions
 * into MessageModel objects. Outgoing messages go through sendMessage: initMessageModel fills the
 * sender and receiver fields, the subclass hook onSendMessage receives the message, and
 * sendMessageBroadcast hands it to the core through XYApplication.sendMessageToCore. Voice and
 * image files are uploaded over HTTP first, and the upload callbacks either send the message or
 * mark it failed with status 7. Subclasses fill the empty hooks, such as onConversationInit,
 * initConversationTitle and addPic2PhotoList.
 */
package com.mivator.activitys;

import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.mivator.adapter.MessageAdapter;
import com.mivator.application.XYApplication;
import com.mivator.common.CommonConstans;
import com.mivator.controller.PayController;
import com.mivator.entity.PTransNoEntity;
import com.mivator.fragment.ChatBottomFragment;
import com.mivator.listener.IPayListner;
import com.mivator.main.R;
import com.mivator.media.cache.model.ImageItem;
import com.mivator.service.cache.model.MessageModel;
import com.mivator.service.common.ConstCode;
import com.mivator.service.common.XYConfig;
import com.mivator.service.manager.ConversationManager;
import com.mivator.service.model.vo.reward.PayReward;
import com.mivator.service.util.BitmapUtils;
import com.mivator.service.util.JsonUtil;
import com.mivator.service.util.LocalStringUtils;
import com.mivator.service.util.Logger;
import com.mivator.service.util.NetUtil;
import com.mivator.service.util.MivatorHelper;
import com.mivator.ui.util.ActivityUtil;
import com.common.utils.ActivityIntentUtil;
import com.mivator.ui.util.ImageCompressUtil;
import com.common.utils.ToastUtil;
import com.mivator.ui.util.XyTextUtil;
import com.mivator.utils.FileUtils;
import com.mivator.utils.SPUtil;
import com.mivator.utils.UserCacheUtil;
import com.mivator.voice.recorder.VoiceWindowNew;
import com.mivator.widget.LastItemVisibleListView;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import uk.co.senab.actionbarpulltorefresh.library.ActionBarPullToRefresh;
import uk.co.senab.actionbarpulltorefresh.library.PullToRefreshLayout;
import uk.co.senab.actionbarpulltorefresh.library.listeners.OnRefreshListener;

public abstract class ConversationActivity  extends BaseFragmentActivity{
	public static final int REQUEST_CODE_GET_LOCATION = 1;
	public static final String TAG = "ConversationActivity";
	protected TextView mTitleText;
	protected RelativeLayout mRightLayout;
	protected int SEND_SUCCESS = 0,SENDING=1 ;
	protected PullToRefreshLayout mPullToRefreshLayout;

	/** 输入fragment **/
	private ChatBottomFragment mChatBottomFragment = null;
	/** 屏幕输入法软键盘管理器 **/
	private InputMethodManager mInputMethodManager = null;
	/** 录音显示窗口 **/
	private VoiceWindowNew mVoiceWindow = null;
	/** 消息列表 **/
	protected LastItemVisibleListView mMsgListView = null;
	protected Date lastTime;
	/** 当前会话id **/
	protected String mToId;
	/** 会话联系人昵称 **/
	protected String mName;
	/** 联系人头像 **/
	protected String logoUrl;
	protected MessageAdapter mMessageAdapter;
	/** 当前会话类型 **/
	protected int mChatType = 1;
	/* 黑名单 */ 
	protected int isBlock;
	/* 置顶 */
	protected int topChat;
	/* 消耗等级 */
	protected int fromConsumeLevel;
	protected int rid;
	protected int mToLid;
	/**
	 * Input box taken from the bottom fragment in onResume. onDestroy saves its text as a draft
	 * under the key mToId.
	 */
	private EditText editText;
	protected String photoPath;
	/* 判断用户手指移动，是否取消发送语音 */
	private boolean cancelSendVoice = false;
	/* 发送语音时长 */
	protected int sendVoiceDuration = -1;
	/** 复制菜单项 */
	private static final int MENU_COPY = 1;
	/** 删除菜单项 */
	private static final int MENU_DELETE = 0;
	
	/** 长按选中的消息位置 */
	private int mSelectionPosition;
	/* 服务器获取更多消息监听 */
	private OnRefreshListener onRefreshListener = new OnRefreshListener() {
		public void onRefreshStarted(View view) {
			getMoreMessage();
		}
	};
	protected View nodataView;
	
	@Override
	protected void findViewById() {
		ViewUtils.inject(this);
		mPullToRefreshLayout = (PullToRefreshLayout) findViewById(R.id.ptr_layout);
		mMsgListView = (LastItemVisibleListView) findViewById(R.id.ptr_listview);
		mMsgListView.enableLastItemVisible(false);
		
		// Now setup the PullToRefreshLayout
		ActionBarPullToRefresh.from(this).allChildrenArePullable()
				.listener(onRefreshListener).setup(mPullToRefreshLayout);
		// 信息列表长按事件监听
		mMsgListView.setOnItemLongClickListener(mItemLongClick);
		nodataView = findViewById(R.id.nodata_id);
	}
	
	/**
	 * Hook that init calls after the bottom fragment is added, and before the list touch listener
	 * and the voice window are set up.
	 */
	protected void onConversationInit() {
		
	}
	
	protected void setNoDataShow(boolean isShow) {
	}
	
	@Override
	protected int getLayoutId() {
		return R.layout.activity_conversation;
	}

	@Override
	protected void initTitle() {
		// The whole block runs in a try, so any exception is only logged. http is created last in
		// the block, and uploadVoice and uploadImage need it, so they depend on this block
		// finishing.
		try {
			ActionBar bar = getActionBar();
			bar.setDisplayShowCustomEnabled(true);// 设置是否显示自定义布局
			bar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
			bar.setCustomView(R.layout.actionbar_title);
			findViewById(R.id.actionbar_left_layout_id).setOnClickListener(
					mTitleClickListener);
			mTitleText = (TextView) findViewById(R.id.actionbar_title_text_id);
			// 右侧操作按钮
			mRightLayout = (RelativeLayout) findViewById(R.id.actionbar_right_layout_id);
			mRightLayout.setOnClickListener(mTitleClickListener);
			mRightLayout.setVisibility(View.VISIBLE);
			initConversationTitle();
			http = new HttpUtils();
		} catch (Exception e) {
			Logger.e(TAG, "initTitle", e);
		}
	}
	
	/**
	 * HTTP client shared by uploadVoice and uploadImage, created at the end of initTitle.
	 */
	private HttpUtils http;

	protected void initConversationTitle() {

	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,
			ContextMenu.ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, v, menuInfo);
		// The row view's tag is read as its MessageModel. Copy is added only for category 0, which
		// onSendText uses for text. Delete is added for every row, including one with no tag.
		MessageModel message = (MessageModel) v.getTag();
		if (message != null && message.getMessageCategory() == 0) {
			menu.add(0, MENU_COPY, 0, R.string.common_copy);
		}
		menu.add(0, MENU_DELETE, 0, R.string.common_delete);
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		if (mSelectionPosition > 0) {
			mSelectionPosition = mSelectionPosition + 0;
		}
		MessageModel message = (MessageModel)mMessageAdapter.getItem(mSelectionPosition);
		final String chatContent = message.getMessageTxt();
		switch (item.getItemId()) {
		case MENU_DELETE:// 删除消息
			mMessageAdapter.deleteData(mSelectionPosition);
			// 通知核心删除该消息
			Bundle bl = new Bundle();
			bl.putString("manager_tag", ConversationManager.TAG);
			bl.putString("ID", mToId);
			bl.putInt("VALUE",message.getId());
			int type;		// 1.发送的消息 2.接收的消息
			String msgId = null , value_1;
			if (message.getMessageSendType() == 1) {
				// 发送消息
				value_1 = message.getSidString();
				msgId = message.getMessageId();
				type = 1;
			} else {
				// 接收消息
				value_1 = message.getRidString();
				type = 2;
			}
			bl.putString("LOCAL_MESSAGE_ID", msgId);
			bl.putInt("TYPE", type);
			bl.putString("VALUE_1", value_1);
			XYApplication.sendMessageToCore("DEL_MESSAGE",bl);
			// Category 1 is the image category set by the picture code, so the subclass can also
			// drop the picture from its photo list.
			if(message.getMessageCategory() == 1){
				deletePicFromPhotoList(message);
			}
			break;
		case MENU_COPY:
			ToastUtil.showShortToastMessage(this,getString(R.string.already_copy));
			XyTextUtil.copy(context, chatContent);
			break;
		default:
			break;
		}
		return super.onContextItemSelected(item);
	}

	protected void deletePicFromPhotoList(MessageModel message) {
		
	}

	@Override
	protected void init() {
		mInputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// The fragment reports every input panel action back through mBottomListener.
		mChatBottomFragment = new ChatBottomFragment(mBottomListener);
		this.addFragment(R.id.panel_id, mChatBottomFragment);
		onConversationInit();
		// 对消息列表进行触摸监听，如果有事件则把键盘隐藏
		mMsgListView.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_UP:
					mChatBottomFragment.hideAttachmentFragment();
					closeSoftKeyboard();
					break;
				default:
					break;
				}
				return false;
			}
		});
		// The voice window is anchored to the message list and reports each recording's result to
		// mRecordListener.
		mVoiceWindow = new VoiceWindowNew(this, mMsgListView, mRecordListener);
		Logger.d(TAG, "{init  regisListener}");
	}
	
	/** 底部升起页面按钮事件监听 **/
	private ChatBottomFragment.ChatBottomListener mBottomListener = new ChatBottomFragment.ChatBottomListener() {
		// 底部消息输入版显示回调
		@Override
		public void onEmoticonBtnClick(boolean isShowEmoticon) {
			Logger.d(TAG,"click emotcion button");
			// Scrolls to the newest message, the last adapter item, when the emoticon panel is
			// toggled.
			mMsgListView.setSelection(mMessageAdapter.getCount() - 1);
		}
		@Override
		public void onTyping() {
			// Tells the core the user is typing in mToId. stopTyping sends the matching
			// STOP_TYPING.
			Bundle bundle = new Bundle();
			bundle.putString("manager_tag", ConversationManager.TAG);
			bundle.putString("ID", mToId);
			XYApplication.sendMessageToCore("TYPING", bundle);
		}
		@Override
		public void onDashangClick() {
			// The pay listener is registered before the pay screen opens, so onNotify can send the
			// reward message. onDestroy unregisters it.
			PayController.getInstance().regisListener(mPayListener);
			ActivityUtil.toWeiXinPayActivity(context, 0, 5, mToId, mName, mToId);
		}
		@Override
		public void closeKeyboard() {
			// Closing the keyboard also ends the typing state on the core side.
			closeSoftKeyboard();
			stopTyping();
		}
		/** 定位事件响应 **/
		@Override
		public void onPositionClick() {
			location();
		}
		/** 相机事件响应 **/
		@Override
		public void onPhotoClick() {
			takePhoto();
		}
		/** 图片事件响应 **/
		@Override
		public void onPictureClick() {
			toPhotoAlbum();
		}
		/** 发送文本消息 **/
		@Override
		public void onSendText(String text) {
			// Empty text is ignored. Text messages use category 0.
			if (!LocalStringUtils.isEmpty(text)) {
				MessageModel message = MessageModel.createSendMessge();
				message.setMessageTxt(text);
				message.setMessageCategory(0);
				sendMessage(message);
			}
		}
		@Override
		public void onSendCancel() {
			 
		}
		@Override
		public void onSendLongClick(View view) {
			 
		}
		@Override
		public void onGifEmoticonClick(String messageTxt) {
			// The GIF message carries the emoticon string as its text, with category 5.
			if (!LocalStringUtils.isEmpty(messageTxt)) {
				MessageModel message = MessageModel.createSendMessge();
				message.setMessageTxt(messageTxt);
				message.setMessageCategory(5);
				sendMessage(message);
			}
		}

		@Override
		public void onVoiceDown() {
			Logger.d(TAG,"start record voice");
			// The placeholder bubble is added as soon as recording starts. Later steps either fill
			// it and send it, or remove it.
			mVoiceWindow.startRecord();
			insertBlankVoiceMessageModel();
		}
		
		@Override
		public void onVoiceUp() {
			// If the finger moved into cancel, the placeholder is removed here. Otherwise
			// mRecordListener.onStop decides whether to upload.
			mVoiceWindow.stopRecord();
			if(!cancelSendVoice){
				Logger.d(TAG,"正常发送语音消息");
			}else{
				Logger.d(TAG,"用户取消发送语音消息");
				deleteVoiceMessage();
			}
		}

		@Override
		public void onVoiceFingerMove(float x, float y) {
			// cancelSendVoice changes only in mRecordListener's onCancelRecord and onNormalRecord.
			mVoiceWindow.fingerMove(x, y);
		}

	};
 
	/**
	 *  定位
	 */
	private void location() {
		try {
			MessageModel message = MessageModel.createSendMessge();
			message.setMessageTxt("未实现");
			message.setMessageCategory(3);
			sendMessage(message);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 发送消息
	 */
	private void sendMessageBroadcast(MessageModel message) {
		if (message.getMessageSendType() == 1) {
			message.setToLid(message.getToLid());
		}
		if(sendVoiceDuration>0){
			message.setVoiceDuration(sendVoiceDuration);
		}
		// The message travels to the core as a Parcelable under VALUE, and ConversationManager.TAG
		// routes it.
		Bundle bundle = new Bundle();
		bundle.putString("manager_tag", ConversationManager.TAG);
		bundle.putParcelable("VALUE", message);
		XYApplication.sendMessageToCore("SEND_MESSAGE", bundle, 2);
	}

	/**
	 * Subclass hook that gets each outgoing message. sendMessage calls it before the core
	 * broadcast. showSendFailedMessage, the image upload failure and an offline picture task call
	 * it for failed messages, and the offline picture task then broadcasts as well.
	 */
	abstract void onSendMessage(MessageModel messageModel);
	
	/** 初始化发送消息的公用数据 **/
	private void initMessageModel(MessageModel message) {
		// This overwrites any values already set. Send type 1 marks the message as outgoing, and
		// getMessageModel and the delete branch rely on that. Every fresh or resent message starts
		// with status 6, and the failure paths replace it with 7.
		message.setToId(mToId);
		message.setContactType(mChatType);
		message.setFromConsumeLevel(fromConsumeLevel);
		message.setMessageSendType(1);
		message.setSendStatus(6);
		String myLogo = UserCacheUtil.getLogoUrl();
		String userid = UserCacheUtil.getUserId();
		message.setFromLogo(myLogo);
		message.setFromId(userid);
		message.setSendStatus(6);
	}

	/** 发送消息 **/
	protected void sendMessage(MessageModel message) {
		// The subclass sees the message before the core receives it.
		initMessageModel(message);
		onSendMessage(message);
		sendMessageBroadcast(message);
	}

	/** 重新发送消息 **/
	public void resendMessage(MessageModel message) {
		// Unlike sendMessage, this does not call onSendMessage, so the subclass hook does not get
		// the message again.
		initMessageModel(message);
		sendMessageBroadcast(message);
	}
	
	/**
	 * Handoff slot that is read only when a SendSinglePicTask2 is constructed. resendPic sets it,
	 * creates the task, and clears it again. The task has already copied it into resendModel, so
	 * clearing it does not affect that task.
	 */
	private MessageModel resendPicMessageModel;

	/** 重新发送图片消息msg **/
	public void resendPic(MessageModel message) {
		resendPicMessageModel = message;
		ImageItem item = message.getImageItem();
		new SendSinglePicTask2().execute(item);
		resendPicMessageModel = null;
	}

	/** 拍照 **/
	private void takePhoto() {
		// The file name comes from the current time in milliseconds, for example 1700000000000.jpg
		// under DISK_TAKE_PHOTO_PATH. onActivityResult reads photoPath back.
		String imageName = System.currentTimeMillis() + ".jpg";
		photoPath = ConstCode.DISK_TAKE_PHOTO_PATH + File.separator + imageName;
		ActivityIntentUtil.openCamera(this,photoPath,TAKE_PHOTO);
	}

	private static final int TAKE_PHOTO = 1;
	/** 打开相册选择图片 **/
	private void toPhotoAlbum() {
		// Opens the album picker with a limit of 9 images and request code 900. The picked items
		// come back in onActivityResult.
		Bundle bundle = new Bundle();
		bundle.putString("PAGE", "ConversationActivity");
		bundle.putInt("COUNT", 9);
		bundle.putBoolean("CHOOSE_PHOTO_PLACEHOLDER", false);
		Intent intent = new Intent();
		intent.setClass(context, ChoosePhotoActivityNew.class);
		intent.putExtras(bundle);
		startActivityForResult(intent, 900);
	}
	private MessageModel voiceMessageModel;
	/* 插入空白语音消息 */
	private void insertBlankVoiceMessageModel(){
		// Voice placeholder with duration -1, audio id 0 and no path. It is shown at once.
		// voiceMessageModel keeps it until sendVoiceMessage fills it or deleteVoiceMessage removes
		// it.
		voiceMessageModel =	MessageModel.createSendMessge();
		voiceMessageModel.setMessageTxt("语音");
		voiceMessageModel.setVoiceDuration(-1l);
		voiceMessageModel.setAudioId(0l);
		voiceMessageModel.setVoiceType("AMR");
		voiceMessageModel.setMessageCategory(2);
		voiceMessageModel.setPath(null);
		voiceMessageModel.setFromLogo(UserCacheUtil.getLogoUrl());
		mMessageAdapter.addData(voiceMessageModel);
	}
	private MessageModel insertBlankImageMessageModel(ImageItem item) {
		// Both picUrl and path point to the original image here. resetSendPicMessage later points
		// them to the compressed copy.
		MessageModel imageMessageModel = MessageModel.createSendMessge();
		imageMessageModel.setMessageTxt("图片");
		imageMessageModel.setMessageCategory(1);
		imageMessageModel.setPath(null);
		imageMessageModel.setFromLogo(UserCacheUtil.getLogoUrl());
		imageMessageModel.setPicUrl(item.getImagePath());
		imageMessageModel.setPath(item.getImagePath());
		imageMessageModel.setSendStatus(6);
		return imageMessageModel;
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case TAKE_PHOTO:
			// resultCode is not checked. sendImage does nothing when no file exists at photoPath,
			// for example after the camera is cancelled.
			sendImage(photoPath);
			break;
		case 900:
			// Each picked image whose file exists gets its own SendSinglePicTask2. A missing file
			// only shows a toast, and a null intent is ignored.
			if (data != null) {
				@SuppressWarnings("unchecked")
				ArrayList<ImageItem> selectedImages = data
						.getExtras().getParcelableArrayList("VALUE");
				for (ImageItem item : selectedImages) {
					String imagePath = item.getImagePath();
					File file = new File(imagePath);
					if (file.exists()) {
						new SendSinglePicTask2().execute(item);
					} else {
						ToastUtil.showShortToast(context,R.string.private_msg_pic_no_exist);
					}
				}
			}
			break;
		}
	}
	
	protected void sendImage(String path){
		File file = new File(path);
		if (file.exists()) {
			Logger.d(TAG, "path:" + file.getAbsolutePath());
			ImageItem item = new ImageItem();
			// The image id is the file name, which getMessagePicPath uses to name the cached copy.
			item.setImageId(FileUtils.getName(file));
			item.setImagePath(file.getAbsolutePath());
			// Clearing the slot makes the new task treat this image as a new pick and not as a
			// resend.
			resendPicMessageModel = null;
			new SendSinglePicTask2().execute(item);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Images that another screen left in the static msgSelectedImages list are sent here. The
		// list is then cleared, so each image is sent once.
		if (CommonConstans.msgSelectedImages != null
				&& CommonConstans.msgSelectedImages.size() > 0) {
			for (ImageItem item : CommonConstans.msgSelectedImages) {
				String imagePath = item.getImagePath();
				File file = new File(imagePath);
				if (file.exists()) {
					new SendSinglePicTask2().execute(item);
				} else {
					ToastUtil.showShortToast(context,R.string.private_msg_pic_no_exist);
				}
			}
			CommonConstans.msgSelectedImages.clear();
		}
		mVoiceWindow.onResume();
		editText = mChatBottomFragment.getInputEditText();
		// Restores the draft saved for this conversation. An empty draft clears the box.
		String content = SPUtil.getString(mToId, "");
		if (editText != null) {
	        if (!TextUtils.isEmpty(content)) {
				editText.setText(content);
			} else {
				editText.setText(null);
			}
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		mVoiceWindow.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The pay listener is unregistered here because onDestroy is its counterpart to the
		// registration in onDashangClick.
		PayController.getInstance().unRegListener(mPayListener);
		Logger.d(TAG, "onDestroy");
		CommonConstans.msgSelectedImages.clear();
		mVoiceWindow.onDestory();
		// The draft is saved only when a conversation id exists. An empty box stores an empty
		// string, which onResume treats as no draft.
		if(editText != null && !TextUtils.isEmpty(mToId)){
			String content = editText.getText().toString();
			if (!TextUtils.isEmpty(editText.getText().toString())) {
				SPUtil.putString(mToId, content);
			} else {
				SPUtil.putString(mToId, "");
			}
		}
		queryUnreadVoiceMsg();
	}
	
	/*
	 * 查询当前会话的未读语音消息
	 */
	private void queryUnreadVoiceMsg(){
		Bundle bl = new Bundle();
		bl.putString("manager_tag", ConversationManager.TAG);
		bl.putString("ID", mToId);
		XYApplication.sendMessageToCore("UNREAD_VOICE_MSG", bl);
	}
	
	/*
	 * 删除语音消息
	 */
	private void deleteVoiceMessage() {
		// The placeholder is looked up by its message id among the adapter's sent messages,
		// because getMessageModel matches only send type 1.
		if (voiceMessageModel != null) {
			MessageModel messageModel = getMessageModel(
					voiceMessageModel.getMessageId(), mMessageAdapter.getData());
			mMessageAdapter.deleteData(messageModel);
			voiceMessageModel = null;
		}
	}
	
	/* 发送停止输入状态 */
	protected void stopTyping(){
		Bundle bundle = new Bundle();
		bundle.putString("manager_tag", ConversationManager.TAG);
		bundle.putString("ID", mToId);
		XYApplication.sendMessageToCore("STOP_TYPING",bundle);
	}
	
	protected void closeSoftKeyboard() {
		if (mInputMethodManager.isActive()) {
			// Uses the list's window token, so it works without a focused view.
			mInputMethodManager.hideSoftInputFromWindow(mMsgListView.getWindowToken(),0);
		}
	}
	
	protected void cleanConversation(){
		//发送停止输入状态 
		stopTyping();
		// 清除当前所对应的聊天通道
		Bundle bl = new Bundle();
		bl.putString("manager_tag", ConversationManager.TAG);
		// An empty ID tells the core that no conversation is current.
		bl.putString("ID", "");
		XYApplication.sendMessageToCore("CURR_CONVERSATION", bl);
	}
	
	/** 获取更多消息 */
	protected void getMoreMessage() {
		Bundle bundle = new Bundle();
		bundle.putString("manager_tag", ConversationManager.TAG);
		bundle.putString("ID", mToId);
		// The current item count is the offset. When the list is not empty, VALUE_1 is the time of
		// the last adapter item. For example, with 20 items, VALUE is 20 and VALUE_1 is the date
		// of item 19. A null last item ends the call without a request.
		int start = mMessageAdapter.getCount();
		bundle.putInt("VALUE", start);
		if (start != 0) {
			MessageModel msg = (MessageModel)mMessageAdapter.getItem(start - 1);
			if(msg == null){
				return;
			}
			long mill = msg.getMessageDate().getTime();
			bundle.putLong("VALUE_1", mill);
		}
		XYApplication.sendMessageToCore("QUERY_MESSAGE",
				bundle);
	}
	
	/** 选项按钮事件监听 **/
	private View.OnClickListener mTitleClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			/** 左上角返回按钮点击事件 **/
			case R.id.actionbar_left_layout_id:
				// The back button hides the keyboard through the focused view before closing the
				// screen.
				InputMethodManager mInputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				if (mInputMethodManager != null
						&& mInputMethodManager.isActive()
						&& getCurrentFocus() != null) {
					mInputMethodManager.hideSoftInputFromWindow(
							getCurrentFocus().getWindowToken(), 0);
				}
				finish();
				break;
			case R.id.actionbar_right_layout_id:
				onTitleRightClick();
				break;
			}
		}
	};

	/**
	 * Hook for the right-hand title button, empty here.
	 */
	protected void onTitleRightClick() {

	}
	
	/** 处理消息列表长按事件 **/
	private AdapterView.OnItemLongClickListener mItemLongClick = new AdapterView.OnItemLongClickListener() {
		@Override
		public boolean onItemLongClick(AdapterView<?> parent, View view,
				int position, long id) {
			// Returns false, so the long press is not consumed and later handling, such as a
			// context menu, can still run.
			mSelectionPosition = position;
			return false;
		}
	};
 
	/**
	 * The message passed in is initialised and then marked failed (status 7), and the matching
	 * item in the adapter, if any, is marked failed as well; it is not sent without an audio id.
	 * getMessageModel returns null when nothing matches.
	 */
	private void showSendFailedMessage(MessageModel messageModel) {
		initMessageModel(messageModel);
		messageModel.setSendStatus(7);
		MessageModel listModel = getMessageModel(messageModel.getMessageId(),
				mMessageAdapter.getData());
		if (listModel != null) {
			listModel.setSendStatus(7);
		}
		mMessageAdapter.updateData();
		onSendMessage(messageModel);
	 }
	/** 上传语音文件 */
	private void uploadVoice(final File voiceFile, final int duration) {
		// Each call creates a new callid UUID, so a retry sends a different callid. Duration and
		// audio type go as text fields.
		RequestParams params = new RequestParams();
		params.addBodyParameter("file", voiceFile);
		params.addBodyParameter("uid", UserCacheUtil.getUserId());
		params.addBodyParameter("token", UserCacheUtil.getToken());
		params.addBodyParameter("callid", MivatorHelper.getStringUUID());
		params.addBodyParameter("audioDuration", duration + "");
		params.addBodyParameter("audioType", "AMR");
		params.addBodyParameter("v", "xjc");
	
		http.send(HttpRequest.HttpMethod.POST, XYConfig.AUDIO_API, params,
				new RequestCallBack<String>() {
					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						Logger.d(TAG, "server reply: " + responseInfo.result);
						try {
							long audioId = JsonUtil.getVoiceId(responseInfo.result);
							int code = JsonUtil.getVoiceCode(responseInfo.result);
							// Code 0 sends the message with the server's audio id. Code 1 uploads
							// the same file again. Code 2 removes the placeholder and asks the
							// user to record again. Any other code leaves the placeholder as it
							// is.
							if(code == 0){
								sendVoiceMessage(voiceFile, audioId);
							}else if(code == 1){
								 uploadVoice(voiceFile,duration);
							}else if(code == 2){
								deleteVoiceMessage();
								ToastUtil.showLongToast(context,R.string.private_msg_record_try_again);
							}
						} catch (JSONException e) {
							Logger.e(TAG, "uploadVoice", e);
							ToastUtil.showLongToast(context,R.string.private_msg_upload_fail_record_try_again);
							// The local file path is kept on the failed message so it can be sent
							// again later.
							voiceMessageModel.setPath(voiceFile.getAbsolutePath());
							showSendFailedMessage(voiceMessageModel);
						}
					}

					@Override
					public void onFailure(HttpException error, String msg) {
						Logger.d(TAG, msg);
						ToastUtil.showLongToast(context,R.string.net_error_1);
						// A network failure takes the same path as an unreadable reply: the
						// message is marked failed and keeps the local file.
						voiceMessageModel.setPath(voiceFile.getAbsolutePath());// 语音文件路径
						showSendFailedMessage(voiceMessageModel);
					}
				});
	}
	
	/* 发送语音消息 */
	private void sendVoiceMessage(File voiceFile,long audioId){
		// Fills the recording placeholder and sends it. sendMessage then runs initMessageModel,
		// and the broadcast adds sendVoiceDuration.
		voiceMessageModel.setMessageTxt(getString(R.string.xy_voice));
		voiceMessageModel.setAudioId(audioId);
		voiceMessageModel.setVoiceType("AMR");
		voiceMessageModel.setMessageCategory(2);
		voiceMessageModel.setPath(voiceFile.getAbsolutePath());// 语音文件路径
		sendMessage(voiceMessageModel);
	}

	/* 上传图片文件 */
	private void uploadImage(final ImageItem item,final MessageModel message) {
		// The item is attached to the message so a later resend can upload it again. The
		// compressed copy is uploaded, not the original.
		message.setImageItem(item);
		final File uploadFile = new File(item.getUploadThumbnailPath());
		String userid = UserCacheUtil.getUserId();
		RequestParams params = new RequestParams();
		params.addBodyParameter("id", item.getImageId());
		params.addBodyParameter("uid", userid);
		params.addBodyParameter("file", uploadFile);
		http.send(HttpRequest.HttpMethod.POST, XYConfig.PHOTO_API, params,
				new RequestCallBack<String>() {
					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						Logger.d(TAG, "server reply: " + responseInfo.result);
						try {
							String path = JsonUtil.getUploadImagePath(responseInfo.result);
							// path becomes the local compressed file, and picUrl becomes the
							// server path.
							message.setPath(uploadFile.getAbsolutePath());
							message.setPicUrl(path);
							// A resend (flag 1) was already initialised when it failed, so only
							// its status is reset to 6 before it is shown and broadcast. A first
							// send goes through the full sendMessage.
							if (message.getResendMsg() == 1) {// 图片消息重发
								message.setSendStatus(6);
								onSendMessage(message);
								sendMessageBroadcast(message);
							} else {// 图片消息首次发送
								sendMessage(message);
							}
						} catch (JSONException e) {
							Logger.e(TAG, "uploadImage", e);
							ToastUtil.showLongToast(context,
									R.string.private_msg_upload_img_fail_try_again);
						}
					}

					@Override
					public void onFailure(HttpException error, String msg) {
						Logger.d(TAG, msg);
						// 上传图片失败，显示本地图片
						initMessageModel(message);
						message.setSendStatus(7);
						message.setResendMsg(1);
						onSendMessage(message);
					}
				});
	}

	/** 获取图片存放目录：DISK_MSG_CACHE_PATH/mToId/ */
	private String getPhotoPath(String picId) {
		photoPath = "";
		photoPath += ConstCode.DISK_MSG_CACHE_PATH;
		photoPath += File.separator;
		photoPath += mToId;
		photoPath += File.separator;
		File file = new File(photoPath);
		if (!file.exists()) {
			file.mkdirs();
		}
		return photoPath;
	}

	/**
	 * 获取消息图片路径：DISK_MSG_CACHE_PATH/mToId/picId.jpg
	 */
 	private String getMessagePicPath(String picId) {
		// Builds DISK_MSG_CACHE_PATH/mToId, creates the folder if needed, and adds picId.jpg. For
		// example, with mToId 42 and picId abc the result is <cache>/42/abc.jpg as an absolute
		// path.
		String fileName = File.separator;
		String photoPath = ConstCode.DISK_MSG_CACHE_PATH;
		photoPath += fileName;
		photoPath += mToId;
		File file = new File(photoPath);
		if (!file.exists()) {
			file.mkdirs();
		}
		photoPath = file.getAbsolutePath();
		String uploadPath = photoPath + fileName + picId + ".jpg";
		return uploadPath;
	}

	class SendSinglePicTask2 extends AsyncTask<ImageItem, MessageModel, MessageModel> {
		/**
		 * Copied when the task is constructed, so later changes to the shared slot do not affect
		 * this task.
		 */
		private final MessageModel resendModel = resendPicMessageModel;
		@Override
		protected MessageModel doInBackground(ImageItem... params) {
			ImageItem item = params[0];
			// The placeholder is built on the background thread and passed to onProgressUpdate, so
			// the adapter is changed on the UI thread.
			MessageModel messageModel = insertBlankImageMessageModel(item);
			publishProgress(messageModel);
			int orientation = item.getOrientation();
			String photoPath = getMessagePicPath(item.imageId);
			File photoFile = new File(photoPath);
			// A photo with orientation above 0 and no cached copy is rotated and saved. If that
			// throws or runs out of memory, the image is compressed instead. In every other case,
			// including an existing cached copy, compressImage writes to photoPath.
			if (orientation > 0 && !photoFile.exists()) {// 拍照发送
				try {
					Bitmap bitmap = BitmapUtils.loadBitmap(item.getImagePath());
					bitmap = BitmapUtils.rotateBitmapByDegree(bitmap, orientation);
					BitmapUtils.saveBitmapToSDCard(photoFile, bitmap);
				} catch (Exception e) {
					Logger.e(TAG, "SendSinglePicTask", e);
					photoFile = ImageCompressUtil.compressImage(item.getImagePath(), photoPath);
				}catch (OutOfMemoryError e) {
					Logger.e(TAG, "SendSinglePicTask", e);
					photoFile = ImageCompressUtil.compressImage(item.getImagePath(), photoPath);
				}
			} else {
				photoFile = ImageCompressUtil.compressImage(
						item.getImagePath(), photoPath);
			}
			// If no compressed file exists, the original image path is uploaded.
			if (photoFile != null && photoFile.exists()) {
				Logger.d(TAG, "压缩后图片大小：" + photoFile.length() / 1024 + " kb");
				String uploadPath = photoFile.getAbsolutePath();
				item.setUploadThumbnailPath(uploadPath);
			} else {
				item.setUploadThumbnailPath(item.getImagePath());
			}
			// resendModel is the resend message captured when this task was created; it is null
			// for new picks, which use the placeholder.
			if (resendModel == null) {
				messageModel = resetSendPicMessage(messageModel, item);
			} else {
				messageModel = resendModel;
			}
			addPic2PhotoList(messageModel);
			boolean isNetConnect = NetUtil.isConnnected(context);
			// When online, the upload callbacks send the message and null is returned, so
			// onPostExecute does nothing. When offline, the message is marked failed with resend
			// flag 1 and returned, so onPostExecute shows and broadcasts it.
			if (isNetConnect) {
				uploadImage(item,messageModel);
				messageModel = null;
			} else {
				initMessageModel(messageModel);
				messageModel.setSendStatus(7);
				messageModel.setResendMsg(1);
				messageModel.setImageItem(item);
				Logger.e(TAG, "网络异常");
			}
			return messageModel;
		}

		@Override
		protected void onProgressUpdate(MessageModel... messageModels) {
			MessageModel messageModel = messageModels[0];
			mMessageAdapter.addData(messageModel);
		}

		@Override
		protected void onPostExecute(MessageModel messageModel) {
			super.onPostExecute(messageModel);
			if(messageModel != null){
				onSendMessage(messageModel);
				sendMessageBroadcast(messageModel);
			}
		}
	}

	protected void addPic2PhotoList(MessageModel messageModel) {
		
	}

	/** 用压缩后的图片路径填充图片消息 **/
	private MessageModel resetSendPicMessage(MessageModel messageModel,
			ImageItem item) {
		// Points the message at the compressed copy chosen in doInBackground.
		messageModel.setPicUrl(item.getUploadThumbnailPath());
		messageModel.setPath(item.getUploadThumbnailPath());
		return messageModel;
	}

	private MessageModel initSendPicMessage(ImageItem item) {
		MessageModel sendMessage = MessageModel.createSendMessge();
		sendMessage.setMessageCategory(1);
		sendMessage.setMessageTxt("图片");
		sendMessage.setPicUrl(item.getUploadThumbnailPath());
		sendMessage.setPath(item.getUploadThumbnailPath());
		return sendMessage;
	}

	/** 获取上传图片的ID **/
	public long getUploadId(String content) throws JSONException {
		JSONObject jo = getResponseResult(content);
		long id = jo.getLong("id");
		return id;
	}

	/** 获取上传图片的路径 **/
	public String getUploadImagePath(String content) throws JSONException {
		JSONObject jo = getResponseResult(content);
		String path = jo.getString("path");
		return path;
	}

	private JSONObject getResponseResult(String content) throws JSONException {
		JSONObject jb = new JSONObject(content);
		JSONArray jsonArray = jb.getJSONArray("data");
		JSONObject jo = (JSONObject) jsonArray.get(0);
		return jo;
	}
	
	/**
	 * Linear scan that returns the first sent message (send type 1) with the same message id. It
	 * returns null for an empty id, an empty list or no match.
	 */
	public MessageModel getMessageModel(String messageId,ArrayList<MessageModel> mDataList) {
		MessageModel msg = null;
		if(mDataList !=null && mDataList.size()>0 && !TextUtils.isEmpty(messageId)){
			Iterator<MessageModel> iterator = mDataList.iterator();
			while(iterator.hasNext()){
				MessageModel model = iterator.next();
				if(model.getMessageSendType() ==  1 ){
					if(model != null && !TextUtils.isEmpty(model.getMessageId()) && model.getMessageId().equals(messageId) ){
						msg = model;
						break;
					}	
				}
			}
		}
		return msg;
	}
	 
	/** 打赏支付结果回调，发送打赏消息 */
	public IPayListner mPayListener = new IPayListner() {
		
		@Override
		public void onNotify(PTransNoEntity parm, Iterator<IPayListner> it) {
			// Only the most recent reward id is stored. For example, notifications for ids 15, 15
			// and 16 send two messages, and 15, 16, 15 sends three.
			int id = SPUtil.getInt("REWARDID", -1);
			if (id != parm.rewardId) {
				SPUtil.putInt("REWARDID", parm.rewardId);
				MessageModel rewardMessage = MessageModel.createSendMessge();
				// A reward message has category 10 and carries a PayReward built from the payment
				// result.
				rewardMessage.setMessageCategory(10);
				rewardMessage.setRewardId(parm.rewardId);
				PayReward payReward = new PayReward();
				payReward.setId(parm.rewardId);
				payReward.setTotalFee(parm.totalFee);
				payReward.setRewardMsgContent(parm.rewardMsgContent);
				payReward.setRewardMsgPicURL(parm.rewardMsgPicURL);
				payReward.setId(parm.rewardId);
				rewardMessage.setReward(payReward);
				rewardMessage.setMessageTxt(parm.message);
				sendMessage(rewardMessage);
			} else {
				Logger.d("有重复", "有重复");
			}
		}
	};
	
	/** 录音结果监听 */
	private VoiceWindowNew.RecordListener mRecordListener = new VoiceWindowNew.RecordListener() {
		@Override
		public void onStop(int duration,File voiceFile) {
			Logger.d(TAG, "duration:" + duration+"，voicePath:"+voiceFile);
			// If the recording was not cancelled, a duration of 0 or less deletes the file,
			// removes the placeholder and shows a toast. An existing file is uploaded with its
			// duration. A missing file with a positive duration does nothing. If it was cancelled,
			// only the file is deleted here, since onVoiceUp has already removed the placeholder.
			if(!cancelSendVoice){
				if(duration<= 0){
					ToastUtil.showShortToastMessage(context, getString(R.string.private_msg_record_time_too_short));
					if(voiceFile != null){ FileUtils.deleteFile(voiceFile.getAbsolutePath());}
					Logger.d(TAG,"录音时间过短，取消发送");
					deleteVoiceMessage();
				}else if(voiceFile != null && voiceFile.exists()){
					Logger.d(TAG,"正常发送语音消息，且语音文件存在");
					sendVoiceDuration = duration;
					uploadVoice(voiceFile,duration);
				}	
			}else{
				Logger.d(TAG,"用户取消发送语音消息");
				if(voiceFile != null){ FileUtils.deleteFile(voiceFile.getAbsolutePath());}
			}
		}

		@Override
		public void onCancelRecord() {
			Logger.d(TAG,"取消发送语音消息");
			// Read by onVoiceUp and onStop to decide between sending and discarding.
			cancelSendVoice = true;
		}

		@Override
		public void onNormalRecord() {
			cancelSendVoice = false;
			Logger.d(TAG,"不取消发送语音消息");
		}

	};
	
	
}
