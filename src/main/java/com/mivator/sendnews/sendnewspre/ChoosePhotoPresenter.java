/*
 * Drives the photo-choosing preview: it tracks the page on screen, switches the selection of that
 * photo on and off, and ends the screen with the lists of all and selected images. The pager
 * listener updates currentPosition and the check box, and the toggle handler uses that same
 * position to pick the photo it changes. Every change to selectedImages is mirrored into
 * sizeEntity's size. Confirm returns code 902, and back returns 903 only when more than one image
 * is selected.
 */
package com.mivator.sendnews.sendnewspre;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.common.utils.ToastUtil;
import com.mivator.main.R;
import com.mivator.main.databinding.ChoosePhotoPreviewBinding;
import com.mivator.media.cache.model.ImageItem;
import com.mivator.sendnews.ChooseNewPhotoActivity;
import com.mivator.sendnews.entity.SelectImageSizeEntity;

import main.mmwork.com.mmworklib.listener.DebouncedClickListener;
import main.mmwork.com.mmworklib.utils.ThreadUtils;

public class ChoosePhotoPresenter {
    private ChoosePhotoViewModel viewModel;
    private ChoosePhotoPreviewBinding binding;
    private Activity activity;
    private int currentPosition;
    private SelectImageSizeEntity sizeEntity;

    /**
     * The constructor registers this listener on the pager.
     */
    public ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            currentPosition = position;
            // The check box follows the selected flag of the image now shown, not the earlier
            // page's state.
            if (viewModel.allImages.get(position).isSelected) {
                binding.doneCheckBox.setChecked(true);
            } else {
                binding.doneCheckBox.setChecked(false);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    public View.OnClickListener backClickListener = new DebouncedClickListener() {
        @Override
        public void onSafeClick(View view) {
            // With one or no selected image, back closes the screen without setting a result.
            if (viewModel.selectedImages.size() > 1) {
                returnWithResult(903);
            } else {
                activity.finish();
            }
        }
    };

    public View.OnClickListener confirmClickListener = new DebouncedClickListener() {
        @Override
        public void onSafeClick(View view) {
            returnWithResult(902);
        }
    };

    public View.OnClickListener toggleSelectListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // An empty list has no photo to toggle, so the screen simply closes.
            if (viewModel.allImages.size() == 0) {
                activity.finish();
                return;
            }
            ImageItem imageItem = viewModel.allImages.get(currentPosition);
            // The item's flag and its membership in selectedImages change together, so the two
            // stay in agreement.
            if (imageItem.isSelected) {
                viewModel.selectedImages.remove(imageItem);
                imageItem.setIsSelected(false);
                sizeEntity.setSize(viewModel.selectedImages.size());
            } else {
                boolean isCheck = binding.doneCheckBox.isChecked();
                // When the count already equals allowChooseCount, the check box is set back to
                // unchecked and a toast shows the limit instead of selecting; for example, with a
                // limit of 9 and 9 chosen, a tenth photo is refused.
                if (viewModel.selectedImages.size() == viewModel.allowChooseCount.get() && isCheck) {
                    binding.doneCheckBox.setChecked(false);
                    ToastUtil.showShortToastMessage(ThreadUtils.getAppContext(),
                            ThreadUtils.getAppContext().getString(R.string.max_selected_photo, ChooseNewPhotoActivity.maxCount));
                } else {
                    imageItem.setIsSelected(true);
                    viewModel.selectedImages.add(imageItem);
                    sizeEntity.setSize(viewModel.selectedImages.size());
                }
            }
        }
    };

    public ChoosePhotoPresenter(Activity activity, ChoosePhotoViewModel viewModel,
                                ChoosePhotoPreviewBinding binding, int currentPosition, SelectImageSizeEntity sizeEntity) {

        this.viewModel = viewModel;
        this.binding = binding;
        this.activity = activity;
        this.currentPosition = currentPosition;
        this.sizeEntity = sizeEntity;
        binding.viewPager.setOnPageChangeListener(pageChangeListener);
    }

    /**
     * Both lists go back to the caller, so it can restore the flags on all images as well as the
     * chosen set.
     */
    public void returnWithResult(int code) {
        Intent intent = new Intent();
        intent.putParcelableArrayListExtra("VALUE", viewModel.allImages);
        intent.putParcelableArrayListExtra("SELECTED_IMAGES", viewModel.selectedImages);
        activity.setResult(code, intent);
        activity.finish();
    }
}
