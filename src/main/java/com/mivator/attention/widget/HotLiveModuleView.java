/*
 * Builds a module from its layout with a header, a list and a footer, binds the shared
 * YanzhiFragmentViewModel through setViewModel, and lays the list out as a vertical two-column
 * grid with a GridSpacingItemDecoration added. The header, list and footer are exposed through
 * getters; no adapter is set here.
 */
package com.mivator.attention.widget;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.common.bindingcollectionadapter.item_decoration.GridSpacingItemDecoration;
import com.mivator.attention.viewmodel.YanzhiFragmentViewModel;
import com.mivator.main.R;
import com.mivator.main.databinding.HotLiveModuleBinding;

public class HotLiveModuleView extends RelativeLayout {
    private HotLiveModuleBinding binding;
    private CategoryHeaderView headerView;
    private RecyclerView recyclerView;
    private CategoryFooterView footerView;
    private GridSpacingItemDecoration decoration;

    /**
     * The only constructor takes the view model, so this view cannot be inflated from XML, which
     * would need a (Context, AttributeSet) constructor.
     */
    public HotLiveModuleView(Context context, YanzhiFragmentViewModel viewModel) {
        super(context);
        initView(viewModel);
    }

    private void initView(YanzhiFragmentViewModel viewModel) {
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.hot_live_module_layout, this, true);
        binding.setViewModel(viewModel);
        headerView = binding.headerView;
        recyclerView = binding.recyclerView;
        footerView = binding.footerView;
        // Two columns, vertical, not reversed; the decoration below is created with the same 2.
        GridLayoutManager manager = new GridLayoutManager(getContext(), 2, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        // The decoration is created once per view and kept in a field, so the same instance is the
        // one removed and added.
        if (decoration == null) {
            decoration = new GridSpacingItemDecoration(2, 20, false);
        }
        if (decoration != null) {
            // Removing before adding keeps the list from holding this decoration twice; on a
            // freshly inflated list there is nothing to remove yet.
            recyclerView.removeItemDecoration(decoration);
        }
        recyclerView.addItemDecoration(decoration);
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
