/*
 * Inflates the rocket_view_item layout through data binding, attached to this RelativeLayout, and
 * keeps its three cloud images and its rocket image for RocketLayout to animate.
 */
package com.mivator.live_comment.giftrain;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.mivator.main.R;
import com.mivator.main.databinding.RocketViewItemBinding;

/**
 * 火箭礼物
 */

public class RocketView extends RelativeLayout {
    private RocketViewItemBinding binding;
    private ImageView leftRocketCloud;
    private ImageView rightAboveRocketCloud;
    private ImageView rightBelowRocketCloud;
    private ImageView rocket;


    public RocketView(Context context) {
        super(context);
        bindViews();
    }


    /**
     * 绑定布局
     */
    private void bindViews() {
        // Inflating with this view as parent and attach set to true makes the layout's views
        // children here, so the four ImageViews below are ready once the constructor returns.
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.rocket_view_item,
                this, true);
        leftRocketCloud = binding.ivLeftRocketCloud;
        rightAboveRocketCloud = binding.ivRightAboveRocketCloud;
        rightBelowRocketCloud = binding.ivRightBelowRocketCloud;
        rocket = binding.ivRocket;

    }

    /**
     * Exposes the whole binding; the getters below return the same ImageViews cached from it.
     */
    public RocketViewItemBinding getBinding() {
        return binding;
    }

    public ImageView getLeftRocketCloud() {
        return leftRocketCloud;
    }

    public ImageView getRightAboveRocketCloud() {
        return rightAboveRocketCloud;
    }

    public ImageView getRightBelowRocketCloud() {
        return rightBelowRocketCloud;
    }

    public ImageView getRocket() {
        return rocket;
    }
}
