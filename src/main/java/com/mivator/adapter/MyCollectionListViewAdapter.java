/*
 * Shows all collected posts in a single list row that holds a grid. The list reports one row, and
 * each time that row is bound, a fresh grid adapter is built from the stored posts. That adapter
 * is kept so later addData and refresh calls are forwarded to it.
 */
package com.mivator.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;

import com.mivator.main.R;
import com.mivator.service.cache.model.PostModel;

import java.util.ArrayList;

public class MyCollectionListViewAdapter extends BaseAdapter {
	private Context mContext;
	private ArrayList<PostModel> mList = new ArrayList<PostModel>();
	/**
	 * Assigned only in getView, so it stays null until the row is first bound; updates before then
	 * reach mList alone.
	 */
	public MyCollectionGridAdapter mAdapter;
	public MyCollectionListViewAdapter(Context context) {
		mContext = context;
	}

	public void addData(ArrayList<PostModel> dList) {
		mList.addAll(dList);
		notifyDataSetChanged();
		if(mAdapter != null){
			mAdapter.addData(dList);
		}
	}

	public void refresh(ArrayList<PostModel> dList) {
		mList.clear();
		// addData already forwards dList to the grid adapter, and the grid adapter's own refresh
		// is called on it after that.
		addData(dList);
		if(mAdapter != null){
			mAdapter.refresh(dList);
		}
	}

	@Override
	public int getCount() {
		// Always one row whatever the list size, because the grid inside that row draws every
		// post.
		return 1;
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if(convertView == null){
			convertView = LayoutInflater.from(mContext).inflate(R.layout.listview_item_collectionlist, null);
		}
		GridView gridView = (GridView) convertView.findViewById(R.id.my_collection_gridview_id);
		// A new grid adapter is created on each bind, replacing the one addData and refresh
		// forward to.
		mAdapter = new MyCollectionGridAdapter(mContext);
		mAdapter.addData(mList);
		gridView.setAdapter(mAdapter);
		return convertView;
	}

}
