/*
 * Shows the dataName of one RelatedTagsEntity in a text view inside a frame layout. Setting the
 * entity through setTagEntity, or setVariable with BR.relatedTags, sets bit 1, and invalidateAll
 * sets bit 2. executeBindings reads and clears these bits and rewrites the text when either one is
 * set.
 */
package com.mivator.main.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mivator.main.BR;
import com.mivator.showdetail.entity.RelatedTagsEntity;

public class ItemDetailTextTagBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No views are found by id; both come from binding tags.
     */
    private static final SparseIntArray sViewsWithIds = null;
    private final FrameLayout rootLayout;
    private final TextView titleName;
    private long mDirtyFlags = -1;
    private RelatedTagsEntity mTagEntity;

    public ItemDetailTextTagBinding(DataBindingComponent bindingComponent, View root) {
        // Zero observable slots: the entity is not watched, so a changed dataName shows only after
        // the entity is set again or the binding is invalidated.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleName = (TextView) bindings[1];
        this.titleName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static ItemDetailTextTagBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/item_detail_text_tag_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemDetailTextTagBinding(bindingComponent, view);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case BR.relatedTags:
                setTagEntity((RelatedTagsEntity) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setTagEntity(RelatedTagsEntity tagEntity) {
        this.mTagEntity = tagEntity;
        synchronized (this) {
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.relatedTags);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, since nothing is ever registered for observation.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RelatedTagsEntity tagEntity = mTagEntity;
        String tagEntityDataName = null;

        // A null entity leaves the name null, and that null is still written to the text view
        // below.
        if ((dirtyFlags & 0x3L) != 0 && tagEntity != null) {
            tagEntityDataName = tagEntity.dataName;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.titleName, tagEntityDataName);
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
        synchronized (this) {
            // Replaces any earlier bits; 0x2 matches the 0x3 mask on its own.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
}
