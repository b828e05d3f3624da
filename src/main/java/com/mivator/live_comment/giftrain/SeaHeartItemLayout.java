/*
 * Inflates the sea_heart_view_item layout through data binding into this view and holds references
 * to its heart image, its root and inner containers, and its 14 star views: five top, four left,
 * four right and one bottom. It only exposes them through getters. SeaHeartLayout collects the
 * stars into a set and animates the inner container and heart.
 */
package com.mivator.live_comment.giftrain;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.mivator.main.R;
import com.mivator.main.databinding.SeaHeartViewItemBinding;

/**
 * Description: 海洋之心礼物动画的视图
 */

public class SeaHeartItemLayout extends RelativeLayout {

    /**
     * Root of the inflated layout. The cast in bindViews requires that root to be a
     * RelativeLayout; otherwise a ClassCastException is thrown.
     */
    private RelativeLayout seaHeartContainer;
    /**
     * Inner container that SeaHeartLayout scales, sways, shrinks and fades as one unit.
     */
    private RelativeLayout seaHeartLayout;

    private SeaHeartStarView starTop1;
    private SeaHeartStarView starTop2;
    private SeaHeartStarView starTop3;
    private SeaHeartStarView starTop4;
    private SeaHeartStarView starTop5;

    private SeaHeartStarView starLeft1;
    private SeaHeartStarView starLeft2;
    private SeaHeartStarView starLeft3;
    private SeaHeartStarView starLeft4;

    private SeaHeartStarView starRight1;
    private SeaHeartStarView starRight2;
    private SeaHeartStarView starRight3;
    private SeaHeartStarView starRight4;

    private SeaHeartStarView starBottom1;

    private ImageView seaHeart;

    public SeaHeartItemLayout(Context context) {
        super(context);
        bindViews();
    }

    private void bindViews() {
        // With attachToRoot true, the inflated views are added to this layout immediately, so
        // every reference assigned below is a live child once the constructor returns.
        SeaHeartViewItemBinding mbinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()),
                R.layout.sea_heart_view_item, this, true);
        seaHeartContainer = (RelativeLayout) mbinding.getRoot();
        seaHeartLayout = mbinding.seaHeartLayout;
        starTop1 = mbinding.ivStarTop1;
        starTop2 = mbinding.ivStarTop2;
        starTop3 = mbinding.ivStarTop3;
        starTop4 = mbinding.ivStarTop4;
        starTop5 = mbinding.ivStarTop5;

        starLeft1 = mbinding.ivStarLeft1;
        starLeft2 = mbinding.ivStarLeft2;
        starLeft3 = mbinding.ivStarLeft3;
        starLeft4 = mbinding.ivStarLeft4;

        starRight1 = mbinding.ivStarRight1;
        starRight2 = mbinding.ivStarRight2;
        starRight3 = mbinding.ivStarRight3;
        starRight4 = mbinding.ivStarRight4;

        starBottom1 = mbinding.ivStarBottom1;
        seaHeart = mbinding.ivSeaHeart;
    }

    /**
     * Image that GlideImageLoader fills with the gift picture and that stays hidden until the
     * scale animation starts.
     */
    public ImageView getSeaHeart() {
        return seaHeart;
    }

    public RelativeLayout getSeaHeartContainer() {
        return seaHeartContainer;
    }

    public RelativeLayout getSeaHeartLayout() {
        return seaHeartLayout;
    }

    public SeaHeartStarView getStarBottom1() {
        return starBottom1;
    }

    public SeaHeartStarView getStarLeft1() {
        return starLeft1;
    }

    public SeaHeartStarView getStarLeft2() {
        return starLeft2;
    }

    public SeaHeartStarView getStarLeft3() {
        return starLeft3;
    }

    public SeaHeartStarView getStarLeft4() {
        return starLeft4;
    }

    public SeaHeartStarView getStarRight1() {
        return starRight1;
    }

    public SeaHeartStarView getStarRight2() {
        return starRight2;
    }

    public SeaHeartStarView getStarRight3() {
        return starRight3;
    }

    public SeaHeartStarView getStarRight4() {
        return starRight4;
    }

    public SeaHeartStarView getStarTop1() {
        return starTop1;
    }

    public SeaHeartStarView getStarTop2() {
        return starTop2;
    }

    public SeaHeartStarView getStarTop3() {
        return starTop3;
    }

    public SeaHeartStarView getStarTop4() {
        return starTop4;
    }

    public SeaHeartStarView getStarTop5() {
        return starTop5;
    }
}
