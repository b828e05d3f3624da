/*
 * Builds a module from its own layout with a header, a list and a footer, binds the shared
 * YanzhiFragmentViewModel, and lays the list out as a vertical two-column grid with a
 * GridSpacingItemDecoration. Its setup matches the hot-live module apart from the layout used and
 * the binding setter, which here is setModel. The three parts are exposed through getters; no
 * adapter is set here.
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
import com.mivator.main.databinding.LastestLiveModuleBinding;

public class LatestLiveModuleView extends RelativeLayout {
    private LastestLiveModuleBinding binding;
    private CategoryHeaderView headerView;
    private RecyclerView recyclerView;
    private CategoryFooterView footerView;
    private GridSpacingItemDecoration decoration;

    /**
     * The only constructor takes the view model, so this view cannot be inflated from XML, which
     * would need a (Context, AttributeSet) constructor.
     */
    public LatestLiveModuleView(Context context, YanzhiFragmentViewModel viewModel) {
        super(context);
        initView(viewModel);
    }

    private void initView(YanzhiFragmentViewModel viewModel) {
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.lastest_live_module_layout, this, true);
        // The generated binding names this variable model, so the setter is setModel rather than
        // setViewModel.
        binding.setModel(viewModel);
        headerView = binding.headerView;
        recyclerView = binding.recyclerView;
        footerView = binding.footerView;
        // Two columns, vertical, not reversed; the decoration is built with the same 2.
        GridLayoutManager manager = new GridLayoutManager(getContext(), 2, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        if (decoration == null) {
            decoration = new GridSpacingItemDecoration(2, 20, false);
        }
        // Removing first keeps the list from holding the decoration twice; on a freshly inflated
        // list the remove finds nothing.
        if (decoration != null) {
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
