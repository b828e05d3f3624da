/*
 * Presenter for a timeline detail screen that turns user actions into network calls and view
 * updates. Its public listener fields are handed to the data bindings. Each one calls a manager
 * singleton with one of the HttpCallback fields, and that callback then updates the view state,
 * the comment count text or the refresh layout. setModel and setListBinding must be called before
 * any listener or callback runs, because nearly every handler reads model.detail and the comment
 * callbacks write to listBinding. scrollTarget is shared between setScrollTarget and
 * timelineDetailCallback and decides whether the next successful detail load scrolls the lists.
 */
package com.mivator.timelinedetail.presenter;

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
import com.mivator.dashang.response.RewardPrepareResponse;
import com.mivator.dashang.activity.DaShangActivity;
import com.mivator.dianping.DianPingRequests;
import com.mivator.dianping.activity.DianPingDetailActivity;
import com.mivator.dianping.response.DianPingExpersDetailResponse;
import com.mivator.dianping.response.DianPingExpersRefreshResponse;
import com.mivator.dianping.response.DianPingExpersResponse;
import com.mivator.heartbeat.entity.CommentEntity;
import com.mivator.live.entity.DianpingNearbyBiz;
import com.mivator.login.repository.LoginRepository;
import com.mivator.main.R;
import com.mivator.main.databinding.HeaderTimelineDetailLayoutBinding;
import com.mivator.main.databinding.TimelineDetailBinding;
import com.mivator.media.MediaNavigator;
import com.mivator.photo.PhotoAlbumLauncher;
import com.mivator.share.ShareDialog;
import com.mivator.timelinedetail.TimelineDetailManager;
import com.mivator.timelinedetail.http.TimelineDetailResponse;
import com.mivator.timelinedetail.viewmodel.TimelineDetailViewState;
import com.mivator.userdetail.listener.DynamicDeleteNotifier;
import com.mivator.userdetail.request.DeleteDynamicRequest;
import com.mivator.zan.ZanManager;
import com.mivator.zan.response.ZanResponse;

import rx.Observable;
import rx.functions.Action1;

import main.mmwork.com.mmworklib.http.HttpRequestHelper;
import main.mmwork.com.mmworklib.http.callback.HttpCallback;
import main.mmwork.com.mmworklib.http.response.HttpResponse;
import main.mmwork.com.mmworklib.listener.DebouncedClickListener;
import main.mmwork.com.mmworklib.utils.ThreadUtils;

public class TimelineDetailPresenter {

    private HeaderTimelineDetailLayoutBinding listBinding;
    /**
     * View state holding the loaded detail, timelineId, from, the reply target and observable
     * flags; it stays null until setModel is called.
     */
    private TimelineDetailViewState model;
    /**
     * Built once in the constructor and shown by showWithRequest while an add or delete comment
     * request runs; both branches of those callbacks dismiss it. The reward flow uses the separate
     * progressDialog instead.
     */
    private TextLoadingDialog loadingDialog;
    private TimelineDetailBinding binding;
    private TextLoadingDialog progressDialog;
    /**
     * Any value other than -1 makes the next successful detail load scroll. It starts at 0, so the
     * first load scrolls unless -1 is set beforehand. Failure resets it to -1, and so does a
     * success that carries comments.
     */
    private int scrollTarget;


    public TimelineDetailPresenter(TimelineDetailBinding binding) {
        this.binding = binding;
        // Created from the root view's context here, so the dialog already exists when any comment
        // listener first uses it.
        loadingDialog = TextLoadingDialog.create(this.binding.getRoot().getContext());

    }

    public final View.OnClickListener shareClickListener = new DebouncedClickListener() {
        @Override
        public void onSafeClick(View v) {
            final Activity activity = (Activity) v.getContext();
            // The post's owner gets a share dialog wired with a delete callback; any other user
            // gets a plain share dialog whose type depends on the block flag.
            if (model.detail.fromUser.userid.equals(LoginRepository.getInstance().getUserId())) {
                DianpingNearbyBiz biz = null;
                // biz is passed as null when the post has no experience attached.
                if (model.detail.getExperience() != null) {
                    biz = new DianpingNearbyBiz(model.detail.getExperience());
                }
                ShareDialog.create((Activity) v.getContext(), 4, model.detail.getId() + "", 1311, biz)
                           .setUser(model.detail.fromUser)
                           .setListener(new HttpCallback<DeleteDynamicRequest>() {
                               @Override public void onFailure(int errorCode, String errorMessage) {
                                   ToastUtil.showShortToastMessage(ThreadUtils.getAppContext(), errorMessage);
                               }

                               // After a successful delete, the post id is broadcast so other
                               // screens can drop it, and the activity captured before the dialog
                               // opened is finished.
                               @Override public void onSuccess(DeleteDynamicRequest data) {
                                   DynamicDeleteNotifier.getInstance().notifyDeleted(model.detail.getId());
                                   activity.finish();
                               }
                           })
                           .show();

            } else {

                // Picks one of two share type codes from isBlock; only 0 selects the first.
                final int shareType = model.detail.fromUser.isBlock == 0 ? 127 : 191;

                ShareDialog.create((Activity) v.getContext(), 4, model.detail.getId() + "", shareType)
                           .setUser(model.detail.fromUser)
                           .show();
            }

        }
    };

    public View.OnClickListener dianPingClickListener = new DebouncedClickListener() {
        @Override public void onSafeClick(View v) {
            // Without an experience, the click does nothing.
            if (model.detail.getExperience() != null) {
                v.getContext().startActivity(DianPingDetailActivity.newIntent(v.getContext(), model.detail.getExperience
                    ().getBizid()));

            }
        }
    };

    public final AdapterView.OnItemClickListener commentItemClickListener =
            new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                    // The row id, not the position, indexes model.detail.comments, so the
                    // adapter's ids must equal comment list indexes; rows with a negative id are
                    // ignored.
                    if ((int) id >= 0) {
                        final CommentEntity commentEntity = model.detail.comments.get((int) id);
                        // Tapping your own comment offers deletion; tapping anyone else's offers a
                        // reply that targets that comment.
                        if (commentEntity.getUserid().equals(LoginRepository.getInstance().getUserId())) {
                            showDeleteDialog(v, commentEntity);
                        } else {
                            showRestoreDialog(v, commentEntity);
                        }
                    }
                }
            };

    public final EmotionInputDetector.SoftInputListener emotionInputListener = new EmotionInputDetector.SoftInputListener() {
        @Override
        public void onKeyboardShown() {
            // The refreshing flag mirrors keyboard visibility: true while the soft keyboard is
            // shown.
            model.refreshing.set(true);
        }

        @Override
        public void onKeyboardHidden() {
            model.refreshing.set(false);
        }
    };

    public final View.OnClickListener refreshClickListener = new DebouncedClickListener() {
        @Override
        public void onSafeClick(View v) {
            refresh();
        }
    };

    public final EmotionInputWidget.EmotionSendListener emotionSendListener = new EmotionInputWidget.EmotionSendListener() {

        @Override
        public void onSend(String text) {
            // Observable.just emits synchronously on subscribe, so the send runs immediately on
            // the calling thread.
            Observable.just(text).subscribe(new Action1<String>() {
                @Override
                public void call(String s) {
                    // The reply target is set by showRestoreDialog and reset by refresh(); it is
                    // sent as the comment's parent id.
                    int commentLocation = model.getCommentLocation();
                    Log.d("quinlan", "send comment upid -->" + commentLocation);
                    CommentManager.getInstance().addTimelineComment(model.detail, model.detail.getId(), s, commentLocation, addCommentCallback);
                    loadingDialog.showWithRequest(addCommentCallback);
                }
            });
        }
    };

    public HttpCallback deleteCommentCallback = new HttpCallback() {
        @Override
        public void onFailure(int errorCode, String errorMessage) {
            loadingDialog.dismiss();
        }

        @Override
        public void onSuccess(HttpResponse data) {
            loadingDialog.dismiss();
            // The count is adjusted locally rather than re-read: a count of 5 becomes 4, is
            // formatted into common_count_comment, and is stored back so the next add or delete
            // starts from 4.
            int commentCount = model.detail.getCommentCount() - 1;
            String countStr = String.format(ThreadUtils.getAppContext().getResources().getString(R.string.common_count_comment), commentCount);
            listBinding.commentCountText.setText(countStr);
            model.detail.setCommentCount(commentCount);
        }
    };
    public HttpCallback addCommentCallback = new HttpCallback() {
        @Override
        public void onFailure(int errorCode, String errorMessage) {
            loadingDialog.dismiss();
        }

        @Override
        public void onSuccess(HttpResponse data) {
            loadingDialog.dismiss();
            // Mirrors the delete path: a count of 5 becomes 6 and is stored back on the detail.
            int commentCount = model.detail.getCommentCount() + 1;
            String countStr = String.format(ThreadUtils.getAppContext().getResources().getString(R.string.common_count_comment), commentCount);
            listBinding.commentCountText.setText(countStr);
            model.detail.setCommentCount(commentCount);
        }
    };

    public HttpCallback<ZanResponse> zanCallback = new HttpCallback<ZanResponse>() {
        @Override
        public void onFailure(int errorCode, String errorMessage) {
            ToastUtil.showShortToastMessage(ThreadUtils.getAppContext(), errorMessage);
        }

        @Override
        public void onSuccess(ZanResponse data) {
            // Only the icon and the count colour change here; the count number and isLike are not
            // touched in this callback.
            binding.applaudIcon.setImageResource(R.drawable.xy_detail_applauded);
            binding.applaudCount.setTextColor(ThreadUtils.getAppContext().getResources().getColor(R.color.xy_blue_h));
        }

    };

    public final View.OnClickListener zanClickListener = new DebouncedClickListener() {
        @Override
        public void onSafeClick(View v) {
            // A request is sent only when isLike is 0, so any other value makes the click a no-op.
            if (model.detail.isLike == 0) {
                ZanManager.getInstance().like(model.detail, model.detail.id, zanCallback);
            }
        }
    };

    public final View.OnClickListener videoClickListener = new DebouncedClickListener() {
        @Override
        public void onSafeClick(View v) {
            MediaNavigator.openLink(v.getContext(), model.detail.getSaying().getVideoUrl());
        }
    };

    public com.canyinghao.canrefresh.CanRefreshLayout.OnRefreshListener refreshListener = new com.canyinghao.canrefresh.CanRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            // Pull-to-refresh reloads the whole detail through the same timelineDetailCallback
            // used by the other reload paths.
            TimelineDetailManager.getInstance().loadDetail(model.detail, model.timelineId, model.from, timelineDetailCallback);
        }
    };

    public final com.canyinghao.canrefresh.CanRefreshLayout.OnLoadMoreListener loadMoreListener = new com.canyinghao.canrefresh.CanRefreshLayout.OnLoadMoreListener() {
        @Override
        public void onLoadMore() {
            // 20 matches the page size passed to refreshComplete and loadMoreComplete; with fewer
            // than 20 comments loaded, no further page is requested.
            if (model.detail.comments.size() >= 20) {
                CommentManager.getInstance().loadTimelinePage(model.detail, model.detail.id, commentListCallback);
            }
        }
    };

    public AdapterView.OnItemClickListener imageItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The tapped position is used directly as the album's start index, so the grid order
            // must match saying.getImages().
            PhotoAlbumLauncher.startAlbumFromTimeline((Activity) view.getContext(), model.detail.saying.getImages(), position);
        }
    };

    public HttpCallback<TimelineDetailResponse> timelineDetailCallback =
            new HttpCallback<TimelineDetailResponse>() {
                @Override
                public void onFailure(int errorCode, String errorMessage) {
                    // Failure also completes the refresh and clears scrollTarget, so a later
                    // success will not scroll.
                    ToastUtil.showShortToastMessage(ThreadUtils.getAppContext(), errorMessage);
                    binding.refreshLayout.refreshComplete();
                    scrollTarget = -1;
                }

                @Override
                public void onSuccess(TimelineDetailResponse data) {
                    // A null or unsuccessful response leaves the view and scrollTarget unchanged.
                    if (data != null && data.success) {
                        if (data.entity != null && data.entity.comments != null) {
                            model.loading.set(true);
                            // Passes the page size 20 and the number of comments returned to the
                            // refresh layout.
                            binding.refreshLayout.refreshComplete(20, data.entity.comments.size());

                            //滚动到列表位置
                            if (scrollTarget != -1) {
                                // With comments, scrolling is delegated to scrollToTopOrBottom;
                                // with none, the image list is scrolled to its last image after a
                                // 500 ms delay. A post with 3 images scrolls to position 2.
                                if (data.entity.comments.size() > 0) {
                                    scrollToTopOrBottom(data.entity.comments.size());
                                } else {
                                    // saying and its image list must be non-null here, since they
                                    // are dereferenced without a check.
                                    final int imageCount = data.entity.saying.getImages().size();
                                    Log.d("quinlan", "scroll list bottom saying.images:" + imageCount);
                                    if (imageCount > 0) {
                                        listBinding.imageList.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {

                                                listBinding.imageList.smoothScrollToPosition(imageCount - 1);
                                                Log.d("quinlan", "listview getbottom");
                                            }
                                        }, 500);

                                    }
                                }
                                // refresh() clears the reply target and opens the input, so a load
                                // made with a scroll target also opens the comment box for a
                                // top-level comment.
                                refresh();
                            }
                            // Cleared after every success that has comments, so each
                            // setScrollTarget produces at most one scroll.
                            scrollTarget = -1;

                        } else {
                            binding.refreshLayout.refreshComplete();
                        }
                    }
                }
            };

    public HttpCallback commentListCallback =
            new HttpCallback<CommentListCallback>() {
                @Override
                public void onFailure(int errorCode, String errorMessage) {
                    ToastUtil.showShortToastMessage(ThreadUtils.getAppContext(), errorMessage);
                    binding.refreshLayout.loadMoreComplete();
                }

                @Override
                public void onSuccess(CommentListCallback data) {
                    // Reports the page size 20 and the number of comments just received to the
                    // refresh layout.
                    binding.refreshLayout.loadMoreComplete(20, data.comments.size());
                }
            };

    private void showDeleteDialog(View v, final CommentEntity commentEntity) {
        new AlertDialog.Builder(v.getContext())
                .setItems(R.array.delete_array, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The chosen item index is ignored: any entry of delete_array deletes the
                        // comment.
                        CommentManager.getInstance().deleteTimelineComment(model.detail, commentEntity.getId(), deleteCommentCallback);
                        loadingDialog.showWithRequest(deleteCommentCallback);
                    }

                }).show();
    }

    private void showRestoreDialog(View v, final CommentEntity commentEntity) {
        new AlertDialog.Builder(v.getContext())
                .setItems(R.array.restore_array, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Stores the comment's id as the reply target and opens the input, so the
                        // next onSend posts a reply to that comment.
                        model.setCommentLocation(commentEntity.getId());
                        binding.emotionInput.onShow();
                    }

                }).show();
    }


    public void refresh() {
        // Clears the reply target first, so text sent afterwards is a top-level comment on the
        // post.
        model.resetCommentLocation();
        binding.emotionInput.onShow();
    }

    public void setScrollTarget(int scrollTarget) {
        this.scrollTarget = scrollTarget;
    }

    public void setListBinding(HeaderTimelineDetailLayoutBinding listBinding) {
        this.listBinding = listBinding;
    }

    public void setModel(TimelineDetailViewState model) {
        this.model = model;
    }

    // 取消详情和评论列表的请求
    public void loadData() {
        // Requests are cancelled by their callback objects, so this stops pending loads from
        // pull-to-refresh, load more and the reload in the dianping methods; nothing new is
        // started.
        HttpRequestHelper.cancel(timelineDetailCallback, commentListCallback);

    }


    /**
     * Fewer than 10 comments scrolls to the last comment, offset by the header count: 3 comments
     * with 1 header gives position 3. With 10 or more, it scrolls to position 1 when any header
     * exists, otherwise to 0. Both scrolls run 200 ms after posting.
     */
    public void scrollToTopOrBottom(final int commentSize) {
        // The header count is read now and captured by the delayed runnables.
        final int headerCount = binding.commentList.getHeaderViewsCount();
        if (binding.getRoot().getContext() != null) {

            Log.d("quinlan", "scrollToTopOrBottom commentSize -->" + commentSize);
            if (commentSize < 10) {
                binding.commentList.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Log.d("quinlan", "scroll list bottom headerCount:" + headerCount);
                        if (headerCount > 0) {
                            binding.commentList.smoothScrollToPosition(commentSize + headerCount - 1);
                        } else {
                            binding.commentList.smoothScrollToPosition(commentSize - 1);
                        }
                    }
                }, 200);
            } else {
                binding.commentList.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (headerCount > 0) {
                            binding.commentList.smoothScrollToPosition(1);
                        } else {
                            binding.commentList.smoothScrollToPosition(0);
                        }

                    }
                }, 200);
            }
        }

    }

    private final DialogInterface.OnDismissListener dismissListener = new DialogInterface.OnDismissListener() {
        @Override
        public void onDismiss(DialogInterface dialog) {
            // Cancels any pending add-comment request, which is keyed by addCommentCallback, when
            // the dialog closes.
            HttpRequestHelper.cancel(addCommentCallback);
        }
    };

    //点击打赏按钮
    public View.OnClickListener dashangClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The owner cannot run this flow on their own post and gets a two-button prompt with
            // tips_err_dashang and no action attached.
            if (model.detail.fromUser.userid.equals(LoginRepository.getInstance().getUserId())) {
                SystemUtils.showTwoButtonDialog(binding.getRoot().getContext(), binding.getRoot().getContext().getResources().getString(R.string.common_prompt), binding.getRoot().getContext().getResources().getString(R.string.tips_err_dashang), null);
            } else {
                // This listener is not debounced, so showLoadingDialog's isShowing check keeps
                // repeated taps from stacking dialogs.
                showLoadingDialog();
                // subscribe() with no arguments starts the request; its result arrives only
                // through dashangCallback.
                DaShangNetManager.getInstance().prepareReward(dashangCallback, false, model.detail.fromUser.userid, 1).subscribe();
            }
        }
    };
    HttpCallback<RewardPrepareResponse> dashangCallback = new HttpCallback<RewardPrepareResponse>() {
        @Override
        public void onFailure(int errorCode, String errorMessage) {
            // Both branches close progressDialog before doing anything else.
            dismissLoadingDialog();
            ToastUtil.showShortToastMessage(ThreadUtils.getAppContext(), errorMessage);
        }

        @Override
        public void onSuccess(RewardPrepareResponse data) {
            dismissLoadingDialog();
            // Requires success and a non-null gift list, and prepareEntity must be non-null
            // whenever success is true; otherwise the dialog closes and nothing opens.
            if (data.success && data.prepareEntity.gifts != null) {
                Bundle bundle = new Bundle();
                // The recipient's id and nickname and the prepared entity are passed as extras
                // under these keys.
                bundle.putInt("TAG", 200);
                bundle.putString("KEY_TO_USER_ID", model.detail.fromUser.userid);
                bundle.putString("KEY_TO_USER_NICKNAME", model.detail.fromUser.nickname);
                bundle.putSerializable("VALUE", data.prepareEntity);
                ActivityIntentUtil.startActivityWithExtras(binding.getRoot().getContext(), DaShangActivity.class, bundle);
            }
        }
    };


    private void showLoadingDialog() {
        // The dialog is created lazily on first use and reused after that.
        if (progressDialog == null) {
            progressDialog = TextLoadingDialog.create(binding.getRoot().getContext());
        }
        if (progressDialog != null && !progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    private void dismissLoadingDialog() {
        // Dismisses only a dialog that exists and is showing, so a failure arriving before any
        // show is harmless.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }


    public void refreshDianPing() {
        // With no experience, or a bizid of 0, no request is sent.
        if (model.detail.getExperience() == null || model.detail.getExperience().getBizid() == 0) {
            return;
        }
        // On success the detail is reloaded so the screen reflects the change; failures are
        // silently ignored.
        DianPingRequests.requestDelExperts(model.detail.id, model.detail.getExperience().getBizid(), new HttpCallback<DianPingExpersRefreshResponse>() {
            @Override public void onFailure(int errorCode, String errorMessage) {

            }

            @Override public void onSuccess(DianPingExpersRefreshResponse data) {
                if (data.success) {
                    TimelineDetailManager.getInstance().loadDetail(model.detail, model.timelineId, model.from, timelineDetailCallback);
                }

            }
        }).subscribe();
    }

    //布卡
    public void createDianPing(int visibility) {
        // Only creates an experience when none exists yet; the detail is then reloaded on success.
        if (model.detail.getExperience() == null) {
            DianPingRequests.requestAddExperts(model.detail.id, visibility, new HttpCallback<DianPingExpersResponse>() {
                @Override public void onFailure(int errorCode, String errorMessage) {

                }

                @Override public void onSuccess(DianPingExpersResponse data) {
                    if (data != null && data.success) {
                        TimelineDetailManager.getInstance().loadDetail(model.detail, model.timelineId, model.from, timelineDetailCallback);
                    }
                }
            }).subscribe();
        }
    }

    //改变卡片的可见性
    public void updateDianPing(int visibility) {
        // Uses the same guard as refreshDianPing: an experience with a non-zero bizid is required.
        if (model.detail.getExperience() == null || model.detail.getExperience().getBizid() == 0) {
            return;
        }
        DianPingRequests.requestChangeExperts(model.detail.id, visibility, new HttpCallback<DianPingExpersDetailResponse>() {
            @Override public void onFailure(int errorCode, String errorMessage) {

            }

            @Override public void onSuccess(DianPingExpersDetailResponse data) {
                // A successful change reloads the detail through timelineDetailCallback, which
                // also applies any pending scrollTarget.
                if (data.success) {
                    TimelineDetailManager.getInstance().loadDetail(model.detail, model.timelineId, model.from, timelineDetailCallback);
                }

            }
        }).subscribe();
    }
}
