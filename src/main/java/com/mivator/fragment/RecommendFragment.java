/*
 * Shows a feed of posts with a banner of ads, filter bars and a publish-status strip. The first
 * page comes from the cached StarShow timeline if there is one; otherwise it is requested through
 * XYApplication.sendMessageToCore. Each reply comes back through onReceive, where analyzeDynamic
 * turns raw items into typed CommonModel rows in the shared static list and hands them to the
 * adapter. isRefresh decides whether a reply replaces or extends the list, and isLoadComplete
 * stops paging. The publish strip is driven by local broadcasts, and its cancel and retry buttons
 * send commands back to PublishService.
 */
package com.mivator.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.mivator.activitys.MainActivity;
import com.mivator.adapter.DynamicAdapter;
import com.mivator.adapter.MyPagerAdapter;
import com.mivator.application.XYApplication;
import android.support.v4.content.LocalBroadcastManager;
import com.mivator.main.R;
import com.mivator.model.CommonModel;
import com.mivator.service.PublishService;
import com.mivator.service.cache.StarShowCache;
import com.mivator.service.cache.UserCache;
import com.mivator.service.cache.model.AdModel;
import com.mivator.service.cache.model.CommentModel;
import com.mivator.service.cache.model.DynamicDataModel;
import com.mivator.service.cache.model.HomeChannelModel;
import com.mivator.service.cache.model.HomeItemModel;
import com.mivator.service.cache.model.TimeLineModel;
import com.mivator.service.cache.model.ZanDataModel;
import com.mivator.service.manager.StarShowManager;
import com.mivator.service.manager.TimeLineManager;
import com.mivator.service.util.LocalStringUtils;
import com.mivator.service.util.Logger;
import com.mivator.ui.util.ActivityUtil;
import com.common.utils.ToastUtil;
import com.mivator.ui.util.XyImageLoader;
import com.mivator.utils.UserCacheUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 推荐页面
 */
public class RecommendFragment extends FragmentMainBase {
    /**
     * Sent with every request as the page tag and compared again in replies, so replies carrying
     * another page's tag are ignored here.
     */
    public static final String TAG = RecommendFragment.class.getSimpleName();
    private DynamicAdapter adapter;
    /**
     * Static, so it is shared by every instance; createView replaces it with a new empty list.
     * analyzeDynamic appends to it, and onItemClick and notifyDynamicDataListChanged index into
     * it.
     */
    private static List<CommonModel> list;
    /**
     * True means the next STAR_SHOW reply clears the list before appending. onRefresh sets it to
     * true and onLastItemVisible sets it to false.
     */
    private boolean isRefresh = true;
    /**
     * Set when a reply holds fewer than 20 items; while it is true, reaching the last item
     * requests no further page.
     */
    private boolean isLoadComplete = false;
    /**
     * The item last liked or unliked, which notifyZansListChanged edits in place.
     */
    private DynamicDataModel data;
    /** 发布的图片地址. **/
    private String lastImagePath = null;
    /**
     * 筛选栏是否已显示
     */
    private boolean hasShownFilter = false;
    // 频道列表
    private ArrayList<HomeChannelModel> channelList;
    //发布进度
    private View publishView;
    private ImageView ivPublishImage;
    private ProgressBar pbPublish;
    private TextView tvPublishStatus;
    private ImageView ivCancelPublish;
    private ImageView ivTryAgainPublish;
    /**
     * Registered in createView and unregistered in onDestroy.
     */
    private PublishReceive publishReceive;
    private LocalBroadcastManager broadcastManager;
    /**
     * Sends operation type 2 to PublishService and hides the strip at once, without waiting for a
     * status broadcast.
     */
    private View.OnClickListener cancelPublishClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Bundle bundle = new Bundle();
            bundle.putInt("publish_operation_type", 2);
            PublishService.startPublish(getActivity(), bundle);
            hidePublishViewAndAnim();
        }
    };
    /**
     * Sends operation type 1 and leaves the strip on screen; the service's later broadcasts update
     * it.
     */
    private View.OnClickListener tryPublishClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Bundle bundle = new Bundle();
            bundle.putInt("publish_operation_type", 1);
            PublishService.startPublish(getActivity(), bundle);
        }
    };
    /**
     * Builds a fresh list and adapter on each call and resets the channel to 0 before loading, so
     * a recreated view starts from channel 0. After that the publish strip is wired and its
     * receiver registered.
     */
    @Override
    public void createView(LayoutInflater inflater, ViewGroup container, View parentView, Bundle savedInstanceState) {
        super.createView(inflater, container, parentView, savedInstanceState);
        Logger.v(TAG, "createView");
        list = new ArrayList<>();
        channelid = 0;
        adapter = new DynamicAdapter(getActivity(), false);
        mListView.setAdapter(adapter);
        // A cached timeline with data is shown without a network request; its ads replace the
        // banner only when that ad list is non-empty.
        TimeLineModel cachedModel = StarShowCache.StarShow;
        if (null != cachedModel && null != cachedModel.datalist) {
            ArrayList<DynamicDataModel> datalist = cachedModel.datalist;
            loadingBar.setVisibility(View.GONE);
            ArrayList<AdModel> adsList = cachedModel.communityAds;
            if (null != adsList && adsList.size() > 0) {
                mPagerAdapter.update(adsList);
            }
            analyzeDynamic(datalist);
            adapter.getCount();
        } else {
            // With no cached data, page 1 is requested for the current channel, catalog and
            // filter.
            pageIndex = 1;
            getStarShow(channelid, catalogid, filterId, pageIndex);
        }
        //初始化发布界面
        initPublishView(parentView);
        registerPublishBroadcast();
        String token = UserCache.Token;
        // setRefresh is also called, but only when a non-empty login token is present.
        if (!TextUtils.isEmpty(token)) {
            setRefresh();
        }
    }
    /**
     * 初始化发布界面
     * @param view
     */
    private void initPublishView(View view) {
        publishView = view.findViewById(R.id.publish_status_layout);
        ivPublishImage = (ImageView) view.findViewById(R.id.iv_publish_image);
        pbPublish = (ProgressBar) view.findViewById(R.id.pb_publish_image);
        tvPublishStatus = (TextView) view.findViewById(R.id.tv_publish_status);
        ivCancelPublish = (ImageView) view.findViewById(R.id.iv_cancel_publish);
        ivTryAgainPublish = (ImageView) view.findViewById(R.id.iv_try_again_publish);
        ivTryAgainPublish.setOnClickListener(tryPublishClickListener);
        ivCancelPublish.setOnClickListener(cancelPublishClickListener);
    }
    private void registerPublishBroadcast() {
        // Only this action is received; LocalBroadcastManager delivers only broadcasts sent within
        // the same process.
        IntentFilter filter = new IntentFilter();
        filter.addAction("publish_status_broadcast_action");
        publishReceive = new PublishReceive();
        broadcastManager = LocalBroadcastManager.getInstance(getActivity());
        broadcastManager.registerReceiver(publishReceive, filter);
    }
    /**
     * 显示发布成功，延时隐藏发布进度界面
     */
    private void hidePublishView() {
        pbPublish.setVisibility(View.GONE);
        tvPublishStatus.setText(R.string.publish_success);
        // The success text stays visible for 2000 ms before the strip is hidden.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                hidePublishViewAndAnim();
            }
        }, 2000);
    }
    /**
     * 隐藏发布进度界面
     */
    private void hidePublishViewAndAnim() {
        publishView.setVisibility(View.GONE);
    }
    /**
     * 显示发送中文字
     */
    private void showSendText() {
        tvPublishStatus.setText(R.string.publish_send_loading);
        // The preview switches to a fixed drawable while data is being submitted, replacing any
        // uploaded image.
        ivPublishImage.setImageResource(R.drawable.invite_friends);
    }
    /**
     * 隐藏进度条
     */
    private void hidePublishProgressBar() {
        pbPublish.setVisibility(View.GONE);
    }
    /**
     * 隐藏发布失败界面
     */
    private void hidePublishFailedView() {
        ivCancelPublish.setVisibility(View.GONE);
        ivTryAgainPublish.setVisibility(View.GONE);
    }
    /**
     * 显示发布失败界面
     */
    private void showPublishFailedView() {
        ivCancelPublish.setVisibility(View.VISIBLE);
        ivTryAgainPublish.setVisibility(View.VISIBLE);
        pbPublish.setVisibility(View.GONE);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // publishReceive and broadcastManager are set together in registerPublishBroadcast, so a
        // non-null receiver means the manager is set too.
        if (publishReceive != null) {
            broadcastManager.unregisterReceiver(publishReceive);
        }
    }
    /**
     * 发送获取秀广场请求
     */
    public void getStarShow(Integer channelid, Integer catalogid, Integer elitetype, Integer page) {
        // The manager_tag routes the request to StarShowManager; the reply arrives in onReceive as
        // action STAR_SHOW carrying this TAG under the key "TAG". Callers pass filterId as
        // elitetype.
        Bundle bundle = new Bundle();
        bundle.putString("manager_tag", StarShowManager.TAG);
        bundle.putInt("VALUE", channelid);// 频道ID
        bundle.putInt("TYPE", catalogid);// 分组ID
        bundle.putInt("VALUE_2", elitetype);// 类别ID
        bundle.putInt("PAGE", page);// 请求页
        bundle.putString("TAG", TAG);// 请求页TAG
        XYApplication.sendMessageToCore("STAR_SHOW", bundle);
    }

    @Override
    public void onReceive(String action, int resultCode, Bundle bundle) {
        // Every reply, success or failure, hides the loading indicators here and ends the
        // pull-to-refresh at the end of the method. A resultCode of 0 means success.
        loadingBar.setVisibility(View.GONE);
        cancelLoadingDialog();
        if (resultCode == 0) {
            if (action.equals("STAR_SHOW")) {
                // STAR_SHOW replies carry the page tag under "TAG", while the other actions below
                // use "PAGE".
                String page = bundle.getString("TAG");
                if (TAG.equals(page)) {
                    // The first element of the ARGS array holds the timeline.
                    Object[] args = (Object[]) bundle.getSerializable("ARGS");
                    TimeLineModel model = (TimeLineModel) args[0];
                    if (model != null) {
                        channelList = model.homeChannels;
                        ArrayList<DynamicDataModel> dList = model.datalist;
                        ArrayList<AdModel> adList = model.communityAds;
                        // 获取到频道、栏目、筛选Filter
                        for (int i=0; i<channelList.size(); i++) {
                            if (channelid == channelList.get(i).id) {
                                catalogs = channelList.get(i).catalogs;
                                eliteTypes = channelList.get(i).filters;
                            }
                        }
                        // A refresh clears the list and scrolls to the top; a paging reply only
                        // appends.
                        if (isRefresh) {// 数据重置
                            list.clear();
                            analyzeDynamic(dList);
                            mListView.setSelection(0);
                        } else {
                            analyzeDynamic(dList);
                        }
                        // The banner is rebuilt on every reply, paging replies included.
                        refreshAdsData(adList);
                        // Filter bars are built only once per channel; switchChannel clears
                        // hasShownFilter so the next reply rebuilds them.
                        if (!hasShownFilter) {
                            // 1)显示分类的Category
                            if (null != catalogs && catalogs.size() > 0) {
                                analyseFilterData(categorysFilterLayout, catalogs);
                            }
                            // 2)显示精选的Filter
                            if (null != eliteTypes && eliteTypes.size() > 0) {
                                analyseFilterData(periodsFilterLayout, eliteTypes);
                            }
                            /** 首次显示Filter. */
                            if ((null != catalogs && catalogs.size() > 0) || (null != eliteTypes && eliteTypes.size() > 0)) {
                                filterLayout.setVisibility(View.VISIBLE);
                            } else {
                                filterLayout.setVisibility(View.GONE);
                            }
                            hasShownFilter = true;
                        }
                        adapter.getCount();
                        // The page size is 20: a reply of 20 items keeps paging on, while 13, or
                        // an empty reply, marks loading complete.
                        isLoadComplete = (dList.size() < 20);
                        if (context instanceof MainActivity) {
                            channelid.intValue();
                        }
                    }
                }
            } else if (action.equals("STAR_ADD_ZAN_COMMENT") || action.equals("STAR_CANCEL_ZAN_COMMENT")) {
            } else if (action.equals("FOLLOW")) {
                String page = bundle.getString("PAGE");
                if (TAG.equals(page)) {
                    // A follow reply for this page resets the adapter's following state.
                    adapter.switchFollowingState(false);
                }
            } else if (action.equals("DELETE_TIMELINE_DYNAMIC_DATA")) {
                String page = bundle.getString("PAGE");
                // Removes the row whose position deleteDynamicData recorded, and only for replies
                // tagged with this page.
                if (!TextUtils.isEmpty(page) && page.equals(TAG)) {
                    notifyDynamicDataListChanged();
                }
            }
        } else {
            if (action.equals("STAR_SHOW")) {
                // A failed STAR_SHOW reply may still carry a channel list under "VALUE". If
                // present it replaces channelList; otherwise the old list is kept, and catalogs
                // and filters are taken again for the current channel.
                ArrayList<HomeChannelModel> replyChannels = bundle.getParcelableArrayList("VALUE");
                if (replyChannels != null) {
                    channelList = replyChannels;
                }
                for (int i=0; channelList != null && i<channelList.size(); i++) {
                    if (channelid == channelList.get(i).id) {
                        catalogs = channelList.get(i).catalogs;
                        eliteTypes = channelList.get(i).filters;
                    }
                }
            }
            // The same "VALUE" key is read as a message. Bundle.getString returns null when the
            // stored value is not a String, so a reply holding a channel list shows the generic
            // failure text.
            String content = bundle.getString("VALUE");
            if (LocalStringUtils.isEmpty(content)) {
                content = getString(R.string.common_failed);
            }
            ToastUtil.showShortToastMessage(getActivity(), content);
        }
        mPullToRefreshListView.setRefreshComplete();
    }
    /**
     * 组装对象数据集合
     */
    private void analyzeDynamic(List<DynamicDataModel> status) {
        // For null or empty input nothing is appended, but updateData still runs, so a refresh
        // that returned nothing shows an empty list.
        if (null == status || status.size() <= 0) {

        } else {
            int size = status.size();
            for (DynamicDataModel data : status) {
                CommonModel dynamic = new CommonModel();
                Integer type = data.type;
                // Maps server types to row types: 0→2, 1→4, 2→3, 3→5, 7→6. Other types are
                // dropped. onItemClick relies on these row types. data.type must be non-null,
                // since the switch unboxes it.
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
        adapter.updateData(list);
    }
    /**
     * The parameter hides the field list. A new pager adapter is built and set on every call
     * rather than updating the existing one.
     */
    private void refreshAdsData(ArrayList<AdModel> list) {
        mPagerAdapter = new MyPagerAdapter(context);
        mPagerAdapter.addData(list);
        mBannerView.setAdapter(mPagerAdapter);
    }
    /**
     * Adds one TextView per item and highlights the first. All views of this bar share
     * selectedFilters, so a click can grey out the others. Each view's tag holds its model.
     */
    private void analyseFilterData(LinearLayout parentView, ArrayList<HomeItemModel> data) {
        parentView.removeAllViews();
        final List<TextView> selectedFilters = new ArrayList<TextView>();
        for (int i = 0; i < data.size(); i++) {
            View view = LayoutInflater.from(this.context).inflate(R.layout.layout_filter_listview_item, null);
            final TextView tvFilter = (TextView) view.findViewById(R.id.tv_filter_item);
            final HomeItemModel model = data.get(i);
            tvFilter.setText(model.name);
            tvFilter.setTag(model);
            parentView.addView(tvFilter);
            if (i == 0) {
                tvFilter.setTextColor(getResources().getColor(R.color.xy_blue_l));
            }
            selectedFilters.add(tvFilter);
            tvFilter.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The click greys every option in this bar and highlights the clicked one.
                    // Type 0 stores catalogid and type 1 stores filterId; both are read by the
                    // next getStarShow call. Any other type changes only the colours.
                    for (int i = 0; i < selectedFilters.size(); i++) {
                        selectedFilters.get(i).setTextColor(getResources().getColor(R.color.xy_gray_m));
                    }
                    tvFilter.setTextColor(getResources().getColor(R.color.xy_blue_l));
                    switch (model.type) {
                        case 0:// 分类
                            catalogid = model.id;
                            break;
                        case 1:// 精选
                            filterId = model.id;
                            break;
                        default:
                            break;
                    }
                    // Puts the list into its refreshing state after the new catalog or filter has
                    // been stored.
                    mPullToRefreshListView.setRefreshing(false);
                }
            });
        }
    }
    /**
     * 删除动态
     */
    public void deleteDynamicData(int id, int position) {
        // Stores the position so that the delete reply removes the right row in
        // notifyDynamicDataListChanged.
        deleteDynamicIdPosition = position;
        Bundle bundle = new Bundle();
        bundle.putString("manager_tag", TimeLineManager.TAG);
        bundle.putString("PAGE", TAG);
        bundle.putInt("ID", id);
        XYApplication.sendMessageToCore("DELETE_TIMELINE_DYNAMIC_DATA", bundle, 6);
    }
    /**
     * 赞
     */
    public void zan(DynamicDataModel model, Integer type) {
        Bundle bundle = new Bundle();
        bundle.putString("manager_tag", StarShowManager.TAG);
        bundle.putInt("TOPIC_ID", model.id);
        bundle.putInt("TYPE", type);
        bundle.putString("PAGE", TAG);
        XYApplication.sendMessageToCore("STAR_ADD_ZAN_COMMENT", bundle);
        // The item is updated before any reply arrives. result is null here, so no new zan entry
        // is prepended; only the flag and counters change.
        data = model;
        notifyZansListChanged(null, false);
    }
    /**
     * 取消 赞
     */
    public void cancelZan(DynamicDataModel model, Integer type) {
        Bundle bundle = new Bundle();
        bundle.putString("manager_tag", StarShowManager.TAG);
        bundle.putInt("TOPIC_ID", model.id);
        bundle.putInt("TYPE", type);
        bundle.putString("PAGE", TAG);
        XYApplication.sendMessageToCore("STAR_CANCEL_ZAN_COMMENT", bundle);
        data = model;
        notifyZansListChanged(null, true);
    }
    /**
     * Unlike sets isLike to 0, removes the first zan whose userid equals the current user id, and
     * decrements commentcount and zanCount without going below 0. Like sets isLike to 1, prepends
     * the first element of result if given, and increments both counts: zanCount 3 and
     * commentcount 5 become 4 and 6.
     */
    private void notifyZansListChanged(ArrayList<Parcelable> result, boolean isCancel) {
        if (isCancel) {
            data.isLike = 0;
            for (int i=0; i<data.zans.size(); i++) {
                ZanDataModel model = data.zans.get(i);
                // UserCacheUtil.getUserId() must be non-null, since equals is called on it.
                if (UserCacheUtil.getUserId().equals(model.userid)) {
                    data.zans.remove(model);
                    break;
                }
            }
            if (data.commentcount > 0) {
                data.commentcount -= 1;
            }
            if (data.zanCount > 0) {
                data.zanCount -= 1;
            }
        } else {
            data.isLike = 1;
            if (null != result) {
                ZanDataModel zanModel = (ZanDataModel) result.get(0);
                data.zans.add(0, zanModel);
            }
            data.commentcount += 1;
            data.zanCount += 1;
        }
        adapter.updateData();
    }
    // 评论成功后更新评论数
    public void notifyCommentCountChanged(DynamicDataModel dataModel, CommentModel commentModel, int position) {
        // Takes the row at position in the adapter's data and replaces its data with dataModel.
        // The new comment is prepended and the count raised by one before the row is redrawn.
        CommonModel<DynamicDataModel> model = (CommonModel) adapter.getData().get(position);
        DynamicDataModel data = model.getData();
        data = dataModel;
        data.comments.add(0, commentModel);
        data.commentcount += 1;// 评论数
        model.setData(data);
        adapter.notifyDataSetChanged();
    }
    /*
     * 删除动态后更新列表
     */
    private void notifyDynamicDataListChanged() {
        // A negative position means no deletion is pending; otherwise that index is removed from
        // the shared list.
        if (deleteDynamicIdPosition >= 0) {
            list.remove(deleteDynamicIdPosition);
            adapter.notifyDataSetChanged();
        }
    }
    @Override
    public void onRefresh() {
        // Starts again from page 1 and sets isRefresh, so the reply replaces the list instead of
        // extending it.
        pageIndex = 1;
        getStarShow(channelid, catalogid, filterId, pageIndex);
        isRefresh = true;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The adapter's getItem returns an Integer index into list, not a model; the cast relies
        // on that.
        int realPosition = (Integer) parent.getAdapter().getItem(position);
        Logger.d(TAG, "ToCommentDetailsClick");
        CommonModel model = list.get(realPosition);
        DynamicDataModel data = (DynamicDataModel) model.getData();
        // Row type 2 opens show details using works.id; types 3 to 6 open comment details using
        // the item id.
        switch (model.getType()) {
            case 2:
                ActivityUtil.toShowDetails(context, data.works.id);
                break;
            case 3:
            case 4:
            case 5:
            case 6:
                ActivityUtil.toCommentDetails(context, data.id);
                break;
            default:
                break;
        }
    }
    @Override
    public void onLastItemVisible() {
        // Requests the next page only while more data may exist, for example pageIndex 1→2.
        // isRefresh is cleared either way, so the pending reply appends.
        if (!isLoadComplete) {
            pageIndex++;
            getStarShow(channelid, catalogid, filterId, pageIndex);
        }
        isRefresh = false;
    }
    public ArrayList<HomeChannelModel> getChannelList() {
        return channelList;
    }
    /**
     * 切换频道
     */
    public void switchChannel(final int channelId) {
        // The new channel takes effect on the next request that setRefresh leads to. Clearing
        // hasShownFilter makes that reply rebuild the filter bars.
        channelid = channelId;
        setRefresh();
        hasShownFilter = false;
    }

    public int getChannelId() {
        return channelid;
    }
    /**
     * publish_status 1 means success and 2 means failure; any other value, default -1, means in
     * progress. For in-progress broadcasts, publish_type 0 means data is being submitted and any
     * other type means an image upload, with status 3 carrying publish_image_progress. Intents
     * without extras are ignored.
     */
    private class PublishReceive extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle bundle = intent.getExtras();
            Logger.d(TAG, "PublishReceive onReceive");
            if (bundle != null) {
                // The strip is shown for every broadcast with extras, success included;
                // hidePublishView then hides it after two seconds.
                publishView.setVisibility(View.VISIBLE);
                int type = bundle.getInt("publish_type", 0);
                int publishStatus = bundle.getInt("publish_status", -1);
                String path = bundle.getString("publish_image_path");
                if (!TextUtils.isEmpty(path)) {
                    // The last non-empty path is kept so that a later failure broadcast without a
                    // path can still show the image.
                    lastImagePath = path;
                }
                int progress = bundle.getInt("publish_image_progress");
                if (publishStatus == 1) {// 成功
                    hidePublishView();
                } else if (publishStatus == 2) {// 失败
                    if (!TextUtils.isEmpty(path)) {
                        XyImageLoader.getInstance().displayImage(ivPublishImage, path);
                    } else {
                        XyImageLoader.getInstance().displayImage(ivPublishImage, lastImagePath);
                    }
                    tvPublishStatus.setText(R.string.publish_upload_fail);
                    showPublishFailedView();
                } else {
                    if (type == 0) {//提交数据
                        showSendText();
                        hidePublishFailedView();
                        hidePublishProgressBar();
                    } else {
                        hidePublishFailedView();
                        pbPublish.setVisibility(View.VISIBLE);
                        tvPublishStatus.setText(null);
                        // Unlike the failure branch, this uses only the current path, with no
                        // fallback to lastImagePath.
                        XyImageLoader.getInstance().displayImage(ivPublishImage, path);
                        if (publishStatus == 3) {// 上传中
                            pbPublish.setProgress(progress);
                        }
                    }
                }
            }
        }
    }

}
