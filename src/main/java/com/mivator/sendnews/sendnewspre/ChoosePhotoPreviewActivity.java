/*
 * Hosts the photo-choosing preview. It reads all images, the already selected ones, the start
 * position and the selection limit from the intent extras, then hands them to a
 * ChoosePhotoPresenter that does the click and page handling. The start position is applied to the
 * pager whenever the window gains focus, and it is saved again whenever focus is lost.
 */
package com.mivator.sendnews.sendnewspre;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.KeyEvent;

import com.mivator.activity.BaseActivity;
import com.mivator.main.R;
import com.mivator.main.databinding.ChoosePhotoPreviewBinding;
import com.mivator.media.cache.model.ImageItem;
import com.mivator.sendnews.entity.SelectImageSizeEntity;

import java.util.ArrayList;

public class ChoosePhotoPreviewActivity extends BaseActivity {
    private ChoosePhotoViewModel viewModel;
    private ChoosePhotoPreviewBinding binding;
    private ChoosePhotoPresenter presenter;
    private int position;
    private SelectImageSizeEntity sizeEntity;

    @Override
    protected void handleIntent(Intent intent) {

    }


    @Override
    protected void initLayout() {
        // loadImages runs after the binding exists, because it sets the check box, and before the
        // presenter is built, because it fills position and sizeEntity, which the constructor
        // copies.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_choose_photo_preview);
        viewModel = new ChoosePhotoViewModel();
        loadImages(viewModel);
        binding.setPresenter(viewModel);
        presenter = new ChoosePhotoPresenter(this, viewModel, binding, position, sizeEntity);
        binding.setListener(presenter);
        binding.setImageSize(sizeEntity);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        viewModel = null;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {// 按返回键
            // Matches the presenter's back button: code 903 only when more than one image is
            // selected, otherwise the screen closes with no result.
            if (viewModel.selectedImages.size() > 1) {
                presenter.returnWithResult(903);
            } else {
                finish();
            }
        }
        return true;
    }

    private void loadImages(ChoosePhotoViewModel viewModel) {
        Bundle bundle = getIntent().getExtras();
        ArrayList<ImageItem> allImages = bundle.getParcelableArrayList("VALUE");
        ArrayList<ImageItem> selectedImages = bundle.getParcelableArrayList("SELECTED_IMAGES");
        viewModel.allImages.addAll(allImages);
        if (selectedImages != null) {
            for (ImageItem item : selectedImages) {
                // Drops only the first path starting with "#"; breaking at once avoids the
                // ConcurrentModificationException that a for-each loop would throw after a
                // removal.
                if (item.getImagePath().startsWith("#")) {
                    selectedImages.remove(item);
                    break;
                }
            }
            viewModel.selectedImages.addAll(selectedImages);
        }
        sizeEntity = new SelectImageSizeEntity();
        // A missing CURRENT_POSITION or ALLOW_CHOOSE_COUNT reads as 0.
        position = bundle.getInt("CURRENT_POSITION");
        sizeEntity.setSize(viewModel.selectedImages.size());
        viewModel.allowChooseCount.set(bundle.getInt("ALLOW_CHOOSE_COUNT"));
        // The check box is set only when position indexes an existing image.
        if (viewModel.allImages.size() > position)
            binding.doneCheckBox.setChecked(viewModel.allImages.get(position).isSelected);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (hasFocus) {
            binding.viewPager.setCurrentItem(position, false);
        } else {
            // Losing focus stores the page on screen, so regaining focus returns the pager to it.
            position = binding.viewPager.getCurrentItem();
        }
    }
}
