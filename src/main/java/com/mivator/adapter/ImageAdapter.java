/*
 * Feeds a list view with image URLs, one row per URL. addData appends URLs and refreshes the view.
 * getView inflates a row or reuses one and passes its ImageView to getImage. getImage asks XyImage
 * for a listener at size "608" and, when one comes back, queues a load through a Volley
 * ImageLoader backed by a BitmapCache.
 */
package com.mivator.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;
import com.mivator.image.BitmapCache;
import com.mivator.image.DownloadImage;
import com.mivator.image.XyImage;
import com.mivator.main.R;

import java.util.ArrayList;

public class ImageAdapter extends BaseAdapter {

	private ArrayList<String> mImageList;
	private LayoutInflater mInflater;
	private RequestQueue mQueue;
	private ImageLoader mImageLoader;

	public ImageAdapter(Context context) {
		mImageList = new ArrayList<String>();
		mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// One request queue and one ImageLoader are built per adapter, and every row shares them.
		mQueue = Volley.newRequestQueue(context);
		mImageLoader = new ImageLoader(mQueue, new BitmapCache());
	}

	public void addData(ArrayList<String> data) {
		mImageList.addAll(data);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return mImageList.size();
	}

	@Override
	public Object getItem(int position) {
		return mImageList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.listview_imageview_item,
					null);
		}

		String url = mImageList.get(position);
		ImageView imgView = (ImageView) convertView
				.findViewById(R.id.imgView_id);
		getImage(url, imgView, "608");
		return convertView;
	}

	private void getImage(String url, final ImageView imgView, String size) {

		ImageLoader.ImageListener listener = XyImage.getImageFromDiskOrNet(
				new DownloadImage(url, "", size), imgView, R.color.black);
		// Only a non-null listener leads to a Volley request, and that request uses the sized URL
		// from getImageSizeUrl rather than the raw one.
		if (listener != null) {
			String catchKey = XyImage.getImageSizeUrl(url, size);
			mImageLoader.get(catchKey, listener);
		}
	}

}
