/*
 * Shows a paged, filterable list of cooperation entries that are fetched through the app core.
 * Each request goes out through XYApplication.sendMessageToCore under "COOPERATION_ACTION", and
 * the answer comes back in onReceive. There it either replaces the adapter's data or appends a
 * page, depending on the shared isRefresh flag, which is set just before each request. The filter
 * rows are built from the first non-empty response that arrives while isRefresh is true. Tapping a
 * filter stores its code in categoryId, province or order and starts a pull-to-refresh, which
 * reloads page 1 with the new filter. If a load fails while the list is empty, a reload view
 * replaces it and pulling is disabled until a later success turns it back on.
 */
package com.mivator.activitys;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.mivator.activitys.dialog.LoadFailView;
import com.mivator.adapter.CooperationAdapter;
import com.mivator.application.XYApplication;
import com.mivator.main.R;
import com.mivator.service.cache.model.CodeValueModel;
import com.mivator.service.cache.model.ServicesResultModel;
import com.mivator.service.cache.model.WarrantyModel;
import com.mivator.service.manager.DiscoveryManager;
import com.mivator.service.util.LocalStringUtils;
import com.mivator.service.util.Logger;
import com.mivator.service.util.NetUtil;
import com.common.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class CooperationActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener<ListView>,
        PullToRefreshBase.OnLastItemVisibleListener {

    private static final String TAG = "CooperationActivity";

    private LayoutInflater mInflater;
    private LoadFailView loadFailView;
    private CooperationAdapter mAdapter;
    private PullToRefreshListView mPullToRefreshListView;
    private LinearLayout loadingBar;
    private ListView mListView;
    private LinearLayout noDataView;

    private LinearLayout mCategoryList, mAreaList, mTypeList;

    private ImageView dividerLine1, dividerLine2, dividerLine3;

    /**
     * True when the pending request should replace the list, false when it should append a page;
     * onReceive reads it, so it has to be set before every request.
     */
    private boolean isRefresh = true;
    /**
     * categoryId, province and order are sent as "ID", "VALUE" and "VALUE_1"; "0" and "" are the
     * values used until a filter is tapped.
     */
    private String categoryId = "0";
    private String province = "0";
    private String order = "";
    /**
     * 1-based number of the page most recently requested.
     */
    private int pageIndex = 1;
    /**
     * Makes sure the filter rows are built only once, so later refreshes don't rebuild them and
     * reset the highlighted choice back to the first entry.
     */
    private boolean hasShownFilter = false;
    /**
     * Turns false once a page comes back with fewer than 20 items or with none, so that reaching
     * the bottom stops asking for more.
     */
    private boolean allowLoadMore = true;
    
    /**
     * Binds the views and sets up the pull-to-refresh list; init uses mListView, which is assigned
     * here.
     */
    @Override
    @SuppressLint("ResourceAsColor")
	protected void findViewById() {
        noDataView = (LinearLayout) findViewById(R.id.nodata_id);
        mCategoryList = (LinearLayout) findViewById(R.id.category_list);
        mAreaList = (LinearLayout) findViewById(R.id.area_list);
        mTypeList = (LinearLayout) findViewById(R.id.type_list);
        dividerLine1 = (ImageView) findViewById(R.id.coop_divider_line_1);
        dividerLine2 = (ImageView) findViewById(R.id.coop_divider_line_2);
        dividerLine3 = (ImageView) findViewById(R.id.coop_divider_line_3);
        loadingBar = (LinearLayout) findViewById(R.id.loading_data_tips);
        loadFailView = new LoadFailView(this, loadingBar);
        loadFailView.setOnReloadDataListener(onReloadDataListener);
        mPullToRefreshListView = (PullToRefreshListView) findViewById(R.id.cooperater_listview_id);
        mListView = mPullToRefreshListView.getRefreshableView();
        // Only pull-down is enabled; further pages come from onLastItemVisible, not from a pull at
        // the end of the list.
        mPullToRefreshListView.setMode(Mode.PULL_FROM_START);
        mPullToRefreshListView.setOnItemClickListener(mItemClick);
        mPullToRefreshListView.setOnRefreshListener(this);
        mPullToRefreshListView.setOnLastItemVisibleListener(this);
        // The load-more footer stays hidden until the user reaches the last item.
        mPullToRefreshListView.setLoadMoreVisibility(false);
        mPullToRefreshListView.setLoadMoreBackgroundColor(getResources().getColor(R.color.white));
        mPullToRefreshListView.setRefreshBackgroundColor(R.color.heder_color_bg);
        mPullToRefreshListView.setRefreshInnerBackgroundColor(R.color.heder_color_bg_for_xiaomi);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cooperation;
    }

    /**
     * Sets the title and the search button, attaches the adapter and sends the first page-1
     * request with the default filters.
     */
    @Override
    protected void init() {
        this.setActionBarTitleId(R.string.cooperation_string);
        this.setActionBarRightImageResource(R.drawable.selector_search_button_bg);
        mInflater = LayoutInflater.from(this);
        mAdapter = new CooperationAdapter(this);
        mListView.setAdapter(mAdapter);
        // isRefresh starts as true, so this first response replaces the empty adapter data and
        // builds the filter rows.
        getCooperatorsList(categoryId, province, order, pageIndex, true);
    }

    /**
     * Makes the right action-bar button visible; onActionBarRightClick opens the search screen
     * from it.
     */
    @Override
    protected void initTitle() {
        super.initTitle();
        mActionBarRightLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Acts only when no rows are on screen; if earlier pages are already shown, they stay and the
     * failure shows only as a toast. Pull is disabled while the reload layout is shown, and
     * enablePullList restores it after the next success.
     */
    private void showLoadFail() {
        if (mAdapter.getCount() <= 0) {
            loadFailView.showLoadFailLayoutDelay(loadingBar);
            mPullToRefreshListView.setMode(Mode.DISABLED);
        }
    }

    /**
     * Reached both by a pull-down and by a filter tap (through setRefreshing); resets to page 1 in
     * replace mode.
     */
    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        isRefresh = true;
        pageIndex = 1;
        getCooperatorsList(categoryId, province, order, pageIndex, false);
    }

    /**
     * Example: with page 2 loaded and allowLoadMore still true, reaching the bottom shows the
     * footer, sets pageIndex to 3 and requests page 3 in append mode.
     */
    @Override
    public void onLastItemVisible() {
        if (allowLoadMore) {
            mPullToRefreshListView.setLoadMoreVisibility(true);
            isRefresh = false;
            // pageIndex is advanced before the response arrives; a failed load-more steps it back
            // in onReceive.
            pageIndex++;
            getCooperatorsList(categoryId, province, order, pageIndex, false);
        } else {
            mPullToRefreshListView.setLoadMoreVisibility(false);
        }

    }

    @Override
    protected void onActionBarRightClick() {
        super.onActionBarRightClick();
        Intent mIntent = new Intent(this, CooperationSearchActivity.class);
        this.startActivity(mIntent);
    }

    /**
     * Packs the request into a Bundle addressed to DiscoveryManager; TAG is included so that
     * onReceive can ignore responses that carry another screen's tag under the same action.
     */
    private void getCooperatorsList(String categoryId, String province, String order, int pageIndex,
            boolean isShowDialog) {
        Bundle bundle = new Bundle();
        bundle.putString("manager_tag", DiscoveryManager.TAG);
        bundle.putString("TAG", TAG);
        bundle.putString("ID", categoryId);
        bundle.putString("VALUE", province);
        bundle.putString("VALUE_1", order);
        bundle.putInt("PAGE", pageIndex);
        XYApplication.sendMessageToCore("COOPERATION_ACTION", bundle);
    }

    @Override
    protected boolean isRegisterBroadcast() {
        return true;
    }

    /**
     * Subscribes to the "COOPERATION_ACTION" results that onReceive handles.
     */
    @Override
    protected void setBroadcaseFilter(IntentFilter mFilter) {
        mFilter.addAction("COOPERATION_ACTION");
    }

    @Override
    public void onReceive(String action, int result, Bundle bundle) {
        // The loading indicator is hidden on every response, whether it succeeded or failed.
        loadingBar.setVisibility(View.GONE);
        if (result == 0) {
            // Turns pulling back on if an earlier failure disabled it.
            enablePullList();
            action.equals("COOPERATION_ACTION");
            String tagName = bundle.getString("TAG");
            // A missing or empty TAG is accepted; only a different non-empty tag is turned away.
            if (!TextUtils.isEmpty(tagName) && !tagName.equals(TAG)) {
                Logger.d(TAG, "tag is not my tag go out,TAG:" + tagName);
                return;
            }
            ServicesResultModel cooperate = bundle.getParcelable("VALUE");
            
            // Example: a page of 20 items leaves load-more on, while a page of 13 is taken as the
            // last one.
            allowLoadMore = cooperate.services.size() >= 20 ? true : false;

            if (cooperate.services != null && cooperate.services.size() != 0) {
                noDataView.setVisibility(View.GONE);
                mListView.setVisibility(View.VISIBLE);
                // An empty page shows the no-data view only on refresh; on load-more the earlier
                // pages stay shown.
                if (isRefresh) {
                    mAdapter.refresh(cooperate.services);
                    if (!hasShownFilter) {
                        badgeFilter(cooperate);
                        hasShownFilter = true;
                    }
                } else {
                    mAdapter.addData(cooperate.services);
                }
            } else {
                // An empty page ends the paging.
                allowLoadMore = false;
                if (isRefresh) {
                    noDataView.setVisibility(View.VISIBLE);
                    mListView.setVisibility(View.GONE);
                }
            }
        } else {
            // Steps back only after a failed load-more for this screen: if page 3 fails, pageIndex
            // returns to 2, so the next time the bottom is reached page 3 is requested again. A
            // failed refresh stays on page 1.
            if (!isRefresh && pageIndex > 1 && TAG.equals(bundle.getString("TAG"))) {
                pageIndex--;
            }
            showLoadFail();
            // On failure, "VALUE" holds a message string instead of a result model; when it is
            // empty, the generic failure text is used.
            String failString = bundle.getString("VALUE");
            if (LocalStringUtils.isEmpty(failString))
                failString = getString(R.string.common_failed);
            ToastUtil.showShortToastMessage(this, failString);
        }
        // Stops the refresh or load-more indicator after every response.
        mPullToRefreshListView.onRefreshComplete();
    }

    /**
     * Builds the three filter rows from the categories, atts and orders lists and shows the
     * divider under each row.
     */
    private void badgeFilter(ServicesResultModel cooperate) {
        initFilterView(mCategoryList, cooperate.categories);
        dividerLine1.setVisibility(View.VISIBLE);
        initFilterView(mAreaList, cooperate.atts);
        dividerLine2.setVisibility(View.VISIBLE);
        initFilterView(mTypeList, cooperate.orders);
        dividerLine3.setVisibility(View.VISIBLE);
    }

    /**
     * Clears the row first so that a rebuild doesn't add duplicates, then adds one TextView per
     * CodeValueModel, with the first entry highlighted as the default choice.
     */
    private void initFilterView(LinearLayout parentView, ArrayList<CodeValueModel> data) {
        parentView.removeAllViews();
        // Each row gets its own list, and the row's click listeners capture it, so a tap greys out
        // only the entries in that row.
        final List<TextView> selectedFilters = new ArrayList<TextView>();
        for (int i = 0; i < data.size(); i++) {
            View view = mInflater.inflate(R.layout.layout_filter_listview_item, null);
            final TextView tvFilter = (TextView) view.findViewById(R.id.tv_filter_item);
            final CodeValueModel model = data.get(i);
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
                    for (int i = 0; i < selectedFilters.size(); i++) {
                        selectedFilters.get(i).setTextColor(getResources().getColor(R.color.xy_gray_m));
                    }
                    tvFilter.setTextColor(getResources().getColor(R.color.xy_blue_l));
                    // filterType picks which request parameter receives the code: 0 the category,
                    // 1 the province, 2 the order. Any other value changes only the highlight but
                    // still refreshes.
                    switch (model.filterType) {
                        case 0:
                            categoryId = model.code;
                            break;
                        case 1:
                            province = model.code;
                            break;
                        case 2:
                            order = model.code;
                            break;

                        default:
                            break;
                    }
                    // Starts the refresh animation; the library then calls onRefresh, which
                    // reloads page 1 with the updated filter.
                    mPullToRefreshListView.setRefreshing();
                }
            }

            );
        }

    }

    /**
     * Restores pull-down only if showLoadFail disabled it, so the mode set in findViewById is
     * otherwise left alone.
     */
    private void enablePullList() {
        if (mPullToRefreshListView.getMode() == Mode.DISABLED) {
            mPullToRefreshListView.setMode(Mode.PULL_FROM_START);
        }
    }
    
    /**
     * With a connection, reloads page 1 in replace mode; without one, shows the fail layout again.
     * Exceptions are only logged.
     */
    private LoadFailView.OnReloadDataListener onReloadDataListener = new LoadFailView.OnReloadDataListener() {

        @Override
        public void onReload() {
            try {
                if (NetUtil.isConnnected(context)) {
                    isRefresh = true;
                    pageIndex = 1;
                    getCooperatorsList(categoryId, province, order, pageIndex, false);
                } else {
                    showLoadFail();
                }
            } catch (Exception e) {
                Logger.e(TAG, "onReloadDataListener", e);
            }
        }
    };

    /**
     * Opens the detail screen and passes the tapped WarrantyModel under "VALUE".
     */
    private AdapterView.OnItemClickListener mItemClick = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // the pull-to-refresh header occupies the first list position
            WarrantyModel cooperateModel = (WarrantyModel) mAdapter.getItem(position - 1);
            Intent cooperateIntent = new Intent(CooperationActivity.this, CooperationDetailActivity.class);
            Bundle cooperateBundle = new Bundle();
            cooperateBundle.putParcelable("VALUE", cooperateModel);
            cooperateIntent.putExtras(cooperateBundle);
            startActivity(cooperateIntent);
        }

    };
}
