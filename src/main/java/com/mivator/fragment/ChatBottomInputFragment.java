/*
 * Runs the bottom input bar of a chat screen, which switches between a text panel (edit box,
 * emoticon, attachment and send buttons) and a voice panel (a hold-to-talk button). Clicks all go
 * through onClick and touches through two touch listeners. Each user action is passed out through
 * the ActionListener and is not acted on here. A tap on the send button means send or cancel,
 * depending on mCurrentSendButtonMode, which sendStyle and cancelStyle set. Views are bound in
 * initView, called from createView, so methods that touch a view need createView to have run
 * first.
 */
package com.mivator.fragment;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import com.mivator.activitys.SingleConversationActivity;
import com.mivator.main.R;
import com.mivator.service.util.Emoticon;
import com.mivator.service.util.Logger;
import com.common.utils.FormatUtils;
import com.mivator.ui.util.DensityUtility;
import com.common.utils.ToastUtil;

@SuppressLint("ValidFragment")
public class ChatBottomInputFragment extends BaseFragment implements View.OnClickListener {

	public static final int INPUT_MODE_TEXT = 0;
	public static final int INPUT_MODE_VOICE = 1;
	private static final String TAG = "ChatBottomInputFragment";
	private static final int SEND_BUTTON_MODE_SEND = 0;
	private static final int SEND_BUTTON_MODE_CANCEL = 1;
	private ImageButton mTextMode;
	private ImageButton mTextAttachment;
	private EditText mEditText;
	private Button mVoiceButton;
	private ImageButton mSendButton;
	private ImageButton mVoiceMode;
	private ImageButton mVoicetAttachment;
	private View mTextView;
	private View mVoiceView;
	/**
	 * Delays the start of voice recording: a press posts mVoiceDownRunnable here, and a release
	 * removes it.
	 */
	private Handler mHandler = new Handler();
	private ActionListener mListener;
	/**
	 * Edit box text size in pixels, read in init; emoticon images are sized from it, so it stays 0
	 * until init runs.
	 */
	private int mFontSize = 0;
	private int mCurrentMode = INPUT_MODE_TEXT;
	private ImageButton ivEmoticon;
	private int mCurrentSendButtonMode = SEND_BUTTON_MODE_SEND;
	/**
	 * Lets the first disabledLongClick(true) call through without removing the send button's
	 * long-click listener.
	 */
	private boolean isInit = true;
	/**
	 * When true, a successful send empties the edit box.
	 */
	private boolean isCleanContent = true;
	private Emoticon emoticon;

	/**
	 * The system re-creates fragments through this no-argument constructor, so after that the
	 * listener has to be given again with setListener.
	 */
	public ChatBottomInputFragment() {
	}

	@SuppressLint("ValidFragment")
	public ChatBottomInputFragment(int defaultMode, ActionListener listener) {
		this.mCurrentMode = defaultMode;
		this.mListener = listener;
	}

	@SuppressLint("ValidFragment")
	public ChatBottomInputFragment(ActionListener listener) {
		this.mListener = listener;
	}

	public interface ActionListener {
		public void onSendClick(String strText);

		public void onAttachmentClick();

		void onVoiceDown();

		void onVoiceUp();

		void onVoiceFingerMove(float distanceX, float distanceY);

		void onSendLongClick(View view);

		void onSendCancel();

		/**
		 * 显示表情
		 */
		void onEmoticonShow();

		/**
		 * 编辑框切换
		 */
		void onInputModeChange();

		void onEditTextUp();
	}

	public void setListener(ActionListener listener) {
		this.mListener = listener;
	}

	public void setCleanContent(boolean content) {
		this.isCleanContent = content;
	}

	public boolean getCleanContent() {
		return this.isCleanContent;
	}

	@Override
	public int getLayoutId() {
		return R.layout.fragment_chat_bottom_input;
	}

	@Override
	public void init(Bundle savedInstanceState) {
		// Reads mEditText, so it relies on initView having already bound the views.
		mFontSize = (int)mEditText.getTextSize();
		mEditText.setSingleLine();
		mEditText.setSingleLine(true);
		mEditText.setLines(1);
		mEditText.setMaxLines(1);
	}

	@Override
	public void createView(LayoutInflater inflater, ViewGroup container, View parentView,
			Bundle savedInstanceState) {
		initView();
		enabledModeButton();
		// These values are only logged.
		int width = (int) DensityUtility.px2dip(getActivity(), 113);
		int height = (int) DensityUtility.px2dip(getActivity(), 94);
		emoticon = Emoticon.getInstance(getActivity());
		Logger.d(TAG, "width:" + width + ",height:" + height);
	}

	/**
	 * Clamps out-of-range modes, e.g. 5 becomes INPUT_MODE_VOICE and -2 becomes INPUT_MODE_TEXT,
	 * then shows one panel and hides the other.
	 */
	public void setInputPanelMode(int mode) {
		if (mode > INPUT_MODE_VOICE)
			mode = INPUT_MODE_VOICE;
		mCurrentMode = mode < INPUT_MODE_TEXT ? INPUT_MODE_TEXT : mode;
		if (mCurrentMode == INPUT_MODE_TEXT) {
			mTextView.setVisibility(View.VISIBLE);
			mVoiceView.setVisibility(View.GONE);
		} else if (mCurrentMode == INPUT_MODE_VOICE) {
			mTextView.setVisibility(View.GONE);
			mVoiceView.setVisibility(View.VISIBLE);
			// Only the switch to voice tells the listener; switching to text does not.
			if(mListener != null) {
				mListener.onInputModeChange();
			}
		}
	}

	public boolean isVoiceMode() {
		return mCurrentMode == INPUT_MODE_VOICE;
	}

	/**
	 * 点击加号，表情键盘需要自动滚动屏幕
	 */
	private void scroll2LastPoint() {
		// The cast assumes the host activity is a SingleConversationActivity; any other host fails
		// here.
		SingleConversationActivity sca = (SingleConversationActivity) getActivity();
		sca.scroll2LastPosition();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// This button sits in the text panel, so tapping it leaves text mode for voice.
		case R.id.chat_bottom_input_text_mode:
			setInputPanelMode(INPUT_MODE_VOICE);
			break;
		case R.id.iv_chat_emoticon:
			if (null != mListener) {
				mListener.onEmoticonShow();
				scroll2LastPoint();
			}
			break;
		case R.id.chat_bottom_input_send:
			if (null != mListener) {
				if (mCurrentSendButtonMode == SEND_BUTTON_MODE_SEND) {
					// Blank or whitespace-only input is refused with a toast, but the untrimmed
					// text is what gets sent.
					if (mEditText.getText().toString().trim().length() > 0) {
						mListener.onSendClick(mEditText.getText().toString());
						if (isCleanContent) {
							mEditText.setText("");
						}
					} else {
						ToastUtil.showShortToast(getActivity(), R.string.chat_enter_the_content_please);
					}
				} else if (mCurrentSendButtonMode == SEND_BUTTON_MODE_CANCEL) {
					mListener.onSendCancel();
				}
			}
			break;
		case R.id.chat_bottom_input_text_attachment:
			if (null != mListener) {
				mListener.onAttachmentClick();
				scroll2LastPoint();
			}
			break;

		// Going back to text also opens the keyboard and puts focus and a visible cursor in the
		// edit box.
		case R.id.chat_bottom_input_voice_mode:
			setInputPanelMode(INPUT_MODE_TEXT);
			showInputMethod();
			mEditText.requestFocus();
			mEditText.setCursorVisible(true);
			break;
		case R.id.chat_bottom_input_voice_attachment:
			Logger.d(TAG, "语音模式点击加号");
			if (null != mListener) {
				mListener.onAttachmentClick();
				scroll2LastPoint();
			}
			break;
		}
	}

	public void addContent(int resId, String smileyCode) {
		ImageSpan imageSpan = createImageSpan(resId);
		SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(smileyCode);
		// The image span covers the whole smiley code, so the edit text holds the code while it
		// shows the picture.
		spannableStringBuilder.setSpan(imageSpan, 0, smileyCode.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		// The emoticon is inserted at the selection end; any selected text is kept.
		int index = mEditText.getSelectionEnd();
		mEditText.getText().insert(index, spannableStringBuilder);
	}

	public EditText getInputEditText() {
		return mEditText;
	}

	public void addContent(String str) {
	}

	public void sendStyle() {
		mCurrentSendButtonMode = SEND_BUTTON_MODE_SEND;
		mSendButton.setBackgroundResource(R.drawable.chat_send_s);
	}

	public void cancelStyle() {
		mCurrentSendButtonMode = SEND_BUTTON_MODE_CANCEL;
		mSendButton.setBackgroundResource(R.drawable.cancel_clicked);
	}

	/**
	 * true removes the long-click listener, except on the very first such call, which only clears
	 * isInit; false installs it. initView never sets this listener, so it exists only after
	 * disabledLongClick(false).
	 */
	public void disabledLongClick(boolean change) {
		if (change) {
			if (isInit) {
				this.isInit = false;
			} else {
				this.mSendButton.setOnLongClickListener(null);
			}
		} else {
			this.mSendButton.setOnLongClickListener(mSendButtonLongClickListener);
		}
	}

	public void disabledModeButton() {
		this.mTextMode.setEnabled(false);
		this.mVoiceMode.setEnabled(false);
		this.mTextAttachment.setEnabled(false);
		this.mVoicetAttachment.setEnabled(false);
	}

	public void enabledModeButton() {
		this.mTextMode.setEnabled(true);
		this.mVoiceMode.setEnabled(true);
		this.mTextAttachment.setEnabled(true);
		this.mVoicetAttachment.setEnabled(true);
	}

	/**
	 * 删除内容
	 * 
	 * @param deleteNums 光标前要删除的字符数，不大于0时删除一个
	 */
	public void deleteContent(int deleteNums) {
		// A selection is deleted whole. Otherwise deleteNums characters go before the cursor, or
		// one if deleteNums is 0 or less. For example, with the cursor at 5, deleteNums 2 removes
		// 3..5 and 0 removes 4..5. Nothing happens at position 0.
		int start = this.mEditText.getSelectionStart();
		int end = this.mEditText.getSelectionEnd();
		if (end != start) {
			this.mEditText.getText().delete(start, end);
		} else {
			if (start > 0) {
				if (deleteNums > 0) {
					this.mEditText.getText().delete(start - deleteNums, start);
				} else {
					this.mEditText.getText().delete(start - 1, start);
				}

			}
		}
	}

	/**
	 * 获取用户输入的选中之前的文字
	 */
	public CharSequence getInputSelectContent() {
		// Returns the text from the start up to the selection end, i.e. everything before the
		// cursor.
		return mEditText.getText().subSequence(0, mEditText.getSelectionEnd());
	}

	private ImageSpan createImageSpan(int emoticonId) {
		Drawable drawable = getActivity().getResources().getDrawable(emoticonId);
		// One pixel smaller than the font, e.g. a 42px font gives 41x41 images, drawn aligned to
		// the line bottom.
		int size = mFontSize - 1;
		drawable.setBounds(0, 0, size, size);
		ImageSpan imageSpan = new ImageSpan(drawable, DynamicDrawableSpan.ALIGN_BOTTOM);
		return imageSpan;
	}

	private TextWatcher mEditTextTextChangeListener = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			Logger.d(TAG, "onTextChanged:" + s);
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			// Any character, whitespace included, swaps the attachment button for the send button;
			// clearing the text swaps them back.
			int len = s.length();
			if (len > 0) {
				mSendButton.setVisibility(View.VISIBLE);
				mTextAttachment.setVisibility(View.GONE);
			} else {
				mSendButton.setVisibility(View.GONE);
				mTextAttachment.setVisibility(View.VISIBLE);
			}
		}
	};

	private View.OnTouchListener mVoiceButtonTouchListener = new View.OnTouchListener() {

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				// Recording only starts if the finger is still down after 300 ms, so a quick tap
				// never reaches onVoiceDown.
				mHandler.postDelayed(mVoiceDownRunnable, 300);
				break;
			case MotionEvent.ACTION_CANCEL:
			case MotionEvent.ACTION_UP:
				// Cancelling the pending start before onVoiceUp means a short press only sends
				// onVoiceUp.
				mHandler.removeCallbacks(mVoiceDownRunnable);
				if (mListener != null) {
					mListener.onVoiceUp();
				}
				break;
			case MotionEvent.ACTION_MOVE:
				mListener.onVoiceFingerMove(event.getRawX(), event.getRawY());
				break;
			default:
				break;
			}
			// Returning false leaves the button's own touch handling active.
			return false;
		}
	};
	private View.OnTouchListener mEditTextTouchListener = new View.OnTouchListener() {

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_CANCEL:
			case MotionEvent.ACTION_UP:
				// Also scrolls the conversation to its last item through the host activity, which
				// must be a SingleConversationActivity.
				mListener.onEditTextUp();
				// 再次点击编辑框时重新显示光标
				mEditText.setCursorVisible(true);
				SingleConversationActivity sca = (SingleConversationActivity)getActivity();
				sca.scroll2LastPosition();
				break;
			}
			return false;
		}
	};

	private View.OnLongClickListener mSendButtonLongClickListener = new View.OnLongClickListener() {

		@Override
		public boolean onLongClick(View v) {
			if (mListener != null) {
				mListener.onSendLongClick(v);
			}
			return true;
		}
	};

	private Runnable mVoiceDownRunnable = new Runnable() {

		@Override
		public void run() {
			// Recording is reported only when a listener is set and FormatUtils.isSdcardMounted
			// returns true.
			if (mListener != null && FormatUtils.isSdcardMounted(getActivity())) {
				mListener.onVoiceDown();
			}
		}
	};
	
	private Runnable mRefreshEditText = new Runnable() {
		public void run() {
			// Puts the cursor at mContent.length(), then shows the text panel.
			mEditText.setSelection(mContent.length());
			setInputPanelMode(INPUT_MODE_TEXT);
		};
	};
	
	private Runnable mUpdateEditText = new Runnable() {

		@Override
		public void run() {
			// 获到当前光标在编辑框中的位置
			int sIndex = mEditText.getSelectionStart();
			int eIndex = mEditText.getSelectionStart();
			// 输入框本来的内容
			String tempAddPPath = mEditText.getText().toString();
			String sub1, sub2;
			String newPPath;
			// Both branches keep only the text before sIndex, and the cursor goes
			// mContent.length() characters past it. For example, a cursor at 2 with mContent "ab"
			// gives selection 4.
			if (sIndex == eIndex) {
				sub1 = tempAddPPath.substring(0, sIndex);
				sub2 = tempAddPPath.substring(sIndex);
				newPPath = sub1;
			} else {
				sub1 = tempAddPPath.substring(0, sIndex);
				sub2 = tempAddPPath.substring(eIndex);
				newPPath = sub1;
			}
			// 拼接后光标的位置
			int newIndex = newPPath.length() + mContent.length();
			// 设置编辑框选中
			mEditText.setSelection(newIndex);
			setInputPanelMode(INPUT_MODE_TEXT);
		}
	};

	private String mContent;
	
	/**
	 * Stores the string and positions the cursor later through a post to the edit box's message
	 * queue, so this works when called before layout.
	 */
	public void addEditText(String mPath){
		this.mContent = mPath;
		mEditText.post(mUpdateEditText);
	}
	
	/**
	 * Same posting pattern as addEditText, but the cursor goes to mContent.length() from the start
	 * of the text.
	 */
	public void setEditText(String mPath){
		this.mContent = mPath;
		mEditText.post(mRefreshEditText);
	}
	
	/**
	 * Returns "" before the views are bound; otherwise it returns the trimmed text.
	 */
	public String getEditText(){
		return mEditText == null ? "" : mEditText.getText().toString().trim();
	}
	
	/**
	 * The voice panel starts hidden, so the bar first shows text mode even when the constructor
	 * set voice mode.
	 */
	private void initView() {
		mTextView = parentView.findViewById(R.id.chat_bottom_input_text_mode_panel);
		mVoiceView = parentView.findViewById(R.id.chat_bottom_input_voice_mode_panel);
		mVoiceView.setVisibility(View.GONE);
		ivEmoticon = (ImageButton) mTextView.findViewById(R.id.iv_chat_emoticon);
		mTextMode = (ImageButton) mTextView.findViewById(R.id.chat_bottom_input_text_mode);
		mVoiceMode = (ImageButton) mVoiceView.findViewById(R.id.chat_bottom_input_voice_mode);
		mTextAttachment = (ImageButton) mTextView.findViewById(R.id.chat_bottom_input_text_attachment);
		mVoicetAttachment = (ImageButton) mVoiceView.findViewById(R.id.chat_bottom_input_voice_attachment);
		mEditText = (EditText) mTextView.findViewById(R.id.chat_bottom_input_edittext);
		mVoiceButton = (Button) mVoiceView.findViewById(R.id.chat_bottom_input_voice_controller);
		mSendButton = (ImageButton) mTextView.findViewById(R.id.chat_bottom_input_send);
		mTextMode.setOnClickListener(this);
		mVoiceMode.setOnClickListener(this);
		mTextAttachment.setOnClickListener(this);
		mVoicetAttachment.setOnClickListener(this);
		mSendButton.setOnClickListener(this);
		ivEmoticon.setOnClickListener(this);
		// The voice button gets a touch listener rather than a click listener, because recording
		// follows the press and the release.
		mVoiceButton.setOnTouchListener(mVoiceButtonTouchListener);
		mEditText.setOnTouchListener(mEditTextTouchListener);
		mEditText.addTextChangedListener(mEditTextTextChangeListener);

	}
}
