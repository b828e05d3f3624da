/*
 * Supplies banner pages to a ViewPager from a list of AdModel entries, and makes the banner
 * endless once it holds two or more ads by reporting Integer.MAX_VALUE pages and mapping each
 * pager position back to an ad with a modulo. Each page inflates the ad layout, picks one of two
 * image views, sizes it, loads the ad image and forwards taps to bannerItemClickListener.
 * gelleryToPage turns an ad's linkType into either a browser launch or an Intent for a detail
 * screen. getListener returns a listener that sends taps to gelleryToPage.
 */
package com.mivator.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.mivator.activitys.CommentDetailFragmentActivityNew;
import com.mivator.activitys.CooperationDetailActivity;
import com.mivator.activitys.ExperienceDetailActivity;
import com.mivator.activitys.FaceTopicUserActivity;
import com.mivator.activitys.FaceTopicWaterfallActivity;
import com.mivator.activitys.PersonalHomePage;
import com.mivator.activitys.ShowDetailFragmentActivity;
import com.mivator.activitys.StarWeMeetActivity;
import com.mivator.main.R;
import com.mivator.service.cache.model.AdModel;
import com.mivator.service.cache.model.WarrantyModel;
import com.mivator.service.util.Logger;
import com.mivator.ui.util.ActivityUtil;
import com.mivator.ui.util.DensityUtility;
import com.mivator.ui.util.ViewUtil;
import com.mivator.ui.util.XyImageLoader;

import java.util.ArrayList;

/**
 * ad-pager 适配器
 *
 */
public class MyPagerAdapter extends PagerAdapter {

    private static final String TAG = MyPagerAdapter.class.getSimpleName();
    /**
     * Read when a page is tapped, not when it is built, so a listener set after pages exist still
     * receives their taps.
     */
    public OnBannerItemClickListener bannerItemClickListener;
    private ArrayList<AdModel> adsList = new ArrayList<AdModel>();
    private Context context;
    private XyImageLoader imageLoder;

    /**
     * Defaults to false, which selects the no-corner image view with no margins in
     * instantiateItem.
     */
    private boolean isShowCorner;


    public MyPagerAdapter(Context context) {
        this.context = context;
        imageLoder = XyImageLoader.getInstance();

    }


    public void addData(ArrayList<AdModel> dataList) {
        adsList.addAll(dataList);
        this.notifyDataSetChanged();
    }

    /**
     * A null or empty list is ignored, so the banner keeps its current ads. Otherwise the old list
     * object is cleared and the caller's list becomes the backing list itself, so later changes
     * the caller makes to it show up here.
     */
    public void update(ArrayList<AdModel> dataList) {
        Logger.d(TAG, "更新广告位");
        if (dataList != null && dataList.size() > 0) {
            adsList.clear();
            adsList = dataList;
            this.notifyDataSetChanged();
        }
    }

    public void setShowCornerImage(boolean isShowCorner) {
        this.isShowCorner = isShowCorner;
    }

    @Override
    public int getCount() {

        // Zero or one ad reports its real count, so a single ad does not scroll. Two or more ads
        // report Integer.MAX_VALUE so the pager can keep scrolling, and instantiateItem wraps each
        // position with a modulo.
        int size = 0;
        int adsSize = adsList.size();

        if (adsSize == 0) {
            size = 0;
        } else if (adsSize == 1) {
            size = 1;
        } else {
            size = Integer.MAX_VALUE;
        }
        return size;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup viewPager, final int position) {
        Logger.d(TAG, "position : " + position + " , context : " + context);
        View view = LayoutInflater.from(context).inflate(R.layout.layout_header_ad, null);
        ImageView image;

        // A StarWeMeetActivity host, or corners turned off, uses iv_ad_no_corner. Otherwise iv_ad
        // is used.
        if ((context instanceof StarWeMeetActivity) || isShowCorner == false) {
            image = (ImageView) view.findViewById(R.id.iv_ad_no_corner);
        } else if (isShowCorner) {
            image = (ImageView) view.findViewById(R.id.iv_ad);
        } else {
            image = (ImageView) view.findViewById(R.id.iv_ad);
        }

        image.setScaleType(ImageView.ScaleType.FIT_XY);
        // wh[0] and wh[1] become the image's width and height in the RelativeLayout parameters
        // below.
        int[] wh = ViewUtil.getImageFullScreen(context, 640, 300);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(wh[0], wh[1]);

        // The 5dp margin is applied only to the left, top and right of cornered images. The
        // no-corner case resets all margins to zero.
        int margin = DensityUtility.dip2px(context, 5.0F);
        if ((context instanceof StarWeMeetActivity) || isShowCorner == false) {
            layoutParams.setMargins(0, 0, 0, 0);
        } else {
            layoutParams.setMargins(margin, margin, margin, 0);
        }
        // This grey background stays visible while the image loads, or when the ad has no image
        // URL.
        image.setBackgroundColor(context.getResources().getColor(R.color.xy_dddddd));
        image.setLayoutParams(layoutParams);


        // The pager position is wrapped onto the ad list. For example, with 3 ads, position 7 maps
        // to ad 7 % 3 = 1. An empty URL skips loading.
        if (!TextUtils.isEmpty(adsList.get(position % adsList.size()).image)) {
            imageLoder.displayImage(image, adsList.get(position % adsList.size()).image);
        }
        // The page is added to the container here and removed in destroyItem. The view is also
        // returned as the page key, which isViewFromObject compares by identity.
        viewPager.addView(view);

        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The captured position is resolved against adsList at tap time. If update
                // replaced the list after the page was built, the tap reports whichever ad now
                // sits at that wrapped index.
                bannerItemClickListener.onClick(adsList.get(position % adsList.size()));
            }
        });
        return view;
    }


    @Override
    public void destroyItem(ViewGroup viewPager, int position, Object object) {
        viewPager.removeView((View) object);
    }


    /**
     * Takes a plain ad index from 0 to size-1, not a wrapped pager position. Returns null when
     * there are no ads.
     */
    public AdModel getItem(int i) {
        if (adsList != null && adsList.size() > 0) {
            return adsList.get(i);
        } else {
            return null;
        }
    }

    /**
     * 广告栏点击事件
     *
     * @param bannerItemClickListener
     */
    public void setOnItemClickListener(OnBannerItemClickListener bannerItemClickListener) {
        this.bannerItemClickListener = bannerItemClickListener;
    }

    /**
     * 广告点击事件
     */
    private class AdsClickListener implements OnBannerItemClickListener {

        private Context mContext;

        public AdsClickListener(Context c) {
            mContext = c;
        }

        /**
         * Opens the tapped ad's target through gelleryToPage, using the adapter's context.
         */
        @Override
        public void onClick(AdModel model) {
            gelleryToPage(context, model);
        }
    }

    /**
     * 轮询广告栏点击事件
     */
    public interface OnBannerItemClickListener {
        public void onClick(AdModel model);
    }

    /**
     * "link" opens adModel.link in a browser without an Intent. "talent" and "wemeet" pass linkId
     * as a string ID. "works" wraps an int ID in a Bundle under VALUE. "saying" and "exp" pass an
     * int ID. "warranty" sends a WarrantyModel carrying that id. "topic" picks the waterfall
     * screen for topictype 1 and the user screen otherwise. Integer.valueOf throws
     * NumberFormatException when linkId is not numeric.
     */
    public static void gelleryToPage(Context context, AdModel adModel) {
        Intent intent = null;
        Logger.v("--", "---" + adModel.linkType);
        // 网页
        if (adModel.linkType.equals("link")) {
            ActivityUtil.toBrowser(context, adModel.link);
        } else if (adModel.linkType.equals("talent") || adModel.linkType.equals("wemeet")) {
            intent = new Intent(context, PersonalHomePage.class);
            intent.putExtra("ID", adModel.linkId);
        } else if (adModel.linkType.equals("works")) {
            intent = new Intent(context, ShowDetailFragmentActivity.class);
            Bundle bl = new Bundle();
            bl.putInt("ID", Integer.valueOf(adModel.linkId));
            intent.putExtra("VALUE", bl);
        } else if (adModel.linkType.equals("saying")) {
            intent = new Intent(context, CommentDetailFragmentActivityNew.class);
            intent.putExtra("ID", Integer.valueOf(adModel.linkId));
        } else if (adModel.linkType.equals("warranty")) {
            intent = new Intent(context, CooperationDetailActivity.class);
            WarrantyModel warrantyModel = new WarrantyModel();
            warrantyModel.id = Integer.valueOf(adModel.linkId);
            intent.putExtra("VALUE", warrantyModel);
        } else if (adModel.linkType.equals("topic")) {
            if (adModel.topictype == 1) {
                intent = new Intent(context, FaceTopicWaterfallActivity.class);
            } else {
                intent = new Intent(context, FaceTopicUserActivity.class);
            }
            intent.putExtra("ID", Integer.valueOf(adModel.linkId));
        } else if (adModel.linkType.equals("exp")) {
            intent = new Intent(context, ExperienceDetailActivity.class);
            intent.putExtra("ID", Integer.valueOf(adModel.linkId));
        }
        // The intent is still null for "link" and for any unmatched linkType, so nothing is
        // started.
        if (null != intent) {
            context.startActivity(intent);
        }
    }

    /**
     * Each call builds a new listener bound to this adapter's context.
     */
    public OnBannerItemClickListener getListener() {
        return new AdsClickListener(context);
    }
}
