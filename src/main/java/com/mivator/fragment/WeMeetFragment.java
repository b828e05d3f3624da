/*
 * Shows a paged feed with an ad banner, fetched by sending "WE_MEET_ACTION" messages with a page
 * number to the core. createView asks for page 1, onRefresh resets to page 1 and onLastItemVisible
 * advances the page. onReceive then replaces rows for page 1 or appends them for later pages,
 * updates the banner, and clears unread counts both through BroadcastHelper and in the hosting
 * StarWeMeetActivity. The page field is the only paging state and all these paths share it.
 */
package com.mivator.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;

import com.mivator.activitys.StarWeMeetActivity;
import com.mivator.adapter.MyPagerAdapter;
import com.mivator.adapter.WeMeetBaseAdapter;
import com.mivator.application.XYApplication;
import com.mivator.main.R;
import com.mivator.model.CommonModel;
import com.mivator.service.cache.model.AdModel;
import com.mivator.service.cache.model.DynamicDataModel;
import com.mivator.service.cache.model.WemeetResultModel;
import com.mivator.service.cache.model.XyWemeetModel;
import com.mivator.service.manager.WeMeetManager;
import com.mivator.service.util.Logger;
import com.mivator.service.util.NetUtil;
import com.mivator.ui.util.ActivityUtil;
import com.common.utils.ToastUtil;
import com.mivator.utils.BroadcastHelper;

import java.util.ArrayList;
import java.util.List;

public class WeMeetFragment extends FragmentMainBase{
	public static final String TAG = WeMeetFragment.class.getSimpleName();
	/**
	 * The page that was last requested; onReceive replaces rows when it is 1 and appends them
	 * otherwise.
	 */
	private int page=1;
	private WeMeetBaseAdapter weMeetAdapter;
	/**
	 * onItemClick reads this to map a clicked position to its model.
	 */
	private List<CommonModel> list;

	@Override
	public void createView(LayoutInflater inflater, ViewGroup container,
			View parentView, Bundle savedInstanceState) {
		super.createView(inflater, container, parentView, savedInstanceState);
		list = new ArrayList<CommonModel>();
		weMeetAdapter = new WeMeetBaseAdapter(getActivity());
		mListView.setAdapter(weMeetAdapter);
		getWeMeet(page);
		if (handler == null) {
			handler = new Handler();
		}
	}


	/**
	 * onReceive does not compare the TAG sent here, so any "WE_MEET_ACTION" reply is handled by
	 * this fragment.
	 */
	public void getWeMeet(Integer page) {		
		Logger.d(TAG, "start get we meet data");
		Bundle bundle = new Bundle();
		bundle.putString("manager_tag", WeMeetManager.TAG);
		bundle.putInt("PAGE", page);
		bundle.putString("TAG", TAG);
		XYApplication.sendMessageToCore("WE_MEET_ACTION", bundle);
	}

	@Override
	protected void onReloadData() {
		// Retries the current page, not page 1.
		getWeMeet(page);
	}

	@Override
	public void onRefresh() {
		Logger.d(TAG, "onRefresh ");
		if (NetUtil.isConnnected(getActivity())) {
			page=1;
			getWeMeet(page);
		}else{
			// Offline, the fail layout appears only when no rows are shown, but the toast always
			// appears.
			if(weMeetAdapter.getCount()<=0){
				loadFailView.showLoadFailLayoutDelay(loadingBar);
			}
			ToastUtil.showLongToast(getActivity(), R.string.net_error_1);
		}
	}

	@Override
	public void onLastItemVisible() {
		Logger.d(TAG, "允许加载更多");	
		// pageIndex is advanced here and stepped back in onReceive if the request fails, so the
		// next scroll asks for the failed page again.
		page++;
		getWeMeet(page);
	}

	@Override
	public void onReceive(String action, int type, Bundle bundle) {
		loadingBar.setVisibility(View.GONE);
		Logger.d(TAG, "action:" + action);
		if (action.equals("WE_MEET_ACTION")) { 
			// Type 0 means success.
			if (type == 0) {
				BroadcastHelper.cleanUnreadPushCount("CLEAR_UNREAD_WEMEET_NUMBER");
				WemeetResultModel model = bundle.getParcelable("VALUE");
				@SuppressWarnings("unchecked")
				ArrayList<AdModel> ads = (ArrayList<AdModel>) model.ads;
				List<XyWemeetModel> meetList = model.list;
				((StarWeMeetActivity)getActivity()).setWemeetCountClear();
				// Rows change only for a non-empty list; an empty page keeps the existing rows and
				// shows the no-data view only when the adapter holds none.
				if (meetList != null && meetList.size() > 0) {
					mListView.setVisibility(View.VISIBLE);
					if(page==1){
						weMeetAdapter.updateData(meetList);
					}else{
						weMeetAdapter.addData(meetList);
					}
	                noDataView.setVisibility(View.GONE);
				}else if(weMeetAdapter.getCount()<=0){
					noDataView.setVisibility(View.VISIBLE);
				}
				
				// The banner is updated on every successful reply, including pages after the
				// first.
				mPagerAdapter.update(ads);
				// Another load is allowed only after a full page; 20 items keep the footer, while
				// 19 items or a null list stop it.
				if ( meetList==null || meetList.size() < 20) {
					mListView.enableLastItemVisible(false);
				} else {
					mListView.enableLastItemVisible(true);
				}
			
				Logger.d(TAG, "we meet model:" + model);
			} else {
				Logger.d(TAG, "we meet fail:");
				// The guard keeps page at 1 or above.
				if (page > 1) {
					page--;
				}
				// The fail layout appears only when nothing is shown; otherwise the existing rows
				// stay.
				if(weMeetAdapter.getData()==null||weMeetAdapter.getData().size()<=0){
					loadFailView.showLoadFailLayoutDelay();
				}
			}
		}
		// Runs for every action, not only "WE_MEET_ACTION".
		mPullToRefreshListView.setRefreshComplete();
	}

	private void refreshAdsData(ArrayList<AdModel> list) {
		// Replaces the banner's pager adapter with a fresh one holding the given ads.
		mPagerAdapter = new MyPagerAdapter(context);
		mPagerAdapter.update(list);
		mBannerView.setAdapter(mPagerAdapter);
	}
	
	
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            try {
                    // The list adapter's getItem must return an Integer here; it is unboxed as the
                    // index into list.
                    int realPosition = (Integer) ((Adapter)parent.getAdapter()).getItem(position);
                    Logger.d(TAG, "ToCommentDetailsClick");
                    CommonModel model = list.get(realPosition);
                    DynamicDataModel data = (DynamicDataModel) model.getData();
                    // Type 2 opens the works details by data.works.id, types 3 to 6 open comment
                    // details by data.id, and any other type does nothing.
                    switch (model.getType()) {
                    case 2:
                            ActivityUtil.toShowDetails(context, data.works.id);
                            break;
                    case 3:
                    	    ActivityUtil.toCommentDetails(context, data.id);
                            break;
                    case 4:
                            ActivityUtil.toCommentDetails(context, data.id);
                            break;
                    case 5:
                            ActivityUtil.toCommentDetails(context, data.id);
                            break;
                    case 6:
                            ActivityUtil.toCommentDetails(context, data.id);
                            break;
                    default:
                            break;
                    }
            } catch (Exception e) {
                    // Any failure, such as a cast or an out-of-range index, is logged and the
                    // click is ignored.
                    Logger.d(TAG, "onItemClick", e);
            }
    }
    
	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		isRegisterBroadcast();
		Logger.e(TAG, "onDestroy");
	}



	
}
