/*
 * Binds a ShareItem to a row made of a clickable LinearLayout root, an ImageView icon and a
 * TextView title. Setting the item through setItem or setVariable stores it, sets bit 0x1 of
 * mDirtyFlags and asks for a rebind. executeBindings later takes and clears the flags under the
 * lock and copies the icon resource, title and click listener to the views. Bit 0x2 is set by
 * invalidateAll, so the constructor's call forces one full pass even before any item is set. bind
 * accepts only a view whose tag names this layout.
 */
package com.mivator.main.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivator.main.BR;
import com.mivator.share.entity.ShareItem;

public class ItemSharedBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final ImageView mboundView1;
    private final TextView mboundView2;
    private final LinearLayout mboundView0;
    // variables
    private ShareItem mItem;

    public ItemSharedBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Three views are mapped. With no id table, indices 0 to 2 come from the tags in the
        // layout, and each tag is cleared once its view is stored.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs. 0x2 is the bit above the single variable bit, so
                // afterwards only the full-rebind bit is pending, which the 0x3 mask in
                // executeBindings still covers.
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
            // Only the entity id is accepted. Any other id returns false, so the caller can tell
            // the variable does not belong to this layout.
            case BR.entity :
                setItem((ShareItem) variable);
                return true;
        }
        return false;
    }

    public void setItem(ShareItem item) {
        // The field is written before the flag is raised, so the rebind that follows reads the new
        // item.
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
        int itemIconRes = 0;
        String itemTitle = null;
        View.OnClickListener itemClickListener = null;
        com.mivator.share.entity.ShareItem item = mItem;
        // Mask 0x3 covers both the item bit and the full-rebind bit, so either one refreshes all
        // three views. With a null item, the views get a null listener, resource 0 and null text.
        if ((dirtyFlags & 0x3L) != 0) {
            if (item != null) {
                // read item.iconRes
                itemIconRes = item.iconRes;
                // read item.title
                itemTitle = item.title;
                // read item.clickListener
                itemClickListener = item.clickListener;
            }
            this.mboundView0.setOnClickListener(itemClickListener);
            this.mboundView1.setImageResource(itemIconRes);
            TextViewBindingAdapter.setText(this.mboundView2, itemTitle);
        }
    }

    public static ItemSharedBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/item_shared_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemSharedBinding(bindingComponent, view);
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
