/*
 * Builds a module from its layout with a header, a list and a footer, and binds two objects to it:
 * the shared YanzhiFragmentViewModel as itemModel and a YanzhiCallbacks as categoryModel. Unlike
 * the other modules here, no layout manager is set in code, and a RecyclerView shows no items
 * until one is set, whether by the layout or by the caller.
 */
package com.mivator.attention.widget;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.mivator.attention.handler.YanzhiCallbacks;
import com.mivator.attention.viewmodel.YanzhiFragmentViewModel;
import com.mivator.main.R;
import com.mivator.main.databinding.YanzhiDynamicModuleLayoutBinding;

public class YanzhiDynamicModuleView extends RelativeLayout {
    private YanzhiDynamicModuleLayoutBinding binding;
    private CategoryHeaderView headerView;
    private RecyclerView recyclerView;
    private CategoryFooterView footerView;

    /**
     * Both arguments go straight to the binding; neither is kept in a field here.
     */
    public YanzhiDynamicModuleView(Context context, YanzhiFragmentViewModel viewModel, YanzhiCallbacks callbacks) {
        super(context);
        initView(viewModel, callbacks);
    }

    /**
     * Inflating with attachToRoot true adds the layout as a child of this view.
     */
    private void initView(YanzhiFragmentViewModel viewModel, YanzhiCallbacks callbacks) {
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.yanzhi_dynamic_module_layout, this, true);
        binding.setItemModel(viewModel);
        // The callbacks object fills the variable named categoryModel, while the view model fills
        // itemModel.
        binding.setCategoryModel(callbacks);
        headerView = binding.headerView;
        recyclerView = binding.recyclerView;
        footerView = binding.footerView;
    }

    public CategoryFooterView getFooterView() {
        return footerView;
    }

    public CategoryHeaderView getHeaderView() {
        return headerView;
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }
}
