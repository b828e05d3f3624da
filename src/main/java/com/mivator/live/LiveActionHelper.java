/*
 * Static helpers that open the live-streaming screens and dialogs. openLiveRoom runs a room-info
 * request through a filter step, which dismisses the loading dialog and sends failures to a
 * browser page or a toast, then through a step that opens the live screen with the room data in a
 * Bundle. The audience menu picks an item array from the follower and mute flags and maps the
 * tapped index back to an action. muteAudience flips the local mute flag only after the server
 * reports success. The remaining methods pack Bundle extras and start an Activity.
 */
package com.mivator.live;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;

import com.common.utils.ActivityIntentUtil;
import com.common.utils.ToastUtil;
import com.mivator.live.activity.LiveAudienceActivity;
import com.mivator.live.activity.LiveHostDoneActivity;
import com.mivator.live.activity.SearchAudienceActivity;
import com.mivator.live.activity.XyLiveActivity;
import com.mivator.live.entity.AudienceEntity;
import com.mivator.live.entity.DianpingNearbyBiz;
import com.mivator.live.entity.LiveCloseEntity;
import com.mivator.live.response.LiveCreateResponse;
import com.mivator.live.response.MuteResponse;
import com.mivator.live_comment.dialog.YanRewardRankDialog;
import com.mivator.login.repository.LoginRepository;
import com.mivator.main.R;
import com.mivator.play.LoadingDialogPresenter;
import com.mivator.webview.BrowserLauncher;

import main.mmwork.com.mmworklib.http.callback.HttpCallback;
import main.mmwork.com.mmworklib.utils.ThreadUtils;

public class LiveActionHelper {


    /**
     * Creates the rank dialog for the given room, anchor and rank type and shows it at once. It
     * returns the dialog so the caller can keep a handle to it.
     */
    public static YanRewardRankDialog showRewardRankDialog(Context context,
                                                           String roomid,
                                                           String anchorid,
                                                           String rankType) {
        YanRewardRankDialog rankDialog = YanRewardRankDialog.create(context, roomid, anchorid, rankType);
        rankDialog.showDialog();
        return rankDialog;
    }

    /**
     * Requests the current room info and, when a room comes back, opens XyLiveActivity with it.
     * biz may be null, in which case no nearby-business data is attached.
     */
    public static void openLiveRoom(final Activity activity, final DianpingNearbyBiz biz) {
        // The loading dialog is dismissed inside the filter step for every response, success or
        // not. If the request fails instead, the error handler given to subscribe dismisses it.
        final LoadingDialogPresenter presenter = new LoadingDialogPresenter(activity);
        presenter.showLoadingUntil(
                LiveRoomManager.getInstance().fetchCurrentRoomInfo(null)
                        .filter(new rx.functions.Func1<LiveCreateResponse, Boolean>() {
                            @Override
                            public Boolean call(LiveCreateResponse response) {
                                presenter.dismissLoading();
                                Boolean haveLiveRoom;
                                // Only a successful response that carries createResult passes on.
                                // Everything else is dropped here, so the next step never sees a
                                // null createResult.
                                if (response.success && null != response.createResult) {
                                    haveLiveRoom = true;
                                }
                                else {
                                    haveLiveRoom = false;
                                    // With code -1 the desc text is shown as a toast. Any other
                                    // failure code passes desc to openShareUrl, which opens it in
                                    // the browser.
                                    if (-1 != response.code) {
                                        BrowserLauncher.openShareUrl(activity, response.desc);
                                    } else {
                                        ToastUtil.showShortToastMessage(
                                                ThreadUtils.getAppContext(), response.desc);
                                    }
                                }

                                return haveLiveRoom;
                            }// of call()
                        })
                        .doOnNext(new rx.functions.Action1<LiveCreateResponse>() {
                            @Override
                            public void call(LiveCreateResponse response) {
                                Bundle bundle = new Bundle();
                                // When a business was picked, its title and average price are
                                // copied onto the room entity before it is parcelled, and the
                                // business itself goes in as a second extra.
                                if (null != biz) {
                                    response.createResult.nearbyBizTitle = biz.nearbyBizTitle;
                                    response.createResult.setNearbyBizAvgPrice(biz.avg_price);
                                    bundle.putParcelable("EXTRA_LINV_NEARBY_ENTITY", biz);
                                }

                                bundle.putParcelable("EXTRA_LIVE_ENTITY", response.createResult);
                                ActivityIntentUtil.startActivityWithBundle(activity, XyLiveActivity.class, bundle);
                                // When the launch comes from the host-done screen, that screen is
                                // finished so it does not stay beneath the new live screen.
                                if (activity instanceof LiveHostDoneActivity) {
                                    activity.finish();
                                }
                            }// call()
                        })
                        .subscribe(new rx.functions.Action1<LiveCreateResponse>() {
                            @Override
                            public void call(LiveCreateResponse response) {
                            }
                        }, new rx.functions.Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                presenter.dismissLoading();
                            }
                        })
        );
    }

    /**
     * The room id goes under EXTRA_ROOMID, while the search screen reads EXTRA_ROOMID_SEARCH (see
     * openSearchAudience).
     */
    public static void openAudienceList(Context context, int roomId) {
        Bundle bundle = new Bundle();
        bundle.putInt("EXTRA_ROOMID", roomId);
        ActivityIntentUtil.startActivityWithBundle(context, LiveAudienceActivity.class, bundle);
    }

    /**
     * Builds the close summary from the room id and the user held by LoginRepository. roomIdNull
     * is passed straight through as the boolean extra of openLiveCloseActivity.
     */
    public static void startLiveClose(Context context, int roomId, boolean roomIdNull) {
        LiveCloseEntity entity = LiveCloseEntity.buildEntity(roomId, LoginRepository.getInstance().getUser());
        openLiveCloseActivity(context, entity, roomIdNull);
    }

    public static void showAudienceOperations(Context context, final AudienceEntity audience) {

        // There are four arrays, one per flag combination; for example, isFollower 0 with mute 1
        // selects live_audience_operation_mute. Any pair that matches none of the first three
        // checks falls to the follow_mute array, including values other than 0 and 1.
        int opResId;
        if (0 == audience.isFollower && 0 == audience.mute) {
            opResId = R.array.live_audience_operation;
        }// if #1
        else if (0 == audience.isFollower && 1 == audience.mute) {
            opResId = R.array.live_audience_operation_mute;
        }// else if
        else if (1 == audience.isFollower && 0 == audience.mute) {
            opResId = R.array.live_audience_operation_follow;
        }// else if
        else {
            opResId = R.array.live_audience_operation_follow_mute;
        }

        new AlertDialog.Builder(context).setItems(opResId, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The tap index is mapped by isFollower alone. For a non-follower, index 0
                // follows, 1 toggles mute and 2 does nothing; for a follower, 0 toggles mute and 1
                // does nothing. The mute flag plays no part in this mapping, so each pair of
                // arrays must keep the same item order.
                if (0 == audience.isFollower) {
                    switch (which) {
                        case 0:
                            LiveRoomManager.getInstance().followUser(audience, null);
                            break;

                        case 1:
                            LiveActionHelper.muteAudience(audience);
                            break;

                        case 2:
                            LiveActionHelper.doNothing();
                            break;
                    }
                }// if
                else {
                    switch (which) {
                        case 0:
                            LiveActionHelper.muteAudience(audience);
                            break;

                        case 1:
                            LiveActionHelper.doNothing();
                            break;
                    }
                }// else
            }
        }).show();
    }

    /**
     * Sends the close entity as a Serializable, and the boolean under EXTRA_BOOLOE_IS_FOCESTOP, to
     * LiveHostDoneActivity.
     */
    public static void openLiveCloseActivity(Context context, LiveCloseEntity closeEntity, boolean id) {
        Bundle extras = new Bundle();
        extras.putSerializable("EXTRA_CLOSE_ENTITY", closeEntity);
        extras.putBoolean("EXTRA_BOOLOE_IS_FOCESTOP", id);
        ActivityIntentUtil.startActivityWithBundle(context, LiveHostDoneActivity.class, extras);

    }

    /**
     * Target of the last menu item. Tapping it only lets the list dialog close.
     */
    private static void doNothing() {

    }

    public static void openSearchAudience(Context context, int roomId) {
        Bundle bundle = new Bundle();
        bundle.putInt("EXTRA_ROOMID_SEARCH", roomId);
        ActivityIntentUtil.startActivityWithBundle(context, SearchAudienceActivity.class, bundle);
    }

    private static void muteAudience(final AudienceEntity audience) {
        // type is the requested new state, the opposite of the current one: a mute of 0 sends 1,
        // and any other value sends 0.
        final int type = audience.mute == 0 ? 1 : 0;
        LiveRoomManager.getInstance().loadUserData(
                audience.roomId, type, audience.userid, new HttpCallback<MuteResponse>() {
                    @Override
                    public void onFailure(int errorCode, String message) {
                        // On failure only the server message is shown, and the local mute flag
                        // stays as it was.
                        ToastUtil.showShortToastMessage(ThreadUtils.getAppContext(), message);
                    }// onFailure()

                    @Override
                    public void onSuccess(MuteResponse entity) {
                        // The local flag is flipped from its value at callback time, and only when
                        // muteCode is 0.
                        if (0 == entity.mute.muteCode) {
                            audience.setMute((audience.mute == 0 ? 1 : 0));
                        }// if
                    }// onSuccess()
                }
        );
    }
}
