/*
 * Pages through TimelineDetailPicEntity pictures in a ViewPager, creating a zoomable PhotoView for
 * each page and loading its picture by id with ImageLoader. instantiateItem returns the view
 * itself as the page key, so isViewFromObject compares by identity and destroyItem removes the key
 * as a view.
 */
package com.mivator.dianping.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.mivator.timelinedetail.entity.TimelineDetailPicEntity;

import java.util.ArrayList;
import java.util.List;

import main.mmwork.com.mmworklib.image.ImageLoader;
import main.mmwork.com.mmworklib.utils.ThreadUtils;

import uk.co.senab.photoview.PhotoView;

public class PreviewPagerAdapter extends PagerAdapter {

    private List<TimelineDetailPicEntity> pictures;

    public PreviewPagerAdapter(ArrayList<TimelineDetailPicEntity> pictures) {
        this.pictures = pictures;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return pictures.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // A fresh view is built each time a page is instantiated; destroyItem takes it out of the
        // container when the pager drops the page.
        PhotoView photoView = new PhotoView(container.getContext());
        String picId = pictures.get(position).getPicid();
        // The load uses the application context from ThreadUtils, not the container's context.
        ImageLoader.loadImage(ThreadUtils.getAppContext(), photoView, picId);
        container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        return photoView;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
