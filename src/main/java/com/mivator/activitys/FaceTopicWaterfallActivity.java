/*
 * Shows one topic's items in a staggered grid with an ad banner header, and a strip that tracks
 * the status of a post being published. init reads the topic id from the launch intent, and
 * getTopicDetails sends a page request to the core. The reply comes back through onReceive, which
 * fills the share model, the title, the banner and the rows. analyzeDynamic turns the items into
 * typed CommonModel rows in the shared list and rebinds the adapter. Pull-to-refresh resets
 * pageIndex to 1, and reaching the last item asks for the next page. A separate local receiver,
 * PublishReceive, updates the strip with progress, retry and cancel controls.
 */
package com.mivator.activitys;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.mivator.activitys.dialog.DialogFactory;
import com.mivator.activitys.dialog.LoadFailView;
import com.mivator.activitys.dialog.SharePopWindowDyn;
import com.mivator.adapter.GridViewAdapter;
import com.mivator.adapter.MyPagerAdapter;
import com.mivator.application.XYApplication;
import android.support.v4.content.LocalBroadcastManager;
import com.mivator.main.R;
import com.mivator.model.CommonModel;
import com.mivator.model.ShareModel;
import com.mivator.service.PublishService;
import com.mivator.service.cache.model.AdModel;
import com.mivator.service.cache.model.HotWaterfallItemModel;
import com.mivator.service.manager.DiscoveryManager;
import com.mivator.service.model.entity.IosAds;
import com.mivator.service.model.entity.User;
import com.mivator.service.model.vo.portal.HotWaterfallItem;
import com.mivator.service.model.vo.topic.TopicData;
import com.mivator.service.model.vo.topic.YanzhiTopic;
import com.mivator.service.util.Logger;
import com.mivator.service.util.NetUtil;
import com.mivator.ui.util.ActivityUtil;
import com.mivator.ui.util.DensityUtility;
import com.common.utils.ToastUtil;
import com.mivator.ui.util.XyImageLoader;
import com.mivator.utils.AppHelper;
import com.mivator.utils.UserCacheUtil;
import com.mivator.utils.XyShareUtil;
import com.mivator.widget.MyBannerLayout;
import com.mivator.widget.OnLastItemVisibleListener;
import com.mivator.widget.gridview.StaggeredGridView;

import java.util.ArrayList;
import java.util.List;

import uk.co.senab.actionbarpulltorefresh.library.ActionBarPullToRefresh;
import uk.co.senab.actionbarpulltorefresh.library.PullToRefreshLayout;
import uk.co.senab.actionbarpulltorefresh.library.listeners.OnRefreshListener;

/**
 * @desc 标签专辑
 */
public class FaceTopicWaterfallActivity extends BaseActivity implements OnLastItemVisibleListener,
        View.OnClickListener {
    /**
     * Used as the log tag, and also sent as the "TAG" extra to comment details and as the source
     * tag in shareTo.
     */
    protected final static String TAG = FaceTopicWaterfallActivity.class.getSimpleName();

    /**
     * Keeps the last non-empty image path seen in a publish broadcast, so a failure broadcast
     * without a path can still show the image.
     */
    private String lastImagePath = null;

    private PullToRefreshLayout pullToRefreshListViewLayout;
    private LinearLayout loadingBar;
    private LoadFailView loadFailView;
    private LinearLayout noDataView;
    private LocalBroadcastManager broadcastManager;
    private PublishReceive publishReceive;
    private AlertDialog publishSuccDialog;

    private ImageView ivPublishImage;
    private ProgressBar pbPublish;
    private TextView tvPublishStatus;
    private ImageView ivCancelPublish;
    private ImageView ivTryAgainPublish;
    private View publishView;
    /**
     * Page most recently requested. A value of 1 makes showData clear the list and makes
     * analyzeDynamic build a new adapter; onLastItemVisible raises it by one.
     */
    private int pageIndex = 1;
    /**
     * Stays 0 when the intent has neither a serialized topic nor an "ID" extra.
     */
    private int topicId = 0;
    private GridViewAdapter adapter;
    /**
     * Rows gathered across all loaded pages. The grid adapter's getItem returns an Integer index
     * into this list, which mItemClick relies on.
     */
    private List<CommonModel> list = new ArrayList<CommonModel>();
    private MyBannerLayout mBannerView;
    private MyPagerAdapter mPagerAdapter;
    private View mHeaderView;
    private StaggeredGridView mGridView;

    @Override
    protected void findViewById() {
        // The publish strip views are bound first so their click listeners exist before any
        // publish broadcast can arrive.
        initPublishView();
        pullToRefreshListViewLayout = (PullToRefreshLayout)findViewById(R.id.ptr_listview_layout);
        loadingBar = (LinearLayout)findViewById(R.id.loading_data_tips);
        loadFailView = new LoadFailView(this, loadingBar);
        loadFailView.setOnReloadDataListener(onReloadDataListener);
        noDataView = (LinearLayout)findViewById(R.id.nodata_id);
        findViewById(R.id.bottom_layout).setVisibility(View.VISIBLE);
        mGridView = (StaggeredGridView)findViewById(R.id.staggeredGridView1);
        mGridView.setOnItemClickListener(mItemClick);
        mHeaderView = LayoutInflater.from(this).inflate(R.layout.layout_star_show_ads_2, null);
        // The banner inside the header is sized and given its pager adapter before the header is
        // attached to the grid.
        initAdsGallery();
        mGridView.addHeaderView(mHeaderView);
        adapter = new GridViewAdapter(this);
        mGridView.setAdapter(adapter);
        mGridView.setOnLastItemVisibleListener(this);
        // Any child can start the pull gesture. Each pull goes to onListViewRefreshListener, and
        // onReceive ends the refresh when a reply arrives.
        ActionBarPullToRefresh.from(this).allChildrenArePullable()
                .listener(onListViewRefreshListener).setup(pullToRefreshListViewLayout);
        findViewById(R.id.bottom_layout).setOnClickListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_hot_rank_main;
    }

    @Override
    protected void init() {
        // The receiver is registered before the network check, so publish status is tracked even
        // when the topic cannot be loaded offline.
        registerPublishBroadcast();
        if (NetUtil.isConnnected(this)) {
            Intent intent = getIntent();
            if (intent != null) {
                // A serialized YanzhiTopic under "VALUE" takes priority. Otherwise the id and
                // title come from the separate "ID" and "TITLE" extras.
                YanzhiTopic data = (YanzhiTopic)intent.getSerializableExtra("VALUE");
                if (data != null) {
                    setActionBarTitle(data.getTitle());
                    topicId = data.getId();
                } else {
                    topicId = intent.getIntExtra("ID", 0);
                    setActionBarTitle(intent.getStringExtra("TITLE"));
                }
            } else {
                throw new RuntimeException("别闹，必须传递topicId");
            }
            getTopicDetails(pageIndex, topicId);
        } else {
            // With no connection no request is sent, and the failure layout offers a reload
            // through onReloadDataListener.
            showLoadFail();
        }
        // The success dialog is built whether or not the device is online, because PublishReceive
        // shows it on a success status.
        showTipsDialog();
    }

    private ShareModel shareModel = null;

    /**
     * A refresh restarts from page 1, so showData replaces the list instead of appending to it.
     */
    private OnRefreshListener onListViewRefreshListener = new OnRefreshListener() {

        @Override
        public void onRefreshStarted(View view) {
            Logger.d(TAG, "onListViewRefreshListener");
            if (NetUtil.isConnnected(context)) {
                pageIndex = 1;
                getTopicDetails(pageIndex, topicId);
            } else {
                ToastUtil.showLongToast(context, R.string.net_error_1);
                if (handler == null) {
                    handler = new Handler();
                }
                // No request is sent while offline, so onReceive will never call
                // setRefreshComplete. The spinner is stopped here after a one second delay
                // instead.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pullToRefreshListViewLayout.setRefreshComplete();
                    }
                }, 1000);
            }
        }
    };

    /**
     * Retries the current pageIndex rather than page 1, and shows the loading bar while the
     * request is pending. Any exception is only logged.
     */
    private LoadFailView.OnReloadDataListener onReloadDataListener = new LoadFailView.OnReloadDataListener() {
        @Override
        public void onReload() {
            try {
                if (NetUtil.isConnnected(context)) {
                    loadingBar.setVisibility(View.VISIBLE);
                    loadFailView.hideLoadFailLayout();
                    getTopicDetails(pageIndex, topicId);
                } else {
                    showLoadFail();
                }
            } catch (Exception e) {
                Logger.e(TAG, "onReloadDataListener", e);
            }
        }
    };

    private void initPublishView() {
        publishView = findViewById(R.id.publish_status_layout);
        ivPublishImage = (ImageView)findViewById(R.id.iv_publish_image);
        pbPublish = (ProgressBar)findViewById(R.id.pb_publish_image);
        tvPublishStatus = (TextView)findViewById(R.id.tv_publish_status);
        ivCancelPublish = (ImageView)findViewById(R.id.iv_cancel_publish);
        ivTryAgainPublish = (ImageView)findViewById(R.id.iv_try_again_publish);
        ivTryAgainPublish.setOnClickListener(tryPublishClickListener);
        ivCancelPublish.setOnClickListener(cancelPublishClickListener);
    }

    private void registerPublishBroadcast() {
        IntentFilter filter = new IntentFilter();
        // This must match the action used for publish status broadcasts sent through the local
        // broadcast manager; onDestroy unregisters the receiver.
        filter.addAction("publish_status_broadcast_action");
        publishReceive = new PublishReceive();
        broadcastManager = LocalBroadcastManager.getInstance(context);
        broadcastManager.registerReceiver(publishReceive, filter);
    }

    private View.OnClickListener tryPublishClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Bundle bundle = new Bundle();
            // Operation type 1 asks PublishService to retry the pending publish. The strip stays
            // visible until a later broadcast changes it.
            bundle.putInt("publish_operation_type", 1/* 重试 */);
            PublishService.startPublish(context, bundle);
        }
    };

    private View.OnClickListener cancelPublishClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Bundle bundle = new Bundle();
            // Operation type 2 asks the service to delete the pending publish. The strip is hidden
            // at once instead of waiting for a broadcast.
            bundle.putInt("publish_operation_type", 2/* 删除 */);
            PublishService.startPublish(context, bundle);
            hidePublishViewAndAnim();
        }
    };

    private void showTipsDialog() {
        publishSuccDialog = DialogFactory
                .createTipsDialog(context, getString(R.string.publish_success),
                        getString(R.string.i_know), getString(R.string.publish_success_wait), null);
        // Touching outside does not dismiss the dialog; it is closed through its button.
        publishSuccDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * Reads publish_type (0 means text only), publish_status (0 start, 1 success, 2 failed, 3
     * progress, -1 when missing), the image path and progress. Every broadcast with extras makes
     * the strip visible first, and the success branch hides it again.
     */
    private class PublishReceive extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle bundle = intent.getExtras();
            Logger.d(TAG, "PublishReceive onReceive");
            if (bundle != null) {
                publishView.setVisibility(View.VISIBLE);
                int type = bundle.getInt("publish_type", 0);
                int status = bundle.getInt("publish_status", -1);
                printPublishStatus(status);
                String path = bundle.getString("publish_image_path");
                if (!TextUtils.isEmpty(path)) {
                    lastImagePath = path;
                }
                int progress = bundle.getInt("publish_image_progress");
                // The dialog is shown only if it is not already open, so repeated success
                // broadcasts do not stack it.
                if (status == 1/* 成功状态 */) {
                    if (!publishSuccDialog.isShowing()) {
                        publishSuccDialog.show();
                    }
                    showPublishSuccess();

                } else if (status == 2/* 失败状态 */) {
                    // If the failure broadcast has no path, the image from an earlier broadcast,
                    // lastImagePath, is shown.
                    if (!TextUtils.isEmpty(path)) {
                        XyImageLoader.getInstance().displayImageLocal(ivPublishImage, path);
                    } else {
                        XyImageLoader.getInstance().displayImageLocal(ivPublishImage, lastImagePath);
                    }
                    tvPublishStatus.setText(R.string.publish_dynamic_fail);
                    showPublishFailedView();

                } else {
                    // Statuses 0, 3 and a missing status all reach this branch. A text-only post
                    // shows a placeholder image and no progress bar.
                    if (type == 0/* 只有文本 */) {
                        showSendText();
                        hidePublishFailedView();
                        hidePublishProgressBar();
                    } else {
                        hidePublishFailedView();
                        pbPublish.setVisibility(View.VISIBLE);
                        tvPublishStatus.setText(null);
                        XyImageLoader.getInstance().displayImageLocal(ivPublishImage, path);
                        // Only status 3 moves the bar. For example, status 3 with progress 40 sets
                        // the bar to 40, while status 0 shows the bar but leaves its value
                        // unchanged.
                        if (status == 3/* 正在发布 */) {
                            /* 更新进度值 */
                            pbPublish.setProgress(progress);
                        }
                    }
                }
            }
        }

        /**
         * Logs only. Values outside 0 to 3 produce no log line.
         */
        private void printPublishStatus(int status) {
            switch (status) {
                case 0:
                    Logger.w(TAG, "PublishService.STATUS_START");
                    break;
                case 1:
                    Logger.w(TAG, "PublishService.STATUS_SUCCESS");
                    break;
                case 2:
                    Logger.w(TAG, "PublishService.STATUS_FAILED");
                    break;
                case 3:
                    Logger.w(TAG, "PublishService.STATUS_PROGRESS");
                    break;
            }
        }
    }

    private void showPublishSuccess() {
        // The bar is hidden and the success text is set before the whole strip is hidden.
        pbPublish.setVisibility(View.GONE);
        tvPublishStatus.setText(R.string.publish_success);
        hidePublishViewAndAnim();
    }

    private void hidePublishViewAndAnim() {
        publishView.setVisibility(View.GONE);
    }

    private void showSendText() {
        tvPublishStatus.setText(R.string.publish_send_loading);
        ivPublishImage.setImageResource(R.drawable.invite_friends);
    }

    private void hidePublishProgressBar() {
        pbPublish.setVisibility(View.GONE);
    }

    private void hidePublishFailedView() {
        ivCancelPublish.setVisibility(View.GONE);
        ivTryAgainPublish.setVisibility(View.GONE);
    }

    private void showPublishFailedView() {
        // Retry and cancel appear together and replace the progress bar.
        ivCancelPublish.setVisibility(View.VISIBLE);
        ivTryAgainPublish.setVisibility(View.VISIBLE);
        pbPublish.setVisibility(View.GONE);
    }

    private void initAdsGallery() {
        mBannerView = (MyBannerLayout)mHeaderView.findViewById(R.id.ads_gallery_id);
        // The banner height is set to 160 dp, converted to pixels for this screen, and its width
        // fills the parent.
        ViewGroup.LayoutParams param = mBannerView.getLayoutParams();
        int height = DensityUtility.dip2px(this, 160);
        param.height = height;
        param.width = ViewGroup.LayoutParams.MATCH_PARENT;
        mBannerView.setLayoutParams(param);
        mPagerAdapter = new MyPagerAdapter(this);
        mBannerView.setAdapter(mPagerAdapter);
        // The adapter's own click listener is set as its item click handler.
        mPagerAdapter.setOnItemClickListener(mPagerAdapter.getListener());
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        // The right action bar button is the share entry point, handled by onActionBarRightClick.
        setActionBarRightImageResource(R.drawable.btn_share_select);
        setActionBarRightVisibility(View.VISIBLE);
    }

    @Override
    protected void onActionBarRightClick() {
        super.onActionBarRightClick();
        // shareModel stays null until the first successful details reply, so sharing before that
        // passes null to the popup.
        new SharePopWindowDyn(context, null, shareModel);
    }

    private void getTopicDetails(int page, int topicId) {
        Bundle bundle = new Bundle();
        // The bundle carries DiscoveryManager's tag with the page and topic id. The reply arrives
        // as a broadcast with the same action, which setBroadcaseFilter subscribes to.
        bundle.putString("manager_tag", DiscoveryManager.TAG);
        bundle.putInt("PAGE", page);
        bundle.putInt("ID", topicId);
        XYApplication.sendMessageToCore("FACE_TOPIC_WATERFALL_DETAILS_ACTION", bundle);
    }

    @Override
    protected boolean isRegisterBroadcast() {
        return true;
    }

    @Override
    protected void setBroadcaseFilter(IntentFilter intentFilter) {
        // Both actions handled in onReceive must be listed here, or their broadcasts never reach
        // this activity.
        intentFilter.addAction("FACE_TOPIC_WATERFALL_DETAILS_ACTION");
        intentFilter.addAction("SHARE_TO");
    }

    private TopicData topic;

    @Override
    public void onReceive(String action, int type, Bundle bundle) {
        super.onReceive(action, type, bundle);
        if (action.equals("FACE_TOPIC_WATERFALL_DETAILS_ACTION")) {
            // Whatever the result, the refresh spinner and loading bar are cleared first, so a
            // failed reply still ends the loading state. Type 0 means success.
            pullToRefreshListViewLayout.setRefreshComplete();
            loadingBar.setVisibility(View.GONE);
            if (type == 0) {
                topic = (TopicData)bundle.getSerializable("VALUE");
                // The share model is built only from the first successful reply; later pages and
                // refreshes do not change it.
                if (shareModel == null) {
                    shareModel = new ShareModel();
                    shareModel.setWeixinUrl(topic.getUrlKey());
                    shareModel.setContent(topic.getTitle());
                    shareModel.setImageUrl(topic.getPic());
                    shareModel.setNickName(topic.getName());
                }
                int itemCount = topic.getItemCount();
                String title = topic.getTitle();
                // Titles longer than nine characters are cut to eight plus "...". For example, a
                // 12 character title with 35 items becomes its first 8 characters followed by
                // "...(35)". A 9 character title is kept whole.
                if (title.length() > 9) {
                    title = title.substring(0, 8) + "...";
                }
                setActionBarTitle(title + "(" + itemCount + ")");

                ArrayList<HotWaterfallItem> arrayList = topic.getList();
                // The banner and rows change only when the page has items. An empty page shows the
                // no-data view only if the adapter is still empty, so rows already loaded stay
                // visible.
                if (arrayList != null && arrayList.size() > 0) {
                    noDataView.setVisibility(View.GONE);
                    showAds(topic);
                    showData(topic);

                } else {
                    if (adapter.getCount() <= 0) {
                        noDataView.setVisibility(View.VISIBLE);
                    }

                }
                Logger.d(TAG, "相关标签 success : " + topic.getList());

            } else {
                Logger.d(TAG, "相关标签 fail");
            }
        } else if (action.equals("SHARE_TO")) {
            int carId = bundle.getInt("SHARE_TYPE");
            // Only share type 8 with a success result is handled. Position 1 shares to a WeChat
            // chat with a title; any other position shares to the WeChat moments feed without one.
            if (carId == 8
                    && type == 0) {
                String shareContent = bundle.getString("SHARE_CONTENT");
                String title = bundle.getString("SHARE_TITLE");
                String pic = bundle.getString("SHARE_PIC");
                String url = bundle.getString("SHARE_URL");
                int position = bundle.getInt("SHARE_TO");
                if (position == 1) {
                    mController = XyShareUtil.getShareServiceFactory(this, title, shareContent, pic,
                            url);
                    textAndPicShare(SHARE_MEDIA.WEIXIN);
                } else {
                    mController = XyShareUtil.getShareServiceFactory(this, null, shareContent, pic,
                            url);
                    textAndPicShare(SHARE_MEDIA.WEIXIN_CIRCLE);
                }
            }
        }
    }

    /** 显示广告 */
    private void showAds(TopicData<User> topic) {
        // Each IosAds entry is wrapped as an AdModel for the banner pager. When the reply has no
        // ads, the whole header is removed from the grid. This runs for every non-empty page, not
        // only the first.
        ArrayList<IosAds> ads = topic.getAds();
        ArrayList<AdModel> adList = new ArrayList<AdModel>();
        if (ads != null && ads.size() > 0) {
            for (IosAds ad : ads) {
                adList.add(new AdModel(ad));
            }
            if (adList != null && adList.size() > 0) {
                mPagerAdapter.update(adList);
            } else {
                ViewGroup.LayoutParams param = mBannerView.getLayoutParams();
                int height = ViewGroup.LayoutParams.WRAP_CONTENT;
                param.height = height;
                param.width = ViewGroup.LayoutParams.MATCH_PARENT;
                mBannerView.setLayoutParams(param);
                mBannerView.setAdapter(mPagerAdapter);

            }

        } else {
            if (mHeaderView != null) {
                mGridView.removeHeaderView(mHeaderView);
            }
        }
    }

    private void showData(TopicData<HotWaterfallItem> topic) {
        // On page 1 the previous rows are dropped, so a refresh or first load replaces the
        // content. Later pages append to it.
        if (pageIndex == 1) {
            list.clear();
        }
        ArrayList<HotWaterfallItem> arrayList = topic.getList();
        if (arrayList != null && arrayList.size() > 0) {
            noDataView.setVisibility(View.GONE);
            ArrayList<HotWaterfallItemModel> dataList = new ArrayList<HotWaterfallItemModel>();
            for (HotWaterfallItem item : arrayList) {
                dataList.add(new HotWaterfallItemModel(item));
            }
            // Items are wrapped as HotWaterfallItemModel before analyzeDynamic turns them into
            // typed rows.
            analyzeDynamic(dataList);
        } else {
            noDataView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Items with a null id are skipped. A null topictype counts as 0 and becomes row type 5,
     * topictype 1 becomes row type 2, and any other value is dropped. mItemClick uses these row
     * types: 5 opens comment details and 2 opens show details.
     */
    private void analyzeDynamic(List<HotWaterfallItemModel> status) {
        try {
            if (status != null && status.size() > 0) {
                for (HotWaterfallItemModel data : status) {
                    if (data.id == null) {
                        continue;
                    }
                    CommonModel dynamic = new CommonModel<HotWaterfallItemModel>();
                    Integer type = data.topictype == null ? 0 : data.topictype;
                    switch (type) {
                        case 0: {
                            dynamic.setType(5);
                            dynamic.setData(data);
                            list.add(dynamic);
                        }
                            break;
                        case 1: {
                            dynamic.setType(2);
                            dynamic.setData(data);
                            list.add(dynamic);
                        }
                            break;
                    }
                }
            }

            if (pageIndex == 1) {
                // On page 1 a new adapter is built. It is then given the full list and set on the
                // grid again for every page.
                adapter = new GridViewAdapter(this);
            }
            adapter.updateData(list);
            mGridView.setAdapter(adapter);

            // Hides the loading bar. If every item was skipped and the adapter is still empty, the
            // failure layout appears instead of the grid.
            showLoadFail();

            // 不足一页时显示拉到底部提示
            if (status != null && status.size() < 20) {
                Logger.w(TAG, "没有更多数据了，显示拉到底部提示 status.size() : " + status.size());
                mGridView.showNoMoreDataTips();

            } else {
                mGridView.hideNoMoreDataTips();

            }
        } catch (Exception e) {
            Logger.e(TAG, "analyzeDynamic", e);
        }
    }

    @Override
    public void onLastItemVisible() {
        Logger.d(TAG, "onLastItemVisible");
        pageIndex++;
        getTopicDetails(pageIndex, topicId);
    }

    private void showLoadFail() {
        loadingBar.setVisibility(View.GONE);
        // The failure layout appears only when there is nothing to show. Otherwise the existing
        // rows stay visible and the layout is hidden.
        if (adapter != null && adapter.getCount() > 0) {
            loadFailView.hideLoadFailLayout();
        } else {
            loadFailView.showLoadFailLayoutDelay(loadingBar);
        }
    }

    private AdapterView.OnItemClickListener mItemClick = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            try {
                HotWaterfallItemModel data = null;
                // getItem returns an Integer index into list, not the row itself.
                Object obj = parent.getAdapter().getItem(position);
                int dataPosition = (Integer)obj;
                Logger.d(TAG, "ToCommentDetailsClick");
                CommonModel model = list.get(dataPosition);
                int type = model.getType();
                // A type 9 row holds an Object array whose second element is a count, and opens
                // the comment list with it. Other types hold a HotWaterfallItemModel.
                if (type == 9) {
                    int count = (Integer)((Object[])model.getData())[1];
                    Bundle bundle = new Bundle();
                    bundle.putInt("COUNT", count);
                    ActivityUtil.toActivity(context, MyCommentListActivity.class, bundle);
                } else {
                    data = (HotWaterfallItemModel)model.getData();
                }
                // A type 9 row leaves data null, so it stops here after opening the comment list.
                if (data == null) {
                    return;
                }
                switch (model.getType()) {
                    case 2: {
                        ActivityUtil.toShowDetails(context, data.id, true);
                    }
                        break;
                    case 5: {
                        toCommentDetails(data);
                    }
                        break;
                }

            } catch (Exception e) {
                Logger.e(TAG, "OnItemClickListener", e);
            }
        }
    };

    private void toCommentDetails(HotWaterfallItemModel data) {
        Intent intent = new Intent(context, CommentDetailFragmentActivityNew.class);
        // Comment details receive the item id and this activity's TAG.
        intent.putExtra("ID", data.id);
        intent.putExtra("TAG", TAG);
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bottom_layout:
                // An empty login token sends the user to the login screen instead of the send
                // page.
                if (TextUtils.isEmpty(UserCacheUtil.getToken())) {
                    Intent intent = new Intent(this, LoginActivity.class);
                    startActivity(intent);
                    return;
                }
                // The send page needs the topic id, which exists only after a successful details
                // reply.
                if (topic == null) {
                    return;
                }
                Intent intent = new Intent(this, SendNewsActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("TOPIC_ID", topic.getId());
                bundle.putInt("PAGE", 100);
                bundle.putInt("TYPE", 1);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            // Opens all comments for the loaded topic with type 8, together with its author, title
            // and cover. Nothing happens until a topic has loaded.
            case R.id.rl_comment_count_layout:
                if (topic == null) {
                    return;
                }
                Intent intent1 = new Intent(context, AllCommentsActivityNew.class);
                intent1.putExtra("ID", topic.getId());
                intent1.putExtra("TYPE", 8);
                intent1.putExtra("AUTHOR", topic.getName());
                intent1.putExtra("TITLE", topic.getTitle());
                intent1.putExtra("COVER", topic.getPic());
                context.startActivity(intent1);
                break;

            default:
                break;
        }
    }

    private UMSocialService mController;

    public void shareTo(ShareModel shareModel, int shareType,
            int shareTo) {
        // Passes topicId as a string, with the share type, target and TAG, to AppHelper.shareTo.
        AppHelper.shareTo(topicId + "", shareType, shareTo, TAG);
    }

    private void textAndPicShare(SHARE_MEDIA weixin) {
        // Uses the mController that onReceive set just before this call. Both callbacks are empty,
        // so the result of the share is not handled.
        mController.postShare(this, weixin, new SocializeListeners.SnsPostListener() {

            @Override
            public void onStart() {

            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int stCode, SocializeEntity entity) {

            }

        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the local publish receiver. The null check covers the case where
        // registerPublishBroadcast never ran.
        if (publishReceive != null) {
            broadcastManager.unregisterReceiver(publishReceive);
        }
    }

}
