/*
 * Binds one user row to its views. A User arrives through setUser or setVariable, and its property
 * notifications set bits in dirtyFlags. executeBindings then takes and clears those bits under the
 * object lock, reads only the User getters whose bits are set, and pushes the results into the
 * nickname, VIP icon, level image, verified-reason text, follow button and logo. The setter only
 * records what changed and requests a rebind, so the views change later, when executeBindings
 * runs. bind checks the root view's layout tag before it builds the object.
 */
package com.mivator.main.databinding;

import android.text.TextUtils;
import android.view.View;

import com.mivator.login.model.entity.User;
import com.mivator.main.BR;
import com.mivator.main.R;

public class ItemUserInfoLayoutMiddleBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views found by id instead of a binding tag: user_portrait_layout goes to slot 7 of the array
     * from mapBindings, which is why portraitLayout is read from bindings[7] and has no tag
     * cleared.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.user_portrait_layout, 7);
    }
    // views
    public final android.widget.RelativeLayout root;
    public final com.mivator.widget.CustomImageView logo;
    public final android.widget.ImageView portrait;
    public final android.widget.RelativeLayout portraitLayout;
    public final android.widget.Button followButton;
    public final android.widget.TextView nickname;
    public final android.widget.ImageView vipIcon;
    private final android.widget.TextView verifiedReason;
    // variables
    private User user;

    /**
     * Pending-change bits: 0x1 user replaced or all changed, 0x2 logourl, 0x4 nickname, 0x8
     * payUser, 0x10 consumeLevel, 0x20 verifiedReason, 0x40 userid, 0x80 isFollower, 0x100 isFans,
     * 0x200 full invalidation. It starts at -1, but the constructor's invalidateAll overwrites it
     * with 0x200. Each read or write of it is inside synchronized(this).
     */
    private long dirtyFlags = -1;
    public ItemUserInfoLayoutMiddleBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 1 is the number of observed objects; the User is watched under local field id 0, the
        // id onFieldChange switches on.
        super(bindingComponent, root, 1);
        // Fills 8 slots, 0 to 6 from binding tags and 7 from sViewsWithIds; each cast below
        // depends on that slot order matching the layout.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.portrait = (android.widget.ImageView) bindings[4];
        this.portrait.setTag(null);
        this.verifiedReason = (android.widget.TextView) bindings[5];
        this.verifiedReason.setTag(null);
        this.nickname = (android.widget.TextView) bindings[2];
        this.nickname.setTag(null);
        this.followButton = (android.widget.Button) bindings[6];
        this.followButton.setTag(null);
        this.vipIcon = (android.widget.ImageView) bindings[3];
        this.vipIcon.setTag(null);
        this.root = (android.widget.RelativeLayout) bindings[0];
        this.root.setTag(null);
        this.logo = (com.mivator.widget.CustomImageView) bindings[1];
        this.logo.setTag(null);
        this.portraitLayout = (android.widget.RelativeLayout) bindings[7];
        // Attaches this binding to the root and schedules a first full bind, so the views are
        // filled even before any User is set (a null user at that point).
        setRootTag(root);
        invalidateAll();
    }
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing: 0x200 alone is enough, because every mask
                // executeBindings builds from the input bits includes 0x200.
                dirtyFlags = 0x200L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including one set by a property notification that has
            // not been drawn yet.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Only BR.user is accepted; any other id returns false so the caller can tell this binding
        // has no such variable.
        boolean variableSet = true;
            switch(variableId) {
                // user
                case BR.user :
                    setUser((User) variable);
                    break;
                default:
                    variableSet = false;
            }
        return variableSet;
    }

    public void setUser(User User) {
        // Registers the new User under local field id 0 so that its property notifications come
        // back through onFieldChange.
        updateRegistration(0, User);
        this.user = User;
        synchronized(this) {
            // 0x1 is part of every property mask, so replacing the User redraws every view.
            dirtyFlags |= 0x1L;
        }
        // Notifies listeners on this binding that its user variable changed, then schedules
        // executeBindings.
        notifyPropertyChanged(BR.user);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field id 0, the User registered in setUser, is observed; any other id reports
        // no change.
        switch (localFieldId) {
            case 0 :
                return onChangeUser((User) object, fieldId);
        }
        return false;
    }
    /**
     * Turns a property id into its dirty bit and returns true so a rebind follows; ids not listed
     * return false and leave dirtyFlags unchanged.
     */
    private boolean onChangeUser(User User, int fieldId) {
        switch (fieldId) {
            // whole object
            case BR._all: {
                synchronized(this) {
                        dirtyFlags |= 0x1L;
                }
                return true;
            }
            // logourl
            case BR.logourl: {
                synchronized(this) {
                        dirtyFlags |= 0x2L;
                }
                return true;
            }
            // nickname
            case BR.nickname: {
                synchronized(this) {
                        dirtyFlags |= 0x4L;
                }
                return true;
            }
            // payUser
            case BR.payUser: {
                synchronized(this) {
                        dirtyFlags |= 0x8L;
                }
                return true;
            }
            // consumeLevel
            case BR.consumeLevel: {
                synchronized(this) {
                        dirtyFlags |= 0x10L;
                }
                return true;
            }
            // verifiedReason
            case BR.verifiedReason: {
                synchronized(this) {
                        dirtyFlags |= 0x20L;
                }
                return true;
            }
            // userid
            case BR.userid: {
                synchronized(this) {
                        dirtyFlags |= 0x40L;
                }
                return true;
            }
            // isFollower
            case BR.isFollower: {
                synchronized(this) {
                        dirtyFlags |= 0x80L;
                }
                return true;
            }
            // isFans
            case BR.isFans: {
                synchronized(this) {
                        dirtyFlags |= 0x100L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the flags under the lock, so a change that arrives while this pass
        // runs lands in the field and causes another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int userPayUser = 0;
        int userConsumeLevel = 0;
        boolean userVerifiedReasonIsEmpty = false;
        boolean userPayUserInt1 = false;
        int userPayUserInt1ViewGONEViewVISIBLE = 0;
        java.lang.String userUserid = null;
        java.lang.String userLogourl = null;
        int userIsFans = 0;
        int userIsFollower = 0;
        boolean userIsFollowerInt0 = false;
        int userIsFollowerInt0FollowButtonAndroidColorBlackFollowButtonAndroidColorWhite = 0;
        android.graphics.drawable.Drawable userIsFollowerInt0FollowButtonAndroidDrawableFindpeopleButtonStatus1FollowButtonAndroidDrawableFindpeopleButtonStatus2 = null;
        java.lang.String userNickname = null;
        int userVerifiedReasonIsEmptyBooleanTrueViewGONEVIEWVISIBLE = 0;
        java.lang.String userVerifiedReason = null;
        boolean userIsFans1 = false;
        User user = this.user;
        java.lang.String userIsFollowerInt0StringIsFollowText = null;

        // 0x3ff covers all ten input bits. The bits from 0x400 upward are only ORed into this
        // local copy, to record which side of each condition was taken.
        if ((dirtyFlags & 0x3ffL) != 0) {

            if ((dirtyFlags & 0x221L) != 0) {
                // With a null user the getter is skipped, userVerifiedReason stays null, isEmpty
                // is true and the text view is hidden.
                if (user != null) {
                    // read user.verifiedReason
                    userVerifiedReason = user.getVerifiedReason();
                }
                // read TextUtils.isEmpty(user.verifiedReason)
                userVerifiedReasonIsEmpty = TextUtils.isEmpty(userVerifiedReason);
                if((dirtyFlags & 0x221L) != 0) {
                        // Records the branch in the local copy only: 0x200000 for an empty reason,
                        // 0x100000 for a non-empty one.
                        dirtyFlags |= (userVerifiedReasonIsEmpty)?0x200000L:0x100000L;
                }
                    // read TextUtils.isEmpty(user.verifiedReason) ? View.GONE : View.VISIBLE
                    userVerifiedReasonIsEmptyBooleanTrueViewGONEVIEWVISIBLE = ((userVerifiedReasonIsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            // userid feeds only the follow button's visibility, so it is read only on mask 0x241.
            if ((dirtyFlags & 0x241L) != 0) {
                if (user != null) {
                    // read user.userid
                    userUserid = user.getUserid();
                }
            }
            if ((dirtyFlags & 0x205L) != 0) {
                if (user != null) {
                    // read user.nickname
                    userNickname = user.getNickname();
                }
            }
            if ((dirtyFlags & 0x211L) != 0) {
                if (user != null) {
                    // read user.consumeLevel
                    userConsumeLevel = user.getConsumeLevel();
                }
            }
            // isFollower is read when the user, isFollower or isFans changed (0x381): an isFans
            // change alone still needs it, because the button text depends on both values.
            if ((dirtyFlags & 0x381L) != 0) {
                if (user != null) {
                    // read user.isFollower
                    userIsFollower = user.getIsFollower();
                }
                // read (user.isFollower == 0)
                userIsFollowerInt0 = (userIsFollower == 0);
                // Marks the colour and drawable branches: 0x800 and 0x80000 when not following,
                // 0x400 and 0x40000 when following.
                if ((dirtyFlags & 0x281L) != 0) {
                    if(userIsFollowerInt0) {
                            dirtyFlags |= 0x800L;
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                            dirtyFlags |= 0x40000L;
                    }
                }
                if((dirtyFlags & 0x381L) != 0) {
                        // 0x4000 drives the isFans block below: it is set only when isFollower is
                        // non-zero. For example, isFollower 1 sets 0x4000 and isFans is read;
                        // isFollower 0 sets 0x8000 and isFans is never read.
                        dirtyFlags |= (userIsFollowerInt0)?0x8000L:0x4000L;
                }
                if ((dirtyFlags & 0x281L) != 0) {
                    // read (user.isFollower == 0) ? @color/black : @color/white
                    userIsFollowerInt0FollowButtonAndroidColorBlackFollowButtonAndroidColorWhite = ((userIsFollowerInt0) ? (getColorFromResource(followButton, R.color.black)) : (getColorFromResource(followButton, R.color.white)));
                    // read (user.isFollower == 0) ? @drawable/findpeople_button_status_1 : @drawable/findpeople_button_status_2
                    userIsFollowerInt0FollowButtonAndroidDrawableFindpeopleButtonStatus1FollowButtonAndroidDrawableFindpeopleButtonStatus2 = ((userIsFollowerInt0) ? (getDrawableFromResource(followButton, R.drawable.findpeople_button_status_1)) : (getDrawableFromResource(followButton, R.drawable.findpeople_button_status_2)));
                }
            }
            if ((dirtyFlags & 0x209L) != 0) {
                if (user != null) {
                    // read user.payUser
                    userPayUser = user.getPayUser();
                }
                // read (user.payUser != 1)
                userPayUserInt1 = (userPayUser != 1);
                if((dirtyFlags & 0x209L) != 0) {
                        dirtyFlags |= (userPayUserInt1)?0x2000L:0x1000L;
                }
                    // read (user.payUser != 1) ? View.GONE : View.VISIBLE
                    userPayUserInt1ViewGONEViewVISIBLE = ((userPayUserInt1) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            if ((dirtyFlags & 0x203L) != 0) {
                if (user != null) {
                    // read user.logourl
                    userLogourl = user.getLogourl();
                }
                    // read ImageUrlUtils2.getSizedUrl(user.logourl, "150")
                    userLogourl = com.common.utils.image.ImageUrlUtils2.getSizedUrl(userLogourl, "150");
            }
        }
        // Reached only when isFollower is non-zero in this pass. isFans 1 picks isDouble; any
        // other value picks isFollowing.
        if ((dirtyFlags & 0x4000L) != 0) {
            if (user != null) {
                // read user.isFans
                userIsFans = user.getIsFans();
            }
            // read (user.isFans == 1)
            userIsFans1 = (userIsFans == 1);
            if((dirtyFlags & 0x4000L) != 0) {
                    dirtyFlags |= (userIsFans1)?0x20000L:0x10000L;
            }
                // read (user.isFans == 1) ? @string/isDouble : @string/isFollowing
                userIsFollowerInt0StringIsFollowText = ((userIsFans1) ? (followButton.getResources().getString(R.string.isDouble)) : (followButton.getResources().getString(R.string.isFollowing)));
        }
        // isFollower 0 replaces the text with isFollow. Example: flags 0x80 with isFollower 1 and
        // isFans 0 sets 0x4000 and gives isFollowing in white on status_2. When 0x381 is clear the
        // text is nulled, but the setText below uses the same mask and is skipped, so the button
        // keeps its text.
        if ((dirtyFlags & 0x381L) != 0) {
            // not following yet: plain follow text
            if (userIsFollowerInt0) {
                userIsFollowerInt0StringIsFollowText = followButton.getResources().getString(R.string.isFollow);
            }
        } else {
            userIsFollowerInt0StringIsFollowText = null;
        }
        // batch finished
        if ((dirtyFlags & 0x211L) != 0) {
            // A null user passes level 0 to the level-image adapter.
            com.common.bindingcollectionadapter.binding.ViewBindingAdapters.setIdentityLevelImage(this.portrait, userConsumeLevel);
        }
        if ((dirtyFlags & 0x221L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.verifiedReason, userVerifiedReason);
            this.verifiedReason.setVisibility(userVerifiedReasonIsEmptyBooleanTrueViewGONEVIEWVISIBLE);
        }
        if ((dirtyFlags & 0x205L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nickname, userNickname);
        }
        if ((dirtyFlags & 0x241L) != 0) {
            // Whether the follow button shows is left to the adapter, which gets only the userid
            // string, null included.
            com.common.bindingcollectionadapter.binding.ViewBindingAdapters.setButtonVisibility(this.followButton, userUserid);
        }
        if ((dirtyFlags & 0x201L) != 0) {
            // Both click handlers take the whole User, so they are reattached only when the user
            // is replaced or everything is invalidated (0x201), not on single property changes.
            com.common.bindingcollectionadapter.binding.ViewBindingAdapters.setFollowButtonAction(this.followButton, user);
            com.common.bindingcollectionadapter.binding.ViewBindingAdapters.setUserClickListener(this.root, user);
        }
        if ((dirtyFlags & 0x281L) != 0) {
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.followButton, userIsFollowerInt0FollowButtonAndroidDrawableFindpeopleButtonStatus1FollowButtonAndroidDrawableFindpeopleButtonStatus2);
            this.followButton.setTextColor(userIsFollowerInt0FollowButtonAndroidColorBlackFollowButtonAndroidColorWhite);
        }
        if ((dirtyFlags & 0x381L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.followButton, userIsFollowerInt0StringIsFollowText);
        }
        if ((dirtyFlags & 0x209L) != 0) {
            this.vipIcon.setVisibility(userPayUserInt1ViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x203L) != 0) {
            // userLogourl holds the result of getSizedUrl here, not the raw getter value.
            main.mmwork.com.mmworklib.image.ImageLoader.loadImage(this.logo, userLogourl);
        }
    }
    public static ItemUserInfoLayoutMiddleBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag; a view inflated from any other layout is rejected
        // with a RuntimeException that shows the tag it found.
        if (!"layout/item_user_info_layout_middle_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemUserInfoLayoutMiddleBinding(bindingComponent, view);
    }
}
