/*
 * Shows the settings for one chat partner: the avatar, the name, a pin-to-top switch, a
 * new-message notification switch, and a button that either blocks and reports the user or lifts
 * the block. init reads the name, the ID, the avatar URL and the pin state from the launching
 * intent's extras, and reads the saved block flag from SPUtil. Both switches share one listener,
 * which tells them apart by their view tags. Each user action goes to the core through
 * XYApplication.sendMessageToCore as a Bundle that names the handling manager. Replies come back
 * through onReceive for the actions registered in setBroadcaseFilter, which then updates the block
 * label, the saved flag or the notification setting.
 */
package com.mivator.activitys;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.mivator.activitys.dialog.DialogFactory;
import com.mivator.activitys.dialog.ReportPopWindow;
import com.mivator.application.XYApplication;
import com.mivator.common.CommonConstans;
import com.mivator.main.R;
import com.mivator.service.manager.ConversationManager;
import com.mivator.service.manager.UserManager;
import com.mivator.service.util.DirectorHelper;
import com.mivator.service.util.Logger;
import com.mivator.ui.util.ActivityUtil;
import com.common.utils.ToastUtil;
import com.mivator.ui.util.XyImageLoader;
import com.mivator.utils.SPUtil;
import com.mivator.utils.UserCacheUtil;
import com.mivator.widget.CustomImageView;
import com.kyleduo.switchbutton.SwitchButton;

/**
 * 类描述: 单条聊天信息
 */
public class SingleConversationInfoActivity extends BaseActivity {

    protected static final String TAG = "SingleConversationInfoActivity";

    /**
     * Preference key for this partner's block flag, rebuilt in init. It is static, so each new
     * instance of the screen replaces the value set by the previous one.
     */
    public static String ADD_BLACK_LIST_S_KEY;

    /**
     * Tag values stored on the two switches so that checkdListener can tell which switch fired.
     */
    private static final int TOP_CHAT = 0;

    private static final int NEW_MSG_NOTIFY = 1;

    @ViewInject(R.id.iv_avatar)
    private CustomImageView ivAvatar;

    @ViewInject(R.id.tv_names)
    private TextView tvName;

    @ViewInject(R.id.report_black_list)
    private RelativeLayout tvReport;

    @ViewInject(R.id.switch_top_chat)
    private SwitchButton switchTopChat;

    @ViewInject(R.id.switch_new_msg_notifycation)
    private SwitchButton switchNewMsgNotify;

    @ViewInject(R.id.report_black_text)
    private TextView tvBlackStatus;

    private String userId;

    private ReportPopWindow reportPopWindow;

    private AlertDialog alertDialog;

    private String addBlackStr;

    private String cancelBlackStr;

    /**
     * True when the partner is blocked. It picks the button label, the dialog text, and whether
     * sendBlackListBroadCast asks to add or to cancel the block. It is set from the saved flag in
     * init and changes only after a successful reply in onReceive.
     */
    private boolean isBlock;

    /*
     * 功能简述: 确认加入或取消黑名单的处理
     */
    private DialogFactory.OnConfirmClickListener confirmClickListener = new DialogFactory.OnConfirmClickListener() {

        @Override
        public void onConfirmClick(DialogInterface dialog, int which) {
            // Sends a fixed text as the report content. sendBlackListBroadCast uses isBlock to
            // decide between adding and cancelling, so this one listener serves both the block
            // dialog and the unblock dialog.
            sendBlackListBroadCast("i want see world cup 2014");
        }
    };

    // 开关监听
    private CompoundButton.OnCheckedChangeListener checkdListener = new CompoundButton.OnCheckedChangeListener() {

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            //根据tag对应不同的按钮
            int type = (Integer) buttonView.getTag();
            
            if(TOP_CHAT == type) {
                //置顶聊天
                Logger.d(TAG, isChecked + "，置顶聊天");
                topChat(isChecked);
            } else if(NEW_MSG_NOTIFY == type) {
                //重新通知 新消息
                Logger.d(TAG, isChecked + "，新消息通知");
                newMsgNotify(isChecked);
            }
        }
    };

    /**
     * 功能简述: 聊天举报
     */
    private ReportPopWindow.ReportListener listener = new ReportPopWindow.ReportListener() {

        @Override
        public void onConfirmReport(String content) {
            Logger.d(TAG, "report content:" + content);
            // The text typed in the report popup becomes the VALUE of the block request.
            sendBlackListBroadCast(content);
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_singleconversation_info;
    }

    @Override
    protected void findViewById() {
    }

    @OnClick(R.id.iv_avatar)
    public void avatarClickListener(View view) {
        // The tag is the conversation ID that init stores on the avatar, so a click opens that
        // user's home page.
        String userId = (String) view.getTag();
        ActivityUtil.toPersonalHomePage(context, userId);
    }

    @Override
    protected void init() {
        // 改变标题
        setActionBarTitleId(R.string.conversation_info_string);
        // Fills the @ViewInject fields and binds the @OnClick methods; it must run before any view
        // field below is used.
        ViewUtils.inject(this);

        addBlackStr = getString(R.string.system_setting_add_black_list);
        cancelBlackStr = getString(R.string.cancel_black_list);

        Bundle bundle = getIntent().getExtras();
        if (null != bundle) {
            String name = bundle.getString("NAME");
            // The conversation ID, sent as the other user's ID in every request from this screen.
            userId = bundle.getString("ID");// 会话ID
            String logoUrl = bundle.getString("ARGS");// 用户头像URL
            // 判断是否置顶 聊天
            int topChat = bundle.getInt("TOP_CHAT");

            // For example, ID "u42" gives the key "u42ADD_BLACK_LIST_AND_REPORT", so each partner
            // keeps a separate saved flag.
            ADD_BLACK_LIST_S_KEY = userId + "ADD_BLACK_LIST_AND_REPORT";
            isBlock = SPUtil.getBoolean(ADD_BLACK_LIST_S_KEY, false);

            // 状态处理
            initStatus();

            // This runs before the listener is attached below, so setting the initial state sends
            // no TOP_CHAT_ACTION request.
            switchTopChat.setChecked(1 == topChat);

            // 加载头像
            XyImageLoader.getInstance().displayImage(ivAvatar, logoUrl, "250");

            ivAvatar.setTag(userId);
            reportPopWindow = new ReportPopWindow(context);
            reportPopWindow.setReportListener(listener);
            // 显示用户名称
            tvName.setText(name);
        }

        // The tag is set before the listener because checkdListener casts it to Integer.
        switchTopChat.setTag(TOP_CHAT);
        switchTopChat.setOnCheckedChangeListener(checkdListener);
        
        //设置是否接收消息通知
        boolean msgNotify = DirectorHelper.getMsgNotify(context, UserCacheUtil.getUserId(), userId);
        // The initial state comes from the setting stored for the current account and this
        // partner. It is set before the listener is attached so that no PUSH_STATE request goes
        // out for it.
        switchNewMsgNotify.setChecked(msgNotify);
        switchNewMsgNotify.setTag(NEW_MSG_NOTIFY);
        switchNewMsgNotify.setOnCheckedChangeListener(checkdListener);

        String title = getString(R.string.common_prompt);
        String content = getString(R.string.system_setting_add_black_list);
        // Prebuilt dialog that always carries the add-block text; reportClick replaces it with a
        // dialog that matches the current state.
        alertDialog = DialogFactory.createConfirmDialog(context, title, content, confirmClickListener);
    }

    /**
     * 功能描述: 根据是否已拉黑显示黑名单按钮文字
     */
    private void initStatus() {
        tvBlackStatus.setText(isBlock ? cancelBlackStr : addBlackStr);
    }

    /**
     * 功能简述: 新消息提醒
     */
    private void newMsgNotify(boolean isChecked) {
        
        Bundle bundle = new Bundle();
        bundle.putString("manager_tag", ConversationManager.TAG);
        bundle.putString("ID", userId);
        bundle.putBoolean("CHECKED", isChecked);
        // ARGS true marks this PUSH_STATE message as a change, with CHECKED as the new value.
        // queryPush sends the same action with ARGS false and no CHECKED.
        bundle.putBoolean("ARGS", true);
        XYApplication.sendMessageToCore("PUSH_STATE", bundle);
    }

    /**
     * 功能描述:置顶聊天
     */
    private void topChat(boolean isChecked) {
        setResult(0);
        // Updates the shared in-memory pin map at once, keyed by conversation ID, without waiting
        // for any reply.
        CommonConstans.topChatMap.put(userId, isChecked);
        Bundle bundle = new Bundle();
        bundle.putString("manager_tag", ConversationManager.TAG);
        bundle.putString("ID", userId);
        bundle.putBoolean("CHECKED", isChecked);
        XYApplication.sendMessageToCore("TOP_CHAT_ACTION", bundle);
    }

    /**
     * Asks the core for the current push state of this conversation; a reply for PUSH_STATE is
     * handled by the matching branch of onReceive.
     */
    private void queryPush() {
        Bundle bundle = new Bundle();
        bundle.putString("manager_tag", ConversationManager.TAG);
        bundle.putString("ID", userId);
        bundle.putBoolean("ARGS", false);
        XYApplication.sendMessageToCore("PUSH_STATE", bundle);
    }

    @OnClick(R.id.report_black_list)
    public void reportClick(View v) {
        String content;
        // The dialog text follows the current state: the add-block text when not blocked, the
        // cancel text when blocked.
        if (!isBlock) {
            content = addBlackStr;
        } else {
            content = cancelBlackStr;
        }

        String title = getString(R.string.common_prompt);
        // A new dialog is built on every tap, so its text matches isBlock at the moment of the
        // tap.
        alertDialog = DialogFactory.createConfirmDialog(context, title, content, confirmClickListener);
        alertDialog.show();
    }

    @Override
    protected boolean isRegisterBroadcast() {
        return true;
    };

    @Override
    protected void setBroadcaseFilter(IntentFilter filter) {
        // Replies to these actions reach onReceive. TOP_CHAT_ACTION has no branch there, so only
        // the super call sees it.
        filter.addAction("ADD_BLACK_LIST_AND_REPORT");
        filter.addAction("TOP_CHAT_ACTION");

        filter.addAction("PUSH_STATE");

        filter.addAction("CANCEL_BLACK_LIST");

    };

    @Override
    public void onReceive(String action, int type, Bundle bundle) {
        // In each branch below, type 0 means the core reports success.
        super.onReceive(action, type, bundle);
        if (action.equals("ADD_BLACK_LIST_AND_REPORT")) {
            if (0 == type) {
                // Only on success do the label, the saved flag and isBlock move to blocked. A
                // failure leaves them unchanged and shows the returned CODE and DESC.
                tvBlackStatus.setText(cancelBlackStr);
                SPUtil.putBoolean(ADD_BLACK_LIST_S_KEY, true);
                isBlock = true;
            } else {
                // 加入黑名单失败
                int code = bundle.getInt("CODE");
                String desc = bundle.getString("DESC");
                ToastUtil.showLongToastMessage(context, "举报失败，错误码：" + code + ",描述：" + desc);
            }
        } else if (action.equals("CANCEL_BLACK_LIST")) {
            // A failed unblock changes nothing and shows no message.
            if (0 == type) {
                tvBlackStatus.setText(addBlackStr);
                SPUtil.putBoolean(ADD_BLACK_LIST_S_KEY, false);
                isBlock = false;
            }
        } else if (action.equals("PUSH_STATE")) {
            if (0 == type) {
                bundle.getBoolean("STATUS_COMMON");
                // VALUE holds the confirmed push setting. It is saved for the current account and
                // this partner so that init reads it the next time the screen opens.
                boolean isPush = bundle.getBoolean("VALUE");
                DirectorHelper.saveMsgNotify(context, UserCacheUtil.getUserId(), userId, isPush);
                Logger.d(TAG, "更您推送设置成功");
            } else {
                // On failure the switch is flipped back to its state before the tap. The listener
                // is detached meanwhile, so restoring the value sends no new PUSH_STATE request.
                boolean checked = switchNewMsgNotify.isChecked();
                
                //回复原来的状态
                switchNewMsgNotify.setOnCheckedChangeListener(null);
                switchNewMsgNotify.setChecked(!checked);
                switchNewMsgNotify.setOnCheckedChangeListener(checkdListener);
                //提示网络错误
                ToastUtil.showLongToast(context, R.string.net_error_1);
                Logger.d(TAG, "更改推送设置失败");
            }

        }
    };

    /**
     * 功能简述: 举报并加入黑名单，或取消黑名单
     */
    private void sendBlackListBroadCast(String content) {
        Bundle bundle = new Bundle();
        bundle.putString("manager_tag", UserManager.TAG);
        bundle.putString("ID", userId);
        bundle.putString("VALUE", content);
        // isBlock at send time picks the action. Because it flips only when the reply arrives, a
        // second tap before then sends the same action again.
        if (isBlock) {
            XYApplication.sendMessageToCore("CANCEL_BLACK_LIST", bundle);
        } else {
            XYApplication.sendMessageToCore("ADD_BLACK_LIST_AND_REPORT", bundle);
        }
    }
}
