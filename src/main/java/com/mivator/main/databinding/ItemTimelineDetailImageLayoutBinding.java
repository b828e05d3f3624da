/*
 * Loads one picture of a timeline detail into an ImageView inside a FrameLayout. The picture
 * arrives as a TimelineDetailPicEntity under the timelineImage variable id, and setItem stores it,
 * sets bit 0x1 and requests a rebind. executeBindings then takes and clears the flags under the
 * lock. When bit 0x1 or the full-rebind bit 0x2 is set, it turns the picture id into a URL through
 * ImageUrlUtils2.getUrl and hands that to ImageLoader.
 */
package com.mivator.main.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.common.utils.image.ImageUrlUtils2;
import com.mivator.main.BR;
import com.mivator.timelinedetail.entity.TimelineDetailPicEntity;
import main.mmwork.com.mmworklib.image.ImageLoader;

public class ItemTimelineDetailImageLayoutBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final ImageView mboundView1;
    private final FrameLayout mboundView0;
    // variables
    private TimelineDetailPicEntity mItem;

    public ItemTimelineDetailImageLayoutBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mboundView1 = (ImageView) bindings[1];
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
            // This layout answers to timelineImage rather than entity. Setting entity on it
            // returns false and changes nothing.
            case BR.timelineImage :
                setItem((TimelineDetailPicEntity) variable);
                return true;
        }
        return false;
    }

    public void setItem(TimelineDetailPicEntity item) {
        this.mItem = item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // The notification uses the same timelineImage id that setVariable matched.
        notifyPropertyChanged(BR.timelineImage);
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
        String itemPicid = null;
        com.mivator.timelinedetail.entity.TimelineDetailPicEntity item = mItem;
        // 0x3 joins the item bit and the full-rebind bit. So the first pass after construction
        // loads an image even before an item is set, with a null picture id.
        if ((dirtyFlags & 0x3L) != 0) {
            if (item != null) {
                // read item.picid
                itemPicid = item.getPicid();
            }
            ImageLoader.loadImage(this.mboundView1, ImageUrlUtils2.getUrl(itemPicid));
        }
    }

    public static ItemTimelineDetailImageLayoutBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/item_timeline_detail_image_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemTimelineDetailImageLayoutBinding(bindingComponent, view);
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
