/*
 * Binds the recommend entertainer screen, where a list view shows the view model's entities
 * through its item binding and the header gets a title with its left side disabled. A button and a
 * select-all check box take listeners from the SelectAllHelper presenter. The check box state and
 * a count label follow the presenter's areAllChecked result. The entities list is watched in slot
 * 0 and the class-level RecommendViewModel.allChecked in slot 1. executeBindings snapshots the
 * dirty bits, derives more bits from allChecked and areAllChecked, and updates only the views that
 * match.
 */
package com.mivator.main.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivator.main.BR;
import com.mivator.main.R;
import com.mivator.recommend_entertainer.presenter.SelectAllHelper;
import com.mivator.recommend_entertainer.viewmodel.RecommendViewModel;
import com.mivator.recommend_entertainer.entity.RecommendEntertainerInfoEntity;
import com.mivator.widget.base.HeaderTitleLayout;

public class RecommendEntertainerBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    public final Button selectAllButton;
    private final RelativeLayout rootLayout;
    public final ListView listView;
    public final CheckBox selectAllCheckBox;
    public final TextView countText;
    public final HeaderTitleLayout headerTitle;
    // variables
    private SelectAllHelper presenter;
    private RecommendViewModel viewModel;

    /**
     * Bits: 0x1 entities changed, 0x2 allChecked changed, 0x4 presenter set, 0x8 view model set,
     * and 0x10 full rebind. Bits 0x20 through 0x400 are set only inside executeBindings, from
     * values read there.
     */
    private long dirtyFlags = -1;

    public RecommendEntertainerBinding(DataBindingComponent bindingComponent, View root) {
        // Two observed slots: 0 for viewModel.entities and 1 for the RecommendViewModel.allChecked
        // observable.
        super(bindingComponent, root, 2);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.selectAllButton = ((Button) bindings[5]);
        this.selectAllButton.setTag(null);
        this.rootLayout = ((RelativeLayout) bindings[0]);
        this.rootLayout.setTag(null);
        this.listView = ((ListView) bindings[4]);
        this.listView.setTag(null);
        this.selectAllCheckBox = ((CheckBox) bindings[3]);
        this.selectAllCheckBox.setTag(null);
        this.countText = ((TextView) bindings[2]);
        this.countText.setTag(null);
        this.headerTitle = ((HeaderTitleLayout) bindings[1]);
        this.headerTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case BR.listener :
                // The presenter arrives under BR.listener and the view model under BR.modelView;
                // an object of another type fails the cast.
                setPresenter((SelectAllHelper) variable);
                break;
            case BR.modelView :
                setViewModel((RecommendViewModel) variable);
                break;
            default :
                variableSet = false;
        }

        return variableSet;
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot numbers match the updateRegistration calls in executeBindings; returning true
        // schedules a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelEntities((android.databinding.ObservableArrayList) object, fieldId);
            case 1 :
                return onChangeViewModelAllChecked((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelEntities(android.databinding.ObservableArrayList<RecommendEntertainerInfoEntity> viewModelEntities, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Any flip of the observable boolean arrives as BR._all and sets 0x2, which falls only in mask
     * 0x16.
     */
    private boolean onChangeViewModelAllChecked(ObservableBoolean viewModelAllChecked, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        android.view.View.OnClickListener presenterConfirmClickListener = null;
        main.mmwork.com.mmworklib.bindingcollectionadapter.ItemBinding viewModelItemBinding = null;
        boolean viewModelAllCheckedGet = false;
        com.mivator.recommend_entertainer.presenter.SelectAllHelper presenter = this.presenter;
        CompoundButton.OnCheckedChangeListener presenterAllCheckedChangeListener = null;
        boolean presenterIsAllChecked = false;
        java.lang.String presenterIsAllCheckedCountText = null;
        com.mivator.recommend_entertainer.viewmodel.RecommendViewModel viewModel = this.viewModel;
        ObservableBoolean viewModelAllChecked = null;
        android.databinding.ObservableArrayList viewModelEntities = null;

        // 0x14 means the presenter was set or a full rebind is pending; a null presenter leaves
        // both listeners null.
        if ((dirtyFlags & 0x14L) != 0) {



                if (presenter != null) {
                    // read presenter.confirmClickListener
                    presenterConfirmClickListener = presenter.confirmClickListener;
                    // read presenter.allCheckedChangeListener
                    presenterAllCheckedChangeListener = presenter.isAllChecked;
                }
        }
        // 0x19 means an entities change, a new view model or a full rebind.
        if ((dirtyFlags & 0x19L) != 0) {


                if (viewModel != null) {
                    // read viewModel.entities
                    viewModelEntities = viewModel.entities;
                    // read viewModel.itemBinding
                    viewModelItemBinding = viewModel.itemBinding;
                }
            // This keeps slot 0 on the current list, or clears it when the view model is null, so
            // edits to a replaced list stop marking this binding.
            updateRegistration(0, viewModelEntities);
        }
        // 0x16 means an allChecked change, a new presenter or a full rebind. The view model bit
        // 0x8 is absent because allChecked is read from the RecommendViewModel class and not from
        // the viewModel instance.
        if ((dirtyFlags & 0x16L) != 0) {
                // read RecommendViewModel.allChecked
                viewModelAllChecked = com.mivator.recommend_entertainer.viewmodel.RecommendViewModel.allChecked;
            // Registering slot 1 makes any later set on allChecked call
            // onChangeViewModelAllChecked.
            updateRegistration(1, viewModelAllChecked);


            if (viewModelAllChecked != null) {
                // read viewModel.allChecked.get()
                viewModelAllCheckedGet = viewModelAllChecked.get();
            }
            // Either branch adds one bit of 0x180 (0x100 or 0x80), so whenever this block runs,
            // the next block calls areAllChecked and picks the label.
            if ((dirtyFlags & 0x16L) != 0) {
                if(viewModelAllCheckedGet) {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                }
            }
        }
        // Example: only a presenter is set, giving 0x4. 0x14 applies the listeners, and 0x19 is
        // skipped. 0x16 reads allChecked (say false) and adds 0x80 and 0x200. 0x780 then matches,
        // and if areAllChecked returns true, the disselect_all string is chosen and 0x40 is added.
        if ((dirtyFlags & 0x780L) != 0) {


                // With no presenter, presenterIsAllChecked stays false, so the label becomes the
                // select_all string.
                if (presenter != null) {
                    // read presenter.isAllChecked()
                    presenterIsAllChecked = presenter.areAllChecked();
                }
            if((dirtyFlags & 0x180L) != 0) {
                if(presenterIsAllChecked) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            if((dirtyFlags & 0x180L) != 0) {
                // read (presenter.isAllChecked()) ? (countText.getResources().getString(R.string.disselect_all)) : (countText.getResources().getString(R.string.select_all))
                presenterIsAllCheckedCountText = ((presenterIsAllChecked) ? (countText.getResources().getString(R.string.disselect_all)) : (countText.getResources().getString(R.string.select_all)));
            }
        }
        // checked state and label are only applied together with the allChecked flag
        if ((dirtyFlags & 0x16L) == 0) {
            presenterIsAllChecked = false;
            presenterIsAllCheckedCountText = null;
        }
        // batch finished
        if ((dirtyFlags & 0x14L) != 0) {

            // Both listeners are replaced together, and either becomes null when the presenter is
            // null.
            this.selectAllButton.setOnClickListener(presenterConfirmClickListener);
            this.selectAllCheckBox.setOnCheckedChangeListener(presenterAllCheckedChangeListener);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // The adapter gets the current item binding and list, or nulls when the view model is
            // null.
            main.mmwork.com.mmworklib.bindingcollectionadapter.BindingCollectionAdapters.setAdapter(this.listView,
                    viewModelItemBinding, viewModelEntities);
        }
        if ((dirtyFlags & 0x16L) != 0) {

            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.selectAllCheckBox, presenterIsAllChecked);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.countText, presenterIsAllCheckedCountText);
        }
        // Only a full rebind sets 0x10, so the header title and disabled left side are applied
        // then.
        if ((dirtyFlags & 0x10L) != 0) {

            this.headerTitle.setMiddleText(this.headerTitle.getResources().getString(R.string.recommend_entertainer));
            this.headerTitle.setLeftEnabled(false);
        }
    }

    public void setPresenter(SelectAllHelper presenter) {
        this.presenter = presenter;
        synchronized(this) {
            // 0x4 is in 0x14 and 0x16, so a new presenter refreshes both listeners and the checked
            // state and label.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }
    public void setViewModel(RecommendViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // 0x8 is only in 0x19, so a new view model refreshes the list alone.
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.modelView);
        super.requestRebind();
    }
    public static RecommendEntertainerBinding bind(View view, DataBindingComponent bindingComponent) {
        // Binding throws unless the root carries this layout's tag.
        if (!"layout/activity_recommend_entertainer_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RecommendEntertainerBinding(bindingComponent, view);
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

    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is in masks 0x14, 0x19 and 0x16 and in the header check, so this one value
                // drives every update.
                dirtyFlags = 0x10L;
        }
        requestRebind();
    }

}
