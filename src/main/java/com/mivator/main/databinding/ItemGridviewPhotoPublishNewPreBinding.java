/*
 * Binds a publish preview page to an ImageItem by loading its imagePath into a PhotoView. The item
 * is exposed under the BR.imageModel variable id, and setting it or a whole-object change sets bit
 * 0x1. executeBindings then reads the path and passes it to ImageLoader, null for a null item.
 * Only bits 0x1 and 0x2 exist, so every pass with work reloads the image.
 */
package com.mivator.main.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.mivator.main.BR;
import com.mivator.media.cache.model.ImageItem;

import main.mmwork.com.mmworklib.image.ImageLoader;
import uk.co.senab.photoview.PhotoView;

public class ItemGridviewPhotoPublishNewPreBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    public final PhotoView photoView;
    // variables
    private ImageItem mItem;

    // dirty flags: 0x1 item, 0x2 full rebind
    private long mDirtyFlags = -1L;

    /**
     * The single PhotoView is both the root and index 0 of the mapped views. invalidateAll makes
     * the first pass load the image.
     */
    public ItemGridviewPhotoPublishNewPreBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.photoView = (PhotoView) bindings[0];
        this.photoView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static ItemGridviewPhotoPublishNewPreBinding bind(View view, DataBindingComponent bindingComponent) {
        // Accepts only a root whose tag equals this page's layout marker. Any other tag throws a
        // RuntimeException.
        if (!"layout/item_gridview_photo_publish_new_pre_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemGridviewPhotoPublishNewPreBinding(bindingComponent, view);
    }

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
        boolean variableSet = true;
        switch(variableId) {
            // The variable id here is BR.imageModel, while the setter and field use Item names.
            // setItem notifies with the same imageModel id, and any other id returns false.
            case BR.imageModel :
                setItem((ImageItem) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setItem(ImageItem Item) {
        // Registers the item in slot 0 so that its notifications reach onFieldChange, then marks
        // 0x1 and schedules a pass.
        updateRegistration(0, Item);
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.imageModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItem((ImageItem) object, fieldId);
        }
        return false;
    }
    /**
     * Only BR._all counts. A notification for any single property returns false and leaves the
     * preview as it was.
     */
    private boolean onChangeItem(ImageItem Item, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Flags are snapshotted and cleared under the lock, so a change during loading is kept
            // for the next pass.
            mDirtyFlags = 0;
        }
        java.lang.String item = null;
        final com.mivator.media.cache.model.ImageItem item2 = mItem;

        if ((dirtyFlags & 0x3L) != 0) {
                if(item2 != null) {
                    // read item.imagePath
                    item = item2.getImagePath();
                }
        }
        // 0x3 is the item bit or the full-rebind bit, so the image loads after a new item or
        // invalidateAll.
        if ((dirtyFlags & 0x3L) != 0) {
                ImageLoader.loadImage(this.photoView, item);
        }
    }
}
