/*
 * Grid adapter over int arrays. Each entry is read as actionId at index 0, an icon drawable
 * resource at 1 and a name string resource at 2. getView fills a ViewHolder stored as the view's
 * tag and writes that entry's actionId onto it. A click handler can then read the action from the
 * tapped view. curData and mViewHolder are fields that each getView call overwrites.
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

/**
 * @desc：附加功能的展示
 */
public class AttachmentPanelAdapter extends BaseAdapter {
	int data[][];
	private Context mContext = null;
	private LayoutInflater mInflager = null;
	int[] curData;
	ViewHolder mViewHolder;

	public AttachmentPanelAdapter(Context context, int[][] data) {
		super();
		this.data = data;
		mContext = context;
		mInflager = LayoutInflater.from(mContext);
	}

	@Override
	public int getCount() {
		return data.length;
	}

	@Override
	public Object getItem(int position) {
		return data[position]; 
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Each inner array needs at least three entries, or the reads below go out of bounds.
		curData = data[position];
		if (convertView == null) {
			convertView = mInflager.inflate(R.layout.grid_item_attachment, null);
			mViewHolder = new ViewHolder();
			mViewHolder.findIdsAndSetTags(curData[0], convertView);
		} else {
			mViewHolder = (ViewHolder) convertView.getTag();
			// On reuse, actionId is refreshed so the tag reports this position's action and not
			// the previous one.
			mViewHolder.actionId = curData[0];
		}

		mViewHolder.icon.setImageResource(curData[1]);
		mViewHolder.name.setText(curData[2]);
		// The background is reset to transparent on every bind, including for recycled views.
		convertView.setBackgroundResource(R.color.transparent);
		return convertView;
	}

	public class ViewHolder {
		ImageView icon;
		TextView name;
		public int actionId;

		public void findIdsAndSetTags(int actionId, View convertView) {
			this.actionId = actionId;
			name = (TextView) convertView
					.findViewById(R.id.grid_item_attachment_name);
			icon = (ImageView) convertView
					.findViewById(R.id.grid_item_attachment_icon);
			convertView.setTag(this);
		}
	}
}
