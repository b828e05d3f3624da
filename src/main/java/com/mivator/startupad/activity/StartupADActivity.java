/*
 * Full-screen startup ad screen. onCreate binds the image and the skip button, then startCountdown
 * shows the stored ad image and closes the screen after the stored number of seconds. Tapping the
 * image opens the stored link before closing, and tapping skip just closes. Both clicks stop the
 * countdown and clear stillShowing, so the timer does not finish the screen again. Every exit goes
 * through finish, which fades the screen out.
 */
package com.mivator.startupad.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.mivator.banner.BannerNavigator;
import com.mivator.main.R;
import com.mivator.startupad.StartupADManager;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;

import java.util.concurrent.TimeUnit;

import main.mmwork.com.mmworklib.image.ImageLoader;
import main.mmwork.com.mmworklib.listener.DebouncedClickListener;
import main.mmwork.com.mmworklib.utils.ThreadUtils;

/**
 * 开屏页面
 */
public class StartupADActivity extends Activity {

    private ImageView adImage;
    private Button skipButton;
    private Subscription countdownSubscription;

    /**
     * Cleared by either click, so a timer tick that still arrives does not call finish a second
     * time.
     */
    private boolean stillShowing = true;
    private String linkId;

    private DebouncedClickListener clickListener = new DebouncedClickListener() {
        @Override
        public void onSafeClick(View v) {
            switch (v.getId()) {
                case R.id.skip_btn:
                    stillShowing = false;
                    if (countdownSubscription != null && !countdownSubscription.isUnsubscribed()) {
                        countdownSubscription.unsubscribe();
                    }
                    finish();
                    break;

                case R.id.startup_ad_iv:
                    stillShowing = false;
                    // Link, link type, link id and image path all come from the values the manager
                    // last saved to preferences.
                    BannerNavigator.openLink(StartupADActivity.this, StartupADManager.getInstance().getLink(), StartupADManager.getInstance().getLinkType(), StartupADManager.getInstance().getLinkId(), StartupADManager.getInstance().getAdPicPath());
                    if (countdownSubscription != null && !countdownSubscription.isUnsubscribed()) {
                        countdownSubscription.unsubscribe();
                    }
                    finish();
                    break;
                default:
                    break;
            }
        }
    };

    public void startCountdown() {
        String adPicPath = StartupADManager.getInstance().getAdPicPath();
        // Falls back to 3 seconds when no ad has been saved.
        int showTime = StartupADManager.getInstance().getShowInterval();
        ImageLoader.loadImage(ThreadUtils.getAppContext(),adImage,adPicPath);
        // The timer emits once after showTime seconds. Its callback finishes the screen only if no
        // click has done so already.
        countdownSubscription = Observable.timer(showTime, TimeUnit.SECONDS)
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long mSeconds) {
                        if (stillShowing) {
                            if (countdownSubscription != null && !countdownSubscription.isUnsubscribed()) {
                                countdownSubscription.unsubscribe();
                            }
                            finish();
                        }
                    }
                });
        linkId = StartupADManager.getInstance().getLinkId();
    }

    @Override
    public void finish() {
        super.finish();
        // No enter animation plus a fade-out exit, matching the fade-in set in onCreate.
        overridePendingTransition(0, R.anim.alpha_fade_out);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fade-in for this screen, with no exit animation for the screen underneath.
        overridePendingTransition(R.anim.alpha_fade_in, 0);
        setContentView(R.layout.activity_startup_ad);
        adImage = (ImageView) findViewById(R.id.startup_ad_iv);
        adImage.setOnClickListener(clickListener);
        skipButton = (Button) findViewById(R.id.skip_btn);
        skipButton.setOnClickListener(clickListener);
        // Must run after adImage is looked up, because it loads the image into that view.
        startCountdown();
    }
}
