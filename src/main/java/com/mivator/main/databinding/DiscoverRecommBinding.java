/*
 * Binds the activity_discoverrecomm layout to six views found by id and exposes them as fields,
 * with no variables or observed data. The constructor maps the view tree once and then marks the
 * binding dirty so that a first rebind is scheduled. executeBindings only takes and clears that
 * mark, so hasPendingBindings returns false after the first pass.
 */
package com.mivator.main.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.mivator.main.R;

/**
 * Data binding for the activity_discoverrecomm layout.
 */
public class DiscoverRecommBinding extends ViewDataBinding {

    /**
     * There are no included layouts. Each id below is given a slot in the bindings array, and slot
     * 0 is the root view.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.title,1);
        sViewsWithIds.put(R.id.left,2);
        sViewsWithIds.put(R.id.left_image,3);
        sViewsWithIds.put(R.id.middle,4);
        sViewsWithIds.put(R.id.right,5);
        sViewsWithIds.put(R.id.framlayout22,6);

    }

    /**
     * Starts with every bit set, but the constructor's call to invalidateAll replaces this with
     * the single bit 0x1 before anything reads it.
     */
    private long dirtyFlags = -1L;
    public final FrameLayout frameLayout;
    public final RelativeLayout left;
    public final ImageView leftImage;
    private final RelativeLayout root;
    public final RelativeLayout middle;
    public final RelativeLayout right;
    public final RelativeLayout titleLayout;

    public DiscoverRecommBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The size 7 covers the root in slot 0 plus the six id slots 1 to 6. Each cast below must
        // match the view type in the layout, or construction fails with a ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.frameLayout = (FrameLayout) bindings[6];
        this.left = (RelativeLayout) bindings[2];
        this.leftImage = (ImageView) bindings[3];
        this.root = (RelativeLayout) bindings[0];
        this.root.setTag(null);
        this.middle = (RelativeLayout) bindings[4];
        this.right = (RelativeLayout) bindings[5];
        this.titleLayout = (RelativeLayout) bindings[1];
        setRootTag(root);
        invalidateAll();
    }



    @Override
    public boolean setVariable(int variableId, Object variable) {
        // This layout declares no variables, so every id is rejected and false is returned.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            final long dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    public static DiscoverRecommBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a view that carries this layout's tag is accepted. Any other tag, including null,
        // throws a RuntimeException that names the tag it found.
        if (!"layout/activity_discoverrecomm_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DiscoverRecommBinding(bindingComponent, view);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0;
        }
    }

    public void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 0x1L;
        }
        requestRebind();
    }
}
