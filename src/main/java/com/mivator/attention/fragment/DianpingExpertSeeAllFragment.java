/*
 * Shows a paged list of experts, five per page, through a data-bound view model and adapter. The
 * lazy load fetches page 1, and loadMore works out the next page number from how many experts are
 * already held. Success handlers either replace or extend the view model's list, refresh the
 * adapter and tell the refresh layout how many items arrived. Failure handlers only end the
 * refresh or load-more state. All requests are collected so onDestroy can cancel them.
 */
package com.mivator.attention.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.common.base.fragment.LazyFragment;
import rx.subscriptions.CompositeSubscription;
import com.mivator.attention.AttentionApi;
import com.mivator.attention.adapter.DianpingExpertSeeAllBindingAdapter;
import com.mivator.attention.response.DianpingExpertListResponse;
import com.mivator.attention.viewmodel.DianpingExpertViewModel;
import com.mivator.main.databinding.DianpingExpertSeeAllFragmentBinding;

import rx.Subscription;

import main.mmwork.com.mmworklib.http.callback.HttpCallback;

public class DianpingExpertSeeAllFragment extends LazyFragment {

    private DianpingExpertSeeAllFragmentBinding binding;
    private DianpingExpertViewModel viewModel;
    private DianpingExpertSeeAllBindingAdapter adapter;

    /**
     * Holds first-page and load-more subscriptions until onDestroy clears them.
     */
    private CompositeSubscription disposables = new CompositeSubscription();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DianpingExpertSeeAllFragmentBinding.inflate(inflater, container, false);
        viewModel = new DianpingExpertViewModel(this);
        binding.setAttentionModel(viewModel);
        adapter = new DianpingExpertSeeAllBindingAdapter(getContext(), viewModel);
        binding.recyclerView.setAdapter(adapter);
        return binding.getRoot();
    }

    @Override
    protected void lazyLoad(Bundle savedInstanceState) {
        loadFirstPage();
    }

    public void loadFirstPage() {
        // Asks for page 1 with page size 5. A response with success set to false reaches neither
        // handler, so the layout and loading flag stay as they were.
        Subscription request = AttentionApi.getDianpingExperts(1, 5, false, new HttpCallback<DianpingExpertListResponse>() {
            @Override
            public void onSuccess(DianpingExpertListResponse response) {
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
        // Loading more needs a non-empty list. An empty or null list means the first page has not
        // filled anything, and no request is made.
        if (viewModel.getDianpingExperts() != null && !viewModel.getDianpingExperts().isEmpty()) {
            // The next page is the count divided by 5, plus 1. For example, 10 experts held gives
            // 10 / 5 + 1 = 3.
            Subscription request = AttentionApi.getDianpingExperts(
                    (viewModel.getDianpingExperts().size() / 5) + 1,
                    5,
                    false,
                    new HttpCallback<DianpingExpertListResponse>() {
                        @Override
                        public void onSuccess(DianpingExpertListResponse response) {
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


    private void handleFirstPageResp(DianpingExpertListResponse response) {
        //当response为空的时候，更新视图为无数据状态
        if (response.dianpingExperts == null || response.dianpingExperts.isEmpty()) {
            // loading is set false when a page brings no items or a request fails, and true when
            // items arrive.
            viewModel.loading.set(false);
            if (binding.refreshLayout != null) {
                // Reporting 0 items against a page size of 5 is how the layout is told this page
                // came back empty.
                binding.refreshLayout.refreshComplete(5, 0);
            }
        } else {
            viewModel.loading.set(true);
            // Replaces whatever list the view model held, so a refresh starts the list from page 1
            // again.
            viewModel.setDianpingExperts(response.dianpingExperts);
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            if (binding.refreshLayout != null) {
                binding.refreshLayout.refreshComplete(5, response.dianpingExperts.size());
            }
        }
    }

    private void handleLoadMoreResp(DianpingExpertListResponse response) {
        //当response为空或没有内容的时候，设为无更多内容状态
        if (response.dianpingExperts == null || response.dianpingExperts.isEmpty() || viewModel.dianpingExperts == null) {
            viewModel.loading.set(false);
            if (binding.refreshLayout != null) {
                binding.refreshLayout.loadMoreComplete(5, 0);
            }
        } else {
            viewModel.loading.set(true);
            // Appends to the existing list in place. notifyDataSetChanged is then needed because
            // the list reference does not change.
            viewModel.dianpingExperts.addAll(response.dianpingExperts);
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            if (binding.refreshLayout != null) {
                binding.refreshLayout.loadMoreComplete(5, response.dianpingExperts.size());
            }
        }
    }

    private void handleFirstFailure() {
        if (binding.refreshLayout != null) {
            // The form with no arguments ends the refresh without giving a page size or item
            // count.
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
            // Cancels requests still in flight so their callbacks do not touch the binding after
            // destruction.
            disposables.clear();
        }
    }
}
