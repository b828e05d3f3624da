/*
 * Binds one like icon in a grid to a ZanEntity: executeBindings turns the entity's logo URL into a
 * thumbnail URL, loads it into the icon and binds a user click to the same icon. The entity is not
 * observed, so the icon changes only when setZanEntity is called again or invalidateAll runs.
 */
package com.mivator.main.databinding;

import android.view.View;

import com.mivator.heartbeat.entity.ZanEntity;
import com.mivator.main.BR;

public class ItemZansIconBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    private final android.widget.ImageView icon;
    private final com.mivator.widget.ImtemGridFrameLayout zanLayout;
    // variables
    private ZanEntity zanEntity;

    /**
     * 0x1 entity set, 0x2 full invalidation; the constructor replaces the -1 with 0x2.
     */
    private long dirtyFlags = -1;
    public ItemZansIconBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Zero observed objects: setZanEntity makes no updateRegistration call, and onFieldChange
        // returns false for every call.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.zanLayout = (com.mivator.widget.ImtemGridFrameLayout) bindings[0];
        this.zanLayout.setTag(null);
        this.icon = (android.widget.ImageView) bindings[1];
        this.icon.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x2L;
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
            switch(variableId) {
                // zan entity
                case BR.zanEntity :
                    setZanEntity((ZanEntity) variable);
                    break;
                default:
                    variableSet = false;
            }
        return variableSet;
    }

    /**
     * Stores the entity and requests a rebind without observing it, so later changes inside the
     * entity are not picked up.
     */
    public void setZanEntity(ZanEntity ZanEntity) {
        this.zanEntity = ZanEntity;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.zanEntity);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered, so a field change never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.mivator.heartbeat.entity.ZanEntity zanEntity = this.zanEntity;
        java.lang.String zanEntityLogoUrl = null;

        if ((dirtyFlags & 0x3L) != 0) {


                // A null entity leaves the URL null, and getThumbnailUrl is still called with it.
                if (zanEntity != null) {
                    // read zanEntity.logoUrl
                    zanEntityLogoUrl = zanEntity.getLogoUrl();
                }
                // read ImageUrlUtils2.getThumbnailUrl(zanEntity.logoUrl)
                zanEntityLogoUrl = com.common.utils.image.ImageUrlUtils2.getThumbnailUrl(zanEntityLogoUrl);
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // The image and the click are bound together from the same entity, null included.
            main.mmwork.com.mmworklib.image.ImageLoader.loadImage(this.icon, zanEntityLogoUrl);
            com.mivator.timelinedetail.UserClickBinder.bindUserClick(this.icon, zanEntity);
        }
    }
    public static ItemZansIconBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Rejects a view whose tag is not this layout's, reporting the tag it found.
        if (!"layout/item_zans_icon_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemZansIconBinding(bindingComponent, view);
    }
}
