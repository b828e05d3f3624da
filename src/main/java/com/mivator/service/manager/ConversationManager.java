/*
 * Handles chat actions for a background service: execute turns each action and Bundle into calls
 * to remote APIs through ApiDefinition, writes to the message, recent-contact and reward tables of
 * DatabaseHelper.Instance, and reports results to the UI with sendToMain. Incoming messages come
 * from readNewMessage, which polls from a timestamp, or from readMessageHistory, which does a full
 * fetch when no recent contacts are stored. Both pass each message through recieveOneMessage into
 * a per-contact map, then afterProcessMessage forwards current-conversation messages and rebuilds
 * recent-contact rows. mCurrConversationId decides which incoming messages are forwarded and whose
 * unread counts grow, and mSendMessageList holds sent rows until the server answers. The
 * readingMessages and readMsgHistory flags keep fetches from overlapping.
 */
package com.mivator.service.manager;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import com.mivator.service.CoreContext;
import com.mivator.service.cache.ContactCache;
import com.mivator.service.cache.model.MessageModel;
import com.mivator.service.cache.model.RecentContactModel;
import com.mivator.service.cache.model.RewardModel;
import com.mivator.service.database.dao.DatabaseHelper;
import com.mivator.service.database.table.MessageTable;
import com.mivator.service.database.table.RecentContactTable;
import com.mivator.service.database.table.RewardTable;
import com.mivator.service.database.table.UserConfigTable;
import com.mivator.service.listener.ApiPostHandler;
import com.mivator.service.model.vo.base.ResultData;
import com.mivator.service.model.vo.msg.Msg;
import com.mivator.service.model.vo.msg.MsgHistoryParm;
import com.mivator.service.model.vo.msg.MsgPush;
import com.mivator.service.model.vo.msg.MsgSendResult;
import com.mivator.service.model.vo.reward.Reward;
import com.mivator.service.model.vo.status.HeartBeatData;
import com.mivator.service.model.vo.status.HeartBeatParam;
import com.mivator.service.model.vo.upload.UploadPicture;
import com.mivator.service.util.DirectorHelper;
import com.mivator.service.util.LocalStringUtils;
import com.mivator.service.util.Logger;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * getToken, getUserId, sendToMain and mCore are used unqualified and not declared here, so they
 * come from a supertype; CoreManager.getUserId is the static form used where no instance context
 * is assumed.
 */
public class ConversationManager extends BaseManager {

    public static final String TAG = ConversationManager.class.getSimpleName();
    /**
     * Only the CURR_CONVERSATION action sets this, and it stays null until then. recieveOneMessage
     * compares it ignoring case, while updateRecent and updateTypingStatus use equals.
     */
    private String mCurrConversationId; // 当前交谈者ID
    /**
     * Keyed by messageId. execute adds an entry before the send API is called, and
     * updateSendMessageInfo removes it when a result arrives, so each registered row is consumed
     * at most once.
     */
    private HashMap<String, MessageTable> mSendMessageList = new HashMap<>();

    /**
     * Keyed by messageId; execute adds the category-2 models it sends.
     */
    private HashMap<String, MessageModel> mUploadVoiceMap = new HashMap<>();

    // 是否正在读取新消息
    private boolean readingMessages = false;

    // 是否正在读取历史消息
    private boolean readMsgHistory = false;

    public ConversationManager(CoreManager core) {
        super(core);
    }

    /**
     * The "ID" string is read once for every action. An action that matches no branch does
     * nothing, and a null action throws on equals.
     */
    @Override
    public void execute(String action, Bundle message) {
        String id = message.getString("ID");

        if (action.equals("TYPING")) {
            typing(id);
        } else if (action.equals("STOP_TYPING")) {
            stopTyping(id);
        } else if (action.equals("CURR_CONVERSATION")) {
            // 设置当前交谈
            mCurrConversationId = id;
        } else if (action.equals("SEND_MESSAGE")) { // 2:发送消息
            // The new row is registered before the database lookup so that the send callback can
            // find it through updateSendMessageInfo. If a row with this messageId is already
            // stored, as on a resend, that stored row replaces the registration, and the callback
            // then updates the existing row instead of the fresh copy.
            MessageModel msg = message.getParcelable("VALUE");

            mSendMessageList.containsKey(msg.getMessageId());
            MessageTable messageTable = new MessageTable(msg);
            mSendMessageList.put(msg.getMessageId(), messageTable);
            // A null result means the message is new: it is inserted under the recipient id. The
            // insert's return value is not kept, so msgtable stays null for the category checks
            // below.
            MessageTable msgtable = DatabaseHelper.Instance.MessageDao.queryByMessageId(messageTable);
            if (msgtable == null) {
                DatabaseHelper.Instance.MessageDao.insert(messageTable, msg.getToId());

                DatabaseHelper.Instance.MessageDao.queryMessageTableByMessageId(msg.getMessageId());
                Logger.d(TAG, "wait");
            } else {
                mSendMessageList.put(msgtable.messageId, msgtable);
            }

            // For category 1 with an existing row, the stored row is reused but takes picUrl from
            // the incoming model, so a resend carries the newly supplied picture URL. For category
            // 2 the stored row is reused as it is.
            if (msg.getMessageCategory() == 1) {
                if (msgtable != null) {
                    // 已存在这条发送消息，send图片
                    msgtable.picUrl = msg.getPicUrl();
                    msg = new MessageModel(msgtable);
                }
            } else if (msg.getMessageCategory() == 2) {
                if (msgtable != null) {
                    msg = new MessageModel(msgtable);
                }
                mUploadVoiceMap.put(msg.getMessageId(), msg);
            }

            // Sends the model in its final form: the incoming one, or one rebuilt from the stored
            // row.
            sendMessage(msg);
        } else if (action.equals("QUERY_MESSAGE")) { // 3:查询本地消息
            // VALUE is the row offset. When it is 0, no date anchor is passed and VALUE_1 is not
            // read; otherwise VALUE_1 holds epoch milliseconds for the anchor. The page size is
            // always 10.
            int start = message.getInt("VALUE");
            Long param = null;
            Date date = null;
            if (start != 0) {
                param = message.getLong("VALUE_1");
                date = new Date(param);
            }

            queryMessage(id, date, start, 10);
        } else if (action.equals("DEL_MESSAGE")) { // 删除单条消息
            // VALUE is the row position in the conversation, VALUE_1 the server message id, and
            // TYPE selects how deleteMessage2 finds the local row.
            int position = message.getInt("VALUE");
            String msgid = message.getString("VALUE_1");
            int type = message.getInt("TYPE");
            String localmsgid = message.getString("LOCAL_MESSAGE_ID");
            deleteMessage2(position, id, msgid, localmsgid, type);
        } else if (action.equals("DEL_ALL_MESSAGE")) { // 4:删除全部历史记录
            // Reads the same "ID" key already held in id.
            String userid = message.getString("ID");
            deleteMessage(userid);
        } else if (action.equals("READ_MESSAGE_ACTION")) {
            readMessage(message);
        } else if (action.equals("CLEAR_NEW_VOICE")) {
            String userid = message.getString("uid");
            String voiceUrl = message.getString("ARGS");
            // Setting alreadyListen to 1 stops isContainsUnreadVoiceMsg from counting this row as
            // unheard. Nothing is sent back to the UI here.
            MessageTable messageTable = DatabaseHelper.Instance.MessageDao.queryByVoiceUrl(userid, voiceUrl);
            if (messageTable != null) {
                messageTable.alreadyListen = 1;
                DatabaseHelper.Instance.MessageDao.update(messageTable);
                DatabaseHelper.Instance.MessageDao.query(messageTable.fromId, null, 0, 10);
                Logger.d("", "");
            }
        } else if (action.equals("TOP_CHAT_ACTION")) {
            // CHECKED becomes topChat 1 or 0 on the contact's recent row.
            String userid = message.getString("ID");
            boolean isTopChat = message.getBoolean("CHECKED");
            updateRecentTopChat(userid, isTopChat);
        } else if (action.equals("PUSH_STATE")) {
            // 是否接收新消息通知
            String userid = message.getString("ID");
            boolean checkpush = message.getBoolean("CHECKED");
            // When ARGS is false, the request only queries the current push state and does not
            // change it.
            boolean isSet = message.getBoolean("ARGS"); // 是否是设置状态，true为设置状态
            queryAndSetPush(userid, checkpush, isSet);
        } else if (action.equals("READ_MESSAGE_HISTORY")) {
            // 从本地数据库读取私信列表
            queryLocalMessage();
        } else if (action.equals("UNREAD_VOICE_MSG")) {
            // 是否有未读语音消息
            String uid = message.getString("ID");
            queryUnreadVoiceMsg(uid);
        }
    }

    /**
     * 标记消息为已阅读
     *
     * @param intent
     */
    private void readMessage(Bundle intent) {
        // A null VALUE means every conversation: toid is left unset in the request, and on success
        // the unread count of every recent row is reset. With a contact, only that contact's row
        // is reset. Local counts change only after the server reports success; a failure leaves
        // them as they were.
        final RecentContactModel data = intent.getParcelable("VALUE");
        Msg param = new Msg();
        if (data != null) {
            String userid = data.getId();
            param.setToid(userid);
        }

        ApiDefinition.apiMarkRead.invoke(param, getToken(), new ApiPostHandler<ResultData<Integer>>() {
            @Override
            public void success(ResultData<Integer> arg0) {
                // 清除所有未读消息数
                if (data == null) {
                    // Each row is written back one at a time. The UI gets READ_MESSAGE_ACTION with
                    // an empty bundle rather than a per-contact update.
                    List<RecentContactTable> rlist = DatabaseHelper.Instance.RecentDao.queryAll();
                    int count = rlist.size();
                    for (int k = 0; k < count; k++) {
                        RecentContactTable r = rlist.get(k);
                        r.unread = 0;
                        DatabaseHelper.Instance.RecentDao.insertOrUpdate(r);
                    }
                    Bundle bundle = new Bundle();
                    sendToMain("READ_MESSAGE_ACTION", 0, bundle, 3);
                    return;
                }

                RecentContactTable rt = DatabaseHelper.Instance.RecentDao.queryId(data.getId());
                if (rt != null) {
                    // The negated former count goes out in VALUE, the same key
                    // sendRecentMessageAction uses for totalUnread; for example 5 unread becomes
                    // -5. The model is built after unread is zeroed, so it carries 0. The UI is
                    // notified before the row is saved.
                    int count = rt.unread * -1;
                    rt.unread = 0;
                    RecentContactModel model = new RecentContactModel(rt);
                    // Also tells the UI whether this contact still has an unheard voice message.
                    queryUnreadVoiceMsg(model.getId());

                    Bundle b = new Bundle();
                    b.putString("CLASS", ContactCache.Name);
                    b.putString("METHOD", "update");
                    b.putSerializable("ARGS", new Object[]{model});

                    b.putInt("VALUE", count);
                    b.putLong("time", System.currentTimeMillis());
                    sendToMain("RECENT_MESSAGE", 0, b, 3);
                    DatabaseHelper.Instance.RecentDao.insertOrUpdate(rt);
                }
            }

            @Override
            public void fail(int arg0, String arg1, ResultData<Integer> arg2) {

            }
        });
    }

    /**
     * 从数据库查询私信列表
     */
    private void queryLocalMessage() {
        // While readMsgHistory is set, a history download is running and will send its own
        // recent-contact update, so this call returns without reporting anything.
        Logger.d(TAG, "当前正在同步线上私信数据，忽略本次操作");
        if (readMsgHistory) {
            return;
        }
        ArrayList<RecentContactModel> recentModelList = new ArrayList<RecentContactModel>();
        // If DatabaseHelper.Instance is null, an empty list is still sent so the UI gets an
        // answer.
        if (DatabaseHelper.Instance != null) {
            List<RecentContactTable> recentList = DatabaseHelper.Instance.RecentDao.queryAll();
            if (recentList != null && recentList.size() > 0) {
                for (RecentContactTable t : recentList) {
                    RecentContactModel recentModel = new RecentContactModel(t);
                    // Each contact gets the reward date that the reward table returns for its
                    // fromId.
                    Date time = DatabaseHelper.Instance.rewardTableDao.queryByFromUserId(recentModel.getFromId());
                    recentModel.isHaveDaShang = time;
                    recentModelList.add(recentModel);
                }
            } else {
                // With no recent-contact rows, stored messages are wiped as well, so no message
                // remains without a conversation row.
                DatabaseHelper.Instance.RecentDao.clean();
                DatabaseHelper.Instance.MessageDao.clean();
            }
        }
        sendRecentMessageAction(recentModelList, 0);
    }

    /**
     * 让服务器进行 此id是否接收推送消息
     *
     * @param id
     * @param checked 是否是接收推送消息
     * @param isSet   是否是设置推送消息接收状态
     */
    private void queryAndSetPush(String id, final boolean checked, final boolean isSet) {
        // The push flag is set only in setting mode, so in query mode the server gets toid alone.
        MsgPush param = new MsgPush();
        param.setToid(id);
        if (isSet) {
            param.setPush(checked ? 1 : 0);
        }
        ApiDefinition.apiMsgPush.invoke(param, getToken(), new ApiPostHandler<MsgPush>() {

            @Override
            public void success(MsgPush msgPush) {
                super.success(msgPush);
                Integer push = msgPush.getPush();
                Bundle bundle = new Bundle();
                // STATUS_COMMON echoes the requested value, and VALUE carries the state the server
                // returned as 1 or not 1.
                bundle.putBoolean("STATUS_COMMON", checked);
                bundle.putBoolean("VALUE", push == 1 ? true : false);
                sendToMain("PUSH_STATE", 0, bundle);

                String userId = getUserId();
                // The per-contact notify setting is cached only when setting, and only when both
                // the current user id and the contact id are non-empty.
                if (!TextUtils.isEmpty(userId) && !TextUtils.isEmpty(id)
                        && isSet) {
                    // 缓存当前是是否接收新消息提醒
                    DirectorHelper.saveMsgNotify(CoreContext.CoreContext, userId, id, checked);
                }
            }

            @Override
            public void fail(int code, String msg, MsgPush msgPush) {
                super.fail(code, msg, msgPush);
                Bundle bundle = new Bundle();
                // On failure the UI gets status -1 and STATUS_COMMON false, whatever was
                // requested.
                bundle.putBoolean("STATUS_COMMON", false);
                sendToMain("PUSH_STATE", -1, bundle);
            }
        });
    }

    /**
     * 删除与某人的所有消息
     *
     * @param id
     */
    private void deleteMessage(final String id) {
        // Local messages and the recent row are removed only after the server confirms. On failure
        // they stay, and the UI gets the server's code and description.
        Msg req = new Msg();
        req.setToid(id);
        ApiDefinition.apiDeleteMsg.invoke(req, getToken(), new ApiPostHandler<ResultData<Integer>>() {
            @Override
            public void success(ResultData<Integer> messageIdList) {
                // 删除本地缓存
                cleanMessage(id);
                deleteRecent(id);

                // 通知到UI
                Bundle bundle = new Bundle();
                bundle.putString("ID", id);
                sendToMain("DEL_ALL_MESSAGE", 0, bundle);
            }

            @Override
            public void fail(int i, String s, ResultData<Integer> integerResultData) {
                Bundle bundle = new Bundle();
                bundle.putString("ID", id);
                bundle.putInt("CODE", i);
                bundle.putString("DESC", s);
                sendToMain("DEL_ALL_MESSAGE", -1, bundle);
            }
        });
    }

    /**
     * 删除本地消息记录
     *
     * @param id
     */
    private void cleanMessage(String id) {
        DatabaseHelper.Instance.MessageDao.deleteAll(id);
    }

    private void deleteRecent(String id) {
        DatabaseHelper.Instance.RecentDao.delete(id);
    }

    /**
     * 查询是否收到某用户语音消息
     *
     * @param toId
     */
    private void queryUnreadVoiceMsg(String toId) {
        // A result is always sent. VALUE mirrors isContainsUnreadVoiceMsg for this contact.
        Bundle b = new Bundle();
        b.putString("ID", toId);
        boolean status = isContainsUnreadVoiceMsg(toId);
        if (status) {
            b.putBoolean("VALUE", true);
            sendToMain("UNREAD_VOICE_MSG", 0, b);
        } else {
            b.putBoolean("VALUE", false);
            sendToMain("UNREAD_VOICE_MSG", 0, b);
        }
    }

    /**
     * 查询本地是否有收到对方语音消息
     *
     * @param toId
     * @return
     */
    private boolean isContainsUnreadVoiceMsg(String toId) {
        // Only the first page of 10 rows from query(toId, null, 0, 10) is examined, so an unheard
        // voice message outside that page is not found. A row counts when messagesendtype is 2,
        // messagecategory is 2 and alreadyListen is not 1; messagesendtype 2 is what
        // recieveOneMessage sets for messages not sent by the current user.
        boolean status = false;
        List<MessageTable> ls = DatabaseHelper.Instance.MessageDao.query(toId, null, 0, 10);//查询记录
        if (ls != null && ls.size() > 0) {
            for (MessageTable messageTable : ls) {
                if (messageTable.messagesendtype == 2) {
                    if (messageTable.messagecategory == 2) {
                        if (messageTable.alreadyListen != 1) {
                            status = true;
                            break;
                        }
                    }
                }
            }
        }
        return status;
    }

    /**
     * 查询某人所有消息记录
     *
     * @param id    某人ID
     * @param stime 历史信息排序基准
     * @param start
     * @param count
     */
    private void queryMessage(String id, Date stime, int start, long count) {
        // Rows are read before the cleanup below, so this call still returns them even when the
        // message table is then cleaned for lack of recent contacts.
        List<MessageTable> ls = DatabaseHelper.Instance.MessageDao.query(id, stime, start, count);//查询记录
        List<RecentContactTable> recentList = DatabaseHelper.Instance.RecentDao.queryAll();
        if (recentList == null || recentList.size() <= 0) {
            DatabaseHelper.Instance.MessageDao.clean();
        }

        // filterRepeatMessage returns null for an empty page, which the null check below handles
        // by sending an empty list.
        ls = filterRepeatMessage(ls);
        ArrayList<MessageModel> msgList = new ArrayList<MessageModel>();
        if (ls != null) {
            // Models are added in the reverse of the order the DAO returned them.
            for (int i = ls.size() - 1; i > -1; i--) {
                MessageTable msg = ls.get(i);
                MessageModel msgModel = new MessageModel(msg);
                msgList.add(msgModel);
            }
        }
        Bundle b = new Bundle();
        b.putParcelableArrayList("VALUE", msgList);
        sendToMain("QUERY_MESSAGE", 0, b, 2);
    }

    /**
     * Sent rows (type 1) whose sendStatus is 8 or 0 are deduplicated by sid against the last kept
     * row of that kind. After a skip, sid is reset to -1, so sids 5,5,5 give keep, skip, keep.
     * Sent rows with any other status are always kept and leave sid unchanged. Received rows (type
     * 2) are deduplicated by rid with no reset, so rids 7,7,7 give keep, skip, skip. Rows whose
     * send type is neither 1 nor 2 are dropped.
     */
    private ArrayList<MessageTable> filterRepeatMessage(List<MessageTable> ls) {
        ArrayList<MessageTable> messageList = null;
        if (ls != null && ls.size() > 0) {
            messageList = new ArrayList<MessageTable>();
            int sid = -1;
            int rid = -1;
            for (MessageTable m : ls) {
                if (m.messagesendtype == 1) {
                    if (m.sendStatus == 8 || m.sendStatus == 0) {
                        if (m.sid == sid) { //重复的
                            sid = -1;
                            continue;
                        } else { //非重复
                            messageList.add(m);
                            sid = m.sid;
                        }
                    } else {
                        messageList.add(m);
                    }

                }
                if (m.messagesendtype == 2) {
                    if (m.rid == rid) { //重复的
                        continue;
                    }

                    messageList.add(m);
                    rid = m.rid;
                }
            }
        }
        return messageList;
    }

    /**
     * Id, recipient, text and chat type are always set. The category then adds its own fields: 1
     * uses picUrl as the picture id, 2 the audio id, 3 address and coordinates, 5 the text as
     * emotion code, and 10 the reward id. Any other category sends the base fields only.
     */
    private Msg createMsg(MessageModel message) {
        Msg msg = new Msg();
        msg.setMessageId(message.getMessageId());
        msg.setToid(message.getToId());
        msg.setContent(message.getMessageTxt());
        msg.setChatType(message.getChatType());
        switch (message.getMessageCategory()) {
            case 0:
                msg.setContent(message.getMessageTxt());
                break;
            case 1:
                UploadPicture pic = new UploadPicture();
                pic.setId(message.getPicUrl());
                msg.setPic(pic);
                break;
            case 3:
                msg.setAddress(message.getAddress());
                msg.setLatitude(message.getLatitude());
                msg.setLongitude(message.getLongitude());
                break;
            case 2:
                msg.setAudioId(message.getAudioId());
                break;
            case 10:
                msg.setRewardId(message.getRewardId());//需要哪个服务器确定状态
                break;
            case 5:
                msg.setEmotionCode(message.getMessageTxt());
                break;
            default:
                break;
        }
        return msg;
    }

    /**
     * 发送消息
     */
    private void sendMessage(final MessageModel message) {
        Msg msg = createMsg(message);

        // The id and list position are captured before the asynchronous call because the fail
        // handler reports them.
        final String messageId = message.getMessageId();
        final int position = message.getPosition();

        ApiDefinition.apiSendMsg.invoke(msg, getToken(), new ApiPostHandler<MsgSendResult>() {
            @Override
            public void success(MsgSendResult result) {
                // 用于服务器确定自定义消息的类型，目前图片不需要用此字段，主动设置为"i"
                if (message.getMessageCategory() == 1) {
                    result.setType("i");
                }
                if (message.getMessageCategory() == 10) {
                    result.setType("r");
                }
                // This returns null when the message id was never registered or has already been
                // consumed, and the stored row is then read from the database instead.
                MessageTable table = updateSendMessageInfo(result);
                if (table == null) {
                    table = DatabaseHelper.Instance.MessageDao.queryMessageTableByMessageId(messageId);
                }
                if (table == null) {
                    return;
                }
                if (table.rewards != null) {
                    Logger.d(TAG, "[apiSendMsg] + table.rewards.size = " + table.rewards.size());
                }


                //现根据返回的数据将tabel 中的 打赏数据更新到本地
                if (result.getRewards() != null && result.getRewards().size() > 0) {
                    for (Reward reward : result.getRewards()) {
                        RewardTable rewardTable = DatabaseHelper.Instance.rewardTableDao.queryById(reward.getId());
                        if (rewardTable != null) {
                            rewardTable.rewardStatus = reward.getRewardStatus();
                            DatabaseHelper.Instance.rewardTableDao.update(rewardTable);
                        }
                    }
                }

                // The row is marked as sent and not pending resend, picUrl is replaced by the
                // model's path, and the row is saved. It is then passed to insert together with
                // the result, and the returned table is used from here on.
                table.sendStatus = 8;
                table.resendMsg = 0;
                table.picUrl = message.getPath();
                table.messagesendtype = 1;
                DatabaseHelper.Instance.MessageDao.update(table);
                table = DatabaseHelper.Instance.MessageDao.insert(table, result);
                MessageTable tempM = DatabaseHelper.Instance.MessageDao.queryByMessageId(table);

                // This local variable shadows the message parameter. Below, message is the model
                // rebuilt from the stored row, so the resend branch depends on the resendMsg of
                // the row that insert returned.
                MessageModel message = new MessageModel(table);
                if (message.getRewardModels() != null) {
                    Logger.d(TAG, "[apiSendMsg] + MessageModel.rewards.size = " + message.getRewardModels().size());
                }

                // A resent message updates ContactCache and the recent row directly. Otherwise
                // updateRecent builds the recent row from the server result.
                if (message.getResendMsg() == 1) {
                    message.setSendStatus(8);
                    message.setResendMsg(0);
                    ContactCache.updateRecent(message);
                    updateResendRecent(message);
                } else {
                    updateRecent(result);
                }

                Bundle bundle = new Bundle();
                bundle.putBoolean("SEND_MSG_RESULT", true);

                // The UI is keyed by the messageId from the server result, not by the one captured
                // before the call.
                bundle.putString("ID", result.getMessageId());

                ArrayList<RewardModel> list = new ArrayList<>();
                if (result.getRewards() != null) {
                    for (Reward reward : result.getRewards()) {
                        RewardModel model = new RewardModel(reward);
                        list.add(model);
                    }
                }

                // The values come from the rebuilt model's reward, but only when the server result
                // includes a reward.
                if (result.getReward() != null) {
                    bundle.putInt("VALUE_1", message.getReward().getRewardStatus());
                    bundle.putString("VALUE_2", message.getReward().getExpiresTips());
                    bundle.putSerializable("VALUE_3", message.getReward().getExpires());
                }
                Logger.d(TAG, "[apiSendMsg] + rewardModels.size = " + list.size());
                bundle.putSerializable("VALUE", list);

                sendToMain("SEND_MSG_STATUS", 0, bundle);
                DatabaseHelper.Instance.MessageDao.queryMessageTableByMessageId(message.getMessageId());
            }

            @Override
            public void fail(int statuscode, String error, MsgSendResult result) {
                // A negative status code consumes the registered row, marks it for resend with
                // sendStatus 7, flags the recent row as failed, and sends CODE 7; the cached model
                // is then updated with sendStatus 4. If no row was registered, nothing is sent to
                // the UI.
                Bundle bundle = new Bundle();
                bundle.putString("ID", messageId);
                bundle.putInt("POSITION", position);
                bundle.putBoolean("SEND_MSG_RESULT", false);
                if (statuscode < 0) {
                    MsgSendResult msg = new MsgSendResult();
                    msg.setMessageId(messageId);
                    MessageTable table = updateSendMessageInfo(msg);
                    if (table != null) {
                        table.resendMsg = 1;
                        table.sendStatus = 7;
                        DatabaseHelper.Instance.MessageDao.update(table);
                        table = DatabaseHelper.Instance.MessageDao.queryMessageTableByMessageId(table.messageId);
                        updateFailRecent(message);
                        bundle.putInt("CODE", 7);
                        sendToMain("SEND_MSG_STATUS", -1, bundle);
                        message.setSendStatus(4);
                        ContactCache.updateRecent(message);
                    }
                } else {
                    // A non-negative code with a result stores the server's content as the reason
                    // and sends it as REASON. updateRecent still writes sendFailed 8 to the recent
                    // row. With a null result, the UI gets no notification.
                    if (result != null) {
                        // 发送失败更新消息数据库
                        MessageTable table = updateSendMessageInfo(result);
                        if (table == null) {
                            table = DatabaseHelper.Instance.MessageDao.queryMessageTableByMessageId(messageId);
                        }
                        if (table != null) {
                            table.reason = result.getContent();
                            DatabaseHelper.Instance.MessageDao.update(table);
                        }
                        updateRecent(result);
                        bundle.putString("REASON", result.getContent());
                        sendToMain("SEND_MSG_STATUS", -1, bundle);
                    }
                }
            }
        });
    }

    /**
     * 重新发送成功后更新最近联系人信息
     *
     * @param message
     */
    private void updateResendRecent(MessageModel message) {
        // Requires an existing recent row for the recipient. The stored row gets sendFailed 0,
        // while the model sent to the UI carries 8, and its reward date is cleared so the UI's
        // value is not replaced.
        RecentContactTable rt = DatabaseHelper.Instance.RecentDao.queryId(message.getToId());
        rt.content = message.getMessageTxt();
        rt.sendFailed = 0;
        DatabaseHelper.Instance.RecentDao.insertOrUpdate(rt);

        DatabaseHelper.Instance.RecentDao.queryId(message.getToId());

        Logger.d(TAG, "wait");

        ArrayList<RecentContactModel> rList = new ArrayList<RecentContactModel>();
        RecentContactModel model = new RecentContactModel(rt);
        model.setSendFailed(8);
        model.setToLid(message.getToLid());
        model.isHaveDaShang = null;//此处不用更新打赏时间

        rList.add(model);

        sendRecentMessageAction(rList, 0);
    }

    /**
     * Returns silently when the recipient has no recent row. Otherwise the row's last time is set
     * to now, and sendFailed 4 is written to both the row and the model.
     */
    private void updateFailRecent(MessageModel message) {
        if (message != null) {
            RecentContactTable rt = DatabaseHelper.Instance.RecentDao.queryId(message.getToId());
            if (rt == null) {
                return;
            }
            rt.content = message.getMessageTxt();
            rt.lastTime = new Date(System.currentTimeMillis());
            rt.sendFailed = 4;
            DatabaseHelper.Instance.RecentDao.insertOrUpdate(rt);

            ArrayList<RecentContactModel> rList = new ArrayList<>();
            RecentContactModel model = new RecentContactModel(rt);
            model.setSendFailed(4);
            model.setToLid(message.getToLid());
            rList.add(model);

            sendRecentMessageAction(rList, 0);
        }
    }

    /**
     * 置顶聊天
     *
     * @param userid
     * @param isTopChat
     */
    private void updateRecentTopChat(String userid, boolean isTopChat) {
        // A missing contact is ignored, and no UI notification is sent for this change.
        RecentContactTable rt = DatabaseHelper.Instance.RecentDao.queryId(userid);
        if (rt != null) {
            if (isTopChat) {
                rt.topChat = 1;
            } else {
                rt.topChat = 0;
            }
            DatabaseHelper.Instance.RecentDao.insertOrUpdate(rt);

            // 测试一下
            rt = DatabaseHelper.Instance.RecentDao.queryId(userid);
        }
    }

    /**
     * 更新recent信息， 问题：根据后台回调信息，设置发送消息发送状态信息 是否可靠
     *
     * @param m
     */
    private void updateRecent(MsgSendResult m) {
        //更新msgtype,方便收到回调消息时 recenttable 接收上面
        String id = m.getToid();
        // A recent row is created from the result or refreshed with copyFrom, then always marked
        // as an outgoing message with sendFailed 8. The update is broadcast with a total unread of
        // 0.
        RecentContactTable rt = DatabaseHelper.Instance.RecentDao.queryId(id);
        if (rt == null) {
            rt = new RecentContactTable(m);
        } else {
            rt.copyFrom(m);
        }
        rt.toLid = m.getToLid();
        rt.messagesendtype = 1;//表示发送消息
        rt.sendFailed = 8;
        DatabaseHelper.Instance.RecentDao.insertOrUpdate(rt);

        RecentContactTable tempR = DatabaseHelper.Instance.RecentDao.queryId(id);

        ArrayList<RecentContactModel> rList = new ArrayList<RecentContactModel>();
        RecentContactModel model = new RecentContactModel(rt);
        model.setSendFailed(8);
        model.setToLid(m.getToLid());
        rList.add(model);

        sendRecentMessageAction(rList, 0);

        Logger.d(TAG, tempR + "");
    }

    /**
     * 更新消息到数据库
     *
     * @param m
     * @return
     */
    private MessageTable updateSendMessageInfo(MsgSendResult m) {

        // Returns the registered row and removes it from mSendMessageList, so a second call for
        // the same id returns null. When rewards are present, sid and rid are copied with null
        // taken as 0; a non-null sid is then applied again below. For example, rewards present,
        // sid null and rid 12 give sid 0 and rid 12.
        MessageTable table = mSendMessageList.get(m.getMessageId());
        if (table != null) {
            // 打赏支付成功
            if (m.getRewards() != null) {
                table.rewards = m.getRewards();
                table.sid = m.getSid() == null ? 0 : m.getSid();
                table.rid = m.getRid() == null ? 0 : m.getRid();
            }
            // When both the row and the result have a reward, the result's reward values are copied.
            if (table.reward != null && m.getReward() != null) {
                table.reward.rewardStatus = m.getReward().getRewardStatus();
                table.reward.expires = m.getReward().getExpires();
                table.reward.expiresTips = m.getReward().getExpiresTips();
            }

            if (m.getSid() != null) {
                table.sid = m.getSid();
            }
            mSendMessageList.remove(m.getMessageId());
        }

        return table;
    }

    /**
     * 是否正在输入
     */
    private void typing(String userid) {
        // Fire-and-forget: both callbacks are empty, so a failure is never reported.
        Msg message = new Msg();
        message.setToid(userid);

        ApiDefinition.apiStartTyping.invoke(message, getToken(), new ApiPostHandler<Object>() {
            @Override
            public void success(Object o) {
            }

            @Override
            public void fail(int i, String s, Object o) {
            }
        });
    }

    /**
     * The server delete runs asynchronously, and local deletion goes ahead without waiting for it,
     * so the local row is removed even if the server fails. For msgtype 1 with a local id, the row
     * is found by that id; otherwise it is found by position within the contact's messages.
     */
    private void deleteMessage2(int position, String userid, final String msgid, String localmsgid, final int msgtype) {
        Msg req = new Msg();
        req.setToid(userid);
        req.setMessageId(msgid);

        ApiDefinition.apiDeleteMsg.invoke(req, getToken(), new ApiPostHandler<ResultData<Integer>>() {
            @Override
            public void success(ResultData<Integer> messageIdList) {
                Logger.d(TAG, "删除成功");
            }

            @Override
            public void fail(int code, String error, ResultData<Integer> detail) {
                Logger.d(TAG, "删除失败");
            }
        });


        MessageTable m = null;
        if (msgtype == 1) {
            if (!TextUtils.isEmpty(localmsgid)) {
                m = DatabaseHelper.Instance.MessageDao.queryMessageTableByMessageId(localmsgid);
            } else {
                m = DatabaseHelper.Instance.MessageDao.query(position, userid);
            }
        } else {
            m = DatabaseHelper.Instance.MessageDao.query(position, userid);
        }

        if (m != null) {
            // 语音消息需删除本地文件
            if (m.messagecategory == 2) {
                // Voice rows also have their file at filepath deleted.
                DirectorHelper.deleteFile(m.filepath);
            }

            DatabaseHelper.Instance.MessageDao.delete(m);

            //-重新查询下最后一条消息
            int msgcategory = -1;
            int msgsendstatus = -1;
            String msgcontent = null;
            // The recent row is refreshed from the last element of queryAll. When no messages
            // remain, content becomes null and sendFailed and category become -1. A recent row for
            // userid must exist, since its fields are written without a null check.
            List<MessageTable> ls = DatabaseHelper.Instance.MessageDao.queryAll(userid);
            RecentContactTable rt = DatabaseHelper.Instance.RecentDao.queryId(userid);
            if (ls != null && ls.size() > 0) {
                int lastIndex = ls.size() - 1;
                if (lastIndex < 0) {
                    lastIndex = 0;
                }
                MessageTable latest = ls.get(lastIndex); // 取最新一条消息
                msgcontent = latest.messagetext;
                msgsendstatus = latest.sendStatus;
                msgcategory = latest.messagecategory;
            }
            rt.content = msgcontent;
            rt.sendFailed = msgsendstatus;
            rt.category = msgcategory;
            DatabaseHelper.Instance.RecentDao.insertOrUpdate(rt);
            RecentContactModel model = new RecentContactModel(rt);
            ArrayList<RecentContactModel> rList = new ArrayList<RecentContactModel>();
            rList.add(model);

            sendRecentMessageAction(rList, 0);
            // -结束------------------------------
        }
    }

    /**
     * Unlike deleteMessage2, msgtype 1 removes the row by server id through deleteByMessageId, and
     * delete is then called on the returned row as well. Files are deleted for categories 1 and 2,
     * and only the content of the recent row is refreshed.
     */
    private void deleMessage(int position, String userid, final String msgid, final int msgtype) {
        //此处删除服务器消息
        Msg req = new Msg();
        req.setToid(userid);
        req.setMessageId(msgid);

        ApiDefinition.apiDeleteMsg.invoke(req, getToken(), new ApiPostHandler<ResultData<Integer>>() {
            @Override
            public void success(ResultData<Integer> messageIdList) {
                Logger.d(TAG, "删除成功");
            }

            @Override
            public void fail(int code, String error, ResultData<Integer> detail) {
                Logger.d(TAG, "删除失败");
            }
        });

        MessageTable m = null;
        if (msgtype == 1) {
            m = DatabaseHelper.Instance.MessageDao.deleteByMessageId(userid, msgid);
        } else {
            m = DatabaseHelper.Instance.MessageDao.query(position, userid);
        }
        if (m != null) {
            if (m.messagecategory == 1) {
                DirectorHelper.deleteFile(m.filepath);
            } else if (m.messagecategory == 2) {
                DirectorHelper.deleteFile(m.filepath);
            }

            DatabaseHelper.Instance.MessageDao.delete(m);

            //-重新查询下最后一条消息
            String msgcontent = null;
            List<MessageTable> ls = DatabaseHelper.Instance.MessageDao.queryAll(userid);
            RecentContactTable rt = DatabaseHelper.Instance.RecentDao.queryId(userid);
            if (ls != null && ls.size() > 0) {
                MessageTable latest = ls.get(ls.size() - 1); // 取最新一条消息
                msgcontent = latest.messagetext;
            }
            rt.content = msgcontent;
            DatabaseHelper.Instance.RecentDao.insertOrUpdate(rt);
            RecentContactModel model = new RecentContactModel(rt);
            ArrayList<RecentContactModel> rList = new ArrayList<RecentContactModel>();
            rList.add(model);

            sendRecentMessageAction(rList, 0);
            // 结束------------------------------
        }
    }

    /**
     * 停止输入
     *
     * @param userid
     */
    private void stopTyping(String userid) {
        // Counterpart of typing, also fire-and-forget.
        Msg message = new Msg();
        message.setToid(userid);

        ApiDefinition.apiStopTyping.invoke(message, getToken(), new ApiPostHandler<Object>() {
            @Override
            public void success(Object o) {
            }

            @Override
            public void fail(int i, String s, Object o) {
            }
        });
    }

    /**
     * 接收新消息，此时轮询读取新消息
     */
    public void readNewMessage(Date time) {
        // readingMessages is cleared on every exit path after it is set: both early returns and
        // both callbacks. A later poll is therefore blocked only while a request is in flight.
        if (readingMessages) {
            Logger.d(TAG, "已有读取新私信的程序正在执行");
            return;
        }

        readingMessages = true;
        HeartBeatParam req = new HeartBeatParam();
        // Without a time, no systime is sent. The current conversation id is sent as userid when
        // one is set.
        if (time != null) {
            req.setSystime(time.getTime());
        }
        if (!LocalStringUtils.isEmpty(mCurrConversationId)) {
            req.setUserid(mCurrConversationId);
        }

        if (TextUtils.isEmpty(CoreManager.getUserId())) {
            Logger.d(TAG, "CoreManager.UserID is null 1");
            readingMessages = false;
            return;
        }

        String token = getToken();
        if (TextUtils.isEmpty(token)) {
            Logger.d(TAG, "token = null");
            readingMessages = false;
            return;
        }

        ApiDefinition.apiMsgs.invoke(req, token, new ApiPostHandler<HeartBeatData>() {
            @Override
            public void success(HeartBeatData response) {
                readingMessages = false;
                if (TextUtils.isEmpty(CoreManager.getUserId())) {
                    Logger.d(TAG, "CoreManager.UserID is null 2");
                    return;
                }

                // A response without a last-message timestamp is dropped before any message is
                // stored, and the stored last time does not change.
                if (response.getLastMessage() == null) {
                    return;
                }

                // 获取到新的消息列表
                List<Msg> msgList = response.getNewMsgs();
                ArrayList<MessageModel> messageList = new ArrayList<MessageModel>();
                HashMap<String, Pair<Msg, Integer>> recentMessage = new HashMap<String, Pair<Msg, Integer>>();//最近联系人列表

                // Messages are handled from the last index to the first. The order matters because
                // recieveOneMessage counts a message only if it is newer than the one held for its
                // contact.
                for (int i = msgList.size() - 1; i > -1; i--) {
                    Msg msg = msgList.get(i);
                    Log.d(TAG, "new message : " + msg.getContent());
                    recieveOneMessage(msg, recentMessage, messageList, true);
                }

                // 把有新消息的会话通知到ui显示新消息
                afterProcessMessage(recentMessage, messageList);

                // 刷新最后获取消息时间
                Long lastTimestamp = response.getLastMessage();
                // The last fetch time moves forward only after messages are stored and the UI is
                // notified.
                updateLastTime(lastTimestamp);

                // 更新消息后，处理该条消息内容
                for (int i = msgList.size() - 1; i > -1; i--) {
                    Msg msg = msgList.get(i);
                    // 获取未领取红包
                    List<Reward> rewards = msg.getRewards();
                    // After storing, each reward attached to a new message that already has a
                    // local row is set to rewardStatus 1.
                    if (rewards != null && rewards.size() > 0) { // 未领取红包列表
                        for (Reward reward : rewards) {
                            RewardTable rewardTable = DatabaseHelper.Instance.rewardTableDao.queryById(reward.getId());
                            if (rewardTable != null) {
                                rewardTable.rewardStatus = 1;
                                DatabaseHelper.Instance.rewardTableDao.update(rewardTable);
                            }
                        }
                    }
                }
            }

            @Override
            public void fail(int code, String msg, HeartBeatData response) {
                readingMessages = false;
                sendToMain("RECEIVE_MESSAGE", -1);
            }
        });
    }

    /**
     * 本地没有私信时读取所有的历史信息
     */
    public void readMessageHistory() {
        // Runs only when no recent-contact rows are stored. readMsgHistory is set before the
        // request and cleared by updateRecent, through afterProcessMessage, on a non-empty result,
        // or directly on an empty result or failure. On failure, queryLocalMessage runs after the
        // flag is cleared so it is not skipped.
        if (DatabaseHelper.Instance == null || DatabaseHelper.Instance.RecentDao == null) {
            return;
        }

        List<RecentContactTable> queryAll = DatabaseHelper.Instance.RecentDao.queryAll();
        if (queryAll != null && queryAll.size() != 0) {
            Logger.w(TAG, "本地已有私信，不读取私信历史");
            return;
        }
        Logger.w(TAG, "本地没有私信，读取私信历史");
        MsgHistoryParm param = new MsgHistoryParm();
        final long start = System.currentTimeMillis();
        readMsgHistory = true;
        ApiDefinition.apiHistoryMsgs.invoke(param, getToken(), new ApiPostHandler<List<Msg>>() {
            @Override
            public void success(List<Msg> response) {
                if (response != null && response.size() > 0) {
                    int b = 0;
                    for (Msg msg : response) {
                        b++;
                        if (msg.getReward() != null) {
                            msg.getReward().getRewardSourceId();
                        }
                    }

                    ArrayList<MessageModel> messageList = new ArrayList<MessageModel>();
                    Msg msg = response.get(0);

                    // 刷新最后获取消息时间
                    Long lastTimestamp = msg.getSystime();
                    updateLastTime(lastTimestamp);

                    // 每条对话最后一条消息和未阅读的消息数目
                    HashMap<String, Pair<Msg, Integer>> recentMessage = new HashMap<String, Pair<Msg, Integer>>();
                    for (int i = response.size() - 1; i > -1; i--) {
                        msg = response.get(i);
                        if (msg.getRewards() != null) {
                            Logger.d(TAG, "[apiHistoryMsgs]");
                        }
                        // countnew is false, so history adds no new unread counts; the unread
                        // values come from stored rows alone.
                        recieveOneMessage(msg, recentMessage, messageList, false);
                    }

                    // 处理后续信息
                    afterProcessMessage(recentMessage, messageList);
                    Logger.d(TAG, "私信历史读取时长：" + (System.currentTimeMillis() - start));
                } else {
                    Logger.d(TAG, "该用户没有私信");
                    readMsgHistory = false;
                    ArrayList<RecentContactModel> rList = new ArrayList<>();
                    sendRecentMessageAction(rList, 0);
                }
            }

            @Override
            public void fail(int code, String msg, List<Msg> response) {
                readMsgHistory = false;
                sendToMain("RECEIVE_MESSAGE", -1);
                queryLocalMessage();
            }
        });
    }

    /**
     * RECEIVE_MESSAGE is sent only when some message belongs to the current conversation.
     * updateRecent always runs, so a recent-contact broadcast goes out even for an empty map, and
     * readMsgHistory is cleared.
     */
    public void afterProcessMessage(HashMap<String, Pair<Msg, Integer>> recentMessage, ArrayList<MessageModel> messageList) {
        // 把有新消息的会话通知到ui显示新消息
        if (messageList.size() > 0) { // 通知新消息列表
            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList("VALUE", messageList);
            sendToMain("RECEIVE_MESSAGE", 0, bundle, 2);
        }

        // 更新最近联系人
        updateRecent(recentMessage);
    }

    /**
     * The map key is the other party: when fromid equals the current user, the key is toid and the
     * row is marked sent (type 1, status 8); otherwise the key is fromid and the row is marked
     * received (type 2). With countnew, each non-error message adds 1, but only when it is newer
     * than the message held for that contact. Handled in order 90 then 100, the pair becomes
     * (90,1) then (100,2); in order 100 then 90 it stays (100,1).
     */
    public void recieveOneMessage(Msg msg, HashMap<String, Pair<Msg, Integer>> recentMessage, ArrayList<MessageModel> messageList, boolean countnew) {
        // 群聊消息，暂时不处理
        if (msg.getChatType() == 2) {
            Logger.d(TAG, "群聊消息，暂时不处理");
            return;
        }

        // 本地数据库缓存并发送至UI
        MessageTable m = new MessageTable(msg);//接收的消息

        // 根据messsagetype 表明收发状态
        String userid = "";
        if (msg.getChatType() == 2) { // 群聊
            userid = String.valueOf(msg.getGroupid());
        } else {
            String myUserId = CoreManager.getUserId();
            if (!TextUtils.isEmpty(myUserId) && msg.getFromid().equals(myUserId)) {
                userid = msg.getToid();
                m.messagesendtype = 1;
                m.sendStatus = 8;
            } else {
                userid = msg.getFromid();
                m.messagesendtype = 2;
            }
        }

        // 更新未消息数目,所有未读消息
        if (!recentMessage.containsKey(userid)) {
            Integer newmessagecount = (countnew ? (msg.getType().equals(Msg.MSG_TYPE_ERROR) ? 0 : 1) : 0);
            Pair<Msg, Integer> p = new Pair<Msg, Integer>(msg, newmessagecount);
            recentMessage.put(userid, p);
        } else {
            Pair<Msg, Integer> p = recentMessage.get(userid);
            if (msg.getSystime() > p.first.getSystime()) {//当服务器接收消息时间大于最近联系人接收消息时间
                recentMessage.remove(userid);

                Integer newcount = p.second;
                int st = (countnew ? (msg.getType().equals(Msg.MSG_TYPE_ERROR) ? 0 : 1) : 0) + newcount;

                p = new Pair<Msg, Integer>(msg, st);
                recentMessage.put(userid, p);
            }
        }

        // 数据库中不存在时插入消息
        MessageTable temp = DatabaseHelper.Instance.MessageDao.queryBySRid(m, userid);
        // The row is inserted only when queryBySRid finds no match. A message that is already
        // stored is not inserted again, but it is still counted above and still forwarded below.
        if (temp == null) {
            DatabaseHelper.Instance.MessageDao.insert(m, userid);

            if (msg.getRewards() != null) {
                DatabaseHelper.Instance.MessageDao.queryAll(userid);
            }
        }

        // 如果正在交谈
        if (!LocalStringUtils.isEmpty(mCurrConversationId) && mCurrConversationId.equalsIgnoreCase(userid)) {
            MessageModel model = new MessageModel(m);
            messageList.add(model);
        }
    }

    /**
     * 更新最近联系人
     *
     * @param message
     */
    private void updateRecent(HashMap<String, Pair<Msg, Integer>> message) {
        // Each contact's newest message becomes its recent row. For contacts other than the
        // current conversation, the stored unread and topChat are kept, the new count is added,
        // and that count is added to totalUnread; for example, stored 2 plus new 3 gives 5 and
        // adds 3 to the total. When mCurrConversationId is null, equals is false, so every contact
        // takes this path.
        Iterator<Map.Entry<String, Pair<Msg, Integer>>> iterator = message.entrySet().iterator();
        ArrayList<RecentContactModel> rList = new ArrayList<RecentContactModel>();
        int totalUnread = 0;
        while (iterator.hasNext()) {
            Map.Entry<String, Pair<Msg, Integer>> next = iterator.next();
            Msg m = next.getValue().first;
            // 群聊消息，暂时不处理
            if (m.getChatType() == 2) {
                Logger.d(TAG, "群聊消息，暂时不处理");
                continue;
            }

            // Group chat messages are skipped before this point, so every row built here is for a
            // one-to-one conversation.
            RecentContactTable m1 = new RecentContactTable(m);
            if (!TextUtils.isEmpty(m1.fromName) && m1.fromName.equals("赵明dave")) {
                Logger.d(TAG, "wait");
            }
            if (!TextUtils.isEmpty(m1.toName) && m1.toName.equals("赵明dave")) {
                Logger.d(TAG, "wait");
            }
            if (!m1.userId.equals(mCurrConversationId)) { // 创建时，置顶聊天和消息数目为 0
                RecentContactTable whereId = DatabaseHelper.Instance.RecentDao.queryId(RecentContactTable.getId(m));
                if (whereId != null) {
                    m1.unread = whereId.unread;
                    m1.topChat = whereId.topChat;
                }
                int num = m1.unread;
                m1.unread = num + next.getValue().second;
                totalUnread += next.getValue().second;
            }

            m1.fromId = m.getFromid();
            m1.fromLogo = m.getFromLogo();
            m1.fromPayUser = m.getFromPayUser();
            String myUserId = CoreManager.getUserId();
            if (!TextUtils.isEmpty(myUserId) && m.getFromid().equals(myUserId)) {
                m1.messagesendtype = 1;
            } else {
                m1.messagesendtype = 2;
            }

            RecentContactModel model = new RecentContactModel(m1);
            // A reward on the newest message replaces the reward table's date with that reward's
            // expiry.
            Date d = DatabaseHelper.Instance.rewardTableDao.queryByFromUserId(model.getFromId());
            if (m.getReward() != null) {
                d = m.getReward().getExpires();
            }
            model.isHaveDaShang = d;
            rList.add(model);
            DatabaseHelper.Instance.RecentDao.insertOrUpdate(m1);
        }

        // Clearing the flag here ends the history window that makes queryLocalMessage return
        // early.
        readMsgHistory = false;
        sendRecentMessageAction(rList, totalUnread);
    }

    /**
     * Each model gets its unheard-voice flag from a separate query per contact. The list is then
     * sent for ContactCache's update method, with totalUnread in VALUE.
     */
    private void sendRecentMessageAction(ArrayList<RecentContactModel> rList, int totalUnread) {
        for (RecentContactModel m : rList) {
            boolean contains = isContainsUnreadVoiceMsg(m.getId());
            m.setUnreadVoiceMsg(contains);
            if (contains) {
                Logger.w(TAG, "id:" + m.getId() + ",content:" + m.getContent() + ",有未读语音消息");
            }
        }
        Bundle b = new Bundle();
        b.putString("CLASS", ContactCache.Name);
        b.putString("METHOD", "update");
        b.putSerializable("ARGS", new Object[]{rList});
        b.putLong("time", System.currentTimeMillis());

        b.putInt("VALUE", totalUnread);
        sendToMain("RECENT_MESSAGE", 0, b, 3);
    }

    /**
     * lastMessageTime must be non-null, because it is unboxed into the Date. The value is saved in
     * memory and then in the user config table; the query that follows only logs it.
     */
    public void updateLastTime(Long lastMessageTime) {
        Date time = new Date(lastMessageTime);
        mCore.ConfigTable.lastMessageTime = time;
        DatabaseHelper.Instance.UserConfigDao.updateLastTimestampByUserId(mCore.ConfigTable.lastMessageTime);
        UserConfigTable userConfigTable = DatabaseHelper.Instance.UserConfigDao.query();
        if (userConfigTable != null) {
            Logger.d(TAG, "lastMessageTime:" + userConfigTable.lastMessageTime);
        }
    }

    /**
     * 收取到输入状态类消息
     *
     * @param userid
     */
    public void updateTypingStatus(String userid, String action) {
        // The typing action is forwarded only when userid equals the open conversation. With no
        // conversation set, or for another user, it is dropped.
        Logger.d(TAG, "对方正在输入1");
        if (mCurrConversationId != null) {
            Logger.d(TAG, "对方正在输入2");
            if (mCurrConversationId.equals(userid)) {
                Logger.d(TAG, "对方正在输入3");
                sendToMain(action, 0);
            }
        }
    }

}
