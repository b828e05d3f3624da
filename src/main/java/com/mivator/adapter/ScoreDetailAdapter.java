/*
 * Pages through a list of image strings in a ViewPager, one inflated layout per string, each
 * holding an image view and a progress bar. instantiateItem builds a page and adds it to the
 * container, and destroyItem removes it again. The layout object serves as the page key. Loading
 * is handed to the application's XyImageLoader together with the page position and one SparseArray
 * of bitmaps shared by every page.
 */
package com.mivator.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.lidroid.xutils.BitmapUtils;
import com.mivator.application.XYApplication;
import com.mivator.image.XyImage;
import com.mivator.main.R;
import com.mivator.ui.util.XyImageLoader;
import com.mivator.widget.CustomImageView;

import java.util.ArrayList;

/**
 * Description:  	增币详情展示Adapter
 */
public class ScoreDetailAdapter extends PagerAdapter {

    private static final String TAG = ScoreDetailAdapter.class.getSimpleName();
    private ArrayList<String> mData;
    private LayoutInflater mInflater;
    private XyImageLoader mImageLoader;
    private BitmapUtils mBitmapUtils;
    /**
     * One instance is handed to every displayAlbumProgress call, along with the page position; how
     * it is filled is up to the loader.
     */
    private SparseArray<Bitmap> picArray = new SparseArray<Bitmap>();

    public ScoreDetailAdapter(Context context, ArrayList<String> mData) {
        mInflater = LayoutInflater.from(context);
        // Kept by reference; getCount reads its current size on each call.
        this.mData = mData;
        initImageLoader();
    }

    private void initImageLoader() {
        mImageLoader = XYApplication.getInstance().getImageLoader();
        mBitmapUtils = mImageLoader.getBitmapUtils();
        // Transparent images are used both while loading and after a failure, so an empty page
        // shows nothing behind the progress bar.
        mBitmapUtils.configDefaultLoadingImage(R.drawable.transparent);
        mBitmapUtils.configDefaultLoadFailedImage(R.drawable.transparent);
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the layout itself as the key, so an identity check is enough.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public View instantiateItem(ViewGroup container, int position) {
        // The container supplies layout params, but attachToRoot is false because addView below
        // attaches the page.
        RelativeLayout layout = (RelativeLayout) mInflater.inflate(R.layout.score_detail_vp_item, container, false);
        CustomImageView iv = (CustomImageView) layout.findViewById(R.id.score_detail_item_iv);
        ProgressBar pb = (ProgressBar) layout.findViewById(R.id.score_detail_item_pb);
        String url = mData.get(position);
        if (url.startsWith("http://")) {
            url = XyImage.getImageSizeUrl(url, "640");
        }
        mImageLoader.displayAlbumProgress(iv, url, pb, position, picArray);

        container.addView(layout);
        return layout;
    }
}
