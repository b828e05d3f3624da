/*
 * Builds a module from its layout with a header, a horizontally scrolling list and a footer, and
 * binds two objects: the shared YanzhiFragmentViewModel as itemModel and a YanzhiCallbacks as
 * categoryModel. The header, list and footer are exposed through getters so the owner can fill and
 * configure them; no adapter is set here.
 */
package com.mivator.attention.widget;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.mivator.attention.handler.YanzhiCallbacks;
import com.mivator.attention.viewmodel.YanzhiFragmentViewModel;
import com.mivator.main.R;
import com.mivator.main.databinding.YanzhiStarModuleLayoutBinding;

public class YanzhiStarModuleView extends RelativeLayout {
    private YanzhiStarModuleLayoutBinding binding;
    private CategoryHeaderView headerView;
    private RecyclerView recyclerView;
    private CategoryFooterView footerView;

    /**
     * The only constructor takes both objects, so this view cannot be inflated from XML, which
     * would need a (Context, AttributeSet) constructor.
     */
    public YanzhiStarModuleView(Context context, YanzhiFragmentViewModel viewModel,   YanzhiCallbacks callbacks) {
        super(context);
        initView(viewModel, callbacks);
    }

    private void initView(YanzhiFragmentViewModel viewModel, YanzhiCallbacks callbacks) {
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.yanzhi_star_module_layout, this, true);
        binding.setItemModel(viewModel);
        // The callbacks object fills the variable named categoryModel, while the view model fills
        // itemModel.
        binding.setCategoryModel(callbacks);
        headerView = binding.headerView;
        recyclerView = binding.recyclerView;
        footerView = binding.footerView;
        // Horizontal and not reversed, so items run left to right in one row.
        LinearLayoutManager manager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(manager);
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
