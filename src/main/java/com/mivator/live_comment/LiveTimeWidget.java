/*
 * Shows a running elapsed-time display: setTime sets a starting value, then a one-second RxJava
 * interval adds one and pushes it into the bound view model until cancelTimer stops it.
 */
package com.mivator.live_comment;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.mivator.live_comment.viewmodel.LiveTimeViewModel;
import com.mivator.main.R;
import com.mivator.main.databinding.LiveTimeLayoutBinding;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;

import java.util.concurrent.TimeUnit;

public class LiveTimeWidget extends RelativeLayout {
    private LiveTimeLayoutBinding binding;
    /**
     * Seconds counter advanced by the timer; the view model only mirrors it.
     */
    private int currentTime;
    private LiveTimeViewModel viewModel;
    private Subscription timerSubscription;

    public LiveTimeWidget(Context context) {
        super(context);

        initViews();
    }

    public LiveTimeWidget(Context context, AttributeSet attrs) {
        super(context, attrs);

        initViews();
    }

    public LiveTimeWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initViews();
    }

    public LiveTimeWidget(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        initViews();
    }

    private void initViews() {
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()),
                R.layout.live_time_layout, this, true);
        viewModel = new LiveTimeViewModel();
        binding.setViewModel(viewModel);
    }

    /**
     * Only the subscription from the latest setTime call is cancelled.
     */
    public void cancelTimer() {
        if (timerSubscription != null && !timerSubscription.isUnsubscribed()) {
            timerSubscription.unsubscribe();
        }
    }

    /**
     * Call cancelTimer before calling this again, since the field keeps only the newest timer and
     * an older one would keep counting.
     */
    public void setTime(int startTime) {
        currentTime = startTime;
        viewModel.setTime(startTime);

        // 每秒计时加一
        timerSubscription = Observable.interval(0L, 1L, TimeUnit.SECONDS)
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        ++currentTime;
                        viewModel.setTime(currentTime);
                    }
                });
    }
}
