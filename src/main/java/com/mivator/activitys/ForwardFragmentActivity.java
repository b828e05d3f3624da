/*
 * Lets the user write a comment and then either forward a dynamic item or recommend ("support") a
 * user, depending on the launch extras. init reads the item id and forward type from the intent
 * and adds a hidden emoticon panel. initTitle builds the custom action bar and reads the optional
 * "VALUE" bundle, which switches the screen into recommend mode. The confirm button either
 * broadcasts a recommendation and closes at once, or sends FORWARD_DYNAMIC to the core and waits
 * for onReceive, which closes the screen only on success. The emoticon button and touches on the
 * text field switch between the soft keyboard and the emoticon panel, tracked by isText and
 * inputShow.
 */
package com.mivator.activitys;

import android.app.ActionBar;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.mivator.application.XYApplication;
import com.mivator.fragment.ChatBottomEmoticonFragment;
import com.mivator.main.R;
import com.mivator.service.manager.StarShowManager;
import com.mivator.service.util.Emoticon;
import com.mivator.service.util.Logger;
import com.mivator.ui.util.StartShowUtil;
import com.common.utils.ToastUtil;
import com.mivator.utils.BroadcastHelper;
import com.common.utils.KeyboardUtils;
import com.mivator.utils.XyStringHelper;

/**
 * Fragment 实现的转发动态的Activity
 */
public class ForwardFragmentActivity extends BaseFragmentActivity implements
		View.OnClickListener {
	/**
	 * Also serves as the page marker: forward and recommend requests carry it, and recommendUser
	 * ignores replies whose PAGE differs.
	 */
	protected static final String TAG = ForwardFragmentActivity.class
			.getSimpleName();
	@ViewInject(R.id.tv_recommend_count)
	private TextView tvRecommendCount;
	@ViewInject(R.id.et_forward_content)
	private EditText etForwardContent;
	@ViewInject(R.id.iv_emoticon)
	private ImageView ivEmoticon;
	/**
	 * True after showCommentLayout has toggled the keyboard up; cleared when the emoticon panel
	 * opens, so the next showCommentLayout toggles it up again.
	 */
	private boolean inputShow;
	/**
	 * -1 when the extra is absent; only the value 0 adds the forwardtype and TOPIC_ID fields to
	 * the forward request.
	 */
	private int forwardType;
	/**
	 * Must hold a decimal integer when forwarding, because forwardStarFriend parses it with
	 * Integer.valueOf.
	 */
	private String dynamicId;
	private ChatBottomEmoticonFragment mChatBottomEmoticonFragment;
	/**
	 * Set only from the "VALUE" bundle in initTitle, and used only when isSupport sends a
	 * recommendation.
	 */
	private String recommendUserId;
	private int recommendType;
	/**
	 * When true, the confirm button recommends the user instead of forwarding the item.
	 */
	private boolean isSupport = false;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_forward_star_friend;
	}

	@Override
	protected void init() {
		// xUtils fills the @ViewInject fields and binds the @OnClick method from the inflated
		// layout.
		ViewUtils.inject(this);
		tvRecommendCount = (TextView) findViewById(R.id.tv_recommend_count);
		emoticon = Emoticon.getInstance(this);
		Intent intent = getIntent();
		// The string extra is tried first; otherwise the int extra is converted, so int 42 becomes
		// "42" and a missing ID becomes "0".
		dynamicId = intent.getStringExtra("ID");
		if (dynamicId == null) {
			dynamicId = String.valueOf(intent.getIntExtra("ID", 0));
		}
		forwardType = intent.getIntExtra("forwardtype", -1);
		Logger.d(TAG, "dynamicId:" + dynamicId);
		// The panel is added and then hidden straight away, so the screen opens with only the text
		// field; its listener edits etForwardContent.
		mChatBottomEmoticonFragment = new ChatBottomEmoticonFragment(
				mEmoticonListener);
		addFragment(R.id.emoticon_layout_id, mChatBottomEmoticonFragment);
		hideFragment(mChatBottomEmoticonFragment);
		ivEmoticon.setOnClickListener(ivExpressionClickListener);
		etForwardContent.setOnTouchListener(editTextOnTouchListener);
	}

	private Emoticon emoticon;

	@Override
	protected void initTitle() {
		ActionBar actionBar = getActionBar();
		// DISPLAY_SHOW_CUSTOM alone swaps the standard title for the actionbar_title layout, whose
		// views the lookups below find.
		actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		actionBar.setCustomView(R.layout.actionbar_title);
		TextView tvTitle = (TextView) findViewById(R.id.actionbar_title_text_id);
		tvTitle.setText(R.string.forward_string);
		findViewById(R.id.actionbar_right_image_id).setVisibility(View.GONE);
		RelativeLayout mLeftLayout = (RelativeLayout) findViewById(R.id.actionbar_left_layout_id);
		RelativeLayout mRightLayout = (RelativeLayout) findViewById(R.id.actionbar_right_layout_id);
		findViewById(R.id.actionbar_right_image_id).setVisibility(View.GONE);
		ImageView actionbar_right_image2 = (ImageView) findViewById(R.id.actionbar_right_image2_id);
		actionbar_right_image2
				.setImageResource(R.drawable.selector_confirm_button_bg);
		actionbar_right_image2.setVisibility(View.VISIBLE);
		// Looked up by id if the injected fields are still null, since both are used below.
		if(tvRecommendCount == null)
			tvRecommendCount = (TextView) getView(R.id.tv_recommend_count);
		if(etForwardContent == null)
			etForwardContent = (EditText) getView(R.id.et_forward_content);
		mLeftLayout.setOnClickListener(this);
		mRightLayout.setOnClickListener(this);
		Intent intent = getIntent();
		// A "VALUE" bundle marks recommend mode; the hint shows the nickname through the
		// recommend_people format string.
		Bundle bundle = intent.getBundleExtra("VALUE");
		if(bundle != null){
			String comment_content = bundle.getString("TITLE");
			String contentImage =  bundle.getString("ARGS");
			recommendUserId = bundle.getString("uid");
			recommendType = bundle.getInt("TYPE");
			int recommend_me = bundle.getInt("RECOMMEND_BY_ME", 0);
			String nickeName = bundle.getString("NIKE_NAME");
			tvRecommendCount.setVisibility(View.GONE);
			etForwardContent.setHint(getString(R.string.recommend_people,nickeName));
			// Both TITLE and ARGS must be non-empty; for example, TITLE set with ARGS empty leaves
			// isSupport false, so confirm forwards the item.
			if(!TextUtils.isEmpty(comment_content) && !TextUtils.isEmpty(contentImage)){
				isSupport = true;
				Logger.d(TAG, "支持");
			}else{
				Logger.d(TAG, "转发");
			}
		}else{
			tvRecommendCount = (TextView) findViewById(R.id.tv_recommend_count);
			tvRecommendCount.setVisibility(View.GONE);
		}
	}
	@OnClick(R.id.tv_recommend_count)
	public void forwardClickListener(View view){
		forwardStarFriend();
	}

	/**
	 * Builds the FORWARD_DYNAMIC request; REASON is omitted when the text is empty. For example,
	 * dynamicId "15" with forwardType 0 sends ID 15, forwardtype 0 and TOPIC_ID 15.
	 */
	private void forwardStarFriend() {
		Bundle b = new Bundle();
		b.putString("manager_tag", StarShowManager.TAG);
		b.putInt("ID", Integer.valueOf(dynamicId));
		if (!TextUtils.isEmpty(etForwardContent.getText().toString())) {
			b.putString("REASON", etForwardContent.getText().toString());
		}
		if (forwardType == 0) {
			b.putInt("forwardtype", forwardType);
			b.putInt("TOPIC_ID", Integer.valueOf(dynamicId));
		}
		b.putString("PAGE",TAG);
		// The result arrives as a FORWARD_DYNAMIC broadcast handled by forwardTimeline.
		XYApplication.sendMessageToCore("FORWARD_DYNAMIC", b);
	}

	@Override
	protected void findViewById() {

	}

	@Override
	protected boolean isRegisterBroadcast() {
		return true;
	}

	@Override
	protected void setBroadcaseFilter(IntentFilter filter) {
		filter.addAction("FORWARD_DYNAMIC");
		filter.addAction("RECOMMEND_USER");
	}

	/**
	 * Dispatches replies by action; in both handlers code 0 means the request succeeded.
	 */
	@Override
	public void onReceive(String action, int code, Bundle value) {
		if (action.equals("FORWARD_DYNAMIC")) {
			forwardTimeline(code, value);
		} else if (action.equals("RECOMMEND_USER")) {
			recommendUser(code, value);
		}
	}

	/**
	 * On success it shows a toast; otherwise it shows the error tips built from the reply bundle.
	 */
	private void recommendUser(int code, Bundle value) {
		String pageInfo = value.getString("PAGE");
		if (!TextUtils.isEmpty(pageInfo) && pageInfo.equals(TAG)) {
			if (code == 0) {
				boolean result = value.getBoolean("VALUE");
				ToastUtil.showShortToast(context, R.string.support_succeed_hint);
			} else {
				Logger.e(TAG, "支持失败 ..");
				XyStringHelper.showErrorTips(context, value);
			}
		}
	}

	/**
	 * 转发动态回调
	 * 
	 * @param code
	 * @param value
	 */
	private void forwardTimeline(int code, Bundle value) {
		// Code 0 with VALUE true toasts and closes; VALUE false toasts and keeps the screen open.
		// A non-zero code logs CODE and DESC, then toasts DESC, or a generic message when DESC is
		// empty.
		if (code == 0) {
			boolean result = value.getBoolean("VALUE");
			if (result) {
				ToastUtil.showShortToast(context, R.string.share_success);
				finish();
			} else {
				ToastUtil.showShortToast(context,
						R.string.xy_forward_fail);
			}
		} else {
			int errorCode = value.getInt("CODE");
			String desc = value.getString("DESC");
			Logger.e(
					TAG,
					new StringBuilder().append(getString(R.string.xy_forward_fail))
							.append(getString(R.string.xy_cause))
							.append(desc)
							.append(",")
							.append(getString(R.string.xy_error_code))
							.append(errorCode).toString());
			if (!TextUtils.isEmpty(desc)) {
				ToastUtil.showLongToastMessage(context, desc);
			} else {
				ToastUtil.showLongToast(context,
						R.string.unknow_exception);
			}
		}
	}

	/**
	 *  显示评论区域
	 */
	private void showReplayCommentEditText() {
		showCommentLayout();
	}

	private boolean isText = true;
	/**
	 * In text mode it hides the keyboard, shows the text-mode icon and opens the panel 200 ms
	 * later with GIF emoticons hidden; in emoticon mode it returns to the keyboard.
	 */
	private android.view.View.OnClickListener ivExpressionClickListener = new android.view.View.OnClickListener() {

		@Override
		public void onClick(View v) {
			Logger.d(TAG, "点击了表情");
			if (isText) {
				KeyboardUtils.hideKeyboardIfActive(context);
				inputShow = false;
				isText = false;
				ivEmoticon.setImageResource(R.drawable.chat_mode_text_s);
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						showFragment(mChatBottomEmoticonFragment);
						mChatBottomEmoticonFragment.hideGifEmoticon();
					}
				}, 200L);
				isText = false;
			} else {
				showReplayCommentEditText();
				isText = true;
			}

		}
	};
	/**
	 * A touch down on the field closes the panel and restores text mode. Returning false lets the
	 * EditText still handle the touch itself.
	 */
	private View.OnTouchListener editTextOnTouchListener = new View.OnTouchListener() {

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				hideFragment(mChatBottomEmoticonFragment);
				ivEmoticon.setImageResource(R.drawable.chat_emoticon_selector);
				isText = true;
				break;
			}
			return false;
		}

	};

	/**
	 * 显示评论布局 显示软键盘
	 */
	private void showCommentLayout() {
		// Focus comes first so the keyboard targets this field; the keyboard is toggled only when
		// inputShow is false, because toggling while it is shown would hide it.
		etForwardContent.requestFocus();
		ivEmoticon.setImageResource(R.drawable.selector_chat_emoticon);
		if(inputShow == false){
		KeyboardUtils.toggleKeyboard(context);
		}
		hideFragment(mChatBottomEmoticonFragment);
		this.inputShow = true;
		this.isText = true;
	}

	// 表情选择 监听
	private ChatBottomEmoticonFragment.EmoticonListener mEmoticonListener = new ChatBottomEmoticonFragment.EmoticonListener() {
		@Override
		public void onGifEmoticonClick(String gifCode) {
		}

		@Override
		public void onSmileyEmoticonClick(int resourceId, String code) {
			Logger.d(TAG, "resourceId:" + resourceId);
			Logger.d(TAG, "smileyCode:" + code);
			StartShowUtil.inputEmoticon(context, etForwardContent, resourceId,
					code, emoticon);
		}

		@Override
		public void onDeleteClick() {
			XyStringHelper.deleteEmoticon(etForwardContent);
		}
	};

	@Override
	protected void initWindowFeature() {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.actionbar_left_layout_id:
			KeyboardUtils.hideKeyboardIfActive(context);
			finish();
			break;
		// In recommend mode the text is sent as the reason and the screen closes without waiting
		// for the reply; otherwise the forward request is sent and the screen stays open until
		// forwardTimeline closes it.
		case R.id.actionbar_right_layout_id:
			KeyboardUtils.hideKeyboardIfActive(context);
			if(isSupport){
				String reason = etForwardContent.getText().toString();
				BroadcastHelper.recommendUser(recommendUserId,
						recommendType,
						reason,
								null,false,false,TAG);
				ToastUtil.showShortToast(context, R.string.send_loading_2);
				finish();
			}else{
				forwardStarFriend();
			}
			break;
		default:
			break;
		}
	}
}
