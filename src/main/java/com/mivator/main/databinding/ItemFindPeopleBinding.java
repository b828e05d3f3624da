/*
 * Binds one people-list row to a User: the portrait, nickname, VIP and level icons, verified text,
 * and a follow button whose visibility and background depend on the signed-in id and on the follow
 * fields. The setter and the observer callbacks only OR bits into mDirtyFlags and request a
 * rebind. executeBindings later snapshots and clears those bits, then updates only the views whose
 * mask intersects them. Every mask over the input bits includes the full-rebind bit 0x200, so
 * invalidateAll refreshes all views. Click and follow actions are attached through shared binding
 * adapters whenever the User object itself is replaced.
 */
package com.mivator.main.databinding;

import android.databinding.DataBindingComponent;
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
import com.mivator.login.model.entity.User;
import com.mivator.login.repository.LoginRepository;
import com.mivator.main.BR;
import com.mivator.main.R;
import com.mivator.widget.CustomImageView;

import main.mmwork.com.mmworklib.image.ImageLoader;

public class ItemFindPeopleBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // These two views are located by id rather than by a binding tag. The portrait container
        // goes to slot 7 and the top layout to slot 8 of the array that mapBindings returns.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.user_portrait_layout, 7);
        sViewsWithIds.put(R.id.top, 8);
    }
    // views
    public final ImageView levelIcon;
    private final RelativeLayout rootLayout;
    private final TextView nicknameText;
    private final ImageView vipIcon;
    private final TextView verifiedText;
    public final Button followButton;
    public final LinearLayout topLayout;
    public final CustomImageView portraitImage;
    public final RelativeLayout userPortraitLayout;
    // variables
    private User mUser;

    // dirty flags: 0x1 user, 0x2 logourl, 0x4 nickname, 0x8 payUser, 0x10 consumeLevel,
    // 0x20 verifiedReason, 0x40 userid, 0x80 and 0x100 follow state, 0x200 full rebind
    private long mDirtyFlags = -1L;

    /**
     * Passes 1 to the base class as the number of observable fields and maps the 9 views of the
     * row. It ends with invalidateAll, so the first executeBindings writes every view.
     */
    public ItemFindPeopleBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.levelIcon = (ImageView) bindings[4];
        // Each bound view has its tag cleared once it has been found. topLayout and
        // userPortraitLayout come through sViewsWithIds and are left as they are.
        this.levelIcon.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nicknameText = (TextView) bindings[2];
        this.nicknameText.setTag(null);
        this.vipIcon = (ImageView) bindings[3];
        this.vipIcon.setTag(null);
        this.verifiedText = (TextView) bindings[5];
        this.verifiedText.setTag(null);
        this.followButton = (Button) bindings[6];
        this.followButton.setTag(null);
        this.topLayout = (LinearLayout) bindings[8];
        this.portraitImage = (CustomImageView) bindings[1];
        this.portraitImage.setTag(null);
        this.userPortraitLayout = (RelativeLayout) bindings[7];
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Accepts only a root whose tag equals this row's layout marker. Any other tag, null included,
     * throws a RuntimeException that names the tag.
     */
    public static ItemFindPeopleBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/item_find_people_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemFindPeopleBinding(bindingComponent, view);
    }

    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs. The full-rebind bit on its own is enough because every view
            // mask contains 0x200.
            mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true from construction until the first executeBindings, since the flags
            // start at -1 and invalidateAll leaves 0x200.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only BR.user is handled. Any other id returns false, so the caller can tell that the
        // variable does not belong to this layout.
        switch(variableId) {
            case BR.user :
                setUser((User) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setUser(User User) {
        // Registering the User in observer slot 0 routes its property notifications to
        // onFieldChange with localFieldId 0.
        updateRegistration(0, User);
        // A null User is stored as well. The next pass then writes null nickname and verified
        // text, level 0, a visible follow button with the follow drawable, and a hidden VIP icon.
        this.mUser = User;
        synchronized(this) {
            // Bit 0x1 is part of every mask, so a new User refreshes all views, the click
            // listeners included.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.user);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered observable, so any other slot returns false and triggers
        // no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeUser((User) object, fieldId);
        }
        return false;
    }
    /**
     * Translates a User property id into its own dirty bit and returns true so that the base class
     * schedules a rebind. Property ids that are not listed return false and are ignored.
     */
    private boolean onChangeUser(User User, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            // consumeLevel
            case BR.consumeLevel: {
                synchronized(this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
            // isFans and isFollower both feed the follow button background, so each has its own
            // bit and both are included in mask 0x381.
            case BR.isFans: {
                synchronized(this) {
                    mDirtyFlags |= 0x100L;
                }
                return true;
            }
            case BR.isFollower: {
                synchronized(this) {
                    mDirtyFlags |= 0x80L;
                }
                return true;
            }
            // logourl
            case BR.logourl: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
            // nickname
            case BR.nickname: {
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
            // payUser
            case BR.payUser: {
                synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
            // userid
            case BR.userid: {
                synchronized(this) {
                    mDirtyFlags |= 0x40L;
                }
                return true;
            }
            // verifiedReason
            case BR.verifiedReason: {
                synchronized(this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are snapshotted and cleared under the lock. A change that arrives while
            // views are being written then sets fresh bits and gets its own pass instead of being
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String userNickname = null;
        int vipIconVisibility = 0;
        int userConsumeLevel = 0;
        boolean userIsFollowerInt0 = false;
        final com.mivator.login.model.entity.User user = mUser;
        int followButtonVisibility;
        java.lang.String userVerifiedReason;
        java.lang.String userLogourlSized;

        // 0x3ff covers all ten input bits. When none of them is set, no User getter runs and only
        // the defaults below are used.
        if ((dirtyFlags & 0x3ffL) != 0) {
            // 0x221 is full rebind, verifiedReason, or a new User.
            if ((dirtyFlags & 0x221L) != 0 && user != null) {
                // read user.verifiedReason
                userVerifiedReason = user.getVerifiedReason();
            } else {
                userVerifiedReason = null;
            }
            if ((dirtyFlags & 0x241L) != 0) {
                java.lang.String userUserid;
                if (user != null) {
                    // read user.userid
                    userUserid = user.getUserid();
                } else {
                    userUserid = null;
                }
                boolean isCurrentUser;
                if (userUserid != null) {
                    // The follow button is hidden only when the row's userid equals the signed-in
                    // id from LoginRepository. A null userid counts as another user, so the button
                    // shows.
                    isCurrentUser = userUserid.equals(LoginRepository.getInstance().getUserId());
                } else {
                    isCurrentUser = false;
                }
                if ((dirtyFlags & 0x241L) != 0) {
                    if (isCurrentUser) {
                        dirtyFlags |= 0x8000L;
                    }
                    else {
                        dirtyFlags |= 0x4000L;
                    }
                }
                // no follow button on the signed-in user's own entry
                followButtonVisibility = isCurrentUser ? View.GONE : View.VISIBLE;
            } else {
                followButtonVisibility = 0;
            }
            if ((dirtyFlags & 0x205L) != 0 && user != null) {
                // read user.nickname
                userNickname = user.getNickname();
            }
            if ((dirtyFlags & 0x211L) != 0 && user != null) {
                // read user.consumeLevel
                userConsumeLevel = user.getConsumeLevel();
            }
            // 0x381 is full rebind, isFans, isFollower, or a new User. A null user reads
            // isFollower as 0, which counts as not followed.
            if ((dirtyFlags & 0x381L) != 0) {
                // read user.isFollower == 0
                userIsFollowerInt0 = (user != null ? user.getIsFollower() : 0) == 0;
                if ((dirtyFlags & 0x381L) != 0) {
                    // 0x800 marks isFollower equal to 0. 0x400 marks any other value and gates the
                    // isFans read below.
                    if (userIsFollowerInt0) {
                        dirtyFlags |= 0x800L;
                    }
                    else {
                        dirtyFlags |= 0x400L;
                    }
                }
            }
            if ((dirtyFlags & 0x209L) != 0) {
                // read user.payUser != 1
                boolean userPayUserNot1 = (user != null ? user.getPayUser() : 0) != 1;
                if ((dirtyFlags & 0x209L) != 0) {
                    if (userPayUserNot1) {
                        dirtyFlags |= 0x2000L;
                    }
                    else {
                        dirtyFlags |= 0x1000L;
                    }
                }
                vipIconVisibility = userPayUserNot1 ? View.GONE : View.VISIBLE;
            }
            if ((dirtyFlags & 0x203L) != 0) {
                // Asks for the portrait url at size "150", built from logourl. A null user passes
                // null through.
                userLogourlSized = ImageUrlUtils2.getSizedUrl(user != null ? user.getLogourl() : null, "150");
            } else {
                userLogourlSized = null;
            }
        } else {
            userNickname = null;
            vipIconVisibility = 0;
            userConsumeLevel = 0;
            userIsFollowerInt0 = false;
            userLogourlSized = null;
            followButtonVisibility = 0;
            userVerifiedReason = null;
        }
        Drawable followDrawable;
        // This runs only when isFollower was nonzero. An isFans of 1 picks double_follow and any
        // other value picks already_follow; for example, isFollower 1 with isFans 0 gives
        // already_follow.
        if ((dirtyFlags & 0x400L) != 0) {
            // read user.isFans == 1
            boolean userIsFansInt1 = (user != null ? user.getIsFans() : 0) == 1;
            if ((dirtyFlags & 0x400L) != 0) {
                if (userIsFansInt1) {
                    dirtyFlags |= 0x20000L;
                }
                else {
                    dirtyFlags |= 0x10000L;
                }
            }
            followDrawable = userIsFansInt1 ? getDrawableFromResource(followButton, R.drawable.double_follow)
                    : getDrawableFromResource(followButton, R.drawable.already_follow);
        } else {
            followDrawable = null;
        }
        // A zero isFollower replaces the drawable with follow. When none of the follow bits is
        // dirty, the background is not written at all, because the setBackground step below tests
        // the same mask.
        if ((dirtyFlags & 0x381L) != 0) {
            if (userIsFollowerInt0) {
                followDrawable = getDrawableFromResource(followButton, R.drawable.follow);
            }
        } else {
            followDrawable = null;
        }

        if ((dirtyFlags & 0x211L) != 0) {
            ViewBindingAdapters.setIdentityLevelImage(this.levelIcon, userConsumeLevel);
        }
        // The listeners depend on the object rather than its fields. They are rebound only for a
        // new User or a full rebind, not when a single property changes.
        if ((dirtyFlags & 0x201L) != 0) {
            ViewBindingAdapters.setUserClickListener(this.rootLayout, user);
            ViewBindingAdapters.setFollowButtonAction(this.followButton, user);
        }
        if ((dirtyFlags & 0x205L) != 0) {
            TextViewBindingAdapter.setText(this.nicknameText, userNickname);
        }
        if ((dirtyFlags & 0x209L) != 0) {
            this.vipIcon.setVisibility(vipIconVisibility);
        }
        if ((dirtyFlags & 0x221L) != 0) {
            TextViewBindingAdapter.setText(this.verifiedText, userVerifiedReason);
        }
        if ((dirtyFlags & 0x241L) != 0) {
            this.followButton.setVisibility(followButtonVisibility);
        }
        if ((dirtyFlags & 0x381L) != 0) {
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.followButton, followDrawable);
        }
        // The portrait reloads on a logourl change, a new User or a full rebind, and not on other
        // field changes.
        if ((dirtyFlags & 0x203L) != 0) {
            ImageLoader.loadImage(this.portraitImage, userLogourlSized);
        }
    }
}
