/*
 * Binds a user-logo object to one image view. The logo URL is turned into a thumbnail URL and
 * loaded with the object's own request listener. A click on the image uses a user-detail listener
 * built from the object's user id. Setters and property notifications only set bits in a
 * lock-guarded dirty mask and request a rebind; executeBindings later consumes the mask and
 * updates only the parts whose bits are set, so a logo-URL change reloads the image without
 * rebuilding the click listener.
 */
package com.mivator.main.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.common.utils.image.ImageUrlUtils2;
import com.mivator.listener.ItemClickListeners;
import com.mivator.login.model.entity.UserLogo;
import com.mivator.main.BR;
import main.mmwork.com.mmworklib.image.ImageLoader;

public class UserDetailBinding2 extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    public final ImageView avatarView;
    private UserLogo userLogo;
    /**
     * Bit 0x1 marks the whole object, 0x2 its logo URL and 0x4 a full invalidation. The
     * constructor's invalidateAll replaces the -1 start value.
     */
    private long dirtyFlags = -1;
    private final RelativeLayout rootLayout;


    public UserDetailBinding2(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // There are two slots: the root layout at 0 and the image at 1. Their tags are cleared
        // after lookup.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.avatarView = (ImageView) bindings[1];
        this.avatarView.setTag(null);
        setRootTag(root);
        // Sets the invalidation bit, so the first pass binds the listener and image even while the
        // object is still null.
        invalidateAll();
    }

    public static UserDetailBinding2 bind(View view, DataBindingComponent bindingComponent) {
        // Only a view carrying this layout's root tag is accepted; any other view throws.
        if (!"layout/item_user_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new UserDetailBinding2(bindingComponent, view);
    }

    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x4L;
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
            case BR.userLogo:
                setUserLogo((UserLogo) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setUserLogo(UserLogo userLogo) {
        // Registers the object as observable local 0, so its later property notifications come
        // back through onFieldChange.
        updateRegistration(0, userLogo);
        this.userLogo = userLogo;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.userLogo);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeUserLogo((UserLogo) object, fieldId);
        }
        return false;
    }
    // field id 0 marks the whole entity as changed, the other one its logo url
    private boolean onChangeUserLogo(UserLogo userLogo, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.logourl) {
            synchronized (this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        // Properties other than the logo URL return false and start no rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Reading and clearing under the lock keeps bits set during this pass for the next
            // one.
            this.dirtyFlags = 0;
        }
        java.lang.String stringUtilsGetNetListImageUrlUserLogoLogourl = null;
        com.mivator.login.model.entity.UserLogo userLogo = this.userLogo;
        android.view.View.OnClickListener userDetailPageControllerUserDetailClickListenerUserLogoUserid = null;
        RequestListener<java.lang.String, GlideDrawable> userLogoListener = null;

        if ((dirtyFlags & 0x7L) != 0) {

            // Mask 0x5 means the whole object changed or everything was invalidated. The user id
            // has no bit of its own, so the listener is rebuilt only then. Example: flags 0x2 pass
            // 0x7 but not 0x5, so only the image is reloaded.
            if ((dirtyFlags & 0x5L) != 0) {

                    userDetailPageControllerUserDetailClickListenerUserLogoUserid = ItemClickListeners.openUserDetailClickListener(userLogo != null ? userLogo.getUserid() : null);
            }

                java.lang.String userLogoLogourl = null;
                if (userLogo != null) {
                    // read userLogo.logourl and userLogo.listener
                    userLogoLogourl = userLogo.getLogourl();
                    // The listener is read from a plain field, not an observed property, so it is
                    // picked up only when the image rebinds. A null object leaves both the URL and
                    // the listener null.
                    userLogoListener = userLogo.listener;
                }

            stringUtilsGetNetListImageUrlUserLogoLogourl = ImageUrlUtils2.getThumbnailUrl(userLogoLogourl);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            this.avatarView.setOnClickListener(userDetailPageControllerUserDetailClickListenerUserLogoUserid);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            ImageLoader.loadImage(this.avatarView, stringUtilsGetNetListImageUrlUserLogoLogourl, userLogoListener);
        }
    }
}
