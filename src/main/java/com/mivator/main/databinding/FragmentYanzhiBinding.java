/*
 * Binds the fragment_yanzhi layout: the constructor looks up five views, the root refresh
 * container plus four found by id. The only value pushed into them is the refresh listener read
 * from a YanzhiCallbacks object. Callers supply that object through setViewModel or through
 * setVariable with BR.listener, and each setter marks a dirty bit and requests a rebind.
 * executeBindings then copies the listener onto xyRefresh, and the constructor's invalidateAll
 * call forces that first pass even before any object is set.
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

public class FragmentYanzhiBinding extends ViewDataBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Maps view ids to slots in the array mapBindings fills; slot 0 is the tagged root, so these
   * id-only views take slots 1 to 4.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.can_content_view, 1);
    sViewsWithIds.put(R.id.header_layout, 2);
    sViewsWithIds.put(R.id.category_content_view, 3);
    sViewsWithIds.put(R.id.module_list_layout, 4);
  }
  // views
  public final com.mivator.widget.CustomScrollView canContentView;
  public final com.mivator.attention.widget.CategoryContentView categoryContentView;
  public final android.widget.LinearLayout headerLayout;
  public final android.widget.LinearLayout moduleListLayout;
  public final com.mivator.widget.refresh.XyRefresh xyRefresh;
  // variables
  private com.mivator.attention.handler.YanzhiCallbacks mViewModel;

  public FragmentYanzhiBinding(DataBindingComponent bindingComponent, View root) {
    // The final 0 says no observable fields are watched, which is why onFieldChange has nothing to
    // handle.
    super(bindingComponent, root, 0);
    final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
    this.canContentView = (com.mivator.widget.CustomScrollView) bindings[1];
    this.categoryContentView = (com.mivator.attention.widget.CategoryContentView) bindings[3];
    this.headerLayout = (android.widget.LinearLayout) bindings[2];
    this.moduleListLayout = (android.widget.LinearLayout) bindings[4];
    this.xyRefresh = (com.mivator.widget.refresh.XyRefresh) bindings[0];
    // Clears the layout marker tag that mapBindings read from the root; setRootTag then attaches
    // this binding to the root view instead.
    this.xyRefresh.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  public static FragmentYanzhiBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentYanzhiBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
    return (FragmentYanzhiBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_yanzhi, root, attachToRoot, bindingComponent);
  }

  public static FragmentYanzhiBinding bind(View view, DataBindingComponent bindingComponent) {
    // Only a view still carrying this layout's marker tag is accepted; a view from another layout,
    // or one whose tag a previous binding already cleared, throws here.
    if (!"layout/fragment_yanzhi_0".equals(view.getTag())) {
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new FragmentYanzhiBinding(bindingComponent, view);
  }

  public void invalidateAll() {
    synchronized(this) {
        // Replaces the flags rather than ORing them: 0x4 is the full-refresh bit, and on its own
        // it satisfies every mask in executeBindings.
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
      // BR.listener and BR.modelView both return true, so the caller treats them as consumed, but
      // only the listener is stored; any other id yields false.
      if (BR.listener == variableId) {
          setViewModel((com.mivator.attention.handler.YanzhiCallbacks) variable);
      }
      else if (BR.modelView == variableId) {
          // the handler variable is accepted but not bound by this layout
      }
      else {
          variableSet = false;
      }
      return variableSet;
  }

  public void setViewModel(com.mivator.attention.handler.YanzhiCallbacks ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
        // Bit 0x1 records that the view model changed; notifyPropertyChanged informs observers of
        // this binding and requestRebind schedules executeBindings.
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.listener);
    super.requestRebind();
  }

  public void setHandler(com.mivator.attention.viewmodel.YanzhiFragmentViewModel Handler) {
    // not used by this layout
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        // Snapshots and clears the flags under the lock, so a setter racing with this pass sets
        // fresh bits that trigger another pass instead of being lost.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
        com.canyinghao.canrefresh.CanRefreshLayout.OnRefreshListener viewModelRefreshListener = null;
        com.mivator.attention.handler.YanzhiCallbacks viewModel = mViewModel;

        // 0x5 covers the view-model bit 0x1 and the full-refresh bit 0x4. Example: flags of 0x1
        // after setViewModel give 0x1 & 0x5 = 0x1, so the listener is reapplied. With a null view
        // model, null is set on xyRefresh.
        if ((dirtyFlags & 0x5L) != 0 && viewModel != null) {
            // read viewModel.refreshListener
            viewModelRefreshListener = viewModel.refreshListener;
        }
        if ((dirtyFlags & 0x5L) != 0) {
            this.xyRefresh.setOnRefreshListener(viewModelRefreshListener);
        }
  }
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
        flag 0 (0x1L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
