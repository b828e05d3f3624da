/*
 * Shows WeMeet entries as a list with exactly one row, and that row holds a grid of every entry.
 * Each getView builds a new WeMeetGridViewAdapter over the same list object, so a grid cell's
 * position is also its index in wemeetList. A tap on a cell reads that entry and opens its
 * enrollment URL in the in-app browser.
 */
package com.mivator.adapter;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.mivator.main.R;
import com.mivator.model.SerializableMap;
import com.mivator.service.cache.model.XyWemeetModel;
import com.mivator.ui.util.ActivityUtil;
import com.mivator.utils.UserCacheUtil;
import com.mivator.widget.InnerGridView;

import java.util.ArrayList;
import java.util.List;

/**
 * 发现-WeMeet的listview的adapter,唯一的一项包含一个WeMeet网格
 * 
 */
public class WeMeetBaseAdapter extends XyBaseAdapter{
	private List<XyWemeetModel> wemeetList;
	private Context context;
	
	/**
	 * The click position is a grid cell index. It can be used directly on wemeetList because the
	 * grid adapter is backed by this same list.
	 */
	private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
		//根据登录状态打开报名页面
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			XyWemeetModel wemeetModel = wemeetList.get(position);
			if (wemeetModel != null) {
				String userid = wemeetModel.getUserid();
				String url = wemeetModel.getEnrollUrl();
				// A non-empty token means the user is logged in: toBrowser gets a bundle with the
				// URL, a share title and the shared SerializableMap, which it leaves out (the
				// browser sets its own headers). Otherwise only the URL is passed.
				if(!TextUtils.isEmpty(UserCacheUtil.getToken())){
					Bundle bundle = new Bundle();
					bundle.putString("VALUE", url);
					bundle.putString("TITLE", context.getResources().getString(R.string.common_share));
					SerializableMap map = SerializableMap.getInstance();
					bundle.putSerializable("ARGS", map);
					ActivityUtil.toBrowser(context, bundle);
				} else {
					ActivityUtil.toBrowser(context, url);
				}
			}
		}
	};
	
	public WeMeetBaseAdapter(Context context) {
		this.context = context;
	}
	
	public WeMeetBaseAdapter(Context context, List<XyWemeetModel> wemeetList) {
		this.context = context;
		this.wemeetList = wemeetList;
	}
	
	/**
	 * clear runs on the list held so far before the reference is swapped, so a list a caller
	 * passed in earlier is emptied too. The new list is kept by reference, not copied. A null
	 * argument gives an empty grid, because the grid adapter counts a null list as zero.
	 */
	public void updateData(List<XyWemeetModel> wemeetList) {
		if (this.wemeetList == null) {
			this.wemeetList = new ArrayList<XyWemeetModel>();
		}
		this.wemeetList.clear();
		this.wemeetList = wemeetList;
		this.notifyDataSetChanged();
	}
	
	public List<XyWemeetModel> getData() {
		return wemeetList;
	}

	/**
	 * Appends to the held list, which may be the caller's own list from updateData or the
	 * constructor, so that list grows too. The argument must not be null, because addAll throws on
	 * null.
	 */
	public void addData(List<XyWemeetModel> wemeetList) {
		if (this.wemeetList == null) {
			this.wemeetList = new ArrayList<XyWemeetModel>();
		}
		this.wemeetList.addAll(wemeetList);
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// Always one row, even for an empty list, since every entry is drawn inside that row's
		// grid.
		return 1;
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
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.listview_item_gridview, null);
			holder.gridView = (InnerGridView) convertView.findViewById(R.id.gridview_we_meet);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		// A new grid adapter is made on each call, so the grid follows whatever list reference
		// updateData last stored.
		WeMeetGridViewAdapter gridViewAdapter = new WeMeetGridViewAdapter(context, wemeetList);
		holder.gridView.setAdapter(gridViewAdapter);
		holder.gridView.setOnItemClickListener(onItemClickListener);

		return convertView;
	}

	private static final class ViewHolder {
		private InnerGridView gridView;
	}
}
