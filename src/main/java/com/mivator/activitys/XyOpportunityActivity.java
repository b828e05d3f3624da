/*
 * Shows a list of opportunity ads. init sends a request to the app core under the action
 * "XINGY_OPPORTUNITY", and setBroadcaseFilter registers the same action for onReceive. On success
 * the ads go to the adapter and pull-from-start is enabled; on failure a reload view appears only
 * while the list is empty, along with a toast. Tapping a row opens the intro screen for that
 * AdModel, and the right action bar image opens a dialog whose button leads to a detail screen.
 */
package com.mivator.activitys;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.mivator.activitys.dialog.LoadFailView;
import com.mivator.adapter.XyDiscountAdapter;
import com.mivator.application.XYApplication;
import com.mivator.main.R;
import com.mivator.service.cache.model.AdModel;
import com.mivator.service.cache.model.OpportunityResultModel;
import com.mivator.service.manager.DiscoveryManager;
import com.mivator.service.util.LocalStringUtils;
import com.mivator.service.util.Logger;
import com.mivator.service.util.NetUtil;
import com.common.utils.ToastUtil;

/**
 * 星云机会
 * 
 */
public class XyOpportunityActivity extends BaseActivity {
	protected static final String TAG = null;
	private ListView mListView;
	private PullToRefreshListView mPullListView;
	private LayoutInflater mInflater;
	private AlertDialog mDialog;
	private View loadingBar; // 加载条
	private LoadFailView loadFailView;

	private XyDiscountAdapter mAdapter;

	private final static int DEFAULT_DYNAMIC_ID =1370407;

	/**
	 * This class only reads these four values, so every request, reloads included, asks for page 1
	 * with zero for the three filters.
	 */
	private int tradeId = 0;
	private int type = 0;
	private int areaId = 0;
	private int index = 1;
	
	@Override
	protected void findViewById() {
		mPullListView = (PullToRefreshListView) findViewById(R.id.chance_listview_id);
		// Pull stays disabled until a load succeeds; onReceive then turns on PULL_FROM_START, and
		// showLoadFail turns it off again.
		mPullListView.setMode(PullToRefreshBase.Mode.DISABLED);
		//设置加载更多背景色
		mPullListView.setLoadMoreBackgroundColor(getResources().getColor(R.color.white));
		mListView = mPullListView.getRefreshableView();
		loadingBar = (LinearLayout) findViewById(R.id.loading_data_tips);
		loadFailView = new LoadFailView(this, loadingBar);
		loadFailView.setOnReloadDataListener(onReloadDataListener);
	}

	private View.OnClickListener applyServiceListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			mDialog.dismiss();
			Intent intent = new Intent(XyOpportunityActivity.this, ShowDetailFragmentActivity.class);
			Bundle bundle = new Bundle();
			// The fixed ID is the only data passed; the detail screen gets it inside a Bundle
			// stored under "VALUE".
			bundle.putInt("ID", DEFAULT_DYNAMIC_ID);
			intent.putExtra("VALUE", bundle);
			startActivity(intent);
		}
	};

	@Override
	protected int getLayoutId() {
		return R.layout.activity_chance;
	}

	@Override
	protected void init() {
		setActionBarTitleId(R.string.chance_string);
		// initDialog inflates its layout with mInflater, so mInflater must be set first; mListView
		// comes from findViewById, which must already have run.
		mInflater = LayoutInflater.from(context);
		// 初始化Dialog
		initDialog();
		mAdapter = new XyDiscountAdapter(this);
		mListView.setAdapter(mAdapter);
		mListView.setOnItemClickListener(onItemClick);
		getXingyChanceList(tradeId, type, areaId, index);
	}

	private void initDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		final View popView = mInflater.inflate(R.layout.listview_item_personal_profile_pop, null);
		builder.setView(popView);
		final TextView tv_title = (TextView) popView.findViewById(R.id.profile_pop_title);
		// Only the first button is shown, labelled for an organization application; its click
		// closes the dialog before opening the detail screen.
		tv_title.setVisibility(View.GONE);
		final Button btn1 = (Button) popView.findViewById(R.id.profile_pop_id_1);
		btn1.setVisibility(View.VISIBLE);
		btn1.setText("机构申请");
		btn1.setOnClickListener(applyServiceListener);
		mDialog = builder.create();
		mDialog.setCanceledOnTouchOutside(true);
	}

	@Override
	protected boolean isShowRightImage() {
		return true;
	}

	@Override
	protected void onActionBarRightClick() {
		if (!mDialog.isShowing()) {
			mDialog.show();
		}
	}

	@Override
	protected boolean isRegisterBroadcast() {
		return true;
	}

	@Override
	protected void setBroadcaseFilter(IntentFilter filter) {
		filter.addAction("XINGY_OPPORTUNITY");
	}

	private void showLoadFail() {
		// The fail view only replaces an empty list; once ads are shown, a failed load leaves them
		// in place and only shows the toast.
		if (mAdapter.getCount() <= 0) {
			loadFailView.showLoadFailLayoutDelay(loadingBar);
			mPullListView.setMode(PullToRefreshBase.Mode.DISABLED);
		}
	}
	
	private LoadFailView.OnReloadDataListener onReloadDataListener = new LoadFailView.OnReloadDataListener() {
		@Override
		public void onReload() {
			try {
				// Repeats the same request when a connection exists, otherwise shows the fail view
				// again; any exception is logged and not rethrown from the listener.
				if (NetUtil.isConnnected(context)) {
					getXingyChanceList(tradeId, type, areaId, index);
				} else {
					showLoadFail();
				}
			} catch (Exception e) {
				Logger.e(TAG, "onReloadDataListener", e);
			}
		}
	};

	@Override
	public void onReceive(String action, int code, Bundle bundle) {
		loadingBar.setVisibility(View.GONE);
		// Code 0 means success. Any other code is a failure whose bundle may carry a message under
		// "VALUE", and the common failure string is used when that message is empty.
		if (code == 0) {
			if (action.equals("XINGY_OPPORTUNITY")) {
				mPullListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
				final OpportunityResultModel rmodel = bundle.getParcelable("VALUE");
				mAdapter.addData(rmodel.ads);
			}
		} else {
			showLoadFail();
			String msg = bundle.getString("VALUE");
			if (LocalStringUtils.isEmpty(msg)) {
				msg = getString(R.string.common_failed);
			}
			ToastUtil.showShortToastMessage(this, msg);
		}
	}

	private AdapterView.OnItemClickListener onItemClick = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

			// Row positions run one ahead of the adapter, so row 1 reads item 0, and a tap on row
			// 0 would ask for index -1.
			final AdModel model = (AdModel) mAdapter.getItem(position - 1);
			Intent intent = new Intent(XyOpportunityActivity.this, XyOpportunityIntroActivity.class);
			intent.putExtra("VALUE", model);
			startActivity(intent);
			
		}
	};
	
	/**
	 * 获取星云机会列表
	 */
	private void getXingyChanceList(int tradeId,int type ,int areaId, int page) {
		// Names DiscoveryManager through manager_tag and sends the three filters and the page
		// under the action that onReceive matches.
		Bundle bundle = new Bundle();
		bundle.putString("manager_tag", DiscoveryManager.TAG);
		bundle.putInt("VALUE", tradeId);
		bundle.putInt("VALUE_1", type);
		bundle.putInt("VALUE_2", areaId);
		bundle.putInt("PAGE", page);
		XYApplication.sendMessageToCore("XINGY_OPPORTUNITY", bundle);
	}
	
}
