/*
 * Binds the personal verify screen, whose header gets a title from a string resource and has its
 * right button hidden. The nickname edit field and hint text are exposed by id for the screen's
 * own code. No variables or observed fields are bound. The single dirty bit 0x1, set by
 * invalidateAll, drives each executeBindings pass.
 */
package com.mivator.main.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivator.main.R;
import com.mivator.widget.base.HeaderTitleLayout;

public class PersonalVerifyBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Both views have ids but no expressions, so mapBindings puts them in slots 2 and 3 of the
        // bindings array by id.
        sViewsWithIds.put(R.id.personal_nickname_edit_id, 2);
        sViewsWithIds.put(R.id.hint, 3);
    }
    // views
    public final TextView hintText;
    private final LinearLayout rootLayout;
    public final EditText nicknameEdit;
    public final HeaderTitleLayout headerTitle;

    /**
     * Starts at -1 until the constructor's invalidateAll sets it to 0x1, the only bit this binding
     * reads.
     */
    private long dirtyFlags = -1;

    public PersonalVerifyBinding(DataBindingComponent bindingComponent, View root) {
        // Zero observed local fields, which is why onFieldChange can always return false.
        super(bindingComponent, root, 0);
        // Four slots: 0 is the root, 1 the header, 2 the nickname edit and 3 the hint.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.hintText = ((TextView) bindings[3]);
        this.rootLayout = ((LinearLayout) bindings[0]);
        this.rootLayout.setTag(null);
        this.nicknameEdit = ((EditText) bindings[2]);
        this.headerTitle = ((HeaderTitleLayout) bindings[1]);
        this.headerTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared for this layout, so every id is rejected with false.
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
        // The flags are snapshotted and reset inside the lock, so a concurrent invalidateAll marks
        // the next pass rather than being swallowed by this one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // batch finished
        if ((dirtyFlags & 0x1L) != 0) {

                this.headerTitle.setMiddleText(this.headerTitle.getResources().getString(R.string.identification));
                // This runs on every full rebind, so if other code shows the right button, the
                // next invalidateAll hides it again.
                this.headerTitle.setRightBtnVisible(false);
        }
    }

    public static PersonalVerifyBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view whose tag is not this layout's tag is rejected with a RuntimeException instead of
        // being bound.
        if (!"layout/activity_personal_verify_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new PersonalVerifyBinding(bindingComponent, view);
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
                // This is assigned rather than ORed, because 0x1 is the whole set of flags here.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

}
