/*
 * Screen for composing a post with photos, a video and an optional place. Grid taps open either a
 * pick dialog (camera or album) or a preview. Each launched screen returns through
 * onActivityResult keyed by request code: 900 album, 901 video, 904 preview, 906 camera, 1 and 2
 * share binding, 910 place. Those results update the shared PublishViewModel and the "+" tile at
 * the end of the grid list, then updatePublishState turns the publish button on or off. A chosen
 * video starts an upload right away. Its progress listener drives the progress views, and its
 * result code sets the share flag.
 */
package com.mivator.sendnews;

import android.app.AlertDialog;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import com.mivator.activity.BaseActivity;
import com.common.utils.ActivityIntentUtil;
import com.mivator.service.util.Logger;
import com.mivator.utils.SPUtil;
import com.common.utils.ToastUtil;
import com.common.utils.UuidUtil;
import com.common.widget.dialog.TextLoadingDialog;
import com.permission.PermissionCallback;
import com.permission.PermissionRequester;
import com.app.config.ChannelInfo;
import com.mivator.live.entity.DianpingNearbyBiz;
import com.mivator.login.repository.LoginRepository;
import com.mivator.main.R;
import com.mivator.main.databinding.ActivitySendNewsBinding;
import com.mivator.media.cache.model.ImageItem;
import com.mivator.sendnews.cache.VideoLoader;
import com.mivator.sendnews.entity.VideoItem;
import com.mivator.sendnews.network.upload.progress.UploadProgressListener;
import com.mivator.sendnews.param.VideoParam;
import com.mivator.sendnews.picker.PublishPresenter;
import com.mivator.sendnews.viewmodel.PublishViewModel;

import main.mmwork.com.mmworklib.utils.ThreadUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;

public class SendNewsActivity extends BaseActivity implements View.OnClickListener {
    /**
     * The camera/album choice dialog built in showPhotoPickDialog; kept so onClick can dismiss it.
     */
    private AlertDialog pickerDialog;
    private Uri photoUri;
    private String photoPath;
    /**
     * Id of the latest video upload, generated anew by fillVideoParam and written into
     * publishData.caption when uploadListener reports the finish.
     */
    private String requestId;
    /**
     * Shared state for the screen: the grid list whose last entry is the "+" tile, the selected
     * images, the chosen video and place, and share flags; created in initLayout before the
     * presenter and bindings that use it.
     */
    private PublishViewModel publishData;

    /**
     * Opens the camera when run; one instance is kept in capturePhotoTask and posted with a 300 ms
     * delay after the camera permission is granted.
     */
    private class CapturePhotoTask implements Runnable {
        @Override
        public void run() {
            openCamera();
        }
    }

    private CapturePhotoTask capturePhotoTask;
    private PublishPresenter photoAdapter;
    private ActivitySendNewsBinding binding;
    /**
     * Comment type from the 910 result: 1 shows the place layout, anything else shows the
     * add-image view; 2 when the result carries no value.
     */
    private int addCommentType;

    /**
     * The last position is treated as the "+" tile and opens the pick dialog; any other position
     * opens the preview with the whole list under request code 904. For example, with two photos
     * plus the tile (size 3), position 2 opens the dialog and positions 0 or 1 open the preview.
     */
    public AdapterView.OnItemClickListener gridItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, final int position,
                                long l) {
            if (position == publishData.images.size() - 1) {//点击 + 号
                showPhotoPickDialog();
            } else {
                PhotoPreviewNavigator.startPhotoPreview(SendNewsActivity.this, position,
                        publishData.images, 904);
            }
        }
    };

    /**
     * 当拍照完成后，选中这张拍好的照片，显示于相册中
     */
    public void addSelectedImages(ArrayList<ImageItem> selectedImageItems) {
        // The loading dialog stays up until the processed list or an error arrives; both paths
        // dismiss it.
        final TextLoadingDialog dialog = TextLoadingDialog.create(SendNewsActivity.this);
        dialog.show();
        // The results are applied in doOnNext on the main thread; subscribe is what starts
        // processing, its onNext does nothing and its error handler closes the dialog and logs the
        // message.
        PhotoRepository.getInstance().processImages(selectedImageItems).doOnNext(new Action1<ArrayList<ImageItem>>() {
            @Override
            public void call(ArrayList<ImageItem> imageItems) {
                dialog.dismiss();
                if (publishData.images != null) {
                    publishData.images.addAll(imageItems);
                    // addMoreIconItem puts the "+" tile back after the added photos, which is why
                    // case 906 calls removeAddMoreIcon before calling this method.
                    photoAdapter.addMoreIconItem(publishData.images);
                }
                if (publishData.selectedImages != null) {
                    publishData.selectedImages.addAll(imageItems);
                }
                updatePublishState();
            }
        }).subscribe(new Action1<ArrayList<ImageItem>>() {
            @Override
            public void call(ArrayList<ImageItem> imageItems) {
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                dialog.dismiss();
                Logger.d("SendNewsActivity", String.valueOf(throwable.getMessage()));
            }
        });
    }

    @Override
    protected void initLayout() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_send_news);
        publishData = new PublishViewModel();
        // The int saved under "allowPublishVideo", 1 if absent, becomes publishData.count before
        // the bindings are attached.
        int count = SPUtil.getInt("allowPublishVideo", 1);
        publishData.count.set(count);
        // Share flags must be set on publishData.shareInfo before the presenter is built with that
        // same object.
        loadShareSettings();
        photoAdapter = new PublishPresenter(this, binding, publishData, publishData.shareInfo);
        binding.setViewModel(publishData);
        binding.setSendNewsHandler(photoAdapter);

        binding.emotionInput.attachInputDetector(this, binding.scrollView, binding.contentEdit);
        // Starts the grid with only the "+" tile, so an empty post has images.size() == 1, which
        // updatePublishState relies on.
        photoAdapter.addMoreIconItem(publishData.images);
        binding.imageGrid.setOnItemClickListener(gridItemClickListener);
    }

    @Override
    protected void initData() {
        // Publishing stays off until updatePublishState sees a photo or a video.
        binding.titleBar.setRightEnable(false);
        binding.titleBar.setRightImageViewEnable(false);
    }

    @Override
    protected void handleIntent(Intent intent) {
        // A place passed in by the caller preselects the place section; without it the layout
        // stays unchanged.
        DianpingNearbyBiz dianpingNearbyBiz = intent.getParcelableExtra(
                "BUNDLE_EXTRA_DIANPING_NEARBY_ENTITY");
        bindDianpingNearby(dianpingNearbyBiz);
    }

    /**
     * Shows the given place as fixed. It hides the add-image view and shows the name, plus the
     * address and its icon only when the address is non-empty. It disables the place layout and
     * hides its arrow. Null does nothing.
     */
    private void bindDianpingNearby(DianpingNearbyBiz dianpingNearbyBiz) {
        if (dianpingNearbyBiz != null) {
            binding.addImageView.setVisibility(View.GONE);
            binding.contentLayout.setVisibility(View.VISIBLE);

            publishData.bizInfo = dianpingNearbyBiz;
            binding.contentLayout.setEnabled(false);
            binding.titleText.setText(dianpingNearbyBiz.name);

            binding.addCommentArrow.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(dianpingNearbyBiz.address)) {
                binding.addressIcon.setVisibility(View.VISIBLE);
                binding.addressText.setVisibility(View.VISIBLE);
                binding.addressText.setText(dianpingNearbyBiz.address);
            } else {
                binding.addressIcon.setVisibility(View.GONE);
                binding.addressText.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish so this closing animation replaces the default one; 0 gives no
        // entry animation for the screen underneath.
        overridePendingTransition(0, R.anim.score_activity_down);
    }

    /**
     * Drives the upload progress views: onStart resets them to 0%, onProgress shows the integer
     * percentage, onFinish copies requestId into the caption and hides them.
     */
    private final UploadProgressListener uploadListener = new UploadProgressListener() {
        @Override
        public void onProgress(long currentBytes, long totalBytes, boolean done) {
            // Multiplies before dividing in long arithmetic, so 250 of 1000 bytes gives 25000 /
            // 1000 = 25, where 250 / 1000 * 100 would give 0.
            int percentage = new Long((currentBytes * 100) / totalBytes).intValue();
            binding.videoProgress.uploadProgressBar.setVisibility(View.VISIBLE);
            binding.videoProgress.uploadProgressBar.setProgress(percentage);
            Logger.d("progress", percentage + "");
            binding.videoProgress.uploadProgressText.setVisibility(View.VISIBLE);
            binding.videoProgress.uploadProgressText.setText(100 * currentBytes / totalBytes + " %");
        }

        @Override
        public void onStart(long totalBytes, long contentLength, boolean done) {
            super.onStart(totalBytes, contentLength, done);
            binding.videoProgress.uploadProgressBar.setVisibility(View.VISIBLE);
            binding.videoProgress.uploadProgressBar.setProgress(0);
            binding.videoProgress.uploadProgressText.setVisibility(View.VISIBLE);
            binding.videoProgress.uploadProgressText.setText("0%");
        }

        @Override
        public void onFinish(long totalBytes, long contentLength, boolean done) {
            super.onFinish(totalBytes, contentLength, done);
            publishData.caption.set(requestId);
            binding.videoProgress.uploadProgressText.setText("100%");
            binding.videoProgress.uploadProgressBar.setProgress(100);
            binding.videoProgress.uploadProgressBar.setVisibility(View.GONE);
            binding.videoProgress.uploadProgressText.setVisibility(View.GONE);
        }
    };

    /**
     * Builds the upload request, starts it through SendNewsManager with uploadListener and routes
     * the returned code string to onUploadResult; nothing is sent until the caller subscribes.
     */
    private Observable<String> uploadVideo(VideoItem videoItem) {
        VideoParam param = new VideoParam();
        fillVideoParam(param, videoItem);
        return SendNewsManager.getInstance().uploadVideo(param, uploadListener).doOnNext(new Action1<String>() {
            @Override
            public void call(String responseCode) {
                onUploadResult(responseCode);
            }
        });
    }

    private void fillVideoParam(VideoParam param, VideoItem videoItem) {
        // Each call makes a new id and stores it in requestId, so the caption set in onFinish
        // matches the latest upload; the segment, file count and total duration fields are fixed
        // to "1".
        requestId = UuidUtil.randomUuid();
        param.id = requestId;
        param.uid = LoginRepository.getInstance().getUserId();
        param.tsSn = "1";
        param.tsDuration = videoItem.getDuration() + "";
        param.totalFiles = "1";
        param.totalDuration = "1";
        param.file = videoItem.getPath();
    }

    /**
     * shareToWeibo ends true only for code "0". A null code shows a network error toast, and a
     * string that is not a number becomes -1. Codes -1, 3, 4, 5 and 6 map to messages; any other
     * non-zero code leaves errorMessage null when the toast is shown.
     */
    private void onUploadResult(String responseCode) {
        publishData.shareToWeibo = false;
        if (responseCode == null) {
            ToastUtil.showLongToastMessage(ThreadUtils.getAppContext(), "网络异常");
        } else {
            int code;
            try {
                code = Integer.parseInt(responseCode);
            } catch (Exception e) {
                Logger.d("SendNewsActivity", e.getMessage());
                e.printStackTrace();
                code = -1;
            }
            if (code == 0) {
                publishData.shareToWeibo = true;
            } else {
                publishData.shareToWeibo = false;
                String errorMessage = null;
                switch (code) {
                    case -1:
                        errorMessage = "返回异常";
                        break;
                    case 3:
                        errorMessage = "文件输入输出错误";
                        break;
                    case 4:
                        errorMessage = "参数不全";
                        break;
                    case 5:
                        errorMessage = "超过单个文件最大限制";
                        break;
                    case 6:
                        errorMessage = "未知错误";
                        break;
                    default:
                        break;
                }
                ToastUtil.showLongToastMessage(ThreadUtils.getAppContext(), errorMessage);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // Each request code belongs to one screen launched from here; the outer catch logs any
            // exception from a branch instead of letting it leave this method.
            switch (requestCode) {
                // 904 is the result from the preview screen. The returned list replaces the grid,
                // then the "+" placeholder is added back. selectedImages is rebuilt when at least
                // one real photo remains and emptied otherwise.
                case 904:
                    if (data != null) {
                        ArrayList<ImageItem> images = data.getExtras().getParcelableArrayList("VALUE");
                        publishData.images.clear();
                        publishData.images.addAll(images);
                        photoAdapter.addMoreIconItem(publishData.images);
                        if (publishData.images.size() > 1) {
                            PhotoRepository.getInstance().processImages(publishData.images).doOnNext(new Action1<ArrayList<ImageItem>>() {
                                @Override
                                public void call(ArrayList<ImageItem> imageItems) {
                                    publishData.selectedImages.clear();
                                    publishData.selectedImages.addAll(imageItems);
                                }
                            }).subscribe();
                        } else {
                            publishData.selectedImages.clear();
                        }
                        //是否选择了照片
                        updatePublishState();
                        if (publishData.images != null) {
                            Logger.d(SendNewsActivity.class.getSimpleName(), "选择的图片数量：" + (publishData.images.size() - 1));
                        }
                    }

                    break;
                // Album chooser result: the tile is removed, the returned "SELECTED_IMAGES" list
                // is appended and the tile put back, so it stays last; the view model's
                // selectedImages instead grows by the "VALUE" list.
                case 900:
                    if (data != null) {
                        ArrayList<ImageItem> selectedImages = data.getParcelableArrayListExtra("SELECTED_IMAGES");
                        ArrayList<ImageItem> images1 = data.getParcelableArrayListExtra("VALUE");
                        if (publishData.images != null) {
                            removeAddMoreIcon();
                            publishData.images.addAll(selectedImages);
                            photoAdapter.addMoreIconItem(publishData.images);
                            Logger.d(SendNewsActivity.class.getSimpleName(), "选择的图片数量：" + (publishData.images.size() - 1));
                        }
                        if (publishData.selectedImages != null) {
                            publishData.selectedImages.addAll(images1);
                        }

                        //是否选择了照片
                        updatePublishState();
                    }
                    break;
                // Video result: shows the thumbnail and starts uploading at once; the subscription
                // goes to photoAdapter, whose unsubscribe runs in onDestroy. updatePublishState
                // then sees publishData.video and enables publishing.
                case 901:
                    if (data != null) {
                        Bundle extras = data.getExtras();
                        VideoItem videoItem = extras.getParcelable("VALUE");
                        if (videoItem != null) {
                            VideoLoader.showThumbnail(binding.videoProgress.coverImage, videoItem);
                            binding.videoProgress.addVideoLayout.setVisibility(View.VISIBLE);
                            Subscription subscription = uploadVideo(videoItem).subscribe();
                            photoAdapter.addSubscription(subscription);
                            publishData.video = videoItem;
                        }
                        //是否选择了照片
                        updatePublishState();
                    }
                    break;
                // Camera result, only on RESULT_OK. The path is read back from the "temp_images"
                // preferences instead of taken from the field. It is wrapped in a new ImageItem
                // whose id is the current time in ms, and passed to addSelectedImages after the
                // tile is removed.
                case 906:
                    if (resultCode == RESULT_OK) {
                        Logger.d(SendNewsActivity.class.getSimpleName(), "status ok !!!");
                        photoPath = getSharedPreferences("temp_images", 0).getString("photoPath", "");
                        removeAddMoreIcon();
                        ImageItem imageItem = new ImageItem();
                        imageItem.imageId = System.currentTimeMillis() + "";
                        imageItem.imagePath = photoPath;
                        imageItem.thumbnailPath = photoPath;
                        ArrayList<ImageItem> imageItems = new ArrayList<ImageItem>();
                        imageItems.add(imageItem);
                        addSelectedImages(imageItems);
                    }
                    break;
                // Weibo binding result: a true "VALUE" marks the account bound and saves it;
                // either way the share flag is then set from the saved bound state, so a result
                // without the flag restores the stored value.
                case 1:
                    try {
                        if (data != null) {
                            boolean click = data.getBooleanExtra("VALUE", false);
                            if (click) {
                                publishData.shareInfo.setShareWeiBo(true);
                                LoginRepository.getInstance().saveWeiboBound(true);
                            }

                        }
                        publishData.shareInfo.setShareWeiBo(LoginRepository.getInstance().isWeiboBound());
                    } catch (Exception e) {
                        Logger.e("SendNewsActivity", "onActivityResult", e);
                    }
                    break;
                // Same as case 1 for Weixin, reading "VALUE" from the extras bundle.
                case 2:
                    try {
                        if (data != null) {
                            boolean click = data.getExtras().getBoolean("VALUE");
                            if (click) {
                                publishData.shareInfo.setShareWeiXin(true);
                                LoginRepository.getInstance().saveWeixinBound(true);
                            }
                        }
                        publishData.shareInfo.setShareWeiXin(LoginRepository.getInstance().isWeixinBound());
                    } catch (Exception e) {
                        Logger.e("SendNewsActivity", "onActivityResult", e);
                    }
                    break;
                // Place result: comment type 1 shows the place layout and fills name and address
                // when a place came back; any other type hides it and shows the add-image view
                // again. Unlike bindDianpingNearby, the layout stays enabled here.
                case 910:
                    if (data != null) {
                        DianpingNearbyBiz dianpingNearbyBiz = data.getExtras().getParcelable("dianpingNearbyBiz");
                        addCommentType = data.getIntExtra("addCommentType", 2);
                        if (addCommentType == 1) {
                            binding.addImageView.setVisibility(View.GONE);
                            binding.contentLayout.setVisibility(View.VISIBLE);
                            if (dianpingNearbyBiz != null) {
                                publishData.bizInfo = dianpingNearbyBiz;
                                binding.titleText.setText(dianpingNearbyBiz.name);

                                if (!TextUtils.isEmpty(dianpingNearbyBiz.address)) {
                                    binding.addressIcon.setVisibility(View.VISIBLE);
                                    binding.addressText.setVisibility(View.VISIBLE);
                                    binding.addressText.setText(dianpingNearbyBiz.address);
                                } else {
                                    binding.addressIcon.setVisibility(View.GONE);
                                    binding.addressText.setVisibility(View.GONE);
                                }
                            }
                        } else {
                            binding.addImageView.setVisibility(View.VISIBLE);
                            binding.contentLayout.setVisibility(View.GONE);
                        }
                    }
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            Logger.e("SendNewsActivity", "onActivityResult", e);
        }
    }

    private void updatePublishState() {
        // The grid keeps the "+" tile, so a size above one means at least one photo; a video alone
        // also enables publishing and sets the text hint.
        if (publishData.images.size() > 1 || publishData.video != null) {
            binding.titleBar.setRightImageViewEnable(true);
            binding.titleBar.setRightEnable(true);
            binding.contentEdit.setHint(R.string.publish_text_hint_string);
        } else {
            binding.titleBar.setRightImageViewEnable(false);
            binding.titleBar.setRightEnable(false);
            binding.contentEdit.setHint(null);
        }
    }

    //移除掉“＋号”那一项
    public void removeAddMoreIcon() {
        // Removes every entry with id "addMoreIcon" through the iterator, so removal during the
        // loop is allowed; with no tile present nothing changes.
        Iterator<ImageItem> iterator = publishData.images.iterator();
        while (iterator.hasNext()) {
            ImageItem imageItem = iterator.next();
            if ("addMoreIcon".equals(imageItem.getImageId())) {
                iterator.remove();
            }
        }
    }

    /**
     * Both buttons report to this activity's onClick, which tells them apart by view id.
     */
    private void showPhotoPickDialog() {
        LayoutInflater inflater = LayoutInflater.from(this);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View dialogLayout = inflater.inflate(R.layout.listview_item_personal_profile_pop,
                null);
        builder.setView(dialogLayout);
        ((TextView) dialogLayout.findViewById(R.id.profile_pop_title)).setVisibility(View.GONE);
        ((Button) dialogLayout.findViewById(R.id.profile_pop_id_1)).setVisibility(View.VISIBLE);
        ((Button) dialogLayout.findViewById(R.id.profile_pop_id_2)).setVisibility(View.VISIBLE);
        ((Button) dialogLayout.findViewById(R.id.profile_pop_id_1)).setText("拍照");
        ((Button) dialogLayout.findViewById(R.id.profile_pop_id_2)).setText("选择本地相册");
        ((Button) dialogLayout.findViewById(R.id.profile_pop_id_1)).setOnClickListener(this);
        ((Button) dialogLayout.findViewById(R.id.profile_pop_id_2)).setOnClickListener(this);

        pickerDialog = builder.create();
        pickerDialog.show();
        pickerDialog.setCanceledOnTouchOutside(true);
    }

    public void dismissPickerDialog() {
        if (pickerDialog != null && pickerDialog.isShowing()) {
            pickerDialog.dismiss();
        }
    }

    private void openCamera() {
        // Names the file by the current time in ms under the channel photo directory. The empty
        // file is created before launching; an IOException is only printed and the camera still
        // opens.
        photoPath = ChannelInfo.getPhotoDir() + File.separator + System.currentTimeMillis() + ".jpg";
        File out = new File(photoPath);
        try {
            out.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }

        photoUri = Uri.fromFile(new File(photoPath));
        // Launches the camera with request code 906, handled in onActivityResult.
        ActivityIntentUtil.openCamera(this, photoPath, 906);
    }

    /**
     * Starts both share toggles from the stored binding state of each account.
     */
    private void loadShareSettings() {
        boolean isBindWeixin = LoginRepository.getInstance().isWeixinBound();
        boolean isBindWeibo = LoginRepository.getInstance().isWeiboBound();
        publishData.shareInfo.setShareWeiBo(isBindWeibo);
        publishData.shareInfo.setShareWeiXin(isBindWeixin);
    }

    public int getAddCommentType() {
        return addCommentType;
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.profile_pop_id_1:
                dismissPickerDialog();
                // The camera opens only after the permission is granted, via the delayed
                // main-thread post of the reused task; no denial callback is given, so a denial
                // leaves only the closed dialog.
                PermissionRequester.request(SendNewsActivity.this, new String[]{"android.permission.CAMERA"}, new PermissionCallback() {
                    @Override
                    public void onGranted() {
                        if (capturePhotoTask == null) {
                            capturePhotoTask = new CapturePhotoTask();
                        }
                        ThreadUtils.postToMainDelayed(capturePhotoTask, 300L);
                    }
                });
                break;
            case R.id.profile_pop_id_2:
                dismissPickerDialog();
                // Passes the current grid list as the prior selection with a limit of 9; the
                // result comes back as request 900.
                ChoosePhotoNavigator.startChoosePhotoWithSelected(SendNewsActivity.this,
                        publishData.images, 9, "SendNewsActivity", 900);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Clears the shared view model and ends the presenter's subscriptions, including a running
        // video upload, before the activity is torn down.
        publishData.reset();
        photoAdapter.unsubscribe();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When emotionInput.handleBack() reports it handled back, the key is consumed and busy
        // cleared; otherwise finish runs and the event still continues to super.onKeyDown.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (binding.emotionInput.handleBack()) {
                publishData.busy.set(false);
                return true;
            } else {
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
