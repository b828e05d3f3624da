/*
 * Inflates a data-bound footer layout into itself and keeps the binding's root layout, which
 * getLayoutSeeAll returns so callers can work with it after construction.
 */
package com.mivator.attention.widget;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.mivator.main.R;
import com.mivator.main.databinding.CategoryFooterLayoutBinding;

public class CategoryFooterView extends RelativeLayout {
    private LinearLayout layoutSeeAll;

    /**
     * Each shorter constructor chains to the three-argument one, so initView runs once for any way
     * of creating the view.
     */
    public CategoryFooterView(Context context) {
        this(context, null);
    }

    public CategoryFooterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CategoryFooterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // The binding is a local; only rootLayout is kept, so later access to the footer goes
        // through getLayoutSeeAll.
        CategoryFooterLayoutBinding binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.category_footer_layout, this, true);
        layoutSeeAll = binding.rootLayout;
    }



    public LinearLayout getLayoutSeeAll() {
        return layoutSeeAll;
    }
}
