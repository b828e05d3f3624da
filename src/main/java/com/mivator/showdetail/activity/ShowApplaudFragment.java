/*
 * Fragment that lists the applauds on a show detail page and pages in more as the user scrolls to
 * the bottom. The host must call setPresenter before the view is created, because onCreateView
 * hands the new adapter to that presenter. applaudCallback fills the first page and
 * loadMoreCallback appends later ones. Both set hasMore, which together with loading gates the
 * scroll listener and loadMore.
 */
package com.mivator.showdetail.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.common.base.fragment.LazyFragment;
import com.common.utils.ToastUtil;
import com.mivator.comment.model.ApplaudListResponse;
import com.mivator.main.R;
import com.mivator.main.databinding.ShowDetailApplaudBinding;
import com.mivator.showdetail.presenter.ShowDetailPresenter;
import com.mivator.showdetail.adapter.ShowDetailApplaudAdapter;
import com.mivator.showdetail.viewmodel.ShowDetailViewModel;
import com.mivator.widget.refresh.XyRotateRefreshFooterView;

import main.mmwork.com.mmworklib.http.callback.HttpCallback;
import main.mmwork.com.mmworklib.utils.ThreadUtils;

public class ShowApplaudFragment extends LazyFragment {
    private ShowDetailApplaudBinding binding;
    private RecyclerView recyclerView;
    private ShowDetailApplaudAdapter adapter;
    private ShowDetailPresenter applaudApi;
    private XyRotateRefreshFooterView footerView;
    private ShowDetailViewModel detailModel;
    /**
     * hasMore is set only from the callbacks, so paging stays off until a full page arrives;
     * loading stops overlapping load-more requests.
     */
    private boolean hasMore = false;
    private boolean loading = false;

    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // 0: scroll state idle
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                // Loads only when scrolling has stopped, the list cannot scroll further down, more
                // pages exist and no request is running.
                if (hasMore && !recyclerView.canScrollVertically(1) && !loading) {
                    footerView.startLoading();
                    loadMore();
                }
            }
        }
    };

    @Override
    protected void lazyLoad(Bundle savedInstanceState) {

    }

    private void setHasMore(final boolean hasMore) {
        this.hasMore = hasMore;
        // The flag changes at once, but the footer change is posted to the main thread 200 ms
        // later, so footerView must still exist when that runs.
        ThreadUtils.postToMainDelayed(new Runnable() {
            @Override
            public void run() {
                footerView.setLoadMoreEnabled(hasMore);
            }
        }, 200);
    }

    public void loadMore() {
        if (!loading && hasMore) {
            loading = true;
            // The id of the last loaded applaud is the cursor for the next page, so zans must not
            // be empty; hasMore only becomes true after a non-empty page.
            applaudApi.loadApplauds(adapter.zans.get(adapter.zans.size() - 1).getId(), loadMoreCallback);
        }
    }

    /**
     * The host hands in its presenter and shared detail model before the view is created.
     */
    public void setPresenter(ShowDetailPresenter presenter, ShowDetailViewModel detailModel) {
        this.applaudApi = presenter;
        this.detailModel = detailModel;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater,R.layout.fragment_showdetail_applaud, container, false);
        recyclerView = binding.recyclerView;
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new ShowDetailApplaudAdapter(recyclerView);

        recyclerView.setAdapter(adapter);
        recyclerView.setNestedScrollingEnabled(false);

        recyclerView.addOnScrollListener(scrollListener);
        footerView = new XyRotateRefreshFooterView(getContext());
        adapter.setFooterView(footerView);
        // applaudApi is set by the host through setPresenter before the view is created.
        applaudApi.setAdapter(adapter);

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the footer animation when the fragment is destroyed; footerView is set only in
        // onCreateView.
        footerView.stopLoading();
    }

    public HttpCallback<ApplaudListResponse> applaudCallback = new HttpCallback<ApplaudListResponse>() {
        @Override
        public void onFailure(int errCode, String msg) {
            footerView.stopLoading();
            ToastUtil.showShortToastMessage(ThreadUtils.getAppContext(),msg);
            setHasMore(false);
        }

        @Override
        public void onSuccess(ApplaudListResponse resp) {
            // An empty or null list shows the no-data view.
            if (resp.list==null||resp.list.size()<=0){
                adapter.setEmptyView(R.layout.layout_applaud_no_data,binding.recyclerView);
                adapter.showEmptyView();
                adapter.notifyDataSetChanged();
                return;
            }
            adapter.hideEmptyView();
            // mergeList folds the new page into zans before refresh redraws the list.
            adapter.mergeList(adapter.zans,resp.list);
            adapter.refresh();
            // A page shorter than 20 counts as the last one: 12 entries turn paging off, while
            // exactly 20 leave it on.
            if (resp.list.size()<20){
                setHasMore(false);
            }else {
                setHasMore(true);
            }
            // Jumps back to the top after the first page so the list starts at its first entry.
            binding.recyclerView.scrollToPosition(0);

        }
    };

    public HttpCallback<ApplaudListResponse> loadMoreCallback = new HttpCallback<ApplaudListResponse>() {
        @Override
        public void onFailure(int errCode, String msg) {
            footerView.stopLoading();
            ToastUtil.showShortToastMessage(ThreadUtils.getAppContext(),msg);
            setHasMore(false);
            // loading is cleared so later requests are not blocked, though hasMore is now false.
            loading = false;
        }

        @Override
        public void onSuccess(ApplaudListResponse resp) {
            footerView.stopLoading();
            if (resp.list != null && resp.list.size() > 0) {
                // Appends at the end of zans, keeping earlier pages in order.
                adapter.zans.addAll(adapter.zans.size(), resp.list);
                adapter.notifyDataSetChanged();
                if (detailModel != null) {
                    // Gives the detail model the adapter's list, so the detail sees every applaud
                    // loaded so far.
                    detailModel.detail.zans = adapter.zans;
                }
            }
            // A null list is taken as the last page.
            if (resp.list == null || resp.list.size()<20){
                setHasMore(false);
            }else {
                setHasMore(true);
            }
            loading = false;
        }
    };

}
