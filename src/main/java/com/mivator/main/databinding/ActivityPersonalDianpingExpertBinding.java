/*
 * Gives typed access to an expert-editing screen's header, edit field and hint text. On a full
 * refresh it puts a fixed title string in the header and hides the header's right button. Nothing
 * is bound from data: setVariable rejects every id and no observable is registered. Bit 0x1 from
 * invalidateAll is therefore the only thing that makes executeBindings do any work.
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

public class ActivityPersonalDianpingExpertBinding extends ViewDataBinding {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Two views come by id: the edit field at slot 2 and the hint at slot 3; the root is at 0
        // and the header, found by its tag, at 1.
        sViewsWithIds.put(R.id.personal_dianping_expert_edit_id, 2);
        sViewsWithIds.put(R.id.hint, 3);
    }
    public final TextView hintText;
    private final LinearLayout rootLayout;
    public final EditText expertEdit;
    public final HeaderTitleLayout titleLayout;
    private long dirtyFlags = -1L;
    public ActivityPersonalDianpingExpertBinding(DataBindingComponent bindingComponent, View root) {
        // Zero observable slots, since no field is watched.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        // Found by id, so its tag is not cleared like those of the tagged root and header.
        this.hintText = (TextView) bindings[3];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.expertEdit = (EditText) bindings[2];
        this.titleLayout = (HeaderTitleLayout) bindings[1];
        this.titleLayout.setTag(null);
        setRootTag(root);
        // Queues the first pass, which writes the title and hides the right button.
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
        // Every variable id is rejected, since the layout declares none.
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
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Stays null unless the full-refresh bit is set, in which case it is read below before it
        // is used.
        java.lang.String titleLayoutMiddleText = null;

        if ((dirtyFlags & 0x1L) != 0) {
            // read titleLayout.getResources().getString(R.string.personal_dianping_expert_modify)
            titleLayoutMiddleText = titleLayout.getResources().getString(R.string.personal_dianping_expert_modify);
        }

        if ((dirtyFlags & 0x1L) != 0) {
            this.titleLayout.setMiddleText(titleLayoutMiddleText);
            // Runs in the same full-refresh block as the title, so the button is hidden again
            // whenever invalidateAll is called.
            this.titleLayout.setRightBtnVisible(false);
        }
    }
    public static ActivityPersonalDianpingExpertBinding bind(View view, DataBindingComponent bindingComponent) {
        // A root without this layout's tag fails here with a RuntimeException.
        if (!"layout/activity_personal_dianping_expert_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityPersonalDianpingExpertBinding(bindingComponent, view);
    }
}
