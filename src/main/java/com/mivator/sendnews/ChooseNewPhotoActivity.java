/*
 * Lets the user pick photos from the device albums in a grid. initLayout builds the binding, view
 * model, intent entity and picker controller and wires them together. handleIntent then reads the
 * extras, works out how many images are already taken, starts the image load and attaches the grid
 * adapter. Results from screens this activity starts are merged back into the view model's
 * selection and passed on to the controller. The static counts are shared by every instance of the
 * activity.
 */
package com.mivator.sendnews;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.mivator.activity.BaseActivity;
import com.common.utils.ToastUtil;
import com.common.widget.dialog.TextLoadingDialog;
import com.mivator.image.crop.Crop;
import com.mivator.main.R;
import com.mivator.main.databinding.ActivityChoosePhotoAlbumBinding;
import com.mivator.media.cache.model.ImageItem;
import com.mivator.media.cache.model.ImageSetModel;
import com.mivator.sendnews.adapter.PhotoGridAdapter;
import com.mivator.sendnews.entity.IntentEntity;
import com.mivator.sendnews.picker.PhotoPickerController;
import com.mivator.sendnews.viewmodel.PhotoChooseViewModel;

import rx.Subscription;
import rx.functions.Action1;

import java.util.ArrayList;

import main.mmwork.com.mmworklib.utils.ThreadUtils;

public class ChooseNewPhotoActivity extends BaseActivity implements LoaderManager.LoaderCallbacks<Cursor> {
    public static int maxCount = 9;
    /**
     * Static, so its value persists across instances of the activity; it is set from selectedCount
     * in handleExtras.
     */
    public static int remainingCount;
    private PhotoGridAdapter adapter;
    private ActivityChoosePhotoAlbumBinding binding;
    private PhotoChooseViewModel viewModel;
    private PhotoPickerController presenter;
    private boolean showPlaceholder;
    private IntentEntity intentEntity;
    private TextLoadingDialog progressDialog;
    // 当前不能选择的图片数量
    public static int selectedCount;
    private String pageName;

    @Override
    protected void handleIntent(Intent intent) {
        handleExtras();
    }

    /**
     * Depends on initLayout having already created viewModel, intentEntity and binding, since it
     * writes to all three. Without extras no images are loaded, but the adapter is still created
     * over the view model's image list.
     */
    private void handleExtras() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            pageName = extras.getString("PAGE");
            intentEntity.page = pageName;
            if ("PersonalSetupActivity".equals(intentEntity.page)) {
                viewModel.hideCheckBox = true;
            }
            intentEntity.albumAnimOpen = false;

            showPlaceholder = extras.getBoolean("CHOOSE_PHOTO_PLACEHOLDER",
                    true);

            // 设置当前选择数量
            ArrayList<ImageItem> selectedData = extras.getParcelableArrayList("SELECTED_IMAGES");
            // When the caller passes no selection list, a conversation screen counts as one image
            // taken, and any other page supplies the count in the COUNT extra, which Bundle.getInt
            // returns as 0 when absent.
            if (selectedData == null) {
                if ("SingleConversationActivity".equals(pageName)) {
                    selectedCount = 1;
                } else {
                    selectedCount = extras.getInt("COUNT");
                }
            } else {
                selectedCount = selectedData.size();
            }
            // Example: with 3 images already selected, remainingCount = 9 - 3 + 1 = 7.
            remainingCount = 9 - selectedCount + 1;

            // 清空记录
            viewModel.selectedItems.clear();
            // Runs after the clear, so the counter shows zero when pageName is set.
            updateSelectedSize();
            progressDialog = TextLoadingDialog.create((Activity) binding.getRoot().getContext());
            // The load emits the album sets; doOnNext closes the dialog, shows a toast when no
            // album was found, and redraws the grid, reading the adapter field at the moment it
            // runs.
            Subscription disposable = PhotoRepository.getInstance().loadImages(this, viewModel)
                    .doOnNext(new Action1<ArrayList<ImageSetModel>>() {
                        @Override
                        public void call(ArrayList<ImageSetModel> list) {
                            if (progressDialog != null && progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                            if (list.size() == 0) {
                                ToastUtil
                                        .showShortToast(ThreadUtils.getAppContext(), R.string.no_image);
                            }
                            adapter.notifyDataSetChanged();
                        }
                    }).subscribe();
            // The dialog is shown bound to the load's subscription.
            progressDialog.showWithSubscription(disposable);
        }
        adapter = new PhotoGridAdapter(this,
                viewModel);
        adapter.setImages(viewModel.images);
        binding.gridView.setAdapter(adapter);
    }

    private void updateSelectedSize() {
        // The counter is only refreshed when the selection list exists and the caller named a
        // page.
        if (viewModel.selectedItems != null && !TextUtils.isEmpty(pageName)) {
            viewModel.imageSize.setSize(viewModel.selectedItems.size());
        }
    }


    @Override
    public Loader<Cursor> onCreateLoader(int i,
                                         Bundle bundle) {
        // Images come from PhotoRepository, so no cursor loader is created here and the other
        // loader callbacks do nothing.
        return null;
    }

    @Override
    public void onLoadFinished(Loader<Cursor> cursorLoader, Cursor cursor) {

    }

    @Override
    public void onLoaderReset(Loader<Cursor> cursorLoader) {

    }

    @Override
    protected void initLayout() {
        binding = DataBindingUtil.setContentView(this, R.layout
                .activity_choose_photo_album);
        viewModel = new PhotoChooseViewModel();
        intentEntity = new IntentEntity();
        presenter = new PhotoPickerController(this,
                viewModel, binding, intentEntity);
        binding.setListener(viewModel);
        binding.setPresenter(presenter);
        binding.setImageSize(viewModel.imageSize);
        binding.albumListView.setViewModel(viewModel);
        binding.albumListView.setPresenter(presenter);
        // Taps on grid cells go straight to the controller's listener.
        binding.gridView.setOnItemClickListener(presenter.photoClickListener);
    }

    @Override
    protected void onActivityResult(int requestCode,
                                    int resultCode,
                                    Intent data) {
        // Without a result Intent the selection and grid are left unchanged.
        if (data != null) {
            // The returned SELECTED_IMAGES list replaces the current selection before the counter
            // and grid are refreshed, so every result code below works with the updated selection.
            viewModel.selectedItems.clear();
            ArrayList<ImageItem> list = data.getParcelableArrayListExtra
                    ("SELECTED_IMAGES");
            viewModel.selectedItems.addAll(list);
            viewModel.imageSize.setSize(viewModel.selectedItems.size());

            adapter.notifyDataSetChanged();

            // RESULT_OK and 902 hand the list and the crop output from the result to the
            // controller; 903 only re-marks grid images.
            switch (resultCode) {
                case Activity.RESULT_OK: {
                    presenter.returnResult(list, this, Crop.getOutput(data));
                    break;
                }
                case 902: {
                    presenter.returnSelected(list, this, Crop.getOutput(data));
                    break;
                }
                case 903: {
                    // 预览
                    for (ImageItem imagePrevior : viewModel.selectedItems) {
                        for (ImageItem image : viewModel.images) {
                            if (imagePrevior.imageId.equals(image.imageId)) {
                                image.setIsSelected(true);
                            }
                        }
                    }
                    break;
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Selection state held by the controller is cleared when the activity is destroyed.
        presenter.clearSelection();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean consumed;
        // Back first closes an open album list and consumes the key; otherwise it finishes the
        // activity and reports the key as not consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (intentEntity.albumAnimOpen) {
                presenter.hideAlbumList();
                consumed = true;
            } else {
                consumed = false;
                finish();
            }
        } else {
            consumed = super.onKeyDown(keyCode, event);
        }
        return consumed;
    }
}
