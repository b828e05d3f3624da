/*
 * Shows a RecyclerView of audience items built from a view model's item binding and the audience
 * list of its LiveAudienceEntity. Bits are: 0x1 for any change of the observed entity, 0x2 for the
 * view model setter, and 0x4 for full invalidation. When any of these is set, executeBindings
 * re-reads the view model, re-registers the entity, and hands the item binding and the list to the
 * adapter helper. The layout manager is installed only on full invalidation.
 */
package com.mivator.main.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.mivator.live.entity.LiveAudienceEntity;
import com.mivator.live_comment.viewmodel.LiveAudienceViewModel;
import com.mivator.main.BR;

import java.util.List;

import main.mmwork.com.mmworklib.bindingcollectionadapter.BindingCollectionAdapters;
import main.mmwork.com.mmworklib.bindingcollectionadapter.ItemBinding;
import main.mmwork.com.mmworklib.bindingcollectionadapter.LayoutManagers;
import main.mmwork.com.mmworklib.bindingcollectionadapter.RecyclerViewBindings;

public class LiveTopAudienceBinding extends ViewDataBinding  {

    private static final IncludedLayouts sIncludes = null;
    /**
     * There are no id-only views; the root (slot 0) and the list (slot 1) are found by layout tag.
     */
    private static final SparseIntArray sViewsWithIds = null;
    // views
    public final RecyclerView audienceList;
    private final LinearLayout rootLayout;
    // variables
    private LiveAudienceViewModel viewModel;

    public LiveTopAudienceBinding(DataBindingComponent bindingComponent, View root) {
        // One observable slot, 0, tracks the view model's entity.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.audienceList = (RecyclerView) bindings[1];
        this.audienceList.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static LiveTopAudienceBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/live_top_audience_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LiveTopAudienceBinding(bindingComponent, view);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // 0x4 is the full-refresh bit and the only one that installs the layout manager.
                mDirtyFlags = 0x4L;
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
            if (BR.modelView == variableId) {
                setViewModel((LiveAudienceViewModel) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    public void setViewModel(LiveAudienceViewModel viewModel) {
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
                return onChangeEntity((LiveAudienceEntity) object, fieldId);
        }
        return false;
    }
    private boolean onChangeEntity(LiveAudienceEntity Entity, int fieldId) {
        // Only a whole-object change is acted on; a notification for any single property returns
        // false and sets no bit.
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        List viewModelEntityAudienceList = null;
        long dirtyFlags = 0;
        synchronized(this) {
        	dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LiveAudienceViewModel viewModel = this.viewModel;
        ItemBinding viewModelItemBinding;
        // 0x7 means any bit at all, so the adapter is refreshed on every rebind that has work.
        if ((dirtyFlags & 0x7L) != 0) {
                LiveAudienceEntity viewModelEntity;
                if (viewModel != null) {
                    viewModelItemBinding = viewModel.itemBinding;
                    viewModelEntity = viewModel.entity;
                } else {
                    // Without a view model, both the item binding and the list are passed as null.
                    viewModelEntity = null;
                    viewModelItemBinding = null;
                }
                // Observation follows whichever entity the view model holds now, so swapping it
                // keeps updates arriving.
                updateRegistration(0, viewModelEntity);
                if (viewModelEntity != null) {
                    viewModelEntityAudienceList = viewModelEntity.getAudienceList();
                }
        } else {
                viewModelItemBinding = null;
        }

        if ((dirtyFlags & 0x4L) != 0) {
                // A linear layout manager is created with arguments 0 and false, only on full
                // refresh, so later rebinds keep the same manager.
                RecyclerViewBindings.setLayoutManager(this.audienceList, LayoutManagers.linear(0, false));
        }
        if ((dirtyFlags & 0x7L) != 0) {
                // The adapter helper receives the item binding and the current list, either of
                // which may be null.
                RecyclerViewBindings.setAdapter(this.audienceList, viewModelItemBinding, viewModelEntityAudienceList);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
