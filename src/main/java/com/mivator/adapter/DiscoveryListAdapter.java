/*
 * Backs a list of DiscoveryInfoModel rows. Callers push models in through addData or one of the
 * refresh overloads, and each of these ends in notifyDataSetChanged so the attached list redraws.
 * getView then binds each model's picture, title and content into a recycled row view. The backing
 * list belongs to the adapter and is handed out as-is through getData.
 */
package com.mivator.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivator.main.R;
import com.mivator.service.cache.model.DiscoveryInfoModel;
import com.mivator.service.cache.model.NumberModel;
import com.mivator.ui.util.XyImageLoader;

import java.util.ArrayList;

public class DiscoveryListAdapter extends BaseAdapter {

	public static final String TAG = DiscoveryListAdapter.class.getSimpleName();

	private ArrayList<DiscoveryInfoModel> discoveryInfoModels = new ArrayList<DiscoveryInfoModel>();
	private Context context;
	private XyImageLoader mImageLoader;
	private NumberModel numModel;
	public DiscoveryListAdapter(Context context) {
		this.context = context;
		mImageLoader = XyImageLoader.getInstance();
	}

	/**
	 * Appends after the rows already held and does not de-duplicate, so a model passed twice shows
	 * twice; a null dList throws from addAll.
	 */
	public void addData(ArrayList<DiscoveryInfoModel> dList) {
		discoveryInfoModels.addAll(dList);
		notifyDataSetChanged();
	}

	/**
	 * Clears first, so after addData the list holds exactly dList; numModel is stored alongside
	 * and replaces any earlier value.
	 */
	public void refresh(ArrayList<DiscoveryInfoModel> dList, NumberModel numModel) {
		discoveryInfoModels.clear();
		this.numModel=numModel;
		addData(dList);
	}
	
	public void refresh(ArrayList<DiscoveryInfoModel> dList) {
		discoveryInfoModels.clear();
		addData(dList);
	}
	/**
	 * Only re-notifies, for a caller that changed the list returned by getData in place.
	 */
	public void refresh(){
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return discoveryInfoModels.size();
	}
	
	/**
	 * Returns the adapter's own list, so edits through it reach the screen only after refresh() is
	 * called.
	 */
	public ArrayList<DiscoveryInfoModel> getData(){
		return discoveryInfoModels;
	}

	@Override
	public Object getItem(int position) {
		return discoveryInfoModels.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids shift whenever rows are added or replaced.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final DiscoveryInfoModel discoveryInfoModel = discoveryInfoModels.get(position);
		DiscoveryViewHolder holder = null;
		// A null convertView means there is no row to recycle: inflate one and cache its lookups
		// in a holder stored as the view's tag, so later binds skip findViewById.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.layout_discovery_item, null);
			holder = new DiscoveryViewHolder();
			holder.ivAvatar = (ImageView) convertView.findViewById(R.id.iv_face_how_old_icon_item);
			holder.ivBadge = (ImageView) convertView.findViewById(R.id.iv_how_old_badge_item);
			holder.tvTitle = (TextView) convertView.findViewById(R.id.tv_face_how_old_text_item);
			holder.tvDesc = (TextView) convertView.findViewById(R.id.tv_how_old_push_desc_item);
			convertView.setTag(holder);
		} else {
			holder = (DiscoveryViewHolder) convertView.getTag();
		}
		// Picture and content are set only when non-null, so a recycled row whose new model lacks
		// them keeps what the previous position showed.
		if(discoveryInfoModel.getPicUrl() != null) {
			mImageLoader.displayImage(holder.ivAvatar,discoveryInfoModel.getPicUrl(), XyImageLoader.ImageUtilType.FinalBitmap);
		}
		holder.tvTitle.setText(discoveryInfoModel.getTitle());
		if(discoveryInfoModel.getContent() != null) {
			holder.tvDesc.setText(discoveryInfoModel.getContent());
		}
		return convertView;
	}

	public class DiscoveryViewHolder {
		public ImageView ivAvatar;
		public ImageView ivBadge;
		public TextView tvTitle;
		public TextView tvDesc;
	}

}
