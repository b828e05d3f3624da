/*
 * A square frame cell for a gallery grid: each constructor inflates a data-bound picture layout
 * into the frame, onMeasure forces the height to match the width, and setImageEntity hands an
 * entity to the binding.
 */
package com.mivator.dianping.view;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.mivator.dianping.entity.ShangJiaGalleryEntity;
import com.mivator.main.R;
import com.mivator.main.databinding.ItemShangjiaPicBinding;

public class ShangJiaGalleryGridItemLayout extends FrameLayout{

    private ItemShangjiaPicBinding binding;

    public ShangJiaGalleryGridItemLayout(Context context) {
        super(context);
        inflateBinding(context);
    }

    public ShangJiaGalleryGridItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateBinding(context);
    }

    public ShangJiaGalleryGridItemLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateBinding(context);
    }

    public void inflateBinding(Context context) {
        // Attaching to this frame makes the inflated layout its child; the binding must exist
        // before setImageEntity is called, which every constructor ensures.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_shangjia_pic,
                this, true);
    }

    @Override
    protected void onMeasure(
            int widthMeasureSpec,
            int heightMeasureSpec
    ) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Height takes the width spec's size in EXACTLY mode, so a 300 px wide cell is measured
        // 300 px tall.
        int newHeightMeasureSpec = MeasureSpec.makeMeasureSpec(width,
                MeasureSpec.EXACTLY);

        super.onMeasure(widthMeasureSpec, newHeightMeasureSpec);
    }

    public void setImageEntity(ShangJiaGalleryEntity entity) {
        binding.setEntity(entity);
    }
}
