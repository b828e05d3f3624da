/*
 * Handles the user actions and network results of the show detail screen, reading and writing the
 * shared ShowDetailViewModel and both layout bindings. Listeners start requests through
 * ShowDetailManager, CommentManager, ZanManager and DaShangNetManager, and the matching
 * HttpCallback fields update views, the comment counter and the loading dialog. The selected
 * position links the reply dialog, the send listener and the refresh paths, and
 * pendingScrollPosition makes one detail load scroll the list. setHeaderBinding must be called
 * before any comment or detail callback runs, because those callbacks write to the header.
 */
package com.mivator.showdetail.presenter;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.common.utils.ActivityIntentUtil;
import com.common.utils.SystemUtils;
import com.common.utils.ToastUtil;
import com.common.widget.dialog.TextLoadingDialog;
import com.common.widget.emotioninput.EmotionInputDetector;
import com.common.widget.emotioninput.EmotionInputWidget;
import com.mivator.comment.CommentManager;
import com.mivator.comment.response.CommentListCallback;
import com.mivator.dashang.DaShangNetManager;
import com.mivator.dashang.activity.DaShangActivity;
import com.mivator.dashang.response.RewardPrepareResponse;
import com.mivator.heartbeat.entity.CommentEntity;
import com.mivator.login.repository.LoginRepository;
import com.mivator.main.R;
import com.mivator.main.databinding.HeaderShowDetailBinding;
import com.mivator.main.databinding.ShowDetailLayoutBinding;
import com.mivator.media.MediaNavigator;
import com.mivator.photo.PhotoAlbumLauncher;
import com.mivator.share.ShareDialog;
import com.mivator.showdetail.ShowDetailManager;
import com.mivator.showdetail.entity.ShowDetailItemEntity;
import com.mivator.showdetail.request.ShowDetailCallback;
import com.mivator.showdetail.viewmodel.ShowDetailViewModel;
import com.mivator.zan.ZanManager;
import com.mivator.zan.response.ZanResponse;

import main.mmwork.com.mmworklib.listener.DebouncedClickListener;
import main.mmwork.com.mmworklib.http.HttpRequestHelper;
import main.mmwork.com.mmworklib.http.callback.HttpCallback;
import main.mmwork.com.mmworklib.http.response.HttpResponse;
import main.mmwork.com.mmworklib.utils.ThreadUtils;

public class ShowDetailPresenter {
    public static final String TAG = ShowDetailPresenter.class.getName();
    private ShowDetailLayoutBinding binding;
    private HeaderShowDetailBinding headerBinding;
    private ShowDetailViewModel model;
    /**
     * Created in the constructor and shared by the comment add, comment delete and reward
     * requests.
     */
    private TextLoadingDialog progressDialog;
    // -1 means no scroll is pending after the detail has loaded
    private int pendingScrollPosition;


    /**
     * The binding root's context must be an Activity, because the dialog is created through a cast
     * to Activity.
     */
    public ShowDetailPresenter(ShowDetailLayoutBinding binding, ShowDetailViewModel model) {
        this.binding = binding;
        this.model = model;
        progressDialog = TextLoadingDialog.create((Activity) this.binding.getRoot().getContext());
    }

    public final View.OnClickListener shareClickListener = new DebouncedClickListener() {
        @Override
        public void onSafeClick(View v) {
            ShareDialog.create((Activity)v.getContext(),5,model.pageNumber+"",31)
                    .setUser(model.detail.author)
                    .show();


        }
    };

    public final AdapterView.OnItemClickListener commentItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Looks the comment up by the row id rather than the position. It offers deletion for
            // the user's own comments and the restore dialog for anyone else's.
            CommentEntity entity = model.detail.comments.get((int) id);

            if (entity.getUserid().equals(LoginRepository.getInstance().getUserId())) {
                showCommentDeleteDialog(view, entity);
            } else {
                showCommentRestoreDialog(view, entity);
            }
        }
    };


    public final EmotionInputDetector.SoftInputListener inputFocusListener = new EmotionInputDetector.SoftInputListener() {
        @Override
        public void onKeyboardShown() {
            // isRefreshing stays true only while the soft keyboard is shown.
            model.isRefreshing.set(true);
        }

        @Override
        public void onKeyboardHidden() {
            model.isRefreshing.set(false);
        }
    };


    public final View.OnClickListener refreshClickListener = new DebouncedClickListener() {
        @Override
        public void onSafeClick(View v) {
            // Clears any comment chosen in the restore dialog before the input widget's delayed
            // check runs.
            model.resetSelectedPosition();
            binding.inputWidget.scheduleDelayedCheck();
        }
    };

    public final EmotionInputWidget.EmotionSendListener commentSubmitListener = new EmotionInputWidget.EmotionSendListener() {

        @Override
        public void onSend(String content) {
            // Holds the comment id stored by showCommentRestoreDialog, or the value
            // resetSelectedPosition left, and it goes out with the new comment.
            int selectedPosition = model.getSelectedPosition();
            CommentManager.getInstance().addShowComment(model.detail, model.detail.getId(), content, selectedPosition, commentAddCallback);
            // The dialog is given this same callback, and both of the callback's branches dismiss
            // it.
            progressDialog.showWithRequest(commentAddCallback);
        }
    };

    public HttpCallback commentAddCallback = new HttpCallback() {
        @Override
        public void onFailure(int statusCode, String errorMessage) {
            progressDialog.dismiss();
        }

        @Override
        public void onSuccess(HttpResponse response) {
            // Updates the count locally instead of reloading, so a counter of 7 becomes 8 in both
            // the header text and the entity.
            int count = model.detail.getCounter().getCommentcount() + 1;
            String shareCount = String.format(
                    ThreadUtils.getAppContext().getResources().getString(R.string.common_count_comment),
                    count);
            headerBinding.commentCount.setText(shareCount);
            model.detail.getCounter().setCommentcount(count);
            progressDialog.dismiss();
        }
    };

    public HttpCallback commentDeleteCallback = new HttpCallback() {
        @Override
        public void onFailure(int statusCode, String errorMessage) {
            progressDialog.dismiss();
        }

        @Override
        public void onSuccess(HttpResponse httpResponse) {
            // Mirrors the add path, so a counter of 8 becomes 7 in both the header text and the
            // entity.
            int count = model.detail.getCounter().getCommentcount() - 1;
            String shareCount = String.format(
                    ThreadUtils.getAppContext().getResources().getString(R.string.common_count_comment),
                    count);
            headerBinding.commentCount.setText(shareCount);
            model.detail.getCounter().setCommentcount(count);
            progressDialog.dismiss();
        }
    };


    public View.OnClickListener rewardClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Rewarding one's own show is refused with a prompt dialog and sends no request. Any
            // other author gets the reward preparation request with the progress dialog up.
            if (model.detail.author.userid.equals(LoginRepository.getInstance().getUserId())) {
                SystemUtils.showTwoButtonDialog(binding.getRoot().getContext(),
                        binding.getRoot().getContext().getResources().getString(R.string.common_prompt),
                        binding.getRoot().getContext().getResources().getString(R.string.tips_err_dashang),
                        null);
            } else {
                showProgress();
                // The returned object is subscribed here, and results reach rewardCallback.
                DaShangNetManager.getInstance().prepareReward(rewardCallback, false, model.detail.author.userid, 1).subscribe();
            }
        }
    };

    HttpCallback<RewardPrepareResponse> rewardCallback = new HttpCallback<RewardPrepareResponse>() {
        @Override
        public void onFailure(int statusCode, String errorMessage) {
            hideProgress();
            ToastUtil.showShortToastMessage(ThreadUtils.getAppContext(), errorMessage);

        }

        @Override
        public void onSuccess(RewardPrepareResponse httpResponse) {
            hideProgress();
            // DaShangActivity opens only when the response succeeded and carries a gift list;
            // otherwise the progress dialog just closes.
            if (httpResponse.success && httpResponse.prepareEntity.gifts != null) {
                Bundle bundle = new Bundle();
                bundle.putInt("TAG", 200);
                bundle.putString("KEY_TO_USER_ID", model.detail.author.userid);
                bundle.putString("KEY_TO_USER_NICKNAME", model.detail.author.nickname);
                bundle.putSerializable("VALUE", httpResponse.prepareEntity);
                ActivityIntentUtil.startActivityWithExtras(binding.getRoot().getContext(), DaShangActivity.class, bundle);


            }
        }
    };


    public final View.OnClickListener zanClickListener = new DebouncedClickListener() {
        @Override
        public void onSafeClick(View v) {

            // A request is sent only when alreadyZan is 0, and clicks are also debounced.
            if (model.detail.alreadyZan == 0) {
                ZanManager.getInstance().addZan(model.detail, model.detail.id, zanCallback);
            }


        }
    };
    HttpCallback<ZanResponse> zanCallback = new HttpCallback<ZanResponse>() {
        @Override
        public void onFailure(int statusCode, String errorMsg) {

            ToastUtil.showShortToastMessage(ThreadUtils.getAppContext(), errorMsg);
        }

        @Override
        public void onSuccess(ZanResponse response) {
            // On success only the icon and the count colour change here.
            binding.zanIcon.setImageResource(R.drawable.xy_detail_applauded);
            binding.zanCount.setTextColor(ThreadUtils.getAppContext().getResources().getColor(R.color.xy_blue_h));

        }
    };
    public final AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            ShowDetailItemEntity entity = model.detail.items.get(position);
            // Type 2 items open the photo album at the tapped position and type 3 items open c3 in
            // a web view; any other type does nothing.
            if (entity.type == 2) {
                PhotoAlbumLauncher.startAlbumFromShowDetails((Activity) view.getContext(), model.detail.items, position);
            }

            if (entity.type == 3) {
                MediaNavigator.openWebView(view.getContext(), entity.c3);
            }
        }
    };

    public com.canyinghao.canrefresh.CanRefreshLayout.OnRefreshListener refreshListener = new com.canyinghao.canrefresh.CanRefreshLayout.OnRefreshListener() {

        @Override
        public void onRefresh() {


            // Pull-to-refresh repeats the activity's first detail load with the same model fields
            // and callback.
            ShowDetailManager.getInstance().loadDetail(model.detail, model.pageNumber, model.pageSize, detailCallback);
        }
    };


    public final com.canyinghao.canrefresh.CanRefreshLayout.OnLoadMoreListener loadMoreListener = new com.canyinghao.canrefresh.CanRefreshLayout.OnLoadMoreListener() {
        @Override
        public void onLoadMore() {

            // The next comment page is requested only once at least 20 comments are held, the same
            // 20 passed to refreshComplete and loadMoreComplete.
            if (model.detail.comments.size() >= 20) {
                CommentManager.getInstance().loadShowCommentPage(model.detail, model.detail.id, commentListCallback).subscribe();
            }

        }
    };


    public HttpCallback detailCallback = new HttpCallback<ShowDetailCallback>() {

        @Override
        public void onFailure(int statusCode, String errorMsg) {
            ToastUtil.showShortToastMessage(ThreadUtils.getAppContext(), errorMsg);
            binding.refreshLayout.refreshComplete();
            // Clearing the pending scroll here means a failed load is followed by no scroll on a
            // later refresh.
            pendingScrollPosition = -1;
        }

        @Override
        public void onSuccess(ShowDetailCallback callback) {
            // A null or unsuccessful response only ends the refresh and leaves the model
            // untouched.
            if (callback != null && callback.success && callback.showDetail != null && callback.showDetail.comments != null) {

                model.isLoading.set(true);
                binding.refreshLayout.refreshComplete(20, callback.showDetail.comments.size());
                // Only the load that finds a pending position scrolls. It goes to the last comment
                // when there are any, or else to the last header item after a 500 ms delay.
                if (pendingScrollPosition != -1) {


                    if (callback.showDetail.comments.size() > 0) {
                        scrollToLastComment(callback.showDetail.comments.size());
                    } else {
                        final int itemCount = callback.showDetail.items.size();
                        Log.d("robin", "scroll list bottom saying.images:" + itemCount);
                        if (itemCount > 0) {
                            headerBinding.itemList.postDelayed(new Runnable() {

                                @Override
                                public void run() {
                                    headerBinding.itemList.smoothScrollToPosition(itemCount - 1);
                                    Log.d("robin", "listview getbottom");
                                }
                            }, 500);
                        }
                    }
                    // Also clears the selected comment and reschedules the input check once the
                    // scroll is queued.
                    refreshDetail();
                }


                // Reset on each successful load, so later refreshes leave the list where it is.
                pendingScrollPosition = -1;

            } else {
                binding.refreshLayout.refreshComplete();
            }


        }
    };


    public HttpCallback commentListCallback = new HttpCallback<CommentListCallback>() {
        @Override
        public void onFailure(int statusCode, String errorMsg) {
            ToastUtil.showShortToastMessage(ThreadUtils.getAppContext(), errorMsg);
            binding.refreshLayout.loadMoreComplete();
        }

        @Override
        public void onSuccess(CommentListCallback callback) {
            // Passes 20 and the size of the received page to the layout, as refreshComplete does
            // for the detail.
            binding.refreshLayout.loadMoreComplete(20, callback.comments.size());
        }
    };


    private void showCommentDeleteDialog(View v, final CommentEntity entity) {
        new AlertDialog.Builder(v.getContext()).setItems(R.array.delete_array, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Deletes the tapped comment whichever array entry was chosen, and the count
                // changes in commentDeleteCallback.
                CommentManager.getInstance().deleteShowComment(model.detail, entity.getId(), commentDeleteCallback);
                progressDialog.showWithRequest(commentDeleteCallback);
            }
        }).show();
    }


    private void showCommentRestoreDialog(View v, final CommentEntity entity) {
        new AlertDialog.Builder(v.getContext()).setItems(R.array.restore_array, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Stores the comment's id as the selected position, and commentSubmitListener
                // sends it with the next comment.
                model.setSelectedPosition(entity.getId());
                binding.inputWidget.scheduleDelayedCheck();
            }
        }).show();
    }


    private void showProgress() {
        // The constructor already builds the dialog, so this only recreates it from the root
        // context if it is null.
        if (progressDialog == null) {
            progressDialog = TextLoadingDialog.create(binding.getRoot().getContext());
        }
        if (progressDialog != null && !progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    private void hideProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public void refreshDetail() {

        // Does the same reset as refreshClickListener and is used after the pending scroll.
        model.resetSelectedPosition();
        binding.inputWidget.scheduleDelayedCheck();
    }

    public void setPendingScrollPosition(int pendingScrollPosition) {
        this.pendingScrollPosition = pendingScrollPosition;
    }

    public void setHeaderBinding(HeaderShowDetailBinding headerBinding) {
        this.headerBinding = headerBinding;
    }

    public void loadComments() {
        // Only cancels the outstanding detail and comment-list requests, and
        // ShowDetailActivity.onDestroy calls it.
        HttpRequestHelper.cancel(detailCallback, commentListCallback);
    }

    public void scrollToLastComment(final int count) {
        if(binding.getRoot().getContext()==null){
            return;
        }
        // With fewer than 10 comments the list jumps to position count - 1, so 4 comments select
        // position 3. From 10 up it selects the first row after any header view, which leaves a
        // long list at the top of its comments.
        if (count < 10) {


            // Posted so that the selection runs on the UI thread after the list's pending layout
            // with the new data.
            binding.commentList.post(new Runnable() {
                @Override
                public void run() {
                    binding.commentList.setFocusable(true);

                    Log.d("robin", "scroll list bottom commentsize:" + binding.headerTitle.getWidth() + "/" + binding.headerTitle.getHeight());
                    binding.commentList.setSelection(count - 1);


                }
            });
        } else {
            binding.commentList.post(new Runnable() {
                @Override
                public void run() {

                    // skip the header view when there is one
                    if (binding.commentList.getHeaderViewsCount() > 0) {
                        binding.commentList.setSelection(1);
                    } else {
                        binding.commentList.setSelection(0);
                    }
                }
            });


        }
    }
}
