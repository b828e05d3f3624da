/*
 * Click, long-click and like listeners for the timeline cells, exposed as public fields for data
 * binding. Every decision reads the cell's shared BannerViewModel: loadingVisibility is the entry
 * type (0 timeline, 1 show, 6 live), emptyVisibility the item ID, progressVisibility the live ID
 * and userName the author. A long click on one's own item inside UserDetailActivity opens a delete
 * confirmation. Confirming starts a delete request and shows a loading dialog, and deleteCallback
 * dismisses that dialog, shows a toast and, on success, broadcasts a list refresh.
 */
package com.mivator.widget.timelineitemweiget;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.databinding.ViewDataBinding;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.animation.LayoutAnimator;
import com.common.utils.BroadcastUtil;
import com.common.utils.StringUtil;
import com.common.utils.SystemUtils;
import com.common.utils.ToastUtil;
import com.mivator.attention.viewmodel.TimeLineHolder;
import com.mivator.banner.BannerViewModel;
import com.mivator.home.rsp.entity.TimeLineEntity;
import com.mivator.live.LiveNetManager;
import com.mivator.login.repository.LoginRepository;
import com.mivator.main.R;
import com.mivator.media.MediaNavigator;
import com.mivator.play.LiveRouter;
import com.mivator.play.LoadingDialogPresenter;
import com.mivator.showdetail.ShowDetailNavigator;
import com.mivator.timelinedetail.TimelineDetailNavigator;
import com.mivator.userdetail.UserDetailActivity;
import com.mivator.userdetail.UserDetailRepository;
import com.mivator.zan.ZanManager;

import rx.Subscription;

import main.mmwork.com.mmworklib.http.callback.HttpCallback;
import main.mmwork.com.mmworklib.http.response.HttpResponse;
import main.mmwork.com.mmworklib.listener.DebouncedClickListener;
import main.mmwork.com.mmworklib.utils.ThreadUtils;

public class TimelineItemClickHandler {
	/**
	 * The cell's binding, whose root provides the context for the dialog and the view that the
	 * like animation targets.
	 */
	private ViewDataBinding binding;
	private BannerViewModel viewModel;

	public TimelineItemClickHandler(ViewDataBinding binding,
			BannerViewModel viewModel) {
		this.binding = binding;
		this.viewModel = viewModel;
		// Depends on binding having been assigned just above, since the dialog is built from the
		// root's context.
		initPlayer();
	}

	/**
	 * One loading dialog per cell, shown by both delete paths and dismissed by deleteCallback.
	 */
	LoadingDialogPresenter player;

	private void initPlayer() {
		player = new LoadingDialogPresenter(binding.getRoot().getContext());
	}

	// 点击事件
	public View.OnClickListener clickListener = new DebouncedClickListener() {
		// The click is debounced, and any type other than 0, 1 or 6 does nothing.
		@Override
		public void onSafeClick(View v) {
			// 时间线条目跳转
			if (viewModel.loadingVisibility.get() == 0) {
				Log.d("marlow", "timeine ......");
				// For example, arrowVisibility 2 with a non-null extra opens the media link; a
				// count of 0 opens the timeline detail page instead.
				if (viewModel.arrowVisibility.get() > 0
						&& viewModel.extra.get() != null) {
					MediaNavigator.openLink(v.getContext(),
							viewModel.extra.get());
				} else {
					// The view's context must be an Activity; the cast throws for any other
					// context.
					TimelineDetailNavigator.openDetailForUser((Activity) v
							.getContext(), viewModel.emptyVisibility.get(),
							viewModel.userName.get());
				}
			}
			// 秀展条目跳转
			else if (viewModel.loadingVisibility.get() == 1) {
				Log.d("marlow", "showtime ......");
				ShowDetailNavigator.startWithBundle(
						(Activity) v.getContext(), viewModel.emptyVisibility
								.get());
			}
			// 直播条目跳转
			else if (viewModel.loadingVisibility.get() == 6) {
				Log.d("marlow", "liveshow ......");
				// The arguments are author, live ID, subtitle, label and errorVisibility, in that
				// order.
				LiveRouter.enterLiveRoomWithTag((Activity) v.getContext(),
						viewModel.userName.get(),
						viewModel.progressVisibility.get(),
						viewModel.subtitle.get(), viewModel.label.get(),
						viewModel.errorVisibility.get());
			}
		}
	};
	/**
	 * 长点点击监听.
	 */
	public View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
		@Override
		public boolean onLongClick(View v) {
			// Returns true only when the delete dialog was shown, which consumes the long click;
			// otherwise the view's normal handling continues.
			boolean isSelfItem = false;
			Activity activity = (Activity) v.getContext();
			// Deletion is offered only inside UserDetailActivity and only when the item's author
			// equals the logged-in user's ID.
			if (activity instanceof UserDetailActivity) {
				if (!StringUtil.isEmpty(viewModel.userName.get())
						&& viewModel.userName.get().equals(LoginRepository.getInstance().getUserId())) {
					isSelfItem = true;
					showDeleteDialog(v.getContext());
				}
			}
			return isSelfItem;
		}
	};

	/**
	 * 删除确认操作提示框.
	 */
	private void showDeleteDialog(Context context) {
		SystemUtils.showDialogSafely(context,context.getResources().getString(
						R.string.time_line_delete_warning), "",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								// Type 0 deletes by the timeline ID and type 6 by the live ID; for
								// any other type, confirming sends no request.
								if (viewModel.loadingVisibility.get() == 0) {
									// The ID is turned into a string and parsed back into an int.
									int deleteId = Integer.parseInt(viewModel.emptyVisibility
											.get() + "");
									// An ID of -1 or a missing callback skips the request; the
									// live branch has neither check.
									if (deleteId != -1
											&& deleteCallback != null) {
										Subscription req = UserDetailRepository
												.getInstance().deleteDynamic(
														deleteId, deleteCallback)
												.subscribe();
										// The dialog stays up for the subscription's life, and the
										// callback also dismisses it.
										player.showLoadingUntil(req);
									}
								} else if (viewModel.loadingVisibility.get() == 6) {
									Subscription req = LiveNetManager
											.requestDeleteLive(
													viewModel.progressVisibility
															.get(),
													deleteCallback).subscribe();
									player.showLoadingUntil(req);
								}

							}
						});
	}

	/**
	 * Shared by both delete requests.
	 */
	HttpCallback deleteCallback = new HttpCallback() {
		@Override
		public void onFailure(int code, String msg) {
			player.dismissLoading();
			// On failure the server's message is shown as a toast.
			ToastUtil.showShortToastMessage(ThreadUtils.getAppContext(), msg);
		}

		@Override
		public void onSuccess(HttpResponse response) {
			player.dismissLoading();
			// 通知更新列表
			BroadcastUtil.sendBroadcast(UserDetailActivity.class.getSimpleName());
			ToastUtil.showShortToast(ThreadUtils.getAppContext(),
					R.string.xy_delete_success);
		}
	};

	/**
	 * 动态点赞监听事件.
	 */
	public View.OnClickListener zanClickListener = new DebouncedClickListener() {
		@Override
		public void onSafeClick(View v) {
			// The entry is looked up by timeline ID; if the holder has no entry for it, the tap
			// does nothing.
			TimeLineEntity timeLineEntity = TimeLineHolder.getInstance()
					.getTimeLine(viewModel.emptyVisibility.get());
			if (timeLineEntity != null) {
				// Starts a layout animation on the cell root, then sends the like with no
				// callback.
				LayoutAnimator.animate((ViewGroup) binding.getRoot());
				ZanManager.getInstance().zan(timeLineEntity, null);
			}
		}
	};

}
