/*
 * Binds a live-player page layout to two variables: a presenter that supplies click, slide, input
 * and send listeners, and a player state whose observable flags and room and audience entities
 * decide what each widget shows. The constructor caches typed references to 31 mapped views and
 * schedules a full first pass. Setters and observable change callbacks only OR bits into a shared
 * dirty mask under the object lock. executeBindings later takes and clears that mask, recomputes
 * just the values whose bits are set, and pushes them to the views. Views can therefore only
 * change during a binding pass, never directly inside a change callback.
 */
package com.mivator.main.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.support.percent.PercentRelativeLayout;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.common.utils.DateUtils;
import com.common.widget.emotioninput.EmotionInputDetector;
import com.common.widget.emotioninput.EmotionInputWidget;
import com.mivator.live.entity.LiveActivityEntity;
import com.mivator.live.entity.LiveAudienceEntity;
import com.mivator.live.entity.LiveCreateEntity;
import com.mivator.live_comment.LiveActivityWidget;
import com.mivator.live_comment.LiveBigGiftWidget;
import com.mivator.live_comment.LiveDianpingWidget;
import com.mivator.live_comment.LiveGiftRainWidget;
import com.mivator.live_comment.LiveGiftWidget;
import com.mivator.live_comment.LiveNormalCommentWidget;
import com.mivator.live_comment.LivePraiseCountWidget;
import com.mivator.live_comment.LiveRewardRankWidget;
import com.mivator.live_comment.LiveTextViewWidget;
import com.mivator.live_comment.LiveTimeWidget;
import com.mivator.live_comment.LiveTopAnchorWidget;
import com.mivator.live_comment.LiveTopAudienceWidget;
import com.mivator.live_comment.LiveYanRewardFeeWidget;
import com.mivator.live_comment.XyDanmakuWidget;
import com.mivator.main.BR;
import com.mivator.main.R;
import com.mivator.play.presenters.LiveChatPresenter;
import com.mivator.play.viewmodel.PlayerState;
import com.mivator.play.weiget.RisingBubbleWidget;
import com.mivator.play.weiget.SlideLayout;
import main.mmwork.com.mmworklib.listener.DebouncedClickListener;

public class PageXyLivePlayerBinding extends ViewDataBinding {
    /**
     * No included sub-layouts, so mapBindings locates every view through this layout's own tags
     * and ids.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that carry an id but receive no bound data; each id maps to its slot in the bindings
     * array, slots 25 to 30.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 25 to 30 follow the tag-located slots 0 to 24, so together they fill the 31
        // entries that the constructor asks mapBindings for.
        sViewsWithIds.put(R.id.rl_show_layout, 25);
        sViewsWithIds.put(R.id.live_gift_rain_widget, 26);
        sViewsWithIds.put(R.id.live_gift_widget, 27);
        sViewsWithIds.put(R.id.danmaku, 28);
        sViewsWithIds.put(R.id.live_big_gift_widget, 29);
        sViewsWithIds.put(R.id.shuiyin_layout, 30);
    }

    public final LiveTopAudienceWidget audienceWidget;
    public final LiveTextViewWidget audienceTotalText;
    public final LiveTextViewWidget constellationText;
    public final XyDanmakuWidget danmakuWidget;
    public final LiveTextViewWidget distanceText;
    public final EmotionInputWidget emotionInputWidget;
    public final ImageView sendButton;
    public final LiveActivityWidget activityWidget;
    public final LiveBigGiftWidget bigGiftWidget;
    public final LiveDianpingWidget dianpingWidget;
    public final LiveGiftRainWidget giftRainWidget;
    public final LiveGiftWidget giftWidget;
    public final PercentRelativeLayout rlCommentLayout;
    public final LiveNormalCommentWidget normalCommentWidget;
    public final ImageView shareButton;
    public final ImageView followButton;
    public final ImageView moreButton;
    public final LiveRewardRankWidget rewardRankWidget;
    public final LiveTimeWidget timeWidget;
    public final LiveTextViewWidget titleText;
    public final LivePraiseCountWidget praiseCountWidget;
    public final LiveTextViewWidget heightText;
    public final LiveYanRewardFeeWidget yanRewardFeeWidget;
    public final RisingBubbleWidget risingBubbleWidget;
    public final RelativeLayout rlShowLayout;
    public final LinearLayout shuiyinLayout;
    public final SlideLayout slideLayout;
    public final LiveTopAnchorWidget topAnchorWidget;
    /**
     * Views that only this class touches, for divider visibility and clicks, the hint text and the
     * bottom bar visibility.
     */
    private final View dividerView;
    private final TextView hintText;
    private final PercentRelativeLayout bottomLayout;
    /**
     * Holds the presenter, whose listener fields are read on each pass where bit 0x100 or 0x10000
     * is set; it is not registered as an observable.
     */
    private LiveChatPresenter presenter;
    /**
     * Holds the player state, registered as local field 4 so that its whole-object change
     * notifications reach onChangeViewModel.
     */
    private PlayerState playerState;
    // Bit set of pending binding updates; 0x10000 means "rebind everything".
    private long dirtyFlags = -1L;

    /**
     * Maps the view tree once and keeps typed references; clearing a tag on a bound view leaves
     * tags free for other use, while the id-located slots 25 to 30 keep theirs.
     */
    public PageXyLivePlayerBinding(DataBindingComponent bindingComponent, View root) {
        // The 8 is the number of observable local fields, ids 0 to 7, that onFieldChange
        // dispatches.
        super(bindingComponent, root, 8);
        // Returns an array of 31 entries indexed by binding slot, tag-located views first and then
        // the ids listed in sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds);
        this.audienceWidget = (LiveTopAudienceWidget) bindings[2];
        this.audienceWidget.setTag(null);
        this.audienceTotalText = (LiveTextViewWidget) bindings[9];
        this.audienceTotalText.setTag(null);
        this.constellationText = (LiveTextViewWidget) bindings[13];
        this.constellationText.setTag(null);
        this.danmakuWidget = (XyDanmakuWidget) bindings[28];
        this.distanceText = (LiveTextViewWidget) bindings[11];
        this.distanceText.setTag(null);
        this.emotionInputWidget = (EmotionInputWidget) bindings[21];
        this.emotionInputWidget.setTag(null);
        this.sendButton = (ImageView) bindings[20];
        this.sendButton.setTag(null);
        this.activityWidget = (LiveActivityWidget) bindings[5];
        this.activityWidget.setTag(null);
        this.bigGiftWidget = (LiveBigGiftWidget) bindings[29];
        this.dianpingWidget = (LiveDianpingWidget) bindings[6];
        this.dianpingWidget.setTag(null);
        this.giftRainWidget = (LiveGiftRainWidget) bindings[26];
        this.giftWidget = (LiveGiftWidget) bindings[27];
        this.rlCommentLayout = (PercentRelativeLayout) bindings[17];
        this.rlCommentLayout.setTag(null);
        this.normalCommentWidget = (LiveNormalCommentWidget) bindings[16];
        this.normalCommentWidget.setTag(null);
        this.shareButton = (ImageView) bindings[24];
        this.shareButton.setTag(null);
        this.followButton = (ImageView) bindings[18];
        this.followButton.setTag(null);
        this.moreButton = (ImageView) bindings[19];
        this.moreButton.setTag(null);
        this.rewardRankWidget = (LiveRewardRankWidget) bindings[4];
        this.rewardRankWidget.setTag(null);
        this.timeWidget = (LiveTimeWidget) bindings[8];
        this.timeWidget.setTag(null);
        this.titleText = (LiveTextViewWidget) bindings[7];
        this.titleText.setTag(null);
        this.dividerView = (View) bindings[15];
        this.dividerView.setTag(null);
        this.hintText = (TextView) bindings[22];
        this.hintText.setTag(null);
        this.bottomLayout = (PercentRelativeLayout) bindings[23];
        this.bottomLayout.setTag(null);
        this.praiseCountWidget = (LivePraiseCountWidget) bindings[10];
        this.praiseCountWidget.setTag(null);
        this.heightText = (LiveTextViewWidget) bindings[12];
        this.heightText.setTag(null);
        this.yanRewardFeeWidget = (LiveYanRewardFeeWidget) bindings[3];
        this.yanRewardFeeWidget.setTag(null);
        this.risingBubbleWidget = (RisingBubbleWidget) bindings[14];
        this.risingBubbleWidget.setTag(null);
        this.rlShowLayout = (RelativeLayout) bindings[25];
        this.shuiyinLayout = (LinearLayout) bindings[30];
        this.slideLayout = (SlideLayout) bindings[0];
        this.slideLayout.setTag(null);
        this.topAnchorWidget = (LiveTopAnchorWidget) bindings[1];
        this.topAnchorWidget.setTag(null);
        // Links the root view to this binding so the binding can later be found from the view.
        setRootTag(root);
        // Replaces the all-ones starting mask with the full-rebind bit and schedules the first
        // pass, so every view is populated before first draw.
        invalidateAll();
    }

    /**
     * Wraps an already inflated view; only a root that carries this layout's tag is accepted.
     */
    public static PageXyLivePlayerBinding bind(View view, DataBindingComponent bindingComponent) {
        final Object tag = view.getTag();
        // Any other tag, including null, means the view came from a different layout, so binding
        // it would cast views to the wrong types; this fails at once instead.
        if (!"layout/page_xy_live_player_0".equals(tag)) {
            throw new RuntimeException("view tag isn't correct on view:" + tag);
        }
        return new PageXyLivePlayerBinding(bindingComponent, view);
    }

    /**
     * Called for local field 0, the player state's loading flag; bit 0x1 feeds the input, divider,
     * comment layout and bottom bar visibility.
     */
    private boolean onChangeLiveStatusFlag(ObservableBoolean liveStatusFlag, int fieldId) {
        switch (fieldId) {
            // Returning true tells the base class the change affects this binding, so a rebind is
            // scheduled; any other field id returns false and is ignored.
            case BR._all: {
                synchronized (this) {
                    this.dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Local field 1, the room's activity entity: a whole-object change sets 0x2, which refreshes
     * both the activity widget's visibility and its entity, while a status-only change sets 0x200,
     * which refreshes the visibility alone.
     */
    private boolean onChangeLiveActivity(LiveActivityEntity liveActivity, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    this.dirtyFlags |= 0x2L;
                }
                return true;
            }
            // activity status
            case BR.activityStatus: {
                synchronized (this) {
                    this.dirtyFlags |= 0x200L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Local field 7, the audience entity; both the whole-object bit 0x80 and the total bit 0x8000
     * lie in mask 0x18090, which reformats the total text.
     */
    private boolean onChangeAudience(LiveAudienceEntity audience, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    this.dirtyFlags |= 0x80L;
                }
                return true;
            }
            // audience total
            case BR.audienceTotal: {
                synchronized (this) {
                    this.dirtyFlags |= 0x8000L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Local field 6, the room entity; each property change sets one bit, so only the views that
     * depend on that property are refreshed in the next pass.
     */
    private boolean onChangeLiveCreate(LiveCreateEntity liveCreate, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    this.dirtyFlags |= 0x40L;
                }
                return true;
            }
            // constellation
            case BR.constellation: {
                synchronized (this) {
                    this.dirtyFlags |= 0x4000L;
                }
                return true;
            }
            // distance
            case BR.distance: {
                synchronized (this) {
                    this.dirtyFlags |= 0x2000L;
                }
                return true;
            }
            // like count
            case BR.likeNum: {
                synchronized (this) {
                    this.dirtyFlags |= 0x1000L;
                }
                return true;
            }
            // live activity
            case BR.liveActivity: {
                // Shares bit 0x2 with the activity entity's whole-object change, because replacing
                // the room's activity needs the same refresh of the activity widget.
                synchronized (this) {
                    this.dirtyFlags |= 0x2L;
                }
                return true;
            }
            // live title
            case BR.liveTitle: {
                synchronized (this) {
                    this.dirtyFlags |= 0x800L;
                }
                return true;
            }
            // room id
            case BR.roomId: {
                synchronized (this) {
                    this.dirtyFlags |= 0x400L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Local field 4; bit 0x10 appears in every data mask in executeBindings, so any change to the
     * player state re-reads all of its observables.
     */
    private boolean onChangeViewModel(PlayerState viewModel, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    this.dirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Local field 2; bit 0x4 lies in masks 0x10014 and 0x10015, driving the normal comment widget
     * and the comment and bottom layouts.
     */
    private boolean onChangeAnchorOnline(ObservableBoolean anchorOnline, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    this.dirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Local field 3, registered from the state's buffering flag; bit 0x8 refreshes the review
     * widget's visibility through mask 0x10018.
     */
    private boolean onChangeOwnerVisible(ObservableBoolean ownerVisible, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    this.dirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Local field 5; bit 0x20 refreshes the follow button's visibility through mask 0x10030.
     */
    private boolean onChangeFollowing(ObservableBoolean following, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    this.dirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Stores the presenter and marks 0x100; listeners are read from it on the next pass, so
     * changing its listener fields afterward has no effect until this setter or invalidateAll runs
     * again.
     */
    public void setHandler(LiveChatPresenter Handler) {
        this.presenter = Handler;
        synchronized (this) {
            this.dirtyFlags |= 0x100L;
        }
        // Lets observers of this binding know the variable changed before the rebind request.
        notifyPropertyChanged(BR.mHandler);
        super.requestRebind();
    }

    /**
     * Registering before storing moves the local field 4 listener from any previous state to the
     * new one, or removes it when the argument is null.
     */
    public void setViewModel(PlayerState ViewModel) {
        updateRegistration(4, ViewModel);
        this.playerState = ViewModel;
        synchronized (this) {
            this.dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.mViewModel);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case BR.mHandler:
                setHandler((LiveChatPresenter) variable);
                return true;
            case BR.mViewModel:
                setViewModel((PlayerState) variable);
                return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeLiveStatusFlag((ObservableBoolean) object, fieldId);
            case 1:
                return onChangeLiveActivity((LiveActivityEntity) object, fieldId);
            case 2:
                return onChangeAnchorOnline((ObservableBoolean) object, fieldId);
            case 3:
                return onChangeOwnerVisible((ObservableBoolean) object, fieldId);
            case 4:
                return onChangeViewModel((PlayerState) object, fieldId);
            case 5:
                return onChangeFollowing((ObservableBoolean) object, fieldId);
            case 6:
                return onChangeLiveCreate((LiveCreateEntity) object, fieldId);
            case 7:
                return onChangeAudience((LiveAudienceEntity) object, fieldId);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Taking and clearing under the lock means a change that arrives during this pass sets
        // fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Defaults cover a null view model or an unread observable: false flags, zero counts, null
        // text and visibility 0, which is View.VISIBLE.
        ObservableBoolean liveStatusFlag = null;
        String heightInfo = null;
        LiveActivityEntity liveActivity = null;
        boolean liveStatusFlagValue = false;
        final LiveChatPresenter Handler = this.presenter;
        int constellationVisibility = 0;
        int roomId = 0;
        String constellation = null;
        String liveTitle = null;
        boolean anchorOnlineValue = false;
        int praiseCountVisibility = 0;
        int dianpingVisibility = 0;
        int activityVisibility = 0;
        int followVisibility = 0;
        int playElapse = 0;
        final PlayerState viewModel = this.playerState;
        String creator = null;
        String distance = null;
        int normalCommentVisibility = 0;
        int titleVisibility = 0;
        DebouncedClickListener shareButtonClickListener;
        DebouncedClickListener moreButtonClickListener;
        DebouncedClickListener topAnchorClickListener;
        SlideLayout.OnSlideStatusListener slideStatusListener;
        EmotionInputDetector.SoftInputListener inputDetectorListener;
        DebouncedClickListener followButtonClickListener;
        DebouncedClickListener dividerClickListener;
        DebouncedClickListener rewardFeeClickListener;
        DebouncedClickListener sendButtonClickListener;
        EmotionInputWidget.EmotionSendListener sendClickListener;
        EmotionInputWidget.DanmuCheckListener danmuCheckChangeListener;
        if ((dirtyFlags & 0x10100L) != 0L && Handler != null) {
            shareButtonClickListener = Handler.shareButtonClickListener;
            moreButtonClickListener = Handler.moreButtonClickListener;
            topAnchorClickListener = Handler.topAnchorClickListener;
            slideStatusListener = Handler.slideStatusListener;
            inputDetectorListener = Handler.inputDetectorListener;
            followButtonClickListener = Handler.followButtonClickListener;
            dividerClickListener = Handler.dividerClickListener;
            rewardFeeClickListener = Handler.rewardFeeClickListener;
            sendButtonClickListener = Handler.sendButtonClickListener;
            sendClickListener = Handler.sendClickListener;
            danmuCheckChangeListener = Handler.danmuCheckChangeListener;
        } else {
            shareButtonClickListener = null;
            moreButtonClickListener = null;
            topAnchorClickListener = null;
            slideStatusListener = null;
            inputDetectorListener = null;
            followButtonClickListener = null;
            dividerClickListener = null;
            rewardFeeClickListener = null;
            sendButtonClickListener = null;
            sendClickListener = null;
            danmuCheckChangeListener = null;
        }
        int heightVisibility;
        int distanceVisibility;
        int inputVisibility;
        String audienceTotalInfo;
        ObservableBoolean anchorOnline;
        // Mask 0x1feff is every bit from 0x1 to 0x10000 except the presenter's 0x100, so a pass
        // started only by setHandler skips all data work.
        if ((dirtyFlags & 0x1feffL) != 0L) {
            // The loading flag is read when it changed, when the player state changed, and also
            // when anchorOnline changed (0x4), because the comment and bottom layout visibilities
            // combine both flags.
            if ((dirtyFlags & 0x10015L) != 0L) {
                if (viewModel != null) {
                    liveStatusFlag = viewModel.loading;
                }
                // Re-registering at each read moves the listener to the flag currently held by the
                // player state, or removes it when that flag is null.
                updateRegistration(0, liveStatusFlag);
                if (liveStatusFlag != null) {
                    liveStatusFlagValue = liveStatusFlag.get();
                }
                // Applies only to the input widget and divider; a change that comes from
                // anchorOnline alone does not touch them.
                if ((dirtyFlags & 0x10011L) != 0L) {
                    if (liveStatusFlagValue) {
                        dirtyFlags |= 0x100000L;
                    } else {
                        dirtyFlags |= 0x80000L;
                    }
                }
                if ((dirtyFlags & 0x10015L) != 0L) {
                    if (liveStatusFlagValue) {
                        dirtyFlags |= 0x400000000L | 0x40000000000L;
                    } else {
                        dirtyFlags |= 0x200000000L | 0x20000000000L;
                    }
                }
                if ((dirtyFlags & 0x10011L) != 0L) {
                    // 0 is View.VISIBLE and 8 is View.GONE: with loading true the input and
                    // divider are shown, and with loading false they are hidden.
                    inputVisibility = liveStatusFlagValue ? 0 : 8;
                } else {
                    inputVisibility = 0;
                }
            } else {
                inputVisibility = 0;
            }
            // Reads anchorOnline for the normal comment widget, when that flag, the player state
            // or the whole binding is dirty.
            if ((dirtyFlags & 0x10014L) != 0L) {
                if (viewModel != null) {
                    anchorOnline = viewModel.anchorOnline;
                } else {
                    anchorOnline = null;
                }
                updateRegistration(2, anchorOnline);
                if (anchorOnline != null) {
                    anchorOnlineValue = anchorOnline.get();
                }
                if ((dirtyFlags & 0x20000010014L) != 0L) {
                    if (anchorOnlineValue) {
                        dirtyFlags |= 0x1000000000L;
                    } else {
                        dirtyFlags |= 0x800000000L;
                    }
                }
                // 4 is View.INVISIBLE, so the widget keeps its space but is hidden while the
                // anchor is online; offline gives 0, shown.
                normalCommentVisibility = anchorOnlineValue ? 4 : 0;
            } else {
                anchorOnline = null;
            }
            // The buffering flag is kept in a local named for the owner, but it only decides the
            // review widget's visibility.
            if ((dirtyFlags & 0x10018L) != 0L) {
                ObservableBoolean ownerVisible;
                if (viewModel != null) {
                    ownerVisible = viewModel.buffering;
                } else {
                    ownerVisible = null;
                }
                updateRegistration(3, ownerVisible);
                boolean ownerVisibleValue;
                if (ownerVisible != null) {
                    ownerVisibleValue = ownerVisible.get();
                } else {
                    ownerVisibleValue = false;
                }
                if ((dirtyFlags & 0x10018L) != 0L) {
                    if (ownerVisibleValue) {
                        dirtyFlags |= 0x10000000L;
                    } else {
                        dirtyFlags |= 0x8000000L;
                    }
                }
                // A null buffering flag counts as false, so the review widget is GONE (8); it is
                // shown only while the flag is true.
                dianpingVisibility = ownerVisibleValue ? 0 : 8;
            }
            // Reads the following flag for the follow button, when that flag, the player state or
            // the whole binding is dirty.
            if ((dirtyFlags & 0x10030L) != 0L) {
                ObservableBoolean following;
                if (viewModel != null) {
                    following = viewModel.following;
                } else {
                    following = null;
                }
                updateRegistration(5, following);
                boolean followingValue;
                if (following != null) {
                    followingValue = following.get();
                } else {
                    followingValue = false;
                }
                if ((dirtyFlags & 0x10030L) != 0L) {
                    if (followingValue) {
                        dirtyFlags |= 0x100000000L;
                    } else {
                        dirtyFlags |= 0x80000000L;
                    }
                }
                // The follow button is shown (0) only while following is true and removed (8)
                // otherwise, including when the flag is null.
                followVisibility = followingValue ? 0 : 8;
            }
            // Mask 0x17e52 covers the room, each of its observed properties, the activity entity
            // and its status, so any of them requires reading the room.
            if ((dirtyFlags & 0x17e52L) != 0L) {
                LiveCreateEntity liveCreate;
                if (viewModel != null) {
                    liveCreate = viewModel.room;
                } else {
                    liveCreate = null;
                }
                // Local field 6 follows whichever room the player state currently holds.
                updateRegistration(6, liveCreate);
                if ((dirtyFlags & 0x11050L) != 0L) {
                    // A null room counts as a like count of 0. Example: likeNum 0 gives true and
                    // the praise widget becomes GONE (8); likeNum 3 gives false and it is shown
                    // (0).
                    boolean noLikes = (liveCreate != null ? liveCreate.getLikeNum() : 0) < 1;
                    if ((dirtyFlags & 0x11050L) != 0L) {
                        if (noLikes) {
                            dirtyFlags |= 0x1000000L;
                        } else {
                            dirtyFlags |= 0x800000L;
                        }
                    }
                    praiseCountVisibility = noLikes ? 8 : 0;
                }
                if ((dirtyFlags & 0x10252L) != 0L) {
                    if (liveCreate != null) {
                        // The activity is read when the room, its activity property, the
                        // activity's status or the player state changed.
                        liveActivity = liveCreate.getLiveActivity();
                    } else {
                        liveActivity = null;
                    }
                    // Registering here moves the local field 1 listener to the current room's
                    // activity, so later status changes on it arrive through onChangeLiveActivity.
                    updateRegistration(1, liveActivity);
                    // A null activity counts as status 0. Only status 0 hides the widget (8); any
                    // other value, for example 1, shows it (0).
                    boolean activityInactive = (liveActivity != null ? liveActivity.getActivityStatus() : 0) == 0;
                    if ((dirtyFlags & 0x10252L) != 0L) {
                        if (activityInactive) {
                            dirtyFlags |= 0x40000000L;
                        } else {
                            dirtyFlags |= 0x20000000L;
                        }
                    }
                    activityVisibility = activityInactive ? 8 : 0;
                }
                if ((dirtyFlags & 0x10450L) != 0L && liveCreate != null) {
                    roomId = liveCreate.getRoomId();
                }
                if ((dirtyFlags & 0x14050L) != 0L) {
                    if (liveCreate != null) {
                        constellation = liveCreate.getConstellation();
                    } else {
                        constellation = null;
                    }
                    // TextUtils.isEmpty is true for null and for "", so a missing room or blank
                    // constellation hides the view.
                    boolean isEmpty = TextUtils.isEmpty(constellation);
                    if ((dirtyFlags & 0x14050L) != 0L) {
                        if (isEmpty) {
                            dirtyFlags |= 0x400000L;
                        } else {
                            dirtyFlags |= 0x200000L;
                        }
                    }
                    constellationVisibility = isEmpty ? 8 : 0;
                }
                if ((dirtyFlags & 0x10850L) != 0L) {
                    if (liveCreate != null) {
                        liveTitle = liveCreate.getLiveTitle();
                    } else {
                        liveTitle = null;
                    }
                    boolean isEmpty = TextUtils.isEmpty(liveTitle);
                    if ((dirtyFlags & 0x10850L) != 0L) {
                        if (isEmpty) {
                            dirtyFlags |= 0x4000000000L;
                        } else {
                            dirtyFlags |= 0x2000000000L;
                        }
                    }
                    // A null or empty title gives GONE (8); any non-empty title shows the view.
                    titleVisibility = isEmpty ? 8 : 0;
                }
                // Height, play time and creator have no property bits of their own, so they
                // refresh only when the room, the player state or the whole binding changes.
                if ((dirtyFlags & 0x10050L) != 0L) {
                    String height;
                    if (liveCreate != null) {
                        height = liveCreate.getHeight();
                        playElapse = liveCreate.getPlayElapse();
                        creator = liveCreate.getCreator();
                    } else {
                        creator = null;
                        playElapse = 0;
                        height = null;
                    }
                    // The height is always substituted into the resource template, even when
                    // empty, but the view is hidden in that case by the next two lines.
                    heightInfo = String.format(heightText.getResources().getString(R.string.tips_live_height), height);
                    // Example: height "" gives hasHeight false and visibility 8 (GONE); any
                    // non-empty height gives 0 (VISIBLE).
                    boolean hasHeight = !TextUtils.isEmpty(height);
                    heightVisibility = hasHeight ? 0 : 8;
                    if ((dirtyFlags & 0x10050L) != 0L) {
                        if (hasHeight) {
                            dirtyFlags |= 0x4000000L;
                        } else {
                            dirtyFlags |= 0x2000000L;
                        }
                    }
                } else {
                    heightVisibility = 0;
                }
                // Same rule as the constellation: null or empty distance hides the distance text.
                if ((dirtyFlags & 0x12050L) != 0L) {
                    if (liveCreate != null) {
                        distance = liveCreate.getDistance();
                    } else {
                        distance = null;
                    }
                    boolean isEmpty = TextUtils.isEmpty(distance);
                    if ((dirtyFlags & 0x12050L) != 0L) {
                        if (isEmpty) {
                            dirtyFlags |= 0x10000000000L;
                        } else {
                            dirtyFlags |= 0x8000000000L;
                        }
                    }
                    distanceVisibility = isEmpty ? 8 : 0;
                } else {
                    distanceVisibility = 0;
                }
            } else {
                distanceVisibility = 0;
                heightVisibility = 0;
                roomId = 0;
                constellationVisibility = 0;
                activityVisibility = 0;
                titleVisibility = 0;
                liveActivity = null;
                heightInfo = null;
                praiseCountVisibility = 0;
            }
            // Mask 0x18090 covers the audience entity, its total, the player state and a full
            // rebind.
            if ((dirtyFlags & 0x18090L) != 0L) {
                LiveAudienceEntity audience;
                if (viewModel != null) {
                    audience = viewModel.audience;
                } else {
                    audience = null;
                }
                updateRegistration(7, audience);
                // A null audience formats as a total of 0 through the resource template.
                int audienceTotal = audience != null ? audience.getAudienceTotal() : 0;
                audienceTotalInfo = String.format(audienceTotalText.getResources().
                        getString(R.string.live_audience_num_total_see), audienceTotal);
            } else {
                audienceTotalInfo = null;
            }
        } else {
            normalCommentVisibility = 0;
            followVisibility = 0;
            activityVisibility = 0;
            dianpingVisibility = 0;
            anchorOnline = null;
            anchorOnlineValue = false;
            liveTitle = null;
            roomId = 0;
            constellationVisibility = 0;
            liveStatusFlagValue = false;
            audienceTotalInfo = null;
            inputVisibility = 0;
            constellation = null;
            titleVisibility = 0;
            praiseCountVisibility = 0;
            heightInfo = null;
            distanceVisibility = 0;
            heightVisibility = 0;
            liveActivity = null;
        }
        // The anchor-online value is still needed when the live status flag is off.
        if ((dirtyFlags & 0x20200000000L) != 0L) {
            if (viewModel != null) {
                anchorOnline = viewModel.anchorOnline;
            }
            updateRegistration(2, anchorOnline);
            if (anchorOnline != null) {
                anchorOnlineValue = anchorOnline.get();
            }
            if ((dirtyFlags & 0x20000010014L) != 0L) {
                if (anchorOnlineValue) {
                    dirtyFlags |= 0x1000000000L;
                } else {
                    dirtyFlags |= 0x800000000L;
                }
            }
            if ((dirtyFlags & 0x20000000000L) != 0L) {
                normalCommentVisibility = anchorOnlineValue ? 4 : 0;
            }
        }
        int bottomLayoutVisibility;
        int commentLayoutVisibility;
        // Both layouts depend on the loading and anchorOnline values computed above, which is why
        // this runs after both reads.
        if ((dirtyFlags & 0x10015L) != 0L) {
            if (liveStatusFlagValue) {
                // Forcing the online value while loading makes the bottom bar GONE regardless of
                // whether the anchor is actually online.
                anchorOnlineValue = true;
            }
            // Example: loading false and online true gives 4 (INVISIBLE); loading false and
            // offline gives 0; loading true always gives 8 (GONE).
            commentLayoutVisibility = liveStatusFlagValue ? 8 : normalCommentVisibility;
            if ((dirtyFlags & 0x10015L) != 0L) {
                if (anchorOnlineValue) {
                    dirtyFlags |= 0x40000L;
                } else {
                    dirtyFlags |= 0x20000L;
                }
            }
            // Example: loading false and offline gives 0, so the bottom bar is shown; loading true
            // or an online anchor gives 8 (GONE).
            bottomLayoutVisibility = anchorOnlineValue ? 8 : 0;
        } else {
            commentLayoutVisibility = 0;
            bottomLayoutVisibility = 0;
        }
        // From here each view is written under the same mask that computed its value, so unchanged
        // views are not touched.
        if ((dirtyFlags & 0x10450L) != 0L) {
            audienceWidget.setRoomId(roomId);
            rewardRankWidget.setRoomId(roomId);
            risingBubbleWidget.setRoomId(roomId);
        }
        if ((dirtyFlags & 0x18090L) != 0L) {
            audienceTotalText.setTextInfo(audienceTotalInfo);
        }
        if ((dirtyFlags & 0x14050L) != 0L) {
            constellationText.setVisibility(constellationVisibility);
            constellationText.setTextInfo(constellation);
        }
        if ((dirtyFlags & 0x12050L) != 0L) {
            distanceText.setVisibility(distanceVisibility);
            distanceText.setTextInfo(distance);
        }
        // The input widget and the divider always share one visibility value.
        if ((dirtyFlags & 0x10011L) != 0L) {
            emotionInputWidget.setVisibility(inputVisibility);
            dividerView.setVisibility(inputVisibility);
        }
        // Runs only on a full rebind, which is the constructor's first pass or a later
        // invalidateAll, and applies fixed settings such as the 240 text-ems limit on the input.
        if ((dirtyFlags & 0x10000L) != 0L) {
            emotionInputWidget.setTextSelectable(false);
            emotionInputWidget.sendEmoticonVisibility(true);
            emotionInputWidget.setAotuCloseInput(false);
            emotionInputWidget.setMaxTextEms(240);
            DateUtils.setWatermarkText(hintText, 0);
        }
        // All eleven listeners are replaced together, with null values when no presenter is set.
        if ((dirtyFlags & 0x10100L) != 0L) {
            emotionInputWidget.setOnDanmuCheckChangeListener(danmuCheckChangeListener);
            emotionInputWidget.setOnInputDetecotorListener(inputDetectorListener);
            emotionInputWidget.setOnSendClickListener(sendClickListener);
            sendButton.setOnClickListener(sendButtonClickListener);
            shareButton.setOnClickListener(shareButtonClickListener);
            followButton.setOnClickListener(followButtonClickListener);
            moreButton.setOnClickListener(moreButtonClickListener);
            dividerView.setOnClickListener(dividerClickListener);
            yanRewardFeeWidget.setOnClickListener(rewardFeeClickListener);
            slideLayout.setOnSlideStatusListener(slideStatusListener);
            topAnchorWidget.setOnClickListener(topAnchorClickListener);
        }
        if ((dirtyFlags & 0x10252L) != 0L) {
            activityWidget.setVisibility(activityVisibility);
        }
        // The entity is pushed only when the activity object itself, the room, the player state or
        // a full rebind is dirty; a change to the activity status alone updates only the
        // visibility above.
        if ((dirtyFlags & 0x10052L) != 0L) {
            activityWidget.setEntity(liveActivity);
        }
        if ((dirtyFlags & 0x10018L) != 0L) {
            dianpingWidget.setVisibility(dianpingVisibility);
        }
        // Both layouts are written together because both come from the same combined loading and
        // anchorOnline calculation.
        if ((dirtyFlags & 0x10015L) != 0L) {
            rlCommentLayout.setVisibility(commentLayoutVisibility);
            bottomLayout.setVisibility(bottomLayoutVisibility);
        }
        if ((dirtyFlags & 0x10014L) != 0L) {
            normalCommentWidget.setVisibility(normalCommentVisibility);
        }
        if ((dirtyFlags & 0x10030L) != 0L) {
            followButton.setVisibility(followVisibility);
        }
        // These four views all depend on room fields that have no property bits, so they refresh
        // only together with the room object.
        if ((dirtyFlags & 0x10050L) != 0L) {
            rewardRankWidget.setHostUserId(creator);
            timeWidget.setTime(playElapse);
            heightText.setVisibility(heightVisibility);
            heightText.setTextInfo(heightInfo);
        }
        if ((dirtyFlags & 0x10850L) != 0L) {
            titleText.setVisibility(titleVisibility);
            titleText.setTextInfo(liveTitle);
        }
        // The praise count itself is not bound here; only the widget's visibility follows the like
        // count.
        if ((dirtyFlags & 0x11050L) != 0L) {
            praiseCountWidget.setVisibility(praiseCountVisibility);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x10000L;
        }
        requestRebind();
    }
}
