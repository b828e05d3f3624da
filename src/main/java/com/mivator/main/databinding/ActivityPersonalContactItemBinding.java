/*
 * Gives typed access to a contact-editing screen's header and edit field, and on a full refresh
 * sets the header's right image from a drawable selector. No variables or observables are bound,
 * so the one dirty bit, 0x1, is set only by invalidateAll.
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

public class ActivityPersonalContactItemBinding extends ViewDataBinding {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The edit field is found by id at slot 2; the header is found by its binding tag at slot
        // 1.
        sViewsWithIds.put(R.id.personal_contact_edit_id, 2);
    }
    private final LinearLayout rootLayout;
    public final EditText contactEdit;
    public final HeaderTitleLayout titleLayout;
    private long dirtyFlags = -1L;
    public ActivityPersonalContactItemBinding(DataBindingComponent bindingComponent, View root) {
        // Zero observable slots; nothing here is watched for changes.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Located by id, so unlike the tagged views its tag is left untouched.
        this.contactEdit = (EditText) bindings[2];
        this.titleLayout = (HeaderTitleLayout) bindings[1];
        this.titleLayout.setTag(null);
        setRootTag(root);
        // Schedules the first pass, which sets the header image.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables belong to this layout, so every id is rejected.
        boolean variableSet = false;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Reads and clears the flag under the lock so a call to invalidateAll during the pass is
        // not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            // The drawable is loaded through the header view's resources, and only when the
            // full-refresh bit was set.
            this.titleLayout.setRightImageViewResource(getDrawableFromResource(titleLayout, R.drawable.send_news_selector));
        }
    }
    public static ActivityPersonalContactItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects a root that does not carry this layout's tag.
        if (!"layout/activity_personal_contact_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityPersonalContactItemBinding(bindingComponent, view);
    }
}
