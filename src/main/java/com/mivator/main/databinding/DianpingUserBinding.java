/*
 * Shows one user row from an observed User: avatar, nickname, gender icon, level icon, verified
 * reason, province, city and a follow button. setUser registers the User in slot 0 and sets bit
 * 0x1. Later single-property changes arrive through onFieldChange and onChangeUser, each setting
 * its own bit. executeBindings then rereads only the properties whose masks include a set bit. A
 * tap on the row opens the user's detail screen through the click callback, which reads the user
 * current at tap time.
 */
package com.mivator.main.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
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
import com.mivator.userdetail.UserDetailNavigator;
import main.mmwork.com.mmworklib.image.ImageLoader;

public class DianpingUserBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.user_portrait_layout, 9);
        // Slots 9 and 10 are found by id and are only exposed, never bound to data; every other
        // slot is found by its binding tag.
        sViewsWithIds.put(R.id.item_homepage_id, 10);
    }

    public final TextView tagText;
    public final ImageView levelIcon;
    public final LinearLayout portraitLayout;
    public final TextView verifiedReasonText;
    public final TextView cityText;
    private final RelativeLayout rootLayout;
    private final android.view.View.OnClickListener clickListener;
    public final TextView nicknameText;
    public final Button followButton;
    public final ImageView genderIcon;
    public final ImageView logoImage;
    public final RelativeLayout userPortraitLayout;
    private User user;
    // dirty flag
    private long dirtyFlags = -1;

    public DianpingUserBinding(DataBindingComponent bindingComponent, View root) {
        // One observed-field slot, holding the User.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.tagText = (TextView) bindings[6];
        this.tagText.setTag(null);
        this.levelIcon = (ImageView) bindings[4];
        this.levelIcon.setTag(null);
        this.portraitLayout = (LinearLayout) bindings[10];
        this.verifiedReasonText = (TextView) bindings[5];
        this.verifiedReasonText.setTag(null);
        this.cityText = (TextView) bindings[7];
        this.cityText.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nicknameText = (TextView) bindings[2];
        this.nicknameText.setTag(null);
        this.followButton = (Button) bindings[8];
        this.followButton.setTag(null);
        this.genderIcon = (ImageView) bindings[3];
        this.genderIcon.setTag(null);
        this.logoImage = (ImageView) bindings[1];
        this.logoImage.setTag(null);
        this.userPortraitLayout = (RelativeLayout) bindings[9];
        setRootTag(root);
        // listeners
        clickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x200 is the full-rebind bit and is part of every mask in executeBindings, so
                // after this call every view is refreshed.
                dirtyFlags = 0x200L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch(variableId) {
            case BR.user :
                setUser((com.mivator.login.model.entity.User) variable);
                break;
            default :
                variableSet = false;
        }
            return variableSet;
    }

    public void setUser(User User) {
        // Registering before storing moves observation from the previous User to the new one, so
        // only the new one's property notifications reach onFieldChange slot 0.
        updateRegistration(0, User);
        this.user = User;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.user);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeUser((com.mivator.login.model.entity.User) object, fieldId);
        }
        return false;
    }
    private boolean onChangeUser(User User, int fieldId) {
        // Each User property maps to one bit: logourl 0x2, nickname 0x4, payUser 0x8, consumeLevel
        // 0x10, verifiedReason 0x20, city 0x40, isFollower 0x80, isFans 0x100, while 0x1 means the
        // whole user changed. Unknown ids return false and trigger no rebind.
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        dirtyFlags |= 0x1L;
                }
                return true;
            }
            case BR.city: {
                synchronized(this) {
                        dirtyFlags |= 0x40L;
                }
                return true;
            }
            case BR.consumeLevel: {
                synchronized(this) {
                        dirtyFlags |= 0x10L;
                }
                return true;
            }
            case BR.isFans: {
                synchronized(this) {
                        dirtyFlags |= 0x100L;
                }
                return true;
            }
            case BR.isFollower: {
                synchronized(this) {
                        dirtyFlags |= 0x80L;
                }
                return true;
            }
            case BR.logourl: {
                synchronized(this) {
                        dirtyFlags |= 0x2L;
                }
                return true;
            }
            case BR.nickname: {
                synchronized(this) {
                        dirtyFlags |= 0x4L;
                }
                return true;
            }
            case BR.payUser: {
                synchronized(this) {
                        dirtyFlags |= 0x8L;
                }
                return true;
            }
            case BR.verifiedReason: {
                synchronized(this) {
                        dirtyFlags |= 0x20L;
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
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Every value starts at its default. With a null user the texts become null, the level
        // passed on is 0 and payUser 0 hides the gender icon.
        int userPayUser = 0;
        java.lang.String userProvince = null;
        int userConsume_level = 0;
        java.lang.String userVerifiedReason = null;
        com.mivator.login.model.entity.User user = this.user;
        boolean viewshowDoubleViewshowAttention = false;
        boolean viewshowAttention = false;
        int userIs_fans = 0;
        int userIs_follower = 0;
        boolean userPayUserviewGONEviewVISIBLE = false;
        int userPayUserviewGONE8viewVISIBLE = 0;
        java.lang.String userLogourlBuildSizedUrlLogourl150 = null;
        android.graphics.drawable.Drawable followButtonDrawable = null;
        java.lang.String userCity = null;
        java.lang.String userNickname = null;

        // 0x3ff is every property bit plus 0x1 and 0x200, so the whole block is skipped when none
        // of them is set.
        if ((dirtyFlags & 0x3ffL) != 0) {
            // Each mask is 0x200, 0x1 and the property's own bit, here 0x20 for verifiedReason. A
            // property is therefore reread on a full rebind, a new user, or a change to that
            // property alone.
            if ((dirtyFlags & 0x221L) != 0) {

                    if (user != null) {
                        // read user.verifiedReason
                        userVerifiedReason = user.getVerifiedReason();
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
                        userConsume_level = user.getConsumeLevel();
                    }
            }
            // 0x381 holds both isFollower (0x80) and isFans (0x100), because the follow button
            // drawable depends on both.
            if ((dirtyFlags & 0x381L) != 0) {

                    if (user != null) {
                        // read user.isFollower
                        userIs_follower = user.getIsFollower();
                    }
                    // read user.isFollower == 0
                    viewshowAttention = (userIs_follower) == (0);
                // The 0x400 bit, set when isFollower is not 0, is the one the isFans step below
                // tests; it exists only in this local copy of the flags.
                if((dirtyFlags & 0x381L) != 0) {
                    if(viewshowAttention) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
            }
            // The province is shown in tagText, and the same mask 0x201 also decides when the
            // follow button action is refreshed.
            if ((dirtyFlags & 0x201L) != 0) {

                    if (user != null) {
                        // read user.province
                        userProvince = user.getProvince();
                    }
            }
            // Only payUser 1 shows the gender icon; 0, 2 or any other value hides it with
            // View.GONE.
            if ((dirtyFlags & 0x209L) != 0) {

                    if (user != null) {
                        // read user.payUser
                        userPayUser = user.getPayUser();
                    }
                    // read userPayUser != 1
                    userPayUserviewGONEviewVISIBLE = (userPayUser) != (1);
                if((dirtyFlags & 0x209L) != 0) {
                    if(userPayUserviewGONEviewVISIBLE) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }


                    // read userPayUser != 1 ? View.GONE : View.VISIBLE
                    userPayUserviewGONE8viewVISIBLE = ((userPayUserviewGONEviewVISIBLE) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            // The avatar URL goes through ImageUrlUtils2.getSizedUrl with "150" even when the user
            // is null, in which case the URL passed is null.
            if ((dirtyFlags & 0x203L) != 0) {

                    if (user != null) {
                        // read user.logourl
                        userLogourlBuildSizedUrlLogourl150 = user.getLogourl();
                    }
                    // read ImageUrlUtils2.getSizedUrl(user.logourl, "150")
                    userLogourlBuildSizedUrlLogourl150 = ImageUrlUtils2.getSizedUrl((user != null)  ? userLogourlBuildSizedUrlLogourl150 : null, "150");
            }
            if ((dirtyFlags & 0x241L) != 0) {

                    if (user != null) {
                        // read user.city
                        userCity = user.getCity();
                    }
            }
        }

            // This runs only when isFollower was non-zero in this pass; isFans then picks
            // double_follow for 1 and already_follow for any other value.
            if ((dirtyFlags & 0x400L) != 0) {

                    if (user != null) {
                        // read user.isFans
                        userIs_fans = user.getIsFans();
                    }
                    // read user.isFans == 1
                    viewshowDoubleViewshowAttention = (userIs_fans) == (1);
                if((dirtyFlags & 0x400L) != 0) {
                    if(viewshowDoubleViewshowAttention) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }


                    // read user.isFans == 1 ? R.drawable.double_follow : R.drawable.already_follow
                    followButtonDrawable = ((viewshowDoubleViewshowAttention) ? (getDrawableFromResource(followButton, R.drawable.double_follow)) : (getDrawableFromResource(followButton, R.drawable.already_follow)));
            }
            // Worked cases: isFollower 0 gives the follow drawable whatever isFans is; isFollower
            // 1 with isFans 1 gives double_follow; isFollower 1 with isFans 0 gives
            // already_follow.
            if ((dirtyFlags & 0x381L) != 0) {

                    if (viewshowAttention) {
                        followButtonDrawable = getDrawableFromResource(followButton, R.drawable.follow);
                    }
            }
            else {
                // When the follow inputs are clean the drawable is cleared, but the background is
                // applied only under the same mask, so the button keeps its current background.
                followButtonDrawable = null;
            }
        if ((dirtyFlags & 0x201L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tagText, userProvince);
            // The follow action receives the whole user but is refreshed only when a user object
            // is set or on a full rebind, not when isFollower or isFans alone changes.
            ViewBindingAdapters.setFollowButtonAction(this.followButton, user);
        }
        if ((dirtyFlags & 0x211L) != 0) {

            // The consume level, 0 when no user is set, picks the level icon.
            ViewBindingAdapters.setIdentityLevelImage(this.levelIcon, userConsume_level);
        }
        if ((dirtyFlags & 0x221L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.verifiedReasonText, userVerifiedReason);
        }
        if ((dirtyFlags & 0x241L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.cityText, userCity);
        }
        // The click listener does not depend on any data, so it is attached only on full rebinds.
        if ((dirtyFlags & 0x200L) != 0) {

            this.rootLayout.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x205L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.nicknameText, userNickname);
        }
        if ((dirtyFlags & 0x381L) != 0) {

            android.databinding.adapters.ViewBindingAdapter.setBackground(this.followButton, followButtonDrawable);
        }
        if ((dirtyFlags & 0x209L) != 0) {

            // The gender icon's visibility comes from payUser, as computed above.
            this.genderIcon.setVisibility(userPayUserviewGONE8viewVISIBLE);
        }
        if ((dirtyFlags & 0x203L) != 0) {

            ImageLoader.loadImage(this.logoImage, userLogourlBuildSizedUrlLogourl150);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.mivator.login.model.entity.User user = this.user;
        // A tap with no user set does nothing; otherwise the user's id and the root view's context
        // are handed to UserDetailNavigator.open.
        if (user != null) {
            java.lang.String userUserid = user.getUserid();


            UserDetailNavigator.open(this.getRoot().getContext(), userUserid);
        }
    }

    public static DianpingUserBinding bind(View view, DataBindingComponent component) {
        // The root must carry this layout's tag; any other tag throws.
        if (!"layout/lay_dianping_user_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DianpingUserBinding(component, view);
    }
}
