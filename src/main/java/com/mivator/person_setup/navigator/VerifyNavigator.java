/*
 * Static entry points that open PersonalVerifyActivity or PersonalDianpingExpertActivity. Each
 * passes the caller's context and the target class to ActivityIntentUtil.startActivity2.
 */
package com.mivator.person_setup.navigator;

import android.content.Context;

import com.common.utils.ActivityIntentUtil;
import com.mivator.person_setup.PersonalDianpingExpertActivity;
import com.mivator.person_setup.PersonalVerifyActivity;

public class VerifyNavigator {
    public static void openVerify(Context context) {
        ActivityIntentUtil.startActivity2(context, PersonalVerifyActivity.class);
    }

    public static void openDianpingExpert(Context context) {
        ActivityIntentUtil.startActivity2(context, PersonalDianpingExpertActivity.class);
    }
}
