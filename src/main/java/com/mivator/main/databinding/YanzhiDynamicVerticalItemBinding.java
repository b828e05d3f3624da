/*
 * Binds one RecommendBannerEntity to a vertical list item whose LinearLayout root is exposed as
 * itemContainer. The entity's image is sized with ImageUrlUtils2.getSizedUrl and "750", then
 * loaded into the ImageView with a placeholder. setBanner marks bit 0x1 and invalidateAll marks
 * bit 0x2, and the single mask 0x3 lets either one trigger a reload on the next executeBindings.
 */
package com.mivator.main.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.common.utils.image.ImageUrlUtils2;
import com.mivator.banner.entity.RecommendBannerEntity;
import com.mivator.main.BR;
import com.mivator.main.R;
import main.mmwork.com.mmworklib.image.ImageLoader;

public class YanzhiDynamicVerticalItemBinding extends android.databinding.ViewDataBinding {
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    public final android.widget.LinearLayout itemContainer;
    private final android.widget.ImageView imageView;
    private RecommendBannerEntity item;

    public YanzhiDynamicVerticalItemBinding(DataBindingComponent bindingComponent, View root) {
        // No observables are registered, so only setBanner or invalidateAll cause a rebind.
        super(bindingComponent, root, 0);
        // The root at index 0 and the image at index 1 both come from binding tags, which are then
        // cleared.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.itemContainer = (android.widget.LinearLayout) bindings[0];
        this.itemContainer.setTag(null);
        this.imageView = (android.widget.ImageView) bindings[1];
        this.imageView.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    public static YanzhiDynamicVerticalItemBinding bind(android.view.View view, DataBindingComponent bindingComponent) {
        final Object tag = view.getTag();
        // Any other tag, null included, throws rather than binding a different layout.
        if (!"layout/yanzhi_dynamic_recyclerview_vertical_item_0".equals(tag)) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
         return new YanzhiDynamicVerticalItemBinding(bindingComponent, view);  
    }

    public void setBanner(RecommendBannerEntity item) {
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
                // The variable is cast to RecommendBannerEntity, so a value of another type raises
                // a ClassCastException.
                case BR.recommendBanner:
                    setBanner((RecommendBannerEntity) variable);
                    break;
            default:
                variableSet = false;
            }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, since no observable slot was registered.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Flags are taken and cleared under the lock so a concurrent setBanner still causes a
            // later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String itemImage = null;
        RecommendBannerEntity item = this.item;

        // A null entity leaves the image field null going into getSizedUrl, and the load still
        // runs with the placeholder.
        if ((dirtyFlags & 0x3L) != 0) {

                if (item != null) {
                    // read item.image
                    itemImage = item.image;
                }


                // read ImageUrlUtils2.getSizedUrl(item.image, "750")
                itemImage = ImageUrlUtils2.getSizedUrl(itemImage, "750");
            if ((dirtyFlags & 0x3L) != 0) {

                    // The placeholder is resolved from the image view's resources on each load.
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
                // Example: construction leaves 0x2. A setBanner before the first pass makes 0x3,
                // and a single pass loads the image once for both.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
}
