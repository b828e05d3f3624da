/*
 * Shows a paged waterfall feed of hot items for one channel in a staggered grid, with a banner and
 * a new-comment badge in a header view above the items. Loads go out through loadData as a core
 * message carrying channel, page, a page size of 20 and a refresh flag. The reply comes back to
 * onReceive, which passes one STAR_HOT_NEW reply per request to handleResult, and analyzeDynamic
 * then turns the items into typed entries for the adapter. Page and channelId are shared state:
 * every full-refresh path sets page to 1 before loading, and handleResult clears the list only
 * when page is 1, so page must be set before loadData is called. Like and comment changes are
 * applied locally to the item models and redrawn through adapter.updateData.
 */
package com.mivator.fragment;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivator.activitys.CommentDetailFragmentActivityNew;
import com.mivator.activitys.MainActivity;
import com.mivator.activitys.MyCommentListActivity;
import com.mivator.activitys.PersonalHomePage;
import com.mivator.activitys.dialog.LoadingDialogHelper;
import com.mivator.adapter.GridViewAdapter;
import com.mivator.adapter.MyPagerAdapter;
import com.mivator.application.XYApplication;
import com.mivator.utils.SPUtil;
import com.mivator.utils.BroadcastHelper;
import com.mivator.utils.UserCacheUtil;
import com.mivator.ui.util.ActivityUtil;
import com.common.utils.ToastUtil;
import com.common.utils.image.ImageUrlUtils2;
import com.mivator.main.R;
import com.mivator.model.ChannelTab;
import com.mivator.model.CommonModel;
import com.mivator.service.cache.model.AdModel;
import com.mivator.service.cache.model.CommentModel;
import com.mivator.service.cache.model.DynamicDataModel;
import com.mivator.service.cache.model.HomeChannelModel;
import com.mivator.service.cache.model.HomeItemModel;
import com.mivator.service.cache.model.HotWaterfallItemModel;
import com.mivator.service.cache.model.TimeLineModel;
import com.mivator.service.cache.model.ZanDataModel;
import com.mivator.service.manager.StarShowManager;
import com.mivator.service.util.LocalStringUtils;
import com.mivator.service.util.Logger;
import com.mivator.service.util.NetUtil;
import com.mivator.widget.OnLastItemVisibleListener;
import com.mivator.widget.MyBannerLayout;
import com.mivator.widget.gridview.StaggeredGridView;

import java.util.ArrayList;
import java.util.List;

import uk.co.senab.actionbarpulltorefresh.library.ActionBarPullToRefresh;
import uk.co.senab.actionbarpulltorefresh.library.PullToRefreshLayout;
import uk.co.senab.actionbarpulltorefresh.library.listeners.OnRefreshListener;

/**
 * Acts as its own click listener for the header's comment badge and as the grid's last-item
 * listener, so reaching the bottom of the grid requests the next page.
 */
public class HotRankFragment extends BaseFragment implements View.OnClickListener, OnLastItemVisibleListener {
    static final String TAG = HotRankFragment.class.getSimpleName();
    /**
     * Static, so it is shared by every instance. When set, onResume marks the item at
     * selectedPosition as liked. onResume clears it once the like has been applied.
     */
    public static boolean pendingZanUpdate = false;
    /**
     * Grid position of the last clicked item, set by the item click listener. It counts the header
     * as position 0, so onResume reads items at selectedPosition - 1. Being static, it is shared
     * by every instance.
     */
    static int selectedPosition;
    /**含有ad_list的banner广告*/
    protected MyPagerAdapter bannerAdapter;
    /**
     * Built anew and shown on each pull that starts a full refresh while the header exists;
     * onClick shows it again for the background view id.
     */
    private AlertDialog backgroundDialog;
    /**
     * Set from homeChannels on a successful reply, or from the VALUE list on a failed one, and
     * exposed through getChannels.
     */
    private ArrayList<HomeChannelModel> channels;
    /** 加载更多 */
    boolean hasMore = true;
    private View headerView;
    /**
     * The header is added to this grid in createView, so click positions are one higher than the
     * matching index in items.
     */
    private StaggeredGridView staggeredGridView;
    /**
     * Created afresh in analyzeDynamic only when page is 1; later pages call setData on the same
     * instance with the grown items list.
     */
    private GridViewAdapter adapter;
    /**
     * The model that the latest addZan or cancelZan call targeted; updateZanState edits this
     * model, not the item at the passed position.
     */
    private HotWaterfallItemModel zanTargetModel;
    /**当前的栏目Id */
    protected int channelId = 1;
    /**获取热门的页数*/
    protected int page = 1;
    /**
     * Started in onResume and stopped in onPause; it is made visible only when a reply carries
     * ads.
     */
    protected MyBannerLayout bannerLayout;
    protected ImageView[] pointViews;
    public interface RefreshCallback {
        void onRefreshRequested();
    }

    /**
     * onReceive ends its refreshing state for every reply, including replies it otherwise ignores.
     */
    PullToRefreshLayout pullToRefreshLayout;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_hot_rank_main;
    }

    /** 首次等待网络返回结果 */
    private boolean waitingResult = true;

    @Override
    public void init(Bundle savedInstanceState) {
        // Only when connected does it show the loading tip and request page 1; offline it goes
        // straight to the empty view. It also stores 0 under FILTER_TAG through SPUtil.
        Logger.d(TAG, "init");
        SPUtil.putInt("FILTER_TAG", 0);
        // 获取第一页，刷新
        if (NetUtil.isConnnected(getActivity())) {
            page = 1;
            loadingTips.setVisibility(View.VISIBLE);
            loadData(channelId, 1);
        }else{
            updateEmptyView();
        }
    }

    @Override
    public void createView(LayoutInflater inflater, ViewGroup container,
            View view, Bundle savedInstanceState) {
        // Order matters here: initViews must find the grid first, and headerView must be inflated
        // before initBanner and initIndicator look up views inside it.
        if (handler == null) {
            handler = new Handler();
        }
        initViews(view);
        headerView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_star_show_ads_2, null);
        initBanner();
        initIndicator();
        // Starts empty; analyzeDynamic appends to it and handleResult clears it when a page-1
        // reply arrives.
        items = new ArrayList<CommonModel>();
        staggeredGridView.addHeaderView(headerView);
    }

    /** 最新评论用户头像缓存地址 */
    String newCommentAvatarUrl = null;
    /**
     * -1 means no badge count; the value is passed as COUNT when the badge opens the comment list.
     */
    int newCommentCount = -1;

    public void showNewComment(String avatarUrl, int commentCount) {
        // The values are stored in fields so refreshNewComment can redraw from them;
        // hideNewComment clears the URL to null, which hides the badge.
        this.newCommentAvatarUrl = avatarUrl;
        this.newCommentCount = commentCount;
        refreshNewComment();
    }

    public void hideNewComment() {
        Logger.d(TAG, "hideNewComment");
        this.newCommentAvatarUrl = null;
        this.newCommentCount = -1;
        refreshNewComment();
    }

    protected LinearLayout tipsLayout;
    protected LinearLayout placeholderLayout;
    LinearLayout loadingTips;
    LoadingDialogHelper loadingTipsHelper;

    /**
     * 初始化View
     */
    @SuppressLint("ResourceAsColor")
    private void initViews(View view) {
        pullToRefreshLayout = (PullToRefreshLayout) view.findViewById(R.id.ptr_listview_layout);
        loadingTips = (LinearLayout) view.findViewById(R.id.loading_data_tips);
        loadingTipsHelper = new LoadingDialogHelper(getActivity(), view, loadingTips);
        loadingTipsHelper.setListener(dialogListener);
        staggeredGridView = (StaggeredGridView) view.findViewById(R.id.staggeredGridView1);
        staggeredGridView.setOnItemClickListener(itemClickListener);
        staggeredGridView.setOnLastItemVisibleListener(this);
        // allChildrenArePullable lets a pull started on any child of the layout reach
        // refreshListener.
        ActionBarPullToRefresh.from(getActivity()).allChildrenArePullable().listener(refreshListener).setup(pullToRefreshLayout);
    }

    /**
     * The same pull gesture means either a full refresh or loading more, depending on
     * getMainRecommendRefresh of StarFriendsMainFragment; with no host activity it defaults to a
     * refresh. For example, with page at 3 and the flag false, page 4 is requested and the list is
     * kept; with the flag true, page 1 is requested and the reply clears the list.
     */
    private OnRefreshListener refreshListener = new OnRefreshListener() {
        @Override
        public void onRefreshStarted(View view) {
            Logger.d(TAG, "展开--->我是刷新 -->mSelectedChannelId=" + channelId);
            boolean isRefresh = true;// false:"下拉加载更多" true:下拉刷新
            MainActivity activity = (MainActivity) getActivity();
            if (activity != null) {
                isRefresh = ((StarFriendsMainFragment) activity.getStarFriendsMainFragment())
                        .getMainRecommendRefresh();
            }
            Logger.d(TAG, "展开--->isRefresh：" + isRefresh);
            if (isRefresh) {
                page = 1;
                if (staggeredGridView != null) {
                    pullToRefreshLayout.setRefreshing(true);
                    if (null != headerView) {
                        backgroundDialog = new AlertDialog.Builder(getActivity(), R.style.message_dialog).create();
                        backgroundDialog.show();
                        backgroundDialog.getWindow().setContentView(R.layout.background_dialog);
                    }
                }
                Logger.d(TAG, "即将进行刷新操作");
                loadData(channelId, page);
            } else {
                page += 1;
                loadData(channelId, page);
                Logger.d(TAG, "即将进行加载更多操作");
            }
        }
    };

    /**
     * Tapping the empty tip retries page 1 only when connected; offline the tap leaves the view as
     * it is.
     */
    private LoadingDialogHelper.LoadingDialogListener dialogListener = new LoadingDialogHelper.LoadingDialogListener() {

        @Override
        public void onLoadEmptyTipClick() {
            page = 1;
            if (NetUtil.isConnnected(getActivity())) {
                loadData(channelId, 1);
            }
        }

    };

    public ArrayList<HomeChannelModel> getChannels() {
        return channels;
    }

    /**
     * 初始化BannerView
     */
    private void initBanner() {
        // The adapter starts empty; handleResult fills it through update when a reply carries ads.
        bannerLayout = (MyBannerLayout) headerView.findViewById(R.id.ads_gallery_id);
		bannerAdapter = new MyPagerAdapter(getActivity());
        bannerLayout.setAdapter(bannerAdapter);
        bannerAdapter.notifyDataSetChanged();
    }

    /**
     * A null URL hides the badge. A non-null but empty URL shows the badge without setting its
     * image or count text. Otherwise the URL is resized to "150" through ImageUrlUtils2 and stored
     * back, and the count is shown followed by a fixed suffix, so a count of 3 shows "3" plus that
     * suffix. Before createView there is no header, so nothing happens.
     */
    private void refreshNewComment() {
        if (headerView != null) {
            View commentLayout = headerView.findViewById(R.id.comment_btn);
            ImageView avatar = (ImageView) headerView.findViewById(R.id.iv_new_comment_avatar);
            TextView tvCommentCount = (TextView) headerView.findViewById(R.id.tv_new_comment);
            if (newCommentAvatarUrl == null) {
                commentLayout.setVisibility(View.GONE);
            } else {
                commentLayout.setVisibility(View.VISIBLE);
                commentLayout.setOnClickListener(this);
                if (!LocalStringUtils.isEmpty(newCommentAvatarUrl)) {
                    newCommentAvatarUrl = ImageUrlUtils2.getSizedUrl(newCommentAvatarUrl, "150");
                    imageLoader.displayImage(avatar, newCommentAvatarUrl);
                    tvCommentCount.setText(new StringBuilder(String.valueOf(
                            String.valueOf(newCommentCount))).append("条新评论").toString());
                }
            }
        }
    }

    protected LinearLayout pointContainer;
    protected LinearLayout indicatorLayout;
    protected ArrayList<HomeItemModel> catalogs;
    /**
     * Only looks up the two containers in the header; nothing in this class fills them.
     */
    private void initIndicator() {
        pointContainer = (LinearLayout) headerView.findViewById(R.id.point_container);
        indicatorLayout = (LinearLayout) headerView.findViewById(R.id.indicator);
	}

    /**
     * 加载content
     */
    public void loadData(Integer channelId, Integer page) {
        // Sends the request to the core and returns at once; the reply arrives later in onReceive.
        // A null channelId is sent as 0. SIZE is fixed at 20, the same number analyzeDynamic uses
        // to decide whether more pages remain.
        Bundle map = new Bundle();
        map.putString("manager_tag", StarShowManager.TAG);
        map.putInt("VALUE", channelId == null ? 0 : channelId.intValue());
        map.putInt("PAGE", page);
        map.putString("TAG", TAG);
        map.putInt("SIZE", 20);
        // This re-opens onReceive for exactly one reply to this request.
        waitingResult = true;
        boolean isRefresh;// false:"下拉加载更多" true:下拉刷新

        MainActivity activity = (MainActivity) getActivity();
        if (activity != null) {
            isRefresh = ((StarFriendsMainFragment) activity.getStarFriendsMainFragment())
                    .getMainRecommendRefresh();
        } else {
            isRefresh = false;
        }
        Logger.d(TAG, "hotRefresh--->" + isRefresh);
        // REFRESH is 1 or 0 from the same StarFriendsMainFragment flag that refreshListener reads;
        // with no host activity it is sent as 0.
        map.putInt("REFRESH", isRefresh ? 1 : 0);
        XYApplication.sendMessageToCore("STAR_HOT_NEW", map);
    }

    protected int extraCount;

    /**
     * Entries with a null id are skipped. A topictype of null or "0" becomes type 5, "1" becomes
     * type 2, and any other number is dropped. A non-numeric topictype throws; the catch logs it,
     * and the rest of the method is abandoned, including the adapter update.
     */
    private void analyzeDynamic(List<HotWaterfallItemModel> newUcenterDataModels) {
        try {
            if (newUcenterDataModels != null && newUcenterDataModels.size() > 0) {
                for (HotWaterfallItemModel model : newUcenterDataModels) {
                    if (model.id != null) {
                        CommonModel<HotWaterfallItemModel> feedItem = new CommonModel<HotWaterfallItemModel>();
                        switch (model.topictype == null ? 0 : Integer.valueOf(model.topictype)) {
                        case 0:
                            feedItem.setType(5);
                            feedItem.setData(model);
                            items.add(feedItem);
                            break;
                        case 1:
                            feedItem.setType(2);
                            feedItem.setData(model);
                            items.add(feedItem);
                            break;
                        default:
                            break;
                        }
                    }
                }
            }
            // Only the first page gets a new adapter, so later pages keep the same adapter and it
            // shows the grown list.
            if (page == 1) {
                adapter = new GridViewAdapter(getActivity());
            }
            adapter.setData(items);
            staggeredGridView.setAdapter(adapter);
            updateEmptyView();
            // A short page ends the feed: 12 items show the bottom tip, while exactly 20 items or
            // a null list hide it.
            if (newUcenterDataModels != null
                    && newUcenterDataModels.size() < 20) {
                Logger.w(TAG, "没有更多数据了，显示拉到底部提示 status.size() : "
                        + newUcenterDataModels.size());
                staggeredGridView.showNoMoreDataTips();
            } else {
                staggeredGridView.hideNoMoreDataTips();
            }
        } catch (Exception e) {
            Logger.e(TAG, "analyzeDynamic", e);
        }

    }

    /**
     * Raw list of CommonModel entries that is handed to the adapter through setData, so changes to
     * its models show after updateData.
     */
    List<CommonModel> items;

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared before the item is changed, so the like is applied once. For
        // example, a click at grid position 4 reads items index 3, sets isLike to 1 and raises
        // zanCount from 10 to 11.
        if (pendingZanUpdate) {
            pendingZanUpdate = false;
            HotWaterfallItemModel item = (HotWaterfallItemModel) items
                    .get(selectedPosition - 1).getData();
            item.isLike = 1;
            item.zanCount = item.zanCount + 1;
            adapter.updateData();
        }

        // The banner is started on each resume and stopped in onPause.
        if (bannerLayout != null) {
            bannerLayout.onStart();
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        if (bannerLayout != null) {
            bannerLayout.onStop();
        }
    }

    public void onRefresh(boolean atTop, ChannelTab position) {
        // Loads the channel of the given tab rather than the stored channelId, and leaves
        // channelId unchanged.
        page = 1;
        if (staggeredGridView != null) {
            pullToRefreshLayout.setRefreshing(true);
            loadData(position.channelId, page);
        }
        Logger.d(TAG, "即将进行刷新操作");
    }

    /** 更新当前的栏目Id, 更新视图，加载数据 */
    public void changeChannel(int newChannelId) {
        Logger.d(TAG, "new channel : " + newChannelId + " , old channel : " + channelId);
        // Selecting the channel already shown does nothing, so no reload and no spinner.
        if (newChannelId != channelId) {
            channelId = newChannelId;
            pullToRefreshLayout.setRefreshing(true);
            page = 1;
            loadData(channelId, page);
        }
    }

    private void openCommentDetail(HotWaterfallItemModel model) {
        // Passes the item id and this fragment's name as TAG to the detail screen.
        Intent gotoDetailPage = new Intent(getActivity(), CommentDetailFragmentActivityNew.class);
        gotoDetailPage.putExtra("ID", model.id);
        gotoDetailPage.putExtra("TAG", "HotRankFragment");
        startActivity(gotoDetailPage);
    }

    @Override
    protected boolean isRegisterBroadcast() {
        return true;
    }

    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Position 0 is the header view, which has no feed item behind it.
            if (position == 0) {
                return;
            }
            // Stored before the null check, so onResume may later use a position whose item was
            // null.
            selectedPosition = position;
            CommonModel<HotWaterfallItemModel> item = (CommonModel<HotWaterfallItemModel>) parent
                    .getAdapter().getItem(position);
            if (item == null) {
                return;
            }
            HotWaterfallItemModel model = item.getData();
            openCommentDetail(model);
        }

    };

    @Override
    protected void setBroadcaseFilter(IntentFilter intentFilter) {
        // Four actions are registered, but onReceive hands only STAR_HOT_NEW on to handleResult.
        intentFilter.addAction("STAR_ADD_ZAN_COMMENT");
        intentFilter.addAction("STAR_CANCEL_ZAN_COMMENT");
        intentFilter.addAction("STAR_HOT_RANK");
        intentFilter.addAction("STAR_HOT_NEW");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        // 打开MyCommentActivity
            case R.id.comment_btn:
                Bundle bundle = new Bundle();
                // The badge passes its current count, which is -1 when no count was set.
                bundle.putInt("COUNT", newCommentCount);
                ActivityUtil.toActivity(getActivity(), MyCommentListActivity.class, bundle);
                break;
            case R.id.time_line_background_id:
                backgroundDialog.show();
                break;
            case R.id.time_line_portrait_id:// 进入个人主页
                Intent gotoPage = new Intent(getActivity(), PersonalHomePage.class);
                // Opens the personal page of the signed-in user through the id cached in
                // UserCacheUtil.
                gotoPage.putExtra("ID", UserCacheUtil.getUserId());
                startActivity(gotoPage);
                break;
            default:
                break;
        }

    }

    @Override
    public void onReceive(String action, int type, Bundle map) {
        // Runs for every action before any filtering, so a zan reply also hides the loading tip
        // and ends a running refresh spinner.
        loadingTips.setVisibility(View.GONE);

        Logger.d(TAG, "action：" + action + "，type：" + type);
        pullToRefreshLayout.setRefreshComplete();
        // Only the first feed reply after a loadData is processed. Zan replies that arrive while a
        // load is pending leave that slot open for the feed reply.
        if (waitingResult) {
            if (action.equals("STAR_HOT_NEW")) {
                waitingResult = false;
                handleResult(type, map);
            }
        } else {
            Logger.d(TAG, "滚犊子... 多次结果，只接收一次");
        }

    }

    private void handleResult(int type, Bundle bundle) {
        // 未读消息
        String tag;
        // Type 0 is handled as success: it clears the unread hot count and, on page 1, empties
        // items. The list is cleared before the TAG check, so a page-1 reply for another TAG still
        // empties the list.
        if (type == 0) {
            BroadcastHelper.cleanUnreadPushCount("CLEAR_UNREAD_HOT_NUMBER");
            tag = bundle.getString("TAG");
            if (page == 1 && items != null) {
                items.clear();
            }
            if (TAG.equals(tag)) {
                // The reply's first ARGS element carries the feed: channels, waterfall items and
                // community ads.
                Object[] objs = (Object[]) bundle.getSerializable("ARGS");
                TimeLineModel model = (TimeLineModel) objs[0];
                if (model != null) {
                    channels = model.homeChannels;
                    ArrayList<HotWaterfallItemModel> dList = model.waterlist;
                    // A null waterlist is logged as size 0.
                    Logger.d(TAG, "dList size : " + (dList == null ? 0 : dList.size()) + " , dList : " + dList);
                    ArrayList<AdModel> data = model.communityAds;
                    // With no ads in the reply, the banner is hidden rather than left showing old
                    // ads.
                    if (data != null && data.size() > 0) {
                        bannerLayout.setVisibility(View.VISIBLE);
                        bannerAdapter.update(data);
                    }else {
                        bannerLayout.setVisibility(View.GONE);
                    }
                    if (channels != null && channels.size() > 0) {
                        String name = "";
                        String id = "";
                        for (int i = 0; i < channels.size(); i++) {
                            name = name + channels.get(i).name + ",";
                            id = id + channels.get(i).name + ",";
                        }
                    }

                    analyzeDynamic(dList);
                    // On channel 0 the host's top bar is hidden when the host is MainActivity.
                    if (getActivity() instanceof MainActivity) {
                        if (channelId == 0) {
                            ((MainActivity) getActivity()).getTopBar()
                                    .setVisibility(View.GONE);
                        }
                    }

                }
                updateEmptyView();
            }
        } else {
            // 更新栏目数据
            channels = bundle.getParcelableArrayList("VALUE");
            if (channels != null && channels.size() > 0) {
                for (int i = 0; i < channels.size(); i++) {
                    // Picks the catalogs of the channel whose id matches the current channelId;
                    // with no match, catalogs keeps its old value.
                    if (channelId == channels.get(i).id) {
                        catalogs = channels.get(i).catalogs;
                    }
                }
            }
            String data = bundle.getString("VALUE");
            // An empty message while offline is replaced by the network error string before the
            // toast.
            if(LocalStringUtils.isEmpty(data) && !NetUtil.isConnnected(getActivity())){
                data = getString(R.string.net_error_1);
            }
            updateEmptyView();
            ToastUtil.showShortToastMessage(getActivity(), data);
        }
    }

    final void updateEmptyView() {
        // Uses the adapter's count; with no adapter yet, the empty tip is shown.
        loadingTips.setVisibility(View.GONE);
        if ((adapter != null) && (adapter.getCount() > 0)) {
            loadingTipsHelper.hide();
        } else {
            loadingTipsHelper.showEmpty(loadingTips);
        }

    }

    public void addZan(HotWaterfallItemModel zanModel, Integer type, int position) {
        // Sends the like request and changes the local counts at once, without waiting for the
        // reply.
        Bundle map = new Bundle();
        map.putString("manager_tag", StarShowManager.TAG);
        map.putInt("TOPIC_ID", zanModel.id);
        map.putInt("TYPE", type);
        map.putString("PAGE", TAG);
        XYApplication.sendMessageToCore("STAR_ADD_ZAN_COMMENT", map);
        zanTargetModel = zanModel;
        updateZanState(null, false, position);
    }

    public void cancelZan(HotWaterfallItemModel zanModel, Integer type, int position) {
        // Sends the cancel request and rolls back the local counts at once, without waiting for
        // the reply.
        Bundle map = new Bundle();
        map.putString("manager_tag", StarShowManager.TAG);
        map.putInt("TOPIC_ID", zanModel.id);
        map.putInt("TYPE", type);
        map.putString("PAGE", TAG);
        XYApplication.sendMessageToCore("STAR_CANCEL_ZAN_COMMENT", map);
        zanTargetModel = zanModel;
        updateZanState(null, true, position);
    }

    /** 本地更新点赞状态和计数 */
    private void updateZanState(ArrayList<Parcelable> args, boolean isCancel, int position) {
        // A like sets isLike to 1 and raises both commentCount and zanCount by 1. A cancel sets
        // isLike to 0 and lowers each count only when it is above 0, so a zanCount of 0 stays 0.
        // Both callers pass null args, so they never reach the ZanDataModel branch.
        if (!isCancel) {
            zanTargetModel.isLike = 1;
            if (args != null) {
                ZanDataModel zanModel = (ZanDataModel) args.get(0);
            }
            zanTargetModel.commentCount = zanTargetModel.commentCount + 1;
            zanTargetModel.zanCount = zanTargetModel.zanCount + 1;
        } else {
            zanTargetModel.isLike = 0;
            if (zanTargetModel.commentCount > 0) {
                zanTargetModel.commentCount -= 1;
            }

            if (zanTargetModel.zanCount > 0) {
                zanTargetModel.zanCount -= 1;
            }
        }
        adapter.updateData();
    }

    /**
     * Updates two models, then redraws: the passed DynamicDataModel gets the new comment inserted
     * first with its count raised, and the grid item at position has its commentCount raised by 1.
     */
    public void addComment(DynamicDataModel model, CommentModel cmodel, int position) {
        // position indexes the adapter's items directly, with no header offset. The grid holds
        // waterfall items, so the stored item keeps its model and its comment count goes up.
        CommonModel<HotWaterfallItemModel> item = (CommonModel<HotWaterfallItemModel>) adapter
                .getData().get(position);
        HotWaterfallItemModel smodel = item.getData();
        model.comments.add(0, cmodel);
        model.commentcount = model.commentcount + 1;
        smodel.commentCount = smodel.commentCount + 1;
        adapter.updateData();
    }

    @Override
    public void onDestroy() {
        // Only logs after the base teardown; the banner is already stopped by onPause.
        super.onDestroy();
        Logger.w(TAG, "onDestroy");
    }

    /** staggered拉到底时自动加载更多 */
    @Override
    public void onLastItemVisible() {
        // Each call advances page before requesting it, for example from 2 to 3, and since page is
        // not 1 the reply is appended to the list.
        Logger.d(TAG, "onLastItemVisible");
        page += 1;
        hasMore = false;
        loadData(channelId, page);
    }
}
