/*
 * A chat or comment input bar: an EditText, a send button, a danmu toggle and an emoticon button,
 * inflated from one layout, with an emoticon panel beneath. attachInputDetector must be called
 * before any method that goes through the detector. Pressing send trims the text, waits
 * sendDelayMs, clears the field, hands the text to the send listener and, when auto-close is on,
 * hides the keyboard and the panel. The emoticon fragment is shown through a Handler message, and
 * emoticons picked in it are written into the EditText.
 */
package com.common.widget.emotioninput;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Selection;
import android.util.AttributeSet;
import android.util.Log;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ToggleButton;

import com.common.utils.KeyboardUtils;
import com.common.utils.SmileyHelper;
import com.mivator.ui.util.StartShowUtil;
import com.mivator.utils.XyStringHelper;
import main.mmwork.com.mmworklib.scheduler.SchedulerProvider;
import com.mivator.main.R;
import com.mivator.main_message.fragment.ChatBottomEmoticonFragment;
import com.mivator.widget.DanmakuLifecycle;

import rx.functions.Action1;
import rx.functions.Func1;

import java.lang.ref.WeakReference;

import com.common.utils.EditTextUtils;
import main.mmwork.com.mmworklib.utils.ThreadUtils;

public class EmotionInputWidget extends LinearLayout implements
        View.OnClickListener, View.OnFocusChangeListener, View.OnTouchListener, CompoundButton.OnCheckedChangeListener, DanmakuLifecycle {

    /**
     * Receives the text to send. It is called after the field has already been cleared.
     */
    public interface EmotionSendListener {
        void onSend(String content);
    }

    /**
     * Notified with the danmu toggle's new checked state.
     */
    public interface DanmuCheckListener {
        void onDanmuChecked(boolean checked);
    }

    private EmotionInputDetector inputDetector;

    private EditText editText;

    private View sendButton;

    private ToggleButton danmuCheckbox;

    private EmotionSendListener sendListener;
    private DanmuCheckListener danmuListener;

    /**
     * Holds the widget weakly, so a queued message does not keep it alive. onDestroy drops pending
     * what=0 messages.
     */
    private EmotionHandler handler = new EmotionHandler(this);

    private View mEmoticonButton;
    /**
     *判断是否自动关闭输入法
     */
    private boolean autoCloseInput=false;
    public EmotionInputWidget(Context context) {
        super(context, null);
        init(context, null, 0);
    }

    public EmotionInputWidget(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        init(context, attrs, 0);
    }

    public EmotionInputWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }


    private void findViews() {
        mEmoticonButton = findViewById(R.id.emotion_button);
        sendButton = findViewById(R.id.btn_send);
        editText = (EditText) findViewById(R.id.edit_text);
        danmuCheckbox = (ToggleButton) findViewById(R.id.danmu_checkbox);
    }

    private void bindListeners() {
        danmuCheckbox.setOnCheckedChangeListener(this);
        sendButton.setOnClickListener(this);
        EditTextUtils.bindEnableButton(editText, sendButton, 1);
    }

    /**
     * 弹出输入法
     */
    public final void showInput() {
        KeyboardUtils.showKeyboard(editText);
    }

    @Override
    public void onShow() {
    }

    /**
     * Builds the detector from this widget's emotion_layout and emotion_button, with container as
     * the content view that is frozen during swaps. container must be a child of a LinearLayout,
     * because the detector casts its layout params.
     */
    public void attachInputDetector(Activity activity, View container) {
        inputDetector = EmotionInputDetector.create(activity)
                .setEmoticonLayout(findViewById(R.id.emotion_layout))
                .setEditText(editText)
                .setEmoticonButton(findViewById(R.id.emotion_button))
                .setContentView(container)
                .init();
        // Both callbacks here do nothing. Registering them replaces any touch or focus listener
        // already set on container.
        container.setOnTouchListener(this);
        container.setOnFocusChangeListener(this);

    }

    public void init(Context context, AttributeSet attrs, int defStyle) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.EmotionInputWidget, defStyle, 0);
        try {
            // Only sendDelay is read and other indices are ignored. If the attribute is absent,
            // sendDelayMs stays at 240.
            final int N = a.getIndexCount();
            for (int i = 0; i < N; i++) {
                int attr = a.getIndex(i);
                switch (attr) {
                    // 第一个属性：发送延迟（毫秒）
                    case R.styleable.EmotionInputWidget_sendDelay:
                        sendDelayMs = a.getInt(attr, 240);
                        break;
                }
            }
        } catch (Exception e) {
            Log.e("EmotionInputWidget", "init: " + e);
        } finally {
            a.recycle();//系统资源得以释放
        }

        // The layout is attached to this widget, and views are looked up only after inflation.
        LayoutInflater.from(context).inflate(R.layout.add_comment_edit_layout, this, true);
        setOrientation(VERTICAL);
        findViews();
        bindListeners();
    }

    /**
     * 显示表情栏
     */
    public void sendEmoticonVisibility(Boolean eventInfo) {

        // Sends a what=0 message carrying the visibility in its Bundle, which EmotionHandler
        // unpacks. eventInfo must not be null, because putBoolean unboxes it.
        Message message = handler.obtainMessage();
        message.what = 0;
        Bundle bundle = new Bundle();
        bundle.putBoolean("EXTRA_BOOLEAN_VISIBLE_EMMOTION_FRAGMENT", eventInfo);
        message.setData(bundle);
        handler.sendMessage(message);


    }

    public void setTextSelectable(boolean selectable) {
        editText.setLongClickable(selectable);
        editText.setTextIsSelectable(selectable);
        // 去除选择框
        editText.setCustomSelectionActionModeCallback(new ActionMode.Callback() {
            @Override
            public boolean onCreateActionMode(ActionMode actionMode, Menu menu) {
                // Returning false from onCreateActionMode cancels the mode, so no selection
                // toolbar appears.
                return false;
            }

            @Override
            public boolean onPrepareActionMode(ActionMode actionMode, Menu menu) {
                return false;
            }

            @Override
            public boolean onActionItemClicked(ActionMode actionMode, MenuItem menuItem) {
                return false;
            }

            @Override
            public void onDestroyActionMode(ActionMode actionMode) {

            }
        });
    }

    /**
     * 是否显示弹幕 checkbox
     */
    public void setDanmuVisible(boolean show) {
        danmuCheckbox.setVisibility(show ? VISIBLE : GONE);
    }

    @Override
    public void onPause() {

    }

    @Override
    public void onResume() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onDestroy() {
        // Drops queued what=0 messages, so no fragment transaction runs after destruction.
        handler.removeMessages(0);
    }

    public void unregisterDetector() {
        inputDetector.unregisterLayoutListener();
    }

    public boolean hideEmoticonIfShown() {
        boolean hideResult = inputDetector.hideEmoticonIfShown();
        if (hideResult) {
            // Clearing focus after closing the panel leaves neither the keyboard nor the panel
            // active.
            editText.clearFocus();
        }
        return hideResult;
    }

    public void resetLayout() {
        inputDetector.resetLayout();
    }

    public void scheduleDelayedCheck() {
        // Waits 50 ms before showing the keyboard, posted through the same handler.
        handler.postDelayed(() -> showInput(), 50);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.danmu_checkbox:
                // Ignored if the toggle changes before
                // setOnDanmuCheckChangeListener is called.
                if (danmuListener != null) {
                    danmuListener.onDanmuChecked(isChecked);
                }
                break;
        }
    }

    /**
     * Field initializers run before the constructor body calls init, so this default does not
     * overwrite a value read from attributes.
     */
    private int sendDelayMs = 240;

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_send: {
                // The text is trimmed, so leading and trailing spaces never reach the listener.
                String text = editText.getText().toString().trim();
                // Text that starts with @ gets one trailing space back, so "@abc" becomes "@abc ".
                if (text.startsWith("@")) {
                    text += " ";
                }
                final String content = text;

                // Uses raw Func1 and Action1 types: each call(Object) casts to String and forwards
                // to the typed helper.
                rx.Observable.just(content)
                        .filter(new Func1() {
                            public Boolean test(String s) {
                                return sendListener != null;
                            }

                            @Override
                            public Object call(Object o) {
                                return test((String) o);
                            }
                        })
                        .observeOn(SchedulerProvider.io())
                        .compose(SchedulerProvider.delayed(sendDelayMs))
                        .doOnNext(new Action1() {
                            public void accept(String s) {
                                // The field is cleared before the listener runs, so the listener
                                // gets the text only through its argument.
                                editText.setText("");
                                sendListener.onSend(s);
                            }

                            @Override
                            public void call(Object o) {
                                accept((String) o);
                            }
                        })
                        .filter(new Func1() {
                            public Boolean test(String s) {
                                return autoCloseInput;
                            }

                            @Override
                            public Object call(Object o) {
                                return test((String) o);
                            }
                        })
                        .subscribe(new Action1() {
                            public void accept(String s) {
                                // The panel is closed without reopening the keyboard.
                                inputDetector.hideKeyboard();
                                inputDetector.hideEmoticonIfShown();
                            }

                            @Override
                            public void call(Object o) {
                                accept((String) o);
                            }
                        })
                ;
                break;
            }
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {

    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }
    public void setAotuCloseInput(boolean autoButton){
        autoCloseInput=autoButton;
    }

    public void setEditHint(String content) {
        editText.setHint(content);
    }

    /**
     * Puts the cursor after the last character.
     */
    public void setEditText(String content) {
        editText.setText(content);
        Editable etable = editText.getText();
        Selection.setSelection(etable, etable.length());
    }

    public void setEmoticonfragmentVisible(final Boolean visible) {
        // The context must be a FragmentActivity. If it has been destroyed, nothing happens.
        if (!((FragmentActivity) getContext()).isDestroyed()) {
            if (visible) {
                // Each true call adds a new fragment to emotion_layout. commit is scheduled rather
                // than immediate, so the listener is set before the fragment attaches.
                ChatBottomEmoticonFragment chatBottomEmoticonFragment = new ChatBottomEmoticonFragment();

                ((FragmentActivity) getContext()).getSupportFragmentManager()
                        .beginTransaction()
                        .add(R.id.emotion_layout, chatBottomEmoticonFragment)
                        .commit();

                chatBottomEmoticonFragment.setEmoticonListener(emoticonListener);
                mEmoticonButton.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE keeps the button's space in the row.
                mEmoticonButton.setVisibility(View.INVISIBLE);
            }
        }


    }

    private ChatBottomEmoticonFragment.EmoticonListener emoticonListener = new ChatBottomEmoticonFragment.EmoticonListener() {
        @Override
        public void onEmoticonSelected(int codePoint, String emojiContent) {
            SmileyHelper smileyHelper = SmileyHelper.getInstance(ThreadUtils.getAppContext());
            StartShowUtil.addEmoticon2EditText(getContext(), editText, codePoint, emojiContent);
        }

        @Override
        public void onDeleteClicked() {
            XyStringHelper.deleteEmoticon(editText);
        }

        // GIF picks are ignored.
        @Override
        public void onGifSelected(String jsonString) {
        }

    };

    public void setMaxTextEms(int ems) {
        // Replaces all existing input filters with a single length limit.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(ems)});
    }

    public void setOnDanmuCheckChangeListener(DanmuCheckListener listener) {
        danmuListener = listener;
    }

    public void setOnInputDetecotorListener(EmotionInputDetector.SoftInputListener listener) {
        // Needs attachInputDetector first, because the detector is created there.
        inputDetector.setSoftInputListener(listener);
    }

    public void setOnSendClickListener(EmotionSendListener listener) {
        sendListener = listener;
    }

    private static class EmotionHandler extends Handler {

        private WeakReference<EmotionInputWidget> wef;

        public EmotionHandler(EmotionInputWidget widget) {
            wef = new WeakReference<EmotionInputWidget>(widget);
        }

        @Override
        public void handleMessage(Message msg) {

            // The widget may have been collected while the message waited; in that case the
            // message is ignored.
            EmotionInputWidget widget = wef.get();
            if (widget == null) {
                return;
            }
            switch (msg.what) {
                case 0:
                    // A missing key defaults to false, which hides the emoticon button.
                    widget.setEmoticonfragmentVisible(msg.getData().getBoolean("EXTRA_BOOLEAN_VISIBLE_EMMOTION_FRAGMENT", false));
                    break;
                default:
                    break;
            }
        }
    }

}
