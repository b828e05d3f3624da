/*
 * Static factories that build Android click, long-click and check-change listeners, each bound to
 * one item captured when it is created, so adapters can attach behavior without keeping item state
 * themselves. Most click listeners extend DebouncedClickListener and do their work in onSafeClick.
 * They either open a detail screen or show a confirmation dialog whose button sends a network
 * request. Request callbacks report back through ToastUtil and through the shared singletons
 * BlackEventBus and AdminEventDispatcher, and strings resolve against the application context from
 * ThreadUtils rather than the clicked view.
 */
package com.mivator.listener;

import android.app.Activity;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;

import com.common.utils.DialogUtils;
import com.common.utils.SystemUtils;
import com.common.utils.TextViewUtils;
import com.common.utils.ToastUtil;
import com.mivator.attention.entity.TraceItem;
import com.mivator.banner.BannerNavigator;
import com.mivator.banner.entity.RecommendBannerEntity;
import com.mivator.black.BlackService;
import com.mivator.black.event.BlackEventBus;
import com.mivator.black.response.ReleaseResponse;
import com.mivator.live.LiveRoomManager;
import com.mivator.live.response.NoopResponse;
import com.mivator.liveuseradmin.event.AdminEventDispatcher;
import com.mivator.login.model.entity.User;
import com.mivator.main.R;
import com.mivator.person_setup.entity.ProfileItemEntity;
import com.mivator.recommend_entertainer.viewmodel.RecommendViewModel;
import com.mivator.recommend_entertainer.entity.RecommendEntertainerInfoEntity;
import com.mivator.showdetail.ShowDetailNavigator;
import com.mivator.timelinedetail.TimelineDetailNavigator;
import com.mivator.userdetail.UserDetailNavigator;

import main.mmwork.com.mmworklib.http.callback.HttpCallback;
import main.mmwork.com.mmworklib.listener.DebouncedClickListener;
import main.mmwork.com.mmworklib.utils.ThreadUtils;

/**
 * Collection of item-level click listener factories.
 */
public class ItemClickListeners {

	/**
	 * Routes by targetType: 0 opens a user detail, 1 a timeline detail and 2 a show detail; any
	 * other type, or a null item, does nothing.
	 */
	public static View.OnClickListener traceItemClickListener(final TraceItem traceItem) {
		return new DebouncedClickListener() {
			@Override
			public void onSafeClick(View view) {
				if (traceItem != null) {
					String targetId = traceItem.targetId;
					if (traceItem.targetType == 0) {// 用户
						UserDetailNavigator.open(view.getContext(), targetId);
					} else if (traceItem.targetType == 1) {// 状态
						// Types 1 and 2 need targetId to parse as a decimal int, because
						// Integer.valueOf throws NumberFormatException otherwise, and the view's
						// context must be an Activity for the cast.
						TimelineDetailNavigator.openDetail((Activity) view.getContext(), Integer.valueOf(targetId));
					} else if (traceItem.targetType == 2) {// 节目
						ShowDetailNavigator.start((Activity) view.getContext(), Integer.valueOf(targetId));
					}
				}
			}
		};
	}

	public static View.OnClickListener bannerClickListener(final RecommendBannerEntity banner) {
		return new DebouncedClickListener() {
			@Override
			public void onSafeClick(View view) {
				BannerNavigator.openBanner(view.getContext(), banner);
			}
		};
	}

	public static View.OnClickListener blockUserClickListener(final User user) {
		return new DebouncedClickListener() {
			@Override
			public void onSafeClick(View view) {
				// The release request is sent only from the dialog's button callback, so nothing
				// reaches the server until the user confirms; the string is passed as the title
				// and the message is null.
				String sure_release = ThreadUtils.getAppContext().getString(R.string.sure_release);
				SystemUtils.showDialogSafely(view.getContext(),
						sure_release, null, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// 是否确定解除黑名单？
						BlackService.getInstance().releaseUser(
								/** opuserid */user.userid,
								new HttpCallback<ReleaseResponse>() {

									@Override
									public void onSuccess(ReleaseResponse s) {
										ToastUtil.showShortToast(ThreadUtils.getAppContext(), R.string.succee_release);
										// Broadcasting the removal lets screens that observe
										// BlackEventBus drop this user once the server has
										// accepted the release.
										BlackEventBus.getInstance().notifyUserRemoved(user);
									}

									@Override
									public void onFailure(int errorNo, String strMsg) {
										// 恢复错误的按钮状态
										user.setIsBlock(1);
										ToastUtil.showShortToastMessage(ThreadUtils.getAppContext(), strMsg);
									}
								}).subscribe();
					}
				});
			}
		};
	}

	public static View.OnClickListener userClickListener(final String userId) {
		return new DebouncedClickListener() {
			@Override
			public void onSafeClick(View view) {
				UserDetailNavigator.open(view.getContext(), userId);
			}
		};
	}

	/**
	 * Only profiles of type 1 offer copying rightContent, and a null profile is ignored; returning
	 * false leaves the long click unconsumed for the view's default handling.
	 */
	public static View.OnLongClickListener profileLongClickListener(final ProfileItemEntity profile) {
		return new View.OnLongClickListener() {

			@Override
			public boolean onLongClick(View v) {
				if (profile != null) {
					if (profile.type == 1) {
						DialogUtils.showCopyDialog(v.getContext(), profile.rightContent);
					}
				}
				return false;
			}

		};
	}

	/**
	 * Mirrors the switch state onto the entity, then notifies RecommendViewModel.allChecked, a
	 * static observable shared by every row, so whatever depends on it re-evaluates after each
	 * toggle; entity must be non-null.
	 */
	public static CompoundButton.OnCheckedChangeListener entertainerCheckListener(final RecommendEntertainerInfoEntity entity) {
		return new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
				if (checked) {
					entity.setIsChecked(true);
					RecommendViewModel.allChecked.notifyChange();
				} else {
					entity.setIsChecked(false);
					RecommendViewModel.allChecked.notifyChange();
				}

			}
		};
	}

	public static View.OnClickListener removeAdminClickListener(final User user) {
		return new DebouncedClickListener() {
			@Override
			public void onSafeClick(View view) {
				String message = ThreadUtils.getAppContext().getString(R.string.sure_delete_admin);
				SystemUtils.showDialogSafely(view.getContext(), null, message, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// The room id is read from AdminEventDispatcher when the user confirms, so
						// the dispatcher must already hold the current room by then; on success
						// the same dispatcher announces the removal to its observers.
						LiveRoomManager.getInstance().sendRoomRequest(AdminEventDispatcher.getInstance().getRoomId(),
								0,
								user.userid, new HttpCallback<NoopResponse>() {
									@Override
									public void onSuccess(NoopResponse source) {
										AdminEventDispatcher.getInstance().notifyUserRemoved(user);
									}

									@Override
									public void onFailure(int errorNo, String strMsg) {
										ToastUtil.showShortToastMessage(ThreadUtils.getAppContext(), strMsg);
									}
								});
					}
				});
			}
		};
	}


	/**
	 * Same shape as userClickListener, but it calls openProfile instead of open.
	 */
	public static View.OnClickListener openUserDetailClickListener(final String userId) {
		return new DebouncedClickListener() {
			@Override
			public void onSafeClick(View view) {
				UserDetailNavigator.openProfile(view.getContext(), userId);
			}
		};
	}

	public static View.OnClickListener copyTextClickListener(final String text) {
		return new DebouncedClickListener() {
			@Override
			public void onSafeClick(View view) {
				// Null or empty text is ignored and no toast appears; otherwise the text goes to
				// TextViewUtils.setTrimmedText with the view's context, and a long toast confirms
				// it.
				if (!TextUtils.isEmpty(text)) {
					TextViewUtils.setTrimmedText(view.getContext(), text);
					ToastUtil.showLongToast(ThreadUtils.getAppContext(), R.string.yanzhi_num_already_copy);
				}
			}
		};
	}
}
