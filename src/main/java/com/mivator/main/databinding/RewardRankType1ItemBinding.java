/*
 * Binds one User to a ranking row: avatar, nickname, pay badge, level icon, an image badge for the
 * rank index, formatted reward amount, verified reason and a follow button. The button's
 * background depends on follow state, and it is hidden for the logged-in user. setUser registers
 * the user in observer slot 0, and changes to its properties come back through onFieldChange to
 * onChangeUser, which sets one bit per property in mDirtyFlags. executeBindings snapshots and
 * clears those bits, recomputes only what the set bits require, then applies the results to the
 * views.
 */
package com.mivator.main.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.common.bindingcollectionadapter.binding.ViewBindingAdapters;
import com.common.utils.image.ImageUrlUtils2;
import com.mivator.listener.ItemClickListeners;
import com.mivator.login.model.entity.User;
import com.mivator.login.repository.LoginRepository;
import com.mivator.main.BR;
import com.mivator.main.R;
import main.mmwork.com.mmworklib.image.ImageLoader;

public class RewardRankType1ItemBinding extends ViewDataBinding {
    
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * item_homepage_id is the only view looked up by id, landing at index 9. No value is bound to
     * it below.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.item_homepage_id, 9);
    }
    // views
    public final ImageView levelIcon;
    public final LinearLayout containerLayout;
    public final TextView nicknameText;
    private final RelativeLayout itemRoot;
    private final TextView rewardText;
    private final ImageView rankBadge;
    private final TextView verifiedText;
    public final ImageView avatarImage;
    public final Button followButton;
    public final ImageView payBadge;

    private User user;

    /**
     * Bits are 0x1 for user replaced or all properties, 0x2 logourl, 0x4 userid, 0x8 rewardAmount,
     * 0x10 rankingUser, 0x20 verifiedReason, 0x40 nickname, 0x80 payUser, 0x100 consumeLevel,
     * 0x200 isFollower, 0x400 isFans and 0x800 invalidateAll. The order differs from the other
     * ranking row binding, so its masks cannot be copied across.
     */
    private long mDirtyFlags = -1L;

    public RewardRankType1ItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // There are ten slots. Indexes 0 to 8 are tagged views and 9 is the id-mapped
        // containerLayout, whose tag is left untouched.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, includedLayouts, sViewsWithIds);
        this.levelIcon = (ImageView) bindings[7];
        this.levelIcon.setTag(null);
        this.containerLayout = (LinearLayout) bindings[9];
        this.nicknameText = (TextView) bindings[5];
        this.nicknameText.setTag(null);
        this.itemRoot = (RelativeLayout) bindings[0];
        this.itemRoot.setTag(null);
        this.rewardText = (TextView) bindings[2];
        this.rewardText.setTag(null);
        this.rankBadge = (ImageView) bindings[3];
        this.rankBadge.setTag(null);
        this.verifiedText = (TextView) bindings[4];
        this.verifiedText.setTag(null);
        this.avatarImage = (ImageView) bindings[1];
        this.avatarImage.setTag(null);
        this.followButton = (Button) bindings[8];
        this.followButton.setTag(null);
        this.payBadge = (ImageView) bindings[6];
        this.payBadge.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static RewardRankType1ItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // Any root not tagged with this layout's key throws before construction.
        if (!"layout/item_rewar_rank_type1_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RewardRankType1ItemBinding(bindingComponent, view);
    }
    /**
     * Returns true only for the ids listed below; any other property id leaves the flags
     * unchanged.
     */
    private boolean onChangeUser(User user, int fieldId) {
        boolean result = true;
        // each observed User property id marks its own dirty flag bit
        switch (fieldId) {

            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                break;
            }
            
            case BR.logourl: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                break;
            }
            
            case BR.userid: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                break;
            }
            
            case BR.rewardAmount: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                break;
            }
            
            // The rankingUser id controls the rank badge image, which executeBindings reads
            // through getRankingUserIndex.
            case BR.rankingUser: {
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                break;
            }
            
            case BR.verifiedReason: {
                synchronized(this) {
                        mDirtyFlags |= 0x20L;
                }
                break;
            }
            
            case BR.nickname: {
                synchronized(this) {
                        mDirtyFlags |= 0x40L;
                }
                break;
            }
            
            case BR.payUser: {
                synchronized(this) {
                        mDirtyFlags |= 0x80L;
                }
                break;
            }
            
            case BR.consumeLevel: {
                synchronized(this) {
                        mDirtyFlags |= 0x100L;
                }
                break;
            }
            
            case BR.isFollower: {
                synchronized(this) {
                        mDirtyFlags |= 0x200L;
                }
                break;
            }
            
            case BR.isFans: {
                synchronized(this) {
                        mDirtyFlags |= 0x400L;
                }
                break;
            }
            default:
                result = false;
                break;
        }
        return result;
    }

    public void setUser(User user) {
        // The user goes into slot 0 first, so its property changes are observed from now on.
        updateRegistration(0, user);
        this.user = user;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.usersItem);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean result = true;
        switch (variableId) {
            // BR.usersItem is the only variable this binding accepts.
            case BR.usersItem:
                setUser((User) variable);
                break;
            default:
                result = false;
                break;
        }
        return result;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeUser((User) object, fieldId);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The pending bits are snapshotted and cleared under the lock, so later marks are not
        // lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        java.lang.String userRewardAmount = null;
        java.lang.String logourlGetLogour = null;
        com.mivator.login.model.entity.User user = this.user;
        int userPayUser = 0;
        int userConsumeLevel = 0;
        java.lang.String userNickname = null;
        int followButtonVisibility = 0;
        Drawable followButtonBackground = null;
        boolean userUseridIsCurrentUser = false;
        android.view.View.OnClickListener userClickListener = null;
        int userIsFans = 0;
        boolean userIsFansIsOne = false;
        java.lang.String userLogourl = null;
        boolean androidDatabindingViewDataBindingSafeUnboxUserPayUser1 = false;
        boolean androidDatabindingViewDataBindingSafeUnboxUserIsFollower2 = false;
        int userRankingUserIndex = 0;
        int userIsFollower = 0;
        java.lang.String userUserid = null;
        int userRewardAmount1 = 0;
        java.lang.String userVerifiedReason = null;

        // 0xfff covers every input bit, so a pass with none of them set reads nothing from the
        // user.
        if ((dirtyFlags & 0xfffL) != 0) {


            // 0x809 means rewardAmount, user or invalidateAll. A null user formats 0.
            if ((dirtyFlags & 0x809L) != 0) {

                    if (user != null) {
                        // read user.getRewardAmount()
                        userRewardAmount1 = user.getRewardAmount();
                    }
                // The amount is passed as the single format argument to the
                // contribute_rank_yanpiao string resource.
                userRewardAmount = String.format(rewardText.getResources().getString(R.string.contribute_rank_yanpiao), userRewardAmount1);
            }
            if ((dirtyFlags & 0x803L) != 0) {



                    if (user != null) {
                        // read user.getLogourl()
                        userLogourl = user.getLogourl();
                    }
                    // This row requests the logo sized with "250" and loads it without rounding
                    // below.
                    logourlGetLogour = ImageUrlUtils2.getSizedUrl(userLogourl, "250");
            }
            if ((dirtyFlags & 0x881L) != 0) {


                    if (user != null) {
                        // read user.getPayUser()
                        userPayUser = user.getPayUser();
                    }
                    // read (user.getPayUser()) != (1)
                    androidDatabindingViewDataBindingSafeUnboxUserPayUser1 = (userPayUser) != (1);
                if((dirtyFlags & 0x881L) != 0) {
                    if(androidDatabindingViewDataBindingSafeUnboxUserPayUser1) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }


                    // read (androidDatabindingViewDataBindingSafeUnboxUserPayUser1) ? (View.GONE) : (View.VISIBLE)
                    userPayUser = ((androidDatabindingViewDataBindingSafeUnboxUserPayUser1) ? (View.GONE) : (View.VISIBLE));
            }
            if ((dirtyFlags & 0x901L) != 0) {



                    if (user != null) {
                        // read user.getConsumeLevel()
                        userConsumeLevel = user.getConsumeLevel();
                    }
            }
            // 0xe01 means isFollower, isFans, user or invalidateAll. isFollower 0 picks the follow
            // drawable via local bit 0x20000. A non-zero value sets 0x10000, which is the only
            // trigger for the isFans read below.
            if ((dirtyFlags & 0xe01L) != 0) {


                    if (user != null) {
                        // read user.getIsFollower()
                        userIsFollower = user.getIsFollower();
                    }
                    // read (user.getIsFollower()) == (0)
                    androidDatabindingViewDataBindingSafeUnboxUserIsFollower2 = (userIsFollower) == (0);
                if((dirtyFlags & 0xe01L) != 0) {
                    if(androidDatabindingViewDataBindingSafeUnboxUserIsFollower2) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
                }
            }
            // The raw index is passed to setLiveRankIcon later instead of being turned into text.
            // A null user gives 0.
            if ((dirtyFlags & 0x811L) != 0) {


                    if (user != null) {
                        // read user.getRankingUserIndex()
                        userRankingUserIndex = user.getRankingUserIndex();
                    }
            }
            if ((dirtyFlags & 0x821L) != 0) {


                    if (user != null) {
                        // read user.getVerifiedReason()
                        userVerifiedReason = user.getVerifiedReason();
                    }
            }
            // 0x805 means userid, user or invalidateAll. The listener is created from the id even
            // when it is null.
            if ((dirtyFlags & 0x805L) != 0) {


                    if (user != null) {
                        // read user.getUserid()
                        userUserid = user.getUserid();
                    }
                    // read ItemClickListeners.userClickListener(user.getUserid())
                    userClickListener = ItemClickListeners.userClickListener(userUserid);


                    // read user.getUserid().equals(LoginRepository.getInstance().getUserId())
                    if (userUserid != null) {
                        userUseridIsCurrentUser = userUserid.equals(LoginRepository.getInstance().getUserId());
                    }
                if((dirtyFlags & 0x805L) != 0) {
                    if(userUseridIsCurrentUser) {
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x40000L;
                    }
                }


                    // read (user.getUserid().equals(LoginRepository.getInstance().getUserId())) ? (View.GONE) : (View.VISIBLE)
                    followButtonVisibility = ((userUseridIsCurrentUser) ? (View.GONE) : (View.VISIBLE));
            }
            if ((dirtyFlags & 0x841L) != 0) {



                    if (user != null) {
                        // read user.getNickname()
                        userNickname = user.getNickname();
                    }
            }
        }
            // This runs only when isFollower was non-zero in this pass. isFans 1 picks
            // double_follow, and any other value picks already_follow.
            if ((dirtyFlags & 0x10000L) != 0) {


                    if (user != null) {
                        // read user.getIsFans()
                        userIsFans = user.getIsFans();
                    }
                    // read (user.getIsFans()) == (1)
                    userIsFansIsOne = (userIsFans) == (1);
                if((dirtyFlags & 0x10000L) != 0) {
                    if(userIsFansIsOne) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }

                    // read ((user.getIsFans()) == (1)) ? (@drawable/double_follow) : (@drawable/already_follow)
                    followButtonBackground = userIsFansIsOne ? getDrawableFromResource(followButton, R.drawable.double_follow) : getDrawableFromResource(followButton, R.drawable.already_follow);
            }
            // For isFollower 0 this replaces the value with the follow drawable. Otherwise the
            // fans-based drawable chosen above is kept.
            if ((dirtyFlags & 0xe01L) != 0) {

                    // read ((user.getIsFollower()) == (0)) ? (@drawable/follow) : (fans state drawable)
                    if (androidDatabindingViewDataBindingSafeUnboxUserIsFollower2) {
                        followButtonBackground = getDrawableFromResource(followButton, R.drawable.follow);
                    }
            } else {
                    // This null is never applied, because the background is only set when a 0xe01
                    // bit is present.
                    followButtonBackground = null;
            }
            if ((dirtyFlags & 0x901L) != 0) {

                ViewBindingAdapters.setIdentityLevelImage(this.levelIcon, userConsumeLevel);
            }
            if ((dirtyFlags & 0x841L) != 0) {

                android.databinding.adapters.TextViewBindingAdapter.setText(this.nicknameText, userNickname);
            }
            // 0x801 means only replacing the user or invalidateAll rebinds the row click and the
            // follow-button action.
            if ((dirtyFlags & 0x801L) != 0) {

                ViewBindingAdapters.setUserClickListener(this.itemRoot, user);
                ViewBindingAdapters.setFollowButtonAction(this.followButton, user);
            }
            if ((dirtyFlags & 0x811L) != 0) {

                // 0x811 means rankingUser, user or invalidateAll. The index picks the image shown
                // on the rank badge.
                ViewBindingAdapters.setLiveRankIcon(this.rankBadge, userRankingUserIndex);
            }
            if ((dirtyFlags & 0x809L) != 0) {

                android.databinding.adapters.TextViewBindingAdapter.setText(this.rewardText, userRewardAmount);
            }
            if ((dirtyFlags & 0x821L) != 0) {

                android.databinding.adapters.TextViewBindingAdapter.setText(this.verifiedText, userVerifiedReason);
            }
            if ((dirtyFlags & 0x803L) != 0) {

                ImageLoader.loadImage(this.avatarImage, logourlGetLogour);
            }
            if ((dirtyFlags & 0x805L) != 0) {

                // The listener and visibility share mask 0x805 because both come from the user id.
                this.avatarImage.setOnClickListener(userClickListener);
                this.followButton.setVisibility(followButtonVisibility);
            }
            if ((dirtyFlags & 0xe01L) != 0) {

                android.databinding.adapters.ViewBindingAdapter.setBackground(this.followButton, followButtonBackground);
            }
            if ((dirtyFlags & 0x881L) != 0) {

                // The value applied here is the visibility computed from payUser, not the raw
                // payUser value.
                this.payBadge.setVisibility(userPayUser);
            }
    }
    @Override
    public boolean hasPendingBindings() {
        // Returns true while any dirty bit remains unconsumed, including the constructor's 0x800.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    public void invalidateAll() {
        synchronized(this) {
            // This assignment overwrites rather than ORs. 0x800 appears in every mask of
            // executeBindings, so a full refresh follows.
            mDirtyFlags = 0x800L;
        }
        requestRebind();
    }
}
