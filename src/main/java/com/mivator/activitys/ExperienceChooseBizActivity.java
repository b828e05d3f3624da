/*
 * Asks the core for nearby businesses around the last known location. When the reply tagged for
 * this screen arrives, it fills the list with a no-business row followed by one row per business,
 * marking the one whose id was handed in. Tapping a row ends the screen with that row's business,
 * or with no data for the first row.
 */
package com.mivator.activitys;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.mivator.adapter.ExperienceBizAdapter;
import com.mivator.application.XYApplication;
import com.mivator.main.R;
import com.mivator.main_nearby.location.LocationInfo;
import com.mivator.main_nearby.location.provider.LocationProvider;
import com.mivator.model.CommonModel;
import com.mivator.service.cache.model.NearbyBizDataModel;
import com.mivator.service.cache.model.NearbyBizModel;
import com.mivator.service.manager.ExperienceManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择体验的商家：附近的商家，第一行为不选商家。选中的商家以 "VALUE"（NearbyBizModel）交回，
 * 不选商家时不带数据，返回键交回 "IGNORE"
 */
public class ExperienceChooseBizActivity extends BaseActivity implements AdapterView.OnItemClickListener {
	public static final String TAG = "ExperienceChooseBizActivity";
	private ListView mListView;
	private ExperienceBizAdapter mAdapter;
	private int bizId;

	@Override
	protected void findViewById() {
		mListView = (ListView) findViewById(R.id.lv_experience_biz);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_experience_choose_biz;
	}

	@Override
	protected void init() {
		setActionBarTitleId(R.string.experienceing);
		// The default result is set up front, so leaving without tapping a row returns RESULT_OK
		// with "IGNORE"; a row tap overwrites it.
		setResult(RESULT_OK, new Intent().putExtra("IGNORE", true));
		// An id of 0 or below, which is also the default, marks the no-business row instead of a
		// business.
		bizId = getIntent().getIntExtra("ID", 0);
		mAdapter = new ExperienceBizAdapter(context);
		mListView.setAdapter(mAdapter);
		mListView.setOnItemClickListener(this);
		LocationInfo location = LocationProvider.getLastLocation();
		Bundle bundle = new Bundle();
		bundle.putString("manager_tag", ExperienceManager.TAG);
		bundle.putInt("PAGE", 1);
		bundle.putDouble("LATITUDE", location.getLatitude());
		bundle.putDouble("LONGITUDE", location.getLongitude());
		bundle.putString("TAG", TAG);
		// The TAG sent with the request comes back in the reply, so only answers to this screen's
		// own request are used.
		XYApplication.sendMessageToCore("EXPERIENCE_SEARCH_BIZ", bundle);
	}

	@Override
	protected void setBroadcaseFilter(IntentFilter filter) {
		filter.addAction("EXPERIENCE_SEARCH_BIZ");
	}

	@Override
	public void onReceive(String action, int type, Bundle data) {
		if (action.equals("EXPERIENCE_SEARCH_BIZ") && type == 0 && TAG.equals(data.getString("TAG"))) {
			NearbyBizDataModel model = data.getParcelable("VALUE");
			List<CommonModel<NearbyBizModel>> list = new ArrayList<CommonModel<NearbyBizModel>>();
			CommonModel<NearbyBizModel> none = new CommonModel<NearbyBizModel>();
			none.setType(CommonModel.TYPE_EXPERIENCE_NULL);
			none.setShow(bizId <= 0);
			list.add(none);
			// A reply with no businesses still shows the no-business row on its own.
			if (model.getBizs() != null) {
				for (NearbyBizModel biz : model.getBizs()) {
					// For bizId 12, only the business with id 12 is marked, and every other one in
					// the reply is set unmarked.
					biz.showSelected = biz.getId() == bizId;
					CommonModel<NearbyBizModel> row = new CommonModel<NearbyBizModel>();
					row.setType(CommonModel.TYPE_EXPERIENCE_NORMAL);
					row.setData(biz);
					list.add(row);
				}
			}
			mAdapter.updateData(list);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		CommonModel<NearbyBizModel> row = mAdapter.getData().get(position);
		// The no-business row carries no data, so its result is RESULT_OK with a null intent; a
		// business row returns the business under "VALUE".
		setResult(RESULT_OK, row.getData() == null ? null : new Intent().putExtra("VALUE", row.getData()));
		finish();
	}
}
