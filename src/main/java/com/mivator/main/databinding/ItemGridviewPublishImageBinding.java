/*
 * Keeps one grid cell's CustomImageView in step with an ImageItem. setItem, or setVariable with
 * BR.imageItem, stores the item, registers it as observed field 0, marks it dirty and asks for a
 * rebind. executeBindings later hands the item to ViewBindingAdapters.loadItemImage. mDirtyFlags
 * is the shared state and is guarded by this object's lock: bit 0x1 means the item changed, and
 * bit 0x2 means a full rebind was asked for.
 */
package com.mivator.main.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.common.bindingcollectionadapter.binding.ViewBindingAdapters;
import com.mivator.main.BR;
import com.mivator.media.cache.model.ImageItem;
import com.mivator.widget.CustomImageView;

public class ItemGridviewPublishImageBinding extends ViewDataBinding {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    public final CustomImageView imageView;
    private ImageItem item;
    private final RelativeLayout root;
    // runtime
    private long mDirtyFlags = -1L;
    
    public ItemGridviewPublishImageBinding(DataBindingComponent component, View view) {
        // The 1 is the number of observed local fields; the item alone occupies slot 0.
        super(component, view, 1);
        // The array has two slots, 0 for the root layout and 1 for the image view. Neither view is
        // looked up by id, so both tables stay null.
        Object[] objArray = mapBindings(component, view, 2, sIncludes, sViewsWithIds);
        imageView = ((CustomImageView) objArray[1]);
        imageView.setTag(null);
        root = ((RelativeLayout) objArray[0]);
        root.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
    
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    
    public static ItemGridviewPublishImageBinding bind(View view, DataBindingComponent component) {
        // Only a root carrying this layout's tag can be bound; any other tag, including none,
        // throws.
        if (!"layout/item_gridview_publish_image_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemGridviewPublishImageBinding(component, view);
    }
    
    private boolean onChangeItem(ImageItem item, int fieldId) {
        switch (fieldId) {
            // Only a whole-object notice marks the item dirty. A notice for a single property
            // returns false and triggers nothing.
            case BR._all:
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }
    
    public void setItem(ImageItem item) {
        // Moves the observer onto the new item, so notices from a previous item no longer mark
        // this cell dirty.
        updateRegistration(0, item);
        this.item = item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.imageItem);
        super.requestRebind();
    }
    
    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case BR.imageItem:
                setItem((ImageItem) variable);
                return true;
        }
        return false;
    }
    
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeItem((ImageItem) object, fieldId);
        }
        return false;
    }
    
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking and clearing the flags under the lock means a change that arrives while views
            // are being set raises a fresh bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ImageItem itemImageItem = item;
        
        // Runs when the item changed (0x1) or everything was invalidated (0x2); a null item is
        // still passed on to the adapter.
        if ((dirtyFlags & 0x3L) != 0) {
            
            ViewBindingAdapters.loadItemImage(this.imageView, itemImageItem);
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
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because bit 0x2 alone already satisfies the only mask
            // executeBindings tests.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
}
