/*
 * Drives the chat input row, which has a text panel and a voice panel; setPanelMode shows one of
 * them. Clicks, touches and sends are forwarded to a ChatBottomInputListener. A text watcher
 * switches between the send and attachment buttons as text is typed or cleared. Holding the voice
 * button schedules a voice start after 300 ms, and releasing it cancels that schedule and reports
 * the end. The hosting activity must be a SingleConversationActivity, because several handlers
 * cast getActivity() to that type. The view lookups in initViews must finish before initData and
 * the listeners touch the views.
 */
package com.mivator.main_message.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import com.common.base.fragment.BaseFragment;
import com.common.utils.FormatUtils;
import com.mivator.service.util.Logger;
import com.common.utils.SmileyHelper;
import com.common.utils.ToastUtil;
import com.mivator.main.R;
import com.mivator.main_message.activity.SingleConversationActivity;

import com.mivator.ui.util.DensityUtility;
import main.mmwork.com.mmworklib.utils.ThreadUtils;

@SuppressLint("ValidFragment")
public class ChatBottomInputFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Implemented by ChatBottomFragment, which relays these events to its own host.
     */
    public interface ChatBottomInputListener {
        void onPanelOpened();

        void onSendVoice();

        void onSendText(String content);

        void onAttachmentClick();

        void onVoiceStart();

        void onVoiceEnd();

        void onCancelTouch();

        void onEmoticonClick();

        void onLongPress(View v);

        void onTouchMove(float rawX, float rawY);
    }

    private View textModePanel;
    private View voiceModePanel;
    private SmileyHelper emoticonHelper;
    private ImageButton voiceModeButton;
    private ImageButton textModeButton;
    private ImageButton voiceAttachmentButton;
    private ImageButton textAttachmentButton;
    private EditText editText;
    private Button voiceButton;
    private ImageButton sendButton;
    private Handler handler = new Handler();
    /**
     * Filled in initData from the edit text's pixel text size.
     */
    private int textSize = 0;
    /**
     * setPanelMode clamps any requested mode into the range from INPUT_MODE_TEXT to
     * INPUT_MODE_VOICE.
     */
    public static final int INPUT_MODE_TEXT = 0;
    public static final int INPUT_MODE_VOICE = 1;
    private int panelMode = INPUT_MODE_TEXT;
    /**
     * sendMode selects which branch the send button takes.
     */
    public static final int INPUT_ACTION_SEND_TEXT = 0;
    public static final int INPUT_ACTION_SEND_VOICE = 1;
    private int sendMode = INPUT_ACTION_SEND_TEXT;
    private boolean keepTextOnSend = true;
    /**
     * When true, the edit text is emptied after a successful text send.
     */
    private boolean clearOnSend = true;
    private ImageButton emoticonButton;
    /**
     * The cursor runnables use its length to place the cursor, so it must be set before either of
     * them runs.
     */
    private String insertText;

    /**
     * May be null after the no-argument constructor, which is why each call site in this class
     * checks it first.
     */
    private ChatBottomInputListener listener;
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            Logger.d("ChatBottomInputFragment", "onTextChanged:" + s);
        }

        // Any non-empty text, including whitespace only, shows send and hides attachment. For
        // example, "  " (length 2) shows send, but pressing send then trims it to empty and shows
        // a toast instead of sending.
        @Override
        public void afterTextChanged(Editable s) {
            if (s.length() > 0) {
                sendButton.setVisibility(View.VISIBLE);
                textAttachmentButton.setVisibility(View.GONE);

            } else {
                sendButton.setVisibility(View.GONE);
                textAttachmentButton.setVisibility(View.VISIBLE);
            }
        }
    };

    /**
     * A press schedules voiceStartRunnable for 300 ms later. A release or cancel removes that
     * runnable and always reports onVoiceEnd. So a 150 ms tap yields only onVoiceEnd, with no
     * onVoiceStart. Returning false lets the button's own touch handling continue.
     */
    private View.OnTouchListener voiceTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:

                    handler.postDelayed(voiceStartRunnable, 300);
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (listener != null) {
                        listener.onTouchMove(event.getRawX(), event.getRawY());
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    handler.removeCallbacks(voiceStartRunnable);
                    if (listener != null) {
                        listener.onVoiceEnd();
                    }
                    break;
            }
            return false;
        }
    };

    /**
     * On release, this tells the listener (the parent closes its panel), shows the cursor and
     * scrolls the activity to the bottom. Returning false keeps normal focus and cursor handling.
     */
    private View.OnTouchListener editTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (listener != null) {
                        listener.onCancelTouch();
                    }
                    editText.setCursorVisible(true);
                    ((SingleConversationActivity) getActivity()).scrollToBottom(); // 点击到输入框
                    break;
            }
            return false;
        }
    };
    /**
     * Returning true consumes the long click so it is not also handled as a normal click.
     */
    private View.OnLongClickListener voiceLongClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            if (listener != null) {
                listener.onLongPress(v);
            }
            return true;
        }
    };

    public ChatBottomInputFragment(ChatBottomInputListener listener) {
        this.listener = listener;
    }

    public ChatBottomInputFragment() {

    }

    /**
     * Starts recording only if the listener exists and FormatUtils.isSdcardMounted returns true.
     * Otherwise the press produces only the later onVoiceEnd.
     */
    private Runnable voiceStartRunnable = new Runnable() {
        @Override
        public void run() {
            if (listener != null && FormatUtils.isSdcardMounted(getActivity())) {
                listener.onVoiceStart();
            }
        }
    };

    private void notifyActivityPanel() {
        ((SingleConversationActivity) getActivity()).scrollToBottom();        // 打开表情面板或voice Panel活动通知activity时让布局回置到底部
    }

    /**
     * 初始化页面
     */
    private void initViews() {
        // The voice panel starts GONE, which matches the initial panelMode of text.
        textModePanel = rootView.findViewById(R.id.chat_bottom_input_text_mode_panel);
        voiceModePanel = rootView.findViewById(R.id.chat_bottom_input_voice_mode_panel);
        voiceModePanel.setVisibility(View.GONE);
        emoticonButton = (ImageButton) textModePanel.findViewById(R.id.iv_chat_emoticon);
        textModeButton = (ImageButton) textModePanel.findViewById(R.id.chat_bottom_input_text_mode);
        voiceModeButton = (ImageButton) voiceModePanel.findViewById(R.id.chat_bottom_input_voice_mode);
        textAttachmentButton = (ImageButton) textModePanel.findViewById(R.id.chat_bottom_input_text_attachment);
        voiceAttachmentButton = (ImageButton) voiceModePanel.findViewById(R.id.chat_bottom_input_voice_attachment);
        editText = (EditText) textModePanel.findViewById(R.id.chat_bottom_input_edittext);
        voiceButton = (Button) voiceModePanel.findViewById(R.id.chat_bottom_input_voice_controller);
        sendButton = (ImageButton) textModePanel.findViewById(R.id.chat_bottom_input_send);

        textModeButton.setOnClickListener(this);
        voiceModeButton.setOnClickListener(this);
        textAttachmentButton.setOnClickListener(this);
        voiceAttachmentButton.setOnClickListener(this);
        sendButton.setOnClickListener(this);
        emoticonButton.setOnClickListener(this);

        voiceButton.setOnTouchListener(voiceTouchListener);
        editText.setOnTouchListener(editTouchListener);
        editText.addTextChangedListener(textWatcher);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_chat_bottom_input;
    }

    /**
     * Clamps out-of-range modes: for example, 5 becomes INPUT_MODE_VOICE and -2 becomes
     * INPUT_MODE_TEXT. Only the switch to voice notifies the listener through onPanelOpened; the
     * switch to text does not.
     */
    public void setPanelMode(int mode) {
        if (mode > INPUT_MODE_VOICE) {
            mode = INPUT_MODE_VOICE;
        }
        if (mode < INPUT_MODE_TEXT) {
            mode = INPUT_MODE_TEXT;
        }
        panelMode = mode;

        if (panelMode == INPUT_MODE_TEXT) {
            textModePanel.setVisibility(View.VISIBLE);
            voiceModePanel.setVisibility(View.GONE);

        } else if (panelMode == INPUT_MODE_VOICE) {

            textModePanel.setVisibility(View.GONE);
            voiceModePanel.setVisibility(View.VISIBLE);
            if (listener != null) {
                listener.onPanelOpened();
            }

        }
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        // Runs after the views are found, so editText is already assigned. The following calls
        // restrict the edit text to a single line.
        textSize = (int) editText.getTextSize();

        editText.setSingleLine();
        editText.setSingleLine(true);
        editText.setLines(1);
        editText.setMaxLines(1);
    }

    /**
     * Puts the cursor at index insertText.length() and returns to text mode; the edit text must
     * hold at least that many characters.
     */
    private Runnable setCursorRunnable = new Runnable() {
        @Override
        public void run() {
            editText.setSelection(insertText.length());
            setPanelMode(ChatBottomInputFragment.INPUT_MODE_TEXT);
        }
    };

    /**
     * Places the cursor at the selection start plus the length of insertText. For example, a
     * cursor at 3 with insertText "ab" moves to 5, which the text must already reach. The runnable
     * then returns to text mode.
     */
    private Runnable insertRunnable = new Runnable() {
        @Override
        public void run() {
            int selectionStart = editText.getSelectionStart();
            int selectionEnd = editText.getSelectionStart();
            String editable = editText.getText().toString();
            if (selectionStart == selectionEnd) {
                String before = editable.substring(0, selectionStart);
                String after = editable.substring(selectionStart);
            } else {
                String before = editable.substring(0, selectionStart);
                String after = editable.substring(selectionEnd);
            }
            int selection = selectionStart + insertText.length();
            editText.setSelection(selection);
            setPanelMode(ChatBottomInputFragment.INPUT_MODE_TEXT);
        }
    };

    /**
     * Calls the private view lookup first, because setButtonsEnabled uses the button fields it
     * assigns.
     */
    @Override
    public void initViews(LayoutInflater inflater, ViewGroup container, View view, Bundle savedInstanceState) {

        initViews();
        setButtonsEnabled();

        int with = DensityUtility.dip2px(getActivity(), 113.0F);
        int hei = DensityUtility.dip2px(getActivity(), 94.0F);
        emoticonHelper = SmileyHelper.getInstance(ThreadUtils.getAppContext());

        Logger.d("ChatBottomInputFragment", "width:" + with + ",height:" + hei);
    }


    public void setInputListener(ChatBottomInputListener listerner) {
        this.listener = listerner;
    }

    /**
     * 是否是语音模式
     *
     * @return true表示语音模式
     */
    public boolean isVoiceMode() {
        return panelMode == INPUT_MODE_VOICE;
    }

    /**
     * 获取输入框对象
     */
    public EditText getEditText() {
        return editText;
    }

    /**
     * 设置模式切换和附件按钮可用
     */
    public void setButtonsEnabled() {
        // Enables both mode-switch buttons and both attachment buttons.
        textModeButton.setEnabled(true);
        voiceModeButton.setEnabled(true);
        textAttachmentButton.setEnabled(true);
        voiceAttachmentButton.setEnabled(true);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 切换到语音模式
            case R.id.chat_bottom_input_text_mode:
                setPanelMode(INPUT_MODE_VOICE);
                break;
            // 切换到文字模式
            case R.id.chat_bottom_input_voice_mode:
                // Switching back to text also hides the keyboard and gives the edit text focus
                // with a visible cursor.
                setPanelMode(INPUT_MODE_TEXT);
                postHideKeyboard();
                editText.requestFocus();
                editText.setCursorVisible(true);
                break;
            case R.id.iv_chat_emoticon:
                if (listener != null) {
                    listener.onEmoticonClick();
                    // The activity scrolls to the bottom only when a listener exists to handle the
                    // click.
                    notifyActivityPanel();
                }
                break;
            // 点击发送按钮
            case R.id.chat_bottom_input_send:
                if (listener != null) {
                    if (sendMode == INPUT_ACTION_SEND_TEXT) {
                        // 如果输入框的文本不空
                        if (editText.getText().toString().trim().length() > 0) {
                            // The text is sent exactly as typed, without trimming; for example, "
                            // hi " is sent with its spaces.
                            listener.onSendText(editText.getText().toString());
                            if (clearOnSend) {
                                editText.setText("");
                            }
                        } else {
                            ToastUtil.showShortToast(getActivity(), R.string.chat_enter_the_content_please);
                        }
                    } else if (sendMode == INPUT_ACTION_SEND_VOICE) {
                        listener.onSendVoice();
                    }
                }
                break;
            // There is no break here, so the voice-mode attachment button logs a message and then
            // runs the same branch as the text-mode button.
            case R.id.chat_bottom_input_voice_attachment:
                Logger.d("ChatBottomInputFragment", "语音模式点击加号");
            case R.id.chat_bottom_input_text_attachment:
                if (listener != null) {
                    listener.onAttachmentClick();
                    notifyActivityPanel();
                }
                break;
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes every pending runnable, including a scheduled voice start, so none of them runs
        // after the fragment is destroyed.
        handler.removeCallbacksAndMessages(null);
        handler = null;
    }
}
