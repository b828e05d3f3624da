/*
 * Shows the latest-live section: a RecyclerView filled from the view model's latestLive list with
 * its latestLiveItem binding, inside a container whose visibility follows the model's
 * latestLiveShown flag. setModel sets bit 0x2, a change of the observed flag sets 0x1 through
 * onChangeLoading, and invalidateAll sets 0x4. executeBindings refreshes the adapter only for 0x2
 * or 0x4, but recomputes visibility for any of the three.
 */
package com.mivator.main.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.mivator.attention.viewmodel.YanzhiFragmentViewModel;
import com.mivator.attention.widget.CategoryFooterView;
import com.mivator.attention.widget.CategoryHeaderView;
import com.mivator.main.BR;
import com.mivator.main.R;
import com.mivator.play.entity.LiveMainEntity;
import main.mmwork.com.mmworklib.bindingcollectionadapter.BindingCollectionAdapters;
import main.mmwork.com.mmworklib.bindingcollectionadapter.ItemBinding;
import main.mmwork.com.mmworklib.bindingcollectionadapter.RecyclerViewBindings;

import java.util.List;

public class LastestLiveModuleBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.lastestLiveHeaderView, 2);
        // The header and footer are found by id and are not bound to data; slots 0 and 1 come from
        // binding tags.
        sViewsWithIds.put(R.id.lastestLiveFooterView, 3);
    }

    public final RecyclerView recyclerView;
    public final CategoryFooterView footerView;
    public final CategoryHeaderView headerView;
    private final LinearLayout container;
    private YanzhiFragmentViewModel model;
    // dirty flag
    private long dirtyFlags = -1;

    public LastestLiveModuleBinding(DataBindingComponent bindingComponent, View root) {
        // One observed-field slot, holding latestLiveShown.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.recyclerView = (RecyclerView) bindings[1];
        this.recyclerView.setTag(null);
        this.footerView = (CategoryFooterView) bindings[3];
        this.headerView = (CategoryHeaderView) bindings[2];
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x4L;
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
            // The model arrives under the BR.modelView id; other ids return false.
            case BR.modelView :
                setModel((com.mivator.attention.viewmodel.YanzhiFragmentViewModel) variable);
                break;
            default :
                variableSet = false;
        }
            return variableSet;
    }

    public void setModel(YanzhiFragmentViewModel Model) {
        this.model = Model;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.modelView);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLoading((android.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLoading(android.databinding.ObservableBoolean Loading, int fieldId) {
        switch (fieldId) {
            // Only BR._all marks the flag dirty; other ids return false and schedule nothing.
            case BR._all: {
                synchronized(this) {
                        dirtyFlags |= 0x1L;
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
        int modelLoadingviewGONEviewVISIBLE = 0;
        android.databinding.ObservableBoolean Loading = null;
        boolean modelLoadingget = false;
        List modelLatestLiveList = null;
        ItemBinding modelLatestLiveItem = null;
        com.mivator.play.entity.LiveMainEntity modelLatestLive = null;
        com.mivator.attention.viewmodel.YanzhiFragmentViewModel model = this.model;

        if ((dirtyFlags & 0x7L) != 0) {
            // latestLive itself is not observed, so a new list from getLatestLive appears only
            // after setModel or invalidateAll, not after a flag change.
            if ((dirtyFlags & 0x6L) != 0) {

                    if (model != null) {
                        // read model.latestLiveItem
                        modelLatestLiveItem = model.latestLiveItem;
                        // read model.latestLive
                        modelLatestLive = model.getLatestLive();
                    }
                    // A model without latestLive leaves the list null, and null is what the
                    // adapter then receives.
                    if (modelLatestLive != null) {
                        // read model.latestLive.list
                        modelLatestLiveList = modelLatestLive.getList();
                    }
            }


                if (model != null) {
                    // read model.latestLiveShown
                    Loading = model.latestLiveShown;
                }
                // Registering on each pass follows whichever flag the current model holds; a null
                // model unregisters slot 0, so an earlier model's flag stops triggering binds.
                updateRegistration(0, Loading);


                if (Loading != null) {
                    // read model.loading.get()
                    modelLoadingget = Loading.get();
                }
            // Bits 0x10 and 0x8 record the branch only in the local copy of the flags.
            if((dirtyFlags & 0x7L) != 0) {
                if(modelLoadingget) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read model.loading.get() ? View.VISIBLE : View.GONE
                modelLoadingviewGONEviewVISIBLE = ((modelLoadingget) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Example: setting latestLiveShown from false to true leaves only 0x1. Since 0x1 & 0x6 is
        // 0 the adapter is kept, while 0x1 & 0x7 is set, so the container becomes VISIBLE.
        if ((dirtyFlags & 0x6L) != 0) {

            RecyclerViewBindings.setAdapter(this.recyclerView, modelLatestLiveItem, modelLatestLiveList);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // With no model, or no flag on it, the container is set to GONE.
            this.container.setVisibility(modelLoadingviewGONEviewVISIBLE);
        }
    }

    public static LastestLiveModuleBinding bind(View view, DataBindingComponent component) {
        // The root must carry this layout's tag; any other tag throws.
        if (!"layout/lastest_live_module_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LastestLiveModuleBinding(component, view);
    }
}
