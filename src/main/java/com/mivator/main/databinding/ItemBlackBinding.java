/*
 * Binds a User to a row that shows the avatar, nickname, pay-user badge, level image, verified
 * reason, province and city, with a block button and a click handler on the whole row. setUser and
 * the user's property notifications set bits in dirtyFlags and request a rebind. executeBindings
 * then takes and clears those bits under the lock and refreshes only the views whose mask matches.
 * Bit 0x1 stands for the user object, 0x80 for a full invalidation and 0x2 to 0x40 for single
 * properties; province and both click listeners have no property bit of their own.
 */
package com.mivator.main.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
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
import com.mivator.main.BR;
import com.mivator.main.R;
import com.mivator.widget.CustomImageView;
import main.mmwork.com.mmworklib.image.ImageLoader;

public class ItemBlackBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds =
            new SparseIntArray();


    static {
        // Views found by id sit at indexes 9 and 10 after the nine tagged views 0 to 8, so
        // mapBindings is asked for 11 slots.
        sViewsWithIds.put(R.id.user_portrait_layout, 9);
        sViewsWithIds.put(R.id.item_homepage_id,10);
    }

    public final CustomImageView logoImage;
    public final RelativeLayout userPortraitLayout;

    private final RelativeLayout rootLayout;
    /**
     * Comes from index 10, which sViewsWithIds maps to R.id.item_homepage_id, so the constructor
     * has no tag to clear on it.
     */
    public final LinearLayout contentLayout;
    public final TextView provinceText;

    public final ImageView levelView;

    public final TextView verifiedReasonText;

    public final TextView cityText;

    public final TextView nicknameText;

    public final Button blockButton;

    public final ImageView payUserIcon;

    /**
     * All bits set at first; the constructor's invalidateAll replaces this with 0x80.
     */
    private long dirtyFlags = -1L;
    /**
     * May be null; the bound text then stays null and numbers stay 0.
     */
    private User user;

    public ItemBlackBinding(DataBindingComponent bindingComponent, View root) {
        // One observation slot, used by setUser for the User.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.provinceText = (TextView) bindings[6];
        this.provinceText.setTag(null);
        this.levelView = (ImageView) bindings[4];
        this.levelView.setTag(null);
        this.contentLayout = (LinearLayout)bindings[10];
        this.verifiedReasonText = (TextView) bindings[5];
        this.verifiedReasonText.setTag(null);
        this.cityText = (TextView) bindings[7];
        this.cityText.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nicknameText = (TextView) bindings[2];
        this.nicknameText.setTag(null);
        this.blockButton = (Button) bindings[8];
        this.blockButton.setTag(null);
        this.payUserIcon = (ImageView) bindings[3];
        this.payUserIcon.setTag(null);
        this.logoImage = (CustomImageView) bindings[1];
        // Each tagged view's binding tag is cleared after lookup, while the id-found layouts at 9
        // and 10 are left as they are.
        this.logoImage.setTag(null);
        this.userPortraitLayout = (RelativeLayout)bindings[9];
        setRootTag(root);
        invalidateAll();
    }


    @Override
    protected void executeBindings() {
        // Copies and resets the pending bits atomically, so a change arriving mid-pass is kept for
        // the next pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String userVerifiedReason = null;
        int userIsPayuser = 0;
        java.lang.String userLogourl = null;
        java.lang.String userNickname = null;
        java.lang.String userProvince = null;
        int userConsumeLevel = 0;
        java.lang.String userCity = null;
        int userIsPayuserIntIntInt = 0;
        android.view.View.OnClickListener userClickListener = null;
        // Read once so the whole pass uses a single User even if setUser runs meanwhile.
        com.mivator.login.model.entity.User user = this.user;
        java.lang.String userLogourlResizeString = null;

        // 0xff covers 0x1, the six property bits and 0x80.
        if ((dirtyFlags & 0xffL) != 0) {


                if ((dirtyFlags & 0xa1L) != 0) {

                        if (user != null) {
                                // read user.verifiedReason
                                userVerifiedReason = user.getVerifiedReason();
                        }
                }
                if ((dirtyFlags & 0x85L) != 0) {

                        if (user != null) {
                                // read user.nickname
                                userNickname = user.getNickname();
                        }
                }
                if ((dirtyFlags & 0x91L) != 0) {

                        if (user != null) {
                                // read user.consumeLevel
                                userConsumeLevel = user.getConsumeLevel();
                        }
                }
                // 0x81 has no property bit, so province, the row click handler and the block
                // listener refresh only when the user object is replaced or all is invalidated; a
                // province change alone is not shown until then.
                if ((dirtyFlags & 0x81L) != 0) {

                        if (user != null) {
                                // read user.province
                                userProvince = user.getProvince();
                        }

                        // Called even when user is null, and its result is set on the block button
                        // as is.
                        userClickListener = ItemClickListeners.blockUserClickListener(user);
                }
                // Only payUser exactly 1 shows the badge; for example 0 sets it GONE.
                if ((dirtyFlags & 0x89L) != 0) {

                        if (user != null) {
                                // read user.payUser
                                userIsPayuser = user.getPayUser();
                        }


                        // read (user.payUser) != (1)
                        boolean isNotPayUser = (userIsPayuser) != (1);
                        if((dirtyFlags & 0x89L) != 0) {
                            if(isNotPayUser){
                                    dirtyFlags |= 0x200L;
                            }
                            else{
                                    dirtyFlags |= 0x100L;
                            }
                        }
                        // read ((user.payUser) != (1)) ? View.GONE : View.VISIBLE
                        userIsPayuserIntIntInt = ((isNotPayUser) ? (android.view.View.GONE) : (android.view.View.VISIBLE));

                }
                // The logourl, null for a null user, goes through ImageUrlUtils2.getSizedUrl with
                // "150" before loading.
                if ((dirtyFlags & 0x83L) != 0) {

                        if (user != null) {
                                // read user.logourl
                                userLogourl = user.getLogourl();
                        }
                        // read ImageUrlUtils2.getSizedUrl(user.logourl, "150")
                        userLogourlResizeString = ImageUrlUtils2.getSizedUrl(userLogourl, "150");
                }
                if ((dirtyFlags & 0xc1L) != 0) {

                        if (user != null) {
                                // read user.city
                                userCity = user.getCity();
                        }
                }
        }

        // The row click handler and the block button share the 0x81 guard with the province text.
        if ( (dirtyFlags & 0x81L) != 0) {
            TextViewBindingAdapter.setText(provinceText, userProvince);
            ViewBindingAdapters.setUserClickListener(rootLayout, user);
            this.blockButton.setOnClickListener(userClickListener);
        }
        if ( (dirtyFlags & 0x91L) != 0) {
            ViewBindingAdapters.setIdentityLevelImage(levelView, userConsumeLevel);
        }
        if ( (dirtyFlags & 0xa1L) != 0) {
            TextViewBindingAdapter.setText(verifiedReasonText, userVerifiedReason);
        }
        if ( (dirtyFlags & 0xc1L) != 0) {
            TextViewBindingAdapter.setText(cityText, userCity);
        }
        if ( (dirtyFlags & 0x85L) != 0) {
            TextViewBindingAdapter.setText(nicknameText, userNickname);
        }
        if ( (dirtyFlags & 0x89L) != 0) {
            this.payUserIcon.setVisibility(userIsPayuserIntIntInt);
        }
        if ( (dirtyFlags & 0x83L) != 0) {
            ImageLoader.loadImage(this.logoImage, userLogourlResizeString);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case BR.user:
                setUser((com.mivator.login.model.entity.User) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setUser( User User) {
        // Moves observation slot 0 onto the new User so its notifications reach onFieldChange with
        // id 0.
        updateRegistration(0, User);
        this.user = User;
        synchronized(this) {
            // Bit 0x1 is in every view mask, so a new user refreshes every view.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.user);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onUserFieldChange((User) object, fieldId);
        }
        return false;
    }
    private boolean onUserFieldChange(User User, int fieldId) {
        // Maps each property to one bit: logourl 0x2, nickname 0x4, payUser 0x8, consumeLevel
        // 0x10, verifiedReason 0x20, city 0x40. For example a city change runs only the 0xc1 block
        // and updates cityText.
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        dirtyFlags |= 0x1L;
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
            case BR.consumeLevel: {
                synchronized(this) {
                        dirtyFlags |= 0x10L;
                }
                return true;
            }
            case BR.verifiedReason: {
                synchronized(this) {
                        dirtyFlags |= 0x20L;
                }
                return true;
            }
            case BR.city: {
                synchronized(this) {
                        dirtyFlags |= 0x40L;
                }
                return true;
            }
        }
        return false;
    }

    public static ItemBlackBinding bind(View view, DataBindingComponent component) {
        // Throws unless the root view carries this layout's root tag, a null tag included.
        if (!"layout/item_black_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemBlackBinding(component, view);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // 0x80 alone is enough because every view mask includes it.
                dirtyFlags = 0x80L;
        }
        requestRebind();
    }
}
