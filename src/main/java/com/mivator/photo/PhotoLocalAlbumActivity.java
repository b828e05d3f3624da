/*
 * Full-screen pager over local pictures passed in the intent. onCreate binds the layout and view
 * model first, then bindData loads the list into the model and gives the pager an adapter over the
 * model's list. It also selects the requested page and attaches the indicator. finish swaps in a
 * scale-out exit animation, and onDestroy releases the adapter and detaches it from the pager.
 */
package com.mivator.photo;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.os.Bundle;

import com.mivator.main.R;
import com.mivator.main.databinding.PhotoLocalAlbumLayoutBinding;
import com.mivator.photo.entity.ShowDetailPicEntity;
import com.mivator.photo.model.PhotoListViewModel;

import java.util.List;

public class PhotoLocalAlbumActivity extends Activity {
    private PhotoLocalAlbumLayoutBinding binding;
    private PhotoListViewModel viewModel;

    private PhotoLocalAlbumPagerAdapter pagerAdapter;

    private void bindData(PhotoListViewModel viewModel) {
        // The cast is unchecked; a missing extra yields null, which is passed on to addPics.
        List<ShowDetailPicEntity> items = (List<ShowDetailPicEntity>) getIntent().getSerializableExtra("KEY_EXTRA_LIST_PIC_ENTITY_LIST");
        // Defaults to the first page when no position is given.
        int selectedPosition = getIntent().getIntExtra("KEY_EXTRA_PIC_ENTITY_LIST_POSITION", 0);
        //初始化数据源
        viewModel.addPics(items);

        // The adapter reads the model's list after addPics, so it sees the loaded pictures.
        pagerAdapter = new PhotoLocalAlbumPagerAdapter(this, viewModel.pics);
        binding.viewPager.setAdapter(pagerAdapter);
        binding.viewPager.setCurrentItem(selectedPosition);
        // Attached after the adapter is set and the page selected, so the indicator starts from
        // that page.
        binding.pagerIndicator.setViewPager(binding.viewPager);
    }

    @Override
    public void finish() {
        super.finish();
        // Must follow super.finish; it replaces the default exit with a scale-out and no enter
        // animation.
        overridePendingTransition(0, R.anim.activity_scale_out);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.page_photo_local_album_layout);

        viewModel = new PhotoListViewModel();
        binding.setViewModel(viewModel);

        // Needs binding set first, since bindData uses its pager and indicator.
        bindData(viewModel);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The adapter may be missing if bindData never completed.
        if (pagerAdapter != null) {
            pagerAdapter.releaseResources();
        }
        if (binding.viewPager != null) {
            // Detaching the adapter stops the pager from calling back into it after destruction.
            binding.viewPager.setAdapter(null);
        }
    }
}
