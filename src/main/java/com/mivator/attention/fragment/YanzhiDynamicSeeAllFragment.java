/*
 * Shows a paged list of banner entries, twenty per page, through a data-bound view model. The lazy
 * load fetches page 1, and loadMore works out the next page from how many banners are already
 * held. Success handlers replace or extend the view model's banners and report the page size and
 * item count to the refresh layout. Failure handlers only end the refresh or load-more state.
 * Every request is kept so onDestroy can cancel it.
 */
package com.mivator.attention.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.common.base.fragment.LazyFragment;
import rx.subscriptions.CompositeSubscription;
import com.mivator.attention.AttentionApi;
import com.mivator.attention.response.BannerListResponse;
import com.mivator.attention.viewmodel.YanzhiDynamicViewModel;
import com.mivator.main.databinding.FragmentYanzhiDynamicSeeAllBinding;

import rx.Subscription;

import main.mmwork.com.mmworklib.http.callback.HttpCallback;

public class YanzhiDynamicSeeAllFragment extends LazyFragment {

    private FragmentYanzhiDynamicSeeAllBinding binding;
    private YanzhiDynamicViewModel viewModel;

    /**
     * Holds first-page and load-more subscriptions until onDestroy clears them.
     */
    private CompositeSubscription disposables = new CompositeSubscription();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentYanzhiDynamicSeeAllBinding.inflate(inflater, container, false);
        viewModel = new YanzhiDynamicViewModel(this);
        binding.setViewModel(viewModel);
        return binding.getRoot();
    }

    @Override
    protected void lazyLoad(Bundle savedInstanceState) {
        loadFirstPage();
    }

    public void loadFirstPage() {
        // Asks for page 1 with page size 20. A response whose success flag is false reaches
        // neither handler.
        Subscription request = AttentionApi.getFaceInfoDynamic(1, 20, false, new HttpCallback<BannerListResponse>() {
            @Override
            public void onSuccess(BannerListResponse response) {
                if (response != null && response.success) {
                    handleFirstPageResp(response);
                }
            }

            @Override
            public void onFailure(int statusCode, String msg) {
                handleFirstFailure();
            }
        }).subscribe();
        disposables.add(request);
    }

    public void loadMore() {
        // Does nothing until the first page has put at least one banner into the view model.
        if (viewModel.getBanners() != null && !viewModel.getBanners().isEmpty()) {
            // The next page is the count divided by 20, plus 1. For example, 40 banners held gives
            // 40 / 20 + 1 = 3.
            Subscription request = AttentionApi.getFaceInfoDynamic(
                    (viewModel.getBanners().size() / 20) + 1,
                    20,
                    false,
                    new HttpCallback<BannerListResponse>() {
                        @Override
                        public void onSuccess(BannerListResponse response) {
                            if (response != null && response.success) {
                                handleLoadMoreResp(response);
                            }
                        }

                        @Override
                        public void onFailure(int statusCode, String msg) {
                            handleLoadMoreFailure();
                        }
                    }
            ).subscribe();
            disposables.add(request);
        }
    }

    private void handleFirstPageResp(BannerListResponse response) {
        //当response为空的时候，更新视图为无数据状态
        if (response.banners == null || response.banners.isEmpty()) {
            // loading is false after an empty page or a failure, and true when banners arrive.
            viewModel.loading.set(false);
            // Unlike the other handlers, this one uses refreshLayout without a null check.
            binding.refreshLayout.refreshComplete(20, 0);
        } else {
            viewModel.loading.set(true);
            // Replaces the view model's banners through its setter. No adapter is notified
            // directly in this fragment.
            viewModel.setBanners(response.banners);
            binding.refreshLayout.refreshComplete(20, response.banners.size());
        }
    }

    private void handleLoadMoreResp(BannerListResponse response) {
        //当response为空或没有内容的时候，设为无更多内容状态
        if (response.banners == null || response.banners.isEmpty()) {
            viewModel.loading.set(false);
            if (binding.refreshLayout != null) {
                binding.refreshLayout.loadMoreComplete(20, 0);
            }
        } else {
            viewModel.loading.set(true);
            // Appends in place to the view model's field, not through setBanners.
            viewModel.banners.addAll(response.banners);
            if (binding.refreshLayout != null) {
                // Passing 20 and the received count tells the layout how full this page was.
                binding.refreshLayout.loadMoreComplete(20, response.banners.size());
            }
        }
    }

    private void handleFirstFailure() {
        if (binding.refreshLayout != null) {
            // Ends the refresh without a page size or count, and the current banners are kept.
            binding.refreshLayout.refreshComplete();
        }
        viewModel.loading.set(false);
    }

    private void handleLoadMoreFailure() {
        if (binding.refreshLayout != null) {
            binding.refreshLayout.loadMoreComplete();
        }
        viewModel.loading.set(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (disposables != null) {
            // Cancels pending requests so their handlers do not run after destruction.
            disposables.clear();
        }
    }
}
