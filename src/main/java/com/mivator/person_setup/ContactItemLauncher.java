/*
 * Opens the contact-item edit screen for one of five contact kinds. It passes a title string
 * resource, the current value and a type key as extras. The screen is started for a result under
 * the same request code, so the caller's onActivityResult can tell which field came back.
 */
package com.mivator.person_setup;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.mivator.main.R;

public class ContactItemLauncher {

    public static void launch(Activity context, int requestCode, String value) {
        Intent intent = new Intent(context, PersonalContactItemActivity.class);
        Bundle b = new Bundle();
        int labelResId = 0;
        String absValue = null;
        // Request codes 1 to 5 map to mobile, mail, qq, weixin and blogurl. Any other code leaves
        // the label at 0 and the type at null, and both are still put into the bundle.
        switch (requestCode) {
            case 1:
                labelResId = R.string.my_contact_phone_title_modify;
                absValue = "mobile";
                break;
            case 2:
                labelResId = R.string.my_contact_mail_title_modify;
                absValue = "mail";
                break;
            case 3:
                labelResId = R.string.my_contact_qq_title_modify;
                absValue = "qq";
                break;
            case 4:
                labelResId = R.string.my_contact_weixin_title_modify;
                absValue = "weixin";
                break;
            case 5:
                labelResId = R.string.my_contact_weibo_title_modify;
                absValue = "blogurl";
                break;
        }
        b.putInt("VALUE", labelResId);
        b.putString("VALUE_1", value);
        b.putString("TYPE", absValue);
        intent.putExtras(b);
        context.startActivityForResult(intent, requestCode);
    }
}
