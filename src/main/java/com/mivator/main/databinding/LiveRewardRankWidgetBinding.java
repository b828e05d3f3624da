/*
 * Binds a horizontal RecyclerView to the reward ranking held by a LiveRewardViewModel. It observes
 * two things: the view model's entity in slot 1 and that entity's rewardTopThree ObservableList in
 * slot 0. Replacing the view model or changing either one sets a dirty bit; executeBindings then
 * rereads the item binding and the list and resets the adapter. The layout manager is installed
 * only on invalidateAll, bit 0x8, which the constructor triggers once.
 */
package com.mivator.main.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableList;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.mivator.live.entity.AudienceEntity;
import com.mivator.live.entity.LiveCreateEntity;
import com.mivator.live_comment.viewmodel.LiveRewardViewModel;
import com.mivator.main.BR;

import main.mmwork.com.mmworklib.bindingcollectionadapter.BindingCollectionAdapters;
import main.mmwork.com.mmworklib.bindingcollectionadapter.ItemBinding;
import main.mmwork.com.mmworklib.bindingcollectionadapter.LayoutManagers;
import main.mmwork.com.mmworklib.bindingcollectionadapter.RecyclerViewBindings;

public class LiveRewardRankWidgetBinding extends ViewDataBinding {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    
    private static final SparseIntArray sViewsWithIds = null;
    
    // views
    public final LinearLayout rootLayout;
    public final RecyclerView rewardRankList;
    // variables
    private LiveRewardViewModel viewModel;

    // dirty flag
    private long mDirtyFlags = -1L;

    public LiveRewardRankWidgetBinding(DataBindingComponent bindingComponent, View root) {
        // Two observable slots: 0 for the reward list and 1 for the entity that owns it.
        super(bindingComponent, root, 2);

        // Slot 0 is the root LinearLayout and slot 1 the ranking RecyclerView; both are tagged
        // views, so no id map is needed.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.rewardRankList = (RecyclerView) bindings[1];
        this.rewardRankList.setTag(null);
        setRootTag(root);
        invalidateAll();
    }


    public static LiveRewardRankWidgetBinding bind(View view, DataBindingComponent bindingComponent) {
        // The view must carry this layout's binding tag, or a RuntimeException is thrown.
        if (!"layout/live_reward_rank_widget_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LiveRewardRankWidgetBinding(bindingComponent, view);
    }

    /**
     * A BR._all notification on the observed reward list sets bit 0x1; other field ids return
     * false.
     */
    private boolean onChangeRewardTop(ObservableList<AudienceEntity> rewardTop, int fieldId) {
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
     * A BR._all notification on the entity sets bit 0x2, which triggers a rebind that rereads
     * rewardTopThree from the entity.
     */
    private boolean onChangeEntity(LiveCreateEntity entity, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 0x4 marks a model replacement; the rebind rereads the item binding, the entity and the
     * list.
     */
    public void setViewModel(LiveRewardViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.modelView);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case BR.modelView :
                setViewModel((LiveRewardViewModel) variable);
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
                return onChangeRewardTop((ObservableList) object, fieldId);
            case 1 :
                return onChangeEntity((LiveCreateEntity) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and zeroed under the lock so bits set mid-pass survive for the next
        // pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        ObservableList rewardTopThree = null;
        LiveRewardViewModel viewModel = this.viewModel;
        ItemBinding itemBindingViewModelItemBinding = null;
        LiveCreateEntity entity = null;

        // 0xf is every bit: list change, entity change, new model or invalidate.
        if ((dirtyFlags & 0xfL) != 0) {
                if (viewModel != null) {
                    // read viewModel.itemBinding
                    itemBindingViewModelItemBinding = viewModel.itemBinding;
                    // read viewModel.entity
                    entity = viewModel.entity;
                }
                // The entity is registered before its list is read, so when the entity is replaced
                // or notifies, the next pass moves slot 0 to the new list.
                updateRegistration(1, entity);

                if (entity != null) {
                    // read viewModel.entity.rewardTopThree
                    rewardTopThree = entity.getRewardTopThree();
                }
                // Slot 0 follows whatever list the entity currently returns; a null model or
                // entity leaves the list null and clears the registration.
                updateRegistration(0, rewardTopThree);
        }

        if ((dirtyFlags & 0x8L) != 0) {
               // Only invalidateAll's bit reaches here, so the layout manager and the disabled
               // horizontal scrollbar are applied once and not on data changes.
               RecyclerViewBindings.setLayoutManager(this.rewardRankList, LayoutManagers.linear(0, false));
               this.rewardRankList.setHorizontalScrollBarEnabled(false);
        }
        if ((dirtyFlags & 0xfL) != 0) {
               // The adapter is reset with the model's item binding and the current list; with no
               // model both are null.
               RecyclerViewBindings.setAdapter(this.rewardRankList, itemBindingViewModelItemBinding, rewardTopThree);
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
            // Setting only 0x8 still passes the 0xf check, so the first pass also binds the
            // adapter.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }
}
