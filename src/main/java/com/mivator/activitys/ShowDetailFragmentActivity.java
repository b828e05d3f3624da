/*
 * Shows one post in detail and lets the user comment, like, follow its author, delete it and share
 * it. Each request goes to the core through XYApplication.sendMessageToCore tagged with PAGE =
 * TAG, and the reply comes back through onReceive, which passes it to a handler by action name.
 * Every handler works on the shared row list: row 0 is the post itself (type 0), then text, image
 * and video rows, then an optional related-tags row, and comment rows are inserted at
 * addCommentPosition. Likes and follows update the screen before the server answers, and a failed
 * follow reply undoes the change. The pay listener is registered in initBase and must be removed
 * in onDestroy.
 */
package com.mivator.activitys;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.mivator.activitys.dialog.DialogFactory;
import com.mivator.activitys.dialog.SharePopWindowDyn;
import com.mivator.adapter.ShowDetailsNewAdapter;
import com.mivator.adapter.ShowListAdapter;
import com.mivator.application.XYApplication;
import com.mivator.controller.PayController;
import com.mivator.entity.PTransNoEntity;
import com.mivator.fragment.TimeLineFragment;
import com.mivator.listener.IPayListner;
import com.mivator.main.R;
import com.mivator.model.CommonModel;
import com.mivator.service.cache.model.BaseIdNameDataModel;
import com.mivator.service.cache.model.CommentModel;
import com.mivator.service.cache.model.DynamicDataModel;
import com.mivator.service.cache.model.PostItemModel;
import com.mivator.service.cache.model.PostModel;
import com.mivator.service.cache.model.StarContactModel;
import com.mivator.service.cache.model.TimeLineWorksModel;
import com.mivator.service.cache.model.UserModel;
import com.mivator.service.cache.model.ZanDataModel;
import com.mivator.service.manager.StarShowManager;
import com.mivator.service.manager.TimeLineManager;
import com.mivator.service.model.entity.User;
import com.mivator.service.util.Logger;
import com.mivator.service.util.NetUtil;
import com.mivator.service.util.MivatorHelper;
import com.mivator.ui.util.ActivityUtil;
import com.mivator.utils.AppHelper;
import com.mivator.utils.BroadcastHelper;
import com.mivator.utils.CommentUtil;
import com.mivator.utils.UserCacheUtil;
import com.mivator.utils.XyShareUtil;
import com.mivator.utils.XyStringHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Hosts the detail list and the comment input bar from BaseCommentNewActivity, and handles action
 * bar clicks and list row taps.
 */
public class ShowDetailFragmentActivity extends BaseCommentNewActivity implements
        View.OnClickListener , AdapterView.OnItemClickListener {

    public static final String TAG = ShowDetailFragmentActivity.class.getSimpleName();

    /**
     * Static, so every instance of this activity shares it; each successful load overwrites it
     * with ISRECOMMEND from the reply.
     */
    public static int isRecommend = 0;

    private PostModel showModelData;

    /**
     * Set by addFollow and cancelFollow; nothing in this class reads it back.
     */
    private int followPosition;
    private int scrollPosition = 0;// 活动评论时跳转评论位置

    /**
     * fromPosition and fromTag come from the launching intent and are returned unchanged in the
     * result of deleteShow, so the caller can find the row it opened.
     */
    private int fromPosition;
    private String fromTag;

    private String userId;

    /**
     * Set in analyzeData to the index just after the show rows, where new comments are inserted.
     */
    private int addCommentPosition;// 秀评论插入list的位置

    /**
     * Created once in initBase and refreshed through updateData, updateView or refresh after every
     * change to list.
     */
    private ShowDetailsNewAdapter adapter;

    private UMSocialService mController;

    /**
     * Built in analyzeData from the post's author, cover and title, and passed as DATA to
     * AllCommentsActivityNew.
     */
    private DynamicDataModel allCommentNeedModel;

    private List<CommonModel> showItemList;// 动态中除了评论和推荐外的集合

    /**
     * Collects the first path (C1) of every image item, in post order; analyzeData clears it
     * before each rebuild.
     */
    private List<String> showImages = new ArrayList<String>();// 秀中的图片路径
    /**
     * Set in initBottom from the post's author; the pay listener passes it on, so it stays null
     * until the first load succeeds.
     */
    private UserModel mUserModel;

    private boolean allowLoadMore = true;
    private boolean onceLoad = true;// 下拉刷新只加载一次


    /**
     * Reset to true by setZan so addZanComment logs only the first success reply after each tap.
     */
    boolean onceZan = true;

    @Override
    protected int getPageType() {
        return 1;
    }

    public List<String> getShowImages() {
        return showImages;
    }

    /**
     * Stores whether the next comment goes straight to the post, then opens the input bar
     * inherited from the base class.
     */
    public void addComment(boolean directComment) {
        this.directComment = directComment;
        showCommentLayout();
    }

    /**
     * Builds one comment request from the input text and an optional voice id. Nothing is sent
     * unless there is text or a positive voice id; in that case only the progress bar is
     * dismissed. A voice comment replaces the text with the voice label string. With replayUpId >
     * 0 the request is a reply to that comment (STAR_REPLAY_COMMENT with ID), otherwise it is a
     * comment on this post (STAR_DIRECT_COMMENT with TOPIC_ID = showId and TYPE 1).
     */
    private void sendComment(Long voiceId){
        // A fresh id per request lets the core match the reply to this message.
        String xyCommentId = MivatorHelper.getStringUUID();
        String managerTag = StarShowManager.TAG;
        String content = etReplayComment.getText().toString();
        // For example, empty text with voiceId 42 still sends, with the voice label as content and
        // audioId 42.
        if (!TextUtils.isEmpty(content) || (voiceId != null && voiceId > 0)) {
            Bundle bundle = new Bundle();
            bundle.putString("manager_tag", managerTag);
            bundle.putString("MESSAGE_ID", xyCommentId);
            bundle.putInt("IS_PRIVATE_COMMENT", isPrivate ? 1 : 0);
            bundle.putString("PAGE", TAG);
            bundle.putString("COMMENT_CONTENT", content);
            if (voiceId != null && voiceId > 0){
                bundle.putLong("audioId", voiceId);
                bundle.putString("COMMENT_CONTENT", getString(R.string.xy_voice));
            }
            // forwardtype 1 is added only when the forward box is ticked; otherwise the key is
            // absent.
            if (cbCommentForward.isChecked()) {
                bundle.putInt("forwardtype", 1);
            }
            if (replayUpId > 0) {
                bundle.putInt("ID", replayUpId);
                XYApplication.sendMessageToCore("STAR_REPLAY_COMMENT", bundle);
            } else {
                bundle.putInt("TOPIC_ID", showId);
                bundle.putInt("TYPE", 1);
                XYApplication.sendMessageToCore("STAR_DIRECT_COMMENT", bundle);
            }
            // The input bar closes right after sending; the row appears only when replayComment or
            // directComment receives the reply.
            closeReplayComment();
        } else {
            xyProgressBar.dismiss();
        }
    }

    @Override
    protected void initWindowFeature() {
    }

    @Override
    protected void initBase() {
        // The launching intent must carry a VALUE bundle holding ID; its POSITION, if positive,
        // makes new comments scroll into view. A missing VALUE bundle makes getInt throw here.
        Intent intent = getIntent();
        fromTag = intent.getStringExtra("TAG");
        fromPosition = intent.getIntExtra("POSITION", -1);
        Bundle bundle = intent.getBundleExtra("VALUE");
        this.showId = bundle.getInt("ID");
        scrollPosition = bundle.getInt("POSITION");
        // list and showItemList must exist before the adapter and the first request, because reply
        // handlers write into them.
        list = new ArrayList<CommonModel>();
        showItemList = new ArrayList<CommonModel>();
        adapter = new ShowDetailsNewAdapter(this, showId, fromTag);
        listView.setAdapter(adapter);
        adapter.setListView(listView);
        listView.setOnItemClickListener(this);
        addCommentLayout.setVisibility(View.VISIBLE);
        // The first load starts at once; analyzeData fills the list when USER_SHOW_DETAILS comes
        // back.
        getShowData(showId);
        // Paired with unRegListener in onDestroy so the controller keeps no reference to a
        // finished activity.
        PayController.getInstance().regisListener(payListner);
    }

    /**
     * When a payment notice arrives, opens a one-to-one conversation with the post's author, using
     * mUserModel from initBottom.
     */
    protected IPayListner payListner = new IPayListner() {

        @Override
        public void onNotify(PTransNoEntity entity,
                             Iterator<IPayListner> iterator) {
            Logger.d(TAG, "commentDetailactivity : [PTransNoEntity] : " + entity.toString());
            ActivityUtil.toSingleConversionActivity2(context, mUserModel, entity);
        }
    };

    @Override
    protected void initTitleText() {
        tvTitle.setText(R.string.personal_dynamic);
    }

    @Override
    protected void onSendComment(Long voiceId) {
        sendComment(voiceId);
    }

    /**
     * Clears scrollPosition so the reload does not jump to the comments, then reloads the post.
     */
    @Override
    protected void onSendMessageToCore(Integer index) {
        scrollPosition = 0;
        getShowData(showId);
    }


    @Override
    protected boolean isRegisterBroadcast() {
        return true;
    }

    /**
     * Every action sent by this class is listed here; replies for other actions never reach
     * onReceive.
     */
    @Override
    protected void setBroadcaseFilter(IntentFilter intentFilter) {
        intentFilter.addAction("USER_SHOW_DETAILS");
        intentFilter.addAction("STAR_REPLAY_COMMENT");
        intentFilter.addAction("STAR_DIRECT_COMMENT");
        intentFilter.addAction("STAR_ADD_ZAN_COMMENT");
        intentFilter.addAction("STAR_CANCEL_ZAN_COMMENT");
        intentFilter.addAction("STAR_DELETE_COMMENT");
        intentFilter.addAction("STAR_COMMENT_MORE");
        intentFilter.addAction("FOLLOW");
        intentFilter.addAction("CANCEL_FOLLOW");
        intentFilter.addAction("STAR_COMMENT_DETAILS");
        intentFilter.addAction("DELETE_SHOW");
        intentFilter.addAction("SHARE_TO");
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Called from the retry view shown by showLoadFailLayout.
     */
    @Override
    protected void onReloadData() {
        getShowData(showId);
    }

    /**
     * Sends USER_SHOW_DETAILS when the device is online, otherwise shows the retry view and sends
     * nothing.
     */
    private void getShowData(int showId) {
        boolean status = NetUtil.isConnnected(context);
        hideLoadFailLayout();
        if (status) {
            // Re-arms analyzeData so that it handles exactly one reply to this request.
            onceLoad = true;
            Bundle bundle = new Bundle();
            // from = 1 only when the page was opened from the timeline fragment, the personal home
            // page or the show list adapter; every other source, including a null tag, gives 0.
            if (TimeLineFragment.class.getSimpleName().equals(fromTag) || PersonalHomePage.class.getSimpleName().equals(fromTag)
                    || ShowListAdapter.class.getSimpleName().equals(fromTag)) {
                bundle.putInt("from", 1);
            } else {
                bundle.putInt("from", 0);
            }
            bundle.putString("manager_tag", TimeLineManager.TAG);
            bundle.putInt("ID", showId);
            bundle.putString("PAGE", TAG);
            XYApplication.sendMessageToCore("USER_SHOW_DETAILS",
                    bundle);
        } else {
            showLoadFailLayout();
            Logger.d(TAG, "网络加载失败，显示重试view");
        }
    }

    /**
     * Replies carrying PAGE = TAG go to a handler by action. SHARE_TO replies have no PAGE match
     * and are handled separately, only for SHARE_TYPE 5 and TAG equal to this class. Other replies
     * are ignored.
     */
    @Override
    public void onReceive(String action, int resultType, Bundle bundle) {
        if (bundle != null
                && !TextUtils.isEmpty(bundle.getString("PAGE"))
                && bundle.getString("PAGE").equals(TAG)) {
            if (action.equals("USER_SHOW_DETAILS")) {
                mPullToRefreshLayout.setRefreshComplete();
                analyzeData(resultType, bundle);
            } else if (action.equals("STAR_REPLAY_COMMENT")) {
                xyProgressBar.dismiss();
                replayComment(resultType, bundle);
            } else if (action.equals("STAR_DIRECT_COMMENT")) {
                xyProgressBar.dismiss();
                directComment(resultType, bundle);
            } else if (action.equals("STAR_ADD_ZAN_COMMENT")) {
                addZanComment(resultType, bundle);
            } else if (action.equals("STAR_CANCEL_ZAN_COMMENT")) {
                cancelZanComment(resultType, bundle);
            } else if (action.equals("STAR_DELETE_COMMENT")) {
                deleteComment(resultType, bundle);
            } else if (action.equals("FOLLOW")) {
                follow(resultType, bundle);
            } else if (action.equals("CANCEL_FOLLOW")) {
                cancelFollow(resultType, bundle);
            } else if (action.equals("DELETE_SHOW")) {
                deleteShow(resultType, bundle);
            }
        } else if (action.equals("SHARE_TO")
                && bundle.getInt("SHARE_TYPE") == 5) {
            if (TAG.equals(bundle.getString("TAG"))
                    && resultType == 0) {
                String text = bundle.getString("SHARE_CONTENT");
                String shareTitle = bundle.getString("SHARE_TITLE");
                String picUrl = bundle.getString("SHARE_PIC");
                String shareUrl = bundle.getString("SHARE_URL");
                // SHARE_TO 1 shares with a title to SHARE_MEDIA.WEIXIN; any other value shares
                // without a title to SHARE_MEDIA.WEIXIN_CIRCLE. mController is replaced each time
                // before textAndPicShare uses it.
                if(bundle.getInt("SHARE_TO") == 1){
                    mController = XyShareUtil.getShareServiceFactory(this,shareTitle, text, picUrl,shareUrl);
                    textAndPicShare(SHARE_MEDIA.WEIXIN);
                }else{
                    mController = XyShareUtil.getShareServiceFactory(this,null, text, picUrl,shareUrl);
                    textAndPicShare(SHARE_MEDIA.WEIXIN_CIRCLE);
                }
            }
        }
    }

    /**
     * On a confirmed delete, returns result code 405 with VALUE 0 and the original PAGE and
     * POSITION to the caller, then closes. A false VALUE only dismisses the progress bar that
     * delShow showed.
     */
    private void deleteShow(int resultType, Bundle bundle) {

        String page = bundle.getString("PAGE");
        if (!TextUtils.isEmpty(page) && page.equals(TAG)) {
            xyProgressBar.dismiss();
            if (resultType == 0) {
                boolean result = bundle.getBoolean("VALUE");
                if (result) {
                    Logger.d(TAG, "删除当前动态");
                    Intent intent = new Intent();
                    intent.putExtra("VALUE", 0);
                    intent.putExtra("PAGE", fromTag);
                    intent.putExtra("POSITION", fromPosition);
                    setResult(405, intent);
                    finish();
                }
            } else {
                Toast.makeText(context,
                        getString(R.string.net_error_1), Toast.LENGTH_SHORT)
                        .show();
            }
        }
    }

    /**
     * On success, marks the author in row 0 as neither followed nor mutual and redraws; the server
     * result is logged in either case.
     */
    private void cancelFollow(int resultType, Bundle bundle) {
        String page = bundle.getString("PAGE");
        if (!TextUtils.isEmpty(page) && page.equals(TAG)) {
            xyProgressBar.dismiss();
            if (resultType == 0) {
                boolean result = bundle.getBoolean("VALUE");
                if (result) {
                    CommonModel<PostModel> model = list.get(0);
                    PostModel content = model.getData();
                    StarContactModel user = content.author;
                    user.isDouble = 0;
                    user.isFollower = 0;
                    adapter.updateData(list);
                }
                Logger.d(TAG, "取消关注：" + result);
            } else {
                Toast.makeText(context,
                        getString(R.string.net_error_1), Toast.LENGTH_SHORT)
                        .show();
            }
        }
    }

    /**
     * Uses the inherited deleteCommentPosition and deleteCommentById. The row is removed only when
     * the position is inside the list and not 0, because row 0 is the post itself. The comment is
     * then also removed from the post's own comments list.
     */
    private void deleteComment(int resultType, Bundle bundle) {
        Logger.e(TAG, "deleteComment");
        xyProgressBar.dismiss();
        if (resultType == 0) {
            boolean result = bundle.getBoolean("VALUE");
            if (result) {
                if (list.size() > deleteCommentPosition && deleteCommentPosition != 0) {
                    list.remove(deleteCommentPosition);
                    adapter.updateData(list);
                }
                reduceCommentCount();
                adapter.updateData(list);
            }
        } else {
            Logger.e(TAG, "deleteComment error");
            Toast.makeText(context,
                    getString(R.string.net_error_1), Toast.LENGTH_SHORT)
                    .show();
        }
    }

    /**
     * 从动态的评论列表中移除已删除的评论
     */
    private void reduceCommentCount() {
        List<CommentModel> commentList = getCommentList();
        // Breaking right after remove ends the for-each before its iterator notices the change;
        // continuing would throw ConcurrentModificationException.
        for (CommentModel model : commentList) {
            if (model.id.intValue() == deleteCommentById) {
                commentList.remove(model);
                break;
            }
        }
    }

    /**
     * 添加评论
     *
     * @param model
     */
    private void addCommentCount(CommentModel model) {
        // Keeps the post's comments list in step with the row inserted by directComment or
        // replayComment.
        List<CommentModel> commentList = getCommentList();
        commentList.add(model);
    }

    /**
     * Reads the post from the title row of type 0.
     */
    private List<CommentModel> getCommentList() {
        // Needs a type 0 row to exist: with none, getModelPosition gives -1 and list.get throws.
        int zanModelPosition = getModelPosition(0);
        CommonModel<PostModel> zanModel = list.get(zanModelPosition);
        PostModel model = zanModel.getData();
        List<CommentModel> commentList = model.comments;
        return commentList;
    }

    /**
     * The like was already removed on screen by setZan, so a success reply changes nothing; only a
     * failure shows a toast.
     */
    private void cancelZanComment(int resultType, Bundle bundle) {
        if (resultType == 0) {
            bundle.getBoolean("VALUE");
        } else {
            Toast.makeText(context,
                    getString(R.string.net_error_1), Toast.LENGTH_SHORT)
                    .show();
        }
    }

    /**
     * Only the first success reply after each setZan tap is logged; failures show a toast and
     * leave the optimistic like in place.
     */
    private void addZanComment(int resultType, Bundle bundle) {

        if (resultType == 0) {
            if (onceZan) {
                onceZan = false;
                Logger.d(TAG, "addZanComment");
            }
        } else {
            Toast.makeText(context,
                    getString(R.string.net_error_1), Toast.LENGTH_SHORT)
                    .show();
        }
    }

    /**
     * Updates the UI optimistically, before any server reply. It drops the current user's like,
     * lowers the like count by one, and clears alreadyZan on the title row of type 0.
     */
    private void cancelZanSuccess(int position) {
        // Row 0 is the only type 0 row that analyzeData adds, so this is the post model.
        int zanModelPosition = getModelPosition(0);
        CommonModel<PostModel> zanModel = list.get(zanModelPosition);
        PostModel model = zanModel.getData();
        List<ZanDataModel> zans = model.zans;
        if (zans != null && zans.size() > 0) {
            // Removes only the first like whose userid matches the cached user id.
            for (int i = 0; i < zans.size(); i++) {
                ZanDataModel zanModel2 = zans.get(i);
                if (zanModel2.userid.equals(UserCacheUtil.getUserId())) {
                    zans.remove(zanModel2);
                    break;
                }
            }
        }
        model.counter.setZancount(model.counter.getZancount() - 1);
        int footModelPosition = getModelPosition(0);
        CommonModel<PostModel> footModel = list.get(footModelPosition);
        PostModel footPostModel = footModel.getData();
        footPostModel.alreadyZan = 0;
        int commentcount = footPostModel.counter.getCommentcount();
        footPostModel.counter.setCommentcount(commentcount - 1);
        // updateView redraws only the row at position with the changed model, not the whole list.
        adapter.updateView(position, model);
    }

    /**
     * With a null bundle, as from setZan, the like is built from the cached user's logo and id;
     * otherwise the first element of the VALUE list is used. The like goes to the front of the
     * post's likes, the like and comment counts rise by one, and alreadyZan becomes 1 on row 0.
     */
    private void addZanSuccess(Bundle bundle, int position) {
        ZanDataModel zanModel = null;
        if (bundle != null) {
            ArrayList<ZanDataModel> zanComment = bundle.getParcelableArrayList("VALUE");
            zanModel = zanComment.get(0);
        } else {
            User user = UserCacheUtil.getUser(this);
            String userLogo = user.getLogourl();
            String userId = user.getUserid();
            zanModel = new ZanDataModel();
            zanModel.logourl = userLogo;
            zanModel.userid = userId;
        }
        CommonModel<PostModel> zanModel2 = list.get(0);
        PostModel model = zanModel2.getData();
        if (model.zans == null) {
            model.zans = new ArrayList<ZanDataModel>();
        }
        model.zans.add(0, zanModel);
        model.counter.setZancount(model.counter.getZancount() + 1);
        model.counter.setCommentcount(model.counter.getCommentcount() + 1);
        int footModelPosition = getModelPosition(5);
        CommonModel<PostModel> footModel = list.get(0);
        PostModel footPostModel = footModel.getData();
        footPostModel.alreadyZan = 1;
    }

    /**
     * Confirm handler for the delete dialog; on confirm it casts the activity's context back to
     * this class and calls delShow with the id it was built with.
     */
    private class delShowDialogListener implements DialogFactory.OnConfirmClickListener {

        private int position;

        public delShowDialogListener(int showid) {
            this.showid = showid;
        }

        private int showid;

        @Override
        public void onConfirmClick(DialogInterface dialog, int which) {
            ShowDetailFragmentActivity activity = (ShowDetailFragmentActivity) context;
            activity.delShow(showid);
        }
    }

    /**
     * Shows the progress bar that deleteShow dismisses when the DELETE_SHOW reply arrives.
     */
    public void delShow(int showId) {
        xyProgressBar.show();
        Bundle bundle = new Bundle();
        String managerTag = StarShowManager.TAG;
        bundle.putString("manager_tag", managerTag);
        bundle.putInt("ID", showId);
        bundle.putString("PAGE", TAG);
        XYApplication.sendMessageToCore("DELETE_SHOW", bundle);
    }

    /**
     * isLike 1 means the user already likes the post, so the tap cancels the like; any other value
     * adds one. Either way the request goes out first and the screen changes at once, without
     * waiting for the reply.
     */
    public void setZan(int isLike, int mPosition) {
        onceZan = true;
        String managerTag = StarShowManager.TAG;
        Bundle bundle = new Bundle();
        bundle.putString("manager_tag", managerTag);
        bundle.putInt("TOPIC_ID", showId);
        bundle.putInt("TYPE", 1);
        bundle.putString("PAGE", TAG);
        if (isLike == 1) {
            // 取消点赞
            XYApplication.sendMessageToCore("STAR_CANCEL_ZAN_COMMENT", bundle);
            cancelZanSuccess(mPosition);
        } else {
            // 点赞
            XYApplication.sendMessageToCore("STAR_ADD_ZAN_COMMENT", bundle);
            ivZan.setImageResource(R.drawable.supported);
            addZanSuccess(null, mPosition);
        }

    }

    /**
     * On success, wraps the returned comment as a type 8 row, marks it as not hot with its header
     * line shown, and inserts it at addCommentPosition so the newest comment sits first. For
     * example, with row 0, two item rows and a tags row, addCommentPosition is 4 and the new row
     * becomes index 4.
     */
    private void directComment(int resultType, Bundle bundle) {
        xyProgressBar.dismiss();
        if (resultType == 0) {
            CommentModel model = bundle.getParcelable("VALUE");
            model.isHotComment = CommentModel.NONE;
            model.headerLineStatus = CommentModel.SHOW;
            int commentType = CommentUtil.getCommentType(model);
            CommonModel<CommentModel> commentModel = new CommonModel<CommentModel>();
            Logger.e(TAG, "返回的数据，评论为：" + model.content);
            commentModel.setData(model);
            commentModel.setType(8);
            commentModel.setCommentType(commentType);
            list.add(addCommentPosition, commentModel);
            addCommentCount(model);
            adapter.updateData(list);
            scroll2CommentPosition();
            resetToDefaultInput();
            commentCountActiveUser(context);
        } else {
            Toast.makeText(context,
                    getString(R.string.net_error_1), Toast.LENGTH_SHORT)
                    .show();
        }
    }

    /**
     * Same as directComment but for replies; the logged text uses the replied-to user's nickname,
     * so upuser must be present, and the reply box is also closed.
     */
    private void replayComment(int resultType, Bundle bundle) {
        xyProgressBar.dismiss();
        if (resultType == 0) {
            CommentModel model = bundle.getParcelable("VALUE");
            model.isHotComment = CommentModel.NONE;
            model.headerLineStatus = CommentModel.SHOW;
            int commentType = CommentUtil.getCommentType(model);
            CommonModel<CommentModel> commentModel = new CommonModel<CommentModel>();
            String upCommentUser = model.upuser.nickname;
            Logger.e(
                    TAG,
                    "返回的数据，回复评论为："
                            + context.getString(R.string.replay_comment2,
                            upCommentUser, model.content));
            commentModel.setData(model);
            commentModel.setType(8);
            commentModel.setCommentType(commentType);
            list.add(addCommentPosition, commentModel);
            addCommentCount(model);

            adapter.updateData(list);
            scroll2CommentPosition();
            closeReplayComment();
            resetToDefaultInput();
            commentCountActiveUser(context);
        } else {
            Toast.makeText(context,
                    getString(R.string.net_error_1), Toast.LENGTH_SHORT)
                    .show();
        }
    }

    /**
     * Handles one USER_SHOW_DETAILS reply per request: onceLoad is set by getShowData and cleared
     * here, so later replies are dropped until the next request. On success the list is rebuilt
     * from scratch in the order described below.
     */
    private void analyzeData(int resultType, Bundle bundle) {
        if (onceLoad) {
            onceLoad = false;
            if (resultType == 0) {
                list.clear();
                showImages.clear();
                showModelData = bundle.getParcelable("VALUE");
                isRecommend = bundle.getInt("ISRECOMMEND");
                Logger.d(TAG, "releate tags size : " + showModelData.relatedTags);
                showModelData.relatedTitle = bundle.getString("TITLE");
                // forwardData is the inherited model used when forwarding this post.
                forwardData = showModelData;
                Logger.d(TAG, "model:" + showModelData);
                CommonModel<PostModel> titleCrowdData = new CommonModel<PostModel>();
                titleCrowdData.setType(0);
                titleCrowdData.setData(showModelData);
                list.add(0, titleCrowdData);
                // showImages was cleared above, so each reload collects the image paths afresh.
                addShowDetails(showModelData);

                // The tags row (type 14) is added only when the post has at least one related tag.
                if (showModelData.relatedTags != null && showModelData.relatedTags.size() > 0) {
                    CommonModel<List<BaseIdNameDataModel>> relatedTags = new CommonModel<>();
                    relatedTags.setType(14);
                    relatedTags.setData(showModelData.relatedTags);
                    list.add(relatedTags);
                }
                // Taken after the content and tags rows, so comments are always inserted below
                // them.
                addCommentPosition = list.size();
                allCommentNeedModel = new DynamicDataModel();
                allCommentNeedModel.fromUser = new UserModel(showModelData.author);
                allCommentNeedModel.type = 0;
                allCommentNeedModel.works = new TimeLineWorksModel();
                allCommentNeedModel.works.coverpath = showModelData.coverpath;
                allCommentNeedModel.works.title = showModelData.title;
                adapter.updateData(list);
                Logger.d(TAG, "图片一共有" + showImages.size() + "张");
                for (String path : showImages) {
                    Logger.d(TAG, "path:" + path);
                }
                // The bottom bar needs the loaded post, so it is set up only after a successful
                // load.
                initBottom(showModelData);
                showListView();
            } else {
                Logger.d(TAG, "获取展示数据失败...");
                int code = bundle.getInt("CODE");
                String desc = bundle.getString("DESC");
                // CODE -1 shows the retry view with its default text; any other code also shows
                // the server's DESC text.
                if (code != -1) {
                    showLoadFailLayout();
                    loadFailView.setLoadFailText(desc);
                } else {
                    showLoadFailLayout();
                }
            }
        }
    }

    /**
     * Fills the bottom bar from the post counters: a null or zero count shows the text label
     * instead of a number. If the post is not yet liked, the like area gets a click listener; once
     * liked, the listener is removed and the count turns gray, so a second like cannot be sent
     * from here.
     */
    private void initBottom(final PostModel data) {
        if (data.counter.getCommentcount() == null || data.counter.getCommentcount() == 0) {
            tvComments.setText("评论");
            tvComments.setVisibility(View.VISIBLE);
        } else {
            tvComments.setVisibility(View.VISIBLE);
            tvComments.setText(XyStringHelper.countToStringFormat(data.counter.getCommentcount()));
        }
        if (data.counter.getZancount() == null || data.counter.getZancount() == 0) {
            tvZanCount.setText("赞");
        } else {
            tvZanCount.setVisibility(View.VISIBLE);
            tvZanCount.setText(XyStringHelper.countToStringFormat(data.counter.getZancount()));
        }
        tvZanCount.setTextColor(context.getResources().getColor(R.color.xy_blue));
        if (data.alreadyZan == 0) {
            zanLayout.setOnClickListener(new ActivityUtil.CommentAndZanListener(context, 0, zanLayout, tvZanCount, data));
            ivZan.setImageResource(R.drawable.detail_zan);
            tvZanCount.setTextColor(context.getResources().getColor(R.color.xy_blue));
        } else {
            zanLayout.setOnClickListener(null);
            ivZan.setImageResource(R.drawable.supported);
            tvZanCount.setTextColor(context.getResources().getColor(R.color.xy_gray_m));
        }

        // The reward button opens the pay screen with the author's id and nickname and the post id
        // as text.
        dashangBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ActivityUtil.toWeiXinPayActivity(context, 0, 4,data.userid,data.author.nickname, "" + data.id);
            }
        });
        mUserModel = new UserModel(data.author);
        // Opens the full comment list for this post with IS_HOT_ZAN_COMMENT 0, unlike the comment
        // row tap in onItemClick, which passes 1.
        commentCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, AllCommentsActivityNew.class);
                intent.putExtra("DATA", allCommentNeedModel);
                intent.putExtra("ID", showId);
                intent.putExtra("TYPE", 1);
                intent.putExtra("IS_HOT_ZAN_COMMENT", 0);
                context.startActivity(intent);
            }
        });
    }

    /**
     * Jumps to the first comment row only when the page was opened with a positive POSITION and no
     * reload has cleared it since.
     */
    private void scroll2CommentPosition() {
        if (scrollPosition > 0) {
            listView.setSelection(addCommentPosition);
        }
    }

    /**
     * Scans the whole list and returns the last index whose row has the given type, or -1 if none
     * does. For example, with types [0, 1, 2, 14, 8] a search for 0 gives 0 and a search for 5
     * gives -1.
     */
    private int getModelPosition(int type) {
        int zanPosition = -1;
        for (int i = 0; i < list.size(); i++) {
            CommonModel<?> model = list.get(i);
            if (model != null) {
                if (model.getType() == type) {
                    zanPosition = i;
                }
            }
        }
        return zanPosition;
    }

    /**
     * Turns each post item into a row: type 1 holds the text from C1; type 2 holds [C1, C2] plus
     * the picture size and adds C1 to showImages; type 3 holds the five fields C1 to C5. Other
     * item types are skipped. Each row is also added to showItemList.
     */
    private void addShowDetails(PostModel model) {
        List<PostItemModel> datas = model.items;
        if (datas != null && datas.size() > 0) {
            for (PostItemModel data : datas) {
                Integer itemType = data.getType();
                switch (itemType) {
                    case 1:
                        CommonModel<String> modelText = new CommonModel<String>();
                        modelText.setType(1);
                        String text = data.getC1();
                        modelText.setData(text);
                        showItemList.add(modelText);
                        list.add(modelText);
                        break;
                    case 2:
                        CommonModel<List<String>> modelImage = new CommonModel<List<String>>();
                        modelImage.setType(2);
                        List<String> imageList = new ArrayList<String>();
                        String imgPath = data.getC1();
                        imageList.add(imgPath);
                        showImages.add(imgPath);

                        imageList.add(data.getC2());
                        modelImage.setData(imageList);
                        modelImage.setWidth(data.getPicWidth());
                        modelImage.setHeight(data.getPicHeight());
                        showItemList.add(modelImage);
                        list.add(modelImage);
                        break;
                    case 3:
                        CommonModel<List<String>> modelVideo = new CommonModel<List<String>>();
                        modelVideo.setType(3);
                        List<String> videoList = new ArrayList<String>();
                        videoList.add(data.getC1());
                        videoList.add(data.getC2());
                        videoList.add(data.getC3());
                        videoList.add(data.getC4());
                        videoList.add(data.getC5());
                        modelVideo.setData(videoList);
                        showItemList.add(modelVideo);
                        list.add(modelVideo);
                        break;
                    default:
                        break;
                }
            }
        }
    }

    protected void onPause() {
        super.onPause();
        videoPlayStatus(false);
    }

    protected void onStop() {
        super.onStop();
        videoPlayStatus(false);
    }

    /**
     * For each video row, inserts "on" or "close" at index 5, just after the five video fields,
     * and redraws so the adapter can start or stop playback. It is called with false from onPause
     * and onStop and with true from onResumeFragments.
     */
    private void videoPlayStatus(boolean status) {
        if (list != null && list.size() > 0) {
            for (CommonModel<?> model : list) {
                if (model.getType() == 3) {
                    @SuppressWarnings(value = {"unchecked"})
                    List<String> videoList = (List<String>) model.getData();
                    videoList.add(5, status ? "on" : "close");
                    adapter.updateData(list);
                }
            }
        }

    }

    protected void onResumeFragments() {

        super.onResumeFragments();
        videoPlayStatus(true);
    }

    /**
     * Sends a follow request tagged with TAG; the reply arrives as FOLLOW in onReceive.
     */
    public void addFollow(String userid) {
        BroadcastHelper.addFollow(userid, TAG);
    }

    public void cancelFollow(String userid) {
    }

    /**
     * The left action bar button closes the page; the right one opens the share popup for the
     * loaded post.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.actionbar_left_layout_id:
                finish();
                break;
            case R.id.actionbar_right_layout_id:
                forwardDynamic();
                break;
            default:
                break;
        }
    }

    /**
     * Opens the forward screen for the author with their recommendByMe flag and nickname; the post
     * must already be loaded, since showModelData is read directly.
     */
    public void recommend() {
        Bundle bundle = new Bundle();
        bundle.putString("uid", showModelData.author.userid);
        bundle.putInt("TYPE", 0);
        bundle.putString("TITLE",
                getString(R.string.xy_show_like));
        bundle.putString("ARGS", getString(R.string.common_ok));
        int recommend = showModelData.author.recommendByMe;
        String userName = showModelData.author.nickname;
        bundle.putInt("RECOMMEND_BY_ME", recommend);
        bundle.putString("NIKE_NAME", userName);
        ActivityUtil.toActivity(context,
                ForwardFragmentActivity.class, "VALUE", bundle);
    }

    public void forwardDynamic() {
        new SharePopWindowDyn(this, rootView, showModelData);
    }

    /**
     * Row taps by type: 8 is a comment and opens its detail, 13 opens all comments, and 11 is a
     * related post. Types 8 and 13 go to the login screen when there is no cached token.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        int itemType = list.get(position).getType();
        switch (itemType) {
            case 8:
                if (!TextUtils.isEmpty(UserCacheUtil.getToken())) {
                    CommentModel model = (CommentModel) list.get(position).getData();
                    Intent commentDetailIntent = new Intent(context,
                            AllCommentsActivityNew.class);
                    commentDetailIntent.putExtra("ID", showId);
                    commentDetailIntent.putExtra("TYPE", 1);
                    commentDetailIntent.putExtra("IS_HOT_ZAN_COMMENT", 1);
                    commentDetailIntent.putExtra("COMMENTMODEL", model);
                    startActivity(commentDetailIntent);
                } else {
                    Intent loginIntent = new Intent(context, LoginActivity.class);
                    startActivity(loginIntent);
                }
                break;
            case 13:
                // 查看全部评论
                if (!TextUtils.isEmpty(UserCacheUtil.getToken())) {
                    Intent intent = new Intent(context, AllCommentsActivityNew.class);
                    intent.putExtra("ID", showId);
                    intent.putExtra("TYPE", 1);
                    intent.putExtra("DATA", allCommentNeedModel);
                    startActivity(intent);
                } else {
                    Intent loginIntent = new Intent(context, LoginActivity.class);
                    startActivity(loginIntent);
                }
                break;
            case 11:
                DynamicDataModel dataModel = (DynamicDataModel) list.get(position).getData();
                // A related post of type 0 reopens this activity with only ID in its bundle, so
                // POSITION reads as 0 and no scroll happens; type 3 opens the comment detail page
                // by id. Other types do nothing.
                if (dataModel.type == 0) {
                    Intent intent = new Intent(this, ShowDetailFragmentActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("ID", dataModel.topicId);
                    intent.putExtra("VALUE", bundle);
                    startActivity(intent);
                } else if (dataModel.type == 3) {
                    Intent intent = new Intent(this, CommentDetailFragmentActivityNew.class);
                    intent.putExtra("ID", dataModel.id);
                    startActivity(intent);
                }
                break;
            default:
                break;
        }
    }

    private void isShowDelete(UserModel user, View header) {
        if (!TextUtils.isEmpty(UserCacheUtil.getUserId()) && user.userid.equals(UserCacheUtil.getUserId())) {
            header.setVisibility(View.GONE);
        } else {
            header.setVisibility(View.GONE);
        }
    }

    /**
     * Copies the follow flags and user id into a new UserModel; a null input gives null.
     */
    private UserModel getUserModel(StarContactModel starContactModel) {
        UserModel model = null;
        if (starContactModel != null) {
            model = new UserModel();
            model.isDouble = starContactModel.isDouble;
            model.isFollower = starContactModel.isFollower;
            model.isFans = starContactModel.isFans;
            model.userid = starContactModel.userid;
        }
        return model;
    }

    /**
     * Stores the row position, sends the follow request, then marks the author as followed at
     * once; if the FOLLOW reply reports failure, follow(int, Bundle) undoes it.
     */
    public void addFollow(String zuserId, int position) {
        followPosition = position;

        BroadcastHelper.addFollow(zuserId, TAG);

        followSuccess(null);

    }

    /**
     * Sends the unfollow request, then clears the follow flags on screen at once without waiting
     * for the reply.
     */
    public void cancelFollow(String zuserId, int position) {
        followPosition = position;
        BroadcastHelper.cancelFollow(zuserId, TAG);
        cancelFollow();

    }

    /**
     * A non-null bundle applies the server's VALUE; a null bundle, as from addFollow, assumes
     * success. The adapter is refreshed only when the list has more than one row.
     */
    private void followSuccess(Bundle bundle) {
        if (bundle != null) {
            boolean result = bundle.getBoolean("VALUE");
            follow(result);
            Logger.d(TAG, "关注：" + result);
        } else {
            follow(true);

        }
        if (list != null && list.size() > 1) {
            CommonModel<PostModel> titleCrowdData = list.get(0);
            PostModel crowdDataModel = titleCrowdData.getData();
            StarContactModel starContactModel = crowdDataModel.author;
            new UserModel(starContactModel);
            adapter.refresh();
        }
    }

    /**
     * Sets isFollower on the author of row 0, the model the adapter shows; the UserModel copy is
     * set too but is not kept.
     */
    private void follow(boolean result) {
        if (list != null && list.size() > 0) {
            CommonModel<PostModel> model = list.get(0);
            PostModel content = model.getData();
            StarContactModel author = content.author;
            UserModel user = new UserModel(author);
            if (result) {
                user.isFollower = 1;
                author.isFollower = 1;
            } else {
                user.isFollower = 0;
                author.isFollower = 0;
            }
        }
    }

    /**
     * A failed follow reply undoes the optimistic follow through cancelFollow() and shows the
     * server's error tips.
     */
    private void follow(int resultType, Bundle bundle) {
        String page = bundle.getString("PAGE");
        if (!TextUtils.isEmpty(page) && page.equals(TAG)) {
            if (resultType == 0) {
                followSuccess(bundle);
            } else {
                cancelFollow();
                XyStringHelper.showErrorTips(context, bundle);
            }
        }
    }

    /**
     * Clears both the follow and mutual flags on the author of row 0 and redraws; it does nothing
     * when the list is empty.
     */
    private void cancelFollow() {
        if (list != null && list.size() > 0) {
            CommonModel<PostModel> model = list.get(0);
            PostModel content = model.getData();
            StarContactModel author = content.author;
            UserModel user = new UserModel(author);
            user.isDouble = 0;
            user.isFollower = 0;
            author.isDouble = 0;
            author.isFollower = 0;
            adapter.refresh();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A screen started from here that returns code 123 with data makes the post reload.
        if (resultCode == 123 && data != null) {
            getShowData(showId);
        }
    }

    // 分享
    public void shareTo(PostModel model, int shareType, int shareTo) {
        // Asks the core for share content for this post; the reply comes back as SHARE_TO with TAG
        // and is handled in onReceive, which then calls textAndPicShare.
        AppHelper.shareTo("" + model.id, shareType, shareTo, TAG);
    }

    /**
     * Posts through the mController that onReceive has just built; the start and complete
     * callbacks do nothing.
     */
    private void textAndPicShare(SHARE_MEDIA media) {

        mController.postShare(this, media, new SocializeListeners.SnsPostListener() {

            @Override
            public void onStart() {

            }

            @Override
            public void onComplete(SHARE_MEDIA arg0, int arg1,
                                   SocializeEntity arg2) {

            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the listener registered in initBase so payment notices stop reaching this
        // finished activity.
        PayController.getInstance().unRegListener(payListner);
    }
}
