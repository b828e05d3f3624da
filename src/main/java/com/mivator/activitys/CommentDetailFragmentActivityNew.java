/*
 * Shows the detail page of one dynamic. On start it reads the id, source tag and position from the
 * launching intent, asks the core service for the details with a "STAR_COMMENT_DETAILS" message,
 * and renders the reply in a list whose row 0 holds the dynamic itself. Requests go out through
 * XYApplication.sendMessageToCore with this class's TAG in the bundle. Results come back as
 * broadcasts to onReceive, which handles only bundles carrying the same TAG and dispatches by
 * action. Likes and follows are written into the cached models first and then confirmed, while
 * experience-business changes trigger a full reload. The onceLoad flag is reset before each detail
 * request and cleared by the first detail result, so one result is shown per request.
 */
package com.mivator.activitys;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.mivator.activitys.dialog.SharePopWindowDyn;
import com.mivator.adapter.DynamicNewAdapter;
import com.mivator.application.XYApplication;
import com.mivator.controller.PayController;
import com.mivator.entity.PTransNoEntity;
import com.mivator.fragment.MainRecommendFragment;
import com.mivator.fragment.TimeLineFragment;
import com.mivator.listener.IPayListner;
import com.mivator.main.R;
import com.mivator.model.CommonModel;
import com.mivator.service.cache.model.BaseIdNameDataModel;
import com.mivator.service.cache.model.CommentModel;
import com.mivator.service.cache.model.DynamicDataModel;
import com.mivator.service.cache.model.NearbyBizModel;
import com.mivator.service.cache.model.UserModel;
import com.mivator.service.cache.model.ZanDataModel;
import com.mivator.service.manager.ExperienceManager;
import com.mivator.service.manager.StarShowManager;
import com.mivator.service.manager.TimeLineManager;
import com.mivator.service.util.Logger;
import com.mivator.service.util.NetUtil;
import com.mivator.service.util.MivatorHelper;
import com.mivator.ui.util.ActivityUtil;
import com.common.utils.ToastUtil;
import com.mivator.utils.AppHelper;
import com.mivator.utils.BroadcastHelper;
import com.mivator.utils.CommentUtil;
import com.mivator.utils.NotificationUtil;
import com.mivator.utils.SPUtil;
import com.mivator.utils.UserCacheUtil;
import com.mivator.utils.XyShareUtil;
import com.mivator.utils.XyStringHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 新鲜事详情页面
 */
public class CommentDetailFragmentActivityNew extends BaseDetailActivity implements
        View.OnClickListener, AdapterView.OnItemClickListener {
    /**
     * Put as "TAG" in every outgoing bundle and compared in onReceive to pick this page's results
     * out of the shared broadcasts; also the key read in onRestoreInstanceState.
     */
    public static final String TAG = "CommentDetailFragmentActivityNew";
    private UserModel mUserModel;

    /**
     * Preference key under which initBase stores the current dynamic id.
     */
    static final String TEMP_DYNAMIC_ID = "TEMP_DYNAMIC_ID";
    /**
     * The launcher's "TAG" extra; senMessageToCore compares it with class simple names to choose
     * the "from" value.
     */
    private String mClassTAG;
    /**
     * Last dynamic model shown; null until the first successful load, which is why the share click
     * checks it. It is reassigned by showData, analyzeMoreComment and followSuccess.
     */
    private DynamicDataModel mDataModel;
    /**
     * Share service built in onReceive for each SHARE_TO result, just before textAndPicShare uses
     * it.
     */
    private UMSocialService mController;
    /**
     * From the "POSITION" extra; any value above 0 makes analyzeData jump the list to row 2,
     * whatever the exact value.
     */
    private int scrollPosition;
    /**
     * Row index remembered by addFollow so the later FOLLOW result can refresh the same adapter
     * row.
     */
    private int followPosition;
    /**
     * Gate for showData: true after a request is sent, false once a detail result is handled, so a
     * second result for the same request is only logged.
     */
    private boolean onceLoad = true;
    /**
     * Static, so shared by every instance; cleared on every activity result and set only when
     * request 123 returns data.
     */
    public static boolean isRefresh = false;
    /**
     * Id of the shown dynamic, 0 when the launcher passed no "ID". Reloads, comments, likes,
     * deletes and business changes all use it.
     */
    private int dynamicId = 0;
    int count = 0;

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // Only logs the string saved under TAG; no field is restored from the bundle.
        if (savedInstanceState != null) {
            String result = savedInstanceState.getString(TAG);
            Logger.d(TAG, result);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Resets the static like flag each time the page becomes visible; ZanClickListener sets it
        // to true when the user likes here.
        MainRecommendFragment.isClickZan = false;
    }

    @Override
    protected void initBase() {
        // Sets up the list and fires the first detail request. The list must exist before any
        // result can arrive, because analyzeData clears and refills it.
        Intent intent = getIntent();
        mClassTAG = intent.getStringExtra("TAG");
        // Defaults to 0 when the extra is missing; the request then goes out for id 0.
        int id = intent.getIntExtra("ID", 0);
        scrollPosition = intent.getIntExtra("POSITION", 0);
        list = new ArrayList<CommonModel>();
        adapter = new DynamicNewAdapter(this, id, mClassTAG);
        listView.setAdapter(adapter);
        adapter.setListView(listView);
        listView.setOnItemClickListener(this);
        Logger.w(TAG, "dynamicId:" + id);
        loadingBar.setVisibility(View.VISIBLE);
        // The request takes id directly, so assigning dynamicId on the next line does not affect
        // it.
        senMessageToCore(id);
        dynamicId = id;
        // The dynamic id is also persisted under TEMP_DYNAMIC_ID. The experience-biz result
        // handlers reload using the dynamicId field, not the stored value, which another detail
        // page may have overwritten.
        SPUtil.putInt(TEMP_DYNAMIC_ID, id);
        // Paired with the unregister in onDestroy so the shared PayController does not keep
        // calling this activity.
        PayController.getInstance().regisListener(payListner);
    }

    @Override
    protected void initTitleText() {
        tvTitle.setText(R.string.personal_dynamic);
    }

    @Override
    protected void onRefreshListener() {
        // Pull-to-refresh path; senMessageToCore resets onceLoad, so the new result replaces the
        // list.
        Logger.w(TAG, "onRefreshListener dynamicId : " + dynamicId);
        senMessageToCore(dynamicId);
    }

    @Override
    protected void onSendComment(Long voiceId) {
        // voiceId is null or 0 for a text-only comment; sendComment accepts either text or a voice
        // id.
        sendComment(voiceId);
    }

    @Override
    protected void uploadVoiceException(Exception e) {
        super.uploadVoiceException(e);
        // String concatenation prints "null" when the exception has no cause.
        ToastUtil.showLongToastMessage(this, e.getCause()+"，网络连接异常，上传语音失败");
    }

    @Override
    protected int getPageType() {
        return 0;
    }

    @Override
    protected void loadMoreComment() {

    }

    @Override
    protected void onReloadData() {
        // Retry from the load-fail view; senMessageToCore hides that view again before checking
        // the network.
        senMessageToCore(dynamicId);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Reset on every returned result. Only request 123 with non-null data sets it back to
        // true, so other pages reading this static see it true only after that path.
        isRefresh = false;
        switch (requestCode) {
            case 123:
                if (data != null) {
                    isRefresh = true;
                    Logger.w(TAG, "onActivityResult AllScoreActivity.REQUEST_CODE dynamicId : " + dynamicId);
                    senMessageToCore(dynamicId);
                }
                break;
            // Result of the picker opened by updateChooseExperienceBiz. With data, no IGNORE and a
            // model, the dynamic is linked to the chosen business. With null data the link is
            // cancelled. For example, the picker finishing without an intent leads to
            // cancelExperienceBiz.
            case 906:
                if (data != null) {
                    NearbyBizModel model = data.getParcelableExtra("VALUE");
                    // IGNORE true means the picker was left with back, per the log below, and
                    // nothing is sent.
                    boolean ignore = data.getBooleanExtra("IGNORE", false);
                    if (!ignore) {
                        if (model != null) {
                            mPullToRefreshLayout.setRefreshing(true);
                            Logger.w(TAG, "CommonConstans.UPDATE_EXPERIENCE_BIZ dynamicId : " + dynamicId);
                            // Sends this page's dynamicId together with the picked business id;
                            // the reply arrives as EXPERIENCE_UPDATE_BIZ.
                            updateExperienceBiz(dynamicId, model.getId());
                        }
                    } else {
                        Logger.d(TAG, "上一个页面是通过点击back键或者左上角返回键返回的，不做任何处理");
                    }
                } else {
                    cancelExperienceBiz();
                }
                break;
            // Result of the picker opened by addChooseExperienceBiz. Unlike 906, null data does
            // nothing here.
            case 907:
                if (data != null) {
                    NearbyBizModel model = data.getParcelableExtra("VALUE");
                    boolean ignore = data.getBooleanExtra("IGNORE", false);
                    if (!ignore) {
                        if (model != null) {
                            mPullToRefreshLayout.setRefreshing(true);
                            Logger.w(TAG, "CommonConstans.ADD_EXPERIENCE_BIZ dynamicId : " + dynamicId);
                            addExperienceBiz(dynamicId, model.getId());
                        }
                    } else {
                        Logger.d(TAG, "上一个页面是通过点击back键或者左上角返回键返回的，不做任何处理");
                    }
                }
                break;
            default:
                break;
        }

    }

    private void senMessageToCore(Integer id) {
        // With no network it shows the fail layout and sends nothing, leaving onceLoad as it was.
        boolean connnected = NetUtil.isConnnected(context);
        hideLoadFailLayout();
        if (connnected) {
            // Re-arms showData so the reply to this request is handled.
            onceLoad = true;
            Bundle bundle = new Bundle();
            // "from" is 1 when the launcher was TimeLineFragment or PersonalHomePage, and 0
            // otherwise. For example, a page opened from onItemClick passes no TAG, so mClassTAG
            // is null and "from" is 0.
            if (TimeLineFragment.class.getSimpleName().equals(mClassTAG)||
                    PersonalHomePage.class.getSimpleName().equals(mClassTAG)) {
                bundle.putInt("from", 1);
            } else {
                bundle.putInt("from", 0);
            }
            bundle.putString("manager_tag", StarShowManager.TAG);
            bundle.putInt("ID", id);
            bundle.putString("TAG", TAG);
            Logger.e(TAG, "请求动态数据 from : " + mClassTAG + " , onceLoad : " + onceLoad);
            XYApplication.sendMessageToCore("STAR_COMMENT_DETAILS", bundle);
        } else {
            showLoadFailLayout();
            Logger.d(TAG, "网络加载失败，显示重试view");
        }
    }

    public void updateChooseExperienceBiz(Integer id) {
        // Opens the business picker under request 906. An existing business id is passed only when
        // it is positive.
        Intent intent = new Intent(context, ExperienceChooseBizActivity.class);
        if (id != null && id > 0) {
            intent.putExtra("ID", id);
        }
        startActivityForResult(intent, 906);
    }

    public void updateExperienceBiz(Integer id, Integer bizid) {
        Bundle b = new Bundle();
        b.putString("manager_tag", ExperienceManager.TAG);
        b.putInt("ID", id);
        // The business id travels under the "IGNORE" key, as in addExperienceBiz. The case-906
        // caller has already turned on the refresh spinner.
        b.putInt("IGNORE", bizid);
        b.putString("TAG", TAG);
        XYApplication.sendMessageToCore("EXPERIENCE_UPDATE_BIZ", b);
    }

    public void addChooseExperienceBiz() {
        // Opens the picker with no preselected business; the result returns under request code
        // 907.
        Intent intent = new Intent(context, ExperienceChooseBizActivity.class);
        startActivityForResult(intent, 907);
    }

    public void addExperienceBiz(Integer id, Integer bizid) {
        // Spinner is shown here as well as by the 907 caller, and stays until onReceive completes
        // it on the reply.
        mPullToRefreshLayout.setRefreshing(true);
        Bundle b = new Bundle();
        b.putString("manager_tag", ExperienceManager.TAG);
        b.putInt("ID", id);
        b.putInt("IGNORE", bizid);
        b.putString("TAG", TAG);
        XYApplication.sendMessageToCore("EXPERIENCE_ADD_BIZ", b);
    }

    public void cancelExperienceBiz() {
        mPullToRefreshLayout.setRefreshing(true);
        Bundle b = new Bundle();
        b.putString("manager_tag", ExperienceManager.TAG);
        Logger.w(TAG, "cancelExperienceBiz dynamicId : " + dynamicId);
        // No business id is sent; the dynamic alone identifies what to unlink.
        b.putInt("ID", dynamicId);
        b.putString("TAG", TAG);
        XYApplication.sendMessageToCore("EXPERIENCE_CANCEL_BIZ", b);
    }

    private void sendComment(Long voiceId) {
        // Fresh id per comment, put as MESSAGE_ID.
        String messageId = MivatorHelper.getStringUUID();
        String action = "STAR_DIRECT_COMMENT";
        String manageTag = StarShowManager.TAG;
        String contentString = etReplayComment.getText().toString();
        // Sends only when there is text or a non-zero voice id. A negative voice id passes this
        // check but not the >0 check below. For example, -1 with empty text sends an empty
        // COMMENT_CONTENT.
        if (!TextUtils.isEmpty(contentString) || (voiceId != null && voiceId != 0)) {
            Bundle bundle = new Bundle();
            bundle.putString("manager_tag", manageTag);
            bundle.putString("MESSAGE_ID", messageId);
            bundle.putInt("IS_PRIVATE_COMMENT", isPrivate ? 1 : 0);
            bundle.putString("COMMENT_CONTENT", contentString);
            bundle.putString("TAG", TAG);
            // A voice comment replaces the typed text with the xy_voice string and carries the
            // audio id.
            if(voiceId != null && voiceId > 0) {
                bundle.putLong("audioId", voiceId);
                bundle.putString("COMMENT_CONTENT", getString(R.string.xy_voice));
            }
            // forwardtype is put only when forwarding is checked; otherwise the key is absent.
            if(cbCommentForward.isChecked()){
                bundle.putInt("forwardtype",1);
            }
            // A positive replayUpId makes this a reply to that comment under STAR_REPLAY_COMMENT.
            // Otherwise it is a direct comment on the dynamic, with TOPIC_ID and TYPE 5.
            if (replayUpId > 0) {
                bundle.putInt("ID", replayUpId);
                action = "STAR_REPLAY_COMMENT";
                XYApplication.sendMessageToCore(action, bundle);
            } else {
                Logger.w(TAG, "sendComment dynamicId : " + dynamicId);
                bundle.putInt("TOPIC_ID", dynamicId);
                bundle.putInt("TYPE", 5);
                XYApplication.sendMessageToCore(action, bundle);
            }
            // Progress and keyboard change only when something was sent; empty input leaves the
            // screen unchanged.
            xyProgressBar.show();
            closeSoftInput();
        }
    }

    @Override
    protected void setBroadcaseFilter(IntentFilter filter) {
        // Every action listed can reach onReceive; only those with a branch there change this
        // page.
        filter.addAction("STAR_COMMENT_DETAILS");// 评论详情请求
        filter.addAction("STAR_REPLAY_COMMENT");
        filter.addAction("STAR_DIRECT_COMMENT");
        filter.addAction("FOLLOW");
        filter.addAction("STAR_ADD_ZAN_COMMENT");
        filter.addAction("STAR_CANCEL_ZAN_COMMENT");
        filter.addAction("STAR_COMMENT_ZAN");
        filter.addAction("STAR_COMMENT_CANCEL_ZAN");
        filter.addAction("STAR_DELETE_COMMENT");
        filter.addAction("STAR_COMMENT_MORE");
        filter.addAction("DELETE_TIMELINE_DYNAMIC_DATA");
        filter.addAction("GLOBAL_LEVEL");
        filter.addAction("MOVE_2_TOP_ACTION");
        filter.addAction("CANCEL_TOP_ACTION");
        filter.addAction("EXPERIENCE_ADD_BIZ");
        filter.addAction("EXPERIENCE_UPDATE_BIZ");
        filter.addAction("EXPERIENCE_CANCEL_BIZ");
        filter.addAction("SHARE_TO");
    }

    @Override
    protected boolean isRegisterBroadcast() {
        return true;
    }

    @Override
    public void onReceive(String action, int type, Bundle data) {
        Logger.d(TAG, "onReceive------------- action:" + action + ", type:" + type);
        // Runs for every broadcast, before the TAG check, so a result meant for another page also
        // stops this page's spinner.
        mPullToRefreshLayout.setRefreshComplete();
        // Filters by TAG only, so two open instances of this activity both handle a result
        // carrying this TAG.
        if (data != null && !TextUtils.isEmpty(data.getString("TAG")) && data.getString("TAG")
                .equals(TAG)) {

            if (action.equals("STAR_COMMENT_DETAILS")){
                showData(type, data);
            } else if (action.equals("STAR_ADD_ZAN_COMMENT")) {
                addZanComment(type, data);
            } else if (action.equals("STAR_CANCEL_ZAN_COMMENT")) {
                cancelZan(type, data);
            } else if (action.equals("STAR_COMMENT_MORE")) {
                analyzeMoreComment(type, data);
            } else if (action.equals("DELETE_TIMELINE_DYNAMIC_DATA")) {
                deleteDynamic(type, data);
            } else if (action.equals("STAR_COMMENT_ZAN")) {
                // 评论赞的结果不做处理
            } else if (action.equals("STAR_COMMENT_CANCEL_ZAN")) {
                // 取消评论赞的结果不做处理
            } else if (action.equals("FOLLOW")) {
                follow(type, data);
            } else if (action.equals("MOVE_2_TOP_ACTION")) {
                move2Top(type, data);
            } else if (action.equals("CANCEL_TOP_ACTION")) {

                cancelTop(type, data);
            } else if (action.equals("EXPERIENCE_UPDATE_BIZ")) {
                updateExperienceBiz(type, data);
            } else if (action.equals("EXPERIENCE_CANCEL_BIZ")) {
                cancelExperienceBiz(type, data);
            } else if (action.equals("EXPERIENCE_ADD_BIZ")) {
                addExperienceBiz(type, data);
            } else if (action.equals("SHARE_TO")) {//分享
                // Share result for share types 2 or 4 with success type 0. SHARE_TO 1 shares to
                // WeChat friends with a title; any other value shares to WeChat moments without
                // one.
                if ((data.getInt("SHARE_TYPE") == 2 ||
                        data.getInt("SHARE_TYPE") == 4) &&
                        TAG.equals(data.getString("TAG"))) {
                    if (type == 0) {
                        String shareContent = data.getString("SHARE_CONTENT");
                        String shareTitle = data.getString("SHARE_TITLE");
                        String sharePic = data.getString("SHARE_PIC");
                        String shareUrl = data.getString("SHARE_URL");
                        if (data.getInt("SHARE_TO") == 1) {
                            mController = XyShareUtil.getShareServiceFactory(this,
                                    shareTitle,
                                    shareContent, sharePic, shareUrl);
                            this.textAndPicShare(SHARE_MEDIA.WEIXIN);
                        } else {
                            mController = XyShareUtil.getShareServiceFactory(this,
                                    null,
                                    shareContent, sharePic, shareUrl);
                            this.textAndPicShare(SHARE_MEDIA.WEIXIN_CIRCLE);
                        }
                    }
                }
            }
        }

    }

    private void addExperienceBiz(int type, Bundle data) {
        // Completing and then restarting the spinner keeps it visible until the reload's reply
        // reaches onReceive.
        mPullToRefreshLayout.setRefreshComplete();
        if (type == 0) {
            mPullToRefreshLayout.setRefreshing(true);
            Logger.w(TAG, "addExperienceBiz dynamicId : " + dynamicId);
            // The reload uses dynamicId. An id of 0 or less (none was passed in) skips the reload.
            // Result code 406 tells the caller the dynamic changed.
            int id = dynamicId;
            if (id > 0) {
                senMessageToCore(id);
            }
            // Result 406 with VALUE 0 is delivered to the launcher when this page finishes.
            Intent ret = new Intent();
            ret.putExtra("VALUE", 0);
            setResult(406, ret);
        } else {
            ToastUtil.showShortToast(context, R.string.experience_add_error);
        }
    }

    private void cancelExperienceBiz(int type, Bundle data) {
        // Same flow as the add result: reload and set result 406 on success, or show a toast on
        // failure.
        mPullToRefreshLayout.setRefreshComplete();
        if (type == 0) {
            mPullToRefreshLayout.setRefreshing(true);
            Logger.w(TAG, "cancelExperienceBiz dynamicId : " + dynamicId);
            // Unlike the add path, there is no id check here, so a dynamicId of 0 still triggers a
            // detail request for id 0.
            int id = dynamicId;
            senMessageToCore(id);
            Intent ret = new Intent();
            ret.putExtra("VALUE", 0);
            setResult(406, ret);
        } else {
            ToastUtil.showShortToast(context, R.string.experience_delete_error);
        }
    }

    private void updateExperienceBiz(int type, Bundle data) {
        // On success it reloads, but unlike add and cancel it sets no activity result.
        mPullToRefreshLayout.setRefreshComplete();
        if (type == 0) {
            mPullToRefreshLayout.setRefreshing(true);
            Logger.w(TAG, "updateExperienceBiz dynamicId : " + dynamicId);
            int id = dynamicId;
            senMessageToCore(id);
        } else {
            ToastUtil.showShortToast(context, R.string.experience_update_error);
        }
    }

    private void cancelTop(int type, Bundle data) {
        // On success the matching dynamic in the list gets top 0. The adapter is not told to
        // redraw here. The scan stops at the first match and is skipped when the id is 0 or less
        // or the list is empty.
        if (type == 0) {
            ToastUtil.showShortToast(context, R.string.top_cancel_success);
            int id = data.getInt("ID");
            if (id > 0 && adapter.getCount() > 0 && list != null && list.size() > 0) {
                DynamicDataModel model;
                for (CommonModel object : list) {
                    // Rows that do not hold a DynamicDataModel are skipped, as in move2Top.
                    if (object.getData() instanceof DynamicDataModel) {
                        model = (DynamicDataModel) object.getData();
                        if (model.id != null && model.id.intValue() == id) {
                            model.top = 0;
                            break;
                        }
                    }
                }
            }
        } else {
            ToastUtil.showShortToast(context, R.string.top_cancel_fail);
            Logger.d(TAG, "添加置顶操作失败");
        }
    }

    private void move2Top(int type, Bundle data) {
        // Mirror of cancelTop: on success the dynamic whose id matches the result's "ID" gets top
        // 1. A missing id reads as 0 and skips the scan.
        if (type == 0) {
            ToastUtil.showShortToast(context, R.string.top_success);
            int id = data.getInt("ID");
            if (id > 0 && adapter.getCount() > 0 && list != null && list.size() > 0) {
                DynamicDataModel model;
                for (CommonModel object : list) {
                    if (object.getData() instanceof DynamicDataModel) {
                        model = (DynamicDataModel) object.getData();
                        if (model.id != null && model.id.intValue() == id) {
                            model.top = 1;
                            break;
                        }
                    }
                }
            }
        } else {
            ToastUtil.showShortToast(context, R.string.top_fail);
            Logger.d(TAG, "添加置顶操作失败");
        }
    }

    private void deleteDynamic(int type, Bundle data) {
        // Repeats the TAG check already done in onReceive.
        String page = data.getString("TAG");
        if (!TextUtils.isEmpty(page) && page.equals(TAG)) {
            xyProgressBar.dismiss();
            if (type == 0) {
                // On a successful delete, result 404 with VALUE 0 is set for the launcher and the
                // page closes. A success whose VALUE is false only dismisses the progress bar.
                boolean isSuccess = data.getBoolean("VALUE");
                if (isSuccess) {
                    Logger.d(TAG, "----删除当前动态");
                    Intent i = new Intent();
                    i.putExtra("VALUE", 0);
                    setResult(404, i);
                    finish();
                }
            } else {
                ToastUtil.showShortToast(context, R.string.common_failed);

            }
        }
    }

    /**
     * 添加点赞评论
     */
    private void addZanComment(int type, Bundle data) {
        // The like was already applied locally by setZan, so failure only shows a toast and the
        // local count stays incremented.
        Logger.e(TAG, "addZanComment");
        xyProgressBar.hide();
        if (type != 0) {
            Logger.e(TAG, "添加赞失败");
            Toast.makeText(context, getString(R.string.net_error_1), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 取消赞
     **/
    private void cancelZan(int type, Bundle data) {
        // Failure shows the network-error toast through canZanTips; the local un-like done by
        // setZan stays in place.
        xyProgressBar.hide();
        Logger.e(TAG, "cancelZan");
        if (type == 0) {
            data.getBoolean("VALUE");
        } else {
            Logger.d(TAG, "取消赞失败");
            canZanTips(data);
        }
    }

    /**
     * 动态赞
     **/
    public void setZan(int isLike, int position) {
        // isLike 1 means the user already likes it, so the cancel action is sent. Both paths
        // update the list model right after sending, without waiting for the reply.
        String action = "STAR_ADD_ZAN_COMMENT";
        if (isLike == 1) {
            action = "STAR_CANCEL_ZAN_COMMENT";
        }
        String manageTag = StarShowManager.TAG;
        Bundle bundle = new Bundle();
        bundle.putString("manager_tag", manageTag);
        Logger.w(TAG, "setZan dynamicId : " + dynamicId);
        // The bundle carries dynamicId with TYPE 5, like a direct comment.
        bundle.putInt("TOPIC_ID", dynamicId);
        bundle.putInt("TYPE", 5);
        bundle.putString("TAG", TAG);
        if (isLike == 1) {
            XYApplication.sendMessageToCore(action, bundle);
            cancelZanSuccess(position);
        } else {
            XYApplication.sendMessageToCore(action, bundle);
            addZanSuccess(null, position);
        }
    }

    /**
     * 评论赞
     **/
    public void commentZan(int commentId, int isLike, int position) {
        String action = "STAR_COMMENT_ZAN";
        // Any non-zero isLike sends the cancel action. No TAG is put in the bundle, so onReceive
        // drops the reply, and its branches for these actions do nothing anyway.
        if (isLike != 0) {
            action = "STAR_COMMENT_CANCEL_ZAN";
        }

        String manageTag = StarShowManager.TAG;
        Bundle bundle = new Bundle();
        bundle.putString("manager_tag", manageTag);
        bundle.putInt("ID", commentId);

        if (isLike == 0) {
            XYApplication.sendMessageToCore(action, bundle);
        } else {
            XYApplication.sendMessageToCore(action, bundle);
        }
        updateZanCommentView(isLike, position);
    }

    private void updateZanCommentView(int isLike, int position) {
    }


    private void cancelZanSuccess(int position) {
        if (list != null && list.size() > 0) {
            // Assumes row 0 holds the dynamic, which analyzeData guarantees for types 0, 1, 2, 3
            // and 7.
            CommonModel dynamicZan = list.get(0);
            DynamicDataModel model = (DynamicDataModel) dynamicZan.getData();
            ArrayList<ZanDataModel> zans = (ArrayList<ZanDataModel>) model.zans;
            if (zans != null && zans.size() > 0) {
                ZanDataModel zanModel;
                // Removes only the current user's first like entry, matched by user id. The loop
                // breaks right after the removal, so iteration never continues over the changed
                // list.
                for (int i = 0; i < zans.size(); i++) {
                    zanModel = zans.get(i);
                    if (zanModel.userid.equals(UserCacheUtil.getUserId())) {
                        zans.remove(zanModel);
                        break;
                    }
                }
            }
            // Both counters drop by one even when no matching entry was found. For example,
            // zanCount 5 and commentcount 3 become 4 and 2.
            model.zanCount = model.zanCount - 1;
            model.commentcount = model.commentcount - 1;
            setIsLike(0);

            Logger.d(TAG, "取消赞成功");
        }
    }

    private void addZanSuccess(Bundle data, int position) {
        ZanDataModel zanList;
        // Every shown caller passes null, so the entry is built from the cached logo URL and user
        // id.
        if (data != null) {
            ArrayList<Parcelable> zanComment = data.getParcelableArrayList("VALUE");
            zanList = (ZanDataModel) zanComment.get(0);
        } else {
            String logourl = UserCacheUtil.getLogoUrl();
            String userId = UserCacheUtil.getUserId();
            zanList = new ZanDataModel();
            zanList.logourl = logourl;
            zanList.userid = userId;
        }
        if (list != null && list.size() > 0) {
            CommonModel dynamicZan = list.get(0);
            DynamicDataModel model = (DynamicDataModel) dynamicZan.getData();
            ArrayList<ZanDataModel> zans = (ArrayList<ZanDataModel>) model.zans;
            // Duplicates are judged by ZanDataModel's own equality. The counts below rise even
            // when the entry was already present.
            if (!zans.contains(zanList)) {
                zans.add(0, zanList);
            } else {
                Logger.e(TAG, "已经添加过，不添加该赞");
            }

            // Mirrors cancelZanSuccess: zanCount 4 and commentcount 2 become 5 and 3.
            model.zanCount = model.zanCount + 1;
            model.commentcount = model.commentcount + 1;
            setIsLike(1);

            Logger.d(TAG, "添加赞评论成功");
        }
    }

    private void canZanTips(Bundle data) {
        // The bundle is not read; every failure shows the same network-error toast.
        Toast.makeText(context, getString(R.string.net_error_1), Toast.LENGTH_SHORT).show();
    }

    private void setIsLike(int isLike) {
        // No size check here; both callers check that the list is non-empty first.
        CommonModel rootModel = list.get(0);
        DynamicDataModel model = (DynamicDataModel) rootModel.getData();
        model.isLike = isLike;
    }

    /**
     * 展示动态信息
     */
    private void showData(int type, Bundle data) {
        // onceLoad is cleared for failures too, so one reply of either kind consumes the request.
        if (onceLoad) {
            onceLoad = false;
            if (type == 0) {
                Logger.e(TAG, "加载动态成功");
                hideReplayLayout();
                DynamicDataModel dm = data.getParcelable("VALUE");
                // The title is attached to the model before it is stored, and is sent on when the
                // model is passed to other pages.
                String relatedTitle=data.getString("TITLE");
                dm.relatedTitle=relatedTitle;
                mDataModel = dm;
                // Types 1, 2, 7, 8, 9 and 10 hide the right action-bar image, which opens the
                // share pop-up in onClick; every other type shows it.
                if(mDataModel.type == 1||mDataModel.type == 2||mDataModel.type == 7||mDataModel.type == 8
                        ||mDataModel.type == 9||mDataModel.type == 10){
                    rightImage.setVisibility(View.GONE);
                }else{
                    rightImage.setVisibility(View.VISIBLE);
                }
                analyzeData(dm);
                showListView();
            } else {//加载失败
                Logger.e(TAG, "加载动态失败，显示重试view");
                int code = data.getInt("CODE");
                String desc = data.getString("DESC");
                // A failure keeps already shown content. The fail layout appears only when the
                // adapter is empty, with DESC as its text unless CODE is -1. For example, a failed
                // refresh after a good load leaves the old list on screen.
                if (adapter.getCount() <= 0) {
                    if (code != -1) {
                        showLoadFailLayout();
                        loadFailView.setLoadFailText(desc);
                    } else {
                        showLoadFailLayout();
                    }
                }
            }
        } else {
            Logger.e(TAG, "多次接收server端结果，不再处理... 本次接收到结果：" + (type == 0 ? "成功" : "失败"));
        }
    }

    private void analyzeMoreComment(int type, Bundle data) {
        if (type == 0) {
            try {
                listView.hideLastItemView();
                ArrayList<CommentModel> comments = data.getParcelableArrayList("VALUE");
                // Relies on forwardData set by analyzeData. Any exception in this block, such as a
                // missing forwardData, is logged and dropped.
                DynamicDataModel model = (DynamicDataModel) forwardData;
                mDataModel = model;
                List<CommentModel> zanComments = model.hotComments;
                CommentUtil.checkComment(list, zanComments, model.id, 5, 1, comments);
                if (comments != null && comments.size() > 0) {
                    // The adapter is refreshed only when the page actually returned comments.
                    adapter.updateData(list);
                }
            } catch (Exception e) {
                Logger.e(TAG, "analyzeMoreComment type:" + type, e);
            }
        } else {
            NotificationUtil.showRequestErrorMsg(context, data);
        }
    }

    /**
     * 解析动态信息
     */
    private void analyzeData(DynamicDataModel data) {
        // Rebuilds the list from scratch, so pin, like and follow changes applied earlier are
        // replaced by the server's values.
        list.clear();
        // Base-class field kept for analyzeMoreComment and onItemClick, which read it back as a
        // DynamicDataModel.
        forwardData = data;
        CommonModel<DynamicDataModel> dynamic = new CommonModel<DynamicDataModel>();
        // Maps the dynamic type to the adapter row type: 0 to 2, 1 to 4, 2 to 3, 3 to 5, and 7 to
        // 6. Any other type adds no dynamic row, so row 0 becomes the tag row, or nothing.
        switch (data.type) {
            case 0://文字
                dynamic.setType(2);
                dynamic.setData(data);
                list.add(0, dynamic);
                break;
            case 1://图片
                dynamic.setType(4);
                dynamic.setData(data);
                list.add(0, dynamic);
                break;
            case 2://语音
                dynamic.setType(3);
                dynamic.setData(data);
                list.add(0, dynamic);
                break;
            case 3://转发动态
                dynamic.setType(5);
                dynamic.setData(data);
                list.add(0, dynamic);
                break;
            case 7://小视频
                dynamic.setType(6);
                dynamic.setData(data);
                list.add(0, dynamic);
                break;

        }
        ArrayList<CommentModel> comments = data.comments;
        List<CommentModel> zanComments = data.hotComments;
        List<DynamicDataModel> relatedHots = data.relatedHots;
        List<BaseIdNameDataModel> relatedTags=data.relatedTags;

        // A tag row of type 21 is appended only when tags exist; of the lists read above it is the
        // only one added.
        if (relatedTags != null && relatedTags.size() > 0) {
            CommonModel<List<BaseIdNameDataModel>> myRelatedTags = new CommonModel<List<BaseIdNameDataModel>>();
            myRelatedTags.setType(21);
            myRelatedTags.setData(relatedTags);
            list.add(myRelatedTags);
        }

        initBottom(data);
        Logger.d(TAG, "list size:" + list.size());
        adapter.updateData(list);
        // Any positive scrollPosition selects row 2, not the passed position.
        if (scrollPosition > 0) {
            listView.setSelection(2);
        }
        Logger.d(TAG, "init list size:" + list.size());
    }

    private void initBottom(DynamicDataModel data) {
        // A count of null or 0 shows the publish prompt instead of a number.
        if (data.commentcount == null || data.commentcount == 0) {
            tvComments.setText(R.string.common_publish_comment_2);
            tvComments.setVisibility(View.VISIBLE);
        } else {
            tvComments.setVisibility(View.VISIBLE);
            tvComments.setText(data.commentcount + "");
        }

        if (data.zanCount == null || data.zanCount == 0) {
            tvZanCount.setText(R.string.push_msg_setting_newzan_string);
        } else {
            tvZanCount.setVisibility(View.VISIBLE);
            tvZanCount.setText(XyStringHelper.countToStringFormat(data.zanCount));
        }
        // Blue is set first and then overridden per like state below.
        tvZanCount.setTextColor(context.getResources().getColor(R.color.xy_blue));

        // Only an unliked dynamic gets a click listener, built for position 0. A liked one has its
        // listener removed, so the like cannot be toggled from this bar.
        if (data.isLike == 0) {//没赞过
            zanLayout.setOnClickListener(new ZanClickListener(zanLayout, ivZan, tvZanCount, 0, data));
            ivZan.setImageResource(R.drawable.detail_zan);
            tvZanCount.setTextColor(context.getResources().getColor(R.color.xy_blue));
        } else {//已赞
            zanLayout.setOnClickListener(null);
            ivZan.setImageResource(R.drawable.supported);
            tvZanCount.setTextColor(context.getResources().getColor(R.color.xy_gray_m));
        }

        dashangBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A user with no token goes to login. A user cannot reward their own dynamic.
                // Otherwise the pay page opens with data type 2, or 3 when the dynamic has an
                // experience.
                if (TextUtils.isEmpty(UserCacheUtil.getToken())) {
                    Intent intent = new Intent(context, LoginActivity.class);
                    context.startActivity(intent);
                } else {
                    if (!UserCacheUtil.getUserId().equals(data.fromUser.userid)) {
                        int dataType = 2;
                        if (data.experience != null) {//点评
                            dataType = 3;
                        }
                        Logger.d(TAG, "[onClick] nickName:" + data.fromUser.nickname);
                        ActivityUtil.toWeiXinPayActivity(context,0,dataType,data.fromUser.userid,data.fromUser.nickname,""+data.id);
                    } else {
                        ToastUtil.showShortToastMessage(context, "用户不能给自己打赏！");
                    }
                }
            }
        });

        // Author of the dynamic, kept for the pay listener's conversation page.
        mUserModel = data.fromUser;

        commentCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//全部评论
                Logger.d(TAG, "全部评论");
                // The related title is cleared on the shared model before it is handed to the
                // comment list.
                mDataModel.relatedTitle=null;
                Logger.w(TAG, "commentCount.setOnClickListener dynamicId: " + dynamicId);
                ActivityUtil.toCommentList(context, dynamicId, mDataModel);
            }
        });
    }

    public void addComment(boolean comment) {
        // The argument is not read; the call only opens the comment input.
        showCommentLayout();
    }

    /**
     * 删除当前动态
     */
    public void deleteDynamicData() {
        xyProgressBar.show();
        Bundle bundle = new Bundle();
        bundle.putString("manager_tag", TimeLineManager.TAG);
        bundle.putString("TAG", TAG);
        Logger.w(TAG, "deleteDynamicData dynamicId : " + dynamicId);
        bundle.putInt("ID", dynamicId);
        // The reply comes back as DELETE_TIMELINE_DYNAMIC_DATA and is handled in deleteDynamic.
        XYApplication.sendMessageToCore("DELETE_TIMELINE_DYNAMIC_DATA", bundle, 6);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position is used directly as the list index to read the row type.
        int itemType = list.get(position).getType();
        DynamicDataModel modelz = (DynamicDataModel) forwardData;
        switch (itemType) {
            // Row type 1 opens all comments with the hot flag set; row type 9 opens the list for
            // one comment, with the input shown and the tapped CommentModel attached. Both require
            // a token, otherwise login opens.
            case 1://全部评论 未登录进入登录页面
                if (!TextUtils.isEmpty(UserCacheUtil.getToken())) {
                    Intent intent2 = new Intent(context, AllCommentsActivityNew.class);
                    Logger.w(TAG, "onItemClick TYPE_COMMENT dynamicId : " + dynamicId);
                    intent2.putExtra("ID", dynamicId);
                    intent2.putExtra("TYPE", 5);
                    intent2.putExtra("IS_HOT_ZAN_COMMENT", 1);
                    intent2.putExtra("DATA", modelz);
                    startActivity(intent2);
                } else {
                    Intent intent = new Intent(context, LoginActivity.class);
                    startActivity(intent);
                }
                break;
            case 9:
                if(!TextUtils.isEmpty(UserCacheUtil.getToken())){
                    mDataModel.relatedTitle=null;
                    Intent commentIntent = new Intent(context, AllCommentsActivityNew.class);
                    Logger.w(TAG, "onItemClick TYPE_NEW_COMMENT dynamicId : " + dynamicId);
                    commentIntent.putExtra("ID", dynamicId);
                    commentIntent.putExtra("TYPE", 5);
                    commentIntent.putExtra("DATA", mDataModel);
                    commentIntent.putExtra("SHOW_INPUT",true);
                    CommonModel commonModel = list.get(position);
                    if(commonModel.getData()!=null){
                        CommentModel cm=(CommentModel)commonModel.getData();
                        commentIntent.putExtra("COMMENTMODEL",cm);
                    }
                    startActivity(commentIntent);
                }else {
                    Intent intent = new Intent(context, LoginActivity.class);
                    startActivity(intent);
                }
                break;
            // Row type 12 is a related dynamic. Type 0 opens the show detail with its topicId;
            // type 3 opens a new instance of this page with its id and no TAG extra; other types
            // do nothing.
            case 12: {
                DynamicDataModel dataModel = (DynamicDataModel) list.get(position).getData();
                if (dataModel.type == 0) {
                    Intent showIntent = new Intent(this, ShowDetailFragmentActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("ID", dataModel.topicId);
                    showIntent.putExtra("VALUE", bundle);
                    startActivity(showIntent);
                } else if (dataModel.type == 3) {
                    Intent detailIntent = new Intent(this, CommentDetailFragmentActivityNew.class);
                    detailIntent.putExtra("ID", dataModel.id);
                    startActivity(detailIntent);
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    public void addFollow(String userId, int position) {
        // Remembered for the later FOLLOW result.
        followPosition = position;
        BroadcastHelper.addFollow(userId, TAG);
        // Applies the follow locally at once; the FOLLOW reply then confirms it through
        // followSuccess or reverts it through cancelFollow().
        followSuccess(null);
    }

    public void cancelFollow(String userId, int position) {
    }

    private void followSuccess(Bundle data) {
        // Null data is treated as success, which is how addFollow applies the change before the
        // reply.
        if (data != null) {
            boolean isSuccess = data.getBoolean("VALUE");
            follow(isSuccess);
            Logger.d(TAG, "关注：" + isSuccess);
        } else {
            follow(true);
        }

        // The author of the row-0 dynamic is the user whose follow state changed; the row at
        // followPosition is redrawn with it.
        if (list != null && list.size() > 0) {
            CommonModel<DynamicDataModel> model = list.get(0);
            DynamicDataModel dynamic = model.getData();
            mDataModel = dynamic;
            UserModel user = dynamic.fromUser;
            adapter.updateFollowStatus(followPosition, user);
        }
    }

    private void follow(boolean isFollow) {
        if (list != null && list.size() > 0) {
            CommonModel<DynamicDataModel> model = list.get(0);
            DynamicDataModel dynamic = model.getData();
            UserModel user = dynamic.fromUser;
            if (isFollow) {
                user.isFollower = 1;
            } else {
                user.isFollower = 0;
            }
        }
    }

    private void follow(int type, Bundle data) {
        String page = data.getString("TAG");
        if (!TextUtils.isEmpty(page) && page.equals(TAG)) {
            if (type == 0) {
                // Success applies VALUE from the reply; failure clears both follow flags and shows
                // the server error.
                followSuccess(data);
            } else {
                cancelFollow();
                XyStringHelper.showErrorTips(context, data);
            }
        }
    }

    private void cancelFollow() {
        if (list != null && list.size() > 0) {
            CommonModel<DynamicDataModel> model = list.get(0);
            DynamicDataModel dynamic = model.getData();
            UserModel user = dynamic.fromUser;
            // Both isDouble and isFollower are cleared, and the adapter row is redrawn.
            user.isDouble = 0;
            user.isFollower = 0;
            adapter.updateFollowStatus(followPosition, user);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.actionbar_left_layout_id:
                finish();
                break;
            case R.id.actionbar_right_layout_id:
                try{
                    // Nothing happens before the first successful load, since mDataModel is still
                    // null. Exceptions from building the pop-up are logged.
                    if (context != null && v != null&&mDataModel!=null) {
                        SharePopWindowDyn mShareWindow = new SharePopWindowDyn(context, v, mDataModel);
                    }
                }catch (Exception e){
                    Logger.e(TAG,e.toString());
                }

                break;
            default:
                break;
        }
    }

    /**
     * @param shareTo   1-微信好友 2-朋友圈
     */
    public void shareTo(DynamicDataModel model, int shareType, int shareTo) {
        // The id is sent as a string with this TAG, so the SHARE_TO reply is picked up by
        // onReceive.
        AppHelper.shareTo(model.id + "", shareType, shareTo, TAG);
    }

    /**
     * 图文混合分享
     */
    private void textAndPicShare(SHARE_MEDIA platform) {

        // Uses the mController just built in onReceive. Both callbacks are empty, so the outcome
        // of the share is not reported.
        mController.postShare(this, platform, new SocializeListeners.SnsPostListener() {

            @Override
            public void onStart() {

            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int stCode,
                                   SocializeEntity entity) {

            }
        });

    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register in initBase.
        PayController.getInstance().unRegListener(payListner);
    }
    /**
     * On a payment notice it opens a conversation with mUserModel, the author set in initBottom,
     * which is null before the first load.
     */
    protected IPayListner payListner = new IPayListner() {
        @Override
        public void onNotify(PTransNoEntity entity, Iterator<IPayListner> iterator) {
            Logger.d(TAG,"commentDetailactivity : [PTransNoEntity] : " + entity.toString());
            ActivityUtil.toSingleConversionActivity2(context,mUserModel,entity);
        }
    };



    /**
     * Like button handler for the dynamic shown in the bottom bar; it keeps the model and views
     * passed in by initBottom.
     */
    class ZanClickListener implements View.OnClickListener {
        private ImageView ivZan;
        private TextView zanCountView;
        private int position;
        private DynamicDataModel model;
        private View zanCountParentView;

        public ZanClickListener(View zanCountParentView, ImageView ivZan, TextView zanCount, int position, DynamicDataModel d) {
            this.zanCountView = zanCount;
            this.model = d;
            this.position = position;
            this.zanCountParentView = zanCountParentView;
            this.ivZan = ivZan;
        }

        @Override
        public void onClick(View v) {
            Logger.d(TAG, "zan:click zan");
            if (TextUtils.isEmpty(UserCacheUtil.getToken())) {
                Intent intent = new Intent(context, LoginActivity.class);
                context.startActivity(intent);
            } else {
                // A model already liked is left alone, which blocks repeat taps while the listener
                // is still attached.
                if (model != null && model.isLike == 1) {
                    // 已赞过，不做处理
                } else {
                    model.isLike = 1;
                    ivZan.setImageResource(R.drawable.supported);
                    // Text equal to "赞" counts as 0, anything else is parsed as an integer. For
                    // example, "12" becomes 13.
                    int i = zanCountView.getText().toString().equals("赞") ? 0 : Integer.parseInt(zanCountView.getText().toString());
                    zanCountView.setVisibility(View.VISIBLE);
                    zanCountView.setText(XyStringHelper.countToStringFormat(i + 1));
                    zanCountView.setTextColor(context.getResources().getColor(R.color.xy_gray_m));
                    // setZan sends the like and updates the list model; it is reached only when
                    // context is this activity.
                    if (context instanceof CommentDetailFragmentActivityNew) {
                        ((CommentDetailFragmentActivityNew) context).setZan(0, position);
                    }
                    // Read elsewhere; onStart clears it again.
                    MainRecommendFragment.isClickZan = true;
                }
            }
        }
    }
}
