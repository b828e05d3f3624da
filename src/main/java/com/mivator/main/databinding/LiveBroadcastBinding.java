/*
 * Binds the live broadcast room layout to two variables, a LiveSwitchViewModel and a
 * LiveRoomPanel, so that the room's widgets and buttons follow observable state. The constructor
 * takes the views out of the inflated layout and marks everything for a first full pass. After
 * that, the setters and the on...Changed handlers only set bits in a shared dirty mask.
 * executeBindings later reads and clears that mask in one synchronized step and pushes only the
 * affected values to views. Seven observable sources are watched through updateRegistration, each
 * under a local id from 0 to 6 that onFieldChange routes to its own handler. bind accepts only a
 * root whose tag matches this layout's tag string.
 */
package com.mivator.main.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.support.percent.PercentRelativeLayout;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.common.bindingcollectionadapter.binding.ViewAnimations;
import com.common.bindingcollectionadapter.binding.ViewBindingAdapters;
import com.common.utils.DateUtils;
import com.mivator.live.action.LiveRoomPanel;
import com.mivator.live.entity.LiveActivityEntity;
import com.mivator.live.entity.LiveAudienceEntity;
import com.mivator.live.entity.LiveCreateEntity;
import com.mivator.live.viewmodel.LiveSwitchViewModel;
import com.mivator.live.weiget.LiveFocusFrameArea;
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
import com.mivator.play.weiget.RisingBubbleWidget;
import main.mmwork.com.mmworklib.utils.ScreenUtils;
import main.mmwork.com.mmworklib.utils.ViewUtils;

public class LiveBroadcastBinding extends ViewDataBinding {
    /**
     * No included layouts, so mapBindings receives null for them.
     */
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Views that have an id but no binding expression, each placed at a fixed slot from 22 to 27
     * in the bindings array. These views keep their tags, unlike slots 0 to 21, which the
     * constructor clears.
     */
    private static final SparseIntArray sparseViewIds;
    public final View beautyButton;
    public final LiveActivityWidget activityWidget;
    public final LiveTextViewWidget audienceTotalText;
    public final View closeButton;
    public final LiveTextViewWidget constellationText;
    public final RelativeLayout contentLayout;
    public final XyDanmakuWidget danmakuWidget;
    public final LiveDianpingWidget dianpingWidget;
    public final LiveFocusFrameArea focusFrameArea;
    public final View flashlightButton;
    public final LiveTextViewWidget heightText;
    public final LiveBigGiftWidget bigGiftWidget;
    public final PercentRelativeLayout percentLayout;
    public final View moreButton;
    private final TextView hintText;
    public final RelativeLayout rootLayout;
    public final LiveYanRewardFeeWidget yanRewardFeeWidget;
    public final RisingBubbleWidget risingBubbleWidget;
    public final LiveRewardRankWidget rewardRankWidget;
    public final LiveTopAnchorWidget topAnchorWidget;
    public final LiveTopAudienceWidget topAudienceWidget;
    public final LivePraiseCountWidget praiseCountWidget;
    public final View shareButton;
    public final LiveTextViewWidget titleText;
    public final LiveTimeWidget timeWidget;
    public final LiveGiftWidget giftWidget;
    public final LiveGiftRainWidget giftRainWidget;
    /**
     * Source of the eight click listeners. It is read only when bit 0x100 or the full-rebind bit
     * 0x8000 is dirty.
     */
    private LiveRoomPanel clickHandler;
    /**
     * Supplies every observable value shown. A null model is allowed: the audience count becomes
     * 0, the height, title, constellation and like views are gone, the activity widget is
     * invisible, and both buttons use their un-highlighted drawables.
     */
    private LiveSwitchViewModel liveViewModel;
    public final LiveNormalCommentWidget normalCommentWidget;
    // one bit per variable or observed field that still needs rebinding
    private long dirtyFlags;

    static {
        sparseViewIds = new SparseIntArray();
        LiveBroadcastBinding.sparseViewIds.put(R.id.live_gift_rain_widget, 22);
        LiveBroadcastBinding.sparseViewIds.put(R.id.focus_area, 23);
        LiveBroadcastBinding.sparseViewIds.put(R.id.live_gift_widget, 24);
        LiveBroadcastBinding.sparseViewIds.put(R.id.danmaku, 25);
        LiveBroadcastBinding.sparseViewIds.put(R.id.live_normal_comment, 26);
        LiveBroadcastBinding.sparseViewIds.put(R.id.live_big_gift_widget, 27);
    }

    public LiveBroadcastBinding(final DataBindingComponent bindingComponent, final View root) {
        // The 7 is the number of observable local fields, matching ids 0 to 6 in onFieldChange.
        super(bindingComponent, root, 7);
        // All bits set means hasPendingBindings is true from the start. invalidateAll at the end
        // of the constructor replaces this with the full-rebind bit alone. Bit map: 0x1 audience
        // object, 0x2 showCover, 0x4 createInfo object, 0x8 reconnecting, 0x10 showBanner, 0x20
        // activity object, 0x40 muted, 0x80 new view model, 0x100 new click handler, 0x200 to
        // 0x4000 single properties, 0x8000 full rebind.
        this.dirtyFlags = -1L;
        // There are 28 slots. Index 0 is the root, 1 to 21 are views used by binding expressions,
        // and 22 to 27 come from sparseViewIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 28, LiveBroadcastBinding.includes, LiveBroadcastBinding.sparseViewIds);
        this.beautyButton = (View) bindings[18];
        // Clearing the tag removes the layout marker that mapBindings used to find this view. The
        // views from slots 22 to 27 are skipped here.
        this.beautyButton.setTag(null);
        this.topAudienceWidget = (LiveTopAudienceWidget) bindings[3];
        this.topAudienceWidget.setTag(null);
        this.audienceTotalText = (LiveTextViewWidget) bindings[10];
        this.audienceTotalText.setTag(null);
        this.constellationText = (LiveTextViewWidget) bindings[13];
        this.constellationText.setTag(null);
        this.danmakuWidget = (XyDanmakuWidget) bindings[25];
        this.focusFrameArea = (LiveFocusFrameArea) bindings[23];
        this.activityWidget = (LiveActivityWidget) bindings[6];
        this.activityWidget.setTag(null);
        this.bigGiftWidget = (LiveBigGiftWidget) bindings[27];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.dianpingWidget = (LiveDianpingWidget) bindings[7];
        this.dianpingWidget.setTag(null);
        this.giftRainWidget = (LiveGiftRainWidget) bindings[22];
        this.giftWidget = (LiveGiftWidget) bindings[24];
        this.percentLayout = (PercentRelativeLayout) bindings[16];
        this.percentLayout.setTag(null);
        this.normalCommentWidget = (LiveNormalCommentWidget) bindings[26];
        this.rewardRankWidget = (LiveRewardRankWidget) bindings[5];
        this.rewardRankWidget.setTag(null);
        this.timeWidget = (LiveTimeWidget) bindings[9];
        this.timeWidget.setTag(null);
        this.titleText = (LiveTextViewWidget) bindings[8];
        this.titleText.setTag(null);
        this.hintText = (TextView) bindings[14];
        this.hintText.setTag(null);
        this.praiseCountWidget = (LivePraiseCountWidget) bindings[11];
        this.praiseCountWidget.setTag(null);
        this.heightText = (LiveTextViewWidget) bindings[12];
        this.heightText.setTag(null);
        this.yanRewardFeeWidget = (LiveYanRewardFeeWidget) bindings[4];
        this.yanRewardFeeWidget.setTag(null);
        this.risingBubbleWidget = (RisingBubbleWidget) bindings[15];
        this.risingBubbleWidget.setTag(null);
        this.topAnchorWidget = (LiveTopAnchorWidget) bindings[2];
        this.topAnchorWidget.setTag(null);
        this.contentLayout = (RelativeLayout) bindings[1];
        this.contentLayout.setTag(null);
        this.closeButton = (View) bindings[20];
        this.closeButton.setTag(null);
        this.flashlightButton = (View) bindings[19];
        this.flashlightButton.setTag(null);
        this.moreButton = (View) bindings[17];
        this.moreButton.setTag(null);
        this.shareButton = (View) bindings[21];
        this.shareButton.setTag(null);
        // Stores this binding on the root view so the root can be mapped back to it.
        this.setRootTag(root);
        // Sets the full-rebind bit 0x8000 in place of the all-ones value and schedules the first
        // executeBindings pass.
        this.invalidateAll();
    }

    /**
     * Only the exact tag string of this layout is accepted. A null tag or another layout's tag
     * falls through to the RuntimeException, because equals is called on the constant string.
     */
    public static LiveBroadcastBinding bind(final View view, final DataBindingComponent bindingComp) {
        if ("layout/page_xy_live_broadcast_0".equals(view.getTag())) {
            return new LiveBroadcastBinding(bindingComp, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    /**
     * Handles local id 1, which executeBindings registers on the view model's showCover. Any
     * change arrives as the all-properties id and sets bit 0x2; that bit feeds only the flashlight
     * button's visibility. Returning false for other ids tells the caller that no rebind is
     * needed.
     */
    private boolean onPlayingChanged(final ObservableBoolean ObservableBoolean, final int bindfield) {
        switch (bindfield) {
            case BR._all: {
                synchronized (this) {
                    this.dirtyFlags |= 0x2L;
                }
                return true;
            }
            default: {
                return false;
            }
        }
    }

    /**
     * Handles local id 5, the current LiveActivityEntity. A whole-object change sets 0x20; a
     * status-only change sets 0x4000. 0x4000 is missing from the 0x80A4 mask, so a status change
     * resets the widget's visibility but does not pass the entity to the adapter again.
     */
    private boolean onActivityChanged(final LiveActivityEntity LiveActivityEntity, final int bindfield) {
        switch (bindfield) {
            case BR._all: {
                synchronized (this) {
                    this.dirtyFlags |= 0x20L;
                }
                return true;
            }
            case BR.activityStatus: {
                synchronized (this) {
                    this.dirtyFlags |= 0x4000L;
                }
                return true;
            }
            default: {
                return false;
            }
        }
    }

    /**
     * Either bit lands in the 0x8281 mask, so both the whole audience object and the audienceTotal
     * property only re-format the audience total text.
     */
    private boolean onAudienceChanged(final LiveAudienceEntity LiveAudienceEntity, final int bindfield) {
        switch (bindfield) {
            case BR._all: {
                synchronized (this) {
                    this.dirtyFlags |= 0x1L;
                }
                return true;
            }
            case BR.audienceTotal: {
                synchronized (this) {
                    this.dirtyFlags |= 0x200L;
                }
                return true;
            }
            default: {
                return false;
            }
        }
    }

    /**
     * Each property of the create entity has its own bit, so only its view is touched. For
     * example, a likeNum change sets 0x1000, which passes 0xFEFF, 0xFCA4 and 0x9084 but no other
     * create-info mask, so only the praise count visibility is reset. liveActivity reuses the
     * activity object's bit 0x20, so swapping the activity re-registers id 5 and refreshes both
     * the visibility and the adapter.
     */
    private boolean onCreateEntityChanged(final LiveCreateEntity LiveCreateEntity, final int bindfield) {
        switch (bindfield) {
            case BR._all: {
                synchronized (this) {
                    this.dirtyFlags |= 0x4L;
                }
                return true;
            }
            case BR.constellation: {
                synchronized (this) {
                    this.dirtyFlags |= 0x2000L;
                }
                return true;
            }
            case BR.likeNum: {
                synchronized (this) {
                    this.dirtyFlags |= 0x1000L;
                }
                return true;
            }
            case BR.liveActivity: {
                synchronized (this) {
                    this.dirtyFlags |= 0x20L;
                }
                return true;
            }
            case BR.liveTitle: {
                synchronized (this) {
                    this.dirtyFlags |= 0x800L;
                }
                return true;
            }
            case BR.roomId: {
                synchronized (this) {
                    this.dirtyFlags |= 0x400L;
                }
                return true;
            }
            default: {
                return false;
            }
        }
    }

    /**
     * Handles local id 3, which executeBindings registers on the view model's reconnecting flag.
     * Bit 0x8 drives only the dianping widget's visibility.
     */
    private boolean onEnabledChanged(final ObservableBoolean ObservableBoolean, final int bindfield) {
        switch (bindfield) {
            case BR._all: {
                synchronized (this) {
                    this.dirtyFlags |= 0x8L;
                }
                return true;
            }
            default: {
                return false;
            }
        }
    }

    /**
     * Handles local id 4, registered on showBanner. Bit 0x10 drives only the beauty button's
     * background drawable.
     */
    private boolean onSelectedChanged(final ObservableBoolean ObservableBoolean, final int bindfield) {
        switch (bindfield) {
            case BR._all: {
                synchronized (this) {
                    this.dirtyFlags |= 0x10L;
                }
                return true;
            }
            default: {
                return false;
            }
        }
    }

    /**
     * Handles local id 6, registered on muted. Bit 0x40 drives only the flashlight button's
     * background drawable.
     */
    private boolean onFlashlightChanged(final ObservableBoolean ObservableBoolean, final int bindfield) {
        switch (bindfield) {
            case BR._all: {
                synchronized (this) {
                    this.dirtyFlags |= 0x40L;
                }
                return true;
            }
            default: {
                return false;
            }
        }
    }

    /**
     * Sets bit 0x100, which the 0xFEFF test in executeBindings leaves out. A new handler therefore
     * only reassigns listeners and skips every view-model read. Passing null clears all eight
     * listeners, because their locals stay null.
     */
    public void setClickHandler(final LiveRoomPanel clickHandler) {
        this.clickHandler = clickHandler;
        synchronized (this) {
            this.dirtyFlags |= 0x100L;
        }
        // Observers of this binding are told about the change first; the views themselves change
        // later, in the executeBindings pass scheduled next.
        this.notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }

    /**
     * Bit 0x80 is in every view-model mask, so a new model re-reads all observables and moves each
     * registration to the new model's objects.
     */
    public void setLiveViewModel(final LiveSwitchViewModel liveViewModel) {
        this.liveViewModel = liveViewModel;
        synchronized (this) {
            this.dirtyFlags |= 0x80L;
        }
        this.notifyPropertyChanged(BR.viewmodel);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        boolean hasReturnV = true;
        switch (variableId) {
            case BR.listener: {
                this.setClickHandler((LiveRoomPanel) variable);
                break;
            }
            case BR.viewmodel: {
                this.setLiveViewModel((LiveSwitchViewModel) variable);
                break;
            }
            default: {
                hasReturnV = false;
                break;
            }
        }
        return hasReturnV;
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int bindfield) {
        switch (localFieldId) {
            case 0: {
                return this.onAudienceChanged((LiveAudienceEntity) object, bindfield);
            }
            case 1: {
                return this.onPlayingChanged((ObservableBoolean) object, bindfield);
            }
            case 2: {
                return this.onCreateEntityChanged((LiveCreateEntity) object, bindfield);
            }
            case 3: {
                return this.onEnabledChanged((ObservableBoolean) object, bindfield);
            }
            case 4: {
                return this.onSelectedChanged((ObservableBoolean) object, bindfield);
            }
            case 5: {
                return this.onActivityChanged((LiveActivityEntity) object, bindfield);
            }
            case 6: {
                return this.onFlashlightChanged((ObservableBoolean) object, bindfield);
            }
            default: {
                return false;
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        int roomId = 0;
        int likeNumVisibility = 0;
        String audienceTotalSeenText = null;
        String constellation = null;
        int constellationVisibility = 0;
        int activityVisibility = 0;
        LiveActivityEntity liveActivity = null;
        View.OnClickListener muteToggleListener = null;
        View.OnClickListener primaryActionListener = null;
        View.OnClickListener secondaryActionListener = null;
        ObservableBoolean selected = null;
        View.OnClickListener endLiveListener = null;
        View.OnClickListener roomListener = null;
        View.OnClickListener shareListener = null;
        LiveCreateEntity createInfo = null;
        android.graphics.drawable.Drawable beautyDrawable = null;
        android.graphics.drawable.Drawable muteDrawable = null;
        View.OnClickListener creatorClickListener = null;
        int timeElapse = 0;
        String hostUserId = null;
        String heightDes = null;
        int heightVisibility = 0;
        String liveTitle = null;
        int liveTitleVisibility = 0;
        LiveAudienceEntity audienceInfo = null;
        int hidePlayImg = 0;
        boolean playSuccess = false;
        boolean isReconnecting = false;
        int reconnectingVisibility = 0;
        View.OnClickListener hostProfileListener = null;
        // Reading and zeroing the flags under the lock means a change arriving during this pass
        // sets fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Each field is read once, so one pass uses one model and one handler throughout. A setter
        // called meanwhile sets its own bit for another pass.
        final LiveSwitchViewModel liveViewModel = this.liveViewModel;
        final LiveRoomPanel clickHandler = this.clickHandler;
        // 0xFEFF covers every low bit except 0x100, so a change to the click handler alone skips
        // this whole block.
        if ((dirtyFlags & 0xFEFFL) != 0x0L) {
            if ((dirtyFlags & 0x8281L) != 0x0L) {
                if (liveViewModel != null) {
                    audienceInfo = liveViewModel.audienceInfo;
                }
                // The registration is renewed on every matching pass, even with null, so the
                // watched object always follows the current model.
                this.updateRegistration(0, audienceInfo);
                int audienceTotal = 0;
                if (audienceInfo != null) {
                    audienceTotal = audienceInfo.getAudienceTotal();
                }
                // With no model or no audience object, the count stays 0, so the text still shows
                // a formatted zero.
                audienceTotalSeenText = String.format(this.audienceTotalText.getResources().getString(R.string.live_audience_num_total_see), audienceTotal);
            }
            if ((dirtyFlags & 0x8082L) != 0x0L) {
                ObservableBoolean playing = null;
                if (liveViewModel != null) {
                    playing = liveViewModel.showCover;
                }
                // The model's showCover field is watched under local id 1.
                this.updateRegistration(1, playing);
                if (playing != null) {
                    playSuccess = playing.get();
                }
                if ((dirtyFlags & 0x8082L) != 0x0L) {
                    if (playSuccess) {
                        dirtyFlags |= 0x80000000L;
                    }
                    else {
                        dirtyFlags |= 0x40000000L;
                    }
                }
                // When showCover is true, the flashlight button is made invisible (4) but keeps
                // its space; when false, it stays visible (0).
                hidePlayImg = playSuccess ? 4 : 0;
            }
            // 0xFCA4 is the union of every mask below that reads createInfo, so createInfo is
            // fetched and registered once for any of them.
            if ((dirtyFlags & 0xFCA4L) != 0x0L) {
                if (liveViewModel != null) {
                    createInfo = liveViewModel.createInfo;
                }
                this.updateRegistration(2, createInfo);
                // Runs only for a whole-object change (0x4), a new model or a full rebind, because
                // elapsed time, height and creator have no property bits of their own.
                if ((dirtyFlags & 0x8084L) != 0x0L) {
                    String heightStr = null;
                    boolean isHeightVisibility = false;
                    if (createInfo != null) {
                        timeElapse = createInfo.getPlayElapse();
                        heightStr = createInfo.getHeight();
                        hostUserId = createInfo.getCreator();
                    }
                    isHeightVisibility = !TextUtils.isEmpty(heightStr);
                    // The string is formatted even when heightStr is empty or null; the view is
                    // then gone (8), so that text is not visible.
                    heightDes = String.format(this.heightText.getResources().getString(R.string.tips_live_height), heightStr);
                    if ((dirtyFlags & 0x8084L) != 0x0L) {
                        if (isHeightVisibility) {
                            dirtyFlags |= 0x80000L;
                        }
                        else {
                            dirtyFlags |= 0x40000L;
                        }
                    }
                    heightVisibility = (isHeightVisibility ? 0 : 8);
                }
                if ((dirtyFlags & 0x8884L) != 0x0L) {
                    if (createInfo != null) {
                        liveTitle = createInfo.getLiveTitle();
                    }
                    final boolean liveTitleEmpty = TextUtils.isEmpty(liveTitle);
                    if ((dirtyFlags & 0x8884L) != 0x0L) {
                        if (liveTitleEmpty) {
                            dirtyFlags |= 0x200000L;
                        }
                        else {
                            dirtyFlags |= 0x100000L;
                        }
                    }
                    // An empty or null title makes the title view gone (8), which frees its layout
                    // space.
                    liveTitleVisibility = (liveTitleEmpty ? 8 : 0);
                }
                if ((dirtyFlags & 0xA084L) != 0x0L) {
                    if (createInfo != null) {
                        constellation = createInfo.getConstellation();
                    }
                    final boolean isConstellationEmpty = TextUtils.isEmpty(constellation);
                    if ((dirtyFlags & 0xA084L) != 0x0L) {
                        if (isConstellationEmpty) {
                            dirtyFlags |= 0x8000000L;
                        }
                        else {
                            dirtyFlags |= 0x4000000L;
                        }
                    }
                    // Constellation follows the same rule as the title: empty or null gives gone
                    // (8), otherwise visible (0).
                    constellationVisibility = (isConstellationEmpty ? 8 : 0);
                }
                // The mask includes both 0x20 and 0x4000, so replacing the activity object or
                // changing only its status both reach this block.
                if ((dirtyFlags & 0xC0A4L) != 0x0L) {
                    if (createInfo != null) {
                        liveActivity = createInfo.getLiveActivity();
                    }
                    // Registered under id 5 so that status changes on this exact activity object
                    // reach onActivityChanged.
                    this.updateRegistration(5, liveActivity);
                    // A null activity counts as status 0. Status 0 makes the widget invisible (4);
                    // any other status, for example 1, makes it visible (0).
                    boolean activityReady = (liveActivity != null ? liveActivity.getActivityStatus() : 0) == 0;
                    if ((dirtyFlags & 0xC0A4L) != 0x0L) {
                        if (activityReady) {
                            dirtyFlags |= 0x200000000L;
                        }
                        else {
                            dirtyFlags |= 0x100000000L;
                        }
                    }
                    activityVisibility = (activityReady ? 4 : 0);
                }
                // Without createInfo, roomId stays 0, and that 0 is still pushed to both widgets
                // later.
                if ((dirtyFlags & 0x8484L) != 0x0L && createInfo != null) {
                    roomId = createInfo.getRoomId();
                }
                if ((dirtyFlags & 0x9084L) != 0x0L) {
                    // Worked case: likeNum 0 gives true and gone (8); likeNum 5 gives false and
                    // visible (0). A null createInfo counts as 0.
                    boolean isLikeNumVisibility = (createInfo != null ? createInfo.getLikeNum() : 0) < 1;
                    if ((dirtyFlags & 0x9084L) != 0x0L) {
                        if (isLikeNumVisibility) {
                            dirtyFlags |= 0x20000000L;
                        }
                        else {
                            dirtyFlags |= 0x10000000L;
                        }
                    }
                    likeNumVisibility = (isLikeNumVisibility ? 8 : 0);
                }
            }
            if ((dirtyFlags & 0x8088L) != 0x0L) {
                ObservableBoolean reconnecting = null;
                if (liveViewModel != null) {
                    reconnecting = liveViewModel.reconnecting;
                }
                // The model's reconnecting flag is watched under local id 3.
                this.updateRegistration(3, reconnecting);
                if (reconnecting != null) {
                    isReconnecting = reconnecting.get();
                }
                if ((dirtyFlags & 0x8088L) != 0x0L) {
                    if (isReconnecting) {
                        dirtyFlags |= 0x2000000L;
                    }
                    else {
                        dirtyFlags |= 0x1000000L;
                    }
                }
                // When reconnecting is true, the dianping widget is shown (0); when false, it is
                // gone (8).
                reconnectingVisibility = (isReconnecting ? 0 : 8);
            }
            if ((dirtyFlags & 0x8090L) != 0x0L) {
                if (liveViewModel != null) {
                    selected = liveViewModel.showBanner;
                }
                this.updateRegistration(4, selected);
                boolean showBanner = false;
                if (selected != null) {
                    showBanner = selected.get();
                }
                if ((dirtyFlags & 0x8090L) != 0x0L) {
                    if (showBanner) {
                        dirtyFlags |= 0x800000L;
                    }
                    else {
                        dirtyFlags |= 0x400000L;
                    }
                }
                // showBanner true selects the beauty_hl drawable; false or a null observable
                // selects beauty_un.
                if (showBanner) {
                    beautyDrawable = getDrawableFromResource(this.beautyButton, R.drawable.beauty_hl);
                }
                else {
                    beautyDrawable = getDrawableFromResource(this.beautyButton, R.drawable.beauty_un);
                }
            }
            if ((dirtyFlags & 0x80C0L) != 0x0L) {
                ObservableBoolean mutedState = null;
                if (liveViewModel != null) {
                    mutedState = liveViewModel.muted;
                }
                this.updateRegistration(6, mutedState);
                boolean muted = false;
                if (mutedState != null) {
                    muted = mutedState.get();
                }
                if ((dirtyFlags & 0x80C0L) != 0x0L) {
                    if (muted) {
                        dirtyFlags |= 0x20000L;
                    }
                    else {
                        dirtyFlags |= 0x10000L;
                    }
                }
                // muted true selects the flashlight_hl drawable for the flashlight button; false
                // or a null observable selects flashlight_un.
                if (muted) {
                    muteDrawable = getDrawableFromResource(this.flashlightButton, R.drawable.flashlight_hl);
                }
                else {
                    muteDrawable = getDrawableFromResource(this.flashlightButton, R.drawable.flashlight_un);
                }
            }
        }
        // Listeners are read only when the handler or a full rebind is dirty. A null handler
        // leaves all eight locals null, so the views below lose their listeners.
        if ((dirtyFlags & 0x8100L) != 0x0L && clickHandler != null) {
            hostProfileListener = clickHandler.hostProfileListener;
            secondaryActionListener = clickHandler.secondaryActionListener;
            creatorClickListener = clickHandler.creatorClickListener;
            primaryActionListener = clickHandler.primaryActionListener;
            endLiveListener = clickHandler.endLiveListener;
            roomListener = clickHandler.roomListener;
            muteToggleListener = clickHandler.muteToggleListener;
            shareListener = clickHandler.shareListener;
        }
        if ((dirtyFlags & 0x8484L) != 0x0L) {
            // Both widgets receive the same room id in one step, so they never show different
            // rooms.
            this.topAudienceWidget.setRoomId(roomId);
            this.rewardRankWidget.setRoomId(roomId);
        }
        if ((dirtyFlags & 0x8281L) != 0x0L) {
            this.audienceTotalText.setTextInfo(audienceTotalSeenText);
        }
        if ((dirtyFlags & 0xA084L) != 0x0L) {
            this.constellationText.setVisibility(constellationVisibility);
            this.constellationText.setTextInfo(constellation);
        }
        if ((dirtyFlags & 0xC0A4L) != 0x0L) {
            this.activityWidget.setVisibility(activityVisibility);
        }
        // 0x80A4 lacks 0x4000, so a status-only change updates the visibility above but does not
        // pass the activity to the adapter again.
        if ((dirtyFlags & 0x80A4L) != 0x0L) {
            ViewBindingAdapters.setActivityEntity(this.activityWidget, liveActivity);
        }
        if ((dirtyFlags & 0x8088L) != 0x0L) {
            // This uses the visibility computed from the reconnecting flag, not any property of
            // the dianping widget itself.
            this.dianpingWidget.setVisibility(reconnectingVisibility);
        }
        // one-time setup, only done on a full rebind
        if ((dirtyFlags & 0x8000L) != 0x0L) {
            ViewAnimations.animateByDirection(this.percentLayout, 4, 350L);
            DateUtils.setWatermarkText(this.hintText, 0);
            this.risingBubbleWidget.setCanTouch(false);
            // The status bar height is read again on each full rebind and applied as a margin of
            // contentLayout.
            ViewUtils.setMargins(this.contentLayout, ScreenUtils.getStatusBarHeight(), 0, 0, 0);
        }
        if ((dirtyFlags & 0x8084L) != 0x0L) {
            // rewardRankWidget gets its host user id here, but its room id comes from the separate
            // 0x8484 group.
            this.rewardRankWidget.setHostUserId(hostUserId);
            // A null createInfo leaves timeElapse at 0, so the time widget is set to zero rather
            // than skipped.
            this.timeWidget.setTime(timeElapse);
            this.heightText.setVisibility(heightVisibility);
            this.heightText.setTextInfo(heightDes);
        }
        if ((dirtyFlags & 0x8884L) != 0x0L) {
            this.titleText.setVisibility(liveTitleVisibility);
            this.titleText.setTextInfo(liveTitle);
        }
        if ((dirtyFlags & 0x9084L) != 0x0L) {
            this.praiseCountWidget.setVisibility(likeNumVisibility);
        }
        if ((dirtyFlags & 0x8100L) != 0x0L) {
            // Each view gets exactly one listener from the handler. The pairing does not follow
            // the names: for example, moreButton takes muteToggleListener and audienceTotalText
            // takes roomListener, so check this table before changing listeners.
            this.yanRewardFeeWidget.setOnClickListener(creatorClickListener);
            this.topAnchorWidget.setOnClickListener(hostProfileListener);
            this.beautyButton.setOnClickListener(primaryActionListener);
            this.flashlightButton.setOnClickListener(secondaryActionListener);
            this.closeButton.setOnClickListener(endLiveListener);
            this.audienceTotalText.setOnClickListener(roomListener);
            this.shareButton.setOnClickListener(shareListener);
            this.moreButton.setOnClickListener(muteToggleListener);
        }
        if ((dirtyFlags & 0x8090L) != 0x0L) {
            // The background is set only when showBanner, a new model or a full rebind is dirty,
            // so other passes keep the current drawable.
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.beautyButton, beautyDrawable);
        }
        if ((dirtyFlags & 0x80C0L) != 0x0L) {
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.flashlightButton, muteDrawable);
        }
        // flashlightButton takes its background from muted and its visibility from showCover; the
        // two groups are written separately, in this order.
        if ((dirtyFlags & 0x8082L) != 0x0L) {
            this.flashlightButton.setVisibility(hidePlayImg);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0x0L;
        }
    }

    /**
     * Replaces the flags instead of adding to them. 0x8000 alone is enough because it is in every
     * mask in executeBindings, and requestRebind then schedules the pass.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 32768L;
        }
        this.requestRebind();
    }
}
