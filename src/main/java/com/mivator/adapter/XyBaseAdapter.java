/*
 * Base adapter that gives subclasses shared helpers: the application context, an inflater, the
 * image loader, a Handler, the emoticon helper and a per-instance BitmapUtils with a disk cache.
 * Its list methods report no rows and return a null view, so a subclass must override them to show
 * anything.
 */
package com.mivator.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.lidroid.xutils.BitmapUtils;
import com.mivator.application.XYApplication;
import com.mivator.main.R;
import com.mivator.service.common.ConstCode;
import com.mivator.service.util.Emoticon;
import com.mivator.ui.util.XyImageLoader;

public class XyBaseAdapter extends BaseAdapter {
	/**
	 * Passed to BitmapUtils as the memory cache size; getBitmapUtils still switches the memory
	 * cache on.
	 */
	private static final int MEMEORY_CACHE_SIZE = 0;
	/**
	 * 50 × 1024 × 1024 × 10 = 524,288,000 bytes, which still fits in an int.
	 */
	private static final int DISK_CACHE_SIZE = 50 * 1024 * 1024 * 10;

	/**
	 * Field initializers run before the constructor, so XYApplication.XyContext must already be
	 * set when an adapter is created.
	 */
	protected Context context = XYApplication.XyContext;
	protected LayoutInflater inflater = LayoutInflater.from(context);
	protected XyImageLoader imageLoader = XyImageLoader.getInstance();
	/**
	 * Handler() binds to the looper of the thread building the adapter and throws on a thread
	 * without one.
	 */
	protected Handler handler = new Handler();
	protected Emoticon emoticon = Emoticon.getInstance(context);
	private BitmapUtils bitmapUtils;

	public XyBaseAdapter() {
		bitmapUtils = new BitmapUtils(context, ConstCode.DISK_MSG_CACHE_PATH,MEMEORY_CACHE_SIZE,DISK_CACHE_SIZE);
	}

	/**
	 * Reapplies the settings on each call and returns the same instance built in the constructor.
	 */
	protected BitmapUtils getBitmapUtils() {
		bitmapUtils.configDefaultAutoRotation(true);
		bitmapUtils.configMemoryCacheEnabled(true);
		bitmapUtils.configDefaultLoadFailedImage(R.drawable.default_portrait);
		bitmapUtils.configDiskCacheEnabled(true);
		return bitmapUtils;
	}

	@Override
	public int getCount() {
		// No rows until a subclass overrides this.
		return 0;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return null;
	}

}
