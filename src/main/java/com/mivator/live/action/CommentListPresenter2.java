/*
 * Drives a paged reward ranking list. Pull-to-refresh reloads page 1 through loadTopRewardRanking,
 * load-more requests the next page through loadRewardRanking, and the callbacks end the refresh
 * layout's spinners. On refresh, the response decides whether the model's rewardView stays as the
 * list header. pageIndex is the shared paging state: reload resets it and each load-more advances
 * it. Back closes the Closeable when one was given, and otherwise finishes the Activity.
 */
package com.mivator.live.action;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;

import com.mivator.live.LiveRoomManager;
import com.mivator.live.response.RewardRankResponse;
import com.mivator.live.viewmodel.RewardRankViewModel;
import com.mivator.live_comment.dialog.Closeable;
import com.mivator.main.databinding.RewardRankLayoutBinding;

import main.mmwork.com.mmworklib.http.callback.HttpCallback;

public class CommentListPresenter2 {
    private RewardRankLayoutBinding binding;
    private RewardRankViewModel model;

    /**
     * The page last requested; reload sets it to 1, so the first load-more after that asks for
     * page 2.
     */
    private int pageIndex = 1;
    private Closeable commentDialog;

    /**
     * Leaves binding, model and commentDialog null. The listeners and reload dereference binding
     * and model, so they need the three-argument constructor.
     */
    public CommentListPresenter2() {

    }

    public CommentListPresenter2(RewardRankLayoutBinding binding, RewardRankViewModel model, Closeable commentDialog) {
        this.binding = binding;
        this.model = model;
        this.commentDialog = commentDialog;
    }

    /**
     * Despite its name, this is the load-more listener. pageIndex is pre-incremented before the
     * call and is not rolled back in loadCallback, so after a failure the next load-more asks for
     * the page after the failed one.
     */
    public com.canyinghao.canrefresh.CanRefreshLayout.OnLoadMoreListener refreshListener = new com.canyinghao.canrefresh.CanRefreshLayout.OnLoadMoreListener() {
        @Override
        public void onLoadMore() {
            LiveRoomManager.getInstance().loadRewardRanking(model.title, model.subtitle, ++pageIndex, model.rewardRank, model.secondThree, loadCallback);
        }
    };

    public com.canyinghao.canrefresh.CanRefreshLayout.OnRefreshListener loadMoreListener = new com.canyinghao.canrefresh.CanRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            reload();
        }
    };


    /**
     * Public so callers can trigger it outside the pull gesture. It resets paging to page 1 before
     * fetching the top rankings with firstThree and secondThree.
     */
    public void reload() {
        pageIndex = 1;
        LiveRoomManager.getInstance().loadTopRewardRanking(model.title, model.subtitle, model.rewardRank, model.firstThree, model.secondThree, refreshCallback);
    }

    //后面加载数据

    private HttpCallback<RewardRankResponse> loadCallback = new HttpCallback<RewardRankResponse>() {
        @Override
        public void onSuccess(RewardRankResponse response) {
            binding.refreshLayout.loadMoreComplete();
        }

        @Override
        public void onFailure(int errCode, String msg) {
            binding.refreshLayout.loadMoreComplete();
        }
    };

    //刷新数据

    private HttpCallback<RewardRankResponse> refreshCallback = new HttpCallback<RewardRankResponse>() {
        @Override
        public void onSuccess(RewardRankResponse response) {
            binding.refreshLayout.refreshComplete();
            // The header is removed when rewardRank is present but its rankingList is null or
            // empty. In every other case, including a null rewardRank, the header is added, but
            // only if the list has no header yet, so repeated refreshes do not add it again.
            if(response.rewardRank!=null && response.rewardRank.rankingList==null){
                if(model.rewardView!=null){
                    binding.rewardList.removeHeaderView(model.rewardView);
                }
            }else if(response.rewardRank!=null && response.rewardRank.rankingList!=null && response.rewardRank.rankingList.size()==0){
                if(model.rewardView!=null){
                    binding.rewardList.removeHeaderView(model.rewardView);
                }
            }else{
                if(binding.rewardList.getHeaderViewsCount()<=0){
                    binding.rewardList.addHeaderView(model.rewardView);
                }
            }
        }

        @Override
        public void onFailure(int errCode, String msg) {
            binding.refreshLayout.refreshComplete();
            // A failed refresh hides the header, but only when a rewardView exists and some header
            // is attached.
            if(model.rewardView!=null &&binding.rewardList.getHeaderViewsCount()>0){
                binding.rewardList.removeHeaderView(model.rewardView);
            }
        }
    };

    public View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if(commentDialog!=null) {
                commentDialog.onCloseRequested();
            }else if (binding.getRoot().getContext()!=null){
                Activity activity = (Activity) binding.getRoot().getContext();
                activity.finish();
            }
        }
    };
    public AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        }
    };
}
