/*
 * Fills the share dialog's grid from a ShareItemsViewModel: BindingCollectionAdapters.setAdapter
 * receives the model's items list and item binding. setViewModel sets bit 0x4, a whole-list change
 * in the observed items sets 0x1, and invalidateAll sets 0x8. executeBindings snapshots and clears
 * the mask and runs the adapter step again when any of these bits is set. The static inflate
 * methods build the dialog_share layout through DataBindingUtil and cast the result to this type.
 */
package com.mivator.main.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableList;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.mivator.main.BR;
import com.mivator.main.R;
import com.mivator.share.handler.ShareHandler;
import com.mivator.share.entity.ShareItem;
import com.mivator.share.viewmodel.ShareItemsViewModel;
import main.mmwork.com.mmworklib.bindingcollectionadapter.BindingCollectionAdapters;
import main.mmwork.com.mmworklib.bindingcollectionadapter.ItemBinding;

public class DialogShareBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    private final LinearLayout rootLayout;
    private final GridView shareGrid;
    private ShareItemsViewModel viewModel;
    private long dirtyFlags = -1;

    public DialogShareBinding(DataBindingComponent bindingComponent, View root) {
        // One observable slot, used for the items list registered in executeBindings.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.shareGrid = (GridView) bindings[1];
        this.shareGrid.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static DialogShareBinding inflate(LayoutInflater inflater, ViewGroup root,
                                             boolean attachToRoot) {
        // Uses the default binding component held by DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static DialogShareBinding inflate(LayoutInflater inflater, ViewGroup root,
                                             boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (DialogShareBinding)DataBindingUtil.inflate(inflater, R.layout.dialog_share,
                root, attachToRoot, bindingComponent);
    }
    public static DialogShareBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/dialog_share_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogShareBinding(bindingComponent, view);
    }
    /**
     * Reached through onFieldChange for slot 0. Only BR._all marks bit 0x1, so the grid gets its
     * adapter again on the next pass; any other field id returns false.
     */
    private boolean onChangeItems(ObservableList<ShareItem> Items, int fieldId) {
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

    public void setEventHandler(ShareHandler EventHandler) {
    }
    /**
     * A null view model is accepted; the next pass then hands null items and a null item binding
     * to the adapter step.
     */
    public void setViewModel(ShareItemsViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.modelView);
        super.requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch(variableId) {
            case BR.listener:
                setEventHandler((ShareHandler) variable);
                return true;
            // BR.modelView passes its value to setViewModel. A value of another type fails the
            // cast with ClassCastException.
            case BR.modelView:
                setViewModel((ShareItemsViewModel) variable);
                return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItems((ObservableList<ShareItem>) object, fieldId);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The snapshot and reset share one lock, so a list change arriving during this pass sets a
        // new bit instead of being cleared.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ObservableList<ShareItem> viewModelItems = null;
        ItemBinding viewModelItemBinding = null;
        com.mivator.share.viewmodel.ShareItemsViewModel viewModel = this.viewModel;

        // 0xd is 0x8, 0x4 or 0x1. Example: a list change sets 0x1, and 0x1 & 0xd = 0x1, so the
        // same view model's list and item binding are handed to the grid again.
        if ((dirtyFlags & 0xdL) != 0) {


            if (viewModel != null) {
                // read viewModel.items
                viewModelItems = viewModel.items;
                // read viewModel.itemBinding
                viewModelItemBinding = viewModel.itemBinding;
            }
            // Moves slot 0 to the current list so its later changes reach onChangeItems. Without a
            // view model, null is registered.
            updateRegistration(0, viewModelItems);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            main.mmwork.com.mmworklib.bindingcollectionadapter.BindingCollectionAdapters.setAdapter(this.shareGrid, viewModelItemBinding, viewModelItems);
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    public void invalidateAll() {
        synchronized(this) {
                // 0x8 passes the 0xd check, so the grid adapter is rebuilt from the current view
                // model.
                dirtyFlags = 0x8L;
        }
        requestRebind();
    }
}
