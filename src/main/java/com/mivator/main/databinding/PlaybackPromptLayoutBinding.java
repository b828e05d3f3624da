/*
 * Exposes the playback prompt views (root layout, prompt icon, and current and total time texts)
 * with no variables and no observed fields. The constructor maps four slots: the root at 0 and the
 * three id-mapped views at 1 to 3. invalidateAll sets one bit, so hasPendingBindings is true until
 * executeBindings clears it, which is that pass's only work. setVariable returns false for every
 * id.
 */
package com.mivator.main.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivator.main.R;

public class PlaybackPromptLayoutBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The icon and both time texts have no binding expressions, so they are located by id into
     * slots 1 to 3.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.iv_playback_prompt, 1);
        sViewsWithIds.put(R.id.tv_curtime, 2);
        sViewsWithIds.put(R.id.tv_totaltime, 3);
    }

    public final ImageView playbackPromptIcon;
    public final RelativeLayout rootLayout;
    public final TextView currentTimeText;
    public final TextView totalTimeText;
    private long dirtyFlags = -1L;

    public PlaybackPromptLayoutBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.playbackPromptIcon = (ImageView) bindings[1];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.currentTimeText = (TextView) bindings[2];
        this.totalTimeText = (TextView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    public static PlaybackPromptLayoutBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects a root whose tag is not this layout's tag, including a null tag.
        if (!"layout/playback_prompt_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new PlaybackPromptLayoutBinding(bindingComponent, view);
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
        // Nothing is bound here, so the pass only takes and clears the pending bit.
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
