/*
 * Linear layout that inflates live_big_gift_item through data binding, attaches it to itself and
 * hands the bound child views (description text, gift image, root, header and user logo) to
 * callers. It also holds a showStatus flag that callers set and read; the widget itself never
 * reads it. The getters return null only if the binding is missing.
 */
package com.mivator.live_comment;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivator.main.R;
import com.mivator.main.databinding.LiveBigGiftItemBinding;

public class LiveBigGiftWidget2 extends LinearLayout {
    private LiveBigGiftItemBinding binding;
    /**
     * Starts false and changes only through setShowStatus.
     */
    private boolean showStatus = false;

    public LiveBigGiftWidget2(Context context) {
        super(context);
        initBinding();
    }

    private void initBinding() {
        // Passing true attaches the inflated item as a child of this layout.
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.live_big_gift_item, this, true);
    }

    public TextView getBigGiftDescriptionTextView() {
        return binding == null ? null : binding.giftDescription;
    }

    public ImageView getBigGiftImageView() {
        return binding == null ? null : binding.giftImage;
    }

    public LinearLayout getLiveBigGiftAnimLayout() {
        return binding == null ? null : binding.rootLayout;
    }

    public RelativeLayout getLiveBigGiftHeaderLayout() {
        return binding == null ? null : binding.headerLayout;
    }

    public boolean getShowStatus() {
        return showStatus;
    }

    public ImageView getUserLogoImageView() {
        return binding == null ? null : binding.userLogo;
    }

    public void setShowStatus(boolean showStatus) {
        this.showStatus = showStatus;
    }
}
