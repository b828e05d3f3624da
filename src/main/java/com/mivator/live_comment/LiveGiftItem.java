/*
 * Inflates a gift item layout into itself and exposes the generated binding. It also carries a
 * showStatus flag and public count and clickable fields for callers to read and write. None of
 * these values is acted on inside this class.
 */
package com.mivator.live_comment;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.mivator.main.R;
import com.mivator.main.databinding.LiveGiftItemBinding;

public class LiveGiftItem extends LinearLayout {

    private boolean showStatus = false;
    private LiveGiftItemBinding binding;
    /**
     * Public and starts at 0; giftCount and clickable are plain state with no setter.
     */
    public int giftCount = 0;
    public boolean clickable = true;

    public LiveGiftItem(Context context) {
        super(context);
        initBinding();
    }

    public LiveGiftItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initBinding();
    }

    public LiveGiftItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initBinding();
    }

    private void initBinding() {
        // Attaches the layout as this item's child; callers reach its views through
        // getLiveGiftItemBinding.
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.live_gift_item, this, true);
    }

    public LiveGiftItemBinding getLiveGiftItemBinding() {
        return binding;
    }

    public boolean getShowStatus() {
        return showStatus;
    }

    public void setShowStatus(boolean showStatus) {
        this.showStatus = showStatus;
    }
}
