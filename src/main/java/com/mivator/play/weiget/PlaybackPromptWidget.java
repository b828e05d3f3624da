/*
 * Inflates playback_prompt_layout into itself when created and attaches those views as its
 * children, so the widget can be placed straight in an XML layout.
 */
package com.mivator.play.weiget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.mivator.main.R;

/**
 * 回放页的提示层
 */
public class PlaybackPromptWidget extends RelativeLayout {

    public PlaybackPromptWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.playback_prompt_layout, this, true);
    }
}
