package com.mivator.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages over a fixed list of ready-made views; positions map directly to list indexes.
 */
public class ChatBottomViewPagerAdapter extends PagerAdapter {

	/**
	 * 存储 Views 的列表
	 */
	private List<View> mViewList = new ArrayList<View>();
	
	/**
	 * 所有views 的共同父代
	 */
	private ViewGroup mRootView = null;
	

	public ChatBottomViewPagerAdapter(ViewGroup viewGroup) {
		mRootView = viewGroup;
	}
	
	/**
	 * A null list is ignored and the empty default list is kept.
	 */
	public ChatBottomViewPagerAdapter(List<View> list) {
		if(null != list) {
			mViewList = list;
		}
	}
	
	public void setData(List<View> list) {
		if(null != list) {
			mViewList = list;
		}
	}
	
	public void addItem(View view) {
		if(null != view) {
			mViewList.add(view);
		}
	}
	
	public View getItem(int index) {
		View view = null;
		if(index>=0 && index<mViewList.size()) {
			view = mViewList.get(index);
		}
		return view;
	}
	
	public void removeItem(int index) {
		if(index>=0 && index<mViewList.size()) {
			mViewList.remove(index);
		}
	}
	
	/**
	 * 从指定下标开始，删除之后的所有Views
	 * @param beginIndex
	 */
	public void removeItems(int beginIndex) {
		// Walks from the end so removing index i never shifts the indexes still to visit. Each
		// view is detached from mRootView when one was given through the ViewGroup
		// constructor; otherwise it is only removed from the list.
		if(beginIndex < mViewList.size()) {
			for(int i = mViewList.size()-1; i>=beginIndex; i--) {
				if(null != mRootView) {
					destroyItem(mRootView, i, mViewList.get(i));
				}
				mViewList.remove(i);
			}
		}
	}
	
	@Override
	public int getCount() {
		return mViewList.size();
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		// Pages are the views themselves, so identity comparison is enough.
		return arg0==arg1;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View view = mViewList.get(position);
		container.addView(view);
		return view;
	}
	
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		View view = (View)object;
		container.removeView(view);
	}
	
}
