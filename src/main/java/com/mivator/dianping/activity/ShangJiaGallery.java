/*
 * Shows a four-column grid of gallery images for the shop id passed in VALUE. VALUE_1 picks one of
 * two fixed titles, and any other value leaves the title unchanged. The view model holds
 * galleryList, which the adapter is built over. handleIntent loads the first page and onDestroy
 * cancels the view model's work.
 */
package com.mivator.dianping.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.mivator.activity.BaseActivity;
import com.mivator.dianping.adapter.ShangJiaGalleryAdapter;
import com.mivator.dianping.adapter.SpaceItemDecoration;
import com.mivator.dianping.viewmodel.GalleryPresenter;
import com.mivator.main.R;
import com.mivator.main.databinding.ActivityShangjiaGalleryLayoutBinding;

public class ShangJiaGallery extends BaseActivity {
    ActivityShangjiaGalleryLayoutBinding binding;
    GalleryPresenter presenter;
    ShangJiaGalleryAdapter adapter;
    private int type;

    private RecyclerView recyclerView;

    @Override
    protected void handleIntent(Intent intent) {
        // Relies on initLayout having set the shop id.
        presenter.loadFirstPage();
    }

    @Override
    protected void initLayout() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_shangjia_gallery_layout);
        presenter = new GalleryPresenter(binding);
        binding.setViewModel(presenter);
        // VALUE is used as the shop id given to the view model, with 0 when it is absent.
        type = getIntent().getIntExtra("VALUE", 0);
        presenter.setShopId(type);
        int titleType = getIntent().getIntExtra("VALUE_1", 0);

        if (titleType == 0) {
            binding.titleBar.setMiddleText("商家相册");
        } else if (titleType == 1) {
            binding.titleBar.setMiddleText("商品相册");
        }

        initGrid();
    }

    public void initGrid() {
        recyclerView = binding.recyclerView;
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        // The first argument matches the grid's span count of 4.
        recyclerView.addItemDecoration(new SpaceItemDecoration(4, 20, true));


        adapter = new ShangJiaGalleryAdapter(this, presenter.galleryList);
        // Stable ids let the grid keep track of each item across data changes.
        adapter.setHasStableIds(true);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.cancel();
    }
}
