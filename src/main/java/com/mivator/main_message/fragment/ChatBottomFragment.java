/*
 * Builds the chat screen's bottom bar from three child fragments: the input row, the attachment
 * grid and the emoticon panel. The attachment grid and the emoticon panel share one container
 * view, and the code shows or hides that container to open or close the panel area. Events from
 * the input row, the emoticon panel and the attachment grid go to listeners held here. These
 * listeners update two shared flags, panelShowing and emoticonMode, then swap the children and
 * forward events to the host's ChatBottomFragmentCallback. initViews must run before any event
 * arrives, because it assigns every child and view field.
 */
package com.mivator.main_message.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;

import com.common.base.fragment.BaseFragment;
import com.mivator.utils.XyStringHelper;
import com.mivator.ui.util.StartShowUtil;
import com.mivator.service.util.Logger;
import com.common.utils.SmileyHelper;
import com.mivator.main.R;
import com.mivator.main_message.adapter.GridAttachmentAdapter;

import main.mmwork.com.mmworklib.utils.ThreadUtils;

@SuppressLint("ValidFragment")
public class ChatBottomFragment extends BaseFragment {

    /**
     * The container shared by the attachment and emoticon fragments. Whether the panel area
     * appears depends on this view's visibility, not on the visibility of either child fragment.
     */
    private View attachmentPanel;
    private ChatBottomInputFragment inputFragment;
    private ChatBottomAttachmentFragment attachmentFragment;

    private ChatBottomEmoticonFragment emoticonFragment;
    /**
     * True while the shared container is meant to be open. Attachment clicks flip it,
     * toggleEmoticonMode sets or clears it, and hideAttachmentPanel clears it.
     */
    private boolean panelShowing = false;
    /**
     * Stays null when the no-argument constructor is used. The relays below call it without a null
     * check, so it must be set through the other constructor before input events arrive.
     */
    private ChatBottomFragmentCallback callback = null;
    private Handler handler = new Handler();

    /**
     * Android needs a public no-argument constructor to recreate a fragment; on that path callback
     * remains null.
     */
    public ChatBottomFragment() {

    }

    public ChatBottomFragment(ChatBottomFragmentCallback callback) {
        this.callback = callback;
    }

    /**
     * Relays input-row events to the host callback; send voice goes out as onVoiceStart.
     */
    private ChatBottomInputFragment.ChatBottomInputListener inputListener = new ChatBottomInputFragment.ChatBottomInputListener() {
        @Override
        public void onSendVoice() {
            callback.onVoiceStart();
        }

        @Override
        public void onTouchMove(float x, float y) {
            callback.onDrag(x, y);
        }

        @Override
        public void onLongPress(View v) {

            callback.onLongPress(v);
        }

        @Override
        public void onSendText(String text) {
            callback.onTextInput(text);
        }

        // The input row fires this when it switches into voice mode. The host is told first, and
        // then the panel closes if voice mode is active.
        @Override
        public void onPanelOpened() {
            callback.onEmoticonToggle();
            if (inputFragment.isVoiceMode()) {
                hideAttachmentPanel();
            }
        }

        // There are two cases. If the attachment grid is already in the container, each click
        // flips panelShowing and opens or closes the container. Otherwise the emoticon panel is
        // swapped out for the grid, the container opens, and the input row returns to text mode.
        @Override
        public void onAttachmentClick() {
            if (attachmentFragment.isVisible()) {
                if (panelShowing) {
                    attachmentPanel.setVisibility(View.GONE);
                } else {
                    callback.onEmoticonToggle();
                    // When opening, the container appears 100 ms after the host is notified rather
                    // than at once. showPanelRunnable also moves a voice-mode input row back to
                    // text mode.
                    handler.postDelayed(showPanelRunnable, 100);
                }
                panelShowing = !panelShowing;
            } else {
                callback.onEmoticonToggle();
                panelShowing = true;
                // Resetting this flag makes the next toggleEmoticonMode call open the emoticons
                // instead of closing the panel.
                emoticonMode = true;
                hideFragment(emoticonFragment);
                showNestFragment(attachmentFragment);
                showAttachmentPanel();
                if (inputFragment.isVoiceMode()) {
                    inputFragment.setPanelMode(ChatBottomInputFragment.INPUT_MODE_TEXT);
                }
            }

        }

        @Override
        public void onVoiceStart() {
            callback.onVoiceStart();
        }

        @Override
        public void onVoiceEnd() {
            callback.onVoiceEnd();
        }

        // A touch released on the edit text closes the panel before the host hears of it.
        @Override
        public void onCancelTouch() {
            hideAttachmentPanel();
            callback.onCancelTouch();
        }

        @Override
        public void onEmoticonClick() {
            toggleEmoticonMode();
        }

    };

    /**
     * Picking an emoticon forces text mode and inserts the emoticon at the edit text. Delete
     * removes an emoticon from the edit text. A GIF goes straight to the host.
     */
    private ChatBottomEmoticonFragment.EmoticonListener emoticonListener = new ChatBottomEmoticonFragment.EmoticonListener() {
        @Override
        public void onEmoticonSelected(int position, String emotionStr) {
            inputFragment.setPanelMode(ChatBottomInputFragment.INPUT_MODE_TEXT);
            EditText editText = inputFragment.getEditText();
            SmileyHelper smileyHelper = SmileyHelper.getInstance(ThreadUtils.getAppContext());
            StartShowUtil.addEmoticon2EditText(context, editText, position, emotionStr);
        }

        @Override
        public void onDeleteClicked() {
            EditText editText = inputFragment.getEditText();
            XyStringHelper.deleteEmoticon(editText);
        }

        @Override
        public void onGifSelected(String image) {
            // GIFs reach the host through onSendText, while typed text reaches it through
            // onTextInput.
            callback.onSendText(image);
        }
    };
    /**
     * Reads the cell's view holder from the clicked view's tag. Attachment id 0 toggles emoticon
     * mode, and any other id closes the panel. A cell with a null tag is ignored.
     */
    private AdapterView.OnItemClickListener attachmentItemListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            GridAttachmentAdapter.AttachmentViewHolder tag = (GridAttachmentAdapter.AttachmentViewHolder) view.getTag();
            if (tag != null) {
                if (tag.attachmentId == 0) {
                    toggleEmoticonMode();
                } else {
                    hideAttachmentPanel();
                }
            }
        }
    };

    /**
     * True means the next toggleEmoticonMode call will open the emoticons; false means it will
     * close them.
     */
    boolean emoticonMode = true;

    /**
     * Acts only when the container is GONE; an INVISIBLE container stays as it is.
     */
    private void showAttachmentPanel() {
        if (attachmentPanel.getVisibility() == View.GONE) {
            attachmentPanel.setVisibility(View.VISIBLE);
        }
    }

    /**
     * If the panel is closed, or the attachment grid is showing, the flag is forced to true so the
     * call always opens emoticons. For example, with emoticons open (panelShowing true,
     * emoticonMode false, grid hidden), nothing is reset and the panel closes. The host receives
     * the flag's value from before it is flipped.
     */
    private void toggleEmoticonMode() {
        if (!panelShowing || attachmentFragment.isVisible()) {
            emoticonMode = true;
        }
        callback.onPanelToggle(emoticonMode);
        if (emoticonMode) {
            emoticonMode = false;
            Logger.d("ChatBottomFragment", "切换到表情模式");

            if (!emoticonFragment.isVisible()) {
                // The container opens at once, but the emoticon fragment itself appears 200 ms
                // later on the main thread.
                ThreadUtils.postToMainDelayed(showEmoticonRunnable, 200);
            }
            panelShowing = true;
            showAttachmentPanel();
            hideFragment(attachmentFragment);

            // The soft keyboard is dismissed only if the input method is active.
            if (inputMethodManager.isActive()) {
                inputMethodManager.hideSoftInputFromWindow(rootView.getWindowToken(), 0);
            }
        } else {
            Logger.d("ChatBottomFragment", "切换到文字语音模式");
            emoticonMode = true;
            if (emoticonFragment.isVisible()) {
                hideFragment(emoticonFragment);
            }

            panelShowing = false;
            hideAttachmentPanel();
            hideFragment(attachmentFragment);
            postHideKeyboard();
        }
    }

    /**
     * Posted by toggleEmoticonMode to show the emoticon fragment after its delay.
     */
    private Runnable showEmoticonRunnable = new Runnable() {
        @Override
        public void run() {
            showNestFragment(emoticonFragment);
        }
    };

    /**
     * Posted by onAttachmentClick to open the container after the host has been told.
     */
    private Runnable showPanelRunnable = new Runnable() {
        @Override
        public void run() {
            attachmentPanel.setVisibility(View.VISIBLE);
            if (inputFragment.isVoiceMode()) {
                inputFragment.setPanelMode(ChatBottomInputFragment.INPUT_MODE_TEXT);
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.fragment_chat_bottom;
    }

    /**
     * Each child is first looked up by tag so that instances surviving recreation are reused and
     * have their listeners rebound. Missing children are created and added. The attachment and
     * emoticon fragments are placed into the same container id. The emoticon fragment starts
     * hidden and the container starts GONE.
     */
    @Override
    public void initViews(LayoutInflater inflater, ViewGroup container, View view, Bundle savedInstanceState) {
        Fragment fragment = findChildFragment("input");
        if (fragment != null) {
            inputFragment = (ChatBottomInputFragment) fragment;
            inputFragment.setInputListener(inputListener);
        } else {
            inputFragment = new ChatBottomInputFragment(inputListener);
            replaceFragment(inputFragment, R.id.chat_bottom_input_panle, "input");
        }
        Fragment attachment = findChildFragment("attachment");
        if (attachment == null) {
            attachmentFragment = new ChatBottomAttachmentFragment(callback);
            attachmentFragment.setOnItemClickListener(attachmentItemListener);
            replaceFragment(attachmentFragment, R.id.chat_bottom_attachment_panle, "attachment");
        } else {
            attachmentFragment = (ChatBottomAttachmentFragment) attachment;
            attachmentFragment.setAttachmentListener(callback);
            attachmentFragment.setOnItemClickListener(attachmentItemListener);
        }

        Fragment emoticon = findChildFragment("emoticon");
        if (emoticon == null) {
            emoticonFragment = new ChatBottomEmoticonFragment(emoticonListener);
            replaceFragment(emoticonFragment, R.id.chat_bottom_attachment_panle, "emoticon");
        } else {
            emoticonFragment = (ChatBottomEmoticonFragment) emoticon;
        }
        // Set for both new and reused emoticon instances.
        emoticonFragment.setEmoticonListener(emoticonListener);
        hideFragment(emoticonFragment);

        attachmentPanel = view.findViewById(R.id.chat_bottom_attachment_panle);
        attachmentPanel.setVisibility(View.GONE);
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    public EditText getInputText() {
        return inputFragment.getEditText();
    }

    /**
     * Closes the container and clears panelShowing. emoticonMode and the children's visibility are
     * left unchanged.
     */
    public void hideAttachmentPanel() {
        attachmentPanel.setVisibility(View.GONE);
        panelShowing = false;
    }

    /**
     * The host implements this class. It is also passed to the attachment fragment as that
     * fragment's AttachmentListener. The attachment choices have empty default bodies, so a
     * subclass overrides only the ones it needs, while the bar events are abstract.
     */
    public static abstract class ChatBottomFragmentCallback implements ChatBottomAttachmentFragment.AttachmentListener {

        public abstract void onPanelToggle(boolean emoticonMode);

        public abstract void onVoiceStart();

        public abstract void onVoiceEnd();

        public abstract void onCancelTouch();

        public abstract void onEmoticonToggle();

        public abstract void onTextInput(String content);

        public abstract void onSendText(String image);

        public abstract void onDrag(float rawX, float rawY);

        public abstract void onModeSwitch();

        @Override
        public void onPictureSelected() {

        }

        @Override
        public void onPhotoSelected() {

        }

        @Override
        public void onFileSelected() {

        }

        @Override
        public void onVideoSelected() {

        }

        @Override
        public void onLocationSelected() {

        }


        public abstract void onLongPress(View v);
    }

}
