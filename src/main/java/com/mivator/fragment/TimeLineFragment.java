/*
 * Shows the signed-in user's timeline feed in a pull-to-refresh list with an ad banner header, and
 * lets the user open, like, comment on, delete and share entries and change a profile background
 * image. Each server action is a Bundle tagged with a manager name and sent through
 * XYApplication.sendMessageToCore; replies come back as broadcasts registered in
 * setBroadcaseFilter and handled in onReceive, where type 0 carries results and type -1 carries an
 * error message. analyzeDynamic turns feed pages into CommonModel rows held in list, and each
 * change to list is pushed to the DynamicAdapter. The fields data, zanPosition, commentModel and
 * deleteDynamicIdPosition remember the target of the latest request so its reply can update the
 * right row. A background change runs photo capture or album pick, then cropping, resizing, an
 * HTTP upload, and a core message whose reply swaps in the new bitmap.
 */
package com.mivator.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.mivator.activitys.CommentDetailFragmentActivityNew;
import com.mivator.activitys.MyCommentListActivity;
import com.mivator.activitys.PersonalHomePage;
import com.mivator.activitys.ShowDetailFragmentActivity;
import com.mivator.activitys.dialog.LoadFailView;
import com.mivator.adapter.DynamicAdapter;
import com.mivator.adapter.MyPagerAdapter;
import com.mivator.application.XYApplication;
import com.mivator.image.XyImage;
import com.mivator.image.crop.Crop;
import com.mivator.main.R;
import com.mivator.model.CommonModel;
import com.mivator.service.cache.TimeLineCache;
import com.mivator.service.cache.model.AdModel;
import com.mivator.service.cache.model.CommentModel;
import com.mivator.service.cache.model.DynamicDataModel;
import com.mivator.media.cache.model.ImageItem;
import com.mivator.service.cache.model.TimeLineModel;
import com.mivator.service.cache.model.ZanDataModel;
import com.mivator.service.common.ConstCode;
import com.mivator.service.common.XYConfig;
import com.mivator.service.manager.StarShowManager;
import com.mivator.service.manager.TimeLineManager;
import com.mivator.service.util.BitmapUtils;
import com.mivator.service.util.LocalStringUtils;
import com.mivator.service.util.Logger;
import com.mivator.service.util.NetUtil;
import com.mivator.ui.util.ActivityUtil;
import com.mivator.ui.util.DensityUtility;
import com.common.utils.ToastUtil;
import com.mivator.ui.util.ViewUtil;
import com.mivator.ui.util.XyImageLoader;
import com.mivator.utils.AppHelper;
import com.mivator.utils.BroadcastHelper;
import com.mivator.utils.DynamicUtilNew;
import com.mivator.utils.FileUtils;
import com.mivator.utils.UserCacheUtil;
import com.mivator.widget.CustomImageView;
import com.mivator.widget.LastItemVisibleListView;
import com.mivator.widget.MyBannerLayout;
import com.mivator.widget.OnLastItemVisibleListener;
import com.mivator.widget.XyTitleTabStrip;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import uk.co.senab.actionbarpulltorefresh.library.ActionBarPullToRefresh;
import uk.co.senab.actionbarpulltorefresh.library.PullToRefreshLayout;
import uk.co.senab.actionbarpulltorefresh.library.listeners.OnRefreshListener;

/**
 * 动态信息显示界面
 *
 */
public class TimeLineFragment extends BaseFragment implements View.OnClickListener, OnLastItemVisibleListener {

    public static final String TAG = TimeLineFragment.class.getSimpleName();
    /**
     * Camera and crop output files are written under this directory, each named by the current
     * time in milliseconds.
     */
    private static final String PHOTO_DIR = ConstCode.DISK_TAKE_PHOTO_PATH + "/";

    private View headerView;
    private LoadFailView loadFailView;
    private boolean isRefresh = true;
    /**
     * 动态数据
     */
    private List<CommonModel> list;
    private PullToRefreshLayout mPullListView;
    private DynamicAdapter adapter;
    private LastItemVisibleListView mListView;
    private View loadingBar;
    private HttpUtils httpUtils;
    private ImageView ivBackground, ivLoading;
    private AlertDialog alertDialog;
    /**
     * Camera output target, read again when the 9161 camera result arrives so cropping can start
     * from that file.
     */
    private Uri imageUri;
    /**
     * Cropped and resized background image, kept until the UPDATE_BACKGROUND reply shows it in
     * ivBackground.
     */
    private Bitmap mBitmap;
    private String photoPath;
    private int width, height;
    /**
     * Target of the latest like, cancel-like or comment delete; the matching reply in onReceive
     * edits this object, so a newer request replaces the target of one still pending.
     */
    private DynamicDataModel data;
    private boolean timeLineAnim = false;
    CommentModel commentModel;
    private XyImageLoader mImageLoader;
    /**
     * Index into list of the row to remove when a delete reply or a detail screen's result
     * arrives; it becomes -1 after a result-driven removal, so later removals through it are
     * skipped.
     */
    private int deleteDynamicIdPosition = 0;
    /**
     * Kept by showNewComment so analyzeDynamic can reapply the new-comment row after each rebuild;
     * null and -1 mean none is shown.
     */
    private String myCommentLogoUrl = null;
    private int newCommentCount = -1;
    /**
     * Row index given to zan, read when the like reply arrives.
     */
    private int zanPosition = 0;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_timeline_main;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        Logger.d(TAG, "init");
        TimeLineModel timeLine = TimeLineCache.TimeLine;
        // Online, the newest page is always requested; offline, the feed and ads from
        // TimeLineCache are shown, or the failure layout when no cached feed exists.
        boolean networkAvailable = NetUtil.isConnnected(getActivity());
        if (networkAvailable) {
            getTimeLine("all", 0);
        } else {
            if (TimeLineCache.Datalist != null) {
                analyzeDynamic(TimeLineCache.Datalist);
                ArrayList<AdModel> adList = timeLine.communityAds;
                if (adList != null && adList.size() > 0) {
                    mPagerAdapter.update(adList);
                } else {
                    Logger.w(TAG, "关注没有广告位...");
                }

                // An empty list or banner after loading the cache still triggers a newest-page
                // request, whose reply or error arrives through onReceive.
                if (adapter.getCount() == 0 || mPagerAdapter.getCount() == 0) {
                    getTimeLine("all", 0);
                }

                loadingBar.setVisibility(View.GONE);
            } else {
                showLoadFail();
            }
        }
    }

    @Override
    public void createView(LayoutInflater inflater, ViewGroup container, View parentView, Bundle savedInstanceState) {

        // handler is created here if absent because the offline refresh path and beginCrop post
        // delayed tasks to it.
        httpUtils = new HttpUtils();
        if (handler == null) {
            handler = new Handler();
        }

        findViews(parentView);
        // The banner header is inflated and added before setAdapter below; older Android versions
        // reject ListView headers added after an adapter is set.
        mHeaderView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_star_show_ads_2, null);
        initAdsGallery();
        initPointContainer();
        mListView.addHeaderView(mHeaderView);
        if (timeLineAnim) {
            initHeaderView();
        }
        initPopWindow();

        // list starts empty and is filled only by analyzeDynamic; every later change is handed to
        // the adapter with updateData.
        list = new ArrayList<CommonModel>();
        adapter = new DynamicAdapter(getActivity(), false);
        mListView.setAdapter(adapter);
        adapter.setListView(mListView);

    }

    private void initAdsGallery() {
        mBannerView = (MyBannerLayout) mHeaderView.findViewById(R.id.ads_gallery_id);
        // 广告位高度
        ViewGroup.LayoutParams param = mBannerView.getLayoutParams();
        // Banner height is fixed at 160 dp, converted to pixels for the device density.
        param.height = DensityUtility.dip2px(getActivity(), 160);
        param.width = ViewGroup.LayoutParams.MATCH_PARENT;
        mBannerView.setLayoutParams(param);
        mPagerAdapter = new MyPagerAdapter(getActivity());
        mBannerView.setAdapter(mPagerAdapter);
        mPagerAdapter.setOnItemClickListener(mPagerAdapter.getListener());
    }

    private void initPointContainer() {
        pointContainer = (LinearLayout) mHeaderView.findViewById(R.id.point_container);
        mBottomBackground = (LinearLayout) mHeaderView.findViewById(R.id.indicator);
    }

    @SuppressLint("ResourceAsColor")
    private void findViews(View parentView) {
        mPullListView = (PullToRefreshLayout) parentView.findViewById(R.id.time_line_listview_id);
        mListView = (LastItemVisibleListView) parentView.findViewById(R.id.ptr_listview);
        loadingBar = parentView.findViewById(R.id.loading_data_tips);
        loadFailView = new LoadFailView(getActivity(), parentView, loadingBar);
        loadFailView.setOnReloadDataListener(onReloadDataListener);
        mListView.setOnItemClickListener(mItemClick);
        // Any child of the layout can start a pull, and each pull calls onListViewRefreshListener.
        ActionBarPullToRefresh.from(getActivity()).allChildrenArePullable().listener(onListViewRefreshListener)
                .setup(mPullListView);
        // Reaching the last row calls onLastItemVisible, which requests the next page.
        mListView.setOnLastItemVisibleListener(this);
        mListView.enableLastItemVisible(true);
    }

    @Override
    public void onLastItemVisible() {
        Logger.e(TAG, "onLastItemVisible");
        try {
            if (list.size() > 0) {
                // The last row's entry id is the paging cursor sent to getTimeLine; any exception
                // here, such as a last row whose data is not a DynamicDataModel, is logged and no
                // request is sent.
                getTimeLine("all", ((DynamicDataModel) list.get((list.size() - 1)).getData()).id);
            }
            isRefresh = false;
        } catch (Exception e) {
            Logger.e(TAG, "onLastItemVisible", e);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // The banner is null until createView has run; it is started and stopped with the
        // fragment's resume and pause.
        if (mBannerView != null) {
            mBannerView.onStart();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mBannerView != null) {
            mBannerView.onStop();
        }
    }

    public void scroll2Position(int position) {
        mListView.setSelection(position);
    }

    /**
     * 初始化listview的头部布局，主要包括标题栏的背景图片、头像、用户名
     **/
    private void initHeaderView() {
        mImageLoader = XyImageLoader.getInstance();
        String nickname = UserCacheUtil.getUserNickName();
        String backgroundUrl = UserCacheUtil.getUserBackground();
        String logoUrl = UserCacheUtil.getLogoUrl();

        headerView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_time_line_header_view, null);
        ivBackground = (ImageView) headerView.findViewById(R.id.time_line_background_id);
        ivLoading = (ImageView) headerView.findViewById(R.id.iv_loading_id);
        CustomImageView ivPortrait = (CustomImageView) headerView.findViewById(R.id.time_line_portrait_id);
        TextView tvName = (TextView) headerView.findViewById(R.id.time_line_name_id);

        ViewUtil.setCoverImageParams(getActivity(), ivBackground);

        if (!TextUtils.isEmpty(backgroundUrl)) {
            mImageLoader.displayImage(ivBackground, backgroundUrl, false);
        }

        // The portrait uses the 150 size variant of the logo URL, built by XyImage.
        String portraitUrl = XyImage.getImageSizeUrl(logoUrl, "150");
        mImageLoader.displayImage(ivPortrait, portraitUrl, false);
        tvName.setText(nickname);
        // Both clicks go to onClick: the portrait opens the user's profile page and the background
        // opens the photo source dialog.
        ivPortrait.setOnClickListener(this);
        ivBackground.setOnClickListener(this);
        mListView.addHeaderView(headerView);
    }

    /**
     * 初始化更换背景图片弹出列表框
     */
    private void initPopWindow() {
        View popupView = LayoutInflater.from(getActivity()).inflate(R.layout.listview_item_personal_profile_pop, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(popupView);
        // The dialog title is hidden; both buttons route to onClick, which dismisses the dialog
        // before taking or picking a photo.
        popupView.findViewById(R.id.profile_pop_title).setVisibility(View.GONE);

        Button btTakePic = (Button) popupView.findViewById(R.id.profile_pop_id_1);
        Button btPickPic = (Button) popupView.findViewById(R.id.profile_pop_id_2);
        btTakePic.setText(R.string.attachment_panel_photo);
        btPickPic.setText(R.string.common_choose_local_album);
        btTakePic.setVisibility(View.VISIBLE);
        btPickPic.setVisibility(View.VISIBLE);
        btTakePic.setOnClickListener(this);
        btPickPic.setOnClickListener(this);
        alertDialog = builder.create();
        alertDialog.setCanceledOnTouchOutside(true);
    }

    public void setRefresh() {
        Logger.d(TAG, "刷新关注数据");
        if (mListView != null) {
            mListView.setSelection(0);
        }
        if (mPullListView != null) {
            // The pull indicator is shown only when a login token exists, but the request is sent
            // either way and onReceive ends the indicator.
            if (TextUtils.isEmpty(UserCacheUtil.getToken())) {
                mPullListView.setRefreshing(false);
            } else {
                mPullListView.setRefreshing(true);
            }
            getTimeLine("all", 0);
        }
    }

    /**
     * Same as setRefresh, except that the pull indicator is left untouched.
     */
    public void setRefreshNoUI() {
        Logger.d(TAG, "刷新关注数据");
        if (mListView != null) {
            mListView.setSelection(0);
        }
        if (mPullListView != null) {
            getTimeLine("all", 0);
        }
    }

    /**
     * 查看悬赏、点评、底裤、秀集评论详情
     */
    private void toCommentDetails(DynamicDataModel data, boolean isForward) {
        // The entry id is the only data passed; the flag comes from the caller's switch on row
        // type.
        Intent intent = new Intent(getActivity(), CommentDetailFragmentActivityNew.class);
        intent.putExtra("ID", data.id);
        intent.putExtra("flag", isForward);// 判断点击的item布局
        intent.putExtra("TAG", TAG);
        startActivity(intent);
    }

    private OnRefreshListener onListViewRefreshListener = new OnRefreshListener() {

        @Override
        public void onRefreshStarted(View view) {
            Logger.e(TAG, "onRefreshStarted");

            // Offline, no request is sent, so no onReceive call would end the pull indicator; it
            // is ended after 1000 ms instead.
            boolean available = NetUtil.isConnnected(getActivity());
            if (available) {
                getTimeLine("all", 0);
                isRefresh = true;
            } else {
                ToastUtil.showLongToast(getActivity(), R.string.net_error_1);
                if (handler == null) {
                    handler = new Handler();
                }
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mPullListView.setRefreshComplete();
                    }
                }, 1000);
            }
        }
    };

    private LoadFailView.OnReloadDataListener onReloadDataListener = new LoadFailView.OnReloadDataListener() {

        @Override
        public void onReload() {
            // Shows the loading bar and hides the failure layout before asking for the newest page
            // again.
            loadingBar.setVisibility(View.VISIBLE);
            loadFailView.hideLoadFailLayout();
            getTimeLine("all", 0);
        }
    };

    private AdapterView.OnItemClickListener mItemClick = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The adapter's item at the clicked position is an Integer index into list, not the
            // row model itself.
            int realPosition = (Integer) ((Adapter) parent.getAdapter()).getItem(position);
            // Stored so a delete reply or the opened screen's result can remove this row later.
            deleteDynamicIdPosition = realPosition;
            Logger.d(TAG, "ToCommentDetailsClick");
            DynamicDataModel data = null;
            CommonModel model = (CommonModel) list.get(realPosition);
            // Type 9 rows carry an Object[] whose second element is a comment count and open the
            // comment list; they hold no DynamicDataModel, so the switch below is skipped.
            if (model.getType() == 9) {
                int count = (Integer) ((Object[]) model.getData())[1];
                Bundle bundle = new Bundle();
                bundle.putInt("COUNT", count);
                ActivityUtil.toActivity(getActivity(), MyCommentListActivity.class, bundle);
            } else {
                data = (DynamicDataModel) model.getData();
            }
            if (data != null) {
                // Type 2 opens the show detail screen for result 405, types 3, 4 and 6 open
                // comment details with flag true, type 5 with flag false, and other types do
                // nothing.
                switch (model.getType()) {
                    case 2:
                        Bundle bundle = new Bundle();
                        // 传递Id，获取评论详情
                        bundle.putInt("ID", data.works.id);
                        // 传递data，显示评论详情表头信息
                        bundle.putParcelable("DATA", data);

                        Intent intent = new Intent();
                        // 跳转到秀集详情界面
                        intent.setClass(context, ShowDetailFragmentActivity.class);
                        intent.putExtra("VALUE", bundle);
                        intent.putExtra("DATA", data);
                        intent.putExtra("TAG", TAG);
                        intent.putExtra("POSITION", realPosition);
                        startActivityForResult(intent, 405);
                        break;
                    case 3:
                        toCommentDetails(data, true);
                        break;
                    case 4:
                        toCommentDetails(data, true);
                        break;
                    case 5:

                        toCommentDetails(data, false);
                        break;
                    case 6:
                        toCommentDetails(data, true);
                        break;
                }
            }
        }
    };

    /**
     * time line request
     *
     * @param type
     * @param id
     */
    public void getTimeLine(String type, int id) {
        Bundle bundle = new Bundle();
        bundle.putString("manager_tag", TimeLineManager.TAG);
        bundle.putString("TYPE", type);
        bundle.putInt("ID", id);
        // An id of 0 asks for the newest page, as init, pull-to-refresh and reload do;
        // onLastItemVisible passes the last row's id, for example 4821, which makes this false.
        isRefresh = id == 0;
        XYApplication.sendMessageToCore("TIMELINE", bundle);
    }

    @Override
    protected boolean isRegisterBroadcast() {
        return true;
    }

    @Override
    protected void setBroadcaseFilter(IntentFilter filter) {
        // Only actions added here reach onReceive.
        filter.addAction("TIMELINE");
        filter.addAction("INIT_CACHE");
        filter.addAction("STAR_ADD_ZAN_COMMENT");
        filter.addAction("STAR_CANCEL_ZAN_COMMENT");
        filter.addAction("STAR_DELETE_COMMENT");
        filter.addAction("DELETE_TIMELINE_DYNAMIC_DATA");
        filter.addAction("UPDATE_BACKGROUND");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.time_line_background_id:
                alertDialog.show();
                break;
            case R.id.time_line_portrait_id:
                Intent intent = new Intent(getActivity(), PersonalHomePage.class);
                intent.putExtra("ID", UserCacheUtil.getUserId());
                startActivity(intent);
                break;
            case R.id.profile_pop_id_1:
                alertDialog.dismiss();
                takePic();
                break;
            case R.id.profile_pop_id_2:
                alertDialog.dismiss();
                pickPic();
                break;
        }
    }


    private void takePic() {
        // The photo file is named by the current millisecond, and its Uri is kept in imageUri for
        // the 9161 result.
        photoPath = PHOTO_DIR + System.currentTimeMillis() + ".jpg";
        imageUri = Uri.fromFile(new File(photoPath));
        ActivityUtil.takePhotoFragment(this, imageUri, 9161);
    }

    private void pickPic() {
        // onActivityResult handles the album's reply under result code 900 and request 9162.
        ActivityUtil.toPhotoAlbumnActivityByFragment(this, TAG);
    }

    public void zan(DynamicDataModel data, Integer type, int position) {
        Bundle bundle = new Bundle();
        bundle.putString("manager_tag", StarShowManager.TAG);
        bundle.putInt("TOPIC_ID", data.id);
        bundle.putInt("TYPE", type);
        bundle.putString("PAGE", TAG);
        Logger.d(TAG, "=== zan = ");
        XYApplication.sendMessageToCore("STAR_ADD_ZAN_COMMENT", bundle);
        // Stored so the STAR_ADD_ZAN_COMMENT reply knows which entry and row to update.
        this.data = data;
        this.zanPosition = position;
    }

    public void cancelZan(DynamicDataModel data, Integer type, int position) {
        Bundle bundle = new Bundle();
        bundle.putString("manager_tag", StarShowManager.TAG);
        bundle.putInt("TOPIC_ID", data.id);
        bundle.putInt("TYPE", type);
        bundle.putString("PAGE", TAG);
        XYApplication.sendMessageToCore("STAR_CANCEL_ZAN_COMMENT", bundle);
        this.data = data;
        // The position goes straight to notifyZansListChanged instead of being stored, since this
        // update does not wait for the reply.
        notifyZansListChanged(null, true, position);
    }

    public void deleteComment(DynamicDataModel dataModel, CommentModel model) {
        // A comment with no id is removed locally and no request is sent.
        if (model.id == null) {
            dataModel.comments.remove(model);
            adapter.notifyDataSetChanged();
        } else {
            processDialog();
            Bundle bundle = new Bundle();
            bundle.putString("manager_tag", StarShowManager.TAG);
            bundle.putInt("ID", model.id);
            bundle.putString("PAGE", TAG);
            XYApplication.sendMessageToCore("STAR_DELETE_COMMENT", bundle);
            // Kept so the STAR_DELETE_COMMENT reply can remove commentModel from data.comments.
            this.data = dataModel;
            this.commentModel = model;
        }
    }

    @Override
    public void onReceive(String action, int type, Bundle bundle) {
        Logger.d(TAG, "action:" + action + ",type:" + type);
        // The pull indicator is ended for every broadcast, including replies to other actions.
        mPullListView.setRefreshComplete();
        try {
            cancelLoadingDialog();

            // Replies that arrive while the fragment is not attached are ignored, apart from
            // ending the pull indicator.
            if (isAdded()) {
                if (type == 0) {
                    if (action.equals("INIT_CACHE")) {

                    } else if (action.equals("TIMELINE")) {
                        // The parent is cast to StarFriendsMainFragment; a timeline reply clears
                        // the first red-point flag of its tab strip.
                        StarFriendsMainFragment fragment = (StarFriendsMainFragment) getParentFragment();
                        XyTitleTabStrip strip = fragment.getTab();
                        if (strip.getRadPointFlag()[0]){
                            strip.getRadPointFlag()[0] = false;
                            strip.setRedPointFlag(strip.getRadPointFlag());
                        }
                        loadingBar.setVisibility(View.GONE);
                        loadFailView.hideLoadFailLayout();

                        // The payload is the first element of the Object[] stored under ARGS.
                        TimeLineModel model = (TimeLineModel) ((Object[]) bundle.getSerializable("ARGS"))[0];
                        ArrayList<DynamicDataModel> dList = model.datalist;
                        ArrayList<AdModel> adList = model.communityAds;
                        // The banner is shown only when the reply has at least one ad.
                        if (adList != null && adList.size() > 0) {
                            mBannerView.setVisibility(View.VISIBLE);
                            mPagerAdapter.update(adList);
                        } else {
                            mBannerView.setVisibility(View.GONE);
                            Logger.w(TAG, "关注没有广告位...");
                        }
                        // An empty page leaves the list and the no-more-data tips unchanged.
                        if (dList != null && dList.size() > 0) {
                            // isRefresh decides whether a reply replaces or extends the list. It
                            // is set by each request: true for the newest page, false for paging.
                            if (isRefresh) {
                                list.clear();
                                Logger.d(TAG, "refresh data clear all data before,new list data size:" + dList.size());
                                analyzeDynamic(dList);
                                mListView.setSelection(0);
                            } else {
                                Logger.d(TAG, "load more data all list data size:" + (list.size() + dList.size()));
                                analyzeDynamic(dList);
                            }
                        }
                        BroadcastHelper.sendNativeBroadcast("CLEAR_UNREAD_FANS_NUMBER", type);

                    } else if (action.equals("UPDATE_BACKGROUND")) {
                        // mBitmap was set when the crop result was processed; the background view,
                        // disabled during upload, is enabled again here.
                        if (ivBackground != null && mBitmap != null) {
                            Drawable d = new BitmapDrawable(mBitmap);
                            ivBackground.setImageDrawable(d);
                            setBackgroundImageViewEnabled(true);
                        }
                    } else if (action.equals("STAR_ADD_ZAN_COMMENT")) {
                        // The PAGE check ignores replies to requests that other screens sent under
                        // a different TAG.
                        if (TAG.equals(bundle.get("PAGE"))) {
                            notifyZansListChanged(bundle.getParcelableArrayList("VALUE"), false, zanPosition);
                        }
                    } else if (action.equals("STAR_CANCEL_ZAN_COMMENT")) {
                        if (TAG.equals(bundle.get("PAGE"))) {
                        }
                    } else if (action.equals("STAR_DELETE_COMMENT")) {
                        if (TAG.equals(bundle.get("PAGE"))) {
                            notifyCommentListChanged();
                        }
                    } else if (action.equals("DELETE_TIMELINE_DYNAMIC_DATA")) {
                        String page = bundle.getString("TAG");
                        // Deletes sent from this fragment or from the comment detail screen both
                        // remove the row at deleteDynamicIdPosition.
                        if (!TextUtils.isEmpty(page)
                                && (page.equals("CommentDetailFragmentActivityNew") || page.equals(TAG))) {
                            deleteItemNotifyChanged();
                        }
                    }
                } else if (type == -1) {
                    String content = bundle.getString("VALUE");
                    // An empty error message while offline is replaced by the network error
                    // string.
                    if (LocalStringUtils.isEmpty(content) && !NetUtil.isConnnected(getActivity())) {
                        content = getString(R.string.net_error_1);
                    }
                    // The failure layout appears only when no rows are shown; otherwise only the
                    // toast does.
                    if (adapter.getCount() <= 0) {
                        loadFailView.showLoadFailLayoutDelay(loadingBar);
                    }
                    ToastUtil.showShortToastMessage(getActivity(), content);
                }

                mPullListView.setRefreshComplete();
            }
        } catch (Exception e) {
            Logger.e(TAG, "onReceive", e);
        }
    }

    private void showLoadFail() {
        // The failure layout is shown only when the adapter has no rows.
        if (adapter.getCount() <= 0) {
            loadFailView.showLoadFailLayoutDelay(loadingBar);
        }
    }

    /**
     * 更新点赞更新
     *
     * @param result
     */
    private void notifyZansListChanged(ArrayList<Parcelable> result, boolean isCancel, int position) {
        if (isCancel) {
            data.isLike = 0;
            // Only the first like by the current user is removed, and the counters below never
            // drop under 0.
            for (int i = 0; i < data.zans.size(); i++) {
                ZanDataModel model = data.zans.get(i);
                if (UserCacheUtil.getUserId().equals(model.userid)) {
                    data.zans.remove(model);
                    break;
                }
            }
            if (data.zanCount > 0) {
                data.zanCount -= 1;
            }

            if (data.commentcount > 0) {
                data.commentcount -= 1;
            }
        } else {
            data.isLike = 1;
            // On a like, the user's like entry is prepended only when a result is supplied; the
            // counters rise either way. A like updates the view when its reply arrives, while a
            // cancel updates it right away.
            if (result != null) {
                ZanDataModel model = (ZanDataModel) result.get(0);
                data.zans.add(0, model);
            }

            data.commentcount += 1;
            data.zanCount += 1;
        }
        // updateView redraws the row at position with the edited entry.
        adapter.updateView(position, data);
    }

    /**
     * 删除评论更新UI
     */
    private void notifyCommentListChanged() {
        // Relies on data and commentModel, which deleteComment set before sending the request.
        data.comments.remove(commentModel);
        adapter.notifyDataSetChanged();
    }

    /**
     * 新增评论更新UI
     */
    public void notifyCommentCountChanged(DynamicDataModel dataModel, CommentModel commentModel, int position) {
        // position indexes the adapter's data; that row's model is replaced by dataModel, whose
        // comments get the new one at the front while its count rises by one.
        CommonModel<DynamicDataModel> model = (CommonModel<DynamicDataModel>) adapter.getData().get(position);
        DynamicDataModel data = model.getData();
        data = dataModel;
        data.comments.add(0, commentModel);
        data.commentcount += 1;
        model.setData(data);
        adapter.notifyDataSetChanged();
    }

    /**
     * 删除动态消息
     *
     * @param id
     * @param position
     */
    public void deleteDynamicData(int id, int position) {
        processDialog();
        deleteDynamicIdPosition = position;
        Bundle bundle = new Bundle();
        bundle.putString("manager_tag", TimeLineManager.TAG);
        bundle.putString("TAG", TAG);
        bundle.putInt("ID", id);
        // The last argument, 6, is passed through to sendMessageToCore as given.
        XYApplication.sendMessageToCore("DELETE_TIMELINE_DYNAMIC_DATA", bundle, 6);
    }

    /**
     * 删除秀集或底裤动态
     *
     * @param id
     * @param position
     */
    public void deleteShowData(int id, int position) {
        processDialog();
        deleteDynamicIdPosition = position;
        Bundle bundle = new Bundle();
        bundle.putString("manager_tag", StarShowManager.TAG);
        bundle.putString("TAG", TAG);
        bundle.putInt("ID", id);
        // Differs from deleteDynamicData only in manager_tag; both replies arrive as
        // DELETE_TIMELINE_DYNAMIC_DATA and remove the row at the stored position.
        XYApplication.sendMessageToCore("DELETE_TIMELINE_DYNAMIC_DATA", bundle, 6);
    }

    private void deleteItemNotifyChanged() {
        // A value of -1 means a detail screen's result already removed the row.
        if (deleteDynamicIdPosition >= 0) {
            list.remove(deleteDynamicIdPosition);
            adapter.updateData(list);
        }
    }

    public void deleteItemNotifyChanged(int position) {
        // Removes the given row directly, without the stored position.
        if (position >= 0) {
            list.remove(position);
            adapter.updateData(list);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // This switch runs for every result code; the one further down runs only for RESULT_OK or
        // 900.
        switch (requestCode) {
            case 1:
                if (data != null) {
                    boolean result = data.getBooleanExtra("VALUE", false);
                    if (result) {
                        ToastUtil.showShortToast(getActivity(), R.string.common_bind_success);
                    }
                }
                break;
            case 404:
                if (null != data) {
                    Bundle bundle = data.getExtras();
                    int value = bundle.getInt("VALUE");
                    // VALUE 0 with a recorded position removes that row, then the position is
                    // reset to -1.
                    if (value == 0 && deleteDynamicIdPosition != -1) {
                        CommonModel commonModel = list.get(deleteDynamicIdPosition);
                        if (commonModel != null) {
                            list.remove(commonModel);
                            adapter.updateData(list);
                            deleteDynamicIdPosition = -1;
                        }
                    }
                }
                break;
            case 405:// 秀集详情返回，VALUE为0时移除对应条目
                if (null != data) {
                    Bundle bundle = data.getExtras();
                    int value = bundle.getInt("VALUE");
                    if (value == 0 && deleteDynamicIdPosition != -1) {
                        CommonModel commonModel = list.get(deleteDynamicIdPosition);
                        list.remove(commonModel);
                        adapter.updateData(list);
                        deleteDynamicIdPosition = -1;
                    }
                }
                break;
            default:
                break;
        }
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case Crop.REQUEST_CROP:
                    try {
                        // The crop is rotated when BitmapUtils reports a positive degree, scaled
                        // to fit 1280 by 1280, saved under a time-based name and uploaded; any
                        // exception is only printed.
                        Uri uri = Crop.getOutput(data);
                        int degree = BitmapUtils.getBitmapDegree(getActivity(), uri);
                        mBitmap = BitmapUtils.getImageDataByUri(getActivity(), uri);
                        if (degree > 0) {
                            mBitmap = BitmapUtils.rotateBitmapByDegree(mBitmap, degree);
                        }
                        mBitmap = BitmapUtils.scaleToAdapterWh(mBitmap, 1280, 1280);
                        File doneFile = FileUtils.saveBitmap(mBitmap, "background_" + System.currentTimeMillis());
                        ImageItem imageItem = getImageItem(doneFile);
                        uploadBackground(imageItem);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 9161:
                    try {
                        // The camera wrote to imageUri, so cropping starts from that file.
                        beginCrop(imageUri);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        } else if (resultCode == 900) {
            switch (requestCode) {
                case 9162:
                    if (data != null) {
                        ArrayList<ImageItem> selectedImages = data.getParcelableArrayListExtra("VALUE");
                        // Only the first selected image is used.
                        ImageItem item = selectedImages.get(0);
                        String path = item.imagePath;
                        File file = new File(path);
                        Uri uri = Uri.fromFile(file);
                        beginCrop(uri);
                    }
                    break;
            }
        }
    }

    private void beginCrop(final Uri source) {
        // Cropping starts 100 ms later on handler; its square output goes to a new time-named file
        // in PHOTO_DIR and returns as Crop.REQUEST_CROP.
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                Uri outputUri = Uri.fromFile(new File(PHOTO_DIR + System.currentTimeMillis() + ".jpg"));
                new Crop(source).output(outputUri).asSquare().startByFragment(TimeLineFragment.this);
            }
        }, 100);

    }

    private ImageItem getImageItem(File file) {
        ImageItem item = new ImageItem();
        // A null or missing file yields an item with no path or id set.
        if (null != file && file.exists()) {
            String path = file.getAbsolutePath();
            String name = FileUtils.getName(file) + "_xy";
            item.setImagePath(path);
            item.setImageId(name);
            item.setTag(TAG);
        }
        return item;
    }

    /**
     * 发送更新背景图片数据请求
     */
    private void uploadBackground(ImageItem item) {
        // The background view stays disabled until the UPDATE_BACKGROUND reply enables it again.
        setBackgroundImageViewEnabled(false);
        String imgId = item.getImageId();
        String uid = UserCacheUtil.getUserId();
        File file = new File(item.getImagePath());
        RequestParams params = new RequestParams();
        params.addBodyParameter("id", imgId);
        params.addBodyParameter("uid", uid);
        params.addBodyParameter("file", file);

        // The reply is parsed for the stored image path and forwarded to the core; empty replies
        // and failures are only logged.
        httpUtils.send(HttpRequest.HttpMethod.POST, XYConfig.PHOTO_API, params, new RequestCallBack<String>() {

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                Logger.d(TAG, "server reply: " + responseInfo.result);
                if (!TextUtils.isEmpty(responseInfo.result)) {
                    Bundle bundle;
                    try {
                        bundle = parseJson(responseInfo.result);
                        updateBackground(bundle);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                Logger.d(TAG, msg);
            }
        });
    }

    private void setBackgroundImageViewEnabled(boolean b) {
        ivBackground.setEnabled(b);
    }

    /**
     * 解析json
     *
     * @param jsonString
     * @throws JSONException
     */
    private Bundle parseJson(String jsonString) throws JSONException {
        Bundle bundle = new Bundle();
        JSONObject jsonObject = new JSONObject(jsonString);
        // Takes path from the first element of the data array and sends it under the key id, with
        // the width and height fields.
        JSONArray list = jsonObject.getJSONArray("data");
        JSONObject object = (JSONObject) list.get(0);
        String path = object.getString("path");
        bundle.putString("id", path);
        bundle.putInt("width", width);
        bundle.putInt("height", height);
        return bundle;
    }

    private void updateBackground(Bundle bundle) {
        bundle.putString("manager_tag", TimeLineManager.TAG);
        XYApplication.sendMessageToCore("UPDATE_BACKGROUND", bundle);
    }

    private void processDialog() {
    }

    private void cancelLoadingDialog() {
        try {
            // ivLoading is assigned only in initHeaderView, which runs only when timeLineAnim is
            // true.
            if (timeLineAnim) {
                ivLoading.clearAnimation();
            }
        } catch (Exception e) {
            Logger.d(TAG, "cancelLoadingDialog", e);
        }

    }

    /**
     * 分析返回来的状态数据，转换为列表数据并刷新listview
     *
     * @param status
     */
    private void analyzeDynamic(List<DynamicDataModel> status) {

        if (status != null && status.size() > 0) {
            CommonModel dynamic;
            // Server types map to row types: 0 to 2, 1 to 4, 2 to 3, 3 to 5 and 7 to 6; entries of
            // other types are dropped.
            for (DynamicDataModel data : status) {
                dynamic = new CommonModel();
                Integer type = data.type;
                switch (type) {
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
                }
            }
        }
        // Fewer than 20 entries means no more data: a page of 12 shows the tips, a full page of 20
        // hides them, and a null list also hides them.
        if (status != null && status.size() < 20) {
            Logger.w(TAG, "没有更多数据了，显示拉到底部提示 status.size() : " + status.size());
            mListView.showNoMoreDataTips();
        } else {
            mListView.hideNoMoreDataTips();
        }
        // The whole list is handed to the adapter on each call, for refreshes and appended pages
        // alike.
        adapter.updateData(list);
        // The new-comment row is reapplied after every rebuild while one is set.
        if (!TextUtils.isEmpty(myCommentLogoUrl)) {
            DynamicUtilNew.showNewComment(list, adapter, myCommentLogoUrl, newCommentCount);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.w(TAG, "onDestroy");
    }

    public void showNewComment(String myCommentLogo, int newCommentCount) {
        // Stored so later calls to analyzeDynamic show the row again.
        myCommentLogoUrl = myCommentLogo;
        this.newCommentCount = newCommentCount;
        DynamicUtilNew.showNewComment(list, adapter, myCommentLogo, newCommentCount);
    }

    public void hideNewComment() {
        Logger.d(TAG, "hideNewComment");
        // Reset to the values that stop analyzeDynamic from reapplying the row.
        myCommentLogoUrl = null;
        newCommentCount = -1;
        DynamicUtilNew.hideNewComment(list, adapter);
    }

    /**
     * Banner header views, assigned in createView through initAdsGallery and initPointContainer.
     */
    protected LinearLayout pointContainer;
    protected LinearLayout mBottomBackground;
    protected MyPagerAdapter mPagerAdapter;
    protected ImageView pointImageViews[];
    protected MyBannerLayout mBannerView;
    protected View mHeaderView;

    public void shareTo(DynamicDataModel data, int type, int target) {
        // The entry id is passed as a string, with the share type, target and this fragment's TAG.
        AppHelper.shareTo(data.id + "", type, target, TAG);
    }
}
