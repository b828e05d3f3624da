/*
 * Shows a single-choice list passed in the intent extra "VALUE", either post types or cities
 * depending on the "TAG" extra, and marks the previously chosen row, taken from the
 * XingXingPosition extra, with a check image. init reads the extras and attaches one of two
 * adapters. Both adapters inflate the same row layout through Holder and give each row an
 * MOnClickListener holding its position. A click stores that position, redraws the list, and
 * returns the index in result extra "VALUE" with RESULT_OK before finishing.
 */
package com.mivator.activitys;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.mivator.main.R;
import com.mivator.model.XingXingPosition;
import com.mivator.service.cache.model.CityModel;
import com.mivator.service.cache.model.PostRecommendModel;

import java.util.ArrayList;

/**
 * 筛选界面
 */
public class FilterNewActivity extends BaseActivity {

	/**
	 * Compared against the "TAG" extra in init and in onClick to choose the list and the adapter.
	 */
	public static final int TYPE_FILTER_TAG = 1;
	public static final int CITY_FILTER_TAG = 3;

	private ListView mList;
	private MAdapter mAdapter;
	private CityFilterAdapter mCityFilterAdapter;

	private ArrayList<PostRecommendModel> channels;
	private ArrayList<CityModel> mCityData;

	/**
	 * Index of the checked city row; getView shows the check image only on the row whose position
	 * equals it.
	 */
	private int mCityLVPosition; // 地址筛选
	private int mTypeLVPosition; // 表示类型筛选
	private int mTypeTag; // 筛选类型标记
	private XingXingPosition mXingPosition; // 已选中的筛选位置

	@Override
	protected void findViewById() {
		mList = (ListView) findViewById(R.id.lv_filter);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_filter;
	}

	@Override
	protected void init() {

		mCityFilterAdapter = new CityFilterAdapter();
		mAdapter = new MAdapter();

		// Read for both tags, but MAdapter only uses it when the tag is TYPE_FILTER_TAG.
		channels = getIntent().getParcelableArrayListExtra("VALUE");
		mTypeTag = getIntent().getIntExtra("TAG", -1);
		mXingPosition = (XingXingPosition) getIntent().getSerializableExtra("XINGXING_POSITION_INFO");

		// With no tag or no stored position, no adapter is attached and the screen shows an empty
		// list.
		if ((mTypeTag == -1) || (mXingPosition == null)) {
			return;
		}

		switch (mTypeTag) {
		case TYPE_FILTER_TAG:

			// The adapter is attached only for a non-empty list, so getView can index channels
			// without a null check.
			if ((channels != null) && (channels.size() > 0)) {
				mTypeLVPosition = mXingPosition.typePosition;
				mList.setAdapter(mAdapter);
			}

			break;
		case CITY_FILTER_TAG:

			// The same "VALUE" extra is read again, this time as city models.
			mCityData = getIntent().getParcelableArrayListExtra("VALUE");
			if ((mCityData != null) && (mCityData.size() > 0)) {
				// 得到城市索引及城市
				mCityLVPosition = mXingPosition.cityPosition;
				mList.setAdapter(mCityFilterAdapter);
			}

			break;

		default:
			break;
		}
	}

	@Override
	protected void initTitle() {
		super.initTitle();

		setActionBarTitle("筛选");
	}

	/** 城市筛选 */
	private class CityFilterAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return (mCityData == null) ? 0 : mCityData.size();
		}

		@Override
		public Object getItem(int position) {
			return (mCityData != null) ? mCityData.get(position) : null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			// Runs only once the adapter is attached, and init attaches it only when mCityData is
			// non-empty.
			CityModel cityModel = mCityData.get(position);
			Holder mHolder = null;
			if (convertView == null) {
				mHolder = new Holder();

				convertView = LayoutInflater.from(context).inflate(R.layout.listview_item_filter, null);
				mHolder.filterName = (TextView) convertView.findViewById(R.id.filter_text);
				mHolder.filterImage = (ImageView) convertView.findViewById(R.id.filter_choose);
				convertView.setTag(mHolder);
			} else {
				mHolder = (Holder) convertView.getTag();
			}
			// A new listener is bound on every call because a recycled row may now stand for a
			// different position.
			convertView.setOnClickListener(new MOnClickListener(position));

			mHolder.filterName.setText(cityModel.name);
			// Visibility is set in both branches because a recycled row keeps its old state. For
			// example, with mCityLVPosition 2, only the third row shows the check.
			if (position == mCityLVPosition) {
				mHolder.filterImage.setVisibility(View.VISIBLE);
			} else {
				mHolder.filterImage.setVisibility(View.GONE);
			}

			return convertView;
		}
	}

	/**
	 * 保持ViewHolder
	 * 
	 */
	private class Holder {
		private TextView filterName;
		private ImageView filterImage;
	}

	private class MAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return (channels == null) ? 0 : channels.size();
		}

		@Override
		public Object getItem(int arg0) {

			return null;
		}

		@Override
		public long getItemId(int arg0) {

			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			PostRecommendModel postRecommendModel = channels.get(position);
			Holder mHolder = null;
			if (convertView == null) {
				mHolder = new Holder();

				convertView = LayoutInflater.from(context).inflate(R.layout.listview_item_filter, null);
				mHolder.filterName = (TextView) convertView.findViewById(R.id.filter_text);
				mHolder.filterImage = (ImageView) convertView.findViewById(R.id.filter_choose);
				convertView.setTag(mHolder);
			} else {
				mHolder = (Holder) convertView.getTag();
			}
			convertView.setOnClickListener(new MOnClickListener(position));

			mHolder.filterName.setText(postRecommendModel.name);
			if (position == mTypeLVPosition) {
				mHolder.filterImage.setVisibility(View.VISIBLE);
			} else {
				mHolder.filterImage.setVisibility(View.GONE);
			}
			return convertView;
		}
	}

	class MOnClickListener implements View.OnClickListener {
		private int position;

		public MOnClickListener(int position) {
			super();
			this.position = position;
		}

		@Override
		public void onClick(View v) {

			// A click does nothing when the tag is -1.
			if (mTypeTag == -1) {
				return;
			}

			Intent intentCacheData = new Intent();
			switch (mTypeTag) {
			case TYPE_FILTER_TAG:
				mTypeLVPosition = position;
				mAdapter.notifyDataSetChanged();

				Intent intent = new Intent();
				// The result carries only the row index, not the model, so the caller must look it
				// up in its own list.
				intent.putExtra("VALUE", position);
				setResult(RESULT_OK, intent);
				finish();
				break;
			case CITY_FILTER_TAG:
				mCityLVPosition = position;
				mCityFilterAdapter.notifyDataSetChanged();

				// 返回选中位置
				intent = new Intent();
				intent.putExtra("VALUE", position);
				setResult(RESULT_OK, intent);
				finish();
				break;
			}
		}
	}
}
