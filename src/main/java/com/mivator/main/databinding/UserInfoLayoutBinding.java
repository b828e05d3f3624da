/*
 * Binds a user object to a row with avatar, nickname, pay-user, expert and level icons, a
 * verified-reason line and a follow button. Each observed property owns one dirty bit. Each view
 * update is guarded by a mask of that bit plus the whole-object bit 0x1 and the invalidation bit
 * 0x400, so one property change touches only its own views. Setters and notifications set bits
 * under the instance lock and request a rebind. executeBindings takes and clears the mask, derives
 * visibilities and the follow background, then writes the results to the views.
 */
package com.mivator.main.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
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

public class UserInfoLayoutBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    /**
     * The portrait layout (slot 8) and the view with id name, bound as infoLayout (slot 9), are
     * found by resource id rather than binding tag.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final Button followButton;
    public final RelativeLayout itemLayout;
    public final ImageView levelIcon;
    public final ImageView logoView;
    public final ImageView expertIcon;
    public final LinearLayout infoLayout;
    public final RelativeLayout portraitLayout;
    public final ImageView payUserIcon;
    private final TextView nicknameView;
    private final TextView verifiedView;
    static {
        sViewsWithIds.put(R.id.user_portrait_layout, 8);
        sViewsWithIds.put(R.id.name, 9);
    }

    private User user;
    /**
     * Bits: 0x1 whole user, 0x2 logo URL, 0x4 nickname, 0x8 pay user, 0x10 expert flag, 0x20
     * consume level, 0x40 verified reason, 0x80 user id, 0x100 follower state, 0x200 fan state,
     * 0x400 full invalidation. Bits from 0x800 up exist only in the local copy inside
     * executeBindings.
     */
    private long dirtyFlags = -1;


    public UserInfoLayoutBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // There are ten slots. Slots 8 and 9 come from the id table, so their tags are left
        // unchanged.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.expertIcon = (ImageView) bindings[4];
        this.expertIcon.setTag(null);
        this.levelIcon = (ImageView) bindings[5];
        this.levelIcon.setTag(null);
        this.nicknameView = (TextView) bindings[2];
        this.nicknameView.setTag(null);
        this.verifiedView = (TextView) bindings[6];
        this.verifiedView.setTag(null);
        this.infoLayout = (LinearLayout) bindings[9];
        this.followButton = (Button) bindings[7];
        this.followButton.setTag(null);
        this.payUserIcon = (ImageView) bindings[3];
        this.payUserIcon.setTag(null);
        this.itemLayout = (RelativeLayout) bindings[0];
        this.itemLayout.setTag(null);
        this.logoView = (ImageView) bindings[1];
        this.logoView.setTag(null);
        this.portraitLayout = (RelativeLayout) bindings[8];
        setRootTag(root);
        invalidateAll();
    }

    public static UserInfoLayoutBinding bind(View view, DataBindingComponent bindingComponent) {
        // Any view whose tag is not this layout's root marker is rejected with an exception.
        if (!"layout/item_user_info_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new UserInfoLayoutBinding(bindingComponent, view);
    }

    public void invalidateAll() {
        synchronized (this) {
            // This is assigned, not ORed, because a full invalidation covers all property bits.
            dirtyFlags = 0x400L;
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
        // Registers the user as observable local 0, so its notifications come back through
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
        else if (fieldId == BR.consumeLevel) {
            synchronized (this) {
                    dirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.expertVisible) {
            // A notification for expertVisible sets 0x10, which makes executeBindings read
            // getExpertUser again.
            synchronized (this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.isFans) {
            synchronized (this) {
                    dirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == BR.isFollower) {
            synchronized (this) {
                    dirtyFlags |= 0x100L;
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
        else if (fieldId == BR.userid) {
            synchronized (this) {
                    dirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == BR.verifiedReason) {
            synchronized (this) {
                    dirtyFlags |= 0x40L;
            }
            return true;
        }
        // Other properties return false and trigger nothing, so the click listeners depend on 0x1
        // or 0x400 alone.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Copying and clearing under the lock means bits raised during the pass schedule
            // another pass.
            this.dirtyFlags = 0;
        }
        java.lang.String userVerifiedReason = null;
        java.lang.String userUserid = null;
        java.lang.String userNickname = null;
        int payUserVisibility = 0;
        int userConsumeLevel = 0;
        boolean userIsFollowerIsZero = false;
        int expertVisibility = 0;
        com.mivator.login.model.entity.User user = this.user;
        int verifiedVisibility = 0;
        java.lang.String userLogourl = null;

        if ((dirtyFlags & 0x7ffL) != 0) {

            // Example: reason "abc" gives visibility 0 (VISIBLE). A null or empty reason gives 8
            // (GONE), and the text view is also given that null or empty text.
            if ((dirtyFlags & 0x441L) != 0) {
                if (user != null) {
                    userVerifiedReason = user.getVerifiedReason();
                }
                boolean hasVerifiedReason = !TextUtils.isEmpty(userVerifiedReason);
                if((dirtyFlags & 0x441L) != 0) {
                    if(hasVerifiedReason) {
                            // The branch bits set here and further down record which side was
                            // taken; they are never written back to the field.
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                    }
                }
                verifiedVisibility = hasVerifiedReason ? 0 : 8;
            }
            if ((dirtyFlags & 0x481L) != 0 && user != null) {
                userUserid = user.getUserid();
            }
            if ((dirtyFlags & 0x411L) != 0) {
                // An expert value of 1 shows the expert icon (0); any other value, or a null user,
                // hides it (8).
                boolean userExpertUserIsNotOne = (user != null ? user.getExpertUser() : 0) != 1;
                if((dirtyFlags & 0x411L) != 0) {
                    if(userExpertUserIsNotOne) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }
                expertVisibility = userExpertUserIsNotOne ? 8 : 0;
            }
            if ((dirtyFlags & 0x405L) != 0 && user != null) {
                userNickname = user.getNickname();
            }
            if ((dirtyFlags & 0x421L) != 0 && user != null) {
                userConsumeLevel = user.getConsumeLevel();
            }
            if ((dirtyFlags & 0x701L) != 0) {
                // A null user counts as follower state 0 and so gets the plain follow drawable.
                // The mask 0x701 includes the fan bit because both states decide the background.
                userIsFollowerIsZero = (user != null ? user.getIsFollower() : 0) == 0;
                if((dirtyFlags & 0x701L) != 0) {
                    if(userIsFollowerIsZero) {
                            // 0x1000 marks not followed and 0x800 followed. 0x800 overlaps no
                            // property bit, so the drawable block below runs only from this
                            // branch.
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
            }
            if ((dirtyFlags & 0x409L) != 0) {
                // payUser 1 shows the pay icon; anything else, or a null user, hides it.
                boolean userPayUserIsNotOne = (user != null ? user.getPayUser() : 0) != 1;
                if((dirtyFlags & 0x409L) != 0) {
                    if(userPayUserIsNotOne) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }
                payUserVisibility = userPayUserIsNotOne ? 8 : 0;
            }
            if ((dirtyFlags & 0x403L) != 0) {
                // The avatar is loaded from a 150-sized variant of the logo URL.
                userLogourl = ImageUrlUtils2.getSizedUrl(user != null ? user.getLogourl() : null, "150");
            }
        }

        // a user that is already followed shows whether the follow is mutual
        Drawable followDrawable = null;
        // For followed users, fan state 1 gives double_follow and anything else gives
        // already_follow.
        if ((dirtyFlags & 0x800L) != 0) {
            boolean userIsFansIsOne = (user != null ? user.getIsFans() : 0) == 1;
            if ((dirtyFlags & 0x800L) != 0) {
                if (userIsFansIsOne) {
                        dirtyFlags |= 0x100000L;
                }
                else {
                        dirtyFlags |= 0x80000L;
                }
            }
            followDrawable = userIsFansIsOne ? getDrawableFromResource(this.followButton, R.drawable.double_follow)
                    : getDrawableFromResource(this.followButton, R.drawable.already_follow);
        }
        if ((dirtyFlags & 0x701L) != 0) {
            // The not-followed case overrides with follow. Example: isFollower 2 with isFans 0
            // gives already_follow, while isFollower 0 gives follow whatever the fan state.
            if (userIsFollowerIsZero) {
                followDrawable = getDrawableFromResource(this.followButton, R.drawable.follow);
            }
        }
        else {
            followDrawable = null;
        }

        if ((dirtyFlags & 0x411L) != 0) {

            this.expertIcon.setVisibility(expertVisibility);
        }
        if ((dirtyFlags & 0x421L) != 0) {

            ViewBindingAdapters.setIdentityLevelImage(this.levelIcon, userConsumeLevel);
        }
        if ((dirtyFlags & 0x405L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.nicknameView, userNickname);
        }
        if ((dirtyFlags & 0x441L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.verifiedView, userVerifiedReason);
            // Text and visibility share one mask, so an empty reason is cleared and hidden in the
            // same pass.
            this.verifiedView.setVisibility(verifiedVisibility);
        }
        if ((dirtyFlags & 0x481L) != 0) {

            // The adapter receives the user id to set the follow button's visibility, and this
            // refreshes whenever the userid property changes.
            ViewBindingAdapters.setButtonVisibility(this.followButton, userUserid);
        }
        if ((dirtyFlags & 0x401L) != 0) {

            // The click handlers on the button and the row are set again only for a whole-user
            // change or an invalidation.
            ViewBindingAdapters.setUserClickListener(this.followButton, user);
            ViewBindingAdapters.setUserClickListener(this.itemLayout, user);
        }
        if ((dirtyFlags & 0x701L) != 0) {

            // Applies the drawable picked by the follower and fan branches above.
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.followButton, followDrawable);
        }
        if ((dirtyFlags & 0x409L) != 0) {

            this.payUserIcon.setVisibility(payUserVisibility);
        }
        if ((dirtyFlags & 0x403L) != 0) {

            ImageLoader.loadImage(this.logoView, userLogourl);
        }
    }
}
