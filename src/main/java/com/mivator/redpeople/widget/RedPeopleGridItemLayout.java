/*
 * Square grid cell that inflates a data-bound layout into itself and shows one ranked user. Every
 * constructor inflates the binding, so setRedPeopleEntity can be called right after construction.
 */
package com.mivator.redpeople.widget;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.mivator.main.R;
import com.mivator.main.databinding.ItemRedPeopleGridLayoutBinding;
import com.mivator.redpeople.entity.RedPeopleEntity;

public class RedPeopleGridItemLayout extends FrameLayout {

    private ItemRedPeopleGridLayoutBinding binding;

    public RedPeopleGridItemLayout(Context context) {
        super(context);
        inflateBinding(context);
    }

    public RedPeopleGridItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateBinding(context);
    }

    public RedPeopleGridItemLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateBinding(context);
    }

    public void inflateBinding(Context context) {
        // Passing true attaches the inflated layout to this view as its child; the returned
        // binding is kept for later updates.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_red_people_grid_layout, this, true);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height spec is replaced by an exact size equal to the width, so a cell given 300 px
        // across is measured 300 px tall whatever height the parent offered.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.EXACTLY));
    }

    public void setRedPeopleEntity(RedPeopleEntity redPeopleEntity) {
        binding.setRedPeople(redPeopleEntity);
    }
}
