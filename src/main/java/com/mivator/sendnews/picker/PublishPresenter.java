/*
 * Drives the publish-post screen: it wires listeners onto the bound views and sends the post. The
 * publish icon is enabled when there is text, when images holds more than its trailing add item,
 * or when a video is set. On publish, images that are selected are first uploaded through
 * SendNewsManager. Then a ReqSendNewsParam is built from the view model, the edit text, the last
 * known location and the logged-in user's settings. On a successful response it broadcasts the new
 * dynamic id, opens MainActivity and finishes the activity.
 */
package com.mivator.sendnews.picker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Toast;

import com.common.utils.ActivityIntentUtil;
import rx.subscriptions.CompositeSubscription;
import com.common.utils.SessionManager;
import com.common.utils.ToastUtil;
import com.common.utils.UuidUtil;
import com.common.widget.dialog.TextLoadingDialog;
import com.common.widget.emotioninput.EmotionInputDetector;
import com.mivator.bind_weibo.BindWeiboLauncher;
import com.mivator.heartbeat.entity.UploadPictureEntity;
import com.mivator.live.activity.AddCommentActivity;
import com.mivator.login.model.entity.UserControlEntity;
import com.mivator.login.repository.LoginRepository;
import com.mivator.main.MainActivity;
import com.mivator.main.R;
import com.mivator.main.databinding.ActivitySendNewsBinding;
import com.mivator.main_nearby.location.LocationInfo;
import com.mivator.main_nearby.location.provider.LocationProvider;
import com.mivator.media.cache.model.ImageItem;
import com.mivator.sendnews.ChooseVideoActivity;
import com.mivator.sendnews.SendNewsActivity;
import com.mivator.sendnews.SendNewsManager;
import com.mivator.sendnews.entity.ShareEntity;
import com.mivator.sendnews.viewmodel.PublishViewModel;
import com.mivator.sendnews.param.ReqSendNewsParam;
import com.mivator.sendnews.response.DynamicResponse;
import com.mivator.setting.UserSettingManager;
import com.mivator.setting.response.SettingResponse;
import com.mivator.wxpay_pre.wxapi.WxApiHelper;

import rx.Observable;
import rx.Subscription;

import main.mmwork.com.mmworklib.http.callback.HttpCallback;
import main.mmwork.com.mmworklib.listener.DebouncedClickListener;
import main.mmwork.com.mmworklib.utils.ThreadUtils;

import java.util.ArrayList;

public class PublishPresenter {
    private static final String TAG = PublishPresenter.class.getSimpleName();
    private ActivitySendNewsBinding binding;
    private PublishViewModel model;
    private TextLoadingDialog progressDialog;
    private FragmentActivity activity;
    /**
     * Holds the image-upload subscription and any request passed to addSubscription, so
     * unsubscribe can cancel them together.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();
    // 让输入框自己处理滑动，不被父布局拦截
    private View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            v.getParent().requestDisallowInterceptTouchEvent(true);
            // Returning false leaves the event to the edit text's own handling, so scrolling and
            // cursor placement keep working.
            return false;
        }
    };

    public PublishPresenter(FragmentActivity activity,ActivitySendNewsBinding binding, PublishViewModel model,ShareEntity info) {
        this.binding = binding;
        this.model = model;
        this.activity = activity;
        this.shareEntity=info;
        // The publish icon starts disabled; textWatcher and refreshPublishState turn it on later.
        binding.titleBar.getRightImageView().setEnabled(false);
        binding.contentEdit.setOnTouchListener(touchListener);
    }
    private ShareEntity shareEntity;

    public TextWatcher textWatcher=new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Any non-empty text enables publishing at once; when the text becomes empty, the
            // selected media alone decide through refreshPublishState.
            if (!TextUtils.isEmpty(s)) {
                binding.titleBar.setRightEnable(true);
                binding.titleBar.setRightImageViewEnable(true);
            } else {
                refreshPublishState();
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    public final View.OnClickListener addCommentClickListener = new DebouncedClickListener() {

        @Override
        public void onSafeClick(final View v) {
            // AddCommentActivity is started only from onGranted, after a location refresh is
            // requested, and its result returns to the activity under request code 910.
            com.permission.PermissionRequester.request(activity,  new String[]{"android.permission.ACCESS_FINE_LOCATION"}, new com.permission.PermissionCallback() {
                @Override
                public void onGranted() {
                    SessionManager.getInstance().requestLocation(null);
                    Intent intent = new Intent(activity, AddCommentActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("dianpingNearbyBiz", model.bizInfo);
                    bundle.putInt("startActivityType", 1);
                    // Casts the clicked view's context to SendNewsActivity, so this listener must
                    // be attached to views inside that activity.
                    bundle.putInt("addCommentType",((SendNewsActivity) v.getContext()).getAddCommentType());
                    intent.putExtras(bundle);
                    activity.startActivityForResult(intent, 910);
                }
            });
        }
    };
    public final View.OnClickListener chooseVideoClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent();
            intent.setClass(activity, ChooseVideoActivity.class);
            // The chosen video comes back through the activity's result handling under request
            // code 901.
            activity.startActivityForResult(intent, 901);
        }
    };
    public final CompoundButton.OnCheckedChangeListener hidePositionChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton button, boolean checked) {
            UserControlEntity controlEntity = model.currentUser.control;
            int flag = controlEntity.getHidePositionFlag();
            // Flag 0 pairs with a checked switch and 1 with an unchecked one; if the stored flag
            // already matches, no request is sent, e.g. checked with flag 0 returns here.
            if (checked && flag == 0|| (!checked && flag == 1)) {
                return;
            }
            flag = checked ? 0 : 1;
            // The local flag is changed before the server call, and hidePositionCallback only
            // shows a toast on failure, so the new value stays set locally either way.
            controlEntity.setHidePositionFlag(flag);
            UserSettingManager.getInstance().toggleHidePosition(controlEntity, hidePositionCallback);
        }
    };
    public final View.OnClickListener weiXinShareClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Without WeChat installed, a toast is shown and the share flag is forced off;
            // otherwise each click flips shareWeiXin.
            if (!WxApiHelper.isWxInstalled()) {
                Toast.makeText(ThreadUtils.getAppContext(), R.string.weixin_not_installed, Toast.LENGTH_SHORT).show();
                shareEntity.setShareWeiXin(false);
            } else {
                if (shareEntity.shareWeiXin) {
                    shareEntity.setShareWeiXin(false);
                } else {
                    shareEntity.setShareWeiXin(true);
                }
            }
        }
    };
    public final View.OnClickListener weiBoShareClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // A user with no bound Weibo account is sent to bind one instead; shareWeiBo flips
            // only when an account is already bound.
            boolean isBind = LoginRepository.getInstance().getUser().weibo != null;
            if (isBind) {
                if (shareEntity.shareWeiBo) {
                    shareEntity.setShareWeiBo(false);
                } else {
                    shareEntity.setShareWeiBo(true);
                }
            } else {
                BindWeiboLauncher.launchDefaultForResult((Activity) v.getContext(), 1);
            }
        }
    };
    public View.OnClickListener locationClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Plays the current video's path when a video is set; with no video the click does
            // nothing.
            if (model.video != null) {
                ActivityIntentUtil.playVideo(v.getContext(), model.video.path);
            }
        }
    };
    public final EmotionInputDetector.SoftInputListener inputDetectorListener = new EmotionInputDetector.SoftInputListener() {

        @Override
        public void onKeyboardShown() {
            // The busy flag mirrors whether the soft keyboard is showing.
            model.busy.set(true);
        }

        @Override
        public void onKeyboardHidden() {
            model.busy.set(false);
        }
    };
    public View.OnClickListener clearVideoListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            resetVideo();
        }
    };
    private HttpCallback<SettingResponse> hidePositionCallback = new HttpCallback<SettingResponse>() {

        @Override
        public void onSuccess(SettingResponse result) {

        }

        @Override
        public void onFailure(int errorCode, String message) {
            ToastUtil.showShortToastMessage(ThreadUtils.getAppContext(), message);
        }
    };
    public View.OnClickListener publishClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Blank or whitespace-only text blocks publishing with a hint toast, even when images
            // or a video are selected.
            if (TextUtils.isEmpty(binding.contentEdit.getText().toString().trim())) {
                ToastUtil.showShortToast(ThreadUtils.getAppContext(), R.string.publish_text_hint_string);
            } else {

                // The loading dialog is kept in a field so the response handler in publish can
                // dismiss it.
                progressDialog = TextLoadingDialog.create(binding.getRoot().getContext());
                progressDialog.show();
                if (model.selectedImages.size() > 0) {
                    // With images selected, publishing waits for uploadImages to emit the model.
                    // The post is sent only if selectedVideos, whose imagePath values later become
                    // picture ids, has as many items as selectedImages. Example: three selected
                    // images with three entries publishes, while two entries shows the status view
                    // and a failure toast.
                    Subscription request = uploadPictures(model).doOnNext(new rx.functions.Action1<PublishViewModel>() {
                        @Override
                        public void call(PublishViewModel publishViewModel) {
                            if (model.selectedVideos.size() == model.selectedImages.size()) {
                                // showLocation gates whether publish attaches the selectedVideos
                                // entries as pics.
                                model.showLocation = true;
                                publish();
                            } else {
                                showProgress();
                                ToastUtil.showShortToastMessage(ThreadUtils.getAppContext(), "上传图片失败");
                                progressDialog.dismiss();
                            }
                        }
                    }).subscribe();
                    subscriptions.add(request);
                } else {
                    // Posts without selected images skip the upload step and are sent straight
                    // away.
                    publish();
                }
            }
        }
    };
    /**
     * Success is handled in the doOnNext inside publish; this callback only reports failures.
     */
    private HttpCallback<DynamicResponse> publishCallback = new HttpCallback<DynamicResponse>() {
        @Override
        public void onSuccess(DynamicResponse models) {

        }

        @Override
        public void onFailure(int errorCode, String message) {
            ToastUtil.showShortToastMessage(ThreadUtils.getAppContext(), message);
        }
    };
    public View.OnClickListener clearMediaListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Hides the status view, resets the model and the video, then appends the add item
            // again so the images list regains its trailing entry.
            binding.publishStatus.getRoot().setVisibility(View.GONE);
            model.reset();
            resetVideo();
            addMoreIconItem(model.images);
        }
    };
    private void refreshPublishState() {
        // images ends with the add item from addMoreIconItem, so a size of 1 or less means no
        // picture is picked; with no video either, publishing is disabled and the hint is removed.
        if (model.images.size() <= 1 && model.video == null) {
            binding.titleBar.setRightImageViewEnable(false);
            binding.titleBar.setRightEnable(false);
            binding.contentEdit.setHint(null);
        } else {
            binding.titleBar.setRightImageViewEnable(true);
            binding.titleBar.setRightEnable(true);
            binding.contentEdit.setHint(R.string.publish_text_hint_string);
        }
    }

    /**
     * Clears the video and caption, restores the add-video cover and hides the failure views, then
     * recomputes the publish state because the video no longer counts.
     */
    private void resetVideo() {
        model.video = null;
        model.caption.set(null);
        binding.videoProgress.coverImage.setImageResource(R.drawable.add_video_new_3x);
        binding.videoProgress.uploadFailIcon.setVisibility(View.GONE);
        binding.videoProgress.retryLayout.setVisibility(View.GONE);
        refreshPublishState();
    }

    private void publish() {
        ReqSendNewsParam publishParam = new ReqSendNewsParam();
        if (model.bizInfo != null) {
            publishParam.bizid = model.bizInfo.id;
        }
        publishParam.content = binding.contentEdit.getText().toString().trim();
        // Location is optional: lat and lon stay unset when no last location is available.
        LocationInfo currentLocation = LocationProvider.getLastLocation();
        if (currentLocation != null) {
            publishParam.lat = currentLocation.latitude;
            publishParam.lon = currentLocation.longitude;
        }
        publishParam.topicid = "0";
        // enableLoc is read from the user held by LoginRepository, not from model.currentUser.
        publishParam.enableLoc = LoginRepository.getInstance().getUser().control.getHidePositionFlag();
        // A new random messageId is made on each call, so every publish attempt carries a
        // different id.
        publishParam.messageId = UuidUtil.randomUuid();
        publishParam.showtype = 0;
        publishParam.xingyutype = 0;
        ArrayList<UploadPictureEntity> imageAddresses = new ArrayList<UploadPictureEntity>();
        // pics is set only after an image upload ran (showLocation true) and produced entries;
        // each entry's imagePath is sent as a picture id.
        if (model.showLocation && model.selectedVideos!=null&& model.selectedVideos.size() > 0) {
            for (ImageItem imageItem:model.selectedVideos) {
                UploadPictureEntity uploadPictureEntity = new UploadPictureEntity();
                uploadPictureEntity.setId(imageItem.imagePath);
                imageAddresses.add(uploadPictureEntity);
            }
            publishParam.pics = imageAddresses;
        }

        if (model.shareToWeibo==true)
            publishParam.uploadVideoId=model.caption.get();
        // Sent as 1 or 0 from model.shareInfo.
        publishParam.shareToWeibo=model.shareInfo.isShareWeiBo()?1:0;

        // This request is not added to subscriptions, so unsubscribe does not cancel it;
        // publishCallback reports failures while doOnNext handles the emitted response.
        SendNewsManager.getInstance().sendNews(publishParam, publishCallback).doOnNext(new rx.functions.Action1<DynamicResponse>() {
            @Override
            public void call(DynamicResponse result) {
                onPublished(result);
            }

            public void onPublished(DynamicResponse result) {
                // Guarded because progressDialog is only created in publishClickListener.
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                // Only a successful response that carries a dynamic triggers the broadcast and
                // navigation; otherwise the screen stays open with the dialog dismissed.
                if (result != null && result.success && result.dynamic != null) {
                    Intent intent = new Intent("PUBLISH_STATUS_SUCCES_REFRESH_DATA");
                    intent.putExtra("Shareweixin",model.shareInfo.isShareWeiXin()?1:0);
                    if (model.bizInfo != null) {
                        intent.putExtra("nearByBizId",model.bizInfo.id);
                    }
                    intent.putExtra("dyid",""+result.dynamic.dyid);
                    activity.sendBroadcast(intent);

                    Intent intentStartMain=new Intent(activity, MainActivity.class);
                    activity.startActivity(intentStartMain);
                    // Finishing after starting MainActivity takes this screen off the back stack.
                    activity.finish();
                }
            }
        }).subscribe();
    }

    private void showProgress() {
        binding.publishStatus.getRoot().setVisibility(View.VISIBLE);
    }

    /**
     * Delegates to SendNewsManager.uploadImages with the given model; publishClickListener
     * subscribes to the result and checks the upload counts.
     */
    public Observable<PublishViewModel> uploadPictures(PublishViewModel model) {
        return SendNewsManager.getInstance().uploadImages(model);
    }
    public void unsubscribe() {
        // clear unsubscribes the held requests but leaves the composite usable, so new requests
        // can still be added afterwards.
        subscriptions.clear();
    }

    public void addSubscription(Subscription request) {
        subscriptions.add(request);
    }
    /**
     * Appends an item with the id addMoreIcon to model.images and updates imageSize; does nothing
     * when images is null.
     */
    public void addMoreIconItem(android.databinding.ObservableArrayList<ImageItem> picList) {
        if (model.images != null) {
            ImageItem item = new ImageItem();
            String addMoreIcon = "addMoreIcon";
            item.setImageId(addMoreIcon);
            item.setImagePath("#2130837593");
            model.images.add(item);
            // 数量不含末尾的添加按钮
            model.imageSize.setSize(model.images.size() - 1);
        }
    }

}
