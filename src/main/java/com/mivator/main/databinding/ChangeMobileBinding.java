/*
 * Connects the change-mobile layout to a ChangeMobilePresenter so that taps on the panel view
 * reach the presenter's onBackClick listener. The constructor resolves the three views and calls
 * invalidateAll. setPresenter stores the presenter and sets its own dirty bit. executeBindings
 * later takes and clears the bits under the lock and installs the listener. Bit 0x1 means the
 * presenter changed and 0x2 means a full rebind, so the mask 0x3 covers both.
 */
package com.mivator.main.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.mivator.login.presenter.ChangeMobilePresenter;
import com.mivator.main.BR;
import com.mivator.main.R;

public class ChangeMobileBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Only the fragment container is found by id, in slot 2; slots 0 and 1 are views carrying
        // binding tags, and the constructor clears those tags.
        sViewsWithIds.put(R.id.fragment_container, 2);
    }

    public final FrameLayout fragmentContainer;
    private final RelativeLayout contentLayout;
    private final RelativeLayout panelLayout;
    private ChangeMobilePresenter presenter;
    // dirty flag
    private long dirtyFlags = -1;

    public ChangeMobileBinding(DataBindingComponent bindingComponent, View root) {
        // The 0 says this layout observes no fields, which is why onFieldChange has no cases to
        // handle.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.fragmentContainer = (FrameLayout) bindings[2];
        this.contentLayout = (RelativeLayout) bindings[0];
        this.contentLayout.setTag(null);
        this.panelLayout = (RelativeLayout) bindings[1];
        this.panelLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing replaces the initial all-ones value, so 0x2 is the
                // only bit pending right after construction.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch(variableId) {
            // The presenter arrives under the BR.listener id; any other id returns false so the
            // caller knows nothing was applied.
            case BR.listener :
                setPresenter((com.mivator.login.presenter.ChangeMobilePresenter) variable);
                break;
            default :
                variableSet = false;
        }
            return variableSet;
    }

    public void setPresenter(ChangeMobilePresenter Presenter) {
        this.presenter = Presenter;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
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
            // Copying and zeroing the bits in one locked step means a setPresenter arriving
            // mid-bind leaves its bit for the next pass instead of losing it.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.mivator.login.presenter.ChangeMobilePresenter presenter = this.presenter;
        android.view.View.OnClickListener presenterOnBackClick = null;

        if ((dirtyFlags & 0x3L) != 0) {


                // With no presenter the listener stays null, and null is what the panel receives.
                if (presenter != null) {
                    // read presenter.onBackClick
                    presenterOnBackClick = presenter.onBackClick;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.panelLayout.setOnClickListener(presenterOnBackClick);
        }
    }

    public static ChangeMobileBinding bind(View view, DataBindingComponent component) {
        if (!"layout/activity_change_mobile_0".equals(view.getTag())) {
            // The root must carry this layout's tag; any other tag, or none, throws.
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ChangeMobileBinding(component, view);
    }
}
