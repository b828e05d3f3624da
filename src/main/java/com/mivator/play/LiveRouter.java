/*
 * Navigation helpers for live rooms. Most entry points zip the room-info request from
 * LiveNetManager with a Glide load of the cover image. The pair is mapped to an Intent chosen by
 * room status: player, finished page, playback or main screen. The Intent is then handed on the
 * main thread to a starter action such as MainStarter, LivePlayerStarter, LiveDoneStarter or
 * ActivityFinishAction. A null Intent means there is nothing to open, and callers filter it out or
 * skip it. Other helpers show confirm or user-card dialogs and send a broadcast.
 */
package com.mivator.play;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.TaskStackBuilder;
import android.util.Log;

import com.common.utils.BroadcastUtil;
import com.common.utils.DialogUtils;
import com.common.utils.HighCapacityBundle;
import com.common.utils.StringUtil;
import com.common.utils.ToastUtil;
import com.common.utils.image.ImageUrlUtils2;
import com.mivator.live.LiveActionHelper;
import com.mivator.live.LiveNetManager;
import com.mivator.live.entity.LiveCreateEntity;
import com.mivator.live.entity.UserCardEntity;
import com.mivator.live.response.LiveCreateLogResponse;
import com.mivator.live_comment.dialog.UserCardDialog;
import com.mivator.login.repository.LoginRepository;
import com.mivator.main.MainActivity;
import com.mivator.main.R;
import com.mivator.play.activity.LiveDoneActivity;
import com.mivator.play.activity.XyLivePlaybackActivity;
import com.mivator.play.activity.XyLivePlayerActivity;
import main.mmwork.com.mmworklib.reactive.image.GlideImageLoader;
import main.mmwork.com.mmworklib.image.ImageLoader;
import main.mmwork.com.mmworklib.utils.ThreadUtils;

/**
 * 直播跳转接口
 *
 */

public class LiveRouter {
    /**
     * Uses the auto-play variant with the flag set. A room with status 1 maps to null, so the
     * activity finishes without opening anything, and status 3 opens the finished page instead of
     * playback. The error path also finishes the activity after logging.
     */
    public static void openLiveRoom(final Activity activity, int roomId, String liveImg) {
        createLiveEntryObservableFlagged(activity, roomId, liveImg, true)
                .subscribe(new rx.functions.Action1<Intent>() {
                    // Same start-then-finish logic as ActivityFinishAction, written inline; call
                    // delegates here.
                    public void onIntent(Intent intent) {
                        if (intent != null) {
                            activity.startActivity(intent);
                        }
                        activity.finish();
                    }

                    @Override
                    public void call(Intent intent) {
                        onIntent(intent);
                    }
                }, new rx.functions.Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Log.e("LivePlayerUiManager", "openLiveRoom failed", throwable);
                        activity.finish();
                    }
                });
    }

    /**
     * Shows a confirm dialog with the delete title and warning texts; the given listener receives
     * the button clicks.
     */
    public static void showDeleteLiveDialog(Activity activity, DialogInterface.OnClickListener
            listener) {
        DialogUtils.showConfirmDialog(activity, activity.getString(R.string.delete_live_video),
                activity.getString(R.string.time_line_delete_warning), listener).show();
    }

    /**
     * Zip emits only after both the entity and the decoded thumbnail arrive. Any load failure is
     * turned into an empty stream by onErrorResumeNext, so no Intent reaches ActivityFinishAction
     * and the activity stays open.
     */
    public static void openLiveDoneWithThumbnail(final Activity activity, final LiveCreateEntity
            entity) {
        // entity.host must be non-null. Its logourl is read here, before any Rx operator runs, so
        // a null host throws directly from this method.
        rx.Observable<com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable> thumbnail = GlideImageLoader
                .load(ThreadUtils.getAppContext(), ImageLoader.buildRequest(ThreadUtils
                        .getAppContext(), ImageUrlUtils2.getThumbnailUrl(entity.host.logourl)));

        rx.Observable.zip(
                rx.Observable.just(entity),
                thumbnail, new rx.functions.Func2<LiveCreateEntity, com.bumptech.glide
                        .load.resource.bitmap.GlideBitmapDrawable, Intent>() {
                    @Override
                    public Intent call(LiveCreateEntity liveCreateEntity, com.bumptech.glide
                            .load.resource.bitmap.GlideBitmapDrawable bitmap) {
                        return createLiveDoneIntent(activity, liveCreateEntity, bitmap.getBitmap());
                    }
                }
        )
                .onErrorResumeNext(rx.Observable.<Intent>empty())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(ActivityFinishAction.create(activity));
    }

    /**
     * Builds the card from the given fields, passes false as the last UserCardEntity argument and
     * shows it at once, using the create overload that takes gender.
     */
    public static void showUserCardDialogFull(Context context
            , int userIdentity
            , int gender
            , String nickName
            , String SignName
            , String imgName
            , int level
            , int replay
            , int privileges
            , String sex
            , String headImg) {
        UserCardDialog dialog = UserCardDialog.create(context, userIdentity, gender, nickName, SignName, new
                UserCardEntity(nickName, imgName, level, replay, privileges, sex, headImg, false));

        dialog.show();
    }

    /**
     * Same as showUserCardDialogFull, but uses the create overload that has no gender.
     */
    public static void showUserCardDialog(Context context
            , int userIdentity
            , String nickName
            , String SignName
            , String imgName
            , int level
            , int replay
            , int privileges
            , String sex
            , String headImg) {
        UserCardDialog.create(context, userIdentity, nickName, SignName, new
                UserCardEntity(nickName, imgName, level, replay, privileges, sex, headImg, false)).show();
    }

    /**
     * <h3>进入直播间</h3>
     */
    public static void enterLiveRoom(Context context, String nickname, int roomId, String liveImg) {
        // Shows a loading dialog while the room info and cover load, then starts the chosen Intent
        // directly through MainStarter.
        enterLiveRoomWithTag(context, nickname, roomId, liveImg, null, 0);
    }

    public static void enterLiveRoomWithTag(Context context, String nickname, int roomId, String
            livingImg, String requestTag, int pageType) {
        showLiveEntry(context, roomId, livingImg, createMainStarter(context), requestTag,
                pageType);
    }

    /**
     * Sends a showInput broadcast whose extras carry the nickname under the key VALUE; receivers
     * must read that key.
     */
    public static void showInputBroadcast(String nickname) {
        Bundle bundle = new Bundle();
        bundle.putString("VALUE", nickname);
        BroadcastUtil.sendBroadcastWithExtras("showInput", bundle);
    }

    private static rx.functions.Action1<Intent> createMainStarter(Context context) {
        return MainStarter.create(context);
    }

    /**
     * Adds no flags, so the context must be able to start activities without
     * FLAG_ACTIVITY_NEW_TASK, as an Activity can.
     */
    static void startActivityDirect(Context context, Intent intent) {
        context.startActivity(intent);
    }

    private static rx.functions.Action1<Intent> createLivePlayerStarter(Context context) {
        return LivePlayerStarter.create(context);
    }

    /**
     * addParentStack adds the parent chain declared for LiveDoneActivity in the manifest, so Back
     * from the launched screen returns to that parent. startActivities then launches the whole
     * stack.
     */
    static void startLiveDoneActivity(Context context, Intent intent) {
        TaskStackBuilder builder = TaskStackBuilder.create(context);
        builder.addParentStack(LiveDoneActivity.class);
        builder.addNextIntent(intent);
        builder.startActivities();
    }

    private static rx.functions.Action1<Intent> createLiveDoneStarter(Context context) {
        return LiveDoneStarter.create(context);
    }

    public static void enterOwnLiveOrSubscribe(Context context, String userId, int
            createId, String live_img) {
        // A null or empty userId counts as another user's room; only an exact match with the
        // logged-in id opens the host close flow. Otherwise the resolved Intent goes to
        // LiveDoneStarter, so even a player Intent opens over the LiveDoneActivity parent stack.
        if (!StringUtil.isEmpty(userId) && userId.equals(LoginRepository.getInstance()
                .getUserId())) {
            LiveActionHelper.startLiveClose(context, createId, false);
        } else {
            openLiveEntry(context, createId, live_img, createLiveDoneStarter(context));
        }
    }

    public static void enterLiveRoomForUser(Context context, String userId, int createId, String
            live_img) {
        // userId must be non-null here because equals is called on it directly. Another user's
        // room opens through LivePlayerStarter in a new task.
        if (userId.equals(LoginRepository.getInstance().getUserId())) {
            // 自己直播
            LiveActionHelper.startLiveClose(context, createId, false);
        } else {
            // 他人直播
            openLiveEntry(context, createId, live_img, createLivePlayerStarter(context));
        }
    }

    private static rx.Observable<Intent> createLiveEntryObservable(Context context, int
            createId, String live_img) {
        return createLiveEntryObservableFull(context, createId, live_img, null, 0);
    }

    /**
     * Both sources start on subscription, and zip pairs their first items, so an error from either
     * one fails the whole stream. The mapping runs before observeOn, on whichever thread delivers
     * the second item of the pair; only the subscriber moves to the main thread.
     */
    private static rx.Observable<Intent> createLiveEntryObservableFull(final Context context,
                                                               int roomId, String
                                                                       iconUrl, String
                                                                       requestTag,
                                                               int fromPage) {
        // Both room-info lookups in this class pass null and false as the two trailing arguments.
        rx.Observable<LiveCreateLogResponse> liveInfo = LiveNetManager.requestLiveInfo(roomId,
                null, false);
        rx.Observable<com.bumptech.glide
                .load.resource.bitmap.GlideBitmapDrawable> cover = GlideImageLoader
                .load(ThreadUtils.getAppContext(), ImageLoader.buildRequest(ThreadUtils
                        .getAppContext(), iconUrl));

        return rx.Observable.zip(
                liveInfo, cover,
                new rx.functions.Func2<LiveCreateLogResponse, com.bumptech.glide
                        .load.resource.bitmap.GlideBitmapDrawable, Intent>() {
                    @Override
                    public Intent call(LiveCreateLogResponse liveCreateResponse, com.bumptech
                            .glide.load.resource.bitmap.GlideBitmapDrawable bitmap) {
                        // A failed response, or one without createResult, shows the server's desc
                        // as a toast and yields null.
                        if (liveCreateResponse.success && liveCreateResponse.createResult != null) {
                            Log.d("LivePlayerUiManager", "roomStatus:" + liveCreateResponse
                                    .createResult.roomStatus + ", errCode:" + liveCreateResponse
                                    .code);

                            // Order matters here: statuses 1 and 2 are tested before code 2. For
                            // example, status 3 with code 2 shows the deleted toast and yields the
                            // main-screen Intent, not playback. Any other status with a code other
                            // than 2 falls through to null.
                            if (liveCreateResponse.createResult.roomStatus == 1) {
                                return createLivePlayerIntent(context, liveCreateResponse
                                        .createResult, bitmap.getBitmap());
                            } else if (liveCreateResponse.createResult.roomStatus == 2) {
                                // 直播间已经结束
                                return createLiveDoneIntent(context, liveCreateResponse
                                        .createResult, bitmap.getBitmap());
                            } else if (liveCreateResponse.code == 2) {
                                // 视频已经删除
                                ToastUtil.showShortToastMessage(ThreadUtils.getAppContext()
                                        , context.getResources().getString(R.string
                                                .xy_zhibo_delete));
                                // 跳页至首页
                                return createMainIntent(context);
                            } else if (liveCreateResponse.createResult.roomStatus == 3) {
                                return createLivePlaybackIntentWithBitmap(context,
                                        liveCreateResponse.createResult, bitmap.getBitmap());
                            }
                        } else {
                            ToastUtil.showShortToastMessage(ThreadUtils.getAppContext()
                                    , liveCreateResponse.desc);
                        }
                        return null;
                    }
                }
        )
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * The thumbnail goes into a HighCapacityBundle under EXTRA_LIVE_THUMBNAIL_BITMAP. That wrapper
     * and the entity are stored under EXTRA_CUSTOM_BUNDLE_BITMAP and EXTRA_CREATE_ENTITY, and
     * LiveDoneActivity must read these exact keys.
     */
    private static Intent createLiveDoneIntent(Context context, LiveCreateEntity liveCreateEntity,
                                               Bitmap b) {
        HighCapacityBundle customBundle = new HighCapacityBundle();
        customBundle.putBimtap("EXTRA_LIVE_THUMBNAIL_BITMAP", b);
        Bundle bundle = new Bundle();
        bundle.putParcelable("EXTRA_CUSTOM_BUNDLE_BITMAP", customBundle);
        bundle.putParcelable("EXTRA_CREATE_ENTITY", liveCreateEntity);

        Intent intent = new Intent(context, LiveDoneActivity.class);
        intent.putExtras(bundle);
        return intent;
    }

    /**
     * Stores the entity under EXTRA_LIVE_CREATE_ENTITY and uses EXTRA_CUSTOM_BUNDLE_BITMAP both
     * inside the wrapper and as its outer key, a different layout from the finished-page Intent.
     */
    private static Intent createLivePlayerIntent(Context context
            , LiveCreateEntity liveCreateEntity
            , Bitmap b) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("EXTRA_LIVE_CREATE_ENTITY",
                liveCreateEntity);
        HighCapacityBundle customBundle = new HighCapacityBundle();
        customBundle.putBimtap("EXTRA_CUSTOM_BUNDLE_BITMAP", b);
        bundle.putParcelable("EXTRA_CUSTOM_BUNDLE_BITMAP", customBundle);
        Intent intent = new Intent(context, XyLivePlayerActivity.class);
        intent.putExtras(bundle);
        return intent;
    }

    private static Intent createMainIntent(Context context) {
        return new Intent(context, MainActivity.class);
    }

    /**
     * Same extras layout as createLivePlayerIntent, but it targets the playback activity.
     */
    private static Intent createLivePlaybackIntentWithBitmap(Context context
            , LiveCreateEntity liveCreateEntity
            , Bitmap b) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("EXTRA_LIVE_CREATE_ENTITY",
                liveCreateEntity);
        HighCapacityBundle customBundle = new HighCapacityBundle();
        customBundle.putBimtap("EXTRA_CUSTOM_BUNDLE_BITMAP", b);
        bundle.putParcelable("EXTRA_CUSTOM_BUNDLE_BITMAP", customBundle);
        Intent intent = new Intent(context, XyLivePlaybackActivity.class);
        intent.putExtras(bundle);
        return intent;
    }

    /**
     * setFlags replaces any flags already on the Intent with FLAG_ACTIVITY_NEW_TASK alone. Android
     * needs that flag when an activity is started from a non-Activity Context.
     */
    static void startActivityInNewTask(Context context, Intent i) {
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(i);
    }

    /**
     * Null Intents are dropped before the starter runs, and errors are only logged. A lookup that
     * yields null or fails therefore shows nothing beyond any toast from the mapping.
     */
    private static void openLiveEntry(Context context, int roomId, String live_img, rx.functions.Action1<Intent> starter) {
        createLiveEntryObservable(context, roomId, live_img)
                .filter(IntentNullCheckFunc.instance())
                .subscribe(starter, new rx.functions.Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Log.e("LivePlayerUiManager", "openLiveEntry failed", throwable);
                    }
                });
    }

    /**
     * Every emission, null or not, passes through DismissCheckFunc, so the loading dialog is
     * dismissed before the filter drops a null. On error the same dismissal is triggered by
     * calling it with null. The resulting Subscription is passed to showLoadingUntil.
     */
    private static void showLiveEntry(Context context, int id, String iconUrl, rx.functions.Action1<Intent> starter, String requestTag, int fromPage) {
        final LoadingDialogPresenter p = new LoadingDialogPresenter(context);
        p.showLoadingUntil(
                createLiveEntryObservableFull(context, id, iconUrl, requestTag, fromPage)
                        .filter(DismissCheckFunc.create(p))
                        .subscribe(starter, new rx.functions.Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                Log.e("LivePlayerUiManager", "showLiveEntry failed", throwable);
                                DismissCheckFunc.create(p).call(null);
                            }
                        }));
    }

    private static rx.Observable<Intent> createLiveEntryObservableFlagged(Context context
            , int roomId
            , String liveImg
            , boolean flag) {
        return createLiveEntryObservableAutoPlay(context, roomId, liveImg, null, 0, flag);
    }

    /**
     * Same mapping as createLiveEntryObservableFull except for isAutoPlay. When it is set, status
     * 1 yields null instead of a player Intent, and status 3 yields the finished-page Intent
     * instead of playback.
     */
    private static rx.Observable<Intent> createLiveEntryObservableAutoPlay(final Context context
            , int id
            , String iconUrl
            , String requestTag
            , int fromPage
            , final boolean isAutoPlay) {
        rx.Observable<LiveCreateLogResponse> liveInfo = LiveNetManager.requestLiveInfo(id,
                null, false);
        rx.Observable<com.bumptech.glide
                .load.resource.bitmap.GlideBitmapDrawable> cover = GlideImageLoader
                .load(ThreadUtils.getAppContext(), ImageLoader.buildRequest(ThreadUtils
                        .getAppContext(), iconUrl));

        return rx.Observable.zip(
                liveInfo, cover,
                new rx.functions.Func2<LiveCreateLogResponse, com.bumptech.glide
                        .load.resource.bitmap.GlideBitmapDrawable, Intent>() {
                    @Override
                    public Intent call(LiveCreateLogResponse liveCreateResponse, com.bumptech
                            .glide.load.resource.bitmap.GlideBitmapDrawable bitmap) {
                        if (liveCreateResponse.success
                                && liveCreateResponse.createResult != null) {
                            Log.d("LivePlayerUiManager", "roomid:"
                                    + liveCreateResponse.createResult.roomId + "roomStatus:"
                                    + liveCreateResponse.createResult.roomStatus
                                    + ", errCode:" + liveCreateResponse.code);
                            if (liveCreateResponse.createResult.roomStatus == 1) {
                                if (!isAutoPlay) {
                                    return createLivePlayerIntent(
                                            context, liveCreateResponse.createResult,
                                            bitmap.getBitmap());
                                }
                            } else if (liveCreateResponse.createResult.roomStatus == 2) {
                                // 直播间已经结束
                                return createLiveDoneIntent(
                                        context, liveCreateResponse.createResult,
                                        bitmap.getBitmap());
                            } else if (liveCreateResponse.code == 2) {
                                // 视频已经删除
                                ToastUtil.showShortToastMessage(ThreadUtils
                                                .getAppContext(),
                                        context.getResources().getString(
                                                R.string.xy_zhibo_delete));
                                // 跳页至首页
                                return createMainIntent(context);
                            } else if (liveCreateResponse.createResult.roomStatus == 3) {
                                return !isAutoPlay ? createLivePlaybackIntentWithBitmap(
                                        context, liveCreateResponse.createResult,
                                        bitmap.getBitmap()) : createLiveDoneIntent(
                                        context, liveCreateResponse.createResult,
                                        bitmap.getBitmap());
                            }
                        } else {
                            ToastUtil.showShortToastMessage(ThreadUtils
                                            .getAppContext(),
                                    liveCreateResponse.desc);
                        }
                        return null;
                    }
                }
        )
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
    }
}
