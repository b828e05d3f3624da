/*
 * Formats and validates phone-number input and checks for mounted external storage.
 * formatWithSpacesAndCursor and addSpaces share the same 3-4-4 spacing loop;
 * formatWithSpacesAndCursor also writes the result into an EditText and moves its cursor.
 */
package com.common.utils;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;
import android.widget.EditText;

import com.mivator.main.R;

public class FormatUtils {
    /**
     * @param extcursorPosit 原本的光标所在位置
     * @param costorPosit 为 0 或 1，决定格式化后光标的调整方向
     */
    public static void formatWithSpacesAndCursor(EditText editPhoneText, String tmpRegionCode, int extcursorPosit, int costorPosit){
        if(editPhoneText == null || tmpRegionCode == null || tmpRegionCode.length() == 0)
            return;

        // Spaces are dropped except at input indexes 3 and 8, where the formatted text has them.
        // When the output reaches length 4 or 9 without a space, one is inserted before the last
        // character, so "1381234" becomes "138 1234".
        StringBuilder sb = new StringBuilder();
        for(int i = 0; i < tmpRegionCode.length(); i++){
            if(i != 3 && i != 8 && tmpRegionCode.charAt(i) == ' ')
                continue;
            sb.append(tmpRegionCode.charAt(i));
            if((sb.length() == 4 || sb.length() == 9) && sb.charAt(sb.length() - 1)!= ' ')
                sb.insert(sb.length() - 1, ' ');
        }
        // The field is rewritten only when formatting changed the text, so already formatted input
        // is left alone. The cursor moves one past its old position, then one further or one back
        // over a space at that position in the new text, depending on costorPosit.
        if(!sb.toString().equals(tmpRegionCode)){
            int index = extcursorPosit + 1;
            if(sb.charAt(extcursorPosit) == ' '){
                if(costorPosit == 0)
                    index ++;
                else
                    index --;
            } else {
                if(costorPosit == 1)
                    index --;
            }
            editPhoneText.setText(sb.toString());
            editPhoneText.setSelection(index);
        }
    }

    public static boolean isSdcardMounted(Context context) {
        boolean result = false;
        if(!Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED)){
            ToastUtil.showShortToast(context, R.string.no_sdcard);
        } else {
            result = true;
        }
        return result;
    }

    /**
     * Accepts when the string starts with '1' and its trimmed length is 11, as in "13812345678".
     */
    public static boolean isPhoneNumber(String phone) {
        boolean result = true;
        if(TextUtils.isEmpty(phone)){
            result = false;
        } else if(!phone.startsWith("1") || phone.trim().length() != 11 ){
            result = false;
        }
        return result;
    }

    public static boolean isValidPassword(String password){
        // Lengths from 6 to 16 inclusive pass; null fails.
        return (password != null && password.length() > 0 && (password.length() >= 6 && password.length() <= 16));
    }

    public static String removeSpaces(String extPhone){
        if(extPhone == null || extPhone.length() == 0)
            return "";
        StringBuilder sb = new StringBuilder();
        for(int i = 0; i < extPhone.length(); i ++){
            if(extPhone.charAt(i) == ' ')
                continue;
            sb.append(extPhone.charAt(i));
        }
        return sb.toString();
    }

    // 按 3-4-4 的格式在号码中插入空格
    public static String addSpaces(String extPhone) {
        // "13812345678" becomes "138 1234 5678", an already spaced number passes through
        // unchanged, and null or empty input gives "".
        if(extPhone == null || extPhone.length() == 0)
            return "";
        StringBuilder sb = new StringBuilder();
        for(int i = 0; i < extPhone.length(); i++){
            if(i != 3 && i != 8 && extPhone.charAt(i) == ' ')
                continue;
            sb.append(extPhone.charAt(i));
            if((sb.length() == 4 || sb.length() == 9) && sb.charAt(sb.length() - 1)!= ' ')
                sb.insert(sb.length() - 1, ' ');
        }

        return sb.toString();
    }
}
