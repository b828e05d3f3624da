package com.mivator.main_message.service;

import android.content.Intent;
import android.databinding.ObservableArrayList;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import com.mivator.service.util.Logger;
import com.common.utils.StringUtil;
import com.mivator.heartbeat.entity.MsgEntity;
import com.mivator.heartbeat.entity.MsgSendResultEntity;
import com.mivator.heartbeat.entity.RewardEntity;
import com.mivator.helper.ListUtils;
import com.mivator.login.repository.LoginRepository;
import com.mivator.main_message.DB.DatabaseHelper;
import com.mivator.main_message.DB.table.MessageTable;
import com.mivator.main_message.DB.table.RecentContactTable;
import com.mivator.main_message.DB.table.RewardTable;
import com.mivator.main_message.DB.table.UserConfigTable;
import com.mivator.main_message.entity.ObservableFields;
import com.mivator.main_message.recentcontact.RecentContactCache;
import com.mivator.main_message.response.SendResult;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

import main.mmwork.com.mmworklib.scheduler.SchedulerProvider;
import main.mmwork.com.mmworklib.utils.FileUtils;
import main.mmwork.com.mmworklib.utils.ThreadUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class MessageSyncManager {

    public static final String TAG = MessageSyncManager.class.getSimpleName();

    public static ObservableArrayList<MsgEntity> messageList = new ObservableArrayList<MsgEntity>();
    private String currentChatId;// 当前聊天用户ID

    private boolean readMsgHistory = false;

    private HashMap<String, MessageTable> pendingSendMessages = new HashMap<>();
    private final ObservableFields syncCounters = new ObservableFields();

    public MessageSyncManager() {
    }

    /**
     * 更新消息发送处理
     *
     * @param  res
     */
    private MessageTable applySendResult(final MsgSendResultEntity res) {
        MessageTable tbl = pendingSendMessages.get(res.getMessageId());
        if(tbl != null) {
            if(res.getRewards() != null) {
                Collection<RewardTable> rewardModels = new ArrayList<>();
                for(RewardEntity r : res.getRewards()) {
                    rewardModels.add(new RewardTable(r));
                }
                tbl.rewards = rewardModels;
                tbl.sid = res.getSid() == null ? 0 : res.getSid();
                tbl.rid = res.getRid() == null ? 0 : res.getRid();
            }
            if(tbl.reward != null && res.getReward() != null) {
                tbl.reward.rewardStatus = res.getReward().getRewardStatus();
                tbl.reward.expires =  res.getReward().getExpires();
                tbl.reward.expiresTips =  res.getReward().getExpiresTips();
            }
            // 更新sid
            if (res.getSid() != null) {
                tbl.sid = res.getSid();
            }
            // 具体是否成功，可查看 表字段 sendStatus=8 成功，sendStatus=4 失败

            pendingSendMessages.remove(res.getMessageId());
        }
        return tbl;
    }

    /**
     * 点击发送后，更新最近会话列表
     *
     * @param userId
     * @param msgSendResultEntity
     */
    private void updateRecentForSendResult(String userId, final MsgSendResultEntity msgSendResultEntity) {

        DatabaseHelper dbHelper = DatabaseHelper.getInstance(userId);
        String toid = msgSendResultEntity.getToid();
        RecentContactTable recentContactTable = dbHelper.getRecentDao().queryId(toid);
        if(recentContactTable == null) {
            recentContactTable = new RecentContactTable(msgSendResultEntity);
        } else {
            recentContactTable.copyFrom(msgSendResultEntity);
        }

        recentContactTable.toLid = msgSendResultEntity.getToLid();
        recentContactTable.messagesendtype = 1;                             //消息发送类型 1：自己发送  2：别人猜送
        recentContactTable.sendFailed = 8;                                  //发送失败标识
        dbHelper.getRecentDao().insertOrUpdate(recentContactTable);
        RecentContactTable savedTable = dbHelper.getRecentDao().queryId(toid);

        ArrayList<RecentContactTable> rList = new ArrayList<RecentContactTable>();
        recentContactTable.setSendFailed(8);
        recentContactTable.setToLid(msgSendResultEntity.getToLid());
        rList.add(recentContactTable);
        notifyRecentChanged(userId, rList, 0);
        Logger.i(TAG, savedTable + "");
    }

    /**
     * 点击发送后，更新最近会话列表
     *
     * @param userId
     * @param tbl
     */
    private void updateRecentWithMessage(String userId, MessageTable tbl) {
        DatabaseHelper dbHelper = DatabaseHelper.getInstance(userId);
        RecentContactTable recentContactTable = dbHelper.getRecentDao().queryId(tbl.getToId());
        recentContactTable.content = tbl.getMessagetext();
        recentContactTable.sendFailed = 0;
        dbHelper.getRecentDao().insertOrUpdate(recentContactTable);
        dbHelper.getRecentDao().queryId(tbl.getToId());
        Logger.i(TAG, "wait");

        ArrayList<RecentContactTable> rList = new ArrayList<RecentContactTable>();
        recentContactTable.setSendFailed(8);
        recentContactTable.isHaveDaShang = null;
        rList.add(recentContactTable);
        notifyRecentChanged(userId, rList, 0);
    }

    private void updateRecentWithContent(String userId, MessageTable tbl, String content) {
        DatabaseHelper dbHelper = DatabaseHelper.getInstance(userId);
        RecentContactTable recentContactTable = dbHelper.getRecentDao().queryId(tbl.getToId());
        if (recentContactTable == null) {
            return;
        }
        recentContactTable.content = content;
        recentContactTable.sendFailed = 0;
        recentContactTable.setSendFailed(4);
        recentContactTable.isHaveDaShang = null;
        dbHelper.getRecentDao().insertOrUpdate(recentContactTable);


        ArrayList<RecentContactTable> rList = new ArrayList<RecentContactTable>();
        rList.add(recentContactTable);
        notifyRecentChanged(userId, rList, 0);
    }

    /**
     * 更新会话
     *
     * @param userId
     * @param msgCountMap
     */
    private void updateRecentFromPending(String userId, Map<String, Pair<MsgEntity, Integer>> msgCountMap) {
        DatabaseHelper dbHelper = DatabaseHelper.getInstance(userId);
        ArrayList<RecentContactTable> rList = new ArrayList<>();
        int countTotal = 0; //当前接受到的消息的总的未读条数
        for (Map.Entry<String, Pair<MsgEntity, Integer>> entry : msgCountMap.entrySet()) {
            MsgEntity msgEntity = entry.getValue().first;
            if(msgEntity.getChatType() == 2) {
                Logger.i(TAG, "群聊消息，暂时不处理");
                continue;
            }
            RecentContactTable recentContactTable = new RecentContactTable(msgEntity);
            if(recentContactTable.userId != null && !recentContactTable.userId.equals(currentChatId)) {
                RecentContactTable recentOld = dbHelper.getRecentDao().queryId(RecentContactTable.getId(msgEntity));
                if(recentOld != null) {
                    recentContactTable.unread = recentOld.unread;
                    recentContactTable.topChat = recentOld.topChat;
                    //平台动态的提醒图标是否显示
                    if (recentContactTable.getCategory() == 10) {
                        recentContactTable.setIsHaveDaShang(dbHelper.getRewardTableDao().queryByFromUserId(recentContactTable.getFromId()));
                    }
                }
                recentContactTable.unread = recentContactTable.unread + entry.getValue().second;

                countTotal += entry.getValue().second;
            } else {
                RecentContactTable recentOld = dbHelper.getRecentDao().queryId(RecentContactTable.getId(msgEntity));
                if(recentOld != null) {
                    recentContactTable.topChat = recentOld.topChat;
                    //平台动态的提醒图标是否显示
                    if (recentContactTable.getCategory() == 10) {
                        recentContactTable.setIsHaveDaShang(dbHelper.getRewardTableDao().queryByFromUserId(recentContactTable.getFromId()));
                    }
                }
            }

            recentContactTable.fromId = msgEntity.getFromid();
            recentContactTable.fromLogo = msgEntity.getFromLogo();
            recentContactTable.fromPayUser = msgEntity.getFromPayUser();

            //设置消息发送类型 1：自己发送  2：别人猜送
            String currentId = LoginRepository.getInstance().getUserId();
            if(!StringUtil.isEmpty(currentId) && msgEntity.getFromid().equals(currentId)) {
                recentContactTable.messagesendtype = 1;
            }else{
                recentContactTable.messagesendtype = 2;
            }

            rList.add(recentContactTable);
            dbHelper.getRecentDao().insertOrUpdate(recentContactTable);
            Log.d(TAG, "updateRecent: add size:" + rList.size());
        }
        readMsgHistory = false;
        notifyRecentChanged(userId, rList, countTotal);
        syncCounters.selected.set(false);
    }

    /**
     * 将打赏记录的状态置为 1 并保存
     */
    private Observable<RewardTable> markRewardsRead(final String userId, List<RewardEntity> rewardEntities) {
        return Observable.from(rewardEntities)
                .observeOn(SchedulerProvider.getScheduler())
                .map(new Func1<RewardEntity, RewardTable>() {
                    @Override
                    public RewardTable call(RewardEntity value) {
                        return DatabaseHelper.getInstance(userId).getRewardTableDao().queryById(value.getId());
                    }
                })
                .filter(new Func1<RewardTable, Boolean>() {
                    @Override
                    public Boolean call(RewardTable value) {
                        return value != null;
                    }
                }).doOnNext(new Action1<RewardTable>() {
                    @Override
                    public void call(RewardTable reward) {
                        reward.rewardStatus = 1;
                        DatabaseHelper dbHelper = DatabaseHelper.getInstance(userId);
                        dbHelper.getRewardTableDao().update(reward);
                    }
                });
    }

    /**
     * 最近 10 条消息中是否有收到且未听过的语音消息
     */
    private boolean hasUnreadVoiceMessage(String userId, String fromId) {
        boolean isUnread = false;
        List<MessageTable> msgList = DatabaseHelper.getInstance(userId).getMessageDao().query(fromId, null, 0, 10);
        if(msgList != null && msgList.size() > 0) {
            for(MessageTable msg : msgList) {
                if(msg.messagesendtype != 2 || msg.messagecategory != 2) {
                    continue;
                }
                if(msg.alreadyListen != 1) {
                    isUnread = true;
                    break;
                }
            }
        }
        return isUnread;
    }

    /**
     * 从数据库重新加载最近会话列表
     */
    final void reloadRecentContacts(String userId, String currentId) {
        DatabaseHelper dbHelper = DatabaseHelper.getInstance(currentId);
        ArrayList<RecentContactTable> rList = new ArrayList<>();
        if(dbHelper != null) {
            List<RecentContactTable> recentList = dbHelper.getRecentDao().queryAll();
            if (recentList == null) {
                Logger.i(TAG, "recentlist is null");
            } else {
                Logger.i(TAG, "recentlist  size = " + recentList.size());
            }

            if (recentList != null && recentList.size() > 0) {
                for (RecentContactTable entity : recentList) {
                    entity.isHaveDaShang = dbHelper.getRewardTableDao().queryByFromUserId(entity.getFromId());
                    rList.add(entity);
                }
            } else { // 如果最近会话为空的话  清楚所有表里面的数据
                dbHelper.getRecentDao().clean();
                dbHelper.getMessageDao().clean();
            }
        }
        notifyRecentChanged(userId, rList, 0);
    }

    /**
     * 从服务器获取消息并保持到数据库
     */
    public MessageTable saveIncomingMessage(
            String userId,
            MsgEntity msgEntity,
            Map<String, Pair<MsgEntity, Integer>> msgCountMap,
            ArrayList<MessageTable> unreceivedList,
            boolean checkCount) {
        MessageTable tbl = new MessageTable(msgEntity);

        String fromId = null;
        if (msgEntity.getChatType() == 2) {
            fromId = String.valueOf(msgEntity.getGroupid());
        } else {
            String idCurrent = LoginRepository.getInstance().getUserId();
            if(!StringUtil.isEmpty(idCurrent) && msgEntity.getFromid().equals(idCurrent)) {
                fromId = msgEntity.getToid();
                tbl.messagesendtype = 1; //消息发送类型 1：自己发送  2：别人猜送
                tbl.sendStatus = 8;
            } else {
                fromId = msgEntity.getFromid();
                tbl.messagesendtype = 2; //消息发送类型 1：自己发送  2：别人猜送
            }
        }

        if (!msgCountMap.containsKey(fromId)) {
            int count = 0;
            if(checkCount) {
                count = msgEntity.getType().equals("z") ? 0 : 1;
            }
            msgCountMap.put(fromId, new Pair<>(msgEntity, count));
        } else {
            Pair<MsgEntity, Integer> oldOne = msgCountMap.get(fromId);
            if (msgEntity.getSystime() > oldOne.first.getSystime()) {
                msgCountMap.remove(fromId);
                int count = 0;
                if(checkCount && !msgEntity.getType().equals("z")) {
                    count = 1;
                }
                msgCountMap.put(fromId, new Pair<MsgEntity, Integer>(msgEntity, oldOne.second+count));
            }
        }

        DatabaseHelper dbHelper = DatabaseHelper.getInstance(userId);
        MessageTable oldTbl = dbHelper.getMessageDao().queryBySRid(tbl, fromId);
        if (oldTbl == null) {
            dbHelper.getMessageDao().insert(tbl, fromId);
        }

        if (!StringUtil.isEmpty(currentChatId) && currentChatId.equalsIgnoreCase(fromId)) {
            unreceivedList.add(tbl);
        }
        return tbl;
    }

    /**
     * 获取同步变量
     * @return
     */
    public ObservableFields getSyncCounters() {
        return syncCounters;
    }

    /**
     * 删除会话
     * @param userId
     * @param uid
     */
    public Observable<String> deleteConversation(final String userId, String uid) {
        return Observable
                .just(uid)
                .filter(new Func1<String, Boolean>() {
                    @Override
                    public Boolean call(String value) {
                        return !StringUtil.isEmpty(value);
                    }
                })
                .subscribeOn(SchedulerProvider.getScheduler())
                .doOnNext(new Action1<String>() {
                    @Override
                    public void call(String id) {
                        DatabaseHelper dbHelper = DatabaseHelper.getInstance(userId);
                        dbHelper.getMessageDao().deleteAll(id);
                        dbHelper.getRecentDao().delete(id);
                    }
                });
    }

    /**
     * 分页查询消息
     * @param userId
     * @param uid
     * @param time
     * @param maxCount
     * @param offset
     * @return
     */
    public Observable<List<MessageTable>> queryMessages(final String userId, final String uid, final Date time, final int maxCount, final long offset) {
        return Observable.just(userId)
                .subscribeOn(SchedulerProvider.getScheduler())
                .filter(new Func1<String, Boolean>() {
                    @Override
                    public Boolean call(String value) {
                        return !StringUtil.isEmpty(value);
                    }
                })
                .map(new Func1<String, DatabaseHelper>() {
                    @Override
                    public DatabaseHelper call(String value) {
                        String currentId = LoginRepository.getInstance().getUserId();
                        return DatabaseHelper.getInstance(currentId);
                    }
                })
                .filter(new Func1<DatabaseHelper, Boolean>() {
                    @Override
                    public Boolean call(DatabaseHelper value) {
                        return value != null;
                    }
                })
                .doOnNext(new Action1<DatabaseHelper>() {
                    @Override
                    public void call(DatabaseHelper value) {
                        List<RecentContactTable> recentList = value.getRecentDao().queryAll();
                        if (recentList == null || recentList.size() <= 0) {
                            value.getMessageDao().clean();
                        }
                    }
                })
                .map(new Func1<DatabaseHelper, List<MessageTable>>() {
                    @Override
                    public List<MessageTable> call(DatabaseHelper helper) {
                        return helper.getMessageDao().query(uid, time, maxCount, offset);
                    }
                });
    }

    public void setCurrentChatId(String uid) {
        this.currentChatId = uid;
    }

    /**
     * 删除一条消息
     * @param userId
     * @param mid
     */
    public void deleteMessage(String userId, int mid, int messageType, String messageId, final String toId) {

        DatabaseHelper dbHelper = DatabaseHelper.getInstance(userId);
        MessageTable tbl;

        if (messageType == 1) {
            if(!TextUtils.isEmpty(messageId)){
                tbl = dbHelper.getMessageDao().queryMessageTableByMessageId(messageId);
            }else {
                tbl = dbHelper.getMessageDao().query(mid, toId);
            }
        } else {
            tbl = dbHelper.getMessageDao().query(mid, toId);
        }

        if(tbl != null) {
            if(tbl.messagecategory == 1) {
                // 无需删除本地文件
            } else if(tbl.messagecategory == 2) {
                FileUtils.deleteFile(tbl.filepath);
            }

            int messagecategory=-1;


            String messageText = null;
            int sendStatus = -1;
            dbHelper.getMessageDao().delete(tbl);
            List<MessageTable> messageList = dbHelper.getMessageDao().queryAll(toId);
            RecentContactTable recentContactTable = dbHelper.getRecentDao().queryId(toId);
            if (messageList != null && messageList.size() > 0) {
                int index = messageList.size() - 1;
                if (index < 0) index = 0;
                MessageTable table = messageList.get(index);
                messageText = table.messagetext;
                sendStatus = table.sendStatus;
                messagecategory = table.messagecategory;
            }


            recentContactTable.content = messageText;
            recentContactTable.sendFailed = sendStatus;
            recentContactTable.category = messagecategory;
            dbHelper.getRecentDao().insertOrUpdate(recentContactTable);
            ArrayList<RecentContactTable> list = new ArrayList<>();
            list.add(recentContactTable);
            notifyRecentChanged(userId, list, 0);
        }
    }

    /**
     * 发送消息成功
     * @param userId
     * @param tbl
     * @param res
     */
    protected void onSendSuccess(String userId, MessageTable tbl, SendResult res) {
        DatabaseHelper dbHelper = DatabaseHelper.getInstance(userId);
        MsgSendResultEntity msgSendResultEntity = res.result;
        if (tbl.getMessagecategory() == 1) {
            msgSendResultEntity.setType("i");
        }

        if (tbl.getMessagecategory() == 10) {
            msgSendResultEntity.setType("r");
            if (tbl.getReward() != null && tbl.getMessagesendtype() == 1) {
                msgSendResultEntity.setContent("[送出礼物]" + tbl.getReward().getMessage() );
            }

        }

        MessageTable updatedTbl = applySendResult(msgSendResultEntity);
        if(updatedTbl != null) {
            if (updatedTbl.rewards != null) {
                Logger.i(TAG, "[apiSendMsg] + table.rewards.size = " + updatedTbl.rewards.size());
            }

            // 保存Reward的领取状态
            if (msgSendResultEntity.getRewards() != null && msgSendResultEntity.getRewards().size() > 0) {
                for (RewardEntity reward : msgSendResultEntity.getRewards()) {
                    RewardTable rewardModel = dbHelper.getRewardTableDao().queryById(reward.getId());
                    if (rewardModel != null) {
                        rewardModel.rewardStatus = reward.getRewardStatus();
                        dbHelper.getRewardTableDao().update(rewardModel);
                    }
                }
            }
            updatedTbl.sendStatus = 8;
            updatedTbl.resendMsg = 0; //消息发送类型 0：首次 1： 重发
            updatedTbl.picUrl = tbl.getFilepath();
            updatedTbl.messagesendtype = 1;
            dbHelper.getMessageDao().update(updatedTbl);
            MessageTable messageModel = dbHelper.getMessageDao().insert(updatedTbl, msgSendResultEntity);
            dbHelper.getMessageDao().queryByMessageId(messageModel);

            if (messageModel.getRewards() != null) {
                Logger.i(TAG, "[apiSendMsg] + MessageModel.rewards.size = " + messageModel.getRewards().size());
            }

            if (messageModel.getResendMsg() == 1) {
                messageModel.setSendStatus(8);
                messageModel.setResendMsg(0);
                RecentContactCache.updateRecent2(messageModel);
                updateRecentWithMessage(userId, messageModel);
            } else {
                updateRecentForSendResult(userId, msgSendResultEntity);
            }

            Bundle bundle = new Bundle();
            bundle.putBoolean("SEND_MSG_RESULT", true);
            bundle.putString("ID", msgSendResultEntity.getMessageId());
            if (msgSendResultEntity.getReward() != null) {
                bundle.putInt("VALUE_1", messageModel.getReward().getRewardStatus());
                bundle.putString("VALUE_2", messageModel.getReward().getExpiresTips());
                bundle.putSerializable("VALUE_3", messageModel.getReward().getExpires());
            }
            ArrayList<RewardTable> rewardModels = new ArrayList<>();
            if (msgSendResultEntity.getRewards() != null) {
                for (RewardEntity r : msgSendResultEntity.getRewards()) {
                    rewardModels.add(new RewardTable(r));
                }
            }
            Logger.i(TAG, "[apiSendMsg] + rewardModels.size = " + rewardModels.size());
            bundle.putSerializable("VALUE", rewardModels);

            Intent intent = new Intent("NOTIFY_SEND_MSG_SORTDATA");
            intent.putExtras(bundle);
            LocalBroadcastManager.getInstance(ThreadUtils.getAppContext()).sendBroadcast(intent);

            dbHelper.getMessageDao().queryMessageTableByMessageId(messageModel.getMessageId());
        }
    }

    /**
     * 将消息标记为已读
     * @param tbl
     */
    protected void markAsRead(String userId, RecentContactTable tbl) {
        DatabaseHelper dbHelper = DatabaseHelper.getInstance(userId);
        if (tbl == null) { //设置所有消息已读
            List<RecentContactTable> recentList = dbHelper.getRecentDao().queryAll();
            int size = recentList.size();
            for (int i = 0; i < size; i++) {
                RecentContactTable table = recentList.get(i);
                table.unread = 0;
                dbHelper.getRecentDao().insertOrUpdate(table);
            }
            Intent intent = new Intent("READ_MESSAGE_ACTION");
            LocalBroadcastManager.getInstance(ThreadUtils.getAppContext()).sendBroadcast(intent);
        } else {         //设置单条消息为已读
            RecentContactTable table = dbHelper.getRecentDao().queryId(tbl.getUserId());
            if(null != table) {
                int unRead = table.unread * -1;
                table.unread = 0;
                if (table.getCategory() == 10) {
                    table.setIsHaveDaShang(null);
                }

                RecentContactCache.updateUnreadState(table);

                Bundle bundle = new Bundle();
                bundle.putInt("VALUE", unRead);
                bundle.putLong("time", System.currentTimeMillis());
                Intent intent = new Intent("NOTIFY_MSG_RECENT_SORTDATA");
                intent.putExtras(bundle);
                LocalBroadcastManager.getInstance(ThreadUtils.getAppContext()).sendBroadcast(intent);
                dbHelper.getRecentDao().insertOrUpdate(table);
            }
        }
    }

    /**
     * 更新消息同步时间
     *
     * @param userId
     * @param systime
     */
    public void updateLastMessageTime(final String userId, Long systime) {
        Observable.just(systime)
                .map(new Func1<Long, Date>() {
                    @Override
                    public Date call(Long value) {
                        return new Date(value);

                    }
                })
                .doOnNext(new Action1<Date>() {
                    @Override
                    public void call(Date systime) {
                        DatabaseHelper dbHelper = DatabaseHelper.getInstance(userId);
                        dbHelper.getUserConfigDao().updateLastTimestampByUserId(systime);
                    }
                })
                .doOnNext(new Action1<Date>() {
                    @Override
                    public void call(Date systime) {
                        DatabaseHelper dbHelper = DatabaseHelper.getInstance(userId);
                        UserConfigTable userConfigTable = dbHelper.getUserConfigDao().query();

                        if (userConfigTable != null) {
                            Logger.i(TAG, "lastMessageTime:" + userConfigTable.lastMessageTime);
                        }
                    }
                })
                .subscribe();
    }

    /**
     * 通知最近会话列表发生了变化
     *
     * @param recentList
     */
    public void notifyRecentChanged(String userId,ArrayList<RecentContactTable> recentList, int countTotal) {
        Logger.i(TAG, "rList size:" + recentList.size());
        for(RecentContactTable recent : recentList) {
            boolean hasUnreadVoice = hasUnreadVoiceMessage(userId, recent.userId);
            recent.setUnreadVoiceMsg(hasUnreadVoice);
            if(hasUnreadVoice) {
                Logger.d(TAG, "id:" + recent.userId + ",content:" + recent.getContent() + ",有未读语音消息");
            }

        }
        if (!ListUtils.isEmpty(recentList)) {
            RecentContactCache.replaceRecentWithUnread(recentList, countTotal);
            Logger.i(TAG, "从后台中获取会话列表 size:" + RecentContactCache.recentContacts.size());
            Logger.i(TAG, "从后台中获取会话列表 lastContent:" + RecentContactCache.recentContacts.get(0).content);
        }
        Logger.i(TAG, "通知UI更新未读消息数 通知UI更新私信列表");
        Intent intent = new Intent("NOTIFY_MSG_RECENT_SORTDATA");
        Bundle bundle = new Bundle();
        bundle.putLong("time", System.currentTimeMillis());
        bundle.putInt("VALUE", countTotal);
        intent.putExtras(bundle);
        LocalBroadcastManager.getInstance(ThreadUtils.getAppContext()).sendBroadcast(intent);
    }

    /**
     * 处理从服务器获取过来的消息
     *
     * @param msgEntities
     */
    protected void handleNewMessages(final String userId, final List<MsgEntity> msgEntities) {

        Logger.i(TAG, "msg大小 " + msgEntities.size() + "-----------------");

        syncCounters.count.set(msgEntities.size());
        syncCounters.selected.set(true); //通知界面显示dialog

        ThreadUtils.postToWork(new Runnable() {
            @Override
            public void run() {
                ArrayList<MessageTable> messageTables = new ArrayList<MessageTable>();
                Long lastMessageTime = msgEntities.get(0).getSystime();
                updateLastMessageTime(userId, lastMessageTime);
                HashMap<String, Pair<MsgEntity, Integer>> msgCountMap = new HashMap<>();
                for (int index = msgEntities.size() - 1; index > -1; index--) {
                    MsgEntity msgEntity = msgEntities.get(index);
                    if (msgEntity.getToid() != null) {
                        saveIncomingMessage(userId, msgEntity, msgCountMap, messageTables, false);
                        syncCounters.index.set(msgEntities.size()-index);
                    }
                }

                notifyMessagesChanged(userId, msgCountMap, messageTables);
            }
        });
    }

    /**
     * 保存读取的消息
     *
     * @param msgEntities
     * @param msgCountMap
     * @param unreceivedList
     * @param checkCount
     */
    public void processMessages(final String userId,
                                List<MsgEntity> msgEntities,
                                final Map<String, Pair<MsgEntity, Integer>> msgCountMap,
                                final ArrayList<MessageTable> unreceivedList,
                                final boolean checkCount) {
        Observable.from(msgEntities)
                .filter(new Func1<MsgEntity, Boolean>() {
                    @Override
                    public Boolean call(MsgEntity value) {
                        return value.getChatType() != 2;
                    }
                })
                .map(new Func1<MsgEntity, MessageTable>() {
                    @Override
                    public MessageTable call(MsgEntity msgEntity) {
                        return saveIncomingMessage(userId, msgEntity, msgCountMap, unreceivedList, checkCount);
                    }
                })
                .subscribe();
    }

    /**
     * 消息发送发生变化
     *
     * @param needToLoadList
     */
    public void notifyMessagesChanged(String userId, Map<String, Pair<MsgEntity, Integer>> msgCountMap,
                                      ArrayList<MessageTable> needToLoadList) {
        if (needToLoadList.size() > 0) {
            Logger.i(TAG, "通知UI更改数据  messagelist");
            Intent intent = new Intent("NOTIFY_SINGLE_MSG_SORTDATA");
            Bundle bundle = new Bundle();
            bundle.putSerializable("VALUE", needToLoadList);
            intent.putExtras(bundle);
            LocalBroadcastManager.getInstance(ThreadUtils.getAppContext()).sendBroadcast(intent);
        }
        updateRecentFromPending(userId, msgCountMap);
    }

    public void replaceMessageList(List<MsgEntity> list) {
        messageList.clear();
        messageList.addAll(list);
    }

    public void setReadMsgHistory(boolean flag) {
        readMsgHistory = flag;
    }

    public List<MsgEntity> getMessageList() {
        return messageList;
    }

    public Observable.Transformer<String, MessageTable> voiceMessageTransformer(final String userId, final String fileUri) {
        return new Observable.Transformer<String, MessageTable>() {
            @Override
            public Observable<MessageTable> call(Observable<String> upstream) {
                return upstream.observeOn(SchedulerProvider.getScheduler())
                        .map(new Func1<String, DatabaseHelper>() {
                            @Override
                            public DatabaseHelper call(String userId) {
                                return DatabaseHelper.getInstance(userId);
                            }
                        })
                        .map(new Func1<DatabaseHelper, MessageTable>() {
                            @Override
                            public MessageTable call(DatabaseHelper dbHelper) {
                                return dbHelper.getMessageDao().queryByVoiceUrl(userId, fileUri);
                            }
                        });
            }
        };
    }

    public void resetSyncCounters() {
        syncCounters.count.set(0);
        syncCounters.index.set(0);
    }

    public void syncPrivateMessages(String userId) {
        Logger.i(TAG, "当前正在同步线上私信数据，忽略本次操作, readMsgHistory:" + readMsgHistory);
        //同步线上私信数据
        if (!readMsgHistory) {
            Observable.just(userId)
                    .subscribeOn(SchedulerProvider.getScheduler())
                    .doOnNext(MessageCallAction.of(this, userId))
                    .subscribe();
        }

    }

    /**
     * 发送消息失败
     * @param userId
     * @param tbl
     * @param res
     */
    public void onSendFailed(String userId, MessageTable tbl, SendResult res) {
        MessageTable reasonMessage = MessageTable.createMessage();
        reasonMessage.setMessagecategory(0);
        reasonMessage.setReason(res.desc);
        reasonMessage.setSendStatus(4);
        reasonMessage.setToId(tbl.getToId());
        tbl.setSendStatus(4);
        DatabaseHelper dbHelper = DatabaseHelper.getInstance(userId);
        dbHelper.getMessageDao().update(tbl);
        dbHelper.getMessageDao().insert(reasonMessage);
        updateRecentWithContent(userId, tbl, res.desc);

        Bundle bundle = new Bundle();
        bundle.putString("ID", tbl.getMessageId());
        bundle.putBoolean("SEND_MSG_RESULT", false);
        bundle.putString("REASON", res.desc);
        bundle.putInt("CODE", res.code);
        bundle.putSerializable("CONSTRUCT_MSG", reasonMessage);
        Intent intent = new Intent("NOTIFY_SEND_MSG_SORTDATA");
        intent.putExtras(bundle);
        LocalBroadcastManager.getInstance(ThreadUtils.getAppContext()).sendBroadcast(intent);
    }

    public void updateRewardStatuses(final String userId, List<MsgEntity> msgEntities) {
        if (!ListUtils.isEmpty(msgEntities)) {
            Observable.from(msgEntities)
                    .map(new Func1<MsgEntity, List<RewardEntity>>() {
                        @Override
                        public List<RewardEntity> call(MsgEntity value) {
                            return value.getRewards();
                        }
                    })
                    .filter(new Func1<List<RewardEntity>, Boolean>() {
                        @Override
                        public Boolean call(List<RewardEntity> value) {
                            return !ListUtils.isEmpty(value);
                        }
                    })
                    .flatMap(new Func1<List<RewardEntity>, Observable<?>>() {
                        @Override
                        public Observable<?> call(List<RewardEntity> rewardEntities) {
                            return markRewardsRead(userId, rewardEntities);
                        }
                    })
                    .subscribe();
        }
    }

    public Observable.Transformer<String, Date> lastMessageTimeTransformer() {
        return new Observable.Transformer<String, Date>() {
            @Override
            public Observable<Date> call(Observable<String> upstream) {
                return upstream.observeOn(SchedulerProvider.getScheduler())
                        .map(new Func1<String, UserConfigTable>() {
                            @Override
                            public UserConfigTable call(String userId) {
                                return DatabaseHelper.getInstance(userId).getUserConfigDao().query();
                            }
                        })
                        .map(new Func1<UserConfigTable, Date>() {
                            @Override
                            public Date call(UserConfigTable userConfig) {
                                return userConfig == null ? null : userConfig.getLastMessageTime();
                            }
                        });
            }
        };
    }

    public Observable.Transformer saveMessageTransformer(final String userId) {
        return new Observable.Transformer<MessageTable, MessageTable>() {
            @Override
            public Observable<MessageTable> call(Observable<MessageTable> upstream) {
                return upstream.observeOn(SchedulerProvider.getScheduler())
                        .doOnNext(new Action1<MessageTable>() {
                            @Override
                            public void call(MessageTable input) {
                                DatabaseHelper dbHelper =  DatabaseHelper.getInstance(userId);
                                pendingSendMessages.put(input.getMessageId(), input);
                                MessageTable msgWithCurrentRid = dbHelper.getMessageDao().queryByMessageId(input);
                                if(msgWithCurrentRid == null) {
                                    dbHelper.getMessageDao().insert(input, input.getToId());
                                    dbHelper.getMessageDao().queryMessageTableByMessageId(input.getMessageId());
                                    Logger.i(TAG, "wait");
                                } else {
                                    if(input.getMessagecategory() != 1) {
                                        pendingSendMessages.put(msgWithCurrentRid.messageId, msgWithCurrentRid);
                                    }
                                }

                            }
                        });
            }
        };
    }

    public Observable.Transformer<MessageTable, MessageTable> updateMessageTransformer(final String userId) {
        return new Observable.Transformer<MessageTable, MessageTable>() {
            @Override
            public Observable<MessageTable> call(Observable<MessageTable> upstream) {
                return upstream.observeOn(SchedulerProvider.getScheduler())
                        .doOnNext(new Action1<MessageTable>() {
                            @Override
                            public void call(MessageTable messageTable) {
                                DatabaseHelper.getInstance(userId).getMessageDao().update(messageTable);
                            }
                        });
            }
        };
    }

}
