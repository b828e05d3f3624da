/*
 * Plays a "heart lamp" burst: one central heart image pulses and then bursts, while a set of small
 * lamp images each blink and then fly outward. startAnim starts a background thread that posts one
 * handler message per small lamp, with random gaps, and starts the central heart sequence at once.
 * On the handler's thread, each small lamp blinks three times in playFadeAnim and then flies to
 * its end offset in playPathAnim. Each finished flight calls onLampItemFinished, which fires the
 * callback when the count reaches the size of heartImages. cancelAnims advances animGeneration,
 * and every queued message and chained listener checks that value before going on, so a cancelled
 * run cannot restart itself.
 */
package com.mivator.live_comment.giftrain;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.mivator.anim.PropertyHolders;
import com.mivator.main.R;
import com.mivator.main.databinding.LampHeartViewBinding;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import main.mmwork.com.mmworklib.utils.ScreenUtils;

/**
 * @desc  灯牌飞心动画
 */
public class LampHeartView extends RelativeLayout {

    private ObjectAnimator fadeInAnim;
    private ObjectAnimator fadeOutAnim;
    private AnimatorSet fadeSetAnim;
    private ObjectAnimator pathAnim;
    private ObjectAnimator lampScaleUp,lampScaleDown,lampScaleUp2,lampScaleDown2,lampScaleUp3;
    private ObjectAnimator lampFadeOut;
    private AnimatorSet lampSetAnim;

    private ImageView heartLampIv;
    private LampHeartImageView topCenterLamp;//上方居中
    private LampHeartImageView leftLamp1,leftLamp2,leftLamp3,leftLamp4,leftLamp5;//左侧上半边
    private LampHeartImageView leftLamp6,leftLamp7,leftLamp8,leftLamp9,leftLamp10;//左侧下半边
    private LampHeartImageView bottomCenterLamp;//下方居中
    private LampHeartImageView rightLamp1,rightLamp2,rightLamp3,rightLamp4,rightLamp5;//右侧上半边
    private LampHeartImageView rightLamp6,rightLamp7,rightLamp8,rightLamp9,rightLamp10;//右侧下半边
    private Set<LampHeartImageView> heartImages;
    /**
     * Counts lamps whose path animation has ended. startAnim resets it for each new run.
     */
    private int finishedCount;
    /**
     * The blink set or flight currently running for each lamp, so cancelAnims can reach all lamps.
     */
    private final Map<LampHeartImageView, Animator> lampAnims = new HashMap<>();
    /**
     * Advanced by cancelAnims; messages and listeners from an older run compare it and stop.
     */
    private volatile int animGeneration;

    private LampHeartAnimCallback animCallback;

    /**
     * A Handler built with no Looper argument is bound to the thread that constructs the view, so
     * every blink and flight runs there. The worker thread in startAnim only posts messages to it.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
             // What 0 means a request to start one lamp's blink. obj holds the lamp and arg1 holds
             // the generation of the run that sent it.
             switch (msg.what){
                 case 0:
                     if (msg.arg1 == animGeneration) {
                         playFadeAnim((LampHeartImageView) msg.obj);
                     }
                     break;
             }
        }
    };
    /**
     * Read once in the constructor; initViews turns these into each lamp's end offset, so rotation
     * or resizing later does not update the targets.
     */
    private int screenWidth;
    private int screenHeight;

    public LampHeartView(Context context) {
        this(context,null);
    }

    public LampHeartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // These must be set before initViews runs, because the end offsets are computed from them
        // there.
        screenWidth = ScreenUtils.getScreenWidth();
        screenHeight = ScreenUtils.getScreenHeight();
        Log.d("LampHeartView","screenWidth="+screenWidth+", screenHeight="+screenHeight);
        initViews();
    }

    /**
     * Each call runs one blink: a 50 ms fade-in followed by a 50 ms fade-out. The fade-out's end
     * listener calls this method again until the lamp's playCount reaches 3, and then hands the
     * lamp to playPathAnim. Example: playCount goes 0→1 and 1→2, each time replaying, then 2→3,
     * which resets it to 0 and starts the flight, so three blinks take about 300 ms.
     */
    private void playFadeAnim(final LampHeartImageView lamp){
        Log.d("LampHeartView", "playOtherLampHeartFadeAnim==>");
        lamp.clearAnimation();
        // The hardware layer stays on through the blinks and the flight. It is switched back to
        // LAYER_TYPE_NONE only when the flight ends.
        lamp.setLayerType(LAYER_TYPE_HARDWARE, null);
        lamp.setDrawingCacheBackgroundColor(getResources().getColor(R.color.translucent));
        // Captured so the listeners created below can tell whether cancelAnims has run since this
        // blink began.
        final int generation = animGeneration;

        // These fields are overwritten by every lamp's blink; lampAnims keeps each lamp's current
        // animator for cancelAnims.
        fadeInAnim = ObjectAnimator.ofPropertyValuesHolder(lamp, PropertyHolders.alpha(0f, 1f));
        fadeInAnim.setDuration(50);
        fadeInAnim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                Log.d("LampHeartView", "playOtherLampHeartFadeAnim==>onAnimationStart...");
                // Lamps stay hidden until their first fade-in starts, and they are set to GONE
                // again when the flight ends.
                lamp.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        fadeOutAnim = ObjectAnimator.ofPropertyValuesHolder(lamp,PropertyHolders.alpha(1f, 0f));
        fadeOutAnim.setDuration(50);
        fadeOutAnim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Cancelling an animator also fires its end listener. cancelAnims advances
                // animGeneration before cancelling, so this check fails and a cancelled blink
                // neither chains another blink nor starts a flight.
                if(lamp!=null && generation == animGeneration) {
                    lamp.playCount++;
                    if (lamp.playCount < 3) {
                        playFadeAnim(lamp);
                    } else {
                        // Resetting playCount here lets the same lamp blink three times again on
                        // the next startAnim.
                        lamp.playCount = 0;
                        playPathAnim(lamp);
                    }
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        fadeSetAnim = new AnimatorSet();
        fadeSetAnim.playSequentially(fadeInAnim,fadeOutAnim);
        lampAnims.put(lamp, fadeSetAnim);
        fadeSetAnim.start();
    }

    /**
     * Moves the lamp from (startX, startY) to (endX, endY) while fading it from 1 to 0 over 500
     * ms. When the flight ends, the lamp is hidden and counted toward completion of the run.
     */
    private void playPathAnim(final LampHeartImageView lamp){
        final int generation = animGeneration;
        pathAnim = ObjectAnimator.ofPropertyValuesHolder(lamp,
                PropertyHolders.translationX(lamp.startX, lamp.endX),
                PropertyHolders.translationY(lamp.startY, lamp.endY),
                PropertyHolders.alpha(1f, 0f));
        pathAnim.setDuration(500);
        pathAnim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                Log.d("LampHeartView", "playOtherLampHeartPathAnim==>onAnimationEnd...");
                // These two steps run even for a stale generation, so a cancelled flight still
                // leaves the lamp hidden with its layer released. Only the completion count is
                // gated.
                lamp.setLayerType(LAYER_TYPE_NONE, null);
                lamp.setVisibility(View.GONE);
                if (generation == animGeneration) {
                    onLampItemFinished();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        // (int) (Math.random() * 50) gives a delay of 0 to 49 ms, so flights that become due
        // together do not start in lockstep.
        pathAnim.setStartDelay((int) (Math.random() * 50));
        // This replaces the lamp's blink-set entry, so cancelAnims reaches the flight that is
        // running now.
        lampAnims.put(lamp, pathAnim);
        pathAnim.start();
    }

    private void initViews() {
        // Inflating with attachToRoot set to true makes the layout's children children of this
        // view.
        LampHeartViewBinding binding =
                DataBindingUtil.inflate(LayoutInflater.from(getContext()),R.layout.lamp_heart_view,this,true);

        heartLampIv = binding.heartLampIv;
        topCenterLamp = binding.topCenterLamp;

        leftLamp1 = binding.leftLamp1;
        leftLamp2 = binding.leftLamp2;
        leftLamp3 = binding.leftLamp3;
        leftLamp4 = binding.leftLamp4;
        leftLamp5 = binding.leftLamp5;

        leftLamp6 = binding.leftLamp6;
        leftLamp7 = binding.leftLamp7;
        leftLamp8 = binding.leftLamp8;
        leftLamp9 = binding.leftLamp9;
        leftLamp10 = binding.leftLamp10;

        bottomCenterLamp = binding.bottomCenterLamp;

        rightLamp1 = binding.rightLamp1;
        rightLamp2 = binding.rightLamp2;
        rightLamp3 = binding.rightLamp3;
        rightLamp4 = binding.rightLamp4;
        rightLamp5 = binding.rightLamp5;

        rightLamp6 = binding.rightLamp6;
        rightLamp7 = binding.rightLamp7;
        rightLamp8 = binding.rightLamp8;
        rightLamp9 = binding.rightLamp9;
        rightLamp10 = binding.rightLamp10;

        // End offsets are translations relative to each lamp's laid-out position. Integer division
        // truncates them; for a 1080×1920 screen, leftLamp2 ends at (-135, -960) and rightLamp8
        // ends at (540, 320).
        topCenterLamp.endX = 0;
        topCenterLamp.endY = -screenHeight / 2;

        // Left lamps 1–5 all rise half a screen and spread further left as the number grows. Left
        // lamps 6–10 all move half a screen left and drop further as the number grows. The right
        // lamps mirror this pattern sideways.
        leftLamp1.endX = -screenWidth / 10;
        leftLamp1.endY = -screenHeight / 2;
        leftLamp2.endX = -screenWidth / 8;
        leftLamp2.endY = -screenHeight / 2;
        leftLamp3.endX = -screenWidth / 6;
        leftLamp3.endY = -screenHeight / 2;
        leftLamp4.endX = -screenWidth / 4;
        leftLamp4.endY = -screenHeight / 2;
        leftLamp5.endX = -screenWidth / 2;
        leftLamp5.endY = -screenHeight / 2;

        leftLamp6.endX = -screenWidth / 2;
        leftLamp6.endY = screenHeight / 10;
        leftLamp7.endX = -screenWidth / 2;
        leftLamp7.endY = screenHeight / 8;
        leftLamp8.endX = -screenWidth / 2;
        leftLamp8.endY = screenHeight / 6;
        leftLamp9.endX = -screenWidth / 2;
        leftLamp9.endY = screenHeight / 4;
        leftLamp10.endX = -screenWidth / 2;
        leftLamp10.endY = screenHeight / 2;

        bottomCenterLamp.endX = 0;
        bottomCenterLamp.endY = screenHeight / 2;

        rightLamp1.endX = screenWidth / 2;
        rightLamp1.endY = -screenHeight / 10;
        rightLamp2.endX = screenWidth / 2;
        rightLamp2.endY = -screenHeight / 8;
        rightLamp3.endX = screenWidth /2;
        rightLamp3.endY = -screenHeight / 6;
        rightLamp4.endX = screenWidth / 2;
        rightLamp4.endY = -screenHeight / 4;
        rightLamp5.endX = screenWidth / 2;
        rightLamp5.endY = -screenHeight / 2;

        rightLamp6.endX = screenWidth / 2;
        rightLamp6.endY = screenHeight / 10;
        rightLamp7.endX = screenWidth / 2;
        rightLamp7.endY = screenHeight / 8;
        rightLamp8.endX = screenWidth / 2;
        rightLamp8.endY = screenHeight / 6;
        rightLamp9.endX = screenWidth / 2;
        rightLamp9.endY = screenHeight / 4;
        rightLamp10.endX = screenWidth / 2;
        rightLamp10.endY = screenHeight / 2;

        // Only lamps added to this set are ever started, and its size is the total that
        // onLampItemFinished waits for. A lamp left out of the set would never blink and would
        // never be counted.
        heartImages = new HashSet<>();
        heartImages.add(topCenterLamp);
        heartImages.add(leftLamp1);
        heartImages.add(leftLamp2);
        heartImages.add(leftLamp3);
        heartImages.add(leftLamp4);
        heartImages.add(leftLamp5);
        heartImages.add(leftLamp6);
        heartImages.add(leftLamp7);
        heartImages.add(leftLamp8);
        heartImages.add(leftLamp9);
        heartImages.add(leftLamp10);
        heartImages.add(bottomCenterLamp);
        heartImages.add(rightLamp1);
        heartImages.add(rightLamp2);
        heartImages.add(rightLamp3);
        heartImages.add(rightLamp4);
        heartImages.add(rightLamp5);
        heartImages.add(rightLamp6);
        heartImages.add(rightLamp7);
        heartImages.add(rightLamp8);
        heartImages.add(rightLamp9);
        heartImages.add(rightLamp10);
    }

    /**
     * Runs the central heart through five 200 ms scale steps between 1 and 0.5, ending at 0.5, and
     * then a 600 ms burst from 0.5 to 5× scale while fading out. With the 500 ms start delay the
     * whole sequence lasts about 2.1 s. The sequence does not affect finishedCount or the
     * callback.
     */
    private void playLampAnim(){
        Log.d("LampHeartView","playLampAnim==>");
        heartLampIv.clearAnimation();
        heartLampIv.setLayerType(LAYER_TYPE_HARDWARE, null);
        heartLampIv.setDrawingCacheBackgroundColor(getResources().getColor(R.color.translucent));
        lampScaleUp = ObjectAnimator.ofPropertyValuesHolder(heartLampIv, PropertyHolders.scaleX(1f, 0.5f),PropertyHolders.scaleY(1f,0.5f));
        lampScaleUp.setDuration(200);
        lampScaleUp.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // Because the set has a start delay, this child starts, and the heart is shown,
                // only after those 500 ms have passed.
                heartLampIv.setVisibility(VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        lampScaleDown = ObjectAnimator.ofPropertyValuesHolder(heartLampIv, PropertyHolders.scaleX(0.5f,1f),PropertyHolders.scaleY(0.5f,1f));
        lampScaleDown.setDuration(200);
        lampScaleDown.setInterpolator(new AccelerateInterpolator());

        lampScaleUp2 = ObjectAnimator.ofPropertyValuesHolder(heartLampIv,PropertyHolders.scaleX(1f,0.5f),PropertyHolders.scaleY(1f, 0.5f));
        lampScaleUp2.setDuration(200);
        lampScaleDown2 = ObjectAnimator.ofPropertyValuesHolder(heartLampIv,PropertyHolders.scaleX(0.5f, 1f),PropertyHolders.scaleY(0.5f, 1f));
        lampScaleDown2.setDuration(200);
        lampScaleDown2.setInterpolator(new AccelerateInterpolator());

        lampScaleUp3 = ObjectAnimator.ofPropertyValuesHolder(heartLampIv,PropertyHolders.scaleX(1f,0.5f),PropertyHolders.scaleY(1f,0.5f));
        lampScaleUp3.setDuration(200);

        lampFadeOut = ObjectAnimator.ofPropertyValuesHolder(heartLampIv,PropertyHolders.scaleX(0.5f, 5.0f),PropertyHolders.scaleY(0.5f, 5.0f),PropertyHolders.alpha(1f,0f));
        lampFadeOut.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The heart stays GONE after the burst until the next playLampAnim makes it
                // visible again.
                heartLampIv.setLayerType(LAYER_TYPE_NONE, null);
                heartLampIv.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        lampFadeOut.setDuration(600);
        lampFadeOut.setInterpolator(new AccelerateInterpolator());

        lampSetAnim = new AnimatorSet();
        lampSetAnim.playSequentially(
                lampScaleUp,
                lampScaleDown,
                lampScaleUp2,
                lampScaleDown2,
                lampScaleUp3,
                lampFadeOut
        );
        lampSetAnim.setStartDelay(500);
        lampSetAnim.start();
    }

    /**
     * Must be called on the handler's thread, because playLampAnim starts animators directly. Lamp
     * starts are spread out by the worker thread's random sleeps. Iteration follows HashSet order,
     * so the order in which lamps start has no fixed pattern.
     */
    public void startAnim(){
        // Cleared for each run so the completion callback fires again when the new run's lamps all
        // land.
        finishedCount = 0;
        final int generation = animGeneration;
        if(heartImages!=null) {
            new Thread() {
                @Override
                public void run() {
                    super.run();
                    for (LampHeartImageView heartImageView:heartImages){
                        // animGeneration is volatile, so this worker thread sees a cancelAnims
                        // call made on another thread and stops posting.
                        if (generation != animGeneration) {
                            break;
                        }
                        Message message = Message.obtain();
                        message.what = 0;
                        message.arg1 = generation;
                        message.obj = heartImageView;
                        handler.sendMessage(message);
                        try {
                            // Sleeps 0 to 99 ms between posts. An interrupt only prints the trace,
                            // and the loop goes on to the next lamp.
                            Thread.sleep((int) (Math.random() * 100));
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }.start();
        }
        // The heart sequence is started even when heartImages is null, in which case no lamps are
        // started.
        playLampAnim();
    }

    /**
     * The equality test fires the callback at most once per run, at the moment the count first
     * matches the set size. Further calls leave the count past that size and do not fire it again.
     */
    public void onLampItemFinished(){
        finishedCount++;
        if(heartImages!=null && finishedCount == heartImages.size()&& animCallback!=null){
            animCallback.onLampHeartAnimEnd();
        }
    }

    /**
     * The generation is advanced before anything is cancelled, so end listeners triggered by these
     * cancels see a stale generation. The named fields hold only the most recently created blink
     * and flight animators; lampAnims covers the rest. finishedCount is reset only by the next
     * startAnim.
     */
    public void cancelAnims() {
        animGeneration++;
        if(fadeInAnim!=null) {
            fadeInAnim.cancel();
            fadeInAnim.removeAllListeners();
        }
        if(fadeOutAnim!=null) {
            fadeOutAnim.cancel();
            fadeOutAnim.removeAllListeners();
        }
        if(fadeSetAnim!=null) {
            fadeSetAnim.cancel();
            fadeSetAnim.removeAllListeners();
        }
        if(pathAnim!=null) {
            pathAnim.cancel();
            pathAnim.removeAllListeners();
        }
        if(lampScaleUp!=null){
            lampScaleUp.cancel();
            lampScaleUp.removeAllListeners();
        }
        if(lampScaleDown!=null){
            lampScaleDown.cancel();
            lampScaleDown.removeAllListeners();
        }
        if(lampScaleUp2!=null){
            lampScaleUp2.cancel();
            lampScaleUp2.removeAllListeners();
        }
        if(lampScaleDown2!=null){
            lampScaleDown2.cancel();
            lampScaleDown2.removeAllListeners();
        }
        if(lampScaleUp3!=null) {
            lampScaleUp3.cancel();
            lampScaleUp3.removeAllListeners();
        }
        if(lampFadeOut!=null) {
            lampFadeOut.cancel();
            lampFadeOut.removeAllListeners();
        }
        if(lampSetAnim!=null) {
            lampSetAnim.cancel();
            lampSetAnim.removeAllListeners();
        }
        if(handler!=null) {
            // Drops lamp start messages still queued; later ones from the cancelled run are ignored.
            handler.removeCallbacksAndMessages(null);
        }
        // Cancelling here still runs each flight's end listener that has not been removed, so
        // lamps caught mid-flight are hidden without being counted.
        for (Animator anim : lampAnims.values()) {
            anim.cancel();
        }
        // Cleared so the next run's map holds only the animators that run starts.
        lampAnims.clear();
    }

    public ImageView getHeartLampIv(){
        return heartLampIv;
    }

    /**
     * Passing null turns the end notification off, because onLampItemFinished checks for null.
     */
    public void setLampHeartAnimCallback(LampHeartAnimCallback callback){
        this.animCallback = callback;
    }

    /**
     * onLampHeartAnimEnd is called on the handler's thread once every lamp's flight has ended. It
     * does not wait for the central heart sequence.
     */
    public interface LampHeartAnimCallback{
        void onLampHeartAnimEnd();
    }
}
