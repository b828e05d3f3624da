/*
 * Fills the emoticon panel grid, one cell per EmoticonModel. Type 4 models are drawn in a
 * GifImageView from their resource id; every other model becomes the background of a plain
 * ImageView. The cell's tag is set to its model so click handling can read it back. The data list
 * is set by the constructor or setData and kept by reference.
 */
package com.mivator.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.mivator.main.R;
import com.mivator.model.EmoticonModel;
import com.mivator.service.util.Emoticon;
import com.mivator.service.util.Logger;
import com.mivator.ui.util.DensityUtility;

import java.util.ArrayList;

import pl.droidsonroids.gif.GifImageView;

public class EmoticonPanelAdapter extends BaseAdapter{
	
	protected static final String TAG = "EmoticonPanelAdapter";
	/**
	 * initData keeps the caller's list itself, not a copy, so clear() also empties that list;
	 * neither setData nor clear notifies observers, and a null list would fail in getCount.
	 */
	private ArrayList<EmoticonModel> mDataList = new ArrayList<EmoticonModel>();
	private Context mContext = null;
	private LayoutInflater mInflager = null;
	private Emoticon emoticon;
	
	/**
	 * These view fields are shared by every row and are looked up again from the row being bound
	 * on every getView call.
	 */
	ImageView ivEmoticon = null;
	GifImageView tvGifEmoticon = null;
	
	public EmoticonPanelAdapter(Context context){
		mContext = context;
		mInflager = LayoutInflater.from(mContext);
		emoticon = Emoticon.getInstance(context);
	}
	
	public EmoticonPanelAdapter(Context context, ArrayList<EmoticonModel> list){
		mContext = context;
		mInflager = LayoutInflater.from(mContext);
		emoticon = Emoticon.getInstance(context);
		initData(list);
	}
	
	public void setData(ArrayList<EmoticonModel> list){
		initData(list);
	}
	
	public void clear(){
		mDataList.clear();
	}

	private void initData(ArrayList<EmoticonModel> list){
		mDataList = list;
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
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		EmoticonModel model = mDataList.get(position);
		// The cell size is fixed only when a cell is inflated, chosen from the item at that
		// moment: a 50dp square for gif items, 25dp for the rest. A recycled cell keeps the size
		// of its first item.
		if (null == convertView) {
			convertView = mInflager.inflate(R.layout.grid_item_emoticon, null);
			ivEmoticon = (ImageView) convertView.findViewById(R.id.iv_emoticon);
			tvGifEmoticon = (GifImageView) convertView.findViewById(R.id.tv_gif_emoticon);
			// type 4 is an animated (gif) emoticon
			if (model.type == 4) {
				RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(DensityUtility.dip2px(mContext, 50),DensityUtility.dip2px(mContext, 50));
				params.addRule(RelativeLayout.CENTER_IN_PARENT);
				tvGifEmoticon.setLayoutParams(params);
			}else {
				RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(DensityUtility.dip2px(mContext, 25),DensityUtility.dip2px(mContext, 25));
				params.addRule(RelativeLayout.CENTER_IN_PARENT);
				ivEmoticon.setLayoutParams(params);
			}
		}
		// Looked up again because convertView may be a recycled cell that belonged to another
		// position.
		ivEmoticon = (ImageView) convertView.findViewById(R.id.iv_emoticon);
		tvGifEmoticon = (GifImageView) convertView.findViewById(R.id.tv_gif_emoticon);
		// A failure to load the resource is logged and the cell is still returned, empty.
		try {
			if (model.type == 4){
				Logger.d(TAG, "动态表情");
				tvGifEmoticon.setImageResource(model.resourceId);
			}else{
				ivEmoticon.setBackgroundResource(model.resourceId);
			}
		} catch (Exception e) {
			Logger.e(TAG, "tvGifEmoticon.setImageResource", e);
		}
		convertView.setTag(model);
		return convertView;
	}

}
