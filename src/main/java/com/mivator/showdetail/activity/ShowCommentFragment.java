/*
 * Fragment that lists the comments on a show detail page and pages in more when the user scrolls
 * to the end. The host passes the presenter and detail model through setPresenter before the view
 * is created, and onCreateView wires the adapter, footer and presenter together. loadMore asks
 * CommentService for the next page, and commentCallback appends it and updates hasMore and the
 * footer. hasMore starts false and is set only in commentCallback.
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
import com.mivator.comment.CommentService;
import com.mivator.comment.model.CommentListResponse;
import com.mivator.main.R;
import com.mivator.main.databinding.ShowDetailCommentBinding;
import com.mivator.showdetail.presenter.ShowDetailPresenter;
import com.mivator.showdetail.adapter.ShowDetailCommentAdapter;
import com.mivator.showdetail.viewmodel.ShowDetailViewModel;
import com.mivator.widget.refresh.XyRotateRefreshFooterView;

import main.mmwork.com.mmworklib.http.callback.HttpCallback;
import main.mmwork.com.mmworklib.utils.ThreadUtils;

public class ShowCommentFragment extends LazyFragment {
    private ShowDetailCommentBinding binding;
    private RecyclerView recyclerView;
    private ShowDetailCommentAdapter adapter;
    private ShowDetailPresenter showDetailApi;
    private XyRotateRefreshFooterView footerView;
    private ShowDetailViewModel detailModel;
    private boolean hasMore = false;
    private boolean loading = false;

    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // Every scroll state change hides the keyboard when the host is ShowDetailActivity.
            if (getActivity() instanceof ShowDetailActivity) {
                ((ShowDetailActivity) getActivity()).hideInputMethod(recyclerView);
            }
            // 0: scroll state idle
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                if (hasMore && !recyclerView.canScrollVertically(1) && !loading) {
                    footerView.startLoading();
                    loadMore();
                }
            }
        }
    };

    /**
     * Only the flag changes here; the footer is updated separately through updateFooter.
     */
    private void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    /**
     * Posts the footer change to the main thread after 200 ms, so footerView must still exist
     * then.
     */
    private void updateFooter(final boolean hasMore) {
        ThreadUtils.postToMainDelayed(new Runnable() {
            @Override
            public void run() {
                footerView.setLoadMoreEnabled(hasMore);
            }
        }, 200);
    }

    @Override
    protected void lazyLoad(Bundle savedInstanceState) {

    }

    public void loadMore() {
        if (!loading && hasMore) {
            loading = true;
            // Passes the detail and its id to the service, and the result arrives in
            // commentCallback.
            CommentService.getInstance().loadComments(detailModel.detail, detailModel.detail.id, commentCallback);
        }
    }

    /**
     * The host hands in its presenter and shared detail model before the view is created.
     */
    public void setPresenter(ShowDetailPresenter presenter, ShowDetailViewModel detailModel) {
        this.showDetailApi = presenter;
        this.detailModel = detailModel;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_showdetail_comment, container, false);
        recyclerView = binding.recyclerView;
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter also receives the presenter, so setPresenter must have run before this.
        adapter = new ShowDetailCommentAdapter(showDetailApi, recyclerView);
        recyclerView.setAdapter(adapter);
        recyclerView.setNestedScrollingEnabled(false);

        recyclerView.addOnScrollListener(scrollListener);
        footerView = new XyRotateRefreshFooterView(getContext());
        adapter.setFooterView(footerView);

        // The presenter keeps this adapter from here on.
        showDetailApi.setAdapter(adapter);

        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        footerView.stopLoading();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Every loadMore call uses this same callback.
     */
    public HttpCallback commentCallback = new HttpCallback<CommentListResponse>() {
        @Override
        public void onFailure(int errCode, String msg) {
            footerView.stopLoading();
            ToastUtil.showShortToastMessage(ThreadUtils.getAppContext(), msg);
            // On failure hasMore keeps its value, so scrolling to the end again retries the
            // request.
            loading = false;
        }

        @Override
        public void onSuccess(CommentListResponse resp) {
            footerView.stopLoading();
            if (resp.list != null && resp.list.size() > 0) {
                // Appends the page at the end of comments.
                adapter.comments.addAll(adapter.comments.size(), resp.list);
                adapter.notifyDataSetChanged();
            }
            // A null list or fewer than 20 comments marks the last page: 19 turns paging off,
            // while 20 keeps it on.
            if (resp.list == null || resp.list.size() < 20) {
                setHasMore(false);
                updateFooter(false);
            } else {
                setHasMore(true);
                updateFooter(true);
            }
            // loading is cleared last, after hasMore is set, so the next idle scroll sees the new
            // state.
            loading = false;

        }
    };
}
