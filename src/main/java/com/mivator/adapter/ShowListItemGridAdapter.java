/*
 * Shows one post cell per map in a grid: a cover image, a play icon for post type 1, the title and
 * a formatted visitor count. ShowListAdapter.initItem builds the maps with PATH, TITLE, COUNT and
 * TYPE keys, and cells are recycled through a ViewHolder kept in each view's tag.
 */
package com.mivator.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivator.application.XYApplication;
import com.mivator.main.R;
import com.mivator.ui.util.XyImageLoader;

import java.util.List;
import java.util.Map;

public class ShowListItemGridAdapter extends BaseAdapter {

	private List<Map<String,String>> list;
	private Context context;
	private XyImageLoader imageLoader;

	public ShowListItemGridAdapter(Context context, List<Map<String, String>> list) {
		super();
		this.context = context;
		// The map list is kept by reference, as passed in.
		this.list = list;
		this.imageLoader = XYApplication.getInstance().getImageLoader();
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (null == convertView) {
			holder = new ViewHolder();
			// The first use of a cell inflates it and caches its four child views in the holder
			// tag, so later binds skip findViewById.
			convertView = LayoutInflater.from(context).inflate(R.layout.gridview_item_show_list_image_text, null);
			holder.image = (ImageView) convertView.findViewById(R.id.iv_image);
			holder.moivePlayIcon = (ImageView) convertView.findViewById(R.id.iv_image_play_icon);
			holder.text = (TextView) convertView.findViewById(R.id.tv_name);
			holder.visitorCount = (TextView) convertView.findViewById(R.id.tv_visitor_count);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		Map<String, String> map = list.get(position);
		String path = map.get("PATH");
		String title = map.get("TITLE");
		String type = map.get("TYPE");
		// TYPE holds the post type as text, for example "1", and is parsed back to an int for the
		// check below.
		int postType = Integer.parseInt(type);
		String visitorCount = map.get("COUNT");
		
		// Type 1 shows the play icon and every other type hides it, which matters because a
		// recycled cell may still show the icon from an earlier post; both branches load the cover
		// at size "150".
		if (postType == 1) {
			
			holder.moivePlayIcon.setVisibility(View.VISIBLE);
			imageLoader.displayImage(holder.image, path, "150");
			
		} else {
			
			holder.moivePlayIcon.setVisibility(View.GONE);
			imageLoader.displayImage(holder.image, path, "150");
			
		}
		holder.text.setText(title);
		// COUNT is passed as the format argument of visitor_count_5.
		holder.visitorCount.setText(context.getString(R.string.visitor_count_5, visitorCount));

		return convertView;
	}

	private static class ViewHolder {
		private ImageView image;
		private ImageView moivePlayIcon;
		private TextView text;
		private TextView visitorCount;
	}

}
