/*
 * Shows a swipeable full-screen pager of pictures. The start index comes from the "index" extra
 * and the picture list from the "data" extra, and a label shows the current page as position out
 * of total. readIntentData must run before initViews, because the adapter and the label need
 * picList.
 */
package com.mivator.dianping.activity;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.mivator.activity.BaseActivity;
import com.mivator.dianping.adapter.PreviewPagerAdapter;
import com.mivator.dianping.view.PreviewPager;
import com.mivator.main.R;
import com.mivator.timelinedetail.entity.TimelineDetailPicEntity;

import java.util.ArrayList;

public class PreviewImageActivity extends BaseActivity {

    TimelineDetailPicEntity currentPic;
    private int currentIndex;
    private ArrayList<TimelineDetailPicEntity> picList;

    private PreviewPager previewPager;
    private PreviewPagerAdapter adapter;

    private TextView pageNumText;

    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            updatePageNumber(position);
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    /**
     * Converts the zero-based index to one-based: index 2 of 5 pictures gives "3/5".
     */
    private void updatePageNumber(int selectedIndex) {
        int total = picList.size();

        String pageNumber = String.format("%d/%d", selectedIndex + 1, total);
        pageNumText.setText(pageNumber);
    }


    private void initViews() {
        previewPager = (PreviewPager) findViewById(R.id.previewpager);
        pageNumText = (TextView) findViewById(R.id.page_num_tv);
        adapter = new PreviewPagerAdapter(picList);
        previewPager.setAdapter(adapter);
        previewPager.setOnPageChangeListener(pageChangeListener);
        // The label is set directly after moving to the start page rather than relying on the page
        // listener.
        previewPager.setCurrentItem(currentIndex);
        updatePageNumber(currentIndex);
    }

    private void readIntentData() {
        currentIndex = getIntent().getIntExtra("index", 0);
        picList = (ArrayList<TimelineDetailPicEntity>) getIntent().getSerializableExtra("data");
        // Expects "index" to lie within the list; a missing "index" opens the first picture.
        currentPic = picList.get(currentIndex);

    }

    @Override
    protected void handleIntent(Intent intent) {

    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_preview_picture);
        readIntentData();
        initViews();
    }
}
