/*
 * Supplies the click listeners for the top area of a live room, plus one close hook. Each listener
 * either reads room data from the LiveSwitchViewModel and opens a dialog or screen, or calls the
 * LiveRoomHandler and writes its boolean result into the view model's state. Closing always goes
 * through the handler: the end button calls canClose and onLiveClosed calls shouldClose, each with
 * a close entity.
 */
package com.mivator.live.action;

import android.app.Activity;
import android.view.View;

import com.mivator.live.LiveActionHelper;
import com.mivator.live.activity.LiveRoomHandler;
import com.mivator.live.entity.LiveCloseEntity;
import com.mivator.live.viewmodel.LiveSwitchViewModel;
import com.mivator.login.repository.LoginRepository;
import com.mivator.main.databinding.LiveBroadcastBinding;
import com.mivator.play.LiveRouter;
import com.mivator.share.ShareDialog;

import main.mmwork.com.mmworklib.listener.DebouncedClickListener;

/**
 * 点击直播房间顶部区域控制器
 */

public class LiveRoomPanel {
	private LiveSwitchViewModel roomState;
	private LiveBroadcastBinding binding;
	private LiveRoomHandler roomCallback;
	
	public LiveRoomPanel(LiveBroadcastBinding binding, LiveSwitchViewModel roomState, LiveRoomHandler callback) {
		this.roomState = roomState;
		this.binding = binding;
		this.roomCallback = callback;
	}
	
	/**
	 * When true, onLiveClosed returns without calling the handler.
	 */
	private boolean closed = false;


	//点击头像
	public View.OnClickListener hostProfileListener = new DebouncedClickListener() {
		@Override
		public void onSafeClick(View view) {
			// Nothing happens until createInfo and its host are loaded. The host's userid fills
			// both the second and the third id arguments.
			if (roomState.createInfo != null && roomState.createInfo.host != null) {
				LiveRouter.showUserCardDialog(view.getContext(), roomState.createInfo.roomId,
                        roomState.createInfo.host.userid, roomState.createInfo.host.userid,
                        roomState.createInfo.host.nickname, roomState.createInfo.host.isFollower,
                        roomState.createInfo.host.isFans, roomState.createInfo.host.isDouble,
                        roomState.createInfo.host.logourl, roomState.createInfo.host.xynumber);
			}
		}
	};


	//点击查看在线成员
	public View.OnClickListener roomListener = new DebouncedClickListener() {
		@Override
		public void onSafeClick(View view) {
			// The audience list opens only once createInfo is loaded, keyed by its room id.
			if (roomState.createInfo != null) {
				LiveActionHelper.openAudienceList(view.getContext(), roomState.createInfo.roomId);
			}
		}
	};

	//结束直播
	public View.OnClickListener endLiveListener = new DebouncedClickListener() {
		@Override
		public void onSafeClick(View view) {
			// Builds the close entity from the current room info, audience info and logged-in
			// user, then hands it to canClose. The return value is not used.
			LiveCloseEntity entity = LiveCloseEntity.buildEntity(roomState.createInfo,
					roomState.audienceInfo,
					LoginRepository.getInstance().getUser());
			roomCallback.canClose(entity);
		}
	};

	public View.OnClickListener muteToggleListener = new DebouncedClickListener() {
		@Override
		public void onSafeClick(View view) {
			// showCover takes the result of isReady on every click. isPaused is called, and muted
			// updated from it, only while muted is currently true.
			boolean ready = roomCallback.isReady();
			roomState.showCover.set(ready);
			if (roomState.muted.get()) {
				roomState.muted.set(roomCallback.isPaused());
			}
		}
	};

	public final View.OnClickListener creatorClickListener = new DebouncedClickListener() {
		@Override
		public void onSafeClick(View view) {
			if (roomState.createInfo != null && roomState.createInfo.host != null) {
				// Opens the reward rank dialog with the creator id in both id positions and the
				// host's nickname. It requires both createInfo and its host.
				LiveActionHelper.showRewardRankDialog(view.getContext(),
                        roomState.createInfo.creator, roomState.createInfo.creator,
                        roomState.createInfo.host.nickname);
			}
		}
	};

	public View.OnClickListener primaryActionListener = new DebouncedClickListener() {
		@Override
		public void onSafeClick(View view) {
			// showBanner is set from the result of isRecording on each click.
			roomState.setShowBanner(roomCallback.isRecording());
		}
	};

	public View.OnClickListener secondaryActionListener = new DebouncedClickListener() {
		@Override
		public void onSafeClick(View view) {
			// Unlike muteToggleListener, this calls isPaused and sets muted from it on every
			// click, whatever the current muted value.
			roomState.setMuted(roomCallback.isPaused());
		}
	};

	//分享

	public View.OnClickListener shareListener = new DebouncedClickListener() {
		@Override
		public void onSafeClick(View view) {
			shareLive(view);
		}
	};


	private void shareLive(View view){
		// Builds the share dialog from fixed values 14 and 31, the room id as a string,
		// nearbyBizId and the title. createInfo is read without a check, so it must be loaded
		// before sharing.
		ShareDialog.create((Activity) view.getContext(), 14, roomState.createInfo.roomId + "",
				31, roomState.createInfo.nearbyBizId, true,roomState.createInfo.liveTitle).show();
	}

	public void onLiveClosed(LiveCloseEntity entity) {
		// Repeated calls reach shouldClose each time unless closed has been set.
		if (closed) return;
		roomCallback.shouldClose(entity);
	}
}
