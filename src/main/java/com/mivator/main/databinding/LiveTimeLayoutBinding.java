/*
 * Shows a time string from a LiveTimeViewModel in a TextView. The view model is installed through
 * the BR.time variable id, and its ObservableField<String> time is observed in slot 0. A new view
 * model sets bit 0x2, a change of the field's value sets 0x1 and invalidateAll sets 0x4; any of
 * them makes executeBindings reread the string and set the text.
 */
package com.mivator.main.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivator.live_comment.viewmodel.LiveTimeViewModel;
import com.mivator.main.BR;

public class LiveTimeLayoutBinding extends ViewDataBinding {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    
    private static final SparseIntArray sViewsWithIds = null;
    
    // views
    private final LinearLayout rootLayout;
    private final TextView timeText;
    // variables
    private LiveTimeViewModel viewModel;

    // dirty flag
    private long mDirtyFlags = -1L;

    public LiveTimeLayoutBinding(DataBindingComponent bindingComponent, View root) {
        // One observable slot, used for the view model's time field.
        super(bindingComponent, root, 1);

        // Slot 0 is the root LinearLayout and slot 1 the time TextView.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.timeText = (TextView) bindings[1];
        this.timeText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }


    public static LiveTimeLayoutBinding bind(View view, DataBindingComponent bindingComponent) {
        // Throws RuntimeException unless the view's tag matches this layout's binding tag.
        if (!"layout/live_time_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LiveTimeLayoutBinding(bindingComponent, view);
    }

    /**
     * Called for slot 0 when the observed time field notifies; BR._all sets bit 0x1 and other
     * field ids are ignored.
     */
    private boolean onChangeTime(ObservableField<String> time, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Sets bit 0x2, notifies under BR.time and schedules a rebind; a null model later binds null
     * text.
     */
    public void setViewModel(LiveTimeViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.time);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case BR.time :
                setViewModel((LiveTimeViewModel) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTime((ObservableField<String>) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The snapshot is taken and cleared under the lock so notifications arriving during the
        // pass are not dropped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        String viewModelTimeGet = null;
        LiveTimeViewModel viewModel = this.viewModel;
        ObservableField<String> viewModelTime = null;

        // 0x7 covers a field change, a model change and invalidateAll, so any of them rebinds the
        // text.
        if ((dirtyFlags & 0x7L) != 0) {
                if (viewModel != null) {
                    // read viewModel.time
                    viewModelTime = viewModel.time;
                }
                // The current time field is registered before it is read, so a later set() on it
                // reaches onChangeTime; a null field removes the old registration.
                updateRegistration(0, viewModelTime);

                if (viewModelTime != null) {
                    // read viewModel.time.get()
                    viewModelTimeGet = viewModelTime.get();
                }
        }

        if ((dirtyFlags & 0x7L) != 0) {
            // When the model, the field or its value is null, null is passed as the text.
            TextViewBindingAdapter.setText(this.timeText, viewModelTimeGet);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void invalidateAll() {
        synchronized(this) {
            // 0x4 lies inside the 0x7 mask, so the first pass after construction sets the text.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }
}
