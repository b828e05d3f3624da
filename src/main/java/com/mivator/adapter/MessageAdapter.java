/*
 * Backs the chat list of a ConversationActivity. mDataList holds the MessageModel rows in display
 * order, and the add, delete and update methods change it and then call notifyDataSetChanged.
 * getView maps each message category to a layout and view holder and lets the inherited init
 * methods fill the content. For every category but 7 it then calls initCommon to wire the avatars
 * and setStatus to show either the left (received) or the right (own) side. The adapter-wide
 * fields leftView, rightView, commonViewHolder and the avatar panels are overwritten on each
 * getView call and carry values only from the switch to those two calls. Tapping a reward row
 * sends a reward-detail request, and its answer sets rewardStatus and opens a dialog whose confirm
 * button reads that status.
 */
package com.mivator.adapter;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivator.activitys.ConversationActivity;
import com.mivator.activitys.SingleConversationActivity;
import com.mivator.activitys.dialog.DialogFactory;
import com.mivator.entity.PRewardDetailEntity;
import com.mivator.http.ProtocalManager;
import com.mivator.http.listener.ICallBack;
import com.mivator.http.rsp.RspRewardDetailEntity;
import com.mivator.image.XyImage;
import com.mivator.main.R;
import com.mivator.service.cache.model.MessageModel;
import com.mivator.service.cache.model.RewardModel;
import com.mivator.service.util.Logger;
import com.mivator.service.util.SDKVersionUtil;
import com.mivator.ui.util.ActivityUtil;
import com.mivator.ui.util.MessageViewHolderFactory;
import com.mivator.utils.UserCacheUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * 聊天列表的adapter...
 */
public class MessageAdapter extends MessageBaseAdapter
{
    private static final String TAG = "MessageAdapter";

    /** 保存打赏的类型.. */
    protected static final Integer REQ_DASHANG_DETAIL = 103;
    /**
     * Maps the sequence number of each request sent from a reward row to its request type. A
     * response is acted on only when its seqNo was recorded here with REQ_DASHANG_DETAIL.
     */
    private Map<Integer, Integer> mReqMap = new HashMap<Integer, Integer>();

    /**
     * Rows in display order; getCount, getItem, getItemViewType and getView all index into it, and
     * updateData(list) can swap in the caller's list object.
     */
    private ArrayList<MessageModel> mDataList = new ArrayList<MessageModel>();
    /**
     * One public flag shared by every reward row. It is cleared when a reward dialog is shown and
     * set again when that dialog is dismissed, so this adapter shows at most one such dialog at a
     * time.
     */
    public boolean isDashanngClickAble = true;

    /**
     * The inherited mContext is used later both as a Context and as a ConversationActivity, for
     * example in getMessageModel.
     */
    public MessageAdapter(ConversationActivity context)
    {
        mContext = context;
    }

    /**
     * Returns the live list itself, not a copy.
     */
    @Override
    protected ArrayList<MessageModel> getMessageDataList()
    {
        return mDataList;
    }

    @Override
    public int getCount()
    {
        return mDataList.size();
    }

    /**
     * Appends messages one by one and skips any whose rid already belongs to a received message
     * (send type 2) in the list. The check runs against the growing list, so a later duplicate in
     * the same batch is dropped once an earlier received one was added. For example, if the list
     * holds a received message with rid 7, a batch with rids 7 and 8 appends only rid 8. A null or
     * empty batch does nothing, and each accepted message triggers its own redraw.
     */
    public void addData(ArrayList<MessageModel> dataList)
    {
        if (dataList == null || dataList.size() <= 0)
        {
            return;
        }
        for (MessageModel model : dataList)
        {
            int rid = model.getRid();
            boolean existRid = checExistRid(rid);
            if (existRid == false)
            {
                mDataList.add(model);
                notifyDataSetChanged();
            }
            else
            {
                Logger.e(TAG, "别闹，这条消息已经接收过了...");
            }
        }

    }

    /**
     * Inserts the whole batch at idx, shifting the rows at and after idx toward the end, with no
     * rid check. idx must lie between 0 and the current size, as ArrayList.addAll requires;
     * addData(0, older) puts older messages on top.
     */
    public void addData(int idx, ArrayList<MessageModel> dataList)
    {

        mDataList.addAll(idx, dataList);
        notifyDataSetChanged();
    }

    /**
     * Appends one message without the rid check that the batch overload applies.
     */
    public void addData(MessageModel message)
    {
        mDataList.add(message);
        notifyDataSetChanged();
    }

    /**
     * Removes by index; position must be within 0 to size-1 or ArrayList throws.
     */
    public void deleteData(int position)
    {

        mDataList.remove(position);
        notifyDataSetChanged();
    }

    /**
     * Removes the first element equal to model; if it is absent nothing changes, but a redraw
     * still happens.
     */
    public void deleteData(MessageModel model)
    {

        mDataList.remove(model);
        notifyDataSetChanged();
    }

    /**
     * Keeps the caller's list object itself, so later edits made through either reference show up
     * in this adapter.
     */
    public void updateData(ArrayList<MessageModel> dataList)
    {
        mDataList = dataList;
        notifyDataSetChanged();
    }

    /**
     * Redraws without changing the list, for MessageModel objects edited in place.
     */
    public void updateData()
    {
        notifyDataSetChanged();
    }

    public ArrayList<MessageModel> getData()
    {
        return mDataList;
    }

    /**
     * Applies a send result to the message found by its client-side messageId. On success it
     * becomes an own message (send type 1) with send status 8, and any returned reward models are
     * stored on it. Those reward models are also pushed to older rows: each row whose reward id
     * equals a returned RewardModel.id takes that model's rewardStatus. On failure the code and
     * reason are stored instead, and when no message matches nothing is redrawn.
     */
    public void updateData(boolean result, String messageId, String reason, int code, ArrayList<RewardModel> rewardModels)
    {
        MessageModel model = mContext.getMessageModel(messageId, mDataList);// 客户端的Id去查找，而不是服务器消息的Id
        if (model != null)
        {
            // 成功的时候更新发送状态和发送类型...
            if (result)
            {
                model.setSendStatus(8);
                model.setMessageSendType(1);
                // 如果返回的时候有打赏信息，那么添加上...
                if (rewardModels != null && rewardModels.size() > 0)
                {
                    // 更新一下最新的id对应的赞赏谁赞赏了多少星
                    model.setRewardModels(rewardModels);
                    // 更新一下旧的id赞赏的状态
                    for (RewardModel rewardModel : rewardModels)
                    {
                        // 获取一下id
                        int newId = rewardModel.id;

                        // 然后遍历旧的消息队列，更新一下数据信息
                        for (MessageModel oldMessageModel : mDataList)
                        {
                            // 匹配更新状态
                            if (oldMessageModel.getReward() != null
                                    && newId == (oldMessageModel.getReward().getId() == null ? 0 : oldMessageModel
                                            .getReward().getId()))
                            {
                                oldMessageModel.getReward().setRewardStatus(rewardModel.rewardStatus);
                            }
                        }
                    }
                }
            }
            else
            {
                model.setSendStatus(code);
                model.setReason(reason);
            }
            notifyDataSetChanged();
        }
    }

    /**
     * 判断是否已经存在相同的回复节点ID... <br>
     * 这个的意思就是说，如果队列中已经存在了相同rid的收到的消息，就会返回true...
     */
    private boolean checExistRid(int rid)
    {
        if (mDataList.size() <= 0)
        {
            return false;
        }
        for (MessageModel model : mDataList)
        {
            if (model == null)
            {
                continue;
            }
            // Only received messages count, so an own message with the same rid does not block a
            // new one; null entries are skipped.
            if (model.getMessageSendType() == 2)
            {
                if (model.getRid() == rid)
                {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Unlike checExistRid, this matches on getId() instead of the rid and ignores the send type.
     */
    private boolean checExistRid2(int rid)
    {
        if (mDataList.size() <= 0)
        {
            return false;
        }

        for (MessageModel model : mDataList)
        {
            if (model.getId() == rid)
            {
                return true;
            }
        }
        return false;
    }

    /**
     * A position equal to size is moved to the last row, so position 5 on a 5-row list returns row
     * 4. On an empty list it returns the boxed Integer 0 rather than a MessageModel.
     */
    @Override
    public Object getItem(int position)
    {
        position = (position==mDataList.size())? (position-1):position;
        return (mDataList == null || mDataList.size() <= 0) ? 0 : (MessageModel) mDataList.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    /**
     * Must exceed every value getItemViewType returns; categories 0 through 10 give 11 types.
     */
    @Override
    public int getViewTypeCount()
    {
        return 11;
    }

    /**
     * The view type is the message category itself, so the ListView hands getView only a recycled
     * view built for the same category, whose tag holds the matching holder class.
     */
    @Override
    public int getItemViewType(int position)
    {
        MessageModel message = mDataList.get(position);
        int categoryType = message.getMessageCategory();
        return categoryType;

    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent)
    {
        final MessageModel message = mDataList.get(position);

        // Lollipop 及以上把表情消息当作文本显示
        if (SDKVersionUtil.hasLollipop())
        {
            // The change is written into the model, so from then on getItemViewType also reports 0
            // for this message and it uses the text layout.
            if (message.getMessageCategory() == 5)
            {
                message.setMessageCategory(0);
            }
        }

        // Each case inflates its layout once and caches the holder in the view's tag, then fills
        // commonViewHolder, leftView and rightView for the calls after the switch. Categories 0,
        // 3, 4, 6 and 9 all share the text layout, TextViewHolder and initMessageText.
        switch (message.getMessageCategory())
        {
            case 0:
                MessageViewHolderFactory.TextViewHolder textViewHolder;
                if (convertView == null)
                {
                    textViewHolder = new MessageViewHolderFactory.TextViewHolder();
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.layout_session_item_text, null);
                    textViewHolder = MessageViewHolderFactory.initTextViewHolder(convertView, textViewHolder);
                    convertView.setTag(textViewHolder);
                }
                else
                {
                    textViewHolder = (MessageViewHolderFactory.TextViewHolder) convertView.getTag();
                }
                commonViewHolder = textViewHolder.commonViewHolder;
                leftView = textViewHolder.leftTextPanel;
                rightView = textViewHolder.rightTextPanel;
                initMessageText(message, textViewHolder, position);
                break;
            case 1:
                MessageViewHolderFactory.PicViewHolder picViewHolder;
                if (convertView == null)
                {
                    picViewHolder = new MessageViewHolderFactory.PicViewHolder();
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.layout_session_item_image, null);
                    MessageViewHolderFactory.initPicViewHolder(convertView, picViewHolder);
                    convertView.setTag(picViewHolder);
                }
                else
                {
                    picViewHolder = (MessageViewHolderFactory.PicViewHolder) convertView.getTag();
                }
                commonViewHolder = picViewHolder.commonViewHolder;
                leftView = picViewHolder.leftPicPanel;
                rightView = picViewHolder.rightPicPanel;
                initMessageImage(message, picViewHolder, position);
                break;
            case 2:
                MessageViewHolderFactory.VoiceViewHolder voiceViewHolder;
                if (convertView == null)
                {
                    voiceViewHolder = new MessageViewHolderFactory.VoiceViewHolder();
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.layout_session_item_voice, null);
                    MessageViewHolderFactory.initVoiceViewHolder(convertView, voiceViewHolder);
                    convertView.setTag(voiceViewHolder);
                }
                else
                {
                    voiceViewHolder = (MessageViewHolderFactory.VoiceViewHolder) convertView.getTag();
                }
                commonViewHolder = voiceViewHolder.commonViewHolder;
                leftView = voiceViewHolder.leftVoicePanel;
                rightView = voiceViewHolder.rightVoicePanel;
                initMessageVoice(message, voiceViewHolder, position);
                break;
            case 3:
                MessageViewHolderFactory.TextViewHolder locationViewHolder;
                if (convertView == null)
                {
                    locationViewHolder = new MessageViewHolderFactory.TextViewHolder();
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.layout_session_item_text, null);
                    locationViewHolder = MessageViewHolderFactory.initTextViewHolder(convertView, locationViewHolder);
                    convertView.setTag(locationViewHolder);
                }
                else
                {
                    locationViewHolder = (MessageViewHolderFactory.TextViewHolder) convertView.getTag();
                }
                commonViewHolder = locationViewHolder.commonViewHolder;
                leftView = locationViewHolder.leftTextPanel;
                rightView = locationViewHolder.rightTextPanel;
                initMessageText(message, locationViewHolder, position);
                break;
            case 4:
                MessageViewHolderFactory.TextViewHolder cardViewHolder;
                if (convertView == null)
                {
                    cardViewHolder = new MessageViewHolderFactory.TextViewHolder();
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.layout_session_item_text, null);
                    cardViewHolder = MessageViewHolderFactory.initTextViewHolder(convertView, cardViewHolder);
                    convertView.setTag(cardViewHolder);
                }
                else
                {
                    cardViewHolder = (MessageViewHolderFactory.TextViewHolder) convertView.getTag();
                }
                commonViewHolder = cardViewHolder.commonViewHolder;
                leftView = cardViewHolder.leftTextPanel;
                rightView = cardViewHolder.rightTextPanel;
                initMessageText(message, cardViewHolder, position);
                break;
            case 5:
                MessageViewHolderFactory.GifEmoticonViewHolder emoticonViewHolder;
                if (convertView == null)
                {
                    emoticonViewHolder = new MessageViewHolderFactory.GifEmoticonViewHolder();
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.layout_session_item_emoticon, null);
                    emoticonViewHolder = MessageViewHolderFactory.initGiGifEmoticonViewHolder(convertView,
                            emoticonViewHolder);
                    convertView.setTag(emoticonViewHolder);
                }
                else
                {
                    emoticonViewHolder = (MessageViewHolderFactory.GifEmoticonViewHolder) convertView.getTag();
                }
                commonViewHolder = emoticonViewHolder.commonViewHolder;
                leftView = emoticonViewHolder.leftEmoticonPanel;
                rightView = emoticonViewHolder.rightEmoticonPanel;
                initMessageGif(message, emoticonViewHolder, position);
                break;
            case 6:
                MessageViewHolderFactory.TextViewHolder showViewHolder;
                if (convertView == null)
                {
                    showViewHolder = new MessageViewHolderFactory.TextViewHolder();
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.layout_session_item_text, null);
                    showViewHolder = MessageViewHolderFactory.initTextViewHolder(convertView, showViewHolder);
                    convertView.setTag(showViewHolder);
                }
                else
                {
                    showViewHolder = (MessageViewHolderFactory.TextViewHolder) convertView.getTag();
                }
                commonViewHolder = showViewHolder.commonViewHolder;
                leftView = showViewHolder.leftTextPanel;
                rightView = showViewHolder.rightTextPanel;
                initMessageText(message, showViewHolder, position);
                break;
            // 系统通知
            case 7:
                // The system notice row sets no holder fields, so it returns before the shared
                // avatar and panel setup below.
                if (convertView == null)
                {
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.layout_session_item_sysnotify, null);
                }
                TextView contextView = (TextView) convertView.findViewById(R.id.session_item_sys_notify_text);
                contextView.setText(message.getMessageTxt());
                return convertView;
            // 动态
            case 9:
                MessageViewHolderFactory.TextViewHolder dynamicViewHolder;
                if (convertView == null)
                {
                    dynamicViewHolder = new MessageViewHolderFactory.TextViewHolder();
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.layout_session_item_text, null);
                    dynamicViewHolder = MessageViewHolderFactory.initTextViewHolder(convertView, dynamicViewHolder);
                    convertView.setTag(dynamicViewHolder);
                }
                else
                {
                    dynamicViewHolder = (MessageViewHolderFactory.TextViewHolder) convertView.getTag();
                }
                commonViewHolder = dynamicViewHolder.commonViewHolder;
                leftView = dynamicViewHolder.leftTextPanel;
                rightView = dynamicViewHolder.rightTextPanel;
                initMessageText(message, dynamicViewHolder, position);
                break;
            // 打赏
            case 10:
                MessageViewHolderFactory.DashangViewHolder dashangViewHolder;
                if (convertView == null)
                {
                    dashangViewHolder = new MessageViewHolderFactory.DashangViewHolder();
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.layout_session_item_dashang, null);
                    dashangViewHolder = MessageViewHolderFactory.initDashangViewHolder(convertView, dashangViewHolder);
                    convertView.setTag(dashangViewHolder);
                }
                else
                {
                    dashangViewHolder = (MessageViewHolderFactory.DashangViewHolder) convertView.getTag();
                }
                commonViewHolder = dashangViewHolder.commonViewHolder;
                leftView = dashangViewHolder.leftTextPanel;
                rightView = dashangViewHolder.rightTextPanel;
                initDashang(message, dashangViewHolder, position);

                // A new listener replaces the previous one on every bind, so a tap on a recycled
                // view acts on the message now shown.
                dashangViewHolder.rlDashang.setOnClickListener(new View.OnClickListener()
                {

                    @Override
                    public void onClick(View v)
                    {
                        final MessageModel model = message;
                        if (message.getMessageCategory() == 10)
                        {
                            // The request uses the reward object's id when one is set, otherwise
                            // message.getRewardId().
                            int rewardId = message.getRewardId();

                            // The returned sequence number is stored in mReqMap after this call
                            // returns, and the callback matches its seqNo against that map.
                            int seq = ProtocalManager.getInstance().reqRewardDetail(
                                    (message.getReward() != null && message.getReward().getId() != null) ? message
                                            .getReward().getId() : rewardId,
                                    new ICallBack<Object>()
                                    {

                                        @Override
                                        public void getResponse(Object rsp, boolean isSucc, int errorCode, int seqNo,
                                                int src)
                                        {
                                            // Failed responses and unknown sequence numbers are
                                            // dropped without any message to the user.
                                            if (isSucc)
                                            {
                                                /** 在列表中保存了序列号，并且 isSucc==true.. */
                                                if (mReqMap.containsKey(seqNo))
                                                {
                                                    int typeRsp = mReqMap.get(seqNo);
                                                    if (REQ_DASHANG_DETAIL == typeRsp)
                                                    {
                                                        RspRewardDetailEntity entity = (RspRewardDetailEntity) rsp;
                                                        PRewardDetailEntity mEntity = entity.mEntity;
                                                        // Kept adapter-wide because confirmClickListener is
                                                        // shared by all dialogs and branches on the latest
                                                        // response's status.
                                                        rewardStatus = mEntity.rewardStatus;

                                                        // A dialog is built for every response but shown
                                                        // only while isDashanngClickAble is true, so a
                                                        // response that arrives while another dialog is open
                                                        // is not displayed.
                                                        AlertDialog rewAlertDialog = DialogFactory
                                                                .createDaShangDialog(
                                                                        mContext,
                                                                        mContext.getString(R.string.common_prompt),
                                                                        mEntity.rewardStatus, confirmClickListener,
                                                                        message);

                                                        // 限制弹出框弹出多个
                                                        if (isDashanngClickAble)
                                                        {
                                                            isDashanngClickAble = false;
                                                            rewAlertDialog.show();
                                                        }

                                                        rewAlertDialog
                                                                .setOnDismissListener(new DialogInterface.OnDismissListener()
                                                                {

                                                                    @Override
                                                                    public void onDismiss(DialogInterface dialog)
                                                                    {
                                                                        isDashanngClickAble = true;
                                                                    }
                                                                });

                                                    }
                                                }
                                            }
                                        }
                                    });

                            // 添加序列号...
                            mReqMap.put(seq, REQ_DASHANG_DETAIL);
                        }
                    }
                });

                break;
            default:
                break;
        }
        // 设置头像的统一样式
        initCommon(commonViewHolder, message);
        // 设置显示哪一面的
        setStatus(message, leftView, rightView, avatarLeftPanel, avatarRightPanel);
        return convertView;
    }

    /** 定义一个全局的面板，供外部修改状态样式 */
    View leftView = null;

    /**
     * Together with leftView, this holds the received-side and own-side panel of the row being
     * bound; getView sets both in its switch and passes them to setStatus.
     */
    View rightView = null;

    /** 定义一个全局的ViewHolder */
    MessageViewHolderFactory.CommonViewHolder commonViewHolder = null;

    /** 定义一个全局的头像显示面板 */
    View avatarLeftPanel = null;

    /** 定义一个全局的头像显示面板 */
    View avatarRightPanel = null;

    /** 定义一个全局的自己的头像 */
    ImageView ivSelfAvatar = null;

    /** 定义一个全局的对方头像 */
    ImageView ivSenderAvatar = null;

    /**
     * Copies the row's avatar panels and images into the adapter-wide fields and loads the avatar
     * at size 100 through initAvatar. For messages with send type other than 1, the left panel
     * opens the sender's page, or the recipient's when the sender is the logged-in user, and
     * nothing is attached when no user id is cached. This must run before setStatus in getView,
     * which receives the avatar panels set here.
     */
    private void initCommon(MessageViewHolderFactory.CommonViewHolder holder, MessageModel message)
    {
        avatarLeftPanel = holder.avatarLeftPanel;
        avatarRightPanel = holder.avatarRightPanel;
        ivSenderAvatar = holder.ivLeftAvatar;
        ivSelfAvatar = holder.ivRightAvatar;
        initAvatar(ivSenderAvatar, ivSelfAvatar, message, "100");

        if (message.getMessageSendType() != 1)
        {
            String userId = UserCacheUtil.getUserId();
            if (!TextUtils.isEmpty(userId))
            {
                if (!message.getFromId().equals(userId))
                {
                    holder.avatarLeftPanel.setOnClickListener(new ActivityUtil.ToPersonalHomePage(mContext,
                            message.getFromId()));
                }
                else
                {
                    holder.avatarLeftPanel.setOnClickListener(new ActivityUtil.ToPersonalHomePage(mContext,
                            message.getToId()));
                }
            }
        }
    }

    /**
     * For own messages it loads the logged-in user's cached logo at the given size and links the
     * avatar to that user's page. For other messages it acts only inside a
     * SingleConversationActivity, taking the peer's logo and id from it and always requesting size
     * 150. Null image views are skipped.
     */
    void initAvatar(ImageView senderAvatar, ImageView selfAvatar, MessageModel message, String size)
    {
        if (message.getMessageSendType() == 1)
        {
            if (selfAvatar != null)
            {
                String url = XyImage.getImageSizeUrl(UserCacheUtil.getLogoUrl(), size);
                imageLoader.displayImage(selfAvatar, url, false);
                String userId = UserCacheUtil.getUserId();
                selfAvatar.setOnClickListener(new ActivityUtil.ToPersonalHomePage(mContext, userId));
            }
        }
        else
        {
            if (senderAvatar != null && mContext instanceof SingleConversationActivity)
            {
                SingleConversationActivity activity = (SingleConversationActivity) mContext;
                String url = XyImage.getImageSizeUrl(activity.getReceiveLogoUrl(), "150");
                imageLoader.displayImage(senderAvatar, url, false);
                // 进入个人主页
                String toId = activity.getReceiveId();
                senderAvatar.setOnClickListener(new ActivityUtil.ToPersonalHomePage(mContext, toId));
            }
        }
    }

    /**
     * Any send type other than 1 or 2 only logs and leaves the panel visibilities as they were,
     * and category 7 rows are left untouched.
     */
    private void setStatus(MessageModel message, View leftView, View rightView, View avatarSenderPanel,
            View avatarSelfPanel)
    {
        if (message.getMessageCategory() != 7)
        {
            // 消息发送类型：1：自己发送的，2：收到的..
            if (message.getMessageSendType() == 1)
            {
                leftView.setVisibility(View.GONE);
                rightView.setVisibility(View.VISIBLE);
                avatarSenderPanel.setVisibility(View.GONE);
                avatarSelfPanel.setVisibility(View.VISIBLE);

            }
            else if (message.getMessageSendType() == 2)
            {
                leftView.setVisibility(View.VISIBLE);
                rightView.setVisibility(View.GONE);
                avatarSenderPanel.setVisibility(View.VISIBLE);
                avatarSelfPanel.setVisibility(View.GONE);
            }
            else
            {
                Logger.e("Message", "Message unknow!!");
            }
        }
    }

    /** 打赏弹窗确认按钮的点击处理 */
    private DialogFactory.OnConfirmClickListener confirmClickListener = new DialogFactory.OnConfirmClickListener()
    {
        // Reads rewardStatus at click time, so it follows the latest reward-detail response; any
        // value other than 1, 2 or 3, including the initial 0, does nothing.
        @Override
        public void onConfirmClick(DialogInterface dialog, int which)
        {

            // 状态码为2或3时打开提现规则页面，为1时进入我的收入
            if (rewardStatus == 2 || rewardStatus == 3)
            {
                String withdrawUrl = mContext.getString(R.string.weixinpay_rule_url);
                Bundle b3 = new Bundle();
                b3.putString("VALUE", withdrawUrl);
                b3.putString("TAG", "withdraw");
                ActivityUtil.toBrowser(mContext, b3);
            }
            else if (rewardStatus == 1)
            {
                ActivityUtil.toMyincomeActivity(mContext);
            }
        }
    };

    /** 保存自己的星币状态码 */
    public int rewardStatus = 0;

}
