/*
 * Shows the comments the user has received as a paged list, with pull-to-refresh, load-more on the
 * last row, and a filter chosen in a separate activity. Each load is a COMMENT_LIST request sent
 * through XYApplication.sendMessageToCore. The result comes back as a broadcast to onReceive,
 * which checks the tag and the once gate before filling the adapter. The first result can be cut
 * to a given number of rows plus a "view more" row that expands to the full page. A bottom input
 * bar lets a logged-in user send a text comment, an emoticon comment or a voice comment. A voice
 * clip is recorded, uploaded over HTTP to get an id, and then sent as a comment; the core's
 * STAR_REPLAY_COMMENT reply resets the bar. The list, paging, input and voice paths share mPage,
 * mIsRefresh, once, showCommentCount, replayUpId, isPrivate and cancelSendVoice.
 */
package com.mivator.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.umeng.analytics.MobclickAgent;
import com.mivator.activitys.AllCommentsActivityNew;
import com.mivator.activitys.ContactFilterActivity;
import com.mivator.activitys.LoginActivity;
import com.mivator.activitys.dialog.DialogFactory;
import com.mivator.activitys.dialog.LoadFailView;
import com.mivator.activitys.dialog.XyProgressBar;
import com.mivator.adapter.DynamicAdapter;
import com.mivator.adapter.MyCommentListViewAdapter;
import com.mivator.application.XYApplication;
import android.support.v4.content.LocalBroadcastManager;
import com.mivator.common.CommonConstans;
import com.mivator.main.R;
import com.mivator.service.cache.model.CommentModel;
import com.mivator.service.cache.model.DynamicDataModel;
import com.mivator.service.cache.model.MyCommentModel;
import com.mivator.service.cache.model.PostRecommendModel;
import com.mivator.service.common.XYConfig;
import com.mivator.service.http.HttpPostFileCommon;
import com.mivator.service.listener.HttpCompleteListener;
import com.mivator.service.manager.SettingManager;
import com.mivator.service.manager.StarShowManager;
import com.mivator.service.model.entity.User;
import com.mivator.service.util.Emoticon;
import com.mivator.service.util.JsonUtil;
import com.mivator.service.util.LocalStringUtils;
import com.mivator.service.util.Logger;
import com.mivator.service.util.NetUtil;
import com.mivator.service.util.MivatorHelper;
import com.mivator.service.util.XyDateUtil;
import com.mivator.ui.util.StartShowUtil;
import com.common.utils.ToastUtil;
import com.mivator.utils.BroadcastHelper;
import com.mivator.utils.FileUtils;
import com.common.utils.KeyboardUtils;
import com.mivator.utils.NotificationUtil;
import com.mivator.utils.SPUtil;
import com.mivator.utils.UserCacheUtil;
import com.mivator.utils.XyStringHelper;
import com.mivator.voice.recorder.VoiceWindowNew;
import com.mivator.widget.LastItemVisibleListView;
import com.mivator.widget.OnLastItemVisibleListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;

import uk.co.senab.actionbarpulltorefresh.library.ActionBarPullToRefresh;
import uk.co.senab.actionbarpulltorefresh.library.PullToRefreshLayout;
import uk.co.senab.actionbarpulltorefresh.library.listeners.OnRefreshListener;

/**
 * The lint suppression is needed because one constructor takes arguments. When the fragment is
 * built with the no-argument constructor, btnRight and tvSort stay null.
 */
@SuppressLint("ValidFragment")
public class MyReciverCommentFragment extends BaseFragment implements OnLastItemVisibleListener, View.OnClickListener {

	protected static final int ADD_IS_LIKE = 1;
	protected static final int CANCEL_IS_LIKE = 0;
	private static final String TAG = MyReciverCommentFragment.class.getSimpleName();

	private LastItemVisibleListView mListView;
	private MyCommentListViewAdapter mAdapter;
	private View loadingLayout, noDataView, replayLayout;
	private ArrayList<MyCommentModel> commentDataList;
	private PullToRefreshLayout mPullToRefreshLayout;
	private ArrayList<PostRecommendModel> mPostRecomList;
	private RelativeLayout btnRight;
	private TextView tvSort;
	/**
	 * Filter code sent as TYPE with every list request. 0 means unfiltered, and onActivityResult
	 * uses that to pick the "filter" label over the "filtered" label.
	 */
	private int mfilterType = 0;
	/**
	 * Page number of the most recent list request. It is reset to 1 on refresh and incremented
	 * before each load-more request.
	 */
	private int mPage = 1;
	/**
	 * True makes the next full result replace the adapter contents; false makes it append them,
	 * which is what load-more needs.
	 */
	private boolean mIsRefresh = true;
	/**
	 * The first page cut to showCommentCount rows with a trailing "more" row. It is null whenever
	 * the full page is shown.
	 */
	private ArrayList<MyCommentModel> newCommentList;
	private LoadFailView loadFailView;
	/**
	 * Number of rows to show before the "more" row, read from the launching intent's COUNT extra.
	 * Refresh and load-more set it to 0, so every later result is shown in full.
	 */
	private int showCommentCount = 0;
	private MyCommentModel commentModel;
	private CommentModel mCommentModel;
	private DynamicAdapter adapter;
	private DynamicDataModel mDataModel;
	
	//--------评论-------
	public static final int REQUEST_CODE_FILTER_TYPE = 1;
	/**
	 * Sent as VALUE_1 with every list request. init forces it to equal showCommentCount.
	 */
	private int newCommentCount;
	private int id;
	private int type;
	private int typeHot;
	protected int dynamicId;
	/**
	 * Id of the comment being replied to. sendComment sends a reply only when this is greater than
	 * 0; 0 or -1 makes it send a direct comment on dynamicId instead.
	 */
	protected int replayUpId;
	protected Emoticon emoticon;
	protected HttpUtils http;
	protected boolean directComment;
	protected int deleteCommentById;
	protected int deleteCommentPosition;
	protected AlertDialog deleteCommentDialog;
	protected XyProgressBar xyProgressBar;
	/**
	 * Written by both private checkboxes, so whichever changed last wins. It is sent as
	 * IS_PRIVATE_COMMENT, 1 or 0.
	 */
	protected boolean isPrivate;
	protected int commentPage = 1;
	private String edtContent;
	protected ProgressDialog replayCommentDialog;
	protected boolean closeFragment;
	/**
	 * Set by the record listener's cancel and normal callbacks and read when recording stops. When
	 * true, the recorded file is deleted instead of uploaded.
	 */
	protected boolean cancelSendVoice = false;
	protected boolean isText = true; // 是否显示文字输入布局
	private boolean isFirst = true;
	private boolean isUp = true;

	protected RelativeLayout rightImage, leftLayout;
	protected View rootView;
	protected TextView tvTitle;
	private boolean isInput = false;
	protected boolean inputShow; // 显示输入框
	/**
	 * Touch-down while logged out (empty token) hides the keyboard and opens the login screen.
	 * Otherwise it hides the emoticon panel and focuses the text field.
	 */
	private View.OnTouchListener etReplayOnTouchListener = new View.OnTouchListener() {

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				if (TextUtils.isEmpty(UserCacheUtil.getToken())) { // 未登录
					KeyboardUtils.hideKeyboardIfActive(context);
					startActivity(new Intent(context, LoginActivity.class));
				} else {
					hideFragment(mChatBottomEmoticonFragment);
					etReplayComment.requestFocus();
					isText = true;
				}
				break;

			default:
				break;
			}
			// Returning false lets the EditText still handle the touch itself, for cursor
			// placement and the keyboard.
			return false;
		}
	};

	/**
	 * findViewById(View) also assigns each of these annotated fields directly from the parent
	 * view.
	 */
	@ViewInject(R.id.add_comment_layout)
	protected LinearLayout addCommentLayout;

	@ViewInject(R.id.iv_voice_speak)
	protected ImageButton ivVoiceSpeak;
	@ViewInject(R.id.btn_input_voice)
	protected Button btnInputVoice;
	@ViewInject(R.id.voice_private_layout)
	protected View viewVoiceOption;
	@ViewInject(R.id.private_voice_msg_layout)
	protected View viewVoicePrivateMsg;
	@ViewInject(R.id.ll_is_private_msg)
	protected LinearLayout viewPrivateMsg;
	@ViewInject(R.id.cb_comment_and_forward)
	protected CheckBox cbCommentForward;
	@ViewInject(R.id.cb_voice_check_private_msg)
	protected CheckBox cbVoicePrivateMsg;
	@ViewInject(R.id.cb_check_private_msg)
	protected CheckBox cbCheckPrivateMsg;
	@ViewInject(R.id.btn_send)
	protected ImageButton btnSend;

	/**
	 * Press-and-hold recording. Down starts recording, up or cancel stops it, and move passes raw
	 * screen coordinates so the voice window can follow the finger.
	 */
	private View.OnTouchListener btnInputVoiceOnTouchListener = new View.OnTouchListener() {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				Logger.d(TAG, "ACTION_DOWN");
				// 按下时，开始录音
				mVoiceWindow.startRecord();
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				Logger.d(TAG, "ACTION_UP");
				mVoiceWindow.stopRecord();
				break;
			case MotionEvent.ACTION_MOVE:
				mVoiceWindow.fingerMove(event.getRawX(), event.getRawY());
				break;
			}

			// Returning false leaves the event free for the button's own pressed-state handling.
			return false;
		}
	};
	protected VoiceWindowNew mVoiceWindow = null;
	private SysMsgReceive sysMsgReceive;
	private LocalBroadcastManager broadcastManager;

	private LoadFailView.OnReloadDataListener onReloadDataListener = new LoadFailView.OnReloadDataListener() {

		@Override
		public void onReload() {
			// A retry always restarts from page 1 with the paging flags reset.
			getContactList(1, true);
		}
	};
	
	/**
	 * Takes the host's action-bar filter button and its label. A click on the button is routed to
	 * this fragment's onClick.
	 */
	public MyReciverCommentFragment(RelativeLayout btnRight, TextView tvSort) {
		super();
		this.btnRight = btnRight;
		this.tvSort = tvSort;
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_my_comment_list;
	}

	public MyReciverCommentFragment() {
		super();
	}

	/**
	 * Binds the list, the pull-to-refresh layout, the load-fail view and every view of the comment
	 * bar, then attaches their listeners. It must run before init, which hands mListView to the
	 * adapter and to the voice window.
	 */
	public void findViewById(View parentView) {
		mPullToRefreshLayout = (PullToRefreshLayout) parentView.findViewById(R.id.ptr_layout);
		mListView = (LastItemVisibleListView) parentView.findViewById(R.id.ptr_listview);
		noDataView =parentView.findViewById(R.id.nodata_id);
		loadingLayout = parentView.findViewById(R.id.progressbar_id);
		loadFailView = new LoadFailView(getActivity(), parentView, loadingLayout);
		loadFailView.setOnReloadDataListener(onReloadDataListener);
		mListView.setOnLastItemVisibleListener(this);
        // A pull on any child triggers onRefreshListener, which calls refreshData. resetRefresh
        // can later rebind the layout to a different listener.
        ActionBarPullToRefresh.from(getActivity())
        .allChildrenArePullable()
        .listener(onRefreshListener)
        .setup(mPullToRefreshLayout);
        // The button is null when the no-argument constructor was used.
        if (btnRight != null) {
        	btnRight.setOnClickListener(this);
        }
        
        //--------评论部分----------
        ivEmoticon = (ImageButton) parentView.findViewById(R.id.iv_emoticon);
		loadingBar = parentView.findViewById(R.id.loading_data_tips);
		etReplayComment = (EditText) parentView.findViewById(R.id.et_replay_comment);
		addCommentLayout = (LinearLayout) parentView.findViewById(R.id.add_comment_layout);
		ivVoiceSpeak = (ImageButton) parentView.findViewById(R.id.iv_voice_speak);
		viewVoiceOption = parentView.findViewById(R.id.voice_private_layout);
		viewVoicePrivateMsg = parentView.findViewById(R.id.private_voice_msg_layout);
		viewPrivateMsg = (LinearLayout) parentView.findViewById(R.id.ll_is_private_msg);
		cbCommentForward = (CheckBox) parentView.findViewById(R.id.cb_comment_and_forward);
		cbVoicePrivateMsg = (CheckBox) parentView.findViewById(R.id.cb_voice_check_private_msg);
		cbCheckPrivateMsg = (CheckBox) parentView.findViewById(R.id.cb_check_private_msg);
		btnInputVoice = (Button) parentView.findViewById(R.id.btn_input_voice);
		btnSend = (ImageButton) parentView.findViewById(R.id.btn_send);
		tvReplayName = (TextView) parentView.findViewById(R.id.tv_replay_name);
		ivDeleteReplay = (ImageView) parentView.findViewById(R.id.iv_delete_replay);
		replayLayout = parentView.findViewById(R.id.input_layout);
		pbLoading = (ProgressBar) parentView.findViewById(R.id.load_more_list_progress);

		etReplayComment.setOnTouchListener(etReplayOnTouchListener);
		btnInputVoice.setOnTouchListener(btnInputVoiceOnTouchListener);
		ivVoiceSpeak.setOnClickListener(ivVoiceSpeakClickListener);
		ivDeleteReplay.setOnClickListener(ivDeleteReplayClickListener);
		cbVoicePrivateMsg.setOnCheckedChangeListener(cbVoicePrivateMsgCheckedListener);
		cbCheckPrivateMsg.setOnCheckedChangeListener(cbPrivateCheckedListener);
		btnSend.setOnClickListener(btnSendClickListener);
		ivEmoticon.setOnClickListener(ivEmoticonClickListener);
		// 设置私密信的状态
		viewPrivateMsg.setVisibility(View.GONE);
        
	}

	@Override
	public void createView(LayoutInflater inflater, ViewGroup container, View parentView,
			Bundle savedInstanceState) {
		// This only binds views; requests start in init.
		findViewById(parentView);
		
	}

	protected ChatBottomEmoticonFragment mChatBottomEmoticonFragment;
	
	@Override
	public void init(Bundle savedInstanceState) {
		Logger.v(TAG, "init");
		
		// ---------------添加底部表情区布局,（无聊天气泡区域）
	    mChatBottomEmoticonFragment = new ChatBottomEmoticonFragment(mEmoticonListener);
		mChatBottomEmoticonFragment.hideGifEmoticon();  //只显示系统自带表情
		addFragment(R.id.emoticon_layout_id, mChatBottomEmoticonFragment);
		hideFragment(mChatBottomEmoticonFragment);
		//语音消息显示窗口
		mVoiceWindow = new VoiceWindowNew(getActivity(),mListView, mRecordListener);
		
		emoticon = Emoticon.getInstance(context);
		String title = getString(R.string.xy_delete_comment);
		String messsage = getString(R.string.xy_delete_comment);
		// The confirm button deletes the comment in deleteCommentById, and only when that id is
		// positive.
		deleteCommentDialog = DialogFactory.createXYConfirmDialog(context, title, messsage,
				confirmClickListener);
		xyProgressBar = new XyProgressBar(context);
		
		http = new HttpUtils();
		
		
		
		mAdapter = new MyCommentListViewAdapter(context);
		mListView.setAdapter(mAdapter);
		mListView.setOnItemClickListener(itemClick);
		// Reads VALUE and COUNT from the hosting activity's intent. Example: VALUE 5 and COUNT 3
		// both become 3, so the request sends VALUE_1=3 and the first result shows 3 rows plus the
		// "more" row.
		Bundle bundle = getActivity().getIntent().getExtras();
		newCommentCount = bundle.getInt("VALUE");
		showCommentCount = bundle.getInt("COUNT");
		if(showCommentCount != newCommentCount){
			newCommentCount = showCommentCount; 
		}
		// First load, with the paging flags reset.
		getContactList(1,true);
		//注册系统消息广播
		registerSysMsgBroadcast();
		mListView.hideLastItemView();
		if (TextUtils.isEmpty(UserCacheUtil.getToken())) {// 未登录
			isInput = false;
		}
		((Activity) context).getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
		
		// Requests STAR_COMMENT_MORE with the current id, type and typeHot fields and mPage. With
		// no network it shows the retry view instead.
		senMessageToCore(id, type, typeHot);
		// Touching the list hides the emoticon panel.
		mListView.setXOnTouchListener(xOnTouchListener);
	}
	
	/**
	 * Resets the same flags as getContactList(1, true), and also sets showCommentCount to 0 so the
	 * refreshed result is shown in full. It then passes reset=false because the flags are already
	 * reset.
	 */
	private void refreshData(){

		once = true;
		mPage = 1;
		mIsRefresh = true;
		showCommentCount = 0;
		getContactList(1,false);
		
	}
	
  /**
   * Page is sent as PAGE; reset changes only the flags, not the page sent. Setting once to true
   * lets one result through onReceive. TAG and QTYPE 0 mark the request so onReceive can ignore
   * results meant for other screens. With no network, nothing is sent and the load-fail view is
   * shown after a delay.
   */
  private void getContactList(int Page, boolean reset) {
	if (reset) {
		once = true;
		mPage = 1;
		mIsRefresh = true;
	}
	if(NetUtil.isConnnected(getActivity())){
		Bundle bd = new Bundle();
		bd.putString("manager_tag", SettingManager.TAG);
		bd.putInt("VALUE_1", newCommentCount);
		bd.putInt("TYPE", mfilterType);
		bd.putInt("PAGE", Page);
		bd.putInt("QTYPE", 0);
		bd.putString("TAG", TAG);
		XYApplication.sendMessageToCore("COMMENT_LIST", bd);
	}else{
		loadFailView.showLoadFailLayoutDelay(loadingLayout);
	}

	}
	
	@Override
	protected boolean isRegisterBroadcast() {
		return true;
	}

	@Override
	protected void setBroadcaseFilter(IntentFilter filter) {
		filter.addAction("COMMENT_LIST");
		filter.addAction("STAR_REPLAY_COMMENT");
	}

	/**
	 * Gate that applies only the first matching COMMENT_LIST result after each request. Requests
	 * set it to true and consuming a result sets it to false; later duplicates are logged and
	 * dropped.
	 */
	boolean once = true;
	@SuppressWarnings("unchecked")
	@Override
	public void onReceive(String action, int type, Bundle bundle) {

		Logger.d(TAG, "action:"+action+",type:"+type);
		// Any received action ends the pull spinner and hides the loading layout, whatever its
		// content.
		mPullToRefreshLayout.setRefreshComplete();
		loadingLayout.setVisibility(View.GONE);
		
		String tag = bundle.getString("TAG");
		int qtype = bundle.getInt("QTYPE");
		
		// A list result is used only if it carries this fragment's TAG and QTYPE 0.
		if (action.equals("COMMENT_LIST")&&!TextUtils.isEmpty(tag)&&tag.equals(TAG)&&qtype == 0){
			if(once) {
				once = false;
			Logger.d(TAG, "onReceive ConstCode.ActionCode.COMMENT_LIST");
			// Type 0 is success. VALUE holds the comments and VALUE_1 the recommendation list,
			// which the filter screen needs.
			if(type == 0){
			
				commentDataList = bundle.getParcelableArrayList("VALUE");
				mPostRecomList = bundle.getParcelableArrayList("VALUE_1");
				// Cuts the list to showCommentCount rows and adds the "more" row. Example: count 3
				// and a page of 20 give 3 comments plus the "more" row, 4 rows in all. If the page
				// is shorter than the count, the i<size check keeps every item.
				if(showCommentCount > 0 && commentDataList != null && commentDataList.size() > 0){
					newCommentList = new ArrayList<MyCommentModel>();
					for(int i = 0 ;i<showCommentCount;i++){
						if(i<commentDataList.size()){
							newCommentList.add(commentDataList.get(i));
						}
					}
					
					MyCommentModel moreModel = new MyCommentModel();
					moreModel.itemType = 1;  //显示查看更多的样式条目
					newCommentList.add(moreModel);
					mAdapter.refresh(newCommentList);
				}else{
					// Full view: the page replaces the adapter contents or is appended to them,
					// depending on mIsRefresh.
					newCommentList = null;
					if (mIsRefresh) {
						mAdapter.refresh(commentDataList);
					} else {
						mAdapter.addData(commentDataList);
					}
				}
				
				if(mAdapter.getCount() == 0){
					noDataView.setVisibility(View.VISIBLE);
				}else{
					noDataView.setVisibility(View.GONE);
				}

				/**
				 * 显示上拉新增视图
				 */
				
				if(newCommentList != null && newCommentList.size() > 0){
					if(newCommentList.size() < 20){
						mListView.enableLastItemVisible(false);
					}else{
						mListView.enableLastItemVisible(true);
					}
				}else if(commentDataList.size() < 20){
					mListView.enableLastItemVisible(false);
				}else{
					mListView.enableLastItemVisible(true);
				}
				// 清除未读评论数
                BroadcastHelper.sendNativeBroadcast("CLEAR_UNREAD_COMMENT_NUMBER", type);
                BroadcastHelper.cleanUnreadPushCount("CLEAR_UNREAD_COMMENT_NUMBER");

			}else{
				// On failure, VALUE carries the error text, with a generic message used when it is
				// empty. The load-fail view appears only if the list shows nothing.
				String content = bundle.getString("VALUE");
				if(LocalStringUtils.isEmpty(content)){
					content = getString(R.string.common_failed);
				}
				ToastUtil.showShortToastMessage(context, content);
				
				if (mAdapter.getCount() <= 0) {
					loadFailView.showLoadFailLayoutDelay(loadingLayout);
				}
			}
		}else{
			Logger.w(TAG, "多次结果，不接收");
			}
		} else if(action.equals("STAR_REPLAY_COMMENT")){
			// Reply results skip the tag and once checks and go straight to replayComment.
			replayComment(type,bundle);
		}
		
	}
	
	/**
	 * A normal row (itemType 0) opens the comment detail with its topicid. TYPE is 1 when
	 * data.type is 1 and 5 otherwise. The "more" row (itemType 1) expands the list to the full
	 * page.
	 */
	private AdapterView.OnItemClickListener itemClick = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			MyCommentModel data = (MyCommentModel) mAdapter.getItem(position);
			if(data != null){
				if(data.itemType == 0){ //点击item项，进入评论详情界面
					if(data.type == 1){
						Intent intent = new Intent(context, AllCommentsActivityNew.class);
						intent.putExtra("COMMENT_DATA", (Parcelable)data);
						intent.putExtra("ID", data.topicid);
						intent.putExtra("TYPE", 1);
						intent.putExtra("IS_MORE_COMMENT", false);
						context.startActivity(intent);
					}else{
						Intent intent = new Intent(context, AllCommentsActivityNew.class);
						intent.putExtra("COMMENT_DATA", (Parcelable)data);
						intent.putExtra("ID", data.topicid);
						intent.putExtra("TYPE", 5);
						intent.putExtra("IS_MORE_COMMENT", false);
						context.startActivity(intent);
					}
					
				}else{ //点击查看更多项，显示全部评论
					if(commentDataList != null &&commentDataList.size()> 0){
                    Logger.d(TAG, "onItemClick");
                    // Drops the cut list, shows the whole page and turns load-more back on.
                    newCommentList.clear();
					mAdapter.refresh(commentDataList);
					mListView.enableLastItemVisible(true);
					// After 500 ms, removes any "more" entry from commentDataList and refreshes
					// again. The break right after remove keeps the for-each loop from continuing
					// over a list it has just changed.
					handler.postDelayed(new Runnable() {
						@Override
						public void run() {

						for(MyCommentModel model :commentDataList){
							if(model.itemType == 1){
								commentDataList.remove(model);
								Logger.d(TAG, "删除更多项");
								break;
							}
						}
						mAdapter.refresh(commentDataList);
						}
					}, 500);
					}

				}
			}
		
		}
	};
	
	
		
		/**
		 * Forwards local broadcasts on SYSTEM_MESSAGE_ACTION, using their ACTION and TYPE extras,
		 * into the same onReceive dispatch. Intents without extras are ignored.
		 */
		private class SysMsgReceive extends BroadcastReceiver {

			@Override
			public void onReceive(Context context, Intent intent) {
				
				Bundle bundle = intent.getExtras();
				if (bundle != null) {
					String action = bundle.getString("ACTION");
					int type = bundle.getInt("TYPE");
					MyReciverCommentFragment.this.onReceive(action, type, bundle);
				}
				
			}
			
		}
		
		/**
		 * Registered in init and unregistered in onDestroy.
		 */
		private void registerSysMsgBroadcast() {
			IntentFilter filter = new IntentFilter();
			filter.addAction("SYSTEM_MESSAGE_ACTION");
			sysMsgReceive = new SysMsgReceive();
			broadcastManager = LocalBroadcastManager.getInstance(getActivity());
			broadcastManager.registerReceiver(sysMsgReceive, filter);
		}

		@Override
		public void onLastItemVisible() {
			mPage ++;
			getContactList(mPage,false);
			mIsRefresh = false;
			once = true;
			showCommentCount = 0;
		}
		
		/**
		 * The default pull listener; a pull resets to page 1 and shows the result in full.
		 */
		private OnRefreshListener onRefreshListener = new OnRefreshListener() {

			@Override
			public void onRefreshStarted(View view) {
				refreshData();
			}

		};
		
		/**
		 * Scrolls to the top, shows the spinner and reloads page 1. It does nothing unless the
		 * views are bound, and with no network it only shows a toast. Unlike refreshData, it
		 * leaves showCommentCount unchanged.
		 */
		public void setRefresh(boolean isRefresh) {
			if(NetUtil.isConnnected(context)){
				if (mListView != null && mPullToRefreshLayout != null) {
					mListView.setSelection(0);
					mPullToRefreshLayout.setRefreshing(isRefresh);
					getContactList(1,true);
				}
			}else{
				ToastUtil.showLongToast(context, R.string.net_error_1);
			}
		}
		
		private OnRefreshListener myOnRefreshListener = new OnRefreshListener() {

			@Override
			public void onRefreshStarted(View view) {
				setRefresh(true);
			}

		};
		
		/**
		 * Rebinds pull-to-refresh to myOnRefreshListener, so later pulls go through setRefresh
		 * with its network check instead of refreshData. It reloads at once when isRefresh is
		 * true.
		 */
		public void resetRefresh(boolean isRefresh) {
	        ActionBarPullToRefresh.from(getActivity())
	        .allChildrenArePullable()
	        .listener(myOnRefreshListener)
	        .setup(mPullToRefreshLayout);
	        if(isRefresh){
	        	setRefresh(isRefresh);
	        }
		}

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.actionbar_right_layout_id:
				// The filter screen opens only after a successful load has filled mPostRecomList.
				// It receives that list and the current filter code.
				if (null != mPostRecomList && mPostRecomList.size() > 0) {
					Intent intent = new Intent(getActivity(), ContactFilterActivity.class);
					intent.putExtra("VALUE", mPostRecomList);
					intent.putExtra("VALUE_1", mfilterType);
					startActivityForResult(intent, REQUEST_CODE_FILTER_TYPE);
				}
				break;
				default:
					break;
			}
		}

		@Override
		public void onActivityResult(int requestCode, int resultCode, Intent data) {
			Activity context = getActivity();
			if (resultCode == Activity.RESULT_OK&&requestCode==REQUEST_CODE_FILTER_TYPE) {
				// The TYPE extra is parsed through toString. A nonzero code sets the "filtered"
				// label; the list then reloads from page 1 in full.
				mfilterType = Integer.valueOf(data.getExtras().get("TYPE").toString());
				if(mfilterType != 0){
					tvSort.setText(getResources().getString(R.string.filtered));
				}else{
					tvSort.setText(getResources().getString(R.string.filter));
				}
				setRefreshing();
				refreshData();
			}
		}
		
		/**
		 * Shows the refresh spinner at the top of the list without starting a request itself.
		 */
		private void setRefreshing() {
			if (mPullToRefreshLayout != null){
				mListView.setSelection(0);
				mPullToRefreshLayout.setRefreshing(true);
			}
		}
		
		
		
		//--------------------评论部分-------------------
		@ViewInject(R.id.iv_emoticon)
		protected ImageButton ivEmoticon;
		@ViewInject(R.id.loading_data_tips)
		protected View loadingBar;
		@ViewInject(R.id.et_replay_comment)
		protected EditText etReplayComment;

		@ViewInject(R.id.tv_replay_name)
		protected TextView tvReplayName;
		@ViewInject(R.id.iv_delete_replay)
		protected ImageView ivDeleteReplay;

		protected ProgressBar pbLoading;
		
		/**
		 * Read in showCommentLayout. When true, the comment bar is hidden and the keyboard
		 * dismissed; when false, the bar is shown with the keyboard.
		 */
		protected boolean softInputOpen=false;
		protected Object forwardData;

		
		
		/**
		 * A smiley click inserts the emoticon into the text field. Delete is passed to
		 * XyStringHelper.deleteEmoticon on the same field.
		 */
		private ChatBottomEmoticonFragment.EmoticonListener mEmoticonListener = new ChatBottomEmoticonFragment.EmoticonListener() {

			@Override
			public void onSmileyEmoticonClick(int resourceId, String smileyCode) {
				Logger.d(TAG, "resourceId:" + resourceId);
				Logger.d(TAG, "smileyCode:" + smileyCode);
				StartShowUtil.inputEmoticon(context, etReplayComment, resourceId, smileyCode,
						emoticon);
			}

			@Override
			public void onGifEmoticonClick(String token) {
			}

			@Override
			public void onDeleteClick() {
				Logger.d(TAG, "delelte");
				XyStringHelper.deleteEmoticon(etReplayComment);
			}
		};
		
		/**
		 * Hides any progress left from before the pause, resumes the voice window and starts the
		 * analytics page timer; onPause mirrors each step.
		 */
		@Override
		public void onResume() {
			super.onResume();
			if (xyProgressBar != null)
				xyProgressBar.hide();
			if(mVoiceWindow!=null){
				mVoiceWindow.onResume();
			}
			MobclickAgent.onPageStart("SplashScreen"); // 统计页面
			MobclickAgent.onResume(context);
			
		}

		@Override
		public void onPause() {
			super.onPause();
			// The delete dialog is dismissed so it does not outlive the visible page.
			deleteCommentDialog.dismiss();
			if (xyProgressBar != null)
				xyProgressBar.hide();
			if(mVoiceWindow!=null){
				mVoiceWindow.onPause();
			}
			MobclickAgent.onPageEnd("SplashScreen");
			MobclickAgent.onPause(context);
			
		}

		
		@Override
		public void onDestroy() {
			super.onDestroy();
			Logger.e(TAG, "onDestroy");
			if(mVoiceWindow!=null){
				mVoiceWindow.onDestory();
			}
			// Pairs with registerSysMsgBroadcast. The null check covers the case where init never
			// ran.
			if (broadcastManager != null && sysMsgReceive != null) {
				broadcastManager.unregisterReceiver(sysMsgReceive);
			}
			
		}

		private View.OnClickListener ivVoiceSpeakClickListener = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// In text mode, this switches to voice: closes the keyboard, hides the text field,
				// emoticon button and send button, and shows hold-to-talk with its options.
				// Otherwise it restores the text layout, toggles the keyboard and focuses the
				// field.
				if (isText) {// 语音
					isText = false;
					closeSoftInput();// 关闭输入法
					viewPrivateMsg.setVisibility(View.GONE);
					hideFragment(mChatBottomEmoticonFragment);
					btnSend.setVisibility(View.GONE);
					etReplayComment.setVisibility(View.GONE);
					ivEmoticon.setVisibility(View.GONE);
					btnInputVoice.setVisibility(View.VISIBLE);
					viewVoiceOption.setVisibility(View.VISIBLE);
					ivVoiceSpeak.setImageResource(R.drawable.chat_mode_text_s);
					showReplayName();
				} else {// 文字
					isText = true;
					KeyboardUtils.toggleKeyboard(context);
					hideFragment(mChatBottomEmoticonFragment);
					btnSend.setVisibility(View.VISIBLE);
					etReplayComment.setVisibility(View.VISIBLE);
					ivEmoticon.setVisibility(View.VISIBLE);
					btnInputVoice.setVisibility(View.GONE);
					viewVoiceOption.setVisibility(View.GONE);
					viewVoicePrivateMsg.setVisibility(View.GONE);
					ivVoiceSpeak.setImageResource(R.drawable.chat_mode_voice_s);
					etReplayComment.requestFocus();
				}
			}
		};

		private View.OnClickListener viewTextPrivateClickListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (cbCheckPrivateMsg.isChecked()) {
					cbCheckPrivateMsg.setChecked(false);
				} else {
					cbCheckPrivateMsg.setChecked(true);
				}
			}
		};

		private View.OnClickListener viewVoicePrivateClickListener = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (cbVoicePrivateMsg.isChecked()) {
					cbVoicePrivateMsg.setChecked(false);
					cbCommentForward.setEnabled(true);
				} else {
					cbVoicePrivateMsg.setChecked(true);
					cbCommentForward.setEnabled(false);
				}

			}
		};

		public View.OnClickListener ivDeleteReplayClickListener = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				closeReplayName();
			}
		};

		private DialogFactory.OnConfirmClickListener confirmClickListener = new DialogFactory.OnConfirmClickListener() {
			@Override
			public void onConfirmClick(DialogInterface dialog, int which) {
				if (deleteCommentById > 0) {
					xyProgressBar.show();

					// Sends STAR_DELETE_COMMENT for deleteCommentById, with PAGE set to the
					// literal tag string shown rather than this fragment's TAG.
					Bundle bundle = new Bundle();
					bundle.putString("manager_tag", StarShowManager.TAG);
					bundle.putInt("ID", deleteCommentById);
					String RECEIVE_TAG = "AllCommentsActivityNew";
					bundle.putString("PAGE", RECEIVE_TAG);
					XYApplication.sendMessageToCore("STAR_DELETE_COMMENT", bundle);
				}
			}
		};
		private VoiceWindowNew.RecordListener mRecordListener = new VoiceWindowNew.RecordListener() {
			@Override
			public void onStop(int duration, File voiceFile) {
				Logger.d(TAG, "duration:" + duration + "，voicePath:" + voiceFile);
				if (!cancelSendVoice) {

					if (duration <= 0) {
						ToastUtil.showShortToastMessage(context, getString(R.string.private_msg_record_time_too_short));
						if (voiceFile != null) {
							FileUtils.deleteFile(voiceFile.getAbsolutePath());
						}
					} else {
						Logger.d(TAG, "正常发送语音消息，且语音文件存在");
						if (voiceFile != null && voiceFile.exists()) {
							if (TextUtils.isEmpty(UserCacheUtil.getToken())) { // 未登录
								startActivity(new Intent(context, LoginActivity.class));
							} else {
								uploadVoice(voiceFile, duration);
							}
						}
					}

				} else {
					Logger.d(TAG, "用户取消发送语音消息");
					// 取消发送，删除语音文件
					if (voiceFile != null) {
						FileUtils.deleteFile(voiceFile.getAbsolutePath());
					}
				}
			}

			@Override
			public void onCancelRecord() {// 取消录音
				Logger.d(TAG, "取消发送语音消息");
				cancelSendVoice = true;

			}

			@Override
			public void onNormalRecord() {
				cancelSendVoice = false;
				Logger.d(TAG, "不取消发送语音消息");
			}
		};

		private CompoundButton.OnCheckedChangeListener cbVoicePrivateMsgCheckedListener = new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				isPrivate = isChecked; // 是否私密信
			}
		};

		private CompoundButton.OnCheckedChangeListener cbPrivateCheckedListener = new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				isPrivate = isChecked;
				// 是否私密信
			}
		};

		private View.OnClickListener btnSendClickListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Logger.d(TAG, "replay up id : "+ replayUpId);
				if (TextUtils.isEmpty(UserCacheUtil.getToken())) { // 未登录
					Intent intent = new Intent(context, LoginActivity.class);
					context.startActivity(intent);
				} else {
					if ("".equals(etReplayComment.getText().toString().trim())) {
						ToastUtil.showShortToast(context, R.string.content_not_null);
					} else {
						edtContent = etReplayComment.getText().toString();
						onSendComment(null);
					}
				}
			}
		};

		

		private View.OnClickListener ivEmoticonClickListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Logger.d(TAG, "点击了表情");
				if (isText) {
					inputShow = false;
					isText = false;
					closeFragment = false;
					btnSend.setVisibility(View.VISIBLE);
					viewVoiceOption.setVisibility(View.GONE);
					btnInputVoice.setVisibility(View.GONE);
					etReplayComment.setVisibility(View.VISIBLE);
					TextUtils.isEmpty(tvReplayName.getText().toString());
					
					handler.postDelayed(new Runnable() {
						@Override
						public void run() {
							showFragment(mChatBottomEmoticonFragment);
							mChatBottomEmoticonFragment.hideGifEmoticon();
						}
					}, 200);
					
					closeSoftInput();// 关闭输入法
					isText = false;
					
				} else {
					showCommentLayout();
					isText = true;
				}

			}

		};
		
		private ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
			
			@Override
			public void onGlobalLayout() {
				try {
					Rect r = new Rect();
					View parent = getActivity().getWindow().getDecorView();
					parent.getWindowVisibleDisplayFrame(r);
					int screenHeight = parent.getRootView().getHeight();
					int heightDifference = screenHeight - (r.bottom - r.top);
					if (heightDifference > 200) { // 高度差超过200像素视为键盘弹出
							Logger.d(TAG, "键盘弹出111");
						softInputOpen = true;
					} else {
						Logger.d(TAG, "键盘隐藏111");
						softInputOpen = false;
					}
					Logger.d(TAG, "Size: " + heightDifference);
				} catch (Exception e) {
					Logger.e(TAG, "onGlobalLayout", e);
				}
			}
		};
		
		/**
		 * The single entry for sending: a text send passes null, and a voice send passes the id
		 * returned by the upload.
		 */
		protected void onSendComment(Long voiceId) {
			sendComment(voiceId);
		}
		
		/**
		 * Each send gets a fresh UUID as MESSAGE_ID. It goes ahead when there is text or a nonzero
		 * voice id. A positive voice id adds audioId and replaces the content with the voice
		 * label; for example, id 42 with an empty field sends audioId 42. A checked forward box
		 * adds forwardtype 1. A positive replayUpId sends STAR_REPLAY_COMMENT with ID; otherwise
		 * STAR_DIRECT_COMMENT is sent with TOPIC_ID dynamicId and the type field.
		 */
		private void sendComment(Long voiceId) {
			String messageId = MivatorHelper.getStringUUID();
			
			String tag = StarShowManager.TAG;
			String content = etReplayComment.getText().toString();
			if (!TextUtils.isEmpty(content) || ((voiceId != null) && voiceId != 0)) {
				Bundle bundle = new Bundle();
				bundle.putString("manager_tag", tag);
				bundle.putString("MESSAGE_ID", messageId);
				bundle.putInt("IS_PRIVATE_COMMENT", isPrivate ? 1 : 0);
				bundle.putString("COMMENT_CONTENT", content);
				bundle.putString("PAGE", TAG);

				if ((voiceId != null) && voiceId > 0) { // 设置语音id
					bundle.putLong("audioId", voiceId);
					bundle.putString("COMMENT_CONTENT", getString(R.string.xy_voice));
				}
				
				//评论转发
				if(cbCommentForward.isChecked()){
					bundle.putInt("forwardtype", 1);
				}
				
				if (replayUpId  > 0) {// 回复
					bundle.putInt("ID", replayUpId);
					XYApplication.sendMessageToCore("STAR_REPLAY_COMMENT", bundle);
				} else {
					bundle.putInt("TOPIC_ID", dynamicId);
					
					bundle.putInt("TYPE", type);
					XYApplication.sendMessageToCore("STAR_DIRECT_COMMENT", bundle);
				}
				// The progress shown here is hidden in replayComment when the reply result
				// arrives.
				xyProgressBar.show();
				closeSoftInput();// 关闭输入法
			}
		}
		
		protected int getPageType() {
			return 0;
		}
		
		private LastItemVisibleListView.XOnTouchListener xOnTouchListener = new LastItemVisibleListView.XOnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Returning false keeps list scrolling and clicks working while the panel is
				// hidden.
				hideFragment(mChatBottomEmoticonFragment); //点击ListView隐藏表情界面
				return false;
			}
		};
		
		/**
		 * The progress is hidden either way. On success (type 0), it clears the input, resets the
		 * bar to text mode, scrolls to the top and updates the activity counter. On failure, it
		 * shows the error carried in the bundle.
		 */
		private void replayComment(int type,Bundle bundle){
			xyProgressBar.hide();
			if (type == 0) {
				noDataView.setVisibility(View.GONE);
				closeReplayComment();
				resetToDefaultInput();
				scroll2FirstComment();
				commentCountActiveUser(context);
			} else {
				NotificationUtil.showRequestErrorMsg(context, bundle);
			}
		}
		
		/**
		 * Restores text input: focuses the field, hides the emoticon panel, unchecks the private
		 * box and marks the input as shown. When logged out, the keyboard is shown and then hidden
		 * again at once.
		 */
		protected void showCommentLayout() {
			viewVoiceOption.setVisibility(View.GONE);
			etReplayComment.setVisibility(View.VISIBLE);
			addCommentLayout.setVisibility(View.VISIBLE);
			viewVoicePrivateMsg.setVisibility(View.GONE);
			btnInputVoice.setVisibility(View.GONE);
			etReplayComment.requestFocus();
			etReplayComment.setFocusable(true);
			if(softInputOpen){
				addCommentLayout.setVisibility(View.GONE);
				InputMethodManager imm = (InputMethodManager) etReplayComment.getContext().getSystemService(
                        Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(etReplayComment, InputMethodManager.SHOW_FORCED);
                if(getActivity().getCurrentFocus()!=null){
                imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
                }
			}else{
				addCommentLayout.setVisibility(View.VISIBLE);
				InputMethodManager imm = (InputMethodManager) etReplayComment.getContext().getSystemService(
                        Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(etReplayComment, InputMethodManager.SHOW_FORCED);
                if(getActivity().getCurrentFocus()!=null){
				imm.showSoftInputFromInputMethod(getActivity().getCurrentFocus().getWindowToken(), 0);
                }
			}
			hideFragment(mChatBottomEmoticonFragment); //隐藏表情界面
			inputShow = true; // 输入框处于显示状态
			isText = true;
			cbCheckPrivateMsg.setChecked(false);
			if (TextUtils.isEmpty(UserCacheUtil.getToken())) { // 未登录
				InputMethodManager imm = (InputMethodManager) etReplayComment.getContext().getSystemService(
                        Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(etReplayComment, InputMethodManager.SHOW_FORCED);
                if(getActivity().getCurrentFocus()!=null){
                imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
                }
			} 
		}
		
		/**
		 * The reply name and its delete icon appear only while a name is set.
		 */
		private void showReplayName() {
			if (!TextUtils.isEmpty(tvReplayName.getText().toString())) {
				tvReplayName.setVisibility(View.VISIBLE);
				ivDeleteReplay.setVisibility(View.VISIBLE);
			}
		}

		/**
		 * Clears the reply target and its text. It ends with replayUpId at -1, which sendComment
		 * treats like 0 because it checks for greater than 0. Any exception is logged instead of
		 * thrown.
		 */
		private void closeReplayName() {
			try {
				replayUpId = 0;
				Logger.e(TAG, "closeReplayName  replayUpId = "+replayUpId);
				tvReplayName.setVisibility(View.GONE);
				ivDeleteReplay.setVisibility(View.GONE);
				tvReplayName.setText(null);
				etReplayComment.setText(null);
				etReplayComment.setHint(null);
				replayUpId = -1;
			} catch (Exception e) {
				Logger.e(TAG, "closeReplayName", e);
			}

		}

		/**
		 * Returns the bar to plain text mode. Unchecking both private boxes fires their listeners,
		 * which sets isPrivate back to false. It then sets replayUpId to 0 after closeReplayName
		 * has left it at -1.
		 */
		protected void resetToDefaultInput() {
			closeReplayName();
			btnInputVoice.setVisibility(View.GONE); // 按住说话，默认布局
			viewVoiceOption.setVisibility(View.GONE);
			etReplayComment.setVisibility(View.VISIBLE);
			tvReplayName.setText(null);
			viewPrivateMsg.setVisibility(View.GONE);
			ivEmoticon.setVisibility(View.VISIBLE);
			btnSend.setVisibility(View.VISIBLE);
			ivVoiceSpeak.setImageResource(R.drawable.chat_mode_voice_s);
			
			cbCommentForward.setChecked(false);
			cbVoicePrivateMsg.setChecked(false);
			cbCheckPrivateMsg.setChecked(false);
			replayUpId = 0;
			Logger.e(TAG, "resetToDefaultInput    replayUpId="+replayUpId);
			etReplayComment.setHint(null);
			hideFragment(mChatBottomEmoticonFragment);
			closeSoftInput();
		}
		
		protected void closeReplayComment() {
			// Dismisses and cancels any open reply dialog.
			etReplayComment.setText(null);
			if (replayCommentDialog != null) {
				replayCommentDialog.dismiss();
				replayCommentDialog.cancel();
			}
			inputShow = false;
		}

		private void uploadVoice(File voiceFile, int duration) {
			// Without a cached user, the progress is dismissed and nothing is uploaded.
			xyProgressBar.show();
			User user = UserCacheUtil.getUser(context);
			if (user == null) {
				xyProgressBar.dismiss();
				return;
			}
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			// The file path travels as FILE_FLAG next to the token, a fresh call id, the duration
			// as text, type AMR and the user id.
			params.add(new BasicNameValuePair("FILE_FLAG", voiceFile.getAbsolutePath()));
			params.add(new BasicNameValuePair("token", user.getToken()));
			params.add(new BasicNameValuePair("callid", MivatorHelper.getStringUUID()));
			params.add(new BasicNameValuePair("audioDuration", duration + ""));
			params.add(new BasicNameValuePair("audioType", "AMR"));
			params.add(new BasicNameValuePair("v", "xjc"));
			params.add(new BasicNameValuePair("uid", user.getUserid()));
			
			new HttpPostFileCommon(XYConfig.AUDIO_API, params,null, new HttpCompleteListener() {
				
				@Override
				public void HttpComplete(int code, String json) {
					// Code 0 with a positive voice id goes on to onSendComment, which keeps the
					// progress showing. A non-positive id or an HTTP error dismisses it with a
					// toast that includes the raw reply. A JSON parse error dismisses it without a
					// toast.
					if (code == 0) {
						Logger.d(TAG, "server reply: " + json);
						try {
							Long voiceId = JsonUtil.getVoiceId(json);
							if ((voiceId != null) && voiceId > 0) {
								onSendComment(voiceId);
							} else {
								xyProgressBar.dismiss();
								ToastUtil.showLongToastMessage(context, json + " 网络连接异常，上传语音失败...");
							}
						} catch (JSONException e) {
							Logger.e(TAG, "uploadVoice", e);
							xyProgressBar.dismiss();
						}

					} else {
						xyProgressBar.dismiss();
						Logger.d(TAG, json);
						ToastUtil.showLongToastMessage(context, json + " 网络连接异常，上传语音失败...");
					}
				}
			}).start();
		}
			
		@Override
		public void finish() {
			super.finish();
		}
		
		/**
		 * Jumps to the first row after a successful reply.
		 */
		protected void scroll2FirstComment() {
			if (commentDataList.size() >= 0) {
				mListView.setSelection(0);
			}
		}
		
		/**
		 * Keeps a per-user comment count and last-comment time in SPUtil. A missing time counts as
		 * now. Example: stored count 3 with the last comment today becomes 4, is stored as 4, and
		 * fires "user_active_more", since 4 is the only value above 3 and below 5. If the last
		 * comment was yesterday, 1 is stored, but the event check still uses the incremented 4.
		 */
		protected void commentCountActiveUser(Context context) {
			String userId = UserCacheUtil.getUserId();
			String commentCountKey = CommonConstans.getLoginUserCommentCountKey(userId);
			String commentTimeKey = CommonConstans.getLoginUserCommentTimeKey(userId);
			long lastCommentTime = SPUtil.getLong(commentTimeKey, 0);
			if(lastCommentTime == 0){
				lastCommentTime = System.currentTimeMillis();
			}
			int commentCount = SPUtil.getInt(commentCountKey, 0);
			boolean yesterday = false;
			if(lastCommentTime > 0){
				yesterday = XyDateUtil.isYesterday(new Date(lastCommentTime));
			}
			commentCount ++;
			if(yesterday){
				SPUtil.putInt(commentCountKey, 1);
			}else {
				SPUtil.putInt(commentCountKey, commentCount);
			}
			SPUtil.putLong(commentTimeKey, System.currentTimeMillis());
			if(commentCount > 3 && commentCount < 5){
				HashMap<String, String> map_value = new HashMap<String, String>();
				String key = context.getString(R.string.stat_is_login_user);
				String value = context.getString(R.string.stat_login_user);
				map_value.put(key, value);
				MobclickAgent.onEvent(context, "user_active_more", map_value);
			}

		}
		
		private void senMessageToCore(Integer id,int type,int typeHot){
			
			boolean isConnected = NetUtil.isConnnected(context);
            // Any old retry view is cleared before the connection check decides what to show.
            hideLoadFailLayout();
			if(isConnected){
				
				Bundle bundle = new Bundle();
				bundle.putInt("ID", id);
				bundle.putString("manager_tag", StarShowManager.TAG);
				bundle.putString("PAGE", TAG);
				bundle.putInt("IS_HOT_ZAN_COMMENT", typeHot);
				bundle.putInt("TYPE", type);
				bundle.putInt("COMMENT_PAGE", mPage);
		        XYApplication.sendMessageToCore("STAR_COMMENT_MORE", bundle);
			}else{
				showLoadFailLayout();
				Logger.d(TAG, "网络加载失败，显示重试view");
			}
		}
		
		protected void hideReplayLayout() {
			replayLayout.setVisibility(View.GONE);
		}
		
		protected void showReplayLayout() {
			replayLayout.setVisibility(View.VISIBLE);
		}
		
		protected void hideLoadFailLayout() {
			loadFailView.hideLoadFailLayout();
		}
		
		/**
		 * The load-fail view is anchored to loadingBar, and the reply input is hidden while
		 * loading has failed.
		 */
		protected void showLoadFailLayout() {
            loadFailView.showLoadFailLayoutDelay(loadingBar);
            hideReplayLayout();
        }
	
	}
