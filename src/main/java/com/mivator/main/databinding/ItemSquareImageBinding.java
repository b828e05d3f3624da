/*
 * Loads a user's logo into a SquareImageView inside a FrameLayout row. setItem stores the
 * ExperienceUserEntity, sets bit 0x1 and asks for a rebind. executeBindings takes and clears the
 * flags under the lock. When bit 0x1 or the full-rebind bit 0x2 is set, it reads the logo URL and
 * passes a 150-sized version of it to ImageLoader. bind accepts only a root tagged with the
 * item_squre_image layout name, spelled as in that tag.
 */
package com.mivator.main.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import com.common.utils.image.ImageUrlUtils2;
import com.mivator.dianping.entity.ExperienceUserEntity;
import com.mivator.image.SquareImageView;
import com.mivator.main.BR;
import main.mmwork.com.mmworklib.image.ImageLoader;

public class ItemSquareImageBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final SquareImageView mboundView1;
    private final FrameLayout mboundView0;
    // variables
    private ExperienceUserEntity mItem;

    public ItemSquareImageBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mboundView1 = (SquareImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
            case BR.entity :
                setItem((ExperienceUserEntity) variable);
                return true;
        }
        return false;
    }

    public void setItem(ExperienceUserEntity item) {
        this.mItem = item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.entity);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String itemLogourl = null;
        com.mivator.dianping.entity.ExperienceUserEntity item = mItem;
        if ((dirtyFlags & 0x3L) != 0) {
            if (item != null) {
                // read item.logourl
                itemLogourl = item.getLogourl();
            }
            // The image is loaded on every pass that has bit 0x1 or 0x2, even if the URL is
            // unchanged. A null item still reaches getSizedUrl and ImageLoader, with a null URL.
            ImageLoader.loadImage(this.mboundView1, ImageUrlUtils2.getSizedUrl(itemLogourl, "150"));
        }
    }

    public static ItemSquareImageBinding bind(View view, DataBindingComponent bindingComponent) {
        // The tag check guards the casts in the constructor. A view inflated from another layout
        // fails here, with its actual tag in the message.
        if (!"layout/item_squre_image_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemSquareImageBinding(bindingComponent, view);
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
