/*
 * Runs the compose screen for a new post inside SendNewsActivity, covering text with emoticons, up
 * to nine photos, one video, an optional experience business, share toggles and a location switch.
 * Pickers and the camera start with request codes 101, 900, 700, 901 and 905, and onActivityResult
 * writes their results back into selectedImages, tempVideoItem or the experience fields. The photo
 * list always ends with one placeholder entry, which the grid shows as its add tile, and
 * updatePlaceholder rebuilds it after every change. A chosen video is uploaded at once, and the
 * host's send button is enabled only while text is present and no upload is running. Public
 * getters expose the text, uploaded video id, business id and name, and the location flag to the
 * host.
 */
package com.mivator.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.mivator.activitys.ChoosePhotoActivityNew;
import com.mivator.activitys.ChoosePhotoPublishPreviewActivity;
import com.mivator.activitys.ChooseVideoActivity;
import com.mivator.activitys.SendNewsActivity;
import com.mivator.activitys.dialog.DialogFactory;
import com.mivator.adapter.SelectedPhotoAdapter;
import com.mivator.application.XYApplication;
import com.mivator.common.CommonConstans;
import com.mivator.main.R;
import com.mivator.activitys.ExperienceChooseBizActivity;
import com.mivator.media.VideoHelper;
import com.mivator.sendnews.entity.VideoItem;
import com.mivator.main_nearby.location.LocationInfo;
import com.mivator.media.cache.model.ImageItem;
import com.mivator.service.cache.model.NearbyBizModel;
import com.mivator.service.common.ConstCode;
import com.mivator.service.common.XYConfig;
import com.mivator.service.manager.SettingManager;
import com.mivator.service.model.entity.User;
import com.mivator.service.model.entity.UserControl;
import com.mivator.service.util.Emoticon;
import com.mivator.service.util.Logger;
import com.mivator.service.util.MivatorHelper;
import com.mivator.ui.util.ActivityUtil;
import com.common.utils.ActivityIntentUtil;
import com.mivator.ui.util.StartShowUtil;
import com.common.utils.ToastUtil;
import com.mivator.utils.FileUtils;
import com.mivator.main_nearby.location.provider.LocationProvider;
import com.common.utils.KeyboardUtils;
import com.mivator.utils.SPUtil;
import com.mivator.utils.UserCacheUtil;
import com.mivator.utils.XyStringHelper;
import com.kyleduo.switchbutton.SwitchButton;

import java.io.File;
import java.util.ArrayList;

public class PublishDynamicFragment extends BaseFragment implements View.OnClickListener {

    public static final String TAG = PublishDynamicFragment.class
            .getSimpleName();
    /**
     * Assigned from getActivity in onCreate and used for toasts and keyboard calls; it is null
     * before onCreate.
     */
    private Context mContext;
    @ViewInject(R.id.et_dynamic_content)
    private EditText etContent;
    private ChatBottomEmoticonFragment mChatBottomEmoticonFragment;
    @ViewInject(R.id.gv_publish_photo)
    private GridView gridView;
    private SelectedPhotoAdapter adapter;
    /**
     * Target file the camera writes to. takePhoto sets it, onSaveInstanceState keeps it across
     * recreation, and the 101 branch of onActivityResult reads it.
     */
    private String photoPath;
    @ViewInject(R.id.iv_weibo)
    public ImageView ivShareWeibo;
    @ViewInject(R.id.iv_weixin)
    public ImageView ivShareWeixin;
    private Emoticon emoticon;
    @ViewInject(R.id.iv_emoticon)
    public ImageView ivEmoticon;
    @ViewInject(R.id.emoticon_layout)
    private View emoticonLayout;
    // 新的布局的视频
    @ViewInject(R.id.add_video_id)
    public ImageView ivAddVideo;
    @ViewInject(R.id.iv_play_icon)
    public ImageView ivVideoPlayIcon;
    @ViewInject(R.id.iv_video_upload_status)
    public ImageView ivUploadVideoStatus;
    @ViewInject(R.id.tv_upload_progress)
    public TextView tvUploadProgress;
    @ViewInject(R.id.pb_upload_video)
    public ProgressBar pbUploadVideo;
    @ViewInject(R.id.tv_publish_status)
    public TextView tvUploadVideoStatus;
    @ViewInject(R.id.iv_try_again_publish)
    public ImageView ivUploadVideoTryAgain;
    @ViewInject(R.id.iv_cancel_publish)
    public View ivUploadVideoCancel;
    @ViewInject(R.id.publish_dynamic_layout)
    private View rootLayout;
    // 已选择的图片，最后一项为占位符
    private ArrayList<ImageItem> selectedImages = new ArrayList<>();
    // 准备上传的视频item
    private VideoItem tempVideoItem;
    // 上传视频成功的id
    private String uploadVideoId;
    // 删除评论的dialog
    private AlertDialog dialog, deleteCommentDialog;
    @ViewInject(R.id.tv_location_tips)
    private TextView tvLocationTips;
    @ViewInject(R.id.publish_location_switch_btn)
    private SwitchButton mSwitchButton;
    /**
     * A checked switch means the location is shown, so the inverse is sent as the hide flag:
     * switching on sends 0 and switching off sends 1. The listener is attached only at the end of
     * init, after the stored state is applied with setChecked, so restoring the switch sends
     * nothing.
     */
    private CompoundButton.OnCheckedChangeListener checkedChangeListener = new CompoundButton.OnCheckedChangeListener() {

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (isChecked) {
                tvLocationTips.setText(R.string.location_on_string);
                sendCloseLocation(!isChecked);
            } else {
                sendCloseLocation(!isChecked);
                tvLocationTips.setText(R.string.location_off_string);
            }
        }
    };

    /**
     * 添加体验服务
     */
    @ViewInject(R.id.iv_add_experience)
    private ImageView ivAddExperience;
    @ViewInject(R.id.experience_layout)
    private RelativeLayout experienceLayout;

    @ViewInject(R.id.layout_apply_vip)
    private LinearLayout addVipLayout;

    @ViewInject(R.id.layout_add_experience)
    private RelativeLayout experienceDetailsLayout;

    @ViewInject(R.id.experience_title)
    private RelativeLayout experienceTitle;
    @ViewInject(R.id.tv_experience_title)
    private TextView tvExperienceBizName;
    @ViewInject(R.id.tv_experience_addr)
    private TextView tvExperienceBizAddr;
    /**
     * Null means no business is chosen. getBizId maps null to 0, the chooser receives it as the
     * "ID" extra, and isShowWarningDialog treats non-null as user input.
     */
    private Integer experienceBizId;
    private String experienceName;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity();
        // Restores photoPath so that a capture started before the activity was recreated still
        // finds its file in the 101 branch.
        if (savedInstanceState != null) {
            photoPath = savedInstanceState.getString("photoPath");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("photoPath", photoPath);
    }

    @Override
    public void createView(LayoutInflater inflater, ViewGroup container, View parentView, Bundle savedInstanceState) {
        // Binds both the @ViewInject fields and the @OnClick handlers of this class to parentView.
        ViewUtils.inject(this, parentView);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_publish_news;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // One HttpUtils instance serves every video upload, retries included.
        http = new HttpUtils();
        adapter = new SelectedPhotoAdapter(selectedImages);
        gridView.setAdapter(adapter);
        gridView.setBackgroundColor(getResources().getColor(R.color.white));
        gridView.setOnItemClickListener(selectedPhotoItemClickListener);
        etContent.addTextChangedListener(textWatcher);
        rootLayout.setOnTouchListener(onTouchListener);
        gridView.setOnTouchListener(onTouchListener);

        // The panel is added and then hidden at once. It is shown only by ivEmoticonClickListener,
        // and hideGifEmoticon limits it to smiley emoticons.
        mChatBottomEmoticonFragment = new ChatBottomEmoticonFragment(mEmoticonListener);
        mChatBottomEmoticonFragment.hideGifEmoticon();
        addFragment(R.id.emoticon_layout_id, mChatBottomEmoticonFragment);
        hideFragment(mChatBottomEmoticonFragment);

        emoticon = Emoticon.getInstance(getActivity());


        String title = getString(R.string.common_prompt);
        String content = getString(R.string.publish_preview_delete_confirm);
        // Built once and reused each time the cancel button is tapped; confirming runs
        // onConfirmClickListener, which drops the video.
        deleteCommentDialog = DialogFactory.createConfirmDialog(context, title, content, onConfirmClickListener);

        // Drives keyboard detection; see globalLayoutListener.
        rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
        // Seeds the list with the placeholder, so an empty selection has size 1 and the grid
        // starts with only the add tile.
        updatePlaceholder();
        boolean weiboBind = UserCacheUtil.getWeiboBind();
        // This icon comes from the bind state, but the stored "weibo" preference below sets the
        // icon again and decides what finally shows.
        ivShareWeibo.setImageResource(weiboBind ? R.drawable.weibo_pressed : R.drawable.weibo_normal);
        User user = UserCacheUtil.getUser(getActivity());
        if (user != null) {
            UserControl control = user.getControl();
            // A flag of 1 means the location is hidden, giving an unchecked switch and the off
            // text; any other value gives a checked switch and the on text.
            Short flag = control.getHidePositionFlag();
            mSwitchButton.setChecked(flag != 1);
            tvLocationTips.setText(flag == 1 ? R.string.location_off_string : R.string.location_on_string);
        }

        mSwitchButton.setOnCheckedChangeListener(checkedChangeListener);

        // Only the icon is restored from the stored preference here; the activity's share flag is
        // not touched in init.
        if (SPUtil.getBoolean("weixin", false)) {
            ivShareWeixin.setImageResource(R.drawable.weixin_friend_cilcle_pressed);
        } else {
            ivShareWeixin.setImageResource(R.drawable.weixin_friend_cilcle_normal);
        }
        if (SPUtil.getBoolean("weibo", false)) {
            ivShareWeibo.setImageResource(R.drawable.weibo_pressed);
        } else {
            ivShareWeibo.setImageResource(R.drawable.weibo_normal);
        }

        // 点评控制逻辑，未开启点评时显示开通会员入口
        Integer allowDianping = user != null ? user.getAllowDianping() : null;
        // A value of 1 shows the experience title and add entry. Any other value, including a
        // missing user, hides them and shows the VIP entry instead. experienceLayout is visible in
        // both cases.
        if (allowDianping != null && allowDianping == 1) {
            experienceTitle.setVisibility(View.VISIBLE);
            experienceLayout.setVisibility(View.VISIBLE);
            addVipLayout.setVisibility(View.GONE);
        } else {
            experienceLayout.setVisibility(View.VISIBLE);
            ivAddExperience.setVisibility(View.GONE);
            experienceTitle.setVisibility(View.GONE);
            addVipLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 发送发布动态页面是否隐藏地理位置
     *
     * @param isChecked 1：隐藏；0：显示，默认显示
     */
    public void sendCloseLocation(boolean isChecked) {
        // Packs the manager tag, the setting type and a 1/0 value, then hands them to the core
        // under the "PUSH_MSG_SETUP" message name. The parameter is the hide flag, not the switch
        // state.
        Bundle bundle = new Bundle();
        bundle.putString("manager_tag", SettingManager.TAG);
        bundle.putString("TYPE", "set_hide_my_location");
        bundle.putInt("VALUE", isChecked ? 1 : 0);
        XYApplication.sendMessageToCore("PUSH_MSG_SETUP", bundle);

    }

    @Override
    protected void setBroadcaseFilter(IntentFilter mIntentFilter) {
        super.setBroadcaseFilter(mIntentFilter);
        mIntentFilter.addAction("PUSH_MSG_SETUP");
    }

    @Override
    protected boolean isRegisterBroadcast() {
        return true;
    }

    /**
     * 获取动态内容
     */
    public String getDynamicContent() {
        // Trimmed, so text made only of whitespace yields an empty string.
        return etContent.getText().toString().trim();
    }

    /**
     * 获取体验店家ID  默认传0  为不选店家体验
     */
    public int getBizId() {
        // Unboxes the selected id, and returns 0 when nothing is chosen or the choice was cleared.
        return experienceBizId == null ? 0 : experienceBizId;
    }

    public String getBizName() {
        // Returns an empty string rather than null when no business is chosen.
        return experienceName == null ? "" : experienceName;
    }

    /**
     * 开通会员
     */
    @OnClick(R.id.layout_apply_vip)
    public void gotoVipApplyClickListener(View v) {
        // Opens a fixed help page in the in-app browser, tagged "help".
        String url = "http://mp.weixin.qq.com/s?__biz=MjM5OTE3MTcwMA==&mid=402056094&idx=1&sn=581021cf96ecd296b134364db69a75ad#rd";
        Bundle bundle = new Bundle();
        bundle.putString("VALUE", url);
        bundle.putString("TAG", "help");
        ActivityUtil.toBrowser(context, bundle);
    }


    /**
     * 添加体验服务（没选择体验的时候）
     */
    @OnClick(R.id.iv_add_experience)
    public void addExperienceClickListener(View v) {
        addExperienceBiz();
    }

    /**
     * 添加体验服务（选择体验之后）
     */
    @OnClick(R.id.layout_add_experience)
    public void experienceDetailsClickListener(View v) {
        addExperienceBiz();
    }

    /**
     * 添加体验
     */
    private void addExperienceBiz() {
        // The chooser opens only when the last known location exists and succeeded; otherwise a
        // toast is shown. The current id, possibly null, is passed so the chooser can mark it, and
        // the result returns under 905.
        LocationInfo location = LocationProvider.getLastLocation();
        if (location != null && location.success) {
            Intent intent = new Intent(getActivity(), ExperienceChooseBizActivity.class);
            intent.putExtra("ID", experienceBizId);
            startActivityForResult(intent, 905);
        } else {
            ToastUtil.showShortToast(context, R.string.experience_location_error);
        }
    }


    /**
     * 表情布局
     */
    @OnClick(R.id.emoticon_layout)
    public void emoticonLayoutClickListener(View v) {
    }

    /**
     * 分享到微信
     */
    @OnClick(R.id.iv_weixin)
    public void shareWeixinClickListener(View v) {
        // The activity flag, the icon and the "weixin" preference are flipped together so that all
        // three stay in step. Unlike weibo, no bind state is checked here.
        SendNewsActivity activity = ((SendNewsActivity) getActivity());
        UserCacheUtil.getWeChatBind();
        if (activity.getShare2Wexin()) {
            activity.setShare2Wexin(false);
            ivShareWeixin.setImageResource(R.drawable.weixin_friend_cilcle_normal);
            SPUtil.putBoolean("weixin", false);
        } else {
            activity.setShare2Wexin(true);
            ivShareWeixin.setImageResource(R.drawable.weixin_friend_cilcle_pressed);
            SPUtil.putBoolean("weixin", true);
        }
        Logger.d(TAG, "当前是否分享到微信：" + activity.getShare2Wexin());
    }

    /**
     * 分享到微博
     */
    @OnClick(R.id.iv_weibo)
    public void shareWeiboClickListener(View v) {
        // Toggling is possible only when weibo is bound. When it is unbound, a toast is shown and
        // the flag, icon and preference are all forced off.
        SendNewsActivity activity = ((SendNewsActivity) getActivity());
        boolean share2Weibo = UserCacheUtil.getWeiboBind();
        if (share2Weibo) {
            if (activity.getShare2Weibo()) {
                activity.setShare2Weibo(false);
                ivShareWeibo.setImageResource(R.drawable.weibo_normal);
                SPUtil.putBoolean("weibo", false);
            } else {
                activity.setShare2Weibo(true);
                ivShareWeibo.setImageResource(R.drawable.weibo_pressed);
                SPUtil.putBoolean("weibo", true);
            }
        } else {
            ToastUtil.showShortToast(mContext, R.string.can_not_share2weibo);
            activity.setShare2Weibo(false);
            ivShareWeibo.setImageResource(R.drawable.weibo_normal);
            SPUtil.putBoolean("weibo", false);
        }

    }

    /**
     * 播放本地视频
     */
    @OnClick(R.id.iv_play_icon)
    public void playVideoClickListener(View v) {
        // Does nothing until a video has been chosen through the 901 result.
        if (tempVideoItem != null) {
            ActivityIntentUtil.playVideo(context, tempVideoItem.getPath());
        }
    }

    /**
     * True in keyboard mode and false while the emoticon panel is meant to show. softKeyStatus
     * exposes it, and globalLayoutListener reads it.
     */
    private boolean isText = true;

    /**
     * 点击切换表情 /软键盘
     */
    @OnClick(R.id.iv_emoticon)
    public void ivEmoticonClickListener(View v) {
        mChatBottomEmoticonFragment.hideGifEmoticon();
        // Going to emoticon mode asks the keyboard to hide and shows the panel 200 ms later from a
        // posted Runnable. Going back hides the panel and toggles the keyboard.
        if (isText) {
            ivEmoticon.setImageResource(R.drawable.chat_mode_text_s);
            KeyboardUtils.hideKeyboardIfActive(getActivity());
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showFragment(mChatBottomEmoticonFragment);
                }
            }, 200);
            isText = false;
        } else {
            ivEmoticon.setImageResource(R.drawable.selector_chat_emoticon);
            hideFragment(mChatBottomEmoticonFragment);
            KeyboardUtils.toggleKeyboard(getActivity());
            isText = true;
        }
    }

    public boolean softKeyStatus() {
        return isText;
    }

    public void resetEmoticon() {
        // Returns to keyboard mode by hiding the panel and its container without calling the
        // keyboard utilities.
        hideFragment(mChatBottomEmoticonFragment);
        emoticonLayout.setVisibility(View.GONE);
        isText = true;
    }

    /**
     * 添加视频
     */
    @OnClick(R.id.add_video_id)
    public void addVideoClick(View v) {
        // Opens the video chooser under 901; onActivityResult shows the thumbnail and starts the
        // upload.
        ActivityUtil.toActivityForResult(context, this, ChooseVideoActivity.class, 901);
    }


    private DialogFactory.OnConfirmClickListener onConfirmClickListener = new DialogFactory.OnConfirmClickListener() {

        @Override
        public void onConfirmClick(DialogInterface dialog, int which) {
            // Clearing both fields makes getVideoId return null and removes the video from
            // isShowWarningDialog. uploadVideo hides the cancel button until an upload ends, so
            // this normally runs after the request has finished.
            tempVideoItem = null;
            uploadVideoId = null;
            // Restores the add-video image and hides every upload widget, returning the video slot
            // to its initial look.
            ivAddVideo.setImageResource(R.drawable.add_video_new_3x);
            pbUploadVideo.setVisibility(View.GONE);
            tvUploadProgress.setVisibility(View.GONE);
            tvUploadVideoStatus.setVisibility(View.GONE);
            ivUploadVideoStatus.setVisibility(View.GONE);
            ivUploadVideoTryAgain.setVisibility(View.GONE);
            ivUploadVideoCancel.setVisibility(View.GONE);
            ivVideoPlayIcon.setVisibility(View.GONE);
        }
    };

    private ChatBottomEmoticonFragment.EmoticonListener mEmoticonListener = new ChatBottomEmoticonFragment.EmoticonListener() {

        @Override
        public void onSmileyEmoticonClick(int resIconId, String iconName) {
            // Inserts the tapped smiley into etContent; that edit triggers textWatcher, which can
            // enable sending.
            StartShowUtil.inputEmoticon(context, etContent, resIconId, iconName, emoticon);
        }

        @Override
        public void onGifEmoticonClick(String token) {
        }

        @Override
        public void onDeleteClick() {
            // Removes the emoticon or character before the cursor through XyStringHelper.
            XyStringHelper.deleteEmoticon(etContent);
        }
    };

    private void setAllowSend(boolean allow) {
        // allow is honoured only when the text is non-empty, and empty text always disables
        // sending. For example, an upload that succeeds while the text is empty still leaves send
        // disabled. A missing or non-SendNewsActivity host throws inside the try, and the error is
        // only logged.
        if (etContent != null) {
            try {
                SendNewsActivity activity = ((SendNewsActivity) getActivity());
                if (!TextUtils.isEmpty(etContent.getText().toString())) {
                    activity.allowSend(allow);
                } else {
                    activity.allowSend(false);
                }
            } catch (Exception e) {
                Logger.d(TAG, "setAllowSend", e);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    private HttpUtils http;

    // 上传视频
    private void uploadVideo(final VideoItem item) {
        String userid = UserCacheUtil.getUserId();
        setAllowSend(false);
        uploadingVideo = true;
        ivUploadVideoCancel.setVisibility(View.GONE);
        pbUploadVideo.setVisibility(View.VISIBLE);
        tvUploadProgress.setVisibility(View.VISIBLE);
        tvUploadProgress.setText("0%");
        RequestParams params = new RequestParams();
        File uploadFile = new File(item.getPath());
        Logger.d(TAG, "要上传的视频大小：" + (uploadFile.length() / 1024) + " kb");
        params.addBodyParameter("file", uploadFile);
        // A new id is generated for each attempt, retries included. It is copied into
        // uploadVideoId only when the server answers 0; until then uploadVideoId keeps its prior
        // value.
        final String videoId = MivatorHelper.getStringUUID();
        params.addBodyParameter("id", videoId);
        params.addBodyParameter("uid", userid);
        // The whole file goes as a single segment: sequence "1" of "1" total files, with the
        // segment duration equal to the total duration.
        params.addBodyParameter("tsSn", "1");
        params.addBodyParameter("tsDuration", item.getDuration() + "");
        params.addBodyParameter("totalFiles", "1");
        params.addBodyParameter("totalDuration", item.getDuration() + "");
        http.send(HttpRequest.HttpMethod.POST, XYConfig.VIDEO_API, params,
                new RequestCallBack<String>() {

                    @Override
                    public void onLoading(long total, long current,
                                          boolean isUploading) {
                        uploadingVideo = true;
                        // Multiplied as a long before the int cast, so large files do not
                        // overflow. For example, 512 of 2048 bytes gives 51200 / 2048 = 25%.
                        int progress = (int) (current * 100 / total);
                        Logger.d(TAG, "视频上传进度：" + progress + "%");
                        tvUploadProgress.setText(progress + "%");
                        pbUploadVideo.setProgress(progress);
                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        uploadingVideo = false;
                        tvUploadProgress.setText("100%");
                        pbUploadVideo.setProgress(100);
                        if (!TextUtils.isEmpty(responseInfo.result)) {
                            // The body is read as an integer; 0 means success, and any other
                            // number or an empty body goes to uploadVideoFail.
                            int result = Integer.valueOf(responseInfo.result);
                            if (result == 0) {
                                // 上传视频成功
                                setAllowSend(true);
                                // 设置要发送的视频ID
                                uploadVideoId = videoId;
                                pbUploadVideo.setVisibility(View.GONE);
                                tvUploadProgress.setVisibility(View.GONE);
                                // After success only the cancel button remains, so the user can
                                // still discard the uploaded video.
                                ivUploadVideoCancel.setVisibility(View.VISIBLE);
                            } else {
                                // 上传视频失败
                                uploadVideoFail();
                            }
                        } else {
                            // 上传视频失败
                            uploadVideoFail();
                        }
                    }

                    @Override
                    public void onFailure(HttpException exception, String msg) {
                        // 上传视频失败
                        Logger.d(TAG, "exception:" + msg);
                        // uploadVideoFail does not touch uploadingVideo, so the flag is cleared
                        // here, as onSuccess does on its own path.
                        uploadVideoFail();
                        uploadingVideo = false;
                    }
                });
    }

    /**
     * 获取视频ID
     */
    public String getVideoId() {
        // Null when no upload has succeeded or after the user confirmed removal of the video.
        return uploadVideoId;
    }

    /**
     * 设置视频ID
     */
    public void setVideoId(String id) {
        // Overrides the id directly, without changing the upload UI or tempVideoItem.
        this.uploadVideoId = id;
    }

    private void uploadVideoFail() {
        // Shows the failure text plus the retry and cancel buttons, hides the progress bar and
        // keeps send disabled until a retry succeeds.
        tvUploadVideoStatus.setVisibility(View.VISIBLE);
        pbUploadVideo.setVisibility(View.GONE);
        ivUploadVideoTryAgain.setVisibility(View.VISIBLE);
        ivUploadVideoCancel.setVisibility(View.VISIBLE);
        tvUploadProgress.setVisibility(View.GONE);
        tvUploadVideoStatus.setText(R.string.publish_upload_fail);
        setAllowSend(false);
    }

    /**
     * 重新上传步骤
     */
    @OnClick(R.id.iv_try_again_publish)
    public void tryUploadVideoClickListener(View v) {
        // Re-sends the same tempVideoItem under a new id; the failure widgets are hidden right
        // after the new request is queued.
        uploadVideo(tempVideoItem);
        tvUploadVideoStatus.setVisibility(View.GONE);
        ivUploadVideoStatus.setVisibility(View.GONE);
        ivUploadVideoTryAgain.setVisibility(View.GONE);
        ivUploadVideoCancel.setVisibility(View.GONE);
    }

    /**
     * 取消上传
     */
    @OnClick(R.id.iv_cancel_publish)
    public void cancelUploadVideoClickListener(View v) {
        // Asks for confirmation first; onConfirmClickListener does the actual removal.
        deleteCommentDialog.show();
    }

    @SuppressLint("ResourceAsColor")
    private void initPhotoFromDialog() {
        // Builds a two-option photo source dialog. Both options are routed to onClick on this
        // fragment, and the dialog is kept in the field so onClick and onPause can dismiss it.
        final LayoutInflater inflater = LayoutInflater.from(context);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        final View view = inflater.inflate(R.layout.layout_choose_photo_dialog,
                null);
        TextView tvDialogTitle = (TextView) view.findViewById(R.id.tv_dialog_title);
        tvDialogTitle.setText(R.string.select_photo_title);
        builder.setView(view);
        dialog = builder.create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();

        view.findViewById(R.id.tv_item_1).setOnClickListener(this);
        view.findViewById(R.id.tv_item_2).setOnClickListener(this);
    }

    /**
     * 更新GridView占位符
     */
    private void updatePlaceholder() {
        // Removes the first entry whose path starts with "#" and appends a fresh placeholder, so
        // exactly one placeholder sits at the end. For example, [placeholder] plus a camera photo
        // becomes [placeholder, p1], then [p1], then [p1, placeholder].
        if (selectedImages != null) {
            int postion = -1;
            for (int i = 0; i < selectedImages.size(); i++) {
                ImageItem item = selectedImages.get(i);
                if (item.getImagePath().startsWith("#")) {
                    postion = i;
                    break;
                }
            }

            if (postion >= 0) {
                selectedImages.remove(postion);
            }

            // A placeholder is recognised only by the leading "#" of its image path.
            ImageItem item = new ImageItem();
            item.setImagePath("#2130837963");
            item.setImagePath("#2130837523");
            selectedImages.add(item);
        }


        // Hands the current list reference to the adapter, which matters after the 900 branch
        // replaces the list object.
        adapter.updateData(selectedImages);
    }

    private void updateGridView(long delayed) {
        // Refreshes the adapter after the given delay in milliseconds, using the fragment's
        // handler.
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                adapter.notifyDataSetChanged();
            }
        }, delayed);

    }

    public void show() {
        // The fragment state and the root view visibility are switched together, so neither is
        // left out of step.
        showFragment(this);
        rootLayout.setVisibility(View.VISIBLE);
    }

    public void hidden() {
        hideFragment(this);
        rootLayout.setVisibility(View.GONE);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Closes the photo source dialog whenever the fragment pauses, for example when the camera
        // or album opens.
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        // Handles only the two options of the photo source dialog. Each closes the emoticon panel
        // first, opens its target and then dismisses the dialog.
        switch (v.getId()) {
            case R.id.tv_item_1:
                // 拍照
                hideEmotionFragment();
                takePhoto();
                dialog.dismiss();
                break;

            case R.id.tv_item_2:
                //从相册中选择
                hideEmotionFragment();
                toPhotoAlbum();
                dialog.dismiss();
                break;
        }
    }

    private void hideEmotionFragment() {
        // 隐藏表情Fragment
        emoticonLayout.setVisibility(View.GONE);
        hideFragment(mChatBottomEmoticonFragment);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // The result code is only logged; each branch decides from the returned data or from
            // the file's existence. Any exception in a branch is logged and stops that branch
            // where it failed.
            if (resultCode == Activity.RESULT_OK) {
                Logger.d(TAG, "status ok !!!");
            }
            switch (requestCode) {
                case 1:
                    // 绑定微博返回码
                    if (data != null) {
                        boolean result = data.getBooleanExtra("VALUE", false);
                        if (result) {
                            // 绑定成功
                            ToastUtil.showShortToast(getActivity(), R.string.common_bind_success);
                            ivShareWeibo.setImageResource(R.drawable.weibo_pressed);
                            ((SendNewsActivity) getActivity()).setShare2Weibo(true);
                        }
                    }
                    break;
                case 101:
                    // A cancelled capture leaves no file, so nothing is added. A new photo is
                    // appended after the placeholder, and updatePlaceholder then moves the
                    // placeholder back to the end. The image id is the file name plus "xy".
                    File file = new File(photoPath);
                    if (file.exists()) {
                        ImageItem item = new ImageItem();
                        item.setImagePath(file.getAbsolutePath());
                        item.setTag(TAG);
                        String name = FileUtils.getName(file);
                        item.setImageId(name + "xy");
                        selectedImages.add(item);
                        updatePlaceholder();
                        this.compressImage();
                    }
                    break;
                // 添加视频
                case 901:
                    // Shows the thumbnail, keeps the item for playback and retry, and starts the
                    // upload at once, before the user sends.
                    if (data != null) {
                        Bundle extras = data.getExtras();
                        VideoItem videoItem = extras.getParcelable("VALUE");
                        if (videoItem != null) {
                            // 缩略图正常显示，还没上传
                            VideoHelper.setVideoThumbnail(ivAddVideo, videoItem);
                            tempVideoItem = videoItem;
                            ivVideoPlayIcon.setVisibility(View.VISIBLE);
                            // 开始上传
                            uploadVideo(videoItem);
                            CommonConstans.video = null;
                        }
                    }
                    break;
                // 选择体验
                case 905:
                    // An IGNORE flag of true keeps the current choice. A returned model fills in
                    // the name and address; a null model, or no data at all, clears the selection
                    // and shows the add icon again.
                    if (data != null) {
                        NearbyBizModel model = data.getParcelableExtra("VALUE");
                        boolean ignore = data.getBooleanExtra("IGNORE", false);
                        if (!ignore) {
                            if (model != null) {
                                experienceDetailsLayout.setVisibility(View.VISIBLE);
                                ivAddExperience.setVisibility(View.GONE);
                                tvExperienceBizName.setText(model.getName());
                                tvExperienceBizAddr.setText(model.getAddress());
                                experienceBizId = model.getId();
                                experienceName = model.getName();
                            } else {
                                experienceDetailsLayout.setVisibility(View.GONE);
                                ivAddExperience.setVisibility(View.VISIBLE);
                                experienceBizId = null;
                                experienceName = null;
                            }
                        } else {
                            Logger.d(TAG, "上一个页面是通过点击back键或者左上角返回键返回的，不做任何处理");
                        }
                    } else {
                        experienceDetailsLayout.setVisibility(View.GONE);
                        ivAddExperience.setVisibility(View.VISIBLE);
                        experienceBizId = null;
                        experienceName = null;
                    }
                    break;
                case 900:
                    if (data != null) {
                        Bundle bundle = data.getExtras();
                        selectedImages.clear();
                        // The list object is replaced by the returned one, and updatePlaceholder
                        // then normalises its placeholder and passes the new reference to the
                        // adapter. The log subtracts 1 for the placeholder.
                        selectedImages = bundle.getParcelableArrayList("VALUE");
                        updatePlaceholder();
                        this.compressImage();
                        if (selectedImages != null) {
                            Logger.d(TAG, "选择的图片数量：" + (selectedImages.size() - 1));
                        }
                    }
                    break;

                case 700:
                    // Unlike the album branch, this copies into the existing list object, so
                    // references held elsewhere stay valid.
                    ArrayList<ImageItem> imageList = data.getExtras().getParcelableArrayList("VALUE");
                    if (imageList != null) {
                        selectedImages.clear();
                        selectedImages.addAll(imageList);
                        updatePlaceholder();
                        this.compressImage();
                    }
                    break;
            }
        } catch (Exception e) {
            Logger.e(TAG, "onActivityResult", e);
        }
    }

    /**
     * 压缩图片
     */
    private void compressImage() {
        // Passes the current list, placeholder included, to the host, and only when the host is
        // SendNewsActivity.
        if (this.getActivity() instanceof SendNewsActivity) {
            SendNewsActivity activity = (SendNewsActivity) getActivity();
            activity.receiveSelectedPhotos(selectedImages);
        }
    }

    private void takePhoto() {

        // A size of 10 means nine photos plus the placeholder, which is the limit; the toast
        // reports size - 1, that is 9.
        if (selectedImages != null && selectedImages.size() == 10) {
            ToastUtil.showShortToastMessage(context, context.getString(R.string.max_selected_photo, selectedImages.size() - 1));
        } else {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            // 根据文件地址创建文件
            File file = new File(ConstCode.DISK_TAKE_PHOTO_PATH);
            if (!file.exists()) {
                file.mkdirs();
            }
            // The file name comes from the current time in milliseconds. The photo directory is
            // created first, and the file Uri is passed as EXTRA_OUTPUT so the camera writes to
            // photoPath.
            photoPath = ConstCode.DISK_TAKE_PHOTO_PATH + "/" + System.currentTimeMillis() + ".jpg";
            Uri imageUri = Uri.fromFile(new File(photoPath));
            // 设置系统相机拍摄照片完成后图片文件的存放地址
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            startActivityForResult(intent, 101);
        }
    }

    private void toPhotoAlbum() {
        // Sends the current selection, placeholder included, and this fragment's tag; the new list
        // returns under 900.
        if (selectedImages != null) {
            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList("SELECTED_IMAGES", selectedImages);
            bundle.putString("PAGE", TAG);
            Intent intent = new Intent();
            intent.setClass(context, ChoosePhotoActivityNew.class);
            intent.putExtras(bundle);
            startActivityForResult(intent, 900);
        }
    }


    private AdapterView.OnItemClickListener selectedPhotoItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The last position is always the placeholder, which opens the album. Any other
            // position opens a preview at that index with a delete button, and the edited list
            // returns under 700.
            if (position == selectedImages.size() - 1) {
                hideEmotionFragment();
                toPhotoAlbum();
            } else {
                Bundle bundle = new Bundle();
                bundle.putInt("CURRENT_POSITION", position);
                bundle.putBoolean("show_title_bar", true);
                bundle.putBoolean("show_title_bar_mode", true);
                bundle.putBoolean("show_delete_button", true);
                bundle.putBoolean("ARGS", true);
                bundle.putParcelableArrayList("VALUE", selectedImages);
                Intent intent = new Intent();
                intent.putExtra("VALUE", bundle);
                intent.setClass(getActivity(), ChoosePhotoPublishPreviewActivity.class);
                startActivityForResult(intent, 700);
            }
        }
    };

    private ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {

        @Override
        public void onGlobalLayout() {
            try {
                Rect r = new Rect();
                // Compares the root height with the visible window frame. For example, a root
                // height of 1920 and a visible frame of 1100 give dh = 820, which is above 200 and
                // is treated as the keyboard being up.
                View f = getActivity().getWindow().getDecorView();
                f.getWindowVisibleDisplayFrame(r);
                int h = f.getRootView().getHeight();
                int dh = h - (r.bottom - r.top);
                if (dh > 200) {
                    // 键盘弹出来了
                    Logger.d(TAG, "键盘弹出111");
                    // With the keyboard up, the container is shown but the panel is hidden, so
                    // only the emoticon toolbar stays visible.
                    emoticonLayout.setVisibility(View.VISIBLE);
                    hideFragment(mChatBottomEmoticonFragment);
                } else {
                    Logger.d(TAG, "键盘隐藏111");
                    // In emoticon mode the container stays visible when the keyboard goes away, so
                    // the panel shown by the delayed Runnable has room.
                    if (isText) {
                        emoticonLayout.setVisibility(View.GONE);
                    }
                }
                Logger.d(TAG, "Size: " + dh);
            } catch (Exception e) {
                Logger.e(TAG, "onGlobalLayout", e);
            }
        }
    };
    private View.OnTouchListener onTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // A touch-down on the root or the grid hides the keyboard and the emoticon panel.
            // Returning false lets the grid still receive clicks and scrolling.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                if (KeyboardUtils.isKeyboardActive(mContext)) {
                    KeyboardUtils.hideKeyboardIfActive(mContext);
                }
                hideEmotionFragment();
            }
            return false;
        }
    };
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            Logger.d(TAG, "onTextChanged content:" + s);
            // Ignored while a video uploads, so typing cannot enable send mid-upload. The next
            // edit after the upload ends recomputes the state.
            if (getActivity() instanceof SendNewsActivity && !uploadingVideo) {
                if (!TextUtils.isEmpty(s)) {
                    Logger.d(TAG, "允许发送");
                    setAllowSend(true);
                } else {
                    Logger.d(TAG, "不允许发送");
                    setAllowSend(false);
                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };
    /**
     * True from uploadVideo until onSuccess or onFailure clears it.
     */
    private boolean uploadingVideo = false;


    public boolean isShowWarningDialog() {
        String tvContent = etContent.getText().toString().trim();
        // The adapter count includes the placeholder, so a count of 1 means no photos.
        int picSize = adapter.getCount();
        // True if anything was entered: text, any photo, a chosen video or a business. With only
        // the placeholder, empty text, no video and no business, it returns false.
        boolean result = !TextUtils.isEmpty(tvContent) || picSize != 1 || tempVideoItem != null || experienceBizId != null;
        return result;
    }


    public int isLocation() {
        // Returns 1 when the switch is checked and the location is shown, the opposite of the hide
        // value sent by sendCloseLocation.
        return mSwitchButton.isChecked() ? 1 : 0;
    }
}
