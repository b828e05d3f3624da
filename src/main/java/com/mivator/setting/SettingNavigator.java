/*
 * Static helpers that each start one settings screen (system, message push or account binding)
 * through an explicit intent built and launched from the caller's context, with no extras or flags
 * set.
 */
package com.mivator.setting;

import android.content.Context;
import android.content.Intent;

import com.mivator.setting.activity.AccountBindSettingActivity;
import com.mivator.setting.activity.MessagePushSettingActivity;
import com.mivator.setting.activity.SystemSettingActivity;

public class SettingNavigator {

    public static void openSystemSetting(Context context) {
        Intent intent = new Intent(context, SystemSettingActivity.class);
        context.startActivity(intent);
    }

    public static void openMessagePushSetting(Context context) {
        Intent intent = new Intent(context, MessagePushSettingActivity.class);
        context.startActivity(intent);
    }

    public static void openAccountBindSetting(Context context) {
        Intent intent = new Intent(context, AccountBindSettingActivity.class);
        context.startActivity(intent);
    }

}
