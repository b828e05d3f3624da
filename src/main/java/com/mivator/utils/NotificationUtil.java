/*
 * Posts status-bar notifications that open MainActivity when tapped, and shows request errors as
 * toasts. sendTimerNotification and sendNotification build the same auto-cancelling notification
 * with default lights from a title and content. The first removes its notification again after one
 * second on a Timer thread. The second posts under the fixed id 1, so each call replaces the one
 * before. startDownloadNewVersion posts a custom layout under CREATE_DOWNLOAD_NOTIFY, and every
 * method reaches the system through ServiceManager.getNotificationManager.
 */
package com.mivator.utils;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.RemoteViews;

import com.mivator.activitys.MainActivity;
import com.mivator.main.R;
import com.common.utils.ToastUtil;

import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class NotificationUtil {

    public static final int CREATE_DOWNLOAD_NOTIFY = 0;
    public static final int UPDATE_DOWNLOAD_NOTIFY = 1;

    public static void sendTimerNotification(Context context, String title, String content) {
        NotificationManager nm = ServiceManager.getNotificationManager(context);
        // 创建通知
        final Notification n = new Notification();
        n.defaults |= Notification.DEFAULT_LIGHTS;
        n.icon = R.drawable.selected_button;// 通知的图标!!
        n.tickerText = title;// 通知时在状态栏显示的内容
        n.when = System.currentTimeMillis();// 通知产生的时间，会在通知信息里
        // The value drawn here is used both for notify and for the delayed cancel, so the timer
        // task removes exactly this notification.
        Random ran = new Random(10000);
        final int id = ran.nextInt();
        n.flags = Notification.FLAG_AUTO_CANCEL;
        // 点击通知的动作！！
        Intent intent = new Intent(context, MainActivity.class);
        PendingIntent pi = PendingIntent.getActivity(context, 0, intent, 0);
        // 设置通知的事件信息！！！
        n.setLatestEventInfo(context, title, content, pi);
        // 发送通知 id需要在应用内唯一
        nm.notify(id, n);
        // Each call starts its own Timer; after 1000 ms its thread cancels the notification, so it
        // stays up about one second at most.
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                nm.cancel(id);
            }
        }, 1000);
    }

    public void sendNotification(Context context, String title, String content) {
        NotificationManager nm = ServiceManager.getNotificationManager(context);
        // 创建通知
        Notification n = new Notification();
        n.defaults |= Notification.DEFAULT_LIGHTS;
        n.icon = R.drawable.selected_button;// 通知的图标!!
        n.tickerText = title;// 通知时在状态栏显示的内容
        n.when = System.currentTimeMillis();// 通知产生的时间，会在通知信息里
        n.flags = Notification.FLAG_AUTO_CANCEL;
        Intent intent = new Intent(context, MainActivity.class);
        PendingIntent pi = PendingIntent.getActivity(context, 0, intent, 0);
        // 设置通知的事件信息！！！
        n.setLatestEventInfo(context, title, content, pi);
        // 发送通知，1 是用于取消通知的id
        nm.notify(1, n);
    }

    public void startDownloadNewVersion(Context context, int status) {
        Intent intent = new Intent(context, MainActivity.class);
        PendingIntent pIntent = PendingIntent.getActivity(context, 0, intent, 0);

        NotificationManager manager = ServiceManager.getNotificationManager(context);
        Notification notif = new Notification();
        notif.icon = R.drawable.ic_launcher;
        notif.tickerText = "版本更新";
        // All visible content comes from the layout_version_update views, and no title or text is
        // set. FLAG_AUTO_CANCEL is not set, so a tap does not remove this notification.
        RemoteViews contentView = new RemoteViews(context.getPackageName(),
                R.layout.layout_version_update);
        notif.contentView = contentView;
        notif.contentIntent = pIntent;

        manager.notify(CREATE_DOWNLOAD_NOTIFY, notif);
    }

    public void updateDownloadProgress(Context context) {
    }

    public static void showRequestErrorMsg(Context context, Bundle data) {
        int code = data.getInt("CODE");
        String desc = data.getString("DESC");
        // A missing CODE reads as 0. The fallback text applies only to a negative code with empty
        // text: CODE -1 with no DESC shows unknow_exception, while CODE 0 with no DESC passes the
        // empty text on to the toast.
        if (code < 0 && TextUtils.isEmpty(desc)) {
            desc = context.getString(R.string.unknow_exception);
        }
        ToastUtil.showLongToastMessage(context, desc);
    }
}
