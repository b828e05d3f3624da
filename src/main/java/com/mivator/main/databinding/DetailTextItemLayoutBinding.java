/*
 * Shows the c1 text of a ShowDetailItemEntity in a TextView through
 * TextLinkHelper.setLinkableText. setItem, also reached by setVariable with BR.detailItem, stores
 * the item, sets bit 0x1 and requests a rebind; invalidateAll sets 0x2. On the next pass either
 * bit causes c1 to be read, passed through StringUtil.blank and written to the text view.
 */
package com.mivator.main.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.common.utils.StringUtil;
import com.mivator.helper.TextLinkHelper;
import com.mivator.main.BR;
import com.mivator.showdetail.entity.ShowDetailItemEntity;

public class DetailTextItemLayoutBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final FrameLayout textContainer;
    private final TextView textView;
    /**
     * The item is not observed, so a later change to its c1 appears only after setItem or
     * invalidateAll runs again.
     */
    private ShowDetailItemEntity item;
    private long dirtyFlags = -1;

    public DetailTextItemLayoutBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.textContainer = (FrameLayout) bindings[0];
        this.textContainer.setTag(null);
        this.textView = (TextView) bindings[1];
        this.textView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    public static DetailTextItemLayoutBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/detail_text_item_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DetailTextItemLayoutBinding(bindingComponent, view);
    }
    public void setItem(ShowDetailItemEntity Item) {
        this.item = Item;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.detailItem);
        super.requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch(variableId) {
            case BR.detailItem:
                setItem((ShowDetailItemEntity) variable);
                return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String itemText = null;
        com.mivator.showdetail.entity.ShowDetailItemEntity item = this.item;

        // 0x3 is the item bit or the full-refresh bit. With a null item the text stays null before
        // StringUtil.blank, so clearing the item still rewrites the view.
        if ((dirtyFlags & 0x3L) != 0) {
            if (item != null) {
                itemText = item.c1;
            }
            itemText = StringUtil.blank(itemText);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextLinkHelper.setLinkableText(this.textView, itemText);
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    /**
     * 0x2 passes the 0x3 check, so a full refresh rewrites the text from the current item.
     */
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }
}
