/*
 * Reads every phone number in the device's contacts through the contacts provider. Each number
 * gives one entry with its contact's display name, and spaces are removed from the number. A null
 * cursor gives an empty list.
 */
package com.mivator.ui.util;

import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;

import com.mivator.service.model.entity.IosUserMobileAddressbook;

import java.util.ArrayList;

/**
 * Reads the phone's address book for the contact upload.
 */
public class ContactUtils {

    /**
     * One entry per phone number, with the contact's display name.
     */
    public static ArrayList<IosUserMobileAddressbook> getContactList(Context context) {
        ArrayList<IosUserMobileAddressbook> list = new ArrayList<IosUserMobileAddressbook>();
        Cursor cursor = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER},
                null, null, null);
        if (cursor == null) {
            return list;
        }
        try {
            while (cursor.moveToNext()) {
                IosUserMobileAddressbook entry = new IosUserMobileAddressbook();
                // Columns 0 and 1 follow the projection order: display name, then number.
                entry.setName(cursor.getString(0));
                // A null number stays null rather than failing on replace.
                entry.setMobile(cursor.getString(1) == null ? null : cursor.getString(1).replace(" ", ""));
                list.add(entry);
            }
        } finally {
            // Closing in finally releases the cursor even when reading a row throws.
            cursor.close();
        }
        return list;
    }
}
