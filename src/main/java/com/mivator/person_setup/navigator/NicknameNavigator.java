/*
 * Starts the nickname editing screen for a result, under the request code the caller supplies.
 */
package com.mivator.person_setup.navigator;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.mivator.person_setup.PersonalNicknameActivity;

public class NicknameNavigator {

    /**
     * The context is cast to Activity, so a non-Activity context throws ClassCastException.
     */
    public static void startNicknameEdit(Context context, int requestCode) {
        Intent intent = new Intent(context, PersonalNicknameActivity.class);
        ((Activity)context).startActivityForResult(intent, requestCode);
    }
}
