/*
 * Binds one User to a ranking row: rank number text, rounded avatar, nickname, pay badge, level
 * icon, formatted reward amount and verified reason. It also drives a follow button whose
 * background depends on follow state and whose visibility depends on whether the row is the
 * logged-in user. setUser registers the user in observer slot 0, and property changes return
 * through onFieldChange to onChangeUser, which sets one mDirtyFlags bit per property.
 * executeBindings takes and clears those bits, recomputes only the values whose bits are set, then
 * pushes them to the views. invalidateAll's 0x800 bit matches every mask, so every view is
 * refreshed.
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
import com.mivator.ui.util.DensityUtility;
import main.mmwork.com.mmworklib.utils.ThreadUtils;

public class RewardRankItemBinding extends ViewDataBinding {
    
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Only the view with id item_homepage_id is looked up by id, landing at index 9. Nothing below
     * binds a value to it.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.item_homepage_id, 9);
    }
    // views
    public final ImageView levelIcon;
    public final LinearLayout containerLayout;
    public final TextView nicknameText;
    public final TextView rewardText;
    private final RelativeLayout itemRoot;
    private final TextView verifiedText;
    public final ImageView avatarImage;
    public final TextView rankIndexText;
    public final Button followButton;
    public final ImageView payBadge;

    private User user;

    /**
     * Bits are 0x1 for user replaced or all properties, 0x2 rankingUser, 0x4 logourl, 0x8 userid,
     * 0x10 nickname, 0x20 payUser, 0x40 consumeLevel, 0x80 rewardAmount, 0x100 verifiedReason,
     * 0x200 isFollower, 0x400 isFans and 0x800 invalidateAll. Bits from 0x1000 up exist only on
     * the local copy in executeBindings.
     */
    private long mDirtyFlags = -1L;

    public RewardRankItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // There are ten slots. Indexes 0 to 8 are the tagged bound views and 9 comes from
        // sViewsWithIds, which is why containerLayout is the only view whose tag is not cleared.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, includedLayouts, sViewsWithIds);
        this.levelIcon = (ImageView) bindings[5];
        this.levelIcon.setTag(null);
        this.containerLayout = (LinearLayout) bindings[9];
        this.nicknameText = (TextView) bindings[3];
        this.nicknameText.setTag(null);
        this.rewardText = (TextView) bindings[6];
        this.rewardText.setTag(null);
        this.itemRoot = (RelativeLayout) bindings[0];
        this.itemRoot.setTag(null);
        this.verifiedText = (TextView) bindings[7];
        this.verifiedText.setTag(null);
        this.avatarImage = (ImageView) bindings[2];
        this.avatarImage.setTag(null);
        this.rankIndexText = (TextView) bindings[1];
        this.rankIndexText.setTag(null);
        this.followButton = (Button) bindings[8];
        this.followButton.setTag(null);
        this.payBadge = (ImageView) bindings[4];
        this.payBadge.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static RewardRankItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // The tag must match this layout's key exactly, otherwise a RuntimeException is thrown and
        // no binding is created.
        if (!"layout/item_rewar_rank_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RewardRankItemBinding(bindingComponent, view);
    }
    /**
     * Returns false for any property id not listed, so such changes do not schedule a rebind.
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
            
            // The rankingUser id controls the rank text, which executeBindings reads through
            // getRankingUserIndex.
            case BR.rankingUser: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                break;
            }
            
            case BR.logourl: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                break;
            }
            
            case BR.userid: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                break;
            }
            
            case BR.nickname: {
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                break;
            }
            
            case BR.payUser: {
                synchronized(this) {
                        mDirtyFlags |= 0x20L;
                }
                break;
            }
            
            case BR.consumeLevel: {
                synchronized(this) {
                        mDirtyFlags |= 0x40L;
                }
                break;
            }
            
            case BR.rewardAmount: {
                synchronized(this) {
                        mDirtyFlags |= 0x80L;
                }
                break;
            }
            
            case BR.verifiedReason: {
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
        // The user is registered in slot 0 before it is stored, so its later property changes
        // reach onChangeUser.
        updateRegistration(0, user);
        this.user = user;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // This notifies BR.usersItem, the same id setVariable accepts.
        notifyPropertyChanged(BR.usersItem);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean result = true;
        switch (variableId) {
            // BR.usersItem is the only variable this binding accepts; any other id returns false
            // and changes nothing.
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
        // The pending bits are copied and cleared atomically, so anything marked during this pass
        // triggers another pass.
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
        boolean androidDatabindingViewDataBindingSafeUnboxUserPayUser1 = false;
        Drawable followButtonBackground = null;
        android.view.View.OnClickListener userClickListener = null;
        java.lang.String userUserid = null;
        boolean userUseridIsCurrentUser = false;
        int followButtonVisibility = 0;
        java.lang.String userLogourl = null;
        java.lang.String stringValueOfUserRankingUserIndex = null;
        int userRankingUserIndex = 0;
        boolean androidDatabindingViewDataBindingSafeUnboxUserIsFollower2 = false;
        int userIsFollower = 0;
        int userIsFans = 0;
        boolean userIsFansIsOne = false;
        int userRewardAmount1 = 0;
        java.lang.String userVerifiedReason = null;

        // 0xfff covers all twelve input bits. When none is set, no User getter is called.
        if ((dirtyFlags & 0xfffL) != 0) {


            // 0x881 means rewardAmount, user or invalidateAll. With a null user the amount stays 0
            // and is still formatted.
            if ((dirtyFlags & 0x881L) != 0) {
                    if (user != null) {
                        userRewardAmount1 = user.getRewardAmount();
                    }
                // The int amount is the single argument of String.format, with the receie_rank
                // resource as the pattern. That pattern must hold a specifier that accepts an int.
                userRewardAmount = String.format(rewardText.getResources().getString(R.string.receie_rank), userRewardAmount1);
            }
            if ((dirtyFlags & 0x805L) != 0) {


                    if (user != null) {
                        // read user.getLogourl()
                        userLogourl = user.getLogourl();
                    }
                    // The logo URL is passed through getSizedUrl with "150" even when it is null.
                    logourlGetLogour = ImageUrlUtils2.getSizedUrl(userLogourl, "150");
            }
            if ((dirtyFlags & 0x821L) != 0) {


                    if (user != null) {
                        // read user.getPayUser()
                        userPayUser = user.getPayUser();
                    }
                    // read (user.getPayUser()) != (1)
                    androidDatabindingViewDataBindingSafeUnboxUserPayUser1 = (userPayUser) != (1);
                if((dirtyFlags & 0x821L) != 0) {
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
            if ((dirtyFlags & 0x841L) != 0) {



                    if (user != null) {
                        // read user.getConsumeLevel()
                        userConsumeLevel = user.getConsumeLevel();
                    }
            }
            // 0xe01 means isFollower, isFans, user or invalidateAll. isFollower 0, which is also
            // the result for a null user, sets local bit 0x20000 for the follow drawable. Any
            // other value sets 0x10000, and that bit alone triggers the isFans read below.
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
            if ((dirtyFlags & 0x803L) != 0) {


                    if (user != null) {
                        // read user.getRankingUserIndex()
                        userRankingUserIndex = user.getRankingUserIndex();
                    }
                    // read String.valueOf(user.getRankingUserIndex())
                    stringValueOfUserRankingUserIndex = String.valueOf(userRankingUserIndex);
            }
            if ((dirtyFlags & 0x901L) != 0) {


                    if (user != null) {
                        // read user.getVerifiedReason()
                        userVerifiedReason = user.getVerifiedReason();
                    }
            }
            // 0x809 means userid, user or invalidateAll. The click listener is built even when the
            // id is null.
            if ((dirtyFlags & 0x809L) != 0) {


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
                if((dirtyFlags & 0x809L) != 0) {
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
            if ((dirtyFlags & 0x811L) != 0) {



                    if (user != null) {
                        // read user.getNickname()
                        userNickname = user.getNickname();
                    }
            }
        }
            // This is reached only when isFollower was non-zero in this pass. isFans 1 picks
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
            if ((dirtyFlags & 0x841L) != 0) {

                // 0x841 means consumeLevel, user or invalidateAll. A null user passes level 0.
                ViewBindingAdapters.setIdentityLevelImage(this.levelIcon, userConsumeLevel);
            }
            if ((dirtyFlags & 0x811L) != 0) {

                android.databinding.adapters.TextViewBindingAdapter.setText(this.nicknameText, userNickname);
            }
            if ((dirtyFlags & 0x881L) != 0) {

                android.databinding.adapters.TextViewBindingAdapter.setText(this.rewardText, userRewardAmount);
            }
            // 0x801 means only a new user or invalidateAll rebinds the row click and the
            // follow-button action. A single property change leaves them as they are.
            if ((dirtyFlags & 0x801L) != 0) {

                ViewBindingAdapters.setUserClickListener(this.itemRoot, user);
                ViewBindingAdapters.setFollowButtonAction(this.followButton, user);
            }
            if ((dirtyFlags & 0x901L) != 0) {

                android.databinding.adapters.TextViewBindingAdapter.setText(this.verifiedText, userVerifiedReason);
            }
            if ((dirtyFlags & 0x809L) != 0) {

                // The avatar listener and the follow button visibility share mask 0x809 because
                // both derive from the user id.
                this.avatarImage.setOnClickListener(userClickListener);
                this.followButton.setVisibility(followButtonVisibility);
            }
            if ((dirtyFlags & 0x805L) != 0) {

                // The avatar is loaded rounded, with a corner value of 4dp converted to pixels
                // through the application context.
                ImageLoader.loadRoundImage(this.avatarImage, logourlGetLogour, DensityUtility.dip2px(ThreadUtils.getAppContext(), 4.0F));
            }
            if ((dirtyFlags & 0x803L) != 0) {

                android.databinding.adapters.TextViewBindingAdapter.setText(this.rankIndexText, stringValueOfUserRankingUserIndex);
            }
            if ((dirtyFlags & 0xe01L) != 0) {

                // The drawable chosen above is applied whenever any follow-state input changed.
                android.databinding.adapters.ViewBindingAdapter.setBackground(this.followButton, followButtonBackground);
            }
            if ((dirtyFlags & 0x821L) != 0) {

                this.payBadge.setVisibility(userPayUser);
            }
    }
    @Override
    public boolean hasPendingBindings() {
        // Returns true while any dirty bit is still set, including the constructor's 0x800 before
        // the first pass.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    public void invalidateAll() {
        synchronized(this) {
            // This assignment overwrites rather than ORs. 0x800 is part of every mask in
            // executeBindings, so each view is rebound.
            mDirtyFlags = 0x800L;
        }
        requestRebind();
    }
}
