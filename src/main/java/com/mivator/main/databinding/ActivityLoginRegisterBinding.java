/*
 * Binds the login/register host screen: a fragment container, a content layout whose visibility
 * follows the view model's loading flag, and a clickable layout wired to the presenter's back
 * listener. setPresenter and setViewModel each set their own dirty bit and request a rebind.
 * executeBindings registers the view model's ObservableBoolean in slot 0. Toggling that flag
 * therefore sets bit 0x1 and re-runs only the visibility update.
 */
package com.mivator.main.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.mivator.login.presenter.LoginRegisterBackPresenter;
import com.mivator.login.viewmodel.ImageUploadViewModel;
import com.mivator.main.BR;
import com.mivator.main.R;

public class ActivityLoginRegisterBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;

    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {

        // Only the container has an id entry, at slot 3; slots 1 and 2 are found by binding tag
        // and slot 0 is the root.
        sViewsWithIds.put(R.id.fragment_container, 3);
    }



    /**
     * Bits: 0x1 loading flag changed, 0x2 presenter set, 0x4 view model set, 0x8 full invalidate;
     * starts with every bit set.
     */
    private long mDirtyFlags = -1;

    // views
    private final android.widget.RelativeLayout rootLayout;

    // variables
    private LoginRegisterBackPresenter presenter;
    private ImageUploadViewModel viewModel;
    public final FrameLayout fragmentContainer;
    private final RelativeLayout contentLayout;
    private final RelativeLayout clickableLayout;

    public ActivityLoginRegisterBinding(DataBindingComponent bindingComponent, View root) {
        // One observable slot, used for the loading flag.
        super( bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 4,
                sIncludes, sViewsWithIds);
        this.fragmentContainer = (FrameLayout) bindings[3];
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentLayout = (android.widget.RelativeLayout) bindings[1];
        this.contentLayout.setTag(null);
        this.clickableLayout = (android.widget.RelativeLayout) bindings[2];
        this.clickableLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static ActivityLoginRegisterBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/activity_login_register_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityLoginRegisterBinding(bindingComponent, view);
    }

    /**
     * Any reported change to the flag sets 0x1, so the content visibility is recomputed.
     */
    private boolean onChangeLoadingState(ObservableBoolean loadingState, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }


    public void setPresenter(LoginRegisterBackPresenter Presenter) {
        this.presenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }
    public void setViewModel(ImageUploadViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.modelView);
        super.requestRebind();
    }


    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch(variableId) {
            case BR.listener :
                setPresenter((LoginRegisterBackPresenter) variable);
                break;
            case BR.modelView :
                setViewModel((ImageUploadViewModel) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        ObservableBoolean localViewModelLoadingState = null;
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LoginRegisterBackPresenter localPresenter = this.presenter;
        ImageUploadViewModel localViewModel = this.viewModel;
        // 0xa means presenter set or full invalidate; otherwise, or with a null presenter, this
        // stays null, and it is applied only under that same mask.
        android.view.View.OnClickListener localPresenterBackClickListener =
                (dirtyFlags & 0xaL) != 0 && localPresenter != null ? localPresenter.backClickListener : null;
        int loadingStateViewVISIBLEViewGONE;
        // 0xd covers loading change, view model set and invalidate.
        if ((dirtyFlags & 0xdL) != 0) {
            if (localViewModel != null) {
                localViewModelLoadingState = localViewModel.loading;
            }
            // Moves slot 0 onto the current flag; a null view model leaves nothing registered.
            updateRegistration(0, localViewModelLoadingState);
            boolean localViewModelLoadingStateGet;
            // A missing flag reads as false, which hides the content layout.
            if (localViewModelLoadingState != null) {
                localViewModelLoadingStateGet = localViewModelLoadingState.get();
            } else {
                localViewModelLoadingStateGet = false;
            }
            if ((dirtyFlags & 0xdL) != 0) {
                if (localViewModelLoadingStateGet) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }
            // Example: loading true gives View.VISIBLE (0), false gives View.GONE.
            loadingStateViewVISIBLEViewGONE = localViewModelLoadingStateGet ? View.VISIBLE : View.GONE;
        } else {
            // Never applied, because setVisibility below runs only under 0xd.
            loadingStateViewVISIBLEViewGONE = 0;
        }
        if ((dirtyFlags & 0xdL) != 0) {
            this.contentLayout.setVisibility(loadingStateViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            this.clickableLayout.setOnClickListener(localPresenterBackClickListener);
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            // Only 0x8 is needed, since both masks in executeBindings include it.
            mDirtyFlags = 0x8L;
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the loading flag; any other slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeLoadingState((ObservableBoolean) object, fieldId);
        }
        return false;
    }
}
