/*
 * Builds a module from its layout with a list and a footer but no header, binds the shared
 * YanzhiFragmentViewModel through setViewModel, and gives the list a vertical linear layout. The
 * list and footer are exposed through getters for the owner to fill; no adapter is set here.
 */
package com.mivator.attention.widget;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.mivator.attention.viewmodel.YanzhiFragmentViewModel;
import com.mivator.main.R;
import com.mivator.main.databinding.YanzhiDapianModuleLayoutBinding;

public class YanzhiDapianModuleView extends RelativeLayout {
    private YanzhiDapianModuleLayoutBinding binding;
    private RecyclerView recyclerView;
    private CategoryFooterView footerView;

    /**
     * The only constructor takes the view model, so this view cannot be inflated from XML, which
     * would need a (Context, AttributeSet) constructor.
     */
    public YanzhiDapianModuleView(Context context, YanzhiFragmentViewModel viewModel) {
        super(context);
        initView(viewModel);
    }

    private void initView(YanzhiFragmentViewModel viewModel) {
        // Inflating with attachToRoot true adds the layout as a child of this view.
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.yanzhi_dapian_module_layout, this, true);
        binding.setViewModel(viewModel);
        recyclerView = binding.recyclerView;
        footerView = binding.footerView;
        // Vertical and not reversed, so items run top to bottom.
        LinearLayoutManager manager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
    }

    public CategoryFooterView getFooterView() {
        return footerView;
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }
}
