/*
 * Drives the business list in AddCommentActivity. load() fetches the default list, refresh()
 * fetches page 1 and loadMore() appends the next page of 20. Each of them then runs
 * applySelection, which puts the current choice (viewModel.comment) at the top, selected, and
 * keeps the header in step. A tapped item is moved to the top and selected, then either returned
 * as the activity result or sent to the timeline detail screen. Shared state lives in
 * viewModel.comments, comment and commentCount, and release() cancels pending requests.
 */
package com.mivator.live.action;

import android.util.Log;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import rx.subscriptions.CompositeSubscription;
import com.common.utils.ToastUtil;
import com.mivator.live.LiveRoomManager;
import com.mivator.live.activity.AddCommentActivity;
import com.mivator.live.entity.DianpingNearbyBiz;
import com.mivator.live.response.NearbyBizResponse;
import com.mivator.live.viewmodel.LiveCommentViewModel;
import com.mivator.live.weiget.CommentHeaderView;
import com.mivator.main.R;
import com.mivator.main.databinding.ActivityAddCommentBinding;
import com.mivator.timelinedetail.activity.TimelineDetailActivity;

import rx.Subscription;
import main.mmwork.com.mmworklib.http.callback.HttpCallback;
import main.mmwork.com.mmworklib.listener.DebouncedClickListener;
import main.mmwork.com.mmworklib.utils.ThreadUtils;

public class CommentListPresenter {
    private final ActivityAddCommentBinding binding;
    private CompositeSubscription settings = new CompositeSubscription();
    private final LiveCommentViewModel viewModel;

    public CommentListPresenter(ActivityAddCommentBinding binding, LiveCommentViewModel viewModel) {
        this.binding = binding;
        this.viewModel = viewModel;
    }

    public AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int i, long l) {
            Log.d("AddCommentListener", "onItemClick==>i=" + i);
            // List positions are offset by one from comments: position 0 is ignored and position i
            // picks index i-1, so tapping position 3 picks comments[2].
            if (i > 0 && viewModel.comments != null && viewModel.comments.size() > 0) {
                DianpingNearbyBiz dianpingNearbyBiz = viewModel.comments.get(i - 1);
                if (dianpingNearbyBiz != null) {
                    // The picked business moves to index 0 and becomes the only selected entry,
                    // the same ordering applySelection produces after a load.
                    viewModel.comments.remove(i - 1);
                    viewModel.comments.add(0, dianpingNearbyBiz);
                    dianpingNearbyBiz.isSelected.set(true);
                    for (int j = 1; j < viewModel.comments.size(); j++) {
                        viewModel.comments.get(j).isSelected.set(false);
                    }
                    updateHeader();

                    // Start type 2 hands the pick to TimelineDetailActivity with key_comment 1 and
                    // CLEAR_TOP. Otherwise the pick is returned with result code 910 and
                    // addCommentType 1; CommentClickHandler's placeholder path uses type 2
                    // instead.
                    if (((AddCommentActivity) view.getContext()).getStartType() == 2) {
                        Intent intent = new Intent();
                        intent.setClass(view.getContext(), TimelineDetailActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("dianpingNearbyBiz", dianpingNearbyBiz);
                        bundle.putInt("key_comment", 1);
                        intent.putExtras(bundle);
                        view.getContext().startActivity(intent);
                    } else {
                        Intent intent = new Intent();
                        intent.putExtra("addCommentType", 1);
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("dianpingNearbyBiz", dianpingNearbyBiz);
                        intent.putExtras(bundle);
                        ((AddCommentActivity) view.getContext()).setResult(910, intent);
                    }
                }
                // The activity finishes for any tap past position 0 on a non-empty list, even when
                // the entry at that index was null.
                if (view.getContext() instanceof AddCommentActivity) {
                    ((AddCommentActivity) view.getContext()).finish();
                }
            }
        }
    };

    /**
     * Reorders comments around viewModel.comment after every load. Type 1 moves the matching id to
     * the top and selects it, then rebuilds commentCount from the reordered ids. It deselects the
     * rest and disables the header; if the id was not found, the comment itself is inserted at the
     * top. Example: ids [5,7,9] with comment 7 become [7,5,9], and with comment 3 become
     * [3,5,7,9]. Type 2 deselects everything and re-enables the header; any other type changes
     * nothing.
     */
    private void applySelection() {
        int addCommentType = ((AddCommentActivity) binding.getRoot().getContext()).getAddCommentType();
        if (addCommentType == 1) {
            if (viewModel.comments != null && viewModel.comments.size() > 0 && viewModel.comment != null) {
                if (viewModel.commentCount != null && viewModel.commentCount.size() > 0) {
                    // commentCount is emptied first, so the contains check below sees only the ids
                    // of the current list.
                    viewModel.commentCount.clear();
                }
                for (int i = 0; i < viewModel.comments.size(); i++) {
                    if (viewModel.comments.get(i).id == viewModel.comment.id) {
                        DianpingNearbyBiz temp = viewModel.comments.get(i);
                        viewModel.comments.remove(i);
                        viewModel.comments.add(0, temp);
                        viewModel.comments.get(0).isSelected.set(true);
                        break;
                    }
                }
                for (int k = 0; k < viewModel.comments.size(); k++) {
                    if (viewModel.commentCount != null) {
                        viewModel.commentCount.add(viewModel.comments.get(k).id);
                    }
                }
                for (int k = 1; k < viewModel.comments.size(); k++) {
                    viewModel.comments.get(k).isSelected.set(false);
                }
                updateHeader();

                // the selected biz is not in the loaded list: put it on top
                if (viewModel.commentCount != null && viewModel.commentCount.size() > 0 &&
                        !viewModel.commentCount.contains(viewModel.comment.id)) {
                    viewModel.comments.add(0, viewModel.comment);
                    viewModel.comments.get(0).isSelected.set(true);
                    for (int k = 1; k < viewModel.comments.size(); k++) {
                        viewModel.comments.get(k).isSelected.set(false);
                    }
                    updateHeader();
                }
            }
        } else if (addCommentType == 2) {
            for (int k = 0; k < viewModel.comments.size(); k++) {
                viewModel.comments.get(k).isSelected.set(false);
            }
            CommentHeaderView commentHeaderView = ((AddCommentActivity) binding.getRoot().getContext()).getHeaderView();
            commentHeaderView.getHeaderSelectIv().setVisibility(View.VISIBLE);
            commentHeaderView.getHeaderTv().setEnabled(true);
        }
    }

    /**
     * Hides the header's select icon and disables its text whenever a list entry is the selection;
     * noCommentClick in CommentClickHandler undoes this.
     */
    private void updateHeader() {
        CommentHeaderView commentHeaderView = ((AddCommentActivity) binding.getRoot().getContext()).getHeaderView();
        commentHeaderView.getHeaderSelectIv().setVisibility(View.INVISIBLE);
        commentHeaderView.getHeaderTv().setEnabled(false);
    }

    public com.canyinghao.canrefresh.CanRefreshLayout.OnLoadMoreListener loadMoreListener = new com.canyinghao.canrefresh.CanRefreshLayout.OnLoadMoreListener() {
        @Override
        public void onLoadMore() {
            Log.d("AddCommentListener", "onLoadMore...");
            loadMore();
        }
    };

    public com.canyinghao.canrefresh.CanRefreshLayout.OnRefreshListener refreshListener = new com.canyinghao.canrefresh.CanRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            Log.d("AddCommentListener", "onRefresh...");
            refresh();
        }
    };

    public View.OnClickListener backClickListener = new DebouncedClickListener() {
        @Override
        public void onSafeClick(View v) {
            ((AddCommentActivity) v.getContext()).finish();
        }
    };

    private void loadMore() {
        if (viewModel.comments != null) {
            // The next page comes from how many items are loaded, at 20 per page: 40 items give
            // page 2, so page 3 is requested. A business inserted at the top by applySelection
            // also counts toward this size.
            int page = viewModel.comments.size() / 20;
            Subscription request = LiveRoomManager.getInstance().fetchRoomList("", "", page + 1, 20, new HttpCallback<NearbyBizResponse>() {
                @Override
                public void onFailure(int backCode, String msg) {
                    binding.refreshLayout.loadMoreComplete();
                    ToastUtil.showShortToastMessage(ThreadUtils.getAppContext(), msg);
                }

                @Override
                public void onSuccess(NearbyBizResponse data) {
                    if (data.success) {
                        if (data.bizList != null && data.bizList.size() > 0) {
                            for (int i = 0; i < data.bizList.size(); i++) {
                                // When the selected business already sits at index 0, its first
                                // copy in the new page is dropped so it does not appear twice.
                                if (viewModel.comment != null && data.bizList.get(i).id == viewModel.comment.id && viewModel.comments.size() > 0 &&
                                        viewModel.comments.get(0).id == viewModel.comment.id) {
                                    data.bizList.remove(i);
                                    break;
                                }
                            }
                            viewModel.comments.addAll(data.bizList);
                        }

                        // applySelection runs even when the page was empty, re-ordering and
                        // re-selecting the whole list.
                        applySelection();
                        if (data.bizList != null) {
                            // The page size and the number of items received go to
                            // loadMoreComplete; a null list ends loading without counts.
                            binding.refreshLayout.loadMoreComplete(20, data.bizList.size());
                        } else {
                            binding.refreshLayout.loadMoreComplete();
                        }
                    } else {
                        binding.refreshLayout.loadMoreComplete();
                    }
                }
            }).subscribe();
            settings.add(request);
        }
    }

    /**
     * Reloads page 1 of 20 and replaces the whole list before reapplying the selection. A response
     * whose success flag is false changes neither the list nor the refresh indicator.
     */
    private void refresh() {
        Subscription request = LiveRoomManager.getInstance().fetchRoomList("", "", 1, 20, new HttpCallback<NearbyBizResponse>() {
            @Override
            public void onFailure(int backCode, String msg) {
                binding.refreshLayout.refreshComplete();
                ToastUtil.showShortToastMessage(ThreadUtils.getAppContext(), msg);
            }

            @Override
            public void onSuccess(NearbyBizResponse data) {
                if (data.success) {
                    viewModel.comments.clear();
                    viewModel.comments.addAll(data.bizList);
                    applySelection();
                    binding.refreshLayout.refreshComplete(20, data.bizList.size());
                }
            }
        }).subscribe();
        settings.add(request);
    }

    /**
     * Initial fetch of the default list. A non-empty result replaces comments, reapplies the
     * selection, ends the refresh indicator and scrolls to the top. A null or empty result only
     * shows the expepience_list_empty toast.
     */
    public void load() {
        Subscription request = LiveRoomManager.getInstance().fetchDefaultRoomList(new HttpCallback<NearbyBizResponse>() {
            @Override
            public void onFailure(int backCode, String msg) {
                binding.refreshLayout.refreshComplete();
                ToastUtil.showShortToastMessage(ThreadUtils.getAppContext(), msg);
            }

            @Override
            public void onSuccess(NearbyBizResponse data) {
                if (data != null && data.bizList != null && data.bizList.size() > 0) {
                    if (viewModel.comments != null) {
                        viewModel.comments.clear();
                        viewModel.comments.addAll(data.bizList);
                    }
                    applySelection();
                    if (viewModel.comments != null && viewModel.comments.size() > 0) {
                        binding.refreshLayout.refreshComplete(20, viewModel.comments.size());
                        binding.commentListView.smoothScrollToPosition(0);
                    }
                } else {
                    ToastUtil.showShortToast(binding.getRoot().getContext(), R.string.expepience_list_empty);
                }
            }
        }).filter(new rx.functions.Func1() {
            // The raw Func1 routes its argument through call, which casts it, so the stream must
            // emit NearbyBizResponse objects. Only non-null, successful, non-empty responses pass.
            public Boolean isValid(NearbyBizResponse data) {
                return data != null && data.success && data.bizList != null && !data.bizList.isEmpty();
            }

            @Override
            public Object call(Object o) {
                return isValid((NearbyBizResponse) o);
            }
        }).subscribe();
        // Requests are tracked in CompositeSubscription so release() can let go of them together.
        settings.add(request);
    }

    /**
     * clear() unsubscribes every tracked request and empties the set, but the container stays
     * usable, so requests can be issued again afterwards.
     */
    public void release() {
        settings.clear();
    }

}
