/*
 * Binds one User to a contribution-rank row: avatar, reward text, rank icon, verification text,
 * nickname, VIP and level icons, and a follow button. setUser, or setVariable with BR.usersItem,
 * stores the user, observes it in slot 0 and marks it dirty. onChangeUser then turns each later
 * property change into its own bit in mDirtyFlags. executeBindings snapshots and clears those
 * bits, recomputes values and applies them only to views whose mask overlaps the bits. Bit 0x800
 * from invalidateAll and bit 1 from a new user are in every mask, so either one refreshes every
 * view.
 */
package com.mivator.main.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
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

public class ItemContributeRankType1Binding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot table for views located by id rather than by binding tag; only the homepage layout uses
     * it, in slot 9, and it never receives data or a listener here.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final ImageView consumeLevelIcon;
    public final Button followButton;
    public final LinearLayout homepageLayout;
    public final ImageView logoImage;
    public final TextView nicknameText;
    public final ImageView vipIcon;
    /**
     * Pending-change bits, guarded by synchronized(this). Bits 1 through 0x400 each stand for the
     * whole user or one of its properties, and 0x800 stands for a full refresh. The constructor's
     * invalidateAll replaces the initial -1 with 0x800 before any binding runs.
     */
    private long mDirtyFlags = -1;
    private User mUser;
    private final RelativeLayout mboundView0;
    private final TextView mboundView2;
    private final ImageView mboundView3;
    private final TextView mboundView4;

    static {
        sViewsWithIds.put(R.id.item_homepage_id, 9);
    }

    public ItemContributeRankType1Binding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The final 1 reserves one observable slot; slot 0 holds the user registered in setUser.
        super(bindingComponent, root, 1);
        // Collects the ten tagged views into an array indexed by slot, so each cast below relies
        // on the layout keeping these slot numbers and view types.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.consumeLevelIcon = (ImageView) bindings[7];
        // Each view captured by tag has its tag cleared; homepageLayout, found by id, is left as
        // it is.
        this.consumeLevelIcon.setTag(null);
        this.homepageLayout = (LinearLayout) bindings[9];
        this.nicknameText = (TextView) bindings[5];
        this.nicknameText.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.logoImage = (ImageView) bindings[1];
        this.logoImage.setTag(null);
        this.followButton = (Button) bindings[8];
        this.followButton.setTag(null);
        this.vipIcon = (ImageView) bindings[6];
        this.vipIcon.setTag(null);
        setRootTag(root);
        // Schedules the first full bind with bit 0x800 instead of running it inside the
        // constructor.
        invalidateAll();
    }

    public static ItemContributeRankType1Binding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Only a root tagged for this exact layout is accepted. Any other tag, null included,
        // makes equals return false and throws a RuntimeException instead of binding mismatched
        // views.
        if (!"layout/item_contribute_rank_type1_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemContributeRankType1Binding(bindingComponent, view);
    }

    // Maps a changed field of the observed user to its dirty flag.
    private boolean onChangeUser(User user, int fieldId) {
        // Returns true only for the listed property ids, which tells the framework a rebind is
        // needed; any other id returns false and is ignored. Example: a nickname change sets 0x40,
        // and of the masks in executeBindings only 0x841 and the outer 0xfff match, so only the
        // nickname text is rewritten.
        switch (fieldId) {
            case BR._all:
                synchronized (ItemContributeRankType1Binding.this) {
                    mDirtyFlags |= 1;
                }
                return true;
            case BR.consumeLevel:
                synchronized (ItemContributeRankType1Binding.this) {
                    mDirtyFlags |= 0x100L;
                }
                return true;
            case BR.isFans:
                synchronized (ItemContributeRankType1Binding.this) {
                    mDirtyFlags |= 0x400L;
                }
                return true;
            case BR.isFollower:
                synchronized (ItemContributeRankType1Binding.this) {
                    mDirtyFlags |= 0x200L;
                }
                return true;
            case BR.logourl:
                synchronized (ItemContributeRankType1Binding.this) {
                    mDirtyFlags |= 2;
                }
                return true;
            case BR.nickname:
                synchronized (ItemContributeRankType1Binding.this) {
                    mDirtyFlags |= 0x40L;
                }
                return true;
            case BR.payUser:
                synchronized (ItemContributeRankType1Binding.this) {
                    mDirtyFlags |= 0x80L;
                }
                return true;
            case BR.rankingUser:
                synchronized (ItemContributeRankType1Binding.this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            case BR.rewardAmount:
                synchronized (ItemContributeRankType1Binding.this) {
                    mDirtyFlags |= 8;
                }
                return true;
            case BR.userid:
                synchronized (ItemContributeRankType1Binding.this) {
                    mDirtyFlags |= 4;
                }
                return true;
            case BR.verifiedReason:
                synchronized (ItemContributeRankType1Binding.this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
        }
        return false;
    }

    public void setUser(User user) {
        // Registers the new user in observable slot 0 before storing it, replacing whatever object
        // slot 0 watched before, so property changes from a previous user stop reaching
        // onChangeUser.
        updateRegistration(0, user);
        this.mUser = user;
        synchronized (this) {
            // Bit 1 is part of every mask in executeBindings, so a new user, or null, refreshes
            // all views.
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.usersItem);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for any id other than BR.usersItem and leaves the binding unchanged.
        boolean variableSet = true;
        switch (variableId) {
            case BR.usersItem:
                setUser((User) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is ever registered, so every field change is routed to onChangeUser; any
        // other slot returns false.
        switch (localFieldId) {
            case 0:
                return onChangeUser((User) object, fieldId);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags under the lock means a change that arrives while views are
        // being updated sets fresh bits and gets its own later pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String userVerifiedReason = null;
        int userConsumeLevel = 0;
        View.OnClickListener itemHomepageLayoutAndroidOnClickListenerItemClickListenersUserClickListenerUserUserid = null;
        int VISIBLEFollowButtonAndroidViewViewGONEFollowButtonAndroidViewViewVISIBLE = 0;
        int userPayUserViewVISIBLEVipIconAndroidViewViewGONE = 0;
        String userLogoImageCom_mivator_login_model_entity_UserUserLogoImageEx1 = null;
        String userNickname = null;
        int userRankingUserIndex = 0;
        String stringFormatContributeRankYanpiaoUserRewardAmount = null;
        boolean userIsFollowerZero = false;
        Drawable followButtonIsFollowerAlreadyFollowViewDrawableFollowButtonIsFansDoubleFollowViewDrawableFollowButtonIsFollowerFollowViewDrawable = null;

        User user = mUser;

        // Mask 0xfff covers the property bits and the full-refresh bit; values are computed in
        // this block and applied to views further down.
        if ((dirtyFlags & 0xfffL) != 0) {
            if ((dirtyFlags & 0x809L) != 0) {
                // A null user formats as a reward of 0 in the string resource.
                int userRewardAmount = user != null ? user.getRewardAmount() : 0;
                stringFormatContributeRankYanpiaoUserRewardAmount = String.format(
                        mboundView2.getResources().getString(R.string.contribute_rank_yanpiao), userRewardAmount);
            }
            if ((dirtyFlags & 0x803L) != 0) {
                // The avatar URL goes through ImageUrlUtils2 with the size argument "250" rather
                // than being used raw; a null user passes null.
                userLogoImageCom_mivator_login_model_entity_UserUserLogoImageEx1 = ImageUrlUtils2.getSizedUrl(user != null ? user.getLogourl() : null, "250");
            }
            if ((dirtyFlags & 0x881L) != 0) {
                // Only payUser exactly 1 counts as paying. A null user reads as 0, so the VIP icon
                // is GONE unless payUser is 1.
                boolean userNotPayUser = (user != null ? user.getPayUser() : 0) != 1;
                if ((dirtyFlags & 0x881L) != 0) {
                    if (userNotPayUser) {
                        // Bits 0x1000 and above are set only on the local copy to record which
                        // branch was taken; they never reach mDirtyFlags.
                        dirtyFlags |= 0x8000L;
                    } else {
                        dirtyFlags |= 0x4000L;
                    }
                }
                userPayUserViewVISIBLEVipIconAndroidViewViewGONE = userNotPayUser ? View.GONE : View.VISIBLE;
            }
            // With a null user the level stays 0, and the guarded getters below leave rank at 0
            // and the text values null.
            if ((dirtyFlags & 0x901L) != 0 && user != null) {
                userConsumeLevel = user.getConsumeLevel();
            }
            if ((dirtyFlags & 0xe01L) != 0) {
                // An isFollower of 0, or a null user, picks the plain follow drawable further
                // down. Any other value sets 0x10000, which hands the choice to the isFans check.
                userIsFollowerZero = (user != null ? user.getIsFollower() : 0) == 0;
                if ((dirtyFlags & 0xe01L) != 0) {
                    if (userIsFollowerZero) {
                        dirtyFlags |= 0x20000L;
                    } else {
                        dirtyFlags |= 0x10000L;
                    }
                }
            }
            if ((dirtyFlags & 0x811L) != 0 && user != null) {
                userRankingUserIndex = user.getRankingUserIndex();
            }
            if ((dirtyFlags & 0x821L) != 0 && user != null) {
                userVerifiedReason = user.getVerifiedReason();
            }
            if ((dirtyFlags & 0x805L) != 0) {
                String userUserid = user != null ? user.getUserid() : null;
                // Clicks on the avatar go to a listener built from this userid; homepageLayout
                // gets no listener here.
                itemHomepageLayoutAndroidOnClickListenerItemClickListenersUserClickListenerUserUserid = ItemClickListeners.userClickListener(userUserid);
                // The follow button is hidden when the row's userid equals the logged-in id from
                // LoginRepository. A null userid never matches, so the button stays visible.
                boolean isCurrentUser = userUserid != null ? userUserid.equals(LoginRepository.getInstance().getUserId()) : false;
                if ((dirtyFlags & 0x805L) != 0) {
                    if (isCurrentUser) {
                        dirtyFlags |= 0x80000L;
                    } else {
                        dirtyFlags |= 0x40000L;
                    }
                }
                VISIBLEFollowButtonAndroidViewViewGONEFollowButtonAndroidViewViewVISIBLE = isCurrentUser ? View.GONE : View.VISIBLE;
            }
            if ((dirtyFlags & 0x841L) != 0 && user != null) {
                userNickname = user.getNickname();
            }
        }

        // Reached only when isFollower was non-zero in this pass: isFans of 1 picks double_follow,
        // anything else already_follow. Example: isFollower 1 with isFans 0 gives already_follow,
        // while isFollower 0 skips this block and gets follow below.
        if ((dirtyFlags & 0x10000L) != 0) {
            boolean userIsFans = (user != null ? user.getIsFans() : 0) == 1;
            if ((dirtyFlags & 0x10000L) != 0) {
                if (userIsFans) {
                    dirtyFlags |= 0x2000L;
                } else {
                    dirtyFlags |= 0x1000L;
                }
            }
            followButtonIsFollowerAlreadyFollowViewDrawableFollowButtonIsFansDoubleFollowViewDrawableFollowButtonIsFollowerFollowViewDrawable = userIsFans
                    ? getDrawableFromResource(followButton, R.drawable.double_follow)
                    : getDrawableFromResource(followButton, R.drawable.already_follow);
        }
        // The follow drawable overrides only when isFollower was 0; otherwise the drawable from
        // the isFans branch stays. The null in the else branch is never applied, because the
        // background is set only under this same 0xe01 mask.
        if ((dirtyFlags & 0xe01L) != 0) {
            if (userIsFollowerZero) {
                followButtonIsFollowerAlreadyFollowViewDrawableFollowButtonIsFansDoubleFollowViewDrawableFollowButtonIsFollowerFollowViewDrawable = getDrawableFromResource(followButton, R.drawable.follow);
            }
        } else {
            followButtonIsFollowerAlreadyFollowViewDrawableFollowButtonIsFansDoubleFollowViewDrawableFollowButtonIsFollowerFollowViewDrawable = null;
        }

        if ((dirtyFlags & 0x901L) != 0) {
            ViewBindingAdapters.setIdentityLevelImage(this.consumeLevelIcon, userConsumeLevel);
        }
        if ((dirtyFlags & 0x841L) != 0) {
            TextViewBindingAdapter.setText(this.nicknameText, userNickname);
        }
        // Both adapters receive the whole user, so they rerun only when the user object is
        // replaced or all views are refreshed, not on a single property change.
        if ((dirtyFlags & 0x801L) != 0) {
            ViewBindingAdapters.setUserClickListener(this.mboundView0, user);
            ViewBindingAdapters.setFollowButtonAction(this.followButton, user);
        }
        if ((dirtyFlags & 0x809L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView2, stringFormatContributeRankYanpiaoUserRewardAmount);
        }
        if ((dirtyFlags & 0x811L) != 0) {
            ViewBindingAdapters.setLiveRankIcon(this.mboundView3, userRankingUserIndex);
        }
        if ((dirtyFlags & 0x821L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView4, userVerifiedReason);
        }
        if ((dirtyFlags & 0x803L) != 0) {
            ImageLoader.loadImage(this.logoImage, userLogoImageCom_mivator_login_model_entity_UserUserLogoImageEx1);
        }
        if ((dirtyFlags & 0x805L) != 0) {
            this.logoImage.setOnClickListener(itemHomepageLayoutAndroidOnClickListenerItemClickListenersUserClickListenerUserUserid);
            this.followButton.setVisibility(VISIBLEFollowButtonAndroidViewViewGONEFollowButtonAndroidViewViewVISIBLE);
        }
        if ((dirtyFlags & 0xe01L) != 0) {
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.followButton, followButtonIsFollowerAlreadyFollowViewDrawableFollowButtonIsFansDoubleFollowViewDrawableFollowButtonIsFollowerFollowViewDrawable);
        }
        if ((dirtyFlags & 0x881L) != 0) {
            this.vipIcon.setVisibility(userPayUserViewVISIBLEVipIconAndroidViewViewGONE);
        }
    }


    @Override
    public boolean hasPendingBindings() {
        // True while any bit is set, including the 0x800 left by invalidateAll before the first
        // pass.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void invalidateAll() {
        synchronized (this) {
            // Replaces rather than ORs the flags: 0x800 alone is in every mask, so any earlier
            // partial bits would add nothing.
            mDirtyFlags = 0x800L;
        }
        requestRebind();
    }
}
