/*
 * Lets a newly registering user pick a profile picture from a picker or the camera, then crops,
 * orients, scales and uploads it as a user logo. Image results come back through onActivityResult
 * by request code. Picker (900) and camera (9161) results go through prepareCrop, which shows a
 * loading dialog and posts a delayed runnable that starts Crop. The crop result is decoded,
 * rotated, scaled, saved to a file and handed to UserSettingManager. The upload callback then
 * updates the UserInfoViewModel that the data binding and RegisterSetUserInfoPresenter share.
 * handleIntent dereferences viewModel, so it relies on initLayout having created it first.
 */
package com.mivator.login.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.mivator.activity.BaseActivity;
import com.common.utils.ActivityIntentUtil;
import com.common.utils.ToastUtil;
import com.mivator.service.util.Logger;
import com.mivator.service.util.BitmapUtils;
import com.common.widget.dialog.TextLoadingDialog;
import com.app.config.ChannelInfo;
import com.mivator.image.crop.Crop;
import com.mivator.login.model.entity.User;
import com.mivator.login.model.entity.UserLogo;
import com.mivator.login.presenter.RegisterSetUserInfoPresenter;
import com.mivator.login.repository.LoginRepository;
import com.mivator.login.viewmodel.UserInfoViewModel;
import com.mivator.main.R;
import com.mivator.main.databinding.RegisterSetUserInfoBinding;
import com.mivator.media.cache.model.ImageItem;
import com.mivator.setting.UserSettingManager;
import com.mivator.setting.response.UserLogoResponse;

import java.io.File;
import java.util.ArrayList;

import main.mmwork.com.mmworklib.http.callback.HttpCallback;
import main.mmwork.com.mmworklib.utils.FileUtils;
import main.mmwork.com.mmworklib.utils.ThreadUtils;

public class RegisterSetUserInfoActivity extends BaseActivity {

    private RegisterSetUserInfoBinding binding;
    private RegisterSetUserInfoPresenter presenter;
    private UserInfoViewModel viewModel;
    private TextLoadingDialog progressDialog;
    /**
     * Holds the runnable most recently built by createInitFileRunnable, so onDestroy can remove it
     * if it is still pending; each prepareCrop call replaces it, so only the latest one is
     * tracked.
     */
    private Runnable createInitFileRunnable;
    /**
     * Set in takePhoto, then replaced in the 9161 branch by the value stored in the temp_images
     * preferences.
     */
    private String photoPath;
    private Uri photoUri;
    /**
     * Resolved once when the class loads; both camera captures and crop outputs are written into
     * this directory.
     */
    private static final String photoDir = ChannelInfo.getPhotoDir();

    @Override
    protected void handleIntent(Intent intent) {
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                // A "logourl" extra pre-fills the avatar in the view model; a missing intent,
                // missing extras or missing key leaves it unchanged.
                String phedStr = bundle.getString("logourl");
                if (phedStr != null) {
                    UserLogo logo = new UserLogo();
                    logo.setLogourl(phedStr);
                    if (viewModel.logo != null) {
                        viewModel.logo.set(logo);
                    }
                }
            }
        }
    }

    @Override
    protected void initLayout() {
        // The binding and the view model must exist before the presenter is built, because the
        // presenter receives both.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_register_set_user_info);
        viewModel = new UserInfoViewModel();
        presenter = new RegisterSetUserInfoPresenter(binding, viewModel);
        presenter.listenKeyboard(this);
        binding.setViewModel(viewModel);
        binding.setPresenter(presenter);
        // Created once here and reused by prepareCrop to show the dialog and by the crop runnable
        // to dismiss it.
        progressDialog = TextLoadingDialog.create(this);
    }

    public void takePhoto() {
        // Creates the photo directory on demand; naming each capture by its millisecond timestamp
        // keeps captures from overwriting one another.
        File f = new File(photoDir);
        if (!f.exists()) {
            f.mkdirs();
        }
        photoPath = photoDir + File.separator + System.currentTimeMillis() + ".jpg";
        // 9161 is the request code that the camera branch in onActivityResult matches.
        ActivityIntentUtil.openCamera(this, photoPath, 9161);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent result) {
        super.onActivityResult(requestCode, resultCode, result);
        Log.d("RegisterSetUserInfoActivity", "onActivityResult==>requestCode=" + requestCode + ", resultCode=" + resultCode);
        switch (requestCode) {
            // Only the first ImageItem in the "VALUE" list is used; any exception, such as an
            // empty list or a missing extra, is logged and no crop starts.
            case 900:
                if (result != null) {
                    try {
                        ArrayList<ImageItem> imageItems = result.getParcelableArrayListExtra("VALUE");
                        ImageItem booking = imageItems.get(0);
                        String path = booking.imagePath;
                        Log.d("RegisterSetUserInfoActivity", "choose photo==>path=" + path);
                        Uri source = Uri.fromFile(new File(path));
                        prepareCrop(source);
                    } catch (Exception e) {
                        Logger.e("RegisterSetUserInfoActivity", "上传新头像，压缩质量", e);
                    }
                }
                break;
            case 9161:
                Log.d("RegisterSetUserInfoActivity", "onActivityResult==>Crop.REQUEST_TAKE...photoPath=" + photoPath);
                // The path is re-read from preferences rather than taken from the field, which
                // does not survive if the activity is recreated while the camera is open.
                SharedPreferences pre = getSharedPreferences("temp_images", MODE_PRIVATE);
                photoPath = pre.getString("photoPath", "");
                Log.d("RegisterSetUserInfoActivity", "Crop.REQUEST_TAKE==>photoPath=" + photoPath);
                // A cancelled capture or an empty stored path ends here without starting a crop.
                if (resultCode == Activity.RESULT_OK && !TextUtils.isEmpty(photoPath)) {
                    photoUri = Uri.fromFile(new File(photoPath));
                    Log.d("RegisterSetUserInfoActivity", "=======>imageUri==null ? " + (photoUri == null));
                    if (photoUri != null) {
                        prepareCrop(photoUri);
                    }
                }
                break;
            case Crop.REQUEST_CROP:
                if (result != null) {
                    Log.d("RegisterSetUserInfoActivity", "crop finish...");
                    Uri outputUri = Crop.getOutput(result);
                    if (outputUri != null) {
                        // Only a positive EXIF degree triggers rotation, so an upright image (0)
                        // is used as decoded.
                        int degrees = BitmapUtils.getBitmapDegree(this, outputUri);
                        Bitmap bitmap = BitmapUtils.loadBitmap(this, outputUri);
                        if (bitmap != null && degrees > 0) {
                            bitmap = BitmapUtils.rotateBitmapByDegree(bitmap, degrees);
                        }
                        if (bitmap == null) {
                            ToastUtil.showShortToastMessage(ThreadUtils.getAppContext(), "加载图片失败");
                        } else {
                            // The bitmap is bounded to 640 by 640, the same limit the crop request
                            // uses, before it is saved and uploaded.
                            Bitmap result1 = BitmapUtils.scaleToAdapterWh(bitmap, 640, 640);
                            processUploadImage(result1);
                        }
                    }
                }
                break;
        }
    }

    private void processUploadImage(Bitmap result) {
        if (result == null) {
            finish();
        }
        Log.d("RegisterSetUserInfoActivity", "processUploadImg==>bitmap=" + (result == null));
        // The "logo_" plus timestamp name serves as the saved file name, the ImageItem id and the
        // upload name.
        String photoName = "logo_" + System.currentTimeMillis();
        File idImage = FileUtils.saveBitmap(result, photoName);
        //释放bitmap
        if (result != null && !result.isRecycled()) {
            Logger.d("RegisterSetUserInfoActivity", "isRecycled" + result.isRecycled());
            result.recycle();
        }
        ImageItem imageItem = new ImageItem();
        imageItem.imagePath = idImage.getAbsolutePath();
        imageItem.imageId = photoName;
        // The local preview is set before the upload finishes, so it shows even if the upload
        // fails.
        viewModel.image.set(imageItem);
        //上传图片,并添加logo
        Log.d("RegisterSetUserInfoActivity", "addUserLogo===============================================");
        UserSettingManager.getInstance().uploadImageAndAddLogo(idImage.getAbsolutePath(),
                photoName, uploadLogoCallback);
    }

    private void prepareCrop(final Uri source) {
        if (progressDialog != null) {
            progressDialog.show();
        }
        // A 100 ms delay lets the dialog appear before the work thread runs the runnable, which
        // dismisses the dialog and launches Crop.
        ThreadUtils.postToWorkDelayed(createInitFileRunnable(source), 100L);
    }

    private Runnable createInitFileRunnable(final Uri source) {
        createInitFileRunnable = new Runnable() {
            @Override
            public void run() {
                Log.d("RegisterSetUserInfoActivity", "createInitFileRunnable=======source=" + (source == null));
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                // The crop writes to its own timestamped file, so the source image is never
                // overwritten.
                Uri outputUri = Uri.fromFile(new File(photoDir + File.separator + System.currentTimeMillis() +  ".jpg"));
                Log.d("RegisterSetUserInfoActivity", "outputUri=" + (outputUri == null));
                new Crop(source)
                        .output(outputUri)
                        .withMaxSize(640, 640)
                        .start(RegisterSetUserInfoActivity.this);
            }
        };
        return createInitFileRunnable;
    }

    /**
     * One callback instance serves every upload started from this screen.
     */
    private HttpCallback<UserLogoResponse> uploadLogoCallback = new HttpCallback<UserLogoResponse>() {
        @Override
        public void onFailure(int errorCode, String errorMessage) {
            Log.d("RegisterSetUserInfoActivity", "uploadUserLogoCallBack==>onFailed...code=" + errorCode + ", msg=" + errorMessage);
            ToastUtil.showShortToastMessage(ThreadUtils.getAppContext(), errorMessage);
        }

        @Override
        public void onSuccess(UserLogoResponse result) {
            Log.d("RegisterSetUserInfoActivity", "uploadUserLogoCallBack==>onSucessed...");
            // A null or unsuccessful response returns silently, while onFailure shows the error in
            // a toast.
            if (result == null || !result.success) {
                return;
            }
            if (presenter != null) {
                presenter.hideErrorMessage();
            }
            // The new logo is appended to the user held in the view model, and the repository
            // receives the updated logo list.
            if (viewModel.user != null) {
                viewModel.user.addLogo(result.logo);
                LoginRepository.getInstance().setLogos(viewModel.user.logos);
            }
            if (result.logo != null && viewModel.image.get() != null) {
                // If the repository has a stored user, it replaces the user in the view model;
                // otherwise the current one is kept.
                User user = LoginRepository.getInstance().getUser();
                if (user != null) {
                    viewModel.user = user;
                }
                viewModel.image.set(viewModel.image.get());
                viewModel.logo.set(result.logo);
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing the pending runnable keeps Crop from starting against a destroyed activity, and
        // the presenter cancels its own pending tasks.
        ThreadUtils.removeCallbacks(createInitFileRunnable);
        if (presenter != null) {
            presenter.cancelPendingTasks();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
