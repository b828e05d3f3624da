/*
 * Presents choices supplied by the caller and returns the one tapped. init reads the choices from
 * the "VALUE" extra and the current order from "VALUE_1" and hands both to the adapter. A row tap
 * puts that row's model into the launching intent under "TYPE" and finishes with RESULT_OK.
 */
package com.mivator.activitys;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.mivator.adapter.TagsFilterAdapter;
import com.mivator.main.R;
import com.mivator.service.cache.model.BaseIdNameDataModel;

import java.util.ArrayList;

public class TagsFilterActivity extends BaseActivity {
	private ListView filterListView;
	private TagsFilterAdapter mAdapter;
	private int mOrder = 0;
	private ArrayList<BaseIdNameDataModel> orderTypes;

	@Override
	protected void findViewById() {
		filterListView = (ListView) this.findViewById(R.id.lv_filter);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_filter;
	}

	@Override
	protected void init() {
		setActionBarTitleId(R.string.filter);
		Intent mIntent = this.getIntent();
		orderTypes = mIntent.getParcelableArrayListExtra("VALUE");
		// The caller must supply an Integer under "VALUE_1"; otherwise the cast or the unboxing
		// fails here.
		mOrder = (Integer) mIntent.getExtras().getSerializable("VALUE_1");
		mAdapter = new TagsFilterAdapter(this, mOrder);
		filterListView.setAdapter(mAdapter);
		mAdapter.addData(orderTypes);
		filterListView.setOnItemClickListener(onItemClick);
	}

	private AdapterView.OnItemClickListener onItemClick = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			BaseIdNameDataModel model = (BaseIdNameDataModel) mAdapter
					.getItem(position);
			// The launching intent is reused as the result, so the caller gets back its own extras
			// plus "TYPE".
			Intent mIntent = TagsFilterActivity.this.getIntent();
			mIntent.putExtra("TYPE", model);
			setResult(RESULT_OK, mIntent);
			TagsFilterActivity.this.finish();
		}

	};

}
