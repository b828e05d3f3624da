package com.mivator.userdetail.binding;

import android.widget.TextView;

import java.util.List;

/**
 * Shows a reviewer's expert tags as one line, "tag1、tag2", as the expert screen lists them.
 */
public class ExpertTagsBinder {

    public static void setExpertTags(TextView textView, List<String> expertTags) {
        StringBuilder sb = new StringBuilder();
        // A null list shows empty text. The separator goes between tags only: ["a", "b"] gives
        // "a、b".
        for (int i = 0; expertTags != null && i < expertTags.size(); i++) {
            sb.append(expertTags.get(i)).append(i == expertTags.size() - 1 ? "" : "、");
        }
        textView.setText(sb.toString());
    }
}
