/*
 * Builds a module from its layout with a header, a horizontally scrolling list and a footer, and
 * binds two objects to it: the shared YanzhiFragmentViewModel and a YanzhiCallbacks. The three
 * parts are exposed through getters for the owner to fill; no adapter is set here.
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
import com.mivator.main.databinding.RecommandNewLookModuleLayoutBinding;

public class RecommendNewLookModuleView extends RelativeLayout {
    private RecommandNewLookModuleLayoutBinding binding;
    private CategoryHeaderView headerView;
    private RecyclerView recyclerView;
    private CategoryFooterView footerView;

    /**
     * Both arguments go straight to the binding, and neither is kept in a field by this view.
     */
    public RecommendNewLookModuleView(Context context, YanzhiFragmentViewModel modelState, YanzhiCallbacks callbacks) {
        super(context);
        initView(modelState, callbacks);
    }

    private void initView(YanzhiFragmentViewModel modelState, YanzhiCallbacks callbacks) {
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.recommand_new_look_module_layout, this, true);
        // The names cross over: the view model goes into the recommandModel variable, and the
        // callbacks go into the variable named viewModel.
        binding.setRecommandModel(modelState);
        binding.setViewModel(callbacks);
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
