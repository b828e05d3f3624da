/*
 * Shows a paged, staggered grid of statuses around the user's location, with a header row holding
 * two mode buttons and a new-comment bar. The location arrives in onLocation, which stores it and
 * starts the first load. loadCityData packs that location, the mode (cityType) and the page
 * (pageNum) into a CITY_DATA message sent through XYApplication. The reply returns as a broadcast
 * to onReceive, which replaces statusList and the adapter or appends to them depending on
 * loadMore. Pull to refresh, the mode buttons, reload and reloadWithType restart at page 1, while
 * the scroll listener moves to the next page.
 */
package com.mivator.fragment;

import android.annotation.SuppressLint;
import com.common.utils.SessionManager;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivator.activitys.CommentDetailFragmentActivityNew;
import com.mivator.activitys.MainActivity;
import com.mivator.activitys.MyCommentListActivity;
import com.mivator.activitys.ShowDetailFragmentActivity;
import com.mivator.activitys.dialog.LoadingDialogHelper;
import com.mivator.adapter.CityGridViewAdapter;
import com.mivator.application.XYApplication;
import com.mivator.utils.SPUtil;
import com.mivator.utils.BroadcastHelper;
import com.mivator.main_nearby.location.provider.LocationProvider;
import com.common.utils.image.ImageUrlUtils2;
import com.mivator.main.R;
import com.mivator.main_nearby.location.LocationInfo;
import com.mivator.service.cache.model.HomeChannelModel;
import com.mivator.service.manager.StarShowManager;
import com.mivator.service.model.vo.nearby.NearbyStatusData;
import com.mivator.service.model.vo.portal.HotWaterfallItem;
import com.mivator.service.util.LocalStringUtils;
import com.mivator.service.util.Logger;
import com.mivator.service.util.NetUtil;
import com.mivator.ui.util.ActivityUtil;
import com.common.utils.ToastUtil;
import com.mivator.widget.CityScrollListener;
import com.mivator.widget.gridview.StaggeredGridView;

import java.util.ArrayList;
import java.util.List;

import uk.co.senab.actionbarpulltorefresh.library.ActionBarPullToRefresh;
import uk.co.senab.actionbarpulltorefresh.library.PullToRefreshLayout;
import uk.co.senab.actionbarpulltorefresh.library.listeners.OnRefreshListener;

/**
 * 同城Fragment
 */
public class CityFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener, LocationProvider.LocationCallback


{
    /**
     * Index into the grid as reported by onItemClick, which counts the header row at 0. It is
     * static, so every instance of this fragment shares it.
     */
    private static int lastClickedPosition;
    /**
     * The status last opened from the grid; onStart looks it up in statusList.
     */
    private HotWaterfallItem lastClickedStatus;
    /**
     * Used as the log tag and as the TAG or PAGE value in outgoing request bundles.
     */
    static final String TAG = CityFragment.class.getSimpleName();

    /**
     * Set elsewhere when a status liked on a detail screen should be reflected here; onStart reads
     * it and clears it, so the increment is applied once.
     */
    public static boolean sNeedRefreshZan = false;

    /**
     * 推荐最新按钮
     */
    private TextView recommendButton;
    /**
     * 附近按钮
     */
    private TextView nearbyButton;
    /**
     * The loading indicator passed to LoadingDialogHelper; onReceive hides it for every broadcast
     * it gets, whatever the result.
     */
    LinearLayout loadingTips;
    /**
     * Rebuilt in onReceive for each first-page reply because the nearby mode is a constructor
     * argument; paging replies update the existing instance instead.
     */
    private CityGridViewAdapter cityAdapter;
    /**
     * 显示提示信息.
     */
    private LinearLayout tipsLayout;
    private TextView tipsContent;
    private ImageView tipsImage;
    private StaggeredGridView gridView;
    /**
     * 加载提示框帮助类.
     */
    LoadingDialogHelper loadingHelper;
    /**
     * 下拉刷新组件.
     */
    PullToRefreshLayout refreshLayout;
    /**
     * Stays null until onLocation accepts a location; loadCityData sends nothing unless both
     * coordinates are non-zero.
     */
    private LocationInfo location;
    /**
     * Taken from the last non-empty reply and exposed by getChannels; null before that.
     */
    private ArrayList<HomeChannelModel> channels;
    /**
     * Header inflated in bindViews that holds both mode buttons and commentTipsLayout; it scrolls
     * with the grid.
     */
    private View titleView;
    /**
     * Panel that shows the empty-result or no-location message over the grid.
     */
    View tipsView;
    /**
     * The list that onItemClick and onStart index into; after a first-page reply it is the list
     * object taken from the reply model.
     */
    private List<HotWaterfallItem> statusList;

    /**
     * 有新回复的头部View.
     */
    private LinearLayout commentTipsLayout;
    private RelativeLayout titleParent;

    /**
     * 最新评论的头像url.
     */
    private String newCommentAvatar = null;
    /**
     * 最新评论的数目.
     */
    private int newCommentCount = -1;

    /**
     * 当前页码.
     */
    int pageNum = 1;
    /**
     * 分页的条目
     */
    private int pageSize = 20;
    /**
     * 记录当前类型.
     */
    private int cityType = 0;
    /**
     * 第一次加载.
     */
    private boolean firstLoad = true;
    /**
     * 是否为附近按钮.
     */
    private boolean nearbyMode = false;
    /**
     * Sent as VALUE. reloadWithType sets it and reload resets it to 1. onReceive hides the city
     * badge only when it is 1 and nearby mode is off.
     */
    private int loadValue = 1;

    @Override
    public int getLayoutId()
    {
        return R.layout.fragment_city;
    }

    @Override
    public void createView(LayoutInflater inflater, ViewGroup container, View rootView, Bundle savedInstanceState)
    {
        bindViews(rootView);
    }

    /**
     * Builds the header (title buttons and the new-comment bar) from a separate layout and adds it
     * to the grid before the adapter is set, then asks for a location. Data is loaded only once a
     * location arrives, or by init.
     */
    private void bindViews(View view)
    {
        loadingTips = (LinearLayout) view.findViewById(R.id.loading_data_tips);
        loadingHelper = new LoadingDialogHelper(getActivity(), view, loadingTips);
        // A retry from the helper's failure view goes to loadingListener, which hides the helper
        // and calls loadCityData again.
        loadingHelper.setOnReloadListener(loadingListener);

        LayoutInflater inflater = LayoutInflater.from(getActivity());
        // Inflated without a parent because it becomes a grid header rather than a child of the
        // fragment's root view.
        titleView = inflater.inflate(R.layout.city_title_layout, null);

        commentTipsLayout = (LinearLayout) titleView.findViewById(R.id.city_comment_tips_ll);
        titleParent = (RelativeLayout) titleView.findViewById(R.id.parent_rl);
        // Created before any data arrives, so the size() call in onLocation and the indexOf call
        // in onStart always have a list to work on.
        statusList = new ArrayList<HotWaterfallItem>();

        tipsView = view.findViewById(R.id.city_tips);
        tipsLayout = (LinearLayout) tipsView.findViewById(R.id.city_tips_layout);
        tipsContent = (TextView) tipsView.findViewById(R.id.city_tips_content_txt);
        tipsImage = (ImageView) tipsView.findViewById(R.id.city_tips_img);
        recommendButton = (TextView) titleView.findViewById(R.id.city_title_btn_recommend);

        recommendButton.setOnClickListener(this);

        nearbyButton = (TextView) titleView.findViewById(R.id.city_title_btn_nearby);
        nearbyButton.setOnClickListener(this);

        refreshLayout = (PullToRefreshLayout) view.findViewById(R.id.city_refresh_layout);

        gridView = (StaggeredGridView) view.findViewById(R.id.city_staggered_gridview);
        gridView.addHeaderView(titleView);
        // scrollListener.loadNextPage sets loadMore and requests the next page when the last item
        // comes into view.
        gridView.setOnLastItemVisibleListener(scrollListener);
        gridView.setOnItemClickListener(CityFragment.this);
        // nearbyMode is false at this point, so the grid starts in recommend mode.
        cityAdapter = new CityGridViewAdapter(getActivity(), nearbyMode);
        gridView.setAdapter(cityAdapter);

        // Every child of refreshLayout can start a pull; refreshListener then restarts from page
        // 1.
        ActionBarPullToRefresh.from(getActivity()).allChildrenArePullable().listener(refreshListener).setup(refreshLayout);
        // The callback arrives in onLocation; until it brings a usable fix, loadCityData
        // shows the no-location tips instead of sending a request.
        SessionManager.getInstance().requestLocation(this);

        // While the comment bar is visible, the tips content and image get 110 of top padding; the
        // other callers use 40 when the bar is hidden.
        if (commentTipsLayout.isShown())
        {
            showCommentTips(110);
        }

        // 附近按钮
        nearbyButton = (TextView) titleView.findViewById(R.id.city_title_btn_nearby);
        nearbyButton.setOnClickListener(this);

        // 瀑布流控件
        gridView = (StaggeredGridView) view.findViewById(R.id.city_staggered_gridview);
        gridView.setOnItemClickListener(this);

        // 下拉刷新
        refreshLayout = (PullToRefreshLayout) view.findViewById(R.id.city_refresh_layout);
    }

    /**
     * 加载数据.
     */
    @Override
    public void init(Bundle savedInstanceState)
    {
        // 将频道过滤条件重置为不过滤
        SPUtil.putInt("FILTER_TAG", 0);

        // With no network, loadCityData is skipped; hideLoading shows the failure view only if the
        // adapter holds no items.
        if (!NetUtil.isConnnected(getActivity()))
        {
            hideLoading();
            return;
        }
        // 加载同城
        loadCityData();
    }

    // --------------监听器-------------
    @Override
    public void onClick(View v)
    {
        // The two title buttons switch the mode and reload from page 1; the comment bar opens the
        // comment list.
        switch (v.getId())
        {
        // titleView 最新推荐 按钮
        case R.id.city_title_btn_recommend:
            nearbyMode = false;
            Logger.d(TAG, "city_title_btn_recommend");

            recommendButton.setBackgroundResource(R.drawable.city_shape_title_btn_recommend_bg);
            nearbyButton.setBackgroundResource(R.drawable.city_shape_title_right_bg);
            recommendButton.setTextColor(getResources().getColor(R.color.white));
            nearbyButton.setTextColor(getResources().getColor(R.color.xy_blue));

            // Sent as TYPE by loadCityData: 0 here for recommend, 1 for nearby.
            cityType = 0;

            // 下拉刷新
            v.post(new Runnable()
            {
                @Override
                public void run()
                {
                    // Runs after the click handler returns. Resetting pageNum and loadMore makes
                    // onReceive replace the grid contents instead of appending to them.
                    refreshLayout.setRefreshing(true);
                    // 监听重新刷新
                    pageNum = 1;
                    loadMore = false;
                    loadCityData();
                }
            });

            break;
        case R.id.city_title_btn_nearby:

            // nearbyMode takes effect in the adapter built for the next first-page reply, in the
            // unread and badge clearing, and in the empty-result text.
            nearbyMode = true;
            nearbyButton.setBackgroundResource(R.drawable.city_shape_title_btn_nearby_bg);
            recommendButton.setBackgroundResource(R.drawable.city_shape_title_left_bg);

            nearbyButton.setTextColor(getResources().getColor(R.color.white));
            recommendButton.setTextColor(getResources().getColor(R.color.xy_blue));

            cityType = 1;

            v.post(new Runnable()
            {
                @Override
                public void run()
                {
                    refreshLayout.setRefreshing(true);
                    // 监听重新刷新
                    pageNum = 1;
                    loadMore = false;
                    loadCityData();
                }
            });
            break;

        case R.id.city_comment_tips_ll:
            Logger.d(TAG, "comment_btn");
            Bundle params = new Bundle();
            // COUNT carries the count last given to setNewComment; the bar only listens for clicks
            // once setNewComment has passed a non-null avatar.
            params.putInt("COUNT", newCommentCount);
            ActivityUtil.toActivity(getActivity(), MyCommentListActivity.class, params);
            break;
        default:
            break;
        }
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
    }

    /**
     * Sends a CITY_DATA request only when the stored location has both latitude and longitude
     * non-zero; otherwise shows the no-location tip and asks for a location again. The reply
     * arrives in onReceive, not here.
     */
    final void loadCityData()
    {
        // 如果tips显示了 则隐藏
        if (tipsView.isShown())
        {
            // If the tips panel is on screen, its layout is shown and its content text is hidden
            // before the request or the no-location message.
            tipsLayout.setVisibility(View.VISIBLE);
            tipsContent.setVisibility(View.GONE);
        }

        // 如果已经定位
        if (location != null && location.getLatitude() != 0 && location.getLongitude() != 0)
        {
            // Request bundle for CITY_DATA: manager tag, mode, refresh flag, coordinates and
            // paging values.
            Bundle args = new Bundle();
            args.putString("manager_tag", StarShowManager.TAG);
            args.putString("TAG", TAG);

            // 城市类型 最新 and 附近
            args.putInt("TYPE", cityType);

            // The host is cast to MainActivity. When the fragment is detached, getActivity is null
            // and REFRESH goes out as 0.
            MainActivity activity = (MainActivity) getActivity();

            boolean needFetchLatest = false; // 默认不获取最新
            if (activity != null)
            {
                // The refresh flag comes from the home fragment, which is cast to
                // StarFriendsMainFragment; true is sent as 1.
                needFetchLatest = ((StarFriendsMainFragment) activity.getHomeFragment()).getCityStatusRefresh();
            }

            Logger.d(TAG, "请求最新内容标记-->" + needFetchLatest);
            args.putInt("REFRESH", needFetchLatest ? 1 : 0);

            // CITY is left empty; the area is given only by the coordinates below.
            args.putString("CITY", "");
            args.putDouble("LATITUDE", location.getLatitude());
            args.putDouble("LONGITUDE", location.getLongitude());
            // For example, after two scroll loads PAGE is 3 with SIZE 20.
            args.putInt("PAGE", pageNum);
            args.putInt("SIZE", pageSize);
            args.putInt("VALUE", loadValue == 1 ? loadValue : loadValue);
            args.putString("TAG", CityFragment.class.getSimpleName());

            Logger.d(TAG, "$$$$$$$$$$$$$$$$$$$$$$$$$$$$$");

            // The request does not block; its result comes back as a broadcast to onReceive.
            XYApplication.sendMessageToCore("CITY_DATA", args);
        }
        else
        {
            // 没有定位信息 提示？
            refreshLayout.setRefreshComplete();

            // Online with no location, the loaders are hidden and the tips name shows the
            // no-location text. Offline, the tips panel is only made visible.
            if (NetUtil.isConnnected(getActivity()))
            {
                loadingHelper.hide();

                if (loadingTips.isShown())
                {
                    loadingTips.setVisibility(View.GONE);
                }
                TextView name = (TextView) tipsView.findViewById(R.id.city_tips_name);

                name.setText(getResources().getString(R.string.city_no_location_tips));
                tipsImage.setVisibility(View.GONE);
                tipsContent.setTextColor(Color.parseColor("#5d5d5d"));
                name.setTextColor(Color.parseColor("#5d5d5d"));

            }
            else
            {
                if (!tipsView.isShown())
                {
                    tipsView.setVisibility(View.VISIBLE);
                }
            }
            // Asks again so a later location reaches onLocation. Once firstLoad is false, though,
            // a new location only updates the field and starts no load.
            SessionManager.getInstance().requestLocation(this);

        }
    }

    /**
     * Sends STAR_ADD_ZAN_COMMENT with the status id and commentType. The reply comes back as a
     * broadcast, since setBroadcaseFilter registers that action.
     */
    public void sendZanComment(final HotWaterfallItem status, final Integer commentType, final int sendLocation)
    {
        Bundle args = new Bundle();
        args.putString("manager_tag", StarShowManager.TAG);
        args.putInt("TOPIC_ID", status.getId());
        args.putInt("TYPE", commentType);
        args.putString("PAGE", TAG);
        XYApplication.sendMessageToCore("STAR_ADD_ZAN_COMMENT", args);
    }

    /**
     * Every broadcast first ends the pull-to-refresh and hides the loading tips, whatever the
     * action or result.
     */
    @SuppressLint("NewApi")
    @Override
    public void onReceive(String action, int resultCode, Bundle params)
    {
        Logger.d(TAG, "接收");
        Logger.d(TAG, "TAG=---->" + params.getString("TAG"));
        super.onReceive(action, resultCode, params);
        loadingTips.setVisibility(View.GONE);
        refreshLayout.setRefreshComplete();
        // Only resultCode 0 with an action ending in CITY_DATA takes the data path. Every other
        // case, including a STAR_ADD_ZAN_COMMENT reply, takes the else branch below.
        if (resultCode == 0 && action.endsWith("CITY_DATA"))
        {
            // with latest 用来设置红点
            if (!nearbyMode && !loadMore)
            {
                // The unread count is cleared only for first-page replies in recommend mode.
                BroadcastHelper.cleanUnreadPushCount("CLEAR_UNREAD_CITY_STATUS_NUMBER");
            }

            // 拿到加载的实体
            NearbyStatusData model = (NearbyStatusData) params.getSerializable("items");
            // The reply must carry a NearbyStatusData under "items"; a null city is turned into ""
            // for the empty-result label.
            String currentCity = model.getCity();

            currentCity = currentCity == null ? "" : currentCity;
            if (model.getStatus() != null)
            {
                // A short page ends paging. For example, 12 items with pageSize 20 turns off the
                // last-item trigger. Exactly 20 leaves it on, and a following empty page is
                // handled by the empty branch.
                if (model.getStatus().size() < pageSize)
                {
                    // 设置不可以加载
                    gridView.enableLastItemVisible(false);
                    gridView.hideFootView();
                }
                else
                {
                    // 设置可以加载
                    gridView.enableLastItemVisible(true);
                }
            }

            // 判断状态，做相应的操作
            if (model.getStatus() != null && model.getStatus().size() > 0)
            {
                // 如果有数据
                if (tipsView.isShown())
                {
                    tipsView.setVisibility(View.GONE);
                }

                // 新看到频道
                channels = (ArrayList<HomeChannelModel>) model.getChannels();

                // loadMore is set to true by the scroll listener and cleared when a refresh or tab
                // switch restarts from page 1, so only paging replies are appended.
                Logger.d(TAG, "isLoadMore -->" + loadMore + "mPageNum--->" + pageNum);
                // 设置items
                if (!loadMore)
                {
                    // First page: statusList becomes the model's own list, and a new adapter is
                    // built with the current nearbyMode and set on the grid.
                    statusList.clear();
                    statusList = model.getStatus();
                    cityAdapter = new CityGridViewAdapter(getActivity(), nearbyMode);
                    cityAdapter.setData(model);
                    gridView.setAdapter(cityAdapter);
                }
                else
                {
                    // 加载更多
                    statusList.addAll(model.getStatus());
                    // Paging: the new items are appended to statusList and the whole list is
                    // handed to the existing adapter.
                    cityAdapter.updateData(statusList);
                }

                // 清除动态数目小红点
                if (getActivity() instanceof MainActivity && loadValue == 1 && !nearbyMode)
                {
                    ((MainActivity) getActivity()).getCityBadge().setVisibility(View.GONE);
                }
            }
            else
            {
                // 没有数据
                gridView.enableLastItemVisible(false);
                // An empty page while paging keeps the items already shown and returns before the
                // empty-state UI is touched.
                if (loadMore)
                {
                    gridView.hideFootView();
                    return;
                }
                // An empty first page clears the list and the adapter, then shows the tips panel
                // with the mode-specific text.
                statusList.clear();
                cityAdapter.updateData(model, nearbyMode);

                if (commentTipsLayout.isShown())
                {
                    showCommentTips(110);
                }
                // 如果没有内容
                tipsView.setVisibility(View.VISIBLE); // 暴露头部

                final TextView name = (TextView) tipsView.findViewById(R.id.city_tips_name);

                if (!tipsImage.isShown())
                {
                    tipsImage.setVisibility(View.VISIBLE);
                }

                tipsContent.setTextColor(getResources().getColor(R.color.city_title_btn_normal_color));
                name.setTextColor(getResources().getColor(R.color.city_title_btn_normal_color));

                // Nearby mode shows the city_tips text with a fixed label; recommend mode shows
                // the city name from the reply, or "" if it was null.
                if (nearbyMode)
                {
                    tipsContent.setText(getResources().getString(R.string.city_tips));
                    name.setText("我的附近");
                }
                else
                {
                    name.setText(currentCity);
                }
            }
        }
        // ---------------------错误显示-------------------------------
        else
        {
            // The error text comes from VALUE. If that is empty and the device is offline,
            // net_error_1 is used; if it is empty while online, the toast gets the empty value.
            String value = params.getString("VALUE");

            if (LocalStringUtils.isEmpty(value))
            {
                // 加载失败
                if (!NetUtil.isConnnected(getActivity()))
                {
                    value = getString(R.string.net_error_1);

                }
            }
            // 提示加载失败
            hideLoading();
            ToastUtil.showShortToastMessage(getActivity(), value);
        }
    }

    @Override
    protected void setBroadcaseFilter(IntentFilter filter)
    {
        super.setBroadcaseFilter(filter);
        // Both actions reach onReceive; this depends on isRegisterBroadcast returning true.
        filter.addAction("CITY_DATA");
        filter.addAction("STAR_ADD_ZAN_COMMENT");
    }

    @Override
    protected boolean isRegisterBroadcast()
    {
        return true;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        lastClickedPosition = position;

        try
        {
            // The adapter's getItem returns an Integer index into statusList rather than the item.
            // A failed cast or an out-of-range index is caught below and only logged.
            int index = (Integer) ((Adapter) parent.getAdapter()).getItem(position);

            HotWaterfallItem clickStatus = statusList.get(index);
            lastClickedStatus = clickStatus;
            // Topictype 1 opens ShowDetailFragmentActivity for a result with request code 405; any
            // other type opens the comment detail.
            if (clickStatus.getTopictype() == 1)
            { // 表示请求的是详情界面
                Bundle bundle = new Bundle();
                bundle.putInt("ID", clickStatus.getId());

                Intent intent = new Intent();
                intent.setClass(getActivity(), ShowDetailFragmentActivity.class);
                // Here the ID is wrapped in a Bundle under VALUE, whereas openCommentDetail puts
                // ID directly on the intent.
                intent.putExtra("VALUE", bundle);
                this.startActivityForResult(intent, 405);
            }
            else
            {
                openCommentDetail(clickStatus);
            }
        }
        catch (Exception e)
        {
            Logger.e(TAG, "OnItemClickListener", e);
        }
    }

    /**
     * Passes ID and TAG as direct extras and starts the activity without waiting for a result.
     */
    private void openCommentDetail(HotWaterfallItem status)
    {
        Intent intent = new Intent(getActivity(), CommentDetailFragmentActivityNew.class);
        intent.putExtra("ID", status.getId());
        intent.putExtra("TAG", "CityFragment");
        startActivity(intent);
    }

    /**
     * 获取实例中的频道.
     * 
     * @return the channels
     */
    public ArrayList<HomeChannelModel> getChannels()
    {
        // Null until a reply with items has arrived.
        return channels;
    }

    /**
     * A null avatar hides the bar and sets padding 40; a non-null one shows it with padding 110
     * and makes it clickable. For example, setNewComment("a", 3) shows "3条新评论".
     */
    private void refreshNewComment()
    {

        if (commentTipsLayout != null)
        {
            // The header background is made transparent on every call, whether the bar is shown or
            // hidden.
            titleParent.setBackgroundColor(Color.TRANSPARENT); // 设置背景色透明
            ImageView icon = (ImageView) commentTipsLayout.findViewById(R.id.iv_new_comment_avatar);
            TextView message = (TextView) commentTipsLayout.findViewById(R.id.tv_new_comment);

            if (newCommentAvatar == null)
            {
                showCommentTips(40);
                commentTipsLayout.setVisibility(View.GONE);
            }
            else
            {
                showCommentTips(110);
                commentTipsLayout.setVisibility(View.VISIBLE);
                commentTipsLayout.setOnClickListener(this);
                if (!LocalStringUtils.isEmpty(newCommentAvatar))
                {
                    // The stored avatar is overwritten with the sized URL, so a later call passes
                    // that URL to getSizedUrl again.
                    newCommentAvatar = ImageUrlUtils2.getSizedUrl(newCommentAvatar, "150"); // 获取小图
                    imageLoader.displayImage(icon, newCommentAvatar);
                    message.setText(String.valueOf(newCommentCount) + "条新评论");
                }
            }
        }
    }

    /**
     * 设置新评论.
     * 
     * @param avatarUrl
     *            新评论的头像url.
     * @param count
     *            新评论数目.
     */
    public void setNewComment(final String avatarUrl, final int count)
    {
        // The values are stored and then applied to the header at once.
        this.newCommentAvatar = avatarUrl;
        this.newCommentCount = count;
        refreshNewComment();
    }

    /**
     * 隐藏新评论.
     */
    public void hideNewComment()
    {
        Logger.d(TAG, "hideNewComment");
        // A null avatar and a count of -1 make refreshNewComment hide the bar.
        this.newCommentAvatar = null;
        this.newCommentCount = -1;
        refreshNewComment();
    }

    /**
     * 根据type重新加载数据.
     * 
     * @param type
     *            加载的type.
     */
    public void reloadWithType(final int type)
    {
        // loadMore keeps its current value, so whether the reply replaces or appends follows the
        // last paging state.
        loadValue = type;
        refreshLayout.setRefreshing(true);
        pageNum = 1;
        loadCityData();
    }

    public void reload()
    {
        // Same as reloadWithType with a type of 1; loadMore is left unchanged here too.
        loadValue = 1;
        refreshLayout.setRefreshing(true);
        pageNum = 1;
        loadCityData();

    }

    /**
     * Hides the loading tips; the failure view appears only when an adapter exists and has no
     * items.
     */
    final void hideLoading()
    {
        loadingTips.setVisibility(View.GONE);
        if (cityAdapter != null)
        {
            if (cityAdapter.getCount() <= 0)
            {
                loadingHelper.showFailure(loadingTips);
            }
        }
    }

    /**
     * 监听gps定位数据.
     */
    @Override
    public void onLocation(final LocationInfo newLocation)
    {
        Logger.d(TAG, "onGPSLocation");
        tipsLayout.setVisibility(View.GONE);
        tipsContent.setVisibility(View.VISIBLE);

        // Accepted when latitude is non-zero and longitude is not zero while online. For example,
        // lat 31 with lon 0 is accepted offline but rejected online.
        if (newLocation.getLatitude() != 0 && !(newLocation.getLongitude() == 0 && NetUtil.isConnnected(getActivity())))
        {
            Logger.d(TAG, "定位成功  lat == " + newLocation.getLatitude() + "lon == " + newLocation.getLongitude());

            // The tips panel is hidden only if items are already listed; otherwise it stays
            // visible until a reply arrives.
            if (statusList.size() > 0)
            {
                tipsView.setVisibility(View.GONE);
            }
            else
            {
                tipsView.setVisibility(View.VISIBLE);
            }

            // Stored on every accepted location, so later loads use the newest coordinates.
            location = newLocation;
            // 拿到gps
            if (firstLoad)
            {
                // 将频道过滤条件重置为不过滤
                SPUtil.putInt("FILTER_TAG", 0);

                if (!NetUtil.isConnnected(getActivity()))
                {
                    hideLoading();
                }
                else
                {
                    // 加载同城
                    loadCityData();
                }
                // Cleared after the first accepted location even if no request was sent. Offline
                // at that moment, no automatic load follows later.
                firstLoad = false;
            }
        }
        else if (location == null)
        {
            // 无法定位 且也不再有定位数据
            if (cityAdapter.getData() != null && cityAdapter.getData().size() > 0)
            {
                // A rejected location with none stored clears the grid; a rejected one after an
                // accepted one changes nothing.
                cityAdapter.getData().clear();
                cityAdapter.notifyDataSetChanged();
                gridView.hideFootView();
            }
            Logger.d(TAG, "无法获得定位信息");
            // 修改动画
            if (loadingTips.isShown())
            {
                loadingTips.setVisibility(View.GONE);
            }
            loadingHelper.hide();

            if (refreshLayout.isRefreshing())
            {
                refreshLayout.setRefreshComplete();
            }

            // 如果tips没显示 则显示
            if (!tipsView.isShown())
            {
                tipsView.setVisibility(View.VISIBLE);
            }

            final TextView name = (TextView) tipsView.findViewById(R.id.city_tips_name);
            tipsContent.setText(getResources().getString(R.string.city_location_tips));
            name.setText(getResources().getString(R.string.city_no_location_tips));
            tipsImage.setVisibility(View.GONE);
            tipsContent.setTextColor(Color.parseColor("#5d5d5d"));
            name.setTextColor(Color.parseColor("#5d5d5d"));

        }
    }

    @Override
    public void onStart()
    {
        // The pending-like flag is consumed once here, when the fragment becomes visible again.
        super.onStart();
        // The last opened status is marked only if it is still in the current list.
        if (sNeedRefreshZan)
        {
            sNeedRefreshZan = false;
            // indexOf compares with HotWaterfallItem.equals; if the list was replaced by a reload
            // since the click, the match depends on that equals.
            int index = statusList.indexOf(lastClickedStatus);
            if (index >= 0)
            {
                HotWaterfallItem item = statusList.get(index);
                item.setIsLike(1);
                // For example, a count of 7 becomes 8, and the adapter is told to redraw.
                item.setZanCount(item.getZanCount() + 1);
                cityAdapter.updateData();
            }
        }
        // Tips padding follows the comment bar: 110 while the bar is visible, 40 otherwise.
        if (commentTipsLayout.isShown())
        {
            showCommentTips(110);
        }
        else
        {
            showCommentTips(40);
        }
    }

    /**
     * 改变提示位置.
     * 
     * @param height
     *            提示位置.
     */

    private void showCommentTips(final int height)
    {
        // Runs later on the tips view's message queue; the content keeps a bottom padding of 40 in
        // both cases.
        tipsView.post(new Runnable()
        {
            @Override
            public void run()
            {
                tipsContent.setPadding(0, height, 0, 40);
                tipsImage.setPadding(0, height, 0, 0);
            }
        });
    }

    /**
     * Set by paging and cleared when a refresh or tab switch restarts from page 1; see onReceive.
     */
    boolean loadMore = false;
    /**
     * 加载监听事件.
     */
    private LoadingDialogHelper.LoadingDialogListener loadingListener = new LoadingDialogHelper.LoadingDialogListener()
    {

        @Override
        public void onReloadData()
        {

            // 进入状态
            loadingHelper.hide();
            // Retry from the failure view uses the current page, mode and loadMore values.
            loadCityData();
        }
    };

    /**
     * 上下滑动回调函数.
     */
    private CityScrollListener scrollListener = new CityScrollListener()
    {
        @Override
        protected void loadNextPage()
        {
            // loadMore is set first so onReceive appends the reply; for example, page 1 becomes 2.
            loadMore = true;
            pageNum += 1;
            loadCityData();
        }

    };

    /**
     * 下拉刷新回调.
     */
    private OnRefreshListener refreshListener = new OnRefreshListener()
    {
        @Override
        public void onRefreshStarted(View view)
        {
            // Resets the page and loadMore, so a pull to refresh replaces the list.
            pageNum = 1;
            loadMore = false;
            // Same reset as the mode buttons, with the mode and loadValue left unchanged.
            loadCityData();
        }
    };
}
