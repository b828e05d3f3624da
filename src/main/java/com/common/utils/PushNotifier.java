package com.common.utils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.mivator.main.R;

/**
 * Shows a push message as a notification; a tap hands its type and target id to the push intent service.
 */
public class PushNotifier {

    private static final String CHANNEL = "push";

    /** Each notification's tap gets its own request code, so it keeps its own push's extras. */
    private static int requestCode;

    /**
     * @param type the push type, handed to the app with the target id
     * @param sound whether the notification rings
     */
    public static void showNotification(Context context, Integer type, String alert, String id, boolean sound) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist from API 26; creating the same channel again on each call is allowed.
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL, context.getString(R.string.app_name),
                    NotificationManager.IMPORTANCE_DEFAULT));
        }
        // A tap goes to the push intent service, which opens the page of the push's type.
        Intent intent = new Intent().setClassName(context.getPackageName(), "com.mivator.service.Push2LivePlayIntentserve");
        // A null type goes as 0; the receiving service reads these two keys.
        intent.putExtra("VALUE", type == null ? 0 : type).putExtra("VALUE_1", id);
        // From Android 12 a PendingIntent must state its mutability, hence FLAG_IMMUTABLE.
        PendingIntent pending = PendingIntent.getService(context, ++requestCode, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL)
                .setSmallIcon(context.getApplicationInfo().icon)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(alert)
                .setContentIntent(pending)
                .setAutoCancel(true);
        if (sound) {
            builder.setDefaults(NotificationCompat.DEFAULT_SOUND);
        }
        // The notification id is the id's hash, so a later push with the same id replaces the
        // earlier one; pushes without an id all share 0.
        manager.notify(id == null ? 0 : id.hashCode(), builder.build());
    }
}
