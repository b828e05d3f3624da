/*
 * Lets the signed-in user manage a grid of up to eight profile photos (logos). Tapping a tile
 * opens a menu to shoot a picture, pick one from the gallery, view the photos, make one the
 * default or delete it. A new image goes from camera or gallery to a square crop of at most 640,
 * is rotated and scaled in onActivityResult, then saved to a file and uploaded, either replacing
 * the tapped tile or adding a new one. profileModel.logos mirrors profileModel.user.logos plus a
 * trailing placeholder tile with id ADD_LOGO_ID. editingLogoId and selectedIndex carry the tapped
 * tile from the grid click into the menu and the upload callbacks.
 */
package com.mivator.person_setup;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import com.app.config.ChannelInfo;
import com.mivator.activity.BaseActivity;
import com.common.utils.ActivityIntentUtil;
import com.mivator.service.util.Logger;
import com.common.utils.ToastUtil;
import com.mivator.service.util.BitmapUtils;
import com.common.widget.dialog.TextLoadingDialog;
import com.permission.PermissionCallback;
import com.permission.PermissionRequester;
import com.mivator.image.crop.Crop;
import com.mivator.login.model.entity.User;
import com.mivator.login.model.entity.UserLogo;
import com.mivator.login.repository.LoginRepository;
import com.mivator.main.R;
import com.mivator.main.databinding.PersonalSetupBinding;
import com.mivator.person_setup.adapter.ProfileClickHandlers;
import com.mivator.person_setup.model.ProfileEditState;
import com.mivator.photo.PhotoAlbumLauncher;
import com.mivator.sendnews.ChoosePhotoNavigator;
import com.mivator.setting.UserSettingManager;
import com.mivator.setting.response.BooleanResponse;
import com.mivator.setting.response.UserLogoListResponse;
import com.mivator.setting.response.UserLogoResponse;

import rx.Subscription;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import main.mmwork.com.mmworklib.http.callback.HttpCallback;
import main.mmwork.com.mmworklib.utils.FileUtils;
import main.mmwork.com.mmworklib.utils.ThreadUtils;

public class PersonalSetupActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Id given to the placeholder tile that follows the real photos; tapping it means add rather
     * than edit.
     */
    public static final Integer ADD_LOGO_ID = 404;

    private TextLoadingDialog loadingDialog;
    private PersonalSetupBinding binding;
    private ProfileClickHandlers presenter;
    private ProfileEditState profileModel;
    private TakePhotoTask takePhotoTask;
    private Runnable cropTask;
    private Uri imageUri;
    private String photoPath;
    private static final String photoDir = ChannelInfo.getRootDir();
    private AlertDialog dialog;
    /**
     * Records the source chosen last in the menu: 301 for camera, 302 for gallery; it is static,
     * so it is shared by every instance.
     */
    public static int lastPickAction;
    /**
     * Grid position of the tapped tile, used to open the photo viewer at that photo.
     */
    private int selectedIndex;
    /**
     * 0 means a new photo is being added; otherwise it is the id of the photo being replaced,
     * deleted or made default.
     */
    private int editingLogoId;

    /**
     * The placeholder tile opens the short "album" menu with only shoot and pick; a real photo
     * opens the full menu and records its id.
     */
    private AdapterView.OnItemClickListener albumItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            selectedIndex = position;
            if (ADD_LOGO_ID == profileModel.logos.get(position).getId()) {
                editingLogoId = 0;//新增
                showLogoMenu("album");
            } else {
                editingLogoId = profileModel.logos.get(position).getId();//目前编辑的id
                showLogoMenu("modifyAlbum");
            }
        }
    };


    /**
     * Success needs nothing here, because the doOnNext in onClick closes the dialogs; a failure
     * only shows the server's description.
     */
    private HttpCallback<UserLogoListResponse> setDefaultLogoListener = new HttpCallback<UserLogoListResponse>() {

        @Override
        public void onFailure(int statusCode, String description) {
            ToastUtil.showShortToastMessage(ThreadUtils.getAppContext(), description);
        }

        @Override
        public void onSuccess(UserLogoListResponse response) {
        }
    };

    private HttpCallback<BooleanResponse> deleteLogoListener = new HttpCallback<BooleanResponse>() {

        @Override
        public void onFailure(int statusCode, String description) {
            ToastUtil.showShortToastMessage(ThreadUtils.getAppContext(), description);
        }

        @Override
        public void onSuccess(BooleanResponse entity) {

        }
    };

    /**
     * On success it patches or extends user.logos, saves the list to LoginRepository, then
     * rebuilds the grid list from it; clearing also drops the old placeholder, so appendAddLogo
     * runs again.
     */
    private HttpCallback<UserLogoResponse> uploadLogoListener = new HttpCallback<UserLogoResponse>() {

        @Override
        public void onFailure(int statusCode, String description) {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
            ToastUtil.showShortToastMessage(ThreadUtils.getAppContext(), description);
        }

        @Override
        public void onSuccess(UserLogoResponse entity) {
            // A non-zero id replaces that photo's url in place; 0 appends the returned logo as a
            // new entry.
            if (editingLogoId != 0) {
                for (UserLogo logo : profileModel.user.logos) {
                    if (logo.getId() == editingLogoId) {
                        logo.setLogourl(entity.logo.logourl);
                    }
                }
            } else {
                profileModel.user.logos.add(entity.logo);
            }
            LoginRepository.getInstance().setLogos(profileModel.user.logos);
            profileModel.logos.clear();
            profileModel.logos.addAll(profileModel.user.logos);
            appendAddLogo();
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
        }
    };

    /**
     * Shows the loading dialog, writes the bitmap to a file named "logo_" plus the current
     * milliseconds, frees the bitmap, then uploads either as a replacement for editingLogoId or as
     * a new photo tagged with that clientId.
     */
    private void uploadLogo(Bitmap bmp) {
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        if (null == bmp) {
            finish();
        }
        String clientId = "logo_" + System.currentTimeMillis();
        // The file must be written before recycle() below, because recycling frees the pixel data.
        File file = FileUtils.saveBitmap(bmp, clientId);

        if (bmp != null && !bmp.isRecycled()) {
            Logger.d("isRecycled", "isRecycled" + bmp.isRecycled());
            bmp.recycle();
            System.gc();
        }

        if (editingLogoId != 0) {
            UserSettingManager.getInstance().uploadImageAndSetLogo(file.getAbsolutePath(), editingLogoId, uploadLogoListener);
        } else {
            UserSettingManager.getInstance().uploadImageAndAddLogo(file.getAbsolutePath(), clientId, uploadLogoListener);
        }
    }

    /**
     * Keeps the runnable in cropTask so onDestroy can remove it if it is still pending. The crop
     * output goes to a new millisecond-named jpg under photoDir, limited to a 640 by 640 square,
     * and its result comes back to onActivityResult under Crop.REQUEST_CROP.
     */
    private Runnable createCropTask(final Uri sourceUri) {
        cropTask = new Runnable() {
            @Override
            public void run() {
                Log.d("PersonalSetupActivity", "==========================>start crop.......");
                // Closes the loading dialog that startCrop opened before posting this task.
                loadingDialog.dismiss();
                Uri uri = Uri.fromFile(new File(photoDir + System.currentTimeMillis() + ".jpg"));
                new Crop(sourceUri).output(uri).withMaxSize(640, 640).asSquare().start(PersonalSetupActivity.this);
            }
        };
        return cropTask;
    }


    /**
     * Wraps takePhoto so it can be posted with a delay and removed in onDestroy; one instance is
     * created lazily and reused.
     */
    private class TakePhotoTask implements Runnable {
        @Override
        public void run() {
            takePhoto();
        }
    }


    /**
     * Relies on the binding and model that initLayout creates; it seeds the grid from user.logos,
     * adds the placeholder, creates the loading dialog and wires the grid click listener.
     */
    @Override
    protected void handleIntent(Intent intent) {
        if (profileModel.user.logos != null && profileModel.user.logos.size() > 0) {
            profileModel.logos.addAll(profileModel.user.logos);
        }
        appendAddLogo();
        loadingDialog = TextLoadingDialog.create(this);
        binding.interestsGrid.setOnItemClickListener(albumItemClickListener);
    }

    /**
     * Shows the loading dialog, then posts the crop task to the work thread after 100 ms; the task
     * itself dismisses the dialog.
     */
    public void startCrop(Uri uri) {
        loadingDialog.show();
        ThreadUtils.postToWorkDelayed(createCropTask(uri), 100);
    }

    /**
     * Creates the binding and a new ProfileEditState, and shares both with ProfileClickHandlers so
     * the handlers and this activity work on the same model.
     */
    @Override
    protected void initLayout() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_personal_setup);
        profileModel = new ProfileEditState();
        presenter = new ProfileClickHandlers(this, binding, profileModel);
        binding.setHandler(presenter);
        binding.setUser(profileModel.user);
        binding.setLogoViewModel(profileModel);
    }

    /**
     * Results other than RESULT_OK are ignored. Request codes: Crop.REQUEST_CROP and the gallery's
     * 6710 go to decode and upload, 9161 is the camera, and 0, 1 and 3 are text edits returned in
     * the "VALUE" extra.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            String value = null;
            if (null != data) {
                value = data.getStringExtra("VALUE");
            }
            switch (requestCode) {
                case Crop.REQUEST_CROP:
                case 6710:
                    dismissPopup();
                    final Uri uri = Crop.getOutput(data);
                    // For example, an exif angle of 90 makes the bitmap turn by 90 degrees before
                    // it is checked and scaled.
                    int degree = BitmapUtils.getBitmapDegree(PersonalSetupActivity.this, uri);//获取图片的旋转角度，有些系统把拍照的图片旋转了，有的没有旋转
                    Bitmap bit = BitmapUtils.loadBitmap(this, uri);
                    if (degree > 0) {//大于0则需要转动，小于0则是拿不到exif
                        bit = BitmapUtils.rotateBitmapByDegree(bit, degree);
                    }
                    if (bit == null) {//避免出现未知的错误，一般是拿到的图片是空的
                        ToastUtil.showShortToastMessage(ThreadUtils.getAppContext(), "加载图片失败");
                        return;
                    }
                    // Scales the bitmap to fit within 640 by 640 before upload.
                    bit = BitmapUtils.scaleToAdapterWh(bit, 640, 640);
                    uploadLogo(bit);
                    break;
                case 9161:
                    // The path is read from the temp_images preferences under photoPath, falling
                    // back to an empty string, rather than from the field set in takePhoto.
                    photoPath = getSharedPreferences("temp_images", Context.MODE_PRIVATE).getString("photoPath", "");
                    Log.d("PersonalSetupActivity", "Crop.REQUEST_TAKE==>photoPath=" + photoPath);

                    if (photoPath != null) {
                        imageUri = Uri.fromFile(new File(photoPath));
                    }
                    Log.d("PersonalSetupActivity", "Crop.REQUEST_TAKE==>imageUri==null ? " + (imageUri == null));
                    dismissPopup();
                    // The camera shot then goes through the same crop step as a gallery pick.
                    if (null != imageUri) startCrop(imageUri);
                    break;

                // Code 0 is the interest text, which is hidden when the returned value is empty;
                // code 1 sets the nickname and code 3 the title.
                case 0:
                    if (!TextUtils.isEmpty(value)) {
                        binding.interestText.setText(value);
                        binding.interestText.setVisibility(View.VISIBLE);
                    } else {
                        binding.interestText.setVisibility(View.GONE);
                    }
                    break;
                case 1:
                    binding.nicknameText.setText(value);
                    break;
                case 3:
                    binding.titleText.setText(value);
                    break;

            }
        }
    }

    /**
     * The "album" refer hides the title and shows only shoot and pick; any other refer shows all
     * five buttons, and its title ends as 选择操作 because the second setText overrides the first.
     * Every button routes to this activity's onClick, and the dialog is kept in a field so
     * dismissPopup and the request callbacks can close it.
     */
    private void showLogoMenu(String refer) {
        LayoutInflater inflater = LayoutInflater.from(this);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View dialogView = inflater.inflate(R.layout.listview_item_personal_profile_pop, null);
        builder.setView(dialogView);

        if ("album".equals(refer)) {
            ((TextView) dialogView.findViewById(R.id.profile_pop_title)).setVisibility(View.GONE);
            ((Button) dialogView.findViewById(R.id.profile_pop_id_1)).setVisibility(View.VISIBLE);
            ((Button) dialogView.findViewById(R.id.profile_pop_id_2)).setVisibility(View.VISIBLE);

            ((Button) dialogView.findViewById(R.id.profile_pop_id_1)).setText("拍照");
            ((Button) dialogView.findViewById(R.id.profile_pop_id_2)).setText("选择本地相册");

            ((Button) dialogView.findViewById(R.id.profile_pop_id_1)).setOnClickListener(this);
            ((Button) dialogView.findViewById(R.id.profile_pop_id_2)).setOnClickListener(this);
        } else {
            ((TextView) dialogView.findViewById(R.id.profile_pop_title)).setText(R.string.personal_logo_modify);
            ((Button) dialogView.findViewById(R.id.profile_pop_id_1)).setVisibility(View.VISIBLE);
            ((Button) dialogView.findViewById(R.id.profile_pop_id_2)).setVisibility(View.VISIBLE);
            ((Button) dialogView.findViewById(R.id.profile_pop_id_3)).setVisibility(View.VISIBLE);
            ((Button) dialogView.findViewById(R.id.profile_pop_id_1)).setText("拍照");
            ((Button) dialogView.findViewById(R.id.profile_pop_id_2)).setText("选择本地相册");
            ((Button) dialogView.findViewById(R.id.profile_pop_id_3)).setText("查看头像");

            ((Button) dialogView.findViewById(R.id.profile_pop_id_1)).setOnClickListener(this);
            ((Button) dialogView.findViewById(R.id.profile_pop_id_2)).setOnClickListener(this);
            ((Button) dialogView.findViewById(R.id.profile_pop_id_3)).setOnClickListener(this);

            ((TextView) dialogView.findViewById(R.id.profile_pop_title)).setText("选择操作");
            ((Button) dialogView.findViewById(R.id.profile_pop_id_5)).setVisibility(View.VISIBLE);
            ((Button) dialogView.findViewById(R.id.profile_pop_id_4)).setVisibility(View.VISIBLE);

            ((Button) dialogView.findViewById(R.id.profile_pop_id_5)).setText("设置为默认头像");
            ((Button) dialogView.findViewById(R.id.profile_pop_id_4)).setText("删除该图片");

            ((Button) dialogView.findViewById(R.id.profile_pop_id_5)).setOnClickListener(this);
            ((Button) dialogView.findViewById(R.id.profile_pop_id_4)).setOnClickListener(this);

        }

        dialog = builder.create();
        dialog.show();
        dialog.setCanceledOnTouchOutside(true);
    }

    // 列表未满8张且末尾还没有"添加"项时，追加一个"添加"项
    private void appendAddLogo() {
        // For example, 7 photos give 8 tiles with the placeholder, while 8 photos show no
        // placeholder.
        if (profileModel.logos.size() < 8 && (profileModel.logos.isEmpty()
                || profileModel.logos.get(profileModel.logos.size() - 1).getId() != ADD_LOGO_ID)) {
            UserLogo logo = new UserLogo();
            logo.setId(ADD_LOGO_ID);
            profileModel.logos.add(logo);
        }
    }

    /**
     * Closes the menu only when it exists and is showing, so calling it more than once is
     * harmless.
     */
    private void dismissPopup() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.profile_pop_id_1:
                lastPickAction = 301;
                dismissPopup();
                // Once the camera permission is granted, the shot is posted to the main thread
                // after 300 ms, reusing a single TakePhotoTask.
                PermissionRequester.request(this, new String[]{Manifest.permission.CAMERA},
                        new PermissionCallback() {
                            @Override
                            public void onGranted() {
                                if (null == takePhotoTask) {
                                    takePhotoTask = new TakePhotoTask();
                                }
                                ThreadUtils.postToMainDelayed(takePhotoTask, 300);
                            }
                        });
                break;
            case R.id.profile_pop_id_2:
                lastPickAction = 302;
                pickFromGallery();
                dismissPopup();
                break;
            case R.id.profile_pop_id_3:
                if (profileModel.logos != null && profileModel.logos.size() > 0) {
                    for (int i = 0; i < profileModel.logos.size(); i++) {
                        UserLogo userlogo = profileModel.logos.get(i);
                        if (userlogo != null && userlogo.getId() == editingLogoId) {
                        }
                    }
                }
                // Opens the viewer over user.logos at selectedIndex; the indexes line up because
                // the grid list holds the same photos in order, followed by the placeholder.
                PhotoAlbumLauncher.startAlbumFromUserLogos((Context) PersonalSetupActivity.this, profileModel.user.logos, selectedIndex);
                break;
            case R.id.profile_pop_id_5://默认头像
                // Builds the new id order by swapping the first photo with the edited one; for
                // example, ids [11, 22, 33] while editing 33 give [33, 22, 11]. Editing the first
                // photo leaves the order unchanged, and logos.get(0) requires at least one photo.
                ArrayList<Integer> logoIds = new ArrayList<>();
                User user = LoginRepository.getInstance().getUser();
                if (user == null) {
                    return;
                }
                List<UserLogo> logos = user.getLogos();
                int firstLogoId = logos.get(0).getId();
                Integer editedId = editingLogoId;
                for (UserLogo logo : logos) {
                    if (logo.getId() == firstLogoId) {
                        logoIds.add(editedId);
                    } else if (logo.getId().equals(editedId)) {
                        logoIds.add(firstLogoId);
                    } else {
                        logoIds.add(logo.getId());
                    }
                }
                // subscribe() starts the request; the subscription is handed to the loading
                // dialog, and doOnNext closes both dialogs once a response arrives.
                Subscription request = UserSettingManager.getInstance().sortLogos(profileModel,
                        logoIds, setDefaultLogoListener)
                        .doOnNext(new rx.functions.Action1<UserLogoListResponse>() {
                            @Override
                            public void call(UserLogoListResponse response) {
                                loadingDialog.dismiss();
                                dialog.dismiss();
                            }
                        }).subscribe();
                loadingDialog.showWithSubscription(request);
                break;
            case R.id.profile_pop_id_4://删除图片
                // Deletion is refused while only one photo remains.
                if (profileModel.user.logos.size() == 1) {
                    ToastUtil.showShortToastMessage(ThreadUtils.getAppContext(), "无法删除,您必须保留一张美美的自拍！");
                    return;
                }
                // After the delete response the placeholder is re-appended, since the list may now
                // hold fewer than eight photos.
                Subscription deleteRequest = UserSettingManager.getInstance().deleteLogo(profileModel,
                        editingLogoId, deleteLogoListener)
                        .doOnNext(new rx.functions.Action1<BooleanResponse>() {
                            @Override
                            public void call(BooleanResponse entity) {
                                appendAddLogo();
                                loadingDialog.dismiss();
                                dialog.dismiss();//用来关闭弹框
                            }
                        }).subscribe();
                loadingDialog.showWithSubscription(deleteRequest);
                break;
            default:
                break;
        }
    }

    /**
     * Builds the target path under photoDir with a millisecond name; request code 9161 returns the
     * shot to onActivityResult.
     */
    private void takePhoto() {
        photoPath = photoDir + File.separator + System.currentTimeMillis() + ".jpg";
        Log.d("PersonalSetupActivity", "takePic==>photoPath=" + photoPath);
        ActivityIntentUtil.openCamera(this, photoPath, 9161);
    }

    // 从相册中选取图片
    private void pickFromGallery() {
        // Request code 6710 brings the chosen image back to the crop-result branch of
        // onActivityResult.
        ChoosePhotoNavigator.startChoosePhoto(this, 1, "PersonalSetupActivity", 6710);
    }

    @Override
    protected void onDestroy() {
        ThreadUtils.removeCallbacks(cropTask);
        ThreadUtils.removeCallbacks(takePhotoTask);
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        super.onDestroy();
    }

}
