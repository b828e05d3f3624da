/*
 * Binds one User to a nearby-user list row: avatar, nickname, live tag, paid-user and level icons,
 * verified reason, reason-and-time text, and a follow button whose text, colors, background and
 * visibility depend on follow state and on whether the row is the logged-in user. The user is
 * registered as an observable, and each property notification marks its own dirty bit, so
 * executeBindings rewrites only the views that read that property. Bits 0x1 to 0x200 stand for the
 * whole user and nine properties, and 0x400 for a full invalidation. Every view guard is 0x401
 * plus the bits of the properties it reads.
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

/**
* item_nearby_users.xml 中的ViewDataBinding具体实现类
*/
public class NearbyUserItemBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Slots 9 and 10, the left container and the homepage-id layout, are found by id; no
     * expression writes to them.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.left, 9);
        sViewsWithIds.put(R.id.item_homepage_id, 10);
    }
    public final ImageView levelIcon;
    public final LinearLayout homepageIdLayout;
    public final TextView nicknameText;
    public final TextView verifiedReasonText;
    public final RelativeLayout leftContainer;
    private final RelativeLayout root;
    private final TextView liveTag;
    private final TextView reasonText;
    public final ImageView avatar;
    public final Button followButton;
    public final ImageView payUserIcon;
    /**
     * Starts fully set but is replaced by 0x400 through the constructor's invalidateAll call.
     */
    private long mDirtyFlags = -1L;

    public NearbyUserItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // Returns 11 views by slot; slot 0 is the root layout, and slots 1 to 8 are bound views
        // located by their binding tags.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.levelIcon = (ImageView) bindings[5];
        this.levelIcon.setTag(null);
        this.homepageIdLayout = (LinearLayout) bindings[10];
        this.nicknameText = (TextView) bindings[3];
        this.nicknameText.setTag(null);
        this.verifiedReasonText = (TextView) bindings[6];
        this.verifiedReasonText.setTag(null);
        this.leftContainer = (RelativeLayout) bindings[9];
        this.root = (RelativeLayout) bindings[0];
        this.root.setTag(null);
        this.liveTag = (TextView) bindings[2];
        this.liveTag.setTag(null);
        this.reasonText = (TextView) bindings[7];
        this.reasonText.setTag(null);
        this.avatar = (ImageView) bindings[1];
        this.avatar.setTag(null);
        this.followButton = (Button) bindings[8];
        this.followButton.setTag(null);
        this.payUserIcon = (ImageView) bindings[4];
        this.payUserIcon.setTag(null);
        setRootTag(root);
        invalidateAll();
    }public static NearbyUserItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects any root not tagged for item_nearby_users, so a mismatched layout throws instead
        // of binding the wrong views.
        if (!"layout/item_nearby_users_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new NearbyUserItemBinding(bindingComponent, view);
    }
    private User user;

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0, the user passed to setUser, is the only registered observable; other slots
        // report no change.
        switch (localFieldId) {
        case 0 :
            return onUserChanged((User) object, fieldId);
        }
        return false;
    }
    // each observed property of the user marks its own dirty bit
    private boolean onUserChanged(User user, int fieldId) {
        switch (fieldId) {
            case BR._all :
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            case BR.consumeLevel :
                synchronized(this) {
                    mDirtyFlags |= 0x40L;
                }
                return true;
            case BR.isFans :
                synchronized(this) {
                    mDirtyFlags |= 0x200L;
                }
                return true;
            case BR.isFollower :
                synchronized(this) {
                    mDirtyFlags |= 0x100L;
                }
                return true;
            case BR.liveStatus :
                synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            case BR.logourl :
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            case BR.nickname :
                synchronized(this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            case BR.payUser :
                synchronized(this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
            case BR.userid :
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            case BR.verifiedReason :
                synchronized(this) {
                    mDirtyFlags |= 0x80L;
                }
                return true;
        }
        return false;
    }

    public void setUser(User user) {
        // Moves the slot-0 registration to the new user, so notifications from the previous user
        // no longer mark this row dirty.
        updateRegistration(0, user);
        this.user = user;
        synchronized(this) {
            // 0x1 is part of every view guard, so replacing the user refreshes the whole row.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.usersItem);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Takes and clears the flags under the lock, so a notification arriving mid-pass sets new
        // bits for a later pass instead of being dropped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String userLogourl = null;
        User user = this.user;
        int payUserIconVisibility = 0;
        int userConsumeLevel = 0;
        java.lang.String userReason = null;
        java.lang.String userVerifiedReason = null;
        long userSystime = 0L;
        boolean userIsFollower0 = false;
        Drawable followButtonBackground = null;
        int liveTagVisibility = 0;
        int followButtonTextColor = 0;
        int followButtonVisibility;
        java.lang.String userNickname;
        View.OnClickListener userClickListener;

        // 0x7ff covers every input bit. For example, a nickname-only change sets 0x10, enters this
        // block and matches only the 0x411 guards, so nicknameText is the only view rewritten.
        if ((dirtyFlags & 0x7ffL) != 0) {
            if ((dirtyFlags & 0x403L) != 0) {
                // read ImageUrlUtils2.getSizedUrl(user.logourl, "150")
                userLogourl = ImageUrlUtils2.getSizedUrl(user != null ? user.getLogourl() : null, "150");
            }
            if ((dirtyFlags & 0x421L) != 0) {
                // A null user counts as payUser 0, so the icon is GONE; only the value 1 shows it.
                boolean userPayUserNot1 = (user != null ? user.getPayUser() : 0) != 1;

                if((dirtyFlags & 0x421L) != 0) {
                    if(userPayUserNot1) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }

                    // read (user.payUser) != (1) ? View.GONE : View.VISIBLE
                    payUserIconVisibility = userPayUserNot1 ? View.GONE : View.VISIBLE;
            }
            if ((dirtyFlags & 0x441L) != 0) {
                if (user != null) {
                    // read user.consumeLevel
                    userConsumeLevel = user.getConsumeLevel();
                }
            }
            if ((dirtyFlags & 0x701L) != 0) {
                // A null user counts as isFollower 0, the not-yet-following state.
                userIsFollower0 = (user != null ? user.getIsFollower() : 0) == 0;

                // Bit 0x2000 marks the already-following case; it is the only way the isFans check
                // further down runs.
                if((dirtyFlags & 0x701L) != 0) {
                    if(userIsFollower0) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }
                // Background and text color depend only on isFollower, so their guard 0x501 leaves
                // out the isFans bit 0x200.
                if((dirtyFlags & 0x501L) != 0) {
                    if(userIsFollower0) {
                            dirtyFlags |= 0x10000L;
                                dirtyFlags |= 0x100000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                                dirtyFlags |= 0x80000L;
                    }
                }

                if((dirtyFlags & 0x501L) != 0) {
                    // read (user.isFollower) == (0) ? @drawable/findpeople_button_status_1 : @drawable/findpeople_button_status_2
                    followButtonBackground = userIsFollower0 ? getDrawableFromResource(followButton, R.drawable.findpeople_button_status_1) :
                    getDrawableFromResource(followButton, R.drawable.findpeople_button_status_2);

                    // read (user.isFollower) == (0) ? @color/black : @color/white
                    followButtonTextColor = userIsFollower0 ? getColorFromResource(followButton, R.color.black) :
            getColorFromResource(followButton, R.color.white);
                }
            }
            // Reason, time, the root listener and the follow action have no property bit of their
            // own; they refresh only when the whole user changes or on a full invalidation.
            if ((dirtyFlags & 0x401L) != 0) {
                if (user != null) {
                    // read user.reason
                    userReason = user.getReason();
                    // read user.systime
                    userSystime = user.getSystime();
                }
            }
            if ((dirtyFlags & 0x409L) != 0) {
                // A null user counts as liveStatus 0, so the live tag is GONE; only status 1 shows
                // it.
                boolean userLiveStatus1 = (user != null ? user.getLiveStatus() : 0) == 1;

                if((dirtyFlags & 0x409L) != 0) {
                    if(userLiveStatus1) {
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                    }
                }

                    // read (user.liveStatus) == (1) ? View.VISIBLE : View.GONE
                    liveTagVisibility = userLiveStatus1 ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x481L) != 0) {
                if (user != null) {
                    // read user.verifiedReason
                    userVerifiedReason = user.getVerifiedReason();
                }
            }
            // The user id feeds both the avatar click listener and the self check, so a userid
            // notification reruns both.
            if ((dirtyFlags & 0x405L) != 0) {
                java.lang.String userUserid;
                if (user != null) {
                    // read user.userid
                    userUserid = user.getUserid();
                } else {
                    userUserid = null;
                }

                // read ItemClickListeners.userClickListener(user.userid)
                userClickListener = ItemClickListeners.userClickListener(userUserid);

                // the follow button is hidden on the logged-in user's own entry
                boolean userIsSelf;
                // The id is compared with equals against LoginRepository's current user id; a null
                // id never matches, so the follow button stays visible.
                if (userUserid != null) {
                    userIsSelf = userUserid.equals(LoginRepository.getInstance().getUserId());
                } else {
                    userIsSelf = false;
                }

                if((dirtyFlags & 0x405L) != 0) {
                    if(userIsSelf) {
                            dirtyFlags |= 0x400000L;
                    }
                    else {
                            dirtyFlags |= 0x200000L;
                    }
                }

                followButtonVisibility = userIsSelf ? View.GONE : View.VISIBLE;
            } else {
                followButtonVisibility = 0;
                userClickListener = null;
            }
            // The nickname is read only when its bit, the user bit or a full invalidation is
            // pending; otherwise it stays null, and its setText is skipped under the same guard.
            if ((dirtyFlags & 0x411L) != 0 && user != null) {
                // read user.nickname
                userNickname = user.getNickname();
            } else {
                userNickname = null;
            }
        } else {
            userLogourl = null;
            payUserIconVisibility = 0;
            userConsumeLevel = 0;
            userReason = null;
            userVerifiedReason = null;
            userClickListener = null;
            userIsFollower0 = false;
            followButtonBackground = null;
            liveTagVisibility = 0;
            userNickname = null;
            followButtonTextColor = 0;
            followButtonVisibility = 0;
        }
        java.lang.String followButtonText;
        // Runs only for a user who is already followed: isFans 1 gives isDouble, and any other
        // value gives isFollowing.
        if ((dirtyFlags & 0x2000L) != 0) {
            boolean userIsFans1 = (user != null ? user.getIsFans() : 0) == 1;

            if((dirtyFlags & 0x2000L) != 0) {
                if(userIsFans1) {
                        dirtyFlags |= 0x1000000L;
                }
                else {
                        dirtyFlags |= 0x800000L;
                }
            }

                // read (user.isFans) == (1) ? @string/isDouble : @string/isFollowing
                followButtonText = userIsFans1 ? followButton.getResources().getString(R.string.isDouble)
                        : followButton.getResources().getString(R.string.isFollowing);
        } else {
            followButtonText = null;
        }
        if ((dirtyFlags & 0x701L) != 0) {
            // isFollower 0 overrides the text with isFollow. For example, isFollower 1 with isFans
            // 1 ends as isDouble on the status_2 background with white text, while isFollower 0
            // ends as isFollow on status_1 with black text whatever isFans holds.
            if (userIsFollower0) {
                followButtonText = followButton.getResources().getString(R.string.isFollow);
            }
        } else {
            // Without any of the follow bits the text stays null, and the setText under the same
            // 0x701 guard is skipped.
            followButtonText = null;
        }

        // Each view is written only when a bit in its guard is set, so views of unchanged
        // properties keep their current state.
        if ((dirtyFlags & 0x441L) != 0) {

            // read ViewBindingAdapters.setIdentityLevelImage(levelIcon, user.consumeLevel)
            ViewBindingAdapters.setIdentityLevelImage(this.levelIcon, userConsumeLevel);
        }
        if ((dirtyFlags & 0x411L) != 0) {

            // read setText(nicknameText, user.nickname)
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nicknameText, userNickname);
        }
        if ((dirtyFlags & 0x481L) != 0) {

            // read setText(verifiedReasonText, user.verifiedReason)
            android.databinding.adapters.TextViewBindingAdapter.setText(this.verifiedReasonText, userVerifiedReason);
        }
        // These three adapters receive the whole user object, so they run again only on a user
        // replacement, an _all notification or a full invalidation.
        if ((dirtyFlags & 0x401L) != 0) {

            // read ViewBindingAdapters.setUserClickListener(root, user)
            ViewBindingAdapters.setUserClickListener(this.root, user);
            // read ViewBindingAdapters.setNameAndTime(reasonText, user.reason, user.systime)
            ViewBindingAdapters.setNameAndTime(this.reasonText, userReason, userSystime);
            // read ViewBindingAdapters.setFollowButtonAction(followButton, user)
            ViewBindingAdapters.setFollowButtonAction(this.followButton, user);
        }
        if ((dirtyFlags & 0x409L) != 0) {

            // read (user.liveStatus) == (1) ? View.VISIBLE : View.GONE
            this.liveTag.setVisibility(liveTagVisibility);
        }
        if ((dirtyFlags & 0x403L) != 0) {

            // read ImageLoader.loadImage(avatar, ImageUrlUtils2.getSizedUrl(user.logourl, "150"))
            ImageLoader.loadImage(this.avatar, userLogourl);
        }
        // The avatar listener and the follow-button visibility both derive from userid and share
        // the guard 0x405.
        if ((dirtyFlags & 0x405L) != 0) {

            // read ItemClickListeners.userClickListener(user.userid)
            this.avatar.setOnClickListener(userClickListener);

            this.followButton.setVisibility(followButtonVisibility);
        }
        if ((dirtyFlags & 0x501L) != 0) {

            // read (user.isFollower) == (0) ? @drawable/findpeople_button_status_1 : @drawable/findpeople_button_status_2
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.followButton, followButtonBackground);

            // read (user.isFollower) == (0) ? @color/black : @color/white
            this.followButton.setTextColor(followButtonTextColor);
        }
        if ((dirtyFlags & 0x701L) != 0) {

            // read (user.isFollower) == (0) ? @string/isFollow : (user.isFans) == (1) ? @string/isDouble : @string/isFollowing
            android.databinding.adapters.TextViewBindingAdapter.setText(this.followButton, followButtonText);
        }
        if ((dirtyFlags & 0x421L) != 0) {

            // read (user.payUser) != (1) ? View.GONE : View.VISIBLE
            this.payUserIcon.setVisibility(payUserIconVisibility);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // Stays true from any notification or setter until executeBindings consumes the bits.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void invalidateAll() {
        synchronized(this) {
            // 0x400 lies in 0x7ff and in every view guard, so the next pass rewrites every view.
            mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only BR.usersItem is accepted and routed to setUser; a wrong type fails the cast, and
        // other ids return false and leave the binding unchanged.
        boolean variableSet = true;
        switch (variableId) {
            case BR.usersItem :
                setUser((User) variable);
                variableSet = true;
                break;
            default :
                variableSet = false;
        }
    return variableSet;
    }
}
