/*
 * Connects the comment list screen to CommentManager. The refresh and load-more listeners start
 * fetches into the view model's entity, and the two callbacks end the matching indicator on the
 * refresh layout and show any failure message. The item click listener opens a detail screen
 * chosen by the comment's type, and load() hands both callbacks to HttpRequestHelper.
 */
package com.mivator.mycomment.list;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.common.utils.ToastUtil;
import com.mivator.main.databinding.ActivityMycommentLayoutBinding;
import com.mivator.mycomment.CommentManager;
import com.mivator.mycomment.entity.CommentEntity;
import com.mivator.mycomment.http.MyCommentsHttpHandler;
import com.mivator.mycomment.viewmodel.MyCommentsViewModel;
import com.mivator.showdetail.ShowDetailNavigator;
import com.mivator.timelinedetail.TimelineDetailNavigator;

import main.mmwork.com.mmworklib.http.HttpRequestHelper;
import main.mmwork.com.mmworklib.http.callback.HttpCallback;
import main.mmwork.com.mmworklib.utils.ThreadUtils;

public class CommentListHandler {

    public AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The adapter's items must be CommentEntity instances, or this cast fails.
            CommentEntity commentEntiy = (CommentEntity) parent.getAdapter().getItem(position);
            // Type 1 opens a work detail and type 5 opens a timeline detail; any other type does
            // nothing. The type-5 branch needs the row's context to be an Activity.
            if (commentEntiy.getType() == 1){
                /** 撞颜值的作品详情 */
                ShowDetailNavigator.startWithBundle(view.getContext(), commentEntiy.getTopicid());
            } else if(commentEntiy.getType() == 5){
                /** 冒泡或者正脸的动态详情 */
                TimelineDetailNavigator.openDetail((Activity) view.getContext(), commentEntiy.getTopicid());

            }
        }
    };


    private MyCommentsViewModel dataSource;
    private ActivityMycommentLayoutBinding pageView;
    /**
     * Handles load-more: it appends the next page and reports through refreshCallback, whose
     * methods end the load-more indicator.
     */
    public CanRefreshLayout.OnLoadMoreListener refreshListener = new CanRefreshLayout.OnLoadMoreListener() {
        @Override
        public void onLoadMore() {
            // The callbacks are declared further down, but they are read only when the listener
            // fires, after every field initializer has run.
            CommentManager.getInstance().loadMore(dataSource.entity, refreshCallback);
        }
    };

    /**
     * Handles pull-to-refresh: it reloads page 1 and reports through loadMoreCallback, whose
     * methods end the refresh indicator.
     */
    public CanRefreshLayout.OnRefreshListener loadMoreListener = new CanRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            CommentManager.getInstance().refresh(dataSource.entity, loadMoreCallback);
        }
    };

    public CommentListHandler(MyCommentsViewModel viewModel, ActivityMycommentLayoutBinding pageView){
        this.dataSource = viewModel;
        this.pageView = pageView;
    }
    /**
     * Passes both callbacks to HttpRequestHelper.attachCallbacks; no request is started here.
     */
    public void load(){
        HttpRequestHelper.attachCallbacks(refreshCallback, loadMoreCallback);
    }

    public HttpCallback<MyCommentsHttpHandler> refreshCallback = new HttpCallback<MyCommentsHttpHandler>() {
        @Override
        public void onFailure(int i, String s) {
            // Failure also ends the load-more indicator, then shows the error text as a short
            // toast.
            pageView.refreshLayout.loadMoreComplete();
            ToastUtil.showShortToastMessage(ThreadUtils.getAppContext(),s);
        }

        @Override
        public void onSuccess(MyCommentsHttpHandler myCommentsHttpHandler) {
            // Passes the page size 20, which matches CommentManager's paging, and the count of
            // items in this response, for example 20 and 12 for a short page.
            pageView.refreshLayout.loadMoreComplete(20,myCommentsHttpHandler.result.list.size());
        }
    };

    public HttpCallback<MyCommentsHttpHandler> loadMoreCallback = new HttpCallback<MyCommentsHttpHandler>() {
        @Override
        public void onFailure(int i, String s) {
            // Failure also ends the refresh indicator, then shows the error text as a short toast.
            pageView.refreshLayout.refreshComplete();
            ToastUtil.showShortToastMessage(ThreadUtils.getAppContext(),s);
        }

        @Override
        public void onSuccess(MyCommentsHttpHandler myCommentsHttpHandler) {
            // Passes the same pair of counts as for load-more, here ending the refresh indicator.
            pageView.refreshLayout.refreshComplete(20,myCommentsHttpHandler.result.list.size());
        }
    };
}
