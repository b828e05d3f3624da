/*
 * Shows one line of room text, either the host nickname or the room title. When the view's id is
 * R.id.live_title, the text is shortened and wrapped in quotation marks.
 */
package com.mivator.live_comment;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.common.utils.StringUtil;
import com.mivator.main.R;
import com.mivator.main.databinding.LiveTextViewBinding;

import main.mmwork.com.mmworklib.utils.ThreadUtils;

/**
 * 功能:直播间的呢称和标题文本
 */

public class LiveTextViewWidget extends RelativeLayout {
    private LiveTextViewBinding  binding;
    private TextView textView;
    private LinearLayout  container;
    public LiveTextViewWidget(Context context) {
        super(context);
        initViews();
    }

    public LiveTextViewWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public LiveTextViewWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()),
                R.layout.live_text_view, this, true);
        container = binding.rootLayout;
        textView = binding.textInfo;

    }

    public void setTextInfo(String textString) {
        // Null or empty text leaves the current text unchanged.
        if (textString != null && !textString.equalsIgnoreCase("")) {
            // The view's own id chooses the format, so the same widget serves both title and plain
            // text.
            if (getId() == R.id.live_title) {
                String titleString = textString.trim();
                if (!StringUtil.isEmpty(titleString)) {
                    // Titles over eight characters keep their first eight and gain "...": "Late
                    // night talk" becomes "Late nig...".
                    if (titleString.length() > 8) {
                        titleString =  new  StringBuilder(titleString.substring(0,8))
                                .append("...").toString();
                    }
                    // The shortened title fills the quotation_marks format string; a title that is
                    // blank after trimming leaves the text as it was.
                    titleString = String.format(ThreadUtils.getAppContext().getString(R.string
                            .quotation_marks), titleString);
                   textView.setText(titleString);
                }
            } else {
                // Non-title text is shown untrimmed and at full length.
                textView.setText(textString);
            }
        }
    }

}
