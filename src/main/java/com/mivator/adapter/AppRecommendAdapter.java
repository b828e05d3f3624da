/*
 * Lists recommended apps from AppRecommendModel records. Each row shows an icon, a name, a
 * description and a download button. Data arrives through addData, or through refresh, which
 * clears first. getView reuses recycled rows through a ViewHolder tag and binds the row to that
 * position's model. Tapping the button starts a DownloadUtil download when a link exists. Whether
 * or not a download starts, the tap also posts APP_RECOMMEND_CLICK with the app id to the core,
 * tagged for UserManager.
 */
package com.mivator.adapter;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivator.application.XYApplication;
import com.mivator.main.R;
import com.mivator.service.cache.model.AppRecommendModel;
import com.mivator.service.manager.UserManager;
import com.mivator.ui.util.XyImageLoader;
import com.mivator.utils.DownloadUtil;

import java.util.ArrayList;

public class AppRecommendAdapter extends BaseAdapter {

	private Context mContext;
    private XyImageLoader mImageLoader;
	private ArrayList<AppRecommendModel> mDataList = new ArrayList<AppRecommendModel>();

	public AppRecommendAdapter(Context context) {
		mContext = context;
        mImageLoader = XyImageLoader.getInstance();
	}

	public void addData(ArrayList<AppRecommendModel> dList) {
		mDataList.addAll(dList);
		notifyDataSetChanged();
	}
	
	public void refresh(ArrayList<AppRecommendModel> dList) {
		mDataList.clear();
		addData(dList);
	}
	
	@Override
	public int getCount() {
		return mDataList.size();
	}

	@Override
	public Object getItem(int position) {
		return mDataList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is the position, so it is not stable across list changes.
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		final AppRecommendModel data = mDataList.get(position);
		
		ViewHolder holder;
		if (convertView == null) {
			// With a null root, layout attributes on the item's root element are not applied
			// against the list.
			convertView = LayoutInflater.from(mContext).inflate(R.layout.listview_item_app_recommend, null);
			holder = new ViewHolder();
			holder.appIcon = (ImageView) convertView.findViewById(R.id.app_icon);
			holder.appName = (TextView) convertView.findViewById(R.id.app_name);
			holder.appDesc = (TextView) convertView.findViewById(R.id.app_desc);
			holder.appDownload = (Button) convertView.findViewById(R.id.app_down_load);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		mImageLoader.loadImage(holder.appIcon, data.appIcon);
		holder.appName.setText(data.appName);
		holder.appDesc.setText(data.appDesc);
		// A new listener is set on every bind, so a recycled button always acts on the model now
		// shown.
		holder.appDownload.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The download is skipped for an empty link, but the click is still reported
				// below.
				if (mContext != null && !TextUtils.isEmpty(data.downloadLink)) {
					DownloadUtil.downloadApp(mContext, data.downloadLink, data.appName);
				}
				
				Bundle bundle = new Bundle();
				bundle.putInt("appId", data.id);
				bundle.putString("manager_tag", UserManager.TAG);
				XYApplication.sendMessageToCore("APP_RECOMMEND_CLICK", bundle);
			}
		});
		
		return convertView;
	}

	private static class ViewHolder {
		ImageView appIcon;
		TextView appName;
		TextView appDesc;
		Button appDownload;
	}
}
