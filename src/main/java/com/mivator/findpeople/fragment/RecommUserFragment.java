/*
 * Shows recommended users. The view model owns the item list, and the presenter is built over it
 * and the binding. Each load asks FindPeopleService to refill model.items from page 1, using the
 * presenter's load-more callback. Every subscription is collected so that destroying the fragment
 * can clear them and release the presenter.
 */
package com.mivator.findpeople.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.common.base.fragment.LazyFragment;
import rx.subscriptions.CompositeSubscription;
import com.mivator.findpeople.FindPeopleService;
import com.mivator.findpeople.presenter.RecommendPresenter;
import com.mivator.findpeople.viewmodel.RecommendViewModel;
import com.mivator.main.databinding.FragmentSousuoRecommBinding;

import rx.Subscription;

/**
 * 功能:推荐用户
 */
public class RecommUserFragment extends LazyFragment{


    private RecommendViewModel model;
    private RecommendPresenter binder;
    private FragmentSousuoRecommBinding binding;
    private CompositeSubscription subscriptions = new CompositeSubscription();

    /**
     * Runs both on the first lazy load and whenever loading is hidden, so the list is re-fetched
     * from page 1 each time. The binder is only assigned in onCreateView, so this must not run
     * before the view exists.
     */
    private void loadRecommend() {
        // 每次都传1,代表获取第一页数据
        Subscription findBizCall = FindPeopleService.getInstance().refreshRecommend(model.items, 1, false, binder.loadMoreCallback).subscribe();
        subscriptions.add(findBizCall);
    }


    @Override
    protected void lazyLoad(Bundle savedInstanceState) {
        loadRecommend();
    }

    @Override
    protected void hideLoading() {
       loadRecommend();
    }

    /**
    * 释放资源
    * */
    public void releaseResources(){
        if (binder != null) {
            binder.release();
        }
        if (subscriptions != null) {
            // clear unsubscribes every pending request but leaves the composite usable, so a later
            // load can still be added to it.
            subscriptions.clear();
        }
    }


    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        model = new RecommendViewModel();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        binding = FragmentSousuoRecommBinding.inflate(inflater, container, false);
        binding.setViewModel(model);
        binder = new RecommendPresenter(model, binding);
        binding.setItemViewModel(binder);
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        releaseResources();
        super.onDestroy();
    }
}
