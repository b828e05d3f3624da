/*
 * Binds a grid cell that shows one interest string: setInterest stores the text and marks it
 * dirty, and executeBindings copies it into interestText. A plain String cannot report changes, so
 * nothing is observed, and showing a new value takes another setInterest call.
 */
package com.mivator.main.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.mivator.main.BR;

public class GridviewItemUserInterestBinding extends ViewDataBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds = null;
  // views
  private final android.widget.RelativeLayout rootLayout;
  private final android.widget.TextView interestText;
  // variables
  private java.lang.String mInterest;

  public GridviewItemUserInterestBinding(DataBindingComponent bindingComponent, View root) {
    // Zero observable slots, which matches the empty switch in onFieldChange.
    super(bindingComponent, root, 0);
    final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
    this.rootLayout = (android.widget.RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.interestText = (android.widget.TextView) bindings[1];
    this.interestText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  public static GridviewItemUserInterestBinding bind(View view, DataBindingComponent bindingComponent) {
    if (!"layout/gridview_item_user_interest_0".equals(view.getTag())) {
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new GridviewItemUserInterestBinding(bindingComponent, view);
  }

  public void invalidateAll() {
    synchronized(this) {
        // 0x2 is the full-refresh bit; together with 0x1 (interest set) it forms the 0x3 mask used
        // below.
        mDirtyFlags = 0x2L;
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
      // Only BR.interest is accepted; any other id returns false.
      if (BR.interest == variableId) {
          setInterest((java.lang.String) variable);
      }
      else {
          variableSet = false;
      }
      return variableSet;
  }

  public void setInterest(java.lang.String Interest) {
    this.mInterest = Interest;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.interest);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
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
        java.lang.String interest = mInterest;

        if ((dirtyFlags & 0x3L) != 0) {
            // Runs after either a new interest or a full refresh, and writes the stored value as
            // it is, null included.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.interestText, interest);
        }
  }
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
        flag 0 (0x1L): interest
        flag 1 (0x2L): null
    flag mapping end*/
}
