/*
 * Binds one admin row of a live room to a UserCardEntity. The entity arrives through setUserCard
 * or setVariable under BR.user, its property notifications set bits in dirtyFlags, and
 * executeBindings takes and clears those bits and updates only the views whose bits are set. The
 * row shows nickname, VIP icon, level image, verified reason and logo. The whole row is wired to a
 * user click, and the admin button to a listener built from the entity. bind rejects any view
 * whose tag is not this layout's.
 */
package com.mivator.main.databinding;

import android.text.TextUtils;
import android.view.View;

import com.mivator.live.entity.UserCardEntity;
import com.mivator.main.BR;
import com.mivator.main.R;

public class ItemUserLiveAdminBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Two views found only by id: user_portrait_layout in slot 7 and item_homepage_id in slot 8.
     * Neither has a binding expression or a tag cleared.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.user_portrait_layout, 7);
        sViewsWithIds.put(R.id.item_homepage_id, 8);
    }
    // views
    private final android.widget.RelativeLayout root;
    public final android.widget.ImageView logo;
    public final android.widget.LinearLayout homepageIdLayout;
    public final android.widget.ImageView portrait;
    public final android.widget.RelativeLayout portraitLayout;
    public final android.widget.Button adminButton;
    public final android.widget.TextView nickname;
    public final android.widget.ImageView vipIcon;
    public final android.widget.TextView verifiedReason;
    // variables
    private UserCardEntity userCard;

    /**
     * Bits: 0x1 card replaced or all changed, 0x2 logourl, 0x4 nickname, 0x8 payUser, 0x10
     * consumeLevel, 0x20 verifiedReason, 0x40 full invalidation. The constructor's invalidateAll
     * replaces the -1 with 0x40.
     */
    private long dirtyFlags = -1;
    public ItemUserLiveAdminBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // Nine slots: 0 to 6 from binding tags, 7 and 8 from sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.portrait = (android.widget.ImageView) bindings[4];
        this.portrait.setTag(null);
        this.homepageIdLayout = (android.widget.LinearLayout) bindings[8];
        this.verifiedReason = (android.widget.TextView) bindings[5];
        this.verifiedReason.setTag(null);
        this.root = (android.widget.RelativeLayout) bindings[0];
        this.root.setTag(null);
        this.nickname = (android.widget.TextView) bindings[2];
        this.nickname.setTag(null);
        this.adminButton = (android.widget.Button) bindings[6];
        this.adminButton.setTag(null);
        this.vipIcon = (android.widget.ImageView) bindings[3];
        this.vipIcon.setTag(null);
        this.logo = (android.widget.ImageView) bindings[1];
        this.logo.setTag(null);
        this.portraitLayout = (android.widget.RelativeLayout) bindings[7];
        setRootTag(root);
        invalidateAll();
    }
    public void invalidateAll() {
        synchronized(this) {
                // Every mask in executeBindings includes 0x40, so this one bit redraws all views.
                dirtyFlags = 0x40L;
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            // The card is accepted under the BR.user id; any other id returns false.
            switch(variableId) {
                // user card
                case BR.user :
                    setUserCard((UserCardEntity) variable);
                    break;
                default:
                    variableSet = false;
            }
        return variableSet;
    }

    public void setUserCard(UserCardEntity UserCard) {
        // Observes the card under local field id 0 so that its property notifications reach
        // onChangeUserCard.
        updateRegistration(0, UserCard);
        this.userCard = UserCard;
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
                return onChangeUserCard((UserCardEntity) object, fieldId);
        }
        return false;
    }
    private boolean onChangeUserCard(UserCardEntity UserCard, int fieldId) {
        // Each listed property sets its own bit and returns true to request a rebind; unknown ids
        // return false and change nothing.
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
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so a change arriving mid-pass starts another
            // pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int userCardPayUser = 0;
        boolean userCardPayUserInt1 = false;
        java.lang.String userCardNickname = null;
        java.lang.String userCardVerifiedReason = null;
        int userCardConsumeLevel = 0;
        boolean userCardVerifiedReasonIsEmpty = false;
        int userCardPayUserInt1ViewGONEViewVISIBLE = 0;
        android.view.View.OnClickListener userCardAdminClickListener = null;
        int userCardVerifiedReasonIsEmptyBooleanTrueViewGONEVIEWVISIBLE = 0;
        com.mivator.live.entity.UserCardEntity userCard = this.userCard;
        java.lang.String userCardLogourlStringSmall = null;

        // 0x7f is all seven input bits; 0x80 to 0x400 are only set in this local copy to record
        // branches.
        if ((dirtyFlags & 0x7fL) != 0) {

            if ((dirtyFlags & 0x61L) != 0) {
                if (userCard != null) {
                    // read userCard.verifiedReason
                    userCardVerifiedReason = userCard.getVerifiedReason();
                }
                // read TextUtils.isEmpty(userCard.verifiedReason)
                userCardVerifiedReasonIsEmpty = TextUtils.isEmpty(userCardVerifiedReason);
                if((dirtyFlags & 0x61L) != 0) {
                        dirtyFlags |= (userCardVerifiedReasonIsEmpty)?0x400L:0x200L;
                }
                    // read TextUtils.isEmpty(userCard.verifiedReason) ? View.GONE : View.VISIBLE
                    userCardVerifiedReasonIsEmptyBooleanTrueViewGONEVIEWVISIBLE = ((userCardVerifiedReasonIsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            if ((dirtyFlags & 0x45L) != 0) {
                if (userCard != null) {
                    // read userCard.nickname
                    userCardNickname = userCard.getNickname();
                }
            }
            if ((dirtyFlags & 0x51L) != 0) {
                if (userCard != null) {
                    // read userCard.consumeLevel
                    userCardConsumeLevel = userCard.getConsumeLevel();
                }
            }
            // The admin listener depends only on the card object, so it is rebuilt only on 0x41;
            // the card is passed as it is, null included.
            if ((dirtyFlags & 0x41L) != 0) {
                // read ItemClickListeners.removeAdminClickListener(userCard)
                userCardAdminClickListener = com.mivator.listener.ItemClickListeners.removeAdminClickListener(userCard);
            }
            if ((dirtyFlags & 0x49L) != 0) {
                if (userCard != null) {
                    // read userCard.payUser
                    userCardPayUser = userCard.getPayUser();
                }
                // read (userCard.payUser != 1)
                userCardPayUserInt1 = (userCardPayUser != 1);
                if((dirtyFlags & 0x49L) != 0) {
                        dirtyFlags |= (userCardPayUserInt1)?0x100L:0x80L;
                }
                    // read (userCard.payUser != 1) ? View.GONE : View.VISIBLE
                    userCardPayUserInt1ViewGONEViewVISIBLE = ((userCardPayUserInt1) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            if ((dirtyFlags & 0x43L) != 0) {

                    // read ImageUrlUtils2.getSizedUrl(userCard.logourl, "150")
                    userCardLogourlStringSmall = com.common.utils.image.ImageUrlUtils2.getSizedUrl(userCard != null ? userCard.getLogourl() : null, "150");
            }
        }
        // batch finished
        if ((dirtyFlags & 0x51L) != 0) {
            // A null card draws level 0.
            com.common.bindingcollectionadapter.binding.ViewBindingAdapters.setIdentityLevelImage(this.portrait, userCardConsumeLevel);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            this.verifiedReason.setVisibility(userCardVerifiedReasonIsEmptyBooleanTrueViewGONEVIEWVISIBLE);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.verifiedReason, userCardVerifiedReason);
        }
        if ((dirtyFlags & 0x41L) != 0) {
            // The row click and the admin button share mask 0x41, so both change only when the
            // card is replaced or everything is invalidated.
            com.common.bindingcollectionadapter.binding.ViewBindingAdapters.setUserClickListener(this.root, userCard);
            this.adminButton.setOnClickListener(userCardAdminClickListener);
        }
        if ((dirtyFlags & 0x45L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nickname, userCardNickname);
        }
        if ((dirtyFlags & 0x49L) != 0) {
            this.vipIcon.setVisibility(userCardPayUserInt1ViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x43L) != 0) {
            main.mmwork.com.mmworklib.image.ImageLoader.loadImage(this.logo, userCardLogourlStringSmall);
        }
    }
    public static ItemUserLiveAdminBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Rejects a view whose tag is not this layout's, reporting the tag it found.
        if (!"layout/item_user_live_admin_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemUserLiveAdminBinding(bindingComponent, view);
    }
}
