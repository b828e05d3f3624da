/*
 * Holds typed references to the views of the actionbar_title layout and binds no data to them. The
 * constructor asks mapBindings for a 12-slot array, filled by matching each view's resource id
 * against sViewsWithIds. It then casts each slot into a public field, so callers can reach the
 * left, right, title and tab views directly. The dirty-flag methods keep the usual rebind cycle
 * running even though executeBindings has nothing to apply.
 */
package com.mivator.main.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivator.main.R;
import com.mivator.widget.XyTitleTabStrip;

public class ActionbarTitleBinding extends ViewDataBinding {

    public final ImageView actionbarLeftImage;

    public final android.view.ViewGroup actionbarLeftLayout;

    public final TextView actionbarLeftText;

    public final ImageView actionbarRightImage;

    public final ImageView actionbarRightImage2;

    public final android.view.ViewGroup actionbarRightImageLayout;

    public final LinearLayout actionbarRightImageLayout2;

    public final RelativeLayout actionbarRightLayout;

    public final TextView actionbarRightText;

    public final XyTitleTabStrip actionbarTabs;

    public final TextView actionbarTitleText;

    /**
     * No included layouts exist, so mapBindings receives null here.
     */
    private static final IncludedLayouts sIncludes = null;

    /**
     * Maps each view resource id to its slot in the array from mapBindings; slot 0 is the root, so
     * the ids take slots 1 to 11 and the array needs 12 entries.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.actionbar_left_layout_id, 1);
        sViewsWithIds.put(R.id.actionbar_left_text_id, 2);
        sViewsWithIds.put(R.id.actionbar_left_image_id, 3);
        sViewsWithIds.put(R.id.actionbar_title_text_id, 4);
        sViewsWithIds.put(R.id.actionbar_right_text_id, 5);
        sViewsWithIds.put(R.id.actionbar_right_layout_id, 6);
        sViewsWithIds.put(R.id.actionbar_right_image_layout, 7);
        sViewsWithIds.put(R.id.actionbar_right_image_id, 8);
        sViewsWithIds.put(R.id.actionbar_right_image_layout_2, 9);
        sViewsWithIds.put(R.id.actionbar_right_image_id_2, 10);
        sViewsWithIds.put(R.id.actionbar_tabs, 11);
    }


    /**
     * Starts with every bit set, so hasPendingBindings reports true until the first
     * executeBindings clears it.
     */
    private long mDirtyFlags = -1;


    // views
    private final RelativeLayout rootLayout;

    public ActionbarTitleBinding(DataBindingComponent bindingComponent, View root) {
        // The third argument is the count of observable fields this binding listens to, which is
        // zero because no variables are bound.
        super( bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 12,
                sIncludes, sViewsWithIds);
        this.actionbarLeftImage = (android.widget.ImageView) bindings[3];
        this.actionbarLeftLayout = (android.view.ViewGroup) bindings[1];
        this.actionbarLeftText = (android.widget.TextView) bindings[2];
        this.actionbarRightImage = (android.widget.ImageView) bindings[8];
        this.actionbarRightImage2 = (android.widget.ImageView) bindings[10];
        this.actionbarRightImageLayout = (android.view.ViewGroup) bindings[7];
        this.actionbarRightImageLayout2 = (android.widget.LinearLayout) bindings[9];
        this.actionbarRightLayout = (android.widget.RelativeLayout) bindings[6];
        this.actionbarRightText = (android.widget.TextView) bindings[5];
        this.actionbarTabs = (com.mivator.widget.XyTitleTabStrip) bindings[11];
        this.actionbarTitleText = (android.widget.TextView) bindings[4];
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Clears the tag that mapBindings matched on; setRootTag then records this binding against
        // the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }


    public static ActionbarTitleBinding bind(View view, DataBindingComponent bindingComponent) {
        // Accepts only a view whose tag names this layout at version 0; any other tag, including
        // null, throws, so a mismatched layout is never cast into these fields.
        if (!"layout/actionbar_title_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActionbarTitleBinding(bindingComponent, view);
    }


    @Override
    public boolean setVariable(int variableId, Object variable) {
        // This layout has no variables, so every id is reported as not set.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reads and clears the flags under the lock; with nothing bound, clearing them is what
            // makes hasPendingBindings return false.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags rather than ORing into them, then schedules executeBindings.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so no change ever marks this binding dirty.
        return false;
    }
}
