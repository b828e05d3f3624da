/*
 * A lighter emoticon input. It inflates only the emoticon panel and button from
 * layout_simple_emoticon, and the caller supplies the EditText and the container through
 * attachInputDetector, which must run before the other methods. Touching the container closes the
 * panel, and back handling can close the panel first. An emoticon fragment is looked up by id in
 * the activity's fragment manager; when it is shown, it is wired to insert picks into the caller's
 * EditText.
 */
package com.common.widget.emotioninput;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.common.utils.SmileyHelper;
import com.mivator.ui.util.StartShowUtil;
import com.mivator.utils.XyStringHelper;
import com.mivator.main.R;
import com.mivator.main_message.fragment.ChatBottomEmoticonFragment;

import main.mmwork.com.mmworklib.utils.ThreadUtils;

public class SendEmotionInputWidget extends LinearLayout implements
         View.OnFocusChangeListener, View.OnTouchListener {

    private EmotionInputDetector inputDetector;

    private EditText editText;
    /**
     *判断是否自动关闭输入法
     */
    private boolean autoCloseInput=false;

    public SendEmotionInputWidget(Context context) {
        super(context);
        initView(context);
    }

    public SendEmotionInputWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public SendEmotionInputWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void setupViews() {
    }

    private void setupBehavior() {
    }

    public void attachInputDetector(Activity activity, View container,EditText editText) {
        // Stored so that picks from the fragment are written into the caller's field.
        this.editText=editText;
        // The caller's container becomes the content view that is frozen during swaps, so it must
        // sit in a LinearLayout.
        inputDetector = EmotionInputDetector.create(activity)
                .setEmoticonLayout(findViewById(R.id.emotion_layout))
                .setEditText(editText)
                .setContentView(container)
                .setEmoticonButton(findViewById(R.id.iv_emoticon))
                .init();
        container.setOnTouchListener(this);
        container.setOnFocusChangeListener(this);
    }

    public void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.layout_simple_emoticon, this, true);
        setOrientation(VERTICAL);
        setupViews();
        setupBehavior();
    }


    public void showEmoticonPanel(Boolean isVisiable) {

       // The fragment is looked up, not created, and must exist when isVisiable is true. With
       // false, nothing changes.
       ChatBottomEmoticonFragment chatBottomEmoticonFragment = (ChatBottomEmoticonFragment) ((FragmentActivity) getContext()).getSupportFragmentManager().findFragmentById(R.id.chatBottom_emoticon_fragment);
      if(isVisiable)
          chatBottomEmoticonFragment.setEmoticonListener(emoticonListener);

    }

    /**
     * Back closes an open emoticon panel first; true when it did.
     */
    public boolean handleBack() {
        return inputDetector.hideEmoticonIfShown();
    }

    public boolean isEmoticonShown() {
        // isShown is true only when the emoticon button and all of its ancestors are visible and
        // attached.
        return  findViewById(R.id.iv_emoticon).isShown();
    }


    @Override
    public void onFocusChange(View v, boolean hasFocus) {

    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Any touch on the container closes the panel without reopening the keyboard. Returning
        // false lets the touch carry on to the container.
        inputDetector.hideEmoticonIfShown();

        return false;
    }
    public void setAotuCloseInput(boolean autoButton){
        autoCloseInput=autoButton;
    }


    private ChatBottomEmoticonFragment.EmoticonListener emoticonListener = new ChatBottomEmoticonFragment.EmoticonListener() {
        @Override
        public void onEmoticonSelected(int codePoint, String emojiContent) {
            SmileyHelper smileyHelper = SmileyHelper.getInstance(ThreadUtils.getAppContext());
            // Writes into the EditText passed to attachInputDetector, which is null before that
            // call.
            StartShowUtil.addEmoticon2EditText(getContext(), editText, codePoint, emojiContent);
        }

        @Override
        public void onDeleteClicked() {
            XyStringHelper.deleteEmoticon(editText);
        }

        @Override
        public void onGifSelected(String jsonString) {
        }
    };




    public void setOnInputDetecotorListener(EmotionInputDetector.SoftInputListener listener) {
        // Needs attachInputDetector first, because the detector is created there.
        inputDetector.setSoftInputListener(listener);
    }

    private Handler handler = new Handler();


}
