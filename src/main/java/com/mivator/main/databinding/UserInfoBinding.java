/*
 * Binds a user object to a row showing avatar, nickname, pay-user and consume-level icons,
 * verified reason, province, city and a follow button. Each observed property has its own dirty
 * bit. Each view update is guarded by a mask that combines that bit with the whole-object bit 0x1
 * and the invalidation bit 0x200, so a change to one property rebinds only its own views. Setters
 * and notifications set bits under the instance lock and request a rebind. executeBindings then
 * reads the needed values, picks the follow-button background from the follower and fan states,
 * and pushes everything to the views.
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
import main.mmwork.com.mmworklib.image.ImageLoader;

public class UserInfoBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    /**
     * Views without a binding expression are found by resource id: the portrait layout goes to
     * slot 9 and the info layout to slot 10.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final TextView city;
    public final ImageView consumeLevelView;
    public final Button followButton;
    public final ImageView logoView;
    public final TextView nickname;
    public final RelativeLayout portraitLayout;
    public final TextView province;
    public final ImageView payUserIcon;
    public final LinearLayout infoLayout;
    public final TextView verifiedReason;
    static {
        sViewsWithIds.put(R.id.user_portrait_layout, 9);
        sViewsWithIds.put(R.id.item_homepage_id, 10);
    }

    private User user;
    /**
     * Bits: 0x1 whole user, 0x2 logo URL, 0x4 nickname, 0x8 pay user, 0x10 consume level, 0x20
     * verified reason, 0x40 city, 0x80 follower state, 0x100 fan state, 0x200 full invalidation.
     * Higher bits are set only in the local copy inside executeBindings.
     */
    private long dirtyFlags = -1;
    private final RelativeLayout itemLayout;


    public UserInfoBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // There are eleven slots. Slots 9 and 10 come from the id table above, so unlike the
        // others their tags are not cleared.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.province = (TextView) bindings[6];
        this.province.setTag(null);
        this.consumeLevelView = (ImageView) bindings[4];
        this.consumeLevelView.setTag(null);
        this.infoLayout = (LinearLayout) bindings[10];
        this.verifiedReason = (TextView) bindings[5];
        this.verifiedReason.setTag(null);
        this.city = (TextView) bindings[7];
        this.city.setTag(null);
        this.itemLayout = (RelativeLayout) bindings[0];
        this.itemLayout.setTag(null);
        this.nickname = (TextView) bindings[2];
        this.nickname.setTag(null);
        this.followButton = (Button) bindings[8];
        this.followButton.setTag(null);
        this.payUserIcon = (ImageView) bindings[3];
        this.payUserIcon.setTag(null);
        this.logoView = (ImageView) bindings[1];
        this.logoView.setTag(null);
        this.portraitLayout = (RelativeLayout) bindings[9];
        setRootTag(root);
        invalidateAll();
    }

    public static UserInfoBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a view tagged with this layout's root marker is accepted; any other view throws.
        if (!"layout/item_user_info_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new UserInfoBinding(bindingComponent, view);
    }

    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, because a full invalidation already covers every other
            // bit.
            dirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case BR.user:
                setUser((User) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setUser(User user) {
        // Registers the user as observable local 0, so its property notifications arrive in
        // onFieldChange.
        updateRegistration(0, user);
        this.user = user;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.user);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeUser((User) object, fieldId);
        }
        return false;
    }
    // field id 0 marks the whole user as changed, the others single properties
    private boolean onChangeUser(User user, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.city) {
            synchronized (this) {
                    dirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == BR.consumeLevel) {
            synchronized (this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.isFans) {
            synchronized (this) {
                    dirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == BR.isFollower) {
            synchronized (this) {
                    dirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == BR.logourl) {
            synchronized (this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.nickname) {
            synchronized (this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.payUser) {
            synchronized (this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.verifiedReason) {
            synchronized (this) {
                    dirtyFlags |= 0x20L;
            }
            return true;
        }
        // Unlisted properties, province among them, return false and cause no rebind. The province
        // text and the click listeners therefore refresh only through 0x1 or 0x200.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Copying and clearing under the lock means bits raised during this pass start a new
            // one.
            this.dirtyFlags = 0;
        }
        int payUserVisibility = 0;
        java.lang.String userProvince = null;
        com.mivator.login.model.entity.User user = this.user;
        java.lang.String userCity = null;
        java.lang.String userVerifiedReason = null;
        java.lang.String userNickname = null;
        int userConsumeLevel = 0;
        boolean userIsFollowerIsZero = false;
        java.lang.String userLogoUrl = null;

        if ((dirtyFlags & 0x3ffL) != 0) {

            // Mask 0x221 is the verified-reason bit 0x20 plus 0x1 and 0x200. The other masks below
            // follow the same pattern, each with its own property bit.
            if ((dirtyFlags & 0x221L) != 0 && user != null) {
                userVerifiedReason = user.getVerifiedReason();
            }
            if ((dirtyFlags & 0x205L) != 0 && user != null) {
                userNickname = user.getNickname();
            }
            if ((dirtyFlags & 0x211L) != 0 && user != null) {
                userConsumeLevel = user.getConsumeLevel();
            }
            if ((dirtyFlags & 0x381L) != 0) {
                // A null user counts as follower state 0. The follow background depends on both
                // follower and fan state, so its mask 0x381 includes both bits.
                userIsFollowerIsZero = (user != null ? user.getIsFollower() : 0) == 0;
                if((dirtyFlags & 0x381L) != 0) {
                    if(userIsFollowerIsZero) {
                            // 0x800 marks not followed and 0x400 followed. These branch bits steer
                            // the drawable choice below and never reach the stored mask.
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
            }
            if ((dirtyFlags & 0x201L) != 0 && user != null) {
                userProvince = user.getProvince();
            }
            if ((dirtyFlags & 0x209L) != 0) {
                // Example: payUser 1 gives false and visibility 0 (VISIBLE). Any other value, or a
                // null user, gives 8 (GONE).
                boolean userPayUserIsNotOne = (user != null ? user.getPayUser() : 0) != 1;
                if((dirtyFlags & 0x209L) != 0) {
                    if(userPayUserIsNotOne) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }
                payUserVisibility = userPayUserIsNotOne ? 8 : 0;
            }
            if ((dirtyFlags & 0x203L) != 0) {
                // The avatar is requested through a 150-sized variant of the logo URL; a null user
                // passes null.
                userLogoUrl = ImageUrlUtils2.getSizedUrl(user != null ? user.getLogourl() : null, "150");
            }
            if ((dirtyFlags & 0x241L) != 0 && user != null) {
                userCity = user.getCity();
            }
        }

        // a user that is already followed shows whether the follow is mutual
        Drawable followDrawable = null;
        // This is reached only through the followed branch: fan state 1 picks the double_follow
        // drawable, and anything else picks already_follow.
        if ((dirtyFlags & 0x400L) != 0) {
            boolean userIsFansIsOne = (user != null ? user.getIsFans() : 0) == 1;
            if ((dirtyFlags & 0x400L) != 0) {
                if (userIsFansIsOne) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
            }
            followDrawable = userIsFansIsOne ? getDrawableFromResource(this.followButton, R.drawable.double_follow)
                    : getDrawableFromResource(this.followButton, R.drawable.already_follow);
        }
        if ((dirtyFlags & 0x381L) != 0) {
            // The not-followed case overrides with the plain follow drawable. Example: isFollower
            // 0 gives follow; isFollower 1 with isFans 1 gives double_follow; isFollower 1 with
            // isFans 0 gives already_follow.
            if (userIsFollowerIsZero) {
                followDrawable = getDrawableFromResource(this.followButton, R.drawable.follow);
            }
        }
        else {
            followDrawable = null;
        }

        if ((dirtyFlags & 0x201L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.province, userProvince);
            // The row and the follow button both get the user's click handler, set again only on a
            // whole-user change or an invalidation.
            ViewBindingAdapters.setUserClickListener(this.itemLayout, user);
            ViewBindingAdapters.setUserClickListener(this.followButton, user);
        }
        if ((dirtyFlags & 0x211L) != 0) {

            // The consume level is 0 when the user is null, and that value is still passed to the
            // adapter.
            ViewBindingAdapters.setIdentityLevelImage(this.consumeLevelView, userConsumeLevel);
        }
        if ((dirtyFlags & 0x221L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.verifiedReason, userVerifiedReason);
        }
        if ((dirtyFlags & 0x241L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.city, userCity);
        }
        if ((dirtyFlags & 0x205L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.nickname, userNickname);
        }
        if ((dirtyFlags & 0x381L) != 0) {

            // Applies whichever drawable the follower and fan branches chose above.
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.followButton, followDrawable);
        }
        if ((dirtyFlags & 0x209L) != 0) {

            this.payUserIcon.setVisibility(payUserVisibility);
        }
        if ((dirtyFlags & 0x203L) != 0) {

            ImageLoader.loadImage(this.logoView, userLogoUrl);
        }
    }
}
