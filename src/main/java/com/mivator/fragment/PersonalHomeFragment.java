/*
 * Drives a user's home page inside a pull-to-zoom list. It asks the app core for the user's
 * profile and dynamics through XYApplication.sendMessageToCore, and onReceive routes the broadcast
 * replies by action to handlers that rebuild the list. The shared list holds typed CommonModel
 * rows (profile rows, a count row, dynamics) that DynamicAdapter renders. Most handlers change
 * that list by index and then push it back with updateData. Request methods set flags such as
 * onceLoad, isExperiencePage and isRefreshExperience before sending, and the reply handlers read
 * them, so each reply is read according to the last request sent. Like, delete, follow and comment
 * actions update the list and the bottom button bar locally, and send the matching request
 * alongside.
 */
package com.mivator.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.mivator.activitys.AllScoreActivity;
import com.mivator.activitys.CommentDetailFragmentActivityNew;
import com.mivator.activitys.FansActivity;
import com.mivator.activitys.FollowActivity;
import com.mivator.activitys.ForwardFragmentActivity;
import com.mivator.activitys.LoginActivity;
import com.mivator.activitys.MoreActivity;
import com.mivator.activitys.NewScoreDetailActivity;
import com.mivator.activitys.PersonalHomePage;
import com.mivator.activitys.PersonalMoreInfoActivity;
import com.mivator.activitys.PersonalSetupActivity;
import com.mivator.activitys.SendNewsActivity;
import com.mivator.activitys.SettingMainActivity;
import com.mivator.activitys.ShowDetailFragmentActivity;
import com.mivator.activitys.SingleConversationActivity;
import com.mivator.activitys.dialog.DialogFactory;
import com.mivator.activitys.dialog.LoadFailView;
import com.mivator.activitys.dialog.XyProgressBar;
import com.mivator.adapter.DynamicAdapter;
import com.mivator.adapter.PersonalHeaderAdapter;
import com.mivator.application.XYApplication;
import com.mivator.broadcast.DataBroadcast;
import android.support.v4.content.LocalBroadcastManager;
import com.mivator.common.CommonConstans;
import com.mivator.main.R;
import com.mivator.model.CommonModel;
import com.mivator.model.TypeModel;
import com.mivator.service.cache.model.CommentModel;
import com.mivator.service.cache.model.DynamicDataModel;
import com.mivator.service.cache.model.StarContactModel;
import com.mivator.service.cache.model.UserHomeModel;
import com.mivator.service.cache.model.UserModel;
import com.mivator.service.cache.model.ZanDataModel;
import com.mivator.service.manager.ContactManager;
import com.mivator.service.manager.StarShowManager;
import com.mivator.service.manager.TimeLineManager;
import com.mivator.service.model.entity.UserCounter;
import com.mivator.service.util.LocalStringUtils;
import com.mivator.service.util.Logger;
import com.mivator.service.util.NetUtil;
import com.mivator.ui.util.ActivityUtil;
import com.mivator.ui.util.DensityUtility;
import com.common.utils.ToastUtil;
import com.mivator.ui.util.XyImageLoader;
import com.mivator.utils.AppHelper;
import com.mivator.utils.BroadcastHelper;
import com.mivator.utils.SPUtil;
import com.mivator.utils.UserCacheUtil;
import com.mivator.utils.XyShareUtil;
import com.mivator.utils.XyStringHelper;
import com.mivator.widget.HeaderPersonal;
import com.mivator.widget.OnLastItemVisibleListener;
import com.mivator.widget.PullToZoomListViewEx;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import pulltozoomview.PullToZoomBase;

/**
 * 个人主页内容区的fragment
 */
public class PersonalHomeFragment extends BaseFragment implements DataBroadcast.DataBroadcasterListener, PullToZoomBase.OnPullZoomListener {

    /**
     * Value written into DynamicDataModel.isLike by setIsLike after a like is added;
     * CANCEL_IS_LIKE below is written after a like is removed.
     */
    private static final int ADD_IS_LIKE = 1;

    private static final int CANCEL_IS_LIKE = 0;

    private static final int FEMALE = 0;

    private static final int REQUESTCODE_REFRESH = 272;

    /**
     * Sent as TAG with most core requests and compared with the TAG or PAGE of incoming replies,
     * so it marks which replies belong to this page.
     */
    private static final String TAG = PersonalHomeFragment.class.getSimpleName();

    private Activity mContext;

    private PullToZoomListViewEx mListView;

    private ViewGroup mRootView;

    private ViewPager mViewPager;

    private PersonalHeaderAdapter mAdapterHead;

    private HeaderPersonal mHeader;

    private DynamicAdapter mDynamicAdapter;

    /**
     * Row types used here: 2, 3, 4, 5 and 6 are dynamics (see addDynamic2List), 15 is added when
     * voteUser is 1, 16 when the reply has no dynamics, 18 while publishing, 19 holds mutual
     * friends, 20 is the level row and 22 holds the dynamic and experience counts. Indexes into
     * this list are what onItemClick, the like handlers and the delete handlers work with.
     */
    protected List<CommonModel> list;//整体的数据

    private XyImageLoader mImageLoader;

    private LinearLayout mButtomScoreLL;

    private ImageView mScoreicon;

    private TextView mScoreTv;

    private LinearLayout mLeftLL;

    private ImageView mLeftIcon;

    private TextView mLeftTv;

    private LinearLayout mRightLL;

    private ImageView mRightIcon;

    private TextView mRightTv;

    private TextView mPopular;

    private TextView mFans;

    private TextView mFollow;

    private View mTipsView;

    private LoadFailView mLoadFailView;

    private View mReloadView;

    /**
     * Id of the page's user, read from the ID argument. Reply handlers compare it with the reply's
     * ID and drop replies for other users, and every reply once onKeyDown has cleared it.
     */
    private String mUserId;

    /**
     * True when mUserId equals the logged-in user's id. It is only read in createView, to hide
     * linearBtnGroup.
     */
    private boolean isSelf;

    /**
     * Model of the latest reply handled by dynamicPage, replaced on both first-page and load-more
     * replies. The count bookkeeping reads and writes its dynamicCount and experDynCount.
     */
    private UserHomeModel homeModel;

    /**
     * Set only in analyzeData, and only when the reply carries a user. follow, cancelFollow and
     * followSuccess read its user.
     */
    private UserHomeModel mModel;

    /**
     * Copied from user.canSendMessage in analyzeData, where 1 means true; a null value keeps the
     * previous setting. It chooses which message button setBommonLayoutStyleForOther shows.
     */
    private boolean isSendMsg = false;

    /**
     * While true, analyzeData inserts a type 18 row at index 1. refreshData and cancelSendDynamic
     * clear it.
     */
    private boolean isPublish = false;//是否正在发布

    private int isFollower = 0;//是否收到关注;1:是;0:否

    /**
     * In setFollowerIcon, isDouble is checked before isFollower, so 1 here wins over isFollower.
     */
    private int isDouble = 0;//是否互相关注;1:是;0:否

    /**
     * hostName and recommendByMe are stored by analyzeData and passed to the forward page by
     * recommend; before the first profile reply they are null and 0.
     */
    private String hostName;

    private int recommendByMe;

    /**
     * -1 means no row is selected. The like handlers also skip indexes 0 and 1.
     */
    private int operationPosition = -1;// 用于删除， 增加赞，判断操作的动态

    /**
     * deleteCommentPosition is the index within the dynamic's comment list and deleteCommentId is
     * the comment's id, both set by deleteComment. The id is sent when the dialog is confirmed,
     * and the index is removed when the success reply arrives.
     */
    private int deleteCommentPosition;

    private int deleteCommentId;

    /**
     * Set by deleteDynamicData and onItemClick. deleteDynamicAndUpdate lowers it by one when it
     * removes the count row standing above the dynamic.
     */
    private int deleteDynamicIdPosition;//删除的动态id位置 对应着list中

    private AlertDialog deleteCommentDialog;

    /**
     * Each request sets it true and dynamicPage sets it false on the first reply it handles, so
     * later copies of that broadcast are ignored.
     */
    private boolean onceLoad = true;//每次请求只处理一次回调

    /**
     * Share controller built in onReceive for a SHARE_TO reply, right before textAndPicShare uses
     * it.
     */
    private UMSocialService mController;

    /**
     * 是否为体验页
     */
    private boolean isExperiencePage = false;

    /**
     * True makes the next experience reply drop the dynamic rows already in list before adding the
     * new ones. Load-more sets it false, so new rows are appended instead.
     */
    private boolean isRefreshExperience = true;

    private TextView tvCantShowMoreStatus = null;

    /**
     * Set when the list reaches its last item; while it is true, analyzeDynamic does not request
     * mutual friends. refreshData and onStartPullToRefresh clear it.
     */
    private boolean isPushLast = false;

    boolean allowUpdateExperienceCount = true;


    /**
     * The user id comes in the arguments ("ID"), read in onAttach.
     */
    public PersonalHomeFragment() {
    }

    /**
     * Index at which the mutual-friends row is inserted. It is reset to 1 on each first-page
     * request and raised by one when analyzeData adds the type 15 row. Example: with voteUser 1
     * the list starts [15, 20, ...], so the row goes to index 2, right after the type 20 row.
     */
    private int mPosition = 1;

    /**
     * Public static flag, set back to 1 in onDestroy.
     */
    public static int STICK_FLAG = 1;

    /**
     * Reads the user id argument and decides isSelf before createView, which relies on it. The
     * arguments must carry ID, because equals is called on that value.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mContext = activity;
        mUserId = getArguments().getString("ID");

        String currentUserId = UserCacheUtil.getUserId();
        if (mUserId.equals(currentUserId)) {
            isSelf = true;
        }
    }

    @Override
    public int getLayoutId() {
        Logger.d(TAG, "[getLayoutId] userId:" + mUserId);
        return R.layout.fragment_personal_home;
    }

    @Override
    public void createView(LayoutInflater inflater, ViewGroup container, View parentView, Bundle savedInstanceState) {
        Logger.d(TAG, "[createView] userId...");
        mListView = (PullToZoomListViewEx) parentView.findViewById(R.id.content_view);

        mImageLoader = XYApplication.getInstance().getImageLoader();
        mButtomScoreLL = (LinearLayout) parentView.findViewById(R.id.personal_home_bottom_score);
        mScoreicon = (ImageView) parentView.findViewById(R.id.personal_home_bottom_score_icon);
        mScoreTv = (TextView) parentView.findViewById(R.id.personal_home_bottom_score_tv);

        mLeftLL = (LinearLayout) parentView.findViewById(R.id.personal_home_bottom_left_ll);
        mLeftIcon = (ImageView) parentView.findViewById(R.id.personal_home_bottom_left_icon);
        mLeftTv = (TextView) parentView.findViewById(R.id.personal_home_bottom_left_tv);

        mRightLL = (LinearLayout) parentView.findViewById(R.id.personal_home_bottom_right_ll);
        mRightIcon = (ImageView) parentView.findViewById(R.id.personal_home_bottom_right_icon);
        mRightTv = (TextView) parentView.findViewById(R.id.personal_home_bottom_right_tv);

        mTipsView = parentView.findViewById(R.id.loading_data_tips);
        // The tips overlay returns true for every touch, so nothing underneath receives touches
        // while it is showing.
        mTipsView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            @SuppressLint("ClickableViewAccessibility")
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        // LoadFailView is given the tips view so it can swap it for the failure layout.
        // mReloadView is the layout the offline branches of the request methods show.
        mLoadFailView = new LoadFailView(mContext, parentView, mTipsView);
        mReloadView = parentView.findViewById(R.id.layout_load_fail);

        linearBtnGroup = parentView.findViewById(R.id.linear_btngroup);

        mHeader = (HeaderPersonal) parentView.findViewById(R.id.header);
        mHeader.setBtnListener(new HeaderPersonal.BtnClickListener() {

            @Override
            public void btnRight() {
                mContext.startActivity(new Intent(mContext, SettingMainActivity.class));
            }

            @Override
            public void btnLeft() {
                mContext.startActivity(new Intent(mContext, MoreActivity.class));
            }
        });

        // The button group is hidden on the viewer's own page and shown on anyone else's.
        if (isSelf) {
            linearBtnGroup.setVisibility(View.GONE);
        } else {
            linearBtnGroup.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void init(Bundle savedInstanceState) {
        Logger.d(TAG, "init");
        Logger.d(TAG, "[init] userId...");
        // Keeps the keyboard hidden on entry and lets the window resize when the keyboard opens.
        mContext.getWindow().setSoftInputMode(android.view.WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | android.view.WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // 由于“查看更多动态”的地方需要动态添加/移除
        tvCantShowMoreStatus = new TextView(mContext);

        list = new ArrayList<>();

        // 设置头部的宽高
        setListViewLayoutParams(mListView);

        mListView.setOnPullZoomListener(this);

        mDynamicAdapter = new DynamicAdapter(context);

        // The ViewPager and the counters live in the zoom header, so they are looked up through
        // the list view.
        View v = mListView;

        mViewPager = (ViewPager) v.findViewById(R.id.mviewpager);

        mPopular = (TextView) v.findViewById(R.id.personal_home_head_popularity);
        mFans = (TextView) v.findViewById(R.id.personal_home_head_fans);

        mHeadFans = v.findViewById(R.id.personal_layout_head_fans);

        mFollow = (TextView) v.findViewById(R.id.txtview_attention);
        mFollow.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, FollowActivity.class));
            }
        });

        mListView.setAdapter(mDynamicAdapter);

        // The adapter is also given the inner list from getPullRootView. The last-item listener on
        // that inner list drives load-more.
        mDynamicAdapter.setListView(mListView.getPullRootView());

        mListView.getPullRootView().setOnLastItemVisibleListener(new LastItemListener());
        mListView.setOnItemClickListener(onItemClick);

        // A max id of 0 asks for the newest page; the reply arrives later as STAR_DYNAMIC_PAGE.
        getPersonalHomeData(mUserId, 0);

        SPUtil.putBoolean("ISEXPERIENCE", false);
        progressBar = new XyProgressBar(mContext);

        // Confirming asks the core to delete the comment picked in deleteComment; the reply comes
        // as the STAR_DELETE_COMMENT broadcast.
        deleteCommentDialog = DialogFactory.createXYConfirmDialog(mContext, null, getString(R.string.xy_delete_comment_ask_2), new DialogFactory.OnConfirmClickListener() {
            @Override
            public void onConfirmClick(DialogInterface dialog, int which) {
                Bundle bundle = new Bundle();
                bundle.putString("manager_tag", StarShowManager.TAG);
                bundle.putString("TAG", TAG);
                bundle.putInt("ID", deleteCommentId);
                XYApplication.sendMessageToCore("STAR_DELETE_COMMENT", bundle);
            }
        });
    }

    private XyProgressBar progressBar;

    public void showProgressBar() {
        progressBar.show();
    }

    public void hideProgressBar() {
        progressBar.dismiss();
    }

    /**
     * Requests a page of the user's home data. maxId 0 is the first page and resets mPosition. A
     * nonzero maxId is the id of the last dynamic in list, supplied by getLastDynamicId for
     * load-more.
     */
    public void getPersonalHomeData(String uid, int maxId) {
        if (maxId == 0) {// 请求最新的动态数据时初始化为1
            mPosition = 1;
        }

        // Online, it marks the normal page as current and re-arms onceLoad so dynamicPage accepts
        // one reply. Offline, nothing is sent: the white reload view replaces the tips view, and
        // tapping it retries through reloadClickListener.
        if (NetUtil.isConnnected(context)) {
            isExperiencePage = false;
            onceLoad = true;
            Bundle bundle = new Bundle();
            bundle.putString("manager_tag", StarShowManager.TAG);
            bundle.putString("ID", uid + "");
            bundle.putInt("MAX_ID", maxId);
            bundle.putString("TAG", TAG);
            XYApplication.sendMessageToCore("STAR_DYNAMIC_PAGE", bundle);
        } else {
            mTipsView.setVisibility(View.GONE);
            mReloadView.setVisibility(View.VISIBLE);
            // 加载失败界面背景为白色
            mReloadView.setBackgroundColor(Color.WHITE);
            mReloadView.setOnClickListener(reloadClickListener);
        }
    }

    /**
     * Swaps the reload view back to the loading tips and retries after 300 ms. It reloads
     * whichever kind of page, experience or normal, was requested last; the experience retry sets
     * isRefreshExperience so the old rows are replaced.
     */
    private View.OnClickListener reloadClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            mReloadView.setVisibility(View.GONE);
            mTipsView.setVisibility(View.VISIBLE);

            v.postDelayed(new Runnable() {

                @Override
                public void run() {
                    if (isExperiencePage) {
                        isRefreshExperience = true;
                        getExperienceDynamicCount(mUserId, 0);
                    } else {
                        getPersonalHomeData(mUserId, 0);
                    }
                }
            }, 300L);

        }
    };

    /**
     * 获取体验的数据
     *
     * @param uid
     * @param i
     */
    public void getExperienceDynamicCount(String uid, int i) {
        if (NetUtil.isConnnected(context)) {
            isExperiencePage = true;
            onceLoad = true;
            Bundle bundle = new Bundle();
            bundle.putString("manager_tag", StarShowManager.TAG);
            bundle.putString("ID", uid + "");
            bundle.putInt("MAX_ID", i);
            bundle.putString("TAG", TAG);
            XYApplication.sendMessageToCore("STAR_EXPERIENCE_DYNAMIC_PAGE", bundle);
        } else {
            progressBar.dismiss();
            mTipsView.setVisibility(View.GONE);
            mReloadView.setVisibility(View.VISIBLE);
            // 加载失败界面背景为白色
            mReloadView.setBackgroundColor(Color.WHITE);
            mReloadView.setOnClickListener(reloadClickListener);
        }
    }

    public String getUserId() {
        return mUserId;
    }

    @Override
    protected boolean isRegisterBroadcast() {
        return true;
    }

    @Override
    protected void setBroadcaseFilter(IntentFilter filter) {
        filter.addAction("STAR_DYNAMIC_PAGE");
        filter.addAction("FOLLOW");
        filter.addAction("STAR_DELETE_COMMENT");
        filter.addAction("DELETE_TIMELINE_DYNAMIC_DATA");
        filter.addAction("MUTUALS_CONTACT");
        filter.addAction("MOVE_2_TOP_ACTION");
        filter.addAction("CANCEL_TOP_ACTION");
        filter.addAction("STAR_EXPERIENCE_DYNAMIC_PAGE");
        filter.addAction("SHARE_TO");
    }

    @Override
    public void onReceive(String action, int type, Bundle bundle) {
        int dataSize = list.size();
        // 重置为停止刷新状态
        mHeader.setLoadingRefreshStatus(HeaderPersonal.PULL_DOWN_REFRESH);
        if (action.equals("STAR_DYNAMIC_PAGE")) {
            dynamicPage(type, bundle);
        } else if (action.equals("FOLLOW")) {
            // 关注状态已在本地更新，这里不处理
        } else if (action.equals("CANCEL_FOLLOW")) {
            cancelFollow(type, bundle);
        } else if (action.equals("STAR_DELETE_COMMENT")) {
            deleteComment(type, bundle);
        } else if (action.equals("DELETE_TIMELINE_DYNAMIC_DATA")) {//delete dynamic
            deleteDynamic(type, bundle);
        } else if (action.equals("MUTUALS_CONTACT")) {
            showMutualData(type, bundle);
        } else if (action.equals("MOVE_2_TOP_ACTION")) {
            move2Top(type, bundle);
        } else if (action.equals("CANCEL_TOP_ACTION")) {
            cancelTop(type, bundle);
        } else if (action.equals("STAR_EXPERIENCE_DYNAMIC_PAGE")) {
            showExperienceDyanmic(type, bundle);
        } else if (action.equals("SHARE_TO")) {
            // Only share types 2, 3 and 4 that come back to this page with success are handled.
            // SHARE_TO 1 shares with a title to WeChat friends, and any other value shares without
            // a title to WeChat Moments.
            if (bundle.getInt("SHARE_TYPE") == 3
                    || bundle.getInt("SHARE_TYPE") == 2
                    || bundle.getInt("SHARE_TYPE") == 4) {
                if (TAG.equals(bundle.getString("TAG"))) {
                    if (type == 0) {
                        String shareContent = bundle.getString("SHARE_CONTENT");
                        String title = bundle.getString("SHARE_TITLE");
                        String pic = bundle.getString("SHARE_PIC");
                        String url = bundle.getString("SHARE_URL");
                        int shareTo = bundle.getInt("SHARE_TO");
                        if (shareTo == 1) {
                            mController = XyShareUtil.getShareServiceFactory(mContext, title, shareContent, pic, url);
                            textAndPicShare(SHARE_MEDIA.WEIXIN);
                        } else {
                            mController = XyShareUtil.getShareServiceFactory(mContext, null, shareContent, pic, url);
                            textAndPicShare(SHARE_MEDIA.WEIXIN_CIRCLE);
                        }
                    }
                }
            }
        }
    }

    /**
     * 取消置顶
     */
    private void cancelTop(int type, Bundle bundle) {
        // On success, reloads from the first page whichever page the reply's ISEXPERIENCE flag
        // names, using the logged-in user's id, and then shows a toast. On failure it only shows a
        // toast.
        if (type == 0) {
            boolean isExperience = bundle.getBoolean("ISEXPERIENCE");//判断从哪来
            //取消置顶后重新获取数据
            if (isExperience) {
                getExperienceDynamicCount(UserCacheUtil.getUserId(), 0);
            } else {
                getPersonalHomeData(UserCacheUtil.getUserId(), 0);
            }

            ToastUtil.showShortToast(context, R.string.top_cancel_success);

            Logger.w(TAG, "取消置顶成功，重新获取数据 mUserId : " + mUserId);

        } else {
            ToastUtil.showShortToast(context, R.string.top_cancel_fail);
            Logger.d(TAG, "取消置顶操作失败");
        }
    }

    /**
     * 置顶
     */
    private void move2Top(int type, Bundle bundle) {
        // Same flow as cancelTop, for the move-to-top reply.
        if (type == 0) {
            boolean isExperience = bundle.getBoolean("ISEXPERIENCE");//判断从哪来
            //置顶后重新获取数据
            if (isExperience) {
                getExperienceDynamicCount(UserCacheUtil.getUserId(), 0);
            } else {
                getPersonalHomeData(UserCacheUtil.getUserId(), 0);
            }

            ToastUtil.showShortToast(context, R.string.top_success);

            Logger.w(TAG, "置顶成功，重新获取数据");

        } else {
            ToastUtil.showShortToast(context, R.string.top_fail);
            Logger.d(TAG, "添加置顶操作失败");
        }
    }

    /**
     * 是否已经添加入了集合
     *
     * @return
     */
    private boolean hasMutualFriends() {
        // True when any row has type 19, which keeps showMutualData from inserting a second
        // mutual-friends row.
        boolean hasFriends = false;
        for (CommonModel model : list) {
            if (model.getType() == 19) {
                hasFriends = true;
                Logger.w(TAG, "已经添加过共同好友，不需要再添加了");
                break;
            }
        }
        return hasFriends;
    }

    /**
     * Handles the mutual-friends reply. It is accepted only when its TAG equals this page's TAG
     * and its ID equals mUserId, and then a type 19 row is inserted at mPosition. A failure shows
     * the reply's VALUE text, or a generic message when that is empty.
     */
    private void showMutualData(int type, Bundle bundle) {

        if (type == 0) {

            String tag = bundle.getString("TAG");
            if (!TextUtils.isEmpty(tag) && !TextUtils.isEmpty(mUserId)
                    && !TextUtils.isEmpty(bundle.getString("ID")) && TAG.equals(bundle.get("TAG"))
                    && mUserId.equals(bundle.get("ID"))) {

                ArrayList<StarContactModel> starContactModels = bundle
                        .getParcelableArrayList("VALUE");

                CommonModel<Object> commonModel = new CommonModel<>();
                commonModel.setType(19);
                commonModel.starContactModels = starContactModels;
                Logger.d(TAG, "SIZE-->" + (starContactModels == null ? "null" : starContactModels.size() + ""));
                commonModel.userId = mUserId;
                // An empty result, the viewer's own page, a missing login, or a list with no row
                // at index mPosition all skip the insert. The adapter is refreshed only when the
                // size check passes.
                if (starContactModels.size() > 0) {
                    if (!TextUtils.isEmpty(UserCacheUtil.getUserId()) && !UserCacheUtil.getUserId().equals(mUserId)) {
                        //查看自己的资料，就不要添加进list了
                        if (list.size() > mPosition) {
                            if (!hasMutualFriends()) {
                                list.add(mPosition, commonModel);
                            }
                            mDynamicAdapter.updateData(list);
                        }
                    }
                }
            }

        } else {
            String content = bundle.getString("VALUE");
            if (LocalStringUtils.isEmpty(content)) {
                content = getString(R.string.common_failed);
            }
            ToastUtil.showShortToastMessage(mContext, content);
        }
    }

    /**
     * 显示体验数据
     *
     * @param bundle
     */
    private void showExperienceDyanmic(int respType, Bundle bundle) {
        // Handles an experience page for mUserId. On a refresh it first removes the dynamic rows
        // and the type 16 row, then appends the new dynamics; on load-more (isRefreshExperience
        // false) the old rows stay. The progress bar is dismissed for any reply.
        progressBar.dismiss();
        String id = bundle.getString("ID");
        if (respType == 0) {
            if (!TextUtils.isEmpty(mUserId) && !TextUtils.isEmpty(id) && mUserId.equals(id)) {

                // 只有刷新时才会去除已经添加进去的数据，加载更多时保留
                Iterator<CommonModel> iterator = list.iterator();
                // isRefreshExperience is checked before each step, so when it is false the loop
                // does not run at all.
                while (iterator.hasNext() && isRefreshExperience) {
                    CommonModel<DynamicDataModel> next = iterator.next();
                    if (next.getType() == 2
                            || next.getType() == 3
                            || next.getType() == 4
                            || next.getType() == 5
                            || next.getType() == 6
                            || next.getType() == 16) {
                        iterator.remove();
                    }
                }


                ArrayList<DynamicDataModel> status = bundle
                        .getParcelableArrayList("VALUE");

                if (status != null && status.size() > 0) {
                    // A page of fewer than 20 items is taken as the last one, so load-more is
                    // switched off and its footer hidden.
                    if (status.size() < 20) {
                        mListView.getPullRootView().enableLastItemVisible(false);
                        mListView.getPullRootView().hideLastItemView();
                    } else {
                        mListView.getPullRootView().enableLastItemVisible(true);
                    }

                    // With fewer than 4 rows and no count row yet, a type 22 row is added from
                    // homeModel with the experience count raised by one. Example: dynamicCount 7
                    // and experDynCount 0 give a row with counts 7 and 1.
                    if (list.size() < 4) {
                        boolean hasType = hasTypeModel();
                        if (!hasType && homeModel != null) {
                            addTypeModel2List(homeModel, homeModel.dynamicCount, homeModel.experDynCount + 1);
                        }
                    }

                    addDynamic2List(status);
                    mDynamicAdapter.updateData(list);
                } else {
                    // An empty page removes the first count row. The break right after the removal
                    // keeps the for-each from failing with ConcurrentModificationException.
                    for (CommonModel model : list) {
                        if (model.getType() == 22) {
                            list.remove(model);
                            break;
                        }
                    }
                    mDynamicAdapter.updateData();
                    mListView.getPullRootView().hideLastItemView();
                }
            }
        } else {
            // A failure shows the reply's DESC text, or a network error when DESC is empty.
            String desc = bundle.getString("DESC");
            if (!TextUtils.isEmpty(desc)) {
                ToastUtil.showShortToastMessage(context, desc);
            } else {
                ToastUtil.showShortToast(context, R.string.net_error_1);
            }

        }
    }


    /**
     * 查看list中是否有TypeModel
     *
     * @return
     */
    private boolean hasTypeModel() {
        // True when a type 22 count row exists; callers check it so that a second count row is not
        // added.
        boolean hasType = false;
        for (CommonModel model : list) {
            if (model.getType() == 22) {

                hasType = true;
                break;
            }
        }
        return hasType;
    }

    /**
     * Appends one row per server dynamic, mapping the server type to the adapter row type: 0 to 2,
     * 1 to 4, 2 to 3, 3 to 5 and 7 to 6. Other types are dropped, so list can grow by fewer rows
     * than status holds. Example: types [0, 7, 9] add rows of types 2 and 6.
     */
    private void addDynamic2List(ArrayList<DynamicDataModel> status) {
        for (DynamicDataModel data : status) {
            CommonModel<DynamicDataModel> dynamic = new CommonModel<>();

            switch (data.type) {
                case 0:
                    dynamic.setType(2);
                    dynamic.setData(data);
                    list.add(dynamic);
                    break;
                case 1:
                    dynamic.setType(4);
                    dynamic.setData(data);
                    list.add(dynamic);
                    break;
                case 2:
                    dynamic.setType(3);
                    dynamic.setData(data);
                    list.add(dynamic);
                    break;
                case 3:
                    dynamic.setType(5);
                    dynamic.setData(data);
                    list.add(dynamic);
                    break;
                case 7:
                    dynamic.setType(6);
                    dynamic.setData(data);
                    list.add(dynamic);
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * Taken from the reply's IS_MORE_DYNAMIC. True means the reply continues the list and
     * analyzeDynamic appends to it; false means a fresh page that analyzeData rebuilds.
     */
    private boolean isMoreDynamic;

    /**
     * 获取 动态数据
     *
     * @param type
     * @param bundle
     */
    private void dynamicPage(int type, Bundle bundle) {
        // Handles STAR_DYNAMIC_PAGE replies, treating a reply with an empty TAG as this page's
        // own. Only the first reply after a request is used, and only when it is for mUserId.
        progressBar.dismiss();
        String tag = bundle.getString("TAG");
        if (TextUtils.isEmpty(tag) || tag.equals(TAG)) {
            String id = bundle.getString("ID");
            if (onceLoad) {
                onceLoad = false;
                if (type == 0) {
                    if (!TextUtils.isEmpty(mUserId) && !TextUtils.isEmpty(id) && mUserId.equals(id)) {

                        homeModel = (UserHomeModel) bundle.getParcelable("VALUE");
                        // A missing model shows the failure layout when the adapter has nothing to
                        // show.
                        if (homeModel == null && mDynamicAdapter.getCount() <= 0) {
                            mLoadFailView.showLoadFailLayoutDelay(mTipsView);
                        } else {
                            isMoreDynamic = bundle.getBoolean("IS_MORE_DYNAMIC");
                            Logger.d(TAG, "isMoreDynamic:" + isMoreDynamic);
                            if (isMoreDynamic) {
                                // 用于加载更多动态接口
                                analyzeDynamic(homeModel);
                            } else {
                                // 用于获取到起始接口的数据
                                analyzeData(homeModel);
                            }

                            // Fewer than 20 dynamics means the last page, so the last-item
                            // listener is turned off; 20 or more turns it on.
                            if (homeModel.status.size() < 20) {
                                mListView.getPullRootView().enableLastItemVisible(false);
                            } else {
                                mListView.getPullRootView().enableLastItemVisible(true);
                            }
                        }
                    }
                } else {
                    // A failed reply shows the failure layout only when nothing is already on
                    // screen.
                    if (mDynamicAdapter.getCount() <= 0) {
                        mLoadFailView.showLoadFailLayoutDelay(mTipsView);
                    }
                }

            } else {
                Logger.d(TAG, "多次接收个人主页广播 忽略");
            }

        }
    }

    /**
     * 去掉footview
     */
    public void removeFootView() {

        // Removes the footer text from the inner list; any exception this throws is logged and
        // ignored.
        try {
            if (tvCantShowMoreStatus != null) {
                mListView.getPullRootView().removeFooterView(tvCantShowMoreStatus);
            }
        } catch (Exception e) {
            Logger.e(TAG, "removeFootView", e);
        }

    }

    @SuppressLint("ResourceAsColor")
    private void analyzeDynamic(UserHomeModel model) {
        @SuppressWarnings("unchecked")
        ArrayList<DynamicDataModel> status = (ArrayList<DynamicDataModel>) model.status;
        if (status != null && status.size() > 0) {

            // A page of fewer than 20 hides the last-item footer, and so does an empty or missing
            // status.
            if (status.size() < 20) {
                mListView.getPullRootView().hideLastItemView();
            }

            addDynamic2List(status);
        } else {
            mListView.getPullRootView().hideLastItemView();
        }

        // 缓存数据
        CommonConstans.homePageMap.put(mUserId, list);

        // When the reply carries cantShowMoreStatus, that text becomes a centered gray 14-size
        // footer with 10 dp of vertical padding; otherwise the footer is removed.
        if (!TextUtils.isEmpty(model.cantShowMoreStatus)) {
            AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.MATCH_PARENT);
            tvCantShowMoreStatus.setLayoutParams(layoutParams);
            tvCantShowMoreStatus.setPadding(0, DensityUtility.dip2px(mContext, 10), 0, DensityUtility.dip2px(mContext, 10));
            tvCantShowMoreStatus.setGravity(Gravity.CENTER);
            // 设置字体颜色
            tvCantShowMoreStatus.setTextColor(getResources().getColorStateList(R.color.xy_gray_l));
            tvCantShowMoreStatus.setText(model.cantShowMoreStatus);
            tvCantShowMoreStatus.setTextSize(14);
            mListView.getPullRootView().addFooterView(tvCantShowMoreStatus);
        } else {
            if (tvCantShowMoreStatus != null) {
                // 不需要用到是就去除
                mListView.getPullRootView().removeFooterView(tvCantShowMoreStatus);
            }
        }
        mDynamicAdapter.updateData(list, model);//数据更新

        // A first page that left the adapter empty gets the adapter set on the list again.
        if (!isMoreDynamic) {
            if (mDynamicAdapter.getCount() <= 0) {
                mListView.setAdapter(mDynamicAdapter);
            }
        }

        // Hides the loading tips once data is shown.
        if (mTipsView.isShown()) {
            mTipsView.setVisibility(View.GONE);
        }

        // 查看的是本人资料不用获取共同好友
        if (UserCacheUtil.getUserId() == null || !UserCacheUtil.getUserId().equals(mUserId)) {
            if (!isPushLast) {
                getMutualsList(mUserId);
            }
        }
    }

    /**
     * 获取共同好友
     */
    private void getMutualsList(String userId) {
        // Asks ContactManager for the first page (PAGE 0, TYPE 0) of mutual contacts with userId.
        // The reply is a MUTUALS_CONTACT broadcast handled by showMutualData.
        Bundle bundle = new Bundle();
        bundle.putString("manager_tag", ContactManager.TAG);
        bundle.putString("ID", userId);
        bundle.putInt("PAGE", 0);
        bundle.putInt("TYPE", 0);
        bundle.putString("TAG", PersonalHomePage.class.getSimpleName());
        XYApplication.sendMessageToCore("MUTUALS_CONTACT", bundle);
    }

    /**
     * Lets the host choose whether the next experience reply replaces (true) or appends to (false)
     * the experience rows.
     */
    public void setRefreshExperience(boolean refreshExperience) {
        this.isRefreshExperience = refreshExperience;
    }

    /**
     * Rebuilds the page from a first-page reply: header images, bottom score bar, message and
     * follow state, counters, and then the fixed rows, before analyzeDynamic appends the dynamics.
     * Nothing happens when the model has no user.
     */
    private void analyzeData(UserHomeModel model) {
        if (model.user != null) {
            // The header adapter is created on the first reply and afterwards only updated with
            // the new logos.
            if (mAdapterHead == null) {
                mAdapterHead = new PersonalHeaderAdapter(model.user.logos, mContext);
                mViewPager.setAdapter(mAdapterHead);
            } else {
                mAdapterHead.updateList(model.user.logos);
            }
            this.mModel = model;


            String province = "";
            String city = "";
            String postion = "";
            if (model.user.province != null) {
                province = model.user.province;
            }
            if (model.user.city != null) {
                city = model.user.city;
            }
            postion = province + " " + city;

            //如果此人未被打过分
            if (model.user.voteUser == 0) {
                mButtomScoreLL.setVisibility(View.GONE);
            } else {
                mButtomScoreLL.setVisibility(View.VISIBLE);
                // The viewer owns the page, so the bar opens the full score list.
                if (!TextUtils.isEmpty(mUserId) && !TextUtils.isEmpty(UserCacheUtil.getUserId()) && UserCacheUtil.getUserId().equals(mUserId)) {
                    mButtomScoreLL.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(mContext, AllScoreActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("ID", mUserId);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                    });//颜值排行榜
                    mScoreicon.setImageDrawable(getResources().getDrawable(R.drawable.personal_home_page_rating_icon));
                    mScoreTv.setText("颜值");
                } else {
                    //此人被打过分 但是 当前登录用户未对此人打分
                    if (model.user.isVote.compareTo(0) == 0) {
                        mButtomScoreLL.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                // Rating needs a login token; without one the login page opens
                                // instead. The rating page is started with request code 123.
                                if (!TextUtils.isEmpty(UserCacheUtil.getToken())) {
                                    Intent intent = new Intent(mContext, NewScoreDetailActivity.class);
                                    intent.putExtra("ID", mUserId);
                                    startActivityForResult(intent, 123);
                                    ((Activity) context).overridePendingTransition(R.anim.score_activity_up,
                                            R.anim.score_activity_nomal);
                                } else {
                                    startActivity(new Intent(context, LoginActivity.class));
                                }
                            }
                        });//颜值打分
                        mScoreicon.setImageDrawable(getResources().getDrawable(R.drawable.personal_home_page_rating_icon));
                        mScoreTv.setText("打分");
                    } else {
                        // The viewer has already rated, so the bar opens the score list, with the
                        // empty icon and the 已评 label.
                        mButtomScoreLL.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(mContext, AllScoreActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putString("ID", mUserId);
                                intent.putExtras(bundle);
                                startActivity(intent);
                            }
                        });//颜值排行榜
                        mScoreicon.setImageDrawable(getResources().getDrawable(R.drawable.personal_home_page_rating_empty_icon));
                        mScoreTv.setText("已评");
                    }
                }
            }

            // A null canSendMessage, isFollower or isDouble leaves isSendMsg, isFollower or
            // isDouble at its previous value.
            if (model.user.canSendMessage != null) {
                if (model.user.canSendMessage.compareTo(1) == 0) {
                    isSendMsg = true;
                } else {
                    isSendMsg = false;
                }
            }
            if (model.user.isFollower != null) {
                isFollower = model.user.isFollower;
            }
            if (model.user.isDouble != null) {
                isDouble = model.user.isDouble;
            }

            // The bottom buttons are styled for the owner or for another user before list is
            // cleared below.
            if (!TextUtils.isEmpty(mUserId) && !TextUtils.isEmpty(UserCacheUtil.getUserId())
                    && mUserId.equals(UserCacheUtil.getUserId())) {
                //设置成自己
                setBommonLayoutStyleForSelf();

            } else {
                //设置成他人
                setBommonLayoutStyleForOther(model);

            }

            // From here list is rebuilt in this order: an optional type 15 row, the type 20 level
            // row, an optional type 22 count row, a type 16 row when there are no dynamics, and
            // then the dynamics from analyzeDynamic. A type 18 row goes to index 1 while
            // publishing.
            list.clear();

            UserModel user = model.user;


            // 存储昵称和推荐标识；用于转发时展示内容
            this.hostName = user.nickname;
            recommendByMe = user.recommendByMe;

            UserCounter userCounter = user.userCounter;


            // 人气值 , 当大于1W的时候需要计算成小数点格式的万字
            if (user.visitCount.compareTo(10000) < 0) {
                String string = getString(R.string.visitor_count_6);
                mPopular.setText(user.visitCount + string);
            } else {
                // Counts of 10000 or more are shown in units of 10000, rounded half-up to two
                // decimals. Example: 15678 gives 1.5678, shown as 1.57万 with 人气 on the next line;
                // 9999 takes the branch above and is shown as is.
                mPopular.setText(new BigDecimal(user.visitCount / 10000.0).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue() + "万" + "\n人气");
            }
            //粉丝数
            String fans_str = getString(R.string.fans);
            mFans.setText(fans_str + " " + userCounter.getFanscount() + "  >");
            // The fans row opens FansActivity with this user's id and counter object.
            mHeadFans.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Bundle bundle = new Bundle();
                    bundle.putString("ID", mUserId);
                    bundle.putSerializable("VALUE", userCounter);
                    bundle.putString("TAG", TAG);
                    ActivityUtil.toActivity(context, FansActivity.class, bundle);
                }
            });
            //关注数
            String follow_str = getString(R.string.follow);
            mFollow.setText(follow_str + userCounter.getFollowcount() + "  >");
            if (user.voteUser == 1) {
                CommonModel<UserModel> stick = new CommonModel<>();
                stick.setType(15);
                list.add(stick);
                // The type 15 row shifts the later rows down one place, so mPosition grows by one
                // and the mutual-friends row still lands after the level row.
                mPosition++;
            }

            CommonModel<UserModel> commonModel = new CommonModel<>();
            commonModel.setData(user);
            commonModel.setType(20);
            list.add(commonModel);//等级信息

            // 经验动态
            if (model.experDynCount != null && model.experDynCount > 0) {
                // The count row is added only when the user has experience dynamics.
                addTypeModel2List(model, model.dynamicCount, model.experDynCount);
            }


            if (model.status == null || model.status.size() == 0) {
                // An empty or missing status adds the type 16 row, which carries the user.
                CommonModel<UserModel> commonModel2 = new CommonModel<>();
                commonModel2.setType(16);
                commonModel2.setData(model.user);
                list.add(commonModel2);//添加一个没有公开的动态

            }

            if (isPublish) {
                // A publish in progress puts a type 18 row at index 1, right after the first fixed
                // row.
                CommonModel<UserModel> commonModel3 = new CommonModel<>();
                commonModel3.setType(18);
                list.add(1, commonModel3);
            }

            analyzeDynamic(model);
        }
    }


    /**
     * 添加动态数和体验数的类型数据
     *
     * @param model
     * @param dynamicCount
     * @param experDynCount
     */
    private void addTypeModel2List(UserHomeModel model, int dynamicCount, int experDynCount) {
        // Appends a type 22 row whose TypeModel carries the two counts given; it does not change
        // homeModel.
        TypeModel typeModel = new TypeModel();
        typeModel.setDynamicCount(dynamicCount);
        typeModel.setExperienceCount(experDynCount);

        CommonModel<TypeModel> typeModelCommonModel = new CommonModel<>();
        typeModelCommonModel.setData(typeModel);
        typeModelCommonModel.setType(22);
        list.add(typeModelCommonModel);
    }

    private void setUserFlag(ImageView tvUserFlag, ImageView sinaVerified, UserModel user) {
        if (user != null) {
            if (user.weibo == null) {
                XyStringHelper.setUserLevel(context, tvUserFlag, sinaVerified, user.lid, null);
            } else {
                XyStringHelper.setUserLevel(context, tvUserFlag, sinaVerified, user.lid, user.weibo.getVerifiedReason());
            }
        }
    }

    /**
     * 删除动态
     *
     * @param dynamicId
     */
    public void deleteDynamicData(int position, int dynamicId) {
        // Starts deleting a dynamic: it shows progress, remembers the row index and sends the
        // delete request. The reply arrives as DELETE_TIMELINE_DYNAMIC_DATA and is handled by
        // deleteDynamic.
        progressBar.show();
        this.deleteDynamicIdPosition = position;
        Bundle bundle = new Bundle();
        bundle.putString("manager_tag", TimeLineManager.TAG);
        bundle.putString("TAG", TAG);
        bundle.putInt("ID", dynamicId);
        XYApplication.sendMessageToCore("DELETE_TIMELINE_DYNAMIC_DATA", bundle, 6);
    }

    private void deleteDynamic(int type, Bundle bundle) {
        // Removes the row only when a reply to this page reports success (VALUE true) and the
        // stored index still lies inside list. A failed reply shows a toast.
        progressBar.hide();
        String page = bundle.getString("TAG");
        if (!TextUtils.isEmpty(page) && page.equals(TAG)) {
            if (type == 0) {
                boolean result = bundle.getBoolean("VALUE");
                if (result) {
                    if (deleteDynamicIdPosition >= 0 && list != null && list.size() > deleteDynamicIdPosition) {
                        deleteDynamicAndUpdate();
                    }
                }
            } else {
                ToastUtil.showShortToast(context, R.string.common_failed);
            }
        }
    }

    private void updataDynamicCount() {
        try {

            // 找到删除的位置对应的动态
            CommonModel<DynamicDataModel> commonModel = list.get(deleteDynamicIdPosition);
            for (CommonModel cModel : list) {

                // 更新动态数
                if (cModel.getType() == 22) {
                    TypeModel typeModel = (TypeModel) cModel.getData();

                    // 删除的是体验动态
                    boolean isDynamicDataModel = (commonModel.getData() instanceof DynamicDataModel);
                    if (isDynamicDataModel && commonModel.getData() != null && commonModel.getData().experience != null && commonModel.getData().reason == null) {
                        // 更新经验数
                        int experienceCount = homeModel.experDynCount - 1;

                        // 更新正常动态数
                        int dynamicCount = homeModel.dynamicCount + 1;

                        if (experienceCount < 1) {
                            // The count row stands above the dynamics, so the deleted one moves
                            // up one place.
                            list.remove(cModel);
                            deleteDynamicIdPosition--;
                            homeModel.experDynCount = 0;
                        } else {
                            typeModel.setExperienceCount(experienceCount);
                            typeModel.setDynamicCount(dynamicCount);
                            homeModel.experDynCount = experienceCount;
                            homeModel.dynamicCount = dynamicCount;
                        }
                    } else {
                        // 更新正常动态数
                        int dynamicCount = homeModel.dynamicCount - 1;

                        // 更新经验数
                        int experienceCount = homeModel.experDynCount + 1;

                        if (dynamicCount < 0) {
                            dynamicCount = 0;
                        }
                        if (experienceCount < 0) {
                            experienceCount = 0;
                        }
                        typeModel.setDynamicCount(dynamicCount < 0 ? 0 : dynamicCount);
                        typeModel.setExperienceCount(experienceCount);
                        homeModel.dynamicCount = dynamicCount;
                        homeModel.experDynCount = experienceCount;
                    }

                    break;
                }
            }

            if (list != null && list.size() > 0 && list.size() > deleteDynamicIdPosition) {

                // 位置越界时改为前一条
                if (list.size() == deleteDynamicIdPosition) {
                    deleteDynamicIdPosition--;
                    if (deleteDynamicIdPosition < 0) {
                        deleteDynamicIdPosition = 0;
                    }
                }
                list.remove(deleteDynamicIdPosition);
            }
            mDynamicAdapter.updateData(list);
        } catch (Exception e) {
            Logger.d(TAG, "deleteDynamicAndUpdate", e);
        }
    }

    /**
     * 删除完动态后的样式更新
     */
    private void deleteDynamicAndUpdate() {
        // Adjusts the counts in the type 22 row and in homeModel, then removes the row at
        // deleteDynamicIdPosition and refreshes the adapter. Any exception, such as a bad index,
        // is logged.
        try {

            // 找到删除的位置对应的动态
            CommonModel<DynamicDataModel> commonModel = list.get(deleteDynamicIdPosition);
            for (CommonModel cModel : list) {

                // 更新动态数
                if (cModel.getType() == 22) {
                    TypeModel typeModel = (TypeModel) cModel.getData();

                    // 删除的是体验动态
                    boolean isDynamicDataModel = (commonModel.getData() instanceof DynamicDataModel);
                    // A dynamic counts as an experience one when it has experience and no reason.
                    // A list without a type 22 row skips every count update but still removes the
                    // row.
                    if (isDynamicDataModel && commonModel.getData() != null && commonModel.getData().experience != null && commonModel.getData().reason == null) {
                        // 更新经验数
                        int experienceCount = homeModel.experDynCount - 1;

                        // When the last experience dynamic is deleted, the count row itself is
                        // removed and the stored count becomes 0. The count row stands above the
                        // dynamics, so the deleted one moves up one place.
                        if (experienceCount < 1) {
                            // Example: for list [20, 22, d1, d2], deleting d1 at index 2 with
                            // experDynCount 1 removes the count row, moves the index to 1 and then
                            // removes d1, leaving [20, d2]. The break below follows this removal,
                            // so the for-each never goes on over the changed list.
                            list.remove(cModel);
                            deleteDynamicIdPosition--;
                            homeModel.experDynCount = 0;
                        } else {
                            typeModel.setExperienceCount(experienceCount);
                            homeModel.experDynCount = experienceCount;
                        }
                    } else {
                        // 更新正常动态数
                        int dynamicCount = homeModel.dynamicCount - 1;

                        if (dynamicCount < 0) {
                            dynamicCount = 0;
                        }
                        typeModel.setDynamicCount(dynamicCount < 0 ? 0 : dynamicCount);
                        homeModel.dynamicCount = dynamicCount;
                    }

                    break;
                }
            }

            // The row is removed only when the index lies inside list.
            if (list != null && list.size() > 0 && list.size() > deleteDynamicIdPosition) {

                // 位置越界时改为前一条
                if (list.size() == deleteDynamicIdPosition) {
                    deleteDynamicIdPosition--;
                    if (deleteDynamicIdPosition < 0) {
                        deleteDynamicIdPosition = 0;
                    }
                }
                list.remove(deleteDynamicIdPosition);
            }
            mDynamicAdapter.updateData(list);
        } catch (Exception e) {
            Logger.d(TAG, "deleteDynamicAndUpdate", e);
        }
    }

    /**
     * 点赞和取消赞，只更新本地数据
     */
    public void setZan(int did, int is_like, int position) {
        // Applies a like or unlike to the row at position right away and sends the change through
        // BroadcastHelper.updateZan. is_like is the state before the tap, so 0 adds a like and any
        // other value removes one.
        this.operationPosition = position;

        // 当前状态 1: 已赞 0:未赞
        BroadcastHelper.updateZan(did, is_like, TAG);
        if (is_like == 0) {// 未赞时点赞
            updateAddZanData(null);
        } else { // 取消点赞
            updateCancelZanData();
        }

    }

    /**
     * 点赞的更新
     */
    private void updateAddZanData(ZanDataModel model) {
        // Rows at -1, 0 and 1 are never changed. setZan passes null, so no ZanDataModel is added;
        // only zanCount and commentcount go up by one, and isLike becomes 1 before the adapter
        // redraws that row.
        if (operationPosition != -1 && operationPosition > 1) {
            CommonModel<DynamicDataModel> commonModel = list.get(operationPosition);
            DynamicDataModel data = commonModel.getData();

            // 添加点赞新数据到列表
            ArrayList<ZanDataModel> zans = data.zans;
            if (zans == null) {
                zans = new ArrayList<>();
                data.zans = zans;
            }
            if (model != null) {
                zans.add(0, model);
            }

            data.zanCount = data.zanCount + 1;
            data.commentcount = data.commentcount + 1;

            // 用于控制点赞按钮的选中状态
            setIsLike(ADD_IS_LIKE);

            // 更新数据
            mDynamicAdapter.updateView(operationPosition, data);
        }
    }

    /**
     * 设置是否点赞状态用于控制点赞按钮的选中状态
     */
    private void setIsLike(int isLike) {
        // Writes isLike on the row at operationPosition; callers check that index first.
        CommonModel<?> rootModel = list.get(operationPosition);
        DynamicDataModel model = (DynamicDataModel) rootModel.getData();
        model.isLike = isLike;
    }

    /**
     * 取消点赞的更新
     */
    private void updateCancelZanData() {
        // Removes the first like by the logged-in user from the row's zans, lowers zanCount and
        // commentcount without going under 0, sets isLike to 0 and redraws the row. Rows at -1, 0
        // and 1 are skipped.
        if (operationPosition != -1 && operationPosition > 1) {
            @SuppressWarnings("unchecked")
            CommonModel<DynamicDataModel> commonModel = (CommonModel<DynamicDataModel>) list.get(operationPosition);
            DynamicDataModel data = commonModel.getData();
            // 移除当前已有列表数据
            ArrayList<ZanDataModel> zans = data.zans;

            if (zans != null && zans.size() > 0) {
                for (int i = 0; i < zans.size(); i++) {
                    ZanDataModel zanDataModel = zans.get(i);
                    if (zanDataModel.userid.equals(UserCacheUtil.getUserId())) {
                        zans.remove(zanDataModel);
                        break;
                    }
                }
            }

            // 减少点赞数
            if (data.zanCount > 0) {
                data.zanCount = data.zanCount - 1;
            }
            if (data.commentcount > 0) {
                data.commentcount = data.commentcount - 1;
            }

            // 用于控制点赞按钮的选中状态
            setIsLike(CANCEL_IS_LIKE);

            // 更新数据
            mDynamicAdapter.updateView(operationPosition, data);
        }
    }

    /**
     * 转发
     */

    public void recommend() {
        // Opens the forward page for this user, with the name and recommendByMe flag saved by
        // analyzeData.
        Bundle bundle = new Bundle();
        bundle.putString("uid", mUserId);
        bundle.putInt("TYPE", 0);
        bundle.putString("TITLE", getString(R.string.xy_show_like_forward));
        bundle.putString("ARGS", getString(R.string.common_ok));
        bundle.putInt("RECOMMEND_BY_ME", recommendByMe);
        bundle.putString("NIKE_NAME", hostName);
        ActivityUtil.toActivity(context, ForwardFragmentActivity.class, "VALUE", bundle);
    }


    /******************************
     * 删除动态评论Dialog
     ******************************/

    public void deleteComment(CommentModel commentModel, int outerPosition, int position) {
        // Remembers which dynamic and which comment to delete and shows the confirm dialog built
        // in init; nothing is sent until the user confirms.
        this.operationPosition = outerPosition;//目标动态
        this.deleteCommentPosition = position;//目标评论
        this.deleteCommentId = commentModel.id;

        String text = getString(R.string.xy_delete_comment_ask_2);
        deleteCommentDialog.setMessage(text);
        deleteCommentDialog.show();

    }


    /*****************************
     * 删除评论
     *******************************/

    private void deleteComment(int type, Bundle bundle) {
        // The core names the page under TAG in a success reply and under PAGE in a failure.
        String page = bundle.getString("PAGE", bundle.getString("TAG"));
        if (!TextUtils.isEmpty(page) && page.equals(TAG)) {
            if (type == 0) {
                boolean result = bundle.getBoolean("VALUE");
                if (result) {
                    // On success the comment is removed from the row at operationPosition by the
                    // index saved in deleteComment, so both must still point at the same row and
                    // comment.
                    CommonModel<?> commonModel = list.get(operationPosition);
                    List<CommentModel> commentList = commonModel.getCommentList();
                    commentList.remove(deleteCommentPosition);
                    mDynamicAdapter.updateData(list);
                    ToastUtil.showShortToast(context, R.string.xy_delete_comment_success);
                }
            } else {
                ToastUtil.showShortToast(context, R.string.common_failed);
            }
        }
    }

    private View.OnClickListener toMoreInfoActivity = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            Intent intent = new Intent(mContext, PersonalMoreInfoActivity.class);
            Bundle b = new Bundle();
            b.putParcelable("VALUE", mModel);
            intent.putExtras(b);
            startActivity(intent);
        }
    };

    /**
     * Opens the page for a tapped row. The adapter's item at a list position is an Integer index
     * into list, not the row itself, and that index is also stored as deleteDynamicIdPosition.
     * Rows below index 1 are ignored, and any exception is logged.
     */
    private AdapterView.OnItemClickListener onItemClick = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            try {
                int realPos = (Integer) ((Adapter) parent.getAdapter()).getItem(position);
                deleteDynamicIdPosition = realPos;
                if (realPos >= 1) {
                    CommonModel<?> commonModel = list.get(realPos);
                    // 等级信息的数据不是动态
                    DynamicDataModel data = commonModel.getData() instanceof DynamicDataModel
                            ? (DynamicDataModel) commonModel.getData() : null;

                    // Types 3 to 6 open the comment detail page. Type 2 opens the show detail page
                    // with its works id (request 405). Type 20 opens the level page in the
                    // browser, using level 0 when userLevel is null. Other types do nothing.
                    switch (commonModel.getType()) {
                        case 3:
                        case 4:
                        case 5:
                        case 6:
                            toCommentDetails(data);
                            break;

                        case 2:
                            Bundle bundle1 = new Bundle();
                            bundle1.putInt("ID", data.works.id);
                            Intent intent1 = new Intent();
                            intent1.setClass(context, ShowDetailFragmentActivity.class);
                            intent1.putExtra("VALUE", bundle1);
                            intent1.putExtra("DATA", data);
                            intent1.putExtra("TAG", PersonalHomePage.class.getSimpleName());
                            startActivityForResult(intent1, 405);
                            break;
                        case 20://等级信息
                            UserModel user = (UserModel) commonModel.getData();
                            String url = XyStringHelper.getPersonLevel(user.userid, user.userLevel == null ? 0 : user.userLevel, 1);

                            Bundle level = new Bundle();
                            level.putString("VALUE", url);
                            level.putString("TAG", "level");
                            level.putString("VALUE_1", user.nickname);
                            ActivityUtil.toBrowser(context, level);

                            break;
                    }
                }
            } catch (Exception e) {
                Logger.d(TAG, "onItemClick", e);
            }
        }
    };

    /**
     * 去评论详情页
     */
    private void toCommentDetails(DynamicDataModel data) {
        // Starts the comment detail page for the dynamic's id with request code 404.
        Intent intent = new Intent(mContext, CommentDetailFragmentActivityNew.class);
        intent.putExtra("ID", data.id);
        intent.putExtra("TAG", TAG);
        startActivityForResult(intent, 404);
    }


    public void scroll2Position(int position) {
        // Sets the selection on the inner list view, which scrolls it to that position.
        mListView.getPullRootView().setSelection(position);
    }

    /**
     * 关注
     */
    private int followPosition;

    /**
     * Sends the follow request and marks the user as followed at once, without waiting for a
     * reply.
     */
    public void addFollow(String uid, int position) {
        this.followPosition = position;
        BroadcastHelper.addFollow(uid, TAG);

        followSuccess(null);
    }

    /**
     * 关注结果的处理
     *
     * @param bundle
     */
    private void followSuccess(Bundle bundle) {
        // A null bundle counts as success. After isFollower is set, the adapter row at
        // followPosition is redrawn from mModel.
        if (bundle != null) {
            boolean isFollow = bundle.getBoolean("VALUE");
            follow(isFollow);
        } else {
            // 没有返回结果时直接视为关注成功
            follow(true);
        }

        if (mModel != null) {
            // The page's home model, from analyzeData; no list row holds it.
            UserHomeModel data1 = mModel;
            mDynamicAdapter.updateFollowStatus(followPosition, data1);
        }
    }

    /**
     * 更新关注状态
     *
     * @param isFollow
     */
    private void follow(boolean isFollow) {
        // Reads the user from the page's home model, as followSuccess does.
        if (mModel != null) {
            // Sets isFollower on mModel's user to 1 or 0; nothing happens before analyzeData has
            // stored mModel.
            UserHomeModel userHomeModel = mModel;
            UserModel user = userHomeModel.user;

            if (isFollow) {
                user.isFollower = 1;
            } else {
                user.isFollower = 0;
            }
        }
    }

    /**
     * 取消关注
     */
    public void cancelFollow(String uid, int position) {
        // Sends the unfollow request and clears the follow state locally right away.
        this.followPosition = position;
        BroadcastHelper.cancelFollow(uid, TAG);

        cancelFollow();
    }

    private void cancelFollow() {
        // Clears both isDouble and isFollower on mModel's user and redraws the row at
        // followPosition.
        if (mModel != null) {
            UserHomeModel userHomeModel = mModel;
            UserModel user = userHomeModel.user;

            // 互相关注
            user.isDouble = 0;

            // 被关注者
            user.isFollower = 0;

            UserHomeModel data1 = mModel;
            mDynamicAdapter.updateFollowStatus(followPosition, data1);
        }
    }

    private void cancelFollow(int type, Bundle bundle) {
        // Handles an unfollow reply addressed by PAGE to this page. Success goes to
        // cancelFollowSuccess, and a failure shows the error carried in the reply.
        String page = bundle.getString("PAGE");
        if (!TextUtils.isEmpty(page) && page.equals(TAG)) {
            if (type == 0) {
                cancelFollowSuccess(bundle);
            } else {
                XyStringHelper.showErrorTips(context, bundle);
            }
        }
    }

    private void cancelFollowSuccess(Bundle bundle) {
        // Clears the local follow state only when VALUE reports success.
        if (bundle != null) {
            boolean isSuccess = bundle.getBoolean("VALUE"); // 是否执行成功
            if (isSuccess) {// 取消关注成功后为未关注
                cancelFollow();
            }
        }
    }

    /********************* 找页面设置不一样样式 ********************/

    private View linearBtnGroup;

    private View mHeadFans;

    /**
     * Owner's bottom bar: the left button opens the publish page, or the login page when there is
     * no token, and the right button opens profile setup.
     */
    private void setBommonLayoutStyleForSelf() {//底部若是自己
        mLeftIcon.setImageDrawable(getResources().getDrawable(R.drawable.personal_home_page_publish_icon));
        mLeftTv.setText("发布");
        mLeftTv.setTextColor(getResources().getColor(R.color.xy_blue_l));
        mLeftLL.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent;
                if (TextUtils.isEmpty(UserCacheUtil.getToken())) {
                    intent = new Intent(mContext, LoginActivity.class);
                    startActivity(intent);
                } else {
                    allowUpdateExperienceCount = true;
                    intent = new Intent(mContext, SendNewsActivity.class);
                    Bundle b = new Bundle();
                    b.putInt("PAGE", 100);
                    b.putBoolean("NOT_SHOW", true);
                    b.putInt("TYPE", 1);
                    intent.putExtras(b);
                    startActivity(intent);
                }
            }
        });
        mRightIcon.setImageDrawable(getResources().getDrawable(R.drawable.personal_home_page_edit_icon));
        String edit = "编辑";
        mRightTv.setText(edit);
        mRightTv.setTextColor(getResources().getColor(R.color.xy_gray_h));
        mRightLL.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, PersonalSetupActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Text of the right button's label at the last tap; the warning dialog's listener reads it to
     * decide whether to unfollow.
     */
    private String tag; // 关注标识

    /**
     * 底部若是他人 (公用方法)
     */
    private void setBommonLayoutStyleForOther(final UserHomeModel model) {
        // Other user's bottom bar: the left button opens a conversation when isSendMsg is true, or
        // a prompt dialog when it is not. The right button is set by setFollowerIcon.
        if (isSendMsg) {
            mLeftIcon.setImageDrawable(getResources().getDrawable(R.drawable.personal_home_page_sendmsg_icon));
            String sendMsg = "发私信";
            mLeftTv.setText(sendMsg);
            mLeftTv.setTextColor(getResources().getColor(R.color.xy_green_l));
            mLeftLL.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("TYPE", 3);
                    bundle.putParcelable("ARGS", model.user);
                    ActivityUtil.toActivity(context, SingleConversationActivity.class, bundle);
                }
            });
        } else {
            mLeftIcon.setImageDrawable(getResources().getDrawable(R.drawable.personal_home_page_nosendmsg_icon));
            String sendMsg = "发私信";
            mLeftTv.setText(sendMsg);
            mLeftTv.setTextColor(getResources().getColor(R.color.xy_gray_l));
            mLeftLL.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    String title = context.getString(R.string.common_prompt);
                    String message = context.getString(R.string.recent_tips);
                    DialogFactory.createSingleConfirmDialog2(context, title, message, null).show();
                }
            });
        }

        setFollowerIcon();
    }

    /**
     * Shows 好友 when isDouble is 1, else 已关注 when isFollower is 1, else 加关注. Every state uses
     * followClick, which reads this label text back to decide what to do, so the strings here and
     * in FollowClick and listener must match.
     */
    private void setFollowerIcon() {
        mRightTv.setTextColor(getResources().getColor(R.color.xy_blue_l));

        if (isDouble == 1) {
            mRightIcon.setImageDrawable(getResources().getDrawable(R.drawable.personal_home_page_eachfollow_icon));
            String each = "好友";
            mRightTv.setText(each);
            mRightLL.setOnClickListener(followClick);
        } else if (isFollower == 1) {
            mRightIcon.setImageDrawable(getResources().getDrawable(R.drawable.personal_home_page_overfollow_icon));
            String over = "已关注";
            mRightTv.setText(over);
            mRightLL.setOnClickListener(followClick);
        } else {
            // 未关注：加关注
            mRightIcon.setImageDrawable(getResources().getDrawable(R.drawable.personal_home_page_addfollow_icon));
            String add = "加关注";
            mRightTv.setText(add);
            mRightLL.setOnClickListener(followClick);
        }
    }

    private FollowClick followClick = new FollowClick();

    /**
     * Warning dialog for unfollowing, created on first use and then reused.
     */
    private Dialog mCleanCacheDialog = null;

    /**
     * On OK with the 好友 or 已关注 label, sends the unfollow and resets the button to 加关注 at once.
     * Middle and cancel do nothing.
     */
    DialogFactory.WarningDialogListener listener = new DialogFactory.WarningDialogListener() {

        @Override
        public void onWarningDialogOK(int id) {
            if ("好友".equals(tag)) {
                BroadcastHelper.cancelFollow(mUserId, TAG);
                mRightIcon.setImageDrawable(getResources().getDrawable(R.drawable.personal_home_page_addfollow_icon));
                String add = "加关注";
                mRightTv.setText(add);
            } else if ("已关注".equals(tag)) {
                BroadcastHelper.cancelFollow(mUserId, TAG);
                mRightIcon.setImageDrawable(getResources().getDrawable(R.drawable.personal_home_page_addfollow_icon));
                String add = "加关注";
                mRightTv.setText(add);
            }
        }

        @Override
        public void onWarningDialogMiddle(int id) {
        }

        @Override
        public void onWarningDialogCancel(int id) {
        }

    };

    /**
     * Uses the right label's current text as the follow state. 加关注 switches the label to 已关注 and
     * sends a follow at once; 好友 and 已关注 ask for confirmation first. Without a login token the
     * login page opens instead.
     */
    private class FollowClick implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // The label is looked up inside the clicked view, which is mRightLL.
            TextView followStatus = (TextView) v.findViewById(R.id.personal_home_bottom_right_tv);
            tag = followStatus.getText().toString();
            if (!TextUtils.isEmpty(UserCacheUtil.getToken())) {
                if ("加关注".equals(tag)) {
                    mRightIcon.setImageDrawable(getResources().getDrawable(R.drawable.personal_home_page_overfollow_icon));
                    mRightTv.setText("已关注");
                    BroadcastHelper.addFollow(mUserId, TAG);
                } else if ("好友".equals(tag)) {
                    if (mCleanCacheDialog == null) {
                        mCleanCacheDialog = DialogFactory.createWarningDialog(mContext, 0, 0, null,
                                getString(R.string.personal_isFollow), getString(R.string.common_ok),
                                getString(R.string.common_no), 0, listener);
                    }
                    mCleanCacheDialog.show();

                } else if ("已关注".equals(tag)) {
                    if (mCleanCacheDialog == null) {
                        mCleanCacheDialog = DialogFactory.createWarningDialog(mContext, 0, 0, null,
                                getString(R.string.personal_isFollow), getString(R.string.common_ok),
                                getString(R.string.common_no), 0, listener);
                    }
                    mCleanCacheDialog.show();
                }
            } else {
                startActivity(new Intent(context, LoginActivity.class));
            }
        }
    }

    private class Click implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            switch (id) {
                case R.id.personal_home_head_headicon:
                    Intent intent = new Intent(mContext, PersonalMoreInfoActivity.class);
                    Bundle b = new Bundle();
                    b.putParcelable("VALUE", mModel);
                    intent.putExtras(b);
                    startActivity(intent);
                    break;
            }
        }
    }

    /**
     * 列表滑到底部时加载更多
     */
    private class LastItemListener implements OnLastItemVisibleListener {

        @Override
        public void onLastItemVisible() {
            isPushLast = true;

            if (mDynamicAdapter.getCount() > 20) {
                // 默认获取数据为 mUserId
                int maxId = getLastDynamicId();
                if (isExperiencePage) {
                    isRefreshExperience = false;
                    getExperienceDynamicCount(mUserId, maxId);
                } else {
                    getPersonalHomeData(mUserId, maxId);
                }
            }
        }
    }

    /**
     * 获取最后一个动态的id
     *
     * @return
     */
    private int getLastDynamicId() {
        // Returns the id of the last row's dynamic, or 0 while the adapter holds 2 items or fewer.
        // The last row must hold a DynamicDataModel.
        int maxId = 0;
        if (mDynamicAdapter.getCount() > 2) {
            CommonModel<DynamicDataModel> dynamic = (CommonModel<DynamicDataModel>) list
                    .get(list.size() - 1);
            DynamicDataModel data = dynamic.getData();
            maxId = data.id;
        }

        return maxId;
    }

    private PublishProgressListener mPublishProgressListener;

    public void setPublishProgressListener(PublishProgressListener l) {
        mPublishProgressListener = l;
    }

    public static interface PublishProgressListener {
        void onPublishing(Bundle data);
    }

    private LocalBroadcastManager broadcastManager;

    private PublishReceive publishReceive;

    private void registerPublishBroadcast() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("publish_status_broadcast_action");
        publishReceive = new PublishReceive();
        broadcastManager = LocalBroadcastManager.getInstance(mContext);
        broadcastManager.registerReceiver(publishReceive, filter);
    }

    private class PublishReceive extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle extras = intent.getExtras();

            if (extras != null) {
                int type = extras.getInt("publish_type", 0);
                if (type == 0) {
                    isPublish = false;
                } else {
                    isPublish = true;
                }
                Logger.d(TAG, "isPublish --- >" + isPublish);

                int publishStatus = extras.getInt("publish_status", -1);

                if (!allowUpdateExperienceCount) {
                    Logger.e(TAG, "多次接受发布的广播，当前不允许更新体验数");
                }

                if (publishStatus == 1) {
                    isPublish = false;
                    Logger.d(TAG, "发布成功");

                    if (SPUtil.getBoolean("ISEXPERIENCE", false) && allowUpdateExperienceCount) {
                        allowUpdateExperienceCount = false;
                        // 发布的是体验，更新体验数
                        if (list != null && list.size() > 0) {
                            boolean hasTypeModel = hasTypeModel();
                            if (hasTypeModel) {
                                // 已有数量数据，直接加一
                                Iterator<CommonModel> iterator = list.iterator();
                                while (iterator.hasNext()) {
                                    CommonModel model = iterator.next();
                                    if (model.getType() == 22) {
                                        TypeModel typeModel = (TypeModel) model.getData();
                                        typeModel.setExperienceCount(homeModel.experDynCount + 1);
                                        homeModel.experDynCount = homeModel.experDynCount + 1;
                                        break;
                                    }
                                }
                            } else {
                                // 没有数量数据时新增一条
                                addTypeModel2List(homeModel, homeModel.dynamicCount, homeModel.experDynCount + 1);
                                homeModel.experDynCount = homeModel.experDynCount + 1;
                            }
                        }

                        mDynamicAdapter.updateData(list);
                        getExperienceDynamicCount(mUserId, 0);
                    } else {
                        getPersonalHomeData(mUserId, 0);
                    }
                } else {
                    Logger.d(TAG, "发布中...");
                }

                if (mPublishProgressListener != null) {
                    mPublishProgressListener.onPublishing(extras);
                }

            }
        }

    }

    /**
     * 刷新页面数据
     */
    public void refreshData() {
        // Reloads from the first page and clears the publishing and load-more flags. The
        // experience page reloads with isRefreshExperience set, so the old rows are replaced.
        Logger.d(TAG, "通知页面刷新 isExperiencePage : " + isExperiencePage);
        isPublish = false;
        isPushLast = false;
        if (isExperiencePage) {
            isRefreshExperience = true;
            getExperienceDynamicCount(mUserId, 0);
        } else {
            getPersonalHomeData(mUserId, 0);
        }
    }

    /**
     * 取消正在发布动态的状态
     */
    public void cancelSendDynamic() {
        // Clears the publishing flag and sets the adapter on the list again.
        Logger.d(TAG, "取消动态");
        isPublish = false;
        mListView.setAdapter(mDynamicAdapter);
    }

    @Override
    public void onDestroy() {
        // Hides the progress bar, resets the static STICK_FLAG, empties list and unregisters the
        // publish receiver if one was registered.
        super.onDestroy();
        if (progressBar != null) {
            progressBar.hide();
        }
        STICK_FLAG = 1;
        Logger.d(TAG, "onDestroy list size :  " + list.size());
        list.clear();
        if (publishReceive != null) {
            broadcastManager.unregisterReceiver(publishReceive);
        }
    }

    private String getBlurUrlBg(String url) {
        StringBuilder builder = new StringBuilder();
        String suffix = "_640";
        String blur = "?imageMogr2/blur/50x50|imageMogr2/blur/50x50";
        String[] split = url.split("\\.");
        for (int i = 0; i < split.length; i++) {
            if (i == split.length - 1) {
                builder.deleteCharAt(builder.length() - 1);
                builder.append(suffix);
                builder.append(".");
            }
            builder.append(split[i]);
            if (i != split.length - 1) {
                builder.append(".");
            }
        }
        builder.append(blur);
        return builder.toString();
    }

    /**
     * Sizes the zoom header to the full screen width and 260 dp high, converted to pixels by
     * DensityUtility.
     */
    private void setListViewLayoutParams(PullToZoomListViewEx list) {
        //获取屏幕像素宽度
        DisplayMetrics localDisplayMetrics = new DisplayMetrics();
        mContext.getWindowManager().getDefaultDisplay().getMetrics(localDisplayMetrics);
        int mScreenWidth = localDisplayMetrics.widthPixels;

        AbsListView.LayoutParams localLayoutParams = new AbsListView.LayoutParams(mScreenWidth,
                DensityUtility.dip2px(mContext, 260));
        list.setHeaderLayoutParams(localLayoutParams);
    }

    public void shareTo(Object data, int shareType, int shareTo) {
        // Starts a share through AppHelper with the dynamic's id or the user's id as a string,
        // tagged with TAG; any other data type is ignored. The SHARE_TO reply comes back to
        // onReceive.
        if (data instanceof DynamicDataModel) {
            DynamicDataModel shareData = (DynamicDataModel) data;

            AppHelper.shareTo(shareData.id + "", shareType, shareTo, TAG);

        } else if (data instanceof UserModel) {
            UserModel model = (UserModel) data;

            AppHelper.shareTo(model.userid, shareType, shareTo, TAG);
        }
    }

    private void textAndPicShare(SHARE_MEDIA media) {
        // Posts the share prepared in mController to the given platform; the listener's callbacks
        // do nothing.
        mController.postShare(mContext, media, new SocializeListeners.SnsPostListener() {

            @Override
            public void onStart() {
            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int code, SocializeEntity entity) {

            }
        });
    }


    /**
     * Returns the model of the latest dynamic-page reply, or null before one has arrived.
     */
    public UserHomeModel getUserHomeModel() {
        return homeModel;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back clears mUserId, after which the id checks in dynamicPage and showExperienceDyanmic
        // reject every reply.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            mUserId = null;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPullZooming(int newScrollValue) {

    }

    @Override
    public void onPullZoomEnd() {
    }

    @Override
    public void onPullZoomCanRefresh() {
        // 可刷新状态
        mHeader.setLoadingRefreshStatus(HeaderPersonal.PULL_REFRESH);
    }

    @Override
    public void onPullZoomDisRefresh() {
        // 停止刷新状态
        mHeader.setLoadingRefreshStatus(HeaderPersonal.PULL_DOWN_REFRESH);
    }

    @Override
    public void onStartPullToRefresh() {
        // 刷新中状态
        mHeader.setLoadingRefreshStatus(HeaderPersonal.PULL_TO_LOADING);

        if (NetUtil.isConnnected(XYApplication.getInstance().getApplicationContext())) {
            isPushLast = false;
            // 如果是体验页，并且有体验数据的情况下刷新走体验接口
            if (isExperiencePage && homeModel.experDynCount > 0) {
                // Only an experience page that has experience dynamics reloads through the
                // experience request. Otherwise the footer text is removed and the normal page
                // reloads.
                isRefreshExperience = true;
                getExperienceDynamicCount(mUserId, 0);
            } else {
                try {
                    mListView.getPullRootView().removeFooterView(tvCantShowMoreStatus);
                } catch (ClassCastException e) {
                    Logger.e(TAG, "onRefresh", e);
                }
                getPersonalHomeData(mUserId, 0);
            }
        } else {
            ToastUtil.showLongToast(XYApplication.getInstance().getApplicationContext(), R.string.net_error_1);
        }
    }
}
