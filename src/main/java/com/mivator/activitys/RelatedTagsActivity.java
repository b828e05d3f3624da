/*
 * Shows a paged, pull-to-refresh staggered grid of posts for one tag, whose id and name arrive in
 * the launching intent. getRelatedTags sends an asynchronous request to the core under the action
 * "SHOW_RELATED_TAG_DETAIL_ACTION". The reply comes back through onReceive, which updates the
 * title count, the paging flags and the filter choices, then hands the items to analyzeDynamic to
 * turn into grid rows. The fields pageIndex, orderType, isLoading, hasMore and list are shared by
 * the scroll, refresh, reload and filter paths. Each of those paths resets or advances pageIndex
 * before it sends a request, and the reply is read against that value.
 */
package com.mivator.activitys;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.mivator.activitys.dialog.LoadFailView;
import com.mivator.adapter.GridViewAdapter;
import com.mivator.application.XYApplication;
import com.mivator.main.R;
import com.mivator.model.CommonModel;
import com.mivator.service.cache.model.BaseIdNameDataModel;
import com.mivator.service.cache.model.HotWaterfallItemModel;
import com.mivator.service.cache.model.TagsDynamicDataModel;
import com.mivator.service.manager.TimeLineManager;
import com.mivator.service.util.Logger;
import com.mivator.service.util.NetUtil;
import com.mivator.ui.util.ActivityUtil;
import com.common.utils.ToastUtil;
import com.mivator.widget.OnLastItemVisibleListener;
import com.mivator.widget.gridview.StaggeredGridView;

import java.util.ArrayList;
import java.util.List;

import uk.co.senab.actionbarpulltorefresh.library.ActionBarPullToRefresh;
import uk.co.senab.actionbarpulltorefresh.library.PullToRefreshLayout;
import uk.co.senab.actionbarpulltorefresh.library.listeners.OnRefreshListener;

/**
 * 标签相关动态列表
 */
public class RelatedTagsActivity extends BaseActivity implements OnLastItemVisibleListener {

    /**
     * Used as the log tag and also passed as the "TAG" extra when a post's comment details are
     * opened.
     */
    protected static final String TAG = RelatedTagsActivity.class.getSimpleName();
    /**
     * 请求筛选类型
     */
    public static final int REQUEST_CODE_FILTER_TYPE = 1;

    /**
     * Its refresh indicator is ended on every reply, whether the request succeeded or failed.
     */
    private PullToRefreshLayout pullToRefreshListViewLayout;

    /**
     * Taken from the intent in init and sent as "ID" with every request.
     */
    private int tagId = 0;
    /**
     * One-based page number. Scrolling to the end increments it, a failed later page rolls it
     * back, and refresh, reload and filter changes reset it to 1.
     */
    private int pageIndex = 1;
    /**
     * Sent as "TYPE" with every request. It starts at 0 and is replaced by the id the filter
     * screen returns.
     */
    private int orderType = 0;
    /**
     * True from the moment a request is sent until its reply arrives. It blocks a second page
     * request while one is pending.
     */
    private boolean isLoading = false;
    /**
     * True while the last page had at least 20 items, so that further scrolling may request
     * another page.
     */
    private boolean hasMore = true;
    private LoadFailView loadFailView;
    /**
     * 瀑布流布局gridView
     */
    private StaggeredGridView mGridView;

    /**
     * Recreated whenever page 1 is analyzed, so a refresh starts from a fresh adapter.
     */
    private GridViewAdapter adapter;
    private LinearLayout loadingBar;

    /**
     * Rows accumulated across all loaded pages. Item clicks index into it through the adapter.
     */
    private List<CommonModel> list = new ArrayList<CommonModel>();

    /**
     * Base title kept unchanged so that each reply can append a fresh item count to it.
     */
    private String actionBarTtitle;

    /**
     * Null until the first successful reply. While it is null the filter button does nothing.
     */
    private ArrayList<BaseIdNameDataModel> orderTypes;

    /**
     * Wires the views. The grid reports when its last item is visible so that paging can happen,
     * and a pull on any child starts onListViewRefreshListener.
     */
    @Override
    protected void findViewById() {
        pullToRefreshListViewLayout = (PullToRefreshLayout) findViewById(R.id.ptr_listview_layout);
        loadingBar = (LinearLayout) findViewById(R.id.loading_data_tips);
        // The failure view is bound to the loading bar so it can take the bar's place when nothing
        // loads.
        loadFailView = new LoadFailView(this, loadingBar);
        loadFailView.setOnReloadDataListener(onReloadDataListener);
        mGridView = (StaggeredGridView) findViewById(R.id.staggeredGridView1);
        mGridView.setOnItemClickListener(mItemClick);
        adapter = new GridViewAdapter(this);
        mGridView.setAdapter(adapter);
        mGridView.setOnLastItemVisibleListener(this);
        ActionBarPullToRefresh.from(this)
                .allChildrenArePullable()
                .listener(onListViewRefreshListener)
                .setup(pullToRefreshListViewLayout);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_hot_rank_main;
    }

    /**
     * Requires a BaseIdNameDataModel under "VALUE"; its name becomes the title and its id becomes
     * tagId. When offline, no request is sent and the failure view is shown instead.
     */
    @Override
    protected void init() {
        Intent intent = getIntent();
        if (intent == null) {
            throw new RuntimeException("别闹，必须传递tag id");
        }
        BaseIdNameDataModel baseIdNameDataModel = intent.getParcelableExtra("VALUE");
        actionBarTtitle = baseIdNameDataModel.getDataName();
        setActionBarTitle(actionBarTtitle);
        tagId = baseIdNameDataModel.getDataId();
        if (NetUtil.isConnnected(this)) {
            getRelatedTags(pageIndex, orderType, tagId);
        } else {
            showLoadFail();
        }
    }

    /**
     * The right side of the action bar shows a text filter label instead of an image.
     */
    @Override
    protected void initTitle() {
        super.initTitle();
        actionBarRightImage.setVisibility(View.GONE);
        mActionBarRightLayout.setVisibility(View.VISIBLE);
        rightText.setVisibility(View.VISIBLE);
        rightText.setText(R.string.filter_type_new);
    }

    /**
     * Opens the filter screen with the available order types and the current orderType, so that
     * screen can mark the selection. The choice comes back in onActivityResult under
     * REQUEST_CODE_FILTER_TYPE.
     */
    @Override
    protected void onActionBarRightClick() {
        if (orderTypes != null) {
            Intent intent = new Intent(this, TagsFilterActivity.class);
            intent.putParcelableArrayListExtra("VALUE", orderTypes);
            intent.putExtra("VALUE_1", orderType);
            startActivityForResult(intent, REQUEST_CODE_FILTER_TYPE);
        }
    }

    /**
     * The pageIndex parameter shadows the field. The "manager_tag" entry routes the message to
     * TimeLineManager. The answer arrives later in onReceive under the same action, which is why
     * setBroadcaseFilter registers it.
     */
    private void getRelatedTags(int pageIndex, int type, int id) {
        isLoading = true;
        Bundle bundle = new Bundle();
        bundle.putString("manager_tag", TimeLineManager.TAG);
        bundle.putInt("PAGE", pageIndex);
        bundle.putInt("TYPE", type);
        bundle.putInt("ID", id);
        XYApplication.sendMessageToCore("SHOW_RELATED_TAG_DETAIL_ACTION", bundle);
    }

    @Override
    protected boolean isRegisterBroadcast() {
        return true;
    }

    @Override
    protected void setBroadcaseFilter(IntentFilter filter) {
        filter.addAction("SHOW_RELATED_TAG_DETAIL_ACTION");
    }

    /**
     * Handles only the tag-detail action. On success it refreshes the title count, paging flag and
     * order types, then rows. On failure it steps back the page and shows the failure state.
     */
    @Override
    public void onReceive(String action, int result, Bundle values) {
        super.onReceive(action, result, values);
        if (action.equals("SHOW_RELATED_TAG_DETAIL_ACTION")) {
            pullToRefreshListViewLayout.setRefreshComplete();
            isLoading = false;
            if (result == 0) {
                TagsDynamicDataModel tagsDynamicDataModel = values.getParcelable("VALUE");
                // For example, a tag named "Run" with 37 items gets the title "Run(37)".
                setActionBarTitle(actionBarTtitle + "(" + tagsDynamicDataModel.getItemNum() + ")");
                List<HotWaterfallItemModel> statuses = tagsDynamicDataModel.getList();
                // A full page is 20 items. Twenty items leave paging open, while 19 items or a
                // null list close it.
                hasMore = statuses != null && statuses.size() >= 20;
                orderTypes = (ArrayList<BaseIdNameDataModel>) tagsDynamicDataModel.getOrderTypes();
                // The first page always replaces the old rows, even when it is empty.
                if (pageIndex == 1) {
                    list.clear();
                }
                // A later page that comes back empty adds nothing and leaves the grid untouched.
                if (pageIndex == 1 || (statuses != null && statuses.size() > 0)) {
                    analyzeDynamic(statuses);
                }
                Logger.d(TAG, "相关标签 success");
            } else {
                // Rolling back lets the next scroll retry the same page. For example, if page 3
                // fails, pageIndex returns to 2 and the next scroll asks for 3 again.
                if (pageIndex > 1) {
                    pageIndex--;
                }
                showLoadFail();
                Logger.d(TAG, "相关标签 fail");
            }
        }
    }

    /**
     * A topictype of 0 or null becomes row type 5, and 1 becomes row type 2. Other topic types and
     * items with a null id are dropped. After the rows are added, the whole accumulated list is
     * pushed to the adapter.
     */
    private void analyzeDynamic(List<HotWaterfallItemModel> statuses) {
        try {
            CommonModel commonModel;
            if (statuses != null && statuses.size() > 0) {
                for (HotWaterfallItemModel status : statuses) {
                    if (status.id != null) {
                        commonModel = new CommonModel();
                        Integer topictype = status.topictype == null ? 0 : status.topictype;
                        switch (topictype) {
                            // 活动专栏 战报
                            case 0:
                                commonModel.setType(5);
                                commonModel.setData(status);
                                list.add(commonModel);
                                break;
                            case 1:
                                commonModel.setType(2);
                                commonModel.setData(status);
                                list.add(commonModel);
                                break;
                            default:
                        }
                    }
                }
            }
            // This reads the field, so only a first-page reply builds a new adapter. Later pages
            // reuse the existing one.
            if (pageIndex == 1) {
                adapter = new GridViewAdapter(this);
            }
            adapter.updateData(list);
            // The adapter is set on the grid again after each update.
            mGridView.setAdapter(adapter);
            // This hides the loading bar. It hides the failure layout when rows exist and shows it
            // when the list is still empty.
            showLoadFail();
            // Fewer than 20 items show the end-of-list tip. A null list takes the else branch and
            // hides the tip.
            if (statuses != null && statuses.size() < 20) {
                Logger.w(TAG, "没有更多数据了，显示拉到底部提示 status.size() : " + statuses.size());
                mGridView.showNoMoreDataTips();
            } else {
                mGridView.hideNoMoreDataTips();
            }
        } catch (Exception e) {
            Logger.e(TAG, "analyzeDynamic", e);
        }
    }

    /**
     * pageIndex is raised before sending, so a failed reply must step it back, as onReceive does.
     */
    @Override
    public void onLastItemVisible() {
        Logger.d(TAG, "onLastItemVisible");
        // The page advances only when no request is pending and more pages remain.
        if (isLoading || !hasMore) {
            return;
        }
        pageIndex++;
        getRelatedTags(pageIndex, orderType, tagId);
    }

    /**
     * Used after a filter change. It scrolls back to the first row and shows the spinner, and the
     * list is cleared when the page 1 reply arrives.
     */
    private void setRefreshing() {
        pageIndex = 1;
        // 回滚到首行
        mGridView.setSelection(0);
        pullToRefreshListViewLayout.setRefreshing(true);
        getRelatedTags(pageIndex, orderType, tagId);
    }

    private OnRefreshListener onListViewRefreshListener = new OnRefreshListener() {
        public void onRefreshStarted(View view) {
            Logger.d(TAG, "onListViewRefreshListener");
            // When online, a pull reloads page 1. When offline, it shows a toast and ends the pull
            // indicator 1000 ms later, creating the handler on first use.
            if (NetUtil.isConnnected(context)) {
                pageIndex = 1;
                getRelatedTags(pageIndex, orderType, tagId);
            } else {
                ToastUtil.showLongToast(context, R.string.net_error_1);
                if (handler == null) {
                    handler = new Handler();
                }
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pullToRefreshListViewLayout.setRefreshComplete();
                    }
                }, 1000);
            }
        }
    };
    private LoadFailView.OnReloadDataListener onReloadDataListener = new LoadFailView.OnReloadDataListener() {

        @Override
        public void onReload() {
            try {
                // Shows the loading bar, hides the failure layout and requests page 1. When still
                // offline, the failure state is shown again.
                if (NetUtil.isConnnected(context)) {
                    loadingBar.setVisibility(View.VISIBLE);
                    loadFailView.hideLoadFailLayout();
                    pageIndex = 1;
                    getRelatedTags(pageIndex, orderType, tagId);
                } else {
                    showLoadFail();
                }
            } catch (Exception e) {
                Logger.e(TAG, "onReloadDataListener", e);
            }
        }
    };

    /**
     * The failure layout appears only when the adapter has no rows, so loaded content is never
     * covered by it.
     */
    private void showLoadFail() {
        loadingBar.setVisibility(View.GONE);
        if (adapter != null && adapter.getCount() > 0) {
            loadFailView.hideLoadFailLayout();
        } else {
            loadFailView.showLoadFailLayoutDelay(loadingBar);
        }
    }

    private AdapterView.OnItemClickListener mItemClick = new AdapterView.OnItemClickListener() {
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            try {
                int count;
                Bundle bundle;
                // The adapter's item is an Integer index into list, not the row model itself.
                int possi = (Integer) parent.getAdapter().getItem(position);
                HotWaterfallItemModel item = null;
                Logger.d(TAG, "ToCommentDetailsClick");
                CommonModel commonModel = list.get(possi);
                int type = commonModel.getType();
                // A type 9 row holds an Object array whose index 1 is a count. That count opens
                // MyCommentListActivity, and item stays null so the switch below is skipped.
                if (type == 9) {
                    Object[] objectArr = (Object[]) commonModel.getData();
                    count = (Integer) objectArr[1];
                    bundle = new Bundle();
                    bundle.putInt("COUNT", count);
                    ActivityUtil.toActivity(context, MyCommentListActivity.class, bundle);
                } else {
                    item = (HotWaterfallItemModel) commonModel.getData();
                }
                if (item != null) {
                    // Row type 2 opens the show-details screen and type 5 opens comment details.
                    // Any exception in the click path is logged.
                    switch (commonModel.getType()) {
                        // 战报
                        case 2:
                            ActivityUtil.toShowDetails(context, item.id, true);
                            break;
                        // 活动专栏
                        case 5:
                            toCommentDetails(item);
                            break;
                    }
                }
            } catch (Exception e) {
                Logger.e(TAG, "OnItemClickListener", e);
            }
        }
    };

    /**
     * Passes the post id and this screen's TAG to the comment detail screen.
     */
    private void toCommentDetails(HotWaterfallItemModel item) {
        Intent intent = new Intent(context, CommentDetailFragmentActivityNew.class);
        intent.putExtra("ID", item.id);
        intent.putExtra("TAG", TAG);
        startActivity(intent);
    }

    /**
     * Only a RESULT_OK reply to the filter request is handled; its "TYPE" extra supplies the new
     * orderType and its label.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_FILTER_TYPE:
                    BaseIdNameDataModel typeNameDataModel = data.getParcelableExtra("TYPE");
                    orderType = typeNameDataModel.getDataId();
                    // Both branches set the label. A positive order type also hides the right
                    // image.
                    if (orderType > 0) {
                        actionBarRightImage.setVisibility(View.GONE);
                        rightText.setText(typeNameDataModel.getDataName());
                    } else {
                        rightText.setText(typeNameDataModel.getDataName());
                    }
                    // Reloads from page 1 so the new order replaces the current rows.
                    setRefreshing();
                    break;
            }
        }
    }
}
