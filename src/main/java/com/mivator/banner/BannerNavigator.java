/*
 * Routes the app to other screens. The startup flow asks StartupADManager whether to show the
 * startup ad, opens it on the main thread when the answer is true, and then refreshes the ad.
 * Banner taps map a link type to the matching screen.
 */
package com.mivator.banner;

import android.content.Context;

import com.mivator.banner.entity.RecommendBannerEntity;
import com.mivator.dianping.activity.DianPingDetailActivity;
import com.mivator.main.Navigator;
import com.mivator.play.LiveRouter;
import com.mivator.reward_rank.RewardRankLauncher;
import com.mivator.showdetail.ShowDetailNavigator;
import com.mivator.startupad.StartupADManager;
import com.mivator.timelinedetail.TimelineDetailNavigator;
import com.mivator.userdetail.UserDetailNavigator;
import com.mivator.webview.BrowserLauncher;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

public class BannerNavigator {
    /**
     * 检查是否需要展示启动广告，需要时打开，之后刷新广告
     */
    public static Subscription runStartupFlow(final Context context) {
        // shouldShow runs when the chain is subscribed. Each emitted Boolean reaches
        // BannerMainCallback first, which opens the ad screen only if true, and then
        // DismissAdCallback, which refreshes the ad either way. The caller gets the Subscription
        // so it can unsubscribe.
        return Observable.just(context).flatMap(new Func1<Context, Observable<Boolean>>() {
            @Override
            public Observable<Boolean> call(Context context) {
                return StartupADManager.getInstance().shouldShow();
            }
        }).observeOn(AndroidSchedulers.mainThread()).doOnNext(BannerMainCallback.create(context)).subscribe(DismissAdCallback.instance());
    }

    public static void openBanner(Context context, final RecommendBannerEntity banner) {
        openLink(context, banner.link, banner.linkType, banner.linkId, banner.getImageUrl());
    }

    public static void openLink(Context context, String link, String linkType, String linkId, String imageUrl) {
        // linkType must not be null, since equals is called on it, and an unrecognised type does
        // nothing. For works, saying, live and exp, linkId must parse as an integer or a
        // NumberFormatException is thrown. For example, works with linkId "42" opens show detail
        // 42.
        if (linkType.equals("link")) {
            BrowserLauncher.openShareUrl(context, link);
        } else if (linkType.equals("talent")) {
            UserDetailNavigator.open(context, linkId);
        } else if (linkType.equals("works")) {
            ShowDetailNavigator.startWithBundle(context, Integer.parseInt(linkId));
        } else if (linkType.equals("saying")) {
            TimelineDetailNavigator.openDetailForUser(context, Integer.parseInt(linkId), null);
        } else if (linkType.equals("live")) {
            LiveRouter.enterLiveRoom(context, null, Integer.parseInt(linkId), imageUrl);
        } else if (linkType.equals("gift_ranking")) {
            RewardRankLauncher.startRewardRank(context);
        } else if (linkType.equals("exp")) {
            context.startActivity(DianPingDetailActivity.newIntent(context, Integer.valueOf(linkId)));
        }
    }

    public static void openMain(Context context) {
        // Starts the startup-ad screen through Navigator.startStartupAd.
        Navigator.startStartupAd(context);
    }

    static void openMainIfNeeded(Context context, Boolean shouldShow) {
        // A null flag throws NullPointerException when it is unboxed.
        if (shouldShow) {
            openMain(context);
        }
    }

    static void dismissStartupAd(Boolean shouldShow) {
        // The flag is ignored, so every emitted value triggers a refresh.
        StartupADManager.getInstance().refreshStartupAd();
    }
}
