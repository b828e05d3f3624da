/*
 * Builds one screen module: it inflates a layout holding a CategoryHeaderView, a RecyclerView and
 * a CategoryFooterView, binds the shared YanzhiFragmentViewModel to it and gives the list a
 * vertical linear layout. No adapter is set here; the getters hand the three parts to the owner.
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
import com.mivator.main.databinding.DianPingExpertModuleBinding;

public class DianpingExpertModuleView extends RelativeLayout {
    private DianPingExpertModuleBinding binding;
    private CategoryHeaderView headerView;
    private RecyclerView recyclerView;
    private CategoryFooterView footerView;

    /**
     * The only constructor takes the view model, so this view cannot be inflated from XML, which
     * would need a (Context, AttributeSet) constructor.
     */
    public DianpingExpertModuleView(Context context, YanzhiFragmentViewModel viewModel) {
        super(context);
        initView(viewModel);
    }

    private void initView(YanzhiFragmentViewModel viewModel) {
        // Inflating with attachToRoot true adds the layout as a child of this view.
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.dianping_expert_module_layout, this, true);
        binding.setViewModel(viewModel);
        headerView = binding.headerView;
        recyclerView = binding.expertRecyclerView;
        footerView = binding.footerView;
        // Vertical and not reversed, so items run top to bottom.
        LinearLayoutManager manager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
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
