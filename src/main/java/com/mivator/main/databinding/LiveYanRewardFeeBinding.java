/*
 * Shows a live room's host income as text in a single TextView. The view model setter (0x2), the
 * observed entity (0x1 for any change, 0x4 for hostIncome) and full invalidation (0x8) all fall
 * within mask 0xf. Any one of them makes executeBindings re-read the entity from the view model,
 * re-register it and rewrite the text.
 */
package com.mivator.main.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivator.live.entity.LiveCreateEntity;
import com.mivator.live_comment.viewmodel.LiveRewardFeeViewModel;
import com.mivator.main.BR;

public class LiveYanRewardFeeBinding extends ViewDataBinding  {

    private static final IncludedLayouts sIncludes = null;
    /**
     * There are no id-only views; the root (slot 0) and the income text (slot 1) are found by
     * layout tag.
     */
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final LinearLayout rootLayout;
    public final TextView hostIncomeView;
    // variables
    private LiveRewardFeeViewModel viewModel;

    public LiveYanRewardFeeBinding(DataBindingComponent bindingComponent, View root) {
        // One observable slot, 0, tracks the view model's LiveCreateEntity.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.hostIncomeView = (TextView) bindings[1];
        this.hostIncomeView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static LiveYanRewardFeeBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/live_yan_reward_fee_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LiveYanRewardFeeBinding(bindingComponent, view);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // 0x8 is the full-refresh bit; it lies in mask 0xf, so the first pass writes the
                // text.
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            // Only BR.modelView is accepted; any other id returns false and stores nothing.
            if (BR.modelView == variableId) {
                setViewModel((LiveRewardFeeViewModel) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    public void setViewModel(LiveRewardFeeViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.modelView);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeEntity((LiveCreateEntity) object, fieldId);
        }
        return false;
    }
    private boolean onChangeEntity(LiveCreateEntity Entity, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.hostIncome) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        LiveCreateEntity viewModelEntity = null;
        String hostIncomeText = null;
        long dirtyFlags = 0;
        synchronized(this) {
        	dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LiveRewardFeeViewModel viewModel = this.viewModel;
        // Every bit this binding sets lies in 0xf, so any pending work re-derives the text.
        if ((dirtyFlags & 0xfL) != 0) {
                if (viewModel != null) {
                    viewModelEntity = viewModel.entity;
                }
                // Observation follows whichever entity the view model holds now, so replacing it
                // keeps income updates arriving.
                updateRegistration(0, viewModelEntity);
                // A null view model or a null entity shows "0"; otherwise the income is converted
                // with String.valueOf, so an income of 250 shows "250".
                hostIncomeText = String.valueOf(viewModelEntity != null ? viewModelEntity.getHostIncome() : 0);
        }

        if ((dirtyFlags & 0xfL) != 0) {
                // The text is written only under the same mask that built it, so a null string
                // from an idle pass is never applied.
                TextViewBindingAdapter.setText(this.hostIncomeView, hostIncomeText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
