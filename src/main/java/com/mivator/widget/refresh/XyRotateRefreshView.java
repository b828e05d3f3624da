/*
 * Pull-to-refresh header for CanRefresh that animates two stacked images. While pulling,
 * onPositionChange fades the middle image in with progress, and from halfway onward fades the top
 * image in as well. Once progress passes 1, it starts a looping sequence: top fades out, middle
 * fades out, middle fades in, top fades in. Each time the top fade-in ends, the sequence restarts.
 * endTriggered allows only one loop start per pull. onComplete cancels every animator and clears
 * the flag, and onReset clears the flag and the images' view animations.
 */
package com.mivator.widget.refresh;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.canyinghao.canrefresh.CanRefresh;
import com.mivator.anim.PropertyHolders;

public class XyRotateRefreshView extends android.widget.FrameLayout implements CanRefresh {

    private ImageView middleImage;
    private ImageView topImage;
    private ObjectAnimator topFadeIn;
    private ObjectAnimator topFadeOut;
    private ObjectAnimator middleFadeIn;
    private ObjectAnimator middleFadeOut;
    private AnimatorSet animatorSet;
    private boolean endTriggered = false;
    private ValueAnimator progressAnimator;

    public XyRotateRefreshView(Context context) {
        this(context, null);
    }

    public XyRotateRefreshView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public XyRotateRefreshView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The header's height comes from a dimension resource and is applied to the inflated
        // layout.
        int refresh_height = (int) getResources().getDimension(com.mivator.main.R.dimen.refresh_height_rotate);

        // The layout is inflated without a parent, so it has no layout params until addView
        // assigns FrameLayout defaults; the cast below relies on this order.
        View view  = LayoutInflater.from(context).inflate(com.mivator.main.R.layout.layout_xy_anim_refresh, null);

        addView(view);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) view.getLayoutParams();
        layoutParams.height = refresh_height;
        view.setLayoutParams(layoutParams);
        middleImage = (ImageView) findViewById(com.mivator.main.R.id.ivXyAnimMiddle);
        topImage = (ImageView) findViewById(com.mivator.main.R.id.ivXyAnimTop);
        initAnimators();
    }

    private void initAnimators() {
        // The alpha holders are shared by the fade animators; each fade lasts 300 ms, so one full
        // pass of the loop takes 1200 ms.
        PropertyValuesHolder fadeIn = PropertyHolders.alpha(0f, 1f);
        PropertyValuesHolder fadeOut = PropertyHolders.alpha(1f,0f);
        middleFadeIn = ObjectAnimator.ofPropertyValuesHolder(middleImage,fadeIn);
        middleFadeIn.setDuration(300);

        middleFadeOut = ObjectAnimator.ofPropertyValuesHolder(middleImage,fadeOut);
        middleFadeOut.setDuration(300);

        topFadeIn = ObjectAnimator.ofPropertyValuesHolder(topImage, fadeIn);
        topFadeIn.setDuration(300);
        // This listener makes the sequence loop: when topFadeIn ends normally, the whole set is
        // restarted. A cancel also fires onAnimationEnd, so the cancelled flag stops a cancelled
        // run from restarting the loop.
        topFadeIn.addListener(new Animator.AnimatorListener() {
            private boolean cancelled = false;

            @Override
            public void onAnimationStart(Animator animation) {
                // The flag is reset at each start, so an earlier cancel does not block later
                // passes.
                cancelled = false;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!cancelled) {
                    playAnimatorSet();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        topFadeOut = ObjectAnimator.ofPropertyValuesHolder(topImage,fadeOut);
        topFadeOut.setDuration(300);

        animatorSet = new AnimatorSet();
       // topFadeIn runs last, so its end listener fires only after a full pass.
       animatorSet.playSequentially(topFadeOut,middleFadeOut,middleFadeIn,topFadeIn);

    }

    private void playAnimatorSet(){
        if(animatorSet!=null) {
            // Cancelling first makes a call during a running pass restart from topFadeOut.
            animatorSet.cancel();
            animatorSet.start();
        }
    }


    private void cancelAllAnimators() {
        // Both the single animators and the set are cancelled, so no step of the loop keeps
        // running after completion.
        if(middleFadeIn!=null) middleFadeIn.cancel();
        if(middleFadeOut!=null) middleFadeOut.cancel();
        if(topFadeIn!=null) topFadeIn.cancel();
        if(topFadeOut!=null) topFadeOut.cancel();
        if(animatorSet!=null) {
            if(animatorSet.isRunning()) {
                animatorSet.cancel();
            }
        }
        if(progressAnimator!=null) {
            if(progressAnimator.isRunning()) {
                progressAnimator.removeAllListeners();
                progressAnimator.cancel();
            }
        }
    }
    private void clearImageAnimations(){
        if(middleImage!=null) {
            middleImage.clearAnimation();
        }
        if(topImage!=null) {
            topImage.clearAnimation();
        }
    }
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    @Override
    public void onReset() {
        Log.d("XyRotateRefreshView", "onReset==>");
        endTriggered = false;
        // This clears view animations only; the alpha values left by the animators stay until the
        // next pull updates them.
        clearImageAnimations();
    }

    @Override
    public void onPositionChange(final float progress) {
        // A new animator is created on each call. Its listener applies the captured progress, not
        // the animated value. With 0.3, the middle alpha is 0.3 and the top image is hidden. With
        // 0.75, the middle alpha is 0.75 and the top alpha is (0.75-0.5)*2 = 0.5. With 1.2, no
        // alpha changes and the loop starts once.
        progressAnimator = ValueAnimator.ofFloat(0f, progress);
        progressAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if(progress > 0f && progress <= 1f) {
                    middleImage.setAlpha(progress);
                }
                if(progress > 0f && progress < 0.5f) {
                    topImage.setVisibility(GONE);
                } else if(progress >= 0.5f && progress <= 1f) {
                    if(topImage.getVisibility()!=VISIBLE){
                        topImage.setVisibility(VISIBLE);
                    }
                    topImage.setAlpha((progress-0.5f)*2f);
                } else if(progress > 1f) {
                    // endTriggered limits the loop start to once per pull; onReset() and onComplete() reset it.
                    if(!endTriggered) {
                        playAnimatorSet();
                        endTriggered = true;
                    }
                }
            }
        });
        if(progressAnimator!=null && !progressAnimator.isRunning()) {
            progressAnimator.start();
        }

    }

    @Override
    public void onPrepare() {

    }

    @Override
    public void onRelease() {
        Log.d("XyRotateRefreshView", "onRelease==>");
    }

    @Override
    public void onComplete() {
        Log.d("XyRotateRefreshView", "onComplete==>");
        // Clearing the flag here and in onReset lets the next pull past 1 start the loop again.
        endTriggered = false;
        cancelAllAnimators();
    }

    public  void finishInflate(){
        onFinishInflate();
    }

    public void startRefreshAnimation(){
        // These public methods drive the same loop and cancel path outside a pull gesture.
        playAnimatorSet();
    }

    public void stopRefreshAnimation(){
        cancelAllAnimators();
    }

    @Override
    public void setIsHeaderOrFooter(boolean isHeaderOrFooter) {
    }
}
