/*
 * Binds one cell of a photo picker grid to an ImageItem: a thumbnail and a check box that shows
 * the item's selection. The item is observed in slot 0. Its isSelected notifications set their own
 * bit, separate from the bit for a new item. executeBindings reads the flags once, refreshes the
 * check box on any change, and reloads the thumbnail only for a new item or a full rebind.
 */
package com.mivator.main.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.common.bindingcollectionadapter.binding.ViewBindingAdapters;
import com.mivator.main.BR;
import com.mivator.media.cache.model.ImageItem;

public class ItemGridviewPhotoChooseNewBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    public final CheckBox selectCheckBox;
    public final ImageView photoImage;
    private final RelativeLayout rootLayout;
    // variables
    private ImageItem mItem;

    // dirty flags: 0x1 item, 0x2 isSelected, 0x4 full rebind
    private long mDirtyFlags = -1L;

    /**
     * Maps three views (root, photo and check box) and ends with invalidateAll, so the first pass
     * writes both the check box and the thumbnail.
     */
    public ItemGridviewPhotoChooseNewBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.selectCheckBox = (CheckBox) bindings[2];
        this.selectCheckBox.setTag(null);
        this.photoImage = (ImageView) bindings[1];
        this.photoImage.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static ItemGridviewPhotoChooseNewBinding bind(View view, DataBindingComponent bindingComponent) {
        // Accepts only a root whose tag equals this cell's layout marker. Any other tag throws a
        // RuntimeException.
        if (!"layout/item_gridview_photo_choose_new_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemGridviewPhotoChooseNewBinding(bindingComponent, view);
    }

    public void invalidateAll() {
        synchronized(this) {
            // Sets only the full-rebind bit 0x4, which lies inside both the 0x7 and the 0x5 masks.
            mDirtyFlags = 0x4L;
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
            // The variable is registered under BR.imageItem. Any other id returns false.
            case BR.imageItem :
                setItem((ImageItem) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setItem(ImageItem Item) {
        // Registers the item so that its property notifications come back through onFieldChange.
        // Bit 0x1 then refreshes both views.
        updateRegistration(0, Item);
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.imageItem);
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
     * BR._all maps to the item bit 0x1 and isSelected maps to 0x2. Any other property id returns
     * false and causes no rebind.
     */
    private boolean onChangeItem(ImageItem Item, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            // isSelected
            case BR.isSelected: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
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
            // Snapshotting and clearing under the lock keeps a selection change made during the
            // pass for a later pass.
            mDirtyFlags = 0;
        }
        // Stays null when the item is null, and a null value is treated as unchecked.
        java.lang.Boolean Boolean = null;
        final com.mivator.media.cache.model.ImageItem item = mItem;

        // Any of the three bits causes isSelected to be read again.
        if ((dirtyFlags & 0x7L) != 0) {
                if(item != null) {
                    // read item.isSelected
                    Boolean = item.getIsSelected();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {
                android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.selectCheckBox, Boolean != null && Boolean);
        }
        // 0x5 leaves out the isSelected bit. Toggling a selection therefore updates only the check
        // box without reloading the thumbnail, while a new item, null included, is passed to
        // loadThumbnailImage.
        if ((dirtyFlags & 0x5L) != 0) {
                ViewBindingAdapters.loadThumbnailImage(this.photoImage, item);
        }
    }
}
