/*
 * Binds a YanzhiCallbacks and a YanzhiFragmentViewModel to a module layout with a LinearLayout
 * root, a RecyclerView, and header and footer views found by id. The model's yanzhiDynamicShown
 * observable decides whether the root is VISIBLE or GONE. The model's dynamic entities and item
 * binding, plus the callbacks' banner click listener, are bound into the recycler. Bits are 0x1
 * for an observable change, 0x2 for callbacks, 0x4 for the model and 0x8 for a full invalidation;
 * mask 0xd guards visibility, 0xe the list, and 0x8 alone the layout manager.
 */
package com.mivator.main.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.common.bindingcollectionadapter.recyclerbinding.OnRecyclerItemClickListener;
import com.common.bindingcollectionadapter.recyclerbinding.RecyclerViewBindings;
import com.mivator.attention.handler.YanzhiCallbacks;
import com.mivator.attention.viewmodel.YanzhiFragmentViewModel;
import com.mivator.main.BR;
import com.mivator.main.R;
import main.mmwork.com.mmworklib.bindingcollectionadapter.BindingCollectionAdapters;
import main.mmwork.com.mmworklib.bindingcollectionadapter.ItemBinding;
import main.mmwork.com.mmworklib.bindingcollectionadapter.LayoutManagers;

import java.util.List;

public class YanzhiDynamicModuleLayoutBinding extends android.databinding.ViewDataBinding {
    public final RecyclerView recyclerView;
    public final com.mivator.attention.widget.CategoryFooterView footerView;
    public final com.mivator.attention.widget.CategoryHeaderView headerView;
    private final android.widget.LinearLayout rootLayout;
    /**
     * Set through BR.listener; only its bannerClickListener is read.
     */
    private YanzhiCallbacks categoryModel;
    /**
     * Set through BR.modelView; it supplies the list, the item layout binding and the shown flag.
     */
    private YanzhiFragmentViewModel itemModel;

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The header and footer are located by id at slots 2 and 3. The recycler at slot 1 comes from
     * its binding tag, which is why its tag is cleared and theirs are not.
     */
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.yanzhiDynamicHeaderView, 2);
        sViewsWithIds.put(R.id.yanzhiDynamicFooterView, 3);
    }


    public YanzhiDynamicModuleLayoutBinding(DataBindingComponent bindingComponent, View root) {
        // One observable slot, id 0, later held by yanzhiDynamicShown.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.recyclerView = (RecyclerView) bindings[1];
        this.recyclerView.setTag(null);
        this.footerView = (com.mivator.attention.widget.CategoryFooterView) bindings[3];
        this.headerView = (com.mivator.attention.widget.CategoryHeaderView) bindings[2];

        setRootTag(root);
        invalidateAll();
    }

    public static YanzhiDynamicModuleLayoutBinding bind(View view, DataBindingComponent bindingComponent) {
        final Object tag = view.getTag();
        if (!"layout/yanzhi_dynamic_module_layout_0".equals(tag)) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
         return new YanzhiDynamicModuleLayoutBinding(bindingComponent, view);  
    }

    public void setCategoryModel(YanzhiCallbacks categoryModel) {
        this.categoryModel = categoryModel;
        synchronized (this) {
            // Bit 0x2 is in the list mask 0xe but not the visibility mask 0xd. New callbacks
            // therefore rebind the recycler with the new listener and leave visibility alone.
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }

    public void setItemModel(YanzhiFragmentViewModel itemModel) {
        this.itemModel = itemModel;
        synchronized (this) {
            // Bit 0x4 is in both masks, so a new model redoes visibility and the list.
            mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(BR.modelView);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            // Unknown ids return false and change nothing.
            switch(variableId) {
                case BR.listener:
                    setCategoryModel((com.mivator.attention.handler.YanzhiCallbacks) variable);
                    break;
                case BR.modelView:
                    setItemModel((com.mivator.attention.viewmodel.YanzhiFragmentViewModel) variable);
                    break;
            default:
                variableSet = false;
            }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        case 0 :
            // Slot 0 holds yanzhiDynamicShown despite the handler's name, and its bit toggles the
            // whole root.
            return onChangeHeaderVisible((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    private boolean onChangeHeaderVisible(ObservableBoolean ItemModelHeaderVisible, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        // Only whole-value notifications set 0x1, which reaches only the
                        // visibility pass.
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking and zeroing the flags under the lock leaves changes made during this pass for
            // the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int ItemModelHeaderVisibleViewVISIBLEViewGONE = 0;
        com.mivator.attention.handler.YanzhiCallbacks categoryModel = this.categoryModel;
        android.databinding.ObservableBoolean ItemModelHeaderVisible = null;
        List itemModelEntities = null;
        boolean ItemModelHeaderVisible1 = false;
        com.mivator.attention.viewmodel.YanzhiFragmentViewModel itemModel = this.itemModel;
        OnRecyclerItemClickListener categoryModelBannerClickListener = null;
        ItemBinding itemModelItemBinding = null;

        // Example: setCategoryModel alone gives 0x2, so the listener and list are read and rebound
        // while the 0xd block is skipped. A shown-flag change gives 0x1, which skips the list and
        // updates only visibility.
        if ((dirtyFlags & 0xeL) != 0) {

                if (categoryModel != null) {
                    // read categoryModel.bannerClickListener
                    categoryModelBannerClickListener = categoryModel.bannerClickListener;
                }
        }
        if ((dirtyFlags & 0xfL) != 0) {

            if ((dirtyFlags & 0xeL) != 0) {

                    // With no model set, the entities and item binding stay null, and the list is
                    // still bound with them.
                    if (itemModel != null) {
                        // read itemModel.getYanzhiDynamicEntities()
                        itemModelEntities = itemModel.getYanzhiDynamicEntities();
                        // read itemModel.yanzhiDynamicItem
                        itemModelItemBinding = itemModel.yanzhiDynamicItem;
                    }
            }
            if ((dirtyFlags & 0xdL) != 0) {

                    if (itemModel != null) {
                        // read itemModel.yanzhiDynamicShown
                        ItemModelHeaderVisible = itemModel.yanzhiDynamicShown;
                    }
                    // Re-registering on each visibility pass, null included, moves the listener
                    // off an earlier model's observable and onto the current model's.
                    updateRegistration(0, ItemModelHeaderVisible);


                    // If the model or the observable is missing, the flag stays false and the root
                    // is hidden.
                    if (ItemModelHeaderVisible != null) {
                        // read itemModel.yanzhiDynamicShown.get()
                        ItemModelHeaderVisible1 = ItemModelHeaderVisible.get();
                    }
                if((dirtyFlags & 0xdL) != 0) {
                    if(ItemModelHeaderVisible1) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }


                    // read itemModel.yanzhiDynamicShown.get() ? View.VISIBLE : View.GONE
                    ItemModelHeaderVisibleViewVISIBLEViewGONE = ((ItemModelHeaderVisible1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // batch finished
        if ((dirtyFlags & 0xdL) != 0) {

                // read itemModel.yanzhiDynamicShown.get() ? View.VISIBLE : View.GONE
                this.rootLayout.setVisibility(ItemModelHeaderVisibleViewVISIBLEViewGONE);
        }
        // Bit 0x8 comes only from invalidateAll, so calling it again later also reapplies the
        // layout manager.
        if ((dirtyFlags & 0x8L) != 0) {

                // the layout manager is only set on the initial binding
                main.mmwork.com.mmworklib.bindingcollectionadapter.RecyclerViewBindings.setLayoutManager(this.recyclerView, LayoutManagers.linear(0, false));
        }
        if ((dirtyFlags & 0xeL) != 0) {

                // The list binding uses the imported com.common RecyclerViewBindings. The layout
                // manager above uses the mmworklib class of the same name.
                RecyclerViewBindings.bind(this.recyclerView, itemModelItemBinding, itemModelEntities, categoryModelBannerClickListener);
        }
    }
    // dirty flag
    private  long mDirtyFlags = -1L;

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void invalidateAll() {
        synchronized (this) {
                // Replaces any pending bits with 0x8. That bit is in both masks and also drives
                // the layout manager, so the next pass rebinds everything.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }
}
