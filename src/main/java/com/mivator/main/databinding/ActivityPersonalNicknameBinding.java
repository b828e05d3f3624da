/*
 * Gives typed access to a nickname-editing screen's header and edit field. On a full refresh it
 * sets the header's title from a string resource and its right image from a drawable selector.
 * setVariable rejects every id and nothing is observed, so invalidateAll's bit 0x1 is the only
 * state that executeBindings acts on.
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

public class ActivityPersonalNicknameBinding extends ViewDataBinding {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The edit field is mapped by id to slot 2; the root at 0 and the header at 1 come from
        // binding tags.
        sViewsWithIds.put(R.id.personal_nickname_edit_id, 2);
    }
    private final LinearLayout rootLayout;
    public final EditText nicknameEdit;
    public final HeaderTitleLayout titleLayout;
    private long dirtyFlags = -1L;
    public ActivityPersonalNicknameBinding(DataBindingComponent bindingComponent, View root) {
        // Zero observable slots: no object is registered for change callbacks.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Located by id, so its tag is not cleared.
        this.nicknameEdit = (EditText) bindings[2];
        this.titleLayout = (HeaderTitleLayout) bindings[1];
        this.titleLayout.setTag(null);
        setRootTag(root);
        // Queues the first pass, which fills the header.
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
        // No variables exist for this layout, so every id is refused.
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
        // Taking and clearing the flag under the lock keeps hasPendingBindings accurate and lets a
        // concurrent invalidateAll trigger another pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Holds the title only when a full refresh is pending; otherwise it stays null and is not
        // used.
        java.lang.String titleLayoutMiddleText = null;

        if ((dirtyFlags & 0x1L) != 0) {
            // read titleLayout.getResources().getString(R.string.personal_nickname_modify)
            titleLayoutMiddleText = titleLayout.getResources().getString(R.string.personal_nickname_modify);
        }

        if ((dirtyFlags & 0x1L) != 0) {
            // Title and image are applied together, so both are written again whenever
            // invalidateAll runs.
            this.titleLayout.setMiddleText(titleLayoutMiddleText);
            this.titleLayout.setRightImageViewResource(getDrawableFromResource(titleLayout, R.drawable.send_news_selector));
        }
    }
    public static ActivityPersonalNicknameBinding bind(View view, DataBindingComponent bindingComponent) {
        // A root without this layout's tag is rejected with a RuntimeException before any cast.
        if (!"layout/activity_personal_nickname_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityPersonalNicknameBinding(bindingComponent, view);
    }
}
