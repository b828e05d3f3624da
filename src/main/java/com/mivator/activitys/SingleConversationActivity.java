/*
 * The one-to-one chat screen, built on ConversationActivity. onConversationInit works out the peer
 * from the intent extras: a UserModel, a recent contact, a reward entity or a star contact, chosen
 * by the "TYPE" extra. It then tells the core which conversation is current. setBroadcaseFilter
 * registers the chat actions and asks for history. onReceive then loads history and sends any
 * pending reward message once, appends incoming messages, shows typing state in the title, and
 * applies send results. Inherited fields such as mToId, mName, logoUrl and mMessageAdapter are
 * shared state read by the send path (sendMessage2 → onSendMessage → core) and the receive path.
 */
package com.mivator.activitys;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

import com.mivator.activitys.dialog.DialogFactory;
import com.mivator.adapter.MessageAdapter;
import com.mivator.application.XYApplication;
import com.mivator.entity.PTransNoEntity;
import com.mivator.main.R;
import com.mivator.service.cache.ContactCache;
import com.mivator.media.cache.model.ImageItem;
import com.mivator.service.cache.model.MessageModel;
import com.mivator.service.cache.model.RecentContactModel;
import com.mivator.service.cache.model.RewardModel;
import com.mivator.service.cache.model.StarContactModel;
import com.mivator.service.cache.model.UserModel;
import com.mivator.service.manager.ConversationManager;
import com.mivator.service.model.vo.reward.PayReward;
import com.mivator.service.util.Logger;
import com.mivator.ui.util.ActivityUtil;
import com.mivator.utils.MessageUtil;
import com.mivator.utils.SPUtil;
import com.mivator.utils.UserCacheUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SingleConversationActivity extends ConversationActivity {
    private static final String TAG = "SingleConversationActivity";

    /**
     * Reward details from the "VALUE_1" extra. They are sent as a reward message on the first
     * QUERY_MESSAGE and then set to null, so a later query does not send them again.
     */
    private PTransNoEntity entity;// 私信打赏
    /**
     * Comes from the "bengkui" extra when TYPE is 4. Its touser also becomes the peer, and it is
     * sent through the inherited sendMessage after history loads.
     */
    private PTransNoEntity mBengKuiEntity;// 私信崩溃打赏

    /**
     * Paused in onPause, and stopped, reset and released in onDestroy, each only when not null.
     */
    private MediaPlayer mediaPlayer;// 语音
    /**
     * Title text cut to 9 characters plus "..." in queryMessage, so a 12-character name shows its
     * first 9 characters followed by "...".
     */
    private String mNamecontent; // 修改后

    // 连接到个人页面的标志
    private RecentContactModel mRecentContact;
    /**
     * Set only when TYPE is positive and is not 3, 4 or 5. When present, onSendMessage passes it
     * to ContactCache.updateRecent.
     */
    private StarContactModel mContact;

    private SoundPool soundPool;

    /**
     * Images in this conversation. Images from loaded and received category-1 messages and from
     * sent pictures are added at the end, even when history is inserted at the top of the list.
     * deletePicFromPhotoList removes entries by matching URL.
     */
    private List<ImageItem> photoList = new ArrayList<ImageItem>();// 私信界面的图片集合

    /**
     * 30 000 ms: the title goes back to the peer's name 30 seconds after the last TYPING or SAYING
     * event.
     */
    private int TypingTime = 1000 * 30;
    /**
     * Filled from bundle.getInt("TYPE"), which gives 0 when the key is absent, so a missing TYPE
     * skips the whole source branch. The values handled are 3 (recent list), 4 (reward), 5
     * (profile) and any other positive value.
     */
    Integer whereFrom = -1; //标识消息来源
    /**
     * Set in setBroadcaseFilter; the QUERY_MESSAGE handler logs the time elapsed since then.
     */
    long startQueryMessage = 0;
    /**
     * Puts the peer's name back in the title. runStopTyping posts it on mTitleText, and
     * STOP_TYPING and CleanConversationThread remove it.
     */
    private Runnable mTypingRun = new Runnable() {

        @Override
        public void run() {
            // 停止输入标志
            mTitleText.setText(mName);
        }
    };

    @Override
    protected void onConversationInit() {
        // Resize mode lets the message list shrink when the keyboard opens; the keyboard starts
        // hidden.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        mMessageAdapter = new MessageAdapter(this);
        mMsgListView.setAdapter(mMessageAdapter);
        // Chat type 1 is copied into every outgoing message as its contact type by
        // initMessageModel2.
        mChatType = 1;

        // A UserModel under "ARGS" fills the peer fields first; the TYPE branches below may
        // overwrite them.
        UserModel user = bundle.getParcelable("ARGS");
        if (user != null) {
            initUserData(bundle, user);
        }
        //标识消息来源
        whereFrom = bundle.getInt("TYPE");
        if (whereFrom != null && whereFrom > 0) {
            if (whereFrom == 3) {
                //从最近联系人列表
                bundle.setClassLoader(RecentContactModel.class.getClassLoader());
                mRecentContact = bundle.getParcelable("VALUE");
                entity = (PTransNoEntity) bundle.getSerializable("VALUE_1");
                // Without a recent contact the method returns here, which also skips the
                // CURR_CONVERSATION notification at the end.
                if (mRecentContact == null) {
                    return;
                }
                initData();
                lastTime = mRecentContact.getLastTime();

            } else if (whereFrom == 5) {
                //从个人详细资料发起私信(或者通过url地址)

            } else if (whereFrom == 4) {
                //从打赏界面(或者通过打赏消息ID)
                entity = (PTransNoEntity) bundle.getSerializable("VALUE_1");
                mBengKuiEntity = (PTransNoEntity) bundle.getSerializable("bengkui");

                // For a crash reward the peer is built only from the entity's touser id.
                if (mBengKuiEntity != null) {
                    initUserData(new UserModel(mBengKuiEntity.touser));
                }

            } else {
                //进入星云人的个人详细资料
                mContact = bundle.getParcelable("VALUE");
                mToId = mContact.userid;
                mName = mContact.nickname;
                lastTime = mRecentContact.getLastTime();
            }
        }

        // The intent bundle is cleared and reused to tell the core the current conversation id.
        // "manager_tag" names ConversationManager as the receiver.
        bundle.clear();
        bundle.putString("manager_tag", ConversationManager.TAG);
        bundle.putString("ID", mToId);// 当前会话
        XYApplication.sendMessageToCore("CURR_CONVERSATION", bundle);
    }

    /**
     * Copies the peer's id, name, lid, logo and consume level, and sets lastTime to now. If
     * "SELECTED_IMAGES" holds a path, a confirm dialog is shown, and the image is sent only when
     * the user confirms.
     */
    private void initUserData(Bundle bundle, UserModel user) {
        mToId = user.userid;
        mName = user.nickname;
        lastTime = new Date();
        mToLid = user.lid;
        logoUrl = user.logourl;
        fromConsumeLevel = user.consumeLevel;

        // 有待转发的图片时，确认后发送
        String path = bundle.getString("SELECTED_IMAGES");
        if (!TextUtils.isEmpty(path)) {
            String title = getString(R.string.dynamic_string);
            String content = getString(R.string.private_msg_forward_pic_comfirm);
            AlertDialog dialog = DialogFactory.createConfirmDialog(context, title, content, new SendPicClickListener(path));
            dialog.show();
        }
    }

    /**
     * Keeps the forwarded image path so the confirm callback can pass it to sendImage.
     */
    private class SendPicClickListener implements DialogFactory.OnConfirmClickListener {
        String path;

        public SendPicClickListener(String path) {
            this.path = path;
        }

        @Override
        public void onConfirmClick(DialogInterface dialog, int which) {
            sendImage(path);
        }
    }

    /**
     * Peer logo and id, read by other code that holds this activity.
     */
    public String getReceiveLogoUrl() {
        return logoUrl;
    }

    public String getReceiveId() {
        return mToId;
    }

    /**
     * Chooses which side of the recent contact is the peer. If the contact's id equals the current
     * user's id, the peer is the "to" side; otherwise it is the contact's id. The logo picked in
     * each branch is then replaced by MessageUtil.getMessageReceiveLogo.
     */
    private void initData() {
        // 如果从recentcontact列表跳入，该参数会传入
        if (mRecentContact.getId().equals(UserCacheUtil.getUserId())) {
            // me
            mToId = mRecentContact.getToid();
            logoUrl = mRecentContact.getFromLogo();
            Logger.w(TAG, "mRecentContact.getToid() is toId");
        } else {
            mToId = mRecentContact.getId();
            logoUrl = mRecentContact.getToLogo();
            Logger.w(TAG, "mRecentContact.getId() is toId");
        }
        logoUrl = MessageUtil.getMessageReceiveLogo(mRecentContact);
        // If fromName is not the user's own nickname, the sender is the peer. For example, if the
        // user is "Ann" and fromName is "Bob", the title becomes "Bob"; otherwise toName is used.
        if (!mRecentContact.getFromName().equals(UserCacheUtil.getUserNickName())) {
            mName = mRecentContact.getFromName();
        } else {
            mName = mRecentContact.getToName();
        }
        mTitleText.setText(mName);
        // The top-chat flag is passed on to the info screen in onTitleRightClick.
        topChat = mRecentContact.getTopChat();
    }

    @Override
    protected void initConversationTitle() {
        mTitleText.setText(mName);
        // Hides the first right icon and shows the second one. Tapping the right side goes to
        // onTitleRightClick.
        mRightLayout.findViewById(R.id.actionbar_right_image_id).setVisibility(View.GONE);
        ImageView rightImage = (ImageView) mRightLayout.findViewById(R.id.actionbar_right_image2_id);
        rightImage.setVisibility(View.VISIBLE);
        rightImage.setImageResource(R.drawable.actionbar_group_right_s);
    }

    @Override
    protected void onTitleRightClick() {
        Intent intent = new Intent();
        intent.setClass(this, SingleConversationInfoActivity.class);
        Bundle bundle = new Bundle();
        // The info screen receives the peer id, logo, name and top-chat flag.
        bundle.putString("ID", mToId);
        bundle.putString("ARGS", logoUrl);
        bundle.putString("NAME", mName);
        bundle.putInt("TOP_CHAT", topChat);
        ActivityUtil.toActivity(context, SingleConversationInfoActivity.class, bundle);
    }

    @Override
    protected boolean isRegisterBroadcast() {
        return true;
    }

    @Override
    protected void setBroadcaseFilter(IntentFilter filter) {
        // Along with registering actions, this method starts the query timer and calls
        // getMoreMessage.
        filter.addAction("QUERY_MESSAGE");
        filter.addAction("RECEIVE_MESSAGE");
        filter.addAction("TYPING");
        filter.addAction("SAYING");
        filter.addAction("STOP_TYPING");
        filter.addAction("SEND_MSG_STATUS");
        filter.addAction("CLEAR_NEW_VOICE");
        filter.addAction("QUERY_BLACK_LIST");
        startQueryMessage = System.currentTimeMillis();
        getMoreMessage();
    }

    @Override
    public void onReceive(String action, int sub, Bundle data) {
        // History is shown first, then each pending reward entity is sent once and cleared, so
        // later QUERY_MESSAGE broadcasts cannot send it again.
        if (action.equals("QUERY_MESSAGE")) {
            queryMessage(data);
            long endQueryMessage = System.currentTimeMillis();
            Logger.d(TAG, "查询消息耗时：" + (endQueryMessage - startQueryMessage));
            //赞赏消息
            if (entity != null) {
                sendDashangMsg(entity);
                entity = null;
            }

            if (mBengKuiEntity != null) {
                sendDashangBengkuiMsg(mBengKuiEntity);
                mBengKuiEntity = null;
            }

        } else if (action.equals("RECEIVE_MESSAGE")) {
            receiveMessage(data);
        } else if (action.equals("TYPING")) {
            // 正在输入
            setTyping(R.string.typing_string);
            // Each typing or saying event restarts the 30-second timer that puts the name back.
            runStopTyping();
        } else if (action.equals("SAYING")) {
            // 正在说话
            setTyping(R.string.saying_string);
            runStopTyping();
        } else if (action.equals("STOP_TYPING")) {
            // 停止输入
            mTitleText.setText(mName);
            // Puts the name back now and cancels the pending restore.
            mTitleText.removeCallbacks(mTypingRun);
        } else if (action.equals("SEND_MSG_STATUS")) {
            // 发送消息后放回 true or false 更改发送颜色
            receiveSendMessage(data);
        } else if (action.equals("CLEAR_NEW_VOICE")) {
            // 更新语音是否未阅读状态
            String voiceUrl = data.getString("ARGS");
            updateVoiceMsgStatus(voiceUrl);
        }
    }

    //发送消息后返回，更新消息状态
    private void receiveSendMessage(Bundle data) {
        // On success, the message with this id is found in the adapter. Its reward status, expiry
        // and tip are copied in, and its picture URL is set to its local path. The adapter is
        // updated whether or not sending succeeded, then the list scrolls to the last row.
        boolean result = data.getBoolean("SEND_MSG_RESULT");
        String messageId = data.getString("ID");
        String reason = data.getString("REASON");

        ArrayList<RewardModel> rewardModels = (ArrayList<RewardModel>) data.getSerializable("VALUE");
        int rewardStatus = data.getInt("VALUE_1");
        String rewardExpiresTips = data.getString("VALUE_2");
        Date rewardExpires = (Date) data.getSerializable("VALUE_3");

        Logger.d(TAG, "[receiveSendMessage]");
        if (rewardModels != null) {
            Logger.d(TAG, "[receiveSendMessage]+rewardModels.size = " + rewardModels.size());
        }
        int code = data.getInt("CODE");

        if (result) {
            MessageModel model = getMessageModel(messageId, mMessageAdapter.getData());
            if (model != null) {
                //打赏
                if (model.getReward() != null) {
                    model.getReward().setRewardStatus(rewardStatus);
                    model.getReward().setExpires(rewardExpires);
                    model.getReward().setExpiresTips(rewardExpiresTips);
                }

                model.setPicUrl(model.getPath());
                if (sendVoiceDuration > 0) {
                    model.setVoiceDuration(sendVoiceDuration);
                    // Reset to -1 once applied, so the next message's status does not pick up this
                    // duration.
                    sendVoiceDuration = -1;
                }
            }
        }
        mMessageAdapter.updateData(result, messageId, reason, code, rewardModels);
        mMsgListView.setSelection(mMessageAdapter.getCount() - 1);
    }

    private void receiveMessage(Bundle bundle) {
        ArrayList<MessageModel> recvMsgList = bundle.getParcelableArrayList("VALUE");
        // Empty or missing lists are ignored. Otherwise the batch is added at the end, its images
        // are collected, and the list scrolls to the newest message.
        if (recvMsgList != null && recvMsgList.size() > 0) {
            MessageModel messageModel = recvMsgList.get(0);
            Logger.d(TAG, "接收到新私信:" + messageModel.getMessageTxt());

            getPhotoList(recvMsgList);
            mMessageAdapter.addData(recvMsgList);
            mMsgListView.setSelection(mMessageAdapter.getCount() - 1);
        }
    }

    private void playReceiveSound() {
        // A pool of up to 10 streams on the system stream loads the push sound. It plays sample id
        // 1 at full left and right volume, with no loop and normal rate.
        soundPool = new SoundPool(10, AudioManager.STREAM_SYSTEM, 5);
        soundPool.load(this, R.raw.push, 1);
        soundPool.play(1, 1, 1, 0, 0, 1);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mediaPlayer != null) {
            mediaPlayer.pause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Logger.d(TAG, "onDestroy");
        // Conversation cleanup and removal of the typing callback run on a separate thread, while
        // the media player is released here.
        new CleanConversationThread().start();
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    private class CleanConversationThread extends Thread {

        @Override
        public void run() {
            cleanConversation();
            mTitleText.removeCallbacks(mTypingRun);
        }

    }

    private void queryMessage(Bundle bundle) {
        // Titles longer than 9 characters are shortened; "abcdefghijkl" becomes "abcdefghi...".
        if (mName.length() > 9) {
            mNamecontent = mName.substring(0, 9) + "...";
        } else {
            mNamecontent = mName;
        }

        mTitleText.setText(mNamecontent);
        // Ends the pull-to-refresh indicator whatever the result.
        mPullToRefreshLayout.setRefreshComplete();
        ArrayList<MessageModel> msgList = bundle.getParcelableArrayList("VALUE");
        if (msgList != null && msgList.size() > 0) {
            // Older messages are inserted at the top. Selecting msgList.size() - 1 keeps the last
            // inserted one in view; after 20 loaded messages the selection is 19.
            mMessageAdapter.addData(0, msgList);
            mMsgListView.setSelection(msgList.size() - 1);
            getPhotoList(msgList);
        } else {
            // An empty page shows the no-data view only when the adapter also holds nothing.
            if (mMessageAdapter.getData() != null && mMessageAdapter.getData().size() > 0) {
                setNoDataShow(false);
            } else {
                setNoDataShow(true);
            }
        }

        if (msgList != null && !msgList.isEmpty()) {
            int length = msgList.size();
        }
    }

    @Override
    public void deletePicFromPhotoList(MessageModel msgModel) {
        // Removes only the first photo whose path equals the message's picture URL, then stops.
        if (photoList.size() > 0 && msgModel != null) {
            // 删除此图
            for (int i = 0; i < photoList.size(); i++) {
                ImageItem item = photoList.get(i);
                if (!TextUtils.isEmpty(msgModel.getPicUrl()) && msgModel.getPicUrl().equals(item.getImagePath())) {
                    photoList.remove(i);
                    break;
                }
            }
        }
    }

    @Override
    public void addPic2PhotoList(MessageModel msgModel) {
        // Uses the message's local path, since this is called for a picture being sent.
        if (photoList != null && msgModel != null) {
            ImageItem imageItem = new ImageItem();
            imageItem.setImagePath(msgModel.getPath());
            photoList.add(imageItem);
        }
    }

    private List<ImageItem> getPhotoList(ArrayList<MessageModel> msglist) {
        ImageItem imageItem;
        for (MessageModel model : msglist) {
            // Category 1 messages are collected by their picture URL.
            if (model.getMessageCategory() == 1) {
                imageItem = new ImageItem();
                imageItem.setImagePath(model.getPicUrl());
                photoList.add(imageItem);
            }
        }
        return photoList;
    }

    public List<ImageItem> getPhotoList() {
        return photoList;
    }


    /**
     * Marks the first message that matches the voice URL and whose send type is not 1 as listened,
     * refreshes the adapter, and stops. It does nothing for an empty URL or an empty list.
     */
    private void updateVoiceMsgStatus(String voiceUrl) {
        ArrayList<MessageModel> dataList = this.mMessageAdapter.getData();
        if (dataList != null && dataList.size() > 0) {
            if (!TextUtils.isEmpty(voiceUrl)) {
                for (MessageModel messageModel : dataList) {
                    if (messageModel.getMessageSendType() != 1) {
                        if (messageModel != null && !TextUtils.isEmpty(messageModel.getVoiceUrl())) {
                            if (messageModel.getVoiceUrl().equals(voiceUrl)) {
                                messageModel.setAlreadyListen(1);
                                mMessageAdapter.updateData();
                                break;
                            }
                        }
                    }
                }
            }
        }
    }

    private void runStopTyping() {
        // Removing before posting keeps at most one pending restore.
        mTitleText.removeCallbacks(mTypingRun);
        mTitleText.postDelayed(mTypingRun, TypingTime);
    }

    private void setTyping(int stringId) {
        mTitleText.setText(stringId);
    }

    @Override
    void onSendMessage(MessageModel model) {
        // A message whose id is already in the adapter is not added again, and recent contacts are
        // not updated for it. The list is still refreshed, scrolled to the end, and the no-data
        // view set from the current data.
        boolean exist = hasExistModel(model);
        if (!exist) {
            model.setToLid(mToLid);
            if (model.getMessageCategory() == 1)
                addPic2PhotoList(model);
            // For reward messages (category 10), the message text is copied into the PayReward.
            if (model.getMessageCategory() == 10) {
                PayReward reward = model.getReward();
                reward.setMessage(model.getMessageTxt());
            }

            mMessageAdapter.addData(model);
            // With a known star contact, the recent-contact cache is updated with that contact as
            // well.
            if (mContact != null)
                ContactCache.updateRecent(model, mContact);
            else
                ContactCache.updateRecent(model);
        }

        ArrayList<MessageModel> data = mMessageAdapter.getData();
        mMessageAdapter.notifyDataSetChanged();
        mMsgListView.setSelection(mMessageAdapter.getCount() - 1);
        if (data != null && data.size() > 0) {
            setNoDataShow(false);
        } else {
            setNoDataShow(true);
        }
    }

    private boolean hasExistModel(MessageModel messageModel) {
        boolean exist = false;
        ArrayList<MessageModel> dataList = this.mMessageAdapter.getData();
        // True only when the adapter list is non-empty and already holds a message with the same
        // id; a null or empty list or a null model gives false.
        if ((dataList == null || dataList.size() != 0) && messageModel != null) {
            if (dataList != null && dataList.size() > 0) {
                MessageModel existModel = getMessageModel(messageModel.getMessageId(), mMessageAdapter.getData());
                if (existModel != null) {
                    exist = true;
                }
            }
        }
        return exist;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back hides the soft keyboard when it is active and something has focus, then finishes.
        // The event still goes on to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Logger.d(TAG, "退出");
            InputMethodManager mInputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (mInputMethodManager != null && mInputMethodManager.isActive()
                    && getCurrentFocus() != null) {
                mInputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
            }
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    protected void initWindowFeature() {
    }

    /**
     * Treats a gap of more than 200 px between the root height and the visible frame as an open
     * keyboard. For a 1920 px root with a frame from 0 to 1100 the gap is 820. Both cases scroll
     * to the last message.
     */
    private ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {

        @Override
        public void onGlobalLayout() {
            try {
                Rect r = new Rect();

                View parent = getWindow().getDecorView();
                parent.getWindowVisibleDisplayFrame(r);

                int screenHeight = parent.getRootView().getHeight();
                int heightDifference = screenHeight - (r.bottom - r.top);

                if (heightDifference > 200) {
                    Logger.d(TAG, "键盘弹出111");
                    scroll2LastPosition();
                } else {
                    scroll2LastPosition();
                    Logger.d(TAG, "键盘隐藏111");
                }
                Logger.d(TAG, "Size: " + heightDifference);
            } catch (Exception e) {
                Logger.e(TAG, "onGlobalLayout", e);
            }
        }
    };

    /**
     * 定位最后一条数据
     */
    public void scroll2LastPosition() {
        Logger.d(TAG, "listview 锁定最后一条数据");
        if (mMsgListView != null && mMessageAdapter != null && mMessageAdapter.getCount() > 0) {
            // The selection is applied 500 ms later through the handler and reads the count at
            // that moment, so messages added meanwhile are included. Nothing is posted for an
            // empty adapter.
            handler.postDelayed(new Runnable() {

                @Override
                public void run() {
                    mMsgListView.setSelection(mMessageAdapter.getCount() - 1);
                }
            }, 500);

        }
    }

    /**
     * generate sender message
     */
    protected void sendMessage2(MessageModel model) {
        // The order matters: sender fields are filled in first, the message is shown locally, and
        // then it is handed to the core.
        initMessageModel2(model);
        onSendMessage(model);
        sendMessageBroadcast2(model);
    }

    private void initMessageModel2(MessageModel model) {

        model.setToId(mToId);
        model.setContactType(mChatType);
        model.setFromConsumeLevel(fromConsumeLevel);
        String myLogo = UserCacheUtil.getLogoUrl();
        String userid = UserCacheUtil.getUserId();
        model.setFromLogo(myLogo);
        model.setFromId(userid);
        // Status 6 is set before the message is shown and sent.
        model.setSendStatus(6);
    }

    private void sendMessageBroadcast2(MessageModel model) {
        if (model.getMessageSendType() == 1) {
            model.setToLid(model.getToLid());
        }

        // A pending voice duration is copied here but not reset; receiveSendMessage resets it
        // after the send result arrives.
        if (sendVoiceDuration > 0) {
            model.setVoiceDuration(sendVoiceDuration);
        }
        Bundle bundle = new Bundle();
        bundle.putString("manager_tag", ConversationManager.TAG);
        bundle.putParcelable("VALUE", model);
        XYApplication.sendMessageToCore("SEND_MESSAGE", bundle, 2);
    }

    /**
     * 私信赞赏
     *
     * @param entity
     */
    private void sendDashangMsg(PTransNoEntity entity) {
        // Only the last sent reward id is stored under "REWARDID", and it is written before
        // sending. An entity with the same id as the stored one is skipped. For example, once 42
        // has been sent a second 42 is dropped, but 42, 7, 42 sends all three.
        if (entity != null) {
            int rewardId = SPUtil.getInt("REWARDID", -1);
            if (rewardId != entity.rewardId) {
                SPUtil.putInt("REWARDID", entity.rewardId);
                final MessageModel message = MessageModel.createSendMessge();
                message.setMessageCategory(10);
                message.setRewardId(entity.rewardId);
                PayReward reward = new PayReward();
                reward.setId(entity.rewardId);
                reward.setTotalFee(entity.totalFee);
                reward.setRewardMsgContent(entity.rewardMsgContent);
                reward.setRewardMsgPicURL(entity.rewardMsgPicURL);
                message.setReward(reward);
                message.setMessageTxt(entity.message);
                sendMessage2(message);
            }
        }
    }

    /**
     * 私信崩溃赞赏
     *
     * @param entity
     */
    private void sendDashangBengkuiMsg(PTransNoEntity entity) {
        // Same deduplication and fields as sendDashangMsg, but it sends through the inherited
        // sendMessage and logs when the id repeats.
        if (entity != null) {
            int rewardId = SPUtil.getInt("REWARDID", -1);
            if (rewardId != entity.rewardId) {
                SPUtil.putInt("REWARDID", entity.rewardId);
                final MessageModel message = MessageModel.createSendMessge();
                message.setMessageCategory(10);
                message.setRewardId(entity.rewardId);
                PayReward reward = new PayReward();
                reward.setId(entity.rewardId);
                reward.setTotalFee(entity.totalFee);
                reward.setRewardMsgContent(entity.rewardMsgContent);
                reward.setRewardMsgPicURL(entity.rewardMsgPicURL);
                message.setReward(reward);
                message.setMessageTxt(entity.message);
                sendMessage(message);
            } else {
                Logger.d("有重复", "有重复");
            }
        }
    }

    /**
     * 用户对方的信息
     *
     * @param user
     */
    private void initUserData(UserModel user) {
        // Same peer fields as the bundle overload, with no image-forwarding dialog.
        mToId = user.userid;
        mName = user.nickname;
        lastTime = new Date();
        mToLid = user.lid;
        logoUrl = user.logourl;
        fromConsumeLevel = user.consumeLevel;
    }
}
