/*
 * Binds a nearby business entity to a row that shows its name, its address and a selection icon.
 * setBiz registers the entity in observable slot 0 and sets bit 1, a showSelected notification
 * sets bit 2, and invalidateAll sets bit 4. executeBindings updates the icon visibility for any of
 * these bits, but rewrites the two texts only for bits 1 and 4, so toggling selection leaves the
 * text alone.
 */
package com.mivator.main.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivator.main.BR;
import com.mivator.sendnews.experience.entity.NearbyBizEntity;

public class ItemExperienceBizBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sNoIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    public final ImageView selectedIcon;
    private NearbyBizEntity biz;
    /**
     * Pending-change mask: 1 entity replaced, 2 showSelected changed, 4 full invalidate; guarded
     * by synchronized(this).
     */
    private long mDirtyFlags = -1L;
    private final RelativeLayout root;
    public final TextView addressText;
    public final TextView nameText;

    public ItemExperienceBizBinding(DataBindingComponent bindingComponent, View view) {
        // One observable slot, used for the entity so its showSelected notifications reach
        // onFieldChange.
        super(bindingComponent, view, 1);
        Object[] os = mapBindings(bindingComponent, view, 4, sNoIncludes, sViewsWithIds);
        this.selectedIcon = (ImageView) os[3];
        this.selectedIcon.setTag(null);
        this.root = (RelativeLayout) os[0];
        this.root.setTag(null);
        this.addressText = (TextView) os[2];
        this.addressText.setTag(null);
        this.nameText = (TextView) os[1];
        this.nameText.setTag(null);
        setRootTag(view);
        this.invalidateAll();

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any change is waiting for executeBindings.
            return this.mDirtyFlags != 0 ? true : false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case BR.entity:
                this.setBiz((NearbyBizEntity) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setBiz(NearbyBizEntity Biz) {
        // Moves the property listener to the new entity before storing it, so notifications from
        // the old entity stop marking this row.
        this.updateRegistration(0, Biz);
        this.biz = Biz;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        this.notifyPropertyChanged(BR.entity);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return this.onChangeBiz((NearbyBizEntity) object, fieldId);
        }
        return false;
    }

    private boolean onChangeBiz(NearbyBizEntity Biz, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    this.mDirtyFlags |= 1;
                }
                return true;
            }
            case BR.showSelected: {
                synchronized (this) {
                    this.mDirtyFlags |= 2;
                }
                return true;
            }
        }
        // Notifications for other entity properties, such as name or address, are ignored, so
        // those texts refresh only when setBiz is called again or the row is invalidated.
        return false;
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4;
        }
        this.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the mask together keeps a change made during the pass for the next
        // pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        NearbyBizEntity Biz = this.biz;
        boolean bizShowSelected = false;
        java.lang.String bizAddress = null;
        int bitSelected = 0;
        java.lang.String bizName = null;
        if ((dirtyFlags & 0x7L) != 0) {

            if (Biz != null) {
                // read biz.showSelected
                bizShowSelected = Biz.isShowSelected();
            }
            if ((dirtyFlags & 0x7L) != 0) {
                if (bizShowSelected) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }

            // read biz.showSelected ? View.VISIBLE : View.GONE
            bitSelected = (bizShowSelected) ? View.VISIBLE : View.GONE;

            // 0x5 leaves out bit 2, so a showSelected change does not touch the name or address.
            if ((dirtyFlags & 0x5L) != 0) {

                if (Biz != null) {
                    // read biz.address
                    bizAddress = Biz.address;
                    // read biz.name
                    bizName = Biz.name;
                }
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            this.selectedIcon.setVisibility(bitSelected);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.addressText, bizAddress);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, bizName);
        }
    }

    public static ItemExperienceBizBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root view tagged for this layout is accepted; otherwise a RuntimeException is
        // thrown.
        if (!"layout/item_experience_biz_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemExperienceBizBinding(bindingComponent, view);
    }
}
