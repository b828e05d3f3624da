/*
 * Binds the end-of-live summary screen to two variables. One is a BizDetailPresenter, whose click
 * listener fields are attached to eight views. The other is a LiveCloseViewModel, whose liveClose
 * entity supplies the host and the reward, audience, elapsed and like figures. Setters and change
 * callbacks each OR a bit into mDirtyFlags and request a rebind; executeBindings snapshots and
 * clears the flags, recomputes only the values whose masks intersect them, then writes only those
 * views. Slot 0 observes the entity's host User and slot 1 the liveClose entity, both
 * re-registered on each pass that reaches them. The presenter and view model are read on every
 * rebind but are not observed.
 */
package com.mivator.main.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.mivator.main.BR;
import com.mivator.main.R;

public class LiveHostDoneLayoutBinding extends ViewDataBinding {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Only the duration container is found through this map (index 17); indices 0 to 16 are
        // filled without it.
        sViewsWithIds.put(R.id.live_during, 17);
    }
    // views
    public final android.widget.ImageView backgroundImage;
    public final android.widget.LinearLayout liveDuring;
    private final android.widget.FrameLayout rootLayout;
    private final android.widget.ImageView closeButton;
    private final android.widget.TextView shareButton;
    private final android.widget.TextView editButton;
    private final com.common.widget.CircleImageView avatar;
    private final android.widget.TextView nicknameText;
    private final android.widget.TextView verifiedText;
    private final android.widget.TextView rewardText;
    private final android.widget.TextView audienceText;
    private final android.widget.TextView elapsedText;
    private final android.widget.TextView likeText;
    public final android.widget.ImageView replayButton;
    public final android.widget.ImageView likeIcon;
    public final android.widget.ImageView shareIcon;
    public final android.widget.ImageView closeIcon;
    public final android.widget.TextView liveOpenButton;
    // variables
    private com.mivator.live.action.BizDetailPresenter liveActions;
    private com.mivator.live.viewmodel.LiveCloseViewModel roomState;

    public LiveHostDoneLayoutBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Two observable slots: 0 for the host User and 1 for the LiveCloseEntity.
        super(bindingComponent, root, 2);
        final Object[] bindings = mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds);
        this.backgroundImage = (android.widget.ImageView) bindings[1];
        this.backgroundImage.setTag(null);
        this.liveDuring = (android.widget.LinearLayout) bindings[17];
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.closeButton = (android.widget.ImageView) bindings[13];
        this.closeButton.setTag(null);
        this.shareButton = (android.widget.TextView) bindings[15];
        this.shareButton.setTag(null);
        this.editButton = (android.widget.TextView) bindings[16];
        this.editButton.setTag(null);
        this.avatar = (com.common.widget.CircleImageView) bindings[2];
        this.avatar.setTag(null);
        this.nicknameText = (android.widget.TextView) bindings[3];
        this.nicknameText.setTag(null);
        this.verifiedText = (android.widget.TextView) bindings[4];
        this.verifiedText.setTag(null);
        this.rewardText = (android.widget.TextView) bindings[5];
        this.rewardText.setTag(null);
        this.audienceText = (android.widget.TextView) bindings[6];
        this.audienceText.setTag(null);
        this.elapsedText = (android.widget.TextView) bindings[7];
        this.elapsedText.setTag(null);
        this.likeText = (android.widget.TextView) bindings[8];
        this.likeText.setTag(null);
        this.replayButton = (android.widget.ImageView) bindings[12];
        this.replayButton.setTag(null);
        this.likeIcon = (android.widget.ImageView) bindings[9];
        this.likeIcon.setTag(null);
        this.shareIcon = (android.widget.ImageView) bindings[10];
        this.shareIcon.setTag(null);
        this.closeIcon = (android.widget.ImageView) bindings[11];
        this.closeIcon.setTag(null);
        this.liveOpenButton = (android.widget.TextView) bindings[14];
        this.liveOpenButton.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with just 0x2000, which is in every mask in
        // executeBindings, so the first pass fills every bound view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            // BR.listener selects the presenter and BR.modelView selects the view model; the chain
            // returns false for every other id.
            if (BR.listener == variableId) {
                setLiveActions((com.mivator.live.action.BizDetailPresenter) variable);
            }
            else if (BR.modelView == variableId) {
                setRoomState((com.mivator.live.viewmodel.LiveCloseViewModel) variable);
            }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setLiveActions(com.mivator.live.action.BizDetailPresenter liveActions) {
        // The presenter is stored without updateRegistration; bit 0x4 is read only by the listener
        // mask 0x2004, so a new presenter rewires clicks and touches no text.
        this.liveActions = liveActions;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }
    public void setRoomState(com.mivator.live.viewmodel.LiveCloseViewModel roomState) {
        // Not registered as observable; bit 0x8 appears in every data mask, so a new view model
        // recomputes all entity-derived values and re-reads its closed field.
        this.roomState = roomState;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.modelView);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the updateRegistration calls in executeBindings: 0 for the host and 1
        // for the close entity.
        switch (localFieldId) {
            case 0 :
                return onChangeHost((com.mivator.login.model.entity.User) object, fieldId);
            case 1 :
                return onChangeCloseEntity((com.mivator.live.entity.LiveCloseEntity) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHost(com.mivator.login.model.entity.User Host, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            // isFollower
            case BR.isFollower: {
                synchronized(this) {
                    mDirtyFlags |= 0x80L;
                }
                return true;
            }
            // logourl
            case BR.logourl: {
                synchronized(this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
            // nickname
            case BR.nickname: {
                synchronized(this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
            }
            // userid
            case BR.userid: {
                synchronized(this) {
                    mDirtyFlags |= 0x100L;
                }
                return true;
            }
            // verifiedReason
            case BR.verifiedReason: {
                synchronized(this) {
                    mDirtyFlags |= 0x40L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeCloseEntity(com.mivator.live.entity.LiveCloseEntity CloseEntity, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
            // audienceTotal
            case BR.audienceTotal: {
                synchronized(this) {
                    mDirtyFlags |= 0x400L;
                }
                return true;
            }
            // elapse
            case BR.elapse: {
                synchronized(this) {
                    mDirtyFlags |= 0x800L;
                }
                return true;
            }
            // host
            case BR.host: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            // likeNum
            case BR.likeNum: {
                synchronized(this) {
                    mDirtyFlags |= 0x1000L;
                }
                return true;
            }
            // rewardFee
            case BR.rewardFee: {
                synchronized(this) {
                    mDirtyFlags |= 0x200L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Bits: 0x1 host, 0x2 whole entity, 0x4 presenter, 0x8 view model, 0x10 logourl, 0x20
        // nickname, 0x40 verifiedReason, 0x80 isFollower, 0x100 userid, 0x200 rewardFee, 0x400
        // audienceTotal, 0x800 elapse, 0x1000 likeNum, 0x2000 invalidate-all; each view's mask ORs
        // together the bits its value depends on.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.mivator.login.model.entity.User host = null;
        com.mivator.live.action.BizDetailPresenter liveActions = this.liveActions;
        com.mivator.live.viewmodel.LiveCloseViewModel roomState = this.roomState;
        int hostVerifiedReasonVisibility = 0;
        java.lang.String backgroundUrl = null;
        com.mivator.live.entity.LiveCloseEntity liveCloseEntity = null;
        boolean hostNotFollower = false;
        java.lang.String hostVerifiedReason = null;
        java.lang.String hostLogourl = null;
        android.view.View.OnClickListener liveActionsOnBackClick;
        android.view.View.OnClickListener liveActionsOnFeedbackClick;
        android.view.View.OnClickListener liveActionsOnHostClick;
        android.view.View.OnClickListener liveActionsOnBlockClick;
        android.view.View.OnClickListener liveActionsOnShareClick;
        android.view.View.OnClickListener liveActionsOnCancelClick;
        android.view.View.OnClickListener liveActionsOnMuteClick;
        android.view.View.OnClickListener liveActionsOnReportClick;

        // Listeners are read only when the presenter bit or the invalidate bit is set; with no
        // presenter all eight become null, which clears the views' click handlers.
        if ((dirtyFlags & 0x2004L) != 0 && liveActions != null) {
            liveActionsOnBackClick = liveActions.onBackClick;
            liveActionsOnFeedbackClick = liveActions.onFeedbackClick;
            liveActionsOnHostClick = liveActions.onHostClick;
            liveActionsOnBlockClick = liveActions.onBlockClick;
            liveActionsOnShareClick = liveActions.onShareClick;
            liveActionsOnCancelClick = liveActions.onCancelClick;
            liveActionsOnMuteClick = liveActions.onMuteClick;
            liveActionsOnReportClick = liveActions.onReportClick;
        } else {
            liveActionsOnBackClick = null;
            liveActionsOnFeedbackClick = null;
            liveActionsOnHostClick = null;
            liveActionsOnBlockClick = null;
            liveActionsOnShareClick = null;
            liveActionsOnCancelClick = null;
            liveActionsOnMuteClick = null;
            liveActionsOnReportClick = null;
        }
        int liveOpenButtonVisibility;
        java.lang.String liveCloseEntityAudienceTotal;
        java.lang.String hostNickname;
        java.lang.String liveCloseEntityRewardFee;
        java.lang.String liveCloseEntityLikeNum;
        java.lang.String liveCloseEntityElapse;
        int editButtonVisibility;
        // 0x3ffb is every data bit and leaves out only the presenter bit 0x4. Example: a lone
        // likeNum change (0x1000) enters here, misses the host mask 0x21fb so the host values fall
        // to placeholders, and only the like count, under mask 0x300a, is recomputed and written.
        if ((dirtyFlags & 0x3ffbL) != 0) {
            if (roomState != null) {
                liveCloseEntity = roomState.liveClose;
            }
            // Re-points slot 1 at the current entity, or at null when there is no view model.
            updateRegistration(1, liveCloseEntity);
            if ((dirtyFlags & 0x21fbL) != 0) {
                if (liveCloseEntity != null) {
                    host = liveCloseEntity.getHost();
                }
                // Slot 0 follows the entity's current host, so host property changes keep arriving
                // after the host object is swapped.
                updateRegistration(0, host);
                if ((dirtyFlags & 0x202bL) != 0 && host != null) {
                    hostNickname = host.getNickname();
                } else {
                    hostNickname = null;
                }
                if ((dirtyFlags & 0x208bL) != 0) {
                    // isFollower must equal exactly 1 to count as following; a missing host reads
                    // as 0 and so counts as not following.
                    hostNotFollower = (host != null ? host.getIsFollower() : 0) != 1;
                }
                if ((dirtyFlags & 0x204bL) != 0) {
                    if (host != null) {
                        hostVerifiedReason = host.getVerifiedReason();
                    } else {
                        hostVerifiedReason = null;
                    }
                    boolean hostVerifiedReasonEmpty = android.text.TextUtils.isEmpty(hostVerifiedReason);
                    if ((dirtyFlags & 0x204bL) != 0) {
                        if (hostVerifiedReasonEmpty) {
                            dirtyFlags |= 0x20000L;
                        } else {
                            dirtyFlags |= 0x10000L;
                        }
                    }
                    // An empty or null verified reason hides the verified label; any text shows
                    // it.
                    hostVerifiedReasonVisibility = hostVerifiedReasonEmpty ? View.GONE : View.VISIBLE;
                } else {
                    hostVerifiedReasonVisibility = 0;
                    hostVerifiedReason = null;
                }
                if ((dirtyFlags & 0x210bL) != 0) {
                    java.lang.String hostUserid;
                    if (host != null) {
                        hostUserid = host.getUserid();
                    } else {
                        hostUserid = null;
                    }
                    // the edit button is only shown to the host themselves
                    boolean hostIsCurrentUser;
                    if (hostUserid != null) {
                        // Compares against the signed-in user id from LoginRepository; a null host
                        // user id never matches, so the edit button stays gone.
                        hostIsCurrentUser = hostUserid.equals(com.mivator.login.repository.LoginRepository.getInstance().getUserId());
                    } else {
                        hostIsCurrentUser = false;
                    }
                    if ((dirtyFlags & 0x210bL) != 0) {
                        if (hostIsCurrentUser) {
                            dirtyFlags |= 0x80000L;
                        } else {
                            dirtyFlags |= 0x40000L;
                        }
                    }
                    editButtonVisibility = hostIsCurrentUser ? View.VISIBLE : View.GONE;
                } else {
                    editButtonVisibility = 0;
                }
                if ((dirtyFlags & 0x201bL) != 0) {
                    if (host != null) {
                        hostLogourl = host.getLogourl();
                    } else {
                        hostLogourl = null;
                    }
                    // The raw logo URL goes to the avatar, while ImageUrlUtils2.getUrl derives the
                    // background image's URL from it.
                    backgroundUrl = com.common.utils.image.ImageUrlUtils2.getUrl(hostLogourl);
                }
            } else {
                // Placeholders for a pass with no host-dependent bit set; the matching views are
                // not written in that case.
                hostNotFollower = false;
                hostNickname = null;
                hostVerifiedReason = null;
                editButtonVisibility = 0;
            }
            if ((dirtyFlags & 0x240aL) != 0) {
                // A missing entity gives counts of 0, shown as the text "0"; likewise the elapse
                // falls back to 0 before DateUtils.formatDuration.
                liveCloseEntityAudienceTotal = java.lang.String.valueOf(liveCloseEntity != null ? liveCloseEntity.getAudienceTotal() : 0);
            } else {
                liveCloseEntityAudienceTotal = null;
            }
            if ((dirtyFlags & 0x300aL) != 0) {
                liveCloseEntityLikeNum = java.lang.String.valueOf(liveCloseEntity != null ? liveCloseEntity.getLikeNum() : 0);
            } else {
                liveCloseEntityLikeNum = null;
            }
            if ((dirtyFlags & 0x220aL) != 0) {
                liveCloseEntityRewardFee = java.lang.String.valueOf(liveCloseEntity != null ? liveCloseEntity.getRewardFee() : 0);
            } else {
                liveCloseEntityRewardFee = null;
            }
            if ((dirtyFlags & 0x280aL) != 0) {
                liveCloseEntityElapse = com.common.utils.DateUtils.formatDuration(liveCloseEntity != null ? liveCloseEntity.getElapse() : 0);
            } else {
                liveCloseEntityElapse = null;
            }
            if ((dirtyFlags & 0x208bL) != 0) {
                boolean roomStateClosed = roomState != null ? roomState.closed : false;
                // Visibility depends on both the not-following result and the view model's closed
                // field, merged by BindingUtils.combine; a null view model counts as not closed.
                boolean liveOpenButtonShown = main.mmwork.com.mmworklib.bindingcollectionadapter.BindingUtils.combine(hostNotFollower, roomStateClosed);
                liveOpenButtonVisibility = liveOpenButtonShown ? View.VISIBLE : View.GONE;
                if ((dirtyFlags & 0x208bL) != 0) {
                    if (liveOpenButtonShown) {
                        dirtyFlags |= 0x8000L;
                    } else {
                        dirtyFlags |= 0x4000L;
                    }
                }
            } else {
                // This 0 is a placeholder equal to View.VISIBLE, but it is never applied, because
                // the write below uses the same mask.
                liveOpenButtonVisibility = 0;
            }
        } else {
            liveCloseEntityAudienceTotal = null;
            editButtonVisibility = 0;
            liveCloseEntityElapse = null;
            backgroundUrl = null;
            hostVerifiedReasonVisibility = 0;
            hostNickname = null;
            liveCloseEntityRewardFee = null;
            liveCloseEntityLikeNum = null;
            liveOpenButtonVisibility = 0;
        }
        if ((dirtyFlags & 0x201bL) != 0) {
            // Both images reload whenever the logo, host, entity, view model or invalidate bit is
            // set.
            main.mmwork.com.mmworklib.image.ImageLoader.loadImage(this.backgroundImage, backgroundUrl);
            main.mmwork.com.mmworklib.image.ImageLoader.loadImage(this.avatar, hostLogourl);
        }
        if ((dirtyFlags & 0x2004L) != 0) {
            // Each view receives the presenter field named in its call, so moving an action to
            // another view means changing the pairing here.
            this.closeButton.setOnClickListener(liveActionsOnMuteClick);
            this.shareButton.setOnClickListener(liveActionsOnBackClick);
            this.editButton.setOnClickListener(liveActionsOnShareClick);
            this.replayButton.setOnClickListener(liveActionsOnBlockClick);
            this.likeIcon.setOnClickListener(liveActionsOnFeedbackClick);
            this.shareIcon.setOnClickListener(liveActionsOnCancelClick);
            this.closeIcon.setOnClickListener(liveActionsOnReportClick);
            this.liveOpenButton.setOnClickListener(liveActionsOnHostClick);
        }
        if ((dirtyFlags & 0x210bL) != 0) {
            // Text and visibility writes use the same masks that computed their values, so a pass
            // that skipped a value leaves its view as it was.
            this.editButton.setVisibility(editButtonVisibility);
        }
        if ((dirtyFlags & 0x202bL) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nicknameText, hostNickname);
        }
        if ((dirtyFlags & 0x204bL) != 0) {
            this.verifiedText.setVisibility(hostVerifiedReasonVisibility);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.verifiedText, hostVerifiedReason);
        }
        if ((dirtyFlags & 0x220aL) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.rewardText, liveCloseEntityRewardFee);
        }
        if ((dirtyFlags & 0x240aL) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.audienceText, liveCloseEntityAudienceTotal);
        }
        if ((dirtyFlags & 0x280aL) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.elapsedText, liveCloseEntityElapse);
        }
        if ((dirtyFlags & 0x300aL) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.likeText, liveCloseEntityLikeNum);
        }
        if ((dirtyFlags & 0x208bL) != 0) {
            this.liveOpenButton.setVisibility(liveOpenButtonVisibility);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

        public static LiveHostDoneLayoutBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
            // Throws unless the root carries this layout's tag.
            if (!"layout/live_host_done_layout_0".equals(view.getTag())) {
                throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
            }
            return new LiveHostDoneLayoutBinding(bindingComponent, view);
        }
}
