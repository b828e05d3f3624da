/*
 * Binds one login User to a related-person avatar cell: a sized avatar image, a VIP badge and a
 * click listener on the root. setUser and whole-object changes set bit 0x1. Property notifications
 * for userid, logourl and payUser set 0x2, 0x4 and 0x8, and invalidateAll sets 0x10.
 * executeBindings snapshots and clears the bits, then recomputes and applies only the outputs
 * whose mask matches, so a single property change touches a single view.
 */
package com.mivator.main.databinding;

import com.mivator.main.BR;

public class ItemRelatedPersonsBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * With no id map, all three views are found by tag, and each has its tag cleared in the
     * constructor.
     */
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    private final android.widget.ImageView ivAvatar;
    private final android.widget.ImageView ivVip;
    private final android.widget.RelativeLayout rlRoot;
    // variables
    private com.mivator.login.model.entity.User mUser;

    public ItemRelatedPersonsBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        // The 1 reserves the single observed slot, local field id 0, which setUser fills.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.rlRoot = (android.widget.RelativeLayout) bindings[0];
        this.rlRoot.setTag(null);
        this.ivAvatar = (android.widget.ImageView) bindings[1];
        this.ivAvatar.setTag(null);
        this.ivVip = (android.widget.ImageView) bindings[2];
        this.ivVip.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    private static final String sLayoutTag = "layout/item_related_persons_0";
    private long mDirtyFlags = 0xffffffffffffffffL;
    public void setUser(com.mivator.login.model.entity.User User) {
        // Moves observation under local field id 0 to the new user, so its property notifications
        // reach onChangeUser.
        updateRegistration(0, User);
        this.mUser = User;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // 122 is the property id of the user variable
        notifyPropertyChanged(BR.itemUser);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Matches BR.itemUser, the same id setUser notifies; other ids return false. A non-User
        // value fails the cast.
        boolean variableSet = true;
        switch (variableId) {
            case BR.itemUser :
                setUser((com.mivator.login.model.entity.User) variable);
                break;
            default:
                variableSet = false;
                break;
        }    return variableSet;
    }

    public static ItemRelatedPersonsBinding bind(android.view.View view,
            android.databinding.DataBindingComponent bindingComponent) {
        if (!sLayoutTag.equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemRelatedPersonsBinding(bindingComponent, view);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeUser((com.mivator.login.model.entity.User) object, fieldId);
        }
        return false;
    }
    private boolean onChangeUser(com.mivator.login.model.entity.User User, int fieldId) {
        // Ids other than the four handled here return false and cause no rebind.
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
            // logourl changed
            case BR.logourl: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
            // payUser changed
            case BR.payUser: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
            // userid changed
            case BR.userid: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        android.view.View.OnClickListener rlRootClickListener = null;
        int ivVipVisibility = 0;
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.mivator.login.model.entity.User user = mUser;
        java.lang.String ivAvatarUrl = null;

        // 0x15 matches user, logourl or invalidation; 0x13 matches user, userid or invalidation;
        // 0x19 matches user, payUser or invalidation. For example, a logourl notification leaves
        // the flags at 0x4, which only 0x15 matches, so only the avatar is reloaded.
        if ((dirtyFlags & 0x1fL) != 0) {
                if((dirtyFlags & 0x15L) != 0) {
                        // A null user passes a null URL to getSizedUrl with the "150" size.
                        ivAvatarUrl = com.common.utils.image.ImageUrlUtils2.getSizedUrl(user != null ? user.getLogourl() : null, "150");
                }
                if((dirtyFlags & 0x13L) != 0) {
                        // A listener is built even for a null user, from a null userid, and set on
                        // rlRoot below.
                        rlRootClickListener = com.mivator.listener.ItemClickListeners.userClickListener(user != null ? user.getUserid() : null);
                }
                if ((dirtyFlags & 0x19L) != 0) {
                    // Only payUser == 1 shows the VIP badge. A null user counts as 0 and hides it.
                    boolean notPayUser = (user != null ? user.getPayUser() : 0) != 1;
                    if((dirtyFlags & 0x19L) != 0) {
                        if(notPayUser) {
                                dirtyFlags |= 0x40L;
                        }
                        else {
                                dirtyFlags |= 0x20L;
                        }
                    }
                    ivVipVisibility = notPayUser ? android.view.View.GONE : android.view.View.VISIBLE;
                }
        }
        // batch finished
        if ((dirtyFlags & 0x13L) != 0) {
            // Each view is written only under the same mask that computed its value, so the null
            // and 0 defaults above are never applied for an unrelated change.
            this.rlRoot.setOnClickListener(rlRootClickListener);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            main.mmwork.com.mmworklib.image.ImageLoader.loadImage(this.ivAvatar, ivAvatarUrl);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            this.ivVip.setVisibility(ivVipVisibility);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags with 0x10, which all three masks include, so the next pass
            // rewrites every view.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }
}
