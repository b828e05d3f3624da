/*
 * Inflates the satellite_view_item layout through data binding, attached to this view, and keeps
 * its satellite image and ripple view so SatelliteGiftLayout can animate them. getBinding exposes
 * the whole binding.
 */
package com.mivator.live_comment.giftrain;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.mivator.main.R;
import com.mivator.main.databinding.SatelliteViewItemBinding;

/**
 * Description: 卫星
 */

public class SatelliteItemLayout extends RelativeLayout {

    private ImageView satellite;
    private RippleLayout rippleLayout;
    private SatelliteViewItemBinding binding;

    public SatelliteItemLayout(Context context) {
        super(context);
        initViews();
    }

    private void initViews() {
        // Attaching to this during inflation makes the bound views children of this layout before
        // any getter is used.
        binding =
                DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.satellite_view_item, this, true);
        satellite = binding.ivSatellite;
        rippleLayout = binding.rippleLayout;
    }

    public SatelliteViewItemBinding getBinding() {
        return binding;
    }

    public RippleLayout getRippleLayout() {
        return rippleLayout;
    }

    public ImageView getSatellite() {
        return satellite;
    }
}
