/*
 * Handles callbacks from the Tencent XG push SDK. The tag, registration, unregistration,
 * notification-shown and notification-clicked callbacks only build and log a result text.
 * onTextMessage routes on the message title, which must equal a PushType constant name. For
 * notification types it parses the content JSON into PushMsg and hands type, alert, target and a
 * sound flag to PushNotifier. NUMS forwards counts to HeartBeatManager, and SSO compares the
 * content against the stored login token and may force a logout.
 */
package com.mivator.xgpush.receiver;

import android.content.Context;

import com.mivator.service.util.Logger;
import com.common.utils.PushNotifier;
import com.tencent.android.tpush.XGPushBaseReceiver;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushRegisterResult;
import com.tencent.android.tpush.XGPushShowedResult;
import com.tencent.android.tpush.XGPushTextMessage;
import com.mivator.heartbeat.HeartBeatManager;
import com.mivator.heartbeat.entity.HeartBeatEntity;
import com.mivator.login.helper.LoginKickHelper;
import com.mivator.login.repository.LoginRepository;
import com.mivator.main.R;
import com.mivator.xgpush.entity.PushMsg;
import com.mivator.xgpush.entity.PushType;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import main.mmwork.com.mmworklib.utils.JsonUtil;
import main.mmwork.com.mmworklib.utils.ThreadUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class XGPushReceiver extends XGPushBaseReceiver {

    @Override
    public void onDeleteTagResult(Context context, int errCode, String tagName) {
        // When the callback arrives without a context it returns early and nothing is logged.
        if (context == null) {
            return;
        }
        String text = null;
        if (errCode == XGPushBaseReceiver.SUCCESS) {
            text = "\"" + tagName + "\"删除成功";
        } else {
            text = "\"" + tagName + "\"删除失败,错误码：" + errCode;
        }
        Logger.d("XGPushReceiver", text);
    }

    @Override
    public void onNotifactionClickedResult(Context context, XGPushClickedResult message) {
        if (context == null || message == null) {
            return;
        }
        String text = null;
        // For any action type other than clicked or deleted, text stays null and the final log
        // line prints null.
        if (message.getActionType() == XGPushClickedResult.NOTIFACTION_CLICKED_TYPE) {
            // 通知被打开
            text = "通知被打开 :" + message;
        } else if (message.getActionType() == XGPushClickedResult.NOTIFACTION_DELETED_TYPE) {
            // 通知被清除
            text = "通知被清除 :" + message;
        }

        // 读取自定义内容中的 key
        String customContent = message.getCustomContent();
        // Custom content is optional JSON, and only a non-null "key" entry is logged. Malformed
        // JSON is printed as a stack trace rather than thrown, so the log line below still runs.
        if (customContent != null && customContent.length() != 0) {
            try {
                JSONObject obj = new JSONObject(customContent);
                if (!obj.isNull("key")) {
                    String value = obj.getString("key");
                    Logger.d("XGPushReceiver", "get custom value:" + value);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        Logger.d("XGPushReceiver", text);
    }

    @Override
    public void onNotifactionShowedResult(Context context, XGPushShowedResult notifiShowedRlt) {
        if (context == null ||notifiShowedRlt == null) {
            return;
        }
        // The record is built only to be logged; nothing here stores it or shows anything to the
        // user.
        NotificationInfo info = new NotificationInfo();
        info.setMsgId(notifiShowedRlt.getMsgId());
        info.setTitle(notifiShowedRlt.getTitle());
        info.setContent(notifiShowedRlt.getContent());

        info.setNotificationActionType(notifiShowedRlt.getNotificationActionType());

        info.setActivity(notifiShowedRlt.getActivity());

        // Formatted with the default locale and time zone at the moment the showed callback runs.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Calendar calendar = Calendar.getInstance();
        String time = sdf.format(calendar.getTime());
        info.setUpdateTime(time);

        Logger.d("XGPushReceiver",info.toString());
        Logger.d("XGPushReceiver","[onNotifactionShowedResult]"+"111");
    }

    @Override
    public void onRegisterResult(Context context, int errCode, XGPushRegisterResult message) {
        if (context == null || message == null) {
            return;
        }
        String text = "";
        if (errCode == XGPushBaseReceiver.SUCCESS) {
            text = message + "注册成功";

            message.getToken();

        } else {
            text = message + "注册失败，错误码：" + errCode;
        }
        Logger.d("XGPushReceiver", text);
    }

    @Override
    public void onSetTagResult(Context context, int errCode, String tagName) {
        // Logs the name of the thread the SDK delivers this callback on.
        Logger.d("XGPushReceiver", "Thread" + Thread.currentThread().getName());
        if (context == null) {
            return;
        }
        String text = null;
        if (errCode == XGPushBaseReceiver.SUCCESS) {
            text = "\"" + tagName + "\"设置成功";
        } else {
            text = "\"" + tagName + "\"设置失败,错误码：" + errCode;
        }
        Logger.d("XGPushReceiver", text);
    }

    @Override
    public void onTextMessage(Context context, XGPushTextMessage message) {
        Logger.d("XGPushReceiver", "Thread" + Thread.currentThread().getName());
        String text = "收到消息:" + message.toString();
        // The title carries the routing key. It is compared below against PushType constant names
        // such as "WORKS" or "SSO", not against their numeric values or labels; a title matching
        // none of the branches is only logged.
        String title = message.getTitle();

        Logger.d("XGPushReceiver", "msgType" + title);
        Logger.d("XGPushReceiver", text);

        // 读取自定义内容中的 key
        String customContent = message.getCustomContent();
        // This is the same optional custom-content logging as in the click callback, and it does
        // not affect the dispatch below.
        if (customContent != null && customContent.length() != 0) {
            try {
                JSONObject obj = new JSONObject(customContent);
                if (!obj.isNull("key")) {
                    String value = obj.getString("key");
                    Logger.d("XGPushReceiver", "get custom value:" + value);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        String content = message.getContent();
        Logger.d("XGPushReceiver", text);
        // 预先读取当前登录用户
        if (LoginRepository.getInstance().getUser() == null) {
            LoginRepository.getInstance().getUser();
        }
        //通知
        if(PushType.WORKS.name().equals(title) || 
        		PushType.DYNAMIC.name().equals(title) || 
        		PushType.WARRANTY.name().equals(title) || 
        		PushType.TALENT.name().equals(title) || 
        		PushType.OPPORTUNITY_AD.name().equals(title) ||
        		PushType.DISCOUNT.name().equals(title) ||
        		PushType.PUSH_ALL.name().equals(title) || 
        		PushType.MSG.name().equals(title) || 
        		PushType.MAYKNONW.name().equals(title)||
        		PushType.BIZ.name().equals(title)||
        		PushType.TALENT.name().equals(title) ||
        		PushType.H5.name().equals(title)
        		)
        {
        	// If content does not parse or lacks info, msg or msg.info is null and no notification
        	// is shown.
        	PushMsg msg = JsonUtil.fromJson(content, PushMsg.class);
            Logger.d("XGPushReceiver", "推送通知：" + title);
            
            // Notifications are suppressed whenever ThreadUtils.isDebug() is true, even for a
            // well-formed message.
            if (!ThreadUtils.isDebug() && msg != null && msg.info != null) {
                boolean isSoundable = true;
                String sound = "";
                String alert = "";
                if (msg.aps != null) {
                    sound = msg.aps.sound;
                    alert = msg.aps.alert;
                }
                // A missing aps block, or a null, empty or whitespace-only sound, makes the
                // notification silent; for example, sound "  " trims to "" and sets isSoundable to
                // false. Alert falls back to "" only when aps is absent, and stays null if aps
                // exists without an alert.
                if (sound == null || sound.trim().equals("")) {
                    isSoundable = false;
                }
                // Uses the application context rather than the receiver's context, and passes
                // info.id as the target identifier together with the push type.
                PushNotifier.showNotification(ThreadUtils.getAppContext(), msg.type, alert, msg.info.id, isSoundable);
            }
            
        }
        else if(PushType.LIVE.name().equals(title))
        {
        	PushMsg msg = JsonUtil.fromJson(content, PushMsg.class);
            Logger.d("XGPushReceiver", "推送的直播通知：" + title);
            
            if (!ThreadUtils.isDebug() && msg != null && msg.info != null) {
                boolean isSoundable = true;
                String sound = "";
                String alert = "";
                if (msg.aps != null) {
                    sound = msg.aps.sound;
                    alert = msg.aps.alert;
                }
                if (sound == null || sound.trim().equals("")) {
                    isSoundable = false;
                }
                // Live pushes follow the same parsing, debug and sound rules, but hand
                // PushNotifier info.rid instead of info.id.
                PushNotifier.showNotification(ThreadUtils.getAppContext(), msg.type, alert, msg.info.rid, isSoundable);
            }
        }
        else if(PushType.NUMS.name().equals(title))// 仅更新数目
        {
        	// Count-only pushes carry a heartbeat payload that goes straight to HeartBeatManager,
        	// and no notification is shown.
        	HeartBeatEntity num = JsonUtil.fromJson(content, HeartBeatEntity.class);
        	HeartBeatManager.getInstance().updateHeartBeat(num);
        }
        //输入状态
        else if(PushType.INPUT_STATUS.name().equals(title)){
        	
        	String[] split = content.split("@@");
        	if("0".equals(split[1]) || "1".equals(split[1]))
        	{
        		
        	}
        }
        //单点登录
        else if(PushType.SSO.name().equals(title))
        {
        	// A single-login notice only matters for a logged-in session; a null or blank stored
        	// token means the push is ignored.
        	String tag = LoginRepository.getInstance().getToken();
            if (tag == null || tag.trim().equals("")) {
                // 未登录，不处理
            } else {
            	String[] split = content.split("@@");
            	// The content must split on "@@" into exactly two parts. For example, with token
            	// "abc123", content "x@@abc" does not kick because the token starts with "abc",
            	// while "x@@zzz" kicks off the session. Content like "x@@" splits into one part,
            	// because trailing empty strings are dropped, so it is ignored.
            	if(split.length == 2 && !tag.startsWith(split[1]) )
            	{
            		LoginKickHelper.getInstance().kickOff(context, ThreadUtils.getAppContext().getString(R.string.login_other_device));
            		
            		Logger.d("XGPushReceiver", "sso kick off");
            	}
            }
        }
    }

    @Override
    public void onUnregisterResult(Context context, int errCode) {
        Logger.d("XGPushReceiver", "Thread" + Thread.currentThread().getName());
        if (context == null) {
            return;
        }
        String text = "";
        if (errCode == XGPushBaseReceiver.SUCCESS) {
            text = "反注册成功";
        } else {
            text = "反注册失败" + errCode;
        }
        Logger.d("XGPushReceiver", text);
    }
}
