/*
 * An InputFilter that caps text length, counting each character in the range U+4E00 to U+9FA5
 * twice. It weighs both the current text and the incoming chunk and rejects the chunk with a toast
 * when their sum exceeds the limit.
 */
package com.mivator.helper;

import android.text.InputFilter;
import android.text.Spanned;

import com.common.utils.ToastUtil;
import main.mmwork.com.mmworklib.utils.ThreadUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public  class ChineseLengthFilter implements InputFilter {
    public ChineseLengthFilter(int maxlen) {
        maxChineseLen = maxlen;
    }
    int maxChineseLen = 0;
    String chinesePattern = "[\\u4e00-\\u9fa5]";

    private int  countChineseWeight(String inputStr)
    {
        int count = 0;
        Pattern pattern = Pattern.compile(chinesePattern);
        Matcher m = pattern.matcher(inputStr);
        while (m.find()) {
            // The pattern has no groups, so groupCount is 0 and the loop adds exactly one per
            // match; the result is the number of matching characters.
            for (int i = 0; i <= m.groupCount(); i++) {
                count++;
            }
        }
        return count;
    }
    @Override
    public CharSequence filter(CharSequence charSequence, int i, int i1, Spanned spanned, int i2, int i3) {
        // Weight is the match count plus the plain length: two such characters and one letter give
        // 2 + 3 = 5.
        int len = countChineseWeight(spanned.toString()) + spanned.toString().length();
        int lenInput = countChineseWeight(charSequence.toString()) + charSequence.toString().length();
        if((len+lenInput) > maxChineseLen)
        {
            ToastUtil.showShortToastMessage(ThreadUtils.getAppContext(), "超过字符限制");
            // The empty string drops the whole incoming chunk.
            return "";
        }
        return charSequence;
    }
}
