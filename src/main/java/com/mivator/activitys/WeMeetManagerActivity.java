/*
 * Lists the user's meetings in a pull-to-refresh list. Requests go to the core through
 * XYApplication.sendMessageToCore with action "WE_MEET_MY_ACTION", the WeMeetManager tag and a
 * page number. Replies come back through the broadcast registered in setBroadcaseFilter and land
 * in onReceive, which fills the adapter or shows the no-data or load-failure views. The first
 * load, pull-to-refresh and reload all request page 1. Tapping a row opens that meeting's URL in a
 * browser.
 */
package com.mivator.activitys;

import android.annotation.SuppressLint;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.mivator.activitys.dialog.LoadFailView;
import com.mivator.adapter.WeMeetManagerAdapter;
import com.mivator.application.XYApplication;
import com.mivator.main.R;
import com.mivator.service.cache.model.WemeetResultModel;
import com.mivator.service.cache.model.XyWemeetModel;
import com.mivator.service.manager.WeMeetManager;
import com.mivator.service.util.Logger;
import com.mivator.ui.util.ActivityUtil;
import com.mivator.widget.LastItemVisibleListView;

import java.util.ArrayList;
import java.util.List;

import uk.co.senab.actionbarpulltorefresh.library.ActionBarPullToRefresh;
import uk.co.senab.actionbarpulltorefresh.library.PullToRefreshLayout;
import uk.co.senab.actionbarpulltorefresh.library.listeners.OnRefreshListener;

public class WeMeetManagerActivity extends BaseActivity implements AdapterView.OnItemClickListener{

    private final static String TAG = "MyWeMeetActivity";
    protected PullToRefreshLayout pullToRefreshLayout;
    protected LastItemVisibleListView mListView;
    
    private WeMeetManagerAdapter weMeetAdapter;
    private List<XyWemeetModel> dataList;
    /**
     * Only ever set to 1 in this activity, so every request asks for the first page.
     */
    private int page = 1;
    protected LoadFailView loadFailView;
    protected LinearLayout loadingBar;
    protected View noDataView;
    /**
     * True only when the last successful reply held 20 or more items.
     */
    private boolean  allowLoadMore;
    private View rootView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_wemeet;
    }

    @Override
    protected void init() {
        setActionBarTitleId(R.string.wemeet_star_meet_manager);
        // Stays visible until onReceive hides it, on success and failure alike.
        loadingBar.setVisibility(View.VISIBLE);
        getMyWeMeet(page);
        
        weMeetAdapter = new WeMeetManagerAdapter(this);
        mListView.setAdapter(weMeetAdapter);
    }

    private OnRefreshListener myOnRefreshListener = new OnRefreshListener() {

        @Override
        public void onRefreshStarted(View view) {
            Logger.d(TAG, "onRefresh");
            page = 1;
            getMyWeMeet(page);
        }
    };

    private void getMyWeMeet(int page) {
        Bundle bundle = new Bundle();
        bundle.putString("manager_tag", WeMeetManager.TAG);
        bundle.putInt("PAGE", page);
        bundle.putString("TAG", TAG);
        XYApplication.sendMessageToCore("WE_MEET_MY_ACTION", bundle);
    }

    @SuppressLint("ResourceAsColor")
    @Override
    protected void findViewById() {
        pullToRefreshLayout = (PullToRefreshLayout) findViewById(R.id.wemeet_mg_refresh_layout);
        mListView = (LastItemVisibleListView) findViewById(R.id.ptr_listview);
        mListView.enableLastItemVisible(false);
        mListView.setOnItemClickListener(this);
        loadingBar = (LinearLayout) findViewById(R.id.loading_data_tips);
        noDataView =findViewById(R.id.nodata_id);
        rootView =findViewById(R.id.root_layout);
        loadFailView = new LoadFailView(this, loadingBar);
        loadFailView.setOnReloadDataListener(onReloadDataListener);

        // Every child of the layout can start a pull, and each pull calls myOnRefreshListener to
        // reload page 1.
        ActionBarPullToRefresh.from(this).allChildrenArePullable().listener(myOnRefreshListener).setup(pullToRefreshLayout);

    }

    @Override
    protected boolean isRegisterBroadcast() {
        return true;
    }

    @Override
    protected void setBroadcaseFilter(IntentFilter filter) {
        filter.addAction("WE_MEET_MY_ACTION");
    }

    @Override
    public void onReceive(String action, int status, Bundle data) {
        Logger.d(TAG, "action:" + action);
        if (action.equals("WE_MEET_MY_ACTION")) {
            // The refresh indicator and loading bar are cleared before status is checked, so both
            // end on success and on failure.
            pullToRefreshLayout.setRefreshComplete();
            loadingBar.setVisibility(View.GONE);
            if (status == 0) {
                // Status 0 is the success case; the result model is read from the "VALUE" extra.
                WemeetResultModel model = data.getParcelable("VALUE");
                dataList = model.list;
                // A non-empty list replaces the adapter's rows and hides the no-data view.
                if(dataList!=null && dataList.size()>0){
                    noDataView.setVisibility(View.GONE);
                    weMeetAdapter.updateData(dataList);
                }else{
                    // An empty result shows the no-data view and clears the rows the adapter
                    // showed before.
                    if(dataList == null){
                        dataList = new ArrayList<XyWemeetModel>();
                    }
                    weMeetAdapter.updateData(dataList);
                    noDataView.setVisibility(View.VISIBLE);
                }
                // A reply of 20 or more items allows loading more; for example 20 gives true and
                // 15 or an empty list gives false.
                if(dataList == null || dataList.size()<20){
                    allowLoadMore = false;
                }else{
                    allowLoadMore =true;
                }
                Logger.d(TAG, "we meet model:" + model);
            } else {
                Logger.d(TAG, "we meet fail:");
                // On failure dataList and the adapter keep the rows from the previous successful
                // reply.
                loadFailView.showLoadFailLayoutDelay();
            }
        } 
    }

    private LoadFailView.OnReloadDataListener onReloadDataListener = new LoadFailView.OnReloadDataListener() {

        @Override
        public void onReload() {
            page = 1;
            getMyWeMeet(page);
        }
    };

    @Override
    public void onItemClick(AdapterView<?> adapter, View view, int position, long id) {
    	// The adapter's getItem returns an Integer index into dataList rather than a model, so it
    	// is cast and used to look up the row.
    	int realPosition = (Integer)adapter.getAdapter().getItem(position);
    	// Indexes the list from the last successful reply, the same list handed to the adapter.
    	XyWemeetModel  item =dataList.get(realPosition);
        String url = item.getUrl();
        ActivityUtil.toBrowser(this, url);
    }
}
