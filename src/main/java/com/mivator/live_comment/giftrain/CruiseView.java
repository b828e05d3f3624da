/*
 * Inflates the cruise_view_item layout into this RelativeLayout through data binding and hands out
 * its wave view and its image view, so a caller can animate both parts of one cruise. Every
 * constructor ends in the three-argument one, so the children exist as soon as the view is built.
 */
package com.mivator.live_comment.giftrain;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.mivator.main.R;
import com.mivator.main.databinding.CruiseViewItemBinding;

public class CruiseView extends RelativeLayout {

    private WaveView waveView;
    private ImageView cruise;
    private CruiseViewItemBinding binding;

    public CruiseView(Context context) {
        this(context, null);
    }

    public CruiseView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CruiseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        bindViews();
    }

    private void bindViews() {
        // Passing this with attach set to true makes the inflated layout a child of this view; the
        // binding holds the references read below.
        binding = DataBindingUtil.inflate(
                LayoutInflater.from(getContext()),
                R.layout.cruise_view_item,
                this,
                true);
        waveView = binding.waveView;
        cruise = binding.cruiseImageView;
    }

    public ImageView getCruise() {
        return cruise;
    }


    public WaveView getWaveView() {
        return waveView;
    }

}
