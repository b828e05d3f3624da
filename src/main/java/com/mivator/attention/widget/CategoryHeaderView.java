/*
 * Inflates a data-bound header layout into itself and keeps two children, the title text view and
 * the divider image, which the getters return so callers can change them after construction.
 */
package com.mivator.attention.widget;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivator.main.R;
import com.mivator.main.databinding.CategoryHeaderLayoutBinding;

public class CategoryHeaderView extends RelativeLayout {
    private TextView tvCategoryTitle;
    private ImageView ivDevideLine;

    /**
     * Each shorter constructor chains to the three-argument one, so initView runs once whether the
     * view is built in code or from XML.
     */
    public CategoryHeaderView(Context context) {
        this(context, null);
    }

    public CategoryHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CategoryHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // The binding is a local and goes out of scope when initView ends; only titleView and
        // divider are retained.
        CategoryHeaderLayoutBinding binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.category_header_layout, this, true);
        tvCategoryTitle = binding.titleView;
        ivDevideLine = binding.divider;

    }



    public ImageView getIvDevideLine() {
        return ivDevideLine;
    }

    public TextView getTvCategoryTitle() {
        return tvCategoryTitle;
    }
}
