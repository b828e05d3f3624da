/*
 * Shows a paged "hot" feed list with a banner of ads as its header, pull-to-refresh and load-more
 * on reaching the last item. Every load goes through getHotStarShow, which posts a "STAR_HOT"
 * message to the core. The reply comes back as a broadcast to onReceive, which updates the banner,
 * turns each dynamic into a typed CommonModel through analyzeDynamic and hands the shared list to
 * DynamicAdapter. The fields pageIndex, isRefresh, isLoadComplete and the static refreshAndClean
 * carry the paging state between a request and its reply. Likes, comment deletion and the
 * new-comment row change the same list in place.
 */
package com.mivator.fragment;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.mivator.activitys.CommentDetailFragmentActivityNew;
import com.mivator.activitys.MainActivity;
import com.mivator.activitys.MyCommentListActivity;
import com.mivator.activitys.PersonalHomePage;
import com.mivator.activitys.MivaTorUGCFragmentActivity;
import com.mivator.activitys.dialog.LoadFailView;
import com.mivator.activitys.dialog.XyProgressBar;
import com.mivator.adapter.DynamicAdapter;
import com.mivator.adapter.MyPagerAdapter;
import com.mivator.application.XYApplication;
import com.mivator.main.R;
import com.mivator.model.CommonModel;
import com.mivator.service.cache.StarShowCache;
import com.mivator.service.cache.model.AdModel;
import com.mivator.service.cache.model.CommentModel;
import com.mivator.service.cache.model.DynamicDataModel;
import com.mivator.service.cache.model.HomeItemModel;
import com.mivator.service.cache.model.TimeLineModel;
import com.mivator.service.cache.model.ZanDataModel;
import com.mivator.service.manager.StarShowManager;
import com.mivator.service.util.LocalStringUtils;
import com.mivator.service.util.Logger;
import com.mivator.service.util.NetUtil;
import com.mivator.ui.util.ActivityUtil;
import com.mivator.ui.util.DisplayUtil;
import com.common.utils.ToastUtil;
import com.mivator.utils.BroadcastHelper;
import com.mivator.utils.DynamicUtilNew;
import com.mivator.utils.UserCacheUtil;
import com.mivator.widget.LastItemVisibleListView;
import com.mivator.widget.MyBannerLayout;
import com.mivator.widget.OnLastItemVisibleListener;

import java.util.ArrayList;
import java.util.List;

import uk.co.senab.actionbarpulltorefresh.library.ActionBarPullToRefresh;
import uk.co.senab.actionbarpulltorefresh.library.PullToRefreshLayout;
import uk.co.senab.actionbarpulltorefresh.library.listeners.OnRefreshListener;

public class HotFragmentNew extends BaseFragment implements View.OnClickListener, OnLastItemVisibleListener {
    private static final String TAG = HotFragmentNew.class.getSimpleName();
    /**
     * Static, so every instance of this fragment shares it and it outlives any single instance;
     * getHotStarShow sends it as REFRESH 1, and every successful STAR_HOT reply resets it to
     * false.
     */
    private static boolean refreshAndClean = false;//是否为清空后重新加载的刷新操作
    protected LinearLayout loadingBar;
    protected LinearLayout periodsFilterLayout;//周期筛选栏
    protected LinearLayout categorysFilterLayout;//分类筛选栏
    /**
     * True makes onReceive scroll back to the top after applying a reply; load-more sets it to
     * false so new pages are appended without jumping.
     */
    private boolean isRefresh = true;//判断是否为顶部刷新动作
    /**
     * Set from each reply: fewer than 20 items means there are no more pages, and
     * onLastItemVisible then stops requesting.
     */
    private boolean isLoadComplete = false;//加载完成标识
    /**
     * Backing list for the adapter, shared by analyzeDynamic, the click handler, deletion and the
     * like/comment updates; analyzeDynamic only appends, and clearing happens in onReceive on page
     * 1.
     */
    private List<CommonModel> list;
    private DynamicAdapter adapter;
    private PullToRefreshLayout mPullToRefreshListView;
    private MyBannerLayout mBannerView;
    private MyPagerAdapter mPagerAdapter;
    private LastItemVisibleListView mListView;
    private View headerView;

    /**
     * -1 is sent as-is in the TYPE and VALUE_2 keys of every request, since nothing in this class
     * changes these two values.
     */
    protected Integer catalogid = -1;  //分类ID
    protected Integer filterId = -1; //编辑推荐类型
    /**
     * 1-based page number; reset to 1 by pull-to-refresh and setRefresh, incremented by load-more.
     */
    protected int pageIndex = 1;    //分页参数值

    //Loading frame
    private XyProgressBar xyProgressBar;

    //Item whose zan state is being changed
    private DynamicDataModel data;

    /**
     * Shown by the background click in onClick.
     */
    private AlertDialog alertDialog;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_hot_main;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // Relies on loadingBar, adapter and mPagerAdapter that createView and findViews set up, so
        // it must run after them.
        Logger.d(TAG, "init");
        xyProgressBar = new XyProgressBar(getActivity());

        // Cached timeline used only when there is no network, so the list can show earlier data
        // offline.
        TimeLineModel data = StarShowCache.StarShow;

        if (NetUtil.isConnnected(getActivity())) {

            getHotStarShow(0, catalogid, filterId, pageIndex);

        } else {

            if (null != data && null != data.datalist) {
                ArrayList<AdModel> adList = data.communityAds;
                ArrayList<DynamicDataModel> status = data.datalist;
                loadingBar.setVisibility(View.GONE);
                analyzeDynamic(status);
                if (adList != null && adList.size() > 0) {
                    mPagerAdapter.update(adList);
                }

                // If the cache filled only the feed or only the banner, a cleared reload is forced
                // to fill in the rest.
                if (adapter.getCount() == 0 || mPagerAdapter.getCount() == 0) {
                    setRefresh(true);
                }
            } else {
                if (NetUtil.isConnnected(getActivity())) {
                    pageIndex = 1;
                    setRefresh(true);
                } else {
                    showLoadFail();
                }
            }
        }
    }

    @Override
    public void createView(LayoutInflater inflater, ViewGroup container, View rootView, Bundle savedInstanceState) {
        // The handler is kept across view re-creation and is also used by the offline
        // pull-to-refresh path.
        if (handler == null) {
            handler = new Handler();
        }
        findViews(rootView);

        headerView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_star_show_ads_2, null);

        initAdsGallery();

        // The header is added before setAdapter, which older ListView versions require; as a
        // result, list positions start with the header at 0.
        mListView.addHeaderView(headerView);

        list = new ArrayList<CommonModel>();

        adapter = new DynamicAdapter(getActivity(), true);
        mListView.setAdapter(adapter);

        // The adapter keeps a reference to the list view alongside being attached to it.
        adapter.setListView(mListView);

    }

    @SuppressLint("ResourceAsColor")
    private void findViews(View rootView) {
        mPullToRefreshListView = (PullToRefreshLayout) rootView.findViewById(R.id.time_line_listview_id);
        mListView = (LastItemVisibleListView) rootView.findViewById(R.id.ptr_listview);

        loadingBar = (LinearLayout) rootView.findViewById(R.id.loading_data_tips);

        // Both listeners are registered before any data arrives, so load-more and clicks work from
        // the first reply.
        mListView.setOnLastItemVisibleListener(this);
        mListView.setOnItemClickListener(mItemClick);

        // The fail view shares loadingBar so it can swap between the loading tip and the failure
        // layout.
        loadFailView = new LoadFailView(getActivity(), rootView, loadingBar);
        loadFailView.setOnReloadDataListener(onReloadDataListener);

        rootView.findViewById(R.id.header).setVisibility(View.GONE);

        // Set up pull to refresh on the list layout
        ActionBarPullToRefresh.from(getActivity())
                .allChildrenArePullable()
                .listener(myOnRefreshListener)
                .setup(mPullToRefreshListView);
    }

    private void initAdsGallery() {
        mBannerView = (MyBannerLayout) headerView.findViewById(R.id.ads_gallery_id);
        mPagerAdapter = new MyPagerAdapter(getActivity());
        int screenWidth = DisplayUtil.getScreenWidth(getActivity());
        // Keeps a 640:272 aspect ratio for the banner with integer division; for example, a 1080
        // px screen gives 1080*272/640 = 459 px, and 720 px gives 306 px.
        int height = screenWidth * 272 / 640;
        android.widget.FrameLayout.LayoutParams params = new android.widget.FrameLayout.LayoutParams(screenWidth, height);
        mBannerView.setLayoutParams(params);
        mBannerView.setAdapter(mPagerAdapter);
        mPagerAdapter.setOnItemClickListener(mPagerAdapter.getListener());
    }


    /**
     * Positions count the header view as 0, so the first feed item is at 1.
     */
    public void scroll2Position(final int position) {
        mListView.setSelection(position);

    }

    /**
     * 下拉刷新内部类
     */
    private OnRefreshListener myOnRefreshListener = new OnRefreshListener() {
        @Override
        public void onRefreshStarted(View view) {
            if (NetUtil.isConnnected(getActivity())) {
                pageIndex = 1;

                // The flag is set after the request is sent; the reply arrives later through
                // onReceive, so it still sees isRefresh true and scrolls to the top.
                getHotStarShow(0, catalogid, filterId, pageIndex);
                isRefresh = true;
            } else {
                ToastUtil.showLongToast(getActivity(), R.string.net_error_1);
                if (handler == null) {
                    handler = new Handler();
                }
                // Without a network no reply ever comes to call setRefreshComplete, so the
                // indicator is stopped here after 1000 ms instead.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mPullToRefreshListView.setRefreshComplete();
                    }
                }, 1000);
            }

        }
    };

    /**
     * 失败点击重新加载数据
     */
    private LoadFailView.OnReloadDataListener onReloadDataListener = new LoadFailView.OnReloadDataListener() {

        @Override
        public void onReload() {
            try {
                // Retries with the current pageIndex, so a failed load-more retries that same page
                // rather than page 1.
                if (NetUtil.isConnnected(getActivity())) {
                    loadingBar.setVisibility(View.VISIBLE);
                    loadFailView.hideLoadFailLayout();
                    getHotStarShow(0, catalogid, filterId, pageIndex);
                } else {
                    showLoadFail();
                }
            } catch (Exception e) {
                Logger.e(TAG, "onReloadDataListener", e);
            }
        }
    };

    private AdapterView.OnItemClickListener mItemClick = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view,
                                int position, long id) {

            try {
                // The adapter's item at the clicked position is taken as an Integer index into
                // list; it is stored so onActivityResult or a delete broadcast can remove that
                // entry later.
                int index = (Integer) ((Adapter) parent.getAdapter()).getItem(position);

                deleteDynamicIdPosition = index;

                Logger.d(TAG, "ToCommentDetailsClick");

                CommonModel dynamic = (CommonModel) list.get(index);

                DynamicDataModel d = null;
                // Type 9 items carry an Object[] whose second element is the comment count passed
                // to MyCommentListActivity; every other type carries a DynamicDataModel.
                if (dynamic.getType() == 9) {
                    int count = (Integer) ((Object[]) dynamic.getData())[1];

                    Bundle b = new Bundle();
                    b.putInt("COUNT", count);

                    ActivityUtil.toActivity(getActivity(), MyCommentListActivity.class, b);
                } else {
                    d = (DynamicDataModel) dynamic.getData();
                }

                if (null != d) {
                    // List types come from analyzeDynamic: 2 opens the show details for works.id,
                    // and 3 to 6 open comment details; any other type does nothing.
                    switch (dynamic.getType()) {
                        case 2:
                            int xid = d.works.id;
                            ActivityUtil.toShowDetails(context, xid, true);//跳转到秀的详情
                            break;
                        case 3:
                        case 4:
                        case 5:
                        case 6:
                            //跳转到评论详情
                            toCommentDetails(d);
                            break;

                    }
                }
            } catch (Exception e) {
                Logger.e(TAG, "OnItemClickListener", e);
            }
        }

    };


    //获取热门。即全部分类中的数据
    public void getHotStarShow(Integer channelid, Integer catalogid, Integer elitetype, Integer page) {
        Logger.e(TAG, "@@@@getHotStarShow");

        Bundle b = new Bundle();
        b.putString("manager_tag", StarShowManager.TAG);
        b.putInt("VALUE", channelid);
        b.putInt("TYPE", catalogid);
        b.putInt("VALUE_2", elitetype);
        b.putInt("PAGE", page);
        b.putString("TAG", TAG);
        // When no cleared reload is pending, a reload is requested only if hotRefresh is set; as
        // written it is false, so refreshAndClean stays unchanged here.
        if (!refreshAndClean) {
            if (getActivity() instanceof MainActivity) {
                MainActivity ac = (MainActivity) getActivity();
                StarFriendsMainFragment tab2Fragment = (StarFriendsMainFragment) ac.getTab2Fragment();
                boolean hotRefresh = false;

                if (hotRefresh) {
                    refreshAndClean = true;
                }

            }
        }
        // Tells the core whether this is a cleared reload; for example, after setRefresh(true) the
        // request carries REFRESH 1.
        b.putInt("REFRESH", !refreshAndClean ? 0 : 1);
        // The request is asynchronous; the reply arrives as a "STAR_HOT" broadcast tagged with TAG
        // and is handled in onReceive.
        XYApplication.sendMessageToCore("STAR_HOT", b);

    }


    // 解析动态数据，按动态类型转换为列表项
    private void analyzeDynamic(List<DynamicDataModel> datelist) {

        try {

            if (datelist != null && datelist.size() > 0) {
                int count = datelist.size();

                DynamicDataModel dynamicStatus;
                CommonModel dynamic;
                for (int i = 0; i < count; i++) {
                    dynamic = new CommonModel();

                    dynamicStatus = datelist.get(i);
                    Integer type = dynamicStatus.type;
                    // Maps server dynamic types to adapter view types: 0 to 2, 1 to 4, 2 to 3, 3
                    // to 5 and 7 to 6; items of any other type are dropped.
                    switch (type) {
                        case 0:
                            dynamic.setType(2);
                            dynamic.setData(dynamicStatus);
                            list.add(dynamic);
                            break;
                        case 1:
                            dynamic.setType(4);
                            dynamic.setData(dynamicStatus);
                            list.add(dynamic);
                            break;
                        case 2:
                            dynamic.setType(3);
                            dynamic.setData(dynamicStatus);
                            list.add(dynamic);
                            break;
                        case 3:
                            dynamic.setType(5);
                            dynamic.setData(dynamicStatus);
                            list.add(dynamic);
                            break;
                        case 7:
                            dynamic.setType(6);
                            dynamic.setData(dynamicStatus);
                            list.add(dynamic);
                            break;
                    }
                }
            }

            // Runs even for an empty or null input, so the adapter always gets the current list;
            // afterwards the new-comment row is put back if one is active, since a reload would
            // otherwise lose it.
            adapter.updateData(list);
            if (!TextUtils.isEmpty(myCommentLogoUrl)) {
                DynamicUtilNew.showNewComment(list, adapter, myCommentLogoUrl, newCommentCount);
            }
        } catch (Exception e) {
            Logger.e(TAG, "analyzeDynamic", e);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (mBannerView != null) {
            // The banner runs only while the fragment is resumed and is stopped again in onPause.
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

    @Override
    public void onLastItemVisible() {
        if (!isLoadComplete) {
            // The page is advanced before the request; a failed page is not rolled back, so a
            // reload from the fail view asks for this same page again.
            pageIndex++;
            getHotStarShow(0, catalogid, filterId, pageIndex);
        }
        isRefresh = false;

    }

    /*
     * 执行刷新操作
     */
    public void setRefresh(boolean flag) {

        Logger.d(TAG, "刷新热门数据");
        // Always restarts at page 1, scrolls to the top and shows the refresh indicator before
        // requesting; the request is sent only once the pull-to-refresh layout exists.
        pageIndex = 1;
        refreshAndClean = flag;
        if (mListView != null) {
            mListView.setSelection(0);
        }
        if (mPullToRefreshListView != null) {
            mPullToRefreshListView.setRefreshing(true);
            getHotStarShow(0, catalogid, filterId, pageIndex);
        }
        Logger.d(TAG, "即将进行刷新操作");
    }

    /*
     * 执行刷新操作
     */
    public void setRefreshAllTab(boolean flag) {
        if (mListView != null) {
            mListView.setSelection(0);
        }
        // Unlike setRefresh, this keeps the current pageIndex and shows no refresh indicator.
        refreshAndClean = flag;
        if (mPullToRefreshListView != null) {
            getHotStarShow(0, catalogid, filterId, pageIndex);
        }
    }

    /**
     * 跳转到评论详情页面
     */
    private void toCommentDetails(DynamicDataModel dynamic) {
        //评论详情
        ActivityUtil.toActivityForResult(context, this,
                CommentDetailFragmentActivityNew.class, "ID", dynamic.id, 404);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 404:
                if (data != null) {
                    Bundle b = data.getExtras();
                    int value = b.getInt("VALUE");
                    // Only a result code of 404 with VALUE 0 removes the item; the index recorded
                    // by the last item click picks which item, and it is reset to -1 so it cannot
                    // be removed twice.
                    if (resultCode == 404 && value == 0 && deleteDynamicIdPosition != -1) {
                        CommonModel commonModel = (CommonModel) list.get(deleteDynamicIdPosition);
                        if (commonModel != null) {
                            list.remove(commonModel);
                            adapter.updateData(list);
                            deleteDynamicIdPosition = -1;
                        }
                    }
                }
                break;

        }
    }

    /**
     * 广播接受 , 处理数据
     */

    @Override
    protected boolean isRegisterBroadcast() {
        return true;
    }

    @Override
    protected void setBroadcaseFilter(IntentFilter filter) {
        // These actions reach onReceive; FOLLOW is handled there but is not added to this filter.
        filter.addAction("STAR_ADD_ZAN_COMMENT");
        filter.addAction("STAR_CANCEL_ZAN_COMMENT");
        filter.addAction("STAR_DELETE_COMMENT");
        filter.addAction("DELETE_TIMELINE_DYNAMIC_DATA");
        filter.addAction("UPDATE_BACKGROUND");
        filter.addAction("STAR_HOT");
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
        }

    }

    @Override
    public void onReceive(String action, int type, Bundle bundle) {
        // Any broadcast hides the loading tip and dialog, and the method ends by stopping the pull
        // indicator, whatever the action or outcome.
        loadingBar.setVisibility(View.GONE);
        cancelLoadingDialog();
        Logger.d(TAG, "action：" + action + "，type：" + type);
        // A type of 0 means the request succeeded; any other type is handled as a failure further
        // below.
        if (type == 0) {
            if (action.equals("STAR_HOT")) {
                // 清除频道未读数
                BroadcastHelper.cleanUnreadPushCount("CLEAR_UNREAD_CHANNEL_NUMBER");
                refreshAndClean = false;
                ((MivaTorUGCFragmentActivity) getActivity()).setXYChannelCountClear();
                String page = bundle.getString("TAG");
                // Replies tagged for other pages only clear the unread counts and reset
                // refreshAndClean.
                if (TAG.equals(page)) {
                    // On page 1 the list is cleared before the reply is added.
                    if (pageIndex == 1 && list != null) {
                        list.clear();
                        deleteDynamicIdPosition = -1;
                    }
                    TimeLineModel data = (TimeLineModel) ((Object[]) bundle.getSerializable("ARGS"))[0];
                    if (null != data) {
                        ArrayList<DynamicDataModel> dList = data.datalist;
                        ArrayList<AdModel> adList = data.communityAds;
                        if (null != adList && adList.size() > 0) {
                            mBannerView.setVisibility(View.VISIBLE);

                            mPagerAdapter.update(adList);
                        } else {
                            mBannerView.setVisibility(View.GONE);
                        }
                        // 20 is taken as a full page; for example, a reply of 13 items disables
                        // the last-item callback and marks loading complete, while 20 items keep
                        // paging on.
                        if (dList.size() < 20) {
                            mListView.enableLastItemVisible(false);
                        } else {
                            mListView.enableLastItemVisible(true);
                        }
                        // Both branches append the same way; only a top refresh also scrolls back
                        // to the start.
                        if (isRefresh) {
                            analyzeDynamic(dList);
                            mListView.setSelection(0);
                        } else {
                            analyzeDynamic(dList);
                        }

                        isLoadComplete = dList.size() < 20 ? true : false;
                    }
                }

            } else if (action.equals("STAR_ADD_ZAN_COMMENT") ||
                    action.equals("STAR_CANCEL_ZAN_COMMENT")) {
                // 点赞状态已在本地更新，无需处理
            } else if (action.equals("FOLLOW")) {
                String page = bundle.getString("PAGE");
                if (TAG.equals(page)) {
                    adapter.switchFollowingState(false);
                }
            } else if (action.equals("DELETE_TIMELINE_DYNAMIC_DATA")) {
                String page = bundle.getString("PAGE");
                if (!TextUtils.isEmpty(page) && page.equals(TAG)) {
                    notifyDynamicDataListChanged();
                }
            }

        } else {
            Logger.d(TAG, "请求异常");
            if (action.equals("STAR_HOT")) {

            }

            String content = bundle.getString("VALUE");
            // If no message is returned, a default network error text is used; the load-fail view
            // appears only when the list is empty.
            if (LocalStringUtils.isEmpty(content)) {
                content = getString(R.string.net_error_1);
                ToastUtil.showShortToastMessage(context, content);
            }
            showLoadFail();
            ToastUtil.showShortToastMessage(getActivity(), content);
        }

        mPullToRefreshListView.setRefreshComplete();
    }

    private void showLoadFail() {
        //显示失败view
        if (adapter.getCount() <= 0) {
            loadFailView.showLoadFailLayoutDelay(loadingBar);
        }
    }

    /**
     * 删除数据后需刷新数据列表
     */
    private void notifyDynamicDataListChanged() {
        // -1 means no item was clicked or it has already been removed; the index is cleared after
        // removal so a repeated broadcast removes nothing more.
        if (deleteDynamicIdPosition >= 0) {
            list.remove(deleteDynamicIdPosition);
            deleteDynamicIdPosition = -1;
            adapter.updateData();

        }
    }

    /**
     * 关闭loading 框
     */
    protected void cancelLoadingDialog() {
        xyProgressBar.hide();
    }

    // 赞一个
    public void zan(DynamicDataModel data, Integer type, int index) {

        Bundle b = new Bundle();

        b.putString("manager_tag", StarShowManager.TAG);

        b.putInt("TOPIC_ID", data.id);
        b.putInt("TYPE", type);
        b.putString("PAGE", TAG);

        XYApplication.sendMessageToCore("STAR_ADD_ZAN_COMMENT", b);
        // The item is stored in this.data because notifyZansListChanged works on that field rather
        // than on a parameter.
        this.data = data;
        // A null result means no zan entry is added; only isLike and the counts change.
        notifyZansListChanged(null, false, index);
    }

    // 取消赞一个
    public void cancelZan(DynamicDataModel data, Integer type, int index) {
        Bundle b = new Bundle();

        b.putString("manager_tag", StarShowManager.TAG);
        b.putInt("TOPIC_ID", data.id);
        b.putInt("TYPE", type);
        b.putString("PAGE", TAG);
        XYApplication.sendMessageToCore("STAR_CANCEL_ZAN_COMMENT", b);
        this.data = data;
        notifyZansListChanged(null, true, index);
    }

    /**
     * 赞列表改变时调用刷新UI
     */
    private void notifyZansListChanged(ArrayList<Parcelable> result, boolean isCancel, int index) {
        // Cancelling removes only the first zan whose userid matches the current user, then
        // decrements both counts without going below zero; liking increments both counts.
        if (isCancel) {
            data.isLike = 0;
            for (int i = 0; i < data.zans.size(); i++) {
                ZanDataModel zanModel = (ZanDataModel) data.zans.get(i);
                if (UserCacheUtil.getUserId().equals(zanModel.userid)) {
                    data.zans.remove(zanModel);
                    break;
                }
            }

            if (data.commentcount > 0) {
                data.commentcount--;
            }

            if (data.zanCount > 0) {
                data.zanCount--;
            }
        } else {
            data.isLike = 1;
            if (result != null) {
                ZanDataModel zanModel = (ZanDataModel) result.get(0);
                data.zans.add(0, zanModel);
            }

            data.commentcount++;
            data.zanCount++;
        }
        // Only the row at index is redrawn, not the whole list.
        adapter.updateView(index, data);

    }

    /**
     * 更新评论数量
     */
    public void notifyCommentCountChanged(DynamicDataModel dataModel, CommentModel commentModel, int position) {
        CommonModel commonModel = (CommonModel) adapter.getData().get(position);
        DynamicDataModel data = (DynamicDataModel) commonModel.getData();
        // The given dataModel replaces the item at position; the comment is put at the front and
        // the count is raised by one before the whole list is redrawn.
        data = dataModel;
        data.comments.add(0, commentModel);
        ++data.commentcount;
        commonModel.setData(data);
        adapter.updateData();
    }

    /**
     * Kept so analyzeDynamic can put the new-comment row back after each reload; null disables
     * that.
     */
    String myCommentLogoUrl = null;
    int newCommentCount = -1;

    public void showNewComment(String urls, int commentCount) {
        myCommentLogoUrl = urls;
        newCommentCount = commentCount;
        // Applied at once to the current list, and again after every later reload.
        DynamicUtilNew.showNewComment(list, adapter, urls, commentCount);
    }


    public void hideNewComment() {
        Logger.d(TAG, "hideNewComment");
        // Reset so later reloads no longer add the new-comment row.
        myCommentLogoUrl = null;
        newCommentCount = -1;
        DynamicUtilNew.hideNewComment(list, adapter);
    }

    private LoadFailView loadFailView;
    /**
     * Index into list of the last clicked item, or -1 when none is pending removal.
     */
    protected int deleteDynamicIdPosition = -1;
    protected ArrayList<HomeItemModel> eliteTypes;
    protected ArrayList<HomeItemModel> catalogs;

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.w(TAG, "onDestroy");
    }
}
