/*
 * Binds one RewardTopThreeEntity to a single circular avatar. setItem stores the entity and marks
 * bit 0x1, invalidateAll marks 0x2, and executeBindings loads the image from the entity's logourl
 * through ImageUrlUtils2.getUrl whenever either bit is set. The entity is not registered as an
 * observable, so changes to its fields show only after setItem or invalidateAll is called again.
 */
package com.mivator.main.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.common.utils.image.ImageUrlUtils2;
import com.common.widget.CircleImageView;
import com.mivator.login.model.entity.RewardTopThreeEntity;
import com.mivator.main.BR;
import main.mmwork.com.mmworklib.image.ImageLoader;

public class RankTopItemBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final CircleImageView avatar;
    private long mDirtyFlags = -1L;

    public RankTopItemBinding(DataBindingComponent bindingComponent, View root) {
        // Zero observable slots, which is why onFieldChange has no cases and always returns false.
        super(bindingComponent, root, 0);
        // The layout has a single view: the root itself, the CircleImageView in slot 0.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.avatar = (CircleImageView) bindings[0];
        this.avatar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }public static RankTopItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root tagged for item_rank_top is accepted; anything else throws.
        if (!"layout/item_rank_top_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RankTopItemBinding(bindingComponent, view);
    }
    private RewardTopThreeEntity item;

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    public void setItem(RewardTopThreeEntity item) {
        this.item = item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.entity);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags under the lock, so a setItem during the pass schedules
        // another one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemLogourl = null;
        com.mivator.login.model.entity.RewardTopThreeEntity item = this.item;

        if ((dirtyFlags & 0x3L) != 0) {

                // A null item passes null to ImageUrlUtils2.getUrl, and the avatar is still loaded
                // with whatever that returns.
                if (item != null) {
                    // read item.logourl
                    itemLogourl = item.logourl;
                }
                // read ImageUrlUtils2.getUrl(item.logourl)
                itemLogourl = ImageUrlUtils2.getUrl(itemLogourl);
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // read ImageLoader.loadImage(avatar, ImageUrlUtils2.getUrl(item.logourl))
            ImageLoader.loadImage(this.avatar, itemLogourl);
        }
    }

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
        synchronized(this) {
            // 0x2 falls inside mask 0x3, so the constructor's call forces the first image load.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only BR.entity is accepted and routed to setItem; other ids return false.
        boolean variableSet = true;
        switch (variableId) {
            case BR.entity :
                setItem((RewardTopThreeEntity) variable);
                variableSet = true;
                break;
            default :
                variableSet = false;
        }
    return variableSet;
    }
}
