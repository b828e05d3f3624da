/*
 * Binds one nearby-business row: a name text, an address text and a selected-state icon. The
 * business object is observed in slot 0 and its isSelected flag in slot 1. Changes mark separate
 * bits (1 whole object, 2 selection, 4 name, 8 address, 16 full invalidation), so executeBindings,
 * after taking and clearing the bits, rewrites only the text or icon they affect. Replacing the
 * business through setBusiness marks bit 1, which is in all three view masks and so refreshes the
 * whole row.
 */
package com.mivator.main.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivator.live.entity.DianpingNearbyBiz;
import com.mivator.main.BR;

public class ItemAddCommentBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    public final TextView addressText;
    private DianpingNearbyBiz business;
    private long mDirtyFlags = -1;
    public final TextView nameText;
    private final RelativeLayout rootLayout;
    public final ImageView selectedIcon;

    public ItemAddCommentBinding(DataBindingComponent bindingComponent, View root) {
        // Two observable slots: the business itself and its isSelected flag.
        super(bindingComponent, root, 2);
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.selectedIcon = (ImageView) bindings[1];
        this.selectedIcon.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.addressText = (TextView) bindings[3];
        this.addressText.setTag(null);
        this.nameText = (TextView) bindings[2];
        this.nameText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static ItemAddCommentBinding bind(View view, DataBindingComponent bindingComponent) {
        if ("layout/item_add_comment_0".equals(view.getTag())) {
            return new ItemAddCommentBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    /**
     * Slot 1 callback: a change of the selection flag sets bit 2, which updates only the icon.
     */
    private boolean onChangeBusinessSelected(ObservableBoolean businessSelected, int fieldId) {
        switch (fieldId) {
            case BR._all:
                synchronized (this) {
                    this.mDirtyFlags |= 2;
                }
                return true;
            default:
                return false;
        }
    }

    /**
     * Slot 0 callback: BR._all marks bit 1 and refreshes all three views, a name change marks bit
     * 4 for nameText alone, and an address change marks bit 8 for addressText alone; other ids
     * return false and cause no rebind.
     */
    private boolean onChangeBusiness(DianpingNearbyBiz business, int fieldId) {
        switch (fieldId) {
            case BR._all:
                synchronized (this) {
                    this.mDirtyFlags |= 1;
                }
                return true;
            case BR.address:
                synchronized (this) {
                    this.mDirtyFlags |= 8;
                }
                return true;
            case BR.name:
                synchronized (this) {
                    this.mDirtyFlags |= 4;
                }
                return true;
            default:
                return false;
        }
    }

    public void setBusiness(DianpingNearbyBiz business) {
        // Registration comes before the field assignment so that slot 0 follows the new object; a
        // null business leaves the slot unobserved.
        updateRegistration(0, business);
        this.business = business;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.nearbyBiz);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case BR.nearbyBiz:
                setBusiness((DianpingNearbyBiz) variable);
                return true;
            default:
                return false;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeBusiness((DianpingNearbyBiz) object, fieldId);
            case 1:
                return onChangeBusinessSelected((ObservableBoolean) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        boolean businessIsSelectedGet = false;
        String businessAddress = null;
        String businessName = null;
        int businessIsSelectedViewINVISIBLEViewVISIBLE = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        ObservableBoolean businessIsSelected = null;
        DianpingNearbyBiz business = this.business;
        // Mask 31 covers all five bits; each nested mask adds bits 1 and 16 to its own property
        // bit.
        if ((dirtyFlags & 31) != 0) {
            // 21 = 16 + 4 + 1. Example: a name change gives dirtyFlags 4; 4 & 21 is nonzero while
            // 4 & 25 and 4 & 19 are zero, so only the name is read and set.
            if ((21 & dirtyFlags) != 0) {
                if (business != null) {
                    businessName = business.getName();
                }
            }
            if ((25 & dirtyFlags) != 0) {
                if (business != null) {
                    businessAddress = business.getAddress();
                }
            }
            // 19 = 16 + 2 + 1: the flag is read again and slot 1 re-registered when the flag
            // changed, the business changed, or everything was invalidated.
            if ((19 & dirtyFlags) != 0) {
                if (business != null) {
                    businessIsSelected = business.isSelected;
                }
                updateRegistration(1, businessIsSelected);
                if (businessIsSelected != null) {
                    businessIsSelectedGet = businessIsSelected.get();
                }
                if ((19 & dirtyFlags) != 0) {
                    if (businessIsSelectedGet) {
                        dirtyFlags |= 64;
                    } else {
                        dirtyFlags |= 32;
                    }
                }
                // VISIBLE (0) when selected, otherwise INVISIBLE (4), which hides the icon but
                // keeps its space in the layout; a null business or flag counts as unselected.
                businessIsSelectedViewINVISIBLEViewVISIBLE = businessIsSelectedGet ? 0 : 4;
            }
        }
        if ((19 & dirtyFlags) != 0) {
            this.selectedIcon.setVisibility(businessIsSelectedViewINVISIBLEViewVISIBLE);
        }
        if ((25 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.addressText, businessAddress);
        }
        if ((21 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.nameText, businessName);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 16 is inside every mask in executeBindings, so the next pass sets all three
            // views.
            this.mDirtyFlags = 16;
        }
        requestRebind();
    }
}
