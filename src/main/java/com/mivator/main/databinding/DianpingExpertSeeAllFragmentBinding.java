/*
 * Binds an attention view model to a refresh layout and a RecyclerView. The model's refresh and
 * load-more listeners go to the refresh layout, and its observable loading flag toggles the list
 * between VISIBLE and GONE. Setting the model sets bit 0x2, and a change to the loading flag sets
 * bit 0x1 through onFieldChange. Either one leads to a pass of executeBindings, which takes and
 * clears the flags under a lock. The list's layout manager is applied only on a full invalidate
 * (bit 0x4).
 */
package com.mivator.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mivator.main.BR;
import com.mivator.main.R;

public class DianpingExpertSeeAllFragmentBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No id map, so both views are found through their binding tags.
        sViewsWithIds = null;
    }
    // views
    public final android.support.v7.widget.RecyclerView recyclerView;
    public final com.mivator.widget.refresh.XyRefresh refreshLayout;
    // variables
    private com.mivator.attention.viewmodel.DianpingExpertViewModel mAttentionModel;

    public DianpingExpertSeeAllFragmentBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // One observable field is tracked: slot 0 is the model's loading flag.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.recyclerView = (android.support.v7.widget.RecyclerView) bindings[1];
        this.recyclerView.setTag(null);
        this.refreshLayout = (com.mivator.widget.refresh.XyRefresh) bindings[0];
        this.refreshLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static DianpingExpertSeeAllFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static DianpingExpertSeeAllFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.inflate(inflater, R.layout.fragment_dianping_expert_see_all, root, attachToRoot, bindingComponent);
    }

    public static DianpingExpertSeeAllFragmentBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Accepts only a view tagged as fragment_dianping_expert_see_all; any other tag throws.
        if (!"layout/fragment_dianping_expert_see_all_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DianpingExpertSeeAllFragmentBinding(bindingComponent, view);
    }

    /**
     * Bit 0x4 passes every mask below, including the layout-manager step that nothing else
     * triggers.
     */
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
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

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only BR.modelView is accepted; it stores the model.
        if (BR.modelView == variableId) {
            setAttentionModel((com.mivator.attention.viewmodel.DianpingExpertViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets bit 0x2, which re-reads both the listeners and the loading flag on the next pass.
     */
    public void setAttentionModel(com.mivator.attention.viewmodel.DianpingExpertViewModel AttentionModel) {
        this.mAttentionModel = AttentionModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.modelView);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the loading flag registered in executeBindings.
                return onChangeAttentionModelLoading((android.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * Only BR._all sets bit 0x1; other field ids return false and request no rebind.
     */
    private boolean onChangeAttentionModelLoading(android.databinding.ObservableBoolean AttentionModelLoading, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean attentionModelLoaded = false;
        com.mivator.attention.viewmodel.DianpingExpertViewModel attentionModel = mAttentionModel;
        com.canyinghao.canrefresh.CanRefreshLayout.OnLoadMoreListener attentionModelLoadMoreListener = null;
        com.canyinghao.canrefresh.CanRefreshLayout.OnRefreshListener attentionModelRefreshListener = null;
        android.databinding.ObservableBoolean attentionModelLoading = null;

        if ((dirtyFlags & 0x7L) != 0) {
            // 0x6 excludes the loading bit 0x1, so a toggle of the loading flag does not re-read
            // or re-apply the refresh listeners.
            if ((dirtyFlags & 0x6L) != 0) {
                    if (attentionModel != null) {
                        // read attentionModel.loadMoreListener
                        attentionModelLoadMoreListener = attentionModel.loadMoreListener;
                        // read attentionModel.refreshListener
                        attentionModelRefreshListener = attentionModel.refreshListener;
                    }
            }
            if ((dirtyFlags & 0x7L) != 0) {
                    if (attentionModel != null) {
                        // read attentionModel.loading
                        attentionModelLoading = attentionModel.loading;
                    }
                    // Moves the slot-0 observer to the current loading flag, so replacing the
                    // model also stops observing the old model's flag.
                    updateRegistration(0, attentionModelLoading);


                    // With a null model or a null flag, attentionModelLoaded stays false, and the
                    // list is set to GONE below.
                    if (attentionModelLoading != null) {
                        // read attentionModel.loading.get()
                        attentionModelLoaded = attentionModelLoading.get();
                    }
                // Marks the chosen visibility branch in the local copy of the flags only;
                // mDirtyFlags is not changed here.
                if((dirtyFlags & 0x7L) != 0) {
                    if(attentionModelLoaded) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }
            }
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Only on a full invalidate: the item list is built once with
            // LayoutManagers.linear(1, false) and is not rebuilt when the model changes.
            main.mmwork.com.mmworklib.bindingcollectionadapter.RecyclerViewBindings.setLayoutManager(this.recyclerView, main.mmwork.com.mmworklib.bindingcollectionadapter.LayoutManagers.linear(1, false));
        }
        // A null model sets both listeners to null, which removes them from the refresh layout.
        if ((dirtyFlags & 0x6L) != 0) {

            this.refreshLayout.setOnLoadMoreListener(attentionModelLoadMoreListener);
            this.refreshLayout.setOnRefreshListener(attentionModelRefreshListener);
        }
        // Example: loading.get() returns true, so the list is VISIBLE; when it returns false, or
        // the flag is missing, the list is GONE.
        if ((dirtyFlags & 0x7L) != 0) {

            this.recyclerView.setVisibility(((attentionModelLoaded) ? (android.view.View.VISIBLE) : (android.view.View.GONE)));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): attentionModel.loading
        flag 1 (0x2L): attentionModel
        flag 2 (0x4L): null
        flag 3 (0x8L): attentionModel.loading.get() ? View.VISIBLE : View.GONE
        flag 4 (0x10L): attentionModel.loading.get() ? View.VISIBLE : View.GONE
    flag mapping end*/
}
