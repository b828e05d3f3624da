/*
 * Binds a publish-status layout to a PublishPresenter by attaching the presenter's two click
 * listeners to the status and retry icons. setHandler and invalidateAll each record a dirty bit
 * under the object's lock and request a rebind. executeBindings later takes and clears those bits
 * and re-attaches both listeners. The layout has no observable fields, so those two calls are the
 * only sources of a rebind.
 */
package com.mivator.main.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.mivator.main.BR;
import com.mivator.sendnews.picker.PublishPresenter;

public class PublishStatusBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    public final ImageView retryIcon;
    public final RelativeLayout statusLayout;
    public final ImageView statusIcon;
    // variables
    private PublishPresenter publishHandler;

    public PublishStatusBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // mapBindings walks the root and returns the three tagged views by index: 0 is the root
        // layout, 1 the status icon and 2 the retry icon. Both lookup tables are null because the
        // layout declares no includes and no id-only views.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.statusIcon = (ImageView) bindings[1];
        // The binding marker tag is cleared once the view is held in its field.
        this.statusIcon.setTag(null);
        this.retryIcon = (ImageView) bindings[2];
        this.retryIcon.setTag(null);
        this.statusLayout = (RelativeLayout) bindings[0];
        this.statusLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    /**
     * Bit 0x1 means the handler changed and bit 0x2 means a full rebind. The -1 start value is
     * replaced with 0x2 by the invalidateAll call in the constructor.
     */
    private long mDirtyFlags = -1;

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including the full-rebind bit from construction, means executeBindings
            // has not run since the last change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void invalidateAll() {
        synchronized (this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            // Only the listener id is accepted; any other id returns false, so the caller can tell
            // the variable does not belong to this layout. A value of another type fails the cast
            // with ClassCastException.
            case BR.listener :
                setHandler((PublishPresenter) variable);
            break;
            default:
                variableSet = false;
            break;
        }
        return variableSet;
    }

    public void setHandler(PublishPresenter Handler) {
        this.publishHandler = Handler;
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            // Observers of this binding are notified of the new handler first; the rebind it then
            // requests runs later and reads the field.
            notifyPropertyChanged(BR.listener);
            super.requestRebind();
    }

    public static PublishStatusBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag; any other tag, or none, makes bind throw instead
        // of mapping the wrong views.
        if (!"layout/layout_publish_status_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new PublishStatusBinding(bindingComponent, view);
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and reset in one locked step, so a setter running during this pass sets
        // fresh bits and schedules another pass rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener publishHandlerPublishClickListenerAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener publishHandlerClearMediaListenerAndroidViewViewOnClickListener = null;
        PublishPresenter publishHandler = this.publishHandler;

        if ((dirtyFlags & 0x3L) != 0) {

                // A null handler leaves both listeners null, which removes any earlier click
                // handling from the icons.
                if (publishHandler != null) {
                    // read publishHandler::publishClickListener
                    publishHandlerPublishClickListenerAndroidViewViewOnClickListener = publishHandler.publishClickListener;
                    // read publishHandler::clearMediaListener
                    publishHandlerClearMediaListenerAndroidViewViewOnClickListener = publishHandler.clearMediaListener;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Mask 0x3 covers both the handler bit and the full-rebind bit, so either one
            // re-attaches the listeners: the status icon gets clearMediaListener and the retry
            // icon gets publishClickListener.
            this.statusIcon.setOnClickListener(publishHandlerClearMediaListenerAndroidViewViewOnClickListener);
            this.retryIcon.setOnClickListener(publishHandlerPublishClickListenerAndroidViewViewOnClickListener);
        }
    }

}
