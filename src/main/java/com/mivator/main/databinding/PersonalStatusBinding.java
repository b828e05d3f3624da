/*
 * Binds the personal status edit screen, whose header gets its middle title from a string resource
 * and its right image from a drawable selector. The interest edit field is exposed for the
 * screen's own code to read. No variables or observed fields are bound, so the only dirty bit is
 * the one invalidateAll sets. Each executeBindings pass that finds that bit applies the two header
 * values again.
 */
package com.mivator.main.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.mivator.main.R;
import com.mivator.widget.base.HeaderTitleLayout;

public class PersonalStatusBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The edit field has an id but no binding expression, so mapBindings places it by id into
        // slot 2 of the bindings array.
        sViewsWithIds.put(R.id.personal_interest_edit_id, 2);
    }
    // views
    private final LinearLayout rootLayout;
    public final EditText interestEdit;
    public final HeaderTitleLayout headerTitle;

    /**
     * Bit 0x1 means the header values must be applied; the field starts at -1, and the
     * constructor's invalidateAll narrows it to 0x1.
     */
    private long dirtyFlags = -1;

    public PersonalStatusBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Three slots: 0 is the root layout, 1 the header and 2 the id-mapped edit field.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.rootLayout = ((LinearLayout) bindings[0]);
        this.rootLayout.setTag(null);
        this.interestEdit = ((EditText) bindings[2]);
        this.headerTitle = ((HeaderTitleLayout) bindings[1]);
        this.headerTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables, so every id returns false and the caller learns that
        // nothing was accepted.
        boolean variableSet = true;
        {
            variableSet= false;
        }
        return variableSet;
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock, so an invalidation that arrives while
        // views are being updated sets a fresh bit for the next pass and is not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // batch finished
        if ((dirtyFlags & 0x1L) != 0) {

                this.headerTitle.setMiddleText(this.headerTitle.getResources().getString(R.string.personal_stutas_modify));
                this.headerTitle.setRightImageViewResource(getDrawableFromResource(this.headerTitle, R.drawable.send_news_selector));
        }
    }

    public static PersonalStatusBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag; any other tag, or none, throws before views of
        // the wrong layout are cast.
        if (!"layout/activity_personal_stutsa_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new PersonalStatusBinding(bindingComponent, view);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR, because 0x1 is the only flag this binding
                // uses.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

}
