/*
 * Binds a YanzhiCallbacks and a YanzhiFragmentViewModel to a star module layout: a LinearLayout
 * root, a RecyclerView, and header and footer views found by id. The model's yanzhiStarShown
 * observable sets the root to VISIBLE or GONE. The model's star list and item binding are bound
 * into the recycler together with the callbacks' user click listener. Bits are 0x1 for an
 * observable change, 0x2 for callbacks, 0x4 for the model and 0x8 for a full invalidation; mask
 * 0xd guards visibility, 0xe the list, and 0x8 the layout manager.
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
import com.mivator.attention.widget.CategoryFooterView;
import com.mivator.attention.widget.CategoryHeaderView;
import com.mivator.main.BR;
import com.mivator.main.R;
import main.mmwork.com.mmworklib.bindingcollectionadapter.BindingCollectionAdapters;
import main.mmwork.com.mmworklib.bindingcollectionadapter.ItemBinding;
import main.mmwork.com.mmworklib.bindingcollectionadapter.LayoutManagers;

import java.util.List;

public class YanzhiStarModuleLayoutBinding extends android.databinding.ViewDataBinding {
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The header and footer are taken by id at slots 2 and 3. Slot 1, the recycler, comes from its
     * binding tag.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.yanzhiStarHeaderView, 2);
        sViewsWithIds.put(R.id.yanzhiStarFooterView, 3);
    }

    public final com.mivator.attention.widget.CategoryHeaderView headerView;
    public final RecyclerView recyclerView;
    public final com.mivator.attention.widget.CategoryFooterView footerView;
    private final android.widget.LinearLayout rootLayout;

    private YanzhiCallbacks categoryModel;
    private YanzhiFragmentViewModel itemModel;

    public YanzhiStarModuleLayoutBinding(DataBindingComponent bindingComponent, View root) {
        // One observable slot, id 0, later given yanzhiStarShown.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.recyclerView = (RecyclerView) bindings[1];
        // Only the tag-found root and recycler have their tags cleared.
        this.recyclerView.setTag(null);
        this.footerView = (CategoryFooterView) bindings[3];
        this.headerView = (CategoryHeaderView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    public static YanzhiStarModuleLayoutBinding bind(View view, DataBindingComponent bindingComponent) {
        final Object tag = view.getTag();
        if (!"layout/yanzhi_star_module_layout_0".equals(tag)) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
         return new YanzhiStarModuleLayoutBinding(bindingComponent, view);  
    }
    public void setCategoryModel(YanzhiCallbacks categoryModel) {
        this.categoryModel = categoryModel;
        synchronized (this) {
            // Bit 0x2 falls in 0xe but not 0xd, so new callbacks rebind the list with the new user
            // click listener without touching visibility.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }
    public void setItemModel(YanzhiFragmentViewModel itemModel) {
        this.itemModel = itemModel;
        synchronized (this) {
            // Bit 0x4 is in both masks, so a new model redoes both visibility and the list.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.modelView);
        super.requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Ids other than listener and modelView return false.
        switch(variableId) {
            case BR.listener :
                setCategoryModel((YanzhiCallbacks) variable);
                break;
            case BR.modelView :
                setItemModel((YanzhiFragmentViewModel) variable);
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
            // Slot 0 holds yanzhiStarShown despite the handler's name, so its changes toggle the
            // whole root, not just the footer.
            return onChangeFooterVisible((ObservableBoolean) object, fieldId);
        }
        return false;
    }


    private boolean onChangeFooterVisible(ObservableBoolean itemModelFooterVisible, int fieldId) {
        switch (fieldId) {
            case BR._all : {
                synchronized (this) {
                    // Only whole-value notifications set 0x1. That bit passes 0xd but not 0xe, so
                    // the list is not rebound.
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
            // Zeroing the flags under the lock keeps changes made during this pass for the next
            // one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }


        int itemModelFooterVisibleViewVISIBLEViewGONE = 0;
        OnRecyclerItemClickListener categoryModelUserClickListener = null;
        YanzhiCallbacks categoryModel = this.categoryModel;
        YanzhiFragmentViewModel itemModel = this.itemModel;
        List itemModelValuedUsers = null;
        ItemBinding itemModelItemBinding = null;
        android.databinding.ObservableBoolean itemModelFooterVisible = null;
        boolean itemModelFooterVisibleBooleanItemModelFooterVisibleGetViewVISIBLEViewGONE = false;
        // Example: right after construction the flags are 0x8, which passes 0xd, 0xe and 0x8, so
        // visibility, the layout manager and the list are all set. A later setItemModel gives 0x4,
        // which skips the layout manager.
        if ((dirtyFlags & 0xeL) != 0) {

                if (categoryModel != null) {
                    // read categoryModel.userClickListener
                    categoryModelUserClickListener = categoryModel.userClickListener;
                }
        }
        if ((dirtyFlags & 0xfL) != 0) {

            if ((dirtyFlags & 0xeL) != 0) {

                    // With no model, the list and item binding stay null and are still passed to
                    // bind.
                    if (itemModel != null) {
                        // read itemModel.getYanzhiStars()
                        itemModelValuedUsers = itemModel.getYanzhiStars();
                        // read itemModel.yanzhiStarItem
                        itemModelItemBinding = itemModel.yanzhiStarItem;
                    }
            }
            if ((dirtyFlags & 0xdL) != 0) {

                    if (itemModel != null) {
                        // read itemModel.yanzhiStarShown
                        itemModelFooterVisible = itemModel.yanzhiStarShown;
                    }
                    // Re-registered on every visibility pass, null included, so only the current
                    // model's observable stays attached.
                    updateRegistration(0, itemModelFooterVisible);


                    // A null model or observable leaves the flag false, and the root is hidden
                    // with GONE.
                    if (itemModelFooterVisible != null) {
                        // read itemModel.yanzhiStarShown.get()
                        itemModelFooterVisibleBooleanItemModelFooterVisibleGetViewVISIBLEViewGONE = itemModelFooterVisible.get();
                    }
                if((dirtyFlags & 0xdL) != 0) {
                    if(itemModelFooterVisibleBooleanItemModelFooterVisibleGetViewVISIBLEViewGONE) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }


                    // read itemModel.yanzhiStarShown.get() ? View.VISIBLE : View.GONE
                    itemModelFooterVisibleViewVISIBLEViewGONE = ((itemModelFooterVisibleBooleanItemModelFooterVisibleGetViewVISIBLEViewGONE) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // batch finished
        if ((dirtyFlags & 0xdL) != 0) {

                // read itemModel.yanzhiStarShown.get() ? View.VISIBLE : View.GONE
                this.rootLayout.setVisibility(itemModelFooterVisibleViewVISIBLEViewGONE);
        }
        // The layout manager comes from the mmworklib RecyclerViewBindings, while the list below
        // uses the imported com.common class. A later invalidateAll reapplies it.
        if ((dirtyFlags & 0x8L) != 0) {

                // the layout manager is only set on the initial binding
                main.mmwork.com.mmworklib.bindingcollectionadapter.RecyclerViewBindings.setLayoutManager(this.recyclerView, LayoutManagers.linear(0, false));
        }
        if ((dirtyFlags & 0xeL) != 0) {

                // The listener comes from the callbacks and the list from the model, so both
                // setters reach this call through mask 0xe.
                RecyclerViewBindings.bind(this.recyclerView, itemModelItemBinding, itemModelValuedUsers, categoryModelUserClickListener);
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
            // Replacing the bits with 0x8 discards pending ones, but 0x8 lies in every mask, so
            // nothing is skipped on the next pass.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }
}
