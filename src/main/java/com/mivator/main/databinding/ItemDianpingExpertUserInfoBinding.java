/*
 * Binds one User to a row that shows the avatar, nickname, pay and expert badges, a consumption
 * level icon, expert tags and a follow button. setUser (or setVariable with BR.user) stores the
 * user, registers it for property notifications, sets dirty bit 1 and requests a rebind, while
 * onChangeUser turns each later User property notification into its own dirty bit. executeBindings
 * takes and clears the dirty mask under the lock, reads only the properties whose bit, bit 1 or
 * the full-invalidate bit 1024 is set, and pushes the values to the matching views. The
 * constructor resolves every view once from the index array that mapBindings returns.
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
import com.mivator.login.model.entity.User;
import com.mivator.main.BR;
import com.mivator.main.R;
import com.mivator.userdetail.binding.ExpertTagsBinder;
import main.mmwork.com.mmworklib.image.ImageLoader;

import java.util.List;

public class ItemDianpingExpertUserInfoBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sNoIncludes = null;
    /**
     * Maps view ids to slots 8 and 9 of the binding array, so the constructor can find the
     * portrait and info layouts, which carry no bound values.
     */
    private static final SparseIntArray sViewsWithIds;
    public final ImageView expertBadge;
    public final ImageView consumeLevelIcon;
    private User user;
    /**
     * Pending-change mask, guarded by synchronized(this): 1 whole user, 2 logourl, 4 nickname, 8
     * payUser, 16 expertVisible, 32 consumeLevel, 64 expertTags, 128 userid, 256 isFollower, 512
     * isFans, 1024 full invalidate; higher bits appear only in the local copy inside
     * executeBindings.
     */
    private long mDirtyFlags;
    private final TextView nicknameText;
    private final TextView expertTagsText;
    public final LinearLayout infoLayout;
    public final Button followButton;
    public final ImageView payIcon;
    public final RelativeLayout userLayout;
    public final ImageView logoImage;
    public final RelativeLayout portraitLayout;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.user_portrait_layout, 8);
        sViewsWithIds.put(R.id.name, 9);
    }

    public ItemDianpingExpertUserInfoBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The last argument reserves one observable slot; slot 0 holds the user through
        // updateRegistration.
        super(bindingComponent, root, 1);
        this.mDirtyFlags = -1L;
        // Fills a 10-element array in which each bound view sits at the index given by its layout
        // tag, and the unbound ones at the index given by sViewsWithIds.
        Object[] bindings = mapBindings(bindingComponent, root, 10, sNoIncludes, sViewsWithIds);
        this.expertBadge = (ImageView) bindings[4];
        this.expertBadge.setTag(null);
        this.consumeLevelIcon = (ImageView) bindings[5];
        this.consumeLevelIcon.setTag(null);
        this.nicknameText = (TextView) bindings[2];
        this.nicknameText.setTag(null);
        this.expertTagsText = (TextView) bindings[6];
        this.expertTagsText.setTag(null);
        // infoLayout and portraitLayout come from sViewsWithIds entries and keep their tags,
        // unlike the bound views above.
        this.infoLayout = (LinearLayout) bindings[9];
        this.followButton = (Button) bindings[7];
        this.followButton.setTag(null);
        this.payIcon = (ImageView) bindings[3];
        this.payIcon.setTag(null);
        this.userLayout = (RelativeLayout) bindings[0];
        this.userLayout.setTag(null);
        this.logoImage = (ImageView) bindings[1];
        this.logoImage.setTag(null);
        this.portraitLayout = (RelativeLayout) bindings[8];
        setRootTag(root);
        // Sets bit 1024, which is part of every mask tested in executeBindings, so the first pass
        // fills every view.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean z;
        switch (variableId) {
            // Returning true tells the caller this layout owns the variable; any other id returns
            // false and the value is ignored.
            case BR.user:
                setUser((User) variable);
                z = true;
                break;
            default:
                z = false;
                break;
        }
        return z;
    }

    public void setUser(User User) {
        // Moves the slot-0 listener from the previous user to this one, so later property changes
        // on this user arrive in onFieldChange with localFieldId 0.
        updateRegistration(0, User);
        this.user = User;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.user);
        // Schedules executeBindings instead of running it, so several setter calls before the next
        // pass fold into one update.
        super.requestRebind();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigned rather than OR-ed because 1024 alone already forces every branch of
            // executeBindings.
            this.mDirtyFlags = 1024L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeUser((User) object, fieldId);
        }
        return false;
    }

    /**
     * Returns true for a tracked property, which makes the framework request a rebind, and false
     * for any other id, which leaves the mask untouched. Example: a BR.nickname notification sets
     * bit 4, which passes 0x7ff and 0x405, so only the nickname text is rewritten.
     */
    private boolean onChangeUser(User user, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    this.mDirtyFlags |= 1L;
                }
                return true;
            }
            case BR.logourl: {
                synchronized (this) {
                    this.mDirtyFlags |= 2L;
                }
                return true;
            }
            case BR.nickname: {
                synchronized (this) {
                    this.mDirtyFlags |= 4L;
                }
                return true;
            }
            case BR.payUser: {
                synchronized (this) {
                    this.mDirtyFlags |= 8L;
                }
                return true;
            }
            case BR.expertVisible: {
                synchronized (this) {
                    this.mDirtyFlags |= 16L;
                }
                return true;
            }
            case BR.consumeLevel: {
                synchronized (this) {
                    this.mDirtyFlags |= 32L;
                }
                return true;
            }
            case BR.expertTags: {
                synchronized (this) {
                    this.mDirtyFlags |= 64L;
                }
                return true;
            }
            case BR.userid: {
                synchronized (this) {
                    this.mDirtyFlags |= 128L;
                }
                return true;
            }
            case BR.isFollower: {
                synchronized (this) {
                    this.mDirtyFlags |= 256L;
                }
                return true;
            }
            case BR.isFans: {
                synchronized (this) {
                    this.mDirtyFlags |= 512L;
                }
                return true;
            }
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        String logourl = null;
        int bitConsumeLevel = 0;
        int bitFollow = 0;
        int isFans = 0;
        int bitPayUser = 0;
        int bitExpertUser = 0;
        // Copying and clearing the mask in one locked step means a change that arrives during the
        // pass sets a fresh bit and causes another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        Drawable followDrawable = null;
        int bitVisible = 0;
        List<String> expertTags = null;
        java.lang.String userUserid = null;
        int userPayUser = 0;
        User user = this.user;
        java.lang.String userNickname = null;
        // 0x7ff covers bits 1 through 1024, so any pending change enters the read phase.
        if ((dirtyFlags & 0x7ffL) != 0) {


            // 0x481 is 1024|128|1: userid changed, user replaced, or full invalidate.
            if ((dirtyFlags & 0x481L) != 0) {
                // read user.userid
                userUserid = user != null ? user.getUserid() : null;
            }
            // 0x411 is 1024|16|1; the badge and tag visibility hinge on expertUser being exactly
            // 1, and any other value gives GONE.
            if ((dirtyFlags & 0x411L) != 0) {
                if (user != null) {
                    // read user.expertUser
                    bitExpertUser = user.getExpertUser();
                }


                if (((dirtyFlags & 0x411L) != 0)) {
                    if (bitExpertUser != 1) {
                        dirtyFlags |= 0x10000L;
                    } else {
                        dirtyFlags |= 0x8000L;
                    }
                }


                // shown only when user.expertUser == 1
                bitVisible = (bitExpertUser != 1) ? android.view.View.GONE : android.view.View.VISIBLE;
            }
            if ((dirtyFlags & 0x405L) != 0) {

                if (user != null) {
                    // read user.nickname
                    userNickname = user.getNickname();
                }
            }
            if ((dirtyFlags & 0x421L) != 0) {

                if (user != null) {
                    // read user.consumeLevel
                    bitConsumeLevel = user.getConsumeLevel();
                }
            }
            // 0x701 is 1024|512|256|1, so a change to isFans, not only to isFollower, also
            // recomputes the follow button background.
            if ((dirtyFlags & 0x701L) != 0) {

                if (user != null) {
                    // read user.isFollower
                    bitFollow = user.getIsFollower();
                }


                // Bit 0x800 marks a followed user (isFollower not 0) and gates the isFans read
                // below.
                if (((dirtyFlags & 0x701L) != 0)) {
                    if (!(bitFollow != 0)) {
                        dirtyFlags |= 0x1000L;
                    } else {
                        dirtyFlags |= 0x800L;
                    }
                }
            }
            if ((dirtyFlags & 0x409L) != 0) {
                if (user != null) {
                    // read user.payUser
                    bitPayUser = user.getPayUser();
                }


                // payUser follows the same rule as expertUser: only 1 shows the pay icon.
                if (((dirtyFlags & 0x409L) != 0)) {
                    if (bitPayUser != 1) {
                        dirtyFlags |= 0x4000L;
                    } else {
                        dirtyFlags |= 0x2000L;
                    }
                }


                // shown only when user.payUser == 1
                userPayUser = (bitPayUser != 1) ? android.view.View.GONE : android.view.View.VISIBLE;
            }
            if ((dirtyFlags & 0x403L) != 0) {

                // read user.logourl
                logourl = user != null ? user.getLogourl() : null;
                // The raw logo URL, or null when there is no user, is turned into its "150"-sized
                // variant before loading.
                logourl = ImageUrlUtils2.getSizedUrl(logourl, "150");
            }
            if ((dirtyFlags & 0x441L) != 0) {


                if (user != null) {
                    // read user.expertTags
                    expertTags = user.getExpertTags();
                }
            }
        }
        // Runs only for a followed user. Example: isFollower 1 with isFans 1 gives double_follow,
        // while isFollower 1 with isFans 0 gives already_follow.
        if ((dirtyFlags & 0x800L) != 0) {


            if (user != null) {
                // read user.isFans
                isFans = user.getIsFans();
            }

            if (((dirtyFlags & 0x800L) != 0)) {
                if (isFans == 1) {
                    dirtyFlags |= 0x40000L;
                } else {
                    dirtyFlags |= 0x20000L;
                }
            }


            // read user.isFans ? R.drawable.double_follow : R.drawable.already_follow
            followDrawable = (isFans == 1) ? getDrawableFromResource(this.followButton, R.drawable.double_follow) : getDrawableFromResource(this.followButton, R.drawable.already_follow);
        }
        // When the follow bits are clean, followDrawable is nulled, but the setBackground call
        // below is also skipped, so the button keeps its current background.
        if ((dirtyFlags & 0x701L) != 0) {
            // users not followed yet get the plain follow icon
            if (bitFollow == 0) {
                followDrawable = getDrawableFromResource(this.followButton, R.drawable.follow);
            }
        } else {
            followDrawable = null;
        }
        if ((dirtyFlags & 0x411L) != 0) {
            this.expertBadge.setVisibility(bitVisible);
            this.expertTagsText.setVisibility(bitVisible);
        }
        if ((dirtyFlags & 0x421L) != 0) {
            ViewBindingAdapters.setIdentityLevelImage(this.consumeLevelIcon, bitConsumeLevel);
        }
        if ((dirtyFlags & 0x405L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nicknameText, userNickname);
        }
        if ((dirtyFlags & 0x441L) != 0) {
            ExpertTagsBinder.setExpertTags(this.expertTagsText, expertTags);
        }
        if ((dirtyFlags & 0x481L) != 0) {
            // The adapter decides the follow button visibility from the userid alone.
            ViewBindingAdapters.setButtonVisibility(this.followButton, userUserid);
        }
        // 0x401 fires only when the user object is replaced or everything is invalidated, because
        // both listeners take the whole user, not one property.
        if ((dirtyFlags & 0x401L) != 0) {
            ViewBindingAdapters.setFollowButtonAction(this.followButton, user);
            ViewBindingAdapters.setUserClickListener(this.userLayout, user);
        }
        if ((dirtyFlags & 0x701L) != 0) {
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.followButton, followDrawable);
        }
        if ((dirtyFlags & 0x409L) != 0) {
            this.payIcon.setVisibility(userPayUser);
        }
        if ((dirtyFlags & 0x403L) != 0) {
            ImageLoader.loadImage(this.logoImage, logourl);
        }
    }

    public static ItemDianpingExpertUserInfoBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root view tagged for this layout is accepted; any other tag, including null,
        // throws a RuntimeException.
        if (!"layout/item_dianping_expert_user_info_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemDianpingExpertUserInfoBinding(bindingComponent, view);
    }
}
