/*
 * Shows a paged list of comments on one dynamic post, work or topic, under a header that describes
 * the commented content, and lets the user post, reply to and delete comments. initBase reads the
 * target id, type and hot flag from the launching intent, sets up the adapter and sends the first
 * "STAR_COMMENT_MORE" request for page 1. Results come back through onReceive. Page results are
 * matched by the bundle's "PAGE" key and go to showData, while post, reply and delete results are
 * matched by its "TAG" key. The shared field page drives paging: refresh resets it to 1 and
 * reaching the last item increments it, and only page 1 clears the list before rows are added.
 */
package com.mivator.activitys;

import java.util.List;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.Toast;

import com.mivator.adapter.DynamicAdapter;
import com.mivator.application.XYApplication;
import com.mivator.main.R;
import com.mivator.model.CommonModel;
import com.mivator.service.cache.model.CommentModel;
import com.mivator.service.cache.model.DynamicDataModel;
import com.mivator.service.cache.model.MyCommentModel;
import com.mivator.service.cache.model.UserModel;
import com.mivator.service.manager.StarShowManager;
import com.mivator.service.util.Logger;
import com.mivator.service.util.NetUtil;
import com.mivator.service.util.MivatorHelper;
import com.mivator.ui.util.ActivityUtil;
import com.mivator.ui.util.StartShowUtil;
import com.common.utils.ToastUtil;
import com.mivator.utils.CommentUtil;
import com.mivator.utils.NotificationUtil;
import com.mivator.utils.UserCacheUtil;
import com.mivator.utils.XyStringHelper;
import com.mivator.widget.LastItemVisibleListView;

import java.util.ArrayList;

/**
 * 全部评论
 */
public class AllCommentsActivityNew extends BaseDetailNewActivity {

    /**
     * Sent as "PAGE" in load requests and as "TAG" in send requests; onReceive compares both keys
     * against this value to pick out the broadcasts meant for this screen.
     */
    public static final String TAG = "AllCommentsActivityNew";

    /**
     * Backing rows for the adapter, each a CommonModel of type 1 wrapping a CommentModel. Loaded
     * pages are appended, and newly posted comments are inserted at index 0.
     */
    private List<CommonModel> list;
    /**
     * Post or work that supplies the header; when present it wins over commentModel, both in
     * initBase and in the header click handler.
     */
    private DynamicDataModel mDataModel;
    private MyCommentModel commentModel;
    /**
     * Intent "TYPE", default 5. It is sent with every load and direct-comment request; 8 hides the
     * private-message view and fills the header from plain extras.
     */
    private int type;
    private DynamicAdapter adapter;
    /**
     * Intent "ID", default -1; this is the target sent with every load request, and it is also
     * copied into dynamicId.
     */
    private int id;
    /**
     * One-based page number sent as "COMMENT_PAGE"; a value of 1 makes addCommentModel2List
     * replace the list instead of appending to it.
     */
    int page = 1;

    /**
     * Intent "IS_HOT_ZAN_COMMENT", default -1; 1 switches the title to hot comments and hides the
     * header layout.
     */
    private int typeHot;
    /**
     * Comment to reply to once the first load succeeds, used only when showInput is true.
     */
    private CommentModel mCommentModel;
    private boolean showInput;
    /**
     * Cleared when the private-comment footer tip is shown.
     */
    private boolean onceShowFootView = true;


    @Override
    protected void initBase() {
        Logger.v(TAG, "initBase");
        context = this;
        Intent intent = getIntent();
        mDataModel = intent.getParcelableExtra("DATA");
        commentModel = intent.getParcelableExtra("COMMENT_DATA");
        type = intent.getIntExtra("TYPE", 5);
        id = intent.getIntExtra("ID", -1);
        typeHot = intent.getIntExtra("IS_HOT_ZAN_COMMENT", -1);

        mCommentModel = intent.getParcelableExtra("COMMENTMODEL");
        showInput = intent.getBooleanExtra("SHOW_INPUT", false);

        list = new ArrayList<CommonModel>();

        // dynamicId belongs to the base class; sendComment uses it as "TOPIC_ID" and the header
        // click uses it to open show details, so it must equal the loaded id.
        dynamicId = id;
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);

        // Touching the list hides the emoticon panel.
        listView.setXOnTouchListener(xOnTouchListener);
        // Last-item callbacks are what trigger onLastRefresh and with it the next page.
        listView.enableLastItemVisible(true);
        adapter = new DynamicAdapter(this, false);
        listView.setAdapter(adapter);

        // The request is asynchronous, so the header below is filled before any comments arrive.
        senMessageToCore(id, type, typeHot);

        // The header source is chosen in order: the post model, then the comment model, then, only
        // for type 8, the "COVER", "AUTHOR" and "TITLE" extras. Any other type with neither model
        // leaves the header unfilled.
        if (mDataModel != null) {
            setTitleContent(mDataModel);
        } else if (commentModel != null) {
            setTitleContent();
        } else {
            if (type == 8) {
                viewPrivateMsg.setVisibility(View.GONE);
                String coverUrl = intent.getStringExtra("COVER");
                String author = intent.getStringExtra("AUTHOR");
                String title = intent.getStringExtra("TITLE");
                imageLoader.displayImage(commentDetailIcon, coverUrl);
                commentDetailNickName.setText(author);
                commentDetailContent.setText(title);
            }
        }

        getType(type);
    }


    @Override
    protected boolean isShowPrivateMsg() {
        // Reads the extra directly with default -1, so a missing "TYPE" counts as not 8 and the
        // private-message view stays shown.
        return getIntent().getIntExtra("TYPE", -1) != 8;
    }


    @SuppressLint("NewApi")
    @Override
    protected void initTitleText() {

        // Any value other than 1, including the default -1, shows the header layout with the
        // all-comments title. The click listener is attached in both cases.
        if (typeHot == 1) {
            titleLayout.setVisibility(View.GONE);
            tvTitle.setText(R.string.hot_comment);
        } else {
            titleLayout.setVisibility(View.VISIBLE);
            tvTitle.setText(R.string.all_comment);
        }
        titleLayout.setOnClickListener(
                titleLayoutClickListener()
        );
    }


    /**
     * Fills the header from a MyCommentModel: the topic author's nickname, then the topic text
     * with emoticons sized at 1.2 times the text size (20px text gives 24px icons). The icon comes
     * from picUrl, falls back to pic, and is hidden when both are empty.
     */
    private void setTitleContent() {
        if (commentModel != null) {
            commentDetailNickName.setText(commentModel.topicUserNickname);
            CharSequence content = commentModel.topicContent;
            content = emoticon.getSmileyCharSequence(content, (int) (commentDetailContent.getTextSize() * 1.2), true);
            commentDetailContent.setText(content);
            StartShowUtil.setUserType(dashangLevel, starBlue, starGreen, commentModel.topicUserPayUser);
            if (!TextUtils.isEmpty(commentModel.picUrl)) {
                imageLoader.displayImage(commentDetailIcon, commentModel.picUrl, "150");
            } else if (!TextUtils.isEmpty(commentModel.pic)) {
                imageLoader.displayImage(commentDetailIcon, commentModel.pic, "150");
            } else {
                commentDetailIcon.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Opens the commented content. For a comment model with itemType 0, model type 1 opens show
     * detail with the id wrapped in a bundle under "VALUE", and any other model type opens comment
     * detail. Other itemType values do nothing. For a post model the screen's type, not the
     * model's, decides between show details (dynamicId) and comment details (mDataModel.id).
     */
    private View.OnClickListener titleLayoutClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (commentModel != null) {
                    if (commentModel.itemType == 0) {
                        if (commentModel.type == 1) {
                            Bundle bundle = new Bundle();
                            bundle.putInt("ID", commentModel.topicid);
                            ActivityUtil.toActivity(AllCommentsActivityNew.this, ShowDetailFragmentActivity.class, "VALUE", bundle);
                        } else {
                            Intent intent = new Intent(AllCommentsActivityNew.this, CommentDetailFragmentActivityNew.class);
                            intent.putExtra("ID", commentModel.topicid);
                            startActivity(intent);
                        }
                    }
                } else if (mDataModel != null) {
                    if (type == 1) {
                        ActivityUtil.toShowDetails(context, dynamicId);
                    } else {
                        ActivityUtil.toCommentDetails(context, mDataModel.id);
                    }
                }
            }
        };
    }


    /**
     * 发送热门评论 最新评论的协议
     *
     * @param id
     * @param type
     * @param typeHot
     */
    private void senMessageToCore(Integer id, int type, int typeHot) {

        // When offline the refresh spinner is stopped, a toast is shown and the retry layout
        // appears; onReloadData later resends with the same page.
        boolean connnected = NetUtil.isConnnected(context);
        // Clears any earlier failure layout before a new attempt.
        hideLoadFailLayout();
        if (connnected) {
            Bundle bundle = new Bundle();
            bundle.putInt("ID", id);
            bundle.putString("manager_tag", StarShowManager.TAG);
            // "PAGE" set to TAG is how the load result is routed back to showData here; the page
            // number travels as "COMMENT_PAGE".
            bundle.putString("PAGE", TAG);
            bundle.putInt("IS_HOT_ZAN_COMMENT", typeHot);
            bundle.putInt("TYPE", type);
            bundle.putInt("COMMENT_PAGE", page);
            XYApplication.sendMessageToCore("STAR_COMMENT_MORE", bundle);
        } else {
            mPullToRefreshLayout.setRefreshComplete();
            ToastUtil.showShortToast(context, R.string.net_error_1);
            showLoadFailLayout();
            Logger.d(TAG, "网络加载失败，显示重试view");
        }
    }

    @Override
    protected void setBroadcaseFilter(IntentFilter filter) {
        // onReceive acts on four of these actions: reply, direct comment, delete and page load.
        filter.addAction("STAR_COMMENT_DETAILS");
        filter.addAction("STAR_REPLAY_COMMENT");
        filter.addAction("STAR_DIRECT_COMMENT");
        filter.addAction("STAR_ADD_ZAN_COMMENT");
        filter.addAction("STAR_CANCEL_ZAN_COMMENT");
        filter.addAction("STAR_COMMENT_ZAN");
        filter.addAction("STAR_COMMENT_CANCEL_ZAN");
        filter.addAction("STAR_DELETE_COMMENT");
        filter.addAction("STAR_COMMENT_MORE");
        filter.addAction("DELETE_TIMELINE_DYNAMIC_DATA");
    }

    @Override
    protected boolean isRegisterBroadcast() {
        return true;
    }

    @Override
    public void onReceive(String intentAction, int type, Bundle bundle) {

        // The two checks are independent, so one bundle could satisfy both. The type argument is
        // the result status, and each handler treats 0 as success.
        if (bundle != null && !TextUtils.isEmpty(bundle.getString("TAG")) && bundle.getString("TAG").equals(TAG)) {
            if (intentAction.equals("STAR_REPLAY_COMMENT")) {
                replayComment(type, bundle);
            } else if (intentAction.equals("STAR_DIRECT_COMMENT")) {
                directComment(type, bundle);
            } else if (intentAction.equals("STAR_DELETE_COMMENT")) {
                deleteComment(type, bundle);
            }
        }
        if (bundle != null && !TextUtils.isEmpty(bundle.getString("PAGE")) && bundle.getString("PAGE").equals(TAG)) {
            if (intentAction.equals("STAR_COMMENT_MORE")) {
                showData(type, bundle);
            }
        }
    }

    /**
     * Fills the header from a post. Model type 0 shows the work cover and title, and type 2 shows
     * the cover and reason. Other types show the first post picture, if any, and text chosen as
     * follows.
     */
    @SuppressLint("NewApi")
    private void setTitleContent(DynamicDataModel dataModel) {
        if (mDataModel != null) {
            commentDetailNickName.setText(mDataModel.fromUser.nickname);

            if (mDataModel.type == 0) {
                String coverpath = mDataModel.works.coverpath;
                imageLoader.displayImage(commentDetailIcon, coverpath, "150");
                commentDetailContent.setText(dataModel.works.title);
            } else if (mDataModel.type == 2) {
                String coverpath = mDataModel.works.coverpath;
                imageLoader.displayImage(commentDetailIcon, coverpath, "150");
                commentDetailContent.setText(dataModel.reason);
            } else {

                if (mDataModel.dynamicPics != null && mDataModel.dynamicPics.size() > 0 && mDataModel.dynamicPics.get(0) != null) {
                    String pic = mDataModel.dynamicPics.get(0).getPic();
                    imageLoader.displayImage(commentDetailIcon, pic, "150");
                }
                if (mDataModel.saying != null) {
                    // The text falls back in order: recommendReason if non-empty, else reason; if
                    // that renders empty, the trimmed reason; if still empty, the saying's own
                    // content. For example, an empty recommendReason and reason leave
                    // saying.content as the text.
                    String s = TextUtils.isEmpty(mDataModel.recommendReason) ? mDataModel.reason : mDataModel.recommendReason;
                    CharSequence content = emoticon.getSmileyCharSequence(s, (int) (commentDetailContent.getTextSize() * 1.2), true);
                    if (TextUtils.isEmpty(content) && mDataModel != null && !TextUtils.isEmpty(mDataModel.reason)) {
                        content = mDataModel.reason.trim();
                    }
                    if (TextUtils.isEmpty(content)) {
                        content = mDataModel.saying.content;
                    }
                    CharSequence contentStr = emoticon.getSmileyCharSequence(content, (int) (commentDetailContent.getTextSize() * 1.2), true);
                    commentDetailContent.setText(contentStr);
                } else {
                    CharSequence contentStr = emoticon.getSmileyCharSequence(dataModel.reason, (int) (commentDetailContent.getTextSize() * 1.2), true);
                    commentDetailContent.setText(contentStr);
                }
            }
            // The user badge is applied for every model type.
            StartShowUtil.setUserTypeNoGreen(dashangLevel, starBlue, starGreen, mDataModel.fromUser);
        }
    }

    private void showData(int type, Bundle bundle) {
        mPullToRefreshLayout.setRefreshComplete();

        // Status 0 means the bundle carries the page in "VALUE" and the private-comment flag in
        // "VALUE_1".
        if (type == 0) {
            ArrayList<CommentModel> comments = bundle.getParcelableArrayList("VALUE");
            int hasPrivate = bundle.getInt("VALUE_1", 0);

            loadingBar.setVisibility(View.GONE);
            // The size test is always true for a non-null list, so any returned list, even an
            // empty one, hides the empty view and shows the list and reply bar; only a null list
            // shows the empty view.
            if (comments != null && comments.size() >= 0) {
                noDataView.setVisibility(View.GONE);
                showListView();
                showReplayLayout();
                closeSoftInput();
            } else {
                noDataView.setVisibility(View.VISIBLE);
            }
            addCommentModel2List(comments);
            adapter.updateData(list);
            // A page shorter than 20 hides the last-item view; for example, 15 comments means no
            // further page is expected.
            if (comments == null || (comments != null && comments.size() <= 0) || comments.size() < 20) {
                listView.hideLastItemView();
            }
            try {
                // A short page with "VALUE_1" equal to 1 shows the private-comment tip, for
                // example 12 comments with the flag set. A full page of 20 removes the tip and
                // resets the footer.
                if (comments.size() < 20 && hasPrivate == 1) {
                    onceShowFootView = false;
                    Logger.d(TAG, "showFooterView");
                    listView.setFooterBottomTips(getString(R.string.comment_has_private));
                } else {
                    Logger.d(TAG, "removeFooterView");
                    listView.hideFootBottomTips();
                    listView.resetFootView();
                }
            } catch (ClassCastException e) {
                Logger.e(TAG, "showData", e);
            }

            // With "SHOW_INPUT" set, the reply box for the passed comment opens after every
            // successful load, not just the first.
            if (showInput && mCommentModel != null) {
                showRepaly(mCommentModel);
            }

        } else {
            listView.hideLastItemView();
            mPullToRefreshLayout.setRefreshComplete();
            ToastUtil.showShortToast(context, R.string.net_error_1);
        }

    }

    /**
     * Page 1 replaces the rows and later pages append them. Each comment becomes a type-1 row
     * whose comment type comes from CommentUtil, and a null or empty page adds nothing.
     */
    private void addCommentModel2List(ArrayList<CommentModel> comments) {
        if (page == 1) {
            list.clear();
        }

        if (comments != null && comments.size() != 0) {
            for (CommentModel commnet : comments) {
                CommonModel<CommentModel> dynamic = new CommonModel<CommentModel>();
                dynamic.setType(1);
                dynamic.setData(commnet);
                int commentType = CommentUtil.getCommentType(commnet);
                dynamic.setCommentType(commentType);
                list.add(dynamic);
            }
        }
    }

    /**
     * 评论数据不足一页时不再加载下一页
     *
     * @param size
     */
    private void isEnableLastItemVisible(int size) {
        // 20 is the page size; for example, 19 rows disables the last-item callback, so no next
        // page is requested.
        if (size < 20) {
            listView.enableLastItemVisible(false);
        } else {
            listView.enableLastItemVisible(true);
        }
    }

    private void showRepaly(CommentModel mCommentModel) {
        String userid = UserCacheUtil.getUserId();
        String commentUserId = mCommentModel.fromuserid;
        Logger.d(TAG, "userid:" + userid + "commentUserId:" + commentUserId);
        // The reply box opens only when no user id is cached or the comment was written by someone
        // else; the keyboard is forced up for it.
        if (TextUtils.isEmpty(userid) || !userid.equals(commentUserId)) {
            showReplayCommentEditText(mCommentModel);
            final InputMethodManager imm = (InputMethodManager) etReplayComment.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(etReplayComment, InputMethodManager.SHOW_FORCED);
        }
    }


    @Override
    protected void onRefreshStart(View refreshView) {
        try {
            // Page 1 makes the result replace the list instead of appending to it.
            page = 1;
            senMessageToCore(id, type, typeHot);
        } catch (ClassCastException e) {
            Logger.e(TAG, "onRefreshStart", e);
        }
    }

    @Override
    protected void onLastRefresh() {
        //滑到底部后加载下一页
        page += 1;
        // From page 1 this requests page 2. The counter is raised before sending, so a failed
        // request leaves it raised.
        senMessageToCore(id, type, typeHot);
    }

    @Override
    protected void onReloadData() {
        // Retries with the current page unchanged.
        senMessageToCore(id, type, typeHot);
    }

    @Override
    protected void OnListItemClick(AdapterView<?> parent, View view, int position) {

        if (parent != null) {

            Logger.d(TAG, "realPosition:----------" + position);
            // The position is checked against the list size. Every row wraps a CommentModel, so
            // the cast holds. Without a token the user is sent to login instead of replying.
            if (position != -1) {
                if (list.size() > position) {
                    CommonModel data = list.get(position);
                    CommentModel xy = (CommentModel) data.getData();
                    if (TextUtils.isEmpty(UserCacheUtil.getToken())) {
                        startActivity(new Intent(context, LoginActivity.class));
                    } else {
                        setReplayInfo(position, xy);
                        Logger.d(TAG, "--onItemClick");
                    }
                }
            }
        } else {
            Logger.e(TAG, "----------parent.getAdapter() is null");
        }
    }

    @Override
    protected void onSendComment(Long voiceId) {
        sendComment(voiceId);
    }

    /**
     * 直接评论
     */
    private void sendComment(Long voiceId) {
        // A fresh UUID identifies each send.
        String messageId = MivatorHelper.getStringUUID();
        String tag = StarShowManager.TAG;
        String content = etReplayComment.getText().toString();

        // Nothing is sent when the text is empty and there is no voice id, whether it is null or
        // 0.
        if (TextUtils.isEmpty(content) && (voiceId == null || voiceId == 0)) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("manager_tag", tag);
        bundle.putString("MESSAGE_ID", messageId);
        bundle.putInt("IS_PRIVATE_COMMENT", isPrivate ? 1 : 0);
        bundle.putString("COMMENT_CONTENT", content);
        bundle.putString("TAG", TAG);

        // A positive voice id is attached, and the content is replaced by the voice label string.
        if (voiceId != null && voiceId > 0) {
            bundle.putLong("audioId", voiceId);
            bundle.putString("COMMENT_CONTENT", getString(R.string.xy_voice));
        }

        if (cbCommentForward.isChecked()) {
            bundle.putInt("forwardtype", 1);
        }

        // A positive replayUpId, set when a comment is picked, sends a reply to that comment.
        // Otherwise a top-level comment goes to dynamicId with this screen's type.
        if (replayUpId > 0) {
            bundle.putInt("ID", replayUpId);
            XYApplication.sendMessageToCore("STAR_REPLAY_COMMENT", bundle);
        } else {
            bundle.putInt("TOPIC_ID", dynamicId);
            bundle.putInt("TYPE", type);
            XYApplication.sendMessageToCore("STAR_DIRECT_COMMENT", bundle);
        }

        // The progress bar stays up until replayComment or directComment hides it.
        xyProgressBar.show();

        closeSoftInput();
    }


    /**
     * 回复评论数据返回
     *
     * @param type
     * @param bundle
     */
    private void replayComment(int type, Bundle bundle) {
        // On success the returned reply is inserted as the top row, the input is reset, the list
        // scrolls to the top and commentCountActiveUser is called. On failure the request error is
        // shown.
        xyProgressBar.hide();
        if (type == 0) {
            CommentModel model = bundle.getParcelable("VALUE");
            int commentType = CommentUtil.getCommentType(model);

            CommonModel<CommentModel> dynamic = new CommonModel<CommentModel>();

            String upCommentUser = model.upuser.nickname;
            Logger.e(TAG, "返回的数据，回复评论为：" + context.getString(R.string.replay_comment2, upCommentUser, model.content));
            dynamic.setType(1);
            dynamic.setCommentType(commentType);
            dynamic.setData(model);
            list.add(0, dynamic);
            adapter.updateData(list);
            noDataView.setVisibility(View.GONE);
            closeReplayComment();
            resetToDefaultInput();
            scroll2FirstComment();

            commentCountActiveUser(context);

        } else {
            NotificationUtil.showRequestErrorMsg(context, bundle);
        }
    }

    /**
     * 直接评论数据返回
     *
     * @param type
     * @param bundle
     */
    private void directComment(int type, Bundle bundle) {
        xyProgressBar.hide();
        if (type == 0) {
            CommentModel model = bundle.getParcelable("VALUE");
            // The new top-level comment is marked as not hot, with its header line shown, before
            // its comment type is computed and it is wrapped.
            model.isHotComment = CommentModel.NONE;
            model.headerLineStatus = CommentModel.SHOW;

            int commentType = CommentUtil.getCommentType(model);

            CommonModel<CommentModel> dynamic = new CommonModel<CommentModel>();
            Logger.e(TAG, "返回的数据，评论为：" + model.content);
            dynamic.setData(model);
            dynamic.setType(1);
            dynamic.setCommentType(commentType);
            list.add(0, dynamic);
            noDataView.setVisibility(View.GONE);
            adapter.updateData(list);
            closeReplayComment();
            resetToDefaultInput();
            scroll2FirstComment();

            commentCountActiveUser(context);

        } else {
            NotificationUtil.showRequestErrorMsg(context, bundle);
        }
    }

    private void deleteComment(int type, Bundle bundle) {
        Logger.e(TAG, "----------deleteComment");
        xyProgressBar.hide();
        if (type == 0) {
            boolean result = bundle.getBoolean("VALUE");
            if (result) {
                // deleteCommentPosition comes from the base class. The row is removed only when
                // the server reports true and the index is still inside the list.
                if (list.size() > deleteCommentPosition) {
                    list.remove(deleteCommentPosition);
                    adapter.updateData();
                }
            }
        } else {
            Toast.makeText(context, getString(R.string.net_error_1), Toast.LENGTH_SHORT).show();
        }
    }

    private LastItemVisibleListView.XOnTouchListener xOnTouchListener = new LastItemVisibleListView.XOnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            //隐藏底部表情视图
            hideFragment(mChatBottomEmoticonFragment);
            // Returning false lets the touch continue to the list for scrolling and clicks.
            return false;
        }

    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    protected void onPressBackKey() {
        super.onPressBackKey();
        // The keyboard is closed after the base back handling.
        closeSoftInput();
    }

    @Override
    protected void scroll2FirstComment() {
        if (list.size() >= 0) {
            // The size check is always true, so this always selects the first row.
            listView.setSelection(0);
        }
    }

    private void setUserFlag(ImageView tvUserFlag, ImageView sinaVerified, UserModel user) {
        if (user != null) {
            // A user with a weibo object passes its verified reason; otherwise null is passed. A
            // null user is skipped.
            if (user.weibo == null) {
                XyStringHelper.setUserLevel(context, tvUserFlag, sinaVerified, user.lid, null);
            } else {
                XyStringHelper.setUserLevel(context, tvUserFlag, sinaVerified, user.lid, user.weibo.getVerifiedReason());
            }
        }
    }

    private void setUserFlag(ImageView tvUserFlag, ImageView sinaVerified, Integer id) {
        // Sets the level from a bare id with no verified reason.
        XyStringHelper.setUserLevel(context, tvUserFlag, sinaVerified, id, null);
    }

    @Override
    protected void initWindowFeature() {

    }

    @Override
    protected void onPause() {
        super.onPause();
        Logger.d(TAG, "onPause");
        if (etReplayComment != null) {
            // The keyboard is hidden from the focused view's window when one is focused, so it
            // does not stay open after the screen pauses.
            final InputMethodManager imm = (InputMethodManager) etReplayComment.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(etReplayComment, InputMethodManager.SHOW_FORCED);
            if (getCurrentFocus() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                        0);
            }
        }
    }


    @Override
    protected void onStop() {
        super.onStop();
        Logger.d(TAG, "onStop");
    }
}
