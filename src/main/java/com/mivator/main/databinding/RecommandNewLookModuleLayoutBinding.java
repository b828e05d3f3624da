/*
 * Binds a module layout that shows a row of recommended users: a header container whose visibility
 * follows the model's recommendShown flag, and a RecyclerView filled from the model's user list,
 * its item binding and the callbacks' click listener. Each setter and the observed flag OR a bit
 * into dirtyFlags and request a rebind. executeBindings then takes and clears those bits under the
 * lock and updates only the views whose masks they hit. Bit 0x1 is the observed flag, 0x2 the
 * callbacks, 0x4 the model and 0x8 a full invalidation, so the layout manager is set only on
 * invalidation.
 */
package com.mivator.main.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.common.bindingcollectionadapter.recyclerbinding.OnRecyclerItemClickListener;
import com.common.bindingcollectionadapter.recyclerbinding.RecyclerViewBindings;
import com.mivator.attention.handler.YanzhiCallbacks;
import com.mivator.attention.viewmodel.YanzhiFragmentViewModel;
import com.mivator.attention.widget.CategoryFooterView;
import com.mivator.attention.widget.CategoryHeaderView;
import com.mivator.main.BR;
import com.mivator.main.R;

import java.util.List;

import main.mmwork.com.mmworklib.bindingcollectionadapter.BindingCollectionAdapters;
import main.mmwork.com.mmworklib.bindingcollectionadapter.ItemBinding;
import main.mmwork.com.mmworklib.bindingcollectionadapter.LayoutManagers;

public class RecommandNewLookModuleLayoutBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Views reached only by id, with no binding expression, are mapped to array slots 2 and 3
        // so that mapBindings can hand back the header and footer views.
        sViewsWithIds.put(R.id.recommandNewLookHeaderView, 2);
        sViewsWithIds.put(R.id.recommandNewLookFooterView, 3);
    }

    private YanzhiCallbacks viewModel;
    private YanzhiFragmentViewModel recommandModel;
    /**
     * Starts with every bit set; the constructor's invalidateAll then narrows it to 0x8.
     */
    private long dirtyFlags = -1L;
    public final CategoryFooterView footerView;
    private final LinearLayout headerLayout;
    public final CategoryHeaderView headerView;
    public final RecyclerView recyclerView;

    public RecommandNewLookModuleLayoutBinding(DataBindingComponent bindingComponent, View root) {
        // The 1 reserves one observable slot, which executeBindings uses for recommendShown.
        super(bindingComponent, root, 1);
        // Four views come back by index: 0 is the header LinearLayout, 1 the RecyclerView, 2 the
        // header view and 3 the footer view.
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.headerLayout = (LinearLayout) bindings[0];
        this.headerLayout.setTag(null);
        this.recyclerView = ((RecyclerView) bindings[1]);
        this.recyclerView.setTag(null);
        this.footerView = ((CategoryFooterView) bindings[3]);
        this.headerView = ((CategoryHeaderView) bindings[2]);
        
        setRootTag(root);
        // Marks the binding fully dirty (0x8), so the first executeBindings installs the layout
        // manager and binds everything.
        invalidateAll();
    }

    public static RecommandNewLookModuleLayoutBinding bind(View root, DataBindingComponent bindingComponent) {
        // Rejects a root whose tag does not name this layout, so a binding is never built over
        // another layout's views.
        if (!"layout/recommand_new_look_module_layout_0".equals(root.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + root.getTag());
        }
        RecommandNewLookModuleLayoutBinding recommandNewLookModuleLayoutBinding = new RecommandNewLookModuleLayoutBinding(bindingComponent, root);
        return recommandNewLookModuleLayoutBinding;
    }

    /**
     * Only BR._all is handled, and it sets bit 0x1 so that the header visibility is recomputed;
     * any other field id returns false and schedules nothing.
     */
    private boolean onChangeRecommandStatus(ObservableBoolean recommandStatus, int fieldId) {
        boolean changed = false;
        switch (fieldId) {
            default:
                return false;
            case BR._all:
                synchronized (this) {
                    this.dirtyFlags = (0x1L | this.dirtyFlags);
                }

                changed = true;
                break;

        }
        return changed;
    }

    /**
     * Sets bit 0x2, which only the 0xE list mask contains, so new callbacks rebind the
     * RecyclerView but leave the header visibility alone.
     */
    public void setViewModel(YanzhiCallbacks yanzhiCallbacks) {
        this.viewModel = yanzhiCallbacks;
        synchronized (this) {
            this.dirtyFlags = (0x2L | this.dirtyFlags);
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }

    /**
     * Sets bit 0x4, which is in both the 0xE list mask and the 0xD visibility mask, so both the
     * list and the header are refreshed.
     */
    public void setRecommandModel(YanzhiFragmentViewModel yanzhiFragmentViewModel) {
        this.recommandModel = yanzhiFragmentViewModel;
        synchronized (this) {
            this.dirtyFlags = (0x4L | this.dirtyFlags);
        }
        notifyPropertyChanged(BR.modelView);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        boolean hasSet = true;
        switch (variableId) {
            default:
                hasSet = false;
                break;
            case BR.listener:
                setViewModel((YanzhiCallbacks) value);
                break;
            case BR.modelView:
                setRecommandModel((YanzhiFragmentViewModel) value);
                break;

        }
        return hasSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
            case 0:
                return onChangeRecommandStatus((ObservableBoolean) object, fieldId);
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlag;
        // Snapshot and clear under the lock, so a change that arrives during the pass sets fresh
        // bits and schedules another pass instead of being lost.
        synchronized (this) {
            dirtyFlag = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        List recommendNewLookUsers = null;
        ItemBinding itemBinding = null;
        boolean showRecommand = false;
        YanzhiCallbacks currentViewModel = viewModel;
        OnRecyclerItemClickListener onRecyclerItemClickListener = null;
        int visiableRecommandStatus = 0;
        ObservableBoolean recommandStatus = null;

        // Mask 0xE covers the callbacks, the model and full invalidation. With null callbacks the
        // listener stays null and is still passed to the list bind.
        if (((dirtyFlag & 0xE) != 0L) && (currentViewModel != null)) {
            onRecyclerItemClickListener = currentViewModel.userClickListener;
        }

        YanzhiFragmentViewModel currentModuleViewModel = this.recommandModel;
        if (((dirtyFlag & 0xF) != 0L)) {
            if (((dirtyFlag & 0xE) != 0L) && (currentModuleViewModel != null)) {
                recommendNewLookUsers = currentModuleViewModel.getRecommendNewLookUsers();
                itemBinding = currentModuleViewModel.recommendItem;
            }
            if (((dirtyFlag & 0xD) != 0L)) {
                if (currentModuleViewModel != null) {
                    recommandStatus = currentModuleViewModel.recommendShown;
                }
                // Re-registers slot 0 on the current flag, or on null, so that a later change to
                // recommendShown reaches onFieldChange and sets bit 0x1.
                updateRegistration(0, recommandStatus);
                // A null model or a null flag counts as false, which hides the header.
                showRecommand = ((recommandStatus != null) ? recommandStatus.get() : false);
                if (((dirtyFlag & 0xD) != 0L)) {
                    if (showRecommand) {
                        dirtyFlag = (dirtyFlag | 0x20L);
                    } else {
                        dirtyFlag = (dirtyFlag | 0x10L);
                    }
                }
                visiableRecommandStatus = (showRecommand ? View.VISIBLE : View.GONE);
            }
        }
        // Example: a recommendShown change alone gives dirtyFlag 0x1. Since 0x1 & 0xD is nonzero
        // the header visibility updates, while 0x1 & 0xE is zero, so the list is not rebound.
        if ((dirtyFlag & 0xD) != 0L) {
            headerLayout.setVisibility(visiableRecommandStatus);
        }

        // Only bit 0x8, set by invalidateAll, reaches here, so the layout manager is installed
        // once per full invalidation rather than on every model change.
        if ((0x8L & dirtyFlag) != 0L) {
            main.mmwork.com.mmworklib.bindingcollectionadapter.RecyclerViewBindings.setLayoutManager(this.recyclerView, LayoutManagers.linear(0, false));
        }
        if ((dirtyFlag & 0xEL) != 0L) {
            RecyclerViewBindings.bind(this.recyclerView, itemBinding,
                    recommendNewLookUsers, onRecyclerItemClickListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of OR-ing, because bit 0x8 alone is in every mask executeBindings
            // tests and so already stands for all views.
            this.dirtyFlags = 8L;
        }
        requestRebind();
    }
}
