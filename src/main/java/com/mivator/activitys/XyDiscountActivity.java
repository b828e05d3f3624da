/*
 * Shows a list of discount entries fetched through the app's core messaging and opens a detail
 * screen for a tapped entry or for a fixed merchant-application ID. init sends an XINGY_DISCOUNT
 * message, and the answer comes back asynchronously to onReceive through the broadcast filter set
 * in setBroadcaseFilter. A successful reply hides the loading bar, enables pulling and fills the
 * adapter. A failed reply shows a toast, and shows a reload layout only while the list is still
 * empty. The reload listener repeats the same request when the network is connected.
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
import com.mivator.service.manager.DiscoveryManager;
import com.mivator.service.util.LocalStringUtils;
import com.mivator.service.util.Logger;
import com.mivator.service.util.NetUtil;
import com.common.utils.ToastUtil;

import java.util.ArrayList;

/**
 * 优惠
 */
public class XyDiscountActivity extends BaseActivity {
	protected static final String TAG = "XyDiscountActivity";
	private PullToRefreshListView mPullListView;
	private ListView mListView;
	private View loadingBar;
	private LoadFailView loadFailView;
	private XyDiscountAdapter mAdapter;
	private int tradeId = 0;
	private int type = 0;
	private int areaId = 0;
	private int index = 1;
	/**
	 * Detail ID opened by the merchant-application button in the action-bar dialog, independent of
	 * any list item.
	 */
	private static final int DEFAULT_DYNAMIC_ID = 1380161;

	private LayoutInflater mInflater;
	private AlertDialog mDialog;

	@Override
	protected void findViewById() {
		mPullListView = (PullToRefreshListView) findViewById(R.id.discount_listview_id);
		// Pull gestures stay off until the first successful reply switches the mode to
		// PULL_FROM_START in onReceive.
		mPullListView.setMode(PullToRefreshBase.Mode.DISABLED);
		mPullListView.setLoadMoreBackgroundColor(getResources().getColor(
				R.color.white));
		mListView = mPullListView.getRefreshableView();

		loadingBar = (LinearLayout) findViewById(R.id.loading_data_tips);
		// LoadFailView takes over the loading area on failure and reports reload requests to
		// onReloadDataListener.
		loadFailView = new LoadFailView(this, loadingBar);
		loadFailView.setOnReloadDataListener(onReloadDataListener);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_discount;
	}

	@Override
	protected void init() {
		setActionBarTitleId(R.string.mivator_vip_priority_title);
		// Stays visible until a successful reply arrives; failures go through showLoadFail
		// instead.
		loadingBar.setVisibility(View.VISIBLE);

		mInflater = LayoutInflater.from(context);

		// Must run after mInflater is set, because initDialog inflates the popup layout with it.
		initDialog();

		mAdapter = new XyDiscountAdapter(this);
		mListView.setAdapter(mAdapter);
		mListView.setOnItemClickListener(onItemClick);
		// Fires the first request; nothing is shown until the matching XINGY_DISCOUNT broadcast
		// reaches onReceive.
		getXingyDiscountList(tradeId, type, areaId, index);
	}

	private void initDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		View popView = mInflater.inflate(
				R.layout.listview_item_personal_profile_pop, null);
		builder.setView(popView);
		TextView tv = ((TextView) popView.findViewById(R.id.profile_pop_title));
		// The shared profile popup layout is reused: its title is hidden and only its first button
		// is shown, relabelled for merchant applications.
		tv.setVisibility(View.GONE);

		Button btn = (Button) popView.findViewById(R.id.profile_pop_id_1);
		btn.setVisibility(View.VISIBLE);
		btn.setText("商家申请");

		btn.setOnClickListener(applyServiceListener);

		mDialog = builder.create();
		mDialog.setCanceledOnTouchOutside(true);
	}

	private View.OnClickListener applyServiceListener = new View.OnClickListener() {
		@Override
		public void onClick(View arg0) {
			// The dialog is dismissed before the detail screen starts.
			mDialog.dismiss();

			Intent in = new Intent(XyDiscountActivity.this,
					ShowDetailFragmentActivity.class);
			Bundle bundle = new Bundle();
			// The detail screen expects an int ID inside a Bundle stored under the VALUE extra;
			// item clicks build the same shape.
			bundle.putInt("ID", DEFAULT_DYNAMIC_ID);
			in.putExtra("VALUE", bundle);
			startActivity(in);
		}
	};

	@Override
	protected boolean isShowRightImage() {
		return true;
	}

	@Override
	protected void onActionBarRightClick() {
		// Skips show when the dialog is already on screen, so repeated taps do nothing.
		if (!mDialog.isShowing()) {
			mDialog.show();
		}
	}

	private LoadFailView.OnReloadDataListener onReloadDataListener = new LoadFailView.OnReloadDataListener() {
		@Override
		public void onReload() {
			try {
				// With no connection it goes straight back to the failure layout instead of
				// sending a request.
				if (NetUtil.isConnnected(context)) {
					getXingyDiscountList(tradeId, type, areaId, index);
				} else {
					showLoadFail();
				}
			} catch (Exception localException) {
				// Any exception is logged and swallowed, leaving the screen as it was.
				Logger.e(TAG, "onReloadDataListener", localException);
			}
		}
	};
	private AdapterView.OnItemClickListener onItemClick = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view,
				int position, long id) {
			// The row position is shifted down by one before reading the adapter, so row 1 maps to
			// item 0; linkId must be a decimal integer string, or Integer.valueOf throws
			// NumberFormatException.
			AdModel bean = (AdModel) mAdapter.getItem(position - 1);
			Intent in = new Intent(XyDiscountActivity.this,
					ShowDetailFragmentActivity.class);
			Bundle bundle = new Bundle();
			bundle.putInt("ID", Integer.valueOf(bean.linkId));
			in.putExtra("VALUE", bundle);
			startActivity(in);
		}
	};

	@Override
	protected boolean isRegisterBroadcast() {
		return true;
	}

	@Override
	protected void setBroadcaseFilter(IntentFilter intentFilter) {
		// Only this action reaches onReceive, matching the message name sent in
		// getXingyDiscountList.
		intentFilter.addAction("XINGY_DISCOUNT");
	}

	private void showLoadFail() {
		// The failure layout replaces only an empty list; items that are already loaded stay
		// visible, and only the toast reports the error.
		if (mAdapter.getCount() <= 0) {
			loadFailView.showLoadFailLayoutDelay(loadingBar);
			mPullListView.setMode(PullToRefreshBase.Mode.DISABLED);
		}
	}

	@Override
	public void onReceive(String action, int flag, Bundle bundle) {
		// flag 0 means success, with the AdModel list under VALUE; any other flag carries an
		// optional error text under VALUE.
		if (flag == 0) {
			if (action.equals("XINGY_DISCOUNT")) {
				mPullListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
				loadingBar.setVisibility(View.GONE);
				ArrayList<AdModel> list = bundle
						.getParcelableArrayList("VALUE");
				mAdapter.addData(list);
			}
		} else {
			showLoadFail();
			String errorMsg = bundle.getString("VALUE");
			// A missing or empty message falls back to the generic failure string.
			if (LocalStringUtils.isEmpty(errorMsg)) {
				errorMsg = getString(R.string.common_failed);
			}

			ToastUtil.showShortToastMessage(this, errorMsg);
		}
	}

	private void getXingyDiscountList(int tradeId, int type, int areaId,
			int index) {
		Bundle bundle = new Bundle();
		// manager_tag routes the message to the DiscoveryManager handler in the core.
		bundle.putString("manager_tag",
				DiscoveryManager.TAG);
		XYApplication.sendMessageToCore("XINGY_DISCOUNT",
				bundle);
	}

}
