/*
 * A playback bar that inflates a layout with a SeekBar and two time labels and keeps them in step
 * with a VideoPlayerWidget. setPlayer sets the bar's maximum to the duration in milliseconds and
 * shows that duration in the end label. startUpdating then runs a 15 ms Rx timer whose ticks go
 * through ProgressCallback to updateProgress, which copies the player position into the bar.
 * Dragging sets userTracking so ticks stop moving the thumb, and letting go seeks the player to
 * the chosen progress. pause and startUpdating toggle the shared suspended flag, and release stops
 * every timer at once.
 */
package com.mivator.widget.videoseekbar;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.mivator.main.R;
import com.mivator.play.weiget.VideoPlayerWidget;

import rx.Observable;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

/**
 * Description....这是一个音视频的进度条组件.
 */
public class XyVideoSeekbar extends RelativeLayout implements SeekBar.OnSeekBarChangeListener {

    private TextView curTimeView;
    private TextView completeTimeView;
    private SeekBar seekBar;

    /**
     * Formats millis as HH:mm:ss in GMT+0, which initView sets, so 3725000 becomes 01:02:05.
     * Because HH is the hour of the day, spans of 24 hours or more wrap around.
     */
    private SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss", Locale.US);
    private CompositeSubscription subscriptions;

    private SeekBar.OnSeekBarChangeListener changeListener;
    private VideoPlayerWidget player;
    private int measuredWidth;

    /**
     * Position in ms last written to the current-time label; onProgressChanged compares each new
     * position with it.
     */
    private int lastPosition = 0;
    /**
     * Last string built by showTime, which after setPlayer is the formatted duration;
     * onProgressChanged reuses it for the end label.
     */
    private String timeText;
    private boolean userTracking = false;

    public XyVideoSeekbar(final Context context) {
        super(context);
        initView();
    }

    public XyVideoSeekbar(final Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public XyVideoSeekbar(final Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private String formatTime(long millis) {
        return timeFormat.format(millis);
    }

    private void showTime(long millis, TextView textView) {
        timeText = formatTime(millis);
        textView.setText(timeText);
    }


    private void initView() {
        // Created before any timer can start. release unsubscribes it, and an unsubscribed
        // CompositeSubscription also unsubscribes anything added later, so a timer that
        // startUpdating adds after release stops at once.
        subscriptions = new CompositeSubscription();
        timeFormat.setTimeZone(TimeZone.getTimeZone("GMT+0"));

        final View root = LayoutInflater.from(getContext()).inflate(R.layout.video_seekbar_layout, this, true);
        curTimeView = (TextView) findViewById(R.id.tv_curtime);
        completeTimeView = (TextView) findViewById(R.id.tv_complete);

        Log.d("XyVideoSeekbar", "initView: " + (View) root.getParent());
        seekBar = (SeekBar) findViewById(R.id.sb_video);
        seekBar.setOnSeekBarChangeListener(this);
    }

    // 每15毫秒根据播放位置刷新一次进度
    public void startUpdating() {
       // Does nothing until setPlayer has supplied a non-null player, which updateProgress uses
       // without a check. Every call adds another timer, and only release stops them.
       if(player != null){
           suspended = false;
           final Subscription subscription = Observable.interval(15, TimeUnit.MILLISECONDS)
                   .doOnNext(ProgressCallback.of(this))
                   .subscribe();
           subscriptions.add(subscription);}
    }

    public void setPlayer(VideoPlayerWidget player) {
        this.player = player;
        if(this.player != null){
            // Progress units are therefore milliseconds; the long duration is cast to int.
            seekBar.setMax((int) player.getDuration());
            showTime(player.getDuration(),completeTimeView);}
    }

    public void release() {
        Log.d("XyVideoSeekbar", "onDestray: ");
        subscriptions.unsubscribe();
    }
public void pause(){
    markSuspended();
}

    /**
     * Set by pause and markSuspended and cleared by startUpdating; updateProgress ignores ticks
     * while it is true.
     */
    private boolean suspended = false;
    public void markSuspended(){
        suspended = true;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        Log.d("XyVideoSeekbar", "onDetachedFromWindow: ");
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (measuredWidth == 0) {
            measuredWidth = curTimeView.getWidth();
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (null != changeListener)
            changeListener.onProgressChanged(seekBar, progress, fromUser);
        // Thumb centre x minus the label width gives the left margin that puts the label's right
        // edge on the thumb. For a centre of 200 and a width of 80 the margin is 120, used only
        // while 120 + 80 + 10 stays left of completeTimeView. Past that point the label stays put
        // and the end label gets the slash.
        int distance = seekBar.getThumb().getBounds().centerX();
        int xx = distance - curTimeView.getWidth();
        if (xx > 0) {
            if (xx + curTimeView.getWidth() + 10 < completeTimeView.getLeft()) // 10：时间与进度条的间距
            {
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) curTimeView.getLayoutParams();
                lp.leftMargin = xx;
                curTimeView.setLayoutParams(lp);
            } else {
                //增加时间前面的“/”符号
                completeTimeView.setText("/" + timeText);
            }
        } else if (xx - distance == -curTimeView.getWidth()) {
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) curTimeView.getLayoutParams();
            lp.leftMargin = 0;
            curTimeView.setLayoutParams(lp);
        }
        if (null != player) {
            // The label shows the player position, not the progress value, and changes only when
            // it differs from lastPosition by more than 1000 ms: starting from 0, a position of
            // 1500 writes 00:00:01.
            int position = (int) player.getCurrentPosition();
                if (Math.abs(position - lastPosition) > 1000) {
                    String s = formatTime(position);
                    curTimeView.setText(s);
                    lastPosition = position;
                }
        }
    }

    // 定时回调：用户未拖动且未暂停时同步播放位置
    void updateProgress(Long time) {
            // Ticks are dropped while the user drags, so the timer does not pull the thumb back
            // under the finger.
            if (!userTracking && !suspended) {
                long position = player.getCurrentPosition();
                seekBar.setProgress((int) position);
            }
        }


    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
            userTracking = true;
        if (null != changeListener)
            changeListener.onStartTrackingTouch(seekBar);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Progress is in ms, so it is used as the seek target directly; userTracking is cleared
        // only after the seek is issued.
        int dstProgress = seekBar.getProgress();
        Log.d("XyVideoSeekbar", "onProgressChanged: " + dstProgress);
        if (null != player) {
            player.seekTo(dstProgress);
        }
        userTracking = false;
        if (null != changeListener)
            changeListener.onStopTrackingTouch(seekBar);
    }

    //这个是兼容原生SeekBar的写法
    public void setOnSeekBarChangeListener(SeekBar.OnSeekBarChangeListener listener) {
        // Only one listener is kept, and a later call replaces it; onProgressChanged calls it
        // before its own label handling.
        this.changeListener = listener;
    }

}
