/*
 * Holds the root RelativeLayout and its title TextView, with no variables and no observed fields.
 * The constructor maps two slots: the root at 0 and the text, found by id, at 1. invalidateAll
 * sets one bit, so hasPendingBindings reports true until the first pass. executeBindings only
 * clears that bit, setVariable rejects every id, and onFieldChange never asks for a rebind.
 */
package com.mivator.main.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivator.main.R;

public class PersonnalTitleLayoutBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.txt, 1);
    }

    public final TextView titleText;
    private final RelativeLayout rootLayout;
    private long dirtyFlags = -1L;

    public PersonnalTitleLayoutBinding(DataBindingComponent bindingComponent, View root) {
        // Zero observable slots, since nothing here is observed.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText = (TextView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    public static PersonnalTitleLayoutBinding bind(View view, DataBindingComponent bindingComponent) {
        // A root without this layout's tag throws instead of producing a binding.
        if (!"layout/personnal_title_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new PersonnalTitleLayoutBinding(bindingComponent, view);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            default:
                return false;
        }
    }

    @Override
    protected boolean onFieldChange(int fieldId, Object object, int localFieldId) {
        switch (fieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1;
        }
        requestRebind();
    }
}
