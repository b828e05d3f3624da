/*
 * Binds one list row for an expert entity: a user-info header from an included layout, and a
 * RecyclerView of the entity's timeline. A DianpingExpertViewModel and a DianpingExpertEntity
 * arrive through the setters or setVariable. Each setter ORs a bit into mDirtyFlags and requests a
 * rebind. The entity and its User are watched as observable slots 1 and 0, so their property
 * changes come back through onFieldChange as further bits. executeBindings then takes and clears
 * the bits under the lock, refreshes only the views whose masks are hit, and flushes the included
 * binding last.
 */
package com.mivator.main.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.mivator.attention.entity.DianpingExpertEntity;
import com.mivator.attention.viewmodel.DianpingExpertViewModel;
import com.mivator.login.model.entity.User;
import com.mivator.main.BR;
import com.mivator.main.R;
import main.mmwork.com.mmworklib.bindingcollectionadapter.BindingCollectionAdapters;
import main.mmwork.com.mmworklib.bindingcollectionadapter.ItemBinding;
import main.mmwork.com.mmworklib.bindingcollectionadapter.LayoutManagers;
import main.mmwork.com.mmworklib.bindingcollectionadapter.RecyclerViewBindings;

import java.util.List;

public class ItemCategoryDianpingExpertSeeAllBinding extends ViewDataBinding {
    /**
     * Sized for the four binding slots that mapBindings fills; the static block registers which
     * slot holds the include.
     */
    private static final IncludedLayouts sIncludes = new IncludedLayouts(4);
    private static final SparseIntArray sViewsWithIds;
    private final LinearLayout rootLayout;
    private final LinearLayout contentLayout;
    /**
     * Child binding of the included header layout; it receives the entity's User on every pass
     * that touches bits 1, 2 or 16.
     */
    private final ItemDianpingExpertUserInfoBinding userInfoBinding;
    public final RecyclerView recyclerView;
    private DianpingExpertEntity entity;
    private DianpingExpertViewModel viewModel;
    // bit set of the bindings that still have to be executed
    private long mDirtyFlags;

    public ItemCategoryDianpingExpertSeeAllBinding(DataBindingComponent bindingComponent, View root) {
        // Two observable slots: 0 tracks the entity's User and 1 tracks the entity itself,
        // matching the updateRegistration calls and the cases of onFieldChange.
        super(bindingComponent, root, 2);
        // -1 marks everything dirty, but invalidateAll at the end of the constructor replaces it
        // with 16.
        mDirtyFlags = -1;
        // Slots filled here: 0 is the root LinearLayout, 1 the inner LinearLayout, 2 the
        // RecyclerView and 3 the included header binding.
        Object[] args = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.rootLayout = ((LinearLayout) args[0]);
        this.rootLayout.setTag(null);
        this.contentLayout = ((LinearLayout) args[1]);
        this.contentLayout.setTag(null);
        this.userInfoBinding = ((ItemDianpingExpertUserInfoBinding) args[3]);
        this.recyclerView = ((RecyclerView) args[2]);
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static ItemCategoryDianpingExpertSeeAllBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a view carrying this layout's root tag is accepted; any other tag, null included,
        // throws.
        if (!("layout/item_category_dianping_expert_see_all_0".equals(view.getTag()))) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return (new ItemCategoryDianpingExpertSeeAllBinding(bindingComponent, view));
    }

    private boolean onChangeUser(User user, int arg1) {
        // Only a whole-object change of the User sets bit 1; every other field id returns false
        // and triggers no rebind from here.
        switch (arg1) {
            case BR._all:
                synchronized (this) {
                    mDirtyFlags = (mDirtyFlags | 1);
                }
                return true;
            default:
                return false;
        }
    }

    private boolean onChangeEntity(DianpingExpertEntity entity, int arg1) {
        // Each entity property has its own bit, so that a timeline change (8) rebuilds only the
        // adapter and a user change (1) refreshes only the header.
        switch (arg1) {
            case BR._all:
                synchronized (this) {
                    mDirtyFlags = (mDirtyFlags | 2);
                }
                return true;
            case BR.timeline:
                synchronized (this) {
                    mDirtyFlags = (mDirtyFlags | 8);
                }
                return true;
            case BR.user:
                synchronized (this) {
                    mDirtyFlags = (mDirtyFlags | 1);
                }
                return true;
            default:
                return false;
        }
    }

    public void setViewModel(DianpingExpertViewModel viewModel) {
        // The view model is not registered as observable, so changes inside it show only after it
        // is set again; bit 4 is in mask 30, so the adapter is rebuilt.
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags = (mDirtyFlags | 4);
        }
        this.notifyPropertyChanged(BR.modelView);
        this.requestRebind();
    }

    public void setEntity(DianpingExpertEntity entity) {
        // Registering before storing moves slot 1's listener from the previous entity to the new
        // one.
        this.updateRegistration(1, entity);
        this.entity = entity;
        synchronized (this) {
            mDirtyFlags = (mDirtyFlags | 2);
        }
        this.notifyPropertyChanged(BR.dianpingExpert);
        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean z = true;
        switch (variableId) {
            case BR.modelView:
                setViewModel(((DianpingExpertViewModel) (variable)));
                break;
            case BR.dianpingExpert:
                setEntity(((DianpingExpertEntity) (variable)));
                break;
            default:
                z = false;
                break;
        }
        return z;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean z = false;
        switch (localFieldId) {
            case 0:
                z = onChangeUser(((User) (object)), fieldId);
                break;
            case 1:
                z = onChangeEntity(((DianpingExpertEntity) (object)), fieldId);
                break;
        }
        return z;
    }

    /**
     * Bits are 1 user, 2 entity, 4 view model, 8 timeline and 16 full invalidation; masks 19
     * (1|2|16) and 30 (2|4|8|16) pick the work. After setEntity, flags are 2, so both the header
     * and the adapter run. After a timeline change, flags are 8, so only the adapter runs.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        List belong = null;
        // Reading and clearing in one locked step means a change that arrives during this pass
        // sets fresh bits for the next pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        DianpingExpertViewModel viewModel = this.viewModel;
        User user = null;
        DianpingExpertEntity entity = this.entity;
        ItemBinding itemBinding = null;
        if ((dirtyFlags & 30) != 0) {
            if (viewModel != null) {
                itemBinding = viewModel.itemBinding;
            }
        }
        if ((dirtyFlags & 31) != 0) {
            if ((dirtyFlags & 19) != 0) {
                if (entity != null) {
                    user = entity.getUser();
                }
                // Slot 0 is re-pointed at whatever User the entity holds now, so changes to a
                // replaced User are followed; a null entity registers null.
                this.updateRegistration(0, user);
            }
            if ((dirtyFlags & 30) != 0) {
                if (entity != null) {
                    belong = entity.getTimeline();
                }
            }
        }
        if ((dirtyFlags & 19) != 0) {
            this.userInfoBinding.setUser(user);
        }
        // The layout manager is installed only on bit 16, so ordinary data changes never replace
        // it.
        if ((dirtyFlags & 16) != 0) {
            RecyclerViewBindings.setLayoutManager(this.recyclerView, LayoutManagers.linear(0, false));
        }
        if ((dirtyFlags & 30) != 0) {
            RecyclerViewBindings.setAdapter(this.recyclerView, itemBinding, belong);
        }
        // Runs unconditionally so that the header's own pending work finishes within this pass.
        this.userInfoBinding.executePendingBindings();
    }

    @Override
    public boolean hasPendingBindings() {
        boolean z;
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (userInfoBinding.hasPendingBindings()) {
            z = true;
        } else {
            z = false;
        }
        return z;
    }

    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 16;
        }
        userInfoBinding.invalidateAll();
        requestRebind();
    }

    static {
        sIncludes.setIncludes(1, new String[]{"item_dianping_expert_user_info_layout"}, new int[]{3}, new int[]{R.layout.item_dianping_expert_user_info_layout});
        sViewsWithIds = null;
    }
}
