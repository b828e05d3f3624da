/*
 * Runs the publishing of a post as a started service: either a text or image dynamic, or a show
 * with a title, pictures, a video and a cover. startPublish records the location flag and starts
 * the service. onStartCommand then either copies the post fields from the intent extras and calls
 * publish, or handles a retry or cancel request. With images, PublishThread submits one upload per
 * image and each parsed reply is added to uploadImages; when that count reaches the number of
 * received images, the item tag decides whether a SEND_DYNAMIC or PUBLISH_SHOW message goes to the
 * core through XYApplication. Start, progress and failure states are announced with local
 * broadcasts.
 */
package com.mivator.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.mivator.application.XYApplication;
import android.support.v4.content.LocalBroadcastManager;
import com.mivator.fragment.PublishDynamicFragment;
import com.mivator.main_nearby.location.LocationInfo;
import com.mivator.media.cache.model.ImageItem;
import com.mivator.service.common.XYConfig;
import com.mivator.service.manager.StarShowManager;
import com.mivator.service.model.entity.PostItem;
import com.mivator.service.model.vo.upload.UploadPicture;
import com.mivator.service.util.Logger;
import com.mivator.service.util.MivatorHelper;
import com.common.utils.ToastUtil;
import com.mivator.main_nearby.location.provider.LocationProvider;
import com.mivator.utils.UserCacheUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 发表动态/星秀/爆照等Service
 */
public class PublishService extends Service {

    public static final String TAG = "PublishService";

    /** 未有任何图片 */
    public static final int TYPE_TEXT = 0;
    /** 包含图片 */
    public static final int TYPE_IMAGE_TEXT = 1;
    public static final int TYPE_COMMON = 2;

    private ArrayList<ImageItem> selectedImages = new ArrayList<ImageItem>();

    /**
     * 需要发送的图片列表
     */
    private ArrayList<ImageItem> uploadImages = new ArrayList<ImageItem>();

    /** 接收图片 */
    private ArrayList<ImageItem> receiveImages = null;

    private HttpUtils http;

    /**
     * 发表动态需要
     * */
    private String title;// 动态标题
    private String dynamicContent;// 动态内容
    private boolean share2Weibo;// 是否分享到微博
    private int topicId;// 话题id
    private int bizId;// 商家id
    private String bizName; // 商家名称
    private String videoId;//视频的ID
    private boolean notShow = false;//是否显示 false:显示

    private String videoPath;
    /**
     * 视频 图片数组等内容显示给服务器的content
     */
    private String showContent;

    private int groupId;

    /**
     * Set to the thumbnail path of an image whose upload or reply parsing failed, and sent as
     * PUBLISH_IMAGE_PATH in every later status broadcast; it is not reset between posts.
     */
    private String currentPath = null; // 正在发送的图片地址

    /**
     * Static because startPublish writes it before the service instance handles the intent;
     * sendDynamicBroadcast reads it as ENABLE_LOCATION.
     */
    private static int isEnableLocationFlag;

    /**
     * 图片上传成功的路径
     */
    private ArrayList<String> uploadPaths = new ArrayList<String>();

    public static final String PUBLISH_JUMP_TAB2 = "PUBLISH_JUMP_TAB_2";

    /**
     * 发表操作类型 OPERATION_TRY_AGAIN：再次发送 OPERATION_CANCEL：取消发送
     */
    public static final String PUBLISH_OPERATION_TYPE = "publish_operation_type";
    public static final int OPERATION_TRY_AGAIN = 1;
    public static final int OPERATION_CANCEL = 2;

    public static final String PUBLISH_TYPE = "publish_type";
    public static final String PUBLISH_STATUS = "publish_status";
    public static final String PUBLISH_IMAGE_PATH = "publish_image_path";
    public static final String PUBLISH_IMAGE_PROGRESS = "publish_image_progress";
    public static final String PUBLISH_STATUS_BROADCAST_ACTION = "publish_status_broadcast_action";
    public static final String PUBLISH_STATUS_2_FOLLOW_ACTION = "publish_status_2_follow_action";
    public static final String PUBLISH_STATUS_2_MEIYAN_ACTION = "public_status_2_meiyan_action";
    public static final String PUBLISH_STATUS_2_RECOMMENT = "publish_status_2_recomment";
    public static final int STATUS_START = 0;
    public static final int STATUS_SUCCESS = 1;
    public static final int STATUS_FAILED = 2;
    public static final int STATUS_PROGRESS = 3;

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null refuses binding; startPublish drives the service with startService.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Logger.d(TAG, "onCreate()");
        http = new HttpUtils();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Logger.d(TAG, "onStartCommand()");
        // Cleared on every start command, retries included, so the completion count in onSuccess
        // starts from zero for the new attempt.
        uploadImages.clear();

        if (intent != null) {
            Bundle bundle = intent.getExtras();
            int operationType = bundle.getInt(PUBLISH_OPERATION_TYPE);
            // A positive operation type marks a retry or cancel of the post whose fields this
            // instance already holds. Zero, which getInt returns when the key is absent, means a
            // new post whose fields are read below.
            if (operationType > 0) {
                if (operationType == OPERATION_TRY_AGAIN) {
                    publish();
                } else if (operationType == OPERATION_CANCEL) {
                    cancelPublish();
                }
            } else {
                receiveImages = bundle.getParcelableArrayList("ITEMS");
                title = bundle.getString("TITLE");
                dynamicContent = bundle.getString("CONTENT");
                // The same CONTENT extra feeds both the dynamic text and the show body built in
                // addData.
                showContent = bundle.getString("CONTENT");
                groupId = bundle.getInt("CLASS_ID");
                videoPath = bundle.getString("VIDEO_PATH");
                videoId = bundle.getString("uploadVideoId");
                share2Weibo = bundle.getBoolean("SHARE_2_WEIBO");
                topicId = bundle.getInt("TOPIC_ID");
                // The merchant id is read from the IGNORE key, and sendDynamicBroadcast writes it
                // back under that same key.
                bizId = bundle.getInt("IGNORE");
                bizName = bundle.getString("BIZ_NAME");
                notShow = bundle.getBoolean("NOT_SHOW");

                publish();
            }
        }
        // Only logs sizes: integer division by 1024 turns a 153600-byte file into 150 kb. After a
        // cancel, receiveImages is null and nothing is logged.
        if (receiveImages != null && receiveImages.size() > 0) {
            for (ImageItem item : receiveImages) {
                File imageFile = new File(item.imagePath);
                if (imageFile.exists()) {
                    Logger.d(TAG, "上传的图片大小：" + imageFile.length() / 1024 + " kb");
                }

            }
        }
        return super.onStartCommand(intent, flags, startId);
    }

    public void cancelPublish() {
        // Nulling receiveImages also makes any upload reply still in flight return early in
        // onSuccess, so no message reaches the core for the cancelled post.
        receiveImages = null;
        title = null;
        dynamicContent = null;
        videoPath = null;
    }

    /**
     * 动态或者星秀等操作分发 根据接收的图片数组判断当前的发表操作类型 TYPE_TEXT:纯文字，直接发表动态
     * TYPE_IMAGE_TEXT：图文，先上传图片
     */
    private void publish() {
        // 图文
        if (receiveImages != null && receiveImages.size() > 0) {
            Logger.d(TAG, "发送图文");
            // With images, the core message is only sent later from onSuccess, once every upload
            // reply has been parsed.
            sendPublishTypeBroadcast(TYPE_IMAGE_TEXT, STATUS_START);
            new PublishThread().start();
        }
        // 纯文字
        else {
            Logger.d(TAG, "发送纯文字");
            // Text-only posts are sent immediately; if the content is empty, sendDynamicBroadcast
            // sends nothing, but the START broadcast below is still sent.
            sendDynamicBroadcast();
            sendPublishTypeBroadcast(TYPE_TEXT, STATUS_START);
        }
    }

    /**
     * 回到上一个状态
     */
    private void toRecommentFragment() {
        Intent intent = new Intent(PUBLISH_STATUS_2_RECOMMENT);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    /**
     * 重新执行发表动态操作
     */
    public void rePublishDynamic() {
        publish();
    }

    /**
     * 发送发表状态广播
     * 
     * @param type
     *            0：当内容是纯文字 1：当内容是图片+文字
     */
    private void sendPublishTypeBroadcast(int type, int status) {
        Intent intent = new Intent(PUBLISH_STATUS_BROADCAST_ACTION);
        Bundle bundle = new Bundle();
        bundle.putInt(PUBLISH_TYPE, type);
        bundle.putInt(PUBLISH_STATUS, status);
        bundle.putString(PUBLISH_IMAGE_PATH, currentPath);
        bundle.putInt("TOPIC_ID", topicId);// 处理话题的发送
        bundle.putBoolean("NOT_SHOW", notShow);// 隐藏发送的微博
        intent.putExtras(bundle);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        // Every start or failure status also fires PUBLISH_STATUS_2_RECOMMENT; progress broadcasts
        // from sendPublishImageProgressBoradcast do not.
        toRecommentFragment();
    }

    /**
     * Carries the per-image percentage for one thumbnail path, always as TYPE_IMAGE_TEXT with
     * STATUS_PROGRESS, and leaves currentPath untouched.
     */
    private void sendPublishImageProgressBoradcast(String imagePath, int progress) {
        Intent intent = new Intent(PUBLISH_STATUS_BROADCAST_ACTION);
        Bundle bundle = new Bundle();
        bundle.putInt(PUBLISH_TYPE, TYPE_IMAGE_TEXT);
        bundle.putInt(PUBLISH_STATUS, STATUS_PROGRESS);
        bundle.putInt(PUBLISH_IMAGE_PROGRESS, progress);
        bundle.putString(PUBLISH_IMAGE_PATH, imagePath);
        bundle.putInt("TOPIC_ID", topicId);// 处理话题的发送
        bundle.putBoolean("NOT_SHOW", notShow);// 隐藏发送的微博
        intent.putExtras(bundle);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    /**
     * 启动发表动态服务
     */
    public static void startPublish(Context context, Bundle bundle) {
        // Read from the caller's bundle before the service starts; the same bundle is also passed
        // on as the intent extras.
        isEnableLocationFlag = bundle.getInt("ENABLE_LOCATION");
        Intent intent = new Intent(context, PublishService.class);
        intent.putExtras(bundle);
        context.startService(intent);
    }

    /**
     * Posts one image's upload thumbnail as a multipart form, with the image id and current user
     * id, to XYConfig.PHOTO_API. The three callbacks drive progress reporting, completion counting
     * and failure reporting.
     */
    private void uploadImage(final ImageItem item) {
        RequestParams param = new RequestParams();
        param.addBodyParameter("id", item.getImageId());
        String userId = UserCacheUtil.getUserId();
        param.addBodyParameter("uid", userId);
        File file = new File(item.getUploadThumbnailPath());
        Logger.d(TAG, "要上传的图片大小：" + file.length() / 1024 + " kb");
        param.addBodyParameter("file", file);
        http.send(HttpRequest.HttpMethod.POST, XYConfig.PHOTO_API,
                param,
                new RequestCallBack<String>() {

                    @Override
                    public void onLoading(long total, long current, boolean isUploading) {
                        // Percent uploaded: with total 2048 bytes and current 512, 512*100/2048 =
                        // 25; multiplying before dividing keeps integer precision.
                        int progess = (int) ((current * 100) / total);
                        final String imagePath = item.getUploadThumbnailPath();
                        sendPublishImageProgressBoradcast(imagePath, progess);
                        Logger.d(TAG, "upload: " + progess);
                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        Logger.d(TAG, "server reply: " + responseInfo.result);
                        // receiveImages is null after cancelPublish; returning here also avoids
                        // calling size() on it below.
                        if (receiveImages == null) {
                            return;
                        }
                        parseJson(item, responseInfo.result);
                        // Completion test: with three received images, the third parsed reply
                        // makes both sizes 3 and triggers the core message. Replies that fail to
                        // parse are not added, so that attempt does not complete.
                        if (uploadImages.size() == receiveImages.size()) {
                            Logger.d(TAG, receiveImages.size() + "张照片上传成功");
                            // The tag of the image whose reply completed the set selects the
                            // message: the dynamic fragment's tag sends SEND_DYNAMIC, the literal
                            // PublishShowFragment sends PUBLISH_SHOW, and any other tag sends
                            // nothing.
                            if (item.getTag().equals(PublishDynamicFragment.TAG)) {
                                Logger.d(TAG, "所有照片上传成功，执行发布动态操作");
                                sendDynamicBroadcast();
                            } else if (item.getTag().equals("PublishShowFragment")) {
                                sendShowBroadcast();
                            }
                        } else {
                            Logger.d(TAG, "需要上传" + receiveImages.size() + "张照片，已上传"
                                    + uploadImages.size() + "张");
                        }

                    }

                    @Override
                    public void onFailure(HttpException error, String msg) {
                        Logger.d(TAG, "uploadImage failure reason:" + msg);
                        // Records which image failed so the failure broadcast can name it.
                        currentPath = item.getUploadThumbnailPath();
                        Logger.d(TAG, "发送失败，执行发送失败广播");
                        sendPublishTypeBroadcast(TYPE_IMAGE_TEXT, STATUS_FAILED);
                    }
                });
    }

    /**
     * Runs the submission loop off the calling thread; the replies are handled in the
     * RequestCallBack of uploadImage, not here.
     */
    private class PublishThread extends Thread {
        @Override
        public void run() {
            super.run();

            if (receiveImages != null && receiveImages.size() > 0) {
                Iterator<ImageItem> iterator = receiveImages.iterator();
                while (iterator.hasNext()) {
                    ImageItem item = iterator.next();
                    // Null or untagged items are never uploaded, and an item whose id already
                    // matches one in uploadImages is not sent again.
                    if (item == null || item.getTag() == null || isHaveImage(item)) {
                        continue;
                    }

                    uploadImage(item);
                }
            }

        }
    }

    /**
     * An empty reply is ignored, so that image is neither counted nor reported as failed; a reply
     * that is not the expected JSON is reported as a failure of that image.
     */
    private void parseJson(ImageItem item, String json) {

        if (!TextUtils.isEmpty(json)) {
            try {
                hanlderUploadPics(item, json);
            } catch (JSONException e) {
                e.printStackTrace();
                currentPath = item.getUploadThumbnailPath();
                sendPublishTypeBroadcast(TYPE_IMAGE_TEXT, STATUS_FAILED);
            }
        }
    }

    private void hanlderUploadPics(ImageItem source, String json) throws JSONException {
        // Expects a reply shaped like {"data":[{"path":...,"id":...}]} and reads only the first
        // array element; a missing key or an empty array throws JSONException back to parseJson.
        JSONObject jsonObject = (JSONObject) new JSONObject(json).getJSONArray("data").get(0);
        String path = jsonObject.getString("path");
        String id = jsonObject.getString("id");

        // The stored item takes the server's id and path but keeps the source's tag and cover
        // flag, which later decide routing and cover selection.
        ImageItem item = new ImageItem();
        item.setImageId(id);
        item.setImagePath(path);
        item.setTag(source.getTag());
        item.setCorver(source.isCorver);

        Logger.d(TAG, "上传成功的图片地址：" + path);
        // Items are deduplicated by server id, so a repeated reply for the same image is not
        // counted twice.
        if (!isHaveImage(item)) {
            uploadImages.add(item);
            Logger.d(TAG, "已经上传成功:" + uploadImages.size() + "/" + receiveImages.size());
        }
    }

    /**
     * 已经上传的图片里，是否有此对象
     */
    private boolean isHaveImage(ImageItem item) {

        if (uploadImages != null && item != null) {
            for (ImageItem img : uploadImages) {
                if (item.getImageId().equals(img.getImageId())) {
                    return true;
                }
            }
        }

        return false;
    }

    private void sendDynamicBroadcast() {
        // Nothing is sent when the dynamic text is empty, even if images were uploaded.
        if (!TextUtils.isEmpty(dynamicContent)) {
            Bundle bundle = new Bundle();
            if (receiveImages != null && receiveImages.size() > 0) {
                bundle.putInt(PUBLISH_TYPE, TYPE_IMAGE_TEXT);
            } else {
                bundle.putInt(PUBLISH_TYPE, TYPE_TEXT);
            }
            bundle.putString("manager_tag", StarShowManager.TAG);
            bundle.putString("PAGE", "PublishService");
            bundle.putString("MESSAGE_ID", MivatorHelper.getStringUUID());
            bundle.putString("CONTENT", dynamicContent);
            bundle.putInt("SHOW_TYPE", 0);
            bundle.putInt("MIVATOR_TYPE", 0);
            bundle.putInt("SHARE_2_WEIBO", share2Weibo ? 1 : 0);// 返回
            // 1或0不是true或false
            bundle.putInt("TOPIC_ID", topicId);
            bundle.putInt("IGNORE", bizId);
            bundle.putString("BIZ_NAME", bizName);

            // Coordinates are optional: without a last known location, the message goes out
            // without LATITUDE and LONGITUDE.
            LocationInfo loaction = LocationProvider.getLastLocation();
            if (loaction != null) {
                bundle.putDouble("LATITUDE", loaction.getLatitude());
                bundle.putDouble("LONGITUDE", loaction.getLongitude());
            } else {
                Logger.d(TAG, "发布动态的时候无法活动经纬度");
            }

            bundle.putInt("ENABLE_LOCATION", isEnableLocationFlag);
            // uploadPaths is rebuilt on each call from uploaded items tagged for the dynamic
            // fragment, so show images are left out of PICS; PICS is omitted when none match.
            uploadPaths.clear();
            if (uploadImages != null && uploadImages.size() > 0) {
                Iterator<ImageItem> iterator = uploadImages.iterator();
                while (iterator.hasNext()) {
                    ImageItem item = iterator.next();
                    if (item.getTag().equals(PublishDynamicFragment.TAG)) {
                        uploadPaths.add(item.imagePath);
                    }
                }
            }
            if (uploadPaths != null && uploadPaths.size() > 0) {
                bundle.putStringArrayList("PICS", uploadPaths);
            }

            // 如果audioId大于0，向服务器添加语音ID
            if (audioId != null && audioId > 0) {
                bundle.putLong("AUDIO_ID", 3776);
            }
            
            // 视频ID
            if (!TextUtils.isEmpty(videoId)) {
                // The video id is included only when the start intent carried a non-empty
                // uploadVideoId.
                bundle.putString("uploadVideoId", videoId);
            }
            bundle.putBoolean("NOT_SHOW", notShow);
            // The bundle is handed to XYApplication.sendMessageToCore under the SEND_DYNAMIC
            // action; this service does not wait for or read a reply.
            XYApplication.sendMessageToCore("SEND_DYNAMIC", bundle);
        }
    }

    private Long audioId;// 语音ID

    /***
     * 发送星秀消息广播
     */
    public void sendShowBroadcast() {
        // A show needs a title; without one, the user gets a toast and nothing is sent.
        if (TextUtils.isEmpty(title)) {
            ToastUtil.showShortToast(this, com.mivator.main.R.string.title_not_null);
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("manager_tag", StarShowManager.TAG);
            bundle.putString("PAGE", "PublishService");
            bundle.putString("MESSAGE_ID", MivatorHelper.getStringUUID());
            bundle.putString("TITLE", title);
            // CLASS_ID is included only for a positive group id, so the zero default from a
            // missing extra is left out.
            if (groupId > 0) {
                bundle.putInt("CLASS_ID", groupId);
            }
            // Body items come from the same CONTENT text as the dynamic, plus the uploaded show
            // pictures and the video path.
            ArrayList<PostItem> items = addData(showContent);
            bundle.putSerializable("ITEMS", items);
            UploadPicture corver = getCorverImage();
            // COVER is null when no uploaded item carries the cover flag.
            bundle.putSerializable("COVER", corver);
            XYApplication.sendMessageToCore("PUBLISH_SHOW", bundle);
        }
    }

    /**
     * 构造不同类型消息体
     */
    private ArrayList<PostItem> addData(String title) {

        // Builds the ordered show body: a type 1 text item when the text is non-empty, then one
        // type 2 item per uploaded non-cover show picture carrying its server path as id, then a
        // type 3 video item. The video item is always appended, even with a null videoPath.
        // Example: text plus two show pictures, one of them the cover, yields [text, picture,
        // video].
        ArrayList<PostItem> items = new ArrayList<PostItem>();
        PostItem item = new PostItem();
        // 添加文字
        if (!TextUtils.isEmpty(title)) {
            item.setC1(title);
            item.setType(1);
            items.add(item);
        }
        // 添加图片
        uploadPaths.clear();
        Iterator<ImageItem> iterator = uploadImages.iterator();
        while (iterator.hasNext()) {
            ImageItem img = iterator.next();
            if (img.getTag().equals("PublishShowFragment") && !img.isCorver) {

                PostItem itemPic = new PostItem();
                itemPic.setType(2);
                UploadPicture meta = new UploadPicture();
                meta.setId(img.getImagePath());
                itemPic.setPic(meta);
                items.add(itemPic);
            }
        }

        // 添加视频

        PostItem itemVideo = new PostItem();
        itemVideo.setType(3);
        itemVideo.setC1(videoPath);
        items.add(itemVideo);

        return items;
    }

    /**
     * 获取封面图片信息
     */
    private UploadPicture getCorverImage() {
        // Returns the first uploaded item flagged as cover, with its server path as id; the cover
        // is kept out of the body items in addData.
        UploadPicture upload = new UploadPicture();
        Iterator<ImageItem> iterator = uploadImages.iterator();
        while (iterator.hasNext()) {
            ImageItem img = iterator.next();
            if (img.isCorver) {
                upload.setId(img.getImagePath());
                return upload;
            }
        }
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.d(TAG, "onDestroy()");
    }

}
