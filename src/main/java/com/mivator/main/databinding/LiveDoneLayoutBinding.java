/*
 * Binds a room-menu presenter and a live-room holder to a room summary layout: cover image, status
 * line, host avatar, name and verification, reward, audience, like and elapsed-time figures, and a
 * row of buttons. Setters and three observable slots (cover bitmap, host user, room entity) only
 * OR bits into mDirtyFlags and request a rebind. executeBindings then snapshots the bits and
 * follows State to its cover and room, and the room to its host. It re-registers each object and
 * writes only the views whose masks meet the snapshot. Room status 3 switches the status text and
 * the audience figure and feeds chat visibility. The host's follow state and its identity against
 * the logged-in user decide the follow button.
 */
package com.mivator.main.databinding;

import android.text.TextUtils;
import android.view.View;

import com.common.utils.DateUtils;
import com.common.widget.CircleImageView;
import com.mivator.helper.BooleanUtils;
import com.mivator.live.entity.LiveCreateEntity;
import com.mivator.login.model.entity.User;
import com.mivator.login.repository.LoginRepository;
import com.mivator.main.BR;
import com.mivator.main.R;
import com.mivator.play.presenters.RoomMenuPresenter;
import com.mivator.play.viewmodel.LiveRoomHolder;
import main.mmwork.com.mmworklib.bindingcollectionadapter.BindingUtils;
import main.mmwork.com.mmworklib.image.ImageLoader;

public class LiveDoneLayoutBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // Index 18 is found through the R.id.live_during id rather than a binding tag. So
        // liveDuringLayout is never written by executeBindings, and its tag is not cleared in the
        // constructor.
        sViewsWithIds.put(R.id.live_during, 18);
    }

    public final android.widget.ImageView coverImage;
    public final android.widget.LinearLayout liveDuringLayout;
    public final android.widget.TextView followButton;
    private final android.widget.FrameLayout rootLayout;
    private final android.widget.ImageView backButton;
    private final android.widget.TextView chatButton;
    private final android.widget.TextView giftButton;
    private final android.widget.TextView statusText;
    private final CircleImageView avatarImage;
    private final android.widget.TextView nicknameText;
    private final android.widget.TextView audienceText;
    private final android.widget.TextView elapseText;
    private final android.widget.TextView rewardText;
    private final android.widget.TextView likeText;
    private final android.widget.TextView verifiedText;
    public final android.widget.ImageView giftIcon;
    public final android.widget.ImageView shareIcon;
    public final android.widget.ImageView muteIcon;
    public final android.widget.ImageView liveIcon;
    private RoomMenuPresenter mViewModel;
    /**
     * Provides the cover observable and the room entity. A null holder leaves the cover bitmap
     * null and every room-derived value at its default.
     */
    private LiveRoomHolder mState;
    // 存储修改标记的区域
    private long mDirtyFlags = -1L;

    /**
     * The 3 given to super is the observable slot count (0 cover, 1 host, 2 room), and 19 is the
     * number of views, indexed 0 to 18. invalidateAll turns the initial -1 into 0x8000, so the
     * first pass writes everything.
     */
    public LiveDoneLayoutBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // 必须调用父方法，确定bindings
        super(bindingComponent, root, 3);
        final Object[] bindings = mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds);
        this.coverImage = (android.widget.ImageView) bindings[1];
        this.coverImage.setTag(null);
        this.liveDuringLayout = (android.widget.LinearLayout) bindings[18];
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.backButton = (android.widget.ImageView) bindings[14];
        this.backButton.setTag(null);
        this.chatButton = (android.widget.TextView) bindings[17];
        this.chatButton.setTag(null);
        this.followButton = (android.widget.TextView) bindings[15];
        this.followButton.setTag(null);
        this.giftButton = (android.widget.TextView) bindings[16];
        this.giftButton.setTag(null);
        this.statusText = (android.widget.TextView) bindings[2];
        this.statusText.setTag(null);
        this.avatarImage = (CircleImageView) bindings[3];
        this.avatarImage.setTag(null);
        this.nicknameText = (android.widget.TextView) bindings[4];
        this.nicknameText.setTag(null);
        this.audienceText = (android.widget.TextView) bindings[7];
        this.audienceText.setTag(null);
        this.elapseText = (android.widget.TextView) bindings[8];
        this.elapseText.setTag(null);
        this.rewardText = (android.widget.TextView) bindings[6];
        this.rewardText.setTag(null);
        this.likeText = (android.widget.TextView) bindings[9];
        this.likeText.setTag(null);
        this.verifiedText = (android.widget.TextView) bindings[5];
        this.verifiedText.setTag(null);
        this.giftIcon = (android.widget.ImageView) bindings[12];
        this.giftIcon.setTag(null);
        this.shareIcon = (android.widget.ImageView) bindings[11];
        this.shareIcon.setTag(null);
        this.muteIcon = (android.widget.ImageView) bindings[13];
        this.muteIcon.setTag(null);
        this.liveIcon = (android.widget.ImageView) bindings[10];
        this.liveIcon.setTag(null);
        setRootTag(root);
        // 初始化变量
        invalidateAll();
    }

    // bind方法
    public static LiveDoneLayoutBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // A view inflated from any other layout, or one with no tag, throws RuntimeException here.
        if (!"layout/live_done_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LiveDoneLayoutBinding(bindingComponent, view);
    }

    /**
     * Only whole-value changes of the bitmap holder are tracked. They set bit 0x1, which reloads
     * the cover image.
     */
    private boolean onChangeCover(android.databinding.ObservableParcelable<android.graphics.Bitmap> Cover, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Each host property has its own bit: 0x20 logo, 0x40 nickname, 0x80 verification, 0x100
     * follow state and 0x200 user id. So a nickname change alone rewrites only nicknameText; 0x2
     * is the whole-host bit.
     */
    private boolean onChangeHost(User Host, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
            case BR.isFollower: {
                synchronized (this) {
                    mDirtyFlags |= 0x100L;
                }
                return true;
            }
            case BR.logourl: {
                synchronized (this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
            }
            case BR.nickname: {
                synchronized (this) {
                    mDirtyFlags |= 0x40L;
                }
                return true;
            }
            case BR.userid: {
                synchronized (this) {
                    mDirtyFlags |= 0x200L;
                }
                return true;
            }
            case BR.verifiedReason: {
                synchronized (this) {
                    mDirtyFlags |= 0x80L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * BR.host sets 0x2, the same bit as a whole-host change, so swapping the host object re-reads
     * it and moves slot 1 to the new user. There is no case for the audience total; it is
     * refreshed only when the audience number, room status, whole room, state or everything is
     * marked.
     */
    private boolean onChangeEntity(LiveCreateEntity Entity, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
            case BR.audienceNum: {
                synchronized (this) {
                    mDirtyFlags |= 0x1000L;
                }
                return true;
            }
            case BR.elapse: {
                synchronized (this) {
                    mDirtyFlags |= 0x2000L;
                }
                return true;
            }
            case BR.host: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
            case BR.likeNum: {
                synchronized (this) {
                    mDirtyFlags |= 0x4000L;
                }
                return true;
            }
            case BR.rewardFee: {
                synchronized (this) {
                    mDirtyFlags |= 0x800L;
                }
                return true;
            }
            case BR.roomStatus: {
                synchronized (this) {
                    mDirtyFlags |= 0x400L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 0x8 appears only in the listener mask 0x8008, so replacing the presenter re-wires the
     * eight click listeners without recomputing any text.
     */
    public void setViewModel(RoomMenuPresenter ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }

    /**
     * Bit 0x10 is in every data mask, so a new holder refreshes all data views and moves the cover
     * and room registrations to its objects.
     */
    public void setState(LiveRoomHolder State) {
        this.mState = State;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.modelView);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case BR.listener:
                setViewModel((RoomMenuPresenter) variable);
                return true;
            case BR.modelView:
                setState((LiveRoomHolder) variable);
                return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers here must match the updateRegistration calls: 0 for the cover, 1 for the
        // host reached through the room, and 2 for the room.
        switch (localFieldId) {
            case LOCAL_FIELD_COVER:
                return onChangeCover((android.databinding.ObservableParcelable<android.graphics.Bitmap>) object, fieldId);
            case LOCAL_FIELD_HOST:
                return onChangeHost((User) object, fieldId);
            case LOCAL_FIELD_ENTITY:
                return onChangeEntity((LiveCreateEntity) object, fieldId);
        }
        return false;
    }

    //对数据的监听执行刷新
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the bits under one lock keeps any change marked during the view
        // writes below for a later pass.
        synchronized (this) {
            //临时记录刷新的标记
            dirtyFlags = mDirtyFlags;
            //清空记录
            mDirtyFlags = 0;
        }
        RoomMenuPresenter viewModel = mViewModel;
        LiveRoomHolder State = mState;
        java.lang.String EntityRewardFeeJavaLangObjectNullStringValueOf = null;
        android.view.View.OnClickListener viewModelGiftButtonOnClickListener = null;
        android.databinding.ObservableParcelable<android.graphics.Bitmap> Cover = null;
        java.lang.String HostNickname = null;
        android.graphics.Bitmap CoverJavaLangObjectNull = null;
        int HostVerifiedTextViewVisible = 0;
        android.view.View.OnClickListener viewModelLiveIconOnClickListener = null;
        android.view.View.OnClickListener viewModelFollowOnClickListener = null;
        android.view.View.OnClickListener viewModelMuteIconOnClickListener = null;
        android.view.View.OnClickListener viewModelChatOnClickListener = null;
        android.view.View.OnClickListener viewModelShareIconOnClickListener = null;
        android.view.View.OnClickListener viewModelBackOnClickListener = null;
        java.lang.String statusTextValue = null;
        android.view.View.OnClickListener viewModelGiftIconOnClickListener = null;
        boolean isVideoBack = false;
        java.lang.String HostLogourl = null;
        int HostIsFollowerJavaLangStringVisible = 0;
        java.lang.String EntityElapseStringJavaLangString = null;
        LiveCreateEntity EntityJavaLangObjectNull = null;
        int chatButtonVisibility = 0;
        java.lang.String HostVerifiedReason = null;
        java.lang.String HostIsFollowerJavaLangStringJavaLangString = null;
        java.lang.String EntityLikeNumJavaLangObjectNullStringValueOf = null;

        // 0x8008 is the presenter bit plus full invalidation. With a null presenter, all eight
        // listeners stay null and are cleared on their views.
        if ((dirtyFlags & 0x8008L) != 0) {
            if (viewModel != null) {
                viewModelGiftButtonOnClickListener = viewModel.giftButtonListener;
                viewModelLiveIconOnClickListener = viewModel.liveListener;
                viewModelFollowOnClickListener = viewModel.followListener;
                viewModelMuteIconOnClickListener = viewModel.muteListener;
                viewModelChatOnClickListener = viewModel.chatListener;
                viewModelShareIconOnClickListener = viewModel.shareListener;
                viewModelBackOnClickListener = viewModel.backListener;
                viewModelGiftIconOnClickListener = viewModel.giftIconListener;
            }
        }
        // 0xfff7 is every input bit except the presenter's, so a presenter-only change skips all
        // data work.
        if ((dirtyFlags & 0xfff7L) != 0) {

            // The cover mask 0x8011 is the cover bit, the state bit and full invalidation. Slot 0
            // follows the holder's current cover, and a null holder or cover leaves the bitmap
            // null.
            if ((dirtyFlags & 0x8011L) != 0) {
                if (State != null) {
                    Cover = State.cover;
                }
                updateRegistration(0, Cover);
                if (Cover != null) {
                    CoverJavaLangObjectNull = Cover.get();
                }
            }
            // 0xfff6 leaves out the cover and presenter bits, since everything in this block
            // derives from the room.
            if ((dirtyFlags & 0xfff6L) != 0) {
                if (State != null) {
                    EntityJavaLangObjectNull = State.room;
                }
                // Slot 2 follows State.room; re-registering when the entity object is replaced
                // moves the listener to the new one.
                updateRegistration(2, EntityJavaLangObjectNull);

                // Example: roomStatus 3 makes isVideoBack true, while any other status, or a null
                // room read as 0, makes it false. The mask also holds 0x200, 0x2 and 0x1000
                // because chat visibility and the audience figure depend on this value.
                if ((dirtyFlags & 0x9616L) != 0) {
                    // roomStatus 为 3 时按回放处理
                    isVideoBack = (EntityJavaLangObjectNull != null ? EntityJavaLangObjectNull.getRoomStatus() : 0) == 3;
                    // Bit 0x20000 (status 3) or 0x10000 (any other status) is added to the local
                    // snapshot only. The audience code after this block reads it so that just one
                    // of the two count getters is called.
                    if ((dirtyFlags & 0x9414L) != 0) {
                        if (isVideoBack) {
                            dirtyFlags |= 0x20000L;
                        } else {
                            dirtyFlags |= 0x10000L;
                        }
                    }
                    if ((dirtyFlags & 0x8414L) != 0) {
                        if (isVideoBack) {
                            dirtyFlags |= 0x8000000L;
                        } else {
                            dirtyFlags |= 0x4000000L;
                        }
                    }
                    // Chooses between the video_back_done and live_end strings from statusText's
                    // resources.
                    if ((dirtyFlags & 0x8414L) != 0) {
                        statusTextValue = isVideoBack ? statusText.getResources().getString(R.string.video_back_done)
                                : statusText.getResources().getString(R.string.live_end);
                    }
                }
                if ((dirtyFlags & 0x8814L) != 0) {
                    // A null room yields the text 0, and the fee is converted with String.valueOf
                    // without formatting.
                    EntityRewardFeeJavaLangObjectNullStringValueOf = java.lang.String.valueOf(EntityJavaLangObjectNull != null ? EntityJavaLangObjectNull.getRewardFee() : 0);
                }
                if ((dirtyFlags & 0x87f6L) != 0) {
                    // 0x87f6 is the union of host-related bits. The host is reached only through
                    // the room, so a null room leaves every host value at its default. Slot 1 is
                    // re-registered on whatever host the room now holds.
                    User HostJavaLangObjectNull = null;
                    if (EntityJavaLangObjectNull != null) {
                        HostJavaLangObjectNull = EntityJavaLangObjectNull.getHost();
                    }
                    updateRegistration(1, HostJavaLangObjectNull);

                    boolean notFollowing = false;
                    if ((dirtyFlags & 0x8316L) != 0) {
                        // Any follow value other than 1, including a null host read as 0, counts
                        // as not following. Example: 1 selects the cooperation_followed text,
                        // while 0 or 2 select follow_live_anchor.
                        notFollowing = (HostJavaLangObjectNull != null ? HostJavaLangObjectNull.getIsFollower() : 0) != 1;
                        if ((dirtyFlags & 0x8116L) != 0) {
                            if (notFollowing) {
                                dirtyFlags |= 0x80000L;
                            } else {
                                dirtyFlags |= 0x40000L;
                            }
                        }
                        if ((dirtyFlags & 0x8116L) != 0) {
                            HostIsFollowerJavaLangStringJavaLangString = notFollowing ? followButton.getResources().getString(R.string.follow_live_anchor)
                                    : followButton.getResources().getString(R.string.cooperation_followed);
                        }
                    }
                    if ((dirtyFlags & 0x8096L) != 0) {
                        if (HostJavaLangObjectNull != null) {
                            HostVerifiedReason = HostJavaLangObjectNull.getVerifiedReason();
                        }
                        // An empty or null reason hides verifiedText with GONE (8). A non-empty
                        // reason shows it with VISIBLE (0) and sets that text.
                        boolean verifiedReasonEmpty = TextUtils.isEmpty(HostVerifiedReason);
                        if ((dirtyFlags & 0x8096L) != 0) {
                            if (verifiedReasonEmpty) {
                                dirtyFlags |= 0x200000L;
                            } else {
                                dirtyFlags |= 0x100000L;
                            }
                        }
                        HostVerifiedTextViewVisible = verifiedReasonEmpty ? 8 : 0;
                    }
                    if ((dirtyFlags & 0x8056L) != 0) {
                        if (HostJavaLangObjectNull != null) {
                            HostNickname = HostJavaLangObjectNull.getNickname();
                        }
                    }
                    // 0x8716 is the union of the follow-visibility mask 0x8316 and the chat mask
                    // 0x8616. Both need to know whether the host is the logged-in user.
                    if ((dirtyFlags & 0x8716L) != 0) {
                        java.lang.String HostUserid = null;
                        if (HostJavaLangObjectNull != null) {
                            HostUserid = HostJavaLangObjectNull.getUserid();
                        }
                        // 主播是否为当前登录用户
                        boolean HostUseridJavaLangObjectNull = false;
                        if (HostUserid != null) {
                            // A null host id counts as not self, and the logged-in user is not
                            // looked up. Otherwise the ids are compared with equals against
                            // LoginRepository's current user id.
                            HostUseridJavaLangObjectNull = HostUserid.equals(LoginRepository.getInstance().getUserId());
                        }
                        if ((dirtyFlags & 0x8316L) != 0) {
                            boolean notSelf = !HostUseridJavaLangObjectNull;
                            // notFollowing was set in the 0x8316 block above, which has the same
                            // mask as this one, so it is current here. A true result shows the
                            // follow button (0), and false hides it with GONE (8).
                            boolean followVisible = BindingUtils.combine(notFollowing, notSelf);
                            if ((dirtyFlags & 0x8316L) != 0) {
                                if (followVisible) {
                                    dirtyFlags |= 0x2000000L;
                                } else {
                                    dirtyFlags |= 0x1000000L;
                                }
                            }
                            HostIsFollowerJavaLangStringVisible = followVisible ? 0 : 8;
                        }
                        if ((dirtyFlags & 0x8616L) != 0) {
                            // Uses isVideoBack from the 0x9616 block, whose mask covers 0x8616,
                            // together with whether the host is the logged-in user. A true result
                            // shows chatButton, and false hides it with GONE.
                            boolean chatVisible = BooleanUtils.allTrue(isVideoBack, HostUseridJavaLangObjectNull);
                            if ((dirtyFlags & 0x8616L) != 0) {
                                if (chatVisible) {
                                    dirtyFlags |= 0x800000L;
                                } else {
                                    dirtyFlags |= 0x400000L;
                                }
                            }
                            chatButtonVisibility = chatVisible ? 0 : 8;
                        }
                    }
                    if ((dirtyFlags & 0x8036L) != 0) {
                        if (HostJavaLangObjectNull != null) {
                            HostLogourl = HostJavaLangObjectNull.getLogourl();
                        }
                    }
                }
                if ((dirtyFlags & 0xc014L) != 0) {
                    // Likes and, in the next block, elapsed time fall back to 0 for a null room.
                    // The elapsed value is formatted through DateUtils.formatDuration.
                    EntityLikeNumJavaLangObjectNullStringValueOf = java.lang.String.valueOf(EntityJavaLangObjectNull != null ? EntityJavaLangObjectNull.getLikeNum() : 0);
                }
                if ((dirtyFlags & 0xa014L) != 0) {
                    EntityElapseStringJavaLangString = DateUtils.formatDuration(EntityJavaLangObjectNull != null ? EntityJavaLangObjectNull.getElapse() : 0);
                }
            }
        }

        // 回放时显示观众数，否则显示观众总数
        java.lang.String EntityAudienceNumStringJavaLangString = (dirtyFlags & 0x20000L) != 0
                ? java.lang.String.valueOf(EntityJavaLangObjectNull != null ? EntityJavaLangObjectNull.getAudienceNum() : 0) : null;
        java.lang.String EntityAudienceTotalStringJavaLangString = (dirtyFlags & 0x10000L) != 0
                ? java.lang.String.valueOf(EntityJavaLangObjectNull != null ? EntityJavaLangObjectNull.getAudienceTotal() : 0) : null;
        // When the audience mask is dirty, status 3 replaces the total with the audienceNum string
        // computed under bit 0x20000. Otherwise the value is set to null, which is never written
        // because the write below uses the same mask. Example: status 3 with audienceNum 120 and
        // audienceTotal 500 shows 120, and status 1 shows 500.
        if ((dirtyFlags & 0x9414L) != 0) {
            if (isVideoBack) {
                EntityAudienceTotalStringJavaLangString = EntityAudienceNumStringJavaLangString;
            }
        } else {
            EntityAudienceTotalStringJavaLangString = null;
        }

        //刷新视图和设置属性
        if ((dirtyFlags & 0x8011L) != 0) {
            ImageLoader.setBitmap(coverImage, CoverJavaLangObjectNull);
        }
        if ((dirtyFlags & 0x8008L) != 0) {
            backButton.setOnClickListener(viewModelBackOnClickListener);
            giftButton.setOnClickListener(viewModelGiftButtonOnClickListener);
            chatButton.setOnClickListener(viewModelChatOnClickListener);
            muteIcon.setOnClickListener(viewModelMuteIconOnClickListener);
            liveIcon.setOnClickListener(viewModelLiveIconOnClickListener);
            shareIcon.setOnClickListener(viewModelShareIconOnClickListener);
            giftIcon.setOnClickListener(viewModelGiftIconOnClickListener);
            followButton.setOnClickListener(viewModelFollowOnClickListener);
        }
        if ((dirtyFlags & 0x8616L) != 0) {
            chatButton.setVisibility(chatButtonVisibility);
        }
        if ((dirtyFlags & 0x8414L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(statusText, statusTextValue);
        }
        if ((dirtyFlags & 0x8036L) != 0) {
            ImageLoader.loadImage(avatarImage, HostLogourl);
        }
        if ((dirtyFlags & 0x8056L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(nicknameText, HostNickname);
        }
        if ((dirtyFlags & 0x8096L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.verifiedText, HostVerifiedReason);
            this.verifiedText.setVisibility(HostVerifiedTextViewVisible);
        }
        if ((dirtyFlags & 0x8814L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(rewardText, EntityRewardFeeJavaLangObjectNullStringValueOf);
        }
        if ((dirtyFlags & 0x9414L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(audienceText, EntityAudienceTotalStringJavaLangString);
        }
        if ((dirtyFlags & 0xa014L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(elapseText, EntityElapseStringJavaLangString);
        }
        if ((dirtyFlags & 0xc014L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(likeText, EntityLikeNumJavaLangObjectNullStringValueOf);
        }
        // Follow text and follow visibility use different masks. A user id change (0x200) can hide
        // or show the button without rewriting its text.
        if ((dirtyFlags & 0x8116L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(followButton, HostIsFollowerJavaLangStringJavaLangString);
        }
        if ((dirtyFlags & 0x8316L) != 0) {
            followButton.setVisibility(HostIsFollowerJavaLangStringVisible);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * 0x8000 is in every mask of executeBindings, so a full invalidation rewrites every bound
     * view.
     */
    public void invalidateAll() {
        synchronized (this) {
            // 0x8000L 表示全部重新绑定
            mDirtyFlags = 0x8000L;
        }
        requestRebind();
    }

    private static final int LOCAL_FIELD_COVER = 0;
    private static final int LOCAL_FIELD_HOST = 1;
    private static final int LOCAL_FIELD_ENTITY = 2;
}
