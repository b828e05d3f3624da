/*
 * Lists local videos in a grid so one can be picked and returned to the calling screen. The list
 * is either one album's videos, passed in by the album screen, or every video from VideoHelper,
 * and GetAllVideoTask loads it off the UI thread. Tapping a tile stores that video in
 * sendVideoItem and shows a confirm dialog. Confirming returns the video with result code 901 and
 * closes the screen. The count label is hidden in init; its click path opens SendNewsActivity with
 * the selectedImages list.
 */
package com.mivator.activitys;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.mivator.activitys.dialog.DialogFactory;
import com.mivator.adapter.ChooseVideoAdapter;
import com.mivator.main.R;
import com.mivator.media.VideoHelper;
import com.mivator.sendnews.entity.VideoItem;
import com.mivator.ui.util.ActivityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择本地视频
 */
public class ChooseVideoActivity extends BaseActivity {
	private final static String TAG = "ChoosePhotoActivity";

	@ViewInject(R.id.gridview)
	private GridView gridView;

	@ViewInject(R.id.loading_tips)
	private View loadingLayout;

	@ViewInject(R.id.nodata_id)
	private View nodataView;

	@ViewInject(R.id.tv_choose_photo_count)
	private TextView tvChooseCount;

	/**
	 * Null until filled from the intent bundle or by the task; the click listener indexes it by
	 * grid position, so it must stay the same list the adapter was built from.
	 */
	private ArrayList<VideoItem> dataList;

	/**
	 * Starts empty so the adapter never receives null; the same list is handed to the adapter and
	 * sent on to SendNewsActivity.
	 */
	private ArrayList<String> selectedImages = new ArrayList<String>();

	private ChooseVideoAdapter adapter;

	/**
	 * Set on each grid tap just before the dialog shows, so a confirm always sends the most
	 * recently tapped video.
	 */
	private VideoItem sendVideoItem;

	private AlertDialog sendVideoDialog;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_choose_photo_gridview;
	}

	@Override
	protected void findViewById() {
	}

	@Override
	protected void init() {
		setActionBarTitleId(R.string.publish_choose_video_album);
		// Must run before the views below are touched, because every @ViewInject field stays null
		// until injection.
		ViewUtils.inject(this);

		tvChooseCount.setVisibility(View.GONE);
		loadingLayout.setVisibility(View.GONE);
		// The album screen sends its bucket's videos under "VALUE" with the bucket name under
		// "TITLE"; without a bundle the default title set above stays and every video is listed.
		Bundle bundle = getIntent().getBundleExtra("VALUE");
		if (bundle != null) {
			String bucketName = bundle.getString("TITLE");
			setActionBarTitle(bucketName);
			dataList = bundle.getParcelableArrayList("VALUE");
		}

		// Started only after dataList is read from the bundle, since doInBackground checks it to
		// choose between the album's list and a full VideoHelper query.
		new GetAllVideoTask().execute();

		// Built once and reused for every tap; only sendVideoItem changes between showings.
		sendVideoDialog = DialogFactory.createConfirmDialog(context, getString(R.string.common_prompt), getString(R.string.publish_choosed_video_confirm), confirmClickListener);
	}

	/**
	 * 更新已选择的图片
	 */
	public void updateSelected(ArrayList<String> selectedImages) {
		// Null is ignored. The label changes only when the list holds the marker entry, and the
		// shown count leaves that entry out, so four entries including it show 3.
		if (selectedImages != null) {
			this.selectedImages = selectedImages;

			if (this.selectedImages.contains("#2130837524")) {
				tvChooseCount.setText(getString(R.string.commpleted_count, selectedImages.size() - 1));
			}
		}
	}

	@OnClick({ R.id.tv_choose_photo_count })
	public void tvChooseCountClick(View v) {
		toSendActivity();
	}

	private DialogFactory.OnConfirmClickListener confirmClickListener = new DialogFactory.OnConfirmClickListener() {

		@Override
		public void onConfirmClick(DialogInterface dialog, int which) {
			Bundle bundle = new Bundle();
			bundle.putParcelable("VALUE", sendVideoItem);

			Intent intent = new Intent();
			intent.putExtras(bundle);
			// Code 901 matches the request code the album screen uses, so its onActivityResult
			// forwards this intent to its own caller.
			setResult(901, intent);
			finish();
		}
	};

	private void toSendActivity() {
		Bundle bundle = new Bundle();
		// The list goes under "SELECTED_IMAGES" and is then wrapped under "VALUE", and this screen
		// closes once the send screen is started.
		bundle.putStringArrayList("SELECTED_IMAGES", selectedImages);
		ActivityUtil.toActivity(context, SendNewsActivity.class, "VALUE", bundle);
		finish();
	}

	@Override
	protected boolean isShowRightImage() {
		return false;
	}

	private class GetAllVideoTask extends AsyncTask<Void, Void, List<VideoItem>> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			loadingLayout.setVisibility(View.VISIBLE);
		}

		@Override
		protected List<VideoItem> doInBackground(Void... params) {
			// Runs on a worker thread and reuses the album's list when one was passed, querying
			// every video only when none was.
			ArrayList<VideoItem> list = dataList != null ? dataList : VideoHelper.getHelper(ChooseVideoActivity.this).getAllVideo();
			return list;
		}

		@Override
		protected void onPostExecute(List<VideoItem> result) {
			super.onPostExecute(result);
			loadingLayout.setVisibility(View.GONE);

			// A null or empty result leaves the grid without an adapter and shows the no-data view
			// instead.
			if (result != null && result.size() > 0) {
				// The cast holds because the album's list and VideoHelper.getAllVideo are both ArrayLists.
				dataList = (ArrayList<VideoItem>) result;
				adapter = new ChooseVideoAdapter(dataList, selectedImages);
				gridView.setAdapter(adapter);
				gridView.setOnItemClickListener(photoOnItemClickListener);

				// Redraws the grid once more, 500 ms after the adapter is attached.
				handler.postDelayed(new Runnable() {

					@Override
					public void run() {
						adapter.notifyDataSetChanged();
					}
				}, 500);

			} else {
				nodataView.setVisibility(View.VISIBLE);
			}
		}
	}

	private AdapterView.OnItemClickListener photoOnItemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// The position maps straight into dataList because the adapter was built from that
			// same list.
			sendVideoItem = dataList.get(position);
			sendVideoDialog.show();
		}
	};

}
