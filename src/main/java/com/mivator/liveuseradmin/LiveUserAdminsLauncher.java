/*
 * Starts the admin list screen, attaching the room id as an extra only when it is positive.
 */
package com.mivator.liveuseradmin;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class LiveUserAdminsLauncher {
    public static String EXTRA_ROOM_ID = "roomId";

    public static void start(Context context, int roomId) {
        Intent intent = new Intent();
        intent.setClass(context, LiveUserAdminsActivity.class);
        // A room id of 0 or less adds no extras, so the activity leaves its room id at 0.
        if (roomId > 0) {
            Bundle bundle = new Bundle();
            bundle.putInt(EXTRA_ROOM_ID, roomId);
            intent.putExtras(bundle);
        }
        context.startActivity(intent);
    }


}
