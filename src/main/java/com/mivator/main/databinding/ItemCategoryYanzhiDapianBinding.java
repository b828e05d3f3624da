/*
 * Binds a list row that pairs a user-info header, drawn from an included layout, with a
 * RecyclerView fed by a DianpingExpertEntity's timeline. The adapter's item layout comes from
 * YanzhiFragmentViewModel.yanzhiDapianItem. setViewModel, setEntity and setVariable record dirty
 * bits and request a rebind. The entity (slot 1) and its User (slot 0) are observed, so their
 * property changes reach onFieldChange and add bits. executeBindings consumes the bits and updates
 * only the affected views, then flushes the header binding.
 */
package com.mivator.main.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.mivator.attention.entity.DianpingExpertEntity;
import com.mivator.attention.viewmodel.YanzhiFragmentViewModel;
import com.mivator.login.model.entity.User;
import com.mivator.main.BR;
import com.mivator.main.R;
import main.mmwork.com.mmworklib.bindingcollectionadapter.BindingCollectionAdapters;
import main.mmwork.com.mmworklib.bindingcollectionadapter.ItemBinding;
import main.mmwork.com.mmworklib.bindingcollectionadapter.LayoutManagers;
import main.mmwork.com.mmworklib.bindingcollectionadapter.RecyclerViewBindings;

import java.util.List;

public class ItemCategoryYanzhiDapianBinding extends ViewDataBinding {
    /**
     * Holds the include registration for four slots; it is filled by the static block before any
     * instance maps its views.
     */
    private static final IncludedLayouts sIncludes = new IncludedLayouts(4);
    private static final SparseIntArray sViewsWithIds;
    private YanzhiFragmentViewModel viewModel;
    private DianpingExpertEntity entity;
    // bit set of the bindings that still have to be executed
    private long mDirtyFlags;
    private final LinearLayout rootLayout;
    private final LinearLayout contentLayout;
    /**
     * Nested binding for the included header layout; executeBindings passes it the entity's User
     * and then runs its pending bindings.
     */
    private final UserInfoLayoutBinding userInfoBinding;

    public final RecyclerView recyclerView;

    public ItemCategoryYanzhiDapianBinding(DataBindingComponent bindingComponent, View root) {
        // Slot count 2: index 0 observes the User and index 1 observes the entity.
        super(bindingComponent, root, 2);
        // Overwritten to 16 by the invalidateAll call at the end of the constructor.
        mDirtyFlags = -1;
        // Slot 0 is the root, 1 the inner LinearLayout, 2 the RecyclerView and 3 the included
        // header.
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.rootLayout = ((LinearLayout) bindings[0]);
        this.rootLayout.setTag(null);
        this.contentLayout = ((LinearLayout) bindings[1]);
        this.contentLayout.setTag(null);
        this.userInfoBinding = ((UserInfoLayoutBinding) bindings[3]);
        this.recyclerView = ((RecyclerView) bindings[2]);
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static ItemCategoryYanzhiDapianBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view whose tag differs from this layout's root tag, null included, makes bind throw.
        if (!("layout/item_category_yanzhi_dapian_0".equals(view.getTag()))) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return (new ItemCategoryYanzhiDapianBinding(bindingComponent, view));
    }

    private boolean onChangeUser(User user, int arg1) {
        // Reacts only to BR._all, marking bit 1; all other User fields return false.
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
        // BR._all marks the whole entity (2), BR.timeline only the list (8), and BR.user only the
        // header (1).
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

    public void setViewModel(YanzhiFragmentViewModel viewModel) {
        // No observer is registered for the view model; bit 4 falls in mask 30, so only the
        // adapter is refreshed.
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags = (mDirtyFlags | 4);
        }
        this.notifyPropertyChanged(BR.modelView);
        this.requestRebind();
    }

    public void setEntity(DianpingExpertEntity entity) {
        // Re-registering slot 1 before the assignment detaches listening from the previous entity.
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
        boolean back;
        switch (variableId) {
            case BR.modelView:
                setViewModel(((YanzhiFragmentViewModel) (variable)));
                back = true;
                break;
            case BR.dianpingExpert:
                setEntity(((DianpingExpertEntity) (variable)));
                back = true;
                break;
            default:
                back = false;
                break;
        }
        return back;
    }

    @Override
    protected boolean onFieldChange(int fieldChanged, Object object, int fieldId) {
        boolean back = false;
        switch (fieldChanged) {
            case 0:
                back = onChangeUser(((User) (object)), fieldId);
                break;
            case 1:
                back = onChangeEntity(((DianpingExpertEntity) (object)), fieldId);
                break;
            default:
                back = false;
                break;
        }
        return back;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        List itemBinding = null;
        // Snapshot and reset under the lock, so bits set during this pass survive for the next
        // one.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        YanzhiFragmentViewModel viewModel = this.viewModel;
        User entity = null;
        DianpingExpertEntity entityEntity = this.entity;
        ItemBinding item = null;
        if ((dirtyFlags & 30) != 0) {
            if ((viewModel != null)) {
                item = viewModel.yanzhiDapianItem;
            }
        }
        if ((dirtyFlags & 31) != 0) {
            if ((dirtyFlags & 19) != 0) {
                if ((entityEntity != null)) {
                    entity = entityEntity.getUser();
                }
                // Slot 0 follows the User the entity holds now; without this, changes to a newly
                // assigned User would go unseen.
                this.updateRegistration(0, entity);
            }
            if ((dirtyFlags & 30) != 0) {
                if ((entityEntity != null)) {
                    itemBinding = entityEntity.getTimeline();
                }
            }
        }
        if ((dirtyFlags & 19) != 0) {
            this.userInfoBinding.setUser(entity);
        }
        // Set only after invalidateAll (bit 16), so later rebinds keep the existing layout
        // manager.
        if ((dirtyFlags & 16) != 0) {
            RecyclerViewBindings.setLayoutManager(this.recyclerView, LayoutManagers.linear(0, false));
        }
        if ((dirtyFlags & 30) != 0) {
            RecyclerViewBindings.setAdapter(this.recyclerView, item, itemBinding);
        }
        this.userInfoBinding.executePendingBindings();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending if this binding has bits left or the included header has work of its own.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (userInfoBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public void invalidateAll() {
        // Bit 16 lies in every mask, so the next pass refreshes the header, the layout manager and
        // the adapter; the include is invalidated too.
        synchronized (this) {
            mDirtyFlags = 16;
        }
        userInfoBinding.invalidateAll();
        requestRebind();
    }

    static {
        // The header layout is included inside slot 1 (the inner LinearLayout) and its binding is
        // stored at slot 3.
        sIncludes.setIncludes(1, new String[]{"item_user_info_layout"}, new int[]{3}, new int[]{R.layout.item_user_info_layout});
        sViewsWithIds = null;
    }
}
