/*
 * Binds one banner entry to a frame that holds an image. setBannerEntity stores the entity, marks
 * flag 0x1 and schedules a rebind. The next executeBindings loads the entity's image URL into the
 * image view and attaches a click listener built from the entity. The entity itself is not
 * observed, so edits to its fields show only after setBannerEntity is called again or everything
 * is invalidated. Flag 0x2 is the full-refresh bit set by invalidateAll.
 */
package com.mivator.main.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.mivator.banner.entity.RecommendBannerEntity;
import com.mivator.listener.ItemClickListeners;
import com.mivator.main.BR;
import main.mmwork.com.mmworklib.image.ImageLoader;

public class BannerItemLayoutBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    public final android.widget.ImageView image;
    private final android.widget.FrameLayout rootLayout;
    // variables
    private RecommendBannerEntity bannerEntity;

    public BannerItemLayoutBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // mapBindings collects the two tagged views into a two-slot array, with the root at 0 and
        // the image at 1. Clearing their tags afterwards leaves the binding tag only on the root,
        // through setRootTag.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.image = (android.widget.ImageView) bindings[1];
        this.image.setTag(null);
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // This runs after the field initializer, so the starting dirty value of all ones is
        // replaced by the single full-refresh bit 0x2.
        invalidateAll();
    }

    public static BannerItemLayoutBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view whose tag is anything else fails here; for example a null tag gives a message
        // ending in "null".
        if (!"layout/banner_item_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new BannerItemLayoutBinding(bindingComponent, view);
    }

    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so a pending 0x1 is folded into the full refresh, which
                // does the same work.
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
    public boolean setVariable(int variableId, Object variable)  {
        // Returns false for any other id so the caller can tell the variable was not taken. A
        // value of the wrong type makes the cast throw.
        boolean variableSet = true;
        switch(variableId) {
            case BR.recommendBannerEntity :
                setBannerEntity((RecommendBannerEntity) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    public void setBannerEntity(RecommendBannerEntity bannerEntity) {
        this.bannerEntity = bannerEntity;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.recommendBannerEntity);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing the flags under the lock means a setter called during binding
            // sets a fresh bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String bannerEntityImageUrl = null;
        android.view.View.OnClickListener bannerEntityOnBannerClickViewOnClick = null;
        com.mivator.banner.entity.RecommendBannerEntity bannerEntity = this.bannerEntity;

        // Mask 0x3 covers both the entity bit and the full-refresh bit, so either one reloads the
        // image. With a null entity the URL stays null, and bannerClickListener is still called
        // with null.
        if ((dirtyFlags & 0x3L) != 0) {


                if (bannerEntity != null) {
                    // read bannerEntity.imageUrl
                    bannerEntityImageUrl = bannerEntity.getImageUrl();
                }


                // read ItemClickListeners.bannerClickListener(bannerEntity)
                bannerEntityOnBannerClickViewOnClick = ItemClickListeners.bannerClickListener(bannerEntity);
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            ImageLoader.loadImage(this.image, bannerEntityImageUrl);
            this.image.setOnClickListener(bannerEntityOnBannerClickViewOnClick);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): bannerEntity
        flag 1 (0x2L): null
    flag mapping end*/
}
