/*
 * A LinearLayout that inflates operation_item_layout into itself and drives it through an
 * OperationItemViewModel built from the same binding. Callers push state through setIsLike and
 * setTimeLineEntity, which pass it on to the view model. The getters expose the like container,
 * the like icon and the comment-count text from the binding.
 */
package com.mivator.attention.widget;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivator.attention.viewmodel.OperationItemViewModel;
import com.mivator.home.rsp.entity.TimeLineEntity;
import com.mivator.main.R;
import com.mivator.main.databinding.OperationItemLayoutBinding;

/**
 * 底部操作区（赞，评论，转发）
 */

public class OperationItemLayout extends LinearLayout {

    private ImageView ivItemZan;
    private TextView ivCommentCount;
    private LinearLayout zanLayout;
    private OperationItemLayoutBinding binding;

    public OperationItemLayout(Context context) {
        // Both shorter constructors chain to the three-argument one, so inflation and view-model
        // setup happen however the view is created.
        this(context, null);
    }

    private OperationItemViewModel viewModel;

    public OperationItemLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OperationItemLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // attachToRoot is true, so the inflated views become children of this layout.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.operation_item_layout, this, true);
        // The view model is given the binding itself and must exist before setViewModel and
        // setItem can hand it and its item to the layout.
        viewModel = new OperationItemViewModel(binding);
        binding.setViewModel(viewModel);
        binding.setItem(viewModel.item);

        zanLayout = binding.zanLayout;
        ivItemZan = binding.ivItemZan;
        ivCommentCount = binding.tvCommentCount;
    }

    public TextView getIvCommentCount() {
        return ivCommentCount;
    }

    public ImageView getIvItemZan() {
        return ivItemZan;
    }

    public LinearLayout getZanLayout() {
        return zanLayout;
    }

    public void setIsLike(int value) {
        // The int is passed on unchanged to the view model's isLike field.
        viewModel.isLike.set(value);
    }

    public void setTimeLineEntity(TimeLineEntity entity) {
        // Only forwards the entity; any effect on the views comes from the view model.
        viewModel.setTimeLineEntity(entity);
    }
}
