/*
 * Holds references to the camera screen's GL preview surface and its shooting label, with no bound
 * expressions. The constructor captures the three views and marks the binding dirty.
 * executeBindings only clears the flags, and the one accepted variable is not stored.
 */
package com.mivator.main.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.opengl.GLSurfaceView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivator.main.BR;
import com.mivator.main.R;

public class LiveCameraLayoutBinding extends ViewDataBinding  {

    /**
     * No layouts are included; the preview and the label are found by id in slots 1 and 2, and the
     * root in slot 0.
     */
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.camera_preview, 1);
        sViewsWithIds.put(R.id.bt_shooting_text, 2);
    }
    // views
    public final TextView shootingText;
    public final GLSurfaceView cameraPreview;
    private final RelativeLayout rootLayout;

    public LiveCameraLayoutBinding(DataBindingComponent bindingComponent, View root) {
        // Zero observable slots, so no change notification can arrive and onFieldChange always
        // returns false.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.shootingText = (TextView) bindings[2];
        this.cameraPreview = (GLSurfaceView) bindings[1];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets 0x2, so hasPendingBindings reports true until the first executeBindings clears it.
        invalidateAll();
    }

    public static LiveCameraLayoutBinding bind(View view, DataBindingComponent bindingComponent) {
        // A root whose tag is anything other than this layout tag is refused with an exception.
        if (!"layout/livecamera_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LiveCameraLayoutBinding(bindingComponent, view);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            // the variable is accepted but not bound to any view
            if (BR.viewmodel != variableId) {
                variableSet = false;
            }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
        	// The copy of the flags is never used, so a rebind here only clears the pending state.
        	dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
