/*
 * Binds the see-all list layout, in which a refresh container at the root wraps a RecyclerView,
 * and drives both from a YanzhiDynamicViewModel. setViewModel stores the model and marks it dirty.
 * executeBindings then reads the model's listeners, item binding and list, hands them to the
 * RecyclerView and refresh container, and registers an observer on the model's loading flag. When
 * that flag later changes, onFieldChange marks only the loading bit, so the next pass updates just
 * the list's visibility. A full invalidation also installs the layout manager, which no other
 * change reapplies.
 */
package com.mivator.main.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mivator.main.BR;
import com.mivator.main.R;

public class FragmentYanzhiDynamicSeeAllBinding extends ViewDataBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * No id-only views exist, so mapBindings needs only the two tagged views, in slots 0 and 1.
   */
  private static final SparseIntArray sViewsWithIds = null;
  // views
  public final android.support.v7.widget.RecyclerView recyclerView;
  public final com.mivator.widget.refresh.XyRefresh refreshLayout;
  // variables
  private com.mivator.attention.viewmodel.YanzhiDynamicViewModel mViewModel;

  public FragmentYanzhiDynamicSeeAllBinding(DataBindingComponent bindingComponent, View root) {
    // Reserves one observable slot; slot 0 holds the model's loading ObservableBoolean, which is
    // registered in executeBindings.
    super(bindingComponent, root, 1);
    final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
    this.recyclerView = (android.support.v7.widget.RecyclerView) bindings[1];
    this.recyclerView.setTag(null);
    this.refreshLayout = (com.mivator.widget.refresh.XyRefresh) bindings[0];
    this.refreshLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  public static FragmentYanzhiDynamicSeeAllBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentYanzhiDynamicSeeAllBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
    return (FragmentYanzhiDynamicSeeAllBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_yanzhi_dynamic_see_all, root, attachToRoot, bindingComponent);
  }

  public static FragmentYanzhiDynamicSeeAllBinding bind(View view, DataBindingComponent bindingComponent) {
    if (!"layout/fragment_yanzhi_dynamic_see_all_0".equals(view.getTag())) {
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new FragmentYanzhiDynamicSeeAllBinding(bindingComponent, view);
  }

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
      // Only BR.modelView is accepted; any other id returns false and leaves the binding
      // unchanged.
      if (BR.modelView == variableId) {
          setViewModel((com.mivator.attention.viewmodel.YanzhiDynamicViewModel) variable);
      }
      else {
          variableSet = false;
      }
      return variableSet;
  }

  public void setViewModel(com.mivator.attention.viewmodel.YanzhiDynamicViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
        // 0x2 marks the view model as changed; it drives the listener and adapter reads as well as
        // the loading lookup.
        mDirtyFlags |= 0x2L;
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
  /**
   * A change reported with BR._all sets bit 0x1 and returns true so that a rebind follows; any
   * other field id returns false and is ignored.
   */
  private boolean onChangeLoading(android.databinding.ObservableBoolean Loading, int fieldId) {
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
        com.mivator.attention.viewmodel.YanzhiDynamicViewModel viewModel = mViewModel;
        android.databinding.ObservableBoolean viewModelLoading = null;
        com.canyinghao.canrefresh.CanRefreshLayout.OnRefreshListener viewModelRefreshListener = null;
        main.mmwork.com.mmworklib.bindingcollectionadapter.ItemBinding viewModelItemBinding = null;
        com.common.bindingcollectionadapter.recyclerbinding.OnRecyclerItemClickListener viewModelItemClickListener = null;
        java.util.List viewModelItemsGet = null;
        com.canyinghao.canrefresh.CanRefreshLayout.OnLoadMoreListener viewModelLoadMoreListener = null;
        boolean viewModelLoadingGet = false;
        int viewModelLoadingViewVISIBLEViewGONE = 0;

        // 0x7 means loading, view model or full refresh; any of these makes this pass re-read the
        // loading flag below.
        if ((dirtyFlags & 0x7L) != 0) {
            // 0x6 (view model or full refresh) gates the adapter and listener reads, so a change
            // to loading alone does not rebuild the list binding.
            if ((dirtyFlags & 0x6L) != 0 && viewModel != null) {
                // read viewModel.loadMoreListener
                viewModelLoadMoreListener = viewModel.loadMoreListener;
                // read viewModel.items
                viewModelItemsGet = viewModel.getBanners();
                // read viewModel.itemClickListener
                viewModelItemClickListener = viewModel.itemClickListener;
                // read viewModel.itemBinding
                viewModelItemBinding = viewModel.itemBinding;
                // read viewModel.refreshListener
                viewModelRefreshListener = viewModel.refreshListener;
            }

                if (viewModel != null) {
                    // read viewModel.loading
                    viewModelLoading = viewModel.loading;
                }
                // Registers slot 0 on every pass, so the observer follows whichever loading field
                // the current model holds.
                updateRegistration(0, viewModelLoading);


                if (viewModelLoading != null) {
                    // read viewModel.loading.get()
                    viewModelLoadingGet = viewModelLoading.get();
                }
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelLoadingGet) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read viewModel.loading.get() ? View.VISIBLE : View.GONE
                viewModelLoadingViewVISIBLEViewGONE = ((viewModelLoadingGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x7L) != 0) {
            this.recyclerView.setVisibility(viewModelLoadingViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Only the full-refresh bit 0x4 reaches this, so the layout manager is set on the
            // first pass and after each invalidateAll, not when the model is swapped.
            main.mmwork.com.mmworklib.bindingcollectionadapter.RecyclerViewBindings.setLayoutManager(this.recyclerView, main.mmwork.com.mmworklib.bindingcollectionadapter.LayoutManagers.linear(1, false));
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // The item list comes from getBanners(); with a null model every argument here is
            // null, including both refresh listeners.
            com.common.bindingcollectionadapter.recyclerbinding.RecyclerViewBindings.bind(this.recyclerView, viewModelItemBinding, viewModelItemsGet, viewModelItemClickListener);
            this.refreshLayout.setOnLoadMoreListener(viewModelLoadMoreListener);
            this.refreshLayout.setOnRefreshListener(viewModelRefreshListener);
        }
  }
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
        flag 0 (0x1L): loading
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
        flag 3 (0x8L): viewModel.loading.get() is false
        flag 4 (0x10L): viewModel.loading.get() is true
    flag mapping end*/
}
