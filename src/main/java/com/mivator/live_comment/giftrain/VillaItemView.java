/*
 * Row view that inflates the villa layout into itself through data binding and exposes its ripple
 * container and villa image to the villa animation.
 */
package com.mivator.live_comment.giftrain;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.mivator.main.R;
import com.mivator.main.databinding.VillaViewItemBinding;

/**
 * 别墅item自定义view
 */
public class VillaItemView extends RelativeLayout {

    private VillaViewItemBinding binding;
    private MultiRippleLayout rippleLayout;
    private ImageView villaImage;

    public VillaItemView(Context context) {
        super(context);
        bindViews();
    }

    private void bindViews() {
        // attachToRoot is true, so the inflated views become children of this layout at once, and
        // the getters return them right after construction.
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()),
                R.layout.villa_view_item, VillaItemView.this, true);
        rippleLayout = binding.mRippleLayout;
        villaImage = binding.mIvVilla;
    }

    public VillaViewItemBinding getBinding() {
        return binding;
    }

    public MultiRippleLayout getRippleLayout() {
        return rippleLayout;
    }

    public ImageView getVilla() {
        return villaImage;
    }
}
