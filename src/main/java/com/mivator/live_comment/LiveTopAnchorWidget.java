/*
 * Shows the anchor's avatar and info bar from the room entity and a role. Binding builds a
 * HostViewModel and a HostClickHandler, wires both into the layout, and for role 0 marks the
 * anchor as the current user and followed. Each bind also starts a 10 s timer that hides the
 * avatar view on the main thread. Timers go into a CompositeSubscription that onDestroy clears,
 * and the timer action holds the widget only weakly.
 */
package com.mivator.live_comment;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import rx.subscriptions.CompositeSubscription;
import com.mivator.live.entity.LiveAudienceEntity;
import com.mivator.live.entity.LiveCreateEntity;
import com.mivator.live_comment.handler.HostClickHandler;
import com.mivator.live_comment.viewmodel.HostViewModel;
import com.mivator.login.repository.LoginRepository;
import com.mivator.main.R;
import com.mivator.main.databinding.LiveTopAnchorBinding;
import com.mivator.widget.DanmakuLifecycle;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

import java.lang.ref.WeakReference;
import java.util.concurrent.TimeUnit;

/**
 * 功能:主播头像widget
 */

public class LiveTopAnchorWidget extends RelativeLayout implements DanmakuLifecycle {
    private LiveTopAnchorBinding binding;

    private HostViewModel anchorViewModel;
    private HostClickHandler presenter;

    /**
     * Collects the hide timers so onDestroy can stop all pending ones; clear() unsubscribes them
     * but leaves the composite usable.
     */
    private CompositeSubscription subscriptions;

    public LiveTopAnchorWidget(Context context) {
        super(context);
        initViews();
    }

    public LiveTopAnchorWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public LiveTopAnchorWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()),
                R.layout.live_top_anchor, this, true);
        subscriptions = new CompositeSubscription();
    }

    private LiveTopAnchorBinding getBinding() {
        return binding;
    }

    public void bindAnchor(LiveCreateEntity liveInfo, int role) {
        // A blank audience entity stands in when none is given.
        bindAnchorWithAudience(liveInfo, new LiveAudienceEntity(), role);
    }

    public void bindAnchorWithAudience(LiveCreateEntity liveInfo, LiveAudienceEntity audienceInfo, int role) {
        // Each bind replaces the view model and presenter, so earlier ones no longer drive the
        // layout.
        anchorViewModel = new HostViewModel(role);
        anchorViewModel.entity = liveInfo;
        anchorViewModel.audienceEntity = audienceInfo;
        anchorViewModel.role = role;
        presenter = new HostClickHandler(binding, anchorViewModel);

        binding.setViewModel(anchorViewModel);
        binding.setPresenter(presenter);

        // 主播本人：主播设为当前用户并视为已关注
        if (role == 0) {
            // Writes into the caller's LiveCreateEntity, since entity is the same object passed
            // in; host must not be null when role is 0.
            anchorViewModel.entity.host.setUserid(LoginRepository.getInstance().getUserId());
            anchorViewModel.entity.host.setIsFollower(1);
        }
        // Every bind starts another 10 s timer; earlier ones still fire and hide the same view.
        startHideTimer();
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onDestroy() {
        // Unsubscribes pending hide timers, so the avatar is not hidden after destroy.
        subscriptions.clear();
    }

    public void startHideTimer() {
        // observeOn moves the hide onto the main thread, since the timer emits on a background
        // scheduler.
        final Subscription subscription = Observable
                .timer(10L, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HideBadgeAction(this));

        subscriptions.add(subscription);
    }

    // 弱引用持有控件，10秒后隐藏
    private static class HideBadgeAction implements Action1<Long> {
        /**
         * The nested class is static and holds only this weak reference, so a pending timer does
         * not keep the widget from being collected; if it has been, the tick does nothing.
         */
        private WeakReference<LiveTopAnchorWidget> widgetRef;

        public HideBadgeAction(LiveTopAnchorWidget widget) {
            widgetRef = new WeakReference<>(widget);
        }

        @Override
        public void call(Long aLong) {
            LiveTopAnchorWidget widget = widgetRef.get();
            if (widget != null) {
                widget.getBinding().avatarView.setVisibility(GONE);
            }
        }
    }
}
