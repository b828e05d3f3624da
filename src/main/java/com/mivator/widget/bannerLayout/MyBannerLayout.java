/*
 * Custom carousel view that inflates its layout through data binding, backs it with a
 * BannerViewModel, and hands click handling to a BannerHolder. Auto-play runs a four-second RxJava
 * timer that raises currentPage and moves the pager there on the main thread through PageSelector.
 * The pager's listener keeps currentPage in step with manual swipes, stops the timer while the
 * user drags and restarts it when the pager settles. Detaching from the window stops auto-play and
 * records whether it was running, so attaching again can resume it.
 */
package com.mivator.widget.bannerLayout;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import rx.subscriptions.CompositeSubscription;
import com.mivator.banner.entity.RecommendBannerEntity;
import com.mivator.banner.listener.BannerTag;
import com.mivator.main.databinding.WidgetBannerBinding;
import com.mivator.widget.bannerLayout.controller.BannerHolder;

import rx.functions.Action1;
import rx.functions.Func1;
import rx.Observable;
import rx.Subscriber;
import rx.Subscription;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 自定义轮播图控件
 */
public class MyBannerLayout extends RelativeLayout {

    private WidgetBannerBinding binding;
    private BannerViewModel viewModel;
    /**
     * Page index shared by the timer and the page listener; each tick moves it forward by one, and
     * a manual page change overwrites it.
     */
    private int currentPage = 0;
    /**
     * 是否在自动滚动
     */
    private boolean autoPlaying = false;

    /**
     * Created in init, so init must run before startAutoScroll adds to it.
     */
    private CompositeSubscription subscriptions;
    /**
     * Most recent timer subscription; stopAutoScroll cancels this one.
     */
    private Subscription subscription;
    /**
     * 重新附加到窗口时是否恢复自动播放
     */
    private boolean resumeOnAttach = false;

    private BannerHolder adapter;

    public MyBannerLayout(Context context) {
        super(context);
    }

    public MyBannerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // With a null list the view model starts empty, and banners arrive later through
        // setBannerEntitites.
        init(context, null);
    }

    public MyBannerLayout(Context context, List<RecommendBannerEntity> bannerEntityList) {
        super(context);
        init(context, bannerEntityList);
    }

    /**
     * 开始自动播放
     */
    public void startAutoScroll() {
        // The flag keeps a second timer from starting while one runs, so a settle event during
        // auto-play does nothing.
        if (!autoPlaying) {
            autoPlaying = true;
            // advance one page every 4 seconds on the main thread
            subscription = Observable.interval(4L, TimeUnit.SECONDS)
                    .map(new Func1() {
                        @Override
                        public Object call(Object o) {
                            // The tick value is ignored: the next page is currentPage plus one,
                            // which is also stored, so currentPage 5 emits 6.
                            return nextPage((Long) o);
                        }

                        public Integer nextPage(Long timer) {
                            return ++currentPage;
                        }
                    }).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .doOnNext(new PageSelector(this))
                    .subscribe(new Subscriber<Integer>() {
                        @Override
                        public void onNext(Integer o) {
                        }

                        @Override
                        public void onError(Throwable e) {
                        }

                        @Override
                        public void onCompleted() {
                        }
                    });
            // The subscription is kept in the collection so that clear can cancel it
            // along with the others.
            subscriptions.add(subscription);
        }
    }

    private class PageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Resyncs the counter after a swipe, so the next tick continues from the page the user
            // chose.
            currentPage = position;
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            switch (state) {
                // A drag stops the timer so it cannot move the pager under the user's finger.
                case ViewPager.SCROLL_STATE_DRAGGING:
                    stopAutoScroll();
                    break;
                // Settling follows a release or a programmatic move; auto-play restarts here, and
                // the guard in startAutoScroll ignores the call if it is already running.
                case ViewPager.SCROLL_STATE_SETTLING:
                    startAutoScroll();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 初始化
     */
    public void init(Context context, List<RecommendBannerEntity> bannerEntityList) {
        // The inflated layout is attached to this view as its child.
        binding = (WidgetBannerBinding)DataBindingUtil.inflate(LayoutInflater.from(context), com.mivator.main.R.layout.widget_banner, this, true);
        viewModel = new BannerViewModel();
        viewModel.setBanners(bannerEntityList);
        binding.bannerPager.setOnPageChangeListener(new PageChangeListener());
        binding.setViewModel(viewModel);
        // The holder works on the same binding and view model and is also set as the binding's
        // banner listener.
        adapter = new BannerHolder(binding, viewModel);
        binding.setBannerListener(adapter);
        subscriptions = new CompositeSubscription();
    }

    /**
     * 页面选择器
     */
    private static class PageSelector implements Action1 {

        /**
         * A weak reference, so the callback does not keep the layout reachable.
         */
        private WeakReference<MyBannerLayout> layoutRef;

        public PageSelector(MyBannerLayout layout) {
            layoutRef = new WeakReference<>(layout);
        }

        @Override
        public void call(Object o) {
            setPage((Integer) o);
        }

        /**
         * 设置页面
         */
        public void setPage(Integer page) {
            MyBannerLayout layout = layoutRef.get();
            // The flag check drops a tick that was already on its way after auto-play stopped.
            if (layout != null && layout.autoPlaying) {
                layout.binding.bannerPager.setCurrentItem(page);
            }
        }
    }

    /**
     * 停止自动播放
     */
    public void stopAutoScroll() {
        // Only a live subscription is cancelled; autoPlaying is cleared only here, so the flag
        // stays unchanged if no timer is running.
        if (null != subscription && !subscription.isUnsubscribed()) {
            autoPlaying = false;
            subscription.unsubscribe();
        }
    }

    /**
     * 解除绑定
     */
    public void clear() {
        // Unsubscribes every timer added by startAutoScroll; the collection can take new
        // subscriptions afterward.
        subscriptions.clear();
    }

    /**
     * 设置数据
     */
    public void setBannerEntitites(List<RecommendBannerEntity> bannerEntityList) {
        viewModel.setBanners(bannerEntityList);
    }

    /**
     * 设置监听
     */
    public void setBannerListener(BannerTag listener) {
        adapter.setBanner(listener);
    }

    public void setListener(BannerTag callback) {
        setBannerListener(callback);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Resumes only when auto-play was running at the last detach.
        if (resumeOnAttach) {
            resumeOnAttach = false;
            startAutoScroll();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Recorded before stopAutoScroll, which clears autoPlaying.
        resumeOnAttach = autoPlaying;
        stopAutoScroll();
        super.onDetachedFromWindow();
    }
}
