package com.mivator.ui.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

/**
 * Text helpers of the feed lists and chat.
 */
public class XyTextUtil {

    /**
     * Shows the "more" label once the laid-out content runs past the lines its view allows.
     */
    public static void hasShowMore(Context context, final TextView content, final TextView more, int position) {
        // Hidden first so a reused row does not keep the previous item's label while the new text
        // lays out.
        more.setVisibility(View.GONE);
        // Line count and layout are only known after layout, so the check waits for the next pass.
        // With no line limit set, the label stays hidden.
        content.post(new Runnable() {
            @Override
            public void run() {
                boolean cut = content.getLayout() != null && content.getLineCount() > content.getMaxLines();
                more.setVisibility(cut ? View.VISIBLE : View.GONE);
            }
        });
    }

    /**
     * Drops the characters outside the basic plane (the phone's emoji), which the server can't store.
     */
    public static String stringFilter(String text) {
        if (text == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            // Both halves of a surrogate pair are dropped, so no lone half is left. Every other
            // char keeps its order.
            if (!Character.isSurrogate(c)) {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    public static void copy(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText(null, text));
    }
}
