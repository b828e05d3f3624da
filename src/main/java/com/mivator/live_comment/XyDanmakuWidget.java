/*
 * Scrolling-comment view for a live room. Each message passes through setRoomInfo into a
 * DanmakuQueue, which is also stored as danmakuActionHandler. messageHandlers holds three
 * LocalDanmakuAction instances: bindEntity loads the sender's avatar, builds an avatar-plus-text
 * span and adds the item to the display, then scheduleDanmakuRemoval passes the action back to
 * danmakuActionHandler after a display time. Tapping an item parses its tag to open a user card.
 * Timeouts seen by non-anchor viewers accumulate into pendingGiftCount, which is sent as one like
 * message after a quiet interval. release cancels pending timers, the queue's pending messages and
 * the flush.
 */
package com.mivator.live_comment;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.util.Log;

import com.bumptech.glide.request.target.SimpleTarget;
import com.common.init.LifecycleUtils;
import rx.subscriptions.CompositeSubscription;
import com.common.utils.SmileyHelper;
import main.mmwork.com.mmworklib.image.ImageLoader;
import com.common.utils.image.ImageUrlUtils2;
import com.mivator.live.danmaku.DanmakuReleaseCallback;
import com.mivator.live_comment.danmaku.DanmakuDimens;
import com.mivator.live_comment.danmaku.DanmakuItemBase;
import com.mivator.live_comment.danmaku.DanmakuQueue;
import com.mivator.live_comment.danmaku.DanmakuReleaseListener;
import com.mivator.live_comment.danmaku.LiveCommentDrawer;
import com.mivator.live_comment.model.LiveDanmakuParser;
import com.mivator.live_comment.helper.MentionChecker;
import com.mivator.login.repository.LoginRepository;
import com.mivator.main.R;
import com.mivator.play.LiveRepository;
import com.mivator.play.LiveRouter;
import com.mivator.play.activity.live.XyLivePlayerLayout;
import com.mivator.widget.DanmakuLifecycle;
import com.mivator.widget.danmaku.controller.DanmakuController;
import com.mivator.widget.danmaku.controller.DanmakuDisplay;
import com.mivator.widget.danmaku.model.entity.DanmakuCollection;
import com.mivator.widget.danmaku.model.entity.DanmakuItem;
import com.mivator.widget.danmaku.model.entity.DanmakuTimer;
import com.mivator.widget.danmaku.model.entity.config.DanmakuConfig;
import com.mivator.widget.danmaku.ui.widget.BaseDanmakuWidget;
import com.mivator.xypush.entity.MqttPushLiveMsgEntity;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import main.mmwork.com.mmworklib.utils.RapidClickChecker;
import main.mmwork.com.mmworklib.utils.ThreadUtils;

public class XyDanmakuWidget extends BaseDanmakuWidget implements DanmakuLifecycle {
    private DanmakuConfig config;

    public List<DanmakuItemBase> messageHandlers;

    /**
     * Offset added to getCurrentTime() for item.time; init sets both offsets to 200, so the first
     * and later messages currently start with the same lead.
     */
    private int normalDelay;
    private int firstDelay;
    private String anchorUserId;
    /**
     * Cleared after the first avatar load completes, not when the first message is enqueued.
     */
    private boolean isFirst = true;

    private DanmakuQueue danmakuAction;

    private DanmakuReleaseListener danmakuActionHandler;

    private int roomId;

    /**
     * Timeouts counted since the last flush; giftFlushTask sends the total and resets it.
     */
    private int pendingGiftCount = 0;

    private Runnable giftFlushTask = new Runnable() {

        @Override
        public void run() {
            // Example: three timeouts before the task runs send a single message with count 3.
            LiveRepository.getInstance().sendLikeMessage(roomId, pendingGiftCount, null);
            pendingGiftCount = 0;
        }
    };

    private CompositeSubscription subscriptions;

    private int textSize;
    private float fontSize;
    private int avatarSize, avatarRadius;

    private float speed;

    public XyDanmakuWidget(Context context) {
        super(context);
        init();
    }

    public XyDanmakuWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public XyDanmakuWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @Override
    public void onReady() {
    }

    /**
     * Uses the current handler field rather than the releaseListener argument, and does nothing if
     * no handler has been set.
     */
    void pushToAction(LocalDanmakuAction action, DanmakuReleaseListener releaseListener) {
        if (danmakuActionHandler == null) {
            return;
        }
        danmakuActionHandler.onItemReleased(action);
    }

    class LocalDanmakuAction extends DanmakuItemBase {

        private LocalDanmakuAction() {
        }

        @Override
        public void bindEntity(MqttPushLiveMsgEntity entity, boolean self) {
            // Messages are dropped only when the context is an Activity that is already destroyed;
            // any other context always renders.
            if (!(getContext() instanceof Activity) || !((Activity) getContext()).isDestroyed()) {
                showDanmakuWithAvatar(entity, self, this, anchorUserId);
            }
        }
    }

    /**
     * 显示一条带头像的弹幕
     */
    private void showDanmakuWithAvatar(MqttPushLiveMsgEntity chatEntity, boolean mentioned, LocalDanmakuAction action,
                                       String anchorUserId) {
        // Type 1 is the type that initDanmaku limits to 3 lines and for which it disables
        // overlapping.
        DanmakuItem item = config.factory.createDanmaku(1);
        // onDanmakuClick splits this tag back into room id, user and anchor for the user card.
        item.tags = new String[]{
                chatEntity.liveRoomId + "--" + chatEntity.getUserphone() + "--" + anchorUserId};
        item.consumeLevel = chatEntity.getUserConsumeLevel();
        item.payUser = chatEntity.getUserPayUser() == 1;
        // The two padding spaces count toward the length check in scheduleDanmakuRemoval: "abcdef"
        // becomes 8 characters.
        item.userName = " " + chatEntity.getUsername() + " ";

        // Single-slot holder that the asynchronous image callback writes into.
        SpannableStringBuilder[] s = new SpannableStringBuilder[1];
        String url = ImageUrlUtils2.getUrl(chatEntity.getUserlogo());
        final int radius = this.avatarRadius;
        // Only onResourceReady is handled, so the item is added and its removal scheduled only
        // once the avatar drawable arrives.
        ImageLoader.loadDrawable(getContext(), url, new SimpleTarget<com.bumptech.glide.load.resource.drawable.GlideDrawable>() {
            @Override
            public void onResourceReady(com.bumptech.glide.load.resource.drawable.GlideDrawable resource,
                          com.bumptech.glide.request.animation.GlideAnimation<? super com.bumptech.glide.load.resource.drawable.GlideDrawable> glideAnimation) {
                // Square bounds of avatarSize make the ImageSpan draw the avatar at that size.
                resource.setBounds(0, 0, avatarSize, avatarSize);
                s[0] = buildMessageSpan(resource, chatEntity, item);
                item.text = s[0];
                item.padding = textSize;
                if (mentioned) {
                    item.highlight = 1;
                } else {
                    item.highlight = 0;
                }
                item.hasAvatar = true;
                if (isFirst) {
                    Log.i("SHF", "isFirst--" + isFirst);
                    item.time = getCurrentTime() + firstDelay;
                } else {
                    Log.i("SHF", "isFirst--" + isFirst);
                    item.time = getCurrentTime() + normalDelay;
                }
                isFirst = false;
                item.textSize = fontSize;
                item.textColor = Color.WHITE;
                item.borderColor = 0;
                addDanmaku(item);
                scheduleDanmakuRemoval(action, item);
            }
        }, radius);
    }

    /**
     * 计算弹幕显示时间
     */
    public void scheduleDanmakuRemoval(LocalDanmakuAction action, DanmakuItem item) {
        // Short items show for 6 s; otherwise the time is (int)(4.0 × speed), which is 10 s with
        // speed 2.5. Example: text under 30 characters with the name " Alexander " (11 characters)
        // still takes 10 s.
        int duration = item.text.length() < 30 && item.userName.length() <= 8 ? 6 : (int) (4.0F * speed);
        // The handler is captured when the timer is scheduled, and pushToAction runs on the main
        // thread after the delay; the subscription is kept so release can cancel it.
        rx.Subscription request = rx.Observable.just(danmakuActionHandler)
                .delay(duration, TimeUnit.SECONDS)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(releaseListener -> pushToAction(action, releaseListener));

        subscriptions.add(request);
    }

    public SpannableStringBuilder buildMessageSpan(Drawable drawable, MqttPushLiveMsgEntity msgEntity, DanmakuItem item) {
        String sourceText = msgEntity.getMessage();
        SpannableStringBuilder danmakuText;

        SmileyHelper helper = SmileyHelper.getInstance(ThreadUtils.getAppContext());
        CharSequence message;
        boolean shouldHighlightSelf = MentionChecker.isSelfMentioned(msgEntity);
        if (shouldHighlightSelf) {
            // The text gets one leading and two trailing spaces and is highlighted when
            // MentionChecker reports that the current user is mentioned.
            message = helper.applySmileysWithHighlight(" " + sourceText + "  ", (int) (1.0f * fontSize), true, " " + sourceText + "  ");
        } else {
            message = helper.applySmileys(" " + sourceText + "  ", (int) (1.0f * fontSize), true);
        }
        // The single space is a placeholder that the avatar ImageSpan replaces, so the result
        // reads avatar followed by message.
        danmakuText = new SpannableStringBuilder(" ");
        ImageSpan imageSpan = new ImageSpan(drawable);
        danmakuText.setSpan(imageSpan, 0, " ".length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        danmakuText.append(message);
        // Side effect on the item passed in: every built message gets priority 1.
        item.priority = 1;
        return danmakuText;
    }

    public void init() {

        LifecycleUtils.useSoftwareLayer(this);
        subscriptions = new CompositeSubscription();

        danmakuAction = new DanmakuQueue(this);
        setDanAction(danmakuAction);

        // Sizes and speed are set before initDanmaku because the config reads speed for the scroll
        // speed.
        normalDelay = 200;
        firstDelay = 200;

        textSize = DanmakuDimens.PADDING_TINY;
        fontSize = DanmakuDimens.TEXT_SIZE_BIG;
        avatarSize = DanmakuDimens.HEIGHT;
        avatarRadius = DanmakuDimens.GAP;

        speed = 2.5f;

        initDanmaku();

        // Three reusable actions that render messages; each is handed back to danmakuActionHandler
        // when its item's display time ends.
        messageHandlers = new LinkedList<>();
        LocalDanmakuAction first = new LocalDanmakuAction();
        LocalDanmakuAction middle = new LocalDanmakuAction();
        LocalDanmakuAction last = new LocalDanmakuAction();
        messageHandlers.add(first);
        messageHandlers.add(middle);
        messageHandlers.add(last);
        setOnDanmakuClickListener(new DanmakuClickListener());
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        super.setOnClickListener(l);
    }

    private class DanmakuClickListener implements DanmakuDisplay.OnDanmakuClickListener {
        @Override
        public void onDanmakuClick(DanmakuItem item) {
            if (RapidClickChecker.isRapidClick()) {
                return;
            }
            // Part 0 of the tag is parsed as the integer room id, and parts 1 and 2 go to the
            // dialog as user and anchor.
            String ll = item.tags[0].trim();
            String[] result = ll.split(ThreadUtils.getAppContext().getString(R.string.null_text));
            LiveRouter.showUserCardDialog(getContext(), Integer.parseInt(result[0]), result[1],
                    result[2], item.userName, 0, 0, 0, "", ThreadUtils.getAppContext().getString(R.string.null_text));
        }

        @Override
        public void onDanmakuTimeout() {
            // The anchor's own timeouts are not counted; anchorUserId comes from setRoomInfo.
            if (!anchorUserId.equals(LoginRepository.getInstance().getUserId())) {
                scheduleGiftFlush();
            }
        }

        @Override
        public void onDanmakuIgnored(DanmakuCollection item) {

        }
    }

    /**
     * Each call adds one and restarts the timer, so the flush runs praiseInterval seconds after
     * the last call. Example: with an interval of 3, calls at 0, 1 and 2 s send one message with
     * count 3 at 5 s.
     */
    public void scheduleGiftFlush() {
        pendingGiftCount++;
        ThreadUtils.removeCallbacks(giftFlushTask);
        ThreadUtils.postToWorkDelayed(giftFlushTask, XyLivePlayerLayout.praiseInterval * 1000);
    }

    public XyDanmakuWidget initDanmaku() {
        // Type 1 is capped at 3 lines, overlapping is disabled for types 1 and 5, merging is off,
        // and the scroll speed follows the speed field.
        config = DanmakuConfig.create();
        HashMap<Integer, Integer> maxLineMap = new HashMap<>();
        maxLineMap.put(1, 3);

        HashMap<Integer, Boolean> overlappingEnablePair = new HashMap<>();
        overlappingEnablePair.put(1, false);
        overlappingEnablePair.put(5, false);

        config.setStyle(0, new float[]{})
                .setMergingEnabled(false)
                .setScrollSpeed(speed)
                .setTextScale(1.0f)
                .setCacheDrawer(new LiveCommentDrawer(getContext()), new DanmakuReleaseCallback())
                .setMaxLines(maxLineMap)
                .setOverlappingEnabled(overlappingEnablePair);

        setCallback(new DanmakuCallback(this));

        LiveDanmakuParser parser = new LiveDanmakuParser();
        prepare(parser, config);

        enableDrawingCache(true);
        return this;
    }

    /**
     * Holds the widget weakly so the controller's callback does not keep a released widget alive;
     * a finished run restarts the display only while the widget still exists.
     */
    private static class DanmakuCallback implements DanmakuController.Callback {
        private WeakReference<XyDanmakuWidget> widgetRef;

        public DanmakuCallback(XyDanmakuWidget widget) {
            widgetRef = new WeakReference<>(widget);
        }

        @Override
        public void onDanmakuFinish() {
            XyDanmakuWidget widget = widgetRef.get();
            if (widget != null) {
                widget.start();
            }
        }

        @Override
        public void onDrawingFinished() {

        }

        @Override
        public void onDanmakuShown(DanmakuItem danmaku) {

        }

        @Override
        public void onTimerUpdated(DanmakuTimer danmakuTimer) {

        }

    }

    public void setDanAction(DanmakuReleaseListener danAction) {
        this.danmakuActionHandler = danAction;
    }

    /**
     * Each call enqueues one message and overwrites the anchor and room used by later rendering,
     * clicks and like flushes.
     */
    public void setRoomInfo(MqttPushLiveMsgEntity entity, String anchorId, int roomId) {
        danmakuAction.enqueue(entity);
        this.anchorUserId = anchorId;
        this.roomId = roomId;
    }

    @Override
    public void onDetached() {
    }

    @Override
    public void resumeDanmaku() {
        // Resumes only a prepared, paused display; calls in any other state are ignored.
        if (isPrepared() && isPaused()) {
            resume();
        }
    }

    @Override
    public void pauseDanmaku() {
        if (isPrepared()) {
            pause();
        }
    }

    /**
     * Clearing the subscriptions cancels pending removal timers, and removing giftFlushTask drops
     * any count not yet sent.
     */
    @Override
    public void release() {
        releaseView();
        subscriptions.clear();
        danmakuAction.pendingEntities.clear();
        ThreadUtils.removeCallbacks(giftFlushTask);
    }
}
