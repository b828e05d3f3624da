/*
 * Runs a one-to-one chat screen. It works out the chat partner from intent extras, shows the
 * conversation through a data-bound view model, and sends text, image, voice and reward messages.
 * Each outgoing message is stamped by fillSendInfo, put into the list and handed to
 * MessageManager. Images are rotated or compressed in SendSinglePicTask and uploaded before they
 * are sent. A voice recording shows a placeholder row while its file uploads. New messages and
 * send results arrive as local broadcasts, which update the view model and scroll to the end.
 * Shared fields such as pendingMessage, voiceMessage, voiceDurationOverride, cancelVoice and
 * imageItems carry state between UI callbacks, the async task and upload callbacks.
 */
package com.mivator.main_message.activity;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.mivator.activity.BaseActivity;
import com.common.patch.SelectedImages;
import com.common.utils.ActivityIntentUtil;
import com.mivator.ui.util.XyTextUtil;
import com.common.utils.UuidUtil;
import com.mivator.service.util.JsonUtil;
import com.mivator.service.util.Logger;
import com.mivator.utils.SPUtil;
import com.common.utils.StringUtil;
import com.common.utils.ToastUtil;
import com.mivator.service.util.BitmapUtils;
import com.common.widget.dialog.TextLoadingDialog;
import com.permission.PermissionCallback;
import com.permission.PermissionRequester;
import com.app.config.ChannelInfo;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.mivator.conversationinfo.activity.ConversationInfoActivity;
import com.mivator.dashang.DaShangNetManager;
import com.mivator.dashang.activity.DaShangActivity;
import com.mivator.dashang.entity.RewardRechargePayEntity;
import com.mivator.dashang.response.RewardPrepareResponse;
import com.mivator.login.model.entity.User;
import com.mivator.login.repository.LoginRepository;
import com.mivator.main.R;
import com.mivator.main.databinding.ConversationBinding;
import com.mivator.main_message.DB.DatabaseHelper;
import com.mivator.main_message.DB.table.ImageItemTable;
import com.mivator.main_message.DB.table.MessageTable;
import com.mivator.main_message.DB.table.RecentContactTable;
import com.mivator.main_message.DB.table.RewardTable;
import com.mivator.main_message.callback.RefreshBridge;
import com.mivator.main_message.fragment.ChatBottomFragment;
import com.mivator.main_message.recentcontact.RecentContactAvatar;
import com.mivator.main_message.recentcontact.RecentContactCache;
import com.mivator.main_message.recorder.RecordPopup;
import com.mivator.main_message.reqparam.AudioParm;
import com.mivator.main_message.service.MessageManager;
import com.mivator.main_message.conversation.ConversationViewModel;
import com.mivator.media.cache.model.ImageItem;
import com.mivator.sendnews.ChoosePhotoNavigator;
import com.mivator.sendnews.SendNewsManager;
import com.mivator.sendnews.param.ImageParam;
import com.mivator.ui.util.ImageCompressUtil;
import com.mivator.widget.base.HeaderTitleLayout;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import com.common.http.NetWorkUtils;
import main.mmwork.com.mmworklib.http.callback.HttpCallback;
import main.mmwork.com.mmworklib.listener.DebouncedClickListener;
import main.mmwork.com.mmworklib.scheduler.SchedulerProvider;
import main.mmwork.com.mmworklib.utils.FileUtils;
import main.mmwork.com.mmworklib.utils.ThreadUtils;

import org.json.JSONException;

/**
 * 私信详情页面
 */

public class SingleConversationActivity extends BaseActivity
{
    /**
     * Serves as the log tag and is also passed to the photo picker in openImagePicker as the
     * caller tag.
     */
    public static final String TAG = SingleConversationActivity.class.getSimpleName();
    ConversationBinding binding;
    ConversationViewModel viewModel;
    RefreshBridge refreshBridge;
    /**
     * Set by itemLongClickListener and read by onContextItemSelected to find which row the menu
     * acts on.
     */
    private int longClickPosition;
    /**
     * Created and shown by loadGiftList; giftCallback dismisses it and sets it back to null on
     * success or failure.
     */
    private TextLoadingDialog loadingDialog;
    //标识
    protected int defaultChatType = 0;
    protected int defaultSendType = 1;
    //传过来的参数，用户信息
    protected String userId;
    protected String nickname;
    /**
     * Copied into the toLid of each message that addMessageToList adds; only applyUser assigns it.
     */
    protected int lid;
    /**
     * Set by takePhoto, then overwritten in onActivityResult request 1 with the path stored in the
     * temp_images preferences.
     */
    protected String photoPath;
    protected String logoUrl;
    /**
     * Taken from the recent-contact record and passed on to ConversationInfoActivity as TOP_CHAT.
     */
    protected int topChat;
    /**
     * Written into every outgoing message by fillSendInfo.
     */
    protected int contactType = 1;
    /**
     * Set to the recorded seconds in onRecordFinished. While it is positive, saveMessageToDb
     * writes it into any message it saves. The success branch of SendMsgStatusReceive applies it
     * to the matched message and resets it to -1.
     */
    protected int voiceDurationOverride = -1;//当前的语音时长,-1代表没有使用
    /**
     * Turned on and off by the record popup's cancel-zone callbacks; onRecordFinished and
     * onVoiceEnd read it to decide whether to drop the recording.
     */
    private boolean cancelVoice = false;
    /**
     * Written into outgoing messages as fromConsumeLevel; only applyUser assigns it.
     */
    protected int consumeLevel;
    protected Date lastTime;
    /**
     * Holds the TAG extra that decides how loadIntentExtras finds the partner: 3 reads a
     * recent-contact record, 4 a reward result, 5 a User; any other value leaves the fields unset.
     */
    private Integer messageTagType = -1;
    //fragment相关
    private ChatBottomFragment chatBottomFragment = null;
    //控件
    private EditText inputEditText;
    /**
     * The list that incoming and outgoing messages are appended to and scrolled to the end.
     */
    private ListView messageListView;
    private InputMethodManager inputMethodManager = null;
    private RecordPopup recordPopup = null;
    private ReceiveMsgReceive receiveMsgReceiver;
    private SendMsgStatusReceive sendMsgStatusReceiver;
    /**
     * Image paths from this conversation, exposed through getSelectedImages. Incoming image
     * messages and outgoing images add to it, and deleting an image message removes its entry.
     */
    private List<ImageItem> imageItems = new ArrayList<>();
    private HeaderTitleLayout titleLayout;
    //从最近联系人传过来的实体
    private RecentContactTable recentContact;
    /**
     * Reward waiting to be sent, set from TAG 4 extras or from the reward screen's result (request
     * 200).
     */
    private RewardRechargePayEntity rewardEntity;
    /**
     * Copied into the reward's gift picture URL by sendRewardMessage.
     */
    private String giftThumbPicUrl;
    private MessageTable pendingMessage;//重发图片时临时保存的消息实体
    /**
     * Created by sendVoicePlaceholder, filled and sent by sendVoiceMessage, and removed from the
     * list and set to null by cancelVoiceRecord.
     */
    private MessageTable voiceMessage;//临时保存发送语音时候的实体

    // ------------------------------------------------ Override method start ----------------------------------------------------------

    @Override
    protected void handleIntent(Intent intent) {
        // Messages held for this partner are cleared before the list loads, and the pending reward
        // is sent first. The receivers are registered last, so broadcasts only arrive after
        // the first refresh.
        if (!TextUtils.isEmpty(userId)) {
            MessageManager.getInstance().clearMessages(userId);
        }
        // sendRewardMessage skips a reward whose id matches the one last stored under REWARDID, so
        // handling the same intent again does not send it twice.
        if (rewardEntity != null) {
            sendRewardMessage(rewardEntity);
        }

        viewModel.refresh();
        registerReceivers();
        Logger.i(TAG, "{init regisListener}");
    }

    /**
     * Builds the bound layout, the view model, the bottom input fragment and the list listeners,
     * then reads the intent extras. loadIntentExtras runs last because its branches assign
     * viewModel.toUserId, so the view model must exist first.
     */
    @Override
    protected void initLayout() {
        //fragment 相关
        binding = (ConversationBinding) DataBindingUtil.setContentView(this, R.layout.activity_conversation);
        // RefreshBridge wraps the same view model, and the binding receives it as its handlers
        // object.
        viewModel = new ConversationViewModel(binding);
        refreshBridge = new RefreshBridge(viewModel);
        binding.setConversationViewModel(viewModel);
        binding.setHandlers(refreshBridge);
        titleLayout = binding.vMessageListTitle;
        messageListView = binding.messageList;
        inputMethodManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);

        // bottomFragmentListener is set by a field initializer, so it already exists when the
        // fragment is built here during initLayout.
        chatBottomFragment = new ChatBottomFragment(bottomFragmentListener);
        addFragment(R.id.panel_id, chatBottomFragment);

        // Keeps the keyboard hidden on entry and resizes the window when it opens, so the list and
        // input panel stay above it.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // On touch release the list closes the attachment panel and the keyboard; long presses
        // record the row position for the context menu.
        messageListView.setOnTouchListener(listTouchListener);
        messageListView.setOnItemLongClickListener(itemLongClickListener);
        // The popup is anchored to the message list and reports cancel-zone changes and finished
        // recordings to voiceRecordListener.
        recordPopup = new RecordPopup(this, messageListView, voiceRecordListener);
        //initData begin
        loadIntentExtras();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Images left in the shared SelectedImages holder are each sent by their own
        // SendSinglePicTask, then the holder is cleared so the next resume does not send them
        // again.
        if (SelectedImages.selectedImages != null && SelectedImages.selectedImages.size() > 0) {
            for (ImageItem imageItem : SelectedImages.selectedImages) {
                String imagePath = imageItem.getImagePath();

                File imageFile = new File(imagePath);
                if (imageFile.exists()) {
                    ImageItemTable imageItemTable = new ImageItemTable(imageItem);
                    new SendSinglePicTask().execute(imageItemTable);
                } else {
                    // A selected file that no longer exists on disk is skipped with a toast, and
                    // the other images are still sent.
                    ToastUtil.showShortToast(ThreadUtils.getAppContext(), R.string.private_msg_pic_no_exist);
                }
            }
            SelectedImages.selectedImages.clear();
        }



        recordPopup.onResume();

        // inputEditText is null until it is assigned just below, so the draft is restored only
        // once and returning from another screen does not overwrite text the user has typed.
        boolean firstLoad = inputEditText == null;
        // If the fragment has no input view yet this stays null, and the next onResume is again
        // treated as the first load.
        inputEditText = chatBottomFragment.getInputText();

        // The draft is stored under the partner id; with nothing saved the default is empty and
        // the field is cleared.
        String defaultInputTxt = SPUtil.getString(userId, "");

        if (inputEditText != null && firstLoad) {
            if (!TextUtils.isEmpty(defaultInputTxt)) {
                inputEditText.setText(defaultInputTxt);
            } else {
                inputEditText.setText(null);
            }
        }


    }

    @Override
    protected void onDestroy() {
        Logger.i(TAG, "onDestroy");

        MessageManager.getInstance().clearMessages("");
        //图片单列释放图片
        SelectedImages.selectedImages.clear();

        recordPopup.onDestroy();

        // The draft is saved under the partner id. An empty field writes an empty string, which
        // replaces any earlier draft so it is not restored next time.
        if (inputEditText != null && !TextUtils.isEmpty(userId)) {
            String defaultInputTxt = inputEditText.getText().toString();

            if (!TextUtils.isEmpty(inputEditText.getText().toString())) {
                SPUtil.putString(userId, defaultInputTxt);
            } else {
                SPUtil.putString(userId, "");
            }
        }
        releaseResources();

        // Either receiver may still be null if handleIntent never ran; the null checks skip it and
        // the catch logs any unregister failure.
        try {
            if (receiveMsgReceiver != null) {
                LocalBroadcastManager.getInstance(this).unregisterReceiver(receiveMsgReceiver);
            }
            if (sendMsgStatusReceiver != null) {
                LocalBroadcastManager.getInstance(this).unregisterReceiver(sendMsgStatusReceiver);
            }
        } catch (Exception e) {
            Logger.e(TAG, "onDestroy", e);
        }

        // The view model is released before super.onDestroy, after the draft is saved and the
        // receivers are removed.
        viewModel.release();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        recordPopup.onPause();
    }

    /**
     * Handles NOTIFY_SINGLE_MSG_SORTDATA broadcasts, which carry the new message list under VALUE.
     * Rewards come only from the first message, but every message is added to the image list and
     * the view model.
     */
    public class ReceiveMsgReceive extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {

            Bundle b = intent.getExtras();
            //目前只处理第一个实体的日志和打赏
            List<MessageTable> messages = (List<MessageTable>) b.getSerializable("VALUE");
            // A missing or empty list ends handling before anything is logged or added.
            if (messages == null || messages.size() <= 0)
            {
                return;
            }
            MessageTable message = messages.get(0);

            Logger.i(TAG, "ReceiveMsgReceive----接收到新私信:" + message.getMessagetext() + "---ReceiveMsgReceive--" + intent.getAction());
            // The first message's rewards are registered with the view model before the messages
            // themselves are added.
            if (message.getRewards() != null) {
                for (RewardTable t : message.getRewards()) {
                    if (t != null)
                        viewModel.addReward(t);
                }
            }
            // Despite its name this sends nothing; it only records the paths of the image messages
            // (category 1) in imageItems.
            sendImageMessages(messages);
            viewModel.addMessages(messages);
            //滚动到最后一条
            messageListView.setSelection(viewModel.getCount() - 1);

        }
    }

    /**
     * Handles NOTIFY_SEND_MSG_SORTDATA broadcasts. These report whether the message identified by
     * the ID extra was sent, with reward status, tips and expiry for reward messages.
     */
    public class SendMsgStatusReceive extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {


            Bundle b = intent.getExtras();
            boolean isSuccess = b.getBoolean("SEND_MSG_RESULT");
            String errorMessage = null;
            String socketMsgId = b.getString("ID");
            errorMessage = b.getString("REASON");
            ArrayList rewardModels = (ArrayList) b.getSerializable("VALUE");
            int rewardStatus = b.getInt("VALUE_1");
            String tips = b.getString("VALUE_2");
            Date expires = (Date) b.getSerializable("VALUE_3");
            MessageTable message2Cache = (MessageTable) b.getSerializable("CONSTRUCT_MSG");

            Logger.i(TAG, "[receiveSendMessage]");
            if (rewardModels != null)
                Logger.i(TAG, "[receiveSendMessage]" + "+rewardModels.size = " + rewardModels.size());
            int group = b.getInt("CODE");

            // On success the message is matched by socket id in the current list. Its reward
            // fields are updated, its rewards registered, and picUrl is set to filepath; for an
            // uploaded image that is the local thumbnail path set in uploadImage.
            if (isSuccess) {
                MessageTable message = viewModel.findMessage(socketMsgId, viewModel.getMessageList());
                if (message != null) {
                    if (message.getReward() != null) {
                        message.getReward().setRewardStatus(rewardStatus);
                        message.getReward().setExpires(expires);
                        message.getReward().setExpiresTips(tips);
                    }
                    if (message.getRewards() != null) {
                        for (RewardTable t : message.getRewards()) {
                            if (t != null) {
                                viewModel.addReward(t);
                            }
                        }
                    }
                    message.setPicUrl(message.getFilepath());

                    //重置为-1
                    if (voiceDurationOverride > 0) {
                        message.setVoiceduration(voiceDurationOverride);
                        voiceDurationOverride = -1;
                    }
                }
            } else {
                // On failure the matched message gets send status 4; a message not in the list is
                // left alone.
                MessageTable message = viewModel.findMessage(socketMsgId, viewModel.getMessageList());
                if (message != null) {
                    message.setSendStatus(4);
                }
            }

            // The view model receives the result, error text, code, reward models and the
            // CONSTRUCT_MSG message, whether or not a local match was found.
            viewModel.onSendResult(isSuccess, socketMsgId, errorMessage, group, rewardModels, message2Cache);

            //滚动到最后一条
            messageListView.setSelection(viewModel.getCount() - 1);
        }
    }

    // ------------------------------------------------ Override method end ----------------------------------------------------------

    /*
        发送消息至服务器
     */
    public void sendMessage(MessageTable message) {
        fillSendInfo(message);
        saveMessageToDb(message);
    }

    /*
        把收到的图片消息加入图片列表
     */
    public void sendImageMessages(List<MessageTable> messages) {
        Observable.from(messages)
                .subscribeOn(SchedulerProvider.io())
                .filter(new Func1<MessageTable, Boolean>() {
                    @Override
                    public Boolean call(MessageTable message) {
                        return message.getMessagecategory() == 1;
                    }
                })
                .doOnNext(new Action1<MessageTable>() {
                    @Override
                    public void call(MessageTable message) {
                        ImageItem imageItem = new ImageItem();
                        imageItem.setImagePath(message.getPicUrl());
                        imageItems.add(imageItem);
                    }
                })
                .subscribe();

    }

    /**
     * Resends an image message that is already in the list. pendingMessage tells the resend task
     * to reuse this message instead of building a new one, and the ImageItemTable stored on it is
     * uploaded again.
     */
    public void sendImage(MessageTable message) {
        pendingMessage = message;
        ImageItemTable imageItemTable = message.getImageItemTable();

        new SendSinglePicTask(true).execute(imageItemTable);
    }

    /**
     * Sends a camera photo. The file name without its extension becomes the image id, which also
     * names the cache file in getImageCachePath. A path that does not exist sends nothing.
     */
    protected void sendImageFromPath(String dstFilePath) {
        File imageFile = new File(dstFilePath);
        if (imageFile.exists()) {
            Logger.i(TAG, "path:" + imageFile.getAbsolutePath());
            ImageItemTable imageItem = new ImageItemTable();
            imageItem.setImageId(FileUtils.getFileNameWithoutExtension(imageFile));
            imageItem.setImagePath(imageFile.getAbsolutePath());
            // A new image must not reuse a message left from an earlier resend.
            pendingMessage = null;
            new SendSinglePicTask().execute(imageItem);
        }
    }

    /**
     * 发送聊天消息\装配发送方属性\装载数据库存储对象\上传\触发事件
     *
     * @param message 消息对象
     */
    protected void sendChatMessage(MessageTable message) {
        // addMessageToList runs before saveMessageToDb so the row appears at once; a message whose
        // id is already in the list is not added twice.
        fillSendInfo(message);
        addMessageToList(message);
        saveMessageToDb(message);
    }

    /**
     * Stores the message's filepath (not its picUrl) as the image path; a null message is ignored.
     */
    public void addImageToList(MessageTable message) {
        if (imageItems == null || message == null) {
            return;
        }


        ImageItem image = new ImageItem();
        image.setImagePath(message.getFilepath());
        imageItems.add(image);
    }

    /**
     * Removes only the first entry whose path equals the message's picUrl; a message without a
     * picUrl removes nothing.
     */
    public void removeImageFromList(MessageTable message) {
        if (imageItems.size() <= 0 || message == null)
            return;

        for (int i = 0; i < imageItems.size(); i++) {
            ImageItem image = imageItems.get(i);
            if (!TextUtils.isEmpty(message.getPicUrl())) {
                if (message.getPicUrl().equals(image.getImagePath())) {
                    imageItems.remove(i);
                    return;
                }
            }
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // Private methods
    ///////////////////////////////////////////////////////////////////////////

    private void releaseResources() {
    }

    /**
     * Opens the multi-select picker with a limit of 9 images; the result comes back to
     * onActivityResult with request code 900.
     */
    private void openImagePicker() {
        ChoosePhotoNavigator.startChoosePhotoWithSelected(this, null, 9, TAG, 900);
    }

    /**
     * Shows a loading dialog and asks DaShangNetManager to prepare a reward for this partner;
     * giftCallback handles the reply and closes the dialog.
     */
    private void loadGiftList() {
        loadingDialog = TextLoadingDialog.create(this);
        loadingDialog.show();

        DaShangNetManager.getInstance().prepareReward(giftCallback, false, userId, 1).subscribe();

    }

    /**
     * Adds a voice row before the upload finishes, with duration -1, audio id 0 and no file. It
     * goes only into the view model, not the database; sendVoiceMessage later fills it in, or
     * cancelVoiceRecord removes it.
     */
    private void sendVoicePlaceholder() {
        voiceMessage = MessageTable.createSendMessge();
        voiceMessage.setMessagetext("语音");
        voiceMessage.setVoiceduration(-1);
        voiceMessage.setAudioId(0);
        voiceMessage.setVoicetype("AMR");
        voiceMessage.setMessagecategory(2);
        voiceMessage.setFilepath(null);
        voiceMessage.setFromLogo(LoginRepository.getInstance().getUser().logourl);
        viewModel.addMessage(voiceMessage);
    }

    /**
     * Finds the placeholder by message id in the current list, removes that row, and sets the
     * field to null; if no placeholder exists it does nothing.
     */
    private void cancelVoiceRecord() {
        if (voiceMessage != null) {
            MessageTable message = viewModel.findMessage(voiceMessage.getMessageId(), viewModel.getMessageList());
            viewModel.removeMessage(message);
            voiceMessage = null;
        }

    }


    /**
     * Builds a category 1 image message with status 6. picUrl and filepath both point to the
     * original local image so the row can show before the upload; the earlier null filepath is
     * replaced at once.
     */
    private MessageTable buildImageMessage(ImageItemTable item) {
        MessageTable message = MessageTable.createSendMessge();
        message.setMessagetext("图片");
        message.setMessagecategory(1);
        message.setFilepath(null);
        message.setFromLogo(LoginRepository.getInstance().getUser().logourl);
        message.setPicUrl(item.getImagePath());// 发消息时候兼容展示
        message.setFilepath(item.getImagePath());
        message.setSendStatus(6);
        return message;
    }

    /**
     * Points the message at the compressed upload file once SendSinglePicTask has produced it.
     */
    private MessageTable fillImageMessage(MessageTable imageMessage, ImageItemTable item) {
        imageMessage.setPicUrl(item.getUploadThumbnailPath());
        imageMessage.setFilepath(item.getUploadThumbnailPath());
        return imageMessage;
    }

    /**
     * REWARDID holds the id of the last reward sent, stored before sending. With 42 stored, a
     * second call for reward 42 does nothing, while reward 43 builds a category 10 message with
     * reward status 2 and sends it. The default of -1 lets the first reward through.
     */
    private void sendRewardMessage(RewardRechargePayEntity rewardEn) {
        if (rewardEn != null && SPUtil.getInt("REWARDID", -1) != rewardEn.rewardId) {
            SPUtil.putInt("REWARDID", rewardEn.rewardId);
            MessageTable rewardMessage = MessageTable.createSendMessge();
            rewardMessage.setMessagecategory(10);
            rewardMessage.setRewardId(rewardEn.rewardId);

            RewardTable rewardTable = new RewardTable();
            rewardTable.setId(rewardEn.rewardId);
            rewardTable.setTotalFee(rewardEn.totalFee);
            rewardTable.setRewardMsgContent(rewardEn.rewardMsgContent);
            rewardTable.setRewardMsgPicURL(rewardEn.rewardMsgPicURL);
            rewardTable.setGiftPicUrl(giftThumbPicUrl);
            rewardTable.setRewardNum(rewardEn.rewardNum);
            rewardTable.setGiftNo(rewardEn.giftNo);
            rewardTable.setGiftName(rewardEn.giftName);
            rewardTable.setTips("送" + rewardEn.rewardNum + "个" + rewardEn.giftName + "，回复领取");
            rewardTable.setRewardStatus(2);
            rewardMessage.setReward(rewardTable);
            rewardMessage.setMessagetext(rewardEn.message);

            sendChatMessage(rewardMessage);
        }
    }

    /**
     * Fills the partner fields from a User passed with TAG 5 and gives the view model the partner
     * id.
     */
    private void applyUser(User user) {
        userId = user.userid;
        nickname = user.nickname;
        lastTime = new Date();
        lid = user.lid;
        logoUrl = user.logourl;
        consumeLevel = user.consumeLevel;
        viewModel.toUserId = userId;
    }

    /**
     * Both outcomes close the loading dialog. A successful reply with a gift list opens
     * DaShangActivity with request code 200, passing TAG 100, the partner id and nickname, and the
     * prepared entity under VALUE. A failure only shows the server's message.
     */
    HttpCallback<RewardPrepareResponse> giftCallback = new HttpCallback<RewardPrepareResponse>() {
        @Override
        public void onSuccess(RewardPrepareResponse t) {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
                loadingDialog = null;
            }
            if (!t.success || t.prepareEntity.gifts == null) {
                return;
            }
            Bundle b = new Bundle();
            b.putInt("TAG", 100);
            b.putString("KEY_TO_USER_ID", userId);
            b.putString("KEY_TO_USER_NICKNAME", nickname);
            b.putSerializable("VALUE", t.prepareEntity);
            ActivityIntentUtil.startActivityForResultWithBundle(SingleConversationActivity.this, DaShangActivity.class, b, 200);
        }

        @Override
        public void onFailure(int code, String errorMsg) {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
                loadingDialog = null;
            }
            ToastUtil.showShortToastMessage(ThreadUtils.getAppContext(), errorMsg);
        }
    };

    /**
     * Uploads the compressed thumbnail and attaches the item to the message so a later resend can
     * reuse it. An empty reply returns without changing the message. On success filepath becomes
     * the local file and picUrl the server URL read from the JSON.
     */
    private void uploadImage(final ImageItemTable item, final MessageTable imageMessage) {
        imageMessage.setImageItemTable(item);
        //开始上传
        final File imageFile = new File(item.getUploadThumbnailPath());
        final String file = item.getUploadThumbnailPath();
        final String uid = LoginRepository.getInstance().getUserId();
        final String id = item.getImageId();
        ImageParam imageParam = new ImageParam();
        imageParam.file = file;
        imageParam.id = id;
        imageParam.uid = uid;

        SendNewsManager.getInstance()
                .requestString(imageParam, null)
                .doOnNext(new Action1<String>() {
                    @Override
                    public void call(String response) {
                        //异常返回
                        if (TextUtils.isEmpty(response))
                            return;
                        //正常返回
                        Logger.i(TAG, "server reply: " + response);
                        String imgUrl;
                        try {
                            imgUrl = JsonUtil.getUploadImagePath(response);
                            imageMessage.setFilepath(imageFile.getAbsolutePath());
                            imageMessage.setPicUrl(imgUrl);

                            // Resend flag 1 is set only by the task's offline branch, which has
                            // already stamped the message. That path resets status 6 and adds and
                            // saves the message directly; a first send goes through
                            // sendChatMessage.
                            if (imageMessage.getResendMsg() == 1) {//重发
                                imageMessage.setSendStatus(6);
                                addMessageToList(imageMessage);
                                saveMessageToDb(imageMessage);
                            } else {//正常发送
                                sendChatMessage(imageMessage);
                            }
                        } catch (JSONException e) {
                            Logger.e(TAG, "uploadImage", e);
                            ToastUtil.showLongToast(ThreadUtils.getAppContext(), R.string.private_msg_upload_img_fail_try_again);
                        }
                    }
                }).subscribe();

    }

    /**
     * Uploads an AMR recording with the user's id and token and a new random call id, so each
     * attempt has a different id. Result codes: 0 sends the voice message, 1 or an empty reply
     * uploads again, 2 removes the placeholder and asks the user to record again; any other code
     * does nothing.
     */
    private void uploadVoice(final File file, final int duration) {
        //开始上传
        final String fileFullPath = file.getAbsolutePath();
        AudioParm parm = new AudioParm();
        parm.file = fileFullPath;
        parm.uid = LoginRepository.getInstance().getUserId();
        parm.token = LoginRepository.getInstance().getToken();
        parm.callid = UuidUtil.randomUuid();
        parm.audioDuration = duration + "";
        parm.audioType = "AMR";
        parm.v = "xjc";

        SendNewsManager.getInstance()
                .requestString(parm, null)
                .doOnNext(new Action1<String>() {
                    @Override
                    public void call(String response) {
                        Logger.i(TAG, "语音上传 server reply: " + response);

                        try {
                            if (TextUtils.isEmpty(response)) {
                                //空返回时重新上传
                                uploadVoice(file, duration);
                                return;
                            }
                            //判断code
                            long audioid = JsonUtil.getVoiceId(response);
                            int code = JsonUtil.getVoiceCode(response);
                            if (code == 0) {
                                sendVoiceMessage(file, audioid, duration);
                            } else if (code == 1) {
                                uploadVoice(file, duration);
                            } else if (code == 2) {
                                cancelVoiceRecord();
                                ToastUtil.showLongToast(ThreadUtils.getAppContext(), R.string.private_msg_record_try_again);
                            }
                        } catch (JSONException e) {
                            Logger.e(TAG, "uploadVoice", e);
                            ToastUtil.showLongToast(ThreadUtils.getAppContext(), R.string.private_msg_upload_fail_record_try_again);
                            // On a parse failure the placeholder voiceMessage gets the local file
                            // path and is marked status 7 in the list; it has no audio id, so it is
                            // not sent.
                            voiceMessage.setFilepath(file.getAbsolutePath());
                            voiceMessage.setSendStatus(7);
                        }
                    }
                }).subscribe();
    }

    /**
     * The File parameter shadows the voiceMessage field, so this. picks out the placeholder.
     * Because the placeholder's id is already in the list, addMessageToList does not add it again;
     * it only scrolls, and the message then goes to MessageManager.
     */
    private void sendVoiceMessage(File voiceMessage, long audioId, int duration) {
        this.voiceMessage.setMessagetext(getString(R.string.xy_voice));
        this.voiceMessage.setVoiceduration(duration);
        this.voiceMessage.setAudioId(audioId);
        this.voiceMessage.setVoicetype("AMR");
        this.voiceMessage.setMessagecategory(2);
        this.voiceMessage.setFilepath(voiceMessage.getAbsolutePath());
        sendChatMessage(this.voiceMessage);
    }

    /**
     * Builds <image cache dir>/<partner id>/<name>.jpg and creates the partner folder if needed.
     * For example, name IMG_1 for partner u9 gives .../u9/IMG_1.jpg.
     */
    private String getImageCachePath(String name) {
        String sep = File.separator;
        String imageRootPath = ChannelInfo.getImageCacheDir() + sep + userId;
        File imageRoot = new File(imageRootPath);
        if (!imageRoot.exists()) {
            imageRoot.mkdirs();
        }
        return imageRoot.getAbsolutePath() + sep + name + ".jpg";
    }

    /**
     * Marks the message as outgoing (send type 1) with send status 6 and fills in sender and
     * receiver. Send type 1 later picks the s_ prefix when the message is deleted.
     */
    private void fillSendInfo(MessageTable message) {
        message.setToId(userId);
        message.setContacttype(contactType);
        message.setFromConsumeLevel(consumeLevel);
        message.setMessagesendtype(1);
        message.setSendStatus(6);
        String fromLogo = LoginRepository.getInstance().getUser().logourl;
        String fromId = LoginRepository.getInstance().getUserId();
        message.setFromLogo(fromLogo);
        message.setFromId(fromId);
        message.setSendStatus(6);
    }

    /**
     * Adds only messages whose id is not already listed. Each added message gets toLid, image
     * messages also go into imageItems, reward messages copy their text into the reward, and the
     * recent-contact cache is updated. The list scrolls to the end even for a duplicate.
     */
    private void addMessageToList(MessageTable message) {
        if (!isMessageInList(message)) {
            message.setToLid(lid);
            if (message.getMessagecategory() == 1) {
                addImageToList(message);
            }
            if (message.getMessagecategory() == 10) {
                message.getReward().setMessage(message.getMessagetext());
            }
            viewModel.addMessage(message);
            RecentContactCache.updateRecent2(message);
        }
        viewModel.getMessageList();
        messageListView.setSelection(viewModel.getCount() - 1);//滚动到最后一条
    }

    /**
     * An empty or null list means the message is not present; otherwise it is present when
     * findMessage locates its message id.
     */
    private boolean isMessageInList(MessageTable message) {
        ArrayList<MessageTable> list = viewModel.getMessageList();
        if (list != null && list.size() == 0) {//列表为空
            return false;
        }
        boolean isMessageInList = (message != null && list != null && list.size() > 0
                && viewModel.findMessage(message.getMessageId(), viewModel.getMessageList()) != null);
        return isMessageInList;
    }

    /**
     * MessageManager.sendMessage is the only point where this class hands a message to the send
     * pipeline; a positive voiceDurationOverride is written in first.
     */
    private void saveMessageToDb(MessageTable message) {
        if (message.getMessagesendtype() == 1) {
            message.setToLid(message.getToLid());
        }
        if (voiceDurationOverride > 0) {
            message.setVoiceduration(voiceDurationOverride);
        }
        MessageManager.getInstance().sendMessage(message);
    }

    /**
     * Marks the listed original with status 7 and refreshes, then stamps, lists and sends the
     * message again. Since the ids match, addMessageToList only scrolls and does not add a second
     * row.
     */
    private void resendMessage(MessageTable message) {
        final MessageTable originalMessage = viewModel.findMessage(message.getMessageId(), viewModel.getMessageList());
        originalMessage.setSendStatus(7);
        viewModel.refresh();//更新消息状态
        fillSendInfo(message);
        addMessageToList(message);
        saveMessageToDb(message);
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public String getToUserId() {
        return userId;
    }

    /**
     * When the record's userId is the logged-in user, the partner is its toid; otherwise the
     * partner is its userId. The logo chosen in either branch is then replaced by
     * RecentContactAvatar's result. The nickname is fromName unless that equals the user's own
     * nickname, in which case it is toName.
     */
    private void loadRecentContact() {
        /*
         * 将最近联系人信息加载通过判断并赋相应的值
         */

        if (recentContact.getUserId().equals(LoginRepository.getInstance().getUserId())) {
            userId = recentContact.getToid();
            logoUrl = recentContact.getFromLogo();
            Logger.d(TAG, "mRecentContact.getToid() is toId");
        } else {
            userId = recentContact.getUserId();
            logoUrl = recentContact.getToLogo();
            Logger.d(TAG, "mRecentContact.getId() is toId");
        }

        logoUrl = RecentContactAvatar.getAvatarUrl(recentContact);

        if (!recentContact.getFromName().equals(LoginRepository.getInstance().getNickname())) {
            nickname = recentContact.getFromName();
        } else {
            nickname = recentContact.getToName();
        }

        topChat = recentContact.getTopChat();
        viewModel.toUserId = userId;

    }


    //region common item click listener
    protected View.OnClickListener infoClickListener = new DebouncedClickListener() {

        @Override
        public void onSafeClick(View v) {
            Intent intent = new Intent();
            intent.setClass(SingleConversationActivity.this, ConversationInfoActivity.class);
            Bundle b = new Bundle();
            b.putString("ID", userId);
            b.putString("URL", logoUrl);
            b.putString("NAME", nickname);
            b.putInt("TOP_CHAT", topChat);
            ActivityIntentUtil.startActivityWithExtras(v.getContext(), ConversationInfoActivity.class, b);
        }
    };

    //endregion

    //region broadcast receivers
    private void registerReceivers() {
        registerReceiveMsgReceiver();
        registerSendStatusReceiver();
    }

    private void registerSendStatusReceiver() {
        IntentFilter sendMsgIntent = new IntentFilter();
        sendMsgIntent.addAction("NOTIFY_SEND_MSG_SORTDATA");
        sendMsgStatusReceiver = new SendMsgStatusReceive();
        LocalBroadcastManager.getInstance(this).registerReceiver(sendMsgStatusReceiver, sendMsgIntent);
    }

    private void registerReceiveMsgReceiver() {
        IntentFilter singleSortIntent = new IntentFilter();
        singleSortIntent.addAction("NOTIFY_SINGLE_MSG_SORTDATA");
        receiveMsgReceiver = new ReceiveMsgReceive();
        LocalBroadcastManager.getInstance(this).registerReceiver(receiveMsgReceiver, singleSortIntent);
    }
    //endregion

    //region click Listener
    private View.OnTouchListener listTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_UP:
                    chatBottomFragment.hideAttachmentPanel();
                    hideKeyboard3();
                    break;
            }
            return false;
        }
    };


    /**
     * Records whether the finger is in the cancel zone and decides, once recording stops, whether
     * to delete the file or upload it.
     */
    private RecordPopup.RecordCallback voiceRecordListener = new RecordPopup.RecordCallback() {
        @Override
        public void onEnterCancelZone() {
            Logger.i(TAG, "取消发送语音消息");
            cancelVoice = true;
        }

        @Override
        public void onRecordFinished(int durationSeconds, File file) {
            Logger.i(TAG, "duration:" + durationSeconds + "，voicePath:" + file);

            // When cancelled, the file is deleted here; onVoiceEnd removes the placeholder row.
            if (cancelVoice) {
                Logger.i(TAG, "用户取消发送语音消息");
                //delete file
                if (file != null) {
                    FileUtils.deleteFile(file.getAbsolutePath());
                }
            } else {
                //如果录音时间过短不发送
                if (durationSeconds <= 0) {
                    ToastUtil.showShortToastMessage(ThreadUtils.getAppContext(), getString(R.string.private_msg_record_time_too_short));

                    if (file != null) {
                        FileUtils.deleteFile(file.getAbsolutePath());
                    }
                    Logger.i(TAG, "录音时间过短，取消发送");
                    cancelVoiceRecord();
                } else if (file != null && file.exists()) {
                    Logger.i(TAG, "正常发送语音消息，且语音文件存在");
                    //正常发送语音消息，且语音文件存在
                    voiceDurationOverride = durationSeconds;
                    uploadVoice(file, durationSeconds);
                }
            }

        }

        @Override
        public void onExitCancelZone() {
            cancelVoice = false;
            Logger.i(TAG, "不取消发送语音消息");
        }
    };


    /**
     * 隐藏软键盘
     */
    protected void hideKeyboard3() {
        if (inputMethodManager.isActive()) {
            inputMethodManager.hideSoftInputFromWindow(messageListView.getWindowToken(), 0);
        }
    }

    /**
     * Returns the live list, not a copy, so callers see later changes.
     */
    public List<ImageItem> getSelectedImages() {
        return imageItems;
    }

    //多选是发送一张图片的异步
    class SendSinglePicTask extends AsyncTask<ImageItemTable, MessageTable, MessageTable> {
        public boolean resend = false;

        public SendSinglePicTask() {
        }

        public SendSinglePicTask(boolean resend) {
            this.resend = resend;
        }

        protected MessageTable uploadAndSave(ImageItemTable... params) {
            //发送图片消息
            ImageItemTable item = params[0];
            MessageTable imageMessage;
            if (resend) {
                imageMessage = pendingMessage;
            } else {
                imageMessage = buildImageMessage(item);//图片父实体
            }
            // Puts a new image's row on screen at once through updateProgress; for a resend the
            // row already exists, so nothing is added.
            publishProgress(imageMessage);//立即更新界面

            // file is assigned inside the condition only when the angle is positive and no cached
            // copy exists; in that case the bitmap is rotated and saved, for example at 90
            // degrees. An angle of 0, or a cache file that already exists, goes to the else branch
            // and compresses into the cache path. Exceptions and out-of-memory errors also fall
            // back to compression.
            int angle = item.getOrientation();
            File file;
            String cachePoath = getImageCachePath(item.imageId);
            if (angle > 0 && !(file = new File(cachePoath)).exists()) {
                try {
                    Bitmap bitmap = BitmapUtils.loadBitmap(item.getImagePath());
                    Bitmap rotateBitmap = BitmapUtils.rotateBitmapByDegree(bitmap, angle);
                    BitmapUtils.saveBitmapToSDCard(file, rotateBitmap);
                } catch (Exception e) {
                    Logger.e(TAG, "SendSinglePicTask", e);
                    file = ImageCompressUtil.compressImage(item.getImagePath(), cachePoath);
                } catch (OutOfMemoryError error) {
                    Logger.e(TAG, "SendSinglePicTask", error);
                    file = ImageCompressUtil.compressImage(item.getImagePath(), cachePoath);
                }
            } else {
                file = ImageCompressUtil.compressImage(item.getImagePath(), cachePoath);
            }
            // The size is logged in whole kilobytes: 250000 bytes gives 244 kb. If compression
            // produced no file, the original image is uploaded instead.
            if (file != null && file.exists()) {
                long size = file.length() / 1024;
                Logger.i(TAG, "压缩后图片大小：" + size + " kb");
                item.setUploadThumbnailPath(file.getAbsolutePath());
            } else {
                //压缩失败直接使用大图
                item.setUploadThumbnailPath(item.getImagePath());
            }
            // pendingMessage is shared activity state, not task state. A resend leaves it set,
            // while picking a fresh image through sendImageFromPath nulls it. Only a resend task
            // returns pendingMessage and skips fillImageMessage.
            if (!resend) {
                imageMessage = fillImageMessage(imageMessage, item);
            } else {
                imageMessage = pendingMessage;
            }

            if (!resend) {
                addImageToList(imageMessage);
            }

            // The message is written to the current user's database on the background thread,
            // before any upload.
            DatabaseHelper.getInstance(LoginRepository.getInstance().getUserId()).getMessageDao().insert(imageMessage);


            //上传
            if (NetWorkUtils.isNetworkActive()) {
                uploadImage(item, imageMessage);
                return null;
            } else {
                fillSendInfo(imageMessage);
                imageMessage.setSendStatus(7);
                imageMessage.setResendMsg(1);
                imageMessage.setImageItemTable(item);
                Logger.w(TAG, "网络异常");
            }

            return imageMessage;
        }

        /**
         * Runs on the main thread and only acts on the offline result; a null result means the
         * upload path already took over.
         */
        protected void handleResult(MessageTable p) {
            super.onPostExecute(p);
            if (p != null) {
                addMessageToList(p);
                saveMessageToDb(p);
            }
        }

        /**
         * Adds the newly built row for a first send; a resend's row is already in the list.
         */
        protected void updateProgress(MessageTable... p) {
            if (!resend)
                viewModel.addMessage(p[0]);
        }

        @Override
        protected MessageTable doInBackground(ImageItemTable... params) {
            return uploadAndSave(params);
        }

        @Override
        protected void onPostExecute(MessageTable message) {
            handleResult(message);
        }

        @Override
        protected void onProgressUpdate(MessageTable... images) {
            updateProgress(images);
        }
    };


    /**
     * Connects the bottom input panel to this screen. Text from onTextInput goes out as category 0
     * and text from onSendText as category 5. Voice events only act when the audio permission is
     * granted.
     */
    private ChatBottomFragment.ChatBottomFragmentCallback bottomFragmentListener = new ChatBottomFragment.ChatBottomFragmentCallback() {
        @Override
        public void onEmoticonToggle() {
        }

        @Override
        public void onTextInput(String message) {
            if (!StringUtil.isEmpty(message)) {
                MessageTable messageTable = MessageTable.createSendMessge();
                messageTable.setMessagetext(message);
                messageTable.setMessagecategory(0);
                sendChatMessage(messageTable);
            }
        }

        @Override
        public void onPanelToggle(boolean open) {
            Logger.i(TAG, "click emotcion button");
            messageListView.setSelection(viewModel.getCount() - 1);
        }

        @Override
        public void onDrag(float x, float y) {
            //handle voice drag
            if (ActivityCompat.checkSelfPermission(SingleConversationActivity.this, Manifest.permission.RECORD_AUDIO)
                    == PackageManager.PERMISSION_GRANTED) {
                recordPopup.onTouchMove(x, y);
            }
        }

        @Override
        public void onVoiceStart() {
            Logger.i(TAG, "startActivityForResult record voice");
            // Without the audio permission this press only requests it, so recording starts on the
            // next press; with permission it shows the popup and adds the placeholder row.
            if (ActivityCompat.checkSelfPermission(SingleConversationActivity.this, Manifest.permission.RECORD_AUDIO)
                    != PackageManager.PERMISSION_GRANTED) {
                RxPermissions.getInstance(SingleConversationActivity.this).request(Manifest.permission.RECORD_AUDIO)
                        .doOnNext(new Action1<Boolean>() {
                            @Override
                            public void call(Boolean aBoolean) {
                                if (!aBoolean) {
                                    ToastUtil.showShortToastMessage(SingleConversationActivity.this, getString(R.string.please_set_the_permission));
                                }
                            }
                        }).subscribe();
            } else {
                recordPopup.show();
                sendVoicePlaceholder();
            }

        }

        @Override
        public void onVoiceEnd() {
            // A cancelled recording removes its placeholder here. Otherwise the upload waits for
            // onRecordFinished, which delivers the file and duration.
            if (ActivityCompat.checkSelfPermission(SingleConversationActivity.this, Manifest.permission.RECORD_AUDIO)
                    == PackageManager.PERMISSION_GRANTED) {
                recordPopup.hide();
                if (cancelVoice) {
                    Logger.i(TAG, "用户取消发送语音消息");
                    cancelVoiceRecord();
                } else {
                    Logger.i(TAG, "正常发送语音消息");
                }
            }
        }

        @Override
        public void onModeSwitch() {
        }

        @Override
        public void onSendText(String text) {
            if (!StringUtil.isEmpty(text)) {
                MessageTable messageTable = MessageTable.createSendMessge();
                messageTable.setMessagetext(text);
                messageTable.setMessagecategory(5);
                sendChatMessage(messageTable);
            }
        }

        @Override
        public void onDashangSelected() {
            loadGiftList();
        }

        @Override
        public void onPhotoSelected() {
            // The camera opens only after the camera permission is granted.
            PermissionRequester.request(SingleConversationActivity.this, new String[]{Manifest.permission.CAMERA}, new PermissionCallback() {
                @Override
                public void onGranted() {
                    takePhoto();
                }

            });
        }

        @Override
        public void onPictureSelected() {
            //相册
            openImagePicker();

        }

        @Override
        public void onLongPress(View targetView) {
        }

        @Override
        public void onCancelTouch() {
            hideKeyboard3();
        }
    };

    /**
     * Records the pressed row for onContextItemSelected and returns false, so the long press is
     * not consumed and further long-click handling still runs.
     */
    private AdapterView.OnItemLongClickListener itemLongClickListener = new AdapterView.OnItemLongClickListener() {
        @Override
        public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long l) {
            longClickPosition = position;
            return false;
        }
    };

    //使用系统方法拍照
    private void takePhoto() {
        // Names the photo by the current time in milliseconds and opens the camera with request
        // code 1; the result handler reads the path from the temp_images preferences.
        String photoName = System.currentTimeMillis() + ".jpg";
        String sep = File.separator;
        photoPath = ChannelInfo.getPhotoDir() + sep + photoName;
        ActivityIntentUtil.openCamera(this, photoPath, 1);
    }
    //endregion


    //region initData

    public void loadIntentExtras() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        Bundle b = intent.getExtras();

        if (b == null) {
            return;
        }

        messageTagType = b.getInt("TAG");
        if (messageTagType > 0) {

            if (messageTagType == 3) {
                recentContact = (RecentContactTable) b.getSerializable("VALUE");
                loadRecentContact();
                lastTime = recentContact.lastTime;
            } else if (messageTagType == 5) {
                User user = (User) b.getSerializable("VALUE");
                if (user != null) {
                    applyUser(user);
                }
            } else if (messageTagType == 4) {//打赏的消息
                rewardEntity = (RewardRechargePayEntity) b.getSerializable("VALUE");
                userId = b.getString("KEY_TO_USER_ID");
                nickname = b.getString("KEY_TO_USER_NICKNAME");
                giftThumbPicUrl = b.getString("KEY_GIFT_THUMB_PIC_URL");
                viewModel.toUserId = userId;
            }
        }
    }

    /**
     * Waits 500 ms so the list can lay out new rows, and reads the count again when the delay
     * ends; an empty list is not scrolled.
     */
    public void scrollToBottom() {
        Logger.i(TAG, "listview 锁定最后一条数据");
        if (messageListView == null || viewModel == null) {
            return;
        }
        if (viewModel.getCount() > 0) {
            ThreadUtils.postToMainDelayed(new Runnable() {
                @Override
                public void run() {
                    messageListView.setSelection(viewModel.getCount() - 1);
                }
            }, 500L);
        }
    }

    /**
     * Puts the partner's nickname in the title and hides the right-hand icon. The back button
     * hides the keyboard, when it is active and a view has focus, before finishing.
     */
    @Override
    protected void initData() {
        super.initData();
        titleLayout.setMiddleText(nickname);
        titleLayout.getLeftView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);//获取系统的输入法服务对象
                if (imm != null && imm.isActive() && getCurrentFocus() != null) {//判断是否已成功开启输入法界面
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);//关闭输入法界面
                }
                finish();
            }
        });

        //隐藏聊天详细
        titleLayout.getRightImageView().setVisibility(View.GONE);
    }

    //endregion

    //region onActivityResult

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 200://打赏结束回调处理
                if (data != null) {
                    Bundle b = data.getBundleExtra("DASHANG_ACTIVITY");
                    if (b != null) {
                        rewardEntity = (RewardRechargePayEntity) b.getSerializable("VALUE");
                        userId = b.getString("KEY_TO_USER_ID");
                        nickname = b.getString("KEY_TO_USER_NICKNAME");
                        giftThumbPicUrl = b.getString("KEY_GIFT_THUMB_PIC_URL");
                        viewModel.toUserId = userId;
                        if (rewardEntity != null) {
                            sendRewardMessage(rewardEntity);
                        }
                    }
                }

                break;
            case 1:
                //结果回调 根据路径取图片
                SharedPreferences sharpPreference = getSharedPreferences("temp_images", 0);
                photoPath = sharpPreference.getString("photoPath", "");
                if (!TextUtils.isEmpty(photoPath))
                    sendImageFromPath(photoPath);
                else
                    ToastUtil.showLongToastMessage(ThreadUtils.getAppContext(), "获取图片失败");
                break;

            case 900://多图处理
                if (data != null) {
                    Bundle bundle = data.getExtras();
                    final ArrayList<ImageItem> images = bundle.getParcelableArrayList("VALUE");
                    if (images != null && images.size() > 0) {
                        for (ImageItem imageItem : images) {

                            String imagePath = imageItem.getImagePath();

                            File imageFile = new File(imagePath);
                            if (imageFile.exists()) {
                                ImageItemTable imageItemTable = new ImageItemTable(imageItem);
                                new SendSinglePicTask().execute(imageItemTable);
                            } else {
                                ToastUtil.showShortToast(ThreadUtils.getAppContext(), R.string.private_msg_pic_no_exist);
                            }
                        }
                    }
                }
                break;
        }
    }
    //endregion

    //region menu
    @Override
    public boolean onContextItemSelected(MenuItem item) {

        if (longClickPosition > 0) {
            longClickPosition = longClickPosition + 0;
        }

        // Reads the message before removing it, because the delete branch needs its ids and
        // category afterwards.
        MessageTable message = (MessageTable) viewModel.getItem(longClickPosition);
        String title = message.getMessagetext();
        Bundle b;
        switch (item.getItemId()) {
            case 0:
                int type;
                String socketId;
                // The row is removed from the list first. The delete request then names the
                // message type and socket id: an outgoing message with sid 57 gives type 1, s_57
                // and its local message id; an incoming one with rid 57 gives type 2, r_57 and no
                // local id.
                viewModel.removeMessageAt(longClickPosition);
                b = new Bundle();
                b.putString("ID", userId);
                b.putInt("VALUE", message.getId());
                String id = null;
                if (message.getMessagesendtype() == 1) {
                    type = 1;
                    socketId = "s_" + message.sid;
                    id = message.getMessageId();
                } else {
                    type = 2;
                    socketId = "r_" + message.rid;
                }
                b.putString("LOCAL_MESSAGE_ID", id);
                b.putInt("TYPE", type);
                b.putString("VALUE_1", socketId);
                MessageManager.getInstance().deleteMessage(b);
                // Deleting an image message also removes its entry from imageItems so the image
                // list stays in step.
                if (message.getMessagecategory() == 1) {
                    removeImageFromList(message);
                }
                break;
            case 1:
                // Item 1 copies the message text with its outer whitespace trimmed.
                ToastUtil.showShortToastMessage(ThreadUtils.getAppContext(),getString(R.string.already_copy));
                XyTextUtil.copy(ThreadUtils.getAppContext(), title.trim());
                break;

        }

        return super.onContextItemSelected(item);
    }

    /**
     * The copy entry (item 1) is offered only for category 0 messages, found through the view's
     * tag; the delete entry (item 0) is always added. These item ids match the switch in
     * onContextItemSelected.
     */
    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        MessageTable message = (MessageTable) v.getTag();
        if (message != null) {
            if (message != null && message.getMessagecategory() == 0) {
                menu.add(0, 1, 0, R.string.common_copy);
            }
        }
        menu.add(0, 0, 0, R.string.common_delete);

    }
    //endregion
}
