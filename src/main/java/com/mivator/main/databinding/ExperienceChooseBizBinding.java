/*
 * Binds the activity_exoerience_choose_biz layout and exposes a header title bar, a frame and the
 * content layout, with no variables to apply. Construction maps the views and sets one dirty bit.
 * executeBindings only takes and clears the flags, so hasPendingBindings turns false after the
 * first pass.
 */
package com.mivator.main.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.mivator.main.R;
import com.mivator.widget.base.HeaderTitleLayout;

/**
 * Data binding for the activity_exoerience_choose_biz layout.
 */
public class ExperienceChooseBizBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes =null;
    private static final SparseIntArray sViewsWithIds =new SparseIntArray();

    static {
        // Only the title and the frame are looked up by id, in slots 2 and 3. Slot 1, the content
        // layout, has no id entry here, and its tag is cleared in the constructor.
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.framelayout, 3);
    }

    private long dirtyFlags = -1L;
    public final FrameLayout frameLayout;
    public final HeaderTitleLayout titleBar;
    private final LinearLayout root;
    public final RelativeLayout contentLayout;

    public ExperienceChooseBizBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Four slots: the root is 0, the content layout is 1, the title bar is 2 and the frame is
        // 3.
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.frameLayout = (FrameLayout) bindings[3];
        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
        this.contentLayout = (RelativeLayout) bindings[1];
        this.contentLayout.setTag(null);
        this.titleBar = (HeaderTitleLayout) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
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
    }

    public static ExperienceChooseBizBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects any view whose tag is not this layout's tag, including a null tag, with a
        // RuntimeException that names the tag it found.
        if (!"layout/activity_exoerience_choose_biz_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ExperienceChooseBizBinding(bindingComponent, view);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0;
        }
    }

    /**
     * Resets the flags to one bit and schedules a rebind. The constructor calls this, so every new
     * binding starts with work pending.
     */
    public void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 0x1L;
        }
        requestRebind();
    }
}
