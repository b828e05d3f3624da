/*
 * Binds a live-user entity to one rounded avatar image. Setting the entity, or a change to one of
 * its observed properties, sets bits in a dirty mask and requests a rebind. The framework later
 * calls executeBindings, which takes and clears the mask and picks the image URL. A non-empty
 * author avatar URL wins; otherwise a 150-sized variant of the logo URL is loaded. The mask is
 * guarded by the instance lock, so setters may run on any thread while the binding pass reads and
 * resets it in one step.
 */
package com.mivator.main.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.common.utils.image.ImageUrlUtils2;
import com.mivator.liveusers.entity.LiveUserEntity;
import main.mmwork.com.mmworklib.image.ImageLoader;
import com.mivator.main.BR;
import com.mivator.ui.util.DensityUtility;
import main.mmwork.com.mmworklib.utils.ThreadUtils;

public class UserAvatarSimpleBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    public final ImageView avatarView;
    private LiveUserEntity liveUser;
    /**
     * Bit 0x1 marks the whole entity, 0x2 its author avatar, 0x4 its logo URL and 0x8 a full
     * invalidation. The constructor's invalidateAll replaces the -1 start value.
     */
    private long dirtyFlags = -1;
    private final RelativeLayout rootLayout;


    public UserAvatarSimpleBinding(DataBindingComponent bindingComponent, View root) {
        // The 1 is the number of observable locals; the entity is registered as local 0 in
        // setLiveUser.
        super(bindingComponent, root, 1);
        // Slot 0 holds the root layout and slot 1 the avatar image. Their tags are cleared once
        // the views have been found.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.avatarView = (ImageView) bindings[1];
        this.avatarView.setTag(null);
        setRootTag(root);
        // Sets the invalidation bit, so the first binding pass loads an image even before any
        // entity is set.
        invalidateAll();
    }

    public static UserAvatarSimpleBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view whose tag is not this layout's root marker is rejected with an exception instead
        // of being bound.
        if (!"layout/item_user_avatar_simple_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new UserAvatarSimpleBinding(bindingComponent, view);
    }

    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x8L;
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
            case BR.avatar:
                setLiveUser((LiveUserEntity) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setLiveUser(LiveUserEntity liveUser) {
        // Registers the new entity as observable local 0, so its later property changes arrive in
        // onFieldChange with local id 0.
        updateRegistration(0, liveUser);
        this.liveUser = liveUser;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.avatar);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLiveUser((LiveUserEntity) object, fieldId);
        }
        return false;
    }
    // field id 0 marks the whole entity as changed, the others single properties
    private boolean onChangeLiveUser(LiveUserEntity liveUser, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.authorAvatar) {
            synchronized (this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.logourl) {
            synchronized (this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        // Any other property returns false, so the framework schedules no rebind for it.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing under the lock means a change arriving during this pass sets
            // fresh bits and starts another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String liveUserAuthorAvatar = null;
        boolean liveUserAuthorAvatarIsEmpty1 = false;
        boolean liveUserAuthorAvatarIsEmpty = false;
        java.lang.String stringUtilsGetWebpImageUrlToPxLiveUserLogourlPx150 = null;
        com.mivator.liveusers.entity.LiveUserEntity liveUser = this.liveUser;

        // Any of the four input bits rereads the avatar, because each one can change which URL is
        // shown.
        if ((dirtyFlags & 0xfL) != 0) {


                if (liveUser != null) {
                    // read liveUser.authorAvatar
                    liveUserAuthorAvatar = liveUser.getAuthorAvatar();
                }


                liveUserAuthorAvatarIsEmpty = TextUtils.isEmpty(liveUserAuthorAvatar);
            if((dirtyFlags & 0xfL) != 0) {
                if(liveUserAuthorAvatarIsEmpty) {
                        // Bits 0x20 and 0x10 exist only in this local copy and record the branch
                        // taken: 0x20 when the avatar is empty, 0x10 otherwise.
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
                liveUserAuthorAvatarIsEmpty1 = !liveUserAuthorAvatarIsEmpty;
        }


        // the logo url is only needed when there is no author avatar
        if ((dirtyFlags & 0x20L) != 0) {

                // Example: a null avatar with logo URL x gives getSizedUrl(x, "150"). With a null
                // entity, null is passed as the URL.
                stringUtilsGetWebpImageUrlToPxLiveUserLogourlPx150 = ImageUrlUtils2.getSizedUrl(liveUser != null ? liveUser.getLogourl() : null, "150");
        }

        String mmImageUrl = null;

        if ((dirtyFlags & 0xfL) != 0) {
            // Example: avatar "a.png" yields "a.png" even when only the logo flag 0x4 was set; the
            // logo URL is then never computed and stays null.
            if (liveUserAuthorAvatarIsEmpty1) {
                mmImageUrl = liveUserAuthorAvatar;
            }
            else {
                mmImageUrl = stringUtilsGetWebpImageUrlToPxLiveUserLogourlPx150;
            }
        }
        if ((dirtyFlags & 0xfL) != 0) {

            // The corner radius is 5 dp, converted to pixels with the application context.
            ImageLoader.loadRoundImage(this.avatarView, mmImageUrl, DensityUtility.dip2px(ThreadUtils.getAppContext(), 5.0F));
        }
    }
}
