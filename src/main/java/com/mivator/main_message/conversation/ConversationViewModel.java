/*
 * Holds the message list for one conversation screen and keeps a date-divider type on each
 * message. Older pages come from MessageManager through loadMessages. They are reversed to
 * oldest-first and prepended by insertMessages. New incoming messages are appended by addMessages
 * after a duplicate check on rid, and send results update the matching outgoing message. Every
 * insert path calls refreshDividers before changing the list, so new messages are compared with
 * the list as it stood before the insert. Rx work shares one CompositeSubscription, which
 * loadMessages, addReward and release each clear, so starting one cancels whatever the other left
 * running.
 */
package com.mivator.main_message.conversation;

import android.content.Context;
import android.databinding.ObservableArrayList;
import android.text.TextUtils;

import rx.subscriptions.CompositeSubscription;
import com.mivator.main.BR;
import com.mivator.service.util.Logger;
import com.mivator.service.util.XyDateUtil;
import com.mivator.main.R;
import com.mivator.main.databinding.ConversationBinding;
import com.mivator.main_message.DB.table.MessageTable;
import com.mivator.main_message.DB.table.RewardTable;
import com.mivator.main_message.activity.SingleConversationActivity;
import com.mivator.main_message.service.MessageManager;

import rx.functions.Action1;
import rx.functions.Func1;
import rx.Observable;
import rx.Subscriber;
import rx.Subscription;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import main.mmwork.com.mmworklib.bindingcollectionadapter.ItemBinding;
import main.mmwork.com.mmworklib.bindingcollectionadapter.ItemViewSelector;
import main.mmwork.com.mmworklib.scheduler.SchedulerProvider;

public class ConversationViewModel {

    private final static String TAG = ConversationViewModel.class.getSimpleName();
    /**
     * Must be set before refresh, since it is passed straight to MessageManager to choose which
     * conversation to page.
     */
    public String toUserId; // 会话ID
    ConversationBinding view;
    Context context;
    /**
     * Declared as ArrayList but built as an ObservableArrayList, so adds and removes notify the
     * bound list; getMessageList hands out this same instance.
     */
    public ArrayList<MessageTable> messages = new ObservableArrayList<>();
    /**
     * Picks a row layout from the message category and binds the message to the messageTable
     * variable. Categories 1, 2, 7 and 10 get the image, voice, sysnotify and dashang layouts; 0,
     * 3 to 6 and 9 share the text layout; any other category sets no layout.
     */
    public ItemViewSelector<MessageTable> itemViewSelector = new ItemViewSelector<MessageTable>() {
        @Override public int viewTypeCount () {
            return 5;   // 这里表示总共5个类型
        }

        @Override public void select (ItemBinding binding, int position, MessageTable t) {
            switch (t.getMessagecategory()) {
                case 0:
                    binding.setBindingVariable(BR.messageTable).setLayoutRes(R.layout.layout_session_item_text);
                    break;
                case 1:
                    binding.setBindingVariable(BR.messageTable).setLayoutRes(R.layout.layout_session_item_image);
                    break;
                case 2:
                    binding.setBindingVariable(BR.messageTable).setLayoutRes(R.layout.layout_session_item_voice);
                    break;
                case 3:
                    binding.setBindingVariable(BR.messageTable).setLayoutRes(R.layout.layout_session_item_text);
                    break;
                case 4:
                    binding.setBindingVariable(BR.messageTable).setLayoutRes(R.layout.layout_session_item_text);
                    break;
                case 5:
                    binding.setBindingVariable(BR.messageTable).setLayoutRes(R.layout.layout_session_item_text);
                    break;
                case 6:
                    binding.setBindingVariable(BR.messageTable).setLayoutRes(R.layout.layout_session_item_text);
                    break;
                case 7:
                    binding.setBindingVariable(BR.messageTable).setLayoutRes(R.layout.layout_session_item_sysnotify);
                    break;
                case 9:
                    binding.setBindingVariable(BR.messageTable).setLayoutRes(R.layout.layout_session_item_text);
                    break;
                case 10:
                    binding.setBindingVariable(BR.messageTable).setLayoutRes(R.layout.layout_session_item1_dashang);
                    break;
            }
        }
    };
    CompositeSubscription subscriptions;

    public ConversationViewModel(ConversationBinding view) {
        this.view = view;
        // The context comes from the binding root and is later cast to SingleConversationActivity
        // in onMessagesLoaded, so the binding must live in that activity.
        context = this.view.getRoot().getContext();
        subscriptions = new CompositeSubscription();
    }

    public void onResume() {

    }

    /**
     * Sets messageTable's divider type from the gap after the previous message: 2 when over one
     * day, 1 when over five minutes, 0 otherwise. For example, a 10-minute gap gives 1 and a
     * 3-minute gap gives 0. With no previous message the type is 1 when the message is dated today
     * and 2 otherwise. A null messageTable is ignored.
     */
    private void updateDateDivider(MessageTable previous, MessageTable messageTable) {
        if (messageTable != null) {
            if (previous == null) { // 本条是最近一条
                if (XyDateUtil.getFormatTime(messageTable.getMessagedate(), "yyyy-MM-dd").equals(XyDateUtil.getFormatTime(new Date(System.currentTimeMillis()), "yyyy-MM-dd"))) {
                    messageTable.setShowMsgDateType(1);
                } else {
                    messageTable.setShowMsgDateType(2);
                }
                return;
            }

            if (messageTable.getMessagedate().getTime() - previous.getMessagedate().getTime() > 24 * 60 * 60 * 1000) {
                messageTable.setShowMsgDateType(2);
            } else if (messageTable.getMessagedate().getTime() - previous.getMessagedate().getTime() > 5 * 60 * 1000) {
                //过5分钟
                messageTable.setShowMsgDateType(1);
            } else {
                messageTable.setShowMsgDateType(0);
            }
        }
    }

    //加载成员更早的消息
    private void loadMessages(final String toUserId, final Date date, final int countAlreadyHad, long pageSize) {
        // Clearing first unsubscribes any earlier load still pending, so only the latest page
        // request reaches onMessagesLoaded.
        subscriptions.clear();

        Subscription subscription = MessageManager.getInstance().loadMessages(toUserId, date, countAlreadyHad, pageSize)
                .map(new Func1<List<MessageTable>, List<MessageTable>>() {
                    @Override
                    public List<MessageTable> call(List<MessageTable> messageTables) {
                        return messageTables;
                    }
                })
                .map(new Func1<List<MessageTable>, List<MessageTable>>() {

                    @Override
                    public List<MessageTable> call(List<MessageTable> messageTables) {
                        // A null result becomes an empty list, which onMessagesLoaded then ignores
                        // apart from ending the refresh.
                        ArrayList<MessageTable> more = new ArrayList<>();
                        // 当前获取到的消息是逆序的，所以这里要颠倒一下重新排序
                        if (messageTables != null) {
                            for (int i = messageTables.size() - 1; i > -1; i--) {
                                MessageTable entity = messageTables.get(i);
                                more.add(entity);
                            }
                        }
                        return more;
                    }
                })
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<MessageTable>>() {
                    @Override
                    public void call(List<MessageTable> data) {
                        // Delivery was moved to the Android main thread above because
                        // onMessagesLoaded touches views.
                        onMessagesLoaded(data);
                    }
                });
        subscriptions.add(subscription);
    }

    /**
     * Ends the pull-to-refresh indicator on every load, even an empty one. A non-empty page is
     * prepended at index 0 and handed to the activity's sendImageMessages. The list is then
     * scrolled to the last row of that page, so with 10 older messages the selection moves to
     * position 9, just above the rows shown before.
     */
    private void onMessagesLoaded(List<MessageTable> data) {
        view.refreshLayout.refreshComplete();
        if (data != null && data.size() > 0) {
            insertMessages(0, data);
            ((SingleConversationActivity)context).sendImageMessages(data);
            view.messageList.setSelection(data.size() - 1);
        }
    }

    /**
     * Only received messages (send type 2) are compared by rid, so an outgoing message never
     * blocks an incoming one with the same rid; the scan is linear in the list size.
     */
    private boolean hasReceived(int msgrid) {
        if (messages.size() > 0) {
            for (MessageTable msg : messages) {
                if (msg != null && msg.getMessagesendtype() == 2) {
                    if (msg.getRid() == msgrid) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public int getCount() {
        return this.messages.size();
    }

    /**
     * Returns the first outgoing message (send type 1) whose id matches. It returns null for an
     * empty id, a null or empty list, or no match.
     */
    public MessageTable findMessage(String messageId, ArrayList<MessageTable> messages) {
        if (messages != null && messages.size() > 0) {
            if (TextUtils.isEmpty(messageId)) {
                return null;
            }
            for (MessageTable message : messages) {
                if (message.getMessagesendtype() == 1) {
                    if (!TextUtils.isEmpty(message.getMessageId()) && message.getMessageId().equals(messageId)) {
                        return message;
                    }
                }
            }
        }
        return null;
    }

    /**
     * A position equal to the size is pulled back one, so with 3 messages position 3 returns the
     * item at index 2. On an empty list it returns the Integer 0, not a MessageTable, so a caller
     * that casts must check the count first, as refresh does.
     */
    public Object getItem(int position) {
        int pos = position;
        if (this.messages != null && position == this.messages.size()) {
            // 某些情况下这是非法的
            pos--;
        }
        return this.messages != null && this.messages.size() > 0 ? this.messages.get(pos) : 0;
    }

    public void insertMessages(int index, List<MessageTable> newData) {
        refreshDividers(newData, index);
        this.messages.addAll(index, newData);
    }

    /**
     * Passing size minus one makes refreshDividers compare the current last message with the new
     * one; on an empty list the index is -1 and no divider is set. The contains check keeps an
     * equal message from being listed twice.
     */
    public void addMessage(MessageTable message) {
        List<MessageTable> data = new ArrayList<>();
        data.add(message);
        refreshDividers(data, this.messages.size() - 1);

        if (!this.messages.contains(message)) {
            this.messages.add(message);
        }
    }

    /**
     * Copies the reward's status and tips onto every listed message that carries a reward with the
     * same id. The scan runs on the SchedulerProvider scheduler, and errors end silently in the
     * empty onError.
     */
    public void addReward(final RewardTable reward) {
        subscriptions.clear();
        final Subscription subscription = Observable.from(this.messages).subscribeOn(SchedulerProvider.getScheduler()).observeOn(SchedulerProvider.getScheduler())
                .filter(new Func1<MessageTable, Boolean>() {
                    @Override
                    public Boolean call(MessageTable messageTable) {
                        return messageTable.getReward() != null && messageTable.getReward().getId() == reward.getId();
                    }
                })
                .subscribe(new Subscriber<MessageTable>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(MessageTable messageTable) {
                        messageTable.getReward().setRewardStatus(reward.getRewardStatus());
                        messageTable.getReward().setTips(reward.getTips());
                    }
                });

        subscriptions.add(subscription);
    }

    //收到的新消息
    public void addMessages(List<MessageTable> addMessages) {
        // Dividers for the whole batch are set against the current last message before any is
        // added, including messages the rid check then skips.
        refreshDividers(addMessages, this.messages.size() - 1);

        if (addMessages != null && addMessages.size() > 0) {
            for (MessageTable newReceiveMsg : addMessages) {
                if (!hasReceived(newReceiveMsg.getRid())) {
                    this.messages.add(newReceiveMsg);
                } else {
                    Logger.d(TAG, "别闹，这条消息已经接收过了...");
                }
            }
        }
    }

    /**
     * Sets divider types for newMessages, which must be in time order, as they would sit at
     * insertIndex. Neighbouring new messages are linked first. At index 0 the first new message is
     * checked against today and the old first message against the last new one. At size minus one
     * the old last message is linked to the first new one. Any other index links both old
     * neighbours, so inserting at 4 compares old item 3 with the first new message and the last
     * new one with old item 4. An index past the size gets only the inner links.
     */
    public void refreshDividers(List<MessageTable> newMessages, int insertIndex) {
        if (newMessages == null || newMessages.size() <= 0 || insertIndex < 0) return;

        int receiveCount = newMessages.size();
        if (receiveCount > 1) {
            //收到至少2条消息，从头开始遍历
            for (int i = 1; i < receiveCount; i++) {
                updateDateDivider(newMessages.get(i - 1), newMessages.get(i));
            }
        }

        int messageCount = getMessageList().size();
        if (insertIndex > messageCount) {
            return;
        }
        if (insertIndex == 0) {//插入在头部
            updateDateDivider(null, newMessages.get(0));

            if (messageCount > 0) {
                //跟插入的list的最后一条比较
                updateDateDivider(newMessages.get(receiveCount - 1), getMessageList().get(0));
            }
        } else if (insertIndex == messageCount - 1) {//插入在尾部
            //最后一条跟新添加的第一条
            updateDateDivider(getMessageList().get(insertIndex ), newMessages.get(0));
        } else {//插入在中间
            MessageTable oldMessageBefore = getMessageList().get(insertIndex - 1);
            MessageTable oldMessageOffer = getMessageList().get(insertIndex);

            updateDateDivider(oldMessageBefore, newMessages.get(0));
            updateDateDivider(newMessages.get(receiveCount - 1), oldMessageOffer);
        }
    }

    /**
     * Nothing changes unless an outgoing message with this id is listed. On success it gets send
     * status 8 and send type 1 plus the rewards, and any listed message carrying one of those
     * reward ids takes the new reward status. On failure only showMessage, when given, is appended
     * through addMessage; content and rewardCount are not read.
     */
    public void onSendResult(boolean success, String messageId, String content, int rewardCount, ArrayList<RewardTable> rewards, MessageTable showMessage) {
        MessageTable sendingMessage = findMessage(messageId, this.messages);

        if (sendingMessage != null) {
            if (success) {
                sendingMessage.setSendStatus(8);
                sendingMessage.setMessagesendtype(1);

                if (rewards != null && rewards.size() > 0) {
                    sendingMessage.setRewards(rewards);

                    //更新已经显示过的打赏消息奖赏状态
                    for (RewardTable rewardData : rewards) {
                        int rewardId = rewardData.id;

                        for (MessageTable temp : messages) {
                            if (temp.getReward() != null && rewardId == temp.getReward().getId()) {
                                temp.getReward().setRewardStatus(rewardData.rewardStatus);
                            }
                        }
                    }
                }
            } else {
                if (showMessage != null) {
                    addMessage(showMessage);
                }
            }
        }
    }

    public ArrayList<MessageTable> getMessageList() {
        return messages;
    }

    public void removeMessageAt(int messageIndex) {
        this.messages.remove(messageIndex);
    }

    public void removeMessage(MessageTable messageTable) {
        this.messages.remove(messageTable);
    }

    /**
     * Call when the screen goes away so no pending load or reward update calls back into released
     * views.
     */
    public void release() {
        subscriptions.clear();
    }

    /**
     * Requests 10 more messages, passing the date of the message at the end of the list and the
     * loaded count as the offset. With an empty list the date stays null and the count is 0.
     */
    public void refresh() {
        int countHasLoaded = getCount();
        Date date = null;
        if (countHasLoaded != 0) {
            MessageTable message = (MessageTable) getItem(countHasLoaded - 1);
            if (message == null) return;
            long time = message.messagedate.getTime();
            date = new Date(time);
        }
        loadMessages(this.toUserId, date, countHasLoaded, 10);
    }
}
