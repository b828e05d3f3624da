/*
 * Binds one RecommendBannerEntity to a horizontal list item. Its image field is turned into a URL
 * through ImageUrlUtils2.getSizedUrl with "640" and loaded into the ImageView with a placeholder
 * drawable. setItem sets bit 0x1 and invalidateAll sets 0x2, and either bit makes the next
 * executeBindings reload the image. No observables are registered, so changing fields inside the
 * entity does not refresh the view until setItem or invalidateAll is called again.
 */
package com.mivator.main.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.common.utils.image.ImageUrlUtils2;
import com.mivator.banner.entity.RecommendBannerEntity;
import com.mivator.main.BR;
import com.mivator.main.R;
import main.mmwork.com.mmworklib.image.ImageLoader;

public class YanzhiDynamicHorizontalItemBinding extends android.databinding.ViewDataBinding {
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    private final android.widget.LinearLayout rootLayout;
    private final android.widget.ImageView imageView;
    private RecommendBannerEntity item;

    public YanzhiDynamicHorizontalItemBinding(DataBindingComponent bindingComponent, View root) {
        // Zero observable slots, which is why onFieldChange has nothing to dispatch.
        super(bindingComponent, root, 0);
        // Both views come from binding tags: the root at index 0 and the image at index 1.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.imageView = (android.widget.ImageView) bindings[1];
        this.imageView.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    public static YanzhiDynamicHorizontalItemBinding bind(android.view.View view, DataBindingComponent bindingComponent) {
        final Object tag = view.getTag();
        if (!"layout/yanzhi_dynamic_recyclerview_horizontal_item_0".equals(tag)) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
         return new YanzhiDynamicHorizontalItemBinding(bindingComponent, view);  
    }

    public void setItem(RecommendBannerEntity item) {
        this.item = item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.recommendBanner);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            switch(variableId) {
                // The entity arrives under BR.recommendBanner. A value of another type fails the
                // cast with a ClassCastException.
                case BR.recommendBanner:
                    setItem((RecommendBannerEntity) variable);
                    break;
            default:
                variableSet = false;
            }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because this binding owns no observable slots.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String itemImage = null;
        RecommendBannerEntity item = this.item;

        // Mask 0x3 covers both bits, so any pass after setItem or invalidateAll reloads the image.
        // With a null item, the image field is left null before it is sized.
        if ((dirtyFlags & 0x3L) != 0) {

                if (item != null) {
                    // read item.image
                    itemImage = item.image;
                }


                // read ImageUrlUtils2.getSizedUrl(item.image, "640")
                itemImage = ImageUrlUtils2.getSizedUrl(itemImage, "640");
            if ((dirtyFlags & 0x3L) != 0) {

                    // The placeholder is resolved from the image view's resources on every load,
                    // then handed to ImageLoader together with the sized URL.
                    ImageLoader.loadImage(this.imageView, getDrawableFromResource(this.imageView, R.drawable.bg_common_image_placeholder), itemImage);
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = -1L;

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
                // Example: after construction the flags are 0x2. A setItem before the first pass
                // makes them 0x3, and one pass covers both changes.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
}
