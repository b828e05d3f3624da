/*
 * Replaces watermark codes in text with image spans, one image per matched code. The singleton
 * from getInstance loads shuiyin_array into a static code array and joins it into a
 * bracket-escaped regex. applyWatermark matches that regex and uses each match's position in the
 * code array to pick the drawable at the same position in watermarkResIds. Code i must therefore
 * line up with watermarkResIds[i], which has 11 entries.
 */
package com.common.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;

import com.mivator.main.R;
import main.mmwork.com.mmworklib.utils.ThreadUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class WatermarkHelper {
    /**
     * Private, so instances come only from getInstance; a null context leaves the codes and regex
     * unset.
     */
    private WatermarkHelper(Context context) {
        loadResources(context);
    }

    private static String[] watermarkCodes;
    private static String watermarkRegex;

    static public WatermarkHelper instance;

    public static WatermarkHelper getInstance() {
        if (instance == null) {
            // Built on first call from ThreadUtils.getAppContext(), with no synchronization
            // between threads.
            instance = new WatermarkHelper(ThreadUtils.getAppContext());
        }
        return instance;
    }
    int[] watermarkResIds = new int[]{R.drawable.shuiyin_0, R.drawable.shuiyin_1, R.drawable.shuiyin_2, R.drawable.shuiyin_3, R.drawable.shuiyin_4, R.drawable.shuiyin_5,
            R.drawable.shuiyin_6, R.drawable.shuiyin_7, R.drawable.shuiyin_8, R.drawable.shuiyin_9, R.drawable.shuiyin_d};

    private Context context;

    /**
     * 查找水印代码的下标
     * @param s 水印代码
     * @return 下标，未找到返回 -1
     */
    private int indexOfWatermarkCode(String s) {
        int i = 0;
        // Linear scan: the first equal code wins, and -1 means no match.
        for (String code : watermarkCodes) {
            if (code.equals(s)) {
                return i;
            }
            ++i;
        }

        return -1;
    }

    private void buildRegex() {
        joinWatermarkCodes();
    }


    private void joinWatermarkCodes() {
        StringBuffer buf = new StringBuffer();
        for (int i = 0; i < watermarkCodes.length; ++i) {
            buf.append(watermarkCodes[i]);
            if (i < watermarkCodes.length - 1) {
                buf.append("|");
            }
        }

        // Only '[' and ']' are escaped after joining with '|', so any other regex metacharacter in
        // a code keeps its regex meaning.
        watermarkRegex = buf.toString().replace("[", "\\[").replace("]", "\\]");
    }


    public final CharSequence applyWatermark(CharSequence text, int size, boolean inTextView) {
        //inTextView 是否文字底部对齐
        if (text == null) {
            return null;
        } else {
            int length = text.length();
            SpannableStringBuilder builder = new SpannableStringBuilder(text);
            // Compiled anew on each call from the static regex; when two codes start at the same
            // place, the earlier one in the array wins.
            Matcher watermarkMatcher = Pattern.compile(watermarkRegex).matcher(text);
            int textCharAlignment = inTextView ? ImageSpan.ALIGN_BOTTOM : ImageSpan.ALIGN_BASELINE;

            while (watermarkMatcher.find()) {
                int start = watermarkMatcher.start();
                int end = watermarkMatcher.end();
                CharSequence key = builder.subSequence(start, end);
                String code = key.toString();
                int watermarkIndex = indexOfWatermarkCode(code);
                Drawable ds;
                if (watermarkIndex != -1) {
                    length -= end - start - 1;
                    ds = context.getResources().getDrawable(watermarkResIds[watermarkIndex]);
                    // Each image is 70% as wide as it is tall, truncated: size 40 gives bounds 28
                    // by 40.
                    ds.setBounds(0, 0, (int) (size * 0.7), size);
                    builder.setSpan(new ImageSpan(ds, textCharAlignment), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }

            return builder;
        }
    }

    /**
     * Calling this again reloads the static codes and regex shared by every instance.
     */
    public void loadResources(Context context) {
        if (context != null) {
            this.context = context;
            watermarkCodes = this.context.getResources().getStringArray(R.array.shuiyin_array);
            buildRegex();
        }
    }

}
