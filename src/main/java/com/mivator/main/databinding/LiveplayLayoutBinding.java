/*
 * Binds a layout whose root is a FrameLayout holding a VideoSurfaceView exposed as cameraPreview;
 * it declares no variables and observes nothing. The constructor maps the views by index, clears
 * the root's layout tag and calls invalidateAll, which queues one rebind. executeBindings only
 * clears the dirty flag, since no view takes data from a variable. bind accepts a view only if its
 * tag names this layout.
 */
package com.mivator.main.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import com.mivator.main.R;
import com.mivator.play.weiget.VideoSurfaceView;

public class LiveplayLayoutBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {

        // Gives the camera_preview id binding slot 1, so mapBindings places that view at
        // bindings[1]; slot 0 is the tagged root.
        sViewsWithIds.put(R.id.camera_preview, 1);

    }



    public final VideoSurfaceView cameraPreview;

    private final FrameLayout rootContainer;


    private long mDirtyFlags = -1L;

    public LiveplayLayoutBinding(DataBindingComponent bindingComponent,
            View root) {
        super(bindingComponent, root, 0);

        // Two slots: the root plus the one view found by id.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.cameraPreview = (VideoSurfaceView) bindings[1];
        this.rootContainer = (FrameLayout) bindings[0];
        this.rootContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
                // 0x1 is the only flag; while it is set, hasPendingBindings reports true until
                // executeBindings clears it.
                mDirtyFlags = 1L;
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
        boolean variableSet = false;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    public static LiveplayLayoutBinding bind(View view, DataBindingComponent bindingComponent) {
        // Any other tag, including null, means the view was not inflated from this layout, so
        // binding fails here rather than with a bad cast on the mapped views.
        if (!"layout/liveplay_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LiveplayLayoutBinding(bindingComponent, view);
    }
}
