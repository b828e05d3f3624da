/*
 * Lists the device's video albums in a grid. GetVideoBucketTask loads them from VideoHelper off
 * the UI thread and logs how long the load took. Tapping an album opens ChooseVideoActivity with
 * that album's videos and name, and registers this screen with the application's temporary
 * activities. When ChooseVideoActivity returns result code 901, the intent is passed to this
 * screen's caller and the album screen finishes.
 */
package com.mivator.activitys;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.mivator.adapter.ChooseVideoAlbumAdapter;
import com.mivator.application.XYApplication;
import com.mivator.main.R;
import com.mivator.media.VideoBucket;
import com.mivator.media.VideoHelper;
import com.mivator.sendnews.entity.VideoItem;
import com.mivator.service.util.Logger;

import java.util.ArrayList;

public class ChooseVideoAlbumActivity extends BaseActivity {

	private static final String TAG = "ChooseVideoAlbumActivity";

	@ViewInject(R.id.gridview)
	private GridView gridView;

	@ViewInject(R.id.loading_tips)
	private View loadingLayout;

	@ViewInject(R.id.nodata_id)
	private View nodataView;

	@ViewInject(R.id.lv_choose_album)
	private ListView listView;

	private VideoHelper helper;
	private ArrayList<VideoBucket> dataList;
	private ChooseVideoAlbumAdapter adapter;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_simple_listview;
	}

	@Override
	protected void findViewById() {
	}

	@Override
	protected void init() {
		ViewUtils.inject(this);
		setActionBarTitleId(R.string.publish_choose_video_album);
		helper = VideoHelper.getHelper(this);
		new GetVideoBucketTask().execute();
	}

	@Override
	protected boolean isShowRightImage() {
		return false;
	}

	@Override
	protected boolean isShowActionBarLeftImage() {
		return true;
	}

	private class GetVideoBucketTask extends AsyncTask<Void, Void, ArrayList<VideoBucket>> {

		/**
		 * Set in onPreExecute and read in onPostExecute, so the second log covers the whole load
		 * including UI setup; the local start in doInBackground shadows it and times only the
		 * query.
		 */
		private long start;

		@Override
		protected void onPreExecute() {
			start = System.currentTimeMillis();
			loadingLayout.setVisibility(View.VISIBLE);
		}

		@Override
		protected ArrayList<VideoBucket> doInBackground(Void... params) {
			long start = System.currentTimeMillis();
			// Stored in the field as well as returned, so the click listener reads the same list
			// the adapter displays.
			dataList = helper.getVideoBucket();
			long end = System.currentTimeMillis();

			Logger.d(TAG, "loading video time:" + (end - start));
			return dataList;
		}

		@Override
		protected void onPostExecute(ArrayList<VideoBucket> result) {
			loadingLayout.setVisibility(View.GONE);
			// A null or empty result shows the no-data view and hides the grid.
			if (result != null && result.size() > 0) {
				nodataView.setVisibility(View.GONE);
				adapter = new ChooseVideoAlbumAdapter(context, result);
				gridView.setAdapter(adapter);
				gridView.setOnItemClickListener(videoOnItemClickListener);

			} else {
				nodataView.setVisibility(View.VISIBLE);
				gridView.setVisibility(View.GONE);
			}
			long end = System.currentTimeMillis();
			Logger.d(TAG, "耗时：" + (end - start));
		}
	}

	private AdapterView.OnItemClickListener videoOnItemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// A position past the end of the list is ignored rather than indexed.
			if (dataList.size() > position) {
				ArrayList<VideoItem> videos = dataList.get(position).videoList;
				Bundle bundle = new Bundle();
				bundle.putParcelableArrayList("VALUE", videos);
				bundle.putString("TITLE", dataList.get(position).bucketName);
				// Registered under its own name; the preview screen's confirm button calls
				// removeAllTempActivity on the application.
				XYApplication.getInstance().addTempActivity("ChooseVideoAlbumActivity", ChooseVideoAlbumActivity.this);
				// Started for its result 901, which onActivityResult hands on to this screen's caller.
				Intent intent = new Intent(context, ChooseVideoActivity.class);
				// The bundle is nested as the "VALUE" extra, which ChooseVideoActivity reads back
				// with getBundleExtra("VALUE").
				intent.putExtra("VALUE", bundle);
				startActivityForResult(intent, 901);
			}
		}
	};

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The chosen video goes back to the caller under the same code, and the album closes.
		if (requestCode == 901 && resultCode == 901) {
			setResult(resultCode, data);
			finish();
		}
	}

}
