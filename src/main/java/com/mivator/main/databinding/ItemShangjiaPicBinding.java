/*
 * Binds a ShangJiaGalleryEntity to a picture item, a RelativeLayout root with one ImageView.
 * setEntity stores the entity, sets bit 0x1 and requests a rebind. executeBindings hands
 * entity.imageUrl to ImageLoader whenever that bit or the invalidate-all bit 0x2 is pending. bind
 * wraps an existing view only if its tag names item_shangjia_pic; this class offers no inflate of
 * its own.
 */
package com.mivator.main.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.mivator.dianping.entity.ShangJiaGalleryEntity;
import com.mivator.main.BR;
import main.mmwork.com.mmworklib.image.ImageLoader;

public class ItemShangjiaPicBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * No view id is mapped; the root fills slot 0 and the image fills slot 1.
     */
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final ImageView mboundView1;
    private final RelativeLayout mboundView0;
    // variables
    private ShangJiaGalleryEntity mEntity;

    public ItemShangjiaPicBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The invalidate-all bit. The constructor calls this, so the image loads once with
                // a null URL before any entity arrives.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch(variableId) {
            // Any variable id other than entity returns false.
            case BR.entity :
                setEntity((ShangJiaGalleryEntity) variable);
                return true;
        }
        return false;
    }

    public void setEntity(ShangJiaGalleryEntity entity) {
        this.mEntity = entity;
        synchronized(this) {
            // Set under the lock that executeBindings uses to clear the flags, so the bit is not
            // lost.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.entity);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so edits to imageUrl after binding need another setEntity or
        // invalidateAll to show.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // A setEntity during the rest of the pass only leaves a bit for the next one, because
            // the pass uses its own copy of the flags.
            mDirtyFlags = 0;
        }
        String entityImageUrl = null;
        com.mivator.dianping.entity.ShangJiaGalleryEntity entity = mEntity;
        // Either bit triggers the load. Example: flags 0x1 & 0x3 = 1 and flags 0x2 & 0x3 = 2 are
        // both non-zero.
        if ((dirtyFlags & 0x3L) != 0) {
            if (entity != null) {
                // read entity.imageUrl
                entityImageUrl = entity.imageUrl;
            }
            // loadImage is called even when the URL is null.
            ImageLoader.loadImage(this.mboundView1, entityImageUrl);
        }
    }

    public static ItemShangjiaPicBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view whose tag is missing or different throws instead of being wrapped.
        if (!"layout/item_shangjia_pic_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemShangjiaPicBinding(bindingComponent, view);
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
