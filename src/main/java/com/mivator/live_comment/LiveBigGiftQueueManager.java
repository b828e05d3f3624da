/*
 * Queues pushed gift messages and plays them one at a time through either a gift-rain widget or a
 * big-gift widget, with a sound when each animation starts. bindAnimListeners must run first: each
 * widget's end callback clears its playing flag, schedules the sound stop and passes the head of
 * animQueue to selectAnimByType. selectAnimByType proceeds only when neither flag is set, looks
 * the gift up in LiveGiftRepository and picks a widget from the result's isAnimat value. Sound
 * start and stop are posted through ThreadUtils after 100 ms and read the shared giftLevel and
 * soundPlayer fields. release clears the queue, the latest subscription, the player and any posted
 * sound tasks.
 */
package com.mivator.live_comment;

import android.content.Context;

import com.mivator.service.util.Logger;
import com.mivator.helper.GiftSoundPlayer;
import com.mivator.live_comment.util.LiveMessageQueue;
import com.mivator.main.R;
import com.mivator.play.entity.LiveGiftEntity;
import com.mivator.play.gift.LiveGiftRepository;
import com.mivator.xypush.entity.MqttPushLiveMsgEntity;

import rx.Subscriber;

import main.mmwork.com.mmworklib.utils.ThreadUtils;

public class LiveBigGiftQueueManager {
    private LiveMessageQueue animQueue;
    private Subscriber<LiveGiftEntity> subscriber;
    private GiftSoundPlayer soundPlayer;
    /**
     * Written by playSoundForLevel and read later when playSoundTask runs, so a second call within
     * the 100 ms delay changes which clip plays.
     */
    private int giftLevel;
    private boolean isBigGiftPlaying = false;
    private boolean isGiftRainPlaying = false;
    /**
     * Set in onNext once a lookup matches; the animation listeners prefer its giftSound over the
     * entity captured at binding time.
     */
    private MqttPushLiveMsgEntity currentEntity;
    private Runnable stopSoundTask = new Runnable() {
        @Override
        public void run() {
            // Reads the field once into a local so the null check and the stop call use the same
            // reference even if release nulls the field meanwhile.
            GiftSoundPlayer player = soundPlayer;
            if (player != null) {
                player.stop();
            }
        }
    };
    private Runnable playSoundTask = new Runnable() {
        @Override
        public void run() {
            GiftSoundPlayer player = soundPlayer;
            if (player == null) {
                return;
            }
            // Only levels 1 and 2 have clips; any other level plays nothing.
            if (giftLevel == 1) {
                player.play(R.raw.low_gift_sound);
            } else if (giftLevel == 2) {
                player.play(R.raw.senior_gift_sound);
            }
        }
    };

    public LiveBigGiftQueueManager(Context context) {
        soundPlayer = new GiftSoundPlayer(context);
        animQueue = new LiveMessageQueue();
    }

    public void bindAnimListeners(final LiveBigGiftWidget bigGiftWidget, final LiveGiftRainWidget giftRainWidget, final MqttPushLiveMsgEntity entity) {
        // With a null entity no listeners are installed, so finished animations never pull the
        // next queued message.
        if (entity == null) {
            return;
        }
        bigGiftWidget.setLiveBigGiftAnimListener(new GiftAnimListener() {
            @Override
            public void onAnimStart() {
                setBigGiftPlaying(true);
                // Uses the entity currently playing, falling back to the one given at binding time.
                playSoundForLevel(currentEntity != null ? currentEntity.giftSound : entity.giftSound);
            }

            @Override
            public void onAnimEnd() {
                // The flag must be cleared before selectAnimByType, whose isIdle check would
                // otherwise reject the next message.
                setBigGiftPlaying(false);
                scheduleStopSound();
                // If the head is null, selectAnimByType returns without starting anything.
                MqttPushLiveMsgEntity entity = animQueue.peek();
                selectAnimByType(bigGiftWidget, giftRainWidget, entity);
            }
        });
        giftRainWidget.setLiveGiftRainAnimListener(new GiftAnimListener() {
            @Override
            public void onAnimStart() {
                setGiftRainPlaying(true);
                playSoundForLevel(currentEntity != null ? currentEntity.giftSound : entity.giftSound);
            }

            @Override
            public void onAnimEnd() {
                setGiftRainPlaying(false);
                scheduleStopSound();
                MqttPushLiveMsgEntity entity = animQueue.peek();
                selectAnimByType(bigGiftWidget, giftRainWidget, entity);
            }
        });
    }

    /**
     * Only stores the message; playback starts when selectAnimByType is called or when a running
     * animation ends.
     */
    public void enqueue(MqttPushLiveMsgEntity entity) {
        if (animQueue == null) {
            return;
        }
        animQueue.offer(entity);
    }

    /**
     * Stores the level for playSoundTask and posts it with a 100 ms delay; after release
     * soundPlayer is null and nothing is posted.
     */
    public void playSoundForLevel(int giftLevel) {
        if (soundPlayer == null) {
            return;
        }
        this.giftLevel = giftLevel;
        ThreadUtils.postToWorkDelayed(playSoundTask, 100L);
    }

    public void setBigGiftPlaying(boolean isPlaying) {
        isBigGiftPlaying = isPlaying;
    }

    /**
     * True only when both the big-gift and the gift-rain flags are false.
     */
    public boolean isIdle() {
        return !isGiftRainPlayingNow() && !isBigGiftPlayingNow();
    }

    public void selectAnimByType(final LiveBigGiftWidget bigGiftWidget, final LiveGiftRainWidget giftRainWidget, final MqttPushLiveMsgEntity entity) {
        // A message that arrives while an animation runs stays in the queue until an end callback
        // picks it up.
        if (entity == null || !isIdle()) {
            return;
        }
        // Each call replaces the field, so release can unsubscribe only the latest lookup.
        subscriber = new Subscriber<LiveGiftEntity>() {
            @Override
            public void onNext(LiveGiftEntity liveGiftEntity) {
                Logger.d("LiveBigGiftQueueManager", "selectLiveBigGiftAnimByType==>onNext...");
                // Results for another gift are ignored; a request for giftType 12 that returns
                // giftNo 7 leaves currentEntity unchanged and starts nothing.
                if (liveGiftEntity == null || liveGiftEntity.giftNo != entity.giftType) {
                    return;
                }
                currentEntity = entity;
                // isAnimat values 1 through 10 run the gift rain; every other value, such as 0 or
                // 11, goes to the big-gift widget.
                switch (liveGiftEntity.isAnimat) {
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                    case 7:
                    case 8:
                    case 9:
                    case 10:
                        giftRainWidget.startLiveGiftRain(LiveBigGiftQueueManager.this, animQueue, liveGiftEntity);
                        break;
                    default:
                        bigGiftWidget.setGiftData(LiveBigGiftQueueManager.this, animQueue, liveGiftEntity);
                        break;
                }
            }

            @Override
            public void onError(Throwable e) {
                Logger.e("LiveBigGiftQueueManager", "selectLiveBigGiftAnimByType==>" + "onError...big gift get fail! " + e.getMessage());
            }

            @Override
            public void onCompleted() {
                Logger.d("LiveBigGiftQueueManager", "selectLiveBigGiftAnimByType==>onCompleted...");
            }
        };
        LiveGiftRepository.getInstance().getGiftAndBalance(entity.giftType, null)
                .filter(
                        new rx.functions.Func1<LiveGiftEntity, Boolean>() {
                            @Override
                            public Boolean call(LiveGiftEntity giftEntity) {
                                return giftEntity != null;
                            }
                        }
                )
                .subscribe(subscriber);
    }

    public void setGiftRainPlaying(boolean isPlaying) {
        isGiftRainPlaying = isPlaying;
    }

    public boolean isBigGiftPlayingNow() {
        return isBigGiftPlaying;
    }

    public boolean isGiftRainPlayingNow() {
        return isGiftRainPlaying;
    }

    /**
     * Posts the stop with the same 100 ms delay used for starting, and does nothing once release
     * has nulled the player.
     */
    public void scheduleStopSound() {
        if (soundPlayer == null) {
            return;
        }
        ThreadUtils.postToWorkDelayed(stopSoundTask, 100L);
    }

    /**
     * After this, playSoundForLevel and scheduleStopSound return early because soundPlayer is
     * null, and already posted sound tasks are removed.
     */
    public void release() {
        if (animQueue != null) {
            animQueue.clear();
        }
        if (subscriber != null && !subscriber.isUnsubscribed()) {
            subscriber.unsubscribe();
        }
        if (soundPlayer != null) {
            soundPlayer.release();
            soundPlayer = null;
        }
        ThreadUtils.removeCallbacks(playSoundTask);
        ThreadUtils.removeCallbacks(stopSoundTask);
    }

    /**
     * Callbacks the two gift widgets invoke around each animation; this manager uses them to drive
     * the playing flags, the sound and the queue.
     */
    public interface GiftAnimListener {
        void onAnimStart();

        void onAnimEnd();
    }
}
