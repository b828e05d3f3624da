/*
 * Keeps the banner's indicator dots in step with the pager by enabling the dot of the selected
 * page and disabling the previous one. setData must supply the images and a container with one
 * child per image before pages change.
 */
package com.mivator.login.banner;

import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;

public class LoginBannerPagerListener implements ViewPager.OnPageChangeListener {
    private int currentIndex = 0;
    private int[] imageResIds;
    private LinearLayout indicatorContainer;

    public void setData(int[] imageResIds, LinearLayout indicatorContainer) {
        this.imageResIds = imageResIds;
        this.indicatorContainer = indicatorContainer;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        if(null != imageResIds) {
            // Maps the unbounded pager position to a dot: with 3 images, position 5 gives dot 2.
            // currentIndex keeps the previous dot so it can be switched off.
            int p = position % imageResIds.length;
            // 把当前索引下的点设置为enabled false
            indicatorContainer.getChildAt(currentIndex).setEnabled(false);
            indicatorContainer.getChildAt(p).setEnabled(true);
            currentIndex = p;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
