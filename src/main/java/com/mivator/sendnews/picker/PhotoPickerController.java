/*
 * Drives a photo picker screen: it toggles an animated album list, swaps the shown images when an
 * album is picked, and turns photo taps into either a square crop of one image or a preview of the
 * selection. Shared state lives in pickerData, whose images, selectedItems and newSelectedItems
 * lists the listeners read and change, and in intentEntity, whose albumAnimOpen flag tracks the
 * album list and whose page decides the result code. Confirming runs the selection through
 * PhotoRepository.processImages, then sets a result and finishes the activity.
 */
package com.mivator.sendnews.picker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.ObservableArrayList;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;

import com.app.config.ChannelInfo;
import com.common.widget.dialog.TextLoadingDialog;
import com.mivator.image.crop.Crop;
import com.mivator.main.R;
import com.mivator.main.databinding.ActivityChoosePhotoAlbumBinding;
import com.mivator.media.cache.model.ImageItem;
import com.mivator.media.cache.model.ImageSetModel;
import com.mivator.sendnews.ChooseNewPhotoActivity;
import com.mivator.sendnews.PhotoRepository;
import com.mivator.sendnews.adapter.PhotoGridAdapter;
import com.mivator.sendnews.entity.IntentEntity;
import com.mivator.sendnews.sendnewspre.ChoosePhotoPreviewActivity;
import com.mivator.sendnews.util.ImageGroupUtils;
import com.mivator.sendnews.viewmodel.PhotoChooseViewModel;

import main.mmwork.com.mmworklib.listener.DebouncedClickListener;
import main.mmwork.com.mmworklib.utils.ThreadUtils;

import java.io.File;
import java.util.ArrayList;

public class PhotoPickerController {
    public ActivityChoosePhotoAlbumBinding binding;
    private PhotoChooseViewModel pickerData;
    private static final String photoDir = ChannelInfo.getImageDir();
    private Animation slideInAnim;
    private final Animation fadeInAnim;
    private Animation slideOutAnim;
    private final Animation fadeOutAnim;
    private AnimationSet showAnimSet = new AnimationSet(true);
    private AnimationSet hideAnimSet = new AnimationSet(true);

    private Activity activity;
    private TextLoadingDialog progressDialog;
    private Runnable cropTask;
    private IntentEntity intentEntity;

    /**
     * Each animation set plays its slide and fade together; the sets are built once here and
     * reused by every show and hide.
     */
    public PhotoPickerController(Activity activity, PhotoChooseViewModel pickerData, ActivityChoosePhotoAlbumBinding binding, IntentEntity intentEntity) {
        this.binding = binding;
        this.pickerData = pickerData;
        this.activity = activity;
        this.intentEntity = intentEntity;

        slideInAnim = AnimationUtils.loadAnimation(activity, R.anim.in_from_down);
        fadeInAnim = AnimationUtils.loadAnimation(activity, R.anim.alpha_fade_in);
        showAnimSet.addAnimation(slideInAnim);
        showAnimSet.addAnimation(fadeInAnim);

        slideOutAnim = AnimationUtils.loadAnimation(activity, R.anim.out_to_down);
        fadeOutAnim = AnimationUtils.loadAnimation(activity, R.anim.alpha_fade_out);
        hideAnimSet.addAnimation(slideOutAnim);
        hideAnimSet.addAnimation(fadeOutAnim);
    }

    public View.OnClickListener chooseAlbumClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // albumAnimOpen is the only record of whether the list is showing, so hideAlbumList
            // must reset it for the next tap to open the list again.
            if (intentEntity.albumAnimOpen) {
                hideAlbumList();
            } else {
                intentEntity.albumAnimOpen = true;
                binding.rootLayout.setVisibility(View.VISIBLE);
                binding.rootLayout.startAnimation(showAnimSet);
            }
        }
    };

    public AdapterView.OnItemClickListener albumSelectListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The album's images are copied into pickerData.images rather than shared, and
            // markSelected below then re-applies the state from selectedItems so picks made in
            // another album stay checked.
            ImageSetModel imageSet = pickerData.albums.get(position);
            final ArrayList<ImageItem> images = imageSet.images;
            pickerData.images.clear();
            pickerData.images.addAll(images);

            // Update the old album, set selected to false
            for (ImageSetModel iSet : pickerData.albums) {
                // Only the first album marked selected is cleared, as this listener keeps at most
                // one marked at a time.
                if (iSet.selected) {
                    iSet.selected = false;
                    break;
                }
            }
            // Update the new album, set selected to true
            imageSet.selected = true;
            // Select images on different albums
            ImageGroupUtils.markSelected(pickerData.images, pickerData.selectedItems);

            hideAlbumList();
            // The grid's adapter must be a PhotoGridAdapter; notifying it redraws the grid from
            // the replaced images list.
            PhotoGridAdapter adapter = (PhotoGridAdapter) binding.gridView.getAdapter();
            adapter.notifyDataSetChanged();
        }
    };

    public AdapterView.OnItemClickListener photoClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Log.d("dana", "OnItemClickListener" + position);
            // With checkboxes hidden the screen picks a single image, so the tap goes straight to
            // cropping that image.
            if (pickerData.hideCheckBox) {
                ImageItem image = pickerData.images.get(position);
                final ArrayList<ImageItem> selectedImages = new ArrayList<>();
                selectedImages.add(image);
                String imagePath = image.imagePath;
                final Uri uri = Uri.fromFile(new File(imagePath));
                showCropDialog(uri, selectedImages);
            } else {
                openPreview(position);
                // Cleared after openPreview has merged these items into selectedItems, so the next
                // merge does not add them again.
                pickerData.newSelectedItems.clear();
            }
        }
    };

    private void openPreview(int position) {
        Bundle bundle = new Bundle();
        // Lists over 100 images are cut to a window of about 100 around the tap.
        if (pickerData.images.size() > 100) {
            ObservableArrayList<ImageItem> tempImages = new ObservableArrayList<ImageItem>();
            // Example with 300 images: a tap at 30 sends images 0 to 99 at position 30; a tap at
            // 120 sends images 70 to 169 at position 50; a tap at 280 sends images 230 to 299, 70
            // items, and position 50 still points at image 280.
            if (position < 50) {
                tempImages.addAll(pickerData.images.subList(0, 100));
                bundle.putParcelableArrayList("VALUE", tempImages);
            } else {
                if (pickerData.images.size() > position + 50) {
                    tempImages.addAll(pickerData.images.subList(position - 50, position + 50));
                } else {
                    tempImages.addAll(pickerData.images.subList(position - 50, pickerData.images.size()));
                }
            }
            bundle.putParcelableArrayList("VALUE", tempImages);
        } else {
            bundle.putParcelableArrayList("VALUE", pickerData.images);
        }
        // CURRENT_POSITION indexes the list sent as "VALUE".
        bundle.putInt("CURRENT_POSITION", pickerData.images.size() > 100 && position >= 50 ? 50 : position);
        // The count is taken before the merge below, so it adds the pending new picks and
        // ChooseNewPhotoActivity.selectedCount to the already selected ones.
        bundle.putInt("COUNT", pickerData.selectedItems.size() + pickerData.newSelectedItems.size() + ChooseNewPhotoActivity.selectedCount);
        // Merges pending picks into selectedItems so the preview receives one combined list.
        pickerData.selectedItems.addAll(pickerData.newSelectedItems);
        bundle.putParcelableArrayList("SELECTED_IMAGES", pickerData.selectedItems);
        bundle.putInt("ALLOW_CHOOSE_COUNT", ChooseNewPhotoActivity.remainingCount);
        bundle.putString("PAGE", intentEntity.page);
        Intent intent = new Intent();
        intent.setClass(activity, ChoosePhotoPreviewActivity.class);
        intent.putExtras(bundle);
        // The preview reports back under request code 800.
        activity.startActivityForResult(intent, 800);
    }

    public View.OnClickListener closeListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            activity.finish();
        }
    };

    public View.OnClickListener doneClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Pending picks are merged before returning, so the result holds both earlier and new
            // selections.
            pickerData.selectedItems.addAll(pickerData.newSelectedItems);
            PhotoPickerController.this.returnSelected(pickerData.selectedItems, v.getContext(), null);
        }
    };

    public View.OnClickListener previewClickListener = new DebouncedClickListener() {

        @Override
        public void onSafeClick(View v) {
            // The preview opens at the first image of the current list.
            openPreview(0);
            pickerData.newSelectedItems.clear();
        }
    };

    public void hideAlbumList() {
        intentEntity.albumAnimOpen = false;
        // The view is set GONE before the hide animation starts on it.
        binding.rootLayout.setVisibility(View.GONE);
        binding.rootLayout.startAnimation(hideAnimSet);
    }

    /**
     * Closes the loading dialog and starts cropping the image into a new file.
     */
    private Runnable createCropTask(final Uri uri, final ArrayList<ImageItem> selectedImage) {
        // Stored in cropTask as well as returned; the task dismisses the loading dialog from
        // showCropDialog, so it must run after that dialog exists.
        cropTask = new Runnable() {
            @Override
            public void run() {
                progressDialog.dismiss();
                // The name uses the current time in milliseconds under the channel's image
                // directory, so each crop writes a new file.
                final Uri croppedFileUri = Uri.fromFile(new File(photoDir + System.currentTimeMillis() + ".jpg"));
                // Crops to a square of at most 640 by 640 pixels.
                new Crop(uri).output(croppedFileUri).withMaxSize(640, 640).asSquare().start(activity, selectedImage);
            }
        };
        return cropTask;
    }

    public void showCropDialog(final Uri uri, final ArrayList<ImageItem> selectedImage) {
        progressDialog = TextLoadingDialog.create(activity);
        progressDialog.show();
        // The crop task is posted to a work thread with a 100 ms delay after the loading dialog is
        // shown.
        ThreadUtils.postToWorkDelayed(createCropTask(uri, selectedImage), 100L);
    }

    public void returnSelected(final ArrayList<ImageItem> selectedImages, final Context context, final Uri output) {
        final TextLoadingDialog dialog = TextLoadingDialog.create(context);
        dialog.show();
        // The dialog stays up until processImages emits; the emitted list becomes VALUE, while
        // SELECTED_IMAGES carries pickerData.selectedItems as it stands.
        PhotoRepository.getInstance().processImages(selectedImages).doOnNext(new rx.functions.Action1<ArrayList<ImageItem>>() {
            @Override
            public void call(ArrayList<ImageItem> images) {
                dialog.dismiss();
                Intent intent = new Intent();
                if (output != null) {
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
                }
                intent.putParcelableArrayListExtra("VALUE", images);
                intent.putParcelableArrayListExtra("SELECTED_IMAGES", pickerData.selectedItems);
                // Result code by calling page: 1001 for XyBrowserActivity in any letter case,
                // RESULT_OK for PersonalSetupActivity, and 900 for any other page; page must be
                // non-null, since equalsIgnoreCase is called on it.
                if (intentEntity.page.equalsIgnoreCase("XyBrowserActivity")) {
                    //通过浏览器选择图片
                    activity.setResult(1001, intent);
                } else if ("PersonalSetupActivity".equals(intentEntity.page)) {
                    activity.setResult(Activity.RESULT_OK, intent);
                } else {
                    activity.setResult(900, intent);
                }
                activity.finish();
            }
        }).subscribe();
    }

    public void clearSelection() {
        // 清空选择的图片
        pickerData.newSelectedItems.clear();
    }

    /**
     * Sets the result straight away without processing the images; -1 is the value of
     * Activity.RESULT_OK.
     */
    public void returnResult(ArrayList<ImageItem> images, final Context context, final Uri output) {
        Intent intent = new Intent();
        if (output != null) {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
        }
        intent.putParcelableArrayListExtra("VALUE", images);
        intent.putParcelableArrayListExtra("SELECTED_IMAGES", pickerData.selectedItems);
        activity.setResult(-1, intent);
        activity.finish();
    }
}
