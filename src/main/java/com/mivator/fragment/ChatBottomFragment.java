/*
 * Builds the chat screen's bottom bar from three nested fragments: text/voice input, an attachment
 * grid and an emoticon picker, where the attachment and emoticon fragments share one panel
 * container. createView finds each child by tag, or creates and adds it, and then wires it to
 * listeners owned by this instance. Events from the children are either forwarded to a
 * ChatBottomListener or used to toggle the shared panel. The isShowAttachment and isTextModel
 * flags, together with the children's visibility, decide which panel content a tap shows. Two
 * delayed runnables show the panel contents only after the keyboard has had time to close.
 */
package com.mivator.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;

import com.mivator.adapter.AttachmentPanelAdapter;
import com.mivator.main.R;
import com.mivator.service.util.Emoticon;
import com.mivator.service.util.Logger;
import com.mivator.ui.util.StartShowUtil;
import com.mivator.utils.XyStringHelper;

/**
 * The lint suppression is for the constructor that takes a listener; when the system recreates the
 * fragment it uses the no-argument constructor, so setListener must supply a listener before any
 * event is forwarded.
 */
@SuppressLint("ValidFragment")
public class ChatBottomFragment extends BaseFragment {

    private static final String TAG = "ChatBottomFragment";

    /**
     * The container that holds both the attachment and the emoticon fragments; its visibility is
     * what opens or closes the panel.
     */
    private View mAttachmentView;
    private ChatBottomInputFragment mChatBottomInputFragment;
    private ChatBottomAttachmentFragment mChatBottomAttachmentFragment;
    private ChatBottomEmoticonFragment mChatBottomEmoticonFragment;
    /**
     * Tracks whether the panel is meant to be open; it is toggled by onAttachmentClick and
     * showEmoticonFragment and cleared by hideAttachmentFragment.
     */
    private boolean isShowAttachment = false;

    /**
     * Every forwarding callback dereferences this without a null check, so it must be set before
     * the children raise events.
     */
    private ChatBottomListener mChatListener = null;

    private Handler mHandler = new Handler();

    public ChatBottomFragment() {
    }

    public ChatBottomFragment(ChatBottomListener l) {
        this.mChatListener = l;
    }

    public void setListener(ChatBottomListener l) {
        this.mChatListener = l;
    }

    @Override
    public void init(Bundle savedInstanceState) {
    }

    /**
     * Tags let a recreated fragment reuse children the fragment manager already restored instead
     * of adding duplicates. Reused children are handed this instance's listeners again, because
     * the anonymous listeners belong to the new instance.
     */
    @Override
    public void createView(LayoutInflater inflater, ViewGroup container,
                           View parentView, Bundle savedInstanceState) {

        Fragment fragment = findNestFaragment("input");
        if (fragment == null) {
            this.mChatBottomInputFragment = new ChatBottomInputFragment(this.mActionListener);
            addNewNestFragment(this.mChatBottomInputFragment, R.id.chat_bottom_input_panle, "input");
        } else {
            this.mChatBottomInputFragment = (ChatBottomInputFragment) fragment;
            this.mChatBottomInputFragment.setListener(this.mActionListener);
        }

        fragment = findNestFaragment("attachment");
        if (fragment == null) {
            this.mChatBottomAttachmentFragment = new ChatBottomAttachmentFragment(this.mChatListener);
            this.mChatBottomAttachmentFragment.setOnItemClickListener(this.mOnItemClickListener);
            addNewNestFragment(this.mChatBottomAttachmentFragment, R.id.chat_bottom_attachment_panle, "attachment");
        } else {
            this.mChatBottomAttachmentFragment = (ChatBottomAttachmentFragment) fragment;
            this.mChatBottomAttachmentFragment.setListener(this.mChatListener);
            this.mChatBottomAttachmentFragment.setOnItemClickListener(this.mOnItemClickListener);
        }

        fragment = findNestFaragment("emoticon");
        if (fragment == null) {
            this.mChatBottomEmoticonFragment = new ChatBottomEmoticonFragment(this.mEmoticonListener);
            // Added to the same container as the attachment fragment and hidden right after, so
            // the attachment grid is the default content of the panel.
            addNewNestFragment(this.mChatBottomEmoticonFragment, R.id.chat_bottom_attachment_panle, "emoticon");
        } else {
            this.mChatBottomEmoticonFragment = (ChatBottomEmoticonFragment) fragment;
            this.mChatBottomEmoticonFragment.setListener(this.mEmoticonListener);
        }

        hideNestFragment(this.mChatBottomEmoticonFragment);

        // The panel starts closed whatever the children's state.
        this.mAttachmentView = parentView.findViewById(R.id.chat_bottom_attachment_panle);
        this.mAttachmentView.setVisibility(View.GONE);
    }

    /**
     * After this call, the pass-through methods below throw until createView runs again; only the
     * enable/disable methods check for null.
     */
    public void clear() {
        this.mChatBottomAttachmentFragment = null;
        this.mChatBottomInputFragment = null;
        this.mChatBottomEmoticonFragment = null;
        this.mAttachmentView = null;
    }

    /**
     * These methods delegate straight to the input fragment and need createView to have run first.
     */
    public void setCleanContent(boolean isClean) {
        this.mChatBottomInputFragment.setCleanContent(isClean);
    }

    public boolean getCleanContent() {
        return this.mChatBottomInputFragment.getCleanContent();
    }

    public void sendStyle() {
        this.mChatBottomInputFragment.sendStyle();
    }

    public void cancelStyle() {
        this.mChatBottomInputFragment.cancelStyle();
    }

    public void setInputText(String text) {
        this.mChatBottomInputFragment.setEditText(text);
    }

    public void addInputText(String text) {
        this.mChatBottomInputFragment.addEditText(text);
    }

    public String getInputText() {
        return this.mChatBottomInputFragment.getEditText();
    }

    public EditText getInputEditText() {
        return this.mChatBottomInputFragment.getInputEditText();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_chat_bottom;
    }

    private void initBottom() {
        this.mChatBottomInputFragment.enabledModeButton();
        this.mChatBottomAttachmentFragment.initView();
    }

    /**
     * Guarded against null so that these can be called before createView or after clear.
     */
    public void disabledSendLongClick() {
        if (this.mChatBottomInputFragment != null)
            this.mChatBottomInputFragment.disabledLongClick(true);
    }

    public void enabledSendLongClick() {
        if (this.mChatBottomInputFragment != null)
            this.mChatBottomInputFragment.disabledLongClick(false);
    }

    public void disabledAttachmentButton() {
        if (this.mChatBottomInputFragment != null)
            this.mChatBottomInputFragment.disabledModeButton();
    }

    public void enabledAttachmentButton() {
        if (this.mChatBottomInputFragment != null)
            this.mChatBottomInputFragment.enabledModeButton();
    }

    private ChatBottomInputFragment.ActionListener mActionListener = new ChatBottomInputFragment.ActionListener() {

        @Override
        public void onSendClick(String content) {
            ChatBottomFragment.this.mChatListener.onSendText(content);
        }

        @Override
        public void onSendCancel() {
            ChatBottomFragment.this.mChatListener.onSendCancel();
        }

        @Override
        public void onSendLongClick(View view) {
            ChatBottomFragment.this.mChatListener.onSendLongClick(view);
        }

        @Override
        public void onInputModeChange() {
            ChatBottomFragment.this.mChatListener.closeKeyboard();

            // Switching to voice input closes the panel, because the text-only panels do not apply
            // to voice.
            if (ChatBottomFragment.this.mChatBottomInputFragment.isVoiceMode()) {
                hideAttachmentFragment();
            }

        }

        // If the attachment grid is the current content, the tap toggles the panel: it closes if
        // open, or closes the keyboard and opens the panel 100 ms later. Otherwise the emoticon
        // picker was showing, so the tap swaps it for the grid and forces the panel open.
        @Override
        public void onAttachmentClick() {

            if (ChatBottomFragment.this.mChatBottomAttachmentFragment.isVisible()) {
                if (isShowAttachment) {
                    ChatBottomFragment.this.mAttachmentView.setVisibility(View.GONE);
                } else {
                    ChatBottomFragment.this.mChatListener.closeKeyboard();
                    // give the keyboard time to close before showing the panel
                    ChatBottomFragment.this.mHandler.postDelayed(mShowAttachmentViewRunnable, 100);
                }

                // Flipped after the branch above, so the branch acted on the state from before the
                // tap.
                isShowAttachment = isShowAttachment ? false : true;
            } else {
                ChatBottomFragment.this.mChatListener.closeKeyboard();
                isShowAttachment = true;
                hideNestFragment(mChatBottomEmoticonFragment);
                showNestFragment(ChatBottomFragment.this.mChatBottomAttachmentFragment);
                showAttachmentView();

                if (ChatBottomFragment.this.mChatBottomInputFragment.isVoiceMode()) {
                    ChatBottomFragment.this.mChatBottomInputFragment.setInputPanelMode(ChatBottomInputFragment.INPUT_MODE_TEXT);
                }
            }
        }

        @Override
        public void onVoiceDown() {
            ChatBottomFragment.this.mChatListener.onVoiceDown();
        }

        @Override
        public void onVoiceUp() {
            ChatBottomFragment.this.mChatListener.onVoiceUp();
        }

        // Touching the text field closes the panel so that the keyboard has the space.
        @Override
        public void onEditTextUp() {
            hideAttachmentFragment();
            ChatBottomFragment.this.mChatListener.onTyping();
        }

        @Override
        public void onVoiceFingerMove(float x, float y) {
            ChatBottomFragment.this.mChatListener.onVoiceFingerMove(x, y);
        }

        @Override
        public void onEmoticonShow() {
            showEmoticonFragment();
        }

    };

    private ChatBottomEmoticonFragment.EmoticonListener mEmoticonListener = new ChatBottomEmoticonFragment.EmoticonListener() {

        @Override
        public void onGifEmoticonClick(String code) {
            ChatBottomFragment.this.mChatListener.onGifEmoticonClick(code);
        }

        // Forces text mode so that the smiley is inserted into a visible text field.
        @Override
        public void onSmileyEmoticonClick(int code, String key) {
            ChatBottomFragment.this.mChatBottomInputFragment.setInputPanelMode(ChatBottomInputFragment.INPUT_MODE_TEXT);
            EditText text = ChatBottomFragment.this.mChatBottomInputFragment.getInputEditText();
            Emoticon emoticon = Emoticon.getInstance(context);
            StartShowUtil.inputEmoticon(context, text, code, key, emoticon);
        }

        @Override
        public void onDeleteClick() {
            EditText text = ChatBottomFragment.this.mChatBottomInputFragment.getInputEditText();
            XyStringHelper.deleteEmoticon(text);
        }

    };

    /**
     * Attachment callbacks default to no-ops, so a subclass overrides only the ones it handles.
     */
    public static abstract class ChatBottomListener implements ChatBottomAttachmentFragment.AttachmentListener {

        public abstract void onSendText(String text);

        public abstract void onGifEmoticonClick(String text);

        public abstract void onSendLongClick(View view);

        public abstract void onVoiceUp();

        public abstract void onVoiceDown();

        public abstract void onTyping();

        public abstract void closeKeyboard();

        public abstract void onVoiceFingerMove(float x, float y);

        public abstract void onSendCancel();

        public abstract void onEmoticonBtnClick(boolean isShow);

        @Override
        public void onPhotoClick() {
        }

        @Override
        public void onSmileyClick() {
        }

        @Override
        public void onPictureClick() {
        }

        @Override
        public void onPositionClick() {
        }

        @Override
        public void onVisitingCardClick() {
        }

    }

    private AdapterView.OnItemClickListener mOnItemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                                long id) {

            AttachmentPanelAdapter.ViewHolder holder = (AttachmentPanelAdapter.ViewHolder) view.getTag();
            if (holder != null) {

                // The item whose actionId is 0 opens the emoticon picker in place of the grid; any
                // other item closes the panel. A view with no ViewHolder tag is ignored.
                if (holder.actionId == 0)
                    showEmoticonFragment();
                else
                    hideAttachmentFragment();
            }

        }
    };

    /**
     * Also resets the flag so that the next attachment tap reopens the panel instead of toggling
     * it shut.
     */
    public void hideAttachmentFragment() {
        this.mAttachmentView.setVisibility(View.GONE);
        isShowAttachment = false;
    }

    private void showAttachmentView() {
        if (this.mAttachmentView.getVisibility() == View.GONE) {
            this.mAttachmentView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * True means the next emoticon tap opens the picker, and false means it returns to the
     * keyboard.
     */
    boolean isTextModel = true;

    private void showEmoticonFragment() {
        // The mode only stays false while the picker is open, with the panel open and the grid
        // hidden. Example: with the panel closed, isShowAttachment is false, so this sets true and
        // the picker opens, leaving isTextModel false and isShowAttachment true. A second tap sees
        // the panel open and the grid hidden, so false is kept and the else branch restores the
        // keyboard.
        if (!isShowAttachment || this.mChatBottomAttachmentFragment.isVisible())
            isTextModel = true;
        // The listener receives the mode chosen before it is flipped below.
        this.mChatListener.onEmoticonBtnClick(isTextModel);
        if (isTextModel) {
            isTextModel = !isTextModel;
            Logger.d(TAG, "切换到表情模式");
            // The picker appears 200 ms later so that the keyboard can close first; an already
            // visible picker is not posted again.
            if (!this.mChatBottomEmoticonFragment.isVisible())
                handler.postDelayed(deleayShowEmoticonRunnable, 200);
            isShowAttachment = true;
            showAttachmentView();
            hideNestFragment(mChatBottomAttachmentFragment);
            // Hides the keyboard so that it does not cover the picker.
            if(mInputMethodManager.isActive()) {
                mInputMethodManager.hideSoftInputFromWindow(this.parentView.getWindowToken(), 0);
            }
        } else {
            Logger.d(TAG, "切换到文字语音模式");
            isTextModel = !isTextModel;
            if (this.mChatBottomEmoticonFragment.isVisible())
                hideNestFragment(mChatBottomEmoticonFragment);
            isShowAttachment = false;
            hideAttachmentFragment();
            // The grid is hidden as well, so the next attachment tap takes the branch that shows
            // the grid and opens the panel.
            hideNestFragment(mChatBottomAttachmentFragment);
            showInputMethod();
        }

    }

    /**
     * Posted by showEmoticonFragment so that the picker is shown after the keyboard has closed.
     */
    private Runnable deleayShowEmoticonRunnable = new Runnable() {

        @Override
        public void run() {
            ChatBottomFragment.this.showNestFragment(mChatBottomEmoticonFragment);
        }
    };

    /**
     * Posted by onAttachmentClick, and leaves voice mode because the attachment panel is used with
     * text input.
     */
    private Runnable mShowAttachmentViewRunnable = new Runnable() {

        @Override
        public void run() {
            ChatBottomFragment.this.mAttachmentView.setVisibility(View.VISIBLE);
            if (ChatBottomFragment.this.mChatBottomInputFragment.isVoiceMode()) {
                ChatBottomFragment.this.mChatBottomInputFragment.setInputPanelMode(ChatBottomInputFragment.INPUT_MODE_TEXT);
            }
        }
    };

}
