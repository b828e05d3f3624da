/*
 * Pages a ViewPager through an image resource array as an effectively endless loop. Once images
 * are set, getCount reports Integer.MAX_VALUE and getRealPosition folds each page position back
 * into the array with modulo. Each page is a freshly inflated login_banner_layout whose view also
 * serves as the page key.
 */
package com.mivator.login.banner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.mivator.main.R;

public class LoginBannerAdapter extends PagerAdapter {
    private Context context;
    private int[] imageResIds;

    public LoginBannerAdapter(Context context) {
        this.context = context;
    }

    /**
     * Returns the position modulo the image count: with 3 images, position 7 maps to 7 % 3 = 1.
     * With no images it returns 0.
     */
    public int getRealPosition(int position) {
        if(null != imageResIds && imageResIds.length > 0) {
            return position % imageResIds.length;
        }else{
            return 0;
        }
    }

    public void setImages(int[] imageResIds) {
        // notifyDataSetChanged makes the pager rebuild its pages and read the new count.
        this.imageResIds = imageResIds;
        notifyDataSetChanged();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        if(null == imageResIds){
            return 0;
        }else {
            // Any non-null array reports Integer.MAX_VALUE, so the pager never reaches a last page
            // in normal scrolling.
            return Integer.MAX_VALUE;
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        return super.getItemPosition(object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Log.d("LoginBannerAdapter", "instantiateItem==>position="+position+", getP="+getRealPosition(position));

        // The inflated view is added at child index 0 and returned as the page key object, which
        // isViewFromObject compares by identity and destroyItem removes.
        View view = LayoutInflater.from(context).inflate(R.layout.login_banner_layout, null);
        ImageView img = (ImageView) view.findViewById(R.id.iv_banner);
        img.setImageResource(imageResIds[getRealPosition(position)]);
        container.addView(view, 0);
        return view;
    }
}
