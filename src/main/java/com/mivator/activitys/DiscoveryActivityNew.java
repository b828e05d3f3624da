package com.mivator.activitys;

import android.app.ActionBar;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivator.activitys.dialog.LoadFailView;
import com.mivator.adapter.DiscoveryListAdapter;
import com.mivator.application.XYApplication;
import com.mivator.main.R;
import com.mivator.service.cache.model.DiscoveryInfoModel;
import com.mivator.service.cache.model.NumberModel;
import com.mivator.service.manager.DiscoveryManager;
import com.mivator.service.util.Logger;
import com.mivator.service.util.NetUtil;
import com.mivator.ui.util.ActivityUtil;
import com.mivator.widget.LastItemVisibleListView;

import java.util.ArrayList;

import uk.co.senab.actionbarpulltorefresh.library.ActionBarPullToRefresh;
import uk.co.senab.actionbarpulltorefresh.library.PullToRefreshLayout;
import uk.co.senab.actionbarpulltorefresh.library.listeners.OnRefreshListener;

/**
 * The discovery list screen. Its entries come from a DISCOVERY_LIST request or from
 * updateNewPushMsg, and a tap opens a screen or browser chosen by the entry type.
 */
public class DiscoveryActivityNew extends BaseFragmentActivity implements View.OnClickListener {

    /**
     * The tag is taken from DiscoverActivity, so log lines from this class appear under that name.
     */
    private static final String TAG = DiscoverActivity.class.getSimpleName();

    private PullToRefreshLayout mPullToRefreshLayout;
    private LastItemVisibleListView mListView;
    private DiscoveryListAdapter mAdapter;

    protected LoadFailView loadFailView;
    protected RelativeLayout loadingBar;
    private View mTipsView;
    private LinearLayout noDataView;
    
    private TextView tvTitle;
    protected RelativeLayout leftLayout;
    private NumberModel numModel;

    @Override
    protected void findViewById() {
        mPullToRefreshLayout = (PullToRefreshLayout) findViewById(R.id.discovery_ptr_layout);
        mListView = (LastItemVisibleListView) findViewById(R.id.discovery_ptr_listview);
        noDataView = (LinearLayout) findViewById(R.id.nodata_id);
        
        mTipsView = findViewById(R.id.loading_data_tips_all_score);
        loadingBar = (RelativeLayout) findViewById(R.id.layout_load_fail);
        loadFailView = new LoadFailView(this, loadingBar);
        loadFailView.setOnReloadDataListener(onReloadDataListener);

        // Set up pull-to-refresh on the PullToRefreshLayout
        ActionBarPullToRefresh.from(this)
                // Mark All Children as pullable
                .allChildrenArePullable()
                // Set a OnRefreshListener
                .listener(onRefreshListener)
                // Finally commit the setup to our PullToRefreshLayout
                .setup(mPullToRefreshLayout);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_discovery_main;
    }

    @Override
    protected void init() {
        mAdapter = new DiscoveryListAdapter(context);
        mListView.setAdapter(mAdapter);
        // The list is loaded once here. Pull-to-refresh only stops the spinner, because
        // onRefreshStarted sends no new request.
        getDiscoveryList();
        mListView.setOnItemClickListener(itemClick);
    }

    @Override
    protected void initTitle() {
        ActionBar actionBar = getActionBar();
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        actionBar.setCustomView(R.layout.actionbar_title);
        tvTitle = (TextView) findViewById(R.id.actionbar_title_text_id);
        tvTitle.setText(R.string.find_string);
        findViewById(R.id.actionbar_right_layout_id).setVisibility(View.INVISIBLE);
        leftLayout = (RelativeLayout) this.findViewById(R.id.actionbar_left_layout_id);
        leftLayout.setOnClickListener(this);

    }

    public void getDiscoveryList() {
        Bundle bundle = new Bundle();
        bundle.putString("manager_tag", DiscoveryManager.TAG);
        XYApplication.sendMessageToCore("DISCOVERY_LIST", bundle);
    }

    @Override
    protected boolean isRegisterBroadcast() {
        return true;
    }

    @Override
    protected void setBroadcaseFilter(IntentFilter intentFilter) {
        intentFilter.addAction("DISCOVERY_LIST");
    }

    @Override
    public void onReceive(String action, int code, Bundle data) {
        super.onReceive(action, code, data);
        // Any received action, including ones handled by the superclass, ends the refresh spinner
        // and hides the loading tips.
        mPullToRefreshLayout.setRefreshComplete();
        mTipsView.setVisibility(View.GONE);
        if (action.equals("DISCOVERY_LIST")) {// 发现选项
            updateDiscoveryList(data, code);
        }
    }

    public void updateDiscoveryList(Bundle data, int code) {
        if (code == 0) {
            loadFailView.hideLoadFailLayout();
            noDataView.setVisibility(View.GONE);
            // On success, a missing "VALUE" is passed as null to refresh. The no-data view is
            // hidden either way.
            ArrayList<DiscoveryInfoModel> discoveryInfoModels = data.getParcelableArrayList("VALUE");
            if (mAdapter != null) {
                mAdapter.refresh(discoveryInfoModels);
            }
        } else {
            showLoadFail();
        }
    }

    public void updateNewPushMsg(NumberModel numModel) {
        if (mPullToRefreshLayout != null) {
            mPullToRefreshLayout.setRefreshComplete();
        }
        if (mTipsView != null) {
            mTipsView.setVisibility(View.GONE);
        }
        // The pushed data is used only when it has at least one entry and the network is up.
        // Otherwise it falls back to the load-fail view, which appears only if the adapter is
        // still empty.
        if (numModel != null && numModel.discoveryInfos != null && numModel.discoveryInfos.size() > 0
                && NetUtil.isConnnected(context)) {
            if (loadFailView != null) {
                loadFailView.hideLoadFailLayout();
            }
            if (noDataView != null) {
                noDataView.setVisibility(View.GONE);
            }
            ArrayList<DiscoveryInfoModel> discoveryInfoModels = numModel.discoveryInfos;
            if (mAdapter != null) {
                // This overload also receives numModel, the source of the entry list; the
                // single-argument refresh above does not.
                mAdapter.refresh(discoveryInfoModels, numModel);
            }
        } else {
            showLoadFail();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.actionbar_left_layout_id:
                finish();
                break;
            default:
                break;
        }
    }

    private OnRefreshListener onRefreshListener = new OnRefreshListener() {
        @Override
        public void onRefreshStarted(View view) {

        }
    };
    private LoadFailView.OnReloadDataListener onReloadDataListener = new LoadFailView.OnReloadDataListener() {
        @Override
        public void onReload() {
            // When online, this shows the loading bar, hides the failure layout and requests the
            // list again. The bar stays until a broadcast or showLoadFail hides it.
            try {
                boolean connnected = NetUtil.isConnnected(context);
                if (connnected) {
                    loadingBar.setVisibility(View.VISIBLE);
                    loadFailView.hideLoadFailLayout();
                    getDiscoveryList();
                } else {
                    showLoadFail();
                }
            } catch (Exception e) {
                Logger.e(TAG, "onReloadDataListener", e);
            }
        }
    };

    private AdapterView.OnItemClickListener itemClick = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The item comes from parent's adapter rather than mAdapter, and is cast to
            // DiscoveryInfoModel.
            DiscoveryInfoModel discoveryInfoModel = (DiscoveryInfoModel) parent.getAdapter().getItem(position);
            if (discoveryInfoModel != null) {
                int type = discoveryInfoModel.getType();
                String url = discoveryInfoModel.getUrl();
                Bundle param = new Bundle();
                switch (type) {
                    // Types 1 and 6 open the entry URL in a browser, and only type 1 adds the
                    // "yanzhi" tag. Types 2 to 5 and 7 ignore the URL. Unknown types do nothing.
                    case 1://颜值专栏

                        param.putString("VALUE", url);
                        param.putString("TAG","yanzhi");
                        ActivityUtil.toBrowser(context, param);
                        break;
                    case 2://星运达人
                        startActivity(new Intent(context, FaceTopicListActivity.class));
                        break;
                    case 3://星运频道
                        startActivity(new Intent(context, MivaTorUGCFragmentActivity.class));
                        break;
                    case 4://星温约
                    	startActivity(new Intent(context, StarWeMeetActivity.class));
                        break;
                    case 5://周榜颜值排行榜
                    	startActivity(new Intent(context, FaceScoreRankActivity.class));
                        break;
                    case 6://爆照排行榜
                        param.putString("VALUE", url);
                        ActivityUtil.toBrowser(context, param);
                        break;
                    case 7://兴运社群
                    	startActivity(new Intent(context, ExperienceHomeActivity.class));
                        break;
                    default:
                        break;
                }
            }
        }
    };

    private void showLoadFail() {
        loadingBar.setVisibility(View.GONE);
        noDataView.setVisibility(View.GONE);
    	// The failure layout appears only when nothing is listed, so a failed refresh leaves
    	// existing entries on screen.
    	if (mAdapter.getCount() <= 0) {
            loadFailView.showLoadFailLayoutDelay(loadingBar);//延长显示
		}else {
			loadFailView.hideLoadFailLayout();
		}
    }
}
