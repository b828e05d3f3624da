/*
 * Binds the logout dialog layout to a fixed set of view references and has no variables to bind.
 * The constructor maps the tagged views once and then marks the binding dirty, so the framework
 * schedules one pass of executeBindings, which only clears the flags.
 */
package com.mivator.main.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivator.main.R;

public class ActivityLogoutDialogBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps layout view ids to slots in the array returned by mapBindings; slot 0 is the root and
     * slots 1 to 4 are the ids listed here.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.warning_title_layout , 1);
        sViewsWithIds.put(R.id.warning_middle_layout , 2);
        sViewsWithIds.put(R.id.logout_text_tip_id , 3);
        sViewsWithIds.put(R.id.logout_ok_id , 4);
    }
    // views
    public final Button confirmButton;
    public final TextView logoutTextTip;

    /**
     * Starts with every bit set, so the binding counts as pending until the constructor calls
     * invalidateAll, which narrows the flags to the single bit 1.
     */
    private long mDirtyFlags = -1L;
    private final RelativeLayout rootLayout;

    public final RelativeLayout warningMiddleLayout;
    public final RelativeLayout warningTitleLayout;
    public ActivityLogoutDialogBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The count 5 is the size of the slot array: the root plus the four id-mapped views, so
        // each cast below reads the slot assigned in the static block.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.confirmButton = (Button) bindings[4];
        this.logoutTextTip = (TextView) bindings[3];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.warningMiddleLayout = (RelativeLayout) bindings[2];
        this.warningTitleLayout = (RelativeLayout) bindings[1];

        setRootTag(root);
        invalidateAll();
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
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    public static ActivityLogoutDialogBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects any view whose tag does not name this layout, so a view inflated from another
        // layout is never cast into these fields.
        if (!"layout/activity_logout_dialog_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityLogoutDialogBinding(bindingComponent, view);

    }

    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
