/*
 * Binds a grid cell that shows one user logo image. setUserLogo registers an observer on the
 * UserLogo and marks it dirty, and executeBindings passes the whole object to loadLogoImage along
 * with the image view. Only a change reported with BR._all causes a rebind; notices about a single
 * property of the UserLogo are ignored.
 */
package com.mivator.main.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.mivator.main.BR;

public class GridviewItemUserLogosImageBinding extends ViewDataBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds = null;
  // views
  private final android.widget.RelativeLayout mboundView0;
  public final com.mivator.widget.CustomImageView logoImage;
  // variables
  private com.mivator.login.model.entity.UserLogo mUserLogo;

  public GridviewItemUserLogosImageBinding(DataBindingComponent bindingComponent, View root) {
    // The single observable slot, slot 0, holds the UserLogo.
    super(bindingComponent, root, 1);
    final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
    this.logoImage = (com.mivator.widget.CustomImageView) bindings[1];
    this.logoImage.setTag(null);
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  public static GridviewItemUserLogosImageBinding bind(View view, DataBindingComponent bindingComponent) {
    if (!"layout/gridview_item_user_logos_image_0".equals(view.getTag())) {
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new GridviewItemUserLogosImageBinding(bindingComponent, view);
  }

  public void invalidateAll() {
    synchronized(this) {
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
      if (BR.userLogo == variableId) {
          setUserLogo((com.mivator.login.model.entity.UserLogo) variable);
      }
      else {
          variableSet = false;
      }
      return variableSet;
  }

  public void setUserLogo(com.mivator.login.model.entity.UserLogo UserLogo) {
    // Registering before storing moves the observer off the previous UserLogo, so changes to the
    // old object no longer rebind this cell.
    updateRegistration(0, UserLogo);
    this.mUserLogo = UserLogo;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.userLogo);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        case 0 :
            return onChangeUserLogo((com.mivator.login.model.entity.UserLogo) object, fieldId);
    }
    return false;
  }
  private boolean onChangeUserLogo(com.mivator.login.model.entity.UserLogo UserLogo, int fieldId) {
    switch (fieldId) {
      // Only BR._all is handled; for any other id, returning false means no rebind is scheduled.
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
        com.mivator.login.model.entity.UserLogo userLogo = mUserLogo;

        // 0x3 covers a new or changed UserLogo (0x1) and a full refresh (0x2); the object, which
        // may be null, is passed to loadLogoImage as it is.
        if ((dirtyFlags & 0x3L) != 0) {
            com.common.bindingcollectionadapter.binding.ViewBindingAdapters.loadLogoImage(this.logoImage, userLogo);
        }
  }
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
        flag 0 (0x1L): userLogo
        flag 1 (0x2L): null
    flag mapping end*/
}
