/*
 * Binds one TraceItem to a small icon cell in the same way as TrackIconItemLayoutBinding,
 * differing only in the layout tag it accepts. The item's pic is turned into a URL by
 * ImageUrlUtils2.getUrl and loaded into mIcon by ImageLoader, and ItemClickListeners supplies the
 * icon's click listener. Bit 1 of mDirtyFlags marks a new or changed item and bit 2 a full
 * invalidation.
 */
package com.mivator.main.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import com.common.utils.image.ImageUrlUtils2;
import com.mivator.attention.entity.TraceItem;
import com.mivator.listener.ItemClickListeners;
import com.mivator.main.BR;
import com.mivator.widget.ImtemGridFrameLayout;
import main.mmwork.com.mmworklib.image.ImageLoader;

public class TrackIconSmallItemLayoutBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private TraceItem mItem;
    private long mDirtyFlags = -1;
    private final ImageView mIcon;
    private final ImtemGridFrameLayout mGridLayout;

    public TrackIconSmallItemLayoutBinding(DataBindingComponent bindingComponent, View root) {
        // One observable slot, used for the item set through setItem.
        super(bindingComponent, root, 1);
        // Two views, the grid frame root and the icon, are found by binding tag and their tags
        // cleared.
        Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mGridLayout = (ImtemGridFrameLayout) bindings[0];
        this.mGridLayout.setTag(null);
        this.mIcon = (ImageView) bindings[1];
        this.mIcon.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 forces the first pass to bind the icon even before any item is set.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case BR.traceItem:
                setItem((TraceItem) variable);
                return true;
            default:
                return false;
        }
    }

    public void setItem(TraceItem Item) {
        // The item becomes observed object 0, so its BR._all notifications reach onChangeItem;
        // null unregisters the old item.
        updateRegistration(0, Item);
        this.mItem = Item;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.traceItem);
        super.requestRebind();
    }

    public static TrackIconSmallItemLayoutBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view carrying another layout's tag, or none, is rejected with a RuntimeException.
        if ("layout/track_icon_small_item_layout_0".equals(view.getTag())) {
            return new TrackIconSmallItemLayoutBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeItem((TraceItem) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeItem(TraceItem Item, int fieldId) {
        switch (fieldId) {
            // Property-specific notifications return false, so only whole-object changes trigger a
            // rebind.
            case BR._all:
                synchronized (this) {
                    this.mDirtyFlags |= 1;
                }
                return true;
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        View.OnClickListener traceItemClickListener;
        String mIconPic;
        long dirtyFlags;
        String itemPic;
        synchronized (this) {
            // Copying and zeroing the flags together means a change arriving mid-pass is bound
            // next time rather than dropped.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        TraceItem item = this.mItem;
        // Mask 3 is bits 1 and 2; a null item still runs this branch, passing a null picture and a
        // null item on to the helpers.
        if ((3 & dirtyFlags) != 0) {
            if (item != null) {
                itemPic = item.pic;
            } else {
                itemPic = null;
            }
            traceItemClickListener = ItemClickListeners.traceItemClickListener(item);
            mIconPic = ImageUrlUtils2.getUrl(itemPic);
        } else {
            mIconPic = null;
            traceItemClickListener = null;
        }
        if ((3 & dirtyFlags) != 0) {
            ImageLoader.loadImage(this.mIcon, mIconPic);
            this.mIcon.setOnClickListener(traceItemClickListener);
        }
    }
}
